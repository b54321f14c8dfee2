/*
 * Looks up a node in a spec by path: the spec operand (index 0) and the path string operand (index
 * 1) are evaluated, and the spec's node for that path is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.ISpec;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetNodeByPathOperation extends COperation {

  protected IOperation m_iopSpec = null;
  protected IOperation m_iopPath = null;

  protected void _init(ArrayList formalParameterList) throws AustinException {
    m_iopSpec= (IOperation)formalParameterList.get(0);
    m_iopPath= (IOperation)formalParameterList.get(1);
  }

  protected Object _invoke(HashMap daMapCtxt) throws AustinException {
    ISpec spec = null;
    String path = null;
    Object obj;
    if (m_iopSpec != null) {
      obj = m_iopSpec.invoke(daMapCtxt);
      spec = (ISpec ) obj;
    }
    if (m_iopPath != null) {
      obj = m_iopPath.invoke(daMapCtxt);
      path = (String ) obj;
    }
	// The path goes to the spec unchanged; when no path operand was given, null is passed.
	return spec.getINode(path);
  }
}
