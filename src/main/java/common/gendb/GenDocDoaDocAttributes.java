package common.gendb;

import common.util.StringUtils;

/**
 * Plain row holder for a document attribute name/value pair, limited by company and document IDs.
 */
public class GenDocDoaDocAttributes
    implements Cloneable
{

    /** Empty array of GenDocDoaDocAttributes objects. */
    public static final GenDocDoaDocAttributes[] EMPTY_ARRAY = new GenDocDoaDocAttributes[0];

    /** m_cmpId member variable. */
    protected int m_cmpId;
    /** m_docId member variable. */
    protected int m_docId;
    /** m_name member variable. */
    protected String m_name;
    /** m_value member variable. */
    protected String m_value;

    /** Default constructor. */
    public GenDocDoaDocAttributes() {
        // As in the hierarchy class, numeric fields start at -1 and strings at "".
        m_cmpId = -1;
        m_docId = -1;
        m_name = "";
        m_value = "";
    }

    /**
     * Constructs a GenDocDoaDocAttributes object from data.
     *
     * @param cmpId Company ID.
     * @param docId Document ID.
     * @param name Attribute name.
     * @param value Attribute value.
     */
    public GenDocDoaDocAttributes(int cmpId, int docId, String name, String value) {
        m_cmpId = cmpId;
        m_docId = docId;
        // A null name or value becomes "". The name is cut to 128 characters and the value to
        // 3000.
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 128);
        m_value = StringUtils.checkStringLength(StringUtils.checkString(value, ""), 3000);
    }

    /**
     * Gets the 'Company ID.' variable
     *
     * @return Value.
     */
    public int getCmpId() {
        return m_cmpId;
    }

    /**
     * Sets the 'Company ID.' variable
     *
     * @param value Value.
     */
    public void setCmpId(int value) {
        m_cmpId = value;
    }

    /**
     * Gets the 'Document ID.' variable
     *
     * @return Value.
     */
    public int getDocId() {
        return m_docId;
    }

    /**
     * Sets the 'Document ID.' variable
     *
     * @param value Value.
     */
    public void setDocId(int value) {
        m_docId = value;
    }

    /**
     * Gets the 'Attribute name.' variable
     *
     * @return Value.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Sets the 'Attribute name.' variable
     *
     * @param value Value.
     */
    public void setName(String value) {
        // This setter has no null-to-"" step, unlike the constructor.
        m_name = StringUtils.checkStringLength(value, 128);
    }

    /**
     * Gets the 'Attribute value.' variable
     *
     * @return Value.
     */
    public String getValue() {
        return m_value;
    }

    /**
     * Sets the 'Attribute value.' variable
     *
     * @param value Value.
     */
    public void setValue(String value) {
        // Uses the same 3000-character limit as the constructor, but null is not turned into ""
        // first.
        m_value = StringUtils.checkStringLength(value, 3000);
    }

    /**
     * Returns this object's string representation.
     *
     * @return A string representation of this object.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenDocDoaDocAttributes'\n");
        sb.append("    m_cmpId = '").append(m_cmpId).append("'\n");
        sb.append("    m_docId = '").append(m_docId).append("'\n");
        sb.append("    m_name = '").append(m_name).append("'\n");
        sb.append("    m_value = '").append(m_value).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    /**
     * Returns a clone of current object.
     *
     * @return A cloned copy of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // This is a shallow copy. Every field is an int or an immutable String.
        return super.clone();
    }
}
