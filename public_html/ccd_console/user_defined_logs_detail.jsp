<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.content.common.UserDefinedLog" %>
<%@ page import="com.ibm.ccd.console.userDefinedLog.UDLConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_DETAIL; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// The entries of one user-defined log (udl_id); doit=delete_log_entry with log_entry_id removes one.
int udlId = StringUtils.checkInt(request.getParameter("udl_id"), -1);
UserDefinedLog log = UserDefinedLog.getLogById(ctx, udlId);
if ("delete_log_entry".equals(request.getParameter("doit"))) {
    log.deleteLogEntryById(StringUtils.checkInt(request.getParameter("log_entry_id"), -1));
    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_SUCCESSFUL).toString()));
}
%>
<b><%=StringUtils.escapeForHTML(log.getName())%></b> <%=StringUtils.escapeForHTML(StringUtils.checkString(log.getDescription(), ""))%>
<%
UDLConsole console = new UDLConsole(ctx, request, out, subMenu, log);
console.startTableForm(true);
%>
<input type=hidden name=udl_id value='<%=udlId%>'>
<%
console.display();
console.endTableForm();
%>
<%=new BackLink(request).displayBackTable(ctx)%>
<form name=delete_log_entry_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value='delete_log_entry'><input type=hidden name=udl_id value='<%=udlId%>'><input type=hidden name=log_entry_id value=''>
</form>
<script language="JavaScript">
function submitDeleteLogEntry(logEntryId)
{
  var f = document.delete_log_entry_form;
  f.log_entry_id.value = logEntryId;
  f.submit();
  return true;
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
