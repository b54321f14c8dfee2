/*
 * Loads inherited attribute values into an EntryDataSet by building version-filtered SQL strings
 * and running each one through a row processor that the data set supplies. Category callers go
 * through processCategoryInheritance: one CHI query gives ancestor categories, then one CAB query
 * runs per rule attached to the category tree. Item callers go through processItemInheritance,
 * which for each catalog rule runs these queries in order: related items, then ITA with removed
 * items excluded, then ICM, then CHI and CAB per target tree. The data set carries state between
 * steps, and partialCleanUp resets part of it before each rule. Every query keeps only rows valid
 * at the given version, meaning version_id <= version <= next_version_id.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryDataSet;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Query;
import common.error.AustinException;
import common.fastcollections.FastIntIntHashMap;
import common.logger.Logger;
import common.util.DelimitedStringTools;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static-only helper; the private constructor below stops instances from being created, and shared
 * state lives in the EntryDataSet passed to each method.
 */
public class InheritanceEntryDataPopulator {

  public static final String copyright = "Licensed Material - Property of IBM "
    + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " 
    + "US Government Users Restricted Rights - Use, duplication or disclosure " 
    + "restricted by GSA ADP Schedule Contract with IBM Corp."; 

  /**
   * Blocks instantiation so that callers use only the static entry points.
   */
  private InheritanceEntryDataPopulator() {
  }

  /**
   * Set variant: filterCategory is passed straight through as a comma-delimited string of category
   * ids, for example "12,15,40".
   */
  public static void processInheritanceForCategorySet(AustinContext context,
      ICategoryTree catTree, EntryDataSet entryDataSet, String filterCategory,
      int [] registerCategories, int version)
    throws common.error.AustinException {

    // The "CATEGORYSET" tag only prefixes the performance-log iteration names, so timings can be
    // told apart per caller.
    processCategoryInheritance(context, catTree, entryDataSet, filterCategory,
        registerCategories, version, "CATEGORYSET");

  }

  /**
   * Single-category variant: wraps one id into the same string and array shapes that the set
   * variant takes.
   */
  public static void processInheritanceForCategory(AustinContext context,
      ICategoryTree catTree, EntryDataSet entryDataSet, int category, int version)
    throws common.error.AustinException {
    // Builds the one-element delimited form, so category 42 becomes "42" and then a one-entry list
    // after splitting on commas.
    String filterCategory = category + "";
    int [] registerCategories = new int[1];
    registerCategories[0] = category;

    processCategoryInheritance(context, catTree, entryDataSet, filterCategory,
        registerCategories, version, "CATEGORY");

  }

  // collects target tree names and the target tree id to order map for the given source tree
  private static void populateTargetTreeNamesAndIdToOrderMap(AustinContext context, List targetCategoryTreeNames,
                                                             FastIntIntHashMap targetCategoryTreeIdToOrderMap, ICategoryTree categoryTree, int version)
  throws AustinException {

    // Selects the destination trees linked to this source tree through ctc and joined to ctr for
    // their names; the version bounds keep only links valid at the requested version.
    String customTreeSQL =
        "\nSELECT ctc_dst_ctr_id, ctr_name, ctc_order" +
            "\n  from ctc, ctr" +
            "\n where ctc_src_ctr_id = " + categoryTree.getId() +
            "\n" + "   AND ctc_dst_ctr_id = ctr_id" +
            "\n" + "   AND ctc_version_id <= " + version +
            "\n" + "   AND ctc_next_version_id >= " + version;

    Query customTreeQuery = new Query(context, customTreeSQL, null);

    String [][] result = (String [][]) customTreeQuery.execute();

    // A null or empty result adds nothing, and the caller's list and map are left unchanged.
    if (result != null && result.length > 0) {
      for (int i = 0; i < result.length; i++) {

        // A missing or non-numeric id or order falls back to -1, and a missing name falls back to
        // null.
        int targetCategoryTreeId = StringUtils.checkInt(result[i][0], -1);
        String targetTreeName = StringUtils.checkString(result[i][1], null);
        int order = StringUtils.checkInt(result[i][2], -1);

        // Rows with no name or with id -1 are skipped. A row with an unparseable order is still
        // kept and stored with order -1.
        if (targetTreeName != null && targetCategoryTreeId != -1) {
          targetCategoryTreeNames.add(targetTreeName);
          // Duplicate destination ids overwrite the earlier order, while the name list keeps every
          // name that passed the check.
          targetCategoryTreeIdToOrderMap.put(targetCategoryTreeId, order);
        }
      }
    }

  }

  /**
   * callerInfo is used only to name perf-log iterations.
   */
  private static void processCategoryInheritance(AustinContext context,
											  ICategoryTree categoryTree, 
											  EntryDataSet entryDataSet, 
											  String filterCategory,
									  		  int [] registerCategories, 
											  int version,
											  String callerInfo)
    throws common.error.AustinException {

    // Splits filterCategory on commas and asks SQLConstJava for the CHI query over those ids at
    // this version.
    String chiQuerySQL = SQLConstJava.getInheritanceEntryDataPopulatorChiQry(version, DelimitedStringTools.delimStringToStringArrayList(filterCategory, ","));

    logger.debug("CHI QUERY:\n " + chiQuerySQL);

    IQuery query = new Query(context, chiQuerySQL, null);
    query.setErrMsg("Failed to execute Inheritance CHI Ancestral query");
    // Each query is bracketed by beginIteration and endIteration under the same name, so the
    // performance log can time it.
    context.getPerfLog().beginIteration(callerInfo + "::CHI_INHERITANCE_ANCESTRAL");
    // Rows stream into the data set's CHI processor, and the object returned is treated below as
    // the list of category ids it collected.
    Object object = query.execute(entryDataSet.getInheritedCHIProcessor());
    context.getPerfLog().endIteration(callerInfo + "::CHI_INHERITANCE_ANCESTRAL");

    ArrayList chiCategories = (ArrayList) object;
    // If no CHI categories come back, no rule is processed, and partialCleanUp is not called
    // either.
    if (chiCategories != null && chiCategories.size() > 0) {

      // This node-id filter does not depend on the rule, so it is built once and appended to the
      // end of every CAB query in the loop.
      String registerCategoriesClause = categoryTree.getFilterNodeIdQuery("AND cab_node_id");
      Iterator ruleIterator = categoryTree.getAssociatedRuleIds().iterator();
      while (ruleIterator.hasNext()) {
        //partial cleanup before moving to a new type of inheritance
        entryDataSet.partialCleanUp();

        // Rule ids come from the tree as Integer objects and are unboxed here.
        int ruleId = ((Integer) ruleIterator.next()).intValue();

        // Selects category attribute rows for the CHI categories in this tree that belong to
        // attribute groups mapped to the rule, all valid at the version. The literal 0 fills the
        // order column, so the row has the same 15-column shape as the item-path CAB query that
        // feeds the same processor.
        String cabQuery =
            "\n  SELECT cab_company_id, " +
                "\n         cab_cat_tree_id, " +
                "\n         cab_category_id, " +
                "\n         cab_node_id, " +
                "\n         cab_value_numeric, " +
                "\n         cab_value_string, " +
                "\n         cab_value_date, " +
                "\n         cab_version_id, " +
                "\n         cab_next_version_id, " +
                "\n         cab_order, " +
                "\n         cab_parent_order, " +
                "\n         cab_row_order, " +
                "\n         cab_mod_user_id, " +
                "\n         cab_mod_date, " +
                "\n         0 " +   // order 
                "\n   FROM tctg_flt_inh_flat_targets, " +
                "\n        tctg_rgm_rul_group_map, " +
                "\n        tctg_agn_attr_group_node, " +
                "\n        tctg_cab_category_attributes " +
                "\n   WHERE flt_rule_id =  " + ruleId +
                "\n" + "     AND " + DelimitedStringTools.fixInStatementMaxExpression("cab_category_id in", chiCategories, false) +
                "\n" + "     AND cab_cat_tree_id = " + categoryTree.getId() +
                "\n" + "     AND cab_version_id <= " + version +
                "\n" + "     AND cab_next_version_id >= " + version +
                "\n" + "     AND flt_version_id <= " + version +
                "\n" + "     AND flt_next_version_id >= " + version +
                "\n" + "     AND agn_next_version_id >= " + version +
                "\n" + "     AND agn_version_id <= " + version +
                "\n" + "     AND rgm_next_version_id >= " + version +
                "\n" + "     AND rgm_version_id <= " + version +
                "\n" + "     AND cab_node_id = agn_node_id " +
                "\n" + "     AND rgm_attr_group_id = agn_attr_group_id " +
                "\n" + "     AND rgm_rule_id = " + ruleId + "\n" +
                registerCategoriesClause;

        logger.debug("CAB QUERY:\n " + cabQuery);

        IQuery query1 = new Query(context, cabQuery, null);
        query1.setErrMsg("Failed to execute CAB INHERITED");
        context.getPerfLog().beginIteration(callerInfo + "::CAB_INHERITANCE_ANCESTRAL");
        // Results go into the category-inherited processor, and the return value is ignored
        // because the processor holds the rows.
        query1.execute(entryDataSet.getCategoryInheritedProcessor());
        context.getPerfLog().endIteration(callerInfo + "::CAB_INHERITANCE_ANCESTRAL");

      }
    }

  }

  /**
   * Selects all related items for the set of items, filters out removed items,
   * loads the inherited item attributes in a single query, and for each target tree
   * with item-to-category map entries loads the inherited category attributes.
   */
  public static void processInheritanceForItemSet(
      AustinContext context,
      ICatalog catalog,
      EntryDataSet entryDataSet, int [] registeredItems,
      int version)
    throws common.error.AustinException {

    processItemInheritance(context, catalog, entryDataSet, registeredItems,
        version, "ITEMSET");

  }

  /**
   * Wraps the single id in a one-element array and reuses the set path with the "ITEM" tag.
   */
  public static void processInheritanceForItem(AustinContext context,
      ICatalog catalog,
      EntryDataSet entryDataSet,
      int registeredItemId,
      int version)
    throws common.error.AustinException {

    int [] registeredItemIdArray = new int[1];
    registeredItemIdArray[0] = registeredItemId;

    processItemInheritance(context, catalog, entryDataSet, registeredItemIdArray, version,
        "ITEM");

  }

  /**
   * For each rule, the steps depend on one another through the data set. The related-item
   * processor fills both the removed and the related item lists, and the ICM result drives the
   * per-tree CHI and CAB queries.
   */
  private static void processItemInheritance(AustinContext context,
      ICatalog catalog,
      EntryDataSet entryDataSet,
      int  [] registeredItems,
      int version, String callerInfo)
    throws common.error.AustinException {

    catalog.getInheritanceKeyNodeId();
    // catalogId restricts B, the registered side of the self-join, to this catalog.
    int catalogId = catalog.getId();

    // process key item relationships
    Iterator ruleIterator = catalog.getAssociatedRuleIds().iterator();
    // Each rule is processed on its own; ITEM_INHERITANCE_RULE times the whole body for one rule.
    while (ruleIterator.hasNext()) {
      //partial cleanup before moving to a new type of inheritance
      entryDataSet.partialCleanUp();

      int ruleId = ((Integer) ruleIterator.next()).intValue();

      context.getPerfLog().beginIteration(callerInfo + "::ITEM_INHERITANCE_RULE");

      // Self-joins items on primary key. B holds the registered items in this catalog, and A holds
      // items with the same key in the rule's flat-target destination catalogs (flt_dst_ctg_id).
      // Each pair is returned with flt_order and flt_parent_order.
      String relatedItemQuerySQL =
          "\nSELECT A.itm_id, " +
              "\n       A.itm_container_id, " +
              "\n       B.itm_id, " +
              "\n       flt_order, " + 
              "\n       flt_parent_order" +
              "\n  FROM tctg_itm_item A, " +
              "\n       tctg_itm_item B, " +
              "\n       tctg_flt_inh_flat_targets " +
              "\n WHERE flt_rule_id = " + ruleId +
              "\n" + "   AND B.itm_container_id = " + catalogId +
              "\n" + "   AND " + DelimitedStringTools.fixInStatementMaxExpression("B.itm_id in", registeredItems, false) +
              "\n" + "   AND A.itm_container_id = flt_dst_ctg_id " +
              "\n" + "   AND A.itm_primary_key = B.itm_primary_key " +
              "\n" + "   AND B.itm_next_version_id >= " + version +
              "\n" + "   AND B.itm_version_id <= " + version +
              "\n" + "   AND A.itm_next_version_id >= " + version +
              "\n" + "   AND A.itm_version_id <= " + version +
              "\n" + "   AND flt_next_version_id >= " + version +
              "\n" + "   AND flt_version_id <= " + version;

      logger.debug("RELATED ITEM QUERY:\n " + relatedItemQuerySQL);

      IQuery query1 = new Query(context, relatedItemQuerySQL, null);
      query1.setErrMsg("Failed to execute ITA RELATED in ITEMSET");
      context.getPerfLog().beginIteration(callerInfo + "::ITM_RELATED_INHERITANCE");
      query1.execute(entryDataSet.getRelatedItemProcessor());
      context.getPerfLog().endIteration(callerInfo + "::ITM_RELATED_INHERITANCE");

      // exclude removed items; this has to be read AFTER the related items query has completed
      ArrayList removedItems = entryDataSet.getRemovedItems();
      // An empty string leaves the ITA query unfiltered when there are no removed items.
      String removedItemsClause = "";
      if (removedItems != null && removedItems.size() > 0) {
        // Removed ids are excluded on the A side, so attributes from those related items are never
        // loaded.
        removedItemsClause = " AND " + DelimitedStringTools.fixInStatementMaxExpression("A.itm_id NOT IN", removedItems, false);
      }

      // Same kind of node filter as in the category path, here applied to ita_node_id.
      String registerCategoriesClause = catalog.getFilterNodeIdQuery("AND ita_node_id");
      // Repeats the related-item join and adds the rule's attribute-group nodes to fetch ITA rows
      // from related items A. It also returns flt_order and the registered item id b.itm_id, so
      // the processor can attribute each value to its registered item.
      String ita_sql =
          "\nSELECT ita_company_id, " +
              "\n       ita_catalog_id, " +
              "\n       ita_item_id, " +
              "\n       ita_node_id, " +
              "\n       ita_value_numeric,\t" +
              "\n       ita_value_string, " +
              "\n       ita_value_date, " +
              "\n       ita_version_id, " +
              "\n       ita_next_version_id, " +
              "\n       ita_order, " +
              "\n       ita_parent_order, " +
              "\n       ita_row_order, " +
              "\n       ita_mod_user_id, " +
              "\n       ita_mod_date, " +
              "\n       flt_order, " +
              "\n       b.itm_id " +
              "\n  FROM tctg_flt_inh_flat_targets, " +
              "\n       tctg_rgm_rul_group_map, " +
              "\n       tctg_agn_attr_group_node, " +
              "\n       tctg_ita_item_attributes, " +
              "\n       tctg_itm_item A," +
              "\n       tctg_itm_item B " +
              "\n WHERE flt_rule_id = " + ruleId +
              "\n" + "   AND flt_next_version_id >= " + version +
              "\n" + "   AND flt_version_id <= " + version +
              "\n" + "   AND rgm_rule_id = " + ruleId +
              "\n" + "   AND rgm_next_version_id >= " + version +
              "\n" + "   AND rgm_version_id <= " + version +
              "\n" + "   AND rgm_attr_group_id = agn_attr_group_id " +
              "\n" + "   AND agn_next_version_id >= " + version +
              "\n" + "   AND agn_version_id <= " + version +
              "\n" + "   AND ita_node_id = agn_node_id " +
              "\n" + "   AND B.itm_container_id = " + catalogId +
              "\n" + "   AND " + DelimitedStringTools.fixInStatementMaxExpression("B.itm_id in", registeredItems, false) + removedItemsClause +
              "\n" + "   AND A.itm_container_id = flt_dst_ctg_id " +
              "\n" + "   AND A.itm_primary_key = B.itm_primary_key " +
              "\n" + "   AND B.itm_next_version_id >= " + version +
              "\n" + "   AND B.itm_version_id <= " + version +
              "\n" + "   AND A.itm_next_version_id >= " + version +
              "\n" + "   AND A.itm_version_id <= " + version +
              "\n" + "   AND ita_item_id = A.itm_id " +
              "\n" + "   AND ita_catalog_id  = A.itm_container_id " +
              "\n" + "   AND ita_version_id  <= " + version +
              "\n" + "   AND ita_next_version_id >= " + version +
              registerCategoriesClause;

      logger.debug("ITEM ITA QUERY:\n " + ita_sql);

      query1 = new Query(context, ita_sql, null);
      query1.setErrMsg("Failed to execute ITA query for ITEMSET.");
      context.getPerfLog().beginIteration(callerInfo + "::ITA_INHERITANCE");
      // Rows go into the data set's inherited-item processor, and the query's return value is not
      // used.
      query1.execute(entryDataSet.getInheritedProcessor());
      context.getPerfLog().endIteration(callerInfo + "::ITA_INHERITANCE");

      // do ICM map, propagate to categories

      ArrayList allUniqueRelatedItemsList = entryDataSet.getRelatedItems();
      // we will add registered items to related items
      allUniqueRelatedItemsList.addAll(DelimitedStringTools.primitiveIntToStringList(registeredItems));

      // The ICM query is called with the related item ids plus the registered ids added just
      // above, so category mappings of the registered items themselves are also found.
      IQuery query = _getIcmQuery(context, ruleId, allUniqueRelatedItemsList,
          version);

      context.getPerfLog().beginIteration(callerInfo + "::ICM_INHERITANCE");
      // The object returned is treated as a map from target tree id (as a String) to a list of
      // category ids.
      Object object = query.execute(entryDataSet.getInheritedICMProcessor());
      context.getPerfLog().endIteration(callerInfo + "::ICM_INHERITANCE");

      Map targetCategoryTreeToCategoriesMap = (Map) object;
      Set keySet = targetCategoryTreeToCategoriesMap.keySet();
      for (Iterator iterator = keySet.iterator(); iterator.hasNext();) {
        String targetCategoryTreeId = (String) iterator.next();
        ArrayList targetCategoryTreeCategories = (ArrayList) targetCategoryTreeToCategoriesMap.get(targetCategoryTreeId);
        // Trees with an empty or null category list are skipped. This keeps the target-tree part
        // of _getCabQuery always present for this call.
        if (targetCategoryTreeCategories != null && targetCategoryTreeCategories.size() > 0) {
          // get chi categories
          query = _getChiQuery(context, targetCategoryTreeCategories, version);

          context.getPerfLog().beginIteration(callerInfo + "::CAB_INHERITANCE_ANCESTRAL");
          // Finds the ancestor categories of the mapped categories in this target tree.
          object = query.execute(entryDataSet.getInheritedCHIProcessor());
          context.getPerfLog().endIteration(callerInfo + "::CAB_INHERITANCE_ANCESTRAL");

          ArrayList chiCategories = (ArrayList) object;

          // get attributes for targetCategoryTreeCategories + chiCategories in target category tree for the rule
          query = _getCabQuery(context, ruleId, targetCategoryTreeId, targetCategoryTreeCategories, chiCategories, version,
              catalog.getFilterNodeIdQuery("AND cab_node_id"));

          // _getCabQuery has combined the mapped-category and CHI-category attribute queries, and
          // their rows go into the same category processor used by the category path.
          context.getPerfLog().beginIteration(callerInfo + "::CAB_INHERITANCE");
          query.execute(entryDataSet.getCategoryInheritedProcessor());
          context.getPerfLog().endIteration(callerInfo + "::CAB_INHERITANCE");

        }
      }
      // Closes the per-rule iteration opened at the start of the loop body.
      context.getPerfLog().endIteration(callerInfo + "::ITEM_INHERITANCE_RULE");
    }
  }

  /**
   * Builds, but does not run, the query that maps items to categories for the rule's destination
   * tree and catalog pairs at the version. The caller runs it with its ICM processor.
   */
  private static IQuery _getIcmQuery(AustinContext context, int ruleId, List allUniqueRelatedItemsList, int version) {
    // Rows whose category id is -3 are excluded; _getCabQuery's CHI branch matches the same
    // literal on flt_dst_ctr_ctg_id.
    String sql =
        "\n SELECT icm_category_id, " +
            "\n        icm_item_id, " +
            "\n        icm_catalog_id" +
            "\n   FROM tctg_flt_inh_flat_targets, " +
            "\n        tctg_icm_item_category_map" +
            "\n  WHERE  icm_catalog_id = flt_dst_ctr_ctg_id " +
            "\n    AND icm_cat_tree_id = flt_dst_ctr_id " +
            "\n    AND icm_version_id <= " + version +
            "\n" + "    AND icm_next_version_id >= " + version +
            "\n" + "    AND flt_rule_id =  " + ruleId +
            "\n" + "    AND flt_next_version_id >= " + version +
            "\n" + "    AND flt_version_id <= " + version +
            "\n" + "    AND " + DelimitedStringTools.fixInStatementMaxExpression("icm_item_id in", allUniqueRelatedItemsList, false) +
            "\n" + "    AND icm_category_id != " + -3;

    logger.debug("ITEM ICM QUERY: \n" + sql);

    IQuery query = new Query(context, sql, null);
    query.setErrMsg("Failed to execute Inheritance ICM query");

    return query;
  }

  /**
   * Same CHI SQL source as the category path, here fed with a target tree's mapped categories
   * instead of a split filter string.
   */
  private static IQuery _getChiQuery(AustinContext context, ArrayList targetCategoryTreeCategories, int version) {
    String chiQuerySQL = SQLConstJava.getInheritanceEntryDataPopulatorChiQry(version, targetCategoryTreeCategories);
    logger.debug("ITEM CHI QUERY: \n" + chiQuerySQL);

    IQuery query = new Query(context, chiQuerySQL, null);
    query.setErrMsg("Failed to execute Inheritance CHI Ancestral query");
    return query;
  }

  /**
   * Returns either the target-tree attribute query alone or that query combined with a CHI
   * attribute query, built by SQLConstJava from a shared select header.
   */
  private static IQuery _getCabQuery(AustinContext context, int ruleId, String targetCategoryTreeId, ArrayList targetCategoryTreeCategories, ArrayList chiCategories, int version, String registerCategoriesClause) {
    // This header is used only when the combined form is built, and its 15 columns match both
    // sub-queries.
    String selectHeaderSQL =

        "\n SELECT cab_company_id, " +
            "\n        cab_cat_tree_id, " +
            "\n        cab_category_id, " +
            "\n        cab_node_id, " +
            "\n        cab_value_numeric, " +
            "\n        cab_value_string, " +
            "\n        cab_value_date, " +
            "\n        cab_version_id, " +
            "\n        cab_next_version_id, " +
            "\n        cab_order, " +
            "\n        cab_parent_order, " +
            "\n        cab_row_order, " +
            "\n        cab_mod_user_id, " +
            "\n        cab_mod_date, " +
            "\n        flt_order" +  // order
            "\n   FROM ";


    // Stays null when no target categories are given. In the call from processItemInheritance the
    // list is always non-empty, so it is set.
    String targetCategoryTreeCategoryAttrQuerySQL = null;
    if (targetCategoryTreeCategories != null && targetCategoryTreeCategories.size() > 0) {
      // Fetches the rule's attributes for the mapped categories, restricted to the flat target
      // whose dst_ctr_ctg_id equals the target tree id passed in, and joined on cab_cat_tree_id =
      // flt_dst_ctr_id.
      targetCategoryTreeCategoryAttrQuerySQL =
          "\n SELECT cab_company_id, " +
              "\n        cab_cat_tree_id, " +
              "\n        cab_category_id, " +
              "\n        cab_node_id, " +
              "\n        cab_value_numeric, " +
              "\n        cab_value_string, " +
              "\n        cab_value_date, " +
              "\n        cab_version_id, " +
              "\n        cab_next_version_id, " +
              "\n        cab_order, " +
              "\n        cab_parent_order, " +
              "\n        cab_row_order, " +
              "\n        cab_mod_user_id, " +
              "\n        cab_mod_date, " +
              "\n        flt_order" +  // order
              "\n   FROM tctg_flt_inh_flat_targets, " +
              "\n        tctg_rgm_rul_group_map, " +
              "\n        tctg_agn_attr_group_node, " +
              "\n        tctg_cab_category_attributes " +
              "\n  WHERE flt_rule_id =  " + ruleId +
              "\n" + "    AND flt_dst_ctr_ctg_id = " + targetCategoryTreeId +
              "\n" + "    AND cab_cat_tree_id = flt_dst_ctr_id " +
              "\n" + "    AND " + DelimitedStringTools.fixInStatementMaxExpression("cab_category_id in", targetCategoryTreeCategories, false) +
              "\n" + "    AND flt_version_id <= " + version +
              "\n" + "    AND flt_next_version_id >= " + version +
              "\n" + "    AND cab_version_id <= " + version +
              "\n" + "    AND cab_next_version_id >= " + version +
              "\n" + "    AND agn_next_version_id >= " + version +
              "\n" + "    AND agn_version_id <= " + version +
              "\n" + "    AND rgm_next_version_id >= " + version +
              "\n" + "    AND rgm_version_id <= " + version +
              "\n" + "    AND cab_node_id = agn_node_id " +
              "\n" + "    AND rgm_attr_group_id = agn_attr_group_id " +
              "\n" + "    AND rgm_rule_id = " + ruleId +
              registerCategoriesClause;
    }

    // Stays null when CHI returned nothing, and in that case the plain target query is used on its
    // own.
    String chiCategoryQuerySQL = null;
    if (chiCategories != null && chiCategories.size() > 0) {
      // Unlike the target query, this one matches flat targets by the literal -3 instead of the
      // target tree id. It looks up CHI categories in any destination tree of the rule.
      chiCategoryQuerySQL =
          "\n SELECT cab_company_id, " +
              "\n        cab_cat_tree_id, " +
              "\n        cab_category_id, " +
              "\n        cab_node_id, " +
              "\n        cab_value_numeric, " +
              "\n        cab_value_string, " +
              "\n        cab_value_date, " +
              "\n        cab_version_id, " +
              "\n        cab_next_version_id, " +
              "\n        cab_order, " +
              "\n        cab_parent_order, " +
              "\n        cab_row_order, " +
              "\n        cab_mod_user_id, " +
              "\n        cab_mod_date, " +
              "\n        flt_order" +  // order
              "\n   FROM tctg_flt_inh_flat_targets, " +
              "\n        tctg_rgm_rul_group_map, " +
              "\n        tctg_agn_attr_group_node, " +
              "\n        tctg_cab_category_attributes " +
              "\n  WHERE flt_rule_id =  " + ruleId +
              "\n" + "    AND cab_cat_tree_id = flt_dst_ctr_id " +
              "\n" + "    AND flt_dst_ctr_ctg_id = " + -3 +
              "\n" + "    AND " + DelimitedStringTools.fixInStatementMaxExpression("cab_category_id in", chiCategories, false) +
              "\n" + "    AND cab_version_id <= " + version +
              "\n" + "    AND cab_next_version_id >= " + version +
              "\n" + "    AND flt_version_id <= " + version +
              "\n" + "    AND flt_next_version_id >= " + version +
              "\n" + "    AND agn_next_version_id >= " + version +
              "\n" + "    AND agn_version_id <= " + version +
              "\n" + "    AND rgm_next_version_id >= " + version +
              "\n" + "    AND rgm_version_id <= " + version +
              "\n" + "    AND cab_node_id = agn_node_id " +
              "\n" + "    AND rgm_attr_group_id = agn_attr_group_id " +
              "\n" + "    AND rgm_rule_id = " + ruleId +
              registerCategoriesClause;

    }
    // With CHI categories, the two sub-queries are combined into one statement; otherwise the
    // target-tree query alone is run.
    String cabSql;
    if (chiCategoryQuerySQL != null) {
      cabSql = SQLConstJava.inheritanceEntryDataPopulatorGetCabQuery(selectHeaderSQL,
          targetCategoryTreeCategoryAttrQuerySQL, chiCategoryQuerySQL);
    } else {
      cabSql = targetCategoryTreeCategoryAttrQuerySQL;
    }

    logger.debug("ITEM CAB QUERY: \n" + cabSql);
    IQuery query = new Query(context, cabSql, null);
    query.setErrMsg("Failed to execute Inheritance CAB query");
    return query;
  }

  private static int NUMBER_OF_ENTRIES_IN_IN_CLAUSE = 1000;
  /**
   * Shared logger used by every method to print each generated SQL statement at debug level.
   */
  private static Logger logger = Logger.getLogger(InheritanceEntryDataPopulator.class.getName());



}
