/*
 * Holds one row of attribute-group node data: ids for the attribute group, company, spec and node,
 * an included flag, and a version and next-version pair. It is a plain mutable object with a
 * getter and setter for each field, a multi-line toString and a clone that copies every field.
 * EMPTY_ARRAY supplies a shared zero-length array of this type.
 */
package common.gendb;

public class GenCtgAgnAttrGroupNode implements Cloneable {

    /**
     * It has no elements, so one instance can be shared and passed to toArray to fix the element
     * type.
     */
    public static final GenCtgAgnAttrGroupNode[] EMPTY_ARRAY = new GenCtgAgnAttrGroupNode[0];

    protected int m_attrGroupId;
    protected int m_companyId;
    protected int m_specId;
    protected int m_nodeId;
    protected char m_included;
    protected int m_versionId;
    protected int m_nextVersionId;

    /**
     * Unset ids are -1 and the flag is the '\0' character, so a new object reads as empty rather
     * than as id 0.
     */
    public GenCtgAgnAttrGroupNode() {
        m_attrGroupId = -1;
        m_companyId = -1;
        m_specId = -1;
        m_nodeId = -1;
        m_included = '\0';
        m_versionId = -1;
        m_nextVersionId = -1;
    }

    /**
     * The fields first get the same defaults as the no-argument constructor and are then
     * overwritten, so each field ends up holding its matching argument.
     */
    public GenCtgAgnAttrGroupNode(int attrGroupId, int companyId, int specId, int nodeId, char included, int versionId, int nextVersionId) {
        m_attrGroupId = -1;
        m_companyId = -1;
        m_specId = -1;
        m_nodeId = -1;
        m_included = '\0';
        m_versionId = -1;
        m_nextVersionId = -1;
        m_attrGroupId = attrGroupId;
        m_companyId = companyId;
        m_specId = specId;
        m_nodeId = nodeId;
        m_included = included;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
    }

    public int getAttrGroupId() {
        return m_attrGroupId;
    }

    public void setAttrGroupId(int newVal) {
        m_attrGroupId = newVal;
    }

    public int getCompanyId() {
        return m_companyId;
    }

    public void setCompanyId(int newVal) {
        m_companyId = newVal;
    }

    public int getSpecId() {
        return m_specId;
    }

    public void setSpecId(int newVal) {
        m_specId = newVal;
    }

    public int getNodeId() {
        return m_nodeId;
    }

    public void setNodeId(int newVal) {
        m_nodeId = newVal;
    }

    public char getIncluded() {
        return m_included;
    }

    /**
     * The flag is a single char, and no value is rejected.
     */
    public void setIncluded(char newVal) {
        m_included = newVal;
    }

    public int getVersionId() {
        return m_versionId;
    }

    public void setVersionId(int newVal) {
        m_versionId = newVal;
    }

    public int getNextVersionId() {
        return m_nextVersionId;
    }

    public void setNextVersionId(int newVal) {
        m_nextVersionId = newVal;
    }

    /**
     * Writes one line per field in declaration order, e.g. "    m_nodeId = '7'" for node 7,
     * between a "<== object 'GenCtgAgnAttrGroupNode'" header and a "==>" footer.
     */
    public String toString() {
        StringBuffer sbObjState = new StringBuffer();
        sbObjState.append("<== object 'GenCtgAgnAttrGroupNode'\n");
        sbObjState.append("    m_attrGroupId = '");
        sbObjState.append(m_attrGroupId);
        sbObjState.append("'\n");
        sbObjState.append("    m_companyId = '");
        sbObjState.append(m_companyId);
        sbObjState.append("'\n");
        sbObjState.append("    m_specId = '");
        sbObjState.append(m_specId);
        sbObjState.append("'\n");
        sbObjState.append("    m_nodeId = '");
        sbObjState.append(m_nodeId);
        sbObjState.append("'\n");
        sbObjState.append("    m_included = '");
        sbObjState.append(m_included);
        sbObjState.append("'\n");
        sbObjState.append("    m_versionId = '");
        sbObjState.append(m_versionId);
        sbObjState.append("'\n");
        sbObjState.append("    m_nextVersionId = '");
        sbObjState.append(m_nextVersionId);
        sbObjState.append("'\n");
        sbObjState.append("==>\n");
        return sbObjState.toString();
    }

    /**
     * Object.clone copies the fields; all of them are primitives, so the copy does not share state
     * with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
