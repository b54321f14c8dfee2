/*
 * Evaluates one argument operation to a selection and returns the rule of the underlying dynamic
 * selection, but only when its type string equals the dynamic-selection value; every other type
 * gives null. It mirrors the hierarchy operation, which does the same for static selections.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IDynamicSelection;
import com.ibm.ccd.content.interfaces.ISelection;

import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSelectionRuleOperation extends COperation
{
  protected IOperation m_iopSelection = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopSelection = (IOperation) arguments.get(0);
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    ISelection selection = ( m_iopSelection == null ) ? null : (ISelection) m_iopSelection.invoke( localVariables );
    // The type is a string and is compared with the enum's db value, so the match depends on the
    // stored representation.
    String selectionType = selection.getType();

    // Get rule only if the selection type is DYNAMIC.  In other cases return null.
    if ( SelectionTypeEnum.DYNAMICSELECTION_ENUM.db.equals(selectionType) )
    {
      // The cast to IDynamicSelection holds only because this branch is entered for the dynamic
      // type alone.
      return ((IDynamicSelection) selection.getSelection()).getRule();
    }
   
    return null;
  }
}
