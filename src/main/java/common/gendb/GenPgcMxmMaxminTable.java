package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class allows queries on all of the records in the Oracle database table
 * "TPGC_MXM_MAXMIN".
 */
public class GenPgcMxmMaxminTable implements IRsProcessor, IGenDBTable {

   /**
    * Never read in the code shown.
    */
   private static Logger                 logger              = Logger.getLogger(GenPgcMxmMaxminTable.class.getName());
   public static HashMap                 indexes             = new HashMap();
   public static ArrayList               indexList           = new ArrayList();
   public static ArrayList               tableColumns        = new ArrayList();
   public static HashMap                 tableInfo           = new HashMap();
   /**
    * Left empty here, so index lookups return null and no index is reported as unique.
    */
   public static HashMap                 indexInfo           = new HashMap();
   private Object[]                      _arrayTypeObj       = GenPgcMxmMaxmin.EMPTY_ARRAY;
   /**
    * The shared row processor. It keeps no per-call state.
    */
   private static GenPgcMxmMaxminTable   _inst               = new GenPgcMxmMaxminTable();
   static {
      // initialize the tableColumns member
      HashMap columnInfo = null;

      columnInfo = new HashMap();
      columnInfo.put("NAME", "mxm_company_id");
      columnInfo.put("TYPE", "number");
      columnInfo.put("LENGTH", "9, 0");
      tableColumns.add(columnInfo);

      columnInfo = new HashMap();
      columnInfo.put("NAME", "mxm_user_id");
      columnInfo.put("TYPE", "number");
      columnInfo.put("LENGTH", "9, 0");
      tableColumns.add(columnInfo);

      columnInfo = new HashMap();
      columnInfo.put("NAME", "mxm_instance_id");
      columnInfo.put("TYPE", "number");
      columnInfo.put("LENGTH", "9, 0");
      tableColumns.add(columnInfo);

      // A single-digit column. A value outside -9 to 9 is rejected by the database on insert or
      // update.
      columnInfo = new HashMap();
      columnInfo.put("NAME", "mxm_maximized");
      columnInfo.put("TYPE", "number");
      columnInfo.put("LENGTH", "1, 0");
      tableColumns.add(columnInfo);

      // initialize the tableInfo member; {0} is a placeholder for storage options
      tableInfo.put("DROP_STMT",
         "\n drop table tpgc_mxm_maxmin cascade constraints;");
      tableInfo.put("CREATE_STMT",
         "\n create table tpgc_mxm_maxmin" + "\n ( " +
         "\n     mxm_company_id                number(9, 0)," +
         "\n     mxm_user_id                   number(9, 0)," +
         "\n     mxm_instance_id               number(9, 0)," +
         "\n     mxm_maximized                 number(1, 0)" +
         "\n ) {0};" + "\n " + "\n ");
      // Drops the synonym before recreating it, so the drop fails on a schema where it does not
      // yet exist.
      tableInfo.put("SYNONYM_STMT",
         "\n drop synonym mxm;" +
         "\n create synonym mxm for tpgc_mxm_maxmin;" + "\n " + "\n ");

   }

   public String getTableName() {
      return "tpgc_mxm_maxmin";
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
    * Returns null when the name is not in indexInfo.
    */
   public String getIndexType(String indexName) {
      HashMap indexKeyInfo = null;
      String returnValue = null;
      indexKeyInfo = (HashMap) indexInfo.get(indexName);
      if (null != indexKeyInfo) {
         returnValue = (String) indexKeyInfo.get("TYPE");
      }
      return returnValue;
   }

   /**
    * Only "UNIQUE_INDEX" and "UNIQUE_KEY" count as unique. An unknown name gives false.
    */
   public boolean isIndexUnique(String indexName) {
      boolean rtval = false;
      String type = getIndexType(indexName);
      if ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type)) {
         rtval = true;
      }
      return rtval;
   }

   /**
    * Returns null for a key not in indexes.
    */
   public ArrayList getIndexColumns(String key) {
      return (ArrayList) getIndexes().get(key);
   }

   public String getDropSql() {
      String returnValue = null;
      if (null != tableInfo) {
         returnValue = (String) tableInfo.get("DROP_STMT");
      }
      return returnValue;
   }

   public String getCreateSql() {
      String returnValue = null;
      if (null != tableInfo) {
         returnValue = (String) tableInfo.get("CREATE_STMT");
      }
      return returnValue;
   }

   public String getSynonymSql() {
      String returnValue = null;
      if (null != tableInfo) {
         returnValue = (String) tableInfo.get("SYNONYM_STMT");
      }
      return returnValue;
   }

   public String getIndexDropSql(String indexName) {
      String returnValue = null;
      HashMap indexKeyInfo = null;
      indexKeyInfo = (HashMap) indexInfo.get(indexName);
      if (null != indexKeyInfo) {
         returnValue = (String) indexKeyInfo.get("DROP_STMT");
      }
      return returnValue;
   }

   public String getIndexCreateSql(String indexName) {
      String returnValue = null;
      HashMap indexKeyInfo = null;
      indexKeyInfo = (HashMap) indexInfo.get(indexName);
      if (null != indexKeyInfo) {
         returnValue = (String) indexKeyInfo.get("CREATE_STMT");
      }
      return returnValue;
   }

   /**
    * Values substituted for SQL NULL. They are public and mutable, so a change affects every read.
    */
   public static int      COMPANY_ID_DEFAULT_VALUE = -1;
   public static int      USER_ID_DEFAULT_VALUE = -1;
   public static int      INSTANCE_ID_DEFAULT_VALUE = -1;
   public static int      MAXIMIZED_DEFAULT_VALUE = -1;
   

   /**
    * Get the instance of this class.
    * 
    * @return the instance of this class
    */
   public static IRsProcessor inst() {
      return _inst;
   }

   /**
    * Process a result set.
    * <p>
    * 
    * Examine the result set and create a <code>GenPgcMxmMaxmin</code> object
    * for each row.
    * 
    * @param context
    *           the Austin context
    * @param rs
    *           the result set to process
    * 
    * @return an array of <code>GenPgcMxmMaxmin</code> objects
    * @throws SQLException
    *            if a database error occurs
    * @throws AustinException
    *            if a processing error occurs
    */
   public Object process(AustinContext context, ResultSet rs) 
      throws AustinException, SQLException {
      ArrayList al = new ArrayList();
      GenPgcMxmMaxmin rv = null;
      int iterationCount = 0;
      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      // Rows are read until the cursor ends. An empty result gives a zero-length typed array,
      // never null.
      while (rs.next()) {
         iterationCount++;
         rv = processRecord(context, rs);
         if (rv != null) {
            al.add(rv);
         }
      }
      // The typed empty array lets callers cast the result to GenPgcMxmMaxmin[].
      Object[] returnType = al.toArray(_arrayTypeObj);
      // This is not reached if reading a row throws, so the perf-log iteration stays open.
      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
      return returnType;
   }

   
   /**
    * Process a single data row and create a <code>GenPgcMxmMaxmin</code>
    * object from it.
    * 
    * @param context
    *           the Austin context
    * @param rs
    *           the result set that contains the row to read
    * 
    * @return a <code>GenPgcMxmMaxmin</code> object
    * 
    * @throws SQLException
    *            if a database error occurs
    * @throws AustinException
    *            if a processing error occurs
    */
   public static GenPgcMxmMaxmin processRecord(AustinContext context, ResultSet rs) 
      throws AustinException, SQLException {
      int i;
      GenPgcMxmMaxmin rv = null;
      // Reads columns 1 to 4 by position, so queries must select them in table order. getInt gives
      // 0 for NULL, and wasNull separates a real 0 from NULL. For example, maximized NULL becomes
      // -1, and a stored 0 stays 0.
      rv = new GenPgcMxmMaxmin(
            (i = rs.getInt(1)) == 0 ? 
                  (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : i) : i, 
            (i = rs.getInt(2)) == 0 ? 
                  (rs.wasNull() ? USER_ID_DEFAULT_VALUE : i) : i, 
            (i = rs.getInt(3)) == 0 ? 
                  (rs.wasNull() ? INSTANCE_ID_DEFAULT_VALUE: i) : i,
            (i = rs.getInt(4)) == 0 ? 
                  (rs.wasNull() ? MAXIMIZED_DEFAULT_VALUE: i) : i);

      return rv;

   }

   /**
    * Execute a dynamic query that is not part of a QueryXMLBundle
    * <p>
    * 
    * @param context
    *           the Austin context
    * @param query
    *           SQL query
    * 
    * @return an array of <code>GenPgcMxmMaxmin</code> objects
    * @throws AustinException
    *            if a processing error occurs
    */
   public static GenPgcMxmMaxmin[] execDynQuery(AustinContext context, String query) 
      throws AustinException {
      // The query's select list must match the column order processRecord expects.
      IQuery q2 = context.getDBContext().newQuery(query);
      return (GenPgcMxmMaxmin[]) q2.execute(inst());
   }

   /**
    * Insert a data row into the <code>TPGC_MXM_MAXMIN</code> table based on a
    * POC object.
    * 
    * @param context
    *           the Austin context
    * @param rec
    *           the POC record to insert
    * 
    * @throws AustinException
    *            if the SQL statement fails or no row is affected
    * 
    * @return the number of rows affected by the SQL statement generally should
    *         be 1.
    */
   public static int insert(AustinContext context, GenPgcMxmMaxmin rec) 
      throws AustinException {
      int rowsAffected = 0;
      String errMsg = "Failed to insert 'GenPgcMxmMaxmin' object.";
      // All four values are ints, bound in this order to the insert's placeholders. There are no
      // string parameters. A field still at -1 is stored as -1.
      rowsAffected = context.getDBContext().executeUpdate(
         QueryXML.GEN_PGC_MXM_MAXMIN_INSERT,
         new int[] { rec.getCompanyId(), rec.getUserId(), rec.getInstanceId(),
                     rec.getMaximized()}, null, errMsg);
      // Zero rows counts as failure and throws.
      if (0 == rowsAffected) {
         throw new AustinException(errMsg);
      }
      return rowsAffected;
   }


   /**
    * Returns the unique record
    * <p>
    * 
    * 
    * @param context
    *           the Austin context
    * @param COMPANY_ID
    *           the <code>COMPANY_ID</code> of the record(s) to be returned
    * @param USER_ID
    *           the <code>USER_ID</code> of the record(s) to be returned
    * @param INSTANCE_ID
    *           the <code>INSTANCE_ID</code> of the record(s) to be returned
    * 
    * @return the unique record
    * @exception AustinException
    *               if the JDBC SQL statement fails
    */
   public static GenPgcMxmMaxmin getByUserInstance(
         AustinContext context, int COMPANY_ID, int USER_ID, int INSTANCE_ID) 
         throws AustinException {
      // More than one row for a company, user and instance throws. None returns null, which
      // callers must handle.
      GenPgcMxmMaxmin[] modArr = null;
      int[] intArr = new int[]{COMPANY_ID, USER_ID, INSTANCE_ID};
      String[] strArr = null;
      String errMsg = "Failed to execute 'getByUserInstance' on 'GenPgcMxmMaxmin'.";
      IQuery localQuery = context.getDBContext().newQuery(
         QueryXML.GEN_PGC_MXM_MAXMIN_GETBYUSERINSTANCE, intArr, strArr);
      String errMsg2 = errMsg;
      localQuery.setErrMsg(errMsg2);
      modArr = (GenPgcMxmMaxmin[]) localQuery.execute(inst());
      if (modArr.length > 1) {
         throw new AustinException("Too many values returned by GenPgcMxmMaxmin.getByUserInstance(...).");
      } else if (modArr.length == 1) {
         return modArr[0];
      }
      return null;
   }

   /**
    * Returns records matching the defined fields
    * <p>
    * 
    * 
    * @param context
    *           the Austin context
    * @param COMPANY_ID
    *           the <code>COMPANY_ID</code> of the record(s) to be returned
    * @param USER_ID
    *           the <code>USER_ID</code> of the record(s) to be returned
    * 
    * @return records matching the defined fields
    * @exception AustinException
    *               if the JDBC SQL statement fails
    */
   public static GenPgcMxmMaxmin[] getByUserId(
         AustinContext context, int COMPANY_ID, int USER_ID) 
         throws AustinException {
      // Filters by company and user only. A user with no rows gives an empty array.
      int[] intArr = new int[]{COMPANY_ID, USER_ID};
      String[] strArr = null;
      String errMsg = "Failed to execute 'getByUserId' on 'GenPgcMxmMaxmin'.";
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_PGC_MXM_MAXMIN_GETBYUSERID, intArr, strArr);
      GenPgcMxmMaxmin[] localDbObj = null;
      String errMsg2 = errMsg;
      query.setErrMsg(errMsg2);
      IQuery localQuery = query;
      localDbObj = (GenPgcMxmMaxmin[]) localQuery.execute(inst());
      return localDbObj;
   }

   /**
    * Updates the maximized value of the record matching the company, user and
    * instance of the given object.
    * <p>
    * 
    * 
    * @param context
    *           the Austin context
    * @param dbObj
    *           the POC object holding the new maximized value and the keys
    * 
    * @return the number of rows affected.
    * @exception AustinException
    *               if the JDBC SQL statement fails or no row is affected
    */
   public static int updateMaximized(AustinContext context, GenPgcMxmMaxmin dbObj) throws AustinException {
      String[] strArr = null;
      // The new maximized value is bound first and the three keys after it. The order must match
      // the statement, where the value precedes the key conditions.
      int[] intArr = new int[]{dbObj.getMaximized(), 
            dbObj.getCompanyId(), dbObj.getUserId(), dbObj.getInstanceId()};
      String errMsg = "Failed to execute 'updateMaximized' on 'GenPgcMxmMaxmin'.";
      int rowsAffected = 0;
      rowsAffected = context.getDBContext().executeUpdate(
         QueryXML.GEN_PGC_MXM_MAXMIN_UPDATEMAXIMIZED, intArr, strArr, errMsg);
      // No matching row is an error here, so this never inserts a missing record. Callers need
      // insert for that.
      if (0 == rowsAffected) {
         throw new AustinException(errMsg);
      }
      return rowsAffected;
   }

   /**
    * Returns the number of rows affected.
    * <p>
    * 
    * 
    * @param context
    *           the Austin context
    * @param COMPANY_ID
    *           the <code>COMPANY_ID</code> of the record(s) to be deleted
    * @param USER_ID
    *           the <code>USER_ID</code> of the record(s) to be deleted
    * 
    * @return the number of rows affected.
    * @exception AustinException
    *               if the JDBC SQL statement fails
    */
   public static int delByUserId(AustinContext context, int COMPANY_ID, int USER_ID) 
      throws AustinException {
      // Deleting zero rows is not an error; the count is returned as-is.
      int rowsAffected = context.getDBContext().executeUpdate(
         QueryXML.GEN_PGC_MXM_MAXMIN_DELBYUSERID,
         new int[] { COMPANY_ID, USER_ID}, null,
         "Failed to execute 'delByUserId' on 'GenPgcMxmMaxmin'.");
      return rowsAffected;
   }

   /**
    * Returns the number of rows affected.
    * <p>
    * 
    * 
    * @param context
    *           the Austin context
    * @param COMPANY_ID
    *           the <code>COMPANY_ID</code> of the record(s) to be deleted
    * @param USER_ID
    *           the <code>USER_ID</code> of the record(s) to be deleted
    * @param INSTANCE_ID
    *           the <code>INSTANCE_ID</code> of the record(s) to be deleted
    * 
    * @return the number of rows affected.
    * @exception AustinException
    *               if the JDBC SQL statement fails
    */
   public static int delByUserInstance(
         AustinContext context, int COMPANY_ID, int USER_ID, int INSTANCE_ID) 
         throws AustinException {
      // Deleting zero rows is not an error, so 0 means no matching record was found.
      int rowsAffected = context.getDBContext().executeUpdate(
         QueryXML.GEN_PGC_MXM_MAXMIN_DELBYUSERINSTANCE,
         new int[] { COMPANY_ID, USER_ID, INSTANCE_ID}, null,
         "Failed to execute 'delByUserInstance' on 'GenPgcMxmMaxmin'.");
      return rowsAffected;
   }

}
