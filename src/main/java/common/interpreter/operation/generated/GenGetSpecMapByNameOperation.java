/*
 * Resolves a spec map by name, preferring the map already held in the local variables. The
 * argument is optional. The current map is returned when there is no argument, when the name is
 * null or empty, or when the name equals the current map's name; only in other cases is the
 * catalog manager asked for the named map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISpecMap;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSpecMapByNameOperation extends COperation
{
  protected IOperation m_iopSName = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    if( arguments.size() > 0 )
    {
    	m_iopSName = (IOperation) arguments.get(0);
    }
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    // This is null when no spec map is in scope; the sm!=null guard below handles that before the
    // names are compared.
    ISpecMap sm = (ISpecMap) super.getVariable( localVariables, ScriptContextEnum.SPECMAP_ENUM.db);
    AustinContext ctx = (AustinContext) super.getVariable( localVariables, ScriptContextEnum.CTX_ENUM.db);
    String sName = ( m_iopSName == null ) ? null : (String) m_iopSName.invoke( localVariables );
    
    // For example, a name of "" or the current map's own name returns sm without a lookup, while
    // the name "Other" with current map "Main" goes to getSpecMapByName.
    if(sName == null || "".equals(sName) || (sm!=null && sName.equals(sm.getName())) )
    {
      return sm;
    }
    else
    {
      return ctx.getCatalogMgr().getSpecMapByName( sName );
    }
  }
}
