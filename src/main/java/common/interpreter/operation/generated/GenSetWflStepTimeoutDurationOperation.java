/*
 * Script operation that gives a workflow step a deadline measured as a duration. _invoke evaluates
 * the step and a count of seconds, builds a DURATION-type WorkflowDeadline, stores the duration in
 * milliseconds and installs it with setDeadline.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.enum_.gen.WorkflowDeadlineTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWflStepTimeoutDurationOperation extends COperation
{

  protected IOperation m_iopWflStep = null;

  /**
   * Argument at position 1; must evaluate to an Integer number of seconds.
   */
  protected IOperation m_iopSeconds = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWflStep = (IOperation)array.get(0);

    m_iopSeconds = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    IWorkflowStep wflStep = (m_iopWflStep != null ? (IWorkflowStep)m_iopWflStep.invoke(contexts) : null);

    Integer sec = (m_iopSeconds != null ? (Integer)m_iopSeconds.invoke(contexts) : null);

    WorkflowDeadline deadline = new WorkflowDeadline(WorkflowDeadlineTypeEnum.DURATION_ENUM);

    //Convert s to ms

    deadline.setDuration(((long)sec.intValue()) * 1000);

    wflStep.setDeadline(deadline);

    return null; //end SetWflStepTimeoutDuration
  }
}
