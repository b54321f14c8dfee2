/*
 * Returns the spec that owns the node its single operand evaluates to.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.INode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetNodeSpecOperation extends COperation {

  protected IOperation m_iopNode = null;

  protected void _init(ArrayList formalParameterList) throws AustinException {
    // Operand 0 must evaluate to an INode; the cast in _invoke fails on any other type.
    m_iopNode= (IOperation)formalParameterList.get(0);
  }

  protected Object _invoke(HashMap daMapCtxt) throws AustinException {
    INode node = null;
    Object obj;
    if (m_iopNode != null) {
      obj = m_iopNode.invoke(daMapCtxt);
      node = (INode ) obj;
    }
    // The spec is returned as an object that later operations, such as the by-path lookup, can
    // use.
    return node.getSpec();
  }
}
