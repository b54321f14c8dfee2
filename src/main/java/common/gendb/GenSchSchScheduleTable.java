/*
 * Maps the tsch_sch_schedule table to GenSchSchSchedule objects and back. Read methods build a
 * named or ad hoc query from the DB context and pass the shared instance from inst() as the row
 * processor. Its process() turns each row into an object through processRecord(). Write methods
 * pack object fields into an int array and a string array, with dates formatted by the date
 * context, and run a named update; most of them raise AustinException when no row changed. The
 * static block fills the column descriptions, DDL text and index definitions that the IGenDBTable
 * accessors read back by key.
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

public class GenSchSchScheduleTable implements IRsProcessor, IGenDBTable {
    /**
     * Looks the class up once through loadClass, caches it in scheduleTableClass, and names the
     * logger after it; a later read of the cached field skips the lookup.
     */
    private static Logger logger = Logger.getLogger((GenSchSchScheduleTable.scheduleTableClass == null ? (GenSchSchScheduleTable.scheduleTableClass = loadClass("common.gendb.GenSchSchScheduleTable")) : GenSchSchScheduleTable.scheduleTableClass).getName());
    /**
     * Index name to the list of its upper-case column names, filled in the static block.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in the order the static block defines them, for callers that need a stable
     * order.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH keys, in the same order as the positions
     * processRecord reads.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Table-level SQL text under DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Per index name, a map holding TYPE, DROP_STMT and CREATE_STMT.
     */
    public static HashMap indexInfo = new HashMap();
    /**
     * Zero-length typed array handed to toArray so that process() returns a GenSchSchSchedule[],
     * which lets the callers' casts succeed.
     */
    private Object[] arrayTypeObj = GenSchSchSchedule.EMPTY_ARRAY;
    private static GenSchSchScheduleTable instance;
    /**
     * Substituted by processRecord when the matching column is SQL NULL; the static block sets
     * them to -1, "", null or '\0'.
     */
    public static int SCHEDULE_ID_DEFAULT_VALUE;
    public static Date NEXT_RUNNING_TIME_DEFAULT_VALUE;
    public static String DESCRIPTION_DEFAULT_VALUE;
    public static String SCH_TYPE_DEFAULT_VALUE;
    public static int JOB_ID_DEFAULT_VALUE;
    public static Date TIME_INFO_DEFAULT_VALUE;
    public static int COMPANY_ID_DEFAULT_VALUE;
    public static int USER_ID_DEFAULT_VALUE;
    public static char ENABLED_DEFAULT_VALUE;
    static Class scheduleTableClass;

    public String getTableName() {
        return "tsch_sch_schedule";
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
     * Returns null for a name not in indexInfo; keys are upper case, such as "ISCH_SCH_0", and the
     * lookup is case-sensitive.
     */
    public String getIndexType(final String indexname) {
        final HashMap index = (HashMap)GenSchSchScheduleTable.indexInfo.get(indexname);
        if (null != index) {
            return (String)index.get("TYPE");
        }
        return null;
    }

    /**
     * False for an unknown index, and false for all three indexes defined here, since each is
     * typed NON_UNIQUE_INDEX.
     */
    public boolean isIndexUnique(final String indexname) {
        final String idxType = this.getIndexType(indexname);
        return "UNIQUE_INDEX".equals(idxType) || "UNIQUE_KEY".equals(idxType);
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the shared metadata.
     */
    public ArrayList getIndexColumns(final String indexname) {
        return (ArrayList)this.getIndexes().get(indexname);
    }

    public String getDropSql() {
        if (null != GenSchSchScheduleTable.tableInfo) {
            return (String)GenSchSchScheduleTable.tableInfo.get("DROP_STMT");
        }
        return null;
    }

    /**
     * The text ends its column list with a {0} marker that this class never fills.
     */
    public String getCreateSql() {
        if (null != GenSchSchScheduleTable.tableInfo) {
            return (String)GenSchSchScheduleTable.tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    public String getSynonymSql() {
        if (null != GenSchSchScheduleTable.tableInfo) {
            return (String)GenSchSchScheduleTable.tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    /**
     * Null when indexname has no entry in indexInfo; the same holds for getIndexCreateSql.
     */
    public String getIndexDropSql(final String indexname) {
        final HashMap index = (HashMap)GenSchSchScheduleTable.indexInfo.get(indexname);
        if (null != index) {
            return (String)index.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(final String indexname) {
        final HashMap index = (HashMap)GenSchSchScheduleTable.indexInfo.get(indexname);
        if (null != index) {
            return (String)index.get("CREATE_STMT");
        }
        return null;
    }

    /**
     * Every caller gets the single object created in the static block.
     */
    public static IRsProcessor inst() {
        return GenSchSchScheduleTable.instance;
    }

    /**
     * Reads every remaining row of rs, wrapping the loop in a perf-log iteration named
     * RsProcessor::ReadingResultSet.
     */
    public Object process(final AustinContext actx, final ResultSet rs) throws AustinException, SQLException {
        int rowCount = 0;
        final ArrayList records = new ArrayList();
        actx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            ++rowCount;
            final GenSchSchSchedule singleRec = processRecord(actx, rs);
            // processRecord always returns a new object, so every row read is kept.
            if (singleRec != null) {
                records.add(singleRec);
            }
        }
        // With no rows, toArray returns arrayTypeObj itself (length 0); otherwise it allocates a
        // new GenSchSchSchedule[] of the row count.
        final Object[] dbObjectsArray = records.toArray(this.arrayTypeObj);
        actx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return dbObjectsArray;
    }

    /**
     * Reads columns by position 1 to 9, so any query passed to it must select schedule id, next
     * running time, description, type, job id, time info, company id, user id and enabled in that
     * order.
     */
    public static GenSchSchSchedule processRecord(final AustinContext actx, final ResultSet rs) throws AustinException, SQLException {
        int tI = 0;
        String tS = null;
        // getInt gives 0 for SQL NULL, so wasNull tells the two apart: a NULL job id becomes -1,
        // while a stored 0 stays 0. Dates come as strings parsed by dateFromDB, and for enabled
        // only the first character of the string is kept.
        return new GenSchSchSchedule(((tI = rs.getInt(1)) == 0) ? (rs.wasNull() ? GenSchSchScheduleTable.SCHEDULE_ID_DEFAULT_VALUE : tI) : tI, ((tS = rs.getString(2)) == null) ? GenSchSchScheduleTable.NEXT_RUNNING_TIME_DEFAULT_VALUE : actx.getDateContext().dateFromDB(tS + ""), ((tS = rs.getString(3)) == null) ? GenSchSchScheduleTable.DESCRIPTION_DEFAULT_VALUE : tS, ((tS = rs.getString(4)) == null) ? GenSchSchScheduleTable.SCH_TYPE_DEFAULT_VALUE : tS, ((tI = rs.getInt(5)) == 0) ? (rs.wasNull() ? GenSchSchScheduleTable.JOB_ID_DEFAULT_VALUE : tI) : tI, ((tS = rs.getString(6)) == null) ? GenSchSchScheduleTable.TIME_INFO_DEFAULT_VALUE : actx.getDateContext().dateFromDB(tS + ""), ((tI = rs.getInt(7)) == 0) ? (rs.wasNull() ? GenSchSchScheduleTable.COMPANY_ID_DEFAULT_VALUE : tI) : tI, ((tI = rs.getInt(8)) == 0) ? (rs.wasNull() ? GenSchSchScheduleTable.USER_ID_DEFAULT_VALUE : tI) : tI, ((tS = rs.getString(9)) == null) ? GenSchSchScheduleTable.ENABLED_DEFAULT_VALUE : tS.charAt(0));
    }

    /**
     * Runs the given SQL text unchanged; its select list must follow the nine-column order
     * processRecord expects.
     */
    public static GenSchSchSchedule[] execDynQuery(final AustinContext actx, final String queryToExec) throws AustinException {
        return (GenSchSchSchedule[])actx.getDBContext().newQuery(queryToExec).execute(inst());
    }

    /**
     * Sends no schedule id; only job, company and user ids go as ints.
     */
    public static int insert(final AustinContext actx, final GenSchSchSchedule obj2Insert) throws AustinException {
        final GenSchSchSchedule objIn = obj2Insert;
        final String errorMsg = "Failed to insert 'GenSchSchSchedule' object.";
        final int[] paramInt = { objIn.getJobId(), objIn.getCompanyId(), objIn.getUserId() };
        // Both dates go through formatJava4DBDateTime, and the enabled char becomes a
        // one-character string; array order is the contract with the named query.
        final String[] paramStr = { actx.getDateContext().formatJava4DBDateTime(objIn.getNextRunningTime()), objIn.getDescription(), objIn.getSchType(), actx.getDateContext().formatJava4DBDateTime(objIn.getTimeInfo()), String.valueOf(objIn.getEnabled()) };
        final int rowsInserted = actx.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCH_SCHEDULE_INSERT, paramInt, paramStr, errorMsg);
        // A zero count becomes an AustinException carrying the same message passed to
        // executeUpdate.
        if (rowsInserted == 0) {
            throw new AustinException(errorMsg);
        }
        return rowsInserted;
    }

    /**
     * Like insert, but puts the schedule id first in the int array, for example a value taken from
     * getSequence.
     */
    public static int insertAll(final AustinContext actx, final GenSchSchSchedule obj2Insert) throws AustinException {
        final String errorMsg = "Failed to insert 'GenSchSchSchedule' object using insertAll().";
        final GenSchSchSchedule objIn = obj2Insert;
        final int[] paramInt = { objIn.getScheduleId(), objIn.getJobId(), objIn.getCompanyId(), objIn.getUserId() };
        final String[] paramStr = { actx.getDateContext().formatJava4DBDateTime(objIn.getNextRunningTime()), objIn.getDescription(), objIn.getSchType(), actx.getDateContext().formatJava4DBDateTime(objIn.getTimeInfo()), String.valueOf(objIn.getEnabled()) };
        final int rowsInserted = actx.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCH_SCHEDULE_INSERTALL, paramInt, paramStr, errorMsg);
        if (rowsInserted == 0) {
            throw new AustinException(errorMsg);
        }
        return rowsInserted;
    }

    /**
     * Runs the named sequence query with no parameters and reads a single int column through
     * Int1DProcessor.
     */
    public static int getSequence(final AustinContext actx) throws AustinException {
        final String errorMsg = "Failed to get sequence for 'GenSchSchSchedule'";
        final IQuery query = actx.getDBContext().newQuery(QueryXML.GEN_SCH_SCH_SCHEDULE_GETSEQUENCE, null, null);
        query.setErrMsg(errorMsg);
        final int[] seqNumber = (int[])query.execute(Int1DProcessor.inst());
        // Anything other than exactly one value, including none, is raised as an error.
        if (seqNumber.length != 1) {
            throw new AustinException(errorMsg);
        }
        return seqNumber[0];
    }

    /**
     * Returns a zero-length array rather than null when no row matches.
     */
    public static GenSchSchSchedule[] getByJobId(final AustinContext actx, final int jobId) throws AustinException {
        final int[] paramInt = { jobId };
        final String[] paramStr = null;
        final String errorMsg = "Failed to execute 'getByJobId' on 'GenSchSchSchedule'.";
        final IQuery query = actx.getDBContext().newQuery(QueryXML.GEN_SCH_SCH_SCHEDULE_GETBYJOBID, paramInt, paramStr);
        query.setErrMsg(errorMsg);
        return (GenSchSchSchedule[])query.execute(inst());
    }

    /**
     * Returns null when no row matches, one object for one row, and throws when the id matches
     * more than one row.
     */
    public static GenSchSchSchedule getById(final AustinContext actx, final int scheduleId) throws AustinException {
        final int[] paramInt = { scheduleId };
        final String[] paramStr = null;
        final String errorMsg = "Failed to execute 'getById' on 'GenSchSchSchedule'.";
        final IQuery query = actx.getDBContext().newQuery(QueryXML.GEN_SCH_SCH_SCHEDULE_GETBYID, paramInt, paramStr);
        query.setErrMsg(errorMsg);
        final GenSchSchSchedule[] resultArray = (GenSchSchSchedule[])query.execute(inst());
        if (resultArray.length > 1) {
            throw new AustinException("Too many values returned by GenSchSchSchedule.getById(...).");
        }
        if (resultArray.length == 1) {
            return resultArray[0];
        }
        return null;
    }

    /**
     * Filters on two string parameters; the enabled char is sent as a one-character string, e.g.
     * 'Y' becomes "Y".
     */
    public static GenSchSchSchedule[] getByScheduleType(final AustinContext actx, final String schType, final char enabled) throws AustinException {
        final int[] paramInt = null;
        final String[] paramStr = { schType, String.valueOf(enabled) };
        final String errorMsg = "Failed to execute 'getByScheduleType' on 'GenSchSchSchedule'.";
        final IQuery query = actx.getDBContext().newQuery(QueryXML.GEN_SCH_SCH_SCHEDULE_GETBYSCHEDULETYPE, paramInt, paramStr);
        query.setErrMsg(errorMsg);
        return (GenSchSchSchedule[])query.execute(inst());
    }

    /**
     * Returns the deleted-row count as is; unlike the update methods here, zero is returned
     * instead of raised.
     */
    public static int delById(final AustinContext actx, final int scheduleId) throws AustinException {
        final int[] paramInt = { scheduleId };
        final String[] paramStr = null;
        final String errorMsg = "Failed to execute 'delById' on 'GenSchSchSchedule'.";
        return actx.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCH_SCHEDULE_DELBYID, paramInt, paramStr, errorMsg);
    }

    /**
     * Sends only the schedule id as an int; job, company and user ids are not passed to the query.
     */
    public static int update(final AustinContext actx, final GenSchSchSchedule objIn) throws AustinException {
        final int[] paramInt = { objIn.getScheduleId() };
        final String[] paramStr = { actx.getDateContext().formatJava4DBDateTime(objIn.getNextRunningTime()), objIn.getDescription(), objIn.getSchType(), actx.getDateContext().formatJava4DBDateTime(objIn.getTimeInfo()), String.valueOf(objIn.getEnabled()) };
        final String errorMsg = "Failed to execute 'update' on 'GenSchSchSchedule'.";
        final int rowsUpdated = actx.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCH_SCHEDULE_UPDATE, paramInt, paramStr, errorMsg);
        if (rowsUpdated == 0) {
            throw new AustinException(errorMsg);
        }
        return rowsUpdated;
    }

    /**
     * Passes the schedule type and formatted time info, keyed by schedule id.
     */
    public static int updTimeInfo(final AustinContext actx, final GenSchSchSchedule obj2Upd) throws AustinException {
        final int[] paramInt = { obj2Upd.getScheduleId() };
        final String[] paramStr = { obj2Upd.getSchType(), actx.getDateContext().formatJava4DBDateTime(obj2Upd.getTimeInfo()) };
        final String errorMsg = "Failed to execute 'updTimeInfo' on 'GenSchSchSchedule'.";
        final int rowsUpdated = actx.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCH_SCHEDULE_UPDTIMEINFO, paramInt, paramStr, errorMsg);
        if (rowsUpdated == 0) {
            throw new AustinException(errorMsg);
        }
        return rowsUpdated;
    }

    /**
     * Keyed by job id, so one call may change several schedules; zero matches raises.
     */
    public static int updTypeForJobId(final AustinContext actx, final GenSchSchSchedule obj2Upd) throws AustinException {
        final int[] paramInt = { obj2Upd.getJobId() };
        final String[] paramStr = { obj2Upd.getSchType() };
        final String errorMsg = "Failed to execute 'updTypeForJobId' on 'GenSchSchSchedule'.";
        final int rowsUpdated = actx.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCH_SCHEDULE_UPDTYPEFORJOBID, paramInt, paramStr, errorMsg);
        if (rowsUpdated == 0) {
            throw new AustinException(errorMsg);
        }
        return rowsUpdated;
    }

    /**
     * Sends the next running time and the enabled flag, not the schedule type, keyed by schedule
     * id.
     */
    public static int updTypeNextRunningTime(final AustinContext actx, final GenSchSchSchedule obj2Upd) throws AustinException {
        final int[] paramInt = { obj2Upd.getScheduleId() };
        final String[] paramStr = { actx.getDateContext().formatJava4DBDateTime(obj2Upd.getNextRunningTime()), String.valueOf(obj2Upd.getEnabled()) };
        final String errorMsg = "Failed to execute 'updTypeNextRunningTime' on 'GenSchSchSchedule'.";
        final int rowsUpdated = actx.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCH_SCHEDULE_UPDTYPENEXTRUNNINGTIME, paramInt, paramStr, errorMsg);
        if (rowsUpdated == 0) {
            throw new AustinException(errorMsg);
        }
        return rowsUpdated;
    }

    /**
     * Keyed by job id, so every schedule of that job receives the one enabled value.
     */
    public static int updEnabledDisabledByJobId(final AustinContext actx, final GenSchSchSchedule obj2Upd) throws AustinException {
        final int[] paramInt = { obj2Upd.getJobId() };
        final String[] paramStr = { String.valueOf(obj2Upd.getEnabled()) };
        final String errorMsg = "Failed to execute 'updEnabledDisabledByJobId' on 'GenSchSchSchedule'.";
        final int rowsUpdated = actx.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCH_SCHEDULE_UPDENABLEDDISABLEDBYJOBID, paramInt, paramStr, errorMsg);
        if (rowsUpdated == 0) {
            throw new AustinException(errorMsg);
        }
        return rowsUpdated;
    }

    /**
     * Same as updEnabledDisabledByJobId but keyed by the single schedule id.
     */
    public static int updEnabledDisabled(final AustinContext actx, final GenSchSchSchedule obj2Upd) throws AustinException {
        final int[] paramInt = { obj2Upd.getScheduleId() };
        final String[] paramStr = { String.valueOf(obj2Upd.getEnabled()) };
        final String errorMsg = "Failed to execute 'updEnabledDisabled' on 'GenSchSchSchedule'.";
        final int rowsUpdated = actx.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCH_SCHEDULE_UPDENABLEDDISABLED, paramInt, paramStr, errorMsg);
        if (rowsUpdated == 0) {
            throw new AustinException(errorMsg);
        }
        return rowsUpdated;
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the static field
     * initializer can call it.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    static {
        // Runs after the field initializers and assigns fresh collections, then creates the shared
        // instance before the metadata is filled.
        GenSchSchScheduleTable.indexes = new HashMap();
        GenSchSchScheduleTable.indexList = new ArrayList();
        GenSchSchScheduleTable.tableColumns = new ArrayList();
        GenSchSchScheduleTable.tableInfo = new HashMap();
        GenSchSchScheduleTable.indexInfo = new HashMap();
        GenSchSchScheduleTable.instance = new GenSchSchScheduleTable();
        // Ids default to -1, strings to "", dates to null and the enabled flag to '\0'.
        GenSchSchScheduleTable.SCHEDULE_ID_DEFAULT_VALUE = -1;
        GenSchSchScheduleTable.NEXT_RUNNING_TIME_DEFAULT_VALUE = null;
        GenSchSchScheduleTable.DESCRIPTION_DEFAULT_VALUE = "";
        GenSchSchScheduleTable.SCH_TYPE_DEFAULT_VALUE = "";
        GenSchSchScheduleTable.JOB_ID_DEFAULT_VALUE = -1;
        GenSchSchScheduleTable.TIME_INFO_DEFAULT_VALUE = null;
        GenSchSchScheduleTable.COMPANY_ID_DEFAULT_VALUE = -1;
        GenSchSchScheduleTable.USER_ID_DEFAULT_VALUE = -1;
        GenSchSchScheduleTable.ENABLED_DEFAULT_VALUE = '\0';
        // Each column gets its own new map; LENGTH is empty except for sch_description, which is
        // 1000.
        HashMap columnInfoMap = new HashMap();
        columnInfoMap.put("NAME", "sch_schedule_id");
        columnInfoMap.put("TYPE", "number");
        columnInfoMap.put("LENGTH", "");
        GenSchSchScheduleTable.tableColumns.add(columnInfoMap);
        columnInfoMap = new HashMap();
        columnInfoMap.put("NAME", "sch_next_running_time");
        columnInfoMap.put("TYPE", "date");
        columnInfoMap.put("LENGTH", "");
        GenSchSchScheduleTable.tableColumns.add(columnInfoMap);
        columnInfoMap = new HashMap();
        columnInfoMap.put("NAME", "sch_description");
        columnInfoMap.put("TYPE", "varchar2");
        columnInfoMap.put("LENGTH", "1000");
        GenSchSchScheduleTable.tableColumns.add(columnInfoMap);
        columnInfoMap = new HashMap();
        columnInfoMap.put("NAME", "sch_sch_type");
        columnInfoMap.put("TYPE", "char");
        columnInfoMap.put("LENGTH", "");
        GenSchSchScheduleTable.tableColumns.add(columnInfoMap);
        columnInfoMap = new HashMap();
        columnInfoMap.put("NAME", "sch_job_id");
        columnInfoMap.put("TYPE", "number");
        columnInfoMap.put("LENGTH", "");
        GenSchSchScheduleTable.tableColumns.add(columnInfoMap);
        columnInfoMap = new HashMap();
        columnInfoMap.put("NAME", "sch_time_info");
        columnInfoMap.put("TYPE", "date");
        columnInfoMap.put("LENGTH", "");
        GenSchSchScheduleTable.tableColumns.add(columnInfoMap);
        columnInfoMap = new HashMap();
        columnInfoMap.put("NAME", "sch_company_id");
        columnInfoMap.put("TYPE", "number");
        columnInfoMap.put("LENGTH", "");
        GenSchSchScheduleTable.tableColumns.add(columnInfoMap);
        columnInfoMap = new HashMap();
        columnInfoMap.put("NAME", "sch_user_id");
        columnInfoMap.put("TYPE", "number");
        columnInfoMap.put("LENGTH", "");
        GenSchSchScheduleTable.tableColumns.add(columnInfoMap);
        columnInfoMap = new HashMap();
        columnInfoMap.put("NAME", "sch_enabled");
        columnInfoMap.put("TYPE", "char");
        columnInfoMap.put("LENGTH", "");
        GenSchSchScheduleTable.tableColumns.add(columnInfoMap);
        // The synonym text drops and recreates the synonym, so it fails on the first statement if
        // sch does not exist yet.
        GenSchSchScheduleTable.tableInfo.put("DROP_STMT", "\n drop table tsch_sch_schedule cascade constraints;");
        GenSchSchScheduleTable.tableInfo.put("CREATE_STMT", "\n create table tsch_sch_schedule\n ( \n     sch_schedule_id               number,\n     sch_next_running_time         date,\n     sch_description               varchar2(1000),\n     sch_sch_type                  char,\n     sch_job_id                    number,\n     sch_time_info                 date,\n     sch_company_id                number,\n     sch_user_id                   number,\n     sch_enabled                   char\n ) {0};\n \n ");
        GenSchSchScheduleTable.tableInfo.put("SYNONYM_STMT", "\n drop synonym sch;\n create synonym sch for tsch_sch_schedule;\n \n ");
        // Three indexes follow; each adds its column list to indexes, its name to indexList and a
        // fresh info map to indexInfo, all under the same upper-case name.
        ArrayList columnArray = new ArrayList();
        HashMap indexInfoMap = new HashMap();
        columnArray.add("SCH_SCHEDULE_ID");
        GenSchSchScheduleTable.indexes.put("ISCH_SCH_0", columnArray);
        GenSchSchScheduleTable.indexList.add("ISCH_SCH_0");
        indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfoMap.put("DROP_STMT", "drop index isch_sch_0;");
        indexInfoMap.put("CREATE_STMT", "create index isch_sch_0 on tsch_sch_schedule (\n         sch_schedule_id\n )\n {0};");
        GenSchSchScheduleTable.indexInfo.put("ISCH_SCH_0", indexInfoMap);
        columnArray = new ArrayList();
        indexInfoMap = new HashMap();
        columnArray.add("SCH_JOB_ID");
        GenSchSchScheduleTable.indexes.put("ISCH_SCH_1", columnArray);
        GenSchSchScheduleTable.indexList.add("ISCH_SCH_1");
        indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfoMap.put("DROP_STMT", "drop index isch_sch_1;");
        indexInfoMap.put("CREATE_STMT", "create index isch_sch_1 on tsch_sch_schedule (\n         sch_job_id\n )\n {0};");
        GenSchSchScheduleTable.indexInfo.put("ISCH_SCH_1", indexInfoMap);
        columnArray = new ArrayList();
        indexInfoMap = new HashMap();
        // Composite index; column order in the list matches the order in its CREATE_STMT.
        columnArray.add("SCH_NEXT_RUNNING_TIME");
        columnArray.add("SCH_ENABLED");
        GenSchSchScheduleTable.indexes.put("ISCH_SCH_2", columnArray);
        GenSchSchScheduleTable.indexList.add("ISCH_SCH_2");
        indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfoMap.put("DROP_STMT", "drop index isch_sch_2;");
        indexInfoMap.put("CREATE_STMT", "create index isch_sch_2 on tsch_sch_schedule (\n         sch_next_running_time,\n         sch_enabled\n )\n {0};");
        GenSchSchScheduleTable.indexInfo.put("ISCH_SCH_2", indexInfoMap);
    }
}
