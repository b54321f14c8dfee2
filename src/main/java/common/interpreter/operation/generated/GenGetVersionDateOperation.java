/*
 * Script operation that evaluates one operand to a GenCtgVerVersion and returns its date. It reads
 * no context from the entry scope, because only the version object is consulted.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

//auto gen
public class GenGetVersionDateOperation extends COperation {
    /**
     * Operand operation yielding the version; it is taken from parms index 0.
     */
    protected IOperation m_iopVersion = null;
    
    protected void _init(ArrayList parms) throws AustinException {
        m_iopVersion = (IOperation)parms.get(0);
    }

    protected Object _invoke(HashMap entryScope) throws AustinException {
        GenCtgVerVersion version = null;
        if (m_iopVersion != null) {
            version = (GenCtgVerVersion)m_iopVersion.invoke(entryScope);
        } 
        // The date is returned as the getter gives it, with no formatting.
        return version.getDate();
    }
}
