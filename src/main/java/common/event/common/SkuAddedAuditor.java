/*
 * Records an item-added event by writing one audit-log row and raising the item-added counter for
 * that day in the usage report. The event time is cut to midnight and turned into a day-month-year
 * string for the lookup query. If no row is found, a row with count 1 is inserted; otherwise the
 * found row's count goes up by one.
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

public class SkuAddedAuditor implements IAuditor {
    public static final String copyright = "Licensed Material - Property of Acme Systems , 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    public SkuAddedAuditor() {
    }

    public void audit(AustinContext ctx, Event e) throws AustinException {

        // Events with company id 1 get neither an audit row nor a counter change.
        if(e.cmpId != 1) {
            //Insert this event into the Audit Log
            int ii = e.id;

            GenAudAloAuditLogTable.insert(ctx,new GenAudAloAuditLog( -1,e.cmpId, common.event.EventXML.eventName[ii],e.timeStamp,e.userId,ctx.getMessage(ResourceList.EVENTS_INFO_AUDIT_DESCRIPTION_AND_MESSAGE, new Object[]{e.message})));

            // Works on a copy, so clearing the time fields leaves e.timeStamp unchanged.
            Date cmpTime = new Date(e.timeStamp.getTime());
            cmpTime.setHours(0);
            cmpTime.setMinutes(0);
            cmpTime.setSeconds(0);

            // getYear counts from 1900, so 5 March 2004 gives day 5, shortMonths[2] and
            // years[104-99], that is years[5].
            String qs = "" + cmpTime.getDate() + "-" + common.util.DateUtils.shortMonths[cmpTime.getMonth()] + "-" + common.util.DateUtils.years[cmpTime.getYear()-99];

            qs = SQLConstJava.getAuditorQueryString(ctx,qs,UsageReportDataTypeEnum.ITEM_ADDED_ENUM.db);

            String[][] ss = ctx.getDBContext().executeQuery(qs);
            if(ss.length == 0) {

                GenUsrUsrUsageReportTable.insert(ctx, new GenUsrUsrUsageReport(ctx.getCompanyId(),cmpTime,UsageReportDataTypeEnum.ITEM_ADDED_ENUM.db, 1));

            } else {

                // Columns 0, 2 and 3 of the first row give the company id, data type and count, so
                // a stored count of "7" is written back as 8.
                GenUsrUsrUsageReportTable.update(ctx, new GenUsrUsrUsageReport(Integer.parseInt(ss[0][0]),cmpTime,ss[0][2],Integer.parseInt(ss[0][3])+1));
            }
        }
    }

}
