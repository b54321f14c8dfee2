<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="common.context.AustinContext" %>
<%@ page import="common.context.interfaces.IGUIContext" %>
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
        // a context left by /utils/login.jsp.include holds the page first asked for
        AustinContext ctx = (AustinContext) session.getAttribute("ctx");
        if (null == ctx || ctx.getSecurityContext().isValid()) {
            ctx = new AustinContext();
        }
        if (ctx.getSecurityContext().validate(username, request.getParameter("password"), companyCode)) {
            session.setAttribute("ctx", ctx);
            session.setAttribute(LoginLogoutListener.NAME, new LoginLogoutListener(ctx));
            String url = ctx.getPageURL(ResourceList.PAGE_OBJ_MY_HOME);
            IGUIContext gui = ctx.getGUIContext();
            if (gui.isJSPForwardSet()) {
                url = gui.validateJSPForwardURL(gui.getJSPForwardURL());
                if (url.equals(gui.getJSPForwardURL()) && null != gui.getJSPForwardParams()) {
                    String sep = "?";
                    for (java.util.Iterator it = gui.getJSPForwardParams().entrySet().iterator(); it.hasNext(); sep = "&") {
                        java.util.Map.Entry e = (java.util.Map.Entry) it.next();
                        url += sep + java.net.URLEncoder.encode((String) e.getKey(), "UTF-8") + "=" + java.net.URLEncoder.encode((String) e.getValue(), "UTF-8");
                    }
                }
                gui.setJSPForwardURL(null);
            }
            response.sendRedirect(url);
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
