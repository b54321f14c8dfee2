<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.util.*" %>
<%@ page import="com.ibm.ccd.content.common.*" %>
<%@ page import="com.ibm.ccd.content.interfaces.*" %>
<%@ page import="com.ibm.ccd.content.view.ItemAction" %>
<%@ page import="com.ibm.ccd.content.view.ItemSetView" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CAT_ITEM_LIST; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
int ctgId = StringUtils.checkInt(request.getParameter("ctg_id"), StringUtils.checkInt(request.getParameter("catalog_id"), -1));
int versionId = StringUtils.checkInt(request.getParameter("version_id"), 999999999);
ICatalog ctg = null;
try {
    ctg = ctx.getCatalogMgr().getCatalogByIdVersion(ctgId, versionId);
} catch (AustinException e) {
    out.println(UtilBean.showError(ctx, e.getMessage()));
}
if (null != ctg) {
    // ItemAction reads the catalog of the actions from the session
    SessionBeanBasket.getCtg(ctx).setBean(ctg);
    if (ItemAction.actionable(request)) {
        ctx.getDBContext().useTransaction();
        try {
            out.println(ItemAction.doAction(request, ctx));
            ctx.getDBContext().commit();
        } catch (Exception e) {
            ctx.getDBContext().rollback();
            out.println(UtilBean.showError(ctx, e.getMessage(), e));
        } finally {
            ctx.getDBContext().cleanUp();
        }
    }
    int ctrId = StringUtils.checkInt(request.getParameter("ctr_id"), StringUtils.checkInt(request.getParameter("category_tree_id"), -1));
    ICategoryTree ctr = Checks.isCategoryTreeIdValid(ctrId) ? ctg.getCategoryTree(ctrId) : ctg.getPrimaryCategoryTree();
    int catId = StringUtils.checkInt(request.getParameter("selected_category"), -1);
    ICategory cat = Checks.isCategoryIdValid(catId) && null != ctr ? ctr.getCategory(catId) : null;
    ISelection selection = null;
    ItemDataSource items;
    if (null != cat) {
        items = new ItemDataSource(ctx, new ItemsInCategorySelection(ctx, ctg, cat).getItemIdSource());
    } else {
        selection = ctx.getCatalogMgr().getSelection(ctx, ctg, StringUtils.checkInt(request.getParameter("selection_id"), -1));
        items = new ItemDataSource(ctx, selection);
    }
    CtgItemPrivilege priv = CtgItemPrivilege.getCtgItemPrivileges(ctx, ctg);
    ButtonList buttons = new ButtonList();
    StringBuffer formHtml = new StringBuffer(), miscHtml = new StringBuffer(), hidden = new StringBuffer(), rowHtml = new StringBuffer();
    hidden.append("<input type=hidden name=ctg_id value=").append(ctg.getId()).append(">");
    hidden.append("<input type=hidden name=selected_category value=").append(catId).append(">");
    ItemSetView.displayItemListAttributes(request, ctg, ctr, ctx, items, selection, subMenu, "cat_item_list", true,
            priv.bEdit, priv.bDel, false, priv.bAdd, false, Checks.checkVersionId(null), cat,
            buttons, formHtml, miscHtml, hidden, rowHtml);
%>
<%@ include file="/web/item_list.jsp.include" %>
<% } %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
