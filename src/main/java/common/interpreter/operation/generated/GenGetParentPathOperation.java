/*
 * Returns the parent path of the string its single operand evaluates to, using
 * StringUtils.getParentPath.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetParentPathOperation extends COperation {

  protected IOperation m_iopS = null;

  protected void _init(ArrayList formalParameterList) throws AustinException {
    // Operand 0 must evaluate to a String; the cast in _invoke fails on any other type.
    m_iopS= (IOperation)formalParameterList.get(0);
  }

  protected Object _invoke(HashMap daMapCtxt) throws AustinException {
    String s = null;
    if (m_iopS != null) {
      s = (String)m_iopS.invoke(daMapCtxt);
    }
    // The string, or null when there is no operand, goes to StringUtils unchanged.
    return StringUtils.getParentPath(s);
  }
}
