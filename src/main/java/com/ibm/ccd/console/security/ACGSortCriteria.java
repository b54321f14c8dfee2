package com.ibm.ccd.console.security;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

/**
 * <p>
 * 
 * This class represent the sorting criterion for all the sorting queries associated with the Access
 * Control Group console.
 * 
 * </p>
 */
public class ACGSortCriteria extends AbstractSortCriteria {
	/** Copyright Notice. **/
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * The AustinContext object
	 */
	protected AustinContext m_ctx;

	/**
	 * Constructor for ACGSortCriteria.
	 * @param ctx AustinContext The AustinContext Object.
	 * @param sortType The type of sorting criteria.
	 * @param sortingOrder The direction of sorting for this criterion.
	 */
	public ACGSortCriteria(AustinContext ctx, ConsoleSortingCriteriaEnum sortType,
			SortingOrderEnum sortingOrder) {
		super(sortType, sortingOrder, DbTypeEnum.VARCHAR2_ENUM);

		m_ctx = ctx;
	}

	/**
	 * Get the query for this sort criteria object.
	 * @return the sql query. 
	 */
	public String getSortQuery() {
		
		String sortQuery = null;
		
		// Only sort types 1 (description) and 6 (name) are handled. Any other type, including 0
		// from the console's sort columns, returns null with no fallback to name.
		switch (( getSortType()).num)
		{
			// sort by description
			case 1:

				sortQuery = getSortQueryForDescription(); 

			break;

			// sort by ACG name
			case 6:

				sortQuery = getSortQueryForACGName();

			break;

		
			default:
			break;
		}
		
		return (sortQuery);
		
	}

	/**
	 * Get the query for sort by access control group description
	 * @return the sql query
	 */
	private String getSortQueryForDescription() {	
		StringBuffer sbQuery = new StringBuffer();
		// The query returns ID and VALUE columns for the sorting layer and is limited to the
		// current company.
		sbQuery.append("\n SELECT OBG_ID AS ID, OBG_DESCRIPTION AS VALUE \n");
		sbQuery.append("   FROM TSEC_OBG_OBJECT_GROUP \n");
		sbQuery.append("  WHERE OBG_COMPANY_ID = "+m_ctx.getCompanyId());
		return (sbQuery.toString());
	}

	/**
	 * Get the query for sort by access control group name
	 * @return the sql query.
	 */
	private String getSortQueryForACGName() {
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append("\n SELECT OBG_ID AS ID, OBG_NAME AS VALUE \n");
		sbQuery.append("   FROM TSEC_OBG_OBJECT_GROUP \n");
		sbQuery.append("  WHERE OBG_COMPANY_ID = "+m_ctx.getCompanyId());
		return (sbQuery.toString());
	}
}
