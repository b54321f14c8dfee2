/*
 * Builds HTML calendar tables as strings for JSP pages. A CalendarBean is built from a context and
 * page number, which set some of its colors and later supply the locale and the weekday and month
 * names through DateUtils. Each table method walks a calendar one day at a time through the
 * requested month and emits one table row per week. Both read a notes array indexed by day of
 * month. The detail table prints each note as text, and the summary table uses it as the cell's
 * background color.
 */
package common.jspTools;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;

import common.context.AustinContext;
import common.util.DateUtils;

import java.util.Date;

public class CalendarBean {	
	
	public static final String copyright =
	"Licensed Material - Property of Example Corp , 5724-I68. " +
	"(C) Copyright Example Corp. 2000," +
	" 2004 - All Rights Reserved. US Government Users Restricted" +
	" Rights - Use, duplication or disclosure restricted by GSA ADP" +
	" Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/CalendarBean.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	/**
	 * These colors are inserted unquoted right after bgcolor= or color= in the markup, so each
	 * default value carries its own single quotes.
	 */
	public String summaryBgHeaderColor = "'#CCCCFF'";
	public String sumBgColor = "'#99ff99'";
	public String detailHeaderBgColor = "'#000099'";
	public String tableBgColor = "'#848484'";
	public String timeColor = "'red'";
	
	public String invalidDayColor = "'#eeeeee'";
	public String weekdayColor = "'white'";
	
	public String weekendColor = "'#ccccff'";
	public String weekdaysFontColor = "'#000000'";
	public String weekdaysFontFace = "'Arial, Helvetica, sans-serif'";
	
	

	/**
	 * Replaces the summary header, detail header and weekend colors with the C3 value of the
	 * page's color scheme; the other colors keep their defaults.
	 */
	public CalendarBean(AustinContext context, int page){
		this.ctx = context;
		
		summaryBgHeaderColor = context.getGUIContext().getColorScheme(context.getPageColorScheme(page)).getC3();
		detailHeaderBgColor = context.getGUIContext().getColorScheme(context.getPageColorScheme(page)).getC3();
		weekendColor = context.getGUIContext().getColorScheme(context.getPageColorScheme(page)).getC3();
	}	
	
	/**
	 * Set by the constructor and read by both table methods for DateUtils; the detail table also
	 * takes its locale from here.
	 */
	private AustinContext ctx = null;
	
	
	/**
	 * month is zero-based like Calendar.MONTH. notes must have room for index 31 in a 31-day
	 * month, because cells look it up by day of month; index 0 is never read and null entries are
	 * skipped.
	 */
	public String CalendarTableDetail( int month, int year, String notes[] ){
		
		String ret="";
	
		Calendar calendar = new GregorianCalendar( ctx.getLocaleContext().getLocale() );
		
		
		
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, 1);  // skip to start of month
		DateUtils dateUtils = new DateUtils(ctx);
		
		// The locale's first weekday decides which weekday fills column 1, so the grid layout
		// depends on the locale.
		int startDay = calendar.getFirstDayOfWeek();
	
		
		// The result is discarded; the call only makes the calendar resolve the fields set above.
		calendar.get(Calendar.MONTH);	
		
		
		//  Which column should the first day of the month be in?  e.g. 1-7
		firstDayOfMonthColumn:
		;
		// Maps DAY_OF_WEEK to a column from 1 to 7 counted from startDay. For example, with
		// startDay 2 (Monday) and the 1st on a Sunday (1), (1-2+7)%7+1 gives column 7.
		int firstDayOfMonth = (calendar.get(Calendar.DAY_OF_WEEK)-startDay+7)%7+1;		
		
		// create table for calendar
		ret += "<table border=0 cellspacing ='1' width='100%' bgcolor="+tableBgColor+">\n";
		
		ret += "<tr>";
		ret += "<font color="+weekdaysFontColor+" >";
		
		//  Days of the week across the top
		for (int i=0;i<7; i++ ){
			// The index rotates the name list so that column 0 matches startDay: with startDay 2
			// the columns use indexes 1 through 6, then 0.
			ret += "  <td width='14%' bgcolor="+detailHeaderBgColor+"><b><font color="+weekdaysFontColor+" >"+dateUtils.mediumDays[(i+startDay-1+7)%7]+"</font></b></td>";
		}	
		ret+="</font>";
		ret += "</tr>";
		
		// Each pass writes one week. After the first row, firstDayOfMonth is always 1, because the
		// day after column 7 falls in column 1, so only the first row is padded. The loop stops
		// once the date moves into the next month; if the month ends in column 7, no extra row is
		// added.
		while(calendar.get(Calendar.MONTH)==month) {
			ret += "<tr valign='top'>\n";
			
			//  Pad to first day of month
			for(int k =1; k<firstDayOfMonth;k++){
				ret += "<td";
				ret += " height='50' bgcolor="+invalidDayColor+"  width='14%'";
				ret += ">\n";
				ret +=  "&nbsp;";
				ret += "</td>\n";							
			}

			
			// The last row keeps going to column 7 after the month ends; those cells get the
			// invalid-day color and a blank space instead of a number.
			for(int k = firstDayOfMonth; k<=7; k++){
				ret += "<td";
				
				if( calendar.get(Calendar.MONTH)==month ){
					// In Calendar, 7 is Saturday and 1 is Sunday.
					if( calendar.get(Calendar.DAY_OF_WEEK) == 7 || calendar.get(Calendar.DAY_OF_WEEK)==1){
						ret += " height='50' bgcolor="+weekendColor+" width='14%'";
						
					}else{
						ret += " height='50' bgcolor="+weekdayColor+" width='14%'";
					}
				}else{
					ret += " height='50' bgcolor="+invalidDayColor+" width='14%'";
				}
				
				ret += ">\n";					
				if( calendar.get(Calendar.MONTH)==month ){
					ret +=  "<b>";
					ret += calendar.get(Calendar.DAY_OF_MONTH);
					ret +=  "</b>";						
					ret +=  "<br><font size='-2'>";
					if( null != notes[ calendar.get(Calendar.DAY_OF_MONTH) ] ){
						ret += notes[ calendar.get(Calendar.DAY_OF_MONTH) ];
					}
					ret +=  "</font>";
				}else{
					ret +=  "&nbsp;";
				}
				
				
				//  Done?  Just increment the counter
				calendar.add( Calendar.DATE, 1 );

				//  Need to check and reset column for first day of month && new row
				firstDayOfMonth = (calendar.get(Calendar.DAY_OF_WEEK)-startDay+7)%7+1;
				
				
				ret += "</td>\n";
			}
			
			
			
			ret += "</tr>";
		}
		
		// Repeats the weekday header as a footer row.
		ret += "<tr bgcolor="+detailHeaderBgColor+">";	
		ret += "<font color="+weekdaysFontColor+" >";
		for (int i=0;i<7; i++ ){
			ret += "  <td width='14%'><b><font color="+weekdaysFontColor+" >"+dateUtils.mediumDays[(i+startDay-1+7)%7]+"</font></b></td>";
		}	
		ret+="</font>";
		ret += "</tr>";
		

		
		
		ret += "</table>\n";			
		
		return ret;
	}
	
	/**
	 * Unlike the detail table, this one uses the default-locale calendar, and its columns follow
	 * raw DAY_OF_WEEK values, so Sunday is always column 1.
	 */
	public String CalendarTableSummary( int month, int year, String notes[] ){
		
		DateUtils dateUtils = new DateUtils(ctx);
		
		String ret="";
	
		Calendar calendar = new GregorianCalendar();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, 1);  // skip to start of month
		

		calendar.get(Calendar.MONTH);	
		
		//  Which column should the first day of the month be in?  e.g. 1-7
		int firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK);

		// create table for calendar
		ret += "<table border=0>\n";
		
		
		
		ret += "<tr bgcolor="+summaryBgHeaderColor+">";
		

		ret += "  <td colspan='8'>";
		// The month name is looked up by the zero-based month index.
		ret += "      <div align='center'><font size='-1' ><b>"+dateUtils.months[calendar.get(Calendar.MONTH)]+"</b></font></div>";
		ret += "  </td>";
		

		ret += "</tr>";
		
		
		
		ret += "<tr>";
		for (int i=0;i<7; i++ ){
			ret += "  <td width='14%'><b><font size='-1'>"+DateUtils.shortDays[i]+"</font></b></td>";
		}	
		ret += "</tr>";				
			

		
		
		
		// Rows are built the same way as in the detail table, but padding cells have no color.
		while(calendar.get(Calendar.MONTH)==month) {
			
			ret += "<tr valign='top'>\n";
				//  Pad to first day of month
				for(int k =1; k<firstDayOfMonth;k++){
					ret += "<td width='14%'>\n";
					ret +=  "&nbsp;";
					ret += "</td>\n";							
				}
			for(int k = firstDayOfMonth; k<=7; k++){
				ret += "<td width='14%'";
				
				// Each note is a color value and must be non-null, since length() is called on it.
				// Days past the month's end still read their note by day number but never get a
				// color.
				if( notes[ calendar.get(Calendar.DAY_OF_MONTH) ].length() >0 ){
					if( calendar.get(Calendar.MONTH)==month )
						ret += " bgcolor="+notes[ calendar.get(Calendar.DAY_OF_MONTH) ];
				}
				ret += ">\n";					
				if( calendar.get(Calendar.MONTH)==month ){
					ret +=  "<font size='-1'>";	
					ret += calendar.get(Calendar.DAY_OF_MONTH);
					ret +=  "</font>";						
				}else{
					ret +=  "<font size='-1'>";
					ret +=  "&nbsp;";
					ret +=  "</font>";						
				}
				
				
				//  Done?  Just increment the counter
				calendar.add( Calendar.DATE, 1 );

				//  Need to check and reset column for first day of month && new row
				firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK);									
				
				
				ret += "</td>\n";
			}
			
			
			
			ret += "</tr>";
		}
		ret += "</table>\n";			
		
		return ret;
	}
	
	
	/**
	 * Returns the given string with the current time's calendar fields appended as HTML lines,
	 * then appends them again after changing the hour.
	 */
	public static String CalendarTest( String out  ){
		
		
		Calendar calendar = new GregorianCalendar();
		calendar.setTime( new Date() );
		
		out += "<br>ERA: "+calendar.get(Calendar.ERA);
		out += "<br>YEAR: "+calendar.get(Calendar.YEAR);
		
		out += "<br>MONTH: "+calendar.get(Calendar.MONTH);
		out += "<br>WEEK_OF_YEAR: "+calendar.get(Calendar.WEEK_OF_YEAR);
		out += "<br>WEEK_OF_MONTH: "+calendar.get(Calendar.WEEK_OF_MONTH);
				
		out += "<br>DATE: "+calendar.get(Calendar.DATE);
		out += "<br>DAY_OF_MONTH: "+calendar.get(Calendar.DAY_OF_MONTH);
		
		out += "<br>DAY_OF_YEAR: "+calendar.get(Calendar.DAY_OF_YEAR);
		
		out += "<br>DAY_OF_WEEK: "+calendar.get(Calendar.DAY_OF_WEEK);
		
		out += "<br>DAY_OF_WEEK_IN_MONTH: "+calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
		
		out += "<br>AM_PM: "+calendar.get(Calendar.AM_PM);
		
		out += "<br>HOUR: "+calendar.get(Calendar.HOUR);
		out += "<br>HOUR_OF_DAY: "+calendar.get(Calendar.HOUR_OF_DAY);
		
		out += "<br>MINUTE: "+calendar.get(Calendar.MINUTE);
		out += "<br>SECOND: "+calendar.get(Calendar.SECOND);
		out += "<br>MILLISECOND: "+calendar.get(Calendar.MILLISECOND);
		
		// The offsets are in milliseconds, and integer division by 3,600,000 drops any part-hour:
		// +5:30 (19,800,000 ms) shows as 5.
		out += "<br>ZONE_OFFSET: "+calendar.get(Calendar.ZONE_OFFSET)/(60*60*1000);
		out += "<br>DST_OFFSET: "+calendar.get(Calendar.DST_OFFSET)/(60*60*1000);
		
		out += "<br>Current Time, with hour reset to 3";
		// Clearing HOUR_OF_DAY makes the calendar resolve the hour from HOUR with the existing
		// AM_PM, so the result is 3 or 15.
		calendar.clear( Calendar.HOUR_OF_DAY );
		calendar.set( Calendar.HOUR, 3 );
		
		out += "<br>ERA: "+calendar.get(Calendar.ERA);
		out += "<br>YEAR: "+calendar.get(Calendar.YEAR);
		
		out += "<br>MONTH: "+calendar.get(Calendar.MONTH);
		out += "<br>WEEK_OF_YEAR: "+calendar.get(Calendar.WEEK_OF_YEAR);
		out += "<br>WEEK_OF_MONTH: "+calendar.get(Calendar.WEEK_OF_MONTH);
				
		out += "<br>DATE: "+calendar.get(Calendar.DATE);
		out += "<br>DAY_OF_MONTH: "+calendar.get(Calendar.DAY_OF_MONTH);
		
		out += "<br>DAY_OF_YEAR: "+calendar.get(Calendar.DAY_OF_YEAR);
		
		out += "<br>DAY_OF_WEEK: "+calendar.get(Calendar.DAY_OF_WEEK);
		
		out += "<br>DAY_OF_WEEK_IN_MONTH: "+calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
		
		out += "<br>AM_PM: "+calendar.get(Calendar.AM_PM);
		
		out += "<br>HOUR: "+calendar.get(Calendar.HOUR);
		out += "<br>HOUR_OF_DAY: "+calendar.get(Calendar.HOUR_OF_DAY);
		
		out += "<br>MINUTE: "+calendar.get(Calendar.MINUTE);
		out += "<br>SECOND: "+calendar.get(Calendar.SECOND);
		out += "<br>MILLISECOND: "+calendar.get(Calendar.MILLISECOND);
		
		out += "<br>ZONE_OFFSET: "+calendar.get(Calendar.ZONE_OFFSET)/(60*60*1000);
		out += "<br>DST_OFFSET: "+calendar.get(Calendar.DST_OFFSET)/(60*60*1000);
		
		return out;
		
		
		
		
	}
	
}
