/*
 * Holds one step exit-value row as a cmp id, a step id and an exit-value string, with -1 and
 * empty-string defaults. The matching table class builds these from result-set columns and reads
 * them back through the getters to bind insert parameters. The constructor bounds the string to
 * 200, which matches the varchar2(200) column.
 */
package common.gendb;

import common.util.StringUtils;

public class GenWflSteStepExitValue implements Cloneable {
    /**
     * Zero-length typed array that the table class passes to toArray so the result comes back as
     * this element type.
     */
    public static final GenWflSteStepExitValue[] EMPTY_ARRAY =
                                                      new GenWflSteStepExitValue[0];

    /**
     * All three fields keep these defaults when the no-argument constructor is used.
     */
    protected int m_cmpId = -1;
    protected int m_stepId = -1;
    protected String m_exitValue = "";

    public GenWflSteStepExitValue() {
    }

    public GenWflSteStepExitValue(int cmpId, int stepId, String exitValue) {
        m_cmpId = cmpId;
        m_stepId = stepId;
        // A null argument becomes "" first, and the result is then checked against the
        // 200-character column width.
        m_exitValue = StringUtils.checkStringLength(StringUtils.checkString(exitValue,
                                                                            ""),
                                                    200);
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

    public String getExitValue() {
        return m_exitValue;
    }

    public void setExitValue(String exitValue) {
        // The value goes straight to the 200 check here, without the "" substitution the
        // constructor applies.
        m_exitValue = StringUtils.checkStringLength(exitValue, 200);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenWflSteStepExitValue'\n")
          .append("    m_cmpId = '")
          .append(m_cmpId)
          .append("'\n")
          .append("    m_stepId = '")
          .append(m_stepId)
          .append("'\n")
          .append("    m_exitValue = '")
          .append(m_exitValue)
          .append("'\n")
          .append("==>\n");
        return sb.toString();
    }

    /**
     * The shallow field copy from Object.clone gives an independent object, because the fields are
     * two ints and an immutable String.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
