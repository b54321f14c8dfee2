<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="com.ibm.ccd.console.role.RoleConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_SEC_ROLES; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
RoleConsole console = new RoleConsole(ctx, request, out, subMenu);
console.startTableForm(true);
console.display();
out.println(console.getButtons().display());
console.endTableForm();
%>
<form name=view_role_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP)%>'>
<input type=hidden name=doit value=''><input type=hidden name=roleIDField value=''><input type=hidden name=roleNameField value=''>
<input type=hidden name=role_chkbox value=''>
</form>
<form name=display_users_for_role_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE)%>'>
<input type=hidden name=doit value=''><input type=hidden name=role_id value=''><input type=hidden name=role_name value=''>
</form>
<%-- The role-to-application map page (ROLE_TO_SCRIPT_MAP) is lost; its form posts back here. --%>
<form name=custom_tools_map_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=role_id value=''><input type=hidden name=role_name value=''>
</form>
<%=console.getJS()%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
