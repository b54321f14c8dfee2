/*
 * Renders a console page that lists import feeds as an HTML table, one row per feed, and carries
 * out a pending delete of one feed sent back by that page. getBasicSearchCriterions reads the
 * chosen catalog or category tree from the request and builds a criterion limited to the feeds the
 * user may list. getTrigoObjectSet wraps the chosen feed ids, processTrigoObjectSet bulk-loads
 * their fetched files, and processTrigoObject builds one feed's twelve cells in the column order
 * of getColumnHearders. The search, sort and row-argument arrays follow that same column order,
 * and the chosen ids, fetched-files map and data source cache are fields shared between these
 * calls.
 */
package com.ibm.ccd.console.feed;

import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.CtrFeedSemanticsEnum;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.DataSourceTypeEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ExtraAttribsEnum;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.IcmFeedSemanticsEnum;
import common.enum_.gen.ImgFeedSemanticsEnum;
import common.enum_.gen.ItmFeedSemanticsEnum;
import common.enum_.gen.RequestStatusEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenAppReqRequest;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFtfFetchedFiles;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.per.modules.ApprovalModule;
import common.security.ObjectActionInfo;
import common.util.ButtonList;
import common.util.Checks;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;
import common.web.webactions.Exp;
import common.web.webactions.gen.BrowseLookupTableWA;
import common.web.webactions.gen.EditObjectGroupWA;
import common.web.webactions.gen.ViewDocStoreDocWA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class FeedConsole extends AbstractConsole
{
	public static final String copyright = 
		"Licensed Material - Property of IBM , 5724-I68. (C) " +
		"Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Only used to log the exception that makes processTrigoObject drop a row.
	 */
	private static Logger logger = Logger.getLogger(FeedConsole.class.getName());

	// fetched files per feed id
	private Map  m_fetchedFilesMap = null;

	/**
	 * Cleared by processTrigoObjectSet when column 3, the retrieved-files column, is hidden; while
	 * cleared, no row offers the load button.
	 */
	private boolean m_bDisplayFilesAndGo = true;

	/**
	 * Map used to cache data source retrieval.
	 */
	private HashMap m_dataSourceMap = new HashMap();

	// searching

	private int m_iChosenCatalogId;

	/**
	 * Together with m_iChosenCatalogId this is set by getBasicSearchCriterions; both keep the int
	 * default 0 until that method runs.
	 */
	private int m_iChosenCategoryTreeId;




	/** 
	 * Constructor.
	 */
	public FeedConsole(AustinContext	ctx,
					HttpServletRequest	request,
					JspWriter			out,
					int					debugLevel)
	{
		super(ctx, request, out, debugLevel);
	}

	/**
	 * Handles a pending delete_feed request.
	 */
	public void initialize() throws AustinException
	{
		// The base class is initialized first, so the request parameters and the context used
		// below are ready when the delete runs.
		super.initialize();

		// check if we need to delete the feed
		if (getStringParameter("doit", "").equals("delete_feed")){
			// The id comes from the request and goes through Checks.checkFeedId; the name is only
			// used in messages, so it is HTML-escaped before it is printed.
			int feedId = Checks.checkFeedId(getStringParameter("feed_id", null));
			String feedName = escapeHtml(getStringParameter("feed_name", ""));
			try{
				// The delete runs in a transaction and is committed before the success message is
				// written.
				m_ctx.getDBContext().useTransaction();
				Feed.deleteById(m_ctx, feedId);
				m_ctx.getDBContext().commit();
				m_out.println(UtilBean.showResult(m_ctx, 
					m_ctx.getMessage(ResourceList.FILE_INFO_IMPORT_FILE_SUCESSFULLY, new Object[] {feedName}).toString()));
			}catch(Exception ex){
				// Any failure in the delete rolls the transaction back, and the page reports it
				// with the cause; if writing that error itself fails with an IOException, it is
				// rethrown wrapped in an AustinException.
				m_ctx.getDBContext().rollback();
				try{
					m_out.println(UtilBean.showError(m_ctx, 
						m_ctx.getMessage(ResourceList.FILE_INFO_IMPORT_COULD_NOT_BE_DELETED, new Object[] {feedName}).toString(), ex));
				}catch(IOException ex2){throw new AustinException(ex2);}
			}
		}
	}

	/**
	 * Localized column headers, built on first use.
	 */
	private String [] ms_aColumnHeaders;

	/**
	 * Builds the localized headers on the first call and keeps them in the field, so later calls
	 * return the same array; its length also sizes every row in processTrigoObject.
	 */
	public String [] getColumnHearders()
	{	
		// these are invariant:
		if (ms_aColumnHeaders == null){
			// The order here fixes the column order: 0 delete button, 1 type, 2 name, 3 retrieved
			// files, 4 retrieve, 5 load, 6 semantics, 7 source, 8 file spec and script, 9 map, 10
			// catalog or category tree, 11 access control group.
			ms_aColumnHeaders = new String [] {
				"", // keep this one for the button
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_IMP_TYPE).toString(), 
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_NAME).toString(), 
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_RETRIEVED_FILES).toString(), 
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_RETRIEVE).toString(), 
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_LOAD).toString(), 
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_SEMANTICS).toString(), 
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_SOURCE).toString(), 
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_FILE_SPEC_IMPORT_SCRIPT).toString(), 
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_MAP).toString(), 
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_CTLG_CAT_TREE).toString(),
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_ACG).toString(),
			};
		}

		return ms_aColumnHeaders;
	}

	/**
	 * One entry per column of getColumnHearders(): the search criteria enum num, or 0 if not searchable.
	 */
	private static final int [] ms_aSearchColumnEnumInts = {
		0,	// empty column header 
		0,	// imp "type"=
		6,	//"Name"
		0,	// files: not searchable
		0,	// retrieval: not searchable
		0,	// load:  not searchable
		0,	// semantics  not searchable
		0, 	// source not searchable
		0, 	// spec: not searchable
		0, 	// dir spec to ctg spec map: not searchable
		0, 	// dropdown for ctgs and ctrees
		0, 	// acg:  not searchable
	};

	/**
	 * One entry per column of getColumnHearders(): the sorting criteria enum num, or 0 if not sortable.
	 */
	private static final int [] ms_aSortingColumnEnumInts = {
		0,	// empty column header 
		2,	// imp "type"=
		7,	// Name
		0,	// files: not sortable
		0,	// retrieval: not sortable
		0,	// load:  not sortable
		0,	// semantics: not sortable
		0, 	// source: not searchable
		0, 	// spec: not sortable
		0, 	// dir spec to ctg spec map: not sortable
		0, 	// dropdown for ctgs and ctrees: not searchable
		0, 	// acg:  not sortable
	};

	/**
	 * @return		sorting criteria enum nums per column, 0 if not sortable
	 */
	public int [] getSortColumns()
	{
		// The returned array gives non-zero entries only for the type and name columns.
		return ms_aSortingColumnEnumInts;
	}

	/**
	 * @return		sorting criteria enum num of the default sort column
	 */
	public int getDefaultSortColumn()
	{
		// This value matches the entry given for the Name column in the sorting array, so rows are
		// sorted by name unless another column is chosen.
		return 7;
	}

	/**
	 * @return		search criteria enum nums per column, 0 if not searchable
	 */
	public int [] getSearchColumns()
	{
		// In the returned array only the Name column has a non-zero entry, so it is the only
		// searchable column.
		return ms_aSearchColumnEnumInts;
	}

	/**
	 * @return	array of ISearchCriteria as shown in the "basic search"
	 */
	public List getBasicSearchCriterions()
	{
		// search by ...
		m_iChosenCatalogId = Checks.checkCatalogId(getStringParameter("exp_ctg_id", null));
		// A catalog id given as exp_ctg_id is used first, and ctg_id is read only when that one is
		// not valid; getConsoleParameters writes the chosen id back under the exp_ name.
		if (!Checks.isCatalogIdValid(m_iChosenCatalogId)){
			m_iChosenCatalogId = Checks.checkCatalogId(getStringParameter("ctg_id", null));
		}
		
		// Category trees are resolved the same way, exp_ctr_id first and ctr_id second; both ids
		// can be set, but a valid catalog id wins when the criterion is built.
		m_iChosenCategoryTreeId = Checks.checkCategoryTreeId(getStringParameter("exp_ctr_id", null));
		if (!Checks.isCategoryTreeIdValid(m_iChosenCategoryTreeId)){
			m_iChosenCategoryTreeId = Checks.checkCategoryTreeId(getStringParameter("ctr_id", null));
		}

		// The list always gets exactly one criterion: one of three kinds for non-admins, one of
		// three other kinds for admins.
		ArrayList arrSearchTerms = new ArrayList();

		// For a non-admin, the criterion restricts feeds to the object groups in which the user
		// may list imports.
		if (!m_bIsAdmin){
			// Restrict to objects ops user has access to
			int objectOp = ObjectActionInfo.Import__list;
			// The group ids are joined with commas, for example groups 3 and 8 give "3,8";
			// checkString is passed "-1" as the fallback value for this string.
			String userObjectGroupIds = DelimitedStringTools.arrayListToDelim(
				m_ctx.getSecurityContext().getObjectGroupsWithObjectAction(objectOp), ",");
			userObjectGroupIds = StringUtils.checkString(userObjectGroupIds, "-1");

			FeedSearchCriteria sc = null;
			// A valid catalog selects the catalog variant, otherwise a valid category tree selects
			// the tree variant, otherwise the criterion covers all feeds the user can reach.
			if (Checks.isCatalogIdValid(m_iChosenCatalogId)){
				sc = new FeedSearchCriteria(m_ctx, 
					ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_CATALOG_FEEDS_ENUM, 
					999999999);
				sc.setChosenCatalogId(m_iChosenCatalogId);
			}else if(Checks.isCategoryTreeIdValid(m_iChosenCategoryTreeId)){
				sc = new FeedSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.
					USER_ACCESSIBLE_CATEGORY_TREE_FEEDS_ENUM, 
					999999999);
				sc.setChosenCategoryTreeId(m_iChosenCategoryTreeId);
			}else{
				sc = new FeedSearchCriteria(m_ctx, 
					ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_ENUM, 
					999999999);
			}
			// The IN predicate makes the group id list the set of allowed values.
			sc.setPredicate(SearchPredicateEnum.IN_ENUM);
			sc.setSearchData(userObjectGroupIds);

			arrSearchTerms.add(sc);
		}else{
			// Admin can see everything
			FeedSearchCriteria sc = null;
			// Admins get the same catalog, then tree, then default choice, but with no predicate
			// and no group list, so no access restriction is added.
			if (Checks.isCatalogIdValid(m_iChosenCatalogId)){
				sc = new FeedSearchCriteria(m_ctx, 
					ConsoleSearchCriteriaEnum.ALL_CATALOG_FEEDS_ENUM, 
					999999999);
				sc.setChosenCatalogId(m_iChosenCatalogId);
			}else if (Checks.isCategoryTreeIdValid(m_iChosenCategoryTreeId)){
				sc = new FeedSearchCriteria(m_ctx, 
					ConsoleSearchCriteriaEnum.ALL_CATEGORY_TREE_FEEDS_ENUM,
					999999999);
				sc.setChosenCategoryTreeId(m_iChosenCategoryTreeId);
			}else{
				sc = new FeedSearchCriteria(m_ctx, 
					ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM, 
					999999999);
			}
			arrSearchTerms.add(sc);
		}

		return arrSearchTerms;
	}

	// advanced search

	/**
	 * Builds a one-row feed search criterion.
	 */
	public ISearchCriteria getSearchCriterion(
		ConsoleSearchCriteriaEnum sc,
		boolean bNegated, 
		SearchPredicateEnum pred, 
		String sSearchData)	
	{
		// Builds one criterion for the advanced search from the column's enum, negation flag,
		// predicate and raw search text.
		AbstractSearchCriteria criterion = new FeedSearchCriteria(m_ctx, sc);
		criterion.setNegated(bNegated);
		criterion.setPredicate(pred);
		criterion.setSearchData(sSearchData, true);
		return criterion;
	}

	public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum sortCol, SortingOrderEnum ord)
	{
		// Each sort request gets a fresh criterion for the chosen column and order.
		return new FeedSortCriteria(m_ctx, 999999999, sortCol, ord);
	}

	/**
	 * @return		the set of feeds for the given ids
	 */
	public ITrigoObjectSet getTrigoObjectSet(int [] aiIds)
	{
		// we'll get the set of feeds here
		return(new FeedSet(m_ctx, aiIds, false));
	}

	/**
	 * Loads the fetched files of all feeds in the set.
	 * 
	 * @param	theSet		the feeds to be displayed
	 */
	public void processTrigoObjectSet(ITrigoObjectSet theSet)
	{
		// Feed ids are collected as strings, because the fetched-files map returned below is keyed
		// by the string form of the id that processTrigoObject looks up.
		ArrayList listFeedIds = new ArrayList();
	 	Iterator  iter = theSet.getIterator();
		while (iter.hasNext()){
			GenCtgFeeFeed feed = (GenCtgFeeFeed)iter.next();
			listFeedIds.add(feed.getFeedId() + "");
		}
		// The fetched files of all feeds on the page come from one bulk call instead of one call
		// per row; processTrigoObject reads this map, so this method has to run first.
		m_fetchedFilesMap =  Feed.bulkGetFetchedFiles(m_ctx, listFeedIds);

		// Column 3 is the retrieved-files column; with it hidden there is no dropdown to read a
		// file name from, so load buttons are turned off.
		if (m_consoleTable.isColumnHidden(3)){
		   m_bDisplayFilesAndGo = false;
		}
	}

	/**
	 * @return	array of strings, ex. {"nowrap", "align=center", ""}
	 */
	private static final String [] ms_aRowArguments = {
	"align=center",
	"align=center",
	"nowrap",
	"",
	"align=center",
	"align=center",
	"nowrap",
	"nowrap",
	"nowrap",
	"align=center",
	"nowrap",
	"",
	};
	/**
	 * The same cell attributes are returned for every row, and obj is not used.
	 */
	public String [] getRowArgumentsForTrigoObject(Object obj)
	{
		return ms_aRowArguments;
	}

	/**
	 * Builds the cells of one feed row.
	 *
	 * @param	obj			the feed corresponding to the row
	 * @param	row			the row index
	 * @return	the cells, or null if the row is not to be shown
	 */
	public String [] processTrigoObject(Object obj, int row)
	{
		// A null feed leaves every cell null; otherwise cell cel is filled in column order, and
		// returning null drops the row.
		GenCtgFeeFeed feed = (GenCtgFeeFeed)obj;

		// The row length comes from the headers, so the eleven increments of cel below must stay
		// in step with the twelve header entries.
		String [] astrRow = new String[getColumnHearders().length];
		int cel = 0;

		if (feed != null){
			try{
				//---- let's get all the necessary stuff
				IStepAtPath stepAtPath = null;
				IWorkflowStep wflStep = null;
				ICollaborationArea colArea = null;
				INamed wfl = null;

				int feedId = feed.getFeedId();
				String feedName = feed.getName();
				String feedType = feed.getFeedType();
				String feedSemantics = feed.getFeedSemantics();
				String scriptPath = "";

				// The feed's object group decides both the delete and the import permissions
				// checked next, and it is also the group shown in the last column.
				int objectGroupId = Checks.checkObjectGroupId(feed.getObjectGroupId() + "");

				boolean isAllowedToDelete = m_ctx.getSecurityContext().hasAccess(
					ObjectActionInfo.Import__delete, objectGroupId);

				boolean isAllowedToImport = m_ctx.getSecurityContext().hasAccess(
					ObjectActionInfo.Import__perform_import, objectGroupId);

				// Catalog and category tree are loaded only for valid ids, so either may stay
				// null, for example for a feed tied only to a category tree.
				int ctgId = feed.getCtgId();
				ICatalog catalog = null;
				if (Checks.isCatalogIdValid(ctgId)){
					catalog = m_ctx.getCatalogMgr().getCatalogById(ctgId);
				}

				int ctrId = feed.getCtrId();
				ICategoryTree ctr = null;
				if (Checks.isCategoryTreeIdValid(ctrId)){
					ctr = m_ctx.getCatalogMgr().getCategoryTreeById(ctrId);
				}

				// Extra attributes are stored flattened on the feed; after unflattening they give
				// the parameters document path and the workflow step path.
				IAttributes extraAttribs = Attributes.unflatten(feed.getExtraAttribs());
				String  docPath = StringUtils.checkString(extraAttribs.getValue("params_doc_path"), "");

				//--- Start getting the necessary collaboration information
				String stepPath = StringUtils.checkString(
					extraAttribs.getValue(ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db), 
					null);

				// Only feeds whose catalog or category tree is a collaboration area need workflow
				// data; if both qualify, the category tree's area is kept because it is assigned
				// last.
				if (((catalog != null) && catalog.isCollaborationArea()) || 
					((ctr != null) && ctr.isCollaborationArea())){
	
					if ((catalog != null) && catalog.isCollaborationArea()){
						colArea = m_ctx.getWorkflowMgr().getCollaborationAreaByContainer(catalog);
					}
					if ((ctr != null) && ctr.isCollaborationArea()){
						colArea = m_ctx.getWorkflowMgr().getCollaborationAreaByContainer(ctr);
					}
					// A collaboration area feed is left out of the table when its area, workflow
					// or step at the given path cannot be resolved, because later cells name the
					// workflow and step.
					if (colArea == null)
					{
						System.out.println("colArea is null");
						return null;
					}
	
					wfl = colArea.getWorkflow();
					if (wfl == null)
					{
						System.out.println("wfl is null");
						return null;
					}
		
					stepAtPath = StepAtPath.getByIdPath(m_ctx, stepPath);
					if (stepAtPath == null)
					{
						return null;
					}
	
					wflStep = stepAtPath.getStep();
					if (wflStep == null)
					{
						System.out.println("wflStep is null");
						return null;
					}
				}
				//---------  End

				int loadJobId = feed.getLoadJobId();
				int fetchJobId = feed.getFetchJobId();
				// The arrays start empty, so a feed with an invalid job id counts as not running;
				// a running job is one with at least one RunningInfo entry.
				RunningInfo [] runningLoadJob = new RunningInfo[0];
				RunningInfo [] runningGoJob = new RunningInfo[0];
				boolean bLoadRunning = false;
				boolean bFetchRunning = false;
				if (Checks.isJobIdValid(loadJobId)){
					runningLoadJob = JobStatus.getRunningByJobId(loadJobId);
				}
				// check if is running
				bLoadRunning = (runningLoadJob.length > 0);
			
				if (Checks.isJobIdValid(fetchJobId)){
					runningGoJob = JobStatus.getRunningByJobId(fetchJobId);
				}
				bFetchRunning = (runningGoJob.length > 0);

				//--- TODO: Add prompting by adding javascript
				if (bLoadRunning || bFetchRunning || !isAllowedToDelete){
					astrRow[cel] = "-";
				}else{
					astrRow[cel] = UtilBean.getSubmitButtonJS(m_ctx, 
						m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON), 
						m_ctx.getMessage(ResourceList.FILE_INFO_DELETE_CURRENT_IMPORT).toString(), 
						"onclick='delete_feed(\"" + feedId + "\", \"" + escapeJs(feedName) + "\") ; return false'",
						true,
						null);
				}
			
				// Feed Type
				String feedSemsString = "";
				cel++;
				if(feedType.equals(FeedTypeEnum.ITEM_FEED_ENUM.db)){
					// For item feeds in a collaboration area, the row is shown only to a performer
					// of the feed's workflow step or to an admin of the area.
					if (catalog.isCollaborationArea()){
						if (!AbstractStep.isUserPerformer
							(m_ctx, m_ctx.getSecurityContext().getUsername(), stepAtPath.getId())
							&& !colArea.isUserAdmin(m_ctx.getSecurityContext().getUsername())){
							return null;
						}
						astrRow[cel] = m_ctx.getImageString(ResourceList.FEEDS_IMAGE_CA_ITEM_FEED, -1, -1, "absmiddle");
					}else{
						astrRow[cel] = m_ctx.getImageString(ResourceList.FEEDS_IMAGE_ITEM_FEED, -1, -1, "absmiddle");
					}
					// Each known feed type has its own semantics enum, which turns the stored
					// semantics value into localized text for the semantics column.
					feedSemsString =  ItmFeedSemanticsEnum.getEnumFromDbName(feedSemantics).toString(m_ctx);
				}else if(feedType.equals(FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.db)){
					astrRow[cel] = m_ctx.getImageString(ResourceList.FEEDS_IMAGE_ITEM_TO_CATEGORY_MAP_FEED, -1, -1, "absmiddle");
					feedSemsString =  IcmFeedSemanticsEnum.getEnumFromDbName(feedSemantics).toString(m_ctx);
				}else if(feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)){
					// Category tree feeds in a collaboration area follow the same
					// performer-or-admin rule as item feeds.
					if (ctr.isCollaborationArea()){
						if (!AbstractStep.isUserPerformer
							(m_ctx, m_ctx.getSecurityContext().getUsername(), stepAtPath.getId())
							&& !colArea.isUserAdmin(m_ctx.getSecurityContext().getUsername())){
							return null;
						}
						astrRow[cel] = m_ctx.getImageString(
							ResourceList.FEEDS_IMAGE_CA_CATEGORY_TREE_FEED, -1, -1, "absmiddle");
					}else{
						astrRow[cel] = m_ctx.getImageString(ResourceList.FEEDS_IMAGE_CATEGORY_TREE_FEED, -1, -1, "absmiddle");
					}
					feedSemsString =  CtrFeedSemanticsEnum.getEnumFromDbName(feedSemantics).toString(m_ctx);
				}else if(feedType.equals(FeedTypeEnum.BINARY_FEED_ENUM.db)){
					astrRow[cel] = m_ctx.getImageString(ResourceList.FEEDS_IMAGE_BINARY_FEED, -1, -1, "absmiddle");
					feedSemsString =  ImgFeedSemanticsEnum.getEnumFromDbName(feedSemantics).toString(m_ctx);
				}else{
					if (catalog.isCollaborationArea()){
						astrRow[cel] = m_ctx.getImageString(ResourceList.FEEDS_IMAGE_CA_ITEM_FEED, -1, -1, "absmiddle");
					}else{
						astrRow[cel] = m_ctx.getImageString(ResourceList.FEEDS_IMAGE_ITEM_FEED, -1, -1, "absmiddle");
					}
					// Any other feed type gets an item feed icon and an "unknown" label as its
					// semantics.
					feedSemsString = "<br>" + m_ctx.getMessage(ResourceList.FILE_INFO_UNKNOWN) + "</br>";
				}

				// Feed Name
				cel++;
				astrRow[cel] = escapeHtml(feedName);
				String encoding = feed.getCharsetName();
				// The encoding is shown under the name only when it is set, differs from the
				// upload default and the feed is not a binary feed; for example a UTF-16 item feed
				// shows "[encoding: UTF-16]".
				if((!encoding.equals(Const.FILE_UPLOAD_DEFAULT_CHARSET_VALUE)) && 
					(encoding.length() != 0) && 
					(!feedType.equals(FeedTypeEnum.BINARY_FEED_ENUM.db))){
					astrRow[cel] += " <br>[encoding: " + escapeHtml(encoding) + "]";
				}

				// Data Source 
				cel ++;
				boolean isStagingArea = false;
				int dataSourceId = feed.getDataSourceId();								
				DataSourceBean dsBean = null;
				// Data source beans are cached by id string for the life of this console, so rows
				// sharing a source load it once; if loading fails, nothing is cached and the next
				// row tries again.
				if(Checks.isDataSourceIdValid(dataSourceId)){	
					try{
						dsBean = (DataSourceBean)m_dataSourceMap.get(dataSourceId + "");						
						if(dsBean == null){							
							dsBean = new DataSourceBean(m_ctx, m_ctx.getCompanyId());
							dsBean.getById(dataSourceId);	
							m_dataSourceMap.put(dataSourceId + "", dsBean);
						}		  
						// Only a staging-area source changes how files are listed; any exception
						// here leaves dsBean null and isStagingArea false.
						String srcType = dsBean.get(DataSourceEnum.SOURCE_TYPE_ENUM.db);
						isStagingArea = DataSourceTypeEnum.STAGING_AREA_ENUM.db.equals(srcType);							
					}catch(Exception ex){
						dsBean = null;
					}
				}
				
				// Fetched files / Select files and path / Display fetched files
				astrRow[cel] = m_ctx.getMessage(ResourceList.FILE_INFO_NO_FILES_FOR_IMPORT).toString();
				String filesArray[] = null;
				String namesArray[] = null;
				boolean bFilesPresent = false;
				
				// Without a staging area, the files are the ones fetched for this feed and loaded
				// in processTrigoObjectSet, with paths as values and file names as labels.
				if(isStagingArea == false){
					// change to fetched files
					ArrayList listFetchedFiles  =  (ArrayList)m_fetchedFilesMap.get(feedId + "");
					if (listFetchedFiles != null && listFetchedFiles.size() > 0){
						bFilesPresent = true;
						filesArray = new String[listFetchedFiles.size()];
						namesArray = new String[listFetchedFiles.size()];
						for (int j = 0; j < listFetchedFiles.size(); j++){
							GenCtgFtfFetchedFiles genFile = (GenCtgFtfFetchedFiles)listFetchedFiles.get(j);
							filesArray[j] = genFile.getDocStorePath();
							namesArray[j] = genFile.getFilename();
						}
					}
				}else{
					// staging area
					try{
						// With a staging area, every path under the data source's doc store path
						// becomes a choice, labelled by the last part of the path; if the listing
						// fails with an AustinException, the no-files message stays.
						String dsDocStorePath = dsBean.get(DataSourceEnum.DOC_STORE_PATH_ENUM.db);
						String filesInStagingAreaPaths[] = m_ctx.getDocStoreMgr().getSubTree(dsDocStorePath);
						if(filesInStagingAreaPaths != null && filesInStagingAreaPaths.length != 0){
							bFilesPresent = true;
							filesArray = filesInStagingAreaPaths;
							namesArray = new String[filesInStagingAreaPaths.length];
							for(int j = 0; j < filesInStagingAreaPaths.length; j++){
								namesArray[j] = StringUtils.getNameFromPath(filesInStagingAreaPaths[j]);
							}
						}
					}catch(AustinException ex){	}
				}
				
				if(bFilesPresent){
					// The dropdown name includes the row index, so row 3 gives ftfs_dropdown3; the
					// view button and the load button's script read the selected path back through
					// that name.
					String ftfsDropdownName = "ftfs_dropdown" + row;
					astrRow[cel] = "<table border=0 cellspacing=0 cellpadding=0><tr><td nowrap>" +
						UtilBean.dropDown(m_ctx, ftfsDropdownName, filesArray, namesArray, filesArray[0], 
							null, false) +
						"</td><td width=\"100%\"> </td>";
					ViewDocStoreDocWA wa = new ViewDocStoreDocWA(m_ctx, "");
					wa.setDocstoreSelectedPath(new Exp("document.main_feeds_form." + ftfsDropdownName  + ".value"));
					astrRow[cel] += "<td>"+wa.getSubmit(true)+"</td>";
					astrRow[cel] += "</tr></table>";
				}

				// Retrive feed && Log 				
				cel++;
				// Staging-area feeds get no retrieve column content, only "-"; other feeds get a
				// job log button when the fetch job id is valid, then the retrieve button.
				if(isStagingArea == false){
					ButtonList bl = new ButtonList();
					// Log
					if (Checks.isJobIdValid(fetchJobId)){
						bl.addButton(JobStatus.getHTMLforJob(	
							m_ctx,
							fetchJobId,
							m_ctx.getMessage(ResourceList.FILE_INFO_VIEW_INFO_ABOUT_FECHING_JOB).toString(),
							runningGoJob));
					}

					// Retrive
					String goOnClick = "onclick=' go_fetch(" + "\"" + feedId + "\"" + ","  
						+ "\"" + escapeJs(feedName) + "\"" + ", " + "\"" + dataSourceId + "\"" + ", "  
						+ "\"" + fetchJobId + "\"" + ") ; return false'";
					bl.addButton(
						UtilBean.getSubmitButtonJS(m_ctx,
							m_ctx.getImage(ResourceList.COMMON_IMAGE_GO_BUTTON), 
							m_ctx.getMessage(ResourceList.FILE_INFO_FETCH_FILE_FOR_THE_CURRENT_IMPORT).toString(),
							goOnClick,
							true,
							null));
					astrRow[cel] = bl.toString();
				}else{
					astrRow[cel] = "-";	
				}								

				// Load feed && Log							
				cel++; 							
				// The load cell combines, in this order, a load job log button, a request status
				// button and the load button.
				ButtonList bl = new ButtonList();

				// Log
				if (Checks.isJobIdValid(loadJobId)){
					bl.addButton(JobStatus.getHTMLforJob(	
							m_ctx,
							loadJobId,							
							m_ctx.getMessage(ResourceList.FILE_INFO_VIEW_INFO_ABOUT_LOADING_JOB).toString(),							
							runningLoadJob));
				}		
				int requestId = feed.getRequestId();

				// check the status
				GenAppReqRequest reqRequest
					= GenAppReqRequestTable.getById(m_ctx, m_ctx.getSecurityContext().getEffCmpId(), requestId);
				RequestStatusEnum  reqStatusEnum = null;				
				if (reqRequest != null){
					reqStatusEnum  = RequestStatusEnum.getEnumFromDbName(reqRequest.getStatus());							
					if(reqStatusEnum != null){
						MessageBundle.Image reqImg = ApprovalModule.getStatusImage(m_ctx, reqStatusEnum);
						// The status button is added only when an image exists for the status and
						// the status enum num is not 5.
						if ((reqImg != null) && (reqStatusEnum.num != 5)){
							bl.addButton(UtilBean.getSubmitButtonJS(m_ctx,
								reqImg,
								"onClick='submit_request_detail_form(\"" + requestId + "\"); return false'",
								true, null));							
						}
					}
				} 


				// Load feed
				if (bFilesPresent && m_bDisplayFilesAndGo && isAllowedToImport){
					// Loading needs files, a visible files column and import permission; it is
					// offered when there is no request, or when the request status is known and
					// its num is not 0.
					if ((reqRequest == null) || 
						((reqStatusEnum != null) && (reqStatusEnum.num != 0))){
						// The load script receives the file chosen in this row's dropdown at click
						// time, along with the parameters document path, the request id and the
						// load job id.
						String goOnClick = "onclick=\' go_load(\"" + feedId + "\", "
							+ "document.main_feeds_form.ftfs_dropdown" + row + ".value, " 
							+ "\"" + escapeJs(docPath) + "\", "
							+ "\"" + requestId + "\", "
							+ "\"" + loadJobId + "\") ; return false'";

						bl.addButton(
							UtilBean.getSubmitButtonJS(m_ctx,
							m_ctx.getImage(ResourceList.COMMON_IMAGE_GO_BUTTON), 
							m_ctx.getMessage(ResourceList.FILE_INFO_LOAD_THE_SELECTED_FETCHED_FILE).toString(),
							goOnClick,
							true,
							null));														
					}
				}
				astrRow[cel] = bl.toString();

				// Feed Semantics 
				cel++;
				// The text was chosen earlier, in the feed type step.
				astrRow[cel] = feedSemsString;

				// Data Source 
				cel++;				
				// dsBean stays null when the data source id is invalid or loading it failed, and
				// then the cell shows the unknown data source message.
				if(dsBean != null){					
					astrRow[cel] = dsBean.getDisplayString();					
				}else{					
					astrRow[cel] = m_ctx.getMessage(ResourceList.FILE_INFO_UNKNOWN_DATA_SOURCE).toString();
				}	

				int specGeneratedHere = 0;  // 1 if we're displaying generated specs from CSV or DLM feed
				
				// File Specification / Select Spec.
				cel++;
				int fileSpecId = feed.getFileSpecId();
				String sScriptName = "";
				scriptPath = feed.getScriptPath();
				// Only the last part of the script path is shown and passed on; null, empty or
				// "-1" means there is no script link.
				scriptPath = StringUtils.getNameFromPath(scriptPath);
				String strScreenScriptName = "";

				if( null == scriptPath
					|| "".equals(scriptPath)
					|| "-1".equals(scriptPath) )
				{
					// no script to link
				}
				else
				{
					// This provides a link to the popup file editor
					if(feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)){
						strScreenScriptName = 
							"<a href=''" + 
							" onClick='submit_view_script_form(\"" + escapeJs(scriptPath) + "\", \"" + 
							14 + 
								// special value: imports
							"\"); return false'>"+ 
							escapeHtml(scriptPath)  + "</a>";
					}else{
					strScreenScriptName = 
						"<a href=''" + 
						" onClick='submit_view_script_form(\"" + escapeJs(scriptPath) + "\", \"" + 
						 0 + 
							// special value: generic/item script
						"\"); return false'>"+ 
						escapeHtml(scriptPath)  + "</a>";
						}
				}

				// category tree feeds get no line break before the script link
				if("".equals(strScreenScriptName) || feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)){
					// do nothing
				}else{
					// Other feed types put the script link on its own line under the spec name.
					strScreenScriptName = "<BR>"+strScreenScriptName;
				}
				astrRow[cel] = "";
	
				// Category tree feeds never show a spec name here, even with a valid spec id.
				if(Checks.isSpecIdValid(fileSpecId)){
					String sSpecName = StringUtils.checkString(m_ctx.getCatalogMgr().getSpecNameById(fileSpecId));
					if(!feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)){
						// A spec name ending in " (generated during feed)" is shown as a message
						// instead of a link, and the flag set here makes the map column show a
						// plain image instead of a button.
						if (sSpecName.endsWith(" (generated during feed)")){
							specGeneratedHere = 1;
							astrRow[cel] = m_ctx.getMessage(ResourceList.FILE_INFO_SPEC_GENERATED_DURING_IMPORT).toString();
						}else{
							astrRow[cel] = "<a href=''" + 
								" onClick='submit_view_spec_form(\"" + fileSpecId + "\"); return false'>" + 
								escapeHtml(sSpecName) + "</a>";
						}
					}
				}				
				
				String cleanDocPath = StringUtils.checkString(docPath, "");
				String sDocName = StringUtils.getNameFromPath(cleanDocPath);
				String sSpecIdForCurrentDoc = Checks.SPEC_ID_DEFAULT_VALUE + "";
				// The parameters document is looked up in the doc store; when it is missing, its
				// name is cleared so no link is added, and the spec id stays at
				// Checks.SPEC_ID_DEFAULT_VALUE.
				IDoc tempDoc = m_ctx.getDocStoreMgr().get(docPath, false);
				if (null != tempDoc){ 
					// When the document exists, the spec id passed to the params view comes from
					// the document's script input spec id attribute.
					sSpecIdForCurrentDoc = tempDoc.getAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db);
				}				
				else { sDocName = ""; }

				// link to the parameters document, if there is one
				strScreenScriptName =	strScreenScriptName +  
							((!"".equals(sDocName))?(" / <a href=''" + 
								" onClick='submit_view_params_form(\"" + escapeJs(docPath) + "\",\"" + escapeJs(sSpecIdForCurrentDoc) +  "\"); return false'>" + 
								escapeHtml(sDocName)  + "</a>"):(""));

				astrRow[cel] += strScreenScriptName;
				

				// File Specification to Catalog Specification Map
				cel++;
				// A map button needs both a valid file spec and a valid catalog; it passes the
				// feed's spec map id, the catalog's spec id and the file spec id.
				if(Checks.isSpecIdValid(fileSpecId) && Checks.isCatalogIdValid(ctgId)){
					int specId = catalog.getSpecId();
					
					if (specGeneratedHere == 1){
						astrRow[cel] = m_ctx.getImageString(ResourceList.COMMON_IMAGE_MAPPING_BUTTON, 
							m_ctx.getMessage(ResourceList.FILE_INFO_SPECMAP_GENERATED_DURING_IMPORT).toString());
					}else{
						astrRow[cel] = UtilBean.getSubmitButtonJS(m_ctx,
							m_ctx.getImage(ResourceList.COMMON_IMAGE_MAPPING_BUTTON),
							m_ctx.getMessage(ResourceList.FILE_INFO_FILE_SPEC_TO_CATALOG_SPEC_MAP).toString(),
							"onClick='submit_ctg_file_spec_map_form(" + 
							feed.getSpecMapId() + "," + 
							specId + "," + 
							fileSpecId + "); return false;'", 
							true,
							null);
					}
				}else{
					astrRow[cel] = "";
				}

				// Catalog / Lookup Table / Category Tree	
				cel++;
				String sCtgCtrName = "-";
				String strLinks = "";
				// Category tree feeds skip the catalog part; lookup tables get a browse link, and
				// other catalogs show their name, plus workflow and step in brackets for
				// collaboration areas.
				if (catalog != null && !feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)){
					if (catalog.isLkp()){					
						strLinks =  m_ctx.getMessage(ResourceList.FILE_INFO_LOOKUP_TABLE).toString() + " " + new BrowseLookupTableWA(m_ctx, catalog.getId(), -1).getSubmit(catalog.getName());
					}else{
						sCtgCtrName = escapeHtml(catalog.getName());
						if(catalog.isCollaborationArea()){
							String wflName = wfl.getName();
							String stepName = wflStep.getName();
							sCtgCtrName += " [" + escapeHtml(wflName) + "/" + escapeHtml(stepName) + "]";
						}
						strLinks = m_ctx.getMessage(ResourceList.FILE_INFO_CATALOG) + " " + sCtgCtrName;
					}
				}
				
				// Feeds other than item and binary feeds that have a loaded category tree also get
				// a hierarchy link, after a line break when catalog text already exists.
				if(!feedType.equals(FeedTypeEnum.ITEM_FEED_ENUM.db)
					&& !feedType.equals(FeedTypeEnum.BINARY_FEED_ENUM.db) 
					&& (feed.getCtrId() != -1) && (ctr != null)){
					sCtgCtrName = escapeHtml(ctr.getName());
					strLinks =  (("".equals(strLinks))? "" : (strLinks + "<br>")) + m_ctx.getMessage(ResourceList.CONSOLE_INFO_HIERARCHY) + 
												" <a href='' onClick='submit_ctr_edit_form(" + 
														"\"" + ctr.getId() + "\")" + "; return false'>" + sCtgCtrName + "</a>";
					
					// A category tree feed in a collaboration area gets its workflow and step
					// appended after the tree link.
					if(feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db) && ctr.isCollaborationArea()){
						String wflName = wfl.getName();
						String stepName = wflStep.getName();
						sCtgCtrName = " [" + escapeHtml(wflName) + "/" + escapeHtml(stepName) + "]";
						strLinks+=sCtgCtrName;
					}
				}
					
				astrRow[cel] = strLinks;
			
				
				// ACG
				// if false, the group name is shown without a link
				boolean hasAcgPerm =  m_ctx.getSecurityContext().hasAccess(
					ObjectActionInfo.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view);

				cel++;
				String gName = null;
				// The group name is read through the group id of the edit web action; any failure,
				// or a missing group, shows the no-access-control message instead of a name.
				EditObjectGroupWA objectGroupWa = new EditObjectGroupWA(m_ctx, objectGroupId);
				try{
					GenSecObgObjectGroup obg = GenSecObgObjectGroupTable.getById(m_ctx, objectGroupWa.getObgId());
					if(obg != null){
						gName = obg.getName();
					}
				}
				catch(Exception ex){}
				if(gName != null){
					// Users with view rights on access control groups get a link to edit the
					// group; others see only the escaped name.
					if(hasAcgPerm){
						astrRow[cel] = objectGroupWa.getSubmit(gName);
					}else{
						astrRow[cel] = escapeHtml(gName);
					}
				}else{
					astrRow[cel] = m_ctx.getMessage(ResourceList.FILE_INFO_NO_ACCESS_CONTROL_AVAILABLE).toString(); 
				}

			}catch(Exception e){ 
				// Any exception while building the row is logged with the feed id and drops the
				// row instead of showing a partial one.
				logger.error("Error processing import for feed id: " + feed.getFeedId(), e); 
				return null; 
			}
		}

		return(astrRow);
	}

	/**
	 * Encodes plain text for use in HTML content or attributes.
	 */
	private static String escapeHtml(String s)
	{
		// A null input is returned as null.
		if (s == null){
			return s;
		}
		// Replaces the five characters that are special in HTML, so "a<b" becomes "a&lt;b"; all
		// other characters are copied unchanged.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++){
			char c = s.charAt(i);
			switch (c){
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
	 * Encodes plain text for use inside a quoted JavaScript string within an HTML attribute.
	 */
	private static String escapeJs(String s)
	{
		// A null input is returned as null.
		if (s == null){
			return s;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++){
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '_' || c == '-' || c == '/'){
				sb.append(c);
			}else{
				sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
			}
		}
		return sb.toString();
	}

	public int getChosenCatalog()
	{
		// This is 0 until getBasicSearchCriterions has run.
		return m_iChosenCatalogId;
	}

	public int getChosenCategoryTree()
	{
		return m_iChosenCategoryTreeId;
	}
		
	/**
	 * Return parameter/value pairs which will be added as the parameters to the current URL pointing to the browser.
	 * 
	 * @return		new String [][] {{"param1", "value1"}, {"param2", "value2"}}
	 */
	public String [][] getConsoleParameters()
	{
		// Both chosen ids go back under the exp_ names that getBasicSearchCriterions reads first,
		// so the chosen catalog or tree is kept on the next request.
		return new String [][] {
			new String [] {"exp_ctg_id", m_iChosenCatalogId + ""},
			new String [] {"exp_ctr_id", m_iChosenCategoryTreeId + ""},
		};
	}

}
