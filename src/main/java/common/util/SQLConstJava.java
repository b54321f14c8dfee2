package common.util;

import com.ibm.ccd.content.common.EntryDataGatherer;
import com.ibm.ccd.content.common.StaticSelectionBean;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.security.ObjectActionInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class SQLConstJava
{ 
  public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

  //************************
  //***** Search Vars ******
  //************************
  public static final String SRCH_SELECT_QRY_PART =    "\n select distinct t1.ita_item_id as item_id \n"
                                                     + "   from tctg_icm_item_category_map, \n"
                                                     + "        tctg_ita_item_attributes t1 ";
  public static final String SRCH_ON_CLS_OUT_JOIN = "";
  public static final String SEARCH_COUNT_ALIAS = "";
  /**
   * The exact-match LIKE clause is built as this constant, then the pattern, then
   * RICH_SEARCH_EXACT_MATCH_ESCAPE_CLAUSE, then the escape character and a closing quote; the
   * caller supplies the pattern, the escape character and that final quote.
   */
  public static final String RICH_SEARCH_EXACT_MATCH_LIKE_CLAUSE = "LIKE '";
  public static final String RICH_SEARCH_EXACT_MATCH_ESCAPE_CLAUSE = "' ESCAPE '";

  /**
   * Doubles every single quote so the value can sit inside a SQL string literal, for example it's
   * becomes it''s. A null argument is returned as null.
   */
  private static String escapeLiteral( final String value )
  {
    return value == null ? null : value.replace( "'", "''" );
  }
 
  /**
   * Builds the audit log query for one company, adding each optional filter only when its argument
   * is present: the event list when events is non-null, the user when Checks.isUserIdValid accepts
   * userId, and lower and upper timestamp bounds when the dates are non-null. The dates pass
   * through the context's date helpers and are parsed back with to_date, and rows come back oldest
   * first.
   */
  public static final String getAuditLogsQueryStr( AustinContext ctx, final int companyId, final String[] events, final int userId, final java.util.Date startDate, final java.util.Date endDate ){
    StringBuffer qry = new StringBuffer();
    qry.append( "SELECT * FROM taud_alo_audit_log WHERE alo_company_id = " + companyId );
    // The event names are joined by StringUtils.getCommaSeparatedEntryStrings and placed inside
    // the IN list exactly as that method returns them.
    if (events != null) qry.append( "\n AND alo_event_name in (" + StringUtils.getCommaSeparatedEntryStrings(events) + ")" );
    // The user id is written inside quotes, so alo_user_id is compared with a text literal.
    if (Checks.isUserIdValid(userId) ) qry.append( "\n AND alo_user_id = '" + userId + "'" );
    if (null != startDate){
      // The lower bound is inclusive. The NLS_DATE_LANGUAGE argument makes to_date read month
      // abbreviations in American English whatever the session language is, and the DD-MON-RRRR
      // HH24:MI:SS mask must match the text produced by formatJava4DBDate.
      qry.append( "\n AND alo_timestamp >= to_date('" );
      qry.append( ctx.getDateContext().formatJava4DBDate( ctx.getDateContext().addDateForJava( startDate )));
      qry.append( "','DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN') \n" );
    }
    if (null != endDate){
      java.util.Calendar cal = java.util.Calendar.getInstance();
      cal.setTime( endDate);
      cal.add( java.util.Calendar.DATE, 1);
      // The upper bound is exclusive, and its text comes from the formatJava4DBDate overload that
      // takes an extra true argument.
      qry.append( " AND alo_timestamp < to_date(' " );
      qry.append( ctx.getDateContext().formatJava4DBDate( ctx.getDateContext().addDateForJava( endDate ), true));
      qry.append( "','DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')\n");
    }
    qry.append("\n ORDER BY alo_timestamp ");
    return qry.toString();
  }
  
  /**
   * Returns the join and filter conditions that follow the FROM list of SRCH_SELECT_QRY_PART,
   * which names tctg_ita_item_attributes as t1. The (+) marks t1 as the outer side of an Oracle
   * outer join, so category map rows are kept even when the item has no attribute row. The text
   * ends with a dangling "and ", so the caller must append one more predicate before the statement
   * is valid.
   */
  public static final String getWhereClausePart( int companyId,  
                                                 int verId, 
                                                 int ctgId )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( "     icm_item_id = t1.ita_item_id (+) \n" +
                "    and icm_company_id = " + companyId + "\n" +
                "    and icm_next_version_id = " + verId  + "\n" +
                "    and icm_catalog_id = " + ctgId + "\n" +
                "    and ");
    return buf.toString();
  }
  
  /**
   * Selects item ids and one attribute column for a fixed id list at node nodeId in catalogId,
   * keeping only rows whose version range covers versionId. itaColumn is both the selected column
   * and the sort key, and sort_order_id is written straight after it in ORDER BY, so it must be
   * empty or a valid direction keyword. ids is placed inside IN ( ) as given and must be a
   * non-empty comma-separated list.
   */
  public static final String getBuildSortedItemStr( String itaColumn, 
                                                       int    nodeId,
                                                       int    catalogId, 
                                                       int    versionId,
                                                       String ids,
                                                       String sort_order_id)
  {
    StringBuffer buf = new StringBuffer();
    buf.append( "SELECT itm_id, " + itaColumn + "\n" + 
                "   FROM tctg_ita_item_attributes, tctg_itm_item " + "\n" +
                "  WHERE ita_node_id = " + nodeId + "\n" +
                "    AND ita_catalog_id = " + catalogId + "\n" + 
                "    AND ita_next_version_id >= " + versionId + "\n" +
                "    AND ita_version_id <= " + versionId + "\n" +
                "    AND itm_id = ita_item_id (+) " + "\n" +
                "    AND itm_container_id = " + catalogId + "\n" +  
                "    AND itm_version_id <= " + versionId + "\n" +
                "    AND itm_next_version_id >= " + versionId + "\n" +
                "    AND itm_id in ( " + ids + " ) " + "\n" + 
                "  ORDER BY " + itaColumn + " " + sort_order_id  );
    return buf.toString();
  }  

  /**
   * Produces ANALYZE INDEX ... VALIDATE STRUCTURE for the given index name. In Oracle this fills
   * the session's INDEX_STATS view, which INDEX_STATS_QRY at the end of this class reads.
   */
  public static final String getAnalyzeIndexStr( final String index_owner, final String index_name)
  {
    StringBuffer buf = new StringBuffer();
    
    buf.append("ANALYZE INDEX ");
    buf.append(index_name);
    buf.append(" VALIDATE STRUCTURE");
    String qry = buf.toString();
    
    return qry;
  }

  /**
   * Pages through main_query with Oracle ROWNUM. The inner level stops at row to and records each
   * row's ROWNUM as pos; the outer level then keeps pos from from+1 to to, because a ROWNUM test
   * with a lower bound above 1 on a single level returns no rows. from is a zero-based offset and
   * to is inclusive: from 20 and to 30 yield rows 21 to 30, ten rows, and from 0 starts at row 1.
   * Any ORDER BY must sit inside main_query so that the numbering follows it.
   */
  public static final String getRowNumQuery( final String main_query, final long from, final long to)
  {
    StringBuffer buf = new StringBuffer();
    
    buf.append(" select * from (\n select mainQuery.*, rownum pos from ( \n");
    buf.append(main_query);
    buf.append("\n ) mainQuery where rownum <= ");
    buf.append(to);
    buf.append(" ) where pos between ");
    buf.append(from+1);
    buf.append(" and ");
    buf.append(to);
    buf.append("");
    String qry = buf.toString();
    
    return qry;
  }

  /**
   * Limits inner_qry to its first row_cnt rows. Wrapping it in a subquery makes ROWNUM count rows
   * after the inner ORDER BY is applied, so with row_cnt 50 the result is the first 50 rows in
   * that order. A count of 0 or less returns no rows.
   */
  public static final String getRowNumLessThanClause( final String inner_qry, final int row_cnt) 
  {
    StringBuffer buf = new StringBuffer();
    buf.append("select * from ( \n");
    buf.append(inner_qry);
    buf.append(" ) where rownum <= ");
    buf.append(row_cnt);
    String qry = buf.toString();
    return qry;
  }

  public static final String alterTableLockSizeStr(final String tableName)
  {
    return null;
  }

  /**
   * Builds the event query for one user of one company. The dates arrive as already formatted
   * strings and are compared as quoted literals, giving a range that includes the start and
   * excludes the end. eventsAsString is placed inside IN ( ) unchanged, so it must already be a
   * quoted, comma-separated list. Sorting by alo_id after alo_timestamp gives events with the same
   * timestamp a fixed order.
   */
  public static final String getEventsQryStr(AustinContext ctx, final int companyId, final int userId, final String startDateAsString, final  String endDateAsString, final String eventsAsString) 
  {
    StringBuffer buf = (new StringBuffer())
     .append("SELECT alo_id, alo_timestamp, alo_event_name, alo_description FROM taud_alo_audit_log")
     .append(" WHERE alo_company_id = ").append(companyId) 
     .append(" AND alo_user_id = ").append(userId)
     .append(" AND alo_timestamp >= '").append(escapeLiteral(startDateAsString)).append("'")
     .append(" AND alo_timestamp < '").append(escapeLiteral(endDateAsString)).append("'")
     .append(" AND alo_event_name IN (").append(eventsAsString).append(")")
     .append(" ORDER BY alo_timestamp, alo_id");
    String qry = buf.toString();
    
    return qry;
  }

  
  /**
   * Fetches usage report rows for one date and one data type. aDateParam must fit the
   * day-month-year DD-MM-RRRR mask, and both values are quoted through escapeLiteral.
   */
  public static final String getAuditorQueryString(AustinContext ctx, final String aDateParam, final String aTypeParam) 
  {
    StringBuffer qry = new StringBuffer();
    qry.append("select * ");
    qry.append("from tusr_usr_usage_report ");
    qry.append("where usr_date = ");
    qry.append("to_date('" + escapeLiteral(aDateParam) + "',");
    qry.append("'DD-MM-RRRR',");
    qry.append("'NLS_DATE_LANGUAGE=AMERICAN') ");
    qry.append("and usr_data_type = '" + escapeLiteral(aTypeParam) + "'");      
    return qry.toString();
  }

  public static final void ensureReadWriteSyncWriteLock(AustinContext ctx , int companyId, String table_name, String select_lock)
    throws AustinException 
  {
  }
    
  
  /**
   * Counts purchase orders per groupingCol value for supplier companyId as a UNION of two selects.
   * The first keeps orders whose customer organisation's object group is mapped to a role the user
   * holds, checked by the correlated EXISTS on tsec_urm_user_role_map. The second has no role
   * check; whether it adds rows is decided by the isAdmin predicate below. UNION merges identical
   * group and count pairs from both halves, and the final ORDER BY sorts the combined result.
   */
  public static final String getPOCountQuery( AustinContext ctx, String groupingCol, String isAdmin, int companyId, int userId, String fromDate, String toDate, int isPurchaseOrdersFlag ) 
  {
    StringBuffer qry = new StringBuffer();
        
    // The hint asks Oracle to read tpor_por_purchase_order through index ipor_por_1. groupingCol
    // is written as given and must be a column or expression valid in both SELECT and GROUP BY.
    qry.append("select /*+ INDEX ( tpor_por_purchase_order ipor_por_1 ) */ distinct ");
    qry.append(groupingCol);
    qry.append(", count(*) \n");
    qry.append("from tpor_por_purchase_order, torg_org_organization, tsec_orm_object_group_role_map \n");
    qry.append("where por_sup_company_id = " + companyId + " ");
    qry.append("and orm_company_id = " + companyId + " \n");
    qry.append("and org_organization_id = por_customer_org_id \n");   
    qry.append("and exists ( " +
               "SELECT 1 " +   
               " FROM tsec_urm_user_role_map " +
               " WHERE urm_user_id = " + userId +
               " and urm_company_id = " + companyId +
               " and  orm_role_id = urm_role_id \n");
    // Closes the EXISTS opened above, so the object group check belongs to the correlated subquery
    // and not to the outer WHERE.
    qry.append("and org_object_group_id = orm_object_group_id ) \n");
    // Each date bound is added only when it is non-null and non-empty. The bounds are inclusive
    // and compared as quoted strings, and the same tests are repeated in the second half so both
    // halves filter alike.
    if (null != fromDate && !"".equals(fromDate))
      qry.append("and por_order_date >= '" + escapeLiteral(fromDate) + "' ");
    if (null != toDate && !"".equals(toDate)) 
      qry.append("and por_order_date <= '" + escapeLiteral(toDate) + "' \n");

    qry.append("group by ");
    qry.append(groupingCol + " ");

    qry.append( "\nUNION \n");

    qry.append("select /*+ INDEX ( tpor_por_purchase_order ipor_por_1 ) */ distinct ");
    qry.append(groupingCol);
    qry.append(", count(*) \n");
    qry.append("from tpor_por_purchase_order, torg_org_organization \n");
    qry.append("where por_sup_company_id = " + companyId + " ");
    // Comparing a fixed literal with the caller's value switches this half on or off as a whole:
    // when isAdmin is exactly the text isAdmin it counts every matching order of the supplier, and
    // for any other value it returns nothing.
    qry.append("and 'isAdmin' = '" + escapeLiteral(isAdmin) + "' \n");
    qry.append("and org_organization_id = por_customer_org_id \n");
    if (null != fromDate && !"".equals(fromDate))
      qry.append("and por_order_date >= '" + escapeLiteral(fromDate) + "' ");
    if (null != toDate && !"".equals(toDate))
      qry.append("and por_order_date <= '" + escapeLiteral(toDate) + "' \n");
    qry.append("group by ");
    qry.append(groupingCol + " \n");
    qry.append("order by ");
    qry.append(groupingCol);
                
    return qry.toString();  
  }
    
  /**
   * Returns main_query as given, with no clause added or removed; getFromClause below does the
   * same.
   */
  public static final String getWhereClause( final String main_query )
  {
    return main_query;
  }
  
  public static final String getFromClause( final String main_query )
  {
    return main_query;
  }
  
  /**
   * Returns the CREATE TABLE template for the log entry table. {0} is left in place for the table
   * name and must be replaced, for example with java.text.MessageFormat, before the statement
   * runs. itemTableStr, icmTableStr, mapTableStr, dupTableStr, du2TableStr, micTableStr and
   * npkTableStr follow the same {0} convention.
   */
  public static final String getCreateUleTableSql()
  {
    String qry = "\n CREATE TABLE {0}\n "
      + "( \n"
      + "   ULE_LOG_ENTRY_ID         NUMBER(9, 0),   \n"
      + "   ULE_DATE                 DATE,           \n"
      + "   ULE_CONTAINER_TYPE       VARCHAR2(128),  \n"
      + "   ULE_CONTAINER_ID         NUMBER(9, 0),   \n"
      + "   ULE_ENTRY_TYPE           VARCHAR2(128),  \n"
      + "   ULE_ENTRY_ID             NUMBER(9, 0),   \n"
      + "   ULE_LOG                  VARCHAR2(3000), \n"
      + "   ULE_MULTI_ROW_ORDER      NUMBER(9, 0)    \n"
      + " ) ";
    return qry;
  }

  /**
   * Returns a TABLESPACE clause on a new line when table_indc is true and an empty string
   * otherwise, so the result can be appended to a CREATE statement in both cases.
   */
  public static final String getTablespace(final boolean table_indc, final String tablespace, final String tableNamePrefix )
  {
    String tableSpace = table_indc ? "\n TABLESPACE " + tablespace : "";
    return tableSpace;
  }

  /**
   * Index form of getTablespace: a TABLESPACE clause naming indexspace when index_indc is true,
   * and an empty string otherwise.
   */
  public static final String getIndexTablespace(final boolean index_indc, final String indexspace)
  {
    String indexSpace = index_indc ? "\n TABLESPACE " + indexspace : "";
    return indexSpace;
  }

  /**
   * Returns the cab rows of every ancestor of categoryId that are valid at nextVersionId and have
   * a matching rul row for tree catTreeId. The inline view climbs chi with CONNECT BY PRIOR
   * chi_parent_id = chi_child_id from the rows whose child is categoryId, so level 1 is the direct
   * parent and CAT_ORDER grows toward the root; categoryId's own rows are not included. The
   * seventeen columns line up with getInheritedCabQryPart: the two zeros sit where that query puts
   * flt_order and flt_parent_order, and categoryId fills the SEARCH_ITEM_ID position.
   */
  public static final String getSelectCabStr( final int categoryId, final int catTreeId, final int nextVersionId )
  {
    StringBuffer buf = new StringBuffer();

    buf.append("\n  SELECT cab_company_id, cab_cat_tree_id, cab_category_id, cab_node_id, cab_value_numeric, cab_value_string, cab_value_date, cab_version_id, cab_next_version_id, cab_order, cab_parent_order, cab_row_order, CAT_ORDER, 0, 0, rul_accum, " + categoryId + "\n" +
                "      FROM cab, rul," + "\n" +
                "        (SELECT level CAT_ORDER, chi_parent_id CATEGORY_ID" + "\n" + 
                "                FROM chi " + "\n" + 
                "                  CONNECT BY PRIOR chi_parent_id = chi_child_id " + "\n" +
                "                  START WITH chi_child_id = " + categoryId + ")" + "\n" +
                "    WHERE cab_category_id = CATEGORY_ID" + "\n" +
                "      AND cab_version_id <= " + nextVersionId + "\n" +
                "      AND cab_next_version_id >= " + nextVersionId + "\n" +
                "      AND rul_src_ctr_id = " + catTreeId + "\n" +
                "      AND rul_version_id <= " + nextVersionId + "\n" +
                "      AND rul_next_version_id >= " + nextVersionId + "\n" +
                "      AND rul_node_id = cab_node_id ");
    
    return buf.toString();
  }

  /**
   * Fills temp_table with the distinct ids of all items in catalogId of companyId. The APPEND hint
   * asks Oracle for a direct-path insert, after which the table cannot be read or changed again in
   * the same transaction until a commit. Only dit_item_id is set, which matches a table built by
   * getItmIdTableCreateStr, where DIT_SEQ_ID may stay null.
   */
  public static final String getRollbackCatInsertQry( final String temp_table, final int companyId, final int catalogId )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( "\n insert /*+ APPEND */ into " + temp_table + " (dit_item_id) " +
                "\n" +
                " select distinct itm_id from tctg_itm_item" + "\n" +
                " where itm_company_id = " + companyId + "\n" +
                "   and itm_container_id = " + catalogId );
    return buf.toString();
  }

  /**
   * Lists every descendant of the categories in cats_str within tree catTreeId. START WITH picks
   * the hierarchy rows whose parent is listed, so the first rows are their direct children, and
   * CHI_PARENT_ID = PRIOR CHI_CHILD_ID continues downward. Only rows whose CHI_NEXT_VERSION_ID
   * equals nextVersionId exactly are used, at the start and on every step. cats_str must be a
   * non-empty id list, and a listed category appears in the output only when it is a descendant of
   * another listed one.
   */
  public static final String getIcmItemCatMapQry( final String itemId, final int companyId, final int catalogId, final int catTreeId, final int nextVersionId, final String value, final String cats_str) 
  {
    StringBuffer qry = new StringBuffer();
    qry.append(  " \n   SELECT CHI_CHILD_ID FROM TCTG_CHI_CATEGORY_HIERARCHY " +
                 " \n             CONNECT BY CHI_COMPANY_ID = " + companyId +
                 " \n              AND CHI_CAT_TREE_ID = " + catTreeId + 
                 " \n              AND CHI_PARENT_ID = PRIOR CHI_CHILD_ID" +
                 " \n              AND CHI_NEXT_VERSION_ID = " + nextVersionId +
                 " \n              START WITH CHI_COMPANY_ID = " + companyId +
                 " \n              AND CHI_CAT_TREE_ID = " + catTreeId +
                 " \n              AND CHI_PARENT_ID IN (" + cats_str  + ")" +
                 " \n              AND CHI_NEXT_VERSION_ID = " + nextVersionId );
    return qry.toString();    
  }
  
  public static final String getIcmItemCatMapQryWithTopClause( final String itemId, final int companyId, final int catalogId, final int catTreeId, final int nextVersionId, final String value, final String cats_str ) 
  {
    String qry = " "; //nothing required for now
    return qry;
  }
    
  /**
   * Returns an Oracle TO_DATE call for a day-month-year string, or null when date is null. The
   * value is quoted through escapeLiteral and must fit the DD-MM-YYYY mask.
   */
  public static final String getDynamicSelectionRuleDateOnlyPredicateStr( AustinContext ctx, final String date ) 
  {
    if ( date == null )
      return null;

    StringBuffer buf = new StringBuffer();
    buf.append( "TO_DATE (" + "'" + escapeLiteral(date) + "'" + ", 'DD-MM-YYYY' )" );
    String rtnStr = buf.toString();
    return rtnStr;
  }
  
  /**
   * Same as the date-only form but with the DD-MON-YYYY HH24:MI:SS mask, so the string needs a
   * month abbreviation and a 24-hour time. No NLS argument is given, so month names are read in
   * the session's date language.
   */
  public static final String getDynamicSelectionRuleDateTimePredicateStr( AustinContext ctx, final String date ) 
  {
    if ( date == null )
      return null;

    StringBuffer buf = new StringBuffer();
    buf.append( "TO_DATE (" + "'" + escapeLiteral(date) + "'" + ", 'DD-MON-YYYY HH24:MI:SS' )" );
    String rtnStr = buf.toString();
    return rtnStr;
  }

  /**
   * Builds two queries and returns one: forward_flag selects the forward text, otherwise the
   * backward text is returned, though both are always built. mult_item_flag chooses between
   * item_list, placed inside IN ( ), and the single item_id. Both queries return the
   * tctg_ita_item_attributes columns plus flt_order, flt_parent_order, flt_accum and
   * SEARCH_ITEM_ID, keep only rows valid at version, and sort by search item, found node and
   * flt_order.
   */
  public static final String getItemItaQueryStr( boolean mult_item_flag, boolean forward_flag, int ctg_id, int item_id, int version, int node_id, String item_list )
  {
    StringBuffer buf = new StringBuffer();
    // Forward: for each search item B in ctg_id, finds items A in the flt destination catalogs of
    // ctg_id that share B's itm_primary_key, each match carrying the flt node, order and accum
    // values. The outer (+) joins to TCTG_ITA_ITEM_ATTRIBUTES keep a match even when A has no
    // attribute row at that node, leaving the attribute columns null.
    buf.append("\nSELECT TCTG_ITA_ITEM_ATTRIBUTES.*, FLT_ORDER, FLT_PARENT_ORDER, FLT_ACCUM, SEARCH_ITEM_ID" + "\n" +
               "  FROM TCTG_ITA_ITEM_ATTRIBUTES," + "\n" +
               "  (" + "\n" +
               "      SELECT A.itm_container_id SKU_EXISTS_CTG," + "\n" +
               "             A.itm_id FOUND_ITEM," + "\n" +
               "             flt_node_id FOUND_NODE," + "\n" +
               "             B.itm_id SEARCH_ITEM_ID," + "\n" +
               "             flt_order," + "\n" +
               "             flt_parent_order," + "\n" +
               "             flt_accum" + "\n" +
               "        FROM itm A," + "\n" +
               "             itm B," + "\n" +
               "             tctg_flt_inh_flat_targets" + "\n" +
               "       WHERE flt_src_ctg_id = " + ctg_id + "\n" +
               "         AND B.itm_container_id = " + ctg_id);
    if (mult_item_flag)
    {
        buf.append( "\n" +
                    "\t\tAND B.itm_id in ( " + item_list + " )" );
    }
    else
    {
        buf.append( "\n" +
                    "\t\tAND B.itm_id = " + item_id );
    }
    buf.append( "\n" +
           "         AND A.itm_container_id = flt_dst_ctg_id" + "\n" +
           "         AND A.itm_primary_key = B.itm_primary_key" + "\n" +
           "         AND B.itm_next_version_id >= " + version + "\n" +
           "         AND B.itm_version_id <= " + version + "\n" +
           "         AND A.itm_next_version_id >= " + version + "\n" +
           "         AND A.itm_version_id <= " + version + "\n" +
           "         AND flt_next_version_id >= " + version + "\n" +
           "         AND flt_version_id <= " + version + "\n" +
           "  )" + "\n" + 
           "  WHERE ita_node_id (+) = FOUND_NODE" + "\n" +
           "    AND ita_item_id (+) = FOUND_ITEM" + "\n" +
           "    AND ita_catalog_id (+) = SKU_EXISTS_CTG" + "\n" +
           "    AND ita_version_id  (+) <= " + version + "\n" +
           "    AND ita_next_version_id (+) >= " + version + "\n" + 
           "    ORDER BY search_item_id, FOUND_NODE, flt_order" );
    String forward_qry = buf.toString();
    buf = new StringBuffer();
            
    // Backward: takes the search items' values at node_id in ctg_id, then finds attribute rows at
    // the same node in the flt destination catalogs whose string, date or numeric value equals one
    // of them. The three comparisons are joined by OR, so one equal value is enough, and a null
    // value never matches. The same outer joins as in the forward query then read the found item's
    // attributes at the flt node.
    buf.append( "\nSELECT TCTG_ITA_ITEM_ATTRIBUTES.*, FLT_ORDER, FLT_PARENT_ORDER, FLT_ACCUM, SEARCH_ITEM_ID" + "\n" +
                "  FROM TCTG_ITA_ITEM_ATTRIBUTES," + "\n" +
                "  (" + "\n" +
                "      SELECT ita_catalog_id SKU_EXISTS_CTG," + "\n" +
                "             ita_item_id FOUND_ITEM," + "\n" +
                "             flt_node_id FOUND_NODE," + "\n" +
                "             SEARCH_ITEM_ID SEARCH_ITEM_ID," + "\n" +
                "             flt_order," + "\n" +
                "             flt_parent_order," + "\n" +
                "             flt_accum" + "\n" +
                "        FROM tctg_ita_item_attributes A," + "\n" +
                "             tctg_flt_inh_flat_targets," + "\n" +
                "             (SELECT ita_value_string  STRINGVALUE," + "\n" +
                "                     ita_value_date    DATEVALUE," + "\n" +
                "                     ita_value_numeric NUMBERVALUE," + "\n" +
                "                     ita_item_id       SEARCH_ITEM_ID" + "\n" +
                "                     FROM ita" );

    if (mult_item_flag)
    {
        buf.append( "\n" +
                    "\t\tWHERE ita_item_id in ( " + item_list + " )" );
    }
    else
    {
        buf.append( "\n" +
                    "\t\tWHERE ita_item_id = " + item_id );
    }

    buf.append( "\n" +  
                "                       AND ita_node_id = " + node_id + "\n" +
                "                       AND ita_catalog_id = " + ctg_id + "\n" +
                "                       AND ita_version_id <= " + version + "\n" +
                "                       AND ita_next_version_id >= " + version + ")" + "\n" +
                "       WHERE flt_src_ctg_id = " + ctg_id + "\n" +
                "         AND A.ita_catalog_id = flt_dst_ctg_id" + "\n" + 
                "         AND A.ita_node_id = " + node_id + "\n" +
                "         AND (   A.ita_value_string = STRINGVALUE" + "\n" +
                "              OR A.ita_value_date = DATEVALUE" + "\n" +
                "              OR A.ita_value_numeric = NUMBERVALUE )" + "\n" +
                "         AND A.ita_version_id <= " + version + "\n" +
                "         AND A.ita_next_version_id >= " + version + "\n" +
                "         AND flt_version_id <= " + version + "\n" +
                "         AND flt_next_version_id >= " + version + "\n" +
                "  )" + "\n" +
                "  WHERE ita_node_id (+) = FOUND_NODE" + "\n" + 
                "    AND ita_item_id (+) = FOUND_ITEM" + "\n" +
                "    AND ita_catalog_id (+) = SKU_EXISTS_CTG" + "\n" +
                "    AND ita_version_id  (+) <= " + version + "\n" +
                "    AND ita_next_version_id (+) >= " + version + "\n" +
                "    ORDER BY search_item_id, FOUND_NODE, flt_order" );
    String backward_qry = buf.toString();	
    if (forward_flag)
    {
        return forward_qry;
    }
    else
    {
        return backward_qry;
    }
  }
    

  /**
   * Returns the cab rows an item inherits, each labelled with new_item_id as SEARCH_ITEM_ID, as a
   * UNION ALL of two branches sorted by SEARCH_ITEM_ID, cab_node_id, CAT_ORDER and flt_order. Both
   * branches start from the categories org_item_id is mapped to in dst_ctg_id, in trees that are
   * flt destinations of src_ctg_id, and keep only rows valid at ver_id. The first reads the rows
   * of those categories' ancestors, with CAT_ORDER as the CONNECT BY level and a matching rul row
   * required; the second reads the mapped categories' own rows with CAT_ORDER 0, so nearer
   * categories sort first. When order_one_fl is true both branches add flt_order = 1.
   */
  public static final String getInheritedCabQryPart ( boolean order_one_fl,
                                                    final int company_id,
                                                    final int src_ctg_id,
                                                    final int ver_id,
                                                    final int org_item_id,
                                                    final int dst_ctg_id,
                                                    final int new_item_id  ) 
  {
    StringBuffer buf = new StringBuffer();

    buf.append("SELECT cab_company_id, cab_cat_tree_id, cab_category_id, cab_node_id, cab_value_numeric, cab_value_string, cab_value_date, cab_version_id, cab_next_version_id, cab_order, cab_parent_order, cab_row_order, CAT_ORDER, flt_order, flt_parent_order, flt_accum, SEARCH_ITEM_ID" + "\n" +            
               " FROM " + "\n" +
               "  (SELECT cab_company_id, cab_cat_tree_id, cab_category_id, cab_node_id, cab_value_numeric, cab_value_string, cab_value_date, cab_version_id, cab_next_version_id, cab_order, cab_parent_order, cab_row_order, CAT_ORDER, flt_order, flt_parent_order, flt_accum, " + new_item_id + " SEARCH_ITEM_ID" + "\n" +
               "    FROM cab, flt, rul," + "\n" +
               "      (SELECT level CAT_ORDER, chi_parent_id CATEGORY_ID" + "\n" +
               "              FROM chi " + "\n" + 
               "                CONNECT BY PRIOR chi_parent_id = chi_child_id " + "\n" +
               "                START WITH chi_child_id in (SELECT distinct icm_category_id" + "\n" +
               "                                              FROM tctg_icm_item_category_map, tctg_flt_inh_flat_targets" + "\n" +
               "                                                WHERE  flt_company_id= " + company_id + "\n" +
               "                                                   AND flt_src_ctg_id = " + src_ctg_id + "\n" +
               (( order_one_fl == true) ? " AND flt_order = 1 " : "") + "\n" +
               "                                                   AND flt_version_id <= " + ver_id + "\n" +
               "                                                   AND flt_next_version_id >= " + ver_id + "\n" +
               "                                                   AND icm_company_id = " + company_id + "\n" +
               "                                                   AND icm_catalog_id = " + dst_ctg_id + "\n" +
               "                                                   AND icm_cat_tree_id = flt_dst_ctr_id" + "\n" +
               "                                                   AND icm_version_id <= " + ver_id + "\n" +
               "                                                   AND icm_next_version_id >= " + ver_id + "\n" +
               "                                                   AND icm_item_id = " + org_item_id + "))" + "\n" +
               "  WHERE cab_cat_tree_id = flt_dst_ctr_id" +
               "    AND cab_category_id = CATEGORY_ID" +
               "    AND cab_version_id <= " + ver_id +
               "    AND cab_next_version_id >= " + ver_id +
               "    AND cab_company_id = " + company_id +
               "    AND flt_company_id = " + company_id +
               "    AND flt_src_ctg_id = " + src_ctg_id +
               "    AND flt_version_id <= " + ver_id +
               "    AND flt_next_version_id >= " + ver_id +
               "    AND flt_node_id = cab_node_id" +
               "    AND rul_company_id = " + company_id +
               "    AND rul_src_ctr_id = flt_dst_ctr_id" +
               "    AND rul_version_id <= " + ver_id + 
               "    AND rul_next_version_id >= " + ver_id + "\n" +
               "    AND rul_node_id = cab_node_id)" + "\n" +
               " UNION ALL" + "\n" +
               "  (SELECT cab_company_id, cab_cat_tree_id, cab_category_id, cab_node_id, cab_value_numeric, cab_value_string, cab_value_date, cab_version_id, cab_next_version_id, cab_order, cab_parent_order, cab_row_order, 0 CAT_ORDER, flt_order, flt_parent_order, flt_accum,  " + new_item_id + " SEARCH_ITEM_ID" + "\n" +
               "  FROM cab, flt, tctg_icm_item_category_map" + "\n" +
               "  WHERE cab_cat_tree_id = icm_cat_tree_id" + "\n" +
               "    AND cab_category_id = icm_category_id" +
               "    AND cab_version_id <= " + ver_id +
               "    AND cab_next_version_id >= " + ver_id +
               "    AND flt_company_id = " + company_id + "\n" +
               (( order_one_fl == true) ? " AND flt_order = 1 " : "") +
               "    AND flt_src_ctg_id =  " + src_ctg_id +
               "    AND flt_version_id <= " + ver_id +
               "    AND flt_next_version_id >= " + ver_id +
               "    AND flt_node_id = cab_node_id" +
               "    AND icm_company_id = " + company_id +
               "    AND icm_catalog_id = " + dst_ctg_id +
               "    AND icm_cat_tree_id = flt_dst_ctr_id" +
               "    AND icm_version_id <= " + ver_id +
               "    AND icm_next_version_id >= " + ver_id +
               "    AND icm_item_id = " + org_item_id + ")" + "\n" +
               "  ORDER BY SEARCH_ITEM_ID, cab_node_id, CAT_ORDER, flt_order" );
    
    return buf.toString();
  }


  /**
   * Template for the ITT work table whose columns getAggregationQueryUpdateItmForModifiedPKs and
   * getCollabAreaImportItemsNotInCorrectStepQuery read through their table-name arguments. Every
   * column is NOT NULL, so each insert must supply all six values.
   */
  public static final String itemTableStr()
  {
    String qry = "\n CREATE TABLE {0}\n "
      + "( \n"
      + "   ITT_PRIMARY_KEY               VARCHAR2(300)  NOT NULL, \n"
      + "   ITT_ITEM_ID                   NUMBER(9, 0)   NOT NULL, \n"
      + "   ITT_DELETED                   NUMBER(1, 0)   NOT NULL, \n"
      + "   ITT_MOVE_ICM                  NUMBER(1, 0)   NOT NULL, \n"
      + "   ITT_SEQ                       NUMBER(9, 0)   NOT NULL, \n"
      + "   ITT_TYPE                      NUMBER(9, 0)   NOT NULL  \n"
      + " ) ";
    return qry;
  }

  /**
   * Template for the event queue work table with a {0} name marker. The comma is written only
   * together with the optional EQT_SRC_ENTRY_ID column, so with generate_src_entry_id false the
   * table has just EQT_PRIMARY_KEY and the column list stays valid.
   */
  public static final String eventQueueTempTableGenerate(final boolean generate_src_entry_id )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( " " +
                "CREATE TABLE {0}\n " +
                "( \n" +
                "   EQT_PRIMARY_KEY               VARCHAR(300)  NOT NULL ");
    if (generate_src_entry_id)
    {
        buf.append( ",\n" +
                    "   EQT_SRC_ENTRY_ID              NUMBER(9, 0)   NOT NULL ");
    }
    buf.append( "\n ) ");

    return buf.toString();
  }

  /**
   * Template for the IMT work table; getAggregationQueryDeleteUselessIcmRows reads these columns
   * from the table named by its itmIds argument.
   */
  public static final String icmTableStr()
  {
    String qry = "\n CREATE TABLE {0}\n "
      + "( \n"
      + "   IMT_PRIMARY_KEY               VARCHAR2(300)  NOT NULL, \n"
      + "   IMT_ITEM_ID                   NUMBER(9, 0)   NOT NULL, \n"
      + "   IMT_CAT_TREE_ID               NUMBER(9, 0)   NOT NULL, \n"
      + "   IMT_CATEGORY_ID               NUMBER(9, 0)   NOT NULL, \n"
      + "   IMT_DELETED                   NUMBER(1, 0)   NOT NULL, \n"
      + "   IMT_SEQ                       NUMBER(9, 0)   NOT NULL, \n"
      + "   IMT_TYPE                      NUMBER(9, 0)   NOT NULL  \n"
      + " ) ";
    return qry; 
  }

  /**
   * Template for the IKM work table, which getAggregationQueryMarkModifiedAttrsAsOld joins to an
   * IAT table on primary key.
   */
  public static final String mapTableStr()
  {
    String qry = "\n CREATE TABLE {0}\n "
      + "( \n"
      + "   IKM_ITEM_ID                   NUMBER(9, 0)   NOT NULL, \n"
      + "   IKM_PRIMARY_KEY               VARCHAR2(300)  NOT NULL, \n"
      + "   IKM_TYPE                      NUMBER(1, 0)   NOT NULL, \n"
      + "   IKM_SEQ                       NUMBER(9, 0)   NOT NULL \n"
      + " ) ";
    return qry;
  }

  /**
   * Template for a table of node ids and values of up to 3000 characters; only DUP_NODE_ID is
   * required.
   */
  public static final String dupTableStr()
  {
    String qry = "\n CREATE TABLE {0}\n "
      + "( \n"
      + "   DUP_NODE_ID                   NUMBER(9, 0)  NOT NULL, \n"
      + "   DUP_VALUE                     VARCHAR2(3000) \n"
      + " ) ";
    return qry;
  }

  /**
   * Template for a one-column table of primary keys of up to 3000 characters; the column accepts
   * nulls.
   */
  public static final String du2TableStr()
  {
    String qry = "\n CREATE TABLE {0}\n "
      + "( \n"
      + "   DU2_PRIMARY_KEY               VARCHAR2(3000) \n"
      + " ) ";
    return qry;
  }

  /**
   * Template for a table pairing item ids with a sequence number, both required.
   */
  public static final String micTableStr()
  {
    String qry = "\n CREATE TABLE {0}\n "
      + "( \n"
      + "   MIC_ITEM_ID                   NUMBER(9, 0)   NOT NULL, \n"
      + "   MIC_SEQ                       NUMBER(9, 0)   NOT NULL \n"
      + " ) ";
    return qry;
  }

  /**
   * Unlike the {0} templates, the table name ownr is concatenated directly, so the returned
   * statement can run as it is.
   */
  public static final String ritTableStr( final String ownr )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( "\n CREATE TABLE " + ownr + "\n" +
                " ( " + "\n" +
                "   RIT_ITEM_ID                   NUMBER(9, 0)   NOT NULL " + "\n" +
                " ) ");
    return buf.toString();
  }

  /**
   * Creates the DIT table named ownr with the layout that getRollbackCatInsertQry fills;
   * DIT_SEQ_ID accepts nulls.
   */
  public static final String getItmIdTableCreateStr( final String ownr )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( "\n CREATE TABLE " + ownr + "\n" +
                " ( " + "\n" +
                "   DIT_ITEM_ID                   NUMBER(9, 0)   NOT NULL, " + "\n" +
                "   DIT_SEQ_ID                    NUMBER(9, 0)" + "\n" +
                " ) ");
    return buf.toString();
  }

  /**
   * Returns an anonymous PL/SQL block whose cursor reads the IMT rows of table itmIds with type 0,
   * sequence uuid, not deleted and a category other than verid. For each row it sets
   * ICM_NEXT_VERSION_ID to next_verid on the map rows of catalog_id for that item and tree whose
   * category is verid and whose next version is still ver_id. Rows already moved away from ver_id
   * no longer match, so a second run changes nothing more unless next_verid equals ver_id.
   */
  public static final String getAggregationQueryDeleteUselessIcmRows( final String itmIds, final int uuid, final int verid, final int next_verid, final int catalog_id, final int ver_id ) 
  {
    String qry = 
        "\n DECLARE CURSOR TEST IS \n" +
        "   SELECT IMT_ITEM_ID, IMT_CAT_TREE_ID \n" +
        "     FROM " + itmIds + "\n" +
        "    WHERE IMT_TYPE = 0 " + "\n" +
        "      AND IMT_SEQ = " + uuid + "\n" +
        "      AND IMT_DELETED = 0 " + "\n" +
        "      AND IMT_CATEGORY_ID != " + verid + "; \n" +
        " BEGIN  " + "\n" +
        "   FOR I IN TEST LOOP " + "\n" +
        "       UPDATE TCTG_ICM_ITEM_CATEGORY_MAP  " + "\n" +
        "          SET ICM_NEXT_VERSION_ID = " + next_verid + "\n" +
        "        WHERE ICM_CATALOG_ID = " + catalog_id + "\n" + 
        "          AND ICM_ITEM_ID = I.IMT_ITEM_ID " + "\n" +
        "          AND ICM_CAT_TREE_ID = I.IMT_CAT_TREE_ID " + "\n" +
        "          AND ICM_CATEGORY_ID = " + verid + "\n" +
        "          AND ICM_NEXT_VERSION_ID = " + ver_id + "; \n" +
        "   END LOOP; " + "\n" +
        " END; ";
    return qry;
  }
 
  /**
   * PL/SQL block that, for each ITT row of sequence uuid with type 0 and not deleted, sets
   * ITM_NEXT_VERSION_ID to next_verid on the item in container verid whose next version is ver_id.
   * One UPDATE runs per cursor row, so the work grows with the number of ITT rows.
   */
  public static final String getAggregationQueryUpdateItmForModifiedPKs( final String itmIds, final int uuid, final int next_verid, final int verid, final int ver_id ) 
  {
    String qry =
        "\n DECLARE CURSOR TEST IS \n" +
        "   SELECT ITT_ITEM_ID \n" +
        "     FROM " + itmIds + "\n" +
        "    WHERE ITT_TYPE = 0 " + "\n" +
        "      AND ITT_SEQ = " + uuid + "\n" +
        "      AND ITT_DELETED = 0; " + "\n" +
        " BEGIN  " + "\n" +
        "   FOR I IN TEST LOOP " + "\n" +
        "       UPDATE TCTG_ITM_ITEM  " + "\n" +
        "          SET ITM_NEXT_VERSION_ID = " + next_verid + "\n" +
        "        WHERE ITM_ID = I.ITT_ITEM_ID " + "\n" +
        "          AND ITM_CONTAINER_ID = " + verid + "\n" +
        "          AND ITM_NEXT_VERSION_ID = " + ver_id + "; " + "\n" +
        "   END LOOP; " + "\n" +
        " END; ";
    return qry;
  }

  /**
   * PL/SQL block joining the IKM table iktbl to the IAT table iatbl on primary key, both filtered
   * by sequence uuid, keeping IKM type 0 and IAT rows not deleted. For every pair it sets
   * ITA_NEXT_VERSION_ID to next_verid on the attribute row with the same item, node, order and
   * parent order in catalog verid whose next version is ver_id. iatbl must provide
   * IAT_PRIMARY_KEY, IAT_NODE_ID, IAT_ORDER, IAT_PARENT_ORDER, IAT_SEQ and IAT_DELETED.
   */
  public static final String getAggregationQueryMarkModifiedAttrsAsOld( final String iktbl, final String iatbl, final int uuid, final int next_verid, final int verid, final int ver_id ) 
  {
    String qry = 
        "\n DECLARE CURSOR TEST IS \n" +
        "   SELECT IKM_ITEM_ID, \n" +
        "          IAT_NODE_ID, \n" +
        "          IAT_ORDER, \n" +
        "          IAT_PARENT_ORDER \n" +
        "     FROM " + iktbl + ", " + "\n" +
        "          " + iatbl + "\n" +
        "    WHERE IKM_TYPE = 0 " + "\n" +
        "      AND IKM_SEQ = " + uuid + "\n" +
        "      AND IAT_PRIMARY_KEY = IKM_PRIMARY_KEY " + "\n" +
        "      AND IAT_SEQ = " + uuid + "\n" +
        "      AND IAT_DELETED = 0; " + "\n" +
        " BEGIN  " + "\n" +
        "   FOR I IN TEST LOOP " + "\n" +
        "       UPDATE TCTG_ITA_ITEM_ATTRIBUTES  " + "\n" +
        "          SET ITA_NEXT_VERSION_ID = " + next_verid + "\n" +
        "        WHERE ITA_ITEM_ID = I.IKM_ITEM_ID " + "\n" +
        "          AND ITA_NODE_ID = I.IAT_NODE_ID " + "\n" +
        "          AND ITA_ORDER = I.IAT_ORDER " + "\n" +
        "          AND ITA_PARENT_ORDER = I.IAT_PARENT_ORDER " + "\n" +
        "          AND ITA_CATALOG_ID = " + verid + "\n" +
        "          AND ITA_NEXT_VERSION_ID = " + ver_id + "; " + "\n" +
        "   END LOOP; " + "\n" +
        " END; ";
    return qry;
  }

  /**
   * Wraps cursor_query and a loop body into DECLARE CURSOR name IS query; BEGIN FOR I IN name LOOP
   * body; END LOOP; END;. The body is loop_content_format filled by java.text.MessageFormat, so
   * {0} to {3} are replaced, single quotes in the format act as MessageFormat quote marks and must
   * be doubled to reach the SQL, and Number arguments get locale grouping, 12345 becoming 12,345
   * in an English locale, so ids must be passed as strings. The body reads cursor columns through
   * CURSOR_LOOP_ELEMENT_NAME_HANDLE, for example I.ITM_ID.
   */
  public static final String buildCursorQuery(final String cursor_name, final String cursor_query, final String loop_content_format, java.util.ArrayList args, final String tail_plsql )
  {
    // format is presumed to use MessageFormat syntax
    String loop_content = "";
    // Only argument counts of 1, 2 and 4 are handled; with any other count, zero included,
    // loop_content stays empty.
    if (args.size() == 1) {
      loop_content = java.text.MessageFormat.format( loop_content_format, args.get(0) );
    }
    else if (args.size() == 2) {
      loop_content = java.text.MessageFormat.format( loop_content_format, args.get(0), args.get(1) );
    }
    else if (args.size() == 4) {
      loop_content = java.text.MessageFormat.format( loop_content_format, args.get(0), args.get(1), args.get(2), args.get(3) );
    }
    StringBuffer cur_qry = new StringBuffer();
    // A semicolon is appended after the body, so the format leaves its last statement
    // unterminated; a body of several statements separates the earlier ones with its own
    // semicolons.
    cur_qry.append( "\n DECLARE CURSOR " + cursor_name + " IS " + cursor_query + "; \n" + 
                    " BEGIN  " + "\n" +
                    "   FOR " + SQLConstJava.CURSOR_LOOP_ELEMENT_NAME + " IN " + cursor_name + " LOOP " + loop_content + "; \n" +
                    "   END LOOP; " + "\n" +
                    " END; " );
    return cur_qry.toString();
  }
  
  /**
   * Runs the text through the context's DB context and returns the int that executeUpdate reports;
   * an AustinException from that call passes straight to the caller.
   */
  public static int executeCursorUpdate(AustinContext ctx, String qry) throws AustinException
  {
    return ctx.getDBContext().executeUpdate(qry);
  }
  
  /**
   * Start of a direct-path insert; the caller appends the table name and the column list or
   * subquery.
   */
  public static final String stmtPrefix()
  {
    return " INSERT /*+ APPEND */ INTO  ";
  }

  
  
  /**
   * Returns the optional TABLESPACE clause followed by NOLOGGING on its own line. NOLOGGING is
   * always present, so tables created with this suffix generate minimal redo for direct-path loads
   * such as the APPEND inserts begun by stmtPrefix.
   */
  public static final String gettablespaceAndLogging( final boolean table_indc, final String data_idx, final String table_name )
  {
    String tableSpace = table_indc ? "\n TABLESPACE " + data_idx : "";
    return tableSpace + "\n" + " NOLOGGING ";
  }

  /**
   * Index counterpart of gettablespaceAndLogging without NOLOGGING; it gives the same output as
   * getIndexTablespace.
   */
  public static final String indexTablespace( final boolean ind_indicator, final String ind_idx )
  {
    String indexSpace = ind_indicator ? "\n TABLESPACE " + ind_idx : "";
    return indexSpace;
  }
  
  /**
   * With getTableNameForAnalyze and updateTableStatisticsPostFix this forms ANALYZE TABLE name
   * ESTIMATE STATISTICS; the leading and trailing spaces let the three parts be joined without
   * extra separators.
   */
  public static final String updateTableStatisticsPreFix()
  {
    return " ANALYZE TABLE ";
  }
    
  public static final String updateTableStatisticsPostFix()
  {
    return " ESTIMATE STATISTICS ";
  }
    
  /**
   * Returns the table name unchanged; no schema prefix or quoting is added.
   */
  public static final String getTableNameForAnalyze( final String tableName )
  {
    return tableName;
  }

  /**
   * Gathers index statistics with COMPUTE STATISTICS, which reads the whole index, unlike the
   * VALIDATE STRUCTURE form built by getAnalyzeIndexStr.
   */
  public static final String getAnalyzeIndexStmt( final String indexNm, final String tableNme )
  {
    StringBuffer buf = new StringBuffer();
    buf.append("ANALYZE INDEX ");
    buf.append(indexNm);
    buf.append(" COMPUTE STATISTICS");
    String qry = buf.toString();
      return qry;
  }
  
  public static final String getDropSequenceSuffix()
  {
    return "";
  }

  public static final String getValueStringSearchSqlSubStringClause( final String column, final int max_chars ) 
  {
      return null;
  }   
  
  /**
   * Returns item ids in a chosen order from two branches joined by UNION ALL. The first gives
   * items joined to their attribute row at nodeId in ctgId valid at nextVerId, with id_column as
   * the sort value, then applies where_predicate_clause, which sits on its own line and so must
   * start with AND or be empty. The second takes itm_id from union_subquery for items with no such
   * attribute row, valued by the union_id expression, so items lacking the attribute still appear.
   * Rows are ordered by union_predicate_clause followed by sort_order_part, and union_subquery
   * must expose itm_id.
   */
  public static final String getIdOnLJoin( final String id_column,
                                           final int nodeId,
                                           final int companyId,
                                           final int ctgId,
                                           final int nextVerId,
                                           final String where_predicate_clause,
                                           final String union_id,
                                           final String union_subquery,
                                           final String union_predicate_clause,
                                           final String sort_order_part)
  {
    StringBuffer buf = new StringBuffer();
    buf.append("\nSELECT id FROM \n" +
               "  (\n" +
               "    ( SELECT itm_id AS id" + ",   " + id_column + " AS value" + "\n" +
               "        FROM tctg_ita_item_attributes, tctg_itm_item " + "\n" +
               "       WHERE ita_node_id = " + nodeId + "\n" +
               "         AND ita_company_id = " + companyId + "\n" + 
               "         AND ita_catalog_id = " + ctgId + "\n" + 
               "         AND ita_next_version_id >= " + nextVerId + "\n" +
               "         AND ita_version_id <= " + nextVerId + "\n" +
               "         AND itm_id = ita_item_id (+) " + "\n" +
               "         AND itm_company_id = " + companyId + "\n" + 
               "         AND itm_version_id <= " + nextVerId + "\n" +
               "         AND itm_next_version_id >= " + nextVerId + "\n" +
               where_predicate_clause + "\n" +
               "    )" + "\n" + 
               "    UNION ALL" + "\n" +
               "    ( SELECT  itm_id AS id" + ", " + union_id + " AS value" + "\n" +
               "        FROM ( " + union_subquery +" ) " + "\n" +
               "       WHERE NOT EXISTS" + "\n" +
               "             ( SELECT 1" + "\n" +
               "                FROM tctg_ita_item_attributes " + "\n" +
               "               WHERE ita_node_id = " + nodeId + "\n" + 
               "                 AND ita_catalog_id = " + ctgId + "\n" +
               "                 AND ita_next_version_id >= " + nextVerId + "\n" +
               "                 AND ita_version_id <= " + nextVerId + "" + "\n" +
               "                 AND ita_item_id = itm_id" + "\n" +
               "             ) " + "\n" +
               "    ) " + "\n" +
               "  ) " + "\n" +
               "  ORDER BY  " + union_predicate_clause + "  " + sort_order_part + "" );
    return buf.toString();
  }

  /**
   * Counts the rows of tmp_qry by wrapping it as an inline view, so tmp_qry must not end with a
   * semicolon.
   */
  public static final String getSelectionIdSourceStr( final String tmp_qry ) 
  {
    String qry = "select count(*) from (" + tmp_qry + ")";
    return qry;
  }

  /**
   * Returns the ids found by both queries. INTERSECT joins the outer select of itm_id with
   * select_query2, so select_query2 must return one column compatible with itm_id, and duplicate
   * ids are removed from the result.
   */
  public static final String getCompositeSelectStr( final String select_query1, final String select_query2 ){
    String retVal = ("select itm_id from (" + select_query1 + ") intersect (" + select_query2 + ")");
    return retVal;
  }

  /**
   * Category-selection form of getIdsItemSelectionIdSource: the first branch joins
   * tctg_ita_item_attributes to category_table, which must provide icm_item_id, and categoryId is
   * used as the ita_node_id. The lower and upper version tests take verId and nextVerId
   * separately. The parts are joined without line breaks, so where_predicate_clause must begin
   * with AND, and union_predicate_clause and sort_order_part meet with no space, so one of them
   * must carry the separator. Ids are returned as itm_id.
   */
  public static final String getIdsQueryItemsCategorySelection( final String id_column,
                                                                final String category_table,
                                                                final int target_ctgId,
                                                                final int nextVerId,
                                                                final int verId,
                                                                final String where_predicate_clause,
                                                                final String union_id,
                                                                final String union_subquery,
                                                                final int categoryId,
                                                                final String union_predicate_clause,
                                                                final String sort_order_part )
  { 
    StringBuffer buf = new StringBuffer();
    buf.append( " SELECT id as itm_id FROM        (            ( SELECT icm_item_id AS id , " + id_column + " AS value" +
                "               FROM tctg_ita_item_attributes, " + category_table +
                "              WHERE ita_node_id = " + categoryId +
                "                AND ita_catalog_id = " + target_ctgId +
                "                AND ita_next_version_id >= " + nextVerId +
                "                AND ita_version_id <= " + verId +
                "                AND icm_item_id = ita_item_id " +
                "              " + where_predicate_clause +
                "           )" +
                "        UNION ALL" +
                "           ( SELECT itm_id AS id , " + union_id + " AS value" +
                "               FROM ( " + union_subquery + " ) " +
                "              WHERE NOT EXISTS" +
                "                    ( SELECT 1" +
                "                        FROM tctg_ita_item_attributes " +
                "                       WHERE ita_node_id = " + categoryId +
                "                         AND ita_catalog_id = " + target_ctgId +
                "                         AND ita_next_version_id >= " + nextVerId +
                "                         AND ita_version_id <= " + verId +
                "                         AND ita_item_id = itm_id" +
                "                    )" +
                "           ) " +
                "       ) " +
                "       ORDER BY " + union_predicate_clause + sort_order_part );
    return buf.toString();
  }

  /**
   * Lists the attributes named in attributes for nodes of type nodType in the specs that
   * tctg_csm_category_spec_map links to trees cat_ids and filter catalogs current_ctg_id, all
   * valid at ver_id. With count_fl true only count(1) is selected, while FROM, WHERE and ORDER BY
   * stay the same. cat_ids, current_ctg_id and attributes are placed inside IN ( ) as given, so
   * attributes must already be a list of quoted names.
   */
  public static final String getCtrSecAttribStr( boolean count_fl,
                                               String cat_ids,
                                               int ver_id,
                                               final String current_ctg_id,
                                               final String nodType,
                                               final String attributes )
  {
    StringBuffer buf = new StringBuffer();
    if (count_fl)
    {
        buf.append( "select count(1) " );
    }
    else
    {
        // The two -1 columns stand where getCtrSecAttribResultStr returns ctr_id and ctr_name, so
        // both queries yield the same eight columns.
        buf.append( "select  distinct " + "\n" + 
                    "        nod_id, " + "\n" + 
                    "        spc_name, " + "\n" + 
                    "        nod_name, " + "\n" + 
                    "        noa_name, " + "\n" + 
                    "        noa_value, " + "\n" + 
                    "        nod_spec_id, " + "\n" + 
                    "        -1, " + "\n" + 
                    "        -1 " );
    }
    buf.append( "\n" +
                "   from tctg_nod_node, " + "\n" + 
                "        tctg_noa_node_attributes, " + "\n" + 
                "        tctg_noh_node_hierarchy, " + "\n" + 
                "        (select " + "\n" + 
                "         spc_name, " + "\n" + 
                "         spc_id " + "\n" + 
                "         from tctg_spc_specification " + "\n" +
                "         where spc_id in (" + "\n" +
                "                           select csm_spec_id " + "\n" +
                "                           from tctg_csm_category_spec_map" + "\n" +
                "                           where csm_cat_tree_id in ( "+ cat_ids +" ) " + "\n" +
                "                             and csm_version_id <= " + ver_id + "\n" +
                "                             and csm_next_version_id >= " + ver_id + "\n" +
                "                             and csm_filter_catalog_id in ( "+ current_ctg_id +" ) " + "\n" +
                "                         ) " + "\n" +
                "        ) " + "\n" +
                "  where noh_spec_id = spc_id " + "\n" + 
                "    and noh_child_node_id = nod_id " + "\n" + 
                "    and nod_type = '" + escapeLiteral(nodType) +"' " + "\n" + 
                "    and noa_spec_id = nod_spec_id " + "\n" + 
                "    and noa_node_id = nod_id " + "\n" + 
                "    and nod_version_id <= " + ver_id + "\n" + 
                "    and nod_next_version_id >= " + ver_id + "\n" + 
                "    and noh_version_id <= " + ver_id + "\n" + 
                "    and noh_next_version_id >= " + ver_id + "\n" + 
                "    and noa_version_id <= " + ver_id  + "\n" + 
                "    and noa_next_version_id >= " + ver_id  + "\n" + 
                "    and noa_name in ( "+ attributes +" ) " + "\n" +
                "  order by spc_name, nod_name " );
    return buf.toString();
  }

  /**
   * Like getCtrSecAttribStr, but the specs come from the trees' system attribute named
   * lookup_attr_id, whose csa_value is compared with spc_id after DBConst.getIntToChar is applied
   * to it, and each row also carries the tree's id and name. The spec list joins
   * tctg_spc_specification with tctg_ctr_category_tree, so a spec named by several trees appears
   * once per tree, and DISTINCT removes only exact duplicates.
   */
  public static final String getCtrSecAttribResultStr( boolean count_fl,
                                               String cat_ids,
                                               String lookup_attr_id,
                                               int ver_id,
                                               final String nodType,
                                               final String attributes )
  {
    StringBuffer buf = new StringBuffer();
    if (count_fl)
    {
        buf.append( "select count(1) " );
    }
    else
    {
        buf.append( "select distinct " + "\n" + 
                    "        nod_id, " + "\n" + 
                    "        spc_name, " + "\n" + 
                    "        nod_name, " + "\n" + 
                    "        noa_name, " + "\n" + 
                    "        noa_value, " + "\n" + 
                    "        nod_spec_id, " + "\n" + 
                    "        ctr_id , " + "\n" + 
                    "        ctr_name " );
    }
    buf.append( "\n" +
                "   from tctg_nod_node, " + "\n" + 
                "        tctg_noa_node_attributes, " + "\n" + 
                "        tctg_noh_node_hierarchy, " + "\n" + 
                "        (select " + "\n" + 
                "         spc_name, " + "\n" + 
                "         spc_id, " + "\n" + 
                "         ctr_name, " + "\n" + 
                "         ctr_id " + "\n" + 
                "         from tctg_spc_specification, " + "\n"+
                "              tctg_ctr_category_tree " +"\n"+
                "         where ctr_id in ( "+ cat_ids +" ) " + "\n" +
                "           and " + DBConst.getIntToChar("spc_id") + " in " + "\n" +
                "           (select csa_value " + "\n" +
                "              from tctg_csa_cat_sys_attr " + "\n" +
                "              where csa_name = '" + escapeLiteral(lookup_attr_id) + "'" + "\n" +
                "                and csa_cat_tree_id = ctr_id " + "\n" +
                "                and csa_version_id <= " + ver_id + "\n" +
                "                and csa_next_version_id >= " +ver_id + "\n"+
                "            ) " + "\n" +
                "        ) " + "\n" +
                "  where noh_spec_id = spc_id " + "\n" + 
                "    and noh_child_node_id = nod_id " + "\n" + 
                "    and nod_type = '" + escapeLiteral(nodType) +"' " + "\n" + 
                "    and noa_spec_id = nod_spec_id " + "\n" + 
                "    and noa_node_id = nod_id " + "\n" + 
                "    and nod_version_id <= " + ver_id + "\n" + 
                "    and nod_next_version_id >= " + ver_id + "\n" + 
                "    and noh_version_id <= " + ver_id + "\n" + 
                "    and noh_next_version_id >= " + ver_id + "\n" + 
                "    and noa_version_id <= " + ver_id + "\n" + 
                "    and noa_next_version_id >= " + ver_id + "\n" +
                "    and noa_name in ( "+ attributes +" ) " + "\n" +
                "  order by spc_name, nod_name " );
    return buf.toString();
  }


  /**
   * Same shape as getCtrSecAttribResultStr without the count option and without DISTINCT; the
   * lookup comes from tctg_cta_categ_tree_attribute instead of tctg_csa_cat_sys_attr, and rows are
   * sorted by tree first so each tree's rows stay together.
   */
  public static final String getCtrTreeSpecificAttribStr( final String cat_ids,
                                               final String lookup_attr_id,
                                               final int ver_id,
                                               final String nodType,
                                               final String attributes )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( " select " + "\n" + 
                "        nod_id, " + "\n" + 
                "        spc_name, " + "\n" + 
                "        nod_name, " + "\n" + 
                "        noa_name, " + "\n" + 
                "        noa_value, " + "\n" + 
                "        nod_spec_id, " + "\n" + 
                "        ctr_id, " + "\n" + 
                "        ctr_name " + "\n" +
                "   from tctg_nod_node, " + "\n" + 
                "        tctg_noa_node_attributes, " + "\n" + 
                "        tctg_noh_node_hierarchy, " + "\n" + 
                "        (select " + "\n" + 
                "         spc_name, " + "\n" + 
                "         spc_id, " + "\n" + 
                "         ctr_id, " + "\n" + 
                "         ctr_name " + "\n" +
                "         from tctg_spc_specification, tctg_ctr_category_tree " + "\n" +
                "         where ctr_id in ( "+ cat_ids + ")" + "\n" +
                "           and "+DBConst.getIntToChar("spc_id")+" in (" + "\n" +
                "                select cta_value " + "\n" +
                "                from tctg_cta_categ_tree_attribute" + "\n"+
                "                where cta_name = '" + escapeLiteral(lookup_attr_id) +"' " + "\n" +
                "                  and cta_cat_tree_id = ctr_id " + "\n" +
                "                  and cta_version_id <= " + ver_id + "\n" +
                "                  and cta_next_version_id >= " + ver_id + "\n" +
                "               )" + "\n" +
                "         )" + "\n" +
                "  where noh_spec_id = spc_id" + "\n" +
                "    and noh_child_node_id = nod_id" + "\n" + 
                "    and nod_type = '" + escapeLiteral(nodType) + "'" + "\n" + 
                "    and noa_spec_id = nod_spec_id " + "\n" + 
                "    and noa_node_id = nod_id " + "\n" + 
                "    and nod_version_id <= " + ver_id + "\n" +
                "    and nod_next_version_id >= " + ver_id + "\n" + 
                "    and noh_version_id <= " + ver_id + "\n" + 
                "    and noh_next_version_id >= " + ver_id + "\n" + 
                "    and noa_version_id <= " + ver_id + "\n" + 
                "    and noa_next_version_id >= " + ver_id + "\n" +
                "    and noa_name in (" + attributes + ") " + "\n" +
                " order by ctr_id, spc_name, nod_name "  );           
    return buf.toString();
  }
       
  
  /**
   * Returns the column followed by is not null and a trailing space, so another clause can be
   * appended directly.
   */
  public static final String isNotNull( String column )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( column + " is not null ");
    String qry = buf.toString();
    return qry;
  }
  
  /**
   * Prefixing the column with a || concatenation makes Oracle return it as character data.
   */
  public static final String formatCharCast( String col )
  {
     StringBuffer buf = new StringBuffer();
     buf.append( "'' || " + col );
     String qry = buf.toString();
     return qry;
   }
    
   /**
    * Returns the column unchanged; formatNumberCast, getComparatorDateFormat and
    * getComparatorDateFormat_JavaHtml2 below also return their column argument as given.
    */
   public static final String formatIntegerCast( String col )
   {
     return col;
   }

   public static final String formatNumberCast( String col )
  {
    return col;
  }

   public static final String getComparatorDateFormat( AustinContext ctx, String col )
   {
     return col;
   }

   public static final String getComparatorDateFormat_JavaHtml2( AustinContext ctx, String col )
   {
     return col;
   }

  public static final String getIdsItemSelectionIdSourceTopWithClause(        String c_ic
                                                                             ,int    target_ctgId
                                                                             ,int    nextVerId
                                                                             ,int    verId
                                                                             ,int    categoryId
                                                                             ,String where_predicate_clause
                                                                             ,String union_id
                                                                             ,String union_subquery
                                                                             ,String union_predicate_clause
                                                                             )
  {
    return "";
  }

  /**
   * Builds the same query as getIdOnLJoin, differing only in whitespace, so equal arguments give
   * equivalent SQL.
   */
  public static final String getIdsItemSelectionIdSource( String id_column,
                                        final int nodeId,
                                        final int companyId,
                                        final int ctgId,
                                        final int nextVerId,
                                        final String where_predicate_clause,
                                        final String union_id,
                                        final String union_subquery,
                                        final String union_predicate_clause,
                                        final String sort_order_part )
  {
    StringBuffer buf = new StringBuffer();
    buf.append(" \n" +
               "SELECT id FROM \n" +
               "  (\n" +
               "    ( SELECT itm_id AS id" + ",   " + id_column + " AS value" + "\n" +
               "        FROM tctg_ita_item_attributes,tctg_itm_item " + "\n" +
               "       WHERE ita_node_id = " + nodeId + "\n" +
               "         AND ita_company_id = " + companyId + "\n" +
               "         AND ita_catalog_id = " + ctgId + "\n" +
               "         AND ita_next_version_id >= " + nextVerId + "\n" +
               "         AND ita_version_id <= " + nextVerId + "\n" +
               "         AND itm_id = ita_item_id (+) " + "\n" +
               "         AND itm_company_id = " + companyId + "\n" +
               "         AND itm_version_id <= " + nextVerId + "\n" +
               "         AND itm_next_version_id >= " + nextVerId + "\n" +
               where_predicate_clause + "\n" +
               "    )" + "\n" +
               "    UNION ALL" + "\n" +
               "    ( SELECT  itm_id AS id" + ", " + union_id + " AS value" + "\n" +
               "        FROM ( " + union_subquery +" ) " + "\n" +
               "       WHERE NOT EXISTS" + "\n" +
               "             ( SELECT 1" + "\n" +
               "                FROM tctg_ita_item_attributes " + "\n" +
               "               WHERE ita_node_id = " + nodeId + "\n" +
               "                 AND ita_catalog_id = " + ctgId + "\n" +
               "                 AND ita_next_version_id >= " + nextVerId + "\n" +
               "                 AND ita_version_id <= " + nextVerId + "" + "\n" +
               "                 AND ita_item_id = itm_id" + "\n" +
               "             ) " + "\n" +
               "    )" + "\n" +
               "  ) " + "\n" +
               "  ORDER BY " + "\n" +
               "       " + union_predicate_clause + " " + sort_order_part  );
    return buf.toString();
  }

  public static final String getQueryCatSelIdSrcSortedByNodeTopWithClause(            String c_ic
                                                                                    ,String c_id
                                                                                    ,String c_vd
                                                                                    ,String c_id3
                                                                                    ,String c_id2
                                                                                    ,boolean firstTime
                                                                                    ,String c_id4
                                                                                    ,String c_id5
                                                                                    ,String sub_select_query
                                                                                    ,String c_ad
                                                                                    )
  {
    return "";
  }
  
   /**
    * Category form of the id-source query: sorts category ids by the cab value at nodeId in tree
    * catTreeId and falls back to the union_id value for categories from sub_select_query that have
    * no cab row there. When firstTime is true the first branch is also limited to the cat_id
    * values of sub_select_query; otherwise it covers every category of the company that has such a
    * row. sub_select_query must expose cat_id, and the ids and versions arrive as strings that are
    * inserted unquoted, so they must hold plain numbers.
    */
   public static final String getQueryCatSelIdSrcSortedByNode( String id_column,
                                        final String nodeId,
                                        final String companyId,
                                        final String catTreeId,
                                        final String nextVerId,
                                        final boolean firstTime,
                                        final String sub_select_query,
                                        final String union_id,
                                        final String union_predicate_clause,
                                        final String sort_order_part )
  {
    StringBuffer buf = new StringBuffer();
    buf.append("\n" +
               "SELECT id FROM \n" +
               "  (\n" +
               "    ( SELECT cat_id AS id" + ",   " + id_column + " AS value" + "\n" +
               "        FROM tctg_cab_category_attributes, tctg_cat_category" + "\n" +
               "       WHERE cab_node_id = " + nodeId + "\n" +
               "         AND cab_company_id = " + companyId + "\n" +
               "         AND cab_cat_tree_id = " + catTreeId + "\n" +
               "         AND cab_next_version_id >= " + nextVerId + "\n" +
               "         AND cab_version_id <= " + nextVerId + "\n" +
               "         AND cat_id = cab_category_id (+) " + "\n" +
               "         AND cat_company_id = " + companyId + "\n" +
               "         AND cat_version_id <= " + nextVerId + "\n" +
               "         AND cat_next_version_id >= " + nextVerId + "\n" +
               (( firstTime == true ) ?  ("         AND cat_id IN ( " + sub_select_query + " ) " ) : "" ) + "\n" +
               "    )" + "\n" +
               "    UNION ALL" + "\n" +
               "    ( SELECT  cat_id AS id" + ", " + union_id + " AS value" + "\n" +
               "        FROM ( " + sub_select_query +" ) " + "\n" +
               "       WHERE NOT EXISTS" + "\n" +
               "             ( SELECT 1" + "\n" +
               "                FROM tctg_cab_category_attributes " + "\n" +
               "               WHERE cab_node_id = " + nodeId + "\n" +
               "                 AND cab_cat_tree_id = " + catTreeId + "\n" +
               "                 AND cab_next_version_id >= " + nextVerId + "\n" +
               "                 AND cab_version_id <= " + nextVerId + "" + "\n" +
               "                 AND cab_category_id = cat_id" + "\n" +
               "             ) " + "\n" +
               "    ) " + "\n" +
               "  ) " + "\n" +
               "  ORDER BY " + union_predicate_clause + " " + sort_order_part  );
    return buf.toString();
  }

   public static final String getDynamicCategorySelectionTopWithClause( String subquery6,
                                                                        final int companyId,
                                                                        final int catTreeId,
                                                                        final int nextVerId,
                                                                        String category_list )
   {
       return " ";
   }
 

   /**
    * Lists every descendant of the categories in category_list within catTreeId, using the same
    * downward walk and exact next-version match as getIcmItemCatMapQry. Each fragment starts with
    * spaces, so the text stays valid although it has no line breaks.
    */
   public static final String getDynamicCategorySelectionSubselect(String subquery6,
                                                                   final int companyId,
                                                                   final int catTreeId,
                                                                   final int nextVerId,
                                                                   String category_list )
   {
       return "                     SELECT CHI_CHILD_ID FROM TCTG_CHI_CATEGORY_HIERARCHY" +
              "                     CONNECT BY CHI_COMPANY_ID = " + companyId +
              "                       AND CHI_CAT_TREE_ID = " + catTreeId +
              "                       AND CHI_PARENT_ID = PRIOR CHI_CHILD_ID" +
              "                       AND CHI_NEXT_VERSION_ID = " + nextVerId +
              "                     START WITH CHI_COMPANY_ID = " + companyId +
              "                       AND CHI_CAT_TREE_ID = " + catTreeId +
              "                       AND CHI_PARENT_ID IN (" + category_list + ")" +
              "                       AND CHI_NEXT_VERSION_ID = " + nextVerId;
   }

  /**
   * Returns the ancestor chain of each category in childIDsAsList as parent, child and level rows,
   * climbing from the rows whose child is listed. The IN expression is built from the list by
   * DelimitedStringTools.fixInStatementMaxExpression. Version limits appear in both CONNECT BY and
   * START WITH, so a row outside verId ends the chain instead of being filtered afterwards, and
   * ORDER BY level puts direct parents first.
   */
  public static final String getInheritanceEntryDataPopulatorChiQry(int verId, List childIDsAsList)
  {
    final String qry = "\n" +
        "SELECT chi_parent_id, chi_child_id, level\n" +
        "    FROM tctg_chi_category_hierarchy \n" +
        "    CONNECT BY PRIOR chi_parent_id = chi_child_id \n" +
        "                 AND chi_version_id <= " + verId + "\n" +
        "                 AND chi_next_version_id >= " + verId + "\n" +
        "               START WITH " + DelimitedStringTools.fixInStatementMaxExpression("chi_child_id in", childIDsAsList, false) + "\n" +
        "                 AND chi_version_id <= " + verId + "\n" +
        "                 AND chi_next_version_id >= " + verId + "\n" +
        "                 ORDER BY level";
    return qry;
  }

  /**
   * Finds items whose attribute at nodeId may be affected through inheritance: items A in flt
   * source catalogs that share a primary key with one of the given items B in the matching
   * destination catalog, all valid at nextVerId. The inner ROWNUM < 100 stops the list at 99 rows.
   * The outer join to ita keeps items with no attribute row at nodeId, and nvl turns their missing
   * ita_item_id into -1, so the first column shows which items hold a value.
   */
  public static final String getItmsAffctdQryInheritanceRulesMgr( int nodeId,
                                                             String items,
                                                             final int nextVerId,
                                                             final int companyId )
  {
    StringBuffer buf = new StringBuffer();
    buf.append(" \n" +
               "select distinct nvl(ita_item_id, -1), ITMID, ITMK, ITMC \n" +
               "  from ita, \n" +
               "     ( \n" +
               "        select distinct A.itm_id ITMID, A.itm_primary_key ITMK, A.itm_container_id ITMC\n" +
               "          from itm A, itm B, flt\n" +
               "          where A.itm_primary_key = B.itm_primary_key\n" +
               "            and A.itm_container_id  = flt_src_ctg_id \n" +
               "            and B.itm_container_id  = flt_dst_ctg_id \n" +
               "            and flt_node_id = " + nodeId + "\n" +
               "            and B.itm_id in ( " + items + ") " + "\n" +
               "            AND flt_next_version_id >= " + nextVerId + "\n" +
               "            AND flt_version_id <= " + nextVerId + "\n" +
               "            AND A.itm_next_version_id >= " + nextVerId + "\n" +
               "            AND A.itm_version_id <= " + nextVerId + "\n" +
               "            AND B.itm_next_version_id >= " + nextVerId + "\n" +
               "            AND B.itm_version_id <= " + nextVerId + "\n" +
               "            and A.itm_company_id = " + companyId + "\n" +
               "            and B.itm_company_id = " + companyId + "\n" +
               "            and flt_company_id = " + companyId + "\n" +
               "            AND ROWNUM < 100\n" +
               "      ) " + "\n" +
               "  where ita_item_id (+) = ITMID " + "\n" +
               "    and ita_node_id (+) = " + nodeId + "\n" +
               "    and ita_company_id (+) = " + companyId + "\n" +
               "    and ita_next_version_id (+) >= " + nextVerId + "\n" +
               "    and ita_version_id (+) <= " + nextVerId );
    return buf.toString();
  }


  /**
   * Category form of the query above: items mapped at nextVerId to any category in
   * allAffectedCatIDsAsString of tree catTreeId, whose catalog is an flt source for that tree at
   * depth 0, capped at 99 rows by ROWNUM < 100. As above, -1 in the first column marks items with
   * no attribute row at nodeId.
   */
  public static final String getCatItmsAffctdQryInheritanceRulesMgr(final int companyId,
                                                              final int nextVerId,
                                                              final int catTreeId,
                                                              String allAffectedCatIDsAsString,
                                                              final int nodeId )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( "\n"
                + "select distinct nvl(ita_item_id, -1), icm_item_id, itm_primary_key, icm_catalog_id \n"
                + "  from ita, \n"
                + "     ( \n"
                + "       SELECT distinct ICM_ITEM_ID, itm_primary_key, ICM_CATALOG_ID \n"
                + "         FROM tctg_icm_item_category_map, itm, flt \n"
                + "         WHERE icm_company_id = " + companyId + "\n"
                + "           AND icm_version_id <= " + nextVerId + "\n"
                + "           AND icm_next_version_id >= " + nextVerId + "\n"
                + "           AND icm_cat_tree_id = " + catTreeId + "\n"
                + "           AND icm_category_id in ( " + allAffectedCatIDsAsString + " ) " + "\n"
                + "       AND itm_next_version_id >= " + nextVerId + "\n"
                + "       AND itm_version_id <= " + nextVerId + "\n"
                + "       AND itm_company_id <= " + companyId + "\n"
                + "       AND itm_id =  icm_item_id" + "\n"
                + "       AND itm_container_id =  icm_catalog_id" + "\n"
                + "       AND flt_next_version_id >= " + nextVerId + "\n"
                + "       AND flt_version_id <= " + nextVerId + "\n"
                + "       AND flt_src_ctg_id = icm_catalog_id" + "\n"
                + "       AND flt_dst_ctr_id = icm_cat_tree_id" + "\n"
                + "       AND flt_depth = 0" + "\n"
                + "       AND ROWNUM < 100" + "\n"
                + "      ) " + "\n"
                + "  where ita_item_id (+) = icm_item_id " +  "\n"
                + "    and ita_node_id (+) = " + nodeId + "\n"
                + "    and ita_company_id (+) = " + companyId + "\n"
                + "    and ita_next_version_id (+) >= " + nextVerId +  "\n"
                + "    and ita_version_id (+) <= " + nextVerId );
    return buf.toString();
  }

  /**
   * Lists the descendants of immediateParent in catTreeId with their tree id, walking downward
   * with chi_parent_id = prior chi_child_id and keeping only rows valid at nextVerId in both the
   * start and the step conditions.
   */
  public static final String getCatAffctdQryInheritanceRulesMgr( final int companyId,
                                                          final int catTreeId,
                                                          final int nextVerId,
                                                          final int immediateParent )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( "\n"
               + "      SELECT chi_child_id, chi_cat_tree_id \n"
               + "      FROM tctg_chi_category_hierarchy \n"
               + "      CONNECT BY chi_company_id = " + companyId + "\n"
               + "             AND chi_cat_tree_id =  " + catTreeId + "\n"
               + "             AND chi_parent_id = prior chi_child_id " + "\n"
               + "             AND chi_version_id <=  " + nextVerId + "\n"
               + "             AND chi_next_version_id >= " + nextVerId + "\n"
               + "      START WITH chi_company_id = " + companyId + "\n"
               + "             AND chi_cat_tree_id = " + catTreeId + "\n"
               + "             AND chi_parent_id =  " + immediateParent + "\n"
               + "             AND chi_version_id <= " + nextVerId + "\n"
               + "             AND chi_next_version_id >= " + nextVerId + "\n"
               + "             AND ROWNUM < 100" );
    return buf.toString();
  }

  /**
   * Template for a work table of primary keys with a failure flag and an item id, all required;
   * {0} takes the table name.
   */
  public static final String npkTableStr()
  {
    String qry = "\n CREATE TABLE {0}\n "
      + "( \n"
      + "   NPK_PRIMARY_KEY                   VARCHAR2(300)   NOT NULL, \n"
      + "   NPK_FAILURE                       NUMBER(1, 0)    NOT NULL, \n"
      + "   NPK_ITEM_ID                       NUMBER(9, 0)    NOT NULL \n"
      + " ) ";
    return qry;
  }

  /**
   * Lists the items in ITT table ownr whose ITT_SEQ equals versionId, with their CAE step path and
   * deleted flag. The outer join on CAE_ENTRY_ID keeps items with no CAE row, giving a null step
   * path, and DISTINCT collapses repeated rows.
   */
  public static final String getCollabAreaImportItemsNotInCorrectStepQuery(String ownr, int versionId)
  {
    StringBuffer buf = new StringBuffer();
    buf.append("\n"
                + "  SELECT DISTINCT \n"
                + "         ITT_ITEM_ID, \n"
                + "         CAE_STEP_PATH_ID, ITT_DELETED \n"
                + "    FROM TWFL_CAE_COLL_AREA_ENTRY, \n"
                + "         " + ownr + "\n"
                + "   WHERE ITT_ITEM_ID = CAE_ENTRY_ID (+)" + "\n"
                + "     AND ITT_SEQ = " + versionId + "\n"
                + "" );
    return buf.toString();
  }

 public static final String getCompositeEntrySelectStrTopWithClause( final String str,
                                     final String selectColumn,
                                     final String entry_selection_subquery1,
                                     final String entry_selection_subquery2) 
 {
    return "";
 }

 /**
  * Concatenates subquery6, a select of selectColumn over the first entry subquery intersected with
  * the second, and category_subquery. subquery6 is joined with no separator, so it must be empty
  * or end with whitespace, and category_subquery follows straight after the closing parenthesis of
  * the second subquery.
  */
 public static final String getCompositeEntrySelectStr( final String subquery6,
                                   final String selectColumn,
                                   final String entry_selection_subquery1,
                                   final String entry_selection_subquery2,
                                   final String category_subquery,
                                   final String with_clause_prefix) 
  {
    return "" + subquery6 +
       "                                                               select " + selectColumn + "\n"+
       "                                                                 from (" + "\n"+
       "                                                                       " + entry_selection_subquery1 + "\n"+
       "                                                                      )" + "\n"+
       "                                                                      intersect " + "\n"+
       "                                                                      (" + "\n"+
       "                                                                       " + entry_selection_subquery2 + "\n"+
       "                                                                      )" + 
       category_subquery;
  }


   /**
    * Lists the items of the container whose id is the uuid text, with their CAE step path; the
    * outer join keeps items with no CAE row and gives them a null step path.
    */
   public static final String getQryItemIncorrectStep( final String uuid )
   {
     StringBuffer buf = new StringBuffer();
     buf.append( "\n" +
                 "  SELECT DISTINCT ITM_ID, CAE_STEP_PATH_ID \n" +
                 "    FROM TCTG_ITM_ITEM, TWFL_CAE_COLL_AREA_ENTRY \n" +
                 "   WHERE ITM_CONTAINER_ID = " + uuid + "\n" +
                 "     AND ITM_ID = CAE_ENTRY_ID (+)" + "\n" +
                 "" );
     return buf.toString();
   }

   /**
    * Returns an INSERT that adds every descendant of nodeId in spec specId to attribute group
    * attrGroupId, each with the included flag 'N' and the given version pair. The INSERT has no
    * column list, so the seven selected values must follow the column order of
    * tctg_agn_attr_group_node. The walk goes downward (PRIOR child = parent) from the rows whose
    * parent is nodeId, so nodeId itself is not inserted.
    */
   public static final String attrGroupAddChildNodesSql(int attrGroupId, int companyId, int specId, int verId, int nextVerId, int nodeId )
   {  
     return 
     " "
     + "INSERT INTO tctg_agn_attr_group_node "
     + "     SELECT " + attrGroupId + ", "
     + companyId + ", "
     + specId + ", "
     + "noh_child_node_id, "
     + "'N', "
     + verId + ", "
     + nextVerId
     + "        FROM tctg_noh_node_hierarchy"
     + "     CONNECT BY PRIOR"
     + "             noh_child_node_id = noh_parent_node_id"
     + "         AND noh_spec_id = " + specId
     + "         AND noh_version_id <= " + verId
     + "         AND noh_next_version_id >= " + nextVerId
     + "         AND noh_company_id = " + companyId
     + "  START WITH noh_parent_node_id = " + nodeId
     + "         AND noh_spec_id = " + specId
     + "         AND noh_version_id <= " + verId
     + "         AND noh_next_version_id >= " + nextVerId
     + "         AND noh_company_id = " + companyId;
   }
   
   /**
    * Runs at once a DELETE of the group rows for every descendant of nodeId in specId, found by
    * the same downward walk as attrGroupAddChildNodesSql. A group row is removed only when its
    * agn_next_version_id equals nextVerId exactly, while hierarchy rows need a next version of at
    * least nextVerId. Failures reach the caller as AustinException from executeUpdate.
    */
   public static final void attrGroupDeleteChildNodes(AustinContext ctx, int attrGroupId, int companyId, int specId, int verId, int nextVerId, int nodeId ) throws AustinException
   {
     String qry = 
       "\n"
       + " DELETE FROM tctg_agn_attr_group_node \n"
       + "       WHERE agn_attr_group_id = " + attrGroupId + "\n"
       + "         AND agn_spec_id = " + specId + "\n"
       + "         AND agn_version_id <= " + verId + "\n"
       + "         AND agn_next_version_id = " + nextVerId + "\n"
       + "         AND agn_company_id = " + companyId + "\n" 
       + "         AND agn_node_id in " + "\n"
       + "    ( " + "\n"
       + "      SELECT noh_child_node_id " + "\n"
       + "        FROM tctg_noh_node_hierarchy"  + "\n"
       + "     CONNECT BY PRIOR"  + "\n"
       + "             noh_child_node_id = noh_parent_node_id"  + "\n"
       + "         AND noh_spec_id = " + specId + "\n"
       + "         AND noh_version_id <= " + verId + "\n"
       + "         AND noh_next_version_id >= " + nextVerId + "\n"
       + "         AND noh_company_id = " + companyId + "\n"
       + "  START WITH noh_parent_node_id = " + nodeId + "\n"
       + "         AND noh_spec_id = " + specId + "\n"
       + "         AND noh_version_id <= " + verId + "\n"
       + "         AND noh_next_version_id >= " + nextVerId + "\n"
       + "         AND noh_company_id = " + companyId + "\n"
       + "    ) ";
       
     ctx.getDBContext().executeUpdate( qry );
   }
   
   /**
    * Returns an INSERT that adds the ancestors of nodeId in specId to the group, climbing (child =
    * prior parent) from the rows whose child is nodeId. In an Oracle hierarchical query WHERE is
    * applied after CONNECT BY, so ancestors already in the group are left out of the insert but
    * the walk still passes through them to their parents. Like attrGroupAddChildNodesSql, the
    * values depend on the table's column order.
    */
   public static final String attrGroupAddParentNodesSql(int attrGroupId, int companyId, int specId, int nodeId, int verId, int nextVerId )
   {
     return 
       " "
       + "INSERT INTO tctg_agn_attr_group_node "
       + "      SELECT " + attrGroupId + ", "
       + companyId + ", "
       + specId + ", "
       + "noh_parent_node_id, "
       + "'N', "
       + verId + ", "
       + nextVerId
       + "        FROM tctg_noh_node_hierarchy "
       + "       WHERE noh_parent_node_id NOT IN "
       + "          (  "
       + "            SELECT agn_node_id  "
       + "              FROM tctg_agn_attr_group_node  "
       + "             WHERE agn_attr_group_id =  " + attrGroupId
       + "               AND agn_version_id <=  " + nextVerId
       + "               AND agn_next_version_id >=  " + nextVerId
       + "          ) "
       + "CONNECT BY noh_child_node_id = prior noh_parent_node_id  "
       + "         AND noh_spec_id = " + specId
       + "         AND noh_version_id <= " + verId
       + "         AND noh_next_version_id >= " + verId
       + "       START WITH noh_child_node_id = " + nodeId
       + "         AND noh_spec_id = " + specId
       + "         AND noh_version_id <= " + verId
       + "         AND noh_next_version_id >= " + verId;
   }
      
   /**
    * Runs a DELETE of group rows whose node comes from a walk that starts at the children of
    * nodeIdRemoved and then climbs. Traced with hierarchy rows (parent 5, child 7), (parent 2,
    * child 5) and (parent 1, child 2) and nodeIdRemoved 5: the start row yields 7, the next step
    * yields 5, the next yields 2, and the walk stops when no row has child 1, so nodes 7, 5 and 2
    * leave the group. A group row must have version_id at most verId and next version at least
    * nextVerId.
    */
   public static final void attrGroupDeleteDynamicGroupingNodeSql( AustinContext ctx, 
                                                                   int attrGroupId, 
                                                                   int companyId, 
                                                                   int specId, 
                                                                   int nodeIdRemoved, 
                                                                   int verId, 
                                                                   int nextVerId )
        throws AustinException
   {
     String qry =
       " DELETE FROM tctg_agn_attr_group_node       WHERE agn_attr_group_id = " + attrGroupId
       + "             AND agn_spec_id = " + specId
       + "             AND agn_version_id <= " + verId
       + "             AND agn_next_version_id >= " + nextVerId
       + "             AND agn_company_id = " + companyId 
       + "             AND agn_node_id in"
       + "         ("
       + "          SELECT noh_child_node_id"
       + "            FROM tctg_noh_node_hierarchy"
       + "         CONNECT BY noh_child_node_id = prior noh_parent_node_id"
       + "                 AND noh_spec_id = " + specId
       + "                 AND noh_version_id <= " + verId
       + "                 AND noh_next_version_id >= " + nextVerId
       + "                 AND noh_company_id = " + companyId
       + "           START WITH noh_parent_node_id = " + nodeIdRemoved
       + "                 AND noh_spec_id = " + specId 
       + "                 AND noh_version_id <= " + verId 
       + "                 AND noh_next_version_id >= " + nextVerId
       + "                 AND noh_company_id = " + companyId
       + "         )";
     ctx.getDBContext().executeUpdate( qry );
   }   
     
   /**
    * Returns the ids of subqry_search paired with their sort value from subqry_order; the outer
    * join on ID keeps search hits with no sort value and a null VALUE. Both subqueries must expose
    * ID, and subqry_order also VALUE. subqry_alias follows the closing parenthesis directly, so
    * any alias or ordering of the outer select has to come from it.
    */
   public static final String getSortedQueryIdSourceQuery( final String subqry_search, final String subqry_order, final String subqry_alias) 
  {
    String qry = "" 
    + "   SELECT ID      FROM         (             SELECT SEARCH_QUERY.ID AS ID, SORT_QUERY.VALUE AS VALUE               FROM                  ( " + subqry_search + " ) SEARCH_QUERY, "  
    + "                 ( " + subqry_order + " ) SORT_QUERY "  
    + "             WHERE SEARCH_QUERY.ID = SORT_QUERY.ID (+) "  
    + "        ) "  
    + subqry_alias;
    return qry;
  }
  
  public static final String getPopulateTrigoObjectMapQuery(int objectType, String capabilitiesAsIds){
    // object type 8 selects catalogs, any other type selects category trees
    String objectTable = objectType == 8 ? "TCTG_CTG_CATALOG" : "TCTG_CTR_CATEGORY_TREE";
    // All three choices use the same test, so the table, id column and name column always belong
    // to the same object kind.
    String objectId = objectType == 8 ? "CTG_ID" : "CTR_ID";
    String objectName = objectType == 8 ? "CTG_NAME" : "CTR_NAME";
    // Returns each capability with the object it applies to; the outer join to TSEC_ROL_ROLE keeps
    // map rows whose role has no row, with null role id and name.
    String qry = " "
               + "SELECT CMA_CAP_ID,         " + objectId + ", "
               + "        " + objectName + ", "
               + "        ROL_ROLE_ID, "
               + "        ROL_ROLE_NAME "
               + "   FROM " + objectTable + ", "
               + "        TSEC_CMA_CAP_ROLE_OBJECT_MAP, "
               + "        TSEC_ROL_ROLE "
               + "  WHERE " + DelimitedStringTools.fixInStatementMaxExpression("CMA_CAP_ID IN", capabilitiesAsIds, false)
               + "    AND CMA_ROLE_ID = ROL_ROLE_ID (+)"
               + "    AND CMA_OBJECT_ID = " + objectId +" ";
    return qry;
  }

  /**
   * Follows category-to-category mappings transitively from the root categories: each step moves
   * from a row's destination to the rows that use it as source, all valid at verId. DISTINCT
   * returns a category reached through several paths once. The root condition is built from the
   * MultiTypeList by DelimitedStringTools.fixInStatementMaxExpression.
   */
  public static final String ccmGetAssociatedCategoriesFromQuery(int companyId, int verId, MultiTypeList rootCategories)
  {
    StringBuffer buf = new StringBuffer();
    buf.append("  SELECT DISTINCT" +
               "         ccm_dst_cat_tree_id," +
               "         ccm_dst_category_id" +
               "    FROM tctg_ccm_category_category_map" +
               " CONNECT BY ccm_company_id = " + companyId +
               "     AND ccm_src_category_id = prior ccm_dst_category_id" +
               "     AND ccm_version_id <= " + verId +
               "     AND ccm_next_version_id >= " + verId +
               "   START WITH ccm_company_id = " + companyId +
               "     AND " + DelimitedStringTools.fixInStatementMaxExpression("ccm_src_category_id in", rootCategories, false) +
               "     AND ccm_version_id <= " + verId +
               "     AND ccm_next_version_id >= " + verId);
    return buf.toString();
  }

  /**
   * Runs at once a PL/SQL block that, for each spec already present in group agnId at nextVerId,
   * inserts the ancestors of the group's nodes in that spec with the context's company id, the
   * quoted included text and the version pair. The climb starts at hierarchy rows whose child is a
   * group node, and the NOT IN test, applied after the walk, skips ancestors already in the group.
   * The ancestor search runs once per spec returned by the cursor.
   */
  public static final void attrGroupPopulateAgn(AustinContext ctx, int agnId, String included, int nextVerId, int verId ) throws AustinException
  {
    StringBuffer buf = new StringBuffer();
    buf.append("\n declare cursor c is " +
               "\n     select distinct agn_spec_id " +
               "\n       from agn " +
               "\n      where agn_attr_group_id = " + agnId +
               "\n        and agn_next_version_id >= " + nextVerId +
               "\n        and agn_version_id <= " + nextVerId +
               ";" +
               "\n begin " +
               "\n for rec in c loop " +
               "\n     insert into agn " +
               "\n     ( " +
               "\n          select distinct " + agnId + ", " +
                                              ctx.getCompanyId()+ ", rec.agn_spec_id, noh_parent_node_id, '" + escapeLiteral(included) + "', " + verId +  ", " + nextVerId +
               "\n            from noh " +
               "\n           where noh_next_version_id = " + nextVerId +
               "\n             and noh_parent_node_id not in " +
               "\n                     (select agn_node_id " +
               "\n                        from tctg_agn_attr_group_node " +
               "\n                       where agn_attr_group_id = " + agnId +
               "\n                         and agn_version_id <= " + nextVerId +
               "\n                         and agn_next_version_id >= " + nextVerId + ")" +
               "\n      connect by noh_spec_id = rec.agn_spec_id " +
               "\n             and noh_child_node_id = prior noh_parent_node_id " +
               "\n      start with noh_child_node_id in " +
               "\n                     (select agn_node_id " +
               "\n                        from tctg_agn_attr_group_node " +
               "\n                       where agn_attr_group_id = " + agnId +
               "\n                         and agn_version_id <= " + nextVerId +
               "\n                         and agn_next_version_id >= " + nextVerId + ")" +
               "\n             and noh_spec_id = rec.agn_spec_id " +
               "\n             and noh_next_version_id = " + nextVerId +
               "\n     );" +
               "\n end loop;" +
               "\n end;");
    ctx.getDBContext().executeUpdate(buf.toString());
  }

  /**
   * Runs a PL/SQL block whose cursor is qry, which must return columns named spc_id and nod_id.
   * For each row it deletes the group row created at version fieldId that is still open at
   * nextVerId, then sets the next version of older rows for the same spec and node to fieldId - 1.
   * Traced with fieldId 10: a row of version 10 is deleted, and a row of version 7 ending at
   * nextVerId gets next version 9, so it no longer covers version 10.
   */
  public static final void deleteAgnAttrGroupName( AustinContext ctx, int agnId, String qry, int fieldId, int nextVerId ) throws AustinException
  { 
      StringBuffer buf = new StringBuffer();
      buf.append( "\n declare cursor c is " +
                      qry + "\n" +  ";" + "\n" +
                      " begin " + "\n" +
                      "       for rec in c loop " + "\n" +
                      "           delete " + "\n" +
                      "             from tctg_agn_attr_group_node " +"\n" +
                      "            where agn_attr_group_id = " + agnId + "\n" +
                      "              and agn_next_version_id = " + nextVerId + "\n" +
                      "              and agn_version_id = " + fieldId + "\n" +
                      "              and agn_spec_id = rec.spc_id " + "\n" +
                      "              and agn_node_id = rec.nod_id; " + "\n" +
                      "           update tctg_agn_attr_group_node" + "\n" +
                      "              set agn_next_version_id = " + (fieldId - 1) + "\n" +
                      "            where agn_attr_group_id = " + agnId + "\n" +
                      "              and agn_next_version_id = " + nextVerId + "\n" +
                      "              and agn_version_id < " + fieldId + "\n" +
                      "              and agn_spec_id = rec.spc_id " + "\n" +
                      "              and agn_node_id = rec.nod_id; " + "\n" +
                      "       end loop; " + "\n" + 
                      " end; " );
    ctx.getDBContext().executeUpdate(buf.toString());
  }


  /**
   * Lists the nodes of specId held in group fieldId at version whose included flag differs from
   * inc, together with that flag. The outer joins to noh let nodes without a hierarchy row still
   * appear, and inc is quoted through escapeLiteral.
   */
  public static final String attributeGroupServerGetAttrsForSpecQuery( final int specId, final int fieldId, final int version, final String inc )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( " select nod_name, nod_id, agn_included  from agn, nod, noh  where" 
                    + " agn_spec_id = " + specId
                    + " and agn_attr_group_id = " + fieldId
                    + " and agn_version_id <= " + version 
                    + " and agn_next_version_id >= " + version 
                    + " and nod_id = agn_node_id " 
                    + " and agn_included != '" + escapeLiteral(inc) + "' "
                    + " and nod_version_id <=" + version 
                    + " and nod_next_version_id >= " + version
                    + " and noh_child_node_id(+) = nod_id " 
                    + " and noh_spec_id(+) = " + specId 
                    + " and noh_version_id(+) <=" + version
                    + " and noh_next_version_id(+) >= " + version );
    return buf.toString();
  }

  
  /**
   * Lists the nodes in the subtree of folderId, folderId included, since the walk starts at the
   * row whose child is folderId and then goes downward. Only rows whose next version equals the
   * fixed value 999999999 are used, and nodes whose TYPE attribute is GROUPING are left out. The
   * literal 'myspec' and the version argument fill the third and fourth columns of every row.
   */
  public static final String specExplorerServerSearchQuery( final int version, final int folderId )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( " select nod_id, nod_name, 'myspec', " + version +
                "   from " +
                "        (" +
                "         select noh_child_node_id" +
                "           from noh" +
                "        connect by noh_parent_node_id = prior noh_child_node_id" +
                "                and noh_next_version_id = 999999999" +
                "          start with noh_child_node_id = " + folderId +
                "                and noh_next_version_id = 999999999" +
                "        )" +
                "        , nod, noa" +
                "  where nod_id = noh_child_node_id" +
                "        and nod_next_version_id = 999999999" +
                "        and noa_next_version_id = 999999999" +
                "        and noa_node_id = nod_id" +
                "        and noa_name = 'TYPE'" +
                "        and noa_value != 'GROUPING'");
    return buf.toString();
  }

  /**
   * Finds direct children of parentId whose upper-cased name matches xferNodeName as a LIKE
   * pattern, with their TYPE value. The walk starts at rows whose parent is parentId and climbs,
   * and level = 1 keeps only those start rows, dropping parentId and its ancestors. Only nod_name
   * is upper-cased, so the pattern must already be upper case to match; it passes through
   * StringUtils.escapeSqlSearch before being quoted, and parentId is inserted unquoted.
   */
  public static final String specExplorerServerDynamicSelectionBrowseNodeQuery( final String parentId, final String xferNodeName )
  {
    StringBuffer buf = new StringBuffer();
    buf.append( " select nod_name, nod_id, noa_value" + 
                "   from nod, noa, " +
                "        (" +
                "         select noh_child_node_id, level" +
                "           from noh" +
                "        connect by noh_child_node_id = prior noh_parent_node_id" +
                "                and noh_next_version_id = 999999999" +
                "          start with noh_parent_node_id = " + parentId +
                "                and noh_next_version_id = 999999999" +
                "        )" +
                "  where upper(nod_name) like '" + StringUtils.escapeSqlSearch(xferNodeName) + "'" +
                "        and nod_id = noh_child_node_id" +
                "        and nod_next_version_id = 999999999" +
                "        and noa_node_id = nod_id" +
                "        and noa_next_version_id = 999999999" +
                "        and noa_name = 'TYPE'" +
                "        and level = 1" );

    return buf.toString();
  }

  /**
   * Appends the FROM-list tail for the entry data gatherer: strSelectTablePrefix, then
   * storedTableName once for each enabled role under the aliases pk_row, display_row and path_row,
   * then tctg_odd_ord_detail when isRollingUp is true. entryDataGathererAppendAttributeTableJoins
   * must receive the same three flags, since it writes the join conditions for exactly these
   * aliases; an alias added without its joins would be cross-joined. Each added entry starts with
   * a comma, so strSelectTablePrefix must already name at least one table.
   */
  public static final void entryDataGathererAppendFromSubClause(StringBuffer qry, 
                                                              boolean pk_table_flag, 
                                                              boolean disp_table_flag, 
                                                              boolean disp_rpt_table_flag, 
                                                              String tabAlias,  
                                                              String strSelectTablePrefix,
                                                              String storedTableName,
                                                              String item_id_clause,
                                                              String strRuleWhereClause,
                                                              INode pkXferNode,
                                                              INode dispXferNode,
                                                              INode dispRptXferNode, 
                                                              int versionId,
                                                              boolean isRollingUp,
                                                              int fakeContainerId,
                                                              int catalogId,
                                                              String strOrderBy)
  {
    qry.append(strSelectTablePrefix);
      
    if(pk_table_flag)
    {qry.append(", " + storedTableName + " pk_row");}
    if(disp_table_flag)
    {qry.append(", " + storedTableName + " display_row");}
    if(disp_rpt_table_flag)
    {qry.append(", " + storedTableName + " path_row");}
    
    // The ordering table added here is joined by entryDataGathererAppendOrderingTableJoin.
    if( isRollingUp )
      qry.append(", tctg_odd_ord_detail ");
  }

  /**
   * Writes the WHERE conditions for the aliases added by entryDataGathererAppendFromSubClause,
   * each line starting with AND, so a WHERE clause must already be open. Column names are built
   * from tableName and tabAlias: with tableName ita, tabAlias item and itemOrContainerId itm, the
   * first pk_row line reads AND pk_row.ita_item_id = itm_id. Each enabled alias also fixes its
   * node id from the matching INode, which must then be non-null, and keeps only rows valid at
   * versionId.
   */
  public static final void entryDataGathererAppendAttributeTableJoins( final StringBuffer qry,
                                                                final boolean pk_table_flag,
                                                                final boolean disp_table_flag,
                                                                final boolean disp_rpt_table_flag,
                                                                final String itemOrContainerId,
                                                                final String tableName,
                                                                final String tabAlias,
                                                                final INode pkXferNode,
                                                                final INode dispXferNode,
                                                                final INode dispRptXferNode,
                                                                final int versionId )
  {
    //join for pk row
    if( pk_table_flag )
    {
        qry.append("AND pk_row." + tableName + "_" + tabAlias + "_id  = " + itemOrContainerId + "_id \n");
        qry.append("AND pk_row." + tableName + "_node_id  = " + pkXferNode.getId() + "\n");
        qry.append("AND pk_row." + tableName + "_version_id  <= " + versionId + " \n");
        qry.append("AND pk_row." + tableName + "_next_version_id  >= " + versionId + " \n");    
    }
  
    // join for display row
    if( disp_table_flag )
    {
       // Only the display row uses (+), so entries with no display value still come back with
       // nulls, while an entry with no pk or path row is dropped.
       qry.append("AND display_row." + tableName + "_" + tabAlias + "_id (+) = " + itemOrContainerId + "_id \n");
       qry.append("AND display_row." + tableName + "_node_id (+) = " + dispXferNode.getId() + "\n");
       qry.append("AND display_row." + tableName + "_version_id (+)  <= " + versionId + " \n");
       qry.append("AND display_row." + tableName + "_next_version_id (+) >= " + versionId + " \n");       
    }
  
    // join for path row
    if( disp_rpt_table_flag )
    {
       qry.append("AND path_row." + tableName + "_" + tabAlias + "_id  = " + itemOrContainerId + "_id \n");
       qry.append("AND path_row." + tableName + "_node_id  = " + dispRptXferNode.getId() + "\n");
       qry.append("AND path_row." + tableName + "_version_id  <= " + versionId + " \n");
       qry.append("AND path_row." + tableName + "_next_version_id  >= " + versionId + " \n");    
    }    
  }

  /**
   * Outer-joins tctg_odd_ord_detail to the entry whose id column is tabAlias followed by _id, for
   * order order_id under parent parent_order_id and the given type at versionId. Every condition
   * carries (+), so entries with no ordering row are kept with null odd columns; type is quoted
   * through escapeLiteral.
   */
  public static final void entryDataGathererAppendOrderingTableJoin( final StringBuffer qry,
                                                               final String tabAlias,
                                                               final int order_id,
                                                               final int parent_order_id,
                                                               final String type,
                                                               final int versionId )
  {
    qry.append("AND odd_child_id (+) = "+ tabAlias +"_id \n");
    qry.append(" AND odd_ord_id (+) = "+ order_id +"\n");
    qry.append(" AND odd_parent_id (+) = "+ parent_order_id +"\n");
    qry.append(" AND odd_type (+) = '" + escapeLiteral(type) + "'\n");
    qry.append(" AND odd_version_id (+) <= "+ versionId +"\n");
    qry.append(" AND odd_next_version_id (+) >= "+ versionId +"\n");
  }

  
  /**
   * Appends an inline view named chi to where_clause_part holding the hierarchy rows whose parent
   * is returned by entryDataGathererAppendCategoryIdsSubquery1, limited to the fixed version value
   * 999999999 on both ends. The leading comma makes it another FROM entry, and
   * entryDataGathererAppendJoinToChiWhereClause adds the matching join on chi_child_id.
   */
  public static final void entryDataGathererAppendJoinToChiFromClause(final int companyId,
                                                       final int catTreeId,
                                           final int verId, 
                                           final Collection categoryIdsForEntries,
                                           StringBuffer qry1,
                                           StringBuffer where_clause_part,
                                           boolean downault_flag)
  {
    where_clause_part.append(", (select * from tctg_chi_category_hierarchy ");
    where_clause_part.append(" where chi_parent_id in (");
    entryDataGathererAppendCategoryIdsSubquery1(companyId, catTreeId, verId, categoryIdsForEntries, qry1, where_clause_part, downault_flag);
    where_clause_part.append(")and chi_version_id <= 999999999");
    where_clause_part.append(" and chi_next_version_id >= 999999999) chi\n");
  }

  /**
   * Joins the chi view added by entryDataGathererAppendJoinToChiFromClause to the outer query's
   * cat_id; the line starts with AND, so the WHERE clause must already be open.
   */
  public static final void entryDataGathererAppendJoinToChiWhereClause(StringBuffer qry)
  {
    qry.append("AND chi_child_id  = cat_id\n");
  }
  
  /**
   * Appends a query of the categories that hold matching items together with their ancestors,
   * grouped so each category id appears once. START WITH EXISTS picks hierarchy rows of the parent
   * container's tree whose category has a map row in catalogIdForItemsUnderParentCategory at
   * verId, and CONNECT BY PRIOR chi_parent_id = chi_child_id climbs to the ancestors. The tree and
   * version tests in WHERE are applied after the walk, so they filter the output rows but not the
   * links followed.
   */
  public static final void entryDataGathererAppendSelectionAndSecurityFilterForCategoriesAppendSql(
      EntryDataGatherer.InputData inputData, StringBuffer str, StringBuffer where_clause_part)
  {
    where_clause_part.append("SELECT chi_child_id \n");
    where_clause_part.append("FROM tctg_chi_category_hierarchy c \n");
    where_clause_part.append("WHERE c.chi_cat_tree_id = " + inputData.entryParentContainer.getId() + "\n");
    where_clause_part.append("AND c.chi_version_id <= " + inputData.verId + "\n");
    where_clause_part.append("AND c.chi_next_version_id >= " + inputData.verId + "\n");
    where_clause_part.append("CONNECT BY PRIOR c.chi_parent_id = c.chi_child_id \n");
    where_clause_part.append("START WITH EXISTS \n");
    where_clause_part.append( "( SELECT 1 \n");
    where_clause_part.append( "FROM tctg_icm_item_category_map \n");
    where_clause_part.append( "WHERE \n");
    where_clause_part.append(    "c.chi_cat_tree_id = " + inputData.entryParentContainer.getId() + " \n");
    where_clause_part.append( "AND c.chi_version_id <= " + inputData.verId + " \n");
    where_clause_part.append( "AND c.chi_next_version_id >= " + inputData.verId + " \n");
    where_clause_part.append( "AND icm_category_id = c.chi_child_id \n");
    where_clause_part.append( "AND icm_catalog_id = " + inputData.catalogIdForItemsUnderParentCategory+ "\n");
    where_clause_part.append( "AND icm_version_id <= " + inputData.verId + "\n");
    where_clause_part.append( "AND icm_next_version_id >= " + inputData.verId + " " );
                               
    // A selection narrows the mapped items: a StaticSelectionBean writes its own SQL straight into
    // where_clause_part through toSqlForManuallySelectedItems, while any other selection returns
    // its text from toSql. In both cases the result sits inside the IN ( ) opened here.
    if( inputData.selection != null ) {
      where_clause_part.append( "AND icm_item_id in ( \n");
      if( inputData.selection instanceof StaticSelectionBean ) {
          StaticSelectionBean selBean = (StaticSelectionBean)inputData.selection;
          selBean.toSqlForManuallySelectedItems ( where_clause_part, inputData);
      }
      else {
          where_clause_part.append(inputData.selection.toSql());
      }
      where_clause_part.append(")\n");
    }
    
    // When restrictWithSelectionACGs is set, mapped items must also appear in the subquery from
    // TrigoTreeView.getSecuritySubQueryForItems for the same catalog, tree and version.
    if (inputData.restrictWithSelectionACGs) {
      where_clause_part.append( "AND icm_item_id in ( " +
          TrigoTreeView.getSecuritySubQueryForItems(inputData.ctx, inputData.catalogIdForItemsUnderParentCategory,
                                                    inputData.entryParentContainer.getId(), inputData.verId) + " ) ");
    }
    // Closes the EXISTS opened by START WITH; GROUP BY then collapses a category reached from
    // several start rows into one row.
    where_clause_part.append(")");
    where_clause_part.append("\nGROUP BY chi_child_id ");
  }

  /**
   * Appends a UNION branch to modifiedQuery2 only when the selection is a StaticSelectionBean
   * whose tree matches categoryTreeIdForChildrenUnderParentCategory; in every other case nothing
   * is written. The branch returns the categories recorded for that selection in
   * tctg_sca_selected_category together with all their ancestors in the parent container's tree.
   * modifiedQuery1 is left unchanged.
   */
  public static void entryDataGathererAppendCategorySelectionAndSecuritySubQuery(
      EntryDataGatherer.InputData inputData, StringBuffer modifiedQuery1, StringBuffer modifiedQuery2) {
    if (inputData.selection instanceof StaticSelectionBean) {
      StaticSelectionBean sel = (StaticSelectionBean)inputData.selection;
      if ( sel.getCatTreeId() == inputData.categoryTreeIdForChildrenUnderParentCategory) {
        // without the view permission on the hierarchy, only categories allowed by security are kept
        boolean restrictBySecurity = false;
        AustinContext ctx = inputData.ctx;
        if (!ctx.getSecurityContext().hasAccessToObjectActionForUser( ctx.getSecurityContext().getUserId(),
            ctx.getCompanyId(), ObjectActionInfo.Hierarchy__view_hierarchy_nodes,
                                                                      sel.getCategoryTree().getObjectGroupId()))
          restrictBySecurity = true;
        // The catalog type decides the last argument passed to the category security subquery.
        boolean isReferenceContainer = sel.getCatalog().getCatalogTypeEnum()
            == CatalogTypeEnum.ORGANIZATION_ENUM;
        // UNION removes categories returned by both this branch and the text already in
        // modifiedQuery2, so modifiedQuery2 must already hold a select of a single category id
        // column.
        modifiedQuery2.append(" UNION \n" +
                            "SELECT chi_child_id \n" +
                            "FROM tctg_chi_category_hierarchy d \n" +
                            "WHERE d.chi_cat_tree_id = " + inputData.entryParentContainer.getId() + "\n" +
                            "AND d.chi_version_id <= " + inputData.verId + "\n" +
                            "AND d.chi_next_version_id >= " + inputData.verId + "\n" +
                            "CONNECT BY PRIOR d.chi_parent_id = d.chi_child_id \n" +
                            "START WITH EXISTS \n" +
                            "( SELECT 1 \n" +
                            "    FROM tctg_sca_selected_category \n" +
                            "   WHERE sca_category_id  = d.chi_child_id \n" +
                            "     AND sca_catalog_id = "  + sel.getCatalogId()+ "\n" +
                            "     AND sca_cat_tree_id = " + sel.getCatTreeId() + "\n" +
                            "     AND sca_selection_id = " + sel.getSelectionId() + "\n" +
                            "     AND d.chi_cat_tree_id = " + inputData.entryParentContainer.getId() + "\n" +
                            "     AND d.chi_version_id <= " + inputData.verId + "\n" +
                            "     AND d.chi_next_version_id >= " +inputData.verId+ "\n" +
                            (restrictBySecurity ? "               AND sca_category_id in ( " +
                             TrigoTreeView.getSecuritySubQueryForCategories(ctx, inputData.catalogIdForItemsUnderParentCategory,
                                                                            inputData.categoryTreeIdForChildrenUnderParentCategory,
                                                                            inputData.verId, isReferenceContainer) + " ) " : "") + "\n" +
                            "GROUP BY sca_category_id \n" +
                            ") \n" );
      }
    }
  }
  
  /**
   * Appends a query of chi_parent_id values that climbs the hierarchy of catTreeId, valid at
   * verId, from a start set chosen by downault_flag. With the flag true the walk starts at rows
   * whose child is listed, so the first values are the listed categories' parents; with it false
   * it starts at rows whose parent is listed, so the listed categories come out first, once per
   * child. Traced with list {12}, 12 under 4 and 4 under 1: true yields 4 and 1; false yields 12
   * once per child of 12, then 4 and 1, and nothing when 12 has no children.
   */
  public static final void entryDataGathererAppendCategoryIdsSubquery1(
      final int companyId, 
      final int catTreeId,
      final int verId, 
      final Collection categoryIdsForEntries,
      StringBuffer qry1,
      StringBuffer part_after_chi_qry, 
      boolean downault_flag)
  {
    part_after_chi_qry.append( "\n                                     select chi_parent_id");
    part_after_chi_qry.append( "\n                                       from tctg_chi_category_hierarchy");
    part_after_chi_qry.append( "\n                                    connect by chi_company_id = " + companyId);
    part_after_chi_qry.append( "\n                                        and chi_cat_tree_id = " + catTreeId);
    part_after_chi_qry.append( "\n                                        and chi_child_id = prior chi_parent_id");
    part_after_chi_qry.append( "\n                                        and chi_version_id <= " + verId);
    part_after_chi_qry.append( "\n                                        and chi_next_version_id >= " + verId);
    part_after_chi_qry.append( "\n                                      start with chi_company_id = " + companyId);
    part_after_chi_qry.append( "\n                                        and chi_cat_tree_id = " + catTreeId);
    part_after_chi_qry.append( "\n              and " );
    String in_clause = downault_flag ? "chi_child_id" : "chi_parent_id";
    // DelimitedStringTools.fixInStatementMaxExpression builds the IN expression over the category
    // ids; only the column it tests depends on downault_flag.
    part_after_chi_qry.append( DelimitedStringTools.fixInStatementMaxExpression( in_clause + " in", categoryIdsForEntries, false) );
    part_after_chi_qry.append( "\n                                        and chi_version_id <= " + verId);
    part_after_chi_qry.append( "\n                                        and chi_next_version_id >= " + verId);
  }  

  /**
   * Delegates to entryDataGathererAppendCategoryIdsSubquery1 with a null qry1, so for equal
   * arguments the appended text is the same.
   */
  public static final void entryDataGathererAppendCategoryIdsSubquery2(
      final int companyId, 
      final int catTreeId,
      final int verId, 
      final Collection categoryIdsForEntries,
      StringBuffer part_after_chi_qry, 
      boolean downault_flag)
  {
    entryDataGathererAppendCategoryIdsSubquery1(companyId, catTreeId, verId, categoryIdsForEntries, null, part_after_chi_qry, downault_flag);
  }

  
  public static final void trigoTreeViewGetSecuritySubQueryForCategoriesWithNecessaryParentsSetupWithClause(StringBuffer qry,
                         final int verId,
                         String cat_list){}
  
  /**
   * Returns the categories in cat_list and all their ancestors as cat_id. The walk starts at rows
   * whose child is listed and climbs with PRIOR chi_parent_id = chi_child_id, so the listed
   * categories are part of the output. The version test sits in WHERE and is applied after the
   * walk, the walk is not limited to one tree, and cat_list must be a non-empty id list.
   */
  public static final String trigoTreeViewGetSecuritySubQueryForCategoriesWithNecessaryParents(
        final int verId,
        String cat_list)
 {
     return  "" +
             "  SELECT p.chi_child_id as cat_id" +
             "    FROM tctg_chi_category_hierarchy p" +
             "    WHERE p.chi_version_id <= " + verId +
             "     AND p.chi_next_version_id >= " + verId +
             " CONNECT BY PRIOR p.chi_parent_id = p.chi_child_id " +
             "   START WITH p.chi_child_id in  " +
             "     ( " + cat_list + " ) ";

   }

  /**
   * Returns the rows on the path from each selected category up to its root: parent, child, level
   * and tree, with level 1 for the selected category's own row. The start condition carries its
   * own version limits, while the WHERE version test is applied after CONNECT BY climbs with
   * chi_child_id = PRIOR chi_parent_id. A category with no hierarchy row produces no output.
   */
  public static final String getCategoryPathsForCategories(Collection selectedCategories, int versionId) {   
  	StringBuffer qry = new StringBuffer();

  	qry.append( "  SELECT chi_parent_id, chi_child_id, level, chi_cat_tree_id \n");
  	qry.append( "    FROM tctg_chi_category_hierarchy \n");
  	qry.append( "   WHERE chi_next_version_id >= " + versionId + "  \n");
  	qry.append( "     AND chi_version_id <= " + versionId + "  \n");
  	qry.append( "   START WITH ( \n");

  	qry.append(DelimitedStringTools.fixInStatementMaxExpression("chi_child_id in", selectedCategories, false));

  	qry.append("\n                and chi_next_version_id >= " + versionId + "  \n");
  	qry.append( "                AND chi_version_id <= " + versionId + " ) \n");
  	qry.append(" CONNECT BY chi_child_id = PRIOR chi_parent_id \n");

  	return qry.toString();
}
      
   /**
    * Builds the FROM list for reading attribute nodes, with optional tables chosen by the
    * arguments: spc unless isSpopspec, noa as nl when attrLookupList is non-null, and spa when
    * attrLocLookupList is non-null. noh, noa_type, nod and noa_localized are always present, and
    * the list ends with no trailing comma, so the caller continues with WHERE. The join conditions
    * for noa_localized and nl come from the two methods below.
    */
   public static final String attributeSelectionGetNodesQueryStrGetFromSubClause( final List attrLookupList, final List attrLocLookupList,
                                             final boolean isNumeric, final boolean isSpopspec )
   {
     StringBuffer fromSubClause = new StringBuffer(" FROM noh, \n");
     if (!isSpopspec)
     {
         fromSubClause.append("      spc, \n");
     }
     fromSubClause.append("      noa noa_type");
     if (attrLookupList!=null)
     {fromSubClause.append(", \n      noa nl");}
     if (attrLocLookupList!=null)
     {fromSubClause.append(", \n      spa");}
     fromSubClause.append(", \n       nod, ");
     fromSubClause.append("\n");
     fromSubClause.append("      noa noa_localized");
     return fromSubClause.toString();
   }

   /**
    * Outer-joins the node's LOCALIZED attribute at the fixed version 999999999, so nodes without
    * it are kept with null values.
    */
   public static final String attributeSelectionGetNodesQueryStrGetWhereClauseJoins1() 
   {
     String  whereClausePart =   "   AND noa_localized.noa_node_id(+) = nod_id\n"
                               + "   AND noa_localized.noa_name(+) = 'LOCALIZED'\n"
                               + "   AND noa_localized.noa_next_version_id(+) = 999999999\n";
     return whereClausePart;
   }
   

   /**
    * Joins the nl alias to the node's LOCALE_IDENTIFIER attribute. With isNumeric true every
    * condition gets (+), as in AND nl.noa_node_id(+) = nod_id, which keeps nodes lacking the
    * attribute; with it false the join is inner and such nodes are dropped.
    */
   public static final String attributeSelectionGetNodesQueryStrGetWhereClauseJoins2( final boolean isNumeric )
   {
     String  whereClausePart =   "   AND nl.noa_node_id"+(isNumeric?"(+)":"")+" = nod_id\n"
             + "   AND nl.noa_name"+(isNumeric?"(+)":"")+" = 'LOCALE_IDENTIFIER'\n"
             + "   AND nl.noa_next_version_id"+(isNumeric?"(+)":"")+" = " + 999999999 + "\n";
    
     return whereClausePart;
   }
      
   /**
    * Returns the rows of nodeList not yet in group attrGroupId by outer-joining the group table on
    * spec and node and keeping only rows where no group row matched (agn_node_id is null).
    * nodeList must expose spc_id and nod_id, and selectList chooses the output columns.
    */
   public static final String attrGroupAddNoDupsQuery( String selectList, final String nodeList, final int attrGroupId)
   {
	   StringBuffer query = new StringBuffer(" SELECT ");
	   query.append(selectList).append(  "   FROM (");
	   query.append(nodeList).append(  "), tctg_agn_attr_group_node ");
	   query.append( "  WHERE agn_attr_group_id(+)   = " + attrGroupId);
	   query.append(  "    AND agn_next_version_id(+) = " + 999999999);
	   query.append(  "    AND agn_spec_id(+) = spc_id ");
	   query.append(  "    AND agn_node_id(+) = nod_id ");
	   query.append(  "    AND agn_node_id is null");
	   return query.toString();
   }   

   /**
    * Tests whether urm_role_id appears in the comma-separated coa_admin_roles text, covering the
    * four positions it can take. Traced with coa_admin_roles 3,17,42: role 3 matches the
    * starts-with pattern, 17 the middle pattern, 42 the ends-with pattern, and a list holding only
    * 17 matches the equality test. The commas in the patterns keep role 1 from matching inside 17.
    * The text starts with AND, so it joins an open WHERE.
    */
   public static final String colAreaSearchCriteriaGetIsColAreaPerformerSubQuery()
   {
     StringBuffer qry = new StringBuffer();
     qry.append("  AND (coa_admin_roles = ('' || urm_role_id  )"
              + "         OR coa_admin_roles LIKE ('%,' || urm_role_id || ',%')"
              + "         OR coa_admin_roles LIKE ( urm_role_id  || ',%')"
              + "         OR coa_admin_roles LIKE ('%,' || urm_role_id))");
     return qry.toString();
   }

   /**
    * Returns the attribute nodes of one view and sub view with their viewable flag and group.
    * Inline view a gives each spec the lowest cvd_order among its groups, and b lists the group
    * nodes with noh_order, outer-joined so nodes without a hierarchy row keep a null order. The
    * final ORDER BY sorts specs by that lowest order and then spec id, and nodes by noh_order; the
    * ORDER BY inside b does not set the final order.
    */
   public static final String ctgViewBuildHolderHashMapForView( int catViewId, int subViewId )
   { 
     return "\n"
             + "    SELECT b_spec_id, \n"
             + "           b_node_id, \n"
             + "           b_viewable, \n"
             + "           b_attr_group_id \n"
             + "      FROM (SELECT MIN(cvd_order) a_order, agn_spec_id a_spec_id \n"
             + "              FROM tsec_cvd_ctg_view_detail,  \n"
             + "                   tctg_agn_attr_group_node \n"
             + "             WHERE cvd_view_id = " + catViewId + "\n"
             + "               AND cvd_sub_view = " + subViewId + "\n"
             + "               AND cvd_attr_group_id = agn_attr_group_id " + "\n"
             + "               AND agn_next_version_id = 999999999 " + "\n"
             + "          GROUP BY agn_spec_id) a_spec_id, " + "\n"
             + "           (SELECT agn_node_id b_node_id, " + "\n"
             + "                   agn_spec_id b_spec_id, " + "\n"
             + "                   cvd_viewable b_viewable, " + "\n"
             + "                   cvd_attr_group_id b_attr_group_id, " + "\n"
             + "                   noh_order b_order " + "\n"
             + "              FROM tsec_cvd_ctg_view_detail, " + "\n"
             + "                   tctg_agn_attr_group_node, " + "\n"
             + "                   tctg_noh_node_hierarchy " + "\n"
             + "             WHERE cvd_view_id = " + catViewId + "\n"
             + "               AND cvd_sub_view = " + subViewId + "\n"
             + "               AND cvd_attr_group_id = agn_attr_group_id " + "\n"
             + "               AND agn_next_version_id = 999999999 " + "\n"
             + "               AND agn_node_id = noh_child_node_id(+)" + "\n"
             + "               AND agn_spec_id = noh_spec_id(+)" + "\n"
             + "               AND noh_next_version_id(+) = 999999999 " + "\n"
             + "          ORDER BY noh_order) b " + "\n"
             + "     WHERE a_spec_id = b_spec_id " + "\n"
             + "     ORDER BY a_order, a_spec_id, b_order ";
   }

   /**
    * Lists the nodes of the given attribute groups, ordered by spec and node order. The ids are
    * joined by StringUtils.getCommaSeperatedEntryIds and the IN expression is then built by
    * DelimitedStringTools.fixInStatementMaxExpression; the outer join keeps nodes without a
    * hierarchy row.
    */
   public static final String ctgViewBuildHolderHashMapForWflStep( final ArrayList list_of_entry_ids )
   {
     String stepsString = StringUtils.getCommaSeperatedEntryIds(list_of_entry_ids); 
     return "\n"
       + "   SELECT agn_spec_id, \n"
       + "          agn_node_id, \n"
       + "          agn_attr_group_id, \n"
       + "          noh_order b_order \n"
       + "     FROM tctg_agn_attr_group_node, \n"
       + "          tctg_noh_node_hierarchy \n"
       + "    WHERE " + DelimitedStringTools.fixInStatementMaxExpression( "agn_attr_group_id in", stepsString, false ) + "\n"
       + "      AND agn_next_version_id = 999999999 " + "\n"
       + "      AND agn_node_id = noh_child_node_id(+)" + "\n"
       + "      AND noh_next_version_id(+) = 999999999 " + "\n"
       + " ORDER BY agn_spec_id, noh_order ";
   }

   /**
    * Same pattern as ctgViewBuildHolderHashMapForView for tabs: a ranks specs by their lowest
    * tpa_order among the given tabs of companyId, b lists each tab's group nodes, and rows come
    * out by spec rank and then node order. There is no spec id tie-break, so rows of two specs
    * with the same lowest order have no fixed relative order.
    */
   public static final String ctgTabGetOrderedTabRowsMap( final int companyId, final ArrayList list_of_entry_ids )
   {
     String tabsString = StringUtils.getCommaSeperatedEntryIds(list_of_entry_ids); 
     return "\n"
       + "    SELECT b_tab_id, \n"
       + "           b_spec_id, \n"
       + "           b_node_id \n"
       + "      FROM (SELECT MIN(tpa_order) a_order, agn_spec_id a_spec_id \n"
       + "              FROM tctg_tpa_tabbed_pane_attr, \n"
       + "                   tctg_agn_attr_group_node \n"
       + "             WHERE " +  DelimitedStringTools.fixInStatementMaxExpression( "tpa_tab_id in", tabsString, false )
       + "\n"
       + "               AND tpa_company_id = " + companyId  + "\n"
       + "               AND tpa_attr_group_id = agn_attr_group_id " + "\n"
       + "               AND agn_next_version_id = 999999999 " + "\n"
       + "          GROUP BY agn_spec_id) a, " + "\n"
       + "           (SELECT agn_node_id b_node_id, " + "\n"
       + "                   agn_spec_id b_spec_id, " + "\n"
       + "                   tpa_tab_id b_tab_id, " + "\n"
       + "                   noh_order b_order " + "\n"
       + "              FROM tctg_tpa_tabbed_pane_attr, " + "\n"
       + "                   tctg_agn_attr_group_node, " + "\n"
       + "                   tctg_noh_node_hierarchy " + "\n"
       + "             WHERE " +  DelimitedStringTools.fixInStatementMaxExpression( "tpa_tab_id in", tabsString, false )
       + "\n"
       + "               AND tpa_company_id = " + companyId  + "\n"
       + "               AND tpa_attr_group_id = agn_attr_group_id " + "\n"
       + "               AND agn_next_version_id = 999999999 " + "\n"
       + "               AND agn_node_id = noh_child_node_id(+)" + "\n"
       + "               AND noh_next_version_id(+) = 999999999 " + "\n"
       + "          ORDER BY noh_order) b " + "\n"
       + "     WHERE a_spec_id = b_spec_id " + "\n"
       + "     ORDER BY a_order, b_order ";
   }

   /**
    * Reads selection, catalog and version details for the listed selection ids of companyId. The
    * outer join to TCTG_VER_VERSION keeps selections whose version has no row, with a null
    * VER_NAME.
    */
   public static final String itemSelectionSetPopulateTrigoObjectMap(final int companyId, String selIds)
   {
     return "\n "
       + "SELECT SEL_SELECTION_ID, \n"
       + "        SEL_SELECTION_NAME, \n"
       + "        SEL_SELECTION_TYPE, \n"
       + "        CTG_NAME, \n"
       + "        VER_NAME, \n"
       + "        SEL_OBJECT_GROUP_ID, \n"
       + "        SEL_VERSION_ID, \n"
       + "        SEL_CATALOG_ID,\n"
       + "        CTG_OBJECT_GROUP_ID \n"
       + "   FROM TCTG_SEL_SELECTION, TCTG_CTG_CATALOG, TCTG_VER_VERSION \n"
       + "  WHERE " + DelimitedStringTools.fixInStatementMaxExpression( "SEL_SELECTION_ID IN", selIds, false) + "\n"
       + "    AND SEL_COMPANY_ID = " + companyId + "\n"
       + "    AND SEL_CATALOG_ID = CTG_ID " + "\n"
       + "    AND SEL_VERSION_ID = VER_ID ( + ) ";
   }

   /**
    * Returns visible selections of companyId whose display value matches whereClause. VALUE is the
    * catalog name followed by the version name in parentheses, or by the text Latest Version when
    * the version has no row or name. whereClause follows UPPER(VALUE) directly, so it must begin
    * with the comparison, such as LIKE with an upper-case pattern.
    */
   public static final String itemSelectionGetSearchQueryByCatalogName( final int companyId, String whereClause)
   {
     return "\n "
       + "SELECT ID \n"
       + "   FROM ( \n"
       + "         SELECT DISTINCT SEL_SELECTION_ID AS ID, \n"
       + "                CTG_NAME || ' (' || NVL(VER_NAME, 'Latest Version') || ')' AS VALUE \n"
       + "           FROM TCTG_SEL_SELECTION, TCTG_CTG_CATALOG, TCTG_VER_VERSION \n"
       + "          WHERE SEL_COMPANY_ID = " + companyId + "\n"
       + "            AND SEL_HIDDEN_FLAG = '" + SelectionTypeEnum.VISIBLESELECTION_ENUM.db + "' " + "\n"
       + "            AND SEL_CATALOG_ID = CTG_ID " + "\n"
       + "            AND SEL_VERSION_ID = VER_ID ( + ) " + "\n"
       + "        ) " + "\n"
       + "  WHERE UPPER(VALUE) " + whereClause;
   }

   /**
    * Returns an INSERT ... SELECT that reads the map rows of sourceCategoryId in tree srcCatTreeId
    * whose next version equals nextversionId and writes new rows with copyCategoryId in the
    * category column. The INSERT names its seven target columns, so the selected values fill them
    * in that order, and DISTINCT keeps one new row per distinct source combination.
    */
   public static final String categoryToDBCloneCategorySetMappings(final int copyCategoryId, final int copyCatTreeId,
                                                                           final int companyId, final int nextversionId, final int sourceCategoryId, final int srcCatTreeId)
   {
     StringBuffer sql = new StringBuffer("");
     sql
     .append("INSERT INTO tctg_icm_item_category_map (icm_company_id, icm_catalog_id, icm_item_id, \n" +
                        "  icm_cat_tree_id, icm_category_id, icm_version_id, icm_next_version_id) \n" +
                        " (SELECT DISTINCT icm_company_id, icm_catalog_id, icm_item_id, icm_cat_tree_id, \n ")
     .append(copyCategoryId + ", ").append(copyCatTreeId + ", icm_next_version_id ")
     .append("\n FROM tctg_icm_item_category_map WHERE icm_company_id =  " )
     .append(companyId)
     .append(" AND ")
     .append(" icm_next_version_id = ")
     .append(nextversionId)
     .append(" AND  icm_category_id = ")
     .append(sourceCategoryId)
     .append(" AND icm_cat_tree_id = ").append(srcCatTreeId)
     .append(")");
     
     return sql.toString();
   }

   /**
    * Places the downward and upward queries in parentheses joined by UNION ALL after sql_str, so
    * sql_str must end where a parenthesised subquery can follow.
    */
   public static final String inheritanceEntryDataPopulatorGetCabQuery( final String sql_str, final String down_sql_str, final String up_sql_str )
   {
       return "\n" +
           sql_str + " ( " + "\n" +
           "        " + down_sql_str + "\n" +
           "     ) UNION ALL (" + "\n" +
           "        " + up_sql_str + "\n" +
           "     )";                    
   }

   /**
    * Counts the rows on the path from descendentID up to the root whose parent is parentID; a
    * count above zero means parentID is an ancestor at ver_id. Traced with 9 under 5 and 5 under
    * 2: the walk starts at the row with child 9 and reaches the row with child 5, whose parent is
    * 2, so parentID 2 counts 1 and parentID 7 counts 0. WHERE is applied after the walk, so it
    * does not cut the path.
    */
   public static final String getCountIsCategoryAncestorQuery(final int parentID, final int descendentID, final int ver_id)
   {
     return "\n" +
         " SELECT count(1)  \n" +
         "     FROM tctg_chi_category_hierarchy  \n" +
         "    WHERE chi_parent_id = " +  parentID + "\n" +
         "      AND chi_next_version_id >= " + ver_id + "\n" +
         "      AND chi_version_id <=  " + ver_id + "\n" +
         "    START WITH (  " + "\n" +
         "                 chi_child_id =  " + descendentID + "\n" +
         "                 and chi_next_version_id >= " + ver_id + "\n" +
         "                 AND chi_version_id <=  " + ver_id + " ) " + "\n" +
         "  CONNECT BY chi_child_id = PRIOR chi_parent_id ";
     
   }

  /**
   * Lists the other specs whose hierarchy uses nodes of spec specId, with the number of their
   * hierarchy rows whose child is nodeId. decode gives 1 for that node and 0 otherwise, so the sum
   * is zero for specs that use only other nodes of specId. Node and hierarchy rows are limited by
   * the fixed version value 999999999.
   */
  public static final String getReferencingSpecsQuery( final int nodeId, final int specId )
  {
    StringBuffer qry = new StringBuffer();

    qry.append("SELECT spc_name, spc_id,  sum(decode(noh_child_node_id," + nodeId + ",1,0))" + "\n" +
               "  FROM tctg_noh_node_hierarchy, tctg_nod_node, tctg_spc_specification" + "\n" +
               " WHERE nod_id = noh_child_node_id"                                      + "\n" +
               "   AND nod_spec_id = " + specId                                               +
               "   AND nod_version_id < 999999999"                                      + "\n" +
               "   AND nod_next_version_id = 999999999"                                 + "\n" +
               "   AND noh_spec_id != " + specId                                              +
               "   AND noh_version_id  < 999999999"                                     + "\n" +
               "   AND noh_next_version_id = 999999999"                                 + "\n" +
               "   AND noh_spec_id = spc_id"                                            + "\n" +
               "GROUP BY spc_id, spc_name");
    return qry.toString();
  }

  /**
   * Turns a Java date into an Oracle to_date expression through the context's date helpers, with
   * the same mask and NLS setting as the audit log query, so dates written here compare the same
   * way.
   */
  public static final String formatDate( AustinContext ctx, Date date )
  {
    StringBuffer buf = new StringBuffer();
    buf.append("to_date('");
    buf.append(ctx.getDateContext().formatJava4DBDate(ctx.getDateContext().addDateForJava(date)));
    buf.append("','DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')");
    return buf.toString();
  }

  /**
   * The PL/SQL loop variable written by buildCursorQuery; as a constant initialised from a literal
   * it is set before any method runs, even though it is declared after them.
   */
  public static final String CURSOR_LOOP_ELEMENT_NAME = "I";
  /**
   * Prefix for reading a cursor column inside a loop body, giving I. followed by the column name.
   */
  public static final String CURSOR_LOOP_ELEMENT_NAME_HANDLE = CURSOR_LOOP_ELEMENT_NAME + ".";
  /**
   * Counts all objects owned by the current schema through the Oracle data dictionary view
   * user_objects.
   */
  public static final String QRY_USER_OBJECTS_COUNT = "select count(*) from user_objects";

    /**
     * Reads the column definitions of every table in the current schema from user_tab_columns,
     * ordered so each table's columns come in declared position.
     */
    public static final String SYS_TABLE_COL_QRY =   "\n SELECT table_name, \n"
    + "        column_name, \n"
    + "        data_type, \n"
    + "        char_col_decl_length, \n"
    + "        data_precision, \n"
    + "        data_scale, \n"
    + "        column_id \n"
    + "   FROM user_tab_columns \n"
    + "  ORDER BY  \n"
    + "        table_name,  \n"
    + "        column_id ";


    /**
     * Lists indexed columns of the current schema, ordered by table, index and position within the
     * index.
     */
    public static final String USER_IND_COL_QUERY =
        "\n" +
        "SELECT INDEX_NAME, TABLE_NAME, COLUMN_NAME, COLUMN_POSITION\n" +
        "  FROM USER_IND_COLUMNS\n" +
        " ORDER BY TABLE_NAME, INDEX_NAME, COLUMN_POSITION";

    /**
     * Returns the expressions behind function-based index columns; there is no ORDER BY, so rows
     * come in no fixed order.
     */
    public static final String USER_IND_EXPRESSIONS_QUERY = "\nSELECT INDEX_NAME, TABLE_NAME, COLUMN_EXPRESSION, COLUMN_POSITION\n  FROM USER_IND_EXPRESSIONS";


    /**
     * Reads the INDEX_STATS view, which holds a row only after ANALYZE INDEX ... VALIDATE
     * STRUCTURE, as built by getAnalyzeIndexStr, has run in the same session.
     */
    public static final String INDEX_STATS_QRY = "\n"
        + " SELECT name, \n"
        + "        height, \n"
        + "        del_lf_rows, \n"
        + "        lf_rows \n"
        + "   FROM index_stats ";
    /**
     * Returns 1 when the current schema has a table named TCTG_DSE_DYNAMIC_SELECTION and 0
     * otherwise; the name is upper case because user_tables stores unquoted names that way.
     */
    public static final String DYN_SEL_MIG_USR_TABS = "SELECT COUNT(1)\n"
        + "   FROM USER_TABLES\n"
        + "  WHERE TABLE_NAME = 'TCTG_DSE_DYNAMIC_SELECTION'";
}
