/*
 * Holds three ints (company, detail and category ids), each starting at -1, with getters and
 * setters. toString prints one line per field, and clone makes a field-by-field copy; since every
 * field is primitive, the copy is independent.
 */
package common.gendb;

public class GenCtgCmcCategmapCategories implements Cloneable
{
	/**
	 * A shared zero-length array that can be handed out wherever an empty result of this type is
	 * needed.
	 */
	public final static  GenCtgCmcCategmapCategories[] EMPTY_ARRAY = new  GenCtgCmcCategmapCategories[0] ;

	protected int m_companyId = -1;
	protected int m_detailId = -1;
	protected int m_categoryId = -1;
	
	public GenCtgCmcCategmapCategories() {
	}
	
	public GenCtgCmcCategmapCategories( 
		int  companyId
		, int  detailId
		, int  categoryId
		) {
		m_companyId = companyId;
		m_detailId = detailId;
		m_categoryId = categoryId;
	}
	
	public int getCompanyId() {
		return m_companyId;
	}
	public void setCompanyId( int companyId) {
		m_companyId = companyId;
	}
	
	public int getDetailId() {
		return m_detailId;
	}
	public void setDetailId( int detailId) {
		m_detailId = detailId;
	}
	
	public int getCategoryId() {
		return m_categoryId;
	}
	public void setCategoryId( int categoryId) {
		m_categoryId = categoryId;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<== object 'GenCtgCmcCategmapCategories'\n");
		
		sb.append("    m_companyId").append(" = '").append(m_companyId).append("'\n");
		sb.append("    m_detailId").append(" = '").append(m_detailId).append("'\n");
		sb.append("    m_categoryId").append(" = '").append(m_categoryId).append("'\n");
		sb.append("==>\n");
		return sb.toString();
	}
	
	/**
	 * Object.clone does the copy; implementing Cloneable is what keeps it from throwing.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
