/*
 * Creates a new version of a unique element through the catalog manager of the script context and
 * returns whatever that manager returns. The first operand yields the element and the second the
 * version name; _invoke evaluates both operand operations that _init stored.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenInsertNewVersionOperation extends COperation
{
	protected IOperation m_iopUnique = null;
	protected IOperation m_iopSName = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopUnique = (IOperation)(p_alParams.get(0));
		m_iopSName = (IOperation)(p_alParams.get(1));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		// The context comes from the bindings under the context variable key, not from an operand,
		// so the caller must bind it before invocation.
		AustinContext austinContextF_ctx = (AustinContext) COperation.getVariable(p_hmBindings, ScriptContextEnum.CTX_ENUM.db);
		IUnique iuniqueF_unique = null;
		String stringF_sName = null;

		iuniqueF_unique = (IUnique)((m_iopUnique == null)? null : m_iopUnique.invoke(p_hmBindings));
		stringF_sName = (String) ((m_iopSName == null)? null : m_iopSName.invoke(p_hmBindings));

		// The version kind is fixed to the manual-modifications constant; scripts cannot pass
		// another kind.
		return austinContextF_ctx.getCatalogMgr().insertNewVersion( iuniqueF_unique, CtgVersionEnum.MANUAL_MODIFICATIONS_ENUM.db, stringF_sName );

	}

}
