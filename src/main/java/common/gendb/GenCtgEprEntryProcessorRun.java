/*
 * Holds one run record: its ids, a type, an entry count, start and completion times, a digest, a
 * status char and a container reference. The full constructor passes every String through
 * StringUtils with an empty-string fallback and a length limit of 128 or 3000. The setters apply
 * only the length limit, and toString prints all fields for logging. clone gives a shallow copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgEprEntryProcessorRun implements Cloneable
{

	/**
	 * A shared zero-length array, usable as the target type of a toArray call.
	 */
	public static final GenCtgEprEntryProcessorRun[] EMPTY_ARRAY = new GenCtgEprEntryProcessorRun[0];
    /**
     * Ints default to -1, Strings to the empty string, status to the NUL char and both dates to
     * null until set.
     */
    protected int m_runId = -1;
    protected int m_companyId = -1;
    protected int m_userId = -1;
    protected String m_type = "";
    protected int m_entryCnt = -1;
    protected java.util.Date m_startTime;
    protected java.util.Date m_completionTime;
    protected String m_digest = "";
    protected char m_status = '\0';
    protected String m_containerType = "";
    protected int m_containerId = -1;

    public GenCtgEprEntryProcessorRun()
    {
    }

    /**
     * type and containerType are limited to 128 and digest to 3000 through checkStringLength,
     * after checkString supplies the empty-string fallback.
     */
    public GenCtgEprEntryProcessorRun(int runId, int companyId, int userId, String type, int entryCnt, java.util.Date startTime, java.util.Date completionTime, String digest, char status, String containerType, int containerId)
    {
        m_runId = runId;
        m_companyId = companyId;
        m_userId = userId;
        m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 128);
        m_entryCnt = entryCnt;
        // Dates are stored as the given reference, and the getters return that same object, so
        // changes through either reference show up here.
        m_startTime = startTime;
        m_completionTime = completionTime;
        m_digest = StringUtils.checkStringLength(StringUtils.checkString(digest, ""), 3000);
        m_status = status;
        m_containerType = StringUtils.checkStringLength(StringUtils.checkString(containerType, ""), 128);
        m_containerId = containerId;
    }

    public int getRunId()
    {
        return m_runId;
    }

    public void setRunId(int runId)
    {
        m_runId = runId;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }

    public int getUserId()
    {
        return m_userId;
    }

    public void setUserId(int userId)
    {
        m_userId = userId;
    }

    public String getType()
    {
        return m_type;
    }

    /**
     * Unlike the constructor, the setters skip checkString, so the empty-string fallback is not
     * applied.
     */
    public void setType(String newType)
    {
        m_type = StringUtils.checkStringLength(newType, 128);
    }

    public int getEntryCnt()
    {
        return m_entryCnt;
    }

    public void setEntryCnt(int entryCnt)
    {
        m_entryCnt = entryCnt;
    }

    public java.util.Date getStartTime()
    {
        return m_startTime;
    }

    public void setStartTime(java.util.Date startTime)
    {
        m_startTime = startTime;
    }

    public java.util.Date getCompletionTime()
    {
        return m_completionTime;
    }

    public void setCompletionTime(java.util.Date completionTime)
    {
        m_completionTime = completionTime;
    }

    public String getDigest()
    {
        return m_digest;
    }

    public void setDigest(String newDigest)
    {
        m_digest = StringUtils.checkStringLength(newDigest, 3000);
    }

    public char getStatus()
    {
        return m_status;
    }

    public void setStatus(char status)
    {
        m_status = status;
    }

    public String getContainerType()
    {
        return m_containerType;
    }

    public void setContainerType(String newContainerType)
    {
        m_containerType = StringUtils.checkStringLength(newContainerType, 128);
    }

    public int getContainerId()
    {
        return m_containerId;
    }

    public void setContainerId(int containerId)
    {
        m_containerId = containerId;
    }

    public String toString()
    {
        String eol = "\n";

        // Each field is printed on its own line as name = 'value'; null dates print as null, and
        // the default status prints as the NUL char.
        return (new StringBuffer())
            .append("<== object 'GenCtgEprEntryProcessorRun'")
            .append(eol)
            .append("    m_runId = '")
            .append(m_runId)
            .append("'")
            .append(eol)
            .append("    m_companyId = '")
            .append(m_companyId)
            .append("'")
            .append(eol)
            .append("    m_userId = '")
            .append(m_userId)
            .append("'")
            .append(eol)
            .append("    m_type = '")
            .append(m_type)
            .append("'")
            .append(eol)
            .append("    m_entryCnt = '")
            .append(m_entryCnt)
            .append("'")
            .append(eol)
            .append("    m_startTime = '")
            .append(m_startTime)
            .append("'")
            .append(eol)
            .append("    m_completionTime = '")
            .append(m_completionTime)
            .append("'")
            .append(eol)
            .append("    m_digest = '")
            .append(m_digest)
            .append("'")
            .append(eol)
            .append("    m_status = '")
            .append(m_status)
            .append("'")
            .append(eol)
            .append("    m_containerType = '")
            .append(m_containerType)
            .append("'")
            .append(eol)
            .append("    m_containerId = '")
            .append(m_containerId)
            .append("'")
            .append(eol)
            .append("==>")
            .append(eol)
        .toString();
    }

    /**
     * Object.clone is allowed because the class implements Cloneable; the copy shares the same
     * Date objects with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
