<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.customization.common.CustomizePage" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CUSTOMIZE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// page_id 0 (none given) customizes a new page
int pageId = StringUtils.checkInt(request.getParameter("page_id"), 0);
if (null != request.getParameter("error")) {
    out.print(UtilBean.showError(ctx, request.getParameter("error")));
}
%>
<form name="per_form" method="post" action="<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_SAVE_CUSTOMIZE)%>" onsubmit="return preparePerForm()">
<input type="hidden" name="page_id" value="<%=pageId%>">
<input type="hidden" name="removed_instances" value="-1">
<input type="hidden" name="moved_instances" value="-1">
<input type="hidden" name="added_instances" value="-1">
<input type="hidden" name="delete_flag" value="0">
<%=CustomizePage.getScreenHTML(request, ctx, pageId, subMenu, ctx.getCompanyId(), ctx.getSecurityContext().getUserId())%>
</form>
<script>
// The modules of the page are the options of userList, valued by their instance id; the options
// added from availableList are valued by the module id. SaveCustomize takes the changes as lists:
// removed "instance,...", moved "order,instance,...", added "module,order,...", each "-1" if empty.
var g_pageModules = new Array();
for (var i = 0; i < document.per_form.userList.options.length; i++) g_pageModules.push(document.per_form.userList.options[i]);

function isPageModule(option)
{
    for (var i = 0; i < g_pageModules.length; i++) {
        if (g_pageModules[i] == option) return true;
    }
    return false;
}

function preparePerForm()
{
    var f = document.per_form;
    var s = checkText(f.page_name, "<%=StringUtils.escapeForJS(ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_PAGE_NAME_LABEL).toString())%>");
    if ("" != s) {
        showFormError(s);
        return false;
    }
    var options = f.userList.options;
    var removed = new Array(), moved = new Array(), added = new Array();
    for (var i = 0; i < g_pageModules.length; i++) {
        var kept = false;
        for (var j = 0; j < options.length; j++) kept = kept || (options[j] == g_pageModules[i]);
        if (!kept) removed.push(g_pageModules[i].value);
    }
    for (var j = 0; j < options.length; j++) {
        if (isPageModule(options[j])) moved.push(j + 1, options[j].value);
        else added.push(options[j].value, j + 1);
    }
    f.removed_instances.value = (removed.length > 0) ? removed.join(",") : "-1";
    f.moved_instances.value = (moved.length > 0) ? moved.join(",") : "-1";
    f.added_instances.value = (added.length > 0) ? added.join(",") : "-1";
    f.delete_flag.value = "0";
    return true;
}

// the page goes with all its modules
function deletePage()
{
    var f = document.per_form;
    if (!confirm("<%=StringUtils.escapeForJS(ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_DELETE_PAGE).toString())%>?")) return;
    var removed = new Array();
    for (var i = 0; i < g_pageModules.length; i++) removed.push(g_pageModules[i].value);
    f.removed_instances.value = removed.join(",");
    f.moved_instances.value = "-1";
    f.added_instances.value = "-1";
    f.delete_flag.value = "1";
    f.submit();
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
