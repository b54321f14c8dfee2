package common.gendb;

import common.util.StringUtils;

/**
 * Row object for a file attribute keyed by file id and company id. Ids default to -1 and strings
 * to "". clone() is shallow, but every field is an int or an immutable String.
 */
public class GenCtgFiaFileAttribute implements Cloneable {

	/**
	 * A constant empty array for fast copying
	 */
	public static final GenCtgFiaFileAttribute[] EMPTY_ARRAY = new GenCtgFiaFileAttribute[0];

	// ------------------------------------------------------
	// Instance variables
	// ------------------------------------------------------

	/**
	 * The backing property associated to fileId.
	 */
	protected int m_fileId = -1;

	/**
	 * The backing property associated to companyId.
	 */
	protected int m_companyId = -1;

	/**
	 * The backing property associated to attributeName.
	 */
	protected String m_attributeName = "";

	/**
	 * The backing property associated to attributeValue.
	 */
	protected String m_attributeValue = "";

	// ------------------------------------------------------
	// Constructors
	// ------------------------------------------------------
	public GenCtgFiaFileAttribute() {
		// nothing to do
	}

	/**
	 * Null names or values become "" before the 4000-character check, so the constructor never
	 * stores null.
	 */
	public GenCtgFiaFileAttribute(int fileId, int companyId, String attributeName, String attributeValue) {
		m_fileId = fileId;
		m_companyId = companyId;
		// Name and value are each checked against the same 4000 limit independently.
		m_attributeName = StringUtils.checkStringLength(StringUtils.checkString(attributeName, ""), 4000);
		m_attributeValue = StringUtils.checkStringLength(StringUtils.checkString(attributeValue, ""), 4000);
	}

	// ------------------------------------------------------
	// Public properties
	// ------------------------------------------------------

	/**
	 * Gets the value for fileId.
	 * 
	 * @return The stored value of the property.
	 */
	public int getFileId() {
		return m_fileId;
	}

	/**
	 * Sets the value for fileId.
	 * 
	 * @param fileId The value to be stored for the property.
	 */
	public void setFileId(int fileId) {
		m_fileId = fileId;
	}

	/**
	 * Gets the value for companyId.
	 * 
	 * @return The stored value of the property.
	 */
	public int getCompanyId() {
		return m_companyId;
	}

	/**
	 * Sets the value for companyId.
	 * 
	 * @param companyId The value to be stored for the property.
	 */
	public void setCompanyId(int companyId) {
		m_companyId = companyId;
	}

	/**
	 * Gets the value for attributeName.
	 * 
	 * @return The stored value of the property.
	 */
	public String getAttributeName() {
		return m_attributeName;
	}

	/**
	 * Sets the value for attributeName.
	 * 
	 * @param attributeName The value to be stored for the property.
	 */
	public void setAttributeName(String attributeName) {
		// Setters skip the null-to-"" step that the constructor performs, so a null passes
		// straight to checkStringLength.
		m_attributeName = StringUtils.checkStringLength(attributeName, 4000);
	}

	/**
	 * Gets the value for attributeValue.
	 * 
	 * @return The stored value of the property.
	 */
	public String getAttributeValue() {
		return m_attributeValue;
	}

	/**
	 * Sets the value for attributeValue.
	 * 
	 * @param attributeValue The value to be stored for the property.
	 */
	public void setAttributeValue(String attributeValue) {
		// Same 4000 limit as in the constructor, applied without null replacement.
		m_attributeValue = StringUtils.checkStringLength(attributeValue, 4000);
	}

	/**
	 * Returns a string representation of GenCtgFiaFileAttribute.
	 * 
	 * @return A string containing the values.
	 */
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append("<== object '" + GenCtgFiaFileAttribute.class.getSimpleName() + "'\n");

		buff.append("    m_fileId = '");
		buff.append(m_fileId);
		buff.append("'\n");
		buff.append("    m_companyId = '");
		buff.append(m_companyId);
		buff.append("'\n");
		buff.append("    m_attributeName = '");
		buff.append(m_attributeName);
		buff.append("'\n");
		buff.append("    m_attributeValue = '");
		buff.append(m_attributeValue);
		buff.append("'\n");
		buff.append("==>\n");
		return buff.toString();
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
