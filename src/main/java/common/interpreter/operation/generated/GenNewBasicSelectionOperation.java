/*
 * Builds a static selection for scripts. A catalog and a selection name are evaluated from two
 * argument operations and passed with the context to the catalog manager's buildStaticSelection.
 * The result is returned.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewBasicSelectionOperation extends COperation
{
	protected IOperation m_iopCtg = null;
	protected IOperation m_iopSName = null;

	protected void _init(ArrayList args) throws AustinException
	{
		m_iopCtg = (IOperation) args.get(0);
		m_iopSName = (IOperation) args.get(1);
	}

	/**
	 * The catalog and the name are evaluated in that order and passed on unchanged, including
	 * null.
	 */
	protected Object _invoke(HashMap inputs) throws AustinException
	{
		AustinContext ctx = (AustinContext)getVariable(inputs,ScriptContextEnum.CTX_ENUM.db);
		com.ibm.ccd.content.interfaces.ICatalog i_ctg=(m_iopCtg==null? (null) : (com.ibm.ccd.content.interfaces.ICatalog) m_iopCtg.invoke(inputs));
		java.lang.String s_name=(m_iopSName==null? (null) : (java.lang.String) m_iopSName.invoke(inputs));
		return ctx.getCatalogMgr().buildStaticSelection(ctx,i_ctg,s_name);
	}
}
