/*
 * Evaluates its argument to a spec name and returns the mutable spec with that name for the
 * company of the context found in the local variables.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSpecByNameOperation extends COperation
{
  protected IOperation m_iopSName = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopSName = (IOperation) arguments.get(0);
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    AustinContext ctx = (AustinContext) super.getVariable( localVariables, ScriptContextEnum.CTX_ENUM.db);
    String sName = ( m_iopSName == null ) ? null : (String) m_iopSName.invoke( localVariables );
    // The context's company id is passed along with the name, so the catalog manager resolves the
    // spec by both values.
    return ctx.getCatalogMgr().getMutableSpecByName( sName, ctx.getCompanyId() );
  }
}
