<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.austinBeans.SearchParametersBean" %>
<%@ page import="common.jspTools.TableBean" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.screen.Search" %>
<%@ page import="common.util.*" %>
<%@ page import="common.web.webobjects.Form" %>
<%@ page import="com.ibm.ccd.content.common.*" %>
<%@ page import="com.ibm.ccd.content.interfaces.*" %>
<%@ page import="com.ibm.ccd.content.view.ItemSearchView" %>
<%@ page import="com.ibm.ccd.content.view.ItemSetView" %>
<%@ page import="com.ibm.ccd.element.interfaces.IEntrySearchView" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CAT_FULL_SEARCH; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
int ctgId = StringUtils.checkInt(request.getParameter("ctg_id"), -1);
ICatalog ctg = null;
try {
    ctg = ctx.getCatalogMgr().getCatalogByIdVersion(ctgId, StringUtils.checkInt(request.getParameter("ctg_version"), 999999999));
} catch (AustinException e) {
    out.println(UtilBean.showError(ctx, e.getMessage()));
}
if (null != ctg) {
    SessionBeanBasket.getCtg(ctx).setBean(ctg);
    Form form = new Form(ctx, "search_form");
    ItemSearchView view = new ItemSearchView(ctx, ctg, form.getName(), form, request,
            new SearchParametersBean(ctx, SessionBeanBasket.getSearch(ctx), SessionBeanBasket.getCtg(ctx)), false);
    TableBean table = new TableBean(request, ctx, subMenu, ctg.getName(), 5, new String[] { "", "", "", "", "" }, null);
    table.setDataSource(view.getDataSource());
%>
<form name="search_form" method="post" action="<%=Tools.getURL(ctx, subMenu)%>" onsubmit="return <%=form.getJSCheckFunction()%>">
<input type="hidden" name="doit" value="search">
<input type="hidden" name="ctg_id" value="<%=ctg.getId()%>">
<input type="hidden" name="ctg_version" value="<%=ctg.getVersionId()%>">
<%=view.getPreselectedAttribsHiddenForm(ctx, IEntrySearchView.SEARCH_ATTRIBUTE_FORM_FIELD_NAME)%>
<%=table.displayTable()%>
<input type="submit" value="<%=ctx.getMessage(ResourceList.TABLE_INFO_SEARCH)%>">
</form>
<script language="JavaScript"><%=form.getJSValidationCode()%></script>
<%
    if ("search".equals(request.getParameter("doit"))) {
        form.populateCtrls(request);
        Search search = new Search();
        search.buildSelectQuery(ctx, view.getCheckedAttributes());
        request.setAttribute("rule_for_current_search", search.getTranslatedRule());
        ISelection selection = ctx.getCatalogMgr().buildDynamicSelection(ctx, ctg,
                ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_BY_EXAMPLE).toString(), search.getTranslatedRule());
        ICategoryTree ctr = ctg.getPrimaryCategoryTree();
        CtgItemPrivilege priv = CtgItemPrivilege.getCtgItemPrivileges(ctx, ctg);
        ButtonList buttons = new ButtonList();
        StringBuffer formHtml = new StringBuffer(), miscHtml = new StringBuffer(), hidden = new StringBuffer(), rowHtml = new StringBuffer();
        hidden.append("<input type=hidden name=ctg_id value=").append(ctg.getId()).append(">");
        ItemSetView.displayItemListAttributes(request, ctg, ctr, ctx, new ItemDataSource(ctx, selection), null, subMenu, "cat_full_search", true,
                priv.bEdit, priv.bDel, false, false, false, Checks.checkVersionId(null), null,
                buttons, formHtml, miscHtml, hidden, rowHtml);
%>
<a name="results"></a>
<%@ include file="/web/item_list.jsp.include" %>
<%  }
} %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
