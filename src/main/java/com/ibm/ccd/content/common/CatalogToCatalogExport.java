/*
 * Manages a catalog-to-catalog export, which is a stored export row plus the scheduler job that
 * runs it. The static loaders build an instance from the row and attach its job. insert stores the
 * job and then the row and enqueues an "added" notification, while deleteById removes both and
 * enqueues a "deleted" one. When the job runs, execute reloads the export from the export_id
 * parameter and generates a default copy script if no script file is configured. It then checks
 * permission, locks the destination catalog and runs the script over the source selection inside a
 * transaction. The script's statistics, errors and warnings become the HTML that getReturnValue
 * reports.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.enum_.gen.CatalogCatalogExportTypeEnum;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.ScheduleTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.ScriptTypeEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgCceCtlgCtlgExport;
import common.gendb.GenCtgCceCtlgCtlgExportTable;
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
import common.util.Const;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashMap;

/**
 * Serves two roles: it is a handle on one stored export row and its job, and, through IExecutable
 * and IProgress, the task the scheduler runs for that export.
 */
public class CatalogToCatalogExport
    implements IProgress, IExecutable
{
   public final static String copyright =
      "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static Logger logger = Logger.getLogger(CatalogToCatalogExport.class.getName());


    /**
     * Set by execute to the export loaded from the export_id parameter; execute and its helpers
     * read the row from this instance, not from this object's own m_genExport.
     */
    protected CatalogToCatalogExport m_export = null;
    private GenCtgCceCtlgCtlgExport m_genExport;
    /**
     * Null until setJob or insert assigns it; runNow uses it without a null check, so it must be
     * set first.
     */
    private Job m_job;

    public GenCtgCceCtlgCtlgExport getGenExport()
    {
        return m_genExport;
    }

    public Job getJob()
    {
        return m_job;
    }

    public void setJob(Job job)
    {
        m_job = job;
    }

    public CatalogToCatalogExport()
    {
    }


    /**
     * Only keeps the row; the job stays null until setJob or insert provides one.
     */
    public CatalogToCatalogExport(AustinContext ctx, GenCtgCceCtlgCtlgExport genExport)
    {
        m_genExport = genExport;
        m_job = null;
    }


   /**
    * Loads the row for the caller's company and then loads the job whose id the row records, so
    * the returned instance is ready for runNow.
    */
   public static CatalogToCatalogExport getById(AustinContext ctx, int id)
      throws AustinException
   {
      CatalogToCatalogExport c2cExport =
         new CatalogToCatalogExport(ctx, GenCtgCceCtlgCtlgExportTable.getById(ctx, ctx.getCompanyId(), id));
      c2cExport.setJob(Job.getById(ctx, c2cExport.getGenExport().getJobId()));
      return c2cExport;
   }


   /**
    * Returns null when no row has that name in the caller's company; otherwise the job is attached
    * as in getById.
    */
   public static CatalogToCatalogExport getByName(AustinContext ctx, String name)
      throws AustinException
   {
      GenCtgCceCtlgCtlgExport genC2CExport =
         GenCtgCceCtlgCtlgExportTable.getByName(ctx, ctx.getCompanyId(), name);
      if (genC2CExport == null)
      {
         return null;
      }

      CatalogToCatalogExport c2cExport = new CatalogToCatalogExport(ctx, genC2CExport);
      c2cExport.setJob(Job.getById(ctx, c2cExport.getGenExport().getJobId()));
      return c2cExport;
   }

   /**
    * The job is deleted before the row, using the job id read from the row beforehand. Catalog
    * names are looked up afterwards only to build the notification, and a missing catalog is shown
    * with the "not available" message.
    */
   public static void deleteById(AustinContext ctx, int id)
      throws AustinException
   {
      GenCtgCceCtlgCtlgExport genExport =
         GenCtgCceCtlgCtlgExportTable.getById(ctx, ctx.getCompanyId(), id);

        Job.delById(ctx, genExport.getJobId());
        GenCtgCceCtlgCtlgExportTable.delById(ctx, ctx.getCompanyId(), id);

        //inserting catalog notification messages
        INamed srcCatalog = ctx.getCatalogMgr().getCatalogById(genExport.getSrcCatalogId());
        String srcCatalogName = (srcCatalog != null)?srcCatalog.getName():ctx.getMessage(ResourceList.DISTRIBUTION_INFO_NOT_AVAILABLE, null);
        INamed destCatalog = ctx.getCatalogMgr().getCatalogById(genExport.getDestCatalogId());
        String destCatalogName = (destCatalog != null)?destCatalog.getName():ctx.getMessage(ResourceList.DISTRIBUTION_INFO_NOT_AVAILABLE, null);
        // For source "Shoes" and destination "Web Shoes", the message argument becomes "Shoes -
        // Web Shoes".
        String notifMsg = ctx.getMessage(ResourceList.DISTRIBUTION_INFO_SYNDICATION_DELETED, new Object[]{srcCatalogName+" - "+destCatalogName});
        Enqueue.enQueueCatalogToCatalogExportDeleted(ctx, notifMsg, srcCatalogName, destCatalogName);

    }

   public void insert(AustinContext ctx)
      throws AustinException
   {
       insert(ctx, true);
   }

   /**
    * The order of steps matters. The id must be set before setupJob, because setupJob copies it
    * into the job's export_id attribute. The job must be inserted before the row, so that the row
    * can record the job's id.
    */
   public void insert(AustinContext ctx, boolean bUseId)
      throws AustinException
   {
      // With bUseId false the caller must already have set an id on the row, since no sequence
      // value is drawn.
      if (bUseId)
      {
         m_genExport.setId(GenCtgCceCtlgCtlgExportTable.getSequence(ctx));
      }
      m_job = setupJob(ctx);
      m_job.insertToDb();

      m_genExport.setJobId(m_job.getJobId());
      GenCtgCceCtlgCtlgExportTable.insertAll(ctx, m_genExport);

      //inserting catalog notification messages
      INamed srcCatalog = ctx.getCatalogMgr().getCatalogById(m_genExport.getSrcCatalogId());
      String srcCatalogName = (srcCatalog != null)?srcCatalog.getName():ctx.getMessage(ResourceList.DISTRIBUTION_INFO_NOT_AVAILABLE, null);
      INamed destCatalog = ctx.getCatalogMgr().getCatalogById(m_genExport.getDestCatalogId());
      String destCatalogName = (destCatalog != null)?destCatalog.getName():ctx.getMessage(ResourceList.DISTRIBUTION_INFO_NOT_AVAILABLE, null);
      String notifMsg = ctx.getMessage(ResourceList.DISTRIBUTION_INFO_SYNDICATION_ADDED, new Object[]{srcCatalogName+" - "+destCatalogName});
      Enqueue.enQueueCatalogToCatalogExportAdded(ctx, notifMsg, srcCatalogName, destCatalogName);      
   }


    /**
     * Builds, without storing, a job whose only attribute is export_id, the same key that
     * getRequiredParams lists and execute reads. Its summary message uses the export name and both
     * catalog names.
     */
    public Job setupJob(AustinContext ctx)
        throws AustinException
    {

        IAttributes attributes = new Attributes();
        attributes.addToValues("export_id", m_genExport.getId() );

        //Get catalog names
        String sSummary = ctx.getMessage(ResourceList.DISTRIBUTION_INFO_SYNDICATION_SUMMARY, new Object[]{
                                m_genExport.getName(),
                                ctx.getCatalogMgr().getCatalogById(m_genExport.getSrcCatalogId()).getName(),
                                ctx.getCatalogMgr().getCatalogById(m_genExport.getDestCatalogId()).getName()
                            });

       return new Job(ctx,
                ExecutableEnum.CATALOGTOCATALOGEXPORT_ENUM,
                sSummary,
                ctx.getSecurityContext().getUserId(),             
                ctx.getCompanyId(),
                attributes,
                'R');


    }

    /**
     * Attaches an immediate schedule to the current job and stores the job again, returning the
     * new schedule's id so the caller can track that run.
     */
    public int runNow(AustinContext ctx)
        throws AustinException
    {
        Schedule schedule = new Schedule(ctx,
                                         -1,
                                         ctx.getMessage(ResourceList.DISTRIBUTION_INFO_CATALOG_SYNDICATION, null),
                                         ScheduleTypeEnum.IMMEDIATE_ENUM);
        m_job.addSchedule(schedule);

        m_job.insertToDb();

        return schedule.getScheduleId();
    }

    /**
     * Only the export type whose num is 0 has a script type; every other value maps to null.
     */
    public static ScriptTypeEnum mapExportTypeToScriptType(CatalogCatalogExportTypeEnum exportType)
    {
        switch(exportType.num)
        {
            case 0:
                return ScriptTypeEnum.CTLG_CTLG_EXPORT_ENUM;
        }

        return null;
    }



    /**
     * Passed as !B_AFTER, that is false, when the generated default script is parsed in execute.
     */
    protected final static boolean B_AFTER = (true);


    public int getPercentCompleted() { return _progress; }
    /**
     * Besides storing the value, it forwards it to the schedule perf log when one exists; it
     * relies on m_ctx, which only execute sets.
     */
    public void setPercentCompleted(int progress) {
         _progress = progress;
        if( null != m_ctx.getPerfLog().getSchedulePerfLog() )
           m_ctx.getPerfLog().getSchedulePerfLog().logPercentComplete( _progress );
    }
    public int getProgress()  { return getPercentCompleted(); }



    /**
     * execute compares the count of this array, one entry, with the number of parameters it
     * receives.
     */
    public String[] getRequiredParams() {
    	       String[] temp = {
                "export_id",
               };
    	       return temp;
    }
    public boolean _kill() {
    	       return false;
    }
    public String[] getAddedParams() {
    	       String[] temp = {
               };
    	       return temp;
    }
    public String getDescription(AustinContext ctx) {
    	return ctx.getMessage( ResourceList.CONSOLE_INFO_MASS_UPDATE).toString();
    }

   /**
    * Holds the message that getReturnValue reports; execute sets it on each failure path and on
    * success to the HTML from updateCatalog.
    */
   protected String m_sReturnValue = null;

   /**
    * srcCtg, dstCtg, specMap and sel are filled by execute before updateCatalog runs, and the
    * private helpers below read them without checks.
    */
   protected ICatalog srcCtg;
   protected ICatalog dstCtg;
   protected ISpecMap specMap;
   protected ISelection sel;
   private AustinContext m_ctx;
   protected String result = "";
   protected int updatedRows = 0;
   /**
    * Taken when execute starts and appended to the preview function and form names so that each
    * run's outcome HTML uses its own names.
    */
   protected long startTime;
   private int _progress;

   /**
    * Runs the export: copies the source catalog's items into the destination catalog
    * through the export script, generating a default script when none is configured.
    */
   public boolean execute(AustinContext context, HashMap params)
      throws AustinException
   {
       // Kept first because getReturnValue, setPercentCompleted and all the helpers use m_ctx.
       m_ctx = context;

      // Check that we have sufficient params
       if (params.size() < getRequiredParams().length) {
           throw new AustinException( "Not enough parameters" );
       }

      startTime = System.currentTimeMillis();

      // Unstored variables
      boolean bResult = true;

      int exportId = StringUtils.checkInt((String)params.get("export_id"), Checks.checkSyndicationId(null));
      m_export = CatalogToCatalogExport.getById(m_ctx, exportId);

      // Load up the catalogs
      srcCtg = m_ctx.getCatalogMgr().getCatalogById(m_export.getGenExport().getSrcCatalogId());
      dstCtg = m_ctx.getCatalogMgr().getCatalogById(m_export.getGenExport().getDestCatalogId());
      // Both catalogs may be null at this point; the null check happens inside the loop below, so
      // the failure still goes through its commit or rollback handling.
      logger.info("Catalog to Catalog export parameters are " + m_export.getGenExport());


      // See if script exists. Re-generate if it doesn't
      String sScriptPath = StringUtils.checkString(m_export.getGenExport().getScriptPath());
      String sFileName = StringUtils.getNameFromPath(sScriptPath);
      // Only in this case is a default script considered. Any other configured path is used as is
      // when the script is loaded later.
      if ("".equals(sFileName) || "-1".equals(sFileName))        // No script file configured
      {
         boolean bSuccess = false;
         try
         {
            m_ctx.getDBContext().useTransaction();

                String sExportName = srcCtg.getName() + " to " + dstCtg.getName();
                // If a doc already exists at the configured path, nothing is generated and that
                // doc is loaded later.
                IDoc pDoc = m_ctx.getDocStoreMgr().get(sScriptPath, false);

               if (pDoc == null)
               {
                   StringBuffer sbBody = new StringBuffer();
                   // Reassigning sScriptPath matters, because the later script load reads from
                   // this same variable and so finds the generated doc.
                   sScriptPath = DirectoriesEnum.CTLG_CTLG_EXPORT_SCRIPTS_DIR_ENUM.toString(m_ctx) + sExportName;

                    sbBody.append("destination_catalog = getDestinationCatalog();");
                    sbBody.append("forEachCtgItem(srcItem){");
                    sbBody.append("    if (null != srcItem)");
                    sbBody.append("    {");
                    sbBody.append("        destItem = buildCtgItem(destination_catalog.getCtgName());");
                    sbBody.append("        destItem.setCtgItemMappedAttribs(srcItem);");
                    sbBody.append("        destItem.moveCtgItemToCategories(srcItem.getCtgItemAllCategories());");
                    sbBody.append("        destItem.saveCtgItem();");
                    sbBody.append("    }");
                    sbBody.append("}");
                    // The body is parsed before the doc is created, so any exception from parsing
                    // reaches the catch below and is rolled back before anything is stored.
                    Script.getScript(m_ctx, new StringReader(sbBody.toString()), ! B_AFTER);


                   // Create script
                    pDoc = m_ctx.getDocStoreMgr().create(sScriptPath, false);

                    // Fill in new doc
                    pDoc.setAttribute(DocAttrsEnum.CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_ID_ENUM.db, Integer.toString(srcCtg.getId()));
                    // The source catalog id is stored under both the export source key and the
                    // general catalog key.
                    pDoc.setAttribute(DocAttrsEnum.CATALOG_ID_ENUM.db, Integer.toString(srcCtg.getId()));
                    pDoc.setAttribute(DocAttrsEnum.CATALOG_CATALOG_EXPORT_DEST_CATALOG_ID_ENUM.db, Integer.toString(dstCtg.getId()));
                    pDoc.setAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db, "false");
                    pDoc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
                    pDoc.setAttribute( DocAttrsEnum.GENERATED_ENUM.db, "yes");
                    pDoc.setContent(sbBody.toString());
                }
               m_ctx.getDBContext().commit();
               bSuccess = true;
         }
         catch (Exception e)
         {
        	 e.printStackTrace();
            m_ctx.getDBContext().rollback();
            logger.error("could not generate default scripts for catalog to catalog export",e);
         }
         finally
         {
            m_ctx.getDBContext().cleanUp();
         }

         if (!bSuccess)
         {
            m_sReturnValue = m_ctx.getMessage(ResourceList.WIDGETS_INFO_FAILED).toString();
            // Stops before any copying; the failure message is left for getReturnValue.
            return true;
         }
      }

       String sParamsDocPath = StringUtils.checkString(m_export.getGenExport().getParamsDocPath());
      // So we have all of the params setup now. Start to process

       boolean bPerms = false;

       // Switches the security context to the export's company, so the permission check and
       // catalog work below apply to that company.
       m_ctx.getSecurityContext().setCompanyId(m_export.getGenExport().getCompanyId());

      boolean bGoOn = true;
      boolean bNoError = false;
      // The loop body runs once, because bGoOn is cleared at its start. Each break exits early,
      // yet the finally still runs: bNoError is still false there, so the transaction is rolled
      // back and cleaned up.
      while (bGoOn)
      {
         bGoOn = false;
         try
         {
            if (null == srcCtg || null == dstCtg)
            {
               bResult = false;
               m_sReturnValue = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MASS_UPDATE_FAILED).toString();
               logger.info(m_sReturnValue);
               break;
             }

            // Check permissions
            int objectGroupId = dstCtg.getObjectGroupId();
            // The caller needs permission to modify items in the destination catalog's object
            // group; the source catalog is not checked.
            int objectActionId = ObjectActionInfo.Catalog__modify_items;
            bPerms =
                m_ctx.getSecurityContext().hasAccess( objectActionId, objectGroupId );
            if( ! bPerms )
            {
               bResult = false;
               m_sReturnValue = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_PRIVILEGE_MASS_UPDATE).toString();
               logger.info(m_sReturnValue);
               break;
            }

            specMap = m_ctx.getCatalogMgr().getSpecMapById(m_export.getGenExport().getSpecMapId());

            m_ctx.getDBContext().useTransaction();

            // If the destination catalog's lock cannot be acquired, the run fails with the
            // "catalog in use" message and nothing is written.
            boolean bLocked = m_ctx.getLockMgr().acquireSlaveLock(LockObjectEnum.CATALOG_ENUM, dstCtg.getId());
            if (!bLocked)
            {
               bResult = false;
               m_sReturnValue = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_CATALOG_IN_USE).toString();
               break;
            }

            // Make sure the catalog is "saved"
            m_ctx.getCatalogMgr().insertNewVersion(  dstCtg
                                          , CtgVersionEnum.MANUAL_MODIFICATIONS_ENUM.db
                                          , m_ctx.getMessage(ResourceList.AGGREGATION_INFO_MANUAL_CHANGES_TO_CATALOG, null)
                                          );

            // Load up the script
            Script script = null;
            try
            {
                // Any failure to read or parse the script is wrapped and reaches the outer catch,
                // which reports the script as invalid.
                IDoc pDoc = m_ctx.getDocStoreMgr().get(sScriptPath, true);
               if (pDoc != null)
                  script = Script.getScript(m_ctx, new StringReader(pDoc.getContent()));
            }
            catch (Exception e)
            {
                throw new AustinException("Failed to get the Mass Update Script for path: " + sScriptPath, e);
            }


            // Setup the selection
            if( Checks.isSelectionIdValid(m_export.getGenExport().getSrcSelectionId()) )
                sel = m_ctx.getCatalogMgr().getSelection(m_ctx, srcCtg, m_export.getGenExport().getSrcSelectionId());
            else
                sel = new EntireCatalogSelection(m_ctx, srcCtg);


            // Run the script
            logger.info("Calling .updateCatalog() with: " + sParamsDocPath);
            // updateCatalog commits or rolls back its own work, so the commit in the finally below
            // only covers what follows it.
            m_sReturnValue = updateCatalog(sParamsDocPath, script);
            logger.info("...DONE with .updateCatalog()");

            // Set directly, so this final value is not forwarded to the perf log as
            // setPercentCompleted would do.
            _progress = 100;

            // Insert new version
            m_ctx.getCatalogMgr().insertNewVersion(  dstCtg
                                          , CtgVersionEnum.AGGREGATE_UPDATE_ENUM.db
                                          , m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MASS_UPDATE_USING_SCRIPT).toString()
                                          );

            // Reached only when every step succeeded; it is what makes the finally commit instead
            // of roll back.
            bNoError = true;
         }
         catch (Exception e)
         {
            e.printStackTrace();
            bNoError = false;
            m_sReturnValue = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MASS_UPDATE_SCRIPT_INVALID).toString();
            logger.info("The mass update failed. " + e);
            bResult = false;
         }
         finally
         {
            try
            {
                // Errors from commit or rollback are dropped, so cleanUp always runs and execute
                // returns the result set above.
                if (bNoError)
                    m_ctx.getDBContext().commit();
                else
                    m_ctx.getDBContext().rollback();
            }
            catch (Exception ex)
            {
            }
            finally
            {
                m_ctx.getDBContext().cleanUp();
            }
         }
      } // bGoOn
      return bResult;
   }

    public String getReturnValue()
    {
        // Before execute sets a value this returns the "processing" message; it needs m_ctx, so
        // execute must have started.
        return null == m_sReturnValue ?
                m_ctx.getMessage(ResourceList.CATALOG_INFO_PROCESSING).toString() :
                m_sReturnValue
                ;
    }

   private String saveErrorsAndWarnings(HashMap context)
      throws AustinException
   {
       // The folder is the uploaded directory, then "catalog-update/", then the current date and
       // time with seconds, then a slash, so each run gets its own folder.
       String resultPath = DirectoriesEnum.CTG_UPLOADED_DIR_ENUM.str +
                            "catalog-update/" +
                            m_ctx.getDateContext().getCurrentDateTimeWithSeconds() + "/";
       int groupId = dstCtg.getObjectGroupId();
       // Logs are saved under the destination catalog's object group, and the files produced by
       // the script are stored in the same folder.
       ScriptLog.saveErrAndWrn(m_ctx, context, resultPath, groupId);
       ScriptFileTools.saveFilesToDocStore(m_ctx, context, resultPath);
      return resultPath;
   }


   private String getResultStr(ScriptStats stats, String errorsPath)
   {

        // The processed, modified and failed-validation counts are each passed through someOrNone
        // with the localized "no" text as its second argument.
        Object[] objArray = {
            StringUtils.someOrNone(stats.getItemsProcessedCnt(), m_ctx.getMessage(ResourceList.SCHEDULER_INFO_NO).toString()),
            StringUtils.someOrNone(stats.getItemsModifiedCnt(), m_ctx.getMessage(ResourceList.SCHEDULER_INFO_NO).toString()),
            StringUtils.someOrNone(stats.getFailedValidationCnt(), m_ctx.getMessage(ResourceList.SCHEDULER_INFO_NO).toString()),
        };

        StringBuffer sbMessage = new StringBuffer();
        sbMessage.append("");
        sbMessage.append(m_ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_UPDATE_SCRIPT_OUTCOME_SUMMARY, objArray));
        // Warning and error text is built from the same path, so it can refer to the saved logs;
        // the result ends with a closing list tag.
        sbMessage.append(stats.getWarningMsg(m_ctx, errorsPath));
        sbMessage.append(stats.getErrorMsg(m_ctx, errorsPath));

       return sbMessage.append("</ul>").toString();

   }


   /**
    * The params doc is read into the map first, so the fixed keys put afterwards replace any
    * entries with the same names.
    */
   private HashMap buildCatalogScriptContext(ItemMergeSet itemSet, String paramsPath, ScriptStats stats)
      throws AustinException
   {
       HashMap context = new HashMap();
        ScriptUtils.readParamsDoc(m_ctx, paramsPath, context);

       context.put(ScriptContextEnum.PROGRESS_ENUM.db, this);
       context.put(ScriptContextEnum.SCRIPT_STATS_ENUM.db, stats);
       context.put(ScriptContextEnum.ITEM_MERGE_SET_ENUM.db, itemSet);
       // The source catalog is offered under both the general catalog key and the source catalog
       // key.
       context.put(ScriptContextEnum.CTG_ENUM.db, srcCtg);
       context.put(ScriptContextEnum.SOURCE_CATALOG_ENUM.db, srcCtg);
       context.put(ScriptContextEnum.DESTINATION_CATALOG_ENUM.db, dstCtg);
       context.put(ScriptContextEnum.SPECMAP_ENUM.db, specMap);

       // The script receives a one-element array holding the item set of the chosen selection.
       IItemSet[] itemSets = {
            sel.getItemSet(true)
        };

       context.put(ScriptContextEnum.ITEMS_ENUM.db, itemSets);
       // Update action code passed to the script
       Integer iAction = new Integer(6);

       // The action value 6 is passed to the script unchanged.
       context.put(ScriptContextEnum.ACTION_ENUM.db, iAction);

    ScriptLog.addErrAndWrn(m_ctx, context);
       // The script's output writer goes to standard output with auto-flush.
       context.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(System.out, true));

       return context;
    }


   /**
    * Commits when the script run returns and rolls back when it throws. Any exception is wrapped
    * in a new AustinException, which the outer catch in execute turns into the "script invalid"
    * message.
    */
   private String updateCatalog(String paramsPath, Script script)
      throws AustinException
   {
      boolean bNoError = false;
      try
      {
         String outcome = runUpdateScript(paramsPath, script);
         bNoError = true;
         return outcome;
      }
      catch (Exception e)
      {
         bNoError = false;
         throw new AustinException(e);
      }
      finally
      {
         if (bNoError)
            m_ctx.getDBContext().commit();
         else
            m_ctx.getDBContext().rollback();
      }
   }


   /**
    * Sets up the merge set on the destination catalog, runs the script with a context built for
    * it, closes the set to get the modified count, saves logs, and turns the stats into outcome
    * HTML.
    */
   private String runUpdateScript(
      String paramsPath, Script script
   ) throws AustinException
   {
      String outcome = "";
      ScriptStats stats = new ScriptStats();


      // The merge set writes into the destination catalog, reports progress back through this
      // object, and counts into the same stats that the outcome reads.
      ItemMergeSet itemSet = new ItemMergeSet(
          m_ctx
          , dstCtg
          , null
          , DatabaseActionEnum.CATALOG_TO_CATALOG_EXPORT_ENUM.num
          , (IProgress) this
          , stats
          , new PrintWriter(System.out, true)
          , new PrintWriter(System.out, true)
          );

       String errorsPath = null;
       try
       {
            HashMap context = buildCatalogScriptContext(itemSet, paramsPath, stats);

           ScriptLog.addErrAndWrn(m_ctx, context);


         try
         {
            // Errors thrown by the script are written to the context's error writer and counted in
            // stats instead of being thrown, so the set is still closed and the logs are still
            // saved.
            script.run(m_ctx, "CatalogToCatalogExport", context);
         }
         catch (AustinException e)
         {
             ScriptLog.writeError(stats, (Writer)COperation.getVariable(context, ScriptContextEnum.ERR_ENUM.db), "", "Update Failed " + e.getMessage());
         }
         catch (Exception e)
         {
             ScriptLog.writeError(stats, (Writer)COperation.getVariable(context, ScriptContextEnum.ERR_ENUM.db), "", "Update Failed: FATAL ERROR");
         }

         logger.info("...DONE running script.");
          // The modified count comes from closing the merge set, replacing whatever count the
          // stats held before.
          stats.setItemsModifiedCnt(itemSet.closeSet().getItemsModifiedCnt());
         errorsPath = saveErrorsAndWarnings(context);
      }
      catch (AustinException e)
      {
         throw e;
      }
      finally
      {
         // Released in every case, including when building the context or saving logs throws.
         itemSet.release();
      }

      outcome = constructOutcomeString(m_ctx, stats, errorsPath);

      return outcome;
   }

    /**
     * Builds HTML with a results table, then a script block, then a hidden form. The preview
     * function and form are only emitted for a valid selection id, and both names end in
     * startTime: with startTime 12345 they are catPreviewForm12345 and cat_preview_form12345.
     */
    private String constructOutcomeString(AustinContext ctx, ScriptStats stats, String errorsPath)
        throws AustinException
    {
        UtilBean.getSubmitButtonJS(ctx,
                                   ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
                                   "onclick=\"catPreviewForm" + startTime + "('" + sel.getId()+ "'); return false;\"", true, null);

        int selectionId = sel.getId();

        StringBuffer sbHtml = new StringBuffer();
        sbHtml.append("<table border=0><tr><td>");
        sbHtml.append(m_ctx.getMessage(ResourceList.SCHEDULER_INFO_MASS_RESULTS).toString());
        sbHtml.append(getResultStr(stats, errorsPath));
        sbHtml.append(
            "</td></tr></table>");


        StringBuffer sbCatPreviewScript = new StringBuffer("");
        sbCatPreviewScript.append("<script language=\"JavaScript\">\n");

        // An invalid id, as with the whole-catalog selection, gives an empty script block and no
        // form.
        if (Checks.isSelectionIdValid(selectionId))
        {
            sbCatPreviewScript.append("function catPreviewForm"+startTime+"(selectionId)\n {\n");
            sbCatPreviewScript.append("   var formObj = document.cat_preview_form"+startTime+";\n");
            sbCatPreviewScript.append("   formObj.selection_id.value = selectionId;\n");
            sbCatPreviewScript.append("   formObj.submit();\n");
            sbCatPreviewScript.append("   return true;\n");
            sbCatPreviewScript.append("}\n");
        }
            sbCatPreviewScript.append("\n");
            sbCatPreviewScript.append("\n");
        sbCatPreviewScript.append("</script>\n\n");

        sbHtml.append(sbCatPreviewScript);
        sbHtml.append("\n");

        if (Checks.isSelectionIdValid(selectionId))
        {
            // The form posts the selection id to the catalog preview page named by the function
            // above it.
            sbHtml.append("<form method=\"post\" action=\"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_PREVIEW_SELECT) +"\" name=cat_preview_form"+startTime+" >\n");
            sbHtml.append("<input type=hidden name=selection_id value=\"" + sel.getId() + "\">\n");
            sbHtml.append("</form>\n");
        }

        sbHtml.append("\n");

        return sbHtml.toString();

    }


   /**
    * Command-line entry point; prints the usage on --help
    **/
   public static void main( String[] a )
   {
        // No arguments or a first argument of --help prints the usage and exits the process.
        if( a.length < 1 || "--help".equals(a[0])) {
           printUsage(0);        // Never returns
        }

        // After parsing the parameters, the method only builds an AustinContext and then returns.
        TestUtils.parseInputParameters( a );
        new AustinContext();

   }


   /**
    * Print usage to stdout
    **/
   public static void printUsage(int exitCode) {
        // Exits right after printing with the given code, so callers never get control back.
        System.out.println("Usage:\n-username=xxx -password=yyy -company_code=zzz\n-catalog_id=aaa  -script_path=ccc\n--help");
        System.exit(exitCode);
   }

}
