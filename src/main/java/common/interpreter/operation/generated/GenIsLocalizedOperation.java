/*
 * Returns whether a spec, given as the single operand, is localized.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsLocalizedOperation extends COperation
{
	protected IOperation m_iopSpec = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopSpec = (IOperation)(p_alParams.get(0));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		AustinContext austinContextF_ctx = (AustinContext) COperation.getVariable(p_hmBindings, ScriptContextEnum.CTX_ENUM.db);
		ISpec ispecF_spec = null;

		ispecF_spec = (ISpec)((m_iopSpec == null)? null : m_iopSpec.invoke(p_hmBindings));

		// A null spec, including one from an absent operand, gives false instead of calling
		// isLocalized; otherwise the spec's own flag is returned.
		return (ispecF_spec == null) ? Boolean.FALSE : (new Boolean (ispecF_spec.isLocalized()));
	}

}
