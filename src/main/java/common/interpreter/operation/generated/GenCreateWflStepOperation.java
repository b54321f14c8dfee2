package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that builds a workflow step within a workflow, based on the parameters
 * passed in ArrayList args. To generate operations on top of this generic operation, include
 * this XAML definition, where X is any name desired for the operation:
 * 
 * --------------------- 
 * X ::= ( ElementOperation,
 * 		CreateWflStep,
 *	common.interpreter.operation.generated.GenCreateWflStepOperation,
 * 	[wfl Workflow],
 * 	[stepType WorkflowStepEnum Options],
 *	[stepName String] )
 */
public class GenCreateWflStepOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopWfl = null;
	/**
	 * The field order is workflow, step type, step name, matching the XAML.
	 */
	protected IOperation m_iopStepType = null;
	protected IOperation m_iopStepName = null;
	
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
		// All three arguments are required. Fewer than three throws IndexOutOfBoundsException.
		m_iopWfl = (IOperation)args.get(0);
		m_iopStepType = (IOperation)args.get(1);
		m_iopStepName = (IOperation)args.get(2);
	}

	/**
	 * Add a step to the workflow based on the parameters passed in.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object Instance of IWorkflowStep
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// Austin context
		AustinContext ctx = (AustinContext)COperation.getVariable(vars, ScriptContextEnum.CTX_ENUM.db);
		// declared parameters
		IWorkflow wfl = (m_iopWfl != null ? (IWorkflow)m_iopWfl.invoke(vars):null);
		// The step type must be the database name of a WorkflowStepTypeEnum value, because it is
		// resolved through getEnumFromDbName.
		String  strStepType = (m_iopStepType != null ? (String)m_iopStepType.invoke(vars):null);
		// The workflow is dereferenced without a null check, so a null workflow throws
		// NullPointerException.
		String  strStepName = (m_iopStepName != null ? (String)m_iopStepName.invoke(vars):null);
		
		// The created step is returned to the script, so callers can configure it further.
		return(wfl.addStep(WorkflowStepTypeEnum.getEnumFromDbName(strStepType), strStepName));
	}
	
}
