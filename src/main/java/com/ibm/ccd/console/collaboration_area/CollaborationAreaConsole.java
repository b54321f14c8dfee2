/*
 * Renders the collaboration-area console: a table with one HTML row per collaboration area,
 * holding a radio button, type icon, name link, description, source name, workflow link, access
 * control group and a per-step entry table. The constructor and the three setters turn three hide
 * flags into a steps choice from 1 to 8. getBasicSearchCriterions turns that choice into search
 * criteria, and processTrigoObject uses it to filter each area's step rows. initialize must run
 * before processTrigoObjectSet, which bulk-loads catalog, container, object group and workflow
 * names into shared maps; processTrigoObject then reads those maps for every row and appends
 * per-area JavaScript to one shared buffer. When a delete is requested, initialize deletes the
 * area first and prints the outcome before the table.
 */
package com.ibm.ccd.console.collaboration_area;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.view.ColAreaStepsTable;

import common.context.AustinContext;
import common.db.HmIntStrProcessor;
import common.db.Query;
import common.db.QueryExec;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.enum_.gen.UserSettingEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenWflCoaCollaborationArea;
import common.gendb.GenWflWfdWorkflowDef;
import common.gendb.GenWflWfdWorkflowDefTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.ObjectTypeInfo;
import common.selectBeans.BackLink;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.web.webactions.gen.EditColAreaWA;
import common.web.webactions.gen.EditObjectGroupWA;
import common.web.webactions.gen.EditWorkflowWA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class CollaborationAreaConsole extends AbstractConsole {

	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Logger for this class
	 */
	private static Logger logger = Logger
			.getLogger(CollaborationAreaConsole.class.getName());	
	
    /**
     * Maps each collaboration area id to its own HashSet of object actions; processTrigoObjectSet
     * fills it for every area in the result set.
     */
    private FastIntObjectHashMap m_colAreaPrivilegesMap = null;
    
    /**
     * Starts by declaring two empty JavaScript objects; processTrigoObject appends two assignments
     * per rendered area, keyed by area id, so the script is complete only after every row is
     * processed.
     */
    private StringBuffer m_sExtraJavaScript;
    
    /**
     * Read from a user setting in initialize; when true, master-locked areas get a lock image and
     * a hidden input in their name cell.
     */
    private boolean m_bShowLockIcon = false;
    
    /**
     * Decides whether the access control group cell is an edit link (true) or plain text (false).
     */
    private boolean m_bIsObjectViewable = false;

	/**
	 * Code from 1 to 8 for the current mix of hide flags; recomputeStepsChoice always overwrites
	 * the request value, and both getBasicSearchCriterions and processTrigoObject switch on it.
	 */
	private int m_iStepsChoice = 1;

	private boolean m_bHideEmptyCA = false;

    private boolean m_bHideEmptySteps = false;

    private boolean m_bHideInaccessibleSteps = false;

    /**
     * Set while rendering rows to the area whose id equals the col_area_id request parameter;
     * stays null when no rendered row matches.
     */
    private GenWflCoaCollaborationArea m_selectedColArea = null;
    
    /** Table Column headers */
    private String itemsTableHeader = null;
    /**
     * Built once per instance by getColumnHearders; its length of eight fixes the number of cells
     * in every row array.
     */
    private String[] ms_aColumnHeaders = null;
    
    /** Link to pass to the steps table */
    private BackLink m_backLink = null;
    
    /**
     * Id-to-name maps for source catalogs and source containers; initialize creates them empty and
     * processTrigoObjectSet replaces them with query results.
     */
    private FastIntObjectHashMap m_ctgIdName = null;
    private FastIntObjectHashMap m_ctrIdName = null;
    /**
     * Id-to-workflow-definition map; unlike the other three, processTrigoObjectSet fills this
     * instance in place when ids exist, so it must already exist from initialize.
     */
    private FastIntObjectHashMap m_wfdIdObject = null;
    private FastIntObjectHashMap m_obgIdName = null;

    /** Searchable column enum ints */
    private static final int[] ms_aSearchColumnEnumInts =
        {
        		0,        // Select
        		0,        // Type
				23,       // Name
				24,       // Description
				26,       // Source
				27,       // Workflow
				5,        // Access control
				0,        // Step details
			};
    
    /** Sortable column enums */
    private static final int[] ms_aSortingColumnEnumInts =
        {
				0,        // Select
        		17,       // Type
        		15,       // Name
				16,       // Description
				18,       // Source
				19,       // Workflow
				6,        // Access control
				0,        // Step details
			};

    
	/**
	 * Orders step rows by step name, ignoring case.
	 */
	Comparator resultsComparator = new Comparator() {
		// An overload taking two arguments, not an override of Object.equals(Object); two rows
		// count as equal when compare returns 0.
		public boolean equals(Object lhs, Object rhs)
		{
			return (0 == compare(lhs, rhs));
		}
		
		// Compares the element at index 1 of each String[] step row after uppercasing both, using
		// the collator of the context locale; a failing cast or a row shorter than two elements
		// ends in the catch and returns the initial -1.
		public int compare(Object lhs, Object rhs)
		{
			int iRet = -1;
			try
			{
				String[] aLHS = (String[]) lhs;
				String[] aRHS = (String[]) rhs;

				if (null == aLHS)
				{
					return -1;
				}
				if (null == aRHS)
				{
					return -1;
				}
				
				String sL = null;
				String sR = null;
				
				// Uppercasing first gives "alpha" and "Alpha" the same key, so case never decides
				// their order.
				sL = aLHS[1].toUpperCase();
				sR = aRHS[1].toUpperCase();
				iRet = m_ctx.getLocaleContext().getCollator().compare(sL, sR);
			}
			catch (Exception e)
			{

			}
			return iRet;
		}
	};

	
	/**
	 * Reads the display choices from the request and derives the steps choice.
	 */
	public CollaborationAreaConsole(
			AustinContext ctx,
			HttpServletRequest request,
			JspWriter out,
			int iBaseIndentLvl)
	{
		// The parent constructor runs first; m_request used below is only read after it returns.
		super(ctx, request, out, iBaseIndentLvl);
    	// Defaults to 1 when absent or not an integer, but recomputeStepsChoice a few lines below
    	// replaces it, so the display choices decide the final value.
    	m_iStepsChoice = StringUtils.checkInt(
    			m_request.getParameter("steps_choice"),
    			1);
		
		// Each display choice defaults to "" so the exact-match tests below yield false when a
		// parameter is absent.
		String sDChoice1 = StringUtils.checkString(m_request
				.getParameter("display_choice1"), "");
		String sDChoice2 = StringUtils.checkString(m_request
				.getParameter("display_choice2"), "");
		String sDChoice3 = StringUtils.checkString(m_request
				.getParameter("display_choice3"), "");
		
		m_sExtraJavaScript = new StringBuffer(
			"srcCatalogs = new Object(); srcCtrs = new Object();" );

		// A flag is set only when its parameter equals the exact checkbox value; any other text
		// leaves it false.
		m_bHideEmptySteps = sDChoice1.equals("cb_hide_empty_steps");
		m_bHideInaccessibleSteps = sDChoice2.equals("cb_hide_inaccessible_steps");
		m_bHideEmptyCA = sDChoice3.equals("cb_hide_empty_ca");
		recomputeStepsChoice();
		// Created here rather than in initialize, so getColAreaPrivileges returns an empty map,
		// not null, before any rows are processed.
		m_colAreaPrivilegesMap = new FastIntObjectHashMap();
	}
	
	public void initialize() throws AustinException
	{
		// Parent initialization runs before the maps and before any delete, so everything it sets
		// up is already in place.
		super.initialize();
		
		// Fresh empty maps mean row rendering never meets null; processTrigoObjectSet later
		// replaces or fills them.
		m_ctgIdName = new FastIntObjectHashMap();
		m_ctrIdName = new FastIntObjectHashMap();
		m_wfdIdObject = new FastIntObjectHashMap();
		m_obgIdName = new FastIntObjectHashMap();

		// Delete mode is selected only by the exact value delete_col_area in the doit parameter.
		if (getStringParameter("doit", "").equals(
				"delete_col_area"))
		{
    		    		
			// The id comes from the radio button rendered in each row's first cell; -1 when
			// missing, which the validity check then rejects.
			int collaborationAreaId = StringUtils.checkInt(
					m_request.getParameter("radio_coa_id"), -1);
			if (Checks.isCatalogIdValid(collaborationAreaId))
			{
				ICollaborationArea collaborationArea = m_ctx
						.getWorkflowMgr().getCollaborationAreaById(collaborationAreaId);
				// Deletion needs both conditions: the user is an admin of the area and it holds no
				// entries. When both fail, the has-entries message wins over the not-admin
				// message.
				boolean bUserIsAdmin = collaborationArea.isUserAdmin(m_ctx
						.getSecurityContext().getUsername());
				boolean bHasEntries = collaborationArea.hasEntries();
				String sInformation = "";
				if (bUserIsAdmin && !bHasEntries)
				{
					// Try to delete object
					m_ctx.getDBContext().useTransaction(true);
					try
					{
						collaborationArea.toDB(1); // delete
						m_ctx.getDBContext().commit();
						sInformation = m_ctx.getMessage(
								ResourceList.CONSOLE_INFO_COLLABORATION_AREA_DELETED_SUCCESSFULLY)
								.toString();
					}
					catch (Exception e)
					{
						m_ctx.getDBContext().rollback();
						sInformation = m_ctx.getMessage(
								ResourceList.CONSOLE_INFO_ERROR_DELETING_COLLABORATION_AREA)
								.toString();
						e.printStackTrace();
					}
					finally
					{
						m_ctx.getDBContext().cleanUp();
					}
				}
				else
				{
					if (bHasEntries)
					{
						sInformation = m_ctx.getMessage(
								ResourceList.CONSOLE_INFO_COLLABORATION_AREA_COUND_NOT_BE_DELETED)
								.toString();
					}
					else
					{
						sInformation = m_ctx.getMessage(
								ResourceList.CONSOLE_INFO_USER_NOT_AN_ADMIN_FOR_THE_OBJECT).toString();
					}
				}
				try
				{
					// The outcome message goes straight to the page output, ahead of the console
					// table; an IOException is rethrown wrapped in AustinException.
					m_out.println(UtilBean.showResult(m_ctx, sInformation));
				}
				catch (IOException ioException)
				{
					throw new AustinException(ioException);
				}
			}
		}
		
        // Looked up for the instance "DEFAULT_INSTANCE"; false when unset or not a boolean.
        m_bShowLockIcon = StringUtils.checkBoolean(
        		m_ctx.getSecurityContext().getUserSettingValue(
        				UserSettingEnum.SHOW_LOCK_ICON_ON_CONSOLES_ENUM.db,
    					"DEFAULT_INSTANCE"),
    					false);
        
        // Access to view the access-control-group edit page decides whether group names render as
        // links.
        m_bIsObjectViewable = m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view);
        
	}

	/**
	 * Encodes the three flags as 1 + emptySteps + 2·inaccessibleSteps + 4·emptyCA. For example,
	 * hiding empty steps and empty areas gives 1 + 1 + 0 + 4 = 6. Codes 3, 4, 7 and 8 include the
	 * inaccessible-steps filter.
	 */
	private void recomputeStepsChoice()
	{
		if (m_bHideEmptySteps)
		{
			if (m_bHideInaccessibleSteps)
			{
				if (m_bHideEmptyCA)
				{
					m_iStepsChoice = 8; // hide empty steps, hide inaccessible steps, hide empty CA
				}
				else
				{
					m_iStepsChoice = 4; // hide empty steps, hide inaccessible steps
				}
			}
			else
			{
				if (m_bHideEmptyCA)
				{
					m_iStepsChoice = 6; // hide empty steps, hide empty CA
				}
				else
				{
					m_iStepsChoice = 2; // hide empty steps
				}				
			}
		}
		else if (m_bHideInaccessibleSteps)
		{
			if (m_bHideEmptyCA)
			{
				m_iStepsChoice = 7; // hide inaccessible steps, hide empty CA
			}
			else
			{
				m_iStepsChoice = 3; // hide inaccessible steps
			}
		}
		else if (m_bHideEmptyCA)
		{
			m_iStepsChoice = 5;  // Hide empty CA
		}
		else
		{
			m_iStepsChoice = 1; // Default view
		}
	}

    public String[] getColumnHearders()
    {
    	// Step-details header is fetched separately and reused as the eighth element below.
    	if(null == itemsTableHeader)
    	{
        	itemsTableHeader = new StringBuffer("").append(
        			m_ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_STEP_DETAILS)).toString();
    	}
    	// Built only on first call, so later locale changes on the same instance are not
    	// reflected.
    	if(null == ms_aColumnHeaders)
    	{
    		String[] aColumnHeaders =
        {
    	    // 0
    	    new StringBuffer("")
    	    .append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_SELECT)).toString(),
    	    // 1
    	    new StringBuffer("")
    	    .append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_TYPE)).toString(),
    	    // 2
    	    new StringBuffer("")
    	    .append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_NAME)).toString(),
    	    // 3
    	    new StringBuffer("")
    	    .append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_DESCRIPTION)).toString(),
    	    // 4
    	    new StringBuffer("")
    	    .append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_SOURCE)).toString(),
    	    // 5
    	    new StringBuffer("")
    	    .append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_WORKFLOW)).toString(),
    	    // 6
    	    new StringBuffer("")
    	    .append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_ACG)).toString(),
    	    // 7
            itemsTableHeader
        }; 		
    		ms_aColumnHeaders = aColumnHeaders;
    	}
        return ms_aColumnHeaders;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ccd.console.common.AbstractConsole#getSortColumns()
	 */
	public int[] getSortColumns()
	{
		return ms_aSortingColumnEnumInts;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ccd.console.common.AbstractConsole#getDefaultSortColumn()
	 */
	public int getDefaultSortColumn()
	{
		// 15 is the Name column's value in ms_aSortingColumnEnumInts, so the default order is by
		// name.
		return 15; // Name
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ccd.console.common.AbstractConsole#getSearchColumns()
	 */
	public int[] getSearchColumns()
	{
		return ms_aSearchColumnEnumInts;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ccd.console.common.AbstractConsole#getBasicSearchCriterions()
	 */
	public List getBasicSearchCriterions()
	{
		// Returns one or two criteria: an optional object-group restriction, then exactly one step
		// criterion chosen by m_iStepsChoice.
		List slResult = new ArrayList();
		
		// Restrict non-admins to collaboration areas in object groups they may list
		if (!m_bIsAdmin)
		{
		    int iObjectAction = ObjectActionInfo.CollaborationArea__list;
			// Joins the object groups where the user may list collaboration areas; "-1" is the
			// checkString default, so the IN predicate gets a value even when there is no group.
			String sValues = StringUtils.checkString(
					DelimitedStringTools.arrayListToDelim(
							m_ctx.getSecurityContext().getObjectGroupsWithObjectAction(iObjectAction),
							","),
					"-1");
			AbstractSearchCriteria asc = new CollaborationAreaSearchCriteria(m_ctx,
					ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_ENUM, true);
			asc.setPredicate(SearchPredicateEnum.IN_ENUM);
			asc.setSearchData(sValues);		
			slResult.add(asc);
		}	
		// This all-steps criterion is added only in the default branch, which choice 1 reaches.
		AbstractSearchCriteria asc = new CollaborationAreaSearchCriteria(
				m_ctx, ConsoleSearchCriteriaEnum.ALL_STEPS_ENUM, true);
		// Each case mirrors the encoding in recomputeStepsChoice; e.g. choice 7 (inaccessible
		// steps and empty areas hidden) adds the performer-with-hidden-empty-area criterion.
		switch (m_iStepsChoice)
		{
		case 2:
		    slResult.add(new CollaborationAreaSearchCriteria(
		                    m_ctx, 
		                    ConsoleSearchCriteriaEnum.STEPS_WITH_ITEMS_ENUM, true));
			break;
		case 3:
			slResult.add(new CollaborationAreaSearchCriteria(m_ctx,
					ConsoleSearchCriteriaEnum.STEPS_WITH_ME_AS_PERFORMER_ENUM,
					true));
			break;
		case 4:
			slResult
					.add(new CollaborationAreaSearchCriteria(
							m_ctx,
							ConsoleSearchCriteriaEnum.STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER_ENUM,
							true));
			break;
		case 5:
			slResult.add(new CollaborationAreaSearchCriteria(m_ctx,
					ConsoleSearchCriteriaEnum.ALL_STEPS_HIDE_EMTPY_CA_ENUM,
					true));
			break;
		case 6:
			slResult
					.add(new CollaborationAreaSearchCriteria(
							m_ctx,
							ConsoleSearchCriteriaEnum.STEPS_WITH_ITEMS_HIDE_EMTPY_CA_ENUM,
							true));
			break;
		case 7:
			slResult
					.add(new CollaborationAreaSearchCriteria(
							m_ctx,
							ConsoleSearchCriteriaEnum.STEPS_WITH_ME_AS_PERFORMER_HIDE_EMTPY_CA_ENUM,
							true));
			break;
		case 8:
			slResult
					.add(new CollaborationAreaSearchCriteria(
							m_ctx,
							ConsoleSearchCriteriaEnum.STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER_HIDE_EMTPY_CA_ENUM,
							true));
			break;
		default:
			slResult.add(asc);
			break;
		}

		return slResult;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ccd.console.common.AbstractConsole#getSearchCriterion(common.enum_.gen.ConsoleSearchCriteriaEnum,
	 *      boolean, common.enum_.gen.SearchPredicateEnum, java.lang.String)
	 */
	public ISearchCriteria getSearchCriterion(
			ConsoleSearchCriteriaEnum searchCriterionEnum, boolean negated,
			SearchPredicateEnum predicate, String searchData)
	{
		// Unlike the basic criteria above, this uses the two-argument constructor and copies the
		// negation, predicate and data supplied by the caller.
		AbstractSearchCriteria asc = new CollaborationAreaSearchCriteria(m_ctx,
				searchCriterionEnum);
		asc.setNegated(negated);
		asc.setPredicate(predicate);
		asc.setSearchData(searchData, true);
		return asc;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ccd.console.common.AbstractConsole#getSortCriteria(common.enum_.gen.ConsoleSortingCriteriaEnum,
	 *      common.enum_.gen.SortingOrderEnum)
	 */
	public ISortCriteria getSortCriteria(
			ConsoleSortingCriteriaEnum sortCriteriaEnum,
			SortingOrderEnum sortingOrder)
	{
		return new CollaborationAreaSortCriteria(m_ctx, true, sortCriteriaEnum,
				sortingOrder);
	}

    /* (non-Javadoc)
     * @see com.ibm.ccd.console.common.AbstractConsole#getTrigoObjectSet(int[])
     */
    public ITrigoObjectSet getTrigoObjectSet(int iIDs[]) {
        // Wraps the requested area ids in a CollaborationAreaSet; the false flag is passed as is.
        return new CollaborationAreaSet(m_ctx, iIDs, false);
    }
	
	/* (non-Javadoc)
     * @see com.ibm.ccd.console.common.AbstractConsole#processTrigoObjectSet(com.ibm.ccd.element.interfaces.ITrigoObjectSet)
     */
    public void processTrigoObjectSet(ITrigoObjectSet itos) throws AustinException {
        // Copies the areas out of the iterator once, so the loops below can walk them by index.
        ArrayList alCoas = new ArrayList();
        for (Iterator it = itos.getIterator(); it.hasNext(); ) 
        {
            GenWflCoaCollaborationArea coa = (GenWflCoaCollaborationArea) it.next();
            alCoas.add(coa);
        }
        for (int i = 0; i < alCoas.size(); i++) 
        {
            GenWflCoaCollaborationArea coa = (GenWflCoaCollaborationArea) alCoas.get(i);
            // Fill in the privileges.
            ArrayList alActionCatalog = (ArrayList) ObjectTypeInfo.
            	getObjectActionsForObjectType(ObjectTypeInfo.Catalog).clone();
            HashSet purPrivs = new HashSet();
            purPrivs.addAll(alActionCatalog);
            m_colAreaPrivilegesMap.put(coa.getId(), purPrivs);
        }
        
        // Ids are kept as strings for the IN lists. Each area adds one id to each of the workflow
        // and object group lists, and one to either the catalog list (CATALOG type) or the
        // container list (any other type). Duplicates stay, e.g. two areas on one workflow add its
        // id twice.
        ArrayList alCtgIds = new ArrayList();
        ArrayList alCtrIds = new ArrayList();
        ArrayList alWflIds = new ArrayList();
        ArrayList alObgIds = new ArrayList();
        for (int i = 0; i < alCoas.size(); i++) 
        {
            GenWflCoaCollaborationArea coa = (GenWflCoaCollaborationArea) alCoas.get(i);
            int srcContainerId = coa.getSrcContainerId();
            if(coa.getContainerType().equals(ContainerTypeEnum.CATALOG_ENUM.db))
            {
            	alCtgIds.add(new StringBuffer("").append(srcContainerId).toString());
            }
            else
            {
                alCtrIds.add(new StringBuffer("").append(srcContainerId).toString());
            }
            alWflIds.add(new StringBuffer("").append(coa.getWflId()).toString());
            alObgIds.add(new StringBuffer("").append(coa.getObjectGroupId()).toString());
        }
        //Do the ctg query
        if(alCtgIds!=null && alCtgIds.size() > 0)
        {
            // Limits results to the current company and builds the id IN expression from the
            // collected ids.
            String queryString = new StringBuffer(
            		" select ctg_id, ctg_name from ctg\n where ctg_company_id = ")
            		.append(m_ctx.getCompanyId())
            		.append("\n AND ")
            		.append(DelimitedStringTools.fixInStatementMaxExpression(
            		        "ctg_id in", 
            		        alCtgIds, 
            		        false)) 
            		.toString();
            // HmIntStrProcessor turns the two selected columns into an id-to-name map.
            m_ctgIdName = (FastIntObjectHashMap)
	            new Query(m_ctx, queryString, null)
	            .execute(HmIntStrProcessor.inst());
        }
        else
        {
            m_ctgIdName = new FastIntObjectHashMap();
        }
        
        //Do the ctr query
        if(alCtrIds!=null && alCtrIds.size() > 0)
        {
            String queryString = new StringBuffer(
            		" select ctr_id, ctr_name from ctr\n where ctr_company_id = ")
            		.append(m_ctx.getCompanyId())
            		.append("\n AND ")
            		.append(DelimitedStringTools.fixInStatementMaxExpression(
            		        "ctr_id in", 
            		        alCtrIds, 
            		        false)) 
            		.toString();
            m_ctrIdName =(FastIntObjectHashMap)
	            new Query(m_ctx, queryString, null)
	            .execute(HmIntStrProcessor.inst());
        }
        else
        {
            m_ctrIdName = new FastIntObjectHashMap();
        }
        
        if(alObgIds!=null && alObgIds.size() > 0)
        {
            String queryString = new StringBuffer(
            		" select obg_id, obg_name from obg\n where obg_company_id = ")
            		.append(m_ctx.getCompanyId())
            		.append("\n AND ")
            		.append(DelimitedStringTools.fixInStatementMaxExpression(
            		        "obg_id in", 
            		        alObgIds, 
            		        false)) 
            		.toString();
            m_obgIdName = (FastIntObjectHashMap)
	            new Query(m_ctx, queryString, null)
	            .execute(HmIntStrProcessor.inst());
        }
        else
        {
            m_obgIdName = new FastIntObjectHashMap();
        }
        
        // Loads full workflow definition rows so processTrigoObject can use each definition's name
        // and description.
        if(alWflIds!=null && alWflIds.size() > 0)
        {
            String queryString = new StringBuffer(
            		" select * from wfd\n where wfd_cmp_id = ")
					.append(m_ctx.getCompanyId()).append("\n AND ")
					.append(
							DelimitedStringTools
									.fixInStatementMaxExpression("wfd_id in",
											alWflIds, false)).toString();
            
            GenWflWfdWorkflowDef[] wfls = (GenWflWfdWorkflowDef[])
	            new Query(m_ctx, queryString, null)
	            .execute(GenWflWfdWorkflowDefTable.inst());
            for (int i = 0; i < wfls.length; i++)
            {
                // Adds to the map created in initialize instead of replacing it, so entries
                // already in it remain.
                m_wfdIdObject.put(wfls[i].getId(), wfls[i]);
            }
        }
        else
        {
            m_wfdIdObject = new FastIntObjectHashMap();
        }
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ccd.console.common.AbstractConsole#processTrigoObject(java.lang.Object,
	 *      int)
	 */
    public String[] processTrigoObject(Object obj, int iIndex) throws AustinException {
    
        // Sized from the headers, so a null object yields an array of eight nulls.
        String[] aResult = new String[getColumnHearders().length];
        GenWflCoaCollaborationArea coa = null;
        coa = (GenWflCoaCollaborationArea) obj;
        
    	int iID = -1;
    	String submit = null;
    	String sDesc = null;
    	String sName = null;
    	boolean bIsCatalog = false;
    	String sLockObj = "";
    	if (coa != null)
    	{
    	    String sUsername = m_ctx.getSecurityContext().getUsername();
    	    iID = coa.getId();
    	    // Whether the user performs the whole area; in the filtered modes this alone makes
    	    // every non-automated step visible, and it is also passed to the steps table.
    	    boolean bUserIsPerformer = CollaborationArea.isUserPerformer(m_ctx, 
    	            							sUsername, iID);
    	    sName = coa.getName();
    		bIsCatalog = coa.getContainerType().equals(ContainerTypeEnum.CATALOG_ENUM.db);
            int destContainerId = coa.getDstContainerId();
            // A catalog area records its destination container id under srcCatalogs and -1 under
            // srcCtrs, and other areas do the reverse. For example, catalog area 12 with
            // destination 40 appends srcCatalogs[12] = 40; and srcCtrs[12] = -1;.
            if(bIsCatalog)
            {
                m_sExtraJavaScript.append(
        			new StringBuffer("\nsrcCatalogs[").append(iID).append("] = ")
        			.append(destContainerId).append(";").toString());
                m_sExtraJavaScript.append(
        			new StringBuffer("\nsrcCtrs[").append(iID).append("] = ")
        			.append(-1).append(";").toString());
            }
            else
            {
                m_sExtraJavaScript.append(
                		new StringBuffer("\nsrcCatalogs[").append(iID).append("] = ")
                		.append(-1).append(";").toString());
                m_sExtraJavaScript.append(
                		new StringBuffer("\nsrcCtrs[").append(iID).append("] = ")
                		.append(destContainerId).append(";").toString());
            }
        	boolean bIsCurrent = false;
        	// Matching col_area_id pre-checks this row's radio button and records the area for
        	// getSelectedColArea; with duplicate ids the last match wins.
        	if (iID == getIntParameter("col_area_id", -1))
        	{
        		bIsCurrent = true;
        		m_selectedColArea = coa;
        	}
            int iIndexLocal = 0;
    	    // Cell 0: a radio button whose value is the id that initialize reads as radio_coa_id
    	    // for a delete.
    	    aResult[iIndexLocal++] = new StringBuffer(
    	    		"<input type=radio name=radio_coa_id value='")
    	    		.append(iID).append("'")
    	    		.append(
    	        bIsCurrent ? " checked" : "")
    	        .append(">").toString();
    	    
    	    // Cell 1: icon chosen by container type, catalog or hierarchy.
    	    if (bIsCatalog)
    	    {
                aResult[iIndexLocal++] = m_ctx
                	.getImageString(
                	ResourceList.WORKFLOW_IMAGE_CA_CATALOG_CONTAINER, -1, -1,
                	"absmiddle");
    	    }
    	    else
    	    {
                aResult[iIndexLocal++] = m_ctx
                	.getImageString(
                	ResourceList.WORKFLOW_IMAGE_CA_HIERARCHY_CONTAINER, -1, -1,
                	"absmiddle");
    	    }  
    	    
    	    // The lock image and hidden input coa_lock_<id> appear only when the user setting is
    	    // on and the area is master-locked.
    	    if (m_bShowLockIcon 
				&& m_ctx.getLockMgr().isMasterLocked(LockObjectEnum.COLLABORATION_AREA_ENUM,
    																	  iID))
    	    {
    	    	sLockObj = new StringBuffer(
    	    			m_ctx.getImage(ResourceList.CATALOG_IMAGE_LOCKED).toString(
    	    					-1,
								-1,
								"absmiddle"))
							.append("<input name=coa_lock_").append(iID).append(
									" type=hidden>").toString();
    	    }

			EditColAreaWA action = new EditColAreaWA(m_ctx, iID);
			// Escaped description, falling back to the escaped name when the description gives no
			// string, for use as the name link's tooltip.
			sDesc = StringUtils.checkString(StringUtils.escapeForHTML(coa
					.getDesc()), StringUtils.escapeForHTML(sName));

			submit = action.getSubmit(StringUtils.escapeForHTML(sName));
			String submitButtonJS = UtilBean.getSubmitButtonJS(m_ctx, m_ctx
					.getImage(ResourceList.CATALOG_IMAGE_BROWSE), m_ctx.getMessage(
					ResourceList.CONSOLE_INFO_VIEW_GUI).toString(),
					"onclick='view_ca_gui(" + iID + "); return false'", true,
					null);
			// Name link with the description as tooltip
			String map = new StringBuffer().append(
					"<map title=\"").append(sDesc).append("\">").append(submit)
					.append("</map>").toString();
			// Cell 2 packs the name link, the lock marker and a button that calls view_ca_gui(id)
			// into one single-row HTML table.
			aResult[iIndexLocal++] = new StringBuffer().append(
					"<table cellpadding=0 cellspacing=0 width='100%'><tr>")
					.append("<td width=100% align=left>").append(map).append(
							"</td>").append("<td>&nbsp;</td>").append("<td>")
					.append(sLockObj).append("</td>").append("<td align=right>")
					.append(submitButtonJS).append("</td>")
					.append("</table>").toString();
    	    // Cell 3 shows the escaped description alone, with no fallback to the name.
    	    aResult[iIndexLocal++] = StringUtils.escapeForHTML(coa.getDesc());
            // Cell 4 uses the map that matches the container type; a name that is missing or empty
            // renders as "".
            int srcContainerId = coa.getSrcContainerId();
            String name = "";
            if(bIsCatalog)
            {
            	name = (String) m_ctgIdName.get(srcContainerId);
            }
            else
            {
            	name = (String) m_ctrIdName.get(srcContainerId);
            }
    		if (null != name && !name.equals(""))
    		{
	    	    aResult[iIndexLocal++] = name;
    		}
    		else
    		{
    		    aResult[iIndexLocal++] = "";
    		}
    		//Workflow Name
    		int wflId = coa.getWflId();
            // A workflow not loaded by processTrigoObjectSet gives the action the name "-", and
            // the cell shows "None".
            GenWflWfdWorkflowDef wfd = (GenWflWfdWorkflowDef) m_wfdIdObject.get(wflId);
            String workFlowName = "-";
            if(null != wfd)
            {
            	workFlowName = wfd.getName();
            }
			EditWorkflowWA wflAction = new EditWorkflowWA(m_ctx, wflId,
					workFlowName);
			String wflMap="";
			if(null != wfd)
			{
				String sDescription = StringUtils.checkString(StringUtils.escapeForHTML(wfd
						.getDesc()), workFlowName);	
	            // Workflow link with the description as tooltip
				wflMap = new StringBuffer().append(
						"<map title=\"").append(sDescription).append("\">").append(wflAction.getSubmit(workFlowName))
						.append("</map>").toString();				
			}
			else
			{
                wflMap = new StringBuffer("None").toString();
			}
            aResult[iIndexLocal++] = wflMap;

			// Access control group
            EditObjectGroupWA accessAction = new EditObjectGroupWA(m_ctx, coa
                    .getObjectGroupId());
            String accesscontrolName = (String) m_obgIdName.get(coa
                    .getObjectGroupId());
            if (accesscontrolName != null)
            {
                if (m_bIsObjectViewable)
                {
                    aResult[iIndexLocal] = accessAction
                            .getSubmit(accesscontrolName);
                }
                else
                {
                    aResult[iIndexLocal] = accesscontrolName;
                }
            }
            else
            {
                aResult[iIndexLocal] = m_ctx.getMessage(
                		ResourceList.CONSOLE_INFO_NO_ACCESS_CONTROL_AVAILABLE)
                		.toString();
            }
            iIndexLocal++;
            // One row per workflow step; index 0 is the step id, 1 the name used for sorting, 3
            // the step type and 6 the entry count, which becomes 0 when not an integer.
            String aaResultEntries [][] = new String[0][0];
            aaResultEntries = QueryExec.getColAreaEntriesCountInSteps(
                    m_ctx, 
                    m_ctx.getCompanyId(),
                    iID,
                    m_ctx.getCompanyId(),
                    wflId);
            
            if ((null != aaResultEntries) && (aaResultEntries.length > 0))
            {
                ArrayList alCoaSteps = new ArrayList(aaResultEntries.length);
                // Choices 1, 2, 5 and 6 apply no performer filter.
                switch (m_iStepsChoice)
                {
                case 1:  
                case 2:  
                case 5:
                case 6:
                {
                    for (int i = 0; i < aaResultEntries.length; i++)
                    {
                    	String sStepType = aaResultEntries[i][3];
                    	int iEntries = StringUtils.checkInt(aaResultEntries[i][6], 0);
                        // Choices 2 and 6 drop every step without entries. Choices 1 and 5 drop
                        // empty steps only when they are initial, success, failure,
                        // nested-workflow or fixit steps, so other empty steps stay visible.
                        if ((m_iStepsChoice == 2 || m_iStepsChoice == 6) && iEntries == 0)
                        {
                            // Hide empty steps
                            continue;
                        }
                        if (m_iStepsChoice == 1 || m_iStepsChoice == 5)
                        {
                            // Empty initial, success, failure, nested workflow
                            // and fixit steps are not shown
							if (iEntries == 0
									&& (sStepType
											.equals(WorkflowStepTypeEnum.INITIAL_ENUM.db)
											|| sStepType
											.equals(WorkflowStepTypeEnum.SUCCESS_ENUM.db)
											|| sStepType
											.equals(WorkflowStepTypeEnum.FAILURE_ENUM.db)
											|| sStepType
											.equals(WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db)
											|| sStepType
											.equals(WorkflowStepTypeEnum.FIXIT_ENUM.db)))
							{
                                continue;
                            }
                        }
                		alCoaSteps.add(aaResultEntries[i]);
                    }
                    // Surviving steps are sorted by name; when none survive the cell becomes "-"
                    // and the table below is skipped.
                    Collections.sort(alCoaSteps, resultsComparator);
                    aaResultEntries = (String[][]) alCoaSteps.toArray(
                            new String[0][3]);
                    if (aaResultEntries.length == 0)
                    {
                        aResult[iIndexLocal] = "-";
                    }
    				break;
                }
                // Choices 3, 4, 7 and 8 keep only steps the user performs.
                case 3:   
                case 4:   
                case 7:
                case 8:
                    {
                        for (int i = 0; i < aaResultEntries.length; i++)
                        {
							int iStepId = Checks
									.checkStepId(aaResultEntries[i][0]);
                        	String sStepType = aaResultEntries[i][3];
                        	int iEntries = StringUtils.checkInt(aaResultEntries[i][6], 0);
	                        // The step-level performer check runs for every row, even rows the
	                        // tests below then skip.
	                        boolean bPerformer =
								bUserIsPerformer || AbstractStep.isUserPerformer(
										m_ctx,
										sUsername,
										iStepId);
                            // Choices 4 and 8 drop every empty step; 3 and 7 drop only empty
                            // initial, success, failure, nested-workflow and fixit steps.
                            if ((m_iStepsChoice == 4 || m_iStepsChoice == 8) && iEntries == 0)
                            {
                                // Hide empty steps
                                continue;
                            }
                            if (m_iStepsChoice == 3 || m_iStepsChoice == 7)
                            {
								if ((iEntries == 0)
										&& (sStepType
												.equals(WorkflowStepTypeEnum.INITIAL_ENUM
														.db)
												|| sStepType
												.equals(WorkflowStepTypeEnum.SUCCESS_ENUM
														.db)
												|| sStepType
												.equals(WorkflowStepTypeEnum.FAILURE_ENUM
														.db)
												|| sStepType
												.equals(WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM
														.db)
												|| sStepType
												.equals(WorkflowStepTypeEnum.FIXIT_ENUM
														.db)))
								{
									continue;
								}
                            }
                            
							// Automated steps never pass this filter, even for a performer of the
							// whole area.
							if (sStepType
									.equals(WorkflowStepTypeEnum.AUTOMATED_ENUM
											.db))
							{
								bPerformer = false;
							}
							
							if (bPerformer)
                            {
                        		alCoaSteps.add(aaResultEntries[i]);
                            }
                        }
                        // For example, in choice 4 a step with three entries that the user does
                        // not perform is dropped, and so is any empty step; the rest are sorted by
                        // name.
                        Collections.sort(alCoaSteps, resultsComparator);
                        aaResultEntries = (String[][]) alCoaSteps
							.toArray(new String[0][3]);
                        if (aaResultEntries.length == 0)
                        {
                            aResult[iIndexLocal] = "-";
                        }
        				break;
            		}
                default:
                	break;
    			}
    			// Replaces the cell with the rendered steps table, carrying the back link, only
    			// when rows remain.
    			if (aaResultEntries.length > 0)
    			{
					aResult[iIndexLocal] = new ColAreaStepsTable(m_ctx, iID,
							bUserIsPerformer, m_backLink)
							.getView(aaResultEntries);
                }
    		}
    		// No entries here
    		else
    		{
    		    // No step rows came back for this area, so the step-details cell shows "-".
    		    aResult[iIndexLocal] = "-";
    		}
        }
    	return aResult;
    }

    public String[] getRowArgumentsForTrigoObject(Object obj)
    {
        // Eight cell-attribute strings aligned with the columns; the second cell carries a
        // context-menu handler for the area's id, and the second, third and sixth cells are
        // nowrap.
        return new String[] { "", new StringBuffer("nowrap oncontextmenu='showContextMenu(").append(((GenWflCoaCollaborationArea)obj).getId()).append(")'").toString(), "nowrap", "", "", "nowrap", "", "" };
    }
    
    
	/**
	 * @return the collaboration area whose id was passed as col_area_id
	 */
	public GenWflCoaCollaborationArea getSelectedColArea()
	{
		// Meaningful only after processTrigoObject has handled the row matching col_area_id.
		return m_selectedColArea;
	}
	
	/**
	 * Returns a map from collaboration area id to the set of catalog
	 * object actions.
	 */
	public FastIntObjectHashMap getColAreaPrivileges()
	{
		// Filled by processTrigoObjectSet; empty until then.
		return m_colAreaPrivilegesMap;
	}

    /**
	 * Set Hide Empty Steps flag and recompute the stepsChoice value. The flag
	 * is true if empty steps should be hidden from the returned result set.
	 */
	public void setHideEmptyStepsFlag(boolean b)
	{
		// Recomputing at once keeps m_iStepsChoice consistent; call before
		// getBasicSearchCriterions and row processing for it to take effect.
		m_bHideEmptySteps = b;
		recomputeStepsChoice();
	}

    /**
     * Set Hide Inaccessible Steps flag and recompute the stepsChoice value.
     * The flag is true if inaccessible steps should be hidden from the
     * returned result set.
     */
    public void setHideInaccessibleStepsFlag(boolean b)
    {
        // Recomputes the choice so it adds or removes the performer filter, e.g. 2 becomes 4 when
        // empty steps are already hidden.
        m_bHideInaccessibleSteps = b;
        recomputeStepsChoice();
    }

	/**
	 * Set Hide empty Collaboration Area flag and recompute the stepsChoice
	 * value. The flag is true if an empty Collaboration Area should be hidden
	 * from the returned result set.
	 */
	public void setbHideEmptyCAFlag(boolean b)
	{
		// Recomputes the choice, adding or removing 4 in the encoding, e.g. 1 becomes 5.
		m_bHideEmptyCA = b;
		recomputeStepsChoice();
	}
	

    public void setBackLink(BackLink bl)
    {
        // Passed to every steps table built in processTrigoObject, so set it before rows are
        // rendered or they get null.
        m_backLink = bl;
    }
    
    public String[][] getConsoleParameters()
    {
        // doit is always emitted empty, so these parameters never meet the delete_col_area
        // condition in initialize; the display choices carry over the current request's values.
        return new String[][] {
                {"doit", ""},
                {"display_choice1", getStringParameter("display_choice1", "")},
                {"display_choice2", getStringParameter("display_choice2", "")},
                {"display_choice3", getStringParameter("display_choice3", "")},
                {"col_area_id", "@COL_AREA_ID@"},
                {"catalog_id", "@CTG_ID@"}
            };
    }
    
    public StringBuffer getExtraJavaScript()
    {
    	// Returns the live buffer, which is complete only after every row has passed through
    	// processTrigoObject.
    	return m_sExtraJavaScript;
    }
}
