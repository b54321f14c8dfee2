package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveCtgTabsOperation extends COperation {



    protected IOperation m_iopCtgView = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopCtgView =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    com.ibm.ccd.content.interfaces.ICtgView ctgv = ((com.ibm.ccd.content.interfaces.ICtgView)((m_iopCtgView == null) ? null : m_iopCtgView.invoke(hmScriptVars)));

    // A null view does nothing and returns null. A save returns true, and any exception is logged
    // and reported as false.
    try {
        if (ctgv != null) {
        ctgv.tabsToDB();
        oResult = new Boolean(true);
    }


    } catch (Exception e) {
        System.out.println("savectgtabs Exception thrown->" + e);
        common.logger.Logger log = common.logger.Logger.getLogger("GenSaveCtgTabs");
        log.error("Exception caught", e);
        oResult = new Boolean(false);
    }


    return oResult;
    }

}
