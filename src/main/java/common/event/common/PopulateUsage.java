/*
 * Records usage for events of company 1 and updates monthly usage counts. addUsageData inserts a
 * usage-event row and then calls processComplexEvent, which finds usages linked to the event in
 * UsageXML.usgEvtMap. For usages driven by "multiple", storeUsageData either adjusts the current
 * month's count through QueryExec or inserts a new detail row based on the previous month.
 * Failures inside these steps end the work quietly instead of reaching the caller.
 */
package common.event.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.event.CountUsage;
import common.event.Event;
import common.event.EventXML;
import common.event.UsageXML;
import common.gendb.GenUcpUcpUsageDetail;
import common.gendb.GenUcpUcpUsageDetailTable;
import common.gendb.GenUsgUsgUsageEvent;
import common.gendb.GenUsgUsgUsageEventTable;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class PopulateUsage {

	/** Copyright*/
	public static final String copyright = Copyright.copyright;

	/** Austin SandBox TIM */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/event/common/PopulateUsage.java#1 $";
	
	/** Austin SandBox TIM tag*/
	private static final String cvsTagName = "$Name:  $";
	
	/**
	 * Events of other companies are ignored, and any exception from the insert or processing is
	 * swallowed here.
	 */
	public void addUsageData(AustinContext ctx, Event event) throws AustinException
	{
		if(event.cmpId == 1){
			int id = event.id;
			try{
					//inserts the auditor info into DB
					GenUsgUsgUsageEvent genUsgUsgUsageEvent = new GenUsgUsgUsageEvent(event.cmpId,
							EventXML.eventName[id],new Date(),event.userId,event.message);
					GenUsgUsgUsageEventTable.insert(ctx, genUsgUsgUsageEvent);
					
					processComplexEvent(ctx,event);
					
			}catch(Exception e){
		}
	}
	}
	
	/**
	 * Matches map entries whose text ends with the event name, e.g. "CATALOG_ADDED" matches
	 * "NO_OF_CATALOGS_MANAGED|CATALOG_ADDED". The first match whose usage is not "multiple"
	 * returns, so later entries are not checked: SYNDICATION_ADDED maps to a "direct" usage and
	 * stops.
	 */
	private void processComplexEvent(AustinContext ctx, Event event)
	{
		String temp = null;
		String usgName = "";
		int id = event.id;
		String usgNames[] = UsageXML.usgEvtMap;
		String event_type = EventXML.eventName[id];
		
		for(int i=0;i<usgNames.length;i++)
		{
			if(usgNames[i].endsWith(event_type))
			{
				temp = usgNames[i];
				StringTokenizer token = new StringTokenizer(temp, "|");
				usgName = "";
										
				try
				{
					if(token != null)
					{
						usgName = token.nextToken();
					}
				}
				catch(Exception e){}
				
				int usgId = -1;
				String drivenBy ="";
				// An empty or unknown usage name leaves usgId at -1 and drivenBy at "", which
				// leads to the return below.
				if(!usgName.equals(""))
				{
					usgId = UsageXML.getUsageId(usgName);
				}
				if(usgId != -1)
				{
					drivenBy = UsageXML.drivenByArray[usgId];
				}
				
				if(drivenBy.equals("multiple"))	
				{
					storeUsageData(ctx,usgName,event_type,usgId,event);
				}
				else
				{
					return;
				}
			}
		}
	}
	
	/**
	 * Builds "01-Mon-YYYY" bounds for the previous, current and next months from 0-based Calendar
	 * months; in January 2004 the previous month is December 2003 and the next is February 2004.
	 */
	private void storeUsageData(AustinContext ctx,String n1,String n2,int id2,Event event)
	{
		String usgName = n1;
		String event_type = n2;
		int usgId = id2;
		int cmpId = event.cmpId;
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		int nextMonth;//example: 1 for feb, 2 for march
		int nextYear;//example: 2003 for 2003
		int prevMonth;
		int prevYear;
		
		if(month > Calendar.JANUARY){
			prevMonth = month - 1;
			prevYear = year;
		}else{
			prevMonth = Calendar.DECEMBER;
			prevYear = year - 1;
		}
		
		if(month < Calendar.DECEMBER){
			nextMonth = month + 1;
			nextYear = year;
		}else {
			nextMonth = Calendar.JANUARY;
			nextYear = year + 1;
		}
		
		String firstDayNextMonth = "01-" + CountUsage.getMonth(nextMonth) + "-" + nextYear;
		String firstDayPrevMonth = "01-" + CountUsage.getMonth(prevMonth) + "-" + prevYear;
		String firstDayCurrMonth = "01-" + CountUsage.getMonth(month) + "-" + year;
		
		String[] evtNameToAtt = UsageXML.evtAttMap;
		String att = CountUsage.getAttForEvent(event_type);
		int val = 0;
		
		try
		{
			Date currMonthDate = ctx.getDateContext().parseJava2DBDate(firstDayCurrMonth);
			Date nextMonthDate = ctx.getDateContext().parseJava2DBDate(firstDayNextMonth);
			
			// val ends as column 3 of the last row returned, or stays 0 when there are none.
			String rs[][] = QueryExec.getUsageCountForMonth(
								ctx,
								cmpId,
								usgName,
								currMonthDate,
								nextMonthDate );
			if(rs != null){
			for(int i=0; i< rs.length;i++){
				val = new Integer(rs[i][3]).intValue();
			}	
		}
		}
		
		catch(Exception e)
		{
			return;
		}

		// A positive count for this month is updated in place: with val 5, "increment" writes 6
		// and "decrement" writes 4.
		if(val > 0){
			att = CountUsage.getAttForEvent(event_type);	
			int temp = -1;
			
			if(att.equalsIgnoreCase("increment")){
					temp = val + 1;
			}
			else if(att.equalsIgnoreCase("decrement")){
					temp = val - 1;
			}
			try{
				QueryExec.updateUsageCountForMonth(ctx, temp, cmpId, usgName, 
					ctx.getDateContext().parseJava2DBDate(firstDayCurrMonth), 
					ctx.getDateContext().parseJava2DBDate(firstDayNextMonth));
			}catch(Exception e){}
			return;
		}
		
		// With no positive count this month, only an increment creates a row, and a decrement does
		// nothing.
		if(att.equalsIgnoreCase("increment"))
		{
			try
			{
				// The previous month's count is read as the base for the new month.
				Date prevMonthDate = ctx.getDateContext().parseJava2DBDate(firstDayPrevMonth);
				Date currMonthDate = ctx.getDateContext().parseJava2DBDate(firstDayCurrMonth);
				
				String rs[][] = QueryExec.getUsageCountForMonth(
									ctx,
									cmpId,
									usgName,
									prevMonthDate,
									currMonthDate );
				if(rs != null){
					for(int i=0; i< rs.length;i++){
						val = new Integer(rs[i][3]).intValue();
					}
				}
			}
					
			catch(Exception e)
			{
				return;
			}
				
				
			int temp = val;
				
			//case reset should occur
			boolean isUpdated = UsageXML.resetArray[usgId]; 
				
			// resetArray is read by usage id: true starts the month at 1, false carries the
			// previous count plus one, so a previous 7 gives 8.
			if(isUpdated)
			{
				val = 1;	
			}
			else
			{
				//simply increment the count
				val = temp + 1;
			}		
				
			try{
				//insert a new record 
				GenUcpUcpUsageDetail genUcpUcpUsageDetail = 
						new GenUcpUcpUsageDetail(cmpId, usgName, new Date(), val);
						
				// Inserts the detail row stamped with the current time; a failure returns
				// silently.
				GenUcpUcpUsageDetailTable.insert(ctx, genUcpUcpUsageDetail);
				}catch(Exception e){
					return;
				}
			}
	}
}
