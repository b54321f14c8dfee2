/*
 * Holds one row of six integer ids as a mutable value object with a getter and setter for each
 * field. The no-argument constructor sets every field to -1, while the other constructor takes all
 * six values in field order. toString prints each field on its own line between marker lines, and
 * clone copies the object field by field.
 */
package common.gendb;

public class GenCtgChiCategoryHierarchy implements Cloneable {

	/**
	 * Shared zero-length array that can serve as the type argument to toArray. Because it has no
	 * elements, sharing it exposes no state.
	 */
	public final static GenCtgChiCategoryHierarchy EMPTY_ARRAY[] = new GenCtgChiCategoryHierarchy[0];

	protected int m_companyId;
	protected int m_catTreeId;
	protected int m_parentId;
	protected int m_childId;
	protected int m_versionId;
	protected int m_nextVersionId;

	public GenCtgChiCategoryHierarchy() {
		m_companyId = -1;
		m_catTreeId = -1;
		m_parentId = -1;
		m_childId = -1;
		m_versionId = -1;
		m_nextVersionId = -1;
	}

	public GenCtgChiCategoryHierarchy(int companyId, int catTreeId, int parentId, int childId,
			int versionId, int nextVersionId) {
		m_companyId = companyId;
		m_catTreeId = catTreeId;
		m_parentId = parentId;
		m_childId = childId;
		m_versionId = versionId;
		m_nextVersionId = nextVersionId;
	}

	public int getCompanyId() {
		return m_companyId;
	}

	public void setCompanyId(int companyId) {
		m_companyId = companyId;
	}

	public int getCatTreeId() {
		return m_catTreeId;
	}

	public void setCatTreeId(int catTreeId) {
		m_catTreeId = catTreeId;
	}

	public int getParentId() {
		return m_parentId;
	}

	public void setParentId(int parentId) {
		m_parentId = parentId;
	}

	public int getChildId() {
		return m_childId;
	}

	public void setChildId(int childId) {
		m_childId = childId;
	}

	public int getVersionId() {
		return m_versionId;
	}

	public void setVersionId(int versionId) {
		m_versionId = versionId;
	}

	public int getNextVersionId() {
		return m_nextVersionId;
	}

	public void setNextVersionId(int nextVersionId) {
		m_nextVersionId = nextVersionId;
	}

	public String toString() {
		StringBuffer retVal = new StringBuffer();
		retVal.append("<== object 'GenCtgChiCategoryHierarchy'\n");
		retVal.append("    m_companyId").append(" = '").append(m_companyId).append("'\n");
		retVal.append("    m_catTreeId").append(" = '").append(m_catTreeId).append("'\n");
		retVal.append("    m_parentId").append(" = '").append(m_parentId).append("'\n");
		retVal.append("    m_childId").append(" = '").append(m_childId).append("'\n");
		retVal.append("    m_versionId").append(" = '").append(m_versionId).append("'\n");
		retVal.append("    m_nextVersionId").append(" = '").append(m_nextVersionId).append("'\n");
		retVal.append("==>\n");
		return retVal.toString();
	}

	/**
	 * Object.clone makes a shallow copy, and since every field is an int, the copy shares nothing
	 * with the original. It is declared public, so callers outside the package can use it.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
