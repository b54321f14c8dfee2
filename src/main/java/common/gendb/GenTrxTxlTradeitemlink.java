/*
 * Holds one value of company id, txd id, parent and child GTIN and a response path, with getters,
 * setters, a field-by-field toString and a field copy through clone. The full constructor passes
 * the strings through StringUtils with limits of 100, 100 and 1000.
 */
package common.gendb;

import common.util.StringUtils;

public  class GenTrxTxlTradeitemlink
implements Cloneable
{
	protected int m_companyId;
	protected int m_txdId;
	protected String m_parentGtin;
	protected String m_childGtin;
	protected String m_responseVoPath;

	public static final GenTrxTxlTradeitemlink[] EMPTY_ARRAY =
		new GenTrxTxlTradeitemlink[0];

	/**
	 * The defaults mark an unset object: -1 for both ids and empty strings for the three text
	 * fields.
	 */
	public GenTrxTxlTradeitemlink() {
		m_companyId = -1;
		m_txdId = -1;
		m_parentGtin = "";
		m_childGtin = "";
		m_responseVoPath = "";
	}

	public GenTrxTxlTradeitemlink(
	      int	companyId,
	      int	txdId,
	      String	parentGtin,
              String	childGtin,
              String	responseVoPath)
	{
		m_companyId = companyId;
		m_txdId = txdId;
		// Each string first goes through StringUtils.checkString with an empty-string fallback,
		// then checkStringLength with a limit of 100 for the GTINs and 1000 for the path.
		m_parentGtin = StringUtils.checkStringLength(StringUtils.checkString(parentGtin, ""), 100);
		m_childGtin = StringUtils.checkStringLength(StringUtils.checkString(childGtin, ""), 100);
		m_responseVoPath = StringUtils.checkStringLength(StringUtils.checkString(responseVoPath, ""), 1000);
	}
	public int getCompanyId() {
		return m_companyId;
	}

	public void setCompanyId(int companyId) {
		m_companyId = companyId;
	}

	public int getTxdId() {
		return m_txdId;
	}

	public void setTxdId(int txdId) {
		m_txdId = txdId;
	}

	public String getParentGtin() {
		return m_parentGtin;
	}

	public void setParentGtin(String parentGtin) {
		// The setters apply only checkStringLength with the same limits, without the checkString
		// step the constructor uses.
		m_parentGtin = StringUtils.checkStringLength(parentGtin, 100);
	}

	public String getChildGtin() {
		return m_childGtin;
	}

	public void setChildGtin(String childGtin) {
		m_childGtin = StringUtils.checkStringLength(childGtin, 100);
	}

	public String getResponseVoPath() {
		return m_responseVoPath;
	}

	public void setResponseVoPath(String responseVoPath) {
		m_responseVoPath = StringUtils.checkStringLength(responseVoPath, 1000);
	}

    public String toString() {
        StringBuffer retval = new StringBuffer();
        retval.append("<== object 'GenTrxTxlTradeitemlink'\n");
        retval.append("    m_companyId = '").append(m_companyId).append("'\n");
        retval.append("    m_txdId = '").append(m_txdId).append("'\n");
        retval.append("    m_parentGtin = '").append(m_parentGtin).append("'\n");
        retval.append("    m_childGtin = '").append(m_childGtin).append("'\n");
        retval.append("    m_responseVoPath = '").append(m_responseVoPath).append("'\n");
        retval.append("==>\n");
        return retval.toString();
    }
    /**
     * super.clone copies the fields one by one; with only ints and immutable Strings, changing the
     * clone through its setters leaves the source untouched.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
