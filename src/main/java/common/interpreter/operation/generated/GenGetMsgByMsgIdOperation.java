package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Return message by message id
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
//msg = require msg_id;
//Get message by message ID                       

public class GenGetMsgByMsgIdOperation extends COperation
{
    protected IOperation m_iopMsgId = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopMsgId = (IOperation) iParams.get(0);
    }

    protected Object _invoke(HashMap iVars) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(iVars, ScriptContextEnum.CTX_ENUM.db);

        String param0 = null;
        if (null != m_iopMsgId)
        {
            // The message id is passed as a String. A missing operand passes null to getMsgById,
            // and the outcome is left to the queue manager.
            param0 = (String) m_iopMsgId.invoke(iVars);
        }

        // Lookup goes through the context's queue manager, so it is scoped to that context.
        return ctx.getQueueMgr().getMsgById(param0);
    }

}
