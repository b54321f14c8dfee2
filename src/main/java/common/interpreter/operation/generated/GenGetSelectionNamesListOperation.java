/*
 * Builds the list of selection names for a catalog. It reads the context from the local variables
 * under the CTX key and evaluates its argument to a catalog. It then runs the selections-list
 * query for the context's company and the catalog's id, and passes the first column of each row to
 * ScriptUtils.buildHashMapFromArray.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSelectionNamesListOperation extends COperation
{
  protected IOperation m_iopCatalog = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopCatalog = (IOperation) arguments.get(0);
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    AustinContext ctx = (AustinContext) super.getVariable( localVariables, ScriptContextEnum.CTX_ENUM.db);
    ICatalog catalog = ( m_iopCatalog == null ) ? null : (ICatalog) m_iopCatalog.invoke( localVariables );
    String sql[][] = QueryExec.getSelectionsList( ctx, ctx.getCompanyId(), catalog.getId() );
    // The capacity equals the row count because exactly one value is taken from each row.
    ArrayList col = new ArrayList( sql.length );
    for ( int i = 0; i < sql.length; i++ )
    {
      // Only column 0 of each row is kept and the other columns are dropped, so rows
      // {{"A",...},{"B",...}} give ["A","B"].
      col.add(sql[i][0]);
    }
    return ScriptUtils.buildHashMapFromArray(col);
  }
}
