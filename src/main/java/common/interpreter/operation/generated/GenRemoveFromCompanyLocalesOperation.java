/*
 * Script operation that removes locales from the company's locale set and then rebuilds the
 * localization table from what remains. The argument is evaluated to a map, and its values are
 * removed from the set returned by the security context. The remaining set is turned into a CSV
 * string for LocaleUtils.handleLocalizationTable.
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
import java.util.Set;

/* Operation 'removeFromCompanyLocales'(sLocaleCsvString):
   removes the given locale(s) from the current company locales. */
public class GenRemoveFromCompanyLocalesOperation extends COperation {
	protected IOperation m_iopCompanyLocales = null;

	public GenRemoveFromCompanyLocalesOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopCompanyLocales = (IOperation) args.get(0);
		
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		AustinContext ctx = (AustinContext)COperation.getVariable(ht, ScriptContextEnum.CTX_ENUM.getName());
		
		// script arrays arrive as a map keyed by "0", "1", ...
		HashMap S_CompanyLocales = (m_iopCompanyLocales != null) ? (HashMap)m_iopCompanyLocales.invoke(ht) : null;
		
		Set locLocals = ctx.getSecurityContext().getCompanyLocales();
		// Keys are read from "0" up to size minus one, so three entries mean keys 0, 1 and 2. If a
		// key is missing, that lookup returns null and the highest key is never reached.
		for (int i = 0; i < S_CompanyLocales.size(); i++)
		{
			locLocals.remove(S_CompanyLocales.get(""+i));
		}
		
		// The remaining locales are joined into a CSV string, because handleLocalizationTable
		// takes that form.
		LocaleUtils.handleLocalizationTable(ctx,LocaleUtils.getCSVLocaleStringForLocales(locLocals));
		
		
		return null;
	}
	
}
