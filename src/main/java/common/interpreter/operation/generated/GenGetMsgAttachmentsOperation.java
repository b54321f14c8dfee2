package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.Message;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Return the attachments of the Message
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
//attachments = require message;
public class GenGetMsgAttachmentsOperation extends COperation
{

    protected IOperation m_iopMessage = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopMessage = (IOperation) iParams.get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {

        Message msg = null;
        if (null != m_iopMessage)
        {
            // The argument is cast to the concrete Message class, not to IMessage, so any other
            // IMessage implementation fails with ClassCastException.
            msg = (Message) m_iopMessage.invoke(iVars);
        }

        // A missing message operand gives a NullPointerException here.
        return msg.getAttachments();
    }
}
