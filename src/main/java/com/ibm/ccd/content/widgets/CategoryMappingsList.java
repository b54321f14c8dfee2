/*
 * Renders a collapsible panel listing the hierarchy nodes that the current entry is mapped to. The
 * entry arrives through chained property pulls from the work list holder to its active work entry
 * holder and then to that holder's entry. Each new entry rebuilds the list of mapped node ids: an
 * item's parent category ids, or a category's destination ids in every tree its own tree maps to.
 * Setting the entry also reads the user's saved expand or collapse state for the entry's
 * container, and toggling the panel writes that state back to the user settings. Rendering
 * resolves the ids to display paths and writes one HTML table per node, with an edit link for
 * non-root nodes outside workflow work lists.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.EntryTypeEnum;
import common.enum_.gen.UserSettingEnum;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class CategoryMappingsList extends ExpandableInfoWidget {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = Logger.getLogger(CategoryMappingsList.class.getName());

    public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder");
    public static final IWidget.IPropertyName PROPERTY_WORKENTRY_HOLDER = new IWidget.PropertyName("workEntryHolder");
    public static final IWidget.IPropertyName PROPERTY_ENTRY = new IWidget.PropertyName("entry");

    // the list of container entries this item or hierarchy node is mapped/referenced by
    private List m_alContainerEntryIds = new ArrayList();

    /**
     * Stays null until PROPERTY_ENTRY is set; while null, rendering shows the empty message and
     * expand toggles are not persisted.
     */
    private IEntry m_entry = null;
    protected WorkListHolder m_wWorkListHolder;
    /**
     * Last expanded state known to this widget; a toggle is written to user settings only when the
     * new value differs from it.
     */
    private boolean m_expanded = true;

    /**
     * Each property is registered as null before the pulls wire it. The order matters: the entry
     * is pulled from the work entry holder, which is itself pulled from the work list holder's
     * active holder.
     */
    protected void _init() throws Exception {
        super._init();
        setProperty(PROPERTY_WORKLIST_HOLDER, null);
        setProperty(PROPERTY_WORKENTRY_HOLDER, null);
        setProperty(PROPERTY_ENTRY, null);
        pullPropertyFromWidget(PROPERTY_WORKENTRY_HOLDER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_HOLDER);
        pullPropertyFromWidget(PROPERTY_ENTRY, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_ENTRY);
    }

    protected void _setProperty(IWidget.IPropertyName propertyName, Object value, IWidget.ISetPropertyFlag setPropertyFlag) throws Exception {
        if (propertyName.equals(PROPERTY_ENTRY)) {
            m_entry = (IEntry) value;

            if (m_entry == null) {
                // A fresh empty list makes the body render the "no mappings" message.
                m_alContainerEntryIds = new ArrayList();
            }
            else {
                if (m_entry instanceof IItem) {
                    IItem item = (IItem) m_entry;
                    // For an item, the widget keeps the list object the item returns.
                    m_alContainerEntryIds = item.getParentCategoryIds();
                }
                else if (m_entry instanceof ICategory) {
                    ICategory category = (ICategory) m_entry;
                    // The list is cleared and refilled in place. Each tree mapped from this
                    // category's tree adds its destination ids for this category, so trees giving
                    // [5] and [7, 9] yield [5, 7, 9].
                    m_alContainerEntryIds.clear();
                    ICategoryTree ownerCategoryTree = category.getCategoryTree();
                    List mappedCategoryTreeList = ownerCategoryTree.getMappedCategoryTreeList();

                    // A null mapped tree list means no mappings, so the list stays empty.
                    if (null != mappedCategoryTreeList) {
                        for (int curTreeNdx = 0; curTreeNdx < mappedCategoryTreeList.size(); curTreeNdx++) {
                            ICategoryTree dstCategoryTree = (ICategoryTree) mappedCategoryTreeList.get(curTreeNdx);
                            List alDstCategoryIds = ownerCategoryTree.getCategoryTreeMap(dstCategoryTree).getDstCategoryIdList(category.getId());
                            m_alContainerEntryIds.addAll(alDstCategoryIds);
                        }
                    }

                    invalidate();
                }
            }

            // Entries that are absent default to expanded.
            boolean expanded = true;
            if (null != m_entry) {
                // get the expanded/collapsed setting for the container holding this entry
                expanded = getMappedHierarchyNodesExpanded(m_entry);
            }
            // This re-enters the PROPERTY_EXPANDED branch below. For example, with m_expanded true
            // and a saved "false", the value is written back and m_expanded becomes false.
            setProperty(PROPERTY_EXPANDED, expanded);
        }
        else if (propertyName.equals(PROPERTY_EXPANDED)) {
            // With no entry there is no container key, so only the parent class is notified.
            if (null != m_entry) {
                boolean expanded = AbstractWidget.extractBoolean(value);
                if (expanded != m_expanded) {
                    setMappedHierarchyNodesExpanded(m_entry, expanded);
                    m_expanded = expanded;
                }
            }
            //
            // Notify the parent class of the toggle.
            //
            super._setProperty(propertyName, value, setPropertyFlag);
        }
        else if (propertyName.equals(PROPERTY_WORKLIST_HOLDER)) {
            m_wWorkListHolder = (WorkListHolder) value;
        }
        else {
            super._setProperty(propertyName, value, setPropertyFlag);
        }
    }

    /**
     * Reads the whole per-user setting stored under the DEFAULT_INSTANCE instance and unflattens
     * its XML into attributes. These are keyed per container by
     * getKeyForMappedHierarchyNodesExpandedAttributes.
     */
    protected IAttributes fetchMappedHierarchyNodesExpandedAttributes() {
        m_ctx.getSecurityContext().getUserId();
        String mappedHierarchyNodesExpandedCollapsedXML = m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE_ENUM.db, "DEFAULT_INSTANCE");
        mappedHierarchyNodesExpandedCollapsedXML = StringUtils.checkString(mappedHierarchyNodesExpandedCollapsedXML, "");
        IAttributes attrs = Attributes.unflatten(mappedHierarchyNodesExpandedCollapsedXML);
        return attrs;
    }

    /**
     * The key is the container type's db value, then "|", then the container id, so an item in
     * container 12 gets the catalog type value followed by "|12". Any entry type other than item
     * or category gets the empty key.
     */
    private String getKeyForMappedHierarchyNodesExpandedAttributes(IEntry entry) {
        int entryContainerId = entry.getContainerId();
        String k = "";

        if (entry.getEntryType().db.equals(EntryTypeEnum.ITEM_ENUM.db)) {
            k = ContainerTypeEnum.CATALOG_ENUM.db + "|" + entryContainerId;
        }
        else if (entry.getEntryType().db.equals(EntryTypeEnum.CATEGORY_ENUM.db)) {
            k = ContainerTypeEnum.CATEGORY_TREE_ENUM.db + "|" + entryContainerId;
        }

        return k;
    }

    /**
     * Settings are re-read on every call. A missing or unparseable value falls back to true
     * through checkBoolean.
     */
    protected boolean getMappedHierarchyNodesExpanded(IEntry entry) {
        IAttributes attrs = fetchMappedHierarchyNodesExpandedAttributes();

        String key = getKeyForMappedHierarchyNodesExpandedAttributes(entry);
        String expandedCollapsedValue = attrs.getValue(key);

        boolean expandedCollapsedBoolean = StringUtils.checkBoolean(expandedCollapsedValue, true);

        return expandedCollapsedBoolean;
    }

    /**
     * This is a read-modify-write of the whole attribute set, so saved states for other containers
     * are kept when one key changes.
     */
    protected void setMappedHierarchyNodesExpanded(IEntry entry, boolean expanded) {
        IAttributes attrs = fetchMappedHierarchyNodesExpandedAttributes();
        String key = getKeyForMappedHierarchyNodesExpandedAttributes(entry);

        // The state is stored as the text "true" or "false", which getMappedHierarchyNodesExpanded
        // parses back.
        attrs.setValue(key, "" + expanded + "");

        m_ctx.getSecurityContext().getUserId();
        String xml = attrs.flatten();
        m_ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE_ENUM.db, "DEFAULT_INSTANCE", xml);
    }

    protected String getTitle() {
        return m_ctx.getMessage(ResourceList.HIERARCHY_INFO_MAPPED_HIERARCHY_NODES).toString();
    }

    /**
     * The empty case writes a bold message plus a 20-pixel-high spacer image to keep the row
     * height.
     */
    protected void _renderBody(Writer writer) throws Exception {
        if (null == m_entry || m_alContainerEntryIds.size() == 0) {
            String msg = "No hierarchy node mappings found.";
            writer.write("&nbsp;<b>" + msg + "</b>");
            writer.write("<img src='/locales/en_US/images/rendering/spacer.gif' border=0 width=1 height=20 align=absmiddle>");
            return;
        }

        // Each element is a String[] holding the display path, the full name, the category id and
        // the container id, in that order. The entry's version id picks which version's paths are
        // resolved.
        List catDispInfoList = CategoryTree.getDisplayPathsForCategories(m_ctx,
                                                                         m_alContainerEntryIds,
                                                                         m_entry.getVersionId(),
                                                                         m_ctx.getCategoryDisplayPathDelimiter(),
                                                                         "/",
                                                                         "/");

        for (int i = 0; i < catDispInfoList.size(); i++) {
            String[] cdi = (String[]) catDispInfoList.get(i);
            String catDisplayPath = cdi[0];
            String catFullName = cdi[1];
            String categoryId = cdi[2];
            String curCtrId = cdi[3];

            // determine whether the hierarchy node mapping/reference is to a root node
            boolean isRoot = catFullName.indexOf("/") == -1;

            writer.write("<table border='0' cellspacing='1' cellpadding='1' width='100%'>");
            writer.write("<tr>");

            // alternate row colors
            String bgColor = ((i % 2) == 0) ? "#e4e4e4" : "#f4f4f4";

            // render out the display path, with the full hierarchy node name as its title
            writer.write("<td bgcolor='" + bgColor + "' width='100%' nowrap>");
            // Both the name and the path are escaped, because they are inserted into markup and
            // into a single-quoted title attribute.
            writer.write("<map title='" + escapeHtml(catFullName) + "'>" + escapeHtml(catDisplayPath) + "</map>");
            writer.write("</td>");

            // The edit cell is left out for root nodes and when the work list holder is a
            // WorkflowWorkListHolder.
            if (!isRoot && !(m_wWorkListHolder instanceof WorkflowWorkListHolder)) {
                ////////////////////////////////////////////////////////////////
                // category edit button
                ////////////////////////////////////////////////////////////////

                writer.write("<td bgcolor='" + bgColor + "' align='right'>");

                // get the edit icon for the category
                String iconString = getIconForCategory(categoryId, curCtrId);

                writer.write(iconString);

                writer.write("</td>");
            }

            writer.write("</tr>");
            writer.write("</table>");
        }
    }

    /**
     * Null becomes an empty string. Escaping &, <, >, double quotes and apostrophes keeps a name
     * from ending the quoted title attribute it is placed in.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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

    /**
     * Builds an anchor around the edit image that opens the category data entry page in a 768 by
     * 1024 popup. The popup is named from the top widget's path without its first character and is
     * asked to close on exit.
     */
    private String getIconForCategory(String categoryId, String catCtrId) {
        String iconString = "";
        MessageBundle.Image iconImage = m_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        String pageURL = Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY);

        // The category and container ids come from the display info row, and version_id is the
        // fixed number shown.
        iconString = "<a tabindex=0 onkeydown='keyboardClick(this)' onclick='openTrigoWin(\"" +
            pageURL +
            "?name=popup_" + getTopWidget().getWidgetPath().substring(1) + "&bStandAlone=true" +
            "&" + "doit" + "=" + "view_category" +
            "&" + "category_id" + "=" + categoryId +
            "&" + "version_id" + "=" + 999999999 +
            "&" + "ctr_id" + "=" + catCtrId +
            "&" + "bCloseOnExit" + "=" + "true" +
            "\", 768, 1024, 0, 0)' >" +
            iconImage.toString(m_ctx.getMessage(ResourceList.HIERARCHY_INFO_EDIT_HIERARCHY_NODE)
                               .toString(), -1, -1, "absmiddle") +
            "</a>";

        return iconString;
    }
}
