/*
 * Prepares the category data entry screen from the incoming request, picking one of three setups
 * by the request's doit value: editing one category, opening rich search on a hierarchy, or adding
 * new categories. Each setup looks up the category tree, and if it is gone, stores an error
 * message and returns before any pane is chosen. Otherwise it configures the work list holder, and
 * for edit and add also the search entry holder, then sets the active pane. The getters supply the
 * category versions of the data entry, standalone edit and search holder widget names.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.StaticCategorySelection;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.web.webactions.gen.AddCategoryInDataEntryScreenWA;
import common.web.webactions.gen.EditCategoryInDataEntryScreenWA;
import common.web.webactions.gen.SearchCategoryTreeInDataEntryScreenWA;

import java.util.HashMap;

/** 
 * This widget encompasses everything on the Category/Hierarchy Entry Screen
 */
public class CategoryDataEntryScreen extends ItemDataEntryScreen {
    public final static String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
    private static Logger logger = Logger.getLogger(CategoryDataEntryScreen.class.getName());	
    
    public CategoryDataEntryScreen() {
    }
    
    //
    // Widget Names
    //	
    public static final IWidget.IWidgetName WIDGET_WDATAENTRY = 
        new IWidget.WidgetName("wCategoryDataEntryWidget", "CDA", 
            "content/CategoryDataEntryWidget");
    public static final IWidget.IWidgetName WIDGET_WSTANDALONEENTRYEDIT = 
        new IWidget.WidgetName("wStandAloneCategoryEdit", "SCE", 
            "content/StandAloneCategoryEdit");
    public static final IWidget.IWidgetName WIDGET_WSEARCHENTRYHOLDER = 
        new IWidget.WidgetName("wSearchCategoryHolder", "SCH", 
            "content/SearchCategoryHolder");

    /**
     * These three getters return the category widget names declared above.
     */
    protected IWidget.IWidgetName getDataEntryWidgetWN() { 
        return WIDGET_WDATAENTRY; }
    protected IWidget.IWidgetName getStandAloneEntryEditWN() { 
        return WIDGET_WSTANDALONEENTRYEDIT; }
    protected IWidget.IWidgetName getSearchEntryHolderWN() {
        return WIDGET_WSEARCHENTRYHOLDER; }

    /**
     * The doit value is either a plain value or a HashMap holding it under key "0", and both forms
     * are reduced to a string before comparison.
     */
    protected void initFromRequest() throws AustinException {
        Object oVal = getTopWidget().getProperty(PROPERTY_DOIT);
        String sDoit;
        
        if (oVal instanceof HashMap) {
            // the value sits under the key "0"
            sDoit = AbstractWidget.extractString(((HashMap)oVal).get("0"));
        }
        else {
            sDoit = AbstractWidget.extractString(oVal);
        }
        
        // String.equals with a null argument returns false, so a missing or unknown doit matches
        // none of the branches and the lists are left untouched.
        if (EditCategoryInDataEntryScreenWA.DOIT.equals(sDoit)) {
            initListForEditCategory();
        } else if (SearchCategoryTreeInDataEntryScreenWA.DOIT.equals(sDoit)) {
            initListForRichSearch();
        } else if (AddCategoryInDataEntryScreenWA.DOIT.equals(sDoit)) {
            initListForAddCategories();
        }
    }
    
    /**
     * Reads the tree id, version id and category id from the request through the generated web
     * action.
     */
    private void initListForEditCategory() throws AustinException {
        EditCategoryInDataEntryScreenWA wa = 
            new EditCategoryInDataEntryScreenWA(m_ctx, m_rend.getRequest());
        
        ICategoryTree ctr = getCategoryTree(wa.getCtrId(), wa.getVersionId());

        // Returns before the pane is set, so a deleted hierarchy leaves only the error message.
        if (ctr == null) {
            m_sError = m_ctx.getMessage(ResourceList.HIERARCHY_ERROR_HIERARCHY_DELETED).toString();
            
            return;
        }

        // security check
        boolean bHasPermission = false;
        // first check for hierarchy privilege
        if (m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__view_hierarchy_nodes, 
                                                 ctr.getObjectGroupId())) {
            bHasPermission = true;
        }
        else {
            // check out the privilege at the category level
            IEntry cat = ctr.getCategory(wa.getCategoryId());
            // Used only when the user lacks the hierarchy-wide view privilege: access is granted
            // when the category exists and still passes the selection ACG filtering.
            if (null == cat || !cat.isAccessibleAfterFilteredWithSelectionACGs()) {
                bHasPermission = false;
            }
            else {
                bHasPermission = true;
            }
        }

        // Both the granted and the refused cases fall through to the single edit pane at the end,
        // so the no-privilege and deleted-node cases also open single edit with m_sError set.
        if (bHasPermission) {
            // top level stuff
            wWorkListHolder.setProperty(WorkListHolder.PROPERTY_CONTAINER, ctr);
            wSearchEntryHolder.setProperty(SearchEntryHolder.PROPERTY_CONTAINER, ctr);
            
            // setup a static category selections of the specified cat
            StaticCategorySelection cs = new StaticCategorySelection(m_ctx, ctr);
            // The selection holds exactly one category id, so the resulting work list has at most
            // one entry.
            cs.addCategoryId(wa.getCategoryId());
            // push the selection into SearchEntryHolder
            IWorkEntryList wel = wSearchEntryHolder.pushSelection(cs,
                m_ctx.getMessage(ResourceList.CATEGORY_INFO_SELECTED_CATEGORY).toString());
            
            // set work entry list to WorkListHolder.
            wSearchEntryHolder.setWorkListOnWorkListHolder(wel);
            // An empty list means the requested id resolved to no category, which is reported as a
            // deleted node.
            if (wel.size() == 0) {
                // this means the specified category has been deleted.
                m_sError = m_ctx.getMessage(ResourceList.HIERARCHY_ERROR_HIERARCHY_NODE_DELETED).toString();
            }
        } else {
            m_sError = m_ctx.getMessage(ResourceList.HIERARCHY_ERROR_NO_VIEW_PRIVILEDGE).toString();
        }
        
        // since there selection should be only one category, show the 1st page
        wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.SINGLE_EDIT_PANE);
    }
    
    /**
     * Rich search needs only the tree id; no version or category is read from the request.
     */
    private void initListForRichSearch() throws AustinException {
        ICategoryTree ctr = getCategoryTree(new SearchCategoryTreeInDataEntryScreenWA(m_ctx, 
            m_rend.getRequest()).getCtrId());

        if (ctr == null) {
            m_sError = m_ctx.getMessage(ResourceList.HIERARCHY_ERROR_HIERARCHY_DELETED).toString();
            
            return;
        }
        // top level stuff
        wWorkListHolder.setProperty(WorkListHolder.PROPERTY_CONTAINER, ctr);
    
        // nothing is selected yet, so start it out in pane 0
        wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.RICH_SEARCH_PANE);
    }

    private void initListForAddCategories() throws AustinException {
        AddCategoryInDataEntryScreenWA wa = 
            new AddCategoryInDataEntryScreenWA(m_ctx, m_rend.getRequest());
        
        // Unlike the edit path, the tree is looked up by id alone.
        ICategoryTree ctr = getCategoryTree(wa.getCtrId());

        if (ctr == null) {
            m_sError = m_ctx.getMessage(ResourceList.HIERARCHY_ERROR_HIERARCHY_DELETED).toString();
            
            return;
        }
        // top level stuff
        wWorkListHolder.setProperty(WorkListHolder.PROPERTY_CONTAINER, ctr);
        
        // save parent into WorkListHolder
        ICategory parentCategory = ctr.getCategory(wa.getAddParentId());
        // The parent category is stored for the add flow and later passed to addNewEntries.
        wWorkListHolder.setProperty(WorkListHolder.PROPERTY_CATEGORY_FOR_ADD, parentCategory);
        
        // Non-positive quantities fall back to one. Example: a quantity of 0 or -3 gives 1 new
        // entry and the single edit pane, while 5 gives 5 entries, a title built from "5" and the
        // multi edit pane. The selection pushed below starts empty, and new entries are added to
        // the work list holder afterwards.
        int quantity = (wa.getQuantity() > 0) ? wa.getQuantity() : 1;
        
        // setup an empty static category selection
        StaticCategorySelection cs = new StaticCategorySelection(m_ctx, ctr);
        // push the selection into SearchEntryHolder
        IWorkEntryList wel = wSearchEntryHolder.pushSelection(cs,
            m_ctx.getMessage(ResourceList.CATEGORY_INFO_NEW_CATEGORIES, 
                new Object[]{"" + quantity}).toString());
        
        // set work entry list to WorkListHolder.
        wSearchEntryHolder.setWorkListOnWorkListHolder(wel);

        // populate entries list with new entries in work list holder.
        wWorkListHolder.addNewEntries(quantity, parentCategory);
        
        // several new entries open in pane 2, a single one in pane 1
        wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, 
            quantity > 1 ? WorkListHolder.MULTI_EDIT_PANE : WorkListHolder.SINGLE_EDIT_PANE);
    }   
}
