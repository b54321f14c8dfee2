/*
 * Describes the tsch_ssp_schedule_params table and turns its rows into GenSchSspScheduleParams
 * objects. A static block fills shared metadata collections once at class load: columns, table and
 * synonym DDL, and one non-unique index on the schedule id. The IGenDBTable getters return these
 * collections directly. Reads go through one shared instance used as IRsProcessor: execDynQuery
 * and getByScheduleId build an IQuery and hand it inst(), whose process walks the ResultSet and
 * calls processRecord for each row. Writes run named QueryXML statements through executeUpdate,
 * with ints and strings bound from separate arrays.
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

public class GenSchSspScheduleParamsTable implements IRsProcessor, IGenDBTable {
    private Object[] _arrayTypeObj = GenSchSspScheduleParams.EMPTY_ARRAY;

    private static GenSchSspScheduleParamsTable _inst = new GenSchSspScheduleParamsTable();

    private static Logger logger = Logger.getLogger(GenSchSspScheduleParamsTable.class.getName());

    /**
     * These collections are public, static and mutable, and the getters return them by reference,
     * so a change made by any caller is seen by every other user.
     */
    public static HashMap indexes = new HashMap();

    public static ArrayList indexList = new ArrayList();

    public static ArrayList tableColumns = new ArrayList();

    public static HashMap tableInfo = new HashMap();

    public static HashMap indexInfo = new HashMap();

    // Table metadata: column definitions, DDL statements and index definitions
    static {
        // Each column is a map with the keys NAME, TYPE and LENGTH; an empty LENGTH marks a number
        // column declared without precision.
        HashMap column = new HashMap();
        column.put("NAME", "ssp_schedule_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "ssp_company_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "ssp_param_name");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "100");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "ssp_param_value");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "1000");
        tableColumns.add(column);

        tableInfo.put("DROP_STMT", "\n drop table tsch_ssp_schedule_params cascade constraints;");
        // The {0} after the column list is a placeholder, so this text must have it replaced
        // before it is run as SQL; the index CREATE_STMT below has one too.
        tableInfo.put("CREATE_STMT", "\n create table tsch_ssp_schedule_params\n ( \n     ssp_schedule_id               number,\n     ssp_company_id                number,\n     ssp_param_name                varchar2(100),\n     ssp_param_value               varchar2(1000)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym ssp;\n create synonym ssp for tsch_ssp_schedule_params;\n \n ");

        // One index is recorded in three places that must agree: indexes maps the name to its
        // upper-case column list, indexList keeps the names in order, and indexInfo holds its type
        // and DDL.
        ArrayList indexColumns = new ArrayList();
        HashMap indexData = new HashMap();
        indexColumns.add("SSP_SCHEDULE_ID");
        indexes.put("ISCH_SSP_0", indexColumns);
        indexList.add("ISCH_SSP_0");
        indexData.put("TYPE", "NON_UNIQUE_INDEX");
        indexData.put("DROP_STMT", "drop index isch_ssp_0;");
        indexData.put("CREATE_STMT", "create index isch_ssp_0 on tsch_ssp_schedule_params (\n         ssp_schedule_id\n )\n {0};");
        indexInfo.put("ISCH_SSP_0", indexData);
    }

    public String getTableName() {
        return "tsch_ssp_schedule_params";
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
     * Gives null for a name not in indexInfo, and isIndexUnique then treats that name as not
     * unique.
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
     * Example: "ISCH_SSP_0" has type NON_UNIQUE_INDEX, so this returns false; an unknown name
     * yields null, which also gives false.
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

    public String getIndexCreateSql(String indexName) {
        HashMap indexData = (HashMap) indexInfo.get(indexName);
        if (null != indexData) {
            return (String) indexData.get("CREATE_STMT");
        }
        return null;
    }

    /**
     * The same instance serves every query: process keeps its list in a local variable and only
     * reads _arrayTypeObj.
     */
    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Every row that rs.next() yields goes through processRecord. When there are no rows, toArray
     * returns the shared EMPTY_ARRAY itself, so the result is never null and always castable to
     * GenSchSspScheduleParams[].
     */
    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        ArrayList records = new ArrayList();
        int count = 0;
        // The performance-log iteration brackets only the read loop and the array copy.
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            count++;
            GenSchSspScheduleParams obj = processRecord(ctx, rs);
            if (null != obj) {
                records.add(obj);
            }
        }
        Object[] retValue = records.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return retValue;
    }

    /**
     * Columns are read by position 1 to 4, so the query's select list must be schedule id, company
     * id, name and value, in that order.
     */
    public static GenSchSspScheduleParams processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        int i = 1;
        int obj1_i = rs.getInt(i++);
        // JDBC getInt returns 0 for SQL NULL, so wasNull tells the two apart: a stored 0 is kept,
        // while NULL becomes SCHEDULE_ID_DEFAULT_VALUE (-1).
        if (0 == obj1_i) {
            if (rs.wasNull()) obj1_i = SCHEDULE_ID_DEFAULT_VALUE;
        }
        int obj2_i = rs.getInt(i++);
        if (0 == obj2_i) {
            if (rs.wasNull()) obj2_i = COMPANY_ID_DEFAULT_VALUE;
        }
        String obj3_s = rs.getString(i++);
        // getString returns null for SQL NULL, and these defaults turn it into an empty string.
        if (null == obj3_s) obj3_s = PARAM_NAME_DEFAULT_VALUE;
        String obj4_s = rs.getString(i++);
        if (null == obj4_s) obj4_s = PARAM_VALUE_DEFAULT_VALUE;
        // The strings then go through the constructor's checkString and length checks, 100 and
        // 1000.
        return new GenSchSspScheduleParams(obj1_i, obj2_i, obj3_s, obj4_s);
    }

    /**
     * These defaults are public and not final, so reassigning one changes what every later
     * processRecord call substitutes for NULL.
     */
    public static int SCHEDULE_ID_DEFAULT_VALUE = -1;

    public static int COMPANY_ID_DEFAULT_VALUE = -1;

    public static String PARAM_NAME_DEFAULT_VALUE = "";

    public static String PARAM_VALUE_DEFAULT_VALUE = "";

    /**
     * Runs caller-supplied SQL text, whose select list must follow the column order processRecord
     * expects.
     */
    public static GenSchSspScheduleParams[] execDynQuery(AustinContext ctx, String sqlQuery) throws AustinException {
        IQuery ds = ctx.getDBContext().newQuery(sqlQuery);
        return (GenSchSspScheduleParams[]) ds.execute(inst());
    }

    /**
     * Binds schedule id and company id as ints, then name and value as strings. If no row is
     * inserted, it throws AustinException with the same message it passes to executeUpdate.
     */
    public static int insert(AustinContext dbc, GenSchSspScheduleParams obj) throws AustinException {
        GenSchSspScheduleParams _obj = obj;
        String errMsg = "Failed to insert 'GenSchSspScheduleParams' object.";
        int[] nums = {_obj.getScheduleId(),
                      _obj.getCompanyId()};
        String[] strs = {_obj.getParamName(),
                         _obj.getParamValue()};
        int updateCount = dbc.getDBContext().executeUpdate(QueryXML.GEN_SCH_SSP_SCHEDULE_PARAMS_INSERT, nums, strs, errMsg);
        if (updateCount == 0) {
            throw new AustinException(errMsg);
        }
        return updateCount;
    }

    /**
     * Returns the number of rows deleted; 0 is returned as a plain result and raises no exception.
     */
    public static int delByScheduleId(AustinContext dbc, int scheduleId, int companyId) throws AustinException {
        int[] nums = {scheduleId,
                      companyId};
        String[] strs = null;
        return dbc.getDBContext().executeUpdate(QueryXML.GEN_SCH_SSP_SCHEDULE_PARAMS_DELBYSCHEDULEID, nums, strs, "Failed to execute 'delByScheduleId' on 'GenSchSspScheduleParams'.");
    }

    /**
     * Returns an array, empty when no rows match the schedule id.
     */
    public static GenSchSspScheduleParams[] getByScheduleId(AustinContext dbc, int scheduleId) throws AustinException {
        int[] nums = {scheduleId};
        String[] strs = null;
        IQuery ds = dbc.getDBContext().newQuery(QueryXML.GEN_SCH_SSP_SCHEDULE_PARAMS_GETBYSCHEDULEID, nums, strs);
        ds.setErrMsg("Failed to execute 'getByScheduleId' on 'GenSchSspScheduleParams'.");
        return (GenSchSspScheduleParams[]) ds.execute(inst());
    }

    /**
     * Here the ints bind company id before schedule id, and the strings bind value before name,
     * unlike insert; keep this order in step with the named query. An update that touches no row
     * throws AustinException.
     */
    public static int updParamValue(AustinContext dbc, GenSchSspScheduleParams obj) throws AustinException {
        int i = 0;
        int[] nums = {obj.getCompanyId(),
                      obj.getScheduleId()};
        String[] strs = {obj.getParamValue(),
                         obj.getParamName()};
        String errMsg = "Failed to execute 'updParamValue' on 'GenSchSspScheduleParams'.";
        int updCount = dbc.getDBContext().executeUpdate(QueryXML.GEN_SCH_SSP_SCHEDULE_PARAMS_UPDPARAMVALUE, nums, strs, errMsg);
        if (updCount == 0) {
            throw new AustinException(errMsg);
        }
        return updCount;
    }
}
