/*
 * Exports a catalog through the catalog generator, using an export spec and a spec map. `_init`
 * keeps the three expressions. `_invoke` evaluates them and builds a CSV content script from the
 * export spec. It then collects the catalog's primary category tree and a single item set, and
 * reads the charset from the context. Finally it creates a generator with these values and runs it
 * at once. The whole run is timed in the perf log under one fixed key, and the operation returns
 * null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.generation.GenerateExportScript;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Const;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenExportCatalogOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopCatalog = null;
    protected IOperation m_iopExportSpec = null;
    protected IOperation m_iopSpecMap = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        // Index 0 is the catalog, index 1 the export spec and index 2 the spec map.
        m_iopCatalog = (IOperation) _params.get(0);
        m_iopExportSpec = (IOperation) _params.get(1);
        m_iopSpecMap = (IOperation) _params.get(2);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        AustinContext db = (AustinContext)COperation.getVariable(_ctx, ScriptContextEnum.CTX_ENUM.db);
        // Operations parameters' data
        ICatalog oCatalogTmp = null;
        ISpec oExportSpecTmp = null;
        ISpecMap oSpecMapTmp = null;
        oCatalogTmp = (m_iopCatalog!=null)? (ICatalog) m_iopCatalog.invoke(_ctx) : null;
        oExportSpecTmp = (m_iopExportSpec!=null)? (ISpec) m_iopExportSpec.invoke(_ctx) : null;
        oSpecMapTmp = (m_iopSpecMap!=null)? (ISpecMap) m_iopSpecMap.invoke(_ctx) : null;

        //The code to be run:
		final AustinContext _db = db;
		// `begin` here and `end` after `generate` use the same key, so the perf log pairs them
		// into one timing.
		_db.getPerfLog().begin("Script::run::exportCatalog");

		// The export spec both drives this script and is passed on to the generator.
		final GenerateExportScript script = 
			new GenerateExportScript(_db, oExportSpecTmp);
		final String s1 = script.generateContentScriptCSV(false);
		// The second script text given to the generator is always empty.
		final String s2 = "";
		// Only the primary category tree is exported.
		final ICategoryTree ctgTree = oCatalogTmp.getPrimaryCategoryTree();
		// The generator gets an array holding exactly one item set, the one returned by
		// `getItemSet(true)`.
		final IItemSet[] itemSets = new IItemSet[] {
			oCatalogTmp.getItemSet(true)
		};
		// The charset comes from the context variable under `CHARSET_ENUM.db` and is passed to
		// `checkString` together with the default download charset constant; its result becomes
		// the charset.
		final String charset = StringUtils.checkString((String) COperation.getVariable(_ctx, ScriptContextEnum.CHARSET_ENUM.db), Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE);
		// The generator is built and run in one expression; the last three arguments are null.
		_db.getCatalogMgr().getCatalogGenerator(
			oCatalogTmp, 
			ctgTree, 
			itemSets,
			oExportSpecTmp,
			oSpecMapTmp,
			s1,
			s2,
			charset,
			null,
			null,
			null).generate();
		_db.getPerfLog().end("Script::run::exportCatalog");


        return null;
    }

}
