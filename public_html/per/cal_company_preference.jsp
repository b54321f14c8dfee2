<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.event.EventXML" %>
<%@ page import="common.event.EventsCalendar" %>
<%@ page import="java.util.ArrayList" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CAL_COMPANY_PREFERENCE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// The events the company shows on its calendar; doit=save stores the checked ones of every group.
EventsCalendar calendar = new EventsCalendar(ctx, subMenu);
if ("save".equals(request.getParameter("doit"))) {
    ArrayList checked = new ArrayList();
    for (int i = 0; i < EventXML.groupsAbbr.length; i++) {
        String[] values = request.getParameterValues(EventXML.groupsAbbr[i] + "_events");
        for (int j = 0; null != values && j < values.length; j++) checked.add(values[j]);
    }
    calendar.setCompanyPreference((String[]) checked.toArray(new String[0]));
    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_SUCCESSFUL).toString()));
}
ArrayList preference = calendar.getCompanyPreference();
%>
<form name=cal_company_preference_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value='save'>
<%
for (int i = 0; i < EventXML.groups.length; i++) {
    String name = EventXML.groupsAbbr[i] + "_events";
%>
<p><%=UtilBean.getAllCheckBox("<b>" + ctx.getMessage(ResourceList.getId(EventXML.groupsIndex[i])) + "</b> ", name)%>
<table>
<%
    for (int j = 0; j < EventXML.eventName.length; j++) {
        if (!EventXML.eventGroup[j].equals(EventXML.groups[i])) continue;
%>
<tr><td><input type=checkbox name=<%=name%> value='<%=EventXML.eventName[j]%>'<%=preference.contains(EventXML.eventName[j]) ? " checked" : ""%>></td><td><%=ctx.getMessage(ResourceList.getId(EventXML.eventDesc[j]))%></td></tr>
<%  } %>
</table>
<% } %>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString(),
        "onclick='document.cal_company_preference_form.submit(); return false'", true, null)%>
</form>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
