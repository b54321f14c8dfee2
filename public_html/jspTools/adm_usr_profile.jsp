<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="common.gendb.GenSecScuUser" %>
<%@ page import="common.gendb.GenSecScuUserTable" %>
<%@ page import="common.security.gui.UserView" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_USR_PROFILE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// The signed-in user's own profile and password (doit2 usr_profile: the old password is asked for);
// the roles are shown, not changed.
UserView view = new UserView();
view.doAction(request, ctx);
int userId = ctx.getSecurityContext().getUserId();
GenSecScuUser user = GenSecScuUserTable.getById(ctx, userId);
String userName = user.getUsername();
%>
<%=StringUtils.checkString((String) request.getAttribute("showMessage"), "")%>
<form name=usr_info_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value=''><input type=hidden name=doit2 value='usr_profile'>
<input type=hidden name=userIDField value='<%=userId%>'>
<input type=hidden name=userNameField value="<%=StringUtils.escapeForHTML(userName)%>">
<input type=hidden name=ldapFlag value='<%=StringUtils.checkString(user.getLdapFlag(), "N")%>'>
<%=view.getUserProfileTable().getHTML(request, ctx, subMenu, "usr_profile", userId, userName, "", "")%>
<%=view.getPasswordTable().getHTML(request, ctx, subMenu, "usr_profile", "usr_profile", userId)%>
<%=view.getUserRoleTable().getHTML(request, ctx, subMenu, "usr_profile", "usr_profile", userId, userName)%>
</form>
<form name=view_role_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP)%>'>
<input type=hidden name=doit value=''><input type=hidden name=roleIDField value=''><input type=hidden name=roleNameField value=''>
</form>
<%=view.getUserProfileTable().getJS(ctx)%>
<%=view.getUserRoleTable().getJS(ctx)%>
<%=view.getPasswordTable().getJS(ctx)%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
