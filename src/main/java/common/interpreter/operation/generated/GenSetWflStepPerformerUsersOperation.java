/*
 * Script operation that replaces every user-type performer of a workflow step with the users named
 * in a script map, leaving other performer types in place. _invoke reads the AustinContext from
 * the contexts map and evaluates the step and map arguments. It strips user performers from the
 * step's performer list, then looks up each map value as a user name within the context's company
 * and appends a user performer for that id. The edited list is written back with setPerformers.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GenSetWflStepPerformerUsersOperation extends COperation
{

  protected IOperation m_iopWflStep = null;

  protected IOperation m_iopUsers = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWflStep = (IOperation)array.get(0);

    m_iopUsers = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    //Get the class AustinContext in contexts

    AustinContext ctx = (AustinContext)getVariable(contexts,ScriptContextEnum.CTX_ENUM.db);

    IWorkflowStep wflStep = (m_iopWflStep != null ? (IWorkflowStep)m_iopWflStep.invoke(contexts) : null);

    HashMap hmUsers = (m_iopUsers != null ? (HashMap)m_iopUsers.invoke(contexts) : null);

    //update performers list, removing all existing users

    ArrayList lPerformers = wflStep.getPerformers();

    // Removing through the iterator filters the list in place without a
    // ConcurrentModificationException.
    for (Iterator i = lPerformers.iterator(); i.hasNext();)
    {
      WorkflowPerformer performer = (WorkflowPerformer)i.next();

      // Types are compared by reference, so only performers whose type is the USER_ENUM instance
      // itself are removed, and role performers stay.
      if (performer.getType() == WorkflowPerformerTypeEnum.USER_ENUM)
      {
        //remove performer from list

        i.remove();
      }
    }

    //Add new performers to list

    for (Iterator i = hmUsers.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry entry = (Map.Entry)i.next();

      // Only map values are used and keys are ignored, so {1: "jdoe", 2: "jdoe"} appends two
      // performers for the same user.
      String user = (String)entry.getValue();

      GenSecScuUser dbUser = (GenSecScuUser)GenSecScuUserTable
          .getByUserCompany(ctx,user,ctx.getCompanyId());

      // An unknown name throws before setPerformers is reached, so the step never receives the
      // edited list through that call.
      if (dbUser == null)
      {
        throw new AustinException("User :[" + user + "] not found");
      }

      int iUser = dbUser.getUserId();

      lPerformers.add(new WorkflowPerformer(ctx,iUser,WorkflowPerformerTypeEnum.USER_ENUM));
    }

    //set list of performers

    wflStep.setPerformers(lPerformers);

    return null; //end SetWflStepPerformerUsers
  }
}
