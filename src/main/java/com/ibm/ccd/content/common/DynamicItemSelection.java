/*
 * Turns a catalog's textual selection rule into SQL that returns item ids, and runs that SQL to
 * get the selected items. The rule is either passed to the constructor or read from the document
 * store at a path made from the selection name. toSqlQuery resets a counter, converts the whole
 * rule, then chooses a short or a general query shape; processElementaryRule turns one bracketed
 * attribute condition into a subquery and updates shared state. That state is the last rule's
 * empty flag, the rule counter, the complexity flag and the WITH clause kept for getTopWithClause.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IDynamicItemSelection;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.common.DynamicEntrySelection;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpecDriven;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.SelectFromWhere;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.screen.Search;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.DBConst;
import common.util.LiteralTokenizer;
import common.util.SQLConstJava;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Item-specific dynamic selection whose container is always treated as an ICatalog; the rule
 * parsing and SQL assembly beyond one elementary rule come from DynamicEntrySelection.
 */
public class DynamicItemSelection extends DynamicEntrySelection
                                  implements IDynamicItemSelection {
  public static final String copyright
    = "Licensed Material - Property of Example Vendor , 5724-I68. "+
      "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "+
      "US Government Users Restricted Rights - Use, duplication "+
      "or disclosure restricted by GSA ADP Schedule Contract with "+
      "Example Vendor.";

 /**
  * Holds the WITH clause from the most recent category-attribute rule built by
  * processElementaryRule; it keeps its initial newline-and-space value until such a rule is
  * processed.
  */
 public String _topWithClause = "\n ";

    /**
     * Reset at the start of every processElementaryRule call, so it reflects only the last
     * elementary rule: true after an ISEMPTY token or a flag attribute compared with anything
     * other than TRUE.
     */
    private boolean seenIsEmpty = false;
    private static Logger logger = Logger.getLogger(DynamicItemSelection.class.getName());
    /**
     * Zeroed by toSqlQuery before conversion and increased once per processElementaryRule call;
     * toSqlQuery reads it afterwards to see whether the rule had exactly one condition.
     */
    private int elementaryRulesProcessed = 0;
    /**
     * Set by processElementaryRule whenever the generated subquery needs wrapping, an existence
     * test or category joins; toSqlQuery only uses the short query shape while this stays false.
     */
    private boolean complexRule = false;

    /**
     * Creates a new, not yet stored selection: the DB object gets the default selection id, the
     * dynamic and visible selection types, the catalog's primary category tree and object group,
     * and the given rule text.
     */
    public
    DynamicItemSelection(AustinContext ctx, ICatalog ctg, String name, String rule)
    throws AustinException {
        super();
        m_ctx = ctx;
        m_container = ctg;
        setDBObj(new GenCtgSelSelection(
                        ctx.getCompanyId(),
                        ctg.getId(),
                        ctg.getVersionId(),
                        name,
                        Checks.SELECTION_ID_DEFAULT_VALUE,
                        SelectionTypeEnum.DYNAMICSELECTION_ENUM.db,
                        ctg.getPrimaryCategoryTreeId(),
                        SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
                        ctg.getObjectGroupId()));
        // Computed after setDBObj, so getName is read once the new DB object is in place.
        m_selection_doc_path = SELECTION_DOC_DIR + getName();
        m_rule = rule;
    }

    /**
     * Loads a stored selection by id; context and container are assigned first because getContext
     * and getCompanyId are used to fetch the DB row, and the rule text is then read from the
     * document store.
     */
    public
    DynamicItemSelection(AustinContext ctx, ICatalog ctg, int aid)
    throws AustinException {
      super();
      m_ctx = ctx;
      m_container = ctg;
      setDBObj(GenCtgSelSelectionTable.getById(getContext(), getCompanyId(),
                                               aid));
      m_selection_doc_path = SELECTION_DOC_DIR + getName();
      m_rule
      = getContext().getDocStoreMgr().get(m_selection_doc_path).getContent();
    }

    /**
     * Factory equivalent to the id-loading constructor; it always builds a new instance and does
     * no caching.
     */
    public static
    DynamicItemSelection getById(AustinContext ctx,
                                 ICatalog ctg,
                                 int aid)
    throws AustinException {
      return new DynamicItemSelection(ctx, ctg, aid);
    }

  /**
   * <p>Returns the container of this selection as a catalog.</p>
   */
  public ICatalog getCatalog() {
    return (ICatalog)getContainer();
  }

  /**
   * Catalog id is simply the container id.
   */
  public int getCatalogId() {
    return getContainerId();
  }

  /**
   * <p>Same as {@link #getCatalog()}.</p>
   */
  public ICatalog getCategoryTree() {
    return (ICatalog)getContainer();
  }

  /**
   * <p>Disabled; does nothing.</p>
   *
   * @param newId
   */
  public void setId(int newId){}

  /**
   * <p>Disabled; does nothing.</p>
   *
   * @param name
   */
  public void setName(String name){}

  /**
   * Reports whether the last elementary rule processed was an emptiness test, including a flag
   * attribute matched against a value other than TRUE.
   */
  public boolean getSeenIsEmpty() {
    return seenIsEmpty;
  }

  /**
   * Builds, on first call only, a map from rule attribute name to CategorySpecAttrib by gathering
   * six attribute lists: catalog, linked catalog, category, category tree, linked category and
   * linked category tree. Later calls return the cached map even if the catalog has changed.
   */
  public HashMap getRuleAttributeNames() throws AustinException {

    if(hm_ruleAttributeNames == null) {

      hm_ruleAttributeNames = new HashMap();

      // collect every spec attribute reachable from this catalog
      java.util.ArrayList all_cats = com.ibm.ccd.element.common.CategorySpecAttrib.getCtgSpecAttribs(this.getContext(),this.getCatalog(),true,false);

      all_cats.addAll(com.ibm.ccd.element.common.CategorySpecAttrib.getLinkCtgSpecAttribs(this.getContext(),this.getCatalog(),true,false));
      all_cats.addAll(com.ibm.ccd.element.common.CategorySpecAttrib.getCategorySpecAttribs(this.getContext(),this.getCatalog(),true,false));
      all_cats.addAll(com.ibm.ccd.element.common.CategorySpecAttrib.getCategoryTreeSpecAttribs(this.getContext(),this.getCatalog(),true,false));
      all_cats.addAll(com.ibm.ccd.element.common.CategorySpecAttrib.getLinkCategorySpecAttribs(this.getContext(),this.getCatalog(),true,false));
      all_cats.addAll(com.ibm.ccd.element.common.CategorySpecAttrib.getLinkCategoryTreeSpecAttribs(this.getContext(),this.getCatalog(),true,false));

     for(int i=0;i<all_cats.size();i++){
       CategorySpecAttrib csa = (CategorySpecAttrib)all_cats.get(i);
         // A name already present is logged as an error but still overwritten by the put below, so
         // the entry from the later list wins.
         if(hm_ruleAttributeNames.get(csa.getRuleAttributeName()) != null) {
           logger.error("uh oh!, DUPLICATE NAMES FOUND!!! For csa=["+csa+"]");
         }
       hm_ruleAttributeNames.put(csa.getRuleAttributeName(), csa);

      }

    }      
    return hm_ruleAttributeNames;
  }
  
    /**
     * Returns null when the rule converts to empty SQL. Otherwise it returns either a bare
     * DISTINCT select over the single elementary subquery or the item table filtered by that
     * subquery plus an optional security filter.
     */
    public SelectFromWhere
    toSqlQuery() throws AustinException {

        //detemine if user has permission at the object level to
        //see all items
        boolean needWhereClause=false;
        // The security subquery is added only when the current user lacks the view-items action on
        // the catalog's object group; users with that action see every item that matches the rule.
        if(!m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), m_ctx.getCompanyId(), ObjectActionInfo.Catalog__view_items, getCatalog().getObjectGroupId())) {
            needWhereClause=true;
        }

        // Must be reset before convertRuleToSql, because only processElementaryRule increases the
        // counter and the check below depends on the count for this conversion alone.
        elementaryRulesProcessed = 0;
        String processedRule = convertRuleToSql();
        
        if (StringUtils.isEmpty(processedRule)) {
            return null;
        }
        //if there is only one rule and NOT a complex one 
        if (elementaryRulesProcessed == 1
            && !complexRule
            && needWhereClause==false) {
          return new SelectFromWhere(
                "DISTINCT ITA_ITEM_ID ITM_ID",
                processedRule,
                null
        );
            
        }

        // General shape: items of this company and container whose next-version id equals
        // 999999999 and whose id is in the rule subquery, and, when needed, also in the security
        // subquery for all category trees of this catalog version.
        return new SelectFromWhere(
            " ITM_ID ",
            " TCTG_ITM_ITEM  ",
            "" +
                " ITM_COMPANY_ID = "+getCompanyId()+"\n" +
                "    AND ITM_CONTAINER_ID = "+getContainerId()+"\n" +
                "    AND ITM_NEXT_VERSION_ID = "+999999999+"\n" +
                "    AND ITM_ID IN ( "+processedRule+" ) "+
                ((!needWhereClause ? "" :
                  "               AND itm_id in ( "+TrigoTreeView.getSecuritySubQueryForItems(m_ctx,getContainerId(),Checks.CATEGORY_TREE_ID_DEFAULT_VALUE,getVersionId())+" ) "))
  );
}
//returns the WITH clause built by the last category rule
 public String  getTopWithClause()throws AustinException {
       return _topWithClause;
 }

    /**
     * Parses one condition such as "[Color] CONTAINS red" in two passes. The first pass tokenizes
     * and turns tokens into attribute, operator and value nodes. The second pass reduces the nodes
     * to the current attribute, operator and value. The SQL then takes one of three shapes: an
     * existence test for an empty non-category attribute, a value comparison on item attributes,
     * or a category-map subquery. The result may be wrapped for linked or lookup catalogs.
     */
    public String
    processElementaryRule(String curRule)
    throws AustinException {

        logger.debug("    entering processElementaryRule");
        logger.debug("        currentElementaryRule is ["+curRule+"]");
        
        StringBuffer subQry = new StringBuffer("");
        LiteralTokenizer lTok = new LiteralTokenizer(curRule, false);
        ArrayList lTokens = lTok.getTokens();
        ArrayList rootSubRules = new ArrayList();
        SearchPredicateEnum operator=null;
        String operand2=null;
        boolean negate = false;
        boolean operand2IsEmpty = false;
        // Cleared per call so that getSeenIsEmpty never reports an earlier rule's emptiness.
        seenIsEmpty = false;
        int curCat = getContainerId();
        int curCatTree = getCatalog().getPrimaryCategoryTreeId();
        String curNode = Checks.NODE_ID_DEFAULT_VALUE+"";
        int lookupCatalog = Checks.CATALOG_ID_DEFAULT_VALUE;
        int lookupNode= Checks.NODE_ID_DEFAULT_VALUE;
        String lookupNodeDbType = "";
        int attr_count = 0;
        boolean attributeFound = false;
        boolean operatorFound = false;
        String lastToken="";
        
        elementaryRulesProcessed++;

        logger.debug("        currentTokens is ["+lTokens+"]");
        logger.debug("        entering ElementaryDynamicRuleNode builder loop");

        for (int i = 0; i < lTokens.size(); i++) {

            String curTok = (String)lTokens.get(i);
            logger.debug("token is ["+curTok+"]");
            curCat = getContainerId();

            if (curTok.length() > 0) {

                logger.debug("token "+i+" is ["+curTok+"]");
                logger.debug("attributeComplete is ["+attributeFound+"]");

                // Tokens before the first bracketed name are only logged and dropped; once an
                // attribute is found, later tokens become operators, then values.
                if (!attributeFound) {

                    if (StringUtils.enclosedIn(curTok,"[","]")) {

                        logger.debug("we have found an attribute reference");
                        // we have the category
                        attributeFound=true;
                        logger.debug("before csa retrieval");

                        // A bracketed name that no longer resolves to an attribute of this catalog
                        // stops the rule with a deleted-node error naming the token.
                        CategorySpecAttrib csa = CategorySpecAttrib.getByRuleAttributeName(getContext(), getCatalog(), curTok);

                        logger.debug("after csa retrieval"); 
                        logger.debug("csa is ["+csa+"]");

                        if (null == csa){
                          throw new AustinException(getContext().getMessage(ResourceList.CATALOG_ERROR_DELETED_NODE_ENCOUNTERED, new Object[]{curTok}));
                        }
                        // Counted so that the assertion after the loop can require exactly one
                        // attribute per elementary rule.
                        attr_count++;
                        BasicTypeEnum basicType = BasicTypeEnum.getEnumFromDbName(csa.getType());
                        rootSubRules.add(
                                new ElementaryDynamicRuleNode(
                                    getCompanyId(),
                                    csa.getCtgId(),
                                    ElementaryDynamicRuleNode.TYPE_ATTRIBUTE,
                                    csa.getId(),
                                    AttrValue.getDbTypeFor(basicType),
                                    null,
                                    attr_count,
                                    csa
                                )
                          );

                    } else {

                        logger.debug("not attributeComplete and not bound by []'s");

                    }

                } else {

                    if (!operatorFound) {

                        // Each NOT, ! or != flips negate, so "NOT NOT" cancels out; != also
                        // supplies the operator "=", so "[Price] != 5" becomes a negated equality.
                        if (
                            curTok.equalsIgnoreCase("NOT")
                            || curTok.equals("!=")
                            || curTok.equals("!")
                        ) {

                          logger.debug("found not");

                            negate = (negate ? false : true);

                          if (curTok.equals("!=")) {
                              operatorFound = true;
                              rootSubRules.add(
                                      new ElementaryDynamicRuleNode(
                                              getCompanyId(),
                                              -1,
                                              ElementaryDynamicRuleNode.TYPE_OPERATOR,
                                              -1,
                                              null,
                                              "=",
                                              -1,
                                              null
                                      )
                              );
                          }

                          //treat ISEMPTY and the empty token the same
                        } else if (curTok.equalsIgnoreCase("ISEMPTY")
                               || curTok.equals("")) {
                            logger.debug("found empty");
                            operand2IsEmpty = true;
                            seenIsEmpty = true;
                            operatorFound = true;
                            rootSubRules.add(
                                new ElementaryDynamicRuleNode(
                                        getCompanyId(),
                                        -1,
                                        ElementaryDynamicRuleNode.TYPE_VALUE,
                                        -1,
                                        null,
                                        "",
                                        -1,
                                        null
                                )
                        );
                        } else if (Search.isOperator(curTok)) {
                            logger.debug("found an operator");
                            operatorFound = true;
                            rootSubRules.add(
                                new ElementaryDynamicRuleNode(
                                    getCompanyId(),
                                    -1,
                                    ElementaryDynamicRuleNode.TYPE_OPERATOR,
                                    -1,
                                    null,
                                    curTok,
                                    -1,
                                    null
                            )
                            );

                        }

                    } else {

                        logger.debug("found a value");
                        rootSubRules.add(
                            new ElementaryDynamicRuleNode(
                                getCompanyId(),
                                -1,
                                ElementaryDynamicRuleNode.TYPE_VALUE,
                                -1,
                                null,
                                curTok,
                                -1,
                                null
                        )
                        );
                    }

                }

            } else {
                // A zero-length token also marks the comparison value as empty.
                operand2IsEmpty = true;
            }

                logger.debug("attr_count is ["+attr_count+"]");
        }
        
        // Zero or several bracketed attributes in one elementary rule both fail here with the
        // too-many-categories error.
        Assertion.failIfNot(attr_count == 1, getContext(), ResourceList.CATALOG_ERROR_TOO_MANY_CATEGORIES, null);

        logger.debug("        exiting ElementaryDynamicRuleNode builder loop");
        logger.debug("        rule is ["+rootSubRules+"]");

        boolean attrIsCat = false;
        boolean attrIsCatColumn = false;
        boolean categoryFullPathOrLevel = false;
        boolean attrIsSpecificNodeAttr = false;
        boolean isLinkedCategory = false;
        boolean isLookup = false;

        StringBuffer subQueryCols = new StringBuffer();
        StringBuffer subQueryTables = new StringBuffer();
        StringBuffer subQueryConstraints = new StringBuffer();
        StringBuffer subQueryExclusions = new StringBuffer();
        ElementaryDynamicRuleNode curNodeRef = null;
        String curCatTreeAttributeName = null;
        DbTypeEnum curDbType = null;
        BasicTypeEnum curBasicType = null;
        String curOperatorStr = null;
        String curValue = null; 
  
        logger.debug("        entering sql builder loop");

        for (int i = 0; i < rootSubRules.size(); i++) {
            ElementaryDynamicRuleNode n =
                          (ElementaryDynamicRuleNode)rootSubRules.get(i);

            // node types: 3 = value, 1 = operator, 0 = attribute reference
            if (3 == n.getType()) {

                curValue = n.getValue();

            } else if (1 == n.getType()) {

                // The three text predicates map to search predicate enums; any other operator
                // text, such as "=" or ">", is kept verbatim in curOperatorStr for the numeric and
                // date formatters.
                if ("CONTAINS".equalsIgnoreCase(n.getValue())) {
                    operator = SearchPredicateEnum.CONTAINS_ENUM;
                } else if ("BEGINSWITH".equalsIgnoreCase(n.getValue())) {
                    operator = SearchPredicateEnum.BEGINS_WITH_ENUM;
                } else if ("ENDSWITH".equalsIgnoreCase(n.getValue())) {
                    operator = SearchPredicateEnum.ENDS_WITH_ENUM;
                } else {
                    operator = SearchPredicateEnum.NONE_ENUM;
                    curOperatorStr = n.getValue();
                }

            } else if (0 == n.getType()) {

                CategorySpecAttrib csa = n.getCsa();

                if (null != csa) {

                    // An attribute with a lookup entry is resolved through the lookup catalog, not
                    // through its own node.
                    isLookup = (null != csa.getLkpEntry());
                    ISpecDriven linkedCatalog
                    = getCatalog().getLinkedCatalogById(csa.getCtgId());

                    // When the attribute's catalog isn't linked to this one, this catalog's spec
                    // is used for the node check below.
                    if (null == linkedCatalog) linkedCatalog = getCatalog();
                    // An attribute counts as a category attribute when it carries a valid category
                    // tree id; full path and level are the two category system attributes handled
                    // separately.
                    attrIsCat = Checks.isCategoryTreeIdValid(csa.getCtrId());
                    categoryFullPathOrLevel = attrIsCat
                                              && (CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db.equals(csa.getName())
                                                  || CategoryAttributeEnum.LEVEL_ENUM.db.equals(csa.getName()));
                    // True for an item attribute from a valid spec that the catalog's main spec
                    // does not define, so it can only exist on items in categories whose spec has
                    // the node.
                    attrIsSpecificNodeAttr
                    = (!attrIsCat
                       && Checks.isSpecIdValid(csa.getSpecId())
                       && !linkedCatalog.getSpec().definesNode(csa.getId()));

                    // Any attribute from another catalog makes the rule go through a
                    // linked-catalog wrapper.
                    isLinkedCategory = (getContainerId() != csa.getCtgId());

                    // For a lookup, the original catalog, node and type are kept for the wrapper,
                    // while catalog, tree and node are redirected to the lookup entry's target.
                    if (isLookup) {

                        lookupCatalog = csa.getCtgId();
                        lookupNode = csa.getId();
                        lookupNodeDbType = csa.getType();
                        curCat = csa.getLkpEntry().getCtgId();
                        curCatTree = csa.getLkpEntry().getCtrId();
                        curNode = csa.getLkpEntry().getId()+"";

                    } else {

                        curCat = csa.getCtgId();
                        curCatTree = csa.getCtrId();
                        if (attrIsCat) curCatTreeAttributeName = csa.getPath();
                        // The node id comes from the rule node, which was built with the
                        // attribute's own id in the first loop.
                        curNode = n.getId()+"";

                    }

                    curDbType = n.getNodeType();
                    curBasicType = BasicTypeEnum.getEnumFromDbName(n.getCsa().getType());
                }

            }

        }

        // Flags are always matched exactly against TRUE: "[Active] = TRUE" stays a value match,
        // while "[Active] = false" becomes an emptiness test that selects items lacking a TRUE
        // value.
        if (BasicTypeEnum.FLAG_ENUM == curBasicType) {
            // flags are matched against TRUE; any other value is treated as empty
            operand2IsEmpty = !"TRUE".equalsIgnoreCase(curValue);
            seenIsEmpty = !"TRUE".equalsIgnoreCase(curValue);
            operator = SearchPredicateEnum.EXACT_MATCH_ENUM;
            curValue = "TRUE";
        }

        logger.debug("        exiting sql builder loop");
        
        // Opens a subquery that maps items of the linked catalog back to this container through
        // the linking node; the matching closing parentheses are appended near the end.
        if (isLinkedCategory) {
            complexRule = true;

            INode linkingNode
            = getCatalog().getLinkingNode(getCatalog().getLinkedCatalogById(curCat));
            subQry.append(insertLinkedCatalogSql(
                    linkingNode.getId(),
                    AttrValue.getDbTypeFor(linkingNode.getAttrType()),
                    curCat,
                    getContainerId(),
                    getCompanyId()
            )
        );
        }

        // Opens the lookup wrapper after any linked-catalog prefix, so the lookup subquery nests
        // inside it; its closing parentheses follow those of the linked wrapper.
        if (isLookup) {
          complexRule=true;
            subQry.append(
                insertLookupCatalogSql(
                    lookupCatalog,
                    lookupNode,
                    AttrValue.getDbTypeFor(
                        BasicTypeEnum.getEnumFromDbName(lookupNodeDbType)
                    )
            )
        );
      }
      
        // Emptiness test on a non-category attribute: items with no non-null value row for the
        // node, or, when negated, items that have one. For an attribute from another spec,
        // candidates are limited to items in categories whose spec contains the node; otherwise
        // all items of the catalog are candidates.
        if (!attrIsCat && operand2IsEmpty) {
      if (attrIsSpecificNodeAttr) {
        subQueryCols.append(" t1.ICM_ITEM_ID");
        subQueryTables.append(
            "\n  TCTG_ICM_ITEM_CATEGORY_MAP t1, \n"+
          "                     TCTG_CSM_CATEGORY_SPEC_MAP, \n"+
          "                     TCTG_NOD_NODE "
      );
        subQueryConstraints.append(
            "\n  ICM_CATALOG_ID = "+curCat+"\n"+
          "                 AND ICM_NEXT_VERSION_ID = "+999999999+"\n"+
          "                 AND CSM_CATEGORY_ID = ICM_CATEGORY_ID "+"\n"+
          "                 AND CSM_CAT_TREE_ID = ICM_CAT_TREE_ID "+"\n"+
          "                 AND CSM_NEXT_VERSION_ID = "+999999999+"\n"+
          "                 AND NOD_ID = "+curNode+"\n"+
          "                 AND NOD_SPEC_ID = CSM_SPEC_ID"+"\n"+
          "                 AND NOD_NEXT_VERSION_ID = "+999999999
      );
      } else {
        subQueryCols.append(" t1.ITM_ID");
        subQueryTables.append(
            "\n  TCTG_ITM_ITEM t1"
      );
        subQueryConstraints.append("" +
          "\n t1.ITM_COMPANY_ID = "+getCompanyId()+"\n"+
          " AND t1.ITM_CONTAINER_ID = "+curCat+"\n"+
          " AND t1.ITM_NEXT_VERSION_ID = "+999999999
      );

      }
            // By default a value row counts when its typed column is not null; for an empty flag
            // it counts only when it matches TRUE, so NOT EXISTS yields items whose flag is
            // missing or not TRUE.
            String columnName=AttrValue.getColumnNameForType(curDbType) + " is not null ";
            if (BasicTypeEnum.FLAG_ENUM == curBasicType) {
                if (operand2IsEmpty) {
                    columnName = formatCaselessLike(AttrValue.getColumnNameForType(curDbType), curValue, operator, curBasicType);
                }
            }
            // negate turns NOT EXISTS into EXISTS: "[Desc] ISEMPTY" keeps items without a value,
            // and "[Desc] NOT ISEMPTY" keeps items with one.
            subQueryConstraints.append(
              "\n                 AND "+(negate ? "" : "NOT")+" EXISTS ( "+"").append(
           "\n                     SELECT 1 "+"").append(
           "\n                       FROM TCTG_ITA_ITEM_ATTRIBUTES"+"").append(
           "\n                      WHERE ITA_CATALOG_ID = "+curCat+"").append(
           "\n                        AND ITA_ITEM_ID = "+subQueryCols+"").append(
           "\n                        AND ITA_NODE_ID = "+curNode+"").append(
           "\n                        AND "+columnName+""+"").append(
           "\n                        AND ITA_NEXT_VERSION_ID = "+999999999
      +"").append(
        "\n                                                         ) "
      );

            subQry.append(
          "\n              SELECT "+subQueryCols+"").append(
          "\n                FROM "+subQueryTables+"").append(
          "\n               WHERE "+subQueryConstraints

      );
            complexRule=true;
        } else if (!attrIsCat) {
            subQueryTables.append(
          "\n TCTG_ITA_ITEM_ATTRIBUTES t1"
      );
            subQueryConstraints.append(
          "\n t1.ITA_CATALOG_ID = "+curCat+
          "\n                 AND t1.ITA_NEXT_VERSION_ID = "+999999999
      );

            subQueryConstraints.append(
          "\n              AND t1.ITA_NODE_ID = "+curNode
      );

            String cn = AttrValue.getColumnNameForType(curDbType);

            // db types 1 and 2 are compared numerically, 4 as dates
            if (curDbType.num == 1 || curDbType.num == 2) {
                subQueryExclusions.append(formatNumeric(cn, curValue, curOperatorStr));
            } else if (curDbType.num == 4) {
                subQueryExclusions.append(formatDate(cn, curValue, curOperatorStr));
            } else {
                subQueryExclusions.append(formatCaselessLike(cn, curValue, operator, curBasicType));
            }

            subQry.append(
          "\n              SELECT t1.ITA_ITEM_ID"+" \n"+
          "                FROM "+subQueryTables+""+"\n"+
          "               WHERE "+subQueryConstraints+""+
                  "\n                 AND "+(!negate ? "" : "NOT ")+subQueryExclusions+" "

      );
        } else {
        // Category-attribute rules always count as complex, so toSqlQuery never uses the short
        // shape for them.
        complexRule=true;
            
            CategoryAttributeEnum catTreeAtr = CategoryAttributeEnum.getEnumFromDbName(curCatTreeAttributeName);
            boolean categoryFullPath = (catTreeAtr != null
                                    && catTreeAtr == CategoryAttributeEnum.PATH_FULL_PATH_ENUM);
            if (categoryFullPath) {
                // Full-path values are escaped before they are embedded in a LIKE comparison.
                curValue = DynamicEntrySelection.escaper(curValue);
            }

            // Emptiness on full path or level is expressed through category id -3 in the
            // item-category map, with != used instead when negated.
            if (operand2IsEmpty && (attrIsCatColumn || categoryFullPathOrLevel)) {
                subQry.append(
          "\n                          SELECT ICM_ITEM_ID " +
          "\n                            FROM TCTG_ICM_ITEM_CATEGORY_MAP " +
          "\n                           WHERE ICM_COMPANY_ID = "+getCompanyId()+"\n" +
          "                             AND ICM_CATALOG_ID = "+curCat+"\n" +
          "                             AND ICM_CAT_TREE_ID = "+curCatTree+"\n" +
          "                             AND ICM_CATEGORY_ID "+"\n" +
                      (!negate ? "" : "!")+
          "= "+(-3)+"\n" +
          "                             AND ICM_NEXT_VERSION_ID = "+999999999

        );

            } else {

                // Builds ctgSys_str, a subquery of category ids that meet the condition, from the
                // category table, the full-path table, the system-attribute table or the
                // category-attribute table, depending on the attribute kind.
                String cols = "";
                String cab_str = AttrValue.getCABColumnNameForType(curDbType, true);
                String ctgSys_str = "";

                if (attrIsCatColumn) {

                    ctgSys_str = 
          "\n SELECT CAT_ID FROM TCTG_CAT_CATEGORY"+
          "\n WHERE CAT_COMPANY_ID = "+getCompanyId()+
          "\n  AND CAT_CONTAINER_ID = "+curCatTree+
          "\n  AND CAT_NEXT_VERSION_ID = "+999999999+
          "\n  AND "+(!negate ? "" : "NOT ")+
          "\n"+formatCaselessLike(curCatTreeAttributeName, curValue, operator, curBasicType)+
          (operand2IsEmpty ? " IS NULL" : "");

                } else if (categoryFullPathOrLevel) {

                    // Full paths are matched only among rows whose path type equals the
                    // attribute's path.
                    if (categoryFullPath) {
                        ctgSys_str =
              "\n SELECT CFP_CATEGORY_ID FROM TCTG_CFP_CAT_FULL_PATHS"+
              "\n WHERE CFP_COMPANY_ID = "+getCompanyId()+
              "\n  AND CFP_CAT_TREE_ID = "+curCatTree+
              "\n  AND CFP_NEXT_VERSION_ID = "+999999999+
              "\n  AND CFP_FULL_PATH_TYPE = '"+curCatTreeAttributeName+"' "+
              "\n  AND "+
              "\n"+formatCaselessLike("CFP_FULL_PATH", curValue, operator, curBasicType);
                    } else {
                        ctgSys_str =
              "\n SELECT CSA_CATEGORY_ID FROM TCTG_CSA_CAT_SYS_ATTR"+
              "\n WHERE CSA_COMPANY_ID = "+getCompanyId()+
              "\n  AND CSA_CAT_TREE_ID = "+curCatTree+
              "\n  AND CSA_NEXT_VERSION_ID = "+999999999+
              "\n  AND CSA_NAME = '"+curCatTreeAttributeName+"' "+
              "\n  AND "+formatCaselessLike("CSA_VALUE", curValue, operator, curBasicType);
                    }

                } else {
                    // For an empty test, NOT goes before the value predicate and IS NULL is
                    // appended after it.
                    ctgSys_str
                        = "\n SELECT CAB_CATEGORY_ID FROM TCTG_CAB_CATEGORY_ATTRIBUTES"
                          + "\n WHERE CAB_COMPANY_ID = "+getCompanyId()
                          + "\n  AND CAB_CAT_TREE_ID = "+curCatTree
                          + "\n  AND CAB_NEXT_VERSION_ID = "+999999999
                          + "\n  AND CAB_NODE_ID = "+curNode
                          + "\n  AND "
                          + (operand2IsEmpty ? " NOT " : "");

                    // db type 1 is compared numerically, 4 as a date
                    if (curDbType.num == 1) {
                        String tmpStr = DBConst.getCharToInt("CAB_VALUE_NUMERIC");
                        String tmpStr2 = formatNumeric(tmpStr, curValue, curOperatorStr);
                        if (tmpStr.equals(tmpStr2)) {
                            tmpStr2 = "CAB_VALUE_NUMERIC";
                        }
                        ctgSys_str += tmpStr2;
                    } else if (curDbType.num == 4) {
                        ctgSys_str += formatDate(cab_str, curValue, curOperatorStr);
                    } else {
                        ctgSys_str += formatCaselessLike(cab_str, curValue, operator, curBasicType);
                    }

                    if (operand2IsEmpty) {
                        ctgSys_str += " IS NULL";
                    }

                }

            // NOT when exactly one of negate and empty is true: "[Level] NOT = 2" gives NOT IN,
            // and "[Level] NOT ISEMPTY" gives plain IN.
            String negate_operator = ((negate && !operand2IsEmpty) || (!negate && operand2IsEmpty) ? " NOT " : "");

                // Built from the same inputs as the inline subquery below and stored for
                // getTopWithClause; each category rule overwrites the previous one.
                this._topWithClause =
                      SQLConstJava.getIcmItemCatMapQryWithTopClause(
                      "CH_PARENT",
                      getCompanyId(),
                      curCat,
                      curCatTree,
                      999999999,
                      negate_operator,
                      ctgSys_str
                  );

                String tmpStr =
                    SQLConstJava.getIcmItemCatMapQry(
                                 "CH_PARENT",
                                 getCompanyId(),
                                 curCat,
                                 curCatTree,
                                 999999999,
                                 negate_operator,
                                 ctgSys_str
                      );
                // Keeps mapped items whose category is, or with NOT is not, in the union of the
                // category-hierarchy subquery and ctgSys_str; the parenthesis opened here is
                // closed after the UNION ALL.
                subQry.append(
          "\n              SELECT ICM_ITEM_ID "+
          "\n                FROM TCTG_ICM_ITEM_CATEGORY_MAP"+
          "\n              WHERE ICM_COMPANY_ID = "+getCompanyId()+
          "\n                AND ICM_CATALOG_ID = "+curCat+
          "\n                AND ICM_CAT_TREE_ID = "+curCatTree+
          "\n                AND ICM_NEXT_VERSION_ID = "+999999999+
          "\n                AND ICM_CATEGORY_ID "+"\n"+
                  (negate && !operand2IsEmpty
                   || !negate && operand2IsEmpty
                   ? " NOT " : "")+" IN "
                 +"\n                                        ("
      );

                subQry.append(tmpStr);
                subQry.append(
                  "\n                     UNION ALL "+ctgSys_str + "\n )"
        );

            }

        }

        // Each wrapper opened above adds two levels, so two closing parentheses are appended for
        // each one.
        if (isLinkedCategory) {
            subQry.append(
          "\n ) \n ) "
      );
        }
        if (isLookup) {
            subQry.append(
          "\n ) \n ) "
      );
        }

        logger.debug("    exiting processElementaryRule query string - [ "+subQry.toString()+" ] ");
        return subQry.toString();

    }

    /**
     * Runs the SQL from toSql(false) and reads one integer column into an int array; a null result
     * is returned as is, and any failure is rethrown as an AustinException with the
     * generation-failure message.
     */
    public int[] getItemList() throws AustinException {
        String simple_rule = null;
        String query = toSql(false);
        logger.info("executing sql = "+query);
        try {
          String err = getContext().getMessage(ResourceList.CATALOG_ERROR_FAILED_TO_RETRIEVE_ITEM_SELECTION_LIST, null);
          IQuery qry
          = getContext().getDBContext().newQuery(query);
          qry.setErrMsg(err);
          int[] itemList
          = (int[])qry.execute(Int1DProcessor.inst());
          if (null != itemList) {
            logger.info("returned "+itemList.length+" rows from db");
          }
          return itemList;
        } catch(Exception e) {
            throw new AustinException(getContext().getMessage(ResourceList.CATALOG_ERROR_FAILED_ITEM_SELECTION_LIST_GENERATION, null), e);
        }
    }

    /**
     * Runs the query immediately and wraps the ids in an ItemSet with or without item details.
     */
    public IItemSet getItemSet(boolean includeDetails) throws AustinException {
        return new ItemSet(getContext(), getCatalog(), getItemList(), includeDetails);
    }

    /**
     * Same as getItemSet(false), so it also queries the database.
     */
    public IEntrySet getEntrySet() throws AustinException {
        return getItemSet(false);
    }

    /**
     * Returns an id source bound to this selection without running the query here.
     */
    public IEntryIdSource getEntryIdSource() {
        return new ItemSelectionIdSource(m_ctx, this);
    }

    public static void
    printUsage() {
        System.out.println("Usage:\n"
                           + "-company_code=zzz\n"
                           + "-catalog_name=aaa\n"
                           + "-query_string=\"ccc\"\n"
                           + "--help");
    }

    /**
     * Command-line driver: it resolves the company from its code and the catalog from its name,
     * builds an unsaved selection named "tmp", and prints the rule, the generated SQL and the
     * count from validate. The finally block cleans up the DB context and exits with status 0 on
     * every path that reaches it, including the unknown-company return.
     */
    public static void
    main(String[] args) {
        if (args.length < 1 || "--help".equalsIgnoreCase(args[0])) {
            printUsage();
            System.exit(0);
        }

        java.util.HashMap userArgs = TestUtils.parseInputParameters(args);
        AustinContext ctx = new AustinContext();
        // Company id 1 is set first, and the effective company is then chosen from the company
        // code below.
        ctx.getSecurityContext().setCompanyId(1);

        try {
            String sCompanyCode = StringUtils.checkString((String)userArgs.get("company_code"), "trigo");
            String sCtgName = (String)(userArgs.get("catalog_name"));
            String sQueryString = (String)(userArgs.get("query_string"));

            System.err.println("sCompanyCode is [" + sCompanyCode + "]");
            System.err.println("sCtgName is [" + sCtgName + "]");
            System.err.println("sQueryString is [" + sQueryString + "]");

            if (null == sQueryString) {
                printUsage();
                System.exit(0);
            }

            if (!ctx.getSecurityContext().setEffCmpUsingCode(sCompanyCode)) {
                System.err.println("--- Unknown company code <" + sCompanyCode + ">");
                return;
            }

            ICatalog catalog = null;

            // With no catalog name the catalog stays null; the constructor then fails and the
            // exception is printed by the catch block.
            if (null != sCtgName) {
                catalog = ctx.getCatalogMgr().getCatalogByName(sCtgName);
            }

            DynamicItemSelection di = new DynamicItemSelection(ctx, catalog, "tmp", sQueryString);
            System.out.println("rule is [" + di.getRule() + "]");
            System.out.println("sql is [" + di.toSql(false) + "]");
            System.out.println("would have returned " + di.validate() + " item(s)");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ctx.getDBContext().cleanUp();
            System.exit(0);
        }
    }
}
