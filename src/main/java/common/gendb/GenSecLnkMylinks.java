package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * Bean holding one 'GenSecLnkMylinks' record.
 * 
 */
public class GenSecLnkMylinks implements Cloneable {
	
	public static final GenSecLnkMylinks[] EMPTY_ARRAY = new GenSecLnkMylinks[] {};
	
	/**
	 * Defaults of -1 and "" mirror the values the table reader uses for NULL columns.
	 */
	protected int m_companyId = -1;
	protected int m_userId = -1;
	protected String m_link = "";
	protected Date m_creationDate;
	
	public GenSecLnkMylinks() {
	}
	
	/**
	 * Creates a new 'GenSecLnkMylinks' bean.
	 * @param companyId company sequence number
	 * @param userId user sequence number
	 * @param link link
	 * @param creationDate creation date
	 */
	public GenSecLnkMylinks(int companyId, int userId, String link, Date creationDate) {
		m_companyId = companyId;
		m_userId = userId;
		// A null link becomes "" and is then limited to 200 characters by checkStringLength.
		m_link = StringUtils.checkStringLength(StringUtils.checkString(link, ""), 200);
		m_creationDate = creationDate;
	}
	
	/**
	 * Retrieves company sequence number.
	 * @return int
	 */
	public int getCompanyId() {
		return m_companyId;
	}
	
	/**
	 * Sets company sequence number.
	 * @param companyId int
	 */
	public void setCompanyId(int companyId) {
		m_companyId = companyId;
	}
	
	/**
	 * Retrieves user sequence number.
	 * @return int
	 */
	public int getUserId() {
		return m_userId;
	}
	
	/**
	 * Sets user sequence number.
	 * @param userId int
	 */
	public void setUserId(int userId) {
		m_userId = userId;
	}
	
	/**
	 * Retrieves link.
	 * @return String
	 */
	public String getLink() {
		return m_link;
	}
	
	/**
	 * Sets link.
	 * @param link link
	 */
	public void setLink(String link) {
		// Unlike the constructor, a null link is not replaced by "" here, so the result depends on
		// what checkStringLength does with null.
		m_link = StringUtils.checkStringLength(link, 200);
	}
	
	/**
	 * Retrieves creation date.
	 * @return Date
	 */
	public Date getCreationDate() {
		return m_creationDate;
	}
	
	/**
	 * Sets creation date.
	 * @param creationDate Date
	 */
	public void setCreationDate(Date creationDate) {
		m_creationDate = creationDate;
	}
	
	/**
	 * Retrieves the string representation of the bean 'GenSecLnkMylinks'.
	 * @return String
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("<== object 'GenSecLnkMylinks'\n");
		sb.append("    m_companyId = '").append(m_companyId).append("'\n");
		sb.append("    m_userId = '").append(m_userId).append("'\n");
		sb.append("    m_link = '").append(m_link).append("'\n");
		sb.append("    m_creationDate = '").append(m_creationDate).append("'\n");
		sb.append("==>\n");
		return sb.toString();
	}
	
	/**
	 * Clones the object.
	 * @return Object
	 * @throws CloneNotSupportedException CNSE
	 */
	public Object clone() throws CloneNotSupportedException {
		// The copy is shallow, so the clone and the original share the same mutable Date.
		return super.clone();
	}
	
}
