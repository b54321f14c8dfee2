/*
 * Holds one entry-hierarchy row: company id, container id and type, parent and child ids, and a
 * version and next-version pair. Fields start at -1 or the empty string until a constructor or
 * setter replaces them. The container type passes through StringUtils length checking with a limit
 * of 100 in both the full constructor and its setter. toString builds a labelled multi-line dump
 * of all seven fields, and clone returns a field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCntEhiEntryHierarchy implements Cloneable {
  /**
   * Shared zero-length array, usable as the typed template for toArray.
   */
  public static final GenCntEhiEntryHierarchy[] EMPTY_ARRAY = new GenCntEhiEntryHierarchy[0];
  protected int m_companyId = -1;
  protected int m_containerId = -1;
  protected String m_containerType = "";
  protected int m_parentId = -1;
  protected int m_childId = -1;
  protected int m_versionId = -1;
  protected int m_nextVersionId = -1;

  public GenCntEhiEntryHierarchy() {
  }

  public GenCntEhiEntryHierarchy(int par_companyId, int par_containerId, String par_containerType, int par_parentId, int par_childId, int par_versionId, int par_nextVersionId) {
    this.m_companyId = par_companyId;
    this.m_containerId = par_containerId;
    // The constructor runs checkString with an empty-string fallback before the length check.
    // setContainerType applies only the length check, so the two paths may treat the same input
    // differently.
    this.m_containerType = StringUtils.checkStringLength(StringUtils.checkString(par_containerType, ""), 100);
    this.m_parentId = par_parentId;
    this.m_childId = par_childId;
    this.m_versionId = par_versionId;
    this.m_nextVersionId = par_nextVersionId;
  }

  public int getCompanyId() {
    return this.m_companyId;
  }

  public void setCompanyId(int par_companyId) {
    this.m_companyId = par_companyId;
  }

  public int getContainerId() {
    return this.m_containerId;
  }

  public void setContainerId(int par_containerId) {
    this.m_containerId = par_containerId;
  }

  public String getContainerType() {
    return this.m_containerType;
  }

  public void setContainerType(String par_containerType) {
    this.m_containerType = StringUtils.checkStringLength(par_containerType, 100);
  }

  public int getParentId() {
    return this.m_parentId;
  }

  public void setParentId(int par_parentId) {
    this.m_parentId = par_parentId;
  }

  public int getChildId() {
    return this.m_childId;
  }

  public void setChildId(int par_childId) {
    this.m_childId = par_childId;
  }

  public int getVersionId() {
    return this.m_versionId;
  }

  public void setVersionId(int par_versionId) {
    this.m_versionId = par_versionId;
  }

  public int getNextVersionId() {
    return this.m_nextVersionId;
  }

  public void setNextVersionId(int par_nextVersionId) {
    this.m_nextVersionId = par_nextVersionId;
  }

  public String toString() {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("<== object \'GenCntEhiEntryHierarchy\'\n    m_companyId = \'").append(this.m_companyId).append("\'\n").append("    m_containerId = \'").append(this.m_containerId).append("\'\n").append("    m_containerType = \'").append(this.m_containerType).append("\'\n").append("    m_parentId = \'").append(this.m_parentId).append("\'\n").append("    m_childId = \'").append(this.m_childId).append("\'\n").append("    m_versionId = \'").append(this.m_versionId).append("\'\n").append("    m_nextVersionId = \'").append(this.m_nextVersionId).append("\'\n").append("==>\n");
    return strBuf.toString();
  }

  /**
   * Object.clone copies each field directly. All fields are ints or immutable Strings, so changing
   * the copy's fields does not affect the original.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
