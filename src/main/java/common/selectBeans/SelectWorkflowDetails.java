/*
 * Renders an HTML form that lists each step of the workflow in a workflow instance bean as one
 * table row. Each row holds a timeout field, a read-only approvers field, a hidden approver-id
 * field and a button that opens a performer-selection popup. The generated JavaScript connects the
 * popup to the form: openWflWin passes the step number and current hidden ids to the popup page,
 * and postRes writes returned names and ids into APPROVER_<n> and APPROVER_IDS_<n>. Field names
 * use the 1-based position of the step in getSteps(), and doSelect rebuilds the same names to read
 * TIMEOUT_<n> and APPROVER_IDS_<n> from the submitted request.
 */
package common.selectBeans;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.austinBeans.WorkflowInstanceBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenWflStdStepDef;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.AustinTokenizer;
import common.util.SessionBeanBasket;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SelectWorkflowDetails extends ISelectBeanAdapter{

	public static final String copyright  = 
		"Licensed Material - Property of Example Vendor , 5724-I68. "+
		"(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with Example Vendor";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectWorkflowDetails.java#1 $";
	private static final String cvsTagName = "$Name$";

	WorkflowInstanceBean m_wflInstBean;
	boolean m_bShowNew = true;
	/**
	 * Menu number passed straight to the TableBean that draws the step table.
	 */
	private int subMenu = - 1;
	private HttpServletRequest request = null;
	
	public SelectWorkflowDetails(AustinContext ctx,
	WorkflowInstanceBean wflInstance, HttpServletRequest req, int subMenu)
	throws AustinException {

		m_wflInstBean = wflInstance;
		this.subMenu = subMenu;
		request = req;
		
		// Falls back to the session's workflow instance bean; this must precede the prefix line,
		// which dereferences it.
		if (m_wflInstBean == null)
			m_wflInstBean = SessionBeanBasket.getWorkflowInstanceBean(ctx);
		prefix = "wfl_details" + m_wflInstBean.getWhichString();
	}
	public StringBuffer getBefore() {
	  StringBuffer out = new StringBuffer("\n<table border=0>\n");
	  out.append("<tr><td>"+
	           "Select Workflow Details."+
	           "</td></tr>\n");
	  out.append("</table>\n");
	  return out;
	}
	/**
	 * Returns the username wrapped in single quotes, e.g. "'admin'", or an empty string when no
	 * user has that id.
	 */
	public String getUserName(int userId) throws AustinException{
		GenSecScuUser usr = GenSecScuUserTable.getById(ctx, userId);
		String  un = "";
		if (null!=usr)
			un = "'"+usr.getUsername()+"'"; 
		return un; 
	}
	
	/**
	 * Splits the list on commas and joins the quoted names, putting a comma only before each
	 * non-empty token after the first. For example, "3,,7" gives "'u3','u7'". If user 7 does not
	 * exist, "3,7" gives "'u3',". A token that is not a number makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public String getUserNamesString(String sidlist) throws AustinException{
		String  un = "";
		AustinTokenizer st = new AustinTokenizer(sidlist,',');
		String tok = "";
		if(st.hasMoreTokens()){
			tok = st.nextToken();
		System.out.println("tok = "+tok);
		if (null != tok && !tok.equals(""))
			un = getUserName(Integer.parseInt(tok));
		
		
		}
		while(st.hasMoreTokens()){
			tok = st.nextToken();
			System.out.println("tok = "+tok);
			if (null != tok && !tok.equals(""))
				un = un +","+ getUserName(Integer.parseInt(tok)); 
			
		}
		return un; 
	}
	/*
	 * 
	 * Renders the form listing the workflow steps with their
	 * timeout and approver fields.
	 */
	public StringBuffer getCurrent(HttpServletRequest req)
	throws  AustinException {
		
		
		// The doit2 value is echoed back into the form as a hidden field so it survives the next
		// submit.
		String currField = StringUtils.checkString( req.getParameter("doit2"), "");
		
		IWorkflow wflinst = m_wflInstBean.getBean();
		int taskId = wflinst.getId();
		
		IWorkflow wflT = wflinst;
		int wflTid = wflT.getId();		
				
		String title ="Workflow details for: " + wflT.getName();
		// Write Javascript
		StringBuffer out;
		out = new StringBuffer("");
		
		// save_wfl_details calls form.submit() directly, which in browsers does not fire the
		// onsubmit handler, so check_wfl_form runs only on a native submit.
		out.append("<script language=\"JavaScript\">\n");
		out.append("function save_wfl_details() {\n");
		out.append("   var f = document.sel_wfl_details_form;\n");
		out.append("   f.submit();\n");
		out.append("}\n");
		out.append("</script>\n");
	
		// openWflWin finds the hidden APPROVER_IDS_<step> field to get the current ids and adds
		// them with the step to the popup URL. Any extra argument that a caller passes is ignored.
		out.append("<script language=\"JavaScript\">\n" +
		"var win_appr = null;\n" +
		"\n" +
		"function openWflWin(step) {\n" +
		"    var f = document.sel_wfl_details_form ;\n" +
		"    var ids = '';\n" +
		"    for (var i = 0; i < f.length; i++) {\n" +
		"        var e = f.elements[i];\n" +
		"        if (e.type == \"hidden\") {" +
		"            if (e.name == \"APPROVER_IDS_\" + step) {" +
		"                ids = e.value;\n" +
		"                break;\n" +
		"            }\n" +
		"        }\n" +
		"    }\n");
		// use appropriate command
		out.append("        win_appr = openTrigoPopupWin('"+
			    Tools.getURL(
			      ctx, ResourceList.PAGE_OBJ_SELECT_PERFORMERS)
			    +"?step=' + step + '&ids=' + ids);\n");
		// postRes fills the visible APPROVER_<step> field with names and the hidden
		// APPROVER_IDS_<step> field with ids, then closes the popup if it is still open.
		out.append("}\n" +
		"\n" +
		"function closeWin() {\n" +
		"    if (win_appr != null && !win_appr.closed)\n" +
		"        win_appr.close();\n" +
		"}\n" +
		"\n" +
		"function postRes(step, ids, names) {\n" +
		"    var f = document.sel_wfl_details_form;\n" +
		"    for (var i = 0; i < f.length; i++) {\n" +
		"        var e = f.elements[i];\n" +
		"        var appr_names = \"APPROVER_\" + step;\n" +
		"        if (appr_names == e.name) {\n" +
		"            e.value = names;\n" +
		"            e.focus();\n" +
		"        }\n" +
		"        var appr_ids = \"APPROVER_IDS_\" + step;\n" +
		"        if (appr_ids == e.name)\n" +
		"            e.value = ids;\n"+
		"    }\n" +
		"closeWin();\n" +
		"}\n" +
		"\n" +
		"function check_wfl_form() {\n" +
		"    var f = document.sel_wfl_details_form ;\n"+
		"    var s = '';\n" +
		"    for (var i = 0; i < f.length; i++) {\n" +
		"        var e = f.elements[i];\n" +
		"        if (e.type == \"text\") {");

		// Only text-type inputs are examined, so the hidden APPROVER_IDS_ fields, which share the
		// APPROVER_ prefix, are not checked. The row inputs use type=textfield, which browsers
		// treat as text, so e.type reports "text" for them.
		out.append("            if (e.name.indexOf(\"APPROVER_\") == 0) {"+
			 "                s += checkText(e, '"+
			    ctx.getMessage(ResourceList.WORKFLOW_INFO_APPROVERS)
			       .toString()
				+"');\n"+
			 "            }\n");
			     
		out.append("            if (e.name.indexOf(\"TIMEOUT_\") == 0) {"+
			   "                s += checkInt(e, 'Timeout');\n"+
			   "            }\n");
		     
		out.append("        }\n");// end if(text)
		out.append("    }\n"+ // end for ...f.length
		"    return true;\n"+
		"}\n");
		out.append("</script>\n");
		
	
		// Hidden field doit carries this select bean's string, and doit2 carries the escaped echo
		// value. The back links are embedded so they go along with the form.
		out.append("<form name=sel_wfl_details_form "+		   
		   "onsubmit='return check_wfl_form()'>"+
		   "<input type=hidden name=\"doit\" value=\""+
		   getSelectBeanString()+"\">\n"+
		   "<input type=hidden name=\"doit2\" value=\""+
		  	    escapeAttribute(currField)+"\">\n"+
		   currentBackLinks.getIntoForm()+"\n");

		// Five headers match the column count of 5 given to TableBean and the five-element row
		// arrays.
		String[] headers =
			new String[] {
			"Step#",
			"Step Name",
			"Step Type",
			"TimeOut (in seconds)",
			"Approvers",
			};

		TableBean table =
			new TableBean(req, ctx, subMenu, title, 5, headers, null, "");
		
		String[] row = new String[5];
		// getSteps() must return an ArrayList whose non-null elements are GenWflStdStepDef;
		// otherwise the casts throw ClassCastException.
		ArrayList wflSteps = (ArrayList) wflT.getSteps();
		for(int i = 0; i < wflSteps.size(); i++){
			GenWflStdStepDef WflStepD = (GenWflStdStepDef) wflSteps.get(i);
			if(null!=WflStepD){
				// Numbering uses the list position, so a null entry is skipped but still uses up
				// its number. For example, the third element always maps to TIMEOUT_3, APPROVER_3
				// and APPROVER_IDS_3, in line with doSelect.
				int wflStepId = i + 1;
				String wflStepName = WflStepD.getName();
				String to_param_name = "TIMEOUT_" + wflStepName;
				String app_param_name = "APPROVER_" + wflStepName;
				String to_param_name_id = "TIMEOUT_" + wflStepId;
				String app_param_name_id = "APPROVER_" + wflStepId;
				String app_param_name_ids = "APPROVER_IDS_" + wflStepId;
				
				String timeOut="";
				String approversNames = "";
				Object appr = null;
				String approversStringIds = "";
				if (null != appr) {
					approversNames = 
							getUserNamesString(approversStringIds);				
				}				
				
				row[0] = wflStepId+"";
				row[1] = wflStepName;
				row[2] = WflStepD.getType();
				// Timeout input named TIMEOUT_<n>, the prefix that check_wfl_form validates as an
				// integer.
				row[3] = "<input class=\"form\" type=textfield size=20 name='"
					+to_param_name_id
					+"' value='"
					+timeOut
					+"'>";				
				// The onfocus blur() makes the approver names field read-only, so it can be filled
				// only through the popup. The hidden APPROVER_IDS_<n> field carries the ids that
				// postRes updates and that doSelect reads.
				row[4]="<input class=\"form\" type=textfield size=20 name='"
					+ app_param_name_id
					+ "' onfocus='blur()' value=\""
					+approversNames
					+ "\">"
					+ "<input type=hidden size=20 name='"
					+ app_param_name_ids
					+ "' value='"
					+ approversStringIds
					+ "'>"
					+ UtilBean.getSubmitButtonJS(ctx,
						ctx.getImage(ResourceList.COMMON_IMAGE_POPUP_BUTTON),
						"onclick='openWflWin(\""
						+ wflStepId
						+ "\", \""
						+ approversStringIds
						+ "\"); return false'",
					true,
					null);
				table.addRow(row);
				// A fresh array is allocated after each row so the next step does not write into
				// the array just added.
				row = new String[5];
			}
		}
		out.append(table.displayTable());
			out.append("<br>\n");
			// The commit button calls save_wfl_details, which submits the form.
			out.append(UtilBean.getSubmitButtonJS(ctx,
				ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
				"Save Workflow details",
				"onclick='save_wfl_details(); return false'",
				true,
				null));
		
		out.append("</form>\n");
		
		return out;
	}
	public StringBuffer getAfter() {
		return new StringBuffer("Done Selecting Workflow details");
	}

	/**
	 * Replaces the five characters that could end or break a quoted HTML attribute, e.g. a"b<c
	 * becomes a&quot;b&lt;c; all other characters are copied unchanged.
	 */
	private static String escapeAttribute(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 
	 *  reads the submitted timeout and approver values of each step
	 * 
	 **/
	public void doSelect(HttpServletRequest req)
	throws AustinException {
		// Walks the steps in the same order and with the same numbering as getCurrent, so the
		// names it builds match the rendered fields. The values are read with an empty-string
		// fallback through StringUtils.checkString.
		setRequest(req);
		IWorkflow wflinst = m_wflInstBean.getBean();
		ArrayList wflSteps = (ArrayList) wflinst.getSteps();
		for(int i = 0; i < wflSteps.size(); i++){
			GenWflStdStepDef WflStepD = (GenWflStdStepDef) wflSteps.get(i);
			if(null!=WflStepD){
				int wflStepId = i + 1;
				String wflStepName = WflStepD.getName();
				String to_param_name = "TIMEOUT_" + wflStepId;
				String app_param_name = "APPROVER_" + wflStepId;
				String app_param_name_ids = "APPROVER_IDS_" + wflStepId;
				
				String timeOut=StringUtils.checkString(req.getParameter(to_param_name),"");
				String apprIds= StringUtils.checkString(req.getParameter(app_param_name_ids),"");
					
			}
		}

	}


	 
	/**
	   * 
	   * sets whether the "new" option is shown
	   */
	  public void setShowNew(boolean b) {
	    m_bShowNew = b;
	  }

}
