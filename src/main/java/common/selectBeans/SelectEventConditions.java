/*
 * Builds a form for entering a value and an operation for each parameter of the chosen event type,
 * then stores the result as a condition string in the conditions bean. getCurrent reads the event
 * type id from the event type bean and looks up a "|"-separated descriptor in
 * EventXML.eventParamNameType. It emits one row for each parameter that is flagged "true", with an
 * operator drop-down chosen by its int or string type. Inline JavaScript joins the filled rows
 * into "name|oper|value" entries separated by "&", writes them to the hidden condition_given field
 * and submits. doSelect hands that string to the conditions bean, and getAfter renders the bean's
 * cond.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.austinBeans.EventConditionsBean;
import common.austinBeans.EventTypeBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.event.Alerts;
import common.event.EventXML;
import common.event.common.Oper;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class SelectEventConditions extends ISelectBeanAdapter {

  /**
   * Label for getBefore; the three-argument constructor leaves it as the empty string, so the bean
   * type is shown only when null is passed explicitly.
   */
  private String dispname = ""; // displayed name

  public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectEventConditions.java#1 $";
  private static final String cvsTagName = "$Name$";

  /**
   * Filled by doSelect and read by getAfter; each constructor casts its argument, so any other
   * INamed type fails with a ClassCastException.
   */
  EventConditionsBean bean=null;
  /**
   * Only eventTypeId is used, and it must be set before getCurrent runs.
   */
  EventTypeBean evtTypeBean=null;
  String initialValue = "";
  /**
   * Operations maps each operator code to the label shown in the drop-downs.
   */
  Oper oper;

  public SelectEventConditions(AustinContext ctx, INamed bean, INamed bean2)  {
    setAustinContext(ctx);
    this.bean = (EventConditionsBean) bean;
    this.evtTypeBean = (EventTypeBean) bean2;
    oper = new Oper(ctx);
  }

  public SelectEventConditions(AustinContext ctx, INamed bean, INamed bean2, String dispname)  {
    setAustinContext(ctx);
    this.bean = (EventConditionsBean) bean;
    this.evtTypeBean = (EventTypeBean) bean2;
    this.dispname = dispname;
    oper = new Oper(ctx);
  }

  /**
   * Prefers dispname; falls back to the bean type only when dispname is null.
   */
  public StringBuffer getBefore()  {
    StringBuffer text = new StringBuffer("<table> <tr>\n");
    if (dispname == null) {
      text.append("<td>"+ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_BEAN, new Object[] { bean.getType() }).toString()+".</td>\n");
    } else  {
      text.append("<td>"+ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_BEAN, new Object[] { dispname }).toString()+".</td>\n");
    }
    text.append("</tr></table>\n");
    return text;
  }

  public StringBuffer getAfter()  {
    return Alerts.displayCondition(ctx, bean.cond);
  }

  /**
   * Returns the script with the form HTML appended, so the function exists before the buttons that
   * call it.
   */
  public StringBuffer getCurrent(HttpServletRequest req) throws AustinException  {
    initialValue = "";
    StringBuffer s = new StringBuffer(5000);
    StringBuffer js = new StringBuffer(5000);

    js.append("\n<script language=\"JavaScript\">\n");
    // num must equal the number of rendered rows, because fields 0 to num-1 are read; if rows 0
    // and 2 have values and row 1 is empty, the result is row0's triple + "&" + row2's triple, and
    // the first flag keeps a leading "&" out.
    js.append("function create_condition_string(num) {\n");
    js.append("   var f = document.sel_event_condition_form;\n");
    js.append("   var condition = \"\";\n");
    js.append("   var first = 1;\n");
    js.append("   for (var i = 0; i < num; i++) {\n");
    js.append("      var enteredName  = f[\"sel_oper_name\" + i].value;\n");
    js.append("      var enteredValue = f[\"sel_oper_value\" + i].value;\n");
    js.append("      var enteredOper  =  getSelectedValue(f[\"sel_oper_type\" + i]).value;\n");
    js.append("      if (!enteredValue ==\"\") {\n");
    js.append("          if (first == 1) { first = 0; }\n");
    js.append("          else { condition += \"&\";  }\n");
    js.append("          condition += enteredName + \"|\" + enteredOper + \"|\" + enteredValue; \n");
    js.append("      }\n");
    js.append("   }\n");
    js.append("   f.condition_given.value = condition; \n");
    js.append("   f.submit();\n");
    js.append("}\n");
    js.append("</script>\n\n");

    s.append("<table border=0>\n");
    // This form name must match document.sel_event_condition_form in the script and the Skip
    // button.
    s.append("<form method=post name=\"sel_event_condition_form\" action=\"" + url + "\" onsubmit='return true;'>\n");

    // hidden input to indicate doit string
    s.append("<input type=hidden name=\"doit\" value=\"" + getSelectBeanString() + "\">\n");
    // hidden input to indicate sequence number;
    s.append("<input type=hidden name=\"sequence\" value=\""+nextSequence+"\">\n");
    // hidden input for the condition given
    s.append("<input type=hidden name=\"condition_given\" value=\"\">\n");

    s.append(currentBackLinks.getIntoForm());

    String eventType = evtTypeBean.eventTypeId;
    // Throws NumberFormatException for a non-numeric id, and the array index must be within
    // eventParamNameType.
    String tempStr  = EventXML.eventParamNameType[Integer.parseInt(eventType)];
    StringTokenizer tokens = new StringTokenizer(tempStr,"|");
    int counter = 0;
    StringBuffer op = new StringBuffer();
    op.append("<tr> <td> "+ctx.getMessage(ResourceList.SELECTBEANS_INFO_PARAMETER_NAME).toString()+" </td> <td> "+ctx.getMessage(ResourceList.SELECTBEANS_INFO_OPERATION).toString()+" </td> <td> "+ctx.getMessage(ResourceList.GENERAL_INFO_VALUE).toString()+" </td> </tr>");
    // Tokens are consumed three at a time (name, type, flag); a count that is not a multiple of
    // three makes nextToken throw NoSuchElementException. For "size|int|true|label|string|false",
    // only size gets a row.
    while ( tokens.hasMoreTokens() ) {
      String subTemp = tokens.nextToken();
      String subTempType = tokens.nextToken();
      String subTemp2 = tokens.nextToken();

      // counter grows only for flagged parameters, so the field suffixes stay contiguous from 0,
      // as the script loop expects.
      if (subTemp2.equals("true")) {
        String selectOut = "";
        // Any type other than int or string leaves selectOut empty.
        if (subTempType.equals("int")) {
          String[] selTxt = new String[Oper.IntOper.length];
          String[] selVal = new String[Oper.IntOper.length];
          for (int i = 0; i < selTxt.length; i++) {
            selTxt[i] = oper.Operations[Oper.IntOper[i]];
            selVal[i] = "" + (Oper.IntOper[i]);
          }

          // Preselects the option whose value is "0".
          selectOut = UtilBean.dropDown(ctx, "sel_oper_type"+counter, selVal, selTxt, "0", "");

        }

        if (subTempType.equals("string")) {
          String[] selTxt = new String[Oper.StringOper.length];
          String[] selVal = new String[Oper.StringOper.length];
          for (int i = 0; i < selTxt.length; i++) {
            selTxt[i] = oper.Operations[Oper.StringOper[i]];
            selVal[i] = "" + (Oper.StringOper[i]);
          }

          selectOut = UtilBean.dropDown(ctx, "sel_oper_type"+counter, selVal, selTxt, "0", "");

        }

        op.append("<tr> <td> <b>"+subTemp+"</b></td> <td>"+selectOut+"</td>");
        op.append("<td> <input type=input name=sel_oper_value"+counter+"  value=\"\"> </td> </tr> \n");
        // Carries the parameter name, which the script uses as the first part of each triple.
        op.append("<input type=hidden name=sel_oper_name"+counter+"  value=\""+subTemp+"\">");
        counter = counter + 1;
      }
    }


    // The Next button is built into op, so it appears only when at least one parameter row exists;
    // returning false stops the plain submit so that the script can fill condition_given first.
    op.append("<tr><td>"+UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.SELECTBEANS_MAP_NEXT), "onClick='create_condition_string("+counter+"); return false'", true)+"</td>");

    if (counter > 0) {
      s.append(op);
    } else {
      // No rows means no Next button, and only Skip remains.
      s.append("<tr> <td> "+ctx.getMessage(ResourceList.SELECTBEANS_INFO_NO_PARAMETERS_AVAILABLE).toString()+" </td> <td> &nbsp; </td> <td>  &nbsp; </td> </tr>");
    }

    // Skip clears condition_given before submitting, so doSelect receives an empty condition.
    s.append("<td>"+UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.SELECTBEANS_MAP_SKIP), "onClick='document.sel_event_condition_form.condition_given.value=\"\";document.sel_event_condition_form.submit(); return false'", true)+"</td>");
    s.append("</form>\n");
    s.append("<td> &nbsp; </td> </tr>\n");

    s.append("\n</table>\n\n");

    js.append(s.toString());

    return js;
  }


  public void doSelect(HttpServletRequest req) throws AustinException {
    // get the string from the req and put into conditions bean
    setRequest(req);

    // A missing parameter becomes "", so the bean is always handed a string.
    String tempConditionString = StringUtils.checkString(req.getParameter("condition_given"), "");
    if (tempConditionString != null) {
      bean.getById(tempConditionString);
    } else {
      bean.getById("");
    }
    return;
  }
}
