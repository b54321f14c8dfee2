/*
 * Keeps the row layout, DDL text and index metadata for the table twfl_cel_coll_entry_lock, and
 * runs its read, insert, sequence and delete queries. Each static query method packs its int and
 * String bind values into two arrays and passes them, with a named QueryXML query, to the
 * context's DB layer. Result sets come back through the shared processor from inst(), whose
 * process turns each row into a GenWflCelCollEntryLock by way of processRecord. All metadata lives
 * in static collections filled once by the static block and read through the IGenDBTable getters,
 * so every instance sees the same data.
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

public class GenWflCelCollEntryLockTable implements IRsProcessor, IGenDBTable {
   private static Logger logger = Logger.getLogger( GenWflCelCollEntryLockTable.class.getName() );

   public static HashMap   indexes     = new HashMap();  // Map with index names as key and arrayList of columns (in order) as value
   public static ArrayList indexList   = new ArrayList(); // List of all indexes
   /**
    * One HashMap per column with keys NAME, TYPE and LENGTH, added by the static block in the same
    * order as the fields processRecord reads.
    */
   public static ArrayList tableColumns = new ArrayList();
   /**
    * Whole-table SQL text keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT.
    */
   public static HashMap   tableInfo   = new HashMap();
   /**
    * Keyed by upper-case index name; each value is a HashMap holding TYPE, DROP_STMT and
    * CREATE_STMT for that index.
    */
   public static HashMap   indexInfo   = new HashMap();

   /**
    * Passed to toArray in process so that the returned array has the runtime type
    * GenWflCelCollEntryLock[], which callers rely on when they cast query results.
    */
   private Object[] _arrayTypeObj = GenWflCelCollEntryLock.EMPTY_ARRAY;
   /**
    * A single shared processor; process keeps its state in local variables, so one instance can
    * serve every query.
    */
   private static GenWflCelCollEntryLockTable _inst = new GenWflCelCollEntryLockTable();

   public String getTableName() {
      return "twfl_cel_coll_entry_lock";
   }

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
    * Returns null when the name is not a key of indexInfo; keys are stored upper case, so
    * "iwfl_cel_0" finds nothing while "IWFL_CEL_0" yields "NON_UNIQUE_INDEX".
    */
   public String getIndexType(String indexName) {
      String indexType = null;
      HashMap indexEntry = (HashMap) indexInfo.get(indexName);
      if (null != indexEntry) {
         indexType = (String) indexEntry.get("TYPE");
      }
      return indexType;
   }

   /**
    * True only for the types UNIQUE_INDEX and UNIQUE_KEY; an unknown name gives a null type and so
    * false, as does the one index defined here.
    */
   public boolean isIndexUnique(String indexName) {
      String indexType = this.getIndexType(indexName);
      return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
   }

   /**
    * Hands back the list stored in indexes itself, so changes made by a caller alter the shared
    * metadata; unknown names give null.
    */
   public ArrayList getIndexColumns(String indexName) {
      return (ArrayList) this.getIndexes().get(indexName);
   }

   /**
    * Reads the static tableInfo filled by the static block; the result is null only if the key was
    * never put.
    */
   public String getDropSql() {
      String dropSql = null;
      if (null != tableInfo) {
         dropSql = (String) tableInfo.get("DROP_STMT");
      }
      return dropSql;
   }

   public String getCreateSql() {
      String createSql = null;
      if (null != tableInfo) {
         createSql = (String) tableInfo.get("CREATE_STMT");
      }
      return createSql;
   }

   public String getSynonymSql() {
      String synonymSql = null;
      if (null != tableInfo) {
         synonymSql = (String) tableInfo.get("SYNONYM_STMT");
      }
      return synonymSql;
   }

   /**
    * Same lookup as getIndexType but for the drop text; an unknown index name yields null.
    */
   public String getIndexDropSql(String indexName) {
      String indexSql = null;
      HashMap indexEntry = (HashMap) indexInfo.get(indexName);
      if (null != indexEntry) {
        indexSql = (String) indexEntry.get("DROP_STMT");
      }
      return indexSql;
   }

   public String getIndexCreateSql(String indexName) {
      String indexSql = null;
      HashMap indexEntry = (HashMap) indexInfo.get(indexName);
      if (null != indexEntry) {
        indexSql = (String) indexEntry.get("CREATE_STMT");
      }
      return indexSql;
   }

   /**
    * Callers pass this to IQuery.execute so that result rows are mapped by process.
    */
   public static IRsProcessor inst() {
      return _inst;
   }

   /**
    * Walks the result set to its end, turning each row into a record via processRecord, and
    * returns them in row order; an empty result set gives an empty array, not null.
    */
   public Object process(AustinContext context, ResultSet rs) throws AustinException,SQLException {
      GenWflCelCollEntryLock rec;
      ArrayList list = new ArrayList();
      int iCount=0;
      // Opens a timing span in the context's performance log that endIteration closes under the
      // same label once all rows are read.
      context.getPerfLog().beginIteration( "RsProcessor::ReadingResultSet" );
      while( rs.next() ) {
          iCount++;
          rec = processRecord(context, rs);
          if( rec != null ) {
             list.add( rec );
          }
      }
      // The list is converted with the typed array so the Object return value can be cast to
      // GenWflCelCollEntryLock[] by execDynQuery and the get methods.
      Object[] rc = list.toArray( _arrayTypeObj );
      context.getPerfLog().endIteration( "RsProcessor::ReadingResultSet" );
      return rc;
   }

   /**
    * Reads nine columns strictly by position, so any query using this must select them in this
    * order: cmp id, id, user id, time acquired, time of expiry, container id, container type,
    * entry id, step path id. getInt returns 0 for SQL NULL, so wasNull is checked only when 0
    * comes back: a stored 0 stays 0 while NULL becomes the -1 default. Date columns are read as
    * strings and converted with the context's dateFromDB; a NULL string gives the null date
    * default, and a NULL container type gives "".
    */
   public static GenWflCelCollEntryLock processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
      // JDBC column positions start at 1; iPos++ moves one column after each read.
      int iPos = 1;
      int result;
      String strValue;
      return new GenWflCelCollEntryLock(
                      (((result = rs.getInt(iPos++)) != 0) ? result : (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : result)),
                      (((result = rs.getInt(iPos++)) != 0) ? result : (rs.wasNull() ? ID_DEFAULT_VALUE : result)),
                      (((result = rs.getInt(iPos++)) != 0) ? result : (rs.wasNull() ? USER_ID_DEFAULT_VALUE : result)),
                      ((null != (strValue = rs.getString(iPos++))) ? context.getDateContext().dateFromDB(strValue+"") : TIME_ACQUIRED_DEFAULT_VALUE),
                      ((null != (strValue = rs.getString(iPos++))) ? context.getDateContext().dateFromDB(strValue+"") : TIME_OF_EXPIRY_DEFAULT_VALUE),
                      (((result = rs.getInt(iPos++)) != 0) ? result : (rs.wasNull() ? CONTAINER_ID_DEFAULT_VALUE : result)),
                      ((null != (strValue = rs.getString(iPos++))) ? strValue : CONTAINER_TYPE_DEFAULT_VALUE),
                      (((result = rs.getInt(iPos++)) != 0) ? result : (rs.wasNull() ? ENTRY_ID_DEFAULT_VALUE : result)),
                      (((result = rs.getInt(iPos++)) != 0) ? result : (rs.wasNull() ? STEP_PATH_ID_DEFAULT_VALUE : result))
               );
   }

   /**
    * Runs caller-supplied SQL text with no bind values; its select list must match the column
    * order processRecord expects or values land in the wrong fields.
    */
   public static GenWflCelCollEntryLock[] execDynQuery(AustinContext cntx, String query) throws AustinException {
      IQuery q = cntx.getDBContext().newQuery( query );
      return (GenWflCelCollEntryLock[]) q.execute( inst() );
   }

   /**
    * Binds five ints and three strings without the id; their order must match the placeholders of
    * the named insert query, and the two dates are formatted to database text first.
    */
   public static int insert(AustinContext context, GenWflCelCollEntryLock gen) throws AustinException {
      String errMsg = "Failed to insert 'GenWflCelCollEntryLock' object.";
      int[] intVals = { gen.getCmpId(),
                        gen.getUserId(),
                        gen.getContainerId(),
                        gen.getEntryId(),
                        gen.getStepPathId() };
      String[] strVals = { context.getDateContext().formatJava4DBDateTime( gen.getTimeAcquired() ),
                           context.getDateContext().formatJava4DBDateTime( gen.getTimeOfExpiry() ),
                           gen.getContainerType() };
      int id = 0;
      int rc = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_INSERT,
                                                     intVals,
                                                     strVals,
                                                     errMsg );

      // An update count of 0 is treated as a failure and raised with the same message passed to
      // executeUpdate.
      if (rc==0) throw new AustinException(errMsg);
      return rc;
   }

   /**
    * Differs from insert only in binding the record's id as the second int, after cmp id, and in
    * using the INSERTALL query.
    */
   public static int insertAll(AustinContext context, GenWflCelCollEntryLock gen) throws AustinException {
      String errMsg = "Failed to insert 'GenWflCelCollEntryLock' object using insertAll().";
      int[] intVals = { gen.getCmpId(),
                        gen.getId(),
                        gen.getUserId(),
                        gen.getContainerId(),
                        gen.getEntryId(),
                        gen.getStepPathId() };
      String[] strVals = { context.getDateContext().formatJava4DBDateTime( gen.getTimeAcquired() ),
                           context.getDateContext().formatJava4DBDateTime( gen.getTimeOfExpiry() ),
                           gen.getContainerType() };
      int id = 0;
      int rc = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_INSERTALL,
                                                     intVals,
                                                     strVals,
                                                     errMsg );

      if (rc==0) throw new AustinException(errMsg);
      return rc;
   }

   /**
    * Runs the sequence query with no bind values and reads its result as a one-dimensional int
    * array through Int1DProcessor.
    */
   public static int getSequence(AustinContext context) throws AustinException {

      String errMsg = "Failed to get sequence for 'GenWflCelCollEntryLock'";
      int[] intVals = null;
      String[] strVals = null;
      int res;

      IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_GETSEQUENCE,
                                                      intVals,
                                                      strVals );
      query.setErrMsg( errMsg );
      int[] rc = (int[]) query.execute( Int1DProcessor.inst() );

      // Exactly one value must come back; zero or several values raise the error instead of
      // guessing which to use.
      if( rc.length != 1 ) throw new AustinException( errMsg );
      res = rc[0];
      return res;
   }

   /**
    * Binds cmp id, container id and entry id as ints and the container type as the only string;
    * may return an empty array when nothing matches.
    */
   public static GenWflCelCollEntryLock[] getByEntry(
                                          AustinContext context,
                                          int cmpId,
                                          int containerId,
                                          String containerType,
                                          int entryId)
                                          throws AustinException {

      int[] intVals = { cmpId,
                        containerId,
                        entryId };
      String[] strVals = { containerType };
      String errMsg = "Failed to execute 'getByEntry' on 'GenWflCelCollEntryLock'.";

      IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_GETBYENTRY,
                                                      intVals,
                                                      strVals );
      query.setErrMsg( errMsg );
      GenWflCelCollEntryLock[] recs = (GenWflCelCollEntryLock[]) query.execute( inst() );
      return recs;
   }

   /**
    * Adds the step path id as fourth int to the getByEntry keys and expects at most one row.
    */
   public static GenWflCelCollEntryLock getByEntryStep(
                                          AustinContext context,
                                          int cmpId,
                                          int containerId,
                                          String containerType,
                                          int entryId,
                                          int stepPathId)
                                          throws AustinException {

      int[] intVals = { cmpId,
                        containerId,
                        entryId,
                        stepPathId };
      String[] strVals = { containerType };
      String errMsg = "Failed to execute 'getByEntryStep' on 'GenWflCelCollEntryLock'.";

      IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_GETBYENTRYSTEP,
                                                      intVals,
                                                      strVals );
      query.setErrMsg( errMsg );
      GenWflCelCollEntryLock[] recs = (GenWflCelCollEntryLock[]) query.execute( inst() );
      // Two or more rows raise an exception; zero rows give null, one row gives that record.
      if( recs.length > 1 ) throw new AustinException( "Too many values returned by GenWflCelCollEntryLock.getByEntryStep(...)." );
      return recs.length == 1?recs[0]:null;
   }

   /**
    * Like getByEntry but keyed on step path id in place of entry id; returns every matching row.
    */
   public static GenWflCelCollEntryLock[] getByCaStep(
                                          AustinContext context,
                                          int cmpId,
                                          int containerId,
                                          String containerType,
                                          int stepPathId)
                                          throws AustinException {

      int[] intVals = { cmpId,
                        containerId,
                        stepPathId };
      String[] strVals = { containerType };
      String errMsg = "Failed to execute 'getByCaStep' on 'GenWflCelCollEntryLock'.";

      IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_GETBYCASTEP,
                                                      intVals,
                                                      strVals );
      query.setErrMsg( errMsg );
      GenWflCelCollEntryLock[] recs = (GenWflCelCollEntryLock[]) query.execute( inst() );
      return recs;
   }

   /**
    * Keyed by cmp id, container id, user id and container type, the same columns as index
    * IWFL_CEL_0; at most one row is accepted.
    */
   public static GenWflCelCollEntryLock getByContainerUser(
                                          AustinContext context,
                                          int cmpId,
                                          int containerId,
                                          String containerType,
                                          int userId)
                                          throws AustinException {

      int[] intVals = { cmpId,
                        containerId,
                        userId };
      String[] strVals = { containerType };
      String errMsg = "Failed to execute 'getByContainerUser' on 'GenWflCelCollEntryLock'.";

      IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_GETBYCONTAINERUSER,
                                                      intVals,
                                                      strVals );
      query.setErrMsg( errMsg );
      GenWflCelCollEntryLock[] recs = (GenWflCelCollEntryLock[]) query.execute( inst() );
      if( recs.length > 1 ) throw new AustinException( "Too many values returned by GenWflCelCollEntryLock.getByContainerUser(...)." );
      return recs.length == 1?recs[0]:null;
   }

   /**
    * Only cmp id and user id are bound and no strings, so strVals is null; more than one lock for
    * the user raises an exception.
    */
   public static GenWflCelCollEntryLock getByUser(AustinContext context, int cmpId, int userId) throws AustinException {
      int[] intVals = { cmpId,
                        userId };
      String[] strVals = null;
      String errMsg = "Failed to execute 'getByUser' on 'GenWflCelCollEntryLock'.";

      IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_GETBYUSER,
                                                      intVals,
                                                      strVals );
      query.setErrMsg( errMsg );
      GenWflCelCollEntryLock[] recs = (GenWflCelCollEntryLock[]) query.execute( inst() );
      if( recs.length > 1 ) throw new AustinException( "Too many values returned by GenWflCelCollEntryLock.getByUser(...)." );
      return recs.length == 1?recs[0]:null;
   }

   /**
    * Looks up by cmp id and id; null when no row matches, exception when several do.
    */
   public static GenWflCelCollEntryLock getById(AustinContext context, int cmpId, int id) throws AustinException {
      int[] intVals = { cmpId,
                        id };
      String[] strVals = null;
      String errMsg = "Failed to execute 'getById' on 'GenWflCelCollEntryLock'.";

      IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_GETBYID,
                                                      intVals,
                                                      strVals );
      query.setErrMsg( errMsg );
      GenWflCelCollEntryLock[] recs = (GenWflCelCollEntryLock[]) query.execute( inst() );
      if( recs.length > 1 ) throw new AustinException( "Too many values returned by GenWflCelCollEntryLock.getById(...)." );
      return recs.length == 1?recs[0]:null;
   }

   /**
    * Returns the affected row count as is; unlike insert, a count of 0 is not treated as an error.
    */
   public static int delById(AustinContext context, int cmpId, int id) throws AustinException {
      int[] intVals = { cmpId,
                        id };
      String[] strVals = null;
      String errMsg = "Failed to execute 'delById' on 'GenWflCelCollEntryLock'.";

      int rc = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_DELBYID,
                                                     intVals,
                                                     strVals,
                                                     errMsg );
      return rc;
   }

   /**
    * Binds the same four ints and one string as getByEntryStep and also returns 0 rather than
    * throwing when no row was removed.
    */
   public static int delByEntryStep(AustinContext context, int cmpId, int containerId, String containerType, int entryId, int stepPathId)
                                                    throws AustinException {
      int[] intVals = { cmpId,
                        containerId,
                        entryId,
                        stepPathId };
      String[] strVals = { containerType };
      String errMsg = "Failed to execute 'delByEntryStep' on 'GenWflCelCollEntryLock'.";

      int rc = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_CEL_COLL_ENTRY_LOCK_DELBYENTRYSTEP,
                                                     intVals,
                                                     strVals,
                                                     errMsg );
      return rc;
   }


   /**
    * Values processRecord puts in place of SQL NULL; these are public and not final, so
    * reassigning one changes what every later read substitutes.
    */
   public static int CMP_ID_DEFAULT_VALUE = -1;
   public static int ID_DEFAULT_VALUE = -1;
   public static int USER_ID_DEFAULT_VALUE = -1;
   /**
    * Null date defaults mean a record read from a NULL date column carries null, which insert then
    * passes to formatJava4DBDateTime.
    */
   public static java.util.Date TIME_ACQUIRED_DEFAULT_VALUE = null;
   public static java.util.Date TIME_OF_EXPIRY_DEFAULT_VALUE = null;
   public static int CONTAINER_ID_DEFAULT_VALUE = -1;
   /**
    * A NULL container type is read back as the empty string, so the two cases cannot be told apart
    * after reading.
    */
   public static String CONTAINER_TYPE_DEFAULT_VALUE = "";
   public static int ENTRY_ID_DEFAULT_VALUE = -1;
   public static int STEP_PATH_ID_DEFAULT_VALUE = -1;


   static {
      // One map object is reused as a variable but a new HashMap is created per column, so each
      // list entry stays distinct.
      HashMap aMap = null;

      aMap = new HashMap();
      aMap.put("NAME", "cel_cmp_id");
      aMap.put("TYPE", "number");
      // Precision and scale are kept as one string, "9,0", matching number(9,0) in the create
      // statement; date columns carry an empty length.
      aMap.put("LENGTH", "9,0");
      tableColumns.add(aMap);

      aMap = new HashMap();
      aMap.put("NAME", "cel_id");
      aMap.put("TYPE", "number");
      aMap.put("LENGTH", "9,0");
      tableColumns.add(aMap);

      aMap = new HashMap();
      aMap.put("NAME", "cel_user_id");
      aMap.put("TYPE", "number");
      aMap.put("LENGTH", "9,0");
      tableColumns.add(aMap);

      aMap = new HashMap();
      aMap.put("NAME", "cel_time_acquired");
      aMap.put("TYPE", "date");
      aMap.put("LENGTH", "");
      tableColumns.add(aMap);

      aMap = new HashMap();
      aMap.put("NAME", "cel_time_of_expiry");
      aMap.put("TYPE", "date");
      aMap.put("LENGTH", "");
      tableColumns.add(aMap);

      aMap = new HashMap();
      aMap.put("NAME", "cel_container_id");
      aMap.put("TYPE", "number");
      aMap.put("LENGTH", "9,0");
      tableColumns.add(aMap);

      aMap = new HashMap();
      aMap.put("NAME", "cel_container_type");
      aMap.put("TYPE", "varchar2");
      aMap.put("LENGTH", "200");
      tableColumns.add(aMap);

      aMap = new HashMap();
      aMap.put("NAME", "cel_entry_id");
      aMap.put("TYPE", "number");
      aMap.put("LENGTH", "9,0");
      tableColumns.add(aMap);

      aMap = new HashMap();
      aMap.put("NAME", "cel_step_path_id");
      aMap.put("TYPE", "number");
      aMap.put("LENGTH", "9,0");
      tableColumns.add(aMap);

      // Add table sql info...
      tableInfo.put("DROP_STMT", "\n"+
        " drop table twfl_cel_coll_entry_lock cascade constraints;");
      // The create text lists the same nine columns in the same order as tableColumns, with the
      // marker {0} kept after the closing bracket.
      tableInfo.put("CREATE_STMT", "\n"+
        " create table twfl_cel_coll_entry_lock\n"+
        " ( \n"+
        "     cel_cmp_id                    number(9,0),\n"+
        "     cel_id                        number(9,0),\n"+
        "     cel_user_id                   number(9,0),\n"+
        "     cel_time_acquired             date,\n"+
        "     cel_time_of_expiry            date,\n"+
        "     cel_container_id              number(9,0),\n"+
        "     cel_container_type            varchar2(200),\n"+
        "     cel_entry_id                  number(9,0),\n"+
        "     cel_step_path_id              number(9,0)\n"+
        " ) {0};\n"+
        " \n"+
        " ");
      // Holds two statements in one string: dropping the synonym cel and creating it again for
      // this table.
      tableInfo.put("SYNONYM_STMT", "\n"+
        " drop synonym cel;\n"+
        " create synonym cel for twfl_cel_coll_entry_lock;\n"+
        " \n"+
        " ");

      // Add index sql info...
      ArrayList  aList = null;

      // A fresh list and map are built for the index so that indexes, indexList and indexInfo each
      // get their own entry under the same name.
      aList = new ArrayList();
      aMap  = new HashMap();
      // Column order here is the index column order and matches the create statement below; it is
      // stored in upper case, unlike the names in tableColumns.
      aList.add("CEL_CONTAINER_ID");
      aList.add("CEL_CONTAINER_TYPE");
      aList.add("CEL_USER_ID");
      aList.add("CEL_CMP_ID");
      indexes.put("IWFL_CEL_0", aList);
      // indexList gives the index names in insertion order, since the HashMap indexes keeps no
      // order.
      indexList.add("IWFL_CEL_0");
      aMap.put("TYPE", "NON_UNIQUE_INDEX");
      aMap.put("DROP_STMT", "drop index iwfl_cel_0;");
      aMap.put("CREATE_STMT", "create index iwfl_cel_0 on twfl_cel_coll_entry_lock (\n"+
                              "         cel_container_id,\n"+
                              "         cel_container_type,\n"+
                              "         cel_user_id,\n"+
                              "         cel_cmp_id\n"+
                              " )\n"+
                              " {0};");
      // The key must equal the one used in indexes and indexList, because the getters look up all
      // three by the same name.
      indexInfo.put("IWFL_CEL_0", aMap);
   }

}
