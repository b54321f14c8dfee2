/*
 * A mutable value holder for one parent-to-child node link, keyed by company, spec, version and
 * next-version ids, with an order value; every field is an int. A bean made with the no-argument
 * constructor has -1 in every field until its setters are called. toString prints each field on
 * its own line, and clone makes a field-by-field copy.
 */
package common.gendb;

public class GenCtgNohNodeHierarchy implements Cloneable {

  /**
   * A shared zero-length array, so callers needing an empty result need not allocate one.
   */
  public static final GenCtgNohNodeHierarchy[] EMPTY_ARRAY = new GenCtgNohNodeHierarchy[0];
  /**
   * Every field starts at -1, so a bean built with the no-argument constructor reports -1 for
   * every id and the order.
   */
  protected int m_companyId = -1;
  protected int m_specId = -1;
  protected int m_parentNodeId = -1;
  protected int m_childNodeId = -1;
  protected int m_order = -1;
  protected int m_versionId = -1;
  protected int m_nextVersionId = -1;
  
  public GenCtgNohNodeHierarchy() {
    super();
  }
  
  /**
   * Arguments go in field order; swapping parent and child would silently reverse the link.
   */
  public GenCtgNohNodeHierarchy(int p_companyId, int p_specId, int p_parentNodeId, int p_childNodeId, int p_order, int p_versionId, int p_nextVersionId) {
    super();

    m_companyId = p_companyId;
    m_specId = p_specId;
    m_parentNodeId = p_parentNodeId;
    m_childNodeId = p_childNodeId;
    m_order = p_order;
    m_versionId = p_versionId;
    m_nextVersionId = p_nextVersionId;
  }
  
  public int getCompanyId() {
    return m_companyId;
  }

  public void setCompanyId(int p_companyId) {
    m_companyId = p_companyId;
  }

  public int getSpecId() {
    return m_specId;
  }

  public void setSpecId(int p_specId) {
    m_specId = p_specId;
  }

  public int getParentNodeId() {
    return m_parentNodeId;
  }

  public void setParentNodeId(int p_parentNodeId) {
    m_parentNodeId = p_parentNodeId;
  }

  public int getChildNodeId() {
    return m_childNodeId;
  }

  public void setChildNodeId(int p_childNodeId) {
    m_childNodeId = p_childNodeId;
  }

  public int getOrder() {
    return m_order;
  }

  public void setOrder(int p_order) {
    m_order = p_order;
  }
  
  public int getVersionId() {
    return m_versionId;
  }

  public void setVersionId(int p_versionId) {
    m_versionId = p_versionId;
  }


  public int getNextVersionId() {
    return m_nextVersionId;
  }

  public void setNextVersionId(int p_nextVersionId) {
    m_nextVersionId = p_nextVersionId;
  }

     /**
      * Each field is printed as name = 'value' on its own line, between a "<== object" header and
      * a "==>" footer.
      */
     public String toString() {
        return new StringBuffer().append("<== object 'GenCtgNohNodeHierarchy'\n").append(
          "    m_companyId = '").append(m_companyId).append("'\n").append(
          "    m_specId = '").append(m_specId).append("'\n").append(
          "    m_parentNodeId = '").append(m_parentNodeId).append("'\n").append(
          "    m_childNodeId = '").append(m_childNodeId).append("'\n").append(
          "    m_order = '").append(m_order).append("'\n").append(
          "    m_versionId = '").append(m_versionId).append("'\n").append(
          "    m_nextVersionId = '").append(m_nextVersionId).append("'\n").append(
          "==>\n").toString();
      }

  /**
   * Object.clone copies all seven fields; since they are all ints, the copy shares no state with
   * the original.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
  
}
