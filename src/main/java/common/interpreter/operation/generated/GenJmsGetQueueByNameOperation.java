/*
 * Interpreter operation that returns the queue TrigoJMS.getQueue finds from a naming Context and a
 * queue name, each produced by an operand. The context operand is evaluated before the name.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.naming.Context;

//--lookup of queue
//--      given just context and name
public class GenJmsGetQueueByNameOperation
extends COperation
{
  protected IOperation  m_iopCtx;
  protected IOperation  m_iopName;

  public GenJmsGetQueueByNameOperation()
  {
    super();
    m_iopCtx = null;
    m_iopName = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    m_iopCtx = (IOperation)expressionList.get(0);
    // The first expression must yield the Context and the second the name String.
    m_iopName = (IOperation)expressionList.get(1);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    Context ctx = null;
    String  name  = null;

    if (m_iopCtx != null)
      ctx = (Context)m_iopCtx.invoke(ctxt);

    if (m_iopName != null)
      name  = (String)m_iopName.invoke(ctxt);

    try
    {
      // The session argument is null here, so getQueue receives only the context and name;
      // GenJmsGetQueueOperation calls the same method with null in the context position instead.
      return TrigoJMS.getQueue(ctx,null,name);
    }
    catch (Exception ex)
    {
      throw new AustinException(ex);
    }
  }
}
