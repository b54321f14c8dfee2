package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.interfaces.IMessage;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenQueMsgMessageTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Mark the message as processable and store it as processed
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
// getAppResponse = require getMsg
public class GenGetMsgAppResponseOperation extends COperation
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
            param0 = (IMessage) m_iopMsg.invoke(iVars);
        }

        // The processable flag is set in memory first, and only then is the processed state stored
        // in the message table. This operation always returns null.
        param0.setProcessable(true);
        GenQueMsgMessageTable.updateProcessed(ctx,
                param0.getDBObject());

        return null;
    }

}
