/*
 * Returns a node's children as a script map built from the node's child list.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.INode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetNodeChildrenOperation extends COperation {

  protected IOperation m_iopNode = null;

  protected void _init(ArrayList formalParameterList) throws AustinException {
    m_iopNode= (IOperation)formalParameterList.get(0);
  }

  protected Object _invoke(HashMap daMapCtxt) throws AustinException {
    INode node = null;
    Object obj;
    if (m_iopNode != null) {
      obj = m_iopNode.invoke(daMapCtxt);
      node = (INode ) obj;
    }
    // Because the list starts out empty, a null node yields an empty map instead of a call on
    // null.
    ArrayList list = new ArrayList();
    if (null != node) {
    	// The node's own child list replaces the empty default.
    	list = node.getChildrenList();
    }

    return ScriptUtils.buildHashMapFromArray(list);
  }
}
