/*
 * Script operation that returns the queue a message belongs to. _init stores the first parameter
 * as a sub-operation, and _invoke evaluates it against the script variables and returns getQueue
 * on the resulting message.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.interfaces.IMessage;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Return queue associated with specified message
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
//queue = require msg
public class GenGetMsgQueueOperation extends COperation
{

    protected IOperation m_iopMsg = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        // Only the first parameter is read, and extra entries in the list are ignored.
        m_iopMsg = (IOperation) iParams.get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(iVars, ScriptContextEnum.CTX_ENUM.db);

        IMessage msg = null;
        if (null != m_iopMsg)
        {
            // The cast expects the sub-operation's result to implement IMessage; any other type
            // raises ClassCastException.
            msg = (IMessage) m_iopMsg.invoke(iVars);
        }

        return msg.getQueue();
    }

}
