/*
 * Stages catalog item saves in JDBC batches against per-job temporary tables and the item
 * attribute table, then on toDB moves the staged rows into the item and item-category-map tables
 * one batch sequence at a time. The constructor creates six temp tables named after a master queue
 * id and prepares the statements. addItem passes each item to queueToDB, which binds its rows;
 * flushBatches runs and commits every batch once any batch counter reaches BATCH_SIZE, and a new
 * pseudo queue id (written into ITT_SEQ and IMT_SEQ) starts once a q_ counter reaches QUEUE_SIZE.
 * toDB can run only once: it flushes, runs commitQueue for the chosen action, collects counts with
 * cleanUp1 and releases everything with cleanUp2. getLocksForNewItems reserves keys of new items
 * with -2 lock rows and seeds their ITT rows before those items are queued.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryQueue;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.common.events.EnterStepsEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.context.interfaces.IDBContext;
import common.db.AbstractRsProcessor;
import common.db.Int2DProcessor;
import common.db.QueryExec;
import common.db.SqlTable;
import common.db.String1DProcessor;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.gendb.GenWflCemCollEntryMapping;
import common.gendb.GenWflCemCollEntryMappingTable;
import common.interpreter.util.ScriptLog;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AdminAPIWrapper;
import common.util.CallDebrisMethods;
import common.util.Configuration;
import common.util.Const;
import common.util.DBConst;
import common.util.IProgress;
import common.util.SQLCommonConst;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.io.Writer;
import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents the unit of work for saving catalog data to the database.
 * Items are queued into batched statements and temporary tables and are
 * committed to the real tables when toDB is called.
 */
public class ItemToDbQueue extends AbstractToDbQueue implements IEntryQueue {

    public static final String copyright =
            "Licensed Material - Property of Example Vendor , 5724-I68. (C) "
            + "Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Starts true and is cleared by queueToDB as soon as one queued item has an original entry.
     * While it stays true, commitUpdate stops after adding the unassigned category rows and skips
     * every query that compares staged rows with existing ITM and ICM rows.
     */
    private boolean _areAllItemsNew = true;

    /**
     * Incremented at the start of every flushBatches call and used by commitQueue as the divisor
     * for the average flush time it logs; toDB flushes before committing, so it is at least 1 by
     * then.
     */
    private int iFlushBatchIterations = 0;
    /**
     * commitQueue sums the Long entries of this list to compute the average flush time it logs.
     */
    private ArrayList flushBatchTimes = new ArrayList();
    /**
     * Percentage weighting of queueing part of aggregation job
     */
    public static final int QUEUEING_RATIO = 50;

    /**
     * Percentage weighting of DB transaction part of aggregation job
     */
    public static final int QUEUE_TO_DB_RATIO = 50;

    /**
     * True, if database is tablespace-enabled.
     */
    private static boolean db_tablespaces =
            "true".equalsIgnoreCase(Configuration.getValue("db_tablespaces", "true"));

    /**
     * Deleted-flag value for temp table rows that failed the batch uniqueness check.
     */
    private static final int BATCH_UNIQUENESS_FAILURE = 9;

    /**
     * Default data tablespace name.
     */
    private static final String USER_TABLESPACE_NAME =
            Configuration.getValue("user_tablespace_name", " USERS ");

    /**
     * Default index tablespace name.
     */
    private static final String INDEX_TABLESPACE_NAME =
            Configuration.getValue("index_tablespace_name", " INDX ");

    /**
     * Limit on each of the six per-statement batch counters. addItem checks it only after a whole
     * item is queued, so a batch can exceed it by that item's rows, and then flushes all six
     * batches together. 10000 is passed to checkInt along with the aggregation_batch_size setting.
     */
    private static final int BATCH_SIZE =
            StringUtils.checkInt(Configuration.getValue("aggregation_batch_size"), 10000);
    /**
     * Limit on the q_ counters, which flushing does not reset. When one of them reaches it,
     * addItem opens a new pseudo queue id, so each batch sequence that commitQueue commits
     * separately holds about this many statements of one kind. 20000 is passed to checkInt along
     * with the aggregation_queue_size setting.
     */
    private static final int QUEUE_SIZE =
            StringUtils.checkInt(Configuration.getValue("aggregation_queue_size"), 20000);

    /**
     * Cached Class used only to name the logger; loadClass fills it on first use.
     */
    static Class itemToDbQueueClass;

    /**
     * The class is looked up by name only while the cached Class is still null; a failed lookup
     * surfaces as NoClassDefFoundError during class initialisation.
     */
    private static Logger logger =
            Logger.getLogger((itemToDbQueueClass == null
            ? (itemToDbQueueClass = loadClass("com.ibm.ccd.content.common.ItemToDbQueue"))
            : itemToDbQueueClass).getName());
            
    /**
     * The first total grows in queueToDB by the time spent binding attribute values, the second in
     * flushBatches by the time spent executing batches; toDB logs both in milliseconds.
     */
    private long _totalTimePreparingBatches = 0;
    private long _totalTimeFlushingDataToDb = 0;

    /**
     * Pseudo queue ids; the first one is the master queue id.
     */
    private List _pseudoQueueIds;

    /**
     * The items that are deleted only in case of delete aggregation
     */
    private int m_itemsDeleted;

    /**
     * TCTG_ITT_TEMP_ followed by the master queue id, for example TCTG_ITT_TEMP_42 for id 42.
     * Every staging and per-sequence commit query of this queue is built on this name.
     */
    private String _itemTableName;

    /**
     * For example TCTG_IMT_ICM_TEMP_42 for master queue id 42. Each row is one staged category
     * mapping, and its sequence is stored in IMT_SEQ.
     */
    private String _icmTableName;

    /**
     * Only getLocksForNewItems uses this table, and it empties it at the end of every call.
     */
    private String _npkTableName;

    /**
     * Tablespace and logging options for create table statements.
     */
    private static final String _tablespaceAndLogging =
            SQLConstJava.gettablespaceAndLogging
            (db_tablespaces, USER_TABLESPACE_NAME, INDEX_TABLESPACE_NAME);

    /**
     * Array which holds instances of the Table class for all tables that
     * we create temporarily.
     */
    private SqlTable _tempTables[];

    private SqlTable _itemTable;

    private SqlTable _icmTable;

    private SqlTable _dupTable;

    private SqlTable _du2Table;
    /**
     * Current version of the item.
     */
    private int _current_version;

    /**
     * Statistics for the add/commit method.
     */
    Results _stats;

    /**
     * Tablespace option for create index statement.
     */
    private static final String _indexTablespace =
            SQLConstJava.indexTablespace(db_tablespaces, INDEX_TABLESPACE_NAME);

    /**
     * Constructs a string query for creating the ITT table.
     */
    private static final String _itemTableStr =
            new StringBuffer()
            .append(SQLConstJava.itemTableStr())
            .append(_tablespaceAndLogging)
            .toString();

    /**
     * Constructs a string query for creating the IMT table.
     */
    private static final String _icmTableStr =
            new StringBuffer()
            .append(SQLConstJava.icmTableStr())
            .append(_tablespaceAndLogging)
            .toString();

    /**
     * Constructs a string query for creating the DUP table.
     */
    private static final String _dupTableStr =
            new StringBuffer()
            .append(SQLConstJava.dupTableStr())
            .append(_tablespaceAndLogging)
            .toString();

    /**
     * Constructs a string query for creating the DU2 table.
     */
    private static final String _du2TableStr =
            new StringBuffer()
            .append(SQLConstJava.du2TableStr())
            .append(_tablespaceAndLogging)
            .toString();

    /**
     * Constructs a string query for creating the MIC table.
     */
    private static final String _micTableStr =
        new StringBuffer()
        .append(SQLConstJava.micTableStr())
        .append(_tablespaceAndLogging)
        .toString();
    /**
     * Create data definition for new item creation locks table.
     */
 
    private static final String _npkTableStr =
            new StringBuffer()
            .append(SQLConstJava.npkTableStr())
            .append(_tablespaceAndLogging)
            .toString();

    /**
     * NPK_FAILURE value of keys that are still eligible. Only rows with this value get lock rows
     * in TCTG_ITM_ITEM and seeded ITT rows.
     */
    private static final int NPK_FAILURE_NO_FAILURE = 0;

    /**
     * Set on NPK rows whose key already has a -2 row in this catalog after a lock insert attempt
     * fails, and on every NPK row once all three attempts have failed.
     */
    private static final int NPK_FAILURE_LOCK_FAILURE = 1;

    /**
     * Set after the lock rows are inserted, on NPK rows whose key already has an ITM row with next
     * version 999999999 in this catalog.
     */
    private static final int NPK_FAILURE_RACE_FAILURE = 2;

    /**
     * Built in the constructor with the no-failure code written into it. For master queue id 42 it
     * reads INSERT INTO TCTG_NPK_TEMP_42 VALUES(?, 0, ?), bound with the primary key first and the
     * item id second.
     */
    private String _populateNpkQueryStr;

    /**
     * Insert statement into the ITT table.
     */
    private PreparedStatement _insertTempItemStmt;

    /**
     * Insert statement into the ITA table.
     */
    private PreparedStatement _insertRealAttrStmt;

    /**
     * Insert statement into the IMT table.
     */
    private PreparedStatement _insertTempIcmStmt;

    /**
     * Update statement for the ITT table.
     */
    private PreparedStatement _updateNewTempItemStmt; 
    
    /**
     * Update statement for marking any rows matching updated mappings as deleted in
     * the actual ITA table.
     */
    private PreparedStatement _updateRealAttrStmt;

    /**
     * Prepare stmt for deleting the old recs from the ITA table
     * as given in the replace.
     */
    private PreparedStatement _deleteRealAttrStmt;
    
    /**
    * Current size of already-queued up inserts into the ITT table
    */
    private int _insertTempItemStmtSize;
    
    /**
    * Current size of already-queued up inserts into the ITA table
    */
    private int _insertRealAttrStmtSize;
    
    /**
    * Current size of already-queued up inserts into the IMT table
    */
    private int _insertTempIcmStmtSize;
    
    /**
    * Current size of already-queued up updates ITT table
    */
    private int _updateNewTempItemStmtSize;
    
    /**
    * Current size of already-queued up updates in the ITA table
    */
    private int _updateRealAttrStmtSize;
    
    /**
    * Current size of already-queued up deletes in the ITA table
    */
    private int _deleteRealAttrStmtSize;
    
    /**
    * Current size of already-queued up attributes inserts into the ITT table
    */
    private int q_insertTempItemStmtSize;
    
    /**
    * Current size of already-queued up attributes insert into the ITA table
    */
    private int q_insertRealAttrStmtSize;
    
    /**
    * Current size of already-queued up icm inserts into the IMT table
    */
    private int q_insertTempIcmStmtSize;
    
    /**
    * Current size of already-queued up updates to insert into the ITT table
    */
    private int q_updateNewTempItemStmtSize;
    
    /**
    * Current size of already-queued up updates to insert into the ITA table
    */
    private int q_updateRealAttrStmtSize;
    
    /**
    * Current size of already-queued up deletes to insert into the ITA table
    */
    private int q_deleteRealAttrStmtSize;

    /**
     * A step at path object into which the items aggregated through this
     * ItemToDbQueue object should be registered.
     */
    private IStepAtPath m_stepAtPath;

    /**
     * Catalog that the aggregation job was invoked on.
     */
    private ICatalog _ctg;

    /**
     * Database action performed by this aggregation job.
     */
    private DatabaseActionEnum _databaseAction;

    /**
     * A table name from getTableNameForAnalyze goes between this prefix and the postfix below to
     * form the statistics statements that run after large staging inserts.
     */
    static final String _updateTableStatisticsPreFix =
            SQLConstJava.updateTableStatisticsPreFix();

    static final String _updateTableStatisticsPostFix =
            SQLConstJava.updateTableStatisticsPostFix();
    
    /**
     * Static, so setAsyncDropTempTablesFlag changes it for every queue in the JVM. When true,
     * cleanUp2 starts the drop thread and does not wait for it.
     */
    private static boolean _asyncDropTempTables = true;
    /**
     * Copied from ctg.getId() right after the argument checks and written into the lock, NPK and
     * item-creation-lock queries as a literal.
     */
    private int _catalogId = -1;
    
    /**
     * Primary keys this queue has already sent to the NPK table, including keys that failed, so
     * getLocksForNewItems batches each key at most once per queue.
     */
    private HashSet _npkKeys = new HashSet();

    /**
     * Constructor for the ItemToDbQueue.
     *
     * @param ctx - calling transaction context.
     * @param ctg - parent catalog
     * @param databaseAction - Database action that we're trying to perform
     *      in this aggregation job.
     * @param progress - Progress object for the aggregation job, used to
     *      update the progress percents during the aggregation job.
     * @param stepAtPathStr - a string representation of the step at path to which
     *      the items aggregated by this job should be assigned. Ignored when
     *      null or empty.
     *
     * @throws AustinException
     *      thrown when anything goes wrong.
     */
    public ItemToDbQueue(AustinContext ctx, ICatalog ctg,
            DatabaseActionEnum databaseAction, IProgress progress, String stepAtPathStr)
            throws AustinException {
        this.setMainTransactionContext(ctx);
        // Both arguments are checked before any database work, so a null fails with
        // IllegalArgumentException and no temp table or queue id is created.
        if (ctg == null)
            throw new IllegalArgumentException("ctg was null for ItemToDbQueue constructor");
        if (databaseAction == null)
            throw new IllegalArgumentException("databaseAction was null for ItemToDbQueue constructor");

        this._catalogId = ctg.getId();

        String itName = "ItemToDbQueue::ItemToDbQueue";
        // The finally block at the end of the constructor closes this performance iteration on
        // every exit path.
        this.getPerfLog().beginIteration(itName);

        try {
            // set the effective context to use throughout the job to be
            // this company
            this.getLocalContext().getSecurityContext().setEffCmpId(_mainTransactionCtx.getCompanyId());

            this._ctg = ctg;
            this._pseudoQueueIds = new ArrayList();

            // get a queue id.
            this._masterQueueId = this.genPseudoQueueId();
            // The master id is also the first pseudo queue id. Items queued before the first
            // QUEUE_SIZE rollover carry it in ITT_SEQ and IMT_SEQ, and commitQueue processes it
            // first.
            this._pseudoQueueIds.add(new Integer(this._masterQueueId));

            // Read once here. buildStmts writes this value into the ITA insert, update and delete
            // statements as a literal, so a later setCurrentVersion changes only the version that
            // toDB passes to commitQueue.
            this._current_version = _mainTransactionCtx.getCatalogMgr().getCurrentVersion();

            // set up a temp statement for use in creating temp tables
            try {
                // This plain statement stays open until cleanUp2 closes it.
                this._tempStmt = this.getConnectionForPreparedStatements().createStatement();
            } catch (SQLException ex) {
                throw new AustinException("error creating temp statement for updating temp tables", ex);
            }
            // initialize member variables from passed in parameters
            this._databaseAction = databaseAction;
            // May be null; setProgress skips the update when no progress object was given.
            this._progress = progress;

            // names of the temporary tables of this queue
            this._itemTableName = new StringBuffer()
                            .append("TCTG_ITT_TEMP_")
                            .append(_masterQueueId)
                            .toString();

            this._icmTableName = new StringBuffer()
                            .append("TCTG_IMT_ICM_TEMP_")
                            .append(_masterQueueId)
                            .toString();

            this._npkTableName = new StringBuffer()
                            .append("TCTG_NPK_TEMP_")
                            .append(_masterQueueId)
                            .toString();

            this._populateNpkQueryStr = new StringBuffer()
                .append("INSERT INTO ").append(_npkTableName)
                .append(" VALUES(?, ").append(NPK_FAILURE_NO_FAILURE).append(", ?)")
                .toString();
            
            // construct the table definitions for all tables we
            // might possibly use
            _tempTables = new SqlTable[] {
                    new SqlTable(this.getLocalContext(),
                            _itemTableName,
                            _itemTableStr),

                    new SqlTable(this.getLocalContext(),
                            _icmTableName,
                            _icmTableStr),

                    new SqlTable(this.getLocalContext(),
                            new StringBuffer().append("TCTG_MIC_").append(_masterQueueId).toString(),
                            _micTableStr),

                    new SqlTable(this.getLocalContext(),
                            new StringBuffer().append("TCTG_DUP_").append(_masterQueueId).toString(),
                            _dupTableStr),

                    new SqlTable(this.getLocalContext(),
                            new StringBuffer().append("TCTG_DU2_").append(_masterQueueId).toString(),
                            _du2TableStr),

                    new SqlTable(this.getLocalContext(),
                            _npkTableName,
                            _npkTableStr)

            };


            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("ItemToDbQueue, sStepAtPath = ")
                        .append(stepAtPathStr).toString());
            }

            // A null or empty path leaves m_stepAtPath null, and commitQueue then skips its
            // collaboration-area step handling. A non-empty path that does not resolve aborts
            // construction with an AustinException.
            if (stepAtPathStr != null && stepAtPathStr.length() > 0) {
                // make sure we can get the step at path representation of the provided
                // id path
                this.m_stepAtPath = StepAtPath.getByIdPath(this.getLocalContext(), stepAtPathStr);
                if (this.m_stepAtPath == null) {
                    throw new AustinException("Invalid step at path: " + stepAtPathStr);
                }
            }

            // The tables are created before the statements on them are prepared. The two ITT
            // indexes are created after prepareQueue has created the tables.
            this.prepareQueue();
            // At this moment buildStmts also fixes the company, catalog id, version, user id and
            // modification timestamp that every ITA row written by this queue will carry.
            this.buildStmts();

            // Index on ITT_PRIMARY_KEY and ITT_DELETED. The queue id in its name, for example
            // ICTG_ITT_0_42, keeps it distinct for each queue.
            executeAndReportUpdate(
                    new StringBuffer()
                            .append("\n CREATE INDEX ICTG_ITT_0_").append(_masterQueueId)
                            .append(" ON ").append(_itemTableName).append("\n")
                            .append(" (")
                            .append("\n")
                            .append("   ITT_PRIMARY_KEY, ")
                            .append("\n")
                            .append("   ITT_DELETED ")
                            .append("\n")
                            .append(" )")
                            .append("\n")
                            .append(_indexTablespace).toString(),
                    itName,
                    new StringBuffer()
                            .append("Created Index ICTG_ITT_0_")
                            .append(_masterQueueId)
                            .append(" ON ")
                            .append(_itemTableName)
                            .toString(),
                    true);

            // Covers item id, deleted flag, type, sequence and move flag, which the per-sequence
            // commit queries filter and join on.
            executeAndReportUpdate(
                    new StringBuffer()
                            .append("\n CREATE INDEX ICTG_ITT_1_").append(_masterQueueId)
                            .append(" ON ").append(_itemTableName).append("\n")
                            .append(" ( ").append("\n")
                            .append("   ITT_ITEM_ID, ").append("\n")
                            .append("   ITT_DELETED, ").append("\n")
                            .append("   ITT_TYPE, ").append("\n")
                            .append("   ITT_SEQ, ").append("\n")
                            .append("   ITT_MOVE_ICM ").append("\n")
                            .append(" ) ").append("\n")
                            .append(_indexTablespace).toString(),
                    itName,
                    new StringBuffer().append("Created Index ICTG_ITT_1_")
                            .append(_masterQueueId)
                            .append(" ON ")
                            .append(_itemTableName)
                            .toString(),
                    true);

            // Counters start at zero. queueToDB increments the added and modified counts on this
            // object, and toDB replaces it with the final Results.
            this._stats = new Results(0, 0, 0, 0, 0, 0);
        } catch (RuntimeException e) {
            // Only a RuntimeException leads to cleanup here: it closes the statements that exist,
            // drops the temp tables and releases base resources, and then the exception is
            // rethrown.
            this.cleanUp2();
            throw e;
        } finally {
            this.getPerfLog().endIteration(itName);
        }
    }

    /**
     * Sets the version that will be stamped on the db records written by this queue.
     * @param iCurrentVersion Staging id for currently-running job.
     */
    public void setCurrentVersion(int iCurrentVersion) {
       // Has an effect only when called before toDB, because toDB reads _current_version once when
       // it starts committing.
       this._current_version = iCurrentVersion;
    }

    public void addEntry(IEntry entry, SaveEventTypeEnum eventType)
            throws AustinException {
        // The cast requires every entry given to this queue to be an Item. Any other IEntry fails
        // with ClassCastException before anything is queued.
        this.addItem((Item) entry, eventType);
    }

    /**
     * Put an item into this queue, to be popped out at some point in time.
     *
     * @param item -
     * @throws AustinException
     */
    public void addItem(Item item, SaveEventTypeEnum eventType) throws AustinException {
        this.addItem(item, null, eventType);
    }

    /**
     * Method addItem.
     *
     * @param item - item to be added to the 'queue' and which will later
     *      be written to the database.
     * @param changedNodes - a hash set containing nodes to be saved in the
     *      database. If that's not specified then all changed nodes are saved.
     *
     * @throws AustinException
     */
    public void addItem(Item item, HashSet changedNodes, SaveEventTypeEnum eventType)
            throws AustinException {
        // you can't add an item after toDB or after the resources were released
        if ( this._toDbInvoked || this._didCleanup) {
            // Once set, both flags stay set: _toDbInvoked is set by toDB and _didCleanup by
            // cleanUp2. A queue therefore accepts items only between construction and its commit
            // or release.
            throw new AustinException("invalid state: can't call addItem after ItemToDbQueue has been invoked, "
                    + "or resources have been released:" + this.getConnectionForPreparedStatements());
        }

        // queuedCnt grows by the number of changed nodes that queueToDB bound for this item, not
        // by one per item. If queueToDB throws, the counter is left unchanged.
        int newCurrentQueuedCount = this.queuedCnt;
        newCurrentQueuedCount += this.queueToDB(item, changedNodes, eventType);
        this.queuedCnt = newCurrentQueuedCount;

        //if the batch is getting too big then flush it.
        if (_insertTempItemStmtSize   >= BATCH_SIZE ||
            _insertRealAttrStmtSize   >= BATCH_SIZE ||
            _insertTempIcmStmtSize    >= BATCH_SIZE ||
            _updateNewTempItemStmtSize >= BATCH_SIZE ||
            _updateRealAttrStmtSize   >= BATCH_SIZE ||
            _deleteRealAttrStmtSize   >= BATCH_SIZE) {
            // All six batches are executed and committed together, whichever counter reached the
            // limit.
            try {
                this.flushBatches();
            } catch (SQLException ex) {
                throw new AustinException("Failed to execute batch", ex);
            }
        }

        if (q_insertTempItemStmtSize   >= QUEUE_SIZE ||
        q_insertRealAttrStmtSize   >= QUEUE_SIZE ||
        q_insertTempIcmStmtSize    >= QUEUE_SIZE ||
        q_updateNewTempItemStmtSize >= QUEUE_SIZE ||
        q_updateRealAttrStmtSize   >= QUEUE_SIZE ||
        q_deleteRealAttrStmtSize   >= QUEUE_SIZE) {
            // The fresh id becomes the last element of _pseudoQueueIds, and queueToDB stamps every
            // later ITT and IMT row with it. With the default of 20000, for example, once one
            // sequence has queued 20000 ITA inserts, the next item goes into a new sequence.
            this._pseudoQueueIds.add(new Integer(genPseudoQueueId()));
            //reset counts in queue size to zero.
            q_insertTempItemStmtSize   = 0;
            q_insertRealAttrStmtSize   = 0;
            q_insertTempIcmStmtSize    = 0;
            q_updateNewTempItemStmtSize = 0;
            q_updateRealAttrStmtSize   = 0;
            q_deleteRealAttrStmtSize   = 0;
        }

    }

    /**
     * Persist the data from the queue to the database.
     * The data in the queue will be deleted after saving to the
     * database and the queue will not be able to be used anymore.
     *
     * @throws AustinException
     */
    public void toDB(Writer scriptLog) throws AustinException {
        // The Throwable is attached only so the debug log records the caller's stack.
        if (logger.isDebugEnabled())
            logger.debug("toDB called for ItemToDbQueue", new Throwable());

        String itName = "ItemToDbQueue::toDb";
        getPerfLog().beginIteration(itName);

        // you can't call toDb twice or after the resources were released.
        if ( this._toDbInvoked || this._didCleanup )
        {
            throw new AustinException("invalid state: can't call toDb twice on a ItemToDbQueue, "
                    + "or resources have been released:" + this.getConnectionForPreparedStatements());
        }
        // Set before any work, so even a failed flush or commit leaves the queue unable to take
        // more items or a second toDB call.
        this._toDbInvoked = true;

        // flush any remaining batches
        try {
            // The remaining rows must reach the temp and ITA tables before commitQueue, because
            // its set-based queries read only rows that have been executed and committed.
            this.flushBatches();
        } catch (SQLException ex) {
            this.getPerfLog().endIteration(itName);
            throw new AustinException("Failed to execute batch", ex);
        }

        int currentVersion = this._current_version;

        // Passes the master id (used in index names), every pseudo queue id in creation order, the
        // action number and the version read just above.
        this.commitQueue(this._masterQueueId,
                this._pseudoQueueIds,
                this._databaseAction.num,
                this._ctg.getId(),
                currentVersion);

        // if the catalog is a lookup table, then we need to stamp the lookup timestamp
        // table to show that aggregation has completed for this table.
        if (this._ctg.isLkp())
             com.ibm.ccd.content.common.MutableLookupTable.updateLkpTimestamp(this._mainTransactionCtx, _ctg.getId());

        // Captured before cleanup; commitDelete or commitReplace filled it during commitQueue.
        int itemsDeleted = this.m_itemsDeleted;

        // cleanUp1 must run before cleanUp2, because its counting queries read the temp tables
        // that cleanUp2 drops.
        int[] cleanUpStats = this.cleanUp1(scriptLog);
        this.cleanUp2();
        this.getPerfLog().endIteration(itName);
        this.logMessage("ItemToDbQueue::Total time flushing data to the database :" + this._totalTimeFlushingDataToDb + " ms ");
        this.logMessage("ItemToDbQueue::Total time preparing batches :" + this._totalTimePreparingBatches + " ms ");

        // bundle stats up to return them to the user
        Results stats;
        // For this action only the deleted count is reported, and the temp table counts are
        // ignored.
        if (this._databaseAction == DatabaseActionEnum.FEED_DELETE_ENUM)
        {
            stats = new Results
                (0,
                 itemsDeleted,
                 0,
                 0,
                 0, 0);
        }
        else
        {
            // The added count is the number of unflagged type 1 ITT rows, not the running
            // _itemsAddedCnt. Slot 1 of cleanUpStats stays 0 in cleanUp1, so the deleted count
            // comes from m_itemsDeleted.
            stats = new Results
                (cleanUpStats[0],
                 itemsDeleted,
                 cleanUpStats[2],
                 cleanUpStats[3],
                 cleanUpStats[4], cleanUpStats[5]);
        }
        // keep around stats until cleanup
        this._stats = stats;
    }

    /**
     * Get locks for the given items.
     *
     * @param items - list of items got from the read buffer.
     *
     * @return primary keys of the items for which no lock entry
     *      could be created.
     * @throws AustinException
     */
    public String[] getLocksForNewItems(Collection items)
            throws AustinException {
        String itName = "ItemToDbQueue::getLocksForNewItems";
        getPerfLog().beginIteration(itName);

        // A null or empty collection returns the shared empty array without touching the NPK table
        // or taking a connection.
        if ( items == null || items.size() <= 0 ) {
            getPerfLog().endIteration(itName);
            return Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        }
        int companyId = this.getLocalContext().getCompanyId();
        IDBContext dbContext = this.getLocalContext().getDBContext();
        SQLException sqlex = null;
        Connection cn = null;

        try {
            // populate the NPK table with nonduplicate new item primary keys
            cn = dbContext.getNewConnection();
            // A separate connection in autocommit mode makes the NPK inserts permanent when the
            // batch executes, apart from the transaction the context switches into below.
            cn.setAutoCommit(true);
            PreparedStatement st =
                cn.prepareStatement(_populateNpkQueryStr);
            Iterator it = items.iterator();
            boolean newItemsFound = false;
            while (it.hasNext()) {
                IItem item = (IItem)it.next();
                String pkey = item.getPrimaryKey();
                int itemId = item.getId();
                // Keys are de-duplicated by the primary key itself. The set persists
                // across calls, so a key already sent in an earlier call is not inserted into the
                // NPK table again.
                if (!_npkKeys.contains(pkey)) {
                    newItemsFound = true;
                    _npkKeys.add(pkey);
                    st.setString(1, pkey);
                    st.setInt(2, itemId);
                    st.addBatch();
                }
            }
            // The batch is skipped when every key was already in _npkKeys. The NPK table then
            // stays empty, and the following queries insert and return nothing.
            if (newItemsFound == true)
                st.executeBatch();
            st.close();

            // insert item lock records
            String itemInsertQuery =
                new StringBuffer()
                .append("\n INSERT INTO TCTG_ITM_ITEM \n")
                .append("   ( SELECT DISTINCT \n")
                .append("            ").append(companyId).append(",").append("\n")
                .append("            NPK_ITEM_ID, ").append("\n")
                .append("            ").append(_catalogId).append(",").append("\n")
                .append("            NPK_PRIMARY_KEY, ").append("\n")
                .append("            ").append(-2).append(", ").append("\n")
                .append("            ").append(-2).append(", ").append("\n")
                .append("            '', ").append("\n")
                .append("            '' ").append("\n")
                .append("       FROM ").append(_npkTableName).append("\n")
                .append("      WHERE NPK_FAILURE = ").append(NPK_FAILURE_NO_FAILURE)
                .append(" )")
                .toString();

            // Failure update query
            String failureUpdateQuery =
                new StringBuffer()
                .append("\n UPDATE ").append(_npkTableName).append("\n")
                .append("    SET NPK_FAILURE = ").append(NPK_FAILURE_LOCK_FAILURE).append("\n")
                .append("  WHERE EXISTS ( SELECT 1 ").append("\n")
                .append("                   FROM TCTG_ITM_ITEM ").append("\n")
                .append("                  WHERE ITM_NEXT_VERSION_ID = ")
                .append(-2).append("\n")
                .append("                    AND ITM_PRIMARY_KEY = NPK_PRIMARY_KEY ").append("\n")
                .append("                    AND ITM_CONTAINER_ID = ").append(_catalogId).append(" )")
                .toString();

            // Each attempt inserts lock rows only for keys still marked with no failure. After a
            // failed attempt, keys that already have a -2 row in this catalog are marked as lock
            // failures, so the next attempt retries only the rest. For example, with keys A, B and
            // C where B already has such a row, a failed first attempt marks B, and the second
            // inserts A and C.
            int maxTry = 3; // try up to three times to insert item locks.
            boolean bInserted = false; // indicate if we are able to insert lock records.
            for (int i = 0; i < maxTry; i++) {

                dbContext.useTransaction(); // Go into Transaction mode.

                try {
                    // try to insert lock records
                    dbContext.executeUpdate(itemInsertQuery);
                    bInserted = true;
                    dbContext.commit();
                } catch (Exception e) {
                    logger.warn(e.getMessage(), e);
                    // we should always rollback because there might be different kind of exceptions at
                    // this point.
                    dbContext.rollback();

                    // execute statement to indicate all records that failed insertion
                    dbContext.executeUpdate(failureUpdateQuery);
                    continue;
                }
                // we have inserted the lock row!
                break;
            }

            // We are done with retry.
            // now go back to autocommit mode.
            dbContext.useTransaction(false, false);

            // Keys whose item already has an ITM row with next version 999999999 are marked as
            // race failures after their lock rows exist. The finally block removes those -2 rows.
            // The remaining keys enter ITT as new items (type 1) with sequence -1 and move flag
            // -1. queueToDB later updates these rows by item id instead of inserting new ones.
            if ( bInserted ) {

                // mark the keys that already exist as live items as race failures
                dbContext.executeUpdate(
                    new StringBuffer()
                    .append("\n UPDATE ").append(_npkTableName).append("\n")
                    .append(" SET NPK_FAILURE = ").append(NPK_FAILURE_RACE_FAILURE).append("\n")
                    .append(" WHERE EXISTS (SELECT 1 ").append("\n")
                    .append("               FROM TCTG_ITM_ITEM ").append("\n")
                    .append("               WHERE ITM_NEXT_VERSION_ID = 999999999 ").append("\n")
                    .append("                 AND ITM_PRIMARY_KEY = NPK_PRIMARY_KEY ").append("\n")
                    .append("                 AND ITM_CONTAINER_ID = ").append(_catalogId)
                    .append(")")
                    .toString()
                );

                // populate ITT table with the keys that did not fail, the real work is done in commitQueue
                dbContext.executeUpdate(
                    new StringBuffer()
                    .append("\n").append( SQLConstJava.stmtPrefix() ).append( _itemTableName ).append("\n")
                    .append("        (ITT_PRIMARY_KEY, ITT_ITEM_ID, ITT_DELETED, ITT_MOVE_ICM, ITT_SEQ, ITT_TYPE)")
                    .append("\n")
                    .append(" ( SELECT NPK_PRIMARY_KEY, ").append("\n")
                    .append("          NPK_ITEM_ID, ").append("\n")
                    .append("          0, ").append("\n")
                    .append("          -1, ").append("\n")
                    .append("          -1, ").append("\n")
                    .append("          1 ").append("\n")
                    .append("     FROM ").append( _npkTableName ).append("\n")
                    .append("    WHERE NPK_FAILURE = ").append(NPK_FAILURE_NO_FAILURE)
                    .append(" ) ")
                    .toString()
                );

            } else { // if we cannot insert the lock records for the items.
                // Then all items in the batch failed
                // set the failure in the NPK table.
                dbContext.executeUpdate(
                    new StringBuffer()
                    .append("UPDATE ").append(_npkTableName)
                    .append(" SET NPK_FAILURE = ").append(NPK_FAILURE_LOCK_FAILURE)
                    .toString()
                );
            }

            // select the keys that failed
            String[] ret =
                (String[])dbContext.newQuery(
                    new StringBuffer()
                    .append("\n SELECT NPK_PRIMARY_KEY FROM ").append(_npkTableName).append("\n")
                    .append("  WHERE NPK_FAILURE != ").append(NPK_FAILURE_NO_FAILURE)
                    .toString())
                .execute(String1DProcessor.inst());
            // The result holds every NPK row with a non-zero failure code. These are the lock and
            // race failures of this call only, because the finally block empties the NPK table.
            getPerfLog().endIteration(itName);
            return ret;

        } catch (SQLException e) {
            sqlex = e;
            throw new AustinException(sqlex);
        } finally {
            // Runs whenever the new connection was obtained, including after the return value is
            // computed. It removes -2 rows in this catalog whose key failed, then clears the NPK
            // table so the next call starts empty.
            if (cn != null) {
                // clean up anything that didn't get the lock

                dbContext.executeUpdate(
                    new StringBuffer()
                    .append("\n DELETE FROM TCTG_ITM_ITEM")
                    .append("\n WHERE ITM_PRIMARY_KEY IN ")
                    .append("( SELECT NPK_PRIMARY_KEY \n")
                    .append("                              FROM ").append(_npkTableName).append("\n")
                    .append("                             WHERE NPK_FAILURE != ")
                    .append(NPK_FAILURE_NO_FAILURE).append(") ").append("\n")
                    .append("   AND ITM_CONTAINER_ID = ").append(_catalogId).append("\n")
                    .append("   AND ITM_NEXT_VERSION_ID = ").append(-2).toString()
                );

                dbContext.executeUpdate(
                    new StringBuffer()
                    .append("DELETE FROM ").append(_npkTableName).toString()
                );

                try {
                    // Autocommit is restored before the connection goes back to the context. A
                    // failure here is only logged, so the connection is still released.
                    cn.setAutoCommit(true);
                } catch (SQLException ex) {
                    logger.error(ex);
                }
                dbContext.releaseNewConnection(cn);
            }
        }
    }

    /**
     * @see com.ibm.ccd.element.interfaces.IEntryQueue#stats()
     */
    public Stats stats() {
        // Before toDB this holds the running added and modified counts; after toDB it holds the
        // final counts built there.
        return this._stats;
    }

    /**
     * @return - the results of committing this queue to the database
     */
    public Results results() {
        return this._stats;
    }

    public void release() throws AustinException {
        // Releasing goes through cleanUp2, so later addItem and toDB calls fail, and a second
        // release does nothing.
        this.cleanUp2();
    }

    /**
     * Get a master lock for the given item.
     */
    public int lockItem(IItem item) throws AustinException {
        return this.getLocalContext().getLockMgr().acquireMasterLockForItemWorker(item);
    }

    /**
     * Generate a 'pseudo-queue' id.
     * @return - a unique queue id
     * @throws AustinException -
     */
    private int genPseudoQueueId() throws AustinException {
        // Only the first cell of the first returned row is used. It is parsed as an int, so a
        // non-numeric value throws NumberFormatException.
        String[][] ids = QueryExec.getAggregationQueueId(this.getLocalContext());
        int batchId = Integer.parseInt(ids[0][0]);
        return batchId;
    }

    /**
     * Creates the temporary tables that needs to be used.
     */
    private void prepareQueue() throws AustinException {

        String itName = "ItemToDbQueue::prepareQueue";
        this.getPerfLog().beginIteration(itName);

        this.logMessage(new StringBuffer().append("Master Queue ID is : ").append(this._masterQueueId).toString());
        this.logMessage("Creating temp tables");
        this._timer.start();

        // Creates the six temp tables in array order, each with create(true, 0).
        for ( int i = 0; i < _tempTables.length; i++) {
            _tempTables[i].create(true, 0);
        }

        this._timer.stop();
        this.logMessage(new StringBuffer().append("Done creating tables in ").append(this._timer.getDiff()).append(" ms").toString());
        this.getPerfLog().endIteration(itName);
    }

    /**
     * Populates the prepared statements with appropriate queries to be used later
     */
    private void buildStmts() throws AustinException {
        String prefix = SQLConstJava.stmtPrefix();

         // The ITA insert has company, catalog, version, next version 999999999, user id and
         // modification timestamp as literals, which leaves nine placeholders: item id, node id,
         // numeric, string, search string, date, order, parent order and row order. The ITA update
         // ends rows older than the current version by setting next version to current-1. The ITA
         // delete removes rows already written at or above the current version. Both match on
         // item, node and order.
         try {//construct ITT temptable insert stmt

            // ITT_DELETED starts at 0 for every inserted row. The placeholders take primary key,
            // item id, move flag, sequence and type, in that order.
            this._insertTempItemStmt = this.getConnectionForPreparedStatements().prepareStatement
                    (new StringBuffer().append(prefix).append(this._itemTableName).append(" (ITT_PRIMARY_KEY, ITT_ITEM_ID, ITT_DELETED, ITT_MOVE_ICM, ITT_SEQ, ITT_TYPE) VALUES ( ?, ?, 0, ?, ?, ? ) ").toString());
            
            // Used instead of the insert for new items whose ITT row getLocksForNewItems seeded;
            // binds move flag, sequence and item id.
            this._updateNewTempItemStmt = this.getConnectionForPreparedStatements().prepareStatement
                    (new StringBuffer().append("UPDATE ").append(_itemTableName).append(" SET ITT_MOVE_ICM = ?, ITT_SEQ = ? where ITT_ITEM_ID = ? ").toString());
            
            //construct item-attributes insert stmt
            this._insertRealAttrStmt = this.getConnectionForPreparedStatements().prepareStatement
                (new StringBuffer()
                .append("INSERT INTO TCTG_ITA_ITEM_ATTRIBUTES ")
                .append(" (    ITA_COMPANY_ID,")
                .append("    ITA_CATALOG_ID,")
                .append("    ITA_ITEM_ID,")
                .append("    ITA_NODE_ID,")
                .append("    ITA_VALUE_NUMERIC,")
                .append("    ITA_VALUE_STRING,")
                .append("    ITA_VALUE_STRING_SEARCH,")
                .append("    ITA_VALUE_DATE,")
                .append("    ITA_VERSION_ID,")
                .append("    ITA_NEXT_VERSION_ID,")
                .append("    ITA_ORDER,")
                .append("    ITA_PARENT_ORDER,")
                .append("    ITA_ROW_ORDER,")
                .append("    ITA_MOD_USER_ID,")
                .append("    ITA_MOD_DATE")
                .append("  )  ")
                .append("VALUES ")
                .append(" (     ")
                .append(getLocalContext().getCompanyId())
                .append(", ")
                .append("    ")
                .append(this._ctg.getId())
                .append(", ")
                .append("    ?, ")
                .append("    ?, ")
                .append("    ?, ")
                .append("    ?, ")
                .append("    ?, ")
                .append("    ?, ")
                .append("    ")
                .append(this._current_version)
                .append(", ")
                .append("    ")
                .append(999999999)
                .append(", ")
                .append("    ?, ")
                .append("    ?, ")
                .append("    ?, ")
                .append("    ")
                .append(this.getLocalContext().getSecurityContext().getUserId())
                .append(",")
                .append("    ")
                .append(DBConst.getTimestampBindStr(this.getLocalContext().getDateContext().formatJava4DBDateTime(new Date())))
                .append(" ) ")
                .toString());

            //construct update item-attributes stmt
            this._updateRealAttrStmt = this.getConnectionForPreparedStatements().prepareStatement
                (new StringBuffer()
                .append("   UPDATE TCTG_ITA_ITEM_ATTRIBUTES ")
                .append("      SET ita_next_version_id = ").append(_current_version-1)
                .append("    WHERE ita_item_id = ? ")
                .append("      AND ita_node_id = ? ")
                .append("      AND ita_order = ? ")
                .append("      AND ita_catalog_id =  ")
                .append(this._ctg.getId())
                .append("      AND ita_version_id <  ")
                .append(this._current_version)
                .append("      AND ita_next_version_id = ")
                .append(999999999)
                .toString());

            //construct delete item-attributes stmt
            this._deleteRealAttrStmt = this.getConnectionForPreparedStatements().prepareStatement
                (new StringBuffer()
                .append("   DELETE FROM TCTG_ITA_ITEM_ATTRIBUTES ")
                .append("    WHERE ita_item_id = ? ") 
                .append("      AND ita_node_id = ? ") 
                .append("      AND ita_order = ? ")
                .append("      AND ita_catalog_id =  ")
                .append(this._ctg.getId())
                .append("      AND ita_version_id >=  ")
                .append(this._current_version)
                .append("      AND ita_next_version_id = ")
                .append(999999999)
                .toString());

             //construct item-category-mapping insert stmt
             this._insertTempIcmStmt = this.getConnectionForPreparedStatements().prepareStatement
                     (new StringBuffer().append(prefix).append(this._icmTableName).append(" (IMT_PRIMARY_KEY, IMT_ITEM_ID, IMT_CAT_TREE_ID, IMT_CATEGORY_ID, IMT_DELETED, IMT_SEQ, IMT_TYPE) ").append(" VALUES ( ?, ?, ?, ?, 0, ?, ? ) ").toString());

        } catch (SQLException e) {
            throw new AustinException(e);
        }
    }

    /**
     * Executes the batches cached in our prepared statements against
     * the temporary and ITA tables and commits them.
     * The batch size is configured with aggregation_batch_size.
     */
    private void flushBatches() throws SQLException {
        String itName = "ItemToDbQueue::flushBatches";
        // Counted and timed on every call, even when all six batches are empty.
        this.iFlushBatchIterations++;
        AustinTimer timer2 = new AustinTimer();
        timer2.start();
        getPerfLog().beginIteration(itName);

        String loopItName = itName + "::_insertTempItemStmt";
        getPerfLog().beginIteration(loopItName);
        // clearBatch removes only the queued rows and leaves the bound parameters in place, and
        // queueToDB relies on that for values it sets once per item.
        _insertTempItemStmt.executeBatch();
        _insertTempItemStmt.clearBatch();
        this._insertTempItemStmtSize   = 0;
        getPerfLog().endIteration(loopItName);

        loopItName = itName + "::_updateNewTempItemStmt";
        getPerfLog().beginIteration(loopItName);
        _updateNewTempItemStmt.executeBatch();
        _updateNewTempItemStmt.clearBatch();
        this._updateNewTempItemStmtSize   = 0;
        getPerfLog().endIteration(loopItName);

        // The ITA work runs in the order delete, update, insert. The delete removes rows at or
        // above the current version left by earlier flushes of this job, and the update ends older
        // rows. Only then are the new rows inserted, because they carry the current version and
        // the delete would otherwise remove them again.
        try {
            loopItName = itName + "::_deleteRealAttrStmt";
            getPerfLog().beginIteration(loopItName);
            _deleteRealAttrStmt.executeBatch();
            _deleteRealAttrStmt.clearBatch();
            this._deleteRealAttrStmtSize   = 0;
            getPerfLog().endIteration(loopItName);
        } catch (BatchUpdateException e) {
            // A failed delete batch is only logged at info level, and the flush continues with the
            // other batches.
            logger.info(new StringBuffer()
                .append("There was no row deleted :: The exception thrown is :: ")
                .append(e.getMessage()).toString());
        }

        loopItName = itName + "::_updateRealAttrStmt";
        getPerfLog().beginIteration(loopItName);
        _updateRealAttrStmt.executeBatch();
        _updateRealAttrStmt.clearBatch();
        this._updateRealAttrStmtSize   = 0;
        getPerfLog().endIteration(loopItName);

        loopItName = itName + "::_insertRealAttrStmt";
        getPerfLog().beginIteration(loopItName);
        _insertRealAttrStmt.executeBatch();
        _insertRealAttrStmt.clearBatch();
        this._insertRealAttrStmtSize   = 0;
        getPerfLog().endIteration(loopItName);

        loopItName = itName + "::_insertTempIcmStmt";
        getPerfLog().beginIteration(loopItName);
        _insertTempIcmStmt.executeBatch();
        _insertTempIcmStmt.clearBatch();
        this._insertTempIcmStmtSize    = 0;
        getPerfLog().endIteration(loopItName);

        // One commit on the prepared-statement connection covers all six batches, so the rows of a
        // flush become visible to other connections together.
        this.getConnectionForPreparedStatements().commit();
        getPerfLog().endIteration(itName);
        timer2.stop();
        this._totalTimeFlushingDataToDb += timer2.getDiff();

    }

    /**
     * Collects the statistics of the committed queue and writes the
     * uniqueness failures to the script log.
     *
     * @param scriptLog -
     * @return - an array with 0.) added items count, 2.) modified items count,
     *      3.) added icms count, 4.) duplicates count, 5.) batch uniqueness failures count
     * @throws AustinException
     */
    private int[] cleanUp1(Writer scriptLog) throws AustinException {
        // Slot 0 holds the unflagged type 1 ITT rows, slot 2 the modified count from _stats, slot
        // 3 the unflagged IMT rows whose category is not -3, slot 4 the DU2 keys and slot 5 the
        // ITT rows flagged 9. Slot 1 stays 0.
        int[] returnCode = new int[] {0, 0, 0, 0, 0, 0};
        String itName = "ItemToDbQueue::cleanUp1";
        getPerfLog().beginIteration(itName);
        int iDupsCount = 0;

        String iDupsCountQuery;
        String[][] iDupsArr = null;

        iDupsCountQuery =
                new StringBuffer()
                    .append("\n SELECT COUNT(1) \n")
                    .append("   FROM ").append(_itemTableName).append("\n")
                    .append("  WHERE ITT_DELETED = 0 ").append("\n")
                    .append("    AND ITT_TYPE = 1 ")
                    .toString();

        iDupsArr = this.getLocalContext().getDBContext().executeQuery(iDupsCountQuery);
        if (iDupsArr != null && iDupsArr.length > 0 ) {
            iDupsCount = Integer.parseInt(iDupsArr[0][0]);
            returnCode[0] = iDupsCount;
        }

        // The modified count must be read here, before toDB replaces _stats with the final
        // Results.
        if ( null != this._stats ) {
            returnCode[2] = this._stats.getItemsModifiedCnt();
        }

        String iItemCountQuery =
                new StringBuffer()
                    .append("\n SELECT COUNT(1) \n")
                    .append("   FROM ").append(_icmTableName).append("\n")
                    .append("  WHERE IMT_DELETED = 0 ").append("\n")
                    .append("    AND IMT_CATEGORY_ID != ").append(-3)
                    .toString();

        iDupsArr = this.getLocalContext().getDBContext().executeQuery(iItemCountQuery);
        if (iDupsArr != null && iDupsArr.length > 0 )  {
            returnCode[3] = Integer.parseInt(iDupsArr[0][0]);
        }

        String dupsQuery = new StringBuffer()
                   .append("\n SELECT DU2_PRIMARY_KEY \n")
                   .append("   FROM TCTG_DU2_").append(_masterQueueId)
                   .toString();

        // Each DU2 primary key is written to the script log as a uniqueness failure and counted in
        // slot 4. This runs whether or not a script log was given.
        this.getLocalContext().getDBContext().newQuery(dupsQuery).execute(
        new AbstractRsProcessor() {
            public Object processRecord( AustinContext ctx_, ResultSet iDupsRS )
                throws AustinException, SQLException
            {
                ScriptLog.writeError(null, scriptLog, iDupsRS.getString(1), "Uniqueness Failure");
                returnCode[4]++ ;
                return null;
            }
        });


        if ( scriptLog != null ) {
            // items with the batch uniqueness failure flag are only reported
            // when there is a script log to write to.
            String itemQuery = new StringBuffer()
                .append("\n  SELECT ITT_PRIMARY_KEY \n")
                .append("  FROM ").append(_itemTableName).append("\n")
                .append("  WHERE ITT_DELETED = ").append(BATCH_UNIQUENESS_FAILURE)
                .toString();

            // Rows flagged 9 are the ones purgeDataToCommit marked. Each key is written to the log
            // and counted in slot 5.
            this.getLocalContext().getDBContext().newQuery(itemQuery).execute(
            new AbstractRsProcessor() {
                public Object processRecord( AustinContext ctx_, ResultSet iDupsRS )
                    throws AustinException, SQLException
                {
                    ScriptLog.writeError(null, scriptLog, iDupsRS.getString(1), "Batch Uniqueness Failure");
                    returnCode[5]++ ;
                    return null;
                }
            });
        }
        getPerfLog().endIteration(itName);
        return returnCode;
    }

    /**
     * Call to ask that the temp tables be deleted asynchronously.
     * The default is true, pass false to drop them synchronously
     *
     * @param value -
     */
    public static void setAsyncDropTempTablesFlag(boolean value) {
        _asyncDropTempTables = value;
    }

    /**
     * Drops the temporary tables in a separate thread and waits for it
     * unless the tables are dropped asynchronously.
     */
    private void dropTempTables()
    {
        // The thread gets the master id as text and the whole temp table array. In synchronous
        // mode the caller waits for it, and an interrupt during the wait just ends the wait.
        Thread worker = new DropTableThread(this._masterQueueId + "", this._tempTables);
        worker.start();
        if ( !_asyncDropTempTables ) {
            try {
                worker.join();
            }
            catch (InterruptedException ie) {
            }
        }
    }

    /**
     * Performs any cleanup code that uses the connection
     *
     * @throws AustinException
     */
    private void cleanUp2() throws AustinException {
        // Guarded by _didCleanup, so repeated calls from release, toDB or a failing constructor do
        // nothing. The flag is set in finally, even when closing a statement throws.
        if ( !this._didCleanup ) {
            try {
                // The null checks allow cleanup after a constructor that failed before every
                // statement was prepared.
                if (this._insertTempItemStmt != null) this._insertTempItemStmt.close();
                if (this._updateNewTempItemStmt != null) this._updateNewTempItemStmt.close();
                if (this._insertTempIcmStmt != null) this._insertTempIcmStmt.close();
                if (this._deleteRealAttrStmt != null) this._deleteRealAttrStmt.close();
                if (this._updateRealAttrStmt != null) this._updateRealAttrStmt.close();
                if (this._insertRealAttrStmt != null) this._insertRealAttrStmt.close();
                if (this._tempStmt != null) this._tempStmt.close();
                // Tables are dropped only after every statement has closed. If a close throws, the
                // drop is skipped and the base release still runs.
                this.dropTempTables();
            } catch (SQLException e) {
                throw new AustinException(e);
            } finally {
                // clean up the rest of the resources
                super.release();

                // we are done
                this._didCleanup = true;
            }
        }
    }

    /**
     * Method to queue up an item for saving to the db.
     *
     * @param item - an item to queue up, we assume that the item is assigned to a primary key
     * @param changedNodes - a hash set of changed nodes
     * @return - the number of attribute values queued up
     *
     * @throws AustinException
     */
    private int queueToDB(Item item, HashSet changedNodes, SaveEventTypeEnum eventType)
        throws AustinException {
        int attrQueuedCnt = 0;

        String itName = "ItemToDbQueue::queueToDB";
        this.getPerfLog().beginIteration(itName);

        // The last pseudo queue id is the current batch sequence, and every ITT and IMT row of
        // this item is stamped with it.
        int bqId = ((Integer) this._pseudoQueueIds.get(this._pseudoQueueIds.size() - 1)).intValue();
        try {
            // begin loading up the statements
            String pk = item.getPrimaryKey();
            // An item without an original entry counts as new. It becomes ADDED, is staged as type
            // 1, and gets no ITA delete or update.
            boolean bNewItem = !item.hasOriginalEntry();

            // The status is set before the post-save script runs, so the script sees DELETED,
            // ADDED or MODIFIED.
            if (DatabaseActionEnum.FEED_DELETE_ENUM == this._databaseAction) item.setStatus("DELETED");
            else if (bNewItem) item.setStatus("ADDED");
            else item.setStatus("MODIFIED");

            item.runPostSaveScript(eventType);

            // determine which nodes changed and should get saved
            HashSet nodes;
            // An explicit node set limits the save to those nodes; null falls back to every
            // changed entry node of the item.
            if (changedNodes != null) {
                nodes = changedNodes;
            } else {
                nodes = item.getChangedEntryNodes();
            }

            if (!bNewItem) {
                _areAllItemsNew = false;
            }

            int valueQueued = 1;

            String loopItName = itName + "::queueing item data";
            this.getPerfLog().beginIteration(loopItName);

            // With process locking on, a new item gets only an update by item id. That update
            // changes nothing unless getLocksForNewItems seeded a row for the item. Without
            // process locking the row is inserted here with type 1 for new items and 0 for
            // existing ones.
            if (bNewItem && this._ctg.bProcessLocking()) {
                // the ITT row was already created when the lock for the new item was taken
                int valIndex = 1;
                // The move flag is 0 when the item's mappings were already merged and 1 otherwise.
                // commitUpdate uses 1 to add unassigned rows and to end current ICM rows.
                this._updateNewTempItemStmt.setInt(valIndex++, item.getMergeDbIcmFlag()?0:1);
                this._updateNewTempItemStmt.setInt(valIndex++, bqId);
                this._updateNewTempItemStmt.setInt   (valIndex++, item.getId());

                this._updateNewTempItemStmt.addBatch();
                this._updateNewTempItemStmtSize++;
                q_updateNewTempItemStmtSize++;
            } else {
                int valIndex = 1;
                this._insertTempItemStmt.setString(valIndex++, pk);
                this._insertTempItemStmt.setInt   (valIndex++, item.getId());
                this._insertTempItemStmt.setInt(valIndex++, item.getMergeDbIcmFlag()?0:1);
                this._insertTempItemStmt.setInt(valIndex++, bqId);

                this._insertTempItemStmt.setInt(valIndex++, bNewItem?1:0);

                this._insertTempItemStmt.addBatch();
                this._insertTempItemStmtSize++;
                q_insertTempIcmStmtSize++;
            }
            this.getPerfLog().endIteration(loopItName);
            
            loopItName = itName + "::rebuild ordering";
            getPerfLog().beginIteration(loopItName);

            // Runs before any node order or parent order is read below.
            item.rebuildSaveOrdering();
            getPerfLog().endIteration(loopItName);

            loopItName = itName + "::queueing ita data";
            getPerfLog().beginIteration(loopItName);

            AustinTimer t = null;
            t = new AustinTimer();
            t.start();

            //delete/update/insert arguments into delete/update/insert statements lists
            this._deleteRealAttrStmt.setInt(1, item.getId());
            // Parameter 1 of the three ITA statements is set once per item and stays bound through
            // every addBatch in the loop, because JDBC keeps bound values until they are replaced.
            this._updateRealAttrStmt.setInt(1, item.getId() );
            this._insertRealAttrStmt.setInt(1, item.getId() );
            
            // Counted once for each existing item that has at least one changed node, before any
            // node is filtered out below.
            if (bNewItem == false && nodes.size() > 0 && this._stats != null) this._stats._itemsModifiedCnt++;

            // loop over each of the changed nodes
            for (Iterator it = nodes.iterator(); it.hasNext() ; ) {
                EntryNode en = (EntryNode) it.next();

                INode attributeNode = en.getNode();
                if (attributeNode == null) continue;

                // Nodes the container does not mark for processing are skipped without any row.
                if (!item.getContainer().isAttributeToBeProcessed(attributeNode)) {
                    continue;
                }
                AttrValue av = en.getLocalizedValue();
                // A leaf with a null value is saved only when isReallyNullHackSet is true.
                // Otherwise it is logged and skipped, so no row is written for it.
                if (attributeNode.isLeaf() && (av == null  || (av.isNull() && !av.isReallyNullHackSet()) ) ) {
                    logger.warn(new StringBuffer().append("got unexpected null value for changed attribute [node: ")
                            .append(attributeNode).append("]").toString());
                    continue;
                }
                // do not save attributes marked with parent order -1 or with inherited values
                if (en.getParentOrder() == -1 || en.isValueInherited()) {
                    continue;
                }

                if (en.getNode().isNonPersisted()) {
                    continue;
                }

                // if updating an item not being added for the first time
                if (!bNewItem) {
                    // Delete and update use the same node and order as the insert. They are added
                    // to their batches only after the insert, at the end of this iteration.
                    this._deleteRealAttrStmt.setInt(2, attributeNode.getId());
                    this._deleteRealAttrStmt.setInt(3, en.getOrder());
                    this._updateRealAttrStmt.setInt(2, attributeNode.getId());
                    this._updateRealAttrStmt.setInt(3, en.getOrder());
                }

                //insert new attribute
                this._insertRealAttrStmt.setInt(2, attributeNode.getId());
                // Order and parent order go to placeholders 7 and 8. Row order, placeholder 9, is
                // set in each type branch below, as -1 for single-row values.
                this._insertRealAttrStmt.setInt(7, en.getOrder());
                this._insertRealAttrStmt.setInt(8, en.getParentOrder());
                
                // Each case binds all of placeholders 3 to 6, so no value from the previous node
                // carries over into this row.
                switch (av.getDbType().num) {
                    case 1: //double
                        if (av.isNull()) {
                            this._insertRealAttrStmt.setNull(3, java.sql.Types.DECIMAL);
                        } else {
                            // use bigdecimal because it can hold all possible values
                            BigDecimal bd = new BigDecimal(av.getValueDouble());
                            // setObject binds DECIMAL with scale 12. The BigDecimal is built from
                            // the exact binary value of the double.
                            this._insertRealAttrStmt.setObject(3, bd, java.sql.Types.DECIMAL, 12);
                        }
                        this._insertRealAttrStmt.setString(4, null);
                        this._insertRealAttrStmt.setString(5, null);
                        this._insertRealAttrStmt = CallDebrisMethods.setNullDate(_insertRealAttrStmt, 6);
                        this._insertRealAttrStmt.setInt(9,-1);
                        this._insertRealAttrStmt.addBatch();
                        this._insertRealAttrStmtSize++;
                        q_insertRealAttrStmtSize++;
                        break;
                    case 2: //long
                        if (av.isNull()) {
                            this._insertRealAttrStmt.setNull(3, java.sql.Types.DECIMAL);
                        } else {
                            // The long is converted through double into a BigDecimal, so it takes
                            // the same DECIMAL binding as the double case.
                            Long longValue = new Long(av.getValueLong());
                            // store the value as a BigDecimal
                            BigDecimal bd = new BigDecimal(longValue.doubleValue());
                            this._insertRealAttrStmt.setObject(3, bd, java.sql.Types.DECIMAL, 12);
                        }
                        this._insertRealAttrStmt.setString(4, null);
                        this._insertRealAttrStmt.setString(5, null);
                        this._insertRealAttrStmt = CallDebrisMethods.setNullDate(_insertRealAttrStmt, 6);
                        this._insertRealAttrStmt.setInt(9,-1);
                        this._insertRealAttrStmt.addBatch();
                        this._insertRealAttrStmtSize++;
                        q_insertRealAttrStmtSize++;
                        break;
                    case 3: //string
                        ArrayList splittedAttrValues = null;
                        int fragmentCount = 1;
                        this._insertRealAttrStmt.setNull(3, java.sql.Types.DECIMAL);
                        // The split result chooses between one row with row order -1 and one row
                        // per fragment numbered from 0. A null string yields no fragments and an
                        // empty string yields one, and both take the single-row path.
                        splittedAttrValues = getSplittedAttrValues(av.getValueString());
                        fragmentCount = splittedAttrValues.size();
                        // The search value is computed from the whole string, not from a fragment.
                        this._insertRealAttrStmt.setString(5, SQLCommonConst.getItaValueStringSearchForInsertion(av.getValueString()));
                        this._insertRealAttrStmt = CallDebrisMethods.setNullDate(_insertRealAttrStmt,6);
                        if (fragmentCount <= 1) {
                            this._insertRealAttrStmt.setString(4,av.getValueString());
                            this._insertRealAttrStmt.setInt(9,-1);
                            this._insertRealAttrStmt.addBatch();
                            this._insertRealAttrStmtSize++;
                            q_insertRealAttrStmtSize++;
                        }
                        else {
                            // long strings are stored as one row per fragment, the search value only on the first row
                            for (int cnt=0;cnt<fragmentCount;cnt++) {
                                this._insertRealAttrStmt.setString(4,(String)splittedAttrValues.get(cnt));
                                this._insertRealAttrStmt.setInt(9,cnt);
                                this._insertRealAttrStmt.addBatch();
                                this._insertRealAttrStmtSize++;
                                q_insertRealAttrStmtSize++;
                                // Cleared after each batched fragment, so only fragment 0 carries
                                // the search value. For example, a 2000-character string gives
                                // rows 0, 1 and 2, with the search value on row 0 only.
                                this._insertRealAttrStmt.setString(5,"");
                            }
                        }
                        break;
                    case 4: //date
                        this._insertRealAttrStmt.setNull(3, java.sql.Types.DECIMAL);
                        this._insertRealAttrStmt.setString(4, null);
                        this._insertRealAttrStmt.setString(5, null);
                        // A null date is bound as a null date column; otherwise the value's time
                        // in milliseconds is bound.
                        if (null == av.getValueDate()) {
                            this._insertRealAttrStmt = CallDebrisMethods.setNullDate(_insertRealAttrStmt, 6 );
                        } else {
                            this._insertRealAttrStmt = CallDebrisMethods.setStmtDate(_insertRealAttrStmt, 6, av.getValueDate().getTime());
                        }
                        this._insertRealAttrStmt.setInt(9,-1);
                        this._insertRealAttrStmt.addBatch();
                        this._insertRealAttrStmtSize++;
                        q_insertRealAttrStmtSize++;
                        break;
                    default:
                        // An unknown type aborts the item. The catch below rewraps it as "Unable
                        // to add to batch.", and rows already batched for this item stay in their
                        // batches.
                        throw new AustinException(new StringBuffer()
                                    .append("Invalid type of attribute specified [")
                                    .append(av.getDbType().db)
                                    .append("]")
                                    .toString());
                }
                // For an existing item, each kept node queues exactly one delete and one update,
                // even when a split string produced several insert rows.
                if (!bNewItem) {
                    this._deleteRealAttrStmt.addBatch();
                    this._deleteRealAttrStmtSize++;
                    q_deleteRealAttrStmtSize++;

                    this._updateRealAttrStmt.addBatch();
                    this._updateRealAttrStmtSize++;
                    q_updateRealAttrStmtSize++;
                }

                // Counts kept nodes, not rows, so a split string adds one.
                attrQueuedCnt++;
            }

            t.stop();
            this._totalTimePreparingBatches += t.getDiff();
            
            this.getPerfLog().endIteration(loopItName);

            // push the category mappings of the item to the IMT queue.
            loopItName = itName + "::queueing temp icm data";
            getPerfLog().beginIteration(loopItName);
            // Each entry-to-entry map of the item becomes one IMT row. The destination container
            // is the tree id and the destination entry is the category, stamped with the current
            // sequence and with type 1 or 0.
            java.util.ArrayList icmdata = item.getEntryToEntryMaps();
            for ( int i = 0; i < icmdata.size(); i++) {
                DbEntryToEntryMap etem = (DbEntryToEntryMap) icmdata.get(i);

                int valIndex = 1;
                this._insertTempIcmStmt.setString(valIndex++, pk);
                this._insertTempIcmStmt.setInt(valIndex++, item.getId() );
                this._insertTempIcmStmt.setInt(valIndex++, etem.getDstContainerId());
                this._insertTempIcmStmt.setInt(valIndex++, etem.getDstEntryId());

                this._insertTempIcmStmt.setInt(valIndex++, bqId);

                this._insertTempIcmStmt.setInt(valIndex++, bNewItem?1:0);

                this._insertTempIcmStmt.addBatch();
                this._insertTempIcmStmtSize++;
                q_insertTempIcmStmtSize++;
            }
            getPerfLog().endIteration(loopItName);

            // make sure we don't write the mappings again if this is called again
            item.setMergeDbIcmFlag(true);
            // The added count rises only after the whole item is queued, so a failure above leaves
            // it unchanged.
            if (bNewItem && this._stats != null) this._stats._itemsAddedCnt++;
        } catch (Exception e) {
            // Any exception, including SQL errors from binding, is wrapped, and the finally block
            // still closes the perf iteration.
            throw new AustinException("Unable to add to batch.", e);
        } finally {
            this.getPerfLog().endIteration(itName);
        }
        return attrQueuedCnt;
    }

    /**
     * Prepares the update of the items of one batch sequence.
     *
     * @throws AustinException
     */
    private void commitUpdate(int seq, int currentVersion, int ctgId) throws AustinException {
        String itName = "ItemToDbQueue::commitUpdate";
        this.getPerfLog().beginIteration(itName);

        int companyId = getLocalContext().getCompanyId();

        // For each unflagged item of this sequence that is new or has move flag 1, this adds one
        // IMT row with category -3 per category tree id in the catalog attributes. It skips trees
        // where the item already has a mapping other than -3. For example, with trees 10 and 20, a
        // new item mapped only in tree 10 gets one -3 row, for tree 20.
        executeAndReportUpdate(
                new StringBuffer()
                        .append("\n INSERT INTO ").append(_icmTableName).append(" ")
                        .append("(IMT_PRIMARY_KEY, IMT_ITEM_ID, IMT_CAT_TREE_ID, IMT_CATEGORY_ID, IMT_DELETED, IMT_SEQ, IMT_TYPE) ").append("\n")
                        .append(" SELECT ").append("\n")
                        .append("        ITT_PRIMARY_KEY,  ").append("\n")
                        .append("        ITT_ITEM_ID,  ").append("\n")
                        .append("        ").append(SQLConstJava.formatIntegerCast("CAA_VALUE")).append(",  ").append("\n")
                        .append("        ").append(-3).append(",  ").append("\n")
                        .append("        0,  ").append("\n")
                        .append("        ").append(seq).append(", ").append("\n")
                        .append("        ITT_TYPE ").append("\n")
                        .append("   FROM TCTG_CAA_CATALOG_ATTRIBUTES, ").append("\n")
                        .append("        ").append(this._itemTableName).append("\n")
                        .append("  WHERE ITT_SEQ = ").append(seq).append("\n")
                        .append("    AND ITT_DELETED = 0 ").append("\n")
                        .append("    AND (    ITT_TYPE = 1 ").append("\n")
                        .append("          OR ITT_MOVE_ICM = 1 ) ").append("\n")
                        .append("    AND ITT_DELETED = 0 ").append("\n")
                        .append("    AND CAA_COMPANY_ID = ").append(companyId).append("\n")
                        .append("    AND CAA_CATALOG_ID = ").append(ctgId).append("\n")
                        .append("    AND CAA_NAME = '").append(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db).append("' ").append("\n")
                        .append("    AND CAA_NEXT_VERSION_ID = ").append(999999999).append("\n")
                        .append("    AND NOT EXISTS (SELECT 1 ").append("\n")
                        .append("                      FROM ").append(_icmTableName).append("\n")
                        .append("                     WHERE IMT_ITEM_ID = ITT_ITEM_ID  ").append("\n")
                        .append("                       AND IMT_CATEGORY_ID != ").append(-3).append("\n")
                        .append("                       AND IMT_CAT_TREE_ID = ").append(SQLConstJava.formatIntegerCast("CAA_VALUE")).append(") ").toString(),
                itName,
                "inserted unassigned rows per item per hierarchy",
                true
        );

        // When every queued item was new, only the unassigned-row insert above applies.
        if (this._areAllItemsNew) {
            // nothing more to do when every item is new
            this.getPerfLog().endIteration(itName);
            return;
        }

        // Skip items that haven't changed.
        executeAndReportUpdate(
                new StringBuffer()
                        .append("\n UPDATE ").append(_itemTableName).append("\n")
                        .append("    SET ITT_DELETED = 1").append("\n")
                        .append("  WHERE ITT_SEQ = ").append(seq).append("\n")
                        .append("    AND EXISTS ( SELECT (1)").append("\n")
                        .append("                   FROM TCTG_ITM_ITEM").append("\n")
                        .append("                  WHERE ITM_ID = ITT_ITEM_ID").append("\n")
                        .append("                    AND ITM_CONTAINER_ID = ").append(ctgId).append("\n")
                        .append("                    AND ITM_NEXT_VERSION_ID = ").append(999999999)
                        .append(")").toString(),
                itName,
                "Unchanged item",
                true
        );

        // Skip categories that haven't changed.
        executeAndReportUpdate(
                new StringBuffer()
                        .append("\n UPDATE ").append(_icmTableName).append("\n")
                        .append("    SET IMT_DELETED = 1 ").append("\n")
                        .append("  WHERE EXISTS ( SELECT 1 ").append("\n")
                        .append("                   FROM TCTG_ICM_ITEM_CATEGORY_MAP ").append("\n")
                        .append("                  WHERE IMT_ITEM_ID = ICM_ITEM_ID ").append("\n")
                        .append("                    AND IMT_CATEGORY_ID = ICM_CATEGORY_ID ").append("\n")
                        .append("                    AND ICM_CATALOG_ID = ").append(ctgId).append("\n")
                        .append("                    AND ICM_NEXT_VERSION_ID = ").append(999999999).append("\n")
                        .append("                    AND IMT_SEQ = ").append(seq).append(" )").toString(),
                itName,
                "Unchanged icm",
                true
        );

        // The two updates above flag ITT rows of this sequence whose item already has an ITM row
        // with next version 999999999, so insertDataToCommit adds no second ITM row for them. They
        // also flag IMT rows that match current ICM rows. MIC then receives the item id and
        // sequence of each move-flagged item that has current ICM rows. Statistics are gathered
        // only when at least one row was inserted.
        if ( 0 < executeAndReportUpdate(
                new StringBuffer()
                        .append("\n INSERT INTO TCTG_MIC_").append(_masterQueueId).append("\n")
                        .append(" SELECT ITT_ITEM_ID,").append("\n")
                        .append("        ITT_SEQ ").append("\n")
                        .append("   FROM ").append(_itemTableName).append(", ").append("\n")
                        .append("        TCTG_ICM_ITEM_CATEGORY_MAP ").append("\n")
                        .append("  WHERE ITT_ITEM_ID = ICM_ITEM_ID ").append("\n")
                        .append("    AND ITT_MOVE_ICM = 1 ").append("\n")
                        .append("    AND ITT_SEQ= ").append(seq).append("\n")
                        .append("    AND ICM_CATALOG_ID = ").append(ctgId).append("\n")
                        .append("    AND ICM_NEXT_VERSION_ID = ").append(999999999)
                        .toString(),
                itName,
                new StringBuffer().append("Populated TCTG_MIC_").append(_masterQueueId).toString(),
                true
        )) {
            executeAnalyzeAndReportUpdate(
                new StringBuffer()
                        .append(_updateTableStatisticsPreFix)
                        .append(SQLConstJava.getTableNameForAnalyze("TCTG_MIC_" + _masterQueueId))
                        .append(_updateTableStatisticsPostFix)
                        .toString(),
                itName,
                new StringBuffer().append("Analyzed TCTG_MIC_").append(_masterQueueId).toString(),
                true
            );
        }

        // End all other categories for this item leaving the new ones.
        executeAndReportUpdate(
                new StringBuffer()
                        .append("\n UPDATE TCTG_ICM_ITEM_CATEGORY_MAP ").append("\n")
                        .append("    SET ICM_NEXT_VERSION_ID = ").append(currentVersion-1).append("\n")
                        .append("  WHERE NOT EXISTS ( SELECT 1 ").append("\n")
                        .append("                       FROM ").append(_icmTableName).append("\n")
                        .append("                      WHERE IMT_ITEM_ID = ICM_ITEM_ID ").append("\n")
                        .append("                        AND IMT_CATEGORY_ID = ICM_CATEGORY_ID ").append("\n")
                        .append("                        AND IMT_SEQ= ").append(seq).append(" ) ").append("\n")
                        .append("    AND ICM_ITEM_ID IN ( SELECT MIC_ITEM_ID ").append("\n")
                        .append("                           FROM TCTG_MIC_").append(_masterQueueId).append(" ").append("\n")
                        .append("                          WHERE MIC_SEQ = ").append(seq).append(" ) ").append("\n")
                        .append("    AND ICM_CATALOG_ID = ").append(ctgId).append("\n")
                        .append("    AND ICM_NEXT_VERSION_ID = ").append(999999999).toString(),
                itName,
                "Ended removed icms"
        );

        // The update just above ends current ICM rows of MIC items that this sequence does not
        // stage in IMT, setting next version to current-1. For example, an item moved from
        // category 5 to 8 has its row for 5 ended, and insertDataToCommit adds the row for 8.
        executeAndReportUpdate(
            SQLConstJava.getAggregationQueryDeleteUselessIcmRows
                (_icmTableName,
                 seq,
                 -3,
                 currentVersion-1,
                 ctgId,
                 999999999),
            itName,
            "Deleted useless unassigned icm rows from the ICM table"
        );

        // Only action number 7 also runs the helper query on ITM for this sequence, using
        // current-1 as the ended version.
        if (_databaseAction.num == 7) {

            executeAndReportUpdate(
                    SQLConstJava.getAggregationQueryUpdateItmForModifiedPKs(
                        _itemTableName,
                        seq,
                        currentVersion-1,
                        ctgId,
                        999999999
                    ),
                    itName,
                    "Updated itm"
            );
        }
        this.getPerfLog().endIteration(itName);
    }

    private void analyzeData() {
        String itName = "ItemToDbQueue::analyzeData";
        // A statistics failure is logged as a warning and does not abort the commit.
        try {
            this.getPerfLog().beginIteration(itName);
            executeAnalyzeAndReportUpdate(
                    new StringBuffer()
                            .append(_updateTableStatisticsPreFix)
                            .append(SQLConstJava.getTableNameForAnalyze(_itemTableName))
                            .append(_updateTableStatisticsPostFix)
                            .toString(),
                    itName,
                    new StringBuffer().append("Analyzed ").append(_itemTableName).toString(),
                    true);
            executeAnalyzeAndReportUpdate(
                    new StringBuffer()
                            .append(_updateTableStatisticsPreFix)
                            .append(SQLConstJava.getTableNameForAnalyze(_icmTableName))
                            .append(_updateTableStatisticsPostFix)
                            .toString(),
                    itName,
                    new StringBuffer().append("Analyzed ").append(_icmTableName).toString(),
                    true
                    );
            this.getPerfLog().endIteration(itName);
        }
        catch (Exception ex) {
            logger.warn(ex.getMessage(), ex);
        }
    }
    private void preloadIndexes(int batchId) throws AustinException {
        String itName = "ItemToDbQueue::preloadIndexes";
        this.getPerfLog().beginIteration(itName);
        // Statistics on ITT and IMT are gathered before the IMT and NPK indexes are built.
        // commitQueue passes the master queue id as batchId.
        analyzeData();

        executeAndReportUpdate(
                    new StringBuffer()
                            .append("\n CREATE INDEX ICTG_IMT_0_").append(batchId).append(" ON ").append(_icmTableName).append("\n")
                            .append(" (").append("\n")
                            .append("   IMT_ITEM_ID, ").append("\n")
                            .append("   IMT_CATEGORY_ID, ").append("\n")
                            .append("   IMT_CAT_TREE_ID, ").append("\n")
                            .append("   IMT_SEQ ").append("\n")
                            .append(" )").append("\n")
                            .append(_indexTablespace).toString(),
                    itName,
                    "Created index on imt",
                    true
         );
        executeAndReportUpdate(
                 new StringBuffer()
                        .append("\n CREATE INDEX ICTG_NPK_0_").append(batchId).append(" ON ").append(_npkTableName).append("\n")
                        .append(" (").append("\n")
                        .append("   NPK_PRIMARY_KEY, ").append("\n")
                        .append("   NPK_FAILURE").append("\n")
                        .append(" )").append("\n")
                        .append(_indexTablespace).toString(),
                 itName,
                 "Created index on npk",
                 true
         );
        this.getPerfLog().endIteration(itName);
    }

    private void preCommitIndexes(int batchId) throws AustinException {
        String itName = "ItemToDbQueue::preCommitIndexes";
        this.getPerfLog().beginIteration(itName);

        // MIC is still empty at this point. The index on MIC_SEQ serves the per-sequence lookups
        // that commitUpdate makes after filling it.
        executeAndReportUpdate(
                    new StringBuffer()
                            .append("\n CREATE INDEX ICTG_MIC_1_").append(_masterQueueId).append(" ON TCTG_MIC_").append(_masterQueueId).append("\n")
                            .append(" (").append("\n")
                            .append("   MIC_SEQ ").append("\n")
                            .append(" )").append("\n")
                            .append(_indexTablespace).toString(),
                    itName,
                    "Built index on MIC",
                    true
        );

        this.getPerfLog().endIteration(itName);
    }

    private StringBuffer getUniqueNodes() throws AustinException {
        StringBuffer nodesString = new StringBuffer();
        // Starting with -1 keeps the list non-empty even when no node qualifies. For example,
        // unique nodes 12 and 15 give "-1, 12, 15".
        nodesString.append("-1");
        INode attrNode = null;
        ArrayList uniqueNodes = _ctg.getSpec().getUniqueNodes();
        for (int j=0;j<uniqueNodes.size();j++) {
            attrNode = (INode) uniqueNodes.get(j);
            // The primary key attribute and nodes whose type has no database type are left out.
            if (null != attrNode && attrNode.getId() != _ctg.getSpec().getPrimaryKeyAttribute()) {
                BasicTypeEnum typeEnum = attrNode.getAttrType();
                if (null != typeEnum && null != AttrValue.getDbTypeFor(typeEnum)) {
                    nodesString.append(", " + attrNode.getId());
                }
            }
        }
        return nodesString;
    }

    private void deleteNewItemCreationLocks() throws AustinException {
        String itName = "ItemToDbQueue::deleteNewItemCreationLocks";
        // Removes the -2 rows in this catalog for every type 1 ITT item. The second statement
        // targets rows of ITT items with a negative id whose sequence is still -1.
        executeAndReportUpdate(
                    new StringBuffer()
                            .append("\n DELETE FROM TCTG_ITM_ITEM").append("\n")
                            .append("  WHERE ITM_ID IN ( SELECT ITT_ITEM_ID \n")
                            .append("                      FROM ").append(_itemTableName).append("\n")
                            .append("                     WHERE ITT_TYPE = 1 ").append("\n")
                            .append("                           ) ").append("\n")
                            .append("    AND ITM_CONTAINER_ID = ").append(_catalogId).append("\n")
                            .append("    AND ITM_NEXT_VERSION_ID = ").append(-2).toString(),
                    itName,
                    "",
                    true
        );
        executeAndReportUpdate(
                    new StringBuffer()
                            .append("\n DELETE FROM TCTG_ITM_ITEM").append("\n")
                            .append("  WHERE ITM_ID IN ( SELECT ITT_ITEM_ID \n")
                            .append("                      FROM ").append(_itemTableName).append("\n")
                            .append("                     WHERE ITT_ITEM_ID < 0 ").append("\n")
                            .append("                       AND ITT_SEQ = -1 ").append("\n")
                            .append("                  ) ").append("\n")
                            .append("   AND ITM_CONTAINER_ID = ").append(_catalogId).append("\n")
                            .append("   AND ITM_NEXT_VERSION_ID = ").append(-2).toString(),
                    itName,
                    "",
                    true
        );
    }

    protected void markDuplicateAttrsAndMappings() throws AustinException
    {
        String itName = "ItemToDbQueue::markDuplicateAttrsAndMappings";
        getPerfLog().beginIteration(itName);

        markDuplicateItems();
        markDuplicateMappings();
        
        getPerfLog().endIteration(itName);
    }
    protected void markDuplicateItems() throws AustinException
    {
        String itName = "ItemToDbQueue::markDuplicateItems";
        getPerfLog().beginIteration(itName);
        // Flags every ITT row for which another row of the same item has a larger ROWID, so only
        // the row with the highest ROWID per item keeps its flag. For example, three rows of item
        // 7 leave just the last one unflagged.
        executeAndReportUpdate(new StringBuffer()
                   .append("\n UPDATE ").append(_itemTableName).append("\n")
                   .append("    SET ITT_DELETED = 1 ").append("\n")
                   .append("  WHERE ").append("ROWID")
                   .append(" IN ( SELECT A.").append("ROWID")
                   .append("\n")
                   .append("                     FROM ").append(_itemTableName)
                   .append(" a, ").append("\n")
                   .append("                          ").append(_itemTableName)
                   .append(" b ").append("\n")
                   .append("                    WHERE a.ITT_ITEM_ID = b.ITT_ITEM_ID ")
                   .append("\n")
                   .append("                      AND a.").append("ROWID").append(" < b.").append("ROWID").append(" ) ")
                   .toString(), itName, "Marked duplicate items in temp table", true);
        getPerfLog().endIteration(itName);
    }
    protected void markDuplicateMappings() throws AustinException
    {
        String itName = "ItemToDbQueue::markDuplicateMappings";
        getPerfLog().beginIteration(itName);
        // Applies the same rule to IMT, keyed on item, category and tree together.
        executeAndReportUpdate(new StringBuffer()
                   .append("\n UPDATE ").append(_icmTableName).append("\n")
                   .append("    SET IMT_DELETED = 1 ").append("\n")
                   .append("  WHERE ").append("ROWID")
                   .append(" IN ( SELECT A.").append("ROWID")
                   .append("\n")
                   .append("                     FROM ").append(_icmTableName)
                   .append(" a, ").append("\n")
                   .append("                          ").append(_icmTableName)
                   .append(" b ").append("\n")
                   .append("                    WHERE a.IMT_ITEM_ID = b.IMT_ITEM_ID ")
                   .append("\n")
                   .append("                      AND a.IMT_CATEGORY_ID = b.IMT_CATEGORY_ID ")
                   .append("\n")
                   .append("                      AND a.IMT_CAT_TREE_ID = b.IMT_CAT_TREE_ID ")
                   .append("\n")
                   .append("                      AND a.").append("ROWID").append(" < b.").append("ROWID").append(" ) ")
                   .toString(), itName, "Marked duplicate icms in temp table", true);
        getPerfLog().endIteration(itName);
    }

    private void insertDataToCommit(int seq, int currentVersion, int ctgId) throws AustinException {
        String itName = "ItemToDbQueue::insertDataToCommit";
        getPerfLog().beginIteration(itName);

        int companyId = getLocalContext().getCompanyId();

        logMessage(new StringBuffer()
                   .append("================= INSERT Batch ")
                   .append(seq)
                   .append(" ============================")
                   .toString());

        // New ITM rows, with the current version and next version 999999999, come from every ITT
        // row of this sequence still at ITT_DELETED 0. Rows flagged by duplicate marking, by
        // commitUpdate or by a purge are excluded.
        executeAndReportUpdate(new StringBuffer()
                   .append("\n INSERT INTO TCTG_ITM_ITEM").append("\n")
                   .append(" SELECT ").append(companyId).append(",").append("\n")
                   .append("        ITT_ITEM_ID,").append("\n")
                   .append("        ").append(ctgId).append(", ").append("\n")
                   .append("        ITT_PRIMARY_KEY,").append("\n")
                   .append("        ").append(currentVersion).append(",").append("\n")
                   .append("        ").append(999999999).append(", ")
                   .append("\n")
                   .append("        '', ").append("\n")
                   .append("        '' ").append("\n")
                   .append("   FROM ").append(_itemTableName).append("\n")
                   .append("  WHERE ITT_DELETED = 0").append("\n")
                   .append("    AND ITT_SEQ = ").append(seq)
                   .toString(), itName, "Insert ITM query ", false );

        // ICM rows come from IMT rows of this sequence still at IMT_DELETED 0, including the -3
        // rows that commitUpdate added.
        executeAndReportUpdate(new StringBuffer()
                   .append("\n INSERT INTO TCTG_ICM_ITEM_CATEGORY_MAP").append("\n")
                   .append("      (").append("\n")
                   .append("        ICM_COMPANY_ID,").append("\n")
                   .append("        ICM_CATALOG_ID,").append("\n")
                   .append("        ICM_ITEM_ID,").append("\n")
                   .append("        ICM_CAT_TREE_ID,").append("\n")
                   .append("        ICM_CATEGORY_ID,").append("\n")
                   .append("        ICM_VERSION_ID,").append("\n")
                   .append("        ICM_NEXT_VERSION_ID").append("\n")
                   .append("      )").append("\n")
                   .append(" SELECT ").append(companyId).append(",").append("\n")
                   .append("        ").append(ctgId).append(",").append("\n")
                   .append("        IMT_ITEM_ID,").append("\n")
                   .append("        IMT_CAT_TREE_ID,").append("\n")
                   .append("        IMT_CATEGORY_ID,").append("\n")
                   .append("        ").append(currentVersion).append(",").append("\n")
                   .append("        ").append(999999999).append("\n")
                   .append("   FROM ").append(_icmTableName).append("\n")
                   .append("  WHERE IMT_DELETED = 0").append("\n")
                   .append("    AND IMT_SEQ= ").append(seq)
                   .toString(), itName, "Insert ICM query ",
                false
                );

        this.getPerfLog().endIteration(itName);
    }

    private void commitDelete(int seq, int currentVersion, int ctgId) throws AustinException {
        String itName = "ItemToDbQueue::commitDelete";
        this.getPerfLog().beginIteration(itName);

        int companyId = getLocalContext().getCompanyId();
        // Each of the three updates ends rows older than the current version by setting next
        // version to current-1, for items of this sequence still at ITT_DELETED 0. Only the row
        // count of the ITM update is kept.
        int _itemsDeleted = 0;
        // Query #1
        _itemsDeleted = executeAndReportUpdate(
                new StringBuffer()
                        .append("\n UPDATE TCTG_ITM_ITEM").append("\n")
                        .append("    SET ITM_NEXT_VERSION_ID = ").append(currentVersion-1).append("\n")
                        .append("  WHERE ITM_COMPANY_ID = ").append(companyId).append("\n")
                        .append("    AND ITM_NEXT_VERSION_ID = ").append(999999999).append("\n")
                        .append("    AND ITM_CONTAINER_ID = ").append(ctgId).append("\n")
                        .append("    AND ITM_VERSION_ID < ").append(currentVersion).append("\n")
                        .append("    AND EXISTS ").append("\n")
                        .append("         ( SELECT 1 ").append("\n")
                        .append("             FROM ").append(_itemTableName).append("\n")
                        .append("            WHERE ITM_ID = ITT_ITEM_ID").append("\n")
                        .append("              AND ITT_DELETED = 0 ").append("\n")
                        .append("              AND ITT_SEQ = ").append(seq).append(")").toString(),
                itName,
                "Marked existing ITEM rows as deleted"
        );
        // Accumulated across sequences, so toDB reports the total. For example, 120 rows ended in
        // one sequence and 80 in the next give 200.
        m_itemsDeleted += _itemsDeleted;
        // Query #2
        executeAndReportUpdate(
                new StringBuffer()
                        .append("\n UPDATE TCTG_ITA_ITEM_ATTRIBUTES ").append("\n")
                        .append("    SET ITA_NEXT_VERSION_ID = ").append(currentVersion-1).append("\n")
                        .append("  WHERE ITA_COMPANY_ID = ").append(companyId).append("\n")
                        .append("    AND ITA_NEXT_VERSION_ID = ").append(999999999).append("\n")
                        .append("    AND ITA_VERSION_ID < ").append(currentVersion).append("\n")
                        .append("    AND EXISTS ").append("\n")
                        .append("      ( SELECT 1 ").append("\n")
                        .append("          FROM ").append(_itemTableName).append("\n")
                        .append("         WHERE ITT_ITEM_ID = ITA_ITEM_ID ").append("\n")
                        .append("           AND ITT_DELETED = 0 ").append("\n")
                        .append("           AND ITT_SEQ = ").append(seq).append("\n")
                        .append("      ) ").toString(),
                itName,
                "Marked existing ATTRIBUTE rows as deleted"
        );

        // Query #3
        executeAndReportUpdate(
                new StringBuffer()
                        .append("\n UPDATE TCTG_ICM_ITEM_CATEGORY_MAP").append("\n")
                        .append("    SET ICM_NEXT_VERSION_ID = ").append(currentVersion-1).append("\n")
                        .append("  WHERE ICM_CATALOG_ID = ").append(ctgId).append("\n")
                        .append("    AND ICM_COMPANY_ID = ").append(companyId).append("\n")
                        .append("    AND ICM_NEXT_VERSION_ID = ").append(999999999).append("\n")
                        .append("    AND ICM_VERSION_ID < ").append(currentVersion).append("\n")
                        .append("    AND EXISTS ").append("\n")
                        .append("     ( SELECT 1 ").append("\n")
                        .append("         FROM ").append(_itemTableName).append("\n")
                        .append("        WHERE ITT_ITEM_ID = ICM_ITEM_ID ").append("\n")
                        .append("          AND ITT_DELETED = 0 ").append("\n")
                        .append("          AND ITT_SEQ = ").append(seq).append("\n")
                        .append("          AND ITT_TYPE = 0 ").append("\n")
                        .append("     )").toString(),
                itName,
                "Marked existing ITEM TO CATEGORY MAPPING rows as deleted"
        );
        this.getPerfLog().endIteration(itName);
    }

    private void commitReplace(int currentVersion, int ctgId) throws AustinException {
        String itName = "ItemToDbQueue::commitReplace";
        getPerfLog().beginIteration(itName);

        int companyId = getLocalContext().getCompanyId();

        // Each commit followed by useTransaction closes the work so far and opens a new
        // transaction for the next step.
        getLocalContext().getDBContext().commit();
        getLocalContext().getDBContext().useTransaction();

        // Stores all the items to be marked as deleted
        String replaceTableName =
            new StringBuffer()
                    .append("TCTG_RIT_REPLACE_")
                    .append(_masterQueueId)
                    .toString();

        String sequenceName =
            new StringBuffer()
                    .append("QCTG_RIT_")
                    .append(_masterQueueId)
                    .toString();

        // create a new sequence
        executeAndReportUpdate(
                new StringBuffer()
                        .append(" CREATE SEQUENCE ").append(sequenceName).append(" START WITH 1 INCREMENT BY 1 NOCACHE ")
                        .toString(),
                    itName,
                    new StringBuffer().append("Created sequence ").append(sequenceName).toString(),
                    true
        );

        // Create the temp table holding the items to be replaced
        executeAndReportUpdate(
                new StringBuffer(SQLConstJava.ritTableStr(replaceTableName))
                        .append(_tablespaceAndLogging).toString(),
                itName,
                new StringBuffer().append("Created ").append(replaceTableName).toString(),
                true
        );

        getLocalContext().getDBContext().commit();
        getLocalContext().getDBContext().useTransaction();

        // Populate the table with the live items that are not part of this import
        executeAndReportUpdate(
            new StringBuffer()
                .append("\n INSERT INTO ").append(replaceTableName).append("\n")
                .append(" SELECT ITM_ID").append("\n")
                .append("   FROM TCTG_ITM_ITEM ").append("\n")
                .append("  WHERE ITM_CONTAINER_ID = ").append(ctgId).append("\n")
                .append("    AND ITM_NEXT_VERSION_ID = ").append(999999999).append("\n")
                .append("    AND ITM_COMPANY_ID = ").append(companyId).append("\n")
                .append("    AND NOT EXISTS ").append("\n")
                .append("          ( SELECT 1 ").append("\n")
                .append("              FROM ").append(_itemTableName).append("\n")
                .append("             WHERE ITT_ITEM_ID = ITM_ID ").append("\n")
                .append("             AND ITT_TYPE = 0 ").append("\n")
                .append("          )").toString(),
                itName,
                new StringBuffer().append("Populated ").append(replaceTableName).toString(),
                true
        );
        // RIT now lists the items of this catalog with next version 999999999 that the import did
        // not stage as type 0. Items added by this job are listed too, but the version filter
        // below leaves their rows alone because they carry the current version.
        getLocalContext().getDBContext().commit();
        getLocalContext().getDBContext().useTransaction();

        String sqlQuery =
                new StringBuffer()
                .append("\n UPDATE TCTG_ITM_ITEM").append("\n")
                .append("    SET ITM_NEXT_VERSION_ID = ").append(currentVersion-1).append("\n")
                .append("  WHERE ITM_CONTAINER_ID = ").append(ctgId).append("\n")
                .append("   AND ITM_COMPANY_ID = ").append(companyId).append("\n")
                .append("   AND ITM_NEXT_VERSION_ID = ").append(999999999).append("\n")
                .append("   AND ITM_VERSION_ID < ").append(currentVersion).append("\n")
                .append("   AND ITM_ID IN ( SELECT RIT_ITEM_ID FROM TCTG_RIT_REPLACE_").append(_masterQueueId).append(" ) ")
                .toString();

        // The ended ITM row count replaces any earlier value of m_itemsDeleted instead of adding
        // to it.
        this.m_itemsDeleted = executeAndReportUpdate(sqlQuery,
                itName,
                "Marked existing ITEM rows as deleted"
        );

        // Query #1
        executeAndReportUpdate(
                sqlQuery,
                itName,
                "Marked existing ATTRIBUTE rows as deleted"
        );

        // Query #2
        executeAndReportUpdate(
                new StringBuffer()
                        .append("\n UPDATE TCTG_ITA_ITEM_ATTRIBUTES").append("\n")
                        .append("    SET ITA_NEXT_VERSION_ID = ").append(currentVersion-1).append("\n")
                        .append("  WHERE ITA_CATALOG_ID = ").append(ctgId).append("\n")
                        .append("    AND ITA_COMPANY_ID = ").append(companyId).append("\n")
                        .append("    AND ITA_NEXT_VERSION_ID = ").append(999999999).append("\n")
                        .append("    AND ITA_VERSION_ID < ").append(currentVersion).append("\n")
                        .append("    AND ITA_ITEM_ID IN ( SELECT RIT_ITEM_ID FROM TCTG_RIT_REPLACE_").append(_masterQueueId).append(" ) ")
                        .toString(),
                itName,
                "Marked existing ATTRIBUTE rows as deleted"
        );

        // Query #3
        executeAndReportUpdate(
                new StringBuffer()
                        .append("\n UPDATE TCTG_ICM_ITEM_CATEGORY_MAP").append("\n")
                        .append("    SET ICM_NEXT_VERSION_ID = ").append(currentVersion-1).append("\n")
                        .append("  WHERE ICM_CATALOG_ID = ").append(ctgId).append("\n")
                        .append("    AND ICM_COMPANY_ID = ").append(companyId).append("\n")
                        .append("    AND ICM_NEXT_VERSION_ID = ").append(999999999).append("\n")
                        .append("    AND ICM_VERSION_ID < ").append(currentVersion).append("\n")
                        .append("    AND ICM_ITEM_ID IN ( SELECT RIT_ITEM_ID FROM TCTG_RIT_REPLACE_").append(_masterQueueId).append(" ) ")
                        .toString(),
                itName,
                "Marked existing ITEM TO CATEGORY MAPPING rows as deleted"
        );

        //drop the temp table
        executeAndReportUpdate(
                DBConst.getDropTableStr(replaceTableName),
                itName,
                new StringBuffer()
                        .append("Dropped ")
                        .append(replaceTableName)
                        .toString(),
                true
        );

        // drop the temp sequence
        executeAndReportUpdate(
                new StringBuffer()
                        .append("DROP SEQUENCE ").append(sequenceName)
                        .append(SQLConstJava.getDropSequenceSuffix())
                        .toString(),
                itName,
                new StringBuffer()
                        .append("Dropped ")
                        .append(sequenceName)
                        .toString(),
                true
        );

        this.getPerfLog().endIteration(itName);
    }

    /**
     * Commits this queue to the database.
     *
     * @param queueId the master queue id, used for the temp index names.
     * @param queueIds list of queue ids to process
     * @param dbAction number of the database action
     * @param catalogId
     * @param currentVersion
     * @return an int[3] that is not filled in.
     * @throws AustinException
     */
    private int[] commitQueue
            (int queueId, List queueIds, int dbAction, int catalogId, int currentVersion)
            throws AustinException {
        if (logger.isDebugEnabled()) logger.debug("commitQueue", new Throwable());

        String itName = "ItemToDbQueue::commitQueue";

        this.getPerfLog().beginIteration(itName);

        // Returned as allocated, so its three slots stay 0.
        int[] resultStats = new int[3];
        this.logMessage(new StringBuffer().append("List of batch sequences is ").append(queueIds).toString() );

        AustinTimer batchTimer = new AustinTimer();

        int qIdsSize = queueIds.size();

        this.logMessage("Loading item ids");
        batchTimer.start();
        // Before any sequence is committed, this gathers statistics, builds the IMT and NPK
        // indexes, flags duplicates in ITT and IMT, and then builds the MIC index.
        this.preloadIndexes(queueId);
        this.markDuplicateAttrsAndMappings();
        batchTimer.stop();
        this.logMessage(new StringBuffer().append("Done inserting ").append(batchTimer.getDiff()).append(" ms").toString());
        this.preCommitIndexes(queueId);
        this.logMessage("Purging useless data in datatables");

        IDBContext dbContext = this.getLocalContext().getDBContext();
        FastIntArrayList colItemIDs = null;
        ICollaborationArea ca = null;
        // insert data
        switch (dbAction) {
            case 5:
            case 6:
            case 7:
            case 9:
                // Commits pending work so each sequence below runs commitUpdate in its own
                // transaction. Progress moves from 50 toward 60: with 4 sequences, the third
                // reports 50 + 10 * 2/4 = 55.
                dbContext.commit();

                for (int i = 0; i < qIdsSize; i++) {
                    setProgress((int)(50 + 10 * ((float)i/qIdsSize)));

                    dbContext.useTransaction();
                    // indicate which batch id to update
                    Integer objid = (Integer) queueIds.get(i);

                    this.commitUpdate(objid.intValue(), currentVersion, catalogId);

                    dbContext.commit();
                }

                // IMT statistics are refreshed and duplicates flagged again because commitUpdate
                // added -3 rows for every sequence.
                executeAnalyzeAndReportUpdate(
                        new StringBuffer()
                                .append(_updateTableStatisticsPreFix)
                                .append(SQLConstJava.getTableNameForAnalyze(_icmTableName))
                                .append(" ")
                                .append(_updateTableStatisticsPostFix)
                                .toString(),
                        itName,
                        new StringBuffer().append("Analyzed ").append(_icmTableName).toString(),
                        true);
                this.markDuplicateMappings();

                this.logMessage("Inserting data into tables");

                for ( int i = 0; i < qIdsSize; i++) {
                    // Progress in this loop runs from 60 toward 100: with 4 sequences, the third
                    // reports 60 + 40 * 2/4 = 80.
                    setProgress((int)(60 + 40 * ((float)i/qIdsSize)));

                    dbContext.useTransaction();
                    // indicate which batch id to update
                    Integer objid = (Integer) queueIds.get( i );
                    // Each sequence inserts its ITM and ICM rows and gets lock rows for its new
                    // items before the next sequence starts.
                    this.insertDataToCommit(objid.intValue(), currentVersion, catalogId);

                    boolean createdLocks = false;

                    // With more than one unique node, the lock rows are created under the catalog
                    // master lock, which finally releases even if creation fails. Otherwise they
                    // are created without it.
                    if ( this._ctg.getSpec().getUniqueNodes().size() > 1 ) {
                        try  {
                            if ( !getLocalContext().getLockMgr().acquireMasterLock(LockObjectEnum.CATALOG_ENUM, _catalogId) ) {
                                throw new AustinException("Couldn't acquire lock for catalog.");
                            }

                            this.createLocksForNewItems(getLocalContext(), objid.intValue());
                            dbContext.commit();
                            createdLocks = true;
                        } finally {
                            getLocalContext().getLockMgr().releaseMasterLockForThread(LockObjectEnum.CATALOG_ENUM, _catalogId);
                        }
                    } else {
                        this.createLocksForNewItems(getLocalContext(), objid.intValue());
                        dbContext.commit();
                        createdLocks = true;
                    }

                    IContainer container = this.getLocalContext().getCatalogMgr().getCatalogById( catalogId );
                    // Runs only for a collaboration area when a step at path was given. The query
                    // returns item id, step id and deleted flag for items of this sequence. Items
                    // whose step differs from the target are collected for the event, and those
                    // with step -1 and flag 0 also get an entry mapping row, all written in one
                    // batch.
                    if ( container != null && container.isCollaborationArea() && m_stepAtPath != null ) {
                        ca = this.getLocalContext().getWorkflowMgr().getCollaborationAreaByContainer(container);

                        int[][] itemIDs = (int[][]) dbContext.newQuery(SQLConstJava.getCollabAreaImportItemsNotInCorrectStepQuery(_itemTableName,
                                objid.intValue())).execute(Int2DProcessor.inst());
                        colItemIDs = new FastIntArrayList(itemIDs.length);
                        GenWflCemCollEntryMapping base = new GenWflCemCollEntryMapping(this.getLocalContext().getCompanyId(), ca.getId(), -1, ca.getSrcContainer().getId(), -1);
                        dbContext.useBatch();
                        for ( int j=0; j < itemIDs.length; j++) {
                            int itemID = itemIDs[j][0];
                            int stepId = itemIDs[j][1];
                            int isDeleted = itemIDs[j][2];
                            if (logger.isDebugEnabled()) logger.debug("stepPathId = " + stepId + ", caEntryId = " + itemID + ", isDeleted = " + isDeleted);
                            if (stepId != m_stepAtPath.getId()) {
                                colItemIDs.add(itemID);
                                if (stepId == -1 && isDeleted == 0) {
                                    base.setCaEntryId(itemID);
                                    GenWflCemCollEntryMappingTable.insert(getLocalContext(), base);
                                }
                            }
                        }
                        dbContext.commitBatch();
                        if (logger.isDebugEnabled()) logger.debug("Just committed batch of CEM records for inserts");
                    }

                    if (createdLocks == false) {
                       dbContext.rollback();
                       dbContext.useTransaction(false, false);
                       this.purgeDataToCommit(i);
                    }

                    // Create events
                    if ( colItemIDs != null ) {
                       // The event covers the items collected for this sequence and targets
                       // m_stepAtPath.
                       processsNewEventBatch(ca, colItemIDs);
                    }
                }

                // replace: end the items that were not part of this import
                if (dbAction == 5) {
                    // Replace runs after every sequence was inserted, so it sees the ITT rows of
                    // the whole import when choosing the items to end.
                    dbContext.useTransaction();
                    setProgress(75);
                    this.commitReplace(currentVersion, catalogId);
                    setProgress(90);
                    dbContext.commit();
                }
                break;

            case 4:
                // handle the mark as removed/deleted case
                for (int i=0;i<queueIds.size();i++) {
                    // Only existing rows are ended here; this action adds no unassigned rows,
                    // inserts or lock rows.
                    Integer objid = (Integer)queueIds.get(i);
                    this.commitDelete(objid.intValue(), currentVersion, catalogId);
                }
                break;

            default:
                throw new AustinException("Invalid database action: " + dbAction);
        }

        // Runs after either branch and removes the -2 rows left for this queue's new items.
        this.deleteNewItemCreationLocks();

        this.logMessage(dbContext.stateView());
        this.logMessage("Done committing");

        try {
            long totalTime = 0;
            int size = this.flushBatchTimes.size();

            for (int i = 0; i < size; i++) totalTime += ((Long) this.flushBatchTimes.get(i)).longValue();

            logMessage(new StringBuffer()
                       .append("Flush batches number of runs [ ")
                       .append(iFlushBatchIterations)
                       .append(" ] ")
                       .toString());

            // Integer division of the summed times by the flush count. Any failure here is printed
            // and logged and does not affect the commit.
            logMessage(new StringBuffer()
                       .append("Flush batches average time [ ")
                       .append(Long.toString(totalTime/Long.parseLong(iFlushBatchIterations + "")))
                       .append(" ]")
                       .toString());
        }
        catch (Exception e) {
            e.printStackTrace();
            logger.error("Error encountered while calculating average times");
        }
        this.getPerfLog().endIteration(itName);
        return resultStats;
    }

    private void processsNewEventBatch(ICollaborationArea ca, FastIntArrayList colItemIDs)
    {
            // create an enter steps event to kick off the workflow with
            EnterStepsEvent event = new EnterStepsEvent(ca, colItemIDs.toNativeArray(), "Aggregation", null, new IStepAtPath[] {m_stepAtPath}, null);

            if (logger.isDebugEnabled())
                logger.debug(new StringBuffer().append("Posting enter steps events, using context: ")
                             .append(this.getLocalContext()).toString());
            // The item ids were copied into a native int array when the event was built; posting
            // hands the event to the local context's workflow manager.
            this.getLocalContext().getWorkflowMgr().postEvent(event);
    }

    private void createLocksForNewItems(AustinContext context, int seq) throws AustinException {
        // create locks for all new items of the batch sequence
        String query =
            new StringBuffer()
                .append("\n INSERT INTO TUTL_LCK_LOCK \n")
                .append("                            ( SELECT ITT_ITEM_ID, \n")
                .append("                                     '").append(LockObjectEnum.ITEM_ENUM.db).append("', ").append("\n")
                .append("                                     '").append("M").append("', ").append("\n")
                .append("                                     0, ").append("\n")
                .append("                                     '").append("-1").append("', ").append("\n")
                .append("                                     '").append("-1").append("'").append("\n")
                .append("                                FROM ").append(_itemTableName).append("\n")
                .append("                               WHERE ITT_TYPE = 1 ").append("\n")
                .append("                                 AND ITT_SEQ = ").append(seq).append("\n")
                .append("                                 AND ITT_DELETED = 0 )")
                .toString();

        // Writes one TUTL_LCK_LOCK row, with the item lock type, for each unflagged type 1 ITT row
        // of the sequence. It commits at once, apart from the caller's own commit.
        context.getDBContext().executeUpdate(query);
        context.getDBContext().commit();
    }

    /**
    * Marks the not yet deleted temp table rows of the given batch sequence
    * as batch uniqueness failures.
    * @param seq
    * @throws AustinException
    */
    private void purgeDataToCommit(int seq) throws AustinException
    {
        String itName = "ItemToDbQueue::purgeDataToCommit";
        this.getPerfLog().beginIteration(itName);

        logMessage(new StringBuffer()
                     .append("================= INSERT Batch ")
                     .append(seq)
                     .append(" ============================")
                     .toString());

        // Only rows still at 0 are flagged 9, so rows flagged as duplicates or as unchanged keep
        // their earlier flag. cleanUp1 reports the flagged ITT keys as batch uniqueness failures.
        executeAndReportUpdate(
            new StringBuffer()
                .append("\n  UPDATE ").append(_itemTableName).append("\n")
                .append("  SET   ITT_DELETED = ").append(BATCH_UNIQUENESS_FAILURE).append("\n")
                .append("  WHERE ITT_DELETED = 0").append("\n")
                .append("    AND ITT_SEQ = ").append(seq)
                .toString(), 
                itName,
                new StringBuffer()
                    .append("Batch uniqueness failure for [")
                    .append(seq)
                    .append("]. Updating [")
                    .append(_itemTableName)
                    .append("]")
                    .toString(), 
                false
            );

        executeAndReportUpdate(
            new StringBuffer()
                .append("\n UPDATE ").append(_icmTableName).append("\n")
                .append("    SET IMT_DELETED = ").append(BATCH_UNIQUENESS_FAILURE).append("\n")
                .append("  WHERE IMT_DELETED = 0").append("\n")
                .append("    AND IMT_SEQ= ").append(seq).toString(), 
                itName,
                new StringBuffer()
                    .append("Batch uniqueness failure for [")
                    .append(seq)
                    .append("]. Updating [")
                    .append(_icmTableName)
                    .append("]")
                    .toString(),
                false
            );

        this.getPerfLog().endIteration(itName);
    }

    private int executeAnalyzeAndReportUpdate
        (String sql, String iterationName, String logMsg, boolean writeToLog)
        throws AustinException
    {
        // Delegates with SQL logging turned off.
        return executeAnalyzeAndReportUpdate(sql, iterationName, logMsg, writeToLog, false);
    }

    private int executeAnalyzeAndReportUpdate
        (String sql, String iterationName, String logMsg, boolean writeToLog, boolean writeSqlToLog)
        throws AustinException
    {
        if("oracle".equalsIgnoreCase("oracle"))
        {
            return executeAndReportUpdate(sql, iterationName, logMsg, writeToLog, writeSqlToLog);
        }
        if("oracle".equalsIgnoreCase("db2"))
        {
            if (writeSqlToLog) {
                this.logMessage(new StringBuffer().append("\n").append(sql).append("\n").toString());
            }

            String loopItName = iterationName + " - " + logMsg;

            int rowCount = -1;

            this._timer.start();
            this.getLocalContext().getPerfLog().beginIteration(loopItName);

            AdminAPIWrapper adminAPIWrapper = new AdminAPIWrapper(sql);
            try {
                rowCount = adminAPIWrapper.runSQL();
            } catch (AustinException e) {
                throw e;
            } finally {
                this.logMessage(adminAPIWrapper.getOutputString());
            }

            this._timer.stop();

            logMsg =
                (new StringBuffer()
                        .append(logMsg)
                        .append(_ctx.getMessage(ResourceList.SCHEDULER_INFO_DEBUG_LOG_DETAILS,
                                new Object[] { new StringBuffer().append(rowCount).toString(),
                            new Long(this._timer.getDiff())}).toString())
                        .toString())
                        .toString();

            this.logMessage(logMsg);
            this.getLocalContext().getPerfLog().endIteration(loopItName);
            return rowCount;
        }
        return -1;
    }

    private void setProgress(int iProgress)
    {
        if (this._progress != null)
        {
            this._progress.setPercentCompleted(iProgress);
        }
    }

    public IStepAtPath getStepAtPath()
    {
        return this.m_stepAtPath;
    }

    /**
     * Splits the string into fragments of up to 1000 characters, each
     * starting 744 characters after the previous one.
     */
    private ArrayList getSplittedAttrValues(String str) {
        ArrayList fragments = new ArrayList();
        // A null string yields an empty list, and an empty string yields one empty fragment.
        if (str != null) {
            boolean flag = false;
            int length = str.length();
            int sCnt = 0;
            while(!flag) {
                // Fragment n starts at 744 * n and ends 1000 characters later or at the end of the
                // string, so neighbouring fragments overlap by 256 characters. For example, length
                // 2000 gives 0-1000, 744-1744 and 1488-2000. The loop stops at the first fragment
                // that reaches the end, so a length of exactly 1000 gives one fragment.
                int startIndex   = sCnt*(1000)-(sCnt*256);
                int endIndex     = startIndex+1000;
                if (endIndex >= length) {
                    endIndex = length;
                    flag = true;
                }
                fragments.add(str.substring(startIndex,endIndex));
                sCnt++;
            }
        }
        return fragments;
    }

    // ========== InnerClass =========
  
    /**
     * Get the result of saving the items to database.
     */
    public static class Results implements IEntryQueue.Stats {
          private int _itemsDeletedCnt;

        public int getItemsDeletedCnt()
        {
            return this._itemsDeletedCnt;
        }
        private int _itemsAddedCnt;

        public int getItemsAddedCnt()
        {
            return this._itemsAddedCnt;
        }

        private int _itemsModifiedCnt;

        public int getItemsModifiedCnt()
        {
            return this._itemsModifiedCnt;
        }
        private int _icmsAddedCnt;

        public int getIcmsAddedCnt()
        {
            return this._icmsAddedCnt;
        }

        private int _dupsCnt;

        public int getDupsCnt()
        {
            return this._dupsCnt;
        }
        private int _batchUniquenessFailureCnt;

        public int getBatchUniquenessFailureCnt()
        {
            return this._batchUniquenessFailureCnt;
        }

        /**
         * Argument order is added, deleted, modified, mappings added, duplicates, batch uniqueness
         * failures, matching the order in which toDB reads the cleanUp1 slots.
         */
        public Results(int addedCnt, int deleteCnt, int modifiedCnt, int icmAddedCnt,
                       int dupsCount, int batchUniquenessFailureCount)
        {
            this._itemsAddedCnt = addedCnt;
            this._itemsDeletedCnt = deleteCnt;
            this._itemsModifiedCnt = modifiedCnt;
            this._icmsAddedCnt = icmAddedCnt;
            this._dupsCnt = dupsCount;
            this._batchUniquenessFailureCnt = batchUniquenessFailureCount;
        }
        /**
         * @see com.ibm.ccd.element.interfaces.IEntryQueue.Stats#added()
         */
        public int added() {
            return this._itemsAddedCnt;
        }

        /**
         * @see com.ibm.ccd.element.interfaces.IEntryQueue.Stats#deleted()
         */
        public int deleted() {
            return this._itemsDeletedCnt;
        }

        /**
            * @see com.ibm.ccd.element.interfaces.IEntryQueue.Stats#modified()
            */
        public int modified() {
            return this._itemsModifiedCnt;
        }

        /**
         * One line per counter, each ending in a newline.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(new StringBuffer().append("Items Added:   ").append(this._itemsAddedCnt).append("\n").toString());
            sb.append(new StringBuffer().append("Items Deleted: ").append(this._itemsDeletedCnt).append("\n").toString());
            sb.append(new StringBuffer().append("Items Modified:").append(this._itemsModifiedCnt).append("\n").toString());
            sb.append(new StringBuffer().append("Icms Added:    ").append(this._icmsAddedCnt).append("\n").toString());
            sb.append(new StringBuffer().append("Dups Cnt:      ").append(this._dupsCnt).append("\n").toString());
            sb.append(new StringBuffer().append("Batch Uniqueness Failure Cnt:      ").append(this._batchUniquenessFailureCnt).append("\n").toString());
            return sb.toString();
        }
    }

    
    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so the static logger initialiser
     * can call it without handling a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
