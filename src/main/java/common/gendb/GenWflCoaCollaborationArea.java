/*
 * Value object with fifteen fields, each with a getter and setter, plus a full-argument
 * constructor, a field-by-field toString dump and a shallow clone. The no-argument constructor
 * leaves the field defaults: -1 for numbers, empty strings, a null date and char 0. The
 * constructor and the string setters cap name and containerType at 200 and desc, adminUsers and
 * adminRoles at 3000 through StringUtils.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenWflCoaCollaborationArea implements Cloneable
{
    /**
     * Shared zero-length array. Its length can never change, so one instance can be handed out
     * wherever an empty result or a toArray template is needed.
     */
    public static final GenWflCoaCollaborationArea[] EMPTY_ARRAY = new GenWflCoaCollaborationArea[0];
    protected int m_cmpId = -1;
    protected int m_id = -1;
    protected String m_name = "";
    protected String m_desc = "";
    protected String m_containerType = "";
    protected int m_wflId = -1;
    protected int m_srcContainerId = -1;
    protected int m_dstContainerId = -1;
    protected String m_adminUsers = "";
    protected String m_adminRoles = "";
    /**
     * The only field without an explicit default, so it stays null until set and toString then
     * prints null.
     */
    protected java.util.Date m_deadlineDate;
    /**
     * A long, unlike the int fields, but it uses the same -1 unset value.
     */
    protected long m_deadlineDuration = -1;
    /**
     * The char flags default to the NUL character (0), and toString writes that character as it
     * is.
     */
    protected char m_isLocked = 0;
    protected char m_deleteOnEmpty = 0;
    protected int m_objectGroupId = -1;

    /** Creates a new instance of GenWflCoaCollaborationArea */
    public GenWflCoaCollaborationArea()
    {
    }

    public GenWflCoaCollaborationArea(
    int cmpId,
    int id,
    String name,
    String desc,
    String containerType,
    int wflId,
    int srcContainerId,
    int dstContainerId,
    String adminUsers,
    String adminRoles,
    java.util.Date deadlineDate,
    long deadlineDuration,
    char isLocked,
    char deleteOnEmpty,
    int objectGroupId
    )
    {
        m_cmpId = cmpId;
        m_id = id;
        // The constructor first passes each string through checkString with an empty-string
        // fallback and then through checkStringLength. The setters below call only
        // checkStringLength, so a null given to a setter skips the checkString step.
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 200);
        m_desc = StringUtils.checkStringLength(StringUtils.checkString(desc, ""), 3000);
        m_containerType = StringUtils.checkStringLength(StringUtils.checkString(containerType, ""), 200);
        m_wflId = wflId;
        m_srcContainerId = srcContainerId;
        m_dstContainerId = dstContainerId;
        m_adminUsers = StringUtils.checkStringLength(StringUtils.checkString(adminUsers, ""), 3000);
        m_adminRoles = StringUtils.checkStringLength(StringUtils.checkString(adminRoles, ""), 3000);
        m_deadlineDate = deadlineDate;
        m_deadlineDuration = deadlineDuration;
        m_isLocked = isLocked;
        m_deleteOnEmpty = deleteOnEmpty;
        m_objectGroupId = objectGroupId;
    }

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

    public String getName()
    {
        return m_name;
    }


    public void setName(String name)
    {
        m_name = StringUtils.checkStringLength(name, 200);
    }

    public String getDesc()
    {
        return m_desc;
    }


    public void setDesc(String desc)
    {
        m_desc = StringUtils.checkStringLength(desc, 3000);
    }

    public String getContainerType()
    {
        return m_containerType;
    }


    public void setContainerType(String containerType)
    {
        m_containerType = StringUtils.checkStringLength(containerType, 200);
    }

    public int getWflId()
    {
        return m_wflId;
    }


    public void setWflId(int wflId)
    {
        m_wflId = wflId;
    }

    public int getSrcContainerId()
    {
        return m_srcContainerId;
    }


    public void setSrcContainerId(int srcContainerId)
    {
        m_srcContainerId = srcContainerId;
    }

    public int getDstContainerId()
    {
        return m_dstContainerId;
    }


    public void setDstContainerId(int dstContainerId)
    {
        m_dstContainerId = dstContainerId;
    }

    public String getAdminUsers()
    {
        return m_adminUsers;
    }


    public void setAdminUsers(String adminUsers)
    {
        m_adminUsers = StringUtils.checkStringLength(adminUsers, 3000);
    }

    public String getAdminRoles()
    {
        return m_adminRoles;
    }


    public void setAdminRoles(String adminRoles)
    {
        m_adminRoles = StringUtils.checkStringLength(adminRoles, 3000);
    }

    public java.util.Date getDeadlineDate()
    {
        return m_deadlineDate;
    }


    /**
     * Stores the caller's Date reference directly. Date is mutable, so later changes to that
     * object show through getDeadlineDate.
     */
    public void setDeadlineDate(java.util.Date deadlineDate)
    {
        m_deadlineDate = deadlineDate;
    }

    public long getDeadlineDuration()
    {
        return m_deadlineDuration;
    }


    public void setDeadlineDuration(long deadlineDuration)
    {
        m_deadlineDuration = deadlineDuration;
    }

    public char getIsLocked()
    {
        return m_isLocked;
    }


    public void setIsLocked(char isLocked)
    {
        m_isLocked = isLocked;
    }

    public char getDeleteOnEmpty()
    {
        return m_deleteOnEmpty;
    }


    public void setDeleteOnEmpty(char deleteOnEmpty)
    {
        m_deleteOnEmpty = deleteOnEmpty;
    }

    public int getObjectGroupId()
    {
        return m_objectGroupId;
    }


    public void setObjectGroupId(int objectGroupId)
    {
        m_objectGroupId = objectGroupId;
    }

    public String toString()
    {
        // Writes one line per field in declaration order, each value in single quotes, between an
        // opening '<== object' line and a closing '==>' line.
        StringBuffer ret = new StringBuffer();
        ret.append("<== object 'GenWflCoaCollaborationArea'\n");
        ret.append("    m_cmpId = '").append(m_cmpId).append("'\n");
        ret.append("    m_id = '").append(m_id).append("'\n");
        ret.append("    m_name = '").append(m_name).append("'\n");
        ret.append("    m_desc = '").append(m_desc).append("'\n");
        ret.append("    m_containerType = '").append(m_containerType).append("'\n");
        ret.append("    m_wflId = '").append(m_wflId).append("'\n");
        ret.append("    m_srcContainerId = '").append(m_srcContainerId).append("'\n");
        ret.append("    m_dstContainerId = '").append(m_dstContainerId).append("'\n");
        ret.append("    m_adminUsers = '").append(m_adminUsers).append("'\n");
        ret.append("    m_adminRoles = '").append(m_adminRoles).append("'\n");
        ret.append("    m_deadlineDate = '").append(m_deadlineDate).append("'\n");
        ret.append("    m_deadlineDuration = '").append(m_deadlineDuration).append("'\n");
        ret.append("    m_isLocked = '").append(m_isLocked).append("'\n");
        ret.append("    m_deleteOnEmpty = '").append(m_deleteOnEmpty).append("'\n");
        ret.append("    m_objectGroupId = '").append(m_objectGroupId).append("'\n");
        ret.append("==>\n");
        return ret.toString();
    }

    /**
     * Works only because the class implements Cloneable; otherwise Object.clone would throw
     * CloneNotSupportedException. The copy is field for field, so both objects share the same Date
     * instance, while strings are immutable and primitives are copied by value.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
