/*
 * Holds one row of the four-column params table as a mutable value object whose string fields are
 * bounded to the table's column sizes.
 */
package common.gendb;

import common.util.StringUtils;

public class GenPgcPmrParams implements Cloneable {

  /**
   * Shared zero-length array that GenPgcPmrParamsTable.process passes to toArray as the
   * element-type template.
   */
  public static final GenPgcPmrParams[] EMPTY_ARRAY = new GenPgcPmrParams[0];

  public GenPgcPmrParams() {
  }

  /**
   * Each string goes through StringUtils.checkString with an empty default and then
   * checkStringLength at 100 or 1000, matching the varchar2(100) and varchar2(1000) column sizes.
   */
  public GenPgcPmrParams(int companyId, int instanceId, String displayName, String paramValue) {
    m_companyId = companyId;
    m_instanceId = instanceId;
    m_displayName = StringUtils.checkString(displayName, "");
    m_displayName = StringUtils.checkStringLength(m_displayName, 100);
    m_paramValue = StringUtils.checkString(paramValue, "");
    m_paramValue = StringUtils.checkStringLength(m_paramValue, 1000);
  }

  /**
   * The defaults -1 and empty string equal the *_DEFAULT_VALUE fields GenPgcPmrParamsTable uses
   * for NULL columns.
   */
  protected int m_companyId = -1;

  protected int m_instanceId = -1;

  protected String m_displayName = "";

  protected String m_paramValue = "";

  public int getCompanyId() {
    return m_companyId;
  }

  public void setCompanyId(int v) {
    m_companyId = v;
  }

  public int getInstanceId() {
    return m_instanceId;
  }

  public void setInstanceId(int v) {
    m_instanceId = v;
  }

  public String getDisplayName() {
    return m_displayName;
  }

  /**
   * The setters apply only the length check, not the checkString default that the constructor
   * applies.
   */
  public void setDisplayName(String v) {
    m_displayName = v;
    m_displayName = StringUtils.checkStringLength(m_displayName, 100);
  }

  public String getParamValue() {
    return m_paramValue;
  }

  public void setParamValue(String v) {
    m_paramValue = v;
    m_paramValue = StringUtils.checkStringLength(m_paramValue, 1000);
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("<== object 'GenPgcPmrParams'\n");
    sb.append("    m_companyId = '").append(m_companyId).append("'\n");
    sb.append("    m_instanceId = '").append(m_instanceId).append("'\n");
    sb.append("    m_displayName = '").append(m_displayName).append("'\n");
    sb.append("    m_paramValue = '").append(m_paramValue).append("'\n");
    return sb.append("==>\n").toString();
  }

  /**
   * Object.clone copies fields shallowly; with only ints and immutable Strings, the copy shares
   * nothing mutable.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
};
