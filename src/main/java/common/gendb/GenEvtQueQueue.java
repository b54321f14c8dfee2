/*
 * Plain data holder for one queue row: numeric ids, an event name, a timestamp, a message and a
 * parameter string, with -1, empty strings and a null timestamp as defaults.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenEvtQueQueue implements Cloneable {

	public GenEvtQueQueue() {
	}
	
	/**
	 * Each string passes through StringUtils.checkString with an empty-string fallback, then
	 * checkStringLength with a limit of 200 for the event name and 4000 for message and params.
	 */
	public GenEvtQueQueue(int id, int userId, int cmpId,String eventName,Date timeStamp, String message, String params  ) {
		m_id= id;
		m_userId = userId;
		m_cmpId = cmpId;
		m_eventName = StringUtils.checkStringLength(StringUtils.checkString(eventName,""), 200);
		m_timeStamp = timeStamp;
		m_message = StringUtils.checkStringLength(StringUtils.checkString(message, ""), 4000);
		m_params = StringUtils.checkStringLength(StringUtils.checkString(params, ""), 4000);
	}

	protected int m_id = -1;
	public static final GenEvtQueQueue[] EMPTY_ARRAY = new GenEvtQueQueue[0];
	public int getId() {
		return m_id;
	}
	public void setId(int id) {
		m_id = id;
	}
	
	protected int m_userId = -1;
	public int getUserId() {
		return m_userId;
	}
	public void setUserId(int userId) {
		m_userId = userId;
	}
	
	protected int m_cmpId = -1;
	public int getCmpId() {
		return m_cmpId;
	}
	public void setCmpId(int cmpId) {
		m_cmpId = cmpId;
	}
	
	protected String m_eventName = "";
	public String getEventName() {
		return m_eventName;
	}
	/**
	 * Unlike the constructor, the setters skip checkString, so whatever checkStringLength does
	 * with null is what gets stored.
	 */
	public void setEventName(String eventName) {
		m_eventName = StringUtils.checkStringLength(eventName, 200);
	}
	
	protected java.util.Date m_timeStamp = null;
	public java.util.Date getTimeStamp() {
		return m_timeStamp;
	}
	public void setTimeStamp(java.util.Date timeStamp) {
		m_timeStamp = timeStamp;
	}
	
	protected String m_message = "";
	public String getMessage() {
		return m_message;
	}
	public void setMessage(String message) {
		m_message = StringUtils.checkStringLength(message, 4000);
	}
	
	protected String m_params = "";
	public String getParams() {
		return m_params;
	}
	public void setParams(String params) {
		m_params = StringUtils.checkStringLength(params, 4000);
	}
	
	/**
	 * Prints every field; the Date uses its own toString, and a null Date prints as 'null'.
	 */
	public String toString() {
		return new StringBuffer().append("<== object 'GenEvtQueQueue'").append("\n")
			.append("    m_id = '").append(m_id).append("'").append("\n")
			.append("    m_userId = '").append(m_userId).append("'").append("\n")
			.append("    m_cmpId = '").append(m_cmpId).append("'").append("\n")
			.append("    m_eventName = '").append(m_eventName).append("'").append("\n")
			.append("    m_timeStamp = '").append(m_timeStamp).append("'").append("\n")
			.append("    m_message = '").append(m_message).append("'").append("\n")
			.append("    m_params = '").append(m_params).append("'").append("\n")
			.append("==>").append("\n")
		.toString();
	}

	/**
	 * Object.clone is shallow, so the clone shares the same mutable Date with the original, and
	 * changing that Date through one changes it for both.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
