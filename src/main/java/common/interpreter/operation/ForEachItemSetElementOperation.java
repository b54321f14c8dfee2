/*
 * Runs a loop body once per item of an item set, binding each item to the script variable named by
 * the second child. Every pass is timed through the performance log of the context stored in the
 * script context. The set comes from the first child and the body from the third, and one stack
 * frame is pushed before the loop. Each pass opens a perf-log iteration under a fixed activity
 * name and closes it after the body returns normally.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ForEachItemSetElementOperation extends COperation
{
  public static final String  copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ForEachItemSetElementOperation.java#1 $";
  private static final String cvsTagName = "$Name$";

  IOperation m_iopItemSetObj = null;
  IOperation m_iopItemObj    = null;
  IOperation m_iop           = null;
  

  protected void _init(ArrayList alChildren) throws AustinException
  {
    m_iopItemSetObj = (IOperation) alChildren.get (0);
    m_iopItemObj    = (IOperation) alChildren.get (1);
    m_iop           = (IOperation) alChildren.get (2);
  }
  
  protected Object _invoke(HashMap hmScriptContext) throws AustinException
  {

    // The context variable must be present, because its perf log is used on every pass, including
    // the final end-of-set check.
    AustinContext aContext=(AustinContext)getVariable(hmScriptContext,ScriptContextEnum.CTX_ENUM.db);

    // The first child must evaluate to an IItemSet, or the cast fails.
    ITrigoObjectSet itemSet=(IItemSet)m_iopItemSetObj.invoke(hmScriptContext);
    String sItemName=((GetOperation)m_iopItemObj).getObjName();

    Iterator iterItemSet=itemSet.getIterator();
    IItem nextItem=null;

    int i=0;
    itemSet.getSize();


    pushStackFrame(hmScriptContext);
    while (true)
    {
        try
        {
          String sActivityName="Script::run::ForEachItemSetElementOperation";
          // the iteration is opened before the end of the set is checked
          aContext.getPerfLog().beginIteration(sActivityName);
          // The loop ends only through this break or through a break or return signal from the
          // body.
          if (!iterItemSet.hasNext())
            break;
          
          i++;

          nextItem=(IItem)iterItemSet.next();

          setVariable(hmScriptContext, sItemName,nextItem);

          m_iop.invoke(hmScriptContext);
          
          // Reached only when the body returns normally; a break, continue or return thrown by the
          // body skips this call for that pass.
          aContext.getPerfLog().endIteration(sActivityName);
        }
        catch(ReturnBreakContinueException excp)
        {
            // Return is rethrown to the caller, break ends the loop, and continue goes on to the
            // next item.
            if (excp.isReturn())
                throw excp;
            else if (excp.isBreak())
                break;
            else if (excp.isContinue())
            {
            }
        }
    }
    return null;
  }

  
  
}
