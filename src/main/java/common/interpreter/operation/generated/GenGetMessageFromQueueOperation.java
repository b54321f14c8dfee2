/*
 * Script operation that fetches a message from a named message queue, counting back from the end
 * of the queue's message array. _init stores the queue name and index sub-operations, and _invoke
 * evaluates both. It resolves the queue by name through the context's queue manager to get its
 * numeric id, loads that queue's messages with QueueManager.getMessagesFromQueue, and wraps the
 * chosen one in a Message.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.Message;
import com.ibm.ccd.connectivity.common.QueueManager;
import com.ibm.ccd.connectivity.interfaces.IMsgQueue;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenQueMsgMessage;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

//getMessageFromQueue = require queue_name index ;
public class GenGetMessageFromQueueOperation extends COperation
{
    protected IOperation m_iopQueueName = null;
    protected IOperation m_iopIndex = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopQueueName = (IOperation) iParams.get(0);

        m_iopIndex = (IOperation) iParams.get(1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(iVars, ScriptContextEnum.CTX_ENUM.db);

        String queueName = null;
        Integer index = null;

        if (null != m_iopQueueName)
        {
            queueName = (String) m_iopQueueName.invoke(iVars);
        }

        if (null != m_iopIndex)
        {
            index = (Integer) m_iopIndex.invoke(iVars);
        }

        // Any failure while resolving the queue, including an unknown name, is printed and
        // rethrown as an AustinException carrying only the message text.
        int queue_id = 0;
        try
        {
            IMsgQueue queue = ctx.getQueueMgr().getMsgQueueByName(queueName);
            if (queue == null)
            {
                throw new AustinException("Queue " + queueName + " not "
                        + " found.");
            }

            queue_id = queue.getQueueId();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AustinException(e.getMessage());
        }

        // The queue id is passed as a string, with null for the two remaining arguments.
        GenQueMsgMessage[] messages = QueueManager
                .getMessagesFromQueue(ctx, "" + queue_id, null, null);

        // index counts back from the newest message
        try
        {
            // With 5 messages, index 1 selects messages[4], the last element, and index 5 selects
            // messages[0]; an index of 0, a negative index or one above 5 falls outside the array,
            // and the catch returns null.
            return new Message(ctx,
                    messages[messages.length - index.intValue()]);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            return null;
        }

    }

}
