/*
 * Builds and renders the screen for performing a workflow step on entries of a collaboration area.
 * _init creates a work-list holder, subscribes to changes of the top widget's doit property and
 * then reads the request. When doit names one of the two edit actions, initForPerformStep looks up
 * the collaboration area and step by id and wires them into the work-list holder. It then builds a
 * search holder and a step widget, choosing item or category variants by whether the area's
 * container is a catalog, and keeps the step widget as the edit widget. A later doit change frees
 * that widget and rebuilds from the request, and _render simply delegates to whichever edit widget
 * exists.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.ItemsInCategorySelection;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.TableRowsPerPageEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Configuration;
import common.util.StringUtils;
import common.web.webactions.gen.EditColAreaItemWA;
import common.web.webactions.gen.EditColAreaItemsWA;

import java.io.Writer;
import java.util.HashMap;

public class ItemWorkflowStepScreen extends AbstractWidget {
    public static final String copyright = "Licensed Material - Property of Examplecorp , 5724-I68. "
            + "(C) Copyright Examplecorp 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.";
    private static Logger logger = Logger.getLogger(ItemWorkflowStepScreen.class.getName());

    public static final IPropertyName PROPERTY_DOIT = new PropertyName("$fromRequest$doit");

    public static final IPropertyName PROPERTY_CAID = new PropertyName("$fromRequest$ca_id");

    public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");

    public static final IWidgetName WIDGET_WWORKLISTHOLDER = new WidgetName("wWorkListHolder", "WLH",
            "content/WorkflowWorkListHolder");

    public static final IWidgetName WIDGET_WITEMWORKFLOWSTEPWIDGET = new WidgetName("wWorkflowStepWidget", "WSW",
            "content/WorkflowStepWidget");
    
    public static final IWidgetName WIDGET_WCATEGORYWORKFLOWSTEPWIDGET = new WidgetName("wCategoryWorkflowStepWidget", "CWS",
            "content/CategoryWorkflowStepWidget");
    
    protected SearchEntryHolder wSearchEntryHolder = null;

    protected WorkflowWorkListHolder wWorkListHolder = null;

    protected WorkflowStepWidget wWorkflowStepWidget = null;

    protected IWidget wEditWidget = null;
    
    /**
     * Returns true only when the user's data-entry setting for "DEFAULT_INSTANCE", passed through
     * checkString with "S" as its fallback argument, equals "S".
     */
    static public boolean useStandAloneWorkflowStep(AustinContext ctx) throws AustinException {
    	return "S".equals(StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
            UserSettingEnum.USE_DATA_ENTRY_ENUM.db, "DEFAULT_INSTANCE"), "S"));
    }

    /**
     * @return  returns the IWidgetName of the workflow step widget to be created
     */
    protected IWidgetName getWorkflowStepWN() throws AustinException {
    	
    	// m_isCatalog starts true and changes only in initForPerformStep, so before any edit
    	// request the item variant is chosen.
    	if (m_isCatalog)
    		return WIDGET_WITEMWORKFLOWSTEPWIDGET;
    	else
    		return WIDGET_WCATEGORYWORKFLOWSTEPWIDGET;
    }    
	
	protected void _init() throws Exception {
		
		// The work-list holder must exist before initFromRequest runs, because both
		// initForPerformStep and setWindow use it.
		wWorkListHolder = (WorkflowWorkListHolder)buildWidget(WIDGET_WWORKLISTHOLDER);
        setProperty(PROPERTY_WORKLIST_HOLDER,wWorkListHolder);
        
		// Registering on the top widget's doit property is what makes _onchange fire when a new
		// request changes doit.
		getTopWidget().addSyncListenerForProperty(this, PROPERTY_DOIT);
		initFromRequest();		
	}
	
	protected void initFromRequest() throws AustinException {
		initForPerformStep();		
	    // Opens the list window at row 0 with the page size taken from the user's multi-edit rows
	    // setting.
	    wWorkListHolder.setWindow(0,getSettingMultiRows());
	}

    /**
     * Set only by the multi-item action; the single-item action leaves whatever value it already
     * had ("" on a fresh screen), and that value is still handed to the step widget.
     */
    private String m_editOption = "";
	protected void initForPerformStep() throws AustinException {
        Object oDoit = getTopWidget().getProperty(PROPERTY_DOIT);
        // doit may arrive either as a map of values, where the entry under key "0" is used, or as
        // a single value.
        String sDoit = (oDoit instanceof HashMap) ? AbstractWidget.extractString(((HashMap)oDoit).get("0")): AbstractWidget.extractString(oDoit);
        // These stay -1 unless the request sets them; for the multi-item action itemid is never
        // set, so -1 is passed to setEntryToRetrieve.
        int catid = -1;
		int stepid = -1;
		int itemid	= -1;
        // Nothing is built unless the request is one of the two edit actions; for any other doit
        // value wEditWidget is not set here and _render writes nothing.
        if ( 
        		(EditColAreaItemsWA.DOIT.equals(sDoit) || EditColAreaItemWA.DOIT.equals(sDoit)) && 
                null != m_rend.getRequest() && null!= m_rend.getRequest())
        {
        	if (EditColAreaItemsWA.DOIT.equals(sDoit))
        	{        		
				EditColAreaItemsWA editColAreaItemsWA = new EditColAreaItemsWA(m_ctx, m_rend.getRequest());
				catid = editColAreaItemsWA.getCaId();
				stepid = editColAreaItemsWA.getWflStepId();
				m_editOption = editColAreaItemsWA.getEditOption();
        	} else
        	{        		
				EditColAreaItemWA editColAreaItemWA = new EditColAreaItemWA(m_ctx, m_rend.getRequest());
				catid = editColAreaItemWA.getCaId();
				stepid = editColAreaItemWA.getWflStepId();
				itemid = editColAreaItemWA.getEntryId();
        	}
        	wWorkListHolder.setEntryToRetrieve(itemid);

        	m_collaborationArea = m_ctx.getWorkflowMgr().getCollaborationAreaById(catid);
        	String sCollaborationArea = m_collaborationArea.getName();
        	// Must be set before buildSearchEntryHolder and getWorkflowStepWN below, which both
        	// choose item or category widgets from it.
        	m_isCatalog = m_collaborationArea.isContainerTypeCatalog();
		    
		    wWorkListHolder.setProperty(WorkListHolder.PROPERTY_COLLABORATION_AREA,m_collaborationArea);
				
        	m_workflowStepAtPath = StepAtPath.getById(m_ctx, stepid);
        	String sStep = m_workflowStepAtPath.getStep().getName();
            // Both names have to be non-empty; otherwise the request is rejected with the ids in
            // the message, e.g. caId=5, iStepId=7.
            if (sCollaborationArea.length()> 0 && sStep.length()>0){
                wWorkListHolder.setProperty(WorkflowWorkListHolder.PROPERTY_WORKFLOW_STEP, m_workflowStepAtPath);
            } else
            {
                throw new AustinException("Either collaboration area or workflow step is null, caId="+catid+", iStepId="+stepid);
            }

        	wSearchEntryHolder = buildSearchEntryHolder();
        	wSearchEntryHolder.setProperty(WorkEntryHolder.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
        	// Reads the container from the work-list holder, which depends on the collaboration
        	// area property set above.
        	wSearchEntryHolder.setProperty(SearchEntryHolder.PROPERTY_CONTAINER,wWorkListHolder.getContainer());
        	
        	wWorkflowStepWidget = (WorkflowStepWidget)buildWidget(getWorkflowStepWN());
        	wWorkflowStepWidget.setProperty(ItemDataEntryWidget.PROPERTY_WORKLIST_HOLDER,wWorkListHolder);	
        	wWorkflowStepWidget.setProperty(WorkflowStepWidget.PROPERTY_SEARCHENTRY_HOLDER,wSearchEntryHolder);
        	// wEditWidget is the single reference that _onchange frees and _render draws.
        	wEditWidget = wWorkflowStepWidget;
        	wWorkflowStepWidget.setProperty(WorkflowStepWidget.PROPERTY_WORKFLOW_STEP, m_workflowStepAtPath);
        	wWorkflowStepWidget.setProperty(WorkflowStepWidget.PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION, m_editOption);
   
        }		
	}
    
	/**
	 * Reinitializes the screen from the request when the doit property changes
	 */
	protected void _onchange(String relativePath) throws Exception {


			// Resolving the path against the top widget matches the property the listener was
			// registered on in _init.
			IPropertyName name = getTopWidget().computeRelativePath(relativePath);
		      	
		  if (name.equals(PROPERTY_DOIT)){
		  	if (null != wEditWidget) {
		  		// The old step widget is released before initFromRequest builds a new one, so only
		  		// the newest edit widget is kept and rendered.
		  		wEditWidget.freeWidget();
		  		wEditWidget = null;
		  	}
		  	initFromRequest();
            invalidate();
		  }
	}	
	
	protected void _render(Writer writer) throws Exception {
 		if (null != wEditWidget) wEditWidget.render(writer, this);
 	}      
 	
	protected SearchEntryHolder buildSearchEntryHolder ()
	{
		if (m_isCatalog)
			return (SearchEntryHolder) buildWidget(WIDGET_WSEARCHITEMHOLDER);
		else
			return (SearchEntryHolder) buildWidget(WIDGET_WSEARCHCATEGORYHOLDER);
	}
	
	private ICollaborationArea m_collaborationArea = null;
	
	private IStepAtPath m_workflowStepAtPath = null;
		
	private boolean m_isCatalog = true;
	
	public static final IWidgetName WIDGET_WSEARCHITEMHOLDER = new WidgetName("wSearchItemHolder", "SIH", "content/SearchItemHolder");
	public static final IWidgetName WIDGET_WSEARCHCATEGORYHOLDER = new WidgetName("wSearchCategoryHolder", "SCH", "content/SearchCategoryHolder");
	
	/**
	 * Row count comes from the user setting, then the configured default, then "10"; a setting of
	 * "25" gives 25, and a non-numeric value makes parseInt throw NumberFormatException.
	 */
	private int getSettingMultiRows() throws AustinException {
		String multi = StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(
		   UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db, TableRowsPerPageEnum.MULTI_EDIT_ENUM.db),
		   Configuration.getValue(TableRowsPerPageEnum.MULTI_EDIT_ENUM.db));
		return Integer.parseInt(StringUtils.checkString(multi, "10"));		
	}

	private ICategory getCategoryById(int iCAId, int catid)
		throws AustinException {
		ICategory cat = null;
		// Returns null without a lookup when catid is the default id or -3; otherwise fetches the
		// category from the category tree of iCAId.
		if (catid != Checks.CATEGORY_ID_DEFAULT_VALUE
			&& catid != -3)
		{
			cat = m_ctx.getCatalogMgr().getCategoryTreeById(iCAId).getCategory(catid);
		}
		return cat;
	}

	private IEntrySelection buildCategorySelection(
		ICatalog cat,
		int iCAId,
		ICategory category)
		throws AustinException {
		IEntrySelection result = null;
		// With no category, the selection covers the default category id and is named with the
		// unassigned-entries message.
		if ( null != category ) {
			result = new ItemsInCategorySelection(m_ctx,cat,iCAId, category.getId());
			result.setName(category.getName());
		} else {
			result= new ItemsInCategorySelection(m_ctx,cat, iCAId,Checks.CATEGORY_ID_DEFAULT_VALUE);
			result.setName(m_ctx.getMessage(ResourceList.ITEM_INFO_UNASSIGNED_ENTRIES).toString());
		}
		return result;
	}public static void main(String[] args) {
		String className ="com.ibm.ccd.content.widgets.ItemWorkflowStepScreen";		
		ItemWorkflowStepScreen theClass = new ItemWorkflowStepScreen();
		try {
			Class c1 = Class.forName(className);
			IWidget widget = (IWidget) c1.newInstance();
		} catch (Exception e) {
			System.out.println(StringUtils.getStackTrace());
		}

	}

}
