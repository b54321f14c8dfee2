/*
 * Holds one rule-to-attribute-group mapping row for a company, together with its version id and
 * next-version id. It is a mutable bean with getters, setters, a field dump and a shallow clone.
 */
package common.gendb;

public class GenCtgRgmRulGroupMap
    implements Cloneable
{

    /**
     * All five fields start at -1 in both constructors until they are set.
     */
    protected int m_companyId;
    protected int m_ruleId;
    protected int m_attrGroupId;
    protected int m_versionId;
    protected int m_nextVersionId;
    /**
     * Shared zero-length array, usable as a typed argument to toArray.
     */
    public static final GenCtgRgmRulGroupMap EMPTY_ARRAY[] = new GenCtgRgmRulGroupMap[0];

    public GenCtgRgmRulGroupMap()
    {
        m_companyId = -1;
        m_ruleId = -1;
        m_attrGroupId = -1;
        m_versionId = -1;
        m_nextVersionId = -1;
    }

    /**
     * Fields are first set to -1 and then overwritten by the arguments, so the object holds
     * exactly the values passed.
     */
    public GenCtgRgmRulGroupMap(int companyId, int ruleId, int attrGroupId, int versionId, int nextVersionId)
    {
        m_companyId = -1;
        m_ruleId = -1;
        m_attrGroupId = -1;
        m_versionId = -1;
        m_nextVersionId = -1;
        m_companyId = companyId;
        m_ruleId = ruleId;
        m_attrGroupId = attrGroupId;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }

    public int getRuleId()
    {
        return m_ruleId;
    }

    public void setRuleId(int ruleId)
    {
        m_ruleId = ruleId;
    }

    public int getAttrGroupId()
    {
        return m_attrGroupId;
    }

    public void setAttrGroupId(int attrGroupId)
    {
        m_attrGroupId = attrGroupId;
    }

    public int getVersionId()
    {
        return m_versionId;
    }

    public void setVersionId(int versionId)
    {
        m_versionId = versionId;
    }

    public int getNextVersionId()
    {
        return m_nextVersionId;
    }

    public void setNextVersionId(int nextVersionId)
    {
        m_nextVersionId = nextVersionId;
    }

    /**
     * Writes each field on its own line between the <== and ==> markers, with each value in single
     * quotes.
     */
    public String toString()
    {
        StringBuffer _sb = new StringBuffer();
        _sb.append("<== object 'GenCtgRgmRulGroupMap'\n");
        _sb.append("    m_companyId = '").append(m_companyId).append("'\n");
        _sb.append("    m_ruleId = '").append(m_ruleId).append("'\n");
        _sb.append("    m_attrGroupId = '").append(m_attrGroupId).append("'\n");
        _sb.append("    m_versionId = '").append(m_versionId).append("'\n");
        _sb.append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n");
        _sb.append("==>\n");
        return _sb.toString();
    }

    /**
     * super.clone copies all five int fields, so the copy shares no state with the original;
     * implementing Cloneable keeps Object.clone from throwing.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }
}
