/*
 * Holds one data source detail row as id, company id, name and value, with defaults of -1 and
 * empty strings. The constructor replaces a null name or value with an empty string, then caps the
 * name at 50 and the value at 2000 characters. The setters apply only the length cap, not the null
 * replacement. toString prints all four fields, and clone makes a shallow field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgDsdDataSourceDetails implements Cloneable
{
   /**
    * A shared zero-length array callers can return or pass instead of allocating a new empty one.
    */
   public final static GenCtgDsdDataSourceDetails[] EMPTY_ARRAY = new GenCtgDsdDataSourceDetails[0];
   protected int m_datasourceId = -1;
   protected int m_companyId = -1;
   protected String m_name = "";
   protected String m_value = "";


   public GenCtgDsdDataSourceDetails()
   {
   }


   public GenCtgDsdDataSourceDetails(int m_datasourceId, int m_companyId, String m_name, String m_value)
   {
      this.m_datasourceId = m_datasourceId;
      this.m_companyId = m_companyId;
      // The 50 and 2000 limits here match the ones setName and setValue use.
      this.m_name = StringUtils.checkStringLength(StringUtils.checkString(m_name, ""), 50);
      this.m_value = StringUtils.checkStringLength(StringUtils.checkString(m_value, ""), 2000);
   }


   public int getDatasourceId()
   {
      return m_datasourceId;
   }


   public void setDatasourceId(int datasourceId)
   {
      m_datasourceId = datasourceId;
   }


   public int getCompanyId()
   {
      return m_companyId;
   }


   public void setCompanyId(int companyId)
   {
      m_companyId = companyId;
   }


   public String getName()
   {
      return m_name;
   }


   public void setName(String name)
   {
      m_name = StringUtils.checkStringLength(name, 50);
   }


   public String getValue()
   {
      return m_value;
   }


   public void setValue(String value)
   {
      m_value = StringUtils.checkStringLength(value, 2000);
   }


   public String toString()
   {
      StringBuffer buff = new StringBuffer();

      buff.append("<== object 'GenCtgDsdDataSourceDetails'\n");
      buff.append("    m_datasourceId").append(" = '").append(m_datasourceId).append("'\n");
      buff.append("    m_companyId").append(" = '").append(m_companyId).append("'\n");
      buff.append("    m_name").append(" = '").append(m_name).append("'\n");
      buff.append("    m_value").append(" = '").append(m_value).append("'\n");
      buff.append("==>\n");

      return buff.toString();
   }
   
   /**
    * A shallow copy is enough because the fields are ints and immutable strings.
    */
   public Object clone() throws CloneNotSupportedException
   {
      return super.clone();
   }
}
