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
import java.util.HashMap;

/**
 * This class allows queries on all of the records in the Oracle database table
 * "TPGC_MOD_MODULE".
 */
public class GenPgcModModuleTable implements IRsProcessor, IGenDBTable {

   /**
    * Never read in the code shown.
    */
   private static Logger                 logger              = Logger.getLogger(GenPgcModModuleTable.class.getName());
   /**
    * Index metadata maps are never filled here, so index lookups on this table find nothing.
    */
   public static HashMap                 indexes             = new HashMap();
   public static ArrayList               indexList           = new ArrayList();
   public static ArrayList               tableColumns        = new ArrayList();
   public static HashMap                 tableInfo           = new HashMap();
   /**
    * Keyed by index name; each value is a map with "TYPE", "DROP_STMT" and "CREATE_STMT" entries.
    * Left empty here, so every index lookup returns null.
    */
   public static HashMap                 indexInfo           = new HashMap();
   private Object[]                      _arrayTypeObj       = GenPgcModModule.EMPTY_ARRAY;
   /**
    * The single shared row processor. No per-call state is kept on it, so concurrent queries can
    * share it.
    */
   private static GenPgcModModuleTable   _inst               = new GenPgcModModuleTable();
   
   
   static {
      // initialize the tableColumns member
      HashMap columnInfo = null;

      // Columns are listed in table order, which is also the 1-based position processRecord reads
      // them from.
      columnInfo = new HashMap();
      columnInfo.put("NAME", "mod_company_id");
      columnInfo.put("TYPE", "number");
      columnInfo.put("LENGTH", "9, 0");
      tableColumns.add(columnInfo);

      columnInfo = new HashMap();
      columnInfo.put("NAME", "mod_module_id");
      columnInfo.put("TYPE", "number");
      columnInfo.put("LENGTH", "9, 0");
      tableColumns.add(columnInfo);

      columnInfo = new HashMap();
      columnInfo.put("NAME", "mod_module_name");
      columnInfo.put("TYPE", "varchar2");
      columnInfo.put("LENGTH", "100");
      tableColumns.add(columnInfo);

      columnInfo = new HashMap();
      columnInfo.put("NAME", "mod_width");
      columnInfo.put("TYPE", "char");
      // A bare char column has no length in its definition, so LENGTH is an empty string rather
      // than missing.
      columnInfo.put("LENGTH", "");
      tableColumns.add(columnInfo);

      columnInfo = new HashMap();
      columnInfo.put("NAME", "mod_customizable");
      columnInfo.put("TYPE", "char");
      columnInfo.put("LENGTH", "");
      tableColumns.add(columnInfo);

      columnInfo = new HashMap();
      columnInfo.put("NAME", "mod_class_name");
      columnInfo.put("TYPE", "varchar2");
      columnInfo.put("LENGTH", "100");
      tableColumns.add(columnInfo);

      // initialize the tableInfo member; {0} is a placeholder for storage options
      tableInfo.put("DROP_STMT",
         "\n drop table tpgc_mod_module cascade constraints;");
      tableInfo.put("CREATE_STMT",
         "\n create table tpgc_mod_module" + "\n ( " +
         "\n     mod_company_id                number(9, 0)," +
         "\n     mod_module_id                 number(9, 0)," +
         "\n     mod_module_name               varchar2(100)," +
         "\n     mod_width                     char," +
         "\n     mod_customizable              char," +
         "\n     mod_class_name                varchar2(100)" +
         "\n ) {0};" + "\n " + "\n ");
      // Drops the synonym before recreating it, so running this on a fresh schema reports an error
      // on the drop.
      tableInfo.put("SYNONYM_STMT",
         "\n drop synonym mod;" +
         "\n create synonym mod for tpgc_mod_module;" + "\n " + "\n ");

   }

   /**
    * Values used when a column comes back SQL NULL. They are public and mutable, so changing one
    * changes how NULLs are read everywhere in the program.
    */
   public static int      COMPANY_ID_DEFAULT_VALUE = -1;
   public static int      MODULE_ID_DEFAULT_VALUE = -1;
   public static String   MODULE_NAME_DEFAULT_VALUE = "";
   public static String   WIDTH_DEFAULT_VALUE = "";
   public static String   CUSTOMIZABLE_DEFAULT_VALUE = "";
   public static String   CLASS_NAME_DEFAULT_VALUE = "";
   

   public String getTableName() {
      return "tpgc_mod_module";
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
    * Only "UNIQUE_INDEX" and "UNIQUE_KEY" count as unique. An unknown index or null type gives
    * false.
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
    * Returns null for an unknown key. The caller must check for this.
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
    * Examine the result set and create a <code>GenPgcModModule</code> object
    * for each row.
    * 
    * @param context
    *           the Austin context
    * @param rs
    *           the result set to process
    * 
    * @return an array of <code>GenPgcModModule</code> objects
    * @throws SQLException
    *            if a database error occurs
    * @throws AustinException
    *            if a processing error occurs
    */
   public Object process(AustinContext context, ResultSet rs) 
      throws AustinException, SQLException {
      // Rows for which processRecord returns null are skipped. With the code shown, processRecord
      // never returns null.
      ArrayList al = new ArrayList();
      GenPgcModModule rv = null;
      int iterationCount = 0;
      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      while (rs.next()) {
         iterationCount++;
         rv = processRecord(context, rs);
         if (rv != null) {
            al.add(rv);
         }
      }
      // Passing the typed empty array makes the result a real GenPgcModModule[], so callers can
      // cast it. An empty result set yields a zero-length array, not null.
      Object[] returnType = al.toArray(_arrayTypeObj);
      // This is not in a finally block, so an exception while reading rows leaves the iteration
      // open in the perf log.
      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
      return returnType;
   }

   

   /**
    * Process a single data row and create a <code>GenPgcModModule</code>
    * object from it.
    * 
    * @param context
    *           the Austin context
    * @param rs
    *           the result set that contains the row to read
    * 
    * @return a <code>GenPgcModModule</code> object
    * @throws SQLException
    *            if a database error occurs
    * @throws AustinException
    *            if a processing error occurs
    */
   public static GenPgcModModule processRecord(AustinContext context, ResultSet rs) 
      throws AustinException, SQLException {
      int i;
      GenPgcModModule rv = null;
      String modModuleName; 
      String modWidth; 
      String modCustomizable; 
      String modClassName; 
      // Columns are read by position 1 to 6, so every query handled here must select them in table
      // order. getInt returns 0 for SQL NULL, and wasNull tells the two apart. A stored 0 stays 0,
      // while NULL becomes the -1 default. NULL strings become "".
      rv = new GenPgcModModule(
            (i = rs.getInt(1)) == 0 ? 
                  (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : i) : i, 
            (i = rs.getInt(2)) == 0 ? 
                  (rs.wasNull() ? MODULE_ID_DEFAULT_VALUE : i) : i, 
            (modModuleName = rs.getString(3)) == null ? 
                  MODULE_NAME_DEFAULT_VALUE : modModuleName,
            (modWidth = rs.getString(4)) == null ? 
                  WIDTH_DEFAULT_VALUE : modWidth,
            (modCustomizable = rs.getString(5)) == null ? 
                  CUSTOMIZABLE_DEFAULT_VALUE : modCustomizable,
            (modClassName = rs.getString(6)) == null ? 
                  CLASS_NAME_DEFAULT_VALUE : modClassName);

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
    * @return an array of <code>GenPgcModModule</code> objects
    * @throws AustinException
    *            if a processing error occurs
    */
   public static GenPgcModModule[] execDynQuery(AustinContext context, String query) 
      throws AustinException {
      // The SQL text is run as given, and its select list must match the column order
      // processRecord expects.
      IQuery q2 = context.getDBContext().newQuery(query);
      return (GenPgcModModule[]) q2.execute(inst());
   }

   /**
    * Insert a data row into the <code>TPGC_MOD_MODULE</code> table based on a
    * POC object. The module id is not passed.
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
   public static int insert(AustinContext context, GenPgcModModule rec) 
      throws AustinException {
      int rowsAffected = 0;
      String errMsg = "Failed to insert 'GenPgcModModule' object.";
      // The int and String arrays are bound separately. Their order must match the placeholders of
      // the named insert query. The module id is left out, so the statement itself must supply it.
      rowsAffected = context.getDBContext().executeUpdate(
         QueryXML.GEN_PGC_MOD_MODULE_INSERT,
         new int[] { rec.getCompanyId()},
         new String[] { rec.getModuleName(),
                        rec.getWidth(),
                        rec.getCustomizable(), 
                        rec.getClassName()}, errMsg);
      // Zero rows is treated as a failure, so callers only ever see a positive count.
      if (0 == rowsAffected) {
         throw new AustinException(errMsg);
      }
      return rowsAffected;
   }

   /**
    * Insert all the data in a POC object into the
    * <code>TPGC_MOD_MODULE</code> table.
    * 
    * @param context
    *           the Austin context
    * @param rec
    *           the POC object to insert
    * 
    * @throws AustinException
    *            if the SQL statement fails or no row is affected
    * 
    * @return the number of rows affected by the SQL statement generally should
    *         be 1.
    */
   public static int insertAll(AustinContext context, GenPgcModModule rec) 
      throws AustinException {
      int rowsAffected = 0;
      String errMsg = "Failed to insert 'GenPgcModModule' object using insertAll().";
      // Same as insert, but the caller's module id is bound as well. A module id still at its -1
      // default would be stored as -1.
      rowsAffected = context.getDBContext().executeUpdate(
         QueryXML.GEN_PGC_MOD_MODULE_INSERTALL,
         new int[] { rec.getCompanyId(), rec.getModuleId()},
         new String[] { rec.getModuleName(),
                        rec.getWidth(),
                        rec.getCustomizable(),
                        rec.getClassName()}, errMsg);
      if (0 == rowsAffected) {
         throw new AustinException(errMsg);
      }
      return rowsAffected;
   }

   /**
    * This method returns the next value for the sequence created for this
    * table.
    * 
    * @param context
    *           the Austin context
    * 
    * @return the next value for the sequence created for this table
    * @exception AustinException
    *               if the SQL statement fails
    */
   public static int getSequence(AustinContext context) throws AustinException {
      // get the next value in the sequence
      String errMsg = "Failed to get sequence for 'GenPgcModModule'";
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_PGC_MOD_MODULE_GETSEQUENCE, null, null);
      query.setErrMsg(errMsg);
      // The query must return exactly one value. An empty or multi-row result is reported with the
      // same message as a database error.
      int[] seqArr = (int[]) query.execute(Int1DProcessor.inst());
      if (seqArr.length != 1) {
         throw new AustinException(errMsg);
      }
      return seqArr[0];
   }

   /**
    * Returns all records in the table
    * <p>
    * 
    * @param context
    *           the Austin context
    * @param COMPANY_ID
    *           the <code>COMPANY_ID</code> of the record(s) to be returned
    * 
    * @return all records in the table
    * @exception AustinException
    *               if the JDBC SQL statement fails
    */
   public static GenPgcModModule[] getAll(AustinContext context, int COMPANY_ID) 
      throws AustinException {
      // Filters only by company. A company with no modules gives an empty array.
      int[] intArr = new int[]{COMPANY_ID};
      String[] strArr = null;
      String errMsg = "Failed to execute 'getAll' on 'GenPgcModModule'.";
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_PGC_MOD_MODULE_GETALL, intArr, strArr);
      GenPgcModModule[] localDbObj = null;
      String errMsg2 = errMsg;
      query.setErrMsg(errMsg2);
      IQuery localQuery = query;
      localDbObj = (GenPgcModModule[]) localQuery.execute(inst());
      return localDbObj;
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
    * @param MODULE_ID
    *           the <code>MODULE_ID</code> of the record(s) to be returned
    * 
    * @return the unique record
    * @exception AustinException
    *               if the JDBC SQL statement fails
    */
   public static GenPgcModModule getByModuleId(AustinContext context, int COMPANY_ID, int MODULE_ID) 
      throws AustinException {
      GenPgcModModule[] modArr = null;
      int[] intArr = new int[]{COMPANY_ID, MODULE_ID};
      String[] strArr = null;
      String errMsg = "Failed to execute 'getByModuleId' on 'GenPgcModModule'.";
      IQuery localQuery = context.getDBContext().newQuery(
         QueryXML.GEN_PGC_MOD_MODULE_GETBYMODULEID, intArr, strArr);
      String errMsg2 = errMsg;
      localQuery.setErrMsg(errMsg2);
      modArr = (GenPgcModModule[]) localQuery.execute(inst());
      // More than one match means the key is not unique in the data, and this throws rather than
      // picking one. No match returns null, so callers must check for it.
      if (modArr.length > 1) {
         throw new AustinException("Too many values returned by GenPgcModModule.getByModuleId(...).");
      } else if (modArr.length == 1) {
         return modArr[0];
      }
      return null;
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
    * @param MOD_CLASS_NAME
    *           the <code>MOD_CLASS_NAME</code> of the record(s) to be returned
    * 
    * @return the unique record
    * @exception AustinException
    *               if the JDBC SQL statement fails
    */
   public static GenPgcModModule getByClassName(AustinContext context, int COMPANY_ID, String MOD_CLASS_NAME) 
      throws AustinException {
      GenPgcModModule[] modArr = null;
      int[] intArr = new int[]{COMPANY_ID};
      // The class name is bound as the only string parameter. A null name is passed through to the
      // query as-is.
      String[] strArr = new String[1];
      strArr[0] = MOD_CLASS_NAME;
      String errMsg = "Failed to execute 'getByClassName' on 'GenPgcModModule'.";
      IQuery localQuery = context.getDBContext().newQuery(
         QueryXML.GEN_PGC_MOD_MODULE_GETBYCLASSNAME, intArr, strArr);
      String errMsg2 = errMsg;
      localQuery.setErrMsg(errMsg2);
      modArr = (GenPgcModModule[]) localQuery.execute(inst());
      // The same uniqueness rule applies: more than one row throws, and none returns null.
      if (modArr.length > 1) {
         throw new AustinException("Too many values returned by GenPgcModModule.getByClassName(...).");
      } else if (modArr.length == 1) {
         return modArr[0];
      }
      return null;
   }

   /**
    * Deletes the unique record
    * <p>
    * 
    * 
    * @param context
    *           the Austin context
    * @param COMPANY_ID
    *           the <code>COMPANY_ID</code> of the record(s) to be deleted
    * @param MODULE_ID
    *           the <code>MODULE_ID</code> of the record(s) to be deleted
    * 
    * @return number of rows affected by SQL statement ... generally should be
    *         1.
    * @exception AustinException
    *               if the JDBC SQL statement fails
    */
   public static int deleteByModuleId(AustinContext context, int COMPANY_ID, int MODULE_ID) 
      throws AustinException {
      // Unlike insert, deleting nothing is not an error here, and 0 is returned.
      int rowsAffected = context.getDBContext().executeUpdate(
         QueryXML.GEN_PGC_MOD_MODULE_DELETEBYMODULEID,
         new int[] { COMPANY_ID, MODULE_ID},
         null,
         "Failed to execute 'deleteByModuleId' on 'GenPgcModModule'.");
      return rowsAffected;
   }

   /**
    * Load a class
    * @param name the class name
    * @return Class
    */
   static Class class$(String name) {
      try {
         // Turns the checked ClassNotFoundException into an unchecked error, keeping only its
         // message.
         return Class.forName(name);
      }
      catch (ClassNotFoundException exp) {
         throw new NoClassDefFoundError(exp.getMessage());
      }
   }

}
