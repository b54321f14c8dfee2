/*
 * Stores a name/value pair in the property map kept for one particular Writer. The writer comes
 * from the first argument. Its map is looked up in the map held under OUTS_ENUM.db in the script
 * context, keyed by the Writer object itself. Both name and value are turned into strings before
 * being stored.
 */
package common.interpreter.operation;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>Set attribute of writer.</p>
 * 
 */
public class WriterSetAttributeOperation
extends COperation 
{

    protected IOperation m_iopOut = null;
    protected IOperation m_iopAttribName = null;
    protected IOperation m_iopAttribValue = null;

    protected void _init(ArrayList args) throws AustinException
    {
        m_iopOut = (IOperation) args.get(0);
        m_iopAttribName = (IOperation) args.get(1);
        m_iopAttribValue = (IOperation) args.get(2);
    }

    protected Object _invoke(HashMap ctx) throws AustinException
    {
        Writer out = (Writer) m_iopOut.invoke(ctx);
        HashMap props = 
            (HashMap) ((HashMap)this.getVariable(ctx,ScriptContextEnum.OUTS_ENUM.db)).get(out);
        // Concatenating with "" makes any result a string, so a null value is stored as "null".
        String name = "" + m_iopAttribName.invoke(ctx);
        String value = "" + m_iopAttribValue.invoke(ctx);
        // put replaces any earlier value stored under the same name.
        props.put(name,value);
        return null;
    }

}
