/*
 * Exports environment objects to a document file path and returns performance debug text. `_init`
 * keeps the object-container and path expressions. `_invoke` evaluates them, reads `db` and a
 * progress handle from the context, and starts the export through a new `EnvironmentExporter`.
 * When the call returns, it reads the schedule perf log's debug text from `db` and returns that
 * string.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;
import com.ibm.ccd.envexpimp.common.EnvironmentExporter;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.IProgress;

import java.util.ArrayList;
import java.util.HashMap;

public class GenExportEnvOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopEnvObjList = null;
    protected IOperation m_iopSDocFilePath = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        // Index 0 is the environment object container and index 1 the document file path.
        m_iopEnvObjList = (IOperation) _params.get(0);
        m_iopSDocFilePath = (IOperation) _params.get(1);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        AustinContext db = (AustinContext)COperation.getVariable(_ctx, ScriptContextEnum.CTX_ENUM.db);
        // The progress handle is read from the context and passed straight to the exporter.
        IProgress progress = (IProgress)COperation.getVariable(_ctx, ScriptContextEnum.PROGRESS_ENUM.db);
        // Return data
        String rc_value = null;
        // Operations parameters' data
        EnvObjectContainer oEnvObjListTmp = null;
        String sDocFilePathTmp = null;
        oEnvObjListTmp = (m_iopEnvObjList!=null)? (EnvObjectContainer) m_iopEnvObjList.invoke(_ctx) : null;
        sDocFilePathTmp = (m_iopSDocFilePath!=null)? (String) m_iopSDocFilePath.invoke(_ctx) : null;

        //The code to be run:
        EnvironmentExporter exporter = new EnvironmentExporter();

        // A fresh exporter is created on each invocation, so no exporter state carries over
        // between runs.
        exporter.startExport(db, oEnvObjListTmp, sDocFilePathTmp, progress);

    	// The result is the schedule perf log's debug text, read after `startExport` returns, not
    	// data produced by the export itself.
    	rc_value = db.getPerfLog().getSchedulePerfLog().getDebugLog();

        return rc_value;
    }

}
