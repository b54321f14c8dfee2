/*
 * Evaluates its single argument operation to a selection and returns how many ids its item-id
 * source holds, boxed as an Integer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSelectionItemCountOperation extends COperation
{
  protected IOperation m_iopSelection = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopSelection = (IOperation) arguments.get(0);
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    ISelection selection = ( m_iopSelection == null ) ? null : (ISelection) m_iopSelection.invoke( localVariables );
    // The count is the size of getItemIdSource(), so a source of three ids yields Integer 3.
    return new Integer( selection.getItemIdSource().size() );
  }
}
