/*
 * Runs one import feed as a scheduled task: execute reads the feed id and input path from the
 * parameter map and loads the feed row. It settles which input file to read, takes catalog and
 * hierarchy locks chosen by feed type and semantics, checks the import privilege and makes sure an
 * import script exists. It then hands everything to a DataImporter and enqueues a success or
 * failure event. The importer is kept in m_progress for getProgress, returnValue holds the outcome
 * text, and the locks are released in the finally block of execute. main builds the same parameter
 * map from command-line arguments.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.content.common.ItemToDbQueue;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.ScheduleStatus;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.ExtraAttribsEnum;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.ItmFeedSemanticsEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenSchSccCompletedschedules;
import common.interpreter.generation.GenerateImportScript;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CtgToDb implements IExecutable
{
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." + " US Government Users Restricted Rights - Use, duplication or disclosure" + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(CtgToDb.class.getName());
 
  /**
   * Set to the DataImporter just before the import starts; until then getProgress reports 0.
   */
  protected IProgress m_progress = null;

  /**
   * Outcome text for the scheduler; execute sets a processing message first and overwrites it at
   * each exit.
   */
  protected String returnValue;
  
  /**
   * Context captured by execute; getReturnValue uses it to build its fallback message.
   */
  private AustinContext ctx;

  public int getProgress()
  {
    // Before the importer exists there is nothing to ask, so progress reads as zero.
    if (m_progress == null) return 0;

    // Synchronizes on the importer object itself, so this read cannot overlap other blocks
    // synchronized on the same importer.
    synchronized (m_progress)
    {
      return m_progress.getPercentCompleted();
    }
  }

  public boolean _kill()
  {
    // Returns false in every case; nothing in execute checks for a stop request.
    return false;
  }

  public String[] getRequiredParams()
  {
    // execute reads these keys by name, and main fills them by position in this order: id, type,
    // path.
    return new String[] { "feed_id", "feed_type", "doc_store_path" };
  }

  public String[] getAddedParams()
  {
    // Optional keys: execute tests doc_store_path_one_time_temp with containsKey, and reading an
    // absent params_doc_path from the HashMap yields null.
    return new String[] { "params_doc_path", "doc_store_path_one_time_temp" };
  }

  public String getDescription(AustinContext ctx)
  {
    return ctx.getMessage(
      ResourceList.HIERARCHY_INFO_UPLOAD_ITEMS_CATEGORIES).toString();
  }

  /**
   * Copies the input file into the Austin input directory,creates an import
   * script and runs the catalog import.
   *
   * @param inParams - Expected keys are:
   *   feed_id - An integer identifying a row in GEN_CTG_FEE_FEED
   *   feed_type - A string describing the feed type.
   *   doc_store_path - A literal path to the input file.
   *   params_doc_path - A literal path to feed's parameter doc.
   *   doc_store_path_one_time_temp - The filename for an input file which this
   * scheduled task created as a one-time task.  Used only for ad-hoc feed runs
   * with drag and drop input file.
   */
  public boolean execute(AustinContext ctxVal, HashMap inParams) throws AustinException
  {
    this.ctx = ctxVal;
    returnValue = ctx.getMessage(
      ResourceList.SCHEDULER_INFO_PROCESSING ).toString();

    // Only the number of entries is compared with the three required names; the keys themselves
    // are read one by one below.
    if (inParams.size() < getRequiredParams().length)
      throw new AustinException("Not enough parameters");

    String perflogKey = "CtgToDb::execute-before-calling-DataImporter::importCatalog";

    // This timing covers the work before the import call; several early exits end it before
    // returning, and the normal path ends it just before importCatalog.
    ctx.getPerfLog().begin(perflogKey);

    int companyId = ctx.getCompanyId();
    int userId = ctx.getSecurityContext().getUserId();

    // get information from inParams
    String feeFeedIdStr = (String) inParams.get("feed_id");
    // The string id is converted through Checks before the feed row is looked up by it.
    int feeFeedId = Checks.checkFeedId(feeFeedIdStr);

    String inputDocStorePath = (String) inParams.get("doc_store_path");
    String formsDocPath = (String) inParams.get("params_doc_path");
    // Retrieve the feed
    GenCtgFeeFeed feed = GenCtgFeeFeedTable.getById(ctx, feeFeedId);
    // Handle the case of a one-time feed created from the scheduler ad-hoc
    // dialog.  The input file was dragged and dropped during scheduler setup.
    if (inParams.containsKey("doc_store_path_one_time_temp"))
    {
      boolean success = true;

      try
      {
        // A transaction wraps the job update so that removing the temporary key is committed or
        // rolled back as one unit.
        ctx.getDBContext().useTransaction();
        // The dropped file replaces doc_store_path as the input for this run.
        inputDocStorePath = (String) inParams.get("doc_store_path_one_time_temp");

        // Retrieve the job information from the feed
        Job job = Job.getById(ctx, feed.getLoadJobId());

        // Remove the temporary file name from the parameters
        IAttributes jobParams = job.getParams();
        // Removing the key and saving the load job's parameters keeps the one-time file name out
        // of the job's stored parameter set.
        jobParams.deleteAttribute("doc_store_path_one_time_temp");
        job.setParams(jobParams);
        job.insertToDb();
        
        ctx.getDBContext().commit();
      }
      catch (Exception ex)
      {
        ctx.getDBContext().rollback();
        logger.error("Error in retrieving the job parameters", ex);
        success = false;
      }
      finally
      {
        // cleanUp runs on both the commit path and the rollback path.
        ctx.getDBContext().cleanUp();
      }

      if (!success)
      {
        returnValue = ctx.getMessage(
          ResourceList.FILE_INFO_ERROR_RETRIEVING_PARAMETERS).toString();

        ctx.getPerfLog().end(perflogKey);
        // The run ends here with true; the error is reported only through the returnValue text.
        return true;
      }

    }

    // This sentinel value asks for the newest file fetched for this feed instead of a literal
    // path.
    if ("_GET_LATEST_FTF".equals(inputDocStorePath))
    {
      inputDocStorePath = Aggregation.getLatestFileForFeed(ctx, feeFeedId);
      
      if (inputDocStorePath == null) //no file available
      {
        returnValue = ctx.getMessage(
          ResourceList.CATALOG_INFO_NO_FILES_FOUND_FOR_FEED).toString();
        ctx.getPerfLog().end(perflogKey);
        return false;
      }
      
      // Looks at the last run of the feed's fetch job; when there is no previous run, the status
      // is an empty string.
      GenSchSccCompletedschedules lastRun = ScheduleStatus.getLastRunByJobId(ctx, feed.getFetchJobId());
      String lastFileTransferStatus = lastRun == null ? "" : StringUtils.checkString(lastRun.getReturnValue(),"");
      final String NO_DISPLAY_REQUIRED = "NO_DISPLAY_REQUIRED No copying required.";
      // If the fetch job reported that nothing was copied, the import is skipped and true is
      // returned with a no-updated-file message. For example, a return value that contains the
      // marker text anywhere gives indexOf >= 0.
      if (lastFileTransferStatus.indexOf(NO_DISPLAY_REQUIRED)>=0)
      {
        returnValue = ctx.getMessage(
        		ResourceList.CATALOG_INFO_NO_UPDATED_FILE_FETCHED).toString();
        ctx.getPerfLog().end(perflogKey);
        return true;
      }
    }
    // release these locks when import catalog is completed
    // If someone else is in the process of updating the catalog, then return.


    String catalogname = "Catalog Unavailable";
    // These stay null unless the feed type needs them; importCatalog receives whichever ones were
    // loaded.
    ICatalog catalog = null;
    ICategoryTree catTree = null;
    ISpecMap specMap = null;
    try
    {
      // A missing feed row becomes the generic failure message through the outer catch.
      if (feed == null)
        throw new AustinException("Could not get feed");

      String feedName = feed.getName();
      int catalogId = feed.getCtgId();
      int treeId    = feed.getCtrId();
      int specId = feed.getFileSpecId();
      int specMapId = feed.getSpecMapId();

      // The delimiter comes from the feed's file spec and is empty when the spec is missing or has
      // no category attribute.
      String catDelimiter = getCatDelimiterFromFileSpec(
                ctx.getCatalogMgr().getSpecById(specId));
      common.enum_.Enum feedTypeEnum = FeedTypeEnum.getEnumFromDbName(
                feed.getFeedType());
      ItmFeedSemanticsEnum itmFeedSemanticsEnum = ItmFeedSemanticsEnum.
                getEnumFromDbName(feed.getFeedSemantics());

      if (FeedTypeEnum.ITEM_FEED_ENUM.num == feedTypeEnum.num || 
          FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.num == feedTypeEnum.num)
      {
        if (ItmFeedSemanticsEnum.FEED_REPLACE_ENUM.num == itmFeedSemanticsEnum.num)
        {
          // Replace semantics need the master lock on the catalog; if it cannot be acquired, a
          // locked-catalog notice is enqueued and the run ends with false.
          if (!ctx.getLockMgr().acquireMasterLock(LockObjectEnum.CATALOG_ENUM, catalogId))
          {
            returnValue = ctx.getMessage(
              ResourceList.CATALOG_INFO_EXCLUSIVE_LOCK_ON_CATALOG).toString();
            ctx.getPerfLog().end(perflogKey);
            reportCatalogLocked(ctx, feeFeedId, feedName, ctx.getCatalogMgr().getCatalogNameById(catalogId));
            return false;
          }
        }
        else
        {
          // Any other semantics request the slave lock instead, and a failure is handled the same
          // way.
          if (!ctx.getLockMgr().acquireSlaveLock(LockObjectEnum.CATALOG_ENUM, catalogId))
          {
            returnValue = ctx.getMessage(
              ResourceList.SCHEDULER_INFO_CATALOG_IN_USE).toString();
            ctx.getPerfLog().end(perflogKey);
            reportCatalogLocked(ctx, feeFeedId, feedName, ctx.getCatalogMgr().getCatalogNameById(catalogId));
            return false;
          }
        }
      }

      // Item-to-category and category-tree feeds also lock the hierarchy, so an item-to-category
      // feed ends up holding both a catalog lock and a hierarchy lock.
      if (FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.num == feedTypeEnum.num ||
          FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.num == feedTypeEnum.num)
      {
        if (!ctx.getLockMgr().acquireSlaveLock(LockObjectEnum.CATEGORY_TREE_ENUM,
                                               treeId))
        {
          returnValue = ctx.getMessage(
            ResourceList.CATALOG_INFO_EXCLUSIVE_LOCK_ON_HIERARCHY).toString();
          ctx.getPerfLog().end(perflogKey);
          reportCatTreeLocked(ctx, feeFeedId,feedName, ctx.getCatalogMgr().getCategoryTreeNameById(treeId));
          return false;
        }
      }

      // Check privileges
      if(feedTypeEnum.db.equals(FeedTypeEnum.ITEM_FEED_ENUM.db)       ||
         feedTypeEnum.db.equals(FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.db))
      {
        catalog = ctx.getCatalogMgr().getCatalogById(catalogId);
        if(null == catalog)
          throw new AustinException("Could not get catalog");
        
        int objectGroupId = feed.getObjectGroupId();
        int perform = ObjectActionInfo.Import__perform_import;
        // Access is checked for the import action on the feed's object group, not on the catalog
        // itself.
        if(!ctx.getSecurityContext().hasAccess(perform, objectGroupId))
        {

          // Insufficient priviledges.
          returnValue = ctx.getMessage(
            ResourceList.CATALOG_INFO_NO_PRIVILEGE_TO_RUN_CATALOG_IMPORT).toString();
          
          logger.info(returnValue);
          // Any locks acquired above are still freed by the outer finally block on this return.
          return false;
        }

        catalogname = catalog.getName();
        // The spec map is loaded only for feeds that carry a catalog; category-tree feeds pass
        // null.
        specMap = ctx.getCatalogMgr().getSpecMapById(feed.getSpecMapId());
      }
      if(feedTypeEnum.db.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)       ||
         feedTypeEnum.db.equals(FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.db))
      {
        // The hierarchy is loaded for category-tree and item-to-category feeds; item feeds pass
        // null.
        catTree = ctx.getCatalogMgr().getCategoryTreeById(treeId);
        if(null == catTree)
          throw new AustinException("Could not get hierarchy");
      }

      // Get the location of the import script
      String scriptPath = feed.getScriptPath();
      
      // if no script is set, generate a default one
      scriptPath = StringUtils.checkString(scriptPath, "-1");
      String scriptName = StringUtils.getNameFromPath(scriptPath);
      
      // checkString above turns a missing script path into "-1", so a name that is empty or "-1"
      // means a default script must be generated.
      if ("".equals(scriptName) || "-1".equals(scriptName))
      {
        boolean success = true;
        try
        {
          // Generation runs in its own transaction, which is committed before the import starts.
          ctx.getDBContext().useTransaction();
          scriptPath = getDefaultScriptPath(ctx, feed.getFileSpecId(), feed.getSpecMapId());
          ctx.getDBContext().commit();
        }
        catch(Exception ex)
        {
          ctx.getDBContext().rollback();
          logger.error("could not generate default scripts for catalog import",ex);
          success = false;
        }
        finally
        {
          ctx.getDBContext().cleanUp();
        }
        
        if (!success)
        {
          returnValue = ctx.getMessage(
            ResourceList.CATALOG_INFO_ERROR_GENERATING_DEFAULT_SCRIPT).toString();
          // Returns false so the scheduler records the failed run; the error text is left in
          // returnValue.
          return false;
        }
      }
      
      // Example: an item feed whose semantics num is 1 gets dbMode 5, while any non-item feed gets
      // 6.
      int dbMode = getDatabaseAction(feedTypeEnum.db, itmFeedSemanticsEnum);

      
      DataImporter importer = new DataImporter(ctx);
      // The importer is published before importCatalog runs, so getProgress can follow it during
      // the import.
      m_progress = importer;
      try
      {
        // The workflow step path is an optional attribute stored in flattened form on the feed; a
        // missing value is passed on as null.
        IAttributes extraAttribs = Attributes.unflatten(feed.getExtraAttribs());
        String workflowStepPath = StringUtils.checkString(
                                      extraAttribs.getValue(
                                          ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db), null);
        
        ctx.getPerfLog().end(perflogKey);
        returnValue = importer.importCatalog(feed.getName(), scriptPath, formsDocPath,
                                      inputDocStorePath,catalog, catTree, specMap, dbMode,
                                      catDelimiter, FeedTypeEnum.getEnumFromDbName(feed.getFeedType()),
                                      workflowStepPath);
        // The success event carries importCatalog's result text, the feed id and company id as
        // strings, and the catalog name, which is still "Catalog Unavailable" for category-tree
        // feeds.
        Enqueue.enQueueCtgFileToDbUploaded(ctx, returnValue,Integer.toString(feeFeedId), companyId+"",
                                        catalogname);
        return true;
      }
      catch (AustinException ex)
      {
        logger.error(ex);
        Object[] parms = { catalogname, feedName};
        // Import failures are enqueued as failure events before the message for the scheduler is
        // built.
        Enqueue.enQueueFailCtgFileToDbUploaded(ctx, 
                                            ctx.getMessage(
                                              ResourceList.ENQUEUE_INFO_FAILCTGFILETODBUPLOADED,
                                              parms),
                                            Integer.toString(feeFeedId), companyId+"",
                                            catalogname);

        // After "we are in twinkle territory" DataImporter will rollback catalog
        // and taxonomy changes itself.  At this time we need to report to GEN_CTG_FEE_LOG
        // that this rollback is in progress (this will be used for history only)

        if (importer.areWeInTwinkleTerritory())
        {
          // The message lists each loaded object being rolled back, followed by the exception
          // message and the message of its source throwable.
          StringBuffer errorMsg = new StringBuffer(
            ctx.getMessage(ResourceList.CATALOG_INFO_ERROR_DURING_IMPORT).toString());

          errorMsg.append("\n");
          if (catalog != null)
          {
            errorMsg.append(ctx.getMessage(
              ResourceList.CATALOG_INFO_ROLLBACK_CATALOG_TO_VERSION).toString(
                new String[] {catalog.getName()}));
          }          
          if (catTree != null)
          {
            errorMsg.append(ctx.getMessage(
              ResourceList.HIERARCHY_INFO_ROLLBACK_CATEGORY_TREE_TO_VERSION).toString(
                new String[] {catTree.getName()}));
          }
          
          Throwable t = ex.getSourceThrowable();
          // When there is no source throwable, an empty string is used instead of null.
          String sMsg = (null != t ? t.getMessage() : "");
          
          errorMsg.append(ctx.getMessage(
            ResourceList.CATALOG_INFO_ERROR_MESSAGE2).toString(new String[] {ex.getMessage(), sMsg}));
          
          returnValue = errorMsg.toString();
        }
        else
        {
          // Outside that phase, only the exception message is passed into the text.
          returnValue = ctx.getMessage(
            ResourceList.CATALOG_INFO_ERROR_RUNNING_FEED, 
            new Object[] {ex.getMessage()}).toString();
        }
        return false;
      }
    }
    catch (AustinException ex)
    {
      logger.error(ex);
      // Setup failures such as a missing feed, catalog or hierarchy all end with this one generic
      // message.
      returnValue = ctx.getMessage(
        ResourceList.CATALOG_INFO_ERROR_RUNNING_FEED1).toString();
      return false;
    }
    finally
    {
      // Runs on every exit from the try, including the early returns, so no lock taken above
      // outlives execute.
      ctx.getLockMgr().releaseLocksForThread();
    }
  }

  /**
   * Gets the return value from this tasks execution.
   *
   * @return A string describing the Feed's run.
   */
  public String getReturnValue()
  {
    // Fallback message used when no outcome has been recorded.
    if (returnValue == null)
    {
      return ctx.getMessage(
        ResourceList.CATALOG_INFO_PROCESSING).toString();
    }

    return returnValue;
  }

  protected String getCatDelimiterFromFileSpec(ISpec fileSpec) throws AustinException
  {
    String catDelimiter = "";
    if (fileSpec == null)
    {
      return catDelimiter;
    }

    // Walks every attribute in order and keeps the delimiter of the last category-typed one;
    // earlier matches are overwritten.
    ArrayList orderedAttrList = fileSpec.getOrderedAttributeList();
    for (int orderedCount = 0; orderedCount < orderedAttrList.size(); orderedCount++)
    {
      String nodeId = (String) orderedAttrList.get(orderedCount);
      int istNodeId = Checks.checkNodeId(nodeId);
      if (BasicTypeEnum.CATEGORY_ENUM == fileSpec.getINode(istNodeId).getAttrType())
      {
        catDelimiter = fileSpec.getINode(istNodeId).getAttributeValue(SchemaFacetEnum.CATEGORY_DELIMITER_ENUM.db);
      }
    }

    // A category attribute without a delimiter facet leaves null, which is normalized to empty
    // here.
    if (catDelimiter == null)
      catDelimiter = "";

    return catDelimiter;

  }

  /**
   * Generates a default import script and returns the file path
   * @param ctx The AustinContext
   */
  protected String getDefaultScriptPath(AustinContext ctx, int fileSpecId, int specMapId)
    throws AustinException
  {
    ISpec fileSpec = ctx.getCatalogMgr().getSpecById(fileSpecId);
    // Builds a default script from the file spec and spec map; the returned path is what
    // importCatalog later receives.
    GenerateImportScript gen = new GenerateImportScript(ctx, fileSpec, specMapId);

    return gen.generateDefault();
  }

  protected int getDatabaseAction(String feedType, ItmFeedSemanticsEnum feedSemantics)
  {
    //get the database action
    int dbMode = 0;

    // Example: for an item feed, semantics num 0 gives 6, 2 gives 4, and any num outside 0 to 2
    // gives 8.
    if(feedType.equals(FeedTypeEnum.ITEM_FEED_ENUM.db) )
    {
      switch (feedSemantics.num)
      {
        case 0:
          dbMode = 6;
          break;
        case 1:
          dbMode = 5;
          break;
        case 2:
          dbMode = 4;
          break;
        default:
          dbMode = 8;
      }
    }
    else if(feedType.equals(FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.db) )
    {
      dbMode = 6;
    }
    else if(feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db) )
    {
      dbMode = 6;
    }
    else if(feedType.equals(FeedTypeEnum.BINARY_FEED_ENUM.db) )
    {
      dbMode = 6;
    }
    else
    {
      // Unknown feed types log a warning and get 6, the same value as the named non-item types.
      logger.warn("Invalid feed type specified, using FEED_UPDATE");
      dbMode = 6;
    }
    return dbMode;
  }

  /**
   * Creates a notification that the feed failed because the
   * catalog(s) associated with the feed are locked.
   *
   */
  private static void reportCatalogLocked( AustinContext c,
    int feedId, String feedName, String catalogName )
  {
    // The notice is enqueued in its own transaction; if enqueuing fails, the error is logged and
    // swallowed, so the caller still returns its lock failure.
    try
    {
      c.getDBContext().useTransaction();
      Enqueue.enQueueFailImportCtgLocked( c,
        "Catalog is currently locked: " + catalogName
        + ". Please check and restart feed " + feedName,
        feedId + "",
        c.getCompanyId() + "",
        catalogName );
      c.getDBContext().commit();
    }
    catch ( Exception e )
    {
      logger.fatal( "COULD NOT REPORT LOCKED CATALOG", e );
    }
  }

  /**
   * Creates a notification that the feed failed because the
   * hierarchy(ies) associated with the feed are locked.
   *
   */
  private static void reportCatTreeLocked( AustinContext c,
    int feedId, String feedName, String treeName )
  {
    try
    {
      // Same pattern as reportCatalogLocked, but with the hierarchy notice.
      c.getDBContext().useTransaction();
      Enqueue.enQueueFailImportCtrLocked( c,
        "Hierarchy is currently locked: " + treeName
        + ". Please check and restart feed " + feedName,
        feedId + "",
        c.getCompanyId() + "",
        treeName );
      c.getDBContext().commit();
    }
    catch ( Exception e )
    {
      logger.fatal( "COULD NOT REPORT LOCKED HIERARCHY", e );
    }
  }

  /**
   * Runs the feed named on the command line.
   *
   * @param args The commandline arguments
   */
  public static void main(String[] args) throws AustinException
  {
    // TestUtils parses the arguments into a name/value map; user falls back to Admin when absent.
    Map params = TestUtils.parseInputParameters(args);

    String company = (String)params.get("company_code");
    String user    = StringUtils.checkString((String)params.get("user"), "Admin");
    String feedName = (String)params.get("feed_name");
    String docPath = (String)params.get("doc_store_path");

    if(company == null || user == null || feedName == null || docPath == null)
    {
      System.err.println("Usage: CtgToDb -company_code=XXX -user=YYY -feed_name=ZZZ -doc_store_path=///");

      System.exit(1);
    }

    // Drop temp tables synchronously
    ItemToDbQueue.setAsyncDropTempTablesFlag(false);

    try
    {
      CtgToDb task = new CtgToDb();
      AustinContext ctx = null;

      String[] requiredParams = task.getRequiredParams();
      HashMap inParams = new HashMap(requiredParams.length);
      ctx = AustinContext.getInitializedContext(company, user);
      // The feed is looked up by name within the company to obtain the id and type that execute
      // expects.
      GenCtgFeeFeed feed = GenCtgFeeFeedTable.getByName(ctx, ctx.getCompanyId(), feedName);

      // The values line up by index with getRequiredParams: id, type, path.
      String[] inParamsArray = { feed.getFeedId() + "",
                                 feed.getFeedType(),
                                 docPath };

      for (int i = 0; i < requiredParams.length; i++)
      {
        inParams.put(requiredParams[i], inParamsArray[i]);
      }
      // execute's boolean result is ignored; the process exits with 0 unless an exception was
      // thrown.
      task.execute(ctx, inParams);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      System.err.println("Caught exception: " + ex);
      System.exit(1);
    }

    System.exit(0);
  }
}
