/*
 * Maps the tsch_scs_schedulestatus table to GenSchScsSchedulestatus objects. Static query methods
 * send a named QueryXML statement with int and date parameters through the context's DB layer.
 * Read methods hand the shared instance from inst() to IQuery.execute as the row processor, whose
 * process method turns each row into an object via processRecord. The instance methods answer
 * schema questions (columns, indexes, DDL text) from static maps that the static block fills once
 * at class load. Insert and update treat zero affected rows as failure, while delById returns the
 * count as is.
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
import java.util.Date;
import java.util.HashMap;

public class GenSchScsSchedulestatusTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger;
    /**
     * Schema metadata shared by all instances and filled in the static block at class load; only
     * tableColumns and tableInfo get entries there, while indexes, indexList and indexInfo start
     * empty.
     */
    public static HashMap indexes;
    public static ArrayList indexList;
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    public static HashMap indexInfo;
    /**
     * A zero-length array of the row type, passed to toArray so that the result has runtime type
     * GenSchScsSchedulestatus[] and the casts in the query methods succeed.
     */
    private Object[] _arrayTypeObj = GenSchScsSchedulestatus.EMPTY_ARRAY;
    /**
     * The single shared processor, created last in the static block; process keeps its state in
     * locals, so one instance serves every query.
     */
    private static GenSchScsSchedulestatusTable _inst;

    public String getTableName()
    {
        return "tsch_scs_schedulestatus";
    }

    public ArrayList getColumns()
    {
        return tableColumns;
    }

    public HashMap getIndexes()
    {
        return indexes;
    }

    public ArrayList getIndexList()
    {
        return indexList;
    }

    /**
     * Looks up the index's metadata map and returns its TYPE entry; an unknown name gives null,
     * which covers every name while indexInfo stays empty.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexData = (HashMap)indexInfo.get(indexName);
        if (null != indexData) {
            return (String)indexData.get("TYPE");
        }
        return null;
    }

    /**
     * Only the type strings UNIQUE_INDEX and UNIQUE_KEY count as unique; an unknown index yields a
     * null type and so false, since equals is called on the literals.
     */
    public boolean isIndexUnique(String indexName)
    {
        String indexType = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
    }

    /**
     * Returns null for a name that has no entry in indexes.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }

    /**
     * tableInfo is set in the static block; the null check covers the public field being reset to
     * null.
     */
    public String getDropSql()
    {
        if (null != tableInfo) {
            return (String)tableInfo.get("DROP_STMT");
        }

        return null;
    }

    public String getCreateSql()
    {
        if (null != tableInfo) {
            return (String)tableInfo.get("CREATE_STMT");
        }

        return null;
    }

    public String getSynonymSql()
    {
        if (null != tableInfo) {
            return (String)tableInfo.get("SYNONYM_STMT");
        }

        return null;
    }

    public String getIndexDropSql(String indexName)
    {
        HashMap indexData = (HashMap)indexInfo.get(indexName);
        if (null != indexData) {
            return (String)indexData.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap indexData = (HashMap)indexInfo.get(indexName);
        if (null != indexData) {
            return (String)indexData.get("CREATE_STMT");
        }
        return null;
    }

    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Walks the result set forward once, building one object per row via processRecord and
     * skipping any null result, with the reads timed between beginIteration and endIteration on
     * the context's performance log.
     */
    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        int index = 0;
        GenSchScsSchedulestatus data;
        ArrayList result = new ArrayList();
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            index++;
            data = processRecord(context, rs);
            if (data != null) {
                result.add(data);
            }
        }
        // With no rows the list has size 0, so toArray copies nothing and returns the shared
        // EMPTY_ARRAY itself rather than a new array.
        Object retVal = result.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return retVal;
    }

    /**
     * Reads columns by position, so the query must select schedule id, percent done, user id,
     * company id, start time and update time in that order. getInt returns 0 for SQL NULL, so a 0
     * is checked with wasNull: a NULL percent done becomes -1 (PERCENT_DONE_DEFAULT_VALUE), while
     * a stored 0 stays 0. Dates are fetched as strings and converted by the context's dateFromDB,
     * and a NULL string maps to the null default.
     */
    public static GenSchScsSchedulestatus processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        int iTmp = 0;
        String sTmp = null;
        return new GenSchScsSchedulestatus(
            ((iTmp = rs.getInt(1)) == 0 ? (rs.wasNull() ? SCHEDULE_ID_DEFAULT_VALUE : iTmp) : iTmp),
            ((iTmp = rs.getInt(2)) == 0 ? (rs.wasNull() ? PERCENT_DONE_DEFAULT_VALUE : iTmp) : iTmp),
            ((iTmp = rs.getInt(3)) == 0 ? (rs.wasNull() ? USER_ID_DEFAULT_VALUE : iTmp) : iTmp),
            ((iTmp = rs.getInt(4)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : iTmp) : iTmp),
            ((sTmp = rs.getString(5)) == null ? START_TIME_DEFAULT_VALUE : context.getDateContext().dateFromDB(sTmp+"")),
            ((sTmp = rs.getString(6)) == null ? UPDATE_TIME_DEFAULT_VALUE : context.getDateContext().dateFromDB(sTmp+""))
        );
    }

    /**
     * Runs the caller's query text as given, with no parameters; its columns must follow the order
     * processRecord expects, or the values land in the wrong fields.
     */
    public static GenSchScsSchedulestatus[] execDynQuery(AustinContext context, String query)
        throws AustinException
    {
        IQuery qry = context.getDBContext().newQuery(query);
        return (GenSchScsSchedulestatus[])qry.execute(GenSchScsSchedulestatusTable.inst());
    }

    /**
     * Sends the four ints in constructor order, plus the two dates formatted by
     * formatJava4DBDateTime. A count of 0 becomes an AustinException carrying the same message
     * passed to executeUpdate; any other count is returned.
     */
    public static int insert(AustinContext context, GenSchScsSchedulestatus data)
        throws AustinException
    {
        String errMsg = "Failed to insert 'GenSchScsSchedulestatus' object.";

        int[] params = new int[] {
            data.getScheduleId(),
            data.getPercentDone(),
            data.getUserId(),
            data.getCompanyId()        };

        String[] dateParams = new String[] {
            context.getDateContext().formatJava4DBDateTime(data.getStartTime()),
            context.getDateContext().formatJava4DBDateTime(data.getUpdateTime())        };

        boolean optional = false;

        int count = context.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCS_SCHEDULESTATUS_INSERT, params, dateParams, errMsg);
        if (count == 0) {
            throw new AustinException(errMsg);
        } else {
            return count;
        }
    }

    /**
     * Unlike insert, a count of 0 is returned rather than thrown, so deleting a schedule id that
     * has no row is not an error here.
     */
    public static int delById(AustinContext context, int scheduleId)
        throws AustinException
    {
        int[] params = new int[] { scheduleId };

        return context.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCS_SCHEDULESTATUS_DELBYID, params, null,
            "Failed to execute 'delById' on 'GenSchScsSchedulestatus'.");
    }

    /**
     * Expects at most one row: 0 rows give null, 1 row gives that object, and 2 or more throw, so
     * callers must handle a null return.
     */
    public static GenSchScsSchedulestatus getById(AustinContext context, int scheduleId)
        throws AustinException
    {
        int[] params = new int[] { scheduleId };

        String errMsg = "Failed to execute 'getById' on 'GenSchScsSchedulestatus'.";
        IQuery qry = context.getDBContext().newQuery(QueryXML.GEN_SCH_SCS_SCHEDULESTATUS_GETBYID, params, null);
        qry.setErrMsg(errMsg);
        GenSchScsSchedulestatus[] data = (GenSchScsSchedulestatus[])qry.execute(GenSchScsSchedulestatusTable.inst());
        if (data.length > 1) {
            throw new AustinException("Too many values returned by GenSchScsSchedulestatus.getById(...).");
        } else if (data.length == 1) {
            return data[0];
        } else {
            return null;
        }
    }

    /**
     * Returns every matching row; an empty result is a zero-length array, not null.
     */
    public static GenSchScsSchedulestatus[] getByUserCmpId(AustinContext context, int userId, int companyId)
        throws AustinException
    {
        int[] params = new int[] { userId, companyId };

        String errMsg = "Failed to execute 'getByUserCmpId' on 'GenSchScsSchedulestatus'.";
        IQuery qry = context.getDBContext().newQuery(QueryXML.GEN_SCH_SCS_SCHEDULESTATUS_GETBYUSERCMPID, params, null);
        qry.setErrMsg(errMsg);
        return (GenSchScsSchedulestatus[])qry.execute(GenSchScsSchedulestatusTable.inst());
    }

    public static GenSchScsSchedulestatus[] getByCmpId(AustinContext context, int companyId)
        throws AustinException
    {
        int[] params = new int[] { companyId };

        String errMsg = "Failed to execute 'getByCmpId' on 'GenSchScsSchedulestatus'.";
        IQuery qry = context.getDBContext().newQuery(QueryXML.GEN_SCH_SCS_SCHEDULESTATUS_GETBYCMPID, params, null);
        qry.setErrMsg(errMsg);
        return (GenSchScsSchedulestatus[])qry.execute(GenSchScsSchedulestatusTable.inst());
    }

    public static GenSchScsSchedulestatus[] getAll(AustinContext context)
        throws AustinException
    {
        String errMsg = "Failed to execute 'getAll' on 'GenSchScsSchedulestatus'.";
        IQuery qry = context.getDBContext().newQuery(QueryXML.GEN_SCH_SCS_SCHEDULESTATUS_GETALL, null, null);
        qry.setErrMsg(errMsg);
        return (GenSchScsSchedulestatus[])qry.execute(GenSchScsSchedulestatusTable.inst());
    }

    /**
     * Sends percentDone first and scheduleId second, plus the formatted update time; the other
     * fields of data are not used. When no row has that schedule id the update affects 0 rows and
     * this throws.
     */
    public static int updScheduleStatusPercent(AustinContext context, GenSchScsSchedulestatus data)
        throws AustinException
    {
        String errMsg = "Failed to execute 'updScheduleStatusPercent' on 'GenSchScsSchedulestatus'.";

        int[] params = new int[] {
            data.getPercentDone(),
            data.getScheduleId()        };

        String[] dateParams = new String[] {
            context.getDateContext().formatJava4DBDateTime(data.getUpdateTime())        };

        boolean optional = false;

        int count = context.getDBContext().executeUpdate(QueryXML.GEN_SCH_SCS_SCHEDULESTATUS_UPDSCHEDULESTATUSPERCENT, params, dateParams, errMsg);
        if (count == 0) {
            throw new AustinException(errMsg);
        } else {
            return count;
        }
    }

    /**
     * Values processRecord substitutes for SQL NULL. They are public and non-final, so changing
     * one changes what every later read produces. They are declared above the static block, so
     * they are initialised before it runs.
     */
    public static int SCHEDULE_ID_DEFAULT_VALUE = -1;
    public static int PERCENT_DONE_DEFAULT_VALUE = -1;
    public static int USER_ID_DEFAULT_VALUE = -1;
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static Date START_TIME_DEFAULT_VALUE = null;
    public static Date UPDATE_TIME_DEFAULT_VALUE = null;

static Class cachedClass;
/**
 * Rethrows ClassNotFoundException as NoClassDefFoundError so that it can be called from the static
 * initialiser, which may not throw checked exceptions.
 */
static Class classForName(String s)
{
   try
   {
      return Class.forName(s);
   }catch(ClassNotFoundException ex)
   {
      throw new NoClassDefFoundError(ex.getMessage());
   }
}
    static {
        // Resolves this class by name once, caches it in cachedClass, and names the logger after
        // it.
        logger = Logger.getLogger(((cachedClass == null) ? (cachedClass = classForName("common.gendb.GenSchScsSchedulestatusTable")) : cachedClass).getName());
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();
        // Each column is a map of NAME, TYPE and LENGTH strings, added in the same order as
        // processRecord's positions 1 to 6.
        HashMap attrData = null;
        attrData = new HashMap();
        attrData.put("NAME", "scs_schedule_id");
        attrData.put("TYPE", "number");
        attrData.put("LENGTH", "");
        tableColumns.add(attrData);
        attrData = new HashMap();
        attrData.put("NAME", "scs_percent_done");
        attrData.put("TYPE", "number");
        attrData.put("LENGTH", "");
        tableColumns.add(attrData);
        attrData = new HashMap();
        attrData.put("NAME", "scs_user_id");
        attrData.put("TYPE", "number");
        attrData.put("LENGTH", "");
        tableColumns.add(attrData);
        attrData = new HashMap();
        attrData.put("NAME", "scs_company_id");
        attrData.put("TYPE", "number");
        attrData.put("LENGTH", "");
        tableColumns.add(attrData);
        attrData = new HashMap();
        attrData.put("NAME", "scs_start_time");
        attrData.put("TYPE", "date");
        attrData.put("LENGTH", "");
        tableColumns.add(attrData);
        attrData = new HashMap();
        attrData.put("NAME", "scs_update_time");
        attrData.put("TYPE", "date");
        attrData.put("LENGTH", "");
        tableColumns.add(attrData);
        tableInfo.put("DROP_STMT", "\n drop table tsch_scs_schedulestatus cascade constraints;");
        // The create text keeps a literal {0} after the column list, so it is a template to be
        // filled rather than a finished statement.
        tableInfo.put("CREATE_STMT", "\n create table tsch_scs_schedulestatus\n ( \n     scs_schedule_id               number,\n     scs_percent_done              number,\n     scs_user_id                   number,\n     scs_company_id                number,\n     scs_start_time                date,\n     scs_update_time               date\n ) {0};\n \n ");
        // Two statements in one string: drop the synonym scs, then recreate it for this table.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym scs;\n create synonym scs for tsch_scs_schedulestatus;\n \n ");
        _inst = new GenSchScsSchedulestatusTable();
    }

}
