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
 * Table metadata and row mapper for tctg_csm_category_spec_map. The static maps describe columns,
 * indexes and DDL text, and the static methods wrap the named queries in QueryXML. One shared
 * instance serves as the row processor and keeps no per-call state, since process uses only
 * locals.
 */
public class GenCtgCsmCategorySpecMapTable implements IRsProcessor, IGenDBTable {

  // ---- Private vars ----
  private static Logger logger = Logger.getLogger(GenCtgCsmCategorySpecMapTable.class.getName());
  /**
   * Zero-length typed array that only serves as the type template for toArray in process.
   */
  private Object[] _arrayTypeObj = GenCtgCsmCategorySpecMap.EMPTY_ARRAY;
  private static GenCtgCsmCategorySpecMapTable _inst = new GenCtgCsmCategorySpecMapTable();

  // ---- Table Meta Data ----
  private static final String TABLE_NAME = "tctg_csm_category_spec_map";
  /**
   * These collections are public, static and mutable and are returned directly by the getters, so
   * any change made through a getter alters the metadata for every user of this class.
   */
  public static HashMap indexes = new HashMap();
  public static ArrayList indexList = new ArrayList();
  public static ArrayList tableColumns = new ArrayList();
  public static HashMap tableInfo = new HashMap();
  public static HashMap indexInfo = new HashMap();

  static {

    // column and info are reused as cursors: each block first adds a fresh map to its list and
    // then fills it, so the entry is complete only once the block ends.
    HashMap column = null;
    HashMap info = null;

    // Create table columns
    column = new HashMap();
    tableColumns.add(column);
    column.put("NAME", "csm_company_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9");

    column = new HashMap();
    tableColumns.add(column);
    column.put("NAME", "csm_cat_tree_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9");

    column = new HashMap();
    tableColumns.add(column);
    column.put("NAME", "csm_category_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9");

    column = new HashMap();
    tableColumns.add(column);
    column.put("NAME", "csm_spec_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9");

    column = new HashMap();
    tableColumns.add(column);
    column.put("NAME", "csm_filter_catalog_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9");

    column = new HashMap();
    tableColumns.add(column);
    column.put("NAME", "csm_version_id");
    column.put("TYPE", "number");
    // LENGTH holds precision and scale as text, e.g. "9, 0" for number(9, 0). It must match the
    // column definition in CREATE_STMT.
    column.put("LENGTH", "9, 0");

    column = new HashMap();
    tableColumns.add(column);
    column.put("NAME", "csm_next_version_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");

    // create table info
    tableInfo.put("DROP_STMT", "\n drop table tctg_csm_category_spec_map cascade constraints;");
    // {0} is a placeholder for a trailing clause filled in by whoever formats this text. The same
    // pattern appears in each index CREATE_STMT.
    tableInfo.put(
        "CREATE_STMT",
        "\n create table tctg_csm_category_spec_map\n ( \n     csm_company_id                number(9),\n     csm_cat_tree_id               number(9),\n     csm_category_id               number(9),\n     csm_spec_id                   number(9),\n     csm_filter_catalog_id         number(9),\n     csm_version_id                number(9, 0),\n     csm_next_version_id           number(9, 0)\n ) {0};\n \n ");
    tableInfo.put(
        "SYNONYM_STMT",
        "\n drop synonym csm;\n create synonym csm for tctg_csm_category_spec_map;\n \n ");

    // Create indexes. The key is the index name, the value is an ArrayList containing the column
    // names
    // taking part in the index. The column names should be capitalized.
    ArrayList indexColumns = null;

    // Index column names are upper case and listed in index key order. That order must match the
    // column order in the CREATE_STMT text of the same index.
    indexColumns = new ArrayList();
    info = new HashMap();
    indexColumns.add("CSM_COMPANY_ID");
    indexes.put("ICTG_CSM_0", indexColumns);
    // indexList keeps the indexes in definition order, while the indexes HashMap has no defined
    // iteration order.
    indexList.add("ICTG_CSM_0");
    info.put("TYPE", "NON_UNIQUE_INDEX");
    info.put("DROP_STMT", "drop index ictg_csm_0;");
    info.put(
        "CREATE_STMT",
        "create index ictg_csm_0 on "
            + "tctg_csm_category_spec_map (\n         csm_company_id\n )\n {0};");
    indexInfo.put("ICTG_CSM_0", info);

    indexColumns = new ArrayList();
    info = new HashMap();
    indexColumns.add("CSM_SPEC_ID");
    indexColumns.add("CSM_NEXT_VERSION_ID");
    indexColumns.add("CSM_VERSION_ID");
    indexColumns.add("CSM_COMPANY_ID");
    indexColumns.add("CSM_CAT_TREE_ID");
    indexColumns.add("CSM_FILTER_CATALOG_ID");
    indexes.put("ICTG_CSM_1", indexColumns);
    indexList.add("ICTG_CSM_1");
    info.put("TYPE", "NON_UNIQUE_INDEX");
    info.put("DROP_STMT", "drop index ictg_csm_1;");
    info.put(
        "CREATE_STMT",
        "create index ictg_csm_1 on "
            + "tctg_csm_category_spec_map (\n         csm_spec_id,\n         csm_next_version_id,\n"
            + "         csm_version_id,\n         csm_company_id,\n         csm_cat_tree_id,\n"
            + "         csm_filter_catalog_id\n )\n {0};");
    indexInfo.put("ICTG_CSM_1", info);

    indexColumns = new ArrayList();
    info = new HashMap();
    indexColumns.add("CSM_FILTER_CATALOG_ID");
    indexColumns.add("CSM_NEXT_VERSION_ID");
    indexColumns.add("CSM_VERSION_ID");
    indexColumns.add("CSM_COMPANY_ID");
    indexColumns.add("CSM_SPEC_ID");
    indexes.put("ICTG_CSM_2", indexColumns);
    indexList.add("ICTG_CSM_2");
    info.put("TYPE", "NON_UNIQUE_INDEX");
    info.put("DROP_STMT", "drop index ictg_csm_2;");
    info.put(
        "CREATE_STMT",
        "create index ictg_csm_2 on "
            + "tctg_csm_category_spec_map (\n         csm_filter_catalog_id,\n"
            + "         csm_next_version_id,\n         csm_version_id,\n"
            + "         csm_company_id,\n         csm_spec_id\n )\n {0};");
    indexInfo.put("ICTG_CSM_2", info);

    indexColumns = new ArrayList();
    info = new HashMap();
    indexColumns.add("CSM_CAT_TREE_ID");
    indexColumns.add("CSM_NEXT_VERSION_ID");
    indexColumns.add("CSM_VERSION_ID");
    indexColumns.add("CSM_FILTER_CATALOG_ID");
    indexColumns.add("CSM_COMPANY_ID");
    indexColumns.add("CSM_SPEC_ID");
    indexes.put("ICTG_CSM_3", indexColumns);
    indexList.add("ICTG_CSM_3");
    info.put("TYPE", "NON_UNIQUE_INDEX");
    info.put("DROP_STMT", "drop index ictg_csm_3;");
    info.put(
        "CREATE_STMT",
        "create index ictg_csm_3 on "
            + "tctg_csm_category_spec_map (\n         csm_cat_tree_id,\n"
            + "         csm_next_version_id,\n         csm_version_id,\n"
            + "         csm_filter_catalog_id,\n         csm_company_id,\n"
            + "         csm_spec_id\n )\n {0};");
    indexInfo.put("ICTG_CSM_3", info);

    indexColumns = new ArrayList();
    info = new HashMap();
    indexColumns.add("CSM_CATEGORY_ID");
    indexColumns.add("CSM_NEXT_VERSION_ID");
    indexColumns.add("CSM_VERSION_ID");
    indexColumns.add("CSM_FILTER_CATALOG_ID");
    indexColumns.add("CSM_COMPANY_ID");
    indexColumns.add("CSM_SPEC_ID");
    indexes.put("ICTG_CSM_4", indexColumns);
    indexList.add("ICTG_CSM_4");
    info.put("TYPE", "NON_UNIQUE_INDEX");
    info.put("DROP_STMT", "drop index ictg_csm_4;");
    info.put(
        "CREATE_STMT",
        "create index ictg_csm_4 on "
            + "tctg_csm_category_spec_map (\n         csm_category_id,\n"
            + "         csm_next_version_id,\n         csm_version_id,\n"
            + "         csm_filter_catalog_id,\n         csm_company_id,\n"
            + "         csm_spec_id\n )\n {0};");
    indexInfo.put("ICTG_CSM_4", info);

    indexColumns = new ArrayList();
    info = new HashMap();
    indexColumns.add("CSM_CATEGORY_ID");
    indexColumns.add("CSM_VERSION_ID");
    indexColumns.add("CSM_NEXT_VERSION_ID");
    indexColumns.add("CSM_COMPANY_ID");
    indexes.put("ICTG_CSM_5", indexColumns);
    indexList.add("ICTG_CSM_5");
    info.put("TYPE", "NON_UNIQUE_INDEX");
    info.put("DROP_STMT", "drop index ictg_csm_5;");
    info.put(
        "CREATE_STMT",
        "create index ictg_csm_5 on "
            + "tctg_csm_category_spec_map (\n         csm_category_id,\n"
            + "         csm_version_id,\n         csm_next_version_id,\n"
            + "         csm_company_id\n )\n {0};");
    indexInfo.put("ICTG_CSM_5", info);

  }

  public String getTableName() {
    return TABLE_NAME;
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
   * Returns null for an unknown index name, and the other per-index getters behave the same way.
   */
  public String getIndexType(String indexName) {
    HashMap info = (HashMap) indexInfo.get(indexName);
    String ret = null;
    if (null != info) {
      ret = (String) info.get("TYPE");
    }
    return ret;
  }

  /**
   * Only UNIQUE_INDEX or UNIQUE_KEY count as unique. An unknown name yields null and so false, and
   * every index defined here is NON_UNIQUE_INDEX.
   */
  public boolean isIndexUnique(String indexName) {
    String type = getIndexType(indexName);
    return "UNIQUE_INDEX".equals(type)
        || "UNIQUE_KEY".equals(type);
  }

  public ArrayList getIndexColumns(String indexName) {
    return (ArrayList) getIndexes().get(indexName);
  }

  public String getDropSql() {
    String ret = null;
    // tableInfo is set at class load and never reassigned here, so this check does not trigger in
    // the shown code.
    if (null != tableInfo) {
      ret = (String) tableInfo.get("DROP_STMT");
    }
    return ret;
  }

  public String getCreateSql() {
    String ret = null;
    if (null != tableInfo) {
      ret = (String) tableInfo.get("CREATE_STMT");
    }
    return ret;
  }

  public String getSynonymSql() {
    String ret = null;
    if (null != tableInfo) {
      ret = (String) tableInfo.get("SYNONYM_STMT");
    }
    return ret;
  }

  public String getIndexDropSql(String indexName) {
    HashMap info = (HashMap) indexInfo.get(indexName);
    String ret = null;
    if (null != info) {
      ret = (String) info.get("DROP_STMT");
    }
    return ret;
  }

  public String getIndexCreateSql(String indexName) {
    HashMap info = (HashMap) indexInfo.get(indexName);
    String ret = null;
    if (null != info) {
      ret = (String) info.get("CREATE_STMT");
    }
    return ret;
  }

  // Interface Method Implementations - IRsProcessor

  /** Return instance of the processor */
  public static IRsProcessor inst() {
    return _inst;
  }

  /**
   * Iterate the result set and process each row in the result set, performing the following: <br>
   * - Create an instance of GenCtgCsmCategorySpecMap and populate with the current result set row
   * <br>
   * - Add the instance to ArrayList
   *
   * @param context application context
   * @param rs result set
   * @return array of GenCtgCsmCategorySpecMap
   */
  public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
    // ArrayList to hold GenCtgCsmCategorySpecMap
    ArrayList l = new ArrayList();
    int i = 0;
    // beginIteration and endIteration are not paired in a finally block, so an SQLException thrown
    // from next or getInt leaves the iteration open in the perf log.
    context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while (rs.next()) {
      i++;
      GenCtgCsmCategorySpecMap gen = processRecord(context, rs);
      // processRecord never returns null, so every row read is added.
      if (gen != null) {
        l.add(gen);
      }
    }
    // Create typed array to be returned to caller
    Object[] arr = l.toArray(_arrayTypeObj);
    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

    return arr;
  }

  /**
   * Process the single record of the result set pointed to by the cursor passed into this method.
   *
   * @param rs result set
   * @param context application context
   * @return instance of populated GenCtgCsmCategorySpecMap
   */
  public static GenCtgCsmCategorySpecMap processRecord(AustinContext context, ResultSet rs)
      throws AustinException, SQLException {
    int companyId;
    int catTreeId;
    int categoryId;
    int specId;
    int filterCatalogId;
    int versionId;
    int nextVersionId;
    // Create a new instance of GenCtgCsmCategorySpecMap and populate with row of result set;
    // SQL NULL columns get the default value
    GenCtgCsmCategorySpecMap gen =
        new GenCtgCsmCategorySpecMap(
            ((companyId = rs.getInt(1)) == 0
                ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId) : companyId),
            ((catTreeId = rs.getInt(2)) == 0
                ? (rs.wasNull() ? CAT_TREE_ID_DEFAULT_VALUE : catTreeId) : catTreeId),
            ((categoryId = rs.getInt(3)) == 0
                ? (rs.wasNull() ? CATEGORY_ID_DEFAULT_VALUE : categoryId) : categoryId),
            ((specId = rs.getInt(4)) == 0
                ? (rs.wasNull() ? SPEC_ID_DEFAULT_VALUE : specId) : specId),
            ((filterCatalogId = rs.getInt(5)) == 0
                ? (rs.wasNull() ? FILTER_CATALOG_ID_DEFAULT_VALUE : filterCatalogId)
                : filterCatalogId),
            ((versionId = rs.getInt(6)) == 0
                ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : versionId) : versionId),
            ((nextVersionId = rs.getInt(7)) == 0
                ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId)
                : nextVersionId));

    return gen;
  }

  // ---- Static Methods ----

  public static GenCtgCsmCategorySpecMap[] execDynQuery(AustinContext context, String queryStmt)
      throws AustinException {
    // The cast relies on process returning a typed array. queryStmt is run as given, so it must
    // select the seven columns in table order.
    return (GenCtgCsmCategorySpecMap[])
        context.getDBContext().newQuery(queryStmt).execute(GenCtgCsmCategorySpecMapTable.inst());
  }

  /** Default values for the different types that are properties of the GenCtgCsmCategorySpecMap */
  // GenCtgCsmCategorySpecMap property 'companyId' field default value
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  // GenCtgCsmCategorySpecMap property 'catTreeId' field default value
  public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
  // GenCtgCsmCategorySpecMap property 'categoryId' field default value
  public static int CATEGORY_ID_DEFAULT_VALUE = -1;
  // GenCtgCsmCategorySpecMap property 'specId' field default value
  public static int SPEC_ID_DEFAULT_VALUE = -1;
  // GenCtgCsmCategorySpecMap property 'filterCatalogId' field default value
  public static int FILTER_CATALOG_ID_DEFAULT_VALUE = -1;
  // GenCtgCsmCategorySpecMap property 'versionId' field default value
  public static int VERSION_ID_DEFAULT_VALUE = -1;
  // GenCtgCsmCategorySpecMap property 'nextVersionId' field default value
  public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

  /**
   * Insert this instance of GenCtgCsmCategorySpecMap into DB.
   *
   * @param context application context
   * @param gen Instance of GenCtgCsmCategorySpecMap to execute insert on
   * @return int Number of inserts performed
   */
  public static int insert(AustinContext context, GenCtgCsmCategorySpecMap gen)
      throws AustinException {
    // Insert parameters
    int[] intParams = {
      gen.getCompanyId(),
      gen.getCatTreeId(),
      gen.getCategoryId(),
      gen.getSpecId(),
      gen.getFilterCatalogId(),
      gen.getVersionId(),
      gen.getNextVersionId()
    };
    // Execute the insert
    int ret =
        context
            .getDBContext()
            .executeUpdate(
                QueryXML.GEN_CTG_CSM_CATEGORY_SPEC_MAP_INSERT,
                intParams,
                null,
                "Failed to insert 'GenCtgCsmCategorySpecMap' object.");
    // A successful insert of one row reports 1. A count of 0 is turned into an exception here, so
    // callers never see 0 returned.
    if (ret == 0) {
      throw new AustinException("Failed to insert 'GenCtgCsmCategorySpecMap' object.");
    }
    return ret;
  }

  /**
   * Delete the GenCtgCsmCategorySpecMap entry from the DB.
   *
   * @param context application context
   * @param companyId WHERE clause parameter
   * @param catalogId WHERE clause parameter
   * @return int Number of deletes performed
   */
  public static int delByCatalog(AustinContext context, int companyId, int catalogId)
      throws AustinException {
    // Build up the WHERE clauses int parameters
    int[] intParams = {
      companyId,
      catalogId
    };
    // Execute the update
    int delCount =
        context
            .getDBContext()
            .executeUpdate(
                QueryXML.GEN_CTG_CSM_CATEGORY_SPEC_MAP_DELBYCATALOG,
                intParams,
                null,
                "Failed to execute 'delByCatalog' on 'GenCtgCsmCategorySpecMap'.");
    return delCount;
  }

  /**
   * Delete the GenCtgCsmCategorySpecMap entry from the DB.
   *
   * @param context application context
   * @param companyId WHERE clause parameter
   * @param catTreeId WHERE clause parameter
   * @return int Number of deletes performed
   */
  public static int delByCategoryTree(AustinContext context, int companyId, int catTreeId)
      throws AustinException {
    // Build up the WHERE clauses int parameters
    int[] intParams = {
      companyId,
      catTreeId
    };
    // Execute the update
    int delCount =
        context
            .getDBContext()
            .executeUpdate(
                QueryXML.GEN_CTG_CSM_CATEGORY_SPEC_MAP_DELBYCATEGORYTREE,
                intParams,
                null,
                "Failed to execute 'delByCategoryTree' on 'GenCtgCsmCategorySpecMap'.");
    return delCount;
  }

  /**
   * Delete the GenCtgCsmCategorySpecMap entry from the DB.
   *
   * @param context application context
   * @param companyId WHERE clause parameter
   * @param catTreeId WHERE clause parameter
   * @param categoryId WHERE clause parameter
   * @param versionId WHERE clause parameter
   * @return int Number of deletes performed
   */
  public static int delByIdVersion(
      AustinContext context, int companyId, int catTreeId, int categoryId, int versionId)
      throws AustinException {
    // Build up the WHERE clauses int parameters
    int[] intParams = {
      companyId,
      catTreeId,
      categoryId,
      versionId
    };
    // Execute the update
    int delCount =
        context
            .getDBContext()
            .executeUpdate(
                QueryXML.GEN_CTG_CSM_CATEGORY_SPEC_MAP_DELBYIDVERSION,
                intParams,
                null,
                "Failed to execute 'delByIdVersion' on 'GenCtgCsmCategorySpecMap'.");
    return delCount;
  }

  /**
   * Delete the GenCtgCsmCategorySpecMap entry from the DB.
   *
   * @param context application context
   * @param companyId WHERE clause parameter
   * @param categoryId WHERE clause parameter
   * @param nextVersionId WHERE clause parameter
   * @return int Number of deletes performed
   */
  public static int delByIdNextVersion(
      AustinContext context, int companyId, int categoryId, int nextVersionId)
      throws AustinException {
    // Build up the WHERE clauses int parameters
    int[] intParams = {
      companyId,
      categoryId,
      nextVersionId
    };
    // Execute the update
    int delCount =
        context
            .getDBContext()
            .executeUpdate(
                QueryXML.GEN_CTG_CSM_CATEGORY_SPEC_MAP_DELBYIDNEXTVERSION,
                intParams,
                null,
                "Failed to execute 'delByIdNextVersion' on 'GenCtgCsmCategorySpecMap'.");
    return delCount;
  }

  /**
   * Retrieve instances of GenCtgCsmCategorySpecMap based on the query parameters.
   *
   * @param context application context
   * @param companyId WHERE clause parameter
   * @param catTreeId WHERE clause parameter
   * @param categoryId WHERE clause parameter
   * @param versionId WHERE clause parameter
   * @return array of populated GenCtgCsmCategorySpecMap objects
   */
  public static GenCtgCsmCategorySpecMap[] getByCategory(
      AustinContext context, int companyId, int catTreeId, int categoryId, int versionId)
      throws AustinException {
    GenCtgCsmCategorySpecMap[] gens = null;
    // Build up the int parameters
    int[] intParams = {
      companyId,
      catTreeId,
      categoryId,
      versionId
    };
    // Create the query
    IQuery query =
        context.getDBContext().newQuery(QueryXML.GEN_CTG_CSM_CATEGORY_SPEC_MAP_GETBYCATEGORY,
            intParams, null);
    query.setErrMsg("Failed to execute 'getByCategory' on 'GenCtgCsmCategorySpecMap'.");
    // Execute and return the query
    gens = (GenCtgCsmCategorySpecMap[]) query.execute(GenCtgCsmCategorySpecMapTable.inst());
    return gens;
  }

  /**
   * Retrieve instances of GenCtgCsmCategorySpecMap based on the query parameters.
   *
   * @param context application context
   * @param companyId WHERE clause parameter
   * @param catTreeId WHERE clause parameter
   * @param categoryId WHERE clause parameter
   * @param filterCatalogId WHERE clause parameter
   * @param versionId WHERE clause parameter
   * @return array of populated GenCtgCsmCategorySpecMap objects
   */
  public static GenCtgCsmCategorySpecMap[] getByCategoryCatalog(
      AustinContext context,
      int companyId,
      int catTreeId,
      int categoryId,
      int filterCatalogId,
      int versionId)
      throws AustinException {
    GenCtgCsmCategorySpecMap[] gens = null;
    // Build up the int parameters
    int[] intParams = {
      companyId,
      catTreeId,
      categoryId,
      filterCatalogId,
      versionId
    };
    // Create the query
    IQuery query =
        context.getDBContext().newQuery(QueryXML.GEN_CTG_CSM_CATEGORY_SPEC_MAP_GETBYCATEGORYCATALOG
            , intParams, null);
    query.setErrMsg("Failed to execute 'getByCategoryCatalog' on 'GenCtgCsmCategorySpecMap'.");
    // Execute and return the query
    gens = (GenCtgCsmCategorySpecMap[]) query.execute(GenCtgCsmCategorySpecMapTable.inst());
    return gens;
  }

  /**
   * Retrieve instances of GenCtgCsmCategorySpecMap based on the query parameters.
   *
   * @param context application context
   * @param companyId WHERE clause parameter
   * @param catTreeId WHERE clause parameter
   * @param specId WHERE clause parameter
   * @param versionId WHERE clause parameter
   * @return array of populated GenCtgCsmCategorySpecMap objects
   */
  public static GenCtgCsmCategorySpecMap[] getBySpec(
      AustinContext context, int companyId, int catTreeId, int specId, int versionId)
      throws AustinException {
    GenCtgCsmCategorySpecMap[] gens = null;
    // Build up the int parameters
    int[] intParams = {
      companyId,
      catTreeId,
      specId,
      versionId
    };
    // Create the query
    IQuery query =
        context.getDBContext().newQuery(QueryXML.GEN_CTG_CSM_CATEGORY_SPEC_MAP_GETBYSPEC,
            intParams, null);
    query.setErrMsg("Failed to execute 'getBySpec' on 'GenCtgCsmCategorySpecMap'.");
    // Execute and return the query
    gens = (GenCtgCsmCategorySpecMap[]) query.execute(GenCtgCsmCategorySpecMapTable.inst());
    return gens;
  }
}
