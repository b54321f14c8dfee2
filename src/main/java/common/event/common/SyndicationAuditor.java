package common.event.common;

import common.context.AustinContext;
import common.enum_.gen.UsageReportDataTypeEnum;
import common.error.AustinException;
import common.event.Event;
import common.event.interfaces.IAuditor;
import common.gendb.GenAudAloAuditLog;
import common.gendb.GenAudAloAuditLogTable;
import common.gendb.GenUsrUsrUsageReport;
import common.gendb.GenUsrUsrUsageReportTable;
import common.locale.ResourceList;
import common.util.SQLConstJava;

import java.util.Date;

/**
 * <p>Description: AuditLog Service</p>
 */

public class SyndicationAuditor implements IAuditor {
    public static final String copyright = "Licensed Material - Property of Acme Systems , 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    public SyndicationAuditor() {
    }

    public void audit(AustinContext ctx, Event e)  throws AustinException {

        // Events with company id 1 are neither logged nor counted.
        if(e.cmpId != 1) {
            //Insert this event into the Audit Log
            int ii = e.id;

            GenAudAloAuditLogTable.insert(ctx,new GenAudAloAuditLog( -1,e.cmpId, common.event.EventXML.eventName[ii],e.timeStamp,e.userId,ctx.getMessage(ResourceList.EVENTS_INFO_AUDIT_DESCRIPTION_AND_MESSAGE, new Object[]{e.message})));

            // Truncate a copy to midnight so the event timestamp itself is untouched.
            Date cmpTime = new Date(e.timeStamp.getTime());
            cmpTime.setHours(0);
            cmpTime.setMinutes(0);
            cmpTime.setSeconds(0);

            // The date string is kept separately because it is used by both the first usage lookup
            // and the catalog item query below.
            String dateString = "" + cmpTime.getDate() + "-" + common.util.DateUtils.shortMonths[cmpTime.getMonth()] + "-" + common.util.DateUtils.years[cmpTime.getYear()-99];

            String qs = SQLConstJava.getAuditorQueryString(ctx,dateString,UsageReportDataTypeEnum.DB_TO_MKT_ENUM.db);

            String[][] ss = ctx.getDBContext().executeQuery(qs);
            // The syndication count for the day goes up by one per event, starting at 1.
            if(ss.length == 0) {

                GenUsrUsrUsageReportTable.insert(ctx, new GenUsrUsrUsageReport(ctx.getCompanyId(),cmpTime,UsageReportDataTypeEnum.DB_TO_MKT_ENUM.db, 1));

            } else {

                GenUsrUsrUsageReportTable.update(ctx, new GenUsrUsrUsageReport(Integer.parseInt(ss[0][0]),cmpTime,ss[0][2],Integer.parseInt(ss[0][3])+1));
            }

            // Second counter on the same day: catalog items are summed rather than counted, using
            // the event's numItems parameter.
            qs = "select * from tusr_usr_usage_report where usr_date = '" + dateString + "' and usr_data_type = '" + UsageReportDataTypeEnum.CATALOG_ITEMS_ENUM.db +"'";

            String[][] mm = ctx.getDBContext().executeQuery(qs);

            if(mm.length == 0) {
                // numItems must be present and numeric, or parseInt throws after the first counter
                // has already been written.
                GenUsrUsrUsageReportTable.insert(ctx, new GenUsrUsrUsageReport(ctx.getCompanyId(),cmpTime,UsageReportDataTypeEnum.CATALOG_ITEMS_ENUM.db, Integer.parseInt(e.getParamValue("numItems"))));
            } else {
                // Adds numItems to the existing total in column 3, e.g. a total of 40 and numItems
                // 15 gives 55.
                GenUsrUsrUsageReportTable.update(ctx, new GenUsrUsrUsageReport(Integer.parseInt(mm[0][0]),cmpTime,mm[0][2],Integer.parseInt(mm[0][3])+Integer.parseInt(e.getParamValue("numItems"))));
            }
        }
    }

}
