package common.gendb;

/**
 * Value object for one inheritance-target row. All fields are ints that default to -1 until set.
 */
public class GenCtgTarInheritanceTargets implements Cloneable {

    // Array type of this object
    public static final GenCtgTarInheritanceTargets[] EMPTY_ARRAY = new GenCtgTarInheritanceTargets[0];

    // Table column - <code>m_companyId</code>
    protected int m_companyId = -1;

    // Table column - <code>m_ruleId</code>
    protected int m_ruleId = -1;

    // Table column - <code>m_dstCtgId</code>
    protected int m_dstCtgId = -1;

    // Table column - <code>m_dstCtrId</code>
    protected int m_dstCtrId = -1;

    // Table column - <code>m_order</code>
    protected int m_order = -1;

    // Table column - <code>m_versionId</code>
    protected int m_versionId = -1;

    // Table column - <code>m_nextVersionId</code>
    protected int m_nextVersionId = -1;

    /**
     * Default Constructor - initialize all columns to default values.
     */
    public GenCtgTarInheritanceTargets() {
    }

    /**
     * Overloaded constructor - Initialize the object with specified parameters.
     * @param companyId is initial value of the <code>companyId</code> field.
     * @param ruleId is initial value of the <code>ruleId</code> field.
     * @param dstCtgId is initial value of the <code>dstCtgId</code> field.
     * @param dstCtrId is initial value of the <code>dstCtrId</code> field.
     * @param order is initial value of the <code>order</code> field.
     * @param versionId is initial value of the <code>versionId</code> field.
     * @param nextVersionId is initial value of the <code>nextVersionId</code> field.
     */
    public GenCtgTarInheritanceTargets(int companyId,
                                       int ruleId,
                                       int dstCtgId,
                                       int dstCtrId,
                                       int order,
                                       int versionId,
                                       int nextVersionId) {
        // Every field is an int, so no null handling or length limits apply. Values are stored
        // exactly as passed.
        m_companyId = companyId;
        m_ruleId = ruleId;
        m_dstCtgId = dstCtgId;
        m_dstCtrId = dstCtrId;
        // order is stored as given. Nothing here checks it against other rows, so keeping it
        // unique or in sequence is up to the caller.
        m_order = order;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
    }

    /**
     * Returns the value of the <code>companyId</code> field.
     * @return the value of m_companyId.
     */
    public int getCompanyId() {
        return m_companyId;
    }

    /**
     * Sets the value of the <code>companyId</code> field.
     * @param valueCompanyId the value to set to the m_companyId.
     */
    public void setCompanyId(int valueCompanyId) {
        m_companyId = valueCompanyId;
    }

    /**
     * Returns the value of the <code>ruleId</code> field.
     * @return the value of m_ruleId.
     */
    public int getRuleId() {
        return m_ruleId;
    }

    /**
     * Sets the value of the <code>ruleId</code> field.
     * @param valueRuleId the value to set to the m_ruleId.
     */
    public void setRuleId(int valueRuleId) {
        m_ruleId = valueRuleId;
    }

    /**
     * Returns the value of the <code>dstCtgId</code> field.
     * @return the value of m_dstCtgId.
     */
    public int getDstCtgId() {
        return m_dstCtgId;
    }

    /**
     * Sets the value of the <code>dstCtgId</code> field.
     * @param valueDstCtgId the value to set to the m_dstCtgId.
     */
    public void setDstCtgId(int valueDstCtgId) {
        m_dstCtgId = valueDstCtgId;
    }

    /**
     * Returns the value of the <code>dstCtrId</code> field.
     * @return the value of m_dstCtrId.
     */
    public int getDstCtrId() {
        return m_dstCtrId;
    }

    /**
     * Sets the value of the <code>dstCtrId</code> field.
     * @param valueDstCtrId the value to set to the m_dstCtrId.
     */
    public void setDstCtrId(int valueDstCtrId) {
        m_dstCtrId = valueDstCtrId;
    }

    /**
     * Returns the value of the <code>order</code> field.
     * @return the value of m_order.
     */
    public int getOrder() {
        return m_order;
    }

    /**
     * Sets the value of the <code>order</code> field.
     * @param valueOrder the value to set to the m_order.
     */
    public void setOrder(int valueOrder) {
        m_order = valueOrder;
    }

    /**
     * Returns the value of the <code>versionId</code> field.
     * @return the value of m_versionId.
     */
    public int getVersionId() {
        return m_versionId;
    }

    /**
     * Sets the value of the <code>versionId</code> field.
     * @param valueVersionId the value to set to the m_versionId.
     */
    public void setVersionId(int valueVersionId) {
        m_versionId = valueVersionId;
    }

    /**
     * Returns the value of the <code>nextVersionId</code> field.
     * @return the value of m_nextVersionId.
     */
    public int getNextVersionId() {
        return m_nextVersionId;
    }

    /**
     * Sets the value of the <code>nextVersionId</code> field.
     * @param valueNextVersionId the value to set to the m_nextVersionId.
     */
    public void setNextVersionId(int valueNextVersionId) {
        m_nextVersionId = valueNextVersionId;
    }

    /**
     * Returns <code>String</code> representation of this object.
     * @return a <code>String</code> value representing this object.
     */
    public String toString() {
        // Prints each field in quotes on its own line. A field added to the class needs a line
        // here too.
        StringBuffer s = new StringBuffer();
        s.append("<== object 'GenCtgTarInheritanceTargets'\n");
        s.append("    m_companyId = '").append(m_companyId).append("'\n");
        s.append("    m_ruleId = '").append(m_ruleId).append("'\n");
        s.append("    m_dstCtgId = '").append(m_dstCtgId).append("'\n");
        s.append("    m_dstCtrId = '").append(m_dstCtrId).append("'\n");
        s.append("    m_order = '").append(m_order).append("'\n");
        s.append("    m_versionId = '").append(m_versionId).append("'\n");
        s.append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n");
        s.append("==>\n");
        return s.toString();
    }

    /**
     * Returns an independent concrete copy of this object.
     * @return a concrete copy of this object.
     * @throws CloneNotSupportedException if this object does not support the clone method.
     */
    public Object clone() throws CloneNotSupportedException {
        // Every field is a primitive int, so the copy from super.clone() is fully independent of
        // the original.
        Object cloned = super.clone();
        return cloned;
    }
}
