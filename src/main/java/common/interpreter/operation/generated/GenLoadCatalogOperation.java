/*
 * Imports a data document into a catalog from a script. It evaluates five arguments in order:
 * catalog, document path, file spec, spec map and feed type name. An import script is generated
 * from the context and the file spec. A DataImporter then runs that script against the document,
 * loading into the catalog and its primary category tree, with the feed type resolved from its
 * name. The run is timed under one perf log label, and the operation returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.DataImporter;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.generation.GenerateImportScript;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

public class GenLoadCatalogOperation extends COperation {

	protected IOperation m_iopCatalog = null;
	protected IOperation m_iopSDocPath = null;
	protected IOperation m_iopFileSpec = null;
	protected IOperation m_iopSpecMap = null;
	protected IOperation m_iopSFeedType = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopCatalog = (IOperation) args.get(0);
		m_iopSDocPath = (IOperation) args.get(1);
		m_iopFileSpec = (IOperation) args.get(2);
		m_iopSpecMap = (IOperation) args.get(3);
		m_iopSFeedType = (IOperation) args.get(4);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		AustinContext context = (AustinContext) getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);
		ICatalog catalog = null;
		if (null != m_iopCatalog) {
			catalog = (ICatalog) m_iopCatalog.invoke(ctx);
		}
		String sDocPath = null;
		if (null != m_iopSDocPath) {
			sDocPath = (String) m_iopSDocPath.invoke(ctx);
		}
		ISpec fileSpec = null;
		if (null != m_iopFileSpec) {
			fileSpec = (ISpec) m_iopFileSpec.invoke(ctx);
		}
		ISpecMap specMap = null;
		if (null != m_iopSpecMap) {
			specMap = (ISpecMap) m_iopSpecMap.invoke(ctx);
		}
		String sFeedType = null;
		if (null != m_iopSFeedType) {
			sFeedType = (String) m_iopSFeedType.invoke(ctx);
		}
		// The label given to begin must match the label given to end at both exits below, the
		// normal return and the catch block.
		context.getPerfLog().begin("Script::run::loadCatalog");
		// Upper-casing lets the script pass the feed type name in any case before FeedTypeEnum
		// looks it up by database name; for example, "xml" becomes "XML".
		sFeedType = sFeedType.toUpperCase();
    	String importScript = new GenerateImportScript(context,fileSpec).generateDefault();                
    	try {
    		DataImporter importer = new DataImporter(context);
    		// Import failures close the perf log and are passed on to the script.
    		importer.importCatalog("$loadCatalog", 	// String cmd
							importScript, 						// String script
							"", 								// String file
							sDocPath, 							// String data
							catalog, 							// ICatalog cat 
							catalog.getPrimaryCategoryTree(), 	// ICategoryTree account
							specMap, 							// ISpecMap specMap
							6, 									// short docPersistence
          					"/", 								// String annotationFolder
							FeedTypeEnum.getEnumFromDbName(sFeedType), 	// FeedTypeEnum feedType 
							null);
    	}
		catch (Exception e) {
			context.getPerfLog().end("Script::run::loadCatalog");
			// An AustinException is rethrown unchanged, while any other exception is wrapped in a
			// RuntimeException, which _invoke need not declare.
			if (e instanceof AustinException) {
				throw (AustinException) e;
			}
			throw new RuntimeException(e);
    	}                
		context.getPerfLog().end("Script::run::loadCatalog");
		return null;
	}
}
