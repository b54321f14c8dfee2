<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.util.Checks" %>
<%@ page import="com.ibm.ccd.customization.common.MyHome" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_MY_HOME; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
int userId = ctx.getSecurityContext().getUserId();
String[][] pages = MyHome.getUserPages(ctx, userId);
int pageId = (null != pages && pages.length > 0) ? Integer.parseInt(pages[0][0]) : Checks.checkPageId(null);
%>
<table width="100%">
<%=MyHome.getModulesHTML(request, ctx, pageId, subMenu, ctx.getCompanyId(), userId)%>
</table>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
