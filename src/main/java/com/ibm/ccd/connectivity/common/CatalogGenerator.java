/*
 * Runs a stored script that produces catalog export files and saves the results to the document
 * store. The constructor loads and compiles the script, so a bad script path fails before generate
 * is called. generate builds a parameter map holding the catalog, category tree, item sets, spec
 * map, version range, stats, output file and this object as progress reporter, then runs the
 * script against that map. Afterwards it reads back the stats and the bypass-approval flag, which
 * the script may have replaced, and saves the generated files. getStats, getDirPath and
 * getBypassApprovalWorkflow hold results only after generate; main drives one run from
 * command-line parameters inside a single transaction.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.connectivity.interfaces.ICatalogGenerator;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgVerVersion;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptFileTools;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Const;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public class CatalogGenerator implements ICatalogGenerator {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader   = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/CatalogGenerator.java#1 $";
    private static final String cvsTagName	= "$Name:  $";
	private static Logger logger = Logger.getLogger(CatalogGenerator.class.getName());

	protected AustinContext m_ctx = null;
	/**
	 * Progress from 0 to 100; the script updates it through setPercentCompleted, and generate sets
	 * it to 100 when it finishes or fails.
	 */
	protected int			m_nPercent = 0;
	
	protected ICatalog			m_ctg = null;
	protected ICategoryTree		m_ctr = null;
	protected IItemSet[]		m_aSyndItemSets = null;
	protected ISpec				m_spec = null;
	protected ISpecMap			m_spec_map = null;
	protected String			m_sScriptPath = null;
	protected String 			m_sParamsDocPath = null;
	protected String 			m_sCharset = null;
	protected GenCtgVerVersion	m_startVer = null;
	protected GenCtgVerVersion	m_endVer = null;
	/**
	 * Passed to the script unchanged under DIFF_STATUS, together with the start and end versions.
	 */
	protected HashMap			m_hmDiffStatus = null;
	
	protected ScriptStats m_stats = null;
	/**
	 * Set by generate and used both as the script's original-doc folder and as the save location.
	 */
	protected String	  m_sDirPath = null;
	protected Script	  m_script = null;
	/**
	 * Copied from the script context after the run, where it starts as FALSE.
	 */
	protected boolean	  m_bBypassApprovalWorkflow = false;
	protected String 	  m_syndicationName = null;

	/**
	 * Process-wide counter appended to each output folder name, so two runs in the same second
	 * still get distinct folders; the synchronized getter keeps concurrent generators from reading
	 * the same value.
	 */
	private static int m_iUniqId = 0;
	private static synchronized int getUniqId() {return m_iUniqId++;}

	/**
	 * Stores the given references as-is and compiles the script immediately; if getScript throws,
	 * the perf log segment opened here is not ended.
	 */
	public CatalogGenerator(AustinContext ctx, 
		ICatalog ctg, ICategoryTree ctr, IItemSet[] aSyndItemSets,
		ISpec spec,	ISpecMap spec_map,
		String sScriptPath, String sParamsDocPath, String charset,
		GenCtgVerVersion startVer, GenCtgVerVersion endVer, HashMap hmDiffStatus) 
		throws AustinException 
	{
		ctx.getPerfLog().begin("CatalogGenerator::CatalogGenerator");   
		m_ctx            = ctx;
		m_ctg            = ctg;
		m_ctr            = ctr;
		m_aSyndItemSets  = aSyndItemSets;
		m_spec           = spec;
		m_spec_map       = spec_map;
		m_sScriptPath    = sScriptPath;
		m_sParamsDocPath = sParamsDocPath;
		m_sCharset       = charset;
		m_startVer       = startVer;
		m_endVer         = endVer;
		m_hmDiffStatus   = hmDiffStatus;
		
		getScript();
		ctx.getPerfLog().end("CatalogGenerator::CatalogGenerator");   
	}

    public void setSyndicationName(String syndicationName)
    {
        m_syndicationName = syndicationName;
    }

	public int getPercentCompleted ()
	{ return m_nPercent; }

	/**
	 * Also forwards the value to the schedule perf log when one is attached to the context.
	 */
	public void setPercentCompleted (int nPercent)
	{ 
		m_nPercent = nPercent; 
        if (null != m_ctx.getPerfLog().getSchedulePerfLog()) {
            m_ctx.getPerfLog().getSchedulePerfLog().logPercentComplete(m_nPercent);
        }
	}

	/**
	 * Returns the saved documents, or null after any exception, in which case an export-failed
	 * event is enqueued first; callers must handle null.
	 */
	public IDoc[]	generate() throws AustinException {
		m_ctx.getPerfLog().begin("CatalogGenerator::generate");   
		m_ctx.getPerfLog().begin("CatalogGenerator::generate-before-script"); 
		try {
			// create params context
			HashMap hmParamsCtx = new HashMap();
			// Fills hmParamsCtx with the entries read from the params document before the fixed
			// entries below are added, so those fixed keys overwrite any params with the same
			// names.
			ScriptUtils.readParamsDoc(m_ctx, m_sParamsDocPath, hmParamsCtx);
			
			// create dir path
			m_sDirPath = DirectoriesEnum.CTG_GENERATED_DIR_ENUM.str
						+ m_spec.getName() + "/" + m_ctg.getName()
						+ "/" + m_ctx.getDateContext().getCurrentDateTimeWithSeconds() +
							"_"	+ getUniqId() +	"/";

			// add error and warning logs to the context
			ScriptLog.addErrAndWrn(m_ctx, hmParamsCtx);

			// create file context
			// put Script Stats object to context
			m_stats = new ScriptStats();
			// The stats object is put in the map and read back after the run, because the script
			// may replace it.
			hmParamsCtx.put(ScriptContextEnum.SCRIPT_STATS_ENUM.db, m_stats);
			hmParamsCtx.put(ScriptContextEnum.CHARSET_ENUM.db, m_sCharset);
		
			// open output file in context
			ScriptFileTools.newScriptFile(hmParamsCtx,
				ScriptContextEnum.OUT_ENUM.db, "catalog.out"); 	
			hmParamsCtx.put(ScriptContextEnum.CTG_ENUM.db, m_ctg);
			hmParamsCtx.put(ScriptContextEnum.CTR_ENUM.db, m_ctr);
			hmParamsCtx.put(ScriptContextEnum.ITEMS_ENUM.db, m_aSyndItemSets);
			
			hmParamsCtx.put(ScriptContextEnum.START_VER_ENUM.db,    m_startVer);
			hmParamsCtx.put(ScriptContextEnum.END_VER_ENUM.db,      m_endVer);
			hmParamsCtx.put(ScriptContextEnum.DIFF_STATUS_ENUM.db,  m_hmDiffStatus);
			
			// generate gets the spec map only through getSpecMap, and it must be non-null because
			// its summary script is compiled next.
			hmParamsCtx.put(ScriptContextEnum.SPECMAP_ENUM.db,		getSpecMap());

			// Generate SpecMap's overview script from overview script column
			// and set it in the script context
			hmParamsCtx.put(ScriptContextEnum.SPECMAP_SCRIPT_ENUM.db,
							Script.getScript(m_ctx, 
								new StringReader(
									getSpecMap().getSummaryScript().toString())));
			
			// pass classes to be used in the script context
			hmParamsCtx.put(ScriptContextEnum.PROGRESS_ENUM.db, this);
			hmParamsCtx.put(ScriptContextEnum.CTX_ENUM.db, m_ctx);
			hmParamsCtx.put(ScriptContextEnum.ORIGINAL_DOC_FOLDER_ENUM.db, 
							m_sDirPath);
			// The script may change this entry; it must still be a Boolean afterwards, or the cast
			// and unboxing below throw and the run is treated as failed.
			hmParamsCtx.put(ScriptContextEnum.BYPASS_APPROVAL_WORKFLOW_ENUM.db, 
							Boolean.FALSE);
		 
 			// setup item set to read only mode in script context   
			hmParamsCtx.put(ScriptContextEnum.ALL_ITEMSET_READONLY_ENUM.db,
				Boolean.TRUE);
			// Only the setup segment ends here; script execution is covered by the outer generate
			// segment.
			m_ctx.getPerfLog().end("CatalogGenerator::generate-before-script");
				
			m_script.run(m_ctx, m_sScriptPath, hmParamsCtx);

			m_stats = (ScriptStats)
				hmParamsCtx.get(ScriptContextEnum.SCRIPT_STATS_ENUM.db);
	
			// Set to 100 directly, without going through setPercentCompleted, so the schedule perf
			// log is not updated.
			m_nPercent = 100;

			// An absent entry gives null, which throws on unboxing and sends control to the catch
			// block.
			m_bBypassApprovalWorkflow = ((Boolean)
				hmParamsCtx.get(ScriptContextEnum.BYPASS_APPROVAL_WORKFLOW_ENUM.db)).booleanValue();
				
			// save generated files to docstore
			IDoc[] docs = saveGeneratedCatalogs(hmParamsCtx);	
			m_ctx.getPerfLog().end("CatalogGenerator::generate");   
			return docs;
		}
		catch (Exception e) {
			m_nPercent = 100;
			logger.error(e);
			m_ctx.getPerfLog().end("CatalogGenerator::generate");   
			// The catalog name falls back to a fixed label when m_ctg is null, so the failure
			// message can still be built.
			String ctgName = ((m_ctg != null) ? m_ctg.getName() : "Unknown Catalog");
			String ctgProps = new StringBuffer().append("").append(ctgName).toString();
			// Two parameters for the export-failed message: the syndication name, which stays null
			// unless setSyndicationName was called, and the catalog name.
			Object[] catalogExportFailedParams = new Object[1+1];
			catalogExportFailedParams[0] = this.m_syndicationName;
			catalogExportFailedParams[1] = ctgProps;
			String exportMsg = this.m_ctx.getMessage(ResourceList.ENQUEUE_INFO_EXPORTFAILED, catalogExportFailedParams);
			// The company id is sent as a string, and the catalog name and syndication name go
			// with the event.
			Enqueue.enQueueExportFailed(this.m_ctx, exportMsg, new StringBuffer().append(this.m_ctx.getCompanyId()).append("").toString(), ctgProps, this.m_syndicationName);
			
			return null;
		}
	}
	public ScriptStats getStats() {return m_stats;}
	public String getDirPath() {return m_sDirPath;}
	public boolean getBypassApprovalWorkflow() {return m_bBypassApprovalWorkflow;}

	/**
	 * Saves the error and warning logs and the script's output files into m_sDirPath under the
	 * catalog's object group. If the script filled the SPECIAL_OUTS list, those documents replace
	 * the result of the file save. Any failure is wrapped in an AustinException.
	 */
	protected IDoc[] saveGeneratedCatalogs(HashMap hm)
		throws AustinException {
		m_ctx.getPerfLog().begin("CatalogGenerator::saveGeneratedCatalogs");   
		try {
			IDoc[] result = null;
			int ctg_ogroup_id = m_ctg.getObjectGroupId();
			//  Save error logs
			ScriptLog.saveErrAndWrn(m_ctx, hm, m_sDirPath, ctg_ogroup_id);
			
			// get params stored into context for files that require saving into doc store
			result = ScriptFileTools.saveFilesToDocStore(m_ctx, hm, 
								m_sDirPath, ctg_ogroup_id);
			
			// convert doc list into document array
			ArrayList aDocList = (ArrayList)hm.get(
									ScriptContextEnum.SPECIAL_OUTS_ENUM.db);
			
			// An empty or missing SPECIAL_OUTS list leaves the documents returned by
			// saveFilesToDocStore as the result.
			if(aDocList != null && aDocList.size() > 0) {
				result = new IDoc[aDocList.size()];
				for (int i = 0; i < aDocList.size(); i++) {
					result[i] = (IDoc)aDocList.get(i);
				}	
			}		
			m_ctx.getPerfLog().end("CatalogGenerator::saveGeneratedCatalogs");   
			return result;
		}
		catch(Exception e) {
			e.printStackTrace();
			m_ctx.getPerfLog().end("CatalogGenerator::saveGeneratedCatalogs");   
			// The perf log segment is ended before rethrowing, so begin and end stay paired on
			// failure.
			throw new AustinException(e);
		}
	}
	
	protected ISpecMap getSpecMap() throws AustinException {
		return m_spec_map;
	}
		
	/**
	 * Only the exact attribute value "true" marks the script as JSP-like; any other value,
	 * including null, compiles it as a plain script.
	 */
	protected void getScript() throws AustinException {
		IDoc script_doc = m_ctx.getDocStoreMgr().get(m_sScriptPath);
		
		boolean jsplike = "true".equals(
			script_doc.getAttribute(
				DocAttrsEnum.ATTR_JSPLIKE_ENUM.toString(m_ctx)));
				
		m_script = Script.getScript(m_ctx,
			script_doc.getContentReader(), jsplike);
	}

	// ------------------------------------------------------------------------
	// Main
	// ------------------------------------------------------------------------
	public static void main(String[] args)
	{
		// test args
		if (args.length < 1 || "--help".equals(args[0])) printUsage(0);
		
		// parseParams
		HashMap hmParams = TestUtils.parseInputParameters(args);
		
		// create austin context
		AustinContext ctx = new AustinContext();
		// =====================================================================
		ctx.getSecurityContext().setCompanyId(1);
		// Company 1 is set before the transaction, and the effective company is chosen later from
		// the company code.
		ctx.getDBContext().useTransaction();
		// =====================================================================
		try {
	 		// A missing company_code falls back to a fixed default code, and params_doc_path falls
	 		// back to an empty string.
	 		String company_code = StringUtils.checkString(
	 								(String)hmParams.get("company_code"), "trigo");
	 		int catalog_id = Checks.checkCatalogId(
	 								(String)hmParams.get("catalog_id"));
	 		int mkt_spec_id = Checks.checkSpecId(
	 								(String)hmParams.get("mkt_spec_id"));
	 		int spec_map_id = Checks.checkSpecId(
	 								(String)hmParams.get("spec_map_id"));
			String script_path = (String)hmParams.get("script_path");
			String params_doc_path = StringUtils.checkString(
								(String)hmParams.get("params_doc_path"),
									"");
			
			// An invalid catalog id, an invalid marketing spec id or a missing script path prints
			// usage, which exits the process.
			if (!Checks.isCatalogIdValid(catalog_id) ||
				!Checks.isSpecIdValid(mkt_spec_id) ||
				null == script_path) {
				printUsage(0);
			}
			
			// An unknown company code only prints an error; nothing is generated and the
			// transaction is not committed.
			if (!ctx.getSecurityContext().setEffCmpUsingCode(company_code)) {
				System.err.println("--- Unknown company code <" + company_code + ">");
			}
			else {
				// No version range or diff status is given, so the script sees null for START_VER,
				// END_VER and DIFF_STATUS.
				CatalogGenerator gen = new CatalogGenerator(ctx, 
					ctx.getCatalogMgr().getCatalogById(catalog_id), 
					ctx.getCatalogMgr().getCatalogById(catalog_id).getPrimaryCategoryTree(), 
					new IItemSet[]{ctx.getCatalogMgr().getCatalogById(catalog_id).getItemSet(true)}, 
					ctx.getCatalogMgr().getSpecById(mkt_spec_id), 
					ctx.getCatalogMgr().getSpecMapById(spec_map_id),
					script_path, params_doc_path,
					Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE,
					null, null, null);
				System.out.println("going to generate now ...");
				gen.generate();
				System.out.println("done generating ...");	
				System.out.println("Stats    = " + gen.getStats());	
				// Commits even when generate returned null, because generate handles its own
				// failures without throwing.
				ctx.getDBContext().commit();   
			} // else-block
		}
		catch(Exception e) {
			e.printStackTrace();
			ctx.getDBContext().rollback();   
		}
		finally {
			ctx.getDBContext().cleanUp();   
			// The exit status is 0 whether the run succeeded or failed.
			System.exit(0);
		}
	} // main
	/**
	 * Prints the accepted parameters and ends the process with exitCode; every call in this class
	 * passes 0.
	 */
	public static void printUsage(int exitCode)
	{
		System.out.println("Usage:\n"
							+ "-company_code=zzz\n"
							+ "-catalog_id=aaa -mkt_spec_id=bbb -spec_map_id=xyz "
													+ "-script_path=ccc -params_doc_path=ddd\n"
							+ "--help"
						  );
		System.exit(exitCode);
	} // printUsage
} // class CatalogGenerator
