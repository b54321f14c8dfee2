package common.gendb;

import common.util.StringUtils;

/**
 * Value object for one row of tctg_noa_node_attributes. Each field defaults to -1 or "", which
 * matches the column default values in GenCtgNoaNodeAttributesTable, so a NULL column and an unset
 * field look alike.
 */
public class GenCtgNoaNodeAttributes implements Cloneable {

    // Constant object to assign to an array of this type to indicate
    // that the array is of length zero. Useful when returning a
    // zero-length array.
    public static final GenCtgNoaNodeAttributes[] EMPTY_ARRAY = new GenCtgNoaNodeAttributes[0];

    protected int m_companyId = -1;

    protected int m_specId = -1;

    protected int m_nodeId = -1;

    protected String m_name = "";

    protected String m_value = "";

    protected int m_order = -1;

    protected int m_versionId = -1;

    protected int m_nextVersionId = -1;

    /*
     * Default Constructor.
     * 
     */
    public GenCtgNoaNodeAttributes() {

    }

    public GenCtgNoaNodeAttributes(
        int companyId,
        int specId,
        int nodeId,
        String name,
        String value,
        int order,
        int versionId,
        int nextVersionId
    ) {
        // ** Copy attributes from parameters
        m_companyId = companyId;
        m_specId = specId;
        m_nodeId = nodeId;
        // Null becomes "" before the length check. Name is held to 100 and value to 3000, the
        // varchar2 widths in the table's create statement.
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
        m_value = StringUtils.checkStringLength(StringUtils.checkString(value, ""), 3000);
        m_order = order;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
    }

    public int getCompanyId() {

        return m_companyId;
    }

    public void setCompanyId(
        int companyId
    ) {

        m_companyId = companyId;
    }

    public int getSpecId() {

        return m_specId;
    }

    public void setSpecId(
        int specId
    ) {

        m_specId = specId;
    }

    public int getNodeId() {

        return m_nodeId;
    }

    public void setNodeId(
        int nodeId
    ) {

        m_nodeId = nodeId;
    }

    public String getName() {

        return m_name;
    }

    public void setName(
        String name
    ) {

        // Unlike the constructor, the setter does not map null to "", so it passes name to
        // checkStringLength as given. Keep 100 in step with the noa_name column width.
        m_name = StringUtils.checkStringLength(name, 100);
    }

    public String getValue() {

        return m_value;
    }

    public void setValue(
        String value
    ) {

        // Unlike the constructor, the setter does not map null to "". Keep 3000 in step with the
        // noa_value column width.
        m_value = StringUtils.checkStringLength(value, 3000);
    }

    public int getOrder() {

        return m_order;
    }

    public void setOrder(
        int order
    ) {

        m_order = order;
    }

    public int getVersionId() {

        return m_versionId;
    }

    public void setVersionId(
        int versionId
    ) {

        m_versionId = versionId;
    }

    public int getNextVersionId() {

        return m_nextVersionId;
    }

    public void setNextVersionId(
        int nextVersionId
    ) {

        m_nextVersionId = nextVersionId;
    }

    /*
     * Creates and returns a String representation of this object. Each field is shown in a separate line with a 4 space
     * indent.
     * 
     * @return String representation of this object.
     */
    public String toString() {

        StringBuffer retBuffer = new StringBuffer();

        retBuffer
            .append("<== object 'GenCtgNoaNodeAttributes'\n")
            .append("    m_companyId = '").append(m_companyId).append("'\n")
            .append("    m_specId = '").append(m_specId).append("'\n")
            .append("    m_nodeId = '").append(m_nodeId).append("'\n")
            .append("    m_name = '").append(m_name).append("'\n")
            .append("    m_value = '").append(m_value).append("'\n")
            .append("    m_order = '").append(m_order).append("'\n")
            .append("    m_versionId = '").append(m_versionId).append("'\n")
            .append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n")
            .append("==>\n");

        return retBuffer.toString();
    }

    /*
     * Creates and returns a shallow copy of this object.
     * 
     * <P>
     * Important Note: This implementation performs a 'shallow' copy of this object, not a 'deep' copy operation.
     * 
     * @return A shallow copy of this object.
     * 
     * @see java.lang.Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException {

        // Only the two String references are shared with the copy, and strings are immutable, so
        // the copy and the original cannot affect each other through any field.
        return super.clone();
    }
};
