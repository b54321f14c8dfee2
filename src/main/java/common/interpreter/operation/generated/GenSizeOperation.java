/*
 * Script operation that returns the number of entries in a script map as an Integer. Its single
 * argument, taken at position 0, must evaluate to a HashMap, and an empty map yields 0.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSizeOperation extends COperation
{

  protected IOperation m_iopHm = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopHm = (IOperation)array.get(0);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    HashMap hm = (m_iopHm != null ? (HashMap)m_iopHm.invoke(contexts) : null);

    return new Integer(hm.size()); //end Size
  }
}
