/*
 * Script operation that saves a catalog view and returns the boolean from its toDB call. Any
 * exception is printed to standard output, logged under GenSaveCtgView and reported as false. This
 * includes a NullPointerException when the operand yields null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveCtgViewOperation extends COperation {



    protected IOperation m_iopCtgView = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopCtgView =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    com.ibm.ccd.content.interfaces.ICtgView ctgv = ((com.ibm.ccd.content.interfaces.ICtgView)((m_iopCtgView == null) ? null : m_iopCtgView.invoke(hmScriptVars)));

    try {
        oResult = new Boolean(ctgv.toDB(2));
    } catch (Exception e) {
        System.out.println("savectgview Exception thrown->" + e);
        common.logger.Logger log = common.logger.Logger.getLogger("GenSaveCtgView");
        log.error("Exception caught", e);
        oResult = new Boolean(false);
    }


    return oResult;
    }

}
