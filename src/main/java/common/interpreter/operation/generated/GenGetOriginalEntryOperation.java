/*
 * Returns the original entry of the IEntry that its single operand evaluates to.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetOriginalEntryOperation extends COperation {

  protected IOperation m_iopEntry = null;

  protected void _init(ArrayList formalParameterList) throws AustinException {
    // Operand 0 must evaluate to an IEntry; the cast in _invoke fails on any other type.
    m_iopEntry= (IOperation)formalParameterList.get(0);
  }

  protected Object _invoke(HashMap daMapCtxt) throws AustinException {
    IEntry entry = null;
    Object obj;
    if (m_iopEntry != null) {
      obj = m_iopEntry.invoke(daMapCtxt);
      entry = (IEntry) obj;
    }
    // The entry's getOriginalEntry result is returned without any conversion.
    return entry.getOriginalEntry();
  }
}
