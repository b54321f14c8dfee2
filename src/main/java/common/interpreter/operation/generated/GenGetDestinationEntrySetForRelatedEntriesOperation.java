/*
 * Script operation that returns the entries related to a given entry in the TO direction under the
 * IIM map type. The result can be limited to one container. The entry comes from the first
 * argument, and the filter container comes from an optional second argument.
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

public class GenGetDestinationEntrySetForRelatedEntriesOperation extends COperation
{
  protected IOperation m_iopEntry = null;
  /**
   * Stays null when only one argument was passed, and null is then handed to getRelatedEntries as
   * the filter.
   */
  protected IOperation m_iopFilterContainer = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopEntry = (IOperation) alArgs.get(0);

	if(alArgs.size() > 1){
		m_iopFilterContainer = (IOperation) alArgs.get(1);
	}
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
	AustinContext ctx = (AustinContext) COperation.getVariable(customVariables, ScriptContextEnum.CTX_ENUM.db);
	IEntry ent = (IEntry) (m_iopEntry != null ? m_iopEntry.invoke( customVariables ) : null);
	IContainer filterContainer = null;
	
	// If the filter container is given, then return only related entries of that container type.
	if(m_iopFilterContainer != null){
		filterContainer = (IContainer) m_iopFilterContainer.invoke( customVariables );
	}
	// The direction and map type are fixed in this call, so only the entry and the filter
	// container vary between invocations.
	return ent.getRelatedEntries(RelationshipDirectionEnum.TO_ENUM, filterContainer, MapTypeEnum.IIM_ENUM);
  }
}
