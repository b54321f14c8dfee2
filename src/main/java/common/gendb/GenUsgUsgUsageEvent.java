/*
 * Plain value holder for one usage event (company id, event name, timestamp, user id and
 * description), with accessors, a field dump for logs and a shallow clone.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenUsgUsgUsageEvent implements Cloneable
{
    /**
     * Shared zero-length array that can serve as a typed toArray template.
     */
    public static final GenUsgUsgUsageEvent[] EMPTY_ARRAY = new GenUsgUsgUsageEvent[0];

    /**
     * Unset ids are -1 and unset strings empty; the timestamp has no default and stays null until
     * set.
     */
    protected int m_companyId = -1;
    protected String m_eventName = "";
    protected Date m_timestamp = null;
    protected int m_userId = -1;
    protected String m_description = "";

    public GenUsgUsgUsageEvent()
    {
    }

    /**
     * Both strings go through checkString with an empty default, then checkStringLength with 100
     * for the name and 2000 for the description; the two setters apply only the length check.
     */
    public GenUsgUsgUsageEvent(int companyId, String eventName, Date timestamp, int userId, String description)
    {
        m_companyId = companyId;

        m_eventName = StringUtils.checkString(eventName, "");
        m_eventName = StringUtils.checkStringLength(m_eventName, 100);

        m_timestamp = timestamp;
        m_userId = userId;

        m_description = StringUtils.checkString(description, "");
        m_description = StringUtils.checkStringLength(m_description, 2000);
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }

    public String getEventName()
    {
        return m_eventName;
    }

    public void setEventName(String eventName)
    {
        m_eventName = StringUtils.checkStringLength(eventName, 100);
    }

    public Date getTimestamp()
    {
        return m_timestamp;
    }

    public void setTimestamp(Date timestamp)
    {
        m_timestamp = timestamp;
    }

    public int getUserId()
    {
        return m_userId;
    }

    public void setUserId(int userId)
    {
        m_userId = userId;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        m_description = StringUtils.checkStringLength(description, 2000);
    }

    /**
     * Builds a multi-line dump with one quoted field per line, between markers naming the class.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("<== object 'GenUsgUsgUsageEvent'\n");
        buf.append("    m_companyId = '").append(m_companyId).append("'\n");
        buf.append("    m_eventName = '").append(m_eventName).append("'\n");
        buf.append("    m_timestamp = '").append(m_timestamp).append("'\n");
        buf.append("    m_userId = '").append(m_userId).append("'\n");
        buf.append("    m_description = '").append(m_description).append("'\n");
        buf.append("==>\n");
        return buf.toString();
    }

    /**
     * Shallow copy through Object.clone: the clone and the original share one Date object, so
     * changing that Date in place affects both.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
