<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.web.webactions.gen.*" %>
<%@ page import="com.ibm.ccd.console.security.CatalogAccessConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CTR_ACCESS_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
CatalogAccessConsole console = new CatalogAccessConsole(ctx, request, out, subMenu);
console.startTableForm(true);
console.display();
console.endTableForm();
%>
<%=EditCtrAccessPrvWA.getFormAndJS(ctx, new BackLink(request))%>
<%=DeleteCtrAccessPrvWA.getFormAndJS(ctx, new BackLink(request))%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
