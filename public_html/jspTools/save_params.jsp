<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.customization.common.SaveParams" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_SAVE_PARAMS; %>
<%@ include file="/utils/login.jsp.include" %>
<%
// the fields of per_form (EDIT_PARAMS) become the parameters of the module instance
int instanceId = StringUtils.checkInt(request.getParameter("instance_id"), -1);
int pageId = StringUtils.checkInt(request.getParameter("page_id"), -1);
ctx.getDBContext().useTransaction();
try {
    SaveParams.deleteOldParams(ctx, instanceId);
    for (java.util.Enumeration names = request.getParameterNames(); names.hasMoreElements(); ) {
        String name = (String) names.nextElement();
        if ("instance_id".equals(name) || "page_id".equals(name)) continue;
        String[] values = request.getParameterValues(name);
        for (int i = 0; i < values.length; i++) {
            SaveParams.addNewParam(ctx, instanceId, name, values[i]);
        }
    }
    ctx.getDBContext().commit();
} catch (Exception e) {
    ctx.getDBContext().rollback();
    throw e;
} finally {
    ctx.getDBContext().cleanUp();
}
response.sendRedirect(Tools.getURL(ctx, ResourceList.PAGE_OBJ_MY_HOME) + (-1 == pageId ? "" : "?page_id=" + pageId));
%>
<%@ include file="/utils/login_footer.jsp.include" %>
