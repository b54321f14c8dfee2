/*
 * Evaluates its one argument operation to a selection and returns that selection's name unchanged.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSelectionNameOperation extends COperation
{
  protected IOperation m_iopSelection = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    // Only the first argument is read and later ones are ignored; an empty list makes get(0) throw
    // IndexOutOfBoundsException.
    m_iopSelection = (IOperation) arguments.get(0);
  }

  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    ISelection selection = ( m_iopSelection == null ) ? null : (ISelection) m_iopSelection.invoke( localVariables );
    return selection.getName();
  }
}
