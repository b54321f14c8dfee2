/*
 * Holds one actionable-attribute name/value pair tied to an actionable id and a company id, with
 * defaults of -1, -1 and empty strings. The value constructor passes name and value through
 * StringUtils.checkString with an empty default, then through checkStringLength with limits of 100
 * and 3000. The setters apply only the length check. toString lists each field on its own line,
 * and clone is a shallow copy, which shares nothing mutable because every field is an int or a
 * String.
 */
package common.gendb;

import common.util.StringUtils;

/** 
   Table GenEvtAcaActionableAttributes class representation.
*/
public class GenEvtAcaActionableAttributes implements Cloneable{

    public static final GenEvtAcaActionableAttributes[] EMPTY_ARRAY = new GenEvtAcaActionableAttributes[0];

    protected int m_actionableId = -1;
    protected int m_cmpId = -1;
    protected String m_name = "";
    protected String m_value = "";


    public GenEvtAcaActionableAttributes() {
    }

    public GenEvtAcaActionableAttributes(int actionableId, int cmpId, String name, String value) {
        m_actionableId = actionableId;
        m_cmpId = cmpId;
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
        m_value = StringUtils.checkStringLength(StringUtils.checkString(value, ""), 3000);
    }

    public int getActionableId() {
        return m_actionableId;
    }

    public void setActionableId(int actionableId) {
        m_actionableId = actionableId;
    }

    public int getCmpId() {
        return m_cmpId;
    }

    public void setCmpId(int cmpId) {
        m_cmpId = cmpId;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        // Applies the same 100 limit as the constructor but without the empty-string default, so a
        // null goes straight to checkStringLength.
        m_name = StringUtils.checkStringLength(name, 100);
    }

    public String getValue() {
        return m_value;
    }

    public void setValue(String value) {
        m_value = StringUtils.checkStringLength(value, 3000);
    }

    /**
     * Return this object as a formated String.
     */
    public String toString() {
        return "<== object 'GenEvtAcaActionableAttributes'\n" +
                "    m_actionableId = '" + m_actionableId + "'\n" +
                "    m_cmpId = '" + m_cmpId + "'\n" +
                "    m_name = '" + m_name + "'\n" +
                "    m_value = '" + m_value + "'\n" +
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
