/*
 * Queues an outbound message. It evaluates a message queue and a document from its two parameters,
 * then asks the context's queue manager to queue the document's path on that queue's id, returning
 * the IMessage the manager produces.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSendMsgOperation extends COperation {

    protected IOperation m_iopMqu = null;
    protected IOperation m_iopMsgDoc = null;

    public GenSendMsgOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopMqu = (IOperation) listParameters.get(0);
        m_iopMsgDoc = (IOperation) listParameters.get(1);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {

        AustinContext context = (AustinContext)COperation.getVariable(hmVariables, ScriptContextEnum.CTX_ENUM.db);

        com.ibm.ccd.connectivity.interfaces.IMsgQueue mqu = (com.ibm.ccd.connectivity.interfaces.IMsgQueue) (m_iopMqu != null ? m_iopMqu.invoke(hmVariables) : null);
        com.ibm.ccd.docstore.interfaces.IDoc msgDoc = (com.ibm.ccd.docstore.interfaces.IDoc) (m_iopMsgDoc != null ? m_iopMsgDoc.invoke(hmVariables) : null);

        // Only identifiers travel on, the queue id and the document path, not the objects
        // themselves; both mqu and msgDoc must be non-null by this point since both are
        // dereferenced.
        com.ibm.ccd.connectivity.interfaces.IMessage rVal = context.getQueueMgr().queueOutboundMessage(mqu.getQueueId(), msgDoc.getPath());
        return rVal;
    }

}
