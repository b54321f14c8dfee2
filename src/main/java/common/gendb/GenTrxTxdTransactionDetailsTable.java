/*
 * Holds the schema for the ttrx_txd_transaction_details table and the data access calls against
 * it. A static initializer fills public static maps and lists with column definitions, index
 * definitions and DDL strings, and the instance getters read from those shared structures. Query
 * results flow through process, which calls processRecord once per row to build
 * GenTrxTxdTransactionDetails objects, putting the *_DEFAULT_VALUE fields in place of SQL NULLs.
 * Each static insert, update, delete and get method packs its values into one int array and one
 * String array and runs a named QueryXML statement through the context's DB context. Read queries
 * pass the singleton inst() as the row processor.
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
 * GenTrxTxdTransactionDetails
 * 
 * This object contains the DDL as well as the database accessor methods for
 * the "TTRX_TXD_TRANSACTION_DETAILS" table.
 */
public class GenTrxTxdTransactionDetailsTable implements IRsProcessor, IGenDBTable
{
   private static Logger _logger = Logger.getLogger(GenTrxTxdTransactionDetailsTable.class.getName());
   /**
    * ArrayList.toArray creates its result with this array's runtime component type. That is what
    * lets execDynQuery and the get methods cast process's Object result to
    * GenTrxTxdTransactionDetails[].
    */
   private Object[] _arrayTypeObj = GenTrxTxdTransactionDetails.EMPTY_ARRAY;

   /**
    * Maps each index key, such as ITRX_TXD_1, to an ArrayList of its upper-case column names in
    * index order. The static block fills it, and getIndexes and getIndexColumns hand out this live
    * map rather than a copy.
    */
   public static HashMap indexes = new HashMap();
   /**
    * Holds the index keys in the order the static block registers them: ITRX_TXD_0, ITRX_TXD_1,
    * ITRX_TXD_2 and then TXD_0_PK.
    */
   public static ArrayList indexList = new ArrayList();
   /**
    * Holds one map per column, with NAME, TYPE and LENGTH keys, in the same order as the CREATE
    * statement and as the result-set positions 1 to 14 that processRecord reads.
    */
   public static ArrayList tableColumns = new ArrayList();
   /**
    * Keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT, and read by getDropSql, getCreateSql and
    * getSynonymSql.
    */
   public static HashMap tableInfo = new HashMap();
   /**
    * Maps an index key to a map with TYPE, DROP_STMT and CREATE_STMT entries. Keys must match
    * those in indexes for the getters to describe the same index.
    */
   public static HashMap indexInfo = new HashMap();


   /**
    * The single shared processor returned by inst(). process keeps its row list local to each
    * call, so the one instance can serve every query.
    */
   private static GenTrxTxdTransactionDetailsTable _inst = new GenTrxTxdTransactionDetailsTable();

   public String getTableName()
   {
      return "ttrx_txd_transaction_details";
   }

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

   /**
    * Returns the TYPE string stored for the key, which is PRIMARY_KEY or NON_UNIQUE_INDEX for the
    * entries built here. Returns null for a key with no indexInfo entry.
    */
   public String getIndexType(String indexKey)
   {
      HashMap indexMap = (HashMap)indexInfo.get(indexKey);
      if(null != indexMap)
         return (String)indexMap.get("TYPE");
      return null;
   }

   /**
    * Only UNIQUE_INDEX and UNIQUE_KEY count as unique, so TXD_0_PK (type PRIMARY_KEY) yields
    * false, as do all three ITRX indexes. An unknown key gives a null type, and
    * "UNIQUE_INDEX".equals(null) is false.
    */
   public boolean isIndexUnique(String indexKey)
   {
      String indexType = getIndexType(indexKey);
      return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
   }

   /**
    * Returns the shared column list itself, so changing it changes the metadata for every caller.
    * An unknown key returns null.
    */
   public ArrayList getIndexColumns(String indexKey)
   {
      return (ArrayList)getIndexes().get(indexKey);
   }

   public String getDropSql()
   {
      if(null != tableInfo)
         return (String)tableInfo.get("DROP_STMT");
      return null;
   }

   /**
    * The returned statement still contains the {0} placeholder after the closing parenthesis, and
    * the caller must substitute it before running the statement.
    */
   public String getCreateSql()
   {
      if(null != tableInfo)
         return (String)tableInfo.get("CREATE_STMT");
      return null;
   }

   /**
    * The one string holds two statements: it drops the synonym txd and then creates it again
    * pointing at the table.
    */
   public String getSynonymSql()
   {
      if(null != tableInfo)
         return (String)tableInfo.get("SYNONYM_STMT");
      return null;
   }

   /**
    * Returns null when the key has no indexInfo entry. For TXD_0_PK this is an alter table that
    * drops the constraint rather than a drop index.
    */
   public String getIndexDropSql(String indexKey)
   {
      HashMap indexMap = (HashMap)indexInfo.get(indexKey);
      if(null != indexMap)
         return (String)indexMap.get("DROP_STMT");
      return null;
   }

   /**
    * The three ITRX index statements end with a {0} placeholder to be filled by the caller, while
    * the TXD_0_PK statement is a complete alter table with no placeholder.
    */
   public String getIndexCreateSql(String indexKey)
   {
      HashMap indexMap = (HashMap)indexInfo.get(indexKey);
      if(null != indexMap)
         return (String)indexMap.get("CREATE_STMT");
      return null;
   }



   /**
    * Runs once at class load and fills all five shared structures. Index keys and index column
    * names are upper case, while the SQL text and the NAME values in tableColumns are lower case.
    */
   static 
   {
      HashMap indexPrimaryKey = new HashMap();
      indexPrimaryKey.put("TYPE", "PRIMARY_KEY");
      indexPrimaryKey.put("DROP_STMT",
           "alter table ttrx_txd_transaction_details drop \n"
         + "     constraint txd_0_pk;");
      indexPrimaryKey.put("CREATE_STMT",
           "alter table ttrx_txd_transaction_details add \n"
         + "     constraint txd_0_pk\n"
         + "         primary key (txd_id);");
      
      // The primary key goes into indexInfo here, but its column list and indexList entry are only
      // added at the end of this block. That is why TXD_0_PK comes last in indexList.
      indexInfo.put("TXD_0_PK", indexPrimaryKey);

      // The column order here matches the CREATE statement below and the column positions
      // processRecord reads. Moving or adding a column means updating all three together.
      HashMap col0 = new HashMap();
      col0.put("NAME", "txd_company_id");
      col0.put("TYPE", "number");
      col0.put("LENGTH", "9, 0");
      tableColumns.add(col0);
      HashMap col1 = new HashMap();
      col1.put("NAME", "txd_id");
      col1.put("TYPE", "number");
      col1.put("LENGTH", "9, 0");
      tableColumns.add(col1);
      HashMap col2 = new HashMap();
      col2.put("NAME", "txd_transaction_id");
      col2.put("TYPE", "varchar2");
      col2.put("LENGTH", "100");
      tableColumns.add(col2);
      HashMap col3 = new HashMap();
      col3.put("NAME", "txd_entry_id");
      col3.put("TYPE", "varchar2");
      col3.put("LENGTH", "200");
      tableColumns.add(col3);
      HashMap col4 = new HashMap();
      col4.put("NAME", "txd_step_id");
      col4.put("TYPE", "varchar2");
      col4.put("LENGTH", "100");
      tableColumns.add(col4);
      HashMap col5 = new HashMap();
      col5.put("NAME", "txd_transaction_time");
      col5.put("TYPE", "date");
      col5.put("LENGTH", "");
      tableColumns.add(col5);
      HashMap col6 = new HashMap();
      col6.put("NAME", "txd_date_flag");
      col6.put("TYPE", "char");
      col6.put("LENGTH", "1");
      tableColumns.add(col6);
      HashMap col7 = new HashMap();
      col7.put("NAME", "txd_version_id");
      col7.put("TYPE", "varchar2");
      col7.put("LENGTH", "100");
      tableColumns.add(col7);
      HashMap col8 = new HashMap();
      col8.put("NAME", "txd_workflow_name");
      col8.put("TYPE", "varchar2");
      col8.put("LENGTH", "200");
      tableColumns.add(col8);
      HashMap col9 = new HashMap();
      col9.put("NAME", "txd_step_name");
      col9.put("TYPE", "varchar2");
      col9.put("LENGTH", "200");
      tableColumns.add(col9);
      HashMap col10 = new HashMap();
      col10.put("NAME", "txd_status");
      col10.put("TYPE", "varchar2");
      col10.put("LENGTH", "1000");
      tableColumns.add(col10);
      HashMap col11 = new HashMap();
      col11.put("NAME", "txd_user_action");
      col11.put("TYPE", "varchar2");
      col11.put("LENGTH", "100");
      tableColumns.add(col11);
      HashMap col12 = new HashMap();
      col12.put("NAME", "txd_user_id");
      col12.put("TYPE", "number");
      col12.put("LENGTH", "9,0");
      tableColumns.add(col12);
      HashMap col13 = new HashMap();
      col13.put("NAME", "txd_type");
      col13.put("TYPE", "varchar2");
      col13.put("LENGTH", "100");
      tableColumns.add(col13);


      // In Oracle, cascade constraints also drops foreign-key constraints in other tables that
      // refer to this table's keys, so the drop is not blocked by them.
      tableInfo.put("DROP_STMT",
          "\n drop table ttrx_txd_transaction_details cascade constraints;");
      // The primary key constraint txd_0_pk is declared inline, so creating the table also creates
      // it. The alter table text stored for TXD_0_PK adds the constraint on its own.
      tableInfo.put("CREATE_STMT",
          "\n create table ttrx_txd_transaction_details\n ( \n"
        + "     txd_company_id                number(9, 0),\n"
        + "     txd_id                        number(9, 0) not null,\n"
        + "     txd_transaction_id            varchar2(100),\n"
        + "     txd_entry_id                  varchar2(200),\n"
        + "     txd_step_id                   varchar2(100),\n"
        + "     txd_transaction_time          date,\n"
        + "     txd_date_flag                 char(1),\n"
        + "     txd_version_id                varchar2(100),\n"
        + "     txd_workflow_name             varchar2(200),\n"
        + "     txd_step_name                 varchar2(200),\n"
        + "     txd_status                    varchar2(1000),\n"
        + "     txd_user_action               varchar2(100),\n"
        + "     txd_user_id                   number(9,0),\n"
        + "     txd_type                      varchar2(100),\n"
        + "     constraint txd_0_pk\n"
        + "         primary key (txd_id)\n"
        + " ) {0};\n \n ");
      
      // The drop comes before the create so that running both replaces any existing txd synonym.
      tableInfo.put("SYNONYM_STMT",
          "\n drop synonym txd;\n"
        + " create synonym txd for ttrx_txd_transaction_details;\n \n ");

      // Each index is registered in three places under the same key: its column list in indexes,
      // its key in indexList, and its TYPE and SQL in indexInfo. ITRX_TXD_0 leads with txd_id and
      // then txd_company_id.
      ArrayList indexColsITRX_TXD_0 = new ArrayList();
      HashMap indexItrxTxd0 = new HashMap();
      indexColsITRX_TXD_0.add("TXD_ID");
      indexColsITRX_TXD_0.add("TXD_COMPANY_ID");
      indexes.put("ITRX_TXD_0", indexColsITRX_TXD_0);
      indexList.add("ITRX_TXD_0");
      indexItrxTxd0.put("TYPE", "NON_UNIQUE_INDEX");
      indexItrxTxd0.put("DROP_STMT",
           "drop index itrx_txd_0;");
      indexItrxTxd0.put("CREATE_STMT",
           "create index itrx_txd_0 on ttrx_txd_transaction_details (\n"
         + "         txd_id,\n"
         + "         txd_company_id\n )\n {0};");
      indexInfo.put("ITRX_TXD_0", indexItrxTxd0);
      // Puts txd_transaction_id first and then the company id. This index covers the company plus
      // transaction lookups used by getByTransaction and the update and delete by transaction.
      ArrayList indexColsITRX_TXD_1 = new ArrayList();
      HashMap indexItrxTxd1 = new HashMap();
      indexColsITRX_TXD_1.add("TXD_TRANSACTION_ID");
      indexColsITRX_TXD_1.add("TXD_COMPANY_ID");
      indexes.put("ITRX_TXD_1", indexColsITRX_TXD_1);
      indexList.add("ITRX_TXD_1");
      indexItrxTxd1.put("TYPE", "NON_UNIQUE_INDEX");
      indexItrxTxd1.put("DROP_STMT",
           "drop index itrx_txd_1;");
      indexItrxTxd1.put("CREATE_STMT",
           "create index itrx_txd_1 on ttrx_txd_transaction_details (\n"
         + "         txd_transaction_id,\n"
         + "         txd_company_id\n )\n {0};");
      indexInfo.put("ITRX_TXD_1", indexItrxTxd1);
      // Puts txd_entry_id first and then the company id, matching the company plus entry filter
      // passed by getByEntry.
      ArrayList indexColsITRX_TXD_2 = new ArrayList();
      HashMap indexItrxTxd2 = new HashMap();
      indexColsITRX_TXD_2.add("TXD_ENTRY_ID");
      indexColsITRX_TXD_2.add("TXD_COMPANY_ID");
      indexes.put("ITRX_TXD_2", indexColsITRX_TXD_2);
      indexList.add("ITRX_TXD_2");
      indexItrxTxd2.put("TYPE", "NON_UNIQUE_INDEX");
      indexItrxTxd2.put("DROP_STMT",
           "drop index itrx_txd_2;");
      indexItrxTxd2.put("CREATE_STMT",
           "create index itrx_txd_2 on ttrx_txd_transaction_details (\n"
         + "         txd_entry_id,\n"
         + "         txd_company_id\n )\n {0};");
      indexInfo.put("ITRX_TXD_2", indexItrxTxd2);
      // Only the columns and list entry are added here, because the indexInfo entry for TXD_0_PK
      // was stored at the top of the block.
      ArrayList indexColsTXD_0_PK = new ArrayList();
      indexColsTXD_0_PK.add("TXD_ID");
      indexes.put("TXD_0_PK", indexColsTXD_0_PK);
      indexList.add("TXD_0_PK");
   }

   /**
    * processRecord uses these defaults when a column is SQL NULL: -1 for ints, "" for strings,
    * null for the date and (char)0 for the flag. They are public static and not final, so
    * reassigning one changes every later read in the process.
    */
   public static int COMPANY_ID_DEFAULT_VALUE = -1;
   public static int ID_DEFAULT_VALUE = -1;
   public static String TRANSACTION_ID_DEFAULT_VALUE = "";
   public static String ENTRY_ID_DEFAULT_VALUE = "";
   public static String STEP_ID_DEFAULT_VALUE = "";
   public static Date TRANSACTION_TIME_DEFAULT_VALUE = null;
   public static char DATE_FLAG_DEFAULT_VALUE = (char)0;
   public static String VERSION_ID_DEFAULT_VALUE = "";
   public static String WORKFLOW_NAME_DEFAULT_VALUE = "";
   public static String STEP_NAME_DEFAULT_VALUE = "";
   public static String STATUS_DEFAULT_VALUE = "";
   public static String USER_ACTION_DEFAULT_VALUE = "";
   public static int USER_ID_DEFAULT_VALUE = -1;
   public static String TYPE_DEFAULT_VALUE = "";

   public static IRsProcessor inst()
   {
      return _inst;
   }

   /**
    * Reads rows until rs.next() is false, mapping each row through processRecord inside a perf-log
    * iteration. With no rows the list is empty, and toArray then returns _arrayTypeObj itself
    * rather than a new array.
    */
   public Object process(AustinContext austinContext, ResultSet rs)
      throws AustinException, SQLException
   {
      ArrayList arrayList = new ArrayList();
      int count = 0;

      austinContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      while(rs.next())
      {
         count++;
         GenTrxTxdTransactionDetails gtxt = processRecord(austinContext, rs);

         if(gtxt != null)
            arrayList.add(gtxt);
      }

      Object[] arrayMem = arrayList.toArray(_arrayTypeObj);
      austinContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

      return arrayMem;
   }

   /**
    * This method is used for processing the data in a single record and populating
    * an GenTrxTxdTransactionDetails object with that data.
    */
   public static GenTrxTxdTransactionDetails processRecord(AustinContext austinContext, ResultSet rs)
      throws AustinException, SQLException
   {
      // getInt returns 0 for a NULL column, so wasNull tells a stored zero from NULL. For example,
      // NULL gives 0 with wasNull true, which becomes -1, while a stored 0 gives wasNull false and
      // stays 0. wasNull reports on the last column read, so no other read may sit between each
      // getInt and its check.
      int COMPANY_ID_VAL = rs.getInt(1);
      COMPANY_ID_VAL = (COMPANY_ID_VAL != 0 || (COMPANY_ID_VAL == 0 && !rs.wasNull())) ? COMPANY_ID_VAL : COMPANY_ID_DEFAULT_VALUE;

      int ID_VAL = rs.getInt(2);
      ID_VAL = (ID_VAL != 0 || (ID_VAL == 0 && !rs.wasNull())) ? ID_VAL : ID_DEFAULT_VALUE;

      String TRANSACTION_ID_VAL = rs.getString(3);
      TRANSACTION_ID_VAL = (TRANSACTION_ID_VAL != null) ? TRANSACTION_ID_VAL : TRANSACTION_ID_DEFAULT_VALUE;

      String ENTRY_ID_VAL = rs.getString(4);
      ENTRY_ID_VAL = (ENTRY_ID_VAL != null) ? ENTRY_ID_VAL : ENTRY_ID_DEFAULT_VALUE;

      String STEP_ID_VAL = rs.getString(5);
      STEP_ID_VAL = (STEP_ID_VAL != null) ? STEP_ID_VAL : STEP_ID_DEFAULT_VALUE;


      Date TRANSACTION_TIME_VAL;
      String temporaryDate;
      // The date is read as a String and converted by the context's dateFromDB, so the conversion
      // rules live in the date context rather than in the JDBC driver. A NULL column leaves the
      // date null.
      temporaryDate = rs.getString(6);
      TRANSACTION_TIME_VAL = (temporaryDate != null) 
                           ? austinContext.getDateContext().dateFromDB("" + temporaryDate)
                           : TRANSACTION_TIME_DEFAULT_VALUE;

      char DATE_FLAG_VAL;
      String temporaryCharacter;
      // Only the first character is kept. NULL gives (char)0, and an empty, non-null string would
      // make charAt(0) throw StringIndexOutOfBoundsException.
      temporaryCharacter = rs.getString(7);
      DATE_FLAG_VAL = (temporaryCharacter != null) ? temporaryCharacter.charAt(0) : DATE_FLAG_DEFAULT_VALUE;


      String VERSION_ID_VAL = rs.getString(8);
      VERSION_ID_VAL = (VERSION_ID_VAL != null) ? VERSION_ID_VAL : VERSION_ID_DEFAULT_VALUE;

      String WORKFLOW_NAME_VAL = rs.getString(9);
      WORKFLOW_NAME_VAL = (WORKFLOW_NAME_VAL != null) ? WORKFLOW_NAME_VAL : WORKFLOW_NAME_DEFAULT_VALUE;

      String STEP_NAME_VAL = rs.getString(10);
      STEP_NAME_VAL = (STEP_NAME_VAL != null) ? STEP_NAME_VAL : STEP_NAME_DEFAULT_VALUE;

      String STATUS_VAL = rs.getString(11);
      STATUS_VAL = (STATUS_VAL != null) ? STATUS_VAL : STATUS_DEFAULT_VALUE;

      String USER_ACTION_VAL = rs.getString(12);
      USER_ACTION_VAL = (USER_ACTION_VAL != null) ? USER_ACTION_VAL : USER_ACTION_DEFAULT_VALUE;

      // The same getInt and wasNull check is used as for the company and id columns, so a NULL
      // user id becomes -1.
      int USER_ID_VAL = rs.getInt(13);
      USER_ID_VAL = (USER_ID_VAL != 0 || (USER_ID_VAL == 0 && !rs.wasNull())) ? USER_ID_VAL : USER_ID_DEFAULT_VALUE;

      String TYPE_VAL = rs.getString(14);
      TYPE_VAL = (TYPE_VAL != null) ? TYPE_VAL : TYPE_DEFAULT_VALUE;





      // The constructor arguments follow the column order, positions 1 to 14.
      GenTrxTxdTransactionDetails result = new GenTrxTxdTransactionDetails(
            COMPANY_ID_VAL, ID_VAL, TRANSACTION_ID_VAL,
            ENTRY_ID_VAL, STEP_ID_VAL, TRANSACTION_TIME_VAL,
            DATE_FLAG_VAL, VERSION_ID_VAL, WORKFLOW_NAME_VAL,
            STEP_NAME_VAL, STATUS_VAL, USER_ACTION_VAL,
            USER_ID_VAL, TYPE_VAL);

      return result;
   }

   // THIS METHOD IS CALLED TO EXECUTE DYNAMIC QUERIES
   public static GenTrxTxdTransactionDetails[] execDynQuery(AustinContext austinContext, String dynamicQuery)
      throws AustinException
   {
      IQuery query = austinContext.getDBContext().newQuery(dynamicQuery);
      return (GenTrxTxdTransactionDetails[])query.execute(inst());
   }



   /**
    * Sends the company and user ids as ints and the remaining fields as strings. The id is not
    * among the values passed, which is the difference from insertAll.
    */
   public static int insert(AustinContext austinContext, GenTrxTxdTransactionDetails genTrxTxdTransactionDetails)
      throws AustinException
   {
      GenTrxTxdTransactionDetails gj = genTrxTxdTransactionDetails;
      String errMsg = "Failed to insert 'GenTrxTxdTransactionDetails' object.";

      // The order within each array is fixed here. Reordering either array changes which value the
      // named insert receives.
      int[] intData = new int[]
         { gj.getCompanyId(), gj.getUserId() };
      // String.valueOf on the date flag always yields a one-character string, so the default
      // (char)0 goes out as a string holding that character, not as null.
      String[] stringData = new String[]
         { gj.getTransactionId(), gj.getEntryId(), gj.getStepId(), 
           austinContext.getDateContext().formatJava4DBDateTime(gj.getTransactionTime()), 
           String.valueOf(gj.getDateFlag()), gj.getVersionId(), gj.getWorkflowName(),
           gj.getStepName(), gj.getStatus(), gj.getUserAction(),
           gj.getType() };

      int rowsAffected = 0;
      rowsAffected = austinContext.getDBContext().executeUpdate(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_INSERT,
            intData, stringData, errMsg);

      // A zero row count is turned into an AustinException with the same message, so a returned
      // value is always nonzero.
      if (rowsAffected == 0) throw new AustinException(errMsg);
      return rowsAffected;
   }


   /**
    * Like insert, but it also passes getId() between the company and user ids, so the caller
    * supplies txd_id.
    */
   public static int insertAll(AustinContext austinContext, GenTrxTxdTransactionDetails genTrxTxdTransactionDetails)
      throws AustinException
   {
      String errMsg = "Failed to insert 'GenTrxTxdTransactionDetails' object using insertAll().";
      GenTrxTxdTransactionDetails gj = genTrxTxdTransactionDetails;

      int[] intData = new int[]
         { gj.getCompanyId(), gj.getId(), gj.getUserId() };
      String[] stringData = new String[]
         { gj.getTransactionId(), gj.getEntryId(), gj.getStepId(),
           austinContext.getDateContext().formatJava4DBDateTime(gj.getTransactionTime()),
           String.valueOf(gj.getDateFlag()), gj.getVersionId(), gj.getWorkflowName(),
           gj.getStepName(), gj.getStatus(), gj.getUserAction(),
           gj.getType() };

      int rowsAffected = 0;
      rowsAffected = austinContext.getDBContext().executeUpdate(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_INSERTALL,
            intData, stringData, errMsg);

      if (rowsAffected == 0) throw new AustinException(errMsg);
      return rowsAffected;
   }

   /**
    * Runs the named sequence query with no parameters through Int1DProcessor. Anything other than
    * exactly one value, including an empty result, raises AustinException with errMsg.
    */
   public static int getSequence(AustinContext austinContext)
      throws AustinException
   {
      String errMsg = "Failed to get sequence for 'GenTrxTxdTransactionDetails'";
      IQuery query = austinContext.getDBContext().newQuery(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_GETSEQUENCE, null, null);
      query.setErrMsg(errMsg);

      // INVOKE THE QUERY AND PASS IN THE INT1DPROCESSOR
      int[] sequence = (int[])query.execute(Int1DProcessor.inst());
      if (sequence.length != 1) throw new AustinException(errMsg);

      return sequence[0];
   }

   /**
    * Passes the company id and id and returns the row count as is. Unlike insert and the update
    * methods, deleting a row that does not exist returns 0 instead of throwing.
    */
   public static int delById(AustinContext austinContext, int companyId, int id)
      throws AustinException
   {
      int[] intData = new int[]
         { companyId, id };
      return austinContext.getDBContext().executeUpdate(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_DELBYID,
            intData, null, "Failed to execute 'delById' on 'GenTrxTxdTransactionDetails'.");
   }

   /**
    * Runs through newQuery and execute with inst() as the processor rather than executeUpdate, so
    * its result is read as rows. It throws for more than one row, returns the single object for
    * one, and returns null for none.
    */
   public static GenTrxTxdTransactionDetails delByTransaction(AustinContext austinContext, int companyId, String transactionId)
      throws AustinException
   {
      int[] intData = new int[]
         { companyId };
      String[] stringData = new String[]
         { transactionId };

      String errMsg = "Failed to execute 'delByTransaction' on 'GenTrxTxdTransactionDetails'.";
      IQuery query = austinContext.getDBContext().newQuery(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_DELBYTRANSACTION,
            intData, stringData);
      query.setErrMsg(errMsg);

      GenTrxTxdTransactionDetails[] arrayGenTrxTxdTransactionDetails = (GenTrxTxdTransactionDetails[])query.execute(inst());
      if (arrayGenTrxTxdTransactionDetails.length > 1)
      {
         throw new AustinException("Too many values returned by GenTrxTxdTransactionDetails.delByTransaction(...).");
      }

      if (arrayGenTrxTxdTransactionDetails.length == 1)
         return arrayGenTrxTxdTransactionDetails[0];

      return null;
   }


   /**
    * The ints go as user id, company id and id, and the strings start with the transaction id. A
    * zero row count, such as an id not present for that company, throws AustinException.
    */
   public static int updById(AustinContext austinContext, GenTrxTxdTransactionDetails genTrxTxdTransactionDetails)
      throws AustinException
   {
      int[] intData = new int[]
         { genTrxTxdTransactionDetails.getUserId(), 
           genTrxTxdTransactionDetails.getCompanyId(), genTrxTxdTransactionDetails.getId() };
      String[] stringData = new String[]
         { genTrxTxdTransactionDetails.getTransactionId(), genTrxTxdTransactionDetails.getEntryId(),
           genTrxTxdTransactionDetails.getStepId(),
           austinContext.getDateContext().formatJava4DBDateTime(genTrxTxdTransactionDetails.getTransactionTime()), 
           String.valueOf(genTrxTxdTransactionDetails.getDateFlag()),
           genTrxTxdTransactionDetails.getVersionId(), genTrxTxdTransactionDetails.getWorkflowName(),
           genTrxTxdTransactionDetails.getStepName(), genTrxTxdTransactionDetails.getStatus(),
           genTrxTxdTransactionDetails.getUserAction(), genTrxTxdTransactionDetails.getType() };

      String errMsg = "Failed to execute 'updById' on 'GenTrxTxdTransactionDetails'.";
      int rowsAffected = 0;
      rowsAffected = austinContext.getDBContext().executeUpdate(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_UPDBYID,
            intData, stringData, errMsg);

      if (rowsAffected == 0) throw new AustinException(errMsg);
      return rowsAffected;
   }

   /**
    * The ints go as id, user id and company id, and the transaction id is the last string, after
    * every field it updates. If no row matches, AustinException is thrown.
    */
   public static int updByTransaction(AustinContext austinContext, GenTrxTxdTransactionDetails genTrxTxdTransactionDetails)
      throws AustinException
   {
      int[] intData = new int[]
         { genTrxTxdTransactionDetails.getId(), genTrxTxdTransactionDetails.getUserId(),
           genTrxTxdTransactionDetails.getCompanyId() };
      String[] stringData = new String[]
         { genTrxTxdTransactionDetails.getEntryId(), genTrxTxdTransactionDetails.getStepId(), 
           austinContext.getDateContext().formatJava4DBDateTime(genTrxTxdTransactionDetails.getTransactionTime()),
           String.valueOf(genTrxTxdTransactionDetails.getDateFlag()), genTrxTxdTransactionDetails.getVersionId(),
           genTrxTxdTransactionDetails.getWorkflowName(), genTrxTxdTransactionDetails.getStepName(),
           genTrxTxdTransactionDetails.getStatus(), genTrxTxdTransactionDetails.getUserAction(),
           genTrxTxdTransactionDetails.getType(),
           genTrxTxdTransactionDetails.getTransactionId() };

      String errMsg = "Failed to execute 'updByTransaction' on 'GenTrxTxdTransactionDetails'.";
      int rowsAffected = 0;
      rowsAffected = austinContext.getDBContext().executeUpdate(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_UPDBYTRANSACTION,
            intData, stringData, errMsg);

      if (rowsAffected == 0) throw new AustinException(errMsg);
      return rowsAffected;
   }

  /**
   * <br>Business methods contained in the current module:
   * <br>
   * <br>getByCompany
   * <br>getById
   * <br>getByTransaction
   * <br>getByTransactionIdType
   * <br>getByTransactionIdUserId
   * <br>getByEntry
   * <br>getByUserEntryIdType
   * <br>
   */

   public static GenTrxTxdTransactionDetails[] getByCompany(AustinContext austinContext, int companyId)
      throws AustinException
   {
      int[] intData = new int[]
         { companyId };
      String[] stringData = null;

      String errMsg = "Failed to execute 'getByCompany' on 'GenTrxTxdTransactionDetails'.";
      IQuery query = austinContext.getDBContext().newQuery(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_GETBYCOMPANY,
         intData, stringData);
      query.setErrMsg(errMsg);

      GenTrxTxdTransactionDetails[] arrayGenTrxTxdTransactionDetails = (GenTrxTxdTransactionDetails[])query.execute(inst());
      return arrayGenTrxTxdTransactionDetails;
   }

   /**
    * At most one row is allowed: two or more throw AustinException, and none returns null rather
    * than an empty result.
    */
   public static GenTrxTxdTransactionDetails getById(AustinContext austinContext, int companyId, int id)
      throws AustinException
   {
      int[] intData = new int[]
         { companyId, id };
      String[] stringData = null;

      String errMsg = "Failed to execute 'getById' on 'GenTrxTxdTransactionDetails'.";
      IQuery query = austinContext.getDBContext().newQuery(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_GETBYID,
            intData, stringData);
      query.setErrMsg(errMsg);

      GenTrxTxdTransactionDetails[] arrayGenTrxTxdTransactionDetails = (GenTrxTxdTransactionDetails[])query.execute(inst());
      if (arrayGenTrxTxdTransactionDetails.length > 1)
      {
         throw new AustinException("Too many values returned by GenTrxTxdTransactionDetails.getById(...).");
      }

      if (arrayGenTrxTxdTransactionDetails.length == 1)
         return arrayGenTrxTxdTransactionDetails[0];

      return null;
   }

   /**
    * Returns all matching rows as an array, which can be empty; unlike getById, several rows are
    * allowed.
    */
   public static GenTrxTxdTransactionDetails[] getByTransaction(AustinContext austinContext, int companyId, String transactionId)
      throws AustinException
   {
      int[] intData = new int[]
         { companyId };
      String[] stringData = new String[]
         { transactionId };

      String errMsg = "Failed to execute 'getByTransaction' on 'GenTrxTxdTransactionDetails'.";
      IQuery query = austinContext.getDBContext().newQuery(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_GETBYTRANSACTION,
            intData, stringData);
      query.setErrMsg(errMsg);

      GenTrxTxdTransactionDetails[] arrayGenTrxTxdTransactionDetails = (GenTrxTxdTransactionDetails[])query.execute(inst());
      return arrayGenTrxTxdTransactionDetails;
   }

   /**
    * The transaction id and type are passed in that order as the two string values, with the
    * company id as the only int.
    */
   public static GenTrxTxdTransactionDetails[] getByTransactionIdType(AustinContext austinContext, int companyId, String transactionId, String type)
      throws AustinException
   {
      int[] intData = new int[]
         { companyId };
      String[] stringData = new String[]
         { transactionId, type };

      String errMsg = "Failed to execute 'getByTransactionIdType' on 'GenTrxTxdTransactionDetails'.";
      IQuery query = austinContext.getDBContext().newQuery(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_GETBYTRANSACTIONIDTYPE,
            intData, stringData);
      query.setErrMsg(errMsg);

      GenTrxTxdTransactionDetails[] arrayGenTrxTxdTransactionDetails = (GenTrxTxdTransactionDetails[])query.execute(inst());
      return arrayGenTrxTxdTransactionDetails;
   }

   /**
    * The ints go as company id and then user id, the reverse of getByUserEntryIdType's int order.
    */
   public static GenTrxTxdTransactionDetails[] getByTransactionIdUserId(AustinContext austinContext, int companyId, String transactionId, int userId)
      throws AustinException
   {
      int[] intData = new int[]
         { companyId, userId };
      String[] stringData = new String[]
         { transactionId };

      String errMsg = "Failed to execute 'getByTransactionIdUserId' on 'GenTrxTxdTransactionDetails'.";
      IQuery query = austinContext.getDBContext().newQuery(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_GETBYTRANSACTIONIDUSERID,
            intData, stringData);
      query.setErrMsg(errMsg);

      GenTrxTxdTransactionDetails[] arrayGenTrxTxdTransactionDetails = (GenTrxTxdTransactionDetails[])query.execute(inst());
      return arrayGenTrxTxdTransactionDetails;
   }

   /**
    * Returns all rows the named query matches for the company and entry id, with no limit on how
    * many.
    */
   public static GenTrxTxdTransactionDetails[] getByEntry(AustinContext austinContext, int companyId, String entryId)
      throws AustinException
   {
      int[] intData = new int[]
         { companyId };
      String[] stringData = new String[]
         { entryId };

      String errMsg = "Failed to execute 'getByEntry' on 'GenTrxTxdTransactionDetails'.";
      IQuery query = austinContext.getDBContext().newQuery(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_GETBYENTRY,
            intData, stringData);
      query.setErrMsg(errMsg);

      GenTrxTxdTransactionDetails[] arrayGenTrxTxdTransactionDetails = (GenTrxTxdTransactionDetails[])query.execute(inst());
      return arrayGenTrxTxdTransactionDetails;
   }

   /**
    * The ints go as user id and then company id, following the parameter order, and the strings as
    * entry id and then type.
    */
   public static GenTrxTxdTransactionDetails[] getByUserEntryIdType(AustinContext austinContext, int userId, int companyId, String entryId, String type)
      throws AustinException
   {
      int[] intData = new int[]
         { userId, companyId };
      String[] stringData = new String[]
         { entryId, type };

      String errMsg = "Failed to execute 'getByUserEntryIdType' on 'GenTrxTxdTransactionDetails'.";
      IQuery query = austinContext.getDBContext().newQuery(
         QueryXML.GEN_TRX_TXD_TRANSACTION_DETAILS_GETBYUSERENTRYIDTYPE,
            intData, stringData);
      query.setErrMsg(errMsg);

      GenTrxTxdTransactionDetails[] arrayGenTrxTxdTransactionDetails = (GenTrxTxdTransactionDetails[])query.execute(inst());
      return arrayGenTrxTxdTransactionDetails;
   }





}
