/*
 * Script operation that evaluates one operand to a ValidationError and returns the entry node that
 * error reports. _init stores the operand from parms index 0, and each _invoke call evaluates it
 * again against the entry scope.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.ValidationError;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

//auto gen
public class GenGetValidationErrorEntryNodeOperation extends COperation {
    /**
     * Operand operation yielding the validation error to inspect.
     */
    protected IOperation m_iopVError = null;
    
    protected void _init(ArrayList parms) throws AustinException {
        m_iopVError = (IOperation)parms.get(0);
    }

    protected Object _invoke(HashMap entryScope) throws AustinException {
        AustinContext ctx = (AustinContext)getVariable(entryScope, ScriptContextEnum.CTX_ENUM.db);
        ValidationError verror = null;
        if (m_iopVError != null) {
            verror = (ValidationError)m_iopVError.invoke(entryScope);
        } 
        // The node object itself is returned rather than a path or name, so scripts receive
        // whatever type getEntryNode yields.
        return verror.getEntryNode();
    }
}
