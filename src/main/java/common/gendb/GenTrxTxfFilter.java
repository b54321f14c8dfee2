package common.gendb;

import common.util.StringUtils;

/**
 * Value object for one ttrx_txf_filter row. Defaults of -1 and "" stand for "not set" and match
 * the defaults the table class substitutes for SQL NULL.
 */
public class GenTrxTxfFilter implements Cloneable
{
	public static final GenTrxTxfFilter[] EMPTY_ARRAY = new GenTrxTxfFilter[ 0 ];

	// Variables
	//
	protected int m_companyId;
	protected int m_txdId;
	protected String m_filterName;

	/**
	* GenTrxTxfFilter()
	 */
	public GenTrxTxfFilter() {
		this.m_companyId = -1;
		this.m_txdId = -1;
		this.m_filterName = "";
	}

	/**
	 * GenTrxTxfFilter(int companyId, int txdId, String filterName)
	 *
	 * @param companyId
	 * @param txdId
	 * @param filterName
	 */
	public GenTrxTxfFilter( int companyId, int txdId,
			String filterName) {
		super();

		this.m_companyId = companyId;
		this.m_txdId = txdId;
		// Null becomes "" before the length check, so the constructor never stores null. The 100
		// limit matches the varchar2(100) column.
		this.m_filterName =
			StringUtils.checkStringLength(
				StringUtils.checkString(filterName, ""), 100);
	}

	/**
	 * getCompanyId()
	 *
	 * @return int
	 */
	public int getCompanyId() {
		return this.m_companyId;
	}

	/**
	 * setCompanyId(int argCompanyId)
	 *
	 * @param argCompanyId
	 */
	public void setCompanyId(int argCompanyId) {
		this.m_companyId = argCompanyId;
	}

	/**
	 * getTxdId()
	 *
	 * @return int
	 */
	public int getTxdId() {
		return this.m_txdId;
	}

	/**
	 * setTxdId(int argTxdId)
	 *
	 * @param argTxdId
	 */
	public void setTxdId(int argTxdId) {
		this.m_txdId = argTxdId;
	}

	/**
	 * getFilterName()
	 *
	 * @return String
	 */
	public String getFilterName() {
		return this.m_filterName;
	}

	/**
	 * setFilterName(String argFilterName)
	 *
	 * @param argFilterName
	 */
	public void setFilterName(String argFilterName) {
		// Unlike the constructor, this does not map null to "" first, so the stored value depends
		// on what checkStringLength does with null.
		this.m_filterName =
			StringUtils.checkStringLength(argFilterName, 100);
	}

	/**
	 * To String for debugging
	 * @return
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("<== object 'GenTrxTxfFilter'\n");
		result.append("    m_companyId = '").append(this.m_companyId).append("'\n");
		result.append("    m_txdId = '").append(this.m_txdId).append("'\n");
		result.append("    m_filterName = '").append(this.m_filterName).append("'\n");
		result.append("==>\n");
		return result.toString();
	}

	/**
	 * Shallow copy. All fields are primitives or Strings, so the clone shares no mutable state.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
