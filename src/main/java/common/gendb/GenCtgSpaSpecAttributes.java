/*
 * Holds one row of the spec-attribute table as a mutable bean: company id, spec id, name, value,
 * order, and a version id / next version id pair. A bean is built either empty, with -1 for every
 * int and "" for both strings, or through the full constructor.
 * GenCtgSpaSpecAttributesTable.processRecord uses the full constructor after mapping SQL NULLs to
 * those same -1 and "" defaults.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgSpaSpecAttributes implements Cloneable {

	/**
	 * Shared zero-length array that the table class passes to toArray, so that result arrays come
	 * out typed as GenCtgSpaSpecAttributes[].
	 */
	public static final GenCtgSpaSpecAttributes[] EMPTY_ARRAY =
				new GenCtgSpaSpecAttributes[0];
	
	protected int m_companyId;
	protected int m_specId;
	protected String m_name;
	protected String m_value;
	protected int m_order;
	protected int m_versionId;
	protected int m_nextVersionId;
	
	public GenCtgSpaSpecAttributes() {
		m_companyId = -1;
		m_specId = -1;
		m_name = "";
		m_value = "";
		m_order = -1;
		m_versionId = -1;
		m_nextVersionId = -1;
	}

 	/**
 	 * Both strings go through checkString with an empty-string fallback and then through
 	 * checkStringLength. The limits are 100 for the name and 887 for the value, the varchar2
 	 * widths declared for spa_name and spa_value.
 	 */
 	public GenCtgSpaSpecAttributes(int companyId, int specId, String name, String value, int order, int versionId, int nextVersionId) {
 		
 		this.m_companyId = companyId;
 		this.m_specId = specId;
 		this.m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
 		this.m_value = StringUtils.checkStringLength(StringUtils.checkString(value, ""), 887);
 		this.m_order = order;
 		this.m_versionId = versionId;
 		this.m_nextVersionId = nextVersionId;
 	}
	
	
	public int getCompanyId() {
		return m_companyId;
	}
	
	public void setCompanyId(int companyId) {
		this.m_companyId = companyId;
	}
	public int getSpecId() {
		return m_specId;
	}
	
	public void setSpecId(int specId) {
		this.m_specId = specId;
	}
	public String getName() {
		return m_name;
	}
	
	/**
	 * setName and setValue apply only the length check; the constructor also passes each string
	 * through checkString with an empty fallback first.
	 */
	public void setName(String name) {
		this.m_name = StringUtils.checkStringLength(name, 100);
	}
	public String getValue() {
		return m_value;
	}
	
	public void setValue(String value) {
		this.m_value = StringUtils.checkStringLength(value, 887);
	}
	public int getOrder() {
		return m_order;
	}
	
	public void setOrder(int order) {
		this.m_order = order;
	}
	public int getVersionId() {
		return m_versionId;
	}
	
	public void setVersionId(int versionId) {
		this.m_versionId = versionId;
	}
	public int getNextVersionId() {
		return m_nextVersionId;
	}
	
	public void setNextVersionId(int nextVersionId) {
		this.m_nextVersionId = nextVersionId;
	}
	
	/**
	 * Returns a string representation of the object.
	 */
	public String toString() {
		
		// Prints each field as name = 'value' on its own indented line, between "<== object" and
		// "==>" markers.
		StringBuffer fields = new StringBuffer();
		
		fields.append("<== object '");
		fields.append("GenCtgSpaSpecAttributes");
		fields.append("'\n    m_companyId = '");
		fields.append(m_companyId);
		fields.append("'\n");
		fields.append("    m_specId = '");
		fields.append(m_specId);
		fields.append("'\n");
		fields.append("    m_name = '");
		fields.append(m_name);
		fields.append("'\n");
		fields.append("    m_value = '");
		fields.append(m_value);
		fields.append("'\n");
		fields.append("    m_order = '");
		fields.append(m_order);
		fields.append("'\n");
		fields.append("    m_versionId = '");
		fields.append(m_versionId);
		fields.append("'\n");
		fields.append("    m_nextVersionId = '");
		fields.append(m_nextVersionId);
		fields.append("'\n");	
		fields.append("==>\n");

		return fields.toString();
	}
	
	 /**
	 * Returns a clone of the object.
	 */
	public Object clone() throws CloneNotSupportedException {
	
		// Every field is an int or a String, so Object.clone's field-by-field copy gives a bean
		// whose setters do not affect the original.
		return super.clone();
	}
}
