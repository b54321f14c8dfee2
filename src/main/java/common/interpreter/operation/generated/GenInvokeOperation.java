/*
 * Calls a function value at run time: the first child operation yields the function, and the
 * remaining children become its arguments. The function is initialised with those arguments on
 * every call, then invoked with the same bindings, and its result is returned.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.operation.FunctionOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenInvokeOperation extends COperation
{
	protected IOperation m_iopFunction = null;

	protected void _init(ArrayList p_alParams)
	
  throws AustinException
	{
		m_iopFunction = (IOperation)(p_alParams.get(0));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
  throws AustinException
	{
		FunctionOperation functionF_function = null;

    COperation coperationF_function;
		
		// The cast succeeds only when the first operand evaluates to a FunctionOperation.
		functionF_function = (FunctionOperation)((m_iopFunction == null)? null : m_iopFunction.invoke(p_hmBindings));
		
        //We cannot use the init as is because of the child index....
        ArrayList alParams = new ArrayList();
        // Index 0 is the function operand itself, so arguments start at 1; for children [f, a, b]
        // the function is initialised with [a, b].
        for (int p_index = 1; p_index < m_alChildren.size(); p_index++)
        {
            alParams.add(m_alChildren.get(p_index));
        }        
        coperationF_function = (COperation)functionF_function;
        coperationF_function.init(alParams);
        
		return coperationF_function.invoke(p_hmBindings);
        
	}

}
