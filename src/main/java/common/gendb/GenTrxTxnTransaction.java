/*
 * Holds one row of the ttrx_txn_transaction table: company id, transaction id and description,
 * where the first two form the table's primary key. GenTrxTxnTransactionTable.processRecord builds
 * instances from result-set columns 1 to 3 through the three-argument constructor, and its insert
 * and updById read the values back through the getters.
 */
package common.gendb;

import common.util.StringUtils;

public class GenTrxTxnTransaction implements Cloneable {
	/**
	 * Starts at -1, the same value as COMPANY_ID_DEFAULT_VALUE in the table class, and keeps it
	 * when the no-argument constructor is used.
	 */
	protected int m_companyId = -1;
	protected String m_transactionId = "";
	protected String m_description = "";
	public static final GenTrxTxnTransaction[] EMPTY_ARRAY = new GenTrxTxnTransaction[0];

	public GenTrxTxnTransaction() {
	}

	public GenTrxTxnTransaction(int p_companyId, String p_transactionId, String p_description) {
		m_companyId = p_companyId;
		// The limits 100 and 1000 are the varchar2 lengths of txn_transaction_id and
		// txn_description.
		m_transactionId = StringUtils.checkStringLength(
			StringUtils.checkString(p_transactionId, ""),
			100
		);
		m_description = StringUtils.checkStringLength(
			StringUtils.checkString(p_description, ""),
			1000
		);
	}

	public int getCompanyId() {
		return m_companyId;
	}

	public void setCompanyId(int p_companyId) {
		m_companyId = p_companyId;
	}

	public String getTransactionId() {
		return m_transactionId;
	}

	public void setTransactionId(String p_transactionId) {
		// Unlike the constructor, the setter skips checkString and applies only the length limit.
		m_transactionId = StringUtils.checkStringLength(p_transactionId, 100);
	}

	public String getDescription() {
		return m_description;
	}

	public void setDescription(String p_description) {
		m_description = StringUtils.checkStringLength(p_description, 1000);
	}

	public String toString() {
		String str = new StringBuffer()
			.append("<== object 'GenTrxTxnTransaction'\n")
			.append("    m_companyId = '")
			.append(m_companyId)
			.append("'\n")
			.append("    m_transactionId = '")
			.append(m_transactionId)
			.append("'\n")
			.append("    m_description = '")
			.append(m_description)
			.append("'\n")
			.append("==>\n")
			.toString();
		return str;
	}

	//
	//=== Object Interface ============================================================================
	//
	public Object clone() throws CloneNotSupportedException {
		// The copy is shallow, so both objects share the same String instances; String is
		// immutable, so neither can change the other's values.
		return super.clone();
	}
}
