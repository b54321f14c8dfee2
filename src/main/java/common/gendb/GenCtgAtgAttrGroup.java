package common.gendb;

import common.util.StringUtils;

/**
 * GenCtgAtgAttrGroup DTO class.
 */
public class GenCtgAtgAttrGroup
  implements Cloneable
{
  /**
   * Shared zero-length array. Callers can pass it to toArray or return it for an empty result.
   */
  public static final GenCtgAtgAttrGroup[] EMPTY_ARRAY=new GenCtgAtgAttrGroup[0];


  /** Attribute group id.*/

   protected int m_id=-1;

  /** Company id.*/

   protected int m_companyId=-1;

  /** Name.*/

   protected String m_name="";

  /** Type.*/

   protected String m_type="";

  /** Description.*/

   protected String m_description="";

  /** Empty No Arg Constructor.*/
  public GenCtgAtgAttrGroup() {
  }

  /** Constructor definitions .*/
  public GenCtgAtgAttrGroup(int id, 
                     int companyId, 
                     String name, 
                     String type, 
                     String description
                     ) {
    // Null strings become "" and are then cut to the column limits: 140 for name, 100 for type and
    // 3000 for description.
    m_id = id;
    m_companyId = companyId;
    m_name = StringUtils.checkString(name,"");
    m_name = StringUtils.checkStringLength(m_name,140);
    m_type = StringUtils.checkString(type,"");
    m_type = StringUtils.checkStringLength(m_type,100);
    m_description = StringUtils.checkString(description,"");
    m_description = StringUtils.checkStringLength(m_description,3000);
  }

  /** Setters and Getters for exposed data members .*/
  public int getId() {
    return m_id;
  }

  /** Setters and Getters for exposed data members .*/
  public void setId(int newVal) {
    m_id = newVal;
  }

  /** Setters and Getters for exposed data members .*/
  public int getCompanyId() {
    return m_companyId;
  }

  /** Setters and Getters for exposed data members .*/
  public void setCompanyId(int newVal) {
    m_companyId = newVal;
  }

  /** Setters and Getters for exposed data members .*/
  public String getName() {
    return m_name;
  }

  /** Setters and Getters for exposed data members .*/
  public void setName(String newVal) {
    // Unlike the constructor, this does not replace null with "". It only applies the 140 length
    // limit.
    m_name = newVal;
    m_name = StringUtils.checkStringLength(m_name,140);
  }

  /** Setters and Getters for exposed data members .*/
  public String getType() {
    return m_type;
  }

  /** Setters and Getters for exposed data members .*/
  public void setType(String newVal) {
    // Does not replace null with "". It only applies the 100 length limit.
    m_type = newVal;
    m_type = StringUtils.checkStringLength(m_type,100);
  }

  /** Setters and Getters for exposed data members .*/
  public String getDescription() {
    return m_description;
  }

  /** Setters and Getters for exposed data members .*/
  public void setDescription(String newVal) {
    // Does not replace null with "". It only applies the 3000 length limit.
    m_description = newVal;
    m_description = StringUtils.checkStringLength(m_description,3000);
  }

  /** Convert this object to string format for presentation */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("<== object 'GenCtgAtgAttrGroup'\n");
    sb.append("    m_id = '").append(m_id ).append("'\n");
    sb.append("    m_companyId = '").append(m_companyId ).append("'\n");
    sb.append("    m_name = '").append(m_name ).append("'\n");
    sb.append("    m_type = '").append(m_type ).append("'\n");
    sb.append("    m_description = '").append(m_description ).append("'\n");
    sb.append("==>\n");
    return sb.toString();
  }

/** Make minimum copy of this object */

  public Object clone() throws CloneNotSupportedException {
    // Field-by-field copy. The String fields are shared, which is harmless because strings are
    // immutable.
    final Object returny=super.clone();

    return returny;
  }

}
