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
import java.util.Date;
import java.util.HashMap;

/**
 * This table is used to keep track of fetched feed files.
 */
public class GenCtgFtfFetchedFilesTable implements IRsProcessor, IGenDBTable {

  // Used to log error, warn, and info messages.
  private static Logger s_logger = Logger.getLogger(GenCtgFtfFetchedFilesTable.class.getName());

  /**
   * For each index, stores an ArrayList containing the column names in the order that they appear in
   * the index. The key name maps to the index name.
   */
  public static HashMap indexes = new HashMap();

  /**
   * A list of index names belonging to this table, in the order they were defined.
   */
  public static ArrayList indexList = new ArrayList();

  /**
   * An ordered list of column definitions for the table. The list elements are sorted by column
   * order.
   */
  public static ArrayList tableColumns = new ArrayList();

  /**
   * Table create, sync, drop SQL statements and other table information.
   */
  public static HashMap tableInfo = new HashMap();

  /**
   * Index create and drop SQL statements, and other index information.
   */
  public static HashMap indexInfo = new HashMap();

  // Typed empty array used when converting the result list to an array.
  private Object[] _arrayTypeObj = GenCtgFtfFetchedFiles.EMPTY_ARRAY;

  // The singleton instance of this class.
  private static GenCtgFtfFetchedFilesTable _inst = new GenCtgFtfFetchedFilesTable();

  // Default values used when a column is null.
  public static       int    COMPANY_ID_DEFAULT_VALUE = -1;

  /**
   * The -1 and empty-string defaults stand in for NULL columns when reading rows. A stored -1 or
   * empty string cannot be told apart from NULL afterwards.
   */
  public static       int    FEED_ID_DEFAULT_VALUE = -1;

  public static       String FILENAME_DEFAULT_VALUE = "";

  public static       String DOC_STORE_PATH_DEFAULT_VALUE = "";

  /**
   * A NULL date stays null in the object. insert and update then pass that null to
   * formatJava4DBDateTime.
   */
  public static       Date   DATE_FETCHED_DEFAULT_VALUE = null;

  /**
   * A static initializer block. This is invoked when the class is loaded.
   */
  static {

    // Add a definition for the COMPANY_ID column.
    HashMap col = new HashMap();
    col.put("NAME", "ftf_company_id");
    col.put("TYPE", "number");
    col.put("LENGTH", "9");
    tableColumns.add(col);

    // Add a definition for the FEED_ID column.
    col = new HashMap();
    col.put("NAME", "ftf_feed_id");
    col.put("TYPE", "number");
    col.put("LENGTH", "9");
    tableColumns.add(col);

    // Add a definition for the FILENAME column.
    col = new HashMap();
    col.put("NAME", "ftf_filename");
    col.put("TYPE", "varchar2");
    col.put("LENGTH", "1000");
    tableColumns.add(col);

    // Add a definition for the DOC_STORE_PATH column.
    col = new HashMap();
    col.put("NAME", "ftf_doc_store_path");
    col.put("TYPE", "varchar2");
    col.put("LENGTH", "1000");
    tableColumns.add(col);

    // Add a definition for the DATE_FETCHED column.
    col = new HashMap();
    col.put("NAME", "ftf_date_fetched");
    col.put("TYPE", "date");
    col.put("LENGTH", "");
    tableColumns.add(col);

    // Add information about table creation/dropping for the tctg_ftf_fetched_files table.
    tableInfo.put("DROP_STMT", "\n"
                  + " drop table tctg_ftf_fetched_files cascade constraints;");
    // The {0} placeholder is left in the statement for the caller to fill in with storage clauses
    // before running it. The same holds for each index CREATE_STMT.
    tableInfo.put("CREATE_STMT", "\n"
                  + " create table tctg_ftf_fetched_files\n"
                  + " ( \n"
                  + "     ftf_company_id                number(9),\n"
                  + "     ftf_feed_id                   number(9),\n"
                  + "     ftf_filename                  varchar2(1000),\n"
                  + "     ftf_doc_store_path            varchar2(1000),\n"
                  + "     ftf_date_fetched              date\n"
                  + " ) {0};\n"
                  + " \n ");
    tableInfo.put("SYNONYM_STMT", "\n"
                  + " drop synonym ftf;\n"
                  + " create synonym ftf for tctg_ftf_fetched_files;\n"
                  + " \n ");
    ArrayList index;
    // This local variable shadows the static indexInfo map, so the static map must be named with
    // the class prefix when storing each entry.
    HashMap indexInfo;

    // Initialize index information for the ICTG_FTF_0 index.
    index = new ArrayList();
    indexInfo = new HashMap();
    // Index column names are uppercase, while the column definitions use lowercase names.
    // Comparisons between the two need to ignore case.
    index.add("FTF_FEED_ID");
    index.add("FTF_COMPANY_ID");
    indexes.put("ICTG_FTF_0", index);
    indexList.add("ICTG_FTF_0");
    indexInfo.put("TYPE", "NON_UNIQUE_INDEX");
    indexInfo.put("DROP_STMT", "drop index ictg_ftf_0;");
    indexInfo.put("CREATE_STMT", "create index ictg_ftf_0 on tctg_ftf_fetched_files (\n"
                               + "         ftf_feed_id,\n"
                               + "         ftf_company_id\n"
                               + " )\n"
                               + " {0};");
    // All index entries must be registered both in indexes and in indexList, and their info in the
    // static indexInfo map, or lookups by name return null.
    GenCtgFtfFetchedFilesTable.indexInfo.put("ICTG_FTF_0", indexInfo);

    // Initialize index information for the ICTG_FTF_1 index.
    index = new ArrayList();
    indexInfo = new HashMap();
    index.add("FTF_FILENAME");
    indexes.put("ICTG_FTF_1", index);
    indexList.add("ICTG_FTF_1");
    indexInfo.put("TYPE", "NON_UNIQUE_INDEX");
    indexInfo.put("DROP_STMT", "drop index ictg_ftf_1;");
    indexInfo.put("CREATE_STMT", "create index ictg_ftf_1 on tctg_ftf_fetched_files (\n"
                               + "         ftf_filename\n"
                               + " )\n"
                               + " {0};");
    GenCtgFtfFetchedFilesTable.indexInfo.put("ICTG_FTF_1", indexInfo);

    // Initialize index information for the ICTG_FTF_2 index.
    index = new ArrayList();
    indexInfo = new HashMap();
    index.add("FTF_DOC_STORE_PATH");
    indexes.put("ICTG_FTF_2", index);
    indexList.add("ICTG_FTF_2");
    indexInfo.put("TYPE", "NON_UNIQUE_INDEX");
    indexInfo.put("DROP_STMT", "drop index ictg_ftf_2;");
    indexInfo.put("CREATE_STMT", "create index ictg_ftf_2 on tctg_ftf_fetched_files (\n"
                               + "         ftf_doc_store_path\n"
                               + " )\n"
                               + " {0};");
    GenCtgFtfFetchedFilesTable.indexInfo.put("ICTG_FTF_2", indexInfo);
  } // End of static block

  /**
   * Returns the name of the database table to which this object represents information.
   *
   * @return the name of a database table.
   */
  public String getTableName() {
    return "tctg_ftf_fetched_files";
  }

  /**
   * Returns an ordered list of column definitions. The first object in the returned list is the
   * first column of the database table. The second object (if there is one) is for the second
   * column of the table, etc. Each column definition is represented by a HashMap object. This
   * HashMap object contains the following keys: NAME, TYPE, and LENGTH. The names of these keys in
   * uppercase.
   *
   * @return an ordered list of column definitions.
   */
  public ArrayList getColumns() {
    return tableColumns;
  }

  /**
   * Returns a hash map containing index information. The index names are used as keys. For each
   * key, stores an ArrayList containing the column names in the order that they appear in the
   * index. The key name maps to the index name.
   *
   * @return index information for this table.
   */
  public HashMap getIndexes() {
    return indexes;
  }

  /**
   * Returns the list of index names belonging to the table referenced by this object instance.
   *
   * @return a list of index names.
   */
  public ArrayList getIndexList() {
    return indexList;
  }

  /**
   * Returns the index type. Indexes can be unique or non-unique. A non-unique index can be a
   * 'non-unique index' or a 'non-unique key'. A unique index can be a 'unique index' or a 'unique
   * key'.
   *
   * @return the type of index, or null if the index is unknown.
   */
  public String getIndexType(String indexName)
  {
    String indexType = null;
    // An unknown index name returns null. isIndexUnique then treats that as not unique.
    HashMap colMetaInfo = (HashMap)indexInfo.get(indexName);
    if (null != colMetaInfo) {
      indexType = (String)colMetaInfo.get("TYPE");
    }
    return indexType;
  }

  /**
   * Returns whether the index is unique or not. Consumers can just use this method rather than
   * get the index type and check if it is INDEX or KEY and if it is UNIQUE or NON-UNIQUE.
   *
   * @return true if the index is unique, else false.
   */
  public boolean isIndexUnique(String indexName)
  {
    String type = getIndexType(indexName);
    return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
  }

  /**
   * Returns an ordered list of column names. This represents the columns and column order of a
   * database index. The first object in the returned list is the first column of the index. The
   * second object (if there is one) is for the second column of the index, etc. The column names
   * will appear in uppercase.
   *
   * @return an ordered list of column names for an index.
   */
  public ArrayList getIndexColumns(String indexName) {
    // Returns null for an unknown index name. The list returned is the shared static one, so
    // changes to it affect every caller.
    return (ArrayList)getIndexes().get(indexName);
  }

  /**
   * Returns SQL statements used to drop the table referenced by this object.
   *
   * @return SQL for the 'drop table' statement.
   */
  public String getDropSql() {
    String sql = null;
    if (null != tableInfo) {
      sql = (String)tableInfo.get("DROP_STMT");
    }
    return sql;
  }

  /**
   * Returns SQL statements used to create the table referenced by this object.
   *
   * @return SQL for 'create table' statements.
   */
  public String getCreateSql() {
    String sql = null;
    if (null != tableInfo) {
      sql = (String)tableInfo.get("CREATE_STMT");
    }
    return sql;
  }

  /**
   * Returns SQL statements used to recreate the synonym for the table referenced by this object.
   *
   * @return SQL for 'drop synonym' and 'create synonym' statements.
   */
  public String getSynonymSql() {
    String sql = null;
    if (null != tableInfo) {
      sql = (String)tableInfo.get("SYNONYM_STMT");
    }
    return sql;
  }

  /**
   * Returns the SQL statement used to drop the given index.
   *
   * @return SQL for the 'drop index' statement.
   */
  public String getIndexDropSql(String indexName) {
    String sql = null;
    HashMap colMetaInfo = (HashMap)indexInfo.get(indexName);
    if (null != colMetaInfo) {
      sql = (String)colMetaInfo.get("DROP_STMT");
    }
    return sql;
  }

  /**
   * Returns the SQL statement used to create the given index.
   *
   * @return the SQL statement used to create the index.
   */
  public String getIndexCreateSql(String indexName) {
    String sql = null;
    HashMap colMetaInfo = (HashMap)indexInfo.get(indexName);
    if (null != colMetaInfo) {
      sql = (String)colMetaInfo.get("CREATE_STMT");
    }
    return sql;
  }

  /**
   * Get an instance of this class.
   *
   * @return a data access object for this class
   */
  public static IRsProcessor inst() {
    return _inst;
  }

  /**
   * Iterate over the data in the result set and map it to Austin objects as needed.  Return the mapped objects in an array.
   *
   * @param context a database context
   * @param rs a result set obtained from a database query
   * @return objects containing the data that was accessed in the result set
   * @throws AustinException,SQLException if any exception occurs during processing
   */
  public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
    ArrayList genCtgFtfFetchedFiles = new ArrayList();
    int count = 0;
    // The begin and end calls bracket the read loop. An exception thrown from rs.next or
    // processRecord skips endIteration.
    context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    // Process all records in the result set.
    while (rs.next()) {
      ++count;
      GenCtgFtfFetchedFiles genCtgFtfFetchedFilesRd = processRecord(context, rs);
      // processRecord never returns null as written, so every row read is added. The counter is
      // incremented but not otherwise used.
      if (genCtgFtfFetchedFilesRd != null) {
        genCtgFtfFetchedFiles.add(genCtgFtfFetchedFilesRd);
      }
    }
    // Return the array of Austin objects containing information from the result set.
    Object[] returnObjs = genCtgFtfFetchedFiles.toArray(_arrayTypeObj);
    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return returnObjs;
  }

  /**
   * Map the current row of the result set to an Austin object, using the default values for null columns.
   *
   * @param context a database context
   * @param rs a result set obtained from a database query
   * @return an object containing data that was accessed in the result set
   * @throws AustinException,SQLException if any exception occurs during processing
   */
  public static GenCtgFtfFetchedFiles processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
    int companyId;
    int feedId;
    String filename;
    String docStorePath;
    String dateFetched;
    // Each int column is read with getInt, which returns 0 for SQL NULL, so wasNull is consulted
    // only when the value is 0. A stored 0 is kept as 0, and only a true NULL becomes -1. The
    // assignment inside the condition must come before wasNull, because wasNull reports on the
    // last column read.
    return new GenCtgFtfFetchedFiles(
                  ((((companyId = rs.getInt(1)) != 0) || (!rs.wasNull())) ? companyId : COMPANY_ID_DEFAULT_VALUE),
                  ((((feedId = rs.getInt(2)) != 0) || (!rs.wasNull())) ? feedId : FEED_ID_DEFAULT_VALUE),
                  (((filename = rs.getString(3)) != null) ? filename : FILENAME_DEFAULT_VALUE),
                  (((docStorePath = rs.getString(4)) != null) ? docStorePath : DOC_STORE_PATH_DEFAULT_VALUE),
                  ((((dateFetched = rs.getString(5)) != null) ? context.getDateContext().dateFromDB(dateFetched + "") : DATE_FETCHED_DEFAULT_VALUE))
              );
  }

  /**
   * Perform a dynamic query.  Useful for queries that are not included in the QueryXML document.
   *
   * @param context a database context
   * @param sql a string containing a dynamic database query for this table
   * @return an array containing all GenCtgFtfFetchedFiles objects referenced by the database query
   * @throws AustinException if any exception occurs during processing
   */
  public static GenCtgFtfFetchedFiles[] execDynQuery(AustinContext context, String sql) throws AustinException {
    // The raw SQL is passed straight to the query, and rows are mapped by column position 1 to 5.
    // The select list must follow the table's column order.
    GenCtgFtfFetchedFiles[] genCtgFtfFetchedFiless = (GenCtgFtfFetchedFiles[])context.getDBContext().newQuery(sql).execute(inst());
    return genCtgFtfFetchedFiless;
  }

  /**
   * Insert a GenCtgFtfFetchedFiles object into the database.
   *
   * @param context a database context
   * @param obj a data object to be inserted
   * @return an integer indicating how many records were affected by the insert
   * @throws AustinException if any exception occurs processing the request
   */
  public static int insert(AustinContext context, GenCtgFtfFetchedFiles obj) throws AustinException {
    GenCtgFtfFetchedFiles genCtgFtfFetchedFiles = obj;
    String sql = "Failed to insert 'GenCtgFtfFetchedFiles' object.";
    // The int and string arrays are bound separately, in column order: company and feed ids, then
    // filename, path and date. They must line up with the placeholders of the insert query.
    int[] iParams = new int[] {
        genCtgFtfFetchedFiles.getCompanyId(), 
        genCtgFtfFetchedFiles.getFeedId()
    };
    String[] sParams = new String[] {
        genCtgFtfFetchedFiles.getFilename(), 
        genCtgFtfFetchedFiles.getDocStorePath(), 
        context.getDateContext().formatJava4DBDateTime(genCtgFtfFetchedFiles.getDateFetched())
    };
    int rowsAffected = 0;
    rowsAffected =
      context.getDBContext().executeUpdate(QueryXML.GEN_CTG_FTF_FETCHED_FILES_INSERT, iParams, sParams, sql);
    // A zero row count is treated as a failure and thrown, so a successful return is always at
    // least 1. The message text is reused as the exception message.
    if (rowsAffected == 0) {
      throw new AustinException(sql);
    }
    return rowsAffected;
  }

  /**
   * Deletes data from the table referenced by this object.
   *
   * @param context a database context
   * @param companyId the non-primary-key column to be used in the delete query
   * @param filename the non-primary-key column to be used in the delete query
   * @throws AustinException if the delete request fails
   * @return The number of rows affected by the delete statement.
   */
  public static int delByFilename(AustinContext context, int companyId, String filename) throws AustinException {
    int[] iParams = null;
    iParams = new int[] {companyId};
    String[] sParams = null;
    sParams = new String[] {filename};
    String errMsg = "Failed to execute 'delByFilename' on 'GenCtgFtfFetchedFiles'.";
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_FTF_FETCHED_FILES_DELBYFILENAME, iParams, sParams, errMsg);
  }

  /**
   * Deletes data from the table referenced by this object.
   *
   * @param context a database context
   * @param companyId the non-primary-key column to be used in the delete query
   * @param docStorePath the non-primary-key column to be used in the delete query
   * @throws AustinException if the delete request fails
   * @return The number of rows affected by the delete statement.
   */
  public static int delByDocStorePath(AustinContext context, int companyId, String docStorePath) throws AustinException {
    int[] iParams = null;
    iParams = new int[] {companyId};
    String[] sParams = null;
    sParams = new String[] {docStorePath};
    String errMsg = "Failed to execute 'delByDocStorePath' on 'GenCtgFtfFetchedFiles'.";
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_FTF_FETCHED_FILES_DELBYDOCSTOREPATH, iParams, sParams, errMsg);
  }

  /**
   * Deletes data from the table referenced by this object.
   *
   * @param context a database context
   * @param companyId the non-primary-key column to be used in the delete query
   * @param feedId the non-primary-key column to be used in the delete query
   * @throws AustinException if the delete request fails
   * @return The number of rows affected by the delete statement.
   */
  public static int delByFeedId(AustinContext context, int companyId, int feedId) throws AustinException {
    int[] iParams = null;
    iParams = new int[] {companyId,feedId};
    String errMsg = "Failed to execute 'delByFeedId' on 'GenCtgFtfFetchedFiles'.";
    // No string parameters are bound, so null is passed for that array.
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_FTF_FETCHED_FILES_DELBYFEEDID, iParams, null, errMsg);
  }

  /**
   * Get rows from the table referenced by this object.
   *
   * @param context a database context
   * @param companyId a non-primary-key column to be used in the query
   * @param feedId a non-primary-key column to be used in the query
   * @return an array of values from the table (an empty array if none)
   * @throws AustinException if the query fails in any way
   */
  public static GenCtgFtfFetchedFiles[] getByFeedId(AustinContext context, int companyId, int feedId) throws AustinException {
    int[] iParams = null;
    iParams = new int[] {companyId,feedId};
    String[] sParams = null;
    String errMsg = "Failed to execute 'getByFeedId' on 'GenCtgFtfFetchedFiles'.";
    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_FTF_FETCHED_FILES_GETBYFEEDID, iParams, sParams);
    q.setErrMsg(errMsg);
    GenCtgFtfFetchedFiles[] genCtgFtfFetchedFiless = (GenCtgFtfFetchedFiles[])q.execute(inst());
    return genCtgFtfFetchedFiless;
  }

  /**
   * Get a row from the table referenced by this object.
   *
   * @param context a database context
   * @param companyId the column to be used in the query
   * @param filename the column to be used in the query
   * @return a GenCtgFtfFetchedFiles object from the table (null if none)
   * @throws AustinException if the query fails in any way or returns more than one row
   */
  public static GenCtgFtfFetchedFiles getByFilename(AustinContext context, int companyId, String filename) throws AustinException {
    int[] iParams = null;
    iParams = new int[] {companyId};
    String[] sParams = null;
    sParams = new String[] {filename};
    String errMsg = "Failed to execute 'getByFilename' on 'GenCtgFtfFetchedFiles'.";
    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_FTF_FETCHED_FILES_GETBYFILENAME, iParams, sParams);
    q.setErrMsg(errMsg);
    GenCtgFtfFetchedFiles[] genCtgFtfFetchedFiless = (GenCtgFtfFetchedFiles[])q.execute(inst());
    // The table declares no unique index (all three are NON_UNIQUE_INDEX), so duplicate filenames
    // per company are possible. In that case the caller gets an exception, not the first row.
    if (genCtgFtfFetchedFiless.length > 1) {
      throw new AustinException("Too many values returned by GenCtgFtfFetchedFiles.getByFilename(...).");
    }
    if (genCtgFtfFetchedFiless.length == 1) {
      return genCtgFtfFetchedFiless[0];
    } else {
      return null;
    }
  }

  /**
   * Update a row in the data store with the data in this object.
   *
   * @param context a database context
   * @param obj the representative data object
   * @return the number of rows updated (never 0, an AustinException is thrown instead)
   * @throws AustinException if the query fails in any way
   */
  public static int update(AustinContext context, GenCtgFtfFetchedFiles obj) throws AustinException {
    int[] iParams = new int[] {
        obj.getCompanyId(), 
        obj.getFeedId()
    };
    // The string parameters here are in a different order from insert: doc store path, date, then
    // filename. Filename comes last, which suggests it is bound in the WHERE clause of the update
    // query. Reordering this array must match the placeholders in that query.
    String[] sParams = new String[] {
        obj.getDocStorePath(), 
        context.getDateContext().formatJava4DBDateTime(obj.getDateFetched()),
        obj.getFilename()
    };
    String sql = "Failed to execute 'update' on 'GenCtgFtfFetchedFiles'.";
    int rowsAffected = 0;
    rowsAffected =
        context.getDBContext().executeUpdate(QueryXML.GEN_CTG_FTF_FETCHED_FILES_UPDATE, iParams, sParams, sql);
    if (rowsAffected == 0) {
      throw new AustinException(sql);
    }
    return rowsAffected;
  }

  /** This query returns the most recent fetched file (null if none). */
  public static GenCtgFtfFetchedFiles getLatestFile(AustinContext context, int companyId, String filename) throws AustinException
  {
    int[] iParams = null;
    iParams = new int[] {
        companyId
    };
    String[] sParams = null;
    sParams = new String[] {
        filename
    };
    String errMsg = "Failed to execute 'getLatestFile' on 'GenCtgFtfFetchedFiles'.";
    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_FTF_FETCHED_FILES_GETLATESTFILE, iParams, sParams);
    q.setErrMsg(errMsg);
    GenCtgFtfFetchedFiles[] genCtgFtfFetchedFiless = (GenCtgFtfFetchedFiles[])q.execute(inst());
    // More than one matching row is an error here as well. The query is expected to narrow its
    // result to a single row.
    if (genCtgFtfFetchedFiless.length > 1) {
      throw new AustinException("Too many values returned by GenCtgFtfFetchedFiles.getLatestFile(...).");
    }
    if (genCtgFtfFetchedFiless.length == 1) {
      return genCtgFtfFetchedFiless[0];
    } else {
      return null;
    }
  }

}
