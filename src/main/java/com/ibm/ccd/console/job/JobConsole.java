package com.ibm.ccd.console.job;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.JobStatus;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenSchScjJobTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.ButtonList;
import common.util.Checks;
import common.util.StringUtils;
import common.web.webactions.gen.SchRunProgressForJobWA;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Lists scheduler jobs with four columns: creator, description, schedule info and actions.
 */
public class JobConsole extends AbstractConsole
{
	public static final String copyright = "Licensed Material - Property of Example Corp. "
		+ "(C) Copyright Example Corp. - All Rights Reserved.";

	private static Logger logger = Logger.getLogger(JobConsole.class.getName());
	/**
	 * Built once per console instance by getColumnHearders and reused after that.
	 */
	private String[] ms_aColumnHeaders = null;

	// Queries supported (creator name, job description).
	private static final int[] ms_aSearchColumnEnumInts = { 28, 22, 0, 0 };

	// Sorting supported (created by user, job description).
	private static final int[] ms_aSortingColumnEnumInts = { 20, 1, 0, 0 };

	/**
	 * Set as a side effect of getBasicSearchCriterions.
	 */
	private boolean m_bCanViewAllJobs;

	/**
	 * processTrigoObjectSet adds to this list and getButtons returns it; it is never cleared, so
	 * each call adds another button.
	 */
	ButtonList m_buttonList = new ButtonList();

	/*-------------------------------------------*\
    |*				Constructors				 *|
    \*-------------------------------------------*/
	/**
	 * JobConsole constructor.
	 * @param ctx AustinContext
	 * @param req HttpServletRequest
	 * @param out JspWriter
	 * @param console_context int
	 */
	public JobConsole(AustinContext ctx, HttpServletRequest req, JspWriter out, int console_context)
	{
		super(ctx, req, out, console_context);
	}

	/*-------------------------------------------*\
    |*			   AbstractConsole			 	*|
    \*-------------------------------------------*/
	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#initialize().
	 * @throws AustinException
	 */
	public void initialize() throws AustinException
	{
		super.initialize();
		
		//
		// Read parameters
		//
		String doit = getStringParameter("doit", "");
		// Falls back to the table's default job id when the request has no job_id.
		int job_id = getIntParameter("job_id", GenSchScjJobTable.JOB_ID_DEFAULT_VALUE);

		try
		{
			// The disable action is posted as the localized disable text (see getJS and
			// processTrigoObject), so this check must use the same message key.
			if (doit.equals(m_ctx.getMessage(ResourceList.SCHEDULER_INFO_DISABLE).toString()))
			{
				try
				{
					m_ctx.getDBContext().useTransaction();
					String un_scheduled = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULES_FOR_JOB_SUCCESSFULLY_STOPPED).toString();
					m_out.println(UtilBean.showResult(m_ctx, un_scheduled));
					// TODOcc: Disabling of recurring schedule supported ??
					m_ctx.getDBContext().commit();
				}
				catch (AustinException e)
				{
					// Any AustinException rolls back the transaction and shows an error message
					// instead of the success message.
					m_ctx.getDBContext().rollback();
					String error_broadcast = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_STOPPING_SCHEDULE).toString();
					m_out.println(UtilBean.showResult(m_ctx, error_broadcast));
				}
			}
			else if (doit.equals("delete"))
			{
				try
				{
					// The delete runs in its own transaction and commits only after the status
					// message has been written.
					m_ctx.getDBContext().useTransaction();
					Job.delById(m_ctx, job_id);
					String status_msg = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_DELETED).toString();
					m_out.println(UtilBean.showResult(m_ctx, status_msg));
					m_ctx.getDBContext().commit();
				}
				catch (AustinException e)
				{
					m_ctx.getDBContext().rollback();
					String status_msg = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_DELETING_JOB).toString();
					m_out.println(UtilBean.showResult(m_ctx, status_msg));
				}
			}
		}
		catch (Exception e)
		{
			// Any other failure, including one while writing output, ends up here.
			String msg = m_ctx.getMessage(ResourceList.SCHEDULER_ERROR_CAN_NOT_PRINT_STATUS).toString();
			UtilBean.showError(m_ctx, msg);
		}
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#getColumnHearders().
	 * @return String[] getColumnHearders()
	 */
	public String[] getColumnHearders()
	{
		// Built lazily so the messages are resolved with this console's context.
		if (ms_aColumnHeaders == null)
		{
			ms_aColumnHeaders = new String[] { m_ctx.getMessage(ResourceList.CONSOLE_INFO_CREATED_BY).toString(),
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_DESCRIPTION).toString(),
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_SCHEDULE_INFO).toString(),
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_ACTION).toString() };
		}
		return ms_aColumnHeaders;
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#getSortColumns().
	 * @return int[] getSortColumns()
	 */
	public int[] getSortColumns()
	{
		return ms_aSortingColumnEnumInts;
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#getDefaultSortColumn().
	 * @return int getDefaultSortColumn()
	 */
	public int getDefaultSortColumn()
	{
		// Matches the first entry of ms_aSortingColumnEnumInts, the created-by sort.
		return (20);
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#getSearchColumns().
	 * @return int[] getSearchColumns()
	 */
	public int[] getSearchColumns()
	{
		return ms_aSearchColumnEnumInts;
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#getBasicSearchCriterions().
	 * @return List getBasicSearchCriterions()
	 */
	public List getBasicSearchCriterions()
	{
		List list = new ArrayList();

		// restrict view based on user's permissions
		m_bCanViewAllJobs = m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Scheduler__view_company_jobs);
		// With the company-jobs view permission the user sees every job of the company; otherwise
		// only jobs whose creator id exactly matches the current user id.
		if (m_bCanViewAllJobs)
		{
			list.add(new JobSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM, 999999999));
		}
		else
		{
			AbstractSearchCriteria search_criteria = new JobSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.CREATED_BY_USERID_ENUM, 999999999);
			search_criteria.setPredicate(SearchPredicateEnum.EXACT_MATCH_ENUM);
			search_criteria.setSearchData(m_iUserId + "");
			search_criteria.setNumeric(true);
			list.add(search_criteria);
		}

		return list;
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#getSearchCriterion(ConsoleSearchCriteriaEnum, boolean, SearchPredicateEnum, String).
	 * @param enSearchCri ConsoleSearchCriteriaEnum
	 * @param bSpecialQuery boolean
	 * @param enPredicate SearchPredicateEnum
	 * @param sText String
	 * @return ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum enSearchCri, boolean bSpecialQuery, SearchPredicateEnum enPredicate, String sText)
	 */
	public ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum enSearchCri, boolean bSpecialQuery, SearchPredicateEnum enPredicate, String sText)
	{
		JobSearchCriteria jobSearchCriteria = new JobSearchCriteria(m_ctx, enSearchCri);
		
		jobSearchCriteria.setPredicate(enPredicate);
		jobSearchCriteria.setSearchData(sText, true);
		// The special-query flag is passed on as the negation flag.
		jobSearchCriteria.setNegated(bSpecialQuery);
		
		return jobSearchCriteria;
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#getSortCriteria(ConsoleSortingCriteriaEnum, SortingOrderEnum).
	 * @param enSortCri ConsoleSortingCriteriaEnum
	 * @param enSortOrder SortingOrderEnum
	 * @return ISortCriteria  getSortCriteria(ConsoleSortingCriteriaEnum enSortCri, SortingOrderEnum enSortOrder)
	 */
	public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum enSortCri, SortingOrderEnum enSortOrder)
	{
		return new JobSortCriteria(m_ctx, enSortCri, enSortOrder);
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#getTrigoObjectSet(int[]).
	 * @param iAllIds int[]
	 * @return ITrigoObjectSet getTrigoObjectSet(int[] iAllIds)
	 */
	public ITrigoObjectSet getTrigoObjectSet(int[] iAllIds) 
	{
		// false: the set is not read-only.
		return new JobSet(m_ctx, iAllIds, false);
	}

	/**
	 * Get the buttons to be displayed at the top of the List page.
	 * @param oTrigoObjectSet ITrigoObjectSet
	 * @throws AustinException
	 */
	public void processTrigoObjectSet(ITrigoObjectSet oTrigoObjectSet) throws AustinException
	{
		// Create button to search schedule status
		String sSearchMessage = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_SEARCH_SCHEDULE_STATUS_PAGE).toString();
		// The button submits search_stat_form, so the page must contain a form with that name.
		String sImage = UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getMap(ResourceList.SCHEDULER_MAP_SEARCHSTATUS), sSearchMessage, "onClick='document.search_stat_form.submit(); return false'", true, null);
		m_buttonList.addButton(sImage);
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractConsole#processTrigoObject(Object, int).
	 * @param o Object
	 * @param iIndex int
	 * @return String[] processTrigoObject(Object o, int iIndex)
	 * @throws AustinException 
	 */
	public String[] processTrigoObject(Object o, int iIndex) throws AustinException
	{
		// A null entry, such as an id with no matching row in JobSet, produces a row whose four
		// cells are all null.
		Job job = (Job) o;

		// Every branch below fills exactly four cells, one per column header.
		String[] aStrings = new String[getColumnHearders().length];
		int index = 0;

		if (job != null)
		{
			int job_id = job.getJobId();
			// 'R' marks a recurring job
			boolean recurring = job.getRecurring() == 'R';

			// Author
			aStrings[index++] = UtilBean.displayUser(m_ctx, job.getUserId());

			// Description
			aStrings[index++] = "<a href='' onClick='submit_job_detail_form(\"" + job_id + "\"); return false;'>" + escapeHtml(job.getDescription()) + " </a>";

			// actions button
			ButtonList actions = new ButtonList();

			// 1) View job status
			String status_msg = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_VIEW_JOB_INFO).toString();
			// The action buttons are added in the order shown to the user.
			actions.addButton(JobStatus.getHTMLforJob(m_ctx, job_id, status_msg));

			// 2) Add a schedule or Delete the job
			if (recurring)
			{
				// show "add an associated schedule"
				String onClick = "onClick='submit_update_schedule(\"" + job_id + "\"); return false'";
				// Recurring jobs get an add-schedule button in place of a delete button.
				String state = UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON), onClick, true, null);
				actions.addButton(state);
			}
			else
			{
				// show "delete job" button
				String msg = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_DELETE_JOB).toString();
				// The "delete" action must match the literal that initialize checks.
				String onClick = "onClick='submit_job_action_form(\"" + job_id + "\", \"delete\"); return false'";
				String state = UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON), msg, onClick, true, null);
				actions.addButton(state);
			}

			// 3) disable schedules associated with this job
			int num_schedules = job.getSchedules().length;
			// The schedule column shows a link with the schedule count when there is at least one,
			// and otherwise a plain message.
			if (num_schedules > 0)
			{
				String msg = "";
				// With 3 schedules the link text is "3" followed directly by the message text.
				msg += num_schedules;
				msg += m_ctx.getMessage(ResourceList.SCHEDULER_INFO_ASSOCIATED_SCHEDULES).toString();
				aStrings[index++] = "<a href='' onClick='submit_view_schedules_form(\"" + job_id + "\"); return false;'>" + msg + " </a>";

				// Disabling is offered only for recurring jobs that have schedules.
				if (recurring)
				{
					String disable = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_DISABLE_ASSOCIATED_SCHEDULES).toString();
					// The action value is the localized disable text, which initialize compares
					// against.
					String onClick = "onClick='submit_job_action_form(\"" + job_id + "\", \"" + m_ctx.getMessage(ResourceList.SCHEDULER_INFO_DISABLE).toString() + "\"); return false'";
					String state = UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.ALERTS_IMAGE_ALARM_DISABLED), disable, onClick, true, null);
					actions.addButton(state);
				}
			}
			else
			{
				String msg = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_ASSOCIATED_SCHEDULES).toString();
				aStrings[index++] = msg;
			}

			// 4) view Currently Running Jobs
			SchRunProgressForJobWA running_jobs = new SchRunProgressForJobWA(m_ctx, job_id, Checks.checkScheduleId(null), Checks.checkScheduleIndex(null));
			// Added for every job, whatever its recurrence or schedule count.
			actions.addButton(running_jobs.getSubmit(true));

			// finalize actions actions
			aStrings[index++] = actions.toString();
		}

		return aStrings;
	}

	/**
	 * 
	 * @see com.ibm.ccd.console.common.AbstractConsole#getRowArgumentsForTrigoObject(Object).
	 * @param oPre_Recom_Cust Object
	 * @return String[] getRowArgumentsForTrigoObject(Object oPre_Recom_Cust)
	 */
	public String[] getRowArgumentsForTrigoObject(Object oPre_Recom_Cust)
	{
		// One empty argument per column.
		return new String[] { "", "", "", "" };
	}

	/**
	 * Get the list of buttons to be displayed at the top of the list page.
	 * @return ButtonList of submit buttons
	 */
	public ButtonList getButtons()
	{
		return m_buttonList;
	}

	/**
	 * Escape text for output as HTML content.
	 * @param s String
	 * @return String the escaped text, or null if s is null
	 */
	private static String escapeHtml(String s)
	{
		// Null input is returned as null without calling StringUtils.
		return (s == null) ? null : StringUtils.escapeForHTML(s);
	}

	/**
	 * The JavaScript functions used by the job console forms.
	 * @return StringBuffer - the JavaScript functions
	 */
	public StringBuffer getJS()
	{
		// Defines the functions that the onClick handlers built above call; each named form must
		// exist on the page.
		StringBuffer buffer = new StringBuffer("\n");

		buffer.append("<script language=\"JavaScript\">\n");
		buffer.append("\n");
		buffer.append("function submit_change_user()\n");
		buffer.append("{\n");
		buffer.append("    var f = document.change_user_form;\n");
		buffer.append("    f.submit();\n");
		buffer.append("    return false;\n");
		buffer.append("}\n");
		buffer.append("\n");
		buffer.append("function submit_update_schedule(id)\n");
		buffer.append("{\n");
		buffer.append("    var f = document.update_schedule_form;\n");
		buffer.append("    f.job_id.value = id;\n");
		buffer.append("    f.submit();\n");
		buffer.append("    return false;\n");
		buffer.append("}\n");
		buffer.append("\n");
		buffer.append("function submit_job_action_form(id, action)\n");
		buffer.append("{\n");
		// Fills the job_id and doit fields that initialize reads when the form is posted back.
		buffer.append("    var f = document." + getTableFormName() + ";\n");
		buffer.append("    f.job_id.value = id;\n");
		buffer.append("    f.doit.value = action;\n");
		// The argument closes and reopens the JS string literal, so the action is joined at run
		// time; a message of the form "Confirm {0}?" becomes confirm("Confirm " + action + "?").
		buffer.append("    if (!confirm(\"" + m_ctx.getMessage(ResourceList.SCHEDULER_INFO_CONFIRM_ACTION, new Object[] { "\" + action + \"" }).toString() + "\"))\n");
		buffer.append("    {\n");
		buffer.append("        return false;\n");
		buffer.append("    }\n");
		buffer.append("    f.submit();\n");
		buffer.append("    return false;\n");
		buffer.append("}\n");
		buffer.append("\n");
		buffer.append("function submit_view_schedules_form(id)\n");
		buffer.append("{\n");
		buffer.append("    var f = document.view_schedules_form;\n");
		buffer.append("    f.job_id.value = id;\n");
		buffer.append("    f.submit();\n");
		buffer.append("    return false;\n");
		buffer.append("}\n");
		buffer.append("\n");
		buffer.append("</script>\n");
		buffer.append("\n");

		return buffer;
	}
}
