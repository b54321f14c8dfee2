/*
 * Adds an item or a category, by id, to a static selection. After evaluating the selection and
 * entry operands, it checks the selection type. For static selections, the entry's type decides
 * between addItemId and addCategoryId. Selections of other types are left unchanged, and the
 * result is null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.EntryTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: This method will add item/category to the selection.
*/

public class GenAddEntryToSelectionOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopSelection = null;
  protected IOperation m_iopEntry = null;

  //--------------------------------------------------------------------------

  public GenAddEntryToSelectionOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopSelection = (IOperation) alProps_p.get(i++);
    m_iopEntry = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    AustinContext ctx = (AustinContext)getVariable( hmVars_p, ScriptContextEnum.CTX_ENUM.db );
    ISelection iSelection = null;
    IEntry iEntry = null;

    // Get input param values
    iSelection = m_iopSelection != null ? ( ISelection )m_iopSelection.invoke( hmVars_p ) : iSelection;
    iEntry = m_iopEntry != null ? ( IEntry )m_iopEntry.invoke( hmVars_p ) : iEntry;

   	// A selection of any other type is left as it is without error; a null selection or entry
   	// throws NullPointerException.
   	if( SelectionTypeEnum.STATICSELECTION_ENUM.db.equals( iSelection.getType() ) )
   	{
   		// Only the ITEM type is tested; every other entry type takes the category branch.
   		if( EntryTypeEnum.ITEM_ENUM.db.equals( iEntry.getEntryType().db ) )
   		{
   			((IStaticSelection)iSelection.getSelection()).addItemId( iEntry.getId() );
   		}
   		else
   		{
				((IStaticSelection)iSelection.getSelection()).addCategoryId( iEntry.getId() );
   		}
   	}

    // opObj stays null, so callers get null whether or not anything was added.
    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
