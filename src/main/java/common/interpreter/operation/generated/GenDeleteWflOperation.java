package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that deletes a workflow based on the parameters
 * passed in ArrayList args.
 */
public class GenDeleteWflOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopWfl = null;

	/**
	 * Initialize this operation instance.
	 * 
	 * @param args ArrayList containing the elements specified in the XAML
	 * definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args)
		throws AustinException
	{
		// This is the only argument: the workflow to delete.
		m_iopWfl = (IOperation)args.get(0);
	}

	/**
	 * Delete the workflow.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object null
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// Austin context
		AustinContext ctx = (AustinContext)COperation.getVariable(vars, ScriptContextEnum.CTX_ENUM.db);
		// declared parameters
		IWorkflow wfl = (m_iopWfl != null ? (IWorkflow)m_iopWfl.invoke(vars):null);

		// The workflow is deleted through the workflow manager by id. Only the id of the passed
		// object is used.
		ctx.getWorkflowMgr().delWorkflowById(wfl.getId());

		// The result is always null.
		return null;
	}
	
}
