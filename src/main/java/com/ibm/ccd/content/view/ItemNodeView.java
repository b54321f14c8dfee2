/*
 * Renders one catalog item as HTML for its pages. The parts are a view table whose back button can
 * return to the item this one was linked from, and bulk-edit rows where each requested attribute
 * becomes one result string per column. Grouped attributes render as nested tables, and values
 * carry buttons to modify the items they link to. Add and bulk-add buttons, a control to switch
 * catalog views, and the primary key header are built here too. displayBulkItem stores its
 * transpose and bulk-row flags in the inherited _clone and _bulkrow fields, which
 * displayListEntryNode and displayLinkedItemsListForNode read later. So those flags must be set
 * before rendering individual nodes.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.widgets.ItemDataEntryScreen;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.view.AttrView;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.selectBeans.BackLink;
import common.util.ArraySet;
import common.util.ButtonList;
import common.util.Checks;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webactions.gen.AddItemInDataEntryScreenWA;
import common.web.webactions.gen.AddItemWA;
import common.web.webactions.gen.EditSpecWA;
import common.web.webactions.gen.ModifyItemWA;
import common.web.webactions.gen.ModifyItemsInDataEntryScreenWA;
import common.web.webobjects.Form;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The ItemNodeView class is used to display a single item, attribute by
 * attribute, including links to the items linked from its attributes.
 */
public class ItemNodeView extends EntryNodeView {
    // *************************************************************************
    public static final String copyright = "Licensed Material - Property of Example Vendor " + ", 5724-I68. " + 
        "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users " + 
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
        "Contract with Example Vendor.";
    // *************************************************************************
    
    // *************************************************************************
    // ******************************** DATA ***********************************
    // *************************************************************************

    static Class itemNodeViewClass;

    /**
     * The Class object is loaded by name through loadClass only on first use and cached in
     * itemNodeViewClass; the logger is named after its fully qualified class name.
     */
    protected static Logger logger = Logger
            .getLogger((itemNodeViewClass == null ? (itemNodeViewClass = loadClass("com.ibm.ccd.content.view.ItemNodeView"))
                    : itemNodeViewClass).getName());
    

    /*
     * Category Tree Id.
     */
    int _ctrId = -3;

    /*
     * the active category from which this item was displayed
     */
    int _categoryId = -3;

    // extra information shown at the right of the entry pane header
    StringBuffer m_sbEntryPaneViewInfoExtra = new StringBuffer(5000);


    // *************************************************************************
    // **************************** CONSTRUCTORS *******************************
    // *************************************************************************

    /**
     * 
     * @param ctx
     *            AustinContext
     * @param req
     *            HttpServletRequest
     * @param entry
     *            IEntry
     * @param sPrefix
     *            String
     * @param theView
     *            ICtgView
     * @param form
     *            Form
     * @throws AustinException
     */
    public ItemNodeView(AustinContext ctx, HttpServletRequest req, IEntry entry,
            String sPrefix, ICtgView theView, Form form)
            throws AustinException {

        // Delegates with -3 for both the category tree id and the category id; those values later
        // flow into the modify web actions and into AttrView when values are rendered.
        this(ctx, req, entry, sPrefix, theView, form, -3,
                -3);
    }

    /**
     * 
     * @param ctx
     *            AustinContext
     * @param req
     *            HttpServletRequest
     * @param entry
     *            IEntry
     * @param sPrefix
     *            String
     * @param theView
     *            ICtgView
     * @param form
     *            Form
     * @param ctrId
     *            int
     * @throws AustinException
     */
    public ItemNodeView(AustinContext ctx, HttpServletRequest req, IEntry entry,
            String sPrefix, ICtgView theView, Form form, int ctrId)
            throws AustinException {

        // Same delegation as above, keeping the given tree id but using -3 for the category id.
        this(ctx, req, entry, sPrefix, theView, form, ctrId,
                -3);
    }

    /**
     * 
     * @param ctx
     *            AustinContext
     * @param req
     *            HttpServletRequest
     * @param entry
     *            IEntry
     * @param sPrefix
     *            String
     * @param theView
     *            ICtgView
     * @param form
     *            Form
     * @param ctrId
     *            int
     * @param categoryId
     *            int
     * @throws AustinException
     */
    public ItemNodeView(AustinContext ctx, HttpServletRequest req, IEntry entry,
            String sPrefix, ICtgView theView, Form form, int ctrId,
            int categoryId)

    throws AustinException {

        // The base constructor takes the view after the form, the reverse of this constructor's
        // parameter order.
        super(ctx, req, entry, sPrefix, form, theView);

        // Each ItemNodeView keeps its own tree and category ids. The convenience constructors set
        // them to -3.
        _ctrId = ctrId;
        // _categoryId is passed on to ModifyItemsInDataEntryScreenWA and AttrView when linked
        // items and read-only values are rendered.
        _categoryId = categoryId;
    }

        
    /**
     * Changes the tree id after construction; later calls that build modify actions or AttrView
     * objects use the new value, but displayViewTable uses its own argument instead.
     */
    public void setCategoryTreeId(int ctrId) {
        // Only the tree id changes here; the category id keeps its constructor value.
        _ctrId = ctrId;
    }

    /**
     * The parameter _ctrId hides the field of the same name, so the back link URL below is built
     * from the argument, not from the id stored on this view.
     */
    public String displayViewTable(
            String sTableTitle,
            boolean bDisplayFont,
            boolean bDisplayOnlyNonEmpty,
            ButtonList buttonList,
            int _ctrId,
            HttpServletRequest req,
            BackLink backLink) throws AustinException {
        String logPoint = "ItemNodeView::displayViewTable";
        // The performance iteration ends before the call to the base class, so the base rendering
        // time is not counted under this log point.
        m_ctx.getPerfLog().beginIteration(logPoint);
        // Without a request no back link is added, but the back button is still placed first in
        // the button list below.
        if (req != null) {
            String stBackLinkedItemId = req
                    .getParameter("backlinked_item_id");
            // The request carries the ids of the item that was shown before; appendJS writes them
            // as hidden fields named backlinked_item_id and backlinked_catalog_id.
            int backLinkedItemId = Checks
                    .checkItemId(stBackLinkedItemId);

            String stBackLinkedCatalogId = req
                    .getParameter("backlinked_catalog_id");
            int backLinkedCatalogId = Checks
                    .checkCatalogId(stBackLinkedCatalogId);

            // A missing item_type parameter defaults to "-1", which is also what appendJS writes,
            // so only an explicit "linked" value extends the back link.
            if ("linked".equals(StringUtils.checkString((req.getParameter("item_type")), "-1"))) {
                StringBuffer sbFields = new StringBuffer(500);
                // The hidden fields make the back link reopen the previous item in modify mode;
                // for example backlinked_item_id=42 and backlinked_catalog_id=7 produce item_id
                // value="42" and catalog_id value="7", while version_id comes from this entry.
                sbFields.append(
                        "<input type=\"hidden\" name=\"doit\" value=\"modify_item\"><input type=\"hidden\" name=\"item_id\" value=\"")
                        .append(backLinkedItemId).append("\">").append(
                                "<input type=\"hidden\" name=\"catalog_id\" value=\"")
                        .append(backLinkedCatalogId).append("\">").append(
                                "<input type=\"hidden\" name=\"version_id\" value=\"")
                        .append(m_entry.getVersionId()).append("\">");

                // add to the backlink
                backLink = backLink.addNewLink(
                        Tools.getURL(m_ctx, _ctrId),
                        m_ctx
                                .getMessage(
                                        ResourceList.ITEM_INFO_PREVIOUS_ITEM)
                                .toString(), sbFields.toString());
            }
        }

        // display the back button
        buttonList.addFirstButton(backLink.displayBackButton(m_ctx));
        // The button list is changed in place; the table itself is produced by the base class from
        // the title and display flags alone.
        m_ctx.getPerfLog().endIteration(logPoint);
        return super.displayViewTable(sTableTitle, bDisplayFont,
                bDisplayOnlyNonEmpty);
    }

    /**
     * Given an entrynode, displays the linked item for the node with a Modify
     * Item link for it
     * 
     * @param item
     * @param en
     * @param sValueToDisplay
     * @return the value to display, with the link to the linked item if any
     * @throws AustinException
     */
    private String displayLinkedItemsListForNode(IItem item,
            EntryNode en, String sValueToDisplay) throws AustinException {
        // In clone mode, which displayBulkItem sets from bTranspose, and for entry nodes without a
        // spec node, the value is returned with no link.
        if (null == en.getNode() || _clone) {
            return sValueToDisplay;
        }

        int nodeId = en.getNode().getId();

        // The link is looked up by node id and occurrence order, so each occurrence of a
        // multi-occurrence attribute can point to a different linked item.
        IItem linkedItem = item.getLinkedItemForNode(nodeId, en.getOrder());
        if (linkedItem == null) {
            return sValueToDisplay;
        }

        // The value goes in the left cell and the modify button in a right-aligned cell of a
        // borderless one-row table.
        StringBuffer sb = new StringBuffer();
        sb
                .append(
                        "<table cellspacing=0 cellborder=0 border=0 width=100%><tr><td>")
                .append(sValueToDisplay).append("</td><td align=right width=100%>");

        // When the data entry screen is in use, the linked item opens there with this view's tree
        // and category ids; otherwise the classic modify action is used with the tree id and 0.
        if (ItemDataEntryScreen.useDataEntry(m_ctx)) {
            ModifyItemsInDataEntryScreenWA wa = new ModifyItemsInDataEntryScreenWA(
                    m_ctx, linkedItem.getContainerId(), linkedItem.getId() + "",
                    linkedItem.getVersionId(),
                    _ctrId, _categoryId, "false");

            // The button is labelled with the name of the linked item's catalog.
            sb.append(wa.getSubmit(linkedItem.getCatalog().getName()));
        } else {
            ModifyItemWA wa = new ModifyItemWA(m_ctx,
                    linkedItem.getCatalogId(), linkedItem.getId(),
                    linkedItem.getVersionId(), _ctrId, 0);

            sb.append(wa.getSubmit(linkedItem.getCatalog().getName()));
        }

        sb.append("</td></tr></table>");
        return sb.toString();
    }

    /**
     * Displays items that are linked to item parameter. modify link provided for
     * each displayed item
     * 
     * @param ctx
     * @param item
     * @param st
     * @param sTitle
     * @throws AustinException
     */
    public static void displayLinkTable(AustinContext ctx, IItem item,
            TableBean st, String sTitle) throws AustinException {

        // Fills the given table with one row per item that links to this item, each row holding a
        // value from the catalog query and a modify button labelled with the linking item's
        // primary key.
        ICatalog ctg = item.getCatalog();

        // get all catalogs linked to this item's catalog
        String[][] versionedCatalogIdsLinkedToThisCatalogId = QueryExec
                .getAllCatalogsLinkedToThisCatalog(ctx,
                        ctg.getId(),
                        ctg
                                .getVersionId(), ctg
                                .getVersionId());

        // When no catalog links to this item's catalog, the table is left untouched.
        if (null == versionedCatalogIdsLinkedToThisCatalogId
                || versionedCatalogIdsLinkedToThisCatalogId.length <= 0) {
            return;
        }

        // Maps the first column of each query row to its second column; the first column is
        // matched below against a linking item's container id written as a string.
        HashMap hmItems = new HashMap();
        for (int i = 0; i < versionedCatalogIdsLinkedToThisCatalogId.length; i++) {
            hmItems.put(versionedCatalogIdsLinkedToThisCatalogId[i][0],
                    versionedCatalogIdsLinkedToThisCatalogId[i][1]);
        }
        // get all items that link to this item
        ArrayList alLinkedItems = item.getItemsLinkedToThisItem();

        // An item that nothing links to also leaves the table untouched.
        if (null == alLinkedItems || alLinkedItems.size() < 1) {
            return;
        }

        String sPrimaryKey;
        String sFinal;

        // Items whose catalog is not in the map are skipped, so only items from catalogs the query
        // returned get a row.
        for (int i = 0; i < alLinkedItems.size(); i++) {
            DbEntry itemEntry = (DbEntry) alLinkedItems.get(i);

            // The container id is turned into a string to match the map keys; for example
            // container 17 looks up the key "17".
            sPrimaryKey = (String) hmItems.get(itemEntry.getContainerId()
                    + "");

            if (null != sPrimaryKey) {
                // The modify action uses the version id of the item being displayed, not of the
                // linking item, and -3 for the tree id.
                sFinal = new ModifyItemWA(ctx, itemEntry
                        .getContainerId(), itemEntry.getId(),
                        item.getVersionId(),
                        -3, 0).getSubmit(itemEntry
                        .getPrimaryKey());
                // Each row has two cells: the mapped value and the modify button.
                st.addRow(new String[] { sPrimaryKey, sFinal });
            }
        }
    }

    /*
     * Displays one bulk row for the given nodes: the values (or edit widgets)
     * of the item, one string per attribute.
     */
    public String[] displayBulkRow(boolean bTranspose, ArrayList alNodes)
            throws AustinException {
        // A bulk row renders as a clone (no linked-item links), editable, in bulk-row mode, with
        // multi-occurrence attributes read-only and the label flag false.
        return displayBulkItem(bTranspose, true, alNodes, true, false, false);
    }

    /**
     * Display the bulk row.
     * 
     * @param bTranspose
     *            true if the item is displayed as a clone (no linked item
     *            links)
     * @param bEditable
     *            if true items are editable
     * @param alNodes
     *            the attributes mentioned by this item, ordered as they will be
     *            displayed.
     * @param bForBulkRow
     *            true if displayed as a bulk row
     * @param bAllowMultiple
     *            true if multi-occurrence attributes may be edited
     * 
     * @throws AustinException
     */
    public String[] displayBulkItem(boolean bTranspose, boolean bEditable,
            ArrayList alNodes, boolean bForBulkRow, boolean bAllowMultiple)
            throws AustinException {
        // Same as the full form with the label flag set to true.
        return displayBulkItem(bTranspose, bEditable, alNodes, bForBulkRow,
                bAllowMultiple, true);
    }

    /**
     * Returns one HTML string per requested attribute column, in the order of the requested key
     * set, so callers can lay several items out in a grid with matching columns.
     */
    public String[] displayBulkItem(boolean bTranspose, boolean bEditable,
            ArrayList alNodes, boolean bForBulkRow, boolean bAllowMultiple,
            boolean bLabels) throws AustinException {
        // These flags stay set on the object after this call returns and change how later
        // rendering of single nodes behaves.
        _clone = bTranspose;
        _bulkrow = bForBulkRow;

        // The label flag is passed down to displayListEntryNode, which hands it to
        // AttrView.toString for read-only values.
        boolean bTempEmptyLine = bLabels;

        // The children of the master node are the spec lines walked below.
        EntryNode enMasterNode = m_entry.getMasterNode();
              
        // maxInt holds the id of the last node that opened a column; consecutive entry nodes with
        // the same id are occurrences of one attribute and share that column.
        int maxInt = Checks.checkNodeId(null);

        // this will result in the following structure:
        // AL(attribute)
        //    |
        //   AL(multi-row output): values are here
        ArrayList alColAttributes = new ArrayList();
        // alColMulti runs parallel to alColAttributes: index i holds "true" or "false" for whether
        // column i may hold several values.
        ArrayList alColMulti = new ArrayList();
       
        // create a sorted index of the nodes to display (specId|nodeId)
        ArraySet ntasetNodes = new ArraySet();
        // Each requested node becomes a key "specId|nodeId", for example spec 12 and node 345 give
        // "12|345"; null nodes are skipped.
        for (Iterator itrNodes = alNodes.iterator(); itrNodes.hasNext();) {
            INode node = (INode)itrNodes.next();
            if (null != node) {
				StringBuffer sbNodeSpecPipeNodeId = new StringBuffer();
				sbNodeSpecPipeNodeId.append(node.getSpec().getId());
				sbNodeSpecPipeNodeId.append("|");
				sbNodeSpecPipeNodeId.append(node.getId());
				ntasetNodes.add(sbNodeSpecPipeNodeId.toString());
            }
        }
        
        // iterate over each item in nodes structure
        List lSp = enMasterNode.getChildren();
        // One iterator over the requested keys is shared across all spec lines, so the padding
        // below walks through the keys once for the whole item.
        Iterator itrNtasetNodes = ntasetNodes.iterator();
        if (null != lSp) {
            for (Iterator itrSp = lSp.iterator(); itrSp.hasNext();) {
                EntryNode enNodes = (EntryNode) itrSp.next();
                ArrayList alWalkChildren = enNodes
                        .getChildrenForSpecDrivenDisplay();
                if (null != alWalkChildren) {
                    // order this list by the order it is supposed to be
                    // displayed in, if there is a view
                    if (null != this.getView()) {
                        // When a view is present, the children are reordered by it so that columns
                        // follow the view's attribute order.
                        alWalkChildren = this.getView().orderAttribsAsEntryNodes(
                                alWalkChildren, 7);
                    }

                    for (Iterator itrEn = alWalkChildren.iterator(); itrEn
                            .hasNext();) {
                        EntryNode en = (EntryNode) itrEn.next();
						// The key is built exactly like the requested keys above; an entry node
						// without a spec node keeps an empty key and never matches.
						StringBuffer sbAttrNodeWithSpecAndNode = new StringBuffer();
						if (en.getNode() != null) {
							sbAttrNodeWithSpecAndNode.append("");
							sbAttrNodeWithSpecAndNode.append(en.getNode().getSpec()
									.getId());
							sbAttrNodeWithSpecAndNode.append("|");
							sbAttrNodeWithSpecAndNode.append(en.getNode().getId());
						}
                        // Only entry nodes whose spec and node id were requested produce output;
                        // all others are ignored.
                        if (en.getNode() != null
								&& ntasetNodes.contains(sbAttrNodeWithSpecAndNode
										.toString())) { // offer input for
                            // node

                            // if this is the first encounter of this
                            // attribute, set up an array
                            ArrayList alAttribute = null;
                            // A node id different from the previous one opens a new column.
                            if (maxInt != (en.getNode().getId())) {
                                // Requested keys passed over before the matching one get a column
                                // holding a single empty string; for example with requested keys
                                // A, B, C and values only for A and C, reaching C inserts an empty
                                // column for B, so C stays third.
                                while (itrNtasetNodes.hasNext()) {
                                    String nodeIdTemp = (String) itrNtasetNodes
                                            .next();
                                    // ntasetNodes is built of specId|nodeId,
                                    // so split it
                                    int nodeId = Checks
                                            .checkNodeId((String) StringUtils.split(
                                                    nodeIdTemp, "|").get(1));
                                    if (nodeId == en.getNode().getId()) {
                                        break;
                                    } else {
                                        // the requested node has no value in
                                        // this item, fill the empty column
                                        ArrayList alTemp = new ArrayList();
                                        alTemp.add("");
                                        alColAttributes.add(alTemp);
                                        alColMulti.add("false");
                                    }
                                }

                                // Remember this id so further occurrences of the same node append
                                // to this column.
                                maxInt = en.getNode().getId();
                                alAttribute = new ArrayList();
                                alColAttributes.add(alAttribute);

                                // mark whether this column may hold multiple
                                // values
                                alColMulti.add((en.getNode().getMaxOccurrence() > 1) + "");

                            } else { // yet another row for the same column:
                                // get the last item in our column list
                                alAttribute = (ArrayList) alColAttributes
                                        .get(alColAttributes.size() - 1);
                            }

                            // Editability only narrows: it starts from bEditable, is dropped for
                            // multi-occurrence nodes unless multiples are allowed, and is dropped
                            // again when the view marks the node read-only for this entry.
                            boolean bSpecEditable = bEditable;
                            if (en.getNode().getMaxOccurrence() > 1
                                    && !bAllowMultiple) {
                                // the node is multi-occurrence, but multiples
                                // may not be edited
                                bSpecEditable = false;
                            }

                            if (null != getView()) {
                                if (bSpecEditable) {
                                    if (!getView().isEditable(en.getNode().getId(),
                                            en.getEntry())) {
                                        bSpecEditable = false;
                                    }
                                }
                            }

                            // not editable, but in the bulk row mode
                            if (!bSpecEditable && bForBulkRow) {
                                // In bulk-row mode a read-only cell shows "---" instead of its
                                // value.
                                StringBuffer sbTmpListDisplayNodeValue = new StringBuffer();
                                sbTmpListDisplayNodeValue.append("---");
                                alAttribute.add(sbTmpListDisplayNodeValue
                                        .toString());
                            } else {
                                // Otherwise the node is rendered, recursing into groups, with the
                                // narrowed editability.
                                alAttribute
                                        .add(displayListEntryNode(en, bSpecEditable,
                                                bAllowMultiple, bTempEmptyLine));
                            }
                        }
                    } // for each walking child (entry node)
                } // if there are walking children
            } // for each specification line
        } // if there are spec lines

        // one result string per attribute column
        String[] arResults = new String[alColAttributes.size()];

        StringBuffer sbTemp = null;
        ArrayList alValueList = null;
        for (int idx = 0; idx < alColAttributes.size(); ++idx) {
            alValueList = (ArrayList) alColAttributes.get(idx);
            // A column with no values at all shows "---"; a padded column holds an empty string
            // and so renders as empty text.
            if (null == alValueList || alValueList.size() <= 0) {
                arResults[idx] = "---";
            } else {
                // Multi columns wrap every value in its own bordered table row, e.g. two
                // occurrences give a two-row table.
                if (StringUtils.checkBoolean((String) alColMulti.get(idx),
                        false)) {
                    sbTemp = new StringBuffer();
                    sbTemp
                            .append("<table cellspacing=1 cellborder=1 border=1 width=100%>");
                    for (int nIdx = 0; nIdx < alValueList.size(); ++nIdx) {
                        sbTemp.append("<tr><td>").append(
                                (String) alValueList.get(nIdx)).append(
                                "</td></tr>");
                    }
                    sbTemp.append("</table>");// end formatting
                    arResults[idx] = sbTemp.toString();
                } else { // not multi, so there is only one value
                    // Single-value columns use the first value only.
                    arResults[idx] = (String) alValueList.get(0);
                }
            }
        }

        return arResults;
    }

    /**
     * @param en
     * @param bEdit
     * @param bAllowMultiple
     * @param bTempDoWhatever
     * @return
     * @throws AustinException
     */
    public String displayListEntryNode(EntryNode en, boolean bEdit,
            boolean bAllowMultiple, boolean bTempDoWhatever)
            throws AustinException {
        // final string to be returned, HTML rendered
        String sReturn = "";

        // one list of rendered values per child attribute, and its label
        ArrayList alElements = new ArrayList();
        // alLabels runs parallel to alElements: one display name per child node id, and its list
        // of rendered values.
        ArrayList alLabels = new ArrayList();

        // run through the children if this is not a leaf node
        ArrayList alChildren = en.getChildrenForSpecDrivenDisplay();
        // Non-leaf nodes with children render as a nested table of their children; anything else
        // falls through to the leaf handling below.
        if (null != alChildren && !en.getNode().isLeaf()) {
            // As in displayBulkItem, the last seen child id groups consecutive occurrences of the
            // same child into one row.
            int maxInt = Checks.checkNodeId(null);

            ArrayList alTransposeLeafs = getView()
                    .orderAttribsAsEntryNodes(alChildren, 7);
            for (Iterator itrEn = alTransposeLeafs.iterator(); itrEn
                    .hasNext();) {
                EntryNode enLeaf = (EntryNode) itrEn.next();

                // never show nodes without permission
                if (false == getView().isPermissionAvailable(enLeaf.getNode())) {
                    continue;
                }

                int nLeafId = enLeaf.getNode().getId();
                ArrayList alLeafValues;
                // A new child id starts a new table row and records that child's display name as
                // its label.
                if (maxInt != nLeafId) {
                    // need a new row
                    maxInt = nLeafId;
                    alLeafValues = new ArrayList();
                    alElements.add(alLeafValues);
                    alLabels.add(enLeaf.getNode()
                            .getEntryNodeDisplayName(m_ctx));
                } else {
                    // can share the last row added
                    alLeafValues = (ArrayList) alElements.get(alElements
                            .size() - 1);
                }
                // Each child recurses with editing allowed only when it is single-occurrence or
                // multiples are allowed.
                alLeafValues.add(displayListEntryNode(enLeaf, bEdit
                        && (enLeaf.getNode().getMaxOccurrence() <= 1 || bAllowMultiple),
                        bAllowMultiple, bTempDoWhatever));
            } // for each leaf node

            // now display leaf elements in a table format
            StringBuffer sbFinal = new StringBuffer();
            // Each row has the label cell and a value cell; more than one value makes the value
            // cell an inner table with one row per value.
            sbFinal
                    .append("<table cellspacing=1 cellborder=1 border=1 width=100%>");
            for (int nIdx = 0; nIdx < alLabels.size(); ++nIdx) {
                sbFinal.append("<tr><td>").append(alLabels.get(nIdx)).append(
                        "</td>");
                ArrayList alLeafValues = (ArrayList) alElements.get(nIdx);
                if (alLeafValues.size() > 1) {
                    sbFinal
                            .append(
                                    "<td><table cellspacing=1 cellborder=1 border=1 width=100%>");
                    for (int nValueIdx = 0; nValueIdx < alLeafValues.size(); ++nValueIdx) {
                        sbFinal.append("<tr><td>").append(
                                alLeafValues.get(nValueIdx)).append(
                                "</td></tr>");
                    }
                    sbFinal.append("</table></td></tr>");
                } else {
                    // With exactly one value it is written directly into the cell.
                    sbFinal.append("<td>").append(alLeafValues.get(0)).append(
                            "</td></tr>");
                }
            }
            sbFinal.append("</table>");// end the formatting
            return sbFinal.toString();
        } else if (getView().isPermissionAvailable(en.getNode())) {
            // a leaf node

            boolean bHidden = en.isValueInherited();
            // isValueInherited marks values taken from elsewhere; such values are never edited
            // here and get the inherit image below.
            AttrValue attrValue = en.getValue();

            // A leaf gets an edit widget only when editing was requested, its value is not
            // inherited, and the view allows editing this node for this entry.
            if (bEdit && !bHidden
                    && getView().isEditable(en.getNode().getId(), en.getEntry())) {// editable
                // leaf
                // node
                String sTemp = getEditWidget(en);
                // A missing widget renders as an empty string rather than the text "null".
                if (null == sTemp) {
                    sTemp = "";
                }

                // In bulk-row mode, every attribute type except num 16 gets an apply-below button
                // next to its widget.
                if (_bulkrow) {
                    common.enum_.Enum attrTypeEnt = en.getNode().getAttrType();
                    if (attrTypeEnt.num != 16) {
                        // create buttons for "set value for all".

                        StringBuffer sbButton = new StringBuffer();
                        // The button's onClick passes the node id and three flags comparing the
                        // type num with 3, 5 and 15; for node 345 with type num 3 it calls
                        // set_value_for_all(345, true, false, false).
                        sbButton
                                .append("<table border=0 cellspacing=0 cellborder=0 width=100%>")
                                .append("<tr><td>")
                                .append(sTemp)
                                .append("</td>")
                                .append(
                                        "<td>")
                                .append(
                                        UtilBean
                                                .getSubmitButtonJS(
                                                        m_ctx,
                                                        m_ctx
                                                                .getImage(ResourceList.CATALOG_IMAGE_APPLY_BELOW),
                                                        new StringBuffer(
                                                                "onClick='set_value_for_all(").append(
                                                                en
                                                                        .getNode()
                                                                        .getId())
                                                                .append(", ")
                                                                .append(
                                                                        (attrTypeEnt.num == 3))
                                                                .append(", ")
                                                                .append(
                                                                        (attrTypeEnt.num == 5))
                                                                .append(
                                                                        ", ")
                                                                .append(
                                                                        (attrTypeEnt.num == 15))
                                                                .append(
                                                                        "); return false'")
                                                                .toString(),
                                                        true, null)).append(
                                "</td>").append("</tr>").append(
                                "</table>");

                        sTemp = sbButton.toString();
                    }
                }

                // sReturn is still empty at this point, so the result is just the widget string.
                StringBuffer sbFinal = new StringBuffer();
                sbFinal.append(sReturn).append(sTemp);
                sReturn = sbFinal.toString();
            } else { // read only leaf node

                // AttrView receives 1 for a primary key node and -1 otherwise, along with this
                // view's tree and category ids.
                AttrView tvView = new AttrView(m_ctx, m_entry, en
                        .getNode().getId(),
                        ((en.getNode().isPrimaryKey() ? 1
                                : -1)), attrValue, en.getNode()
                                .getAttrType(), _ctrId, _categoryId);

                StringBuffer sbFinal = new StringBuffer();
                // The caller's last flag is passed through to AttrView.toString unchanged.
                sbFinal.append(sReturn).append(
                        tvView.toString(bTempDoWhatever));
                sReturn = sbFinal.toString();

                // Flag attributes also carry their value in a hidden input named "ita" + prefix +
                // "_" + node id, e.g. prefix x and node 345 give ita x_345; a null value writes an
                // empty value.
                if (BasicTypeEnum.FLAG_ENUM == en.getNode()
                        .getAttrType()) {
					StringBuffer sbHiddenEntryData = new StringBuffer();
					sbHiddenEntryData.append(sReturn);
					sbHiddenEntryData.append("<input type=hidden name=ita");
					sbHiddenEntryData.append(m_sPrefix);
					sbHiddenEntryData.append("_");
					sbHiddenEntryData.append(en.getNode().getId());
					sbHiddenEntryData
							.append(" value='");
                    String sHiddenValue = "";
                    if (attrValue != null && !attrValue.isNull()) {
                        sHiddenValue = attrValue.toString();
                    }
                    sbHiddenEntryData.append(sHiddenValue);
                    sbHiddenEntryData.append("'>\n");
                    sReturn = sbHiddenEntryData.toString();
                }

                // mark inherited values with the inherit image
                if (bHidden) {
                    // Inherited values are prefixed with the inherit image, aligned to the middle
                    // of the text.
                    StringBuffer sbHiddenEntryData = new StringBuffer();
                    sbHiddenEntryData.append(m_ctx.getImage(
                            ResourceList.CATALOG_IMAGE_ITEM_INHERIT)
                            .toString(
                                    -1, -1,
                                    "absmiddle"));
                    sbHiddenEntryData.append(sReturn);
                    sReturn = sbHiddenEntryData.toString();
                }
            }
            // Outside bulk rows, any non-empty rendering gets the modify button for a linked item,
            // if the node has one.
            if (!_bulkrow && !sReturn.equals("")) {
                sReturn = displayLinkedItemsListForNode((IItem) m_entry, en, sReturn);
            }
        } else { // the logged in user may never view this node, display
            // "---" instead so as to complete the grid
            sReturn = "---";
        }
        // Nodes the user may not view return "---" so the grid keeps its shape.
        return sReturn;
    }// end method

    /*
     * adds the hidden fields and the javascript functions used by the item
     * form
     */
    protected void appendJS() {
        // item_type starts as -1, so displayViewTable only extends the back link when a later step
        // changes it to "linked".
        m_sbFormHidden.append("\n  <input type=hidden name=item_type value=-1>");
        // ids of this item, used for the back link of a linked item
        m_sbFormHidden.append("\n  <input type=hidden name=backlinked_item_id value="
                + m_entry.getId() + ">");
        m_sbFormHidden
                .append("\n  <input type=hidden name=backlinked_catalog_id value="
                        + m_entry.getContainer().getId() + ">");
        m_sbFormHidden.append("\n  ");
        // begin customized client side javascript
        m_sbFormHidden.append("\n  ");
        // The script functions use the form's own name, so they work with whatever name m_form was
        // given.
        m_sbFormHidden.append("\n  <script language=\"JavaScript\">");
        m_sbFormHidden.append("\n  ");
        // preview template
        m_sbFormHidden
                .append("\n  function submit_preview_entry_form(preview_script_path)");
        m_sbFormHidden.append("\n  {");
        m_sbFormHidden.append("\n      var f = document.").append(
                m_form.getName()).append(";");
        m_sbFormHidden
                .append("\n      f.preview_script_path.value = preview_script_path;");
        m_sbFormHidden.append("\n      f.doit.value='preview_entry';");
        m_sbFormHidden
                .append("\n      if (check_add_mod_item_form())");
        m_sbFormHidden.append("\n        f.submit();");
        m_sbFormHidden.append("\n  }");
        // switch ctg view id
        m_sbFormHidden.append("\n  ");
        // Switching views copies the selection of ctg_view_id_st, the select rendered by
        // getSwitchCtgViewCtrl2, into ctg_view_id before submitting.
        m_sbFormHidden
                .append("\n  function submit_switch_ctg_view_form_st()");
        m_sbFormHidden.append("\n  {");
        m_sbFormHidden.append("\n      var f = document.").append(
                m_form.getName()).append(";");
        m_sbFormHidden.append("\n      f.doit.value='switch_ctg_view';");
        m_sbFormHidden.append("\n  ");
        m_sbFormHidden.append("\n      s = f.action;");
        m_sbFormHidden.append("\n  ");
        m_sbFormHidden
                .append("\n      f.ctg_view_id.value=f.ctg_view_id_st.value;");
        m_sbFormHidden.append("\n  ");
        m_sbFormHidden.append("\n      f.submit();");
        m_sbFormHidden.append("\n  }");
        // end javascript
        m_sbFormHidden.append("\n  </script>");
        m_sbFormHidden.append("\n  ");
        m_sbFormHidden.append("\n  ");

        // The base class appends its own fields and script after these, so this block comes first
        // in m_sbFormHidden.
        super.appendJS();
    }

    protected String[] displayItemLeafNode(EntryNode en, boolean bEdit,
            boolean bAllowReference) throws AustinException {
        // Index 1 of the base result is the value part; it is wrapped with the linked-item button
        // when the node links to another item.
        String[] arReturn = super.displayItemLeafNode(en, bEdit,
                bAllowReference);
        if (null != arReturn) {
            arReturn[1] = displayLinkedItemsListForNode((IItem) m_entry, en, arReturn[1]);
        }
        return arReturn;
    }

    /**
     * Returns an image button that opens the spec of the given node, labelled with the node's
     * attribute type name.
     */
    public String getSpecLink(INode node) throws AustinException {

        // the attribute type name is the button text
        String sTempNodeName = "";
        // Without an attribute type the button text stays empty.
        if (null != node && null != node.getAttrType()) {
            sTempNodeName = node.getAttrType().toString(m_ctx);
        }

        common.enum_.Enum spT = node.getSpec().getSpecType();
        // The spec type's db value is passed to the edit-spec action together with the spec id.
        EditSpecWA ss = new EditSpecWA(m_ctx, node.getSpec().getId(), spT.db);

        // first, obtain image
        MessageBundle.Image img;

        // Secondary specs show the category spec icon; every other spec type shows the main
        // catalog icon.
        if (spT == SpecTypeEnum.SECONDARY_SPEC_ENUM) {
            img = m_ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_SPEC_ICON);
        } else {
            img = m_ctx.getImage(ResourceList.CATALOG_IMAGE_MAIN_CATALOG_ICON);
        }

        StringBuffer sbTempOnClick = new StringBuffer();
        // tabindex -1 keeps the button out of the keyboard tab order; the click runs the edit-spec
        // action's script.
        sbTempOnClick.append("tabindex=-1 onclick=\"").append(
                ss.getJsSubmit()).append("\"");
        return UtilBean.getSubmitButtonJS(m_ctx, img, sTempNodeName, -1, -1,
                "absmiddle", sbTempOnClick.toString(), false,
                null);
    }

    /**
     * Shared method to display the add and bulk add buttons.
     * 
     * @param _ctx
     * @param bl
     * @param backLink
     * @param ctg
     * @param nCTRID
     * @param nCategoryID
     * @throws AustinException
     */
    public static void displayAddBulkAddButton(AustinContext _ctx, ButtonList bl,
            BackLink backLink, ICatalog ctg, int nCTRID, int nCategoryID)
            throws AustinException {
        // Shows both the add and the bulk add controls.
        displayAddBulkAddButton(_ctx, bl, backLink, ctg, nCTRID, nCategoryID, true, true);
    }

    /**
     * @param _ctx
     * @param bl
     * @param backLink
     * @param ctg
     * @param nCTRID
     * @param nCategoryID
     * @param showAddButton
     * @param showBulkAdd
     * @throws AustinException
     */
    public static void displayAddBulkAddButton(AustinContext _ctx, ButtonList bl,
            BackLink backLink, ICatalog ctg, int nCTRID, int nCategoryID,
            boolean showAddButton, boolean showBulkAdd)
            throws AustinException {

        // nTempCatId is only used by the bulk add action of non-lookup catalogs.
        int nTempCatId = 0;

        // Lookup tables use the classic add action and a separate bulk add form; all other
        // catalogs use the data entry screen for both.
        if (ctg.isLkp()) {
            // lookup table

            if (showAddButton) {
                // A tree id of 0 or less is replaced by the default tree id; the category is
                // always -3 here.
                AddItemWA waAddItem = new AddItemWA(_ctx, ctg.getId(),
                        nCTRID > 0 ? nCTRID
                                : Checks.CATEGORY_TREE_ID_DEFAULT_VALUE, -3);
                MessageBundle.Image img = _ctx
                        .getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON_LONG);
                bl.addButton(waAddItem.getSubmit(img, true));
            }

            if (showBulkAdd) {

                // hidden form posted by submit_bulk_add()
                StringBuffer sbForm = new StringBuffer();
                // The hidden form posts doit=bulk_add to the bulk edit page with the default
                // category, the catalog id, an empty id list, an items_to_add value set by the
                // script, and the back link fields.
                sbForm.append(" <form method='post' name='bulk_add_item_form' action=")
                        .append(Tools.getURL(_ctx, ResourceList.PAGE_OBJ_CAT_BULK_EDIT)).append(" >")
                        .append("      <input type='hidden' name='doit' value='bulk_add'>")
                        .append("      <input type='hidden' name='selected_category' value='")
                        .append(Checks.CATEGORY_ID_DEFAULT_VALUE).append("'>")
                        .append("      <input type='hidden' name='pipe_delim_item_ids'>")
                        .append("      <input type='hidden' name='catalog_id' value=").append(ctg.getId())
                        .append(">").append("      <input type='hidden' name='items_to_add'>").append("      ")
                        .append(backLink.getIntoForm()).append(" </form>");
                bl.addFormOrJsAfterButtons(sbForm.toString());

                StringBuffer sbScript = new StringBuffer();
                // submit_bulk_add reads add_option as an integer and only submits when it lies
                // between 1 and 100; the default 20 submits 20, while 150 shows the
                // positive-number message instead.
                sbScript
                        .append("\n<script language=\"JavaScript\">\nfunction submit_bulk_add()\n{\n    items_to_add = parseInt(document.add_form.add_option.value);\n    if(items_to_add < 1 || items_to_add > 100)\n    {\n        alert(\"")
                        .append(_ctx.getMessage(ResourceList.ITEM_INFO_POSITIVE_NUMBER_ITEMS).toString())
                        .append("\");").append("\n").append("        return false;").append("\n").append("    }")
                        .append("\n").append("    document.bulk_add_item_form.items_to_add.value = items_to_add;")
                        .append("\n").append("    document.bulk_add_item_form.submit();").append("\n").append("}")
                        .append("\n").append("</script>");
                bl.addFormOrJsAfterButtons(sbScript.toString());

                // render the select box
                StringBuffer sbOptions = new StringBuffer(3000);
                String stItemsCaption = _ctx.getMessage(
                        ResourceList.ITEM_INFO_ITEMS).toString();
                // The text box defaults to 20, takes at most three characters, and ignores Enter
                // so the small form never submits itself.
                sbOptions.append("<table border=0 cellspacing=0 cellpadding=0>")
                        .append("<tr><form name=add_form>").append(
                                "<td>&nbsp;").append(
                                "<input class=\"form\" type=text name=add_option")
                        .append(" size=1 maxlength=3 value=").append(
                                "20").append(
                                " onkeydown='if (event.keyCode == 13) { return false;}'>")
                        .append("&nbsp;<b>").append(stItemsCaption).append(
                                "</b> ").append("</td>").append("</form>")
                        .append("</tr>").append("</table>");

                bl.addButton(sbOptions.toString());

                // The bulk add image button only calls submit_bulk_add, which does the check and
                // posting.
                bl.addButton(UtilBean.getSubmitButtonJS(_ctx,
                        _ctx.getImage(ResourceList.CATALOG_IMAGE_BULK_ADD),
                        "onClick='submit_bulk_add(); return false'", true,
                        _ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_BULK_ADD).toString()));
            }

            // The shared add form and script are added once whenever either control is shown.
            if (showAddButton || showBulkAdd) {
                bl.addFormOrJsAfterButtons(AddItemWA.getFormAndJS(_ctx,
                        backLink));
            }

        } else
        {
            if (showAddButton) {
                // The data entry add action uses the given tree and category ids when positive,
                // else the default tree id and -3.
                AddItemInDataEntryScreenWA ss = new AddItemInDataEntryScreenWA(
                        _ctx, ctg.getId(),
                        nCTRID > 0 ? nCTRID
                                : Checks.CATEGORY_TREE_ID_DEFAULT_VALUE,
                        nCategoryID > 0 ? nCategoryID : -3, 1);
                MessageBundle.Image img = _ctx
                        .getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON_LONG);
                bl.addButton(ss.getSubmit(img, true));
            }

            if (showBulkAdd) {

                // render the select box

                StringBuffer sbOptions = new StringBuffer(3000);
                String stItemsCaption = _ctx.getMessage(
                        ResourceList.ITEM_INFO_ITEMS).toString();
                sbOptions.append("<table border=0 cellspacing=0 cellpadding=0>")
                        .append("<tr><form name=add_form>").append(
                                "<td>&nbsp;").append(
                                "<input class=\"form\" type=text name=add_option")
                        .append(" size=3 maxlength=3 value=").append(
                                "20").append(
                                " onkeydown='if (event.keyCode == 13) { return false;}'>")
                        .append("&nbsp;<b>").append(stItemsCaption).append(
                                "</b> ").append("</td>").append("</form>")
                        .append("</tr>").append("</table>");

                bl.addButton(sbOptions.toString());

                // The bulk add uses the catalog's primary category tree unless Checks accepts
                // nCTRID as a valid tree id.
                nTempCatId = ctg.getPrimaryCategoryTreeId();
                if (Checks.isCategoryTreeIdValid(nCTRID))
                    nTempCatId = nCTRID;

                AddItemInDataEntryScreenWA ss = new AddItemInDataEntryScreenWA(
                        _ctx, ctg.getId(), nTempCatId,
								nCategoryID > 0 ? nCategoryID
										: -3, 1);

                StringBuffer sbTemp = new StringBuffer();
                // The quantity is a browser-side expression, so the text box value is read when
                // the button is clicked, not when the page is built.
                sbTemp.append("document.add_form.add_option.value");
                ss.setQuantity(new Exp(sbTemp.toString()));
                MessageBundle.Image img = _ctx.getImage(ResourceList.CATALOG_IMAGE_BULK_ADD);
                bl.addButton(ss.getSubmit(img, true));
            } // addBulkAdd

            // As for lookup tables, the shared form and script for the data entry action are added
            // once.
            if (showAddButton || showBulkAdd) {
                bl
                        .addFormOrJsAfterButtons(AddItemInDataEntryScreenWA
                                .getFormAndJS(_ctx, backLink));
            }

        } // IF(CTG.isLkp)
    }

    /*
     * control to switch the catalog view of the displayed entry
     */
    public String getSwitchCtgViewCtrl2() throws AustinException {

        // The begin and end calls must use the same label so the performance log pairs them.
        m_ctx.getPerfLog().begin("Display Switch Ctg View Ctrl");

        // Fetches the catalog views defined for the current company and for this entry's container
        // id and type.
        GenSecCviCtgView[] ctgViewArray = GenSecCviCtgViewTable
                .getByCmpObject(m_ctx, m_ctx.getCompanyId(), m_entry
                        .getContainer().getId(), m_entry.getContainer()
                        .getType());

        // Names and values are parallel arrays: option i shows the view name and posts the view id
        // as a string.
        String[] stViewNames = new String[ctgViewArray.length];
        String[] stViewValues = new String[ctgViewArray.length];
        for (int i = 0; i < ctgViewArray.length; ++i) {
            stViewNames[i] = ctgViewArray[i].getViewName();
            stViewValues[i] = ctgViewArray[i].getViewId() + "";
        }

        StringBuffer buf = new StringBuffer();
        // With no views the method returns an empty string and no control is shown.
        if (stViewValues != null && stViewValues.length > 0) {
            SelectInputCtrl vm_select = new SelectInputCtrl(m_ctx,
                    "ctg_view_id_st", stViewNames, stViewValues);
            // No "none" option is offered; the current view is preselected only when its id is 0
            // or more.
            vm_select.setNoneOptionIncluded(false);
            if (getView().getViewId() >= 0)
                vm_select.setValue(getView().getViewId() + "");
            buf
                    .append("<table border=0 cellspacing=0 cellpadding=0>")
                    .append(
                            "<tr><td nowrap>")
                    .append(vm_select.toString());
            buf.append("&nbsp;</td><td>");
            // The button calls submit_switch_ctg_view_form_st from appendJS, which copies this
            // select's value and submits the form.
            buf
                    .append(UtilBean
                            .getSubmitButtonJS(
                                    m_ctx,
                                    m_ctx
                                            .getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
                                    m_ctx
                                            .getMessage(
                                                    ResourceList.ITEM_INFO_VIEW_ENTRY_IN_CATALOG)
                                            .toString(),
                                    "onClick='submit_switch_ctg_view_form_st(); return false;'",
                                    true, null));
            buf.append("</td></tr>").append("</table>");
        }
        m_ctx.getPerfLog().end("Display Switch Ctg View Ctrl");
        return buf.toString();
    }

    /**
     * @param sbEntryPaneViewInfoExtra
     *            The m_sbEntryPaneViewInfoExtra to set.
     */
    public void setEntryPaneViewInfoExtra(StringBuffer sbEntryPaneViewInfoExtra) {
        // Replaces the buffer reference rather than copying it; passing null removes the extra
        // header cell.
        m_sbEntryPaneViewInfoExtra = sbEntryPaneViewInfoExtra;
    }

    /*
     * Displays the first row of the entry pane header: the primary key label
     * and value, and the extra view information if any.
     */
    protected void displayEntryPaneHeaderTopRow(boolean bEdit)
            throws AustinException {

        // now display PK
		String sPK = m_entry.getContainer().getSpec().getPrimaryKeyAttributePath();
		// The primary key's entry node is found through the primary key attribute path of the
		// container's spec.
		EntryNode enEE = m_entry.getMasterNode().getEntryNode(sPK);

		// ///////////////////////////// Primary key
		// .../////////////////////////////////////
		m_sbMainStuff
				.append( "            <table width='100%' height='20' border='0' cellspacing='0' cellpadding='1'>");
		m_sbMainStuff.append( "              <tr> ");
		m_sbMainStuff
				.append( "                <td><font size='1' face='Verdana, Arial, Helvetica, sans-serif' color='#1a2a3a'><b>")
						.append(
								m_ctx
										.getMessage(
												ResourceList.ITEM_INFO_PRIMARY_KEY)
										.toString()).append( "</b></font></td>");
		m_sbMainStuff
				.append( "                <td width='100%'><font size='1' face='Verdana, Arial, Helvetica, sans-serif' color='#1a2a3a'><b>");
		// Only index 1 of the leaf rendering, the value part, is placed in the header.
		m_sbMainStuff.append(displayItemLeafNode(enEE, bEdit)[1]);
		m_sbMainStuff.append( "                  </b></font></td>");

		// The right-aligned extra cell is written whenever the buffer is non-null, even when it is
		// empty.
		if (null != m_sbEntryPaneViewInfoExtra) {
			m_sbMainStuff.append( "                 <td align='right'>");
			m_sbMainStuff.append("")
					.append(m_sbEntryPaneViewInfoExtra.toString()).append("");
			m_sbMainStuff.append( "                 </td>");
		}

		m_sbMainStuff.append( "              </tr>");
		m_sbMainStuff.append( "            </table>");

		// /////////////////////////////////////////////////////////////////////////////////////////////////////////
    } // end of displayEntryPaneHeaderTopRow

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lookup can be
     * used inside the static field initializer.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
}
