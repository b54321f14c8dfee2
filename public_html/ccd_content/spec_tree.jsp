<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.util.*" %>
<%@ page import="com.ibm.ccd.element.interfaces.IMutableSpec" %>
<%@ page import="com.ibm.ccd.element.view.SpecView" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_SPEC_TREE; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// view / edit (specid) and new / new_with_type (spec_type) open a spec; the node actions and save_spec that
// follow work on the same spec, kept in the session until the next one is opened.
String doit = StringUtils.checkString(request.getParameter("doit"), "");
SpecView specView = (SpecView) session.getAttribute("spec_tree_view");
if ("view".equals(doit) || "edit".equals(doit)) {
    IMutableSpec spec = null;
    try {
        spec = ctx.getCatalogMgr().getMutableSpecById(Checks.checkSpecId(request.getParameter("specid")));
    } catch (AustinException e) {
        out.println(UtilBean.showError(ctx, e.getMessage()));
    }
    specView = new SpecView(ctx, spec, "view".equals(doit));
} else if ("new".equals(doit) || "new_with_type".equals(doit)) {
    IMutableSpec spec = ctx.getCatalogMgr().newSpec();
    spec.setCompanyId(ctx.getCompanyId());
    spec.setType(StringUtils.checkString(request.getParameter("spec_type"), "PRIMARY_SPEC"));
    spec.setName(StringUtils.checkString(request.getParameter("spec_name"), "NewSpec"));
    specView = new SpecView(ctx, spec, false);
}
if (null == specView) specView = new SpecView(ctx, null, true);
session.setAttribute("spec_tree_view", specView);
String detail = "detail".equals(doit) ? StringUtils.checkString(request.getParameter("node_path"), "")
        : "new_node".equals(doit) ? request.getParameter("node_path") + "/" + request.getParameter("node_attr_value")
        : StringUtils.checkString(request.getParameter("detail_node_path"), "");
ButtonList buttons = new ButtonList();
String html = specView.getHTML(request, buttons);
%>
<form name="node_action_form" method="post" action="<%=Tools.getURL(ctx, subMenu)%>">
<input type="hidden" name="doit">
<input type="hidden" name="node_path">
<input type="hidden" name="node_attr_name">
<input type="hidden" name="detail_node_path" value="<%=StringUtils.escapeForHTML(null != specView.getSpec() && null != specView.getNodeViewByPath(detail) ? detail : "")%>">
<%=html%>
</form>
<%=buttons%>
<script language="JavaScript">
function perform_node_action(doit, path) {
    var f = document.node_action_form;
    f.doit.value = doit;
    f.node_path.value = path;
    f.submit();
}
function add_new_node(path) {
    perform_node_action('new_node', path);
}
function add_node_detail(path) {
    document.node_action_form.node_attr_name.value = document.node_action_form.new_node_attr_name.value;
    perform_node_action('add_attr', path);
}
function rem_node_detail(path, attrName) {
    document.node_action_form.node_attr_name.value = attrName;
    perform_node_action('rem_attr', path);
}
function save_spec() {
    perform_node_action('save_spec', '');
}
function toggleEditView(readOnly, specId) {
    location.href = '<%=Tools.getURL(ctx, subMenu)%>?doit=' + (readOnly ? 'view' : 'edit') + '&specid=' + specId;
}
</script>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
