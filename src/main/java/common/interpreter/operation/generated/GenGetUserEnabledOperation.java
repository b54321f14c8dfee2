/*
 * Script operation that evaluates one operand to a GenSecScuUser and reports whether that user is
 * active, as a Boolean. _init stores the operand, and each _invoke call evaluates it again against
 * the entry scope.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

//auto gen
public class GenGetUserEnabledOperation extends COperation {
    /**
     * Operand operation yielding the user; it is taken from parms index 0.
     */
    protected IOperation m_iopUser = null;
    
    protected void _init(ArrayList parms) throws AustinException {
        m_iopUser = (IOperation)parms.get(0);
    }

    protected Object _invoke(HashMap entryScope) throws AustinException {
        AustinContext ctx = (AustinContext)getVariable(entryScope, ScriptContextEnum.CTX_ENUM.db);
        GenSecScuUser user = null;
        if (m_iopUser != null) {
            user = (GenSecScuUser)m_iopUser.invoke(entryScope);
        } 
        // Only the exact string "Y" gives true, because equals is case-sensitive; "y", "N" or any
        // other value gives false.
        return new Boolean(user.getActive().equals("Y"));
    }
}
