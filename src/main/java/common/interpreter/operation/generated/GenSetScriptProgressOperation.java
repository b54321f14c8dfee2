/*
 * Script operation that reports how far a script has progressed as a percentage. _invoke fetches
 * the progress tracker from the variable map under the progress key. It evaluates the percent
 * argument, passes its integer value to the tracker and returns null.
 */
package common.interpreter.operation.generated;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.IProgress;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetScriptProgressOperation extends COperation{
     
    protected IOperation m_iopPercent = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopPercent = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     IProgress iProgressGEN8e = ((IProgress)getVariable(hmVariables,ScriptContextEnum.PROGRESS_ENUM.db));
     
     Number percentGEN8d = (m_iopPercent != null) ? (Number)m_iopPercent.invoke(hmVariables) : null;
     
     // intValue drops the fraction, so 42.9 is reported as 42.
     iProgressGEN8e.setPercentCompleted(percentGEN8d.intValue());
     
     obj_invoke = null;
     
     return obj_invoke;
    }

    
   
}
