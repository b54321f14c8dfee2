package common.gendb;

import common.util.StringUtils;

/**
 * Plain row holder for one tdoc_dhi_doc_hierarchy record. The constructor that takes data cuts
 * strings to the column widths; the setters use the same limits.
 */
public class GenDocDhiDocHierarchy
    implements Cloneable
{

    /** Empty array of GenDocDhiDocHierarchy objects. */
    public static final GenDocDhiDocHierarchy[] EMPTY_ARRAY = new GenDocDhiDocHierarchy[0];

    /** m_cmpId member variable. */
    protected int m_cmpId;
    /** m_docId member variable. */
    protected int m_docId;
    /** m_docPath member variable. */
    protected String m_docPath;
    /** m_docRealPath member variable. */
    protected String m_docRealPath;
    /** m_objectGroupId member variable. */
    protected int m_objectGroupId;
    /** m_systemDoc member variable. */
    protected String m_systemDoc;

    /** Default constructor. */
    public GenDocDhiDocHierarchy() {
        // Numeric fields start at -1 and strings at "", the same values the table class uses for
        // SQL NULL, so a new object looks like a row made of NULL columns.
        m_cmpId = -1;
        m_docId = -1;
        m_docPath = "";
        m_docRealPath = "";
        m_objectGroupId = -1;
        m_systemDoc = "";
    }

    /**
     * Constructs a GenDocDhiDocHierarchy object from data.
     *
     * @param cmpId Company ID.
     * @param docId Document ID.
     * @param docPath Document path.
     * @param docRealPath Document real path.
     * @param objectGroupId Object group ID.
     * @param systemDoc Use this field to store system document information.
     */
    public GenDocDhiDocHierarchy(int cmpId, int docId, String docPath, String docRealPath, int objectGroupId, String systemDoc) {
        m_cmpId = cmpId;
        m_docId = docId;
        // A null path becomes "" before the length check, so the fields set here are never null.
        // The 1000 limit matches varchar2(1000) for dhi_doc_path.
        m_docPath = StringUtils.checkStringLength(StringUtils.checkString(docPath, ""), 1000);
        m_docRealPath = StringUtils.checkStringLength(StringUtils.checkString(docRealPath, ""), 1000);
        m_objectGroupId = objectGroupId;
        // The limit of 30 matches the dhi_system_doc column width, which is narrower than the path
        // columns.
        m_systemDoc = StringUtils.checkStringLength(StringUtils.checkString(systemDoc, ""), 30);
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
     * Gets the 'Document path.' variable
     *
     * @return Value.
     */
    public String getDocPath() {
        return m_docPath;
    }

    /**
     * Sets the 'Document path.' variable
     *
     * @param value Value.
     */
    public void setDocPath(String value) {
        // Unlike the constructor, this setter does not turn null into "", so the value passed in
        // goes straight to checkStringLength.
        m_docPath = StringUtils.checkStringLength(value, 1000);
    }

    /**
     * Gets the 'Document real path.' variable
     *
     * @return Value.
     */
    public String getDocRealPath() {
        return m_docRealPath;
    }

    /**
     * Sets the 'Document real path.' variable
     *
     * @param value Value.
     */
    public void setDocRealPath(String value) {
        m_docRealPath = StringUtils.checkStringLength(value, 1000);
    }

    /**
     * Gets the 'Object group ID.' variable.
     *
     * @return Value.
     */
    public int getObjectGroupId() {
        return m_objectGroupId;
    }

    /**
     * Sets the 'Object group ID.' variable.
     *
     * @param value Value.
     */
    public void setObjectGroupId(int value) {
        m_objectGroupId = value;
    }

    /**
     * Gets the 'Use this field to store system document information.'
     * variable.
     *
     * @return Value.
     */
    public String getSystemDoc() {
        return m_systemDoc;
    }

    /**
     * Sets the 'Use this field to store system document information.'
     * variable.
     *
     * @param value Value.
     */
    public void setSystemDoc(String value) {
        // Uses the same 30-character limit as the constructor, but null is not turned into ""
        // first.
        m_systemDoc = StringUtils.checkStringLength(value, 30);
    }

    /**
     * Returns this object's string representation.
     *
     * @return A string representation of this object.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenDocDhiDocHierarchy'\n");
        sb.append("    m_cmpId = '").append(m_cmpId).append("'\n");
        sb.append("    m_docId = '").append(m_docId).append("'\n");
        sb.append("    m_docPath = '").append(m_docPath).append("'\n");
        sb.append("    m_docRealPath = '").append(m_docRealPath).append("'\n");
        sb.append("    m_objectGroupId = '").append(m_objectGroupId).append("'\n");
        sb.append("    m_systemDoc = '").append(m_systemDoc).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    /**
     * Returns a clone of current object.
     *
     * @return A cloned copy of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // This is a shallow copy. That is enough here because the fields are ints and immutable
        // Strings.
        return super.clone();
    }
}
