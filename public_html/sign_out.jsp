<%@ page import="common.security.LoginLogoutListener" %>
<%
LoginLogoutListener listener = (LoginLogoutListener) session.getAttribute(LoginLogoutListener.NAME);
if (null != listener) {
    listener.setUserLoggedOutManually(true);
}
session.invalidate();
response.sendRedirect("/login.jsp");
%>
