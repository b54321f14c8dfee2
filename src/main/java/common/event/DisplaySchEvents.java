package common.event;

import common.context.AustinContext;
import common.db.QueryExec;

import java.util.Vector;

/**
 * Per-day stored counts for a company, read directly rather than accumulated.
 */
public class DisplaySchEvents {

 static final public String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. "
                                     + "(C) Copyright Example Vendor Corp. 2000, 2004 - All Rights "
                                     + "Reserved. US Government Users Restricted Rights - "
                                     + "Use, duplication or disclosure restricted by GSA ADP "
                                     + "Schedule Contract with Example Vendor Corp.";



/**
 * String containing the current CVS header for the file.
 **/
private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/event/DisplaySchEvents.java#1 $";

/**
 * String containing the symbolic name of the current version of the file
 */
private static final String cvsTagName = "$Name:  $";

    private AustinContext ctx;
    CountUsage cu;
    int itemMtd=0;

    //---Constructor----//
    public DisplaySchEvents(AustinContext ctx){
        this.ctx = ctx;
        cu = new CountUsage(ctx);
    }
/**
 * This function returns a vector with the average usage per week for a company
 * for a given month and usage element */

    public Vector avgWeek(int cmpId, String usageCode, String month, String year)
  {
      Vector itemMtd1 = new Vector();
      int sum=0;
      int maxDays=CountUsage.getMaxDays (month,year);

     //start with the first week
     for (int i=1;i<=7;i++){
          itemMtd = netSchItmMtndPerDay(cmpId, usageCode, i+"-" + month + "-" + year);
          sum=sum+itemMtd;
       }

          itemMtd1.addElement(new Float ((float)sum/7));

          //do average of second week
          sum=0;
          for (int i=8;i<=14;i++){
          itemMtd=netSchItmMtndPerDay(cmpId, usageCode, i+"-" + month + "-" + year);
          sum=sum+itemMtd;
          }
          itemMtd1.addElement(new Float((float)sum/7));

          //do average of third week
          sum=0;
          for (int i=15;i<=21;i++){
          itemMtd=netSchItmMtndPerDay(cmpId, usageCode, i+ "-" + month + "-" + year);
          sum=sum+itemMtd;
          }
          itemMtd1.addElement(new Float((float)sum/7));

          //do average of fourth week
          sum=0;
          for (int i=22;i<=28;i++){
          itemMtd=netSchItmMtndPerDay(cmpId, usageCode, i+ "-" + month + "-" + year);
          sum=sum+itemMtd;
          }
          itemMtd1.addElement(new Float((float)sum/7));

           //do average of the fifth week
          //check to see if the number of days in the month is 28, 29, 30 or 31
          if (maxDays > 28){
          sum=0;
          for (int i=29;i<=maxDays;i++){
            itemMtd=netSchItmMtndPerDay(cmpId, usageCode, i+ "-" + month + "-" + year);
            sum=sum+itemMtd;
          }
          // The partial fifth week is averaged over its real length, e.g. 31 days divides by 3.
          itemMtd1.addElement(new Float((float)sum/(maxDays-28)));
          }

       return itemMtd1;
  }

/**
for a given usage element, company, month and year, this function returns a vector holding the
number of events per day*/

    public Vector avgSchDay(int cmpId, String usageCode, String month, String year)
  {
      Vector itemMtd1 = new Vector();
      int maxDays=CountUsage.getMaxDays (month,year);
      for(int i=1;i<=maxDays;i++){
           itemMtd = netSchItmMtndPerDay(cmpId, usageCode, i+"-" + month + "-" + year);
           itemMtd1.addElement(new Integer(itemMtd));
        }
        return itemMtd1;
  }


/**
for a given usage element, company, month and year this function returns the average number of events*/

public float avgSchMon(int cmpId, String usageCode, String month, String year){

          int sum=0;
          float avgMon=0;

          int maxDays=CountUsage.getMaxDays (month,year);

          for(int i=1;i<=maxDays;i++){
            itemMtd = netSchItmMtndPerDay(cmpId, usageCode, i+"-" + month + "-" + year);
            sum=sum+itemMtd;
          }

          avgMon = ((float)sum/(float)maxDays);
          return avgMon;

 }

public int maxSchMon(int cmpId, String usageCode, String month, String year){

        int retVal=0;
        // Same sentinel as maxMon: a month with no positive count returns 0.
        double itemMax=0.000000001;
        int maxDays=CountUsage.getMaxDays(month,year);

         for(int i=1;i<=maxDays;i++){
               itemMtd = netSchItmMtndPerDay(cmpId, usageCode, i+"-" + month + "-" + year);
               if (itemMtd > itemMax)
                   itemMax=(double)itemMtd;

         }

       if (itemMax!=0.000000001)
            retVal=(int)(itemMax);

       return retVal;

}






/**
 * Returns the stored count for the day; no row, a non-numeric value or any query error gives 0.
 */
public int netSchItmMtndPerDay(int cmpId, String usageCode, String date){


  int retSch=0;
  // read the stored count for the given day, 0 if there is none

  try {

          String [][] skueVec = QueryExec.getSkueForDay(ctx, cmpId, usageCode,ctx.getDateContext().parseJava2DBDate(date));
                      retSch=(skueVec.length!=0?Integer.parseInt(skueVec[0][0]):0);

           return retSch;

        } catch (Exception se1) {
                return 0;
        }

  }


}
