/*
 * Describes the tsch_scc_completedschedules table and reads its rows into
 * GenSchSccCompletedschedules objects. A static block fills shared public maps with column
 * definitions, index definitions and DDL text once, when the class loads, and the instance getters
 * only look values up in them. Each static query method packs its arguments into an int array and
 * a string array, runs a numbered query through the context's DB context, and passes the shared
 * instance as the row processor. process then walks the result set and calls processRecord for
 * each row, which turns SQL NULLs into the DEFAULT_VALUE fields.
 */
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
* <p> Table definition and queries for table "tsch_scc_completedschedules".</p> 
*/ 
public class GenSchSccCompletedschedulesTable implements IRsProcessor, IGenDBTable { 
   /**
    * Its element type sets the runtime type of the array toArray returns in process, which is what
    * lets the query methods below cast the result to GenSchSccCompletedschedules[].
    */
   private Object[] _arrayTypeObj = GenSchSccCompletedschedules.EMPTY_ARRAY; 
   /**
    * The one shared processor returned by inst(); it keeps no per-call state, so every query in
    * this class can reuse it.
    */
   private static GenSchSccCompletedschedulesTable _inst = new GenSchSccCompletedschedulesTable(); 
   private static Logger logger = Logger.getLogger(GenSchSccCompletedschedulesTable.class.getName()); 
   /**
    * Maps an index name to its ArrayList of upper-case column names; these static maps are public
    * and mutable, and the getters hand out these same objects, so any change made by a caller is
    * seen by every user.
    */
   public static HashMap indexes = new HashMap(); 
    /**
     * Index names in declaration order, since the HashMap above keeps no order.
     */
    public static ArrayList indexList = new ArrayList(); 
   /**
    * One map per column with NAME, TYPE and LENGTH keys, added in the same order as the columns in
    * the create statement.
    */
   public static ArrayList tableColumns = new ArrayList(); 
   /**
    * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT text for the table.
    */
   public static HashMap tableInfo = new HashMap(); 
   /**
    * Maps an index name to a map with TYPE, DROP_STMT and CREATE_STMT.
    */
   public static HashMap indexInfo = new HashMap(); 
   static { 
   // initialize table columns for the GenSchSccCompletedschedules class 
   HashMap columnInfo; 
   // A new map is made for each column; reusing one would leave every list entry pointing at the
   // last column. LENGTH is an empty string for types given without a size.
   columnInfo = new HashMap(); 
   columnInfo.put("NAME","scc_schedule_id"); 
   columnInfo.put("TYPE","number"); 
   columnInfo.put("LENGTH",""); 
   tableColumns.add(columnInfo); 
   columnInfo = new HashMap(); 
   columnInfo.put("NAME","scc_schedule_index"); 
   columnInfo.put("TYPE","number"); 
   columnInfo.put("LENGTH",""); 
   tableColumns.add(columnInfo); 
   columnInfo = new HashMap(); 
   columnInfo.put("NAME","scc_return_value"); 
   columnInfo.put("TYPE","varchar2"); 
   columnInfo.put("LENGTH","4000"); 
   tableColumns.add(columnInfo); 
   columnInfo = new HashMap(); 
   columnInfo.put("NAME","scc_status"); 
   columnInfo.put("TYPE","char"); 
   columnInfo.put("LENGTH",""); 
   tableColumns.add(columnInfo); 
   columnInfo = new HashMap(); 
   columnInfo.put("NAME","scc_start_time"); 
   columnInfo.put("TYPE","date"); 
   columnInfo.put("LENGTH",""); 
   tableColumns.add(columnInfo); 
   columnInfo = new HashMap(); 
   columnInfo.put("NAME","scc_completion_time"); 
   columnInfo.put("TYPE","date"); 
   columnInfo.put("LENGTH",""); 
   tableColumns.add(columnInfo); 
   columnInfo = new HashMap(); 
   columnInfo.put("NAME","scc_company_id"); 
   columnInfo.put("TYPE","number"); 
   columnInfo.put("LENGTH",""); 
   tableColumns.add(columnInfo); 
   columnInfo = new HashMap(); 
   columnInfo.put("NAME","scc_user_id"); 
   columnInfo.put("TYPE","number"); 
   columnInfo.put("LENGTH",""); 
   tableColumns.add(columnInfo); 
   tableInfo.put("DROP_STMT", "\n drop table tsch_scc_completedschedules cascade constraints;"); 
   // The {0} placeholder is kept in the text; getCreateSql returns it as stored, so the caller
   // must fill it.
   tableInfo.put("CREATE_STMT", "\n create table tsch_scc_completedschedules\n ( \n     scc_schedule_id               number,\n     scc_schedule_index            number,\n     scc_return_value              varchar2(4000),\n     scc_status                    char,\n     scc_start_time                date,\n     scc_completion_time           date,\n     scc_company_id                number,\n     scc_user_id                   number\n ) {0};\n \n "); 
   // Drops the scc synonym and then creates it again for this table.
   tableInfo.put("SYNONYM_STMT", "\n drop synonym scc;\n create synonym scc for tsch_scc_completedschedules;\n \n "); 
   // Initialize indexes for the GenSchSccCompletedschedules class 
   ArrayList indColumns; 
   HashMap indInfo; 
   // Each index gets a fresh column list and info map, so the entries in indexes and indexInfo
   // never share objects.
   indColumns = new ArrayList(); 
   indInfo = new HashMap(); 
   indColumns.add("SCC_SCHEDULE_ID"); 
   indexes.put("ISCH_SCC_0", indColumns); 
   indexList.add("ISCH_SCC_0"); 
   indInfo.put("TYPE", "NON_UNIQUE_INDEX"); 
   indInfo.put("DROP_STMT", "drop index isch_scc_0;"); 
   indInfo.put("CREATE_STMT", "create index isch_scc_0 on tsch_scc_completedschedules (\n         scc_schedule_id\n )\n {0};"); 
   indexInfo.put("ISCH_SCC_0", indInfo); 
   indColumns = new ArrayList(); 
   indInfo = new HashMap(); 
   indColumns.add("SCC_SCHEDULE_INDEX"); 
   indexes.put("ISCH_SCC_1", indColumns); 
   indexList.add("ISCH_SCC_1"); 
   indInfo.put("TYPE", "NON_UNIQUE_INDEX"); 
   indInfo.put("DROP_STMT", "drop index isch_scc_1;"); 
   indInfo.put("CREATE_STMT", "create index isch_scc_1 on tsch_scc_completedschedules (\n         scc_schedule_index\n )\n {0};"); 
   indexInfo.put("ISCH_SCC_1", indInfo); 
   indColumns = new ArrayList(); 
   indInfo = new HashMap(); 
   // Column order in this composite index follows the create statement: start time, completion
   // time, user, company.
   indColumns.add("SCC_START_TIME"); 
   indColumns.add("SCC_COMPLETION_TIME"); 
   indColumns.add("SCC_USER_ID"); 
   indColumns.add("SCC_COMPANY_ID"); 
   indexes.put("ISCH_SCC_2", indColumns); 
   indexList.add("ISCH_SCC_2"); 
   indInfo.put("TYPE", "NON_UNIQUE_INDEX"); 
   indInfo.put("DROP_STMT", "drop index isch_scc_2;"); 
   indInfo.put("CREATE_STMT", "create index isch_scc_2 on tsch_scc_completedschedules (\n         scc_start_time,\n         scc_completion_time,\n         scc_user_id,\n         scc_company_id\n )\n {0};"); 
   indexInfo.put("ISCH_SCC_2", indInfo); 
   } 
   /**
    * These values stand in for SQL NULL in processRecord: -1 for numbers, "" for text, '\0' for
    * status and null for dates. They are public and not final, so a change here alters every row
    * read afterward.
    */
   public static int SCHEDULE_ID_DEFAULT_VALUE = -1; 
   public static int SCHEDULE_INDEX_DEFAULT_VALUE = -1; 
   public static String RETURN_VALUE_DEFAULT_VALUE = ""; 
   public static char STATUS_DEFAULT_VALUE = '\0'; 
   public static java.util.Date START_TIME_DEFAULT_VALUE = null; 
   public static java.util.Date COMPLETION_TIME_DEFAULT_VALUE = null; 
   public static int COMPANY_ID_DEFAULT_VALUE = -1; 
   public static int USER_ID_DEFAULT_VALUE = -1; 
  public GenSchSccCompletedschedulesTable() { 
    } 
  /** 
    * <p> Returns the name of the GenSchSccCompletedschedules table.</p> 
    */ 
  public String getTableName() 
   { 
      return "tsch_scc_completedschedules"; 
   } 
  /** 
    * <p> Returns the ArrayList of all column definitions for the GenSchSccCompletedschedules class.</p> 
    */ 
  public ArrayList getColumns() 
   { 
      return tableColumns; 
   } 
  public HashMap getIndexes() 
   { 
      return indexes; 
   } 
  public ArrayList getIndexList() 
   { 
      return indexList; 
   } 
  public String getIndexType(String idx) 
   { 
      // The local shadows the static field; this.indexInfo still reaches the static map. An
      // unknown name gives null.
      HashMap indexInfo = (HashMap) this.indexInfo.get(idx); 
      if (null != indexInfo) { 
         return (String) indexInfo.get("TYPE"); 
      } 
      return null; 
   } 
  public boolean isIndexUnique(String index) { 
      String indexType = getIndexType(index); 
      // Only UNIQUE_INDEX and UNIQUE_KEY count; all three indexes here are NON_UNIQUE_INDEX, so
      // each gives false, and an unknown name also gives false.
      return ("UNIQUE_INDEX".equals(indexType)) || ("UNIQUE_KEY".equals(indexType)); 
   } 
  public ArrayList getIndexColumns(String idx) 
   { 
      // Returns null for an unknown name; otherwise returns the shared list itself.
      return (ArrayList) getIndexes().get(idx); 
   } 
  public String getDropSql() { 
      // tableInfo is public and not final, so this check covers outside code having set it to
      // null.
      if (null != tableInfo) { 
         return (String) tableInfo.get("DROP_STMT"); 
      } 
      return null; 
   } 
  public String getCreateSql() { 
      if (null != tableInfo) { 
         return (String) tableInfo.get("CREATE_STMT"); 
      } 
      return null; 
   } 
  public String getSynonymSql() { 
      if (null != tableInfo) { 
         return (String) tableInfo.get("SYNONYM_STMT"); 
      } 
      return null; 
   } 
  public String getIndexDropSql(String index) { 
      HashMap indexInfo = (HashMap) this.indexInfo.get(index); 
      if (null != indexInfo) { 
         return (String) indexInfo.get("DROP_STMT"); 
      } 
      return null; 
   } 
  public String getIndexCreateSql(String index) { 
      HashMap indexInfo = (HashMap) this.indexInfo.get(index); 
      if (null != indexInfo) { 
         return (String) indexInfo.get("CREATE_STMT"); 
      } 
      return null; 
   } 
  /** 
    * <p> Returns itself as the IRsProcessor for GenSchSccCompletedschedules class.</p> 
    * 
    * @return IRsProcessor 
    */ 
  public static IRsProcessor inst() 
   { 
      return _inst; 
   } 
  /** 
    *  This method will be called to execute the defined query 
    *      on the given resultset. 
    * 
    * @param __context AustinContext 
    * @param rs ResultSet 
    * @exception AustinException 
    * @return GenSchSccCompletedschedules[] 
    */ 
   public Object process(AustinContext __context, ResultSet rs) 
   throws AustinException, SQLException 
   { 
   // Reads every remaining row through processRecord and wraps the loop in a perf-log iteration
   // named for result-set reading.
   ArrayList recList = new ArrayList(); 
   GenSchSccCompletedschedules obj = null; 
   int tableRowCount = 0; 
   __context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet"); 
   while (rs.next()) { 
      tableRowCount++; 
      obj = processRecord(__context, rs); 
      if (obj != null) recList.add(obj); 
      } 
      // An empty result set gives a zero-length array, not null, so callers can check length
      // without a null test.
      Object[] retVal = recList.toArray(_arrayTypeObj); 
      __context.getPerfLog().endIteration("RsProcessor::ReadingResultSet"); 
      return retVal; 
   } 
  /**
   * Reads columns by position, so a query feeding it must select them in this order: schedule id,
   * schedule index, return value, status, start time, completion time, company id, user id.
   */
  public static GenSchSccCompletedschedules processRecord(AustinContext __context, ResultSet rs) 
   throws AustinException, SQLException 
   { 
   int schedule_id_col = SCHEDULE_ID_DEFAULT_VALUE; 
   int schedule_index_col = SCHEDULE_INDEX_DEFAULT_VALUE; 
   java.lang.String return_value_col = RETURN_VALUE_DEFAULT_VALUE; 
   char status_col = STATUS_DEFAULT_VALUE; 
   java.util.Date start_time_col = START_TIME_DEFAULT_VALUE; 
   java.util.Date completion_time_col = COMPLETION_TIME_DEFAULT_VALUE; 
   int company_id_col = COMPANY_ID_DEFAULT_VALUE; 
   int user_id_col = USER_ID_DEFAULT_VALUE; 
   schedule_id_col = rs.getInt(1); 
   // getInt gives 0 for NULL, so wasNull tells a NULL apart from a stored 0. A NULL becomes -1,
   // while a real 0 stays 0.
   if (schedule_id_col == 0 && rs.wasNull()) schedule_id_col = SCHEDULE_ID_DEFAULT_VALUE; 
   schedule_index_col = rs.getInt(2); 
   if (schedule_index_col == 0 && rs.wasNull()) schedule_index_col = SCHEDULE_INDEX_DEFAULT_VALUE; 
   return_value_col = rs.getString(3); 
   // A NULL return value becomes "", so the object never holds null here unless the default is
   // changed.
   if (rs.wasNull()) return_value_col = RETURN_VALUE_DEFAULT_VALUE; 
   String tmp; 
   tmp = rs.getString(4); 
   // Only the first character of the status string is kept; a value of "C" gives 'C', and NULL
   // gives '\0'.
   if (rs.wasNull() || tmp == null) status_col = STATUS_DEFAULT_VALUE; 
   else status_col = tmp.charAt(0); 
   tmp = rs.getString(5); 
   if (rs.wasNull() || tmp == null) start_time_col = START_TIME_DEFAULT_VALUE; 
   else start_time_col = __context.getDateContext().dateFromDB(tmp + ""); 
   tmp = rs.getString(6); 
   if (rs.wasNull() || tmp == null) completion_time_col = COMPLETION_TIME_DEFAULT_VALUE; 
   else completion_time_col = __context.getDateContext().dateFromDB(tmp + ""); 
   company_id_col = rs.getInt(7); 
   if (company_id_col == 0 && rs.wasNull()) company_id_col = COMPANY_ID_DEFAULT_VALUE; 
   user_id_col = rs.getInt(8); 
   if (user_id_col == 0 && rs.wasNull()) user_id_col = USER_ID_DEFAULT_VALUE; 

       return new GenSchSccCompletedschedules 
                ( schedule_id_col 
                 ,schedule_index_col 
                 ,return_value_col 
                 ,status_col 
                 ,start_time_col 
                 ,completion_time_col 
                 ,company_id_col 
                 ,user_id_col 
                ); 
   } 
  /**
   * Runs the caller's SQL text as given; its select list must match the column order processRecord
   * reads.
   */
  public static GenSchSccCompletedschedules[] execDynQuery(AustinContext __context, String __sql) 
   throws AustinException 
   { 
   IQuery qry = __context.getDBContext().newQuery(__sql); 
   return (GenSchSccCompletedschedules[]) qry.execute(inst()); 
   } 
  /** 
    * <p> Adds a record to the GenSchSccCompletedschedules table.</p> 
    * 
    * @param   __context   The context of this invocation. 
    * @param   obj GenSchSccCompletedschedules     The GenSchSccCompletedschedules object to be added. 
    * @exception AustinException 
    */ 
  public static int insert(AustinContext __context, GenSchSccCompletedschedules obj) 
   throws AustinException 
   { 
   // Unlike insertAll, this passes no schedule index. Within each array, the order must match what
   // the query with this ID expects.
   int queryID = QueryXML.GEN_SCH_SCC_COMPLETEDSCHEDULES_INSERT; 
   String __errMsg = "Failed to insert '" + "GenSchSccCompletedschedules" + "' object."; 
   int[] intParams = { obj.getScheduleId() 
     ,obj.getCompanyId() 
     ,obj.getUserId() 
   }; 
   String[] stringParams = { obj.getReturnValue() 
     ,String.valueOf(obj.getStatus()) 
     ,__context.getDateContext().formatJava4DBDateTime(obj.getStartTime()) 
     ,__context.getDateContext().formatJava4DBDateTime(obj.getCompletionTime()) 
   }; 
   int rows = __context.getDBContext().executeUpdate(queryID, intParams, stringParams, __errMsg); 
     // A call that changes zero rows is treated as a failure and throws with the same message.
     if (rows == 0) { 
        throw new AustinException(__errMsg); 
     } 
     return rows; 
   } 
  /** 
    * <p> Adds a record to the GenSchSccCompletedschedules table.</p> 
    * 
    * @param   __context   The context of this invocation. 
    * @param   obj GenSchSccCompletedschedules     The GenSchSccCompletedschedules object to be added. 
    * @exception AustinException 
    */ 
  public static int insertAll(AustinContext __context, GenSchSccCompletedschedules obj) 
   throws AustinException 
   { 
   // Same as insert, but it also sends the schedule index as the second int parameter.
   int queryID = QueryXML.GEN_SCH_SCC_COMPLETEDSCHEDULES_INSERTALL; 
   String __errMsg = "Failed to insert '" + "GenSchSccCompletedschedules" + "' object using insertAll()."; 
   int[] intParams = { obj.getScheduleId() 
     ,obj.getScheduleIndex() 
     ,obj.getCompanyId() 
     ,obj.getUserId() 
   }; 
   String[] stringParams = { obj.getReturnValue() 
     ,String.valueOf(obj.getStatus()) 
     ,__context.getDateContext().formatJava4DBDateTime(obj.getStartTime()) 
     ,__context.getDateContext().formatJava4DBDateTime(obj.getCompletionTime()) 
   }; 
   int rows = 0; 
   rows = __context.getDBContext().executeUpdate(queryID, intParams, stringParams, __errMsg); 
     if (rows == 0) { 
        throw new AustinException(__errMsg); 
     } 
     return rows; 
   } 
  /** 
    * <p> gets a unique sequence id from the GenSchSccCompletedschedules sequence.</p> 
    * 
    * @param   __context   The context of this invocation. 
    * @exception AustinException 
    */ 
  public static int getSequence(AustinContext __context) 
   throws AustinException 
   { 
   int queryID = QueryXML.GEN_SCH_SCC_COMPLETEDSCHEDULES_GETSEQUENCE; 
   String __errMsg = "Failed to get sequence for '" + "GenSchSccCompletedschedules" + "'"; 
   int[] intParams = null; 
   String[] stringParams = null; 
   IQuery qry = __context.getDBContext().newQuery(queryID, intParams, stringParams); 
   qry.setErrMsg(__errMsg); 
   // Int1DProcessor gives an int array of results. Anything other than exactly one value throws,
   // so the caller always gets a single id.
   int[] dbid = (int[]) qry.execute(Int1DProcessor.inst()); 
   if (dbid.length != 1) { 
     throw new AustinException(__errMsg); 
   } 
   return dbid[0]; 
   } 
  public static int delByScheduleId(AustinContext __context, int schedule_id) 
   throws AustinException 
   { 
   int queryID = QueryXML.GEN_SCH_SCC_COMPLETEDSCHEDULES_DELBYSCHEDULEID; 
   String __errMsg = "Failed to execute 'delByScheduleId' on '" + "GenSchSccCompletedschedules" + "'."; 
   int[] intParams = { schedule_id 
   }; 
   String[] stringParams = null; 
   // The deleted row count is returned as is; zero rows is not an error here, unlike the inserts.
   int rows = __context.getDBContext().executeUpdate(queryID, intParams, stringParams, __errMsg); 
   return rows; 
   } 
  public static GenSchSccCompletedschedules getByScheduleIdIndex(AustinContext __context, int schedule_id,int schedule_index) 
   throws AustinException 
   { 
   int queryID = QueryXML.GEN_SCH_SCC_COMPLETEDSCHEDULES_GETBYSCHEDULEIDINDEX; 
   String __errMsg = "Failed to execute 'getByScheduleIdIndex' on '" + "GenSchSccCompletedschedules" + "'."; 
   int[] intParams = { schedule_id 
     ,schedule_index 
   }; 
   String[] stringParams = null; 
   IQuery qry = __context.getDBContext().newQuery(queryID, intParams, stringParams); 
   qry.setErrMsg(__errMsg); 
   GenSchSccCompletedschedules[] ret = (GenSchSccCompletedschedules[]) qry.execute(inst()); 
   // At most one row is allowed for an id and index pair: more than one throws, and none returns
   // null.
   if (ret.length > 1) 
   { 
      throw new AustinException("Too many values returned by GenSchSccCompletedschedules.getByScheduleIdIndex(...)."); 
   } 
   if (ret.length == 1) 
   { 
      return ret[0]; 
   } 
   return null; 
   } 
  public static GenSchSccCompletedschedules[] getByScheduleIdLatest(AustinContext __context, int schedule_id) 
   throws AustinException 
   { 
   int queryID = QueryXML.GEN_SCH_SCC_COMPLETEDSCHEDULES_GETBYSCHEDULEIDLATEST; 
   String __errMsg = "Failed to execute 'getByScheduleIdLatest' on '" + "GenSchSccCompletedschedules" + "'."; 
   int[] intParams = { schedule_id 
   }; 
   String[] stringParams = null; 
   IQuery qry = __context.getDBContext().newQuery(queryID, intParams, stringParams); 
   qry.setErrMsg(__errMsg); 
   // Returns every row the query gives, in the order it gives them, or an empty array when none
   // match.
   GenSchSccCompletedschedules[] ret = (GenSchSccCompletedschedules[]) qry.execute(inst()); 
   return ret; 
   } 
  public static GenSchSccCompletedschedules[] getByScheduleIdOrdered(AustinContext __context, int schedule_id) 
   throws AustinException 
   { 
   int queryID = QueryXML.GEN_SCH_SCC_COMPLETEDSCHEDULES_GETBYSCHEDULEIDORDERED; 
   String __errMsg = "Failed to execute 'getByScheduleIdOrdered' on '" + "GenSchSccCompletedschedules" + "'."; 
   int[] intParams = { schedule_id 
   }; 
   String[] stringParams = null; 
   IQuery qry = __context.getDBContext().newQuery(queryID, intParams, stringParams); 
   qry.setErrMsg(__errMsg); 
   // Same as getByScheduleIdLatest apart from the query ID; any ordering comes from that query.
   GenSchSccCompletedschedules[] ret = (GenSchSccCompletedschedules[]) qry.execute(inst()); 
   return ret; 
   } 
}
