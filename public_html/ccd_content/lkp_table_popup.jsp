<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.content.view.LookupTableView" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_LKP_TABLE_POPUP; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// Pop-up of a lookup-table attribute: the values of the key typed, then the rows to pick a key from.
try {
    out.println(new LookupTableView(ctx, ctx.getLkpMgr().getById(StringUtils.checkInt(request.getParameter("lkp_table_id"), -1)))
            .toHtml(request, subMenu, false, StringUtils.checkString(request.getParameter("key"), ""), true, null, null,
                    ctx.getMessage(ResourceList.LOOKUP_INFO_NO_VALUES_FOUND_FOR_KEY).toString(), true, null, null, null));
} catch (AustinException e) {
    out.println(UtilBean.showError(ctx, e.getMessage()));
}
%>
<script language="JavaScript">
function returnToParent(value) {
    var handle = '<%=StringUtils.escapeForJS(StringUtils.checkString(request.getParameter("form_element_handle"), ""))%>';
    if ('' != value && '' != handle && window.opener) window.opener.eval(handle).value = value;
    window.close();
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
