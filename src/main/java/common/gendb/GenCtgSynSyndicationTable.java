/*
 * Describes the tctg_syn_syndication table and reads and writes its rows. A static block fills
 * shared column, index and DDL maps, which the IGenDBTable getters return. A single shared
 * instance acts as the result-set processor: processRecord turns each row into a
 * GenCtgSynSyndication, and process collects the rows into an array. The static insert, delete,
 * update and get methods bind int and string value arrays to named statements in QueryXML and run
 * them through the context's DB context. Any read method passes inst(), so its SELECT must return
 * the twenty columns in processRecord's order.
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
import java.util.HashMap;

/**
 * Has two roles. As an IGenDBTable it answers schema questions from the static maps filled below.
 * As an IRsProcessor, its one shared instance turns rows into GenCtgSynSyndication objects for
 * every query method in the class.
 */
public class GenCtgSynSyndicationTable implements IRsProcessor, IGenDBTable {
    /**
     * Runs before the static block and before gendbTableClass is assigned. getGendbTableClass
     * finds that field still null at this point, so it loads the class by name and caches it for
     * later calls.
     */
    private static Logger logger = Logger.getLogger(getGendbTableClass()
                                                       .getName());

    /**
     * This is the physical table name in lower case, as it appears in the DROP, CREATE and SYNONYM
     * statements stored below.
     */
    public String getTableName() {
        return "tctg_syn_syndication";
    }

    /**
     * Returns the shared static list itself, so a caller that changes it changes the metadata seen
     * through every instance. Each entry is a map of NAME, TYPE and LENGTH strings, in the table's
     * column order.
     */
    public ArrayList getColumns() {
        return tableColumns;
    }

    /**
     * Keys are upper-case index names. Each value lists the upper-case column names in key order;
     * for example, ICTG_SYN_1 maps to SYN_SYNDICATION_ID, then SYN_COMPANY_ID.
     */
    public HashMap getIndexes() {
        return indexes;
    }

    /**
     * Returns names in the order the static block registered them, ICTG_SYN_0 through ICTG_SYN_3.
     * A caller can walk this list to create or drop indexes in a fixed order.
     */
    public ArrayList getIndexList() {
        return indexList;
    }

    /**
     * Looks the name up in indexInfo, whose keys are the upper-case forms. An unknown or
     * differently cased name gives null rather than an exception.
     */
    public String getIndexType(String indexName) {
        HashMap mp = (HashMap) indexInfo.get(indexName);

        if (null != mp) {
            return (String) mp.get("TYPE");
        }

        return null;
    }

    /**
     * For an unknown name, getIndexType gives null, which matches neither constant, so the result
     * is false. Every index registered here is typed NON_UNIQUE_INDEX, so this returns false for
     * all four.
     */
    public boolean isIndexUnique(String indexName) {
        String s = getIndexType(indexName);

        return ("UNIQUE_INDEX".equals(s) || "UNIQUE_KEY".equals(s));
    }

    /**
     * Reads through getIndexes rather than the field. A name that was never registered yields
     * null, so callers must check before iterating.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * Returns the stored drop text, which removes the table with cascade constraints. The result
     * is null when the map is null or has no DROP_STMT entry.
     */
    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }

        return null;
    }

    /**
     * The stored CREATE text ends with a {0} placeholder after the closing parenthesis, left for
     * the caller to fill in before running it. Its column definitions match the tableColumns
     * entries one for one.
     */
    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        }

        return null;
    }

    /**
     * This one string holds two statements: a drop of synonym syn, then its re-creation pointing
     * at this table. A caller must run it as a script or split it.
     */
    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }

        return null;
    }

    /**
     * Uses the same lookup as getIndexType, so an unknown name returns null.
     */
    public String getIndexDropSql(String indexName) {
        HashMap mp = (HashMap) indexInfo.get(indexName);

        if (null != mp) {
            return (String) mp.get("DROP_STMT");
        }

        return null;
    }

    /**
     * Like the table's CREATE text, each index CREATE text ends with a {0} placeholder for the
     * caller to fill in.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap mp = (HashMap) indexInfo.get(indexName);

        if (null != mp) {
            return (String) mp.get("CREATE_STMT");
        }

        return null;
    }

    /**
     * These five public, mutable, static collections are filled once by the static block and
     * shared by all instances. The getters hand them out directly.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    static {
        // Each column gets a fresh map because the list stores references; reusing one map would
        // leave every entry showing the last column's values.
        HashMap map = null;

        // Declared types and lengths here must stay equal to the number(9) and varchar2 sizes in
        // the CREATE text below; change both together.
        map = new HashMap();
        map.put("NAME", "syn_company_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_syndication_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_type");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "100");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_mktplace_spec_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_script_path");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "256");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_file_type");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "100");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_catalog_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_spec_map_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_version_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_cat_tree_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_version_id_2");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_diff_types");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "100");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_selection_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_job_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_distributions");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "3000");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_distribution_groups");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "3000");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_request_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_charset_name");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "200");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_params_doc_path");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "3000");
        tableColumns.add(map);
        map = new HashMap();
        map.put("NAME", "syn_name");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "100");
        tableColumns.add(map);
        // The DROP, CREATE and SYNONYM texts go into tableInfo under fixed keys, which getDropSql,
        // getCreateSql and getSynonymSql read back.
        tableInfo.put("DROP_STMT",
            "\n drop table tctg_syn_syndication cascade constraints;");
        tableInfo.put("CREATE_STMT",
            "\n create table tctg_syn_syndication\n ( \n     syn_company_id                number(9),\n     syn_syndication_id            number(9),\n     syn_type                      varchar2(100),\n     syn_mktplace_spec_id          number(9),\n     syn_script_path               varchar2(256),\n     syn_file_type                 varchar2(100),\n     syn_catalog_id                number(9),\n     syn_spec_map_id               number(9),\n     syn_version_id                number(9),\n     syn_cat_tree_id               number(9),\n     syn_version_id_2              number(9),\n     syn_diff_types                varchar2(100),\n     syn_selection_id              number(9),\n     syn_job_id                    number(9),\n     syn_distributions             varchar2(3000),\n     syn_distribution_groups       varchar2(3000),\n     syn_request_id                number(9),\n     syn_charset_name              varchar2(200),\n     syn_params_doc_path           varchar2(3000),\n     syn_name                      varchar2(100)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT",
            "\n drop synonym syn;\n create synonym syn for tctg_syn_syndication;\n \n ");

        ArrayList tmpList = null;
        HashMap tmpMap = null;

        // Each index is registered under the same upper-case key in three places: its column list
        // in indexes, its name in indexList, and a TYPE/DROP_STMT/CREATE_STMT map in indexInfo.
        // The getters rely on all three agreeing.
        tmpList = new ArrayList();
        tmpMap = new HashMap();
        tmpList.add("SYN_CATALOG_ID");
        tmpList.add("SYN_VERSION_ID");
        tmpList.add("SYN_COMPANY_ID");
        indexes.put("ICTG_SYN_0", tmpList);
        indexList.add("ICTG_SYN_0");
        tmpMap.put("TYPE", "NON_UNIQUE_INDEX");
        tmpMap.put("DROP_STMT", "drop index ictg_syn_0;");
        tmpMap.put("CREATE_STMT",
            "create index ictg_syn_0 on tctg_syn_syndication (\n         syn_catalog_id,\n         syn_version_id,\n         syn_company_id\n )\n {0};");
        indexInfo.put("ICTG_SYN_0", tmpMap);
        // Both holders are replaced before each index, because indexes and indexInfo keep
        // references to the earlier objects.
        tmpList = new ArrayList();
        tmpMap = new HashMap();
        tmpList.add("SYN_SYNDICATION_ID");
        tmpList.add("SYN_COMPANY_ID");
        indexes.put("ICTG_SYN_1", tmpList);
        indexList.add("ICTG_SYN_1");
        tmpMap.put("TYPE", "NON_UNIQUE_INDEX");
        tmpMap.put("DROP_STMT", "drop index ictg_syn_1;");
        tmpMap.put("CREATE_STMT",
            "create index ictg_syn_1 on tctg_syn_syndication (\n         syn_syndication_id,\n         syn_company_id\n )\n {0};");
        indexInfo.put("ICTG_SYN_1", tmpMap);
        tmpList = new ArrayList();
        tmpMap = new HashMap();
        tmpList.add("SYN_CAT_TREE_ID");
        tmpList.add("SYN_COMPANY_ID");
        indexes.put("ICTG_SYN_2", tmpList);
        indexList.add("ICTG_SYN_2");
        tmpMap.put("TYPE", "NON_UNIQUE_INDEX");
        tmpMap.put("DROP_STMT", "drop index ictg_syn_2;");
        tmpMap.put("CREATE_STMT",
            "create index ictg_syn_2 on tctg_syn_syndication (\n         syn_cat_tree_id,\n         syn_company_id\n )\n {0};");
        indexInfo.put("ICTG_SYN_2", tmpMap);
        tmpList = new ArrayList();
        tmpMap = new HashMap();
        tmpList.add("SYN_COMPANY_ID");
        indexes.put("ICTG_SYN_3", tmpList);
        indexList.add("ICTG_SYN_3");
        tmpMap.put("TYPE", "NON_UNIQUE_INDEX");
        tmpMap.put("DROP_STMT", "drop index ictg_syn_3;");
        tmpMap.put("CREATE_STMT",
            "create index ictg_syn_3 on tctg_syn_syndication (\n         syn_company_id\n )\n {0};");
        indexInfo.put("ICTG_SYN_3", tmpMap);
    }

    /**
     * toArray uses this array only for its runtime element type. The GenCtgSynSyndication[] casts
     * in the query methods depend on that type matching.
     */
    private Object[] _arrayTypeObj = GenCtgSynSyndication.EMPTY_ARRAY;
    /**
     * Created after the static block has filled the metadata. It holds no per-call state, so
     * inst() can hand the same processor to every query.
     */
    private static GenCtgSynSyndicationTable _inst = new GenCtgSynSyndicationTable();
    /**
     * These values replace SQL NULL when a row is read: -1 for numeric columns and an empty string
     * for text columns. After reading, a stored -1 or empty string cannot be told apart from NULL.
     * Because the fields are public and not final, changing one alters how every later row is
     * read.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int SYNDICATION_ID_DEFAULT_VALUE = -1;
    public static String TYPE_DEFAULT_VALUE = "";
    public static int MKTPLACE_SPEC_ID_DEFAULT_VALUE = -1;
    public static String SCRIPT_PATH_DEFAULT_VALUE = "";
    public static String FILE_TYPE_DEFAULT_VALUE = "";
    public static int CATALOG_ID_DEFAULT_VALUE = -1;
    public static int SPEC_MAP_ID_DEFAULT_VALUE = -1;
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
    public static int VERSION_ID_2_DEFAULT_VALUE = -1;
    public static String DIFF_TYPES_DEFAULT_VALUE = "";
    public static int SELECTION_ID_DEFAULT_VALUE = -1;
    public static int JOB_ID_DEFAULT_VALUE = -1;
    public static String DISTRIBUTIONS_DEFAULT_VALUE = "";
    public static String DISTRIBUTION_GROUPS_DEFAULT_VALUE = "";
    public static int REQUEST_ID_DEFAULT_VALUE = -1;
    public static String CHARSET_NAME_DEFAULT_VALUE = "";
    public static String PARAMS_DOC_PATH_DEFAULT_VALUE = "";
    public static String NAME_DEFAULT_VALUE = "";

    /**
     * Returns the processor typed as the interface. The query methods pass it to IQuery.execute,
     * which calls process.
     */
    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Reads every remaining row, calling processRecord once for each. The perf-log iteration opens
     * before the loop and closes once the array is built, so the time spent reading rows is
     * measured. An empty result set gives a zero-length array of the element type, not null.
     */
    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException {
        ArrayList tmpResultList = new ArrayList();
        int recCount = 0;

        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        GenCtgSynSyndication tmp = null;

        // Each call advances the caller's cursor, so rows consumed here are not available to the
        // caller afterwards.
        while (rs.next()) {
            recCount++;
            tmp = processRecord(context, rs);

            // processRecord always builds a new object, so every row read ends up in the list.
            if (tmp != null) {
                tmpResultList.add(tmp);
            }
        }

        // Because the given array has length zero, toArray allocates a new array sized exactly to
        // the list. For example, 3 rows give a length-3 GenCtgSynSyndication array.
        Object[] result = tmpResultList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return result;
    }

    /**
     * Reads columns strictly by position, 1 to 20, and never by name. Any SELECT fed to this
     * method must list the table's columns in exactly this order, or values land in the wrong
     * fields or conversions fail.
     */
    public static GenCtgSynSyndication processRecord(AustinContext context,
        ResultSet rs) throws AustinException, SQLException {
        int tmp;
        String tmp_;
        int companyId;
        int syndicationId;
        String type;
        int mktplaceSpecId;
        String scriptPath;
        String fileType;
        int catalogId;
        int specMapId;
        int versionId;
        int catTreeId;
        int versionId2;
        String diffTypes;
        int selectionId;
        int jobId;
        String distributions;
        String distributionGroups;
        int requestId;
        String charsetName;
        String paramsDocPath;
        String name;

        // Numeric columns follow this pattern: read with getInt, then map NULL to the column's
        // default.
        tmp = rs.getInt(1); // 1:SYN_COMPANY_ID

        // getInt returns 0 for SQL NULL, so wasNull is what separates NULL from a stored 0.
        // Testing tmp == 0 first skips the wasNull call for any nonzero value. For example, NULL
        // gives companyId -1, a stored 0 stays 0, and a stored 42 stays 42.
        if ((tmp == 0) && rs.wasNull()) {
            companyId = COMPANY_ID_DEFAULT_VALUE;
        } else {
            companyId = tmp;
        }

        tmp = rs.getInt(2); // 2:SYN_SYNDICATION_ID

        if ((tmp == 0) && rs.wasNull()) {
            syndicationId = SYNDICATION_ID_DEFAULT_VALUE;
        } else {
            syndicationId = tmp;
        }

        // getString returns null for SQL NULL, so a plain null check is enough here. NULL becomes
        // the empty default; a stored empty value passes through unchanged.
        tmp_ = rs.getString(3); // 3:SYN_TYPE

        if (tmp_ == null) {
            type = TYPE_DEFAULT_VALUE;
        } else {
            type = tmp_;
        }

        tmp = rs.getInt(4); // 4:SYN_MKTPLACE_SPEC_ID

        if ((tmp == 0) && rs.wasNull()) {
            mktplaceSpecId = MKTPLACE_SPEC_ID_DEFAULT_VALUE;
        } else {
            mktplaceSpecId = tmp;
        }

        tmp_ = rs.getString(5); // 5:SYN_SCRIPT_PATH

        if (tmp_ == null) {
            scriptPath = SCRIPT_PATH_DEFAULT_VALUE;
        } else {
            scriptPath = tmp_;
        }

        tmp_ = rs.getString(6); // 6:SYN_FILE_TYPE

        if (tmp_ == null) {
            fileType = FILE_TYPE_DEFAULT_VALUE;
        } else {
            fileType = tmp_;
        }

        tmp = rs.getInt(7); // 7:SYN_CATALOG_ID

        if ((tmp == 0) && rs.wasNull()) {
            catalogId = CATALOG_ID_DEFAULT_VALUE;
        } else {
            catalogId = tmp;
        }

        tmp = rs.getInt(8); // 8:SYN_SPEC_MAP_ID

        if ((tmp == 0) && rs.wasNull()) {
            specMapId = SPEC_MAP_ID_DEFAULT_VALUE;
        } else {
            specMapId = tmp;
        }

        tmp = rs.getInt(9); // 9:SYN_VERSION_ID

        if ((tmp == 0) && rs.wasNull()) {
            versionId = VERSION_ID_DEFAULT_VALUE;
        } else {
            versionId = tmp;
        }

        tmp = rs.getInt(10); // 10:SYN_CAT_TREE_ID

        if ((tmp == 0) && rs.wasNull()) {
            catTreeId = CAT_TREE_ID_DEFAULT_VALUE;
        } else {
            catTreeId = tmp;
        }

        // The version id in column 11 is read separately from the one in column 9. Both fall back
        // to -1 when NULL.
        tmp = rs.getInt(11); // 11:SYN_VERSION_ID_2

        if ((tmp == 0) && rs.wasNull()) {
            versionId2 = VERSION_ID_2_DEFAULT_VALUE;
        } else {
            versionId2 = tmp;
        }

        tmp_ = rs.getString(12); // 12:SYN_DIFF_TYPES

        if (tmp_ == null) {
            diffTypes = DIFF_TYPES_DEFAULT_VALUE;
        } else {
            diffTypes = tmp_;
        }

        tmp = rs.getInt(13); // 13:SYN_SELECTION_ID

        if ((tmp == 0) && rs.wasNull()) {
            selectionId = SELECTION_ID_DEFAULT_VALUE;
        } else {
            selectionId = tmp;
        }

        tmp = rs.getInt(14); // 14:SYN_JOB_ID

        if ((tmp == 0) && rs.wasNull()) {
            jobId = JOB_ID_DEFAULT_VALUE;
        } else {
            jobId = tmp;
        }

        tmp_ = rs.getString(15); // 15:SYN_DISTRIBUTIONS

        if (tmp_ == null) {
            distributions = DISTRIBUTIONS_DEFAULT_VALUE;
        } else {
            distributions = tmp_;
        }

        tmp_ = rs.getString(16); // 16:SYN_DISTRIBUTION_GROUPS

        if (tmp_ == null) {
            distributionGroups = DISTRIBUTION_GROUPS_DEFAULT_VALUE;
        } else {
            distributionGroups = tmp_;
        }

        tmp = rs.getInt(17); // 17:SYN_REQUEST_ID

        if ((tmp == 0) && rs.wasNull()) {
            requestId = REQUEST_ID_DEFAULT_VALUE;
        } else {
            requestId = tmp;
        }

        tmp_ = rs.getString(18); // 18:SYN_CHARSET_NAME

        if (tmp_ == null) {
            charsetName = CHARSET_NAME_DEFAULT_VALUE;
        } else {
            charsetName = tmp_;
        }

        tmp_ = rs.getString(19); // 19:SYN_PARAMS_DOC_PATH

        if (tmp_ == null) {
            paramsDocPath = PARAMS_DOC_PATH_DEFAULT_VALUE;
        } else {
            paramsDocPath = tmp_;
        }

        tmp_ = rs.getString(20); // 20:SYN_NAME

        if (tmp_ == null) {
            name = NAME_DEFAULT_VALUE;
        } else {
            name = tmp_;
        }

        // The argument order follows the column order, twenty values in all. Reordering either the
        // reads above or this call must keep the two in step.
        return new GenCtgSynSyndication(companyId, syndicationId, type,
            mktplaceSpecId, scriptPath, fileType, catalogId, specMapId,
            versionId, catTreeId, versionId2, diffTypes, selectionId, jobId,
            distributions, distributionGroups, requestId, charsetName,
            paramsDocPath, name);
    }

    /**
     * Runs caller-supplied SQL text with no bound parameters. Its select list must match
     * processRecord's twenty-column order. The cast works only because the processor builds a
     * GenCtgSynSyndication array.
     */
    public static GenCtgSynSyndication[] execDynQuery(AustinContext context,
        String sql) throws AustinException {
        return (GenCtgSynSyndication[]) context.getDBContext()
                                               .newQuery(sql)
                                               .execute(inst());
    }

    /**
     * Binds ten int values and nine string values in the order the named INSERT statement expects;
     * the syndication id is not among them, unlike in insertAll. Each array is sized to its exact
     * count, so adding a field without enlarging the array throws ArrayIndexOutOfBoundsException
     * at the extra assignment.
     */
    public static int insert(AustinContext context, GenCtgSynSyndication val)
        throws AustinException {
        String errMsg = "Failed to insert 'GenCtgSynSyndication' object.";
        int[] intPropValueArray = new int[10];
        int intPropValueIndex = -1;
        String[] stringPropValueArray = new String[9];
        int stringPropValueIndex = -1;

        // The pre-increment moves the index from -1 to 0 before the first store. After the tenth
        // store it stands at 9, the last slot.
        intPropValueArray[++intPropValueIndex] = val.getCompanyId(); // COMPANYID
        intPropValueArray[++intPropValueIndex] = val.getMktplaceSpecId(); // MKTPLACESPECID
        intPropValueArray[++intPropValueIndex] = val.getCatalogId(); // CATALOGID
        intPropValueArray[++intPropValueIndex] = val.getSpecMapId(); // SPECMAPID
        intPropValueArray[++intPropValueIndex] = val.getVersionId(); // VERSIONID
        intPropValueArray[++intPropValueIndex] = val.getCatTreeId(); // CATTREEID
        intPropValueArray[++intPropValueIndex] = val.getVersionId2(); // VERSIONID2
        intPropValueArray[++intPropValueIndex] = val.getSelectionId(); // SELECTIONID
        intPropValueArray[++intPropValueIndex] = val.getJobId(); // JOBID
        intPropValueArray[++intPropValueIndex] = val.getRequestId(); // REQUESTID

        // The string values are kept in a separate array, so their order only has to match the
        // string placeholders, not their position among the int ones.
        stringPropValueArray[++stringPropValueIndex] = val.getType(); // TYPE
        stringPropValueArray[++stringPropValueIndex] = val.getScriptPath(); // SCRIPTPATH
        stringPropValueArray[++stringPropValueIndex] = val.getFileType(); // FILETYPE
        stringPropValueArray[++stringPropValueIndex] = val.getDiffTypes(); // DIFFTYPES
        stringPropValueArray[++stringPropValueIndex] = val.getDistributions(); // DISTRIBUTIONS
        stringPropValueArray[++stringPropValueIndex] = val.getDistributionGroups(); // DISTRIBUTIONGROUPS
        stringPropValueArray[++stringPropValueIndex] = val.getCharsetName(); // CHARSETNAME
        stringPropValueArray[++stringPropValueIndex] = val.getParamsDocPath(); // PARAMSDOCPATH
        stringPropValueArray[++stringPropValueIndex] = val.getName(); // NAME

        // The same message is given to executeUpdate for its own failures and reused below when no
        // row is inserted.
        int result = context.getDBContext()
                            .executeUpdate(QueryXML.GEN_CTG_SYN_SYNDICATION_INSERT,
                intPropValueArray, stringPropValueArray, errMsg);

        // A row count of zero counts as failure and raises an exception, so callers only ever see
        // a positive count.
        if (result == 0) {
            throw new AustinException(errMsg);
        }

        return result;
    }

    /**
     * Works like insert, but binds eleven int values, with the syndication id placed second after
     * the company id, so the caller supplies the key value.
     */
    public static int insertAll(AustinContext context,
        GenCtgSynSyndication val) throws AustinException {
        String errMsg = "Failed to insert 'GenCtgSynSyndication' object using insertAll().";
        int[] intPropValueArray = new int[11];
        int intPropValueIndex = -1;
        String[] stringPropValueArray = new String[9];
        int stringPropValueIndex = -1;

        intPropValueArray[++intPropValueIndex] = val.getCompanyId(); // COMPANYID
        intPropValueArray[++intPropValueIndex] = val.getSyndicationId(); // SYNDICATIONID
        intPropValueArray[++intPropValueIndex] = val.getMktplaceSpecId(); // MKTPLACESPECID
        intPropValueArray[++intPropValueIndex] = val.getCatalogId(); // CATALOGID
        intPropValueArray[++intPropValueIndex] = val.getSpecMapId(); // SPECMAPID
        intPropValueArray[++intPropValueIndex] = val.getVersionId(); // VERSIONID
        intPropValueArray[++intPropValueIndex] = val.getCatTreeId(); // CATTREEID
        intPropValueArray[++intPropValueIndex] = val.getVersionId2(); // VERSIONID2
        intPropValueArray[++intPropValueIndex] = val.getSelectionId(); // SELECTIONID
        intPropValueArray[++intPropValueIndex] = val.getJobId(); // JOBID
        intPropValueArray[++intPropValueIndex] = val.getRequestId(); // REQUESTID

        stringPropValueArray[++stringPropValueIndex] = val.getType(); // TYPE
        stringPropValueArray[++stringPropValueIndex] = val.getScriptPath(); // SCRIPTPATH
        stringPropValueArray[++stringPropValueIndex] = val.getFileType(); // FILETYPE
        stringPropValueArray[++stringPropValueIndex] = val.getDiffTypes(); // DIFFTYPES
        stringPropValueArray[++stringPropValueIndex] = val.getDistributions(); // DISTRIBUTIONS
        stringPropValueArray[++stringPropValueIndex] = val.getDistributionGroups(); // DISTRIBUTIONGROUPS
        stringPropValueArray[++stringPropValueIndex] = val.getCharsetName(); // CHARSETNAME
        stringPropValueArray[++stringPropValueIndex] = val.getParamsDocPath(); // PARAMSDOCPATH
        stringPropValueArray[++stringPropValueIndex] = val.getName(); // NAME

        int result = context.getDBContext()
                            .executeUpdate(QueryXML.GEN_CTG_SYN_SYNDICATION_INSERTALL,
                intPropValueArray, stringPropValueArray, errMsg);

        if (result == 0) {
            throw new AustinException(errMsg);
        }

        return result;
    }

    /**
     * Runs the sequence query with no parameters and reads the single int column through
     * Int1DProcessor. Any result that is not exactly one value, including no rows, throws with
     * errMsg.
     */
    public static int getSequence(AustinContext context)
        throws AustinException {
        String errMsg = "Failed to get sequence for 'GenCtgSynSyndication'";
        IQuery query;
        query = context.getDBContext()
                       .newQuery(QueryXML.GEN_CTG_SYN_SYNDICATION_GETSEQUENCE,
                null, null);
        query.setErrMsg(errMsg);

        int[] result = (int[]) query.execute(Int1DProcessor.inst());

        // Relies on the processor returning an array and not null. An empty array fails this
        // length check rather than failing when result[0] is read.
        if (result.length != 1) {
            throw new AustinException(errMsg);
        }

        return result[0];
    }

    /**
     * Binds the company id, then the syndication id, and returns the affected-row count unchanged.
     * Zero rows is not an error here, unlike in insert and updVersionId2ById.
     */
    public static int delById(AustinContext context, int companyId,
        int syndicationId) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, syndicationId, };

        int result = context.getDBContext()
                            .executeUpdate(QueryXML.GEN_CTG_SYN_SYNDICATION_DELBYID,
                intPropValueArray, null,
                "Failed to execute 'delById' on 'GenCtgSynSyndication'.");

        return result;
    }

    /**
     * Binds the company, catalog and version ids in that order. The three columns are the ones
     * index ICTG_SYN_0 covers. A count of zero is returned without raising.
     */
    public static int delByCatalogVersion(AustinContext context,
        int companyId, int catalogId, int versionId) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, catalogId, versionId, };

        int result = context.getDBContext()
                            .executeUpdate(QueryXML.GEN_CTG_SYN_SYNDICATION_DELBYCATALOGVERSION,
                intPropValueArray, null,
                "Failed to execute 'delByCatalogVersion' on 'GenCtgSynSyndication'.");

        return result;
    }

    /**
     * Binds the company id, then the catalog id, then the category tree id, matching the named
     * statement's placeholder order. An empty match returns 0.
     */
    public static int delByCtgIdCatTreeId(AustinContext context,
        int companyId, int catalogId, int catTreeId) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, catalogId, catTreeId, };

        int result = context.getDBContext()
                            .executeUpdate(QueryXML.GEN_CTG_SYN_SYNDICATION_DELBYCTGIDCATTREEID,
                intPropValueArray, null,
                "Failed to execute 'delByCtgIdCatTreeId' on 'GenCtgSynSyndication'.");

        return result;
    }

    /**
     * Binds the company id first, then the selection id, and returns the number of rows removed,
     * which may be 0.
     */
    public static int delBySelectionId(AustinContext context, int companyId,
        int selectionId) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, selectionId, };

        int result = context.getDBContext()
                            .executeUpdate(QueryXML.GEN_CTG_SYN_SYNDICATION_DELBYSELECTIONID,
                intPropValueArray, null,
                "Failed to execute 'delBySelectionId' on 'GenCtgSynSyndication'.");

        return result;
    }

    /**
     * Same shape as delByCtgIdCatTreeId without the catalog id. Only the company id and the
     * category tree id are bound.
     */
    public static int delByCategoryTreeId(AustinContext context, int companyId,
        int catTreeId) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, catTreeId, };

        int result = context.getDBContext()
                            .executeUpdate(QueryXML.GEN_CTG_SYN_SYNDICATION_DELBYCATEGORYTREEID,
                intPropValueArray, null,
                "Failed to execute 'delByCategoryTreeId' on 'GenCtgSynSyndication'.");

        return result;
    }

    /**
     * Binds the new second version id first and the two key values after it. When the key matches
     * no row, nothing is updated and an exception is thrown.
     */
    public static int updVersionId2ById(AustinContext context,
        GenCtgSynSyndication val) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] {
                val.getVersionId2(), val.getCompanyId(),
                val.getSyndicationId(),
            };

        String[] stringPropValueArray = null;

        int result = context.getDBContext()
                            .executeUpdate(QueryXML.GEN_CTG_SYN_SYNDICATION_UPDVERSIONID2BYID,
                intPropValueArray, stringPropValueArray,
                "Failed to execute 'updVersionId2ById' on 'GenCtgSynSyndication'.");

        if (result == 0) {
            throw new AustinException(
                "Failed to execute 'updVersionId2ById' on 'GenCtgSynSyndication'.");
        }

        return result;
    }

    /**
     * Returns every matching row, possibly as an empty array. getByCategoryTreeId and getByCompany
     * follow the same pattern with different keys.
     */
    public static GenCtgSynSyndication[] getByCatalogId(AustinContext context,
        int companyId, int catalogId) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, catalogId, };

        String[] stringPropValueArray = null;

        IQuery query;
        query = context.getDBContext()
                       .newQuery(QueryXML.GEN_CTG_SYN_SYNDICATION_GETBYCATALOGID,
                intPropValueArray, stringPropValueArray);
        query.setErrMsg(
            "Failed to execute 'getByCatalogId' on 'GenCtgSynSyndication'.");

        // query.execute calls process on the shared instance, and process builds the array whose
        // runtime type makes this cast valid.
        return (GenCtgSynSyndication[]) query.execute(inst());
    }

    /**
     * Binds the company id and the category tree id and returns all matching rows. Index
     * ICTG_SYN_2 covers these two columns.
     */
    public static GenCtgSynSyndication[] getByCategoryTreeId(
        AustinContext context, int companyId, int catTreeId)
        throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, catTreeId, };

        String[] stringPropValueArray = null;

        IQuery query;
        query = context.getDBContext()
                       .newQuery(QueryXML.GEN_CTG_SYN_SYNDICATION_GETBYCATEGORYTREEID,
                intPropValueArray, stringPropValueArray);
        query.setErrMsg(
            "Failed to execute 'getByCategoryTreeId' on 'GenCtgSynSyndication'.");

        return (GenCtgSynSyndication[]) query.execute(inst());
    }

    /**
     * Binds only the company id. The result holds every row for that company.
     */
    public static GenCtgSynSyndication[] getByCompany(AustinContext context,
        int companyId) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, };

        String[] stringPropValueArray = null;

        IQuery query;
        query = context.getDBContext()
                       .newQuery(QueryXML.GEN_CTG_SYN_SYNDICATION_GETBYCOMPANY,
                intPropValueArray, stringPropValueArray);
        query.setErrMsg(
            "Failed to execute 'getByCompany' on 'GenCtgSynSyndication'.");

        return (GenCtgSynSyndication[]) query.execute(inst());
    }

    /**
     * Treats the key as naming at most one row. Two or more rows throw, no rows returns null, and
     * exactly one row is returned as is.
     */
    public static GenCtgSynSyndication getById(AustinContext context,
        int companyId, int syndicationId) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, syndicationId, };

        String[] stringPropValueArray = null;

        IQuery query;
        query = context.getDBContext()
                       .newQuery(QueryXML.GEN_CTG_SYN_SYNDICATION_GETBYID,
                intPropValueArray, stringPropValueArray);
        query.setErrMsg("Failed to execute 'getById' on 'GenCtgSynSyndication'.");

        GenCtgSynSyndication[] resultList = (GenCtgSynSyndication[]) query.execute(inst());
        GenCtgSynSyndication result = null;

        // The too-many check runs first, so a duplicated key always raises instead of silently
        // returning the first row.
        if (resultList.length > 1) {
            throw new AustinException(
                "Too many values returned by GenCtgSynSyndication.getById(...).");
        }

        if (resultList.length == 1) {
            result = resultList[0];
        }

        return result;
    }

    /**
     * Follows the same at-most-one contract as getById. It binds the company id as an int and the
     * name as a string, passed exactly as given.
     */
    public static GenCtgSynSyndication getByName(AustinContext context,
        int companyId, String name) throws AustinException {
        int[] intPropValueArray;
        intPropValueArray = new int[] { companyId, };

        String[] stringPropValueArray;
        stringPropValueArray = new String[] { name, };

        IQuery query;
        query = context.getDBContext()
                       .newQuery(QueryXML.GEN_CTG_SYN_SYNDICATION_GETBYNAME,
                intPropValueArray, stringPropValueArray);
        query.setErrMsg(
            "Failed to execute 'getByName' on 'GenCtgSynSyndication'.");

        GenCtgSynSyndication[] resultList = (GenCtgSynSyndication[]) query.execute(inst());
        GenCtgSynSyndication result = null;

        if (resultList.length > 1) {
            throw new AustinException(
                "Too many values returned by GenCtgSynSyndication.getByName(...).");
        }

        if (resultList.length == 1) {
            result = resultList[0];
        }

        return result;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
     * its message. This lets the method be called from a static field initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
         catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Has no initializer, so its declaration does not overwrite the Class cached while the logger
     * field was being initialized.
     */
    static Class gendbTableClass;

    /**
     * Loads the class on the first call and returns the cached object on later calls. The logger's
     * initialization is the first caller.
     */
    static Class getGendbTableClass() {
        return (gendbTableClass == null)
        ? (gendbTableClass = loadClass("common.gendb.GenCtgSynSyndicationTable"))
        : gendbTableClass;
    }
}
