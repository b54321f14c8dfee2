<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.security.ObjectActionInfo" %>
<%@ page import="common.util.Checks" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="common.security.gui.common.ScreenAccessView" %>
<%@ page import="common.security.gui.common.ScreenAccessViewHandler" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ROLE_SECURITY_ACCESS; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// The screens a role may open (PAGE_OBJ_*__view), reached through edit_screens_form from the role's
// page: doit (the role page's mode), role_id, role_name, role_desc, view_all_screens.
String doit = StringUtils.checkString(request.getParameter("doit"), "");
int roleId = Checks.checkRoleId(request.getParameter("role_id"));
String roleName = StringUtils.checkString(request.getParameter("role_name"), "");
String roleDesc = StringUtils.checkString(request.getParameter("role_desc"), "");
String mode = StringUtils.checkString(request.getParameter("mode"), doit);
if (doit.equals("save_screens")) {
    out.println(UtilBean.showResult(ctx, new ScreenAccessViewHandler().handleSecurityAccessInfo(ctx,
        new Object[] {request, "chk_role_privileges_form", new Integer(roleId)})));
}
boolean viewAll = "true".equals(request.getParameter("view_all_screens"));
boolean editable = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access)
    && !mode.equals("view_role")
    && !ctx.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.Admin__access);
%>
<b><%=StringUtils.escapeForHTML(roleName)%></b>
<form name=chk_role_privileges_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value='save_screens'><input type=hidden name=mode value='<%=StringUtils.escapeForHTML(mode)%>'>
<input type=hidden name=role_id value='<%=roleId%>'>
<input type=hidden name=role_name value="<%=StringUtils.escapeForHTML(roleName)%>">
<input type=hidden name=role_desc value="<%=StringUtils.escapeForHTML(roleDesc)%>">
<%=new ScreenAccessView().getView(ctx, new Object[] {mode, new Integer(roleId), new Boolean(viewAll)})%>
<%  if (editable) { %>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString(),
        "onclick='document.chk_role_privileges_form.submit(); return false'", true, null)%>
<%  } %>
</form>
<form name=edit_screens_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value=''><input type=hidden name=role_id value=''><input type=hidden name=role_name value=''>
<input type=hidden name=role_desc value=''><input type=hidden name=view_all_screens value=''>
</form>
<form name=role_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP)%>'>
<input type=hidden name=doit value='<%=mode.equals("view_role") ? "view_role" : "edit_role"%>'><input type=hidden name=roleIDField value='<%=roleId%>'>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON), ctx.getMessage(ResourceList.GENERAL_INFO_ROLE).toString(),
        "onclick='document.role_form.submit(); return false'", true, null)%>
</form>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
