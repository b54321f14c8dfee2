<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.util.Checks" %>
<%@ page import="com.ibm.ccd.customization.common.MyHome" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_MY_HOME; %>
<%@ include file="/utils/login.jsp.include" %>
<%
int userId = ctx.getSecurityContext().getUserId();
// the minimise or maximise button of a module posts my_home_form with the module's state
String instanceId = request.getParameter("instance_id");
if (null != instanceId && null != request.getParameter("minimized")) {
    MyHome.updateMinimizeValue(ctx, "1".equals(request.getParameter("minimized")) ? "0" : "1", Integer.parseInt(instanceId));
}
String[][] pages = MyHome.getUserPages(ctx, userId);
int pageId = Checks.checkPageId(request.getParameter("page_id"));
if (!Checks.isPageIdValid(pageId) && null != pages && pages.length > 0) {
    pageId = Integer.parseInt(pages[0][0]);
}
%>
<%@ include file="/utils/header.jsp.include" %>
<% if (Checks.isPageIdValid(pageId)) { %>
<a href="<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_CUSTOMIZE)%>?page_id=<%=pageId%>"><%=ctx.getPageTitle(ResourceList.PAGE_OBJ_CUSTOMIZE)%></a>
<% } %>
<table width="100%">
<%=MyHome.getModulesHTML(request, ctx, pageId, subMenu, ctx.getCompanyId(), userId)%>
</table>
<form name="my_home_form" method="post" action="<%=Tools.getURL(ctx, subMenu)%>">
<input type="hidden" name="page_id" value="<%=pageId%>">
<input type="hidden" name="instance_id">
<input type="hidden" name="minimized">
</form>
<form name="edit_form" method="post" action="<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_PARAMS)%>">
<input type="hidden" name="page_id" value="<%=pageId%>">
<input type="hidden" name="instance_id">
</form>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
