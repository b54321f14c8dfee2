/*
 * Inserts an item into a catalog-based collaboration area and places it at a workflow step named
 * by a text path. The item is first saved with an insert action, and a non-empty message list from
 * that save ends the operation with FALSE. Otherwise the step is resolved. The item is then either
 * inserted into the area or checked out against an existing source-catalog entry with the same
 * primary key. On success, an EnterStepsEvent is posted to the workflow manager. Areas whose
 * container is not a catalog give FALSE, and every result is a Boolean.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.workflow.common.events.EnterStepsEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: Use this method to add entry(item/category) into the collaboration area.
*/

public class GenAddEntryIntoColAreaOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopColArea = null;
  protected IOperation m_iopEntry = null;
  protected IOperation m_iopPath = null;

  //--------------------------------------------------------------------------

  public GenAddEntryIntoColAreaOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopColArea = (IOperation) alProps_p.get(i++);
    m_iopEntry = (IOperation) alProps_p.get(i++);
    m_iopPath = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Input Params - Set defaults
    AustinContext ctx = (AustinContext)getVariable( hmVars_p, ScriptContextEnum.CTX_ENUM.db );
    ICollaborationArea iColArea = null;
    IEntry iEntry = null;
    String sPath = null;


    // Get input param values
    iColArea = m_iopColArea != null ? ( ICollaborationArea )m_iopColArea.invoke( hmVars_p ) : iColArea;
    iEntry = m_iopEntry != null ? ( IEntry )m_iopEntry.invoke( hmVars_p ) : iEntry;
    sPath = m_iopPath != null ? ( String )m_iopPath.invoke( hmVars_p ) : sPath;

    // Only catalog-based areas are handled; others fall through to the FALSE at the end.
    if( iColArea.isContainerTypeCatalog() )
   	{
   	  // The entry is cast to IItem, so a category entry throws ClassCastException here.
   	  IItem iItem = (IItem)iEntry;
   	  iItem.getCatalog();
   	  // The area's source container is treated as a catalog. It serves both for the primary-key
   	  // lookup and as the catalog id for insertIntoCem.
   	  ICatalog iInputCatalog = (ICatalog)iColArea.getSrcContainer();
 	  	ArrayList alrList = new ArrayList();

   	  // toDB fills alrList during the insert; a non-empty list counts as failure and returns FALSE
   	  // before any workflow call.
   	  iItem.toDB( DatabaseActionEnum.INSERT_ENUM.num, alrList, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM );
   	  if(alrList.size()>0)
   	  	return new Boolean( false );
   	  else
   	  {
   	  	// The primary-key lookup in the source catalog picks the branch. With no match, the item
   	  	// goes through insertIntoCem; with a match, the item goes through targetedCheckout against
   	  	// the found entry.
   	  	IItem iTempItem= (IItem)iInputCatalog.getEntryByPrimaryKey( iItem.getPrimaryKey() );
   	  	// The step is resolved within the area's workflow; an unknown path returns FALSE, after
   	  	// the item has already been saved above.
   	  	IStepAtPath siapStep = StepAtPath.getByTextPath( ctx, iColArea.getWorkflow().getId(), sPath );
   	  	if( siapStep == null )
   	  	{
				  return new Boolean( false );
				}
   	  	boolean bRet = true;
   	  
	 			if ( null == iTempItem )
	 			{
    		  // Checks.ITEM_ID_DEFAULT_VALUE fills the last argument, and bRet stays true on this
    		  // branch.
    		  iColArea.insertIntoCem( iColArea.getId(), iItem.getId(),	iInputCatalog.getId(), Checks.ITEM_ID_DEFAULT_VALUE );
   	    }
   	  	else		
   	  	{
  				// A false result from targetedCheckout suppresses the step event and becomes the
  				// returned value.
  				bRet = iColArea.targetedCheckout( iItem, iTempItem );
   	  	}
   	  
   	  	if( bRet )
   	  	{
					// The event carries only this item's id and the one resolved step; an empty
					// string and nulls fill the other arguments.
					EnterStepsEvent ese= new EnterStepsEvent( iColArea,	new int[]{iItem.getId()}, "", null,	new IStepAtPath[] {siapStep}, null );
					ctx.getWorkflowMgr().postEvent( ese );
				}
   	  	
   	  	return new Boolean( bRet );
		  }          
   	}
    

    // Reached only for areas whose container is not a catalog.
    return new Boolean( false );
    
  }

  //--------------------------------------------------------------------------
}
