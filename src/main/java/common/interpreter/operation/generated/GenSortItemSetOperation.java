/*
 * Script operation that evaluates an item set argument and sorts its item ids through sortItemIds,
 * returning null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItemSet;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSortItemSetOperation extends COperation
{

  /**
   * Argument at position 0; must evaluate to an IItemSet.
   */
  protected IOperation m_iopItemSet = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopItemSet = (IOperation)array.get(0);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    IItemSet itemSet = (m_iopItemSet != null ? (IItemSet)m_iopItemSet.invoke(contexts) : null);

    itemSet.sortItemIds();

    return null; //end SortItemSet
  }
}
