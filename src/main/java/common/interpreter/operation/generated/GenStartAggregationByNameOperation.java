/*
 * Script operation that starts the load job of a feed found by name and returns whatever
 * Aggregation.loadProcess returns. _invoke takes the AustinContext from the contexts map, finds
 * the feed by the context's company id and the given name, and reads its load job id. It then
 * starts that job with the given document path.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.Aggregation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgFeeFeedTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All functions to interact with an aggregation
 */
public class GenStartAggregationByNameOperation extends COperation
{

  protected IOperation m_iopSName = null;

  protected IOperation m_iopSDocPath = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopSName = (IOperation)array.get(0);

    m_iopSDocPath = (IOperation)array.get(1);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    //Get the class AustinContext in contexts

    AustinContext ctx = (AustinContext)getVariable(contexts,ScriptContextEnum.CTX_ENUM.db);

    String sName = (m_iopSName != null ? (String)m_iopSName.invoke(contexts) : null);

    String sDocPath = (m_iopSDocPath != null ? (String)m_iopSDocPath.invoke(contexts) : null);

    // The lookup combines the company id from the context with the name, and only the feed's load
    // job id is used afterward.
    int jobId = GenCtgFeeFeedTable.getByName(ctx,ctx.getCompanyId(),sName).getLoadJobId();

    // The fourth argument is always null, and the result goes back to the script unchanged.
    return Aggregation.loadProcess(ctx,jobId,sDocPath,null);
    
    //end StartAggregationByName
  }
}
