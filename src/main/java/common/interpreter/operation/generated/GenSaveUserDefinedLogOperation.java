/*
 * Script operation that saves a user-defined log by calling its toDb with 2. The operand must
 * yield a non-null log, and the result is always null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveUserDefinedLogOperation extends COperation {



    protected IOperation m_iopUdl = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopUdl =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    com.ibm.ccd.content.common.UserDefinedLog udl = ((com.ibm.ccd.content.common.UserDefinedLog)((m_iopUdl == null) ? null : m_iopUdl.invoke(hmScriptVars)));

    udl.toDb(2);


    return oResult;
    }

}
