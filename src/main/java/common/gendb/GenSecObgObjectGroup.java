/*
 * Holds one object group: company id, id, name and description, with getters, setters, a debug
 * toString and a field-by-field clone. The full constructor turns null strings into empty ones and
 * applies length limits of 100 for name and 200 for description.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecObgObjectGroup  implements Cloneable
{
/**
 * -1 marks an id that has not been set when the no-argument constructor is used.
 */
protected int m_companyId = -1;
protected int m_id = -1;
protected String m_name = "";
protected String m_description = "";


public GenSecObgObjectGroup()
{
}

/** full constructor */
public GenSecObgObjectGroup(int companyIdArg,int idArg,String nameArg,String descriptionArg)
{

   m_companyId = companyIdArg;
   m_id = idArg;

   m_name = StringUtils.checkStringLength(StringUtils.checkString(nameArg,""),100);
   m_description = StringUtils.checkStringLength(StringUtils.checkString(descriptionArg,""),200);
}

public int getCompanyId() 
{
   return m_companyId;
}
public void setCompanyId(int companyIdArg)
{
   m_companyId = companyIdArg;
}
public int getId() 
{
   return m_id;
}
public void setId(int idArg)
{
   m_id = idArg;
}
public String getName() 
{
   return m_name;
}
public void setName(String nameArg)
{
   // Unlike the constructor, the setters skip checkString, so a null argument is not replaced with
   // an empty string here.
   m_name = StringUtils.checkStringLength(nameArg,100);
}
public String getDescription() 
{
   return m_description;
}
public void setDescription(String descriptionArg)
{
   m_description = StringUtils.checkStringLength(descriptionArg,200);
}


public String toString()
{
   StringBuffer out = new StringBuffer();
   out.append("<== object 'GenSecObgObjectGroup'\n");
   out.append("    m_companyId = '").append(m_companyId).append("'\n");
   out.append("    m_id = '").append(m_id).append("'\n");
   out.append("    m_name = '").append(m_name).append("'\n");
   out.append("    m_description = '").append(m_description).append("'\n");
   out.append("==>\n");
   return out.toString();
}


public Object clone() throws CloneNotSupportedException
{
   // Object.clone copies fields one by one, so the clone shares the same String instances.
   return super.clone();

}


/** Static empty array */
public static final GenSecObgObjectGroup[] EMPTY_ARRAY = new GenSecObgObjectGroup[0];
}
