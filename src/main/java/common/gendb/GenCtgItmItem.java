package common.gendb;

import common.util.StringUtils;

/**
 * This class wraps a record from catalog item table.  It includes itm item id, company id,
 * container id, primary key, version id, next version id, item status and item collab info field.
 * It supports all parts of application logic touching on a record in this table.
 */
public class GenCtgItmItem implements Cloneable {
    public static final GenCtgItmItem[] EMPTY_ARRAY = new GenCtgItmItem[0];
    /**
     * A value of -1 marks an int field that has not been set. It is also the value processRecord
     * uses when the column is SQL NULL.
     */
    protected int m_companyId = -1; // id of the company this entry belongs to.
    protected int m_id = -1; // values for the item id
    protected int m_containerId = -1; // id of the container this entry belongs to.
    protected String m_primaryKey = ""; // values for the primary key.
    protected int m_versionId = -1; // version id for this instance
    protected int m_nextVersionId = -1; // next version id for this instance
    protected String m_status = ""; // values for the status
    protected String m_collabInfo = ""; // values for the collab info

    /**
     * Leaves every field at its default: -1 for the ints and "" for the strings.
     */
    public GenCtgItmItem() {
    }

    public GenCtgItmItem(int companyId, int id, int containerId, String primaryKey, int versionId, int nextVersionId, String status, String collabInfo) {
        this.m_companyId = companyId;
        this.m_id = id;
        this.m_containerId = containerId;
        // Null is mapped to "" before truncation to 300 characters, which matches the
        // varchar2(300) column. A null primary key is therefore stored as an empty string, never
        // as null.
        this.m_primaryKey = StringUtils.checkStringLength(StringUtils.checkString(primaryKey, ""), 300);
        this.m_versionId = versionId;
        this.m_nextVersionId = nextVersionId;
        this.m_status = StringUtils.checkStringLength(StringUtils.checkString(status, ""), 300);
        // Collab info is capped at 3000 characters to match the itm_collab_info column. Status
        // above is capped at 300 the same way.
        this.m_collabInfo = StringUtils.checkStringLength(StringUtils.checkString(collabInfo, ""), 3000);
    }

    public int getCompanyId() {
        return this.m_companyId;
    }

    public void setCompanyId(int companyId) {
        this.m_companyId = companyId;
    }

    public int getId() {
        return this.m_id;
    }

    public void setId(int id) {
        this.m_id = id;
    }

    public int getContainerId() {
        return this.m_containerId;
    }

    public void setContainerId(int containerId) {
        this.m_containerId = containerId;
    }

    public String getPrimaryKey() {
        return this.m_primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        // Unlike the constructor, the setters pass the argument straight to checkStringLength with
        // no checkString step. A null is not replaced by "" here.
        this.m_primaryKey = StringUtils.checkStringLength(primaryKey, 300);
    }

    public int getVersionId() {
        return this.m_versionId;
    }

    public void setVersionId(int versionId) {
        this.m_versionId = versionId;
    }

    public int getNextVersionId() {
        return this.m_nextVersionId;
    }

    public void setNextVersionId(int nextVersionId) {
        this.m_nextVersionId = nextVersionId;
    }

    public String getStatus() {
        return this.m_status;
    }

    public void setStatus(String status) {
        this.m_status = StringUtils.checkStringLength(status, 300);
    }

    public String getCollabInfo() {
        return this.m_collabInfo;
    }

    public void setCollabInfo(String collabInfo) {
        this.m_collabInfo = StringUtils.checkStringLength(collabInfo, 3000);
    }

    public String toString() {
        StringBuffer objStr = new StringBuffer();
        objStr.append("<== object 'GenCtgItmItem'\n");
        objStr.append("    m_companyId = '").append(this.m_companyId).append("'\n");
        objStr.append("    m_id = '").append(this.m_id).append("'\n");
        objStr.append("    m_containerId = '").append(this.m_containerId).append("'\n");
        objStr.append("    m_primaryKey = '").append(this.m_primaryKey).append("'\n");
        objStr.append("    m_versionId = '").append(this.m_versionId).append("'\n");
        objStr.append("    m_nextVersionId = '").append(this.m_nextVersionId).append("'\n");
        objStr.append("    m_status = '").append(this.m_status).append("'\n");
        objStr.append("    m_collabInfo = '").append(this.m_collabInfo).append("'\n");
        objStr.append("==>\n");
        return objStr.toString();
    }

    /**
     * This is a shallow copy. It shares the String fields, which cannot be changed, so the copy is
     * independent of the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
