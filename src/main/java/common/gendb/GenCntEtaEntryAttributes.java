/*
 * Holds one entry-attribute record as mutable fields with getters and setters, plus a debug string
 * and a shallow clone. Ints default to -1, strings to empty, dates to null and the numeric value
 * to Double.MIN_VALUE. The eleven-argument constructor sets every field except valueStringSearch,
 * rowOrder, modUserId and modDate, which keep their defaults until their setters are called.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenCntEtaEntryAttributes implements Cloneable
{   
    /**
     * Shared zero-length array, usable as a typed template for toArray; being empty, it has no
     * elements that could be altered.
     */
    public static final GenCntEtaEntryAttributes[] EMPTY_ARRAY = new GenCntEtaEntryAttributes[0];

    protected int m_companyId = -1;
    protected int m_containerId = -1;
    protected int m_entryId = -1;
    protected int m_nodeId = -1;
    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number, so
     * an unset value can only be recognised by comparing with this exact constant.
     */
    protected double m_valueNumeric = Double.MIN_VALUE;
    protected String m_valueString = "";
    protected String m_valueStringSearch = "";
    protected Date m_valueDate = null;
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;
    protected int m_order = -1;
    protected int m_parentOrder = -1;
    protected int m_rowOrder = -1;
    protected int m_modUserId = -1;
    protected Date m_modDate = null;

    public GenCntEtaEntryAttributes() {}

    /**
     * The string value goes through StringUtils.checkString with an empty-string fallback; every
     * other argument is stored unchanged.
     */
    public GenCntEtaEntryAttributes(int companyId, int containerId, int entryId, int nodeId, double valueNumeric, String valueString, Date valueDate, int versionId, int nextVersionId, int order, int parentOrder)
    {
        m_companyId = companyId;
        m_containerId = containerId;
        m_entryId = entryId;
        m_nodeId = nodeId;
        m_valueNumeric = valueNumeric;
        m_valueString = StringUtils.checkString(valueString, "");
        m_valueDate = valueDate;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
        m_order = order;
        m_parentOrder = parentOrder;
    }

    public int getCompanyId() { return m_companyId; }
    public void setCompanyId(int companyId) { m_companyId = companyId; }

    public int getContainerId() { return m_containerId; }
    public void setContainerId(int containerId) { m_containerId = containerId; }

    public int getEntryId() { return m_entryId; }
    public void setEntryId(int entryId) { m_entryId = entryId; }

    public int getNodeId() { return m_nodeId; }
    public void setNodeId(int nodeId) { m_nodeId = nodeId; }

    public double getValueNumeric() { return m_valueNumeric; }
    public void setValueNumeric(double valueNumeric) { m_valueNumeric = valueNumeric; }

    public String getValueString() { return m_valueString; }
    /**
     * Unlike the constructor, this setter stores its argument unchanged, including null.
     */
    public void setValueString(String valueString) { m_valueString = valueString; }

    public String getValueStringSearch() { return m_valueStringSearch; }
    /**
     * The only setter that transforms its input, passing it through StringUtils.checkStringLength
     * with 750.
     */
    public void setValueStringSearch(String valueStringSearch) { m_valueStringSearch = StringUtils.checkStringLength(valueStringSearch, 750); }

    public Date getValueDate() { return m_valueDate; }
    public void setValueDate(Date valueDate) { m_valueDate = valueDate; }

    public int getVersionId() { return m_versionId; }
    public void setVersionId(int versionId) { m_versionId = versionId; }

    public int getNextVersionId() { return m_nextVersionId; }
    public void setNextVersionId(int nextVersionId) { m_nextVersionId = nextVersionId; }

    public int getOrder() { return m_order; }
    public void setOrder(int order) { m_order = order; }

    public int getParentOrder() { return m_parentOrder; }
    public void setParentOrder(int parentOrder) { m_parentOrder = parentOrder; }

    public int getRowOrder() { return m_rowOrder; }
    public void setRowOrder(int rowOrder) { m_rowOrder = rowOrder; }

    public int getModUserId() { return m_modUserId; }
    public void setModUserId(int modUserId) { m_modUserId = modUserId; }

    public Date getModDate() { return m_modDate; }
    public void setModDate(Date modDate) { m_modDate = modDate; }

    /**
     * Lists every field on its own line between quotes; a null date or string prints as null.
     */
    public String toString()
    {
        return new StringBuffer()
            .append("<== object 'GenCntEtaEntryAttributes'\n")
            .append("    m_companyId = '").append(m_companyId).append("'\n")
            .append("    m_containerId = '").append(m_containerId).append("'\n")
            .append("    m_entryId = '").append(m_entryId).append("'\n")
            .append("    m_nodeId = '").append(m_nodeId).append("'\n")
            .append("    m_valueNumeric = '").append(m_valueNumeric).append("'\n")
            .append("    m_valueString = '").append(m_valueString).append("'\n")
            .append("    m_valueStringSearch = '").append(m_valueStringSearch).append("'\n")
            .append("    m_valueDate = '").append(m_valueDate).append("'\n")
            .append("    m_versionId = '").append(m_versionId).append("'\n")
            .append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n")
            .append("    m_order = '").append(m_order).append("'\n")
            .append("    m_parentOrder = '").append(m_parentOrder).append("'\n")
            .append("    m_rowOrder = '").append(m_rowOrder).append("'\n")
            .append("    m_modUserId = '").append(m_modUserId).append("'\n")
            .append("    m_modDate = '").append(m_modDate).append("'\n")
            .append("==>\n").toString();
    }

    /**
     * Object.clone works here because the class implements Cloneable. The copy is shallow, so the
     * clone shares the same Date objects, and a setTime on one shows in the other.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
