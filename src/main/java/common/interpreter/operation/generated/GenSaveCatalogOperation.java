/*
 * Script operation that writes a catalog to the database when its operand yields one, and times
 * the save in the context's performance log. A null catalog is skipped, and the result is always
 * null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveCatalogOperation extends COperation {



    protected IOperation m_iopCtg = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopCtg =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    com.ibm.ccd.content.interfaces.ICatalog ctg = ((com.ibm.ccd.content.interfaces.ICatalog)((m_iopCtg == null) ? null : m_iopCtg.invoke(hmScriptVars)));

     if (ctg != null) {
        // add performance logging
        String perfName = "Script::run::SaveCatalogOperation";
        // The begin and end calls share perfName, so they pair up as one timed iteration around
        // toDB.
        ctx.getPerfLog().beginIteration(perfName);
        ctg.toDB(2);
        ctx.getPerfLog().endIteration(perfName);
    }
    return oResult;
    }

}
