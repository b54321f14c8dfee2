/*
 * Holds one step attribute-group row as three int ids (cmp, step, attribute group), each
 * defaulting to -1. The matching table class creates these from result rows and reads them back
 * for inserts.
 */
package common.gendb;

public class GenWflStgStepAttrGroup implements Cloneable {
    /**
     * The table class uses this empty array as the toArray template for typed results.
     */
    public static final GenWflStgStepAttrGroup[] EMPTY_ARRAY =
                                                      new GenWflStgStepAttrGroup[0];

    protected int m_cmpId = -1;
    protected int m_stepId = -1;
    /**
     * All three ids stay at -1 unless a constructor or setter replaces them.
     */
    protected int m_attrGroupId = -1;

    public GenWflStgStepAttrGroup() {
    }

    public GenWflStgStepAttrGroup(int cmpId, int stepId, int attrGroupId) {
        m_cmpId = cmpId;
        m_stepId = stepId;
        // The ids are stored without checks, so any int, negative values included, is accepted.
        m_attrGroupId = attrGroupId;
    }

    public int getCmpId() {
        return m_cmpId;
    }

    public void setCmpId(int cmpId) {
        m_cmpId = cmpId;
    }

    public int getStepId() {
        return m_stepId;
    }

    public void setStepId(int stepId) {
        m_stepId = stepId;
    }

    public int getAttrGroupId() {
        return m_attrGroupId;
    }

    public void setAttrGroupId(int attrGroupId) {
        m_attrGroupId = attrGroupId;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenWflStgStepAttrGroup'\n")
          .append("    m_cmpId = '")
          .append(m_cmpId)
          .append("'\n")
          .append("    m_stepId = '")
          .append(m_stepId)
          .append("'\n")
          .append("    m_attrGroupId = '")
          .append(m_attrGroupId)
          .append("'\n")
          .append("==>\n");
        return sb.toString();
    }

    /**
     * The field-by-field copy gives an independent object, because every field is a primitive int.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
