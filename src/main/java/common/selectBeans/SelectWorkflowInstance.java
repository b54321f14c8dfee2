/*
 * Dropdown select bean bound to a workflow instance bean. It only sets up that bean and the form
 * prefix, and relies on inherited methods for rendering and selection.
 */
package common.selectBeans;

import common.austinBeans.WorkflowInstanceBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.util.SessionBeanBasket;

public class SelectWorkflowInstance extends DropDownSelectBean{

	public static final String copyright  = 
		"Licensed Material - Property of Example Vendor , 5724-I68. "+
		"(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with Example Vendor";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectWorkflowInstance.java#1 $";
	private static final String cvsTagName = "$Name$";

	WorkflowInstanceBean m_wflInstBean;
	public SelectWorkflowInstance(AustinContext ctx,
	WorkflowInstanceBean wflInstance)
	throws AustinException {
		super(ctx, wflInstance);
		m_wflInstBean = wflInstance;
		viewOnly = false;
		// The session's workflow instance bean is used when none is passed, and it must be set
		// before the prefix line dereferences it.
		if (m_wflInstBean == null)
			m_wflInstBean = SessionBeanBasket.getWorkflowInstanceBean(ctx);

		prefix = "wfl_inst"+m_wflInstBean.getWhichString();
	}

}
