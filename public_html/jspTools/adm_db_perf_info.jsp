<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.perf.common.AustinPerformance" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ADM_DB_PERF_INFO; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%-- Time spent per page and in its queries (sort_column, asc; expand_page_id -1 expands every page). --%>
<%=AustinPerformance.displayDbPerf(request, ctx, subMenu, StringUtils.checkInt(request.getParameter("sort_column"), 1),
    StringUtils.checkInt(request.getParameter("asc"), 0), new Integer(StringUtils.checkInt(request.getParameter("expand_page_id"), -2)))%>
<form name=page_list_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=sort_column value='<%=StringUtils.checkInt(request.getParameter("sort_column"), 1)%>'>
<input type=hidden name=asc value='<%=StringUtils.checkInt(request.getParameter("asc"), 0)%>'>
<input type=hidden name=expand_page_id value='<%=StringUtils.checkInt(request.getParameter("expand_page_id"), -2)%>'>
</form>
<form name=query_detail_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_DB_QUERY_DETAIL)%>'>
<input type=hidden name=query_id value=''><input type=hidden name=args1 value=''><input type=hidden name=args2 value=''><input type=hidden name=args3 value=''>
</form>
<script language="JavaScript">
function pageListSortForm(column, asc)
{
  var f = document.page_list_form;
  f.sort_column.value = column;
  f.asc.value = asc;
  f.submit();
}
function submitExpandDetail(pageId)
{
  var f = document.page_list_form;
  f.expand_page_id.value = pageId;
  f.submit();
}
function queryDetailForm(queryId, args1, args2, args3)
{
  var f = document.query_detail_form;
  f.query_id.value = queryId;
  f.args1.value = args1;
  f.args2.value = args2;
  f.args3.value = args3;
  f.submit();
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
