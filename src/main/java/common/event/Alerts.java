/*
 * Builds HTML fragments for alert screens and counts a user's pending alerts. displayCondition
 * decodes a stored condition string into a table, using Oper for operator labels and escapeHtml
 * for the free-text parts. checkAlert runs an alert-count query for the current user and company
 * and turns a non-zero count into a linked icon. checkAlertForDescriptionID returns the raw count
 * for one description id. The only shared state is the static logger, which records query failures
 * that are otherwise swallowed.
 */
package common.event;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.enum_.gen.ActionableStatusEnum;
import common.enum_.gen.ActionableTypeEnum;
import common.enum_.gen.RecipientTypeEnum;
import common.event.common.Oper;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.SQLCommonConst;
import common.util.StringUtils;

import java.util.StringTokenizer;


public class Alerts {

  public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68."
                 + " (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. "
                 + "US Government Users Restricted Rights - "
                 + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                 + "Contract with Example Vendor Corp.";




private static Logger logger = Logger.getLogger(Alerts.class.getName());

//This function displays the condition for a particular alert

public static StringBuffer displayCondition (AustinContext ctx,String condition){


  StringBuffer result;
  StringBuffer newStr;


  //tokenize the string based on an "&" character
  //where the condition is stored in the following format:
  //real1|operator1|value1&real2|operator2|value2
  StringTokenizer str1=new StringTokenizer(condition,"&");
  // Sized from countTokens before any token is read, so the array holds exactly one entry per
  // "&"-separated condition; an empty condition gives a zero-length array and skips the table
  // entirely.
  String []condBuf=new String[str1.countTokens()]; //create an array to store the conditions in

  //assign the tokens to the the elements of the array one by one
  if (str1.countTokens()>0){
     int ctr=0;
     while (str1.hasMoreTokens()){
         condBuf[ctr++]=str1.nextToken();
     }
  }

//if there are any conditions, format them accordingly

  result=new StringBuffer(100);



  // Operator tokens are stored as numbers and looked up by index in this object's Operations
  // array, e.g. "price|0|5" shows Operations[0] between "price" and "5".
  Oper operationCode=new Oper(ctx);

  if (condBuf.length >0){


    result.append("<table border=0 cellpadding=1 cellspacing=1>");

    for (int i=0;i<condBuf.length;i++){

       result.append("<tr> <td> ");
       // The localized "and" label goes in the first cell of every row except the first, so the
       // rows read as a joined condition.
       result.append((i==0) ?"":ctx.getMessage(ResourceList.ALERTS_INFO_AND, null));
       result.append("</td>");

       StringTokenizer str2=new StringTokenizer
                              (condBuf[i],"|");

        // A malformed triplet (missing token, non-numeric operator, index out of range) throws
        // here, and the catch drops the rest of that condition, so a row can be left with fewer
        // cells.
        try{

           //tokenize the condition and display the individual elements
           while (str2.hasMoreTokens()){



                 // The name and value come from stored condition text and are escaped; the
                 // operator label comes from Oper and is appended as is.
                 result.append("<td>" + escapeHtml(str2.nextToken()) + "</td>"); //message name

                 result.append("<td><b>" +(operationCode.Operations)
                        [Integer.parseInt(str2.nextToken())] + "</b></td>");

                 result.append("<td><b>" +escapeHtml(str2.nextToken()) + "</b></td>"); //value
         }
      }
      catch (Exception e1){

      }


  }

result.append("</table>");

}//if condition.length >0




  //finally wrap the formatted conditions in a table,
  //or show a note if no condition was set

   newStr=new StringBuffer("<table><tr>\n");
    newStr.append("<td valign=top> " +
           ctx.getMessage(ResourceList.ALERTS_INFO_CHOSEN, null) + "</td>\n");
   // result stays empty only when there were no conditions, and then the localized "no condition
   // set" message is shown instead of a table.
   newStr.append("<td><b>" +
                             (result.toString().equals("")?
                              ctx.getMessage(ResourceList.ALERTS_INFO_NO_CONDITION_SET, null) :
                              result.toString()) + "</b></td>\n");
    newStr.append("</tr></table>\n");

   return newStr;

}

private static String escapeHtml(String s) {
    // Replaces the five HTML-special characters with entities, e.g. "a<b & c" becomes "a&lt;b
    // &amp; c"; other characters pass through unchanged.
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
        }
    }
    return sb.toString();
}



    public static String checkAlert(AustinContext ctx, String alertType,String alertName,String alertValue) {
            return checkAlert(ctx,alertType,new String[]{alertName},new String[]{alertValue});
    }

    /**
     * Returns a centered "-" unless the query yields a non-zero first value, in which case it
     * returns the alert icon linked to the alerts display page, followed by that count. Any query
     * error is logged and the "-" default is kept.
     */
    public static String checkAlert(AustinContext ctx,String alertType,String [] alertNames,String [] alertValues) {
        String ret = "<center> - </center>";
        try {

            IQuery q = ctx.getDBContext().newQuery(SQLCommonConst.getAlertsQueryStr(alertType,ctx.getSecurityContext().getUserId(),ctx.getCompanyId(),alertNames,alertValues));

            q.setErrMsg("Could not get the right CHECKALERT");
            int [] ai1 = (int [])q.execute(Int1DProcessor.inst());
            if (ai1!=null && ai1.length>0 && ai1[0]!=0 ) {
                ret = "<center><a href='" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_ALERTS_DISPLAY) + "'>" + ctx.getImageString(ResourceList.COMMON_IMAGE_ALERT_ICON,-1,-1,"absmiddle")+ "</a>&nbsp;" + ai1[0] + "</center>";
            }

        } catch (Exception e) {
            logger.warn("Error checking alert status",e);
        }
        return ret;
    }



    /**
     * Counts alerts of the event-alert type for the current user and effective company, passing
     * the deleted status to the query. Returns -1 both when the count is "0" or missing and when
     * the query fails, so callers cannot tell zero from an error; otherwise the count is parsed by
     * StringUtils.checkInt with -1 as its default.
     */
    public static int checkAlertForDescriptionID(AustinContext ctx,int des_Id) {
        int amount = -1;

        try {

            String [][]alertFrom=QueryExec.countAlertsForDescId(ctx,ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db,des_Id
            ,RecipientTypeEnum.USER_ENUM.db,ctx.getSecurityContext().getUserId(),ctx.getSecurityContext().getEffCmpId(),ActionableStatusEnum.DELETED_ENUM.db);

            if (alertFrom!=null && alertFrom.length>0 && !"0".equals(alertFrom[0][0]) ) {
                amount = StringUtils.checkInt(alertFrom[0][0], -1);
            }

        } catch (Exception e) {
            logger.warn("Error checking alert status",e);
        }
        return amount;
    }

    public static void main(String args[]) {
        // get context
        AustinContext ctx = new AustinContext();
        ctx.getSecurityContext().validate("testuser", "changeme", "examplecorp");
        System.out.println(Alerts.checkAlert(ctx, ""+EventXML.DB_TO_MKT, "synid", "12"));
        System.exit(1);
    }
}
