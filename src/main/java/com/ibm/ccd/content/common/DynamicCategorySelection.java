/*
 * Turns a category-selection rule into SQL that returns category ids for one category tree, and
 * runs that SQL. The rule text is either passed in or read from the document store under the
 * selection's name. toSqlQuery wraps the rule's SQL in a query on TCTG_CAT_CATEGORY scoped to the
 * company and container, adding a security subquery when the user cannot view the whole hierarchy.
 * processElementaryRule parses a single elementary rule in two passes: tokens become rule nodes,
 * then the nodes choose an SQL shape. It also records in seenIsEmpty whether that rule was an
 * emptiness test. getItemList executes the generated SQL, and main is a command-line harness that
 * validates a rule and prints the match count.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IDynamicCategorySelection;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.common.DynamicEntrySelection;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySet;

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
 * A selection whose categories are computed from rule text in m_rule rather than stored as a list.
 * The persisted part is a GenCtgSelSelection record tied to the category tree passed in.
 */
public class DynamicCategorySelection extends DynamicEntrySelection implements IDynamicCategorySelection {

	public static final String copyright =
		"Licensed Material - Property of Sample Vendor , 5724-I68. " 
            + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " 
            + "US Government Users Restricted Rights - Use, duplication or " 
            + "disclosure restricted by GSA ADP Schedule Contract with Sample " 
            + "Vendor.";

	private static Logger logger = Logger.getLogger(DynamicCategorySelection.class.getName());
	
	/**
	 * Holds the text getTopWithClause returns. It starts as a newline and a space, so callers that
	 * concatenate it get harmless whitespace.
	 */
	public String _topWithClause = "\n ";
	

	//set when the last processed rule tests for an empty value
	private boolean seenIsEmpty = false; 
	
	/**
	 * Creates a new, unsaved dynamic selection: the record takes the default selection id, the
	 * dynamic and visible selection types, and the user's default object group, and the rule comes
	 * straight from query_string.
	 */
	public DynamicCategorySelection(AustinContext context, ICategoryTree catTree, String name, String query_string) throws AustinException {
		m_ctx = context;
		this.m_container = catTree;
		setDBObj(new GenCtgSelSelection(context.getCompanyId(), catTree.getId(), catTree.getVersionId(), 
			name, Checks.SELECTION_ID_DEFAULT_VALUE, SelectionTypeEnum.DYNAMICSELECTION_ENUM.db, 
			catTree.getId(), SelectionTypeEnum.VISIBLESELECTION_ENUM.db, 
			context.getSecurityContext().getDefaultObjectGroupId()));
		// getName reads from the record set just above, so setDBObj must run first or the document
		// path cannot be formed.
		this.m_selection_doc_path = SELECTION_DOC_DIR + getName();
		m_rule = query_string;
	}
	
	/**
	 * Loads an existing selection: the record is fetched by id, then the rule text is read from
	 * the document store at SELECTION_DOC_DIR plus the stored name.
	 */
	public DynamicCategorySelection(AustinContext context, ICategoryTree catTree, int id) 
						throws AustinException {
		m_ctx = context;
		this.m_container = catTree;
		setDBObj(GenCtgSelSelectionTable.getById(getContext(), getCompanyId(), id));
		this.m_selection_doc_path = SELECTION_DOC_DIR + getName();
		m_rule = getContext().getDocStoreMgr().get(m_selection_doc_path).getContent();
	}

	/**
	 * Thin factory over the loading constructor; every call hits the database and the document
	 * store again.
	 */
	public static DynamicCategorySelection getById(AustinContext context, ICategoryTree catTree, int id) 
																		throws AustinException{
		return new DynamicCategorySelection(context, catTree, id);
	}
	
	
	
	public int getCategoryTreeId() { return this.getContainerId();}

	public ICategoryTree getCategoryTree() { return (ICategoryTree)this.getContainer();}
	
	
	
	
	/**
	 * Reflects only the most recent processElementaryRule call, which resets it to false before
	 * parsing.
	 */
	public boolean getSeenIsEmpty() { return seenIsEmpty;}
	/**
	 * this goes through all the nodes for this catalog and categories and stand alone values and compiles
	 * a hash map of of attribute names to CSA objects for each node
	 */
	public HashMap getRuleAttributeNames() throws AustinException{
		// Built once and cached in hm_ruleAttributeNames, so later calls return the same map even
		// if the tree's nodes change.
		if (null == hm_ruleAttributeNames){
			hm_ruleAttributeNames = new HashMap();
			ArrayList al_allCSAs = new ArrayList();
			//we only care about category attributes
			al_allCSAs.addAll(getContainer().getPrimaryAttributeStandAloneNodes());
			al_allCSAs.addAll(getContainer().getSecondaryAttributeStandAloneNodes());
			
			for (int i = 0; i < al_allCSAs.size(); i++){
				CategorySpecAttrib c_tmpSpec = (CategorySpecAttrib)al_allCSAs.get(i);
				//check to make sure that the attribute rule names are unique
				if (null != hm_ruleAttributeNames.get(c_tmpSpec.getRuleAttributeName())){
					logger.error("uh oh!, DUPLICATE NAMES FOUND!!! For csa=["+c_tmpSpec+"]");
				}
				// On a duplicate rule name, the error is only logged and this put replaces the
				// earlier entry, so the last primary-then-secondary node wins.
				hm_ruleAttributeNames.put(c_tmpSpec.getRuleAttributeName(), c_tmpSpec);
			}
		}//if null
		return hm_ruleAttributeNames;
	}
	
	/**
	 * Returns null rather than a query when the rule yields no SQL, so callers must check for null
	 * before using the result.
	 */
	public SelectFromWhere toSqlQuery() throws AustinException {
		//security
		boolean b_considerSecurity = false;
		//check if we can see the entire tree. if we can, don't consider security
		if (! m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), m_ctx.getCompanyId(), 
			ObjectActionInfo.Hierarchy__view_hierarchy_nodes, getCategoryTree().getObjectGroupId())){
			// Reached only when the user lacks the hierarchy-view action on the tree's object
			// group; the where clause then also requires cat_id to appear in the tree's security
			// subquery.
			b_considerSecurity = true;
		}
		String sql = convertRuleToSql();
		//Stop null querys and all categories from being generated !
		if(StringUtils.isEmpty(sql) ) {
			// An empty rule would otherwise match every category in the tree, so no query is
			// produced.
			return null;
		}
		// Selects CAT_ID from the container's rows whose CAT_NEXT_VERSION_ID is 999999999 and
		// whose id is in the rule's subquery. For company 5 and container 12, the where clause
		// starts "CAT_COMPANY_ID = 5 AND CAT_CONTAINER_ID = 12".
		SelectFromWhere sfw = new SelectFromWhere(
			// select clause
			" CAT_ID ", 
			// from clause
			" TCTG_CAT_CATEGORY ", 
			// where clause
		    " CAT_COMPANY_ID = " + this.getCompanyId() + "\n" +
		    "    AND CAT_CONTAINER_ID = " + this.getContainerId() + "\n" + 
		    "    AND CAT_NEXT_VERSION_ID = " + 999999999 + "\n" +
		    "    AND CAT_ID IN ( " + sql + " ) " +
		    (b_considerSecurity ? "               AND cat_id in ( " + TrigoTreeView.getSecuritySubQueryForCategories(this.m_ctx, Checks.CATALOG_ID_DEFAULT_VALUE, getContainerId(), getVersionId(), false)+" ) ": "")
			);
		return sfw;
	}
	
	public String getTopWithClause() throws AustinException {
		return _topWithClause;
	}
	
	

	/**
	 * Builds SQL for one rule made of one bracketed attribute, an optional negation, an operator
	 * or ISEMPTY, and a value. The first loop turns tokens into ElementaryDynamicRuleNode objects;
	 * the second reads them back to set the operator, value, attribute and target ids. The result
	 * is a SELECT of category ids, wrapped in the lookup text when the attribute has a lookup
	 * entry.
	 */
	public String processElementaryRule(String currentElementaryRule) throws AustinException {
		logger.debug("    entering processElementaryRule");
		logger.debug("        currentElementaryRule is ["+currentElementaryRule+"]");
		StringBuffer block = new StringBuffer("");
		LiteralTokenizer lt = new LiteralTokenizer(currentElementaryRule, false);
		ArrayList currentTokens = lt.getTokens();
		ArrayList rule_nodes = new ArrayList();
		// bExpectingValue is never cleared once set, so every token after the operator becomes a
		// value node.
		boolean bExpectingValue = false; 
		boolean bNegative = false;
		boolean bFound_Empty = false;
		// Cleared on each call so the flag describes only this rule.
		seenIsEmpty = false;
		SearchPredicateEnum se = null;

		int category_id = Checks.CATALOG_ID_DEFAULT_VALUE;
		int queried_container_id = getContainerId();
		int node_id_for_list = Checks.NODE_ID_DEFAULT_VALUE;
		String node_id_for_list_sql = node_id_for_list +"";
		int ctg_id_for_list = Checks.CATALOG_ID_DEFAULT_VALUE;
		int cas_node_id = Checks.NODE_ID_DEFAULT_VALUE;
		String cas_datatype = "";
		int attr_count = 0;
		boolean found_attribute_name = false;

		logger.debug("        currentTokens is ["+currentTokens+"]");
		logger.debug("        entering ElementaryDynamicRuleNode builder loop");
		// Tokens before the first bracketed name are logged and ignored; once the name is found,
		// the remaining tokens are read as negations, operators or values.
		for (int jj = 0; jj < currentTokens.size(); jj++){
			String sToken = (String)currentTokens.get(jj);
			logger.debug("token is ["+ sToken +"]");

			queried_container_id = getContainerId();
			if (sToken.length() > 0){
				logger.debug("token "+ jj +" is ["+ sToken +"]");
				logger.debug("attributeComplete is ["+ found_attribute_name +"]");
				if (!found_attribute_name){
					//we are still looking for "["
					if (StringUtils.enclosedIn(sToken, "[", "]")){
						logger.debug("we have found an attribute reference");
						//now to validate the attribute reference
						logger.debug("before csa retrieval");
						// An unknown attribute name stops parsing with the deleted-node message,
						// naming the offending token.
						CategorySpecAttrib acs_specs = CategorySpecAttrib.getByRuleAttributeName(getContext(),getContainer(),sToken);
						logger.debug("after csa retrieval");
						logger.debug("csa is ["+ acs_specs +"]");
						if (null == acs_specs){
							//bad rule attribute name
							throw new AustinException(getContext().getMessage(ResourceList.CATALOG_ERROR_DELETED_NODE_ENCOUNTERED, new Object[]{sToken}));
						}
						// Only the first bracketed token is taken as the attribute; later ones
						// pass through the operator and value path instead.
						found_attribute_name = true;
						attr_count++;
						BasicTypeEnum thisNodeType = BasicTypeEnum.getEnumFromDbName(acs_specs.getType());
						// The node carries the attribute's database type, derived from its basic
						// type, and its position (always 1 here), so the second loop can read the
						// type back.
						ElementaryDynamicRuleNode r_elt = new ElementaryDynamicRuleNode(getCompanyId(), acs_specs.getCtgId(), ElementaryDynamicRuleNode.TYPE_ATTRIBUTE, acs_specs.getId(), AttrValue.getDbTypeFor(thisNodeType), null, attr_count, acs_specs);
						rule_nodes.add(r_elt);
					}else{
						//appears that our attribute name is not bounded by []'s
						logger.debug("not attributeComplete and not bound by []'s");
					}
				}else{
					if (!bExpectingValue){
						// Each NOT, ! or != flips bNegative, so "NOT NOT" cancels out and leaves a
						// positive test.
						if (sToken.equalsIgnoreCase("NOT") || sToken.equals("!=") || sToken.equals("!")){
							logger.debug("found not");
							bNegative = (bNegative ? false : true);
							// "!=" is stored as a "=" operator plus the negation above, giving the
							// same result as "NOT =".
							if (sToken.equals("!=")){
								// != is handled as a negated = operator
								bExpectingValue = true;
								ElementaryDynamicRuleNode r_elt = new ElementaryDynamicRuleNode(getCompanyId(), -1, ElementaryDynamicRuleNode.TYPE_OPERATOR, -1, null, "=", -1, null);
								rule_nodes.add(r_elt);
							}
						}else if (sToken.equalsIgnoreCase("ISEMPTY") || sToken.equals("")){
							logger.debug("found empty");
							// ISEMPTY stores an empty value node and marks the rule as an
							// emptiness test, which later selects the NOT EXISTS query shape.
							bFound_Empty = true;
							seenIsEmpty = true;
							bExpectingValue = true;
							
							ElementaryDynamicRuleNode r_elt = new ElementaryDynamicRuleNode(getCompanyId(), -1, ElementaryDynamicRuleNode.TYPE_VALUE, -1, null, "", -1, null);
							rule_nodes.add(r_elt);
						}else if (Search.isOperator(sToken)){
							// Only tokens that Search.isOperator accepts become operator nodes;
							// other tokens in this position are dropped silently.
							logger.debug("found an operator");
							bExpectingValue = true;
							ElementaryDynamicRuleNode r_elt = new ElementaryDynamicRuleNode(getCompanyId(), -1, ElementaryDynamicRuleNode.TYPE_OPERATOR, -1, null, sToken, -1, null);
							rule_nodes.add(r_elt); 
						}
					}else{
						// When several value tokens appear, each becomes a node and the second
						// loop keeps the last one.
						logger.debug("found a value");
						ElementaryDynamicRuleNode r_elt = new ElementaryDynamicRuleNode(getCompanyId(), -1, ElementaryDynamicRuleNode.TYPE_VALUE, -1, null, sToken, -1, null);
						rule_nodes.add(r_elt);
					}
				}
			}else{
				//this looks like an empty token. If the user searched for an empty value then we have one
				bFound_Empty = true;
			}
			logger.debug("attr_count is ["+ attr_count +"]");
		}
		// attr_count can only rise while no attribute has been found, so in practice this fails
		// when the rule contains no bracketed attribute at all.
		Assertion.failIfNot(attr_count == 1,getContext(),ResourceList.CATALOG_ERROR_TOO_MANY_CATEGORIES,null);
		logger.debug("        exiting ElementaryDynamicRuleNode builder loop");

		logger.debug("        rule is ["+ rule_nodes +"]");
		String sExpectedValue = null;
		String sAttributeOperator = null;
		String csa_path = null;
		DbTypeEnum attrDbType = null;
		BasicTypeEnum attrBasicType = null;
		boolean bUseMap = false;
		boolean bUsePathSubquery = false;
		boolean bUseCategoryTable = false;
		boolean bIsSystemAttribute_tree_attribute = false;
		boolean bIsBackslashes = false;
		boolean bHasLookups = false;
		StringBuffer fromSql = new StringBuffer();
		StringBuffer selectSql = new StringBuffer();
		StringBuffer whereSql = new StringBuffer();
		StringBuffer cabSql = new StringBuffer();
		String sFinalSql = null;
		CategorySpecAttrib csa_specs = null;
		logger.debug("        entering sql builder loop");
		// Last writer wins in this loop: a later operator or value node replaces the se,
		// sAttributeOperator or sExpectedValue set by an earlier one.
		for (int kk = 0; kk < rule_nodes.size(); kk++){
			ElementaryDynamicRuleNode r_node = (ElementaryDynamicRuleNode)rule_nodes.get(kk);
			//	(3) expected value

			if (3 == r_node.getType()){
				sExpectedValue = r_node.getValue();
			//	(1) rule operator
			}else if (1 == r_node.getType()){
				// The word operators map to their search predicates. Any other operator falls to
				// NONE_ENUM, and its text is kept in sAttributeOperator for the numeric and date
				// formatters.
				if ("CONTAINS".equalsIgnoreCase(r_node.getValue())){
					se = SearchPredicateEnum.CONTAINS_ENUM;
				}else if ("BEGINSWITH".equalsIgnoreCase(r_node.getValue())){
					se = SearchPredicateEnum.BEGINS_WITH_ENUM;
				}else if ("ENDSWITH".equalsIgnoreCase(r_node.getValue())){
					se = SearchPredicateEnum.ENDS_WITH_ENUM;
				}else{
					//it must be a >, >=, =, <=, <
					se = SearchPredicateEnum.NONE_ENUM;
					// For "[Size] >= 10", se becomes NONE_ENUM and sAttributeOperator becomes
					// ">=".
					sAttributeOperator = r_node.getValue();
				}
			//	(0) DATA for attribute
			}else if (0 == r_node.getType()){
				csa_specs = r_node.getCsa();
				if (null == csa_specs){
					continue;
				}
				// A lookup entry redirects the search to the referenced tree and node:
				// queried_container_id and node_id_for_list_sql come from the lookup entry instead
				// of the attribute.
				bHasLookups = null != csa_specs.getLkpEntry();
				
				// if this is a category selection rule and contains category tree records amongst the category node, will have to use the path magic
				boolean bIsCategoryTreeIdValid = Checks.isCategoryTreeIdValid(csa_specs.getCtrId());
				bIsSystemAttribute_tree_attribute = bIsCategoryTreeIdValid && (CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db.equals(csa_specs.getName()) || CategoryAttributeEnum.LEVEL_ENUM.db.equals(csa_specs.getName()));
				if (bHasLookups){
					category_id = csa_specs.getCtgId();
					cas_node_id = csa_specs.getId();
					cas_datatype = csa_specs.getType();
					ctg_id_for_list = csa_specs.getLkpEntry().getCtgId();
					queried_container_id = csa_specs.getLkpEntry().getCtrId();
					node_id_for_list_sql = csa_specs.getLkpEntry().getId()+"";
				}else{
					category_id = csa_specs.getCtgId();
					queried_container_id = csa_specs.getCtrId();
					if (bIsCategoryTreeIdValid){
						csa_path = csa_specs.getPath();
					}
					// Without a lookup, the CAB rows are matched on the attribute node's own id.
					node_id_for_list_sql = r_node.getId()+"";
				}
				attrDbType = r_node.getNodeType();
				attrBasicType = BasicTypeEnum.getEnumFromDbName(r_node.getCsa().getType());
			}
		}
		// For "[Active] = false", bexpectedFalse is true, so the rule becomes an emptiness test
		// for the value TRUE. It returns categories with no TRUE row. "[Active] = true" keeps
		// bFound_Empty unchanged and matches TRUE exactly.
		if (BasicTypeEnum.FLAG_ENUM == attrBasicType){
			//a flag rule is treated as an empty test unless TRUE is expected
			boolean bexpectedFalse = ! "TRUE".equalsIgnoreCase(sExpectedValue);
			sExpectedValue = "TRUE";
			
			// This overrides any empty flag set earlier by ISEMPTY or an empty token, so for flags
			// only the expected value decides.
			bFound_Empty = bexpectedFalse;
			seenIsEmpty = bexpectedFalse;
			se = SearchPredicateEnum.EXACT_MATCH_ENUM;
			
		}
		logger.debug("        exiting sql builder loop");

		boolean lhsIsAttribute = false;
		// The lookup prefix is written before the query body; the closing text added at the end
		// depends on the same flag.
		if (bHasLookups){
			block.append(insertLookupCatalogSql(category_id, cas_node_id, AttrValue.getDbTypeFor(BasicTypeEnum.getEnumFromDbName(cas_datatype))));
		}

		if (!bUsePathSubquery){
			// Emptiness tests cannot scan CAB rows directly, since an empty attribute may have no
			// row; they start from all categories and test for a matching row instead.
			if (bFound_Empty){
				if (bUseMap){
					selectSql.append("t1.ICM_CATEGORY_ID");
					fromSql.append(" TCTG_ICM_ITEM_CATEGORY_MAP t1, \n                     TCTG_CSM_CATEGORY_SPEC_MAP, \n                     TCTG_NOD_NODE ");
					whereSql.append(" ICM_NEXT_VERSION_ID = " + 999999999 + "\n" +
									"                 AND CSM_CATEGORY_ID = ICM_CATEGORY_ID \n" +
									"                 AND CSM_CAT_TREE_ID = " + queried_container_id + "\n" +
									"                 AND ICM_CAT_TREE_ID = " + queried_container_id + "\n" +
									"                 AND CSM_NEXT_VERSION_ID = " + 999999999 + "\n" +
									"                 AND NOD_ID = " + node_id_for_list_sql + "\n" +
									"                 AND NOD_SPEC_ID = CSM_SPEC_ID" + "\n" + 
									"                 AND NOD_NEXT_VERSION_ID = " + 999999999);
				}else{
					// Candidates are every category row of the queried container with
					// CAT_NEXT_VERSION_ID 999999999; the EXISTS test below narrows them.
					selectSql.append("t1.CAT_ID");
					fromSql.append(" TCTG_CAT_CATEGORY t1");
					whereSql.append(" t1.CAT_COMPANY_ID = " + this.getCompanyId() + "\n" +
					                "                 AND t1.CAT_CONTAINER_ID = " + queried_container_id + "\n" +
					                "                 AND t1.CAT_NEXT_VERSION_ID = " + 999999999);
				}
				// By default a row counts as present when its typed value column is non-null.
				String sCabCondition = AttrValue.getCABColumnNameForType(attrDbType, true) + " is not null ";
				if ((BasicTypeEnum.FLAG_ENUM == attrBasicType && bFound_Empty)){
					// For flag rules the row must instead match the expected TRUE value, so a
					// category whose stored flag is not TRUE still counts as "false".
					sCabCondition = formatCaselessLike(AttrValue.getCABColumnNameForType(attrDbType, true), sExpectedValue, se, attrBasicType);
				}
				
				// The negation is inverted here: plain ISEMPTY uses NOT EXISTS (no non-null value
				// for this node), while NOT ISEMPTY uses EXISTS (a value is present). selectSql is
				// reused as the outer column, which correlates the subquery to t1.
				whereSql.append(
					"\n\n                 AND " + (bNegative ? "" : "NOT") + " EXISTS ( " + "\n" +
				    "                     SELECT 1 FROM TCTG_CAB_CATEGORY_ATTRIBUTES " + "\n" +
				    "                     WHERE CAB_COMPANY_ID = " + this.getCompanyId() + "\n" +
				    "                       AND CAB_CAT_TREE_ID = " + queried_container_id + "\n" +
				    "                       AND CAB_CATEGORY_ID = " + selectSql + "\n" +
				    "                       AND CAB_NODE_ID = " + node_id_for_list_sql + "\n" +
					"                       AND " + sCabCondition + "\n" +
				    "                       AND CAB_NEXT_VERSION_ID = " + 999999999 + "\n" +
				    "                                                         ) ");
				sFinalSql = "\n\n" +
					"              SELECT " + selectSql + "\n" +
					"                FROM " + fromSql + "\n" +
					"               WHERE " + whereSql;
				block.append(sFinalSql);
			}else{
				// Value tests read attribute rows directly: each CAB row for this node in the
				// queried tree, with next version 999999999, is a candidate.
				fromSql.append(" TCTG_CAB_CATEGORY_ATTRIBUTES t1");
				whereSql.append(" t1.CAB_COMPANY_ID = " + this.getCompanyId() + "\n" +
				              "                 AND t1.CAB_CAT_TREE_ID = " + queried_container_id + "\n" +
				              "                 AND t1.CAB_NEXT_VERSION_ID = " + 999999999);
				whereSql.append("\n              AND t1.CAB_NODE_ID = "+node_id_for_list_sql);
				String sCabTmp = AttrValue.getCABColumnNameForType(attrDbType,true);
				if (attrDbType.num == 1 || attrDbType.num == 2){
					cabSql.append(formatNumeric(sCabTmp, sExpectedValue, sAttributeOperator));
				}else if (attrDbType.num == 4){
					cabSql.append(formatDate(sCabTmp, sExpectedValue, sAttributeOperator));
				}else{
					cabSql.append(formatCaselessLike(sCabTmp, sExpectedValue,se, attrBasicType));
				}
				// For "[Size] >= 10" this yields "SELECT t1.CAB_CATEGORY_ID ... AND" followed by
				// the numeric condition. With NOT in the rule, the condition is prefixed by "NOT
				// ".
				sFinalSql = "              SELECT t1.CAB_CATEGORY_ID \n" +
					"                FROM " + fromSql + "\n" +
					"               WHERE " + whereSql + "\n" +
					"                 AND " + (bNegative ? "NOT " : "") + cabSql + " ";
				block.append(sFinalSql);
			}
		}else{
			CategoryAttributeEnum cte = CategoryAttributeEnum.getEnumFromDbName(csa_path);
			bIsBackslashes = false;
			if (cte != null){
				if (cte == CategoryAttributeEnum.PATH_FULL_PATH_ENUM){
					bIsBackslashes = true;
					sExpectedValue = DynamicEntrySelection.escaper(sExpectedValue);
				}
			}
			if (bFound_Empty && (bUseCategoryTable || bIsSystemAttribute_tree_attribute)){
				sFinalSql = 
					"                          SELECT ICM_CATEGORY_ID                             FROM TCTG_ICM_ITEM_CATEGORY_MAP                            WHERE ICM_COMPANY_ID = " + getCompanyId() +
					"                             AND ICM_CAT_TREE_ID = " + queried_container_id +
					"                             AND ICM_CATEGORY_ID " + (bNegative ? "!" : "") + "= " + (-3) +
					"                             AND ICM_NEXT_VERSION_ID = " + 999999999;
				block.append(sFinalSql);
			}else{
				StringBuffer sb = new StringBuffer("");
				if (bUseCategoryTable){
					sFinalSql = "SELECT CAT_ID FROM TCTG_CAT_CATEGORY\n" +
						" WHERE CAT_COMPANY_ID = " + getCompanyId() + "\n" +
						"  AND CAT_CONTAINER_ID = " + queried_container_id + "\n" +
						"  AND CAT_NEXT_VERSION_ID = " + 999999999 + "\n" +
						"  AND " + (bNegative ? "NOT " : "") + "\n" +
						formatCaselessLike(csa_path, sExpectedValue, se, attrBasicType) + "\n" +
						(bFound_Empty ? " IS NULL" : "");
				}else if (bIsSystemAttribute_tree_attribute){
					if (bIsBackslashes){
						sFinalSql = "SELECT CFP_CATEGORY_ID FROM TCTG_CFP_CAT_FULL_PATHS\n" +
							" WHERE CFP_COMPANY_ID = " + this.getCompanyId() + "\n" +
							"  AND CFP_CAT_TREE_ID = " + queried_container_id + "\n" +
							"  AND CFP_NEXT_VERSION_ID = " + 999999999 + "\n" +
							"  AND CFP_FULL_PATH_TYPE = '" +csa_path + "' " + "\n" +
							"  AND " + formatCaselessLike("CFP_FULL_PATH", sExpectedValue, se, attrBasicType);
					}else{
						sFinalSql = "SELECT CSA_CATEGORY_ID FROM TCTG_CSA_CAT_SYS_ATTR\n" +
							" WHERE CSA_COMPANY_ID = " + this.getCompanyId() + "\n" +
							"  AND CSA_CAT_TREE_ID = " + queried_container_id + "\n" +
							"  AND CSA_NEXT_VERSION_ID = " + 999999999 + "\n" +
							"  AND CSA_NAME = '" + csa_path + "' " + "\n" +
							"  AND " + formatCaselessLike("CSA_VALUE", sExpectedValue, se, attrBasicType);
					}
				}else{
					StringBuffer sbCab = new StringBuffer("" +
						"SELECT CAB_CATEGORY_ID FROM TCTG_CAB_CATEGORY_ATTRIBUTES\n" +
						" WHERE CAB_COMPANY_ID = " + getCompanyId() + "\n" +
					    "  AND CAB_CAT_TREE_ID = " + queried_container_id +"\n"+
					    "  AND CAB_NEXT_VERSION_ID = " + 999999999 + "\n" +
					    "  AND CAB_NODE_ID = " + node_id_for_list_sql + "\n" + 
					    "  AND " + (bFound_Empty ? " NOT " : ""));
					if (attrDbType.num == 1){
						String sTmp = DBConst.getCharToDecimal("CAB_VALUE");
						String sPossibleNumericWhereClause = formatNumeric(sTmp, sExpectedValue, sAttributeOperator);
						if (sTmp.equals(sPossibleNumericWhereClause)){
							//no operator was applied, fall back to the raw column
							sPossibleNumericWhereClause = "CAB_VALUE";
						}
						sbCab.append(sPossibleNumericWhereClause);	
					}else if (attrDbType.num == 4){
						sbCab.append(formatDate(
								AttrValue.getCABColumnNameForType(attrDbType, true), 
								sExpectedValue,
								sAttributeOperator));
					}else{
						sbCab.append(formatCaselessLike(AttrValue.getCABColumnNameForType(attrDbType, true), 
							sExpectedValue, se, attrBasicType));
					}
					
					if (bFound_Empty){
						sbCab.append(" IS NULL");	
					}
					sFinalSql = sbCab.toString();
				}
				
				_topWithClause = SQLConstJava.getDynamicCategorySelectionTopWithClause("DYNCATSEL_CHI_TEMP", getCompanyId(), queried_container_id, 999999999, sFinalSql);
				String sWhereClause = SQLConstJava.getDynamicCategorySelectionSubselect("DYNCATSEL_CHI_TEMP", getCompanyId(), queried_container_id, 999999999, sFinalSql);
				sb.append("\n\n              SELECT ICM_CATEGORY_ID \n" + 
						"                FROM TCTG_ICM_ITEM_CATEGORY_MAP\n");
				sb.append("              WHERE ICM_COMPANY_ID = " + getCompanyId()  + "\n" +
						  "                AND ICM_CAT_TREE_ID = " + queried_container_id + "\n" +
						  "                AND ICM_NEXT_VERSION_ID = " + 999999999 + "\n" +
						  "                AND ICM_CATEGORY_ID " +
						  (((bNegative && (! bFound_Empty)) || (bNegative == false && bFound_Empty)) ? " NOT " : "") + 
						  " IN " + "\n" + 
						"                                        ("+ "\n" +
						sWhereClause + "\n" +
						"                     UNION ALL "+ "\n" +
						sFinalSql + "\n" +
						")");
				sFinalSql = sb.toString();
				block.append(sFinalSql);
			}
		}
		if (lhsIsAttribute){ 
			block.append(" ) ) ");
		}
		// Appended only when the lookup prefix was written at the start, so the prefix and this
		// closing text stay paired.
		if (bHasLookups){
			block.append(" ) ) ");
		}
		logger.debug("    exiting processElementaryRule");
		return block.toString();
	}

	
	/**
	 * Returns null; categories are reached through getCategorySet instead.
	 */
	public CategoryIdSource getCategoryIdSource() { return null;}

	/**
	 * Runs toSql(false) and returns one category id per row. The result may be null, and only its
	 * length is logged.
	 */
	public int[] getItemList() throws AustinException{
		String sql = this.toSql(false);
		logger.info("executing sql = "+ sql);
		try {
			String err_msg = getContext().getMessage(ResourceList.CATALOG_ERROR_FAILED_TO_RETRIEVE_ITEM_SELECTION_LIST,null);
			IQuery q = getContext().getDBContext().newQuery(sql);
			q.setErrMsg(err_msg);
			// Int1DProcessor collects the first column of each row into an int array.
			int iada[] = (int[])q.execute(Int1DProcessor.inst());
			if (null != iada){
				logger.info("returned " + iada.length + " rows from db");
			}
			return iada;
		} catch (Exception e) {
			// Any failure, including one already carrying the retrieval message, is rethrown with
			// the generation-failure message and the original cause attached.
			String err_msg = getContext().getMessage(ResourceList.CATALOG_ERROR_FAILED_ITEM_SELECTION_LIST_GENERATION, null);
			throw new AustinException(err_msg, e);
		}
	}

	/**
	 * Evaluates the selection through getEntryIds and wraps the ids in a CategorySet for this
	 * tree.
	 */
	public CategorySet getCategorySet() throws AustinException {
		return new CategorySet(getContext(), getCategoryTree(), getEntryIds(), false);  
	}

	/**
	 * Callers that work through the generic entry interface get the same CategorySet as
	 * getCategorySet.
	 */
	public IEntrySet getEntrySet() throws AustinException {
		return getCategorySet();
	}

	/**
	 * Returns null, like getCategoryIdSource.
	 */
	public IEntryIdSource getEntryIdSource() { return null;}

	/**
	 * Lists the options main reads from its arguments.
	 */
	public static void printUsage() {
		System.out.println("" +
			"Usage:\n" +
			"-company_code=zzz\n" +
			"-category_tree_name=aaa\n" +
			"-query_string=\"ccc\"\n" +
			"--help");
	}

	/**
	 * Command-line check of a rule: it builds an unsaved selection named "tmp" for the named tree
	 * and prints how many categories validate reports.
	 */
	public static void main(String[] args) {
		// Exits before any database work when there are no arguments or the first is --help.
		if (args.length < 1 || "--help".equalsIgnoreCase(args[0])){
			printUsage();
			System.exit(0);
		}
		java.util.HashMap hm_params = TestUtils.parseInputParameters(args);
		AustinContext context = new AustinContext();
		// The security context gets company id 1 before anything else is loaded; the company code
		// below then sets the effective company.
		context.getSecurityContext().setCompanyId(1);//we hardcode this in order to load the app
		//create the actual category tree and node tree objects
		try{
			String sCompanyCode = (String)hm_params.get("company_code");
			// "trigo" is passed to checkString as the fallback company code.
			sCompanyCode = StringUtils.checkString(sCompanyCode, "trigo");
			String sCtrName = (String)hm_params.get("category_tree_name");
			String sQueryString = (String)hm_params.get("query_string");
			System.err.println("sCompanyCode is ["+ sCompanyCode +"]");
			System.err.println("sCtrName is ["+ sCtrName +"]");
			System.err.println("sQueryString is ["+ sQueryString +"]");
			// The query string is the one required option; without it the usage text is printed
			// and the program exits.
			if (null == sQueryString){
				printUsage();
				System.exit(0);
			}
			// An unknown company code only prints a message, and no selection is built.
			boolean bAssigned = context.getSecurityContext().setEffCmpUsingCode(sCompanyCode);
			if (!bAssigned){
				System.err.println("--- Unknown company code <" + sCompanyCode + ">");
			}else{
				ICategoryTree catalog = null;
				if (null != sCtrName){
					catalog = context.getCatalogMgr().getCategoryTreeByName(sCtrName);
				}
				
				
				DynamicCategorySelection dcs = new DynamicCategorySelection(context, catalog, "tmp", sQueryString);
				// The printed count uses singular wording only when validate returns exactly 1.
				int validationCount = dcs.validate();
				String sProper = validationCount == 1 ? " category" : " categories";
				System.out.println("would have returned " + validationCount + sProper);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Runs after success or failure, so the database context is always cleaned up and the
			// process always exits with status 0.
			context.getDBContext().cleanUp();
			System.exit(0);
		}
	}
}
