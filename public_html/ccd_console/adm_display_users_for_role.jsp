<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.console.user.UserRoleConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
UserRoleConsole console = new UserRoleConsole(ctx, request, out, subMenu);
console.startTableForm(true);
%>
<input type=hidden name=userIDField value=''><input type=hidden name=userNameField value=''>
<input type=hidden name=role_id value='<%=StringUtils.checkInt(request.getParameter("role_id"), -1)%>'>
<input type=hidden name=role_name value='<%=StringUtils.escapeForHTML(StringUtils.checkString(request.getParameter("role_name"), ""))%>'>
<%
console.display();
out.println(console.getButtons().display());
console.endTableForm();
%>
<%=StringUtils.checkString((String) request.getAttribute("showMessage"), "")%>
<%=new BackLink(request).displayBackTable(ctx)%>
<form name=view_user_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_USER_VIEW)%>'>
<input type=hidden name=doit value=''><input type=hidden name=userIDField value=''><input type=hidden name=userNameField value=''>
</form>
<%=console.getJS()%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
