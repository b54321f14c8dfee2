/*
 * Interpreter operation that returns, as a Boolean, the isMarkedNew answer of the IWorkEntry
 * produced by its one operand. _init stores the first entry of the expression list as the operand,
 * and _invoke evaluates it against the context map and casts the value to IWorkEntry.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsWorkEntryMarkedNewOperation
extends COperation
{
  protected IOperation  m_iopWorkEntry;

  public GenIsWorkEntryMarkedNewOperation()
  {
    super();
    m_iopWorkEntry = null;
  }





  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    m_iopWorkEntry = (IOperation)expressionList.get(0);
  }





  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    IWorkEntry workEntry  = null;

    if (m_iopWorkEntry != null)
      workEntry = (IWorkEntry)m_iopWorkEntry.invoke(ctxt);

    // The operand must yield an IWorkEntry; any other type fails the cast above with
    // ClassCastException.
    return new Boolean(workEntry.isMarkedNew());
  }
}
