package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.ProcessingOptions;

import common.context.AustinContext;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.gendb.GenCtgVerVersionTable;
import common.interpreter.engine.Script;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptFileTools;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.interpreter.util.ScriptUtils;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;

public class AggregateUpdateItems implements IExecutable, IProgress {
	public static final String copyright
			= "Licensed Material - Property of Example "
			+ ", 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String PARAM_CATALOG_ID = "catalog_id";
	private static Logger logger = Logger.getLogger(AggregateUpdateItems.class
			.getName());

	protected static final boolean B_AFTER = true;

	protected String      m_sReturnValue = null;

	protected int      updatedRows    = 0;
	protected long     startTime; // this is used in the script-preview feature
	protected int      eff_comp_id;
	protected int      catalog_id;
	protected ICatalog ctg;
	protected int      sel_id;
	protected ISelection sel;
	protected int      user_id;
	private   AustinContext m_ctx;

	private int    _progress        = 0;
	protected String result = "";
	private boolean  _areWeInTwinkleTerritory = false;
	private   GenCtgVerVersion m_initialVersion = null;

	public int getPercentCompleted() {
		return _progress;
	}

	/**
	 * This needs m_ctx, which execute() sets, so it must not be called before execute(). The perf
	 * log is written only when a schedule perf log exists.
	 */
	public void setPercentCompleted(int progress) {
		_progress = progress;
		//log the percent_complete to the scheduler.perf log specific thread.
		if (null
				!= m_ctx.getPerfLog()
				.getSchedulePerfLog()) {
			m_ctx.getPerfLog()
					.getSchedulePerfLog()
					.logPercentComplete(_progress);
		}
	}

	/**
	 * This method is a wrapper around getPercentCompleted(). It is needed
	 * for the callback from the Mass Update Script.
	 */
	public int getProgress() {
		return getPercentCompleted();
	}

	public String[] getRequiredParams() {
		return new String[]{
				"eff_comp_id",
				PARAM_CATALOG_ID,
				"sel_id",
				"scriptPath",
				"user_id"
		};
	}

	/**
	 * Killing the job removes the rollback tag created in execute(), if one exists. The method
	 * always returns false.
	 */
	public boolean _kill() {
		if (m_initialVersion
				!= null)
			GenCtgVerVersionTable.deleteById(m_ctx,
					m_initialVersion.getCompanyId(),
					m_initialVersion.getId(),
					m_initialVersion.getObjectId(),
					m_initialVersion.getName());
		return false;
	}

	public String[] getAddedParams() {
		return new String[]{
		};
	}

	public String getDescription(AustinContext param) {
		return param.getMessage(ResourceList.CONSOLE_INFO_MASS_UPDATE)
				.toString();
	}

	/**
	 * Performs the work set up.
	 *
	 * @param param the context to run in
	 * @param paramParams the job parameters
	 */
	public boolean execute(AustinContext param, HashMap paramParams)
			throws AustinException {
		m_ctx = param;
		boolean isSuccessful = true;

		// Only the number of entries is checked, not their names. A map with enough keys can still
		// lack one of the required names. "params_path" is optional and is not in
		// getRequiredParams().
		if (paramParams.size()
				< getRequiredParams().length) {
			throw new AustinException("Not enough parameters");
		}

		startTime = System.currentTimeMillis();
		// get company id
		eff_comp_id = Integer.parseInt((String) paramParams.get("eff_comp_id"));
		// get catalog id
		catalog_id = Checks.checkCatalogId((String) paramParams.get(PARAM_CATALOG_ID));
		// get selection id...To select all items in catalog
		sel_id = Checks.checkSelectionId((String) paramParams.get("sel_id"));
		// get script path to use
		String scriptPath = StringUtils
				.checkString((String) paramParams.get("scriptPath"));
		// get user id for security
		user_id = Checks.checkUserId((String) paramParams.get("user_id"));
		// get script parameters path
		String params_path = StringUtils
				.checkString((String) paramParams.get("params_path"));

		logger.info("eff_comp_id = " + eff_comp_id);
		logger.info(PARAM_CATALOG_ID + " = " + catalog_id);
		logger.info("scriptPath = " + scriptPath);
		logger.info("sel_id = " + sel_id);
		logger.info("user_id = " + user_id);
		logger.info("params_path = " + params_path);

		// impersonate company
		m_ctx.getSecurityContext()
				.setCompanyId(eff_comp_id);


		// get ctg
		boolean commitFlag = false;
		try {
			ctg = m_ctx.getCatalogMgr()
					.getCatalogById(catalog_id);

			if (null
					== ctg) {
				this.m_sReturnValue = this.m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MASS_UPDATE_FAILED)
						.toString();
				logger.info(m_sReturnValue);
				return false;
			}
			int ctgObjectGroupId = ctg.getObjectGroupId();
			int catalogModifyItemsObjActInfoId = ObjectActionInfo.Catalog__modify_items;

			// Access is refused only when the user lacks the modify-items privilege and the
			// catalog is also not a collaboration area. Collaboration areas skip this check.
			if (!m_ctx.getSecurityContext()
					.hasAccess(catalogModifyItemsObjActInfoId,
							ctgObjectGroupId) && !ctg.isCollaborationArea()) {

				//something is wrong.  Either message msg or log it.
				this.m_sReturnValue = this.m_ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_PRIVILEGE_MASS_UPDATE)
						.toString();
				logger.info(m_sReturnValue);
				return false;
			}

			// start transaction
			m_ctx.getDBContext()
					.useTransaction();

			// create a version for rollback
			m_initialVersion = this.m_ctx.getCatalogMgr().insertNewRollbackTag(ctg,
					CtgVersionEnum.MANUAL_MODIFICATIONS_ENUM.db,
					this.m_ctx.getMessage(ResourceList.AGGREGATION_INFO_MANUAL_CHANGES_TO_CATALOG, null));

			// The rollback tag is committed in its own transaction, before any item is touched, so
			// it survives a later rollback of the update. If the job fails, the finally block in
			// execute() and _kill() delete it by id.
			m_ctx.getDBContext()
					.commit();
			m_ctx.getDBContext()
					.useTransaction();

			// Returning here leaves commitFlag false, so the finally block rolls back and deletes
			// the committed rollback tag.
			if (!m_ctx.getLockMgr()
					.acquireSlaveLock(LockObjectEnum.CATALOG_ENUM,
							ctg.getId())) {
				//something is wrong.  Either message msg or log it.
				this.m_sReturnValue = this.m_ctx.getMessage(ResourceList.SCHEDULER_INFO_CATALOG_IN_USE)
						.toString();
				return false;
			}

			//Try and retrieve the script from Doc Store
			Script s = null;
			try {
				IDoc ds = m_ctx.getDocStoreMgr()
						.get(scriptPath,
								true);
				if (ds
						!= null) {
					// The save call is appended to the stored script text, so each item is saved
					// after the user's script has changed it. Scripts therefore must not end in an
					// unclosed statement.
					final String scriptString =
							ds.getContent()
									+ "item.saveCtgItem();";
					s = Script.getScript(m_ctx,
							new StringReader(scriptString));

				}
			} catch (Exception e) {
				throw new AustinException("Failed to get the Mass Update Script for path: " + scriptPath,
						e);
			}

			// get the selection to modify
			sel = m_ctx.getCatalogMgr()
					.getSelection(m_ctx,
							ctg,
							sel_id);

			// get items
			IItemSet itemSet = sel.getItemSet(false);

			// update the catalog
			logger.info("Calling .updateCatalog() with: " + params_path);
			m_sReturnValue = updateCatalog(params_path,
					itemSet,
					ctg,
					s);
			logger.info("...DONE with .updateCatalog()");
			// This is set directly, so the final 100% bypasses setPercentCompleted() and is not
			// logged to the perf log.
			this._progress = 100;

			// create catalog version history entry
			this.m_ctx.getCatalogMgr()
					.insertNewVersion(ctg,
							CtgVersionEnum.AGGREGATE_UPDATE_ENUM.db,
							this.m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MASS_UPDATE_USING_SCRIPT)
									.toString());

			// This is reached only if the update and the version entry both succeeded. The tag is
			// then kept instead of deleted.
			this.m_ctx.getCatalogMgr().confirmRollbackTag(ctg, m_initialVersion);
			commitFlag = true;
		} catch (Exception e) {
			commitFlag = false;

			// ctg is non-null here, because the flag is set only after the catalog was loaded and
			// processed.
			if (_areWeInTwinkleTerritory) {
				m_sReturnValue = ""
						+ this.m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MASS_UPDATE_ERROR,
						new Object[]{ctg.getName()}).toString();
			} else {
				m_sReturnValue = this.m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MASS_UPDATE_SCRIPT_INVALID)
						.toString();
			}

			logger.error("The mass update failed. " + e);
			isSuccessful = false;
		} finally {
			try {
				if (commitFlag) {
					m_ctx.getDBContext()
							.commit();
				} else {
					m_ctx.getDBContext()
							.rollback();
					if (m_initialVersion
							!= null)
						GenCtgVerVersionTable.deleteById(m_ctx,
								m_initialVersion.getCompanyId(),
								m_initialVersion.getId(),
								m_initialVersion.getObjectId(),
								m_initialVersion.getName());
				}
			} catch (Exception e) {
				logger.error("The mass update could not be completed. " + e);
				isSuccessful = false;
			} finally {
				m_ctx.getDBContext()
						.cleanUp();
			}
		}
		return isSuccessful;
	}

	public String getReturnValue() {
		// While no result exists yet, callers see the localized "processing" message instead of
		// null.
		return (null
				== m_sReturnValue) ?
				m_ctx.getMessage(ResourceList.SCHEDULER_INFO_PROCESSING)
						.toString() : m_sReturnValue;
	}

	/**
	 * Saves the script errors, warnings and files to the doc store.
	 *
	 * @param mapIn the script context map
	 * @return the doc store directory used
	 */
	private String saveErrorsAndWarnings(HashMap mapIn)
			throws AustinException {
		// The directory is named after the current date and time to the second, so each run writes
		// to its own folder unless two runs start within the same second.
		String baseDir =
				DirectoriesEnum.CTG_UPLOADED_DIR_ENUM.str
						+ "catalog-update/"
						+ m_ctx.getDateContext()
						.getCurrentDateTimeWithSeconds()
						+ "/";

		int ctgObjectGroupId = ctg.getObjectGroupId();

		//save errors and warnings
		ScriptLog.saveErrAndWrn(m_ctx,
				mapIn,
				baseDir,
				ctgObjectGroupId);
		//save the map of files added to the selection to the docstore
		ScriptFileTools.saveFilesToDocStore(m_ctx,
				mapIn,
				baseDir);
		return baseDir;
	}

	private String getResultStr(ScriptStats ss, String baseDir) {
		Object args[] = new Object[]{
				StringUtils.someOrNone(ss.getItemsProcessedCnt(),
						m_ctx.getMessage(ResourceList.SCHEDULER_INFO_NO)
								.toString()),
				StringUtils.someOrNone(ss.getItemsModifiedCnt(),
						m_ctx.getMessage(ResourceList.SCHEDULER_INFO_NO)
								.toString()),
				StringUtils.someOrNone(ss.getFailedValidationCnt(),
						m_ctx.getMessage(ResourceList.SCHEDULER_INFO_NO)
								.toString()),
		};
		String retVal =
				""
						+ m_ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_UPDATE_SCRIPT_OUTCOME_SUMMARY,
						args)
						+ ss.getWarningMsg(m_ctx, baseDir)
						+ ss.getErrorMsg(m_ctx, baseDir)
						+ "</ul>";

		return retVal;

	}

	/**
	 * Builds the map of variables the script can access.
	 *
	 * @param paramsDocId String - doc store path to properties file
	 * @param ss ScriptStats - statistics collected while the script runs
	 */
	private HashMap buildCatalogScriptContext(
			String paramsDocId,
			ScriptStats ss)
			throws AustinException {
		HashMap map = new HashMap();

		// Keys from the params document go in first, so the fixed context entries put below
		// override any key with the same name.
		ScriptUtils.readParamsDoc(m_ctx, paramsDocId, map); //This fills the map with the key=value pairs from the specified paramsDocId
		//add a few variables to the paramMap
		map.put(ScriptContextEnum.PROGRESS_ENUM.db, this);
		map.put(ScriptContextEnum.SCRIPT_STATS_ENUM.db, ss);
		map.put(ScriptContextEnum.CTG_ENUM.db, ctg);
		map.put(ScriptContextEnum.ACTION_ENUM.db, new Integer(6));

		//setup the error writer and attach it to the paramMap
		ScriptLog.addErrAndWrn(m_ctx,
				map);
		map.put(ScriptContextEnum.OUT_ENUM.db,
				new PrintWriter(System.out,
						true));

		return map;
	}

	/**
	 * Runs the script on every item of the set and returns the outcome summary.
	 *
	 * @param pathToParamsDoc String - path to doc for parameters file for the script
	 * @param itemSet IItemSet - the items to update
	 * @param catalog ICatalog - the catalog to update
	 * @param engine Script - the script to run on each item
	 */
	private String updateCatalog(String pathToParamsDoc,
	                             IItemSet itemSet,
	                             ICatalog catalog,
	                             Script engine)
			throws AustinException {
		// This flag becomes true only once every item has run. execute() uses it to choose between
		// the "mass update error" message and the "script invalid" message.
		_areWeInTwinkleTerritory = false;
		boolean isSuccessful = false;
		try {
			String outcome = "";
			ScriptStats scriptStats = new ScriptStats();

			//Open the item merge set and get the Error Writer in order to run the script.
			ItemMergeSet itemMergeSet = null;
			String errWarnFile = null;
			try {
				HashMap map = buildCatalogScriptContext(pathToParamsDoc,
						scriptStats);
				Writer err = (Writer) map.get(ScriptContextEnum.ERR_ENUM.db);
				itemMergeSet = new ItemMergeSet(m_ctx, catalog, null,
						DatabaseActionEnum.AGGREGATE_UPDATE_ENUM.num, this,
						scriptStats, err, new PrintWriter(System.out, true));
				map.put(ScriptContextEnum.ITEM_MERGE_SET_ENUM.db, itemMergeSet);

				if (catalog != null) {
					// Unique validation is removed from the catalog's options for this run.
					// Per-item saves in the merge set are then not checked for uniqueness.
					catalog.setValidateOptions(catalog.getValidateOptions()
							.remove(ProcessingOptions.UNIQUE_VALIDATION));
				}
				int count = 0;
				int iIterationRoundCountTotal = itemSet.getSize();
				System.err.println("will run mass update on : " + iIterationRoundCountTotal + " items!!!!!!!!!!!");
				for (Iterator i = itemSet.getIterator(); i.hasNext();) {
					if (iIterationRoundCountTotal > 0) {
						// Set percent_complete relative to 0-30% reflecting the scripts portion.
						int perc = (30 * count / iIterationRoundCountTotal);
						if (perc > 0 && perc <= 100)
							setPercentCompleted(perc);
					}

					IItem item = (IItem) i.next();
					// The same map is reused for every item, and only "item" changes between runs.
					// Other values a script stores persist across items.
					map.put("item",
							item);
					try {
						// A failure on one item is written to the error log under its primary key,
						// and the loop continues. Only failures outside this loop abort the run.
						engine.run(m_ctx,
								"AggregateUpdate",
								map);
					} catch (AustinException austex)
					{
						ScriptLog.writeError(scriptStats,
								(Writer) COperation.getVariable(map,
										ScriptContextEnum.ERR_ENUM.db),
								item.getPrimaryKey(),
								"Update Failed " + austex.getMessage());
					} catch (java.lang.Exception ex)
					{
						ScriptLog.writeError(scriptStats,
								(Writer) COperation.getVariable(map,
										ScriptContextEnum.ERR_ENUM.db),
								item.getPrimaryKey(),
								"Update Failed: FATAL ERROR");
					}

					logger.info("...DONE running script.");

					count++;
				}
				// From here on, failures come from closing the merge set or saving logs, not from
				// the script itself.
				this._areWeInTwinkleTerritory = true;
				// The modified count comes from closing the merge set, not from the per-item runs.
				scriptStats.setItemsModifiedCnt(itemMergeSet.closeSet().getItemsModifiedCnt());
				errWarnFile = saveErrorsAndWarnings(map);
			} catch (AustinException e) {
				logger.error(e);
				throw e;
			} finally {
				// The merge set is always released, even when closeSet() or saving the logs
				// throws.
				if (itemMergeSet != null) {
					itemMergeSet.release();
				}
			}
			isSuccessful = true;
			outcome = constructOutcomeString(m_ctx, scriptStats, errWarnFile);
			return outcome;
		} catch (Exception e) {
			isSuccessful = false;
			logger.error(e);
			throw new AustinException(e);
		} finally {
			// This method commits or rolls back itself. After it returns, execute() commits or
			// rolls back again in its own finally block, so later steps run in whatever
			// transaction state remains.
			if (isSuccessful) {
				m_ctx.getDBContext()
						.commit();
			} else {
				m_ctx.getDBContext()
						.rollback();
			}
		}
	}

	private String constructOutcomeString(AustinContext context,
	                                      ScriptStats scriptStats,
	                                      String errWarnFile) throws AustinException {
		UtilBean
				.getSubmitButtonJS(context,
						context.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
						"onclick=\"catPreviewForm" + startTime + "('"
								+ sel.getId()
								+ "'); return false;\"",
						B_AFTER,
						null);

		int selection_id = sel.getId();

		StringBuffer sb = new StringBuffer();
		sb.append("<table border=0><tr><td>");
		sb.append(m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MASS_RESULTS)
				.toString());

		sb.append(getResultStr(scriptStats, errWarnFile));
		sb.append("</td></tr>");
		sb.append("</table>");

		// -- Add form -- preview
		StringBuffer sbAddJS = new StringBuffer("");

		sbAddJS.append("<script language=\"JavaScript\">\n");

		// The preview function and form are emitted only for a valid selection id. The onclick
		// built above refers to them regardless.
		if (Checks.isSelectionIdValid(selection_id)) {
			// The function and form names carry startTime, so several result blocks on one page do
			// not collide.
			sbAddJS.append("function catPreviewForm" + startTime + "(selectionId)\n {" + "\n");
			sbAddJS.append("   var formObj = document.cat_preview_form" + startTime + ";\n");
			sbAddJS.append("   formObj.selection_id.value = selectionId;\n");
			sbAddJS.append("   formObj.submit();\n");
			sbAddJS.append("   return true;\n");
			sbAddJS.append("" + "}\n");
		}

		sbAddJS.append("\n");
		sbAddJS.append("\n");

		sbAddJS.append("</script>\n\n");

		sb.append(sbAddJS);
		sb.append("\n");

		if (Checks.isSelectionIdValid(selection_id)) {
			sb.append("<form method=\"post\" action=\""
					+ Tools
					.getURL(context,
							ResourceList.PAGE_OBJ_CAT_PREVIEW_SELECT)
					+ "\" name=cat_preview_form" + startTime + " >\n");
			sb.append("<input type=hidden name=selection_id value=\""
					+ sel.getId() + "\">\n");
			sb.append("</form>\n");
		}

		sb.append("\n");

		return sb.toString();
	}

	/**
	 * Command line entry point; parses the input parameters and creates a context.
	 *
	 * @param args java.lang.String[]
	 */
	public static void main(String args[]) {
		// With no arguments or "--help", the usage text is printed and the process exits with
		// status 0.
		if (args.length
				< 1 ||
				"--help".equals(args[0])) {
			printUsage(0);
		}

		TestUtils.parseInputParameters(args);
		new AustinContext();
	}

	/**
	 * Print usage information for command line execution of this script.
	 *
	 * @param exitStatus - exit status to return to the system
	 */
	public static void printUsage(int exitStatus) {

		// This always terminates the JVM with the given status.
		System.out.println("Usage:\n-username=xxx -password=yyy -company_code=zzz\n" +
				"-catalog_id=aaa  -script_path=ccc\n" +
				"--help");

		System.exit(exitStatus);
	}
}
