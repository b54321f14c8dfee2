/*
 * Builds the HTML for an events calendar: a single-month detail table, a multi-month colour
 * summary with a legend, and a form where the user picks which events to show. getEvents is the
 * core: it runs one query per day of the selected month and returns a 32-slot array indexed by day
 * of month, which CalendarBean renders. The month, year and day fields hold the calendar position
 * and are shared state: getEvents reads them, getCalendarTableSummary advances and then restores
 * them, and getDisplayName may reset them to today. Event choices are stored per company (the
 * events the company allows) and per user (page parameters named after each group abbreviation
 * plus "_events"); the selection form reads and writes both.
 */
package common.event;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.TimezoneEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.gendb.GenEvtCcpCalendarCmpPref;
import common.gendb.GenEvtCcpCalendarCmpPrefTable;
import common.gendb.GenPerPagPages;
import common.gendb.GenPerPagPagesTable;
import common.gendb.GenPerParParams;
import common.gendb.GenPerParParamsTable;
import common.jspTools.CalendarBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.Const;
import common.util.DateUtils;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

/**
 * class <code>EventsCalendar</code> is designed to be used in any page which displays a calendar with events highlighted in it. 
 * It supports displaying a list of days with different color backgrounds/ different desciption and the links to view the detail information about it. 
 *
 */
public class EventsCalendar {
    public static final String copyright = "Licensed Material - Property of Acme "
        + ", 5724-I68."
        + " (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Acme Corp.";
        
    /**
     * Detailed mode eventsCalendar
     */
    public final static int DETAIL_VIEW = 0;
    /**
     * Summary mode, eventsCalendar
     */
    public final static int SUMMARY_VIEW = 1;
    /**
     * Events which are not fired in the system
     */
    public static HashSet non_fired_events = new HashSet();
    static {
        non_fired_events.add("BASIC_SEL_MODIFIED");
        non_fired_events.add("ERROR_CTG_FILE_TO_DB_UPLOADED");
        non_fired_events.add("PROMOTION_MODIFIED");
        non_fired_events.add("ISSUE_ADDED");
        non_fired_events.add("ISSUE_COMMENT_ADDED");
        non_fired_events.add("ISSUE_MODIFIED");
        non_fired_events.add("ISSUE_RESOLVED");
        non_fired_events.add("ROLE_PRV_MODIFIED");
        non_fired_events.add("ALERT_SUBSCRIBED");        
    }


    /**
     * Context. 
     */
    private AustinContext m_ctx;
    
    /**
     * ID of Company from Context. 
     */
    private int m_company_id;
    
    /**
     * User ID from Context
     */
    private int m_user_id;

    /**
     * Day of month for the calendar
     */
    private int m_day = 1;

    /**
     * Month of the Year for which calendar is to be displayed
     */
    private int m_month = 0;
    
    /**
     * Year for which calendar is to be displayed
     */
    private int m_year = 2000;
    
    /**
     * Sub menu ID
     */
    private int m_subMenu;
    
    /**
     * Supplies the localized month names used in titles and in the month drop-down.
     */
    private DateUtils dateUtils;
    
    public EventsCalendar(AustinContext ctx, int subMenu) {
        // Defaults to 1 January 2000; the month is zero-based, as with Calendar.MONTH.
        this(ctx, subMenu, 1, 0, 2000);
    }

    public EventsCalendar(AustinContext ctx, int subMenu, int month, int year)  {
        this(ctx, subMenu, 1, month, year);
    }

    /**
     * Company and user ids are captured once here, so later context changes do not affect queries
     * made by this instance.
     */
    public EventsCalendar(AustinContext ctx, int subMenu, int day, int month, int year) {
        m_ctx = ctx;
        m_company_id = ctx.getCompanyId();
        m_user_id = ctx.getSecurityContext().getUserId();
        m_subMenu = subMenu;
        m_day = day;
        m_month = month;
        m_year = year;
        dateUtils = new DateUtils(this.m_ctx);
    }

    /**
     * Set the day of the month
     * @param day
     */
    public void setDay(int day) {
        m_day = day;
    }
    
    /**
     * Set the month of the Year
     * @param month
     */
    public void setMonth(int month) {
        m_month = month;
    }

    /**
     * Set the year
     * @param year
     */
    public void setYear(int year) {
        m_year = year;
    }
    
    /**
     * Get the day of the month
     * @return
     */
    public int getDay() {
        return m_day;
    }    

    /**
     * Get of the month of the year
     * @return
     */
    public int getMonth() {
        return m_month;
    }    
    
    /**
     * Get the year
     * @return
     */
    public int getYear() {
        return m_year;
    }    

    /**
     * Get the localized message of the code
     * @param code
     * @return
     */
    public String localize(String code){
        // The locale's toString form is used as the language key for the message lookup.
        String lang = m_ctx.getLocaleContext().getLocale().toString();
        return StringUtils.getLocalizedMsg(lang, code, "~~");
    }
    
    /**
     * Get the perference of the user for this that electecd to be displayed on the calendar
     * @return
     * @throws AustinException 
     */
    public ArrayList getUserPreference() throws AustinException {
        ArrayList userPreference = new ArrayList();
        
        // Only the last page returned for the user is used; if the user has no pages this index is
        // -1 and throws ArrayIndexOutOfBoundsException.
        GenPerPagPages[] genPages = GenPerPagPagesTable.getByUser(m_ctx, m_company_id, m_user_id);
        int pageId = genPages[genPages.length - 1].getPageId();            
        // The instance id is read from column 0 of the last row and parsed as an int, so an empty
        // result or a non-numeric id throws.
        String[][] pageInstanceIds = QueryExec.getInstanceIdByPageId(m_ctx, m_company_id, pageId);
        
        for (int i = 0; i < EventXML.groupsAbbr.length; i++) {
            // The display name matches the checkbox name used by the selection form, e.g.
            // abbreviation "SYS" reads parameters named "SYS_events"; each returned row's
            // parameter value is one chosen event.
            GenPerParParams[] genPageParams = GenPerParParamsTable.getByDisplayName(m_ctx, m_company_id, Integer.parseInt(pageInstanceIds[pageInstanceIds.length - 1][0]), EventXML.groupsAbbr[i] + "_events");

            for (int j = 0; j < genPageParams.length; j++) {
                userPreference.add(genPageParams[j]);
            }
        }
    
        return userPreference;
    }
    
    /**
     * Set the preferences of the user for the Events which were displayed on the calendar
     * @param userPreference
     * @throws AustinException
     */
    public void setCompanyPreference(String[] userPreference) throws AustinException {
        // Must be read before the company rows are deleted below, because the old list is what
        // identifies the events being dropped.
        ArrayList oldPreference = getCompanyPreference();

        // The old set minus the new array leaves only the events being removed; e.g. old {A,B,C}
        // and new [A,C] leaves {B}.
        HashSet tmpSet = new HashSet();
        for (int i = 0; i < oldPreference.size(); i++) {
            tmpSet.add(oldPreference.get(i));
        }
        
        for (int i = 0; i < userPreference.length; i++) {
            tmpSet.remove(userPreference[i]);
        }
        
        Iterator it = tmpSet.iterator();
        while (it.hasNext()) {
            String eventName = (String) it.next();
            
            // Removes stored user parameters whose value is a dropped event, so no user keeps
            // selecting an event the company no longer allows.
            GenPerParParamsTable.delByParamValue(m_ctx, m_company_id, eventName);
        }
                        
        // Clean the company preference
        GenEvtCcpCalendarCmpPrefTable.delByCompanyId(m_ctx, m_company_id);

        // The inserts that follow are queued and sent together by commitBatch; the deletes above
        // run before batching starts.
        m_ctx.getDBContext().useBatch();
    
        // Add the new entries
        for (int i = 0; i < userPreference.length; i++) {
            // One row is inserted per array entry, so a duplicate name in the input is inserted
            // twice.
            GenEvtCcpCalendarCmpPref tmpCmpPref = new GenEvtCcpCalendarCmpPref(m_company_id, userPreference[i]);
            GenEvtCcpCalendarCmpPrefTable.insert(m_ctx, tmpCmpPref);
        }
        
        m_ctx.getDBContext().commitBatch();
    }    
    
    /**
     * Get the preference for the company to arrenge the display of the events
     * @return
     * @throws AustinException 
     */
    public ArrayList getCompanyPreference() throws AustinException {
        ArrayList userPreference = new ArrayList();

        // Returns event-name strings, not rows, so callers can test membership by name.
        GenEvtCcpCalendarCmpPref[] companyPreference = GenEvtCcpCalendarCmpPrefTable.getByCompanyId(m_ctx, m_company_id);
        for (int i = 0; i < companyPreference.length; i++) {
            userPreference.add(companyPreference[i].getEventName());
        }
        
        return userPreference;
    }
    

    
    /**
     * Get the affect events of given view (Summary/Detail). The affect events will be displayed on 
     * each date box of the calendar
     * @param viewType
     * @param userEvents
     * @return
     * @throws AustinException
     */
    public String[] getEvents(int viewType, ArrayList userEvents) throws AustinException {
        // Slot i holds the markup or colour for day i of the month; slot 0 and any day before
        // m_day stay empty.
        String[] result = new String[32];
        Arrays.fill(result, "");
    
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.YEAR, m_year);
        cal.set(Calendar.MONTH, m_month);
        // Setting a day past the month's end rolls the lenient calendar forward, e.g. 30 February
        // becomes early March, so the loop below never runs and every slot stays empty.
        cal.set(Calendar.DATE, m_day);
        
        // Starts at m_day rather than 1, so days earlier in the month are never queried.
        int index = cal.get(Calendar.DATE);
        
        String queryEvents = "";
    
        // With no selected events no query is built and all 32 slots are returned empty.
        if (userEvents.size() == 0) {
            return result;
        }
        
        // Builds an SQL IN-list body, e.g. events A and O'B give 'A','O''B'.
        queryEvents += "'" + quoteLiteral((String) userEvents.get(0)) + "'";
        
        for (int i = 1; i < userEvents.size(); i++) {
            queryEvents += ",'" + quoteLiteral((String) userEvents.get(i)) + "'";
        }
        
        
            
        // Runs once per remaining day of the month, one query each; e.g. for April starting at day
        // 1 it runs 30 times and stops once the calendar reaches 1 May.
        while (cal.get(Calendar.MONTH) == m_month) { 
            // Dates are written as day-month-year with the month converted to one-based, e.g.
            // 5-3-2004 for 5 March.
            String startDate = cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            // The end date is the following day, which may cross into the next month or year, e.g.
            // 31-12-2003 gives 1-1-2004.
            String endDate = cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
            
            // Steps back so the loop condition and the final increment still work on the day being
            // queried.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            
            //Prepare query for the list of events among the time period
            String qry = SQLConstJava.getEventsQryStr(m_ctx, m_company_id, m_user_id, startDate, endDate, queryEvents);
            // Each row is read as column 0 an event id for the details link, column 1 a database
            // time, and column 2 an event name mapped through EventXML.
            String[][] rset = m_ctx.getDBContext().executeQuery(qry);
            
            if (rset.length > 0) {
                    
                if (viewType == DETAIL_VIEW) {
                    result[index] = "<br><font size='-2'>";
                    
                    for (int j = 0; j < rset.length; j++) {
                        // Each event becomes a red time followed by a link whose click calls
                        // showEvtDetails, defined by the script in getCalendarTableDetail, and
                        // cancels navigation.
                        result[index] += "<font color='red'>" + m_ctx.getDateContext().formatDBTime(rset[j][1]) + "</font>&nbsp;-&nbsp;" + "<a href='' onclick=\"showEvtDetails(" + rset[j][0] + "); return false\">" + m_ctx.getMessage(ResourceList.getId(EventXML.eventDesc[EventXML.getEventId(rset[j][2])])).toString() + "</a>" + "<br>";
                    }
        
                    result[index] += "</font>";
                } else if (viewType == SUMMARY_VIEW) {
                    // Collects the distinct groups of the day's events, since only the group count
                    // decides the colour.
                    HashSet unique = new HashSet();
                    
                    for (int j = 0; j < rset.length; j++) {
                        unique.add(EventXML.eventGroup[EventXML.getEventId(rset[j][2])]);    
                    }
                    
                    // Display events with multiple groups with color 0. 
                    if (unique.size() > 1) {
                        result[index] = Const.colors[0];
                    } else {
                        
                        // Exactly one group is present here, so the first row's group stands for
                        // all rows of the day.
                        String dataGroup = EventXML.eventGroup[EventXML.getEventId(rset[0][2])];
    
                        int colorIndex = 0;
                        for (int i = 0; i < EventXML.groups.length; i++) {
                            if (EventXML.groups[i].equals(dataGroup) == true) {
                                // Colours are offset by one because slot 0 is reserved for mixed
                                // groups; e.g. the second group (i = 1) gets colour 2, and a group
                                // not in the list falls back to colour 0.
                                colorIndex = i + 1;
                                break;
                            }
                        }
                        result[index] = Const.colors[colorIndex];
                    }
                }
            } else {
                result[index] = "";
            }
            
            // Moving to the next day also updates index, and the loop ends when the month field
            // changes.
            cal.add(Calendar.DAY_OF_MONTH, 1);
            index = cal.get(Calendar.DATE);
        }
    
        return result;
    }    

    /**
     * Double the single quotes of a value placed inside an SQL string literal
     * @param value
     * @return
     */
    private static String quoteLiteral(String value) {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        return String.valueOf(value).replace("'", "''");
    }

    
    /**
     * Function to display the events calendar 
     * @param userEvents List of user events
     * @return
     * @throws AustinException 
     */
    public String displayEventsCalendar(ArrayList userEvents) throws AustinException {
        StringBuffer result = new StringBuffer(1000);
            
        // A span of 1 gives a title naming the current month and year.
        result.append(m_ctx.getGUIContext().getLook().startParagraph(m_subMenu, getDisplayName(1), -1));
        result.append(getCalendarTableDetail(userEvents));
        result.append(m_ctx.getGUIContext().getLook().endParagraph());
        
        return result.toString();
    }

    /**
     * Get the detailed view of the eventscalendar
     * @param userEvents
     * @return
     * @throws AustinException
     */
    public String getCalendarTableDetail(ArrayList userEvents) throws AustinException {
        StringBuffer result = new StringBuffer(1000);
    
        // Defines showEvtDetails, which the detail links call with an event id; it opens a popup
        // at the event details page with that id passed as alo_id.
        result.append( "<script language='JavaScript'>\n" +
                "  var win_evt_details = null;\n" +
                "  function showEvtDetails(alo_id) {\n" +
                "        var f = document.tailLog;\n" +
                "        win_evt_details = openTrigoPopupWin(\"" + Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_EVENT_DETAILS) + "?alo_id=\"+ alo_id+ \"\");\n" +
                "  }\n" +
                "  function closeEvtDetails() {\n" +
                "     if (win_evt_details != null && !win_evt_details.closed)\n" +
                "        win_evt_details.close();\n" +
                "  }\n" +
                "</script>\n");
            
        // The detail markup is computed from the month and year fields at the moment of this call.
        result.append(new CalendarBean(m_ctx, m_subMenu).CalendarTableDetail(m_month, m_year, getEvents(DETAIL_VIEW, userEvents)));
    
        return result.toString();
    }    
    
           
    /**
     * Get summary view of the events    
     * @param canSeeDetail
     * @param span
     * @param userEvents
     * @return
     * @throws AustinException
     */
    public String getCalendarTableSummary(boolean canSeeDetail, int span, ArrayList userEvents) throws AustinException {
        StringBuffer result = new StringBuffer(1000);
        
        // Display header of the months
        CalendarBean cb = new CalendarBean(m_ctx, m_subMenu);
        // Rebuilt for each month by getEvents, which reads the month and year fields advanced at
        // the end of every iteration.
        String[] currentEvents;
            
        // The day of month is set to 1, so setting the month and cal.add(MONTH) never roll into a
        // following month.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, m_month);
        cal.set(Calendar.YEAR, m_year);
            
        // All months, their detail buttons and the legend share one table row.
        result.append("<table border='0'>");
        
        // Display the calendar of the months
        result.append("<tr valign='top'>");
        // A span of zero or less draws no months and leaves only the legend.
        for (int i = 0; i < span; i++) {
            // Display the calendar
            result.append("<td>");
            // getEvents also reads m_day, so a day other than 1 skips the earlier days of every
            // month drawn.
            currentEvents = getEvents(SUMMARY_VIEW, userEvents);
            result.append(cb.CalendarTableSummary(m_month, m_year, currentEvents));
            result.append("</td>\n");
    
            // Display the detail button
            if (canSeeDetail) {
                result.append("<td>");
                // The button writes this iteration's month and year into the month_detail form and
                // submits it only when that form's onsubmit returns true; the page must provide
                // such a form with month, year and doit fields.
                result.append(UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getMap(ResourceList.COMMON_MAP_DETAIL), 
                        "onclick='document.month_detail.month.value = " + m_month + ";document.month_detail.year.value = " + m_year + "; document.month_detail.doit.value=1;" +
                        " if (document.month_detail.onsubmit()) { document.month_detail.submit()}; return false'", true));
                result.append("</td>\n");
            }
            
            // Advancing the calendar handles year rollover, e.g. December 2003 moves to January
            // 2004.
            cal.add(Calendar.MONTH, 1);
            
            // The fields are updated because getEvents and the button text on the next iteration
            // read them.
            setMonth(cal.get(Calendar.MONTH));
            setYear(cal.get(Calendar.YEAR));
        }
        
        // Restore the calendar to be the first month
        cal.add(Calendar.MONTH, -span);
        setMonth(cal.get(Calendar.MONTH));
        // After restoring, the fields again point at the first month drawn; e.g. November 2003
        // with span 3 goes through February 2004 and back to November 2003.
        setYear(cal.get(Calendar.YEAR));
    
        // Display the legend
        result.append("<td width=100%></td>");
        result.append("<td align='right'>");
        result.append(displayLegend());
        result.append("</td>");
                    
        result.append("</tr>");
        // End of calendar display
    
        result.append("</table>\n");
    
        return result.toString();
    }
    
    /**
     * Function to display the legends for the calendar of summary view mode
     */
    public String displayLegend() {
        StringBuffer result = new StringBuffer();
        // The legend header takes its colour from the colour scheme of this sub-menu's page.
        String titleColor = m_ctx.getGUIContext().getColorScheme(m_ctx.getPageColorScheme(m_subMenu)).getC3();
    
        result.append("");
    
        // The legend colours mirror getEvents summary mode: colour 0 for days with several groups,
        // then colour i + 1 for group i.
        result.append("<table>\n" +
                "<tr bgcolor=" + titleColor + ">\n" +
                "<td colspan='2'>\n" +
                "<div align='center'><font size='-1'>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_CALENDAR_LEGEND, null) + "</font></div>" +
                "</td>\n" +
                "</tr>\n" +
                "<tr>\n");
        
        result.append( "<tr>" +
                "<td bgcolor=" + Const.colors[0] + ">\n" + 
                "<font size='-2'>&nbsp;&nbsp;&nbsp;&nbsp;</font>" +
                "</td>\n" +
                "<td nowrap>\n" +
                "<font size='-2'>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_MULTIPLE_GROUPS, null) + "</font>" +
                "</td>\n" +
                "</tr>\n");
            
        // Const.colors must hold at least one more entry than EventXML.groups or this loop indexes
        // past its end.
        for (int i = 0; i < EventXML.groups.length; i++) {
            result.append( "<tr>" +
                    "<td bgcolor=" + Const.colors[i + 1] + ">\n" + 
                    "<font size='-2'>&nbsp;&nbsp;&nbsp;&nbsp;</font>" +
                    "</td>\n" +
                    "<td nowrap>\n" +
                    "<font size='-2'>" + EventXML.groups[i] + "</font>" +
                    "</td>\n" +
                    "</tr>\n");        
        }
    
        result.append("</tr>\n</table>\n");
    
        return result.toString();
    }
    

    /**
     * Get the display name for the period
     * @param span
     * @return
     * @throws AustinException
     */
    public String getDisplayName(int span) throws AustinException {
        String result = "";
        
        // Both month indexes wrap modulo 12, e.g. month 11 with span 3 names months[11] and
        // months[1], while the year shown is only the start year.
        if (span > 1) {
            result = m_ctx.getMessage(ResourceList.EVENTS_INFO_COMPANY_ACTIVITY_HISTORY_MONTHS, new Object[]{dateUtils.months[(m_month + 12) % 12], dateUtils.months[(m_month + span - 1 + 12) % 12], "" + m_year});
        } else if (span < 1) {
            // A span below 1 resets day, month and year to today as a side effect, so later calls
            // on this object use the current date.
            Calendar cal = new GregorianCalendar();
        
            setDay(cal.get(Calendar.DATE));
            setMonth(cal.get(Calendar.MONTH));
            setYear(cal.get(Calendar.YEAR));
            
            result = m_ctx.getMessage(ResourceList.EVENTS_INFO_COMPANY_ACTIVITY_HISTORY, new Object[]{dateUtils.months[m_month], "" + m_year});
        } else {
            // m_month must be 0 to 11 here, as it indexes the month-name array directly.
            result = m_ctx.getMessage(ResourceList.EVENTS_INFO_COMPANY_ACTIVITY_HISTORY, new Object[]{dateUtils.months[m_month], "" + m_year});
        }
        
        return result;
    }
    
    /**
     * Render the events calendar in summary mode
     * @param canSeeNext
     * @param span
     * @param userEvents
     * @return
     * @throws AustinException
     */
    public String displayEventCalendarSummary(boolean canSeeNext, int span, ArrayList userEvents) throws AustinException {
        StringBuffer result = new StringBuffer(1000);
            
        // The title is computed before the table, so a span below 1 first resets the fields to
        // today and the table then draws no months.
        result.append(m_ctx.getGUIContext().getLook().startParagraph(m_subMenu, getDisplayName(span), -1));
        result.append(getCalendarTableSummary(canSeeNext, span, userEvents));
        result.append(m_ctx.getGUIContext().getLook().endParagraph());
                
        return result.toString();
    }   
    
    /**
     * Displays the Form with user elected events to be displayed on the calendar
     * @param formName Name of the form to be submitted
     * @param span  No. of months that has to be dispalyed in the calendar. 
     * @return 
     * @throws AustinException 
     */
    public String getUserEventsSelectionForm(String formName, int span) throws AustinException {
        // Gathers the parameter values of the user's saved rows, i.e. the event names to show as
        // checked.
        ArrayList userPreference = getUserPreference();
        HashSet preferencePool = new HashSet();
    
        for (int i = 0; i < userPreference.size(); i++) {
            // Collected into a set so the form can test each event with a single lookup.
            preferencePool.add(((GenPerParParams) userPreference.get(i)).getParamValue());
        }
        
        return getUserEventsSelectionForm(preferencePool, formName, span);
    }
                 

    /**
     * Generates Events selector form for user to select the events to be displayed on 
     * the calendar
     * 
     * @param preferencePool
     * @param formName
     * @param span
     * @return
     * @throws AustinException
     */
    public String getUserEventsSelectionForm(HashSet preferencePool, String formName, int span) throws AustinException {
        // The output has no form tag of its own; the caller must wrap it in a form named formName
        // holding the drop-downs and hidden fields emitted here.
        String result = "";
        StringBuffer resultBuf = new StringBuffer();
         
        //Preparing the options of the view drop-down
        String[] valueArray = new String[]{"1", "3"};
        // The view choice is one or three months, sent as doit and preselected from span.
        String[] displayArray = new String[]{m_ctx.getMessage(ResourceList.EVENTS_INFO_ONE_MONTH).toString(),
                                           m_ctx.getMessage(ResourceList.EVENTS_INFO_THREE_MONTH).toString()};
        
        //Retrieving the user date input format preferences
        String dateformat = m_ctx.getLocaleContext().getDefaultYMDSeq();
        // A failed lookup, or a missing or empty setting, leaves the locale's default order.
        try{
            // Reads the user's date input format, e.g. a value like "DMY", to order the year and
            // month drop-downs.
            dateformat   = StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.DATEINPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE"), dateformat);
            //Removes surrounding whitespace such as a trailing newline
            dateformat = dateformat.trim();
          }catch(Exception e){
             // The failure is only printed, and the locale default remains in use.
             e.printStackTrace();
          }        
        
        // The included scripts are expected to supply getSelectedValue, which setupForSubmit
        // calls.
        resultBuf.append("<script src='/js/includefiles/js/tools_js_include.jsp'></script><script src='/js/tools.js'></script>\n");
        // setupForSubmit copies the drop-down selections into the hidden month, year and doit
        // fields and always returns true.
        resultBuf.append("<script language='JavaScript'> \n" +
                "function setupForSubmit() { \n" +
                "    var f = document." + formName + "; \n" +
                "    f.month.value = getSelectedValue(f.drop_month).value; \n" +
                "    f.year.value = getSelectedValue(f.drop_year).value; \n" +
                "    f.doit.value = getSelectedValue(f.drop_view).value; \n" +
                "\n" +
                "    return true; \n" +
                "} \n" +
                "</script> \n");

        // Hidden fields filled in by setupForSubmit
        resultBuf.append("<input type=hidden name=month value='" + m_month + "'> \n");
        // Carries the year chosen in the drop-down, copied in by setupForSubmit before submit.
        resultBuf.append("<input type=hidden name=year value='" + m_year + "'> \n");
        // Carries the view span the user picks, one or three months.
        resultBuf.append("<input type=hidden name=doit value='" + span + "'> \n");
        
        // Opens the paragraph that endParagraph closes at the end of this method.
        resultBuf.append(m_ctx.getGUIContext().getLook().startParagraph(m_subMenu, m_ctx.getMessage(ResourceList.EVENTS_INFO_CRITERIA_OF_EVENTS_DISPLAY).toString(), -1));
    
        resultBuf.append("<table border=0> \n");
    
        resultBuf.append("    <tr> \n");
        resultBuf.append("        <td>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_VIEW).toString() + "</td> \n");
        // The view drop-down preselects the entry equal to span, so only 1 or 3 have a match.
        resultBuf.append("        <td>" + UtilBean.dropDown(m_ctx, "drop_view", valueArray, displayArray, "" + span, "", false) + "</td> \n");
        resultBuf.append("    </tr> \n");
    
        resultBuf.append("    <tr> \n");
        // A year-first format such as "YMD" shows the year drop-down before the month.
        if (dateformat.indexOf("Y") == 0)
          {
          resultBuf.append("        <td>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_YEAR).toString() + "</td> \n");
          resultBuf.append("        <td>" + UtilBean.dropDown(m_ctx, "drop_year", DateUtils.years, DateUtils.years, "" + m_year, "") + "</td> \n");
          resultBuf.append("        <td>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_MONTH).toString() + "</td> \n");
          resultBuf.append("        <td>" + UtilBean.dropDown(m_ctx, "drop_month", DateUtils.monthIds, dateUtils.months,
                                                       "" + m_month, "", false) + "</td> \n");
          }
        else if (dateformat.indexOf("M") == 0)
            {  
            // A month-first format such as "MDY" shows the month before the year.
            resultBuf.append("        <td>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_MONTH).toString() + "</td> \n");
            resultBuf.append("        <td>" + UtilBean.dropDown(m_ctx, "drop_month", DateUtils.monthIds, dateUtils.months,
                            "" + m_month, "", false) + "</td> \n");
            resultBuf.append("        <td>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_YEAR).toString() + "</td> \n");
            resultBuf.append("        <td>" + UtilBean.dropDown(m_ctx, "drop_year", DateUtils.years, DateUtils.years, "" + m_year, "") + "</td> \n");
            }
        else if (dateformat.indexOf("M") == 1 && dateformat.indexOf("Y") == 2)
            {
            // Formats with the day first keep month before year whichever of the two comes next,
            // e.g. "DMY" and "DYM" both show month first; any other order shows neither drop-down.
            resultBuf.append("        <td>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_MONTH).toString() + "</td> \n");
            resultBuf.append("        <td>" + UtilBean.dropDown(m_ctx, "drop_month", DateUtils.monthIds, dateUtils.months,
                                                       "" + m_month, "", false) + "</td> \n");
            resultBuf.append("        <td>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_YEAR).toString() + "</td> \n");
            resultBuf.append("        <td>" + UtilBean.dropDown(m_ctx, "drop_year", DateUtils.years, DateUtils.years, "" + m_year, "") + "</td> \n");
            }
        else if (dateformat.indexOf("Y") == 1 && dateformat.indexOf("M") == 2)
            {
            resultBuf.append("        <td>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_MONTH).toString() + "</td> \n");
            resultBuf.append("        <td>" + UtilBean.dropDown(m_ctx, "drop_month", DateUtils.monthIds, dateUtils.months,
                                                       "" + m_month, "", false) + "</td> \n");
            resultBuf.append("        <td>" + m_ctx.getMessage(ResourceList.EVENTS_INFO_YEAR).toString() + "</td> \n");
            resultBuf.append("        <td>" + UtilBean.dropDown(m_ctx, "drop_year", DateUtils.years, DateUtils.years, "" + m_year, "") + "</td> \n");
            }
        // Shows the user's timezone setting as plain text in the same row, looked up with the
        // setting's database name.
        String timeZone =TimezoneEnum.getEnumFromDbName(StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.TIMEZONE_ENUM.db,"DEFAULT_INSTANCE"),"")).toString(m_ctx);
		String timeZoneLabel = "" + m_ctx.getMessage(ResourceList.GENERAL_INFO_TIMEZONE)+":";
		resultBuf.append("<td>"+timeZoneLabel+ "</td> \n" +           
				"<td> "+timeZone +
				"</td>\n");
		 
        // Closes the row holding the date drop-downs and timezone cells.
        resultBuf.append("    </tr> \n");
    
        
        // The table and line breaks end the date section before the event checkboxes begin.
        resultBuf.append("</table><br><br> \n");
    
         // Display differently for each group and each event. 

        ArrayList availVisibleEvts = getCompanyPreference();
        // Only events the company allows appear in the form.
        HashSet availablePool = new HashSet();
        for (int i = 0; i < availVisibleEvts.size(); i++) {
            availablePool.add(availVisibleEvts.get(i));
        }
        
        // Each group gets a select-all checkbox and a two-column table, but only if it has at
        // least one event to show.
        for (int i = 0; i < EventXML.groups.length; i++) {
            boolean isFirst = true;
            String currentGroup = EventXML.groups[i];
            int cnt = 0;
            
            for (int j = 0; j < EventXML.eventGroup.length; j++) {
                // An event is listed when it belongs to this group, the company allows it, and it
                // is not in non_fired_events.
                if ((EventXML.eventGroup[j].equals(currentGroup) == true) && (availablePool.contains(EventXML.eventName[j]) == true) && (non_fired_events.contains(EventXML.eventName[j]) == false)) {
                    
                    if (isFirst == true) {
                        // The select-all box targets every checkbox named with the group
                        // abbreviation plus "_events", matching the names below.
                        resultBuf.append(UtilBean.getAllCheckBox(m_ctx.getMessage(ResourceList.EVENTS_INFO_SELECT_ALL_EVENTS, new Object[]{m_ctx.getMessage(ResourceList.getId(EventXML.groupsIndex[i])).toString()}), EventXML.groupsAbbr[i] + "_events"));
                        
                        // Display the header
                        resultBuf.append("<br>");
                        resultBuf.append("<table>\n");
                        
                        isFirst = false;
                    }
                    
                    // Two events share a row: even counts open a row and odd counts close it, so
                    // an odd total leaves the last row open before the table closes.
                    if ((cnt % 2) == 0) {
                        resultBuf.append("<tr>\n");
                    }
                    
                    // Boxes are prechecked for events already in the user's saved preferences.
                    if (preferencePool.contains(EventXML.eventName[j]) == true) {
                        // The checkbox name matches the display name getUserPreference reads back,
                        // so saved choices and form fields line up by group.
                        resultBuf.append("<td><input type=checkbox name=" + EventXML.groupsAbbr[i] + "_events value=" + EventXML.eventName[j] + " checked></td><td width=240>" + m_ctx.getMessage(ResourceList.getId(EventXML.eventDesc[j])).toString() + "</td>\n");
                    } else {
                        resultBuf.append("<td><input type=checkbox name=" + EventXML.groupsAbbr[i] + "_events value=" + EventXML.eventName[j] + "></td><td width=240>" + m_ctx.getMessage(ResourceList.getId(EventXML.eventDesc[j])).toString() + "</td>\n");
                    }
                    
                    if ((cnt % 2) == 1) {
                        resultBuf.append("</tr>\n");
                    }
                    
                    cnt++;
                }
                
            }
            
            // Closes the table only if a header was written for this group.
            if (isFirst == false) {
                resultBuf.append("</table><br>\n");
            }            
        }
    
        // Closes the paragraph opened with the criteria title.
        resultBuf.append(m_ctx.getGUIContext().getLook().endParagraph());
        
        result = resultBuf.toString();
        return result;
    }    
    
    public static void main(String[] args) {
    }    
}
