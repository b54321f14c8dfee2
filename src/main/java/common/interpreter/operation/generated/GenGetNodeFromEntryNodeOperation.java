/*
 * Unwraps an EntryNode: the single operand is evaluated, and the node that the EntryNode holds is
 * returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetNodeFromEntryNodeOperation extends COperation {

  protected IOperation m_iopEntryNode = null;

  protected void _init(ArrayList formalParameterList) throws AustinException {
    // This operand must evaluate to an EntryNode; any other type fails the cast in _invoke.
    m_iopEntryNode= (IOperation)formalParameterList.get(0);
  }

  protected Object _invoke(HashMap daMapCtxt) throws AustinException {
    EntryNode entryNode = null;
    Object obj;
    if (m_iopEntryNode != null) {
      obj = m_iopEntryNode.invoke(daMapCtxt);
      entryNode = (EntryNode ) obj;
    }
    return entryNode.getNode();
  }
}
