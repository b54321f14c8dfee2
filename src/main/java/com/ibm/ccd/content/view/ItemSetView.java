/*
 * Renders a catalog's items as a paged HTML table, together with the hidden forms, client-side
 * JavaScript and action buttons around it, for item lists, selections, attribute popups and bulk
 * edit, clone and add screens. Each public display method picks a catalog view and a fixed pattern
 * of flags, then hands everything to displayItemAttributes. That method reads paging, sorting and
 * checked-item state from the request, works out the attribute columns, drives ItemRowView to fill
 * a TableBean row by row, and appends its output into the caller's StringBuffers and ButtonList.
 * Column lists come from getOrderedListOfAttribsToDisplay or, for the ICM bulk modes,
 * getUnionOfOrderedListOfAttribsToDisplay, and createJs writes the per-row copy statements used by
 * set_value_for_all. displayBulkAdd passes its row count through a thread-local that
 * displayItemAttributes reads later on the same thread.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.common.CtgItemPrivilege;
import com.ibm.ccd.content.common.CtgViewUtils;
import com.ibm.ccd.content.common.DynamicSelectionRule;
import com.ibm.ccd.content.common.ItemDataSource;
import com.ibm.ccd.content.common.ItemIdSource;
import com.ibm.ccd.content.common.ItemListDataSource;
import com.ibm.ccd.content.controls.AttrCtrl;
import com.ibm.ccd.content.controls.RelationshipCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.enum_.gen.TableRowsPerPageEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.selectBeans.BackLink;
import common.util.ButtonList;
import common.util.Checks;
import common.util.Configuration;
import common.util.Const;
import common.util.LocaleUtils;
import common.util.SessionBeanBasket;
import common.util.StringUtils;
import common.web.webactions.WebAction;
import common.web.webactions.gen.ModifyCategorySelectionInDataEntryScreenWA;
import common.web.webactions.gen.ModifyItemWA;
import common.web.webactions.gen.ModifyItemsInDataEntryScreenWA;
import common.web.webactions.gen.ModifySelectionInDataEntryScreenWA;
import common.web.webactions.gen.ViewItemDiffsWA;
import common.web.webactions.gen.ViewItemWA;
import common.web.webobjects.Form;
import common.web.webobjects.controls.CheckboxInputCtrl;
import common.web.webobjects.controls.CtrlGroup;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.validators.IInputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Description: html representation of a set of items
 */
public class ItemSetView
{
    static public final String copyright = "Licensed Material - Property of Example Corp " +
            ", 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All " +
            "Rights Reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Example Corp.";


    /**
     * Shared class logger; displayItemAttributes logs its tree and category inputs and the chosen
     * sort property and order at debug level.
     */
    private static Logger logger = Logger.getLogger(ItemSetView.class.getName());


    /**
     * Returns the rows per page for this catalog's tables. Lookup-table catalogs read the
     * lookup-table user setting and other catalogs read the item-set setting. When there is no
     * user setting, the matching configuration value is used, with "20" as its fallback. A parse
     * failure is swallowed and leaves -1, and any result of zero or less becomes 20, so the value
     * returned is positive. Example: a setting of "50" gives 50, "abc" gives -1 and then 20, and
     * "0" gives 20.
     */
    public static int getPageSize(AustinContext context, ICatalog catalog)throws AustinException
    {
        int tblLen = -1;
        boolean bLKP = catalog.isLkp();

        try
        {
            String userSettingVal;

            if (bLKP)
            {
                userSettingVal = context.getSecurityContext().
                                getUserSettingValue(
                                UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db,
                                TableRowsPerPageEnum.LOOKUP_TABLE_ENUM.db);
            }
            else
            {
                userSettingVal = context.getSecurityContext().
                                    getUserSettingValue(
                                    UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db,
                                    TableRowsPerPageEnum.ITEM_SET_ENUM.db);
            }

            if (null == userSettingVal)
            {
                // no user setting, use config default
                userSettingVal = bLKP ? Configuration.getValue(
                        TableRowsPerPageEnum.LOOKUP_TABLE_ENUM.db,
                        "20") :
                        Configuration.getValue(TableRowsPerPageEnum.ITEM_SET_ENUM.db,
                        "20");
            }
            // A non-numeric setting throws here and lands in the empty catch, leaving tblLen at -1
            // so the check below replaces it.
            tblLen = Integer.parseInt(userSettingVal);
        }
        catch (Exception e)
        {
            // dont care
        }

        // Zero, negative and unparsed values all fall back to 20 rows.
        if (tblLen <= 0)
        {

            tblLen = Integer.parseInt("20");
        }
        return tblLen;
    }

    /**
     * Values callers pass as bShowBasic; the detail constant is the negation of the basic one, so
     * it is false.
     */
    public static final boolean m_bSHOW_BASIC = true;
    public static final boolean m_bSHOW_DETAIL = !ItemSetView.m_bSHOW_BASIC;

    /**
     * Popup variant: uses the ITEM_POPUP view and passes no tree, selection or category, with
     * every action, permission and bulk flag off. The caller's canSaveSelection is passed in the
     * showAllCheckbox position, so it only decides whether the checkbox column appears. bShowBasic
     * is passed true, and the row option comes from Checks.checkVersionId(null).
     */
    public static void displayItemPopupAttributes(HttpServletRequest request, ICatalog catalog, AustinContext context, ItemDataSource itemSource, int ruleActionPageId, String uniqueTableName, boolean canSaveSelection,
            ButtonList buttonList, StringBuffer formHtmlBuffer, StringBuffer miscHtml, StringBuffer itemIdHiddenHtml,
            StringBuffer rowHtml) throws AustinException {
        ICtgView view = context.getCtgViewMgr().getDefault(catalog, CatalogViewEnum.ITEM_POPUP_ENUM);

        displayItemAttributes(
            request, view, catalog, null, context, itemSource, null,
            ruleActionPageId, uniqueTableName,
            false, false, false, false, false, false, false, false, false, false, false, false,
            true, canSaveSelection, false, Checks.checkVersionId(null), null,
            buttonList, formHtmlBuffer, miscHtml, itemIdHiddenHtml, rowHtml);

    }

    /**
     * Item list variant using the ITEM_LIST view. canModifyItem fills the modify, bulk-edit and
     * bulk-clone permission positions. The catalog add privilege from CtgItemPrivilege fills
     * canAddItems, and the caller's canAddItems is passed in the showAllCheckbox position. All
     * five bulk mode flags are false, so the table pages normally at the user's page size.
     */
    public static void displayItemListAttributes(HttpServletRequest request, ICatalog catalog, ICategoryTree tree, AustinContext context, ItemDataSource itemSource,
            ISelection selection, int ruleActionPageId, String uniqueTableName, boolean showActions, boolean canModifyItem,
            boolean canDeleteItem, boolean canSaveSelection, boolean canAddItems, boolean canBulkModifyMasterEdit,
            int enumRowOption, ICategory categoryToDisplay, ButtonList buttonList, StringBuffer formHtmlBuffer,
            StringBuffer miscHtmlBuffer, StringBuffer itemIdHiddenHtml, StringBuffer rowHtmlBuffer) throws AustinException {
        ICtgView view;
        {
            CtgItemPrivilege ctgPriv = CtgItemPrivilege.getCtgItemPrivileges(context, catalog);

            view = context.getCtgViewMgr().getDefault(catalog, CatalogViewEnum.ITEM_LIST_ENUM);

            displayItemAttributes(
                request, view, catalog, tree, context, itemSource, selection,
                ruleActionPageId, uniqueTableName,
                showActions, canModifyItem, canDeleteItem, canModifyItem, ctgPriv.bAdd,
                canModifyItem, false, false, false, false, false, canSaveSelection, false, canAddItems, canBulkModifyMasterEdit, enumRowOption, categoryToDisplay,
                buttonList, formHtmlBuffer, miscHtmlBuffer, itemIdHiddenHtml, rowHtmlBuffer);

        }
    }

    /**
     * Selection variant using the ITEM_LIST view, with no tree or category. canModifyItem fills
     * the modify, bulk-edit and bulk-clone permission positions. The caller's canSaveSelection is
     * passed in the canDeleteItem position, while the add flag, the canSaveSelection position and
     * all bulk mode flags are false.
     */
    public static void displaySelectionListAttributes(
            HttpServletRequest request, ICatalog catalog, AustinContext context, ItemDataSource itemSource,
            ISelection selection, int ruleActionPageId, String uniqueTableName,
            boolean showActions, boolean canModifyItem, boolean canSaveSelection,
            ButtonList buttonList, StringBuffer formHtmlBuffer, StringBuffer miscHtmlBuffer,
            StringBuffer itemIdHiddenHtml, StringBuffer rowHtmlBuffer) throws AustinException {
        ICtgView view = context.getCtgViewMgr().getDefault(catalog, CatalogViewEnum.ITEM_LIST_ENUM);

        displayItemAttributes(
            request, view, catalog, null, context, itemSource, selection,
            ruleActionPageId, uniqueTableName,
            showActions, canModifyItem, canSaveSelection, canModifyItem, false, canModifyItem,
            false, false, false, false, false, false, false, false, false, Checks.checkVersionId(null), null,
            buttonList, formHtmlBuffer, miscHtmlBuffer, itemIdHiddenHtml, rowHtmlBuffer);

    }

    /**
     * Display attributes list in edit mode
     */
    public static void displayBulkEdit(HttpServletRequest request, ICatalog catalog, ICategoryTree tree, AustinContext context, ItemDataSource items,
            int ruleActionPageId, String uniqueTableName, boolean bShowBasic,
            ICategory categoryToDisplay, ButtonList buttonList, StringBuffer formHtmlBuffer,
            StringBuffer miscHtmlBuffer, StringBuffer itemIdHiddenHtml, StringBuffer rowHtmlBuffer, boolean bICM)
    throws AustinException
    {
        CtgItemPrivilege.getCtgItemPrivileges(context, catalog);

        // Bulk edit uses the BULK_EDIT view. bICM chooses between the bulkEdit and bulkEditIcm
        // positions, so exactly one of them is set. Both are still ANDed with catalog
        // modifiability inside displayItemAttributes, so a read-only catalog shows no edit mode.
        ICtgView view = context.getCtgViewMgr().getDefault(catalog, CatalogViewEnum.BULK_EDIT_ENUM);

        // Every permission, add, selection and checkbox flag is false here, so the table shows the
        // item column and editable rows without checkboxes or row actions. bShowBasic and
        // categoryToDisplay pass through unchanged.
        displayItemAttributes(
            request, view, catalog, tree, context, items, null,
            ruleActionPageId, uniqueTableName,
            false, false, false,
            false,
            false, false, !bICM, bICM,
            false,
            false, false, false, bShowBasic, false, false, Checks.checkVersionId(null), categoryToDisplay,
            buttonList, formHtmlBuffer, miscHtmlBuffer, itemIdHiddenHtml, rowHtmlBuffer);
    }

    /**
     * Display attributes list in clone mode
     */
    public static void displayBulkClone(HttpServletRequest request, ICatalog catalog, ICategoryTree tree, AustinContext context, ItemDataSource items,
            int ruleActionPageId, String uniqueTableName, boolean bShowBasic,
            ICategory categoryToDisplay, ButtonList buttonList, StringBuffer formHtmlBuffer,
            StringBuffer miscHtmlBuffer, StringBuffer itemIdHiddenHtml, StringBuffer rowHtmlBuffer, boolean bICM) throws AustinException
    {
        // Bulk clone uses the same view and flag pattern as bulk edit, except that bICM chooses
        // between the bulkClone and bulkCloneIcm positions. This leaves both edit modes off, and
        // it also skips the privilege lookup.
        ICtgView view = context.getCtgViewMgr().getDefault(catalog, CatalogViewEnum.BULK_EDIT_ENUM);

        displayItemAttributes(
            request, view, catalog, tree, context, items, null,
            ruleActionPageId, uniqueTableName,
            false, false, false,
            false,
            false, false, false, false,
            false,
            !bICM, bICM, false, bShowBasic, false, false, Checks.checkVersionId(null), categoryToDisplay,
            buttonList, formHtmlBuffer, miscHtmlBuffer, itemIdHiddenHtml, rowHtmlBuffer);
    }

    /**
     * Display attributes list in bulk add mode
     */
    public static void displayBulkAdd(HttpServletRequest request, ICatalog catalog, ICategoryTree tree, AustinContext context, ItemDataSource items,
                                      int ruleActionPageId, String uniqueTableName, boolean bShowBasic,
                                      ICategory categoryToDisplay, ButtonList buttonList, StringBuffer formHtmlBuffer,
                                      StringBuffer miscHtmlBuffer, StringBuffer itemIdHiddenHtml, StringBuffer rowHtmlBuffer, int bulkAddSize) throws AustinException {
        // Stores the requested row count in the thread-local before rendering.
        // displayItemAttributes reads it on this thread both for the table page size and for the
        // number of blank rows, so it must be set before that call. Example: bulkAddSize 5 gives 5
        // rows and a page size of 6.
        _bulkAddSize.set(new Integer(bulkAddSize));

        ICtgView view = context.getCtgViewMgr().getDefault(catalog, CatalogViewEnum.BULK_EDIT_ENUM);

        // Bulk add sets the bulkAdd and showAllCheckbox positions. The checkbox column header is
        // later replaced by the add-item label.
        displayItemAttributes(
            request, view, catalog, tree, context, items, null,
            ruleActionPageId, uniqueTableName,
            false, false, false,
            false,
            false, false, false, false,
            true,
            false, false, false, bShowBasic, true, false, Checks.checkVersionId(null), categoryToDisplay,
            buttonList, formHtmlBuffer, miscHtmlBuffer, itemIdHiddenHtml, rowHtmlBuffer);
    }

    // set by displayBulkAdd for the request its thread renders, so two bulk add pages keep their own size
    static private final ThreadLocal _bulkAddSize = new ThreadLocal() {
        // Value seen by a thread that reads the size before displayBulkAdd has set it on that
        // thread: 20 rows.
        protected Object initialValue() {
            return new Integer(20);
        }
    };

    /**
     * Walks up parent links recursively and returns the first node whose parent is its spec's root
     * node, that is, the top-level ancestor directly under the root. A node that already sits
     * directly under the root is returned as is. Each step compares by reference against
     * getSpec().getRootNode().
     */
    private static INode _getRootParent(INode curNode)throws AustinException
    {
        INode parent = curNode.getParent();

        if (curNode.getSpec().getRootNode() == parent)
        {
            return curNode;
        }
        else
        {
            return _getRootParent(parent);
        }
    }

    /**
     * Get the appropriate display name for a node.
     *
     * @param context AustinContext.
     * @param node Node
     * @return String the display name for a node
     * @exception AustinException An error has occurred
     */
    private static String getDisplayName(AustinContext context, INode node)
    throws AustinException {
        // A null node gives a null label, not an empty one.
        if (null == node) {
            return null;
        }

        // currency attribute
        if (node.getAttrType().num == 2) {
            // For this attribute type, the currency chosen on the node supplies a symbol suffix. A
            // missing or empty currency falls through to the plain label.
            String selectedCurrency = node.getAttributeValue(BasicTypeEnum.CURRENCY_ENUM.db);

            if (selectedCurrency != null && selectedCurrency.length() > 0) {
                // Example: a display name "Price" with a currency whose symbol is "$" builds
                // "Price($)", followed by the node's attribute HTML.
                String suffix = new StringBuffer().append('(').append(LocaleUtils.getSelectedCurrencySymbol(context, selectedCurrency)).append(')').toString();

                return new StringBuffer().append(node.getEntryNodeDisplayName(context)).append(suffix).append(node.getHTMLForAttributes(context)).
                       toString();
            }
            else {
                return new StringBuffer().append(node.getEntryNodeDisplayName(context)).append(node.getHTMLForAttributes(context)).toString();
            }
        }
        else {
            // All other types get the display name followed by the attribute HTML, with no suffix.
            return new StringBuffer().append(node.getEntryNodeDisplayName(context)).append(node.getHTMLForAttributes(context)).toString();
        }
    }

    /**
     * Display the attributes component for item list.
     */
    private static void displayItemAttributes(
        HttpServletRequest request,
        ICtgView view,
        ICatalog catalog,
        ICategoryTree tree,
        AustinContext context,
        ItemDataSource itemSource,
        ISelection selection,
        int actionPageId,
        String uniqueTableName,
        boolean showActions,
        boolean canModifyItem,
        boolean canDeleteItem,
        boolean canBulkEditItem,
        boolean canAddItems,
        boolean canBulkCloneItems,
        boolean bulkEdit,
        boolean bulkEditIcm,
        boolean bulkAdd,
        boolean bulkClone,
        boolean bulkCloneIcm,
        boolean canSaveSelection,
        boolean bShowBasic,
        boolean showAllCheckbox,
        boolean canBulkModifyMasterEdit,
        int enumRowOption,
        ICategory categoryToDisplay,
        ButtonList buttonList,
        StringBuffer formHtmlBuffer,
        StringBuffer miscHtmlBuffer,
        StringBuffer itemIdHiddenHtml,
        StringBuffer rowHtmlBuffer) throws AustinException
    {
        // Core renderer shared by every public display method. Output is split across the caller's
        // buffers: miscHtmlBuffer receives the hidden forms and web-action scripts,
        // itemIdHiddenHtml the state fields, formHtmlBuffer the itm_list_form and the table,
        // rowHtmlBuffer the page-level JavaScript, and buttonList the action controls. Each
        // permission and bulk-mode flag is gated again here by catalog modifiability or security
        // checks.
        logger.debug("ItemSetView::displayItemAttributes, ctr=" + tree + ", catSpecAttributesToShow=" + categoryToDisplay);

        // The timing iteration is closed by endIteration at the end of the method, on both the
        // item path and the no-items path.
        context.getPerfLog().beginIteration("ItemSetView::displayItemAttributes");

        // After a failed submit, the request carries error_item_indexs. The rows are then rebuilt
        // from the error_items list instead of the caller's source, so the user sees the values
        // that failed. The flag also stops the checked ids from being cleared or rebuilt and stops
        // bulk add from drawing blank rows.
        boolean hasErrorItems = request.getAttribute("error_item_indexs") != null;
        if (hasErrorItems) {
            // we have error items
            List items = (List) request.getAttribute("error_items");
            itemSource = new ItemListDataSource(context, catalog, items);
        }

        // Form named itm_list_form. ItemRowView registers the row input controls in it. Its
        // controls, validation code and check function later become the per-row validation script
        // and the onsubmit handler of the edit form.
        Form f = new Form(context, "itm_list_form");

        boolean bLKP = catalog.isLkp();

        // get page length for this catalog
        int pageSize = getPageSize(context, catalog);

        itemSource.setPrefetchSize(pageSize);

        // Bulk add renders even with an empty source, because its rows are blank copies of a new
        // item. Otherwise an empty source goes straight to the no-items message.
        if (itemSource.size() != 0 || bulkAdd) {
            StringBuffer pageHTMLBuffer = miscHtmlBuffer;
            boolean bModifiable = catalog.isModifiable();

            // Every edit capability and bulk mode is ANDed with catalog modifiability, so a
            // read-only catalog turns all of them off and the page falls back to a plain listing.
            boolean bCanModifyItem = canModifyItem && bModifiable;
            boolean bCanDeleteItem = canDeleteItem && bModifiable;
            boolean bCanBulkEditItem = canBulkEditItem && bModifiable;
            boolean bBulkEdit = bulkEdit && bModifiable;
            boolean bBulkEditIcm = bulkEditIcm && bModifiable;
            boolean bBulkClone = bulkClone && bModifiable;
            boolean bBulkCloneIcm = bulkCloneIcm && bModifiable;
            boolean bBulkAdd = bulkAdd && bModifiable;

            // The checkbox column appears when any operation works on checked rows or the caller
            // forces it. For a read-only catalog, only showAllCheckbox or canSaveSelection can
            // still turn it on.
            boolean showCheckbox = showAllCheckbox || bCanDeleteItem || bCanModifyItem ||
                    bCanBulkEditItem || canSaveSelection;

            boolean bCanBulkCatalog = false;
            int iCtgGroupId = catalog.getObjectGroupId();

            // Recategorizing needs both the catalog-group permission and a modifiable catalog. The
            // result later gates the move-into-category and copy-into-category buttons.
            if (context.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__recategorize_items, iCtgGroupId) && catalog.isModifiable()) {
                bCanBulkCatalog = true;
            }

            // Any active bulk mode adds the leading item column. It also switches the table to
            // show all rows and adds the bulk modify row and the validation and copy scripts.
            boolean showItemColumn = (bBulkEdit || bBulkEditIcm || bBulkAdd || bBulkClone || bBulkCloneIcm);

            int iCatalogGroupId = -1;

            if (null != catalog) {
                iCatalogGroupId = catalog.getObjectGroupId();
            }

            // Lookup tables skip the add_items permission check; either way, adding also needs a
            // modifiable catalog. Example: a modifiable lookup table always yields true here.
            boolean bCanAddItem = (bLKP ? true : context.getSecurityContext().hasAccess(
                    ObjectActionInfo.Catalog__add_items,
                    iCatalogGroupId)) && bModifiable;

            String allCheckedItemIds = "";

            // Checked ids carry over from the posted pipe_delim_item_ids, unless ItemAction
            // reports the request as actionable, in which case the list starts empty.
            if (!ItemAction.actionable(request)) {
                allCheckedItemIds = StringUtils.checkString(request.getParameter("pipe_delim_item_ids"), "");
                String action = StringUtils.checkString(request.getParameter("doit"), "");
                // After a successful clone submit, the previously checked ids are dropped. After
                // bulk add or clone submits, the ids of the items now in the source are appended.
                // Example: a clone producing items 101 and 102 yields "101|102". A bulk add keeps
                // the posted list and appends to it, so a posted "5" plus new item 7 gives "5|7".
                if ((action.equals("bulk_clone_submit") || action.equals("bulk_clone_icm_submit")) && !hasErrorItems) {
                    allCheckedItemIds = "";
                }
                if ((action.equals("bulk_add_submit") || action.equals("bulk_clone_submit") || action.equals("bulk_clone_icm_submit")) && !hasErrorItems) {
                    for (int itemIndex = 0; itemIndex < itemSource.size(); itemIndex++) {
                        IUnique itemTemp = (IItem) itemSource.get(itemIndex);
                        if (null != itemTemp) {
                            if (!"".equals(allCheckedItemIds)) {
                                allCheckedItemIds = new StringBuffer().append(allCheckedItemIds).append("|").toString();
                            }
                            allCheckedItemIds = new StringBuffer().append(allCheckedItemIds).append(itemTemp.getId()).toString();
                        }
                    }
                }
            }

            // The id list is HTML-escaped into a quoted attribute so it survives the round trip to
            // the next request.
            itemIdHiddenHtml.append(
              new
              StringBuffer().append("<input type=hidden name=pipe_delim_item_ids value='").append(
              StringUtils.escapeForHTML(allCheckedItemIds)).append("'>").
              toString());

            // Re-emits the posted start row as an integer. A non-numeric value makes parseInt
            // throw, and the exception propagates out of this method.
            itemIdHiddenHtml.append(new StringBuffer().append("<input type=hidden name=repaginate_start_at_row value=").append(
                                    Integer.parseInt(StringUtils.checkString(request.getParameter("repaginate_start_at_row"), "0"))).
                                    append(">").
                                    toString());

            String sortColum;
            sortColum = request.getParameter("table_sort_column");
            String sortProps = null;
            String sortOrder = request.getParameter("table_sort_order");
            int sortNodeId = Checks.NODE_ID_DEFAULT_VALUE;
            int sortColumIndex = -1;

            // The posted table_sort_column is a table column index. The sort property for it is
            // read back from the sort_prop_for_col hidden field written for that column on the
            // previous render by the column loop below. Example: column "3" reads
            // sort_prop_for_col3.
            if (sortColum != null) {
                sortProps = StringUtils.checkString(request.getParameter(
                        new StringBuffer().append("sort_prop_for_col").append(sortColum).toString()));
            }

            SortingOrderEnum sortingOrder = SortingOrderEnum.UNDEFINED_ENUM;

            // "0" maps to ascending and "1" to descending; any other value leaves the order
            // undefined.
            if (sortOrder != null && !"".equals(sortOrder)) {
                if (sortOrder.equals("0")) {
                    sortingOrder = SortingOrderEnum.ASCENDING_ENUM;
                } else if (sortOrder.equals("1")) {
                    sortingOrder = SortingOrderEnum.DESCENDING_ENUM;
                }
            }

            // determine if we need the default sorting
            if ((sortProps == null || sortProps.equals("")) && "Yes".equalsIgnoreCase(StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.SORT_ITEM_LIST_BY_DEFAULT_ENUM.db, "DEFAULT_INSTANCE")))) {
                // get the primary key node id
                INode primaryKeyNode = catalog.getSpec().getPrimaryKeyNode();
                // Applies when no sort property was posted and the user setting for default
                // item-list sorting equals Yes, ignoring case. The list is then sorted ascending
                // on the catalog's primary key node, replacing any posted order.
                sortingOrder = SortingOrderEnum.ASCENDING_ENUM;
                // build sort proberty
                sortProps = ItemDataSource.buildSortProperty(context, primaryKeyNode.getId(), primaryKeyNode.getAttrType());
            }

            // Bulk add skips sorting. Otherwise the source gets the property and order, and the
            // node id parsed from the property later marks which column shows the sort indicator.
            if (!bBulkAdd && (sortProps != null && !"".equals(sortProps))) {
                logger.debug("sortProps is [" + sortProps + "]");
                logger.debug("order is [" + sortingOrder.toString(context) + "]");

                itemSource.setSortParameters(sortProps, sortingOrder);
                sortNodeId = ItemDataSource.getNodeIdFromSortProperty(sortProps);
            }

            // A missing, empty or "-1" column is written as an empty field, so the next submit
            // posts no sort column.
            if (sortColum == null || sortColum.equals("-1") || sortColum.equals("")) {
                itemIdHiddenHtml.append("<input type=hidden name=table_sort_column>");
            } else {
                itemIdHiddenHtml.append(new StringBuffer().append("<input type=hidden name=table_sort_column value='").append(StringUtils.escapeForHTML(sortColum)).append("'>").
                                        toString());
            }

            // The order is echoed HTML-escaped, or as an empty field when absent, so the next
            // request keeps the same direction.
            if (sortOrder == null || sortOrder.equals("")) {
                itemIdHiddenHtml.append("<input type=hidden name=table_sort_order>");
            } else {
                StringBuffer temp = new StringBuffer();

                temp.append("<input type=hidden name=table_sort_order value='").append(StringUtils.escapeForHTML(sortOrder)).append("'>");
                itemIdHiddenHtml.append(temp.toString());
            }

            // The back link returns to the action page's results anchor. It is labelled with the
            // back-to text plus either the lookup-table detail title or the page title. It
            // captures itemIdHiddenHtml as it stands now, so the checked ids, start row and sort
            // fields appended above are restored on return; fields appended later are not
            // captured.
            BackLink backLink = new BackLink(request);

            backLink = backLink.addNewLink(new StringBuffer().append(context.getPageURL(actionPageId)).append("#results").
                                           toString(),
                                           new StringBuffer().append(context.getMessage(ResourceList.ITEM_INFO_BACK_TO).
                                                       toString()).append(bLKP ?
                    context.getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE_DETAIL).
                    toString() : context.getPageTitle(actionPageId)).toString(),
                    itemIdHiddenHtml.toString());

            // Each web action contributes its hidden form and submit script, all carrying the same
            // back link, so the edit, view and diff actions started from rows and buttons return
            // to this page.
            pageHTMLBuffer.append(ModifyItemsInDataEntryScreenWA.getFormAndJS(context, backLink));
            pageHTMLBuffer.append(ModifySelectionInDataEntryScreenWA.getFormAndJS(context, backLink));
            pageHTMLBuffer.append(ModifyCategorySelectionInDataEntryScreenWA.getFormAndJS(context, backLink));
            pageHTMLBuffer.append(ModifyItemWA.getFormAndJS(context, backLink));
            pageHTMLBuffer.append(ViewItemWA.getFormAndJS(context, backLink));
            pageHTMLBuffer.append(ViewItemDiffsWA.getFormAndJS(context, backLink));

            IItem item;

            // Apart from the ICM bulk modes with items, the template is a blank new item of the
            // catalog, and this also covers an empty bulk add source. The ICM modes use the first
            // real item, whose category map then gathers the union of all items' categories.
            if ((!bBulkCloneIcm && !bBulkEditIcm) || itemSource.size() <= 0) { //only when we actually need to display attributes we need load something

                item = catalog.newItem();
            } else {
                item = (IItem) itemSource.get(0);
            }

            // get attrib node names
            ArrayList nodeNamesList = new ArrayList();

            // The ICM modes take the union of attributes over all items' categories. The other
            // modes take the template's attributes, after adding categoryToDisplay so its
            // category-specific attributes become columns.
            if (bBulkCloneIcm || bBulkEditIcm) {
                nodeNamesList = getUnionOfOrderedListOfAttribsToDisplay(item, itemSource, view);
            } else {
                if (null != categoryToDisplay) {
                    if (bBulkClone || bBulkEdit || bBulkAdd) {
                        // bulk clone, edit or add also get the cc.m categories and add to cat map.
                        item.addToCategoryMapAndCCMCategories(categoryToDisplay);
                    } else {
                        // need to add category specific attribs, so add this to the category map
                        item.addToCategoryMap(categoryToDisplay);
                    }
                }
                nodeNamesList = getOrderedListOfAttribsToDisplay(item);
            }

            // Nested attribute names are collapsed to their top-level names; collaboration areas
            // call the variant that takes an extra false argument.
            if (catalog.isCollaborationArea()) {
                nodeNamesList = CtgViewUtils.collapseToTopLevel(context, item, nodeNamesList, false);
            }
            else
            {
                nodeNamesList = CtgViewUtils.collapseToTopLevel(context, item, nodeNamesList);
            }

            // The view gives the final column order, and this list order becomes the header order.
            nodeNamesList = view.orderAttribsAsString(item, nodeNamesList, 7);

            // The column count is the attribute count plus one each for the item column, checkbox
            // column and action column when shown. Example: 6 attributes in bulk edit, with no
            // checkbox or actions, give 7 columns. The header and sortability arrays share this
            // size and indexing.
            int numberOfColumns = nodeNamesList.size();

            if (showItemColumn) {
                numberOfColumns++;
            }

            if (showCheckbox) {
                numberOfColumns++;
            }

            if (bCanModifyItem || showActions) {
                numberOfColumns++;
            }

            String[] allAttributes = new String[numberOfColumns];
            boolean[] sortColumns = new boolean[numberOfColumns];
            int allAttributesIndex = 0;

            if (showItemColumn) {
                allAttributes[allAttributesIndex++] = context.getMessage(ResourceList.ITEM_INFO_ITEM).toString();
            }

            // The header cell is an all-checkbox that toggles every itm_chkbox. In bulk add, the
            // same slot is overwritten with the add-item label instead.
            if (showCheckbox) {
                allAttributes[allAttributesIndex++] = UtilBean.getAllCheckBox(context.getMessage(ResourceList.ITEM_INFO_ALL).toString(),
                        "itm_chkbox");

                if (bBulkAdd) {
                    allAttributes[allAttributesIndex - 1] = context.getMessage(ResourceList.ITEM_INFO_ADD_ITEM).toString();
                }
            }
            // collect nodes and the sort property for each sortable column
            StringBuffer sortInputs = new StringBuffer();
            ArrayList nodes = new ArrayList();
            // Attribute columns start after the item and checkbox headers, so allAttributesIndex
            // is the table column index, not the attribute position. Hidden nodes are removed from
            // nodeNamesList, and names with no node on the template are skipped; neither advances
            // the index.
            for (Iterator iterator = nodeNamesList.iterator(); iterator.hasNext();) {
                String nodeName = (String) iterator.next();

                INode node = item.getNode(Checks.checkNodeId(nodeName));

                if (null != node) {
                    if (node.isHidden()) {
                        iterator.remove();
                    } else {
                        nodes.add(node);

                        BasicTypeEnum nodeType = node.getAttrType();

                        // Grouping, period and multi-occurrence nodes are marked unsortable and
                        // all others sortable. This check runs before the string default below, so
                        // an untyped single node stays sortable.
                        if (nodeType == BasicTypeEnum.GROUPING_ENUM ||
                            nodeType == BasicTypeEnum.PERIOD_ENUM ||
                            (node.getMaxOccurrence() != 1)) {
                            // if multiassoc, grouping, or period, dont sort
                            sortColumns[allAttributesIndex] = false;
                        } else {
                            sortColumns[allAttributesIndex] = true;
                        }

                        // A node with no type builds its sort property as a string type.
                        if (nodeType == null) {
                            nodeType = BasicTypeEnum.STRING_ENUM;
                        }

                        // if this is a valid attribute, add property for sort to hidden html
                        sortInputs.append(new StringBuffer().append("<input type='hidden' name='sort_prop_for_col").append(
                                allAttributesIndex).append("' value='").append(ItemDataSource.buildSortProperty(context,
                                Integer.parseInt(nodeName),
                                nodeType)).append("'>\n").
                                          toString());

                        // The sort property is stored per column under sort_prop_for_col plus the
                        // table column index, which is the name the lookup near the top reads on
                        // the next request.
                        if (sortNodeId == node.getId()) {
                            // this is the column to change the sort visual of
                            sortColumIndex = allAttributesIndex;
                        }

                        // The header label comes from getDisplayName, so it includes the currency
                        // suffix where a currency is set.
                        allAttributes[allAttributesIndex++] = getDisplayName(context, node);
                    }
                }
            }

            // action_items_form carries the state fields, the sort properties and the target
            // fields for actions started from rows; the repagination script fills and submits it.
            pageHTMLBuffer.append(new StringBuffer().append("<form method='post' name=action_items_form action=").append(Tools.
                    getURL(context,
                           actionPageId)).
                                 append(">\n").toString());

            // Fields the caller appended to itemIdHiddenHtml before this call are included here,
            // which lets the caller supply its own version_id.
            String itemIdHiddenHtmlStr = itemIdHiddenHtml.toString();
            pageHTMLBuffer.append(itemIdHiddenHtmlStr);
            pageHTMLBuffer.append(new BackLink(request).getIntoForm());

            pageHTMLBuffer.append(sortInputs.toString()); // add sort inputs (just added)
            pageHTMLBuffer.append("<input type='hidden' name='action_doit'>\n");
            pageHTMLBuffer.append("<input type='hidden' name='category_id_list'>\n");
            pageHTMLBuffer.append(new StringBuffer().append("<input type='hidden' name='category_tree_id' value='").append(null == tree ? "" : new StringBuffer().append(tree.getId()).append("").toString()).
                                 append("'>\n").toString());
            pageHTMLBuffer.append(new StringBuffer().append("<input type='hidden' name='catalog_id' value='").append(catalog.getId()).
                                 append("'>\n").toString());

            // add items version id if one was not already added from somewhere else
            if (StringUtils.countOccurences(itemIdHiddenHtmlStr, "name=version_id") == 0 &&
                StringUtils.countOccurences(itemIdHiddenHtmlStr, "name='version_id'") == 0) {
                // Both the unquoted and the single-quoted spelling of the version_id field are
                // checked, so a caller-supplied field in either form is not duplicated; otherwise
                // the catalog's version id is added.
                pageHTMLBuffer.append(new StringBuffer().append("<input type='hidden' name='version_id' value='").append(catalog.getVersionId()).
                                     append("'>\n").toString());
            }

            pageHTMLBuffer.append("</form>\n");
            String borderClass = "";

            {
                // The table gets one header per column and an empty border class.
                TableBean table = new TableBean(request, context, actionPageId, uniqueTableName, allAttributes.length, allAttributes, null, borderClass);

                // Per-column sortability is applied only outside the bulk modes.
                if (!showItemColumn) {
                    table.setSortColumns(sortColumns);
                }
                table.setSortColumn(sortColumIndex);
                table.dontSort(); //already done, no need to do it again (and we dont allow multi-level sorting)

                //exception is for bulk edit and clone. we need to see all items
                table.setPageSize((bBulkEdit || bBulkEditIcm || bBulkClone || bBulkCloneIcm) ? itemSource.size() + 1 : pageSize);
                // Bulk edit and clone set the page size to the item count plus one, so every item
                // fits on a single page. Bulk add then overrides this with the thread-local row
                // count plus one. Example: a bulk add of 20 rows gives a page of 21.
                if (bBulkAdd) {
                    table.setPageSize(((Integer) _bulkAddSize.get()).intValue() + 1);
                }

                // ItemRowView writes each row into the table and registers its inputs in f. Bulk
                // clone and its ICM variant share one clone flag.
                ItemRowView rowView = new ItemRowView(request, view, context, nodes, table, bCanModifyItem, showActions, showCheckbox, showItemColumn, bBulkClone || bBulkCloneIcm, bBulkAdd, canBulkModifyMasterEdit, enumRowOption, f, categoryToDisplay, tree);

                int itemRowCounter = 0;
                // These four buffers collect the per-row statements from createJs and are later
                // wrapped in set_value_for_all.
                StringBuffer jsStringCheckAttr = new StringBuffer(5000);
                StringBuffer jsSetAttrDate = new StringBuffer(5000);
                StringBuffer jsSetAttrFlag = new StringBuffer(5000);
                StringBuffer jsSetAttrRel = new StringBuffer(5000);

                // Computes the pagination window from the posted start row. Example: with 45
                // items, page size 20 and start 40, rows 40 to 45 are shown. Start 60 leaves the
                // end at 45, which is not past the start, so the window resets to rows 0 to 20. An
                // empty source gives a 0 to 0 window.
                int sizeOfItems = itemSource.size();
                int repaginateStartRow = StringUtils.checkInt(request.getParameter("repaginate_start_at_row"), 0);
                int indexAtWhichToStart = !(sizeOfItems == 0) ? repaginateStartRow : 0;
                int tempIndexAtWhichToEnd = indexAtWhichToStart + pageSize;

                int indexAtWhichToEnd = tempIndexAtWhichToEnd > sizeOfItems ? sizeOfItems : tempIndexAtWhichToEnd;

                if (indexAtWhichToEnd <= indexAtWhichToStart) {
                    indexAtWhichToStart = 0;
                    indexAtWhichToEnd = Math.min(pageSize, sizeOfItems);
                }

                // Bulk modes add the bulk modify row first, then show every item from the start
                // index to the end of the source, regardless of the page length.
                if (showItemColumn) {
                    rowView.displayBulkModifyRow(item);
                    indexAtWhichToEnd = itemSource.size();
                }

                // Bulk add without errors renders the same blank template once per requested row,
                // setting its id to the row counter 1..N. createJs emits copy statements for the
                // same counter. Example: a size of 3 creates rows 1, 2 and 3 and three sets of
                // copy statements.
                if (bBulkAdd && !hasErrorItems) {
                    for (int index = 0; index < ((Integer) _bulkAddSize.get()).intValue(); index++) {
                        itemRowCounter = itemRowCounter + 1;
                        createJs(jsStringCheckAttr, jsSetAttrFlag, jsSetAttrDate, jsSetAttrRel, itemRowCounter);
                        item.setId(itemRowCounter);
                        rowView.addRow(item, itemRowCounter);
                    }
                } else {
                    // Otherwise only the window's items are iterated. Null entries are skipped
                    // without taking a row number, so row numbers stay contiguous.
                    Iterator listOfItemsIter = itemSource.getItemIterator(indexAtWhichToStart, indexAtWhichToEnd);

                    while (listOfItemsIter.hasNext()) {
                        IItem curItem = (IItem) listOfItemsIter.next();
                        if (null != curItem) {
                            itemRowCounter = itemRowCounter + 1;

                            // add js functions
                            if (bBulkEdit || bBulkEditIcm || bBulkClone || bBulkCloneIcm || hasErrorItems) {
                                createJs(jsStringCheckAttr, jsSetAttrFlag, jsSetAttrDate, jsSetAttrRel, itemRowCounter);
                            }

                            rowView.addRow(curItem, itemRowCounter);
                        }
                    }
                }

                // The repagination function stores the start row, sort column and sort order into
                // action_items_form and submits it. When the checkbox column exists, it first
                // saves the checked ids from getListOfItems. Its second parameter becomes the sort
                // order.
                String functionToCall = " //submit repagination form                                                 \n";

                functionToCall += "  function submit_reload_table_form(repaginate_start_at_row, dummy, indexOfColumnToSort) { \n";
                functionToCall += "      var f = document.action_items_form;                                    \n";
                if (showCheckbox) {
                    functionToCall += "      var ids = getListOfItems();                                        \n";
                    functionToCall += "      f.pipe_delim_item_ids.value = ids;                                 \n";
                }
                functionToCall += "      f.repaginate_start_at_row.value = repaginate_start_at_row;             \n";
                functionToCall += "      f.table_sort_column.value = indexOfColumnToSort;             \n";
                functionToCall += "      f.table_sort_order.value = dummy;             \n";
                functionToCall += "      f.submit();                                                            \n";
                functionToCall += "  }                                                                          \n ";

                //
                // function that allows attribute values to be modified
                // in search window
                //
                String displayAttribTable = "";

                // The script fills the web action form for modifying items. An item-id argument of
                // -1, as the Edit Selected button below passes, is replaced by the checked ids,
                // and an empty selection shows the select-at-least-one message and cancels. Any
                // null argument also cancels the submit.
                displayAttribTable += " function modifyitemsindataentryscreen_webaction(f, arg0, arg1, arg2, arg3, arg4) \n {    \n";
                displayAttribTable += "      \n";
                displayAttribTable += "     if(arg0 == null) return false;        f.catalog_id.value=arg0; \n";
                displayAttribTable += "      \n";
                displayAttribTable += "     // overwrite the item ids with the ones selected in checboxes \n";
                displayAttribTable += "     // if this is set up with -1 as item id, only when the edit button is clicked  \n";
                displayAttribTable += "     if(arg1 == -1) \n";
                displayAttribTable += "     { \n";
                displayAttribTable += "         arg1 = getListOfItems(); \n";
                displayAttribTable += "          \n";
                displayAttribTable += "         if(arg1 == '') \n";
                displayAttribTable += "         { \n";
                displayAttribTable += "             showError(\"" + context.getMessage(ResourceList.
                        ITEM_INFO_SELECT_ATLEAST_ONE_ITEM).
                        toString() +
                        "\"); \n";
                displayAttribTable += "             return false; \n";
                displayAttribTable += "         } \n";
                displayAttribTable += "     } \n";
                displayAttribTable += "      \n";
                displayAttribTable += "     if(arg1 == null) return false;        f.item_ids.value=arg1; \n";
                displayAttribTable += "     if(arg2 == null) return false;        f.version_id.value=arg2; \n";
                displayAttribTable += "     if(arg3 == null) return false;        f.category_tree_id.value=arg3; \n";
                displayAttribTable += "     if(arg4 == null) return false;        f.category_id.value=arg4; \n";
                displayAttribTable += "     f.submit();return false; \n";
                displayAttribTable += " } \n";
                rowHtmlBuffer.append(displayAttribTable);

// build java script for jsSetAttrFlag and jsSetAttrDate then print them outside of print table
                if (showItemColumn) {
                    // Bulk add validates per row: check_item_by_row runs only the validators of
                    // the controls belonging to the given row number. The other bulk modes use the
                    // form-wide validation code.
                    if (bBulkAdd) {
                        StringBuffer js = new StringBuffer();

                        js.append("function check_item_by_row(itemId){\n" +
                                  "  var val_res = \"\";\n" +
                                  "  var res = \"\";\n");

                        Iterator ctrls = f.getCtrls().iterator();
                        boolean firstLoop = true;
                        int currentItemId = Checks.checkItemId(null);
                        while (ctrls.hasNext()) {
                            InputCtrl ctrl = (InputCtrl) ctrls.next();
                            String ctrlName = ctrl.getName();
                            // The row number is read from the control name between position 3 and
                            // the first underscore, matching the ita prefix used by createJs.
                            // Example: "ita12_" followed by the rest of the name gives 12. The
                            // parse runs before the type skip, so every control in f, skipped ones
                            // included, must follow this pattern.
                            int itemIdSubStr = Integer.parseInt(ctrlName.substring(3, ctrlName.indexOf("_")));

                            //the if statement here when there is a front field attrib. such as the item number
                            if (ctrl instanceof AttrCtrl || ctrl instanceof CtrlGroup) {
                                continue;
                            }
                            // Controls must arrive grouped by row. Each change of row number
                            // closes the previous if block and opens a new one, so interleaved
                            // rows would produce repeated blocks.
                            if (currentItemId != itemIdSubStr) {
                                if (!firstLoop) {
                                    js.append("  }\n");
                                }

                                js.append("  if(itemId==").append(itemIdSubStr).append(") {\n");
                                currentItemId = itemIdSubStr;
                                firstLoop = false;
                            }

                            IInputValidator validator = ctrl.getCtrlValidator();

                            // Controls without a validator add nothing; each non-empty message is
                            // appended to res followed by a newline.
                            if (validator != null) {
                                js.append("    val_res =");
                                validator.render(js);
                                js.append(";\n");
                                js.append("  if(val_res != \"\") res += val_res + \"\\n\";\n");
                            }
                        }

                        // Closes the last row's block before returning the accumulated messages.
                        js.append("  }\n");

                        js.append(
                            "  return res;\n" +
                            "  }\n");
                        rowHtmlBuffer.append(js.toString());
                    } else // not bulk add
                    {
                        rowHtmlBuffer.append(f.getJSValidationCode());
                    }

                    //Date, Flag, and Default
                    StringBuffer js = new StringBuffer();

                    // set_value_for_all copies one attribute's value from row 0 to every row. The
                    // flags passed in pick the date, flag, relationship or plain statements,
                    // tested in that order.
                    js.append(
                        "function set_value_for_all(sAttribId, bDate, bFlag, bRel)\n" +
                        "{\n" +
                        "    var f = document.itm_list_form;\n" +
                        "    if (bDate)\n" +
                        "    {\n").append(jsSetAttrDate).append("    }\n").
                        append("    else if (bFlag)\n").
                        append("    {\n").append(jsSetAttrFlag).append("    }\n").
                        append("    else if(bRel)\n").
                        append("    {\n").append(jsSetAttrRel).append("    }\n").
                        append("    else\n").
                        append("    {\n").append(jsStringCheckAttr).
                        append("    }\n").append("}\n");
                    rowHtmlBuffer.append(js.toString());
// html needed to let users edit then save
                    formHtmlBuffer.append(new StringBuffer().append("<form method='post' name='itm_list_form' action='").append(Tools.
                            getURL(context,
                                   actionPageId))
                                          .append("' onsubmit='return ").append(f.getJSCheckFunction()).append("'>\n").toString());
                    formHtmlBuffer.append("<input type='hidden' name='doit' value='bulk_edit_submit'>\n");
                    formHtmlBuffer.append(new StringBuffer().append("<input type='hidden' name='pipe_delim_item_ids' value='").append(
                            StringUtils.escapeForHTML(allCheckedItemIds)).
                                          append("'>\n").toString());
                    formHtmlBuffer.append(new StringBuffer().append("<input type='hidden' name='catalog_id' value='").append(catalog.getId()).
                                          append("'>\n").toString());
                    formHtmlBuffer.append(new StringBuffer().append("<input type='hidden' name='selected_category' value='").append(
                            StringUtils.escapeForHTML(StringUtils.checkString(
                                request.getParameter("selected_category"),
                                ""))).
                                          append("'>\n").toString());
                    formHtmlBuffer.append(new StringBuffer().append("<input type='hidden' name='show_type' value='").append(bShowBasic).
                                          append("'>\n").toString());
                    formHtmlBuffer.append(new BackLink(request).getIntoForm());
                } else {
                    // Outside the bulk modes, the form has no action; it only groups the
                    // checkboxes and inputs that the scripts read.
                    formHtmlBuffer.append("<form name='itm_list_form'>\n");
                }

                // The table renders with the full source size and the posted start row, and its
                // page links call submit_reload_table_form.
                String tableHtml = table.displayPartialTable(itemSource.size(),
                        repaginateStartRow,
                        "submit_reload_table_form",
                        functionToCall);

                formHtmlBuffer.append(tableHtml);
                // After the table is written, the header checkbox is set to match the state of the
                // row checkboxes.
                if (showCheckbox) {
                    formHtmlBuffer.append("<script language=\"JavaScript\">\n" +
                                          "check_all_checkboxes_state(document.itm_list_form.all_itm_chkbox," +
                                          "document.itm_list_form.itm_chkbox);\n" +
                                          "</script>\n");
                }
                formHtmlBuffer.append("</form>");
            }

// add edit selected / edit all buttons if necessary
            if (!bLKP && bCanModifyItem) {
                ItemIdSource itemIdSource = itemSource.getItemIdSource();
                // The tree id defaults to the session's category tree and is replaced by the
                // passed tree when there is one. The category id keeps its initial value unless a
                // category is given.
                int treeId = SessionBeanBasket.getCatTree(context).getBean().getId();
                int categoryId = -3;

                logger.debug("ItemSetView.displayItemAttributes, ctr.getId=" + (tree != null ? tree.getId() + "" : "null"));
                if (null != tree) { // tree is null when displaying attributes popup whereon don't apply category heirarchy specific actions
                    treeId = tree.getId();
                }

                if (null != categoryToDisplay) {
                    categoryId = categoryToDisplay.getId();
                }

                buttonList.addButton(
                        new ModifyItemsInDataEntryScreenWA(context, catalog.getId(), "-1",
                        catalog.getVersionId(), treeId, categoryId,
                        "false").getSubmit(context.getMap(ResourceList.CATALOG_MAP_EDIT_SELECTED), true));

                WebAction action = null;

                // The Edit All target depends on where the items came from. A search result with
                // no stored rule lists every id, and one with a rule passes that rule. A dynamic
                // selection passes its rule, an entire-catalog selection passes the tree and
                // category, and a static selection lists its own ids. The rule and category
                // actions also carry the source's sorting node and order.
                if (selection == null) // if search result
                {

                    String ruleForCurrentSearch = StringUtils.escapeForHTML(
                            StringUtils.checkString(request.getAttribute("rule_for_current_search"), ""));

                    if ("".equals(ruleForCurrentSearch)) {
                        int[] idArray = itemSource.getItemIdSource().getIds();
                        String allIds = "";

                        // Ids are joined with a trailing pipe. Example: ids 4 and 9 give "4|9|".
                        for (int i = 0; i < idArray.length; i++) {
                            allIds = new StringBuffer().append(allIds).append(idArray[i]).append("|").toString();
                        }
                        action = new ModifyItemsInDataEntryScreenWA(context, catalog.getId(), allIds,
                                catalog.getVersionId(), treeId, categoryId,
                                "false");
                    } else {
                        action =
                                new ModifySelectionInDataEntryScreenWA(context, catalog.getId(),
                                ruleForCurrentSearch,
                                itemIdSource.getSortingNodeId(),
                                itemIdSource.getSortingOrder().db);
                    }
                } else if (SelectionTypeEnum.DYNAMICSELECTION_ENUM.db.equals(selection.getType())) {
                    String sSelectionRule = ((DynamicSelectionRule) selection).getRule();

                    action =
                            new ModifySelectionInDataEntryScreenWA(context, catalog.getId(),
                            StringUtils.escapeForHTML(sSelectionRule),
                            itemIdSource.getSortingNodeId(),
                            itemIdSource.getSortingOrder().db);
                } else if (selection.
                        getType()
                        .equals(
                        SelectionTypeEnum.ENTIRECATALOG_ENUM.
                        db)) {
                    action =
                            new ModifyCategorySelectionInDataEntryScreenWA(context, catalog.getId(), treeId,
                            categoryId, itemIdSource.getSortingNodeId(), itemIdSource.getSortingOrder().db);
                } else if (SelectionTypeEnum.STATICSELECTION_ENUM.db.equals(selection.getType())) {
                    int[] idArray = selection.getItemIdSource().getIds();
                    String allIds = "";

                    for (int i = 0; i < idArray.length; i++) {
                        allIds = new StringBuffer().append(allIds).append(idArray[i]).append("|").toString();
                    }
                    action = new ModifyItemsInDataEntryScreenWA(context, catalog.getId(), allIds, catalog.getVersionId(),
                            treeId, categoryId, "false");
                }
                buttonList.addButton(action.getSubmit(context.getMap(ResourceList.CATALOG_MAP_EDIT_ALL), true));
            }

            // Only the first matching mode gets a submit button. The add buttons also need add
            // permission, while the edit buttons need only their mode.
            if (bBulkAdd && bCanAddItem) {
                buttonList.addButton(UtilBean.getSubmitButtonJS(context, context.getMap(ResourceList.CATALOG_MAP_ADD_ITEMS),
                        "onClick='check_bulk_add_form(); return false'",
                        true));
            } else if (bBulkClone && bCanAddItem) {
                buttonList.addButton(UtilBean.getSubmitButtonJS(context, context.getMap(ResourceList.CATALOG_MAP_ADD_ITEMS),
                        "onClick='check_bulk_clone_form(\"bulk_clone_submit\"); return false'",
                        true));
            } else if (bBulkCloneIcm && bCanAddItem) {
                buttonList.addButton(UtilBean.getSubmitButtonJS(context, context.getMap(ResourceList.CATALOG_MAP_ADD_ITEMS),
                        "onClick='check_bulk_clone_form(\"bulk_clone_icm_submit\"); return false'",
                        true));
            } else if (bBulkEdit) {
                buttonList.addButton(UtilBean.getSubmitButtonJS(context, context.getMap(ResourceList.CATALOG_MAP_MODIFY_ITEMS),
                        "onClick='check_bulk_edit_form(\"bulk_edit_submit\"); return false'",
                        true));
            } else if (bBulkEditIcm) {
                buttonList.addButton(UtilBean.getSubmitButtonJS(context, context.getMap(ResourceList.CATALOG_MAP_MODIFY_ITEMS),
                        "onClick='check_bulk_edit_form(\"bulk_edit_icm_submit\"); return false'",
                        true));
            }

            // Adds a drop-down of the catalog's category trees. It preselects the session tree, or
            // the primary tree when the session's id fails the validity check.
            if ((bCanModifyItem || canSaveSelection) && !bLKP) { // save selection valid for only PRODUCT catalogs
                ArrayList catList = catalog.getCategoryTreeList();
                String[] catTreeIds = new String[catList.size()];
                String[] catTreeNames = new String[catList.size()];

                for (int a = 0; a < catList.size(); a++) {
                    ICategoryTree catTree = (ICategoryTree) catList.get(a);

                    catTreeIds[a] = Integer.toString(catTree.getId());
                    catTreeNames[a] = catTree.getName();
                }

                // find the default hierarchy
                int defaultCatTreeId = SessionBeanBasket.getCatTree(context).getBean().getId();

                if (!Checks.isCategoryTreeIdValid(defaultCatTreeId)) {
                    defaultCatTreeId = catalog.getPrimaryCategoryTreeId();
                }

                buttonList.addSpace();
                buttonList.addSeparator(context);
                buttonList.addSpace();

                buttonList.addButton(new StringBuffer().append("<table border=0 cellspacing=0 cellpadding=0><tr><form name='category_tree_id_form'><td>").
                        append(UtilBean.dropDown(context, "category_tree_id",
                                                 catTreeIds, catTreeNames, Integer.toString(defaultCatTreeId), "")).
                                     append("</td></form></tr></table>").
                                     toString());
            }

            // edit_category_tree_form posts to the category tree detail page with doit set to edit
            // and an empty ctr_id; the button below calls submit_category_tree_edit_form.
            if (bCanModifyItem && !bLKP) {
                pageHTMLBuffer.append(new StringBuffer().append("<form method='post' name=edit_category_tree_form action=").append(Tools.
                        getURL(context,
                               ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL)).append(" >\n").toString());
                pageHTMLBuffer.append("<input type=hidden name=doit value='edit'>");
                pageHTMLBuffer.append("<input type=hidden name=ctr_id value=''>");
                pageHTMLBuffer.append(backLink.getIntoForm());
                pageHTMLBuffer.append("</form>");

                buttonList.addButton(UtilBean.getSubmitButtonJS(context,
                        context.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
                        context.getMessage(ResourceList.ITEM_INFO_EDIT_SELECTED_HIERARCHY_ATTRIBUTES).toString(),
                        "onClick='submit_category_tree_edit_form(); return false'",
                        true, null));

                // The move and copy buttons both call submit_mv_cp_items_form, with recategorize
                // or copy, and need the recategorize permission computed earlier.
                if (bCanBulkCatalog) {
                    buttonList.addButton(UtilBean.getSubmitButtonJS(context,
                            context.getImage(ResourceList.CATALOG_IMAGE_CATEGORIZE),
                            new StringBuffer().append(context.getMessage(ResourceList.ITEM_INFO_MOVE_ITEMS_INTO_CATEGORY).toString()).append("\n").
                            append(context.getMessage(ResourceList.ITEM_INFO_UNCATEGORIZE_ITEMS).toString()).toString(),
                            "onClick='submit_mv_cp_items_form(\"recategorize\"); return false'",
                                                               true, null));

                    buttonList.addButton(UtilBean.getSubmitButtonJS(context,
                            context.getImage(ResourceList.
                                             CATALOG_IMAGE_COPY),
                            context.getMessage(
                            ResourceList.ITEM_INFO_COPY_ITEMS_INTO_CATEGORY)
                            .
                            toString(),
                            "onClick='submit_mv_cp_items_form(\"copy\"); return false'",
                            true,
                            null));
                }
            }

            buttonList.addSpace();
            buttonList.addSeparator(context);
            buttonList.addSpace();

            // The save-as-static-selection form posts to the selection page with empty target
            // fields that its submit script is left to fill.
            if (canSaveSelection) {
                pageHTMLBuffer.append(new StringBuffer()
                                     .append("<form method='post' name=save_as_static_selection_form action=").append(Tools.
                        getURL(context,
                               ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT))
                                     .append(">\n").toString());
                pageHTMLBuffer.append("<input type='hidden' name='doit' value='new'>\n");
                pageHTMLBuffer.append("<input type='hidden' name='selection_id'>\n");
                pageHTMLBuffer.append("<input type='hidden' name='catalog_id'>\n");
                pageHTMLBuffer.append("<input type='hidden' name='version_id'>\n");
                pageHTMLBuffer.append("<input type='hidden' name='category_tree_id'>\n");
                pageHTMLBuffer.append("<input type='hidden' name='selected_item_ids'>\n");
                pageHTMLBuffer.append(backLink.getIntoForm());
                pageHTMLBuffer.append("</form>");

                // Reads the static selections of this catalog and keeps only those whose object
                // group grants the edit_rule permission.
                GenCtgSelSelection[] result = GenCtgSelSelectionTable.getByCtgIdType(context,
                        context.getCompanyId(),
                        catalog.getId(),
                        999999999,
                        SelectionTypeEnum.STATICSELECTION_ENUM.db);

                boolean bRealResult = false;
                ArrayList selectionIdList = new ArrayList();
                ArrayList selectionNameList = new ArrayList();

                for (int iRow = 0; iRow < result.length; iRow++) {
                    // check selection privileges
                    int groupId = result[iRow].getObjectGroupId();
                    boolean bCanEditSelection = context.getSecurityContext().hasAccess(
                            ObjectActionInfo.Selection__edit_rule,
                            groupId);

                    if (bCanEditSelection) {
                        selectionIdList.add(Integer.toString(result[iRow].getSelectionId()));
                        selectionNameList.add(result[iRow].getSelectionName());
                        bRealResult = true;
                    }
                }

                SelectInputCtrl resultSelectCtrl =
                        UtilBean.dropDownCtrl(context, "selectionDropDown",
                        (String[]) selectionIdList
                        .
                        toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY),
                        (String[]) selectionNameList
                        .toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY),
                        "", "", true);

                // The append checkbox is disabled when no editable selection exists. The save
                // button also passes that fact to its script.
                CheckboxInputCtrl appendCheckboxCtrl = new CheckboxInputCtrl(context, "checkForAppend", "true", false);

                appendCheckboxCtrl.setDisabled(!bRealResult);

                buttonList.addButton(UtilBean.getSubmitButtonJS(context,
                        context.getImage(ResourceList.
                                         CATALOG_IMAGE_SAVE_AS_SELECTION),
                        context.getMessage(
                        ResourceList.
                        ITEM_INFO_SAVE_ITEMS_IN_HIERARCHY)
                        .toString(),
                        "onClick='submit_save_selections_form(" +
                        String.valueOf(bRealResult) +
                        "); return false'",
                        true, null));
                // The append form, holding the checkbox and selection drop-down, appears only when
                // at least one editable selection exists. It spans three buttonList entries,
                // opened and closed by separate ones.
                if (bRealResult) {
                    buttonList.addButton("<form name=append_selection_form>&nbsp;" +
                                         context.getMessage(
                            ResourceList.
                            ITEM_INFO_APPEND_TO_SELECTION).
                                         toString() +
                                         appendCheckboxCtrl.toString());
                    buttonList.addButton(resultSelectCtrl.toString());
                    buttonList.addButton("</form>");
                }
                buttonList.addSpace();
                buttonList.addSeparator(context);
            }

            // For product catalogs, the controls after the save-selection group start on a new
            // line.
            if (!bLKP && canSaveSelection) {
                buttonList.newLine();
            }

            // The delete button calls submit_rm_items_form for the checked rows.
            if (bCanDeleteItem) {
                buttonList.addButton(UtilBean.getSubmitButtonJS(context,
                        context.getImage(ResourceList.
                                         COMMON_IMAGE_DELETE_BUTTON),
                        context.getMessage(ResourceList.
                                           ITEM_INFO_DELETE_SELECTED_ITEMS).
                        toString(),
                        "onClick='submit_rm_items_form(); return false'",
                        true, null));
            }

            // Bulk clone and bulk edit entry points appear only for modifiable catalogs.
            // canBulkCloneItems is not ANDed with modifiability itself, but it sits inside this
            // check.
            if (bModifiable) {
                buttonList.addSeparator(context);
                // add the toggle checkbox and the bulk clone button
                if (canBulkCloneItems) {
                    buttonList.addSpace();
                    String cloneOptionCheckboxCtrl =
                            "<table border=0 cellspacing=0 cellpadding=0 height=1><tr valign='middle'><form name=clone_form>\n" +
                            "<td rowspan=2><span title='" +
                            context.getMessage(ResourceList.ITEM_INFO_COMPLETE_ITEM_CLONE).toString() +
                            "'><input type=checkbox name=clone_option value='bulk_clone_icm'></span></td><td nowrap align=left style='font-size:7pt'>\n" +
                            "</td></form></tr><tr><td nowrap align=left style='font-size:7pt'>" +
                            "</td></tr></table>\n";

                    // The complete-clone option is offered for product catalogs only.
                    if (!bLKP) {
                        buttonList.addButton(cloneOptionCheckboxCtrl);
                    }
                    buttonList.addButton(UtilBean.getSubmitButtonJS(context,
                            context.getMap(ResourceList.CATALOG_MAP_BULK_CLONE_ITEMS),
                            "onClick='submit_bulk_clone_items_form(); return false'",
                            true));
                }

                // bulk_edit_item_form posts to the bulk edit page with the current category and
                // its tree, or their default ids when no category is set. pipe_delim_item_ids is
                // left empty here, and items_to_add is fixed at 20.
                if (bCanBulkEditItem && bCanModifyItem) {
                    pageHTMLBuffer.append(new StringBuffer()
                                         .append("<form method='post' name='bulk_edit_item_form' action=").append(Tools.getURL(context,
                            ResourceList.PAGE_OBJ_CAT_BULK_EDIT))
                                         .append(">\n").toString());
                    pageHTMLBuffer.append("<input type='hidden' name='doit' value='bulk_edit'>\n");
                    pageHTMLBuffer.append(new StringBuffer().append("<input type='hidden' name='selected_category' value='").append(
                            null !=
                            categoryToDisplay ?
                            categoryToDisplay.getId() :
                            Checks.CATEGORY_ID_DEFAULT_VALUE).append("'>\n").toString());
                    pageHTMLBuffer.append(new StringBuffer().append("<input type='hidden' name='category_tree_id' value='").append(
                            null !=
                            categoryToDisplay ?
                            categoryToDisplay.getCategoryTreeId() :
                            Checks.CATEGORY_TREE_ID_DEFAULT_VALUE).append("'>\n").toString());
                    pageHTMLBuffer.append("<input type='hidden' name='pipe_delim_item_ids'>\n");
                    pageHTMLBuffer.append(new StringBuffer().append("<input type='hidden' name='show_type' value='").append(bShowBasic).append("'>\n").toString());
                    pageHTMLBuffer.append("<input type='hidden' name='items_to_add' value=20>");
                    pageHTMLBuffer.append(new StringBuffer().append("<input type='hidden' name='catalog_id' value=").append(catalog.getId()).append(">").toString());
                    pageHTMLBuffer.append(backLink.getIntoForm());
                    pageHTMLBuffer.append("</form>\n");

                    buttonList.addSpace();

                    String cloneOptionCtrl =
                            "<table border=0 cellspacing=0 cellpadding=0 height=1><tr valign='middle'><form name=edit_form>\n" +
                            "<td rowspan=2><span title='" +
                            context.getMessage(ResourceList.ITEM_INFO_EDIT_ALL_ATTRIBUTES).toString() +
                            "'><input type=checkbox name=edit_option value='bulk_edit_icm'></span></td><td nowrap align=left style='font-size:7pt'>" +
                            "\n</td></form></tr><tr><td nowrap align=left style='font-size:7pt'>" +
                            "</td></tr></table>\n";

                    // As with cloning, the edit-all-attributes checkbox is offered only for
                    // product catalogs.
                    if (!bLKP) {
                        buttonList.addButton(cloneOptionCtrl);
                    }

                    buttonList.addButton(UtilBean.getSubmitButtonJS(context,
                            context.getMap(ResourceList.CATALOG_MAP_BULK_EDIT_ITEMS),
                            "onClick='submit_bulk_edit_items_form(); return false'",
                            true));
                }
            }
// add the add / bulk add buttons
            if (canAddItems && bCanAddItem) {
                // Add buttons take the tree id from the category, else from the passed tree, else
                // the default. The category id is passed only when the category can hold items,
                // meaning it has no children or its tree allows items off the leaves; otherwise
                // the default id is used.
                ItemNodeView.displayAddBulkAddButton(context, buttonList, backLink, catalog, null == categoryToDisplay ? null == tree ? Checks.CATEGORY_TREE_ID_DEFAULT_VALUE : tree.getId() : categoryToDisplay.getCategoryTreeId(), null != categoryToDisplay && (!categoryToDisplay.hasChildren() || !categoryToDisplay.getCategoryTree().itemsOnlyOnLeaves()) ? categoryToDisplay.getId() : Checks.CATEGORY_ID_DEFAULT_VALUE, false, true);
            }
        } else   // no items returned at all.
        {
            // Shown when the source is empty outside bulk add; no forms, scripts or buttons are
            // produced.
            formHtmlBuffer.append("<table border=0>" +
                                  "<tr><td>No items were returned." +
                                  "</td></tr></table>\n");
        }
        context.getPerfLog().endIteration("ItemSetView::displayItemAttributes");
    }

    /**
     * Builds the union of attributes for the ICM bulk modes. The catalog spec's attributes are
     * ordered once. Then, for each item, categories not seen before are added to the passed
     * template item's category map, and their item specs not seen before contribute attributes,
     * ordered with that item and appended. Every item in the source is read.
     */
    public static ArrayList getUnionOfOrderedListOfAttribsToDisplay(IItem item, ItemDataSource itemSource, ICtgView view) throws AustinException
    {
        // get union of categories, union of specs
        HashSet specIds = new HashSet();
        HashSet categoryIds = new HashSet();

        ArrayList specNodeList = new ArrayList();
        ArrayList nodeNamesList = new ArrayList();

        // do once, for standard attributes
        specNodeList.addAll(item.getCatalog().getSpec().getOrderedAttributeList());
        nodeNamesList.addAll(view.orderAttribsAsString(item, specNodeList, 7));

        // get category specific attributes for each item
        for (int i = 0; i < itemSource.size(); i++) {
            ArrayList categorySpecificNodeNameList = new ArrayList();
            IItem curItem = (IItem) itemSource.get(i);
            ArrayList itemscatList = curItem.getCategories();

            // get union of item categories
            for (int a = 0; a < itemscatList.size(); a++) {
                ICategory curCat = (ICategory) itemscatList.get(a);

                // Categories and specs are tracked by id strings, so each is counted once.
                // Example: if two items share category 12, the second item adds nothing for it,
                // and a spec reached through two categories adds its attributes once.
                if (!categoryIds.contains(Integer.toString(curCat.getId()))) {
                    item.addToCategoryMap(curCat);
                    categoryIds.add(Integer.toString(curCat.getId()));
                    ArrayList curCatSpecList = curCat.getItemSpecs(curItem.getCatalog(), false);

                    for (int b = 0; b < curCatSpecList.size(); b++) {
                        ISpec curSpec = (ISpec) curCatSpecList.get(b);

                        if (!specIds.contains(Integer.toString(curSpec.getId()))) {
                            categorySpecificNodeNameList.addAll(curSpec.getOrderedAttributeList());
                            specIds.add(Integer.toString(curSpec.getId()));
                        }
                    }
                }
            }
            nodeNamesList.addAll(view.orderAttribsAsString(curItem, categorySpecificNodeNameList, 7));
        }

        // The combined list is reordered once more with the template item, so the final column
        // order comes from the view.
        nodeNamesList = view.orderAttribsAsString(item, nodeNamesList, 7);

        return nodeNamesList;
    }

    /**
     * Builds the template's column list. The keys of the spec's attribute-name map act as a
     * membership test, and filtering the spec's ordered list by them keeps spec order. The item's
     * category-specific attributes are then appended. Example: ordered list a, b, c with map keys
     * a and c gives a, c, then the category attributes.
     */
    public static ArrayList getOrderedListOfAttribsToDisplay(IItem item) throws AustinException {
        ISpec spec = item.getCatalog().getSpec();

        ArrayList nodeNamesList = null;
        if (nodeNamesList == null) {
            HashMap nodeNamesMap = spec.getAttributeNodeNames();

            nodeNamesList = new ArrayList(nodeNamesMap.size());
            for (Iterator nodeNamesMapIter = nodeNamesMap.keySet().iterator(); nodeNamesMapIter.hasNext(); ) {
                nodeNamesList.add((String) nodeNamesMapIter.next());
            }
        }

        List orderedList = spec.getOrderedAttributeList();
        ArrayList visibleAttribs = new ArrayList(nodeNamesList.size());

        for (Iterator orderedListIter = orderedList.iterator(); orderedListIter.hasNext(); ) {
            String nodeName = (String) orderedListIter.next();

            // contains scans the list, so the cost grows with the product of the two list sizes.
            if (nodeNamesList.contains(nodeName)) {
                visibleAttribs.add(nodeName);
            }
        }

        //now we need to sort the category-specific attributes
        ArrayList catSpecAttribs = item.getOrderedCategorySpecificAttributeList();

        visibleAttribs.ensureCapacity(visibleAttribs.size() + catSpecAttribs.size());
        visibleAttribs.addAll(catSpecAttribs);

        return visibleAttribs;
    }


    /**
     * create the js to set bulk edit and clone fields
     */
    private static void createJs(StringBuffer jsStringCheckAttr, StringBuffer jsSetAttrFlag, StringBuffer jsSetAttrDate, StringBuffer jsSetAttrRel, int itemCounter) {
        // Appends to each buffer an if block for the row prefix "ita" plus the counter and an
        // underscore, copying from the row-0 prefix. Field names are prefix, attribute id and
        // "_0_0". Example: counter 3 and attribute 57 copy "ita0_57_0_0" into "ita3_57_0_0".
        String catId = new StringBuffer().append("ita").append(itemCounter).append("_").toString();
        String refCatId = "ita0_";

        // Plain attributes copy the value, guarded by a check that the row's field exists.
        jsStringCheckAttr.append(new StringBuffer().append("       if(f[\"").append(catId).append("\" + sAttribId + \"_0_0\" ] != f.undefined){\n").append("          f[\"").
                                 append(catId).append("\" + sAttribId + \"_0_0\" ].value = ").append("          f[\"").append(refCatId).append(
                "\" + sAttribId + \"_0_0\" ].value;\n").
                                 append("       }\n").toString());

        // Flags copy the checked state instead of the value.
        jsSetAttrFlag
                .append(new StringBuffer().append("       if(f[\"").append(catId).append("\" + sAttribId + \"_0_0\" ] != f.undefined){\n").append("          f[\"").append(catId)
                        .append("\" + sAttribId + \"_0_0\" ].checked = ").append("          f[\"").append(refCatId).append(
                "\" + sAttribId + \"_0_0\" ].checked;\n").
                        append("       }\n").toString());

        // Dates are guarded by the rel select. The block copies the minute, hour, day, month and
        // year selects, enables them and the rel select, calls syncDateTime on the row's date
        // field, then copies the rel value last.
        jsSetAttrDate.append(new StringBuffer().append("       if(f[\"").append(catId).append("\" + sAttribId + \"_0_0\" + \"_rel/selectedValue\"] != null){\n").append(
                "          f[\"").append(catId).
                             append("\" + sAttribId + \"_0_0\" + \"_min/selectedValue\"].value = ").append("          f[\"").append(refCatId).append(
                "\" + sAttribId + \"_0_0\" + \"_min/selectedValue\"].value;\n").
                             append("          f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_hour/selectedValue\"].value = ").append("          f[\"").append(refCatId).append(
                "\" + sAttribId + \"_0_0\" + \"_hour/selectedValue\"].value;\n").
                             append("          f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_day/selectedValue\"].value = ").append("          f[\"").append(refCatId).append(
                "\" + sAttribId + \"_0_0\" + \"_day/selectedValue\"].value;\n").
                             append("          f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_month/selectedValue\"].value = ").append("          f[\"").append(refCatId).append(
                "\" + sAttribId + \"_0_0\" + \"_month/selectedValue\"].value;\n").
                             append("          f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_year/selectedValue\"].value = ").append("          f[\"").append(refCatId).append(
                "\" + sAttribId + \"_0_0\" + \"_year/selectedValue\"].value;\n").
                             append("          f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_rel/selectedValue\"].disabled  = false;\n").append("          f[\"").
                             append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_min/selectedValue\"].disabled  = false;\n").append("          f[\"").
                             append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_hour/selectedValue\"].disabled = false;\n").append("          f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_day/selectedValue\"].disabled  = false;\n").
                             append("          f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_month/selectedValue\"].disabled= false;\n").append("          f[\"").
                             append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_year/selectedValue\"].disabled = false;\n").append("          syncDateTime(f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_date\"], ").
                             append("                         \"").append(catId).append("\" + sAttribId + \"_0_0\");\n ").append("          f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"_rel/selectedValue\"].value = ").append(
                "          f[\"").append(refCatId).append("\" + sAttribId + \"_0_0\" + \"_rel/selectedValue\"].value;\n").
                             append("      }\n").toString());

        // Relationships copy both the catalog-control and primary-key-control fields, guarded by
        // the catalog field's existence.
        jsSetAttrRel
                .append(new StringBuffer().append("       if(f[\"").append(catId).append("\" + sAttribId + \"_0_0\" + \"").append(
                RelationshipCtrl.
                CTG_CTRL_NAME_SUFFIX).append("\"] != f.undefined){\n").append("          f[\"").
                        append(catId).append("\" + sAttribId + \"_0_0\" + \"").append(RelationshipCtrl.
                CTG_CTRL_NAME_SUFFIX)
                        .append("\"].value = ").
                        append("          f[\"").append(refCatId).append(
                "\" + sAttribId + \"_0_0\" + \"").append(RelationshipCtrl.
                CTG_CTRL_NAME_SUFFIX).
                        append("\"].value;\n").append("          f[\"").append(catId).append(
                "\" + sAttribId + \"_0_0\" + \"").
                        append(RelationshipCtrl.
                               PRIM_KEY_CTRL_NAME_SUFFIX).append("\"].value = ").
                        append("          f[\"").append(refCatId).append(
                "\" + sAttribId + \"_0_0\" + \"").append(RelationshipCtrl.
                PRIM_KEY_CTRL_NAME_SUFFIX).append("\"].value;\n").append("       }\n").
                        toString());

    }

}
