/*
 * Renders a category tree as HTML with inline JavaScript, and builds the SQL filters and
 * EntryDataGatherer requests behind it. renderTree writes a search form, the caller's tree script,
 * a root node and that root's children, then a hidden form and a zero-size iframe for subtree
 * requests. Every renderCatNodes overload ends in renderNodesForCategoryTree, which gets rows from
 * browseCategory and writes one script block per category. The browse methods fill an
 * EntryDataGatherer.InputData with restriction flags, set when the user lacks hierarchy-view or
 * catalog item-view rights on the relevant object group. queryAndProcessItemData feeds item rows
 * to an IItemProcessor in the order preProcess, processItem per row, postProcess.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.content.common.EntryDataGatherer;
import com.ibm.ccd.content.common.ItemSecurity;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItemProcessor;
import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;
import common.db.String2DProcessor;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

/**
 * Has no instance members, so every entry point is a static call that takes the request context
 * and writer as arguments.
 */
public class TrigoTreeView
{
    public static final String copyright   = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static Logger         logger   = Logger.getLogger(TrigoTreeView.class.getName());

    /**
     * Render UI for a Category tree
     *
     * @param context is the <code>AustinContext</code> for this request
     * @param writer is the <code>Writer</code> to which the data will be written to
     * @param tree the Category Tree being rendered
     * @param catalog the Catalog for page
     * @param formSuffix the formSuffix
     * @param treeScript the TrigoTree script that encapsulates the hierarchy
     * @param verId the version ID of the version of items to consider
     *
     * @exception AustinException on APPLICATION_ERROR or UNKNOWN_ERROR
     * @exception IOException on IO error
     */
    public static void renderTree(AustinContext context, Writer writer, ICategoryTree tree, ICatalog catalog, String formSuffix, String treeScript, int verId)
        throws AustinException, IOException
    {
        // Both ids go into the JavaScript handler calls below as bare numeric literals.
        final int catalogId = catalog.getId();
        final int treeId = tree.getId();
        
        // The handler returns false so the browser does not also submit the form normally. The
        // form name includes formSuffix so that several trees can share one page, e.g. suffix "a"
        // gives search_form_a.
        writer.write( // search form submitted to the whole-tree server
            "   <form name='search_form_"                       + formSuffix + "' style='display:inline' " +
            "onSubmit=\"wholeTreeServerSubmit('search', '"      + formSuffix +"', " + catalogId +
                ", " + treeId +", this.searchStr.value);return false;\">\n");

        // The [S] link reads document.search_form_<suffix>.searchStr.value, so its text must match
        // the form name written above. The [R] link sends "view" with no search string.
        writer.write(
            "    <table border=\"0\" cellspacing=\"0\" cellpadding=0 width=\"100%\"><tr valign=top>\n" +
            "        <tr valign=\"top\">\n" +
            "          <td>&nbsp;<input class=\"form\" name=\"searchStr\" type=\"text\"></td>\n" +
            "          <td align=\"left\" valign='middle' width=\"10\" nowrap>\n" +
            "            <a href='javascript:wholeTreeServerSubmit(\"search\", \"" + formSuffix +"\", "+ catalogId + ", " + treeId +
                ", document.search_form_" + formSuffix + ".searchStr.value)'>[S]</a>\n" +
            "          </td>\n" +
            "          <td align=\"left\" valign='middle' width='100%' nowrap>\n" +
            "            <a href='javascript:wholeTreeServerSubmit(\"view\",  \"" + formSuffix +"\", "+ catalogId +
                ", " + treeId +")'>[R]</a>\n" +
            "          </td>\n" +
            "        </tr>\n" +
            "    </table>\n" +
            "  </form>\n" +
            "\n");

        // The pane id is derived from formSuffix, so it is distinct for each suffix used on the
        // page.
        writer.write("<table><tr><td id='" +formSuffix + "_treePane'>");
        writer.write("  <script language=\"JavaScript\">\n");

        // The script is written verbatim. The statements emitted after it use the names tree and
        // treeModel, which nothing here declares, so the script must provide them.
        writer.write(treeScript);

        ICategory rootCategory = tree.getRootCategory();
        // The escaped name is inserted into the createCategory call without added quotes, so
        // escapeForDisplay's output stands in the script as a complete literal.
        String rootCategoryName = EntryDataGatherer.escapeForDisplay(rootCategory.getName());
        writer.write(            "tree.rootNode = tree.createCategory("
                    + rootCategory.getId()+", " + rootCategoryName + ", true, "
                    + rootCategoryName + ", " + ");\n");

        // This is the short overload, so catalog is null and no item counts are written, and
        // onlyCategories defaults to false, so childrenAreItems reaches the gatherer as true. Only
        // one gatherData call is made, for the root's direct children; nothing here recurses.
        renderCatNodes(context, writer, tree, rootCategory.getId(),verId);

        // tree.display() runs only after the root and its child nodes have been added by the
        // statements above, so this line must stay after renderCatNodes.
        writer.write("    document.write(tree.display());\n");

        // The hidden form targets the iframe of the same catalogId suffix, so subtreeServer.jsp
        // loads without leaving the page. The four hidden inputs are written empty here.
        writer.write(
            "  </script>\n" +
            "</td></tr></table>" +
            "\n" +
            "\n" +
            "  <form name=\"subtree_server_form_"  + catalogId + "\" action=\"" +
           "/ccd_content/subtreeServer.jsp" + "\" target=\"iframe_subtree_server_" + catalogId + "\">\n" +
            "    <input type=hidden name=\"treeId\">\n" +
            "    <input type=hidden name=\"ctgId\">\n" +
            "    <input type=hidden name=\"ctrId\">\n" +
            "    <input type=hidden name=\"catId\">\n" +
            "  </form>\n" +
            "  <iframe name=\"iframe_subtree_server_"   + catalogId + "\" application=yes height=\"0\" width=\"0\"></iframe>\n");
    }


    /**
     * Passes no catalog, no selection and no restriction, and treats items as children.
     */
    public static void renderCatNodes(AustinContext context, Writer writer, ICategoryTree tree, int parentCategoryId, int verId)
        throws AustinException, IOException
    {
        renderCatNodes(context,writer, tree, parentCategoryId, null, verId,false,null);
    }

    
    /**
     * Same as the overload above, except that a catalog is given, which lets the renderer emit
     * item counts when the catalog is not the default one.
     */
    public static void renderCatNodes(AustinContext context, Writer writer, ICategoryTree tree, int parentCategoryId,
                    ICatalog catalog, int verId)
        throws AustinException, IOException
    {
        renderCatNodes(context,writer, tree, parentCategoryId, catalog, verId,false,null);
    }

    /**
     * Forwards onlyCategories as false, so items are still treated as children.
     */
    public static void renderCatNodes(AustinContext context, Writer writer, ICategoryTree tree, int parentCategoryId, ICatalog catalog, int verId, boolean restrictWithSelection, ISelection selection)
        throws AustinException, IOException
    {
        renderCatNodes(context, writer, tree, parentCategoryId, catalog, verId, restrictWithSelection, selection, false);
    }
    
    /**
     * onlyCategories is inverted into childrenAreItems, so passing true asks the gatherer not to
     * treat items as children.
     */
    public static void renderCatNodes(AustinContext context, Writer writer,
                                      ICategoryTree tree, int parentCategoryId, ICatalog catalog, int verId,
                                      boolean restrictWithSelection, ISelection selection, boolean onlyCategories)
        throws AustinException, IOException
    {    
       renderNodesForCategoryTree(context, writer, tree, parentCategoryId, catalog, verId, restrictWithSelection, selection, !onlyCategories);
    }
    
    

    /**
     * Counts item-to-category map rows that sit in category -3 for the given catalog, tree and
     * version, optionally narrowed to a selection and to the user's viewable items. Returns 0 when
     * the query yields anything other than exactly one row.
     */
    public static int getItemsCountForUnassignedCategory(AustinContext context, 
                                                         Writer writer, 
                                                         ICategoryTree tree, 
                                                         ICatalog catalog, 
                                                         int verId,
                                                         ISelection selection)             
        throws AustinException, IOException
    {    
        
        // When true, the count is limited to items reachable through selections the user may view.
        boolean restrictWithSelectionACGsForItemsCount = false; 

        /*
         * Check for Read Privilege at Catalog level before allowing user to
         * see any items.  If user does not have access to any selection then
         * remove the read privilege.
         */
        if (!context.getSecurityContext().hasAccessToObjectActionForUser(
            context.getSecurityContext().getUserId(), context.getCompanyId(), 
            ObjectActionInfo.Catalog__view_items, 
            (catalog != null)?catalog.getObjectGroupId():tree.getObjectGroupId()))
        {
            
            restrictWithSelectionACGsForItemsCount = true; 
        }
        
        // A null catalog or tree is replaced by the default id constant from Checks, so the SQL
        // always has a number to compare against.
        int catId_P = (null == catalog ? Checks.CATALOG_ID_DEFAULT_VALUE : catalog.getId());
        int ctrId_P = (null == tree    ? Checks.CATEGORY_TREE_ID_DEFAULT_VALUE : tree.getId());

        StringBuffer selectSql = new StringBuffer(300);


            // ----------------------------------- Result Columns ------------------------------------
            selectSql.append( "SELECT count(*) \n"
                            + " FROM icm \n WHERE icm_category_id = -3");
            // Each numeric id is concatenated straight into the SQL text.
            selectSql.append("\nAND icm_catalog_id = " + catId_P + "\n");
            selectSql.append("\n AND icm_cat_tree_id = " + ctrId_P + "\n");
            // A row matches when verId falls inside its version window. For verId 5, a row with
            // version 3 and next version 7 is counted, but one with version 6 and next version 9
            // is not.
            selectSql.append("\n AND icm_version_id <= " + verId + "\n");
            selectSql.append("AND icm_next_version_id >= " + verId + "\n");
     

            // selection.toSql() must expand to something valid inside IN ( ... ), such as a query
            // returning item ids.
            if (selection != null) {
            	selectSql.append(" AND icm_item_id in ( "+selection.toSql()+" ) \n");
            }

            if (restrictWithSelectionACGsForItemsCount) {

                // The subquery comes from selections the user holds a view right for (see
                // getSecuritySubQueryForItems).
                String querySecuritySubQueryForItems =
                    getSecuritySubQueryForItems(context, catId_P, ctrId_P, verId);

            selectSql.append(
                "AND icm_item_id in ( "
                + querySecuritySubQueryForItems 
                + ")"
            );
        
            
            
        }
        
        String querySql = selectSql.toString();
        // String2DProcessor returns rows of string columns, so count(*) comes back as a one-cell
        // table holding the number as text.
        final String[][] qResults=(String[][]) context.getDBContext().newQuery(querySql).execute(String2DProcessor.inst()); 
        // A null result, or any row count other than one, falls through and returns 0.
        if (null != qResults && qResults.length == 1 ) {
        	 return Integer.parseInt(qResults[0][0]);
        }
        return 0;
        
    }

    
    /**
     * Retrieve categories for the parent category of the specified category tree in the specified catalog.
     * @param ctx the <code>AustinContext</code>
     * @param entryParentContainer the category tree for which to get the list of categories
     * @param parentCategoryId the ID of the parent category for which to get the children categories
     * @param parentCatalog the parent catalog which displays items for this category
     * @param verId the version ID of the version of items to consider
     * @return String[][] of categories under the specified parent category
     */
    public static String[][] getNodesForCategoryTree(final AustinContext ctx, final ICategoryTree entryParentContainer, final int parentCategoryId, final ICatalog parentCatalog, final int verId, boolean onlyDisplayCategoryIfHasItemsUnderDescendants,final ISelection selection,boolean childrenAreItems) throws AustinException, IOException{
        // Builds the same category request as browseCategory but sets no paging or count fields
        // and does not clear the flags for organization catalogs. Only the result rows are
        // returned, not the display and path flags.
        boolean restrictWithSelectionACGs           = false;
        boolean restrictWithSelectionACGsForItemsCount = false; 
        
        
        // The hierarchy-view right is checked on the tree's object group, or on the catalog's when
        // no tree is given.
        if (!ctx.getSecurityContext().hasAccessToObjectActionForUser(
                ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), 
                ObjectActionInfo.Hierarchy__view_hierarchy_nodes, 
                (entryParentContainer != null)?entryParentContainer.getObjectGroupId():parentCatalog.getObjectGroupId()))
         {

                // Tells the gatherer to limit categories to those reachable through the user's
                // selections.
                restrictWithSelectionACGs = true; 
         }
        
         /*
          * Check for Read Privilege at Catalog level before allowing user to
          * see any items.  If user does not have access to any selection then
          * remove the read privilege.
          */
        
         if (!ctx.getSecurityContext().hasAccessToObjectActionForUser(
                 ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), 
                 ObjectActionInfo.Catalog__view_items, 
                 (parentCatalog!=null)?parentCatalog.getObjectGroupId():entryParentContainer.getObjectGroupId()))
         {
            
             // Tells the gatherer to limit item counts to items reachable through the user's
             // selections.
             restrictWithSelectionACGsForItemsCount = true; 
         }
	          
    
         int catId_P = (null == parentCatalog ? Checks.CATALOG_ID_DEFAULT_VALUE : parentCatalog.getId());
        boolean isDefaultCatalog = false;
        if (catId_P == Checks.CATALOG_ID_DEFAULT_VALUE) {
            isDefaultCatalog = true;
        }

        EntryDataGatherer.InputData inputData = new EntryDataGatherer.InputData();
        inputData.isItemQuery		       = false;
        inputData.entryParentContainer = entryParentContainer;
        inputData.verId 				   = verId;
        inputData.parentCategoryId = parentCategoryId;
        inputData.selection = selection;
		inputData.restrictWithSelectionACGs				   = restrictWithSelectionACGs;
        inputData.restrictWithSelectionACGsForItemsCount   = restrictWithSelectionACGsForItemsCount;
        inputData.ctx 						               = ctx;
		inputData.onlyDisplayCategoryIfHasItemsUnderDescendants = onlyDisplayCategoryIfHasItemsUnderDescendants;
		// Without a catalog, -1 is passed as the catalog id for items under the parent.
		inputData.catalogIdForItemsUnderParentCategory     = parentCatalog!=null ? parentCatalog.getId() : -1;
		inputData.childrenAreItems = childrenAreItems;
		// The tree is dereferenced here regardless of the null check above, so a tree must be
		// supplied.
		inputData.categoryTreeIdForChildrenUnderParentCategory = entryParentContainer.getId();
		// True only for a non-null catalog whose type is ORGANIZATION_ENUM.
		inputData.forOrganizationExplorer = parentCatalog!=null && parentCatalog.getCatalogTypeEnum()==CatalogTypeEnum.ORGANIZATION_ENUM;
        inputData.parentCatalog = parentCatalog;
		
		
		// The method returns only queryResults; the other fields of outputData are dropped.
		EntryDataGatherer.OutputData outputData = EntryDataGatherer.gatherData(inputData);
        
        return outputData.queryResults;
	}
    
    /**
     * Render UI for the entries in a Category
     *
     * @param context is the <code>AustinContext</code> for this request
     * @param writer is the <code>Writer</code> to which the data will be written to
     * @param tree the Category Tree for which the data would be rendered
     * @param categoryId the ID of the parent category for which table data rendering would happen
     * @param catalog the catalog in which the categories exist
     * @param verId the version ID of the version of items to consider
     * @param restrictWithSelection only display categories that have items under their descendants
     * @param selection the selection criteria to use
     * @param childrenAreItems whether the children are items
     *
     * @exception AustinException on APPLICATION_ERROR or UNKNOWN_ERROR
     * @exception IOException on IO error
     */
    private static void renderNodesForCategoryTree(
            AustinContext context,
            Writer        writer,
            ICategoryTree   tree,
            int           categoryId,
			ICatalog		catalog,
			int				verId,
			boolean restrictWithSelection, 
			ISelection selection,
            boolean childrenAreItems) throws AustinException, IOException
    {
        // Written into every emitted category as category.isOrg.
        boolean isOrganizationTree = tree.getCategoryTreeTypeEnum()==CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM; 
        // isDefaultCatalog becomes true both when no catalog is given and when the catalog's id
        // equals the default constant; either way no item count is emitted.
        final int catId_P = (null == catalog    ? Checks.CATALOG_ID_DEFAULT_VALUE    : catalog.getId());
        boolean isDefaultCatalog = false;
        if (catId_P == Checks.CATALOG_ID_DEFAULT_VALUE) {
            isDefaultCatalog = true;
        }
        
        
        

        
        
        // Positional mapping: restrictWithSelection goes to
        // onlyDisplayCategoryIfHasItemsUnderDescendants. Rows start at index 0 and are capped at
        // DEFAULT_MAX_CATEGORY_ROW_LIMIT, and no total count is requested.
        EntryDataGatherer.OutputData outputData = browseCategory(
                context,
                writer,
                tree,
                categoryId,
                catalog,
                verId,
                restrictWithSelection,
                selection, 
                childrenAreItems,
                0,
                EntryDataGatherer.DEFAULT_MAX_CATEGORY_ROW_LIMIT,
                false);
        
        String[][] queryResults = outputData.queryResults;

        // The layout expected of each category row: id, primary key, display value, path, a
        // has-child marker and an item count.
        final int CATEGORY_ID_COLUMN  = 0;
        final int KEY_NODE_COLUMN     = 1;
        final int DISPLAY_NODE_COLUMN = 2;
        final int PATH_NODE_COLUMN    = 3;
        final int HAS_CHILD_COLUMN    = 4;
        final int NB_ITEMS_COLUMN     = 5;
        
        
        
        // Consecutive rows with the same category id are collapsed into one node, and rows with a
        // null id are skipped. Ids 10, 10, 12 give two nodes, while 10, 12, 10 give three, because
        // only the previous row is compared.
        String previousCategoryId = null;

        for (int i=0 ; i<queryResults.length ; i++)
        {
            
        	String categoryIdStr = queryResults[i][CATEGORY_ID_COLUMN];
            if  ( null != categoryIdStr && !categoryIdStr.equals(previousCategoryId)){
            	final String pkValue= queryResults[i][KEY_NODE_COLUMN];
                String displayValue = queryResults[i][DISPLAY_NODE_COLUMN];
                String pathValue    = queryResults[i][PATH_NODE_COLUMN];
                
                // The gatherer's flags pick which column supplies the text. For the path, the
                // primary key wins over the display value when both flags are set.
                if (outputData.displayNodeIsPrimaryKeyNode)
                    displayValue = pkValue;
                if (outputData.pathNodeIsPkNode)
                    pathValue = pkValue;
                else if (outputData.pathNodeIsDisplayNode) 
                    pathValue = displayValue;
                
                // Escaping runs after the substitutions, so substituted values are escaped too.
                displayValue  = EntryDataGatherer.escapeForDisplay(displayValue);
                
                String pkValueStr = EntryDataGatherer.escapeForDisplay(pkValue);
            	
            	pathValue     = EntryDataGatherer.escapeForDisplay(pathValue);
            	// Column 5 is read only when a catalog is present; otherwise nbItems stays empty.
            	String nbItems = "";
            	if(catalog != null) 
            		nbItems =  queryResults[i][NB_ITEMS_COLUMN];
            	// Throws NumberFormatException if the id column is not a whole number.
            	int categoryId2	= Integer.parseInt(categoryIdStr);
		        // One privilege lookup runs per rendered category. false marks the entry as a
		        // category, not an item.
		        HashMap accessPrivileges2 = CtgView.entryAccessPrivileges(context, catId_P, tree.getId(), false, categoryId2, verId);
		
            	
            	// The has-child argument is true whenever that column is non-null, whatever its
            	// value; e.g. "0" still yields true.
            	writer.write(
                         "var category = treeModel.newCategory("
                         + categoryIdStr       + ", "
                         + displayValue  + ", "
                         + pkValueStr      + ", "
                         + pathValue    + ", "
                         + (queryResults[i][HAS_CHILD_COLUMN] != null) 
                         + ");\n");
                writer.write(
                            "category.isOrg = " + isOrganizationTree + ";\n");
                       
		        // Each map value is concatenated into the script, so a missing key writes the text
		        // null instead of true or false.
		        writer.write("category.security.modifyItems            = " + 	(Boolean)(accessPrivileges2.get(new Integer(ObjectActionInfo.SelectionMembers__modify_items))) 				+ ";\n");   
		        writer.write("category.security.deleteItems            = " + 	(Boolean)(accessPrivileges2.get(new Integer(ObjectActionInfo.SelectionMembers__delete_items))) 				+ ";\n");   
		        writer.write("category.security.recategorizeItems      = " + 	(Boolean)(accessPrivileges2.get(new Integer(ObjectActionInfo.SelectionMembers__recategorize_items))) 		+ ";\n");   
		        writer.write("category.security.addItems               = " +	(Boolean)(accessPrivileges2.get(new Integer(ObjectActionInfo.SelectionMembers__add_items))) 					+ ";\n");   
		        writer.write("category.security.addCategories          = " +    (Boolean)(accessPrivileges2.get(new Integer(ObjectActionInfo.SelectionMembers__add_hierarchy_nodes))) 			+ ";\n"); 
		        writer.write("category.security.modifyCategoryAttributes       = " +   (Boolean)(accessPrivileges2.get(new Integer(ObjectActionInfo.SelectionMembers__modify_hierarchy_node_attributes))) 	+ ";\n"); 
		        writer.write("category.security.deleteCategories       = " + 	(Boolean)(accessPrivileges2.get(new Integer(ObjectActionInfo.SelectionMembers__delete_hierarchy_nodes))) 		+ ";\n"); 
		        writer.write("category.security.recategorizeCategories = " +    (Boolean)(accessPrivileges2.get(new Integer(ObjectActionInfo.SelectionMembers__recategorize_hierarchy_nodes)))	+ ";\n");   
		        writer.write("category.security.specmapCategories      = " +    (Boolean)(accessPrivileges2.get(new Integer(ObjectActionInfo.SelectionMembers__specmap_hierarchy_nodes))) 		+ ";\n");
               
		        // The item count is written only for a real, non-default catalog, matching the
		        // read of column 5 above.
		        if(!isDefaultCatalog && catalog != null) {
		        	writer.write("category.nbItems = " + nbItems+";\n");
		        }
               
                // Attaches the node to the parent given by the categoryId argument, so that parent
                // must already be registered in treeModel on the client.
                writer.write("treeModel.getCategory("	+ categoryId	+ ").addCategory(category);\n");
                previousCategoryId = categoryIdStr;
            }
        }
    }

    /**
     * Lists items under one category in a catalog, one page at a time. Each row is passed to the
     * processor with read/modify/delete/recategorize flags derived per item. entryParentContainer
     * is dereferenced unconditionally, so it must not be null.
     */
    public static void queryAndProcessItemData(AustinContext ctx, ICatalog entryParentContainer, ISelection selection, int categoryTreeIdForChildrenUnderParentCategory, int parentCategoryId,
		int verId, IItemProcessor processor, int startIdx, int rowLimit, boolean getCount) throws IOException
	{
		boolean restrictWithSelectionACGs = false;
	
		/*
		 * Check for Read Privilege at Catalog level before allowing user to
		 * see any items.  If user does not have access to any selection then
		 * remove the read privilege.
		 */
		 
		if (!ctx.getSecurityContext().hasAccessToObjectActionForUser(
			ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), 
			ObjectActionInfo.Catalog__view_items, 
			entryParentContainer.getObjectGroupId()))
		{
			restrictWithSelectionACGs = true; 
		}
        
        EntryDataGatherer.OutputData outputData;
        EntryDataGatherer.InputData inputData = new EntryDataGatherer.InputData();
        // startIdx and rowLimit select the page; getCount asks the gatherer for a total as well.
        inputData.startIdx 				   = startIdx;
        inputData.rowLimit 				   = rowLimit;
        inputData.getCount       		   = getCount;
        // Switches the gatherer to item rows, whose layout is id, primary key and display value.
        inputData.isItemQuery		       = true;
        inputData.entryParentContainer     = entryParentContainer;
        inputData.selection 			   = selection;
        inputData.verId 				   = verId;
        inputData.parentCategoryId 		   = parentCategoryId;
        inputData.restrictWithSelectionACGs				   = restrictWithSelectionACGs;
        inputData.ctx 						               = ctx;
        inputData.categoryTreeIdForChildrenUnderParentCategory = categoryTreeIdForChildrenUnderParentCategory;
		inputData.catalogIdForItemsUnderParentCategory = null != entryParentContainer ? entryParentContainer.getId() : Checks.CATALOG_ID_DEFAULT_VALUE;
		inputData.forOrganizationExplorer = entryParentContainer.getCatalogTypeEnum()==CatalogTypeEnum.ORGANIZATION_ENUM;
        inputData.parentCatalog = entryParentContainer;
        
        outputData = EntryDataGatherer.gatherData(inputData);
        
        String[][] queryResults = outputData.queryResults;
        
        final int ITEM_ID_INDEX = 0;
        final int ITEM_PK_INDEX = 1;
        final int ITEM_DISPLAY_VALUES_INDEX = 2;

        
    	// The processor receives the total before any row, so it can size or label its output
    	// first.
    	processor.preProcess(outputData.resultCount);
    	
        for (int i=0 ; i<queryResults.length ; i++)
        {
        	String[] row = queryResults[i];
        	String itemIdStr = row[ITEM_ID_INDEX];
        	String pkValue = row[ITEM_PK_INDEX];
        	String displayValue = row[ITEM_DISPLAY_VALUES_INDEX];
        	// Throws NumberFormatException if an item id is not a whole number.
        	int itemId = Integer.parseInt(itemIdStr);
        	
	        // true marks the entry as an item. This is a separate lookup for every row of the
	        // page.
	        HashMap accessPrivileges = CtgView.entryAccessPrivileges(ctx, entryParentContainer.getId(), 
	                categoryTreeIdForChildrenUnderParentCategory, true, itemId,verId);
	
	        
	        // Unlike the category renderer, items have no path column, so only the display value
	        // can be replaced.
	        if (outputData.displayNodeIsPrimaryKeyNode) 
	        	displayValue = pkValue;
	        
	        Boolean modifyItem = (Boolean)(accessPrivileges.get(new Integer(ObjectActionInfo.Catalog__modify_items)));
	        Boolean deleteItem = (Boolean)(accessPrivileges.get(new Integer(ObjectActionInfo.Catalog__delete_items)));
	        Boolean recategorize = (Boolean)(accessPrivileges.get(new Integer(ObjectActionInfo.Catalog__recategorize_items)));
	        	        
	        // A missing or null privilege becomes false in ItemSecurity, so an absent right denies
	        // rather than fails.
	        processor.processItem(
                itemId,
                pkValue,
                displayValue,
                new ItemSecurity(
                	((modifyItem != null)?modifyItem.booleanValue():false),
                	((deleteItem != null)?deleteItem.booleanValue():false),
                	((recategorize != null)?recategorize.booleanValue():false)
                ));
        }

       	// Runs only after every row has been processed; an exception in the loop skips it.
       	processor.postProcess();

    
	}
	
	
    /**
     * Builds and runs a paged category request and returns the whole OutputData, including the
     * display and path flags the renderer relies on. The security checks use the tree's object
     * group first and fall back to the catalog's.
     */
    public static EntryDataGatherer.OutputData browseCategory(
    		AustinContext ctx,
    		Writer writer,
    		ICategoryTree entryParentContainer, 
    		int parentCategoryId, 
    		ICatalog	parentCatalog, 
    		int 		verId, 
    		boolean       onlyDisplayCategoryIfHasItemsUnderDescendants,    		
    		ISelection	selection,
            boolean    childrenAreItems,
    		int 		startIdx,
    		int 		rowLimit,
    		boolean		getCount)
		throws AustinException, IOException
    {
        final int ctrType_P    = entryParentContainer.getCategoryTreeTypeEnum()==CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM ? 1 : 0;
        boolean restrictWithSelectionACGs           = false;
        boolean restrictWithSelectionACGsForItemsCount = false; 
		
		
		// A missing hierarchy-view right limits categories to those reachable through selections
		// the user may view.
		if (!ctx.getSecurityContext().hasAccessToObjectActionForUser(
				ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), 
				ObjectActionInfo.Hierarchy__view_hierarchy_nodes, 
				(entryParentContainer != null)?entryParentContainer.getObjectGroupId():parentCatalog.getObjectGroupId()))
		 {

                restrictWithSelectionACGs = true; 
		 }
		
		 /*
		  * Check for Read Privilege at Catalog level before allowing user to
		  * see any items.  If user does not have access to any selection then
		  * remove the read privilege.
		  */
		
		 if (!ctx.getSecurityContext().hasAccessToObjectActionForUser(
				 ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), 
				 ObjectActionInfo.Catalog__view_items, 
				 (parentCatalog!=null)?parentCatalog.getObjectGroupId():entryParentContainer.getObjectGroupId()))
		 {
	        
			 restrictWithSelectionACGsForItemsCount = true; 
		 }
		
        
         int catId_P = (null == parentCatalog ? Checks.CATALOG_ID_DEFAULT_VALUE : parentCatalog.getId());
	        boolean isDefaultCatalog = false;
	        if (catId_P == Checks.CATALOG_ID_DEFAULT_VALUE) {
	            isDefaultCatalog = true;
	        }
        
        EntryDataGatherer.InputData inputData    = new EntryDataGatherer.InputData();
        EntryDataGatherer.OutputData outputData;
        
        // rowLimit and startIdx define the page window passed through to the gatherer.
        inputData.rowLimit = rowLimit;
        inputData.startIdx = startIdx;
        inputData.isItemQuery		       = false;
        inputData.entryParentContainer     = entryParentContainer;
        inputData.verId 				   = verId;
        inputData.parentCategoryId 		   = parentCategoryId;
        inputData.selection 			   = selection;
        inputData.restrictWithSelectionACGs				   = restrictWithSelectionACGs;
        inputData.restrictWithSelectionACGsForItemsCount   = restrictWithSelectionACGsForItemsCount;
        inputData.ctx 						               = ctx;
        inputData.onlyDisplayCategoryIfHasItemsUnderDescendants = onlyDisplayCategoryIfHasItemsUnderDescendants;
        // -1 stands for the absence of a catalog, as in getNodesForCategoryTree.
        inputData.catalogIdForItemsUnderParentCategory     = parentCatalog!=null ? parentCatalog.getId() : -1;
        inputData.childrenAreItems = childrenAreItems;
        inputData.categoryTreeIdForChildrenUnderParentCategory = entryParentContainer.getId();
        inputData.forOrganizationExplorer = parentCatalog!=null && parentCatalog.getCatalogTypeEnum()==CatalogTypeEnum.ORGANIZATION_ENUM;
        inputData.parentCatalog = parentCatalog;
        inputData.getCount = getCount;
        
        
        
		// in the organization explorer no selection-based restriction applies
	    if (inputData.forOrganizationExplorer)
	    {
	   	    // Both access checks above have already run; their results are overwritten here rather
	   	    // than skipped.
	   	    inputData.restrictWithSelectionACGs = false;
	   	    inputData.restrictWithSelectionACGsForItemsCount = false;
	    }
        
        // The returned object carries queryResults plus the flags telling callers which column to
        // use for display and path.
        outputData = EntryDataGatherer.gatherData(inputData);

        return outputData;
	}
	
	

	/**
	 * Get the SQL sub-query to retrieve all Items, based on the security model.
	 * Only include items that are displayable by the user.
	 *
	 * @param context
	 * @param catId_P
	 * @param ctrId_P
	 * @param verId
	 * 
	 * @return String the SQL sub-query
	 * @throws AustinException
	 */
	public static String getSecuritySubQueryForItems(
			AustinContext context,
	        int catId_P,
	        int ctrId_P,
	        int verId) throws AustinException
	{
	    // Collects the selections in this catalog on which the user holds view-items; the tree id
	    // passed is -1. The ids are comma-joined, e.g. selections 4 and 9 give "4,9".
	    String selectionIdsStr = StringUtils.serialize(
	            CtgView.getSelectionsWithPrivelege(context,
	                    catId_P, -1, ObjectActionInfo.SelectionMembers__view_items),",");
	    
	    
	    	// With no selections the list becomes "0", so the IN clauses below never end up empty.
	    	if(StringUtils.isEmpty(selectionIdsStr))
	    		selectionIdsStr="0";
	    
	        // Union of items selected directly and items mapped to a selected category. Only the
	        // category-mapping branch is filtered by the verId window; direct item rows are not.
	        String querySecuritySubQueryForItems = new String(new StringBuffer()
				.append("   SELECT sit_item_id as itm_id ")
				.append("     FROM tctg_sit_selected_item ")
				.append("    WHERE sit_selection_id in (")
				.append(selectionIdsStr)
				.append(")")
				.append("    UNION ")
				.append(
						  "   SELECT icm_item_id as itm_id " +
				  "     FROM tctg_sca_selected_category, " +
				  "          tctg_icm_item_category_map " +
				  "    WHERE sca_category_id = icm_category_id " +
				  "      AND sca_selection_id in (")
				.append(selectionIdsStr)
				.append(")")
				.append(  "      AND icm_version_id <= ")
				.append(verId).append("")
				.append(  "      AND icm_next_version_id >= ")
				.append(verId).append("")
				
				

				.toString());


		return querySecuritySubQueryForItems;
	}
	

	/**
	 * Get the SQL sub-query to retrieve all Categories
	 *
	 * @param excludeItems - If true, leave out categories that were reached through item membership
	 * 
	 * @return String the SQL sub-query
	 * @throws AustinException
	 */
	public static String getSecuritySubQueryForCategories(
			AustinContext context,
	        int catId_P,
	        int ctrId_P,
	        int verId,
	        boolean excludeItems) throws AustinException
	{  // A category is included if it was reached through hierarchy membership or, unless excluded, through item membership.
		
	    // Collects selections in this catalog and tree on which the user holds
	    // view-hierarchy-nodes.
	    String selectionIdsStr = StringUtils.serialize(
	            CtgView.getSelectionsWithPrivelege(context,
	                    catId_P, ctrId_P, ObjectActionInfo.SelectionMembers__view_hierarchy_nodes),",");
	    
	    // As with items, an empty list becomes "0" so that IN (...) stays non-empty.
	    if (StringUtils.isEmpty(selectionIdsStr))
	    	selectionIdsStr = "0";
	    
	    
	    // For items
	    String selectionIdsItemsStr = StringUtils.serialize(
	            CtgView.getSelectionsWithPrivelege(context,
	                    catId_P, -1, ObjectActionInfo.SelectionMembers__view_items),",");
	    	     
	    
	    	// The item selections are looked up with tree id -1, so they are not limited to this
	    	// tree.
	    	if(StringUtils.isEmpty(selectionIdsItemsStr))
	    		selectionIdsItemsStr = "0";

	    // Directly selected categories are always included. Unless excludeItems is true,
	    // categories that hold a selected item within the verId window are added by UNION.
	    String querySecuritySubQueryForCategories =
			  "  SELECT sca_category_id as cat_id " +
			  "     FROM tctg_sca_selected_category " +
			  "    WHERE sca_selection_id in (" + selectionIdsStr + ")"
			
			+ (excludeItems ? "" :
			  "    UNION" +
			  "    SELECT icm_category_id as cat_id " +
			  "     FROM tctg_sit_selected_item, " +
			  "          tctg_icm_item_category_map " +
			  "    WHERE sit_item_id = icm_item_id " +
			  "      AND sit_selection_id in (" + selectionIdsItemsStr + ")" +
			  "      AND icm_version_id <= " + verId +
			  "      AND icm_next_version_id >= " + verId
			  );
		
		return querySecuritySubQueryForCategories;	    
	}
	
	
	/**
	 * Builds the category subquery and then appends, by UNION, the SQL that SQLConstJava derives
	 * from verId and that same subquery text.
	 */
	public static String getSecuritySubQueryForCategoriesWithNecessaryParents(AustinContext context, int catId_P, int ctrId_P, int verId, boolean excludeItems) throws AustinException
	{
		
		String querySecuritySubQueryForCategories = getSecuritySubQueryForCategories(context, catId_P, ctrId_P, verId, excludeItems);
		
		// The base subquery text is passed in and also kept as the first branch, so the result is
		// base UNION derived.
		querySecuritySubQueryForCategories = querySecuritySubQueryForCategories + " UNION " + SQLConstJava.trigoTreeViewGetSecuritySubQueryForCategoriesWithNecessaryParents(verId,querySecuritySubQueryForCategories);

		return querySecuritySubQueryForCategories;
	}
	
	
	
	
	
}
