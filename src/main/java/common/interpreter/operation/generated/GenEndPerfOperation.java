package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ends the perf log iteration named "ScriptPerf::" plus the given name. That prefix must match the
 * begin call for the two to pair up.
 */
public class GenEndPerfOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopName = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        m_iopName = (IOperation) _params.get(0);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        AustinContext db = (AustinContext)COperation.getVariable(_ctx, ScriptContextEnum.CTX_ENUM.db);
        // Operations parameters' data
        String sNameTmp = null;
        sNameTmp = (m_iopName!=null)? (String) m_iopName.invoke(_ctx) : null;

        //The code to be run:
		db.getPerfLog().endIteration("ScriptPerf::"+ sNameTmp);


        return null;
    }

}
