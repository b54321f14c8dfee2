/*
 * Script operation that saves a page layout by calling its toDB with 0. The operand must yield a
 * non-null layout, and the result is always null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSavePageLayoutOperation extends COperation {



    protected IOperation m_iopPgl = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopPgl =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    common.page.interfaces.IPageLayout pgl = ((common.page.interfaces.IPageLayout)((m_iopPgl == null) ? null : m_iopPgl.invoke(hmScriptVars)));

    pgl.toDB(0);


    return oResult;
    }

}
