package common.gendb;

/**
 * Glue class for item to organization mapping data.
 *
 * @see             common.gendb
 *
 */
public class GenOrgIomItemOrganizationMap implements Cloneable {
   /**
    * Shared empty array, usable as the type argument to toArray and as a no-result value without
    * allocating.
    */
   public static final GenOrgIomItemOrganizationMap[] EMPTY_ARRAY = new GenOrgIomItemOrganizationMap[0];

   // Default constructor keeps the field defaults (-1)
   public GenOrgIomItemOrganizationMap() {}

   /** Value ctor **/
   public GenOrgIomItemOrganizationMap(int companyId,int itemId,int catalogId,int organizationId,int organizationTreeId) {
      m_companyId = companyId;
      m_itemId = itemId;
      m_catalogId = catalogId;
      m_organizationId = organizationId;
      m_organizationTreeId = organizationTreeId;
   }


   // accessor definitions
   /**
    * Getter for the company id.
    *
    * @return int
    */
   public int getCompanyId() { return m_companyId; }


   /**
    * Setter for the company id.
    *
    * @param companyId
    */
   public void setCompanyId(int companyId) { m_companyId = companyId; }


   /**
    * Getter for the item id.
    *
    * @return int
    */
   public int getItemId() { return m_itemId; }


   /**
    * Setter for the item id.
    *
    * @param itemId
    */
   public void setItemId(int itemId) { m_itemId = itemId; }


   /**
    * Getter for the catalog id.
    *
    * @return int
    */
   public int getCatalogId() { return m_catalogId; }


   /**
    * Setter for the catalog id.
    *
    * @param catalogId
    */
   public void setCatalogId(int catalogId) { m_catalogId = catalogId; }


   /**
    * Getter for the organization id.
    *
    * @return int
    */
   public int getOrganizationId() { return m_organizationId; }


   /**
    * Setter for the organization id.
    *
    * @param organizationId
    */
   public void setOrganizationId(int organizationId) { m_organizationId = organizationId; }


   /**
    * Getter for the organization tree id.
    *
    * @return int
    */
   public int getOrganizationTreeId() { return m_organizationTreeId; }


   /**
    * Setter for the organization tree id.
    *
    * @param organizationTreeId
    */
   public void setOrganizationTreeId(int organizationTreeId) { m_organizationTreeId = organizationTreeId; }



   // toString method to show just our  values...
   public String toString() {
      // The output lists every field by its member name; keep it in step with the fields when
      // adding or renaming one.
      StringBuffer buff = new StringBuffer();
      buff.append("<== object 'GenOrgIomItemOrganizationMap'\n");
         buff.append("    m_companyId = '").append(m_companyId).append("'\n");
         buff.append("    m_itemId = '").append(m_itemId).append("'\n");
         buff.append("    m_catalogId = '").append(m_catalogId).append("'\n");
         buff.append("    m_organizationId = '").append(m_organizationId).append("'\n");
         buff.append("    m_organizationTreeId = '").append(m_organizationTreeId).append("'\n");
      buff.append("==>\n");
            return buff.toString();
   }

   /**
    * A shallow copy is enough here because all fields are primitive ints, so the clone shares no
    * mutable state with the original.
    */
   public Object clone() throws CloneNotSupportedException {
      Object clone = super.clone();
      return clone;
   }

   /**
    * -1 marks an unset id; the table class maps SQL NULL to the same value, so the two stay
    * consistent.
    */
   protected int m_companyId = -1;
   protected int m_itemId = -1;
   protected int m_catalogId = -1;
   protected int m_organizationId = -1;
   protected int m_organizationTreeId = -1;

}
