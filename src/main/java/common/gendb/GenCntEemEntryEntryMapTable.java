package common.gendb;

import com.ibm.ccd.element.common.DbEntryToEntryMap;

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
 * Table descriptor and result-set processor for tcnt_eem_entry_entry_map. All schema metadata
 * lives in static collections filled once by the static initializer, so every instance reports the
 * same columns, indexes and SQL; the one shared instance returned by inst() serves as the record
 * processor for every query method here.
 */
public class GenCntEemEntryEntryMapTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenCntEemEntryEntryMapTable.class.getName());

    /* Table structure information (columns, indexes). */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in declaration order; ICNT_EEM_0 comes before ICNT_EEM_1. The getters hand out
     * these mutable collections themselves, so a caller that changes them changes the metadata for
     * every later caller.
     */
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    /* Internal instance of GenCntEemEntryEntryMapTable, used as the record processor. */
    private static GenCntEemEntryEntryMapTable _inst = new GenCntEemEntryEntryMapTable();

    /* eem_company_id column information */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;

    /* eem_src_entry_id column information */
    public static int SRC_ENTRY_ID_DEFAULT_VALUE = -1;

    /* eem_src_container_id column information */
    public static int SRC_CONTAINER_ID_DEFAULT_VALUE = -1;

    /* eem_dst_entry_id column information */
    public static int DST_ENTRY_ID_DEFAULT_VALUE = -1;

    /* eem_dst_container_id column information */
    public static int DST_CONTAINER_ID_DEFAULT_VALUE = -1;

    /* eem_version_id column information */
    public static int VERSION_ID_DEFAULT_VALUE = -1;

    /* eem_next_version_id column information */
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

    /* eem_map_type column information */
    public static String MAP_TYPE_DEFAULT_VALUE = "";

    /* Table structure information initialization. */
    static {

        /* Columns information. */

        /* eem_company_id */
        {
            // Each column is a map with NAME, TYPE and LENGTH keys, added to tableColumns in the
            // same order as the CREATE statement. processRecord reads result-set positions 1 to 8
            // in this order as well, so a query feeding it has to select the columns in this
            // order.
            HashMap column = new HashMap();
            column.put("NAME", "eem_company_id");
            column.put("TYPE", "number");
            // Written as "9", unlike the "9, 0" of the other numeric columns, to match the
            // number(9) of eem_company_id in the CREATE statement.
            column.put("LENGTH", "9");
            tableColumns.add(column);
        }
        /* eem_src_entry_id */
        {
            HashMap column = new HashMap();
            column.put("NAME", "eem_src_entry_id");
            column.put("TYPE", "number");
            // "9, 0" is precision and scale: nine digits, none after the decimal point, so every
            // value up to 999,999,999 fits the Java int it is read into.
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }
        /* eem_src_container_id */
        {
            HashMap column = new HashMap();
            column.put("NAME", "eem_src_container_id");
            column.put("TYPE", "number");
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }
        /* eem_dst_entry_id */
        {
            HashMap column = new HashMap();
            column.put("NAME", "eem_dst_entry_id");
            column.put("TYPE", "number");
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }
        /* eem_dst_container_id */
        {
            HashMap column = new HashMap();
            column.put("NAME", "eem_dst_container_id");
            column.put("TYPE", "number");
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }
        /* eem_version_id */
        {
            HashMap column = new HashMap();
            column.put("NAME", "eem_version_id");
            column.put("TYPE", "number");
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }
        /* eem_next_version_id */
        {
            HashMap column = new HashMap();
            column.put("NAME", "eem_next_version_id");
            column.put("TYPE", "number");
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }
        /* eem_map_type */
        {
            HashMap column = new HashMap();
            column.put("NAME", "eem_map_type");
            column.put("TYPE", "varchar2");
            // Matches varchar2(300) in the CREATE statement. No length check is made here; a
            // longer map type would only be rejected by the database.
            column.put("LENGTH", "300");
            tableColumns.add(column);
        }

        /* SQL statements for schema manipulation */
        tableInfo.put("DROP_STMT", "\n"
            + " drop table tcnt_eem_entry_entry_map cascade constraints;");
        // The {0} placeholder at the end is left for the caller to fill in, for example with
        // storage clauses, before the statement is run.
        tableInfo.put("CREATE_STMT", "\n"
            + " create table tcnt_eem_entry_entry_map\n "
            + "( \n     eem_company_id                number(9),"
            + "\n     eem_src_entry_id              number(9, 0),"
            + "\n     eem_src_container_id          number(9, 0),"
            + "\n     eem_dst_entry_id              number(9, 0),"
            + "\n     eem_dst_container_id          number(9, 0),"
            + "\n     eem_version_id                number(9, 0),"
            + "\n     eem_next_version_id           number(9, 0),"
            + "\n     eem_map_type                  varchar2(300)\n )"
            + " {0};\n "
            + "\n ");
        // Drops the synonym eem before creating it again, so running this on a fresh schema meets
        // an error on the drop step.
        tableInfo.put("SYNONYM_STMT", "\n"
            + " drop synonym eem;\n"
            + " create synonym eem for tcnt_eem_entry_entry_map;\n "
            + "\n ");
        /* Index information */
        /* TCNT_EEM_ENTRY_ENTRY_MAP index information */
        {
            /* Index information */
            {
                // Column order matters to the database: this index leads with source container
                // then destination container, and ICNT_EEM_1 reverses those two. That way lookups
                // led by either container side can use an index.
                ArrayList columns = new ArrayList();
                columns.add("EEM_SRC_CONTAINER_ID");
                columns.add("EEM_DST_CONTAINER_ID");
                columns.add("EEM_NEXT_VERSION_ID");
                columns.add("EEM_VERSION_ID");
                columns.add("EEM_COMPANY_ID");
                indexes.put("ICNT_EEM_0", columns);
                indexList.add("ICNT_EEM_0");
            }
            /* SQL statements for schema manipulation */
            HashMap index = new HashMap();
            // Both indexes are NON_UNIQUE_INDEX, so the table allows duplicate mapping rows and
            // isIndexUnique returns false for both.
            index.put("TYPE", "NON_UNIQUE_INDEX");
            index.put("DROP_STMT", "drop index icnt_eem_0;");
            // Same trailing {0} placeholder as the table CREATE statement, filled in by the
            // caller.
            index.put("CREATE_STMT", "create index icnt_eem_0 on tcnt_eem_entry_entry_map (\n "
                + "        eem_src_container_id,\n         eem_dst_container_id,\n         eem_next_version_id,\n         eem_version_id,"
                + "\n         eem_company_id\n )\n {0};");
            indexInfo.put("ICNT_EEM_0", index);
        }

        /* Index information */
        /* TCNT_EEM_ENTRY_ENTRY_MAP index information */
        {
            /* Index information */
            {
                // Mirror of ICNT_EEM_0 with the destination container as the leading column.
                ArrayList columns = new ArrayList();
                columns.add("EEM_DST_CONTAINER_ID");
                columns.add("EEM_SRC_CONTAINER_ID");
                columns.add("EEM_NEXT_VERSION_ID");
                columns.add("EEM_VERSION_ID");
                columns.add("EEM_COMPANY_ID");
                indexes.put("ICNT_EEM_1", columns);
                indexList.add("ICNT_EEM_1");
            }
            /* SQL statements for schema manipulation */
            HashMap index = new HashMap();
            index.put("TYPE", "NON_UNIQUE_INDEX");
            index.put("DROP_STMT", "drop index icnt_eem_1;");
            index.put("CREATE_STMT", "create index icnt_eem_1 on tcnt_eem_entry_entry_map (\n "
                + "        eem_dst_container_id,\n         eem_src_container_id,\n         eem_next_version_id,\n         eem_version_id,"
                + "\n         eem_company_id\n )\n {0};");
            indexInfo.put("ICNT_EEM_1", index);
        }

    }

    /**
     * Returns table name.
     *
     * @return  database table name.
     */
    public String getTableName() {
        return "tcnt_eem_entry_entry_map";
    }

    /**
     * Returns table columns information.
     *
     * @return  list of table columns represented by Map for each column attributes.
     */
    public ArrayList getColumns() {
        return tableColumns;
    }

    /**
     * Returns table index information.
     *
     * @return  Map of index columns.
     */
    public HashMap getIndexes() {
        return indexes;
    }

    /**
     * Returns list of table indexes.
     *
     * @return  List of table indexes.
     */
    public ArrayList getIndexList() {
        return indexList;
    }

    /**
     * Returns type of index.
     *
     * @param indexName     name of the index.
     *
     * @return  index type.
     */
    public String getIndexType(String indexName) {
        // An unknown index name returns null rather than throwing.
        HashMap index = (HashMap) indexInfo.get(indexName);
        if (index != null) {
            return (String) index.get("TYPE");
        }
        return null;
    }

    /**
     * Tells whether index is unique.
     *
     * @param indexName     name of the index.
     *
     * @return  true if the index is a unique index or unique key.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        // Constant-first equals keeps this null-safe, so an unknown index name yields false.
        return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
    }

    /**
     * Returns list of columns for specific index.
     *
     * @param indexName     name of the index.
     *
     * @return  list of columns for the given index.
     */
    public ArrayList getIndexColumns(String indexName) {
        // Returns null for an unknown index name. The list returned is the stored one, not a copy.
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * Retrieves SQL statement for dropping table.
     *
     * @return  a table drop SQL statement.
     */
    public String getDropSql() {
        // tableInfo is assigned once at class load and never reassigned, so this check is always
        // true here.
        if (tableInfo != null) {
            return (String) tableInfo.get("DROP_STMT");
        }
        return null;
    }

    /**
     * Retrieves SQL statement for creating table.
     *
     * @return  a table create SQL statement.
     */
    public String getCreateSql() {
        if (tableInfo != null) {
            return (String) tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    /**
     * Retrieves SQL statement for creating table synonyms.
     *
     * @return  a table synonym SQL statement.
     */
    public String getSynonymSql() {
        if (tableInfo != null) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    /**
     * Retrieves SQL statement for dropping indexes.
     *
     * @param indexName     name of the index.
     *
     * @return  an index drop SQL statement.
     */
    public String getIndexDropSql(String indexName) {
        HashMap index = (HashMap) indexInfo.get(indexName);
        if (index != null) {
            return (String) index.get("DROP_STMT");
        }
        return null;
    }

    /**
     * Retrieves SQL statement for creating indexes.
     *
     * @param indexName     name of the index.
     *
     * @return  an index create SQL statement.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap index = (HashMap) indexInfo.get(indexName);
        if (index != null) {
            return (String) index.get("CREATE_STMT");
        }
        return null;
    }

    /**
     * Returns an instance of DbEntryToEntryMap record processor.
     *
     * @return default DbEntryToEntryMap record processor.
     */
    public static IRsProcessor inst() {
        // Returns the single shared processor. process keeps no per-call state in fields, so one
        // instance can serve all queries.
        return _inst;
    }

    /**
     * Iterates provided result set and constructs list of DbEntryToEntryMap.
     *
     * @param context   austin execution context
     * @param rs        result set for processing
     *
     * @return list with processed records and propagated DbEntryToEntryMap
     * @exception AustinException   propagated exception if processing or construction of DbEntryToEntryMap instance failed.
     * @exception SQLException      propagated SQL exception if processing of result set failed.
     */
    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException {
        DbEntryToEntryMap row = null;
        ArrayList resultList = new ArrayList();
        int iter = 0;

        // The perf-log iteration spans reading every row and building the array, so the timing
        // covers row construction too.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        // iter counts rows read but is used nowhere else; it is not the size of the result.
        while (rs.next()) {
            iter++;
            // processRecord as shown never returns null, so every row read ends up in the result.
            if ((row = GenCntEemEntryEntryMapTable.processRecord(context, rs)) != null) {
                resultList.add(row);
            }
        }
        // Passing the typed empty array makes toArray return a DbEntryToEntryMap[], which is what
        // lets the query methods cast the result of execute. An empty result set gives a
        // zero-length array, never null.
        Object[] result = resultList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return result;
    }

    /**
     * Processes current record in the provided result set and constructs DbEntryToEntryMap.
     *
     * @param context   austin execution context
     * @param rs        result set for processing current record
     *
     * @return DbEntryToEntryMap instance with values from the record.  Null columns get the column's default value.
     * @exception AustinException   propagated exception if processing or construction of DbEntryToEntryMap instance failed.
     * @exception SQLException      propagated SQL exception if processing of result set failed.
     */
    public static DbEntryToEntryMap processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException {

        /* eem_company_id column value */
        int _GenCntEemEntryEntryMap_companyId = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull is needed to tell a stored 0 from NULL.
        // Checking for 0 first skips that call for all other values. A NULL becomes -1, while a
        // real 0 stays 0.
        if (_GenCntEemEntryEntryMap_companyId == 0 && rs.wasNull()) {
            _GenCntEemEntryEntryMap_companyId = GenCntEemEntryEntryMapTable.COMPANY_ID_DEFAULT_VALUE;
        }
        /* eem_src_entry_id column value */
        int _GenCntEemEntryEntryMap_srcEntryId = rs.getInt(2);
        if (_GenCntEemEntryEntryMap_srcEntryId == 0 && rs.wasNull()) {
            _GenCntEemEntryEntryMap_srcEntryId = GenCntEemEntryEntryMapTable.SRC_ENTRY_ID_DEFAULT_VALUE;
        }
        /* eem_src_container_id column value */
        int _GenCntEemEntryEntryMap_srcContainerId = rs.getInt(3);
        if (_GenCntEemEntryEntryMap_srcContainerId == 0 && rs.wasNull()) {
            _GenCntEemEntryEntryMap_srcContainerId = GenCntEemEntryEntryMapTable.SRC_CONTAINER_ID_DEFAULT_VALUE;
        }
        /* eem_dst_entry_id column value */
        int _GenCntEemEntryEntryMap_dstEntryId = rs.getInt(4);
        if (_GenCntEemEntryEntryMap_dstEntryId == 0 && rs.wasNull()) {
            _GenCntEemEntryEntryMap_dstEntryId = GenCntEemEntryEntryMapTable.DST_ENTRY_ID_DEFAULT_VALUE;
        }
        /* eem_dst_container_id column value */
        int _GenCntEemEntryEntryMap_dstContainerId = rs.getInt(5);
        if (_GenCntEemEntryEntryMap_dstContainerId == 0 && rs.wasNull()) {
            _GenCntEemEntryEntryMap_dstContainerId = GenCntEemEntryEntryMapTable.DST_CONTAINER_ID_DEFAULT_VALUE;
        }
        /* eem_version_id column value */
        int _GenCntEemEntryEntryMap_versionId = rs.getInt(6);
        if (_GenCntEemEntryEntryMap_versionId == 0 && rs.wasNull()) {
            _GenCntEemEntryEntryMap_versionId = GenCntEemEntryEntryMapTable.VERSION_ID_DEFAULT_VALUE;
        }
        /* eem_next_version_id column value */
        int _GenCntEemEntryEntryMap_nextVersionId = rs.getInt(7);
        if (_GenCntEemEntryEntryMap_nextVersionId == 0 && rs.wasNull()) {
            _GenCntEemEntryEntryMap_nextVersionId = GenCntEemEntryEntryMapTable.NEXT_VERSION_ID_DEFAULT_VALUE;
        }
        /* eem_map_type column value */
        String _GenCntEemEntryEntryMap_mapType = rs.getString(8);
        // getString returns null for SQL NULL, so no wasNull call is needed; NULL is turned into
        // the empty-string default.
        if (_GenCntEemEntryEntryMap_mapType == null) {
            _GenCntEemEntryEntryMap_mapType = GenCntEemEntryEntryMapTable.MAP_TYPE_DEFAULT_VALUE;
        }

        // Constructor arguments follow the column order read above. Swapping two int arguments
        // would still compile but would silently mix up source and destination fields.
        GenCntEemEntryEntryMap _GenCntEemEntryEntryMapInst = new GenCntEemEntryEntryMap(
            _GenCntEemEntryEntryMap_companyId,
            _GenCntEemEntryEntryMap_srcEntryId,
            _GenCntEemEntryEntryMap_srcContainerId,
            _GenCntEemEntryEntryMap_dstEntryId,
            _GenCntEemEntryEntryMap_dstContainerId,
            _GenCntEemEntryEntryMap_versionId,
            _GenCntEemEntryEntryMap_nextVersionId,
            _GenCntEemEntryEntryMap_mapType
        );

        DbEntryToEntryMap row = new DbEntryToEntryMap(_GenCntEemEntryEntryMapInst);
        return row;
    }

    /**
     * Executes query and processes retrieved result set and constructs DbEntryToEntryMap.
     *
     * @param context   austin execution context
     * @param query a database query which string contains predicates(e.g. where clause).  The query should be formatted properly in
     *              order to be successfully executed.
     * @return an array of DbEntryToEntryMap obtained from processing result set.  Should the retrieved result set be empty, an empty
     *         array of DbEntryToEntryMap returned.
     * @exception AustinException   propagated if failed to execute database query.
     */
    public static DbEntryToEntryMap[] execDynQuery(AustinContext context, String query) throws AustinException {
        // The caller supplies the whole query text. Its select list must give the eight columns in
        // table order, because processRecord reads them by position.
        return (DbEntryToEntryMap[]) context.getDBContext().newQuery(query).execute(GenCntEemEntryEntryMapTable.inst());
    }

    /**
     * Inserts DbEntryToEntryMap to database.
     *
     * @param context   austin execution context
     * @param dbEntryToEntryMap     DbEntryToEntryMap to insert to database
     *
     * @return number of rows affected.
     * @exception AustinException   failed to insert DbEntryToEntryMap instance to database.
     */
    public static int insert(AustinContext context, DbEntryToEntryMap dbEntryToEntryMap) throws AustinException {
        GenCntEemEntryEntryMap innerEntry = dbEntryToEntryMap.getGenCntEemEntryEntryMap();
        String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbEntryToEntryMap' object.";
        // The order of the seven int parameters, company through next version, has to match the
        // placeholder order in the INSERT statement named by QueryXML. The single string parameter
        // is bound separately.
        int[] intParams =
        {
            innerEntry.getCompanyId(),
            innerEntry.getSrcEntryId(),
            innerEntry.getSrcContainerId(),
            innerEntry.getDstEntryId(),
            innerEntry.getDstContainerId(),
            innerEntry.getVersionId(),
            innerEntry.getNextVersionId()
        };
        String[] stringParams =
        {
            innerEntry.getMapType()
        };
        int updCount = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_INSERT, intParams, stringParams, errMsg);
        // A zero row count is treated as failure and turned into an exception with the same
        // message that was passed to executeUpdate.
        if (updCount == 0) {
            throw new AustinException(errMsg);
        }
        return updCount;
    }

    /**
     * Deletes DbEntryToEntryMap by defined key columns.
     *
     * @param context   austin execution context
     * @param p_companyId
     * @param p_srcEntryId
     * @param p_srcContainerId
     * @param p_mapType
     * @param p_versionId
     * @param p_nextVersionId
     *
     * @return number of deleted records; zero indicates no record deleted.
     * @exception AustinException   failed to delete DbEntryToEntryMap from the database.
     */
    public static int delBySrcEntryContainerTypeVersion(
        AustinContext context,
        int p_companyId,
        int p_srcEntryId,
        int p_srcContainerId,
        String p_mapType,
        int p_versionId,
        int p_nextVersionId
    ) throws AustinException {
        // The map type sits among the key columns in the signature but goes in the separate string
        // array. The int array keeps only the five numeric values, in the order its statement
        // expects.
        int[] intParams =
        {
            p_companyId,
            p_srcEntryId,
            p_srcContainerId,
            p_versionId,
            p_nextVersionId
        };
        String[] stringParams =
        {
            p_mapType
        };
        String errMsg = "Failed to execute 'delBySrcEntryContainerTypeVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        // Unlike insert, a zero count is returned as is and not treated as an error.
        int updCount = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_DELBYSRCENTRYCONTAINERTYPEVERSION, intParams, stringParams, errMsg);
        return updCount;
    }

    /**
     * Deletes DbEntryToEntryMap by defined key columns.
     *
     * @param context   austin execution context
     * @param p_companyId
     * @param p_srcEntryId
     * @param p_srcContainerId
     * @param p_mapType
     * @param p_versionId
     * @param p_nextVersionId
     *
     * @return number of deleted records; zero indicates no record deleted.
     * @exception AustinException   failed to delete DbEntryToEntryMap from the database.
     */
    public static int delBySrcEntryContainerTypeGEVersion(
        AustinContext context,
        int p_companyId,
        int p_srcEntryId,
        int p_srcContainerId,
        String p_mapType,
        int p_versionId,
        int p_nextVersionId
    ) throws AustinException {
        // Takes the same parameters, in the same order, as delBySrcEntryContainerTypeVersion. Only
        // the named statement differs.
        int[] intParams =
        {
            p_companyId,
            p_srcEntryId,
            p_srcContainerId,
            p_versionId,
            p_nextVersionId
        };
        String[] stringParams =
        {
            p_mapType
        };
        String errMsg = "Failed to execute 'delBySrcEntryContainerTypeGEVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        int updCount = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_DELBYSRCENTRYCONTAINERTYPEGEVERSION, intParams, stringParams, errMsg);
        return updCount;
    }

    /**
     * Retrieves DbEntryToEntryMap database records by defined key columns.
     *
     * @param context   austin execution context
     * @param p_companyId
     * @param p_srcEntryId
     * @param p_versionId
     * @param p_nextVersionId
     *
     * @return retrieved database records.
     * @exception AustinException   failed to retrieve DbEntryToEntryMap from the database.
     */
    public static DbEntryToEntryMap[] getBySrcEntryVersion(
        AustinContext context,
        int p_companyId,
        int p_srcEntryId,
        int p_versionId,
        int p_nextVersionId
    ) throws AustinException {
        int[] intParams =
        {
            p_companyId,
            p_srcEntryId,
            p_versionId,
            p_nextVersionId
        };
        // This lookup takes no string parameters, so null is passed for the string array.
        String[] stringParams = null;
        String errMsg = "Failed to execute 'getBySrcEntryVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_GETBYSRCENTRYVERSION, intParams, stringParams);
        query.setErrMsg(errMsg);
        return (DbEntryToEntryMap[]) query.execute(GenCntEemEntryEntryMapTable.inst());
    }

    /**
     * Retrieves DbEntryToEntryMap database records by dstentryidcontainerid.
     *
     * @param context   austin execution context
     * @param p_companyId
     * @param p_dstEntryId
     * @param p_dstContainerId
     *
     * @return retrieved database records.
     * @exception AustinException   failed to retrieve DbEntryToEntryMap from the database.
     */
    public static DbEntryToEntryMap[] getByDstEntryIdContainerId(
        AustinContext context,
        int p_companyId,
        int p_dstEntryId,
        int p_dstContainerId
    ) throws AustinException {
        int[] intParams =
        {
            p_companyId,
            p_dstEntryId,
            p_dstContainerId
        };
        String[] stringParams = null;
        String errMsg = "Failed to execute 'getByDstEntryIdContainerId' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_GETBYDSTENTRYIDCONTAINERID, intParams, stringParams);
        query.setErrMsg(errMsg);
        return (DbEntryToEntryMap[]) query.execute(GenCntEemEntryEntryMapTable.inst());
    }

    /**
     * Retrieves DbEntryToEntryMap database records by defined key columns.
     *
     * @param context   austin execution context
     * @param p_companyId
     * @param p_dstEntryId
     * @param p_mapType
     * @param p_versionId
     * @param p_nextVersionId
     *
     * @return retrieved database records.
     * @exception AustinException   failed to retrieve DbEntryToEntryMap from the database.
     */
    public static DbEntryToEntryMap[] getByTypeDstEntryVersion(
        AustinContext context,
        int p_companyId,
        int p_dstEntryId,
        String p_mapType,
        int p_versionId,
        int p_nextVersionId
    ) throws AustinException {
        int[] intParams =
        {
            p_companyId,
            p_dstEntryId,
            p_versionId,
            p_nextVersionId
        };
        String[] stringParams =
        {
            p_mapType
        };
        String errMsg = "Failed to execute 'getByTypeDstEntryVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_GETBYTYPEDSTENTRYVERSION, intParams, stringParams);
        query.setErrMsg(errMsg);
        return (DbEntryToEntryMap[]) query.execute(GenCntEemEntryEntryMapTable.inst());
    }

    /**
     * Retrieves DbEntryToEntryMap database records by defined key columns.
     *
     * @param context   austin execution context
     * @param p_companyId
     * @param p_srcEntryId
     * @param p_mapType
     * @param p_versionId
     * @param p_nextVersionId
     *
     * @return retrieved database records.
     * @exception AustinException   failed to retrieve DbEntryToEntryMap from the database.
     */
    public static DbEntryToEntryMap[] getByTypeSrcEntryVersion(
        AustinContext context,
        int p_companyId,
        int p_srcEntryId,
        String p_mapType,
        int p_versionId,
        int p_nextVersionId
    ) throws AustinException {
        int[] intParams =
        {
            p_companyId,
            p_srcEntryId,
            p_versionId,
            p_nextVersionId
        };
        String[] stringParams =
        {
            p_mapType
        };
        String errMsg = "Failed to execute 'getByTypeSrcEntryVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_GETBYTYPESRCENTRYVERSION, intParams, stringParams);
        query.setErrMsg(errMsg);
        return (DbEntryToEntryMap[]) query.execute(GenCntEemEntryEntryMapTable.inst());
    }

    /**
     * Retrieves DbEntryToEntryMap database records by defined key columns.
     *
     * @param context   austin execution context
     * @param p_companyId
     * @param p_srcContainerId
     * @param p_dstEntryId
     * @param p_mapType
     * @param p_versionId
     * @param p_nextVersionId
     *
     * @return retrieved database records.
     * @exception AustinException   failed to retrieve DbEntryToEntryMap from the database.
     */
    public static DbEntryToEntryMap[] getByTypeSrcContainerDstEntryVersion(
        AustinContext context,
        int p_companyId,
        int p_srcContainerId,
        int p_dstEntryId,
        String p_mapType,
        int p_versionId,
        int p_nextVersionId
    ) throws AustinException {
        int[] intParams =
        {
            p_companyId,
            p_srcContainerId,
            p_dstEntryId,
            p_versionId,
            p_nextVersionId
        };
        String[] stringParams =
        {
            p_mapType
        };
        String errMsg = "Failed to execute 'getByTypeSrcContainerDstEntryVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_GETBYTYPESRCCONTAINERDSTENTRYVERSION, intParams, stringParams);
        query.setErrMsg(errMsg);
        return (DbEntryToEntryMap[]) query.execute(GenCntEemEntryEntryMapTable.inst());
    }

    /**
     * Retrieves DbEntryToEntryMap database records by defined key columns.
     *
     * @param context   austin execution context
     * @param p_companyId
     * @param p_dstContainerId
     * @param p_srcEntryId
     * @param p_mapType
     * @param p_versionId
     * @param p_nextVersionId
     *
     * @return retrieved database records.
     * @exception AustinException   failed to retrieve DbEntryToEntryMap from the database.
     */
    public static DbEntryToEntryMap[] getByTypeDstContainerSrcEntryVersion(
        AustinContext context,
        int p_companyId,
        int p_dstContainerId,
        int p_srcEntryId,
        String p_mapType,
        int p_versionId,
        int p_nextVersionId
    ) throws AustinException {
        int[] intParams =
        {
            p_companyId,
            p_dstContainerId,
            p_srcEntryId,
            p_versionId,
            p_nextVersionId
        };
        String[] stringParams =
        {
            p_mapType
        };
        String errMsg = "Failed to execute 'getByTypeDstContainerSrcEntryVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_GETBYTYPEDSTCONTAINERSRCENTRYVERSION, intParams, stringParams);
        query.setErrMsg(errMsg);
        return (DbEntryToEntryMap[]) query.execute(GenCntEemEntryEntryMapTable.inst());
    }

    private Object[] _arrayTypeObj = DbEntryToEntryMap.EMPTY_ARRAY;

}
