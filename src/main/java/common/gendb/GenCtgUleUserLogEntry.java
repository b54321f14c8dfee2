/*
 * Holds one user log entry: an id, a date, the container type and id and entry type and id it
 * belongs to, and its log text, plus a multi-row order field that the constructors leave at -1.
 * The full constructor replaces null strings with empty ones and passes the container and entry
 * types through StringUtils with a limit of 128, while the setters apply only that length check.
 * toString lists every field, and clone returns a shallow copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * User Log Entry
 *
 * 
 */
public class GenCtgUleUserLogEntry implements Cloneable
{
	/**
	 * Array variable name, used in cases where a null or zero-length
	 * array needs to be returned.
	 */          
	public static final GenCtgUleUserLogEntry [] EMPTY_ARRAY = {};
	
	/**
	 * Data fields for object.
	 */
	protected int m_logEntryId = -1;
	/**
	 * Has no initial value, so it stays null after the no-argument constructor.
	 */
	protected Date m_date;
	protected String m_containerType = "";
	protected int m_containerId = -1;
	protected String m_entryType = "";
	protected int m_entryId = -1;
	protected String m_log = "";

	/**
	 * Is not a constructor argument, so only setMultiRowOrder changes it from -1.
	 */
	protected int m_multiRowOrder = -1;
	

	/**
	 * Constructors.
	 */
	public GenCtgUleUserLogEntry()
	{
	}

	public GenCtgUleUserLogEntry(	
	int logEntryId

			, Date date

			, String containerType

			, int containerId

			, String entryType

			, int entryId

			, String log
) {
		
		m_logEntryId = logEntryId;
		
		m_date = date;
		
		// checkString runs first, so checkStringLength is never given null here.
		m_containerType = StringUtils.checkStringLength(StringUtils.checkString(containerType, ""), 128);
		
		m_containerId = containerId;
		
		m_entryType = StringUtils.checkStringLength(StringUtils.checkString(entryType, ""), 128);
		
		m_entryId = entryId;
		
		// The log text gets only the null replacement and no length limit.
		m_log = StringUtils.checkString(log, "");
		
	}

	/**
	 * Property accessors.
	 */
	public int getLogEntryId() {
		return m_logEntryId;
	}
	public void setLogEntryId(int logEntryId) {
		m_logEntryId = logEntryId;
	}

	public Date getDate() {
		return m_date;
	}
	public void setDate(Date date) {
		m_date = date;
	}

	public String getContainerType() {
		return m_containerType;
	}
	public void setContainerType(String containerType) {
		// Unlike in the constructor, a null passed here does not go through checkString first.
		m_containerType = StringUtils.checkStringLength(containerType, 128);
	}

	public int getContainerId() {
		return m_containerId;
	}
	public void setContainerId(int containerId) {
		m_containerId = containerId;
	}

	public String getEntryType() {
		return m_entryType;
	}
	public void setEntryType(String entryType) {
		m_entryType = StringUtils.checkStringLength(entryType, 128);
	}

	public int getEntryId() {
		return m_entryId;
	}
	public void setEntryId(int entryId) {
		m_entryId = entryId;
	}

	public String getLog() {
		return m_log;
	}
	public void setLog(String log) {
		// Stored as given, even when it is null.
		m_log = log;
	}

	public int getMultiRowOrder()
	{
		return m_multiRowOrder;
	}
	public void setMultiRowOrder(int multiRowOrder)
	{
		m_multiRowOrder = multiRowOrder;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer( "<== object 'GenCtgUleUserLogEntry'\n" );

		sb.append("    m_logEntryId = '" + m_logEntryId + "'\n");
		sb.append("    m_date = '" + m_date + "'\n");
		sb.append("    m_containerType = '" + m_containerType + "'\n");
		sb.append("    m_containerId = '" + m_containerId + "'\n");
		sb.append("    m_entryType = '" + m_entryType + "'\n");
		sb.append("    m_entryId = '" + m_entryId + "'\n");
		sb.append("    m_log = '" + m_log + "'\n");
	
	sb.append("    m_multiRowOrder = '" + m_multiRowOrder + "'\n");
	
		sb.append( "==>\n");

		return sb.toString();
	}
	
	public Object clone()
		throws CloneNotSupportedException
	{
		// Object.clone copies field values, so the clone shares the same Date instance; changing
		// that Date through one object changes it for both.
		return super.clone();
	}
}
