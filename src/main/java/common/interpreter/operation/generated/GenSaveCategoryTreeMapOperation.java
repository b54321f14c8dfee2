/*
 * Script operation that evaluates its one operand as a category tree map and returns null;
 * evaluating the operand runs whatever that operand does, and no further call is made on the map.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveCategoryTreeMapOperation extends COperation {



    protected IOperation m_iopCm = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopCm =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    // The cast requires the operand to yield a category tree map or null; any other type throws
    // ClassCastException.
    com.ibm.ccd.content.interfaces.ICategoryTreeMap cm = ((com.ibm.ccd.content.interfaces.ICategoryTreeMap)((m_iopCm == null) ? null : m_iopCm.invoke(hmScriptVars)));



    return oResult;
    }

}
