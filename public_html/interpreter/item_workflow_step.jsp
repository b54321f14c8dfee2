<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.util.StringUtils" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%-- The entries of a collaboration area's step (doit edit_col_area_items with ca_id, wfl_step_id,
     edit_option, or edit_col_area_item with ca_id, wfl_step_id, entry_id), edited and moved on in
     the widget, which posts back through the renderer page. --%>
<% ctx.getRenderingMgr().getStandAloneWidget(request, "content/ItemWorkflowStepScreen",
       StringUtils.checkString(request.getParameter("name"), "item_workflow_step"), subMenu).plug(request, out); %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
