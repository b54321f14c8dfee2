/*
 * Records an item-modified event by writing one audit-log row and raising the item-modified
 * counter for that day in the usage report. The lookup date is the event time cut to midnight,
 * formatted as day-month-year. The query result decides between inserting a row with count 1 and
 * adding one to the count already stored.
 */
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

public class SkuModifiedAuditor implements IAuditor {
    public static final String copyright = "Licensed Material - Property of Acme Systems , 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    public SkuModifiedAuditor() {
    }

    public void audit(AustinContext ctx, Event e) throws AustinException {

        // Nothing at all is written for company id 1.
        if(e.cmpId != 1) {
            //Insert this event into the Audit Log
            int ii = e.id;

            GenAudAloAuditLogTable.insert(ctx,new GenAudAloAuditLog( -1,e.cmpId, common.event.EventXML.eventName[ii],e.timeStamp,e.userId,ctx.getMessage(ResourceList.EVENTS_INFO_AUDIT_DESCRIPTION_AND_MESSAGE, new Object[]{e.message})));

            // A copy is made so that e.timeStamp keeps its hours, minutes and seconds.
            Date cmpTime = new Date(e.timeStamp.getTime());
            cmpTime.setHours(0);
            cmpTime.setMinutes(0);
            cmpTime.setSeconds(0);

            // getYear()-99 maps 2000 to index 1 and 2001 to index 2 of DateUtils.years.
            String qs = "" + cmpTime.getDate() + "-" + common.util.DateUtils.shortMonths[cmpTime.getMonth()] + "-" + common.util.DateUtils.years[cmpTime.getYear()-99];

            qs = SQLConstJava.getAuditorQueryString(ctx,qs,UsageReportDataTypeEnum.ITEM_MODIFIED_ENUM.db);

            String[][] ss = ctx.getDBContext().executeQuery(qs);
            if(ss.length == 0) {

                // The new row takes its company id from the context, not from the event.
                GenUsrUsrUsageReportTable.insert(ctx, new GenUsrUsrUsageReport(ctx.getCompanyId(),cmpTime,UsageReportDataTypeEnum.ITEM_MODIFIED_ENUM.db, 1));

            } else {

                // Column 3 holds the count as text, so "0" becomes 1.
                GenUsrUsrUsageReportTable.update(ctx, new GenUsrUsrUsageReport(Integer.parseInt(ss[0][0]),cmpTime,ss[0][2],Integer.parseInt(ss[0][3])+1));
            }
        }
    }

}
