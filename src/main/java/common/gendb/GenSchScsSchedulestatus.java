/*
 * Holds one row of the tsch_scs_schedulestatus table as a mutable bean: four int columns and two
 * Date columns, read and written through plain getters and setters. GenSchScsSchedulestatusTable
 * builds instances from result sets and reads their values back when inserting or updating, so the
 * fields mirror that table's six columns.
 */
package common.gendb;

import java.util.Date;

public class GenSchScsSchedulestatus implements Cloneable
{
    public static final GenSchScsSchedulestatus[] EMPTY_ARRAY = new GenSchScsSchedulestatus[0];

    protected int m_scheduleId;
    protected int m_percentDone;
    protected int m_userId;
    protected int m_companyId;
    protected Date m_startTime;
    protected Date m_updateTime;

    /**
     * Sets every int field to -1 and both dates to null, the same values as the *_DEFAULT_VALUE
     * constants the table class substitutes for SQL NULL, so a fresh object and a row of all NULLs
     * look alike.
     */
    public GenSchScsSchedulestatus()
    {
        m_scheduleId = -1;
        m_percentDone = -1;
        m_userId = -1;
        m_companyId = -1;
        m_startTime = null;
        m_updateTime = null;
    }

    public GenSchScsSchedulestatus(int scheduleId, int percentDone, int userId, int companyId, Date startTime, Date updateTime)
    {
        m_scheduleId = scheduleId;
        m_percentDone = percentDone;
        m_userId = userId;
        m_companyId = companyId;
        m_startTime = startTime;
        m_updateTime = updateTime;
    }

    public int getScheduleId()
    {
        return m_scheduleId;
    }

    public void setScheduleId(int _value)
    {
        m_scheduleId = _value;
    }

    public int getPercentDone()
    {
        return m_percentDone;
    }

    public void setPercentDone(int _value)
    {
        m_percentDone = _value;
    }

    public int getUserId()
    {
        return m_userId;
    }

    public void setUserId(int _value)
    {
        m_userId = _value;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int _value)
    {
        m_companyId = _value;
    }

    public Date getStartTime()
    {
        return m_startTime;
    }

    public void setStartTime(Date _value)
    {
        m_startTime = _value;
    }

    public Date getUpdateTime()
    {
        return m_updateTime;
    }

    public void setUpdateTime(Date _value)
    {
        m_updateTime = _value;
    }

    public String toString()
    {
        return "<== object 'GenSchScsSchedulestatus'\n" +
            "    m_scheduleId = '" + m_scheduleId + "'\n" +
            "    m_percentDone = '" + m_percentDone + "'\n" +
            "    m_userId = '" + m_userId + "'\n" +
            "    m_companyId = '" + m_companyId + "'\n" +
            "    m_startTime = '" + m_startTime + "'\n" +
            "    m_updateTime = '" + m_updateTime + "'\n" +
            "==>\n";
    }

    /**
     * Object.clone makes a shallow copy: the ints are copied, but the clone shares the same Date
     * instances, so mutating a returned Date through one object changes the other.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

}
