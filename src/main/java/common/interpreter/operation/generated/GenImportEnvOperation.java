package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvironmentImporter;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.IProgress;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation: ImportEnvOperation
 *
 * Params:
 *   Document store path of the environment to import
 *
 * Description:
 *   This operation imports an environment for the current
 * company from the document store path that is passed.
 *
 * Returns:
 *   the debug log of the schedule perf log
 *
 */
public class GenImportEnvOperation extends COperation
{

	/** the document store path to import from */
	protected IOperation m_iopSDocFilePath = null;

	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		// The single operand at position zero holds the document store path.
		int iParamCount = 0;

		this.m_iopSDocFilePath = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;
	}
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{
		// The progress variable is fetched but not used by this operation.
		AustinContext ctx = ( AustinContext ) COperation.getVariable( p_hmContext,
                                                          ScriptContextEnum.CTX_ENUM.db );
		IProgress prog = ( IProgress ) COperation.getVariable( p_hmContext,
                                                          ScriptContextEnum.PROGRESS_ENUM.db );

        String docFilePath = ( this.m_iopSDocFilePath != null ) ? ( String ) this.m_iopSDocFilePath.invoke( p_hmContext ) : null;

		// The importer receives the company code from the current security context, so the import
		// targets the caller's company.
		EnvironmentImporter imp = new EnvironmentImporter ();
		HashMap parms = new HashMap();
		parms.put("companycode", ctx.getSecurityContext().getCompanyCode());
		// A null path is passed through unchanged in the parameter map.
		parms.put("doc_store_path", docFilePath);
		imp.execute(ctx, parms);

 		// The return value is the schedule perf log's debug log, not an import status.
 		return ( ctx.getPerfLog().getSchedulePerfLog().getDebugLog() );
 	}
}
