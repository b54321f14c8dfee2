/*
 * Builds an HTML form with day, month and year drop-downs, the user's time zone and a select
 * button, and writes the posted fields back into the wrapped DateBean. getCurrent fills the
 * drop-downs from the bean's date, or from the current time when the bean has none. It orders them
 * by the user's stored date input format, or by the locale default when none is stored, and keeps
 * that order in ymdSequence. doSelect rebuilds a date from the posted fields and stores it in the
 * same DateBean, and getAfter shows the bean's name.
 */
package common.selectBeans;

import common.austinBeans.DateBean;
import common.context.AustinContext;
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
 * Select box where a date may be entered/selected
 *
 */
public class SelectDate extends SelectNamedBean {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDate.java#1 $";
	private static final String cvsTagName = "$Name$";

	/**
	 * The same DateBean handed to the superclass; getCurrent reads its date, doSelect replaces it
	 * and getAfter prints its name.
	 */
	private DateBean m_date = null;
        /**
         * Reassigned on every getCurrent call; only its first two characters pick the field order.
         */
        String ymdSequence = "";

	/**
	 * Constructor
	 */
	public SelectDate(AustinContext ctx, DateBean date) {
		super(ctx, date);
		m_date = date;

		// A null date throws a NullPointerException here, so the constructor needs a non-null
		// bean.
		prefix= "date" + date.getWhichString();
	}

	/**
	 * Method that returns the minute values 5 through 59 as strings
	 */
	private static String[] getMinuteList() {

		// Fifty-five entries, index i holding i+5: index 0 is "5" and index 54 is "59".
		String[] minutes = new String[55];

		for (int i = 0; i < minutes.length; i++)
			minutes[i] = "" + ((i+5));

		return minutes;
	}

	/**
	 * Display the current value.
	 */
	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {

		// The calendar uses the JVM's default time zone; the user's time zone shown further down
		// is display text only and does not shift these values.
		Calendar cal = Calendar.getInstance();

		// With no stored date the selectors open on the current day, month and year.
		cal.setTime((m_date.getDate() == null) ? new Date() : m_date.getDate());

		StringBuffer buf = new StringBuffer(200);
             // The locale default holds whenever the user setting below is absent or its lookup
             // throws.
             ymdSequence = ctx.getLocaleContext().getDefaultYMDSeq();
             try {
                 // The stored input format decides which of the six field orders below is used;
                 // a missing or empty setting, or any failure here, leaves the locale's default
                 // order.
                 ymdSequence = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.DATEINPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE" ), ymdSequence);
             } catch (Exception ex) { ex.printStackTrace(); }

		// The submit handler always returns true, so the browser runs no form check before
		// posting.
		String onsubmitAction = "return true;";

		buf.append("\n<table>\n");
		buf.append("<form method=post name=\"sel_sch_details_form\" action=\"" + url + "\" " +
				"onsubmit='" + onsubmitAction + "'" + ">\n");
		// The hidden doit and sequence fields carry this bean's select string and the next
		// sequence number, so the post returns to this bean's doSelect.
		buf.append("<input type=hidden name=\"doit\" value=\"" + getSelectBeanString() + "\">\n");
		buf.append("<input type=hidden name=\"sequence\" value=\"" + nextSequence + "\">\n");
		buf.append(currentBackLinks.getIntoForm() + "\n");

		// SELECT
		buf.append("<tr> <td>\n ");
		buf.append( ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT).toString()) ;
		buf.append( " </td> <td> <table> <tr> ");

                // Only the first two letters of the format are tested. A stored format that matches none
                // of the six branches renders no day, month or year
                // selectors at all, while the time zone and button still appear.
                if ( ymdSequence.indexOf("D") == 0 && ymdSequence.indexOf("M") == 1  ) {
		// DATE
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString() + ":</td> \n");
		buf.append("<td> ");
		// Option values and labels both come from getDayNumbers(), and the option matching the
		// calendar's day of month is preselected.
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_day",
				DateUtils.getDayNumbers(),
				DateUtils.getDayNumbers(),
				"" + cal.get(Calendar.DAY_OF_MONTH),
				"",
				false));
		buf.append("</td>\n");
		// MONTH
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_MONTH).toString() + ":</td> \n");
		buf.append("<td> ");
		// The preselected value is Calendar.MONTH, which is zero-based (March gives "2"), and
		// doSelect passes the posted value straight back to Calendar.MONTH, so monthIds entries
		// are read in that zero-based form.
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_month",
				DateUtils.monthIds,
				DateUtils.getMonthNames(ctx),
				"" + cal.get(Calendar.MONTH),
				"",
				false));
		buf.append("</td>\n");
		// YEAR
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_YEAR).toString() + ":</td> \n");
		buf.append("<td> ");
		// The year drop-down uses the overload without the trailing boolean argument, unlike the
		// day and month drop-downs.
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_year",
				DateUtils.getYearNumbers(),
				DateUtils.getYearNumbers(),
				"" + cal.get(Calendar.YEAR),
				""));
		buf.append("</td>\n");
	        } else if ( ymdSequence.indexOf("D") == 0 && ymdSequence.indexOf("Y") == 1  ) {
		// DATE
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString() + ":</td> \n");
		// Order for formats starting "DY": day, year, month.
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_day",
				DateUtils.getDayNumbers(),
				DateUtils.getDayNumbers(),
				"" + cal.get(Calendar.DAY_OF_MONTH),
				"",
				false));
		buf.append("</td>\n");
		// YEAR
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_YEAR).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_year",
				DateUtils.getYearNumbers(),
				DateUtils.getYearNumbers(),
				"" + cal.get(Calendar.YEAR),
				""));
		buf.append("</td>\n");
		// MONTH
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_MONTH).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_month",
				DateUtils.monthIds,
				DateUtils.getMonthNames(ctx),
				"" + cal.get(Calendar.MONTH),
				"",
				false));
		buf.append("</td>\n");
	        } else if ( ymdSequence.indexOf("M") == 0 && ymdSequence.indexOf("Y") == 1  ) {
		// Month
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_MONTH).toString() + ":</td> \n");
		// Order for formats starting "MY": month, year, day.
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_month",
				DateUtils.monthIds,
				DateUtils.getMonthNames(ctx),
				"" + cal.get(Calendar.MONTH),
				"",
				false));
		buf.append("</td>\n");
		// YEAR
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_YEAR).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_year",
				DateUtils.getYearNumbers(),
				DateUtils.getYearNumbers(),
				"" + cal.get(Calendar.YEAR),
				""));
		buf.append("</td>\n");
		// Date
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_day",
				DateUtils.getDayNumbers(),
				DateUtils.getDayNumbers(),
				"" + cal.get(Calendar.DAY_OF_MONTH),
				"",
				false));
		buf.append("</td>\n");
	        } else if ( ymdSequence.indexOf("M") == 0 && ymdSequence.indexOf("D") == 1  ) {
		// Month
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_MONTH).toString() + ":</td> \n");
		// Order for formats starting "MD": month, day, year.
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_month",
				DateUtils.monthIds,
				DateUtils.getMonthNames(ctx),
				"" + cal.get(Calendar.MONTH),
				"",
				false));
		buf.append("</td>\n");
		// Date
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_day",
				DateUtils.getDayNumbers(),
				DateUtils.getDayNumbers(),
				"" + cal.get(Calendar.DAY_OF_MONTH),
				"",
				false));
		buf.append("</td>\n");
		// YEAR
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_YEAR).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_year",
				DateUtils.getYearNumbers(),
				DateUtils.getYearNumbers(),
				"" + cal.get(Calendar.YEAR),
				""));
		buf.append("</td>\n");
	        } else if ( ymdSequence.indexOf("Y") == 0 && ymdSequence.indexOf("D") == 1  ) {
		// YEAR
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_YEAR).toString() + ":</td> \n");
		// Order for formats starting "YD": year, day, month.
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_year",
				DateUtils.getYearNumbers(),
				DateUtils.getYearNumbers(),
				"" + cal.get(Calendar.YEAR),
				""));
		buf.append("</td>\n");
		// Date
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_day",
				DateUtils.getDayNumbers(),
				DateUtils.getDayNumbers(),
				"" + cal.get(Calendar.DAY_OF_MONTH),
				"",
				false));
		buf.append("</td>\n");
		// Month
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_MONTH).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_month",
				DateUtils.monthIds,
				DateUtils.getMonthNames(ctx),
				"" + cal.get(Calendar.MONTH),
				"",
				false));
		buf.append("</td>\n");
	        } else if ( ymdSequence.indexOf("Y") == 0 && ymdSequence.indexOf("M") == 1  ) {
		// YEAR
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_YEAR).toString() + ":</td> \n");
		// Order for formats starting "YM": year, month, day.
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_year",
				DateUtils.getYearNumbers(),
				DateUtils.getYearNumbers(),
				"" + cal.get(Calendar.YEAR),
				""));
		buf.append("</td>\n");
		// Month
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_MONTH).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_month",
				DateUtils.monthIds,
				DateUtils.getMonthNames(ctx),
				"" + cal.get(Calendar.MONTH),
				"",
				false));
		buf.append("</td>\n");
		// Day
		buf.append("<td>" + ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString() + ":</td> \n");
		buf.append("<td> ");
		buf.append(
			UtilBean.dropDown(
				ctx,
				"sel_day",
				DateUtils.getDayNumbers(),
				DateUtils.getDayNumbers(),
				"" + cal.get(Calendar.DAY_OF_MONTH),
				"",
				false));
		buf.append("</td>\n");
	        }

		// An unset time zone setting becomes the empty string before the enum lookup.
		String tzIdVal = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue
			(UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE"), "");
		// The time zone is shown as plain text with no form field, so doSelect never receives or
		// changes it.
		String timeZone = TimezoneEnum.getEnumFromDbName(tzIdVal).toString(ctx);
		
		String timeZoneStr = "" + ctx.getMessage(ResourceList.GENERAL_INFO_TIMEZONE)+":";
                
                buf.append("<td>"+timeZoneStr+"</td> \n");
		buf.append("<td> ");
		buf.append(timeZone);
		buf.append("</td>\n");
		buf.append("</td> </tr> </table> \n</td> \n");
		// SELECT BUTTON

		buf.append("");
		// The button submits the sel_sch_details_form form opened above, which posts sel_day,
		// sel_month and sel_year.
		buf.append("<td>" + UtilBean.getSubmitButton(ctx,
				ctx.getImage(ResourceList.COMMON_IMAGE_SELECT_BUTTON),
				"sel_sch_details_form",
				true,
				ctx.getMessage(
				ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT).toString()) + "</td>");

		buf.append(" </tr>");
		buf.append("\n </form>");

		buf.append("</table>\n");

		return buf;
	}

	/**
	 * Display the value after selection
	 */
	public StringBuffer getAfter() {

		// Shows the bean's name text rather than formatting the date itself.
		StringBuffer buf = new StringBuffer("\n<table> <tr><td>\n");

		buf.append(m_date.getName());

		buf.append("</td></tr></table>\n");

		return buf;
	}

	/**
	 * Take the values out of the form
	 */
	public void doSelect(HttpServletRequest request) throws AustinException {

		// Stores the request on the bean before any field is read.
		this.setRequest(request);

		Calendar cal = Calendar.getInstance();

		// A -1 result marks the field as absent. The form above posts no hour, minute or weekday,
		// so those stay at the current time, and so do seconds and milliseconds.
		int selHour    = StringUtils.checkInt(request.getParameter("sel_hour"), -1);
		int selMinute  = StringUtils.checkInt(request.getParameter("sel_minute"), -1);
		int selDay     = StringUtils.checkInt(request.getParameter("sel_day"), -1);
		int selMonth   = StringUtils.checkInt(request.getParameter("sel_month"), -1);
		int selYear    = StringUtils.checkInt(request.getParameter("sel_year"), -1);
		int selDOW     = StringUtils.checkInt(request.getParameter("sel_dayofweek"), -1);

		// Fields are applied year, month, day, then time, then weekday. With the default lenient
		// calendar an out-of-range day rolls over: year 2023, month 1 (February) and day 31 give 3
		// March. A posted weekday is set last, so Calendar may resolve the date from week fields
		// instead of the day of month.
		if (-1 != selYear)
            cal.set(Calendar.YEAR, selYear);
		if (-1 != selMonth)
			cal.set(Calendar.MONTH, selMonth);
		if (-1 != selDay)
            cal.set(Calendar.DAY_OF_MONTH, selDay);
		if (-1 != selHour)
            cal.set(Calendar.HOUR_OF_DAY, selHour);
		if (-1 != selMinute)
            cal.set(Calendar.MINUTE, selMinute);
		if (-1 != selDOW)
            cal.set(Calendar.DAY_OF_WEEK, selDOW);

		// Overwrites the bean's date even when no field was posted, leaving it at the current
		// time.
		m_date.setDate(cal.getTime());
	}
}
