/*
 * Builds the control bar at the bottom of the category data entry screen on top of the item bottom
 * bar, supplying category-specific bulk add, clone and delete widget names and adding a spec
 * picker button. _init creates the spec picker, user logs and preview widgets and puts them in the
 * button list before the parent init runs. Whenever the active pane, work entry state, work list
 * size or container changes, _setProperty recomputes whether those three buttons are enabled. Most
 * shouldEnable methods combine a general gate with a hierarchy privilege on the container, or in
 * single edit a per-selection permission, while outside single edit the privilege part is always
 * true.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.error.AustinException;
import common.logger.Logger;
import common.security.ObjectActionInfo;

import java.io.Writer;

/**
 * This widget encompasses all the buttons and controls that appear at the
 * bottom of the screen when in Category mode
 */
public class CategoryDataEntryBottomBar extends ItemDataEntryBottomBar {
    public final static String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
    private static Logger logger = Logger.getLogger(CategoryDataEntryBottomBar.class.getName());	
    
    public CategoryDataEntryBottomBar() {
    }

    //   
    // Widget names
    //
    public static final IWidget.IWidgetName WIDGET_WBULKADD = new IWidget.WidgetName("wBulkAdd", 
        "BAD", "content/CategoryBulkAddWidget");
    public static final IWidget.IWidgetName WIDGET_WCLONE = new IWidget.WidgetName("wClone", 
        "CLO", "content/CategoryCloneWidget");
    public static final IWidget.IWidgetName WIDGET_WDELETE = new IWidget.WidgetName("wDelete", 
        "DEL", "content/CategoryDeleteWidget");
    /**
     * Name of the spec picker widget; it is only built in _init, which casts the result to
     * SpecPickerButton.
     */
    public static final IWidget.IWidgetName WIDGET_WSPECPICKERBUTTON = 
        new IWidget.WidgetName("wSpecPickerButton", "SPB", "content/SpecPickerButton");

    /**
     * Built in _init, enabled or disabled in _setProperty and drawn in renderFirstRow, so _init
     * must run before either of the other two.
     */
    protected SpecPickerButton wSpecPickerButton;

    /**
     * These three getters hand out the category widget names declared above for bulk add, clone
     * and delete.
     */
    protected IWidget.IWidgetName getBulkAddWN() { 
        return WIDGET_WBULKADD; }
    protected IWidget.IWidgetName getCloneWN() { 
        return WIDGET_WCLONE; }
    protected IWidget.IWidgetName getDeleteWN() { 
        return WIDGET_WDELETE; }

    /**
     * Each of the three widgets is built and appended to m_alButtons before super._init() runs, so
     * the fields and list entries already exist when the parent init executes.
     */
    protected void _init() throws Exception {
        wSpecPickerButton= (SpecPickerButton)buildWidget(WIDGET_WSPECPICKERBUTTON);
        m_alButtons.add(wSpecPickerButton);
        
        // wUserLogs and wPreview are inherited fields, assigned here rather than declared in this
        // class.
        wUserLogs = (UserLogsWidget)buildWidget(WIDGET_WUSERLOGS);
        m_alButtons.add(wUserLogs);
        
        wPreview = (PreviewButton)buildWidget(WIDGET_WPREVIEW);
        m_alButtons.add(wPreview);
                
        super._init();
    }

    protected void _setProperty(IWidget.IPropertyName name, Object value, 
            IWidget.ISetPropertyFlag flag) throws Exception {
        // The parent handles the property first, so the enable checks below see the updated state.
        super._setProperty(name, value, flag);
   
        // Only these four properties can change the outcome of the enable checks; any other
        // property leaves the three buttons' enabled state as it was.
        if (name.equals(PROPERTY_ACTIVE_PANE) ||        
            name.equals(PROPERTY_WORKENTRY_STATE) ||
            name.equals(PROPERTY_WORKLIST_SIZE) ||
            name.equals(PROPERTY_CONTAINER)) {
            // Uses the three widget fields directly, so this path needs _init to have built them
            // before any of these properties is set.
            wSpecPickerButton.setProperty(SpecPickerButton.PROPERTY_ENABLED, 
                                          shouldEnableSpec());
            
            wPreview.setProperty(MacroButton.PROPERTY_ENABLED, 
                                 shouldEnablePreview());

            wUserLogs.setProperty(WorkListActionWidget.PROPERTY_ENABLED, 
                                       shouldEnableLogs());
        }
    }

    /**
     * Writes one grey table row whose cells appear left to right in this order: exit, checkout,
     * spec picker, macro, a separator, preview and user logs.
     */
    protected void renderFirstRow(Writer w) throws Exception{
        w.write("<table height=26 border=0 width=\"100%\" cellspacing=0 cellpadding=0>");
        w.write("<tr bgcolor=\"#cccccc\" valign=\"center\">");
        
        w.write("<td nowrap>");
        // wExit, wCheckout and wMacro come from the parent class; only the spec picker is declared
        // here.
        wExit.render(w, this);
        w.write("</td>");
        
        w.write("<td nowrap>");
        wCheckout.render(w, this);
        w.write("</td>");
        
        w.write("<td nowrap>");
        wSpecPickerButton.render(w, this);
        w.write("</td>");
        
        w.write("<td nowrap>");
        wMacro.render(w, this);
        w.write("</td>");
        
        renderGreySeparator(w);
        
        w.write("<td>");
        wPreview.render(w, this);
        w.write("</td>");
        
        w.write("<td>");
        wUserLogs.render(w, this);
        w.write("</td>");
        
        // The trailing full-width empty cell takes up the remaining space, keeping the buttons
        // packed to the left.
        w.write("<td width=\"100%\" nowrap>&nbsp;</td>");
        w.write("</tr>");
        w.write("</table>");
    }
    
    /**
     * Unlike the others, this check does not call shouldEnableButtons; instead it requires no rich
     * search, isWorkListSizeLargerThan(-1) and the latest version. Example: in single edit without
     * the container add privilege, it is enabled only when m_wWorkListHolder is non-null and
     * allows adding for the actionable entries, while outside single edit the last clause makes
     * the privilege part true.
     */
    protected boolean shouldEnableAdd() throws AustinException {
        return 
            !isInRichSearch()                                   &&
            isWorkListSizeLargerThan(-1)                        &&
            isLatestVersion() &&
            (
                hasContainerPrivilege(ObjectActionInfo.Hierarchy__add_hierarchy_nodes) ||
                (
                    isInSingleEdit() &&
                    null != m_wWorkListHolder &&
                    m_wWorkListHolder.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__add_hierarchy_nodes)
                ) ||
                (
                    !isInSingleEdit()
                )                                        
            );            
    }
    
    /**
     * Clone is gated by the same add-nodes privileges as add, but behind shouldEnableButtons
     * instead of add's own checks.
     */
    protected boolean shouldEnableClone() throws AustinException {
        return shouldEnableButtons()                            &&
            (
                hasContainerPrivilege(ObjectActionInfo.Hierarchy__add_hierarchy_nodes) ||
                (
                    isInSingleEdit() &&
                    null != m_wWorkListHolder &&
                    m_wWorkListHolder.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__add_hierarchy_nodes)
                ) ||
                (
                    !isInSingleEdit()
                )                                        
            );
    }

    /**
     * Same pattern as clone, but using the delete-nodes privileges.
     */
    protected boolean shouldEnableDelete() throws AustinException {
        return shouldEnableButtons()                            &&
            (
                hasContainerPrivilege(ObjectActionInfo.Hierarchy__delete_hierarchy_nodes) ||
                (
                    isInSingleEdit() &&
                    null != m_wWorkListHolder &&
                    m_wWorkListHolder.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__delete_hierarchy_nodes)
                ) ||
                (
                    !isInSingleEdit()
                )                                        
            );
    }

    /**
     * Same pattern, using the recategorize privileges.
     */
    protected boolean shouldEnableRecategorize() throws AustinException {
        return shouldEnableButtons()                            &&
            (
                hasContainerPrivilege(ObjectActionInfo.Hierarchy__recategorize_hierarchy_nodes) ||
                (
                    isInSingleEdit() &&
                    null != m_wWorkListHolder &&
                    m_wWorkListHolder.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__recategorize_hierarchy_nodes)
                ) ||
                (
                    !isInSingleEdit()
                )                                        
            );
    }
    
    /**
     * Has no per-selection or non-single-edit fallback, so without the container summary privilege
     * the button is disabled in every pane.
     */
    protected boolean shouldEnableSummary() throws AustinException {
        return  shouldEnableButtons()                           &&
                hasContainerPrivilege(ObjectActionInfo.Hierarchy__summary_hierarchy_nodes);
    }

    /**
     * Same pattern, using the privileges for modifying node attributes.
     */
    protected boolean shouldEnableModify() throws AustinException {
        return  shouldEnableButtons()                           &&
            (   
                hasContainerPrivilege(ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes) ||
                (
                    isInSingleEdit() &&
                    null != m_wWorkListHolder &&
                    m_wWorkListHolder.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__modify_hierarchy_node_attributes)
                ) ||
                (
                    !isInSingleEdit()
                )                                        
            );
    }

    /**
     * Its result drives the spec picker's enabled state in _setProperty.
     */
    protected boolean shouldEnableSpec() throws AustinException {
        return  shouldEnableButtons()                           &&
            (
                hasContainerPrivilege(ObjectActionInfo.Hierarchy__specmap_hierarchy_nodes) ||
                (
                    isInSingleEdit() &&
                    null != m_wWorkListHolder &&
                    m_wWorkListHolder.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__specmap_hierarchy_nodes)
                ) ||
                (
                    !isInSingleEdit()
                )                                        
            );
    }
}
