<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.security.ObjectActionInfo" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.console.user.UserConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_SEC_USERS; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
UserConsole console = new UserConsole(ctx, request, out, subMenu);
console.startTableForm(true);
%>
<input type=hidden name=userIDField value=''><input type=hidden name=userNameField value=''>
<%
console.display();
if (ctx.getSecurityContext().isAdmin() || ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users)) {
    console.getButtons().addFirstButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG),
        ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_NEW).toString(), "onclick='new_user(); return false'", true, null));
    console.getButtons().addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
        ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString(), "onclick='delete_users_form(); return false'", true, null));
}
out.println(console.getButtons().display());
console.endTableForm();
%>
<%=StringUtils.checkString((String) request.getAttribute("showMessage"), "")%>
<form name=view_user_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_USER_VIEW)%>'>
<input type=hidden name=doit value=''><input type=hidden name=userIDField value=''><input type=hidden name=userNameField value=''>
</form>
<%=console.getJS()%>
<script language="JavaScript">
function new_user()
{
  var f = document.view_user_form;
  f.doit.value = "new_user";
  f.submit();
  return true;
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
