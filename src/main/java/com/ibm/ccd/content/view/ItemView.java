/*
 * Renders an item's attribute nodes as HTML, either as editable form controls or as read-only
 * views. The constructor only stores the item, the nodes to show, a name prefix, the view type and
 * a clone flag; nothing is rendered until a display method is called. The edit path starts at
 * displayHierarchalAddModTable, which recurses through each spec subtree into nested TableBeans
 * and uses getEditWidget for leaf nodes. getEditWidget registers an AttrCtrl on the current form,
 * or appends a hidden input to a shared buffer that getFormHidden returns afterwards. The view
 * path (displayHierarchalView, displayViewTable, getHierarchalView) renders nodes through
 * AttrView, and each row can add a link to the item linked from that node.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.controls.AttrCtrl;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.view.AttrView;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;
import common.view.HTMLWidget;
import common.web.webactions.gen.EditSpecWA;
import common.web.webactions.gen.ModifyItemWA;
import common.web.webobjects.Form;
import common.web.webobjects.validators.TypeValidator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Web view implementation for an Item.
 */
public class ItemView
{

    public ItemView(AustinContext ctx, ICtgView container, IItem item)
            throws AustinException
    {
        // Renders the item's own ordered attribute nodes in the edit view, with no prefix and
        // cloning off.
        this(ctx, container,
                item, item.getOrderedAttributeNodeList(), "", HTMLWidget.EDIT_VIEW, false);
    }

    public static final String INPUT_FIELD_PREFIX_EXTRA_ATTRIBUTE = "ita";
    private static final String cvsTagName = "$Name:  $";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/view/ItemView.java#1 $";

    public ItemView(AustinContext ctx,
            ICtgView container,
            IItem item,
            ArrayList itemnodes,
            String prefix,
            int viewType,
            boolean cloning) throws AustinException
    {
        m_ctx = ctx;
        m_item = item;
        m_alItemAttribs = itemnodes;
        // Later code calls m_sPrefix.equals("") and puts the prefix into control names, and an
        // empty prefix means no "Item <prefix>, " label.
        m_sPrefix = StringUtils.checkString(prefix, "");
        m_iViewType = viewType;
        m_bClone = cloning;

    } // end of constructor

    /**
     * Returns the m_sbFormHidden.
     *
     * @return (String) the m_sbFormHidden
     */
    public String getFormHidden()
    {
        // Holds every hidden input that getEditWidget has appended since construction. Read it
        // after the rendering calls, or it will be missing those fields.
        return m_sbFormHidden.toString();
    }

    /**
     * Returns the m_sbJSCheck.
     *
     * @return (String) the m_sbJSCheck
     */
    public String getJSCheck()
    {
        return m_sbJSCheck.toString();
    }

    /**
     * displayHierarchalAddModTable
     *
     * @param aBean (TableBean)
     * @param aForm (Form)
     */
    public void displayHierarchalAddModTable(TableBean aBean, Form aForm) throws AustinException
    {
        // getEditWidget reads m_form when it registers controls, so the form must be set before
        // any node is rendered.
        m_form = aForm;
        // Node ids are stored as strings (id + ""), and contains compares those strings. This
        // ensures each top-level node and its subtree is rendered only once, even when several of
        // its descendants appear in the list.
        ArrayList alChkedNodes = new ArrayList();

        // Add the attributes from the item
        Iterator iter = m_alItemAttribs.iterator();
        while (iter.hasNext())
        {
            INode aNode = (INode) iter.next();
            ISpec aSpec = aNode.getSpec();

            // add any orphans not attached to a subform
            if (aNode.getParent() == aSpec.getRootNode()
                    && !alChkedNodes.contains(aNode.getId() + ""))
            {
                alChkedNodes.add(aNode.getId() + "");
                displayHierarchalAddModTable(aNode, aBean);
            }
            else
            {
                // attached to a subform, only display the form once

                // show form name
                INode rootParentNode = _getRootParent(aNode);

                if (!alChkedNodes.contains(rootParentNode.getId() + ""))
                {
                    alChkedNodes.add(rootParentNode.getId() + "");
                    displayHierarchalAddModTable(rootParentNode, aBean);
                }
            }
        }
    }

    /**
     * getRootParent
     * <p/>
     * Traverses up tree to root node and returns parent
     *
     * @param node (INode)
     * @return (INode) parent node
     */
    private INode _getRootParent(INode node) throws AustinException
    {
        // Walks upward until the parent's parent is the spec root. For example, with root/A/B/C, a
        // call on C checks B, whose parent A is not root, so it recurses on B; B's parent A has
        // root as its parent, so A is returned. Callers only pass nodes that sit at least two
        // levels below the root.
        INode parentNode = node.getParent();
        if (node.getSpec().getRootNode() == parentNode.getParent())
        {
            return parentNode;
        }
        else
        {
            return _getRootParent(parentNode);
        }
    }

    /**
     * displayHierarchalAddModTable
     *
     * @param node  (INode)
     * @param aBean (TableBean)
     */
    private void displayHierarchalAddModTable(INode node, TableBean aBean) throws AustinException
    {
        String sTd[] = new String[3];
        // A node with children becomes one two-cell row: its display name, then a nested
        // three-column table of its children, with the second cell spanning two columns. A leaf
        // adds the three cells from getEditWidget, or nothing when that returns null for a hidden
        // node.
        if (node.getChildren().length > 0)
        {
            String sTd1[] = new String[2];
            // call self with children
            INode children[] = node.getChildren();
            TableBean innerTbl = new TableBean(null,
                    m_ctx, m_ctx.getLocalContext().getPage(), null, 3, null, null, "");
            for (int i = 0; i < children.length; ++i)
            {
                displayHierarchalAddModTable(children[i], innerTbl);
            }
            sTd1[0] = getDisplayName(node, "", false);
            sTd1[1] = innerTbl.displayTable();
            aBean.addRow(sTd1, new String[]{"", "colspan=2"});
        }
        else
        {
            String sSrc[] = getEditWidget(node, false);
            if (null != sSrc)
            {
                aBean.addRow(sSrc);
            }
        }
    } // end of method

    /**
     * Get the display name for a spec attributes node.
     * <p/>
     * Nodes directly under the spec root show their path, preceded by a link
     * to edit the spec; other nodes of a spec show only their name.
     *
     * @param node         node to display
     * @param defaultName  not used
     * @param bConcatenate not used
     * @return java.lang.String display name
     */
    public String getDisplayName(INode node, String defaultName, boolean bConcatenate) throws AustinException
    {
        ISpec spec = node.getSpec();
        String retVal = "";
        // The name is chosen first, and when the spec is present it is replaced by the node's
        // path. A non-empty prefix such as "3" gives "Item 3, " before the name or path.
        if (!m_sPrefix.equals(""))
        {
            retVal = "Item " + m_sPrefix + ", " + node.getName();
        }
        else
        {
            retVal = node.getName();
        }
        String sLinkRef = "";
        if (null != spec && null != node)
        {

            if (!m_sPrefix.equals(""))
            {
                retVal = "Item " + m_sPrefix + ", " + node.getPath();
            }
            else
            {
                retVal = node.getPath();
            }

            // Nodes deeper than the first level return only their bare name, with no edit-spec
            // link and no extra attribute HTML.
            if (node.getParent() != spec.getRootNode())
            {
                return node.getName();
            }

            boolean isMandatory = node.isRequired();
            common.enum_.Enum typ = spec.getSpecType();

            EditSpecWA a = new EditSpecWA(m_ctx, spec.getId(), typ.db);
            MessageBundle.Image img = null;

            // The edit-spec link icon depends on the spec type: secondary specs use the category
            // spec icon, and every other type uses the main catalog icon.
            if (typ == SpecTypeEnum.SECONDARY_SPEC_ENUM)
            {
                img = MessageBundle.dup(m_ctx,
                        m_ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_SPEC_ICON),
                        -1, -1, "absmiddle");
            }
            else
            {
                img = MessageBundle.dup(m_ctx,
                        m_ctx.getImage(ResourceList.CATALOG_IMAGE_MAIN_CATALOG_ICON),
                        -1, -1, "absmiddle");
            }

            a.setIcon(img);

            sLinkRef = sLinkRef + " " +
                    a.getSubmit(true) +
                    "&nbsp;";
        }
        // The final string is the link, then the label, then the node's own HTML attributes. Only
        // first-level nodes of a spec reach this point with a link.
        retVal = sLinkRef + "" + retVal;
        retVal = retVal + node.getHTMLForAttributes(m_ctx);
        return retVal;
    }

    /**
     * getHierarchalView
     * <p/>
     *
     * @param node (INode)
     * @return (String)
     */
    public String getHierarchalView(INode node, boolean bEditMode, int index) throws AustinException
    {
        // A node with no spec gives "n/a". A node with children gives a bordered table with each
        // child's name in bold above that child's own rendering.
        if (node.getSpec() == null)
        {
            return "n/a";
        }

        if (node.getChildren().length > 0)
        {
            String rowHtml = "<table cellspacing=2 cellborder=2 border=1>";
            INode children[] = node.getChildren();
            for (int jx = 0; jx < children.length; ++jx)
            {
                rowHtml = rowHtml + "<tr><td><b>" + children[jx].getName() + "</b></td></tr><tr><td>";
                rowHtml = rowHtml + getHierarchalView(children[jx], bEditMode, index);
                rowHtml = rowHtml + "</td></tr>";
            }
            rowHtml += "</table>";
            return rowHtml;
        }

        String rowHtml = "";
        // add row for field
        ArrayList grpOfVl = m_item.getAttributeValues(node.getId());
        // With more than one stored value, each value gets a numbered row (#1, #2, ...). The index
        // is passed only in edit mode; otherwise -1 is passed. With zero or one value, the single
        // AttrView in the else branch is used.
        if (null != grpOfVl && grpOfVl.size() > 1)
        {
            rowHtml = "<table cellspacing=2 cellborder=2 border=1>";
            for (int i = 0; i < grpOfVl.size(); i++)
            {
                AttrView view = new AttrView(m_ctx,
                        m_item, node.getId(), (bEditMode == true ? index : -1),
                        (AttrValue) grpOfVl.get(i),
                        node.getAttrType());
                rowHtml += "<tr><td><b>#" + (i + 1) + "</b></td>"
                        + "<td>" + view.toString(false) + "</td></tr>";
            }
            rowHtml += "</table>";
            return rowHtml;
        }
        else
        {
            AttrView view = bEditMode == true
                    ? new AttrView(m_ctx, m_item, node.getId(), index)
                    : new AttrView(m_ctx, m_item, node.getId());
            rowHtml += view.toString(false);
        }

        return rowHtml;
    }

    /**
     * getHierarchalRowEditWidget
     * <p/>
     *
     * @param node (INode)
     * @return (String)
     */
    public String getHierarchalRowEditWidget(INode node, Form aForm, boolean bEditMode)
            throws AustinException
    {
        m_form = aForm;

        if (node.getSpec() == null)
        {
            return null;
        }

        // A multi-occurrence node that is not a grouping and holds more than one value is shown
        // read-only through getHierarchalView. In that case no control is registered on the form.
        if (node.getAttrType() != BasicTypeEnum.GROUPING_ENUM &&
                node.getMaxOccurrence() > 1)
        {
            ArrayList al = m_item.getAttributeValues(node.getId());
            if (al.size() > 1)
            {
                return getHierarchalView(node, false, -1);
            }
        }


        // A node with children is rendered as a nested table, with each child passed back through
        // this method using the same form and edit mode.
        if (node.getChildren().length > 0)
        {
            String rowHtml = "<table cellspacing=2 cellborder=2 border=1>";
            INode children[] = node.getChildren();
            for (int jx = 0; jx < children.length; ++jx)
            {
                rowHtml = rowHtml + "<tr><td><b>" + children[jx].getName() + "</b></td></tr><tr><td>";
                rowHtml = rowHtml + getHierarchalRowEditWidget(children[jx], aForm, bEditMode);
                rowHtml = rowHtml + "</td></tr>";
            }
            rowHtml += "</table>";
            return rowHtml;
        }

        String sSrc[] = getEditWidget(node, bEditMode);
        // sSrc is null for nodes that became hidden inputs, and sSrc[2] is null for the edit-mode
        // case where getEditWidget returns an empty array. Both cases produce "".
        if (sSrc != null && sSrc[2] != null)
        {
            if (bEditMode)
            {
                // In edit mode, an editable node's control is paired with an apply-below button; a
                // non-editable node gets an empty cell. For example, node 45 with type num 3
                // produces onClick='set_value_for_all(45, true, false, false); return false'.
                if (node.isEditable())
                {
                    common.enum_.Enum type = node.getAttrType();
                    if (type.num != 16)
                    {
                        String js = "onClick='set_value_for_all(" + node.getId() + ", "
                                + (type.num == 3) + ", "
                                + (type.num == 5) + ", "
                                + (type.num == 15) + "); return false'";
                        String sBtn = UtilBean.getSubmitButtonJS(m_ctx,
                                m_ctx.getImage(ResourceList.CATALOG_IMAGE_APPLY_BELOW), js, true, null);

                        sSrc[2] =
                                "<table border=0 cellspacing=0 cellborder=0>"
                                        + "<tr><td nowrap>"
                                        + sSrc[2]
                                        + "</td>"
                                        + "<td>"
                                        + sBtn
                                        + "</td>"
                                        + "</tr></table>";
                    }
                }
                else
                {
                    sSrc[2] = "";
                }
            }

            return sSrc[2];
        }
        return "";

    } // end of method

    /**
     * getEditWidget
     * <p/>
     *
     * @param node (INode)
     * @return (String[])
     */
    private String[] getEditWidget(INode node, boolean bEditMode) throws AustinException
    {
        String sTd[] = new String[3];
        // get min and max occurrence values
        int minOcc = (node.getMinOccurrence() == -1 ? 0 : node.getMinOccurrence()),
                maxOcc = (node.getMaxOccurrence() == -1 ? 1 : node.getMaxOccurrence());

        // The control name is the fixed prefix, the item prefix, "_" and the node id. For example,
        // prefix "2" and node 45 give "ita2_45".
        String ctrlname = INPUT_FIELD_PREFIX_EXTRA_ATTRIBUTE + m_sPrefix + "_" + node.getId();

        // get the value for this control
        BasicTypeEnum attrType = node.getAttrType();
        // Concatenating with "" turns a missing value into the text "null", and that text is what
        // the hidden and read-only fields carry.
        String ctrlval = m_item.getAttributeValue(node.getId()) + "";
        ISpec spec = node.getSpec();

        // nothing to display in edit mode for this type
        if (bEditMode == true)
        {
            // In edit mode, type num 16 returns an array of three nulls, which
            // getHierarchalRowEditWidget renders as "".
            if (16 == attrType.num)
            {
                return new String[3];
            }
        }

        // A node whose min and max occurrence are both 0 gets no row: its value goes into the
        // hidden-field buffer and null is returned.
        if (minOcc == 0 && maxOcc == 0)
        {
            sTd = null;
            m_sbFormHidden.append("<input type=hidden name=" + ctrlname +
                    " value='" + escapeHtmlAttr(ctrlval) + "'>\n");
        }
        else
        {
            sTd[0] = getDisplayName(node, "", false);
            String sTd0 = node.getName();
            // Only nodes that are editable and not calculated get an input control; all others get
            // the read-only branch.
            boolean isEdit = node.isEditable()
                    && !node.isCalculated();
            sTd[1] = node.getAttrType().toString(m_ctx);
            if (isEdit)
            {
                AttrCtrl ctrl = new AttrCtrl(m_ctx, m_form, ctrlname, node, node.isRequired(),
                        m_iViewType, m_item.getContainer());

                // The control is bound to occurrence 0 of the node, so only the first value is
                // edited here.
                ctrl.bind(m_item.getEntryNode(node.getId(), 0));

                String sValidationRuleHelp = node != null
                        ? node.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db) : null;

                // Number attributes get a type validator whose message ends with the node name in
                // quotes.
                if (attrType == BasicTypeEnum.NUMBER_ENUM)
                {
                    ctrl.addValidator(new TypeValidator(ctrl,
                            BasicTypeEnum.NUMBER_ENUM,
                            m_ctx.getMessage(ResourceList.CONTENT_INFO_FIELD_INVALID_VALUE)
                                    + "'" + sTd0 + "'."));
                }

                // In edit mode, the control starts empty and clearValidator runs after the number
                // validator was added, so that validator does not apply here.
                if (bEditMode)
                {
                    ctrl.init(new String[]
                            {
                                    ""
                            });
                    ctrl.clearValidator();
                }
                // A clone must have a new primary key
                else if (m_bClone && spec.getPrimaryKeyAttribute() == node.getId())
                {
                    ctrl.init(new String[]
                            {
                                    ""
                            });
                }


                // The control is registered only when a form was set; otherwise only its HTML is
                // returned.
                if (null != m_form)
                {
                    m_form.addCtrl(ctrl);
                }

                sTd[2] = "\n" + ctrl.toString();
                sTd[2] += this.displayLinkedItemsListForNode(node);

                if (null != sValidationRuleHelp)
                {
                    // The validation rule text appears as the hover title of a "V" marker, escaped
                    // so its quotes cannot end the attribute.
                    sTd[2] += "&nbsp;&nbsp;<map title='" + escapeHtmlAttr(sValidationRuleHelp)
                            + "'><font size=+1>V</font></map>";
                }
            }
            else
            {
                // if m_bClone we dont want to display any sequence values
                if (m_bClone && node.getAttrType() == BasicTypeEnum.SEQUENCE_ENUM)
                {
                    sTd[2] = "";
                }
                else
                {

                    // read only view
                    sTd[2] = "<input type=hidden name=" + ctrlname +
                            " value='" + escapeHtmlAttr(ctrlval) + "'>";
                    if (node.getAttrType().num == 11 ||
                            node.getAttrType().num == 2 ||
                            node.getAttrType().num == 12)
                    {
                        sTd[2] += HTMLWidget.getViewWidget(m_ctx, attrType,
                                ctrlval, "", DirectoriesEnum.CATALOG_DIR_ENUM,
                                node.getPrecision());
                    }
                    else
                    {
                        sTd[2] += HTMLWidget.getViewWidget(m_ctx, attrType,
                                ctrlval, "", DirectoriesEnum.CATALOG_DIR_ENUM);
                    }
                }
            }
        }
        return sTd;
    } // end of method

    /**
     * Escapes a value for use inside a quoted HTML attribute.
     */
    private static String escapeHtmlAttr(String value)
    {
        // Escapes the five HTML-special characters so a value cannot end a single- or
        // double-quoted attribute; for example a'b becomes a&#39;b. A null value throws.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '\'': sb.append("&#39;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * getTableHeader
     * <p/>
     */
    public String[] getTableHeader(ArrayList childNodes) throws AustinException
    {
        // Returns the node names in list order; an empty list gives an empty array.
        String sReturn[] = new String[childNodes.size()];
        for (int i = 0; i < childNodes.size(); ++i)
        {
            INode node = (INode) childNodes.get(i);
            sReturn[i] = node.getName();

        }
        return sReturn;
    }

    /**
     * Display the attributes of the item's catalog spec and category specs into this table
     */
    public void displayHierarchalView(TableBean aBean) throws AustinException
    {
        ArrayList alSpecs = new ArrayList();
        // The catalog spec is rendered first, then each category spec, each starting from its root
        // node.
        alSpecs.add(m_item.getCatalog().getSpec());
        alSpecs.addAll(m_item.getCategorySpecs());

        // SPEC LOOP
        for (int ix = 0; ix < alSpecs.size(); ++ix)
        {
            displayHierarchalView(aBean, ((ISpec) alSpecs.get(ix)).getRootNode());
        }
    }

    /**
     * display the hierarchy from this node of the tree
     */
    public void displayHierarchalView(TableBean aBean, INode parentNode)
            throws AustinException
    {
        String sTd[] = new String[3];
        INode childNodes[] = parentNode.getChildren();

        // NODE LOOP
        for (int ix = 0; ix < childNodes.length; ++ix)
        {

            if (childNodes[ix].getChildren().length > 0)
            {

                // Nodes with min and max occurrence both 0 are skipped. A group becomes a name row
                // with a nested table, and a leaf becomes a row of name, type and value plus any
                // linked-item link.
                if (!(childNodes[ix].getMinOccurrence() == 0 &&
                        childNodes[ix].getMaxOccurrence() == 0))
                {
                    TableBean innerTbl = new TableBean(null,
                            m_ctx, m_ctx.getLocalContext().getPage(), null, 3, null, null, "");
                    displayHierarchalView(innerTbl, childNodes[ix]);
                    String sTd1[] = new String[2];
                    sTd1[0] = getDisplayName(childNodes[ix], "", false);
                    sTd1[1] = innerTbl.displayTable();
                    aBean.addRow(sTd1, new String[]{"", "colspan=2"});
                }
            }
            else
            {
                if (!(childNodes[ix].getMinOccurrence() == 0 &&
                        childNodes[ix].getMaxOccurrence() == 0))
                {
                    AttrView view = new AttrView(m_ctx, m_item, childNodes[ix].getId());
                    sTd[0] = this.getDisplayName(childNodes[ix], "", false);
                    sTd[1] = view.renderType();
                    sTd[2] = view.toString(false);
                    sTd[2] += this.displayLinkedItemsListForNode(childNodes[ix]);
                    aBean.addRow(sTd);
                }
            }
        }
    }

    public void displayViewTable(TableBean aBean) throws AustinException
    {
        String sTd[] = new String[3];
        // A flat version of the view: every ordered node except those with min and max both 0 gets
        // one row, with no nesting by group.
        ArrayList alNodes = m_item.getOrderedAttributeNodeList();
        for (int ix = 0; ix < alNodes.size(); ++ix)
        {
            INode aNode = (INode) alNodes.get(ix);
            ISpec aSpec = aNode.getSpec();
            if (aNode.getMinOccurrence() == 0 && aNode.getMaxOccurrence() == 0)
            {
                continue;
            }
            AttrView view = new AttrView(m_ctx, m_item, aNode.getId());
            sTd[0] = this.getDisplayName(aNode, "", false);
            sTd[1] = view.renderType();
            sTd[2] = view.toString(false);
            sTd[2] += this.displayLinkedItemsListForNode(aNode);
            aBean.addRow(sTd);
        }
    }


    public String displayLinkedItemsListForNode(INode node) throws AustinException
    {
        String htmlPrint = "";

        // nothing to show if node is null or when cloning
        if (null == node || m_bClone)
        {
            return htmlPrint;
        }

        IItem linkedItem = m_item.getLinkedItemForNode(node.getId());

        if (linkedItem == null)
        {
            return htmlPrint;
        }

        StringBuffer sb = new StringBuffer();
        sb.append("<table border=0 cellspacing=0 cellborder=0 width=100% height=100%>");

        ModifyItemWA s = new ModifyItemWA(m_ctx,
                linkedItem.getCatalogId(),
                linkedItem.getId(),
                linkedItem.getVersionId(),
                -3,
                0);
        sb.append("<tr><td nowrap>" + s.getSubmit(linkedItem.getCatalog().getName()) + "</td></tr>");

        sb.append("</table>");
        htmlPrint = sb.toString();
        return htmlPrint;
    }

    private IItem m_item;
    private String m_sPrefix;
    private int m_iViewType;
    /**
     * The nodes that displayHierarchalAddModTable walks; they can differ from the item's own
     * ordered list when passed to the full constructor.
     */
    private ArrayList m_alItemAttribs;
    private AustinContext m_ctx;
    private StringBuffer m_sbJSCheck = new StringBuffer(5000);
    /**
     * Filled by getEditWidget and never cleared, so it accumulates across every render call on
     * this instance.
     */
    private StringBuffer m_sbFormHidden = new StringBuffer(5000);
    private boolean m_bClone;
    private static Logger logger = Logger.getLogger(ItemView.class.getName());
    /**
     * Set by the edit-rendering entry points; while it is null, controls are built but not
     * registered.
     */
    private Form m_form;

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
