/*
 * Holds one category attribute row as mutable fields with getters and setters, and copies itself
 * through Object.clone. Besides ids for company, tree, category and node, it carries a numeric, a
 * string and a date value, a version id pair and ordering fields. Fields start at -1, empty
 * strings or null. The constructor sets eleven of them and leaves the search string, row order and
 * modification user and date at those starting values until their setters are called.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * db table object class for category attributes
 */
public class GenCtgCabCategoryAttributes implements Cloneable {
    /**
     * Shared zero-length array, usable as a typed toArray template or as an empty result without a
     * new allocation.
     */
    public static final GenCtgCabCategoryAttributes[] EMPTY_ARRAY = new GenCtgCabCategoryAttributes[0];
    protected int m_companyId = -1;
    protected int m_catTreeId = -1;
    protected int m_categoryId = -1;
    protected int m_nodeId = -1;
    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number. The
     * unset value is therefore a tiny positive number distinct from 0.0.
     */
    protected double m_valueNumeric = Double.MIN_VALUE;
    protected String m_valueString = "";
    protected String m_valueStringSearch = "";
    /**
     * Has no initializer, so the value date is null until set. The same holds for m_modDate.
     */
    protected Date   m_valueDate;
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;
    protected int m_order = -1;
    protected int m_parentOrder = -1;
    protected int m_rowOrder = -1;
    protected int m_modUserId = -1;
    protected Date   m_modDate;

    public GenCtgCabCategoryAttributes() {}


    public GenCtgCabCategoryAttributes(int companyId, int catTreeId, int categoryId, int nodeId, double valueNumeric, String valueString, Date valueDate, int versionId, int nextVersionId, int order, int parentOrder) {
        m_companyId = companyId;
        m_catTreeId = catTreeId;
        m_categoryId = categoryId;
        m_nodeId = nodeId;
        m_valueNumeric = valueNumeric;
        // The string goes through StringUtils.checkString with "" as its second argument.
        // setValueString assigns its argument as it is, without that call.
        m_valueString = StringUtils.checkString(valueString,"");
        m_valueDate = valueDate;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
        m_order = order;
        m_parentOrder = parentOrder;
    }


    public int getCompanyId() {
        return m_companyId;
    }
    public void setCompanyId(int companyId) {
        m_companyId = companyId;
    }

    public int getCatTreeId() {
        return m_catTreeId;
    }
    public void setCatTreeId(int catTreeId) {
        m_catTreeId = catTreeId;
    }

    public int getCategoryId() {
        return m_categoryId;
    }
    public void setCategoryId(int categoryId) {
        m_categoryId = categoryId;
    }

    public int getNodeId() {
        return m_nodeId;
    }
    public void setNodeId(int nodeId) {
        m_nodeId = nodeId;
    }

    public double getValueNumeric() {
        return m_valueNumeric;
    }
    public void setValueNumeric(double valueNumeric) {
        m_valueNumeric = valueNumeric;
    }

    public String getValueString() {
        return m_valueString;
    }
    public void setValueString(String valueString) {
        m_valueString = valueString;
    }

    public String getValueStringSearch() {
        return m_valueStringSearch;
    }
    public void setValueStringSearch(String valueStringSearch) {
        // This is the only setter in the class that applies StringUtils.checkStringLength, with a
        // limit of 750. The constructor never sets this field.
        m_valueStringSearch = StringUtils.checkStringLength(valueStringSearch,750);
    }

    public Date getValueDate() {
        return m_valueDate;
    }
    public void setValueDate(Date valueDate) {
        m_valueDate = valueDate;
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

    public int getOrder() {
        return m_order;
    }
    public void setOrder(int order) {
        m_order = order;
    }

    public int getParentOrder() {
        return m_parentOrder;
    }
    public void setParentOrder(int parentOrder) {
        m_parentOrder = parentOrder;
    }

    public int getRowOrder() {
        return m_rowOrder;
    }
    public void setRowOrder(int rowOrder) {
        m_rowOrder = rowOrder;
    }

    public int getModUserId() {
        return m_modUserId;
    }
    public void setModUserId(int modUserId) {
        m_modUserId = modUserId;
    }

    public Date getModDate() {
        return m_modDate;
    }
    public void setModDate(Date modDate) {
        m_modDate = modDate;
    }

    /**
     * get a neatly formatted string with this object's state
     */
    public String toString() {
        // Builds a multi-line dump of all fifteen fields in declaration order, each value in
        // quotes. A null date prints as null.
        String str = new StringBuffer()
            .append("<== object 'GenCtgCabCategoryAttributes'\n")
            .append("    m_companyId = '").append(m_companyId).append("'\n")
            .append("    m_catTreeId = '").append(m_catTreeId).append("'\n")
            .append("    m_categoryId = '").append(m_categoryId).append("'\n")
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
        return str;
    }

    /**
     * Object.clone makes a shallow copy, so the copy's Date fields refer to the same Date objects
     * as the original's. Mutating one through setTime shows in both.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
