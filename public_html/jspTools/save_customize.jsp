<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.customization.common.SaveCustomize" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_SAVE_CUSTOMIZE; %>
<%@ include file="/utils/login.jsp.include" %>
<%
// the changes of per_form (CUSTOMIZE); the home page then shows the page, or the first one when it
// was deleted
int pageId = StringUtils.checkInt(request.getParameter("page_id"), 0);
try {
    pageId = SaveCustomize.makePageChanges(ctx, ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), pageId,
        StringUtils.checkString(request.getParameter("page_name"), ""),
        StringUtils.checkString(request.getParameter("removed_instances"), "-1"),
        StringUtils.checkString(request.getParameter("moved_instances"), "-1"),
        StringUtils.checkString(request.getParameter("added_instances"), "-1"),
        StringUtils.checkString(request.getParameter("delete_flag"), "0"));
    response.sendRedirect(Tools.getURL(ctx, ResourceList.PAGE_OBJ_MY_HOME) + (0 == pageId ? "" : "?page_id=" + pageId));
} catch (SaveCustomize.StayOnCustomizeThisPage e) {
    response.sendRedirect(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CUSTOMIZE) + "?page_id=" + pageId
        + "&error=" + java.net.URLEncoder.encode(e.getMessage(), "UTF-8"));
}
%>
<%@ include file="/utils/login_footer.jsp.include" %>
