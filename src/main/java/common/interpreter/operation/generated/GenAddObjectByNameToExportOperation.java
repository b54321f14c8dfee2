/*
 * Adds one named object to an export container. It follows the pattern of
 * GenAddAllObjectsToExportOperation but calls add with a name instead of addAll. The container and
 * the name are required, and the type is optional. setType runs before add only when the type
 * operand gives a non-null string. The result is null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: Method is used to add a single business object for a container.
*/

public class GenAddObjectByNameToExportOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopEnvObjectList = null;
  protected IOperation m_iopSEntityName = null;
  /**
   * Optional third operand; it stays null when the property list has only two entries.
   */
  protected IOperation m_iopSObjectType = null;

  //--------------------------------------------------------------------------

  public GenAddObjectByNameToExportOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopEnvObjectList = (IOperation) alProps_p.get(i++);
    // The name is the second required operand.
    m_iopSEntityName = (IOperation) alProps_p.get(i++);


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
    String sEntityName = null;
    String sObjectType = null;

    // Get input param values
    eoEnvObjectList = m_iopEnvObjectList != null ? ( EnvObjectContainer )m_iopEnvObjectList.invoke( hmVars_p ) : eoEnvObjectList;
    sEntityName = m_iopSEntityName != null ? ( String )m_iopSEntityName.invoke( hmVars_p ) : sEntityName;
    sObjectType = m_iopSObjectType != null ? ( String )m_iopSObjectType.invoke( hmVars_p ) : sObjectType;

    // A missing type operand and a type operand that evaluates to null both lead to add without
    // setType.
    if ( sObjectType != null )
    {
      // setType comes before add, so the name is added after the type is set.
      eoEnvObjectList.setType( sObjectType );
      eoEnvObjectList.add( sEntityName );
    } 
    else
    {
      // The name is passed on as evaluated, including null when its operand yields null.
      eoEnvObjectList.add( sEntityName );
    } 

    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
