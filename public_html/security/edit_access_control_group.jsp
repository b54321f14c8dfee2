<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.TableBean" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.security.ObjectActionInfo" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.Checks" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="common.gendb.GenSecObgObjectGroup" %>
<%@ page import="common.gendb.GenSecObgObjectGroupTable" %>
<%@ page import="common.gendb.GenSecRolRole" %>
<%@ page import="common.gendb.GenSecRolRoleTable" %>
<%@ page import="common.error.AustinException" %>
<%@ page import="common.security.gui.common.SecurityAccessInfoView" %>
<%@ page import="common.security.gui.common.SecurityAccessInfoViewHandler" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// An access control group (doit new / edit / save_obg, obg_id) or a role with its privileges in each
// access control group (doit new_role / view_role / edit_role / add_new_role / ok_edit_role /
// delete_role(s), roleIDField), as the group consoles and the role console and user view post them.
String doit = StringUtils.checkString(request.getParameter("doit"), "");
String message = "";
boolean canModify = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access);
BackLink backLink = new BackLink(request);
int obgId = Checks.checkObjectGroupId(request.getParameter("obg_id"));
int roleId = Checks.checkRoleId(request.getParameter("roleIDField"));
String roleName = StringUtils.checkString(request.getParameter("roleNameField"), "");
String roleDesc = StringUtils.checkString(request.getParameter("roleDescField"), "");
try {
    if (doit.equals("save_obg")) {
        String name = StringUtils.checkString(request.getParameter("obg_name"), "");
        String desc = StringUtils.checkString(request.getParameter("obg_desc"), "");
        if (Checks.isObjectGroupIdValid(obgId)) {
            GenSecObgObjectGroup obg = GenSecObgObjectGroupTable.getById(ctx, obgId);
            obg.setName(name);
            obg.setDescription(desc);
            ctx.getSecurityContext().updateObjectGroup(obg);
        } else {
            obgId = ctx.getSecurityContext().insertObjectGroup(name, desc, ctx.getCompanyId());
        }
        message = ctx.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_SUCCESSFUL).toString();
        doit = "edit";
    } else if (doit.equals("add_new_role")) {
        roleId = ctx.getSecurityContext().addRole(roleName, roleDesc);
        message = SecurityAccessInfoViewHandler.getInstance().handleSecurityAccessInfo(ctx,
                new Object[] {request, doit, new Integer(roleId), new Integer(-1)});
        doit = "edit_role";
    } else if (doit.equals("ok_edit_role")) {
        GenSecRolRole role = GenSecRolRoleTable.getById(ctx, roleId);
        role.setRoleName(roleName);
        role.setRoleDesc(roleDesc);
        ctx.getSecurityContext().updateRole(role);
        message = SecurityAccessInfoViewHandler.getInstance().handleSecurityAccessInfo(ctx,
                new Object[] {request, doit, new Integer(roleId), new Integer(-1)});
        doit = "edit_role";
    } else if (doit.equals("delete_role") || doit.equals("delete_roles")) {
        // role_chkbox holds the checked console rows as "id#name | id#name"
        String[] checked = StringUtils.checkString(request.getParameter("role_chkbox"), "").split(" \\| ");
        for (int i = 0; i < checked.length; i++) {
            int id = Checks.checkRoleId(checked[i].split("#")[0]);
            if (Checks.isRoleIdValid(id)) {
                ctx.getSecurityContext().deleteRole(id);
                message += checked[i].substring(checked[i].indexOf('#') + 1) + " ";
            }
        }
        message = ctx.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_SUCCESSFUL).toString() + ": " + message;
    }
} catch (AustinException e) {
    message = e.getMessage();
    if (doit.equals("add_new_role")) doit = "new_role";
    if (doit.equals("ok_edit_role")) doit = "edit_role";
}
if (!message.equals("")) out.println(UtilBean.showResult(ctx, message));

if (doit.equals("new") || doit.equals("edit")) {
    GenSecObgObjectGroup obg = Checks.isObjectGroupIdValid(obgId) ? GenSecObgObjectGroupTable.getById(ctx, obgId) : null;
    TableBean table = new TableBean(request, ctx, subMenu, ctx.getPageTitle(subMenu), 2, null, null, "");
    table.addRow(new String[] {ctx.getMessage(ResourceList.CONSOLE_INFO_NAME).toString(),
        "<input type=text name=obg_name size=40 value=\"" + StringUtils.escapeForHTML(null == obg ? "" : obg.getName()) + "\">"});
    table.addRow(new String[] {ctx.getMessage(ResourceList.CONSOLE_INFO_DESCRIPTION).toString(),
        "<input type=text name=obg_desc size=40 value=\"" + StringUtils.escapeForHTML(null == obg ? "" : StringUtils.checkString(obg.getDescription(), "")) + "\">"});
%>
<form name=obg_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value='save_obg'><input type=hidden name=obg_id value='<%=obgId%>'>
<%=backLink.getIntoForm()%>
<%=table.displayTable()%>
<%  if (canModify) { %>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString(),
        "onclick='document.obg_form.submit(); return false'", true, null)%>
<%  } %>
</form>
<%
} else if (doit.equals("new_role") || doit.equals("view_role") || doit.equals("edit_role")) {
    GenSecRolRole role = Checks.isRoleIdValid(roleId) ? GenSecRolRoleTable.getById(ctx, roleId) : null;
    if (null != role) {
        roleName = role.getRoleName();
        roleDesc = StringUtils.checkString(role.getRoleDesc(), "");
    }
    boolean editable = canModify && !doit.equals("view_role")
        && !ctx.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.Admin__access);
    String ro = editable ? "" : " readonly";
    TableBean roleTable = new TableBean(request, ctx, subMenu, ctx.getMessage(ResourceList.GENERAL_INFO_ROLE).toString(), 2, null, null, "");
    roleTable.addRow(new String[] {ctx.getMessage(ResourceList.CONSOLE_INFO_NAME).toString(),
        "<input type=text name=roleNameField size=40" + ro + " value=\"" + StringUtils.escapeForHTML(roleName) + "\">"});
    roleTable.addRow(new String[] {ctx.getMessage(ResourceList.CONSOLE_INFO_DESCRIPTION).toString(),
        "<input type=text name=roleDescField size=40" + ro + " value=\"" + StringUtils.escapeForHTML(roleDesc) + "\">"});
    TableBean groupTable = new TableBean(request, ctx, subMenu, ctx.getMessage(ResourceList.CATALOG_INFO_ACCESS_CONTROL_GROUP_TXT).toString(), 2, null, null, "");
    TableBean defaultTable = new TableBean(request, ctx, subMenu, "", 2, null, null, "");
    String view = SecurityAccessInfoView.getInstance().getView(ctx,
        new Object[] {doit, new Integer(roleId), new Integer(obgId), groupTable, defaultTable});
%>
<form name=chk_role_privileges_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value='<%=doit.equals("new_role") ? "add_new_role" : "ok_edit_role"%>'>
<input type=hidden name=roleIDField value='<%=roleId%>'>
<%=backLink.getIntoForm()%>
<%=roleTable.displayTable()%>
<%=view%>
<%=groupTable.displayTable()%>
<%=defaultTable.displayTable()%>
<%  if (editable) { %>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString(),
        "onclick='save_role(); return false'", true, null)%>
<%  } %>
</form>
<form name=edit_screens_form method=post action='<%=Tools.getURL(ctx, ResourceList.PAGE_OBJ_ROLE_SECURITY_ACCESS)%>'>
<input type=hidden name=doit value=''><input type=hidden name=role_id value=''><input type=hidden name=role_name value=''>
<input type=hidden name=role_desc value=''><input type=hidden name=view_all_screens value=''>
</form>
<script language="JavaScript">
function save_role()
{
  var f = document.chk_role_privileges_form;
  var s = checkInvalidString(f.roleNameField, "<%=ctx.getMessage(ResourceList.SECURITY_INFO_ROLE_NAME_LOWERCASE)%>");
  if (s != "")
  {
    showFormError(s);
    return false;
  }
  f.submit();
  return true;
}
function edit_screens(doit, role_id, role_name, role_desc, view_all_screens)
{
  var f = document.edit_screens_form;
  f.doit.value = doit;
  f.role_id.value = role_id;
  f.role_name.value = role_name;
  f.role_desc.value = role_desc;
  f.view_all_screens.value = view_all_screens;
  f.submit();
  return true;
}
</script>
<%
}
%>
<%=backLink.displayBackTable(ctx)%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
