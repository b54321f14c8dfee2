<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="common.context.AustinContext" %>
<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.security.LoginLogoutListener" %>
<%@ page import="common.util.FuzaoThread" %>
<%
String username = request.getParameter("username");
String companyCode = request.getParameter("company_code");
boolean failed = false;
if (null != username) {
    FuzaoThread.registerJSP("login");
    try {
        AustinContext ctx = new AustinContext();
        if (ctx.getSecurityContext().validate(username, request.getParameter("password"), companyCode)) {
            session.setAttribute("ctx", ctx);
            session.setAttribute(LoginLogoutListener.NAME, new LoginLogoutListener(ctx));
            response.sendRedirect(ctx.getPageURL(ResourceList.PAGE_OBJ_MY_HOME));
            return;
        }
        failed = true;
    } finally {
        FuzaoThread.unregisterThread();
    }
}
%>
<html>
<head><title>Sign in</title></head>
<body>
<% if (failed) { %><p><b>Invalid user name, password or company code.</b></p><% } %>
<form method="post" action="/login.jsp">
<table>
<tr><td>User name</td><td><input type="text" name="username" value="<%=null == username ? "" : username.replace("\"", "&quot;")%>"></td></tr>
<tr><td>Password</td><td><input type="password" name="password"></td></tr>
<tr><td>Company code</td><td><input type="text" name="company_code" value="<%=null == companyCode ? "" : companyCode.replace("\"", "&quot;")%>"></td></tr>
<tr><td></td><td><input type="submit" value="Sign in"></td></tr>
</table>
</form>
</body>
</html>
