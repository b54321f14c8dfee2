/*
 * Holds one parameter record as a mutable value object: a company id, an instance id, a display
 * name and a parameter value. Unset ids are -1 and unset strings are "". Strings given to the
 * constructor pass StringUtils length checks of 100 and 1000; the setters apply the same limits.
 */
package common.gendb;

import common.util.StringUtils;

/**
* The <code>GenPerParParams</code> stores information that is used in GenPerParParams.
*/
public class GenPerParParams implements Cloneable
{
    /**
     * Zero-length array available as the type token for building typed GenPerParParams arrays.
     */
    public static final GenPerParParams[] EMPTY_ARRAY;
    protected int m_companyId;
    protected int m_instanceId;
    protected String m_displayName;
    protected String m_paramValue;
    
    public GenPerParParams() {
        this.m_companyId = -1;
        this.m_instanceId = -1;
        this.m_displayName = "";
        this.m_paramValue = "";
    }
    
    public GenPerParParams(final int m_companyId, final int m_instanceId, final String s, final String s2) {
        // Defaults are assigned first and then overwritten; the display name goes through
        // checkString with an empty-string fallback and checkStringLength with limit 100, the
        // parameter value likewise with limit 1000.
        this.m_companyId = -1;
        this.m_instanceId = -1;
        this.m_displayName = "";
        this.m_paramValue = "";
        this.m_companyId = m_companyId;
        this.m_instanceId = m_instanceId;
        this.m_displayName = StringUtils.checkStringLength(StringUtils.checkString(s, ""), 100);
        this.m_paramValue = StringUtils.checkStringLength(StringUtils.checkString(s2, ""), 1000);
    }
    
    public int getCompanyId() {
        return this.m_companyId;
    }
    
    public void setCompanyId(final int m_companyId) {
        this.m_companyId = m_companyId;
    }
    
    public int getInstanceId() {
        return this.m_instanceId;
    }
    
    public void setInstanceId(final int m_instanceId) {
        this.m_instanceId = m_instanceId;
    }
    
    public String getDisplayName() {
        return this.m_displayName;
    }
    
    public void setDisplayName(final String s) {
        this.m_displayName = StringUtils.checkStringLength(s, 100);
    }
    
    public String getParamValue() {
        return this.m_paramValue;
    }
    
    /**
     * Applies only checkStringLength with the 1000 limit, not the checkString step used by the
     * constructor.
     */
    public void setParamValue(final String s) {
        this.m_paramValue = StringUtils.checkStringLength(s, 1000);
    }
    
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenPerParParams'\n");
        sb.append("    m_companyId = '").append(this.m_companyId).append("'\n");
        sb.append("    m_instanceId = '").append(this.m_instanceId).append("'\n");
        sb.append("    m_displayName = '").append(this.m_displayName).append("'\n");
        sb.append("    m_paramValue = '").append(this.m_paramValue).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }
    
    /**
     * super.clone copies all four fields; ints and immutable Strings mean the copy shares nothing
     * that can change.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    static {
        EMPTY_ARRAY = new GenPerParParams[0];
    }
}
