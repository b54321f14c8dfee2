<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.Checks" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="common.gendb.GenSecScuUser" %>
<%@ page import="common.gendb.GenSecScuUserTable" %>
<%@ page import="common.security.gui.UserView" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_USER_VIEW; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// One user: doit new_user shows the empty form that add_new_user posts; view_user, modify_user_roles,
// modify_usr_profile and reset_password show and change the user of userIDField.
UserView view = new UserView();
view.doAction(request, ctx);
String doit = StringUtils.checkString(request.getParameter("doit"), "view_user");
int userId = Checks.checkUserId(StringUtils.checkString((String) request.getAttribute("userIDField"), request.getParameter("userIDField")));
String userName = StringUtils.checkString((String) request.getAttribute("userNameField"), StringUtils.checkString(request.getParameter("userNameField"), ""));
boolean isNew = doit.equals("new_user") || (doit.equals("add_new_user") && !Checks.isUserIdValid(userId));
String action = isNew ? "new_user" : "view_user";
GenSecScuUser user = isNew ? null : GenSecScuUserTable.getById(ctx, userId);
if (null != user) userName = user.getUsername();
int orgTreeId = Checks.checkCategoryId(request.getParameter("organization_tree_id"));
%>
<%=StringUtils.checkString((String) request.getAttribute("showMessage"), "")%>
<form name=usr_info_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value='<%=StringUtils.escapeForHTML(doit)%>'><input type=hidden name=doit2 value=''>
<input type=hidden name=userIDField value='<%=userId%>'>
<input type=hidden name=userNameField value="<%=StringUtils.escapeForHTML(userName)%>">
<input type=hidden name=firstNameField value=''><input type=hidden name=lastNameField value=''>
<input type=hidden name=ldapFlag value='<%=null == user ? "N" : StringUtils.checkString(user.getLdapFlag(), "N")%>'>
<input type=hidden name=organization_id value='<%=Checks.checkCategoryId(request.getParameter("organization_id"))%>'>
<input type=hidden name=organization_tree_id value='<%=orgTreeId%>'>
<%=new BackLink(request).getIntoForm()%>
<%=view.getUserProfileTable().getHTML(request, ctx, subMenu, action, userId, userName,
    StringUtils.checkString(request.getParameter("first_name"), ""), StringUtils.checkString(request.getParameter("last_name"), ""))%>
<%=view.getUserRoleTable().getHTML(request, ctx, subMenu, action, "adm_user_view", userId, userName)%>
<%=view.getPasswordTable().getHTML(request, ctx, subMenu, action, "adm_user_view", userId)%>
<% if (!isNew && Checks.isCategoryIdValid(orgTreeId)) { %>
<%=view.getUserParentOrganizationsTable().getHtml(request, ctx, subMenu, userId, orgTreeId)%>
<% } %>
<% if (isNew) { %>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString(),
        "onclick='add_new_user(); return false'", true, null)%>
<% } %>
</form>
<%=new BackLink(request).displayBackTable(ctx)%>
<form name=view_role_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP)%>'>
<input type=hidden name=doit value=''><input type=hidden name=roleIDField value=''><input type=hidden name=roleNameField value=''>
</form>
<%=view.getUserProfileTable().getJS(ctx)%>
<%=view.getUserRoleTable().getJS(ctx)%>
<%=view.getPasswordTable().getJS(ctx)%>
<script language="JavaScript">
function add_new_user()
{
  var f = document.usr_info_form;
  var s = ""
    + checkInvalidString(f.user_name, "<%=ctx.getMessage(ResourceList.GENERAL_INFO_USERNAME_LOWERCASE)%>")
    + checkInvalidString(f.last_name, "<%=ctx.getMessage(ResourceList.GENERAL_INFO_LAST_NAME_LOWERCASE)%>")
    + checkInvalidString(f.first_name, "<%=ctx.getMessage(ResourceList.GENERAL_INFO_FIRST_NAME_LOWERCASE)%>")
    + checkInvalidString(f.email, "<%=ctx.getMessage(ResourceList.GENERAL_INFO_EMAIL_LOWERCASE)%>");
  if (f.new_password.value != f.confirm_password.value)
    s += "- <%=ctx.getMessage(ResourceList.SECURITY_INFO_PASSWORD_MISMATCH)%>";
  if (s != "")
  {
    showFormError(s);
    return false;
  }
  f.userNameField.value = f.user_name.value;
  f.firstNameField.value = f.first_name.value;
  f.lastNameField.value = f.last_name.value;
  f.doit.value = "add_new_user";
  f.submit();
  return true;
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
