package com.ibm.ccd.console.security;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;

/**
 * <p>
 * This class represent the search criteria for all the queries associated with the Acess Control Group  console.
 * </p>
 */
public class ACGSearchCriteria extends AbstractSearchCriteria
{

	/** Copyright Notice. **/
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * The logger for this class.
	 */
	private static Logger logger = Logger.getLogger(ACGSearchCriteria.class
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
	 * Constructor for ACGSearchCriteria.
	 * 
	 * @param ctx
	 *            AustinContex The AustinContex Object.
	 * @param enSearchType
	 *            The type of search criteria.
	 */
	public ACGSearchCriteria(
			AustinContext ctx, ConsoleSearchCriteriaEnum enSearchType)
	{
		// A null search type throws here, before the context or the type has been stored.
		super("[" + enSearchType.toString(ctx) + "]");

		m_ctx = ctx;
		m_enSearchType = enSearchType;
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

		// Case 5 searches by name and case 22 by description; any other type lists every group in
		// the company.
		switch (m_enSearchType.num)
		{
			// search by ACG name
			case 5:

				sSQL = getSearchQueryByACGName(); 

			break;

			// search by description
			case 22:

				sSQL = getSearchQueryByDescription(); 

			break;
			
			default:

				sSQL = getSearchQueryDefaultAll(); 

			break;
		
		}
		
		return (sSQL);
		
	}

	/**
	 * Get the SQL Statement for the 'By Acg Name' query.
	 * 
	 * @return String the SQL Statement.
	 */
	private String getSearchQueryByACGName()
	{
		StringBuffer sbQuery = new StringBuffer();
		
		sbQuery.append("\n SELECT DISTINCT OBG_ID AS ID \n");
		sbQuery.append("   FROM TSEC_OBG_OBJECT_GROUP \n");
		sbQuery.append("  WHERE OBG_COMPANY_ID = " + m_ctx.getCompanyId()+"\n");
		// The name is compared upper-cased, so the value must be upper case as well.
		sbQuery.append("    AND UPPER(OBG_NAME) "+ getSQLForCondition());

		return (sbQuery.toString());
	}

	/**
	 * Get the SQL Statement for the 'By Description' query.
	 * 
	 * @return String the SQL Statement.
	 */
	private String getSearchQueryByDescription()
	{
		StringBuffer sbQuery = new StringBuffer();

		sbQuery.append("\n SELECT DISTINCT OBG_ID AS ID \n");
		sbQuery.append("   FROM TSEC_OBG_OBJECT_GROUP \n");
		sbQuery.append("  WHERE OBG_COMPANY_ID = " + m_ctx.getCompanyId()+"\n");
		sbQuery.append("    AND UPPER(OBG_DESCRIPTION) " + getSQLForCondition());
		
		return (sbQuery.toString());
	}

	/**
	 * Get the SQL Statement for the default 'Get All' query.
	 * 
	 * @return String the SQL Statement.
	 */
	private String getSearchQueryDefaultAll()
	{
		StringBuffer sbQuery = new StringBuffer();

		sbQuery.append("\n SELECT DISTINCT OBG_ID AS ID \n");
		sbQuery.append("   FROM TSEC_OBG_OBJECT_GROUP \n");
		// The query for all groups adds no condition, so any predicate or value set on this
		// criterion is ignored.
		sbQuery.append("  WHERE OBG_COMPANY_ID = " + m_ctx.getCompanyId());

		return (sbQuery.toString());
	}

}
