package com.ibm.ccd.console.role;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;

/**
 * <p>
 * This class represent the search criteria for all the queries associated with the Role console.
 * </p>
 */
public class RoleSearchCriteria extends AbstractSearchCriteria
{

	/** Copyright Notice. **/
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * The logger for this class.
	 */
	private static Logger logger = Logger.getLogger(RoleSearchCriteria.class
			.getName());

	/**
	 * The AustinContext object.
	 */
	protected AustinContext m_ctx = null;

	/**
	 * The type of search criteria.
	 */
	protected ConsoleSearchCriteriaEnum m_enSearchType = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;
	
	/**
	 * Constructor for RoleSearchCriteria.
	 * 
	 * @param ctx
	 *            AustinContext The AustinContex Object.
	 * @param enSearchType
	 *            The type of search criteria.
	 * @param maxRows
	 *            The maximum number of rows to return for this query.
	 */
	public RoleSearchCriteria(
			AustinContext ctx, ConsoleSearchCriteriaEnum enSearchType, int maxRows)
	{
		// enSearchType is dereferenced before the fields are set, so a null search type fails here
		// with a NullPointerException; the bracketed localized name is what the superclass
		// receives.
		super("[" + enSearchType.toString(ctx) + "]");

		m_ctx = ctx;
		m_enSearchType = enSearchType;
	}

	/**
	 * Constructor for RoleSearchCriteria.
	 * 
	 * @param ctx
	 *            AustinContext The AustinContex Object.
	 * @param enSearchType
	 *            The type of search criteria.
	 */
	public RoleSearchCriteria(
			AustinContext ctx, ConsoleSearchCriteriaEnum enSearchType)
	{
		// The row limit passed here never reaches the superclass or a field, so this constructor
		// and the three-argument one build the same object.
		this(ctx, enSearchType, 999999999);
	}

	/**
	 * Return a String representation of this object for debugging.
	 * 
	 * @return String the String representation of this object for debugging.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer(super.toString());

		buf.append("SEARCH_TYPE=[" + m_enSearchType.db + "]\n");

		return buf.toString();
	}

	/**
	 * Get the query for this criterion object.
	 * 
	 * @return String the query for this criterion object.
	 */
	public String getQuery()
	{
		String sSQL = null;

		// Only numbers 21 (role name) and 22 (role description) pick a column; every other search
		// type, including DEFAULT_ALL_ENUM, falls through to the match on role id.
		switch (m_enSearchType.num)
		{
			// search by role name
			case 21:

				sSQL = getSearchQueryByRoleName();

			break;

			// search by role description
			case 22:

				sSQL = getSearchQueryByRoleDescription(); 

			break;

			default:

				sSQL = getSearchQueryDefaultAll(); 

			break;

		}

		return sSQL;

	}

	/**
	 * Get the SQL Statement for the default 'Get All' query.
	 * 
	 * @return String the SQL Statement.
	 */
	private String getSearchQueryDefaultAll()
	{
		StringBuffer sbQuery = new StringBuffer();

		// Every branch selects the role id aliased as ID and restricts to the current company, so
		// all of them return the same column shape.
		sbQuery.append("\n SELECT DISTINCT ROL_ROLE_ID ID \n");
		sbQuery.append("   FROM TSEC_ROL_ROLE \n");
		sbQuery.append("  WHERE ROL_COMPANY_ID = "
				+ m_ctx.getCompanyId() + "\n");
		// The condition applies to the numeric role id itself, not to a text column, so UPPER is
		// not used here.
		sbQuery.append("    AND ROL_ROLE_ID "
				+ getSQLForCondition());

		return (sbQuery.toString());

	}

	/**
	 * Get the SQL Statement for the 'By Role Name' query.
	 * 
	 * @return String the SQL Statement.
	 */
	private String getSearchQueryByRoleName()
	{
		StringBuffer sbQuery = new StringBuffer();

		sbQuery.append("\n"
				+ "  SELECT DISTINCT ROL_ROLE_ID ID \n");
		sbQuery.append("  FROM TSEC_ROL_ROLE \n");
		sbQuery.append("  WHERE ROL_COMPANY_ID = "
				+ m_ctx.getCompanyId() + "\n");
		// The name column is upper-cased before the condition is added; the search value has to be
		// upper case too or mixed-case names will not match.
		sbQuery.append("  AND UPPER(ROL_ROLE_NAME) "
				+ getSQLForCondition());

		return (sbQuery.toString());

	}

	/**
	 * Get the SQL Statement for the 'By Description' query.
	 * 
	 * @return String the SQL Statement.
	 */
	private String getSearchQueryByRoleDescription()
	{
		StringBuffer sbQuery = new StringBuffer();

		sbQuery.append("\n"
				+ "  SELECT DISTINCT ROL_ROLE_ID ID \n");
		sbQuery.append("  FROM TSEC_ROL_ROLE \n");
		sbQuery.append("  WHERE ROL_COMPANY_ID = "
				+ m_ctx.getCompanyId() + "\n");
		// Same rule as the name search: the description is compared upper-cased, so the value must
		// also be upper case.
		sbQuery.append("  AND UPPER(ROL_ROLE_DESC) "
				+ getSQLForCondition());

		return (sbQuery.toString());
	}

}
