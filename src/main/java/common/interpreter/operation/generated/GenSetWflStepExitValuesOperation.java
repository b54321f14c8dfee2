/*
 * Script operation that replaces a workflow step's exit values with the contents of a script map.
 * _init stores the step and map argument operations by position. _invoke evaluates both, flattens
 * the map into a list through ScriptUtils, and hands the step a set built from that list.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GenSetWflStepExitValuesOperation extends COperation
{

  protected IOperation m_iopWflStep = null;

  /**
   * Argument at position 1; must evaluate to a HashMap, which ScriptUtils turns into the list of
   * exit values.
   */
  protected IOperation m_iopHmExitValues = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWflStep = (IOperation)array.get(0);

    m_iopHmExitValues = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    IWorkflowStep wflStep = (m_iopWflStep != null ? (IWorkflowStep)m_iopWflStep.invoke(contexts) : null);

    HashMap hmExitValues = (m_iopHmExitValues != null ? (HashMap)m_iopHmExitValues.invoke(contexts) : null);

    //Set exit values types in AlArray

    ArrayList alExitValues = ScriptUtils.buildArrayListFromHashMap(hmExitValues);

    Set setExitValues = null;

    // Copying the list into a HashSet drops duplicates, so a list of A, B, A gives the step a
    // two-element set with no defined order.
    setExitValues = new HashSet(alExitValues);

    wflStep.setExitValues(setExitValues);

    return null; //end SetWflStepExitValues
  }
}
