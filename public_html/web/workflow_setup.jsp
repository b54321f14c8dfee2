<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.menu.Tools" %>
<%@ page import="common.jspTools.TableBean" %>
<%@ page import="common.jspTools.UtilBean" %>
<%@ page import="common.enum_.gen.ContainerTypeEnum" %>
<%@ page import="common.enum_.gen.WorkflowStepTypeEnum" %>
<%@ page import="common.gendb.GenSecObgObjectGroup" %>
<%@ page import="common.gendb.GenSecObgObjectGroupTable" %>
<%@ page import="common.gendb.GenWflWfdWorkflowDef" %>
<%@ page import="common.gendb.GenWflWfdWorkflowDefTable" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.util.StringUtils" %>
<%@ page import="common.web.webactions.gen.EditWorkflowWA" %>
<%@ page import="common.web.webactions.gen.NewWorkflowWA" %>
<%@ page import="com.ibm.ccd.workflow.common.Workflow" %>
<%@ page import="com.ibm.ccd.workflow.interfaces.IWorkflow" %>
<%@ page import="com.ibm.ccd.workflow.interfaces.IWorkflowStep" %>
<%@ page import="com.ibm.ccd.workflow.view.WorkflowAction" %>
<%@ page import="java.util.ArrayList" %>
<%@ page import="java.util.Collections" %>
<%@ page import="java.util.Iterator" %>
<%@ page import="java.util.Set" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_WORKFLOW_SETUP; %>
<%! static String js(String s) { return StringUtils.escapeForJS(StringUtils.checkString(s, "")); } %>
<%! static String html(String s) { return StringUtils.escapeForHTML(StringUtils.checkString(s, "")); } %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
// A workflow: its name, description, container type, access control group and, per step and exit
// value, the next steps; WorkflowAction does new / edit / view / save / add and delete steps / import.
WorkflowAction action = new WorkflowAction(request, ctx);
String result = action.doAction();
if (!result.equals("")) out.println(UtilBean.showResult(ctx, result));
BackLink backLink = new BackLink(request);
IWorkflow wfl = action.actionable(request) ? (IWorkflow) ctx.getSessionContext().getFromSession("workflow") : null;
GenWflWfdWorkflowDef[] workflows = GenWflWfdWorkflowDefTable.getByCompany(ctx, ctx.getCompanyId());
if (null == wfl) {
    NewWorkflowWA newAction = new NewWorkflowWA(ctx);
    TableBean list = new TableBean(request, ctx, subMenu, ctx.getPageTitle(subMenu), 2, null, null, "");
    for (int i = 0; i < workflows.length; i++) {
        list.addRow(new String[] {new EditWorkflowWA(ctx, workflows[i].getId(), workflows[i].getName()).getSubmit(html(workflows[i].getName())),
            html(workflows[i].getDesc())});
    }
    out.println(list.displayTable());
    out.println(newAction.getSubmit(true));
%>
<%=NewWorkflowWA.getFormAndJS(ctx, backLink)%>
<%=EditWorkflowWA.getFormAndJS(ctx, backLink)%>
<%
} else {
    boolean readOnly = "view_wfl".equals(request.getParameter("doit"));
    ArrayList names = new ArrayList(wfl.getSteps().keySet());
    Collections.sort(names);
    ArrayList missing = new ArrayList();
    String[][] defaultSteps = Workflow.getDefaultSteps();
    for (int i = 0; i < defaultSteps.length; i++) {
        if (!names.contains(defaultSteps[i][0])) missing.add(defaultSteps[i]);
    }
    TableBean main = new TableBean(request, ctx, subMenu, ctx.getPageTitle(subMenu), 2, null, null, "");
    main.addRow(new String[] {ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_NAME).toString(),
        "<input type=text name=wfl_name size=40 value=\"" + html(wfl.getName()) + "\">"});
    main.addRow(new String[] {ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_DESCRIPTION).toString(),
        "<input type=text name=wfl_desc size=40 value=\"" + html(wfl.getDesc()) + "\">"});
    StringBuffer types = new StringBuffer("<select name=wfl_container_type>");
    ContainerTypeEnum[] containerTypes = ContainerTypeEnum.getEnums();
    for (int i = 0; i < containerTypes.length; i++) {
        types.append("<option value='").append(containerTypes[i].db).append("'")
            .append(containerTypes[i].db.equals(wfl.getContainerType()) ? " selected" : "").append(">")
            .append(containerTypes[i].toString(ctx)).append("</option>");
    }
    main.addRow(new String[] {ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_TYPE).toString(), types.append("</select>").toString()});
    StringBuffer groups = new StringBuffer("<select name=object_group_id>");
    GenSecObgObjectGroup[] obgs = GenSecObgObjectGroupTable.getAll(ctx, ctx.getCompanyId());
    for (int i = 0; i < obgs.length; i++) {
        groups.append("<option value='").append(obgs[i].getId()).append("'")
            .append(obgs[i].getId() == wfl.getObjectGroupId() ? " selected" : "").append(">").append(html(obgs[i].getName())).append("</option>");
    }
    main.addRow(new String[] {ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_ACG).toString(), groups.append("</select>").toString()});

    TableBean steps = new TableBean(request, ctx, subMenu, ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_STEP_DETAILS).toString(), 4, null, null, "");
    StringBuffer stepsJs = new StringBuffer("var wflSteps = new Array();\n");
    for (int i = 0; i < names.size(); i++) {
        IWorkflowStep step = wfl.getStep((String) names.get(i));
        ArrayList exits = new ArrayList(step.getExitValues());
        Collections.sort(exits);
        stepsJs.append("wflSteps[").append(i).append("] = {name: \"").append(js(step.getName())).append("\", exits: new Array(");
        StringBuffer next = new StringBuffer();
        for (int j = 0; j < exits.size(); j++) {
            String exit = (String) exits.get(j);
            stepsJs.append(j == 0 ? "" : ", ").append("\"").append(js(exit)).append("\"");
            Set chosen = step.getNextStepsForExitValue(exit);
            next.append(html(exit)).append(": <select multiple size=2 title=\"").append(html(step.getName() + ": " + exit))
                .append("\" name=next_").append(i).append("_").append(j).append(">");
            for (int k = 0; k < names.size(); k++) {
                next.append("<option value=\"").append(html((String) names.get(k))).append("\"")
                    .append(null != chosen && chosen.contains(names.get(k)) ? " selected" : "").append(">")
                    .append(html((String) names.get(k))).append("</option>");
            }
            next.append("</select><br>");
        }
        stepsJs.append(")};\n");
        steps.addRow(new String[] {"<input type=checkbox name=cb_wfl_step value=\"" + html(step.getName()) + "\">",
            html(step.getName()), step.getStepType().db, next.toString()});
    }
%>
<form name=wfl_form method=post action='<%=Tools.getURL(ctx, subMenu)%>'>
<input type=hidden name=doit value=''><input type=hidden name=doit2 value=''><input type=hidden name=wfl_id value='<%=wfl.getId()%>'>
<input type=hidden name=cur_steps value=''><input type=hidden name=cur_exit_vals value=''>
<input type=hidden name=cur_exit_val_next_step_ids value=''><input type=hidden name=cur_exit_val_next_step_names value=''>
<%=backLink.getIntoForm()%>
<%=main.displayTable()%>
<%=steps.displayTable()%>
<% if (!readOnly) { %>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString(),
        "onclick='submit_wfl(\"save_wfl\"); return false'", true, null)%>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG), ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString(),
        "onclick='submit_wfl(\"delete_steps\"); return false'", true, null)%>
<%   if (!missing.isEmpty()) { %>
<select name=default_step>
<%     for (int i = 0; i < missing.size(); i++) { %>
<option value='<%=i%>'><%=html(((String[]) missing.get(i))[0])%></option>
<%     } %>
</select>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON), ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_STEP_NAME).toString(),
        "onclick='submit_wfl(\"add_wfl_step\"); return false'", true, null)%>
<%   } %>
<%   if (workflows.length > (wfl.isNewWfl() ? 0 : 1)) { %>
<select name=wfl_import_id>
<%     for (int i = 0; i < workflows.length; i++) {
           if (workflows[i].getId() == wfl.getId()) continue; %>
<option value='<%=workflows[i].getId()%>'><%=html(workflows[i].getName())%></option>
<%     } %>
</select>
<%=UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON), ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_WORKFLOW).toString(),
        "onclick='submit_wfl(\"import_wfl\"); return false'", true, null)%>
<%   } %>
<% } %>
</form>
<%=backLink.displayBackTable(ctx)%>
<script language="JavaScript">
<%=stepsJs%>
// Default steps the workflow lacks, each with the exit values of its type: adding one posts it
// with them, and WorkflowAction adds a default step that the posted state names.
var missingSteps = new Array();
<%
    for (int i = 0; i < missing.size(); i++) {
        String[] def = (String[]) missing.get(i);
        ArrayList exits = new ArrayList(wfl.createStep(WorkflowStepTypeEnum.getEnumFromDbName(def[1]), def[0]).getExitValues());
        out.print("missingSteps[" + i + "] = {name: \"" + js(def[0]) + "\", exits: new Array(");
        for (int j = 0; j < exits.size(); j++) out.print((j == 0 ? "" : ", ") + "\"" + js((String) exits.get(j)) + "\"");
        out.println(")};");
    }
%>
// Writes the posted state: per step and exit value ":step", ":exit value" and the chosen next steps
// as ":*id*id" and ":*name*name" (an id is the name without spaces).
function submit_wfl(doit)
{
  var f = document.wfl_form;
  var s = checkInvalidString(f.wfl_name, "<%=js(ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_NAME).toString())%>", "<%=Workflow.EXCLUDE_CHARS_FOR_WORKFLOW_NAME_IN_JS%>");
  if (s != "")
  {
    showFormError(s);
    return false;
  }
  var steps = "", exits = "", ids = "", names = "";
  for (var i = 0; i < wflSteps.length; i++)
  {
    for (var j = 0; j < wflSteps[i].exits.length; j++)
    {
      steps += ":" + wflSteps[i].name;
      exits += ":" + wflSteps[i].exits[j];
      ids += ":";
      names += ":";
      var sel = f.elements["next_" + i + "_" + j];
      for (var k = 0; k < sel.options.length; k++)
      {
        if (sel.options[k].selected)
        {
          ids += "*" + sel.options[k].value.replace(/ /g, "");
          names += "*" + sel.options[k].value;
        }
      }
    }
  }
  if (doit == "add_wfl_step")
  {
    var added = missingSteps[f.default_step.value];
    for (var j = 0; j < added.exits.length; j++)
    {
      steps += ":" + added.name;
      exits += ":" + added.exits[j];
      ids += ":";
      names += ":";
    }
  }
  f.cur_steps.value = steps;
  f.cur_exit_vals.value = exits;
  f.cur_exit_val_next_step_ids.value = ids;
  f.cur_exit_val_next_step_names.value = names;
  f.doit.value = doit;
  f.submit();
  return true;
}
</script>
<%
}
%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
