/*
 * Holds one row that pairs a company, a role, an object id and an object type with a capability
 * id. It is a plain mutable value with getters, setters, a field-by-field toString and a shallow
 * clone. The int fields default to -1 and the type to the empty string until the full constructor
 * or a setter sets them.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecCmaCapRoleObjectMap implements Cloneable
{
    public static final GenSecCmaCapRoleObjectMap[] EMPTY_ARRAY = new GenSecCmaCapRoleObjectMap[0];

    /**
     * The -1 and empty-string starting values are what the no-argument constructor leaves in
     * place.
     */
    protected int    m_companyId  = -1;
    protected int    m_roleId     = -1;
    protected int    m_objectId   = -1;
    protected String m_objectType = "";
    protected int    m_capId      = -1;

    public GenSecCmaCapRoleObjectMap()
    {}

    public GenSecCmaCapRoleObjectMap(int companyId, int roleId, int objectId, String objectType, int capId)
    {
        this.m_companyId = companyId;
        this.m_roleId = roleId;
        this.m_objectId = objectId;
        // The type goes through StringUtils.checkString with an empty-string fallback, then
        // through checkStringLength with a limit of 100. That limit is smaller than the 900 used
        // by GenSecCduDefaultViewUser.
        this.m_objectType = StringUtils.checkStringLength(StringUtils.checkString(objectType,""), 100);
        this.m_capId = capId;
    }

    public int getCompanyId() { return m_companyId; }

    public void setCompanyId(int companyId) { this.m_companyId = companyId; }

    public int getRoleId() { return m_roleId; }

    public void setRoleId(int roleId) { this.m_roleId = roleId; }

    public int getObjectId() { return m_objectId; }

    public void setObjectId(int objectId) { this.m_objectId = objectId; }

    public String getObjectType() { return m_objectType; }

    /**
     * The setter applies only the length check with 100 and skips the checkString step used in the
     * constructor.
     */
    public void setObjectType(String objectType) { this.m_objectType = StringUtils.checkStringLength(objectType, 100); }

    public int getCapId() { return m_capId; }

    public void setCapId(int capId) { this.m_capId = capId; }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("<== object 'GenSecCmaCapRoleObjectMap'\n    m_companyId = '" + m_companyId + "'\n");
        sb.append("    m_roleId = '" + m_roleId + "'\n");
        sb.append("    m_objectId = '" + m_objectId + "'\n");
        sb.append("    m_objectType = '" + m_objectType + "'\n");
        sb.append("    m_capId = '" + m_capId + "'\n");
        sb.append("==>\n");

        return sb.toString();
    }

    /**
     * The copy shares the String reference, which is immutable, and copies the ints by value.
     */
    public Object clone() throws CloneNotSupportedException { return (Object)super.clone(); }
}
