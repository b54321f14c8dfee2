/*
 * Value holder for one schedule-detail row: company id, schedule index, percent complete and
 * elapsed time, all ints that stay -1 until set by the full constructor or the setters.
 */
package common.gendb;

public class GenPfmPsdScheduleDetail implements Cloneable {

	/**
	 * Shared zero-length array, usable as a typed toArray argument.
	 */
	public static final GenPfmPsdScheduleDetail[] EMPTY_ARRAY = new GenPfmPsdScheduleDetail[0];

	protected int m_companyId = -1;
	protected int m_scheduleIndex = -1;
	protected int m_percentComplete = -1;
	protected int m_elapsedTime = -1;


	public GenPfmPsdScheduleDetail() {
	}

	/**
	 * Constructor with all properties
	 */
	public GenPfmPsdScheduleDetail( int argCompanyId, int argScheduleIndex, int argPercentComplete, int argElapsedTime ) {
		m_companyId = argCompanyId;
		m_scheduleIndex = argScheduleIndex;
		m_percentComplete = argPercentComplete;
		m_elapsedTime = argElapsedTime;
	}

	public int getCompanyId() {
		return m_companyId;
	}
	public void setCompanyId(int val) {
		m_companyId = val;
	}
	public int getScheduleIndex() {
		return m_scheduleIndex;
	}
	public void setScheduleIndex(int val) {
		m_scheduleIndex = val;
	}
	public int getPercentComplete() {
		return m_percentComplete;
	}
	public void setPercentComplete(int val) {
		m_percentComplete = val;
	}
	public int getElapsedTime() {
		return m_elapsedTime;
	}
	public void setElapsedTime(int val) {
		m_elapsedTime = val;
	}

	/**
	 * Builds a multi-line text with each field quoted, between <== and ==> markers.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("<== object 'GenPfmPsdScheduleDetail'\n")
			.append("    m_companyId = '" + m_companyId + "'\n")
			.append("    m_scheduleIndex = '" + m_scheduleIndex + "'\n")
			.append("    m_percentComplete = '" + m_percentComplete + "'\n")
			.append("    m_elapsedTime = '" + m_elapsedTime + "'\n")
			.append("==>\n");
		return buf.toString();
	}

	/**
	 * Clonable object implementation
	 */
	public Object clone() throws CloneNotSupportedException {
		// Object.clone gives a field-by-field copy; with only int fields the copy shares no state
		// with the original.
		return super.clone();
	}
}
