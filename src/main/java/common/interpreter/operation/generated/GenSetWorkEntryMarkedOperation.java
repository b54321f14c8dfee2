/*
 * Script operation that evaluates a work entry and a Boolean argument and sets the entry's marked
 * state with setMarked. _init takes the entry operation at position 0 and the flag at position 1.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWorkEntryMarkedOperation extends COperation
{

  protected IOperation m_iopWorkEntry = null;

  protected IOperation m_iopMark = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWorkEntry = (IOperation)array.get(0);

    m_iopMark = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    IWorkEntry workEntry = (m_iopWorkEntry != null ? (IWorkEntry)m_iopWorkEntry.invoke(contexts) : null);

    // The cast requires a Boolean result, not a string such as "true", and the object is passed on
    // as is.
    Boolean bMark = (m_iopMark != null ? (Boolean)m_iopMark.invoke(contexts) : null);

    workEntry.setMarked(bMark);

    return null; //end SetWorkEntryMarked
  }
}
