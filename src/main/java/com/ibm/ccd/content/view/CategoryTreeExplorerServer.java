/*
 * Answers explorer requests for one category tree (hierarchy) by writing JavaScript statements
 * that drive a client-side object named ctgExplorer. Request parameters such as ctrId, verId,
 * catId, path and selId choose the tree, version and node, and the tree is loaded through the
 * context's catalog manager. displayTree writes the tree model with its top category, then calls
 * displayTreeSpecific to add a synthetic root and security flags and to build the view.
 * browseToCategoryPath and browseCategory add child nodes on top of that client tree. The
 * configuration output defines a versions array that the statements after it pass to
 * ctgExplorer.conf.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;
import common.enum_.gen.CatalogExplorerServerEnum;
import common.error.AustinException;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgVerVersion;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.interfaces.ISecurityAccessHandler;
import common.util.Checks;
import common.util.Const;
import common.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class CategoryTreeExplorerServer extends CatalogExplorerServer
{
    static protected Logger logger = Logger.getLogger(CategoryTreeExplorerServer.class.getName());

    public CategoryTreeExplorerServer(AustinContext context, HttpServletRequest request)
    {
        super(context, request);
    }


    /**
     * Dispatches on cese.num: only value 0 writes the configuration and returns true. Any other
     * value returns false, which reports to the caller that nothing was written.
     */
    protected boolean myGenJavaScript(JspWriter writer, CatalogExplorerServerEnum cese) throws IOException
    {
        boolean ret = true;
        switch(cese.num)
        {
            case 0:
                renderConfiguration(writer);
            break;

            default: ret = false;
        }
        return ret;
    }

    protected void renderSearch(Writer writer) throws IOException, AustinException
    {
        // parseInt throws NumberFormatException when ctrId is absent or not numeric.
        int ctrId = Integer.parseInt(request.getParameter("ctrId"));
        ICategoryTree ctr = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctrId, 999999999);
        // The primary key, display and path attribute paths are written unescaped inside
        // double-quoted JavaScript strings.
        String pkAttributeName = ctr.getSpec().getPrimaryKeyNode().getRelativePath();
        String displayAttributeName = ctr.getDisplayAttribute().getRelativePath();
        String pathAttributeName = ctr.getPathAttribute().getRelativePath();

        writer.write("ctgExplorer.search.hierarchyPkAttribute = \"" + pkAttributeName + "\"; ");
        writer.write("ctgExplorer.search.hierarchyDisplayAttribute = \"" + displayAttributeName + "\"; ");
        writer.write("ctgExplorer.search.hierarchyPathAttribute = \"" + pathAttributeName + "\"; ");
        // The three attributes are set before loaded, toggleSearch and refresh, so the refresh
        // runs with them already in place.
        writer.write("ctgExplorer.search.loaded = true; ");
        writer.write("ctgExplorer.search.toggleSearch(true); ");
        writer.write("ctgExplorer.search.refresh(); ");
    }

    protected void renderConfiguration(Writer writer) throws IOException, AustinException
    {
        // Unlike renderSearch, the tree is looked up by id alone, with no version argument.
        int catTreeId = Integer.parseInt(request.getParameter("ctrId"));

        ICategoryTree categoryTree;
        categoryTree = ctx.getCatalogMgr().getCategoryTreeById(catTreeId);
        renderConfiguration(writer, categoryTree);
    }

    protected void renderVersions(AustinContext ctx, Writer writer, ICategoryTree categoryTree) throws IOException, AustinException
    {
        // The coma flag puts a comma before every row after the first.
        boolean coma = false;
        writer.write("var versions = [\n");
		// Construct the table representing the versions.
        ArrayList   al = ctx.getCatalogMgr().getVersionSummaryForObject(categoryTree);

        // When there are no versions, both arrays stay empty and the output is just "var versions
        // = [" followed by "];".
        String[] display = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        String[] values = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        int s = al.size();
        if (0!=s)
        {
            display = new String[s];
            values  = new String[s];
            // i and j advance together, so j always equals i.
            for (int i=0, j=0; i<display.length; ++i, ++j)
            {
                GenCtgVerVersion ctv = (GenCtgVerVersion)al.get(j);
                // The first entry shows only the version name. Later entries use the version-info
                // message filled with the name and the user-formatted date. For example, three
                // versions give one name-only row and two name-and-date rows.
                if (i==0)
                {
                    display[i] = "" + ctv.getName();
                }
                else
                {
                    String[] args = {ctv.getName(), ctx.getDateContext().formatDateAsUserSpecified(ctv.getDate(), true)};
                    display[i] = ctx.getMessage(ResourceList.CATALOG_INFO_VERSION_INFO, args);
                }
                // The value is the version id as text, later written unescaped between single
                // quotes.
                values[i] = Integer.toString(ctv.getId());
            }
        }

        String[][] versions = new String[][]{
            display,values
        };

        // get info
        String[] disp = versions[0];
        String[] vals = versions[1];
        for (int i=0; i<disp.length; ++i)
        {
            // Each row has the form ['display','id'], and only the display text is escaped for
            // JavaScript.
            writer.write(((coma?",":"")+"['"+StringUtils.escapeForJS(disp[i])+"','"+vals[i]+"']\n"));
            coma= true;
        }
        writer.write("];\n");
    }

    /**
     * renderVersions must run first, because it declares the versions variable that setVersions
     * and init read.
     */
    protected void renderConfiguration(Writer writer, ICategoryTree categoryTree) throws IOException, AustinException
    {
        // set versions
        renderVersions(ctx, writer, categoryTree);
        writer.write("ctgExplorer.conf.setVersions(versions);\n");

        // set viewType & values
        writer.write("ctgExplorer.conf.init(versions, null, null);\n");
        writer.write("ctgExplorer.conf.refresh();\n");
    }

    protected void displayTree(Writer writer) throws IOException, AustinException
    {
        ICategoryTree categoryTree = null;
        String ctgName;

        // verId is used for the id lookup below and is also passed on to displayTreeSpecific. The
        // name lookup ignores it.
        int versionId = Integer.parseInt(request.getParameter("verId"));
        int ctrId = Checks.checkCategoryTreeId(request.getParameter("ctrId"));
        // When checkCategoryTreeId returns -1, the tree is looked up by the ctgName parameter
        // instead.
        if (ctrId == -1)
        {
            ctgName = request.getParameter("ctgName");
            try
            {
            	categoryTree = ctx.getCatalogMgr().getCategoryTreeByName(ctgName);
            }
         catch (AustinException e)
         {
        	 // Treat a failed lookup as "not found"
        	 categoryTree = null;
         }
            // A missing tree, or a lookup that threw, makes the script show an error and destroy
            // the explorer. The Java return then stops any further output from this method.
            if(categoryTree == null)
            {
                writer.write("ctgExplorer.showError(\" ["+StringUtils.escapeForJS(ctgName)+"] :"+ctx.getMessage(ResourceList.HIERARCHY_ERROR_HIERARCHY_DELETED).toString()+".\");\n");
                writer.write("ctgExplorer.destroy();return;\n");
                return;
            }
            // ctrId is replaced by the found tree's id, so the script below gets a real id.
            ctrId = categoryTree.getId();
        }
        else
        {
            categoryTree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctrId, versionId);
        }
        
        ICategory cat = categoryTree.getRootCategory();
        // Any of modify, add or delete access makes the tree editable. View access alone makes it
        // view-only. With none of these rights, viewMode stays false.
        boolean viewMode = false;
        int objectGroupId = categoryTree.getObjectGroupId();
        if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes,objectGroupId)
            || ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__add_hierarchy_nodes,objectGroupId)
            || ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__delete_hierarchy_nodes,objectGroupId))
        {
                viewMode = false;
        }
        else if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__view_hierarchy_nodes,objectGroupId))
        {
            viewMode = true;
        }

        // Creates a new client tree and sets tree.isEditable to the opposite of viewOnly. The
        // treeModel and tree variables declared here are used by the script written after this.
        writer.write( "\n"+
                " ctgExplorer.ctrId = " +ctrId +"; "+"\n"+
                " "+"\n"+
                " var viewOnly = "+viewMode +"; "+"\n"+
                " ctgExplorer.newTree(); "+"\n"+
                " var treeModel = ctgExplorer.treeModel; "+"\n"+
                " var tree = ctgExplorer.tree; "+"\n"+
                " tree.isEditable = !viewOnly; "+"\n"+
                " tree.isItemsOnlyOnLeaves = false; "+"\n"+
                " ");

        // The name defaults to the tree name. A localized tree uses the root's display value for
        // the user's locale instead, but only when that value is non-empty.
        ctgName = categoryTree.getName();
        if (categoryTree.isLocalized())
        {
            String s = cat.getDisplayValueForLocale(UtilBean.getEntryDisplayLocale(ctx));
            if(s!=null && s.length()>0)
            {
                ctgName = s;
            }
        }
        // Passes the root category id, the escaped name three times, and whether the root has any
        // children.
        writer.write("var topCategory = treeModel.newCategory("+cat.getId()+", "+
                     "\"" +StringUtils.escapeForJS(ctgName)+ "\", "
                         + "\"" +StringUtils.escapeForJS(ctgName)+ "\", "
                         + "\"" +StringUtils.escapeForJS(ctgName)+ "\", "
                         + (cat.getChildrenIds().size()>0)+"" + ");\n");       
        // The statements written next rely on the topCategory, treeModel and tree variables
        // declared above.
        displayTreeSpecific(writer, categoryTree, versionId);
    }

    protected void displayTreeSpecific(Writer writer, ICategoryTree categoryTree, int versionId) throws IOException, AustinException
    {
        categoryTree.getRootCategory();
        categoryTree.getName();
        categoryTree.getId();

        // A synthetic root with id 0 wraps topCategory, so the real top category becomes its only
        // child.
        writer.write("treeModel.rootNode = "+"treeModel.newCategory(0, 'Root','Root', 'Root', true);\n");
        writer.write("treeModel.rootNode.addCategory(topCategory);\n");

        // Set the user rights
        ISecurityAccessHandler securityContext = ctx.getSecurityContext();
        int objectGroupId = categoryTree.getObjectGroupId();

        // Item actions are always false here; only category and attribute rights come from the
        // security context for the tree's object group.
        writer.write("ctgExplorer.security.addItems = " +"false"+";\n");
        writer.write("ctgExplorer.security.searchItems  = " +"false"+";\n");
        writer.write("ctgExplorer.security.deleteItems  = " +"false"+";\n");
        writer.write("ctgExplorer.security.recategorizeItems  = " +"false"+";\n");

        // Categories
        writer.write("ctgExplorer.security.addCategories = " +(securityContext.hasAccess(ObjectActionInfo.Hierarchy__add_hierarchy_nodes,objectGroupId)) +";\n");
        writer.write("ctgExplorer.security.deleteCategories = " +(securityContext.hasAccess(ObjectActionInfo.Hierarchy__delete_hierarchy_nodes,objectGroupId))+";\n");
        writer.write("ctgExplorer.security.recategorizeCategories = " +(securityContext.hasAccess(ObjectActionInfo.Hierarchy__recategorize_hierarchy_nodes,objectGroupId))+";\n");

        // Properties
        writer.write("ctgExplorer.security.editCatalogAttributes = " +"false"+";\n");
        writer.write("ctgExplorer.security.editCategoryTreeAttributes = " +(securityContext.hasAccess(ObjectActionInfo.Hierarchy__attributes,objectGroupId))+";\n");
                     
        // The view is built only after every security flag has been set.
        writer.write("tree.rootNode = treeModel.buildView(treeModel.rootNode);\n"+
                     "ctgExplorer.setTree(tree);\n");
    }

    protected void browseToCategoryPath(Writer writer)
    {
        // Every Throwable is caught and only logged, so part of the script may already have been
        // written when an error occurs.
        try
        {
            int ctrId = Integer.parseInt(request.getParameter("ctrId"));
            int verId = Integer.parseInt(request.getParameter("verId"));
            String path = request.getParameter("path");
            // selId falls back to the default selection id, and a selection is loaded only when
            // that id is valid.
            int selId = StringUtils.checkInt(request.getParameter("selId"),
                                             GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
            boolean showChildren = StringUtils.checkBoolean(request.getParameter("showChildren"), false);
            boolean hasItems = false;

            ICategoryTree ctr = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctrId, verId);
            ISelection selection;
            if (Checks.isSelectionIdValid(selId))
                selection = ctx.getCatalogMgr().getSelection(ctx, selId);
            else
            	selection = null;

            // The path segments are separated by U+F8FF.
            ArrayList pathStrings = StringUtils.deserialize(path, "\uf8ff");
            
            displayTree(writer);
            writer.write("var tree = ctgExplorer.tree;"+
                         "var treeModel = ctgExplorer.treeModel;"+
                         "var nid = ctgExplorer.treeModel.rootNode.categories[0].nodes[0].eltId\n");
            String _path = "";
            for (int i=0; i < pathStrings.size(); ++i)
            {
                _path += (i > 0 ? "\uf8ff" : "") + pathStrings.get(i);
                int catId = ctr.getCategoryIdByPath(_path, "\uf8ff");
                // Children are rendered for every prefix except the last one, unless showChildren
                // is set. With three segments and showChildren false, only the first two
                // categories are expanded.
                if (showChildren || i<pathStrings.size() - 1)
                {
                    TrigoTreeView.renderCatNodes(ctx, writer, ctr, catId, null, verId, hasItems, selection);
                    // Marks the last node of that category as populated and expanded in the client
                    // model.
                    writer.write("var nodes = treeModel.getCategory("+catId+").nodes;" +
                                 " var node = nodes[nodes.length-1];" +
                                 " node.obj.isPopulated = true;" +
                                 " node.isExpanded=true;\n");
                }
            }

            // setTree runs once, after all path levels have been added.
            writer.write("ctgExplorer.setTree(tree);");
        }
        catch (Throwable e)
        {
            logger.error("Error in browseToCategoryPath", e);
        }
    }

    protected void browseCategory(Writer writer) throws AustinException, IOException
    {
        int ctrId = Checks.checkCategoryTreeId(request.getParameter("ctrId"));
        int catId = Checks.checkCategoryId(request.getParameter("catId"));
        int verId = Integer.parseInt(request.getParameter("verId"));
        StringUtils.checkInt(request.getParameter("selId"),
                             GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
        int nid = Integer.parseInt(request.getParameter("nid"));
        // isLazy is true only when fruitful equals "true", ignoring case. An absent value counts
        // as "false".
        boolean isLazy = StringUtils.checkString(request.getParameter("fruitful"),"false").equalsIgnoreCase("true");

        writer.write("var nId = '"+nid+"';\n");
        writer.write("var tree = ctgExplorer.tree;\n");
        writer.write("var treeModel = ctgExplorer.treeModel;\n");

        ICategoryTree ctr = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctrId, verId);
        // Renders the children of catId with no selection, passing isLazy on as the items flag.
        TrigoTreeView.renderCatNodes(ctx, writer, ctr, catId, null, verId, isLazy, null);

        // Repaints the children under the node whose id is the nid request parameter.
        writer.write("tree.repaintChildren(nId);\n");
    }
}
