<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.ButtonList" %>
<%@ page import="com.ibm.ccd.console.export.ExportConsole" %>
<%@ page import="com.ibm.ccd.scheduler.common.JobStatus" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_SYNDICATION_MAIN; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
ExportConsole console = new ExportConsole(ctx, request, out, subMenu);
console.startTableForm(true);
%>
<input type=hidden name=magic_number value="<%=System.currentTimeMillis()%>">
<%
console.display();
console.endTableForm();
ButtonList buttons = new ButtonList();
buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_GO_BUTTON),
        "onClick='submit_syndications(\"" + ExportConsole.sGO + "\"); return false'", true, null));
buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
        "onClick='submit_syndications(\"" + ExportConsole.sRM + "\"); return false'", true, null));
out.println(buttons.toString());
BackLink toHere = new BackLink(request).addNewLink(Tools.getURL(ctx, subMenu), ctx.getPageTitle(subMenu), "");
%>
<%=JobStatus.getJobForm(ctx, toHere)%>
<script language="JavaScript">
function submit_syndications(action) {
    var f = document.<%=console.getTableFormName()%>;
    f.doit.value = action;
    f.submit();
    return false;
}
function submit_ctg_mkt_map_form(mapId, ctgId, specId, mktSpecId) { return go_to("<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_MAP)%>", "doit=edit_map&sequence=4&spec_map_id=" + mapId); }
function submit_edit_distribution(id) { return go_to("<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_DISTRIBUTION)%>", "doit=edit_dist&sequence=3&selected_distribution_id=" + id); }
function submit_edit_distribution_group(id) { return go_to("<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE)%>", "doit=edit&distribution_group_id=" + id); }
</script>
<%@ include file="/ccd_console/console_links.jsp.include" %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
