<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.util.LocaleUtils" %>
<%@ page import="common.web.webobjects.Form" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_COMPANY_ATTRIBUTES; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// The company's locales and currencies; doit=save stores both lists the form posts.
Form form = new Form(ctx, "company_attributes_form");
if ("save".equals(request.getParameter("doit"))) {
    LocaleUtils.handleLocalizationTable(ctx, request);
    String conflict = LocaleUtils.handleCurrencyTable(ctx, request);
    out.println(UtilBean.showResult(ctx, conflict.equals("")
        ? ctx.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_SUCCESSFUL).toString()
        : ctx.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_FAILED).toString() + ": " + conflict));
}
%>
<form name=company_attributes_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value='save'>
<%=LocaleUtils.displayLocalizationTable(ctx, request, form).displayTable()%>
<%=LocaleUtils.displayCurrencySymbolTable(ctx, request, form).displayTable()%>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString(),
        "onclick='document.company_attributes_form.submit(); return false'", true, null)%>
</form>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
