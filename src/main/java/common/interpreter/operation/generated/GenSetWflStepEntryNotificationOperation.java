/*
 * Script operation that evaluates two argument operations, a workflow step and a string of email
 * addresses, and stores the string as the step's entry notification list. _init captures the
 * argument operations by position once, and each _invoke evaluates them against the supplied
 * contexts and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All functions to change WorkflowSteps
 */
public class GenSetWflStepEntryNotificationOperation extends COperation
{

  /**
   * Argument at position 0; must evaluate to an IWorkflowStep.
   */
  protected IOperation m_iopWflStep = null;

  /**
   * Argument at position 1; its result is cast to String and passed to the step unchanged, with no
   * splitting or checking here.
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

    wflStep.setEntryNotifications(emailAdresses);

    return null; //end SetWflStepEntryNotification
  }
}
