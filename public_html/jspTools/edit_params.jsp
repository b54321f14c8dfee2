<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.customization.common.EditParams" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_EDIT_PARAMS; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// the parameters of a module of the home page (edit_form of MY_HOME), saved by SAVE_PARAMS; the
// module draws its form as on the home page; it may set its fields up with setupForSubmit()
int instanceId = StringUtils.checkInt(request.getParameter("instance_id"), -1);
%>
<form name="per_form" method="post" action="<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_SAVE_PARAMS)%>" onsubmit="return (typeof setupForSubmit != 'function') || setupForSubmit();">
<input type="hidden" name="instance_id" value="<%=instanceId%>">
<input type="hidden" name="page_id" value="<%=StringUtils.checkInt(request.getParameter("page_id"), -1)%>">
<%=EditParams.getScreenHTML(ctx, instanceId, ResourceList.PAGE_OBJ_MY_HOME, ctx.getCompanyId(), ctx.getSecurityContext().getUserId())%>
<%=UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "per_form", true, null)%>
</form>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
