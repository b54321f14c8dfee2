/*
 * Records which step a workflow step leads to for a given exit value. The next-step argument may
 * be a single step name, a single IWorkflowStep, or a HashMap whose values are such steps. Each
 * step found this way leads to one addNextStep call on the source step with the same exit value.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GenMapWflStepExitValueToNextStepOperation extends COperation 
{
	protected IOperation m_iopWflStep = null;
	protected IOperation m_iopExitValue = null;
	protected IOperation m_iopNextStep = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopWflStep = ( IOperation )arLParams.get(0);
		m_iopExitValue = ( IOperation )arLParams.get(1);
		m_iopNextStep = ( IOperation )arLParams.get(2);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		IWorkflowStep   waStep = ( IWorkflowStep )
			( ( null != m_iopWflStep ) ? (m_iopWflStep.invoke( hmSParams )) : null );
		String          sExitValue = ( String ) 
			( ( null != m_iopExitValue ) ? (m_iopExitValue.invoke( hmSParams )) : null );
		Object       oNextSteps = 
			( ( null != m_iopNextStep ) ? (m_iopNextStep.invoke( hmSParams )) : null );
		
		
		// Check class type
		if ( oNextSteps instanceof HashMap ) {
			Set							st;
			Iterator					itIt;
			String 						sStepName = null;
			Map.Entry                   meME; 
			Object        				oStep;

			st = ((HashMap)oNextSteps).entrySet();
			itIt = st.iterator();
			while ( itIt.hasNext() ) { 
				meME = (Map.Entry)itIt.next(); 
		
				oStep = meME.getValue();
				// A value of any other type leaves sStepName as the previous entry set it, or null
				// on the first entry.
				if ( oStep instanceof IWorkflowStep )
					sStepName = ((IWorkflowStep)meME.getValue()).getName();
				else if ( oStep instanceof String )
					sStepName = (String)meME.getValue();
		
				waStep.addNextStep( sExitValue, sStepName, true );
			}
		} else {
			// When the argument is neither a String nor an IWorkflowStep, the name stays null and
			// is passed to addNextStep as it is.
			String wfsStepName = null;

			if ( oNextSteps instanceof String ) {
				String sNextSteps = oNextSteps + "";

				wfsStepName = sNextSteps;
			} else if ( oNextSteps instanceof IWorkflowStep ) {
				IWorkflowStep wfsWorkflowStep = ( IWorkflowStep )oNextSteps;

				wfsStepName = wfsWorkflowStep.getName();
			}
			waStep.addNextStep( sExitValue, wfsStepName, true );
		}
		
		return null;
	}
}
