/*
 * Mutable value object holding one profile record: two int ids, a long index and start time, a
 * depth, a name, and five int timing figures. The no-argument constructor leaves every number at
 * -1 and the name at "". The full constructor and setName both pass the name through StringUtils
 * with a length of 128. clone gives a field-by-field copy, and toString prints every field on its
 * own line.
 */
package common.gendb;

import common.util.StringUtils;

public class GenPfmPprProfile implements Cloneable {
	/**
	 * Zero-length array that callers can share instead of allocating a new empty result each time.
	 */
	public static final GenPfmPprProfile[] EMPTY_ARRAY = new GenPfmPprProfile[0];

	protected int m_companyId = -1;

	protected int m_profileId = -1;

	protected long m_index = -1;

	protected long m_startTime = -1;

	protected int m_depth = -1;

	protected String m_name = "";

	protected int m_elapsedTime = -1;

	protected int m_countIterations = -1;

	protected int m_avgPerIteration = -1;

	protected int m_minPerIteration = -1;

	protected int m_maxPerIteration = -1;

	public GenPfmPprProfile() {
	}

	public GenPfmPprProfile(int companyId, int profileId, long index, long startTime, int depth, String name, int elapsedTime,
			int countIterations, int avgPerIteration, int minPerIteration, int maxPerIteration) {
		m_companyId = companyId;
		m_profileId = profileId;
		m_index = index;
		m_startTime = startTime;
		m_depth = depth;
		// The constructor first applies checkString with an empty-string default and then
		// checkStringLength, while setName applies only checkStringLength, so the same input can
		// be stored differently depending on the path.
		m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 128);
		m_elapsedTime = elapsedTime;
		m_countIterations = countIterations;
		m_avgPerIteration = avgPerIteration;
		m_minPerIteration = minPerIteration;
		m_maxPerIteration = maxPerIteration;
	}

	public int getCompanyId() {
		return m_companyId;
	}

	public void setCompanyId(int companyId) {
		m_companyId = companyId;
	}

	public int getProfileId() {
		return m_profileId;
	}

	public void setProfileId(int profileId) {
		m_profileId = profileId;
	}

	public long getIndex() {
		return m_index;
	}

	public void setIndex(long index) {
		m_index = index;
	}

	public long getStartTime() {
		return m_startTime;
	}

	public void setStartTime(long startTime) {
		m_startTime = startTime;
	}

	public int getDepth() {
		return m_depth;
	}

	public void setDepth(int depth) {
		m_depth = depth;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = StringUtils.checkStringLength(name, 128);
	}

	public int getElapsedTime() {
		return m_elapsedTime;
	}

	public void setElapsedTime(int elapsedTime) {
		m_elapsedTime = elapsedTime;
	}

	public int getCountIterations() {
		return m_countIterations;
	}

	public void setCountIterations(int countIterations) {
		m_countIterations = countIterations;
	}

	public int getAvgPerIteration() {
		return m_avgPerIteration;
	}

	public void setAvgPerIteration(int avgPerIteration) {
		m_avgPerIteration = avgPerIteration;
	}

	public int getMinPerIteration() {
		return m_minPerIteration;
	}

	public void setMinPerIteration(int minPerIteration) {
		m_minPerIteration = minPerIteration;
	}

	public int getMaxPerIteration() {
		return m_maxPerIteration;
	}

	public void setMaxPerIteration(int maxPerIteration) {
		m_maxPerIteration = maxPerIteration;
	}

	public String toString() {
		return new StringBuffer("<== object 'GenPfmPprProfile'\n").append("    m_companyId = '").append(m_companyId).append("'\n")
				.append("    m_profileId = '").append(m_profileId).append("'\n").append("    m_index = '").append(m_index)
				.append("'\n").append("    m_startTime = '").append(m_startTime).append("'\n").append("    m_depth = '")
				.append(m_depth).append("'\n").append("    m_name = '").append(m_name).append("'\n")
				.append("    m_elapsedTime = '").append(m_elapsedTime).append("'\n").append("    m_countIterations = '")
				.append(m_countIterations).append("'\n").append("    m_avgPerIteration = '").append(m_avgPerIteration)
				.append("'\n").append("    m_minPerIteration = '").append(m_minPerIteration).append("'\n")
				.append("    m_maxPerIteration = '").append(m_maxPerIteration).append("'\n").append("==>\n").toString();
	}

	/**
	 * Object.clone copies the fields one by one; every field is a primitive or an immutable
	 * String, so the copy shares no mutable state with the original. Implementing Cloneable is
	 * what keeps super.clone from throwing.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
