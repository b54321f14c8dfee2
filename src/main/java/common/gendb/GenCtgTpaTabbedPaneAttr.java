/*
 * Holds one tab-to-attribute-group assignment: company, tab, attribute group and display order as
 * plain int fields with getters and setters.
 */
package common.gendb;

public class GenCtgTpaTabbedPaneAttr implements Cloneable {
		
	/**
	 * Every field starts at -1 when the no-argument constructor is used, which marks it as not yet
	 * set.
	 */
	protected int m_companyId = -1;

	protected int m_tabId = -1;

	protected int m_attrGroupId = -1;

	protected int m_order = -1;

	public GenCtgTpaTabbedPaneAttr () {}
	public GenCtgTpaTabbedPaneAttr (
			int companyId, 
			int tabId, 
			int attrGroupId, 
			int order ) {
		m_companyId = companyId;
		m_tabId = tabId;
		m_attrGroupId = attrGroupId;
		m_order = order;
	}
	
	public int getCompanyId() { return m_companyId; }
	public void setCompanyId(int v) { m_companyId = v; }

	public int getTabId() { return m_tabId; }
	public void setTabId(int v) { m_tabId = v; }

	public int getAttrGroupId() { return m_attrGroupId; }
	public void setAttrGroupId(int v) { m_attrGroupId = v; }

	public int getOrder() { return m_order; }
	public void setOrder(int v) { m_order = v; }

	/**
	 * Builds a multi-line dump of all four fields for logging.
	 */
	public String toString () {
		StringBuffer sb = new StringBuffer();
		sb.append("<== object 'GenCtgTpaTabbedPaneAttr'" +
		"\n    m_companyId = '" + m_companyId + "'" +
		"\n    m_tabId = '" + m_tabId + "'" +
		"\n    m_attrGroupId = '" + m_attrGroupId + "'" +
		"\n    m_order = '" + m_order + "'" +
		"\n==>\n");
		return sb.toString();
	}
	/**
	 * Shared zero-length array that callers can pass as a typed empty result.
	 */
	public static final GenCtgTpaTabbedPaneAttr[] EMPTY_ARRAY = 
		new GenCtgTpaTabbedPaneAttr[0];
/**
 * A field-by-field copy is complete here, since every field is a primitive int.
 */
public Object clone() throws CloneNotSupportedException {
return (GenCtgTpaTabbedPaneAttr) super.clone();
}

}
