package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Get name of a web service
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
//getName = require webService;

public class GenGetNameOperation extends COperation
{
    protected IOperation m_iopWbs = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopWbs = (IOperation) iParams.get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        WebService param0 = null;
        if (null != m_iopWbs)
        {
            // The operand must evaluate to the concrete WebService class.
            param0 = (WebService) m_iopWbs.invoke(iVars);
        }

        // A missing operand leaves param0 null, and the call throws NullPointerException.
        return param0.getName();
    }

}
