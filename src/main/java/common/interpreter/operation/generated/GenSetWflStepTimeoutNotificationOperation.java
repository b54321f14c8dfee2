/*
 * Script operation that evaluates a workflow step and a string of email addresses and stores the
 * string as the step's deadline notification list. It follows the same steps as the
 * entry-notification operation but calls setDeadlineNotifications.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWflStepTimeoutNotificationOperation extends COperation
{

  protected IOperation m_iopWflStep = null;

  /**
   * Argument at position 1; its String result is passed to the step unchanged, with no splitting
   * or checking here.
   */
  protected IOperation m_iopEmailAdresses = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWflStep = (IOperation)array.get(0);

    m_iopEmailAdresses = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    IWorkflowStep wflStep = (m_iopWflStep != null ? (IWorkflowStep)m_iopWflStep.invoke(contexts) : null);

    String emailAdresses = (m_iopEmailAdresses != null ? (String)m_iopEmailAdresses.invoke(contexts) : null);

    wflStep.setDeadlineNotifications(emailAdresses);

    return null; //end SetWflStepTimeoutNotification
  }
}
