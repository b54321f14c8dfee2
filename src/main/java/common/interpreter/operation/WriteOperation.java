/*
 * Writes one evaluated value to a Writer held in script context. The first argument operation
 * yields the Writer and the second yields the value. A Double is formatted through a number format
 * without scientific notation, and anything else is turned into text by string concatenation.
 * m_sAppend is written after the value, and then the writer is flushed.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.Const;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>Append output of subexpression to writer.</p>
 * 
 */
public class WriteOperation
extends COperation 
{

    protected IOperation m_iopOut = null;
    protected IOperation m_iop = null;
    /**
     * This suffix is written after each value. It is empty here, and subclasses set it in _init,
     * for example to a newline.
     */
    protected String m_sAppend = "";

    public WriteOperation()
    {
    }

    /**
     * Builds an instance that is already initialised by packing both operations into the same
     * argument list that init hands on to _init.
     */
    public WriteOperation(IOperation iopOut,IOperation iop)
    throws AustinException
    {
        ArrayList args = new ArrayList();
        args.add(iopOut);
        args.add(iop);
        this.init(args);
    }

    protected void _init(ArrayList args) 
    throws AustinException
    {
        m_iopOut = (IOperation) args.get(0);
        m_iop = (IOperation) args.get(1);
    }

    protected Object _invoke(HashMap ctx) throws AustinException
    {
        AustinContext db = (AustinContext)this.getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

        try
        {
            Writer out = (Writer) m_iopOut.invoke(ctx);
            Object obj = m_iop.invoke(ctx);
            String s = null;
            if (obj instanceof Double)
            {
                s= Const.NUMBER_FORMAT_DOUBLE_NO_SCIENTIFIC.format(((Double)obj).doubleValue());
            }
            else
            {
                // Concatenating with "" turns a null result into the text "null" instead of
                // throwing.
                s = obj + "";
            }
            out.write(s+m_sAppend);
            out.flush();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw new AustinException(ex);
        }

        return null;
    }
}
