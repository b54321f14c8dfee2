/*
 * Script operation that replaces every role-type performer of a workflow step with the roles named
 * in a script map, leaving other performer types in place. _invoke reads the AustinContext from
 * the contexts map and evaluates the step and map arguments. It strips role performers from the
 * step's performer list, then looks up each map value as a role name within the context's company
 * and appends a role performer for it. The edited list is written back with setPerformers.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GenSetWflStepPerformerRolesOperation extends COperation
{

  protected IOperation m_iopWflStep = null;

  protected IOperation m_iopRoles = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWflStep = (IOperation)array.get(0);

    m_iopRoles = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    //Get the class AustinContext in contexts

    AustinContext ctx = (AustinContext)getVariable(contexts,ScriptContextEnum.CTX_ENUM.db);

    IWorkflowStep wflStep = (m_iopWflStep != null ? (IWorkflowStep)m_iopWflStep.invoke(contexts) : null);

    HashMap hmRoles = (m_iopRoles != null ? (HashMap)m_iopRoles.invoke(contexts) : null);

    //update performers list, removing all existing roles

    ArrayList lPerformers = wflStep.getPerformers();

    // Removing through the iterator filters the list in place without a
    // ConcurrentModificationException.
    for (Iterator i = lPerformers.iterator(); i.hasNext();)
    {
      WorkflowPerformer performer = (WorkflowPerformer)i.next();

      // Types are compared by reference, so only performers whose type is the ROLE_ENUM instance
      // itself are removed, and user performers stay.
      if (performer.getType() == WorkflowPerformerTypeEnum.ROLE_ENUM)
      {
        //remove performer from list

        i.remove();
      }
    }

    //Add new performers to list

    for (Iterator i = hmRoles.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry entry = (Map.Entry)i.next();

      // Only map values are used and keys are ignored, so {1: "Admin", 2: "Admin"} appends two
      // performers for the same role.
      String role = (String)entry.getValue();

      GenSecRolRole dbRole = (GenSecRolRole)GenSecRolRoleTable
          .getByRoleName(ctx,role,ctx.getCompanyId());

      // An unknown name throws before setPerformers is reached, so the step never receives the
      // edited list through that call.
      if (dbRole == null)
      {
        throw new AustinException("Role :[" + role + "] not found");
      }

      int iRole = dbRole.getRoleId();

      lPerformers.add(new WorkflowPerformer(ctx,iRole,WorkflowPerformerTypeEnum.ROLE_ENUM));
    }

    //set list of performers

    wflStep.setPerformers(lPerformers);

    return null; //end SetWflStepPerformerRoles
  }
}
