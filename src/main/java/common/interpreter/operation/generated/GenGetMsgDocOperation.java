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
 * Get the raw XML document contained in the message
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
//getMsgDoc = require getMsg;
public class GenGetMsgDocOperation extends COperation
{
    protected IOperation m_iopMsg = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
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

        IMessage param0 = null;
        if (null != m_iopMsg)
        {
            // The operand must evaluate to an IMessage. If it is absent, param0 stays null and
            // getDoc throws.
            param0 = (IMessage) m_iopMsg.invoke(iVars);
        }

        // This returns the whole raw document, unlike the app-response and protocol-response
        // operations, which return only part of it.
        return param0.getDoc();
    }

}
