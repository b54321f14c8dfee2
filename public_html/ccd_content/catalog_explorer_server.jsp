<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.enum_.gen.CatalogTypeEnum" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.content.view.CatalogExplorerServerFactory" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CATALOG_EXPLORER_SERVER; %>
<%@ include file="/utils/login.jsp.include" %>
<%
// Answers the catalog explorer modules in a hidden frame with the script the explorer server writes;
// the module is a catalog or organization explorer when it names a catalog, else a hierarchy explorer.
int ctgId = StringUtils.checkInt(request.getParameter("ctgId"), -1);
String catalogType = "CATEGORY_TREE";
if (-1 != ctgId) {
    // a catalog deleted meanwhile is reported by the catalog explorer server
    catalogType = CatalogTypeEnum.CATALOG_ENUM.db;
    try {
        catalogType = ctx.getCatalogMgr().getCatalogById(ctgId).getCatalogTypeEnum().db;
    } catch (AustinException e) {
    }
}
%>
<html><body><script language="JavaScript">
var ctgExplorer = window.parent.CatalogExplorer ? window.parent.CatalogExplorer['<%=StringUtils.escapeForJS(StringUtils.checkString(request.getParameter("ctgExplorerId"), ""))%>'] : null;
<% CatalogExplorerServerFactory.getCatalogExplorerServerForCatalogType(catalogType, ctx, request).genJavaScript(out); %>
</script></body></html>
<%@ include file="/utils/login_footer.jsp.include" %>
