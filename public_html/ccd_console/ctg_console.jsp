<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.web.webactions.Exp" %>
<%@ page import="common.web.webactions.gen.*" %>
<%@ page import="com.ibm.ccd.console.catalog.CatalogConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CTG_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
CatalogConsole console = new CatalogConsole(ctx, request, out, subMenu);
console.startTableForm(true);
console.display();
console.endTableForm();
Exp selected = new Exp("checked_value(document.table_bean_form.radio_ctg_id)");
CatItemListWA items = new CatItemListWA(ctx, -1, -1, -1, -1, 999999999);
items.setCtgId(selected);
CatalogAttributeSearchWA search = new CatalogAttributeSearchWA(ctx, -1, 999999999);
search.setCtgId(selected);
SearchCatalogInDataEntryScreenWA dataEntry = new SearchCatalogInDataEntryScreenWA(ctx, -1);
dataEntry.setCtgId(selected);
%>
<table><tr><td><%=items.getSubmit(true)%></td><td><%=search.getSubmit(true)%></td><td><%=dataEntry.getSubmit(true)%></td></tr></table>
<%=CatItemListWA.getFormAndJS(ctx, new BackLink(request))%>
<%=CatalogAttributeSearchWA.getFormAndJS(ctx, new BackLink(request))%>
<%=SearchCatalogInDataEntryScreenWA.getFormAndJS(ctx, new BackLink(request))%>
<%=CatalogInheritanceRulesWA.getFormAndJS(ctx, new BackLink(request))%>
<%=ViewSpecWA.getFormAndJS(ctx, new BackLink(request))%>
<%=EditCategoryTreeWA.getFormAndJS(ctx, new BackLink(request))%>
<%=EditObjectGroupWA.getFormAndJS(ctx, new BackLink(request))%>
<%=EditCatalogViewWA.getFormAndJS(ctx, new BackLink(request))%>
<form name="def_view_form" method="post" action="<%=Tools.getURL(ctx, subMenu)%>" style="display:none">
<input type="hidden" name="doit" value="def_view"><input type="hidden" name="catalog_id"><input type="hidden" name="viewid">
</form>
<script language="JavaScript">
function checked_value(radios) {
    if (null == radios) return null;
    if (null == radios.length) radios = [radios];
    for (var i = 0; i < radios.length; i++) if (radios[i].checked) return radios[i].value;
    return null;
}
function view_sel(catalogId, viewName, viewId) {
    var f = document.def_view_form;
    f.catalog_id.value = catalogId;
    f.viewid.value = viewId;
    f.submit();
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
