/*
 * Holds one alert-description row as seven fields that start at -1 for the ints and the empty
 * string for the strings. The full constructor runs each string through StringUtils.checkString
 * with "" and then checkStringLength with limits of 1, 100, 1000 and 1000. The setters apply only
 * the length check. toString gives a multi-line dump of all fields, and clone copies the object
 * through Object.clone.
 */
package common.gendb;

import common.util.StringUtils;

/**
 * Implementing Cloneable lets super.clone() in clone() succeed; the copy is shallow, which is
 * enough since every field is an int or an immutable String.
 */
public class GenEvtAldAlertDescription implements Cloneable {

    /**
     * Shared zero-length array, usable as a typed toArray argument or an empty result.
     */
    public static final GenEvtAldAlertDescription[] EMPTY_ARRAY = new GenEvtAldAlertDescription[0];

    // ---- table attributes -----------------------------------------------------

    protected int m_arlDescId = -1;

    protected String m_enabled = "";

    protected int m_userId = -1;

    protected int m_cmpId = -1;

    protected String m_eventName = "";

    protected String m_condition = "";

    protected String m_alertDescription = "";

    // ---- constructors ---------------------------------------------------------

    public GenEvtAldAlertDescription() {
    }

    /**
     * The ints are stored as given; only the four strings pass through checkString and
     * checkStringLength.
     */
    public GenEvtAldAlertDescription(int arlDescId, String enabled, int userId,
            int cmpId, String eventName, String condition,
            String alertDescription) {
        m_arlDescId = arlDescId;
        // Limit 1, so enabled is a single-character value.
        m_enabled = StringUtils.checkStringLength(StringUtils.checkString(
                enabled, ""), 1);
        m_userId = userId;
        m_cmpId = cmpId;
        m_eventName = StringUtils.checkStringLength(StringUtils.checkString(
                eventName, ""), 100);
        m_condition = StringUtils.checkStringLength(StringUtils.checkString(
                condition, ""), 1000);
        m_alertDescription = StringUtils.checkStringLength(StringUtils
                .checkString(alertDescription, ""), 1000);

    }

    // ---- getter and setter methods --------------------------------------------

    public int getArlDescId() {
        return m_arlDescId;
    }

    public void setArlDescId(int value) {
        m_arlDescId = value;
    }

    public String getEnabled() {
        return m_enabled;
    }

    public void setEnabled(String value) {
        // Unlike the constructor, the setters skip checkString, so a null value reaches
        // checkStringLength directly.
        m_enabled = StringUtils.checkStringLength(value, 1);
    }

    public int getUserId() {
        return m_userId;
    }

    public void setUserId(int value) {
        m_userId = value;
    }

    public int getCmpId() {
        return m_cmpId;
    }

    public void setCmpId(int value) {
        m_cmpId = value;
    }

    public String getEventName() {
        return m_eventName;
    }

    public void setEventName(String value) {
        m_eventName = StringUtils.checkStringLength(value, 100);
    }

    public String getCondition() {
        return m_condition;
    }

    public void setCondition(String value) {
        m_condition = StringUtils.checkStringLength(value, 1000);
    }

    public String getAlertDescription() {
        return m_alertDescription;
    }

    public void setAlertDescription(String value) {
        m_alertDescription = StringUtils.checkStringLength(value, 1000);
    }

    // ---- utility methods ------------------------------------------------------

    public String toString() {
        // Each field prints on its own line as name = 'value', for example m_cmpId = '-1' on a
        // default object, between a header line and a closing ==> line.
        return new StringBuffer().append("<== object 'GenEvtAldAlertDescription'").append("\n")
                .append("    m_arlDescId = '").append(m_arlDescId).append("'")
                .append("\n").append("    m_enabled = '").append(m_enabled)
                .append("'").append("\n").append("    m_userId = '").append(
                        m_userId).append("'").append("\n").append(
                        "    m_cmpId = '").append(m_cmpId).append("'").append(
                        "\n").append("    m_eventName = '").append(m_eventName)
                .append("'").append("\n").append("    m_condition = '").append(
                        m_condition).append("'").append("\n").append(
                        "    m_alertDescription = '").append(
                        m_alertDescription).append("'").append("\n").append(
                        "==>\n").toString();
    }

    /**
     * Narrows nothing: the signature still declares CloneNotSupportedException even though
     * Cloneable is implemented.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
