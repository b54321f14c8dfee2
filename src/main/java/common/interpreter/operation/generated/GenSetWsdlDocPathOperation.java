/*
 * Script operation that evaluates a web service metadata object and a path string and stores the
 * path with setWsdlDocPath. Arguments are taken by position in _init and evaluated on each
 * _invoke, which returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All webservice metadata object functions
 */
public class GenSetWsdlDocPathOperation extends COperation
{

  protected IOperation m_iopWbs = null;

  /**
   * Argument at position 1; must evaluate to a String, passed to the web service unchanged.
   */
  protected IOperation m_iopWsdlDocPath = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopWbs = (IOperation)array.get(0);

    m_iopWsdlDocPath = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    WebService wbs = (m_iopWbs != null ? (WebService)m_iopWbs.invoke(contexts) : null);

    String sPath = (m_iopWsdlDocPath != null ? (String)m_iopWsdlDocPath.invoke(contexts)
        : null);

    wbs.setWsdlDocPath(sPath);

    return null; //end SetWsdlDocPath
  }
}
