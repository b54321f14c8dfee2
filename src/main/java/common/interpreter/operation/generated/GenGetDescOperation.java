/*
 * Script operation that evaluates its single argument to a web service object and returns that
 * service's description.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDescOperation extends COperation
{
  /**
   * Sub-operation taken from the first argument in _init; it is evaluated anew on each invoke with
   * the caller's variables.
   */
  protected IOperation m_iopWbs = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopWbs = (IOperation) alArgs.get(0);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
    WebService wbs = (WebService) (m_iopWbs != null ? m_iopWbs.invoke( customVariables ) : null);    
    return wbs.getDesc();
  }
}
