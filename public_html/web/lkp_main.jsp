<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.web.webactions.Exp" %>
<%@ page import="common.web.webactions.gen.*" %>
<%@ page import="com.ibm.ccd.console.lookupTable.LookupTableConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_LKP_MAIN; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
LookupTableConsole console = new LookupTableConsole(ctx, request, out, subMenu);
console.startTableForm(true);
console.display();
console.endTableForm();
Exp selected = new Exp("checked_value(document.table_bean_form.radio_lkp_id)");
EditLookupTableWA edit = new EditLookupTableWA(ctx, -1);
edit.setLkpId(selected);
LookupTableDeleteWA delete = new LookupTableDeleteWA(ctx, -1);
delete.setLkpId(selected);
%>
<table><tr><td><%=edit.getSubmit(true)%></td><td><%=delete.getSubmit(true)%></td></tr></table>
<%=EditLookupTableWA.getFormAndJS(ctx, new BackLink(request))%>
<%=LookupTableDeleteWA.getFormAndJS(ctx, new BackLink(request))%>
<%=ViewSpecWA.getFormAndJS(ctx, new BackLink(request))%>
<%=BrowseLookupTableWA.getFormAndJS(ctx, new BackLink(request))%>
<script language="JavaScript">
function checked_value(radios) {
    if (null == radios) return null;
    if (null == radios.length) radios = [radios];
    for (var i = 0; i < radios.length; i++) if (radios[i].checked) return radios[i].value;
    return null;
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
