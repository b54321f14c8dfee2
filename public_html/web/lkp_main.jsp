<%@ page import="common.locale.ResourceList" %>
<%@ page import="com.ibm.ccd.console.lookupTable.LookupTableConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_LKP_MAIN; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<% new LookupTableConsole(ctx, request, out, subMenu).display(); %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
