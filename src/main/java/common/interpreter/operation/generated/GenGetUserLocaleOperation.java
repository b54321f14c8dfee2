/*
 * Script operation with no operands that returns the display locale for the current context.
 * _invoke looks the context up in the entry scope and hands it to UtilBean.getEntryDisplayLocale.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;
import common.jspTools.UtilBean;

import java.util.ArrayList;
import java.util.HashMap;

//auto gen
public class GenGetUserLocaleOperation extends COperation {
            
    /**
     * The operation takes no parameters, so the parameter list is ignored.
     */
    protected void _init(ArrayList parms) throws AustinException {
    }

    protected Object _invoke(HashMap entryScope) throws AustinException {
        AustinContext ctx = (AustinContext)getVariable(entryScope, ScriptContextEnum.CTX_ENUM.db);
        return UtilBean.getEntryDisplayLocale(ctx);
    }
}
