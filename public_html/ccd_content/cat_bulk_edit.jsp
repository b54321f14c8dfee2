<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.util.*" %>
<%@ page import="com.ibm.ccd.content.common.*" %>
<%@ page import="com.ibm.ccd.content.interfaces.*" %>
<%@ page import="com.ibm.ccd.content.view.*" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CAT_BULK_EDIT; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// Several items of a catalog in one table: bulk_edit and bulk_clone of the checked items (pipe_delim_item_ids),
// bulk_add of items_to_add new rows; the *_submit doits save them with ItemAction.submit_bulk.
String doit = StringUtils.checkString(request.getParameter("doit"), "bulk_edit");
ICatalog ctg = null;
try {
    ctg = ctx.getCatalogMgr().getCatalogById(StringUtils.checkInt(request.getParameter("catalog_id"), -1));
} catch (AustinException e) {
    out.println(UtilBean.showError(ctx, e.getMessage()));
}
if (null != ctg) {
    int ctrId = Checks.checkCategoryTreeId(request.getParameter("category_tree_id"));
    ICategoryTree ctr = Checks.isCategoryTreeIdValid(ctrId) ? ctg.getCategoryTree(ctrId) : ctg.getPrimaryCategoryTree();
    int catId = Checks.checkCategoryId(request.getParameter("selected_category"));
    ICategory cat = Checks.isCategoryIdValid(catId) && null != ctr ? ctr.getCategory(catId) : null;
    java.util.ArrayList ids = StringUtils.deserialize(StringUtils.checkString(request.getParameter("pipe_delim_item_ids"), ""), "|");
    java.util.ArrayList items = new java.util.ArrayList();
    for (int i = 0; i < ids.size(); i++) {
        // added rows are new items; clones are the items themselves, which submit_bulk saves as new ones
        IItem item = doit.startsWith("bulk_add") ? ctg.newItem() : ctg.getItemById(Checks.checkItemId((String) ids.get(i)));
        if (doit.startsWith("bulk_add") && null != cat) item.addToCategoryMapAndCCMCategories(cat);
        if (null != item) items.add(item);
    }
    if (doit.endsWith("_submit")) {
        StringBuffer error = new StringBuffer(), prompt = new StringBuffer();
        java.util.ArrayList saved = ItemAction.submit_bulk(request, ctx, ctg, ctr, cat, items, doit, error, prompt);
        if (error.length() > 0) out.println(UtilBean.showError(ctx, error.toString()));
        if (prompt.length() > 0) out.println(UtilBean.showResult(ctx, prompt.toString()));
        if (null != saved && !doit.startsWith("bulk_edit")) {
            items.clear();
            for (int i = 0; i < saved.size(); i++) items.add(ctg.getItemById(Integer.parseInt((String) saved.get(i))));
        }
    }
    ButtonList buttons = new ButtonList();
    StringBuffer formHtml = new StringBuffer(), miscHtml = new StringBuffer(), hidden = new StringBuffer(), rowHtml = new StringBuffer();
    ItemDataSource source = new ItemListDataSource(ctx, ctg, items);
    boolean showBasic = StringUtils.checkBoolean(request.getParameter("show_type"), true);
    if (doit.startsWith("bulk_add")) {
        ItemSetView.displayBulkAdd(request, ctg, ctr, ctx, source, subMenu, "cat_bulk_edit", showBasic, cat, buttons,
                formHtml, miscHtml, hidden, rowHtml, StringUtils.checkInt(request.getParameter("items_to_add"), 20));
    } else if (doit.startsWith("bulk_clone")) {
        ItemSetView.displayBulkClone(request, ctg, ctr, ctx, source, subMenu, "cat_bulk_edit", showBasic, cat, buttons,
                formHtml, miscHtml, hidden, rowHtml, doit.startsWith("bulk_clone_icm"));
    } else {
        ItemSetView.displayBulkEdit(request, ctg, ctr, ctx, source, subMenu, "cat_bulk_edit", showBasic, cat, buttons,
                formHtml, miscHtml, hidden, rowHtml, doit.startsWith("bulk_edit_icm"));
    }
%>
<%@ include file="/web/item_list.jsp.include" %>
<script language="JavaScript">
function submit_bulk_form(doit, rows) {
    var f = document.itm_list_form;
    f.doit.value = doit;
    f.pipe_delim_item_ids.value = rows;
    f.submit();
    return false;
}
function check_bulk_edit_form(doit) {
    return check_itm_list_form() && submit_bulk_form(doit, document.itm_list_form.pipe_delim_item_ids.value);
}
function check_bulk_clone_form(doit) {
    return check_bulk_edit_form(doit);
}
function check_bulk_add_form() {
    // as many items are added as rows are checked, taken from the top rows
    var rows = getListOfItems();
    if ('' == rows) return false;
    var ids = rows.split('|'), errors = '';
    for (var i = 0; i < ids.length; i++) errors += check_item_by_row(i + 1);
    if ('' != errors) {
        showFormError(errors);
        return false;
    }
    return submit_bulk_form('bulk_add_submit', rows);
}
</script>
<% } %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
