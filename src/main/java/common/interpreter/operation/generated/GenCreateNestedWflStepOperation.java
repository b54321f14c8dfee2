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
 * This class defines a generic operation, that builds a workflow nested step
 * within a workflow, based on the parameters passed in ArrayList args. To
 * generate operations on top of this generic operation, include this XAML
 * definition, where X is any name desired for the operation:
 * 
 * --------------------- X ::= ( ElementOperation,
 * CreateNestedWflStep,
 * common.interpreter.operation.generated.GenCreateNestedWflStepOperation,
 * [wfl Workflow],
 * [nestedWfl Workflow] )
 */
public class GenCreateNestedWflStepOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopWfl = null;
	/**
	 * Each field holds the operation that yields one argument at invoke time. A null field makes
	 * that argument null instead of failing.
	 */
	protected IOperation m_iopNestedWfl = null;
	
    /**
     * Initialize this operation instance.
     * 
     * @param args ArrayList containing the elements specified in the XAML
     * definition.
     * @throws AustinException
     */
    protected void _init(ArrayList args) throws AustinException
    {
	// The argument order must match the XAML declaration: the first is the parent workflow, the
	// second the nested one. A list shorter than two throws IndexOutOfBoundsException here.
	m_iopWfl = (IOperation)args.get(0);
	m_iopNestedWfl = (IOperation)args.get(1);
    }

    /**
     * Add child step to workflow
     * 
     * @param vars Hash of available variables.
     * @return Object Child Workflow instance
     * @throws AustinException
     */
    protected Object _invoke(HashMap vars) throws AustinException
    {
    	// Austin context
		AustinContext ctx = (AustinContext)COperation.getVariable(vars, ScriptContextEnum.CTX_ENUM.db);
		// declared parameters
		IWorkflow wfl = (m_iopWfl != null ? (IWorkflow)m_iopWfl.invoke(vars) : null);
		IWorkflow nestedWfl = (m_iopNestedWfl != null ? (IWorkflow)m_iopNestedWfl.invoke(vars) : null);

		// A missing nested workflow turns the call into a no-op returning null. The parent
		// workflow, however, is dereferenced without a check.
		if (null == nestedWfl)
			return null;
		else {
			// Only the id, name and description are copied from the nested workflow. The six
			// trailing step options are passed as null.
			return wfl.addNestedWorkflowStep(nestedWfl.getId(), nestedWfl.getName(), nestedWfl.getDesc(), null, null, null, null, null, null);
		}
    }
    
}
