/*
 * Runs a script loop body once per key of a HashMap, binding the key and its value to two script
 * variables before each pass. The map comes from the first child, the key and value variable names
 * from the second and third, and the body from the fourth. One stack frame is pushed before the
 * loop, and break, continue and return signals from the body are handled on each pass.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ForEachHmElementOperation extends COperation
{
  public static final String  copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ForEachHmElementOperation.java#1 $";
  private static final String cvsTagName = "$Name$";

  IOperation m_iopHmObj     = null;
  IOperation m_iopHmNameObj = null;
  IOperation m_iopHmValueObj= null;
  IOperation m_iop   = null;

  protected void _init(ArrayList alChildren) throws AustinException
  {
    // Children must come in this order: map expression, key variable, value variable, body. The
    // two variable children are later cast to GetOperation, and only their names are used.
    m_iopHmObj     = (IOperation) alChildren.get (0);
    m_iopHmNameObj = (IOperation) alChildren.get (1);
    m_iopHmValueObj= (IOperation) alChildren.get (2);
    m_iop   = (IOperation) alChildren.get (3);

  }
  
  protected Object _invoke(HashMap hmScriptContext) throws AustinException
  {
    HashMap hmObj=(HashMap)m_iopHmObj.invoke(hmScriptContext);

    String sHmNameVarName=((GetOperation)m_iopHmNameObj).getObjName();
    String sHmValueVarName=((GetOperation)m_iopHmValueObj).getObjName();
    
    // Keys come in the key set's order, which HashMap leaves unspecified. Adding or removing keys
    // from inside the body makes the iterator throw ConcurrentModificationException on its next
    // step.
    Iterator itKeys=hmObj.keySet().iterator();
    pushStackFrame(hmScriptContext);
    
    while (itKeys.hasNext())
    {
        try
        {
            Object nextKey=itKeys.next();
            Object oValue=hmObj.get(nextKey);
            setVariable(hmScriptContext, sHmNameVarName, nextKey);
            setVariable(hmScriptContext, sHmValueVarName, oValue);
            m_iop.invoke(hmScriptContext);
        }
        catch(ReturnBreakContinueException excp)
        {
            // Return propagates to the enclosing function, break leaves the loop, and continue
            // simply moves on to the next key.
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
