package common.gendb;

import common.util.StringUtils;

/**
 * This holds one message definition row: type id, company id and message type.
 */
public class GenQueMsdMessageDefinition implements Cloneable {
    public static final GenQueMsdMessageDefinition[] EMPTY_ARRAY = new GenQueMsdMessageDefinition[0];

    /**
     * -1 marks ids that have not been set, as in GenQueMquQueue.
     */
    protected int m_typeId = -1;
    protected int m_cmpId = -1;
    protected String m_messageType = "";

    /**
     * Default constructor.
     */
    public GenQueMsdMessageDefinition() {
    }

    /**
     * Constructor using field values.
     */
    public GenQueMsdMessageDefinition(int typeId, int cmpId, String messageType) {
        m_typeId = typeId;
        m_cmpId = cmpId;
        // Null becomes "" and the value is checked against a limit of 256. The setter below
        // applies the limit without the null step.
        m_messageType = StringUtils.checkStringLength(StringUtils.checkString(messageType, ""), 256);
    }

    /**
     * Method: getTypeId
     * Table Column: MSD_TYPE_ID
     * Field Name: m_typeId
     * Returns the value of the field m_typeId.
     */
    public int getTypeId() {
        return m_typeId;
    }

    /**
     * Method: setTypeId
     * Table Column: MSD_TYPE_ID
     * Field Name: m_typeId
     * Sets the value of the field m_typeId.
     */
    public void setTypeId(int typeId) {
        m_typeId = typeId;
    }

    /**
     * Method: getCmpId
     * Table Column: MSD_CMP_ID
     * Field Name: m_cmpId
     * Returns the value of the field m_cmpId.
     */
    public int getCmpId() {
        return m_cmpId;
    }

    /**
     * Method: setCmpId
     * Table Column: MSD_CMP_ID
     * Field Name: m_cmpId
     * Sets the value of the field m_cmpId.
     */
    public void setCmpId(int cmpId) {
        m_cmpId = cmpId;
    }

    /**
     * Method: getMessageType
     * Table Column: MSD_MESSAGE_TYPE
     * Field Name: m_messageType
     * Returns the value of the field m_messageType.
     */
    public String getMessageType() {
        return m_messageType;
    }

    /**
     * Method: setMessageType
     * Table Column: MSD_MESSAGE_TYPE
     * Field Name: m_messageType
     * Sets the value of the field m_messageType.
     */
    public void setMessageType(String messageType) {
        // This setter does not replace null with "" as the constructor does.
        m_messageType = StringUtils.checkStringLength(messageType, 256);
    }

    /**
     * Method to output all fields in a string.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenQueMsdMessageDefinition'\n") //$NON-NLS-1$
            .append("    m_typeId = '").append(m_typeId).append("'\n") //$NON-NLS-1$ //$NON-NLS-2$
            .append("    m_cmpId = '").append(m_cmpId).append("'\n") //$NON-NLS-1$ //$NON-NLS-2$
            .append("    m_messageType = '").append(m_messageType).append("'\n") //$NON-NLS-1$ //$NON-NLS-2$
            .append("==>\n"); //$NON-NLS-1$
        return sb.toString();
    }

    public Object clone() throws CloneNotSupportedException {
      // This is a shallow copy, which is enough because the fields are ints and an immutable
      // String.
      return super.clone();
    }
}
