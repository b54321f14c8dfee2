package common.gendb;

import common.util.StringUtils;

public class GenQueMquQueue implements Cloneable {
    public static final GenQueMquQueue[] EMPTY_ARRAY = new GenQueMquQueue[0];

    protected int m_queueId = -1;
    protected int m_cmpId = -1;
    protected String m_name = "";
    protected String m_desc = "";
    protected String m_protocol = "";
    protected String m_syncScriptPath = "";

    /**
     * Default constructor.
     */
    public GenQueMquQueue() {
    }

    /**
     * Constructor using field values.
     */
    public GenQueMquQueue(int queueId, int cmpId, String name, String desc, String protocol, String syncScriptPath) {
        // Ids are stored as given with no range check; -1 is the same value the no-argument
        // constructor leaves in place.
        m_queueId = queueId;
        m_cmpId = cmpId;
        // Null arguments become "" before the length check. The limit of 100 matches the
        // varchar2(100) column mqu_name in the table definition.
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
        // The limit of 2000 matches the mqu_desc column. The description may be empty but never
        // null after this constructor.
        m_desc = StringUtils.checkStringLength(StringUtils.checkString(desc, ""), 2000);
        // The limit of 50 matches the mqu_protocol column. Keep these limits in step with the
        // column lengths if either changes.
        m_protocol = StringUtils.checkStringLength(StringUtils.checkString(protocol, ""), 50);
        // The limit of 2000 matches the mqu_sync_script_path column.
        m_syncScriptPath = StringUtils.checkStringLength(StringUtils.checkString(syncScriptPath, ""), 2000);
    }

    /**
     * Method: getQueueId
     * Table Column: MQU_QUEUE_ID
     * Field Name: m_queueId
     * Returns the value of the field m_queueId.
     */
    public int getQueueId() {
        return m_queueId;
    }

    /**
     * Method: setQueueId
     * Table Column: MQU_QUEUE_ID
     * Field Name: m_queueId
     * Sets the value of the field m_queueId.
     */
    public void setQueueId(int queueId) {
        m_queueId = queueId;
    }

    /**
     * Method: getCmpId
     * Table Column: MQU_CMP_ID
     * Field Name: m_cmpId
     * Returns the value of the field m_cmpId.
     */
    public int getCmpId() {
        return m_cmpId;
    }

    /**
     * Method: setCmpId
     * Table Column: MQU_CMP_ID
     * Field Name: m_cmpId
     * Sets the value of the field m_cmpId.
     */
    public void setCmpId(int cmpId) {
        m_cmpId = cmpId;
    }

    /**
     * Method: getName
     * Table Column: MQU_NAME
     * Field Name: m_name
     * Returns the value of the field m_name.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Method: setName
     * Table Column: MQU_NAME
     * Field Name: m_name
     * Sets the value of the field m_name.
     */
    public void setName(String name) {
        // Unlike the constructor, this setter does not replace null with "" before the length
        // check.
        m_name = StringUtils.checkStringLength(name, 100);
    }

    /**
     * Method: getDesc
     * Table Column: MQU_DESC
     * Field Name: m_desc
     * Returns the value of the field m_desc.
     */
    public String getDesc() {
        return m_desc;
    }

    /**
     * Method: setDesc
     * Table Column: MQU_DESC
     * Field Name: m_desc
     * Sets the value of the field m_desc.
     */
    public void setDesc(String desc) {
        m_desc = StringUtils.checkStringLength(desc, 2000);
    }

    /**
     * Method: getProtocol
     * Table Column: MQU_PROTOCOL
     * Field Name: m_protocol
     * Returns the value of the field m_protocol.
     */
    public String getProtocol() {
        return m_protocol;
    }

    /**
     * Method: setProtocol
     * Table Column: MQU_PROTOCOL
     * Field Name: m_protocol
     * Sets the value of the field m_protocol.
     */
    public void setProtocol(String protocol) {
        m_protocol = StringUtils.checkStringLength(protocol, 50);
    }

    /**
     * Method: getSyncScriptPath
     * Table Column: MQU_SYNC_SCRIPT_PATH
     * Field Name: m_syncScriptPath
     * Returns the value of the field m_syncScriptPath.
     */
    public String getSyncScriptPath() {
        return m_syncScriptPath;
    }

    /**
     * Method: setSyncScriptPath
     * Table Column: MQU_SYNC_SCRIPT_PATH
     * Field Name: m_syncScriptPath
     * Sets the value of the field m_syncScriptPath.
     */
    public void setSyncScriptPath(String syncScriptPath) {
        // The same limit of 2000 as the constructor, without the null-to-"" step.
        m_syncScriptPath = StringUtils.checkStringLength(syncScriptPath, 2000);
    }

    /**
     * Method to output all fields in a string.
     */
    public String toString() {
        // The output holds every field on its own line between "<==" and "==>" markers, including
        // the full description and path.
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenQueMquQueue'\n") //$NON-NLS-1$
            .append("    m_queueId = '").append(m_queueId).append("'\n") //$NON-NLS-1$ //$NON-NLS-2$
            .append("    m_cmpId = '").append(m_cmpId).append("'\n") //$NON-NLS-1$ //$NON-NLS-2$
            .append("    m_name = '").append(m_name).append("'\n") //$NON-NLS-1$ //$NON-NLS-2$
            .append("    m_desc = '").append(m_desc).append("'\n") //$NON-NLS-1$ //$NON-NLS-2$
            .append("    m_protocol = '").append(m_protocol).append("'\n") //$NON-NLS-1$ //$NON-NLS-2$
            .append("    m_syncScriptPath = '").append(m_syncScriptPath).append("'\n") //$NON-NLS-1$ //$NON-NLS-2$
            .append("==>\n"); //$NON-NLS-1$
        return sb.toString();
    }

    public Object clone() throws CloneNotSupportedException {
      // This is a shallow copy. The String fields are shared, which is harmless because Strings
      // are immutable.
      return super.clone();
    }
}
