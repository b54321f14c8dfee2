package common.gendb;

import common.util.StringUtils;

/**
 * Value object for a node row, with the same -1 and "" field defaults as GenCtgNoaNodeAttributes.
 */
public class GenCtgNodNode implements Cloneable {

    // Constant object to assign to an array of this type to indicate
    // that the array is of length zero. Useful when returning a
    // zero-length array.
    public static final GenCtgNodNode[] EMPTY_ARRAY = new GenCtgNodNode[0];

    protected int m_companyId = -1;

    protected int m_specId = -1;

    protected int m_id = -1;

    protected String m_type = "";

    protected String m_name = "";

    protected int m_versionId = -1;

    protected int m_nextVersionId = -1;

    /*
     * Default Constructor.
     * 
     */
    public GenCtgNodNode() {

    }

    public GenCtgNodNode(
        int companyId,
        int specId,
        int id,
        String type,
        String name,
        int versionId,
        int nextVersionId
    ) {
        // ** Copy attributes from parameters
        m_companyId = companyId;
        m_specId = specId;
        m_id = id;
        // Null becomes "" first. Type is held to 100 and name to 800; both setters use the same
        // limits.
        m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 100);
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 800);
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
    }

    public int getCompanyId() {

        return m_companyId;
    }

    public void setCompanyId(
        int companyId
    ) {

        m_companyId = companyId;
    }

    public int getSpecId() {

        return m_specId;
    }

    public void setSpecId(
        int specId
    ) {

        m_specId = specId;
    }

    public int getId() {

        return m_id;
    }

    public void setId(
        int id
    ) {

        m_id = id;
    }

    public String getType() {

        return m_type;
    }

    public void setType(
        String type
    ) {

        // Unlike the constructor, this setter does not map null to "", so it passes type to
        // checkStringLength as given.
        m_type = StringUtils.checkStringLength(type, 100);
    }

    public String getName() {

        return m_name;
    }

    public void setName(
        String name
    ) {

        // Unlike the constructor, this setter does not map null to "". The 800 here must match the
        // limit used in the constructor.
        m_name = StringUtils.checkStringLength(name, 800);
    }

    public int getVersionId() {

        return m_versionId;
    }

    public void setVersionId(
        int versionId
    ) {

        m_versionId = versionId;
    }

    public int getNextVersionId() {

        return m_nextVersionId;
    }

    public void setNextVersionId(
        int nextVersionId
    ) {

        m_nextVersionId = nextVersionId;
    }

    /*
     * Creates and returns a String representation of this object. Each field is shown in a separate line with a 4 space
     * indent.
     * 
     * @return String representation of this object.
     */
    public String toString() {

        StringBuffer retBuffer = new StringBuffer();

        retBuffer
            .append("<== object 'GenCtgNodNode'\n")
            .append("    m_companyId = '").append(m_companyId).append("'\n")
            .append("    m_specId = '").append(m_specId).append("'\n")
            .append("    m_id = '").append(m_id).append("'\n")
            .append("    m_type = '").append(m_type).append("'\n")
            .append("    m_name = '").append(m_name).append("'\n")
            .append("    m_versionId = '").append(m_versionId).append("'\n")
            .append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n")
            .append("==>\n");

        return retBuffer.toString();
    }

    /*
     * Creates and returns a shallow copy of this object.
     * 
     * <P>
     * Important Note: This implementation performs a 'shallow' copy of this object, not a 'deep' copy operation.
     * 
     * @return A shallow copy of this object.
     * 
     * @see java.lang.Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException {

        // Only String references are shared with the copy, and strings are immutable, so the copy
        // and the original stay independent.
        return super.clone();
    }
};
