/*
 * Holds one row of category system attribute data: four int ids and a name and a value. The
 * constructor passes the name and the value through StringUtils.checkString and checkStringLength,
 * with limits of 100 and 850, while the setters apply only the length check.
 */
package common.gendb;

import common.util.StringUtils;

/**
 * EMPTY_ARRAY is a shared zero-length array of this type.
 */
public class GenCtgCsaCatSysAttr implements Cloneable{	public static final GenCtgCsaCatSysAttr[] EMPTY_ARRAY = new GenCtgCsaCatSysAttr[0];
	/**
	 * The -1 and empty-string defaults hold only after the no-argument constructor, because the
	 * other constructor assigns every field.
	 */
	protected int m_companyId=-1;
			protected int m_catTreeId=-1;
			protected int m_categoryId=-1;
			protected String m_name="";
			protected String m_value="";
			protected int m_versionId=-1;
			protected int m_nextVersionId=-1;
		public GenCtgCsaCatSysAttr() {
		super();
		}
		public GenCtgCsaCatSysAttr(
			int _companyId,int _catTreeId,int _categoryId,String _name,String _value,int _versionId,int _nextVersionId		) 
	{
		super();
				m_companyId = _companyId;
				m_catTreeId = _catTreeId;
				m_categoryId = _categoryId;
				m_name = _name;
				m_name = StringUtils.checkString(m_name, "");
				m_name =  StringUtils.checkStringLength(m_name, 100);
				m_value = _value;
				m_value = StringUtils.checkString(m_value, "");
				m_value =  StringUtils.checkStringLength(m_value, 850);
				m_versionId = _versionId;
				m_nextVersionId = _nextVersionId;
		}
	public int getCompanyId() {
			return m_companyId;
		}
		public void setCompanyId(int _companyId) {
			m_companyId=_companyId;
		}
			public int getCatTreeId() {
			return m_catTreeId;
		}
		public void setCatTreeId(int _catTreeId) {
			m_catTreeId=_catTreeId;
		}
			public int getCategoryId() {
			return m_categoryId;
		}
		public void setCategoryId(int _categoryId) {
			m_categoryId=_categoryId;
		}
			public String getName() {
			return m_name;
		}
		/**
		 * Unlike the constructor, this skips checkString and applies only the 100 length limit.
		 */
		public void setName(String _name) {
			m_name=_name;
						m_name =  StringUtils.checkStringLength(m_name, 100);
					}
			public String getValue() {
			return m_value;
		}
		/**
		 * Like setName, this applies only the 850 length limit, without checkString.
		 */
		public void setValue(String _value) {
			m_value=_value;
						m_value =  StringUtils.checkStringLength(m_value, 850);
					}
			public int getVersionId() {
			return m_versionId;
		}
		public void setVersionId(int _versionId) {
			m_versionId=_versionId;
		}
			public int getNextVersionId() {
			return m_nextVersionId;
		}
		public void setNextVersionId(int _nextVersionId) {
			m_nextVersionId=_nextVersionId;
		}
			public String toString() {
		StringBuffer rc = new StringBuffer();
		rc.append("<== object 'GenCtgCsaCatSysAttr'\n");
		rc.append("    m_companyId = '" + m_companyId + "'\n");
		rc.append("    m_catTreeId = '" + m_catTreeId + "'\n");
		rc.append("    m_categoryId = '" + m_categoryId + "'\n");
		rc.append("    m_name = '" + m_name + "'\n");
		rc.append("    m_value = '" + m_value + "'\n");
		rc.append("    m_versionId = '" + m_versionId + "'\n");
		rc.append("    m_nextVersionId = '" + m_nextVersionId + "'\n");
		rc.append("==>\n");
		return rc.toString();
	}
	/**
	 * Object.clone makes a shallow copy, so the copy shares the name and value String references.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	}
