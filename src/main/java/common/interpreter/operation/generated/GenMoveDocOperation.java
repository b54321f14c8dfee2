/*
 * Moves a document in the document store to a new path. It evaluates the document and path
 * arguments, hands both to the docstore manager of the script's context, and returns that move
 * result to the script.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMoveDocOperation extends COperation {

    protected IOperation m_iopDoc = null;

    protected IOperation m_iopSPath = null;

    protected void _init(ArrayList arLParams) throws AustinException {

        m_iopDoc = (IOperation) arLParams.get(0);
        m_iopSPath = (IOperation) arLParams.get(1);
    }

    protected Object _invoke(HashMap hmSParams) throws AustinException {
        
        // The context is not an argument; it is read from the parameter map under the context key,
        // so the move uses whatever context the interpreter stored there.
        AustinContext ctx = (AustinContext) COperation.getVariable( hmSParams, ScriptContextEnum.CTX_ENUM.db );

        IDoc oDoc = (IDoc) ( ( null != m_iopDoc) ? (m_iopDoc.invoke(hmSParams)) : null );
        String sPath = (String) ( ( null != m_iopSPath) ? (m_iopSPath.invoke(hmSParams)) : null );

        return ctx.getDocStoreMgr().move(oDoc, sPath);
        
    }
}
