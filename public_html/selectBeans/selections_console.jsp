<%@ page import="common.locale.ResourceList" %>
<%@ page import="com.ibm.ccd.console.item.ItemSelectionConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<% new ItemSelectionConsole(ctx, request, out, subMenu).display(); %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
