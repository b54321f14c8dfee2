/*
 * Moves a set of entries out of a workflow step by posting a leave-step event. _invoke evaluates
 * the collaboration area, the entry set, the step path and the exit value, then collects the entry
 * ids. It finds the step by its text path within the area's workflow and posts the event through
 * the context's workflow manager.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.workflow.common.events.LeaveStepEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMoveEntriesToNextStepOperation extends COperation 
{
	protected IOperation m_iopColArea = null;
	protected IOperation m_iopEntrySet = null;
	protected IOperation m_iopStepPath = null;
	protected IOperation m_iopExitValue = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopColArea = ( IOperation )arLParams.get(0);
		m_iopEntrySet = ( IOperation )arLParams.get(1);
		m_iopStepPath = ( IOperation )arLParams.get(2);
		m_iopExitValue = ( IOperation )arLParams.get(3);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		AustinContext ctx = ( AustinContext )
			COperation.getVariable( hmSParams,
									ScriptContextEnum.CTX_ENUM.db ); 
		ICollaborationArea colArea = ( ICollaborationArea )
			( ( null != m_iopColArea ) ? ( m_iopColArea.invoke( hmSParams ) ) : null );
		ITrigoObjectSet table = ( IEntrySet ) 
			( ( null != m_iopEntrySet ) ? ( m_iopEntrySet.invoke( hmSParams ) ) : null );
		String sStepPath = ( String )
			( ( null != m_iopStepPath ) ? (m_iopStepPath.invoke( hmSParams )) : null );
		String sExitValue = ( String ) 
			( ( null != m_iopExitValue ) ? (m_iopExitValue.invoke( hmSParams )) : null );
		
		// The event carries the entry ids, not the entry objects; they are read from the set's id
		// source.
		int dId[] = 
				table.getIdSource().getIds();

		IStepAtPath step = StepAtPath.getByTextPath( ctx, 
										             colArea.getWorkflow().getId(),
			                                         sStepPath );
		// An unknown step path ends the operation without posting anything and returns null, which
		// is the same result as on success, so the return value does not tell the two cases apart.
		if ( step == null )
			return null;

		// The exit value is passed on unchanged, together with the step, the ids and a fixed
		// description that names this script operation.
		LeaveStepEvent ev = new LeaveStepEvent( colArea,
									            dId,
				                                "moveEntriesToNextStep script operation",
									            step,
									            sExitValue );
		ctx.getWorkflowMgr().postEvent( ev );
		
		return null;
	}
}
