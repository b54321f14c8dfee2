<%@ page import="common.locale.ResourceList" %>
<%@ page import="com.ibm.ccd.console.security.CatalogAccessConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<% new CatalogAccessConsole(ctx, request, out, subMenu).display(); %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
