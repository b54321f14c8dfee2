package common.event.common;

import common.context.AustinContext;
import common.enum_.gen.UsageReportDataTypeEnum;
import common.error.AustinException;
import common.event.Event;
import common.event.EventXML;
import common.event.interfaces.IAuditor;
import common.gendb.GenAudAloAuditLog;
import common.gendb.GenAudAloAuditLogTable;
import common.gendb.GenUsrUsrUsageReport;
import common.gendb.GenUsrUsrUsageReportTable;
import common.locale.ResourceList;
import common.util.DateUtils;
import common.util.SQLConstJava;

import java.util.Date;

/**
 * This will audit all the events for an aggregator company.
 */
public class AggregationAuditor implements IAuditor
{
	/** Copyright*/
	public static final String copyright = Copyright.copyright;

	/**
	 * Called by Event.raise() automatically. 
     * This will audit all the events for an aggregator company.
	 */
	public void audit(AustinContext ctx, Event event) throws AustinException
	{
		// Company 1 is skipped here; PopulateUsage handles only company 1 instead.
		if(event.cmpId != 1){
			int id = event.id;
			//inserts the auditor info into DB
			GenAudAloAuditLog genAudAloAuditLog 
					= new GenAudAloAuditLog(-1, event.cmpId, EventXML.eventName[id],
											event.timeStamp, event.userId, ctx.getMessage(ResourceList.EVENTS_INFO_AUDIT_DESCRIPTION_AND_MESSAGE,
											new Object[]{event.message}));

			GenAudAloAuditLogTable.insert(ctx, genAudAloAuditLog);
			
			// need to insert only file uploads for now
			Date dateOfUpload = new Date(event.timeStamp.getTime());
			dateOfUpload.setHours(0);
			dateOfUpload.setMinutes(0);
			dateOfUpload.setSeconds(0);
			
			// Builds a day-month-year string; the year is the years-since-1900 value plus 1900.
			String date = ""+dateOfUpload.getDate()+"-"+DateUtils.shortMonths[dateOfUpload.getMonth()]+"-"+(dateOfUpload.getYear()+1900);
			String query = SQLConstJava.getAuditorQueryString(ctx, date, UsageReportDataTypeEnum.CTG_FILE_TO_DB_UPLOADED_ENUM.db);
			
			String[][] rsData = ctx.getDBContext().executeQuery(query);
			// No row for that day starts the count at 1; otherwise column 0 is the row id, column
			// 2 the data type and column 3 the current count, which is raised by one.
			if(rsData.length == 0)
			{
				GenUsrUsrUsageReport genUsg = new GenUsrUsrUsageReport(ctx.getCompanyId(), 
						dateOfUpload, UsageReportDataTypeEnum.CTG_FILE_TO_DB_UPLOADED_ENUM.db, 1);
				// => insert the same
				GenUsrUsrUsageReportTable.insert(ctx, genUsg);
			}
			else
			{
				int uid = Integer.parseInt(rsData[0][0]);
				int count = Integer.parseInt(rsData[0][3]);
				
				GenUsrUsrUsageReport genUsg = new GenUsrUsrUsageReport(uid, 
						dateOfUpload, rsData[0][2], count+1);
				// => update the same
				GenUsrUsrUsageReportTable.update(ctx, genUsg);
			}
						
		}// end of if for Aggregator company events being audited
	}

}
