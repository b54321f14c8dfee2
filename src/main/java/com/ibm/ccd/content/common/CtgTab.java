package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.widgets.ItemDataEntryScreen;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.db.AbstractRsProcessor;
import common.db.IQuery;
import common.db.Query;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgEtpEntryTabbedPane;
import common.gendb.GenCtgEtpEntryTabbedPaneTable;
import common.gendb.GenCtgTpaTabbedPaneAttr;
import common.gendb.GenCtgTpaTabbedPaneAttrTable;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.IdName;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *  Represents 1 tab.
 * <br>Changes are only kept in this object until it is explicitly persisted to the db.
 * 
 */
public class CtgTab {
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public static final int FAKE_TAB_ID = -2;
    public static final int INVALID_ORDER = -1;
    private AustinContext _ctx;
    private int _tabId;
    private String _tabName;
    private int _tabOrder;

    private ICtgView _ctgView;
    private ArrayList _orderedTabRow;
    private ArrayList _orderedAttrGroupList;

    private boolean _haveRowsChanged = false;
    private boolean _hasTabChanged = false;

    public CtgTab(AustinContext ctx, String tabName, ICtgView ctgView) {
        this(ctx,
             Checks.TAB_VIEW_ID_DEFAULT_VALUE,
             tabName,
             ctgView);
    }

    public CtgTab(AustinContext ctx, int tabId, String tabName,
                  ICtgView ctgView) {
        // A new tab starts with INVALID_ORDER and empty attr group and row lists, so later code
        // can iterate them without null checks.
        this(ctx, tabId, CtgTab.INVALID_ORDER, tabName, ctgView,
             new ArrayList(), new ArrayList());
    }

    /** creates a tab that is associated with a view, with the given attr groups and tab rows.
     */
    public CtgTab(AustinContext ctx, int tabId, int tabOrder, String tabName,
                  ICtgView ctgView,
                  ArrayList orderedAttrGroupsList,
                  ArrayList orderedTabRows) {
        _ctx = ctx;
        _tabId = tabId;
        _tabOrder = tabOrder;
        _tabName = tabName;
        _ctgView = ctgView;

        // The lists are kept by reference, not copied, so changes made by the caller are seen by
        // this tab and the reverse.
        _orderedAttrGroupList = orderedAttrGroupsList;
        _orderedTabRow = orderedTabRows;
    }

    public boolean hasTabChanged() {
        return _hasTabChanged;
    }

    public void flagForSave() {
        _hasTabChanged = true;
    }

    public boolean haveRowsChanged() {
        return _haveRowsChanged;
    }

    public void flagRowsForSave() {
        _haveRowsChanged = true;
    }

    public int getTabId() {
        return _tabId;
    }

    private void setTabId(int i) {
        _tabId = i;
    }

    public int getTabOrder() {
        return _tabOrder;
    }

    /** this happens when we are renumbering ALL of the tabs 
     * <b>BE CAREFUL</b> not to flag the rows as needing to be saved!
     * @param order
     */
    public void setTabOrder(int order) {
        // Only the tab is flagged, not its rows, so toDB rewrites the tab entry but leaves its
        // stored attr groups in place.
        flagForSave();
        _tabOrder = order;
    }

    public String getTabName() {
        return _tabName;
    }

    public void setTabName(String s) {
        flagForSave();
        _tabName = s;
    }

    public ICtgView getCtgView() {
        return _ctgView;
    }

    /** Returns the FACADE view [SpecId, NodeId] of the NODE.  */
    public ArrayList getOrderedTabRow() {
        return _orderedTabRow;
    }

    public ArrayList getOrderedAttrGroupList() {
        return _orderedAttrGroupList;
    }

    /**
     * Tells if the tab has this node.
     * @param nodeId Node to look for.
     * @return true if this tab has this node. 
     */
    public boolean doesTabContainNodeId(int nodeId) {
        // The lookup scans every row in order and returns on the first node id match, so the cost
        // grows with the number of rows.
        System.out.println("XXX: CtgTab.doesTabContainNodeId -- THIS IS A BAD FUNCTION !!!");
        if (_orderedTabRow != null) {
            for (Iterator it = _orderedTabRow.iterator(); it.hasNext(); ) {
                CtgTabRow ctgTabRow = (CtgTabRow)it.next();
                if (ctgTabRow.getNodeId() == nodeId) {
                    return true;
                }
            }
        }

        return false;
    }

    /** Sets the tab rows and flags the tab and its rows for save. */
    private void _setOrderedTabRow(ArrayList arlist) {
        // Both flags must be set here, because toDB deletes and reinserts the attr group rows only
        // when haveRowsChanged is true.
        flagForSave();
        flagRowsForSave();

        _orderedTabRow = arlist;
    }

    /**
     Loads the ordered tab rows of several tabs at once,
     keyed by tab id.
    
     @param ctx
     @param tabPanes
     @return map of tab id to list of CtgTabRow
     @throws AustinException
     */
    private static HashMap getOrderedTabRowsMap(final AustinContext ctx,
                                                GenCtgEtpEntryTabbedPane[] tabPanes) throws AustinException {
        //list to pass to the sql call
        ArrayList tabIds = new ArrayList();

        //get the list of tabs from a view CtgView obj
        for (int i = 0; i < tabPanes.length; ++i) {
            // Tab ids are kept as strings because both the query helpers and the map keys use the
            // string form of the id.
            tabIds.add(new StringBuffer().append(tabPanes[i].getTabId())
                       .append("").toString());
        }

        // Keys are the tab id as a string, for example "42", and callers must look them up in the
        // same form or they will get null.
        final HashMap hmTabIdToTabRows = new HashMap(128);

        String sql =
            new StringBuffer().append("")
            .append(SQLConstJava.ctgTabGetOrderedTabRowsMap(ctx.getCompanyId(),
                                                            tabIds))
            .toString();

        IQuery query = new Query(ctx, sql, null);
        query.setErrMsg("Failed to execute TPA query");


        // Rows are appended in result set order, so each tab's list keeps whatever order the SQL
        // helper returns.
        AbstractRsProcessor pr = new AbstractRsProcessor() {
                public Object processRecord(AustinContext ctx, ResultSet rs) throws
                    AustinException, SQLException {

                    int tabId = rs.getInt(1);
                    int specId = rs.getInt(2);
                    int nodeId = rs.getInt(3);

                    //get the row list for this tab.

                    ArrayList tabRows =
                        (ArrayList)hmTabIdToTabRows.get(new StringBuffer().append("")
                                                        .append(tabId)
                                                        .toString());
                    // A tab with no result rows never gets a map entry, so callers must handle a
                    // null lookup.
                    if (tabRows == null) {
                        tabRows =
                                new ArrayList(16);
                        hmTabIdToTabRows.put(new StringBuffer().append("")
                                             .append(tabId).toString(),
                                             tabRows);
                    }

                    CtgTabRow ctr = new CtgTabRow(specId, nodeId, true);
                    tabRows.add(ctr);
                    return null;
                }
            };

        query.execute(pr);
        return hmTabIdToTabRows;
    }

    /**
     Loads the ordered attr group ids of several tabs at once
     from the CtgTabbedPaneAttr table, keyed by tab id.
    
     @param ctx
     @param tabPanes
     @return map of tab id to list of attr group ids
     @throws AustinException
     */
    private static HashMap getOrderedAttrGroupMap(final AustinContext ctx,
                                                  GenCtgEtpEntryTabbedPane[] tabPanes) throws AustinException {
        String perfLogName = "CtgTab::getOrderedAttrGroupMap";
        ctx.getPerfLog().beginIteration(perfLogName);

        //list to pass to the sql call
        ArrayList tabIds = new ArrayList();

        //get the list of tabs from the CtgView obj
        for (int i = 0; i < tabPanes.length; ++i) {
            tabIds.add(new StringBuffer().append(tabPanes[i].getTabId())
                       .append("").toString());
        }

        // With no tab ids this string is empty, so callers check for a non empty tab array before
        // calling.
        String tabIdsDelimString =
            DelimitedStringTools.arrayListToDelim(tabIds, ",");
        StringBuffer sb = new StringBuffer();
        // The IN list goes through fixInStatementMaxExpression so that a large number of tab ids
        // is not placed in one IN expression.
        sb.append(" SELECT tpa_tab_id, tpa_attr_group_id \n")
          .append(" FROM tctg_tpa_tabbed_pane_attr \n")
          .append(" WHERE tpa_company_id = ").append(ctx.getCompanyId())
          .append(" \n").append("   AND ")
          .append(DelimitedStringTools.fixInStatementMaxExpression("tpa_tab_id in",
                                                                   tabIdsDelimString,
                                                                   false))
          .append(" \n").append("   order by TPA_ORDER \n");

        IQuery query = new Query(ctx, sb.toString(), null);
        query.setErrMsg("Failed to execute TPA query");

        final HashMap hmTabIdToAttrGroupList = new HashMap(128);

        AbstractRsProcessor pr = new AbstractRsProcessor() {
                public Object processRecord(AustinContext ctx, ResultSet rs) throws
                    AustinException, SQLException {

                    int tabId = rs.getInt(1);
                    int attrGroupId = rs.getInt(2);

                    //get the attr group list for this tab.
                    ArrayList attrGroupList =
                        (ArrayList)hmTabIdToAttrGroupList.get(new StringBuffer().append("")
                                                              .append(tabId)
                                                              .toString());
                    if (attrGroupList == null) {
                        attrGroupList =
                                new ArrayList(16);
                        hmTabIdToAttrGroupList.put(new StringBuffer().append("")
                                                   .append(tabId)
                                                   .toString(),
                                                   attrGroupList);
                    }
                    // Attr group ids are stored as strings; toDB and getSelectedAttrGroupsSet
                    // convert them back with Checks.checkAttrGroupId.
                    attrGroupList.add(new StringBuffer().append(attrGroupId)
                                      .append("").toString());
                    return null;
                }
            };

        query.execute(pr);

        ctx.getPerfLog().endIteration(perfLogName);
        return hmTabIdToAttrGroupList;
    }

    /**
     * Retrieve all tabs for this view.
     * <p>
     * The view can be relative to a catalog or relative to a category tree.
     * @return arraylist of ctgtab objects.
     */
    public static ArrayList getTabsByCtgViewContainer(AustinContext ctx,
                                                      ICtgView ctgView) throws
        AustinException {

        String perfLogName = "CtgTab::getTabsByCtgViewContainer";
        ctx.getPerfLog().beginIteration(perfLogName);

        ArrayList tabs = new ArrayList();
        GenCtgEtpEntryTabbedPane[] genArr;
        int p_tpa_view_id;
        int p_tpa_subview_id;
        String p_tpa_cont_type_id;
        int p_tpa_cont_id;

        IUnique container = ctgView.getContainer();

        p_tpa_view_id = ctgView.getViewId();
        // These four values together with the company id select the stored tabs; toDB writes its
        // entries with the same keys.
        p_tpa_subview_id = ctgView.getSubView().num;
        p_tpa_cont_type_id =
                (container instanceof
                 ICatalog ?
                 ContainerTypeEnum.CATALOG_ENUM.db :
                 ContainerTypeEnum.CATEGORY_TREE_ENUM.db);
        p_tpa_cont_id = container.getId();

        genArr =
                GenCtgEtpEntryTabbedPaneTable.getByViewIdContainerTypeId(ctx,
                                                                         ctx.getCompanyId(),
                                                                         p_tpa_view_id,
                                                                         p_tpa_subview_id,
                                                                         p_tpa_cont_type_id,
                                                                         p_tpa_cont_id);

        // If no stored tabs exist, the result is empty, and the fake category tab is not added
        // either.
        if (genArr != null && genArr.length > 0) {
            //to optimize performance we load the data into 2 hashmaps which are cached locally below.
            HashMap hmTabIdToAttrGroupList =
                getOrderedAttrGroupMap(ctx, genArr);
            //info for Category Tabs (cat attrs without), is stored in this map.
            HashMap hmTabIdToTabRows = getOrderedTabRowsMap(ctx, genArr);

            //go through all of the rows for the tabs for this container/view.
            for (int i = 0; i < genArr.length; ++i) {
                //if data entry is used then don't show the default "Category Attributes without Tabs".
                if (genArr[i].getTabId() == FAKE_TAB_ID &&
                    ItemDataEntryScreen.useDataEntry(ctx)) {
                    continue;
                }
                
                ArrayList attrGroupList =
                    (ArrayList)hmTabIdToAttrGroupList.get(new StringBuffer().append("")
                                                          .append(genArr[i].getTabId())
                                                          .toString());

                // An empty list replaces null so that toDB and getSelectedAttrGroupsSet can
                // iterate without a check.
                if (attrGroupList == null) {
                    attrGroupList = new ArrayList();
                }

                //a tab without stored rows gets an empty row list.
                ArrayList tabRows =
                    (ArrayList)hmTabIdToTabRows.get(new StringBuffer().append("")
                                                    .append(genArr[i].getTabId())
                                                    .toString());
                if (tabRows == null) {
                    tabRows = new ArrayList();
                }

                CtgTab ctgTab =
                    new CtgTab(ctx, genArr[i].getTabId(),
                               genArr[i].getTabOrder(), genArr[i].getTabName(),
                               ctgView, attrGroupList, tabRows);
                tabs.add(ctgTab);
            }

            //if the container for the view is a categoryTree, then we need to add a fake tab
            //for the category attributes without tabs.
            if ((container instanceof ICategoryTree) &&
                !ItemDataEntryScreen.useDataEntry(ctx)) {
                //add the category fake tab category attributes without Tabs
                String tabName =
                    ctx.getMessage(ResourceList.CATEGORY_INFO_CATEGORY_ATTRIBUTES_WITHOUT).toString();
                // The fake tab goes last, with INVALID_ORDER and no attr groups or rows.
                CtgTab ctgTab = new CtgTab(ctx, FAKE_TAB_ID, tabName, ctgView);

                tabs.add(ctgTab);
            }
        } //else nothing to be done.

        ctx.getPerfLog().endIteration(perfLogName);

        return tabs;
    }

    /** builds the tab rows for the spec nodes of the given attr groups.
     * @param attrGroupList
     * @return list of CtgTabRow */
    private ArrayList buildCtgTabRowsFromAttrGroup(ArrayList attrGroupList) {
        String perfLogName =
            "CtgTab::buildCtgTabRowsFromAttrGroup";
        _ctx.getPerfLog().beginIteration(perfLogName);

        ArrayList ctgTabRows = new ArrayList();
        // The early return skips endIteration, so the perf log iteration opened above is not
        // closed on this path.
        if (attrGroupList == null || attrGroupList.size() <= 0) {
            return ctgTabRows;
        }

        //get all of the SpecNodes for the attr group.
        String attrGroupIdsString =
            StringUtils.getCommaSeperatedEntryIds(attrGroupList);

        // 999999999 is passed as the limit and is used as written.
        List specNodeIdsForAttrGroupsForTab =
            AttrGroup.getOrderedSpecNodeIdListForIds(_ctx, attrGroupIdsString,
                                            999999999);

        //convert the SpecNodes to just the CtgTabRow.
        for (Iterator it = specNodeIdsForAttrGroupsForTab.iterator();
             it.hasNext(); ) {
            SpecNodeId specNodeId = (SpecNodeId)it.next();
            int specId = specNodeId.getSpecId();
            int nodeId = specNodeId.getNodeId();
            // Rows built from attr groups are always marked tabular.
            CtgTabRow ctr = new CtgTabRow(specId, nodeId, true);
            ctgTabRows.add(ctr);
        }

        _ctx.getPerfLog().endIteration(perfLogName);

        return ctgTabRows;
    }


    public void setOrderedTabRow(ArrayList orderedNodes, HashMap nodeIdVsTabular) throws
        AustinException {
        setOrderedTabRow(orderedNodes, nodeIdVsTabular, false);
    }

    /** sets the tab object to the rows of the given nodes.  roots and groupings are
     *  only kept when they are followed by one of their children, and nodes with an
     *  invalid spec or node id are left out.
     * @param orderedNodes
     * @param nodeIdVsTabular
     * @param skipFacadeCheck
     * @throws AustinException
     */
    public void setOrderedTabRow(ArrayList orderedNodes,
                                 HashMap nodeIdVsTabular,
                                 boolean skipFacadeCheck) throws
        AustinException {
        ArrayList chkTabRow = new ArrayList();

        // Holders whose node resolves to null are dropped before the nodes are split and sorted.
        ArrayList INodes = new ArrayList(orderedNodes.size());
        for (Iterator iter = orderedNodes.iterator(); iter.hasNext(); ) {
            ViewNodeHolder vnh = (ViewNodeHolder)iter.next();
            INode inode = vnh.getNode(_ctx);

            if (null != inode) {
                INodes.add(inode);
            }
        }

        ArrayList splitNodes = CtgViewUtils.splitNodes(INodes);

        //NODEs that are roots and have no children should be filtered out from the ordered nodes.
        Collections.sort(splitNodes,
                         new CtgViewUtils.NodeComparator(splitNodes, skipFacadeCheck,
                                                         getCtgView().getContainer().getId()));

        for (int i = 0; i < splitNodes.size(); i++) {
            INode node = (INode)splitNodes.get(i);

            // A root or grouping is kept only when the next node in sorted order is its direct
            // child, so an empty root or one at the end of the list is dropped.
            if (node.isRoot() || node.isGrouping()) {
                if ((i + 1) >= splitNodes.size()) {
                    continue;
                }
                INode nextNode = (INode)splitNodes.get(i + 1);
                if (null == nextNode.getParent() ||
                    nextNode.getParent().getId() != node.getId()) {
                    continue;
                }
            }
            //get spec id and node id and set it up.
            int specId = Checks.checkSpecId(new StringBuffer().append(node.getSpec().getId())
                                            .append("").toString());
            int nodeId = Checks.checkNodeId(new StringBuffer().append(node.getId())
                                            .append("").toString());
            if (!Checks.isSpecIdValid(specId) ||
                !Checks.isNodeIdValid(nodeId)) {
                continue;
            }

            // A node missing from nodeIdVsTabular defaults to non tabular; the map is keyed by the
            // node id as a string.
            boolean tabular =
                StringUtils.checkBoolean((String)nodeIdVsTabular.get(new StringBuffer().append("")
                                                                     .append(nodeId)
                                                                     .toString()),
                                         false);

            CtgTabRow ctgTabRow = new CtgTabRow(specId, nodeId, tabular);

            chkTabRow.add(ctgTabRow);
        }

        //set it up.
        _setOrderedTabRow(chkTabRow);
    }

    /** sets the orderedAttrGroupList and rebuilds the tab rows from it.
     * @throws AustinException
     */
    public void setOrderedAttrGroupList(ArrayList tempOrderedTagList) throws
        AustinException {
        // The attr group list is replaced before the rows are rebuilt, so the two stay consistent;
        // the rows are flagged so that toDB writes the new groups.
        _orderedAttrGroupList = tempOrderedTagList;

        //and refresh the tab rows
        ArrayList ctgTabRows = buildCtgTabRowsFromAttrGroup(tempOrderedTagList);
        _setOrderedTabRow(ctgTabRows);
    }

    /**
     * Move the Tab one position towards the start 
     * @throws AustinException
     */
    public void moveTabUp() throws AustinException {
        //do some control checks -- in bounds, etc. and swap em.  that's it
        ArrayList arl = getCtgView().getTabs();
        // Tab order is used as the index into the view's tab list, so the two must match; an
        // INVALID_ORDER tab would go out of bounds.
        int currIdx = getTabOrder();
        int newIdx = currIdx - 1;

        if (0 < currIdx) {
            // Both tabs get setTabOrder, so both are saved, and their rows are not flagged.
            CtgTab toSwap = (CtgTab)arl.get(newIdx);
            toSwap.setTabOrder(currIdx);
            arl.set(currIdx, toSwap);

            setTabOrder(newIdx);
            arl.set(newIdx, this);
        }
    }

    /**
     * Move the Tab one position towards the end 
     * @throws AustinException
     */
    public void moveTabDown() throws AustinException {
        //do some control checks -- in bounds, etc. and swap em.  that's it
        ArrayList arl = getCtgView().getTabs();
        int currIdx = getTabOrder();
        int newIdx = currIdx + 1;
        // The last tab stays in place, since there is no next position to swap with.
        if (currIdx < (arl.size() - 1)) {
            CtgTab toSwap = (CtgTab)arl.get(newIdx);
            toSwap.setTabOrder(currIdx);
            arl.set(currIdx, toSwap);

            setTabOrder(newIdx);
            arl.set(newIdx, this);
        }
    }

    /**
     * 1.  add this tab to the DELETE list 
     * 2.  remove this tab from the orderedList
     * 3.  update all ORDERINGS
     * @throws AustinException
     */
    public void deleteTab() throws AustinException {
        // The order is read first because it is the list index that remove needs after the order
        // is made invalid.
        int currIdx = getTabOrder();

        //we set this tab's order to one that is invalid.
        setTabOrder(CtgTab.INVALID_ORDER);

        //add this guy to the delete list
        getCtgView().getDeleteTabs().add(this);
        //remove it and reorder
        getCtgView().getTabs().remove(currIdx);
        // Removing the tab shifts later tabs down by one, so reorderTabs must renumber them for
        // the indexes to stay valid.
        getCtgView().reorderTabs();
    }

    /** saves this tab to the right location.
     *  we have to figure out if we are a catalog or a category
     *  tree
     * @throws AustinException
     */
    protected void toDB(int iCtx) throws AustinException {
        // iCtx 1 means delete: existing entries are removed and nothing is inserted. isNewTab is
        // set but not read.
        int tabId = 0;
        int isNewTab = 0;

        int tpa_company_id = _ctx.getCompanyId();
        int tpa_view_id = getCtgView().getViewId();
        int tpa_subview_id = getCtgView().getSubView().num;
        String tpa_con_type_id;
        int tpa_con_id;

        GenCtgEtpEntryTabbedPane ge = null;

        IUnique container = getCtgView().getContainer();

        tpa_con_type_id =
                (container instanceof
                 ICatalog ?
                 ContainerTypeEnum.CATALOG_ENUM.db :
                 ContainerTypeEnum.CATEGORY_TREE_ENUM.db);

        tpa_con_id = container.getId();

        //(0) get the tabid if someone is adding a new tab
        //(1) delete the tab.
        //(2) add the tab
        //(3) add all of the tab rows to the db, including ordering
        //first we make sure that every one of the tabs to be
        //saved has a tab id!
        if (!Checks.isTabViewIdValid(getTabId())) {
            // A tab without a valid id gets a new sequence value here, and the id is kept so later
            // saves update the same row.
            tabId = GenCtgEtpEntryTabbedPaneTable.getSequence(_ctx);
            setTabId(tabId);
            isNewTab = 1;
        } else {
            tabId = getTabId();

            //get rid of the tab row info
            GenCtgEtpEntryTabbedPaneTable.delById(_ctx, tpa_company_id, tabId);

            //get rid of any tabbed pane attributes rows.
            //a context of 1 is a delete, which also removes the rows of tabs whose rows have not changed.
            if (haveRowsChanged() ||
                iCtx == 1) {
                GenCtgTpaTabbedPaneAttrTable.delByTabId(_ctx, tpa_company_id,
                                                        tabId);
            }
        }
        if (iCtx != 1) {
            //add the master tab row
            ge =
                    new GenCtgEtpEntryTabbedPane(tpa_company_id, tpa_view_id,
                                                 tpa_subview_id, tabId,
                                                 getTabName(), getTabOrder(),
                                                 tpa_con_type_id, tpa_con_id);
            GenCtgEtpEntryTabbedPaneTable.insertAll(_ctx, ge);

            //if we have changed the attr groups that are displayed on the rows, then
            //we have to add those attr groups to the parent relationship
            if (haveRowsChanged()) {
                ArrayList attrGroupIds = getOrderedAttrGroupList();
                // The list position i is stored as the attr group order, which the load query
                // sorts by as TPA_ORDER.
                for (int i = 0; i < attrGroupIds.size(); i++) {
                    int attrGroupId =
                        Checks.checkAttrGroupId((String)attrGroupIds.get(i));

                    GenCtgTpaTabbedPaneAttr ga =
                        new GenCtgTpaTabbedPaneAttr(tpa_company_id, tabId,
                                                    attrGroupId, i);
                    GenCtgTpaTabbedPaneAttrTable.insert(_ctx, ga);
                }
            }
        }

    }

    /**
     * Retrieve list of selected attr groups for this tab.
     * <p>
     * @return List of IdName objects.
     */
    public java.util.List getSelectedAttrGroupsSet() throws AustinException {
        java.util.ArrayList selectedAttrGroups =
            new java.util.ArrayList();
        
        ArrayList attrGroupIds = getOrderedAttrGroupList();
        
        // One name lookup runs per attr group, in stored order.
        for (int i = 0; i < attrGroupIds.size(); i++) {
            int attrGroupId =
                Checks.checkAttrGroupId((String)attrGroupIds.get(i));
            String attrGroupDisplayName =
                AttrGroup.getNameById(_ctx, attrGroupId);
            IdName ag = new IdName(attrGroupId, attrGroupDisplayName);
            selectedAttrGroups.add(ag);
        }
        
        return selectedAttrGroups;
    }

    public String toString() {
        return new StringBuffer().append("TabId [").append(getTabId()).append("] \n").append(" tabName [").append(getTabName()).append("] \n")
                                    .append(" tabOrder [").append(getTabOrder()).append("] \n")
                                    .append(" rowChange [").append(haveRowsChanged()).append("] \n")
                                    .append(" tabChange [").append(hasTabChanged()).append("] \n")
                                    .append(" tabRow [").append(getOrderedTabRow()).append("]")
                                    .toString();
    }
}
