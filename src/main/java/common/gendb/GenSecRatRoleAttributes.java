/*
 * Holds one role-attribute row: company and role ids, an attribute name and value, and a row
 * order, with getters, setters, a debug dump and a shallow copy. Ids and row order start at -1 and
 * strings at empty until set.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecRatRoleAttributes implements  Cloneable {

    /** constants */
    public static final GenSecRatRoleAttributes[] EMPTY_ARRAY= new GenSecRatRoleAttributes[0];

    protected int m_companyId = -1;

    protected int m_roleId = -1;

    protected String m_name = "";

    protected String m_attrValue = "";

    protected int m_rowOrder = -1;

/**
* default constructor 
*/
    public GenSecRatRoleAttributes()
    { }

/**
* constructor that takes all values except the row order
*/
    public GenSecRatRoleAttributes( int companyId, int roleId, String name,
        String attrValue) {
        m_companyId = companyId;
        m_roleId = roleId;
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
        // Only the name is bounded, to 100 characters through checkStringLength. The attribute
        // value gets the checkString fallback but no length check. m_rowOrder is not set here, so
        // it stays -1 until setRowOrder is called.
        m_attrValue = StringUtils.checkString(attrValue, "");
    }

    public int getCompanyId() {
        return m_companyId;
    }

    public void setCompanyId(int value) {
        m_companyId = value;
    }

    public int getRoleId() {
        return m_roleId;
    }

    public void setRoleId(int value) {
        m_roleId = value;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String value) {
        m_name = StringUtils.checkStringLength(value, 100);
    }

    public String getAttrValue() {
        return m_attrValue;
    }

    public void setAttrValue(String value) {
        // The value is stored as given, with neither the fallback nor a length check.
        m_attrValue = value;
    }

    public int getRowOrder() {
        return m_rowOrder;
    }

    public void setRowOrder(int value) {
        m_rowOrder = value;
    }

    /**
     * Create a String representation of this class for debug and logging.
     */
    public String toString() {
        StringBuffer sbuf = new StringBuffer();

        sbuf.append("<== object 'GenSecRatRoleAttributes'\n");
        sbuf.append("    m_companyId = '").append(m_companyId).append("'\n");
        sbuf.append("    m_roleId = '").append(m_roleId).append("'\n");
        sbuf.append("    m_name = '").append(m_name).append("'\n");
        sbuf.append("    m_attrValue = '").append(m_attrValue).append("'\n");
        sbuf.append("    m_rowOrder = '").append(m_rowOrder).append("'\n");
        sbuf.append("==>\n");

        return sbuf.toString();
    }

    /**
     * Object.clone gives a field-by-field copy; Cloneable is implemented, so the declared
     * exception does not arise here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
