/*
 * Maps rows of the tctg_ctm_categorization_map table to GenCtgCtmCategorizationMap objects and
 * holds a description of that table's schema. The query helpers create an IQuery from the
 * context's DB context, naming a statement from QueryXML. Each query hands its ResultSet to the
 * shared singleton, whose process method reads every row through processRecord into a typed array.
 * The insert and delete helpers pass int and string arguments as separate arrays to executeUpdate.
 * Static maps filled at class load hold the column metadata and the DDL text for the table, its
 * synonym and its indexes, and the IGenDBTable getters look these up by key.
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

public class GenCtgCtmCategorizationMapTable implements IRsProcessor, IGenDBTable {
    private static Logger logger = Logger.getLogger(GenCtgCtmCategorizationMapTable.class.getName());

    /**
     * Typed empty array passed to toArray, so the array that process returns takes its runtime
     * component type from GenCtgCtmCategorizationMap.EMPTY_ARRAY; the GenCtgCtmCategorizationMap[]
     * casts in execDynQuery and the getters depend on that.
     */
    private Object[] _arrayTypeObj = GenCtgCtmCategorizationMap.EMPTY_ARRAY;
    /**
     * Shared processor returned by inst(); its default constructor reads none of the static schema
     * maps, so creating it before they are initialized below does not affect them.
     */
    private static GenCtgCtmCategorizationMapTable _inst = new GenCtgCtmCategorizationMapTable();

    /**
     * Values that processRecord substitutes when the matching column is SQL NULL.
     */
    public static int     COMPANY_ID_DEFAULT_VALUE = -1;
    public static int     CATEGMAP_ID_DEFAULT_VALUE = -1;
    public static String  CATEGMAP_NAME_DEFAULT_VALUE = "";
    public static int     FILESPEC_ID_DEFAULT_VALUE = -1;
    public static int     CATTREE_ID_DEFAULT_VALUE = -1;
    public static String  DEFFILE_ATTR_DEFAULT_VALUE = "";
    public static int     OBJECT_GROUP_ID_DEFAULT_VALUE = -1;

    public String getTableName() {
        return "tctg_ctm_categorization_map";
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
     * Looks up indexInfo by exact key, so the name must use the upper case keys of the static
     * block (e.g. "ICTG_CTM_0"); an unknown name gives null.
     */
    public String getIndexType(String indexName) {
        HashMap item = (HashMap) indexInfo.get(indexName);
        if (null != item) {
            return (String) item.get("TYPE");
        } else {
            return null;
        }
    }
    /**
     * Only the TYPE values UNIQUE_INDEX and UNIQUE_KEY count as unique; an unknown index, whose
     * type is null, gives false.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
    }
    /**
     * Returns the ordered column list from indexes, e.g. CTM_CATEGMAP_ID then CTM_COMPANY_ID for
     * ICTG_CTM_1, or null for an unknown name.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        } else {
            return null;
        }
    }
    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        } else {
            return null;
        }
    }
    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        } else {
            return null;
        }
    }
    /**
     * Reads the per-index DDL from indexInfo, so the same upper case naming rule as getIndexType
     * applies.
     */
    public String getIndexDropSql(String index_name) {
        HashMap item = (HashMap) indexInfo.get(index_name);
        if (null != item) {
            return (String) item.get("DROP_STMT");
        } else {
            return null;
        }
    }
    public String getIndexCreateSql(String index_name) {
        HashMap item = (HashMap) indexInfo.get(index_name);
        if (null!= item) {
            return (String) item.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    public static IRsProcessor inst() {
        return _inst;
    }
    /**
     * Reads rows until rs.next() returns false, maps each one through processRecord and keeps only
     * non-null results; the perf-log iteration covers just this read loop. An empty result set
     * gives a zero-length array.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        ArrayList retVal = new ArrayList();
        int counter = 0;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            counter++;
            GenCtgCtmCategorizationMap item = processRecord(context, rs);
            if (null != item) {
                retVal.add(item);
            }
        }
        Object rarr[] = retVal.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return rarr;
    }
    /**
     * Reads columns 1 to 7 by position, in the same order as tableColumns. Because getInt returns
     * 0 for SQL NULL, wasNull is checked only when the value is 0: a NULL company id becomes -1,
     * while a stored 0 stays 0. Strings are null-checked directly and fall back to the empty
     * defaults.
     */
    public static GenCtgCtmCategorizationMap processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        int intVal0;
        String strVal0;
        int intVal1;
        int intVal2;
        String strVal1;
        int intVal3;

        // Java evaluates the constructor arguments left to right, which keeps each wasNull call
        // paired with the getInt just before it; moving a read out of its argument would make
        // wasNull refer to the wrong column.
        return new GenCtgCtmCategorizationMap(
                (0 == (intVal0 = rs.getInt(1))) ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intVal0) : intVal0,
                (0 == (intVal0 = rs.getInt(2))) ? (rs.wasNull() ? CATEGMAP_ID_DEFAULT_VALUE : intVal0) : intVal0,
                (null == (strVal0 = rs.getString(3))) ? CATEGMAP_NAME_DEFAULT_VALUE : strVal0,
                (0 == (intVal1 = rs.getInt(4))) ? (rs.wasNull() ? FILESPEC_ID_DEFAULT_VALUE : intVal1) : intVal1,
                (0 == (intVal2 = rs.getInt(5))) ? (rs.wasNull() ? CATTREE_ID_DEFAULT_VALUE : intVal2) : intVal2,
                (null == (strVal1 = rs.getString(6))) ? DEFFILE_ATTR_DEFAULT_VALUE : strVal1,
                (0 == (intVal3 = rs.getInt(7))) ? (rs.wasNull() ? OBJECT_GROUP_ID_DEFAULT_VALUE : intVal3) : intVal3
        );
    }

    /**
     * Runs the caller-named query without binding any arguments here and maps its rows with the
     * shared processor.
     */
    public static GenCtgCtmCategorizationMap[] execDynQuery(AustinContext context, String queryName) throws AustinException {
        IQuery q = context.getDBContext().newQuery(queryName);
        GenCtgCtmCategorizationMap[] retVal = (GenCtgCtmCategorizationMap[]) q.execute(inst());
        return retVal;
    }

    /**
     * Passes four ints and two strings and leaves out the categmap id, which insertAll includes.
     * An update count of 0 is turned into an AustinException carrying err, so a normal return is
     * never 0.
     */
    public static int insert(AustinContext context, GenCtgCtmCategorizationMap obj) throws AustinException {
        int retVal = 0;
        String err = "Failed to insert 'GenCtgCtmCategorizationMap' object.";
        int intParams[] = {
                obj.getCompanyId(),
                obj.getFilespecId(),
                obj.getCattreeId(),
                obj.getObjectGroupId()            };
        String strParams[] = {
                obj.getCategmapName(),
                obj.getDeffileAttr()            };
        retVal = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_INSERT, intParams, strParams, err);
        if (0 == retVal) {
            throw new AustinException(err);
        }
        return retVal;
    }
    /**
     * Same as insert, except that the categmap id is also passed, second among the int parameters.
     */
    public static int insertAll(AustinContext context, GenCtgCtmCategorizationMap obj) throws AustinException {
        int retVal = 0;
        String err = "Failed to insert 'GenCtgCtmCategorizationMap' object using insertAll().";
        int intParams[] = {
                obj.getCompanyId(),
                obj.getCategmapId(),
                obj.getFilespecId(),
                obj.getCattreeId(),
                obj.getObjectGroupId()            };
        String strParams[] = {
                obj.getCategmapName(),
                obj.getDeffileAttr()            };
        retVal = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_INSERTALL, intParams, strParams, err);
        if (0 == retVal) {
            throw new AustinException(err);
        }
        return retVal;
    }
    /**
     * Runs the sequence statement with no arguments through Int1DProcessor; any result other than
     * exactly one value, including an empty one, raises an AustinException.
     */
    public static int getSequence(AustinContext context) throws AustinException {
        String err = "Failed to get sequence for 'GenCtgCtmCategorizationMap'";
        IQuery seqQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_GETSEQUENCE, null, null);
        seqQuery.setErrMsg(err);
        int intRes[] = (int[]) seqQuery.execute(Int1DProcessor.inst());
        if (intRes.length != 1) {
            throw new AustinException(err);
        }
        return intRes[0];
    }

    /**
     * The categoryId parameter is bound as the statement's only int argument, and no string
     * arguments are passed.
     */
    public static GenCtgCtmCategorizationMap[] getByCompanyId(AustinContext context,
                                                              int categoryId) throws AustinException {
        GenCtgCtmCategorizationMap rarr[] = null;
        int intArgs[] = { categoryId };
        String strArgs[] = null;
        IQuery query;
        String err = "Failed to execute 'getByCompanyId' on 'GenCtgCtmCategorizationMap'.";
        query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_GETBYCOMPANYID, intArgs, strArgs);
        query.setErrMsg(err);
        rarr = (GenCtgCtmCategorizationMap[]) query.execute(inst());
        return rarr;
    }

    /**
     * Expects at most one row: more than one raises an AustinException, none gives null, and a
     * single row is returned as is.
     */
    public static GenCtgCtmCategorizationMap getByCategoryMapId(AustinContext context,
                                                                int categoryId,
                                                                int categmapId) throws AustinException {
        GenCtgCtmCategorizationMap rarr[] = null;
        int intArgs[] = { categoryId, categmapId };
        String strArgs[] = null;
        IQuery query;
        String err = "Failed to execute 'getByCategoryMapId' on 'GenCtgCtmCategorizationMap'.";
        query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_GETBYCATEGORYMAPID, intArgs,
                strArgs);
        query.setErrMsg(err);
        rarr = (GenCtgCtmCategorizationMap[]) query.execute(inst());
        if (rarr.length > 1) {
            throw new AustinException("Too many values returned by GenCtgCtmCategorizationMap.getByCategoryMapId(...).");
        }
        return (rarr.length == 1) ? rarr[0] : null;
    }
    /**
     * Returns the affected row count unchanged; unlike the inserts, a count of 0 is not treated as
     * a failure.
     */
    public static int delByCategoryMapId(AustinContext context,
                                         int categoryId,
                                         int categmapId) throws AustinException {
        int retVal = 0;
        int args[] = { categoryId, categmapId };
        retVal = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTM_CATEGORIZATION_MAP_DELBYCATEGORYMAPID,
                args,
                null,
                "Failed to execute 'delByCategoryMapId' on 'GenCtgCtmCategorizationMap'.");
        return retVal;
    }
    /* actual definition of table properties */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    static {
        HashMap indexItem;
        // The primary key's DDL goes into indexInfo first; its column list is added to indexes and
        // indexList only at the end of this block.
        indexItem = new HashMap();
        indexItem.put("TYPE", "PRIMARY_KEY");
        indexItem.put("DROP_STMT",
                "alter table tctg_ctm_categorization_map drop \n" +
                        "     constraint ctm_0_pk;");
        indexItem.put("CREATE_STMT",
                "alter table tctg_ctm_categorization_map add \n" +
                        "     constraint ctm_0_pk\n" +
                        "         primary key (ctm_categmap_id);");
        indexInfo.put("CTM_0_PK", indexItem);
        // Columns are added in table order, which is also the positional order in which
        // processRecord reads them.
        HashMap columnEntry = new HashMap();
        columnEntry.put("NAME", "ctm_company_id");
        columnEntry.put("TYPE", "number");
        columnEntry.put("LENGTH", "9, 0");
        tableColumns.add(columnEntry);
        columnEntry = new HashMap();
        columnEntry.put("NAME", "ctm_categmap_id");
        columnEntry.put("TYPE", "number");
        columnEntry.put("LENGTH", "9, 0");
        tableColumns.add(columnEntry);
        columnEntry = new HashMap();
        columnEntry.put("NAME", "ctm_categmap_name");
        columnEntry.put("TYPE", "varchar2");
        columnEntry.put("LENGTH", "300");
        tableColumns.add(columnEntry);
        columnEntry = new HashMap();
        columnEntry.put("NAME", "ctm_filespec_id");
        columnEntry.put("TYPE", "number");
        columnEntry.put("LENGTH", "9, 0");
        tableColumns.add(columnEntry);
        columnEntry = new HashMap();
        columnEntry.put("NAME", "ctm_cattree_id");
        columnEntry.put("TYPE", "number");
        columnEntry.put("LENGTH", "9, 0");
        tableColumns.add(columnEntry);
        columnEntry = new HashMap();
        columnEntry.put("NAME", "ctm_deffile_attr");
        columnEntry.put("TYPE", "varchar2");
        columnEntry.put("LENGTH", "300");
        tableColumns.add(columnEntry);
        columnEntry = new HashMap();
        columnEntry.put("NAME", "ctm_object_group_id");
        columnEntry.put("TYPE", "number");
        columnEntry.put("LENGTH", "9, 0");
        tableColumns.add(columnEntry);
        tableInfo.put("DROP_STMT",
                        "\n drop table tctg_ctm_categorization_map cascade constraints;");
        // The create text makes ctm_categmap_id not null and the primary key, and ends with a {0}
        // marker, as the index create statements do.
        tableInfo.put("CREATE_STMT",
                        "\n create table tctg_ctm_categorization_map\n ( \n" +
                        "     ctm_company_id                number(9, 0),\n" +
                        "     ctm_categmap_id               number(9, 0) not null,\n" +
                        "     ctm_categmap_name             varchar2(300),\n" +
                        "     ctm_filespec_id               number(9, 0),\n" +
                        "     ctm_cattree_id                number(9, 0),\n" +
                        "     ctm_deffile_attr              varchar2(300),\n" +
                        "     ctm_object_group_id           number(9, 0),\n" +
                        "     constraint ctm_0_pk\n" +
                        "         primary key (ctm_categmap_id)\n" +
                        " ) {0};\n \n " );
        // Drops and then recreates the short synonym ctm for the table.
        tableInfo.put("SYNONYM_STMT",
                        "\n drop synonym ctm;\n" +
                        " create synonym ctm for tctg_ctm_categorization_map;\n \n " );
        // Each non-unique index follows the same pattern: a fresh column list and info map, with
        // the name registered in indexes, indexList and indexInfo under one upper case key.
        ArrayList index = new ArrayList();
        indexItem = new HashMap();
        index.add("CTM_COMPANY_ID");
        indexes.put("ICTG_CTM_0", index);
        indexList.add("ICTG_CTM_0");
        indexItem.put("TYPE", "NON_UNIQUE_INDEX");
        indexItem.put("DROP_STMT",
                        "drop index ictg_ctm_0;");
        indexItem.put("CREATE_STMT",
                        "create index ictg_ctm_0 on tctg_ctm_categorization_map (\n" +
                        "         ctm_company_id\n" +
                        " )\n" +
                        " {0};");
        indexInfo.put("ICTG_CTM_0", indexItem);
        index = new ArrayList();
        indexItem = new HashMap();
        index.add("CTM_CATEGMAP_ID");
        index.add("CTM_COMPANY_ID");
        indexes.put("ICTG_CTM_1", index);
        indexList.add("ICTG_CTM_1");
        indexItem.put("TYPE", "NON_UNIQUE_INDEX");
        indexItem.put("DROP_STMT",
                        "drop index ictg_ctm_1;");
        indexItem.put("CREATE_STMT",
                        "create index ictg_ctm_1 on tctg_ctm_categorization_map (\n" +
                        "         ctm_categmap_id,\n" +
                        "         ctm_company_id\n" +
                        " )\n" +
                        " {0};");
        indexInfo.put("ICTG_CTM_1", indexItem);
        // CTM_0_PK gets only its column list here, since its indexInfo entry was made at the top,
        // and it is the last name in indexList.
        index = new ArrayList();
        index.add("CTM_CATEGMAP_ID");
        indexes.put("CTM_0_PK", index);
        indexList.add("CTM_0_PK");
    }

}
/* end class GenCtgCtmCategorizationMapTable */
