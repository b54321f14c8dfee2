<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.web.webactions.gen.EditObjectGroupWA" %>
<%@ page import="com.ibm.ccd.console.item.ItemSelectionConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
ItemSelectionConsole console = new ItemSelectionConsole(ctx, request, out, subMenu);
console.startTableForm(true);
console.display();
console.endTableForm();
%>
<%=EditObjectGroupWA.getFormAndJS(ctx, new BackLink(request))%>
<form name="del_sel_form" method="post" action="<%=Tools.getURL(ctx, subMenu)%>" style="display:none">
<input type="hidden" name="doit" value="del_sel"><input type="hidden" name="selection_id">
</form>
<script language="JavaScript">
function submitSelectionDelete(selectionId) {
    document.del_sel_form.selection_id.value = selectionId;
    document.del_sel_form.submit();
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
