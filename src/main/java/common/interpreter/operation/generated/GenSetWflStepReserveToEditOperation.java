/*
 * Script operation that sets a workflow step's reserve-entries flag and reports whether it did.
 * _invoke evaluates the step and Boolean flag arguments. It returns FALSE for a null step or a
 * step of another type; otherwise it sets the flag and returns TRUE.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sets the workflow step reserve-entries flag to the given value.
 * Step type must be either MODIFY_ENUM or GENERAL_ENUM.
 */
public class GenSetWflStepReserveToEditOperation extends COperation
{

  protected IOperation m_iopWflStep = null;

  protected IOperation m_iopFlag = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWflStep = (IOperation)array.get(0);

    m_iopFlag = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    IWorkflowStep step = (m_iopWflStep != null ? (IWorkflowStep)m_iopWflStep.invoke(contexts) : null);

    // The flag is evaluated before the step checks, so its argument operation runs even when the
    // result is FALSE.
    Boolean flag = (m_iopFlag != null ? (Boolean)m_iopFlag.invoke(contexts) : null);

    if (null == step)
      return Boolean.FALSE;

    common.enum_.Enum stepType = step.getStepType();

    // Types are compared by their num field rather than by reference, so any Enum carrying the
    // same number as MODIFY or GENERAL qualifies.
    if ((stepType.num == WorkflowStepTypeEnum.MODIFY_ENUM.num) || (stepType.num == WorkflowStepTypeEnum.GENERAL_ENUM.num))
    {
      step.setReserveEntriesFlag(flag);

      return Boolean.TRUE;
    }

    return Boolean.FALSE;
  }
}
