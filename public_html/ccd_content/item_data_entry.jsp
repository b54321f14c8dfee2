<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.util.StringUtils" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<% ctx.getRenderingMgr().getStandAloneWidget(request, "content/ItemDataEntryScreen",
        StringUtils.checkString(request.getParameter("name"), "item_data_entry"), subMenu).plug(request, out); %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
