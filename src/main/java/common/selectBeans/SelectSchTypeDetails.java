/*
 * Builds the HTML for the schedule time-selection step and writes the chosen time back into a
 * Schedule. getBefore renders a localized heading, and getAfter renders the schedule's own
 * explanation. getCurrent renders a form whose drop-downs depend on the schedule's type and on the
 * user's date-input order. doSelect reads the posted sel_* fields into a Calendar and stores the
 * result on the schedule. The Schedule given to the constructor is the shared state: getCurrent
 * and getAfter read it, and doSelect changes it. ymdSequence is resolved once, at construction,
 * and decides the field order every time getCurrent runs.
 */
package common.selectBeans;

import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.enum_.gen.ScheduleTypeEnum;
import common.enum_.gen.TimezoneEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.DateUtils;
import common.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Select bean for the schedule-details step, built on ISelectBeanAdapter. The url, nextSequence,
 * currentBackLinks, ctx and prefix members used below are inherited rather than declared here.
 */
public class SelectSchTypeDetails extends ISelectBeanAdapter {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader          = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSchTypeDetails.java#1 $";
    private static final String cvsTagName         = "$Name$";
    
    /**
     * The schedule being edited. getCurrent and getAfter read its time, type and explanation, and
     * doSelect overwrites its time. It must be non-null before any of those three methods run,
     * because each dereferences it without a check.
     */
    private Schedule m_schedule = null;
    private boolean  editOnly   = false;

    /**
     * Date-input order from the user's settings. Only its first two characters are examined when
     * laying out the form. A missing or empty setting, or a failed read, leaves the locale's
     * default order.
     */
    String ymdSequence = "";

    /**
     * context must be non-null, because getLocaleContext is called before the try block and any
     * failure there propagates out of the constructor. Only the user-setting lookup is guarded.
     * The schedule is kept by reference, so the changes doSelect makes are seen by whoever else
     * holds it.
     */
    public SelectSchTypeDetails(AustinContext context, Schedule schedule, boolean editOnly) {
        // The settings lookup is wrapped so a failure still leaves a usable bean. In that case
        // ymdSequence keeps the locale's default order.
        ymdSequence = context.getLocaleContext().getDefaultYMDSeq();
        try {
            // get the sequence of the M/D/Y
            String fmt = context.getSecurityContext().getUserSettingValue(UserSettingEnum.DATEINPUTFORMAT_ENUM
                    .db, "DEFAULT_INSTANCE");
            // Trimmed so leading blanks in the stored setting do not shift the indexOf checks in
            // getCurrent off positions 0 and 1; a missing or empty setting keeps the default.
            ymdSequence = StringUtils.checkString(fmt, ymdSequence);

        } catch (Exception e) {
            // The exception is printed and then dropped, so construction carries on with the
            // locale default already in ymdSequence.
            e.printStackTrace();
        } // end of try-catch

        // Registers the context with the base class. The render methods below take their messages
        // and images from the inherited ctx.
        this.setAustinContext(context);
        m_schedule = schedule;

        this.editOnly = false;

        // page prefix for this select bean
        this.prefix = "sch_details";
    } // end of constructor

    /**
     * Needs no request or schedule data. It wraps one localized message in a single-cell table
     * shown above the form.
     */
    public StringBuffer getBefore() {
        StringBuffer results = new StringBuffer("\n<table> <tr>\n");

        results.append("<td>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECT_SCHEDULE_DETAILS).toString() + "</td>\n");

        results.append("</tr></table>\n");

        return results;
    } // end of getBefore

    /**
     * Minute values 5 to 59, used for minute-based schedules.
     */
    private static String[] getMinuteList() {
        // The size is 55, so index i holds i + 5. Index 0 gives "5" and index 54 gives "59". Each
        // call builds a new array, and getCurrent calls this twice, once for the option values and
        // once for the labels, which are therefore the same strings.
        String minuteList[] = new String[55];
        for (int i = 0; i < minuteList.length; i++) {
            minuteList[i] = "" + (i + 5);
        } // end of for

        return minuteList;
    } // end of getMinuteList

    /**
     * Emits a client-side date check, opens the form with its hidden routing fields, and adds one
     * label/drop-down pair for each date part the schedule type needs, in the user's Y/M/D order.
     * It then adds hour and minute pairs, the user's timezone as plain text, and a submit button.
     * Every drop-down is preselected from the schedule's current time.
     */
    public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {
        // Calendar.getInstance uses the JVM default time zone and locale. The preselected year,
        // month, day, hour and minute are therefore read in that zone.
        Calendar cal = Calendar.getInstance();
        // A schedule with no stored time falls back to the current moment, so the form still opens
        // with sensible preselections.
        cal.setTime(m_schedule.getTimeInfo() == null ? new Date() : m_schedule.getTimeInfo());

        StringBuffer results = new StringBuffer(200);

        // Javascript check whether the date is correct
        results.append("<script language=\"JavaScript\">");
        // Client-side check run on submit. It reads the selected month and day, and takes the year
        // from the argument or, when the argument is null, from the sel_year list. It alerts and
        // returns false, which cancels the post, when the day is past the month's length.
        results.append("function checkIfDateCorrect(year) { ");
        results.append("    var f = document.sel_sch_details_form;");
        results.append("    var month = getSelectedValue(f.elements[\"sel_month\"]).value;");
        results.append("    var day = getSelectedValue(f.elements[\"sel_day\"]).value;");
        results.append("    if (year == null) { ");
        results.append("       year = getSelectedValue(f.elements[\"sel_year\"]).value;");
        results.append("    }");
        // The month value is zero-based, like Calendar.MONTH, because the month list is
        // preselected with cal.get(Calendar.MONTH). So 1 means February and 3 means April.
        results.append("    var maxDays = getCurMaxDays(month, year);");
        results.append("    if (day > maxDays)");
        results.append("        {");
        results.append("         alert(\"Selected Date Invalid: There are only \" + maxDays + \" days in this month.\");");
        results.append("            return false;");
        results.append("        }");
        results.append("    return true;");
        results.append("}");

        // get current max days in the month
        results.append("function getCurMaxDays(month, year) {");
        results.append("    if (month == 3 || month == 5 || month == 8 || month == 10)"); // April, June, Sep, and Nov
        results.append("        return 30;");
        results.append("    if (month != 1)"); // not February
        results.append("        return 31;");
        // A year divisible by 4 gives 29 days for February. Any other year gives 28. For example,
        // a year ending in 3 leaves remainder 3 and gets 28.
        results.append("    if ((year % 4) == 0)"); // leap year
        results.append("        return 29;");
        results.append("    return 28;");
        results.append("}");
        results.append("</script>");

        // The schedule type decides which date fields appear, whether the submit check runs, and
        // whether hour and minute are offered.
        ScheduleTypeEnum schTypeEnum = m_schedule.getSchTypeEnum();

        // Only one-time and yearly schedules get a day-versus-month check. One-time forms include
        // a sel_year list, so null tells the script to read it. Yearly forms have no year list, so
        // the schedule's current year is written in as a literal. For example, a stored year Y
        // gives return checkIfDateCorrect("Y");. Every other type submits with return true.
        String onsubmit = "return true;";
        if (ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
            onsubmit = "return checkIfDateCorrect(null);";
        } 
        if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)) {
            onsubmit = "return checkIfDateCorrect(\"" + cal.get(Calendar.YEAR) + "\");";
        }

        results.append("\n<table>\n");

        // The onsubmit value is wrapped in single quotes because the yearly variant contains
        // double quotes.
        results.append("<form method=post name=\"sel_sch_details_form\" action=\"" + url + "\" onsubmit='" + onsubmit + "'>\n");
        // The hidden doit and sequence fields carry the values of the inherited
        // getSelectBeanString() and nextSequence. currentBackLinks then adds its own form fields.
        results.append("<input type=hidden name=\"doit\" value=\"" + getSelectBeanString() + "\">\n");
        results.append("<input type=hidden name=\"sequence\" value=\"" + nextSequence + "\">\n");
        results.append(currentBackLinks.getIntoForm() + "\n");

        // Opens the row with the "select time" label and a nested table. Every field pair below is
        // appended as cells of that nested table's single row, which is closed again after the
        // timezone cell.
        results.append("<tr> <td>\n ").append(ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECT_TIME).toString()).append("</td> <td> <table> <tr> ");

        // Only the positions of Y, M and D in the first two characters pick the branch. For "MDY",
        // M is at 0 and D is at 1, so the month-day-year branch runs. For "DMY", the
        // day-month-year branch runs. A sequence matching no branch, such as an empty one where
        // every indexOf is -1, renders no date fields at all, only the time fields and timezone.
        if (ymdSequence.indexOf("Y") == 0 && ymdSequence.indexOf("M") == 1) {
            // Y(year)-M(month)-D(day)
            // display year
            if (ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                // The same rules hold in every branch. The year shows only for one-time schedules.
                // The month shows for yearly and one-time schedules. The day of month shows for
                // yearly, one-time and monthly schedules. The day of week shows only for weekly
                // schedules. Daily, hourly and minute schedules get no date fields.
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_YEAR).toString())
                        .append("</td> \n");
                // The values and labels both come from getYearNumbers, so the posted value is the
                // year itself. doSelect puts that value straight into Calendar.YEAR.
                results.append("<td> ").append(
                        UtilBean.dropDown(
                                ctx,
                                "sel_year",
                                DateUtils.getYearNumbers(),
                                DateUtils.getYearNumbers(),
                                ""+cal.get(Calendar.YEAR),
                                "")).append("</td>\n");
            } // end of if

            // display month
            if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                     || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_MONTH).toString())
                        .append("</td> \n");
                // The values are monthIds and the labels are the localized month names. The
                // preselection uses the zero-based Calendar.MONTH, which is the numbering doSelect
                // writes back with cal.set(Calendar.MONTH, ...).
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_month",
                                DateUtils.monthIds,
                                DateUtils.getMonthNames(ctx),
                                ""+cal.get(Calendar.MONTH), "", false))
                        .append("</td>\n");
            } // end of if

            if (ScheduleTypeEnum.WEEKLY_ENUM.equals(schTypeEnum)) {
            	// Day of week is preselected from Calendar.DAY_OF_WEEK, which counts from 1 for
            	// Sunday to 7 for Saturday. doSelect sets the posted value back into that same
            	// field. A DateUtils instance is built here only to get the localized day names.
            	results.append("<td>").append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DAY_OF_WEEK).toString()).append("</td> \n");
            
            	// display day of week
                results.append("<td> ").append(
                            "<td> ").append(
                                    UtilBean.dropDown(ctx, "sel_dayofweek",
                                            DateUtils.dayIds,
                                    		new DateUtils(ctx).days,
                                            ""+cal.get(Calendar.DAY_OF_WEEK), "", false))
                                    .append("</td>\n");
            } // end of if

            // display day
            if ( ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DATE).toString())
                        .append("</td> \n");
                // The posted day goes straight into Calendar.DAY_OF_MONTH in doSelect. The
                // month-length check only happens in the browser, for the one-time and yearly
                // types chosen above.
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_day",
                                DateUtils.getDayNumbers(),
                                DateUtils.getDayNumbers(),
                                ""+cal.get(Calendar.DAY_OF_MONTH), "", false))
                        .append("</td>\n");
            } // end of if

        } else if (ymdSequence.indexOf("Y") == 0 && ymdSequence.indexOf("D") == 1) {
            // Y(year)-D(day)-M(month)
            // display year
            if (ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                // Year-day-month order. Apart from the sequence, the type rules match the
                // year-month-day branch.
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_YEAR).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(
                                ctx,
                                "sel_year",
                                DateUtils.getYearNumbers(),
                                DateUtils.getYearNumbers(),
                                ""+cal.get(Calendar.YEAR),
                                "")).append("</td>\n");
            } // end of if
            
            // A weekly schedule shows no year, month or day of month. Its position among them
            // therefore makes no visible difference, and the form shows day of week, hour and
            // minute.
            if (ScheduleTypeEnum.WEEKLY_ENUM.equals(schTypeEnum)) {
            	results.append("<td>").append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DAY_OF_WEEK).toString()).append("</td> \n");
            
            	// display day of week
                results.append("<td> ").append(
                            "<td> ").append(
                                    UtilBean.dropDown(ctx, "sel_dayofweek",
                                            DateUtils.dayIds,
                                    		new DateUtils(ctx).days,
                                            ""+cal.get(Calendar.DAY_OF_WEEK), "", false))
                                    .append("</td>\n");
            } // end of if

            // display day
            if ( ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DATE).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_day",
                                DateUtils.getDayNumbers(),
                                DateUtils.getDayNumbers(),
                                ""+cal.get(Calendar.DAY_OF_MONTH), "", false))
                        .append("</td>\n");
            } // end of if

            // display month
            if ( ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)               
                || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_MONTH).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_month",
                                DateUtils.monthIds,
                                DateUtils.getMonthNames(ctx),
                                ""+cal.get(Calendar.MONTH), "", false))
                        .append("</td>\n");
            } // end of if


        } else if (ymdSequence.indexOf("M") == 0 && ymdSequence.indexOf("Y") == 1) {
            // M(month)-Y(year)-D(day)
            // display month
            if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                    || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                // Month-year-day order. The month comes first here and is shown only for yearly
                // and one-time schedules.
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_MONTH).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_month",
                                DateUtils.monthIds,
                                DateUtils.getMonthNames(ctx),
                                ""+cal.get(Calendar.MONTH), "", false))
                        .append("</td>\n");
            } // end of if

            // display year
            if (ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_YEAR).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(
                                ctx,
                                "sel_year",
                                DateUtils.getYearNumbers(),
                                DateUtils.getYearNumbers(),
                                ""+cal.get(Calendar.YEAR),
                                "")).append("</td>\n");
            } // end of if

            if (ScheduleTypeEnum.WEEKLY_ENUM.equals(schTypeEnum)) {
            	results.append("<td>").append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DAY_OF_WEEK).toString()).append("</td> \n");
            
            	// display day of week
                results.append("<td> ").append(
                            "<td> ").append(
                                    UtilBean.dropDown(ctx, "sel_dayofweek",
                                            DateUtils.dayIds,
                                    		new DateUtils(ctx).days,
                                            ""+cal.get(Calendar.DAY_OF_WEEK), "", false))
                                    .append("</td>\n");
            } // end of if

            // display day
            if ( ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DATE).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_day",
                                DateUtils.getDayNumbers(),
                                DateUtils.getDayNumbers(),
                                ""+cal.get(Calendar.DAY_OF_MONTH), "", false))
                        .append("</td>\n");
            } // end of if


        } else if (ymdSequence.indexOf("M") == 0 && ymdSequence.indexOf("Y") == 1) {
            // M(month)-Y(year)-D(day)
            // display month
            if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                    || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_MONTH).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_month",
                                DateUtils.monthIds,
                                DateUtils.getMonthNames(ctx),
                        "" + cal.get(Calendar.MONTH), "", false))
                        .append("</td>\n");
            } // end of if

            // display year
            if (ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_YEAR).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(
                                ctx,
                                "sel_year",
                                DateUtils.getYearNumbers(),
                                DateUtils.getYearNumbers(),
                        "" + cal.get(Calendar.YEAR), "")).append("</td>\n");
            } // end of if

            if (ScheduleTypeEnum.WEEKLY_ENUM.equals(schTypeEnum)) {
            	results.append("<td>").append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DAY_OF_WEEK).toString()).append("</td> \n");
            
            	// display day of week
                results.append("<td> ").append(
                            "<td> ").append(
                                    UtilBean.dropDown(ctx, "sel_dayofweek",
                                            DateUtils.dayIds,
                                    		new DateUtils(ctx).days,
                                            ""+cal.get(Calendar.DAY_OF_WEEK), "", false))
                                    .append("</td>\n");
            } // end of if

            // display day
            if ( ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DATE).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_day",
                                DateUtils.getDayNumbers(),
                                DateUtils.getDayNumbers(),
                                ""+cal.get(Calendar.DAY_OF_MONTH), "", false))
                        .append("</td>\n");
            } // end of if


        } else if (ymdSequence.indexOf("M") == 0 && ymdSequence.indexOf("D") == 1) {
            // M(month)-D(day)-Y(year)
            // display month
            if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                    || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                // Month-day-year order. The year pair comes last and still appears only for
                // one-time schedules.
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_MONTH).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_month",
                                DateUtils.monthIds,
                                DateUtils.getMonthNames(ctx),
                        "" + cal.get(Calendar.MONTH), "", false))
                        .append("</td>\n");
            } // end of if

            if (ScheduleTypeEnum.WEEKLY_ENUM.equals(schTypeEnum)) {
            	results.append("<td>").append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DAY_OF_WEEK).toString()).append("</td> \n");
            
            	// display day of week
                results.append("<td> ").append(
                            "<td> ").append(
                                    UtilBean.dropDown(ctx, "sel_dayofweek",
                                            DateUtils.dayIds,
                                    		new DateUtils(ctx).days,
                                            ""+cal.get(Calendar.DAY_OF_WEEK), "", false))
                                    .append("</td>\n");
            } // end of if

            // display day
            if ( ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DATE).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_day",
                                DateUtils.getDayNumbers(),
                                DateUtils.getDayNumbers(),
                                ""+cal.get(Calendar.DAY_OF_MONTH), "", false))
                        .append("</td>\n");
            } // end of if

            // display year
            if (ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_YEAR).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(
                                ctx,
                                "sel_year",
                                DateUtils.getYearNumbers(),
                                DateUtils.getYearNumbers(),
                        "" + cal.get(Calendar.YEAR), "")).append("</td>\n");
            } // end of if
        } else if (ymdSequence.indexOf("D") == 0 && ymdSequence.indexOf("M") == 1) {
            // D(day)-M(month)-Y(year)
            // display day
            if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                    || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)
                    || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)) {
                // Day-month-year order. The day of month leads for the yearly, one-time and
                // monthly types.
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DATE).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_day",
                                DateUtils.getDayNumbers(),
                                DateUtils.getDayNumbers(),
                                ""+cal.get(Calendar.DAY_OF_MONTH), "", false))
                        .append("</td>\n");
            } // end of if

            if (ScheduleTypeEnum.WEEKLY_ENUM.equals(schTypeEnum)) {
            	results.append("<td>").append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DAY_OF_WEEK).toString()).append("</td> \n");
            
            	// display day of week
                results.append("<td> ").append(
                            "<td> ").append(
                                    UtilBean.dropDown(ctx, "sel_dayofweek",
                                            DateUtils.dayIds,
                                    		new DateUtils(ctx).days,
                                            ""+cal.get(Calendar.DAY_OF_WEEK), "", false))
                                    .append("</td>\n");
            } // end of if
            
            // display month
            if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                    || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_MONTH).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_month",
                                DateUtils.monthIds,
                                DateUtils.getMonthNames(ctx),
                        "" + cal.get(Calendar.MONTH), "", false))
                        .append("</td>\n");
            } // end of if

            // display year
            if (ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_YEAR).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(
                                ctx,
                                "sel_year",
                                DateUtils.getYearNumbers(),
                                DateUtils.getYearNumbers(),
                        "" + cal.get(Calendar.YEAR), "")).append("</td>\n");
            } // end of if
        } else if (ymdSequence.indexOf("D") == 0 && ymdSequence.indexOf("Y") == 1) {
            // D(day)-Y(year)-M(month)
            // display day
            if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                    || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)
                    || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)) {
                // Day-year-month order. The cells in this branch end without a trailing newline,
                // which changes only the whitespace in the generated HTML.
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_DATE).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_day",
                                DateUtils.getDayNumbers(),
                                DateUtils.getDayNumbers(),
                                ""+cal.get(Calendar.DAY_OF_MONTH), "", false))
                        .append("</td>");
            } // end of if

            // display year
            if (ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_YEAR).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(
                                ctx,
                                "sel_year",
                                DateUtils.getYearNumbers(),
                                DateUtils.getYearNumbers(),
                                ""+cal.get(Calendar.YEAR),
                                "")).append("</td>");
            } // end of if

            // display month
            if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                    || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_MONTH).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(ctx, "sel_month",
                                DateUtils.monthIds,
                                DateUtils.getMonthNames(ctx),
                        "" + cal.get(Calendar.MONTH), "", false))
                        .append("</td>");
            } // end of if
        } // end of if

        // The hour is offered for every listed type. Minute and hourly schedules are absent from
        // this list, so they have no sel_hour field, and doSelect leaves the hour at the current
        // hour.
        if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)
                         || ScheduleTypeEnum.DAILY_ENUM.equals(schTypeEnum)
                         || ScheduleTypeEnum.WEEKLY_ENUM.equals(schTypeEnum)) {
            // display hour
            results.append("<td>")
                    .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECT_HOUR).toString() + " </td> \n");
            results.append("<td> ").append(
                    UtilBean.dropDown(
                            ctx,
                            "sel_hour",
                            DateUtils.getHourNumbers(),
                            DateUtils.getHourNumbers(),
                    "" + cal.get(Calendar.HOUR_OF_DAY), ""))
                    .append("</td>\n");
        } // end of if

        // Every one of the seven listed types gets a minute field. A type outside this list would
        // post neither hour nor minute.
        if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.ONE_TIME_ENUM.equals(schTypeEnum)
                         || ScheduleTypeEnum.DAILY_ENUM.equals(schTypeEnum)
                         || ScheduleTypeEnum.MINUTE_ENUM.equals(schTypeEnum)
                         || ScheduleTypeEnum.HOURLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.WEEKLY_ENUM.equals(schTypeEnum)) {
            // display min
            if (ScheduleTypeEnum.MINUTE_ENUM.equals(schTypeEnum)) {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECT_MINUTE).toString())
                        .append("</td> \n");
                // Minute schedules use the list from getMinuteList, "5" through "59", instead of
                // the full minute list. It is preselected with the stored minute, like the other
                // fields.
                results.append("<td> ").append(
                        UtilBean.dropDown(
                                ctx,
                                "sel_minute",
                                getMinuteList(),
                                getMinuteList(),
                                "" + cal.get(Calendar.MINUTE), "", false))
                        .append("</td>\n");
            } else {
                results.append("<td>")
                        .append(ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECT_MINUTE).toString())
                        .append("</td> \n");
                results.append("<td> ").append(
                        UtilBean.dropDown(
                                ctx,
                                "sel_minute",
                                DateUtils.getMinuteNumbers(),
                                DateUtils.getMinuteNumbers(),
                        "" + cal.get(Calendar.MINUTE), "", false))
                        .append("</td>\n");
            } // end of if
        } // end of if

        // The timezone is shown as text, not as an input, so doSelect never reads it. A missing
        // user setting is turned into an empty string by checkString before the enum lookup, and
        // the matched enum is rendered with the context's locale.
        String timezoneName = TimezoneEnum.getEnumFromDbName( 
                StringUtils.checkString(
                        ctx.getSecurityContext().getUserSettingValue( UserSettingEnum.TIMEZONE_ENUM.db, 
                                                                      "DEFAULT_INSTANCE"), "") ).toString(ctx);

        // Concatenating with "" turns the message object into a String before the colon is added.
        String labelTitle = "" + ctx.getMessage(ResourceList.GENERAL_INFO_TIMEZONE);

        labelTitle = labelTitle + ":";

        results.append("<td>")
                .append(labelTitle + "</td> \n");
        results.append("<td> ").append(timezoneName).append("</td>\n");

        // Closes the nested table and the cell opened with the "select time" label. The submit
        // button then gets its own cell in the outer row.
        results.append("</td> </tr> </table> \n</td> \n");

        // display 'select'
        results.append("").append("<td>").append(
        		UtilBean.getSubmitButton(ctx,
        				ctx.getImage(ResourceList.COMMON_IMAGE_SELECT_BUTTON),
                        "sel_sch_details_form",
                        true,
                        ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT).toString()))
        		.append("</td>");

        // The outer row is closed before the form and the form before the table, the reverse of
        // the order they were opened in.
        results.append(" </tr>");
        results.append("\n </form>");

        results.append("</table>\n");

        return results;
    } // end of getCurrent

    /**
     * Renders nothing but the schedule's own explanation text. That text is appended as it is
     * returned, without escaping, inside a one-cell table.
     */
    public StringBuffer getAfter() {
        StringBuffer results = new StringBuffer("\n<table> <tr><td>\n");

        results.append(m_schedule.explainSchedule());

        results.append("</td></tr></table>\n");

        return results;
    } // end of getAfter

	/**
	 * Rebuilds the schedule time from the posted fields. Fields the form did not render are absent
	 * from the request, so getParameter returns null for them. -1 is passed to checkInt as the
	 * fallback, and each field left at -1 keeps the current moment's value.
	 */
	public void doSelect(HttpServletRequest req) throws AustinException {
        // Registers the request with the base class before any parameter is read.
        setRequest(req);

        // Starts from now, not from the schedule's stored time. Seconds, milliseconds and any
        // field that was not posted keep their current values.
        Calendar cal = Calendar.getInstance();

        int sel_hour = StringUtils.checkInt(req.getParameter("sel_hour"), -1);

        int sel_minute = StringUtils.checkInt(req.getParameter("sel_minute"), -1);

        int sel_day = StringUtils.checkInt(req.getParameter("sel_day"), -1);

        int sel_month = StringUtils.checkInt(req.getParameter("sel_month"), -1);

        int sel_year = StringUtils.checkInt(req.getParameter("sel_year"), -1);
        
        int sel_dayofweek = StringUtils.checkInt(req.getParameter("sel_dayofweek"), -1);

        // Calendar is lenient by default, so out-of-range combinations roll over instead of
        // failing. For example, month 3 (April) with day 31 resolves to May 1 when getTime is
        // called.
        if (-1 != sel_year) {
            cal.set(Calendar.YEAR, sel_year);
        }

        // sel_month is zero-based, matching the preselection in getCurrent, so 0 sets January.
        if (-1 != sel_month) {
            cal.set(Calendar.MONTH, sel_month);
        }

        if (-1 != sel_day) {
            cal.set(Calendar.DAY_OF_MONTH, sel_day);
        }

        if (-1 != sel_hour) {
            cal.set(Calendar.HOUR_OF_DAY, sel_hour);
        }

        if (-1 != sel_minute) {
            cal.set(Calendar.MINUTE, sel_minute);
        }
        
        // DAY_OF_WEEK is set last. When no day of month was posted, as for weekly schedules,
        // Calendar resolves the date from the week and this weekday. That can land earlier in the
        // current week than today.
        if (-1 != sel_dayofweek) {
            cal.set(Calendar.DAY_OF_WEEK, sel_dayofweek);
        }

        // The chosen time is stored before nextRunningTime is called, so the schedule holds it
        // when the next run is computed. For one-time, hourly and minute schedules, this stored
        // value is final.
        m_schedule.setTimeInfo(cal.getTime());

        // The type is read after the time is stored, and only the recurring types below are
        // adjusted again.
        ScheduleTypeEnum schTypeEnum = m_schedule.getSchTypeEnum();
        
        // recurring schedules keep the next running time from now
        if (ScheduleTypeEnum.YEARLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.MONTHLY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.DAILY_ENUM.equals(schTypeEnum)
                || ScheduleTypeEnum.WEEKLY_ENUM.equals(schTypeEnum)) {
            // For yearly, monthly, daily and weekly schedules, the stored time is replaced by
            // whatever nextRunningTime returns for the current moment. This replacement is the
            // last write to the schedule's time.
            Date oldDate = m_schedule.nextRunningTime(new Date());
            m_schedule.setTimeInfo(oldDate);
        } // end of if
    } //end of doSelect
}
