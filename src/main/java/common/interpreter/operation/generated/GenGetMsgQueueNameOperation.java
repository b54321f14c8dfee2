package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.interfaces.IMsgQueue;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Return name of the specified message queue
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
//queueName = require queue
public class GenGetMsgQueueNameOperation extends COperation
{

    protected IOperation m_iopMqu = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopMqu = (IOperation) iParams.get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {

        IMsgQueue queue = null;
        if (null != m_iopMqu)
        {
            // The argument must evaluate to an IMsgQueue. Passing a queue name string fails with
            // ClassCastException.
            queue = (IMsgQueue) m_iopMqu.invoke(iVars);
        }

        // A missing queue operand causes a NullPointerException here.
        return queue.getName();
    }

}
