/*
 * Wraps a workflow for selection, taking its name from the workflow and a type label of "Workflow"
 * that can be followed by a whichBean qualifier.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.util.StringUtils;

public class WorkflowBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+ 
    			"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
				"US Government Users Restricted Rights - Use, duplication or disclosure"+
				" restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/WorkflowBean.java#1 $";
	private static final String cvsTagName = "$Name$";
	
    IWorkflow bean;
    String whichBean = null;
    String type = "Workflow";
    public WorkflowBean(AustinContext austinContext)
    {
        // A new workflow comes from the context's workflow manager; any exception is caught and
        // dropped, in which case bean stays null until setBean is called.
        try {
            bean = austinContext.getWorkflowMgr().newWorkflow();
        } catch (Exception e) {
        }
    }

    public WorkflowBean(IWorkflow bean)
    {
        this.bean = bean;
    }
    
    public WorkflowBean(IWorkflow bean, String whichBean)
    {
    	this(bean);
        // An empty or absent qualifier leaves whichBean null, so getType and getWhichString add
        // nothing; a value such as "source" gives "Workflow source" and "_source".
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
