/*
 * Builds SQL statement text for catalog items and categories, collaboration areas, performance-log
 * analysis, alerts and purchase orders by joining caller values into fixed clauses. Each public
 * builder is static and keeps no state: it appends clauses to a StringBuffer and returns the text,
 * which callers run elsewhere. Some templates are held as constants with MessageFormat
 * placeholders such as {0} and are filled by replacePlaceHolderStr or getDeleteItemsStr. Caller
 * strings placed between single quotes in the static builders first pass through escapeLiteral,
 * while id lists and numbers are inserted as given. Versioned tables are filtered with version_id
 * <= v and next_version_id >= v to pick the rows live at version v.
 */
package common.util;

import common.enum_.gen.ActionableStatusEnum;
import common.enum_.gen.RecipientTypeEnum;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

public class SQLCommonConst {
	public static final String copyright = "Licensed Material - Property of Exemplar Systems , 5724-I68. (C) Copyright Exemplar Systems 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Systems";

	/**
	 * Aggregates elapsed time over top-level profile records only (depth 0), joining each record
	 * to its profile instance, company and user; getStatsQueryStr starts from the same text.
	 */
	public static final String PERF_LOG_ALZ_GET_STATS = "SELECT DISTINCT min(ppr_elapsed_time), max(ppr_elapsed_time), avg(ppr_elapsed_time), stddev(ppr_elapsed_time), COUNT(1) FROM ppr, ppi, cmp, scu WHERE ppr_profile_id = ppi_profile_id AND ppi_company_id = cmp_company_id AND ppi_user_id = scu_user_id AND ppr_depth = 0 ";
	/**
	 * This and the next constant enclose a derived interval table: the first ends with a comma so
	 * that table can follow, and the second begins with WHERE without a leading space, so the
	 * inserted text must end with its own space, as getFreqQueryStr arranges.
	 */
	public static final String PERF_LOG_ALZ_GET_FREQ_1 = "SELECT interval,  COUNT(interval) FROM ppr, ppi, cmp, scu, ";
	public static final String PERF_LOG_ALZ_GET_FREQ_2 = "WHERE ppr_profile_id = ppi_profile_id AND ppi_company_id = cmp_company_id AND ppi_user_id = scu_user_id AND ppr_depth = 0 ";

	/**
	 * replacePlaceHolderStr puts a comma-separated id list into {0}, so "3,7" gives "in ( 3,7)";
	 * ordering by instance id keeps each instance's rows together.
	 */
	public static final String SAVE_CUSMZ_GET_TPGC = "SELECT  pfr_instance_id, mod_class_name from    tpgc_pfr_preferences, tpgc_mod_module where   pfr_instance_id in ( {0}) AND pfr_module_id = mod_module_id ORDER BY pfr_instance_id ";
	public static final String SAVE_CUSMZ_GET_TPER = "SELECT  prf_instance_id, mdl_class_name from    tper_prf_preferences, tper_mdl_modules where   prf_instance_id in ( {0} ) AND prf_module_id = mdl_module_id ORDER BY prf_instance_id ";
	/**
	 * These three templates hold the same text that getDeleteItemsStr fills; the CIT form has only
	 * three placeholders because it filters by company and collaboration area, with {2} holding
	 * the item list.
	 */
	public static final String COLL_AREA_DEL_ITEM_ITM = " delete from TCTG_ITM_ITEM  where ITM_COMPANY_ID = {0} and ITM_CONTAINER_ID = {1} and ITM_NEXT_VERSION_ID = {2} and ITM_ID in ({3})";
	public static final String COLL_AREA_DEL_ITEM_ICM = " delete from TCTG_ICM_ITEM_CATEGORY_MAP  where ICM_COMPANY_ID = {0} and ICM_CATALOG_ID = {1} and ICM_NEXT_VERSION_ID = {2} and ICM_ITEM_ID in ({3})";
	public static final String COLL_AREA_DEL_ITEM_CIT = " delete from TWFL_CIT_COLLABORATION_ITEM  where CIT_CMP_ID = {0} and CIT_CA_ID = {1} and CIT_ITM_ID in ({2})";

	/**
	 * Column lists for the catalog/container security attribute query; this one gives the count
	 * variant.
	 */
	public static final String CAT_CTR_SEC_ATTRIB_CNT_STR = "count(1) ";
	public static final String CAT_CTR_SEC_ATTRIB_SEL_COLS = "distinct \n        nod_id, \n        spc_name, \n        nod_name, \n        noa_name, \n        noa_value, \n        nod_spec_id, \n        ctr_id , \n        ctr_name ";
	/**
	 * Keeps the same eight-column shape as the list above, with -1 in the positions of ctr_id and
	 * ctr_name.
	 */
	public static final String CAT_CTR_SEC_ATTRIB_SEL_COLS_2 = " distinct \n        nod_id, \n        spc_name, \n        nod_name, \n        noa_name, \n        noa_value, \n        nod_spec_id, \n        -1, \n        -1 ";

	/**
	 * Doubles each single quote, so O'Neil becomes O''Neil, which SQL reads back as one quote
	 * inside a quoted literal. A null input stays null, and Java string concatenation then writes
	 * it as the text null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Counts actionables for one event sent to user recipients of a role in a company, leaving out
	 * deleted ones. Each key/value pair adds a LIKE test for "key|value" anywhere in
	 * act_param_values, e.g. keys {"itm"} and values {"42"} add like '%itm|42%'. values needs at
	 * least as many entries as keys, and an empty keys array adds no test.
	 */
	public static final String getAlertsQueryStr(String eventName, int userRoleId, int cmpId, String[] keys, String[] values) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append("SELECT COUNT(*) FROM tevt_act_actionables where ");
		sbfr.append("act_event_name = '" + escapeLiteral(eventName) + "' AND ");
		sbfr.append("act_recipient_type = '" + RecipientTypeEnum.USER_ENUM.db + "' AND ");
		sbfr.append("act_user_role_id = " + userRoleId + " AND ");
		sbfr.append("act_cmp_id  = " + cmpId + " AND ");
		sbfr.append("act_status <> '" + ActionableStatusEnum.DELETED_ENUM.db + "' ");
		for (int i = 0; i < keys.length; i++) {
			sbfr.append("AND act_param_values like '%" + escapeLiteral(keys[i]) + "|" + escapeLiteral(values[i]) + "%'");
		}

		return sbfr.toString();
	}

	/**
	 * Sets the workflow step name on the collaboration rows of the listed items in one catalog and
	 * company; itemIds is a comma-separated id list inserted unchanged.
	 */
	public static final String getUpdateStepQry(String stepName, String itemIds, int catalogId, int companyId) {
		StringBuffer sbfr = new StringBuffer();
		sbfr.append(" update cit ");
		sbfr.append(" set cit_step_name = '").append(escapeLiteral(stepName)).append("'");
		sbfr.append(" where cit_itm_id in (").append(itemIds).append(")");
		sbfr.append(" and cit_ca_id = ").append(catalogId);
		sbfr.append(" and cit_cmp_id = ").append(companyId).append("");

		return sbfr.toString();
	}

	/**
	 * Each optional filter has the form ('true' = 'flag' OR condition). Java writes a boolean as
	 * true or false, so a true flag satisfies the test and skips the condition, while false makes
	 * the comparison fail and the condition decides. The time window is half-open, from frTime
	 * inclusive to toTime exclusive, and a null profileId matches every name starting with
	 * Page::/.
	 */
	public static final String getStatsQueryStr(String profileId, boolean isAllCmp, String cmpId, boolean isAllUsr, String userId, boolean isAllTimes, long frTime, long toTime) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append("SELECT DISTINCT min(ppr_elapsed_time), max(ppr_elapsed_time), avg(ppr_elapsed_time), stddev(ppr_elapsed_time), COUNT(1) FROM ppr, ppi, cmp, scu WHERE ppr_profile_id = ppi_profile_id AND ppi_company_id = cmp_company_id AND ppi_user_id = scu_user_id AND ppr_depth = 0 ");
		sbfr.append(" AND ppi_profile_name like 'Page::/" + (null == profileId ? "" : escapeLiteral(profileId)) + "%' ");
		sbfr.append(" AND ('true' = '" + isAllCmp + "' ");
		sbfr.append(" OR cmp_company_code = '" + escapeLiteral(cmpId) + "') ");
		sbfr.append(" AND ('true' = '" + isAllUsr + "' ");
		sbfr.append(" OR scu_username =  '" + escapeLiteral(userId) + "') ");
		sbfr.append(" AND ('true' = '" + isAllTimes + "' ");
		sbfr.append(" OR (ppi_start_time >= " + frTime + " and ppi_start_time <  " + toTime + ")) ");

		return sbfr.toString();
	}

	/**
	 * Builds an elapsed-time histogram: each top-level record that passes the same filters as
	 * getStatsQueryStr is counted in the equal-width bucket that holds its elapsed time.
	 */
	public static final String getFreqQueryStr(int interval, String profileId, boolean isAllCmp, String cmpId, boolean isAllUsr, String userId, boolean isAllTimes, long frTime, long toTime, int min, int range) {
		StringBuffer sbfr = new StringBuffer();

		// The derived table text from DBConst supplies the interval column that the bucket bounds
		// and GROUP BY below refer to.
		String intervalTablesStr = DBConst.getRowNumBetweenValue("ppr", "ppr_profile_id", "interval", 1, interval);
		sbfr.append("SELECT interval,  COUNT(interval) FROM ppr, ppi, cmp, scu, " + intervalTablesStr + "WHERE ppr_profile_id = ppi_profile_id AND ppi_company_id = cmp_company_id AND ppi_user_id = scu_user_id AND ppr_depth = 0 ");
		sbfr.append(" AND ppi_profile_name like 'Page::/" + (null == profileId ? "" : escapeLiteral(profileId)) + "%' ");
		sbfr.append(" AND ('true' = '" + isAllCmp + "' ");
		sbfr.append(" OR cmp_company_code = '" + escapeLiteral(cmpId) + "') ");
		sbfr.append(" AND ('true' = '" + isAllUsr + "' ");
		sbfr.append(" OR scu_username =  '" + escapeLiteral(userId) + "') ");
		sbfr.append(" AND ('true' = '" + isAllTimes + "' ");
		sbfr.append(" OR (ppi_start_time >= " + frTime + " and ppi_start_time <  " + toTime + ")) ");
		// Bucket n covers min + (n-1)*range up to but not including min + n*range; with min 100
		// and range 50, bucket 1 is 100 to 149 and bucket 3 is 200 to 249. Times outside every
		// bucket are not counted.
		sbfr.append(" AND ppr_elapsed_time >= (" + min + " + (interval-1) * " + range + ") ");
		sbfr.append(" AND ppr_elapsed_time < (" + min + " + interval * " + range + ") ");
		sbfr.append(" GROUP BY interval ");
		sbfr.append(" ORDER BY interval ");

		return sbfr.toString();
	}

	/**
	 * Selects purchase orders supplied by orgCompanyId whose customer organization belongs to an
	 * object group mapped to a role the user holds. The customer organization is read from the
	 * CUSTOMER_ORG_ID attribute row and cast to an integer through SQLConstJava.
	 */
	public static final String getPoIdsQryStr(int orgCompanyId, int userId, String poFilterOption, String lastPoId, String mktCompanyId, String customerOrgId) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append(" select distinct por_po_id ");
		sbfr.append(" from tpor_por_purchase_order, torg_org_organization, tsec_orm_object_group_role_map ");
		sbfr.append(" where por_sup_company_id = " + orgCompanyId + " ");
		sbfr.append(" and orm_company_id = " + orgCompanyId + " \n");
		// The subquery is compared with =, so it must return at most one row per purchase order.
		sbfr.append(" and org_organization_id = (select " + SQLConstJava.formatIntegerCast("poa_value") + " from poa where ");
		sbfr.append(" poa_name = 'CUSTOMER_ORG_ID' and ");
		sbfr.append(" poa_po_id = por_po_id and ");
		sbfr.append(" poa_company_id = " + orgCompanyId + " ) \n");
		sbfr.append(" and orm_role_id in ( ");
		sbfr.append("SELECT urm_role_id ");
		sbfr.append(" FROM tsec_urm_user_role_map ");
		sbfr.append(" WHERE urm_user_id = " + userId);
		sbfr.append(" ) \n");
		sbfr.append(" and org_object_group_id = orm_object_group_id \n");
		// Any option other than ALL_POS, null included, keeps only ids above lastPoId; together
		// with the ascending order this returns the next batch after the last id seen. lastPoId is
		// written without quotes, so it must be numeric text.
		if (!"ALL_POS".equals(poFilterOption)) {
			sbfr.append(" and por_po_id > " + lastPoId + " ");
		}
		// A value of -1 means no filter; a null value is not -1, so it still adds a filter.
		if (!"-1".equals(mktCompanyId)) {
			sbfr.append(" and por_mkt_company_id = '" + escapeLiteral(mktCompanyId) + "' ");
		}
		if (!"-1".equals(customerOrgId)) {
			sbfr.append(" and por_customer_org_id = '" + escapeLiteral(customerOrgId) + "' ");
		}
		// bring them out in order of ID
		sbfr.append(" order by por_po_id asc");

		return sbfr.toString();
	}

	/**
	 * MessageFormat puts replaceStr unchanged into {0}. Any other placeholder such as {1} is left
	 * as written, and single quotes in source would be read as MessageFormat quoting.
	 */
	public static final String replacePlaceHolderStr(String source, String replaceStr) {
		return MessageFormat.format(source, replaceStr);
	}

	/**
	 * Joins items to their attribute rows live at maxVersionId in one catalog. uniqueKeyValueStr
	 * is a caller-built SQL condition, wrapped in parentheses so any OR inside it cannot escape
	 * the preceding ANDs.
	 */
	public static final String getUnqKeysQueryStrItem(int catalogId, int maxVersionId, String uniqueKeyValueStr) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append("\n SELECT itm_id, ita_node_id \n");
		sbfr.append("   FROM tctg_itm_item, tctg_ita_item_attributes \n");
		sbfr.append("  WHERE itm_container_id = " + catalogId + "\n");
		sbfr.append("    AND itm_version_id <= " + maxVersionId + "\n");
		sbfr.append("    AND itm_next_version_id >= " + maxVersionId + "\n");
		sbfr.append("    AND ita_catalog_id = " + catalogId + "\n");
		sbfr.append("    AND ita_version_id <= " + maxVersionId + "\n");
		sbfr.append("    AND ita_next_version_id >= " + maxVersionId + "\n");
		sbfr.append("    AND itm_id = ita_item_id" + "\n");
		sbfr.append("    AND " + "\n");
		sbfr.append("(" + uniqueKeyValueStr + ")");

		return sbfr.toString();
	}

	/**
	 * Same shape as the item query, for categories and their attribute rows, with the catalog id
	 * matched against the category tree id.
	 */
	public static final String getUnqKeysQueryStrCategory(int catalogId, int maxVersionId, String uniqueKeyValueStr) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append("\n SELECT cat_id, cab_node_id \n");
		sbfr.append("   FROM tctg_cat_category, cab \n");
		sbfr.append("  WHERE cat_container_id = " + catalogId + "\n");
		sbfr.append("    AND cat_version_id <= " + maxVersionId + "\n");
		sbfr.append("    AND cat_next_version_id >= " + maxVersionId + "\n");
		sbfr.append("    AND cab_cat_tree_id = " + catalogId + "\n");
		sbfr.append("    AND cab_version_id <= " + maxVersionId + "\n");
		sbfr.append("    AND cab_next_version_id >= " + maxVersionId + "\n");
		sbfr.append("    AND cat_id = cab_category_id" + "\n");
		sbfr.append("    AND " + "\n");
		sbfr.append("(" + uniqueKeyValueStr + ")");

		return sbfr.toString();
	}

	public static final String getSvCustomize1QueryStr(String vals) {
		return replacePlaceHolderStr(SAVE_CUSMZ_GET_TPGC, vals);
	}

	public static final String getSvCustomize2QueryStr(String vals) {
		return replacePlaceHolderStr(SAVE_CUSMZ_GET_TPER, vals);
	}

	/**
	 * Looks up the mapping row for a company, source object, destination object and object type.
	 */
	public static final String getObjMapId(int companyId, int sourceObjectId, int destinationObjectId, String sourceObjectType) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append("select obm_id from obm");
		sbfr.append(" where obm_company_id = " + companyId);
		sbfr.append(" and obm_src_object_id = " + sourceObjectId);
		sbfr.append(" and obm_dst_object_id = " + destinationObjectId);
		sbfr.append(" and obm_type = '" + escapeLiteral(sourceObjectType) + "'");
		sbfr.append(" and obm_next_version_id = 999999999");

		return sbfr.toString();
	}

	/**
	 * Copies every attribute row of srcItemId, taken from catalog oldCategoryId at maxVersionId,
	 * into item newItmId under catalogId, and writes oldCategoryId into the column after
	 * ITA_PARENT_ORDER. The INSERT has no column list, so the select list must follow the table's
	 * column order.
	 */
	public static final String getItemInsertQryStr(int catalogId, int newItmId, int oldCategoryId, int companyId, int maxVersionId, int srcItemId) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append("insert into TCTG_ITA_ITEM_ATTRIBUTES \n");
		sbfr.append(" select ITA_COMPANY_ID, \n ");
		sbfr.append(catalogId + "," + "\n ");
		sbfr.append(newItmId + ", ITA_NODE_ID, ITA_VALUE_NUMERIC, " + "\n");
		sbfr.append("ITA_VALUE_STRING, ITA_VALUE_DATE, ITA_VERSION_ID, " + "\n");
		sbfr.append("ITA_NEXT_VERSION_ID, ITA_ORDER, ITA_PARENT_ORDER, " + "\n");
		sbfr.append(oldCategoryId + ", ITA_ROW_ORDER " + "\n");
		sbfr.append(" from TCTG_ITA_ITEM_ATTRIBUTES " + "\n");
		sbfr.append(" where ITA_COMPANY_ID = " + companyId + "\n");
		sbfr.append(" and ITA_CATALOG_ID = " + oldCategoryId + "\n");
		sbfr.append(" and ITA_NEXT_VERSION_ID = " + maxVersionId + "\n");
		sbfr.append(" and ITA_ITEM_ID = " + srcItemId);

		return sbfr.toString();
	}

	/**
	 * Inserts one collaboration row for each listed item live at maxVersionId in the catalog,
	 * writing state into two columns and cit_key into another, by column position.
	 */
	public static final String getInsertItemStateStr(int companyId, String state, String cit_key, int catalogId, int maxVersionId, String sourceItems) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append("insert into TWFL_CIT_COLLABORATION_ITEM \n");
		sbfr.append(" select " + companyId + "\n ");
		sbfr.append(", ITM_CONTAINER_ID, ITM_ID, '" + escapeLiteral(state) + "'\n");
		sbfr.append(", '" + escapeLiteral(cit_key) + "', '" + escapeLiteral(state) + "'" + "\n");
		sbfr.append(" from TCTG_ITM_ITEM " + "\n");
		sbfr.append(" where ITM_COMPANY_ID = " + companyId + "\n");
		sbfr.append(" and ITM_CONTAINER_ID = " + catalogId + "\n");
		sbfr.append(" and ITM_NEXT_VERSION_ID = " + maxVersionId + "\n");
		sbfr.append(" and ITM_ID in (" + sourceItems + ")");

		return sbfr.toString();
	}

	/**
	 * Stamps the collaboration area id on the listed items' attribute rows whose node is in
	 * ancestorsList; both lists are comma-separated SQL text.
	 */
	public static final String getUpdateCollIdStr(int ca_id, int companyId, int catalogId, int maxVersionId, String destItems, String ancestorsList) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append(" update TCTG_ITA_ITEM_ATTRIBUTES " + "\n");
		sbfr.append(" set ITA_COLLABORATION_ID = " + ca_id + "\n");
		sbfr.append(" where ITA_COMPANY_ID = " + companyId + "\n");
		sbfr.append(" and ITA_CATALOG_ID = " + catalogId + "\n");
		sbfr.append(" and ITA_NEXT_VERSION_ID = " + maxVersionId + "\n");
		sbfr.append(" and ITA_ITEM_ID in (" + destItems + ") " + "\n");
		sbfr.append(" and ITA_NODE_ID in (" + ancestorsList + ") ");

		return sbfr.toString();
	}

	/**
	 * Removes the same item and node rows that getUpdateCollIdStr selects.
	 */
	public static final String getDeleteItaRowsStr(int companyId, int catalogId, int maxVersionId, String destItems, String ancestorsList) {
		StringBuffer sbfr = new StringBuffer();

		sbfr.append(" delete from TCTG_ITA_ITEM_ATTRIBUTES " + "\n");
		sbfr.append(" where ITA_COMPANY_ID = " + companyId + "\n");
		sbfr.append(" and ITA_CATALOG_ID = " + catalogId + "\n");
		sbfr.append(" and ITA_NEXT_VERSION_ID = " + maxVersionId + "\n");
		sbfr.append(" and ITA_ITEM_ID in (" + destItems + ") " + "\n");
		sbfr.append(" and ITA_NODE_ID in (" + ancestorsList + ")");

		return sbfr.toString();
	}

	/**
	 * Clears the collaboration id to -1 and moves the matching attribute rows from catalogId to
	 * oldCategoryId.
	 */
	public static final String getUpdateCatalogIdStr(int oldCategoryId, int companyId, int catalogId, int maxVersionId, String actualItems, String attributes) {
		StringBuffer sbfr = new StringBuffer();
		sbfr.append(" update TCTG_ITA_ITEM_ATTRIBUTES " + "\n");
		sbfr.append(" set ITA_COLLABORATION_ID = -1, \n ITA_CATALOG_ID = " + oldCategoryId + "\n");
		sbfr.append(" where ITA_COMPANY_ID = " + companyId + "\n");
		sbfr.append(" and ITA_CATALOG_ID = " + catalogId + "\n");
		sbfr.append(" and ITA_NEXT_VERSION_ID = " + maxVersionId + "\n");
		sbfr.append(" and ITA_ITEM_ID in (" + actualItems + ") " + "\n");
		sbfr.append(" and ITA_NODE_ID in (" + attributes + ") ");

		return sbfr.toString();
	}

	/**
	 * tableName chooses the template, ignoring case; a name other than ITM, ICM or CIT returns "".
	 */
	public static final String getDeleteItemsStr(String tableName, int companyId, int catalogId, int maxVersionId, String items) {
		String deleteQuery = "";
		String retStr = "";
		// Numbers become Strings before formatting because MessageFormat formats an Integer by
		// locale, so 1234 could come out as 1,234 and break the SQL.
		String cmpId = String.valueOf(companyId);
		String catId = String.valueOf(catalogId);
		String mxVerId = String.valueOf(maxVersionId);

		if (tableName.equalsIgnoreCase("ITM")) {
			deleteQuery = new String(
					" delete from TCTG_ITM_ITEM  where ITM_COMPANY_ID = {0} and ITM_CONTAINER_ID = {1} and ITM_NEXT_VERSION_ID = {2} and ITM_ID in ({3})");
			retStr = MessageFormat.format(deleteQuery, cmpId, catId, mxVerId, items);
		} else if (tableName.equalsIgnoreCase("ICM")) {
			deleteQuery = new String(
					" delete from TCTG_ICM_ITEM_CATEGORY_MAP  where ICM_COMPANY_ID = {0} and ICM_CATALOG_ID = {1} and ICM_NEXT_VERSION_ID = {2} and ICM_ITEM_ID in ({3})");
			retStr = MessageFormat.format(deleteQuery, cmpId, catId, mxVerId, items);

		} else if (tableName.equalsIgnoreCase("CIT")) {
			deleteQuery = new String(
					" delete from TWFL_CIT_COLLABORATION_ITEM  where CIT_CMP_ID = {0} and CIT_CA_ID = {1} and CIT_ITM_ID in ({2})");
			// The CIT template has three placeholders, and catalogId fills the collaboration area
			// column.
			retStr = MessageFormat.format(deleteQuery, cmpId, catId, items);
		}

		return retStr;
	}

	/**
	 * Maps every item in container contId at nextVersionId to category catId in catalogId, with
	 * maxVersionId and nextVersionId as the new row's version columns. catId is appended as an
	 * object, so null becomes the text null.
	 */
	public static final String getInsertIcmItmCatMapStr(Integer catId, int catalogId, int maxVersionId, int nextVersionId, int cmpId, int contId) {
		StringBuffer sbfr = new StringBuffer();
		sbfr.append(" INSERT INTO TCTG_ICM_ITEM_CATEGORY_MAP  \n");
		sbfr.append("SELECT \n");
		sbfr.append("itm_company_id, \n");
		sbfr.append("itm_container_id, \n");
		sbfr.append("itm_id, \n");
		sbfr.append(catId).append(", \n");
		sbfr.append(catalogId).append(", \n");
		sbfr.append(maxVersionId).append(", \n");
		sbfr.append(nextVersionId).append(" \n");
		sbfr.append("FROM TCTG_ITM_ITEM \n");
		sbfr.append("WHERE ITM_COMPANY_ID = ").append(cmpId).append(" \n");
		sbfr.append(" AND ITM_CONTAINER_ID = ").append(contId).append(" \n");
		sbfr.append(" AND ITM_NEXT_VERSION_ID = ").append(nextVersionId);

		return sbfr.toString();
	}

	/**
	 * Reads the full paths of the given categories, live at maxVersionId, for one company and path
	 * type.
	 */
	public static final String getSelectFullPathStr(String categoryIds, int maxVersionId, int companyId, String fullPathType) {
		return new StringBuffer()
				.append(" SELECT cfp_full_path ")
				.append(" FROM tctg_cfp_cat_full_paths ")
				.append(" WHERE cfp_category_id in ").append(" ( ").append(categoryIds).append(" ) ")
				.append(" AND cfp_next_version_id >= ").append(maxVersionId)
				.append(" AND cfp_version_id <= ").append(maxVersionId)
				.append(" AND cfp_company_id = ").append(companyId)
				.append(" AND cfp_full_path_type = '").append(escapeLiteral(fullPathType))
				.append("'")
				.toString();
	}

	/**
	 * setCaluse is inserted as given; when it is null or empty a message is printed and nothing
	 * follows SET. Each where pair is written as key, space, value, so the value carries its
	 * operator: "itm_id" and "= 5" give itm_id = 5. Pairs are joined with AND in Hashtable order,
	 * which is not defined.
	 */
	private String createUpdateQueryStr(String tableName, String setCaluse, Hashtable whereClauses) {
		StringBuffer qStr = new StringBuffer();

		qStr.append("UPDATE ").append(tableName).append(" SET ");

		if (null != setCaluse && setCaluse.length() > 0) {
			qStr.append(setCaluse);
		} else {
			System.out.println("no values to set for update query : createUpdateQueryStr method");
		}

		if (null != whereClauses && whereClauses.size() > 0) {
			int counter = 0;
			int ttl = whereClauses.size();

			// Start the where clause
			qStr.append(" WHERE ");

			// Get all the... err... key/value pairs!
			Enumeration eKeys = whereClauses.keys();
			while (eKeys.hasMoreElements()) {
				String key = (String) eKeys.nextElement();
				String value = (String) whereClauses.get(key);

				// Add the "where" clause onto the queryString
				qStr.append(key + " " + value);

				if (++counter < ttl) {
					// Add another, or...
					qStr.append(" AND ");
				} else {
					// Final condition. Wrap up the query.
					break;
				}
			}
		}

		qStr.append("");

		return qStr.toString();
	}

	/**
	 * Each set pair is written as key = value, with value inserted as SQL text, so string values
	 * must bring their own quotes. Pairs are joined with commas, and the WHERE part is built as in
	 * the other overload.
	 */
	private String createUpdateQueryStr(String tableName, Hashtable values, Hashtable whereClauses) {
		StringBuffer qStr = new StringBuffer();

		qStr.append("UPDATE ").append(tableName).append(" SET ");

		if (null != values && values.size() > 0) {
			int counter = 0;
			int ttl = values.size();
			// Get the values to set.
			Enumeration eValues = values.keys();
			while (eValues.hasMoreElements()) {
				String key = (String) eValues.nextElement();
				String value = (String) values.get(key);
				// Add the "set" onto the queryString
				qStr.append(key + " = " + value);

				if (++counter < ttl) {
					// Add the comma, or...
					qStr.append(", ");
				} else {
					// Break if no more.
					break;
				}
			}
		} else {
			System.out.println("no values to set for update query : createUpdateQueryStr method");
		}

		if (null != whereClauses && whereClauses.size() > 0) {
			int counter = 0;
			int ttl = whereClauses.size();

			// Start the where clause
			qStr.append(" WHERE ");

			// Get all the... err... key/value pairs!
			Enumeration eKeys = whereClauses.keys();
			while (eKeys.hasMoreElements()) {
				String key = (String) eKeys.nextElement();
				String value = (String) whereClauses.get(key);

				// Add the "where" clause onto the queryString
				qStr.append(key + " " + value);

				if (++counter < ttl) {
					// Add another, or...
					qStr.append(" AND ");
				} else {
					// Final condition. Wrap up the query.
					break;
				}
			}
		}

		qStr.append("");

		return qStr.toString();
	}

	/**
	 * Reads the listed categories as they stand at nextVersionId.
	 */
	public static final String getCategoriesStr(String newIdsList, int nextVersionId) {
		return new StringBuffer()		
				.append("\n SELECT * FROM tctg_cat_category\n WHERE cat_id IN (")
				.append(newIdsList)
				.append(")")				
				.append("\n AND cat_next_version_id >= ")
				.append(nextVersionId)
				.append("\n AND cat_version_id <= ")
				.append(nextVersionId)				
				.toString();
	}

	/**
	 * Reads the system attributes of the listed categories at nextVersionId.
	 */
	public static final String getCatAttribsStr(String container_id, int nextVersionId) {
		return new StringBuffer()
				.append("\n SELECT * FROM tctg_csa_cat_sys_attr\n WHERE csa_category_id in (")
				.append(container_id)
				.append(")")
				.append("\n AND csa_next_version_id >= ")
				.append(nextVersionId)
				.append("\n AND csa_version_id <= ")
				.append(nextVersionId)
				.toString();
	}

	/**
	 * Matching on child id returns the hierarchy rows that link the given categories to their
	 * parents in one tree.
	 */
	public static final String getParentCatsStr(String catIds, int categoryTreeId, int nextVersionId) {
		return new StringBuffer()
				.append("\n SELECT * FROM tctg_chi_category_hierarchy\n WHERE chi_child_id in (")
				.append(catIds).append(")")
				.append("\n AND chi_cat_tree_id = ").append(categoryTreeId)
				.append("\n AND chi_next_version_id >= ").append(nextVersionId)
				.append("\n AND chi_version_id <= ").append(nextVersionId)
				.toString();
	}

	/**
	 * Matching on parent id returns the rows that link the given categories to their children.
	 */
	public static final String getChildCatsStr(String catIds, int categoryTreeId, int nextVersionId) {
		return new StringBuffer()
				.append("\n SELECT * FROM tctg_chi_category_hierarchy\n WHERE chi_parent_id in (")
				.append(catIds).append(")")
				.append("\n AND chi_cat_tree_id = ").append(categoryTreeId)
				.append("\n AND chi_next_version_id >= ").append(nextVersionId)
				.append("\n AND chi_version_id <= ").append(nextVersionId)
				.toString();
	}

	/**
	 * Returns the distinct spec ids of the categories the listed items map to at verId, limited to
	 * the given filter catalogs.
	 */
	public static final String getCatSpecIdStr(int companyId, int catalogId, String items, int verId, String matchingCatalogs) {
		StringBuffer sbfr = new StringBuffer();
		sbfr.append("\n  select distinct csm_spec_id \n");
		sbfr.append("    from tctg_csm_category_spec_map, tctg_icm_item_category_map\n");
		sbfr.append("   where icm_company_id = ").append(companyId).append("\n");
		sbfr.append("     and icm_catalog_id <= ").append(catalogId).append("\n");
		sbfr.append("     and icm_item_id in (").append(items).append(")").append("\n");
		sbfr.append("     and icm_version_id <= ").append(verId).append("\n");
		sbfr.append("     and icm_next_version_id >= ").append(verId).append("\n");
		sbfr.append("     and csm_category_id = icm_category_id").append("\n");
		sbfr.append("     and csm_version_id <= ").append(verId).append("\n");
		sbfr.append("     and csm_next_version_id >= ").append(verId).append("\n");
		sbfr.append("     and csm_filter_catalog_id in ( ").append(matchingCatalogs).append(" ) ");

		return sbfr.toString();
	}

	/**
	 * Returns id and name of each spec mapped at nextVerId to the given category trees and filter
	 * catalogs, sorted by name.
	 */
	public static final String getCatSpecStr(int nextVerId, String categoriesTreeIds, String matchingCatalogs) {
		return new StringBuffer()
				.append("\n select \n        spc_id, \n        spc_name \n   from tctg_spc_specification \n  where spc_id in ( select csm_spec_id \n                      from tctg_csm_category_spec_map \n                     where csm_version_id <= ")
				.append(nextVerId).append("\n")
				.append("                       and csm_next_version_id >= ").append(nextVerId).append("\n")
				.append("                       and csm_cat_tree_id in ( ").append(categoriesTreeIds).append(" ) ")
				.append("\n")				
				.append("                       and csm_filter_catalog_id in ( ").append(matchingCatalogs).append(" ) ")
				.append("\n")
				.append("                  ) ").append("\n")
				.append("  order by spc_name ")
				.toString();
	}

	public static final String getItaValueStringSearchForInsertion(String s) {
		return "";
	}

}
