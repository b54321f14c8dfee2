/*
 * Script operation that evaluates one operand to a GenCtgVerVersion and returns its type as
 * display text. The stored type name is mapped to a CtgVersionEnum and rendered with the context
 * taken from the entry scope.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

//auto gen
public class GenGetVersionTypeOperation extends COperation {
    /**
     * Operand operation yielding the version; it is taken from parms index 0.
     */
    protected IOperation m_iopVersion = null;
    
    protected void _init(ArrayList parms) throws AustinException {
        m_iopVersion = (IOperation)parms.get(0);
    }

    protected Object _invoke(HashMap entryScope) throws AustinException {
        AustinContext ctx = (AustinContext)getVariable(entryScope, ScriptContextEnum.CTX_ENUM.db);
        GenCtgVerVersion version = null;
        if (m_iopVersion != null) {
            version = (GenCtgVerVersion)m_iopVersion.invoke(entryScope);
        } 
        // The version stores its type as a db name; getEnumFromDbName turns that name into the
        // enum, and toString(ctx) then renders it for this context.
        return CtgVersionEnum.getEnumFromDbName(version.getType()).toString(ctx);
    }
}
