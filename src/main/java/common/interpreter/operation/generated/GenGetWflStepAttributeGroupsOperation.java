package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 
 * Returns the names of all attribute groups used for step
 * 
 * <p>
 * @param	  IWorkflowStep	m_iopWflStep - step object
 * @return	  HashMap
 * @exception AustinException 
 */
public class GenGetWflStepAttributeGroupsOperation extends COperation
{
    /**
     * Operand that yields the workflow step whose attribute groups are listed.
     */
    protected IOperation m_iopWflStep   = null;

    /**
     * super function
     */
    protected void _init(ArrayList args)
            throws AustinException
    {
        // Only the first argument is read; an empty list throws here.
        m_iopWflStep = (IOperation)args.get(0);
    }
    
    /**
     * This operation returns the attribute group names of the step.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        
        // get the step object
        IWorkflowStep   step = (IWorkflowStep)(m_iopWflStep!=null?
                                m_iopWflStep.invoke(args):null);

        // get the attribute group names
        ArrayList       attrGrps = step.getAttributeGroups();
        // Sized to the group count because it receives exactly one name per group.
        ArrayList       tmpArray = new ArrayList(attrGrps.size());
        
        // A step with no groups gives an empty list and so an empty map; a null group list throws.
        for (int i=0; i<attrGrps.size(); i++)
        {
            // Every element must be an IAttrGroup, or the cast throws ClassCastException.
            tmpArray.add(((IAttrGroup)(attrGrps.get(i))).getName());
        }
        
        // return a hash map
        return StringUtils.convertArrayListToHashMap(tmpArray);
    }

}
