package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * Defines a contains operation which acts upon a string. This operation
 * performs a substring match and should not be used with regular 
 * expressions.
 *
 * Example:
 *  
 *  contains(dcBean.get(key), sValue)
 *
 **********************************************************************/
public class GenContainsOperation extends COperation {
  protected IOperation m_iopS =  null ;
  protected IOperation m_iopSMatch =  null ;

  protected void _init(ArrayList a) throws AustinException {
    m_iopS = (IOperation)a.get(0);
    m_iopSMatch = (IOperation)a.get(1);
  }

  /**
   * Both arguments must be non-null strings, since indexOf is called on s with match.
   */
  protected Object _invoke(HashMap h) throws AustinException {
    String s =   null ;
    String match =   null ;
    if ( m_iopS != null) {
      s = (String)m_iopS.invoke(h);
    }
    if ( m_iopSMatch != null) {
      match = (String)m_iopSMatch.invoke(h);
    }
    // indexOf compares plain characters, so regex metacharacters match themselves; an empty match
    // string always yields true.
    return new Boolean(s.indexOf(match) >= 0);
  }
};
