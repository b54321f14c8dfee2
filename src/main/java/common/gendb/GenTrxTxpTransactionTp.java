/*
 * Holds a company id, a txd id and a gln string as a cloneable value object with a multi-line
 * toString dump. The constructor passes the gln through StringUtils.checkString with "" as its
 * second argument and then through checkStringLength with a limit of 100. setGln applies only the
 * length check, and neither int field has any bounds check.
 */
package common.gendb;

import common.util.StringUtils;

public class GenTrxTxpTransactionTp implements Cloneable {
	/**
	 * Both ints start at -1 and keep that value when the no-argument constructor is used.
	 */
	protected int m_companyId = -1;
	protected int m_txdId = -1;
	protected String m_gln = "";
	public static final GenTrxTxpTransactionTp[] EMPTY_ARRAY = new GenTrxTxpTransactionTp[0];

	public GenTrxTxpTransactionTp() {
	}

	public GenTrxTxpTransactionTp(
		int p_companyId,
		int p_txdId,
		String p_gln
	) {
		m_companyId = p_companyId;
		m_txdId = p_txdId;
		m_gln = StringUtils.checkStringLength(
			StringUtils.checkString(p_gln, ""),
			100
		);
	}

	public int getCompanyId() {
		return m_companyId;
	}

	public void setCompanyId(int p_companyId) {
		m_companyId = p_companyId;
	}

	public int getTxdId() {
		return m_txdId;
	}

	public void setTxdId(int p_txdId) {
		m_txdId = p_txdId;
	}

	public String getGln() {
		return m_gln;
	}

	public void setGln(String p_gln) {
		m_gln = StringUtils.checkStringLength(p_gln, 100);
	}

	public String toString() {
		String str = new StringBuffer()
			.append("<== object 'GenTrxTxpTransactionTp'\n")
			.append("    m_companyId = '")
			.append(m_companyId)
			.append("'\n")
			.append("    m_txdId = '")
			.append(m_txdId)
			.append("'\n")
			.append("    m_gln = '")
			.append(m_gln)
			.append("'\n")
			.append("==>\n")
			.toString();
		return str;
	}

	//
	//=== Object Interface ============================================================================
	//
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies all three fields, and m_gln ends up shared between the original and
		// the copy.
		return super.clone();
	}
}
