/*
 * Holds one row of tsec_ogm_object_group_map as three int ids, with getters and setters, a
 * multi-line toString for logging, and a shallow clone.
 */
package common.gendb;

/**
 * Instances of <CODE>GenSecOgmObjectGroupMap</CODE> represent rows in the 'tsec_ogm_object_group_map' table.
 */
public class GenSecOgmObjectGroupMap implements Cloneable
{
   public GenSecOgmObjectGroupMap()
   {
   }

   public GenSecOgmObjectGroupMap(
      int companyId,
      int objectGroupId,
      int objectTypeId
   )
   {
      m_companyId = companyId;
      m_objectGroupId = objectGroupId;
      m_objectTypeId = objectTypeId;
   }

   // Accessors
   public int getCompanyId() { return m_companyId; }
   public void setCompanyId(int v) { m_companyId = v; }
   public int getObjectGroupId() { return m_objectGroupId; }
   public void setObjectGroupId(int v) { m_objectGroupId = v; }
   public int getObjectTypeId() { return m_objectTypeId; }
   public void setObjectTypeId(int v) { m_objectTypeId = v; }

   // Implementation
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("<== object 'GenSecOgmObjectGroupMap'\n");
      sb.append("    m_companyId = '").append(m_companyId).append("'\n");
      sb.append("    m_objectGroupId = '").append(m_objectGroupId).append("'\n");
      sb.append("    m_objectTypeId = '").append(m_objectTypeId).append("'\n");
      sb.append("==>\n");
      return sb.toString();
   }

   /**
    * Delegates to native clone method of Object.
    * @return	shallow (native) copy of this object.
    * @exception CloneNotSupportedException
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      // A shallow copy is a complete, independent copy here because all three fields are primitive
      // ints.
      return super.clone();
   }

   /**
    * Shared zero-length array. GenSecOgmObjectGroupMapTable passes it to toArray so query results
    * come back typed as GenSecOgmObjectGroupMap[].
    */
   public static final GenSecOgmObjectGroupMap[] EMPTY_ARRAY = new GenSecOgmObjectGroupMap[0];

   /**
    * With the no-argument constructor, every id starts at -1, the same value the table class
    * substitutes for NULL columns.
    */
   protected int m_companyId = -1;
   protected int m_objectGroupId = -1;
   protected int m_objectTypeId = -1;
}
