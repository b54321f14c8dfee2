/*
 * Returns all values of a named node attribute as a script map: the node and name operands are
 * evaluated, the node's value list is fetched, and ScriptUtils turns that list into a map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.INode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetNodeAttributeValuesOperation extends COperation {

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
	ArrayList list = node.getAttributeValues(strAttributeName);
	// The list is wrapped by ScriptUtils.buildHashMapFromArray, so the script receives a map
	// rather than a Java list.
	return ScriptUtils.buildHashMapFromArray(list);
  }
}
