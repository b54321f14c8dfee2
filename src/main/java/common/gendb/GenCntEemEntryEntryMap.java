package common.gendb;

import common.util.StringUtils;

// $codepro.audit.disable com.instantiations.assist.eclipse.analysis.deserializeabilitySecurity
/**
 * The generated data class for 'EemEntryEntryMap' records.
 */
public class GenCntEemEntryEntryMap implements Cloneable {

	/**
	 * Shared zero-length array, usable as the type argument to toArray and as an empty result.
	 * Being zero-length, it cannot be modified.
	 */
	public static final GenCntEemEntryEntryMap[] EMPTY_ARRAY = new GenCntEemEntryEntryMap[0];

	// ----------------------------------------
	// Fields
	// ----------------------------------------

	/** The m_companyId. The value default value is '-1'. */
	protected int m_companyId = -1;
	/** The m_srcEntryId. The value default value is '-1'. */
	protected int m_srcEntryId = -1;
	/** The m_srcContainerId. The value default value is '-1'. */
	protected int m_srcContainerId = -1;
	/** The m_dstEntryId. The value default value is '-1'. */
	protected int m_dstEntryId = -1;
	/** The m_dstContainerId. The value default value is '-1'. */
	protected int m_dstContainerId = -1;
	/** The m_versionId. The value default value is '-1'. */
	protected int m_versionId = -1;
	/** The m_nextVersionId. The value default value is '-1'. */
	protected int m_nextVersionId = -1;
	/** The m_mapType. The value default value is ''. */
	protected String m_mapType = "";

	// ----------------------------------------
	// Methods
	// ----------------------------------------

	/**
	 * Default constructor.
	 * 
	 */
	public GenCntEemEntryEntryMap() {
	}

	/**
	 * Create and return a new object initialized with its values.
	 * 
	 * @param companyId the company id
	 * @param srcEntryId the source entry identifier
	 * @param srcContainerId the source container identifier
	 * @param dstEntryId the destination entry identifier
	 * @param dstContainerId the destination container identifier
	 * @param versionId the version identifier
	 * @param nextVersionId the next version identifier
	 * @param mapType the type of map
	 */
	public GenCntEemEntryEntryMap(int companyId, int srcEntryId, int srcContainerId, int dstEntryId,
	        int dstContainerId, int versionId, int nextVersionId, String mapType) {
		super();
		this.m_companyId = companyId;
		this.m_srcEntryId = srcEntryId;
		this.m_srcContainerId = srcContainerId;
		this.m_dstEntryId = dstEntryId;
		this.m_dstContainerId = dstContainerId;
		this.m_versionId = versionId;
		this.m_nextVersionId = nextVersionId;
		// A null mapType becomes "" first, and the result is then passed through the 300 length
		// check, so the field never holds null from this constructor.
		this.m_mapType = StringUtils.checkStringLength(StringUtils.checkString(mapType, ""), 300);
	}

	// ----------------------------------------
	// Accessors / Mutators
	// ----------------------------------------

	/**
	 * Returns the companyId.
	 * 
	 * @return the companyId.
	 */
	public int getCompanyId() {
		return m_companyId;
	}

	/**
	 * Sets the companyId.
	 * 
	 * @param companyId the companyId to set.
	 */
	public void setCompanyId(int companyId) {
		this.m_companyId = companyId;
	}

	/**
	 * Returns the srcEntryId.
	 * 
	 * @return the srcEntryId.
	 */
	public int getSrcEntryId() {
		return m_srcEntryId;
	}

	/**
	 * Sets the srcEntryId.
	 * 
	 * @param srcEntryId the srcEntryId to set.
	 */
	public void setSrcEntryId(int srcEntryId) {
		this.m_srcEntryId = srcEntryId;
	}

	/**
	 * Returns the srcContainerId.
	 * 
	 * @return the srcContainerId.
	 */
	public int getSrcContainerId() {
		return m_srcContainerId;
	}

	/**
	 * Sets the srcContainerId.
	 * 
	 * @param srcContainerId the srcContainerId to set.
	 */
	public void setSrcContainerId(int srcContainerId) {
		this.m_srcContainerId = srcContainerId;
	}

	/**
	 * Returns the dstEntryId.
	 * 
	 * @return the dstEntryId.
	 */
	public int getDstEntryId() {
		return m_dstEntryId;
	}

	/**
	 * Sets the dstEntryId.
	 * 
	 * @param dstEntryId the dstEntryId to set.
	 */
	public void setDstEntryId(int dstEntryId) {
		this.m_dstEntryId = dstEntryId;
	}

	/**
	 * Returns the dstContainerId.
	 * 
	 * @return the dstContainerId.
	 */
	public int getDstContainerId() {
		return m_dstContainerId;
	}

	/**
	 * Sets the dstContainerId.
	 * 
	 * @param dstContainerId the dstContainerId to set.
	 */
	public void setDstContainerId(int dstContainerId) {
		this.m_dstContainerId = dstContainerId;
	}

	/**
	 * Returns the versionId.
	 * 
	 * @return the versionId.
	 */
	public int getVersionId() {
		return m_versionId;
	}

	/**
	 * Sets the versionId.
	 * 
	 * @param versionId the versionId to set.
	 */
	public void setVersionId(int versionId) {
		this.m_versionId = versionId;
	}

	/**
	 * Returns the nextVersionId.
	 * 
	 * @return the nextVersionId.
	 */
	public int getNextVersionId() {
		return m_nextVersionId;
	}

	/**
	 * Sets the nextVersionId.
	 * 
	 * @param nextVersionId the nextVersionId to set.
	 */
	public void setNextVersionId(int nextVersionId) {
		this.m_nextVersionId = nextVersionId;
	}

	/**
	 * Returns the mapType.
	 * 
	 * @return the mapType.
	 */
	public String getMapType() {
		return m_mapType;
	}

	/**
	 * Sets the mapType.
	 * 
	 * @param mapType the mapType to set.
	 */
	public void setMapType(String mapType) {
		// Unlike the constructor, this setter does not replace null with "" before the length
		// check, so the two paths can store different values for a null argument.
		this.m_mapType = StringUtils.checkStringLength(mapType, 300);
	}

	/**
	 * Basic toString method.
	 */
	public String toString() {
		// Values are wrapped in quotes so that an empty mapType shows as '' and stays visible in
		// the output.
		StringBuffer buff = new StringBuffer();

		buff.append("<== object 'GenCntEemEntryEntryMap'\n");
		buff.append("    m_companyId = '" + m_companyId + "'\n");
		buff.append("    m_srcEntryId = '" + m_srcEntryId + "'\n");
		buff.append("    m_srcContainerId = '" + m_srcContainerId + "'\n");
		buff.append("    m_dstEntryId = '" + m_dstEntryId + "'\n");
		buff.append("    m_dstContainerId = '" + m_dstContainerId + "'\n");
		buff.append("    m_versionId = '" + m_versionId + "'\n");
		buff.append("    m_nextVersionId = '" + m_nextVersionId + "'\n");
		buff.append("    m_mapType = '" + m_mapType + "'\n");
		buff.append("==>\n");

		return buff.toString();
	}

	public Object clone() throws CloneNotSupportedException {
		// The shallow copy from Object.clone is enough here: the fields are ints and a String, and
		// String cannot be changed, so the copy shares no state that could be modified.
		return super.clone();
	}
}
