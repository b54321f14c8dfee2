/*
 * Builds one SQL statement that lists the categories or items of a container at a given version,
 * runs it, and reformats the primary key, display and path columns for the user's locale. The
 * private constructor takes an InputData, resolves the spec's primary key, display and path nodes
 * through computeNodeInfo, and derives a set of boolean flags. createQuery reads those flags to
 * assemble a hint prefix and the main statement through the append helpers. getEntryData runs the
 * statement, optionally paged and counted, and wraps the rows in OutputData. gatherData builds a
 * fresh instance for each call, and getCategoryDataForCategoryIds turns a basic-data query into a
 * map keyed by category id.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.SpecLoader;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.db.String2DProcessor;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.OrderingElementType;
import common.jspTools.UtilBean;
import common.logger.Logger;
import common.util.Checks;
import common.util.Configuration;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *  This helper class generates the SQL and executes the query for categories or items.
 */
public class EntryDataGatherer
{
   public static final String
      copyright =
         "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * the max number of categories to retrieve from the database
    */
   public static final int DEFAULT_MAX_CATEGORY_ROW_LIMIT =
      Integer.parseInt(Configuration.getValue("leftnav_max_categories", "0"));

   /**
    * the max number of items to retrieve from the database
    */
   public static final int DEFAULT_MAX_ITEM_ROW_LIMIT =
      Integer.parseInt(Configuration.getValue("leftnav_max_items", "100"));

   private static Logger logger = Logger.getLogger(EntryDataGatherer.class.getName());

   /**
    * The caller's input object, shared rather than copied: computeNodeInfo writes
    * entryParentContainerId back into it when a container object is supplied.
    */
   InputData m_inputData;
   /**
    * Alias of the mapping table: icm for item queries, chi for category queries. appendFromClause
    * appends it after the table name, and every join condition on the mapping table is prefixed
    * with it.
    */
   private String m_hierarchyTableSyn;
   private String m_entryTypeLowercase;
   /**
    * Alias of the attribute table, ita or cab. Value columns are built from it, for example
    * display_row.ita_value_string or path_row.cab_value_numeric.
    */
   private String m_entryAttributeTableSyn;
   private String m_entryAttributeTableFullName;
   /**
    * Primary key node of the container's spec, taken either from the container object or from the
    * spec loaded by id in computeNodeInfo.
    */
   private INode m_pkNode;
   private DbTypeEnum m_pkNodeDbType;
   /**
    * Path node, set only for category queries; it stays null for items, and the path flags below
    * then keep their default of false.
    */
   private INode m_pathNode;
   private DbTypeEnum m_pathNodeDbType;
   private boolean m_pathNodeIsPrimaryKeyNode;

   /**
    * Indicates if pathNode is the same as displayNode.
    */
   private boolean m_pathNodeIsDisplayNode;
   private boolean m_pathNodeIsString;
   /**
    * Used by getEntryData for both the primary key and the display values. computeNodeInfo
    * replaces it with the display node's precision only when the display type number is 1
    * (double); otherwise 2 is used.
    */
   private int m_displayNodeNumberPrecision = 2; // fall back

   private INode m_displayNode;
   private DbTypeEnum m_displayNodeDbType;
   private boolean m_displayNodeIsPrimaryKeyNode;
   private boolean m_displayNodeIsString;
   private boolean m_pkNodeIsString;
   /**
    * True when searchColumns is non-null. The three flags that follow are then parsed from that
    * string in the constructor.
    */
   private boolean m_queryTypeSearch;
   private boolean m_pathSearch;
   private boolean m_pkSearch;
   private boolean m_displaySearch;
   private boolean m_childCategoryOfCategoryQuery;  // true if displaying child categories of a parent category.  Not applicable for items.
   /**
    * The pk_row join is needed only for a non-string key, whose value lives in the attribute
    * table; a string key is read from the entry table itself.
    */
   private boolean m_needToJoinPkRow;
   private boolean m_needToJoinPathItaRow;
   private boolean m_needToJoinDisplayItaRow;
   /**
    * Kept as a String so it can be used directly as a key in the map built by
    * getCategorytDataForCategoryIdsWorker, whose keys are the id column of the result rows.
    */
   private String m_rootCategoryId;
   private String m_rootCategoryName;
   private String m_entryTableSyn;
   private String m_entryTableFullName;
   /**
    * Selected with the alias pk, so appendOrderBy sorts on pk without knowing which of the two
    * columns was chosen.
    */
   private String m_pkColumn; //The primary key atrribute column for use in the select statement
   /**
    * True when child categories are listed and a selection or security filter applies. This adds
    * the derived table h in createQuery and the join to h.chi_child_id in
    * appendParentCategoryJoinForCategories.
    */
   boolean m_useFilterChildCategoryQuery;
   //whether this is query for only fetching category. it is used for payload optimization
   private boolean m_categoryTreeOnlyQuery = false;
   //whether the from clause include the query for recursive category search
   private boolean m_recursiveChiQueryInFromClause = false;
   //whether the given categories are searched together with their parent categories
   private boolean m_recursiveCategoryTypeSearch = false;
   /**
    * Decides whether appendFromClause adds the item-category map or the category hierarchy table
    * under the alias in m_hierarchyTableSyn.
    */
   private boolean m_needsToJoinMappingTable;
   /**
    * True only when the parent catalog is ordered and returns an ordering for
    * m_parentCategoryTree. It adds the ordering join and makes odd_order the first sort key.
    */
   private boolean m_includeCustomOrdering = false;
   /**
    * Null for basic-data queries and for item queries that are searches or whose tree id fails
    * Checks.isCategoryTreeIdValid. getOrdering is then called with null.
    */
   private ICategoryTree m_parentCategoryTree = null; //used for finding ordering

   /**
    * Wraps the JavaScript-escaped value in double quotes, so abc becomes "abc". A null or empty
    * value gives the bare word null without quotes, so the result can stand as a JavaScript
    * literal either way.
    */
   public static String escapeForDisplay(String value)
   {
      String result;

      if (null == value || 0 == value.length())
      {
         result = "null";
      }
      else
      {

         result = new StringBuffer().append('"').append(StringUtils.escapeForJS(value)).append('"')
            .toString();
      }

      return result;
   }


   /**
    * Formats a raw database value without locale rules, and is used here for the path column. Type
    * number 1 (double) goes through the fixed no-scientific number format. Type number 2 (integer)
    * is cut at its first dot, so "12.0" becomes "12". Any other type is returned unchanged.
    */
   private static String formatDbValue(String value, DbTypeEnum dbType)
   {
      String result = value;

      // A null or empty value skips formatting. A null is turned into "" further down, and an
      // empty string stays empty.
      if (null == value || 0 == value.length())
         ;
      else if (dbType.num == 1) // double
      {
         result =
            Const.NUMBER_FORMAT_DOUBLE_NO_SCIENTIFIC.format(
               StringUtils.checkDouble(value, Double.MIN_VALUE));
      }
      else if (dbType.num == 2) // integer
      {
         int dotIndex = value.indexOf(".");
         // The test is > 0, not >= 0, so a value that starts with a dot, such as ".5", is kept
         // whole.
         if (dotIndex > 0)
        	 result = value.substring(0,dotIndex);  // remove decimal point..
         else
        	 result = value;
      }

      if (null == result)
         result = "";

      return result;
   }

   /**
    * Locale-aware version of formatDbValue, used for primary key and display values.
    * Double.parseDouble and Long.parseLong run on the raw text, so a non-numeric value of a
    * numeric type throws NumberFormatException here, whereas formatDbValue would pass it through.
    * Values of other types are returned as they are.
    */
   private String formatDbValueByLocalPrecision(String value, DbTypeEnum dbType, int precision)
   {
	  String result = value;

	  if (null == value || 0 == value.length())
		 ;
	  else if (dbType.num == 1) // double
	  {
	     // The precision comes from the caller. getEntryData passes the display node's precision
	     // here for both the primary key and the display value.
	     result = m_inputData.ctx.getLocaleContext().getFormatedValue(Double.parseDouble(value),precision );
	  }
	  else if(dbType.num == 2) // integer
	  {
		 String truncatedValueStr;
		 int dotIndex = value.indexOf(".");
		 if (dotIndex > 0)
			 truncatedValueStr = value.substring(0,dotIndex);  // remove decimal point..
		 else
			 truncatedValueStr = value;
	     // Integers are truncated before parsing, so "1234.00" becomes "1234" and is parsed as a
	     // long. Integer.MAX_VALUE is passed as the precision for this whole-number case.
	     result = m_inputData.ctx.getLocaleContext().getFormatedValue(Long.parseLong(truncatedValueStr), Integer.MAX_VALUE);
	  }

	  if (null == result)
		 result = "";

	  return result;

   }


   /**
    * Constructor
    * @param inputData data for the query
    */
   private EntryDataGatherer(InputData inputData)
   {
      // The aliases and table names must be set before computeNodeInfo and the query builders run,
      // because every SQL fragment is built from them.
      m_inputData = inputData;

      m_entryTypeLowercase = m_inputData.isItemQuery ? "item" : "category";
      m_hierarchyTableSyn = m_inputData.isItemQuery ? "icm" : "chi";
      m_entryTableSyn = m_inputData.isItemQuery ? "itm" : "cat";
      m_entryTableFullName = m_inputData.isItemQuery ? "tctg_itm_item" : "tctg_cat_category";
      m_entryAttributeTableSyn = m_inputData.isItemQuery ? "ita" : "cab";
      m_entryAttributeTableFullName =
         m_inputData.isItemQuery ? "tctg_ita_item_attributes" : "tctg_cab_category_attributes";

      // Must run before the flags below. The join flags, the pk column and m_rootCategoryId all
      // depend on the node information it fills in, and it also supplies the
      // entryParentContainerId that createQuery filters on.
      computeNodeInfo();

      // Any non-null searchColumns, even an empty string, makes this a search. A search replaces
      // the parent join with appendSearchClause.
      m_queryTypeSearch = m_inputData.searchColumns != null;
      // Recursive mode is used when a set of category ids is given and the caller also wants their
      // parents.
      m_recursiveCategoryTypeSearch = (m_inputData.categoryIds != null && m_inputData.alsoGetParentCategories);
      // The recursive hierarchy subquery goes into FROM only for category queries that are not
      // basic-data queries. createQuery then adds its WHERE join as well.
      m_recursiveChiQueryInFromClause =
         m_recursiveCategoryTypeSearch && !m_inputData.isItemQuery
            && !m_inputData.categoryBasicDataQuery;
      // A category query that is not a search always lists the children of one parent category.
      m_childCategoryOfCategoryQuery =
         !m_queryTypeSearch && !m_inputData.isItemQuery;
      // A filter is needed when categories must have items under them, or when there is a
      // selection and the query is not a category tree view query.
      boolean useSelectionOrSecurityFilter =
         m_inputData.onlyDisplayCategoryIfHasItemsUnderDescendants
            || !(m_inputData.selection == null || m_inputData.isCategoryTreeViewQuery);
      //we need to check whether this is query to fetch only the category.
      m_categoryTreeOnlyQuery =
         (m_inputData.catalogIdForItemsUnderParentCategory ==
            -1);
      // Basic-data queries never sort, so they skip resolving the tree that supplies the custom
      // ordering.
      if (!m_inputData.categoryBasicDataQuery)
      {

         if (!m_inputData.isItemQuery)
         {
            // A child-category listing loads the tree by its id from the catalog manager. A
            // category search uses the container itself, cast to ICategoryTree.
            if (m_childCategoryOfCategoryQuery)
               m_parentCategoryTree =
                  m_inputData.ctx
                     .getCatalogMgr()
                     .getCategoryTreeById(
                        m_inputData.categoryTreeIdForChildrenUnderParentCategory);
            else
               m_parentCategoryTree = (ICategoryTree) m_inputData.entryParentContainer;
         }
         else if (!m_queryTypeSearch
            && Checks.isCategoryTreeIdValid(m_inputData.categoryTreeIdForChildrenUnderParentCategory))
         {
            // Items use the tree only when listing by parent (not a search) and when the tree id
            // is valid.
            m_parentCategoryTree =
               m_inputData.ctx
                  .getCatalogMgr()
                  .getCategoryTreeById(
                     m_inputData.categoryTreeIdForChildrenUnderParentCategory);
         }

      }
      // The filter derived table h is used only for child-category listings; searches and item
      // queries never add it.
      m_useFilterChildCategoryQuery = m_childCategoryOfCategoryQuery && useSelectionOrSecurityFilter;

      if (m_queryTypeSearch)
      {
         // Plain substring tests, so separators and order do not matter: "DISPLAY,PK" sets both
         // m_pkSearch and m_displaySearch.
         m_pkSearch = m_inputData.searchColumns.indexOf("PK") >= 0;
         m_displaySearch = m_inputData.searchColumns.indexOf("DISPLAY") >= 0;
         m_pathSearch = m_inputData.searchColumns.indexOf("PATH") >= 0;
      }

      //the mapping table is joined unless this is a search, a category tree view query for categories
      //or a basic category data query
      m_needsToJoinMappingTable =
         (!m_queryTypeSearch && !m_inputData.isCategoryTreeViewQuery
            && !m_inputData.categoryBasicDataQuery)
            || (m_inputData.isCategoryTreeViewQuery && m_inputData.isItemQuery);

      // getOrdering is asked here only to see whether an ordering exists. appendFromClause and
      // appendOrderingJoin ask again for its id.
      if (null != m_inputData.parentCatalog && m_inputData.parentCatalog.getOrdered())
      {
         //get ordering for current parent catalog
         m_includeCustomOrdering =
            m_inputData.parentCatalog.getOrdering(m_parentCategoryTree) != null;
      }

      //the rows only need to be joined for non string types.  Otherwise the data is right in the Entry Table
      m_needToJoinPkRow = !m_pkNodeIsString;

      // When the display node is the primary key, its value is already in the pk column, and the
      // select emits '' for d instead.
      m_needToJoinDisplayItaRow = !m_displayNodeIsPrimaryKeyNode;
      // The path row is joined only when the path node differs from both the primary key and the
      // display node. Otherwise the select emits '' for path, and callers reuse pk or display, as
      // the worker below does.
      m_needToJoinPathItaRow =
         m_pathNode != null && !m_pathNodeIsPrimaryKeyNode && !m_pathNodeIsDisplayNode;
      // A string key comes straight from the entry table, for example itm_primary_key. Otherwise
      // it is read from the pk_row join, for example pk_row.ita_value_numeric.
      m_pkColumn =
         m_pkNodeIsString
            ? m_entryTableSyn + "_primary_key"
            : ("pk_row." + m_entryAttributeTableSyn + "_value_numeric");
   }

   /**
    * Fills in the primary key, display and path nodes, their database types and the root category
    * id and name. They come from the container object when one is given, or else from a lookup by
    * container id and version followed by loading the spec. The second path also applies the entry
    * display locale to a localized display node. Afterwards it derives the string and identity
    * flags that the constructor's join decisions use.
    */
   private void computeNodeInfo()
   {
      if (m_inputData.entryParentContainer != null)
      {
         // The display node here comes from the container's getDisplayAttributeForViewing. No
         // locale substitution is done in this branch, unlike the database branch below.
         m_pkNode = m_inputData.entryParentContainer.getSpec().getPrimaryKeyNode();
         m_displayNode = m_inputData.entryParentContainer.getDisplayAttributeForViewing();
         //the path node is only for categories
         if (!m_inputData.isItemQuery)
            m_pathNode = ((ICategoryTree) m_inputData.entryParentContainer).getPathAttribute();
         // Written back so createQuery's container filter and the worker's map values see the same
         // id whether the caller supplied an object or an id.
         m_inputData.entryParentContainerId = m_inputData.entryParentContainer.getId();
         if (m_inputData.entryParentContainer instanceof ICategoryTree)
         {
            ICategoryTree entryParentContainer = (ICategoryTree) m_inputData.entryParentContainer;
            // Root id and name are only known when the container is a category tree; for a catalog
            // they stay null.
            m_rootCategoryId = entryParentContainer.getRootCategoryId() + "";
            m_rootCategoryName = entryParentContainer.getName();
         }

      }
      else
      {
         //get the spec, display node and path node information from the database
         String[] ids =
            QueryExec
               .getSpecDisplayPathNodeIdsRootNodeInfoForCtr(
                  m_inputData.ctx,
                  m_inputData.entryParentContainerId,
                  m_inputData.entryParentContainerId,
                  m_inputData.entryParentContainerId,
                  m_inputData.entryParentContainerId,
                  m_inputData.entryParentContainerId,
                  m_inputData.verId,
                  m_inputData.verId,
                  m_inputData.verId,
                  m_inputData.verId,
                  m_inputData.verId,
                  m_inputData.verId,
                  m_inputData.verId,
                  m_inputData.verId)[0];
         // The first row returned is used, and its element 0 is not read. Elements 1 to 5 are the
         // spec id, display node id, path node id, root category id and root category name. The
         // container id and version are passed as the query's repeated parameters.
         String specIdString = ids[1];
         String displayNodeIdString = ids[2];
         String pathNodeIdString = ids[3];
         m_rootCategoryId = ids[4];
         m_rootCategoryName = ids[5];

         // Every id is parsed with Integer.parseInt, including the path node id for item queries,
         // so each of these columns must hold numeric text.
         int specId = Integer.parseInt(specIdString);
         int displayNodeId = Integer.parseInt(displayNodeIdString);
         int pathNodeId = Integer.parseInt(pathNodeIdString);

         ISpec spec =
            SpecLoader
               .getByIdVersion(m_inputData.ctx, specId, m_inputData.verId);

         m_pkNode = spec.getPrimaryKeyNode();
         m_displayNode = spec.getINode(displayNodeId);
         Locale entryDisplayLocale = UtilBean.getEntryDisplayLocale(m_inputData.ctx);
        
         // The display node is swapped for its locale-specific node only when it is localized and
         // an entry display locale is set in the context.
         if (m_displayNode.isLocalized() && entryDisplayLocale != null) {
         	m_displayNode = m_displayNode.getLocaleNode(entryDisplayLocale);
         }
                  
         if (!m_inputData.isItemQuery)
         {
            m_pathNode = spec.getINode(pathNodeId);
         }
      }

      // DbTypeEnum numbers are checked throughout the class: 1 is double, 2 is integer and 3 is
      // string, as the inline comments note.
      m_pkNodeDbType = AttrValue.getDbTypeFor(m_pkNode.getAttrType());
      m_displayNodeDbType = AttrValue.getDbTypeFor(m_displayNode.getAttrType());
      if (m_displayNodeDbType.num == 1) // double
      {
    	  m_displayNodeNumberPrecision = m_displayNode.getPrecision();
      }

      // The nodes are compared by id, not by reference, since the same attribute may be returned
      // as different objects.
      m_displayNodeIsPrimaryKeyNode = m_pkNode.getId() == m_displayNode.getId();
      m_displayNodeIsString = m_displayNodeDbType.num == 3; // string

      m_pkNodeIsString = m_pkNodeDbType.num == 3;
      // For category queries a path node is required; a null m_pathNode would fail on getAttrType
      // here.
      if (!m_inputData.isItemQuery)
      {
         m_pathNodeDbType = AttrValue.getDbTypeFor(m_pathNode.getAttrType());
         m_pathNodeIsString = m_pathNodeDbType.num == 3;
         m_pathNodeIsPrimaryKeyNode = m_pathNode.getId() == m_pkNode.getId();
         m_pathNodeIsDisplayNode = m_pathNode.getId() == m_displayNode.getId();
      }
   }

   /**
    * Get the category or item data
    * @return the formatted query results together with information about the nodes
    */
   public OutputData getEntryData()
   {
      // The whole statement, including any hint prefix, is built before any database call.
      String queryString = createQuery();
      int resultCount = OutputData.COUNT_NOT_AVAILABLE;
      // A rowLimit of zero or less fetches every row with no paging.
      boolean limitRows = m_inputData.rowLimit > 0;
      IQuery rangeQuery;
      IQuery query;
      if (limitRows)
      {
         // With a limit, the base query is kept so that a count query can be taken from it later.
         // The range runs from startIdx to startIdx + rowLimit; for example, startIdx 0 and
         // rowLimit 100 gives 0 to 100.
         query =
            m_inputData.ctx.getDBContext().newQuery(queryString.toString());
         rangeQuery =
            query.getRangeQuery(
               m_inputData.startIdx,
               m_inputData.startIdx + m_inputData.rowLimit);
      }
      else
      {
         // Without a limit there is no base query, and the count is taken from the rows returned.
         query = null;
         rangeQuery =
            m_inputData.ctx.getDBContext().newQuery(queryString.toString());
      }

      String[][] queryResults = Const.JAVA_LANG_STRING_EMPTY_ARRAY_2D;

      // resultCount still holds COUNT_NOT_AVAILABLE at this point, so the range query runs.
      if (resultCount == OutputData.COUNT_NOT_AVAILABLE
         || resultCount > 0)
      {
         queryResults = (String[][]) rangeQuery.execute(String2DProcessor.inst());

         // The count is worked out in the cheapest way that gives the right number. Unpaged, it is
         // the row count. For a short page, it is startIdx plus the rows returned: startIdx 200
         // with 37 rows gives 237. Only a full page needs the separate count query.
         if (m_inputData.getCount)
         {
            if (limitRows == false)
            {
               resultCount = queryResults.length;
            }
            else if (queryResults.length < m_inputData.rowLimit)
            {
               resultCount = m_inputData.startIdx + queryResults.length;
            }
            else
            {
               // query is non-null here because this branch is reached only when limitRows is
               // true.
               int[] countResult =
                  (int[]) query.getCountQuery().execute(Int1DProcessor.inst());
               resultCount = countResult[0];
            }
         }
      }

      // Rows are formatted in place. Item rows are [id, pk, display], and category rows are [id,
      // pk, display, path] followed by any extra columns the select added.
      if (m_inputData.isItemQuery)
      {
         for (int row = 0; row < queryResults.length; row++)
         {
            String pkValue = queryResults[row][1];
            String displayValue = queryResults[row][2];
            
            // The primary key is also formatted with the display node's precision, since no
            // separate precision is kept for the key.
            pkValue = formatDbValueByLocalPrecision(pkValue,m_pkNodeDbType,m_displayNodeNumberPrecision);
            displayValue = formatDbValueByLocalPrecision(displayValue,m_displayNodeDbType,m_displayNodeNumberPrecision);

            queryResults[row][1] = pkValue;
            queryResults[row][2] = displayValue;
         }
      }
      else
      {
         for (int row = 0; row < queryResults.length; row++)
         {
            String idValue = queryResults[row][1];
            String displayValue = queryResults[row][2];
            String pathValue = queryResults[row][3];

            idValue = formatDbValueByLocalPrecision(idValue,m_pkNodeDbType,m_displayNodeNumberPrecision);
            displayValue = formatDbValueByLocalPrecision(displayValue,m_displayNodeDbType,m_displayNodeNumberPrecision);
            // Path values use the locale-independent formatter, unlike the pk and display columns.
            pathValue = formatDbValue(pathValue, m_pathNodeDbType);

            queryResults[row][1] = idValue;
            queryResults[row][2] = displayValue;
            queryResults[row][3] = pathValue;
         }
      }

      // The node identity flags are passed on so callers can fill in the '' placeholder columns
      // from pk or display.
      OutputData outputData = new OutputData();
      outputData.queryResults = queryResults;
      outputData.displayNodeIsPrimaryKeyNode = m_displayNodeIsPrimaryKeyNode;
      outputData.pkNodeIsString = m_pkNodeIsString;
      outputData.displayNodeIsString = m_displayNodeIsString;
      outputData.entryTypeLowercase = m_entryTypeLowercase;
      outputData.pathNodeIsPkNode = m_pathNodeIsPrimaryKeyNode;
      outputData.pathNodeIsDisplayNode = m_pathNodeIsDisplayNode;
      outputData.resultCount = resultCount;
      outputData.rootCategoryId = m_rootCategoryId;
      outputData.rootCategoryName = m_rootCategoryName;
      return outputData;

   }

   /**
    * Construct the query
    *
    * @return the query string
    */
   private String createQuery()
   {
      // hintStr collects text that must come before SELECT, such as a WITH clause set up for
      // category security. It is returned in front of the main query.
      StringBuffer hintStr = new StringBuffer(300);
      StringBuffer query = new StringBuffer(300);
      // The order matters: SELECT, then FROM, then the optional derived table h (which must still
      // be part of FROM), and only then WHERE.
      appendMainSelectClause(query);
      appendFromClause(hintStr, query);

      //it is used only for category query when there are parentCategorId and selection available or
      //filtering category if it does not have items down the view
      if (m_useFilterChildCategoryQuery == true)
        appendSelectionAndSecurityFilterForCategories(hintStr,query);
      // Exactly one of the branches below supplies the first WHERE condition without a leading
      // AND; every later condition starts with AND.
      query.append("\nWHERE ");

      if (m_queryTypeSearch)
      {
         appendSearchClause(query);
      }
      else
      {
         if (m_inputData.isItemQuery)
         {
            appendParentCategoryJoinForItems(query);
         }
         else
         {
            // Recursive and basic-data category queries match ids through a subquery; a plain
            // listing joins the hierarchy row of one parent.
            if (m_recursiveCategoryTypeSearch == true
               || m_inputData.categoryBasicDataQuery == true)
               appendCategoryIdsSubquery(hintStr,query);
            else
               appendParentCategoryJoinForCategories(query);
         }
      }

      // Adds the WHERE join that goes with the recursive hierarchy subquery placed in FROM by
      // appendFromClause.
      if (m_recursiveChiQueryInFromClause)
      {
         SQLConstJava.entryDataGathererAppendJoinToChiWhereClause(query);
      }

      // For items, the selection is applied as a subquery on itm_id; categories use the derived
      // table h instead.
      if (m_inputData.selection != null && m_inputData.isItemQuery)
      {

         query.append(" AND itm_id in ( " + m_inputData.selection.toSql() + " ) ");
      }

      // Sets up, in hintStr, what the category security subquery needs ahead of the main
      // statement. The statement returned here is not appended to the query.
      if (m_inputData.restrictWithSelectionACGs && !m_inputData.isItemQuery)
      {
        String securitySubQueryForCategories =
                     TrigoTreeView.getSecuritySubQueryForCategories(
                             m_inputData.ctx,
                             m_inputData.catalogIdForItemsUnderParentCategory,
                             m_inputData.entryParentContainer.getId(),
                             m_inputData.verId,  m_inputData.forOrganizationExplorer);
                     SQLConstJava.trigoTreeViewGetSecuritySubQueryForCategoriesWithNecessaryParentsSetupWithClause(hintStr, m_inputData.verId, securitySubQueryForCategories);
       }

       // Items and categories are limited to those allowed by the selection access control groups
       // of the catalog and tree.
       if (m_inputData.restrictWithSelectionACGs)
       {
         if (m_inputData.isItemQuery)
         {
           query.append(
             " AND itm_id in ( "
               + TrigoTreeView.getSecuritySubQueryForItems(
                 m_inputData.ctx,
                 m_inputData.catalogIdForItemsUnderParentCategory,
                 m_inputData.categoryTreeIdForChildrenUnderParentCategory,
                 m_inputData.verId)
             + " ) ");

         }
         else
          {
             query.append(
               " AND cat_id in ( "
                  + TrigoTreeView.getSecuritySubQueryForCategoriesWithNecessaryParents(
                     m_inputData.ctx,
                     m_inputData.catalogIdForItemsUnderParentCategory,
                     m_inputData.categoryTreeIdForChildrenUnderParentCategory,
                     m_inputData.verId, m_inputData.forOrganizationExplorer)
                  + " ) ");
          }
      }

      // Every entry row must belong to the container and be valid at verId, that is version_id <=
      // verId <= next_version_id. With verId 10, a row with version 5 and next version 12 is
      // included.
      query.append(
         " AND "
            + m_entryTableSyn
            + "_container_id = "
            + m_inputData.entryParentContainerId
            + "\n");
      query.append(" AND " + m_entryTableSyn + "_version_id <= " + m_inputData.verId + "\n");
      query.append(
         " AND " + m_entryTableSyn + "_next_version_id >= " + m_inputData.verId + "\n");

      // Plain child listings also restrict the hierarchy child ids. Tree view queries and searches
      // skip this, since neither joins chi here.
      if (m_inputData.restrictWithSelectionACGs && !m_inputData.isItemQuery) 
      {
           if(!m_queryTypeSearch)
           {
             if(!m_inputData.isCategoryTreeViewQuery)
             {
               query.append(	"AND chi.chi_child_id in ( " 
							+ TrigoTreeView.getSecuritySubQueryForCategoriesWithNecessaryParents( m_inputData.ctx, 
							m_inputData.catalogIdForItemsUnderParentCategory,
							m_inputData.categoryTreeIdForChildrenUnderParentCategory, 
							m_inputData.verId, m_inputData.forOrganizationExplorer) 
							+ " ) ");
            }
           }
       }
              
      // Attribute joins come after the container and version filters, because every one of them
      // begins with AND.
      appendAttributeTableJoins(query);
      if (m_includeCustomOrdering)
         appendOrderingJoin(query);
      // Basic-data queries fill a map keyed by id, so they skip the ORDER BY.
      if(m_inputData.categoryBasicDataQuery == false)
        appendOrderBy(query);

      String hineStrString = hintStr.toString();
      String queryStr = query.toString();
      return hineStrString +queryStr ;
  }

   /**
    * Append the main SELECT clause
    * @param sql the SQL query
    */
   private void appendMainSelectClause(StringBuffer sql)
   {
      // Column 0 is always the entry id. Column 1 is always the primary key under the alias pk.
      sql.append("SELECT " + m_entryTableSyn + "_id, ");

      //the r{pk,display,path} columns are the "computed" value column.  Except for the primary key and display
      //if used for the primary key and display they are just the straight column of the entry table
      sql.append(m_pkColumn + " pk ");
      // Column 2 is the display value aliased d, or an empty literal when the display node is the
      // primary key.
      if (!m_displayNodeIsPrimaryKeyNode)
      {
         String displayColumn =
            m_displayNodeIsString
               ? ("display_row." + m_entryAttributeTableSyn + "_value_string")
               : ("display_row." + m_entryAttributeTableSyn + "_value_numeric");
         sql.append(
            ", " + displayColumn + " d \n");
      }
      else
      {
         sql.append(", '' d ");
      }
      // Column 3 is added for categories only, as the path value or an empty literal.
      if (!m_inputData.isItemQuery)
      {
         if (m_needToJoinPathItaRow)
         {
            String pathColumn =
               m_pathNodeIsString
                  ? ("path_row." + m_entryAttributeTableSyn + "_value_string")
                  : ("path_row." + m_entryAttributeTableSyn + "_value_numeric");
            sql.append(", " + pathColumn + " path ");
         }
         else
         {
            sql.append(", '' path ");
         }
      }

      //append has_childen and count_child_items (if a child category)
      if (m_childCategoryOfCategoryQuery == true
         && m_inputData.categoryBasicDataQuery == false)
      {
         // Child listings add a hasChildren column and, unless the query fetches only the tree
         // (catalog id -1), a countChildItems column.
         appendHasChildrenQuery(sql);
         if (!m_categoryTreeOnlyQuery)
         {
            // childrenAreItems chooses between counting item mappings and counting eem rows. Both
            // results are named countChildItems, so the row layout is the same.
            if (m_inputData.childrenAreItems)
            {
               appendCountChildItemsQuery(sql);
            }
            else
            {
               appendCountChildUsersQuery(sql);
            }
         }
      }

      // Recursive searches add the parent id of each row so callers can rebuild the tree.
      if (m_recursiveCategoryTypeSearch == true
         && m_inputData.categoryBasicDataQuery == false)
       appendColumnsForCategoryTreeView(sql);
   }



   /**
    * Item rows get the mapping table's category id and category rows get the hierarchy parent id.
    * The column is appended last.
    */
   private void appendColumnsForCategoryTreeView(StringBuffer sql)
   {

      if (m_inputData.isItemQuery == true)
         sql.append(", icm_category_id");
      else
         sql.append(", chi_parent_id ");
   }




   /**
    * Appends the id condition for category and recursive searches. Basic-data queries match either
    * the given ids together with their parents, through a generated subquery, or just the given
    * ids as an IN list. Other queries match the union of three sets: the children of the given
    * categories, the ids that subquery2 returns, and the given categories themselves, each valid
    * at verId.
    */
   private void appendCategoryIdsSubquery(StringBuffer hintStr, StringBuffer query)
   {
     int companyId = m_inputData.ctx.getCompanyId();
     int categoryTreeId = m_inputData.categoryTreeIdForChildrenUnderParentCategory;
     int verId = m_inputData.verId;
     Collection categoryIds = m_inputData.categoryIds;
     // Item queries match on the mapping table's category id, and category queries match on
     // cat_id.
     String categoryIdsColumnStatement =  (m_inputData.isItemQuery == true) ? (m_hierarchyTableSyn + ".icm_category_id in ") : "cat_id in ";
     boolean categoryBasicDataQuery = m_inputData.categoryBasicDataQuery;

     if(m_inputData.categoryBasicDataQuery == true)
     {
      if(m_inputData.alsoGetParentCategories == true)
      {
        query.append(categoryIdsColumnStatement);
        query.append("\n       (");
        SQLConstJava.entryDataGathererAppendCategoryIdsSubquery1(companyId, categoryTreeId, verId, categoryIds, hintStr, query,categoryBasicDataQuery );
        query.append("\n                                    ) ");
      }
      else
      {
        // fixInStatementMaxExpression is given the whole id collection and builds the IN condition
        // from it.
        query.append(DelimitedStringTools.fixInStatementMaxExpression(categoryIdsColumnStatement, categoryIds,false));
      }
    }
    else
    {
      // The first branch of the union lists the children of whatever parent set the inner subquery
      // produces.
      query.append(categoryIdsColumnStatement);
      query.append("\n       (");
      query.append("\n       select chi_child_id ");
      query.append("\n             from tctg_chi_category_hierarchy");
      query.append("\n            where chi_company_id = " + companyId);
      query.append("\n              and chi_cat_tree_id = " + categoryTreeId);
      query.append("\n              and chi_parent_id in ( ");
      // When the recursive hierarchy query is already in FROM, the parent set comes from
      // subquery2; otherwise it comes from subquery1, which may also add to hintStr.
      if(m_recursiveChiQueryInFromClause == true)
      {
        SQLConstJava.entryDataGathererAppendCategoryIdsSubquery2(companyId, categoryTreeId, verId, categoryIds,  query, categoryBasicDataQuery );
      }
      else
      {
        SQLConstJava.entryDataGathererAppendCategoryIdsSubquery1(companyId, categoryTreeId, verId, categoryIds,  hintStr, query,categoryBasicDataQuery );
      }

      query.append("\n                                    ) ");
      query.append("\n              and chi_version_id <= " + verId);
      query.append("\n              and chi_next_version_id >= " + verId);
      query.append("\n          union ");
      SQLConstJava.entryDataGathererAppendCategoryIdsSubquery2(companyId, categoryTreeId, verId, categoryIds,  query, m_inputData.categoryBasicDataQuery );
      query.append("\n          union");
      // The third branch adds the requested categories themselves, restricted to this tree and
      // version.
      query.append("\n           select cat_id ");
      query.append("\n             from tctg_cat_category");
      query.append("\n            where cat_company_id = " + companyId);
      query.append("\n              and cat_container_id = " + categoryTreeId);
      query.append("\n              and ");
      query.append(DelimitedStringTools.fixInStatementMaxExpression("cat_id in", categoryIds,false));
      query.append("\n              and cat_version_id <= " +  verId);
      query.append("\n              and cat_next_version_id >= " +  verId);
      query.append("\n              )\n");
    }
 }

   /**
    * Append stuff to apply selection filter and security filter to categories.  We only use this when onlyDisplaycategoryIfItemsDown... or there is a selection and
    * we are looking at the child categories of a category.  We don't want to use this when it is a query type (meaning we are displaying all items)
    * @param query  the SQL statement
    */
   private void appendSelectionAndSecurityFilterForCategories(StringBuffer hintStr, StringBuffer query)
   {


      // The filter is added as another FROM entry aliased h. appendParentCategoryJoinForCategories
      // then joins chi_child_id to h.chi_child_id.
      query.append(", ( ");
      SQLConstJava.entryDataGathererAppendSelectionAndSecurityFilterForCategoriesAppendSql(m_inputData, hintStr, query);


      // The selection and security subquery is added only when categories are not restricted to
      // those with items below them.
      if(!m_inputData.onlyDisplayCategoryIfHasItemsUnderDescendants)
      {
        SQLConstJava.entryDataGathererAppendCategorySelectionAndSecuritySubQuery(m_inputData, hintStr, query);
      }

      query.append(") h ");
   }

   /**
    * Adds a correlated count of the item mappings under each listed category in the given catalog,
    * valid at verId. It correlates on cat_id for tree view queries and on chi.chi_child_id
    * otherwise. The count is further narrowed by the selection and by item security, so it matches
    * what the user can see.
    */
   private void appendCountChildItemsQuery(StringBuffer sql)
   {
      sql.append(", ( SELECT count(*) \n");
      sql.append(" FROM icm \n");
      sql.append(" WHERE icm_category_id = ");
      if(m_inputData.isCategoryTreeViewQuery == true)
       sql.append("cat_id");
      else
       sql.append("chi.chi_child_id");
      sql.append("\nAND icm_catalog_id = " + m_inputData.catalogIdForItemsUnderParentCategory);
      sql.append("\n AND icm_version_id <= " + m_inputData.verId + "\n");
      sql.append("AND icm_next_version_id >= " + m_inputData.verId + "\n");
      // The selection narrows the count the same way it narrows the item listing, through its SQL
      // subquery on item ids.
      if (m_inputData.selection != null)
      {
         sql.append(
            " AND icm_item_id in ( "
               + m_inputData.selection.toSql()
               + " ) \n");
      }
      // This flag is separate from restrictWithSelectionACGs, so counts can be secured even when
      // the listing itself is not.
      if (m_inputData.restrictWithSelectionACGsForItemsCount)
      {
         sql.append(
            "AND icm_item_id in ( "
               + TrigoTreeView.getSecuritySubQueryForItems(
                  m_inputData.ctx,
                  m_inputData.catalogIdForItemsUnderParentCategory,
                  m_inputData.categoryTreeIdForChildrenUnderParentCategory,
                  m_inputData.verId)
               + ")");
      }
      sql.append(" ) countChildItems \n");
   }

   /**
    * Counts eem rows whose destination is the child category, valid at verId. The column is
    * aliased countChildItems so callers read it like the item count.
    */
   private void appendCountChildUsersQuery(StringBuffer sql)
   {
      sql.append(
         ", ( SELECT count(*) FROM eem WHERE eem_dst_entry_id = chi.chi_child_id AND eem_version_id <= "
            + m_inputData.verId
            + " AND eem_next_version_id >= "
            + m_inputData.verId
            + " ) countChildItems \n");
   }

   /**
    * Scalar subquery that yields 1 when a hierarchy row at verId has the category as its parent.
    * Otherwise it returns no row, so the column is NULL.
    */
   private void appendHasChildrenQuery(StringBuffer sql)
   {
      sql.append(", ( SELECT 1 FROM dual WHERE exists \n");
      sql.append("( SELECT chi_child_id FROM chi b \n");
      sql.append("WHERE b.chi_parent_id = ");
      if(m_inputData.isCategoryTreeViewQuery == true)
       sql.append("cat_id");
      else
       sql.append("chi.chi_child_id");

      sql.append("\nAND b.chi_version_id <= " + m_inputData.verId);
      sql.append("\nAND b.chi_next_version_id >= " + m_inputData.verId + " ) ) hasChildren ");

   }

   /**
    * Append the from clause
    * @param query  the SQL statement
    */
   private void appendFromClause(StringBuffer hintStr, StringBuffer query)
   {
      query.append("\nFROM ");
      // Zero and null are passed on when there is no custom ordering; the ordering part of the
      // from clause then has nothing to use.
      int orderingId = 0;
      String orderingElementDb = null;
      if (m_includeCustomOrdering)
      {
         common.enum_.Enum orderingElementType =
            m_inputData.isItemQuery
               ? (common.enum_.Enum) OrderingElementType.CATEGORY_ITEM_ENUM
               : (common.enum_.Enum) OrderingElementType.CATEGORY_CATEGORY_ENUM;
         orderingId = m_inputData.parentCatalog.getOrdering(m_parentCategoryTree).getId();
         orderingElementDb = orderingElementType.db;
      }

      // Adds the entry table, the attribute row tables chosen by the three join flags, and the
      // ordering table when custom ordering applies.
      SQLConstJava.
      entryDataGathererAppendFromSubClause(query, m_needToJoinPkRow ,  m_needToJoinDisplayItaRow ,
         m_needToJoinPathItaRow ,  m_entryTableSyn ,  m_entryTableFullName ,  m_entryAttributeTableSyn ,
         m_entryAttributeTableFullName ,  m_entryTypeLowercase ,  m_pkNode ,  m_displayNode,  m_pathNode ,
         m_inputData.verId ,  m_includeCustomOrdering,  orderingId ,  m_inputData.parentCategoryId ,  orderingElementDb);

      // The alias is appended after a space. An item query yields ",tctg_icm_item_category_map
      // icm", and a category query yields ", tctg_chi_category_hierarchy chi".
      if (m_needsToJoinMappingTable)
      {
         if (m_inputData.isItemQuery)
         {
            query.append(",tctg_icm_item_category_map ");
         }
         else
         {
            query.append(", tctg_chi_category_hierarchy ");
         }
         query.append(m_hierarchyTableSyn);
      }

      // Adds the recursive hierarchy subquery over the given category ids. Its setup may go into
      // hintStr.
      if (m_recursiveChiQueryInFromClause)
         SQLConstJava.entryDataGathererAppendJoinToChiFromClause(m_inputData.ctx.getCompanyId() ,m_inputData.categoryTreeIdForChildrenUnderParentCategory, m_inputData.verId, m_inputData.categoryIds, hintStr,  query, m_inputData.categoryBasicDataQuery );

      query.append("\n");
   }

   /**
    * Append the order by clause
    * @param sql  the SQL statement to append
    */
   private void appendOrderBy(StringBuffer sql)
   {
      // Sort keys run in this order: odd_order, display, path, then pk. String keys are wrapped in
      // UPPER so they sort without regard to case. For example, a string display with no path row
      // and a numeric key gives "ORDER BY UPPER(d), pk". pk always comes last as the tie-breaker.
      boolean needsComma = false;
      sql.append(" ORDER BY ");
      // The trailing comma after odd_order always has a following key, because pk is appended in
      // every case.
      if (m_includeCustomOrdering)
         sql.append("odd_order,  ");
      if (!m_displayNodeIsPrimaryKeyNode)
      {
         if (m_displayNodeIsString)
            sql.append("UPPER(d)");
         else
            sql.append("d");
         needsComma = true;
      }
      if (m_needToJoinPathItaRow)
      {
         if (needsComma)
            sql.append(", ");
         if (m_pathNodeIsString)
            sql.append("UPPER(path)");
         else
            sql.append("path");
         needsComma = true;
      }
      if (needsComma)
         sql.append(", ");
      if (m_pkNodeIsString)
         sql.append("UPPER(pk) ");
      else
         sql.append("pk");
   }

   /**
    * Append the joins to all the rows needed to get all the attribute values
    * @param sql  the SQL statement to append
    */
   private void appendAttributeTableJoins(StringBuffer sql)
   {
      // Adds the join conditions for the pk_row, display_row and path_row attribute rows chosen in
      // the constructor, each valid at verId.
      SQLConstJava.entryDataGathererAppendAttributeTableJoins(sql, m_needToJoinPkRow , m_needToJoinDisplayItaRow ,
         m_needToJoinPathItaRow ,   m_entryTableSyn ,   m_entryAttributeTableSyn ,
         m_entryTypeLowercase ,   m_pkNode ,   m_displayNode ,   m_pathNode ,   m_inputData.verId);

   }

   /**
    * Append the join to parent categories in an item query
    * @param sql the SQL statement
    */
   private void appendParentCategoryJoinForItems(StringBuffer sql)
   {
      // Item mappings must match the item, this catalog (the container id) and the tree whose
      // children are listed.
      sql.append(" ").append(m_hierarchyTableSyn).append(".icm_item_id = itm_id \n");
      sql.append(" AND ").append(m_hierarchyTableSyn).append(".icm_catalog_id = ").append(m_inputData.entryParentContainerId).append("\n");
      sql
         .append(" AND ").append(m_hierarchyTableSyn).append(".icm_cat_tree_id = ")
         .append(m_inputData.categoryTreeIdForChildrenUnderParentCategory).append("\n");

      // A recursive search matches any of the given category ids; otherwise items are taken from
      // the single parentCategoryId.
      if (m_recursiveCategoryTypeSearch)
      {
         Collection categoryIds = m_inputData.categoryIds;
         sql.append(" AND ");
         sql.append(
            DelimitedStringTools.fixInStatementMaxExpression(
               m_hierarchyTableSyn + ".icm_category_id in",
               categoryIds,
               false));
      }
      else
      {
         sql.append(" AND ").append(m_hierarchyTableSyn).append(".icm_category_id = ")
            .append(m_inputData.parentCategoryId).append("\n");
      }
      sql
         .append(" AND ").append(m_hierarchyTableSyn).append(".icm_version_id <= ")
         .append(m_inputData.verId).append("\n");
      sql
         .append(" AND ").append(m_hierarchyTableSyn).append(".icm_next_version_id >= ")
         .append(m_inputData.verId).append("\n");

   }

   /**
    * Append the join to the parent category for a category query.
    * @param sql  the SQL statement
    */
   private void appendParentCategoryJoinForCategories(StringBuffer sql)
   {
      // Hierarchy rows must name the category as child, lie in this tree (the container id), have
      // parentCategoryId as parent and be valid at verId.
      sql.append(m_hierarchyTableSyn).append(".chi_child_id = cat_id \n");
      sql
         .append("AND ").append(m_hierarchyTableSyn).append(".chi_cat_tree_id = ")
         .append(m_inputData.entryParentContainerId).append(" \n");
      sql.append("AND ").append(m_hierarchyTableSyn).append(".chi_parent_id = ").append(m_inputData.parentCategoryId).append(" \n");
      sql
         .append("AND ").append(m_hierarchyTableSyn).append(".chi_version_id <= ")
         .append(m_inputData.verId).append(" \n");
      sql
         .append("AND ").append(m_hierarchyTableSyn).append(".chi_next_version_id >= ")
         .append(m_inputData.verId).append(" \n");

      // Joins the derived table h so that only children passing the selection or security filter
      // remain.
      if (m_useFilterChildCategoryQuery)
         sql
            .append("AND ").append(m_hierarchyTableSyn).append(".chi_child_id = h.chi_child_id \n");

   }

   /**
    * Append the join to the custom ordering table
    * @param sql  the SQL statement to append
    */
   private void appendOrderingJoin(StringBuffer sql)
   {
      // Ordering rows are typed by element kind: items in a category or categories in a category.
      common.enum_.Enum orderingElementType =
         m_inputData.isItemQuery
            ? (common.enum_.Enum) OrderingElementType.CATEGORY_ITEM_ENUM
            : (common.enum_.Enum) OrderingElementType.CATEGORY_CATEGORY_ENUM;
      SQLConstJava.entryDataGathererAppendOrderingTableJoin(sql, m_entryTableSyn ,  m_inputData.parentCatalog.getOrdering(m_parentCategoryTree).getId(), m_inputData.parentCategoryId ,
          orderingElementType.db,  m_inputData.verId);
   }


   /**
    * Builds a parenthesized OR of LIKE tests on the pk, display and path columns, each compared in
    * upper case. A column that is the same node as one already tested is not tested again. For
    * category searches it also leaves out the tree's root category.
    */
   private void appendSearchClause(StringBuffer sql)
   {

      sql.append("(");
      // The key clause also covers display or path searches whose node is the primary key, so that
      // column is tested once.
      boolean pkClauseNeeded =
         m_pkSearch
            || (m_displayNodeIsPrimaryKeyNode && m_displaySearch)
            || (m_pathNodeIsPrimaryKeyNode && m_pathSearch);
      if (pkClauseNeeded)
      {
         if (m_pkNodeIsString)
         {
            sql.append("upper(").append(m_entryTableSyn).append("_primary_key) LIKE '");
            sql.append(quoteLiteralText(m_inputData.searchStr));
         }
         else
         {
            // Non-string keys still compare against the entry table's primary key text, after the
            // search string goes through revertLocaleNumber.
            sql.append("upper(").append(m_entryTableSyn).append("_primary_key) LIKE '");
            sql.append(quoteLiteralText(revertLocaleNumber(m_pkNodeDbType, m_inputData.searchStr)));
         }

         sql.append("'\n");

      }

      // A display that is the primary key was already covered by the key clause.
      boolean displayClauseNeeded = m_displaySearch && !m_displayNodeIsPrimaryKeyNode;
      if (displayClauseNeeded)
      {
         if (pkClauseNeeded)
         {
            sql.append(" OR \n");
         }
         if (m_displayNodeIsString)
         {
            sql.append(
               "upper(display_row." + m_entryAttributeTableSyn + "_value_string) LIKE '");
            sql.append(quoteLiteralText(m_inputData.searchStr));
            sql.append("'\n");
         }
         else
         {
            // Numeric values are cast to character text so they can be matched with LIKE.
            sql.append(
               SQLConstJava.formatCharCast(
                  "display_row." + m_entryAttributeTableSyn + "_value_numeric")
                  + " LIKE '");

            sql.append(quoteLiteralText(revertLocaleNumber(m_displayNodeDbType, m_inputData.searchStr)));
            sql.append("'\n");
         }
      }

      // The path is searched only when it is a separate node; otherwise its value was already
      // tested as pk or display.
      if (m_pathSearch && !m_pathNodeIsPrimaryKeyNode && !m_pathNodeIsDisplayNode)
      {
         if (displayClauseNeeded || pkClauseNeeded)
         {
            sql.append(" OR \n");
         }
         if (m_pathNodeIsString)
         {
            sql.append(
               "upper(path_row." + m_entryAttributeTableSyn + "_value_string) LIKE '");
            sql.append(quoteLiteralText(m_inputData.searchStr));
            sql.append("'\n");
         }
         else
         {
            sql.append(
               SQLConstJava.formatCharCast(
                  "path_row." + m_entryAttributeTableSyn + "_value_numeric")
                  + " LIKE '");

            sql.append(quoteLiteralText(revertLocaleNumber(m_pathNodeDbType, m_inputData.searchStr)));
            sql.append("'\n");
         }
      }

      // The search string goes into the LIKE pattern changed only by quote doubling, so wildcards
      // it contains take effect. Backslash is declared as the escape character for all the
      // clauses.
      sql.append("  ESCAPE '\\' )\n");
      // Only category searches reach the else branch. They exclude the root category, and the
      // container is cast to CategoryTree here.
      if (m_inputData.isItemQuery || !m_queryTypeSearch)
         ;
      else
      {
         int id =
            ((CategoryTree) m_inputData.entryParentContainer).getRootCategory().getId();
         sql
            .append(" AND ")
            .append(m_entryTableSyn)
            .append("_id <> ")
            .append(id)
            .append("\n");
      }

   }

   /**
    * Converts a localized number into the database form for double types; other types return the search string.
    * @param dbType  the database type of the searched column
    * @param valueStr  the localized value
    */
   private String revertLocaleNumber(DbTypeEnum dbType , String  valueStr)
   {
      // Starts from the input's search string, which other types return as it is. For doubles, the
      // localized text is converted by the locale context and rendered again with Double.toString,
      // so a converted value of 3.5 gives "3.5". Text that cannot be parsed gives an empty
      // pattern.
      String searchStr = m_inputData.searchStr;
      if(dbType.num == 1) // double
      {
         try
         {
            Double localeNumber =Double.valueOf(m_inputData.ctx.getLocaleContext().getLocalizedValue(valueStr));
            searchStr = localeNumber.toString();
         }
         catch(NumberFormatException e)
         {
            searchStr = "";
         }
      }
      return searchStr;
   }

   /**
    * Doubles single quotes so the value can be placed inside a SQL string literal.
    * @param value  the text to place in the literal
    */
   private static String quoteLiteralText(String value)
   {
      // Doubling quotes keeps the value inside its SQL literal, so it's becomes it''s. A null
      // value stays null.
      return (value == null) ? null : value.replace("'", "''");
   }

   /**
    * Each call builds a new gatherer, whose constructor may already query the database for node
    * information, and then runs the query once.
    */
   public static OutputData gatherData(InputData inputData)
   {
      return new EntryDataGatherer(inputData).getEntryData();
   }
   
   /**
    * Get the category data for categories under a container
    * @param categoryIds  the category ids for which to get data
    * @param entryParentContainer  the category tree containing the categories
    * @param alsoGetParentCategories  whether the parent categories are fetched too
    * @param categoryIdsMap  the map to fill, or null to create a new one
    * @return a Map keyed by category id.  The data is laid out like this: <p>0 - name<p>1 - display
    * <p>2 - path<p>3 - parent container id
    */
   public static Map getCategoryDataForCategoryIds(
      Collection categoryIds,
      CategoryTree entryParentContainer,
      boolean alsoGetParentCategories,
      Map categoryIdsMap)
   {
      // The container object lets computeNodeInfo read the nodes without a database lookup.
      InputData inputData = new InputData();
      inputData.entryParentContainer = entryParentContainer;
      return getCategorytDataForCategoryIdsWorker(
         entryParentContainer.getContext(),
         categoryIds,
         inputData,
         alsoGetParentCategories,
         categoryIdsMap);
   }
   
   /**
    * Get the category data for categories under a container
    * @param ctx  the context
    * @param categoryIds  the category ids for which to get data
    * @param entryParentContainerId  the id of the category tree containing the categories
    * @param alsoGetParentCategories  whether the parent categories are fetched too
    * @param categoryIdsMap  the map to fill, or null to create a new one
    * @return a Map keyed by category id.  The data is laid out like this: <p>0 - name<p>1 - display
    * <p>2 - path<p>3 - parent container id
    */
   public static Map getCategoryDataForCategoryIds(AustinContext ctx, Collection categoryIds, int entryParentContainerId, boolean alsoGetParentCategories, Map categoryIdsMap)
   {
      // With only an id, computeNodeInfo loads the spec and node ids from the database.
      InputData inputData = new InputData();
      inputData.entryParentContainerId = entryParentContainerId;
      return getCategorytDataForCategoryIdsWorker(ctx, categoryIds, inputData, alsoGetParentCategories, categoryIdsMap);
   }

    /**
     * Turns the caller's ids into a basic category data query with no row limit and no sorting,
     * then maps each row to its values. The map passed in is filled, or a new one is created when
     * it is null.
     */
    private static Map getCategorytDataForCategoryIdsWorker(AustinContext ctx,Collection categoryIds,
                                                      InputData inputData,
                                                      boolean alsoGetParentCategories,
                                                      Map categoryIdsMap) {
        inputData.isItemQuery = false;
        inputData.ctx = ctx;
        inputData.categoryIds = categoryIds;
        // Overrides the default category row limit, so all matching categories are returned in one
        // query.
        inputData.rowLimit = 0;
        inputData.categoryBasicDataQuery = true;
        inputData.alsoGetParentCategories = alsoGetParentCategories;


        // The id string is built once and shared by every map value.
        String parentContainerIdString = ((inputData.entryParentContainer != null) ? inputData.entryParentContainer.getId() :inputData.entryParentContainerId) + "" ;//this is for optimization purpose. we do not want to create different string for same ccontainer id.
        // The categories are looked up in the hierarchy of the same tree that contains them.
        inputData.categoryTreeIdForChildrenUnderParentCategory = (inputData.entryParentContainer != null) ? inputData.entryParentContainer.getId() : inputData.entryParentContainerId;


        OutputData outputData = EntryDataGatherer.gatherData(inputData);
        String[][] results = outputData.queryResults;

        if (categoryIdsMap == null) {
            categoryIdsMap = new HashMap(results.length);
        }

        // Result columns are 0 id, 1 pk, 2 display and 3 path. Empty placeholder columns are
        // replaced by the pk or display value, according to the node identity flags.
        for (int i = 0; i < results.length; i++) {
            String[] data = results[i];
            String categoryId = data[0];
            String name = data[1];
            String display;
            if (outputData.displayNodeIsPrimaryKeyNode) {
                display = name;
            } else {
                display = data[2];
            }
            String path;
            if (outputData.pathNodeIsPkNode) {
                path = name;
            } else {
                if (outputData.pathNodeIsDisplayNode) {
                    path = display;
                } else {
                    path = data[3];
                }
            }

            // Map values are name, display, path and container id. A later row with the same id
            // replaces an earlier one.
            categoryIdsMap.put(categoryId, new String[] {
                    name,
                    display,
                    path, parentContainerIdString });
        }
        //the root category is shown with the root category name
        String[] rootCategoryData = (String[]) categoryIdsMap.get(outputData.rootCategoryId);
        // When the root category is among the results, all three of its text values are replaced
        // with the tree's name.
        if (rootCategoryData != null) {
            rootCategoryData[1] = outputData.rootCategoryName;
            rootCategoryData[2] = outputData.rootCategoryName;
            rootCategoryData[0] = outputData.rootCategoryName;
        }

        return categoryIdsMap;
    }

   /**
    * Input data class
    */
   public static class InputData
   {
      /**
       * First row of the page passed to getRangeQuery. It is used only when rowLimit is above
       * zero, and it is added to the row count when a page comes back short.
       */
      public int startIdx = 0;
      /**
       * When set, getEntryData fills OutputData.resultCount; otherwise it stays
       * COUNT_NOT_AVAILABLE.
       */
      public boolean getCount = false;
      public boolean isItemQuery = false;
      public IContainer entryParentContainer;
      /**
       * Used when entryParentContainer is null; otherwise computeNodeInfo overwrites it with the
       * container's id.
       */
      public int entryParentContainerId;
      /**
       * Version at which rows are read. Every table is filtered by version_id <= verId <=
       * next_version_id.
       */
      public int verId = 999999999;
      public String searchColumns; //contains PK, DISPLAY and/or PATH
      public String searchStr;
      /**
       * Single parent whose children are listed. It is also the category id passed to the ordering
       * join.
       */
      public int parentCategoryId;
      public ISelection selection;
      public boolean restrictWithSelectionACGs = false;
      public boolean restrictWithSelectionACGsForItemsCount = false;
      /**
       * Tree used for item mappings, hierarchy subqueries and security. For item queries it is
       * first checked with Checks.isCategoryTreeIdValid.
       */
      public int categoryTreeIdForChildrenUnderParentCategory = -1;
      public AustinContext ctx;
      public boolean onlyDisplayCategoryIfHasItemsUnderDescendants = false;
      /**
       * A value of -1 marks a query that fetches only the category tree, which leaves out the
       * child count column.
       */
      public int catalogIdForItemsUnderParentCategory;
      /**
       * Chooses whether child counts come from item mappings or from eem rows.
       */
      public boolean childrenAreItems = true;
      public boolean forOrganizationExplorer = false;
      /**
       * Tree view queries correlate the child subqueries on cat_id and skip the mapping table for
       * categories.
       */
      public boolean isCategoryTreeViewQuery = false;
      public Collection categoryIds; //if searching for multiple categories and their parents set categoryIds.
      //If searching for one category or a category's parent set parentCategoryId instead.
      public ICatalog parentCatalog = null;
      //maximum number of rows returned from startIdx; 0 means no limit
      public int rowLimit = DEFAULT_MAX_CATEGORY_ROW_LIMIT;
      //set for queries of basic category data
      public boolean categoryBasicDataQuery = false;
      /**
       * Together with categoryIds, turns on the recursive search that also returns parent
       * categories.
       */
      public boolean alsoGetParentCategories = true;


      /**
       * Debug dump of part of the fields. Paging, row limit, category ids and parent ids are not
       * included.
       */
      public String toString()
      {
         StringBuffer buff = new StringBuffer("\n\n<== InputData ----------------------");
         buff.append("\n\tisItemQuery = " + isItemQuery);
         buff.append(
            "\n\tcontainer = " + ((null != entryParentContainer) ? entryParentContainer.getName() : ""));
         buff.append("\n\tverId = " + verId);
         buff.append("\n\tsearchColumns = " + searchColumns);
         buff.append("\n\tsearchStr = " + searchStr);
         buff.append("\n\tselection = " + ((null != selection) ? selection.getName() : ""));
         buff.append("\n\trestrictWithSelectionACGs = " + restrictWithSelectionACGs);
         buff.append(
            "\n\trestrictWithSelectionACGsForItemsCount = "
               + restrictWithSelectionACGsForItemsCount);
         buff.append(
            "\n\tcategoryTreeIdForItemsUnderParentCategory = "
               + categoryTreeIdForChildrenUnderParentCategory);
         buff.append(
            "\n\tonlyDisplayCategoryIfHasItemsUnderDescendants = "
               + onlyDisplayCategoryIfHasItemsUnderDescendants);
         buff.append(
            "\n\tcatalogIdForItemsUnderParentCategory = "
               + catalogIdForItemsUnderParentCategory);
         buff.append("\n\tchildrenAreItems = " + childrenAreItems);
         buff.append("\n\tforOrganizationExplorer = " + forOrganizationExplorer);
         buff.append("\n ---------------------- InputData =>");

         return buff.toString();
      }
   }

   /**
    * Result of one gatherData call: the formatted rows plus the node identity and string flags
    * that tell callers which columns hold '' placeholders, the optional total count and the root
    * category id and name.
    */
   public static class OutputData
   {
      /**
       * Value of resultCount when getCount was false.
       */
      public static final int COUNT_NOT_AVAILABLE = -1;
      /**
       * One array per row, with column 0 always the entry id. Rows may be empty but the array is
       * never null, because getEntryData starts from the shared empty two-dimensional array.
       */
      public String[][] queryResults;
      public boolean displayNodeIsPrimaryKeyNode;
      public boolean pathNodeIsPkNode;
      public boolean pathNodeIsDisplayNode;

      public boolean pkNodeIsString;
      public boolean displayNodeIsString;
      public String entryTypeLowercase;
      public String rootCategoryId;
      public String rootCategoryName;
      /**
       * Total number of matching rows, derived from the page or from a count query when getCount
       * is set.
       */
      public int resultCount = COUNT_NOT_AVAILABLE;
   }

}
