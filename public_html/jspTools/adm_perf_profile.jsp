<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.perf.view.PerfLogViewer" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_PERF_PROFILE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%-- The recorded timings of one performance profile (profile_id). --%>
<% int profileId = StringUtils.checkInt(request.getParameter("profile_id"), -1); %>
<form name=perf_profile_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=text name=profile_id size=10 value='<%=profileId == -1 ? "" : "" + profileId%>'> <input type=submit value='<%=ctx.getPageTitle(subMenu)%>'>
</form>
<%=PerfLogViewer.getStyleAndJs()%>
<%=PerfLogViewer.getPerfLogDetailByProfileId(ctx, request, subMenu, profileId, true)%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
