/*
 * Holds one object-type record: id, name, description and a default group name. The strings pass
 * through StringUtils length checks with limits of 60, 200 and 1.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecObtObjectType
    implements Cloneable {
    public static final GenSecObtObjectType[] EMPTY_ARRAY =
        new GenSecObtObjectType[0];

    protected int m_id;
    protected String m_name;
    protected String m_desc;
    protected String m_defaultObg;

    public GenSecObtObjectType() {
        // -1 marks an id not yet assigned, and the strings start empty rather than null.
        m_id = -1;
        m_name = "";
        m_desc = "";
        m_defaultObg = "";
    }

    /**
     * Each string first goes through checkString with an empty-string fallback, then through
     * checkStringLength with its limit.
     */
    public GenSecObtObjectType(int obt_id, String name, String desc,
                               String defaultObgName) {

        m_id = obt_id;
        m_name =
            StringUtils.checkStringLength(StringUtils.checkString(name, ""),
                                          60);
        m_desc =
            StringUtils.checkStringLength(StringUtils.checkString(desc, ""),
                                          200);
        m_defaultObg =
            StringUtils.checkStringLength(
                    StringUtils.checkString(defaultObgName, ""), 1);
    }

    public int getId() {
        return m_id;
    }

    public void setId(int obt_id) {
        m_id = obt_id;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        // Unlike the constructor, the setters skip checkString, so a null goes straight to
        // checkStringLength.
        m_name = StringUtils.checkStringLength(name, 60);
    }

    public String getDesc() {
        return m_desc;
    }

    public void setDesc(String desc) {
        m_desc = StringUtils.checkStringLength(desc, 200);
    }

    public String getDefaultObg() {
        return m_defaultObg;
    }

    public void setDefaultObg(String defaultObgName) {
        m_defaultObg = StringUtils.checkStringLength(defaultObgName, 1);
    }

    public String toString() {
        return
            "<== object 'GenSecObtObjectType'\n" +
            "    m_id = '" + m_id + "'\n" +
            "    m_name = '" + m_name + "'\n" +
            "    m_desc = '" + m_desc + "'\n" +
            "    m_defaultObg = '" + m_defaultObg + "'\n" +
            "==>\n";
    }

    /**
     * Object.clone copies the fields shallowly. With only an int and immutable Strings, the copy
     * shares no mutable state.
     */
    public Object clone()
        throws CloneNotSupportedException {
        return super.clone();
    }
}
