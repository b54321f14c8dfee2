/*
 * Streams a stored document's content into a writer. _init keeps two argument operations, and
 * _invoke evaluates the first for the target Writer and the second for a document reference, then
 * looks that reference up in the context's document store manager and has the document write its
 * content straight into the writer.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class WriteFileOperation
extends COperation 
{

    protected IOperation m_iopOut = null;
    protected IOperation m_iopFilePath = null;

    protected void _init(ArrayList args) throws AustinException
    {
        m_iopOut = (IOperation) args.get(0);
        m_iopFilePath = (IOperation) args.get(1);
    }

    protected Object _invoke(HashMap ctx) throws AustinException
    {
        // The context object is read from the shared ctx map under the db key and supplies the
        // document store manager.
        AustinContext db = (AustinContext)this.getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

        try
        {
            Writer out = (Writer) m_iopOut.invoke(ctx);
            String documentRef = (String) m_iopFilePath.invoke(ctx);
            db.getDocStoreMgr().get(documentRef).getContent(out);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any failure is printed and then rethrown wrapped in AustinException, including a
            // cast failure on either argument's result.
            throw new AustinException(ex);
        }

        return null;
    }

}
