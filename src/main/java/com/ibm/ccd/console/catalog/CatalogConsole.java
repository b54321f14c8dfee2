/*
 * Lists catalogs in a console table, rendering one row of HTML cells per catalog with links, lock
 * icons and a view selector, and filters the listing to what the user may see. initialize runs
 * first: on a def_view request it saves the user's default view for a catalog and prints the
 * outcome, then loads the company's catalog views, the user's default views, the lock-icon setting
 * and the access-group view right. processTrigoObjectSet records, per catalog, which catalog
 * actions the user may perform. processTrigoObject builds each row and collects the selected
 * catalog and the catalogs having children. The getters expose that collected state, so they only
 * hold data after rows have been processed.
 */
package com.ibm.ccd.console.catalog;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.SortingOrderEnum;
import common.enum_.gen.SpecTypeEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.gendb.GenSecCduDefaultViewUser;
import common.gendb.GenSecCduDefaultViewUserTable;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.ObjectTypeInfo;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webactions.gen.CatalogInheritanceRulesWA;
import common.web.webactions.gen.EditCatalogViewWA;
import common.web.webactions.gen.EditCategoryTreeWA;
import common.web.webactions.gen.EditObjectGroupWA;
import common.web.webactions.gen.ViewSpecWA;
import common.web.webobjects.Form;
import common.web.webobjects.JSEventHandler;
import common.web.webobjects.controls.SelectInputCtrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Holds per-request state: it is built with the current request and page writer, and its fields
 * accumulate results across every row it renders.
 */
public class CatalogConsole extends AbstractConsole {
    public final static String                copyright      = "Licensed Material - Property of Acme Software , 5724-I68."
                                                                     + " (C) Copyright Acme Software 2000, 2004 - All Rights Reserved."
                                                                     + " US Government Users Restricted Rights -"
                                                                     + " Use, duplication or disclosure restricted"
                                                                     + " by GSA ADP Schedule Contract with Acme Software";

    private static Logger                     logger         = Logger.getLogger(CatalogConsole.class.getName());

    /**
     * Keyed by the catalog id as a string, each value a Set of Integer object-action ids the user
     * may perform on that catalog; created in initialize, so it is null before that call.
     */
    private Map                               m_catalogPrivilegesMap = null;

    /**
     * Gets "|" plus the id of each rendered catalog that has child catalogs, so ids 4 and 9 give
     * "|4|9"; it is never reset, so it grows over all rows this instance renders.
     */
    private StringBuffer                      m_sbCatalogsWithChildren  = new StringBuffer();

    /**
     * Every catalog view of the company, loaded in initialize and scanned in full for each row to
     * fill that row's view dropdown.
     */
    private GenSecCviCtgView[]                m_aViews       = null;
    /**
     * The user's default-view rows for all object types; only catalog-type rows are copied into
     * the map below.
     */
    private GenSecCduDefaultViewUser[]        m_aDefaultViews = null;
    /**
     * Integer catalog id to the user's default-view row for that catalog, used to preselect the
     * dropdown and to decide whether the edit-view button appears.
     */
    private HashMap                           m_objectIdToDefaultViewMap = null;
    /**
     * Gates the lock checks in processTrigoObject, so when it is false no lock manager calls are
     * made for names or hierarchies.
     */
    private boolean m_bShowLockIcon = false;
   /**
    * Decides whether the ACG cell shows a link to the access control group or only its escaped
    * name.
    */
   private boolean m_bIsObjectViewable = false;
    /**
     * Set when a row's id equals the catalog_id request parameter; stays null when no rendered row
     * matches.
     */
    private ICatalog m_selectedCatalog = null;

    /**
     * Localized headers, built on the first call and then cached on this instance.
     */
    private String[]                               ms_aColumnHeaders = null;
    /**
     * Parallel to the header array index by index; the trailing comment on each entry names its
     * column.
     */
    private static final int[]                     ms_aSearchColumnEnumInts = new int[] { 0, // SELECT
        1, // NAME
        2, // SPEC
        3, // PRIMARY_HIERARCHY
        0, // SECONDARY_HIERARCHIES
        5, // ACG
        0 // VIEWS
                                                                       };

    /**
     * Parallel to the header array like the search array, but its values differ per column, e.g.
     * NAME maps to 3 here and to 1 for search.
     */
    private static final int[]                     ms_aSortingColumnEnumInts = new int[] { 0, // SELECT
        3, // NAME
        4, // SPEC
        5, // PRIMARY_HIERARCHY
        0, // SECONDARY_HIERARCHIES
        6, // ACG
        0 // VIEWS
                                                                      };

    /* Constructor */
    public CatalogConsole(AustinContext ctx, HttpServletRequest req, JspWriter out, int consoleId) {
        super(ctx, req, out, consoleId);
    }

    /**
     * Needs m_ctx and the ids set up by the superclass, so super.initialize() must come first.
     */
    public void initialize() throws AustinException {
        super.initialize();

        m_catalogPrivilegesMap = new HashMap();

        // With doit=def_view the default is saved before the views are loaded below, so the
        // listing built afterwards already shows the new default.
        String doit = getStringParameter("doit", "");
        int viewId = getIntParameter("viewid", -1);
        int catalogId = getIntParameter("catalog_id", -1);

        if ( "def_view".equals(doit)) {
            String errorType = "";

            // The setDefault write is committed or rolled back as a unit, and cleanUp in finally
            // runs on both paths.
            m_ctx.getDBContext().useTransaction(true);
                try {
                    m_ctx.getCtgViewMgr().setDefault(SessionBeanEnum.CTG_ENUM, catalogId, viewId);

                    // A viewId of -1 comes from a missing parameter or from the "System default"
                    // option, whose value is "-1" in each row's dropdown, and yields the
                    // system-default success message.
                    if (viewId != -1) {

                        errorType = m_ctx.getMessage(ResourceList.CATEGORY_INFO_DEFAULT_VIEW_SET_SUCCESSFULLY)
                                .toString();
                    } else {

                        errorType = m_ctx.getMessage(ResourceList.CATEGORY_INFO_SYSTEM_DEFAULT_VIEW_SET_SUCCESSFULLY)
                                .toString();
                    }
                    m_ctx.getDBContext().commit();

                } catch (Exception e) {
                    // Any failure is logged, rolled back and turned into an error message; it is
                    // not rethrown, so the console still loads.
                    logger.error("Error setting the system default view: cmpid=" + m_iCompanyId
                                               + " userId=" + m_iUserId + " catalogId=" + catalogId,
                    e);
                    m_ctx.getDBContext().rollback();

                    errorType = m_ctx.getMessage(ResourceList.CATEGORY_ERROR_ERROR_SETTING_DEFAULT_VIEW).toString();
                } finally {
                    m_ctx.getDBContext().cleanUp();
                }

            try {
                // The success or error message goes straight into the page output ahead of the
                // console; only an IOException here aborts initialization.
                m_out.println(UtilBean.showResult(m_ctx, errorType));
            } catch (IOException e) {
                throw new AustinException(e);
            }

        }

        // Loaded on every request, whether or not a default was just saved.
        m_aViews = GenSecCviCtgViewTable.getByCmp(m_ctx, m_iCompanyId);
        m_aDefaultViews = GenSecCduDefaultViewUserTable.getByUser(m_ctx, m_iCompanyId, m_iUserId);
        m_objectIdToDefaultViewMap = new HashMap();

        if (null != m_aDefaultViews) {
            for (int i = 0; i < m_aDefaultViews.length; i++) {
                GenSecCduDefaultViewUser defaultView = m_aDefaultViews[i];
                // Null rows and non-catalog rows are skipped; if two catalog rows share an object
                // id, the later one replaces the earlier in the map.
                if ((null != defaultView)
                                  && SessionBeanEnum.CTG_ENUM.db.equals(defaultView.getObjectType())) {
                    m_objectIdToDefaultViewMap.put(new Integer(defaultView.getObjectId()), defaultView);
                }
            }
        }

        UserSettingEnum setting = UserSettingEnum.SHOW_LOCK_ICON_ON_CONSOLES_ENUM;
        // The user setting is read for the DEFAULT_INSTANCE instance, with false passed as the
        // fallback to checkBoolean.
        m_bShowLockIcon = StringUtils.checkBoolean(m_ctx.getSecurityContext().getUserSettingValue(setting
                .db, "DEFAULT_INSTANCE"), false);

       m_bIsObjectViewable = m_ctx.getSecurityContext().hasAccess(
                          ObjectActionInfo.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view);

    }

    /**
     * The header count, seven, also sizes the cell array of every row in processTrigoObject.
     */
    public String[] getColumnHearders() {
        if (ms_aColumnHeaders == null) {
            ms_aColumnHeaders = new String[] { m_ctx.getMessage(ResourceList.GENERAL_INFO_SELECT).toString(),
                    m_ctx.getMessage(ResourceList.GENERAL_INFO_NAME).toString(),
                    m_ctx.getMessage(ResourceList.GENERAL_INFO_SPEC).toString(),
                    m_ctx.getMessage(ResourceList.GENERAL_INFO_PRIMARY_HIERARCHY).toString(),
                    m_ctx.getMessage(ResourceList.GENERAL_INFO_SECONDARY_HIERARCHIES).toString(),
                    m_ctx.getMessage(ResourceList.GENERAL_INFO_ACG).toString(),
                    m_ctx.getMessage(ResourceList.GENERAL_INFO_VIEWS).toString() };
        }

        return ms_aColumnHeaders;
    }

    public int[] getSortColumns() {
        return ms_aSortingColumnEnumInts;
    }

    public int getDefaultSortColumn() {
        return 3;
    }

    public int[] getSearchColumns() {
        return ms_aSearchColumnEnumInts;

    }

    public List getBasicSearchCriterions() {
        List result = new ArrayList();
        // Non-admins are restricted to catalogs in object groups where they hold the Catalog__list
        // action; administrators get the unfiltered default criterion.
        if (!m_bIsAdmin) {
            // non administrator - access list filter
            int objectAction = ObjectActionInfo.Catalog__list;
            List lObjectGroupIds = m_ctx.getSecurityContext().getObjectGroupsWithObjectAction(objectAction);
            // Group ids are joined with commas, so groups 4 and 7 give "4,7"; "-1" is the fallback
            // value handed to checkString.
            String objectGroupIds = StringUtils.checkString(DelimitedStringTools.arrayListToDelim(lObjectGroupIds, ","), "-1");
            AbstractSearchCriteria asc = new CatalogSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_ENUM,
                    999999999);
            asc.setPredicate(SearchPredicateEnum.IN_ENUM);
            asc.setSearchData(objectGroupIds);
            result.add(asc);
        } else {
            // administrator - no filtering needed
            result.add(new CatalogSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM, 999999999));
        }
        return result;
    }

    /**
     * Builds one user-entered criterion; negation, predicate and data are applied to the same
     * object before it is returned.
     */
    public ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum searchColumnEnum, boolean isNot, SearchPredicateEnum predicate,
            String searchData) {
        AbstractSearchCriteria result = new CatalogSearchCriteria(m_ctx, searchColumnEnum);
        result.setNegated(isNot);
        result.setPredicate(predicate);
        result.setSearchData(searchData, true);
        return result;
    }

    public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum sortingColumnEnum, SortingOrderEnum sortingOrderEnum) {
        return new CatalogSortCriteria(m_ctx, 999999999, sortingColumnEnum,
                sortingOrderEnum);
    }

    /**
     * Wraps the given ids in a CatalogSet, the same set type that processTrigoObjectSet then
     * iterates.
     */
    public ITrigoObjectSet getTrigoObjectSet(int[] paObjectIds) {
        return new CatalogSet(m_ctx, paObjectIds, false);
    }

    /**
     * For each catalog, starts from every action defined for the catalog object type and keeps
     * those the user holds on the catalog's object group.
     */
    public void processTrigoObjectSet(ITrigoObjectSet objectSet) throws AustinException {
        Iterator iter = objectSet.getIterator();

        while (iter.hasNext()) {
            ICatalog catalog = (ICatalog) iter.next();

            // The clone means the removals below change only this copy, not the list returned by
            // ObjectTypeInfo.
            List objectPrivileges = (List) ObjectTypeInfo
                    .getObjectActionsForObjectType(ObjectTypeInfo.Catalog).clone();
            int objectGroupId = catalog.getObjectGroupId();

            // remove the actions which this user is not allowed to perform
            Iterator iter2 = objectPrivileges.iterator();
            while (iter2.hasNext()) {
                int objectActionId = ((Integer) iter2.next()).intValue();

                // Access is checked per action against this catalog's own object group, so if the
                // user holds only one of three actions in group 12, the set for that catalog holds
                // that one action.
                if (!m_ctx.getSecurityContext().hasAccess(objectActionId, objectGroupId)) {
                    iter2.remove();
                }
            }

            Set catalogPrivileges = new HashSet();
            catalogPrivileges.addAll(objectPrivileges);

            // Stored under the string id, e.g. "42", so lookups must use the same string form.
            m_catalogPrivilegesMap.put(catalog.getId() + "", catalogPrivileges);
        }

    }

    public String[] processTrigoObject(Object recObj, int rownum) throws AustinException {
        ICatalog catalog = (ICatalog) recObj;

        // One slot per header; the cursor i below fills them in header order, so cells must be
        // added in exactly the order of getColumnHearders.
        String[] result = new String[getColumnHearders().length];

        int i = 0;

        // A null record gives an array of nulls rather than an error.
        if (catalog != null) {

            try {
                String name = catalog.getName();
                int catalogId = catalog.getId();

                // record the catalogs that have child catalogs.
                if (catalog.getAttributeValues(CatalogAttributeEnum.CHILD_CATALOG_IDS_ENUM.db) != null
                        && catalog.getAttributeValues(CatalogAttributeEnum.CHILD_CATALOG_IDS_ENUM.db).size() > 0) {
                    // Only ids with a non-empty child-catalog attribute are appended.
                    m_sbCatalogsWithChildren.append("|").append(catalog.getId());
                }

                // Uses the same catalog_id parameter as initialize, so the catalog just given a
                // default view is the checked radio.
                boolean isSelected = catalogId == getIntParameter("catalog_id", -1);
                if (isSelected) {
                    m_selectedCatalog = catalog;
                }

                // col: SELECT
                result[i++] = "<input type=radio name=radio_ctg_id value='" + catalogId + "'"
                                      + (isSelected ? " checked" : "") + ">";

                // col: NAME
                String locked = "";
                
                // The hidden ctg_lock_ input is emitted only alongside the lock image, so its
                // presence marks a master-locked catalog.
                if ( m_bShowLockIcon && m_ctx.getLockMgr().isMasterLocked(LockObjectEnum.CATALOG_ENUM, catalogId)) {
                    locked = m_ctx.getImage(ResourceList.CATALOG_IMAGE_LOCKED).toString(-1, -1, "absmiddle")
                                          + "<input name=ctg_lock_" + catalogId + " type=hidden>";
                }

                String inheritRulesWAString = "";
                if (catalog.hasInheritanceDefined()) {
                    inheritRulesWAString = new CatalogInheritanceRulesWA(m_ctx, catalogId).getSubmit(false);
                }

                // The name is escaped because it is catalog data; the lock and inheritance parts
                // are markup this code generates.
                result[i++] = "<table width='100%' border=0 cellspacing=0><tr><td width='100%' nowrap>" + escapeHtml(name)
                                      + "</td><td>" + locked + "</td><td>" + inheritRulesWAString
                                      + "</td></tr></table>";

                // col: SPEC

                int specId = catalog.getSpecId();
                ViewSpecWA viewSpecWA = new ViewSpecWA(m_ctx, catalog.getSpecId(), SpecTypeEnum.PRIMARY_SPEC_ENUM
                        .toString(m_ctx));
                String specName = m_ctx.getCatalogMgr().getSpecNameById(specId);
                result[i++] = viewSpecWA.getSubmit(specName);

                // col: PRIMARY HIERARCHY
                ICategoryTree tree = catalog.getPrimaryCategoryTree();

                // Without a primary tree the cell shows "none selected"; i is advanced after the
                // if/else so both branches use the same slot.
                if (tree == null) {
                    result[i] = m_ctx.getMessage(ResourceList.GENERAL_INFO_NONE_SELECTED).toString();
                } else {
                    String lock = "";
                    
                    if ( m_bShowLockIcon && m_ctx.getLockMgr().isMasterLocked(LockObjectEnum.CATEGORY_TREE_ENUM, tree.getId())) {
                        lock = m_ctx.getImage(ResourceList.CATALOG_IMAGE_LOCKED).toString(-1, -1, "absmiddle");
                    }

                    result[i] = "<table border=0 cellspacing=0 cellpadding=0 width='100%'><tr><td nowrap>";
                    result[i] += new EditCategoryTreeWA(m_ctx, tree.getId()).getSubmit(tree.getName());

                    result[i] += "</td><td align='right'>" + lock + "&nbsp;</td>";

                    result[i] += "</tr></table>";
                }
                i++;

                // col: SECONDARY HIERARCHIES

                // do we have a hierarchy list?
                ArrayList hierarchies = catalog.getCategoryTreeList();

                // Index 0 of the tree list is never rendered here; the rest are listed from last
                // to first, so a list of three shows entry 2 then entry 1, and a list of one or
                // none shows "none selected".
                if (hierarchies.size() > 1) {
                    StringBuffer htmlBuffer = new StringBuffer();
                    htmlBuffer.append("<table border=0 cellspacing=0 cellpadding=0 width='100%'>\n");
                    for (int j = hierarchies.size() - 1; j >= 1; j--) {
                        tree = (ICategoryTree) hierarchies.get(j);
                        if (tree != null) {
                            String sLocked = "";
                            
                            if ( m_bShowLockIcon && m_ctx.getLockMgr().isMasterLocked(LockObjectEnum.CATEGORY_TREE_ENUM, tree.getId())) {
                                sLocked = m_ctx.getImage(ResourceList.CATALOG_IMAGE_LOCKED).toString(-1, -1, "absmiddle");
                            }

                            htmlBuffer.append("<tr><td nowrap>");
                            htmlBuffer.append(new EditCategoryTreeWA(m_ctx, tree.getId()).getSubmit(tree.getName()));

                            htmlBuffer.append("</td><td align='right'>" + sLocked + "&nbsp;</td>");
                            htmlBuffer.append("</tr><tr><td colspan=3 height=1><img src='/images/newlook/spacer.gif' ");
                            htmlBuffer.append("width='1' height='1'></td></tr>");

                        }
                    }
                    htmlBuffer.append("</table>\n");
                    result[i] = htmlBuffer.toString();
                } else {
                    result[i] = m_ctx.getMessage(ResourceList.GENERAL_INFO_NONE_SELECTED).toString();
                }
                i++;

                // col: ACG
                EditObjectGroupWA editObjectGroupWA = new EditObjectGroupWA(m_ctx, catalog.getObjectGroupId());

                String objectGroupName = null;
                
                // Any lookup failure is swallowed and treated like a missing group, so the cell
                // falls back to the no-access-control message.
                try {
                    GenSecObgObjectGroup objectGroup = GenSecObgObjectGroupTable.getById(m_ctx, 
                                        editObjectGroupWA.getObgId());
                    if (null != objectGroup) {
                        objectGroupName = objectGroup.getName();
                    }
                } catch (Exception e) {
                   objectGroupName = null;
                }

                // With a group name, users holding the view right get a link; others see only the
                // escaped name.
                if (objectGroupName != null) {
                    if (m_bIsObjectViewable) {
                        result[i] = editObjectGroupWA.getSubmit(objectGroupName);
                    } else {
                        result[i] = escapeHtml(objectGroupName);
                    }
                } else {
                   result[i] = m_ctx.getMessage(ResourceList.GENERAL_INFO_NO_ACCESS_CONTROL_AVAILABLE)
                                          .toString();
                }
                i++;

                // col: VIEWS
                ArrayList views = new ArrayList();
                ArrayList viewIds = new ArrayList();
                // The first option is always "System default" with value "-1", the value
                // initialize treats as resetting to the system default.
                views.add(m_ctx.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString());
                viewIds.add("-1");

                if (0 == m_aViews.length) {
                    // no views
                } else { // aViews.length != 0
                    // Keeps views whose object id is this catalog and whose type is catalog, so
                    // view 5 "Compact" on catalog 42 gives labels ["System default", "Compact"]
                    // and values ["-1", "5"].
                    for (int j = 0; j < m_aViews.length; j++) {
                        if (m_aViews[j].getObjectId() == catalogId
                                          && SessionBeanEnum.CTG_ENUM.db.equals(m_aViews[j].getObjectType())) {
                            views.add(m_aViews[j].getViewName());
                            viewIds.add(m_aViews[j].getViewId() + "");
                        }
                        // else - not one of this catalog's views
                    } // for
                } // else

                // The row number in the control name keeps each row's dropdown distinct within the
                // table form.
                SelectInputCtrl ctrl = new SelectInputCtrl(m_ctx, "select_view_" + rownum,
                        (String[]) views.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY),
                        (String[]) viewIds.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY));
                new Form(m_ctx, m_consoleTable.getTableBeanFormName()).addCtrl(ctrl);

                // On change, the client-side view_sel function gets the catalog id with the chosen
                // option's text and value.
                ctrl.addJSEventHandler(JSEventHandler.ONCHANGE,
                        new JSEventHandler("view_sel('" + catalogId + "', this.options[this.selectedIndex].text, "
                                + "this.options[this.selectedIndex].value)"));

                GenSecCduDefaultViewUser defaultView = (GenSecCduDefaultViewUser) m_objectIdToDefaultViewMap
                                  .get(new Integer(catalogId));
                // Preselects the user's saved default view, or "-1" when there is none.
                ctrl.setValue(defaultView != null ? defaultView.getViewId() + "" : "-1");

                // The edit-view button appears only when the user has a default view for this
                // catalog and holds the edit-catalog-views action on its object group.
                if ( (null != defaultView)
                        && SessionBeanEnum.CTG_ENUM.db.equals(defaultView.getObjectType())
                                          && m_ctx.getSecurityContext().hasAccess(
                                                            ObjectActionInfo.Catalog__edit_catalog_views,
                                                            catalog.getObjectGroupId())) {
                    EditCatalogViewWA waButton = new EditCatalogViewWA(m_ctx, name, "", -1, 3);

                    // Name and id are browser-side expressions evaluated on click, so the button
                    // uses whatever option is selected then, not the one selected when the row was
                    // rendered.
                    waButton
                                      .setViewname(new Exp("(function () {var ctrl = " + ctrl.getJSHandle() + ";"
                                                                    + "return ctrl.options[ctrl.selectedIndex].text;})()"));

                    waButton.setViewid(new Exp(ctrl.getJSHandle() + ".value"));

                    result[i++] = "<table border=0 cellspacing=0 cellpadding=0><tr><td>" + ctrl + "</td>"
                                          + "<td>" + waButton.getSubmit(true) + "</td></tr></table>";
                } else {
                   result[i++] = ctrl + "";
                }
            } catch (Exception e) {
               // Any failure while building cells drops the whole row: it is logged and null is
               // returned instead of a partly filled array.
               logger.error("Error processing catalog for catalog id: " + catalog.getId(), e);

               return null;
            }
        }

        return result;
    }

    public String[] getRowArgumentsForTrigoObject(Object trigoObject) {
        ICatalog catalog = (ICatalog) trigoObject;
        // Per-cell attribute strings; the name cell also opens the context menu for this catalog
        // id on right-click.
        return new String[] { "",
                "nowrap oncontextmenu='showContextMenu(" + catalog.getId() + ")'",
                "nowrap", 
                "",
                "",
                "nowrap",
                "", 
                "" };
    }

    /**
     * Filled only while rows are processed, so it is meaningful after rendering.
     */
    public ICatalog getSelectedCatalog() {
        return m_selectedCatalog;
    }

    /**
     * The same map processTrigoObjectSet fills, keyed by the catalog id string.
     */
    public Map getCatalogPrivileges() {
        return m_catalogPrivilegesMap;
    }

    /**
     * Returns the live buffer, so later rows keep appending to what the caller holds.
     */
    public StringBuffer getCatalogsWithChildren() {
        return m_sbCatalogsWithChildren;
    }
    
    public String[][] getConsoleParameters() {
       // Pairs the catalog_id request parameter, read in initialize and processTrigoObject, with
       // the token @CTG_ID@.
       return new String[][] { {"catalog_id", "@CTG_ID@"} };
    }

    /**
     * Replaces the five HTML-special characters with entities, e.g. "a<b & 'c'" becomes "a&lt;b
     * &amp; &#39;c&#39;"; null comes back as null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        // Capacity starts at the input length; the buffer grows when entities make the output
        // longer.
        StringBuffer sb = new StringBuffer(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
