/*
 * Implements a C-style for loop: the init child runs once, the condition is tested before every
 * pass, the body runs, and the step child runs after it. A stack frame is pushed before the init
 * step.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class ForOperation extends COperation
{
  public static final String copyright="Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ForOperation.java#1 $";
  private static final String cvsTagName="$Name$";

  IOperation m_iopCond;
  IOperation m_iopFirst;
  IOperation m_iopEach;
  IOperation m_iopStmts;

  /**
   * Children are given directly rather than through _init. They are stored in m_alChildren in
   * init, condition, step, body order and are also kept in separate fields.
   */
  public ForOperation( IOperation iopFirst, IOperation iopCond, IOperation iopEach, IOperation iopStmts ) throws AustinException
  {
    super();
    m_alChildren=new ArrayList();
    m_alChildren.add(iopFirst);
    m_alChildren.add(iopCond);
    m_alChildren.add(iopEach);
    m_alChildren.add(iopStmts);
    m_iopCond=iopCond;
    m_iopFirst=iopFirst;
    m_iopEach=iopEach;
    m_iopStmts=iopStmts;
  }

  protected Object _invoke(HashMap hmScriptContext) throws AustinException
  {
    pushStackFrame(hmScriptContext);
    
    m_iopFirst.invoke(hmScriptContext);
    // The condition must evaluate to a non-null Boolean, or the cast or the unboxing fails.
    while (((Boolean)m_iopCond.invoke(hmScriptContext)).booleanValue()==true)
    {
        try
        {
            m_iopStmts.invoke(hmScriptContext);
        }
        catch(ReturnBreakContinueException excp)
        {
            // Break returns at once and skips the step. Continue falls through to the step, so the
            // loop variable still advances, as in C.
            if (excp.isReturn())
                throw excp;
            else if (excp.isBreak())
                return null;
            else if (excp.isContinue())
            {
            }
        }
      m_iopEach.invoke(hmScriptContext);
    }
    return null;
  }
}
