/*
 * Holds one specification record as a mutable bean: company id, id, name and XML text. The
 * no-argument constructor sets -1 and "" defaults, while the full constructor normalises both
 * strings before storing them.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgSpcSpecification implements Cloneable {

	public static final GenCtgSpcSpecification[] EMPTY_ARRAY =
				new GenCtgSpcSpecification[0];
	
	protected int m_companyId;
	protected int m_id;
	protected String m_name;
	protected String m_xml;
	
	public GenCtgSpcSpecification() {
		m_companyId = -1;
		m_id = -1;
		m_name = "";
		m_xml = "";
	}

 	/**
 	 * The name goes through checkString with an empty fallback and then checkStringLength at 100;
 	 * the xml gets the same treatment with a 3000 limit.
 	 */
 	public GenCtgSpcSpecification(int companyId, int id, String name, String xml) {
 		
 		this.m_companyId = companyId;
 		this.m_id = id;
 		this.m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
 		this.m_xml = StringUtils.checkStringLength(StringUtils.checkString(xml, ""), 3000);
 	}
	
	
	public int getCompanyId() {
		return m_companyId;
	}
	
	public void setCompanyId(int companyId) {
		this.m_companyId = companyId;
	}
	public int getId() {
		return m_id;
	}
	
	public void setId(int id) {
		this.m_id = id;
	}
	public String getName() {
		return m_name;
	}
	
	/**
	 * setName and setXml apply only the length check, without the empty-string fallback the
	 * constructor uses.
	 */
	public void setName(String name) {
		this.m_name = StringUtils.checkStringLength(name, 100);
	}
	public String getXml() {
		return m_xml;
	}
	
	public void setXml(String xml) {
		this.m_xml = StringUtils.checkStringLength(xml, 3000);
	}
	
	
	/**
	 * Returns a string representation of the object.
	 */
	public String toString() {
		
		// Prints each field as name = 'value' on its own line, with the full XML text included.
		StringBuffer fields = new StringBuffer();
		
		fields.append("<== object '");
		fields.append("GenCtgSpcSpecification");
		fields.append("'\n    m_companyId = '");
		fields.append(m_companyId);
		fields.append("'\n");
		fields.append("    m_id = '");
		fields.append(m_id);
		fields.append("'\n");
		fields.append("    m_name = '");
		fields.append(m_name);
		fields.append("'\n");
		fields.append("    m_xml = '");
		fields.append(m_xml);
		fields.append("'\n");	
		fields.append("==>\n");

		return fields.toString();
	}
	
	 /**
	 * Returns a clone of the object.
	 */
	public Object clone() throws CloneNotSupportedException {
	
		// All fields are ints or Strings, so Object.clone's field-by-field copy gives a bean whose
		// setters do not affect the original.
		return super.clone();
	}
}
