/*
 * Removes the node at a path from a mutable spec: _init keeps two operand operations by position,
 * and _invoke evaluates them against the variable map, calls removeNode with the path, and returns
 * null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenRemoveNodeOperation extends COperation
{
    protected IOperation m_iopSpec = null;
    protected IOperation m_iopPath = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        // Operand order is fixed, with index 0 yielding the spec and index 1 the path string.
        m_iopSpec = (IOperation)alParms.get(0);
        m_iopPath = (IOperation)alParms.get(1);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        IMutableSpec oSpec
                        = (m_iopSpec != null) ? (IMutableSpec) m_iopSpec.invoke(hmVars) : null;
        String sPath
                        = (m_iopPath != null) ? (String) m_iopPath.invoke(hmVars) : null;
        oSpec.removeNode(sPath);
        return null;
    }
}
