/*
 * Holds one job record: job, user and company ids, description, executable and a recurring flag.
 * Unset values are -1, empty strings and '\0'. The full constructor replaces a null description or
 * executable with "" through StringUtils.checkString, then cuts description to 1000 and executable
 * to 100 characters. The setters apply only the length cut.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSchScjJob implements Cloneable {
    /**
     * Shared zero-length array, set in the static block.
     */
    public static final GenSchScjJob[] EMPTY_ARRAY;
    protected int m_jobId;
    protected String m_description;
    protected int m_userId;
    protected String m_executable;
    protected int m_companyId;
    protected char m_recurring;

    public GenSchScjJob() {
        this.m_jobId = -1;
        this.m_description = "";
        this.m_userId = -1;
        this.m_executable = "";
        this.m_companyId = -1;
        this.m_recurring = '\0';
    }

    /**
     * Assigns the defaults first and then overwrites each field with the argument.
     */
    public GenSchScjJob(final int jobId, final String description, final int userId, final String executable, final int companyId, final char recurring) {
        this.m_jobId = -1;
        this.m_description = "";
        this.m_userId = -1;
        this.m_executable = "";
        this.m_companyId = -1;
        this.m_recurring = '\0';
        this.m_jobId = jobId;
        this.m_description = StringUtils.checkStringLength(StringUtils.checkString(description, ""), 1000);
        this.m_userId = userId;
        this.m_executable = StringUtils.checkStringLength(StringUtils.checkString(executable, ""), 100);
        this.m_companyId = companyId;
        this.m_recurring = recurring;
    }

    public int getJobId() {
        return this.m_jobId;
    }

    public void setJobId(final int jobId) {
        this.m_jobId = jobId;
    }

    public String getDescription() {
        return this.m_description;
    }

    public void setDescription(final String description) {
        // Only checkStringLength is applied here, without the checkString fallback the constructor
        // uses.
        this.m_description = StringUtils.checkStringLength(description, 1000);
    }

    public int getUserId() {
        return this.m_userId;
    }

    public void setUserId(final int userId) {
        this.m_userId = userId;
    }

    public String getExecutable() {
        return this.m_executable;
    }

    public void setExecutable(final String executable) {
        this.m_executable = StringUtils.checkStringLength(executable, 100);
    }

    public int getCompanyId() {
        return this.m_companyId;
    }

    public void setCompanyId(final int companyId) {
        this.m_companyId = companyId;
    }

    public char getRecurring() {
        return this.m_recurring;
    }

    public void setRecurring(final char recurring) {
        this.m_recurring = recurring;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenSchScjJob'\n");
        sb.append("    m_jobId = '").append(this.m_jobId).append("'\n");
        sb.append("    m_description = '").append(this.m_description).append("'\n");
        sb.append("    m_userId = '").append(this.m_userId).append("'\n");
        sb.append("    m_executable = '").append(this.m_executable).append("'\n");
        sb.append("    m_companyId = '").append(this.m_companyId).append("'\n");
        sb.append("    m_recurring = '").append(this.m_recurring).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    /**
     * Object.clone copies field by field; every field is a primitive or a String.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    static {
        EMPTY_ARRAY = new GenSchScjJob[0];
    }
}
