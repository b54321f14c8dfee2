package com.ibm.ccd.element.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryProcessor;
import com.ibm.ccd.element.interfaces.IEntryProcessorListener;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.EntryProcessorStatusEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.gendb.GenCtgEprEntryProcessorRun;
import common.gendb.GenCtgEprEntryProcessorRunTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.PrintWriter;
import java.util.Date;

/**
 * Base class for entry processors that process a range of a work entry list
 * and record each run.
 * 
 */
public abstract class AbstractEntryProcessor implements IEntryProcessor
{
    public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger */
    private static Logger logger = Logger.getLogger(AbstractEntryProcessor.class
            .getName());

    /** The percentage completed */
    private int _percentCompleted;

    /**
     * The entry processor listener
     */
    protected IEntryProcessorListener _listener;

    /**
     * The run history size
     */
    protected static int RUN_HISTORY_SIZE = 25;

    /**
     * The context.
     */
    protected AustinContext _ctx;

    /**
     * The database action to perform upon the entries.
     */
    protected DatabaseActionEnum _dbAction;

    /**
     * Number of entries processed so far.
     */
    protected int _processed = 0;

    /**
     * Number of entries which failed validation.
     */
    protected int _failedValidation = 0;

    /**
     * The start index of the entries to process.
     */
    protected int _start;

    /**
     * The end index of the entries to process.
     */
    protected int _end;

    /**
     * The work entry list of entries to process.
     */
    protected IWorkEntryList _workEntryList;

    /**
     * Did the last entry processor run complete successfully.
     */
    protected boolean _lastRunSuccessful = true;

    /**
     * Did a non-fatal error occur while recording the completion of a run.
     */
    protected boolean _nonFatalErrorOccurred = false;
    
    /**
     * The constructor.
     * 
     * @param ctx
     *            AustinContext
     * @param workEntryList
     *            IWorkEntryList
     * @param start
     *            int
     * @param end
     *            int
     * @param dbAction
     *            DatabaseActionEnum
     * @throws AustinException
     */
    public AbstractEntryProcessor(
            AustinContext ctx,
            IWorkEntryList workEntryList,
            int start,
            int end,
            DatabaseActionEnum dbAction
    ) throws AustinException
    {
        // dbAction is printed in the message but is not checked, so a null dbAction is accepted.
        if (null == ctx || null == workEntryList) throw 
        new IllegalArgumentException(
                "[ctx: "
                    + ctx
                + "] [workEntryList:"
                    + workEntryList
                + "] [dbAction:"
                    + dbAction
                + "]"
                );

        _ctx = ctx;
        _workEntryList = workEntryList;
        // The range is half-open: start is inclusive and end is exclusive, which matches the
        // notify loops and countMarked.
        _start = start;
        _end = end;
        _dbAction = dbAction;
    }

    /**
     * Runs the entry processor: records the run, logs to a docstore document,
     * processes the entries and trims the run history.
     */
    public void fuzaoRun() 
    {
        // Grab user info.
        int userId = _ctx.getSecurityContext().getUserId();

        // The start time for this entry processor run. 
        Date startTime = new Date();
        
        // This stays null until the run record has been built; the finally block only updates and
        // trims the history when it is non-null, so a failure before that point records nothing.
        GenCtgEprEntryProcessorRun eprRun = null;
        try
        {
            // Create entry processor run record.
            IUnique container = _workEntryList
                    .getContainer();

            // If the container is neither a catalog nor a category tree, the type code stays empty
            // and the owner group stays the user's default object group.
            String containerTypeCode = "";
            int ownerGroupId = _ctx.getSecurityContext().getDefaultObjectGroupId();
            if (container instanceof ICatalog)
            {
                containerTypeCode = ContainerTypeEnum.CATALOG_ENUM.db;
                ICatalog catalog = (ICatalog) container;
                ownerGroupId = catalog.getObjectGroupId();
            }
            else if (container instanceof ICategoryTree)
            {
                containerTypeCode = ContainerTypeEnum.CATEGORY_TREE_ENUM.db;
                ICategoryTree ctgTree = (ICategoryTree) container;
                ownerGroupId = ctgTree.getObjectGroupId();
            }
            int containerId = container.getId();
            int runId = GenCtgEprEntryProcessorRunTable.getSequence(_ctx);
            eprRun = new GenCtgEprEntryProcessorRun(runId,
                    _ctx.getCompanyId(),
                    userId,
                    getType(),
                    countMarked(),
                    startTime,
                    null, // completion time
                    null, // digest
                    EntryProcessorStatusEnum.RUNNING_ENUM.db.charAt(0),
                    containerTypeCode, containerId);
            // The run is inserted with status RUNNING and no completion time; the finally block
            // later fills in the completion time, digest and final status.
            GenCtgEprEntryProcessorRunTable.insertAll(_ctx, eprRun);

            // Create a writer.
            final String DOC_PATH = buildDocPath(_ctx, _ctx
                    .getSecurityContext().getUsername(), getType(), eprRun
                    .getStartTime(), runId);
            // The log document path uses the same inputs that purgeOldestEntry later passes to
            // buildDocPath, so the two paths must stay the same or old documents will not be
            // deleted.
            PrintWriter out = _ctx.getDocStoreMgr().create(DOC_PATH, true,
                    ownerGroupId).getWriter();

            // Open a new logger with properly configured entry formatter.
            EntryProcessingLogger eprl = new EntryProcessingLogger(_ctx, out,
                    _workEntryList.newProcessingFormatter());
            eprl.open();
            
            // Process entries.
            processEntries(eprl, eprRun, true);
        }
        catch (Exception e)
        {
            
            // Any exception here marks the run as failed, and the finally block then records the
            // ERROR status for it.
            _lastRunSuccessful = false; 
            
            logger.error("Error occured in entryprocessor run", e);
        }
        finally
        {
            if (eprRun != null)
            {
                Date completionTime = new Date();
                eprRun.setCompletionTime(completionTime);

                // _lastRunSuccessful is an instance field and is never reset to true in this
                // method, so once one run fails, later runs on the same instance are also recorded
                // as errors.
                if (_lastRunSuccessful)
                {
                    // The digest reports the processed count and the count that failed validation,
                    // for example "10" and "2".
                    String digest = _ctx.getMessage(
                            ResourceList.SPEC_INFO_PROCESSED_COUNT,
                            new Object[]
                            {
                                new Integer(_processed).toString(),
                                new Integer(_failedValidation).toString() })
                    .toString();
                    eprRun.setDigest(digest);
                    eprRun.setStatus(EntryProcessorStatusEnum.COMPLETED_ENUM.db
                        .charAt(0));
                }
                else
                {
                    // Set the status to Error
                    String digest = _ctx.getMessage(
                            ResourceList.GENERAL_INFO_ERROR_OCCURRED).toString();
                    eprRun.setDigest(digest);
                    eprRun.setStatus(EntryProcessorStatusEnum.ERROR_ENUM.db
                        .charAt(0));
                }
                try
                {
                    // A failure from here on sets _nonFatalErrorOccurred instead of changing the
                    // run's status.
                    GenCtgEprEntryProcessorRunTable.updOnCompletionInfo(_ctx,
                        eprRun);

                    // Reduce the # of entries to be under the max number
                    // allowed per user.
                    int numEprs = QueryExec.getEprCount(_ctx, _ctx
                            .getSecurityContext().getUserId(), getType());
                    // Deletes the oldest runs one at a time until this user has at most
                    // RUN_HISTORY_SIZE runs of this type; for example, with 27 runs and a limit of
                    // 25, two runs are purged.
                    while (numEprs > RUN_HISTORY_SIZE)
                    {
                      purgeOldestEntry();
                      int newNumEprs = QueryExec.getEprCount(_ctx, _ctx
                              .getSecurityContext().getUserId(), getType());
                      
                      // Avoid possible infinite loop.
                      if (newNumEprs >= numEprs)
                      {
                          logger.error("");
                          break;
                      }
                      numEprs = newNumEprs;
                    }

                }
                catch (AustinException e) 
                {
                    _nonFatalErrorOccurred = true; 
                    
                    logger.error("Unexpected error in finally block", e);
                }
            }
        }
    }

    /**
     * @return Returns the _percentCompleted.
     */
    public int getPercentCompleted()
    {
        return _percentCompleted;
    }

    /**
     * @param percentCompleted
     *            The _percentCompleted to set.
     */
    public void setPercentCompleted(int percentCompleted)
    {
        _percentCompleted = percentCompleted;
    }


    /**
     * Notifies all elements from the specified IWorkEntryList that they have
     * been saved.
     * 
     * @param workEntryList
     *            IWorkEntryList
     * @param start
     *            int
     * @param end
     *            int
     * @param processedSuccessfully
     *            boolean
     */
    public static void notifySaved(
            IWorkEntryList workEntryList, int start, int end,
            boolean processedSuccessfully)
    {
        if (null == workEntryList) return;

        // shallowGet is used to test the mark, and the full get is only done for marked entries;
        // unmarked entries in the range are skipped.
        for (int i = start; i < end; ++i)
        {
            if (workEntryList.shallowGet(i).isMarked())
            {
                workEntryList.get(i).getEntry().notifySaved(processedSuccessfully);
            }
        }
    }

    /**
     * Notifies all elements from the specified IWorkEntryList that an event has
     * been checked out for their container(s)
     * 
     * @param workEntryList
     *            IWorkEntryList
     * @param start
     *            int
     * @param end
     *            int
     * @param eventId
     *            int
     */
    public static void notifyCheckedOut(
            IWorkEntryList workEntryList, int start, int end, int eventId)
    {
        if (workEntryList == null) return;

        for (int i = start; i < end; ++i)
        {
            if (workEntryList.shallowGet(i).isMarked())
            {
                workEntryList.get(i).getEntry().notifyEventSubmitted(eventId);
            }
        }
    }

    /**
     * Notifies all elements from the specified IWorkEntryList that they have
     * been added to a process.
     * 
     * @param workEntryList
     *            IWorkEntryList
     * @param start
     *            int
     * @param end
     *            int
     * @param processedSuccessfully
     *            boolean
     */
    public static void notifyEnteredStep(
            IWorkEntryList workEntryList,
            int start,
            int end, 
            boolean processedSuccessfully
    )
    {
        if (null == workEntryList) return;
        
        for (int i = start; i < end; ++i)
        {
            if (workEntryList.shallowGet(i).isMarked())
            {
                workEntryList.get(i).getEntry().notifyEnteredStep();
            }
        }
    }

    /**
     * Notifies all elements from the specified IWorkEntryList that they have
     * been processed.
     * 
     * @param workEntryList
     *            IWorkEntryList
     * @param start
     *            int
     * @param end
     *            int
     * @param processedSuccessfully
     *            boolean
     */
    public static void notifyDoneProcessing(
            IWorkEntryList workEntryList,
            int start,
            int end,
            boolean processedSuccessfully
    )
    {
        if (null == workEntryList) return;

        for (int i = start; i < end; ++i)
        {
            if (workEntryList.shallowGet(i).isMarked())
            {
                workEntryList.get(i).getEntry().notifyDoneProcessing();
            }
        }
    }

    /**
     * Purges the oldest entry for the current user.
     * @throws AustinException
     */
    public void purgeOldestEntry() throws AustinException
    {
      // Grab the oldest entry for the current user.
      int userId = _ctx.getSecurityContext().getUserId();
      String type = this.getType();
      GenCtgEprEntryProcessorRun[] entries = (GenCtgEprEntryProcessorRun[]) QueryExec.getOldestEntryProcessorRunQ(_ctx, userId, type, userId, type).execute(GenCtgEprEntryProcessorRunTable.inst());
      // This expects at least one run to exist; it is only called while the count is above
      // RUN_HISTORY_SIZE, which ensures there is one.
      GenCtgEprEntryProcessorRun eprRun = entries[0];
      
      // Delete the eprRun entity.
      int runId = eprRun.getRunId();
      GenCtgEprEntryProcessorRunTable.delById(_ctx, _ctx.getCompanyId(), runId);

      // Delete the corresponding doc from the docstore.
      String docPath = buildDocPath(_ctx, _ctx.getSecurityContext().getUsername(), type, eprRun.getStartTime(), runId);
      _ctx.getDocStoreMgr().delete(docPath);
    }

    /**
     * Builds the doc path for an entry processor run.
     * Calculates the filename of a document corresponding to the specified entry processor run start time and run id 
     * @param ctx
     * @param username
     * @param epType
     * @param startTime
     * @param runId
     * @return the docstore path of the run's log document
     */
    public static String buildDocPath(final AustinContext ctx, final String username, final String epType,
        final Date startTime, final int runId)
    {
        // The start time is normalized to the database date first, so a path rebuilt from a stored
        // run gives the same millisecond value as the one built at creation.
        final String dbDate = ctx.getDateContext().dbNormalizeDate(startTime).getTime() + "";
        // For example, user "bob", type "IMP", 1000 ms and run 7 give
        // "/entryprocessor/bob/IMP-1000_runid_7".
        final String DOC_PATH = "/entryprocessor/" + username + "/" + epType + "-" + dbDate + "_runid_" + runId;
        return DOC_PATH;
    }
    
    /**
     * @param listener The _listener to set.
     */
    public void setListener(IEntryProcessorListener listener)
    {
        _listener = listener;
    }
    /**
     * @return Returns the _listener.
     */
    public IEntryProcessorListener getListener()
    {
        return _listener;
    }

    /**
     * Returns the number of entries that are marked in the entry processor.
     * This is the same as counting the number of entries that will be processed. 
     * @return the number of marked entries between _start and _end
     */
    public int countMarked()
    {
        // The count covers positions from _start up to _end, not including _end; it is stored on
        // the run record as the number of entries to process.
        return _workEntryList.countMarked(_start, _end);
    }
    
    /**
     * Notifies the listener that an entry failed to process.
     */
    protected void entryProcessingFailed(IEntry entry)
    {
        if (_listener != null)
        {
            _listener.onEntryProcessingFailed(entry);
        }
    }
    
    /**
     * Determines whether the given count exceeds the user's save threshold.
     * @param count
     * @return true if count is greater than the threshold
     * @throws AustinException
     */
    protected boolean saveEntries(final int count) throws AustinException
    {
        // Get the max entries per save request.
        String maxSaves = _ctx.getSecurityContext().getUserSettingValue(
            UserSettingEnum.DATAENTRY_SAVE_THRESHOLD_ENUM.db, "DEFAULT_INSTANCE");     
        // If the user setting is not a valid integer, the threshold falls back to 1.
        int maxSavesInt = StringUtils.checkInt(maxSaves, 1);

        // This is a strict comparison: a count equal to the threshold does not trigger a save.
        boolean shouldSave = (count > maxSavesInt) ? true : false;
        
        return shouldSave;
    }

    
    //////////////////////////////////////////////////////////////////////////
    // Abstract methods
    //////////////////////////////////////////////////////////////////////////
    /**
     * Return the type of this entry processor.
     */
    public abstract String getType();

    /**
     * Processes the entries, logging to the given logger.
     * 
     * @param entryProcessingLogger
     *            the logger for this run
     * @param run
     *            the record of this run
     */
    public abstract boolean processEntries(
            EntryProcessingLogger entryProcessingLogger,
            GenCtgEprEntryProcessorRun run,
            boolean useCache
            );

    /**
     * Returns the runnable name of this entry processor.
     */
    public abstract String getRunnableName();
}
