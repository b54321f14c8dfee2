/*
 * Reads one attribute value of a node: the node and attribute-name operands are evaluated against
 * the context map, and the node's value for that name is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.INode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetNodeAttributeValueOperation extends COperation {

  protected IOperation m_iopNode = null;
  protected IOperation m_iopStrAttributeName = null;

  protected void _init(ArrayList formalParameterList) throws AustinException {
    // Operand 0 yields the node and operand 1 the attribute name.
    m_iopNode= (IOperation)formalParameterList.get(0);
    m_iopStrAttributeName= (IOperation)formalParameterList.get(1);
  }

  protected Object _invoke(HashMap daMapCtxt) throws AustinException {
    INode node = null;
    String strAttributeName = null;
    Object obj;
    if (m_iopNode != null) {
      obj = m_iopNode.invoke(daMapCtxt);
      node = (INode ) obj;
    }
    if (m_iopStrAttributeName != null) {
      obj = m_iopStrAttributeName.invoke(daMapCtxt);
      strAttributeName = (String ) obj;
    }
    // The value is returned exactly as the node gives it, with no conversion.
    return node.getAttributeValue(strAttributeName);
  }
}
