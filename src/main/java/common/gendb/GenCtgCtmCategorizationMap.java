/*
 * Holds one row of categorization-map values: company id, map id, map name, filespec id, tree id,
 * default file attribute and object group id. The default constructor leaves the ints at -1 and
 * the strings at "". The full constructor and the string setters pass strings through StringUtils
 * with a limit of 300. toString prints every field on its own line, and clone gives a
 * field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgCtmCategorizationMap implements Cloneable {
	public final static GenCtgCtmCategorizationMap[] EMPTY_ARRAY = new GenCtgCtmCategorizationMap[0];

	/**
	 * These initial values are what the default constructor leaves, so -1 and "" mark a field that
	 * was never set.
	 */
	protected int m_companyId = -1;
	protected int m_categmapId = -1;
	protected String m_categmapName = "";
	protected int m_filespecId = -1;
	protected int m_cattreeId = -1;
	protected String m_deffileAttr = "";
	protected int m_objectGroupId = -1;
	
	// Default constructor
	public GenCtgCtmCategorizationMap() {
	}

	// Constructor setting all fields; strings are null-checked and limited to 300 characters.
	public GenCtgCtmCategorizationMap(int companyId, int categmapId, String categmapName, int filespecId, int cattreeId, String deffileAttr, int objectGroupId) {
		m_companyId = companyId;
		m_categmapId = categmapId;
		// The checkString result is passed straight into checkStringLength, so both string fields
		// go through the same 300 limit that the setters use.
		m_categmapName = StringUtils.checkStringLength(StringUtils.checkString(categmapName, ""), 300);
		m_filespecId = filespecId;
		m_cattreeId = cattreeId;
		m_deffileAttr = StringUtils.checkStringLength(StringUtils.checkString(deffileAttr, ""), 300);
		m_objectGroupId = objectGroupId;
	}

	public int getCompanyId() {
		return m_companyId;
	}

	public void setCompanyId(int companyId) {
		m_companyId = companyId;
	}

	public int getCategmapId() {
		return m_categmapId;
	}

	public void setCategmapId(int categmapId) {
		m_categmapId = categmapId;
	}

	public String getCategmapName() {
		return m_categmapName;
	}

	public void setCategmapName(String categmapName) {
		m_categmapName = StringUtils.checkStringLength(categmapName, 300);
	}

	public int getFilespecId() {
		return m_filespecId;
	}

	public void setFilespecId(int filespecId) {
		m_filespecId = filespecId;
	}

	public int getCattreeId() {
		return m_cattreeId;
	}

	public void setCattreeId(int cattreeId) {
		m_cattreeId = cattreeId;
	}

	public String getDeffileAttr() {
		return m_deffileAttr;
	}

	public void setDeffileAttr(String deffileAttr) {
		m_deffileAttr = StringUtils.checkStringLength(deffileAttr, 300);
	}

	public int getObjectGroupId() {
		return m_objectGroupId;
	}

	public void setObjectGroupId(int objectGroupId) {
		m_objectGroupId = objectGroupId;
	}
	
	/**
	 * Prints each field name with its value in quotes, one per line, between "<==" and "==>"
	 * markers, for logging.
	 */
	public String toString() {
		return (new StringBuffer())
				.append("<== object 'GenCtgCtmCategorizationMap'\n")
				.append("    m_companyId = '")
				.append(m_companyId)
				.append("'\n")
				.append("    m_categmapId = '")
				.append(m_categmapId)
				.append("'\n")
				.append("    m_categmapName = '")
				.append(m_categmapName)
				.append("'\n")
				.append("    m_filespecId = '")
				.append(m_filespecId)
				.append("'\n")
				.append("    m_cattreeId = '")
				.append(m_cattreeId)
				.append("'\n")
				.append("    m_deffileAttr = '")
				.append(m_deffileAttr)
				.append("'\n")
				.append("    m_objectGroupId = '")
				.append(m_objectGroupId)
				.append("'\n")
				.append("==>\n")
				.toString();
	}
	
	/**
	 * Object.clone copies every field; the fields are primitives and immutable Strings, so the
	 * copy changes independently of the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
