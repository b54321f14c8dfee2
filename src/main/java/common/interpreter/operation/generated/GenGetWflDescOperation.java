package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 
 * Get the description of a workflow object.
 * 
 * <p>
 * @param	  IWorkflow	m_iopWfl - workflow object
 * @return	  String
 * @exception AustinException 
 */
public class GenGetWflDescOperation extends COperation
{
    /**
     * Operand that yields the workflow whose description is returned.
     */
    protected IOperation m_iopWfl   = null;

    /**
     * super function
     */
    protected void _init(ArrayList args)
            throws AustinException
    {
        // Only the first argument is read; an empty list throws here.
        m_iopWfl = (IOperation)args.get(0);
    }
    
    /**
     * This operation returns the description of the workflow.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        
        // get the workflow object
        IWorkflow   wfl = (IWorkflow)(m_iopWfl!=null?m_iopWfl.invoke(args):null);
        // A missing operand or a null workflow throws NullPointerException here.
        return (Object)(wfl.getDesc());
    }

}
