/*
 * Holds one entry row as a mutable value object: int ids and versions, plus strings capped in
 * length. Ids default to -1 and strings to the empty string.
 */
package common.gendb;

public class GenCntEntEntry implements Cloneable {
  /**
   * Shared zero-length array, usable as the type argument for toArray.
   */
  public static final GenCntEntEntry[] EMPTY_ARRAY = new GenCntEntEntry[0];

  protected int m_companyId = -1;
  protected int m_id = -1;
  protected int m_containerId = -1;
  protected String m_primaryKey = "";
  protected int m_versionId = -1;
  protected int m_nextVersionId = -1;
  protected String m_status = "";
  protected String m_collabInfo = "";
  protected String m_entryType = "";

  /**
   * Leaves every field at its default: -1 for ids and the empty string for strings.
   */
  public GenCntEntEntry() {
  }

  /**
   * Each string passes through checkString with an empty default and then through
   * checkStringLength with its cap. The caps are 300 for primary key and status, 3000 for collab
   * info and 128 for entry type.
   */
  public GenCntEntEntry(int companyId, int id, int containerId, String primaryKey, int versionId, int nextVersionId, String status, String collabInfo, String entryType) {
    m_companyId = companyId;
    m_id = id;
    m_containerId = containerId;
    m_primaryKey = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(primaryKey, ""), 300);
    m_versionId = versionId;
    m_nextVersionId = nextVersionId;
    m_status = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(status, ""), 300);
    m_collabInfo = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(collabInfo, ""), 3000);
    m_entryType = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(entryType, ""), 128);
  }

  public int getCompanyId() {
    return m_companyId;
  }

  public void setCompanyId(int companyId) {
    m_companyId = companyId;
  }

  public int getId() {
    return m_id;
  }

  public void setId(int id) {
    m_id = id;
  }

  public int getContainerId() {
    return m_containerId;
  }

  public void setContainerId(int containerId) {
    m_containerId = containerId;
  }

  public String getPrimaryKey() {
    return m_primaryKey;
  }

  /**
   * The setters apply only the length cap, not the constructor's checkString step, so the same
   * input can be stored differently on the two paths.
   */
  public void setPrimaryKey(String primaryKey) {
    m_primaryKey = common.util.StringUtils.checkStringLength(primaryKey, 300);
  }

  public int getVersionId() {
    return m_versionId;
  }

  public void setVersionId(int versionId) {
    m_versionId = versionId;
  }

  public int getNextVersionId() {
    return m_nextVersionId;
  }

  public void setNextVersionId(int nextVersionId) {
    m_nextVersionId = nextVersionId;
  }

  public String getStatus() {
    return m_status;
  }

  public void setStatus(String status) {
    m_status = common.util.StringUtils.checkStringLength(status, 300);
  }

  public String getCollabInfo() {
    return m_collabInfo;
  }

  public void setCollabInfo(String collabInfo) {
    m_collabInfo = common.util.StringUtils.checkStringLength(collabInfo, 3000);
  }

  public String getEntryType() {
    return m_entryType;
  }

  public void setEntryType(String entryType) {
    m_entryType = common.util.StringUtils.checkStringLength(entryType, 128);
  }

  /**
   * Lists every field on its own line, each value in single quotes, between the <== and ==>
   * markers.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("<== object 'GenCntEntEntry'\n");
    sb.append("    m_companyId = '").append(m_companyId).append("'\n");
    sb.append("    m_id = '").append(m_id).append("'\n");
    sb.append("    m_containerId = '").append(m_containerId).append("'\n");
    sb.append("    m_primaryKey = '").append(m_primaryKey).append("'\n");
    sb.append("    m_versionId = '").append(m_versionId).append("'\n");
    sb.append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n");
    sb.append("    m_status = '").append(m_status).append("'\n");
    sb.append("    m_collabInfo = '").append(m_collabInfo).append("'\n");
    sb.append("    m_entryType = '").append(m_entryType).append("'\n");
    sb.append("==>\n");
    return sb.toString();
  }

  /**
   * Object.clone copies the fields shallowly. They are ints and immutable Strings, so neither copy
   * can change the other through a shared field.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

}
