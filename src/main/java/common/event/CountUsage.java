/*
 * Counts events per company and message name over a month, a week or a day by calling QueryExec
 * and taking the length of the returned row array. Dates are passed as "day-MON-year" strings and
 * converted through the context's date handling. The static helpers map three-letter month names
 * to Calendar month indexes and back, find month lengths, switch event names between
 * "UPPER_UNDERSCORE" and "lower spaced" forms, and look up an event's attribute in
 * UsageXML.evtAttMap. The context given to the constructor is used by all three usage methods.
 */
package common.event;

import common.context.AustinContext;
import common.db.QueryExec;

import java.util.Calendar;
import java.util.StringTokenizer;

public class CountUsage {

static final public String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. "
                                     + "(C) Copyright Example Vendor Corp. 2000, 2004 - All Rights "
                                     + "Reserved. US Government Users Restricted Rights - "
                                     + "Use, duplication or disclosure restricted by GSA ADP "
                                     + "Schedule Contract with Example Vendor Corp.";

private AustinContext ctx;

public CountUsage (AustinContext ctx){
    this.ctx=ctx;
}

//=====================================================================
//OPERATIONAL USAGE METHODS (GET COUNTS FOR MONTH, WEEK OR DAY)
//=====================================================================

    public int getUsageForMonth(int cmpId, String msgName, String month, String year){
// Any exception leaves this at 0, so a zero result can mean no events or a failed lookup; the same
// holds for the week and day counts.
int i=0;
        String startDate = "01" +"-" + month +"-" + year;
        // The last day comes from getMaxDays, e.g. month "FEB" in a leap year gives an end of
        // "29-FEB-" plus the year.
        String endDate = CountUsage.getMaxDays(month,year)  + "-" + month + "-" + year;
        try {
            i =  QueryExec.getEventForWeek(ctx, cmpId, msgName, ctx.getDateContext().checkDate(startDate, null) , ctx.getDateContext().parseJava2DBDate(endDate)).length;
        } catch (Exception e ) {
        }
        return i;
    }


    public int getUsageForWeek(int cmpId, String msgName, String startDate, String endDate){
        int i = 0;
        try {
            i = QueryExec.getEventForWeek(ctx, cmpId, msgName, ctx.getDateContext().checkDate(startDate,null),ctx.getDateContext().checkDate(endDate,null)).length;
        } catch (Exception e) {
        }
        return i;
    }



    public int getUsageForDay(int cmpId, String msgName, String date){
        int i = 0;
        try {
          i= QueryExec.getEventForDay(ctx, cmpId, msgName, ctx.getDateContext().checkDate(date,null)).length;
        } catch(Exception e) {
        }
    return i;
    }


//====================================================================
//HELPER FUNCTIONS AND OTHER UTILITY METHODS
//====================================================================
    public static int getMaxDays(String month,String year){
      // month must be an uppercase three-letter name; a year that is not numeric makes the Integer
      // parse throw, and the catch returns -1.
      Calendar cal = Calendar.getInstance();
      // start from the first so today's day of month cannot roll the date into the next month
      cal.set(Calendar.DAY_OF_MONTH, 1);
      cal.set(Calendar.MONTH, getMonth(month));
      try {
        cal.set(Calendar.YEAR, new Integer(year).intValue());
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
      } catch (Exception e) {
        return -1;
      }
    }


    /**
     * Indexes follow Calendar.MONTH, 0 for "JAN" to 11 for "DEC"; any other value gives an empty
     * string.
     */
    public static String getMonth(int mon){
      if (mon == 0 )
        return "JAN";
      else if (mon == 1)
        return "FEB";
      else if (mon == 2)
        return "MAR";
      else if (mon == 3)
        return "APR";
      else if (mon == 4)
        return "MAY";
      else if (mon == 5)
        return "JUN";
      else if (mon == 6)
        return "JUL";
      else if (mon == 7)
        return "AUG";
      else if (mon == 8)
        return "SEP";
      else if (mon == 9)
        return "OCT";
      else if (mon == 10)
        return "NOV";
      else if (mon == 11)
        return "DEC";
      else
        return "";
    }
 /**
  * Case-sensitive inverse of getMonth(int): "JAN" gives 0 and "DEC" gives 11, while "jan" or any
  * other text gives -1.
  */
 public static int getMonth(String month){
        if(month.equals("JAN"))
           return 0;
        else if(month.equals("FEB"))
             return 1;
        else if(month.equals("MAR"))
             return 2;
        else if(month.equals("APR"))
             return 3;
        else if(month.equals("MAY"))
             return 4;
        else if(month.equals("JUN"))
             return 5;
        else if(month.equals("JUL"))
             return 6;
        else if(month.equals("AUG"))
             return 7;
        else if(month.equals("SEP"))
             return 8;
        else if(month.equals("OCT"))
             return 9;
        else if(month.equals("NOV"))
             return 10;
        else if(month.equals("DEC"))
             return 11;
        else
           return -1;
  }
    /**
     * Turns a stored event name into display form, e.g. "NEW_ORDER" becomes "new order".
     */
    public static String change(String x){
       String str="";
       x = x.replace('_', ' ');
       str = x.toLowerCase();

       return str;
    }

    public static String [] changeEvtName(String [] x) {
      String [] retStr = new String[x.length];

      for (int i =0 ; i  < x.length ; i++)
        retStr[i] = CountUsage.change(x[i]);

      return retStr;
    }

    /**
     * Reverses change, e.g. "new order" becomes "NEW_ORDER".
     */
    public static String reChangeName(String x){
       String str="";
       x = x.replace(' ','_');
       str = x.toUpperCase();

       return str.trim();
    }

    /**
     * Entries in evtAttMap have the form "event|attribute". Matching is by prefix, so "ORDER" also
     * matches an "ORDER_X|..." entry, and when several entries match, the last one wins. Returns
     * "" if nothing matches.
     */
    public static String getAttForEvent(String evt){


       String evtAttMap[]
        = UsageXML.evtAttMap;
       String retval= "";



      for (int ctr=0;ctr<evtAttMap.length;ctr++){
         if (evtAttMap[ctr].startsWith(evt))
            try {
               StringTokenizer str2
                  =new StringTokenizer(evtAttMap[ctr],"|");
               str2.nextToken();
               if (str2.hasMoreTokens())
                  retval = str2.nextToken();

          }catch (Exception e){
          }

      }

      return retval;

   }


}
