package com.ibm.ccd.element.common;

import com.ibm.ccd.content.interfaces.IDynamicItemSelection;
import com.ibm.ccd.element.interfaces.IEntrySelection;

import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgScaSelectedCategoryTable;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSitSelectedItemTable;
import common.gendb.GenCtgSynSyndicationTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.screen.Search;
import common.util.Checks;
import common.util.DBConst;
import common.util.LiteralTokenizer;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Description: super class of classes that implement dynamic selection properties
 */
public abstract class DynamicEntrySelection extends AbstractEntrySelection implements IEntrySelection {
  //---------------------------------------------------------------------------
  public final static String copyright = 
      "Licensed Material - Property of IBM " +
      ", 5724-I68. " +
      "(C) Copyright IBM Corp. 2000, 2004" + 
      " - All Rights Reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with IBM Corp.";

  //---------------------------------------------------------------------------
  //
  // Logging support
  //
  private static Logger logger =
    Logger.getLogger(DynamicEntrySelection.class.getName());
  //
  // end Logging support
  //

  //Public delimiter, escaper constants
  public static char M_DEFAULT_DELIM = '/';
  /**
   * escaper reads these at every call. They are not final, so reassigning them changes how every
   * later path is unescaped.
   */
  public static char M_DEFAULT_ESCAPER = '\\';

  public static String SELECTION_DOC_DIR = "selections/advanced/";

  //---------------------------------------------------------------------------
  public String m_rule = "";

  /**
   * where the db doc specifying the rule of this selection is stored
   */
  public String m_selection_doc_path = null;

  //---------------------------------------------------------------------------
  /**
   * getter for m_rule
   * @return m_rule, see the details for m_rule
   */
  public String getRule() {
    return m_rule;
  }
  //---------------------------------------------------------------------------
  /**
   * hashmap of attribute names in the rule
   */
  public HashMap hm_ruleAttributeNames = null;
  //---------------------------------------------------------------------------
  /**
   * When trying to figure out whether a rule is of the form
   *   "CATEGORY LIKE 'A' AND CATEGORY LIKE 'B'"  - we are trying to really
   * detect if the DynamicEntrySelection has only One or Two category alias
   */
  public static final int ELEMENTARYRULE_PARSE_COUNT_DBALIAS = 2;

  //---------------------------------------------------------------------------
  /**
   * Returns hm_ruleAttributeNames
   */
  public abstract HashMap getRuleAttributeNames() throws AustinException;

  /**
   * convert an (error checked and simply formated) elementary rule into db query
   */
  public abstract String processElementaryRule(String elementaryRule) throws AustinException;

  /**
   * returns `true' iff saw an empty rule. 
   * For approximating to "query" returning no rows, due to an empty where clause 
   * after a `where rule'
   */
  public abstract boolean getSeenIsEmpty();
	
  //---------------------------------------------------------------------------
  /**
   * save name and rule to db
   */
  public void toDB() throws AustinException {
    save();
  }

  //---------------------------------------------------------------------------
/**
* Deletes the selection, its rule document and dependent rows.
* When for_real is set, nothing is deleted if the selection is still in use.
*/
public int delete (boolean for_real) throws AustinException 
{
	// Sum of the rows removed from the four tables. The rule document deletion is not counted.
	int del_cnt = 0;	
	int use_count=0;

	//only check usage when deleting for real
	if (for_real)
	{
		//check if selection used in any syns
		use_count = QueryExec.getSelectionUseCountInSyn(m_ctx, getId());
		// A selection still referenced by a syndication is left untouched, and 0 is returned, so
		// nothing is deleted.
		if (use_count>0)
			return 0;
		//check if selection used in any aggregate updates
		use_count = QueryExec.getSelectionUseCountInAggregateUpdate(m_ctx, getCompanyId(), "sel_id", "" + getId());
		// Usage in aggregate updates is checked second, and also blocks the whole delete. Without
		// for_real, neither check runs.
		if (use_count>0)
			return 0;
	}

	//ok to delete
	m_ctx.getDocStoreMgr().delete(m_selection_doc_path);

	// The rule document is removed before these rows, so a failure here leaves rows whose document
	// is gone.
	del_cnt += GenCtgSelSelectionTable.delById (m_ctx, getCompanyId(), getId());
	del_cnt += GenCtgSitSelectedItemTable.delBySelection(m_ctx, getCompanyId(), getId());
	del_cnt += GenCtgScaSelectedCategoryTable.delBySelection(m_ctx, getCompanyId(), getId());
	del_cnt += GenCtgSynSyndicationTable.delBySelectionId(m_ctx, getCompanyId(), getId());

	return del_cnt;
}
  
  //---------------------------------------------------------------------------
  /**
   * Saves name, rule to db as required
   */
  public void save()
     throws AustinException {
    
    // The name is looked up first so that a second selection with the same name in the company is
    // never created.
    GenCtgSelSelection selArray[] = GenCtgSelSelectionTable.getByName(m_ctx, getCompanyId(), getName());
  
    // Only the first row returned for the name is compared.
    if (selArray!= null && selArray.length > 0 && selArray[0] != null ) {
        if (Checks.isSelectionIdValid (this.getId())) {
           if (this.getId() == selArray[0].getSelectionId()) {
              // same selection saved again under its own name
           }
           else
           // this is creating a duplicate.  throw an exception
           throw new AustinException(m_ctx.getMessage(
                            ResourceList.CATALOG_ERROR_DUPLICATE_SELECTION_NAME, null));
           }
        else {
             // An unsaved selection whose name already exists takes over that row's id. The save
             // below then updates the row instead of inserting a duplicate.
             this.setId(selArray[0].getSelectionId());
        }
     }

    // The rule document is rewritten on every save, before the row is written.
    m_ctx.getDocStoreMgr().create(m_selection_doc_path).setContent(this.getRule());

    // This branch also covers an id adopted from an existing row of the same name.
    if (Checks.isSelectionIdValid (this.getId())) {

        // if we have a selection id - do an update
        GenCtgSelSelection sel =
            new GenCtgSelSelection
                  (m_ctx.getSecurityContext().getEffCmpId(),
                   this.getContainerId(), getVersionId(), getName(),
                   this.getId(),
                   SelectionTypeEnum.DYNAMICSELECTION_ENUM.db,
                   GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE,
                   SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
                   m_object_group_id);

       GenCtgSelSelectionTable.updateSelection( m_ctx, sel);
       
       }
    else {
         // key is not valid - this is a new one; do an insert.
            this.setId(GenCtgSelSelectionTable.getSequence(m_ctx));
            GenCtgSelSelection sel =
              new GenCtgSelSelection
                  (m_ctx.getSecurityContext().getEffCmpId(),
                   this.getContainerId(), getVersionId(), getName(),
                   this.getId(), SelectionTypeEnum.DYNAMICSELECTION_ENUM.db,
                   GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE,
                   SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
                   m_object_group_id);
           // Only a newly inserted selection queues the "stored" event. Updates do not.
           GenCtgSelSelectionTable.insertAll(m_ctx, sel);

            Enqueue.enQueueAdvancedSelStored
               (m_ctx, 
                m_ctx.getMessage(ResourceList.CATALOG_INFO_DYNAMIC_SELECTION_STORED_SUCCESSFULLY,
                                 new Object [] {this.getName() }),
                this.getName(),
                this.getName());
         }

     return;
  }

  //---------------------------------------------------------------------------
  /**
   * Converts rule in db to an arraylist of tokens.  
   * Embellishes results to help checking and convert it into SQL
   */
  private ArrayList getRuleTokens() {

      //get tokens of the rule, preserving bracket strings
      LiteralTokenizer lt = new LiteralTokenizer(this.getRule(), true);
      // With no tokens, the result below is an empty list, with no brackets added.
      ArrayList tokens =  lt.getTokens();

      // wrap the rule with a pair of brackets, and 
      // delimit AND and OR by brackets so we have one token per bracket 
      int bracketState = 0;
      // Example: "A = 1 AND B = 2" becomes ( A = 1 ) AND ( B = 2 ), so every elementary rule sits
      // between its own brackets.
      ArrayList fullParenthesizedTokens = new ArrayList();
      String current_token = "";
      String last_token = "";
      for (int i=0; i < tokens.size(); i++) {

          last_token = current_token;
          current_token = (String) tokens.get(i);

          // First token is always preceded by an open bracket
          if (0 == i) {
              fullParenthesizedTokens.add ("(");
              bracketState++;
              }

          if ("(".equals(current_token)) 
              bracketState++;
          if (")".equals(current_token)) 
              bracketState--;

          if ("AND".equalsIgnoreCase(current_token) 
              || "OR".equalsIgnoreCase(current_token)) { 
              fullParenthesizedTokens.add (")");
              // Closes the bracket of the rule before the operator. The matching "(" is added
              // after the operator on the next pass.
              bracketState--;
              }
          
          if ("AND".equalsIgnoreCase(last_token) 
              || "OR".equalsIgnoreCase(last_token)) {
             fullParenthesizedTokens.add("(");
             bracketState++;
             }

          fullParenthesizedTokens.add (current_token);
     }

 
      // Closes whatever is still open, such as the opening bracket and the bracket after the last
      // AND or OR. A negative count adds nothing.
      while (bracketState-- > 0)
         fullParenthesizedTokens.add(")");

      for (int j =0; j < fullParenthesizedTokens.size(); j++)
          logger.debug(j + "th token is = ["  
                             + (String) fullParenthesizedTokens.get(j) + "]");
      
      return fullParenthesizedTokens;
  }
   
  //---------------------------------------------------------------------------
  /**
   * parse the rule of this IDynamicItemSelection and call processElementaryRule
   * on each complete elementary rules
   */
  public String convertRuleToSql()
    throws AustinException {
    
    logger.debug ("entering convertRuleToSql");
       
        String str1 = "";
        
        StringBuffer sbSQL = new StringBuffer (str1);
        
        String one_condition = "";

        StringBuffer sbCondition = new StringBuffer (one_condition);

        String one_element = "";
        int numElems = 0;

        // Tokens come fully bracketed from getRuleTokens. AND maps to INTERSECT and OR maps to
        // UNION between the elementary rules.
        Iterator iterator = this.getRuleTokens().iterator();        
        while (iterator.hasNext()) {
          
          one_element = (String) iterator.next();

          if (one_element.equalsIgnoreCase("AND"))
            sbSQL.append (" INTERSECT ");
          else if (one_element.equalsIgnoreCase("OR"))
            sbSQL.append ("     UNION ");
          else if (one_element.equals("(")) {  // open bracket
               // collect the elementary rule; open brackets go straight to the SQL
               while (!one_element.equals(")") && iterator.hasNext()) {
                    // Every "(" goes to the SQL and restarts the condition, so only the tokens
                    // after the innermost "(" form the elementary rule.
                    if(one_element.equals("(")){
                     sbSQL.append(" " + one_element + " ");
                     sbCondition = new StringBuffer("");
                     }
                    else{
                      sbCondition.append(one_element + " ");
                     }
                    one_element = (String) iterator.next();                                       
                    }
               // Now process this completed elementary rule
               one_condition = processElementaryRule(sbCondition.toString());
               numElems++;
               sbCondition = new StringBuffer(one_condition);
	       sbSQL.append(sbCondition.toString());

	       //add the ")" to sbSQL (not just to sbCondition)
	       if(one_element.equals(")")) {
		       // The ")" is appended only if the loop stopped on it, not when the tokens ran out
		       // first.
		       sbSQL.append(" " + one_element + " ");   
	       }	       
          }
          else sbSQL.append(one_element);
        } 

     //pad the SQL when fewer than two elementary rules were seen
     if (this instanceof IDynamicItemSelection) {
        if (!getSeenIsEmpty()) {
            // For item selections with a non-empty rule, fewer than two elementary rules means two
            // trailing spaces are appended.
            if (numElems < ELEMENTARYRULE_PARSE_COUNT_DBALIAS)
              sbSQL.append("  ");
        }
     }

     logger.debug ("exiting convertRuleToSql " + 
		     "SQL String - [" + sbSQL.toString() + "]");
     return sbSQL.toString();
  }

  //---------------------------------------------------------------------------
  /*
   * insert the linked catalog sub-query SQL
   * This includes SQL representing all the selections in node
   */
  public String insertLinkedCatalogSql 
  ( int node,                     // node (or category) ID
    DbTypeEnum dte,                 // a dbtypeenum embedded attribut
    int catalog_id,               // Catalog ID
    int container_id,             // container id
    int company_id)               // company id

      throws AustinException  {
      // Two "IN (" are left open. The caller must append the inner item query and both closing
      // brackets. All arguments are ints, so only digits are concatenated.
      return  "              SELECT ITA_ITEM_ID                 FROM TCTG_ITA_ITEM_ATTRIBUTES                WHERE ITA_CATALOG_ID = " + catalog_id 
        + "                 AND ITA_NODE_ID = " + node
        + "                 AND ITA_NEXT_VERSION_ID = " + 999999999
        + "                 AND "
        + AttrValue.columnToString(dte, AttrValue.getColumnNameForType(dte))
        + " IN ( " 
        + "                                           SELECT ITM_PRIMARY_KEY " 
        + "                                             FROM TCTG_ITM_ITEM " 
        + "                                            WHERE ITM_NEXT_VERSION_ID = " + 999999999 
        + "                                              AND ITM_CONTAINER_ID = " + container_id 
        + "                                              AND ITM_COMPANY_ID = " + company_id
        + "                                              AND ITM_ID IN ( ";
     }

  //---------------------------------------------------------------------------
  /*
   * insert the lookuped catalog sub-query SQL
   * This includes SQL representing all the selections in node
   */
  public String insertLookupCatalogSql 
     ( int catalog_id,               // Catalog ID
       int node,                     // node (or category) ID
       DbTypeEnum dte)                // a dbtypeenum embedded attribut

      throws AustinException  {
 
      // Like insertLinkedCatalogSql, without the container and company filters. Two brackets are
      // left open for the caller.
      return  "              SELECT ITA_ITEM_ID                 FROM TCTG_ITA_ITEM_ATTRIBUTES                WHERE ITA_CATALOG_ID = " + catalog_id 
        + "                 AND ITA_NODE_ID = " + node
        + "                 AND ITA_NEXT_VERSION_ID = " + 999999999
        + "                 AND "
        + AttrValue.columnToString(dte, AttrValue.getColumnNameForType(dte))
        + " IN ( " 
        + "                                           SELECT ITM_PRIMARY_KEY " 
        + "                                             FROM TCTG_ITM_ITEM " 
        + "                                            WHERE ITM_ID IN ( ";
     }
 
  //---------------------------------------------------------------------------
  /**
   * format caseless statement with a column SQL code and a comparison 
   * predicate and expression
   */
  public String formatCaselessLike(String colStr, String predExpr, 
                      SearchPredicateEnum pred, BasicTypeEnum bte)
  {
    // An empty expression adds no condition, and the column is returned alone. A null predicate
    // does the same.
    if (StringUtils.isEmpty(predExpr))
      return colStr;
    String result="";
    if (null != pred) {
       // column to upper
       if (BasicTypeEnum.FLAG_ENUM == bte && SearchPredicateEnum.EMPTY_ENUM != pred) {
          // A flag is compared with 'TRUE'. Example: predExpr "false" gives "NOT ( UPPER ( col ) =
          // 'TRUE' )".
          String notStr = "TRUE".equalsIgnoreCase(predExpr) ? "": "NOT";
          result += notStr + " ( UPPER ( " + colStr + " ) = 'TRUE' )";
      }
      else {
        result += "";
        // column to upper
        result += SearchPredicateEnum.EXACT_MATCH_ENUM == pred || SearchPredicateEnum.NONE_ENUM == pred ? 
                         colStr + " " : " UPPER(" + colStr + ") " ;
       
        // predicate expression begin
        result += "LIKE '";

        // leading wildcard
        result += SearchPredicateEnum.CONTAINS_ENUM == pred || 
                  SearchPredicateEnum.ENDS_WITH_ENUM == pred ? 
                    "%" : "";
       
        result += (SearchPredicateEnum.EXACT_MATCH_ENUM == pred
                    || SearchPredicateEnum.NONE_ENUM == pred) ?  
                    // escape special LIKE chars '_', '%', '\'
                    StringUtils.escapeSqlLike(predExpr) :
                    StringUtils.escapeSqlLike(StringUtils.toSqlUpperCase(predExpr)) ;
       
       // predicate expression end
       result += (SearchPredicateEnum.CONTAINS_ENUM == pred || 
                  SearchPredicateEnum.BEGINS_WITH_ENUM == pred) ? 
                    "%" : "";
               
       // symbol for escaping char '_', '%', '\\'
       result += "' ESCAPE '" + '\\' + "' ";
    }     
  }
  else result = colStr;
  return result;
  }
  

    /**
     * get a SQL statement comparing a column to a date value.
     */
    public String formatDate(String columnStr, String dateStr, String op) {
        if (null==dateStr || null == op 
                || "".equals(dateStr) || "".equals(op)) {
            // A missing date or operator adds no condition, and the column is returned alone.
            return columnStr;
        } else {
            dateStr = dateStr.trim();
        }

        String timestamp = "";

        if ("oracle".equals("db2")){
            timestamp = dateStr;
        } else {
                // oracle
            timestamp = SQLConstJava.getComparatorDateFormat(m_ctx, dateStr); 
        }

        // The operator is joined directly to the string DBConst builds, with no space added here.
        return columnStr + " " + op + DBConst.getDynamicSelectionDateTimeStr(timestamp);
}
    
    /**
     * get a SQL statement for a numeric value compaired to a column,
     * no matter what DB (DB2, Oracle) particuler operation will be applied here.
     */
    public String formatNumeric(String columnStr, String expression, String op) {
        // A missing expression or operator adds no condition, and the column is returned alone.
        if (null==expression || null == op || "".equals(expression)|| "".equals(op)) {
            return columnStr;
        } else {
            expression = expression.trim();
        }

        // the expression must be a numeric literal; throws NumberFormatException otherwise
        new BigDecimal(expression);

        // Only text that BigDecimal accepts reaches this line. Otherwise an unchecked
        // NumberFormatException leaves the method. Example: ("PRICE", " 1e3 ", ">") gives "PRICE >
        // 1E3 ".
        return columnStr + " " + op + " " + expression.toUpperCase() + " " ;
    }

  //---------------------------------------------------------------------------
  /**
   * Determines whether a string is a value rather than an operator
   */
  public boolean isValue(String text) throws AustinException {
    // Null or empty text is never treated as a value.
    if (null == text || "".equals(text))
      return false;
    return !Search.isOperator(text);
  }

  /**
   * a String -> String transformer, generall for both selection and path.
   * 
   */
  public static String escaper(String full_path_with_unicode) {
    // Null and empty input both map to "".
    if (full_path_with_unicode == null || "".equals(full_path_with_unicode))
      return "";

    String result = "";
    StringBuffer sb = new StringBuffer();

    for (int i = 0; i < full_path_with_unicode.length(); i++) {      
      // A doubled escaper becomes one escaper, and an escaped delimiter becomes a literal
      // delimiter. Each consumes two characters.
      if (full_path_with_unicode.startsWith("" + M_DEFAULT_ESCAPER + M_DEFAULT_ESCAPER, i)) {
        sb.append(M_DEFAULT_ESCAPER);
        i++;
      }
      else if (full_path_with_unicode.startsWith("" + M_DEFAULT_ESCAPER + M_DEFAULT_DELIM, i)) {
        sb.append(M_DEFAULT_DELIM);
        i++;
      }
      else if (full_path_with_unicode.startsWith("" + M_DEFAULT_DELIM, i)) {
        sb.append("\uf8ff");
      }
      else
        sb.append(full_path_with_unicode.charAt(i));
    }
    result = sb.toString();
    logger.debug(" escaping text for full paths, came in with ["
          + full_path_with_unicode + "] left with [" + sb.toString() + "]");
    return result;
  } // end of escaper(String)

} // end of class DynamicEntrySelection
