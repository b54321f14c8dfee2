<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.austinBeans.DataSourceBean" %>
<%@ page import="com.ibm.ccd.console.feed.FeedConsole" %>
<%@ page import="com.ibm.ccd.scheduler.common.JobStatus" %>
<%@ page import="common.web.webactions.gen.BrowseLookupTableWA" %>
<%@ page import="common.web.webactions.gen.EditObjectGroupWA" %>
<%@ page import="common.web.webactions.gen.ViewDocStoreDocWA" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_FEEDS_MAIN; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
FeedConsole console = new FeedConsole(ctx, request, out, subMenu);
console.startTableForm("main_feeds_form");
console.display();
console.endTableForm();
console.displayReloadForm();
BackLink backLink = new BackLink(request);
BackLink toHere = backLink.addNewLink(Tools.getURL(ctx, subMenu), ctx.getPageTitle(subMenu), "");
%>
<%=ViewDocStoreDocWA.getFormAndJS(ctx, backLink)%>
<%=BrowseLookupTableWA.getFormAndJS(ctx, backLink)%>
<%=EditObjectGroupWA.getFormAndJS(ctx, backLink)%>
<%=JobStatus.getJobForm(ctx, toHere)%>
<%=DataSourceBean.getDataSourceForm(ctx, toHere)%>
<%=DataSourceBean.getDataSourceJS()%>
<form method=post name=delete_feed_form action="<%=Tools.getURL(ctx, subMenu)%>">
<input type=hidden name=doit value="delete_feed"><input type=hidden name=feed_id><input type=hidden name=feed_name>
</form>
<form method=post name=load_process_form action="<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_LOAD_PROCESS)%>">
<input type=hidden name=feed_id><input type=hidden name=job_id><input type=hidden name=doc_store_path>
<input type=hidden name=params_path><input type=hidden name=request_id><%=toHere.getIntoForm()%>
</form>
<script language="JavaScript">
function delete_feed(id, name) {
    if (!confirm("<%=StringUtils.escapeForJS(ctx.getMessage(ResourceList.FILE_INFO_DELETE_CURRENT_IMPORT).toString())%>: " + name + "?")) return false;
    var f = document.delete_feed_form;
    f.feed_id.value = id;
    f.feed_name.value = name;
    f.submit();
    return false;
}
function submit_load_process(id, jobId, path, paramsPath, requestId) {
    var f = document.load_process_form;
    f.feed_id.value = id;
    f.job_id.value = jobId;
    f.doc_store_path.value = path;
    f.params_path.value = paramsPath;
    f.request_id.value = requestId;
    f.submit();
    return false;
}
function go_fetch(id, name, sourceId, jobId) { return submit_load_process(id, jobId, "", "", ""); }
function go_load(id, path, paramsPath, requestId, jobId) { return submit_load_process(id, jobId, path, paramsPath, requestId); }
function submit_ctg_file_spec_map_form(mapId, ctgSpecId, fileSpecId) { return go_to("<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_MAP)%>", "doit=edit_map&sequence=4&spec_map_id=" + mapId); }
</script>
<%@ include file="/ccd_console/console_links.jsp.include" %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
