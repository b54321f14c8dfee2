<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.enum_.gen.UserSettingEnum" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="common.web.webactions.gen.EditColAreaWA" %>
<%@ page import="common.web.webactions.gen.EditColAreaItemsWA" %>
<%@ page import="common.web.webactions.gen.EditObjectGroupWA" %>
<%@ page import="common.web.webactions.gen.EditWorkflowWA" %>
<%@ page import="com.ibm.ccd.console.collaboration_area.CollaborationAreaConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<script language="JavaScript">
// The step of an area in the steps table (ColAreaStepsTable): its path is the link text.
function ColAreaItems(colAreaId, stepId, path, isFlag, backLink)
{
  this.colAreaId = colAreaId;
  this.stepId = stepId;
  this.path = path;
  this.isFlag = isFlag;
  this.backLink = backLink;
}
ColAreaItems.prototype.toString = function()
{
  return this.path.replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;");
};
// The rows and step cells offer no menu of their own: the browser's menu shows.
function showContextMenu(id)
{
  return true;
}
function findCellParent(element)
{
  return true;
}
</script>
<%
CollaborationAreaConsole console = new CollaborationAreaConsole(ctx, request, out, subMenu);
console.setBackLink(new BackLink(request));
console.startTableForm(true);
String[] choices = {"cb_hide_empty_steps", "cb_hide_inaccessible_steps", "cb_hide_empty_ca"};
UserSettingEnum[] labels = {UserSettingEnum.HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM,
    UserSettingEnum.HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM, UserSettingEnum.HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM};
for (int i = 0; i < choices.length; i++) {
    boolean checked = choices[i].equals(request.getParameter("display_choice" + (i + 1)));
%>
<input type=checkbox name=display_choice<%=i + 1%> value='<%=choices[i]%>'<%=checked ? " checked" : ""%> onclick='this.form.submit()'><%=labels[i].toString(ctx)%>
<% } %>
<input type=hidden name=col_area_id value=''>
<%
console.display();
%>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
    ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString(), "onclick='delete_col_area(); return false'", true, null)%>
<%
console.endTableForm();
%>
<%=EditColAreaWA.getFormAndJS(ctx, new BackLink(request))%>
<%=EditWorkflowWA.getFormAndJS(ctx, new BackLink(request))%>
<%=EditObjectGroupWA.getFormAndJS(ctx, new BackLink(request))%>
<%=EditColAreaItemsWA.getFormAndJS(ctx, new BackLink(request))%>
<script language="JavaScript">
<%=console.getExtraJavaScript()%>

function delete_col_area()
{
  var f = document.<%=console.getTableFormName()%>;
  f.doit.value = "delete_col_area";
  f.submit();
  return true;
}
// Selects the area: the console checks its radio button.
function view_ca_gui(id)
{
  var f = document.<%=console.getTableFormName()%>;
  f.col_area_id.value = id;
  f.submit();
  return true;
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
