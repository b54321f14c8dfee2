<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.security.ObjectActionInfo" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.web.webactions.gen.NewObjectGroupWA" %>
<%@ page import="com.ibm.ccd.console.security.ACGConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<% new ACGConsole(ctx, request, out, subMenu).display(); %>
<% if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access)) { %>
<%=new NewObjectGroupWA(ctx).getSubmit(true)%>
<%=NewObjectGroupWA.getFormAndJS(ctx, new BackLink(request))%>
<% } %>
<form name=obg_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP)%>'>
<input type=hidden name=doit value=''><input type=hidden name=obg_id value=''>
</form>
<script language="JavaScript">
function submitObgForm(doit, obgId)
{
  var f = document.obg_form;
  f.doit.value = doit;
  f.obg_id.value = obgId;
  f.submit();
  return true;
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
