/*
 * Script operation that looks up a distribution, within the script's context, by the name its
 * single argument evaluates to.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.Distribution;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDistributionByNameOperation extends COperation
{
  protected IOperation m_iopName= null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopName = (IOperation) alArgs.get(0);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
	AustinContext ctx = (AustinContext) COperation.getVariable(customVariables, ScriptContextEnum.CTX_ENUM.db);
    // When the argument operation is null, a null name reaches Distribution.getByName unchanged.
    String name = (String) (m_iopName != null ? m_iopName.invoke( customVariables ) : null);
       
   	// The getByName result is handed back to the script without further checks or conversion.
   	Distribution db = Distribution.getByName(ctx, name );
       
   	return db;          
  }
}
