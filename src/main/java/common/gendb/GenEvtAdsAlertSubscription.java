/*
 * Holds one alert subscription's five values (a description id, a company id and three strings) in
 * a plain cloneable value object. Its fields start at -1 and "" when built with the no-argument
 * constructor. The full constructor passes each string through StringUtils.checkString with an
 * empty default and then through checkStringLength with a limit of 300, but the setters apply only
 * the length check.
 */
package common.gendb;

import common.util.StringUtils;

/**
 * This is object class GenEvtAdsAlertSubscription
 */

public class GenEvtAdsAlertSubscription implements Cloneable {

	//constants
	public static final GenEvtAdsAlertSubscription[] EMPTY_ARRAY = new GenEvtAdsAlertSubscription[0];

	//member variables
	protected int m_arlDescId = -1;
	protected String m_userIdList = "";
	protected int m_cmpId = -1;
	protected String m_distGrps = "";
	protected String m_dists = "";

	/**
	 * Constructor
	 */
	public GenEvtAdsAlertSubscription() {
	}

	/**
	 * Constructor
	 */
	public GenEvtAdsAlertSubscription(int arlDescId, String userIdList, int cmpId, String distGrps, String dists) {
		m_arlDescId = arlDescId;
		// checkString runs first with "" as its default, and only then is the length check at 300
		// applied.
		m_userIdList = StringUtils.checkStringLength(StringUtils.checkString(userIdList, ""), 300);
		m_cmpId = cmpId;
		m_distGrps = StringUtils.checkStringLength(StringUtils.checkString(distGrps, ""), 300);
		m_dists = StringUtils.checkStringLength(StringUtils.checkString(dists, ""), 300);
	}

	/**
	 * Get arlDescId
	 */
	public int getArlDescId() {
		return m_arlDescId;
	}
	/**
	 * Set arlDescId
	 */
	public void setArlDescId(int arlDescId) {
		m_arlDescId = arlDescId;
	}

	/**
	 * Get userIdList
	 */
	public String getUserIdList() {
		return m_userIdList;
	}
	/**
	 * Set userIdList
	 */
	public void setUserIdList(String userIdList) {
		// Unlike the constructor, this skips checkString, so the value goes straight to the
		// 300-character length check.
		m_userIdList = StringUtils.checkStringLength(userIdList, 300);
	}

	/**
	 * Get cmpId
	 */
	public int getCmpId() {
		return m_cmpId;
	}
	/**
	 * Set cmpId
	 */
	public void setCmpId(int cmpId) {
		m_cmpId = cmpId;
	}

	/**
	 * Get distGrps
	 */
	public String getDistGrps() {
		return m_distGrps;
	}
	/**
	 * Set distGrps
	 */
	public void setDistGrps(String distGrps) {
		m_distGrps = StringUtils.checkStringLength(distGrps, 300);
	}

	/**
	 * Get dists
	 */
	public String getDists() {
		return m_dists;
	}
	/**
	 * Set dists
	 */
	public void setDists(String dists) {
		m_dists = StringUtils.checkStringLength(dists, 300);
	}

	/**
	 * Get object string
	 */
	public String toString() {
		// Writes each field as a quoted name = value line between the "<==" and "==>" markers.
		StringBuffer objectString = new StringBuffer();
		objectString.append("<== object 'GenEvtAdsAlertSubscription'\n" +
		"    m_arlDescId = '").append(m_arlDescId).append("'\n").append(
		"    m_userIdList = '").append(m_userIdList).append("'\n").append(
		"    m_cmpId = '").append(m_cmpId).append("'\n").append(
		"    m_distGrps = '").append(m_distGrps).append("'\n").append(
		"    m_dists = '").append(m_dists).append("'\n").append(
		"==>\n");
		return objectString.toString();
	}

	/**
	 * Clone
	 */
	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a field-by-field copy; the int and String fields mean no further
		// copying is done.
		return super.clone();
	}

}
