/*
 * Evaluates one argument operation to a selection and returns the category tree of its underlying
 * static selection, but only when the selection's type string equals the static-selection value;
 * any other type gives null. _init stores the argument operation, and _invoke evaluates it against
 * the local variables on each call.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;

import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSelectionHierarchyOperation extends COperation
{
  /**
   * Set by _init from the first argument; because _invoke evaluates it every time, the selection
   * always reflects the current local variables.
   */
  protected IOperation m_iopSelection = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopSelection = (IOperation) arguments.get(0);
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    ISelection selection = ( m_iopSelection == null ) ? null : (ISelection) m_iopSelection.invoke( localVariables );
    String selectionType = selection.getType();

    // Get hierarchy only if the selection type is STATIC.  In other cases return null.
    if ( SelectionTypeEnum.STATICSELECTION_ENUM.db.equals(selectionType) )
    {
      // The cast to IStaticSelection holds only because this branch runs for the static type
      // alone; the rule operation does the same with IDynamicSelection.
      return ((IStaticSelection) selection.getSelection()).getCategoryTree();
    }
   
    return null;
  }
}
