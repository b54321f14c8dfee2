/*
 * Holds a company id and an event name for one row, with -1 and empty-string defaults and an
 * empty-array constant for typed results.
 */
package common.gendb;

import common.util.StringUtils;

public class GenEvtCcpCalendarCmpPref
    implements Cloneable
{
	protected int m_companyId = -1;
	protected String m_eventName = "";
	public static final GenEvtCcpCalendarCmpPref[] EMPTY_ARRAY = new GenEvtCcpCalendarCmpPref[0];
	public GenEvtCcpCalendarCmpPref() { }
	/**
	 * The name goes through checkString with an empty fallback and then checkStringLength with
	 * 200, while setEventName applies only the length check.
	 */
	public GenEvtCcpCalendarCmpPref(int companyId, String eventName)
	{
		m_companyId = companyId;
		m_eventName = StringUtils.checkStringLength(StringUtils.checkString(eventName,""),200);
	}
	public int getCompanyId() { return m_companyId; }
	public void setCompanyId(int value) { m_companyId = value; }
	public String getEventName() { return m_eventName; }
	public void setEventName(String value) { m_eventName = StringUtils.checkStringLength(value,200); }
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("<== object 'GenEvtCcpCalendarCmpPref'\n")
			.append("    m_companyId = '").append(m_companyId).append("'\n")
			.append("    m_eventName = '").append(m_eventName).append("'\n")
			.append("==>\n");
		return buff.toString();
	}
	/**
	 * Object.clone copies both fields; the String is immutable, so the copy shares no mutable
	 * state.
	 */
	public Object clone() throws CloneNotSupportedException { return super.clone(); }

}
