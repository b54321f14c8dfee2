<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.screen.UploadHandler" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.Checks" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.connectivity.common.Aggregation" %>
<%@ page import="com.ibm.ccd.connectivity.common.Feed" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_LOAD_PROCESS; %>
<%!
/** Schedules the job now on the given file, or asks for approval first when the feed has an approval request. */
static String load(AustinContext ctx, int jobId, String path, String paramsPath, int requestId) throws Exception {
    if (Checks.isRequestIdValid(requestId)) return Aggregation.delayLoadForApproval(ctx, jobId, path, paramsPath, requestId);
    return Aggregation.loadProcess(ctx, jobId, path, paramsPath);
}
%>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
BackLink backLink = new BackLink(request);
if (StringUtils.checkString(request.getContentType(), "").startsWith("multipart/form-data")) {
    // a file sent with the upload form below: stored as a fetched file of the feed, then loaded
    UploadHandler upload = new UploadHandler(ctx);
    if (upload.processRequest(request)) {
        Feed feed = Feed.getById(ctx, upload.feed_id);
        out.println(load(ctx, feed.getLoadJobId(), upload.docStorePath, null, feed.getRequestId()));
    } else {
        out.println(ctx.getMessage(ResourceList.FILE_INFO_UNABLE_TO_CREATE_NEW_SCHEDULE));
    }
    backLink = new BackLink(upload.back_links);
} else {
    int jobId = Checks.checkJobId(request.getParameter("job_id"));
    if (Checks.isJobIdValid(jobId)) {
        // the fetch job of a feed, or its load job on the chosen fetched file
        out.println(load(ctx, jobId, StringUtils.checkString(request.getParameter("doc_store_path"), null),
                StringUtils.checkString(request.getParameter("params_path"), null), Checks.checkRequestId(request.getParameter("request_id"))));
    } else {
        // a feed without a fetch job takes its file from the user
        Feed feed = Feed.getById(ctx, Checks.checkFeedId(request.getParameter("feed_id")));
%>
<script language="JavaScript">
function check_upload_form(f) {
    if (f.file.value != "") return true;
    alert("<%=StringUtils.escapeForJS(ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_FILE_TO_UPLOAD).toString())%>");
    return false;
}
</script>
<form method=post name=upload_form enctype="multipart/form-data" action="<%=Tools.getURL(ctx, subMenu)%>" onsubmit="return check_upload_form(this)">
<input type=hidden name=feed_id value="<%=feed.getFeedId()%>">
<input type=hidden name=file_spec_id value="<%=feed.getFileSpecId()%>">
<%=backLink.getIntoForm()%>
<table border=0><tr>
<td><%=ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_FILE_UPLOAD_PRESS_UPLOAD)%></td></tr>
<tr><td><b><%=StringUtils.escapeForHTML(feed.getName())%></b>: <input type=file name=file></td></tr>
<tr><td><%=UtilBean.getSubmitButton(ctx, ctx.getMap(ResourceList.SELECTBEANS_MAP_UPLOAD), "upload_form", true)%></td></tr>
</table>
</form>
<%
    }
}
out.println(backLink.displayBackTable(ctx));
%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
