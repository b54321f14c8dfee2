/*
 * Sets a spec's locales from a script map after checking each value against the company locales:
 * the context from the variable map supplies the company set, the map is walked by keys "0" to
 * size-1, and the resulting ordered list without repeats goes to setLocales; null is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class GenReplaceSpecLocalesOperation extends COperation
{
    protected IOperation m_iopSpec = null;
    protected IOperation m_iopArgLocales = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopSpec = (IOperation)alParms.get(0);
        m_iopArgLocales = (IOperation)alParms.get(1);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        AustinContext   			oCtx 				= (AustinContext) getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);
        IMutableSpec oSpec = (m_iopSpec != null) ? (IMutableSpec) m_iopSpec.invoke(hmVars) : null;
        HashMap    					argLocales 			= (m_iopArgLocales != null) ? (HashMap) m_iopArgLocales.invoke(hmVars) : null;
        Set		 				companyLocales 		= LocaleUtils.getCompanyLocales(oCtx);

        ArrayList locales = new ArrayList();
        
        Object oLocale;
        int nSize = argLocales.size();
        for (int i = 0; i < nSize; i++)
        {
        	oLocale = argLocales.get("" + i);
        	// The company-set check comes before the null test, so a missing key is rejected
        	// unless the company set holds null, and one unknown locale throws AustinException
        	// before the spec is changed.
        	if (!companyLocales.contains(oLocale))
        	{
        		throw new AustinException("Locale " + oLocale + " is not part of the company locales.");
        	}
        	else if ((oLocale != null) && (!locales.contains(oLocale)))
        	{
        		// Repeats keep their first position, so values a, b, a give the list [a, b].
        		locales.add(oLocale);
        	}
        }

        oSpec.setLocales(locales);
        
        return null;
    }
}
