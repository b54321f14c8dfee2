/*
 * Script operation that removes locales from a spec's locale list and stores the shortened list
 * back with setLocales. The spec's current locales are put into a new ArrayList, the entries named
 * by the map argument are removed from it, and that list is written to the spec.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removeFromSpecLocales'(pSpec, sSpecLocales):
   removes a list of locales from the spec's list of locales. */
public class GenRemoveFromSpecLocalesOperation extends COperation {
	protected IOperation m_iopSpec = null;
	protected IOperation m_iopArgLocales = null;
	public GenRemoveFromSpecLocalesOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopSpec = (IOperation) args.get(0);
		m_iopArgLocales = (IOperation) args.get(1);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		AustinContext ctx = (AustinContext)COperation.getVariable(ht, ScriptContextEnum.CTX_ENUM.getName());

		IMutableSpec spec = (m_iopSpec != null) ? (IMutableSpec)m_iopSpec.invoke(ht) : null;
		HashMap S_ArgLocales = (m_iopArgLocales != null) ? (HashMap)m_iopArgLocales.invoke(ht) : null;
		
		// Removals happen on this new list, so the spec receives the change only through
		// setLocales below.
		ArrayList locales = new ArrayList(spec.getLocales(ctx));
		int l = S_ArgLocales.size();
		// Keys "0" through size minus one are looked up, matching the index-keyed map that script
		// arrays arrive as.
		for (int j=0; j < l; j++)
			{
				Object S_ArgLocale = S_ArgLocales.get(""+j);
				// ArrayList.remove(Object) drops only the first equal element, so a locale listed
				// twice in the spec loses one copy per mention in the argument.
				locales.remove(S_ArgLocale);
			}

		spec.setLocales(locales);
		return null;
	}
	
}
