/*
 * Holds one row of the default-view assignment: a company, a user, an object id, an object type
 * and a view id. Every int field starts at -1 and the type starts as the empty string. These are
 * the same values GenSecCduDefaultViewUserTable.processRecord puts in for NULL columns, so a fresh
 * object and a row read back with NULLs look the same. The table class builds these records from
 * result sets and reads them through the getters when it binds insert and update parameters.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecCduDefaultViewUser implements Cloneable
{
    /**
     * A shared zero-length array. The table class passes it to ArrayList.toArray so that query
     * results come back typed as GenSecCduDefaultViewUser[] and can be cast to that type.
     */
    public static final GenSecCduDefaultViewUser[] EMPTY_ARRAY = new GenSecCduDefaultViewUser[0];

    protected int    m_companyId  = -1;
    protected int    m_userId     = -1;
    protected int    m_objectId   = -1;
    protected String m_objectType = "";
    protected int    m_viewId     = -1;

    public GenSecCduDefaultViewUser()
    {}

    public GenSecCduDefaultViewUser(int companyId, int userId, int objectId, String objectType, int viewId)
    {
        this.m_companyId = companyId;
        this.m_userId = userId;
        this.m_objectId = objectId;
        // The type goes through StringUtils.checkString with an empty-string fallback, then
        // through checkStringLength with 900, the width of cdu_object_type in the table's create
        // statement.
        this.m_objectType = StringUtils.checkStringLength(StringUtils.checkString(objectType,""), 900);
        this.m_viewId = viewId;
    }

    public int getCompanyId() { return m_companyId; }

    public void setCompanyId(int companyId) { this.m_companyId = companyId; }

    public int getUserId() { return m_userId; }

    public void setUserId(int userId) { this.m_userId = userId; }

    public int getObjectId() { return m_objectId; }

    public void setObjectId(int objectId) { this.m_objectId = objectId; }

    public String getObjectType() { return m_objectType; }

    /**
     * Unlike the constructor, this applies only the length check with 900 and not the checkString
     * step.
     */
    public void setObjectType(String objectType) { this.m_objectType = StringUtils.checkStringLength(objectType, 900); }

    public int getViewId() { return m_viewId; }

    public void setViewId(int viewId) { this.m_viewId = viewId; }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("<== object 'GenSecCduDefaultViewUser'\n    m_companyId = '" + m_companyId + "'\n");
        sb.append("    m_userId = '" + m_userId + "'\n");
        sb.append("    m_objectId = '" + m_objectId + "'\n");
        sb.append("    m_objectType = '" + m_objectType + "'\n");
        sb.append("    m_viewId = '" + m_viewId + "'\n");
        sb.append("==>\n");

        return sb.toString();
    }

    /**
     * Object.clone gives a field-by-field copy, and the one reference field is an immutable
     * String.
     */
    public Object clone() throws CloneNotSupportedException { return (Object)super.clone(); }
}
