/*
 * Holds one staging-area row: a company id, an id and a name, which default to -1, -1 and the
 * empty string. The value constructor passes the name through StringUtils with an empty default
 * and a limit of 1000, matching the sta_name column length, while setName applies only the length
 * check. clone is shallow, but every field is an int or an immutable String, so nothing mutable is
 * shared.
 */
package common.gendb;

import common.util.StringUtils;

/** 
   Table GenDocStaStagingArea class representation.
*/
public class GenDocStaStagingArea implements Cloneable{

    /**
     * Shared zero-length array that GenDocStaStagingAreaTable uses as the type token for toArray.
     */
    public static final GenDocStaStagingArea[] EMPTY_ARRAY = new GenDocStaStagingArea[0];

    protected int m_cmpId = -1;
    protected int m_id = -1;
    protected String m_name = "";


    public GenDocStaStagingArea() {
    }

    public GenDocStaStagingArea(int cmpId, int id, String name) {
        m_cmpId = cmpId;
        m_id = id;
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 1000);
    }

    public int getCmpId() {
        return m_cmpId;
    }

    public void setCmpId(int cmpId) {
        m_cmpId = cmpId;
    }

    public int getId() {
        return m_id;
    }

    public void setId(int id) {
        m_id = id;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = StringUtils.checkStringLength(name, 1000);
    }

    /**
     * Return this object as a formated String.
     */
    public String toString() {
        return "<== object 'GenDocStaStagingArea'\n" +
                "    m_cmpId = '" + m_cmpId + "'\n" +
                "    m_id = '" + m_id + "'\n" +
                "    m_name = '" + m_name + "'\n" +
                "==>\n";
    }

    /**
     * Clones the object.  Only performs shallow copy..
     *
     * @return clone of object.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
