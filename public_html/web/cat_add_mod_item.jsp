<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.enum_.gen.CatalogViewEnum" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.*" %>
<%@ page import="common.web.webobjects.Form" %>
<%@ page import="com.ibm.ccd.content.interfaces.*" %>
<%@ page import="com.ibm.ccd.content.view.*" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// One item of a catalog (lookup tables use this editor): view_item, modify_item, add_item; the form posts
// back here and its submit buttons save (submit_item_changes, submit_add_item) or delete (submit_del_item).
ICatalog ctg = null;
IItem item = null;
try {
    ctg = ctx.getCatalogMgr().getCatalogByIdVersion(StringUtils.checkInt(request.getParameter("catalog_id"), -1),
            StringUtils.checkInt(request.getParameter("version_id"), 999999999));
    int itemId = Checks.checkItemId(request.getParameter("item_id"));
    item = Checks.isItemIdValid(itemId) ? ctg.getItemById(itemId) : ctg.newItem();
    if (null == item) out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATALOG_ERROR_CANT_DISPLAY_ITEM_DELETED).toString()));
} catch (AustinException e) {
    out.println(UtilBean.showError(ctx, e.getMessage()));
}
if (null != item) {
    int ctrId = Checks.checkCategoryTreeId(request.getParameter("ctr_id"));
    ICategoryTree ctr = Checks.isCategoryTreeIdValid(ctrId) ? ctg.getCategoryTree(ctrId) : ctg.getPrimaryCategoryTree();
    int catId = Checks.checkCategoryId(request.getParameter("selected_category"));
    String[] submits = { "submit_item_changes", "submit_add_item", "submit_clone_item", "submit_del_item" };
    String btnName = null;
    for (int i = 0; i < submits.length; i++) if (null != request.getParameter(submits[i])) btnName = submits[i];
    StringBuffer error = new StringBuffer(), prompt = new StringBuffer();
    if (null != btnName) {
        ctx.getDBContext().useTransaction();
        try {
            ItemAction.submit_individual(request, ctx, ctg, ctr, catId, item, btnName, error, prompt, null);
            ctx.getDBContext().commit();
        } catch (Exception e) {
            ctx.getDBContext().rollback();
            error.append(e.getMessage());
        } finally {
            ctx.getDBContext().cleanUp();
        }
    } else if ("POST".equals(request.getMethod())) {
        // add or remove an attribute occurrence, or change tab: the values typed so far stay
        EntryNodeView.setAttributeValues(item, request, ctx, -1, error, prompt, false, ctx.getCtgViewMgr().getDefault(ctg, CatalogViewEnum.ITEM_EDIT_ENUM));
    }
    if (error.length() > 0) out.println(UtilBean.showError(ctx, error.toString()));
    if (prompt.length() > 0) out.println(UtilBean.showResult(ctx, prompt.toString()));
    boolean editable = !"view_item".equals(request.getParameter("doit")) && item.isLatest() && !"submit_del_item".equals(btnName);
    Form form = new Form(ctx, "add_mod_item_form");
    ItemNodeView view = new ItemNodeView(ctx, request, item, "", ctx.getCtgViewMgr().getDefault(ctg, CatalogViewEnum.ITEM_EDIT_ENUM),
            form, null == ctr ? -3 : ctr.getId(), catId);
    ButtonList buttons = new ButtonList();
    String table = view.displayViewTable(ctg.getName(), editable, false, buttons, subMenu, request, new BackLink(request));
%>
<form name="add_mod_item_form" method="post" action="<%=Tools.getURL(ctx, subMenu)%>" onsubmit="return <%=form.getJSCheckFunction()%>">
<input type="hidden" name="catalog_id" value="<%=ctg.getId()%>">
<input type="hidden" name="item_id" value="<%=item.getId()%>">
<input type="hidden" name="version_id" value="<%=ctg.getVersionId()%>">
<input type="hidden" name="ctr_id" value="<%=null == ctr ? "" : "" + ctr.getId()%>">
<input type="hidden" name="selected_category" value="<%=catId%>">
<%=new BackLink(request).getIntoForm()%>
<%=table%>
<% if (editable) { %>
<input type="submit" name="<%=Checks.isItemIdValid(item.getId()) ? "submit_item_changes" : "submit_add_item"%>" value="<%=ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE)%>">
<% if (Checks.isItemIdValid(item.getId())) { %><input type="submit" name="submit_del_item" value="<%=ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON).getAlt()%>"><% } %>
<% } %>
</form>
<script language="JavaScript"><%=form.getJSValidationCode()%></script>
<%=buttons%>
<% } %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
