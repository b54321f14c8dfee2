/*
 * Collects input items into batches keyed by primary key, merges repeated keys within a batch, and
 * gives each item either the id of its stored row or a new sequence id. When a batch is flushed,
 * each item is populated, validated and handed to an ItemToDbQueue. addItem is called once per
 * input line and flushes automatically when 100 distinct keys have been gathered. closeSet must be
 * called at the end to flush the last partial batch, write the whole queue to the database and
 * copy its result counts into the stats. The key set, the two item maps and the key-to-input-line
 * map are shared by every step, and each error report uses the line map to echo the offending
 * input line.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.common.EntryValidator;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.workflow.common.events.CheckoutEvent;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.gendb.GenCtgItmItemTable;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.logger.Logger;
import common.util.Checks;
import common.util.IProgress;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the pending batch across addItem calls; addItem clears all batch state after a full-size
 * flush, while closeSet flushes without clearing it.
 */
public class ItemMergeSet {

    public static final String copyright = "Licensed Material - Property of IBM "
        + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 "
        + "- All Rights Reserved. US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with IBM Corp.";

    /**
     * Compared with >= against the number of distinct keys, so a repeated key does not move a
     * batch closer to its flush.
     */
    private int MAX_QUEUE_SIZE = 100;

    /**
     * Distinct primary keys in the current batch; membership decides whether an incoming item
     * merges with a queued one or is looked up, and possibly locked, in the database.
     */
    private HashSet m_queue;

    /**
     * Items whose stored version is loaded and merged at flush time; during queueBatchToDb this
     * map also becomes the working set of everything left to process.
     */
    private HashMap m_merge_queue;

    /**
     * Feed-update items that already carry an id and an original entry; addItem removes a key from
     * one map before putting it in the other, so a key sits in at most one of them.
     */
    private HashMap m_non_merge_queue;

    /**
     * Input line per key, kept so any later error can echo the line to the error-lines writer.
     */
    private HashMap m_queue_lines;

    private ItemToDbQueue m_dbQueue;

    private ICatalog m_ctg;

    private AustinContext m_ctx;

    private ScriptStats m_stats;

    private Writer m_err;

    private Writer m_errLines;

    /**
     * The action is decoded once here and drives the merge/non-merge split, the merge calls and
     * the lock handling in queueBatchToDb.
     */
    private DatabaseActionEnum m_nDatabaseActionEnum;

    private static Logger logger = Logger.getLogger(ItemMergeSet.class.getName());

    private EntryPopulator entryPopulator;

    private EntryValidator entryValidator;

    public ItemMergeSet(AustinContext ctx, ICatalog ctg, String strSource,
        int nAction, IProgress progress, ScriptStats stats, Writer err,
        Writer errLines) throws AustinException {
        m_ctx = ctx;
        m_ctg = ctg;
        m_nDatabaseActionEnum = DatabaseActionEnum.getEnumFromIntValue(nAction);
        m_queue = new HashSet();
        m_merge_queue = new HashMap();
        m_non_merge_queue = new HashMap();
        m_queue_lines = new HashMap();
        m_dbQueue = new ItemToDbQueue(m_ctx, m_ctg, DatabaseActionEnum
            .getEnumFromIntValue(nAction), progress, strSource);
        m_stats = stats;
        m_errLines = errLines;
        m_err = err;
        // Populator and validator are fetched from the catalog once and reused for every item;
        // their options are refreshed on each access through the getters below.
        entryPopulator = m_ctg.getEntryPopulator();
        entryValidator = m_ctg.getEntryValidator();
    }

    public ICatalog getCatalog() throws AustinException {
        return m_ctg;
    }

    /**
     *
     * @param item to be added to the Merge Queue
     * @param strLine The line of input that the item corresponds to
     * @throws AustinException
     */

    public void addItem(Item item, String strLine) throws AustinException {

        // The perf iteration opened here is closed in the finally block, so the early returns for
        // bad keys or failed locks still end it.
        String methodName = "ItemMergeSet::addItem";
        m_ctx.getPerfLog().beginIteration(methodName);
        try {
            // A null line becomes empty so that the line map and the error-line writer always
            // receive a string.
            if (null == strLine) {
                strLine = "";
            }

            Item pT = null;
            // add to the database item queue
            String strPrimaryKey = null;

            try {
                // If the key cannot be populated, the item is logged and dropped before it enters
                // any queue, and it is not counted as processed.
                getEntryPopulator().populatePrimaryKey(item);
                strPrimaryKey = item.getPrimaryKey();
            } catch (AustinException ex) {
                ScriptLog.writeError(m_stats, m_err, "",
                    "primary key empty for item");
                ScriptLog.writeErrorLine(m_stats, m_errLines, strLine);
                return;
            }

            // Repeated key: the new item takes the queued item as its old entry and merges with it
            // under the batch action, then replaces it in the maps below; the database is not
            // consulted again for this key.
            if (m_queue.contains(strPrimaryKey)) {
                // already in the queue
                pT = (Item)m_merge_queue.get(strPrimaryKey);
                if (null != pT) {
                    item.setOldEntry(pT);
                    item.mergeWithExistingItem(m_nDatabaseActionEnum);
                }
                pT = (Item)m_non_merge_queue.get(strPrimaryKey);
                if (null != pT) {
                    item.setOldEntry(pT);
                    item.mergeWithExistingItem(m_nDatabaseActionEnum);
                }
            } else {
                // not in the queue -- check if in db

                m_stats.incrItemsProcessedCnt();

                boolean bLockExists = false;
                boolean bRecordExists = false;
                DbEntry old_item = null;
                boolean bProcessLocking = getCatalog().
                    bProcessLocking();

                // Lock status decides the path: 2 means the stored row is read, 1 means no read is
                // made and a new sequence id is taken, and any other value logs the item and
                // returns before it joins the batch.
                if (bProcessLocking) {
                    m_ctx.getPerfLog().beginIteration(
                        methodName + "::" + "lockItem call");
                    int nlockStatus = m_dbQueue.lockItem(item);
                    m_ctx.getPerfLog().endIteration(
                        methodName + "::" + "lockItem call");
                    // status 1 or 2 means the lock is held; 2 also means the record exists
                    bLockExists = ((nlockStatus == 2) || (nlockStatus == 1)) ? true
                        : false;
                    bRecordExists = nlockStatus == 2 ? true
                        : false;
                    if (!bLockExists) {
                        ScriptLog.writeError(m_stats, m_err, strPrimaryKey,
                            "Lock could not be acquired for item");
                        //add to error log
                        ScriptLog.writeErrorLine(m_stats, m_errLines, strLine);
                        return;
                    }

                }

                // get old item from database
                if (!bProcessLocking || (bProcessLocking && bRecordExists)) {

                    m_ctx.getPerfLog().beginIteration(
                        methodName + "::" + "get old db item");
                    // Looks up the stored row by company, the item's container id and the key;
                    // when found, its id is copied so the item updates that row rather than
                    // inserting a new one.
                    old_item = GenCtgItmItemTable.getByPrimaryKeyVersion(m_ctx,
                        m_ctx.getCompanyId(), item.getContainer().getId(),
                        strPrimaryKey, 999999999, 999999999);
                    m_ctx.getPerfLog().endIteration(
                        methodName + "::" + "get old db item");

                    bRecordExists = (null != old_item);
                    if (bRecordExists) {
                        item.setId(old_item.getId());
                    }

                    // Here the lock reported an existing row that the lookup did not find; the
                    // error is logged but there is no return, so the item continues and receives a
                    // new sequence id below.
                    if (bProcessLocking && !bRecordExists) {
                        ScriptLog
                            .writeError(m_stats, m_err, strPrimaryKey,
                                "Data corruption - primary key should be in the database but is not");
                        //add to error log
                        ScriptLog.writeErrorLine(m_stats, m_errLines, strLine);
                    }
                }

                if (!bRecordExists) {
                    // create new unique id
                    m_ctx.getPerfLog().beginIteration(
                        methodName + "::" + "Item getSequence call");
                    // Gives each new key an id before the flush, so later code can rely on every
                    // batched item having one.
                    item.setId(GenCtgItmItemTable.getSequence(m_ctx));
                    m_ctx.getPerfLog().endIteration(
                        methodName + "::" + "Item getSequence call");
                }
            }

            // each Item has a unique primary key for a given container and will
            // be uniquely identified by it.
            m_queue.add(strPrimaryKey);

            // Non-merge entries are those for which the action is 'feed update'
            // and which have a valid id and an original entry.
            if (!(DatabaseActionEnum.FEED_UPDATE_ENUM == m_nDatabaseActionEnum)
                || !Checks.isItemIdValid(item.getId())
                || !item.hasOriginalEntry()) {
                // Removing the key from the other map keeps it in a single map when a repeated
                // line moves it between categories, for example an item that gains an original
                // entry on its second occurrence.
                m_non_merge_queue.remove(strPrimaryKey);
                m_merge_queue.put(strPrimaryKey, item);
            } else {

                m_merge_queue.remove(strPrimaryKey);
                m_non_merge_queue.put(strPrimaryKey, item);
            }
            // A later line for the same key overwrites the earlier one, so errors for a merged
            // item echo its most recent line.
            m_queue_lines.put(strPrimaryKey, strLine);

            // Every MAX_QUEUE_SIZE distinct keys (100) the batch is flushed and all four
            // structures are cleared, even if the flush throws; the items of that batch not yet
            // queued when it throws are then logged as errors with their input lines, and are not
            // retried.
            if (m_queue.size() >= MAX_QUEUE_SIZE) {
                try {
                    queueBatchToDb();
                } catch (Throwable t) {
                    t.printStackTrace();
                    // Building a set from both key sets means a key that appears in both after the
                    // flush's putAll is reported only once.
                    HashSet lostKeys = new HashSet(m_merge_queue.keySet());
                    lostKeys.addAll(m_non_merge_queue.keySet());
                    for (Iterator iter = lostKeys.iterator(); iter.hasNext();) {
                        logError(m_stats, (String)iter.next(),
                            "Error occured while saving this item. Item has been left unmodified.");
                    }
                }
                // These clears run whether or not the flush threw, so the next addItem always
                // starts an empty batch.
                m_queue.clear();
                m_merge_queue.clear();
                m_non_merge_queue.clear();
                m_queue_lines.clear();
            }
        } finally {
            m_ctx.getPerfLog().endIteration(methodName);
        }

    }

    /**
     * Runs only for collaboration areas and only over the merge map; it must run before ItemSet
     * loads that map, because the keys it removes here are never loaded, validated or queued.
     */
    private void queueBatchToDbCheckoutFromMainCatalog()
        throws AustinException {

        String methodName = "ItemMergeSet::queueBatchToDbCheckoutFromMainCatalog";
        m_ctx.getPerfLog().beginIteration(methodName);

        // need to checkout this item if it doesnt exist in the collaboration
        // area
        AustinContext localCtx = m_dbQueue.getLocalContext();
        // The collaboration area that owns this catalog is found through the DB queue's local
        // context; its source container is where the ids are resolved.
        ICollaborationArea collabArea = localCtx.getWorkflowMgr()
            .getCollaborationAreaByContainer(m_ctg);
        ArrayList pks = new ArrayList(m_merge_queue.keySet());
        // If no ids come back, no checkout is issued and the status map stays empty, so every key
        // falls into the null-status case below.
        int[] itemIdsFromMain = AbstractEntrySet.getIdsForPrimaryKeys(m_ctx,
            collabArea.getSrcContainer(), pks).getValues();
        Map checkoutResultMapByPk = new HashMap();

        if (itemIdsFromMain != null && itemIdsFromMain.length > 0) {
            // check whether the items exist in the collaboration area
            // if not check them into the collaboration area
            String methodName2 = "ItemMergeSet::CheckoutEvent";

            m_ctx.getPerfLog().beginIteration(methodName2);
            IStepAtPath sap = m_dbQueue.getStepAtPath();
            // The checkout runs synchronously and returns a WorkEntryStateEnum per primary key,
            // which the loop below reads.
            CheckoutEvent event = new CheckoutEvent(collabArea,
                itemIdsFromMain, sap, false);
            checkoutResultMapByPk = event
                .processSynchronouslyAndReturnStatusByPk(localCtx, true);
            m_ctx.getPerfLog().endIteration(methodName2);

        }

        // This path locates the primary-key entry node on each item's master node for the
        // editability check.
        String key = m_ctg.getSpec().getPrimaryKeyNode().getPath();
        for (int i = 0; i < pks.size(); i++) {
            String pk = (String)pks.get(i);
            WorkEntryStateEnum checkoutStatus = (WorkEntryStateEnum)checkoutResultMapByPk
                .get(pk);

            Item itm = (Item)m_merge_queue.get(pk);
            // A key with no checkout status whose master's key node is not changeable is dropped
            // and logged; there is no continue, but a null status matches none of the branches
            // that follow.
            if (checkoutStatus == null
                && itm.getMasterNode() != null
                && !(itm.isEntryNodeChangeable(itm.getMasterNode()
                    .getEntryNode(key)))) {
                m_merge_queue.remove(pk);
                ScriptLog.writeError(m_stats, m_err, pk,
                    "Primary Key is not editable in the workflow!");
                ScriptLog.writeErrorLine(m_stats, m_errLines,
                    (String)m_queue_lines.get(pk));

            }
            // Locked elsewhere or failed means the item is dropped and logged, while successful or
            // already checked out means it is counted and kept. Any other status keeps the item
            // without counting it.
            if (WorkEntryStateEnum.ATTRIBUTE_LOCKED_ENUM == checkoutStatus) {
                // checkout wasnt successful. we need to cross this item from
                // db queue
                m_merge_queue.remove(pk);
                ScriptLog
                    .writeError(m_stats, m_err, pk,
                        "Item is already checkout in another collaboration area");
                //add to error log
                ScriptLog.writeErrorLine(m_stats, m_errLines, (String)m_queue_lines.get(pk));
            } else if (WorkEntryStateEnum.CHECKOUT_SUCCESSFUL_ENUM == checkoutStatus) {
                m_stats.incrItemsCheckedOut();
            } else if (WorkEntryStateEnum.ALREADY_CHECKEDOUT_ENUM == checkoutStatus) {
                m_stats.incrItemsAlreadyCheckedOut();
            } else if (WorkEntryStateEnum.CHECKOUT_FAILED_ENUM == checkoutStatus) {
                m_merge_queue.remove(pk);
                ScriptLog.writeError(m_stats, m_err, pk,
                    "Failed to check out into collaboration area");
                //add to error log
                ScriptLog.writeErrorLine(m_stats, m_errLines, (String)m_queue_lines.get(pk));
            }
        }

        m_ctx.getPerfLog().endIteration(methodName);
    }

    /**
     * For a given source item, populate it and validate it before moving it to
     * the DbQueue.
     *
     * @param str_pk primary key used for logging when the item is null
     * @param item the item to process
     * @param dbItem the existing item from the database, or null
     * @return true if the item was added to the DbQueue
     * @throws AustinException
     */

    private boolean processItem(String str_pk, Item item, Item dbItem)
        throws AustinException {

        // True only when the item reached the DB queue; validation and other errors are logged
        // here instead of being thrown.
        boolean bSuccess = false;
        String methodName = "ItemMergeSet::processItem";
        m_ctx.getPerfLog().beginIteration(methodName);
        try {
            // Only the merge loop passes a stored item. An item that already has an original entry
            // keeps it and its id, and merging with the stored version happens only when the
            // catalog enables it.
            if (dbItem != null && !item.hasOriginalEntry()) {
                item.setOldEntry(dbItem);
                item.setId(dbItem.getId());
                if (getCatalog().bMergeWithOldVersion()) {
                    item.mergeWithExistingItem(m_nDatabaseActionEnum);
                }
            }

            m_ctx.getPerfLog().beginIteration(
                methodName + "::" + "populate entry");
            List errors = new ArrayList();
            // Population reports problems by adding to this list, and validation is skipped
            // whenever the list is non-empty.
            getEntryPopulator().populateEntry(item, errors);
            m_ctx.getPerfLog().endIteration(
                methodName + "::" + "populate entry");

            HashSet changedEntryNodes = item.getChangedEntryNodes();
            EntryValidator validator = getEntryValidator();
            // The validator is told which nodes changed for this id before it validates.
            validator.setChangedEntryNodesForEntry(item.getId(), changedEntryNodes);

            // If validate returns false without adding any errors, nothing is logged here and the
            // item is not queued.
            if (errors.size() == 0 && validator.validate(item, errors)) {
                // validation of the item passed
                m_dbQueue.addItem(item, changedEntryNodes,
                    SaveEventTypeEnum.OTHER_ENUM);
                bSuccess = true;
            } else if (errors.size() != 0) {
                logValidationError(m_stats, item, errors);
            }
        } catch (Throwable t) {
            m_stats.incrFailedValidationCnt();
            m_stats.incrErrorCnt();
            logError(m_stats, null == item ? str_pk : item.getPrimaryKey(),
                "Error occured while validating this item's attributes' values. "
                    + "Item has been left unmodified.");
            logger
                .error(
                    "Error occured while validating this item's attributes' values.",
                    t);
        } finally {
            m_ctx.getPerfLog().endIteration(methodName);
        }
        return bSuccess;
    }

    /**
     * Validates the queued items and moves them to the DbQueue.
     *
     * @throws AustinException
     */
    public void queueBatchToDb() throws AustinException {

        String methodName = "ItemMergeSet::queueBatchToDb()";
        m_ctx.getPerfLog().beginIteration(methodName);
        try {
            // check out the items from the main catalog before queueing them
            if (m_ctg.isCollaborationArea()) {
                queueBatchToDbCheckoutFromMainCatalog();
            }

            m_ctx.getPerfLog().beginIteration(
                methodName + "::" + "ItemSet for merge");
            // Loads stored items for the merge map's keys; each one returned is processed with its
            // stored version and removed, leaving only keys the ItemSet did not return.
            AbstractTrigoObjectSet dbItems = new ItemSet(m_ctx, m_ctg, m_merge_queue, true);
            m_ctx.getPerfLog().endIteration(
                methodName + "::" + "ItemSet for merge");

            // Merge set need to be processed first
            for (Iterator mIter = dbItems.getIterator(); mIter.hasNext();) {

                Item dbItem = (Item)mIter.next();
                String str_pk = dbItem.getPrimaryKey();
                // Each stored item is paired with its queued item by primary key.
                Item item = (Item)m_merge_queue.get(str_pk);
                processItem(str_pk, item, dbItem);
                m_merge_queue.remove(str_pk);
            }

            // For locking, after processing the merge set we need to make sure
            // all new items have been locked; items without a lock are dropped.
            if (getCatalog().bProcessLocking()) {
                // Except for aggregate updates, locks are requested for the remaining merge
                // entries, which are the new items. Each key returned is one without a lock and is
                // dropped with an error.
                if (DatabaseActionEnum.AGGREGATE_UPDATE_ENUM != m_nDatabaseActionEnum) {
                    String[] remainingItems = m_dbQueue
                        .getLocksForNewItems(m_merge_queue.values());
                    for (int i = 0; i < remainingItems.length; i++) {
                        String key = remainingItems[i];
                        m_merge_queue.remove(key);
                        logError(m_stats, key, "Couldn't obtain lock to insert item.");

                    }
                }
            }

            // Non-merge items join the leftover new items, and all of them are processed without a
            // stored item; non-merge items already carry their original entry.
            m_merge_queue.putAll(m_non_merge_queue);
            // Rest of the set need to be processed next.
            for (Iterator iter = m_merge_queue.values().iterator(); iter
                .hasNext();) {
                Item item = (Item)iter.next();
                if (null != item) {
                    processItem(item.getPrimaryKey(), item, null);

                }
            }
        } finally {
            m_ctx.getPerfLog().endIteration(methodName);
        }
    }

    /**
     * Closes the set: queues the remaining items, writes the queue to the
     * database and updates the stats object from the results.
     *
     * @return the results of writing the queue to the database
     * @throws AustinException
     */
    public ItemToDbQueue.Results closeSet() throws AustinException {
        // Flushes the last partial batch, which addItem only flushes at full size.
        queueBatchToDb();

        // add the remaining queued items to the db
        m_dbQueue.toDB(m_err);
        ItemToDbQueue.Results results = m_dbQueue.results();

        if (m_stats != null) {
            m_stats.setItemsAddedCnt(results.getItemsAddedCnt());
            // Batch-uniqueness failures and duplicates are added to the error count, and
            // duplicates are also recorded separately below.
            m_stats.incrErrorCnt(results.getBatchUniquenessFailureCnt());
            m_stats.incrErrorCnt(results.getDupsCnt());
            int deleted = results.getItemsDeletedCnt();
            // The deleted count is written only when it is positive, so an earlier value in the
            // stats is not replaced with zero.
            if (deleted > 0) {
                m_stats.setItemsDeletedCnt(deleted);
            }
            m_stats.setItemsModifiedCnt(results.getItemsModifiedCnt());
            m_stats.setIcmsAddedCnt(results.getIcmsAddedCnt());
            m_stats.setDupItemsFoundCnt(results.getDupsCnt());
        }
        return results;
    }

    public void setupForUdl(UserDefinedLog udlLog) throws AustinException {
    }

    public ScriptStats getStats() {
        return m_stats;
    }

    /**
     * Only the DB queue needs releasing; the batch maps are left as they are.
     */
    public void release() throws AustinException {
        if (m_dbQueue != null) {
            m_dbQueue.release();
        }
    }

    public ItemToDbQueue getDbQueue() throws AustinException {
        return m_dbQueue;
    }

    private void logValidationError(ScriptStats stats, IItem item, List errors)
        throws AustinException {
        // Each validation error's text is appended directly after the previous one, with no
        // separator, inside the parenthesised list.
        StringBuffer strAttrDetails = new StringBuffer(100);
        strAttrDetails.append("(Attributes failing validation: ");
        for (Iterator iterator = errors.iterator(); iterator.hasNext();) {
            ValidationError valError = (ValidationError)iterator.next();
            strAttrDetails.append(valError.toString());
        }
        strAttrDetails.append(")");
        // The key is HTML-escaped for the message, but the raw key is used to look up the input
        // line.
        ScriptLog.writeError(stats, m_err, StringUtils.escapeForHTML(item
            .getPrimaryKey()), "Validation of this item's attributes' "
            + "values failed. Item has been left unmodified. "
            + strAttrDetails.toString());
        //add to error log
        ScriptLog.writeErrorLine(stats, m_errLines, (String)m_queue_lines
            .get(item.getPrimaryKey()));
    }

    /**
     * Each access refreshes the populator's options from the catalog, so per-item calls see the
     * catalog's current settings; a null populator is returned unchanged.
     */
    private EntryPopulator getEntryPopulator() {
        if (null != entryPopulator) {
            entryPopulator.recalculateValidateOptions(m_ctg);
            return entryPopulator;
        } else {
            return entryPopulator;
        }
    }

    /**
     * Same refresh as the populator getter, applied to the validator before every use.
     */
    private EntryValidator getEntryValidator() {
        if (null != entryValidator) {
            entryValidator.recalculateValidateOptions(m_ctg);
            return entryValidator;
        } else {
            return entryValidator;
        }
    }

    /**
     * rid serves both as the reported record id and as the key into the line map; a key with no
     * stored line passes null as the line.
     */
    private void logError(ScriptStats stats, String rid, String message)
    throws AustinException {
       ScriptLog.writeError(stats, m_err, rid, message);
       //add to error log
       ScriptLog.writeErrorLine(stats, m_errLines, (String)m_queue_lines.get(rid));
    }
}
