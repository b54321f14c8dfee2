/*
 * Holds one transaction message's fields as a mutable value object. Two ints and seventeen strings
 * are exposed through getters and setters. The full constructor sends each string through
 * StringUtils.checkString with a fallback and then StringUtils.checkStringLength with a per-field
 * limit. The setters apply only the length step. toString renders every field in a fixed
 * multi-line layout, and clone makes a field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenTrxTxmTransactionMessage implements Cloneable {

	/**
	 * Shared zero-length array that can be passed to List.toArray so the result has this element
	 * type.
	 */
	public static final GenTrxTxmTransactionMessage[] EMPTY_ARRAY = new GenTrxTxmTransactionMessage[0];
	protected int m_companyId;
	protected int m_txdId;
	protected String m_transactionId;
	protected String m_messageId;
	protected String m_messageDescription;
	protected String m_messageType;
	protected String m_gtin;
	protected String m_cascadeOption;
	protected String m_dataPool;
	protected String m_messageStatus;
	protected String m_docStorePath;
	protected String m_messageAction;
	protected String m_targetMarket;
	protected String m_infoProvider;
	protected String m_ipName;
	protected String m_targetGln;
	protected String m_objectType;
	protected String m_messageSource;
	protected String m_queueName;

	/**
	 * All strings start empty and both ids start at -1, except dataPool, which gets a fixed
	 * non-empty literal.
	 */
	public GenTrxTxmTransactionMessage()
	{

		m_companyId = -1;
		m_txdId = -1;
		m_transactionId = "";
		m_messageId = "";
		m_messageDescription = "";
		m_messageType = "";
		m_gtin = "";
		m_cascadeOption = "";
		m_dataPool = "Transora";
		m_messageStatus = "";
		m_docStorePath = "";
		m_messageAction = "";
		m_targetMarket = "";
		m_infoProvider = "";
		m_ipName = "";
		m_targetGln = "";
		m_objectType = "";
		m_messageSource = "";
		m_queueName = "";

	}

	/**
	 * The two ids are stored unchecked. Each string first goes through checkString with a
	 * fallback, which is "" for all but dataPool. It then goes through checkStringLength with that
	 * field's limit: 1000 for the description, 200 for dataPool, docStorePath and ipName, 2 for
	 * targetMarket, and 100 for the rest.
	 */
	public GenTrxTxmTransactionMessage(
		int companyId,
		int txdId,
		String transactionId,
		String messageId,
		String messageDescription,
		String messageType,
		String gtin,
		String cascadeOption,
		String dataPool,
		String messageStatus,
		String docStorePath,
		String messageAction,
		String targetMarket,
		String infoProvider,
		String ipName,
		String targetGln,
		String objectType,
		String messageSource,
		String queueName)
	{

		m_companyId = companyId;
		m_txdId = txdId;

		transactionId = StringUtils.checkString(
			transactionId,
			"");
		transactionId = StringUtils.checkStringLength(
			transactionId,
			100);
		m_transactionId = transactionId;

		messageId = StringUtils.checkString(
			messageId,
			"");
		messageId = StringUtils.checkStringLength(
			messageId,
			100);
		m_messageId = messageId;

		messageDescription = StringUtils.checkString(
			messageDescription,
			"");
		messageDescription = StringUtils.checkStringLength(
			messageDescription,
			1000);
		m_messageDescription = messageDescription;

		messageType = StringUtils.checkString(
			messageType,
			"");
		messageType = StringUtils.checkStringLength(
			messageType,
			100);
		m_messageType = messageType;

		gtin = StringUtils.checkString(
			gtin,
			"");
		gtin = StringUtils.checkStringLength(
			gtin,
			100);
		m_gtin = gtin;

		cascadeOption = StringUtils.checkString(
			cascadeOption,
			"");
		cascadeOption = StringUtils.checkStringLength(
			cascadeOption,
			100);
		m_cascadeOption = cascadeOption;

		// The only field whose fallback is not "". It reuses the literal the no-arg constructor
		// assigns, so both constructors agree on the default.
		dataPool = StringUtils.checkString(
			dataPool,
			"Transora");
		dataPool = StringUtils.checkStringLength(
			dataPool,
			200);
		m_dataPool = dataPool;

		messageStatus = StringUtils.checkString(
			messageStatus,
			"");
		messageStatus = StringUtils.checkStringLength(
			messageStatus,
			100);
		m_messageStatus = messageStatus;

		docStorePath = StringUtils.checkString(
			docStorePath,
			"");
		docStorePath = StringUtils.checkStringLength(
			docStorePath,
			200);
		m_docStorePath = docStorePath;

		messageAction = StringUtils.checkString(
			messageAction,
			"");
		messageAction = StringUtils.checkStringLength(
			messageAction,
			100);
		m_messageAction = messageAction;

		// The smallest limit of any field is 2.
		targetMarket = StringUtils.checkString(
			targetMarket,
			"");
		targetMarket = StringUtils.checkStringLength(
			targetMarket,
			2);
		m_targetMarket = targetMarket;

		infoProvider = StringUtils.checkString(
			infoProvider,
			"");
		infoProvider = StringUtils.checkStringLength(
			infoProvider,
			100);
		m_infoProvider = infoProvider;

		ipName = StringUtils.checkString(
			ipName,
			"");
		ipName = StringUtils.checkStringLength(
			ipName,
			200);
		m_ipName = ipName;

		targetGln = StringUtils.checkString(
			targetGln,
			"");
		targetGln = StringUtils.checkStringLength(
			targetGln,
			100);
		m_targetGln = targetGln;

		objectType = StringUtils.checkString(
			objectType,
			"");
		objectType = StringUtils.checkStringLength(
			objectType,
			100);
		m_objectType = objectType;

		messageSource = StringUtils.checkString(
			messageSource,
			"");
		messageSource = StringUtils.checkStringLength(
			messageSource,
			100);
		m_messageSource = messageSource;

		queueName = StringUtils.checkString(
			queueName,
			"");
		queueName = StringUtils.checkStringLength(
			queueName,
			100);
		m_queueName = queueName;

	} // end ctor

	/**
	 * Ids have no range check, so -1 from the default constructor and any caller value are stored
	 * alike.
	 */
	public int getCompanyId() {
		return m_companyId;
	}

	public void setCompanyId(int newValue) {
		m_companyId = newValue;
	}

	public int getTxdId() {
		return m_txdId;
	}

	public void setTxdId(int newValue) {
		m_txdId = newValue;
	}

	public String getTransactionId() {
		return m_transactionId;
	}

	/**
	 * Unlike the constructor, the setters call only checkStringLength and never checkString. What
	 * checkStringLength does with a null then decides the stored value. Every other setter follows
	 * this pattern with its own limit.
	 */
	public void setTransactionId(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_transactionId = newValue;
	}

	public String getMessageId() {
		return m_messageId;
	}

	public void setMessageId(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_messageId = newValue;
	}

	public String getMessageDescription() {
		return m_messageDescription;
	}

	public void setMessageDescription(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			1000);
		m_messageDescription = newValue;
	}

	public String getMessageType() {
		return m_messageType;
	}

	public void setMessageType(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_messageType = newValue;
	}

	public String getGtin() {
		return m_gtin;
	}

	public void setGtin(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_gtin = newValue;
	}

	public String getCascadeOption() {
		return m_cascadeOption;
	}

	public void setCascadeOption(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_cascadeOption = newValue;
	}

	public String getDataPool() {
		return m_dataPool;
	}

	/**
	 * Uses the same 200 limit as the constructor but skips the fallback that the constructor
	 * applies.
	 */
	public void setDataPool(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			200);
		m_dataPool = newValue;
	}

	public String getMessageStatus() {
		return m_messageStatus;
	}

	public void setMessageStatus(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_messageStatus = newValue;
	}

	public String getDocStorePath() {
		return m_docStorePath;
	}

	public void setDocStorePath(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			200);
		m_docStorePath = newValue;
	}

	public String getMessageAction() {
		return m_messageAction;
	}

	public void setMessageAction(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_messageAction = newValue;
	}

	public String getTargetMarket() {
		return m_targetMarket;
	}

	public void setTargetMarket(String newValue) {
		// The limit of 2 matches the constructor's check for this field.
		newValue = StringUtils.checkStringLength(
			newValue,
			2);
		m_targetMarket = newValue;
	}

	public String getInfoProvider() {
		return m_infoProvider;
	}

	public void setInfoProvider(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_infoProvider = newValue;
	}

	public String getIpName() {
		return m_ipName;
	}

	public void setIpName(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			200);
		m_ipName = newValue;
	}

	public String getTargetGln() {
		return m_targetGln;
	}

	public void setTargetGln(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_targetGln = newValue;
	}

	public String getObjectType() {
		return m_objectType;
	}

	public void setObjectType(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_objectType = newValue;
	}

	public String getMessageSource() {
		return m_messageSource;
	}

	public void setMessageSource(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_messageSource = newValue;
	}

	public String getQueueName() {
		return m_queueName;
	}

	public void setQueueName(String newValue) {
		newValue = StringUtils.checkStringLength(
			newValue,
			100);
		m_queueName = newValue;
	}

	/**
	 * Prints one line per field in declaration order, each quoted with single quotes, between a
	 * header and a closing "==>" line. For example, the default object shows "    m_companyId =
	 * '-1'" and "    m_gtin = ''".
	 */
	public String toString() {
		return (new StringBuffer(
			"<== object 'GenTrxTxmTransactionMessage'\n")).append(
				"    m_companyId = '").append(
					m_companyId).append("'\n").append(
						"    m_txdId = '").append(
							m_txdId).append("'\n").append(
								"    m_transactionId = '").append(
									m_transactionId).append("'\n").append(
										"    m_messageId = '").append(
											m_messageId).append("'\n").append(
												"    m_messageDescription = '").append(
													m_messageDescription).append("'\n").append(
														"    m_messageType = '").append(
															m_messageType).append("'\n").append(
																"    m_gtin = '").append(
																	m_gtin).append("'\n").append(
																		"    m_cascadeOption = '").append(
																			m_cascadeOption).append("'\n").append(
																				"    m_dataPool = '").append(
																					m_dataPool).append("'\n").append(
																						"    m_messageStatus = '").append(
																							m_messageStatus).append("'\n").append(
																								"    m_docStorePath = '").append(
																									m_docStorePath).append("'\n").append(
																										"    m_messageAction = '").append(
																											m_messageAction).append("'\n").append(
																												"    m_targetMarket = '").append(
																													m_targetMarket).append("'\n").append(
																														"    m_infoProvider = '").append(
																															m_infoProvider).append("'\n").append(
																																"    m_ipName = '").append(
																																	m_ipName).append("'\n").append(
																																		"    m_targetGln = '").append(
																																			m_targetGln).append("'\n").append(
																																				"    m_objectType = '").append(
																																					m_objectType).append("'\n").append(
																																						"    m_messageSource = '").append(
																																							m_messageSource).append("'\n").append(
																																								"    m_queueName = '").append(
																																									m_queueName).append("'\n").append(
																																										"==>\n").toString();
	}

	/**
	 * Object.clone copies each field. Since every field is an int or a String, a setter called on
	 * the copy reassigns only the copy's field and leaves the original unchanged.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

} // end of class GenTrxTxmTransactionMessage
