<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="com.ibm.ccd.console.job.JobConsole" %>
<%@ page import="com.ibm.ccd.scheduler.common.JobStatus" %>
<%@ page import="common.web.webactions.gen.SchRunProgressForJobWA" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_JOB_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
JobConsole console = new JobConsole(ctx, request, out, subMenu);
console.startTableForm(true);
%>
<input type=hidden name=job_id value=''>
<%
console.display();
console.endTableForm();
out.println(console.getButtons().toString());
out.println(console.getJS());
BackLink backLink = new BackLink(request);
BackLink toHere = backLink.addNewLink(Tools.getURL(ctx, subMenu), ctx.getPageTitle(subMenu), "");
%>
<%=SchRunProgressForJobWA.getFormAndJS(ctx, backLink)%>
<%=JobStatus.getJobForm(ctx, toHere)%>
<form method=post name=update_schedule_form action="<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_UPDATE_SCHEDULE)%>">
<input type=hidden name=job_id><%=toHere.getIntoForm()%>
</form>
<form method=post name=view_schedules_form action="<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_JOB_DETAILS)%>">
<input type=hidden name=doit value="view"><input type=hidden name=job_id><%=toHere.getIntoForm()%>
</form>
<form method=post name=search_stat_form action="<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCH_SCHEDULE_STATUS)%>">
<%=toHere.getIntoForm()%>
</form>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
