/*
 * Maps rows of the twfl_ceh_coll_entry_history table to GenWflCehCollEntryHistory objects and
 * holds that table's schema metadata: the column list, the table, synonym and index DDL, and the
 * index definitions, all built once in the static initializer. Each query helper packs its integer
 * arguments into a logic array and its text arguments into a values array, then runs a named
 * QueryXML statement through the context's DB context. The read helpers pass the shared singleton
 * as the row processor. process walks the ResultSet and calls processRecord, which reads columns 1
 * to 10 in the same order as tableColumns and the CREATE statement.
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

public class GenWflCehCollEntryHistoryTable implements IRsProcessor, IGenDBTable
{
  private static Logger logger = Logger.getLogger(GenWflCehCollEntryHistoryTable.class.getName());
  /**
   * Passed to toArray in process; because it has zero length, toArray allocates a new array of the
   * same runtime type, so callers can cast the result to GenWflCehCollEntryHistory[].
   */
  private Object[]          _arrayTypeObj = GenWflCehCollEntryHistory.EMPTY_ARRAY;
  /**
   * Shared processor returned by inst(); process keeps all per-call state in locals, so one
   * instance serves every query.
   */
  private static GenWflCehCollEntryHistoryTable _inst = new GenWflCehCollEntryHistoryTable();
  /**
   * These static maps and lists are shared by all instances, and the getters below return them
   * directly, so a caller that changes one changes it for every later reader.
   */
  public static HashMap indexes;
  public static ArrayList indexList;
  public static ArrayList tableColumns;
  public static HashMap tableInfo;
  public static HashMap indexInfo;
  static {
    indexes = new HashMap();
    indexList = new ArrayList();
    tableColumns = new ArrayList();
    tableInfo = new HashMap();
    indexInfo = new HashMap();
    // Each column map holds NAME, TYPE and LENGTH; LENGTH is "precision,scale" for numbers, a size
    // for varchar2 and empty for the date column.
    HashMap column = new HashMap();
    column.put("NAME", "ceh_cmp_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9,0");
    tableColumns.add(column);
    HashMap column0 = new HashMap();
    column0.put("NAME", "ceh_id");
    column0.put("TYPE", "number");
    column0.put("LENGTH", "9,0");
    tableColumns.add(column0);
    HashMap column1 = new HashMap();
    column1.put("NAME", "ceh_date");
    column1.put("TYPE", "date");
    column1.put("LENGTH", "");
    tableColumns.add(column1);
    HashMap column2 = new HashMap();
    column2.put("NAME", "ceh_entry_key");
    column2.put("TYPE", "varchar2");
    column2.put("LENGTH", "300");
    tableColumns.add(column2);
    HashMap column3 = new HashMap();
    column3.put("NAME", "ceh_ca_name");
    column3.put("TYPE", "varchar2");
    column3.put("LENGTH", "100");
    tableColumns.add(column3);
    HashMap column4 = new HashMap();
    column4.put("NAME", "ceh_wfl_name");
    column4.put("TYPE", "varchar2");
    column4.put("LENGTH", "100");
    tableColumns.add(column4);
    HashMap column5 = new HashMap();
    column5.put("NAME", "ceh_user_name");
    column5.put("TYPE", "varchar2");
    column5.put("LENGTH", "20");
    tableColumns.add(column5);
    HashMap column6 = new HashMap();
    column6.put("NAME", "ceh_step_path");
    column6.put("TYPE", "varchar2");
    column6.put("LENGTH", "3000");
    tableColumns.add(column6);
    HashMap column7 = new HashMap();
    column7.put("NAME", "ceh_event");
    column7.put("TYPE", "varchar2");
    column7.put("LENGTH", "100");
    tableColumns.add(column7);
    HashMap column8 = new HashMap();
    column8.put("NAME", "ceh_data");
    column8.put("TYPE", "varchar2");
    column8.put("LENGTH", "3000");
    tableColumns.add(column8);
    tableInfo.put("DROP_STMT", "\n drop table twfl_ceh_coll_entry_history cascade constraints;");
    // The statement ends in a literal {0} that nothing in this class fills in, so getCreateSql
    // returns it unresolved.
    tableInfo.put("CREATE_STMT", "\n create table twfl_ceh_coll_entry_history\n "+
    "( \n     ceh_cmp_id                    number(9,0),\n     ceh_id                        number(9,0),\n     "+
    "ceh_date                      date,\n     ceh_entry_key                 varchar2(300),\n     ceh_ca_name                   "+
    "varchar2(100),\n     ceh_wfl_name                  varchar2(100),\n     ceh_user_name                 varchar2(20),\n     "+
    "ceh_step_path                 varchar2(3000),\n     ceh_event                     varchar2(100),\n     ceh_data                      "+
    "varchar2(3000)\n ) {0};\n \n ");
    tableInfo.put("SYNONYM_STMT", "\n drop synonym ceh;\n create synonym ceh for twfl_ceh_coll_entry_history;\n \n ");
    // Each index is registered in three places under the same key: indexes (upper-case column
    // names), indexList (creation order) and indexInfo (type and DDL). getIndexColumns and
    // getIndexType look these up by name, so the keys must match.
    ArrayList week = new ArrayList();
    HashMap validations = new HashMap();
    week.add("CEH_ENTRY_KEY");
    week.add("CEH_CA_NAME");
    indexes.put("IWFL_CEH_0", week);
    indexList.add("IWFL_CEH_0");
    validations.put("TYPE", "NON_UNIQUE_INDEX");
    validations.put("DROP_STMT", "drop index iwfl_ceh_0;");
    validations.put("CREATE_STMT", "create index iwfl_ceh_0 on twfl_ceh_coll_entry_history (\n         "+
    "ceh_entry_key,\n         ceh_ca_name\n )\n {0};");
    indexInfo.put("IWFL_CEH_0", validations);
    ArrayList week0 = new ArrayList();
    HashMap validations0 = new HashMap();
    week0.add("CEH_DATE");
    week0.add("CEH_CA_NAME");
    indexes.put("IWFL_CEH_1", week0);
    indexList.add("IWFL_CEH_1");
    validations0.put("TYPE", "NON_UNIQUE_INDEX");
    validations0.put("DROP_STMT", "drop index iwfl_ceh_1;");
    validations0.put("CREATE_STMT", "create index iwfl_ceh_1 on twfl_ceh_coll_entry_history (\n         "+
    "ceh_date,\n         ceh_ca_name\n )\n {0};");
    indexInfo.put("IWFL_CEH_1", validations0);
  }
  public String getTableName() { return "twfl_ceh_coll_entry_history"; }
  public ArrayList getColumns() { return tableColumns; }
  public HashMap getIndexes() { return indexes; }
  public ArrayList getIndexList() { return indexList; }
  /**
   * Returns null for an index name that is not registered.
   */
  public String getIndexType(String indexName) { HashMap validations = (HashMap) indexInfo.get(indexName); if (null != validations){return (String) validations.get("TYPE");} return null; }
  /**
   * An unknown name gives a null type and therefore false; both indexes registered here are
   * NON_UNIQUE_INDEX, so both give false.
   */
  public boolean isIndexUnique(String indexName) { String indexType = getIndexType(indexName);return "UNIQUE_INDEX".equals(indexType)||"UNIQUE_KEY".equals(indexType); }
  public ArrayList getIndexColumns(String indexName) { return (ArrayList) getIndexes().get(indexName); }
  public String getDropSql() { if (null != tableInfo){return (String) tableInfo.get("DROP_STMT");}return null; }
  public String getCreateSql() { if (null != tableInfo){return (String) tableInfo.get("CREATE_STMT");}return null; }
  public String getSynonymSql() { if (null != tableInfo){return (String) tableInfo.get("SYNONYM_STMT");}return null; }
  public String getIndexDropSql(String indexName) { HashMap validations = (HashMap) indexInfo.get(indexName); if (null != validations){return (String) validations.get("DROP_STMT");}return null; }
  public String getIndexCreateSql(String indexName) { HashMap validations = (HashMap) indexInfo.get(indexName); if (null != validations){return (String) validations.get("CREATE_STMT");}return null; }
  public static final int DATA_SEARCH_LENGTH = 256;
  public static final int DATA_MAX_CHARS_ON_ROW = 1000;
  /**
   * processRecord substitutes these defaults when a column is SQL NULL; they are public and not
   * final, so reassigning one changes the mapping of every later read.
   */
  public static int CMP_ID_DEFAULT_VALUE = -1;
  public static int ID_DEFAULT_VALUE = -1;
  public static Date DATE_DEFAULT_VALUE = null;
  public static String ENTRY_KEY_DEFAULT_VALUE = "";
  public static String CA_NAME_DEFAULT_VALUE = "";
  public static String WFL_NAME_DEFAULT_VALUE = "";
  public static String USER_NAME_DEFAULT_VALUE = "";
  public static String STEP_PATH_DEFAULT_VALUE = "";
  public static String EVENT_DEFAULT_VALUE = "";
  public static String DATA_DEFAULT_VALUE = "";
  
  public GenWflCehCollEntryHistoryTable()
  {
  }

  public static IRsProcessor inst()
  {
    return _inst;
  }

  /**
   * The perf iteration is opened before the loop and closed after it; an SQLException from rs.next
   * or processRecord propagates before endIteration is reached.
   */
  public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException{
    ArrayList results = new ArrayList();
    GenWflCehCollEntryHistory resultObj;
    int records = 0;
    ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while (rs.next())
    {
      records++;
      resultObj = processRecord(ctx, rs);
      if (resultObj != null)
      {
        results.add(resultObj);
      }
    }
    // Yields a GenWflCehCollEntryHistory[] typed as Object[], with zero length when the result set
    // has no rows.
    Object retArray[] = results.toArray(_arrayTypeObj);
    ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return retArray;
  }

  /**
   * Columns are read by position, so any query using this processor must select cmp_id, id, date,
   * entry key, ca name, wfl name, user name, step path, event and data in that order. Java
   * evaluates arguments left to right, so each wasNull call checks the getInt just before it. The
   * date is read as a string and parsed by the date context.
   */
  public static GenWflCehCollEntryHistory processRecord(AustinContext ctx, ResultSet rs)
  throws AustinException, SQLException
  {
    return new GenWflCehCollEntryHistory(
      checkInt(rs.getInt(1), rs.wasNull(), CMP_ID_DEFAULT_VALUE),
      checkInt(rs.getInt(2), rs.wasNull(), ID_DEFAULT_VALUE),
      checkDate(ctx, rs.getString(3), DATE_DEFAULT_VALUE),
      checkObject(rs.getString(4), ENTRY_KEY_DEFAULT_VALUE),
      checkObject(rs.getString(5), CA_NAME_DEFAULT_VALUE),
      checkObject(rs.getString(6), WFL_NAME_DEFAULT_VALUE),
      checkObject(rs.getString(7), USER_NAME_DEFAULT_VALUE),
      checkObject(rs.getString(8), STEP_PATH_DEFAULT_VALUE),
      checkObject(rs.getString(9), EVENT_DEFAULT_VALUE),
      checkObject(rs.getString(10), DATA_DEFAULT_VALUE));
  }

  /**
   * queryStr is run exactly as given; the cast succeeds because process builds a typed array, and
   * the query must return columns in processRecord's order.
   */
  public static GenWflCehCollEntryHistory[] execDynQuery(AustinContext ctx, String queryStr)
  throws AustinException
  {
    return (GenWflCehCollEntryHistory[]) ctx.getDBContext().
      newQuery(queryStr).execute(inst());
  }

  /**
   * Only the cmp id goes into the integer parameters, so the record's id is not passed, unlike
   * insertAll. The date is formatted by the date context and comes before the seven strings. An
   * update count of zero throws with errMsg; otherwise the count is returned.
   */
  public static int insert(AustinContext ctx, GenWflCehCollEntryHistory rec)
  throws AustinException
  {
    String errMsg = "Failed to insert 'GenWflCehCollEntryHistory' object.";
    int[] logic = { rec.getCmpId() };
    String[] values = { ctx.getDateContext().formatJava4DBDateTime(rec.getDate()), rec.getEntryKey(), rec.getCaName(), rec.getWflName(), rec.getUserName(), rec.getStepPath(), rec.getEvent(), rec.getData() };
    int updCount = 0;
    updCount = ctx.getDBContext().executeUpdate(
      QueryXML.GEN_WFL_CEH_COLL_ENTRY_HISTORY_INSERT,
      logic, values, errMsg);
    if (updCount == 0)
    {
          throw new AustinException(errMsg);
    }
    return updCount;
  }

  public static int insertAll(AustinContext ctx, GenWflCehCollEntryHistory rec)
  throws AustinException
  {
    String errMsg = "Failed to insert 'GenWflCehCollEntryHistory' object using insertAll().";
    // Both cmp id and id are passed here, followed by the same eight values as in insert.
    int[] logic = { 
       rec.getCmpId(),
       rec.getId() };
    String[] values = { 
       ctx.getDateContext().formatJava4DBDateTime(rec.getDate()),
       rec.getEntryKey(),
       rec.getCaName(),
       rec.getWflName(),
       rec.getUserName(),
       rec.getStepPath(),
       rec.getEvent(),
       rec.getData() };
   
    int updCount = 0;
    updCount = ctx.getDBContext().executeUpdate(QueryXML.GEN_WFL_CEH_COLL_ENTRY_HISTORY_INSERTALL, logic, values, errMsg);
    if (updCount == 0){
      throw new AustinException(errMsg);
    }
    return updCount;
  }

  /* ------ additional schema - start ------  */
  /* ------ user function - start ------  */
  public static int getSequence(AustinContext ctx)
  throws AustinException
  {
    String errMsg = "Failed to get sequence for 'GenWflCehCollEntryHistory'";
    IQuery seqQuery = ctx.getDBContext().newQuery(
      QueryXML.GEN_WFL_CEH_COLL_ENTRY_HISTORY_GETSEQUENCE, null, null);
    seqQuery.setErrMsg(errMsg);

    // Int1DProcessor returns an int array; exactly one value is required, and zero or several
    // values throw with errMsg.
    int[] results = (int[]) seqQuery.execute(Int1DProcessor.inst());
    if (results.length == 1) {
      return results[0];
    }
    throw new AustinException(errMsg);
  }
  
  
  /* ------ user function - end ------  */

  public static GenWflCehCollEntryHistory[] getByCaEntry(AustinContext ctx, int cmpId, String caName, String entryKey, String stepPath)
  throws AustinException
  {
    // The cmp id is the only integer parameter; the strings are bound in the order caName,
    // entryKey, stepPath, which must match the named query.
    int[] logic = { cmpId };
    String[] values = { caName, entryKey, stepPath };
  
    String errMsg = "Failed to execute 'getByCaEntry' on 'GenWflCehCollEntryHistory'.";
    IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CEH_COLL_ENTRY_HISTORY_GETBYCAENTRY,logic, values);
    query.setErrMsg(errMsg);
    return (GenWflCehCollEntryHistory[]) query.execute(inst());
  }
  
  public static GenWflCehCollEntryHistory[] getByCaStep(AustinContext ctx, int cmpId, String caName, String entryKey, String stepPath)
  throws AustinException
  {
    // Takes the same arguments as getByCaEntry and differs only in the QueryXML statement it runs.
    int[] logic = { cmpId };
    String[] values = { caName, entryKey, stepPath };
  
    String errMsg = "Failed to execute 'getByCaStep' on 'GenWflCehCollEntryHistory'.";
    IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CEH_COLL_ENTRY_HISTORY_GETBYCASTEP,logic, values);
    query.setErrMsg(errMsg);
    return (GenWflCehCollEntryHistory[]) query.execute(inst());
  }
  
  public static GenWflCehCollEntryHistory getById(AustinContext ctx, int cmpId, int id)
  throws AustinException
  {
    // Binds cmp id and id with no text values. Returns null when no row matches and throws when
    // more than one row comes back.
    int[] logic = { cmpId, id };
    String[] values = null;

    String errMsg = "Failed to execute 'getById' on 'GenWflCehCollEntryHistory'.";
    IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CEH_COLL_ENTRY_HISTORY_GETBYID,logic, values);
    query.setErrMsg(errMsg);
    GenWflCehCollEntryHistory[] results = (GenWflCehCollEntryHistory[]) query.execute(inst());
    if (results.length > 1) {
      throw new AustinException("Too many values returned by " +
        "GenWflCehCollEntryHistory.getById(...).");
    } else if (results.length == 1) {
      return results[0];
    } else {
      return null;
    }
  }
  
  
  /* ------ additional schema - end ------  */

  // Converts a DB date string, falling back to the default when the column is null.
  private static Date checkDate(AustinContext ctx, String s, Date defaultD)
  throws AustinException
  {
    // DATE_DEFAULT_VALUE is null, so a NULL ceh_date leaves the record's date null.
    return (s == null) ? defaultD : ctx.getDateContext().dateFromDB(s + "");
  }

  private static String checkObject(String o, String defaultS)
  {
    // With the shipped defaults, every NULL text column becomes "", so records read here carry no
    // null strings.
    return (o == null) ? defaultS : o;
  }

  // Returns the default only when the column was SQL NULL, not for a real zero.
  private static int checkInt(int i, boolean isNull, int defaultI)
  {
    // getInt returns 0 for SQL NULL, so wasNull is consulted only for zero. Examples: a NULL cmp
    // id gives -1, a stored 0 gives 0, and a stored 42 gives 42 without consulting the flag.
    return (i == 0) ? ((isNull) ? defaultI : 0) : i;
  }
  
  
}
