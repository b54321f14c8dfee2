/*
 * Holds one message record as plain mutable fields: four int identifiers, eight strings and three
 * dates. An object is made either empty, keeping the field defaults, or through the full
 * constructor, which takes every value in column order. Getters return the fields as stored. Each
 * string setter passes its value through StringUtils.checkStringLength with a fixed per-column
 * limit before storing it. toString renders every field for logging, and clone gives a
 * field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * This class is a detailed object for the 'GEN_QUE_MSG_MESSAGE' table.
 */
public class GenQueMsgMessage implements Cloneable {

	/** Empty array, used as the array type for toArray(). */
	public static final GenQueMsgMessage[] EMPTY_ARRAY = new GenQueMsgMessage[0];

	/** Column values. */
	protected int m_msgId = -1;
	/**
	 * Like m_msgId, every int column starts at -1 and every string column at "", while the three
	 * Date fields start as null.
	 */
	protected int m_cmpId = -1;
	protected int m_userId = -1;
	protected int m_queueId = -1;
	protected String m_processable = "";
	protected String m_status = "";
	protected String m_docPath = "";
	protected String m_protocolRspPath = "";
	protected String m_appRspPath = "";
	/**
	 * Date objects are mutable, and this class keeps the caller's reference in both the setters
	 * and the constructor rather than a copy, so later changes to that Date show through here.
	 */
	protected Date m_arrivalTime;
	protected String m_arrivalInfo = "";
	protected Date m_sendPickupTime;
	protected Date m_syncCompletionTime;
	protected String m_syncStatusType = "";
	protected String m_syncStatus = "";
	

	/** Accessor for 'MSG_ID'. */
	public int getMsgId() {
		return m_msgId;
	}

	/** Mutator for MsgId. */
	public void setMsgId(int value) {
		this.m_msgId = value;
	}

	/** Accessor for 'CMP_ID'. */
	public int getCmpId() {
		return m_cmpId;
	}

	/** Mutator for CmpId. */
	public void setCmpId(int value) {
		this.m_cmpId = value;
	}

	/** Accessor for 'USER_ID'. */
	public int getUserId() {
		return m_userId;
	}

	/** Mutator for UserId. */
	public void setUserId(int value) {
		this.m_userId = value;
	}

	/** Accessor for 'QUEUE_ID'. */
	public int getQueueId() {
		return m_queueId;
	}

	/** Mutator for QueueId. */
	public void setQueueId(int value) {
		this.m_queueId = value;
	}

	/** Accessor for 'PROCESSABLE'. */
	public String getProcessable() {
		return m_processable;
	}

	/** Mutator for Processable. */
	public void setProcessable(String value) {
		// Each string setter hands checkStringLength a limit of its own: 20 here and for
		// SyncStatusType, 40 for Status, 1000 for the three path columns, 100 for ArrivalInfo and
		// 2000 for SyncStatus. Unlike the constructor, the setters do not first pass the value
		// through StringUtils.checkString.
		this.m_processable = StringUtils.checkStringLength(value, 20);
	}

	/** Accessor for 'STATUS'. */
	public String getStatus() {
		return m_status;
	}

	/** Mutator for Status. */
	public void setStatus(String value) {
		this.m_status = StringUtils.checkStringLength(value, 40);
	}

	/** Accessor for 'DOC_PATH'. */
	public String getDocPath() {
		return m_docPath;
	}

	/** Mutator for DocPath. */
	public void setDocPath(String value) {
		this.m_docPath = StringUtils.checkStringLength(value, 1000);
	}

	/** Accessor for 'PROTOCOL_RSP_PATH'. */
	public String getProtocolRspPath() {
		return m_protocolRspPath;
	}

	/** Mutator for ProtocolRspPath. */
	public void setProtocolRspPath(String value) {
		this.m_protocolRspPath = StringUtils.checkStringLength(value, 1000);
	}

	/** Accessor for 'APP_RSP_PATH'. */
	public String getAppRspPath() {
		return m_appRspPath;
	}

	/** Mutator for AppRspPath. */
	public void setAppRspPath(String value) {
		this.m_appRspPath = StringUtils.checkStringLength(value, 1000);
	}

	/** Accessor for 'ARRIVAL_TIME'. */
	public Date getArrivalTime() {
		return m_arrivalTime;
	}

	/** Mutator for ArrivalTime. */
	public void setArrivalTime(Date value) {
		this.m_arrivalTime = value;
	}

	/** Accessor for 'ARRIVAL_INFO'. */
	public String getArrivalInfo() {
		return m_arrivalInfo;
	}

	/** Mutator for ArrivalInfo. */
	public void setArrivalInfo(String value) {
		this.m_arrivalInfo = StringUtils.checkStringLength(value, 100);
	}

	/** Accessor for 'SEND_PICKUP_TIME'. */
	public Date getSendPickupTime() {
		return m_sendPickupTime;
	}

	/** Mutator for SendPickupTime. */
	public void setSendPickupTime(Date value) {
		this.m_sendPickupTime = value;
	}

	/** Accessor for 'SYNC_COMPLETION_TIME'. */
	public Date getSyncCompletionTime() {
		return m_syncCompletionTime;
	}

	/** Mutator for SyncCompletionTime. */
	public void setSyncCompletionTime(Date value) {
		this.m_syncCompletionTime = value;
	}

	/** Accessor for 'SYNC_STATUS_TYPE'. */
	public String getSyncStatusType() {
		return m_syncStatusType;
	}

	/** Mutator for SyncStatusType. */
	public void setSyncStatusType(String value) {
		this.m_syncStatusType = StringUtils.checkStringLength(value, 20);
	}

	/** Accessor for 'SYNC_STATUS'. */
	public String getSyncStatus() {
		return m_syncStatus;
	}

	/** Mutator for SyncStatus. */
	public void setSyncStatus(String value) {
		// 2000 is the largest limit of any string column in this class.
		this.m_syncStatus = StringUtils.checkStringLength(value, 2000);
	}
	
	
	/**
	 * Leaves every field at its declared default, which is the state a caller gets before using
	 * any setter.
	 */
	public GenQueMsgMessage()
	{
	}
    
	/** The Constructor. */
	public GenQueMsgMessage(
			int msgId,
			int cmpId,
			int userId,
			int queueId,
			String processable,
			String status,
			String docPath,
			String protocolRspPath,
			String appRspPath,
			Date arrivalTime,
			String arrivalInfo,
			Date sendPickupTime,
			Date syncCompletionTime,
			String syncStatusType,
			String syncStatus
	) {
		// Ints are stored unchanged, so a caller passing -1 gets the same value an empty object
		// holds.
		this.m_msgId = msgId;
		this.m_cmpId = cmpId;
		this.m_userId = userId;
		this.m_queueId = queueId;
		// Each string is first passed through StringUtils.checkString with "" as its second
		// argument, and the result then through checkStringLength with the same limit its setter
		// uses. For example, processable is checked against 20 here and status against 40 on the
		// next line.
		this.m_processable = StringUtils.checkStringLength(StringUtils.checkString(processable, ""), 20);
		this.m_status = StringUtils.checkStringLength(StringUtils.checkString(status, ""), 40);
		this.m_docPath = StringUtils.checkStringLength(StringUtils.checkString(docPath, ""), 1000);
		this.m_protocolRspPath = StringUtils.checkStringLength(StringUtils.checkString(protocolRspPath, ""), 1000);
		this.m_appRspPath = StringUtils.checkStringLength(StringUtils.checkString(appRspPath, ""), 1000);
		// Dates are assigned directly, so a null argument leaves the field null, the same as its
		// default.
		this.m_arrivalTime = arrivalTime;
		this.m_arrivalInfo = StringUtils.checkStringLength(StringUtils.checkString(arrivalInfo, ""), 100);
		this.m_sendPickupTime = sendPickupTime;
		this.m_syncCompletionTime = syncCompletionTime;
		this.m_syncStatusType = StringUtils.checkStringLength(StringUtils.checkString(syncStatusType, ""), 20);
		this.m_syncStatus = StringUtils.checkStringLength(StringUtils.checkString(syncStatus, ""), 2000);
	}

    /**
     * The toString method for the object.
     *
     * @return The string representation of the object.
     */
	public String toString() {
		// StringBuffer.append writes a null reference as the text null, so an unset date appears
		// as m_arrivalTime = 'null'. Each field is printed on its own indented line between the
		// opening and closing markers.
		return new StringBuffer()
            .append("<== object 'GenQueMsgMessage'\n")
            .append("    m_msgId = '")
            .append(m_msgId).append("'\n")
            .append("    m_cmpId = '")
            .append(m_cmpId).append("'\n")
            .append("    m_userId = '")
            .append(m_userId).append("'\n")
            .append("    m_queueId = '")
            .append(m_queueId).append("'\n")
            .append("    m_processable = '")
            .append(m_processable).append("'\n")
            .append("    m_status = '")
            .append(m_status).append("'\n")
            .append("    m_docPath = '")
            .append(m_docPath).append("'\n")
            .append("    m_protocolRspPath = '")
            .append(m_protocolRspPath).append("'\n")
            .append("    m_appRspPath = '")
            .append(m_appRspPath).append("'\n")
            .append("    m_arrivalTime = '")
            .append(m_arrivalTime).append("'\n")
            .append("    m_arrivalInfo = '")
            .append(m_arrivalInfo).append("'\n")
            .append("    m_sendPickupTime = '")
            .append(m_sendPickupTime).append("'\n")
            .append("    m_syncCompletionTime = '")
            .append(m_syncCompletionTime).append("'\n")
            .append("    m_syncStatusType = '")
            .append(m_syncStatusType).append("'\n")
            .append("    m_syncStatus = '")
            .append(m_syncStatus).append("'\n")
            .append("==>\n").toString();
	}

	/** Override clone method from object. */
	public Object clone()
		throws CloneNotSupportedException {
		// Object.clone copies the fields one by one, so the copy shares its Date instances with
		// the original. Strings cannot change, so sharing them has no effect. Because the class
		// implements Cloneable, this call does not throw CloneNotSupportedException.
		return super.clone();
	}
}
