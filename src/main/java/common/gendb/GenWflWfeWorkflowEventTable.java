package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * This class handles the twfl_wfe_workflow_event table.
 * 
 * It implements the two interfaces IRsProcessor and IGenDBTable. Look at these interfaces for more
 * information.
 */
public class GenWflWfeWorkflowEventTable implements IRsProcessor, IGenDBTable {

  //========================================================================================//
  // C L A S S   M E T H O D S  A N D   M E M B E R S                                       //
  //========================================================================================//

  private static Logger logger = Logger.getLogger(GenWflWfeWorkflowEventTable.class.getName());

  /**
   * These static collections are filled once in the static block and handed out directly by the
   * getters. Any change a caller makes to them affects every user of the class.
   */
  public static HashMap indexes;
  public static ArrayList indexList;
  public static ArrayList tableColumns;
  public static HashMap tableInfo;
  public static HashMap indexInfo;
  private Object[/* GenWflWfeWorkflowEvent */] _arrayTypeObj = GenWflWfeWorkflowEvent.EMPTY_ARRAY;
  /**
   * The singleton is created after the static fields declared above it but before the static block
   * runs. The constructor must not rely on the tables the static block fills.
   */
  private static GenWflWfeWorkflowEventTable _inst = new GenWflWfeWorkflowEventTable();
  
  /**
   * The two DEST_STEP_AT_PATH_IDS limits are not used in this class, while the column itself is
   * declared as varchar2(3000).
   */
  public static final int DEST_STEP_AT_PATH_IDS_SEARCH_LENGTH = 256;
  
  public static final int DEST_STEP_AT_PATH_IDS_MAX_CHARS_ON_ROW = 1000; 
  
  // default value for field wfe_cmp_id
  public static int CMP_ID_DEFAULT_VALUE;
  
  // default value for field wfe_id
  public static int ID_DEFAULT_VALUE;
  
  // default value for field wfe_event_type
  public static String EVENT_TYPE_DEFAULT_VALUE;
  
  // default value for field wfe_event_status
  public static String EVENT_STATUS_DEFAULT_VALUE;
  
  // default value for field wfe_start_time
  public static Date START_TIME_DEFAULT_VALUE;
  
  // default value for field wfe_finish_time
  public static Date FINISH_TIME_DEFAULT_VALUE;
  
  // default value for field wfe_acquire_lock
  public static char ACQUIRE_LOCK_DEFAULT_VALUE;
  
  // default value for field wfe_collaboration_area_id
  public static int COLLABORATION_AREA_ID_DEFAULT_VALUE;
  
  // default value for field wfe_comment
  public static String COMMENT_DEFAULT_VALUE;
  
  // default value for field wfe_source_step_at_path_id
  public static int SOURCE_STEP_AT_PATH_ID_DEFAULT_VALUE;
  
  // default value for field wfe_dest_step_at_path_ids
  public static String DEST_STEP_AT_PATH_IDS_DEFAULT_VALUE;
  
  // default value for field wfe_prior_step_at_path_id
  public static int PRIOR_STEP_AT_PATH_ID_DEFAULT_VALUE;
  
  // default value for field wfe_deadline_step_at_path_id
  public static int DEADLINE_STEP_AT_PATH_ID_DEFAULT_VALUE;
  
  // default value for field wfe_exit_value
  public static String EXIT_VALUE_DEFAULT_VALUE;
  
  // default value for field wfe_user_id
  public static int USER_ID_DEFAULT_VALUE;
  
  // default value for field wfe_error_message
  public static String ERROR_MESSAGE_DEFAULT_VALUE;
  
  
  static {

    indexes = new HashMap();
    indexList = new ArrayList();
    tableColumns = new ArrayList();
    tableInfo = new HashMap();
    indexInfo = new HashMap();
    
    HashMap columnInfo;
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_cmp_id"); 
    columnInfo.put( "TYPE", "number"); 
    columnInfo.put( "LENGTH", "9,0"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_id"); 
    columnInfo.put( "TYPE", "number"); 
    columnInfo.put( "LENGTH", "9,0"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_event_type"); 
    columnInfo.put( "TYPE", "varchar2"); 
    columnInfo.put( "LENGTH", "50"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_event_status"); 
    columnInfo.put( "TYPE", "varchar2"); 
    columnInfo.put( "LENGTH", "50"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_start_time"); 
    columnInfo.put( "TYPE", "date"); 
    columnInfo.put( "LENGTH", ""); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_finish_time"); 
    columnInfo.put( "TYPE", "date"); 
    columnInfo.put( "LENGTH", ""); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_acquire_lock"); 
    columnInfo.put( "TYPE", "char"); 
    columnInfo.put( "LENGTH", ""); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_collaboration_area_id"); 
    columnInfo.put( "TYPE", "number"); 
    columnInfo.put( "LENGTH", "9, 0"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_comment"); 
    columnInfo.put( "TYPE", "varchar2"); 
    columnInfo.put( "LENGTH", "3000"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_source_step_at_path_id"); 
    columnInfo.put( "TYPE", "number"); 
    columnInfo.put( "LENGTH", "9, 0"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_dest_step_at_path_ids"); 
    columnInfo.put( "TYPE", "varchar2"); 
    columnInfo.put( "LENGTH", "3000"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_prior_step_at_path_id"); 
    columnInfo.put( "TYPE", "number"); 
    columnInfo.put( "LENGTH", "9, 0"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_deadline_step_at_path_id"); 
    columnInfo.put( "TYPE", "number"); 
    columnInfo.put( "LENGTH", "9, 0"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_exit_value"); 
    columnInfo.put( "TYPE", "varchar2"); 
    columnInfo.put( "LENGTH", "3000"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_user_id"); 
    columnInfo.put( "TYPE", "number"); 
    columnInfo.put( "LENGTH", "9, 0"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
    columnInfo = new HashMap();
    columnInfo.put( "NAME", "wfe_error_message"); 
    columnInfo.put( "TYPE", "varchar2"); 
    columnInfo.put( "LENGTH", "3000"); 
                                                                                                 
    tableColumns.add( columnInfo);
    
      tableInfo.put( "DROP_STMT", 
    "\n drop table twfl_wfe_workflow_event cascade constraints;"); 
      // The {0} placeholder is left for the caller to fill, for example with a storage clause, in
      // the style of MessageFormat.
      tableInfo.put( "CREATE_STMT", 
    "\n create table twfl_wfe_workflow_event\n ( \n"+
    "     wfe_cmp_id                    number(9,0),\n"+
    "     wfe_id                        number(9,0),\n"+
    "     wfe_event_type                varchar2(50),\n"+
    "     wfe_event_status              varchar2(50),\n"+
    "     wfe_start_time                date,\n"+
    "     wfe_finish_time               date,\n"+
    "     wfe_acquire_lock              char,\n"+
    "     wfe_collaboration_area_id     number(9, 0),\n"+
    "     wfe_comment                   varchar2(3000),\n"+
    "     wfe_source_step_at_path_id    number(9, 0),\n"+
    "     wfe_dest_step_at_path_ids     varchar2(3000),\n"+
    "     wfe_prior_step_at_path_id     number(9, 0),\n"+
    "     wfe_deadline_step_at_path_id  number(9, 0),\n"+
    "     wfe_exit_value                varchar2(3000),\n"+
    "     wfe_user_id                   number(9, 0),\n"+
    "     wfe_error_message             varchar2(3000)\n"+
    " ) {0};\n "+
    "\n "); 
      tableInfo.put( "SYNONYM_STMT", 
    "\n drop synonym wfe;\n"+
    " create synonym wfe for twfl_wfe_workflow_event;\n "+
    "\n "); 
    
    ArrayList indexColumns;
    HashMap info;
    
    indexColumns = new ArrayList();
    info = new HashMap();
    indexColumns.add( "WFE_ID"); 
    indexColumns.add( "WFE_EVENT_STATUS"); 
    indexColumns.add( "WFE_EVENT_TYPE"); 
    indexes.put( "IWFL_WFE_0", indexColumns);
    indexList.add( "IWFL_WFE_0");
    // NON_UNIQUE_INDEX matches neither value tested in isIndexUnique, so this index reports as
    // non-unique.
    info.put( "TYPE", "NON_UNIQUE_INDEX");
    
    info.put( "DROP_STMT", "drop index iwfl_wfe_0;");
    // The column order of this DDL must agree with the WFE_ID, WFE_EVENT_STATUS, WFE_EVENT_TYPE
    // list registered for the same index above.
    info.put( "CREATE_STMT", "create index iwfl_wfe_0 on twfl_wfe_workflow_event (\n"+
    "         wfe_id,\n"+
    "         wfe_event_status,\n"+
    "         wfe_event_type\n"+
    " )\n"+
    " {0};");
    indexInfo.put( "IWFL_WFE_0", info);
    
    
    // These defaults are what processRecord substitutes for NULL columns. -1 marks a missing id
    // and "" marks a missing string.
    CMP_ID_DEFAULT_VALUE          = -1;
    
    ID_DEFAULT_VALUE              = -1;
    
    EVENT_TYPE_DEFAULT_VALUE      = "";
    
    EVENT_STATUS_DEFAULT_VALUE    = "";
    
    START_TIME_DEFAULT_VALUE      = null;
    
    FINISH_TIME_DEFAULT_VALUE     = null;
    
    // A NUL char stands for a NULL wfe_acquire_lock.
    ACQUIRE_LOCK_DEFAULT_VALUE    = '\0';
    
    COLLABORATION_AREA_ID_DEFAULT_VALUE = -1;
    
    COMMENT_DEFAULT_VALUE         = "";
    
    SOURCE_STEP_AT_PATH_ID_DEFAULT_VALUE = -1;
    
    DEST_STEP_AT_PATH_IDS_DEFAULT_VALUE = "";
    
    PRIOR_STEP_AT_PATH_ID_DEFAULT_VALUE = -1;
    
    DEADLINE_STEP_AT_PATH_ID_DEFAULT_VALUE = -1;
    
    EXIT_VALUE_DEFAULT_VALUE      = "";
    
    USER_ID_DEFAULT_VALUE         = -1;
    
    ERROR_MESSAGE_DEFAULT_VALUE   = "";
    
  } // end static

  
  /**
   * Returns the name of the table described by this class
   */
  public String getTableName() {
    return "twfl_wfe_workflow_event";
  }


  /**
   * Returns list of columns of the table 
   * @return An $n$ element list. Each element in this  list is a 
   * <code>Hashmap</code> which has 3 members indexed by keys
   * "NAME", "TYPE", "LENGTH".
   */
  public ArrayList getColumns() {
    return tableColumns;
  }


  public HashMap getIndexes() {
    return indexes;
  }

  public ArrayList getIndexList() {
    return indexList;
  }

  /**
   * Returns null for an unknown index name rather than throwing.
   */
  public String getIndexType( String indexName) {
    HashMap indexMap = (HashMap) indexInfo.get( indexName);
    String indexType;
    if (null == indexMap) {
      indexType = null;
    } else {
      indexType = (String) indexMap.get( "TYPE");
    }
    return indexType;
  }

  public boolean isIndexUnique( String indexName) {
    String indexType = getIndexType( indexName);
    // An unknown index name gives a null type, which makes this return false.
    return ("UNIQUE_INDEX".equals( indexType) ||
            "UNIQUE_KEY".equals( indexType));
  }

  public ArrayList getIndexColumns( String indexName) {
    ArrayList indexColumns = (ArrayList) getIndexes().get( indexName);
    return indexColumns;
  }   

    
  /**
   * Returns the oracle DDL code 
   * for dropping the table described by this class.
   */
  public String getDropSql() {
    // tableInfo is always set by the static block, so this null branch only matters if a caller
    // reassigns the public field.
    if (null != tableInfo) {
      return (String) tableInfo.get( "DROP_STMT");
    }
    return null;
  }


  /**
   * Returns the oracle DDL code 
   * for creating the table described by this class.
   */
  public String getCreateSql() {
    if (null != tableInfo) {
      return (String) tableInfo.get( "CREATE_STMT");
    }
    return null;
  }


  /**
   * Returns the oracle DDL code for creating 
   * the standard synonym for the table.
   */
  public String getSynonymSql() {
    if (null != tableInfo) {
      return (String) tableInfo.get( "SYNONYM_STMT");
    }
    return null;
  }


  /**
   * Returns the oracle DDL code 
   * for dropping the given index of this table.
   */
  public String getIndexDropSql( String indexName) {
    HashMap indexMap = (HashMap) indexInfo.get( indexName);
    String indexType;
    if (null != indexMap) {
      indexType = (String) indexMap.get( "DROP_STMT");
    } else {
      return null;
    }
    return indexType;
  }


  /**
   * Returns the oracle DDL code 
   * for creating the given index of this table.
   */
  public String getIndexCreateSql( String indexName) {
    HashMap indexMap = (HashMap) indexInfo.get( indexName);
    String indexType;
    if (null != indexMap) {
      indexType = (String) indexMap.get( "CREATE_STMT");
    } else {
      return null;
    }
    return indexType;
  }


  /**
   * Returns the shared instance of this class.
   */
  public static IRsProcessor inst() {
    return _inst;
  }


  /**
   * Reads every remaining row of the result set through processRecord, in the column order that
   * processRecord expects.
   */
  public Object process( AustinContext context, ResultSet rs)
    throws AustinException, SQLException 
  {
      
      // Rows for which processRecord returns null are skipped, so the resulting array may be
      // shorter than the row count held in ctr.
      ArrayList list = new ArrayList();
      int ctr = 0;
                
      // beginIteration and endIteration are not paired in a finally block. If rs.next or
      // processRecord throws, endIteration is never called for this iteration.
      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
  
      while (rs.next()) {
        ctr++;
        GenWflWfeWorkflowEvent genWflWfeWorkflowEvent = processRecord( context,  rs);
  
        if (null != genWflWfeWorkflowEvent) {
          list.add ( genWflWfeWorkflowEvent);
        }
      }
  
      // Passing the shared zero-length typed array makes toArray allocate an array of
      // GenWflWfeWorkflowEvent. That runtime type is what lets execDynQuery cast the result to
      // GenWflWfeWorkflowEvent[]. An empty result set still yields that typed empty array.
      Object[] objs = list.toArray ( _arrayTypeObj);
  
      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
      return objs;
    } // end process()


  /**
   * Reads the current record of a resultset that must contain records from 
   * the twfl_wfe_workflow_event table.
   * <p>
   * It creates a single object of the GenWflWfeWorkflowEvent class from
   * that record. NULL columns get the matching default values.
   * </p>
   * @see common.db.IRsProcessor
   */
  public static GenWflWfeWorkflowEvent processRecord( AustinContext context, 
          ResultSet rs) throws AustinException, SQLException {

    // Each int column is read with getInt, which returns 0 for SQL NULL, so only a 0 result needs
    // the wasNull check. A real stored 0 stays 0 and only a NULL becomes the default of -1. The
    // same pattern repeats for every number column below.
    int wfeCmpId         = rs.getInt(1);
    if (wfeCmpId == 0) {
      // wasNull must be called right after the getInt for this column and before any other column
      // is read, because it reports only on the last value fetched. Moving another read in between
      // would break the NULL test.
      wfeCmpId = (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : wfeCmpId);
    }
    
    int wfeId            = rs.getInt(2);
    if (wfeId == 0) {
      wfeId = (rs.wasNull() ? ID_DEFAULT_VALUE : wfeId);
    }
    
    String wfeEventType       = rs.getString(3);
    wfeEventType              = 
          (wfeEventType == null ? EVENT_TYPE_DEFAULT_VALUE : wfeEventType);
    
    String wfeEventStatus     = rs.getString(4);
    wfeEventStatus            = 
          (wfeEventStatus == null ? EVENT_STATUS_DEFAULT_VALUE : wfeEventStatus);
    
    Date wfeStartTime    = null;
    // The date is fetched as a string and parsed by the date context rather than read with
    // getDate, so the text format returned by the database must match what dateFromDB expects. A
    // NULL column keeps the null default.
    String tmpStr156 = rs.getString(5);
    if (tmpStr156 == null) {
    wfeStartTime = START_TIME_DEFAULT_VALUE;
    } else {
    // Appending "" has no effect here, because the null case has already been handled above.
    wfeStartTime = context.getDateContext().dateFromDB(tmpStr156 + "");
    }

    
    Date wfeFinishTime   = null;
    String tmpStr161 = rs.getString(6);
    if (tmpStr161 == null) {
    wfeFinishTime = FINISH_TIME_DEFAULT_VALUE;
    } else {
    wfeFinishTime = context.getDateContext().dateFromDB(tmpStr161 + "");
    }

    
    char wfeAcquireLock = 0;
    String tmpStr166    = rs.getString(7);
    if (tmpStr166 == null) {
    wfeAcquireLock = ACQUIRE_LOCK_DEFAULT_VALUE;
    } else {
    // Only the first character of the column is kept. An empty non-NULL string would make
    // charAt(0) throw StringIndexOutOfBoundsException.
    wfeAcquireLock = tmpStr166.charAt(0);
    }
    
    int wfeCollaborationAreaId = rs.getInt(8);
    if (wfeCollaborationAreaId == 0) {
      wfeCollaborationAreaId = (rs.wasNull() ? COLLABORATION_AREA_ID_DEFAULT_VALUE : wfeCollaborationAreaId);
    }
    
    String wfeComment         = rs.getString(9);
    wfeComment                = 
          (wfeComment == null ? COMMENT_DEFAULT_VALUE : wfeComment);
    
    int wfeSourceStepAtPathId = rs.getInt(10);
    if (wfeSourceStepAtPathId == 0) {
      wfeSourceStepAtPathId = (rs.wasNull() ? SOURCE_STEP_AT_PATH_ID_DEFAULT_VALUE : wfeSourceStepAtPathId);
    }
    
    String wfeDestStepAtPathIds = rs.getString(11);
    wfeDestStepAtPathIds      = 
          (wfeDestStepAtPathIds == null ? DEST_STEP_AT_PATH_IDS_DEFAULT_VALUE : wfeDestStepAtPathIds);
    
    int wfePriorStepAtPathId  = rs.getInt(12);
    if (wfePriorStepAtPathId == 0) {
      wfePriorStepAtPathId = (rs.wasNull() ? PRIOR_STEP_AT_PATH_ID_DEFAULT_VALUE : wfePriorStepAtPathId);
    }
    
    int wfeDeadlineStepAtPathId = rs.getInt(13);
    if (wfeDeadlineStepAtPathId == 0) {
      wfeDeadlineStepAtPathId = (rs.wasNull() ? DEADLINE_STEP_AT_PATH_ID_DEFAULT_VALUE : wfeDeadlineStepAtPathId);
    }
    
    String wfeExitValue       = rs.getString(14);
    wfeExitValue              = 
          (wfeExitValue == null ? EXIT_VALUE_DEFAULT_VALUE : wfeExitValue);
    
    int wfeUserId             = rs.getInt(15);
    if (wfeUserId == 0) {
      wfeUserId = (rs.wasNull() ? USER_ID_DEFAULT_VALUE : wfeUserId);
    }
    
    String wfeErrorMessage    = rs.getString(16);
    wfeErrorMessage           = 
          (wfeErrorMessage == null ? ERROR_MESSAGE_DEFAULT_VALUE : wfeErrorMessage);
    
    
    GenWflWfeWorkflowEvent genWflWfeWorkflowEvent = new GenWflWfeWorkflowEvent( 
      wfeCmpId, wfeId, wfeEventType, wfeEventStatus,
      wfeStartTime, wfeFinishTime, wfeAcquireLock,
      wfeCollaborationAreaId, wfeComment,
      wfeSourceStepAtPathId, wfeDestStepAtPathIds,
      wfePriorStepAtPathId, wfeDeadlineStepAtPathId,
      wfeExitValue, wfeUserId, wfeErrorMessage
    );    
    return genWflWfeWorkflowEvent;
  } // end processRecord


  /**
   * Takes a string that is a database query to be executed. 
   * That dynamic query is then executed. 
   * The structure of the query's resultset must match 
   * the structure read by processRecord().
   */
  public static GenWflWfeWorkflowEvent[] execDynQuery
    ( AustinContext context, String query) throws AustinException {
    // The query must return the sixteen columns in the order read by processRecord, since that
    // method reads them by position (1 to 16) and not by name.
    return (GenWflWfeWorkflowEvent[]) 
      context.getDBContext().newQuery(query).execute(inst());
  }


  /**
   * Inserts the given GenWflWfeWorkflowEvent object into the database.
   * @param obj the object to insert
   * @param context An austin context. 
   * @throws common.error.AustinException
   */
  public static int insert(AustinContext context, GenWflWfeWorkflowEvent obj) 
  throws AustinException {

    String errMsg = "Failed to insert 'GenWflWfeWorkflowEvent' object.";
    // The element order must match the int placeholders of the INSERT statement named in QueryXML.
    // Ints and strings are passed as separate arrays, so each array is ordered on its own. wfe_id
    // is left out here and is expected to come from the sequence inside the statement.
    int[/* PARAM_ORDER */] idxs = {

        // p.WFE_CMP_ID
          obj.getCmpId()

        // p.WFE_COLLABORATION_AREA_ID
        , obj.getCollaborationAreaId()

        // p.WFE_SOURCE_STEP_AT_PATH_ID
        , obj.getSourceStepAtPathId()

        // p.WFE_PRIOR_STEP_AT_PATH_ID
        , obj.getPriorStepAtPathId()

        // p.WFE_DEADLINE_STEP_AT_PATH_ID
        , obj.getDeadlineStepAtPathId()

        // p.WFE_USER_ID
        , obj.getUserId()

    };

    // Dates go in as strings formatted by the date context, and the char goes in through
    // String.valueOf. A default lock of '\0' is therefore sent as a one-character string holding
    // the NUL character, not as NULL.
    String[/* PARAM_ORDER */] svals = {

        // p.WFE_EVENT_TYPE
          obj.getEventType()

        // p.WFE_EVENT_STATUS
        , obj.getEventStatus()

        // p.WFE_START_TIME
        , context.getDateContext().formatJava4DBDateTime(obj.getStartTime())

        // p.WFE_FINISH_TIME
        , context.getDateContext().formatJava4DBDateTime(obj.getFinishTime())

        // p.WFE_ACQUIRE_LOCK
        , String.valueOf(obj.getAcquireLock())

        // p.WFE_COMMENT
        , obj.getComment()

        // p.WFE_DEST_STEP_AT_PATH_IDS
        , obj.getDestStepAtPathIds()

        // p.WFE_EXIT_VALUE
        , obj.getExitValue()

        // p.WFE_ERROR_MESSAGE
        , obj.getErrorMessage()

    };

    int nRows = context.getDBContext().executeUpdate( 
        QueryXML.GEN_WFL_WFE_WORKFLOW_EVENT_INSERT,
        idxs, svals , errMsg);
    // A zero row count is treated as failure, so callers get either a positive count or an
    // exception, never 0.
    if (nRows == 0) throw new AustinException( errMsg);
    return nRows;
  }


  /**
   * Inserts the given GenWflWfeWorkflowEvent object into the database. 
   * <p> Use this method rather than the insert() method 
   * if the specific ID-column of the table 
   * already contains a valid value that you wish to explicitly
   * override the sequence with.</p>
   * @param obj the object to insert
   * @param context An austin context. 
   * @throws common.error.AustinException
   */
  public static int insertAll(AustinContext context, GenWflWfeWorkflowEvent obj) 
  throws AustinException {

    String errMsg = "Failed to insert 'GenWflWfeWorkflowEvent' object using insertAll().";
    // Same as insert, except that wfe_id is passed explicitly as the second int parameter. The
    // parameter order must match the INSERTALL statement.
    int[/* PARAM_ORDER */] idxs = {

        // p.WFE_CMP_ID
          obj.getCmpId()

        // p.WFE_ID
        , obj.getId()

        // p.WFE_COLLABORATION_AREA_ID
        , obj.getCollaborationAreaId()

        // p.WFE_SOURCE_STEP_AT_PATH_ID
        , obj.getSourceStepAtPathId()

        // p.WFE_PRIOR_STEP_AT_PATH_ID
        , obj.getPriorStepAtPathId()

        // p.WFE_DEADLINE_STEP_AT_PATH_ID
        , obj.getDeadlineStepAtPathId()

        // p.WFE_USER_ID
        , obj.getUserId()

    };

    String[/* PARAM_ORDER */] svals = {

        // p.WFE_EVENT_TYPE
          obj.getEventType()

        // p.WFE_EVENT_STATUS
        , obj.getEventStatus()

        // p.WFE_START_TIME
        , context.getDateContext().formatJava4DBDateTime(obj.getStartTime())

        // p.WFE_FINISH_TIME
        , context.getDateContext().formatJava4DBDateTime(obj.getFinishTime())

        // p.WFE_ACQUIRE_LOCK
        , String.valueOf(obj.getAcquireLock())

        // p.WFE_COMMENT
        , obj.getComment()

        // p.WFE_DEST_STEP_AT_PATH_IDS
        , obj.getDestStepAtPathIds()

        // p.WFE_EXIT_VALUE
        , obj.getExitValue()

        // p.WFE_ERROR_MESSAGE
        , obj.getErrorMessage()

    };

    int nRows = context.getDBContext().executeUpdate( 
        QueryXML.GEN_WFL_WFE_WORKFLOW_EVENT_INSERTALL,
        idxs, svals , errMsg);
    if (nRows == 0) throw new AustinException( errMsg);
    return nRows;
  }


  /**
   * Fetches the next value for the internal sequence that
   * generates values for the ID-column of the given table.
   * @param context An austin context. 
   * @throws common.error.AustinException
   */
  public static int getSequence( AustinContext context) 
  throws AustinException {
  
    String errMsg = "Failed to get sequence for 'GenWflWfeWorkflowEvent'";
    IQuery iquery = context.getDBContext().newQuery( 
        QueryXML.GEN_WFL_WFE_WORKFLOW_EVENT_GETSEQUENCE, null, null);
    iquery.setErrMsg( errMsg);
    // The sequence query must yield exactly one int. Either an empty or a multi-row result raises
    // the same error.
    int[] seq = (int[]) iquery.execute( Int1DProcessor.inst());
    if (seq.length != 1) throw new AustinException( errMsg);
    return seq[0];
  }
  /**
   * Updates a row in the twfl_wfe_workflow_event table.
   * This method returns the number of record updated. If it is 0 
   * then it also throws an exception.
   * @param obj the object holding the new values
   * @param context An austin context. 
   * @throws common.error.AustinException
   */
  public static int updateEventStatus(AustinContext context, GenWflWfeWorkflowEvent obj) 
  throws AustinException {

    // wfe_id is the only key passed, so every row with this id is updated. The returned count can
    // exceed 1, because the only index shown on wfe_id is non-unique.
    int[/* PARAM_ORDER */] idxs = {

        // p.WFE_ID
          obj.getId()

    };

    String[/* PARAM_ORDER */] svals = {

        // p.WFE_EVENT_STATUS
          obj.getEventStatus()

    };

    String errMsg = "Failed to execute 'updateEventStatus' on 'GenWflWfeWorkflowEvent'.";
    int nRows = context.getDBContext().executeUpdate( 
      QueryXML.GEN_WFL_WFE_WORKFLOW_EVENT_UPDATEEVENTSTATUS,
      idxs, svals, errMsg);
    if (nRows == 0) throw new AustinException( errMsg);
    return nRows;
  }

  
  /**
   * Updates a row in the twfl_wfe_workflow_event table.
   * This method returns the number of record updated. If it is 0 
   * then it also throws an exception.
   * @param obj the object holding the new values
   * @param context An austin context. 
   * @throws common.error.AustinException
   */
  public static int updateEventStatusAndFinishTime(AustinContext context, GenWflWfeWorkflowEvent obj) 
  throws AustinException {

    int[/* PARAM_ORDER */] idxs = {

        // p.WFE_ID
          obj.getId()

    };

    // The status comes before the finish time, matching the string placeholder order of the
    // UPDATEEVENTSTATUSANDFINISHTIME statement.
    String[/* PARAM_ORDER */] svals = {

        // p.WFE_EVENT_STATUS
          obj.getEventStatus()
          
        // p.WFE_FINISH_TIME
         , context.getDateContext().formatJava4DBDateTime(obj.getFinishTime())


    };

    String errMsg = "Failed to execute 'updateEventStatusAndFinishTime' on 'GenWflWfeWorkflowEvent'.";
    int nRows = context.getDBContext().executeUpdate( 
      QueryXML.GEN_WFL_WFE_WORKFLOW_EVENT_UPDATEEVENTSTATUSANDFINISHTIME,
      idxs, svals, errMsg);
    if (nRows == 0) throw new AustinException( errMsg);
    return nRows;
  }


  
  /**
   * Resolves a class by name, turning a checked ClassNotFoundException into a
   * NoClassDefFoundError.
   */
  static Class class$( String className) {
    try {
      return Class.forName( className);
    } catch( ClassNotFoundException e) {
      throw new NoClassDefFoundError( e.getMessage());
    }
  }

}
