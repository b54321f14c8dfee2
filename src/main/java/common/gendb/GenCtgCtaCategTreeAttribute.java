package common.gendb;

import common.util.StringUtils;

/**
 * Category tree attribute record for subclasses to inherit from.
 */
public class GenCtgCtaCategTreeAttribute implements Cloneable
{

  /**
   * Constant array to avoid allocating new arrays.
   */
  public static final GenCtgCtaCategTreeAttribute[] EMPTY_ARRAY = new GenCtgCtaCategTreeAttribute[0];

  /**
   * Company id.
   */
  protected int m_companyId = -1;

  /**
   * Category tree id.
   */
  protected int m_catTreeId = -1;

  /**
   * Attribute name, at most 100 characters.
   */
  protected String m_name = "";

  /**
   * Attribute value, at most 880 characters.
   */
  protected String m_value = "";

  /**
   * Version id.
   */
  protected int m_versionId = -1;

  /**
   * Next version id.
   */
  protected int m_nextVersionId = -1;

  /**
   * Empty constructor.
   */
  public GenCtgCtaCategTreeAttribute()
  {
  }

  /**
   * Constructor with arguments.
   *
   * @param companyId company id
   * @param catTreeId category tree id
   * @param name attribute name, null becomes empty
   * @param value attribute value, null becomes empty
   * @param versionId version id
   * @param nextVersionId next version id
   */
  public GenCtgCtaCategTreeAttribute(int companyId, int catTreeId, String name, String value, int versionId, int nextVersionId)
  {
    this.m_companyId = companyId;
    this.m_catTreeId = catTreeId;
    // A null name becomes "" and is then limited to 100 characters, matching the documented
    // maximum.
    this.m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
    this.m_value = StringUtils.checkStringLength(StringUtils.checkString(value, ""), 880);
    this.m_versionId = versionId;
    this.m_nextVersionId = nextVersionId;
  }

  /**
   * Get the value of 'companyId'.
   *
   * @return value
   */
  public int getCompanyId()
  {
    return m_companyId;
  }

  /**
   * Set the value of 'companyId'.
   *
   * @param v Value to assign to 'companyId'.
   */
  public void setCompanyId(int v)
  {
    this.m_companyId = v;
  }

  /**
   * Get the value of 'catTreeId'.
   *
   * @return value
   */
  public int getCatTreeId()
  {
    return m_catTreeId;
  }

  /**
   * Set the value of 'catTreeId'.
   *
   * @param v Value to assign to 'catTreeId'.
   */
  public void setCatTreeId(int v)
  {
    this.m_catTreeId = v;
  }

  /**
   * Get the value of 'name'.
   *
   * @return value
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Set the value of 'name'.
   *
   * @param v Value to assign to 'name'.
   */
  public void setName(String v)
  {
    // Unlike the constructor, this setter does no null-to-empty step, so passing null relies on
    // how checkStringLength handles null.
    this.m_name = StringUtils.checkStringLength(v, 100);
  }

  /**
   * Get the value of 'value'.
   *
   * @return value
   */
  public String getValue() {
      return m_value;
  }

  /**
   * Set the value of 'value'.
   *
   * @param v Value to assign to 'value'.
   */
  public void setValue(String v) {
      // Same as setName, with a limit of 880 characters and no null-to-empty step.
      this.m_value = StringUtils.checkStringLength(v, 880);
  }

  /**
   * Get the value of 'versionId'.
   *
   * @return value
   */
  public int getVersionId()
  {
    return m_versionId;
  }

  /**
   * Set the value of 'versionId'.
   *
   * @param v Value to assign to 'versionId'.
   */
  public void setVersionId(int v)
  {
    this.m_versionId = v;
  }

  /**
   * Get the value of 'nextVersionId'.
   *
   * @return value
   */
  public int getNextVersionId()
  {
    return m_nextVersionId;
  }

  /**
   * Set the value of 'nextVersionId'.
   *
   * @param v Value to assign to 'nextVersionId'.
   */
  public void setNextVersionId(int v)
  {
    this.m_nextVersionId = v;
  }

  /**
   * String representation of object.
   */
  public String toString()
  {
    // Lists every field on its own line, which is meant for logging, not parsing.
    StringBuffer sb = new StringBuffer();
    sb.append("<== object 'GenCtgCtaCategTreeAttribute'\n");
    sb.append("    m_companyId = '" + m_companyId + "'\n");
    sb.append("    m_catTreeId = '" + m_catTreeId + "'\n");
    sb.append("    m_name = '" + m_name + "'\n");
    sb.append("    m_value = '" + m_value + "'\n");
    sb.append("    m_versionId = '" + m_versionId + "'\n");
    sb.append("    m_nextVersionId = '" + m_nextVersionId + "'\n");
    sb.append("==>\n");
    return sb.toString();
  }

  /**
   * clone object
   *
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException
  {
    // shallow clone all primitive elements and String objects
    return super.clone();
  }
}
