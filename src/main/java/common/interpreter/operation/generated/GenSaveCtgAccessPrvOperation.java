/*
 * Script operation that saves a catalog access privilege and returns the boolean from its toDB
 * call. Any exception during the save is logged under GenSaveCtgAccessPrv and turned into false,
 * so the script gets a result rather than an error. This includes a NullPointerException when the
 * operand yields null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveCtgAccessPrvOperation extends COperation {



    protected IOperation m_iopCap = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopCap =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    com.ibm.ccd.content.interfaces.ICtgAccessPrv cap = ((com.ibm.ccd.content.interfaces.ICtgAccessPrv)((m_iopCap == null) ? null : m_iopCap.invoke(hmScriptVars)));
    try {
        oResult = new Boolean(cap.toDB(2));
    } catch (Exception ex) {
        common.logger.Logger log = common.logger.Logger.getLogger("GenSaveCtgAccessPrv");
        log.error("Exception caught", ex);
        oResult = new Boolean(false);
    }


    return oResult;
    }

}
