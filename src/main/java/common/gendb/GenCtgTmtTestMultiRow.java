package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * This is the object class that applies to the
*   Multirow object type used by the Test
 */
public class GenCtgTmtTestMultiRow implements Cloneable
{
  /**
   * The empty array constant
   **/
  public static final GenCtgTmtTestMultiRow[] EMPTY_ARRAY = new GenCtgTmtTestMultiRow[0];

  /**
   * Constructors
   **/
  public GenCtgTmtTestMultiRow()
  {
    // Every numeric field uses -1 as its not-set marker, the strings start empty, and the date
    // starts as null.
    m_companyId = -1;
    m_catalogId = -1;
    m_itemId = -1;
    m_nodeId = -1;
    m_type = "";
    m_valueNumeric = -1;
    m_valueString = "";
    m_valueDate = null;
    m_versionId = -1;
    m_nextVersionId = -1;
    m_order = -1;
    m_parentOrder = -1;
    m_rowOrder = -1;
  }
  public GenCtgTmtTestMultiRow(final int argCompanyId, final int argCatalogId, final int argItemId, final int argNodeId, final String argType, final double argValueNumeric, final String argValueString, final Date argValueDate, final int argVersionId, final int argNextVersionId, final int argOrder, final int argParentOrder)
  {
    m_companyId = argCompanyId;
    m_catalogId = argCatalogId;
    m_itemId = argItemId;
    m_nodeId = argNodeId;
    // A null type becomes "" and is then limited to 100 characters, which is the same limit
    // setType applies.
    m_type = StringUtils.checkStringLength(StringUtils.checkString(argType, ""), 100);
    m_valueNumeric = argValueNumeric;
    // A null value string is stored as "" here. setValueString, however, stores whatever it is
    // given, including null.
    m_valueString = StringUtils.checkString(argValueString, "");
    m_valueDate = argValueDate;
    m_versionId = argVersionId;
    m_nextVersionId = argNextVersionId;
    m_order = argOrder;
    m_parentOrder = argParentOrder;
    // Row order has no constructor argument, so it always starts at -1 and is assigned later
    // through setRowOrder.
    m_rowOrder = -1;
  }

  /**
   * property set/get ops for m_companyId
   **/
  public int getCompanyId() { return m_companyId; }
  public void setCompanyId(final int argCompanyId) { m_companyId = argCompanyId; }
  /**
   * property set/get ops for m_catalogId
   **/
  public int getCatalogId() { return m_catalogId; }
  public void setCatalogId(final int argCatalogId) { m_catalogId = argCatalogId; }
  /**
   * property set/get ops for m_itemId
   **/
  public int getItemId() { return m_itemId; }
  public void setItemId(final int argItemId) { m_itemId = argItemId; }
  /**
   * property set/get ops for m_nodeId
   **/
  public int getNodeId() { return m_nodeId; }
  public void setNodeId(final int argNodeId) { m_nodeId = argNodeId; }
  /**
   * property set/get ops for m_type
   **/
  public String getType() { return m_type; }
  /**
   * Unlike the constructor, this passes the argument straight to the length check without
   * converting null to "" first.
   */
  public void setType(final String argType) { m_type = StringUtils.checkStringLength(argType, 100); }
  /**
   * property set/get ops for m_valueNumeric
   **/
  public double getValueNumeric() { return m_valueNumeric; }
  public void setValueNumeric(final double argValueNumeric) { m_valueNumeric = argValueNumeric; }
  /**
   * property set/get ops for m_valueString
   **/
  public String getValueString() { return m_valueString; }
  /**
   * Unlike the constructor, this keeps a null argument as it is.
   */
  public void setValueString(final String argValueString) { m_valueString = argValueString; }
  /**
   * property set/get ops for m_valueDate
   **/
  public Date getValueDate() { return m_valueDate; }
  public void setValueDate(final Date argValueDate) { m_valueDate = argValueDate; }
  /**
   * property set/get ops for m_versionId
   **/
  public int getVersionId() { return m_versionId; }
  public void setVersionId(final int argVersionId) { m_versionId = argVersionId; }
  /**
   * property set/get ops for m_nextVersionId
   **/
  public int getNextVersionId() { return m_nextVersionId; }
  public void setNextVersionId(final int argNextVersionId) { m_nextVersionId = argNextVersionId; }
  /**
   * property set/get ops for m_order
   **/
  public int getOrder() { return m_order; }
  public void setOrder(final int argOrder) { m_order = argOrder; }
  /**
   * property set/get ops for m_parentOrder
   **/
  public int getParentOrder() { return m_parentOrder; }
  public void setParentOrder(final int argParentOrder) { m_parentOrder = argParentOrder; }
  /**
   * property set/get ops for m_rowOrder
   **/
  public int getRowOrder() { return m_rowOrder; }
  public void setRowOrder(final int argRowOrder) { m_rowOrder = argRowOrder; }

  /**
   * to string
   */
  public String toString() {
    // Each field is printed on its own line with its value in quotes. A null string or date prints
    // as null.
    StringBuffer buf =new StringBuffer();
    buf.append("<== object 'GenCtgTmtTestMultiRow'\n");
    buf.append("    m_companyId = '").append(m_companyId).append("'\n");
    buf.append("    m_catalogId = '").append(m_catalogId).append("'\n");
    buf.append("    m_itemId = '").append(m_itemId).append("'\n");
    buf.append("    m_nodeId = '").append(m_nodeId).append("'\n");
    buf.append("    m_type = '").append(m_type).append("'\n");
    buf.append("    m_valueNumeric = '").append(m_valueNumeric).append("'\n");
    buf.append("    m_valueString = '").append(m_valueString).append("'\n");
    buf.append("    m_valueDate = '").append(m_valueDate).append("'\n");
    buf.append("    m_versionId = '").append(m_versionId).append("'\n");
    buf.append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n");
    buf.append("    m_order = '").append(m_order).append("'\n");
    buf.append("    m_parentOrder = '").append(m_parentOrder).append("'\n");
    buf.append("    m_rowOrder = '").append(m_rowOrder).append("'\n");
    buf.append("==>\n");
    return buf.toString();
  }
  
  /**
   * Shallow copy
   */
  public Object clone() throws CloneNotSupportedException {
    // The copy shares its String and Date references with the original. The Date is mutable, so
    // changing it through one object is seen through the other.
    return super.clone();
  }

  //
  // protected members
  //
  /**
   * protected membersm_companyId
   **/
  protected int m_companyId;
  /**
   * protected membersm_catalogId
   **/
  protected int m_catalogId;
  /**
   * protected membersm_itemId
   **/
  protected int m_itemId;
  /**
   * protected membersm_nodeId
   **/
  protected int m_nodeId;
  /**
   * protected membersm_type
   **/
  protected String m_type;
  /**
   * protected membersm_valueNumeric
   **/
  protected double m_valueNumeric;
  /**
   * protected membersm_valueString
   **/
  protected String m_valueString;
  /**
   * protected membersm_valueDate
   **/
  protected Date m_valueDate;
  /**
   * protected membersm_versionId
   **/
  protected int m_versionId;
  /**
   * protected membersm_nextVersionId
   **/
  protected int m_nextVersionId;
  /**
   * protected membersm_order
   **/
  protected int m_order;
  /**
   * protected membersm_parentOrder
   **/
  protected int m_parentOrder;
  /**
   * protected membersm_rowOrder
   **/
  protected int m_rowOrder;
}
