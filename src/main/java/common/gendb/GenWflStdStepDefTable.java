/*
 * Maps rows of table twfl_std_step_def to GenWflStdStepDef objects and back, and describes that
 * table's schema. A static block fills the column, table and index metadata that the IGenDBTable
 * getters hand out, including the DDL text. The query methods build int and String parameter
 * arrays and pass them with a QueryXML key to the context's DBContext. Reads go through the shared
 * instance from inst(), whose process walks the ResultSet and converts each row with
 * processRecord. NULL columns are replaced by the *_DEFAULT_VALUE constants, which match the field
 * defaults of GenWflStdStepDef.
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
 * This class represents Record Set Processor for GenWflStdStepDef. 
 */
 
public class GenWflStdStepDefTable implements IRsProcessor, IGenDBTable {

    /**
     * The logger is declared here but no method in this class writes to it.
     */
    private static Logger logger = Logger.getLogger(GenWflStdStepDefTable.class.getName());

    /**
     * Maps an upper-case index name to its ArrayList of upper-case column names.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Keeps the index names in the order they were defined, which the HashMap in indexes does not
     * preserve.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One HashMap per column with NAME, TYPE and LENGTH keys, in table order; this order matches
     * the positions 1 to 14 that processRecord reads.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT texts for the table.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps each index name to a HashMap holding its TYPE, DROP_STMT and CREATE_STMT.
     */
    public static HashMap indexInfo = new HashMap();

    static {
       // A fresh HashMap is created for each column, because reusing one map would make every list
       // entry point at the last column's values.
       HashMap column = new HashMap();
       column.put("NAME","std_cmp_id");
       column.put("TYPE","number");
       // Numeric LENGTH is written as precision and scale, as in "9,0" for number(9,0).
       column.put("LENGTH","9,0");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_wfl_id");
       column.put("TYPE","number");
       column.put("LENGTH","9,0");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_id");
       column.put("TYPE","number");
       column.put("LENGTH","9,0");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_name");
       column.put("TYPE","varchar2");
       column.put("LENGTH","200");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_desc");
       column.put("TYPE","varchar2");
       column.put("LENGTH","3000");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_type");
       column.put("TYPE","varchar2");
       column.put("LENGTH","100");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_script_path");
       column.put("TYPE","varchar2");
       column.put("LENGTH","1000");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_deadline_date");
       column.put("TYPE","date");
       // Date columns carry an empty LENGTH because the date type takes no size.
       column.put("LENGTH","");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_deadline_duration");
       column.put("TYPE","number");
       column.put("LENGTH","13,0");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_entry_notification");
       column.put("TYPE","varchar2");
       column.put("LENGTH","3000");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_deadline_notification");
       column.put("TYPE","varchar2");
       column.put("LENGTH","3000");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_allow_add_entries");
       column.put("TYPE","char");
       column.put("LENGTH","1");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_recategorize");
       column.put("TYPE","char");
       column.put("LENGTH","1");
       tableColumns.add(column);

       column = new HashMap();
       column.put("NAME","std_allow_reserve_entries");
       column.put("TYPE","char");
       column.put("LENGTH","1");
       tableColumns.add(column);

        tableInfo.put("DROP_STMT","\n drop table twfl_std_step_def cascade constraints;");
        // The {0} after the column list is left unfilled in this text and must be replaced by
        // whoever runs the statement.
        tableInfo.put("CREATE_STMT","\n create table twfl_std_step_def\n ( \n     std_cmp_id                    number(9,0),\n     std_wfl_id                    number(9,0),\n     std_id                        number(9,0),\n     std_name                      varchar2(200),\n     std_desc                      varchar2(3000),\n     std_type                      varchar2(100),\n     std_script_path               varchar2(1000),\n     std_deadline_date             date,\n     std_deadline_duration         number(13,0),\n     std_entry_notification        varchar2(3000),\n     std_deadline_notification     varchar2(3000),\n     std_allow_add_entries         char(1),\n     std_recategorize              char(1),\n     std_allow_reserve_entries     char(1)\n ) {0};\n \n ");
        // The synonym statement drops std before creating it again, so it can be rerun against an
        // existing schema.
        tableInfo.put("SYNONYM_STMT","\n drop synonym std;\n create synonym std for twfl_std_step_def;\n \n ");

        // Both indexes are entered in indexes, indexList and indexInfo under the same upper-case
        // name, and the getters look them up by that exact key.
        ArrayList indexColumns = new ArrayList();
        HashMap indexDef = new HashMap();
        indexColumns.add("STD_ID");
        indexColumns.add("STD_TYPE");
        indexes.put("IWFL_STD_0",indexColumns);
        indexList.add("IWFL_STD_0");
        indexDef.put("TYPE","NON_UNIQUE_INDEX");
        indexDef.put("DROP_STMT","drop index iwfl_std_0;");
        // This index leads with std_id then std_type; the CREATE text also ends in a {0}
        // placeholder.
        indexDef.put("CREATE_STMT","create index iwfl_std_0 on twfl_std_step_def (\n         std_id,\n         std_type\n )\n {0};");
        indexInfo.put("IWFL_STD_0",indexDef);

        indexColumns = new ArrayList();
        indexDef = new HashMap();
        indexColumns.add("STD_WFL_ID");
        indexColumns.add("STD_CMP_ID");
        indexes.put("IWFL_STD_1",indexColumns);
        indexList.add("IWFL_STD_1");
        indexDef.put("TYPE","NON_UNIQUE_INDEX");
        indexDef.put("DROP_STMT","drop index iwfl_std_1;");
        // Column order here is workflow id before company id, the reverse of how getByWflId orders
        // its parameters.
        indexDef.put("CREATE_STMT","create index iwfl_std_1 on twfl_std_step_def (\n         std_wfl_id,\n         std_cmp_id\n )\n {0};");
        indexInfo.put("IWFL_STD_1",indexDef);

    }

   public String getTableName() {
       return "twfl_std_step_def";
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
    * Returns null when the name is not a key in indexInfo, which includes lower-case spellings
    * such as iwfl_std_0.
    */
   public String getIndexType(String indexName) {
       HashMap indexDef = (HashMap)indexInfo.get(indexName);
       if (null != indexDef) {
          return (String)indexDef.get("TYPE");
       }
       return null;
   }
   
   /**
    * Counts both UNIQUE_INDEX and UNIQUE_KEY as unique; an unknown index yields a null type and
    * therefore false, and both indexes defined here are NON_UNIQUE_INDEX, so each returns false.
    */
   public boolean isIndexUnique(String indexName) {
       String indexType = this.getIndexType(indexName);
       return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
   }

   /**
    * Returns null for an index name that is not in indexes.
    */
   public ArrayList getIndexColumns(String indexName) {
      return (ArrayList)this.getIndexes().get(indexName);
   }

   public String getDropSql() {
       if (null != tableInfo) {
          return (String)tableInfo.get("DROP_STMT");
       }
       return null;
   }

   public String getCreateSql() {
       if (null != tableInfo) {
          return (String)tableInfo.get("CREATE_STMT");
       }
       return null;
   }

   public String getSynonymSql() {
       if (null != tableInfo) {
          return (String)tableInfo.get("SYNONYM_STMT");
       }
       return null;
   }

   public String getIndexDropSql(String indexName) {
       HashMap indexDef = (HashMap)indexInfo.get(indexName);
       if (null != indexDef) {
          return (String)indexDef.get("DROP_STMT");
       }
       return null;
   }
   
   public String getIndexCreateSql(String indexName) {
       HashMap indexDef = (HashMap)indexInfo.get(indexName);
       if (null != indexDef) {
          return (String)indexDef.get("CREATE_STMT");
       }
       return null;
   }

   /**
    * Returns the single shared instance that the query methods pass to IQuery.execute to turn
    * result sets into GenWflStdStepDef arrays.
    */
   public static IRsProcessor inst() {
      return _inst;
   }

   /**
    * Rows are converted in ResultSet order and any null from processRecord is skipped. The list is
    * copied through toArray with the typed empty array, so the returned Object really is a
    * GenWflStdStepDef[] that callers can cast; with no rows it is a zero-length array of that
    * type. The performance-log iteration is opened before reading and closed after the copy.
    */
   public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
      ArrayList result = new ArrayList();
      int i = 0;

      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      while (rs.next()) {
         i ++;
         GenWflStdStepDef genwflstdstepdef = processRecord(context, rs);
         if (genwflstdstepdef != null) {
            result.add(genwflstdstepdef);
         }
      }

      Object[] objectArray = (Object[])result.toArray(this._arrayTypeObj);
      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
      return objectArray;
   }

   /**
    * Columns are read by position, so the query's select list must follow the order in
    * tableColumns. getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back: a
    * NULL std_id gives -1, while a stored 0 stays 0. Other columns are read as strings and a null
    * string selects the matching default. The date text goes through dateFromDB, the duration
    * through Long.parseLong, and each flag keeps only its first character.
    */
   public static GenWflStdStepDef processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
      int o_tmpint;
      String o_tmpstring;
      GenWflStdStepDef o = new GenWflStdStepDef(
        (0 != (o_tmpint = rs.getInt(1)))?o_tmpint:((rs.wasNull())?GenWflStdStepDefTable.CMP_ID_DEFAULT_VALUE:o_tmpint),
        (0 != (o_tmpint = rs.getInt(2)))?o_tmpint:((rs.wasNull())?GenWflStdStepDefTable.WFL_ID_DEFAULT_VALUE:o_tmpint),
        (0 != (o_tmpint = rs.getInt(3)))?o_tmpint:((rs.wasNull())?GenWflStdStepDefTable.ID_DEFAULT_VALUE:o_tmpint),
        ((null == (o_tmpstring = rs.getString(4)))?GenWflStdStepDefTable.NAME_DEFAULT_VALUE:o_tmpstring),
        ((null == (o_tmpstring = rs.getString(5)))?GenWflStdStepDefTable.DESC_DEFAULT_VALUE:o_tmpstring),
        ((null == (o_tmpstring = rs.getString(6)))?GenWflStdStepDefTable.TYPE_DEFAULT_VALUE:o_tmpstring),
        ((null == (o_tmpstring = rs.getString(7)))?GenWflStdStepDefTable.SCRIPT_PATH_DEFAULT_VALUE:o_tmpstring),
        ((null == (o_tmpstring = rs.getString(8)))?GenWflStdStepDefTable.DEADLINE_DATE_DEFAULT_VALUE:context.getDateContext().dateFromDB(o_tmpstring + "")),
        ((null == (o_tmpstring = rs.getString(9)))?GenWflStdStepDefTable.DEADLINE_DURATION_DEFAULT_VALUE:Long.parseLong(o_tmpstring + "")),
        ((null == (o_tmpstring = rs.getString(10)))?GenWflStdStepDefTable.ENTRY_NOTIFICATION_DEFAULT_VALUE:o_tmpstring),
        ((null == (o_tmpstring = rs.getString(11)))?GenWflStdStepDefTable.DEADLINE_NOTIFICATION_DEFAULT_VALUE:o_tmpstring),
        ((null == (o_tmpstring = rs.getString(12)))?GenWflStdStepDefTable.ALLOW_ADD_ENTRIES_DEFAULT_VALUE:o_tmpstring.charAt(0)),
        ((null == (o_tmpstring = rs.getString(13)))?GenWflStdStepDefTable.RECATEGORIZE_DEFAULT_VALUE:o_tmpstring.charAt(0)),
        ((null == (o_tmpstring = rs.getString(14)))?GenWflStdStepDefTable.ALLOW_RESERVE_ENTRIES_DEFAULT_VALUE:o_tmpstring.charAt(0))
      );
      return o;
   }


    ////////////////////////////////////////////////////////////////////////////////
    // Queries related to GenWflStdStepDef.
   public static GenWflStdStepDef[] execDynQuery(AustinContext context, String query) throws AustinException {
       // The caller's SQL text is run unchanged with no bound parameters and read through the
       // shared processor.
       IQuery q = context.getDBContext().newQuery(query);
       return (GenWflStdStepDef[])q.execute(GenWflStdStepDefTable.inst());
   }

    /**
     * Binds only company and workflow ids as ints, leaving the step id out, unlike insertAll,
     * which also binds getId(). Long.MIN_VALUE as the duration is sent as null, and any other
     * value, including the -1 default, is sent as its decimal text. Zero affected rows is turned
     * into an AustinException.
     */
    public static int insert(AustinContext context, GenWflStdStepDef o) throws AustinException {
       String errMsg = "Failed to insert 'GenWflStdStepDef' object.";
       int[] intParams = new int[] {
           o.getCmpId(), 
           o.getWflId()
       };
       String[] strParams = new String[] {
           o.getName(), 
           o.getDesc(), 
           o.getType(), 
           o.getScriptPath(), 
           context.getDateContext().formatJava4DBDateTime(o.getDeadlineDate()), 
           ((o.getDeadlineDuration() == Long.MIN_VALUE)?null:(o.getDeadlineDuration() + "")), 
           o.getEntryNotification(), 
           o.getDeadlineNotification(), 
           String.valueOf(o.getAllowAddEntries()), 
           String.valueOf(o.getRecategorize()), 
           String.valueOf(o.getAllowReserveEntries())
       };
       int rowsAffected = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_STD_STEP_DEF_INSERT, intParams, strParams, errMsg);
       if (rowsAffected == 0) throw new AustinException(errMsg);
       return rowsAffected;
    }


    public static int insertAll(AustinContext context, GenWflStdStepDef o) throws AustinException {
       String errMsg = "Failed to insert 'GenWflStdStepDef' object using insertAll().";
       // The cast repeats the declared parameter type and changes nothing.
       GenWflStdStepDef genwflstdstepdef = (GenWflStdStepDef)o;
       int[] intParams = new int[] {
           genwflstdstepdef.getCmpId(), 
           genwflstdstepdef.getWflId(), 
           genwflstdstepdef.getId()
       };
       // The string parameters follow the same order as in insert; only the int array differs, so
       // the SQL behind GEN_WFL_STD_STEP_DEF_INSERTALL must expect three int placeholders.
       String[] strParams = new String[] {
           genwflstdstepdef.getName(),
           genwflstdstepdef.getDesc(), 
           genwflstdstepdef.getType(), 
           genwflstdstepdef.getScriptPath(), 
           context.getDateContext().formatJava4DBDateTime(genwflstdstepdef.getDeadlineDate()), 
           ((genwflstdstepdef.getDeadlineDuration() == Long.MIN_VALUE) ? null : (genwflstdstepdef.getDeadlineDuration() + "")), 
           genwflstdstepdef.getEntryNotification(), 
           genwflstdstepdef.getDeadlineNotification(), 
           String.valueOf(genwflstdstepdef.getAllowAddEntries()), 
           String.valueOf(genwflstdstepdef.getRecategorize()), 
           String.valueOf(genwflstdstepdef.getAllowReserveEntries())
       };
       int rowsAffected = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_STD_STEP_DEF_INSERTALL, intParams, strParams, errMsg);
       if (0 == rowsAffected) throw new AustinException(errMsg);
       return rowsAffected;
    }


    /**
     * The sequence query takes no parameters and is read with Int1DProcessor. Anything other than
     * exactly one value, whether none or several, raises an AustinException carrying errMsg.
     */
    public static int getSequence(AustinContext context) throws AustinException {
       String errMsg = "Failed to get sequence for 'GenWflStdStepDef'";
       IQuery q = context.getDBContext().newQuery(QueryXML.GEN_WFL_STD_STEP_DEF_GETSEQUENCE, null, null);
       q.setErrMsg(errMsg);
       int[] result = (int[])q.execute(Int1DProcessor.inst());
       if (result.length != 1) throw new AustinException(errMsg);
       return result[0];
    }


    /**
     * Looks the step up by company and step id. It returns null when no row matches and throws
     * when more than one row matches, so a caller gets at most one object.
     */
    public static GenWflStdStepDef getById(AustinContext context, int cmpId, int id) throws AustinException {
       int[] intParams = new int[] {cmpId, id};
       String[] strParams = null;
       String errMsg = "Failed to execute 'getById' on 'GenWflStdStepDef'.";
       IQuery q = context.getDBContext().newQuery(QueryXML.GEN_WFL_STD_STEP_DEF_GETBYID, intParams, strParams);
       q.setErrMsg(errMsg);
      GenWflStdStepDef[] result = (GenWflStdStepDef[])q.execute(GenWflStdStepDefTable.inst());
      if (result.length > 1) {
         throw new AustinException("Too many values returned by GenWflStdStepDef.getById(...).");
      }
      if (result.length == 1) {
         return ((GenWflStdStepDef)result[0]);
      }
      return null;
    }


    /**
     * Returns the number of rows deleted; zero is returned as is, without the exception that the
     * insert methods raise.
     */
    public static int delById(AustinContext context, int cmpId, int id) throws AustinException {
       int[] intParams = new int[] {cmpId, id};
       String errMsg = "Failed to execute 'delById' on 'GenWflStdStepDef'.";
       int rowsAffected = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_STD_STEP_DEF_DELBYID, intParams, null, errMsg);
       return rowsAffected;
    }


    /**
     * Parameters are bound as company id then workflow id. The result is the typed array from
     * process, empty when the workflow has no standard steps.
     */
    public static GenWflStdStepDef[] getByWflId(AustinContext context, int cmpId, int wflId) throws AustinException {
       int[] intParams = new int[] {cmpId, wflId};
       String[] strParams = null;
       String errMsg = "Failed to execute 'getByWflId' on 'GenWflStdStepDef'.";
       IQuery q = context.getDBContext().newQuery(QueryXML.GEN_WFL_STD_STEP_DEF_GETBYWFLID, intParams, strParams);
       q.setErrMsg(errMsg);
       GenWflStdStepDef[] result = (GenWflStdStepDef[])q.execute(GenWflStdStepDefTable.inst());
       return result;
    }


    /**
     * Removes every standard step of the given workflow for the company and returns how many rows
     * went, which may be zero.
     */
    public static int delByWflId(AustinContext context, int cmpId, int wflId) throws AustinException {
       int[] intParams = new int[] {cmpId, wflId};
       String errMsg = "Failed to execute 'delByWflId' on 'GenWflStdStepDef'.";
       int rowsAffected = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_STD_STEP_DEF_DELBYWFLID, intParams, null, errMsg);
       return rowsAffected;
    }


    ///////////////////////////////////////////////////////////////////////
    // End Queries related to GenWflStdStepDef
   private Object[] _arrayTypeObj = GenWflStdStepDef.EMPTY_ARRAY;

   /**
    * Created during class initialization, after the static metadata block, and returned by inst().
    */
   private static GenWflStdStepDefTable _inst = new GenWflStdStepDefTable();

    /**
     * Defaults substituted in processRecord when a column is NULL; they equal the initial field
     * values in GenWflStdStepDef.
     */
    public static int CMP_ID_DEFAULT_VALUE = -1;
    public static int WFL_ID_DEFAULT_VALUE = -1;
    public static int ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";
    public static String DESC_DEFAULT_VALUE = "";
    public static String TYPE_DEFAULT_VALUE = "";
    public static String SCRIPT_PATH_DEFAULT_VALUE = "";
    /**
     * A NULL deadline date stays null in the object, and insert passes that null on to
     * formatJava4DBDateTime.
     */
    public static Date DEADLINE_DATE_DEFAULT_VALUE = null;
    /**
     * A NULL duration becomes -1, which insert later writes back as the text "-1" rather than as
     * NULL.
     */
    public static long DEADLINE_DURATION_DEFAULT_VALUE = -1;
    public static String ENTRY_NOTIFICATION_DEFAULT_VALUE = "";
    public static String DEADLINE_NOTIFICATION_DEFAULT_VALUE = "";
    /**
     * A NULL flag column becomes '\0', and a later insert writes it back as that one-character
     * string.
     */
    public static char ALLOW_ADD_ENTRIES_DEFAULT_VALUE = '\0';
    public static char RECATEGORIZE_DEFAULT_VALUE = '\0';
    public static char ALLOW_RESERVE_ENTRIES_DEFAULT_VALUE = '\0';
}
