/*
 * Holds one row of seven values (company, container and entry ids, a full-path type and path, and
 * a version pair) as a mutable object with getters, setters, a multi-line toString and a
 * field-by-field clone. The full constructor and the two string setters pass text through
 * StringUtils checks with limits of 100 and 850, while int fields are stored unchanged.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCntEfpEntryFullPaths implements Cloneable {

    /**
     * Shared zero-length array for empty results of this type, so callers need not allocate one.
     */
    public final static GenCntEfpEntryFullPaths[] EMPTY_ARRAY = new GenCntEfpEntryFullPaths[0];

    /**
     * The no-arg constructor leaves these defaults in place: -1 for each id and version, and the
     * empty string for both text fields.
     */
    protected int m_companyId = -1;
    protected int m_containerId = -1;
    protected int m_entryId = -1;
    protected String m_fullPathType = "";
    protected String m_fullPath = "";
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;


    public GenCntEfpEntryFullPaths() {
    }


    public GenCntEfpEntryFullPaths(
        int companyId,
        int containerId,
        int entryId,
        String fullPathType,
        String fullPath,
        int versionId,
        int nextVersionId
    ) {
        m_companyId = companyId;
        m_containerId = containerId;
        m_entryId = entryId;
        // Text goes through checkString with "" as fallback, then checkStringLength with the
        // limit: 100 for the type, 850 for the path.
        m_fullPathType = StringUtils.checkString(fullPathType, "");
        m_fullPathType = StringUtils.checkStringLength(m_fullPathType, 100);
        m_fullPath = StringUtils.checkString(fullPath, "");
        m_fullPath = StringUtils.checkStringLength(m_fullPath, 850);
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
    }


    public int getCompanyId() {
        return m_companyId;
    }


    public void setCompanyId(int value) {
        m_companyId = value;
    }


    public int getContainerId() {
        return m_containerId;
    }


    public void setContainerId(int value) {
        m_containerId = value;
    }


    public int getEntryId() {
        return m_entryId;
    }


    public void setEntryId(int value) {
        m_entryId = value;
    }


    public String getFullPathType() {
        return m_fullPathType;
    }


    public void setFullPathType(String value) {
        // Only the length check runs here; unlike the constructor, the value is not passed through
        // checkString first.
        m_fullPathType = StringUtils.checkStringLength(value, 100);
    }


    public String getFullPath() {
        return m_fullPath;
    }


    public void setFullPath(String value) {
        m_fullPath = StringUtils.checkStringLength(value, 850);
    }


    public int getVersionId() {
        return m_versionId;
    }


    public void setVersionId(int value) {
        m_versionId = value;
    }


    public int getNextVersionId() {
        return m_nextVersionId;
    }


    public void setNextVersionId(int value) {
        m_nextVersionId = value;
    }


    public String toString() {
        return (new StringBuffer())
        .append("<== object 'GenCntEfpEntryFullPaths'").append('\n')
        .append("    m_companyId = '").append(m_companyId).append("'").append('\n')
        .append("    m_containerId = '").append(m_containerId).append("'").append('\n')
        .append("    m_entryId = '").append(m_entryId).append("'").append('\n')
        .append("    m_fullPathType = '").append(m_fullPathType).append("'").append('\n')
        .append("    m_fullPath = '").append(m_fullPath).append("'").append('\n')
        .append("    m_versionId = '").append(m_versionId).append("'").append('\n')
        .append("    m_nextVersionId = '").append(m_nextVersionId).append("'").append('\n')
        .append("==>").append('\n')
        .toString();
    }


    /**
     * Object.clone copies each field; all are ints or immutable Strings, so the copy shares no
     * mutable state.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
