<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.enum_.gen.SpecMapType" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.jspTools.TableBean" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.util.*" %>
<%@ page import="com.ibm.ccd.content.interfaces.ISpecMap" %>
<%@ page import="com.ibm.ccd.element.common.CategorySpecAttrib" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_SPEC_MAP; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// view_map / edit_map show a spec map by spec_map_id; save_map stores the source chosen for each
// destination attribute (key "catalog id|spec id|node id", "-" for none) and its expression.
String doit = StringUtils.checkString(request.getParameter("doit"), "view_map");
ISpecMap map = null;
try {
    map = ctx.getCatalogMgr().getSpecMapById(StringUtils.checkInt(request.getParameter("spec_map_id"), -1));
} catch (AustinException e) {
    out.println(UtilBean.showError(ctx, e.getMessage()));
}
if (null != map) {
    if ("save_map".equals(doit)) {
        map.getAttributeMap().clear();
        java.util.ArrayList dstNodes = map.getOrderedDstObjectNodes(true);
        for (int i = 0; i < dstNodes.size(); i++) {
            int dstNodeId = ((CategorySpecAttrib) dstNodes.get(i)).getId();
            String[] key = StringUtils.checkString(request.getParameter("ita_" + dstNodeId), "-").split("\\|");
            String script = StringUtils.checkString(request.getParameter("ita_" + dstNodeId + "_script"), "");
            if (3 == key.length) {
                int srcObjectId = map.getMapType().num <= SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.num ? Integer.parseInt(key[1]) : Integer.parseInt(key[0]);
                map.addMapping(srcObjectId, Integer.parseInt(key[2]), map.getDstObject().getId(), dstNodeId, script);
            }
        }
        ctx.getDBContext().useTransaction();
        try {
            map.toDB(2);
            ctx.getDBContext().commit();
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SPEC_INFO_SPEC_SAVED_SUCCESSFULLY).toString()));
        } catch (AustinException e) {
            ctx.getDBContext().rollback();
            out.println(UtilBean.showError(ctx, e.getMessage(), e));
        } finally {
            ctx.getDBContext().cleanUp();
        }
    }
    boolean readOnly = "view_map".equals(doit);
    TableBean table = new TableBean(request, ctx, subMenu, map.getSrcObjectName() + " - " + map.getDstObjectName(), 5,
            new String[] { map.getSrcObjectName(), "", "", map.getDstObjectName(), "" }, null);
    map.displayAddModTable(table, "spec_map_form", readOnly);
%>
<%=map.displayJS()%>
<form name="spec_map_form" method="post" action="<%=Tools.getURL(ctx, subMenu)%>">
<input type="hidden" name="doit" value="save_map">
<input type="hidden" name="spec_map_id" value="<%=request.getParameter("spec_map_id")%>">
<input type="hidden" name="expr">
<%=table.displayTable()%>
<% if (!readOnly) { %><input type="submit" value="<%=ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE)%>"><% } %>
</form>
<% } %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
