/*
 * Returns the original entry of an item, reached through the IItem interface rather than IEntry.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetOriginalItemOperation extends COperation {

  protected IOperation m_iopItm = null;

  protected void _init(ArrayList formalParameterList) throws AustinException {
    // Operand 0 must evaluate to an IItem; the cast in _invoke fails on any other type.
    m_iopItm= (IOperation)formalParameterList.get(0);
  }

  protected Object _invoke(HashMap daMapCtxt) throws AustinException {
    IItem itm = null;

    if (m_iopItm != null) {
    	itm = (IItem) m_iopItm.invoke(daMapCtxt);
    }
    
    // The result is still called an entry; it is passed back as the item returns it.
    return itm.getOriginalEntry();
  }
}
