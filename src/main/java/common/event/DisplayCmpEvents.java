package common.event;

import common.context.AustinContext;
import common.db.QueryExec;

import java.util.Vector;

/**
 * Cumulative per-day usage figures for a company: each day's net change is added to the previous
 * day's running total.
 */
public class DisplayCmpEvents {

 static final public String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. "
                                     + "(C) Copyright Example Vendor Corp. 2000, 2004 - All Rights "
                                     + "Reserved. US Government Users Restricted Rights - "
                                     + "Use, duplication or disclosure restricted by GSA ADP "
                                     + "Schedule Contract with Example Vendor Corp.";



/**
 * String containing the current CVS header for the file.
 **/
private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/event/DisplayCmpEvents.java#1 $";

/**
 * String containing the symbolic name of the current version of the file
 */
private static final String cvsTagName = "$Name:  $";

    private AustinContext ctx;
    CountUsage cu;
    /**
     * Running total shared across calls; avgWeek, avgDay, avgMon and maxMon reset it from the
     * previous month.
     */
    int carryVal=0;
    int itemMtd=0;


    //constructor

    public DisplayCmpEvents(AustinContext ctx, int cmpId, String usageCode , String month, String year){
        this.ctx = ctx;
        cu = new CountUsage(ctx);

    }

    public DisplayCmpEvents(AustinContext ctx){
        this.ctx = ctx;
        cu = new CountUsage(ctx);
    }

/**
 * This function returns a vector with the average usage per week*/

    public Vector avgWeek(int cmpId, String usageCode, String month, String year){
        this.carryVal = 0;
        // Seeds the running total with last month's stored value so day 1 continues from it.
        this.carryVal = getCarryVal(cmpId,usageCode,month,year);
        Vector itemMtd1 = new Vector();
        int sum=0;
        int maxDays=CountUsage.getMaxDays (month,year);


        //start with the first week
          for (int idx = 1; idx <= 7 ; idx++ ){
              itemMtd = netCtgMtndPerDay(cmpId, usageCode, idx +"-" + month + "-" + year , carryVal);
              sum = sum + itemMtd;
              // Each day's value already includes the carry, so the next day builds on this total,
              // e.g. carry 10, day net +3 gives 13, then day net -1 gives 12.
              carryVal = itemMtd;
          }

              // Weeks are fixed day ranges 1-7, 8-14, 15-21, 22-28, each divided by 7.
              itemMtd1.addElement(new Float((float)sum/7));

              //do average of second week

              sum=0;
              for (int idx = 8; idx <= 14; idx++){
              itemMtd=netCtgMtndPerDay(cmpId, usageCode, idx +"-" + month + "-" + year, carryVal);
              sum=sum+itemMtd;
              carryVal = itemMtd;
              }
              itemMtd1.addElement(new Float((float)sum/7));

              //do average of third week
              sum=0;
              for (int idx=15; idx<=21;idx++){
              itemMtd=netCtgMtndPerDay(cmpId, usageCode, idx+ "-" + month + "-" + year, carryVal);
              sum=sum+itemMtd;
              carryVal = itemMtd;
              }
              itemMtd1.addElement(new Float((float)sum/7));

              //do average of fourth week
              sum=0;
              for (int idx=22; idx<=28;idx++){
              itemMtd=netCtgMtndPerDay(cmpId, usageCode, idx + "-" + month + "-" + year, carryVal);
              sum=sum+itemMtd;
              carryVal = itemMtd;
              }
              itemMtd1.addElement(new Float((float)sum/7));
              //do average of the fifth week
              //check to see if the number of days in the month is 28, 29, 30 or 31
              if (maxDays > 28){
              sum=0;
              for (int idx=29;idx<=maxDays;idx++){
                itemMtd=netCtgMtndPerDay(cmpId, usageCode, idx+ "-" + month + "-" + year, carryVal);
                sum=sum+itemMtd;
                carryVal = itemMtd;
              }
                // The partial fifth week is averaged over its real length, e.g. 31 days divides by
                // 3.
                itemMtd1.addElement(new Float((float)sum/(maxDays-28)));

              }
            return itemMtd1;
    }



/**
for a given usage element, company, month and year, this function returns a vector holding the
number of events per day*/

    public Vector avgDay(int cmpId, String usageCode, String month, String year)
  {
       this.carryVal = 0;
       this.carryVal = getCarryVal(cmpId,usageCode,month,year);

       Vector itemMtd1 = new Vector();

       int maxDays=CountUsage.getMaxDays (month,year);
       for (int idx=1;idx<=maxDays;idx++){
           itemMtd = netCtgMtndPerDay(cmpId, usageCode, idx+"-" + month + "-" + year, carryVal);
           carryVal = itemMtd;
           itemMtd1.addElement(new Integer(itemMtd));
        }
       return itemMtd1;
  }




   public float avgMon(int cmpId, String usageCode , String month, String year){
       this.carryVal = 0;
       this.carryVal = getCarryVal(cmpId,usageCode,month,year);

       int sum=0;
       float avgMon = 0;

       int maxDays=CountUsage.getMaxDays (month,year);

        for(int idx=1;idx<=maxDays;idx++){
           itemMtd=netCtgMtndPerDay(cmpId, usageCode, idx+ "-" + month + "-" + year, carryVal);
           sum=sum+itemMtd;
           carryVal = itemMtd;
          }

        // A bad year makes maxDays -1, the loop skip, and this divide 0 by -1.
        avgMon = ((float)sum/(float)maxDays);

        return avgMon;

 }

 /**
for a given usage element, company, month and year, this function returns the
maximum number of events in a single day for a given month*/

public int maxMon(int cmpId, String usageCode, String month, String year){


    // The tiny sentinel lets the later check detect that no day exceeded it; zero or negative
    // totals return 0.
    double itemMax=0.000000001;
    int retVal =0;
    int maxDays=CountUsage.getMaxDays (month,year);
    this.carryVal = getCarryVal(cmpId,usageCode,month,year);


     for(int idx=1;idx<=maxDays;idx++){
         itemMtd = netCtgMtndPerDay(cmpId, usageCode, idx+ "-" + month + "-" + year, carryVal);
          if (itemMtd > itemMax)
               itemMax=(double)itemMtd;

         carryVal = itemMtd;

     }

  if (itemMax!=0.000000001)
     retVal = (int)(itemMax);


  return retVal;

}

/**
 * Net daily change for a usage element: events tagged "increment" add their count, "decrement"
 * subtract it.
 */
public int netCtgMgdPerDay(int cmpId, String ctgName,  String date){

        int retVal=0;
        String attStr="";


        String evtAttMap[] =
        UsageXML.evtAttMap;

        //get all the events driven by the given element
        Vector evVector = this.getEvtVector(ctgName);

        //loop thru the events
        for (int idx = 0; idx < evVector.size();idx++)
        {
          //loop this for all the attributes

           for(int ctr = 0;ctr<evtAttMap.length;ctr++){

                String evt = (String)evVector.elementAt(idx);

                if (evtAttMap[ctr].startsWith(evt)){
                   // Takes the text after "event|" as the attribute; a prefix match on a longer
                   // event name yields a different attribute.
                   attStr= (evtAttMap[ctr]).substring(evt.length()+1,(evtAttMap[ctr]).length());

                   if (attStr.equals("increment"))
                      retVal = retVal + cu.getUsageForDay(cmpId,evt,date);
                  else if (attStr.equals("decrement"))
                      retVal = retVal - cu.getUsageForDay(cmpId,evt,date);

                }//if

          }//inner for

        }//outer for

  return retVal;
 }


 /**
  * Adds the running total carried from the previous day.
  */
 public int netCtgMtndPerDay(int cmpId, String ctgName, String date, int carry){

  return netCtgMgdPerDay(cmpId,ctgName,date)+carry;

 }

  public static Vector getEvtVector(String ctgName){

    String retVal="";

    ctgName = ctgName.trim();

    Vector v = new Vector();

    String usgEvtMap[]
       =UsageXML.usgEvtMap;

    String evt="";
    // "-1" and elements without a drivenBy entry have no events, giving an empty vector.
    if (!ctgName.equals("-1")){
      int id=UsageXML.getUsageId(ctgName);

      if (UsageXML.drivenByArray[id]==null)
         return v;
    }
    else return v;

    //get all the events driven by the given element
    for (int ctr=0;ctr<usgEvtMap.length;ctr++){
      if (usgEvtMap[ctr].startsWith(ctgName)){
           // Map entries are "element|event"; the part after the separator is collected.
           retVal = (usgEvtMap[ctr]).substring(ctgName.length()+1,(usgEvtMap[ctr]).length());
           v.addElement(retVal);
      }
    }

    return v;

  }

  public int netOpsPerWeek(int cmpId, String ctgName, String startDate, String endDate)
  {

    Vector v = this.getEvtVector(ctgName);
    int retVal = 0;
    int ops=0;

    //loop thru the aggregate events.
    for (int idx = 0; idx < v.size(); idx++){

        retVal = cu.getUsageForWeek(cmpId,(String)(v.elementAt(idx)) ,startDate,endDate);

        ops = ops + retVal;
    }

      return ops;

  }

  public int getCarryVal(int cmpId,String usCode, String month, String year){

int monId=0;
int retVal=0;
   monId=CountUsage.getMonth(month);

    // January (monId 0) starts from 0, since there is no previous month in the same year.
    if (monId!=0){
        //get the last months value
       String monName=CountUsage.getMonth(monId-1);

       // LIKE pattern on a two-digit year, e.g. FEB and "2004" give "%FEB-04%"; year must have at
       // least four characters.
       String monStr="%" + monName + "-" + year.substring(2,4) + "%";
       try {
          String [][]prevVal =QueryExec.getPrevValMonth(ctx, cmpId,usCode,ctx.getDateContext().parseJava2DBDate(monStr));
           //get the latest value
           retVal=((prevVal.length!=0) ? Integer.parseInt(prevVal[0][0]):0);
           return retVal;
        }catch (Exception e){
        retVal=0;
        return retVal;
      }

    }//if

   return retVal;
}//method


}//class
