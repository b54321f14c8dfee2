/*
 * Renders HTML pages that show how scheduled job runs progressed from 0 to 100 percent: tables
 * comparing runs with averages, per-run progress tables, bar charts and debug logs. The public
 * getRunProgressComparision entry reads a doit value and deletes any runs ticked in the submitted
 * form. It then picks a branch that loads stored progress rows through QueryExec, or live times
 * through JobStatus. When one run is compared with the others, doSkipMerge interleaves the tables,
 * and a private renderer lays them out with one column per run and one row per percentage. Most
 * methods expect MAX_ENTRIES values or rows per run, indexed by percentage, and several log an
 * error and add no rows when that does not hold.
 */
package com.ibm.ccd.perf.view;

import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenPfmPsdScheduleDetailTable;
import common.gendb.GenPfmPsiProfileScheduleInfo;
import common.gendb.GenPfmPsiProfileScheduleInfoTable;
import common.jspTools.HTMLBarChart;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.selectBeans.BackLink;
import common.util.ButtonList;
import common.util.Checks;
import common.util.StringUtils;
import common.web.webactions.gen.SchRunProgressForJobCurrentCompareWA;
import common.web.webactions.gen.SchRunProgressForJobHistoricalCompareWA;
import common.web.webactions.gen.SchRunProgressForJobWA;
import common.web.webactions.gen.SchRunProgressForScheduleCurrentCompareWA;
import common.web.webactions.gen.SchRunProgressForScheduleHistoricalCompareWA;
import common.web.webactions.gen.SchRunProgressForScheduleWA;

import java.util.Arrays;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;

/**
 * Holds only static members, so each call builds its HTML from its arguments, the request and the
 * database; nothing is kept between requests.
 */
public class ScheduleDetailViewer {


	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
		"(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger(ScheduleDetailViewer.class.getName());

	/**
	 * One row per whole percentage from 0 to 100 inclusive. One run's progress is 101 values, and
	 * a table of n runs is n * 101 rows, which is why table lengths are divided by this constant
	 * to count runs.
	 */
	public static final int MAX_ENTRIES = 101;
	/**
	 * Width of each value row in appendScheduleDetails: four rows of 25 cover 1% to 100%, after a
	 * separate row for 0%.
	 */
	public static final int MAX_COLS_FOR_PERCENT_TRACKER_ROW = 25;

	/**
	 * Values of the doit request parameter that select a branch in getRunProgressComparision. The
	 * value in use is written back into a hidden doit field, so the next submit of the form
	 * returns to the same view.
	 */
	private static final String DOIT_FOR_JOB = "for_job";
	private static final String DOIT_FOR_SCHEDULE = "for_schedule";
	private static final String DOIT_FOR_JOB_HISTORICAL_COMPARE = "for_job_historical_compare";
	private static final String DOIT_FOR_SCHEDULE_HISTORICAL_COMPARE = "for_schedule_historical_compare";
	private static final String DOIT_FOR_JOB_CURRENT_COMPARE = "for_job_current_compare";
	private static final String DOIT_FOR_SCHEDULE_CURRENT_COMPARE = "for_schedule_current_compare";


	/**
	 * Reads the "doit" request parameter and calls
	 * getRunProgressComparision(AustinContext, HttpServletRequest, int, String)
	 * with it.<p/>
	 *
	 * @param context
	 * @param request
	 * @param id
	 * @return String with HTML table that represents the comparisons.
	 */
	public static String getRunProgressComparision(AustinContext context,
												   HttpServletRequest request,
												   int id)
		throws AustinException {
		// The four-argument overload calls doit.equals before anything else, so the value handed
		// over here must not be null.
		return getRunProgressComparision(context, request, id,
										 StringUtils.checkString((request.
			getParameter("doit"))));

	}

	/**
	 * Builds the run progress comparison page for the given "doit" value:<ul>
	 *  <li>for_job / for_schedule; all runs of the job or schedule next to their averages</li>
	 *  <li>for_job_historical_compare / for_schedule_historical_compare; a selected run compared with the others</li>
	 *  <li>for_job_current_compare / for_schedule_current_compare; the running job compared with previous runs</li>
	 *  <li>anything else; a "no info available" message</li>
	 * </ul>
	 *
	 * @param context
	 * @param request
	 * @param id
	 * @param doit
	 * @return HTML of the comparison form and its buttons
	 */
	public static String getRunProgressComparision(AustinContext context,
												   HttpServletRequest request,
												   int id, String doit)
		throws AustinException {

		// Defaults from the Checks helpers for a null input. They stay in place only when doit
		// matches no branch; otherwise each branch replaces them with the ids its web action reads
		// from the request. The final values go into the hidden fields and the button scripts at
		// the bottom.
		int job_id = Checks.checkJobId(null);
		int schedule_id = Checks.checkScheduleId(null);
		int schedule_index = Checks.checkScheduleIndex(null);

		String my_buttons = "";
		String most_left_button = "";
		String most_right_button = "";

		BackLink backLink = null;
		StringBuffer sb = new StringBuffer();
		ButtonList buttons = new ButtonList();

		// The back link is used twice: as a button here, and near the end as form fields through
		// getIntoForm.
		backLink = new BackLink(request);
		buttons.addButton(context, backLink);

		/**
		 * FIRST take off some reoccurring checks.
		 */

		String[] delete_this = (request.getParameterValues("delete_this"));
		// Deletion runs before any branch, so the tables built afterwards no longer list the
		// removed runs. deleteScheduleProfiles stops at the first failure, so a false result can
		// still mean that some of the ticked runs were removed.
		if ( (delete_this != null) && (delete_this.length > 0)) {
			if (deleteScheduleProfiles(context, delete_this)) {
				sb.append(UtilBean.showResult(context,
											  context.getMessage(ResourceList.
					SCHEDULER_INFO_DELETE_SELECTED_SCHEDULE).toString()));

			} else {
				sb.append(UtilBean.showError(context,
											 context.getMessage(ResourceList.
					SCHEDULER_ERROR_DELETE_SELECTED_SCHEDULE).toString()));

			}
		}

		// The form named delete_form wraps the rendered table. Its delete_this checkboxes and the
		// delete button in the table's first row submit back to this page, which is what feeds the
		// delete_this handling above on the next request.
		sb.append(new StringBuffer()
			.append("<form method=post name=delete_form action='")
			.append(Tools.getURL(context, id)).append("' onSubmit='return true;'>")
			.toString());

		/**
		 ************** END of FIRST take off some reoccurring checks.
		 **************************************************************************************************/

		if (doit.equals(DOIT_FOR_JOB)) {
			// open for_job
			if (Checks.isScheduleIndexValid(request.getParameter("schedule_index"))) {
				// a valid schedule_index means the client wants the compare,
				// not this page
				return getRunProgressComparision(context, request, id,
					DOIT_FOR_JOB_HISTORICAL_COMPARE);
			}

			////////////////////////////////////////////////////////////////////////
			SchRunProgressForJobWA wa = new SchRunProgressForJobWA(context, request);
			// The web action parses job_id, schedule_id and schedule_index from the request. Only
			// job_id feeds the queries in this branch; the other two are kept for the hidden
			// fields.
			job_id = wa.getJobId();
			schedule_id = wa.getScheduleId();
			schedule_index = wa.getScheduleIndex();

			// All recorded runs of the job. The renderer reads row i * n + r as percentage i of
			// run r, with columns as documented on displayHeaderFromResultArray; the company id is
			// passed three times because the query takes it three times.
			String[][] left_table_data = QueryExec.getSchProgressByJobId(context,
				context.getCompanyId(),
				context.getCompanyId(),
				context.getCompanyId(),
				job_id);
			// Averages over those runs. The renderer accepts them only when there are exactly
			// MAX_ENTRIES rows, and it reads the average from column 0.
			String[][] right_table_data = QueryExec.getSchProgressAvgByJobId(
				context,
				context.getCompanyId(),
				context.getCompanyId(),
				context.getCompanyId(), job_id);

			// compare_mode false: column 1 holds the average, and every run gets its own column
			// whose header carries a compare link.
			sb.append(getRunProgressComparision(context,
												request,
												id,
												context.getMessage(ResourceList.
					SCHEDULER_INFO_RUN_PROGRESS_COMPARE_JOB).toString(),
												left_table_data,
												right_table_data,
												false));
			////////////////////////////////////////////////////////////////////////

			// close for_job

		} else if (doit.equals(DOIT_FOR_SCHEDULE)) {
			// open for_schedule
			if (Checks.isScheduleIndexValid(request.getParameter("schedule_index"))) {
				// a valid schedule_index means the client wants the compare,
				// not this page
				return getRunProgressComparision(context, request, id,
												 DOIT_FOR_SCHEDULE_HISTORICAL_COMPARE);
			}

			//////////////////////////////////////////////////////////////////////////
			SchRunProgressForScheduleWA wa = new SchRunProgressForScheduleWA(context,
				request);
			job_id = wa.getJobId();
			schedule_id = wa.getScheduleId();
			schedule_index = wa.getScheduleIndex();

			// Same layout as the job branch, but the runs and averages are those of the whole
			// schedule, and the queries take the company id twice.
			String[][] left_table_data = QueryExec.getSchProgressBySchId(context,
				context.getCompanyId(),
				context.getCompanyId(),
				schedule_id);
			String[][] right_table_data = QueryExec.getSchProgressAvgBySchId(
				context,
				context.getCompanyId(),
				context.getCompanyId(), schedule_id);

			sb.append(getRunProgressComparision(context,
												request,
												id,
												context.getMessage(ResourceList.
					SCHEDULER_INFO_RUN_PROGRESS_COMPARE_SCHEDULE).toString(),
												left_table_data,
												right_table_data,
												false));
			////////////////////////////////////////////////////////////////////////
			// close for_schedule

		} else if (doit.equals(DOIT_FOR_JOB_HISTORICAL_COMPARE)) {
			// open for_job_historical_compare

			///////////////////////////////////////////////////////////////////////////
			SchRunProgressForJobHistoricalCompareWA wa = new
				SchRunProgressForJobHistoricalCompareWA(context, request);
			job_id = wa.getJobId();
			schedule_id = wa.getScheduleId();
			schedule_index = wa.getScheduleIndex();

			// current_table_data holds every run of the job. historical_table_data holds the
			// single run picked by schedule_index, whose MAX_ENTRIES rows doSkipMerge splices into
			// each percentage block.
			String[][] current_table_data = QueryExec.getSchProgressByJobId(
				context, context.getCompanyId(), context.getCompanyId(),
				context.getCompanyId(), job_id);

			String[][] avg_table_data = QueryExec.getSchProgressAvgByJobId(context,
				context.getCompanyId(),
				context.getCompanyId(), context.getCompanyId(), job_id);

			String[][] historical_table_data = QueryExec.getSchProgressBySchIndex(
				context, context.getCompanyId(),
				context.getCompanyId(), schedule_index);

			// Sized for both tables. With n runs and one selected run this is (n + 1) * 101 rows
			// of five columns, the same shape as the query rows.
			String[][] merged_tables = new
				String[current_table_data.length + historical_table_data.length][5];

			// When either side is empty, only the selected run is shown and the array allocated
			// above is dropped. Example: n = 3 gives 303 + 101 = 404 rows, merged in blocks of
			// four per percentage with the selected run first in each block.
			if ( (current_table_data.length > 0) && (historical_table_data.length > 0)) {
				doSkipMerge(current_table_data, historical_table_data, merged_tables);
			} else {
				merged_tables = historical_table_data;
			}

			// compare_mode true makes the renderer show the first row of each block, the selected
			// run, in column 1, and the average in column 2.
			sb.append(getRunProgressComparision(context,
												request,
												id,
												context.getMessage(ResourceList.
					SCHEDULER_INFO_RUN_PROGRESS_COMPARE_SELECT_JOB).toString(),
												merged_tables,
												avg_table_data,
												true));

			/**************************BUTTONS ***********************************
			 ****************************************************** BUTTONS **************************************** */

			my_buttons = "done";

			// The left slot shows the current view (job runs) as a plain image and label rather
			// than a button. The right slot submits the matching schedule comparison for the same
			// three ids.
			most_left_button = new StringBuffer()
				.append("<table border=0><tr><td>")
				.append(context.getImageString(ResourceList.
											   ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_JOBS))
				.append("</td><td>")
				.append(context.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_JOB_RUNS).
						toString())
				.append("</td></tr></table>")
				.toString();

			most_right_button = (new SchRunProgressForScheduleHistoricalCompareWA(
				context,
				job_id,
				schedule_id,
				schedule_index)).getSubmit(true);

			/**************************BUTTONS ****************************************** BUTTONS ****************
			 * ***************** */
			// close for_job_historical_compare

		} else if (doit.equals(DOIT_FOR_SCHEDULE_HISTORICAL_COMPARE)) {

			// open for_schedule_historical_compare
			///////////////////////////////////////////////////////////////////////////
			SchRunProgressForScheduleHistoricalCompareWA wa = new
				SchRunProgressForScheduleHistoricalCompareWA(
				context,
				request);
			job_id = wa.getJobId();
			schedule_id = wa.getScheduleId();
			schedule_index = wa.getScheduleIndex();

			// Mirror of the job historical branch, with the runs and averages drawn from the whole
			// schedule instead of one job.
			String[][] current_table_data = QueryExec.getSchProgressBySchId(context,
				context.getCompanyId(),
				context.getCompanyId(), schedule_id);

			String[][] avg_table_data = QueryExec.getSchProgressAvgBySchId(context,
				context.getCompanyId(),
				context.getCompanyId(), schedule_id);

			String[][] historical_table_data = QueryExec.getSchProgressBySchIndex(
				context,
				context.getCompanyId(),
				context.getCompanyId(), schedule_index);

			String[][] merged_tables = new
				String[current_table_data.length + historical_table_data.length][5];

			if ( (current_table_data.length > 0) && (historical_table_data.length > 0)) {
				doSkipMerge(current_table_data, historical_table_data, merged_tables);
			} else {
				merged_tables = historical_table_data;
			}

			sb.append(getRunProgressComparision(context,
												request,
												id,
												context.getMessage(ResourceList.
					SCHEDULER_INFO_RUN_PROGRESS_COMPARE_SELECT_SCHEDULE).toString(),
												merged_tables,
												avg_table_data,
												true));

			/**************************BUTTONS ***********************************
			 ****************************************************** BUTTONS **************************************** */

			my_buttons = "done";

			// The button sides swap here: the left one switches to the job comparison, and the
			// right one is the static label for this schedule view.
			most_left_button = new SchRunProgressForJobHistoricalCompareWA(context,
				job_id,
				schedule_id,
				schedule_index).getSubmit(true);

			most_right_button = new StringBuffer()
				.append("<table border=0><tr><td>")
				.append(context.getImageString(ResourceList.
											   ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_SCHEDULES))
				.append("</td><td>")
				.append(context.getMessage(ResourceList.
										   ADMIN_INFO_BUTTON_STRING_SCHEDULE_RUNS).
						toString())
				.append("</td></tr></table>")
				.toString();

			/**************************BUTTONS ****************************************** BUTTONS ****************
			 * ***************** */
			// close for_schedule_historical_compare

		} else if (doit.equals(DOIT_FOR_JOB_CURRENT_COMPARE)) {

			// open for_job_current_compare
			if (Checks.isScheduleIndexValid(request.getParameter("schedule_index"))) {
				// a valid schedule_index means the client wants the compare,
				// not this page
				return getRunProgressComparision(context, request, id,
												 DOIT_FOR_JOB_HISTORICAL_COMPARE);
			}

			// A refresh button is added only in the two live-run views, whose data changes between
			// requests.
			buttons.addButton(UtilBean
							  .getSubmitButtonJS(context,
												 context.getMap(ResourceList.
				SCHEDULER_MAP_REFRESH),
												 "onClick='document.detail_form.submit(); return false'",
												 true));

			///////////////////////////////////////////////////////////////////////////
			SchRunProgressForJobCurrentCompareWA wa = new
				SchRunProgressForJobCurrentCompareWA(context, request);
			job_id = wa.getJobId();
			schedule_id = wa.getScheduleId();
			schedule_index = wa.getScheduleIndex();

			// When either running-state lookup comes back null or empty, the page shows a
			// not-running message and no table. my_buttons then stays empty, so the extra buttons
			// are left out.
			RunningInfo[] ri = JobStatus.getRunningByJobId(job_id);
			RunningInfoPlus rip = JobStatus.getRunningInfoPlusByJobId(job_id);

			if ( (ri == null) || (ri.length <= 0) || (rip == null)) {
				sb.append(UtilBean.showResult(context, context.getMessage(ResourceList.
					SCHEDULER_INFO_JOB_NOT_RUNNING).toString()));
			} else {

				// Despite its name, avg_table_data receives every recorded run of the job and
				// self_table_data receives the averages; they become the left and right tables
				// below.
				String[][] avg_table_data = QueryExec.getSchProgressByJobId(context,
					context.getCompanyId(),
					context.getCompanyId(), context.getCompanyId(), job_id);

				String[][] self_table_data = QueryExec.getSchProgressAvgByJobId(context,
					context
					.getCompanyId(), context.getCompanyId(),
					context.getCompanyId(), job_id);
				// Only the first running entry supplies the start time. It is converted to the
				// database date form, which displayHeaderFromResultArray later parses back.
				String start_time = context.getDateContext().formatDateForDB(ri[0].
					getStartTime());
				// The live per-percentage times. doFormatAsRunResultArray turns them into 101
				// five-column rows shaped like query rows, with an empty end date and the Checks
				// default schedule index.
				int[] sch_detail = rip.getSchDetail();
				String[][] current_run_data = new String[100 + 1][5];
				doFormatAsRunResultArray(current_run_data, sch_detail, start_time,
										 schedule_id);

				// current_run_data is always 101 rows long, so the else branch is taken only when
				// the job has no recorded runs, and the live run is then shown on its own.
				String[][] merged_tables = new
					String[avg_table_data.length + current_run_data.length][5];

				if ( (avg_table_data.length > 0) && (current_run_data.length > 0)) {
					doSkipMerge(avg_table_data, current_run_data, merged_tables);
				} else {
					merged_tables = current_run_data;
				}

				sb.append(getRunProgressComparision(context,
													request,
													id,
													context.getMessage(ResourceList.
					SCHEDULER_INFO_RUN_PROGRESS_COMPARE_SELECT_JOB_CURRENT).toString(),
													merged_tables,
													self_table_data,
													true));

				/**************************BUTTONS ***********************************
				 ****************************************************** BUTTONS **************************************** */

				my_buttons = "done";

				most_left_button = new StringBuffer()
					.append("<table border=0><tr><td>")
					.append(context.getImageString(ResourceList.
						ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_JOBS))
					.append("</td><td>")
					.append(context.getMessage(ResourceList.
											   ADMIN_INFO_BUTTON_STRING_JOB_RUNS).
							toString())
					.append("</td></tr></table>")
					.toString();

				most_right_button = new SchRunProgressForScheduleCurrentCompareWA(
					context, job_id,
					schedule_id, schedule_index).getSubmit(true);

				/**************************BUTTONS *********************************** *
				 * **************************** BUTTONS ****************************************
				 */

			} // close if the job really is running

			// close for_job_current_compare

		} else if (doit.equals(DOIT_FOR_SCHEDULE_CURRENT_COMPARE)) {

			// open for_schedule_current_compare
			if (Checks.isScheduleIndexValid(request.getParameter("schedule_index"))) {
				// a valid schedule_index means the client wants the compare,
				// not this page
				return getRunProgressComparision(context, request, id,
												 DOIT_FOR_SCHEDULE_HISTORICAL_COMPARE);
			}

			buttons.addButton(UtilBean
							  .getSubmitButtonJS(context,
												 context.getMap(ResourceList.
				SCHEDULER_MAP_REFRESH),
												 "onClick='document.detail_form.submit(); return false'",
												 true));

			///////////////////////////////////////////////////////////////////////////
			SchRunProgressForScheduleCurrentCompareWA wa = new
				SchRunProgressForScheduleCurrentCompareWA(context, request);
			// Schedule-level version of the live comparison. Running state is still looked up by
			// job_id, but the stored runs and averages come from the schedule.
			job_id = wa.getJobId();
			schedule_id = wa.getScheduleId();
			schedule_index = wa.getScheduleIndex();

			RunningInfo[] ri = JobStatus.getRunningByJobId(job_id);
			RunningInfoPlus rip = JobStatus.getRunningInfoPlusByJobId(job_id);

			if ( (ri == null) || (ri.length <= 0) || (rip == null)) {
				sb.append(UtilBean.showResult(context, context.getMessage(ResourceList.
					SCHEDULER_INFO_JOB_NOT_RUNNING).toString()));
			} else {

				String[][] avg_table_data = QueryExec.getSchProgressBySchId(context,
					context.getCompanyId(),
					context.getCompanyId(), schedule_id);

				String[][] self_table_data = QueryExec.getSchProgressAvgBySchId(context,
					context
					.getCompanyId(), context.getCompanyId(), schedule_id);
				String start_time = context.getDateContext().formatDateForDB(ri[0].
					getStartTime());
				int[] sch_detail = rip.getSchDetail();
				String[][] current_run_data = new String[100 + 1][5];
				doFormatAsRunResultArray(current_run_data, sch_detail, start_time,
										 schedule_id);

				String[][] merged_tables = new
					String[avg_table_data.length + current_run_data.length][5];

				if ( (avg_table_data.length > 0) && (current_run_data.length > 0)) {
					doSkipMerge(avg_table_data, current_run_data, merged_tables);
				} else {
					merged_tables = current_run_data;
				}

				sb.append(getRunProgressComparision(context,
													request,
													id,
													context.getMessage(ResourceList.
					SCHEDULER_INFO_RUN_PROGRESS_COMPARE_SELECT_SCHEDULE).toString(),
													merged_tables,
													self_table_data,
													true));

				/**************************BUTTONS ***********************************
				 ****************************************************** BUTTONS **************************************** */

				my_buttons = "done";

				most_left_button = new SchRunProgressForJobCurrentCompareWA(context,
					job_id,
					schedule_id, schedule_index).getSubmit(true);

				most_right_button = new StringBuffer()
					.append("<table border=0><tr><td>")
					.append(context.getImageString(ResourceList.
						ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_SCHEDULES))
					.append("</td><td>")
					.append(context.getMessage(ResourceList.
											   ADMIN_INFO_BUTTON_STRING_SCHEDULE_RUNS).
							toString())
					.append("</td></tr></table>")
					.toString();

				/**************************BUTTONS ****************************************** BUTTONS ****************
				 * ***************** */

			} // close if the job really is running

			// close for_schedule_current_compare
		} else { // unknown doit value
			// For an unknown doit only a message is shown: no table is built, and the ids keep
			// their defaults.
			sb.append(context.getMessage(ResourceList.SCHEDULER_INFO_NO_INFO_AVAILABLE).
					  toString());

		}

		// Only the comparison branches that rendered a table set my_buttons to a non-empty marker.
		// The marker gates the four run-detail buttons and the two side buttons.
		if (my_buttons.length() > 1) {
			// Each of the four buttons calls a named page script with job_id, schedule_id and
			// schedule_index. The JavaScript functions are referenced by name only, so the
			// surrounding page has to define them.
			buttons.addButton(UtilBean
							  .getSubmitButtonJS
							  (context,
							   context.
							   getImage(ResourceList.
								   ADMINISTRATION_IMAGE_SCHEDULE_RUN_INFO),
							   new StringBuffer()
							   .append("onClick='submit_schedule_run_info(\"")
							   .append(job_id)
							   .append("\", \"")
							   .append(schedule_id)
							   .append("\", \"").append(schedule_index)
							   .append("\"); return false;'")
							   .toString(), true,
							   context.getMessage(ResourceList.
				ADMIN_INFO_BUTTON_STRING_PROGRESS_CHART).toString()));

			buttons.addButton(UtilBean
							  .getSubmitButtonJS(context,
												 context.
												 getImage(ResourceList.
				ADMINISTRATION_IMAGE_SCHEDULE_RUN_PERF),
												 new StringBuffer()
												 .append(
				"onClick='submit_schedule_run_perf_info(\"")
												 .append(job_id)
												 .append("\", \"")
												 .append(schedule_id)
												 .append("\", \"").
												 append(schedule_index)
												 .append("\"); return false;'")
												 .toString(), true,
												 context.getMessage(ResourceList.
				ADMIN_INFO_BUTTON_STRING_PERFORMANCE).toString()));

			buttons.addButton(UtilBean
							  .getSubmitButtonJS(context,
												 context.
												 getImage(ResourceList.
				ADMINISTRATION_IMAGE_SCHEDULE_RUN_DEBUG),
												 new StringBuffer()
												 .append(
				"onClick='submit_schedule_run_debug_info(\"")
												 .append(job_id)
												 .append("\", \"")
												 .append(schedule_id)
												 .append("\", \"").
												 append(schedule_index)
												 .append("\"); return false;'")
												 .toString(), true,
												 context.getMessage(ResourceList.
				ADMIN_INFO_BUTTON_STRING_DEBUG_REPORT).toString()));

			buttons.addButton(UtilBean
							  .getSubmitButtonJS(context,
												 context.
												 getImage(ResourceList.
				ADMINISTRATION_IMAGE_SCHEDULE_RUN_PROG),
												 new StringBuffer()
												 .append(
				"onClick='submit_schedule_run_progress_info(\"")
												 .append(job_id)
												 .append("\", \"")
												 .append(schedule_id)
												 .append("\", \"").
												 append(schedule_index)
												 .append("\"); return false;'")
												 .toString(), true,
												 context.getMessage(ResourceList.
				ADMIN_INFO_BUTTON_STRING_PROGRESS_TABLE).toString()));

			// The side buttons go last, so they follow the four run-detail buttons in the list.
			buttons.addButton(most_left_button);
			buttons.addButton(most_right_button);
		}

		// doit comes from the request, so it is escaped before being echoed into the attribute.
		// The ids are ints and are written unchanged.
		sb.append(new StringBuffer()
				  .append("<input type=hidden name=doit value='")
				  .append(escapeAttribute(doit)).append("'>").toString());
		sb.append(new StringBuffer()
				  .append("<input type=hidden name=job_id value='")
				  .append(job_id).append("'>").toString());
		sb.append(new StringBuffer()
				  .append("<input type=hidden name=schedule_id value='")
				  .append(schedule_id).append("'>").toString());
		sb.append(new StringBuffer()
				  .append("<input type=hidden name=schedule_index value='")
				  .append(schedule_index).
				  append("'>").toString());
		// The back link state is written inside the form, so it travels with the next submit.
		sb.append(backLink.getIntoForm());

		// The form is closed before the scroller and buttons are appended, so those are rendered
		// after it.
		sb.append("</form>");
		sb.append("<p>");

		sb.append(context.getGUIContext().getLook().getScroller(id, buttons));
		sb.append(buttons.toString());

		return sb.toString();
	}

	/**
	 * Escapes the characters that would end or break out of an HTML attribute value.
	 */
	private static String escapeAttribute(String value) {
		// Replaces each of the five characters that can end a quoted attribute or open a tag with
		// its entity, and copies all other characters as they are. Working one character at a time
		// means an inserted & is never escaped twice. Example: it's<b> becomes it&#39;s&lt;b&gt;.
		// value must not be null.
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&':
					escaped.append("&amp;");
					break;
				case '<':
					escaped.append("&lt;");
					break;
				case '>':
					escaped.append("&gt;");
					break;
				case '\'':
					escaped.append("&#39;");
					break;
				case '"':
					escaped.append("&quot;");
					break;
				default:
					escaped.append(c);
			}
		}
		return escaped.toString();
	}


	/**
	 * Interleaves the tables: one row of right_table_data is placed before each
	 * block of left_table_data.length / MAX_ENTRIES rows of left_table_data.
	 *
	 * @param left_table_data
	 * @param right_table_data
	 * @param formated_table_data
	 */
	private static void doSkipMerge(String[][] left_table_data,
									String[][] right_table_data,
									String[][] formated_table_data) {

		// skip_first is the number of runs in the left table, which is the size of each
		// per-percentage block. The loop moves formated_data_index one block at a time and counts
		// blocks in left_table_data_index. That count also picks the right row for the same
		// percentage, and it is added to the target position because each earlier block gained one
		// inserted row.
		int skip_first = left_table_data.length / MAX_ENTRIES;

		for (int formated_data_index = 0, left_table_data_index = 0;
			 formated_data_index < left_table_data.length;
			 formated_data_index = formated_data_index + skip_first,
			 left_table_data_index++) {

//			 copy one row from the right table data,
//			 then append a block of skip_first rows of left_table_data after it
			 System.arraycopy(right_table_data, left_table_data_index,
							  formated_table_data,
							  formated_data_index + left_table_data_index, 1);
			 // Example: a left table of 2 runs (202 rows) and a 101-row right run give [right0,
			 // left0, left1], [right1, left2, left3], and so on, 303 rows. The left length must be
			 // a positive multiple of 101, the right table needs one row per block, and formated
			 // must fit both.
			 System.arraycopy(left_table_data, formated_data_index,
							  formated_table_data,
							  formated_data_index + left_table_data_index + 1,
							  skip_first);
		 }

	 }


	 /**
	  * Fills row i for every entry of sch_detail with the column layout the renderer expects. Rows
	  * past sch_detail.length, or all rows when it is null, keep their null cells, and
	  * formated_table_data must have at least sch_detail.length rows.
	  */
	 private static void doFormatAsRunResultArray(String[][] formated_table_data,
		 int[] sch_detail, String start_time,
		 int schedule_id) {

		 if (sch_detail != null) {
			 for (int i = 0; i < sch_detail.length; i++) {
				 formated_table_data[i][0] = sch_detail[i] + "";
				 formated_table_data[i][1] = schedule_id + "";
				 // In compare mode this run occupies column 1, which gets neither a delete
				 // checkbox nor a compare link, so this default index is never submitted from the
				 // form.
				 formated_table_data[i][2] = Checks.checkScheduleIndex(null) + "";
				 formated_table_data[i][3] = start_time;
				 formated_table_data[i][4] = "";
			 }
		 }
	 }

	 /**
	  * The header data columns must be passed in as the following array:
	  * <ul>
	  * <li>[0] - progress value</li>
	  * <li>[1] - schedule_id</li>
	  * <li>[2] - schedule_index</li>
	  * <li>[3] - start date as stored in the database</li>
	  * <li>[4] - end date as stored in the database</li>
	  * </ul>
	  *
	  * @param cont
	  * @param header_data
	  * @param show_compare whether to add the compare link
	  * @return HTML of the column header
	  */
	 private static String displayHeaderFromResultArray(
		 AustinContext cont,
		 String[] header_data,
		 boolean show_compare)
		 throws AustinException {

		 // Each date is parsed from its database form, passed through addDateForDisplay and
		 // formatted. Its spaces are then turned into <br>, so the date and time parts stack in a
		 // narrow column header.
		 StringBuffer sb = new StringBuffer();

		 sb.append(cont.getMessage(ResourceList.SCHEDULER_INFO_START).toString());
		 sb.append("<br>");
		 sb.append(StringUtils.replaceString
				   (cont.getDateContext().formatJava4DBDateTime(cont.
			 getDateContext().addDateForDisplay(cont.getDateContext().
												dateFromDB(
			 header_data[3]))), " ", "<br>"));
			sb.append("<br>");
			sb.append(cont.getMessage(ResourceList.SCHEDULER_INFO_END).toString());
			sb.append("<br>");
			sb.append(StringUtils.replaceString
					  (cont.getDateContext().formatJava4DBDateTime(cont.
				getDateContext().addDateForDisplay(cont.getDateContext().
												   dateFromDB(
				header_data[4]))), " ", "<br>"));

				// The link calls the page function submitDetailForm with this run's schedule_id
				// and schedule_index. The getRunProgressComparision branches treat a valid
				// schedule_index in the request as a request to switch to the historical compare
				// view.
				if (show_compare) {
					sb.append("<br>");
					sb.append("<a href='' onclick='submitDetailForm(");
					sb.append(header_data[1]);
					sb.append(",");
					sb.append(header_data[2]);
					sb.append(
						new StringBuffer()
						.append("); return false;'>[")
						.append("&lt;")
						.append("&middot;&middot;&nbsp;")
						.append(cont.getMessage(ResourceList.
												SCHEDULER_INFO_COMPARE).
								toString())
						.append("]</a>").toString());

					sb.append("<br>");

					sb.append("");
				}
				return sb.toString();
			}


			/**
			 * Lays out the left table as one column per run and one row per percentage, beside the
			 * average from the right table. In compare mode, run 0 of each block gets the first
			 * data column and the average moves to column 2. A shape other than n * 101 left rows
			 * (n > 0) with 101 average rows is logged, and the table is returned without rows.
			 */
			private static String getRunProgressComparision(AustinContext context,
															HttpServletRequest request,
															int id,
															String sub_title,
															String[][] left_table_data,
															String[][] right_table_data,
															boolean in_compare_mode)
				throws AustinException {

				boolean compare_mode = in_compare_mode;
				// Example: 404 rows give tracker_length 4. In compare mode the columns are then
				// percent, selected run, average and runs 1 to 3, six in all.
				int tracker_length = (left_table_data.length / MAX_ENTRIES);
				int extra_columns = 2;
				String[] sub_title_array = new String[tracker_length + extra_columns];
				sub_title_array[0] = context.getMessage(ResourceList.
					SCHEDULER_INFO_PERCENT).toString();

				if (compare_mode) {
					// Left row 0 is percentage 0 of the first run, whose dates head column 1
					// without a compare link, since that run is the one being compared.
					sub_title_array[1] = (tracker_length > 0) ?
						displayHeaderFromResultArray(context, left_table_data[0], false) : "";
							 if (tracker_length > 0) {
								 sub_title_array[2] = context.getMessage(ResourceList.
									 SCHEDULER_INFO_AVG)
									 .toString();
							 }
					} else {
						sub_title_array[1] = context.getMessage(ResourceList.
							SCHEDULER_INFO_AVG).toString();
					}

					// For i below tracker_length, left row i is percentage 0 of run i, the row
					// that carries that run's ids and dates.
					for (int i = (compare_mode) ? 1 : 0; i < tracker_length; i++) {
						sub_title_array[i + extra_columns] =
							displayHeaderFromResultArray(context, left_table_data[i], true);
					}

					// The column titles are fixed here. The same array is then refilled for the
					// checkbox row and for every data row.
					TableBean detail_table = new TableBean(request, context, id,
														   sub_title,
														   sub_title_array.length,
														   sub_title_array, null);
					 detail_table.setMsgIfEmpty(context.getMessage(ResourceList.
						 SCHEDULER_INFO_NO_INFO_PREVIOUS_RUN).toString());

					 // The table already exists at this point, so a bad shape still returns a
					 // titled table, with no rows and the empty-table message set above. Example:
					 // 250 rows fail the modulo test, and 202 rows with a 100-row average fail the
					 // last test.
					 if ((left_table_data.length % MAX_ENTRIES != 0)
						 || (left_table_data.length == 0)
						 || (right_table_data.length != MAX_ENTRIES)) {
						 ((Category)logger).error(new StringBuffer()
							 .append(
							 "Well holy macaroni. I was expecting that the array will be a multiple of 101 (percentages will go from 0 to 100), however the size was ")
							 .append(
							 left_table_data.length).append(" and the averages array size was ").
							 append(
							 right_table_data.length).append(
							 " and so I will abort and not display anything").toString());
					 } else { // continue

						 //first build header row
						 sub_title_array[0] = UtilBean.getSubmitButton(context,
							 context.
							 getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
							 "delete_form", true, null);

								 // The first row is a control row: a delete button for
								 // delete_form, a select-all checkbox, and one delete_this
								 // checkbox per run column. In compare mode column 1 stays blank,
								 // so the selected or live run cannot be ticked.
								 if (compare_mode) {
									 sub_title_array[1] = "";
											 sub_title_array[2] = new StringBuffer()
												 .append(
												 "<b>")
												 .append(context.getMessage(ResourceList.
													 SCHEDULER_INFO_ALL).toString())
												 .append(
												 "</b>")
												 .append("<input type=checkbox name=select_all onClick='set_all_checkboxes(document.delete_form.delete_this, document.delete_form.select_all.checked)'>")
												 .toString();

										 } else {
											 sub_title_array[1] = new StringBuffer()
												 .append("<b>")
												 .append(context.getMessage(ResourceList.
													 SCHEDULER_INFO_ALL).toString())
												 .append("</b>")
												 .append("<input type=checkbox name=select_all onClick='set_all_checkboxes(document.delete_form.delete_this, document.delete_form.select_all.checked)'>")
												 .toString();
									 }
									 // Each checkbox value is the run's schedule_index, column 2
									 // of its percentage-0 row, which deleteScheduleProfiles
									 // parses on the next request.
									 for (int i = (compare_mode) ? 1 : 0; i < tracker_length; i++) {
										 sub_title_array[i + extra_columns] = new StringBuffer()
											 .append(
											 "<input type=checkbox name=delete_this value='")
											 .append(left_table_data[i][2])
											 .append(
											 "' onClick='check_all_checkboxes_state(document.delete_form.select_all, document.delete_form.delete_this)'>")
											 .toString();
									 }
									 detail_table.addRow(sub_title_array);
									 // close header row
									 // now build actual rows of data
									 for (int i = 0; i < 101; i++) {
										 // Start of the block for percentage i; run ii of that
										 // percentage sits at detail_row_index + ii. Example: with
										 // tracker_length 3, i = 10 covers rows 30 to 32.
										 int detail_row_index = (i * tracker_length);
												 sub_title_array[0] = new StringBuffer().append(i).append("%").
												 toString();

														 if (compare_mode) {
															 // In compare mode column 1 shows run 0 of the block
															 // and the bold average sits in column 2. The run
															 // loop below starts at 1 so run 0 is not shown
															 // twice.
															 sub_title_array[1] = left_table_data[detail_row_index][0];
																	 sub_title_array[2] = new StringBuffer()
																		 .append("<b>")
																		 .append(right_table_data[i][0])
																		 .append("</b>")
																		 .toString();
															} else {
																sub_title_array[1] = new StringBuffer()
																	.append("<b>")
																	.append(right_table_data[i][0])
																	.append("</b>")
																	.toString();
			}
			for (int ii = (compare_mode) ? 1 : 0;
				 ii < tracker_length; ii++) {
				 sub_title_array[ii + extra_columns] =
					 left_table_data[detail_row_index + ii][0];
			 }
			 detail_table.addRow(sub_title_array);
		 }
		 // END TABLE
	 }
	 // Holds only the header row when validation failed above.
	 return detail_table.displayTable();
 }

 /**
  * Will delete selected progress information based on schedule_index
  * @param cont_p
  * @param delete_this_p
  * @return true if every selected schedule profile was deleted
  */
 private static boolean deleteScheduleProfiles(AustinContext cont_p,
	 String[] delete_this_p) throws AustinException {
	 // The loop stops at the first failed delete; earlier deletes have already been committed and
	 // are not undone. Each value goes through Checks.checkScheduleIndex, and
	 // deleteScheduleProfile skips any index that is not valid while still reporting success.
	 boolean result = true;
	 for (int i = 0; (result) && (i < delete_this_p.length); i++) {
		 int schedule_index = Checks.checkScheduleIndex(delete_this_p[i]);
		 result = result && deleteScheduleProfile(cont_p, schedule_index);
	 }
	 return result;
 }

 private static boolean deleteScheduleProfile(AustinContext cont_p,
	 int schedule_index_p) throws AustinException {
	 // true is also the result when there is nothing to delete, either because the index is not
	 // valid or because no profile row matches it.
	 boolean result = true;

	 if (Checks.isScheduleIndexValid(schedule_index_p)) {
		 // The profile row is read first because it holds the path of the debug log document,
		 // which is needed before the row is removed.
		 GenPfmPsiProfileScheduleInfo current_schedule_info =
			 GenPfmPsiProfileScheduleInfoTable.
			 getByScheduleIndex(cont_p, cont_p.getCompanyId(), schedule_index_p);

		 if (null != current_schedule_info) {
			 try {
				 // The steps run in this order: debug log document, then the per-percentage detail
				 // rows, then the profile row itself. All of them are committed together, and any
				 // exception rolls back the database work, logs it and returns false.
				 cont_p.getDBContext().useTransaction();

				 // delete debug log document

				 cont_p.getDocStoreMgr().delete(current_schedule_info.
												getDebugLogPath());

				 // delete percentage progress rows
				 GenPfmPsdScheduleDetailTable.delByScheduleIndex(cont_p,
					 cont_p.getCompanyId(), schedule_index_p);

				 // delete the profile schedule info row itself
				 GenPfmPsiProfileScheduleInfoTable.
					 delByScheduleIndex(
					 cont_p, cont_p.getCompanyId(), schedule_index_p);

				 cont_p.getDBContext().commit();
				 result = true;
			 } catch (Exception e) { // roll back the whole delete
				 cont_p.getDBContext().rollback();
				 logger.
					 error(new StringBuffer()
						   .append(
					"ouch ... I really blew it here trying to delete schedule profile info for schedule_index=")
						   .append(schedule_index_p)
						   .toString(), e);
				 result = false;
			 }
		 }
	 }
	 return result;
 }

 /**
  * Builds a four-column table for one run: percentage, the run's time, the job's average time and
  * the schedule's average time at that percentage.
  */
 public static String getRunProgressInfo(AustinContext context,
										 HttpServletRequest request,
										 int id,
										 int job_id,
										 int schedule_id,
										 int[] sch_detail)
	 throws AustinException {

	 String[] table_headers = {
		 context.getMessage(ResourceList.SCHEDULER_INFO_PERCENT_COMPLETE).toString(),
		 context.getMessage(ResourceList.SCHEDULER_INFO_DURATION_START_TIME).toString(),
		 context.getMessage(ResourceList.SCHEDULER_INFO_AVG_DURATION_JOB_RUN).
		 toString(),
		 context.getMessage(ResourceList.SCHEDULER_INFO_AVG_DURATION_SCHEDULE_RUN).
		 toString()};

		 String sub_title =
			 context.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_RUN_PROGRESS).toString();

		 TableBean detail_table = new TableBean(request, context, id, sub_title,
												table_headers.length, table_headers, null);
				detail_table.setMsgIfEmpty(context.getMessage(ResourceList.
															  SCHEDULER_INFO_SCHEDULE_RUN_NOT_FOUND).
										   toString());

						  // right table data -> [0] avg_execution_time
				String[][] avg_table_data = QueryExec.getSchProgressAvgByJobId(context,
					context.getCompanyId(),
					context.getCompanyId(), context.getCompanyId(), job_id);
							// right table data -> [0] avg_execution_time
				String[][] self_table_data = QueryExec.getSchProgressAvgBySchId(context,
					context
					.getCompanyId(), context.getCompanyId(), schedule_id);

					// A missing or wrongly sized average is replaced by 101 rows of "0", so the
					// run can still be shown. Arrays.fill puts the same one-element array in every
					// slot, and the rows here are only read.
					if (avg_table_data.length != MAX_ENTRIES) {
						avg_table_data = new String[MAX_ENTRIES][1];
								 Arrays.fill(avg_table_data, new String[] {"0"});
					   }

					 if (self_table_data.length != MAX_ENTRIES) {
						 self_table_data = new String[MAX_ENTRIES][1];
								  Arrays.fill(self_table_data, new String[] {"0"});
					}

					   // A null sch_detail adds no rows, leaving the not-found message, and any
					   // length other than MAX_ENTRIES logs an error instead.
					   if (sch_detail != null) {
						   if (sch_detail.length == MAX_ENTRIES) {
									   // the header array is reused for the data rows
									   for (int i = 0; i < MAX_ENTRIES; i++) {
										   table_headers[0] = new StringBuffer().append(i).append("%").
										   toString();
										   table_headers[1] = new StringBuffer().append(sch_detail[i]).
										   toString();
										   table_headers[2] = avg_table_data[i][0];
										   table_headers[3] = self_table_data[i][0];
										   detail_table.addRow(table_headers);
										}

										}
										else {
											((Category)logger).error(new StringBuffer()
												.append("Well holy macaroni. I was expecting that the array will be of size 101 (percentages will go from 0 to 100), however the size was ")
												.append(sch_detail.length).append(
												" and so I will abort and not display anything").toString());
										}
										}

						   return detail_table.displayTable();
					   }

					 /**
					  * Loads the stored per-percentage times of the run picked by schedule_index
					  * and delegates to the array overload.
					  */
					 public static String getRunProgressInfo(AustinContext context,
		 HttpServletRequest request,
		 int id,
		 int job_id,
		 int schedule_id,
		 int schedule_index)
		 throws AustinException {
			 int[] sch_detail = QueryExec.getSchDetailBySchIndex(context,
					context.getCompanyId(), schedule_index);
					 return getRunProgressInfo(context, request, id, job_id, schedule_id,
											   sch_detail);
				 }

				 /**
				  * Wraps the time-on-Y bar chart in a one-column table. sch_detail must not be
				  * null; getRunProgressInfoChart checks for that before calling.
				  */
				 public static String getRunProgressInfoChartTimeOnY(AustinContext
					 context,
					 HttpServletRequest request, int id,
					 int[] sch_detail) {
					 // create header for table
					 String sub_title =
						 context.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_RUN_GRAPH).
						 toString();
					 TableBean detail_table = new TableBean(request, context,
															id, sub_title, 1, null, null);
						   detail_table.setMsgIfEmpty(context.getMessage(ResourceList.
																		 SCHEDULER_INFO_SCHEDULE_RUN_NOT_FOUND).
													  toString());

					 // A wrong length is logged and no chart row is added, so the table shows its
					 // not-found message.
					 if (sch_detail.length != MAX_ENTRIES) {
						 ((Category)logger).error(new StringBuffer()
							 .append("Well holy macaroni. I was expecting that the array will be of size 101 (percentages will go from 0 to 100), however the size was ")
							 .append(sch_detail.length).append(
							 " and so I will abort and not display anything").toString());
					} else {
						detail_table.addRow(new String[] {getBarChartTimeOnY(sch_detail)});
					   }
				 // print the table
				  return detail_table.displayTable();
				}

				  /**
				   * Wraps the time-on-X bar chart in a one-column table, with the same length
				   * check and the same null precondition as the Y version.
				   */
				  public static String getRunProgressInfoChartTimeOnX(AustinContext
					  context,
					  HttpServletRequest request, int id,
					  int[] sch_detail) {
					  // create header for table
					  String sub_title =
						  context.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_RUN_GRAPH).
						  toString();
						 TableBean detail_table = new TableBean(request, context,
																id, sub_title, 1, null, null);
					  detail_table.setMsgIfEmpty(context.getMessage(ResourceList.
							SCHEDULER_INFO_SCHEDULE_RUN_NOT_FOUND).toString());
							if (sch_detail.length != MAX_ENTRIES) {
								((Category)logger).error(new StringBuffer()
									.append("Well holy macaroni. I was expecting that the array will be of size 101 (percentages will go from 0 to 100), however the size was ")
									.append(sch_detail.length).append(
									" and so I will abort and not display anything").toString());
							}
							else {
								detail_table.addRow(new String[] {getBarChartTimeOnX(sch_detail)});
							}
				 // print the table
					 return detail_table.displayTable();
				   }

					/**
					 * Draws one bar per percentage whose height is the time at which that
					 * percentage was reached. sch_detailP needs at least MAX_ENTRIES entries.
					 */
					public static String getBarChartTimeOnY(final int[] sch_detailP) {
					String[] bar_labels = new String[MAX_ENTRIES];
							 int[] col_values_dbg = new int[MAX_ENTRIES];
									  // Example: times 0, 120, 0, 300 for 0% to 3% draw bars 0,
									  // 120, 120, 300, while the labels still show the raw 0 ms.
									  for (int i = 0; i < MAX_ENTRIES; i++) {
										  // a zero duration repeats the previous bar
										  col_values_dbg[i] = ((sch_detailP[i] == 0) && (i > 0)) ?
											  col_values_dbg[i - 1] : sch_detailP[i];
									  bar_labels[i] = "0%->" + i +
													  "% = " + sch_detailP[i] + "ms";
	   }
	   // draw the chart
	   return HTMLBarChart.drawVerticalBars(col_values_dbg, 4, 240, bar_labels);
	 }

	 /**
	  * Inverts the progress times: each of 101 bars stands for an evenly spaced time, and its
	  * height is the percentage reached by then.
	  */
	 public static String getBarChartTimeOnX(final int [] sch_detailP) {
	  // for every millisecond value, remember the last percentage row that has it
		TreeMap<Integer, Integer> row_first_percent_index = new TreeMap<Integer, Integer>();
		 // put overwrites earlier entries, so each time value maps to the highest percentage that
		 // has it, and the keys come back sorted.
		 for (int i = 0; i < MAX_ENTRIES; i++) {
			 row_first_percent_index.put(new Integer(sch_detailP[i]), new Integer(i));
		}
		 // the column scale is based on the largest time
		 int num_cols = row_first_percent_index.lastKey();

		 int[] col_values_dbg = new int[MAX_ENTRIES];
		String[] x_axis_labels = new String[MAX_ENTRIES];
		  for (int i = 0; i < MAX_ENTRIES; i++) {

					 // For slot i the threshold is i * num_cols / 101. tailMap.firstKey gives the
					 // smallest recorded time at or above it, which exists for non-negative times
					 // because the threshold never exceeds num_cols. Example: num_cols 1010, slot
					 // 50, threshold 500; if the next time is 505 ms, last seen at 49%, the bar is
					 // 49 and its label is 500ms -> 49%.
					 Integer first_percent_with_similar_value =
						 row_first_percent_index.get(
						 row_first_percent_index.tailMap(new Integer(i * num_cols /
					 MAX_ENTRIES))
														 .firstKey());
							   // Slot 0 is always drawn as 0, while its label still names the
							   // percentage found for time 0.
							   col_values_dbg[i] = (i == 0) ? 0 :
									   first_percent_with_similar_value.intValue();

											x_axis_labels[i] = new StringBuffer()
																   .append( (i * num_cols / MAX_ENTRIES))
																   .append("ms -> ")
																   .append(first_percent_with_similar_value)
																   .append("%")
																   .toString();
									   }
									   // draw the chart
									   return HTMLBarChart.drawVerticalBars(col_values_dbg, 4,
										   240, x_axis_labels);
				   }

				   /**
					* This particular method graphs the schedule_details in both 
					* bar charts available (see methods getBarChartTimeOnX & getBarChartTimeOnY)
					*
					* @param context
					* @param request
					* @param id
					* @param sch_detail
					* @return HTML with both charts, or an empty string if sch_detail is null
					* @throws AustinException
					*/
			public static String getRunProgressInfoChart(AustinContext context,
				HttpServletRequest request, int id, int[] sch_detail)
				throws AustinException {
				 // Both charts are drawn in one three-cell row: X chart, spacer, Y chart. A null
				 // sch_detail yields an empty string, so neither chart method is reached with
				 // null.
				 String return_data = "";

				if (sch_detail != null) {
						StringBuffer result_sb = new StringBuffer(1000);
						result_sb.append("<table border=0 width='100%'><tr><td>");
						result_sb.append(getRunProgressInfoChartTimeOnX(context, request, id,
							sch_detail));
						result_sb.append("</td><td>&nbsp;</td><td>");
						result_sb.append(getRunProgressInfoChartTimeOnY(context, request, id,
							sch_detail));
						result_sb.append("</td></tr></table>");
						return_data = result_sb.toString();
				}
				   return return_data;
			  }

					/**
					 * Loads the run picked by schedule_index and delegates, so a run without
					 * stored detail ends up in the null case above.
					 */
					public static String getRunProgressInfoChart(AustinContext context,
						HttpServletRequest request, int id, int schedule_index)
						throws AustinException {
										int[] sch_detail = QueryExec.getSchDetailBySchIndex(context,
						  context.getCompanyId(), schedule_index);
								return getRunProgressInfoChart(context, request, id, sch_detail);
							}

							/**
							* Adds the schedule progress to table_p in rows of
							* MAX_COLS_FOR_PERCENT_TRACKER_ROW percentages, and the two
							* bar charts to the chart tables.
							*
							* @param table_p
							* @param charts_time_x_p
							* @param charts_time_y_p
							* @param sch_detail_p
							*/
						   public static void appendScheduleDetails(TableBean
							   table_p, TableBean charts_time_x_p,
							   TableBean charts_time_y_p,
							   int[] sch_detail_p) {
							   // Lays out the 101 values as a 0% row followed by four pairs of
							   // header and value rows of 25 each. ii = 0 covers 1% to 25% and ii
							   // = 3 covers 76% to 100%, read from index i + ii * 25.
							   if ((sch_detail_p != null) && (sch_detail_p.length == MAX_ENTRIES)) {
								   String[] columns = new String[MAX_COLS_FOR_PERCENT_TRACKER_ROW];
										String[] rows = new String[columns.length];
										  // The first row shows only the 0% time in its first cell
										  // and blanks elsewhere. rows is then overwritten in full
										  // for each later value row.
										  Arrays.fill(rows, "");

														// do first row manually
														rows[0] = new StringBuffer().append(sch_detail_p[0]).toString();
														table_p.addRow(rows);

														// Four rows of 25 cover the 100 values after 0%.
														int ROWS = 4;
										for (int ii = 0; ii < ROWS; ii++) {
											for (int i = 1; i <= MAX_COLS_FOR_PERCENT_TRACKER_ROW; i++) {
												columns[i - 1] = new StringBuffer().append( (i +
																		ii * MAX_COLS_FOR_PERCENT_TRACKER_ROW))
																	 .append("%").
																	 toString();
																						   rows[i - 1] = new StringBuffer().append(sch_detail_p[i +
																						   ii
																						   * MAX_COLS_FOR_PERCENT_TRACKER_ROW]).
																						   toString();
																				 }
																				 table_p.addHeader(columns);
																				table_p.addRow(rows);
																				 // close row
																			   }

																			   // Each chart goes into a single cell given
																			   // colspan=2.
																			   charts_time_x_p.addRow( (new String[] {
																				   getBarChartTimeOnX(sch_detail_p)}),
																									   new String[] {
																									   "colspan=2"});
																		 charts_time_y_p.addRow( (new String[] {
																			 getBarChartTimeOnY(sch_detail_p)}),
																									 new String[] {
																									 "colspan=2"});
																		} else {
																			((Category)logger).error(new StringBuffer()
																				.append(
																				"Well holy macaroni. I was expecting that the array will be of size ")
																				.append(
																				MAX_ENTRIES).
																				append(" (percentages will go from 0 to 100), however the size was ")
																				.append(
																				(sch_detail_p == null) ? "null" : String.valueOf(sch_detail_p.length)).
																				append(
																				" and so I will abort and not display anything").toString());
																		  }
																		}

																	 /**
																	  * Loads the run picked by schedule_index and
																	  * delegates; the array overload logs an error and
																	  * adds nothing when no detail comes back.
																	  */
																	 public static void appendScheduleDetails(AustinContext
																		 context,
																		 TableBean
																		 table,
																		 TableBean
																		 charts_time_x,
																		 TableBean
																		 charts_time_y,
																		 int
																		 schedule_index)
																		 throws AustinException {
																		 int[] sch_detail =
																			 QueryExec.
																			 getSchDetailBySchIndex(
																			 context, context.getCompanyId(),
																			 schedule_index);
																	   appendScheduleDetails(table, charts_time_x,
																		 charts_time_y,
																		 sch_detail);
																   }

						 /**
						  * Returns the stored debug log text with each newline turned into <br>
						  * plus a newline. The no-debug-log message is returned instead when there
						  * is no profile row, no stored path, or empty content.
						  */
						 public static String getDebugLog(AustinContext cont_p,
															 int schedule_index_p)
							 throws AustinException {
									  String result = "";

									  GenPfmPsiProfileScheduleInfo psiRow =
										  GenPfmPsiProfileScheduleInfoTable.getByScheduleIndex(
										  cont_p, cont_p.getCompanyId(), schedule_index_p);

									  if (null != psiRow) {
										  String doc_id = StringUtils.checkString(psiRow.getDebugLogPath(),
												   "");
												   if (!"".equals(doc_id)) {
													   result = cont_p.getDocStoreMgr().get(doc_id).getContent();
													   result = StringUtils.replaceString(result, "\n", "<br>\n");
															  if ("".equals(result)) {
																  result = cont_p.getMessage(ResourceList.
																	  SCHEDULER_INFO_NO_DEBUG_LOG).toString();
														   }

														} else {
														 result = cont_p.getMessage(ResourceList.
															  SCHEDULER_INFO_NO_DEBUG_LOG).toString();

											 }
										 } else {
											 result = cont_p.getMessage(ResourceList.
												 SCHEDULER_INFO_NO_DEBUG_LOG).toString();

								  }
								  return result;
							   }
}
