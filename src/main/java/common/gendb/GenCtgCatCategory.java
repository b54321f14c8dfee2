/*
 * Holds one category row in mutable fields with getters and setters, and copies itself through
 * Object.clone. The constructor and the string setters pass the primary key, status and
 * collaboration info through StringUtils.checkStringLength, with limits of 300, 300 and 3000. Only
 * the constructor first passes each through StringUtils.checkString with "" as its second
 * argument.
 */
package common.gendb;

import common.util.StringUtils;

/**
 * db table object class for categories
 */
public class GenCtgCatCategory implements Cloneable {
    /**
     * Shared zero-length array for empty results and typed toArray calls.
     */
    public static final GenCtgCatCategory[] EMPTY_ARRAY = new GenCtgCatCategory[0];
    /**
     * -1 and "" are the starting values of fields the default constructor leaves unset.
     */
    protected int m_companyId = -1;
    protected int m_id = -1;
    protected int m_containerId = -1;
    protected String m_primaryKey = "";
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;
    protected String m_status = "";
    protected String m_collabInfo = "";

    public GenCtgCatCategory() {}


    public GenCtgCatCategory(int companyId, int id, int containerId, String primaryKey, int versionId, int nextVersionId, String status, String collabInfo) {
        m_companyId = companyId;
        m_id = id;
        m_containerId = containerId;
        // checkString runs before checkStringLength here, so the length check receives the
        // checkString result rather than the raw argument.
        m_primaryKey = StringUtils.checkStringLength(StringUtils.checkString(primaryKey, ""), 300);
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
        m_status = StringUtils.checkStringLength(StringUtils.checkString(status, ""), 300);
        m_collabInfo = StringUtils.checkStringLength(StringUtils.checkString(collabInfo, ""), 3000);
    }


    public int getCompanyId() {
        return m_companyId;
    }
    public void setCompanyId(int companyId) {
        m_companyId = companyId;
    }

    public int getId() {
        return m_id;
    }
    public void setId(int id) {
        m_id = id;
    }

    public int getContainerId() {
        return m_containerId;
    }
    public void setContainerId(int containerId) {
        m_containerId = containerId;
    }

    public String getPrimaryKey() {
        return m_primaryKey;
    }
    public void setPrimaryKey(String primaryKey) {
        // Uses the limit of 300, as the constructor does, but the argument goes straight to
        // checkStringLength without the checkString step.
        m_primaryKey = StringUtils.checkStringLength(primaryKey,300);
    }

    public int getVersionId() {
        return m_versionId;
    }
    public void setVersionId(int versionId) {
        m_versionId = versionId;
    }

    public int getNextVersionId() {
        return m_nextVersionId;
    }
    public void setNextVersionId(int nextVersionId) {
        m_nextVersionId = nextVersionId;
    }

    public String getStatus() {
        return m_status;
    }
    public void setStatus(String status) {
        m_status = StringUtils.checkStringLength(status,300);
    }

    public String getCollabInfo() {
        return m_collabInfo;
    }
    public void setCollabInfo(String collabInfo) {
        m_collabInfo = StringUtils.checkStringLength(collabInfo,3000);
    }

    /**
     * get a neatly formatted string with this object's state
     */
    public String toString() {
        // Dumps all eight fields in declaration order, one quoted value per line.
        String str = new StringBuffer()
            .append("<== object 'GenCtgCatCategory'\n")
            .append("    m_companyId = '").append(m_companyId).append("'\n")
            .append("    m_id = '").append(m_id).append("'\n")
            .append("    m_containerId = '").append(m_containerId).append("'\n")
            .append("    m_primaryKey = '").append(m_primaryKey).append("'\n")
            .append("    m_versionId = '").append(m_versionId).append("'\n")
            .append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n")
            .append("    m_status = '").append(m_status).append("'\n")
            .append("    m_collabInfo = '").append(m_collabInfo).append("'\n")
            .append("==>\n").toString();
        return str;
    }

    /**
     * Object.clone makes a shallow copy. Every field is an int or an immutable String, so the copy
     * shares no mutable object with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
