/*
 * Shows the company's activity history as an event calendar for a chosen month. Each method reads
 * doit, month and year from the parameters; a doit of -1, the default when absent, means the
 * current month and year. getParamFormHTML hands these values to EventsCalendar for the selection
 * form. getModuleHTML collects the chosen event types and falls back to the company's saved
 * preference. It then returns a not-configured message linking to the preference page, a
 * multi-month summary, or a single-month detail table, while getModuleName builds a title naming
 * the month or range.
 */
package common.per.modules;

import com.ibm.ccd.customization.common.ModuleTools;
import com.ibm.ccd.customization.common.UserModule;

import common.context.AustinContext;
import common.error.AustinException;
import common.event.EventXML;
import common.event.EventsCalendar;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.Checks;
import common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class CompanyActivityHistory implements UserModule
{
    public static final String copyright = 
      "Licensed Material - Property of Examplecorp , 5724-I68. " +
      "(C) Copyright Examplecorp Corp. 2000, 2004 - All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/per/modules/CompanyActivityHistory.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    private AustinContext ctx = null;
    
    public String getParamFormHTML(AustinContext ctx, String name, HashMap params) throws AustinException
    {
        this.ctx = ctx;
        
        int subMenuId = Integer.parseInt(ModuleTools.getParamVal(params, "__subMenu__", "1"));
    
        // A doit of -1 marks a first visit with no selection; month and year default to 0 but are
        // then replaced by today's values.
        int doit = Integer.parseInt(ModuleTools.getParamVal(params, "doit", "-1"));
        int month = Integer.parseInt(ModuleTools.getParamVal(params, "month", "0"));
        int year = Integer.parseInt(ModuleTools.getParamVal(params, "year", "0"));
        
        
        if (doit == -1)
        {
            GregorianCalendar dt = new GregorianCalendar();
            // Calendar.MONTH is zero-based, so January is 0; the module title adds 1 for display.
            month = dt.get(Calendar.MONTH);
            year = dt.get(Calendar.YEAR);
        }
        
        EventsCalendar cal = new EventsCalendar(ctx, subMenuId, month, year);
        
        // doit is passed on unchanged, still -1 on a first visit, unlike getModuleHTML, which
        // switches it to 1.
        return cal.getUserEventsSelectionForm("per_form", doit);
    }
    
    public String getModuleHTML(HttpServletRequest request, AustinContext ctx, HashMap params) throws AustinException
    {
        StringBuffer html = new StringBuffer();
        this.ctx = ctx;
        
        int subMenuId = Integer.parseInt(ModuleTools.getParamVal(params, "__subMenu__", "1"));
        
        int compId = Checks.checkCompanyId(ModuleTools.getParamVal(params, "__effCmpId__", "default"));
        
        int doit = Integer.parseInt(ModuleTools.getParamVal(params, "doit", "-1"));
        int month = Integer.parseInt(ModuleTools.getParamVal(params, "month", "0"));
        int year = Integer.parseInt(ModuleTools.getParamVal(params, "year", "0"));
        
        ArrayList alist = new ArrayList();
        // Selected event types arrive as one multi-valued parameter per event group, named by the
        // group's abbreviation plus _events, and are merged into a single list.
        for (int x=0; x<EventXML.groups.length; x++)
        {
            alist.addAll(ModuleTools.getParamValues(params, EventXML.groupsAbbr[x]+"_events"));
        }
        
        if (doit == -1)
        {
            GregorianCalendar dt = new GregorianCalendar();
            month = dt.get(Calendar.MONTH);
            year = dt.get(Calendar.YEAR);
            // On a first visit, the detail view of the current month is shown.
            doit = 1;
        }
        
        EventsCalendar cal = new EventsCalendar(ctx, subMenuId, month, year);
        
        // When no types are chosen in the request, the company's saved preference is used. If that
        // is empty too, a message linking to the preference page is returned instead of a
        // calendar.
        if (alist.size() == 0)
        {
            alist = cal.getCompanyPreference();
        }
        
        if (alist.size() == 0)
        {
            return ctx.getMessage(ResourceList.EVENTS_INFO_COMPANY_EVENT_LIST_NOT_CONFIGURED, new Object[]{Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAL_COMPANY_PREFERENCE)}).toString();
        }
        else if (doit > 1)
        {
            // Any doit above 1 selects the summary view, and doit is passed along with the event
            // list; a doit of 1 or 0 gives the single-month detail.
            return cal.getCalendarTableSummary(false, doit, alist);
        }
        else
        {
            return cal.getCalendarTableDetail(alist);
        }
    }
    
    public String getModuleName(AustinContext ctx, HashMap params) throws AustinException
    {
        this.ctx = ctx;
        DateUtils du = new DateUtils(ctx);
        int doit = Integer.parseInt(ModuleTools.getParamVal(params, "doit", "-1"));
        int month = Integer.parseInt(ModuleTools.getParamVal(params, "month", "0"));
        int year = Integer.parseInt(ModuleTools.getParamVal(params, "year", "0"));
        
        if (doit > 1)
        {
            // A doit above 1 is read as a span of months: with month 0 and doit 3, the title runs
            // from month 1 to month 3 of the given year.
            String mof = ctx.getMessage(ResourceList.GENERAL_INFO_YEAR_MONTH, new String[]{year +"", (month+1) +""}).toString();
            String mot = ctx.getMessage(ResourceList.GENERAL_INFO_YEAR_MONTH, new String[]{year +"", (month+doit) +""}).toString();
            return ""+ctx.getMessage(ResourceList.ADMIN_INFO_ACTIVITY_HISTORY_TXT, null)+" ("+ mof +" -- "+ mot +")";
        }
        else if (doit == -1)
        {
            GregorianCalendar dt = new GregorianCalendar();
            month = dt.get(Calendar.MONTH);
            year = dt.get(Calendar.YEAR);
            doit = 1;
        }
        
        // Single-month title; the month is shown one-based, so month 4 in the parameters is
        // labelled 5.
        String mobj = ctx.getMessage(ResourceList.GENERAL_INFO_YEAR_MONTH, new String[]{year +"", (month+1) +""}).toString();
        return ""+ctx.getMessage(ResourceList.ADMIN_INFO_ACTIVITY_HISTORY_TXT, null)+" ("+ mobj +")";
    }
    
    public void cleanUpInstance(HashMap params) throws AustinException
    {
    }
}

/* END FILE */
