/*
 * Builds a JavaScript string that, when run in a page, creates tree.CatNode objects for a category
 * tree's root, its categories, an optional unassigned-items node and, with a selection, that
 * catalog's items, then links them with addChild and sets tree['cnroot']. The three short
 * overloads fill in defaults and delegate to the nine-argument method. That method queries
 * EntryDataGatherer once for category rows and, when a selection is given and items are expanded,
 * a second time for item rows, reusing one input object. Every node is declared before any
 * addChild call, so row order in the results does not matter. Node keys are "cn_<id>", with "_cat"
 * added when isCategory and "_itm" for items.
 */
package common.jspTools;

import com.ibm.ccd.content.common.Category;
import com.ibm.ccd.content.common.CategorySelection;
import com.ibm.ccd.content.common.EntryDataGatherer;
import com.ibm.ccd.content.common.ItemIdSource;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;
import common.error.AustinException;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Constructs a DHTML tree given a ICategoryTree or ISelection.
 */

public class CategoryTreeView
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Returns a string representing the DHTML channels new'ing for the categoryTree.
     */
    public static String displayDrillDown(AustinContext ctx, ICategoryTree categoryTree, String[] categoryIds)
            throws AustinException
    {
        // No selection, so no item counts and no item nodes are emitted. Node keys carry no "_cat"
        // suffix, and there are no column overrides.
        return displayDrillDown(ctx, null, categoryTree, categoryIds, Checks.CATEGORY_ID_DEFAULT_VALUE, false, null, null, true);
    }

    public static String displayDrillDown(AustinContext ctx, ICategoryTree categoryTree, String[] categoryIds, HashMap overrideMap, ICategoryTree overrideTree)
            throws AustinException
    {
        // Same as the first overload, but it passes column overrides keyed by category id and a
        // tree whose mapped category ids fill each node's dst_ids.
        return displayDrillDown(ctx, null, categoryTree, categoryIds, Checks.CATEGORY_ID_DEFAULT_VALUE, false, overrideMap, overrideTree, true);
    }


    public static String displayDrillDown(AustinContext ctx, ISelection selection, ICategoryTree categoryTree, String[] categoryIds)
            throws AustinException
    {
        // With a selection, the generated script looks up a per-catalog global tree object, and
        // each category gets item counts. Item nodes are also queried because expandItems is true.
        return displayDrillDown(ctx, selection, categoryTree, categoryIds, Checks.CATEGORY_ID_DEFAULT_VALUE, false, null, null, true);
    }


    /**
     * Returns a string representing the DHTML channels new'ing for the categoryTree.
     */
    public static String displayDrillDown(AustinContext ctx, ISelection selection, ICategoryTree entryParentContainer, String[] categoryIds, int parentCategoryId, boolean isCategory, HashMap overrideMap, ICategoryTree overrideTree, boolean expandItems)
            throws AustinException
    {
        StringBuffer out = new StringBuffer();

        // Override columns are appended only when a map is supplied. An empty map still turns this
        // on, but nodes then fall back to the empty default list.
        boolean useOverrides = false;
        if ( overrideMap != null )
        {
            useOverrides = true;

        }

        // taken from the catalog's (or the tree's) modifiable flag
        boolean modifiable = true;
        if ( selection != null )
        {
            modifiable = selection.getCatalog().isModifiable();
        }
        else
        {
            // Without a selection the container itself must be non-null, because it is
            // dereferenced here and throughout the method.
            modifiable = entryParentContainer.isModifiable();
        }

        // check if we need to get unassigned items
        String strCategoryIds = DelimitedStringTools.arrayToDelim(categoryIds,"|");
        boolean displayUnassigned = false;
        // The ids are joined with "|" and searched as text. When "-3" appears anywhere in the
        // result, the unassigned-items pseudo-node is added after the categories.
        if (strCategoryIds.indexOf("-3") >= 0)
        {
            displayUnassigned = true;
        }

        boolean restrictWithSelectionACGs = false;
        boolean restrictWithSelectionACGsForItemsCount = false;
        // Collaboration areas skip both permission checks. Elsewhere, a user lacking the
        // view-nodes action on the hierarchy has the gatherer's results restricted by selection
        // access control groups.
        if (!entryParentContainer.isCollaborationArea())
        {
            if ( !ctx.getSecurityContext().hasAccessToObjectActionForUser(ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), ObjectActionInfo.Hierarchy__view_hierarchy_nodes, entryParentContainer != null ? entryParentContainer.getObjectGroupId() : -1) )
            {
                restrictWithSelectionACGs = true;
            }
        }

        if (!entryParentContainer.isCollaborationArea())
        {
            // The same check is made for the view-items action on the selection's catalog. It
            // controls only the restriction applied to item counts.
            if ( !ctx.getSecurityContext().hasAccessToObjectActionForUser(ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), ObjectActionInfo.Catalog__view_items, selection != null ? selection.getCatalog().getObjectGroupId() : -1) )
            {
                restrictWithSelectionACGsForItemsCount = true;
            }
        }

        // create & fill an input data object to hold query parameters
        EntryDataGatherer.InputData inputData = new EntryDataGatherer.InputData();
        inputData.rowLimit = 0;
        // The first query fetches category rows. The same object is switched to an item query
        // further down.
        inputData.isItemQuery = false ;
        inputData.entryParentContainer = entryParentContainer;
        inputData.selection = selection ;
        inputData.verId = entryParentContainer.getVersionId();
        inputData.parentCategoryId = parentCategoryId;
        inputData.restrictWithSelectionACGs = restrictWithSelectionACGs;
        inputData.restrictWithSelectionACGsForItemsCount = restrictWithSelectionACGsForItemsCount;
        inputData.ctx = ctx;
        inputData.categoryTreeIdForChildrenUnderParentCategory = entryParentContainer.getId();
        inputData.isCategoryTreeViewQuery = true;
        inputData.catalogIdForItemsUnderParentCategory = selection != null ? selection.getCatalogId() : -1 ;

        // Column index of the parent id in each category row. With a selection, column 5 holds the
        // item count, which pushes the parent id to column 6. Otherwise it sits at 5.
        int parentIdIndex = selection != null ? 6 : 5 ;

        if (categoryIds != null && categoryIds.length > 0)
        {
            // Only a non-empty id array narrows the query; null or empty leaves categoryIds unset
            // on the input.
            inputData.categoryIds = Arrays.asList(categoryIds);
        }

        // pass the selection's catalog, if any, to the data gatherer
        inputData.parentCatalog = (null != selection) ? selection.getCatalog() : null;

        EntryDataGatherer.OutputData categoryTreeQueryOutput = EntryDataGatherer.gatherData(inputData);
        // Category row layout used below: 0 id, 1 name, 2 display name, 3 path, 4 child flag, 5
        // item count (with a selection only), then the parent id.
        String[][] queryResults = categoryTreeQueryOutput.queryResults;

        boolean isTreeLocalized = false;

        // Starts as an empty list, so the root node never gets extra columns. A per-category
        // lookup replaces it, and item nodes reuse whichever list was set last.
        ArrayList defaultColumnOverrides = new ArrayList();

        ArrayList columnOverrides = defaultColumnOverrides;

        // Create a tree object & add the root node
        if ( selection != null )
        {
            // For example, catalog 42 gives the global name g_tree_42. The window is tried first,
            // then its parent, and finally the window itself.
            String treeVarName = "tree_"+selection.getCatalog().getId();
            // use the global tree variable of this window if there is one
            out.append("window.tree = window['g_"+treeVarName+"'];");
            // otherwise look for it in the parent window
            out.append("if(!window.tree){window.tree=window.parent['g_"+treeVarName+"'];}");
            // the following line will insure that this template doesn't break if the global variable doesn't exist
            out.append("if(!window.tree){window.tree = window;}\n");
        }
        else
        {
            out.append("window.tree = window;");
        }

        String rootCategoryId = entryParentContainer.getRootCategory( true ).getId() + "";
        // Stays null, so the test in the loop below only skips rows whose id is null.
        Object rootParentCategoryId = null;
        String rootCategoryName = entryParentContainer.getName();
        IAttributes attributes  = new Attributes();
        attributes.addToValues("id", rootCategoryId);
        attributes.addToValues("name", rootCategoryName);
        // The root reports children whenever the query returned any row at all.
        attributes.addToValues("hasChildren", (queryResults.length > 0) + "");
        attributes.addToValues("isLatest", "false");  // THIS IS ROOT CATEGORY of this type, so MUST set to false
        attributes.addToValues("isTreeLocalized", "false");
        attributes.addToValues("hasLocalizedName", "false");
        attributes.addToValues("dst_ids", "");
        // type of the node
        attributes.addToValues("type", "category");
        String flattenedAttributes =  attributes.flatten();
        String jsFlattenedAttributes = StringUtils.escapeForJS(flattenedAttributes);
        // For example, root id 12 with isCategory true gives tree['cn_12_cat'] = new
        // tree.CatNode("<escaped attributes>". The closing quote and parenthesis are appended
        // after any override columns.
        out.append("tree['cn_" + rootCategoryId+ ((isCategory)?"_cat":"") + "'] = new tree.CatNode(\"" + jsFlattenedAttributes);
        // add overrides if any
        if ( overrideMap != null )
        {
            for (int ctr = 0; ctr < columnOverrides.size(); ctr++ )
            {
                // Each override becomes one more quoted constructor argument, escaped for HTML.
                out.append("\",\"" + StringUtils.escapeForHTML((String)columnOverrides.get(ctr)));
            }
        }
        out.append("\");\n");

        // Add the rest of the nodes
        for (int i = 0; i < queryResults.length; i++)
        {
            String categoryId = queryResults[i][0];
            if (null != categoryId && !categoryId.equals(rootParentCategoryId))
            {
                String dotId = null;
                String name = queryResults[i][1];
                String displayName = queryResults[i][2];

                String path = queryResults[i][3];
                String numChildren = queryResults[i][4];
                // A node counts as having children only when this column is exactly "1". Any other
                // value, including null, means false.
                boolean hasChildren = ("1".equals(numChildren));

                // if display name is primary key name
                if (categoryTreeQueryOutput.displayNodeIsPrimaryKeyNode == true)
                {
                    displayName = name;
                }

                // set path here
                if (categoryTreeQueryOutput.pathNodeIsPkNode)
                {
                    path = name;
                }
                else if (categoryTreeQueryOutput.pathNodeIsDisplayNode )
                {
                    path = displayName;
                }


                // handle the ROOT Category::  special case
                if (categoryId.equals(categoryTreeQueryOutput.rootCategoryId))
                {
                    name = categoryTreeQueryOutput.rootCategoryName;
                    displayName = categoryTreeQueryOutput.rootCategoryName;
                }

                String nbItems = "0";
                if ( selection != null)
                {
                    String nbItemsCell = queryResults[i][5] ;
                    // A null count cell becomes "0" so that the generated assignment is valid
                    // numeric script.
                    nbItems = (nbItemsCell == null) ? "0" : nbItemsCell;
                }

                // set the displayName to be the name if the displayName is empty/whitespace
                if (displayName == null || displayName.trim().length() == 0)
                {
                    displayName = name;
                }

                // make sure displayName is rootCategoryName
                if ( categoryId.equals(rootCategoryId))
                {
                    displayName = entryParentContainer.getName();
                }

                // ids of the categories mapped to this one in the override tree
                String dst_ids = "";
                if ( null != overrideTree )
                {
                    int dstTreeId = overrideTree.getId();
                    // The row id is parsed as an int, so a non-numeric id throws
                    // NumberFormatException. Mapped ids are joined with "|"; for example, [7, 9]
                    // gives "7|9".
                    ArrayList al = Category.getMappedCategories(entryParentContainer.getContext(),
                            Integer.parseInt(categoryId),
                            entryParentContainer.getId(), entryParentContainer.getVersionId(), dstTreeId);
                    if ( null != al && al.size() > 0 )
                    {
                        for ( int k = 0; k < al.size(); k++ )
                        {
                            int dstId = ((Integer)al.get(k)).intValue();
                            if ( k == 0 )
                            {
                                dst_ids += dstId;
                            }
                            else
                            {
                                dst_ids += "|" + dstId;
                            }
                        }
                    }
                }

                // note only do for cats at this point (not items)
                if (useOverrides == true )
                {
                    // The map is keyed by category id string. A category without an entry falls
                    // back to the empty default list.
                    ArrayList cols = (ArrayList)overrideMap.get(categoryId);
                    columnOverrides = (cols == null) ? defaultColumnOverrides : cols;
                }

                IAttributes attributes2  = new Attributes();
                attributes2.addToValues("id", categoryId);
                attributes2.addToValues("name", displayName);
                attributes2.addToValues("hasChildren", hasChildren + "");
                // Category nodes take isLatest from the modifiable flag. The root and unassigned
                // nodes always send false.
                attributes2.addToValues("isLatest", modifiable + "");
                attributes2.addToValues("isTreeLocalized", isTreeLocalized + "");
                attributes2.addToValues("dst_ids", dst_ids);
                attributes2.addToValues("type", "category");

                out.append("tree['cn_" + categoryId + ((isCategory)?"_cat":"") + "'] = new tree.CatNode(\"" + StringUtils.escapeForJS(attributes2.flatten()));
                if ( useOverrides == true )
                {
                    for (int ctr = 0; ctr < columnOverrides.size(); ctr++ )
                    {
                        out.append("\",\"" + StringUtils.escapeForHTML((String)columnOverrides.get(ctr)));
                    }
                }
                out.append("\");\n");

                dotId = "tree['cn_" + categoryId + ((isCategory)?"_cat":"") + "'].";
                if ( selection != null )
                {
                    // set pieces used to dynamically load items into the tree node
                    out.append(dotId + "nbItems = " + nbItems + ";\n");
                    // nbItems and expandItems are set only with a selection, for the client to
                    // load a node's items on demand.
                    out.append(dotId + "expandItems = " + ((expandItems == true ) ? "true" : "false") + ";\n");
                }
                // pk and path are appended exactly as escapeForDisplay returns them, with no
                // quotes added here.
                out.append(dotId + "pk = " + EntryDataGatherer.escapeForDisplay(name) + ";\n");

                out.append(dotId + "path = " + EntryDataGatherer.escapeForDisplay(path) + ";\n");
            }
        }

        if (displayUnassigned)
        {
            // The unassigned pseudo-node uses id -3 and is always a leaf with a fixed English
            // label.
            String categoryId = "-3";
            if (useOverrides == true )
            {
                ArrayList cols = (ArrayList)overrideMap.get(categoryId);
                columnOverrides = (cols == null) ? defaultColumnOverrides : cols;
            }

            IAttributes attributes3  = new Attributes();
            attributes3.addToValues("id", -3);
            attributes3.addToValues("name", "Unassigned Items");
            attributes3.addToValues("hasChildren", "false");
            attributes3.addToValues("isLatest", "false");
            attributes3.addToValues("isTreeLocalized", "false");
            attributes3.addToValues("hasLocalizedName", "false");
            attributes3.addToValues("dst_ids", "");
            attributes3.addToValues("type", "category");
            String attributeFlattened = attributes3.flatten();
            String safeJSAttributeString = StringUtils.escapeForJS(attributeFlattened);

            out.append("tree['cn_" + categoryId + ((isCategory)?"_cat":"") + "'] = new tree.CatNode(\"" + StringUtils.escapeForJS(attributes3.flatten()));
            if ( useOverrides == true )
            {
                for (int ctr = 0; ctr < columnOverrides.size(); ctr++ )
                {
                    out.append("\",\"" + StringUtils.escapeForHTML((String)columnOverrides.get(ctr)));
                }
            }
            out.append("\");\n");

            if (null != selection)
            {
                ICatalog parentCatalog = selection.getCatalog();
                // A CategorySelection on category -3 of the container counts the unassigned items.
                // That count is stored, and expandItems is false so the items are not preloaded.
                ISelection unassignedSelection = new CategorySelection(ctx, parentCatalog,  entryParentContainer.getId(), -3);
                ItemIdSource unassignedItems = unassignedSelection.getItemIdSource();
                String queryCount = unassignedItems.size() + "";
                if (unassignedSelection != null)
                {
                    // set pieces used to dynamically load items into the tree node
                    out.append("tree['cn_"+categoryId+((isCategory)?"_cat":"")+"'].nbItems = "+queryCount+";\n");
                    out.append("tree['cn_"+categoryId+((isCategory)?"_cat":"")+"'].expandItems = false;\n");
                }
            }
        }

        // If we have a selection and items are to be expanded, add the visible items too.
        EntryDataGatherer.OutputData itemTreeQueryOutput = null;
        String[][] itemQueryResults = null;
        if (null != selection && expandItems )
        {
            // The input object is reused, with only the item flag and the container (now the
            // catalog) changed. All other filters from the category query carry over.
            inputData.isItemQuery = true;
            inputData.entryParentContainer = selection.getCatalog();
            inputData.selection = selection;

            itemTreeQueryOutput = EntryDataGatherer.gatherData(inputData);
            itemQueryResults = itemTreeQueryOutput.queryResults;
            for (int i=0; i<itemQueryResults.length; i++)
            {
                // The "_itm" suffix keeps item keys apart from category keys. For example, item 12
                // is tree['cn_12_itm'] while category 12 is tree['cn_12']. Item keys never take
                // "_cat".
                String categoryId = itemQueryResults[i][0]+"_itm";
                String name = itemQueryResults[i][1];
                String displayName = itemQueryResults[i][2];

                if (displayName == null || displayName.trim().length() == 0)
                {
                    displayName = name;
                }
                IAttributes attributes4  = new Attributes();
                attributes4.addToValues("id", categoryId);
                attributes4.addToValues("name", displayName);
                attributes4.addToValues("hasChildren", "false");
                attributes4.addToValues("isLatest", modifiable + "");
                attributes4.addToValues("isTreeLocalized", isTreeLocalized + "");
                attributes4.addToValues("hasLocalizedName", "false");
                attributes4.addToValues("type", "item");

                out.append("tree['cn_"+categoryId+"'] = new tree.CatNode(\"" + StringUtils.escapeForJS(attributes4.flatten()));
                if ( useOverrides == true )
                {
                    for (int ctr = 0; ctr < columnOverrides.size(); ctr++ )
                    {
                        out.append("\",\"" + StringUtils.escapeForHTML((String)columnOverrides.get(ctr)));
                    }
                }
                out.append("\");\n");
            }
        }

        // Attach each category node to its parent node
        for (int i = 0; i < queryResults.length; i++)
        {
            // Linking runs only after all nodes have been declared. Rows whose parent column is
            // null, such as a top node, are left unattached.
            String parentId = queryResults[i][parentIdIndex];

            if (parentId != null)
            {
                parentId = parentId + ((isCategory)?"_cat":"");
                String categoryId = queryResults[i][0] + ((isCategory)?"_cat":"");
                out.append("tree['cn_" + parentId + "'].addChild(tree['cn_" + categoryId + "']);\n");
            }
        }

        if ( expandItems && null != itemQueryResults)
        {
            for (int i=0; i<itemQueryResults.length; i++)
            {
                // Column 3 of an item row is the category that holds it. The category key gets the
                // same "_cat" suffix used when that category was declared.
                String categoryId = itemQueryResults[i][3] + ((isCategory) ? "_cat" : "");
                String child = itemQueryResults[i][0] + "_itm";
                out.append("tree['cn_" + categoryId + "'].addChild(tree['cn_" + child + "']);\n");
            }
        }

        if ( isCategory )
        {
            // tree['cnroot'] is an alias to the already-declared root node, so the key must match
            // the suffix used when it was created.
            out.append("tree['cnroot'] = tree['cn_" + entryParentContainer.getRootCategory(true).getId() + "_cat'];\n");
        }
        else
        {
            out.append("tree['cnroot'] = tree['cn_" + entryParentContainer.getRootCategory(true).getId() + "'];\n");
        }

        return out.toString();
    }
}
