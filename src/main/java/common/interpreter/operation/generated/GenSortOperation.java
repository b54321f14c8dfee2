/*
 * Script operation that returns a script map holding the contents of a given map in sorted order.
 * _invoke flattens the map to an array with ScriptUtils, sorts the array and rebuilds a map from
 * it.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class GenSortOperation extends COperation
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

    Object[] list = ScriptUtils.buildArrayFromHashMap(hm);

    // Arrays.sort uses natural ordering, so the elements must be mutually Comparable; mixing a
    // String and an Integer throws ClassCastException.
    Arrays.sort(list);

    HashMap sortedHM = ScriptUtils.buildHashMapFromArray(list);

    return sortedHM; //end Sort
  }
}
