/*
 * Script operation that gives a workflow step a deadline at a fixed date. _invoke evaluates the
 * step and Date arguments, wraps the date in a new WorkflowDeadline and installs it with
 * setDeadline.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GenSetWflStepTimeoutDateOperation extends COperation
{

  protected IOperation m_iopWflStep = null;

  /**
   * Argument at position 1; must evaluate to a java.util.Date, which is passed to the
   * WorkflowDeadline constructor as is.
   */
  protected IOperation m_iopDate = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWflStep = (IOperation)array.get(0);

    m_iopDate = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    IWorkflowStep wflStep = (m_iopWflStep != null ? (IWorkflowStep)m_iopWflStep.invoke(contexts) : null);

    Date date = (m_iopDate != null ? (Date)m_iopDate.invoke(contexts) : null);

    // A fresh deadline object is built on each call, so no deadline instance is shared between
    // invocations.
    WorkflowDeadline deadline = new WorkflowDeadline(date);

    wflStep.setDeadline(deadline);

    return null; //end SetWflStepTimeoutDate
  }
}
