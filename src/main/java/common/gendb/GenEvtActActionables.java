/*
 * Holds one actionable record as plain fields: four ints, eight strings and a Date. Each field
 * defaults to -1, "" or null. The full constructor passes every string through
 * StringUtils.checkString with "" as the second argument, then through checkStringLength with a
 * per-field limit. The string setters apply only the length check. toString prints every field in
 * declaration order, and clone copies the fields.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenEvtActActionables implements Cloneable
{
    /**
     * A shared zero-length array; a zero-length array has no elements to change, so one instance
     * can be reused wherever an empty result is needed.
     */
    public static final GenEvtActActionables[] EMPTY_ARRAY = new GenEvtActActionables[0];

    /**
     * These defaults apply only with the no-argument constructor; the full constructor overwrites
     * every field.
     */
    protected int m_id                               = -1;
    protected int m_cmpId                            = -1;
    protected String m_type                          = "";
    protected int m_descSubId                        = -1;
    protected String m_recipientType                 = "";
    protected int m_userRoleId                       = -1;
    protected String m_level                         = "";
    protected String m_eventGroupName                = "";
    protected String m_eventName                     = "";
    protected String m_paramValues                   = "";
    protected Date m_timeStamp                       = null;
    protected String m_text                          = "";
    protected String m_status                        = "";

    public GenEvtActActionables() {}
    
    /**
     * Arguments come in the same order as the fields are declared. The ints and the Date are
     * stored as given, and each string is normalized before its length is checked.
     */
    public GenEvtActActionables(
            int id,
            int cmpId,
            String type,
            int descSubId,
            String recipientType,
            int userRoleId,
            String level,
            String eventGroupName,
            String eventName,
            String paramValues,
            Date timeStamp,
            String text,
            String status)
    {
        m_id                =  id;
        m_cmpId             =  cmpId;
        // Type, recipient type, level and status share a limit of 100.
        m_type              =  StringUtils.checkStringLength(
                                  StringUtils.checkString(type, ""),
                                      100);
        m_descSubId         =  descSubId;
        m_recipientType     =  StringUtils.checkStringLength(
                                  StringUtils.checkString(recipientType, ""),
                                      100);
        m_userRoleId        =  userRoleId;
        m_level             =  StringUtils.checkStringLength(
                                  StringUtils.checkString(level, ""),
                                      100);
        // Event group name has the tightest limit, 25, compared with 200 for event name and
        // parameter values.
        m_eventGroupName    =  StringUtils.checkStringLength(
                                  StringUtils.checkString(eventGroupName, ""),
                                      25);
        m_eventName         =  StringUtils.checkStringLength(
                                  StringUtils.checkString(eventName, ""),
                                      200);
        m_paramValues       =  StringUtils.checkStringLength(
                                  StringUtils.checkString(paramValues, ""),
                                      200);
        m_timeStamp         =  timeStamp;
        // Text has the largest limit, 4000.
        m_text              =  StringUtils.checkStringLength(
                                  StringUtils.checkString(text, ""),
                                      4000);
        m_status            =  StringUtils.checkStringLength(
                                  StringUtils.checkString(status, ""),
                                      100);
    }

    public int getId()
    {
        return m_id;
    }

    public void setId(int id)
    {
        m_id = id;
    }

    public int getCmpId()
    {
        return m_cmpId;
    }

    public void setCmpId(int cmpId)
    {
        m_cmpId = cmpId;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        // Unlike the constructor, the setters skip checkString, so a value goes to
        // checkStringLength without first being checked against the "" argument.
        m_type = StringUtils.checkStringLength(type, 100);
    }

    public int getDescSubId()
    {
        return m_descSubId;
    }

    public void setDescSubId(int descSubId)
    {
        m_descSubId = descSubId;
    }

    public String getRecipientType()
    {
        return m_recipientType;
    }

    public void setRecipientType(String recipientType)
    {
        m_recipientType = StringUtils.checkStringLength(recipientType, 100);
    }

    public int getUserRoleId()
    {
        return m_userRoleId;
    }

    public void setUserRoleId(int userRoleId)
    {
        m_userRoleId = userRoleId;
    }

    public String getLevel()
    {
        return m_level;
    }

    public void setLevel(String level)
    {
        m_level = StringUtils.checkStringLength(level, 100);
    }

    public String getEventGroupName()
    {
        return m_eventGroupName;
    }

    public void setEventGroupName(String eventGroupName)
    {
        m_eventGroupName = StringUtils.checkStringLength(eventGroupName, 25);
    }

    public String getEventName()
    {
        return m_eventName;
    }

    public void setEventName(String eventName)
    {
        m_eventName = StringUtils.checkStringLength(eventName, 200);
    }

    public String getParamValues()
    {
        return m_paramValues;
    }

    public void setParamValues(String paramValues)
    {
        m_paramValues = StringUtils.checkStringLength(paramValues, 200);
    }

    public Date getTimeStamp()
    {
        return m_timeStamp;
    }

    public void setTimeStamp(Date timeStamp)
    {
        // Stores the caller's Date reference, so later changes to that Date object are visible
        // through getTimeStamp.
        m_timeStamp = timeStamp;
    }

    public String getText()
    {
        return m_text;
    }

    public void setText(String text)
    {
        m_text = StringUtils.checkStringLength(text, 4000);
    }

    public String getStatus()
    {
        return m_status;
    }

    public void setStatus(String status)
    {
        m_status = StringUtils.checkStringLength(status, 100);
    }

    /**
     * Every value is wrapped in single quotes, so an empty string shows as '' and a null time
     * stamp as 'null'.
     */
    public String toString()
    {
        StringBuffer retVal = new StringBuffer();

        retVal
           .append("<== object 'GenEvtActActionables'\n")
           .append("    m_id = '"               ).append(m_id              ).append("'\n")
           .append("    m_cmpId = '"            ).append(m_cmpId           ).append("'\n")
           .append("    m_type = '"             ).append(m_type            ).append("'\n")
           .append("    m_descSubId = '"        ).append(m_descSubId       ).append("'\n")
           .append("    m_recipientType = '"    ).append(m_recipientType   ).append("'\n")
           .append("    m_userRoleId = '"       ).append(m_userRoleId      ).append("'\n")
           .append("    m_level = '"            ).append(m_level           ).append("'\n")
           .append("    m_eventGroupName = '"   ).append(m_eventGroupName  ).append("'\n")
           .append("    m_eventName = '"        ).append(m_eventName       ).append("'\n")
           .append("    m_paramValues = '"      ).append(m_paramValues     ).append("'\n")
           .append("    m_timeStamp = '"        ).append(m_timeStamp       ).append("'\n")
           .append("    m_text = '"             ).append(m_text            ).append("'\n")
           .append("    m_status = '"           ).append(m_status          ).append("'\n")
           .append("==>\n");

        return retVal.toString();
    }

    /**
     * Shallow copy; the time stamp Date is shared with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        GenEvtActActionables obj = null;
        // Object.clone succeeds because the class implements Cloneable; without that interface it
        // throws CloneNotSupportedException.
        obj = (GenEvtActActionables) super.clone();
        return obj;
    }
}
