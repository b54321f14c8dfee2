<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.enum_.gen.ExecutableEnum" %>
<%@ page import="common.enum_.gen.ScheduleTypeEnum" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.*" %>
<%@ page import="common.util.common.Attributes" %>
<%@ page import="com.ibm.ccd.content.common.*" %>
<%@ page import="com.ibm.ccd.content.interfaces.*" %>
<%@ page import="com.ibm.ccd.content.view.*" %>
<%@ page import="com.ibm.ccd.scheduler.common.Job" %>
<%@ page import="com.ibm.ccd.scheduler.common.Schedule" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_LKP_DETAIL; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// A lookup table by id (edit, the reload form) or by name (view, doedit, rollback): shown with
// LookupTableView, or in the edit doits as the item list of its rows; rollback schedules a rollback job.
String doit = StringUtils.checkString(request.getParameter("doit"), "view");
int lkpId = StringUtils.checkInt(request.getParameter("lkp_id"), StringUtils.checkInt(request.getParameter("lkp_table_id"), -1));
String lkpName = StringUtils.checkString(request.getParameter("lkp_table_name"), "");
ILookupTable lkp = null;
try {
    lkp = -1 != lkpId ? ctx.getLkpMgr().getById(lkpId) : ctx.getLkpMgr().getByName(lkpName);
} catch (AustinException e) {
    out.println(UtilBean.showError(ctx, e.getMessage()));
}
if (null != lkp && ("edit".equals(doit) || "doedit".equals(doit) || ItemAction.actionable(request))) {
    ICatalog ctg = ctx.getCatalogMgr().getCatalogById(lkp.getId());
    SessionBeanBasket.getCtg(ctx).setBean(ctg);
    if (ItemAction.actionable(request)) {
        ctx.getDBContext().useTransaction();
        try {
            out.println(ItemAction.doAction(request, ctx));
            ctx.getDBContext().commit();
        } catch (Exception e) {
            ctx.getDBContext().rollback();
            out.println(UtilBean.showError(ctx, e.getMessage(), e));
        } finally {
            ctx.getDBContext().cleanUp();
        }
    }
    ICategoryTree ctr = null; // the rows of a lookup table are filed in no hierarchy
    CtgItemPrivilege priv = CtgItemPrivilege.getCtgItemPrivileges(ctx, ctg);
    ButtonList buttons = new ButtonList();
    StringBuffer formHtml = new StringBuffer(), miscHtml = new StringBuffer(), hidden = new StringBuffer(), rowHtml = new StringBuffer();
    hidden.append("<input type=hidden name=doit value=edit><input type=hidden name=lkp_id value=").append(lkp.getId()).append(">");
    ItemDataSource items = new ItemDataSource(ctx, ctx.getCatalogMgr().getSelection(ctx, ctg, -1));
    ItemSetView.displayItemListAttributes(request, ctg, ctr, ctx, items,
            null, subMenu, lkp.getName(), true, priv.bEdit, priv.bDel, false, priv.bAdd, false, Checks.checkVersionId(null), null,
            buttons, formHtml, miscHtml, hidden, rowHtml);
    if (priv.bAdd && 0 == items.size()) {
        // an empty table has no list, and so no add buttons of its own
        ItemNodeView.displayAddBulkAddButton(ctx, buttons, new BackLink(request), ctg, -1, -1);
    }
%>
<%@ include file="/web/item_list.jsp.include" %>
<%
} else if (null != lkp) {
    if ("rollback".equals(doit)) {
        int versionId = Checks.checkVersionId(request.getParameter("ctg_ver_id"));
        Attributes params = new Attributes();
        params.addToValues("catalog_id", lkp.getId());
        params.addToValues("version_id", versionId);
        Job job = new Job(ctx, ExecutableEnum.ROLLBACK_ENUM, ctx.getMessage(ResourceList.CATALOG_INFO_ROLLBACK_CATALOG_TO_VERSION).toString()
                + " " + lkp.getName(), ctx.getSecurityContext().getUserId(), ctx.getSecurityContext().getEffCmpId(), params, 'N');
        Schedule schedule = new Schedule(ctx, -1, ctx.getMessage(ResourceList.CATALOG_INFO_ROLLBACK_CATALOG_TO_VERSION).toString(),
                ScheduleTypeEnum.IMMEDIATE_ENUM);
        job.addSchedule(schedule);
        job.insertToDb();
        out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_ROLLBACK_CATALOG_TO_VERSION).toString()
                + " " + versionId + ": " + schedule.getScheduleId()));
    }
    out.println(new LookupTableView(ctx, lkp).toHtml_rememberSort(request, subMenu, true, "", false, null, new BackLink(request), "", true, null));
}
%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
