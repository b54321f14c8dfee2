/*
 * Script operation that runs another script object from inside a script, using the current context
 * and a variable map supplied as the second operand, and returns null whatever the inner script
 * does.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenRunScriptOperation extends COperation {



    protected IOperation m_iopSc = null;

    protected IOperation m_iopHm = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopSc =((IOperation)iopList.get(0));
    m_iopHm =((IOperation)iopList.get(1));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    common.interpreter.engine.Script sc = ((common.interpreter.engine.Script)((m_iopSc == null) ? null : m_iopSc.invoke(hmScriptVars)));
    java.util.HashMap hmVars = ((java.util.HashMap)((m_iopHm == null) ? null : m_iopHm.invoke(hmScriptVars)));

    // The inner script gets the map from the second operand, not the caller's hmScriptVars, and
    // runs under the fixed name InnerScript.
    sc.run(ctx, "InnerScript", hmVars);


    return oResult;
    }

}
