/*
 * Represents a script function in two roles. The declaration carries the name, argument names and
 * body, while call sites are clones that point back to it and receive argument expressions through
 * _init. A call pushes a stack frame tagged with a random id, binds each argument value to its
 * name, and runs the body. It then turns a return signal into the call's result before popping the
 * same frame.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class FunctionOperation extends COperation
{
  public static final String copyright="Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/FunctionOperation.java#1 $";
  private static final String cvsTagName="$Name$";
  
  String m_sFunctionName;
  ArrayList m_alArgNames;

  IOperation m_iopStmts;

  ArrayList m_alArgs=null;

  
  boolean m_bDeclaration = true;
  
  /**
   * Points to the object whose body is used; a declaration points to itself once setBody is
   * called.
   */
  FunctionOperation m_fopDefinition = null;
  
  public FunctionOperation(String sFunctionName, ArrayList alArgNames)
  {
    super();
    m_sFunctionName=sFunctionName;
    m_alArgNames=alArgNames;
  }

  public void setDefinition(FunctionOperation fopDefinition)
  {
    m_fopDefinition=fopDefinition;
  }

  
  public void setBody(IOperation iopStmts)
  {
    m_iopStmts=iopStmts;
    m_alChildren=new ArrayList();
    m_alChildren.add(m_iopStmts);
    m_fopDefinition=this;
  }




  public IOperation getBody()
  {
    // Looks up its own body first, then follows the definition chain, and returns null if neither
    // has one.
    return (m_iopStmts!=null ? m_iopStmts : m_fopDefinition != null ? m_fopDefinition.getBody() : null);
  }

  protected void _init(ArrayList alChildren) throws AustinException
  {
    m_alArgs=alChildren;
  }
  
  protected Object _invoke(HashMap hmScriptContext) throws AustinException
  {
    // Without arguments set by _init, the call does nothing and returns null.
    if (null==m_alArgs)
      return null;
    Object objReturn=null;
    // The id lets popStackFrame match the frame pushed here.
    Double dFuncID=new Double(Math.random()*Integer.MAX_VALUE);
    pushStackFrame(hmScriptContext, dFuncID);
    
    try
    {
      // Arguments are evaluated after the new frame is pushed, and binding stops at the shorter
      // list. For example, three names and two arguments leave the third name unbound, and extra
      // arguments are never evaluated.
      for (int i=0; i < m_alArgNames.size() && i < m_alArgs.size(); i++)
      {
        createVariable(hmScriptContext, (String)m_alArgNames.get(i), ((IOperation)m_alArgs.get(i)).invoke(hmScriptContext));
      }
      getBody().invoke(hmScriptContext);
    }
    catch (ReturnBreakContinueException excp)
    {
      // Only return yields a value; a break or continue escaping the body ends the call with null.
      if (excp.isReturn()) 
      {
        objReturn=excp.getReturnValue();
      }
    }
    finally
    {
      // The frame is popped even when the body throws.
      popStackFrame(hmScriptContext, dFuncID);
    }
    return objReturn;
  }

  /**
   * A clone shares the name and the argument-name list with this object and uses it as its
   * definition, so it runs this object's body with its own arguments.
   */
  public Object clone()
  {
    FunctionOperation fop=new FunctionOperation(m_sFunctionName, m_alArgNames);
    fop.setDefinition(this);
    return fop;
  }

}
