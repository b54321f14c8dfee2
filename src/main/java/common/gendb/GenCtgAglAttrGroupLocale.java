/*
 * Holds one attribute-group locale record: group, company and version ids plus a locale string,
 * exposed through getters and setters. The no-argument constructor sets every int field to -1 and
 * the locale to an empty string. The full constructor passes the locale through StringUtils checks
 * before storing it.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgAglAttrGroupLocale
	implements Cloneable
{

	/**
	 * One shared zero-length array, usable as an empty result or typed array argument without
	 * allocating a new one.
	 */
	public static final GenCtgAglAttrGroupLocale[] EMPTY_ARRAY = new GenCtgAglAttrGroupLocale[0];

	protected int m_attrGroupId;
	protected int m_companyId;
	protected String m_locale;
	protected int m_versionId;
	protected int m_nextVersionId;

	public GenCtgAglAttrGroupLocale()
	{
		m_attrGroupId = -1;
		m_companyId = -1;
		m_locale = "";
		m_versionId = -1;
		m_nextVersionId = -1;
	}

	public GenCtgAglAttrGroupLocale(int attrGroupId, int companyId, String locale, int versionId, int nextVersionId)
	{
		m_attrGroupId = -1;
		m_companyId = -1;
		m_locale = "";
		m_versionId = -1;
		m_nextVersionId = -1;
		m_attrGroupId = attrGroupId;
		m_companyId = companyId;
		// The locale passes through checkString with an empty-string default, then
		// checkStringLength with a limit of 100.
		locale = StringUtils.checkString(locale, "");
		locale = StringUtils.checkStringLength(locale, 100);
		m_locale = locale;
		m_versionId = versionId;
		m_nextVersionId = nextVersionId;
	}

	public int getAttrGroupId()
	{
		return m_attrGroupId;
	}

	public void setAttrGroupId(int attrGroupId)
	{
		m_attrGroupId = attrGroupId;
	}

	public int getCompanyId()
	{
		return m_companyId;
	}

	public void setCompanyId(int companyId)
	{
		m_companyId = companyId;
	}

	public String getLocale()
	{
		return m_locale;
	}

	public void setLocale(String locale)
	{
		// Only the length check with limit 100 runs here; checkString is not applied, unlike in
		// the full constructor.
		locale = StringUtils.checkStringLength(locale, 100);
		m_locale = locale;
	}

	public int getVersionId()
	{
		return m_versionId;
	}

	public void setVersionId(int versionId)
	{
		m_versionId = versionId;
	}

	public int getNextVersionId()
	{
		return m_nextVersionId;
	}

	public void setNextVersionId(int nextVersionId)
	{
		m_nextVersionId = nextVersionId;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<== object 'GenCtgAglAttrGroupLocale'\n").append("    m_attrGroupId = '").append(m_attrGroupId).append("'\n").append("    m_companyId = '").append(m_companyId).append("'\n").append("    m_locale = '").append(m_locale).append("'\n").append("    m_versionId = '").append(m_versionId).append("'\n").append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n").append("==>\n");
		return sb.toString();
	}

	public Object clone()
		throws CloneNotSupportedException
	{
		// Object.clone copies each field, so the copy shares the same locale String reference.
		return super.clone();
	}

}
