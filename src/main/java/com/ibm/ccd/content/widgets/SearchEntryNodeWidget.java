/*
 * Builds and drives a search form over an entry's node tree, where each leaf attribute gets an
 * include checkbox, a "not" checkbox, a predicate dropdown and a value control. Every control is
 * bound to one NodeSearchCriteria per node path, which getCriteria creates lazily and registers
 * with the SearchEntryHolder. Edits come back through _setProperty (value and predicate controls)
 * and _onchange (checkboxes and relationship widgets), and both write into that criteria. Setting
 * a new entry node frees the checkboxes and predicate controls, but the criteria map is kept, so
 * criteria survive by path. _render clears the predicate bindings, and renderSearchPredCtrl
 * rebuilds them on every pass.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.content.common.NodeSearchCriteria;
import com.ibm.ccd.content.controls.AttrCtrl;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.CheckBoxWidget;

import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;
import common.view.HTMLWidget;
import common.web.webobjects.Form;
import common.web.webobjects.controls.Ctrl;

import java.io.Writer;
import java.util.HashMap;

public class SearchEntryNodeWidget extends EntryNodeWidget
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(SearchEntryNodeWidget.class.getName());


    private static final String HEADERCOLOR_DARK = "#c1ccde";
    private static final String FONTCOLOR_SPEC = "#ffffff";
    private static final String INTERNAL_CELL_BORDERS = "#b4b4b4";

    public final static IPropertyName PROPERTY_CRITERIA_CLEARED = new PropertyName("criteriaCleared");
    private final static IPropertyName PROPERTY_CRITERIA = new PropertyName("criteria");

    public static final IWidgetName WIDGET_INCLUDE = new WidgetName("wInclude", "INC", "rendering/CheckBoxWidget");
    public static final IWidgetName WIDGET_NEGATE = new WidgetName("wNegate", "NEG", "rendering/CheckBoxWidget");

    /**
     * Maps the property name "ctrl_<uid>/selectedValue" to its INode, and _setProperty uses it to
     * tell which attribute's predicate changed; it holds only the controls written during the
     * current render.
     */
    private HashMap m_hmPredCtrlPropNodes = new HashMap();
    /**
     * Node path to NodeSearchCriteria. It is filled only by getCriteria and is not cleared when
     * the entry changes, so search data, predicate and flags persist per path.
     */
    private HashMap m_hmNodeCriteria = new HashMap();
    /**
     * Node path to the include CheckBoxWidget. These widgets are freed and the map cleared
     * whenever PROPERTY_ENTRY_NODE is set.
     */
    private HashMap m_hmNodeIncludeCheckBoxes = new HashMap();
    /**
     * Node path to the negate CheckBoxWidget, with the same lifetime as the include map.
     */
    private HashMap m_hmNodeNegateCheckBoxes = new HashMap();
    /**
     * Node path to the predicate Ctrl; it is cleared on a new entry so that the controls are
     * rebuilt from the retained criteria.
     */
    private HashMap m_hmNodePredCtrls = new HashMap();

    protected void _init() throws Exception
    {
        super._init();
        
        // The holder's criteria-cleared flag is pulled into this widget, so a clear in the holder
        // arrives as a PROPERTY_CRITERIA_CLEARED set and triggers the redraw branch in
        // _setProperty.
        pullPropertyFromWidget(PROPERTY_CRITERIA_CLEARED, PROPERTY_WORKENTRY_HOLDER,
                SearchEntryHolder.PROPERTY_CRITERIA_CLEARED);

    }

    protected void pullViewPropertyFromWidget()
    {
        // The view shown by this widget comes from the holder's search-view property.
        pullPropertyFromWidget(EntryNodeWidget.PROPERTY_VIEW, PROPERTY_WORKENTRY_HOLDER,
                WorkEntryHolder.PROPERTY_SEARCH_VIEW);
    }

    protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception
    {
        // Highlighting is not forwarded to the base widget, but every other property is, before
        // the search-specific branches below run.
        if(!name.equals(EntryNodeWidget.PROPERTY_HIGHLIGHTED_ENTRYNODE))
        {
            super._setProperty(name, value, flag);
        }
        if(name.equals(PROPERTY_ENTRY_NODE))
        {
            // Since we are getting a new entry, any checkboxes bound to the old entry are now no longer valid.
            // Remove them as well as any bindings of predicate ctrl values to old nodes.
            WidgetsManager.freeWidgetsInCollection(m_hmNodeIncludeCheckBoxes.values());
            WidgetsManager.freeWidgetsInCollection(m_hmNodeNegateCheckBoxes.values());
            m_hmNodeIncludeCheckBoxes.clear();
            m_hmNodeNegateCheckBoxes.clear();
            m_hmNodePredCtrls.clear();
        }
        else if (m_hmCtrlPropEntryNodes.keySet().contains(name.getName()))
        {
            // The property name is a value control's, so its entry node is looked up. The raw
            // value is turned into a string, wrapped in an AttrValue of the node's attribute type,
            // and its string form is stored as the criteria's search data.
            EntryNode entryNode = (EntryNode) m_hmCtrlPropEntryNodes.get(name.getName());
            INode node = entryNode.getNode();
            AbstractSearchCriteria criteria = getCriteria(node);
            String stringValue = value == null ? null : value.toString();
            criteria.setSearchData(new AttrValue(StringUtils.checkString(stringValue, "", true),
                    node.getAttrType(), false).toString());
        }
        // When a predicate control is changed, change the selected predicate.
        else if (m_hmPredCtrlPropNodes.keySet().contains(name.getName()))
        {
            INode node = (INode) m_hmPredCtrlPropNodes.get(name.getName());
            Ctrl ctrl = (Ctrl) m_hmNodePredCtrls.get(node.getPath());
            // The dropdown's string is mapped to a SearchPredicateEnum for the criteria, and the
            // Ctrl's selectedValue is updated too, so that the reused control shows the new choice
            // when it is next written.
            SearchPredicateEnum pred = SearchPredicateEnum.getEnumFromStrValue(m_ctx, extractString(value));
            getCriteria(node).setPredicate(pred);
            ctrl.setProperty("selectedValue", extractString(value));
        }
        // When the criteria are cleared, drop the cached entry node and redraw.
        else if (name.equals(PROPERTY_CRITERIA_CLEARED))
        {
            // Dropping the cached invalidated node makes the next render rebuild from scratch, and
            // renderSingleValue then copies the (now cleared) criteria data back into the entry.
            m_entryNodeInvalidated = null;
            invalidate();
        }
    }

    protected void _onchange(String tagID) throws Exception
    {
        super._onchange(tagID);

        // The tag ID is resolved to the widget that owns it, and the branches below are chosen by
        // which map holds that widget.
        IWidget crntWidget = m_rend.getWidgetsManager().getWidgetOwningPath(tagID);

        if (m_hmNodeIncludeCheckBoxes.containsValue(crntWidget))
        {
            CheckBoxWidget ctrlWidget = (CheckBoxWidget) crntWidget;
            // Each checkbox carries its criteria as PROPERTY_CRITERIA, so no lookup by path is
            // needed; the checked state maps straight onto the included flag.
            NodeSearchCriteria criteria = (NodeSearchCriteria) ctrlWidget.getProperty(PROPERTY_CRITERIA);
            criteria.setIncluded(ctrlWidget.getPropertyAsBoolean(CheckBoxWidget.PROPERTY_CHECKED));
        }
        else if (m_hmNodeNegateCheckBoxes.containsValue(crntWidget))
        {
            CheckBoxWidget ctrlWidget = (CheckBoxWidget) crntWidget;
            NodeSearchCriteria criteria = (NodeSearchCriteria) ctrlWidget.getProperty(PROPERTY_CRITERIA);
            // Same as the include case, but the checked state drives the negated flag.
            criteria.setNegated(ctrlWidget.getPropertyAsBoolean(CheckBoxWidget.PROPERTY_CHECKED));
        }
        else if (m_hmCtrlWidgets.containsValue(crntWidget)) {
            EntryNode entryNode = (EntryNode) crntWidget.getProperty(PROPERTY_ENTRY_NODE);
            AbstractSearchCriteria criteria = getCriteria(entryNode.getNode());
            // Among the value-control widgets, only a RelationshipWidget copies data here, where
            // its related item ID becomes the search data; other controls reach the criteria
            // through _setProperty instead.
            if (crntWidget instanceof RelationshipWidget) {
                criteria.setSearchData(crntWidget.getProperty(RelationshipWidget.PROPERTY_RELATED_ITEM_ID));
            }
        }

    }

    protected void _render(Writer out) throws Exception
    {

        // The bindings are reset so that only predicate controls rendered in this pass can route
        // changes; renderSearchPredCtrl adds each one back during super._render.
        m_hmPredCtrlPropNodes.clear();
        super._render(out);
    }

    protected String renderSingleValue(Writer out, EntryNode entryNode) throws Exception
    {

        INode node = entryNode.getNode();


        // With a max occurrence of 1 this is false, so the label is drawn in this table and the
        // table gets class 'tplft'. A repeating node leaves the label to its multi-value renderer.
        boolean multipleOccurrence = node.getMaxOccurrence() > 1;

        String labelDivID = "";

        // Unique criteria for each atribute
        AbstractSearchCriteria criteria = (NodeSearchCriteria) m_hmNodeCriteria.get(node.getPath());

        // If criteria already exist for this attribute, copy their search data
        // into the entry so that the control shows the current search value.
        if ( null != criteria )
        {
            // Existing criteria are pushed back into the entry at its exact path, so the value
            // control redisplays the current search value rather than whatever the entry held.
            AttrValue retrievedValue = new AttrValue(criteria.getSearchData(), node.getAttrType(), false);
            entryNode.getEntry().setAttributeValueUsingPath(entryNode.getExactPath(), retrievedValue);
        }

        // The span ID is the widget path plus "/singleValue" plus the exact path, and it is
        // returned to the caller as this block's ID.
        labelDivID = m_sWidgetPath + "/singleValue" + entryNode.getExactPath();
        out.write("<span id='" + labelDivID + "'>");

        out.write("<table cellspacing=0 cellpadding=0 "
                + ((multipleOccurrence) ? "" : "class='tplft'") + ">");

        out.write("<tr>" + "\n");

        if (!multipleOccurrence)
        {
            out.write("<td width=" + computeLabelWidth(node) + ">");
            renderLabel(out, entryNode);
            out.write("</td>");
        }

        // Construct will include script.
        CheckBoxWidget includeWidget = (CheckBoxWidget) m_hmNodeIncludeCheckBoxes.get(node.getPath());
        // The include checkbox for this path must already exist, built by
        // renderLabel/renderSearchInclude. The script handed to the value control sets that
        // checkbox element to true and fires its onchange, so touching a value marks the attribute
        // as included.
        String sOnClickScript = "var wInclude = getElement('" + includeWidget.computeAbsolutePath(CheckBoxWidget.PROPERTY_CHECKED) + "'); "
                + "if (wInclude) { wInclude.value = true; wInclude.onchange(); }";

        out.write("<td>");
        renderSingleValueCtrl(out, entryNode, sOnClickScript);
        out.write("</td>");

        out.write("</tr>" + "\n");

        out.write("</table>" + "\n");

        out.write("</span>");

        return labelDivID;
    }

    protected String renderLeafMultiValue(Writer out, EntryNode entryNode) throws Exception
    {

        INode node = entryNode.getNode();
        EntryNode parentNode = entryNode.getParent();
        String LABEL_STYLE_DARK = "#c0c0c0";
        // Renders the label for the repeating node, then puts a single value control for the child
        // that getChildForMultiValue picks into the second column.
        EntryNode childForMultiValueEntry = getChildForMultiValue(parentNode, node);

        // The returned ID uses "/multiValue" so it does not collide with the child's
        // "/singleValue" span.
        String labelDivID = m_sWidgetPath + "/multiValue" + entryNode.getExactPath();
        out.write("<span id='" + labelDivID + "'>");

        out.write("<table cellspacing=0 cellpadding=0 class='tpleft'>");
        out.write("<tr>");

        // label column
        out.write("<td width=" + computeLabelWidth(node) + ">");
        renderLabel(out, entryNode);
        out.write("</td>");

        // form control(s)
        out.write("<td>");
        renderSingleValue(out, childForMultiValueEntry);
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");

        out.write("</span>");

        return labelDivID;
    }

    protected String renderGroupMultiValue(Writer out, EntryNode entryNode) throws Exception
    {
        INode node = entryNode.getNode();
        EntryNode parentNode = entryNode.getParent();
        String DARK_TOP_BG =  HEADERCOLOR_DARK;
        // Draws a dark header row with an expand button and a label. When the node is expanded, it
        // adds a second row with a 12-pixel spacer cell and the child group from renderGroup.
        EntryNode childForMultiValueEntry = getChildForMultiValue(parentNode, node);

        String labelDivID = m_sWidgetPath + "/multiValue" + entryNode.getExactPath();
        // The span ID built here matches labelDivID, which is returned.
        out.write("<span id='" + m_sWidgetPath + "/multiValue" + entryNode.getExactPath() + "'>");
        
        out.write("<table cellpadding=0 cellspacing=0 class=\"tplft\">");
        out.write("<tr bgColor='" + DARK_TOP_BG + "'>");
        out.write("<td bgcolor=" + DARK_TOP_BG + " nowrap valign=center>");

        // Dodgy table layout rendering for the label column
        out.write("<table cellpadding=0 cellspacing=0>");
        out.write("<tr>");

        // Expand/contract button
        out.write("<td width='12'>");
        renderExpandButton(out, entryNode);
        out.write("</td>");

        // label
        out.write("<td align=left>");
        renderLabel(out, entryNode);
        out.write("</td>");
        out.write("</tr>");

        out.write("</table>");

        out.write("</td>");
        out.write("<td>&nbsp;</td>");
        out.write("<td bgcolor=" + DARK_TOP_BG + " align=right>");
        out.write("</td>");
        out.write("</tr>");

        // New row for the data entry block if expanded
        if (isExpanded(entryNode))
        {

            // Level 2 cell for first empty column
            out.write("<tr>");
            out.write("<td colspan=3>");
            out.write("<table cellspacing=0 cellpadding=0 border=0 width='100%'>");
            out.write("<tr>");
            out.write("<td bgcolor='" + DARK_TOP_BG + "' width='12'>");
            // The spacer image fills the 12-pixel column, which indents the child group under the
            // expand button.
            out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER).toString());
            out.write("</td>");

            // Level 2 cell for the data entry block
            out.write("<td>");
            EntryNode tmpEntryNode = childForMultiValueEntry;

            // The entry node we are rendering
            renderGroup(out, tmpEntryNode);
            out.write("</td>");

            out.write("</tr>");
            out.write("</table>");
            out.write("</td>");
            out.write("</tr>");
        }

        out.write("</table>");

        out.write("</span>");

        return labelDivID;
    }

    protected void renderIncludeTD(Writer out, INode node) throws Exception
    {
        // Only leaf nodes get an include checkbox, so group labels render with no checkbox cell.
        if (isNodeLeaf(node))
        {
            out.write("<td>");
            renderSearchInclude(out, node);
            out.write("</td>");
        }
    }

    protected void renderNegatePredTDs(Writer out, INode node) throws Exception
    {
        // Leaf nodes get a right-aligned cell holding the localized "not" text, the negate
        // checkbox and the predicate dropdown, in that order.
        if (isNodeLeaf(node))
        {
            // Column 3 for the negative checkbox and predicate
            out.write("<td nowrap width=100%" + " align=right>");

            out.write("<table border=0>");
            out.write("<tr>");

            out.write("<td nowrap>");
            out.write(m_ctx.getMessage(ResourceList.TABLE_INFO_NOT).toString() + "&nbsp;");
            out.write("</td>");

            out.write("<td>");
            renderSearchNegate(out, node);
            out.write("</td>");

            out.write("<td>");
            renderSearchPredCtrl(out, node);
            out.write("</td>");

            out.write("</tr>");
            out.write("</table>");

            out.write("</td>");
        }
    }


    /**
     * Renders the label together with the inclusion and negation
     * checkbox controls and the predicate selector control.
     */

    protected void renderLabel(Writer out, EntryNode entryNode) throws Exception
    {
        // Get the node
        INode node = entryNode.getNode();
        boolean multipleOccurrence = node.getMaxOccurrence() > 1;

        boolean leaf = isNodeLeaf(node);
        // Only a single-occurrence leaf pins the label table to computeLabelWidth; groups and
        // repeating nodes let it size freely.
        boolean bDisplayLabelWidth = leaf && !multipleOccurrence;

        out.write("<table border=0 cellpadding=0 cellspacing=0 " + (
                bDisplayLabelWidth ? "width=" + computeLabelWidth(node) : "") + ">" + "\n");
        out.write("<tr>");

        renderIncludeTD(out, node);

        // The attribute name is written in white, on top of the dark header colours.
        out.write("<td style='color:" + FONTCOLOR_SPEC + "'>");
        renderAttributeName(out, node, false);

        out.write("</td>");

        renderNegatePredTDs(out, node);

        out.write("</tr>");
        out.write("</table>");
    }

    protected void renderSearchInclude(Writer out, INode node) throws Exception
    {
        // The checkbox is built once per node path and then re-rendered. Its initial checked state
        // comes from the criteria, and the sync listener lets _onchange see changes to it.
        CheckBoxWidget ctrlCheckBoxWidget = (CheckBoxWidget) m_hmNodeIncludeCheckBoxes.get(node.getPath());
        if (null == ctrlCheckBoxWidget)
        {
            WidgetName wn = new WidgetName(WIDGET_INCLUDE, buildUID(node));
            ctrlCheckBoxWidget = (CheckBoxWidget) buildWidget(wn);
            AbstractSearchCriteria theCriteria = getCriteria(node);
            ctrlCheckBoxWidget.setProperty(PROPERTY_CRITERIA, theCriteria);
            ctrlCheckBoxWidget.setProperty(CheckBoxWidget.PROPERTY_CHECKED, theCriteria.isIncluded());
            ctrlCheckBoxWidget.addSyncListenerForProperty(this, CheckBoxWidget.PROPERTY_CHECKED);
            m_hmNodeIncludeCheckBoxes.put(node.getPath(), ctrlCheckBoxWidget);
        }

        ctrlCheckBoxWidget.render(out, this);
    }

    protected void renderSearchNegate(Writer out, INode node) throws Exception
    {
        // Mirrors renderSearchInclude, but it uses WIDGET_NEGATE and the criteria's negated flag.
        CheckBoxWidget ctrlCheckBoxWidget = (CheckBoxWidget) m_hmNodeNegateCheckBoxes.get(node.getPath());
        if (null == ctrlCheckBoxWidget)
        {
            AbstractSearchCriteria theCriteria = getCriteria(node);
            WidgetName wn = new WidgetName(WIDGET_NEGATE, buildUID(node));
            ctrlCheckBoxWidget = (CheckBoxWidget) buildWidget(wn);
            ctrlCheckBoxWidget.setProperty(PROPERTY_CRITERIA, theCriteria);
            ctrlCheckBoxWidget.setProperty(CheckBoxWidget.PROPERTY_CHECKED, theCriteria.isNegated());
            ctrlCheckBoxWidget.addSyncListenerForProperty(this, CheckBoxWidget.PROPERTY_CHECKED);
            m_hmNodeNegateCheckBoxes.put(node.getPath(), ctrlCheckBoxWidget);
        }

        ctrlCheckBoxWidget.render(out, this);
    }

    protected void renderSearchPredCtrl(Writer out, INode node) throws Exception
    {
        Ctrl ctrl = (Ctrl) m_hmNodePredCtrls.get(node.getPath());
        // The control ID comes from the node UID, so the property name "ctrl_<uid>/selectedValue"
        // is stable across renders for the same node.
        String ctrlID = "ctrl_" + buildUID(node);

        if (null == ctrl)
        {
            // The first time a path is seen, a type-specific predicate dropdown is built at 8pt
            // and width 150, and it is preset to the criteria's current predicate.
            HashMap styleMap = new HashMap(10);

            // Use the criteria to determine attribute type and predicate.
            AbstractSearchCriteria crit = getCriteria(node);

            styleMap.put("font-size", "8pt");
            styleMap.put("width", "150");

            // Create a predicate widget for the attribute's type.
            ctrl = HTMLWidget.getPredicateWidgetForType(m_ctx, node.getAttrType(), "", "", true);

            ctrl.setStyle(styleMap);

            // Use the node's UID as the unique id for the predicate / then bind 
            // it to the criteria in order to track changes.
            ctrl.setProperty("uniqueId", StringUtils.concatPath(getWidgetPath(), ctrlID));
            String predStrValue = crit.getPredicate().toString(m_ctx);

            ctrl.setProperty("selectedValue", predStrValue);
            // The CANCEL flag passes the initial predicate through _setProperty as a setup call.
            setProperty(new PropertyName(StringUtils.concatPath(ctrlID, "selectedValue")), predStrValue, IWidget.CANCEL);

            m_hmNodePredCtrls.put(node.getPath(), ctrl);
        }
        // The binding is put in place only after the initial setProperty, so that the setup
        // call does not run the predicate-change branch of _setProperty; _render clears it, so it
        // is put again for a reused control on every render.
        m_hmPredCtrlPropNodes.put(StringUtils.concatPath(ctrlID, "selectedValue"), node);

        // Cached and newly built controls alike are written as their HTML string on every render.
        out.write(ctrl.toString());
    }

    protected NodeSearchCriteria getCriteria(INode node) throws AustinException
    {
        // The criteria for a node path are created once, cached, and added to the holder only if
        // it is a SearchEntryHolder. All later calls return that same object, so checkboxes,
        // predicate and value controls write into one shared criteria.
        NodeSearchCriteria nodeCriteria = (NodeSearchCriteria) m_hmNodeCriteria.get(node.getPath());
        if (null == nodeCriteria)
        {
            nodeCriteria = new NodeSearchCriteria(m_container, node);
            m_hmNodeCriteria.put(node.getPath(), nodeCriteria);
            if (m_wWorkEntryHolder instanceof SearchEntryHolder)
            {
                ((SearchEntryHolder) m_wWorkEntryHolder).addCriteria(nodeCriteria);
            }
        }
        return nodeCriteria;
    }

    /**
     * Everything is editable in the search view.
     */

    protected boolean isReadOnly(EntryNode entryNode) throws Exception
    {
        return false;
    }

    protected AttrCtrl buildAttrCtrl(EntryNode entryNode) throws AustinException {
        INode node = entryNode.getNode();
        // Builds an edit-view AttrCtrl for the node's attribute type on a new Form named "dummy".
        return new AttrCtrl(m_ctx, new Form(m_ctx, "dummy"), "", node, false, HTMLWidget.EDIT_VIEW, node.getAttrType(), m_container, true);
    }
    
    protected RelationshipWidget getRelationshipWidget(EntryNode node, String uid) throws Exception {
        RelationshipWidget wRelationship = super.getRelationshipWidget(node, uid);
        // The listener on the related item ID is what lets _onchange copy a chosen relationship
        // into the criteria's search data.
        wRelationship.addSyncListenerForProperty(this, RelationshipWidget.PROPERTY_RELATED_ITEM_ID);
        return wRelationship;
    }

    protected int computeLabelWidth(INode node) throws Exception
    {
        // Starts at 350 and subtracts 13 for each node, from this one up through its parents, that
        // is a grouping, is of PERIOD type, or has no type. A string leaf whose chain holds
        // exactly two grouping nodes gets 350 - 2*13 = 324.
        int nLabelWidth = 350;

        INode crntNode = node;

        while (crntNode != null)
        {
            if (crntNode.isGrouping() || (crntNode.getAttrType() == BasicTypeEnum.PERIOD_ENUM) || (crntNode.getAttrType() == null))
            {
                nLabelWidth -= 13;
            }

            crntNode = crntNode.getParent();
        }

        return nLabelWidth;

    }
}
