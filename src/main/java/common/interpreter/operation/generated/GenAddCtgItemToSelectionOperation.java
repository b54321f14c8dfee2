/*
 * Adds an item's id to a selection, but only when the selection is static. The operands are the
 * selection and then the item. Selections of other types are left unchanged, and the operation
 * returns null in both cases.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;
import com.ibm.ccd.element.interfaces.IUnique;

import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: This method will add a category item to the selection.
*/

public class GenAddCtgItemToSelectionOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopSelection = null;
  protected IOperation m_iopItem = null;

  //--------------------------------------------------------------------------

  public GenAddCtgItemToSelectionOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopSelection = (IOperation) alProps_p.get(i++);
    m_iopItem = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    ISelection iSelection = null;
    IUnique iUnique = null;
    
    // Get input param values
    iSelection = m_iopSelection != null ? ( ISelection )m_iopSelection.invoke( hmVars_p ) : iSelection;
    // The operand value is cast to IItem, so a non-item value throws ClassCastException here;
    // afterwards only getId is used.
    iUnique = m_iopItem != null ? ( IItem )m_iopItem.invoke( hmVars_p ) : iUnique;
    
   	// Only the static type's db string matches; for any other getType value the item is not added
   	// and no error is raised. A null selection throws NullPointerException here.
   	if( SelectionTypeEnum.STATICSELECTION_ENUM.db.equals( iSelection.getType() ) )
   	{
   		// The cast relies on getSelection returning an IStaticSelection whenever the type is
   		// static.
   		IStaticSelection iStaticSelection = (IStaticSelection)iSelection.getSelection();
   		iStaticSelection.addItemId( iUnique.getId() );
   	}

    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
