/*
 * Wraps a workflow for selection under the label "Workflow Instance", which can be followed by a
 * whichBean qualifier. It can be built straight from a workflow or from a WorkflowBean, whose
 * workflow it reuses.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.util.StringUtils;

public class WorkflowInstanceBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+ 
    	"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure"+
		" restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/WorkflowInstanceBean.java#1 $";
	private static final String cvsTagName = "$Name$";
	
    IWorkflow bean;
    String whichBean = null;
    String type = "Workflow Instance";
    
    private WorkflowInstanceBean(AustinContext ctx, IWorkflow wf)
    {
        try {
        	bean = wf;
        	// Only a missing workflow leads to creating a new one through the context's manager;
        	// an exception there is caught and leaves bean null.
        	if (null == bean)
        	{
        		bean = ctx.getWorkflowMgr().newWorkflow();
        	}
        } catch (Exception e) {
        }
    }
    public WorkflowInstanceBean(AustinContext austinContext, WorkflowBean bean)
    {
    	// Passes on the same IWorkflow reference, so both beans see one workflow object; when the
    	// WorkflowBean holds null, a new workflow is created instead.
    	this(austinContext, bean.getBean());
    }
    
    public WorkflowInstanceBean(IWorkflow bean)
    {
        this.bean = bean;
    }
    
    public WorkflowInstanceBean(IWorkflow bean, String whichBean)
    {
    	this(bean);
        // A blank qualifier leaves whichBean null; for example, "target" gives the type "Workflow
        // Instance target" and the suffix "_target".
        if (!StringUtils.checkString(whichBean,"").equals(""))
        {
        	this.whichBean = whichBean;
        }
    }
    
    public IWorkflow getBean()
    {
        return bean;
    }

    public void setBean(IWorkflow bean)
    {
        this.bean = bean;
    }
    
    public String getType()
    {
        if (whichBean != null)
            return type + " " + whichBean;
        else
            return type;
    }

    public String getName()
    {
        return (this.bean).getName();
    }
    
    public String getWhichString()
    {
    	if (whichBean != null)
            return "_"+whichBean;
        else
        	return "";
    }

}
