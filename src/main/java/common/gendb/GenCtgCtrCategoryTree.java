/*
 * Holds one category tree record made of a company id, an id, a name, a type and an object group
 * id, with -1 and empty-string defaults when built with the no-argument constructor. The full
 * constructor runs name and type through StringUtils.checkString with an empty default and then
 * through checkStringLength with a limit of 100. toString lists every field, and clone makes a
 * field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgCtrCategoryTree implements Cloneable {

    public static final GenCtgCtrCategoryTree[] EMPTY_ARRAY = new GenCtgCtrCategoryTree[0];

    protected int    m_companyId = -1;
    protected int    m_id = -1;
    protected String m_name = "";
    protected String m_type = "";
    protected int    m_objectGroupId = -1;


    public GenCtgCtrCategoryTree() {
    }
    public GenCtgCtrCategoryTree(int companyId,
                                 int id,
                                 String name,
                                 String type,
                                 int objectGroupId ) {
        m_companyId = companyId;
        m_id = id;
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
        m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 100);
        m_objectGroupId = objectGroupId;
    }

    public int getCompanyId() {
        return m_companyId;
    }
    public void setCompanyId(int val) {
        m_companyId = val;
    }
    public int getId() {
        return m_id;
    }
    public void setId(int val) {
        m_id = val;
    }
    public String getName() {
        return m_name;
    }
    /**
     * Applies only the length check with limit 100, not the checkString step that the constructor
     * also uses.
     */
    public void setName(String val) {
        m_name = StringUtils.checkStringLength(val, 100);
    }
    public String getType() {
        return m_type;
    }
    public void setType(String val) {
        m_type = StringUtils.checkStringLength(val, 100);
    }
    public int getObjectGroupId() {
        return m_objectGroupId;
    }
    public void setObjectGroupId(int val) {
        m_objectGroupId = val;
    }

    public String toString() {
        return (new StringBuffer())
        .append("<==" + " object 'GenCtgCtrCategoryTree'\n")
        .append("    m_companyId = '")
        .append(m_companyId)
        .append("'\n")
        .append("    m_id = '")
        .append(m_id)
        .append("'\n")
        .append("    m_name = '")
        .append(m_name)
        .append("'\n")
        .append("    m_type = '")
        .append(m_type)
        .append("'\n")
        .append("    m_objectGroupId = '")
        .append(m_objectGroupId)
        .append("'\n")
        .append("==>\n")
        .toString();
    }

    /**
     * Object.clone copies the ints and the String references; Strings are immutable, so the copy
     * shares no mutable state with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
