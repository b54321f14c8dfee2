package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Get a list of ( element_id, name) pairs that represents a list of localized spec names.
 * 
 */
//localizedSpecNames = require; 
public class GenGetLocalizedSpecNamesOperation extends COperation
{

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation
     *      #_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation
     *      #_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {

        // The context is read from the script variables under the db key. The operation takes no
        // parameters, so this context is its only input.
        AustinContext ctx = (AustinContext) this.getVariable(iVars, ScriptContextEnum.CTX_ENUM.db);

        // The localized spec names from LocaleUtils are wrapped into a script map, in the same
        // form as the other list-returning operations.
        return ScriptUtils.buildHashMapFromArray(LocaleUtils.getLocalizedSpecNames(ctx));
    }
}
