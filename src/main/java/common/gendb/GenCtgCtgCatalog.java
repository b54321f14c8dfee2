/*
 * Holds one catalog row: company id, id, name, type and object group id, with ints defaulting to
 * -1 and strings to "". The full constructor passes name and type through StringUtils.checkString
 * with an empty-string fallback, then checkStringLength with a limit of 100. EMPTY_ARRAY gives
 * callers a shared typed empty array.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgCtgCatalog
   implements Cloneable
{
   protected int m_companyId = -1;
   protected int m_id = -1;
   protected String m_name = "";
   protected String m_type = "";
   protected int m_objectGroupId = -1;
 
   public GenCtgCtgCatalog()
   {
   }

   public GenCtgCtgCatalog(
	int companyId,
	int id,
	String name,
	String type,
	int objectGroupId
   )
   {
      m_companyId = companyId;
      m_id = id;
      m_name = StringUtils.checkString(name, "");
      m_name = StringUtils.checkStringLength(m_name, 100);
 
      m_type = StringUtils.checkString(type, "");
      m_type = StringUtils.checkStringLength(m_type, 100);
 
      m_objectGroupId = objectGroupId;
   }

 
   public int getCompanyId()
   {
      return m_companyId;
   }


   public void setCompanyId(int companyId)
   {
      this.m_companyId = companyId;
   }


 
   public int getId()
   {
      return m_id;
   }


   public void setId(int id)
   {
      this.m_id = id;
   }


 
   public String getName()
   {
      return m_name;
   }


   /**
    * Unlike the constructor, this setter applies only the length check and not checkString.
    */
   public void setName(String name)
   {
      this.m_name = StringUtils.checkStringLength(name, 100);
   }


 
   public String getType()
   {
      return m_type;
   }


   public void setType(String type)
   {
      this.m_type = StringUtils.checkStringLength(type, 100);
   }


 
   public int getObjectGroupId()
   {
      return m_objectGroupId;
   }


   public void setObjectGroupId(int objectGroupId)
   {
      this.m_objectGroupId = objectGroupId;
   }


   public String toString()
   {
      StringBuffer sb = new StringBuffer("<== object 'GenCtgCtgCatalog'\n");
      sb.append("    m_companyId = '").append(m_companyId).append("'\n");
      sb.append("    m_id = '").append(m_id).append("'\n");
      sb.append("    m_name = '").append(m_name).append("'\n");
      sb.append("    m_type = '").append(m_type).append("'\n");
      sb.append("    m_objectGroupId = '").append(m_objectGroupId).append("'\n");
      sb.append("==>\n");
      return sb.toString();
   }


   /**
    * Object.clone copies each field value into the new object; the class implements Cloneable, so
    * super.clone does not throw here.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      Object obj = super.clone();
      return obj;
   }

   /**
    * One zero-length array shared by all callers, for example as a typed toArray argument.
    */
   public static final GenCtgCtgCatalog[] EMPTY_ARRAY = new GenCtgCtgCatalog[0];
}
