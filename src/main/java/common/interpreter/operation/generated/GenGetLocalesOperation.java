/*
 * Script operation that returns the locales of a spec as a map built by
 * ScriptUtils.buildHashMapFromArray. _init keeps the first parameter as a sub-operation, and
 * _invoke evaluates it against the script variables to get the spec. It then asks the spec for its
 * locales using the database context taken from those same variables, so _init must run before
 * _invoke.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Get all possible spec locales
 * 
 * 
 */
public class GenGetLocalesOperation extends COperation
{
    protected IOperation m_iopSpec = null;
    
    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        // Only the first entry of the parameter list is read, and any further entries are ignored.
        m_iopSpec = (IOperation)iParams.get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(iVars, ScriptContextEnum.CTX_ENUM.db);
        ISpec spec = (null != m_iopSpec) ? (ISpec) m_iopSpec.invoke(iVars) : null;

        // The locale set is turned into an array so it can be handed to the map builder.
        Set localesList = spec.getLocales(ctx);
        return ScriptUtils.buildHashMapFromArray(localesList.toArray());
    }
}
