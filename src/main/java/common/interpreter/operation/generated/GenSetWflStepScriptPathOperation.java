/*
 * Script operation that sets a workflow step's script path, falling back to the step's default
 * path. _init accepts one or two arguments, and _invoke passes the chosen path to setScriptPath.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWflStepScriptPathOperation extends COperation
{

  protected IOperation m_iopWflStep = null;

  protected IOperation m_iopSScriptPath = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWflStep = (IOperation)array.get(0);

    // The path argument is optional; with a one-element list m_iopSScriptPath stays null, the path
    // evaluates to null and the default is used.
    if (array.size() > 1)
      m_iopSScriptPath = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    IWorkflowStep wflStep = (m_iopWflStep != null ? (IWorkflowStep)m_iopWflStep.invoke(contexts) : null);

    String sScriptPath = (m_iopSScriptPath != null ? (String)m_iopSScriptPath.invoke(contexts) : null);

    //Fall back to the step's default script path when none is given

    if ((null == sScriptPath) || ("".equals(sScriptPath)))
    {
      // Both null and the empty string select the default, so an empty path never reaches
      // setScriptPath.
      sScriptPath = wflStep.getDefaultScriptPath();
    }

    wflStep.setScriptPath(sScriptPath);

    return null; //end SetWflStepScriptPath
  }
}
