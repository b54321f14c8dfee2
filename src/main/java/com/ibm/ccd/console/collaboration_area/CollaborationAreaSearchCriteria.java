/*
 * Builds the SQL text of a collaboration-area search, where every variant yields area ids in a
 * column named ID and is scoped to the context's company. The search type is fixed at
 * construction, and getQuery dispatches on its num to one private builder. The name, description,
 * type, access-group, workflow and source-container builders end with the condition from the
 * inherited getSQLForCondition. The step and performer builders union subqueries over step paths,
 * step performers, user-role maps and the areas' admin-user lists. One variant runs a query itself
 * and caches the resulting ids in the user's session.
 */
package com.ibm.ccd.console.collaboration_area;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.db.Query;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;
import common.util.DelimitedStringTools;
import common.util.SQLConstJava;

/******************************************************************************
* Search criteria implementation for the collaboration_area.
******************************************************************************/
public class CollaborationAreaSearchCriteria extends AbstractSearchCriteria {

	public static final String copyright = "Licensed Material - Property of "
		+ "Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - "
		+ "All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Vendor.";

	/**************************************************************************
	* Logger for this class
	**************************************************************************/
	private static Logger logger =
		Logger.getLogger(CollaborationAreaSearchCriteria.class.getName());

	/**
	 * Supplies the company id, the current user id and the session used by the builders below.
	 */
	protected AustinContext			m_ctx							= null;
	/**
	 * Only read by the source-container-name search: true joins the catalog table, false joins the
	 * category tree table.
	 */
	protected boolean				m_bCatalogContainer		= true;
	/**
	 * Its num selects the builder in getQuery, and its db value is printed by toString.
	 */
	protected ConsoleSearchCriteriaEnum m_enSearchType		= ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;



	/*************************************************************
	* Constructor
	* @param ctx AustinContext
	*************************************************************/
	public CollaborationAreaSearchCriteria(AustinContext ctx,
		ConsoleSearchCriteriaEnum enSearchType, boolean bCatalogContainer)
	{
		// The superclass receives the enum's text for this context wrapped in brackets as its
		// label.
		super("[" + enSearchType.toString(ctx) + "]");
		m_ctx						= ctx;
		m_enSearchType			= enSearchType;
		m_bCatalogContainer	= bCatalogContainer;
	} // public CollaborationAreaSearchCriteria(AustinContext ctx)



	/*************************************************************
	* Constructor for a catalog source container
	* @param ctx AustinContext
	*************************************************************/
	public CollaborationAreaSearchCriteria(AustinContext ctx,
		ConsoleSearchCriteriaEnum enSearchType)
	{
		// Defaults to a catalog source container, so a source-container-name search joins
		// TCTG_CTG_CATALOG.
		this(ctx, enSearchType, true);
	} // public CollaborationAreaSearchCriteria(AustinContext ctx,



	/*************************************************************
	* Method from Super to describe class
	*************************************************************/
	public String toString() {
		StringBuffer strRet			= new StringBuffer(super.toString());
		// Adds the raw db value of the search type after the superclass description, for example a
		// line "SEARCH_TYPE=[x]" ending in a newline.
		strRet.append("SEARCH_TYPE=[" + m_enSearchType.db + "]\n" );
		return strRet.toString();
	} // public String toString()



	/*************************************************************
	* Builds the query for the search type
	*************************************************************/
	public String getQuery()
	{
		String strRet = null;

		// Types 32 to 39 come in pairs that call the same builder with false and then true. For
		// example, num 33 goes to getSearchQueryByAllSteps(true), which in turn returns
		// getSearchQueryByStepsWithItems(true).
		switch (m_enSearchType.num) {

			case 4:
				strRet = getSearchQueryByUserACG();
				break;

			case 5:
				strRet = getSearchQueryByACGName();
				break;

			case 23:
				strRet = getSearchQueryByCollaborationAreaName();
				break;

			case 24:
				strRet = getSearchQueryByCollaborationAreaDesc();
				break;

			case 25:
				strRet = getSearchQueryByCollaborationAreaType();
				break;

			case 26:
				strRet = getSearchQueryBySourceContainerName();
				break;

			case 27:
				strRet = getSearchQueryByWorkflowName();
				break;

			case 32:
				strRet = getSearchQueryByAllSteps(false);
				break;

			case 33:
				strRet = getSearchQueryByAllSteps(true);
				break;

			case 34:
				strRet = getSearchQueryByStepsWithItems(false);
				break;

			case 35:
				strRet = getSearchQueryByStepsWithItems(true);
				break;

			case 36:
				strRet = getSearchQueryByStepsWithMeAsPerformer(false);
				break;

			case 37:
				strRet = getSearchQueryByStepsWithMeAsPerformer(true);
				break;

			case 38:
				strRet = getSearchQueryByStepsWithItemsAndMeAsPerformer(false);
				break;

			case 39:
				strRet = getSearchQueryByStepsWithItemsAndMeAsPerformer( true );
				break;

			// Any num not listed, including DEFAULT_ALL_ENUM, falls back to every area of the
			// company.
			default :
				strRet = getSearchQueryDefaultAll();
				break;
		}
		return strRet;
	} // public String getQuery()




	/**
	 * Applies no filter beyond the company id.
	 */
	private String getSearchQueryDefaultAll() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
			.append(" SELECT DISTINCT COA_ID AS ID \n")
			.append("   FROM TWFL_COA_COLLABORATION_AREA \n")
			.append(" WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId() );
		return sb.toString();
	} // private String getSearchQueryDefaultAll() {


	/**
	 * With true, the result is the same as the "steps with items" search. With false, the result
	 * is every area of the company.
	 */
	private String getSearchQueryByAllSteps(
		boolean bOnlyStepsWhereImPerformer)
	{
		String strRet = null;
		if (bOnlyStepsWhereImPerformer) {
			strRet = getSearchQueryByStepsWithItems(true);
		} else {
			strRet = getSearchQueryDefaultAll();
		}
		return strRet;
	}


	/**
	 * Wraps the rows of getHasStepsWithItemsCountQuery in a FROM subquery and keeps each area id
	 * once. Which paths are counted depends on the flag passed through.
	 */
	private String getSearchQueryByStepsWithItems(boolean bAllStepsWithItems) {
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
			.append(" SELECT DISTINCT COA_ID AS ID \n")
			.append("   FROM \n ( ")
			.append(getHasStepsWithItemsCountQuery( bAllStepsWithItems ))
			.append(" ) ")
			.append(" ");
		return sb.toString();
	} // private getSearchQueryByStepsWithItems(bAllStepsWithItems)



	/**
	 * With true, the buffer just created is replaced by the text of
	 * getSearchQueryByStepsWithItemsAndMeAsPerformer(true). With false, ids are selected from the
	 * union of step-performer and area-admin subqueries.
	 */
	private String getSearchQueryByStepsWithMeAsPerformer(
		boolean bAllStepsWithItems)
	{
		StringBuffer sb = new StringBuffer();
		if (bAllStepsWithItems) {
			sb = new StringBuffer( getSearchQueryByStepsWithItemsAndMeAsPerformer( true ));
		} else {
			sb.append("")
				.append("\n")
				.append(" SELECT DISTINCT COA_ID AS ID \n")
				.append("   FROM \n ( ")
				.append(getIsPerformerQuery( bAllStepsWithItems ))
				.append(" ) ")
				.append(" ");
		}
		return sb.toString();
	} // private getSearchQueryByStepsWithMeAsPerformer(bAllStepsWithItems)



	/**
	 * Only the true branch filters by user. It resolves the user's areas once per session and then
	 * keeps those that have entries on a step path. With false, the method returns every company
	 * area in parentheses.
	 */
	private String getSearchQueryByStepsWithItemsAndMeAsPerformer(
		boolean bAllStepsWithItems)
	{
		if (bAllStepsWithItems) {
			int iUserId = m_ctx.getSecurityContext().getUserId();
			// the collaboration area ids of the user are cached in the session
			String strSessionKey = "COLAREAUSERID::" + iUserId;
			// A null value means the ids were not yet computed under this key. Once stored, the
			// array is reused and this query is not run again by this method.
			int[] aiCoaIds = (int[]) m_ctx.getSessionContext().getFromSession(strSessionKey);
			if (aiCoaIds == null) {
				StringBuffer sbIds = new StringBuffer();
				// Covers areas whose workflow has a leaf step performed by the user, either
				// directly or through one of the user's roles. It is unioned with the areas where
				// the user is admin directly or through a role.
				sbIds.append("\n")
				.append(" (")
				.append("\n")
				.append(" SELECT DISTINCT coa_id \n")
				.append("   FROM TWFL_COA_COLLABORATION_AREA, \n")
				.append("        TWFL_SPT_STEP_PATH, \n")
				.append("        TWFL_STP_STEP_PERFORMER \n")
				.append("  WHERE spt_cmp_id =  " ).append( m_ctx.getCompanyId() )
				.append("\n")
				.append("    AND stp_step_id = spt_leaf_step_id " )
				.append("\n")
				.append("    AND spt_root_wfl_id = coa_wfl_id " )
				.append("\n")
				.append("    AND ( ")
				.append("\n")
				.append("             stp_user_id = ").append( iUserId )
				.append("\n")
				.append("         OR (stp_role_id in ( ")
				.append("\n")
				.append("                SELECT urm_role_id ")
				.append("\n")
				.append("                  FROM TSEC_URM_USER_ROLE_MAP ")
				.append("\n")
				.append("                 WHERE urm_user_id =  ").append( iUserId ).append( " )" )
				.append("\n")
				.append("            )")
				.append("\n")
				.append("        )")
				.append("\n")
				.append("    AND COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
				.append("\n")
				.append(" )")
				.append("\n")
				.append(" UNION ")
				.append("\n")
				.append(" (")
				.append( getIsColAreaPerformerQuery( bAllStepsWithItems ))
				.append(")");
				// The Int1DProcessor result is stored as-is, so an empty array is cached too. A
				// user with no matching areas then gets the no-rows query on later calls without
				// the lookup running again.
				aiCoaIds = (int[]) new Query(m_ctx, sbIds.toString(), null).execute(Int1DProcessor.inst());
				m_ctx.getSessionContext().saveIntoSession(strSessionKey, aiCoaIds);
			}

			StringBuffer sb = new StringBuffer();
			if (aiCoaIds != null && aiCoaIds.length > 0) {
				// Keeps only the cached areas that have at least one entry on a step path of their
				// workflow. The id list goes through fixInStatementMaxExpression rather than a
				// plain IN clause.
				sb.append("\n")
				.append("SELECT DISTINCT coa_id as ID \n")
				.append("  FROM TWFL_COA_COLLABORATION_AREA, \n")
				.append("       TWFL_CAE_COLL_AREA_ENTRY, \n")
				.append("       TWFL_SPT_STEP_PATH \n")
				.append("WHERE spt_root_wfl_id = coa_wfl_id\n")
				.append("  AND cae_ca_id = coa_id\n")
				.append(" AND COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
				.append("\n")
				.append("  AND cae_step_path_id = spt_id")
				.append("\n")
				.append("  AND ")
				.append(DelimitedStringTools.fixInStatementMaxExpression("coa_id in ", aiCoaIds, false))
				.append("\n")
				.append("GROUP BY coa_id, spt_id HAVING COUNT( 1 ) > 0");
			} else {
				// no matching collaboration area, so the query returns no rows
				sb.append("\nSELECT 1 as ID \n  FROM DUAL \n WHERE 1 > 2 ");
			}
			return sb.toString();
		}

		// The flag is false here, so the user is not considered.
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
			.append(" (\n")
			.append(" SELECT DISTINCT coa_id as ID \n")
			.append("   FROM TWFL_COA_COLLABORATION_AREA \n")
			.append(" WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
			.append(" )");
		return sb.toString();
	} // private getSearchQueryByStepsWithItemsAndMeAsPerformer(bAllStepsWithItems)



	/**
	 * Unions the areas where the user performs a step with the areas the user administers.
	 */
	private String getIsPerformerQuery(
		boolean bAllStepsWithItems)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
		.append( getIsStepPerformerQuery(bAllStepsWithItems))
		.append("\n")
		.append("UNION")
		.append("\n")
		.append( getIsColAreaPerformerQuery( bAllStepsWithItems ));
		return sb.toString();
	} // private String getIsPerformerQuery(




	private String getIsStepPerformerQuery( boolean bAllStepsWithItems )
	{
		// The same user id is used in both unioned halves below.
		int iUserId = m_ctx.getSecurityContext().getUserId();
		StringBuffer sb = new StringBuffer();
		// The first half matches steps whose performer row names the user directly.
		sb.append("\n")
		.append("(")
		.append("\n")
		.append("SELECT  coa_id")
		.append("\n")
		.append("  FROM TWFL_COA_COLLABORATION_AREA,")
		.append("\n")
		.append("       TWFL_SPT_STEP_PATH,")
		.append("\n")
		.append("       TWFL_STP_STEP_PERFORMER")
		.append("\n")
		.append("WHERE spt_cmp_id = " ).append( m_ctx.getCompanyId() )
		.append("\n")
		.append("    AND stp_step_id = spt_leaf_step_id" )
		.append("\n")
		.append("    AND spt_root_wfl_id = coa_wfl_id" )
		.append("\n")
		.append("    AND stp_user_id = ")
		.append( iUserId )
		.append("\n")
		.append(" AND COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
		.append( "\n" )
		.append(")")
		;

		// The second half matches steps whose performer role is one of the user's roles in
		// TSEC_URM_USER_ROLE_MAP.
		sb.append("\n")
		.append(" UNION")
		.append("\n")
		.append("(")
		.append("\n")
		.append("SELECT  coa_id")
		.append("\n")
		.append("  FROM TWFL_COA_COLLABORATION_AREA,")
		.append("\n")
		.append("       TWFL_SPT_STEP_PATH,")
		.append("\n")
		.append("       TWFL_STP_STEP_PERFORMER")
		.append("\n")
		.append("WHERE spt_cmp_id = " ).append( m_ctx.getCompanyId() )
		.append("\n")
		.append("    AND spt_root_wfl_id = coa_wfl_id" )
		.append("\n")
		.append("    AND stp_step_id = spt_leaf_step_id" )
		.append("\n")
		.append(" AND COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
		.append("\n")
		.append("    AND stp_role_id in ")
		.append("\n")
		.append("       (SELECT urm_role_id")
		.append("\n")
		.append("          FROM TSEC_URM_USER_ROLE_MAP")
		.append("\n")
		.append("         WHERE urm_user_id = ")
		.append( iUserId )
		.append( " )" )
		.append("\n")
		.append(")");

		return sb.toString();
	} // private String getIsStepPerformerQuery


	/**
	 * The user id is turned into text so it can be matched inside the comma-separated
	 * coa_admin_users value.
	 */
	private String getIsColAreaPerformerQuery( boolean bAllStepsWithItems ) {
		String sUser = m_ctx.getSecurityContext().getUserId() + "";
		StringBuffer sb = new StringBuffer();
		// The four tests cover a lone value, a middle value, a first value and a last value. With
		// user "7", "7", "3,7,9", "7,9" and "3,7" match, while "17,9" does not, because the
		// separators must touch the id.
		sb.append("\n")
		.append("(")
		.append("\n")
		.append("SELECT  coa_id")
		.append("\n")
		.append("  FROM TWFL_COA_COLLABORATION_AREA")
		.append("\n")
		.append(" WHERE (coa_admin_users = '" ).append( sUser ).append( "'" )
		.append("\n")
		.append("    OR coa_admin_users LIKE '%,").append( sUser ).append(",%'" )
		.append("\n")
		.append("    OR coa_admin_users LIKE '").append( sUser ).append(",%'" )
		.append("\n")
		.append("    OR coa_admin_users LIKE '%,").append( sUser ).append("') " )
		.append("\n")
		.append(" AND COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
		.append("\n")
		.append(")");

		// The second half joins the user's role mappings and appends a shared subquery fragment
		// from SQLConstJava that further restricts the match.
		sb.append("\n")
		.append("UNION")
		.append("\n")
		.append("(")
		.append("\n")
		.append("SELECT  coa_id")
		.append("\n")
		.append("  FROM TWFL_COA_COLLABORATION_AREA,")
		.append("\n")
		.append("       TSEC_URM_USER_ROLE_MAP")
		.append("\n")
		.append(" WHERE urm_user_id = ").append( sUser )
		.append("\n")
		.append(" AND COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
		.append(
			SQLConstJava.colAreaSearchCriteriaGetIsColAreaPerformerSubQuery())
		.append("\n")
		.append(")");

		return sb.toString();
	} // private getIsColAreaPerformerQuery()




	/**
	 * Both branches skip step paths whose leaf step type is INITIAL, SUCCESS, FAILURE or
	 * NESTED_WORKFLOW. With true, the inner join to TWFL_CAE_COLL_AREA_ENTRY groups by area and
	 * path, so only pairs with at least one entry remain. With false, no such join is made, so
	 * every remaining path of the area's workflow is returned with a per-row count subquery,
	 * including paths whose count is zero.
	 */
	private String getHasStepsWithItemsCountQuery( boolean bAllStepsWithItems ) {
		StringBuffer sb = new StringBuffer();
		sb.append("");
		if (bAllStepsWithItems) {
			sb.append("\n")
				.append("SELECT  coa_id, spt_id, count( 1 )")
				.append("\n")
				.append("  FROM TWFL_SPT_STEP_PATH,")
				.append("\n")
				.append("        TWFL_STD_STEP_DEF,")
				.append("\n")
				.append("        TWFL_COA_COLLABORATION_AREA,")
				.append("\n")
				.append("        TWFL_CAE_COLL_AREA_ENTRY")
				.append("\n")
				.append(" WHERE spt_cmp_id = " ).append( m_ctx.getCompanyId())
				.append("\n")
				.append("   AND spt_root_wfl_id = coa_wfl_id")
				.append("\n")
				.append("   AND spt_leaf_step_id = std_id")
				.append("\n")
				.append("   AND std_type != 'INITIAL'")
				.append("\n")
				.append("   AND std_type != 'SUCCESS'")
				.append("\n")
				.append("   AND std_type != 'FAILURE'")
				.append("\n")
				.append("   AND std_type != 'NESTED_WORKFLOW'")
				.append("\n")
				.append("   AND cae_step_path_id = spt_id")

				.append("\n")
				.append("   AND cae_cmp_id = " ).append( m_ctx.getCompanyId())
				.append("\n")
				.append("   AND cae_ca_id = coa_id")
				.append("\n AND COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
				.append( "\n" )
				.append(" GROUP BY coa_id, spt_id HAVING COUNT( 1 ) > 0");
		} else {
			sb.append("\n")
				.append("SELECT  coa_id, spt_id, ")
				.append("\n(select count(*) from cae where cae_step_path_id = spt_id and cae_cmp_id = ")
				.append( m_ctx.getCompanyId())
				.append(" and cae_ca_id = coa_id)")
				.append("\n")
				.append("  FROM TWFL_SPT_STEP_PATH,")
				.append("\n")
				.append("        TWFL_STD_STEP_DEF,")
				.append("\n")
				.append("        TWFL_COA_COLLABORATION_AREA")
				.append("\n")
				.append(" WHERE spt_cmp_id = " ).append( m_ctx.getCompanyId() )
				.append("\n")
				.append("   AND spt_root_wfl_id = coa_wfl_id")
				.append("\n")
				.append("   AND spt_leaf_step_id = std_id")
				.append("\n")
				.append("   AND std_type != 'INITIAL'")
				.append("\n")
				.append("   AND std_type != 'SUCCESS'")
				.append("\n")
				.append("   AND std_type != 'FAILURE'")
				.append("\n")
				.append("   AND std_type != 'NESTED_WORKFLOW'")
				.append("\n AND COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
				.append("\n");
		}
		return sb.toString();
	} // private String getHasStepsWithItemsCountQuery(bAllStepsWithItems)



	/**
	 * Compares the area's object group id directly with the inherited condition, without UPPER.
	 */
	private String getSearchQueryByUserACG() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
			.append(" SELECT DISTINCT COA_ID AS ID \n")
			.append("   FROM TWFL_COA_COLLABORATION_AREA \n")
			.append("  WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
			.append("\n")
			.append("    AND COA_OBJECT_GROUP_ID ")
			.append(getSQLForCondition());
		return sb.toString();
	} // private getSearchQueryByUserACG() {




	/**
	 * Joins the object group so the condition is applied to the upper-cased group name.
	 */
	private String getSearchQueryByACGName() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
			.append(" SELECT DISTINCT COA_ID AS ID \n")
			.append("   FROM TWFL_COA_COLLABORATION_AREA, TSEC_OBG_OBJECT_GROUP \n")
			.append("  WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
			.append("\n")
			.append("    AND COA_OBJECT_GROUP_ID = OBG_ID ")
			.append("\n")
			.append("    AND UPPER(OBG_NAME) ")
			.append(getSQLForCondition());
		return sb.toString();
	} // private getSearchQueryByACG() {



	/**
	 * Joins the workflow definition through COA_WFL_ID and matches the upper-cased workflow name.
	 */
	private String getSearchQueryByWorkflowName() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
			.append(" SELECT DISTINCT COA_ID AS ID \n")
			.append("   FROM TWFL_COA_COLLABORATION_AREA, TWFL_WFD_WORKFLOW_DEF \n")
			.append("  WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
			.append("\n")
			.append("    AND WFD_ID = COA_WFL_ID ")
			.append("\n")
			.append("    AND UPPER(WFD_NAME) ")
			.append(getSQLForCondition());
		return sb.toString();
	} // private getSearchQueryByWorkflowName() {


	/**
	 * Both branches restrict the joined container table to the same company as the area before
	 * matching its upper-cased name.
	 */
	private String getSearchQueryBySourceContainerName() {
		StringBuffer sb = new StringBuffer();
		sb.append("");
		if (m_bCatalogContainer) {
			sb.append("\n")
				.append(" SELECT DISTINCT COA_ID AS ID \n")
				.append("   FROM TWFL_COA_COLLABORATION_AREA, TCTG_CTG_CATALOG \n")
				.append("  WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
				.append("\n")
				.append("    AND CTG_COMPANY_ID = " ).append( m_ctx.getCompanyId() )
				.append("\n")
				.append("    AND COA_SRC_CONTAINER_ID = CTG_ID ")
				.append("\n")
				.append("    AND UPPER(CTG_NAME) ")
				.append(getSQLForCondition());
		} else {
			sb.append("\n")
				.append(" SELECT DISTINCT COA_ID AS ID \n")
				.append("   FROM TWFL_COA_COLLABORATION_AREA, TCTG_CTR_CATEGORY_TREE \n")
				.append("  WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId() )
				.append("\n")
				.append("    AND CTR_COMPANY_ID = " ).append( m_ctx.getCompanyId() )
				.append("\n")
				.append("    AND COA_SRC_CONTAINER_ID = CTR_ID ")
				.append("\n")
				.append("    AND UPPER(CTR_NAME) ")
				.append(getSQLForCondition());
		}
		return sb.toString();
	} // private getSearchQueryBySourceContainerName() {



	/**
	 * Matches the upper-cased COA_CONTAINER_TYPE column of the area itself.
	 */
	private String getSearchQueryByCollaborationAreaType() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
			.append(" SELECT DISTINCT COA_ID AS ID \n")
			.append("   FROM TWFL_COA_COLLABORATION_AREA \n")
			.append("  WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId( ) )
			.append("\n")
			.append("    AND UPPER(COA_CONTAINER_TYPE) ")
			.append(getSQLForCondition());
		return sb.toString();
	} // private getSearchQueryByCollaborationAreaType() {



	/**
	 * Matches the upper-cased area name.
	 */
	private String getSearchQueryByCollaborationAreaName() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
			.append(" SELECT DISTINCT COA_ID AS ID \n")
			.append("   FROM TWFL_COA_COLLABORATION_AREA \n")
			.append("  WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId( ))
			.append("\n")
			.append("    AND UPPER(COA_NAME) ")
			.append(getSQLForCondition());
		return sb.toString();
	} // private getSearchQueryByCollaborationAreaName() {


	/**
	 * Matches the upper-cased area description.
	 */
	private String getSearchQueryByCollaborationAreaDesc() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n")
			.append(" SELECT DISTINCT COA_ID AS ID \n")
			.append("   FROM TWFL_COA_COLLABORATION_AREA \n")
			.append("  WHERE COA_CMP_ID = " ).append( m_ctx.getCompanyId( ) )
			.append("\n")
			.append("    AND UPPER(COA_DESC) ")
			.append(getSQLForCondition());
		return sb.toString();
	} // private getSearchQueryByCollaborationAreaDesc() {



}
