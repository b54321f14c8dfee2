/*
 * Evaluates one argument to an item and returns the copy produced by its cloneEntry(true).
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenCloneItemOperation extends COperation {
  protected IOperation m_iopItem = null;

  protected void _init(ArrayList a) throws AustinException {
    m_iopItem = (IOperation)a.get(0);
  }

  protected Object _invoke(HashMap h) throws AustinException {
    IItem oItem = null;
    if ( m_iopItem != null) {
      oItem = (IItem)m_iopItem.invoke(h);
    }
    // The argument operation must yield a non-null item. Whatever cloneEntry returns is cast to
    // IItem and handed back.
    return (IItem)oItem.cloneEntry(true);
  }
}
