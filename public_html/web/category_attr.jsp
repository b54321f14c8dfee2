<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.enum_.gen.CatalogViewEnum" %>
<%@ page import="common.enum_.gen.SaveEventTypeEnum" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.util.*" %>
<%@ page import="common.web.webobjects.Form" %>
<%@ page import="com.ibm.ccd.content.interfaces.*" %>
<%@ page import="com.ibm.ccd.content.view.CategoryNodeView" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CATEGORY_ATTR; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// A category of a hierarchy (view_category: ctr_id, category_id, version_id); submit_update saves its attributes.
ICategoryTree ctr = null;
ICategory cat = null;
try {
    ctr = ctx.getCatalogMgr().getCategoryTreeByIdVersion(Checks.checkCategoryTreeId(request.getParameter("ctr_id")),
            StringUtils.checkInt(request.getParameter("version_id"), 999999999));
    cat = ctr.getCategory(Checks.checkCategoryId(request.getParameter("category_id")));
    if (null == cat) out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATALOG_ERROR_CATALOG_DELETED_OR_DOES_NOT_EXIST).toString()));
} catch (AustinException e) {
    out.println(UtilBean.showError(ctx, e.getMessage()));
}
if (null != cat) {
    String doit = StringUtils.checkString(request.getParameter("doit"), CategoryNodeView.DOIT_VIEW_CATEGORY);
    StringBuffer error = new StringBuffer(), prompt = new StringBuffer();
    if (!CategoryNodeView.DOIT_VIEW_CATEGORY.equals(doit)) {
        CategoryNodeView.setAttributeValues(cat, ctx, request, -1, error, prompt, false);
    }
    if (CategoryNodeView.DOIT_SUBMIT_UPDATE.equals(doit)) {
        java.util.ArrayList errors = new java.util.ArrayList();
        java.util.HashMap categories = new java.util.HashMap();
        categories.put(new Integer(cat.getId()), cat);
        ctr.toDB(2, errors, categories, false, SaveEventTypeEnum.OTHER_ENUM);
        if (errors.isEmpty()) prompt.append(ctx.getMessage(ResourceList.ITEM_INFO_ITEM_SUCCESSFULLY_SAVED));
        else error.append(errors);
    }
    if (error.length() > 0) out.println(UtilBean.showError(ctx, error.toString()));
    if (prompt.length() > 0) out.println(UtilBean.showResult(ctx, prompt.toString()));
    Form form = new Form(ctx, "add_mod_category_form");
    CategoryNodeView view = new CategoryNodeView(ctx, request, ctr, cat, ctx.getCtgViewMgr().getDefault(ctr, CatalogViewEnum.ITEM_EDIT_ENUM), form);
%>
<form name="add_mod_category_form" method="post" action="<%=Tools.getURL(ctx, subMenu)%>" onsubmit="return <%=form.getJSCheckFunction()%>">
<input type="hidden" name="ctr_id" value="<%=ctr.getId()%>">
<input type="hidden" name="category_id" value="<%=cat.getId()%>">
<%=view.displayViewTable(cat.getName(), ctr.isModifiable(), false)%>
<input type="submit" value="<%=ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE)%>" onclick="this.form.doit.value = '<%=CategoryNodeView.DOIT_SUBMIT_UPDATE%>';">
</form>
<script language="JavaScript"><%=form.getJSValidationCode()%></script>
<% } %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
