/*
 * Builds the HTML body of a per-user approvals panel with two sections: requests waiting for this
 * user's approval and requests this user submitted. getModuleHTML parses the submenu, user and
 * company ids inside its try block and queries both lists. It writes a localized none-line for
 * each empty list and builds one four-column table when either list has rows. Each row's status
 * button calls an inline script that posts the request id, together with back-link fields, through
 * a hidden form to the request detail page. Any exception becomes a localized error block.
 */
package common.per.modules;

import com.ibm.ccd.customization.common.ModuleTools;
import com.ibm.ccd.customization.common.UserModule;

import common.context.AustinContext;
import common.enum_.gen.RequestStatusEnum;
import common.gendb.GenAppReqRequest;
import common.gendb.GenAppReqRequestTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.menu.Tools;
import common.selectBeans.BackLink;
import common.util.Checks;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**********************************************************************
 A user module implementation to list all the approvals for a specific
 user.
 */
public class ApprovalModule implements UserModule {
  public static final String copyright =
    "Licensed Material - Property of Examplecorp , 5724-I68. " +
    "(C) Copyright Examplecorp Corp. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";
  private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/per/modules/ApprovalModule.java#1 $";
  private static final String cvsTagName =
    "$Name:  $";

  public String getParamFormHTML(AustinContext ctx, String anchorTag,
                                 HashMap params) {
    return "";
  }

  public String getModuleHTML(HttpServletRequest request, AustinContext ctx,
                              HashMap params) {
    StringBuffer buffer = new StringBuffer(5000);
    buffer.append("");

    GenAppReqRequest requests0[] = null;
    GenAppReqRequest requests1[] = null;
    boolean showRequests0 = false;
    boolean showRequests1 = false;
    try{
      int subMenu = Integer.parseInt(ModuleTools.getParamVal(params,
                                                 "__subMenu__",
                                                 "1"));
      int userId = Checks.checkUserId(ModuleTools.getParamVal(params,
                                                       "__user_id__", "default"));
      int compId = Checks.checkCompanyId(ModuleTools.getParamVal(params,
                                                        "__effCmpId__", "default"));

      requests0 = GenAppReqRequestTable.getByApprover(ctx, userId, compId);
      requests1 = GenAppReqRequestTable.getByRequester(ctx, userId, compId);

      // Each flag is true when its list is empty; it then means the none message is printed and
      // that table section is skipped.
      if (requests0.length == 0)
        showRequests0 = true;
      if (requests1.length == 0)
        showRequests1 = true;
      if (showRequests0 || showRequests1) {
        if (showRequests0) {
          buffer.append(
            "&nbsp;&nbsp; "
            + ctx.getMessage(ResourceList.APPROVALS_INFO_NO_REQUESTS_WAITING)
                 .toString()
            + "<br>");
        }
        if (showRequests1) {
          buffer.append(
            "&nbsp;&nbsp; "
            + ctx.getMessage(
              ResourceList.APPROVALS_INFO_NO_SUBMITTED_REQUESTS).toString()
            + "<br>");
        }
      }

      // A table is built if either list has rows. For example, no waiting requests and three
      // submitted ones give the waiting none-line, then a table holding only the submitted
      // section.
      if(!showRequests0 || !showRequests1) {
        // The back link points to this submenu under the module's title; its fields are written
        // into the edit form below through getIntoForm.
        BackLink bl = new BackLink(request)
          .addNewLink(Tools.getURL(ctx, subMenu),
                      " "
                      + ctx.getMessage(ResourceList.APPROVALS_INFO_APPROVAL_MODULE)
                           .toString(), "");
        // building a list of all the approvals for a specific user. The request
        // is delivered through getByApprover
        buffer.append(
            "<script language='JavaScript'>\n"
            + "function submitEditRequestForm(request_id)\n"
            + "{\n"
            + "    var f = document.edit_request_form;\n"
            + "    f.request_id.value = request_id;\n"
            + "    f.submit();\n"
            + "    return true;\n"
            + "}\n"
            + "</script>\n");
        String tableRow[] = new String[4];
        // Headers are null here because each section adds its own header row with addHeader after
        // startTable.
        TableBean table = new TableBean(request, ctx, subMenu, null, 
                  tableRow.length /* = 4 */ , null, null);
        table.startTable(false);
        if(!showRequests0) {
          table.addHeader(
            new String[] { ctx.getMessage(
              ResourceList.APPROVALS_INFO_REQUESTS_WAITING).toString(),
            ctx.getMessage(ResourceList.APPROVALS_INFO_REQUESTER).toString(),
            ctx.getMessage(ResourceList.APPROVALS_INFO_SUBMITTED_ON).toString(),
            ctx.getMessage(ResourceList.APPROVALS_INFO_STATUS).toString()});
          for(int x=0; x < requests0.length; x++) {
            GenAppReqRequest row1 = requests0[x];
            // Request text is HTML-escaped; the user display and the status button markup are
            // inserted exactly as returned.
            tableRow[0] = escapeHtml(row1.getRequestTxt());
            tableRow[1] = UtilBean.displayUser(ctx, row1.getRequesterId());
            // A request without a date shows the localized not-available text in the date column.
            if (null != row1.getRequestDate()) {
              tableRow[2] =
                      ctx.getDateContext()
                         .formatDateAsUserSpecified(
                                 row1.getRequestDate(), true);
            } else {
              tableRow[2] =
                      ctx.getMessage(ResourceList.APPROVALS_INFO_NA).toString();
            }
            String outputjs = "onclick='submitEditRequestForm("
                    + row1.getId()
                    + "); return false'";
            // The stored status name is turned back into the enum, then into an icon used as the
            // button image, with the onclick attached.
            tableRow[3] =
                    UtilBean.getSubmitButtonJS(ctx,
                            getStatusImage(ctx,
                                    RequestStatusEnum.getEnumFromDbName(row1.getStatus())),
                            outputjs,
                            true,
                            null);
            table.addRow(tableRow);
          }
        }
        if(!showRequests1) {
          // The submitted section's header is written lazily, just before the first row that
          // passes the filter. If every submitted request has the same approver and requester, the
          // section shows neither header nor rows.
          boolean addHeader = true;
          for(int x=0; x < requests1.length; x++) {
            GenAppReqRequest row1 = requests1[x];
            // Requests whose approver id equals the requester id are left out of this section.
            if(row1.getApproverId() != row1.getRequesterId()) {
              if(addHeader) {
                table.addHeader(
                        new String[] { ctx.getMessage(
                                ResourceList.APPROVALS_INFO_SUMITTED_REQUESTS).toString(),
                                ctx.getMessage(ResourceList.APPROVALS_INFO_APPROVER).toString(),
                                ctx.getMessage(ResourceList.APPROVALS_INFO_SUBMITTED_ON).toString(),
                                ctx.getMessage(ResourceList.APPROVALS_INFO_STATUS).toString()});
                addHeader = false;
              }
              tableRow[0] = escapeHtml(row1.getRequestTxt());
              // This section names the approver, whereas the waiting section names the requester.
              tableRow[1] = UtilBean.displayUser(ctx, row1.getApproverId());
              if (null != row1.getRequestDate()) {
                tableRow[2] =
                        ctx.getDateContext()
                           .formatDateAsUserSpecified(
                                   row1.getRequestDate(), true);
              } else {
                tableRow[2] =
                        ctx.getMessage(ResourceList.APPROVALS_INFO_NA).toString();
              }
              String outputjs = "onclick='submitEditRequestForm("
                      + row1.getId()
                      + "); return false'";
              tableRow[3] =
                      UtilBean.getSubmitButtonJS(ctx,
                              getStatusImage(ctx,
                                      RequestStatusEnum.getEnumFromDbName(row1.getStatus())),
                              outputjs,
                              true,
                              null);
              table.addRow(tableRow);

            }
          }
        }

        buffer.append(table.displayTable());
        // Field names match submitEditRequestForm; doit=get_by_id is posted along with the chosen
        // request_id.
        buffer.append(
                    "<form method=post name=edit_request_form action='"
                    + Tools.getURL(ctx,
                                   ResourceList.PAGE_OBJ_REQUEST_DETAIL)
                    + "'>\n"
                    + bl.getIntoForm() + "\n"
                    + "<input type=hidden name=request_id>\n"
                    + "<input type=hidden name=doit value=get_by_id>\n"
                    + "</form>\n");
      }
    } catch (Exception e) {
      // Catches any Exception, including a non-numeric submenu, so the panel shows the error
      // message instead of failing the page.
      buffer.append(
              UtilBean.showError(ctx, ctx.getMessage(ResourceList.APPROVALS_ERROR_ERROR_RETRIEVING_REQUESTS).toString(),  e));
    }

    return buffer.toString();
  }

  public String getModuleName(AustinContext ctx, HashMap params) {
    return ctx.getMessage(
      ResourceList.APPROVALS_INFO_APPROVAL_MODULE).toString();
  }

  public void cleanUpInstance(HashMap params) {
  }

  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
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
   * Returns the status image for the provided enumerated value.
   * @param ctx AustinContext
   * @param status The enumerated request status.
   * @return The status image.
   */

  public static MessageBundle.Image getStatusImage(
          AustinContext ctx,
          RequestStatusEnum status) {
    // Codes 0, 4 and 5 share the pending image, and any code outside 0 to 5 falls to the reject
    // image. For example, num 5 falls through to the same return as 4.
    switch (status.num) {
      case 0:
        return ctx.getImage(ResourceList.CATALOG_IMAGE_WORKFLOW_PENDING);
      case 1:
        return ctx.getImage(ResourceList.CATALOG_IMAGE_WORKFLOW_REJECT);
      case 2:
        return ctx.getImage(ResourceList.CATALOG_IMAGE_WORKFLOW_ACCEPT);
      case 3:
        return ctx.getImage(ResourceList.CATALOG_IMAGE_WORKFLOW_CANCELLED);
      case 4:
      case 5:
        return ctx.getImage(ResourceList.CATALOG_IMAGE_WORKFLOW_PENDING);
      default:
        return ctx.getImage(ResourceList.CATALOG_IMAGE_WORKFLOW_REJECT);
    }
  }
} // class ApprovalModule
