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
 * Get the raw application-specific XML response contained in the message, i.e. the contents of the
 * <ApplicationResponse> element within the response document
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
// getMsgAppResponseDoc = require getMsg;
public class GenGetMsgAppResponseDocOperation extends COperation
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
            // The message operand must evaluate to an IMessage. Without it, param0 stays null.
            param0 = (IMessage) m_iopMsg.invoke(iVars);
        }

        // This returns only the application response part of the message document. The context
        // read above is not used.
        return param0.getAppResponseDoc();
    }

}
