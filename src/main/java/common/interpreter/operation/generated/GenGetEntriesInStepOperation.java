/*
 * Script operation that returns the entries in one workflow step of a collaboration area. It
 * resolves the text step path against the area's workflow id, then asks the area for the entries
 * at that step. The script receives null both when the step is not found and when any
 * AustinException is thrown inside the try.
 */
package common.interpreter.operation.generated;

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

public class GenGetEntriesInStepOperation extends COperation
{
  protected IOperation m_iopColArea = null;
  protected IOperation m_iopStepPath = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopColArea = (IOperation) alArgs.get(0);
    m_iopStepPath = (IOperation) alArgs.get(1);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
	AustinContext ctx = (AustinContext) COperation.getVariable(customVariables, ScriptContextEnum.CTX_ENUM.db);
    ICollaborationArea ca = (ICollaborationArea) (m_iopColArea != null ? m_iopColArea.invoke( customVariables ) : null);
    String sStepPath = (String) (m_iopStepPath != null ? m_iopStepPath.invoke( customVariables ) : null);
       
    /* Try to get the step at the path and if it's valid then get the entries in that step */
    try
{
      // The step lookup is keyed by the area's workflow id plus the text path, not by the
      // collaboration area itself.
      IStepAtPath sap = StepAtPath.getByTextPath(ctx, ca.getWorkflow().getId(), sStepPath);
      if(sap != null)
      {
      return ca.getAllEntriesInStep(sap);
      }
      return null;
}
    catch (AustinException e)
    {
      // Only AustinException is caught, including one thrown by getAllEntriesInStep, so the script
      // cannot tell such a failure from a missing step. Other exception types still propagate.
      return null;
    }
      }
}
