<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.content.interfaces.*" %>
<%@ page import="com.ibm.ccd.content.view.TrigoTreeView" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CATALOG_EXPLORER_SERVER; %>
<%@ include file="/utils/login.jsp.include" %>
<%
// Posted into a hidden frame by the subtree_server_form of TrigoTreeView.renderTree: the categories
// under catId, added to the parent's tree model named by treeId; it has no page id of its own and serves
// the explorer's trees, so it takes the explorer server's.
int ctgId = StringUtils.checkInt(request.getParameter("ctgId"), -1);
ICatalog ctg = null;
ICategoryTree ctr = null;
try {
    ctg = -1 == ctgId ? null : ctx.getCatalogMgr().getCatalogById(ctgId);
    ctr = ctx.getCatalogMgr().getCategoryTreeById(StringUtils.checkInt(request.getParameter("ctrId"), -1));
} catch (AustinException e) {
    // a catalog or hierarchy deleted meanwhile has no nodes to add
}
%>
<html><body><script language="JavaScript">
var treeModel = window.parent['<%=StringUtils.escapeForJS(StringUtils.checkString(request.getParameter("treeId"), ""))%>'];
<% if (null != ctr) TrigoTreeView.renderCatNodes(ctx, out, ctr, StringUtils.checkInt(request.getParameter("catId"), -1), ctg, 999999999); %>
</script></body></html>
<%@ include file="/utils/login_footer.jsp.include" %>
