/*
 * Script operation that saves an inheritance rule with UPDATE_ENUM and returns null. A null rule
 * raises an AustinException with a message. A rule that fails validation has its
 * ValidationException wrapped in an AustinException. Both cases therefore reach the script as
 * errors, not as a false result.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveRuleOperation extends COperation {



    protected IOperation m_iopRule = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopRule =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    com.ibm.ccd.element.common.InheritanceRule r = ((com.ibm.ccd.element.common.InheritanceRule)((m_iopRule == null) ? null : m_iopRule.invoke(hmScriptVars)));

    if (r != null) {
        try {
        r.toDB(common.enum_.gen.DatabaseActionEnum.UPDATE_ENUM);
    } catch (com.ibm.ccd.element.common.InheritanceRule.ValidationException valException) {
        throw new common.error.AustinException(valException);
    }
    } else {
        throw new common.error.AustinException("Inheritance Rule is NULL");
    }



    return oResult;
    }

}
