/*
 * Calls addAll on an export container, optionally setting the container's type first. _init takes
 * the operand operations from the property list by position: the container is first, and the type
 * string is an optional second. _invoke evaluates both operands against the variable map and then
 * calls addAll. setType runs before addAll only when the type operand exists and gives a non-null
 * string. The operation yields null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: Method is used to add all business objects for a container containers.
*/

public class GenAddAllObjectsToExportOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopEnvObjectList = null;
  /**
   * Optional operand; it stays null when the property list holds a single entry, and _invoke then
   * skips setType.
   */
  protected IOperation m_iopSObjectType = null;

  //--------------------------------------------------------------------------

  public GenAddAllObjectsToExportOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    // The first property is required; an empty list makes ArrayList.get throw
    // IndexOutOfBoundsException.
    m_iopEnvObjectList = (IOperation) alProps_p.get(i++);


    if ( alProps_p.size() > i )
    {
      m_iopSObjectType = (IOperation) alProps_p.get(i++);
    }

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    EnvObjectContainer eoEnvObjectList = null;
    String sObjectType = null;

    // Get input param values
    eoEnvObjectList = m_iopEnvObjectList != null ? ( EnvObjectContainer )m_iopEnvObjectList.invoke( hmVars_p ) : eoEnvObjectList;
    sObjectType = m_iopSObjectType != null ? ( String )m_iopSObjectType.invoke( hmVars_p ) : sObjectType;

    // A missing type operand and a type operand that evaluates to null lead to the same branch:
    // addAll without setType.
    if ( sObjectType != null )
    {
      // setType comes before addAll, so the type is in place when addAll runs.
      eoEnvObjectList.setType( sObjectType );
      eoEnvObjectList.addAll();
    } 
    else
    {
      eoEnvObjectList.addAll();
    } 


    // opObj is never assigned, so the operation returns null.
    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
