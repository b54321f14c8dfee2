package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * Row object for one tctg_fi2_file record. Numeric ids start at -1 and the type starts empty,
 * matching the defaults used when a column reads as SQL NULL. clone() is shallow, so a clone
 * shares the same Date instance.
 */
public class GenCtgFi2File implements Cloneable {

	/**
	 * A constant empty array for fast copying
	 */
	public static final GenCtgFi2File[] EMPTY_ARRAY = new GenCtgFi2File[0];

	// ------------------------------------------------------
	// Instance variables
	// ------------------------------------------------------

	/**
	 * @u.reldesc The backing property associated to fileId.
	 * @u.reltype property
	 */
	protected int m_fileId = -1;

	/**
	 * @u.reldesc The backing property associated to companyId.
	 * @u.reltype property
	 */
	protected int m_companyId = -1;

	/**
	 * @u.reldesc The backing property associated to dateCreated.
	 * @u.reltype property
	 */
	protected Date m_dateCreated;

	/**
	 * @u.reldesc The backing property associated to type.
	 * @u.reltype property
	 */
	protected String m_type = "";

	// ------------------------------------------------------
	// Constructors
	// ------------------------------------------------------
	public GenCtgFi2File() {
		// nothing to do
	}

	/**
	 * Id and date are stored as given. A null type becomes "" before the length check to 1,
	 * matching the one-character fi2_type column.
	 */
	public GenCtgFi2File(int fileId, int companyId, Date dateCreated, String type) {
		m_fileId = fileId;
		m_companyId = companyId;
		m_dateCreated = dateCreated;
		// The null check runs first, so the length check never receives null from this
		// constructor.
		m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 1);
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
	 * Gets the value for dateCreated.
	 * 
	 * @return The stored value of the property.
	 */
	public Date getDateCreated() {
		return m_dateCreated;
	}

	/**
	 * Sets the value for dateCreated.
	 * 
	 * @param dateCreated The value to be stored for the property.
	 */
	public void setDateCreated(Date dateCreated) {
		m_dateCreated = dateCreated;
	}

	/**
	 * Gets the value for type.
	 * 
	 * @return The stored value of the property.
	 */
	public String getType() {
		return m_type;
	}

	/**
	 * Sets the value for type.
	 * 
	 * @param type The value to be stored for the property.
	 */
	public void setType(String type) {
		// Unlike the constructor, no null-to-"" step runs here, so whatever checkStringLength does
		// with null decides the stored value.
		m_type = StringUtils.checkStringLength(type, 1);
	}

	/**
	 * Returns a string representation of GenCtgFi2File.
	 * 
	 * @return A string containing the values.
	 */
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append("<== object '" + GenCtgFi2File.class.getSimpleName() + "'\n");

		buff.append("    m_fileId = '");
		buff.append(m_fileId);
		buff.append("'\n");
		buff.append("    m_companyId = '");
		buff.append(m_companyId);
		buff.append("'\n");
		buff.append("    m_dateCreated = '");
		buff.append(m_dateCreated);
		buff.append("'\n");
		buff.append("    m_type = '");
		buff.append(m_type);
		buff.append("'\n");
		buff.append("==>\n");
		return buff.toString();
	}

	/**
	 * Shallow copy via Object.clone; the Date field is shared, not duplicated.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
