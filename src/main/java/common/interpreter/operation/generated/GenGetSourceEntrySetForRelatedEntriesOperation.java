/*
 * Returns the entries related to a given entry in the FROM direction for the IIM map type,
 * optionally narrowed to a filter container. _init takes the entry operation from the first
 * argument, and the filter operation only when a second argument exists. _invoke evaluates both
 * against the local variables and passes them to getRelatedEntries.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.RelationshipDirectionEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSourceEntrySetForRelatedEntriesOperation extends COperation
{
  protected IOperation m_iopEntry = null;
  /**
   * Stays null when only one argument is given, and in that case getRelatedEntries receives a null
   * filter container.
   */
  protected IOperation m_iopFilterContainer = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopEntry = (IOperation) arguments.get(0);
    if ( arguments.size() > 1 )
    {
      m_iopFilterContainer = (IOperation) arguments.get(1);
    }
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    AustinContext ctx = (AustinContext) super.getVariable( localVariables, ScriptContextEnum.CTX_ENUM.db);
    IEntry entry = ( m_iopEntry == null ) ? null : (IEntry) m_iopEntry.invoke( localVariables );
    IContainer filterContainer = ( m_iopFilterContainer == null ) ? null : (IContainer) m_iopFilterContainer.invoke( localVariables );
    
    // The direction and the map type are fixed, so only the entry and the optional container
    // change from one call to the next.
    return entry.getRelatedEntries(RelationshipDirectionEnum.FROM_ENUM, filterContainer, MapTypeEnum.IIM_ENUM);
  }
}
