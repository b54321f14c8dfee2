<%@ page import="com.ibm.ccd.connectivity.common.HTTPUtils" %>
<%
// Inbound messages from other systems: HTTPUtils makes its own context, so there is no sign-in here.
HTTPUtils.handleIncomingHTTPMessage(request, response, out);
%>
