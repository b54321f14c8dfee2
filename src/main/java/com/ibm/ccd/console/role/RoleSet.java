package com.ibm.ccd.console.role;

import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.logger.Logger;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Wraps a set of roles. This class is responsible for lazy loading and reading the objects from
 * the database.
 * </p>
 */
public class RoleSet extends AbstractTrigoObjectSet {

	/** Copyright Notice. **/
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * The logger for this class.
	 */
	private static Logger logger = Logger.getLogger(RoleSet.class.getName());

	/**
	 * The set of role ids.
	 */
	private Set m_roleIdSet = null;
	
	/**
	 * Constructor for RoleSet .
	 * 
	 * @param ctx
	 *            AustinContext The AustinContext Object.
	 * @param aRoleIds
	 *            int[] a set of ids.
	 * @param isReadOnly
	 *            boolean true if this object set is read only.
	 * @throws AustinException
	 */
	public RoleSet(AustinContext ctx, int[] aRoleIds, boolean isReadOnly)
			throws AustinException {

		m_ctx = ctx;

		setReadOnly(isReadOnly);

		//apply the passed in id source.
		m_idSource = new ArrayIdSource(aRoleIds);

	}

	/**
	 * Builds a map with the role objects that are associated with the specified role ids.
	 * 
	 * @param csvRoleIds
	 *            String the role ids specified a comma separated values (e.g. 1,2,3,4,5).
	 * @return Map a map with roles keyed by their ids.
	 * @throws AustinException
	 */
	private Map populateGenRolMap(String csvRoleIds) throws AustinException {

		/**
		 * Form the query to get the role objects for the specified role ids.
		 */
		StringBuffer query = new StringBuffer();

		// The id list is passed to fixInStatementMaxExpression instead of being placed in a bare
		// IN clause. Because the query is also limited to the current company, ids from another
		// company are simply missing from the result map.
		query.append("\n  SELECT tsec_rol_role.* ");
		query.append("\n  FROM tsec_rol_role");
		query.append("\n  WHERE "
				+ DelimitedStringTools.fixInStatementMaxExpression(
						"rol_role_id in", csvRoleIds, false));
		query.append("\n  AND rol_company_id = " + m_ctx.getCompanyId());

		Map map = (Map) (new Query(m_ctx, query.toString(), null))
				.execute(new GetGenRolByIdProcessor());

		return map;
	}

	/**
	 * Builds a map with the number of users for each role, the result set of this
	 * query will return (role id, number of users)
	 * 
	 * @param csvRoleIds
	 *            String the role ids specified a comma separated values (e.g. 1,2,3,4,5).
	 * @return Map a map with role counts keyed by their ids.
	 * @throws AustinException
	 */
	private Map populateGenNumberOfUsersMap(String csvRoleIds)
			throws AustinException {

		/**
		 * Form the query to get the number of users that are assign to the passed in role ids.
		 */
		StringBuffer query = new StringBuffer();

		// Users are joined to TSEC_SCU_USER to limit the count to the current company; DISTINCT
		// stops a user mapped twice to the same role from being counted twice.
		query.append("\n   SELECT urm_role_id, COUNT( DISTINCT urm_user_id ) ");
		query.append("\n     FROM tsec_urm_user_role_map, tsec_scu_user");
		query.append("\n    WHERE "
				+ DelimitedStringTools.fixInStatementMaxExpression(
						"urm_role_id in", csvRoleIds, false));
		query.append("\n      AND scu_company_id = "
				+ m_ctx.getCompanyId());
		query.append("\n      AND urm_user_id = scu_user_id ");
		// This one user id is left out of every count.
		query.append("\n      AND urm_user_id != " + StringUtils.escapeSqlExact("-100001"));
		// Roles with no users produce no row, so they have no entry in the resulting map.
		query.append("\n GROUP BY urm_role_id ");

		Map map = (Map) (new Query(m_ctx, query.toString(), null))
				.execute(new GetGenNumberOfUsersByRolIdProcessor());

		return map;
	}
	
	/**
	 * Populate the m_trigoObjectArray data structure with the role objects. 
	 * @param iStartIndex int the start index into the 'm_idSource' array.
	 * @param iCount int the total number of items to fetch.
	 * @throws AustinException
	 */
	protected void fetchTrigoObjects(int iStartIndex, int iCount)
			throws AustinException
	{

		// The same id slice drives both queries, and the array is filled in that slice's order,
		// not in the order the database returns rows.
		int[] aRoleIds = m_idSource.getIds(iStartIndex, iCount);
		String csvRoleIds = DelimitedStringTools.arrayToDelim(aRoleIds, ",");

		Map roleMap = populateGenRolMap(csvRoleIds);
		
		Map userCountMap = populateGenNumberOfUsersMap(csvRoleIds);

		/**
		 * Get the role objects and construct the wrapper array.
		 */
		m_trigoObjectArray = new RoleObject[aRoleIds.length];
		for ( int i = 0; i < aRoleIds.length; i++)
		{
			// Both maps are keyed by the decimal string of the id, for example id 42 is looked up
			// as "42", so an Integer key would never match.
			String key = aRoleIds[i] + "";
			//get the role object from the roleMap
			RoleObject roleObject = (RoleObject) roleMap.get(key);
			
			//get the number of users from the userCountMap
			Integer iUserCount = (Integer) userCountMap.get(key);
			
			//set the number of users on the role object.
			roleObject.setNumberOfUsers((iUserCount == null) ? 0 : iUserCount.intValue());
			
			
			m_trigoObjectArray[i] = roleObject;
		}
		

	}
	
	/**
	 * Return a String representation of this object.
	 * 
	 * @return String a String representation of this object.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer("");
		
		try
		{
			// Exceptions raised while iterating are only printed, so the returned text can stop
			// partway with no closing bracket.
			buf.append("RoleSet: size[" + getSize());
			for (Iterator iterator = this.getIterator(); iterator.hasNext();)
			{
				buf.append("\n" + (RoleObject)iterator.next());

			}
			buf.append("]");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return buf.toString();

	}	
}
