<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.db.QueryXML" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.perf.common.AustinPerformance" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_DB_QUERY_DETAIL; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// Statistics of every query summed over the pages (sort_column, asc); query_id with the slowest
// arguments args1..args3 shows that query's statement first.
int queryId = StringUtils.checkInt(request.getParameter("query_id"), -1);
if (queryId >= 0 && queryId < QueryXML.QueryName.length) {
%>
<p><b><%=QueryXML.QueryName[queryId]%></b><br><pre><%=StringUtils.escapeForHTML(StringUtils.checkString(QueryXML.statements[queryId], ""))%></pre>
<%  for (int i = 1; i <= 3; i++) { %>
<%=StringUtils.escapeForHTML(StringUtils.checkString(request.getParameter("args" + i), ""))%><br>
<%  } %>
<% } %>
<%=AustinPerformance.displayQueryStatistics(request, ctx, subMenu,
    StringUtils.checkInt(request.getParameter("sort_column"), 1), StringUtils.checkInt(request.getParameter("asc"), 0))%>
<form name=query_list_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=sort_column value=''><input type=hidden name=asc value=''>
<input type=hidden name=query_id value=''><input type=hidden name=args1 value=''><input type=hidden name=args2 value=''><input type=hidden name=args3 value=''>
</form>
<script language="JavaScript">
function queryListSortForm(column, asc)
{
  var f = document.query_list_form;
  f.sort_column.value = column;
  f.asc.value = asc;
  f.submit();
}
function queryDetailForm(queryId, args1, args2, args3)
{
  var f = document.query_list_form;
  f.query_id.value = queryId;
  f.args1.value = args1;
  f.args2.value = args2;
  f.args3.value = args3;
  f.submit();
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
