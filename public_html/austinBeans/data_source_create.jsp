<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.austinBeans.DataSourceBean" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.selectBeans.*" %>
<%@ page import="common.util.Checks" %>
<%@ page import="common.util.SessionBeanBasket" %>
<%@ page import="common.util.StringUtils" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
DataSourceBean dataSource = SessionBeanBasket.getDataSource(ctx);
String doit = StringUtils.checkString(request.getParameter("doit"), "new_source");
if ("new_source".equals(doit)) {
    dataSource.init(ctx, ctx.getCompanyId());
} else if ("edit_source".equals(doit)) {
    dataSource.init(ctx, ctx.getCompanyId());
    dataSource.getById(Checks.checkDataSourceId(request.getParameter("source_id")));
}
SelectDataSourceDetails details = new SelectDataSourceDetails(ctx, dataSource);
SelectBeanManager manager = new SelectBeanManager(ctx, request, subMenu, ctx.getPageTitle(subMenu), "", false,
        new ISelectBean[] { new SelectDataSourceName(ctx, dataSource, null), new SelectDataSourceType(ctx, dataSource), details });
if (details.getSelectBeanString().equals(doit)) {
    try {
        dataSource.update();
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_SUCCESSFUL) + ": "
                + StringUtils.escapeForHTML(dataSource.get(common.enum_.gen.DataSourceEnum.SOURCE_NAME_ENUM.db))));
    } catch (AustinException e) {
        out.println(UtilBean.showError(ctx, e.getMessage()));
        manager.setSequence(manager.getBeanCount());
    }
}
out.println(manager.render(subMenu, ctx.getPageTitle(subMenu), ""));
out.println(new BackLink(request).displayBackTable(ctx));
%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
