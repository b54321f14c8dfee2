<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.web.webactions.gen.EditAttributeGroupWA" %>
<%@ page import="com.ibm.ccd.console.attrCollection.AttrCollectionConsole" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
AttrCollectionConsole console = new AttrCollectionConsole(ctx, request, out, subMenu);
console.startTableForm(true);
console.display();
console.endTableForm();
%>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON), ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON).getAlt(),
        "onclick=\"var f = document.table_bean_form; f.doit.value = 'del'; f.submit(); return false;\"", true, null)%>
<%=EditAttributeGroupWA.getFormAndJS(ctx, new BackLink(request))%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
