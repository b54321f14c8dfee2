/*
 * Replaces the company-wide locale list: the operand map, keyed "0", "1", and so on, is gathered
 * into a set, turned into a CSV locale string by LocaleUtils, and passed with the context from the
 * variable map to LocaleUtils.handleLocalizationTable; the result is null.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GenReplaceCompanyLocalesOperation extends COperation
{
    protected IOperation m_iopCompanyLocales = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopCompanyLocales = (IOperation)alParms.get(0);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        AustinContext   oCtx = (AustinContext) getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);
        HashMap    hmCompanyLocales = (HashMap) ((m_iopCompanyLocales != null) ? (Object) m_iopCompanyLocales.invoke(hmVars) : null);

        int nSize = hmCompanyLocales.size();
        Set locales = new HashSet(nSize);
        Object oTemp;
        // Only keys "0" to size-1 are read and null values are skipped, so {"0"→a, "2"→b} has size
        // 2, reads "0" and "1", and yields a set holding only a; repeated locales collapse in the
        // HashSet.
        for (int i = 0; i < nSize; i++)
        {
        	oTemp = hmCompanyLocales.get("" + i);
        	if (oTemp != null) {
        		locales.add(oTemp);
        	}
        }
        LocaleUtils.handleLocalizationTable(oCtx, LocaleUtils.getCSVLocaleStringForLocales(locales));
        return null;
    }
}
