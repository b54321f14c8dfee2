/*
 * Builds a dynamic selection for scripts. A catalog, a selection name and an expression are
 * evaluated from three argument operations. The catalog manager of the script context then builds
 * the selection and returns it.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewAdvancedSelectionOperation extends COperation
{
	protected IOperation m_iopCtg = null;
	protected IOperation m_iopSName = null;
	protected IOperation m_iopSExpr = null;

	protected void _init(ArrayList args) throws AustinException
	{
		m_iopCtg = (IOperation) args.get(0);
		m_iopSName = (IOperation) args.get(1);
		m_iopSExpr = (IOperation) args.get(2);
	}

	/**
	 * The context is read from inputs first, then the catalog, name and expression are evaluated
	 * in that order. All three are passed to buildDynamicSelection as they are, nulls included.
	 */
	protected Object _invoke(HashMap inputs) throws AustinException
	{
		AustinContext ctx = (AustinContext)getVariable(inputs,ScriptContextEnum.CTX_ENUM.db);
		com.ibm.ccd.content.interfaces.ICatalog i_ctg=(m_iopCtg==null? (null) : (com.ibm.ccd.content.interfaces.ICatalog) m_iopCtg.invoke(inputs));
		java.lang.String s_name=(m_iopSName==null? (null) : (java.lang.String) m_iopSName.invoke(inputs));
		java.lang.String s_expr=(m_iopSExpr==null? (null) : (java.lang.String) m_iopSExpr.invoke(inputs));
		return ctx.getCatalogMgr().buildDynamicSelection(ctx,i_ctg,s_name,s_expr);
	}
}
