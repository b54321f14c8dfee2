/*
 * Builds the HTML body of a per-user alerts panel. getModuleHTML reads the submenu, user and
 * company ids from the module parameters. It fetches the user's alert records and a separate set
 * of actionable rows, passing the deleted status value to both queries, and renders both in one
 * four-column table. Clicking a row calls one of two inline script functions, which fill and post
 * one of two hidden forms written after the table. When both lists are empty a localized no-alerts
 * line is written instead; an AustinException during retrieval is rendered as an error block.
 */
package common.per.modules;

import com.ibm.ccd.customization.common.ModuleTools;
import com.ibm.ccd.customization.common.UserModule;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ActionableStatusEnum;
import common.enum_.gen.AlertLevelEnum;
import common.enum_.gen.RecipientTypeEnum;
import common.error.AustinException;
import common.event.EventXML;
import common.gendb.GenEvtActActionables;
import common.gendb.GenEvtActActionablesTable;
import common.gendb.GenEvtAldAlertDescription;
import common.gendb.GenEvtAldAlertDescriptionTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**********************************************************************
 A user module implementation to display all the alerts for a specific
 user.
 *********************************************************************
*/
public class AlertsModule implements UserModule {
  public static final String copyright =
    "Licensed Material - Property of Examplecorp , 5724-I68. " +
    "(C) Copyright Examplecorp Corp. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";
  private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/per/modules/AlertsModule.java#1 $";
  private static final String cvsTagName =
    "$Name$";

  public String getParamFormHTML(AustinContext ctx, String anchorTag,
                                 HashMap params) {
    return "";
  }

  public String getModuleHTML(HttpServletRequest request, AustinContext ctx,
                              HashMap params) {
    StringBuffer html = new StringBuffer(5000);

    ArrayList errorOrigs = new ArrayList();

    // Parsed outside the try block, so a non-numeric value throws NumberFormatException to the
    // caller rather than reaching the error block below; the submenu defaults to 1.
    int subMenu = Integer.parseInt(ModuleTools.getParamVal(params,
                                               "__subMenu__",
                                               "1"));
    int userId = Checks.checkUserId(ModuleTools.getParamVal(params,
                                                            "__user_id__",
                                                            "default"));
    int compId = Integer.parseInt(ModuleTools.getParamVal(params,
                                                          "__effCmpId__", "default"));
    // Maps each alert level's database value to its icon file name. Alert levels and index 1 of an
    // actionable row are both looked up here; a level with no entry puts null into the image path.
    HashMap imgMap = new HashMap(4);
    imgMap.put(AlertLevelEnum.ERROR_ENUM.db, "alert_error_icon.gif");
    imgMap.put(AlertLevelEnum.INFORMATION_ENUM.db, "alert_info_icon.gif");
    imgMap.put(AlertLevelEnum.SYSTEM_ENUM.db, "alert_system_icon.gif");
    imgMap.put(AlertLevelEnum.WARNING_ENUM.db, "alert_warning_icon.gif");
    imgMap.put(AlertLevelEnum.ACTIONABLE_ENUM.db, "alert_actionable_icon.gif");
    try {
      GenEvtActActionables alerts[] = null;
      String actionables[][] = null;

      // Alerts addressed to this user as a USER recipient in the effective company, with the
      // deleted status value as the status argument.
      alerts = GenEvtActActionablesTable.getByRecipientStatus(ctx, compId,
          RecipientTypeEnum.USER_ENUM.db, userId,
          ActionableStatusEnum.DELETED_ENUM.db);

      // Each actionable row is a string array read by position: index 0 is the event group, index
      // 1 the alert level, and index 2 the link text.
      actionables = QueryExec.getActionablesForUser(ctx, compId, userId,
          ActionableStatusEnum.DELETED_ENUM.db);

      // The script, table and forms are written only when at least one of the two lists has
      // entries; otherwise the else branch writes the no-alerts message.
      if ((alerts.length + actionables.length) != 0) {

      // Both functions find their form by name, so they rely on the forms appended after the
      // table. detail_alert posts an alert id; alert_actionables posts a group and level pair.
      html.append("\n"
+ "<script language='JavaScript'>\n"
+ " function detail_alert(id)\n"
+ " {\n"
+ "     var f = document.detail_alert_form;\n"
+ "     f.alert_id.value = id;\n"
+ "     f.submit();\n"
+ "     return true;\n"
+ " }\n"
+ " \n"
+ " function alert_actionables(actionType, level)\n"
+ " {\n"
+ "     var f = document.alert_actionables_form;\n"
+ "     f.event_group.value = actionType;\n"
+ "     f.event_level.value = level;\n"
+ "     f.submit();\n"
+ "     return true;\n"
+ " }\n"
+ " </script>");
      // Header order fixes the column layout that every tableRow fill below follows: level icon,
      // group, date, description.
      String tableHeaders[] = new String[4];
      tableHeaders[0] = ctx.getMessage(ResourceList.ALERTS_INFO_LEVEL).toString();;
      tableHeaders[1] = ctx.getMessage(ResourceList.ALERTS_INFO_GROUP).toString();;
      tableHeaders[2] = ctx.getMessage(ResourceList.GENERAL_INFO_DATE).toString();;
      tableHeaders[3] = ctx.getMessage(ResourceList.ALERTS_INFO_ALERT_DESCRIPTION).toString();;

      // A single array is refilled and handed to addRow for each row. Every row sets all four
      // slots, which is why actionable rows clear the date slot instead of leaving the last
      // alert's date there.
      String tableRow[] = new String[tableHeaders.length];
      TableBean table = new TableBean(request,
                                      ctx,
                                      subMenu,
                                      null,
                                      tableHeaders.length,
                                      tableHeaders,
                                      null);
      GenEvtAldAlertDescription alertDescriptions;
      String group;

      for(int x=0; x<alerts.length; x++) {
        // One description lookup per alert, keyed by the alert's description sub-id.
        alertDescriptions =
          GenEvtAldAlertDescriptionTable.getById(ctx, alerts[x].getDescSubId());

        tableRow[0] =
          "<center><img src='/images/newlook/"+
          imgMap.get(alerts[x].getLevel()) +
          "' border=0 align=center></center>";

        String tmpGroup = alerts[x].getEventGroupName();

        // A group name that matches a known event group is replaced by its localized label;
        // unknown names are shown as stored; either is HTML-escaped.
        for(int y=0; y<EventXML.groups.length; y++) {
          if (tmpGroup.equals(EventXML.groups[y])) {
            tmpGroup =
              ctx.getMessage(ResourceList.getId(EventXML.groupsIndex[y]))
              .toString();
            break;
          }
        }

        tableRow[1] = escapeHtml(tmpGroup);
        tableRow[2] =
                ctx.getDateContext()
                   .formatDateAsUserSpecified(alerts[x].getTimeStamp(), true);
        // The numeric alert id goes straight into the onclick call. The empty href together with
        // return false keeps the browser from navigating, so only the hidden form post happens.
        tableRow[3] =
                "<a href='' onclick='detail_alert("
                        + alerts[x].getId()
                        + "); return false'>"
                        + escapeHtml(alertDescriptions.getAlertDescription())
                        + "</a>";
        table.addRow(tableRow);
      }

      for(int x=0; x<actionables.length; x++) {
        // Actionable rows take the icon from the level in index 1, using the same map as alerts.
        tableRow[0] =
          "<center><img src='/images/newlook/"+
          imgMap.get(actionables[x][1]) +
          "' border=0 align=center></center>";
        tableRow[1] = escapeHtml(actionables[x][0]);
        tableRow[2] = "";
        // Group and level sit inside a double-quoted script string within a single-quoted
        // attribute, hence the two-layer escape. For example, a group a"b is written as a\&quot;b
        // in the attribute, which the script then reads as a\"b.
        tableRow[3] = "<a href='' onclick='alert_actionables(\""
              + escapeJsInAttribute(actionables[x][0])
              + "\", \""
              + escapeJsInAttribute(actionables[x][1])
              + "\"); return false'>" + escapeHtml(actionables[x][2]) +"</a>";
        table.addRow(tableRow);
      }

      html.append(table.displayTable());

      // Form and field names must match the script above: alert_id for detail_alert, and
      // event_group and event_level for alert_actionables. user_id is posted with every
      // actionables request.
      html.append(
          " <form method=post name=detail_alert_form action='"
          + Tools.getURL(ctx, ResourceList.PAGE_OBJ_ALERT_DETAIL) + "'>"
        + " <input type=hidden name=alert_id>"
        + " </form>"
        + " "
        + " <form method=post name=alert_actionables_form action='"
        + Tools.getURL(ctx, ResourceList.PAGE_OBJ_ALERT_ACTIONABLES) + "'>"
        + " <input type=hidden name=event_group>"
        + " <input type=hidden name=event_level>"
        + " <input type=hidden name=user_id value="+ userId +">"
        + " </form>");
      } /* do we have alerts to display? */
      else {
        html.append("&nbsp;&nbsp; "
            + ctx.getMessage(ResourceList.ALERTS_INFO_NO_ALERTS_FOUND)
                 .toString()
            + "<br>");
      }
    }catch(AustinException ae) {
      // Output appended before a failure, such as the script block, stays ahead of the error;
      // showError adds the localized message and the exception details.
      String comments[] = new String[1];
      comments[0] =
        ctx.getMessage(ResourceList.ALERT_ERROR_RETRIEVING_ALERT)
           .toString();
      html.append(UtilBean.showError(ctx, comments[0], ae));
    }

    return html.toString();

  } // getModuleHTML()

  public String getModuleName(AustinContext ctx, HashMap params) {
    // Concatenation with empty strings turns the localized message object into a String.
    return
      "" + ctx.getMessage(ResourceList.ADMIN_INFO_ALERTS_MODULE_TXT, null) + "";
  }

  public void cleanUpInstance(HashMap params) {
  }

  /**
   * Returns null for null input, which string concatenation then prints as "null"; example: a<b &
   * 'c' becomes a&lt;b &amp; &#39;c&#39;.
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    // Sixteen spare characters leave room for a few entity expansions before the buffer grows.
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Escapes for a JS string literal, then for the HTML attribute holding it; example: O'Neil
   * becomes O\&#39;Neil, which the browser decodes back to O\'Neil.
   */
  private static String escapeJsInAttribute(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        // Backslashes are doubled so that an input backslash cannot escape the quote or character
        // that follows it.
        case '\\': sb.append("\\\\"); break;
        case '"': sb.append("\\\""); break;
        case '\'': sb.append("\\'"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default: sb.append(c);
      }
    }
    // HTML escaping must come last. Done first, a quote would become an entity that the script
    // escape passes over, and the browser would decode it back to a bare quote inside the string
    // literal.
    return escapeHtml(sb.toString());
  }
} // end AlertsModule
