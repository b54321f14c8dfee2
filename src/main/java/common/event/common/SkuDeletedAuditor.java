/*
 * Records an item-deleted event by writing one audit-log row and raising the item-deleted counter
 * in the usage report for the event's day. The day is the event time cut to midnight and formatted
 * as a day-month-year string for the lookup query. A missing row is inserted with count 1, and a
 * found row's count is raised by one.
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

public class SkuDeletedAuditor implements IAuditor {
    public static final String copyright = "Licensed Material - Property of Acme Systems , 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    public SkuDeletedAuditor() {
    }

    public void audit(AustinContext ctx, Event e) throws AustinException {

        // Company id 1 is skipped entirely, so no audit row and no counter change are made.
        if(e.cmpId != 1) {
            //Insert this event into the Audit Log
            int ii = e.id;

            GenAudAloAuditLogTable.insert(ctx,new GenAudAloAuditLog( -1,e.cmpId, common.event.EventXML.eventName[ii],e.timeStamp,e.userId,ctx.getMessage(ResourceList.EVENTS_INFO_AUDIT_DESCRIPTION_AND_MESSAGE, new Object[]{e.message})));

            // A new Date is built so that the midnight truncation does not alter the event's own
            // timestamp.
            Date cmpTime = new Date(e.timeStamp.getTime());
            cmpTime.setHours(0);
            cmpTime.setMinutes(0);
            cmpTime.setSeconds(0);

            // For 31 December 2003, getYear is 103, so the year index is 4 and the month index is
            // 11.
            String qs = "" + cmpTime.getDate() + "-" + common.util.DateUtils.shortMonths[cmpTime.getMonth()] + "-" + common.util.DateUtils.years[cmpTime.getYear()-99];

            qs = SQLConstJava.getAuditorQueryString(ctx,qs,UsageReportDataTypeEnum.ITEM_DELETED_ENUM.db);

            String[][] ss = ctx.getDBContext().executeQuery(qs);
            if(ss.length == 0) {

                GenUsrUsrUsageReportTable.insert(ctx, new GenUsrUsrUsageReport(ctx.getCompanyId(),cmpTime,UsageReportDataTypeEnum.ITEM_DELETED_ENUM.db, 1));

            } else {

                // The update reuses the found row's company id and data type, and turns a count of
                // "3" into 4.
                GenUsrUsrUsageReportTable.update(ctx, new GenUsrUsrUsageReport(Integer.parseInt(ss[0][0]),cmpTime,ss[0][2],Integer.parseInt(ss[0][3])+1));
            }
        }
    }

}
