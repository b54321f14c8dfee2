/*
 * Builds a rich-search form on top of the single-item edit widget. _init creates the top bar,
 * configure panel, tabs, common-attributes and root-node child widgets, then links container,
 * entry and worklist-holder properties to the search entry holder. Setting the holder hands it to
 * the top bar, configure panel and common attributes. Setting a container rebuilds one
 * category-mapping widget per category tree. The render hooks draw the top bar, draw the configure
 * panel ahead of the inherited fixed attributes, and draw the mapping widgets after the root node
 * widget.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ItemRichSearch extends ItemSingleEdit {
    public static final String copyright = "Licensed Material - Property of Examplesoft "
            + ", 5724-I68. (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    protected static Logger logger = Logger.getLogger(ItemRichSearch.class.getName());
    // ----------------------------------------------
    // Properties
    // ----------------------------------------------

    public static final IWidget.IPropertyName PROPERTY_SEARCH_HEIGHT_EXPRESSION = new IWidget.PropertyName("heightExpression");
    /** the search entry holder */
    public static final IWidget.IPropertyName PROPERTY_SEARCHENTRY_HOLDER = new IWidget.PropertyName("searchEntryHolder");
    /**
     * Container whose category trees decide which category-mapping widgets exist.
     */
    protected static final IWidget.IPropertyName PROPERTY_CONTAINER = new IWidget.PropertyName("container");

    // ----------------------------------------------
    // Widgets
    // ----------------------------------------------

    public static final IWidget.IWidgetName WIDGET_WSEARCHENTRYCOMMONATTRIBUTES = new IWidget.WidgetName("wEntryCommonAttributes", "SCA", "content/SearchEntryCommonAttributes");
    public static final IWidget.IWidgetName WIDGET_WSEARCHTOPBAR = new IWidget.WidgetName("wSearchTopBar", "STB", "content/SearchTopBar");
    public static final IWidget.IWidgetName WIDGET_WSEARCHCONFIGURE = new IWidget.WidgetName("wSearchConfigure", "SCG", "content/SearchConfigure");
    public static final IWidget.IWidgetName WIDGET_WSEARCHBYCATEGORY = new IWidget.WidgetName("wSearchByCategory", "SBC", "content/SearchByCategoryMapping");
    public static final IWidget.IWidgetName WIDGET_TABS = new IWidget.WidgetName("wTabs", "TBS", "content/SearchEntryNodeTabsWidget");
    public static final IWidget.IWidgetName WIDGET_WSEARCHENTRYNODEWIDGET = new IWidget.WidgetName("wRootNodeWidget", "RNW", "content/SearchEntryNodeWidget");

    /**
     * Current search entry holder, passed on to the top bar, configure panel and each newly built
     * mapping widget.
     */
    protected SearchEntryHolder m_wSearchEntryHolder;
    protected SearchTopBar wSearchTopBar;
    protected SearchConfigure wSearchConfigure;
    protected IContainer m_container;
    /**
     * Maps a category tree id, as a String, to its SearchByCategoryMapping widget; a repeated id
     * replaces the earlier entry.
     */
    protected HashMap m_hmSearchByCategory = new HashMap();

    protected void _init() throws Exception {
        wSearchTopBar = (SearchTopBar) buildWidget(WIDGET_WSEARCHTOPBAR);
        wSearchConfigure = (SearchConfigure) buildWidget(WIDGET_WSEARCHCONFIGURE);
        // The tabs widget is built before the root node widget so it can be handed to it right
        // after.
        wTabs = (SearchEntryNodeTabsWidget) buildWidget(WIDGET_TABS);

        wEntryCommonAttributes = buildCommonAttributesWidget();
        wRootNodeWidget = (SearchEntryNodeWidget) buildWidget(WIDGET_WSEARCHENTRYNODEWIDGET);
        wRootNodeWidget.setProperty(EntryNodeWidget.PROPERTY_TABS_WIDGET, wTabs);

        // Defaults are set only after every child widget exists, because the holder branch of
        // _setProperty calls wEntryCommonAttributes even when the value is null; the height
        // default is the string "600".
        setProperty(PROPERTY_CONTAINER, null);
        setProperty(PROPERTY_SEARCHENTRY_HOLDER, null);
        setProperty(PROPERTY_SEARCH_HEIGHT_EXPRESSION, "600");

        // Container and entry come from the search entry holder, the active pane from the worklist
        // holder, and the worklist holder itself from the search entry holder.
        pullPropertyFromWidget(PROPERTY_CONTAINER, PROPERTY_SEARCHENTRY_HOLDER, SearchEntryHolder.PROPERTY_CONTAINER);
        pullPropertyFromWidget(PROPERTY_ENTRY, PROPERTY_SEARCHENTRY_HOLDER, WorkEntryHolder.PROPERTY_ENTRY);
        pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
        pullPropertyFromWidget(PROPERTY_WORKLIST_HOLDER, PROPERTY_SEARCHENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKLIST_HOLDER);

        // Keeps the common-attributes widget on the same worklist holder as this widget.
        pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER, wEntryCommonAttributes, EntryCommonAttributes.PROPERTY_WORKLIST_HOLDER);
    }

    /**
     * Overridable factory, so a subclass can supply a different common-attributes widget.
     */
    protected EntryCommonAttributes buildCommonAttributesWidget() {
        return (EntryCommonAttributes) buildWidget(WIDGET_WSEARCHENTRYCOMMONATTRIBUTES);
    }

    protected void _setProperty(IWidget.IPropertyName _propertyName, Object _propertyValue, IWidget.ISetPropertyFlag _flag) throws Exception {
        if (_propertyName.equals(PROPERTY_SEARCHENTRY_HOLDER)) {
            m_wSearchEntryHolder = (SearchEntryHolder) _propertyValue;
            // With a null holder, the top bar and configure panel keep their previous holder,
            // while common attributes and the work entry holder property still receive null.
            if (null != m_wSearchEntryHolder) {
                wSearchTopBar.setProperty(SearchTopBar.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
                wSearchConfigure.setProperty(SearchConfigure.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
            }
            wEntryCommonAttributes.setProperty(ItemSingleEdit.PROPERTY_WORKENTRY_HOLDER, _propertyValue, _flag);
            // Mirrors the search holder into the inherited work entry holder property so the base
            // widget works against the same object.
            setProperty(ItemSingleEdit.PROPERTY_WORKENTRY_HOLDER, _propertyValue, _flag);
            invalidate();
        } else if (_propertyName.equals(PROPERTY_SEARCH_HEIGHT_EXPRESSION)) {
            // Only a redraw is needed; getDivHeightExpression reads the stored value when
            // rendering.
            invalidate();
        } else if (_propertyName.equals(PROPERTY_CONTAINER)) {
            m_container = (IContainer) _propertyValue;
            // A null container leaves the existing mapping widgets in place.
            if (null != m_container) {
                // rebuild one mapping widget per category tree of the container
                WidgetsManager.freeWidgetsInCollection(m_hmSearchByCategory.values());
                m_hmSearchByCategory.clear();
                ArrayList categoryTreeList = getCategoryTreeList(m_container);
                for (int i = 0; i < categoryTreeList.size(); i++) {
                    ICategoryTree categoryTree = (ICategoryTree) categoryTreeList.get(i);
                    SearchByCategoryMapping buildWidget =
                            (SearchByCategoryMapping) buildWidget(new IWidget.WidgetName(WIDGET_WSEARCHBYCATEGORY, categoryTree.getId() + ""));
                    buildWidget.setProperty(SearchByCategoryMapping.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_MAPPING_IN,
                                    new Object[] { categoryTree.getName()}).toString());
                    buildWidget.setProperty(SearchByCategoryMapping.PROPERTY_CATEGORYTREE, categoryTree);
                    // Uses the holder known at this moment; if the container is set before the
                    // holder, these widgets keep the earlier value, such as null during _init.
                    buildWidget.setProperty(SearchByCategoryMapping.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
                    m_hmSearchByCategory.put(categoryTree.getId() + "", buildWidget);
                }
            }
        } else {
            super._setProperty(_propertyName, _propertyValue, _flag);
        }
    }

    protected ArrayList getCategoryTreeList(IContainer _container) throws AustinException {
        // Treats the container as a catalog; a container that is not an ICatalog raises
        // ClassCastException unless a subclass overrides this.
        return ((ICatalog) _container).getCategoryTreeList();
    }

    protected int getPaneWhereShown() {
        return WorkListHolder.RICH_SEARCH_PANE;
    }

    protected void renderTopBar(Writer _writer) {
        wSearchTopBar.render(_writer, this);
    }

    /**
     * The configure panel is written before the inherited fixed attributes, so it appears above
     * them.
     */
    protected void renderFixedAttributes(Writer _writer) throws Exception {
        wSearchConfigure.render(_writer, this);
        super.renderFixedAttributes(_writer);
    }

    protected void renderWidgetsAfterRootNodeWidget(Writer _writer) throws Exception {
        // HashMap iteration order is unspecified, so mapping widgets need not render in category
        // tree list order.
        Iterator iter = m_hmSearchByCategory.keySet().iterator();
        while (iter.hasNext()) {
            SearchByCategoryMapping sbcm = (SearchByCategoryMapping) m_hmSearchByCategory.get(iter.next());
            sbcm.render(_writer, this);
        }
    }

    protected String getDivHeightExpression() {
        // Returns the height expression as stored, "600" unless changed after _init.
        return getPropertyAsString(PROPERTY_SEARCH_HEIGHT_EXPRESSION);
    }

}
