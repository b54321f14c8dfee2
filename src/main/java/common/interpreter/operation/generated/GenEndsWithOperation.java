package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Returns whether the first string ends with the second as a Boolean. Both strings must be
 * non-null.
 */
public class GenEndsWithOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopS = null;
    protected IOperation m_iopSMatch = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        m_iopS = (IOperation) _params.get(0);
        m_iopSMatch = (IOperation) _params.get(1);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        // Return data
        Boolean rc_value = null;
        // Operations parameters' data
        String sTmp = null;
        String sMatchTmp = null;
        sTmp = (m_iopS!=null)? (String) m_iopS.invoke(_ctx) : null;
        sMatchTmp = (m_iopSMatch!=null)? (String) m_iopSMatch.invoke(_ctx) : null;

        //The code to be run:
        rc_value = new Boolean(sTmp.endsWith(sMatchTmp));



        return rc_value;
    }

}
