/*
 * Holds one trade item row: a company id and four strings, gtin, gtin name and two category ids.
 * The five-argument constructor passes each string through checkString with an empty-string
 * fallback, then through checkStringLength with a limit of 100, or 200 for the name. The setters
 * apply only the length check, and toString lists every field for debugging.
 */
package common.gendb;

import common.util.StringUtils;

public class GenTrxTxiTradeitem implements Cloneable
{
	public static final GenTrxTxiTradeitem[] EMPTY_ARRAY = new GenTrxTxiTradeitem[ 0 ];

	// Variables
	//
	protected int m_companyId;
	protected String m_gtin;
	protected String m_gtinName;
	protected String m_gtinInternalCatId;
	protected String m_gtinUdexCatId;

	/**
	 * GenTrxTxiTradeitem()
	 */
	public GenTrxTxiTradeitem()
	{
		// The no-argument constructor uses -1 for the company id and empty strings, so no field
		// starts out null.
		this.m_companyId = -1;
		this.m_gtin = "";
		this.m_gtinName = "";
		this.m_gtinInternalCatId = "";
		this.m_gtinUdexCatId = "";
	}

	/**
	 * GenTrxTxiTradeitem(int,String,String,String,String)
	 * @param companyId
	 * @param gtin
	 * @param gtinName
	 * @param gtinInternalCatId
	 * @param gtinUdexCatId
	 */
	public GenTrxTxiTradeitem(
		int companyId,
		String gtin,
		String gtinName,
		String gtinInternalCatId,
		String gtinUdexCatId
	) {
		super();

		this.m_companyId = companyId;
		// checkString runs before checkStringLength, so the length check gets the value that
		// checkString returns for the given gtin.
		this.m_gtin =
			StringUtils.checkStringLength(
				StringUtils.checkString(gtin, ""), 100);
		// The name is the only field with a 200 limit; the other three strings use 100.
		this.m_gtinName =
			StringUtils.checkStringLength(
				StringUtils.checkString(gtinName, ""), 200);
		this.m_gtinInternalCatId =
			StringUtils.checkStringLength(
				StringUtils.checkString(gtinInternalCatId, ""), 100);
		this.m_gtinUdexCatId =
			StringUtils.checkStringLength(
				StringUtils.checkString(gtinUdexCatId, ""), 100);
	}

	/**
	 * getCompanyId()
	 * @return int
	 */
	public int getCompanyId() {
		return this.m_companyId;
	}

	/**
	 * setCompanyId
	 * @param argCompanyId
	 */
	public void setCompanyId(int argCompanyId) {
		this.m_companyId = argCompanyId;
	}

	/**
	 * getGtin
	 * @return String
	 */
	public String getGtin() {
		return this.m_gtin;
	}

	/**
	 * setGtin
	 * @param argGtin
	 */
	public void setGtin(String argGtin) {
		// Unlike the constructor, the setters skip checkString and pass the argument straight to
		// the length check.
		this.m_gtin = StringUtils.checkStringLength(argGtin, 100);
	}

	/**
	 * getGtinName
	 * @return String
	 */
	public String getGtinName() {
		return this.m_gtinName;
	}

	/**
	 * setGtinName
	 * @param argGtinName
	 */
	public void setGtinName(String argGtinName) {
		this.m_gtinName = StringUtils.checkStringLength(argGtinName, 200);
	}

	/**
	 * getGtinInternalCatId
	 * @return String
	 */
	public String getGtinInternalCatId() {
		return this.m_gtinInternalCatId;
	}

	/**
	 * setGtinInternalCatId
	 * @param argGtinInternalCatId
	 */
	public void setGtinInternalCatId(String argGtinInternalCatId) {
		this.m_gtinInternalCatId =
			StringUtils.checkStringLength(argGtinInternalCatId, 100);
	}

	/**
	 * getGtinUdexCatId
	 * @return String
	 */
	public String getGtinUdexCatId() {
		return this.m_gtinUdexCatId;
	}

	/**
	 * setGtinUdexCatId
	 * @param argGtinUdexCatId
	 */
	public void setGtinUdexCatId(String argGtinUdexCatId) {
		this.m_gtinUdexCatId = StringUtils.checkStringLength(argGtinUdexCatId, 100);
	}

	/**
	 * A StringBuffer builds the field dump, one quoted field per line, between the opening and
	 * closing markers.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("<== object 'GenTrxTxiTradeitem'\n");
		result.append("    m_companyId = '").append(this.m_companyId).append("'\n");
		result.append("    m_gtin = '").append(this.m_gtin).append("'\n");
		result.append("    m_gtinName = '").append(this.m_gtinName).append("'\n");
		result.append("    m_gtinInternalCatId = '").append(this.m_gtinInternalCatId).append("'\n");
		result.append("    m_gtinUdexCatId = '").append(this.m_gtinUdexCatId).append("'\n");
		result.append("==>\n");
		return result.toString();
	}

	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone copies the fields one by one; the strings are shared between the copy and
		// the original.
		return super.clone();
	}
}
