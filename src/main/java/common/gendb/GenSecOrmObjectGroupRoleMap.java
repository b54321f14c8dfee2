/*
 * Holds one row of the object-group/role map table in memory: five fields that start at -1 or an
 * empty string until set, plus accessors, a debug dump and a shallow copy.
 * GenSecOrmObjectGroupRoleMapTable builds these objects from query results through the all-values
 * constructor. It reads them back through the getters when inserting and updating.
 */
package common.gendb;

import common.util.StringUtils;

/**
 ***************************************************************************
 * GenSecOrmObjectGroupRoleMap is generated from Table: tSEC_ORM_OBJECT_GROUP_ROLE_MAP
 *
***************************************************************************
*/

public class GenSecOrmObjectGroupRoleMap implements  Cloneable {

    /** constants */
    public static final GenSecOrmObjectGroupRoleMap[] EMPTY_ARRAY= new GenSecOrmObjectGroupRoleMap[0];

    /* orm_company_id */
    protected int m_companyId = -1;

    /* orm_object_group_id */
    protected int m_objectGroupId = -1;

    /* orm_role_id */
    protected int m_roleId = -1;

    /* orm_access */
    protected String m_access = "";

    /* orm_access_order */
    protected int m_accessOrder = -1;

/**
* default constructor 
*/
    public GenSecOrmObjectGroupRoleMap()
    { }

/**
* constructor that takes all values 
*/
    public GenSecOrmObjectGroupRoleMap( int companyId, int objectGroupId, int roleId, 
        String access, int accessOrder) {
        m_companyId = companyId;
        m_objectGroupId = objectGroupId;
        m_roleId = roleId;
        // The access value first goes through StringUtils.checkString with an empty-string
        // fallback. It then goes through checkStringLength with 4000, the width of the
        // varchar2(4000) column it is stored in.
        m_access = StringUtils.checkStringLength(StringUtils.checkString(access, ""), 4000);
        m_accessOrder = accessOrder;
    }

    public int getCompanyId() {
        return m_companyId;
    }

    public void setCompanyId(int value) {
        m_companyId = value;
    }

    public int getObjectGroupId() {
        return m_objectGroupId;
    }

    public void setObjectGroupId(int value) {
        m_objectGroupId = value;
    }

    public int getRoleId() {
        return m_roleId;
    }

    public void setRoleId(int value) {
        m_roleId = value;
    }

    public String getAccess() {
        return m_access;
    }

    public void setAccess(String value) {
        // Unlike the constructor, this setter applies only the 4000 length check and not the
        // checkString fallback.
        m_access = StringUtils.checkStringLength(value, 4000);
    }

    public int getAccessOrder() {
        return m_accessOrder;
    }

    public void setAccessOrder(int value) {
        m_accessOrder = value;
    }

    /**
     * Create a String representation of this class for debug and logging.
     */
    public String toString() {
        StringBuffer sbuf = new StringBuffer();

        sbuf.append("<== object 'GenSecOrmObjectGroupRoleMap'\n");
        sbuf.append("    m_companyId = '").append(m_companyId).append("'\n");
        sbuf.append("    m_objectGroupId = '").append(m_objectGroupId).append("'\n");
        sbuf.append("    m_roleId = '").append(m_roleId).append("'\n");
        sbuf.append("    m_access = '").append(m_access).append("'\n");
        sbuf.append("    m_accessOrder = '").append(m_accessOrder).append("'\n");
        sbuf.append("==>\n");

        return sbuf.toString();
    }

    /**
     * Object.clone copies each field as it stands, so the copy shares the same access String.
     * Because the class implements Cloneable, the declared exception does not arise here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
