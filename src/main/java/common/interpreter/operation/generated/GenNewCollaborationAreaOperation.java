/*
 * Creates a collaboration area for scripts. A name, a workflow and a source container are
 * evaluated from three argument operations and passed to the workflow manager's
 * newCollaborationArea, whose result is returned.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewCollaborationAreaOperation extends COperation
{
	protected IOperation m_iopColAreaName = null;
	protected IOperation m_iopWfl = null;
	protected IOperation m_iopSrcContainer = null;

	protected void _init(ArrayList args) throws AustinException
	{
		m_iopColAreaName = (IOperation) args.get(0);
		m_iopWfl = (IOperation) args.get(1);
		m_iopSrcContainer = (IOperation) args.get(2);
	}

	/**
	 * The name, workflow and container are evaluated in that order and passed to the workflow
	 * manager unchanged.
	 */
	protected Object _invoke(HashMap inputs) throws AustinException
	{
		AustinContext ctx = (AustinContext)getVariable(inputs,ScriptContextEnum.CTX_ENUM.db);
		java.lang.String name=(m_iopColAreaName==null? (null) : (java.lang.String) m_iopColAreaName.invoke(inputs));
		com.ibm.ccd.workflow.interfaces.IWorkflow wfl=(m_iopWfl==null? (null) : (com.ibm.ccd.workflow.interfaces.IWorkflow) m_iopWfl.invoke(inputs));
		com.ibm.ccd.element.interfaces.IContainer container=(m_iopSrcContainer==null? (null) : (com.ibm.ccd.element.interfaces.IContainer) m_iopSrcContainer.invoke(inputs));
		return ctx.getWorkflowMgr().newCollaborationArea(name,wfl,container);
	}
}
