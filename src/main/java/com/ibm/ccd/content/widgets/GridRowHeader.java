/*
 * Renders the header cell of one grid row: a selection check box, an entry state display, two
 * autofit links and a clickable row number. _init binds this widget's state, marked flag, indexes
 * and list holder to the matching properties of whichever WorkEntryHolder is set, and _setProperty
 * pushes each value into the sub widgets. Toggling the check box writes the marked flag back to
 * the entry holder, and clicking the row number asks the list holder to open the single edit pane
 * at this row's absolute index. _render recomputes which controls are enabled, writes the HTML and
 * emits a script call that registers the row with client code.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IRowWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.CheckBoxWidget;
import com.ibm.ccd.rendering.widgets.PostbackWidget;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.steps.AndApprovalStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.gendb.GenWflCemCollEntryMapping;
import common.gendb.GenWflCemCollEntryMappingTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Checks;
import common.util.StringUtils;
import common.util.interfaces.IAttributes;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GridRowHeader extends AbstractWidget implements IRowWidget {
    public final static String copyright = 
                                      "Licensed Material - Property of Acme Widgets , 5724-I68. (C) Copyright Acme Widgets. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
                                      
    private static Logger logger  = Logger.getLogger( GridRowHeader.class.getName() );                                      

    //-----------------------------------------------------------------------------
    // PUBLIC PROPERTIES
    //-----------------------------------------------------------------------------
    public final static IPropertyName PROPERTY_ENABLED                  = new PropertyName("enabled");
    /**
     * Raw state code of the entry; it picks the status icon, disables the check box while
     * processing and is passed to the client script.
     */
    public final static IPropertyName PROPERTY_WORKENTRY_STATE          = new PropertyName("workEntryState"); 
    public final static IPropertyName PROPERTY_WORKENTRY_MARKED         = new PropertyName("workEntryMarked"); 
    /**
     * Position among the rendered rows; it is written into the autofit links and the buildRowState
     * call, so changing it forces a re-render.
     */
    public final static IPropertyName PROPERTY_RELATIVE_INDEX           = new PropertyName("relativeIndex");   
    /**
     * Position in the whole work list; shown one higher as the row number label and used as the
     * active index when the row number is clicked.
     */
    public final static IPropertyName PROPERTY_ABSOLUTE_INDEX           = new PropertyName("absoluteIndex");   
    public final static IPropertyName PROPERTY_WORKLIST_HOLDER          = new PropertyName("workListHolder"); 
    public final static IPropertyName PROPERTY_WORKENTRY_HOLDER         = new PropertyName("workEntryHolder"); 
    
    //-----------------------------------------------------------------------------
    // SUB WIDGETS
    //-----------------------------------------------------------------------------
    public final static IWidgetName   WIDGET_WCHECK                     = new WidgetName("wCheck",   
                                                                                         "CHK",
                                                                                         "rendering/CheckBoxWidget");
    public final static IWidgetName   WIDGET_WROWNUMBER                 = new WidgetName("wRowNumber", 
                                                                                         "RNB",
                                                                                         "rendering/PostbackWidget");
    public final static IWidgetName   WIDGET_WSINGLEENTRYSTATEDISPLAY   = new WidgetName("wSingleEntryStateDisplay",
                                                                                         "SSD",
                                                                                         "content/SingleEntryStateDisplay");
          
    private CheckBoxWidget         wCheck;
    private SingleEntryStateDisplay    wSingleEntryStateDisplay;
    private PostbackWidget         wRowNumber;
    
    /**
     * Both holders start null; _onchange checks them before use, while the state and render paths
     * expect the entry holder to be set by then.
     */
    private WorkListHolder         m_wWorkListHolder = null;
    private WorkEntryHolder        m_wWorkEntryHolder = null;
    
    /**
     * Starts as the empty string from _init, so the equals calls in _setProperty and _render never
     * see null before a holder arrives.
     */
    private String                 m_sState;
    private int                    m_absoluteIndex;
    private int                    m_relativeIndex;
  //-----------------------------------------------------------------------------
    /**
     * Builds the sub widgets, registers the change listeners
     * and sets the default properties.
     */
    protected void _init() throws Exception {
        
        wCheck = (CheckBoxWidget) buildWidget(WIDGET_WCHECK);
        wCheck.setProperty(CheckBoxWidget.PROPERTY_TOOLTIP, 
                           m_ctx.getMessage( ResourceList.WIDGETS_INFO_SELECT_UNSELECT_TOOLTIP ).toString());
        // A change of the checked property is reported to _onchange, which copies it to the entry
        // holder's marked flag.
        wCheck.addSyncListenerForProperty( this, CheckBoxWidget.PROPERTY_CHECKED);
                
        wRowNumber = (PostbackWidget) buildWidget(WIDGET_WROWNUMBER);
        // A click on the row number is reported to _onchange, which may switch the list to edit
        // this row.
        wRowNumber.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
       
        wSingleEntryStateDisplay = (SingleEntryStateDisplay) buildWidget(WIDGET_WSINGLEENTRYSTATEDISPLAY);
        
        // Defaults go through _setProperty, so the sub widgets receive a starting state; the
        // absolute index -1 gives a row number label of 0.
        setProperty(PROPERTY_WORKLIST_HOLDER, null);
        setProperty(PROPERTY_WORKENTRY_HOLDER, null);
        setProperty(PROPERTY_WORKENTRY_STATE, "");
        setProperty(PROPERTY_WORKENTRY_MARKED, false);
        setProperty(PROPERTY_ABSOLUTE_INDEX, -1);
        setProperty(IRowWidget.PROPERTY_VISIBLE, true );
        setProperty(IRowWidget.PROPERTY_HEIGHT, 20);
                
        // After these bindings, setting a new entry holder refreshes the state, marked flag, both
        // indexes and the list holder from it in one step.
        pullPropertyFromWidget(PROPERTY_WORKENTRY_STATE,  PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKENTRY_STATE);
        pullPropertyFromWidget(PROPERTY_WORKENTRY_MARKED, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKENTRY_MARKED);
        pullPropertyFromWidget(PROPERTY_ABSOLUTE_INDEX,   PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_ABSOLUTE_INDEX);
        pullPropertyFromWidget(PROPERTY_RELATIVE_INDEX,   PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_RELATIVE_INDEX);
        pullPropertyFromWidget(PROPERTY_WORKLIST_HOLDER,  PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKLIST_HOLDER);
    }
    
    //-----------------------------------------------------------------------------
    /**
     * Called when any property is set for this widget.
     */
    protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flags) 
    throws Exception {
        
        if (name.equals(PROPERTY_WORKENTRY_HOLDER)) {
            m_wWorkEntryHolder = (WorkEntryHolder)value;
            // The state display tracks the same holder, so its icon describes this row's entry.
            wSingleEntryStateDisplay.setProperty( SingleEntryStateDisplay.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder );
        } else if (name.equals(PROPERTY_WORKLIST_HOLDER)) {
            m_wWorkListHolder = (WorkListHolder)value;
        } else if (name.equals(PROPERTY_ENABLED)) {
        	wCheck.setProperty(CheckBoxWidget.PROPERTY_ENABLED, value);
            wRowNumber.setProperty( IActionWidget.PROPERTY_ENABLED, value );
        } else if (name.equals(PROPERTY_ABSOLUTE_INDEX)) {
            // Example: an absolute index of 4 yields the label "&nbsp;5".
            m_absoluteIndex = extractInt(value);
            wRowNumber.setProperty(PostbackWidget.PROPERTY_LABEL, "&nbsp;"+(m_absoluteIndex + 1));
        } else if (name.equals(PROPERTY_RELATIVE_INDEX)) {
            m_relativeIndex = extractInt(value);
            // The relative index is baked into the rendered links and script, so the row must be
            // drawn again.
            invalidate();
        } else if (name.equals(PROPERTY_WORKENTRY_STATE)) {
            m_sState = extractString(value);
            wSingleEntryStateDisplay.getEntryStatusIcon().setProperty( EntryStatusIcon.PROPERTY_STATE,  m_sState );
            // On a validation failure only the first error of the entry becomes the icon's alt
            // text, HTML-escaped; this needs the entry holder to be set.
            if ( m_sState.equals(WorkEntryStateEnum.VALIDATION_FAILED_ENUM.db) ) {
                List errList = m_wWorkEntryHolder.getWorkEntry().getValidationErrs();
                if ( errList != null && errList.size() > 0 ) {
                    ValidationError err = (ValidationError)errList.get(0);
                    wSingleEntryStateDisplay.getEntryStatusIcon().setProperty( EntryStatusIcon.PROPERTY_ERROR_ALT,  StringUtils.escapeForHTML(err.toString( m_ctx )) );
                }
            }
            // A processing entry cannot be selected; _render repeats this check combined with the
            // enabled flag.
            wCheck.setProperty( CheckBoxWidget.PROPERTY_ENABLED, !m_sState.equals(WorkEntryStateEnum.PROCESSING_ENUM.db) );
            invalidate();
        } else if (name.equals(PROPERTY_WORKENTRY_MARKED)) {
            wCheck.setProperty(CheckBoxWidget.PROPERTY_CHECKED, value);
        }

    }

    //-----------------------------------------------------------------------------
    /**
     * Reacts to the check box being toggled and to a click on the row number,
     * which makes this row the active entry.
     */
    protected void _onchange(String path) throws Exception {
        
        // The changed path is made relative to each sub widget to tell a check box toggle from a
        // row number click.
        if (wCheck.computeRelativePath(path).equals(CheckBoxWidget.PROPERTY_CHECKED)) {
            if (null != m_wWorkEntryHolder) {
                // Without an entry holder the toggle only changes the check box itself.
                m_wWorkEntryHolder.setMarked(wCheck.getPropertyAsBoolean(CheckBoxWidget.PROPERTY_CHECKED));
            }
        } else if (wRowNumber.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED)) {

            if (null != m_wWorkListHolder) {
            	
            	// The switch proceeds when saving before switching is not required, or when the
            	// data entry widget reports the switch is neither forbidden nor still awaiting
            	// approval; otherwise the row stays inactive.
            	if (!WorkListHolder.MUST_SAVE_BEFORE_SWITCHING ||
            			!ItemDataEntryWidget.isSwitchForbiddenOrNotYetOkayed(m_wWorkListHolder,
            				    wRowNumber,
	                            m_ctx)  ) {
		            // The pane is set first, then the active index; clicking the row labelled 5
		            // activates index 4.
		            m_wWorkListHolder.setProperty( WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.SINGLE_EDIT_PANE);
		            m_wWorkListHolder.setProperty( WorkListHolder.PROPERTY_ACTIVE_INDEX, m_absoluteIndex);            		
            	}
            }
        }
    }
    
  //-----------------------------------------------------------------------------
    /**
     * Renders the row header: check box, entry state, autofit links and row number.
     * @param out - the stream to render to.
     */  
    protected void _render(Writer out) throws Exception {
        
        // An unset enabled property counts as enabled.
        boolean wasEnabled = (null == this.getProperty(PROPERTY_ENABLED)) ? true : getPropertyAsBoolean(PROPERTY_ENABLED);
        // Only workflow work lists restrict rows by collaboration area availability. Other holders
        // keep the enabled flag they already had. Only the check box and row number link are
        // updated, so the enabled property itself keeps its value.
        if (m_wWorkListHolder instanceof WorkflowWorkListHolder && entryIsNotAvailable()) {
            wCheck.setProperty(CheckBoxWidget.PROPERTY_ENABLED, false);
            wRowNumber.setProperty( IActionWidget.PROPERTY_ENABLED, false );
        } else {
        	// Example: enabled and state PROCESSING disables the check box but leaves the row
        	// number clickable.
        	wCheck.setProperty(CheckBoxWidget.PROPERTY_ENABLED, wasEnabled && !WorkEntryStateEnum.PROCESSING_ENUM.db.equals(m_sState));
        	wRowNumber.setProperty( IActionWidget.PROPERTY_ENABLED, wasEnabled );
        }
        
        out.write("<table width=\"100%\" height=\"100%\" style=\"border-style=solid;border-width=1px\" cellspacing=0 cellpadding=0>");
        out.write("<tr> ");
        out.write("<tr height=\"100%\">");
        out.write("<td>");

        out.write("<table width=\"100%\" height=\"100%\" border=0 cellpadding=0 cellspacing=0>");
        out.write("<tr>");
        out.write("<td width=20>");
        wCheck.render(out, this);
        out.write("</td>");
       
        out.write("<td align='left' valign='middle'>"); 
        wSingleEntryStateDisplay.render( out, this );
        out.write("</td> ");
        
        out.write("</td><td width='100%'>&nbsp;</td><td>");
        out.write("<td valign='middle' nowrap>");
        // The first link fits the row with g_grid.autofitRow(index); the second passes an extra 1
        // and uses the minimize image.
        out.write("<a tabindex=0 onkeydown='keyboardClick(this)' "+"onclick=\"g_grid.autofitRow("+m_relativeIndex+");\" style=\"cursor:hand\">");
        out.write(m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_AUTO_FIT_ROW).toString());
        out.write("</a>");
        out.write("<a tabindex=0 onkeydown='keyboardClick(this)' "+"onclick=\"g_grid.autofitRow("+m_relativeIndex+", 1);\" style=\"cursor:hand\">");
        out.write(m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_MINIMIZE_ROW).toString());
        out.write("</a>");
        out.write("</td> ");
        out.write("<td align=right width='35'>");
        wRowNumber.render(out, this);
        out.write("</td> ");
        out.write("</tr>");
        out.write("</table> ");
        out.write("</td>");
        
        out.write("</tr>");
        
        out.write("</table> ");
        
        // The script registers the row on the client with its relative index, the check box's
        // checked path, the status icon element id, the row number link path and the raw state.
        out.write("<span refresh=true>");
        out.write("<script> ");
        out.write("getFunctionByName(\"buildRowState\")("+m_relativeIndex+", ");
        out.write("\""+wCheck.computeAbsolutePath(CheckBoxWidget.PROPERTY_CHECKED)+"\",  ");
        out.write("\""+wSingleEntryStateDisplay.getEntryStatusIcon().getIconImgEltId()+"\",  ");
        out.write("\""+wRowNumber.computeAbsolutePath(PostbackWidget.PROPERTY_LINK)+"\", ");
        out.write("\""+m_sState+"\"");
        out.write("); ");
        out.write("</script>");
        out.write("</span> ");
   }

//-----------------------------------------------------------------------------
    /**
     * Writes the script include used by the row headers.
     * @param out - the stream to render to.
     */  
    protected void _renderForType(Writer out) throws Exception {
        out.write("<span refresh=true>");
        out.write("<script src=\"/ccd_content/gridrowheader.js\">");
        out.write("</script>");
        out.write("</span>\n");
    }
    
    //-----------------------------------------------------------------------------
    /**
     * Return true if the entry is not available to the user in some sort of collab area
     */
    private boolean entryIsNotAvailable() throws AustinException {
    	// The cast relies on the caller having checked for a WorkflowWorkListHolder, as _render
    	// does.
    	WorkflowWorkListHolder listHolder = (WorkflowWorkListHolder) m_wWorkListHolder;

    	ICollaborationArea colAreaRow = (ICollaborationArea) listHolder.getProperty(WorkListHolder.PROPERTY_COLLABORATION_AREA);
    	// A list holder without a collaboration area makes every row unavailable.
    	if (colAreaRow == null) {
    		return true;
    	}
    	// Users among the area's admin performers get the row regardless of the entry's flag.
    	if (m_ctx.getWorkflowMgr().isUserPermissioned(m_ctx.getSecurityContext().getUsername(), colAreaRow.getAdminPerformers())) {
    		return false;  // Admins should always be able to edit
    	}
    	int stepId = listHolder.getWorkflowStep().getId();
    	int compId = m_ctx.getCompanyId();
    	int colAreaId = colAreaRow.getId();
    	IUnique w = m_wWorkEntryHolder.getEntry();
    	// An entry still carrying the default item id is treated as available without a lookup.
    	if (Checks.ITEM_ID_DEFAULT_VALUE == w.getId()) {
    		return false;
    	}
    	// Looks up the entry's row for this company, area, step and entry id; with no row the
    	// entry is unavailable.
    	GenWflCaeCollAreaEntry caeRows = GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId(m_ctx, compId, colAreaId, stepId, w.getId());
    	if (null == caeRows) {
    		return true;
    	}
    	boolean notAvailable;
    	// Only the flag 'Y' makes the entry available; any other value, including lowercase, does
    	// not.
    	switch (caeRows.getAvailable()) {
    		case 'Y' : {
    			notAvailable = false;
    		}
    			break;
    		default : {
    			notAvailable = true;
    		}
    	}
    	return notAvailable;
    }
    
    //-----------------------------------------------------------------------------
    /**
     * Show a link image to the collaboration area that has the
     * diff url if the entry is checked out in a collab area
     * @param out the output
     */
    private void renderCollaborationAreaLink(Writer out) throws Exception {
    	// Workflow lists get a link to the item differences page; other lists get a tooltip-only
    	// image listing checked-out paths.
    	if (m_wWorkListHolder instanceof WorkflowWorkListHolder) {
	    	WorkflowWorkListHolder listHolder = (WorkflowWorkListHolder) m_wWorkListHolder;
	    	
	    	ICollaborationArea colAreaRow = (ICollaborationArea) listHolder.getProperty(WorkListHolder.PROPERTY_COLLABORATION_AREA);
	    	IStepAtPath workflowStep = listHolder.getWorkflowStep();
	    	if (colAreaRow != null) {
	    		int colAreaId = colAreaRow.getId();
		    	IUnique w = m_wWorkEntryHolder.getEntry();
		    	// The mapping row supplies the source entry id that the differences page compares
		    	// against.
		    	GenWflCemCollEntryMapping cem = GenWflCemCollEntryMappingTable.getByCaEntryId(m_ctx, colAreaRow.getCompanyId(), colAreaId, w.getId());
		    	int colAreaSrcCatalogId = 0;
		    	// The source container is a catalog or a category tree; either way its id is sent
		    	// as src_catalog_id.
		    	if (colAreaRow.isContainerTypeCatalog()) {
		    		colAreaSrcCatalogId = ((ICatalog) colAreaRow.getSrcContainer()).getId();
		    	} else {
		    		colAreaSrcCatalogId = ((ICategoryTree) colAreaRow.getSrcContainer()).getId();	    		
		    	}
		    	
		    	if ( null != cem ) {
		    		int src_catalog_id = colAreaSrcCatalogId;
		    		int src_entry_id = cem.getSrcEntryId();
		    		int col_area_id = colAreaId;
		    		int col_area_entry_id = w.getId();
		    		// Opens a 600 by 800 popup on the differences page, with source container,
		    		// source entry, area and area entry ids as query parameters.
		    		out.write("<a tabindex=0 onkeydown='keyboardClick(this)' "+
		    				  "onclick='openTrigoPopupWin(\""+Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_COL_AREA_ITEM_DIFFERENCES)+
		    				  "?doit=view_col_area_item_diffs&"+
		    				  "src_catalog_id=" + src_catalog_id + "&src_item_id=" + src_entry_id + "&col_area_id="+col_area_id+"&col_area_item_id="+col_area_entry_id+
		    				  "\", 600, 800)' "+">");
		    		if (null != workflowStep) {
			    		String tip = m_ctx.getMessage(ResourceList.WIDGETS_INFO_CLICK_TO_GO_ITEM_DIFFS).toString();
	
			    		// get Status of Approval, if possible
			    		IWorkflowStep stepObj = workflowStep.getStep();
			    		// Approval status is appended to the tooltip only for AND approval steps.
			    		if ( stepObj instanceof AndApprovalStep ) {
			    			AndApprovalStep andStep = (AndApprovalStep)stepObj;
			    		    String approvalStatus = andStep.showAttributes( colAreaRow, workflowStep.getId(), col_area_entry_id );
			    		    tip = tip + "\n\n" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_APPROVALS_STATUS).toString() + approvalStatus;
			    		}
			    		out.write(m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_COLLABORATION_AREA_ENTRY_DETAILS).toString(tip));
		    		} else {
		    			out.write(m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_COLLABORATION_AREA_ENTRY_DETAILS).toString());
		    		}
		    		out.write("</a>");
		    	}
	    	}
    	} else {
    		IEntry entry = m_wWorkEntryHolder.getEntry();
    		IAttributes nodeAttributes = entry.getColAreaInfoNodes();
            // The image appears only when there is more than one attribute name; showAttributes
            // skips the empty name.
            if (nodeAttributes.getAllNames().size() > 1) {
                // Show tooltip
	    		String tip = showAttributes(entry, nodeAttributes);
                out.write(m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_COLLABORATION_AREA_ENTRY_DETAILS).toString(tip));
            }
    	}
    }

    //-----------------------------------------------------------------------------
    /**
     * Return a tooltip listing, per collab area, the paths
     * on which the entry has been checked out
     *
     * @return a string of information
     */
    private String showAttributes(IEntry entry, IAttributes nodeAttributes) throws AustinException {

        // The tooltip starts with a heading message and then gets one section per collaboration
        // area.
        StringBuffer tip = new StringBuffer(m_ctx.getMessage(ResourceList.WIDGETS_INFO_CHECKED_OUT_ATTRIBUTES_INFO).toString());
        
        Set set = nodeAttributes.getAllNames();
        HashMap map = new HashMap();
        for (Iterator i=set.iterator(); i.hasNext();) {
            String key = (String) i.next();
            // The empty name is skipped, so it never yields a section.
            if ("".equals(key)) { continue; }
            ArrayList list = null;
            String colAreaId = nodeAttributes.getValue(key);
            // A name that parses as a node id contributes that node's path to the list of its
            // area.
            int nodeId = Checks.checkNodeId(key);
            String pathString = null;
            if (nodeId != Checks.NODE_ID_DEFAULT_VALUE) {
                pathString = entry.getNode(nodeId).getPath();
                if (map.containsKey(colAreaId)) {
                    list = (ArrayList) map.get(colAreaId);
                } else {
                    list = new ArrayList();
                }
            } else {
                // A name that is not a node id starts a new list for its area with the "none"
                // message, replacing paths already gathered for that area.
                pathString = m_ctx.getMessage(ResourceList.WIDGETS_INFO_PATH_NONE).toString();
                list = new ArrayList();
            }
            list.add(pathString);
            map.put(colAreaId, list);
        }

        // Each section is the area name message followed by its paths, one per line; HashMap order
        // leaves the order of areas unspecified.
        for (Iterator i=map.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            int colAreaId = Checks.checkCollaborationAreaId((String)e.getKey());
            ArrayList pathList = (ArrayList) e.getValue();
            tip.append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_COLLABORATION_AREA,
                                        new Object[] {CollaborationArea.getNameFromId(m_ctx, colAreaId)}).toString());
            tip.append(StringUtils.getDelimiterSeperatedEntryIds(pathList, "\n")).append("\n");
        }

        return tip.toString();
    }
    
}
