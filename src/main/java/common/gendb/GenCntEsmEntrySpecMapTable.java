/*
 * Maps rows of table tcnt_esm_entry_spec_map to GenCntEsmEntrySpecMap objects and exposes the
 * table's schema as static metadata. Each named query method builds an int parameter array in a
 * fixed order and passes it to the context's DB layer with a query id from QueryXML. Read methods
 * also pass the shared singleton from inst() as the row processor, so process walks the ResultSet
 * and processRecord turns each row into a record. The static maps are filled once by the static
 * initializer at the bottom of the class. The instance getters only read those maps, so every
 * instance reports the same schema.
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
 * Serves both as the result-set processor for queries on this table and as the schema descriptor
 * returned through IGenDBTable; one shared instance is kept in _inst.
 */
public class GenCntEsmEntrySpecMapTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenCntEsmEntrySpecMapTable.class.getName());
    /**
     * Maps an index name in upper case, such as ICNT_ESM_1, to its ordered list of upper-case
     * column names; keys are case-sensitive, so a lookup with a lower-case name returns null.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in the order the static block registers them, ICNT_ESM_0 through ICNT_ESM_5,
     * giving callers a stable order that the HashMap keys don't.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH keys, in the same order as the columns in the
     * create statement and as the positions read in processRecord.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * This map and indexInfo hold TYPE, DROP_STMT and CREATE_STMT strings; all these static
     * collections are public and mutable, so a change made by any caller is seen by every
     * instance.
     */
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    /**
     * Typed zero-length template handed to toArray, so the array built by process takes the
     * runtime type of GenCntEsmEntrySpecMap.EMPTY_ARRAY rather than Object[].
     */
    private Object[] _arrayTypeObj = GenCntEsmEntrySpecMap.EMPTY_ARRAY;
    /**
     * Created during class initialization, before the static block at the end runs; process keeps
     * its working state in locals, so this one instance serves every query in the class.
     */
    private static GenCntEsmEntrySpecMapTable _inst = new GenCntEsmEntrySpecMapTable();

    public String getTableName() { return "tcnt_esm_entry_spec_map"; }

    public ArrayList getColumns() { return tableColumns; }

    public HashMap getIndexes() { return indexes; }

    public ArrayList getIndexList() { return indexList; }

    /**
     * Returns null when the name is not registered or its info map lacks TYPE; names must match
     * the upper-case keys used in the static block.
     */
    public String getIndexType(String indexName) {
        String type = null;
        HashMap info = (HashMap)indexInfo.get(indexName);
        if (null != info) {
            type = (String)info.get("TYPE");
        }
        return type;
    }

    /**
     * A null type from getIndexType yields false; every index registered below is
     * NON_UNIQUE_INDEX, so this returns false for all of them.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
    }

    /**
     * Returns the registered column list itself rather than a copy, so a caller that modifies it
     * changes the shared metadata.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql() {
        String sql = null;
        // tableInfo is assigned at declaration but is public and non-final, hence the null guard;
        // a missing key also yields null.
        if (null != tableInfo) {
            sql = (String)tableInfo.get("DROP_STMT");
        }
        return sql;
    }

    public String getCreateSql() {
        String sql = null;
        if (null != tableInfo) {
            sql = (String)tableInfo.get("CREATE_STMT");
        }
        return sql;
    }

    /**
     * The synonym text holds two statements: a drop of synonym esm followed by its create.
     */
    public String getSynonymSql() {
         String sql = null;
        if (null != tableInfo) {
          sql = (String)tableInfo.get("SYNONYM_STMT");
        }
        return sql;
    }

    public String getIndexDropSql(String indexName) {
        String sql = null;
        HashMap info = (HashMap)indexInfo.get(indexName);
        if (null != info) {
            sql = (String)info.get("DROP_STMT");
        }
        return sql;
    }

    public String getIndexCreateSql(String indexName) {
        String sql = null;
        HashMap info = (HashMap)indexInfo.get(indexName);
        if (null != info) {
            sql = (String)info.get("CREATE_STMT");
        }
        return sql;
    }

    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Reads every remaining row and converts each one through processRecord, keeping the non-null
     * results in ResultSet order. An empty result set yields a zero-length typed array, never
     * null. The perf-log iteration is opened before the first next() and closed after the array is
     * built.
     */
    public Object process(common.context.AustinContext context, ResultSet resultSet)
      throws common.error.AustinException, SQLException {
      ArrayList records = new ArrayList();
      int recordCount = 0;

      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      while (resultSet.next()) {
          ++recordCount;
          GenCntEsmEntrySpecMap record = processRecord(context, resultSet);
          if (null != record) {
              records.add(record);
          }
      }
      // toArray(T[]) gives the result the runtime type of _arrayTypeObj, which is what lets
      // execDynQuery and the getBy methods cast it to GenCntEsmEntrySpecMap[].
      Object[] result = records.toArray(_arrayTypeObj);
      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

      return result;
    }

    /**
     * Reads the current row by position without moving the cursor. The query must therefore select
     * the seven columns in this order: company, cat tree, category, spec, filter container,
     * version, next version.
     */
    public static GenCntEsmEntrySpecMap processRecord(common.context.AustinContext context,
      ResultSet resultSet) throws common.error.AustinException, SQLException
    {
        // process column 'esm_company_id'
        int companyId = resultSet.getInt(1);
        // JDBC getInt returns 0 for SQL NULL, so wasNull is checked only on a 0, to tell a stored
        // zero from NULL. It must be called before the next column is read. Example: a NULL
        // esm_company_id gives 0, wasNull is true, and companyId becomes -1; a stored 0 stays 0.
        if (companyId == 0) {
            if (resultSet.wasNull()) {
                companyId = COMPANY_ID_DEFAULT_VALUE;
            }
        }

        // process column 'esm_cat_tree_id'
        int catTreeId = resultSet.getInt(2);
        if (catTreeId == 0) {
            if (resultSet.wasNull()) {
                catTreeId = CAT_TREE_ID_DEFAULT_VALUE;
            }
        }

        // process column 'esm_category_id'
        int categoryId = resultSet.getInt(3);
        if (categoryId == 0) {
            if (resultSet.wasNull()) {
                categoryId = CATEGORY_ID_DEFAULT_VALUE;
            }
        }

        // process column 'esm_spec_id'
        int specId = resultSet.getInt(4);
        if (specId == 0) {
            if (resultSet.wasNull()) {
                specId = SPEC_ID_DEFAULT_VALUE;
            }
        }

        // process column 'esm_filter_container_id'
        int filterContainerId = resultSet.getInt(5);
        if (filterContainerId == 0) {
            if (resultSet.wasNull()) {
                filterContainerId = FILTER_CONTAINER_ID_DEFAULT_VALUE;
            }
        }

        // process column 'esm_version_id'
        int versionId = resultSet.getInt(6);
        if (versionId == 0) {
            if (resultSet.wasNull()) {
                versionId = VERSION_ID_DEFAULT_VALUE;
            }
        }

        // process column 'esm_next_version_id'
        int nextVersionId = resultSet.getInt(7);
        if (nextVersionId == 0) {
            if (resultSet.wasNull()) {
                nextVersionId = NEXT_VERSION_ID_DEFAULT_VALUE;
            }
        }

        // Argument order must match the GenCntEsmEntrySpecMap constructor's parameter order; all
        // seven are ints, so a swap would still compile.
        return new GenCntEsmEntrySpecMap(companyId, catTreeId, categoryId, specId, filterContainerId, versionId, nextVersionId);
    }

    /**
     * Substitutes for SQL NULL in processRecord; these are public and non-final, so reassigning
     * one changes how every later row is decoded.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
    public static int CATEGORY_ID_DEFAULT_VALUE = -1;
    public static int SPEC_ID_DEFAULT_VALUE = -1;
    public static int FILTER_CONTAINER_ID_DEFAULT_VALUE = -1;
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

    /**
     * The caller's text is handed to newQuery as given, and the returned rows are mapped by the
     * shared processor.
     */
    public static GenCntEsmEntrySpecMap[] execDynQuery(common.context.AustinContext context, String where)
      throws common.error.AustinException {
        return (GenCntEsmEntrySpecMap[])context.getDBContext().newQuery(where).execute(GenCntEsmEntrySpecMapTable.inst());
    }

    /**
     * Binds the seven fields in column order; the strings array is null because every column is
     * numeric. Unlike the delete methods, zero affected rows counts as failure and is raised as an
     * AustinException carrying the same message passed to executeUpdate.
     */
    public static int insert(common.context.AustinContext context, GenCntEsmEntrySpecMap rec)
      throws common.error.AustinException {
        // initialize variables
        String errMsg = "Failed to insert 'GenCntEsmEntrySpecMap' object.";
        int[] ints = new int[] { rec.getCompanyId(),
                             rec.getCatTreeId(),
                             rec.getCategoryId(),
                             rec.getSpecId(),
                             rec.getFilterContainerId(),
                             rec.getVersionId(),
                             rec.getNextVersionId()
                           };
        String[] strings = null;

        // execute update
        int recsProcessed = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ESM_ENTRY_SPEC_MAP_INSERT, ints, strings, errMsg);
        if (recsProcessed == 0) {
            throw new AustinException(errMsg);
        }

        // return recs processed
        return recsProcessed;
    }

    /**
     * Returns the number of rows removed, and zero is returned rather than thrown; companyId is
     * bound first, then catalogId.
     */
    public static int delByCatalog(common.context.AustinContext context,
      int companyId,
      int catalogId) throws common.error.AustinException {
        // initialize variables
        String errMsg = "Failed to execute 'delByCatalog' on 'GenCntEsmEntrySpecMap'.";
        int[] ints = new int[] { companyId,
                             catalogId
                           };
        String[] strings = null;

        // execute method
        return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ESM_ENTRY_SPEC_MAP_DELBYCATALOG, ints, strings, errMsg);
    }

    public static int delByCategoryTree(common.context.AustinContext context,
      int companyId,
      int catTreeId) throws common.error.AustinException {
        // initialize variables
        String errMsg = "Failed to execute 'delByCategoryTree' on 'GenCntEsmEntrySpecMap'.";
        int[] ints = new int[] { companyId,
                             catTreeId
                           };
        String[] strings = null;

        // execute method
        return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ESM_ENTRY_SPEC_MAP_DELBYCATEGORYTREE, ints, strings, errMsg);
    }

    /**
     * Binds company, cat tree, category and spec in that order; no version argument is bound.
     */
    public static int delByIdVersion(common.context.AustinContext context,
      int companyId,
      int catTreeId,
      int categoryId,
      int specId) throws common.error.AustinException {
        // initialize variables
        String errMsg = "Failed to execute 'delByIdVersion' on 'GenCntEsmEntrySpecMap'.";
        int[] ints = new int[] { companyId,
                             catTreeId,
                             categoryId,
                             specId
                           };
        String[] strings = null;

        // execute method
        return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ESM_ENTRY_SPEC_MAP_DELBYIDVERSION, ints, strings, errMsg);
    }

    /**
     * Binds the ints in parameter order with no strings, and sets the method-specific message on
     * the query before execute. Returns the array built by process, which has zero length when
     * nothing matches.
     */
    public static GenCntEsmEntrySpecMap[] getByCategory(common.context.AustinContext context,
      int companyId,
      int catTreeId,
      int categoryId,
      int filterContainerId) throws common.error.AustinException
    {
        // initialize variables
        String errMsg = "Failed to execute 'getByCategory' on 'GenCntEsmEntrySpecMap'.";
        int[] intParams = new int[] { companyId,
                             catTreeId,
                             categoryId,
                             filterContainerId
                           };
        String[] strings = null;

        // construct query
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_ESM_ENTRY_SPEC_MAP_GETBYCATEGORY, intParams, strings);
        query.setErrMsg(errMsg);

        // execute query
        return (GenCntEsmEntrySpecMap[])query.execute(inst());
    }

    /**
     * Same as getByCategory apart from the query id and a fifth parameter, catalogId, which is
     * bound last.
     */
    public static GenCntEsmEntrySpecMap[] getByCategoryCatalog(common.context.AustinContext context,
      int companyId,
      int catTreeId,
      int categoryId,
      int filterContainerId,
      int catalogId) throws common.error.AustinException
    {
        // initialize variables
        String errMsg = "Failed to execute 'getByCategoryCatalog' on 'GenCntEsmEntrySpecMap'.";
        int[] intParams = new int[] { companyId,
                             catTreeId,
                             categoryId,
                             filterContainerId,
                             catalogId
                           };
        String[] strings = null;

        // construct query
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_ESM_ENTRY_SPEC_MAP_GETBYCATEGORYCATALOG, intParams, strings);
        query.setErrMsg(errMsg);

        // execute query
        return (GenCntEsmEntrySpecMap[])query.execute(inst());
    }

    /**
     * Same pattern as getByCategory, with specId in the fourth position where getByCategory binds
     * filterContainerId.
     */
    public static GenCntEsmEntrySpecMap[] getBySpec(common.context.AustinContext context,
      int companyId,
      int catTreeId,
      int categoryId,
      int specId) throws common.error.AustinException
    {
        // initialize variables
        String errMsg = "Failed to execute 'getBySpec' on 'GenCntEsmEntrySpecMap'.";
        int[] intParams = new int[] { companyId,
                             catTreeId,
                             categoryId,
                             specId
                           };
        String[] strings = null;

        // construct query
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_ESM_ENTRY_SPEC_MAP_GETBYSPEC, intParams, strings);
        query.setErrMsg(errMsg);

        // execute query
        return (GenCntEsmEntrySpecMap[])query.execute(inst());
    }


  /**
   * Runs once at class load, after the default-value fields and _inst are initialized, and fills
   * the metadata that the getters read.
   */
  static
  {
    HashMap indexColumn = null;

    // table 'tcnt_esm_entry_spec_map' columns
    indexColumn = new HashMap();
    indexColumn.put("NAME", "esm_company_id");
    indexColumn.put("TYPE", "number");
    indexColumn.put("LENGTH", "9");
    tableColumns.add(indexColumn);
    indexColumn = new HashMap();
    indexColumn.put("NAME", "esm_cat_tree_id");
    indexColumn.put("TYPE", "number");
    indexColumn.put("LENGTH", "9");
    tableColumns.add(indexColumn);
    indexColumn = new HashMap();
    indexColumn.put("NAME", "esm_category_id");
    indexColumn.put("TYPE", "number");
    indexColumn.put("LENGTH", "9");
    tableColumns.add(indexColumn);
    indexColumn = new HashMap();
    indexColumn.put("NAME", "esm_spec_id");
    indexColumn.put("TYPE", "number");
    indexColumn.put("LENGTH", "9");
    tableColumns.add(indexColumn);
    indexColumn = new HashMap();
    indexColumn.put("NAME", "esm_filter_container_id");
    indexColumn.put("TYPE", "number");
    indexColumn.put("LENGTH", "9");
    tableColumns.add(indexColumn);
    indexColumn = new HashMap();
    indexColumn.put("NAME", "esm_version_id");
    indexColumn.put("TYPE", "number");
    // The two version columns record LENGTH as "9, 0", matching number(9, 0) in the create
    // statement, while the other columns use "9".
    indexColumn.put("LENGTH", "9, 0");
    tableColumns.add(indexColumn);
    indexColumn = new HashMap();
    indexColumn.put("NAME", "esm_next_version_id");
    indexColumn.put("TYPE", "number");
    indexColumn.put("LENGTH", "9, 0");
    tableColumns.add(indexColumn);

    // table 'tcnt_esm_entry_spec_map' info
    tableInfo.put("DROP_STMT", "\n drop table tcnt_esm_entry_spec_map cascade constraints;");
// The {0} token after the column list is left unformatted here; this class never substitutes it,
// nor the same token in the index statements.
tableInfo.put("CREATE_STMT", "\n create table tcnt_esm_entry_spec_map\n ( \n     esm_company_id                number(9),\n     esm_cat_tree_id               number(9),\n     esm_category_id               number(9),\n     esm_spec_id                   number(9),\n     esm_filter_container_id       number(9),\n     esm_version_id                number(9, 0),\n     esm_next_version_id           number(9, 0)\n ) {0};\n \n ");
tableInfo.put("SYNONYM_STMT", "\n drop synonym esm;\n create synonym esm for tcnt_esm_entry_spec_map;\n \n ");

    // index 'icnt_esm_0'
    ArrayList icnt_esm_0 = new ArrayList();
    HashMap icnt_esm_0_info = new HashMap();
    icnt_esm_0.add("ESM_COMPANY_ID");
    // Each index is added to indexes, indexList and indexInfo under the same upper-case key;
    // leaving one out would make the getters disagree.
    indexes.put("ICNT_ESM_0", icnt_esm_0);
    indexList.add("ICNT_ESM_0");
    icnt_esm_0_info.put("TYPE", "NON_UNIQUE_INDEX");
    icnt_esm_0_info.put("DROP_STMT", "drop index icnt_esm_0;");
icnt_esm_0_info.put("CREATE_STMT", "create index icnt_esm_0 on tcnt_esm_entry_spec_map (\n         esm_company_id\n )\n {0};");
    indexInfo.put("ICNT_ESM_0", icnt_esm_0_info);

    // index 'icnt_esm_1'
    ArrayList icnt_esm_1 = new ArrayList();
    HashMap icnt_esm_1_info = new HashMap();
    // Column order in each list mirrors the column order in that index's CREATE_STMT.
    icnt_esm_1.add("ESM_SPEC_ID");
    icnt_esm_1.add("ESM_NEXT_VERSION_ID");
    icnt_esm_1.add("ESM_VERSION_ID");
    icnt_esm_1.add("ESM_COMPANY_ID");
    indexes.put("ICNT_ESM_1", icnt_esm_1);
    indexList.add("ICNT_ESM_1");
    icnt_esm_1_info.put("TYPE", "NON_UNIQUE_INDEX");
    icnt_esm_1_info.put("DROP_STMT", "drop index icnt_esm_1;");
icnt_esm_1_info.put("CREATE_STMT", "create index icnt_esm_1 on tcnt_esm_entry_spec_map (\n         esm_spec_id,\n         esm_next_version_id,\n         esm_version_id,\n         esm_company_id\n )\n {0};");
    indexInfo.put("ICNT_ESM_1", icnt_esm_1_info);

    // index 'icnt_esm_2'
    ArrayList icnt_esm_2 = new ArrayList();
    HashMap icnt_esm_2_info = new HashMap();
    icnt_esm_2.add("ESM_FILTER_CONTAINER_ID");
    icnt_esm_2.add("ESM_NEXT_VERSION_ID");
    icnt_esm_2.add("ESM_VERSION_ID");
    icnt_esm_2.add("ESM_COMPANY_ID");
    icnt_esm_2.add("ESM_SPEC_ID");
    indexes.put("ICNT_ESM_2", icnt_esm_2);
    indexList.add("ICNT_ESM_2");
    icnt_esm_2_info.put("TYPE", "NON_UNIQUE_INDEX");
    icnt_esm_2_info.put("DROP_STMT", "drop index icnt_esm_2;");
icnt_esm_2_info.put("CREATE_STMT", "create index icnt_esm_2 on tcnt_esm_entry_spec_map (\n         esm_filter_container_id,\n         esm_next_version_id,\n         esm_version_id,\n         esm_company_id,\n         esm_spec_id\n )\n {0};");
    indexInfo.put("ICNT_ESM_2", icnt_esm_2_info);

    // index 'icnt_esm_3'
    ArrayList icnt_esm_3 = new ArrayList();
    HashMap icnt_esm_3_info = new HashMap();
    icnt_esm_3.add("ESM_CAT_TREE_ID");
    icnt_esm_3.add("ESM_NEXT_VERSION_ID");
    icnt_esm_3.add("ESM_VERSION_ID");
    icnt_esm_3.add("ESM_FILTER_CONTAINER_ID");
    icnt_esm_3.add("ESM_COMPANY_ID");
    icnt_esm_3.add("ESM_SPEC_ID");
    indexes.put("ICNT_ESM_3", icnt_esm_3);
    indexList.add("ICNT_ESM_3");
    icnt_esm_3_info.put("TYPE", "NON_UNIQUE_INDEX");
    icnt_esm_3_info.put("DROP_STMT", "drop index icnt_esm_3;");
icnt_esm_3_info.put("CREATE_STMT", "create index icnt_esm_3 on tcnt_esm_entry_spec_map (\n         esm_cat_tree_id,\n         esm_next_version_id,\n         esm_version_id,\n         esm_filter_container_id,\n         esm_company_id,\n         esm_spec_id\n )\n {0};");
    indexInfo.put("ICNT_ESM_3", icnt_esm_3_info);

    // index 'icnt_esm_4'
    ArrayList icnt_esm_4 = new ArrayList();
    HashMap icnt_esm_4_info = new HashMap();
    icnt_esm_4.add("ESM_CATEGORY_ID");
    icnt_esm_4.add("ESM_NEXT_VERSION_ID");
    icnt_esm_4.add("ESM_VERSION_ID");
    icnt_esm_4.add("ESM_FILTER_CONTAINER_ID");
    icnt_esm_4.add("ESM_COMPANY_ID");
    icnt_esm_4.add("ESM_SPEC_ID");
    indexes.put("ICNT_ESM_4", icnt_esm_4);
    indexList.add("ICNT_ESM_4");
    icnt_esm_4_info.put("TYPE", "NON_UNIQUE_INDEX");
    icnt_esm_4_info.put("DROP_STMT", "drop index icnt_esm_4;");
icnt_esm_4_info.put("CREATE_STMT", "create index icnt_esm_4 on tcnt_esm_entry_spec_map (\n         esm_category_id,\n         esm_next_version_id,\n         esm_version_id,\n         esm_filter_container_id,\n         esm_company_id,\n         esm_spec_id\n )\n {0};");
    indexInfo.put("ICNT_ESM_4", icnt_esm_4_info);

    // index 'icnt_esm_5'
    ArrayList icnt_esm_5 = new ArrayList();
    HashMap icnt_esm_5_info = new HashMap();
    // Differs from ICNT_ESM_4 by putting version before next version and by leaving out filter
    // container and spec.
    icnt_esm_5.add("ESM_CATEGORY_ID");
    icnt_esm_5.add("ESM_VERSION_ID");
    icnt_esm_5.add("ESM_NEXT_VERSION_ID");
    icnt_esm_5.add("ESM_COMPANY_ID");
    indexes.put("ICNT_ESM_5", icnt_esm_5);
    indexList.add("ICNT_ESM_5");
    icnt_esm_5_info.put("TYPE", "NON_UNIQUE_INDEX");
    icnt_esm_5_info.put("DROP_STMT", "drop index icnt_esm_5;");
icnt_esm_5_info.put("CREATE_STMT", "create index icnt_esm_5 on tcnt_esm_entry_spec_map (\n         esm_category_id,\n         esm_version_id,\n         esm_next_version_id,\n         esm_company_id\n )\n {0};");
    indexInfo.put("ICNT_ESM_5", icnt_esm_5_info);
  }
}
