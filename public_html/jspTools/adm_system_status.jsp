<%@ page import="common.locale.ResourceList" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_SYSTEM_STATUS; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%=AustinContext.getStatus()%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
