/*
 * Holds one notification record as a mutable value object with integer ids, a one-character type,
 * several text fields, a source user id and a generation time. The full constructor and the string
 * setters pass text through StringUtils length checks, with a limit of 1000 for the message and
 * action and 100 for the other strings. Integer, char and Date fields are stored as given.
 * toString renders every field as text, and clone gives a field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenGdsNtfNotification  implements Cloneable 
{ 
	/**
	 * Shared zero-length array, so code that has no notifications to return need not allocate a
	 * new one.
	 */
	public static final GenGdsNtfNotification[] EMPTY_ARRAY = new GenGdsNtfNotification[0];

	/**
	 * The -1 ids and empty strings mark a record built by the no-argument constructor as unset;
	 * m_type starts as the char zero and m_genTime as null.
	 */
	protected int m_companyId = -1;
	protected int m_id = -1;
	protected char m_type;
	protected String m_msg = "";
	protected String m_action = "";
	protected String m_boId = "";
	protected String m_messageItem = "";
	protected String m_boType = "";
	protected int m_sourceUserId = -1;
	protected Date m_genTime;
	protected String m_actionCause = "";
	protected String m_transactionId = "";
	protected String m_status = "";

	/**
	 * Leaves every field at its default so a caller can fill the record through setters.
	 */
	public GenGdsNtfNotification()
	{

	}

	public GenGdsNtfNotification(int a_companyId, int a_id, char a_type, String a_msg, String a_action, String a_boId, String a_messageItem, String a_boType
		, int a_sourceUserId, Date a_genTime, String a_actionCause, String a_transactionId, String a_status)
	{
		m_companyId = a_companyId;
		m_id = a_id;
		m_type = a_type;
		// Each string argument first goes through checkString with "" as the fallback and then
		// through the length check; the setters skip checkString and pass their argument straight
		// to checkStringLength.
		m_msg = StringUtils.checkStringLength(StringUtils.checkString(a_msg, ""), 1000);
		m_action = StringUtils.checkStringLength(StringUtils.checkString(a_action, ""), 1000);
		m_boId = StringUtils.checkStringLength(StringUtils.checkString(a_boId, ""), 100);
		m_messageItem = StringUtils.checkStringLength(StringUtils.checkString(a_messageItem, ""), 100);
		m_boType = StringUtils.checkStringLength(StringUtils.checkString(a_boType, ""), 100);
		m_sourceUserId = a_sourceUserId;
		// The Date is kept by reference, so later changes to the caller's Date object show through
		// getGenTime.
		m_genTime = a_genTime;
		m_actionCause = StringUtils.checkStringLength(StringUtils.checkString(a_actionCause, ""), 100);
		m_transactionId = StringUtils.checkStringLength(StringUtils.checkString(a_transactionId, ""), 100);
		m_status = StringUtils.checkStringLength(StringUtils.checkString(a_status, ""), 100);
	}

	public int getCompanyId()
	{
		return m_companyId;
	}
	public void setCompanyId(int a_companyId)
	{
		m_companyId = a_companyId;
	}
	public int getId()
	{
		return m_id;
	}
	public void setId(int a_id)
	{
		m_id = a_id;
	}
	public char getType()
	{
		return m_type;
	}
	public void setType(char a_type)
	{
		m_type = a_type;
	}
	public String getMsg()
	{
		return m_msg;
	}
	public void setMsg(String a_msg)
	{
		// The limit of 1000 matches the constructor's limit for this field; change both together
		// if the field width changes.
		m_msg = StringUtils.checkStringLength(a_msg, 1000);
	}
	public String getAction()
	{
		return m_action;
	}
	public void setAction(String a_action)
	{
		m_action = StringUtils.checkStringLength(a_action, 1000);
	}
	public String getBoId()
	{
		return m_boId;
	}
	public void setBoId(String a_boId)
	{
		m_boId = StringUtils.checkStringLength(a_boId, 100);
	}
	public String getMessageItem()
	{
		return m_messageItem;
	}
	public void setMessageItem(String a_messageItem)
	{
		m_messageItem = StringUtils.checkStringLength(a_messageItem, 100);
	}
	public String getBoType()
	{
		return m_boType;
	}
	public void setBoType(String a_boType)
	{
		m_boType = StringUtils.checkStringLength(a_boType, 100);
	}
	public int getSourceUserId()
	{
		return m_sourceUserId;
	}
	public void setSourceUserId(int a_sourceUserId)
	{
		m_sourceUserId = a_sourceUserId;
	}
	public Date getGenTime()
	{
		return m_genTime;
	}
	public void setGenTime(Date a_genTime)
	{
		m_genTime = a_genTime;
	}
	public String getActionCause()
	{
		return m_actionCause;
	}
	public void setActionCause(String a_actionCause)
	{
		m_actionCause = StringUtils.checkStringLength(a_actionCause, 100);
	}
	public String getTransactionId()
	{
		return m_transactionId;
	}
	public void setTransactionId(String a_transactionId)
	{
		m_transactionId = StringUtils.checkStringLength(a_transactionId, 100);
	}
	public String getStatus()
	{
		return m_status;
	}
	public void setStatus(String a_status)
	{
		m_status = StringUtils.checkStringLength(a_status, 100);
	}

	public String toString()
	{
		// A null m_genTime appears as the text null, because StringBuffer.append writes null
		// references that way.
		return new StringBuffer().append("<== object 'GenGdsNtfNotification'\n")
			.append("    m_companyId = '").append(m_companyId).append("'\n")
			.append("    m_id = '").append(m_id).append("'\n")
			.append("    m_type = '").append(m_type).append("'\n")
			.append("    m_msg = '").append(m_msg).append("'\n")
			.append("    m_action = '").append(m_action).append("'\n")
			.append("    m_boId = '").append(m_boId).append("'\n")
			.append("    m_messageItem = '").append(m_messageItem).append("'\n")
			.append("    m_boType = '").append(m_boType).append("'\n")
			.append("    m_sourceUserId = '").append(m_sourceUserId).append("'\n")
			.append("    m_genTime = '").append(m_genTime).append("'\n")
			.append("    m_actionCause = '").append(m_actionCause).append("'\n")
			.append("    m_transactionId = '").append(m_transactionId).append("'\n")
			.append("    m_status = '").append(m_status).append("'\n")
			.append("==>\n")
			.toString();
	}

	/**
	 * Object.clone copies each field, so the clone and the original share one Date instance; the
	 * strings are immutable, so sharing them does not matter.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		return super.clone();
	}
}
