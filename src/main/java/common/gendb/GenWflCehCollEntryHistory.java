/*
 * Holds one entry-history row as a mutable bean: cmpId, id, a date, entry key, CA name, workflow
 * name, user name, step path, event and free-form data. The full constructor replaces null strings
 * with "" and passes each bounded string through StringUtils.checkStringLength with the width
 * noted beside its field. The setters apply only the length check. toString gives a multi-line
 * dump of every field, and clone returns a field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenWflCehCollEntryHistory implements Cloneable
{
    /**
     * Shared zero-length array that can serve as the type argument to toArray, so results come
     * back as GenWflCehCollEntryHistory[] rather than Object[].
     */
    public static final GenWflCehCollEntryHistory[] EMPTY_ARRAY = new GenWflCehCollEntryHistory[0];

    //  class members
    protected int m_cmpId = -1;                   // int
    /**
     * m_cmpId and m_id both start at -1, so an object made with the default constructor reads -1
     * for them until they are set, while m_date starts null.
     */
    protected int m_id = -1;                      // int
    protected Date m_date;                        // java.util.Date
    protected String m_entryKey = "";             //  varchar2(300)    
    protected String m_caName = "";               //  varchar2(100)    
    protected String m_wflName = "";              //  varchar2(100)    
    protected String m_userName = "";             //  varchar2(20)    
    protected String m_stepPath = "";             //  varchar2(3000)    
    protected String m_event = "";                //  varchar2(100)    
    /**
     * Unlike the other strings, m_data has no width limit in the constructor or in setData.
     */
    protected String m_data = "";

    // default constructor
    public GenWflCehCollEntryHistory() 
    {
        // empty
    }

    /**
     * checkString runs before the length check, so checkStringLength receives the "" default in
     * place of a null argument. The limits are 300, 100, 100, 20, 3000 and 100, following the
     * field widths above.
     */
    public GenWflCehCollEntryHistory(int cmpId,
            int id,
            Date date,
            String entryKey,
            String caName,
            String wflName,
            String userName,
            String stepPath,
            String event,
            String data)
    {
        m_cmpId = cmpId;
        m_id = id;
        m_date = date;
        m_entryKey = StringUtils.checkStringLength(StringUtils.checkString(entryKey, ""), 300);
        m_caName = StringUtils.checkStringLength(StringUtils.checkString(caName, ""), 100);
        m_wflName = StringUtils.checkStringLength(StringUtils.checkString(wflName, ""), 100);
        m_userName = StringUtils.checkStringLength(StringUtils.checkString(userName, ""), 20);
        m_stepPath = StringUtils.checkStringLength(StringUtils.checkString(stepPath, ""), 3000);
        m_event = StringUtils.checkStringLength(StringUtils.checkString(event, ""), 100);
        m_data = StringUtils.checkString(data, "");
    }

    // accessors/mutators

    public int getCmpId()
    {
        return m_cmpId;
    }

    public void setCmpId(int cmpId)
    {
        m_cmpId = cmpId;
    }

    public int getId()
    {
        return m_id;
    }

    public void setId(int id)
    {
        m_id = id;
    }

    public Date getDate()
    {
        return m_date;
    }

    public void setDate(Date date)
    {
        m_date = date;
    }

    public String getEntryKey()
    {
        return m_entryKey;
    }

    public void setEntryKey(String entryKey)
    {
        // Unlike the constructor, the setters skip checkString, so a null argument goes straight
        // to checkStringLength.
        m_entryKey = StringUtils.checkStringLength(entryKey, 300);
    }

    public String getCaName()
    {
        return m_caName;
    }

    public void setCaName(String caName)
    {
        m_caName = StringUtils.checkStringLength(caName, 100);
    }

    public String getWflName()
    {
        return m_wflName;
    }

    public void setWflName(String wflName)
    {
        m_wflName = StringUtils.checkStringLength(wflName, 100);
    }

    public String getUserName()
    {
        return m_userName;
    }

    public void setUserName(String userName)
    {
        m_userName = StringUtils.checkStringLength(userName, 20);
    }

    public String getStepPath()
    {
        return m_stepPath;
    }

    public void setStepPath(String stepPath)
    {
        m_stepPath = StringUtils.checkStringLength(stepPath, 3000);
    }

    public String getEvent()
    {
        return m_event;
    }

    public void setEvent(String event)
    {
        m_event = StringUtils.checkStringLength(event, 100);
    }

    public String getData()
    {
        return m_data;
    }

    public void setData(String data)
    {
        m_data = data;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenWflCehCollEntryHistory'\n");
        sb.append("    m_cmpId = '").append(m_cmpId).append("'\n");
        sb.append("    m_id = '").append(m_id).append("'\n");
        sb.append("    m_date = '").append(m_date).append("'\n");
        sb.append("    m_entryKey = '").append(m_entryKey).append("'\n");
        sb.append("    m_caName = '").append(m_caName).append("'\n");
        sb.append("    m_wflName = '").append(m_wflName).append("'\n");
        sb.append("    m_userName = '").append(m_userName).append("'\n");
        sb.append("    m_stepPath = '").append(m_stepPath).append("'\n");
        sb.append("    m_event = '").append(m_event).append("'\n");
        sb.append("    m_data = '").append(m_data).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares the same Date instance, and
     * mutating that Date through one object's getDate changes it for the other.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
