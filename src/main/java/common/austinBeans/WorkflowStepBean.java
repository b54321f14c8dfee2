/*
 * Wraps a standard workflow step definition for selection, named after the step and labelled
 * "Workflow Step", with an optional whichBean qualifier.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.gendb.GenWflStdStepDef;
import common.util.StringUtils;

public class WorkflowStepBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+
    		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
    		"US Government Users Restricted Rights - Use, duplication or disclosure"+
    		" restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/WorkflowStepBean.java#1 $";
	private static final String cvsTagName = "$Name$";		

    GenWflStdStepDef bean;
    String whichBean = null;
    String type = "Workflow Step";
    
    public WorkflowStepBean(AustinContext austinContext)
    {
        // The context is not used; a bean built this way starts from an empty step definition
        // created directly.
        bean = new GenWflStdStepDef();
    }

    public WorkflowStepBean(GenWflStdStepDef bean)
    {
        this.bean = bean;
    }

    public WorkflowStepBean(GenWflStdStepDef bean, String whichBean)
    {
    	this(bean);
        // A blank qualifier leaves whichBean null, so the type stays "Workflow Step" and the
        // suffix empty; "from" would give "Workflow Step from" and "_from".
        if (!StringUtils.checkString(whichBean,"").equals(""))
        {
        	this.whichBean = whichBean;
        }
    }
    
    public GenWflStdStepDef getBean()
    {
        return bean;
    }

    public void setBean(GenWflStdStepDef bean)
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
        // Needs a non-null step definition, which the one-argument constructor and setBean leave
        // unset when given null.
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
