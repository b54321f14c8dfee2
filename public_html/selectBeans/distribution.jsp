<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.selectBeans.*" %>
<%@ page import="common.util.Checks" %>
<%@ page import="common.util.SessionBeanBasket" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="com.ibm.ccd.connectivity.common.Distribution" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_DISTRIBUTION; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
Distribution dist = SessionBeanBasket.getDistribution(ctx);
String doit = StringUtils.checkString(request.getParameter("doit"), "new_dist");
if ("new_dist".equals(doit)) {
    dist.invalidate(ctx);
    dist.setCompanyId(ctx.getCompanyId());
} else if ("edit_dist".equals(doit) || "view_dist".equals(doit)) {
    dist.set(Distribution.getById(ctx, Checks.checkDistId(request.getParameter("selected_distribution_id"))));
}
BackLink backLink = new BackLink(request);
SelectDistributionDetails details = new SelectDistributionDetails(ctx, dist, subMenu, backLink);
SelectBeanManager manager = new SelectBeanManager(ctx, request, subMenu, ctx.getPageTitle(subMenu), "", false,
        new ISelectBean[] { new SelectDistributionName(ctx, dist, null), new SelectDistributionType(ctx, dist), details });
if ("commit".equals(doit)) {
    details.doSelect(request);
    try {
        dist.commitToDb(ctx);
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_SUCCESSFUL) + ": "
                + StringUtils.escapeForHTML(dist.getName())));
    } catch (AustinException e) {
        out.println(UtilBean.showError(ctx, e.getMessage()));
        manager.setSequence(manager.getBeanCount());
    }
}
out.println(manager.render(subMenu, ctx.getPageTitle(subMenu), ""));
out.println(backLink.displayBackTable(ctx));
%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
