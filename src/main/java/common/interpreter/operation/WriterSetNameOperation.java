/*
 * Records a writer's name under the fixed key "$name" in the same per-writer property map that
 * attributes use. The writer comes from the first argument and the name from the second, which
 * must evaluate to a String or null because it is cast rather than converted.
 */
package common.interpreter.operation;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>Set name of writer.</p>
 * 
 */
public class WriterSetNameOperation
extends COperation 
{

    protected IOperation m_iopOut = null;
    protected IOperation m_iopName = null;

    protected void _init(ArrayList args) throws AustinException
    {
        m_iopOut = (IOperation) args.get(0);
        m_iopName = (IOperation) args.get(1);
    }

    protected Object _invoke(HashMap ctx) throws AustinException
    {
        Writer out = (Writer) m_iopOut.invoke(ctx);
        HashMap props = 
            (HashMap) ((HashMap)this.getVariable(ctx,ScriptContextEnum.OUTS_ENUM.db)).get(out);
        // "$name" is an ordinary key, so an attribute set with that name overwrites the writer's
        // name, and the reverse.
        props.put("$name",(String)m_iopName.invoke(ctx));
        return null;
    }

}
