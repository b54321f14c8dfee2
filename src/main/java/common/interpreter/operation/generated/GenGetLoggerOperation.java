/*
 * Script operation that returns the logger named by its optional first argument. _init stores the
 * first parameter as a sub-operation, and _invoke evaluates it with the current script variables
 * and passes the resulting string to Logger.getLogger.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Get log stream
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
public class GenGetLoggerOperation extends COperation
{
    protected IOperation m_iopS = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopS = (IOperation) iParams.get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        String param0 = null;
        // When no sub-operation is stored, param0 stays null and is passed to Logger.getLogger
        // unchanged.
        if (null != m_iopS)
        {
            param0 = (String) m_iopS.invoke(iVars);
        }

        return Logger.getLogger(param0);
    }

}
