/*
 * Holds one tab-pane row as mutable fields with getters and setters; with the no-argument
 * constructor every int starts at -1 and every string at "". The full constructor passes both
 * strings through StringUtils.checkString with a "" fallback and then through checkStringLength.
 * The string setters call only checkStringLength.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgEtpEntryTabbedPane implements Cloneable {


	/**
	 * Shared zero-length array, usable as a typed empty result.
	 */
	public final static GenCtgEtpEntryTabbedPane[] EMPTY_ARRAY = new GenCtgEtpEntryTabbedPane[0];

	protected int m_companyId = -1;
	protected int m_ctgViewId = -1;
	protected int m_ctgSubViewId = -1;
	protected int m_tabId = -1;
	protected String m_tabName = "";
	protected int m_tabOrder = -1;
	protected String m_containerType = "";
	protected int m_containerId = -1;

	public GenCtgEtpEntryTabbedPane() {
	}

	public GenCtgEtpEntryTabbedPane(
			int prmCompanyId,
			int prmCtgViewId,
			int prmCtgSubViewId,
			int prmTabId,
			String prmTabName,
			int prmTabOrder,
			String prmContainerType,
			int prmContainerId) {

		m_companyId = prmCompanyId;
		m_ctgViewId = prmCtgViewId;
		m_ctgSubViewId = prmCtgSubViewId;
		m_tabId = prmTabId;
		// The tab name limit is 80 and the container type limit is 128, matching the varchar2(128)
		// container type column in the processor-run table.
		m_tabName = StringUtils.checkStringLength(StringUtils.checkString(prmTabName, ""), 80);
		m_tabOrder = prmTabOrder;
		m_containerType = StringUtils.checkStringLength(StringUtils.checkString(prmContainerType, ""), 128);
		m_containerId = prmContainerId;
	}

	public int getCompanyId()
	{
		return m_companyId;
	}

	public void setCompanyId(int prmCompanyId)
	{
		m_companyId = prmCompanyId;
	}

	public int getCtgViewId()
	{
		return m_ctgViewId;
	}

	public void setCtgViewId(int prmCtgViewId)
	{
		m_ctgViewId = prmCtgViewId;
	}

	public int getCtgSubViewId()
	{
		return m_ctgSubViewId;
	}

	public void setCtgSubViewId(int prmCtgSubViewId)
	{
		m_ctgSubViewId = prmCtgSubViewId;
	}

	public int getTabId()
	{
		return m_tabId;
	}

	public void setTabId(int prmTabId)
	{
		m_tabId = prmTabId;
	}

	public String getTabName()
	{
		return m_tabName;
	}

	public void setTabName(String prmTabName)
	{
		// There is no checkString call here, so a null argument goes straight to
		// checkStringLength, unlike in the constructor.
		m_tabName = StringUtils.checkStringLength(prmTabName, 80);
	}

	public int getTabOrder()
	{
		return m_tabOrder;
	}

	public void setTabOrder(int prmTabOrder)
	{
		m_tabOrder = prmTabOrder;
	}

	public String getContainerType()
	{
		return m_containerType;
	}

	public void setContainerType(String prmContainerType)
	{
		// Same 128 limit as the constructor, but without the null-to-"" step.
		m_containerType = StringUtils.checkStringLength(prmContainerType, 128);
	}

	public int getContainerId()
	{
		return m_containerId;
	}

	public void setContainerId(int prmContainerId)
	{
		m_containerId = prmContainerId;
	}

	/**
	 * Builds a multi-line dump of every field, with each value wrapped in single quotes.
	 */
	public String toString() {

		return (
				"<== object 'GenCtgEtpEntryTabbedPane'\n" +
				"    m_companyId = '" + m_companyId + "'\n" +
				"    m_ctgViewId = '" + m_ctgViewId + "'\n" +
				"    m_ctgSubViewId = '" + m_ctgSubViewId + "'\n" +
				"    m_tabId = '" + m_tabId + "'\n" +
				"    m_tabName = '" + m_tabName + "'\n" +
				"    m_tabOrder = '" + m_tabOrder + "'\n" +
				"    m_containerType = '" + m_containerType + "'\n" +
				"    m_containerId = '" + m_containerId + "'\n" +
				"==>\n"
		);
	}

	/**
	 * Object.clone copies field by field, and since every field is an int or a String, the copy
	 * shares no mutable state with the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
