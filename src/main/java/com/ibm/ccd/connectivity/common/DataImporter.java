/*
 * Runs an import script over an input document against a catalog, a category tree, or both, and
 * returns an HTML summary of the outcome. importCatalog first commits rollback tags, turns off
 * unique validation and parses the script document. It then calls buildScriptContext to gather
 * everything the script reads (input reader, parsed XML root, merge set, stats, error writers,
 * delimiter), runs the script, closes the merge set, saves the category tree for category feeds,
 * and commits or rolls back. Its finally block writes error and warning files, records an upload
 * version when the script finished, confirms the rollback tags and closes the input reader.
 * Progress reaches the scheduler through the IProgress methods, and _ranScript splits the reported
 * range into two halves.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.content.common.ItemMergeSet;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.ProcessingOptions;
import com.ibm.ccd.perf.common.AustinTimer;

import common.context.AustinContext;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptFileTools;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;

/**
 * Passed into the script context under the progress key, so the running script can call
 * setPercentCompleted. The merge set, delimiter and directory fields are overwritten by each
 * import, so values read afterwards reflect the most recent call.
 */
public class DataImporter implements IProgress {

    public final static String copyright =
        "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    /**
     * Substituted by buildScriptContext when the caller passes a null or empty delimiter, for
     * every feed type other than binary and item feeds.
     */
    public static final String DEFAULT_CATEGORY_DELIMITER = "----";

    private static Logger logger = Logger.getLogger(DataImporter.class.getName());

    /**
     * Given to useTransaction right after the rollback tags are committed, so the script and the
     * tree save run inside one transaction that is committed or rolled back as a unit.
     */
    static final boolean B_AFTER = true;

    AustinContext m_ctx = null;
    /**
     * Set by saveErrorsAndWarnings to the folder the error and warning files went to, and read by
     * both constructOutcomeString methods when they build their messages; null until the first
     * import writes files.
     */
    String m_sDirPath = null;            //not yet initialized directory path
    String m_sCatDelimiter = null;

    //flag indicating that we have made some non trivial changes
    private boolean _areWeInTwinkleTerritory;

    /**
     * Holds 0 to 100 as computed by setPercentCompleted, with the first half before the script
     * finishes and the second half after.
     */
    private int _progress;
    /**
     * Becomes true once script.run returns and is not cleared by later calls, so it decides which
     * half of the range setPercentCompleted maps into.
     */
    private boolean _ranScript;
    /**
     * Created by buildScriptContext only when a catalog is given. importCatalog closes it after a
     * successful run, or releases it in finally when closing never started.
     */
    private ItemMergeSet m_mergeSet;
    private boolean _hasCatalogScript;

    public DataImporter(AustinContext ctx) throws AustinException {
        _areWeInTwinkleTerritory = false;
        _progress = 0;
        _ranScript = false;

        m_ctx = ctx;
    }

    /**
     * Returns the map of named values the import script sees, and sets m_mergeSet as a side
     * effect. The caller must set m_sCatDelimiter first, because this method reads it and replaces
     * it with the default when it is empty.
     */
    protected HashMap buildScriptContext(IDoc script,
                                         String sParamsDocId,
                                         String sDocId,
                                         ICatalog ctg,
                                         ICategoryTree ctr,
                                         ISpecMap sm,
                                         int action,
                                         FeedTypeEnum ftEnum,
                                         String mergeSetTitle)
        throws AustinException {

        HashMap scriptContext = new HashMap();

        // The parameters document is loaded before any other key is added, so every fixed key put
        // below overrides a parameter of the same name.
        ScriptUtils.readParamsDoc(m_ctx, sParamsDocId, scriptContext);

        List errors = new ArrayList();

        // The script receives this importer, so its progress calls update _progress here.
        scriptContext.put(ScriptContextEnum.PROGRESS_ENUM.db, this);
        scriptContext.put(ScriptContextEnum.ACTION_ENUM.db, new Integer(action));

        // Creates the error and warning writers inside the map; they are read back right away
        // because the merge set constructor needs them.
        ScriptLog.addErrAndWrn(m_ctx, scriptContext);
        Writer errLines = (Writer)scriptContext.get(ScriptContextEnum.ERR_LINES_ENUM.db);
        Writer scriptErrorWriter = (Writer)scriptContext.get(ScriptContextEnum.ERR_ENUM.db);

        ScriptStats ss = new ScriptStats() ;
        scriptContext.put(ScriptContextEnum.SCRIPT_STATS_ENUM.db, ss);

        // Only catalog imports get a merge set, so a tree-only import leaves m_mergeSet untouched
        // and importCatalog has nothing to close.
        if(ctg != null) {
            this.m_mergeSet = new ItemMergeSet(
                this.m_ctx, ctg, mergeSetTitle, action, this,
                ss, scriptErrorWriter, errLines);
            scriptContext.put(ScriptContextEnum.ITEM_MERGE_SET_ENUM.db, this.m_mergeSet);
        }

        if (null != ctg) {
            scriptContext.put(ScriptContextEnum.CTG_ENUM.db, ctg);
            // The spec map's summary script is parsed once here and stored compiled. An empty
            // script text adds only the spec map and no compiled script.
            if (sm != null) {
                // may not be a summary script
                String sps = sm.getSummaryScript().toString();
                scriptContext.put(ScriptContextEnum.SPECMAP_ENUM.db, sm);
                if (! StringUtils.isEmpty(sps)) {
                    scriptContext.put(ScriptContextEnum.SPECMAP_SCRIPT_ENUM.db,
                                      Script.getScript(m_ctx, new StringReader(sps)));
                }

            }
        }


        // The tree and delimiter keys are skipped only for binary and item feeds; a null feed type
        // matches neither and so still gets them.
        if( !(FeedTypeEnum.BINARY_FEED_ENUM == ftEnum || FeedTypeEnum.ITEM_FEED_ENUM == ftEnum) ) {

            // An explicit empty delimiter is treated the same as a missing one.
            if (m_sCatDelimiter == null || "".equals(m_sCatDelimiter)) {
                m_sCatDelimiter = DEFAULT_CATEGORY_DELIMITER;
            }

            scriptContext.put(ScriptContextEnum.CTR_ENUM.db, ctr);
            scriptContext.put(ScriptContextEnum.CAT_DELIMITER_ENUM.db, m_sCatDelimiter);
        }

        try {
            // The input is opened twice: this reader stays open for the script to stream from and
            // is closed in importCatalog's finally, while a second reader below is read through
            // once for XML parsing.
            IDoc inputDoc = m_ctx.getDocStoreMgr().get(sDocId);
            BufferedReader reader = new BufferedReader(inputDoc.getContentReader());
            scriptContext.put(ScriptContextEnum.IN_ENUM.db, reader);
            // The size, bytes-read and row counters start at the document length, zero and zero,
            // for the script to advance as it reads.
            scriptContext.put(ScriptContextEnum.IN_SIZE_ENUM.db, new Long(inputDoc.getContentSize()));
            scriptContext.put(ScriptContextEnum.IN_READ_ENUM.db, new Long(0));
            scriptContext.put(ScriptContextEnum.FILE_ROW_NUMBER_ENUM.db, new Integer(0));
            scriptContext.put(ScriptContextEnum.DOC_ENUM.db, inputDoc);

            BufferedReader rootReader = null;

            //included-to get input XML document
            try {
                rootReader = new BufferedReader(inputDoc.getContentReader(false));
                // When read returns null no root key is stored, so a script that expects the XML
                // root must check for its absence.
                Document doc = XMLUtils.read(rootReader, false, true);
                if (doc != null) {
                    AustinNode root = new AustinNode(doc.getDocumentElement());
                    scriptContext.put(ScriptContextEnum.XML_ROOT_ENUM.db, root);
                }
            } finally {
                // Only the parsing reader is closed here; the streaming reader must stay open for
                // the script.
                if (rootReader != null) {
                    rootReader.close();
                }
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
            throw new AustinException(ioe);
        }
        // Script output to the out key goes to standard output.
        scriptContext.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(System.out));
        return scriptContext;
    }

    /**
        scriptPath    -- doc id of the script to run
        paramsDocPath -- doc id of the script parameters
        docId         -- doc id of the input data
    */
    public String importCatalog( String sUploadDirName,
                                 String scriptPath,
                                 String paramsDocPath,
                                 String docId,
                                 ICatalog ctg,
                                 ICategoryTree ctr,
                                 ISpecMap sm,
                                 int action,
                                 String catDelimiter,
                                 FeedTypeEnum ftEnum,
                                 String mergeSetTitle
    ) throws AustinException {
        // Falls back to the generic success message when neither detailed summary applies.
        String retval = "";
        HashMap scriptContext = null;
        Script script;
        ScriptStats ss = null;

        GenCtgVerVersion uploadVer = null;

        // ok turns false only when the category tree save reports errors; committed turns true
        // only after the final commit and becomes the complete flag of the tree summary.
        boolean ok = true;
        boolean committed = false;

        //clearly we haven't done anything at this point that requires a save
        _areWeInTwinkleTerritory = false;

        //PERF
        m_ctx.getPerfLog().begin("DataImporter::importCatalog");
        m_ctx.getPerfLog().begin("DataImporter::importCatalog-before-script");
        AustinTimer a = new AustinTimer();
        a.start();

        // Needs at least one of ctg and ctr to be non-null; when both are given, the catalog's
        // group id is used for the saved files.
        int objGroupId;
        if (null == ctg)
            objGroupId = ctr.getObjectGroupId();
        else
            objGroupId = ctg.getObjectGroupId();

        // Tells the finally block whether closing the merge set was already started, so a set is
        // never both closed and released.
        boolean closedMergeSet = false;
        GenCtgVerVersion ver = null, ctr_ver = null;


        try {
            // The rollback tags are committed in their own transaction before the script runs, so
            // they survive a later rollback of the import; finally confirms them.
            m_ctx.getDBContext().useTransaction(true);
            if (null != ctg)
                ver = m_ctx.getCatalogMgr().insertNewRollbackTag(ctg,
                                                                 CtgVersionEnum.MANUAL_MODIFICATIONS_ENUM.db,
                                                                 m_ctx.getMessage(
                                                                     ResourceList.AGGREGATION_INFO_MANUAL_CHANGES_TO_CATALOG, null));
            if (null != ctr)
                ctr_ver = m_ctx.getCatalogMgr().insertNewRollbackTag(ctr,
                                                                     CtgVersionEnum.MANUAL_MODIFICATIONS_ENUM.db,
                                                                     m_ctx.getMessage(
                                                                         ResourceList.AGGREGATION_INFO_MANUAL_CHANGES_TO_CATALOG, null));
            m_ctx.getDBContext().commit();

            m_ctx.getDBContext().useTransaction(B_AFTER);

            //turn off sku UNIQUE_VALIDATION validation
            if (ctg != null)
                ctg.setValidateOptions(ctg.getValidateOptions().remove(
                                           ProcessingOptions.UNIQUE_VALIDATION));

            //turn off ctr UNIQUE_VALIDATION validation
            if (ctr != null)
                ctr.setValidateOptions(ctr.getValidateOptions().remove(
                                           ProcessingOptions.UNIQUE_VALIDATION));

            //get sc
            IDoc sc = m_ctx.getDocStoreMgr().get(scriptPath);

            //checkJspLikeSyntax
            boolean checkJspLikeSyntax = "true".equals(sc.getAttribute(
                                                           DocAttrsEnum.ATTR_JSPLIKE_ENUM.db));

            //parse
            script = Script.getScript(m_ctx, sc.getContentReader(), checkJspLikeSyntax);
            // Stored before buildScriptContext because that method reads the field and may replace
            // it with the default.
            m_sCatDelimiter = catDelimiter;

            //build sc
            scriptContext = buildScriptContext(sc,
                                               paramsDocPath,
                                               docId,
                                               ctg,
                                               ctr,
                                               sm,
                                               action,
                                               ftEnum,
                                               mergeSetTitle);

            m_ctx.getPerfLog().end("DataImporter::importCatalog-before-script");

            //run the script
            logger.info("Starting Script\n");

            //PERF
            AustinTimer script_timer = new AustinTimer();
            script_timer.start();

            // Runs the script with the context built above; any exception jumps to the catch
            // block, leaving _ranScript and the version flag false.
            script.run(m_ctx, scriptPath, scriptContext);

            script_timer.stop();

            // With _ranScript now true, the setPercentCompleted(100) below gives 50 + 50 = 100.
            _ranScript = true;
            // Marks that finally must record an upload version; this holds even if the tree save
            // later causes a rollback.
            _areWeInTwinkleTerritory = true;

            if (this.m_mergeSet != null) {
                m_ctx.getPerfLog().begin("DataImporter::importCatalog-close-merge-set");

                // Set before closeSet so that if closing throws, finally does not also release the
                // set.
                closedMergeSet = true;

                if (logger.isDebugEnabled()) {
                    logger.debug("DataImporter import() finished closing the merge set",
                                 new Throwable());
                }

                //closes the merge set
                this.m_mergeSet.closeSet();

                m_ctx.getPerfLog().end("DataImporter::importCatalog-close-merge-set");
            }

            m_ctx.getPerfLog().begin("DataImporter::importCatalog-after-close-merge-set");

            //get stats
            ss = (ScriptStats)scriptContext.get(ScriptContextEnum.SCRIPT_STATS_ENUM.db);

            // Progress is forced to 100 once the script and merge set are done.
            setPercentCompleted(100);

            //save ctr
            if( (FeedTypeEnum.CATEGORY_TREE_FEED_ENUM==ftEnum) || (FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM==ftEnum) ) {
                // Only category tree and item-to-category map feeds save the tree, which is read
                // from the context rather than from ctr. Every entry toDB adds to the list counts
                // as a failure: it is written to the error writer and the whole transaction is
                // rolled back.
                m_ctx.getPerfLog().begin("DataImporter::importCatalog-saving-categories");

                ICategoryTree saveCTR = (ICategoryTree)scriptContext.get(ScriptContextEnum.CTR_ENUM.
                    db);
                List l = new ArrayList();
                saveCTR.toDB(2, l, null, true,
                             SaveEventTypeEnum.IMPORT_ENUM);
                if (l.size() > 0)
                    ok = false;

                Writer output = (Writer)scriptContext.get(ScriptContextEnum.ERR_ENUM.db);
                for (Iterator it = l.iterator();it.hasNext();) {
                    Object o1 = it.next();
                    ScriptLog.writeError(ss, output, "", o1.toString());
                }

                m_ctx.getPerfLog().end("DataImporter::importCatalog-saving-categories");
            }

            // Throughput is items times 1000 divided by elapsed ms; for example 500 items in 2000
            // ms logs 250 items/sec.
            a.stop();
            logger.info("Done aggregation in " + a.getDiff() + " ms @" +
                        ( (1000 * ss.getItemsProcessedCnt()) / a.getDiff()) + " items/sec");

            m_ctx.getPerfLog().end("DataImporter::importCatalog-after-close-merge-set");

            // A failed tree save rolls back without throwing, so the caller still gets a summary
            // that reports the failure.
            if (ok) {
                m_ctx.getDBContext().commit();
                committed = true;
            } else {
                m_ctx.getDBContext().rollback();
            }
        } catch (Exception e) {
            // Rolls back, then rethrows AustinException and RuntimeException unchanged and wraps
            // any other exception, so callers only see those two kinds.
            logger.error("Rolling back the transaction due to error", e);

            m_ctx.getDBContext().rollback();

            if (e instanceof AustinException) {
                throw(AustinException)e;
            } else if (e instanceof RuntimeException) {
                throw(RuntimeException)e;
            } else {
                throw new AustinException(e);
            }
        } finally {
            // Releases a merge set whose closing never started, for example when the script threw.
            if (m_mergeSet != null) {
                if (!closedMergeSet) {
                    try {
                        m_mergeSet.release();
                    } catch (Throwable t) {
                        logger.warn("Error releaseing mergeSet", t);
                    }
                }
            }

            // Write out error, warning and data file
            if (null != scriptContext) {
                m_ctx.getPerfLog().begin("DataImporter::importCatalog-saving-err-and-wrn");
                // Runs even after a failure and must come before the summary is built, because it
                // sets m_sDirPath, which the summary messages read.
                saveErrorsAndWarnings(sUploadDirName, scriptContext, objGroupId);
                m_ctx.getPerfLog().end("DataImporter::importCatalog-saving-err-and-wrn");
            }

            m_ctx.getDBContext().cleanUp();


            //PERF
            m_ctx.getPerfLog().end("DataImporter::importCatalog");

            // An upload version is added only when the script finished running. When both a tree
            // and a catalog are given, uploadVer ends up holding the catalog's version.
            if (_areWeInTwinkleTerritory) {
                if (null != ctr)
                    uploadVer = m_ctx.getCatalogMgr().insertNewVersion(ctr,
                        CtgVersionEnum.CATALOG_UPLOAD_ENUM.db,
                            m_ctx.getMessage(
                                ResourceList.
                                AGGREGATION_INFO_CATALOG_UPLOAD_TO_DB_FROM_FILE, null));

                if (null != ctg)
                    uploadVer = m_ctx.getCatalogMgr().insertNewVersion(ctg,
                        CtgVersionEnum.CATALOG_UPLOAD_ENUM.db,
                            m_ctx.getMessage(
                                ResourceList.
                                AGGREGATION_INFO_CATALOG_UPLOAD_TO_DB_FROM_FILE, null));
            }

            // Rollback tags are confirmed whatever the outcome.
            if (null != ctr)
                m_ctx.getCatalogMgr().confirmRollbackTag(ctr, ctr_ver);

            if (null != ctg)
                m_ctx.getCatalogMgr().confirmRollbackTag(ctg, ver);

            // Closes the streaming input reader the script used; a failure to close is ignored so
            // it cannot hide the result.
            if (scriptContext != null && scriptContext.get(ScriptContextEnum.IN_ENUM.db) != null) {
                try {
                    ( (BufferedReader)scriptContext.get(ScriptContextEnum.IN_ENUM.db)).close();
                } catch (Exception e) {}
            }
        }

        // A catalog summary needs stats and an upload version. Otherwise a tree gets its summary,
        // reporting failure when the rollback left committed false. Anything else gets the generic
        // success message.
        if (null != ctg && null != ss && null!= uploadVer)
            retval = constructOutcomeString(ss, ctg, action, uploadVer.getId());
        else if(null != ctr && null != ss && null!= uploadVer) {
            retval = constructOutcomeString(ss, ctr, committed);
        }
        else
            retval = m_ctx.getMessage(ResourceList.AGGREGATION_INFO_IMPORT_SUCCESSFUL,
                                      null);

        return retval;
    }

    /**
     * Null until an import on this instance has written its error and warning files.
     */
    public String getDirPath() {
        return(m_sDirPath);
    }

    /**
     * Builds an HTML list for a tree import: a complete or failed heading chosen by complete, the
     * script-result line, the processed line count, and the stats' warning, error and error-line
     * messages tied to m_sDirPath. Any exception while building falls back to the plain success
     * message.
     */
    private String constructOutcomeString(ScriptStats ss,
                                          ICategoryTree ctr,
                                          boolean complete) throws
        AustinException {
        String msg;
        try {
            logger.info(ss.toString());

            StringBuffer importStatus = new StringBuffer("");
            if (complete) {
                importStatus.append( (m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_IMPORT_COMPLETE,
                    new Object[] {
                    ctr.getName() } ).toString()));
            } else {
                importStatus.append( (m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_IMPORT_FAILED,
                    new Object[] {
                    ctr.getName() } ).toString()));
            }

            importStatus.append( (m_ctx.getMessage(ResourceList.
                                                   SCHEDULER_INFO_IMPORT_SCRIPT_RESULT).
                                  toString()));

            // Counts go through someOrNone with a literal fallback here, unlike the catalog
            // summary, which uses a localized fallback.
            msg = (new StringBuffer("<ul>")).append(importStatus.toString()).
                append( (m_ctx.getMessage(ResourceList.
                                          SCHEDULER_INFO_NO_OF_LINES_PROCESSED,
                                          new Object[] {
                StringUtils.someOrNone(ss.getLinesProcessedCnt(),"No")} ).
                         toString())).
                append(ss.getWarningMsg(m_ctx, m_sDirPath)).
                append(ss.getErrorMsg(m_ctx, m_sDirPath)).
                append(ss.getErrorLineMsg(m_ctx, m_sDirPath)).
                append("</ul>").toString();

        } catch (Exception e) {
            e.printStackTrace();
            msg = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_IMPORT_SUCCESS).
                toString();
        }
        return msg;
    }

    /**
     * Builds an HTML list for a catalog import: the upload line, a not-found count only when it is
     * nonzero, then one of two summary templates chosen by whether the catalog is a collaboration
     * area, followed by the stats' warning, error and error-line messages.
     */
    private String constructOutcomeString(ScriptStats ss,
                                          ICatalog ctg,
                                          int action,
                                          int ver) throws AustinException {
        logger.info(ss.toString());
        StringBuffer summary = new StringBuffer();
        try {

            //file-uploaded
            summary.append(
                m_ctx.getMessage(ResourceList.
                                 CATALOG_INFO_FILE_UPLOADED_INTO_CATALOG,
                                 new Object[] {
                                 ctg.getName()
                                 }));
            summary.append("<p>");

            //(optional)items not found
            if (ss.getItemsNotFoundCnt() != 0) {
                // Skipped when every item was found, so the line never shows a zero count.
                summary.append(m_ctx.getMessage(ResourceList.
                    CATALOG_INFO_ITEMS_NOT_FOUND_IN_DATABASE,
                    new Object[] {
                    "" + ss.getItemsNotFoundCnt()}));
            }

            //summary time
            {
                summary.append( (m_ctx.getMessage(ResourceList.
                                                  SCHEDULER_INFO_IMPORT_SCRIPT_RESULT).
                                 toString()));

                // The nine counts are positional, so their order must match the placeholders in
                // both summary templates.
                Object[] summaryParams = {
                    StringUtils.someOrNone(ss.getLinesProcessedCnt(),
                                           m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_NO).toString()),
                    StringUtils.someOrNone(ss.getItemsProcessedCnt(),
                                           m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_NO).toString()),
                    StringUtils.someOrNone(ss.getItemsAddedCnt(),
                                           m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_NO).toString()),
                    StringUtils.someOrNone(ss.getItemsDeletedCnt(),
                                           m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_NO).toString()),
                    StringUtils.someOrNone(ss.getItemsModifiedCnt(),
                                           m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_NO).toString()),
                    StringUtils.someOrNone(ss.getFailedValidationCnt(),
                                           m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_NO).toString()),
                    StringUtils.someOrNone(ss.getIcmsAddedCnt(),
                                           m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_NO).toString()),
                    StringUtils.someOrNone(ss.getDupItemsFoundCnt(),
                                           m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_NO).toString()),
                    StringUtils.someOrNone(ss.getItemsCheckedOut(),
                                           m_ctx.getMessage(ResourceList.
                    SCHEDULER_INFO_NO).toString())};

                // Collaboration areas get their own template, which receives the same nine
                // parameters.
                if(ctg.isCollaborationArea())
                    summary.append(m_ctx.getMessage(ResourceList.
                                                    CATALOG_INFO_OUTCOME_SUMMARY_ITEMS_CA,
                                                    summaryParams));
                else
                    summary.append(m_ctx.getMessage(ResourceList.
                                                    CATALOG_INFO_OUTCOME_SUMMARY_ITEMS,
                                                    summaryParams));

            }

            return (new StringBuffer("<ul>")).append(summary.toString()).

                append(ss.getWarningMsg(m_ctx, m_sDirPath)).
                append(ss.getErrorMsg(m_ctx, m_sDirPath)).
                append(ss.getErrorLineMsg(m_ctx, m_sDirPath)).
                append("</ul>").toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when building the summary threw, since the try block returns on success.
        return(m_ctx.getMessage(ResourceList.SCHEDULER_INFO_IMPORT_SUCCESS).toString());
    }

    /**
     * True once a script has run to completion in the latest import, even if that import was then
     * rolled back.
     */
    public boolean areWeInTwinkleTerritory() {
        return this._areWeInTwinkleTerritory;
    }

    public int getPercentCompleted() {
        return this._progress;
    }

    /**
     * Maps a phase percentage onto the overall range with integer division: 40 gives 20 before the
     * script has run and 70 after; 1 gives 0 before. The result is also forwarded to the schedule
     * performance log when one exists.
     */
    public void setPercentCompleted(int percent) {
        if (!(this._ranScript)) {
            //we're in the first half
            this._progress = (50 * percent) / 100;
        } else {
            //we're in the second half
            this._progress = 50 + ( (50 * percent) / 100);
        }
        //log the performance
        if (null != m_ctx.getPerfLog().getSchedulePerfLog())
            m_ctx.getPerfLog().getSchedulePerfLog().logPercentComplete(_progress);
    }

    /**
     * Command-line entry point that runs one import with a fixed action value and the default
     * delimiter, prints the outcome, and always exits with status 0.
     */
    public static void main(String[] args) {

        // printUsage exits the process, so nothing after it runs.
        if (args.length < 1 || "--help".equals(args[0])) {
            printUsage(0);
        }
        HashMap argHash = TestUtils.parseInputParameters(args);

        AustinContext ctx = new AustinContext();
        ctx.getSecurityContext().setCompanyId(1);
        ctx.getDBContext().useTransaction();
        try {
            String sCompanyCode = StringUtils.checkString( (String)argHash.get("company_code"), "trigo");
            String sCatalogName = (String)argHash.get("catalog_name");
            String sCTR_name = (String)argHash.get("category_tree_name");
            String sSpecMapName = (String)argHash.get("spec_map_name");
            String sScriptDocId = (String)argHash.get("script_path");
            String sDocDocId = (String)argHash.get("data_path");
            // A missing feed_type makes toUpperCase throw; the catch below prints the error and
            // rolls back.
            FeedTypeEnum ftEnum = FeedTypeEnum.getEnumFromDbName( ( (String)argHash.get(
                "feed_type")).toUpperCase());

            if ( (null == sScriptDocId) || (null == sDocDocId)) {
                printUsage(0);
            }

            // An unknown company code only prints a message; the transaction is still committed
            // and the process exits normally.
            if (! ctx.getSecurityContext().setEffCmpUsingCode(sCompanyCode)) {
                System.err.println("--- Unknown company code <" +
                                   sCompanyCode + ">");
            } else {
                DataImporter importer = new DataImporter(ctx);

                // Each of catalog, tree and spec map is looked up only when its name was given;
                // importCatalog itself needs at least one of the first two.
                ICatalog lotto = null != sCatalogName ?ctx.getCatalogMgr().getCatalogByName(sCatalogName):null;
                ICategoryTree ctr = null != sCTR_name ?ctx.getCatalogMgr().getCategoryTreeByName(sCTR_name):null;
                ISpecMap sMap = null != sSpecMapName ? ctx.getCatalogMgr().getSpecMapByName(sSpecMapName):null;
                String importerResult = importer.importCatalog(
                    "Test", sScriptDocId, "", sDocDocId,
                    lotto, ctr, sMap, 6, "----", ftEnum, null);

                System.out.println(importerResult);
            }

            ctx.getDBContext().commit();
        } catch (Exception e) {
            e.printStackTrace();
            ctx.getDBContext().rollback();
        } finally {
            ctx.getDBContext().cleanUp();
            // Exits with status 0 even when the import failed.
            System.exit(0);
        }

    }

    /**
     * The catalogName parameter receives importCatalog's upload directory name. The folder is the
     * uploaded-files base, then that name, then the current date and time with seconds, each
     * followed by a slash; for example, the name Test gives base + "Test/" + timestamp + "/".
     */
    private void saveErrorsAndWarnings(
        String catalogName,
        HashMap scriptContext, int objGroupId)
        throws AustinException {

        String perfName =
            "DataImporter::saveErrorsAndWarnings(...)";

        //PERF
        m_ctx.getPerfLog().beginIteration(perfName);


        //generate the dir path
        String m_sAppDir = DirectoriesEnum.CTG_UPLOADED_DIR_ENUM.str;
        m_sDirPath = (new StringBuffer())
            .append(m_sAppDir)
            .append(catalogName)
            .append("/")
            .append(m_ctx.getDateContext().getCurrentDateTimeWithSeconds())
            .append("/")
                .toString();
        // Both savers receive the same path and group id, so the error files and the other saved
        // files end up in one folder.
        ScriptLog.saveErrAndWrn(m_ctx, scriptContext, m_sDirPath, objGroupId);

        ScriptFileTools.saveFilesToDocStore(m_ctx, scriptContext, m_sDirPath, objGroupId);

        //PERF
        m_ctx.getPerfLog().endIteration(perfName);
    }

    /**
     * Prints the accepted options and exits with the given code; main always passes 0.
     */
    public static void printUsage(int ret_code) {

        System.out.println("Usage:\n" +
                           "-company_code=zzz\n" +
                           "-catalog_name=aaa\n" +
                           "-category_tree_name=bbb\n" +
                           "-spec_map_name=ccc\n" +
                           "-script_path=ccc "+
                           "-data_path=ddd\n" +
                           "-feed_type=[itm|icm|ctr|img]\n" + "--help");
        System.exit(ret_code);
    }
}
