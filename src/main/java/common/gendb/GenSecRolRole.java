/*
 * Holds one role row: company id, role id, a name of at most 100 characters and a description of
 * at most 200. Values are kept only in fields and copied with clone.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecRolRole implements Cloneable  {

	public GenSecRolRole ()
	{
		// Default constructor
	}

	/**
	 * The name and description each pass through checkString with "" and then through
	 * checkStringLength with their limit.
	 */
	public GenSecRolRole (int company_id, int role_id, String role_name, String role_desc)
	{
		// Constructor with parameters
		m_companyId = company_id;
		m_roleId = role_id;
		m_roleName = StringUtils.checkStringLength(StringUtils.checkString(role_name, ""), 100);
		m_roleDesc = StringUtils.checkStringLength(StringUtils.checkString(role_desc, ""), 200);
	}

	public int getCompanyId ()
	{
			return m_companyId;
	}

	public void setCompanyId (int company_id)
	{
			m_companyId = company_id;
	}

	public int getRoleId ()
	{
			return m_roleId;
	}

	public void setRoleId (int role_id)
	{
			m_roleId = role_id;
	}

	public String getRoleName ()
	{
			return m_roleName;
	}

	/**
	 * Unlike the constructor, the setters apply only the length check and not checkString.
	 */
	public void setRoleName (String role_name)
	{
			m_roleName = StringUtils.checkStringLength(role_name, 100);
	}

	public String getRoleDesc ()
	{
			return m_roleDesc;
	}

	public void setRoleDesc (String role_desc)
	{
			m_roleDesc = StringUtils.checkStringLength(role_desc, 200);
	}

	public String toString ()
	{
			StringBuffer out = new StringBuffer();
		
		out.append("<== object 'GenSecRolRole'\n");
		out.append("    m_companyId = '").append(this.m_companyId).append("'\n");
		out.append("    m_roleId = '").append(this.m_roleId).append("'\n");
		out.append("    m_roleName = '").append(this.m_roleName).append("'\n");
		out.append("    m_roleDesc = '").append(this.m_roleDesc).append("'\n");
		out.append("==>\n");
		
		return out.toString();
	}

	/**
	 * Object.clone gives a shallow copy, which is enough here because every field is an int or an
	 * immutable String.
	 */
	public Object clone() throws CloneNotSupportedException
	{
			return super.clone();
	}

	public static final GenSecRolRole[] EMPTY_ARRAY = new GenSecRolRole[0];

	/**
	 * These defaults, -1 and "", are what an object built with the no-argument constructor holds.
	 */
	protected int m_companyId = -1;
	protected int m_roleId = -1;
	protected String m_roleName = "";
	protected String m_roleDesc = "";
}
