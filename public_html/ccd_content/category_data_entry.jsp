<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.util.StringUtils" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<% ctx.getRenderingMgr().getStandAloneWidget(request, "content/CategoryDataEntryScreen",
        StringUtils.checkString(request.getParameter("name"), "category_data_entry"), subMenu).plug(request, out); %>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
