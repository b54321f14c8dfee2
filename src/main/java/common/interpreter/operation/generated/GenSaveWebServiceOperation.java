/*
 * Script operation that saves a web service object by calling its save method. The operand must
 * yield a non-null web service, and the result is always null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveWebServiceOperation extends COperation {



    protected IOperation m_iopWbs = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopWbs =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    com.ibm.ccd.connectivity.common.WebService ws = ((com.ibm.ccd.connectivity.common.WebService)((m_iopWbs == null) ? null : m_iopWbs.invoke(hmScriptVars)));

    ws.save();


    return oResult;
    }

}
