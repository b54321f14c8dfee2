/*
 * Offers a dropdown of the workflow definitions for the company in eff_comp_id and stores the
 * chosen workflow in a workflow bean. getCurrent fills the parallel arrays selectTxts and
 * selectValues with definition names and ids, and then lets the parent class render them. doSelect
 * reads the sel_wfl_id parameter that the select mapping names, looks up that workflow and sets it
 * on the bean. getAfter then reports the selected workflow's name.
 */
package common.selectBeans;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.austinBeans.WorkflowBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenWflWfdWorkflowDef;
import common.gendb.GenWflWfdWorkflowDefTable;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.Const;
import common.util.SessionBeanBasket;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class SelectWorkflow extends DropDownSelectBean{

	public static final String copyright  = 
		"Licensed Material - Property of Example Vendor , 5724-I68. "+
		"(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with Example Vendor";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectWorkflow.java#1 $";
	private static final String cvsTagName = "$Name$";

	/**
	 * Bean that receives the selection; when the constructor gets null, it is replaced by the
	 * workflow bean held in the session.
	 */
	WorkflowBean m_wflBean;

	public SelectWorkflow(AustinContext ctx,
	WorkflowBean wflBean)
	throws AustinException {
		super(ctx, wflBean);
		m_wflBean = wflBean;
		viewOnly = false;
		// The fallback must come before the prefix line, which dereferences m_wflBean.
		if (m_wflBean == null)
			m_wflBean = SessionBeanBasket.getWorkflowBean(ctx);
		prefix = "wfl"+m_wflBean.getWhichString();
	}

	/*
	* 
	* select the workflows
	*/
	public StringBuffer getCurrent(HttpServletRequest req)
	throws  AustinException {
		// The current workflow's id, as text, is handed to the parent as the default value.
		initialValue = m_wflBean.getBean().getId()+"";// default value

		// Flip to select page
		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, 
		new String[] {"", "sel_wfl_id"});

		// this will flip back to itself
		fmEdit = null;
		fmView= null;
		fmNew= null;

		// create select dropdown
		int nRet = 0;
		GenWflWfdWorkflowDef[] wfdRoots;
		// Second entry of the select mapping, sel_wfl_id, is the request parameter that doSelect
		// reads back.
		wfdRoots = GenWflWfdWorkflowDefTable.getByCompany(ctx, eff_comp_id);
		nRet = wfdRoots.length;
		// Keying by id string means two definitions with the same id collapse to the last one.
		// Values come out of the HashMap in no defined order, so the dropdown order need not
		// follow the fetch order.
		HashMap map = new HashMap();
		// Populate the map so that it can be converted into array
		for (int i=0;  i < nRet; i++) {
			String  key = wfdRoots[i].getId() + "";
			map.put(key,
			new String[] {key, wfdRoots[i].getName()});
		}// end of for
		String[][] tmp2;

		// convert array to string array for easy use
		tmp2 = (String[][]) map.values().toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY_2D);
		// With no definitions, selectTxts and selectValues keep whatever they held before; they
		// are not reset to empty.
		if (0 != tmp2.length){ //if array  not empty
			selectTxts  = new String[tmp2.length];
			selectValues = new String[tmp2.length];
			for (int i=0; i < tmp2.length; i++) {
				// Column 1 (the name) is the visible label and column 0 (the id) is the submitted
				// value, e.g. {"12", "Approval"} shows "Approval" and posts 12.
				selectTxts[i] = tmp2[i][1];
				selectValues[i] = tmp2[i][0];
			}
		}

		return super.getCurrent(req);
	}
	/**
	 * The message is built from the inherited bean's type and the workflow bean's name; the
	 * parent's text is used only when m_wflBean is null.
	 */
	public StringBuffer getAfter() {
		if (null != m_wflBean) {
			StringBuffer out = new StringBuffer("\n<table border=0><tr>\n");
			out.append(
				"<td>" +
				ctx.getMessage(
					ResourceList.SELECTBEANS_INFO_SELECTED_WITH_TYPE,
					new Object[] {
					bean.getType(),
					m_wflBean.getName()})
				+ "</td>\n");
			out.append("</tr></table>\n");
			return out;
		} else {
			return super.getAfter();
		}
	}



    /**
     * Checks for the selection of a existing workflow and sets the
     * selection-bean "bean" (of this select-bean "this")
     **/
	 
	 	public void doSelect(HttpServletRequest req)
	throws AustinException {
		setRequest(req);
		// The raw parameter passes through Checks.checkWorkflowId before lookup, and the workflow
		// found by the manager replaces the bean's current one.
		IWorkflow tmp = ctx.getWorkflowMgr().getWorkflowById(
		Checks.checkWorkflowId(req.getParameter("sel_wfl_id")));
		m_wflBean.setBean(tmp);
	}
}
