/*
 * Runs its child statements in a database transaction of their own. A transaction already open is
 * committed first, a new one is started, the statements run, and it is committed. On any failure
 * it is rolled back and the error is rethrown wrapped. If a transaction had been open, a new one
 * is started in finally so the enclosing code still has one. While a workflow event is being
 * processed, it returns at once without running the statements.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class UseTransactionOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/UseTransactionOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	IOperation m_iopStmts;

	public UseTransactionOperation()
	{
		super();
	}
	
	protected void _init(ArrayList alParms) throws AustinException
	{
		m_iopStmts=(IOperation)alParms.get(0);
	}

	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		boolean bInAustinTransaction=false;
		AustinContext ctx=(AustinContext)getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);

		// The transaction state is read before the workflow check, but nothing is committed or
		// started on that early return.
		bInAustinTransaction = ctx.getDBContext().inTransaction(); 

		if (ctx.isProcessingWorkflowEvent())
		{
			return null;
		}

		try
		{
			if (bInAustinTransaction)
			{
				ctx.getDBContext().commit();	// close the current transaction
			}

			ctx.getDBContext().useTransaction();	// start a new transaction
			m_iopStmts.invoke(hmVars);
			ctx.getDBContext().commit();			// close the explicit transaction
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			ctx.getDBContext().rollback();
			throw new AustinException(t);
		}
		finally
		{
			// This restart runs on both success and failure, after the commit or rollback above.
			if (bInAustinTransaction)
			{
				ctx.getDBContext().useTransaction();	// restart the outer transaction
			}
		}
		return null;
	}
}
