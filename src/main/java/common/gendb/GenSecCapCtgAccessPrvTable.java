/*
 * Describes the tsec_cap_ctg_access_prv table and turns its rows into GenSecCapCtgAccessPrv
 * objects. A static block fills shared metadata at class load: four columns, table and synonym
 * DDL, two non-unique indexes, and a unique key CAP_0_UK on cap id plus attribute group id. The
 * IGenDBTable getters return these collections by reference. Queries hand the shared inst() to
 * IQuery.execute, whose process calls processRecord once per row. insert, getByCapId and
 * delByCapId run named QueryXML statements through the database context.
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

public class GenSecCapCtgAccessPrvTable implements IRsProcessor, IGenDBTable {
    private Object[] _arrayTypeObj = GenSecCapCtgAccessPrv.EMPTY_ARRAY;

    private static GenSecCapCtgAccessPrvTable _inst = new GenSecCapCtgAccessPrvTable();

    private static Logger logger = Logger.getLogger(GenSecCapCtgAccessPrvTable.class.getName());

    public static HashMap indexes = new HashMap();

    public static ArrayList indexList = new ArrayList();

    public static ArrayList tableColumns = new ArrayList();

    public static HashMap tableInfo = new HashMap();

    public static HashMap indexInfo = new HashMap();

    // Table metadata: column definitions, DDL statements and index/constraint definitions
    static {
        // The unique key goes into indexInfo here and into indexes and indexList at the end of the
        // block, so getIndexType, getIndexColumns and getIndexList all report it.
        HashMap keyData = new HashMap();
        keyData.put("TYPE", "UNIQUE_KEY");
        keyData.put("DROP_STMT", "alter table tsec_cap_ctg_access_prv drop \n     constraint cap_0_uk;");
        keyData.put("CREATE_STMT", "alter table tsec_cap_ctg_access_prv add \n     constraint cap_0_uk\n         unique (cap_cap_id, cap_attr_group_id);");
        indexInfo.put("CAP_0_UK", keyData);

        HashMap column = new HashMap();
        column.put("NAME", "cap_company_id");
        column.put("TYPE", "number");
        // The LENGTH "9, 0" matches the number(9, 0) declared for this column in CREATE_STMT.
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "cap_cap_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "cap_attr_group_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "cap_viewable");
        column.put("TYPE", "char");
        column.put("LENGTH", "");
        tableColumns.add(column);

        tableInfo.put("DROP_STMT", "\n drop table tsec_cap_ctg_access_prv cascade constraints;");
        // The table DDL declares cap_0_uk inline and makes cap id and attribute group id not null.
        // The CAP_0_UK entry in indexInfo adds the same constraint separately through alter table.
        tableInfo.put("CREATE_STMT", "\n create table tsec_cap_ctg_access_prv\n ( \n     cap_company_id                number(9, 0),\n     cap_cap_id                    number(9, 0) not null,\n     cap_attr_group_id             number(9, 0) not null,\n     cap_viewable                  char,\n     constraint cap_0_uk\n         unique (cap_cap_id, cap_attr_group_id)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym cap;\n create synonym cap for tsec_cap_ctg_access_prv;\n \n ");

        // ISEC_CAP_0 covers all four columns, and ISEC_CAP_1 covers the same columns without
        // company id.
        ArrayList indexColumns = new ArrayList();
        HashMap indexData = new HashMap();
        indexColumns.add("CAP_COMPANY_ID");
        indexColumns.add("CAP_CAP_ID");
        indexColumns.add("CAP_ATTR_GROUP_ID");
        indexColumns.add("CAP_VIEWABLE");
        indexes.put("ISEC_CAP_0", indexColumns);
        indexList.add("ISEC_CAP_0");
        indexData.put("TYPE", "NON_UNIQUE_INDEX");
        indexData.put("DROP_STMT", "drop index isec_cap_0;");
        indexData.put("CREATE_STMT", "create index isec_cap_0 on tsec_cap_ctg_access_prv (\n         cap_company_id,\n         cap_cap_id,\n         cap_attr_group_id,\n         cap_viewable\n )\n {0};");
        indexInfo.put("ISEC_CAP_0", indexData);

        indexColumns = new ArrayList();
        indexData = new HashMap();
        indexColumns.add("CAP_CAP_ID");
        indexColumns.add("CAP_ATTR_GROUP_ID");
        indexColumns.add("CAP_VIEWABLE");
        indexes.put("ISEC_CAP_1", indexColumns);
        indexList.add("ISEC_CAP_1");
        indexData.put("TYPE", "NON_UNIQUE_INDEX");
        indexData.put("DROP_STMT", "drop index isec_cap_1;");
        indexData.put("CREATE_STMT", "create index isec_cap_1 on tsec_cap_ctg_access_prv (\n         cap_cap_id,\n         cap_attr_group_id,\n         cap_viewable\n )\n {0};");
        indexInfo.put("ISEC_CAP_1", indexData);

        // After this entry, indexList holds ISEC_CAP_0, ISEC_CAP_1 and CAP_0_UK, in that order.
        indexColumns = new ArrayList();
        indexColumns.add("CAP_CAP_ID");
        indexColumns.add("CAP_ATTR_GROUP_ID");
        indexes.put("CAP_0_UK", indexColumns);
        indexList.add("CAP_0_UK");
    }

    public String getTableName() {
        return "tsec_cap_ctg_access_prv";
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
     * Returns UNIQUE_KEY for CAP_0_UK, NON_UNIQUE_INDEX for the two ISEC_CAP indexes, and null for
     * any other name.
     */
    public String getIndexType(String indexName) {
        HashMap indexData = (HashMap) indexInfo.get(indexName);
        if (null != indexData) {
            return (String) indexData.get("TYPE");
        } else {
            return null;
        }
    }

    /**
     * Example: CAP_0_UK has type UNIQUE_KEY, so this returns true; ISEC_CAP_1 returns false, and
     * an unknown name gives null and also false.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(type) || ("UNIQUE_KEY".equals(type)));
    }

    /**
     * Returns null when indexName is not a key of indexes.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }
        return null;
    }

    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    public String getIndexDropSql(String indexName) {
        HashMap indexData = (HashMap) indexInfo.get(indexName);
        if (null != indexData) {
            return (String) indexData.get("DROP_STMT");
        }
        return null;
    }

    /**
     * For CAP_0_UK this returns the alter table add constraint statement, not a create index
     * statement.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap indexData = (HashMap) indexInfo.get(indexName);
        if (null != indexData) {
            return (String) indexData.get("CREATE_STMT");
        }
        return null;
    }

    /**
     * One shared instance serves every query: process keeps its list local and only reads
     * _arrayTypeObj.
     */
    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Collects one object per row. When there are no rows, toArray returns the shared EMPTY_ARRAY
     * itself, so callers get an empty GenSecCapCtgAccessPrv[] rather than null.
     */
    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        ArrayList records = new ArrayList();
        int count = 0;
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            count++;
            GenSecCapCtgAccessPrv obj = processRecord(ctx, rs);
            if (null != obj) {
                records.add(obj);
            }
        }
        Object[] retValue = records.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return retValue;
    }

    /**
     * Columns are read by position 1 to 4, so the select list must be company id, cap id,
     * attribute group id and viewable, in that order.
     */
    public static GenSecCapCtgAccessPrv processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        int i = 1;
        int obj1_i = rs.getInt(i++);
        // JDBC getInt returns 0 for SQL NULL; wasNull keeps a stored 0 and turns NULL into -1.
        if (0 == obj1_i) {
            if (rs.wasNull()) obj1_i = COMPANY_ID_DEFAULT_VALUE;
        }
        int obj2_i = rs.getInt(i++);
        if (0 == obj2_i) {
            if (rs.wasNull()) obj2_i = CAP_ID_DEFAULT_VALUE;
        }
        int obj3_i = rs.getInt(i++);
        if (0 == obj3_i) {
            if (rs.wasNull()) obj3_i = ATTR_GROUP_ID_DEFAULT_VALUE;
        }
        char obj4_c;
        // The flag comes from the first character of the column text, and NULL becomes '\0'. A
        // non-null empty string would make charAt(0) throw StringIndexOutOfBoundsException.
        String obj4_s = rs.getString(i++);
        if (null == obj4_s) obj4_c = VIEWABLE_DEFAULT_VALUE;
        else obj4_c = obj4_s.charAt(0);
        return new GenSecCapCtgAccessPrv(obj1_i, obj2_i, obj3_i, obj4_c);
    }

    /**
     * These defaults are public and not final, so reassigning one changes what every later read
     * substitutes.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;

    public static int CAP_ID_DEFAULT_VALUE = -1;

    public static int ATTR_GROUP_ID_DEFAULT_VALUE = -1;

    public static char VIEWABLE_DEFAULT_VALUE = '\0';

    /**
     * Runs caller-supplied SQL, whose select list must match processRecord's column order.
     */
    public static GenSecCapCtgAccessPrv[] execDynQuery(AustinContext ctx, String sqlQuery) throws AustinException {
        IQuery ds = ctx.getDBContext().newQuery(sqlQuery);
        return (GenSecCapCtgAccessPrv[]) ds.execute(inst());
    }

    /**
     * The three ids bind as ints, and the flag is sent as a one-character string. If no row is
     * inserted, it throws AustinException.
     */
    public static int insert(AustinContext dbc, GenSecCapCtgAccessPrv obj) throws AustinException {
        GenSecCapCtgAccessPrv _obj = obj;
        String errMsg = "Failed to insert 'GenSecCapCtgAccessPrv' object.";
        int[] nums = {_obj.getCompanyId(),
                      _obj.getCapId(),
                      _obj.getAttrGroupId()};
        String[] strs = {String.valueOf(_obj.getViewable())};
        int updateCount = dbc.getDBContext().executeUpdate(QueryXML.GEN_SEC_CAP_CTG_ACCESS_PRV_INSERT, nums, strs, errMsg);
        if (updateCount == 0) {
            throw new AustinException(errMsg);
        }
        return updateCount;
    }

    /**
     * Returns every row stored for capId, or an empty array when there are none.
     */
    public static GenSecCapCtgAccessPrv[] getByCapId(AustinContext dbc, int capId) throws AustinException {
        int[] nums = {capId};
        String[] strs = null;
        IQuery ds = dbc.getDBContext().newQuery(QueryXML.GEN_SEC_CAP_CTG_ACCESS_PRV_GETBYCAPID, nums, strs);
        ds.setErrMsg("Failed to execute 'getByCapId' on 'GenSecCapCtgAccessPrv'.");
        return (GenSecCapCtgAccessPrv[]) ds.execute(inst());
    }

    /**
     * Returns the number of rows deleted; 0 is a normal result and raises no exception.
     */
    public static int delByCapId(AustinContext dbc, int capId) throws AustinException {
        int[] nums = {capId};
        String[] strs = null;
        return dbc.getDBContext().executeUpdate(QueryXML.GEN_SEC_CAP_CTG_ACCESS_PRV_DELBYCAPID, nums, strs, "Failed to execute 'delByCapId' on 'GenSecCapCtgAccessPrv'.");
    }
}
