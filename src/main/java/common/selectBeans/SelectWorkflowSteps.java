package common.selectBeans;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.austinBeans.WorkflowBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenWflStdStepDef;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.SessionBeanBasket;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 *  Select bean showing the steps of a workflow.
 */
public class SelectWorkflowSteps extends ISelectBeanAdapter {
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";
	/**
	 * CVS header.
	 */
	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectWorkflowSteps.java#1 $";
	private static final String cvsTagName = "$Name$";
	/**
	 *  Workflow Bean
	 */
	WorkflowBean m_wflBean = null;
	/**
	 *  show a "New" Button?
	 */
	boolean m_bShowNew = true;
	private int subMenu = -1;
	private HttpServletRequest request = null;
	/**
	 *  Constructor.
	 *  @param ctx austin context
	 *  @param bean bean to work on, taken from the session when null
	 *  @param request http servlet request
	 *  @param subMenu sub menu index
	 *  @exception AustinException
	 *      <li> returned when reading the workflow bean from the session
	 **/
	public SelectWorkflowSteps(
		AustinContext ctx,
		WorkflowBean bean,
		HttpServletRequest request,
		int subMenu)
		throws AustinException {
		super();

		m_wflBean = bean;
		if (m_wflBean == null) {
			m_wflBean = SessionBeanBasket.getWorkflowBean(ctx);
		}
		// The prefix depends on which workflow the bean holds, so two instances for different
		// workflows get different prefixes; m_wflBean must be non-null here or this throws.
		prefix = "wfl_steps" + m_wflBean.getWhichString();
		this.subMenu = subMenu;
		this.request = request;

	}

	/**getBefore
	 *  HTML code before the current information.
	 *  There is no input form before the line
	 * @return StringBuffer with code
	 *  @see ISelectBean.getBefore
	 **/
	public StringBuffer getBefore() {
		StringBuffer sb = new StringBuffer("\n<table border=0>\n");
		sb.append("<tr><td>Select Workflow Steps.</td></tr>\n");
		sb.append("</table>\n");
		return sb;
	}
	/**getCurrent
	 *  Display current information with edit options
	 *  @see common.selectBeans.ISelectBean#getCurrent()
	 **/
	public StringBuffer getCurrent(HttpServletRequest req)
		throws AustinException {

		// Configurable Workflow: Steps.
		IWorkflow airs = m_wflBean.getBean();
		airs.getId();
		String txtSteps = "Workflow steps";
		String txtLine =
			txtSteps + " for: " + airs.getName();
		//TODO: Localize
		String title = txtLine;
		StringBuffer sb = new StringBuffer("");
		// Java script function to submit the details form
		sb.append("<script language=\"JavaScript\">\n");

		sb.append(
			"function save_wfl_details() {\n"
				+ "   var f = document.sel_wfl_details_form;\n"
				+ "   f.submit();\n"
				+ "}\n");
		sb.append(
			"function save_wfl_steps() {\n"
				+ "   var f = document.sel_wfl_steps_form;\n"
				+ "   f.submit();\n"
				+ "}\n");
		sb.append("</script>\n");

		// check the workflow form.
		sb.append(
			"<script language=\"JavaScript\">\n"
				+ "var win_appr = null;\n"
				+ "\n"
				+ "function check_wfl_form() {\n"
				+ "    var f = document.sel_wfl_details_form ;\n"
				+ "    var s = '';\n"
				+ "    for (var i = 0; i < f.length; i++) {\n"
				+ "        var e = f.elements[i];\n"
				+ "        if (e.type == \"text\") {"
				+ "            if (e.value.indexOf(\"_approvers\") > 0) {"
				+ "                s += checkText(e, '"
				+ ctx.getMessage(ResourceList.WORKFLOW_INFO_APPROVERS).toString()
				+ "');\n"
				+ "            }\n"
				+ "            if (e.value.indexOf(\"_timeout\") > 0) {"
				+ "                s += checkInt(e, 'Timeout');\n"
				+ "            }\n"
				+ "        }\n"
				+ "    }\n"
				+ "    return true;\n"
				+ "}\n"
				+ "</script>\n");
		// This form posts back to this bean through the "doit" value; "doit2" starts empty.
		sb.append(
			"<form name=wfl_steps_action_form "
				+ "onsubmit='return check_wfl_form()'>"
				+ "<input type=hidden name=\"doit\" value=\""
				+ getSelectBeanString()
				+ "\">\n"
				+ "<input type=hidden name=\"doit2\" value=\"\">\n"
				+ currentBackLinks.getIntoForm()
				+ "\n");
		String[] label =
			{
				"Step#",
				"Step Name",
				"Step Type" };

		// The table is built for the three labels above; each row added must carry exactly three
		// values in the same order.
		TableBean table =
			new TableBean(
				req,
				ctx,
				subMenu,
				title,
				5,
				label,
				null,
		"");
		table.setMsgIfEmpty("No steps available.");
		String[] data = new String[3];
		// The step list is cast to ArrayList, so getSteps must return that type or a
		// ClassCastException is thrown; an empty list leaves the table showing its empty message.
		ArrayList ar = (ArrayList) airs.getSteps();

		String name;
		for (int i = 0; i < ar.size(); i++) {
			GenWflStdStepDef step = (GenWflStdStepDef) ar.get(i);
			name = "";
			// Null entries in the step list are skipped and produce no row.
			if (null != step) {
				// Every row gets "-1" as its step number, not the loop index.
				data[0] = -1 + "";
				data[1] = step.getName();
				data[2] = step.getType();

				table.addRow(data);
				// A fresh array per row, because the table may keep the array it was given;
				// reusing one would make every row show the last step.
				data = new String[3];
			}
		}

		sb.append(table.displayTable());

		sb.append("<br>\n");
		sb.append(
			UtilBean.getSubmitButtonJS(
				ctx,
				ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
				"Add Workflow step",
				"onclick='add_wfl_step(); return false'",
				true,
				null));
		sb.append("&nbsp\n");
		sb.append(
			UtilBean.getSubmitButtonJS(
				ctx,
				ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
				"Delete Workflow step",
				"onclick='delete_wfl_step(); return false'",
				true,
				null));

		sb.append("</form>\n");

		// A second form only for the commit button, carrying the same "doit" value and back links.
		sb.append(
			"<form name=sel_wfl_steps_form "
				+ "onsubmit='return check_wfl_form()'>"
				+ "<input type=hidden name=\"doit\" value=\""
				+ getSelectBeanString()
				+ "\">\n"
				+ currentBackLinks.getIntoForm()
				+ "\n");
		// display to commit
		sb.append(
			UtilBean.getSubmitButtonJS(
				ctx,
				ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
				"Save Workflow steps",
				"onclick='save_wfl_steps(); return false'",
				true,
				null));
		sb.append("</form>\n");

		return sb;
	}

	/**getAfter
	 *  show the changed settings
	 *  @see common.selectBeans.ISelectBean#getAfter()
	 **/
	public StringBuffer getAfter() {
		StringBuffer msg = new StringBuffer("Done Selecting Workflow steps");
		return msg;
	}

	/** doSelect
	 *  reads the values of the steps from the form.
	 * @param req http servlet request
	 *  @exception AustinException
	 *  @see common.selectBeans.ISelectBean#doSelect(HttpServletRequest)
	 **/
	public void doSelect(HttpServletRequest req) throws AustinException {
		setRequest(req);
		String timeOut, approvers;
		ArrayList arAirsStep = (ArrayList) m_wflBean.getBean().getSteps();
		GenWflStdStepDef gwss;
		for (int i = 0; i < arAirsStep.size(); i++) {
			gwss = (GenWflStdStepDef) arAirsStep.get(i);
			if (null != gwss) {
				// Parameter names are built from nCurr, which is always -1 here, so every step
				// reads the same "-1_timeout" and "-1_approvers" values.
				int nCurr = -1;
				// A missing parameter is read as "-1".
				timeOut =
					StringUtils.checkString(
						req.getParameter(nCurr + "_timeout"),
						"-1");

				approvers =
					StringUtils.checkString(
						req.getParameter(nCurr + "_approvers"),
						"-1");

				gwss.getName();
			}
		}
	}

	/** setShowNew
	 *  enable the new button
	 *  @param show should the new button be shown
	 **/
	public void setShowNew(boolean show) {
		m_bShowNew = show;
	}
}
