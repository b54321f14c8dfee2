/*
 * Builds a dropdown of the step paths in the workflow of a collaboration area, listing only steps
 * whose add-entries flag is set, and stores the chosen path in a workflow step bean. The
 * collaboration area comes from the catalog bean, or from the category tree bean once setCtrBean
 * has cleared the catalog bean. getCurrent fills the labels and ids and then hands rendering to
 * the parent. doSelect parses the sel_workflow_step_path_id value back and loads the matching
 * StepAtPath.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.austinBeans.CatalogBean;
import common.austinBeans.CategoryTreeBean;
import common.austinBeans.WorkflowStepObjectBean;
import common.context.AustinContext;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenWflSptStepPath;
import common.gendb.GenWflSptStepPathTable;
import common.locale.ResourceList;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SelectWorkflowStep extends DropDownSelectBean{

	public static final String copyright  = 
		"Licensed Material - Property of Example Vendor , 5724-I68. "+
		"(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with Example Vendor";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectWorkflowStep.java#1 $";
	private static final String cvsTagName = "$Name$";

	CatalogBean m_ctgBean;
	CategoryTreeBean m_ctrBean;
	WorkflowStepObjectBean m_wflStepBean;
	public SelectWorkflowStep(AustinContext ctx, WorkflowStepObjectBean wflStepBean, 
						      CatalogBean ctgBean) throws AustinException {
		super(ctx, wflStepBean);
		this.m_wflStepBean = wflStepBean;
		this.m_ctgBean = ctgBean;
	}
	/**
	 * Clearing the catalog bean makes getCurrent use this tree bean instead. getCurrent needs
	 * either a catalog bean from the constructor or a tree bean set here.
	 */
	public void setCtrBean(CategoryTreeBean ctrBean)
	{
	    m_ctrBean = ctrBean;
	    m_ctgBean = null;
	}    
	/*
	 * 
	 * Builds the dropdown of the workflow step paths
	 * that allow adding entries.
	 */
	public StringBuffer getCurrent(HttpServletRequest req)
	throws  AustinException {
		// Flip to select page
		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
		new String[] { "", "sel_workflow_step_path_id" });

		// Get workflow id
		ArrayList wflPathsVector;
		IContainer bcollArea;
		ICollaborationArea collArea;
		if(null!=m_ctgBean){
			bcollArea = m_ctgBean.getBean();
			// Each branch fails the assertion unless the container is a collaboration area, before
			// asking the workflow manager for that area.
			Assertion.failIfNot(bcollArea.isCollaborationArea());
			collArea = ctx.getWorkflowMgr().getCollaborationAreaByContainer(bcollArea);
		}else{
			bcollArea = m_ctrBean.getBean();
			Assertion.failIfNot(bcollArea.isCollaborationArea());
			collArea = ctx.getWorkflowMgr().getCollaborationAreaByContainer(bcollArea);
		}
		IWorkflow wfl = collArea.getWorkflow();
		// Collect the step paths of the collaboration area's workflow
		// whose steps allow adding entries
		GenWflSptStepPath[] wflPathRoots;
		// Fetches every step path of the area's workflow for the context's company id.
		wflPathRoots =
			GenWflSptStepPathTable.getByRootWflId(ctx,
					ctx.getCompanyId(), wfl.getId());
		wflPathsVector = new ArrayList();
			for (int i=0;  i < wflPathRoots.length; i++) {
				// Each row is wrapped in a StepAtPath, and only those whose step has the
				// add-entries flag are kept, e.g. 4 paths with 2 flagged give 2 options.
				StepAtPath stepAtPath = new StepAtPath(ctx, wflPathRoots[i]);
				if(stepAtPath.getStep().getAddEntriesFlag())
					wflPathsVector.add(stepAtPath);
			}
		int wflPathsVectorSize = wflPathsVector.size();
		// The arrays are always replaced, so no matching path leaves zero-length arrays rather
		// than entries from an earlier call.
		selectTxts  = new String[wflPathsVectorSize];
		selectValues = new String[wflPathsVectorSize];
		for (int i=0; i < wflPathsVectorSize; i++) {
			StepAtPath stepAtPath = (StepAtPath)wflPathsVector.get(i);
			// Label is the path text and value is the StepAtPath id, which doSelect parses back as
			// an int.
			selectTxts[i] = stepAtPath.getPathAsText();
			selectValues[i] = stepAtPath.getId()+"";
		}

		return super.getCurrent(req);
	}
	/**
	 * Uses the inherited bean's type and name, falling back to the parent's text when no step bean
	 * was given.
	 */
	public StringBuffer getAfter() {
		if (null != m_wflStepBean) {
			StringBuffer out = new StringBuffer("\n<table border=0><tr>\n");
			out.append(
				"<td>" +
				ctx.getMessage(
					ResourceList.SELECTBEANS_INFO_SELECTED_WITH_TYPE,
					new Object[] {
					bean.getType(),
					bean.getName()})
				+ "</td>\n");
			out.append("</tr></table>\n");
			return out;
		} else {
			return super.getAfter();
		}
	}

	public void doSelect(HttpServletRequest req)
	throws AustinException {
		setRequest(req);
		// Integer.parseInt throws NumberFormatException when the parameter is missing or not a
		// number, so no lookup happens.
		int id = Integer.parseInt(req.getParameter("sel_workflow_step_path_id"));
		IStepAtPath stepAtPath = StepAtPath.getById(ctx, id);
		m_wflStepBean.setBean(stepAtPath);
	}
}
