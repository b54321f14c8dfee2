/*
 * Holds one row of schedule parameters as a mutable value object: a schedule id, a company id, and
 * a name and value string pair. The full constructor passes each string through
 * StringUtils.checkString with an empty default, then through checkStringLength with limits of 100
 * and 1000. Those limits match the varchar2 lengths that GenSchSspScheduleParamsTable gives for
 * ssp_param_name and ssp_param_value. The setters apply only the length check.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSchSspScheduleParams implements Cloneable {
    /**
     * Ids start at -1, the same value GenSchSspScheduleParamsTable substitutes when the database
     * column is NULL.
     */
    protected int m_scheduleId = -1;

    protected int m_companyId = -1;

    protected String m_paramName = "";

    protected String m_paramValue = "";

    /**
     * Shared zero-length array passed to ArrayList.toArray, so that result arrays have this
     * element type and can be cast to GenSchSspScheduleParams[].
     */
    public static final GenSchSspScheduleParams[] EMPTY_ARRAY = new GenSchSspScheduleParams[0];

    public GenSchSspScheduleParams() {
    }

    public GenSchSspScheduleParams(int scheduleId,
                                   int companyId,
                                   String paramName,
                                   String paramValue) {
        m_scheduleId = scheduleId;
        m_companyId = companyId;
        paramName = StringUtils.checkString(paramName, "");
        paramName = StringUtils.checkStringLength(paramName, 100);
        m_paramName = paramName;
        paramValue = StringUtils.checkString(paramValue, "");
        paramValue = StringUtils.checkStringLength(paramValue, 1000);
        m_paramValue = paramValue;
    }

    public int getScheduleId() {
        return m_scheduleId;
    }

    public void setScheduleId(int v) {
        m_scheduleId = v;
    }

    public int getCompanyId() {
        return m_companyId;
    }

    public void setCompanyId(int v) {
        m_companyId = v;
    }

    public String getParamName() {
        return m_paramName;
    }

    public void setParamName(String v) {
        v = StringUtils.checkStringLength(v, 100);
        m_paramName = v;
    }

    public String getParamValue() {
        return m_paramValue;
    }

    public void setParamValue(String v) {
        v = StringUtils.checkStringLength(v, 1000);
        m_paramValue = v;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenSchSspScheduleParams'\n");
        sb.append("    m_scheduleId = '").append(m_scheduleId).append("'\n");
        sb.append("    m_companyId = '").append(m_companyId).append("'\n");
        sb.append("    m_paramName = '").append(m_paramName).append("'\n");
        sb.append("    m_paramValue = '").append(m_paramValue).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    /**
     * Object.clone makes a shallow copy, so both copies share the same String instances, which
     * cannot change.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        return super.clone();
    }
}
