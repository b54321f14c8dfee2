/*
 * Describes the table tctg_csa_cat_sys_attr and reads and writes its rows. A static initializer
 * fills shared public collections with the column definitions, DDL strings and three index
 * definitions, and the instance accessors only read those collections. Query methods put their
 * arguments into an int array and a String array and pass them, with a QueryXML statement
 * constant, to the context's DB layer. Results come back through the shared inst() processor:
 * process walks the result set and processRecord turns each row into a GenCtgCsaCatSysAttr,
 * replacing SQL NULLs with the *_DEFAULT_VALUE fields.
 */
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
 * The implementation of the database table 'TCTG_CSA_CAT_SYS_ATTR'.
 */
public class GenCtgCsaCatSysAttrTable implements IRsProcessor, IGenDBTable {

  private static Logger logger = Logger.getLogger(GenCtgCsaCatSysAttrTable.class.getName());  
    


    /**
     * Maps each index name to its ordered list of column names. A HashMap keeps no order, so
     * indexList records the order in which the indexes were defined.
     */
    public static HashMap indexes = new HashMap();
  /**
   * Must stay in step with the keys of indexes and indexInfo; the static block adds each index
   * name to all three.
   */
  public static ArrayList indexList = new ArrayList();

  /**
   * The list of all table columns.
   */
  public static ArrayList  tableColumns   = new ArrayList();
  /**
   * The entire table definition information.
   */
  public static HashMap    tableInfo      = new HashMap();
  /**
   * The entire index information.
   */
  public static HashMap    indexInfo      = new HashMap();

  static {
    // Each column is a map with NAME, TYPE and LENGTH string entries, added in the same order as
    // the columns in CREATE_STMT.
    HashMap columnInfo = new HashMap();
    columnInfo.put("NAME", "csa_company_id");
    columnInfo.put("TYPE", "number");
    columnInfo.put("LENGTH", "9");
    tableColumns.add(columnInfo);
    columnInfo = new HashMap();
    columnInfo.put("NAME", "csa_cat_tree_id");
    columnInfo.put("TYPE", "number");
    columnInfo.put("LENGTH", "9");
    tableColumns.add(columnInfo);
    columnInfo = new HashMap();
    columnInfo.put("NAME", "csa_category_id");
    columnInfo.put("TYPE", "number");
    columnInfo.put("LENGTH", "9");
    tableColumns.add(columnInfo);
    columnInfo = new HashMap();
    columnInfo.put("NAME", "csa_name");
    columnInfo.put("TYPE", "varchar2");
    columnInfo.put("LENGTH", "100");
    tableColumns.add(columnInfo);
    columnInfo = new HashMap();
    columnInfo.put("NAME", "csa_value");
    columnInfo.put("TYPE", "varchar2");
    columnInfo.put("LENGTH", "850");
    tableColumns.add(columnInfo);
    columnInfo = new HashMap();
    columnInfo.put("NAME", "csa_version_id");
    columnInfo.put("TYPE", "number");
    // LENGTH holds precision and scale as one string, "9, 0", matching number(9, 0) in the create
    // statement, so parsing it as a single integer would fail.
    columnInfo.put("LENGTH", "9, 0");
    tableColumns.add(columnInfo);
    columnInfo = new HashMap();
    columnInfo.put("NAME", "csa_next_version_id");
    columnInfo.put("TYPE", "number");
    columnInfo.put("LENGTH", "9, 0");
    tableColumns.add(columnInfo);
    tableInfo.put("DROP_STMT", "\n drop table tctg_csa_cat_sys_attr cascade constraints;");
    // The create statement ends with a {0} placeholder after the column list, so the stored string
    // has to be formatted before it can run.
    tableInfo.put("CREATE_STMT", "\n create table tctg_csa_cat_sys_attr\n ( \n     csa_company_id                number(9),\n     csa_cat_tree_id               number(9),\n     csa_category_id               number(9),\n     csa_name                      varchar2(100),\n     csa_value                     varchar2(850),\n     csa_version_id                number(9, 0),\n     csa_next_version_id           number(9, 0)\n ) {0};\n \n ");
    // This string holds two statements, a drop and then a create, so it cannot be sent as one
    // statement.
    tableInfo.put("SYNONYM_STMT", "\n drop synonym csa;\n create synonym csa for tctg_csa_cat_sys_attr;\n \n ");
    // index: ICTG_CSA_0
    ArrayList index0 = new ArrayList();
    HashMap index_ictg_csa_0 = new HashMap();
    // Index columns are in upper case while the NAME values in tableColumns are lower case, so
    // matching the two needs a case-insensitive comparison.
    index0.add( "CSA_CATEGORY_ID" );
    index0.add( "CSA_NEXT_VERSION_ID" );
    index0.add( "CSA_VERSION_ID" );
    index0.add( "CSA_COMPANY_ID" );
    // The index's column list goes into indexes, and its name into indexList; indexInfo receives
    // the DDL map below.
    indexes.put( "ICTG_CSA_0", index0 );
    indexList.add( "ICTG_CSA_0" );
    // This TYPE value is what isIndexUnique checks; NON_UNIQUE_INDEX makes it return false.
    index_ictg_csa_0.put("TYPE", "NON_UNIQUE_INDEX");
    index_ictg_csa_0.put("DROP_STMT", "drop index ictg_csa_0;");
    index_ictg_csa_0.put("CREATE_STMT", "create index ictg_csa_0 on tctg_csa_cat_sys_attr (\n         csa_category_id,\n         csa_next_version_id,\n         csa_version_id,\n         csa_company_id\n )\n {0};");
    indexInfo.put("ICTG_CSA_0", index_ictg_csa_0);
    // index: ICTG_CSA_1
    ArrayList index1 = new ArrayList();
    HashMap index_ictg_csa_1 = new HashMap();
    index1.add( "CSA_NAME" );
    index1.add( "CSA_VALUE" );
    index1.add( "CSA_NEXT_VERSION_ID" );
    index1.add( "CSA_VERSION_ID" );
    index1.add( "CSA_CAT_TREE_ID" );
    index1.add( "CSA_COMPANY_ID" );
    indexes.put( "ICTG_CSA_1", index1 );
    indexList.add( "ICTG_CSA_1" );
    index_ictg_csa_1.put("TYPE", "NON_UNIQUE_INDEX");
    index_ictg_csa_1.put("DROP_STMT", "drop index ictg_csa_1;");
    index_ictg_csa_1.put("CREATE_STMT", "create index ictg_csa_1 on tctg_csa_cat_sys_attr (\n         csa_name,\n         csa_value,\n         csa_next_version_id,\n         csa_version_id,\n         csa_cat_tree_id,\n         csa_company_id\n )\n {0};");
    indexInfo.put("ICTG_CSA_1", index_ictg_csa_1);
    // index: ICTG_CSA_2
    ArrayList index2 = new ArrayList();
    HashMap index_ictg_csa_2 = new HashMap();
    index2.add( "CSA_CAT_TREE_ID" );
    index2.add( "CSA_NAME" );
    index2.add( "CSA_NEXT_VERSION_ID" );
    index2.add( "CSA_VERSION_ID" );
    indexes.put( "ICTG_CSA_2", index2 );
    indexList.add( "ICTG_CSA_2" );
    index_ictg_csa_2.put("TYPE", "NON_UNIQUE_INDEX");
    index_ictg_csa_2.put("DROP_STMT", "drop index ictg_csa_2;");
    index_ictg_csa_2.put("CREATE_STMT", "create index ictg_csa_2 on tctg_csa_cat_sys_attr (\n         csa_cat_tree_id,\n         csa_name,\n         csa_next_version_id,\n         csa_version_id\n )\n {0};");
    indexInfo.put("ICTG_CSA_2", index_ictg_csa_2);
  }
  /* convenient method for getting some table information
       * by calling appropriate methods */
    public String getTableName() { return "tctg_csa_cat_sys_attr"; }
    /**
     * Returns the shared static list itself, so a caller that modifies it changes the column list
     * seen by every instance.
     */
    public ArrayList getColumns() { return tableColumns; }
    public HashMap getIndexes() { return indexes; }
    public ArrayList getIndexList() { return indexList; }
    /**
     * Looks up the index's definition map in indexInfo; an unknown index name gives null instead
     * of an exception.
     */
    public String getIndexType(String idxName) {
        HashMap indexModel = (HashMap)indexInfo.get(idxName);
        if(null != indexModel) {
            return ((String)indexModel.get("TYPE"));
        }
        return null;
    }

    /**
     * True only when the TYPE is UNIQUE_INDEX or UNIQUE_KEY. An unknown name gives a null type and
     * so false, and each of the three indexes defined here gives false.
     */
    public boolean isIndexUnique(String idxName) {
        String type = this.getIndexType(idxName);
        if("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * Reads from the indexes map through getIndexes, not from indexInfo, and returns null for an
     * unknown name.
     */
    public ArrayList getIndexColumns(String idxName) { return ((ArrayList)getIndexes().get(idxName)); }

    /**
     * Each of these three getters returns null if its key is missing or if the public tableInfo
     * field has been set to null.
     */
    public String getDropSql() { return null != tableInfo ? (String)tableInfo.get("DROP_STMT") : null; }
    public String getCreateSql() { return null != tableInfo ? (String)tableInfo.get("CREATE_STMT") : null; }
    public String getSynonymSql() { return null != tableInfo ? (String)tableInfo.get("SYNONYM_STMT") : null; }
    
    /**
     * Returns the stored drop statement for the index, or null when indexInfo has no entry for
     * that name.
     */
    public String getIndexDropSql(String idxName) {
       HashMap indexModel = (HashMap)indexInfo.get(idxName);
       if(null != indexModel) {
          return ((String)indexModel.get("DROP_STMT"));
       }
       return null;
    }

    /**
     * Like getIndexDropSql, but returns CREATE_STMT, which still holds its {0} placeholder.
     */
    public String getIndexCreateSql(String idxName) {
       HashMap indexModel = (HashMap)indexInfo.get(idxName);
       if(null != indexModel) {
          return ((String)indexModel.get("CREATE_STMT"));
       }
       return null;
    }

  /***************************************************************************
   * Static instance used for the result set processing.
   */
  private Object[] _arrayTypeObj = GenCtgCsaCatSysAttr.EMPTY_ARRAY;
  /**
   * One processor instance serves every query method. process keeps its per-call state in local
   * variables and only reads _arrayTypeObj, so sharing the instance does not mix rows between
   * calls.
   */
  private static GenCtgCsaCatSysAttrTable _inst = new GenCtgCsaCatSysAttrTable();

  /***************************************************************************
   * Gets the result set processor instance.
   */
  public static IRsProcessor inst() {
    return _inst;
  }

  /***************************************************************************
   * Default value static members for the columns of the table.
   */
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  /**
   * These defaults are public and non-final, so changing one changes what processRecord
   * substitutes for NULL in every later read.
   */
  public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
  public static int CATEGORY_ID_DEFAULT_VALUE = -1;
  /**
   * A NULL name or value becomes the empty string, so the returned object cannot tell NULL apart
   * from a stored empty string.
   */
  public static String NAME_DEFAULT_VALUE = "";
  public static String VALUE_DEFAULT_VALUE = "";
  public static int VERSION_ID_DEFAULT_VALUE = -1;
  public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

  /***************************************************************************
   * Creates the objects from the given result set.
   *
   * @param context - the austin context
   * @param rs - the result set to be processed
   * @return an array of 'GenCtgCsaCatSysAttr' objects, one per row;
   *         an empty array, if the result set is empty.
   */
  public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {

    // Gathers the object built from each row; the array is created only once the result set is
    // exhausted.
    ArrayList list = new ArrayList();
    int count = 0;
    // An exception from rs.next or processRecord leaves the loop before the matching endIteration
    // call is reached.
    context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while (rs.next()) {
      ++count;
      // create a new object
      Object obj = processRecord(context, rs);
      // non null object
      if (obj != null) {
        list.add(obj);
      }
    }
    // toArray takes its runtime array type from _arrayTypeObj; the casts to GenCtgCsaCatSysAttr[]
    // in the query methods succeed only if that type matches. With no rows the result is a
    // zero-length array, not null.
    Object[] ret = list.toArray(_arrayTypeObj);
    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return ret;
  }

  /***************************************************************************
   * Creates a new object from the current result row.
   * </p>
   * @param context - the austin context
   * @param rs - the result set
   * @return a new object created from the current result row.
   */
  public static GenCtgCsaCatSysAttr processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {

    // a SQL NULL in a column is replaced by the column's default value
    int companyId = rs.getInt(1);
    // getInt returns 0 for a SQL NULL, so wasNull tells a stored 0 from NULL. A stored 0 stays 0,
    // while NULL gives 0, wasNull is true, and the value becomes -1. wasNull describes the most
    // recently read column, so it must be checked before the next getter.
    if (companyId == 0 && rs.wasNull()) {
      companyId = COMPANY_ID_DEFAULT_VALUE;
    }
    int catTreeId = rs.getInt(2);
    if (catTreeId == 0 && rs.wasNull()) {
      catTreeId = CAT_TREE_ID_DEFAULT_VALUE;
    }
    int categoryId = rs.getInt(3);
    if (categoryId == 0 && rs.wasNull()) {
      categoryId = CATEGORY_ID_DEFAULT_VALUE;
    }
    // getString already returns null for a SQL NULL, so no wasNull check is needed here.
    String name = rs.getString(4);
    if (name == null) {
      name = NAME_DEFAULT_VALUE;
    }
    String value = rs.getString(5);
    if (value == null) {
      value = VALUE_DEFAULT_VALUE;
    }
    int versionId = rs.getInt(6);
    if (versionId == 0 && rs.wasNull()) {
      versionId = VERSION_ID_DEFAULT_VALUE;
    }
    int nextVersionId = rs.getInt(7);
    if (nextVersionId == 0 && rs.wasNull()) {
      nextVersionId = NEXT_VERSION_ID_DEFAULT_VALUE;
    }

    // Columns are read by position 1 to 7, so each query's select list must return them in the
    // order company, cat tree, category, name, value, version and next version.
    GenCtgCsaCatSysAttr obj = new GenCtgCsaCatSysAttr( companyId, catTreeId, categoryId, name, value, versionId, nextVersionId );  
    return obj;
  }

  /***************************************************************************
   * Executes the given dynamically built SQL.
   * </p>
   * @param context - the austin context
   * @param sql - the sql
   * @return an array of entity objects
   */
  public static GenCtgCsaCatSysAttr[] execDynQuery(AustinContext context, String sql) throws AustinException {
    // Runs the caller's SQL text as given, with no bind parameters, and casts the processor's
    // array result.
    return (GenCtgCsaCatSysAttr[])context.getDBContext().newQuery(sql).execute(GenCtgCsaCatSysAttrTable.inst());
  }

  /***************************************************************************
   * Method: GenCtgCsaCatSysAttrTable.insert
   */
  public static int insert(AustinContext context, GenCtgCsaCatSysAttr param0) throws AustinException {
    String errorMsg = "Failed to insert 'GenCtgCsaCatSysAttr' object.";
    // Ints and strings go in separate arrays, and their order within each array is the order the
    // named insert statement receives them.
    int[] intParams = { param0.getCompanyId(), param0.getCatTreeId(), param0.getCategoryId(), param0.getVersionId(), param0.getNextVersionId() };
    String[] strParams = { param0.getName(), param0.getValue() };
    int nUpdates = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CSA_CAT_SYS_ATTR_INSERT, intParams, strParams, errorMsg);
    // Unlike the delete methods, an insert that changes no rows is turned into an AustinException.
    if(nUpdates == 0)
    {
      throw new AustinException(errorMsg); 
    }
    // Returns the number of rows that executeUpdate reports as inserted.
    return nUpdates;
  }
  /***************************************************************************
   * Method: GenCtgCsaCatSysAttrTable.delByIdVersion
   */
  public static int delByIdVersion(AustinContext context, int param0, int param1, int param2, int param3) throws AustinException {
    // Returns the affected row count, and zero rows is not an error. The strParams array is null
    // because every bound value is an int.
    int[] intParams = { param0, param1, param2, param3 };
    String[] strParams = null;
    String errorMsg = "Failed to execute 'delByIdVersion' on 'GenCtgCsaCatSysAttr'.";
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CSA_CAT_SYS_ATTR_DELBYIDVERSION, intParams, strParams, errorMsg);
  }
  /***************************************************************************
   * Method: GenCtgCsaCatSysAttrTable.delByIdNextVersion
   */
  public static int delByIdNextVersion(AustinContext context, int param0, int param1, int param2) throws AustinException {
    // Same pattern with three int values; their meaning is set by the DELBYIDNEXTVERSION
    // statement.
    int[] intParams = { param0, param1, param2 };
    String[] strParams = null;
    String errorMsg = "Failed to execute 'delByIdNextVersion' on 'GenCtgCsaCatSysAttr'.";
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CSA_CAT_SYS_ATTR_DELBYIDNEXTVERSION, intParams, strParams, errorMsg);
  }
  /***************************************************************************
   * Method: GenCtgCsaCatSysAttrTable.delByCategoryId
   */
  public static int delByCategoryId(AustinContext context, int param0, int param1) throws AustinException {
    // Passes both ints unchanged; a count of 0 just means no row matched.
    int[] intParams = { param0, param1 };
    String[] strParams = null;
    String errorMsg = "Failed to execute 'delByCategoryId' on 'GenCtgCsaCatSysAttr'.";
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CSA_CAT_SYS_ATTR_DELBYCATEGORYID, intParams, strParams, errorMsg);
  }
  /***************************************************************************
   * Method: GenCtgCsaCatSysAttrTable.delByCatTreeId
   */
  public static int delByCatTreeId(AustinContext context, int param0, int param1) throws AustinException {
    // Same two-int delete pattern, against the DELBYCATTREEID statement.
    int[] intParams = { param0, param1 };
    String[] strParams = null;
    String errorMsg = "Failed to execute 'delByCatTreeId' on 'GenCtgCsaCatSysAttr'.";
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CSA_CAT_SYS_ATTR_DELBYCATTREEID, intParams, strParams, errorMsg);
  }
  /***************************************************************************
   * Method: GenCtgCsaCatSysAttrTable.getByCategoryId
   */
  public static GenCtgCsaCatSysAttr[] getByCategoryId(AustinContext context, int param0, int param1, int param2, int param3) throws AustinException {
    // The four ints are passed in argument order; their meaning comes from the GETBYCATEGORYID
    // statement text. The error message is attached to the query before execute runs.
    int[] intParams = { param0, param1, param2, param3 };
    String[] strParams = null;
    String errorMsg = "Failed to execute 'getByCategoryId' on 'GenCtgCsaCatSysAttr'.";
    IQuery dbQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CSA_CAT_SYS_ATTR_GETBYCATEGORYID, intParams, strParams);
    dbQuery.setErrMsg(errorMsg);
    return (GenCtgCsaCatSysAttr[])dbQuery.execute(GenCtgCsaCatSysAttrTable.inst());
  }
  /***************************************************************************
   * Method: GenCtgCsaCatSysAttrTable.getByCategoryTreeId
   */
  public static GenCtgCsaCatSysAttr[] getByCategoryTreeId(AustinContext context, int param0, int param1, int param2, int param3) throws AustinException {
    // Same shape as getByCategoryId, differing only in the statement constant.
    int[] intParams = { param0, param1, param2, param3 };
    String[] strParams = null;
    String errorMsg = "Failed to execute 'getByCategoryTreeId' on 'GenCtgCsaCatSysAttr'.";
    IQuery dbQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CSA_CAT_SYS_ATTR_GETBYCATEGORYTREEID, intParams, strParams);
    dbQuery.setErrMsg(errorMsg);
    return (GenCtgCsaCatSysAttr[])dbQuery.execute(GenCtgCsaCatSysAttrTable.inst());
  }
  /***************************************************************************
   * Method: GenCtgCsaCatSysAttrTable.getByCtrIdName
   */
  public static GenCtgCsaCatSysAttr[] getByCtrIdName(AustinContext context, int param0, int param1, String param2, int param3, int param4) throws AustinException {
    // The String argument is moved into strParams, so the ints become param0, param1, param3,
    // param4. For example, (1, 2, "x", 3, 4) binds ints {1, 2, 3, 4} and strings {"x"}, and the
    // statement's placeholders must expect that split.
    int[] intParams = { param0, param1, param3, param4 };
    String[] strParams = { param2 };
    String errorMsg = "Failed to execute 'getByCtrIdName' on 'GenCtgCsaCatSysAttr'.";
    IQuery dbQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CSA_CAT_SYS_ATTR_GETBYCTRIDNAME, intParams, strParams);
    dbQuery.setErrMsg(errorMsg);
    return (GenCtgCsaCatSysAttr[])dbQuery.execute(GenCtgCsaCatSysAttrTable.inst());
  }
  /***************************************************************************
   * Method: GenCtgCsaCatSysAttrTable.getByCtrIdNameValue
   */
  public static GenCtgCsaCatSysAttr[] getByCtrIdNameValue(AustinContext context, int param0, int param1, String param2, String param3, int param4, int param5) throws AustinException {
    // Both Strings, name first and then value, go into strParams, and the four ints keep their
    // relative order. For example, (1, 2, "n", "v", 3, 4) gives {1, 2, 3, 4} and {"n", "v"}.
    int[] intParams = { param0, param1, param4, param5 };
    String[] strParams = { param2, param3 };
    String errorMsg = "Failed to execute 'getByCtrIdNameValue' on 'GenCtgCsaCatSysAttr'.";
    IQuery dbQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CSA_CAT_SYS_ATTR_GETBYCTRIDNAMEVALUE, intParams, strParams);
    dbQuery.setErrMsg(errorMsg);
    return (GenCtgCsaCatSysAttr[])dbQuery.execute(GenCtgCsaCatSysAttrTable.inst());
  }


}
