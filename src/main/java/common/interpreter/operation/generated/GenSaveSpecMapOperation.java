/*
 * Script operation that saves a spec map by calling toDB twice on the same map and returns null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveSpecMapOperation extends COperation {



    protected IOperation m_iopSpecMap = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopSpecMap =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    com.ibm.ccd.content.interfaces.ISpecMap sm = ((com.ibm.ccd.content.interfaces.ISpecMap)((m_iopSpecMap == null) ? null : m_iopSpecMap.invoke(hmScriptVars)));

    // The calls run in this order, 1 then 0; if the first throws, the second is never made.
    sm.toDB(1);
    sm.toDB(0);


    return oResult;
    }

}
