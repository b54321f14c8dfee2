/*
 * Script operation that resolves a function of a Script by alias. It evaluates its first argument
 * to the Script and its second to the name, then delegates to getFunctionFromAlias.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique.
 * 
 * Signature :
 *  Object fnmGetFunctionByName(Script script, String name)
 */
public class GenGetFunctionByNameOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopScript = null;
    protected IOperation m_iopSFunctionName = null;

    /**
     * Both parameters are read by position, so the list must hold at least two entries, with the
     * script first and the name second.
     */
    protected void _init(ArrayList alParams) throws AustinException {
        m_iopScript = (IOperation) alParams.get(0);
        m_iopSFunctionName = (IOperation) alParams.get(1);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        Script impl = (Script) (m_iopScript != null ? m_iopScript
                .invoke(hmContext) : null);
        String functionName = (String) (m_iopSFunctionName != null ? m_iopSFunctionName
                .invoke(hmContext)
                : null);
        // A null script ends in a NullPointerException; a null name is passed to the alias lookup
        // unchanged.
        return impl.getFunctionFromAlias(functionName);

    }

}
