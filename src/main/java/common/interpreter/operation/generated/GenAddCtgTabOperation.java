/*
 * Adds a tab to a category view. _invoke evaluates the view and tab operands, then checks that the
 * view is non-null and that Checks.isCtgViewIdValid accepts its view id. Only then does it call
 * addCtgTab. Exceptions from the check or the add are printed and logged rather than rethrown, and
 * the result is null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.interfaces.ICtgView;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: This operation will add a tabs to the category view
*/

public class GenAddCtgTabOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopCtgView = null;
  protected IOperation m_iopTab = null;

  //--------------------------------------------------------------------------

  public GenAddCtgTabOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopCtgView = (IOperation) alProps_p.get(i++);
    m_iopTab = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    ICtgView iCtgView = null;
    CtgTab ctTab = null;

    // Get input param values
    iCtgView = m_iopCtgView != null ? ( ICtgView )m_iopCtgView.invoke( hmVars_p ) : iCtgView;
    ctTab = m_iopTab != null ? ( CtgTab )m_iopTab.invoke( hmVars_p ) : ctTab;
    
    // The try block covers only the check and the add; failures while evaluating the operands
    // above still propagate.
    try 
    {
	    // The null test comes first, so a null view never reaches getViewId; a view whose id is
	    // rejected is left unchanged without error.
	    if ( null != iCtgView && Checks.isCtgViewIdValid( iCtgView.getViewId() )  ) 
	    { 
	    	iCtgView.addCtgTab( ctTab ); 
	    }
    }
    catch( Exception expE )
    {
    	// A failure is written to standard output and to the logger named GenAddCtgTab, and the
    	// operation still returns null normally.
    	System.out.println( "Addctgtab Exception thrown->" +expE );
    Logger.getLogger( "GenAddCtgTab" ).error( "Exception caught", expE ); 
    }

    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
