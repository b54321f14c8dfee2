<%@ page import="common.locale.ResourceList" %>
<%@ page import="com.ibm.ccd.console.inheritance.InheritanceRulesConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_INHERITANCE_RULE_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<% new InheritanceRulesConsole(ctx, request, out, subMenu).display(); %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
