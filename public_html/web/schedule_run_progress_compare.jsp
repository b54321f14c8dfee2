<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="com.ibm.ccd.perf.view.ScheduleDetailViewer" %>
<%@ page import="com.ibm.ccd.scheduler.common.JobStatus" %>
<%@ page import="common.web.webactions.gen.*" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
out.println(ScheduleDetailViewer.getRunProgressComparision(ctx, request, subMenu));
BackLink backLink = new BackLink(request);
%>
<%=SchRunProgressForJobWA.getFormAndJS(ctx, backLink)%>
<%=SchRunProgressForScheduleWA.getFormAndJS(ctx, backLink)%>
<%=SchRunProgressForJobHistoricalCompareWA.getFormAndJS(ctx, backLink)%>
<%=SchRunProgressForScheduleHistoricalCompareWA.getFormAndJS(ctx, backLink)%>
<%=SchRunProgressForJobCurrentCompareWA.getFormAndJS(ctx, backLink)%>
<%=SchRunProgressForScheduleCurrentCompareWA.getFormAndJS(ctx, backLink)%>
<%=JobStatus.getJobForm(ctx, backLink)%>
<script language="JavaScript">
function submitDetailForm(scheduleId, scheduleIndex) {
    var f = document.delete_form;
    f.schedule_id.value = scheduleId;
    f.schedule_index.value = scheduleIndex;
    f.submit();
    return false;
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
