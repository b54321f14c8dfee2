/*
 * Turns a stored text rule into SQL that returns item ids of a catalog, and stores that rule. The
 * rule text lives in the document store under a path built from the selection name, and a
 * selection table row holds its id, name, type codes and object group. toSql2 drives the
 * conversion: getRuleTokens puts each condition between AND or OR in parentheses, and
 * convertRuleToSql maps AND and OR to INTERSECT and UNION. It hands each parenthesized condition
 * to processElementaryRule, which resolves the bracketed attribute and emits a sub query through
 * the format helpers. That method also sets state that toSql2 and validate read afterwards: an
 * elementary rule counter, the complexRule flag and _topWithClause. getItemList, getItemSet and
 * validate run the generated SQL, while save and delete keep the document and the table rows in
 * step.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IDynamicSelection;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpecDriven;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.TimezoneEnum;
import common.error.Assertion;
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
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.DBConst;
import common.util.DateUtils;
import common.util.LiteralTokenizer;
import common.util.SQLConstJava;
import common.util.StringUtils;
import common.util.TestUtils;

import java.math.BigDecimal;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * Business Object Class for a dynamic Selection.
 */
public class DynamicSelectionRule implements IDynamicSelection {
  public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.";
  private static Logger logger = Logger.getLogger(DynamicSelectionRule.class.getName());
  /**
   * Delimiter and escape characters that escaper hands to StringUtils.escapeDelimiter when a full
   * category path value is escaped.
   */
  public static char m_default_delim = '/';
  public static char m_default_escaper = '\\';
  /**
   * Prefix of every rule document path; getSelectionDocPath appends the selection name, so a
   * selection named Sale is stored at selections/advanced/Sale.
   */
  public static String selectionDocDir = "selections/advanced/";
  /**
   * Replaced while a category-tree condition is converted, with a WITH clause built by
   * SQLConstJava; validate puts it in front of the count query. It keeps the value from the last
   * such condition converted on this instance, and is a newline plus a space until then.
   */
  public String _topWithClause = "\n ";

  String m_name = "";
  String m_rule = "";
  String m_selection_doc_path = null;
  /**
   * Stays at the default value until save takes an id from the selection sequence; save tests it
   * with Checks.isSelectionIdValid to choose between insert and update.
   */
  int m_selection_id = Checks.SELECTION_ID_DEFAULT_VALUE;
  int m_object_group_id;

  protected ICatalog m_ctg;
  protected AustinContext m_ctx;

  /**
    *  Hold the list of rule attribute names
    */

  HashMap hm_ruleAttributeNames = null;
  /**
   * Reset to zero by toSql2 before each conversion and incremented once per condition in
   * processElementaryRule; toSql2 picks the simple query shape only when it is exactly 1.
   */
  private int elementaryRulesProcessed = 0;
  /**
   * Set to true by processElementaryRule for linked, lookup, empty and category-tree conditions;
   * nothing here sets it back to false, so once set it keeps toSql2 on the full query shape for
   * later conversions on the same instance.
   */
  private boolean complexRule = false;

  /**
   * Builds an unsaved rule from its name and text; the id stays at its default, so the first save
   * inserts a row. The object group id ends as the catalog's, because that assignment comes last.
   */
  public DynamicSelectionRule (AustinContext ctx, ICatalog ctg, String sName, String sRule) throws AustinException {
    m_ctx = ctx;
    m_ctg = ctg;
    m_name = sName;
    m_rule = sRule;
    m_selection_doc_path = selectionDocDir + m_name;

    m_object_group_id = ctx.getSecurityContext().getDefaultObjectGroupId();
    m_selection_doc_path = getSelectionDocPath (m_name);
    m_object_group_id = ctg.getObjectGroupId();
  }

  /**
   * Loads an existing selection: the name comes from the selection row for this company and id,
   * and the rule text from the document stored under that name's path.
   */
  public DynamicSelectionRule (AustinContext ctx, ICatalog ctg, int id) throws AustinException {
    m_ctx = ctx;
    m_ctg = ctg;
    m_selection_id = id;

    GenCtgSelSelection dbObj = GenCtgSelSelectionTable.getById (m_ctx, getCompanyId(), getId());
    m_name = dbObj.getSelectionName();
    m_selection_doc_path = getSelectionDocPath (m_name);
    m_object_group_id = ctg.getObjectGroupId();

    IDoc d = m_ctx.getDocStoreMgr().get (m_selection_doc_path);
    if (d == null) {
      // no stored rule document, use an empty rule
      m_rule = "";
    } else {
      m_rule = d.getContent ();
    }
  }

  /**
   * Reads the row and the document for the given id through the loading constructor.
   */
  public static DynamicSelectionRule getById (AustinContext ctx, ICatalog ctg, int id) throws AustinException {
    return new DynamicSelectionRule (ctx, ctg, id);
  }

  public String getName () {
    return m_name;
  }

  public int getId () {
    return m_selection_id;
  }

  public int getSelectionId () {
    return m_selection_id;
  }

  public String getRule () {
    return m_rule;
  }

  /**
   * Constant type codes; save writes the same dynamic and visible codes into the selection row.
   */
  public String getType () {
    return SelectionTypeEnum.DYNAMICSELECTION_ENUM.db;
  }

  public String getHiddenFlag () {
    return SelectionTypeEnum.VISIBLESELECTION_ENUM.db;
  }

  public int getCatalogId () {
    return m_ctg.getId ();
  }

  public int getVersionId () {
    return m_ctg.getVersionId ();
  }

  public ICatalog getCatalog () {
    return m_ctg;
  }

  /**
   * The company id comes from the context, not the catalog; it scopes the selection table lookups,
   * the item queries and the deletes.
   */
  public int getCompanyId () {
    return m_ctx.getCompanyId();
  }

  public void setId (int id) {
    m_selection_id = id;
  }

  /**
   * Recomputing the document path here makes the next save write the rule under the new name; save
   * deletes the document stored under the old name while no row carries the new one.
   */
  public void setName (String name) {
    m_name = name;
    m_selection_doc_path = getSelectionDocPath (m_name);
  }

  public String getSelectionDocPath (String sName) {
    return selectionDocDir + sName;
  }

  /**
   * A value of -1 leaves the current object group id unchanged.
   */
  public void setObjectGroupId (int objectGroupId) {
    if (-1 != objectGroupId)
      m_object_group_id = objectGroupId;
  }

  public int getObjectGroupId () throws AustinException {
    return m_object_group_id;
  }

  /**
   * get a mapping of the rule attribute names (which are shown to the user) to their category spec attributes.
   */
  public HashMap getRuleAttributeNames () throws AustinException {
    // The map is built once per instance and then reused, so later spec changes are not seen
    // through this instance.
    if (null == hm_ruleAttributeNames) {
      hm_ruleAttributeNames = new HashMap ();

      // Collects attributes from six sources: catalog, linked catalog, category, category tree and
      // the linked forms of the last two, each call made with the same two flags.
      ArrayList csas = CategorySpecAttrib.getCtgSpecAttribs(m_ctx, m_ctg, true, false);
      csas.addAll(CategorySpecAttrib.getLinkCtgSpecAttribs(m_ctx, m_ctg, true, false));
      csas.addAll(CategorySpecAttrib.getCategorySpecAttribs(m_ctx, m_ctg, true, false));
      csas.addAll(CategorySpecAttrib.getCategoryTreeSpecAttribs(m_ctx, m_ctg, true, false));
      csas.addAll(CategorySpecAttrib.getLinkCategorySpecAttribs(m_ctx, m_ctg, true, false));
      csas.addAll(CategorySpecAttrib.getLinkCategoryTreeSpecAttribs(m_ctx, m_ctg, true, false));

      // When two attributes share a rule name, the error is logged and the later one in the list
      // replaces the earlier one in the map.
      for (int i=0; i<csas.size(); i++) {
        CategorySpecAttrib csa = (CategorySpecAttrib)csas.get(i);
        if (hm_ruleAttributeNames.get(csa.getRuleAttributeName()) != null)
          logger.error( "uh oh!, DUPLICATE NAMES FOUND!!! For csa=[" + csa + "]");
        hm_ruleAttributeNames.put(csa.getRuleAttributeName(), csa);
      }
    }

    return hm_ruleAttributeNames;
  }

  public void toDB () throws AustinException {
    this.save ();
  }

  public void save() throws AustinException {
    // An invalid id marks a selection that was never saved, which is inserted below; a valid id
    // leads to an update.
    boolean isSelectionIdValid = Checks.isSelectionIdValid( this.getId() );

    // checking for duplicate names
    GenCtgSelSelection[] selections = GenCtgSelSelectionTable.getByName(m_ctx, this.getCompanyId(), this.getName());
    // A row with this name belongs to another selection unless this object has a valid id equal to
    // that row's id; in every other case the save would create a duplicate name, so it fails
    // before anything is written. A new selection named A while a row A exists throws; selection 7
    // saved as A where row A has id 7 passes.
    if (selections != null && selections.length > 0 && selections[0] != null) {
      if ( (! isSelectionIdValid) || (isSelectionIdValid && ( this.getId() != selections[0].getSelectionId())) )
      {
        throw new AustinException(m_ctx.getMessage(ResourceList.CATALOG_ERROR_DUPLICATE_SELECTION_NAME, null));
      }
    }

    // remove the rule document stored under the previous name
    int rc = 0;
    // NOTE: do not change the order of the if expression, or it will throw a null pointer exception
    if (isSelectionIdValid && (null == selections || selections.length==0 || null==selections[0])) {
      // Reached when this is a saved selection and no row carries the current name, that is, after
      // a rename; the old name is read from the row for this id. Renaming A to B deletes
      // selections/advanced/A here, and B is written below.
      rc = 1;
      String sPath = this.getSelectionDocPath( GenCtgSelSelectionTable.getById(m_ctx, this.getCompanyId(), this.getId() ).getSelectionName() );
      m_ctx.getDocStoreMgr().delete(sPath);
    }

    // save selection rule document
     IDoc selectionDoc = m_ctx.getDocStoreMgr().create(m_selection_doc_path, false, true);
     selectionDoc.setContent(this.getRule());
     selectionDoc.setObjectGroupId(m_object_group_id);

    // An update keeps the id; the row always carries the dynamic and visible type codes and the
    // default category tree id.
    if (isSelectionIdValid) {
      // Update existing
      GenCtgSelSelection obj = new GenCtgSelSelection (
        m_ctx.getSecurityContext().getEffCmpId(),
        m_ctg.getId(),
        m_ctg.getVersionId(),
        this.getName(),
        this.getId(),
        SelectionTypeEnum.DYNAMICSELECTION_ENUM.db,
        GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE,
        SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
        m_object_group_id);

      GenCtgSelSelectionTable.updateSelection(m_ctx, obj);
    } else {
      // A new selection takes its id from the table sequence before the row is built, so the
      // inserted row and this object share that id.
      int selId = GenCtgSelSelectionTable.getSequence (m_ctx);
      this.setId (selId);
      GenCtgSelSelection obj = new GenCtgSelSelection (
        m_ctx.getSecurityContext().getEffCmpId(),
        m_ctg.getId(),
        m_ctg.getVersionId(),
        this.getName(),
        this.getId(),
        SelectionTypeEnum.DYNAMICSELECTION_ENUM.db,
        GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE,
        SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
        m_object_group_id);

      GenCtgSelSelectionTable.insertAll (m_ctx, obj);

      // Only a first save enqueues the stored notice, with the localized success message and the
      // name passed twice.
      Enqueue.enQueueAdvancedSelStored(
        m_ctx,
        m_ctx.getMessage(ResourceList.CATALOG_INFO_DYNAMIC_SELECTION_STORED_SUCCESSFULLY,
          new Object[] {this.getName()}),
        getName(),
        getName());
    }
  }

  /**
   * this method does not split the words based on space.  words surrounded in quotes are preserved.
   * @return ArrayList of tokens, quotes on words are preserved.
   */
  private ArrayList getRuleTokens() {
    logger.debug("getRule() is ["+getRule()+"]");
    // Tokenizes with the tokenizer's second argument set to true, then wraps each condition
    // between AND or OR in its own parentheses. For tokens [a] = x AND [b] = y the result is ( [a]
    // = x ) AND ( [b] = y ): one opening parenthesis before the first token, a closing one before
    // each AND or OR, an opening one after it, and the closes still owed at the end.
    LiteralTokenizer tz = new LiteralTokenizer(getRule(), true);

    ArrayList tokens = tz.getTokens();

    String sLastTok = "";
    String tok = "";
    ArrayList rule = new ArrayList();
    // nesting counts opened minus closed parentheses, including those typed in the rule, which are
    // kept as tokens; the closing loop uses it to balance the list.
    int nesting = 0;

    for (int i=0; i<tokens.size(); i++) {
      sLastTok = tok;
      tok = (String)tokens.get(i);

      // An empty rule yields no tokens and so an empty list, which makes convertRuleToSql return
      // an empty string.
      if (0 == i) {
        rule.add("(");
        nesting++;
      }

      if ("(".equals(tok)) {
        nesting++;
      }

      if (")".equals(tok)) {
        nesting--;
      }

      // The keyword check ignores case, so and, Or and OR all split conditions.
      if ("AND".equalsIgnoreCase(tok)
      || "OR".equalsIgnoreCase(tok)) {
        rule.add(")");
        nesting--;
      }
      if ("AND".equalsIgnoreCase(sLastTok)
      || "OR".equalsIgnoreCase(sLastTok)) {
        rule.add("(");
        nesting++;
      }

      rule.add(tok);
    }

    // Closes every parenthesis still open; with one condition and no typed parentheses it adds the
    // single closing parenthesis.
    for (int i=nesting; i>0; i--) {
      rule.add(")");
    }

     for (int i=0; i<rule.size(); i++) {
      logger.debug(i + "th token is = [" + rule.get(i) + "]");
    }

    return rule;
  }

  /**
   * Builds the full item-id query, not a count, for the rule's own catalog.
   */
  public String toSql ( ) throws AustinException {
    return toSql2(false);
  }

  /**
   * Only meaningful after toSql or toSql2 has run, because the clause is assigned while
   * category-tree conditions are converted.
   */
  public String getTopWithClause() throws AustinException {
    return this._topWithClause;
  }

  /**
   * Uses the rule's own catalog id for the security sub query.
   */
  public String toSql2 ( boolean bReturnCountOnly ) throws AustinException {
    return toSql2(bReturnCountOnly, getCatalog().getId());
  }

  /**
   * Return a sql string containing a query which returns the list of items described by this rule.
   * Use this method instead of the toSql() method to append security joins.
   *
   * @param bReturnCountOnly If true then return the number of items returned by a query. Otherwise return the full itm_idList.
   * @param catalogId catalog used for the security sub query.
   * @throws AustinException
   */
  public String toSql2 ( boolean bReturnCountOnly, int catalogId ) throws AustinException {

    // Becomes 1 when the catalog is not a lookup catalog and the current user lacks the view-items
    // action on the catalog's object group; the full query shape then gets an extra security
    // filter.
    int qualifySecurity = 0;

    if( !m_ctg.isLkp() && !m_ctx.getSecurityContext().hasAccessToObjectActionForUser(
          m_ctx.getSecurityContext().getUserId(),
          m_ctx.getCompanyId(),
          ObjectActionInfo.Catalog__view_items,
          m_ctg.getObjectGroupId() ))
    {
        qualifySecurity = 1;
    }

    StringBuffer sbSql = new StringBuffer ("");

    // This header survives only in the full query shape; the other two branches replace the
    // buffer.
    if (bReturnCountOnly)
      sbSql.append ("                                             SELECT COUNT(ITM_ID) ");
    else
      sbSql.append ("                                             SELECT ITM_ID ");

    // The counter has to be zeroed before conversion, because processElementaryRule increments it
    // and the shape choice below reads it.
    this.elementaryRulesProcessed = 0;
    String secondSQL = convertRuleToSql ();

    // An empty rule gives an empty SQL string, not a query.
    if (null == secondSQL || "".equals(secondSQL)) {
      sbSql = new StringBuffer("");
    } else if (1 == elementaryRulesProcessed && !complexRule && 0 == qualifySecurity) {
      sbSql = new StringBuffer(100);

      if (bReturnCountOnly) {
        sbSql.append( "select count(1)" );
      } else {
        sbSql.append( "select distinct ita_item_id itm_id " );
      }
      sbSql.append( " from (" + secondSQL + ") " + " " + "\n" );
    } else {
      // Full shape: keeps converted ids that are items of this company and catalog with
      // ITM_NEXT_VERSION_ID 999999999. When qualifySecurity is 1 it also keeps only ids from the
      // security sub query for items, built for catalogId, the default category tree id and this
      // catalog's version.
      sbSql.append((new StringBuffer
        ("\n                                               FROM TCTG_ITM_ITEM \n                                              WHERE ITM_COMPANY_ID = ").append(getCompanyId()).append("\n").
        append("                                                AND ITM_CONTAINER_ID = ").append(getCatalogId()).append("\n").
        append("                                                AND ITM_NEXT_VERSION_ID = ").append(999999999).append("\n").
        append("                                                AND ITM_ID IN ( ").
        append(secondSQL).append("\n").
        append("                                                              ) \n")).
        append(0 == qualifySecurity? "" : (new StringBuffer("               AND itm_id in ( ").
          append(TrigoTreeView.getSecuritySubQueryForItems(m_ctx, catalogId, Checks.CATEGORY_TREE_ID_DEFAULT_VALUE, getVersionId())).
          append(" ) ")).toString()));
    }

    logger.debug("sql is ["+sbSql+"]");
    return sbSql.toString();
  }

  /**
   * Converts the tokenized rule into sql: each parenthesized elementary rule becomes a sub query,
   * AND becomes INTERSECT and OR becomes UNION.
   */
  protected String convertRuleToSql () throws AustinException {
    logger.debug("entering convertRuleToSql");
    // Walks the tokens from getRuleTokens, turning AND and OR into INTERSECT and UNION. On an
    // opening parenthesis the inner loop reads tokens up to the first closing one; it echoes each
    // opening parenthesis and restarts the condition buffer, so only text after the innermost one
    // is converted. Other tokens, such as a further closing parenthesis, are copied as they are.
    AbstractList rule = this.getRuleTokens ();
    StringBuffer sbSql = new StringBuffer ("");
    StringBuffer sbCurrentElementaryRuleSql = new StringBuffer ("");
    String sCurrentSql = "";

    for (Iterator iter = rule.iterator(); iter.hasNext();) {
      sCurrentSql = (String)iter.next();

      if (sCurrentSql.equalsIgnoreCase("AND")) {
        sbSql.append (" INTERSECT ");
      } else if (sCurrentSql.equalsIgnoreCase("OR")) {
        sbSql.append ("     UNION ");
      } else if (sCurrentSql.equals("(")) {
        // The loop stops on a closing parenthesis or when the tokens run out; getRuleTokens ends
        // its list with closing parentheses, so it normally stops on one.
        for (; ! sCurrentSql.equals(")") && iter.hasNext(); sCurrentSql = (String)iter.next()) {
          if (sCurrentSql.equals("(")) {
            sbSql.append(" " + sCurrentSql + " ");
            sbCurrentElementaryRuleSql = new StringBuffer ("");
          } else {
            sbCurrentElementaryRuleSql.append(sCurrentSql + " ");
          }
        }
        // Each collected condition, such as "[a] = x ", becomes one sub query between the echoed
        // parentheses.
        sbSql.append(this.processElementaryRule(sbCurrentElementaryRuleSql.toString()));

        if (sCurrentSql.equals(")"))
          sbSql.append(" " + sCurrentSql + " ");
      } else {
        sbSql.append (sCurrentSql);
      }
    }
    logger.debug("exiting convertRuleToSql");
    return sbSql.toString();
  }

  /**
   * Converts one condition, made of an attribute, optional negation, an operator and a value, into
   * a sub query that returns item ids. A first pass sorts tokens into attribute, operator and
   * value nodes, and a second pass reads the nodes into local settings. The rest picks one of
   * three SQL forms: an empty-value test, a plain item attribute match or a category-tree match,
   * optionally inside linked or lookup catalog joins.
   */
  private String processElementaryRule (String currentElementaryRule) throws AustinException{
    logger.debug("    entering processElementaryRule");
    logger.debug("        currentElementaryRule is ["+currentElementaryRule+"]");
    StringBuffer sbSql = new StringBuffer ("");
    String sCurrentSql = "";

    // The tokenizer is called with false here, unlike in getRuleTokens.
    LiteralTokenizer tz = new LiteralTokenizer(currentElementaryRule,false);

    ArrayList currentTokens = tz.getTokens();
    ArrayList rule = new ArrayList();

    SearchPredicateEnum searchPredicate = null;
    DbTypeEnum dte = null;
    BasicTypeEnum bte = null;
    String sValue = null;
    boolean bNot = false;
    boolean bEmpty = false;
    // Defaults kept when no attribute sets them: the rule's catalog and its primary category tree.
    int ctgId = getCatalogId ();
    int treeId = m_ctg.getPrimaryCategoryTreeId ();
    String nodeId = Checks.NODE_ID_DEFAULT_VALUE + "";
    int lkpCategoryId = Checks.CATALOG_ID_DEFAULT_VALUE;
    int lkpNode = Checks.NODE_ID_DEFAULT_VALUE;
    String lkpNodeType = "";


    // counter passed to each attribute node while building the rule
    int attr_count = 0;
    boolean attr_seen = false;
    boolean operator_seen = false;
    String operator = "";

    // Counted before any check, so a condition that later throws has still raised the counter.
    elementaryRulesProcessed++;

    logger.debug("        currentTokens is ["+currentTokens+"]");

    // node types: 0 = attribute, 1 = operator, 3 = value
    logger.debug("        entering ElementaryRuleNode builder loop");
    for (int i=0; i<currentTokens.size(); i++) {
      sCurrentSql = (String)currentTokens.get(i);
      logger.debug ("token is [" + sCurrentSql + "]");

      ctgId = getCatalogId ();

      if (sCurrentSql.length() > 0) {
        // Until an attribute is found, only a token in square brackets is used and other tokens
        // are skipped. The bracketed name is resolved through CategorySpecAttrib, and an unknown
        // name raises the deleted-node error with the token text.
        if (!attr_seen) {
        if (sCurrentSql.charAt(0) == '[' && sCurrentSql.charAt(sCurrentSql.length() - 1) == ']') {
            CategorySpecAttrib category = CategorySpecAttrib.getByRuleAttributeName(m_ctx, getCatalog(), sCurrentSql);
            if (null == category) {
              throw new AustinException (
                m_ctx.getMessage (
                  ResourceList.CATALOG_ERROR_DELETED_NODE_ENCOUNTERED,
                  new Object[] {sCurrentSql}));
            }
            attr_count++;
            attr_seen = true;
            // The attribute node keeps the attribute's catalog id and id, the db type derived from
            // its basic type, and attr_count as its counter.
            BasicTypeEnum attrType = BasicTypeEnum.getEnumFromDbName(category.getType());
            rule.add(new ElementaryRuleNode(getCompanyId(),
                                            category.getCtgId(),
                                            ElementaryRuleNode.TYPE_ATTRIBUTE,
                                            category.getId(),
                                            AttrValue.getDbTypeFor(attrType),
                                            null,
                                            attr_count,
                                            category));
        	}
        } else if (!operator_seen) {
          // Between attribute and operator, each NOT, ! or != flips bNot, so NOT NOT cancels out;
          // != also records = as the operator, so [a] != x becomes a negated equality.
          if ("NOT".equalsIgnoreCase(sCurrentSql) || "!=".equals(sCurrentSql) || "!".equals(sCurrentSql)) {
        	    bNot = !bNot;
            if ("!=".equals(sCurrentSql)) {
              // "!=" is handled as a negated "="
              operator_seen = true;
              rule.add(new ElementaryRuleNode(getCompanyId(), -1, ElementaryRuleNode.TYPE_OPERATOR, -1, null, "=", -1, null));
            }
          } else if ("ISEMPTY".equalsIgnoreCase(sCurrentSql) || "".equals(sCurrentSql)) {
            // ISEMPTY adds an empty value node and fills the operator slot; any later tokens still
            // become value nodes.
            bEmpty = true;
            operator_seen = true;
            rule.add(new ElementaryRuleNode(getCompanyId(), -1, ElementaryRuleNode.TYPE_VALUE, -1, null, "", -1, null));
          } else if (Search.isOperator(sCurrentSql)) {
            operator_seen = true;
            rule.add(new ElementaryRuleNode(getCompanyId(), -1, ElementaryRuleNode.TYPE_OPERATOR, -1, null, sCurrentSql, -1, null));
          }
        } else {
          // Once the operator is seen, every non-empty token becomes a value node; the second pass
          // keeps only the last one.
          rule.add(new ElementaryRuleNode(getCompanyId(), -1, ElementaryRuleNode.TYPE_VALUE, -1, null, sCurrentSql, -1, null));
        }
      } else {
        // A zero-length token marks the condition as empty, wherever it appears.
        bEmpty = true;
      }
      logger.debug("attr_count is [" + attr_count + "]");

    }

    // The attr_seen guard lets only one attribute node in, so attr_count is 0 or 1 here; the
    // assertion fails when no bracketed attribute was found.
    Assertion.failIfNot(attr_count == 1, m_ctx, ResourceList.CATALOG_ERROR_TOO_MANY_CATEGORIES, null);

    logger.debug("        exiting ElementaryRuleNode builder loop");
    logger.debug("        rule is ["+rule+"]");

    // Flags set from the attribute in the second pass: category-tree attribute, full-path or level
    // attribute, attribute not defined by the catalog spec, attribute of a linked catalog, and
    // lookup attribute.
    boolean isCatTreeNode = false;
    boolean isLeafNode = false;
    boolean specLessNode = false;
    boolean bLinkedCatalog = false;
    boolean bLkpAttribute = false;

    StringBuffer sbFrom = new StringBuffer();
    StringBuffer sbSelect = new StringBuffer();
    StringBuffer sbWhere = new StringBuffer();
    StringBuffer sbNodeValue = new StringBuffer();

    ElementaryRuleNode temp = null;
    String nodeValue = null;

    logger.debug("        entering sql builder loop");
    // Later nodes overwrite earlier settings, so the last value and the last operator win.
    for (int i=0; i<rule.size(); i++) {
      temp = (ElementaryRuleNode)rule.get(i);
      if (3 == temp.getType())  {
        // Value
        sValue = temp.getValue();
      } else if (1 == temp.getType()) {
        // Operator
        if ("CONTAINS".equalsIgnoreCase(temp.getValue()))
          searchPredicate = SearchPredicateEnum.CONTAINS_ENUM;
        else if ("BEGINSWITH".equalsIgnoreCase(temp.getValue()))
          searchPredicate = SearchPredicateEnum.BEGINS_WITH_ENUM;
        else if ("ENDSWITH".equalsIgnoreCase(temp.getValue()))
          searchPredicate = SearchPredicateEnum.ENDS_WITH_ENUM;
        else {
          // Any operator other than the three word predicates, such as = or >, is kept as text for
          // the numeric, date and timezone formatters.
          searchPredicate = SearchPredicateEnum.NONE_ENUM;
          operator = temp.getValue();
        }
      } else if (0 == temp.getType()) {
        // CSA
        CategorySpecAttrib attr = temp.getCsa();
        if (null != attr) {
          // determine if looking against a lookup catalog
          bLkpAttribute = null != attr.getLkpEntry();

          // determine if looking against a linked catalog
          ISpecDriven catalog = getCatalog().getLinkedCatalogById(attr.getCtgId());
          // Falls back to the rule's own catalog when the attribute's catalog is not one of its
          // linked catalogs.
          if (null == catalog) {
            catalog = getCatalog();
          }

          // determine if looking over category names ... for a child node
          isCatTreeNode = Checks.isCategoryTreeIdValid(attr.getCtrId());
          // A leaf node is a tree attribute named as the full path or the level; these are matched
          // against the full path and system attribute tables.
          isLeafNode = isCatTreeNode &&
                       (CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db.equals(attr.getName()) ||
                        CategoryAttributeEnum.LEVEL_ENUM.db.equals(attr.getName()));
          // use the calculated linked catalog, not the attribute catalog
          specLessNode = !isCatTreeNode && Checks.isSpecIdValid(attr.getSpecId()) && !(catalog.getSpec().definesNode(attr.getId()));
          // Any attribute whose catalog differs from the rule's catalog counts as linked, which
          // later wraps the sub query in the linked catalog join.
          bLinkedCatalog = getCatalogId() != attr.getCtgId();

          // get the proper info for the sql query
          if (bLkpAttribute) {
            // is this a lookup attribute
            lkpCategoryId = attr.getCtgId();
            // For a lookup attribute, the join prefix needs the attribute's own catalog, id and
            // type, while the search itself runs on the lookup entry's catalog, tree and node.
            lkpNode = attr.getId();
            lkpNodeType = attr.getType();

            ctgId = attr.getLkpEntry().getCtgId();
            treeId = attr.getLkpEntry().getCtrId();
            nodeId = attr.getLkpEntry().getId() + "";
          } else {
            // defaults
            ctgId = attr.getCtgId();
            treeId = attr.getCtrId();
            // For tree attributes nodeValue holds the attribute path; it later names the category
            // attribute enum, or the column for spec-less matches.
            if (isCatTreeNode) {
              // get the path for 1) the full path attribute or 2) the level
              nodeValue = attr.getPath();
            }
            // get the id for either 1) CAB_CATEGORY_ATTRIBUTES or 2) TCTG_CSA_CAT_SYS_ATTR
            nodeId = temp.getId () + "";
          }

          // get the attributes type
          dte = temp.getNodeType();
          // bte is read from the attribute's type, while dte is the db type stored on the node
          // when it was built.
          bte = BasicTypeEnum.getEnumFromDbName(temp.getCsa().getType());
        }
      }
    }

    // handle flag type business rules
    if (BasicTypeEnum.FLAG_ENUM == bte) {
      // Flag attributes become a TRUE test, and any value other than TRUE, in any case, counts as
      // empty. [onSale] = false then selects items with no attribute row whose value is TRUE.
      bEmpty = ! "TRUE".equalsIgnoreCase(sValue);
      searchPredicate = SearchPredicateEnum.EXACT_MATCH_ENUM;
      sValue = "TRUE";
    }

    logger.debug("        exiting sql builder loop");

    // Opens a join that keeps items whose linking attribute value is the primary key of a linked
    // item among the ids produced next; the linking node is found from the linked catalog whose id
    // is in ctgId. The two matching closing parentheses are appended at the end.
    if (bLinkedCatalog) {
      complexRule = true;
      INode linkingNode = getCatalog ().getLinkingNode(getCatalog().getLinkedCatalogById (ctgId));
      sbSql.append(insertLinkedCatalogSql(linkingNode.getId(), AttrValue.getDbTypeFor(linkingNode.getAttrType()), ctgId));
    }

    // A lookup attribute opens a similar join on the attribute's own catalog, placed inside any
    // linked join, with its own pair of closing parentheses at the end.
    if (bLkpAttribute) {
      complexRule = true;
      sbSql.append(insertLookupCatalogSql(lkpCategoryId, lkpNode, AttrValue.getDbTypeFor(BasicTypeEnum.getEnumFromDbName(lkpNodeType))));
    }

    // Empty test outside category trees: candidate items are kept when NOT EXISTS a non-null
    // attribute row for the node, or EXISTS when negated. [a] ISEMPTY gives items with no non-null
    // value for a; NOT [a] ISEMPTY gives items that have one.
    if (!isCatTreeNode && bEmpty) {
      // Spec-less attributes take their candidates from items mapped to categories whose spec
      // defines the node, instead of from all catalog items.
      if (specLessNode) {
        sbSelect.append("t1.ICM_ITEM_ID");
        sbFrom.append  (" TCTG_ICM_ITEM_CATEGORY_MAP t1,                      TCTG_CSM_CATEGORY_SPEC_MAP,                      TCTG_NOD_NODE ");
        sbWhere.append (" ICM_CATALOG_ID = " + ctgId + "" +
                         "                 AND ICM_NEXT_VERSION_ID = " + 999999999 + "" +
                         "                 AND CSM_CATEGORY_ID = ICM_CATEGORY_ID " + "" +
                         "                 AND CSM_CAT_TREE_ID = ICM_CAT_TREE_ID " + "" +
                         "                 AND CSM_NEXT_VERSION_ID = " + 999999999 + "" +
                         "                 AND NOD_ID = " + nodeId + "" +
                         "                 AND NOD_SPEC_ID = CSM_SPEC_ID" + "" +
                         "                 AND NOD_NEXT_VERSION_ID = " + 999999999);
      } else {
        sbSelect.append (" t1.ITM_ID");
        sbFrom.append   (" TCTG_ITM_ITEM t1");
        sbWhere.append  (" t1.ITM_COMPANY_ID = " + getCompanyId() + "" +
                          "\n                 AND t1.ITM_CONTAINER_ID = " + ctgId + "" +
                          "\n                 AND t1.ITM_NEXT_VERSION_ID = "+999999999);
      }
      String sAttrColumnName = AttrValue.getColumnNameForType(dte);
      String sTmp = sAttrColumnName + " is not null ";
      // Flag attributes replace the not-null test with the TRUE comparison, so NOT EXISTS keeps
      // items not flagged TRUE.
      if (BasicTypeEnum.FLAG_ENUM == bte && bEmpty)
        sTmp = formatCaselessLike(AttrValue.getColumnNameForType(dte), sValue, searchPredicate, bte);
      sbWhere.append ("                 AND "+(bNot ? "" : "NOT")+" EXISTS ( "+"" +
                      "                     SELECT 1 FROM TCTG_ITA_ITEM_ATTRIBUTES"+"" +
                      "                     WHERE ITA_CATALOG_ID = "+ctgId+"" +
                      "                       AND ITA_ITEM_ID = "+sbSelect+"" +
                      "                       AND ITA_NODE_ID = "+nodeId+"" +
                      "                       AND "+sTmp+"" +
                      "                       AND ITA_NEXT_VERSION_ID = "+999999999+"" +
                      "                                                         ) "
      );
      sbSql.append("              SELECT "+sbSelect+"" +
                   "                FROM "+sbFrom+"" +
                   "               WHERE "+sbWhere
      );
      complexRule = true;
    } else if (!isCatTreeNode) {
      sbFrom.append  (" TCTG_ITA_ITEM_ATTRIBUTES t1");
      sbWhere.append (" t1.ITA_CATALOG_ID = " + ctgId + "                 AND t1.ITA_NEXT_VERSION_ID = " + 999999999);
      sbWhere.append ("              AND t1.ITA_NODE_ID = " + nodeId);

      // The db type is tested before the basic type, so the timezone formatter is used only when
      // the db type is neither numeric nor date.
      String sAttrColumnName = AttrValue.getColumnNameForType(dte);
      // numeric types (1, 2), dates (4) and timezones get their own formatting
      if (1 == dte.num || 2 == dte.num)
        sbNodeValue.append(formatNumeric(sAttrColumnName, sValue, operator));
      else if (4 == dte.num)
        sbNodeValue.append(formatDate(sAttrColumnName, sValue, operator));
      else if (4 == bte.num)
        sbNodeValue.append(formatTimeZone(sAttrColumnName, sValue, operator));
      else
        sbNodeValue.append(formatCaselessLike(sAttrColumnName, sValue, searchPredicate, bte));

      // Don't forget the "not" clause!
      sbSql.append("              SELECT t1.ITA_ITEM_ID                 FROM "+sbFrom+
                   "               WHERE "+sbWhere+"" +
                   "                 AND "+(bNot ? "NOT " : "")+sbNodeValue+" ");
    } else {
      // Category-tree attributes reach items through their category mappings.
      complexRule = true;
      // for processing path
      CategoryAttributeEnum catAttrEnum = CategoryAttributeEnum.getEnumFromDbName(nodeValue);
      boolean bFullPathText = false;

      // Full path values are escaped with the default escaper and delimiter before the comparison.
      if (catAttrEnum != null && catAttrEnum == CategoryAttributeEnum.PATH_FULL_PATH_ENUM) {
        bFullPathText = true;
        sValue = escaper (sValue);
      }

      // empty value: compare against the right node category (-3)
      if (bEmpty && (isLeafNode || specLessNode)) {
          // bNot turns the category comparison into != -3.
          sbSql.append("                          SELECT ICM_ITEM_ID                             FROM TCTG_ICM_ITEM_CATEGORY_MAP                            WHERE ICM_COMPANY_ID = " + getCompanyId() +
                     "                             AND ICM_CATALOG_ID = " + ctgId +
                     "                             AND ICM_CAT_TREE_ID = " + treeId +
                     "                             AND ICM_CATEGORY_ID "+ (bNot ? "!" : "") + "= " + -3 +
                     "                             AND ICM_NEXT_VERSION_ID = " + 999999999);
      } else {
        // sSubQuery yields ids of categories that match the value. The item query below keeps
        // items mapped to those categories, or to the categories of the SQLConstJava query built
        // around them, or, when bTest holds, items not mapped to any of them.
        String sSubQuery = "";
        String sDIS_COL_NAME = AttrValue.getCABColumnNameForType(dte, true);

        // handle cases where search on category name
        if (isLeafNode) {
          // rename fullpath to path
          if (bFullPathText) {
            // Full path values match rows of this path type in TCTG_CFP_CAT_FULL_PATHS; level
            // values match the named system attribute in TCTG_CSA_CAT_SYS_ATTR.
            sSubQuery =   "\n SELECT CFP_CATEGORY_ID FROM TCTG_CFP_CAT_FULL_PATHS" +
                          "\n WHERE CFP_COMPANY_ID = " + getCompanyId() +
                          "\n  AND CFP_CAT_TREE_ID = " + treeId +
                          "\n  AND CFP_NEXT_VERSION_ID = " + 999999999 +
                          "\n  AND CFP_FULL_PATH_TYPE = '" + nodeValue + "' " +
                          "\n  AND " +
                          "\n" + formatCaselessLike("CFP_FULL_PATH",
                                                    sValue,
                                                    searchPredicate,
                                                    bte);
          } else {
            sSubQuery = "\n SELECT CSA_CATEGORY_ID FROM TCTG_CSA_CAT_SYS_ATTR" +
                        "\n WHERE CSA_COMPANY_ID = " + getCompanyId() +
                        "\n  AND CSA_CAT_TREE_ID = " + treeId +
                        "\n  AND CSA_NEXT_VERSION_ID = " + 999999999 +
                        "\n  AND CSA_NAME = '" + nodeValue + "' " +
                        "\n  AND " +
                        "\n" + formatCaselessLike("CSA_VALUE",
                                                  sValue,
                                                  searchPredicate,
                                                  bte);
          }
        } else if (specLessNode) {
          // Spec-less category attributes compare the column named by nodeValue on the category
          // table, with NOT when negated and IS NULL appended for an empty test.
          sSubQuery = "\n SELECT CAT_ID FROM TCTG_CAT_CATEGORY" +
                        "\n WHERE CAT_COMPANY_ID = " + getCompanyId() +
                        "\n  AND CAT_CONTAINER_ID = " + treeId +
                        "\n  AND CAT_NEXT_VERSION_ID = " + 999999999 +
                        "\n  AND "+((bNot)?"NOT ":"")+
                        "\n" + formatCaselessLike(nodeValue,
                                                  sValue,
                                                  searchPredicate,
                                                  bte) +
                        "\n" + (bEmpty? " IS NULL":"");
        // handle cases where search on category attributes with spec ids
        } else {
          // Spec-defined category attributes filter the category attribute table by node; for an
          // empty test the formatted condition gets NOT in front and IS NULL after it.
          String sValueFilter =   "\n SELECT CAB_CATEGORY_ID FROM TCTG_CAB_CATEGORY_ATTRIBUTES" +
                                  "\n WHERE CAB_COMPANY_ID = " + getCompanyId() +
                                  "\n  AND CAB_CAT_TREE_ID = " + treeId +
                                  "\n  AND CAB_NEXT_VERSION_ID = " + 999999999 +
                                  "\n  AND CAB_NODE_ID = " + nodeId +
                                  "\n  AND " + (bEmpty? " NOT ":"");

            // numeric (1) and date (4) types get their own formatting
            if (1 == dte.num) {
              // handle category attributes as strings instead of numbers
              String tmpDIS_COL_NAME = DBConst.getCharToInt("CAB_VALUE_NUMERIC");
              String tmp = formatNumeric(tmpDIS_COL_NAME, sValue, operator);
              // formatNumeric returns its key unchanged when the value or the operator is empty;
              // the converted column is then replaced by the raw CAB_VALUE_NUMERIC, so an IS NULL
              // test applies to that column itself.
              if (tmpDIS_COL_NAME.equals(tmp))
                tmp = "CAB_VALUE_NUMERIC";

              sValueFilter += tmp;
            } else if (4 == dte.num) {
              sValueFilter += formatDate(sDIS_COL_NAME, sValue, operator);
            } else
              sValueFilter += formatCaselessLike(sDIS_COL_NAME,
                                                 sValue,
                                                 searchPredicate,
                                                 bte);

          sSubQuery = sValueFilter + (bEmpty? " IS NULL":"");
        }

        // bTest holds when exactly one of negation and empty test holds. NOT [a] = x gives NOT IN;
        // NOT [a] ISEMPTY gives IN, because the empty filter is already inverted.
        boolean bTest = ((bNot && !bEmpty) || (!bNot && bEmpty));
        // The WITH clause and the inline query get the same arguments; validate puts the stored
        // clause in front of the count query.
        _topWithClause = SQLConstJava.getIcmItemCatMapQryWithTopClause("CH_PARENT",
          getCompanyId(),
          ctgId,
          treeId,
          999999999,
          bTest ? " NOT " : "",
          sSubQuery);
        String icmItemCatMapQry = SQLConstJava.getIcmItemCatMapQry("CH_PARENT",
          getCompanyId(),
          ctgId,
          treeId,
          999999999,
          bTest ? " NOT " : "",
          sSubQuery);

        sbSql.append("\n              SELECT ICM_ITEM_ID " +
                         "\n                FROM TCTG_ICM_ITEM_CATEGORY_MAP" +
                         "\n              WHERE ICM_COMPANY_ID = " + getCompanyId() +
                         "\n                AND ICM_CATALOG_ID = " + ctgId +
                         "\n                AND ICM_CAT_TREE_ID = " + treeId +
                         "\n                AND ICM_NEXT_VERSION_ID = " + 999999999 +
                         "\n                AND ICM_CATEGORY_ID " + (bTest ?" NOT " : "") + " IN " +
                         "                                        (");
          // The category list unions the SQLConstJava query with the direct matches of sSubQuery.
          sbSql.append(icmItemCatMapQry);
          sbSql.append("                     UNION ALL " +
                         sSubQuery +
                         ")");
      }
    }
    // Closes the join opened by insertLinkedCatalogSql: one parenthesis for the ITM_ID list and
    // one for the IN list.
    if (bLinkedCatalog)
      sbSql.append(" ) ) ");

    // Closes the lookup join in the same way.
    if (bLkpAttribute)
      sbSql.append(" ) ) ");

    logger.debug("    exiting processElementaryRule");
    return sbSql.toString();
  }

  /**
   * return a sql string which can be used to to join an attribute in one catalog to the primary key of a linked catalog.
   * This allows the filtering of items based on attributes in a related catalog.
   */
  private String insertLinkedCatalogSql (int nodeId, DbTypeEnum attrType, int linkedCatalogId) throws AustinException {
    // Returns an open fragment: items of this catalog whose value in the linking node, turned to
    // text by AttrValue.columnToString, is the primary key of an item of the linked catalog whose
    // ITM_ID is in the list that follows. The caller appends that list and two closing
    // parentheses.
    String columnName = AttrValue.getColumnNameForType(attrType);

    StringBuffer sbSql = new StringBuffer();

    sbSql.
    append("\n              SELECT ITA_ITEM_ID \n").
    append("                FROM TCTG_ITA_ITEM_ATTRIBUTES \n").
    append("               WHERE ITA_CATALOG_ID = " + getCatalogId() + "\n").
    append("                 AND ITA_NODE_ID = " + nodeId + "\n").
    append("                 AND ITA_NEXT_VERSION_ID = " + 999999999 + "\n").
    append("                 AND " + AttrValue.columnToString(attrType, columnName) + " IN ( ").
    append("\n                                           SELECT ITM_PRIMARY_KEY ").
    append("\n                                             FROM TCTG_ITM_ITEM ").
    append("\n                                            WHERE ITM_NEXT_VERSION_ID = " + 999999999).
    append("\n                                              AND ITM_CONTAINER_ID = " + linkedCatalogId).
    append("\n                                              AND ITM_COMPANY_ID = " + getCompanyId()).
    append("\n                                              AND ITM_ID IN ( ");

    return sbSql.toString();
  }

  /**
   * return a sql string which can be used to to join an attribute in one catalog to the primary key
   * of a lookup catalog.
   */
  private String insertLookupCatalogSql (int lookupCatalogId, int nodeId, DbTypeEnum attrType) throws AustinException {
    // Like the linked join, but on the lookup attribute's own catalog, and its primary key sub
    // query filters only by ITM_ID, with no version, container or company filter.
    String columnName = AttrValue.getColumnNameForType(attrType);

    StringBuffer sbSql = new StringBuffer();

    sbSql.
    append("\n              SELECT ITA_ITEM_ID \n").
    append("                FROM TCTG_ITA_ITEM_ATTRIBUTES \n").
    append("               WHERE ITA_CATALOG_ID = " + lookupCatalogId + "\n").
    append("                 AND ITA_NODE_ID = " + nodeId + "\n").
    append("                 AND ITA_NEXT_VERSION_ID = " + 999999999 + "\n").
    append("                 AND " + AttrValue.columnToString(attrType, columnName) + " IN ( ").
    append("\n                                           SELECT ITM_PRIMARY_KEY ").
    append("\n                                             FROM TCTG_ITM_ITEM ").
    append("\n                                            WHERE ITM_ID IN ( ");

    return sbSql.toString();
  }

  public int validate () throws AustinException {
    // Runs the rule as a count query with the conversion's WITH clause in front, and returns the
    // count; -1 is returned when the result is not exactly one row or its first cell is not an
    // integer. toSql2 has to run before getTopWithClause, since the conversion is what sets the
    // clause.
    String sSql = this.toSql2 (true);
    int numRows = -1;

    String errMsg = "Failed to validate this selection";

    sSql = this.getTopWithClause() + "\n " + sSql;

    String[][] ss = m_ctx.getDBContext().executeQuery (sSql, errMsg);

    if (null != ss && ss.length == 1)
      numRows = (StringUtils.checkInt(ss[0][0], -1));

    return numRows;
  }

  public ItemIdSource getItemIdSource() {
    // Item ids are read through a SelectionIdSource built over this selection.
    return new SelectionIdSource(m_ctx, this);
  }

  public ISelection getSelection() {
    return this;
  }

  public int[] getItemList() throws AustinException {
    int[] itemList = null;
    // Runs the query from toSql, without the WITH clause; any failure, database errors included,
    // is rethrown as the failed-generation AustinException with the cause attached.
    String sSql = this.toSql ();

    logger.info("executing sql = " + sSql);

    try {
      String errMsg = m_ctx.getMessage(ResourceList.CATALOG_ERROR_FAILED_TO_RETRIEVE_ITEM_SELECTION_LIST, null);
      IQuery query = m_ctx.getDBContext().newQuery (sSql);
      query.setErrMsg(errMsg);
      itemList = (int[]) query.execute(Int1DProcessor.inst());
      if(null != itemList) logger.info ( "returned " + itemList.length + " rows from db");
    } catch (Exception e) {
      throw new AustinException( m_ctx.getMessage(ResourceList.CATALOG_ERROR_FAILED_ITEM_SELECTION_LIST_GENERATION, null), e);
    }
    return itemList;
  }

  public IItemSet getItemSet(boolean batchMode) throws AustinException {
    // Each call runs the query again through getItemList.
    return new ItemSet(m_ctx, m_ctg, getItemList(), batchMode);
  }

  /**
  * format a search string including provisions for case and like searches.
  * @param columnName the name of the column to search against.
  * @param searchValue value to search for.
  * @param searchPredicate search predicate...contains, exact match, begins with, or ends with.
  * @param bte basic type of the attribute.
  * @return string containing a sql condition which will return rows matching search criteria.
  */
  private String formatCaselessLike(String columnName, String searchValue, SearchPredicateEnum searchPredicate, BasicTypeEnum bte) {
    String retStr = null;
    // Returns only the column name when the value is empty or no predicate is set; callers use
    // that bare column for IS NULL tests.
    if (StringUtils.isEmpty(searchValue)) {
      retStr = columnName;
    } else if (null != searchPredicate) {
      String sTmpSearchValue = searchValue.trim();
      // Flag comparison: TRUE gives ( UPPER ( col ) = 'TRUE' ), and any other value gives the same
      // with NOT in front.
      if (BasicTypeEnum.FLAG_ENUM == bte && SearchPredicateEnum.EMPTY_ENUM != searchPredicate) {
        retStr = new StringBuffer().append("TRUE".equalsIgnoreCase(sTmpSearchValue) ? "" : "NOT").
                                    append(" ( UPPER ( ").append(columnName).append(" ) = 'TRUE' )").
                                    toString();
      } else {
        String SPACE = " ";
      // Dispatches on the db type of the basic type: 1 and 2 become an IN list, 3 and the default
      // a LIKE, and 4 a date-part equality.
      switch (AttrValue.getDbTypeFor(bte).num) {
        // Numbers go unquoted inside IN ( ), so the value 10 gives col IN (10 ).
        case 1:
        case 2:
          // number and decimal types
          retStr = new StringBuffer().append(SPACE).
                                      append((SearchPredicateEnum.EXACT_MATCH_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.NONE_ENUM == searchPredicate)
                                             ? new StringBuffer().append(columnName).append(" ").toString()
                                             : new StringBuffer().append(columnName).append(" ").toString()).
                                      append(" IN (").
                                      append((SearchPredicateEnum.EXACT_MATCH_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.NONE_ENUM == searchPredicate)
                                             ? StringUtils.escapeSqlLike(sTmpSearchValue)
                                             : StringUtils.escapeSqlLike(sTmpSearchValue.toUpperCase())).
                                      append(" ) ").toString();
          break;

        case 3:
          // Exact or no predicate compares the raw column with the escaped value. The word
          // predicates compare UPPER(col) with the value passed through
          // StringUtils.toSqlUpperCase, adding % before it for CONTAINS and ENDSWITH and after it
          // for CONTAINS and BEGINSWITH. CONTAINS abc gives UPPER(col) LIKE '%' plus the converted
          // abc plus '%' ESCAPE '\'.
          retStr = new StringBuffer().append(SPACE).
                                      append((SearchPredicateEnum.EXACT_MATCH_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.NONE_ENUM == searchPredicate)
                                             ? new StringBuffer().append(columnName).append(" ").toString()
                                             : new StringBuffer().append(" UPPER(").append(columnName).append(") ").toString()).
                                      append("LIKE '").
                                      append((SearchPredicateEnum.CONTAINS_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.ENDS_WITH_ENUM == searchPredicate)
                                             ? "%" : "").
                                      append((SearchPredicateEnum.EXACT_MATCH_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.NONE_ENUM == searchPredicate)
                                             ? StringUtils.escapeSqlLike(sTmpSearchValue)
                                             : StringUtils.escapeSqlLike(StringUtils.toSqlUpperCase(sTmpSearchValue))).
                                      append((SearchPredicateEnum.CONTAINS_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.BEGINS_WITH_ENUM == searchPredicate)
                                             ? "%" : "").
                                      append("' ESCAPE '").append('\\').append("' ").toString();
          break;

        case 4:
          // date type
          String dateString = DBConst.getDynamicSelectionDateStr(SQLConstJava.getComparatorDateFormat(m_ctx, StringUtils.escapeSqlLike(sTmpSearchValue.toUpperCase())));
          // Dates compare the date part of the column, from DBConst, with the value converted by
          // the context's comparator date format; the predicate does not change the result.
          retStr = new StringBuffer().append(SPACE).
                                      append((SearchPredicateEnum.EXACT_MATCH_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.NONE_ENUM == searchPredicate)
                                             ? new StringBuffer().append(DBConst.getTimeStampDatePartStr(columnName)).append(" ").toString()
                                             : new StringBuffer().append(DBConst.getTimeStampDatePartStr(columnName)).append(" ").toString()).
                                      append(" = ").
                                      append((SearchPredicateEnum.EXACT_MATCH_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.NONE_ENUM == searchPredicate)
                                             ? dateString
                                             : dateString).
                                      append(" ").
                                      toString();
          break;

        default: // String/Text
          // Same LIKE form as type 3, used for strings and every other type.
          retStr = new StringBuffer().append(SPACE).
                                      append((SearchPredicateEnum.EXACT_MATCH_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.NONE_ENUM == searchPredicate)
                                             ? new StringBuffer().append(columnName).append(" ").toString()
                                             : new StringBuffer().append(" UPPER(").append(columnName).append(") ").toString()).
                                      append(" LIKE '").
                                      append((SearchPredicateEnum.CONTAINS_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.ENDS_WITH_ENUM == searchPredicate)
                                             ? "%" : "").
                                      append((SearchPredicateEnum.EXACT_MATCH_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.NONE_ENUM == searchPredicate)
                                             ? StringUtils.escapeSqlLike(sTmpSearchValue)
                                             : StringUtils.escapeSqlLike(StringUtils.toSqlUpperCase(sTmpSearchValue))).
                                      append((SearchPredicateEnum.CONTAINS_ENUM == searchPredicate) ||
                                             (SearchPredicateEnum.BEGINS_WITH_ENUM == searchPredicate)
                                             ? "%" : "").
                                      append("' ESCAPE '").append('\\').append("' ").toString();
          break;
      }
    }
    } else {
      retStr = columnName;
    }

    return retStr;
  }

  /**
   * formats the date in range, eq, lt, gt and such into a where clause for the rule
   *
   * @param key column name
   * @param value date value
   * @param op comparison operator
   * @return String formatted date where condition.
   */
  private String formatDate(String key, String value, String op) {
     String retStr = null;

     // A null or empty value or operator yields the bare key, as in the other formatters.
     if (null != value && null != op && !"".equals(value) && !"".equals(op)) {
        String sTmpSearchValue = value.trim();
        StringBuffer sb = null;
        RE re = null;
        RE reOnly = null;

        try {
          // Accepted forms: two digits, two word characters and four digits joined by hyphens,
          // optionally followed by whitespace and a two-digit hours, minutes and seconds time
          // joined by colons. The patterns are compiled again on each call.
          re = new RE("^\\d{2}-\\w{2}-\\d{4}\\s+\\d{2}:\\d{2}:\\d{2}$");
          reOnly = new RE("^\\d{2}-\\w{2}-\\d{4}$");
        } catch (RESyntaxException regExpEx) {
          throw new AustinException("RESyntaxException: " + regExpEx);
        }

        // A date with time compares the key directly with the predicate text SQLConstJava builds
        // from the uppercased value.
        if (re.match(sTmpSearchValue)) {
          sb = new StringBuffer().append(key).
                                  append(" ").
                                  append(op).
                                  append(SQLConstJava.getDynamicSelectionRuleDateTimePredicateStr(m_ctx, sTmpSearchValue.toUpperCase()));
        } else if (reOnly.match(sTmpSearchValue)) {
          // With dbms set to oracle, the key is turned into DD-MM-YYYY text and back, which drops
          // the time part, so a date-only value matches any time on that day.
          String dbms = "oracle";
          if ("oracle".equalsIgnoreCase(dbms)) {
             key = "to_date(to_char(" + key + ",'DD-MM-YYYY'), 'DD-MM-YYYY' )";
          } else if ("db2".equalsIgnoreCase(dbms)) {
             key = "date(" + key + ")";
          }
          sb = new StringBuffer().append(key).
                                  append(" ").
                                  append(op).
                                  append(SQLConstJava.getDynamicSelectionRuleDateOnlyPredicateStr(m_ctx, sTmpSearchValue.toUpperCase()));
        } else {
          // Any other form stops the whole rule conversion.
          throw new AustinException("Date must be of form DD-MM-YYYY HH:MM:SS or of form DD-MM-YYYY");
        }

        retStr = sb.toString();
     } else {
       retStr = key;
     }

     return retStr;
  }

  /**
   * formats a number in range, eq, lt, gt and such into a where clause for the rule
   *
   * @param key column name
   * @param value numeric value
   * @param op comparison operator
   * @return String formatted number where condition.
   */
  private String formatNumeric(String key, String value, String op) {
     String retStr = null;

     // An empty value or operator returns the bare key; otherwise BigDecimal parses the value only
     // to check it, and the trimmed text is inserted. [price] >= 9.5 gives key >= 9.5.
     if (null != value && null != op && !"".equals(value) && !"".equals(op)) {
        String sTmpSearchValue = value.trim();
        try {
          new BigDecimal(sTmpSearchValue);
        } catch (NumberFormatException nfe) {
          throw new AustinException("Value must be a number");
        }
        StringBuffer sb = new StringBuffer().append(key).
                                             append(" ").
                                             append(op).
                                             append(" ").
                                             append(sTmpSearchValue.toUpperCase()).
                                             append(" ");
        retStr = sb.toString();
     } else {
       retStr = key;
     }

     return retStr;
  }

  /**
   * converts timezone into range timezone
   *
   * @param key column name
   * @param value timezone value
   * @param op comparison operator
   * @return String formatted timezone where condition.
   */
  private String formatTimeZone(String key, String value, String op) {
     String retStr = null;
     List timeZoneList;

     if (null != value && null != op && !"".equals(value) && !"".equals(op)) {
         String sTmpSearchValue = value.trim();

         try {
           // The value is parsed into a TimezoneEnum, and every zone with its raw offset becomes
           // one alternative. Two matching zones give ( key = 'A' OR key = 'B' ), with each db
           // name uppercased.
           timeZoneList = DateUtils.getTimeZoneFromRawOffset
           (Integer.parseInt(TimezoneEnum.getEnumFromDbName(DateUtils.parseTimeZoneValue(sTmpSearchValue)).getOffset()));

           if(timeZoneList.size() > 0) {
             StringBuffer sb = new StringBuffer(" ( ");
             TimezoneEnum timeZoneEnum = null;

             for (int i = 0; i < timeZoneList.size(); i++) {
               timeZoneEnum = (TimezoneEnum)timeZoneList.get(i);
               sb.append(key).append(" ").append(op).
               append(" '").append(timeZoneEnum.db.toUpperCase()).
               append("' ");
               if (i != timeZoneList.size() - 1) {
                 sb.append(" OR ");
               }
             }
             sb.append(" ) ");
             retStr = sb.toString();
           } else {
             StringBuffer sb = new StringBuffer().append(key).append(" ").append(op).append(" ").
             append(sTmpSearchValue.toUpperCase()).append(" ");
             retStr = sb.toString();
           }
         } catch (NumberFormatException nfe) {
             // An offset that is not an integer leaves the bare key.
             retStr = key;
         }

     } else {
       retStr = key;
     }

     return retStr;
  }

  private boolean isValue(String atom) throws AustinException {
    return null != atom && ! "".equals(atom) && ! Search.isOperator(atom);
  }

  /**
   *
   * @param formulaToEscape the formula which contains the category qualifier and link chars
   * @return the escaped string
   */
  private static String escaper (String formulaToEscape) {
    // Escapes the delimiter in the value through StringUtils.escapeDelimiter, using the default
    // escaper, the default delimiter and a fixed replacement string.
    String escapedFormula = StringUtils.escapeDelimiter(
            formulaToEscape,
            "" + m_default_escaper,
            "" + m_default_delim,
            "\uf8ff");

    logger.debug (" escaping text for full paths, came in with [" +
                  formulaToEscape + "] left with [" + escapedFormula + "]");

    return escapedFormula;
  }

  /**
   * Lists the options main reads: company code, catalog name and query string.
   */
  public static void printUsage() {
    System.out.println ("Usage:\n" +
    "-company_code=zzz\n" +
    "-catalog_name=aaa\n" +
    "-query_string=\"ccc\"\n" +
    "--help"
    );
  }

  /**
   * Command-line runner: builds a rule named tmp for the given catalog and query string, then
   * prints its SQL and the count from validate. The finally block always cleans up the database
   * context and exits with status 0, even after an exception.
   */
  public static void main (String[] argv) {
    // No arguments, or --help as the first one, prints usage and exits.
    if (argv.length < 1 || "--help".equalsIgnoreCase(argv[0])) {
      printUsage ();
      System.exit(0);
    }

    HashMap parsedArgs = TestUtils.parseInputParameters (argv);

    AustinContext ctx = new AustinContext();
    // The company id is set to 1 before the effective company is chosen by code below.
    ctx.getSecurityContext().setCompanyId(1);

    try {
      // The company code falls back to a fixed default when the option is missing.
      String sCompanyCode = StringUtils.checkString (((String)parsedArgs.get("company_code")), "trigo" );
      String sCtlgName = (String)parsedArgs.get("catalog_name");
      String sQueryString = (String)parsedArgs.get("query_string");

      System.err.println ("sCompanyCode is ["+sCompanyCode+"]");
      System.err.println ("sCtgName is ["+sCtlgName+"]");
      System.err.println ("sQueryString is ["+sQueryString+"]");

      // A query string is required; a missing catalog name leaves the catalog null.
      if (null == sQueryString) {
        printUsage ();
        System.exit(0);
      }

      // An unknown company code only prints a message, and nothing else runs.
      if (!ctx.getSecurityContext().setEffCmpUsingCode(sCompanyCode)) {
        System.err.println ("--- Unknown company code <"+ sCompanyCode +">");
      } else {
        ICatalog ctg = null;
        if (null != sCtlgName)
          ctg = ctx.getCatalogMgr().getCatalogByName(sCtlgName);


        DynamicSelectionRule dynS = new DynamicSelectionRule (ctx, ctg, "tmp", sQueryString);

        System.out.println ("rule is ["+dynS.getRule()+"]");
        String ruleSql = dynS.toSql ();
        System.out.println (ruleSql);
        int iHitCount = dynS.validate ();
        System.out.println ("would have returned " + iHitCount + " item(s)");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }finally{
      ctx.getDBContext().cleanUp();
      System.exit(0);
    }
  }

  public int delete() throws AustinException {
    // Deletes with the usage check turned on.
    return delete(true);
  }


  public int delete(boolean checkUsage) throws AustinException {
    int ret =0;

    // With checkUsage, a selection still used by a syndication or an aggregate update is left in
    // place, and 0 is returned before anything is deleted.
    if(checkUsage) {
      // is the selection used by a syndication?
      int useCount = QueryExec.getSelectionUseCountInSyn(m_ctx, this.getId());

      if (useCount > 0) {
        return 0;
      }

      useCount = QueryExec.getSelectionUseCountInAggregateUpdate(m_ctx, this.getCompanyId(), "sel_id", this.getId()+"");

      if (useCount > 0) {
        return 0;
      }
    }

    // The rule document is deleted first, then the selection row and the rows that reference it in
    // the selected item, selected category and syndication tables; the result is the sum of their
    // delete counts.
    m_ctx.getDocStoreMgr().delete(m_selection_doc_path);
    ret += GenCtgSelSelectionTable.delById(m_ctx, getCompanyId(), getId());
    ret += GenCtgSitSelectedItemTable.delBySelection(m_ctx, getCompanyId(), getId());
    ret += GenCtgScaSelectedCategoryTable.delBySelection(m_ctx, getCompanyId(), getId());
    ret += GenCtgSynSyndicationTable.delBySelectionId(m_ctx, getCompanyId(), getId());

    return ret;
  }


}
