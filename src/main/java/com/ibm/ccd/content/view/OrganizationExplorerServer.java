/*
 * Serves the organization variant of the catalog explorer, where the items in a category tree are
 * users linked to organization categories through entry-map rows of the UOM map type. Each handler
 * reads its parameters from the shared request and works through the shared context. It then
 * either returns or writes JavaScript that calls into the CatalogExplorer object of the parent
 * window or builds the tree model. Handlers that change data commit on success and roll back on
 * any Throwable. On failure they pass a localized message to the client callback instead of
 * throwing.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.element.common.DbEntryToEntryMap;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.QueryExec;
import common.db.String2DProcessor;
import common.enum_.gen.CatalogExplorerServerEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.MapTypeEnum;
import common.error.AustinException;
import common.gendb.GenCntEemEntryEntryMapTable;
import common.gendb.GenCtgSelSelectionTable;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.security.common.User;
import common.security.interfaces.ISecurityAccessHandler;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Explorer server whose item hooks are overridden so that the listed, moved, copied and deleted
 * items are users rather than catalog entries.
 */
public class OrganizationExplorerServer extends CatalogExplorerServer {
  public final static String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

  public OrganizationExplorerServer(AustinContext ctx, HttpServletRequest request) {
    super(ctx, request);
    m_itemNameLowerCase = "user";
    m_itemNameCapitalized = "User";
  }

  /**
   * Handles only event number 19, writing the script from setUserActive, and returns false for
   * every other event number to signal that it was not handled here.
   */
  protected boolean myGenJavaScript(JspWriter out, CatalogExplorerServerEnum evt) throws IOException {
    switch (evt.num) {
      case 19: // setUserActive
        out.write(setUserActive());
        return true;
      default:
        return false;
    }
  }

  /**
   * Sets the active flag of a user and returns an onSetUserActive call carrying the flag that is
   * now in effect plus an error message, which is empty on success.
   */
  private String setUserActive() {
    String ctgExplorerId = request.getParameter("ctgExplorerId");
    int catId = Checks.checkCategoryId(request.getParameter("catId"));
    String active = request.getParameter("active");
    int itemId = Checks.checkItemId(request.getParameter("itemId"));
    String errorMessage = "";
    try {
      ctx.getSecurityContext().setActiveForUser(itemId, active);
      // The change is committed right after the security context call, so a failure in either step
      // lands in the catch block and rolls back.
      ctx.getDBContext().commit();
    }
    catch (Throwable e) {
      String args[] = new String[1];
      args[0] = active;
      errorMessage = ctx.getMessage(ResourceList.HIERARCHY_INFO_CHANGE_STATUS_FAIL, args).toString();
      // On failure the flag sent back to the client is inverted, so it reports the unchanged
      // state: a request for "Y" that fails returns 'N' with the error text.
      active = (active.equals("Y") ? "N" : "Y");
      logger.debug(errorMessage, e);
      ctx.getDBContext().rollback();
    }

    return
      "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onSetUserActive("
        + itemId
        + ", " + catId
        + ",'" + StringUtils.escapeForJS(active) + "'"
        + ", '" + StringUtils.escapeForJS(errorMessage) + "');";
  }

  /**
   * Delegates category lookup to User using only the tree, item and version; the catalog argument
   * is not used here.
   */
  protected List getCategoriesForItem(ICatalog catalog, int treeId, int itemId, int versionId) {
    return User.getCategoriesForCategoryTreeId(ctx, treeId, itemId, versionId);
  }

  /**
   * Deletes the user and then every UOM map row with that user as source, committing both
   * together. Any failure rolls back and reports the delete-failure message to onItemDelete.
   */
  protected String deleteItem() {
    String ctgExplorerId = request.getParameter("ctgExplorerId");
    int itemId = Checks.checkItemId(request.getParameter("itemId"));
    String errorMessage = "";
    try {
      ctx.getSecurityContext().deleteUser(itemId);
      QueryExec.delEemBySrcEntry(ctx, itemId, MapTypeEnum.UOM_ENUM.db);
      ctx.getDBContext().commit();
    }
    catch (Throwable e) {
      errorMessage = ctx.getMessage(ResourceList.HIERARCHY_INFO_DELETE_USER_FAIL).toString();
      logger.debug(errorMessage, e);
      ctx.getDBContext().rollback();
    }
    return
      "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onItemDelete("
        + itemId + ", '" + StringUtils.escapeForJS(errorMessage) + "');";
  }

  protected String moveItem() {
    return copyOrMoveOrRemoveUser(true, true);
  }

  protected String copyItem() {
    return copyOrMoveOrRemoveUser(true, false);
  }

  /**
   * Shared body for move (true, true), copy (true, false) and remove (false, true). An error
   * message set at any step stops later steps and turns the final commit into a rollback. The flag
   * pair also chooses which client callback is returned.
   */
  private String copyOrMoveOrRemoveUser(boolean addToDst, boolean removeFromSrc) {
    String ctgExplorerId = request.getParameter("ctgExplorerId");
    int itemId = Checks.checkItemId(request.getParameter("itemId"));
    int dstCatId = Checks.checkCategoryId(request.getParameter("dstCatId"));
    int dstCtrId = Checks.checkCategoryTreeId(request.getParameter("dstCtrId"));
    int srcCtrId = Checks.checkCategoryTreeId(request.getParameter("srcCtrId"));
    int srcCatId = Checks.checkCategoryId(request.getParameter("srcCatId"));
    String srcCtgExplorerId = request.getParameter("srcCtgExplorerId");
    String errorMessage = "";
    try {
      int companyId = ctx.getCompanyId();
      int currentVersion = ctx.getCatalogMgr().getCurrentVersion();
      // Opens a transaction so that the insert and the version update below are committed or
      // rolled back together by the calls at the end of the try block.
      ctx.getDBContext().useTransaction();

      if (addToDst) {
        // The user is added only when no map row with next version 999999999 already links it to
        // this destination category and tree. Otherwise the duplicate message is set, which skips
        // removal and forces a rollback.
        if (!doesUserHaveParentOrganization(itemId, dstCatId, dstCtrId, 999999999)) {
          // The new row maps the user as source entry to the destination category and tree,
          // stamped with the current version and next version 999999999.
          DbEntryToEntryMap eem = new DbEntryToEntryMap(companyId, itemId, -1, dstCatId, dstCtrId, currentVersion, 999999999, MapTypeEnum.UOM_ENUM.db);
          GenCntEemEntryEntryMapTable.insert(ctx, eem);
        }
        else {
          errorMessage = ctx.getMessage(ResourceList.HIERARCHY_INFO_ADD_USER_DUPLICATE).toString();
        }
      }
      // For a move, the user was just added to the destination, so the removal goes ahead without
      // a check. A plain remove proceeds only if userInAnotherOrg finds another live mapping;
      // otherwise the cannot-remove message is set.
      if (removeFromSrc && errorMessage.length() == 0) {
        boolean canRemove = true;
        if (!addToDst) {
          canRemove = userInAnotherOrg(itemId, srcCatId, srcCtrId);
        }
        if (canRemove) {
          // The source mapping is not deleted; the update is given currentVersion - 1 as its
          // version value, for example 6 when the current version is 7.
          QueryExec.updEemVersionIdBySrcEntryTypeAndDstEntryId(ctx, currentVersion - 1, itemId, srcCatId, srcCtrId, MapTypeEnum.UOM_ENUM.db);
        }
        else {
          errorMessage = ctx.getMessage(ResourceList.HIERARCHY_INFO_CANNOT_REMOVE_USER).toString();
        }
      }
      // A non-empty message here can only come from the duplicate or cannot-remove checks above,
      // and both cases undo every write made in this transaction.
      if (errorMessage.length() == 0) {
        ctx.getDBContext().commit();
      }
      else {
        ctx.getDBContext().rollback();
      }
    }
    catch (Throwable e) {
      ctx.getDBContext().rollback();
      errorMessage = ctx.getMessage(ResourceList.HIERARCHY_INFO_OPERATE_USER_FAIL).toString();
      logger.debug(errorMessage, e);
    }
    // Move reports both source and destination categories, copy reports only the destination, and
    // the remaining case (remove) reports the source with a literal false.
    if (addToDst && removeFromSrc) {
      return
        "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onItemMove("
          + itemId + "," + srcCatId + ", " + dstCatId + ", " + toJsStringLiteral(srcCtgExplorerId)
          + ", '" + StringUtils.escapeForJS(errorMessage) + "');";
    }
    else if (addToDst && !removeFromSrc) {
      return
        "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onItemCopy("
          + itemId + ", " + dstCatId + ", " + toJsStringLiteral(srcCtgExplorerId)
          + ", '" + StringUtils.escapeForJS(errorMessage) + "');";
    }
    else {
      return
        "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onItemRemove("
          + itemId + ", " + srcCatId + ", " + false
          + ", '" + StringUtils.escapeForJS(errorMessage) + "');";
    }
  }

  protected boolean hasUnassignedCategory() {
    return false;
  }

  /**
   * Produces a JavaScript literal: null becomes the bare word null, so the client can tell it
   * apart from a string, and "x1" becomes 'x1' after escaping.
   */
  private static String toJsStringLiteral(String value) {
    return value == null ? "null" : "'" + StringUtils.escapeForJS(value) + "'";
  }

  /**
   * True when eemExists returns at least one row for this user, destination and tree. The same
   * versionId is passed for both version arguments.
   */
  private boolean doesUserHaveParentOrganization(int itemId, int categoryId, int categoryTreeId, int versionId) {
    return QueryExec.eemExists(ctx, ctx.getCompanyId(), itemId, -1, categoryId, categoryTreeId, versionId, versionId).length > 0;
  }

  /**
   * Returns true when a live UOM map row exists for this user whose destination is any category
   * other than the given one. The query yields one row in that case, so any non-empty result
   * counts.
   */
  private boolean userInAnotherOrg(int itemId, int categoryId, int categoryTreeId) {
    StringBuffer query_str = new StringBuffer();
    query_str.append("select 1 from dual where exists (");
    query_str.append("select * from eem");
    query_str.append(" where eem_src_entry_id = ").append(itemId);
    query_str.append(" and eem_dst_entry_id != ").append(categoryId);
    query_str.append(" and eem_map_type = '").append(MapTypeEnum.UOM_ENUM.db).append("'");
    query_str.append(" and eem_next_version_id = ").append(999999999);
    query_str.append(")");
    String result[][] =
      (String[][]) ctx.getDBContext().newQuery(query_str.toString()).execute(String2DProcessor.inst());
    return ((result != null && result.length > 0) ? true : false);
  }

  protected String removeItem() {
    return copyOrMoveOrRemoveUser(false, true);
  }

  /**
   * Tree-level searches go to the base class; any other container type searches users by user name
   * within the tree given by ctrId.
   */
  protected void entrySearch(Writer out, ContainerTypeEnum containerType) throws IOException {
    if (containerType == ContainerTypeEnum.CATEGORY_TREE_ENUM) {
      super.entrySearch(out, containerType);
    }
    else {
      try {
        String searchStr = request.getParameter("searchStr");
        int ctrId = Integer.parseInt(request.getParameter("ctrId"));
        // The term is upper-cased and LIKE-escaped before '*' is turned into '%'. For example,
        // "jo*" becomes "JO%", which matches any user name starting with jo in any case, because
        // the column is also compared in upper case.
        searchStr = StringUtils.escapeSqlLike(StringUtils.toSqlUpperCase(searchStr)).trim();
        searchStr = searchStr.replace('*', '%');
        StringBuffer query_str = new StringBuffer();
        query_str.append("select id, user_name, full_name from ");
        query_str.append("\n(");
        // DISTINCT collapses a user mapped to several categories of the same tree into a single
        // match.
        query_str.append("SELECT DISTINCT SCU_USER_ID id, SCU_USERNAME user_name, SCU_FIRST_NAME || ' ' || SCU_LAST_NAME full_name");
        query_str.append("\n  FROM TSEC_SCU_USER,");
        query_str.append("\n       TCNT_EEM_ENTRY_ENTRY_MAP");
        query_str.append("\n WHERE EEM_DST_CONTAINER_ID = ").append(ctrId);
        query_str.append("\n").append("   AND EEM_MAP_TYPE = '").append(MapTypeEnum.UOM_ENUM.db).append("'");
        query_str.append("\n").append("   AND SCU_USER_ID = EEM_SRC_ENTRY_ID ");
        query_str.append("\n").append("   AND UPPER(SCU_USERNAME) LIKE '").append(searchStr).append("'");
        query_str.append(") AS ALIAS_XXX");
        IQuery query = ctx.getDBContext().newQuery(query_str.toString());
        // Results are ordered by upper-cased user name and then cut by the range query starting at
        // row 0.
        IQuery orderByQ = query.getOrderByQuery("upper(user_name)", true);
        IQuery rangeQ = orderByQ.getRangeQuery(0, 101);
        logger.debug("query_str is [" + rangeQ.getSQL() + "]");
        String[][] results = (String[][]) rangeQ.execute(String2DProcessor.inst());
        // Writes an itemMatches array of window.parent.Item objects followed by
        // onItemSearch(itemMatches, true). A row for user u1 named First Last gets the text "u1
        // (First Last) ".
        out.write("var " + "itemMatches" + " = new Array(");
        for (int i = 0; i < results.length; i++) {
          if (i > 0) {
            out.write(",\n");
          }
          String userName = results[i][1];
          String fullName = results[i][2];
          String itemText = userName + " (" + fullName + ") ";
          out.write("new window.parent.Item("
            + results[i][0]
            + ", '"
            + StringUtils.escapeForJS(itemText)
            + "')");
        }
        out.write(");\n");
        out.write("ctgExplorer.onItemSearch(itemMatches, true);\n");
      }
      catch (Throwable t) {
        logger.error("Error when searching for users.", t);
        out.write("ctgExplorer.onItemSearch(null, false);");
      }
    }
  }

  /**
   * Writes script that marks the top category as an organization, sets user counts, wraps the top
   * category in a synthetic Root node and sets permission flags before building the view. The
   * emitted lines refer to topCategory, treeModel, tree and ctgExplorer, which must already exist
   * in the page script.
   */
  protected void displayTreeSpecific(Writer out, ICategoryTree tree, ICatalog catalog, int versionId) throws IOException, AustinException {
    String treeName = tree.getName();
    out.write("topCategory.isOrg = true;\n");
    int id = tree.getRootCategoryId();
    // Counts users for both the -3 category and the tree root, for example "-3, 42" when the root
    // id is 42. Categories without map rows do not come back, so no nbItems line is written for
    // them.
    String[][] items = getItemCountsForCategories(ctx, "-3, " + id);
    for (int i = 0; i < items.length; i++) {
      out.write("treeModel.getCategory(" + items[i][0] + ").nbItems = " + items[i][1] + ";\n");
    }
    String[][] r = (String[][]) QueryExec.isLeafCategoryQ(ctx, id, tree.getId(), ctx.getCompanyId(), versionId, versionId).execute();
    // The synthetic Root node is passed as a leaf when the leaf query returns exactly one row.
    boolean isLeaf = (r.length == 1);
    out.write("treeModel.rootNode = treeModel.newCategory(0, 'Root', 'Root', 'Root', " + isLeaf + ");\n");
    out.write("treeModel.rootNode.isOrg = true;\n");
    out.write("treeModel.rootNode.addCategory(topCategory);\n");
    ISecurityAccessHandler securityContext = ctx.getSecurityContext();
    int catalogObjectGroupId = catalog.getObjectGroupId();
    int hierarchyObjectGroupId = tree.getObjectGroupId();
    // All five user flags come from the same modify_users action, while the four category flags
    // are checked against the tree's object group.
    out.write("ctgExplorer.security.modifyUsers = " + securityContext.hasAccess(ObjectActionInfo.Security__modify_users) + ";\n");
    out.write("ctgExplorer.security.addUsers = " + securityContext.hasAccess(ObjectActionInfo.Security__modify_users) + ";\n");
    out.write("ctgExplorer.security.searchUsers = " + securityContext.hasAccess(ObjectActionInfo.Security__modify_users) + ";\n");
    out.write("ctgExplorer.security.deleteUsers = " + securityContext.hasAccess(ObjectActionInfo.Security__modify_users) + ";\n");
    out.write("ctgExplorer.security.recategorizeUsers = " + securityContext.hasAccess(ObjectActionInfo.Security__modify_users) + ";\n");
    out.write("ctgExplorer.security.editCategoryTreeAttributes = " + securityContext.hasAccess(ObjectActionInfo.Hierarchy__attributes, hierarchyObjectGroupId) + ";\n");
    out.write("ctgExplorer.security.addCategories = " + securityContext.hasAccess(ObjectActionInfo.Hierarchy__add_hierarchy_nodes, hierarchyObjectGroupId) + ";\n");
    out.write("ctgExplorer.security.deleteCategories = " + securityContext.hasAccess(ObjectActionInfo.Hierarchy__delete_hierarchy_nodes, hierarchyObjectGroupId) + ";\n");
    out.write("ctgExplorer.security.recategorizeCategories = " + securityContext.hasAccess(ObjectActionInfo.Hierarchy__recategorize_hierarchy_nodes, hierarchyObjectGroupId) + ";\n");
    out.write("if(!ctgExplorer.security.searchUsers){ ctgExplorer.search.disableItemSearch();}\n");
    out.write("tree.rootNode = treeModel.buildView(treeModel.rootNode);\n");
    out.write("ctgExplorer.setTree(tree);\n");
  }

  /**
   * Returns rows of [category id, number of UOM map rows] grouped by destination category.
   * categoryIds is a comma-separated list that fixInStatementMaxExpression turns into the IN
   * condition.
   */
  protected String[][] getItemCountsForCategories(AustinContext ctx, String categoryIds) throws AustinException {
    StringBuffer query_str = new StringBuffer();
    query_str.append("\nSELECT EEM_DST_ENTRY_ID, count(EEM_SRC_ENTRY_ID)");
    query_str.append("\n  FROM TCNT_EEM_ENTRY_ENTRY_MAP");
    query_str.append("\n WHERE EEM_MAP_TYPE = '").append(MapTypeEnum.UOM_ENUM.db).append("'");
    query_str.append("\n").append("   AND ").append(DelimitedStringTools.fixInStatementMaxExpression("EEM_DST_ENTRY_ID in", categoryIds, false));
    query_str.append("\n").append(" GROUP BY EEM_DST_ENTRY_ID ");
    return ctx.getDBContext().executeQuery(query_str.toString());
  }

  protected void browseToCategoryPath(Writer out) {
    try {
      int versionId;
      int catalogId = Integer.parseInt(request.getParameter("ctgId"));
      int treeId = Integer.parseInt(request.getParameter("ctrId"));
      versionId = Integer.parseInt(request.getParameter("verId"));
      String path = request.getParameter("path");
      boolean showChildren = StringUtils.checkBoolean(request.getParameter("showChildren"), false);
      int selectionId = StringUtils.checkInt(request.getParameter("selId"), GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
      boolean initExp = StringUtils.checkString(request.getParameter("fruitful"), "false").equalsIgnoreCase("true");
      ISelection selection = Checks.isSelectionIdValid(selectionId) ? ctx.getCatalogMgr().getSelection(ctx, selectionId) : null;
      ICatalog catalog = getCatalog(ctx, catalogId, versionId);

      if (catalog == null) {
        reportDeletedCatalog(out);
        return;
      }

      ICategoryTree tree;
      tree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(treeId, versionId);

      ArrayList paths = StringUtils.deserialize(path, "\uf8ff");

      final boolean renderView = true;
      displayTree(out);
      out.write("var tree = ctgExplorer.tree;");
      out.write("var treeModel = ctgExplorer.treeModel;");
      // nid takes the element id of the first node of the first category under the root, which the
      // script must already have built by this point.
      out.write("var nid = ctgExplorer.treeModel.rootNode.categories[0].nodes[0].eltId\n");
      String currentPath = "";
      ICategory currentCategory = null;
      for (int i = 0; i < paths.size(); i++) {
        currentPath += (i > 0 ? "\uf8ff" : "") + paths.get(i);

        currentCategory = tree.getCategoryByPath(currentPath, "\uf8ff");
        // Every ancestor on the path is expanded, and the last category only when showChildren is
        // set. With two segments and showChildren false, only "A" is rendered.
        if (showChildren || (i < paths.size() - 1)) {
          TrigoTreeView.renderCatNodes(ctx, out, tree, currentCategory.getId(), catalog, versionId, initExp, selection, renderView);
          renderUsersForOrg(ctx, out, currentCategory, catalog, tree, versionId, selection);
          out.write("\n var nodes = treeModel.getCategory(" + currentCategory.getId() + ").nodes; "
            + "\n var node = nodes[nodes.length-1]; "
            + "\n node.obj.isPopulated = true; "
            + "\n node.isExpanded=true; "
            + "\n");
        }
      }
      // An empty path expands the -3 category by passing a null category and a null selection to
      // renderUsersForOrg.
      if (path.length() == 0) {
        renderUsersForOrg(ctx, out, null, catalog, tree, versionId, null);
        out.write("\n var nodes = treeModel.getCategory(-3).nodes; "
          + "\n var node = nodes[nodes.length-1]; "
          + "\n node.obj.isPopulated = true; \n "
          + "node.isExpanded=true; \n");
      }
      out.write("ctgExplorer.setTree(tree);");
    }
    catch (Throwable e) {
    }
  }

  /**
   * Expands one category node: writes its child categories and users, then repaints the node given
   * by the nid parameter. Non-numeric verId or nid throws before any output is written.
   */
  protected void browseCategory(Writer out) throws AustinException, IOException {
    int treeId = Checks.checkCategoryTreeId(request.getParameter("ctrId"));
    int catalogId = Checks.checkCatalogId(request.getParameter("ctgId"));
    int categoryId = Checks.checkCategoryId(request.getParameter("catId"));
    int versionId = Integer.parseInt(request.getParameter("verId"));
    int nodeId = Integer.parseInt(request.getParameter("nid"));
    int selectionId = StringUtils.checkInt(request.getParameter("selId"), GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
    boolean initExp = StringUtils.checkString(request.getParameter("fruitful"), "false").equalsIgnoreCase("true");
    ISelection selection = Checks.isSelectionIdValid(selectionId) ? ctx.getCatalogMgr().getSelection(ctx, selectionId) : null;
    out.write("var nId = '" + nodeId + "';\n");
    out.write("var tree = ctgExplorer.tree;\n");
    out.write("var treeModel = ctgExplorer.treeModel;\n");
    ICatalog catalog = getCatalog(ctx, catalogId, versionId);
    if (catalog == null) {
      reportDeletedCatalog(out);
      return;
    }
    ICategoryTree tree;
    tree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(treeId, versionId);
    final boolean renderView = true;
    TrigoTreeView.renderCatNodes(ctx, out, tree, categoryId, catalog, versionId, initExp, selection, renderView);
    ICategory currentCategoryData = null;
    // -3 stands for the unassigned category
    if (-3 != categoryId) {
      currentCategoryData = tree.getCategory(categoryId);
    }
    renderUsersForOrg(ctx, out, currentCategoryData, catalog, tree, versionId, selection);
    out.write("tree.repaintChildren(nId);\n");
  }

  /**
   * Writes the trees variable as null instead of listing category trees.
   */
  protected void renderTrees(Writer out, ICatalog catalog) throws IOException, AustinException {
    out.write("var trees = null;\n");
  }

  /**
   * Writes the selections variable as null instead of listing selections.
   */
  protected void renderSelections(Writer out, ICatalog catalog) throws IOException {
    out.write("var selections = null;\n");
  }

  /**
   * Writes one user item per UOM map row whose destination is the category (or -3 when category is
   * null) and whose next version equals versionId. Rows are ordered by upper-cased user name; the
   * catalog, tree and selection arguments are not read.
   */
  protected void renderUsersForOrg(AustinContext ctx, Writer out, ICategory category, ICatalog catalog, ICategoryTree tree, int versionId, ISelection selection) throws AustinException, IOException {
    StringBuffer query_str = new StringBuffer();
    int categoryId = category == null ? -3 : category.getId();

    query_str.append("\nSELECT SCU_USER_ID, SCU_USERNAME, SCU_ACTIVE");
    query_str.append("\n  FROM TSEC_SCU_USER,");
    query_str.append("\n       TCNT_EEM_ENTRY_ENTRY_MAP");
    query_str.append("\n WHERE EEM_DST_ENTRY_ID = ").append(categoryId);
    query_str.append("\n").append("   AND EEM_MAP_TYPE = '").append(MapTypeEnum.UOM_ENUM.db).append("'");
    query_str.append("\n").append("   AND SCU_USER_ID = EEM_SRC_ENTRY_ID");
    query_str.append("\n").append("   AND EEM_NEXT_VERSION_ID = ").append(versionId);
    query_str.append("\n").append("   ORDER BY UPPER(SCU_USERNAME)");
    String[][] users = (String[][]) ctx.getDBContext().newQuery(query_str.toString()).execute();
    out.write("var parentCat = treeModel.getCategory(" + categoryId + ");\n");
    for (int i = 0; i < users.length; i++) {
      String[] user = users[i];
      out.write(
        "newItem = treeModel.newItem(" + user[0] + ", \""
          + StringUtils.escapeForJS(user[1])
          + "\", " + "\"\", " + "null);\n");
      out.write("newItem.isUser = true;\n");
      // Any value other than "Y", including null, marks the item disabled.
      if (!"Y".equals(user[2])) {
        out.write("newItem.isDisabled = true;\n");
      }
      out.write("parentCat.addItem(newItem);\n");
      // The overflow flag is written once, when the hundredth row is added; later rows are still
      // added to the category.
      if (i == 99) {
        out.write("parentCat.overflow = true;\n");
      }
    }
  }
}
