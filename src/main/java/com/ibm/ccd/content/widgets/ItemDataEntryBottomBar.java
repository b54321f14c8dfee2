/*
 * Builds the two-row button toolbar of an item data-entry screen and keeps each button's enabled
 * state in step with the work list it serves. _init creates fourteen child button widgets, keeps
 * them in m_alButtons, and links this bar's properties to values pulled from the work-list holder
 * and from its active entry holder. Whenever one of those linked properties is set, _setProperty
 * recomputes every button's enabled flag through the shouldEnable predicates. Those predicates
 * combine the bar's own properties (active pane, list size, container, entry state) with security
 * checks. _render then writes the buttons into nested HTML tables in a fixed layout.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;

import java.io.Writer;
import java.util.ArrayList;

public class ItemDataEntryBottomBar extends AbstractWidget {
    /** Property Keys */
    public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");

    public static final IPropertyName PROPERTY_WORKLIST_SIZE = new PropertyName("workListSize");

    public static final IPropertyName PROPERTY_CONTAINER = new PropertyName("container");

    public static final IPropertyName PROPERTY_ACTIVE_PANE = new PropertyName("activePane");

    public static final IPropertyName PROPERTY_ENABLED = new PropertyName("enabled");

    public static final IPropertyName PROPERTY_WORKENTRY_STATE = new PropertyName("workEntryState");

    public static final IPropertyName PROPERTY_ACTIVE_HOLDER = new PropertyName("activeHolder");
    
    public static final IPropertyName PROPERTY_ACTIVE_INDEX = new PropertyName("activeIndex");
    
    public static final IPropertyName PROPERTY_MULTI_MODE = new PropertyName("bMultiMode");

    /** Widget Keys */
    public static final IWidgetName WIDGET_WEXIT = new WidgetName("wExit", "EXT", "content/ExitWidget");

    public static final IWidgetName WIDGET_WVERSIONSUMMARY = new WidgetName("wVersionSummary", "VSM", "content/VersionSummaryWidget");

    public static final IWidgetName WIDGET_WSAVE = new WidgetName("wSave", "SAV", "content/SaveWidget");

    public static final IWidgetName WIDGET_WREVERT = new WidgetName("wRevert", "RVT", "content/RevertWidget");

    public static final IWidgetName WIDGET_WDROP = new WidgetName("wDrop", "DRP", "content/DropWidget");

    public static final IWidgetName WIDGET_WDELETE = new WidgetName("wDelete", "DEL", "content/DeleteWidget");

    public static final IWidgetName WIDGET_WCLONE = new WidgetName("wClone", "CLO", "content/CloneWidget");

    public static final IWidgetName WIDGET_WREFRESH = new WidgetName("wRefresh", "RFR", "content/RefreshWidget");

    public static final IWidgetName WIDGET_WBULKADD = new WidgetName("wBulkAdd", "BAD", "content/BulkAddWidget");
    
    public static final IWidgetName WIDGET_WMACRO = new WidgetName("wMacro", "MAC", "content/MacroButton");
    
    public static final IWidgetName WIDGET_WCHECKOUT = new WidgetName("wCheckout", "CKO", "content/CheckoutWidget");
    
    public static final IWidgetName WIDGET_WCATEGORYPICKERBUTTON = new WidgetName("wCategoryPickerButton", "CPB", "content/CategoryPickerButton");
    
    public static final IWidgetName WIDGET_WSYNCHRONIZEBUTTON = new WidgetName("wSynchronizeButton", "SYB", "content/SynchronizeWidget");
    
    public static final IWidgetName WIDGET_WPREVIEW = new WidgetName("wPreview", "PRV", "content/PreviewButton");
    
    public static final IWidgetName WIDGET_WUSERLOGS = new WidgetName("wUserLogs", "ULG", "content/UserLogsWidget"); 
    
    /**
     * Bulk add, clone and delete are looked up through these overridable getters rather than the
     * constants, so a subclass can supply different widget names for those three buttons while
     * _init stays unchanged.
     */
    protected IWidgetName getBulkAddWN() { return WIDGET_WBULKADD; } 
    protected IWidgetName getCloneWN() { return WIDGET_WCLONE; }
    protected IWidgetName getDeleteWN() { return WIDGET_WDELETE; }
    
    /**
     * Holds every button built in _init, in build order; _setProperty uses it to broadcast the
     * holder and the enabled flag to all buttons in one call.
     */
    protected ArrayList m_alButtons = new ArrayList();
    
    /**
     * Set only by _setProperty when PROPERTY_WORKLIST_HOLDER changes and null until then, which is
     * why the predicates below check it before use.
     */
    protected WorkListHolder m_wWorkListHolder;
    protected BulkAddWidget wBulkAdd;
    protected CloneWidget wClone;
    protected DropWidget wDrop;
    protected DeleteWidget wDelete;
    protected SaveWidget wSave;
    protected RefreshWidget wRefresh;
    protected RevertWidget wRevert;
    protected ExitWidget wExit;
    protected MacroButton wMacro;
    protected CheckoutWidget wCheckout;
    protected CategoryPickerButton wCategoryPickerButton;
    protected VersionSummaryWidget wVersionSummary;
    protected PreviewButton wPreview;
    protected UserLogsWidget wUserLogs;  
        
    protected void _init() throws Exception { 
        
        // Each widget is cast to its concrete class right after building, so a widget name mapped
        // to a different class fails here with a ClassCastException; each field must be assigned
        // before _setProperty or _render touches it.
        wBulkAdd = (BulkAddWidget)buildWidget(getBulkAddWN());             
        m_alButtons.add(wBulkAdd);               
        wClone = (CloneWidget)buildWidget(getCloneWN());             
        m_alButtons.add(wClone);         
        wDelete = (DeleteWidget)buildWidget(getDeleteWN());  
        m_alButtons.add(wDelete);        
        wDrop = (DropWidget)buildWidget(WIDGET_WDROP);   
        m_alButtons.add(wDrop);                      
        wSave = (SaveWidget)buildWidget(WIDGET_WSAVE);               
        m_alButtons.add(wSave);               
        wRefresh = (RefreshWidget)buildWidget(WIDGET_WREFRESH);             
        m_alButtons.add(wRefresh);            
        wRevert = (RevertWidget)buildWidget(WIDGET_WREVERT);        
        m_alButtons.add(wRevert);
        wExit = (ExitWidget)buildWidget(WIDGET_WEXIT);                    
        m_alButtons.add(wExit);                     
        wVersionSummary = (VersionSummaryWidget)buildWidget(WIDGET_WVERSIONSUMMARY);               
        m_alButtons.add(wVersionSummary);        
        wMacro = (MacroButton)buildWidget(WIDGET_WMACRO);     
        m_alButtons.add(wMacro);
        wCheckout = (CheckoutWidget)buildWidget(WIDGET_WCHECKOUT);
        m_alButtons.add(wCheckout);
        wCategoryPickerButton = (CategoryPickerButton)buildWidget(WIDGET_WCATEGORYPICKERBUTTON);
        m_alButtons.add(wCategoryPickerButton);
        wUserLogs= (UserLogsWidget)buildWidget(WIDGET_WUSERLOGS);
        m_alButtons.add(wUserLogs);
        wPreview = (PreviewButton)buildWidget(WIDGET_WPREVIEW);
        m_alButtons.add(wPreview);
        
        // Starting values: with the list size at -1, every predicate that needs a size above 0 is
        // false, and shouldEnableAdd's size check (above -1) also fails, so buttons stay disabled
        // until a real size is pulled in.
        setProperty(PROPERTY_WORKLIST_HOLDER, null);          
        setProperty(PROPERTY_ENABLED, true);        
        setProperty(PROPERTY_ACTIVE_PANE, -1);
        setProperty(PROPERTY_WORKLIST_SIZE, -1);
        setProperty(PROPERTY_MULTI_MODE, true);
        // Container, list size, active pane, active entry holder and active index are all taken
        // from the work-list holder, so they follow it once PROPERTY_WORKLIST_HOLDER is set.
        pullPropertyFromWidget(PROPERTY_CONTAINER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);        
        pullPropertyFromWidget(PROPERTY_WORKLIST_SIZE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_WORKLIST_SIZE);        
        pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
        pullPropertyFromWidget(PROPERTY_ACTIVE_HOLDER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_HOLDER);
        // The entry state is pulled from the active entry holder, which is itself a pulled
        // property, so it depends on the holder first providing an active holder.
        pullPropertyFromWidget(PROPERTY_WORKENTRY_STATE, PROPERTY_ACTIVE_HOLDER, WorkEntryHolder.PROPERTY_WORKENTRY_STATE);
        pullPropertyFromWidget(PROPERTY_ACTIVE_INDEX, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_INDEX);
    }

    protected void _setProperty(IPropertyName key, Object value, ISetPropertyFlag flag) throws Exception 
    {
     	// Three cases: a new holder is stored and passed to all buttons, the enabled flag is
     	// broadcast, and any change to a state-related property recomputes each button's enabled
     	// state individually.
     	if(key.equals(PROPERTY_WORKLIST_HOLDER))
        {
            // The cast requires a WorkListHolder or null; any other value throws here.
            m_wWorkListHolder = (WorkListHolder)value;
            
            // A null holder is stored but not forwarded, so the buttons keep whatever holder they
            // were last given.
            if(null != m_wWorkListHolder)
                WidgetsManager.setPropertyOfWidgetsInCollection(m_alButtons, PROPERTY_WORKLIST_HOLDER,m_wWorkListHolder);   
        }        
        else if(key.equals(PROPERTY_ENABLED))
        {
            // Broadcast to every button regardless of the per-button rules; the next change to
            // pane, state, size, container or index replaces these flags with the computed ones.
            WidgetsManager.setPropertyOfWidgetsInCollection(m_alButtons, PROPERTY_ENABLED, value);
        }
        
        else if(key.equals(PROPERTY_ACTIVE_PANE) || key.equals(PROPERTY_WORKENTRY_STATE) ||
        		key.equals(PROPERTY_WORKLIST_SIZE) || key.equals(PROPERTY_CONTAINER) ||
        		key.equals(PROPERTY_ACTIVE_INDEX))
        {
            
            // Exit is enabled on every recompute; Revert and Macro both follow shouldEnableModify,
            // and Checkout uses the base shouldEnableButtons rule directly.
            wExit.setProperty(WorkListActionWidget.PROPERTY_ENABLED, true);
            wRevert.setProperty(WorkListActionWidget.PROPERTY_ENABLED, shouldEnableModify());                        
            wRefresh.setProperty(WorkListActionWidget.PROPERTY_ENABLED, shouldEnableRefresh());
            wBulkAdd.setProperty(WorkListActionWidget.PROPERTY_ENABLED, shouldEnableAdd());
            wClone.setProperty(WorkListActionWidget.PROPERTY_ENABLED, shouldEnableClone());
            wDrop.setProperty(WorkListActionWidget.PROPERTY_ENABLED, shouldEnableDrop());
            wDelete.setProperty(WorkListActionWidget.PROPERTY_ENABLED, shouldEnableDelete());
            wCategoryPickerButton.setProperty(CategoryPickerButton.PROPERTY_ENABLED, shouldEnableRecategorize());
            wVersionSummary.setProperty(WorkListActionWidget.PROPERTY_ENABLED, shouldEnableSummary());
            wMacro.setProperty(MacroButton.PROPERTY_ENABLED, shouldEnableModify());            
            wSave.setProperty(WorkListActionWidget.PROPERTY_ENABLED, shouldEnableSave());
            wCheckout.setProperty(CheckoutWidget.PROPERTY_ENABLED, shouldEnableButtons());
            // Preview's flag is set with MacroButton's enabled key, while most other buttons use
            // WorkListActionWidget's key or their own class's key.
            wPreview.setProperty(MacroButton.PROPERTY_ENABLED, shouldEnablePreview());
            wUserLogs.setProperty(WorkListActionWidget.PROPERTY_ENABLED, shouldEnableLogs());
        }
    }
    
    /**
     * Two stacked cells with one-pixel padding on a dark background, each holding one inner button
     * table; the second cell has no top padding so the two rows share a single one-pixel border
     * line.
     */
    protected void _render(Writer out) throws Exception {
        out.write("<table width=\"100%\" border=0 cellspacing=0 cellpadding=0>");
        out.write("<tr>");
        out.write("  <td bgcolor=\"#646464\" style=\"padding-left:1; padding-right:1; padding-top:1; padding-bottom:1\">");
        renderFirstRow(out);
        out.write("  </td>");
        out.write("</tr>");
        out.write("<tr>"); 
        out.write("  <td bgcolor=\"#646464\" style=\"padding-left:1; padding-right:1; padding-top:0; padding-bottom:1\">");
        renderSecondRow(out);
        out.write("  </td>");
        out.write("</tr>");
        out.write("</table>");
    }
    
    /**
     * Left to right: Exit, Checkout, Macro, a grey separator, Preview, User Logs, and a final cell
     * at 100% width that takes up the leftover space so the buttons stay packed to the left.
     */
    protected void renderFirstRow(Writer out) throws Exception {
        out.write("<table height='26' border='0' width='100%' cellspacing='0' cellpadding='1'>");
        out.write("<tr bgcolor=\"#cccccc\" valign=\"center\">");
        out.write("<td nowrap>");
        wExit.render(out, this);
        out.write("</td>");
        out.write("<td nowrap>");
        wCheckout.render(out, this);
        out.write("</td>");
        out.write("<td nowrap>");
        wMacro.render(out, this);
        out.write("</td>");
        // Grey separator
        renderGreySeparator(out);
        
        out.write("<td>");
        wPreview.render(out, this);
        out.write("</td>");
        out.write("<td>");
        wUserLogs.render(out, this);
        out.write("</td>");
        out.write("<td width=\"100%\" nowrap>&nbsp;</td>");
        out.write("</tr>");
        out.write("</table>");        
    }
    
    /**
     * Left to right: Revert and Refresh, separator, Bulk Add, separator, Clone, Drop and Save,
     * separator, Category Picker, separator, Delete, then the same full-width filler cell as the
     * first row.
     */
    protected void renderSecondRow(Writer out) throws Exception {
        out.write("<table height='26' border='0' width='100%' cellspacing='0' cellpadding='1'>");
        out.write("<tr bgcolor=\"#b1bbcc\" valign=\"center\">");
        out.write("<td nowrap>");
        wRevert.render(out, this);
        out.write("</td>");
        out.write("<td nowrap>");
        wRefresh.render(out, this);
        out.write("</td>");
        // Blue separator
        renderBlueSeparator(out);
        out.write("<td nowrap>");
        wBulkAdd.render(out, this);
        out.write("</td>");
        // Blue separator 
        renderBlueSeparator(out);
        out.write("<td nowrap>");
        wClone.render(out, this);
        out.write("</td>");
        out.write("<td nowrap>");
        wDrop.render(out, this);
        out.write("</td>");
        out.write("<td nowrap>");
        wSave.render(out, this);
        out.write("</td>");
        // Blue separator 
        renderBlueSeparator(out);
        out.write("<td nowrap>");
        wCategoryPickerButton.render(out, this);
        out.write("</td>");
        // Blue separator 
        renderBlueSeparator(out);
        out.write("<td nowrap>");
        wDelete.render(out, this);
        out.write("</td>");
        out.write("<td width=\"100%\" nowrap>&nbsp;</td>");
        out.write("</tr>");
        out.write("</table>");        
    }
    
    /**
     * Writes four one-pixel-wide cells, each holding the spacer image: a plain cell, a dark cell,
     * a light cell, then another plain cell, forming a two-tone vertical line between button
     * groups in the blue row.
     */
    protected void renderBlueSeparator(Writer out) throws Exception {
         out.write("<td align=\"right\" width='1' nowrap>");
         out.write( m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
         out.write("</td>");
         out.write("<td width=1 bgcolor=#7C899F style=\"padding-left:0;padding-right:0;padding-top:0;padding-bottom:0\">");
         out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
         out.write("</td>");
         out.write("<td width=1 bgcolor=#DBE2EE style=\"padding-left:0;padding-right:0;padding-top:0;padding-bottom:0\">");
         out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
         out.write("</td>");
         out.write("<td align=\"right\" width='1' nowrap>");
         out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
         out.write("</td>");
    }
    
    /**
     * Same four-cell structure as renderBlueSeparator, with grey and white cells to match the
     * first row's grey background.
     */
    protected void renderGreySeparator(Writer out) throws Exception {
        // Grey separator
        out.write("<td align=\"right\" width='1' nowrap>");
        out.write( m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
        out.write("</td>");
        out.write("<td width=1 bgcolor=#949494 style=\"padding-left:0;padding-right:0;padding-top:0;padding-bottom:0\">");
        out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
        out.write("</td>");
        out.write("<td width=1 bgcolor=#ffffff style=\"padding-left:0;padding-right:0;padding-top:0;padding-bottom:0\">");
        out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
        out.write("</td>");
        out.write("<td align=\"right\" width='1' nowrap>");
        out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
        out.write("</td>");        
    }    

    /**
     * Base rule used by most buttons: not in rich search, list non-empty, container at its latest
     * version, and in single edit the active entry must not be processing. For example, in single
     * edit with size 3, a latest container and state PROCESSING, the result is false.
     */
    protected boolean shouldEnableButtons()
    {
    	boolean result = !isInRichSearch() && isWorkListSizeLargerThan(0) && isLatestVersion() &&
        				 (!isInSingleEdit() || !isActiveEntryProcessing());    	
    	
    	// The extra checks apply only in single edit once a holder is known; the entry is found
    	// through the holder's own active index, not through this bar's PROPERTY_ACTIVE_INDEX.
    	if(result && isInSingleEdit() && null != m_wWorkListHolder)
    	{
            WorkEntryHolder workEntryHolder =
            				m_wWorkListHolder.getWorkEntryHolder(m_wWorkListHolder.getActiveIndex());
    		// A workflow holder can veto the buttons through its step-button rule.
    		if (m_wWorkListHolder instanceof WorkflowWorkListHolder)
            {
            	result = result && ((WorkflowWorkListHolder)m_wWorkListHolder).shouldEnableStepButtons();
            }    		
            // A locked entry, or one reserved by another user, disables the buttons; if no entry
            // holder exists at that index, this check is skipped.
            if(null != workEntryHolder)
            {            	
            	result = result && (!workEntryHolder.isEntryLocked() && !workEntryHolder.isEntryReservedByAnotherUser());            	
            }              		 
		}
    	
    	return result;
    }
    protected boolean shouldEnablePreview() 
    {
    	// Outside single edit, preview needs only the base conditions; in single edit it also
    	// needs the run-preview-script privilege on the container.
    	boolean result = !isInRichSearch() && isLatestVersion() && isWorkListSizeLargerThan(0) && 
    					 ( ( isInSingleEdit() && hasContainerPrivilege(ObjectActionInfo.Catalog__run_preview_script)) || !isInSingleEdit());
    	return result;
    }
    
    protected boolean shouldEnableLogs()
    {
    	// Logs ignore rich search and container version: single edit with at least one entry is
    	// enough.
    	boolean result = isInSingleEdit() && isWorkListSizeLargerThan(0);
    	return result;
    }
    
    protected boolean shouldEnableRefresh() throws AustinException
    {
        // Same as the first three checks of shouldEnableButtons, without the processing, lock and
        // reservation checks, so Refresh stays usable on a busy entry.
        boolean result = !isInRichSearch() && isLatestVersion() && isWorkListSizeLargerThan(0);
        return result; 
    }

    protected boolean shouldEnableAdd() throws AustinException
    {
        // Computed ahead of the main expression, so the holder is asked about add permission even
        // when not in single edit.
        boolean  isAllowed = null != m_wWorkListHolder && 
                   m_wWorkListHolder.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__add_items);
        
        // The size check is above -1, so an empty list (size 0) still allows adding; only the
        // initial -1 blocks it. In single edit, either the container privilege or permission on
        // the holder's actionable entries is enough.
        boolean result = !isInRichSearch() && isLatestVersion() && 
                    isWorkListSizeLargerThan(-1) && 
                    (
                         ( isInSingleEdit() && 
                         	(
                         	    hasContainerPrivilege(ObjectActionInfo.Catalog__add_items) 
								|| (null != m_wWorkListHolder && isAllowed)
                         	)
                         ) 
                         || !isInSingleEdit()
                    );
                    
        return result;           
    }
    
    protected boolean shouldEnableClone() throws AustinException
    {            
       // Cloning is gated exactly like adding, so a change to shouldEnableAdd also changes Clone.
       return shouldEnableAdd();
    }
    
    protected boolean shouldEnableDelete() throws AustinException
    {
        // Base rule first; in single edit it also needs the container delete privilege or delete
        // permission on the holder's actionable entries, while other panes need nothing further.
        boolean result = shouldEnableButtons() && 
                    (
                      ( isInSingleEdit() && 
                      	(
                      		hasContainerPrivilege(ObjectActionInfo.Catalog__delete_items) 
                      		|| 
                      		(null != m_wWorkListHolder && 
                      		 m_wWorkListHolder.isActionAllowedForActionableEntries(
                      		 		ObjectActionInfo.SelectionMembers__delete_items))
                      	)
                      ) 
                      || !isInSingleEdit()
                    );
        
        return result;        
    }
    
    protected boolean shouldEnableDrop() throws AustinException
    {
        // Drop needs no privilege, only the base rule.
        return shouldEnableButtons();
    }
    
    protected boolean shouldEnableRecategorize() throws AustinException
    {
        // Same shape as shouldEnableDelete, using the recategorize privilege and entry permission.
        boolean result = shouldEnableButtons() && 
        ( 
		        ( isInSingleEdit() && 
		        	(
		        		hasContainerPrivilege(ObjectActionInfo.Catalog__recategorize_items) 
		        		|| 
		        		( 
		        			null != m_wWorkListHolder && 
		        			m_wWorkListHolder.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__recategorize_items)
		        		)
		        	)
		        ) 
		        || !isInSingleEdit()
        );
        return result;
    }
    
    protected boolean shouldEnableSummary() throws AustinException
    {
        // Unlike the other privilege checks, this one applies in every pane and has no fallback to
        // the holder's entry permissions.
        boolean result = shouldEnableButtons() && 
                 hasContainerPrivilege(ObjectActionInfo.Catalog__summary_items);
      	
        return  result;
    }
    
    protected boolean shouldEnableOrgChange() throws AustinException
    {
        // Follows the base rule with no further checks.
        return shouldEnableButtons();
    }
    
    protected boolean shouldEnableSynchronize() throws AustinException
    {
        // Follows the base rule with no further checks.
        return shouldEnableButtons();
    }
    
    protected boolean shouldEnableSave() throws AustinException
    {
        // Save is on when modifying is allowed, or when the active entry is marked new. For
        // example, a new entry in a container without modify privilege still gets Save.
        boolean result = false;
        
        if(null != m_wWorkListHolder)
        {
            WorkEntryHolder workEntryHolder =
                    m_wWorkListHolder.getWorkEntryHolder(m_wWorkListHolder.getActiveIndex());           
            
            if(null != workEntryHolder)
                result = workEntryHolder.getWorkEntry().isMarkedNew();
        }
        
        return shouldEnableModify() || result;
    }
    
    /**
     * Base rule plus, in single edit, the container modify privilege or modify permission on the
     * holder's actionable entries; outside single edit the base rule alone decides.
     */
    protected boolean shouldEnableModify() throws AustinException
    {
        boolean result = shouldEnableButtons() &&  
            (
                 ( isInSingleEdit() && 
                    (
                        hasContainerPrivilege(ObjectActionInfo.Catalog__modify_items) 
                        ||
                        (null != m_wWorkListHolder && 
                         m_wWorkListHolder.isActionAllowedForActionableEntries(
                                  ObjectActionInfo.SelectionMembers__modify_items)
                         )
                    )
                 ) 
                 || !isInSingleEdit()
            );
        
        return result;
    }      
    
    protected boolean isInRichSearch()
    {
        // Compares the active pane pulled from the holder with the holder's rich-search pane
        // constant.
        return WorkListHolder.RICH_SEARCH_PANE == getPropertyAsInt(ItemDataEntryBottomBar.PROPERTY_ACTIVE_PANE);
    }
    
    protected boolean isInSingleEdit()
    {
        // Same comparison against the single-edit pane constant; many predicates branch on this.
        return WorkListHolder.SINGLE_EDIT_PANE == getPropertyAsInt(ItemDataEntryBottomBar.PROPERTY_ACTIVE_PANE);
    }
    
    protected boolean isActiveEntryProcessing()
    {        
        // equals is called on the enum's stored value, so a missing entry state gives false rather
        // than throwing.
        return WorkEntryStateEnum.PROCESSING_ENUM.db.equals(getPropertyAsString(ItemDataEntryBottomBar.PROPERTY_WORKENTRY_STATE)); 
    }      
    
    protected boolean isWorkListSizeLargerThan(int iSize)
    {
        // Strict comparison: with size 0, a call with 0 returns false and a call with -1 returns
        // true.
        return getPropertyAsInt(ItemDataEntryBottomBar.PROPERTY_WORKLIST_SIZE) > iSize;
    }    
     
    protected boolean isLatestVersion()
    {
        // A missing container counts as not latest, so every rule that calls this stays false
        // until a container is pulled.
        IContainer ctr = (IContainer)getProperty(ItemDataEntryBottomBar.PROPERTY_CONTAINER);
        return null != ctr && ctr.isLatest();
    }
    
    /**
     * Needs a container; access is granted if the security context allows the privilege on the
     * container's object group, or whenever a collaboration area is set, in which case the
     * privilege itself is not checked.
     */
    protected boolean hasContainerPrivilege(int iPrivilege) throws AustinException
    {
        IContainer ctr = (IContainer)getProperty(ItemDataEntryBottomBar.PROPERTY_CONTAINER);
        
        return null != ctr && 
               (m_ctx.getSecurityContext().hasAccess(iPrivilege, 
                                    ctr.getObjectGroupId()) ||
                  isCollaborationArea());
    }
    
    protected boolean isCollaborationArea()
    {
        // Looks up WorkflowStepBottomBar's collaboration-area key on this bar; any non-null value
        // counts as being in a collaboration area.
        return null != getProperty(WorkflowStepBottomBar.PROPERTY_COLLABORATION_AREA);
    }
    
    private static Logger logger = Logger.getLogger(ItemDataEntryBottomBar.class.getName());
    private boolean m_bNonEmptyWorkList = false;
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";   
}
