/*
 * Records a syndication event by writing one audit-log row and updating two usage-report counters
 * for the event's company and day. The first counter goes up by one for each event. The second
 * goes up by the event's numItems parameter. Each counter is fetched by company, midnight date and
 * data type, then inserted when absent or updated when present.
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

import java.util.Date;

/**
 * <p>Description: AuditLog Service</p>
 */

public class SyndicationAuditor implements IAuditor {
    public static final String copyright = "Licensed Material - Property of Acme Systems , 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    public SyndicationAuditor() {
    }

    public void audit(AustinContext ctx, Event e)  throws AustinException {

        // Events with company id 1 produce no audit row and no counter change.
        if(e.cmpId != 1) {
            //Insert this event into the Audit Log
            int ii = e.id;

            GenAudAloAuditLogTable.insert(ctx,new GenAudAloAuditLog( -1,e.cmpId, common.event.EventXML.eventName[ii],e.timeStamp,e.userId,ctx.getMessage(ResourceList.EVENTS_INFO_AUDIT_DESCRIPTION_AND_MESSAGE, new Object[]{e.message})));

            // Copying the timestamp keeps the event's own Date unchanged while the hours, minutes
            // and seconds are cleared.
            Date cmpTime = new Date(e.timeStamp.getTime());
            cmpTime.setHours(0);
            cmpTime.setMinutes(0);
            cmpTime.setSeconds(0);

            // Both counters are looked up for the company, the day and the data type.
            GenUsrUsrUsageReport ss = GenUsrUsrUsageReportTable.getByDateType(ctx, e.cmpId, cmpTime, UsageReportDataTypeEnum.DB_TO_MKT_ENUM.db);
            if(ss == null) {

                // A first syndication that day starts this counter at 1.
                GenUsrUsrUsageReportTable.insert(ctx, new GenUsrUsrUsageReport(e.cmpId,cmpTime,UsageReportDataTypeEnum.DB_TO_MKT_ENUM.db, 1));

            } else {

                // The found row's company id and data type are kept, and only the value is
                // increased.
                GenUsrUsrUsageReportTable.update(ctx, new GenUsrUsrUsageReport(ss.getCompanyId(),cmpTime,ss.getDataType(),ss.getValue()+1));
            }

            GenUsrUsrUsageReport mm = GenUsrUsrUsageReportTable.getByDateType(ctx, e.cmpId, cmpTime, UsageReportDataTypeEnum.CATALOG_ITEMS_ENUM.db);

            if(mm == null) {
                // The counter starts at numItems, so numItems 15 on a new day stores 15. A
                // non-numeric numItems makes parseInt throw NumberFormatException after the audit
                // row and the first counter were already written.
                GenUsrUsrUsageReportTable.insert(ctx, new GenUsrUsrUsageReport(e.cmpId,cmpTime,UsageReportDataTypeEnum.CATALOG_ITEMS_ENUM.db, Integer.parseInt(e.getParamValue("numItems"))));
            } else {
                // Adds numItems to the existing total, e.g. a total of 40 and numItems 15 gives 55.
                GenUsrUsrUsageReportTable.update(ctx, new GenUsrUsrUsageReport(mm.getCompanyId(),cmpTime,mm.getDataType(),mm.getValue()+Integer.parseInt(e.getParamValue("numItems"))));
            }
        }
    }

}
