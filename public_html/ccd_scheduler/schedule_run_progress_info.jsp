<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.Checks" %>
<%@ page import="com.ibm.ccd.perf.view.ScheduleDetailViewer" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_INFO; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
int scheduleIndex = Checks.checkScheduleIndex(request.getParameter("sch_index"));
out.println(ScheduleDetailViewer.getRunProgressInfoChart(ctx, request, subMenu, scheduleIndex));
out.println(ScheduleDetailViewer.getRunProgressInfo(ctx, request, subMenu, Checks.checkJobId(request.getParameter("job_id")),
        Checks.checkScheduleId(request.getParameter("sch_id")), scheduleIndex));
%>
<%=new BackLink(request).displayBackTable(ctx)%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
