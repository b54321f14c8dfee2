/*
 * Serves the server side of a catalog browsing page. genJavaScript reads the "doit" request
 * parameter, maps it to an action, and writes back JavaScript that drives a client-side
 * ctgExplorer object or calls a callback on window.parent.CatalogExplorer. Read-only actions
 * (configuration, search, tree display, path lookups, category browsing) stream script straight to
 * the writer. Mutating actions first resolve their objects into a RequiredObjects holder through
 * getRequiredObjectsForItemSave or getRequiredObjectsForCatSave, save inside a database
 * transaction, and return one callback statement that carries an error message. Every action reads
 * its input from the request and AustinContext passed to the constructor, so one instance serves
 * one request.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.common.EntryDataGatherer;
import com.ibm.ccd.content.common.ItemSecurity;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemProcessor;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.db.Int2DProcessor;
import common.db.QueryExec;
import common.enum_.gen.CatalogExplorerServerEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.OrderingElementType;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgItmItemTable;
import common.gendb.GenCtgOrdOrdering;
import common.gendb.GenCtgSelSelectionTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.interfaces.ISecurityAccessHandler;
import common.selectBeans.SelectCtgSelection;
import common.selectBeans.SelectCtgVersion;
import common.util.Checks;
import common.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * This class encapsulates the server side of the CatalogExplorer.
 */
public class CatalogExplorerServer {
   public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * Shared by all instances; the action methods log most caught failures here and do not rethrow
    * them.
    */
   protected static Logger logger = Logger.getLogger(CatalogExplorerServer.class.getName());
   /**
    * Context for this request; it provides the catalog manager, database transaction control,
    * security checks and localized messages used by every action.
    */
   protected AustinContext ctx;
   /**
    * Source of every action parameter; the methods read ids from it as strings and parse them with
    * Integer.parseInt or the Checks helpers.
    */
   protected HttpServletRequest request;
   /**
    * Lower-case noun spliced into the messages of copyItem, removeItem and getPathsForItem;
    * changing it changes that wording without touching the message resources.
    */
   protected String m_itemNameLowerCase = "item";
   /**
    * Capitalized form of the same noun, used in the copyItem messages and the not-found message of
    * getRequiredObjectsForItemSave.
    */
   protected String m_itemNameCapitalized = "Item";

   /**
    * Only stores its two arguments; nothing is read from the request until an action method runs.
    */
   public CatalogExplorerServer(AustinContext ctx, HttpServletRequest request) {
      this.ctx = ctx;
      this.request = request;
   }

   /**
    * Override this function to do custom generation of containers.
    * This returns false if nothing was written out.
    */
   protected boolean myGenJavaScript(JspWriter out, CatalogExplorerServerEnum action) throws IOException {
      // Returning false here makes genJavaScript fall through to its built-in switch for every
      // action.
      return false;
   }

   /**
    * This function renders back JavaScript based on the state from the client
    */
   public void genJavaScript(JspWriter out) throws IOException {
      // Every Throwable is caught below, so the client always receives either the action's script
      // or a showError call, never an error page.
      try {
         String actionDbName = request.getParameter("doit");
         // An unknown or absent db name gives a null action, which the next branch handles instead
         // of the switch.
         CatalogExplorerServerEnum action = CatalogExplorerServerEnum.getEnumFromDbName(actionDbName);

         // With no valid action, the only work is to tell the client when the catalog is gone; for
         // an existing catalog nothing is written.
         if (action == null) {
            int ctgId = Integer.parseInt(request.getParameter("ctgId"));
            ICatalog ctg = getCatalog(ctx, ctgId, 999999999);
            if (ctg == null) reportDeletedCatalog(out);
            return;
         }

         // A subclass claims an action by writing its own script and returning true, which skips
         // the built-in handling entirely.
         if (myGenJavaScript(out, action)) return;
         
         // Cases 2 to 10 return a complete callback statement that is written as is; the other
         // cases write their script to out themselves.
         switch(action.num) {
            case 0:
               int ctgId = Integer.parseInt(request.getParameter("ctgId"));
               // Unlike renderConfiguration(Writer), this case ignores any version or tree
               // parameter: it passes the fixed value 999999999 and uses the catalog's primary
               // tree.
               ICatalog ctg = getCatalog(ctx, ctgId, 999999999);
               renderConfiguration(out, ctg, ctg.getPrimaryCategoryTree());
               break;
            case 1:
               renderSearch(out);
               break;
            case 2:
               out.write(moveItem());
               break;
            case 3:
               out.write(deleteItem());
               break;
            case 4:
               out.write(removeItem());
               break;
            case 5:
               out.write(moveCategory());
               break;
            case 6:
               out.write(reorderCategory());
               break;
            case 7:
               out.write(copyCategory());
               break;
            case 8:
               out.write(removeCategory());
               break;
            case 9:
               out.write(deleteCategory());
               break;
            case 10:
               out.write(copyItem());
               break;
            case 11:
               entrySearch(out, ContainerTypeEnum.CATALOG_ENUM);
               break;
            case 12:
               entrySearch(out, ContainerTypeEnum.CATEGORY_TREE_ENUM);
               break;
            case 13:
               displayTree(out);
               break;
            case 14:
               refreshModule(out);
               break;
            case 15:
                browseToCategoryPath(out);
                break;
            case 16:
                getPathsForCategory(out);
                break;
            case 17:
                getPathsForItem(out);
                break;
            case 18:
               browseCategory(out);
               break;
            default: // Shouldn't happen
               // Reached only when the enum holds a num that has no case here; the raw action name
               // is escaped before it is echoed into the script.
               logger.error("Fell through switch");
               out.write("ctgExplorer.showError(\"Unexpected Error Occurred: Invalid Action [" + StringUtils.escapeForJS(actionDbName) + "]\");\n");
         }
      } catch (Throwable e) {
         // The error is logged and also printed to standard output with its stack trace, while the
         // client only gets a generic message.
         logger.error(e);
         System.out.println("e = " + e);
         e.printStackTrace();
         out.write("ctgExplorer.showError(\"Unexpected Error Occurred\");\n");
      }
   }

   /**
    * Sends the display names of the key and display attributes of the catalog and of tree ctrId,
    * so the client search can label its columns, then switches search on and refreshes it.
    */
   protected void renderSearch(Writer out) throws IOException, AustinException {
      int ctgId = Integer.parseInt(request.getParameter("ctgId"));
      int ctrId = Integer.parseInt(request.getParameter("ctrId"));

      ICatalog ctg = getCatalog(ctx, ctgId, 999999999);
      // Returning after reportDeletedCatalog keeps every later line from dereferencing a null
      // catalog.
      if (ctg == null) {reportDeletedCatalog(out); return;}
      ICategoryTree ctr = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctrId, 999999999);
      ISpec spec = ctg.getSpec();
      // Index 0 holds the primary key attribute name and index 1 the display attribute name; index
      // 2 stays unused for the catalog.
      String[] ctgColumns = new String[3]; // Pk/Display
      // A catalog without a spec still gets a usable search panel, with both column names set to
      // the literal UNDEFINED.
      if (spec == null) {
         ctgColumns[0] = ctgColumns[1] = "UNDEFINED";
      } else {
         ctgColumns[0] = spec.getPrimaryKeyNode().getEntryNodeDisplayName(ctx);
         ctgColumns[1] = ctg.getDisplayAttributeForViewing().getEntryNodeDisplayName(ctx);
      }
      // Index 0 holds the key attribute, 1 the display attribute and 2 the path attribute of the
      // tree's spec.
      String[] ctrColumns = new String[3]; // Pk/Display/Path
      ctrColumns[0] = ctr.getSpec().getPrimaryKeyNode().getEntryNodeDisplayName(ctx);
      ctrColumns[1] = ctr.getDisplayAttributeForViewing().getEntryNodeDisplayName(ctx);
      ctrColumns[2] = ctr.getPathAttribute().getEntryNodeDisplayName(ctx);

      out.write("ctgExplorer.search.catalogPkAttribute = \"" + ctgColumns[0] + "\"; ");
      out.write("ctgExplorer.search.catalogDisplayAttribute = \"" + ctgColumns[1] + "\"; ");
      out.write("ctgExplorer.search.hierarchyPkAttribute = \"" + ctrColumns[0] + "\"; ");
      out.write("ctgExplorer.search.hierarchyDisplayAttribute = \"" + ctrColumns[1] + "\"; ");
      out.write("ctgExplorer.search.hierarchyPathAttribute = \"" + ctrColumns[2] + "\"; ");
      // The five attribute assignments come first so that toggleSearch and refresh already see the
      // new column names.
      out.write("ctgExplorer.search.loaded = true; ");
      out.write("ctgExplorer.search.toggleSearch(true); ");
      out.write("ctgExplorer.search.refresh(); ");
   }
   
   /**
    * Resolves the catalog and tree at the version named by verId rather than the fixed version
    * used by action 0, so refreshModule can show any version.
    */
   protected void renderConfiguration(Writer out) throws IOException, AustinException {
      int ctgId = Integer.parseInt(request.getParameter("ctgId"));
      int verId = Integer.parseInt(request.getParameter("verId"));
      int ctrId = Integer.parseInt(request.getParameter("ctrId"));
      ICatalog ctg = getCatalog(ctx, ctgId, verId);
      if (ctg == null) {reportDeletedCatalog(out); return;}
      ICategoryTree ctr = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctrId, verId);         
      renderConfiguration(out, ctg, ctr);
   }
   
   /**
    * Both calls read the same ctgId and verId parameters, so the configuration panel and the tree
    * always describe the same catalog version.
    */
   protected void refreshModule(Writer out) throws IOException, AustinException {
      renderConfiguration(out);
      displayTree(out);
   }

   /**
    * Declares a JavaScript variable trees holding [name, id] pairs for the catalog's category
    * trees, sorted by name.
    */
   protected void renderTrees(Writer out, ICatalog ctg) throws IOException, AustinException {
      out.write("var trees = [\n");
      boolean isFirst = true;
      List<ICategoryTree> ctrs = ctg.getCategoryTreeList();
      // Sorts the list returned by getCategoryTreeList in place, comparing upper-cased names with
      // the locale collator; for example "beta" and "Alpha" come out as Alpha, beta.
      Collections.sort(ctrs, new Comparator() {
         public boolean equals(Object obj) {
            return true;
         }
         public int compare(Object obj1, Object obj2) {
            return ctx.getLocaleContext().getCollator().compare(((ICategoryTree)obj1).getName().toUpperCase(), ((ICategoryTree)obj2).getName().toUpperCase());
         }
      });
      for (ICategoryTree ctr: ctrs) {
         // A comma goes in front of every pair except the first, giving output such as
         // ['Alpha','4'] then ,['beta','9'], which forms a valid array literal.
         out.write((isFirst?"":",") + "['" + StringUtils.escapeForJS(ctr.getName()) + "','" + ctr.getId() + "']\n");
         isFirst = false;
      }
      out.write("];\n");
   }

   /**
    * Declares a JavaScript variable versions holding [name, id] pairs; getCtgVersions returns two
    * parallel arrays, names in row 0 and ids in row 1.
    */
   protected void renderVersions(AustinContext ctx, Writer out, ICatalog ctg) throws IOException, AustinException {
      out.write("var versions = [\n");
      boolean isFirst = true;
      String[][] catalogVersions = SelectCtgVersion.getCtgVersions(ctx, ctg);
      String versionNameList[] = catalogVersions[0],
             versionIdList[] = catalogVersions[1];

      // The loop runs over the name array and indexes the id array with the same i, so the two
      // rows must have equal length.
      for (int i = 0; i < versionNameList.length; i++) {
         out.write((isFirst?"":",") + "['" + StringUtils.escapeForJS(versionNameList[i]) + "','" + versionIdList[i] + "']\n");
         isFirst = false;
      }
      out.write("];\n");
   }

   /**
    * The three variable declarations must be written before init, since the script passes
    * versions, selections and trees to it by name.
    */
   protected void renderConfiguration(Writer out, ICatalog ctg, ICategoryTree ctr) throws IOException, AustinException {
      renderVersions(ctx, out, ctg);
      out.write("ctgExplorer.conf.setVersions(versions);\n");

      renderTrees(out, ctg);
      out.write("ctgExplorer.conf.setTrees(trees);\n");

      renderSelections(out, ctg);
      out.write("ctgExplorer.conf.init(versions, selections, trees);\n");
      out.write("ctgExplorer.conf.refresh();\n");
   }

   /**
    * Declares a JavaScript variable selections whose entries are [name, value, canModify], where
    * value packs type, selection id and tree id separated by '|'.
    */
   protected void renderSelections(Writer out, ICatalog ctg) throws IOException {
      out.write("var selections = [\n");
      SelectCtgSelection.AccessibleCtgSelectionInfo[] selList = SelectCtgSelection.getAccessibleCtgSelections(ctx, ctg);

      /* begin default selection */
      out.write("['" + ctx.getMessage(ResourceList.CATALOG_INFO_ENTIRE_CATALOG).toString() + "', '" + SelectionTypeEnum.ENTIRECATALOG_ENUM.db + "|-1|-1', false]\n");
      /* end default selection */
      for (int i = 0; i < selList.length; i++) {
         int selAcgId = selList[i].selAcgId;
         // canModify reflects the user's permission to edit the rule of this selection's access
         // group, not permissions on the catalog.
         boolean canModify = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__edit_rule,
                 selAcgId);

         // For example a selection with id 12 on tree 5 yields the type's db name followed by
         // |12|5.
         String selIdVal = selList[i].selType.db + "|" + selList[i].selId + "|" + selList[i].selCtrId;
         out.write(",['" + StringUtils.escapeForJS(selList[i].selName) + "','" + selIdVal + "', " + canModify + "]\n");
      }
      out.write("];\n");
   }

   /**
    * Deletes the item itemId from catalog ctgId; only the catalog and the item are resolved,
    * because tree and category ids are passed as IGNORE_FIELD.
    */
   protected String deleteItem() {
      String ctgExplorerId = request.getParameter("ctgExplorerId");
      int itmId = Checks.checkItemId(request.getParameter("itemId"));
      int ctgId = Checks.checkCatalogId(request.getParameter("ctgId"));

      // The client callback receives this text, and the empty string stays only when the delete
      // commits.
      String errString = ""; // empty means success
      try {
         StringBuffer errors = new StringBuffer();
         RequiredObjects requiredObjects = new RequiredObjects();

         if (getRequiredObjectsForItemSave(ctx, errors, itmId, ctgId, RequiredObjects.IGNORE_FIELD, RequiredObjects.IGNORE_FIELD, RequiredObjects.IGNORE_FIELD, requiredObjects)) {
            IItem item = requiredObjects.item;

            ArrayList list = new ArrayList();
            // The transaction opens before toDB so that a delete which reports errors can be
            // rolled back as a whole.
            ctx.getDBContext().useTransaction();
            item.toDB(1, list, SaveEventTypeEnum.DELETE_ENUM);
            // toDB reports problems by adding them to list; only an empty list leads to commit,
            // otherwise the formatted list becomes the message and the work is rolled back.
            if (list.size() == 0) {
               ctx.getDBContext().commit();
            } else {
               errString = StringUtils.formatErrors(list);
               ctx.getDBContext().rollback();
            }
         } else {
            errString = errors.toString();
         }
      } catch (Throwable e) {
         errString = "Failed to delete item: Unexpected error occurred";
         logger.debug(errString, e);
         ctx.getDBContext().rollback();
      }
      // The callback always names the item id, so the client can match the answer even when the
      // delete failed.
      return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onItemDelete(" + itmId + ", '" + StringUtils.escapeForJS(errString) + "');";
   }


   /**
    * Adds the item to category dstCatId in tree ctrId while keeping every category it already has
    * in that tree, then saves through recategorize with the copy event.
    */
   protected String copyItem() {
      String ctgExplorerId = request.getParameter("ctgExplorerId");
      int itmId = Checks.checkItemId(request.getParameter("itemId"));
      int dstCatId = Checks.checkCategoryId(request.getParameter("dstCatId"));
      int ctrId = Checks.checkCategoryTreeId(request.getParameter("ctrId"));
      int ctgId = Checks.checkCatalogId(request.getParameter("ctgId"));
      String srcCtgExplorerId = request.getParameter("srcCtgExplorerId");
      String errString;
      try {
         StringBuffer errors = new StringBuffer();
         RequiredObjects requiredObjects = new RequiredObjects();

         // No source category is passed, so only the tree, the destination category, the catalog
         // and the item are looked up.
         if (getRequiredObjectsForItemSave(ctx, errors, itmId, ctgId, ctrId, RequiredObjects.IGNORE_FIELD, dstCatId, requiredObjects)) {
               ICategoryTree ctr = requiredObjects.ctr;
               ICategory dstCat = requiredObjects.dstCat;

            if (ctr.itemsOnlyOnLeaves() && dstCat.getChildrenIds().size() != 0) {
               // Sanity check -- pretend this is running as non fruity, and the user probably hasn't
               // updated the view. Let them refresh and get the new tree structure before claiming more
               // catalog entries
               errString = ctx.getMessage(ResourceList.CONTENT_INFO_FAILED_TO_COPY) + m_itemNameLowerCase + ctx.getMessage(ResourceList.CONTENT_INFO_TREE_ONLY_HAVE) + m_itemNameLowerCase + ctx.getMessage(ResourceList.CONTENT_INFO_PLEASE_REFRESH_TREE);
            } else {
               IItem item = requiredObjects.item;

               // For example an item in categories A and B of this tree, copied to C, is saved
               // with the list A, B, C.
               ArrayList leftPaneCategories = item.getCategoriesForCategoryTreeId(ctrId);
               leftPaneCategories.add(dstCat);

               ArrayList list = recategorize(ctx, ctr, item, leftPaneCategories, SaveEventTypeEnum.LEFT_PANE_COPY_ENUM);
               // recategorize has already committed or rolled back; this only turns its error list
               // into the message.
               errString = StringUtils.formatErrors(list);
            }
         } else {
            errString = errors.toString();
         }
      } catch (Throwable e) {
         logger.debug("Unexpected Error Copying " + m_itemNameCapitalized, e);
         errString = "Error Occurred.  " + m_itemNameCapitalized + " was not been copied";
      }
      // The source explorer id is optional; toJsStringLiteral turns a missing one into a bare null
      // instead of a quoted string.
      return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onItemCopy(" + itmId + ", " + dstCatId + ", " + toJsStringLiteral(srcCtgExplorerId) + ", '" + StringUtils.escapeForJS(errString) + "');";
   }

   /**
    * Moves the item from category srcCatId to dstCatId within tree ctrId, leaving its other
    * categories in that tree as they are.
    */
   protected String moveItem() {
      String ctgExplorerId = request.getParameter("ctgExplorerId");
      int itmId = Checks.checkItemId(request.getParameter("itemId"));
      int srcCatId = Checks.checkCategoryId(request.getParameter("srcCatId"));
      int dstCatId = Checks.checkCategoryId(request.getParameter("dstCatId"));
      int ctgId = Checks.checkCatalogId(request.getParameter("ctgId"));
      int ctrId = Checks.checkCategoryTreeId(request.getParameter("ctrId"));

      String errString;
      try {
         RequiredObjects requiredObjects = new RequiredObjects();
         StringBuffer errors = new StringBuffer();

         if (getRequiredObjectsForItemSave(ctx, errors, itmId, ctgId, ctrId, srcCatId, dstCatId, requiredObjects)) {
            IItem item = requiredObjects.item;
            ICategory srcCat = requiredObjects.srcCat;
            ICategory dstCat = requiredObjects.dstCat;
            ICategoryTree ctr = requiredObjects.ctr;

            if (ctr.itemsOnlyOnLeaves() && dstCat.getChildrenIds().size() != 0) {
               // Sanity check -- pretend this is running as non fruity, and the user probably hasn't
               // updated the view. Let them refresh and get the new tree structure before claiming more
               // catalog entries
               errString = ctx.getMessage(ResourceList.CONTENT_INFO_FAILED_TO_MOVE_ITEM).toString();
            } else {
               // For example an item in A and B moved from A to C is saved with B, C; if it was
               // not in A, it simply gains C.
               ArrayList leftPaneCategories = item.getCategoriesForCategoryTreeId(ctrId);
               Iterator itr = leftPaneCategories.iterator();
               while (itr.hasNext()) {
                  ICategory cat = (ICategory)itr.next();
                  // Matches by id rather than by object, since the list comes from the item while
                  // srcCat was loaded from the tree.
                  if (cat.getId() == srcCat.getId()) itr.remove();
               }
               leftPaneCategories.add(dstCat);

               ArrayList list = recategorize(ctx, ctr, item, leftPaneCategories, SaveEventTypeEnum.RECATEGORIZE_ENUM);
               errString = StringUtils.formatErrors(list);
            }
         } else {
            errString = errors.toString();
         }
      } catch (Throwable e) {
         errString = "Failed to move item: Unexpected error occurred.";
         logger.debug(errString, e);
      }
      // Read after the save, only to echo back to the client; it may be absent.
      String srcCtgExplorerId = request.getParameter("srcCtgExplorerId");
      return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onItemMove(" + itmId + "," + srcCatId + ", " + dstCatId + ", " + toJsStringLiteral(srcCtgExplorerId) + ", '" + StringUtils.escapeForJS(errString) + "');";
   }

   /**
    * Gives the JavaScript text for an optional string: null becomes the keyword null, and abc
    * becomes 'abc' after escaping.
    */
   private static String toJsStringLiteral(String value) {
      if (value == null) return "null";
      return "'" + StringUtils.escapeForJS(value) + "'";
   }

   /**
    * This object acts as a return value from the getRequiredObjectsFor* functions
    */
   protected static class RequiredObjects {
      /**
       * An integer constant that just isn't going to show up as an obj id in the db
       */
      public static int IGNORE_FIELD = Integer.MIN_VALUE;
      /**
       * Filled only for the ids a caller asked for; the rest stay null. Holds the catalog and tree
       * for both item and category saves.
       */
      public ICatalog ctg;
      public ICategoryTree ctr;
      /**
       * Set by getRequiredObjectsForItemSave only when both the catalog id and the item id are
       * given.
       */
      public IItem item;
      /**
       * Filled by getRequiredObjectsForItemSave; each stays null when its id is -3 or
       * IGNORE_FIELD.
       */
      public ICategory srcCat, dstCat;
      /**
       * Filled by getRequiredObjectsForCatSave: the category acted on, its current parent and its
       * intended new parent.
       */
      public ICategory cat, parentCat, newParentCat;
   }

   /**
    * This function is used in item saving to fetch the item, src, dst, and tree object.
    * It can do so in a custom way.
    * By default, it fetches the ctr, then fetches the src cat and dst cat off the ctr,
    * then fetches the ctg, then gets the item off the ctg.
    *
    * @return true if everything succeeded.
    */
   protected boolean getRequiredObjectsForItemSave(AustinContext ctx, StringBuffer error, int itmId, int ctgId, int ctrId, int srcCatId, int dstCatId, RequiredObjects result) throws AustinException {
      // Lookups run in a fixed order: tree, then categories from that tree, then catalog, then
      // item from that catalog. The first one that fails appends its message and returns false,
      // and fields set before that point stay set. When ctrId is IGNORE_FIELD, both category ids
      // are ignored even if they were given.
      if (ctrId != RequiredObjects.IGNORE_FIELD) {
         result.ctr = ctx.getCatalogMgr().getCategoryTreeById(ctrId);
         if (result.ctr == null) {
            error.append(ctx.getMessage(ResourceList.CONTENT_INFO_NOT_EXIST_OR_DELETED3));
            return false;
         }

         // -3 and IGNORE_FIELD both skip the lookup; -3 is the id the tree view gives the
         // unassigned category, which has no category object.
         if (!(srcCatId == -3 || srcCatId == RequiredObjects.IGNORE_FIELD)) {
            try {
               // A lookup that throws is treated the same as one that returns null, so either case
               // ends with the same not-found message.
               result.srcCat = result.ctr.getCategory(srcCatId);
            } catch (AustinException e) {
               result.srcCat = null;
            }
            if (result.srcCat == null) {
               error.append(ctx.getMessage(ResourceList.CONTENT_INFO_NOT_EXIST_OR_DELETED1));
               return false;
            }
         }
         if (!(dstCatId == -3 || dstCatId == RequiredObjects.IGNORE_FIELD)) {
            try {
               result.dstCat = result.ctr.getCategory(dstCatId);
            } catch (AustinException e) {
               result.dstCat = null;
            }
            if (result.dstCat == null) {
               error.append(ctx.getMessage(ResourceList.CONTENT_INFO_NOT_EXIST_OR_DELETED2));
               return false;
            }
         }

      }
      if (ctgId != RequiredObjects.IGNORE_FIELD) {
         result.ctg = ctx.getCatalogMgr().getCatalogById(ctgId);
         if (result.ctg == null) {
            error.append(ctx.getMessage(ResourceList.CONTENT_INFO_NOT_EXIST_OR_DELETED4));
            return false;
         }
         // The item is looked up only through the catalog, so an item id given without a catalog
         // id is never checked.
         if (itmId != RequiredObjects.IGNORE_FIELD) {
            result.item = result.ctg.getItemById(itmId);
            if (result.item == null) {
               error.append(ctx.getMessage(ResourceList.CONTENT_INFO_ERROR) + m_itemNameCapitalized + ctx.getMessage(ResourceList.CONTENT_INFO_NOT_EXIST_OR_DELETED0));
               return false;
            }
         }
      }

      return true;
   }

   /**
    * This function is used in cat saving to fetch the cat, old parent, new parent, and ctr objects.
    * It can do so in a custom way.
    * By default, it fetches the ctr, then fetches the cat, old parent and new parent off the ctr.
    *
    * @return true if everything succeeded.
    */
   protected boolean getRequiredObjectsForCatSave(AustinContext ctx, StringBuffer error, int ctrId, int catId, int parentCatId, int newParentCatId, RequiredObjects result) throws AustinException {
      // Works like getRequiredObjectsForItemSave but never loads a catalog; the tree comes first,
      // then the category, its current parent and its new parent, each skipped for -3 or
      // IGNORE_FIELD. A missing tree and a missing new parent report the same message resource.
      if (ctrId != RequiredObjects.IGNORE_FIELD) {
         result.ctr = ctx.getCatalogMgr().getCategoryTreeById(ctrId);
         if (result.ctr == null) {
            error.append(ctx.getMessage(ResourceList.CONTENT_INFO_NOT_EXIST_OR_DELETED6));
            return false;
         }
         if (!(catId == -3 || catId == RequiredObjects.IGNORE_FIELD)) {
            try {
               result.cat = result.ctr.getCategory(catId);
            } catch (AustinException e) {
               result.cat = null;
            }
            if (result.cat == null) {
               error.append(ctx.getMessage(ResourceList.CONTENT_INFO_NOT_EXIST_OR_DELETED1));
               return false;
            }
         }
         if (!(parentCatId == -3 || parentCatId == RequiredObjects.IGNORE_FIELD)) {
            try {
               result.parentCat = result.ctr.getCategory(parentCatId);
            } catch (AustinException e) {
               result.parentCat = null;
            }
            if (result.parentCat == null) {
               error.append(ctx.getMessage(ResourceList.CONTENT_INFO_NOT_EXIST_OR_DELETED5));
               return false;
            }
         }
         if (!(newParentCatId == -3 || newParentCatId == RequiredObjects.IGNORE_FIELD)) {
            try {
               result.newParentCat = result.ctr.getCategory(newParentCatId);
            } catch (AustinException e) {
               result.newParentCat = null;
            }
            if (result.newParentCat == null) {
               error.append(ctx.getMessage(ResourceList.CONTENT_INFO_NOT_EXIST_OR_DELETED6));
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Takes the item out of category srcCatId in tree srcCtrId; the parameters carry a src prefix,
    * and the destination is passed as -3 so no destination is looked up.
    */
   protected String removeItem() {
      String ctgExplorerId = request.getParameter("ctgExplorerId");
      int itmId = Checks.checkItemId(request.getParameter("itemId"));
      int catId = Checks.checkCategoryId(request.getParameter("srcCatId"));
      int ctrId = Checks.checkCategoryTreeId(request.getParameter("srcCtrId"));
      int ctgId = Checks.checkCatalogId(request.getParameter("srcCtgId"));

      String errString;
      boolean needToRefreshOrderingData = false;
      try {
         StringBuffer errors = new StringBuffer();
         RequiredObjects requiredObjects = new RequiredObjects();

         if (getRequiredObjectsForItemSave(ctx, errors, itmId, ctgId, ctrId, catId, -3, requiredObjects)) {
            ICategoryTree ctr = requiredObjects.ctr;
            IUnique toRemoveCat = requiredObjects.srcCat;
            IItem item = requiredObjects.item;

            // Every entry with the removed category's id is dropped, and the remaining categories
            // are saved through recategorize with the remove event.
            ArrayList leftPaneCategories = item.getCategoriesForCategoryTreeId(ctrId);
            Iterator itr = leftPaneCategories.iterator();
            while (itr.hasNext()) {
               ICategory cat = (ICategory)itr.next();
               if (cat.getId() == toRemoveCat.getId()) itr.remove();
            }

            ArrayList list = recategorize(ctx, ctr, item, leftPaneCategories, SaveEventTypeEnum.REMOVE_ENUM);
            errString = StringUtils.formatErrors(list);
            // True when the item has no category left in this tree. This is computed from the list
            // even when recategorize reported errors, and it tells the client to reload ordering
            // data.
            needToRefreshOrderingData = leftPaneCategories.size() == 0;
         } else {
            errString = errors.toString();
         }
      } catch (Throwable e) {
         errString = "Failed to remove " + m_itemNameLowerCase + ": Unexpected error occurred.";
         logger.debug(errString, e);
      }
      return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onItemRemove(" + itmId + ", " + catId + ", " + needToRefreshOrderingData + ", '" + StringUtils.escapeForJS(errString) + "');";
   }

   /**
    * Changes the item's categories in memory, then saves them in one transaction with the given
    * event. It commits only when toDB adds no errors, and returns the list either way so the
    * caller can format it.
    */
   protected ArrayList recategorize(AustinContext ctx, ICategoryTree ctr, IItem item, ArrayList categories, SaveEventTypeEnum event) throws Exception {
      try {
         item.recategorizeToCategoriesWithinCtr(ctr, categories);
         ArrayList list = new ArrayList();
         ctx.getDBContext().useTransaction();
         item.toDB(2, list, true, event);
         if (list.size() == 0)
            ctx.getDBContext().commit();
         else
            ctx.getDBContext().rollback();
         return list;
      } catch (Exception e) {
         ctx.getDBContext().rollback();
         throw e;
      }
   }

   /**
    * Copies a category by making catNewParentId an additional parent: the category stays under its
    * old parents and also appears under the new one.
    */
   protected String copyCategory() {
      String ctgExplorerId = request.getParameter("ctgExplorerId");
      int catId = Checks.checkCategoryId(request.getParameter("catToCopyId"));
      int dstId = Checks.checkCategoryId(request.getParameter("catNewParentId"));
      int ctrId = Checks.checkCategoryId(request.getParameter("ctrId"));

      String errString = "";
      try {
         StringBuffer errors = new StringBuffer();
         RequiredObjects requiredObjects = new RequiredObjects();
         if (getRequiredObjectsForCatSave(ctx, errors, ctrId, catId, RequiredObjects.IGNORE_FIELD, dstId, requiredObjects)) {
            ICategory newParentCat = requiredObjects.newParentCat;

            ICategory catToRecat = requiredObjects.cat;
            // Refuses when the new parent lies inside the category's own subtree; for example
            // copying A under its child B would make A its own ancestor.
            if (!catToRecat.hasDescendant(newParentCat.getId())) { // isRecursiveRecategorization
               newParentCat.addChild(catToRecat);

               ctx.getDBContext().useTransaction(true);
               // The whole tree reached through the new parent is written back with the copy event
               // and committed.
               newParentCat.getCategoryTree().toDB(2, new ArrayList(), SaveEventTypeEnum.LEFT_PANE_COPY_ENUM);
               ctx.getDBContext().commit();

               // Notification runs after commit, and its failure is only logged, so the copy stays
               // saved and the client sees success.
               try {
                  Enqueue.enQueueCategoryCopied(ctx, "Category, " + catToRecat.getName() + ", copied successfully." , catToRecat.getName(),  newParentCat.getName(), Integer.toString(catId), Integer.toString(dstId));
               } catch (Exception e) {
                  logger.error("enqueue of category copy failed", e);
               }
            } else {
               errString = ctx.getMessage(ResourceList.CONTENT_INFO_FAILED_TO_COPY_CATEGORY).toString();
            }
         } else {
            errString = errors.toString();
         }
      } catch (AustinException e) {
         // A duplicate name is recognized by comparing the exception message with the localized
         // duplicate-name text, so the two must match exactly for the specific message to appear.
         if (ctx.getMessage(ResourceList.CATEGORY_ERROR_DUPLICATE_NAME_FOUND).toString().equals(e.getMessage())) {
            errString = "Failed to copy category: another category with the same name already exists.";
         } else {
            errString = "Failed to copy category: Unexpected error occurred.";
            logger.debug(errString, e);
         }
         ctx.getDBContext().rollback();
      } catch (Throwable e) {
         errString = "Failed to copy category: Unexpected error occurred.";
         logger.debug(errString, e);
         ctx.getDBContext().rollback();
      }
      return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onCategoryCopy(" + catId + ", " + dstId + ", \"" + StringUtils.escapeForJS(errString) + "\");";
   }

   /**
    * Moves catToMoveId from catOldParentId to catNewParentId, adding the new link and dropping the
    * old one in the same transaction before the tree is saved.
    */
   protected String moveCategory() {
      String ctgExplorerId = request.getParameter("ctgExplorerId");
      int catId = Checks.checkCategoryId(request.getParameter("catToMoveId"));
      int newParentCatId = Checks.checkCategoryId(request.getParameter("catNewParentId"));
      int oldParentCatId = Checks.checkCategoryId(request.getParameter("catOldParentId"));
      int ctrId = Checks.checkCategoryId(request.getParameter("ctrId"));

      String errString = "";
      try {
         StringBuffer errors = new StringBuffer();
         RequiredObjects requiredObjects = new RequiredObjects();

         if (getRequiredObjectsForCatSave(ctx, errors, ctrId, catId, oldParentCatId, newParentCatId, requiredObjects)) {
            ICategory newParentCat = requiredObjects.newParentCat;
            ICategory oldParentCat = requiredObjects.parentCat;

            ICategory catToRecat = requiredObjects.cat;
            // Refuses when the new parent is a descendant of the moved category, since that would
            // make a cycle.
            if (!catToRecat.hasDescendant(newParentCat.getId())) { // isRecursiveRecategorization
               ctx.getDBContext().useTransaction(true);
               newParentCat.addChild(catToRecat);
               oldParentCat.removeChild(catToRecat);
               newParentCat.getCategoryTree().toDB(2, new ArrayList(), SaveEventTypeEnum.RECATEGORIZE_ENUM);
               ctx.getDBContext().commit();

               // Notification follows commit; its failure is only logged and does not undo the
               // move.
               try {
                  Enqueue.enQueueCategoryMoved(ctx, "Category, " + catToRecat.getName() + ", moved successfully." , catToRecat.getName(),  oldParentCat.getName(), newParentCat.getName(), Integer.toString(catId), Integer.toString(oldParentCatId), Integer.toString(newParentCatId));
               } catch (Exception e) {
                  logger.error("enqueue of category move failed", e);
               }
            } else {
               errString = ctx.getMessage(ResourceList.CONTENT_INFO_MOVE_CATEGORY_FAILED).toString();
            }
         } else {
            errString = errors.toString();
         }
      } catch (AustinException e) {
         if (ctx.getMessage(ResourceList.CATEGORY_ERROR_DUPLICATE_NAME_FOUND).toString().equals(e.getMessage())) {
            errString = "Failed to move category: Another category with the same name already exists.";
         } else {
            errString = "Failed to move category: Unexpected error occurred.";
            logger.debug(errString, e);
         }
         ctx.getDBContext().rollback();
      } catch (Throwable e) {
         errString = "Failed to move category: Unexpected error occurred.";
         logger.debug(errString, e);
         ctx.getDBContext().rollback();
      }
      // The callback echoes the category and both parent ids, so the client can update its tree or
      // undo the drag when the message is not empty.
      return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onCategoryMove(" + catId + ", " + oldParentCatId + ", " + newParentCatId + ", \"" + StringUtils.escapeForJS(errString) + "\");";
   }

   /**
    * Moves catToReorderId in front of catToInsertBeforeId among the children of catOldParentId,
    * for the catalog ctgId, using the category's reorderForUI.
    */
   protected String reorderCategory() {
      String ctgExplorerId = request.getParameter("ctgExplorerId");
      int catId = Checks.checkCategoryId(request.getParameter("catToReorderId"));
      try {
         int beforeId = Checks.checkCategoryId(request.getParameter("catToInsertBeforeId"));
         int parentId = Checks.checkCategoryId(request.getParameter("catOldParentId"));
         int ctrId = Checks.checkCategoryId(request.getParameter("ctrId"));
         int ctgId = Checks.checkCatalogId(request.getParameter("ctgId"));
         // type "cat" (any case) orders child categories, any other value orders items, and a
         // missing value leaves the type null.
         String type = request.getParameter("type");
         OrderingElementType typeEnum = null;
         if (null != type) {
            if (type.equalsIgnoreCase("cat")) {
               typeEnum = OrderingElementType.CATEGORY_CATEGORY_ENUM;
            } else {
               typeEnum = OrderingElementType.CATEGORY_ITEM_ENUM;
            }
         }
         ICategoryTree categoryTree = ctx.getCatalogMgr().getCategoryTreeById(ctrId);
         // The parent is cast to the concrete Category class because reorderForUI is called on
         // that class.
         com.ibm.ccd.content.common.Category category = (com.ibm.ccd.content.common.Category) categoryTree.getCategory(parentId);
         try {
            ctx.getDBContext().useTransaction(true);
            category.reorderForUI(ctgId, typeEnum, catId, beforeId);
            ctx.getDBContext().commit();
         } catch (Exception e) {
            ctx.getDBContext().rollback();
            e.printStackTrace();
            String errmsg = StringUtils.escapeForJS(ctx.getMessage(ResourceList.CONTENT_INFO_REORDER_FAILED).toString());
            return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onCategoryReorder('" + errmsg + "');";
         }
         return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onCategoryReorder('', "
         + catId + ", " + parentId + ", " + beforeId + ", " + (typeEnum == OrderingElementType.CATEGORY_ITEM_ENUM) + ");";
      } catch (Throwable t) {
         String errmsg = StringUtils.escapeForJS("Reorder failed.");
         return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onCategoryReorder('" + errmsg + "');";
      }
   }

   /**
    * Unlinks category catId from parent catParentId, but only while the category has another
    * parent, so a category is never left without one. For example with parents P1 and P2, removing
    * it from P1 leaves it under P2.
    */
   protected String removeCategory() {
      String ctgExplorerId = request.getParameter("ctgExplorerId");
      int catId = Checks.checkCategoryId(request.getParameter("catId"));
      int catParentId = Checks.checkCategoryId(request.getParameter("catParentId"));
      int ctrId = Checks.checkCategoryId(request.getParameter("ctrId"));

      String errString;
      try {
         StringBuffer errors = new StringBuffer();
         RequiredObjects requiredObjects = new RequiredObjects();

         if (getRequiredObjectsForCatSave(ctx, errors, ctrId, catId, catParentId, RequiredObjects.IGNORE_FIELD, requiredObjects)) {
            ICategoryTree ctr = requiredObjects.ctr;
            ICategory parentCat = requiredObjects.parentCat;
            ICategory toRemoveCat = requiredObjects.cat;
            if (toRemoveCat.getParentIds().size() > 1) {
               ctx.getDBContext().useTransaction(true);
               parentCat.removeChild(toRemoveCat);
               // The tree is saved with the remove event and committed before notification, so a
               // notification failure is only logged.
               ctr.toDB(2, new ArrayList(), SaveEventTypeEnum.REMOVE_ENUM);
               ctx.getDBContext().commit();

               try {
                  Enqueue.enQueueCategoryDelinked(ctx, ctx.getMessage(ResourceList.CONTENT_INFO_CATEGORY) + toRemoveCat.getName() + ctx.getMessage(ResourceList.CONTENT_INFO_DELINKED_SUCCESSFULLY) , parentCat.getName(),  toRemoveCat.getName(), catParentId + "", catId + "");
               } catch (Exception e) {
                  logger.error("enqueue of category copy failed", e);
               }
               errString = "";
            } else {
               // A category with a single parent cannot be removed from it here; deleteCategory is
               // the way to drop it entirely.
               errString = ctx.getMessage(ResourceList.CONTENT_INFO_CANNOT_REMOVE_CATEGORY).toString();
            }
         } else {
            errString = errors.toString();
         }
      } catch (Throwable e) {
         errString = "Remove category failed: Unexpected error occurred.";
         logger.error(errString, e);
         ctx.getDBContext().rollback();
      }
      return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onCategoryRemove(" + catId + ", " + catParentId + ", \"" + StringUtils.escapeForJS(errString) + "\");";
   }

   /**
    * Deletes category catId from tree ctrId, then saves the tree with the delete event in one
    * transaction and sends a notification after commit.
    */
   protected String deleteCategory() {
      String ctgExplorerId = request.getParameter("ctgExplorerId");
      int catId = Checks.checkCategoryId(request.getParameter("catId"));
      int ctrId = Checks.checkCategoryTreeId(request.getParameter("ctrId"));

      String errString;
      try {
         StringBuffer errors = new StringBuffer();
         RequiredObjects requiredObjects = new RequiredObjects();

         if (getRequiredObjectsForCatSave(ctx, errors, ctrId, catId, RequiredObjects.IGNORE_FIELD, RequiredObjects.IGNORE_FIELD, requiredObjects)) {
            ICategoryTree ctr = requiredObjects.ctr;
            ICategory toRemoveCat = requiredObjects.cat;

            ctx.getDBContext().useTransaction(true);
            toRemoveCat.delete();
            ctr.toDB(2, new ArrayList(), SaveEventTypeEnum.DELETE_ENUM);
            ctx.getDBContext().commit();

            try {
               Enqueue.enQueueCategoryDeleted(ctx, "Category, " + toRemoveCat.getName() + ", deleted successfully." , toRemoveCat.getName(),  toRemoveCat.getId() + "");
            } catch (AustinException e) {
               logger.error("enqueue of category delete failed", e);
            }
            errString = "";
         } else {
            errString = errors.toString();
         }
      } catch (AustinException e) {
         errString = "Delete hierarchy failed: " + e;
         logger.error(errString, e);
         ctx.getDBContext().rollback();
      }
      return "window.parent.CatalogExplorer['" + StringUtils.escapeForJS(ctgExplorerId) + "'].onCategoryDelete(" + catId + ", \"" + StringUtils.escapeForJS(errString) + "\");";
   }

   /**
    * Searches item entries of a catalog when ctrType is the catalog type, or category entries of a
    * tree otherwise, and writes the matches as a JavaScript array followed by the client search
    * callback.
    */
   protected void entrySearch(Writer out, ContainerTypeEnum ctrType) throws IOException {
      String searchAttribute = request.getParameter("searchStr");
      int verId = Integer.parseInt(request.getParameter("verId"));

      boolean isCatalogSearch = ctrType == ContainerTypeEnum.CATALOG_ENUM;
      int ctgId = Integer.parseInt(request.getParameter("ctgId"));
      // For a catalog search the container id is the catalog id; for a tree search ctrId comes
      // from its own parameter and may be the default value.
      int ctrId = isCatalogSearch ? ctgId : Integer.parseInt(request.getParameter("ctrId")); // search can happen without hierarchy
      Integer.parseInt(request.getParameter(isCatalogSearch ? "ctgId" : "ctrId"));
      String searchColumn = request.getParameter("searchColumns");
      // The search text is escaped for SQL search here, before it goes to EntryDataGatherer.
      searchAttribute = StringUtils.escapeSqlSearch(searchAttribute);
      // A missing or unparsable selId falls back to the default selection id, and that id is then
      // treated as no selection.
      int selId = StringUtils.checkInt(request.getParameter("selId"), GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);

      boolean isOrganizationCatalog = false;
      IContainer containerForSearch = null;
      ISelection selection = null;
      boolean done = false;
      if (isCatalogSearch) {
         containerForSearch = getCatalog(ctx, ctrId, verId);

         ICatalog catalog = (ICatalog) containerForSearch;
         if (catalog != null) {
            isOrganizationCatalog = catalog.getCatalogTypeEnum() == CatalogTypeEnum.ORGANIZATION_ENUM;
            selection = Checks.isSelectionIdValid(selId)? ctx.getCatalogMgr().getSelection(ctx, catalog, selId) : null;
         }
      } else {
         /*
          * All searches are carried out on a version. So, if a catalog is deleted,
          * a version can no longer be obtained nor can a search be performed.
          */
         ICatalog catalog = getCatalog(ctx, ctgId, verId);
         if (catalog != null) {
            if (Checks.isSelectionIdValid(selId)) {
               selection = ctx.getCatalogMgr().getSelection(ctx, catalog, selId);
            }
         }
         // The default tree id means search the catalog's primary tree; with no catalog there is
         // no primary tree, so the search ends without output.
         if (ctrId == Checks.CATEGORY_TREE_ID_DEFAULT_VALUE) {
            if (catalog == null) {
               done = true;
            } else {
               containerForSearch = catalog.getPrimaryCategoryTree();
               ctrId = containerForSearch.getId();
            }
         } else {
            containerForSearch = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctrId, verId);
         }
      }

      // A missing container is reported as a deleted catalog, which also covers a missing tree
      // version.
      if (containerForSearch == null) {
         reportDeletedCatalog(out);
         done = true;
      }

      if (done) return;

      boolean fruityOperation = false;
      // fruityOperation is true when the user lacks view permission on the container's object
      // group; it is passed on as restrictWithSelectionACGs.
      if (isCatalogSearch) {
         fruityOperation = !ctx.getSecurityContext().hasAccessToObjectActionForUser(ctx.getSecurityContext().getUserId(),
                 ctx.getCompanyId(),
                 ObjectActionInfo.Catalog__view_items,
                 containerForSearch.getObjectGroupId());
      } else { // is ctr search
         fruityOperation = !ctx.getSecurityContext().hasAccessToObjectActionForUser(ctx.getSecurityContext().getUserId(),
                 ctx.getCompanyId(),
                 ObjectActionInfo.Hierarchy__view_hierarchy_nodes,
                 containerForSearch.getObjectGroupId());
      }

      String batchName = isCatalogSearch?"Item":"Category";
      EntryDataGatherer.InputData inputData = new EntryDataGatherer.InputData();
      inputData.isItemQuery = isCatalogSearch;
      inputData.entryParentContainer = containerForSearch;
      inputData.catalogIdForItemsUnderParentCategory = containerForSearch.getId();
      inputData.verId = verId;
      inputData.searchColumns = searchColumn;
      inputData.searchStr = searchAttribute;
      inputData.selection = selection;
      // -3 is passed as the parent category id in every search.
      inputData.parentCategoryId = -3;
      inputData.restrictWithSelectionACGs = fruityOperation;
      inputData.ctx = ctx;
      inputData.forOrganizationExplorer = isOrganizationCatalog;
      
      EntryDataGatherer.OutputData outputData = EntryDataGatherer.gatherData(inputData);
      String[][] queryResults = outputData.queryResults;
      boolean isPrimaryKeyNode = outputData.displayNodeIsPrimaryKeyNode;
      boolean primaryKeyNodeIsString = outputData.pkNodeIsString;
      boolean displayNodeIsString = outputData.displayNodeIsString;
      String entryType = outputData.entryTypeLowercase;

      // Names the JavaScript array itemMatches or categoryMatches.
      String entryVarType = (isCatalogSearch ? "item" : "category") + "Matches";

      out.write("var " + entryVarType + " = new Array(");

      String entryId,
              sortAttribute="",
              displayedEntry,selectedEntry;

      // Each result row holds the entry id in column 0, the display value in column 1 and the sort
      // attribute in column 2.
      for (int i = 0; i < queryResults.length; ++i) {
         if (i > 0) out.write(",\n");
         entryId = queryResults[i][0];
         displayedEntry = queryResults[i][1];
         sortAttribute = queryResults[i][2];
         // When the display node is not the primary key, the shown text combines both values; for
         // example sort value Widget with display ABC becomes "Widget (ABC) ".
         displayedEntry = EntryDataGatherer.escapeForDisplay(isPrimaryKeyNode ? displayedEntry : (sortAttribute + " (" + displayedEntry + ") "));
         selectedEntry  = EntryDataGatherer.escapeForDisplay(queryResults[i][1]);
         out.write ("new window.parent." + batchName + "(" + entryId + ", " + displayedEntry + ", " + selectedEntry + ")");
      }
      out.write(");\n");
      // The variable name comes from outputData.entryTypeLowercase, so that value must be item or
      // category to name the array declared above.
      out.write("ctgExplorer.on" + batchName + "Search(" + entryType + "Matches, true);\n");
   }

   /**
    * Writes the script that builds a new client tree: explorer ids, edit flags, the unassigned
    * category, and the top category of the chosen tree with its leaf flag. It then hands off to
    * displayTreeSpecific.
    */
   protected void displayTree(Writer out) throws IOException, AustinException {
      int ctgId = Integer.parseInt(request.getParameter("ctgId"));

      // ctgId -1 means the catalog is named by ctgName instead of by id; the name is resolved to
      // an id before anything else runs.
      if (ctgId == -1) {
         String ctgName = request.getParameter("ctgName");
         IUnique catalog;
         try {
            catalog = ctx.getCatalogMgr().getCatalogByName(ctgName);
         } catch (AustinException e) {
            catalog = null;
         }
         if (catalog == null) {
            out.write("ctgExplorer.showError(\"[" + StringUtils.escapeForJS(ctgName) + "] : " + ctx.getMessage(ResourceList.CATALOG_ERROR_CATALOG_DELETED_OR_DOES_NOT_EXIST).toString() + " \");\n");
            out.write("ctgExplorer.destroy();return;\n");
            return;
         }
         ctgId = catalog.getId();
      }

      int verId = Integer.parseInt(request.getParameter("verId"));
      int tryCtrId = Checks.checkCategoryTreeId(request.getParameter("ctrId"));
      String fruityStr  = StringUtils.checkString(request.getParameter("fruitful"), "false");
      boolean isFruity  = fruityStr.equalsIgnoreCase("true");
      int selId         = StringUtils.checkInt(request.getParameter("selId"), GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);

      ICatalog activeCatalog = getCatalog(ctx, ctgId, verId);
      if (activeCatalog == null) {reportDeletedCatalog(out); return;}


      // A selection failure writes its own error script but still returns null, and the tree is
      // then built without a selection.
      ISelection selection = getValidSelection(ctx, activeCatalog, selId, out);

      ICategoryTree currentTree;
      int primaryCatalogCtrId = activeCatalog.getPrimaryCategoryTree().getId();
      // If the tree isn't set, sets it to primary category tree id
      int activeCtrId = tryCtrId == Checks.CATEGORY_TREE_ID_DEFAULT_VALUE ? primaryCatalogCtrId : tryCtrId;

      // The catalog lists its tree ids as strings, hence the string form of the id. A tree that
      // does not belong to this catalog is replaced by the primary tree.
      if (activeCatalog.getCategoryTreeListIds().contains(activeCtrId + "")) {
         currentTree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(activeCtrId, verId);
      } else {
         currentTree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(primaryCatalogCtrId, verId);
         activeCtrId = primaryCatalogCtrId;
      }

      GenCtgOrdOrdering orderingObj = activeCatalog.getOrdering(currentTree);

      boolean itemsOnlyOnLeaves = currentTree.itemsOnlyOnLeaves();

      boolean viewOnly = false;

      boolean hasModifyPermission = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__modify_items, activeCatalog.getObjectGroupId());
      boolean hasAddPermission = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__add_items, activeCatalog.getObjectGroupId());
      boolean hasDeletePermission = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__delete_items, activeCatalog.getObjectGroupId());
      // viewOnly ends up true only when the user has view permission but none of modify, add or
      // delete; without any of these it stays false.
      if (hasModifyPermission || hasAddPermission || hasDeletePermission) {
         viewOnly = false;
      } else {
         viewOnly = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__view_items, activeCatalog.getObjectGroupId());
      }

      out.write("\n" +
                    " ctgExplorer.ctrId = " + activeCtrId + "; " +  "\n" +
                    " ctgExplorer.primaryCtrId = " + primaryCatalogCtrId + "; " +  "\n" +
                    " ctgExplorer.ctgId = " + ctgId + "; " +  "\n" +
                    " ctgExplorer.fruitful = " + isFruity + "; " +  "\n" +
                    " var itemsOnlyOnLeaves = " + itemsOnlyOnLeaves + "; " + "\n" +
                    " var viewOnly = " + viewOnly + "; " + "\n" +
                    " " + "\n" +
                    " " + "\n" +
                    " var newItem, category; " +  "\n" +
                    " " + "\n" +
                    " ctgExplorer.newTree(); " + "\n" +
                    " var treeModel = ctgExplorer.treeModel; " + "\n" +
                    " var tree = ctgExplorer.tree; " + "\n" +
                    " tree.isEditable = !viewOnly; " + "\n" +
                    " tree.isItemsOnlyOnLeaves = itemsOnlyOnLeaves; " + "\n" +
                    " tree.ordered = " + (null != orderingObj) + " ; " + "\n" +
                    " ");
      // The unassigned category always gets id -3; displayTreeSpecific later sets its item count
      // and adds it under the root.
      boolean containsUnassigned = hasUnassignedCategory();
      if(containsUnassigned)
         out.write("var unassignedCategory = treeModel.newCategory(" +
                                -3 + ", " +
                                      "'" + ctx.getMessage(ResourceList.GENERAL_INFO_UNASSIGNED).toString() + "'" +
                                      ", 'Unassigned', 'Unassigned', " +
                                      "false" +
                                      ");");

      String topCategoryName = currentTree.getName();
      // If there are no sub categories, mark as leaf
      boolean isLeaf = false;
      int topCategoryId = currentTree.getRootCategoryId();
      int companyId = ctx.getCompanyId();

      // Organization catalogs and users with node view permission get the leaf flag from a query,
      // where exactly one returned row counts as a leaf.
      if ((activeCatalog.getCatalogTypeEnum().num == CatalogTypeEnum.ORGANIZATION_ENUM.num)) {
         isLeaf = ((String[][]) QueryExec.isLeafCategoryQ(ctx, topCategoryId, activeCtrId, companyId, verId, verId).execute()).length == 1;
      } else {
         int objectGroupId = currentTree.getObjectGroupId();
         if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__view_hierarchy_nodes, objectGroupId)) {
                     String[][] checkLeaf = (String[][]) QueryExec.isLeafCategoryQ(ctx, topCategoryId, activeCtrId, companyId, verId, verId).execute();
                     isLeaf = checkLeaf.length == 1;
         } else {
            // Other users get the leaf flag from the node rows the tree view returns for the top
            // category.
            String[][] node = TrigoTreeView.getNodesForCategoryTree(ctx, currentTree, topCategoryId, activeCatalog, verId, isFruity, selection, true);
            if (null != node) {
               int leafCol = 5;
               for (int i=0; i<node.length; i++) {
                  // Column 5 of each row is read as an int; the loop stops at the first positive
                  // value. For example values 0, 2 give a leaf flag of true.
                  isLeaf = (node.length > 0 && StringUtils.checkInt(node[i][leafCol], -1) > 0);
                  if (isLeaf) break;
               }
            }
         }
      }
      // Declares the topCategory variable that displayTreeSpecific adds under the root node.
      out.write("var topCategory = treeModel.newCategory(" + topCategoryId + ", " + "\"" + StringUtils.escapeForJS(topCategoryName) + "\", \"" + StringUtils.escapeForJS(topCategoryName) + "\", \"" +  StringUtils.escapeForJS(topCategoryName) + "\", " + isLeaf + ");\n");

      displayTreeSpecific(out, currentTree, activeCatalog, verId);
   }


   /**
    * displayTreeSpecific adds unassignedCategory to the root without checking this flag, so an
    * override returning false needs a matching displayTreeSpecific.
    */
   protected boolean hasUnassignedCategory() {return true;}

   /**
    * Completes the tree script: item counts, a root node with id 0 holding the top and unassigned
    * categories, security flags, and then buildView and setTree.
    */
   protected void displayTreeSpecific(Writer out, ICategoryTree activeTree, ICatalog activeCatalog, int verId) throws IOException, AustinException {
      int topCategoryId = activeTree.getRootCategoryId();
      String topCategoryName = activeTree.getName();
      int ctrId = activeTree.getId();
      int ctgId = activeCatalog.getId();
      int count = QueryExec.getItemCountInCategory(ctx, topCategoryId, verId, verId, ctrId, ctgId);
      out.write("treeModel.getCategory("+topCategoryId+").nbItems = " + count + ";\n");

      // Resolves the selection again from the request, so the unassigned count honors the same
      // selection as the rest of the tree.
      int selId         = StringUtils.checkInt(request.getParameter("selId"), GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
      ISelection selection = Checks.isSelectionIdValid(selId)? ctx.getCatalogMgr().getSelection(ctx, activeCatalog, selId) : null;
      count = TrigoTreeView.getItemsCountForUnassignedCategory(ctx, out, activeTree, activeCatalog, verId, selection);

      // The unassigned count is written only when it is positive; otherwise the client keeps the
      // category's default count.
      boolean hasItemsWithoutCategory = count > 0;
      if (hasItemsWithoutCategory)
         out.write("treeModel.getCategory(-3).nbItems = " + count + ";\n");

      // The root must exist before the two addCategory calls, and every variable used here was
      // declared by displayTree.
      out.write("treeModel.rootNode = treeModel.newCategory(0, 'Root','Root', 'Root', true);\n");
      out.write("treeModel.rootNode.addCategory(topCategory);\n");
      out.write("treeModel.rootNode.addCategory(unassignedCategory);\n");

      final ISecurityAccessHandler sc = ctx.getSecurityContext();
      int catalogObjectGroupId = activeCatalog.getObjectGroupId();
      int categoryTreeObjectGroupId = activeTree.getObjectGroupId();
      // Item permissions are checked against the catalog's object group, and category permissions
      // against the tree's object group.
      out.write("ctgExplorer.security.addItems = "                   + sc.hasAccess(ObjectActionInfo.Catalog__add_items,                  catalogObjectGroupId) + ";\n");
      out.write("ctgExplorer.security.searchItems = "                + sc.hasAccess(ObjectActionInfo.Catalog__search,                     catalogObjectGroupId) + ";\n");
      out.write("ctgExplorer.security.deleteItems = "                + sc.hasAccess(ObjectActionInfo.Catalog__delete_items,               catalogObjectGroupId) + ";\n");
      out.write("ctgExplorer.security.recategorizeItems = "          + sc.hasAccess(ObjectActionInfo.Catalog__recategorize_items,         catalogObjectGroupId) + ";\n");
      out.write("ctgExplorer.security.addCategories = "              + sc.hasAccess(ObjectActionInfo.Hierarchy__add_hierarchy_nodes,      categoryTreeObjectGroupId) + ";\n");
      out.write("ctgExplorer.security.deleteCategories = "           + sc.hasAccess(ObjectActionInfo.Hierarchy__delete_hierarchy_nodes,   categoryTreeObjectGroupId) + ";\n");
      out.write("ctgExplorer.security.recategorizeCategories = "     + sc.hasAccess(ObjectActionInfo.Hierarchy__recategorize_hierarchy_nodes, categoryTreeObjectGroupId) + ";\n");
      out.write("ctgExplorer.security.editCatalogAttributes = "      + sc.hasAccess(ObjectActionInfo.Catalog__attributes,                 catalogObjectGroupId) + ";\n");
      out.write("ctgExplorer.security.editCategoryTreeAttributes = " + sc.hasAccess(ObjectActionInfo.Hierarchy__attributes,            categoryTreeObjectGroupId) + ";\n");
      // The flags are set before buildView so the view is built with the final permissions.
      out.write("if(!ctgExplorer.security.searchItems){ctgExplorer.search.disableItemSearch();}" +
              "tree.rootNode = treeModel.buildView(treeModel.rootNode);\n" +
              "ctgExplorer.setTree(tree);\n"
      );
   }

   /**
    * Tells the frontend to go to a category specified by its path.
    * The "path" request parameter holds the path segments joined by the path separator
    * character; the returned JavaScript expands the tree down to that category.
    */
   protected void browseToCategoryPath(Writer out) {
      // Separator between the segments of the path parameter; the same character joins the
      // prefixes rebuilt below and is passed to getCategoryIdByPath.
      final char SEP = '\uf8ff';
      
      try {
         int ctgId = Integer.parseInt(request.getParameter("ctgId"));
         int ctrId = Integer.parseInt(request.getParameter("ctrId"));
         int verId = Integer.parseInt(request.getParameter("verId"));
         String path = request.getParameter("path");
         int selId = StringUtils.checkInt(request.getParameter("selId"), GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
         boolean browseToLastNode = StringUtils.checkBoolean(request.getParameter("showChildren"), false);

         boolean isFruity = false;
         String fruityString = StringUtils.checkString(request.getParameter("fruitful"), "false");
         if (fruityString.equalsIgnoreCase("true")) isFruity = true;

         ICatalog activeCatalog = getCatalog(ctx, ctgId, verId);
         if (activeCatalog == null) {reportDeletedCatalog(out); return;}

         ICategoryTree activeTree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctrId, verId);

         // This lookup passes no catalog, unlike the selection lookups in the other actions.
         ISelection selection = Checks.isSelectionIdValid(selId)? ctx.getCatalogMgr().getSelection(ctx, selId) : null;

         ArrayList nodes = StringUtils.deserialize(path, SEP + "");
         // Rebuilds the whole tree first; displayTree reads the same ctgId, verId, ctrId, fruitful
         // and selId parameters from the request.
         displayTree(out);
         
         out.write("var tree = ctgExplorer.tree;var treeModel = ctgExplorer.treeModel;var nid = ctgExplorer.treeModel.rootNode.categories[0].nodes[0].eltId\n");

         String iterPath = "";
         int thecatId = -1;
         // Resolves each prefix of the path in turn; for example segments A, B, C are looked up as
         // A, then A+SEP+B, then A+SEP+B+SEP+C.
         for (int i = 0; i < nodes.size(); i++) {
            iterPath = iterPath + ((i > 0) ? SEP + "" : "") + nodes.get(i);
            // Find the category for this path
            thecatId  = activeTree.getCategoryIdByPath(iterPath, SEP + "");
            // Every category on the path except the last is populated and expanded; the last one
            // is too only when showChildren is true.
            if (browseToLastNode || i < (nodes.size() - 1)) {
               TrigoTreeView.renderCatNodes(ctx, out, activeTree, thecatId, activeCatalog, verId, isFruity, selection);
               renderItemsForCat(ctx, out, thecatId, activeCatalog, activeTree, verId, selection);
               out.write("var nodes = treeModel.getCategory("+thecatId+").nodes; var node = nodes[nodes.length-1]; node.obj.isPopulated = true; node.isExpanded=true;\n");
            }
         }

         // An empty path opens the unassigned category, id -3, instead.
         if (path.length() == 0) {
            renderItemsForCat(ctx, out, -3, activeCatalog, activeTree, verId, selection);
            out.write("var nodes = treeModel.getCategory(-3).nodes; var node = nodes[nodes.length-1]; node.obj.isPopulated = true; node.isExpanded=true;\n");
         }

         out.write("ctgExplorer.setTree(tree);");

      } catch (IOException ioe) {
         logger.error("Error in browseToCategoryPath", ioe);
      } catch (AustinException ae) {
         logger.error("Error in browseToCategoryPath", ae);
      }
   }

   protected List getCategoriesForItem(ICatalog catalog, int itemId, int ctrId, int verId) {
      int paranoidLocalCopy = itemId;
      // Returns null when the item does not exist, otherwise the item's categories in tree ctrId.
      IItem item = catalog.getItemById(itemId);
      if (item != null) {
         return item.getCategoriesForCategoryTreeId(ctrId);
      }
      return null;
   }

   /**
    * Sets up a CatalogExplorer javascript function on the frontend to change the string paths
    * in an item keyword search with their display names.
    */
   protected void getPathsForItem(Writer out) throws Exception {
      // These start at -1 or empty so the finally block can always write the callback, even when
      // parsing fails early.
      int itemId    = -1;
      int ctrId     = -1;
      int verId     = -1;
      String error  = "";
      int categoryId = -1;
      List paths = new ArrayList();

      // The early declaration makes paths defined before anything else; the finally block
      // redeclares it with the real values.
      out.write("var paths = null;\n");
      try {
         ctrId = Integer.parseInt(request.getParameter("ctrId"));
         itemId = Integer.parseInt(request.getParameter("itemId"));
         verId = Integer.parseInt(request.getParameter("verId"));
         int ctgId = Integer.parseInt(request.getParameter("ctgId"));

         ICatalog activeCatalog = getCatalog(ctx, ctgId, verId);
         if (activeCatalog == null) {reportDeletedCatalog(out); return;}

         // Find the paths for this item and category tree
         int[][] mappedCategories = (int[][]) QueryExec.getMappedCategoriesForItemInCategoryTreeQ(ctx, itemId, ctrId, ctgId, verId, verId).execute(Int2DProcessor.inst());
         ArrayList categoryIDs = new ArrayList(mappedCategories.length);
         for (int i = 0; i < mappedCategories.length; i++) {
            categoryId = mappedCategories[i][0];
            categoryIDs.add(categoryId + "");
         }
         paths = CategoryTree.getDisplayPathsForCategories(ctx, categoryIDs, verId, "\uf8ff", "\uf8ff", "\uf8ff");


         //
         // If we had a problem, let's see if we can give some indication as to what's going on
         //
         if (paths == null || paths.size() == 0) {
            com.ibm.ccd.element.common.DbEntry curItem = GenCtgItmItemTable.getByIdCtgVersion(ctx, ctx.getCompanyId(), activeCatalog.getId(), itemId, 999999999, 999999999);
            if (null == curItem) { // make sure this indeed is a problem
               error = ctx.getMessage(ResourceList.CONTENT_INFO_THIS) + m_itemNameLowerCase + ctx.getMessage(ResourceList.CONTENT_INFO_GET_UP_DATE_RESULTS);
            }
         }
      } catch (Throwable e) {
         logger.error("Failed to get paths for "+m_itemNameLowerCase+" [" + m_itemNameLowerCase + ":" + itemId + ", ctrId:" + ctrId + ", verId:" + verId + "])", e);
         System.out.println("e = " + e);
         e.printStackTrace();
         error = "Unexpected Error Occurred.";
      } finally {
         // Path rows give the display path in column 0, the raw path in column 1 and the ids in
         // column 4, one array per column.
         writeArray(out, "displayPaths", paths, 0);
         writeArray(out, "paths", paths, 1);
         writeArray(out, "ids", paths, 4);

         // Writes the last mapped category id as a JavaScript comment only, so it has no effect on
         // the client.
         out.write("//categoryId = " + categoryId + ";\n");
         out.write("var itemId = " + itemId + ";\n");
         out.write("var errStr = \"" + StringUtils.escapeForJS(error) + "\";\n");
         out.write("ctgExplorer.search.onGetItemPaths(itemId, displayPaths, paths, ids, errStr);\n");
      }
   }

   /**
    * Method getPathsForCategory.
    * Takes a categoryId, and tries to find the paths for it.
    */
   protected void getPathsForCategory(Writer out) {
      // Looks up the display paths of a single category at version verId and passes them to the
      // client in the same three-array form as getPathsForItem.
      int categoryId = Integer.parseInt(request.getParameter("catId"));
      int verId      = Integer.parseInt(request.getParameter("verId"));
      List catIds = new ArrayList(1);
      catIds.add(categoryId + "");
      List paths = CategoryTree.getDisplayPathsForCategories(ctx, catIds, verId, "\uf8ff", "\uf8ff", "\uf8ff");

      try {
         writeArray(out, "displayPaths", paths, 0);
         writeArray(out, "paths", paths, 1);
         writeArray(out, "ids", paths, 4);

         out.write("ctgExplorer.search.onGetCategoryPaths(" + categoryId + ", displayPaths, paths, ids);\n");
      } catch (IOException e) {
         // The write failure is wrapped in an AustinException, so it leaves the method as that
         // type.
         throw new AustinException(e);
      }
   }

   /**
    * Writes var name = new Array(...) from column index of each row. first becomes true after the
    * first element, so every later element is preceded by a comma; rows x and y give 'x', then
    * 'y'. An empty list gives an empty Array.
    */
   protected void writeArray(Writer out, String arrayName, List paths, int index) throws IOException {
      out.write("var " + arrayName + " = new Array(");
      boolean first = false;
      for (Iterator iter = paths.iterator(); iter.hasNext();) {
         String[] row = (String[])iter.next();
         if (first) out.write(",\n");
         out.write("'" + StringUtils.escapeForJS(row[index]) + "'");
         first = true;
      }
      out.write(");\n");
   }
   
   /**
    * when user pick one selection from browse tree's pick selection page, it will followup catalog tree display pane(right pane)
    * to show only selected category leaves(items) nodes.
    * @throws IOException
    * @throws AustinException
    */
   protected void browseCategory(Writer out) throws AustinException, IOException {
      // Fills category catId under tree node nid with its child categories and items, then
      // repaints only that node's children.
      int ctrId             = Checks.checkCategoryTreeId(request.getParameter("ctrId"));
      int ctgId             = Checks.checkCatalogId(request.getParameter("ctgId"));
      int catId             = Checks.checkCategoryId(request.getParameter("catId"));
      int verId             = Integer.parseInt(request.getParameter("verId"));

      int selId         = StringUtils.checkInt(request.getParameter("selId"), GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
      int nid = Integer.parseInt(request.getParameter("nid"));

      boolean isFruity = false;
      String fruityString = StringUtils.checkString(request.getParameter("fruitful"), null);
      // Absent or "false" gives false, "true" gives true, and any other value also leaves it
      // false.
      if (fruityString==null || fruityString.equalsIgnoreCase("false")) isFruity = false;
      else if (fruityString.equalsIgnoreCase("true")) isFruity = true;

      // The node id is quoted so the later repaintChildren call receives a string.
      out.write("var nId = \'"+nid+"\';\n");   
      
      out.write("var tree = ctgExplorer.tree;\n");
      out.write("var treeModel = ctgExplorer.treeModel;\n");
      ICatalog activeCatalog = getCatalog(ctx, ctgId, verId);
      if (activeCatalog == null) {reportDeletedCatalog(out); return;}

      ICategoryTree activeTree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctrId, verId);
      
      ISelection selection = null;
      try {
         selection = Checks.isSelectionIdValid(selId)? ctx.getCatalogMgr().getSelection(ctx, activeCatalog, selId) : null;
      } catch (AustinException ae) {
         // A selection failure stops the action after the error, so no partial children are
         // rendered.
         reportError(out, ctx.getMessage(ResourceList.CATALOG_ERROR_ERROR_RETREIVING_SELECTION).toString() + ":" + ae);
         return;
      }

      TrigoTreeView.renderCatNodes(ctx, out, activeTree, catId, activeCatalog, verId, isFruity, selection);
      renderItemsForCat(ctx, out, catId, activeCatalog, activeTree, verId, selection);
   
      out.write("tree.repaintChildren(nId);\n");     
   }
   
   
   /**
    * Declares parentCat for the script the ItemProcessor writes. It asks for one row more than
    * DEFAULT_MAX_ITEM_ROW_LIMIT so the extra row can signal overflow; a null tree falls back to
    * the default tree id.
    */
   protected void renderItemsForCat(AustinContext ctx, Writer out, int catId, ICatalog activeCatalog, ICategoryTree activeTree, int verId, ISelection selection) throws AustinException, IOException {
      int ctrId = null == activeTree ? Checks.CATEGORY_TREE_ID_DEFAULT_VALUE : activeTree.getId();
      out.write("var parentCat = treeModel.getCategory("+catId+");\n");
      TrigoTreeView.queryAndProcessItemData(ctx, activeCatalog, selection, ctrId, catId, verId, new ItemProcessor(ctx, out), 0, EntryDataGatherer.DEFAULT_MAX_ITEM_ROW_LIMIT+1, true);
   }
      
   /**
    * Turns each item row into script that creates a client item with its security flags and adds
    * it to parentCat.
    */
   private static class ItemProcessor implements IItemProcessor {
      private AustinContext m_ctx;
      private Writer m_out;
      /**
       * Counts the items written so far; it is what tells the processor when the row limit has
       * been reached.
       */
      private int m_processed = 0;
      
      public ItemProcessor(AustinContext ctx, Writer out) {
         m_ctx = ctx;
         m_out = out;
      }
      
      public void preProcess(int total)  throws IOException {}
      /**
       * With a limit of N, items 1 to N are added and item N+1 only sets parentCat.overflow;
       * m_processed stops growing once the limit is reached.
       */
      public void processItem(int id, String attr1, String attr2, ItemSecurity security) throws IOException {
         try {
            if (m_processed == EntryDataGatherer.DEFAULT_MAX_ITEM_ROW_LIMIT) {
               m_out.write("parentCat.overflow = true;\n");
            } else {
               attr1 = EntryDataGatherer.escapeForDisplay(attr1);
               attr2 = EntryDataGatherer.escapeForDisplay(attr2);
               // attr2 is passed before attr1 to newItem; both are escaped first.
               m_out.write("var newItem = treeModel.newItem("+id+", " + attr2 +", "+attr1+",\"\"" + ", null);\n");
               m_out.write("newItem.security.modifyItems = " + security.edit + ";\n");
               m_out.write("newItem.security.deleteItems = " + security.delete + ";\n");
               m_out.write("newItem.security.recategorizeItems = " + security.recategorize + ";\n");
               m_out.write("parentCat.addItem(newItem);\n");
               m_processed++;
            }
         } catch (IOException e) {
            // Write failures are rethrown wrapped in AustinException.
            throw new AustinException(e);
         }
      }
      
      public void postProcess()  throws IOException {}
   }
   
   /**
    * Shows the deleted-catalog message, then writes destroy followed by a return statement for the
    * client script.
    */
   protected void reportDeletedCatalog(Writer out) throws IOException {
      reportError(out, ctx.getMessage(ResourceList.CATALOG_ERROR_CATALOG_DELETED_OR_DOES_NOT_EXIST).toString());
      out.write("ctgExplorer.destroy();return;\n");
   }
   
   /**
    * Places the message inside double quotes exactly as given; callers pass localized text or an
    * exception's string form.
    */
   protected void reportError(Writer out, String errMsg) throws IOException{
      out.write("ctgExplorer.showError(\""+errMsg+"\");\n");
   }
   
   /**
    * @param ctx
    * @param activeCatalog
    * @param selId
    * @param out
    * @throws IOException
    */
   private ISelection getValidSelection(AustinContext ctx, ICatalog activeCatalog, int selId, Writer out) throws IOException {
      // An invalid id gives null without a lookup. A failed lookup writes an error plus unlock and
      // refreshModule calls, and null is still returned to the caller.
      ISelection selection = null;
      try {
         selection = Checks.isSelectionIdValid(selId)? ctx.getCatalogMgr().getSelection(ctx, activeCatalog, selId) : null;
      } catch (AustinException ae) {
         reportError(out, ctx.getMessage(ResourceList.CATALOG_ERROR_ERROR_RETREIVING_SELECTION).toString() + ":" + ae);
         out.write("ctgExplorer.unlock();ctgExplorer.refreshModule();return;\n");
      }
      return selection;
   }

 
   /**
    * Returns the catalog for the given id and version, or null if it cannot be obtained.
    */
      protected ICatalog getCatalog(AustinContext ctx, int ctgId, int verId) {
         // Any AustinException becomes null, which every caller reports as a deleted catalog.
         try {
            ICatalog catalog = ctx.getCatalogMgr().getCatalogByIdVersion(ctgId, verId);
            return catalog;
         } catch (AustinException e) {
            return null;
         }
      }
}
