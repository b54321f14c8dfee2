/*
 * Wraps item data entry in one screen. _init builds a work list holder and a search entry holder,
 * links them, and registers this widget for changes to the top widget's doit property. On each
 * such change, _onchange frees the previous edit widget and reads the request to pick one of six
 * actions. The matching initListFor method pushes selections onto the search holder, hands the
 * resulting work list to the work list holder and sets its active pane. rebuildEditWidget then
 * reads that pane to build either the data entry widget or the stand-alone editor. Problems found
 * while setting up are kept in m_sError and shown once in place of the edit widget.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.content.common.DynamicItemSelection;
import com.ibm.ccd.content.common.ItemsInCategorySelection;
import com.ibm.ccd.content.common.StaticItemSelection;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.enum_.gen.SortingOrderEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.StringUtils;
import common.web.webactions.gen.AddItemInDataEntryScreenWA;
import common.web.webactions.gen.ModifyCategorySelectionInDataEntryScreenWA;
import common.web.webactions.gen.ModifyItemInDataEntryScreenWA;
import common.web.webactions.gen.ModifyItemsInDataEntryScreenWA;
import common.web.webactions.gen.ModifySelectionInDataEntryScreenWA;
import common.web.webactions.gen.SearchCatalogInDataEntryScreenWA;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *	The ItemDataEntryScreen is the default wrapper page for item data entry.
 */
public class ItemDataEntryScreen extends AbstractWidget {

	/**
	 *	Tells whether the user setting asks for the stand-alone data entry: any value but "A" does,
	 *	and a missing setting counts as "S".
	 */
	public static boolean useStandAloneDataEntry(AustinContext actx) throws AustinException {
		// The result feeds rebuildEditWidget, where it only matters when the active pane is the
		// single edit pane.
		return !"A".equals(StringUtils.checkString(actx.getSecurityContext().getUserSettingValue(UserSettingEnum.USE_DATA_ENTRY_ENUM.db, "DEFAULT_INSTANCE"), "S"));
	}
	
	/**
	 * Returns true whatever context is passed in.
	 */
	public static boolean useDataEntry(AustinContext actx) throws AustinException {
	    return true;
	}
	static private Logger					logger							= Logger.getLogger( ItemDataEntryScreen.class.getName() );
	public static final String				copyright						=
	    														   "Licensed Material - Property of Example Vendor "          +
	    		                                                   ", 5724-I68. (C) Copyright Example Vendor 2000, 2004 " +
	    		                                                   "- All Rights Reserved. US Government Users "     +
	    		                                                   "Restricted Rights - Use, duplication or "        +
	    		                                                   "disclosure restricted by GSA ADP Schedule "      +
	    		                                                   "Contract with Example Vendor.";
	/**
	 * Read from the top widget in rebuildEditWidget; when true it lets the single edit pane use
	 * the stand-alone editor even if the user setting is "A".
	 */
	final static public IPropertyName	PROPERTY_BSTANDALONE			= new PropertyName( "$fromRequest$bStandAlone" );
	/**
	 * A change to this top-widget property triggers _onchange. Its value is either a plain value
	 * or a HashMap whose "0" entry holds the action.
	 */
	final static public IPropertyName	PROPERTY_DOIT					= new PropertyName( "$fromRequest$doit" );
	/**
	 * The work list holder is shared under this name: _setProperty replaces the field when it is
	 * set, and _init pulls it from the search holder.
	 */
	final static public IPropertyName	PROPERTY_WORKLIST_HOLDER		= new PropertyName( "workListHolder" );
	/**
	 * Each widget name is passed to buildWidget; the getters below return the last three, so
	 * subclasses can swap in other widgets.
	 */
	final static public IWidgetName		WIDGET_WWORKLISTHOLDER			= new WidgetName( "wWorkListHolder",
																				   "WLH",
																				   "content/WorkListHolder" );
	final static public IWidgetName		WIDGET_WDATAENTRY				= new WidgetName( "wItemDataEntryWidget",
																				   "IDW",
																				   "content/ItemDataEntryWidget" );
	final static public IWidgetName		WIDGET_WSTANDALONEENTRYEDIT		= new WidgetName( "wStandAloneItemEdit",
																				   "SIE",
																				   "content/StandAloneItemEdit" );
	final static public IWidgetName		WIDGET_WSEARCHENTRYHOLDER		= new WidgetName( "wSearchItemHolder",
																				   "SIH",
																				   "content/SearchItemHolder" );

	/**
	 * Every initListFor action except rich search pushes selections here; pushSelection returns
	 * the work list that is then set on the work list holder.
	 */
	protected SearchEntryHolder		wSearchEntryHolder				= null;

	//sub widgets
	protected WorkListHolder		wWorkListHolder					= null;
	/**
	 * Only one of these two is built per request, depending on the active pane and the stand-alone
	 * flags.
	 */
	protected ItemDataEntryWidget	wDataEntryWidget				= null;
	protected StandAloneItemEdit	wStandAloneEntryEdit			= null;
	/**
	 * Points at whichever widget rebuildEditWidget built last; it is the one rendered, and it is
	 * freed on the next doit change.
	 */
	protected IWidget				wEditWidget						= null;

	/**
	 *	Return's the data entry widget's widget name. This method is provided as a way to allow Custumizations to
	 *	map a customized Data Entry Widget to be used instead of the default one.
	 *
	 *	@return a widgetname of the data entry widget.
	 */
	protected IWidgetName getDataEntryWidgetWN() {
		return WIDGET_WDATAENTRY;
	}

	/**
	 *	Return's the standalone data entry editor widget's widget name. This method is provided as a way to allow 
	 *	Custumizations to 	map a customized SABDE Widget to be used instead of the default one.
	 *
	 *	@return a widgetname of the SABDE widget.
	 */
	protected IWidgetName getStandAloneEntryEditWN() {
		return WIDGET_WSTANDALONEENTRYEDIT;
	}

	/**
	 *	Return's the search item widget's widget name. This method is provided as a way to allow 
	 *	Custumizations to 	map a customized SearchItemHolder to be used instead of the default one.
	 *
	 *	@return a widgetname of the search item holder widget.
	 */
	protected IWidgetName getSearchEntryHolderWN() {
		return WIDGET_WSEARCHENTRYHOLDER;
	}

	/**
	 * Runs once to create the holders; the edit widget itself is only built later, when doit
	 * changes.
	 */
	protected void _init() throws Exception {
		// create the widgets
		wWorkListHolder = (WorkListHolder) buildWidget( WIDGET_WWORKLISTHOLDER );
		setProperty( PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
		// The work list holder must exist first, because the search holder is given both the
		// holder and its container.
		wSearchEntryHolder = (SearchEntryHolder) buildWidget( this.getSearchEntryHolderWN() );
		wSearchEntryHolder.setProperty( WorkEntryHolder.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
		wSearchEntryHolder.setProperty( SearchEntryHolder.PROPERTY_CONTAINER, wWorkListHolder.getContainer() );
		// pull
		pullPropertyFromWidget( PROPERTY_WORKLIST_HOLDER, wSearchEntryHolder,
								WorkEntryHolder.PROPERTY_WORKLIST_HOLDER );
		//which one to show
		this.getTopWidget().addSyncListenerForProperty(this, PROPERTY_DOIT);
	}

	/**
	 * Handles only the work list holder property, by replacing the field; any other name goes to
	 * the parent class.
	 */
	protected void _setProperty( final IPropertyName inWhichCompoundName, final Object inValue, final ISetPropertyFlag inFlags )
			throws Exception {
		if( inWhichCompoundName.equals( PROPERTY_WORKLIST_HOLDER ) ) {
			wWorkListHolder = (WorkListHolder) inValue;
		}
		else {
			// ok, cannot handle it
			super._setProperty( inWhichCompoundName, inValue, inFlags );
		}
	}
	
	protected void _onchange(String name) throws Exception {
		// computeRelativePath maps the notified name onto the top widget's path before comparing,
		// so only doit changes react.
		if (this.getTopWidget().computeRelativePath(name).equals(PROPERTY_DOIT)) {
			if (null != wEditWidget) {
				// The old edit widget is freed before a new one is built, since rebuildEditWidget
				// always replaces wEditWidget; invalidate then forces a re-render.
				wEditWidget.freeWidget();
			}
			initFromRequest();
			rebuildEditWidget();
			this.invalidate();
		}
	}

	protected void _renderForType(Writer out) throws Exception {
        // Uses an empty message when no work list holder is set. The script sets the
        // workListStatus object, and it attaches check_unsaved to unload only when the renderer is
        // not in a frame.
        String statusMessage = (wWorkListHolder != null)?wWorkListHolder.statusMessage(): "";
		out.write("<script src=\"/ccd_content/data_entry_exit.js\"></script>");
		out.write("<script>");
        out.write("setObjectByName('workListStatus', '" + statusMessage + "');");
        out.write("if (!g_rend.m_bInFrame) {window.onbeforeunload = check_unsaved;} ");
		out.write("</script>");
	}
	
	/**
	 * Set by the initListFor methods when the catalog, hierarchy, category or item cannot be used;
	 * while set, _render shows it instead of the edit widget.
	 */
	protected String m_sError;

	protected void _render( final Writer inOut ) throws Exception {
		if (null == m_sError) {
			if( null != wEditWidget ) {
				wEditWidget.render( inOut, this );
			}
		}
		else {
		    // The error is cleared right after it is written, so it shows once and the next render
		    // falls back to the edit widget.
		    inOut.write(UtilBean.showError(m_ctx, m_sError));
		    m_sError = null;
		}
	}
	
	// active pane: 0 = search, 1 = single entry, 2 = multiple entries
	protected void rebuildEditWidget() throws AustinException {
		// && binds tighter than ||, so the data entry widget is built when the pane is not the
		// single edit pane, or when neither the user setting nor bStandAlone asks for stand-alone.
		// Example: setting "A", bStandAlone false, single pane gives the data entry widget.
		// Setting "S", single pane gives the stand-alone editor. Setting "S", multi pane gives the
		// data entry widget.
		if (!useStandAloneDataEntry(m_ctx) && !this.getTopWidget().getPropertyAsBoolean( PROPERTY_BSTANDALONE )
				|| wWorkListHolder.getPropertyAsInt(WorkListHolder.PROPERTY_ACTIVE_PANE)!=WorkListHolder.SINGLE_EDIT_PANE) {
            wDataEntryWidget = (ItemDataEntryWidget) buildWidget( getDataEntryWidgetWN() );
            // The data entry widget is wired to the search holder, while the stand-alone editor
            // below gets the work list holder instead.
            wDataEntryWidget.setProperty( ItemDataEntryWidget.PROPERTY_SEARCHENTRY_HOLDER, wSearchEntryHolder );
            wEditWidget = wDataEntryWidget;
		} else {
            wStandAloneEntryEdit = (StandAloneItemEdit) buildWidget( getStandAloneEntryEditWN() );
            wStandAloneEntryEdit.setProperty( StandAloneItemEdit.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
            wEditWidget = wStandAloneEntryEdit;		    
		}
	}
	
	protected void initFromRequest() throws AustinException {
	    /* determine what is the purpose of this ItemDataEntryScreen */
	    Object dt = this.getTopWidget().getProperty(PROPERTY_DOIT);
	    String doIt;
	    // When doit arrives as a HashMap, only its "0" entry is used; either form then goes
	    // through extractString before the comparisons.
	    if (dt instanceof HashMap) {
            doIt = extractString(((HashMap)dt).get("0"));
        }
        else {
            doIt = extractString(dt);
        }
		// At most one branch runs. A value matching none of the six actions leaves the lists
		// untouched, but the window is still set on the work list holder afterwards.
		if (ModifyItemInDataEntryScreenWA.DOIT.equals(doIt)) {
		    initListForModifyItem();
		}
		else if (ModifyItemsInDataEntryScreenWA.DOIT.equals(doIt)) {
		    initListForModifyItems();
		}
		else if (ModifySelectionInDataEntryScreenWA.DOIT.equals(doIt)) {
		    initListForModifyItemsInSelection();
		}
		else if (ModifyCategorySelectionInDataEntryScreenWA.DOIT.equals(doIt)) {
		    initListForModifyItemsInCategory();
		}
		else if (AddItemInDataEntryScreenWA.DOIT.equals(doIt)) {
		    initListForAddItems();
		}
		else if (SearchCatalogInDataEntryScreenWA.DOIT.equals(doIt)) {
		    initListForRichSearch();
		}
		//any way, set a value for window
		wWorkListHolder.setWindow(0, WorkListHolder.getSettingMultiRows(m_ctx));
	}

	// category id -3 stands for the unassigned entries
	protected ICategory getCategoryById(int ctrId, int catId) throws AustinException {
	    ICategory cat = null;
	    // The default id and -3 yield null without any lookup; any other id is looked up in the
	    // tree fetched by getCategoryTree.
	    if (catId != Checks.CATEGORY_ID_DEFAULT_VALUE && catId != -3) {
	        cat = getCategoryTree(ctrId).getCategory(catId);
	    }
	    return cat;
	}
	protected ICatalog getCatalog(int ctgId) throws AustinException {
		// 999999999 is the version used for lookups by id alone; getCategoryTree and the category
		// id query use the same number.
		return getCatalog(ctgId,999999999);
	}

	
	protected ICatalog getCatalog(int ctgId, int version) throws AustinException {
	    ICatalog ctg = null;
	    try {
	        // A failed lookup is swallowed and returns null, and callers turn null into an
	        // m_sError message.
	        ctg = m_ctx.getCatalogMgr().getCatalogByIdVersion(ctgId, version);
	    }
	    catch (AustinException e) {
	    }
	    return ctg;
    }

	protected ICategoryTree getCategoryTree(int ctrId) throws AustinException {
		return getCategoryTree(ctrId,999999999);
	}

	protected ICategoryTree getCategoryTree(int ctrId, int version) throws AustinException {
	    ICategoryTree ctr = null;
	    try {
	        // As with catalogs, a failed lookup returns null instead of throwing.
	        ctr = m_ctx.getCatalogMgr().getCategoryTreeByIdVersion( ctrId, version );
	    }
	    catch (AustinException e) {
	    }
	    return ctr;
    }
	
	/**
	 * Sets up editing of one item. It loads the catalog at the requested version and checks view
	 * rights. It may push the item's category as a selection, then pushes a one-item static
	 * selection. A missing catalog returns before any pane is set; otherwise the single edit pane
	 * is set even after a rights or deleted-item error.
	 */
	private void initListForModifyItem() throws AustinException {
	    ModifyItemInDataEntryScreenWA modifyItem = new ModifyItemInDataEntryScreenWA(m_ctx, m_rend.getRequest());
	    int itmId = modifyItem.getItemId();
	    int ctrId = modifyItem.getCtrId();
	    int catId = modifyItem.getCatId();
	    int version = modifyItem.getVersionId();
		int ctgId = modifyItem.getCatalogId();
		ICatalog ctg = getCatalog(ctgId,version);
		if (null == ctg) {
		    m_sError = m_ctx.getMessage( ResourceList.CATALOG_ERROR_CATALOG_DELETED_OR_DOES_NOT_EXIST ).toString();
		    return;
		}
	    wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CONTAINER, ctg );
	    wSearchEntryHolder.setProperty( SearchEntryHolder.PROPERTY_CONTAINER, ctg );
        // Access is refused only when both checks fail: view rights on the catalog's object group,
        // or view rights on the item as a selection member, each suffice.
        if (!m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__view_items, ctg.getObjectGroupId()) &&
			!CtgView.doesEntryHaveAccess(m_ctx, itmId, ObjectActionInfo.SelectionMembers__view_items, version, true, ctgId)) {
	       //neither the catalog nor the item itself may be viewed
            m_sError = m_ctx.getMessage(ResourceList.CATALOG_ERROR_CANT_DISPLAY_ITEM_NO_VIEW_PRIVILEDGE).toString();
        }
        else {
		    // prepare the selection id; -1 means look up the item's first category
		    if (catId==-1) {
		        // With catId -1, only the first of the item's category ids in the tree is fetched.
		        // It replaces -1 unless it is -3, so an unassigned item keeps -1.
		        int[] catIds = (int[]) QueryExec.getCategoryIdsForItemInTreeQ(m_ctx, itmId, ctrId, 999999999,
		                				999999999).getRangeQuery( 0, 1 ).execute( Int1DProcessor.inst() );
		        if (catIds.length>0&&catIds[0]!=-3)
		            catId = catIds[0];
		    }
		    // Both -1 and -3 skip the category selection. Any other id is pushed only when its
		    // tree and category still resolve, and that category also becomes the one used for
		    // adding.
		    if (catId==-1 || catId==-3) {
			    //default - ok.
			}
			else {
			    ICategoryTree ctr = m_ctx.getCatalogMgr().getCategoryTreeById(ctrId);
			    if (null != ctr) {
			        ICategory cat = ctr.getCategory(catId, true, true);
			        if (null != cat) {
				        IEntrySelection selection = buildCategorySelection(ctg, ctrId, catId);
				        wSearchEntryHolder.pushSelection(selection);
				        wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CATEGORY_FOR_ADD, cat);		        
			        }
			    }
			}
		    StaticItemSelection selection = new StaticItemSelection(m_ctx, ctg);
		    selection.addItemId(modifyItem.getItemId());
		    // This item selection is pushed after any category selection, so it is the one whose
		    // work list goes to the work list holder.
		    IWorkEntryList wl = wSearchEntryHolder.pushSelection(selection, m_ctx.getMessage( ResourceList.ITEM_INFO_SELECTED_ITEM ).toString());
		    wSearchEntryHolder.setWorkListOnWorkListHolder( wl );
			// An empty work list means the item could not be loaded, and it is reported as
			// deleted.
			if (wl.size()==0) {
			    m_sError = m_ctx.getMessage(ResourceList.CATALOG_ERROR_CANT_DISPLAY_ITEM_DELETED).toString();
			}
        }
	    wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.SINGLE_EDIT_PANE);
	}
	
	/**
	 * Edits several items from a "|"-separated id string, each checked by Checks.checkItemId.
	 * Example: "12|15|20" gives three ids and the multi edit pane, while "12" gives the single
	 * edit pane.
	 */
	private void initListForModifyItems() throws AustinException {
	    ModifyItemsInDataEntryScreenWA modifyItems = new ModifyItemsInDataEntryScreenWA(m_ctx, m_rend.getRequest());
	    int ctgId = modifyItems.getCatalogId();
		ICatalog ctg = getCatalog(ctgId, modifyItems.getVersionId());
		if (null == ctg) {
		    m_sError = m_ctx.getMessage( ResourceList.CATALOG_ERROR_CATALOG_DELETED_OR_DOES_NOT_EXIST ).toString();
		    return;
		}
	    wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CONTAINER, ctg );
	    // A category selection is pushed first only when a category id other than the default was
	    // sent. For -3 this is the unassigned selection, with a null category for adding.
	    if (modifyItems.getCategoryId()!=Checks.CATEGORY_ID_DEFAULT_VALUE) {
	        IEntrySelection selection = buildCategorySelection(ctg, modifyItems.getCategoryTreeId(), modifyItems.getCategoryId());
	        wSearchEntryHolder.pushSelection(selection);
	        wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CATEGORY_FOR_ADD, getCategoryById(modifyItems.getCategoryTreeId(), modifyItems.getCategoryId()));
	    }
	    StaticItemSelection selection = new StaticItemSelection(m_ctx, ctg);
	    ArrayList idsList = StringUtils.deserialize(modifyItems.getItemIds(), "|");
	    for (int i = 0; i < idsList.size(); i++) {
			int itmId = Checks.checkItemId((String) idsList.get(i));
			selection.addItemId(itmId);
	    }
	    IWorkEntryList wl = wSearchEntryHolder.pushSelection(selection, m_ctx.getMessage( ResourceList.ITEM_INFO_SELECTED_ITEMS ).toString());
	    wSearchEntryHolder.setWorkListOnWorkListHolder( wl );
	    wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, (idsList.size()>1) ? WorkListHolder.MULTI_EDIT_PANE : WorkListHolder.SINGLE_EDIT_PANE);	    
	}

	/**
	 * Prepares new items. Catalog, tree and category are checked first. A positive category id
	 * that does not resolve is an error, while an id that getCategoryById skips leaves the
	 * category null.
	 */
	private void initListForAddItems() throws AustinException {	    
	    AddItemInDataEntryScreenWA addItems = new AddItemInDataEntryScreenWA(m_ctx, m_rend.getRequest());
	    int ctgId = addItems.getCatalogId();
		ICatalog ctg = getCatalog(ctgId);
		if (null == ctg) {
		    m_sError = m_ctx.getMessage( ResourceList.CATALOG_ERROR_CATALOG_DELETED_OR_DOES_NOT_EXIST ).toString();
		    return;
		}
	    wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CONTAINER, ctg );
	    
	    ICategoryTree ctr = m_ctx.getCatalogMgr().getCategoryTreeById( addItems.getCategoryTreeId() );
	    if (null == ctr) {
		    m_sError = m_ctx.getMessage( ResourceList.HIERARCHY_ERROR_HIERARCHY_DELETED ).toString();
		    return;
	    }

	    ICategory cat = getCategoryById(addItems.getCategoryTreeId(), addItems.getCategoryId());
	    if (null == cat && addItems.getCategoryId()>0) {
		    m_sError = m_ctx.getMessage( ResourceList.HIERARCHY_ERROR_HIERARCHY_DELETED ).toString();
		    return;
	    }
	    
	    // The category selection and the category for adding are set before the leaf check below,
	    // so they stay set even when that check reports an error.
	    IEntrySelection selection = buildCategorySelection(ctg, addItems.getCategoryTreeId(), addItems.getCategoryId());
	    wSearchEntryHolder.pushSelection(selection);
	    wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CATEGORY_FOR_ADD, getCategoryById(addItems.getCategoryTreeId(), addItems.getCategoryId()));
	    
        // The tree is fetched again through getCategoryTree. When the tree allows items only on
        // leaves, a category that has children is rejected.
        ctr = getCategoryTree(addItems.getCategoryTreeId());
	    if (null == ctr) {
		    m_sError = m_ctx.getMessage( ResourceList.HIERARCHY_ERROR_HIERARCHY_DELETED ).toString();
	        return;
	    }
	    cat = getCategoryById(addItems.getCategoryTreeId(), addItems.getCategoryId());
        if (ctr.itemsOnlyOnLeaves() && cat != null && cat.getChildrenIds().size() != 0) {// need to check; if this category has child, it shouldn't be added
            m_sError = m_ctx.getMessage( ResourceList.CATEGORY_ERROR_CANNOT_ADD_ITEMS_TO_NON_LEAF_CATEGORY ).toString();
            return;
        }

        // A quantity of zero or less counts as one. Example: quantity 3 adds three new entries
        // under an empty static selection and opens the multi edit pane, while quantity 0 adds one
        // and opens the single pane.
        int quantity = (addItems.getQuantity() > 0) ? (addItems.getQuantity()) : 1;
	    // and create the work list holder
	    selection = new StaticItemSelection( m_ctx, ctg );
	    IWorkEntryList wl = wSearchEntryHolder.pushSelection( selection, m_ctx.getMessage( ResourceList.ITEM_INFO_NEW_ITEMS, new Object[] { "" + quantity } ).toString() );
	    wSearchEntryHolder.setWorkListOnWorkListHolder( wl );
	    wWorkListHolder.addNewEntries(quantity, cat);
	    wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, (quantity > 1) ? WorkListHolder.MULTI_EDIT_PANE : WorkListHolder.SINGLE_EDIT_PANE);
	}

	/**
	 * Pushes a dynamic selection built from the request's selection text. The sort is descending
	 * only when the order equals the descending enum's db value, and the sort node comes from the
	 * request; the multi edit pane opens.
	 */
	private void initListForModifyItemsInSelection() throws AustinException {
	    ModifySelectionInDataEntryScreenWA modifyItems = new ModifySelectionInDataEntryScreenWA(m_ctx, m_rend.getRequest());
	    ICatalog ctg = getCatalog(modifyItems.getCatalogId());
		if (null == ctg) {
		    m_sError = m_ctx.getMessage( ResourceList.CATALOG_ERROR_CATALOG_DELETED_OR_DOES_NOT_EXIST ).toString();
		    return;
		}
	    wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CONTAINER, ctg );
	    DynamicItemSelection dSelection = new DynamicItemSelection( m_ctx, ctg, m_ctx.getMessage( ResourceList.SEARCH_INFO_SEARCH_SCREEN_RESULTS ).toString(), modifyItems.getSelectionText());
	    IWorkEntryList wl = wSearchEntryHolder.pushSelection( dSelection, m_ctx.getMessage( ResourceList.GENERAL_INFO_SEARCH ).toString(), modifyItems.getSortingOrder().equals(SortingOrderEnum.DESCENDING_ENUM.db), modifyItems.getSortingNodeId() );
	    wSearchEntryHolder.setWorkListOnWorkListHolder( wl );
	    wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.MULTI_EDIT_PANE);
	}

	private void initListForModifyItemsInCategory() throws AustinException {
	    ModifyCategorySelectionInDataEntryScreenWA modifyItems = new ModifyCategorySelectionInDataEntryScreenWA(m_ctx, m_rend.getRequest());
	    ICatalog ctg = getCatalog(modifyItems.getCatalogId());
		if (null == ctg) {
		    m_sError = m_ctx.getMessage( ResourceList.CATALOG_ERROR_CATALOG_DELETED_OR_DOES_NOT_EXIST ).toString();
		    return;
		}
	    wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CONTAINER, ctg );
	    // The category is checked only when it is neither the default id nor -3; a missing tree or
	    // category stops with an error.
	    if (modifyItems.getCategoryId() != Checks.CATEGORY_ID_DEFAULT_VALUE && modifyItems.getCategoryId() != -3) {
	        ICategoryTree ctr = getCategoryTree( modifyItems.getCategoryTreeId() );
	        if (null == ctr || null == ctr.getCategory(modifyItems.getCategoryId())) {
	            m_sError = m_ctx.getMessage( ResourceList.HIERARCHY_ERROR_HIERARCHY_DELETED ).toString();
	            return;
	        }
	    }
	    IEntrySelection selection = buildCategorySelection(ctg, modifyItems.getCategoryTreeId(), modifyItems.getCategoryId());
	    // The category selection is pushed with the requested sort order and node, and its work
	    // list goes to the work list holder.
	    IWorkEntryList wl = wSearchEntryHolder.pushSelection( selection, modifyItems.getSortingOrder().equals(SortingOrderEnum.DESCENDING_ENUM.db), modifyItems.getSortingNodeId() );
	    wSearchEntryHolder.setWorkListOnWorkListHolder( wl );
	    wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CATEGORY_FOR_ADD, getCategoryById(modifyItems.getCategoryTreeId(), modifyItems.getCategoryId()));
	    wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.MULTI_EDIT_PANE);
	}

	/**
	 * Only the catalog is set up here; no selection is pushed before the rich search pane is
	 * chosen.
	 */
	private void initListForRichSearch() throws AustinException {	    
	    SearchCatalogInDataEntryScreenWA searchCatalog = new SearchCatalogInDataEntryScreenWA(m_ctx, m_rend.getRequest());
	    int ctgId = searchCatalog.getCtgId();
		ICatalog ctg = getCatalog(ctgId);
		if (null == ctg) {
		    m_sError = m_ctx.getMessage( ResourceList.CATALOG_ERROR_CATALOG_DELETED_OR_DOES_NOT_EXIST ).toString();
		    return;
		}
	    wWorkListHolder.setProperty( WorkListHolder.PROPERTY_CONTAINER, ctg );
	    
	    wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.RICH_SEARCH_PANE);	    
	}

	private IEntrySelection buildCategorySelection(ICatalog catalog, int categoryTreeId, int categoryId) throws AustinException {
		IEntrySelection selection = null;
        // The default id gives null. -3 gives a selection of unassigned entries named by a
        // localised message, and any other id gives a category selection named after the category
        // found in the tree.
        if (categoryId != Checks.CATEGORY_ID_DEFAULT_VALUE && categoryId != -3) {
	        INamed named = m_ctx.getCatalogMgr().getCategoryTreeById(categoryTreeId).getCategory(categoryId);
        	selection = new ItemsInCategorySelection( m_ctx, catalog, categoryTreeId, categoryId );
        	selection.setName(named.getName());
        }
        else if (categoryId == -3) {
        	selection = new ItemsInCategorySelection( m_ctx, catalog, categoryTreeId, categoryId );
        	selection.setName( m_ctx.getMessage( ResourceList.ITEM_INFO_UNASSIGNED_ENTRIES ).toString() );
        }
		return selection;
	}
}
