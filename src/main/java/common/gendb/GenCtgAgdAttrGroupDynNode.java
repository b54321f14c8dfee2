/*
 * Holds six int ids, each defaulting to -1, as a plain value object with getters, setters, a
 * multi-line debug dump and a shallow clone; nothing checks or links the fields.
 */
package common.gendb;

public class GenCtgAgdAttrGroupDynNode implements Cloneable
{
    /**
     * Zero-length array for typed toArray calls and empty results; it can be shared because an
     * empty array has no elements to change.
     */
    public static final GenCtgAgdAttrGroupDynNode[] EMPTY_ARRAY = new GenCtgAgdAttrGroupDynNode[0];
// Instance variables
    protected int m_attrGroupId = -1;
    protected int m_companyId = -1;
    protected int m_specId = -1;
    protected int m_nodeId = -1;
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;

    public GenCtgAgdAttrGroupDynNode()
    {
    }
    /**
     * Stores each argument unchanged; there is no range check, so -1 or any other int is accepted.
     */
    public GenCtgAgdAttrGroupDynNode(int _attrGroupId, int _companyId, int _specId, int _nodeId, int _versionId, int _nextVersionId)
    {
        m_attrGroupId = _attrGroupId;
        m_companyId = _companyId;
        m_specId = _specId;
        m_nodeId = _nodeId;
        m_versionId = _versionId;
        m_nextVersionId = _nextVersionId;

    }
    public int getAttrGroupId ( ) { return m_attrGroupId; }
    public void setAttrGroupId(int _attrGroupId ) { m_attrGroupId = _attrGroupId; }
    public int getCompanyId ( ) { return m_companyId; }
    public void setCompanyId(int _companyId ) { m_companyId = _companyId; }
    public int getSpecId ( ) { return m_specId; }
    public void setSpecId(int _specId ) { m_specId = _specId; }
    public int getNodeId ( ) { return m_nodeId; }
    public void setNodeId(int _nodeId ) { m_nodeId = _nodeId; }
    public int getVersionId ( ) { return m_versionId; }
    public void setVersionId(int _versionId ) { m_versionId = _versionId; }
    public int getNextVersionId ( ) { return m_nextVersionId; }
    public void setNextVersionId(int _nextVersionId ) { m_nextVersionId = _nextVersionId; }

    /**
     * Prints each field as name = 'value' on its own line between <== and ==> markers, for example
     * m_nodeId = '-1' for a fresh object.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("<== object 'GenCtgAgdAttrGroupDynNode'\n");
        buf.append("    m_attrGroupId = '");
        buf.append(m_attrGroupId).append("'\n");
        buf.append("    m_companyId = '");
        buf.append(m_companyId).append("'\n");
        buf.append("    m_specId = '");
        buf.append(m_specId).append("'\n");
        buf.append("    m_nodeId = '");
        buf.append(m_nodeId).append("'\n");
        buf.append("    m_versionId = '");
        buf.append(m_versionId).append("'\n");
        buf.append("    m_nextVersionId = '");
        buf.append(m_nextVersionId).append("'\n");
        buf.append("==>\n");
        return buf.toString();
    }

    /**
     * Since all six fields are ints, Object.clone yields a fully independent copy.
     */
    public Object clone() throws CloneNotSupportedException
    {
       return super.clone();
    }

}
