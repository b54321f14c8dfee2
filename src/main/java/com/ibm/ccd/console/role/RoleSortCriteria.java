package com.ibm.ccd.console.role;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

/**
 * <p>
 * 
 * This class represent the sorting criterion for all the sorting queries associated with the Role
 * console.
 * 
 * </p>
 */
public class RoleSortCriteria extends AbstractSortCriteria {

	/** Copyright Notice. **/
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * The AustinContext object
	 */
	protected AustinContext m_ctx;

	/**
	 * Constructor for RoleSortCriteria.
	 * @param ctx AustinContext The AustinContext Object.
	 * @param sortType The type of sorting criteria.
	 * @param sortingOrder The direction of sorting for this criterion.
	 */
	public RoleSortCriteria(AustinContext ctx, ConsoleSortingCriteriaEnum sortType,
			SortingOrderEnum sortingOrder) {
		// The sort values are treated as VARCHAR2; the assigned-users query switches its user count
		// to NUMBER.
		super(sortType, sortingOrder, DbTypeEnum.VARCHAR2_ENUM);

		m_ctx = ctx;
	}

	/**
	 * Get the query for this sort criteria object.
	 * @return the sql query. 
	 */
	public String getSortQuery() {
		
		String sQuery = null;
		
		// Sort types 1 (description), 13 (role name) and 14 (assigned users) have their own
		// queries; any other type sorts by role name.
		switch (( getSortType()).num)
		{
			// sort by description
			case 1:

				sQuery = getSortQueryByDescription(); 

			break;

			// sort by role name
			case 13:

				sQuery = getSortQueryByRoleName();

			break;

			// sort by number of assigned users
			case 14:

				sQuery = getSortQueryByNumberAssignedTo();

			break;
		
			default:

				sQuery = getSortQueryByRoleName();

			break;
		}
		
		return ( sQuery);
		
	}

	/**
	 * Get the query for sort by role name
	 * @return the sql query.
	 */
	private String getSortQueryByRoleName() {
		StringBuffer sbQuery = new StringBuffer();
		// Each sort query returns ID and VALUE columns, which is the pair the sorting layer
		// expects.
		sbQuery.append("\n  SELECT ROL_ROLE_ID AS ID, ROL_ROLE_NAME AS VALUE \n");
		sbQuery.append("  FROM TSEC_ROL_ROLE \n");
		sbQuery.append("  WHERE ROL_COMPANY_ID = "+m_ctx.getCompanyId());
		return (sbQuery.toString());
	}

	/**
	 * Get the query for sort by role description
	 * @return the sql query.
	 */
	private String getSortQueryByDescription() {
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append("\n  SELECT ROL_ROLE_ID AS ID, ROL_ROLE_DESC AS VALUE \n");
		sbQuery.append("  FROM TSEC_ROL_ROLE \n");
		sbQuery.append("  WHERE ROL_COMPANY_ID = "+m_ctx.getCompanyId());
		return (sbQuery.toString());
	}

	/**
	 * Get the query for sort by number assigned to roles
	 * @return the sql query.
	 */
	private String getSortQueryByNumberAssignedTo() {

		StringBuffer sbQuery = new StringBuffer();
		// This query reads only the role map table, so roles with no users return no row. Its
		// company filter uses URM_COMPANY_ID, while RoleSet counts users by joining to the user
		// table.
		sbQuery.append("\n  SELECT URM_ROLE_ID AS ID, COUNT(DISTINCT URM_USER_ID) AS VALUE \n");
		sbQuery.append("  FROM TSEC_URM_USER_ROLE_MAP \n");
		sbQuery.append("  WHERE URM_COMPANY_ID = "+m_ctx.getCompanyId() + "\n");
		sbQuery.append("  GROUP BY URM_ROLE_ID ");
		// Marks the count as a number so that it is compared as a number, not as text.
		setSortExpressionType(DbTypeEnum.NUMBER_ENUM);
		return (sbQuery.toString());
	}
}
