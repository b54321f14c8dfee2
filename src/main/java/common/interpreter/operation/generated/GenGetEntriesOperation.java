/*
 * Script operation that returns all entries of the collaboration area its single argument
 * evaluates to, as given by getAllEntries.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetEntriesOperation extends COperation
{
  protected IOperation m_iopColArea = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopColArea = (IOperation) alArgs.get(0);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
	AustinContext ctx = (AustinContext) COperation.getVariable(customVariables, ScriptContextEnum.CTX_ENUM.db);
    ICollaborationArea ca = (ICollaborationArea) (m_iopColArea != null ? m_iopColArea.invoke( customVariables ) : null);
    /* Try to get all entries in the collaboration area; on failure return null. */
    try{
    	return ca.getAllEntries();
    }catch (AustinException e)
    {
    	// Only AustinException is turned into null; runtime exceptions from getAllEntries, or a
    	// failed cast of the argument, still reach the caller.
    	return null;
    }
  }
}
