/*
 * Maps the tsec_lot_login_times table to GenSecLotLoginTimes records. A static block describes the
 * seven columns and stores the drop, create and synonym SQL. Static methods run named QueryXML
 * statements through the context's database layer. Reads go through execDynQuery or getByUserId to
 * the shared singleton, whose process method walks the result set and calls processRecord once per
 * row. Writes split a record into an int array and a String array, whose order must match the
 * placeholders of the named statement.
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

public class GenSecLotLoginTimesTable  implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenSecLotLoginTimesTable.class.getName());

    /**
     * Index metadata is only created empty in the static block and nothing in this class adds to
     * it; the index lookups below return null for any name absent from indexInfo.
     */
    public static HashMap indexes;
    public static ArrayList indexList;
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    public static HashMap indexInfo;
    /**
     * toArray in process takes the runtime component type of its result from this empty array;
     * execDynQuery and getByUserId cast that result to GenSecLotLoginTimes[].
     */
    private Object[] _arrayTypeObj = GenSecLotLoginTimes.EMPTY_ARRAY;
    private static GenSecLotLoginTimesTable instance = new GenSecLotLoginTimesTable();

    /**
     * processRecord substitutes these defaults when a column is SQL NULL; -1 stands in for a
     * missing id and is distinct from a stored 0.
     */
    public static int    SESSION_ID_DEFAULT_VALUE = -1;
    public static int    USER_ID_DEFAULT_VALUE = -1;
    public static int    COMPANY_ID_DEFAULT_VALUE = -1;
    public static Date   LOGIN_TIME_DEFAULT_VALUE = null;
    public static Date   LOGOUT_TIME_DEFAULT_VALUE = null;
    public static String LOGOUT_METHOD_DEFAULT_VALUE = "";
    public static String SERVICE_NAME_DEFAULT_VALUE = "";

    static
    {
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();

        // init columns
        HashMap column = null;
        // Each column is a map with NAME, TYPE and LENGTH keys, added in table order, which is
        // also the 1-based column order that processRecord reads.
        column = new HashMap();
        column.put("NAME", "lot_session_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "lot_user_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9,0");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "lot_company_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "lot_login_time");
        column.put("TYPE", "date");
        column.put("LENGTH", "");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "lot_logout_time");
        column.put("TYPE", "date");
        column.put("LENGTH", "");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "lot_logout_method");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "1");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "lot_service_name");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "100");
        tableColumns.add(column);

        // init table statements
        tableInfo.put("DROP_STMT", "\n drop table tsec_lot_login_times cascade constraints;");
        // The {0} placeholder is left in the text; getCreateSql returns it unfilled.
        tableInfo.put("CREATE_STMT", "\n create table tsec_lot_login_times\n ( \n     lot_session_id                number(9, 0),\n     lot_user_id                   number(9,0),\n     lot_company_id                number(9, 0),\n     lot_login_time                date,\n     lot_logout_time               date,\n     lot_logout_method             varchar2(1),\n     lot_service_name              varchar2(100)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym lot;\n create synonym lot for tsec_lot_login_times;\n \n ");
    }

    public String getTableName()
    {
        return "tsec_lot_login_times";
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
     * Returns null when the index name is unknown, and also when its entry has no TYPE key.
     */
    public String getIndexType(String indexName)
    {
        HashMap index = null;
        index = (HashMap)indexInfo.get(indexName);
        if (null != index)
        {
            return (String)index.get("TYPE");
        } else {
            return null;
        }
    }

    /**
     * Only the types UNIQUE_INDEX and UNIQUE_KEY count as unique; an unknown index yields a null
     * type, so the result is false.
     */
    public boolean isIndexUnique(String indexName)
    {
        String indexType = null;
        indexType = getIndexType(indexName);

        return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }

    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }

    /**
     * tableInfo is set in the static block, so this returns the stored DROP_STMT unless the public
     * field has been reassigned to null.
     */
    public String getDropSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("DROP_STMT");
        } else {
            return null;
        }
    }

    public String getCreateSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    public String getSynonymSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("SYNONYM_STMT");
        } else {
            return null;
        }
    }

    public String getIndexDropSql(String indexName)
    {
        HashMap index = null;
        index = (HashMap)indexInfo.get(indexName);
        if (null != index)
        {
            return (String)index.get("DROP_STMT");
        } else {
            return null;
        }
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap index = null;
        index = (HashMap)indexInfo.get(indexName);
        if (null != index)
        {
            return (String)index.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    /**
     * One shared processor serves every query; process keeps no per-call state in fields, so
     * concurrent use does not mix results.
     */
    public static IRsProcessor inst()
    {
        return instance;
    }

    /**
     * Builds the result list row by row and converts it to a typed array. An empty result set
     * yields an empty array, not null.
     */
    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        ArrayList alResult = new ArrayList();
        GenSecLotLoginTimes obj = null;
        Object result[] = null;
        int iRecordCount = 0;

        String idxRsIteration = "RsProcessor::ReadingResultSet";
        context.getPerfLog().beginIteration(idxRsIteration);

        // iRecordCount counts every row read, including any that processRecord turns into null and
        // that are left out of the result.
        while (rs.next())
        {
            iRecordCount++;

            obj = processRecord(context, rs);

            if (obj != null)
            {
                alResult.add(obj);
            }
        }

        // Because _arrayTypeObj has length zero, toArray always allocates a new array sized to
        // alResult.
        result = (Object[])alResult.toArray(_arrayTypeObj);

        context.getPerfLog().endIteration(idxRsIteration);

        return result;
    }

    /**
     * Reads columns by position 1 to 7, so the SELECT that feeds this must list them in the table
     * order defined above.
     */
    public static GenSecLotLoginTimes processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        int _sessionId = -1;
        int _userId = -1;
        int _companyId = -1;
        Date _loginTime = null;
        Date _logoutTime = null;
        String _logoutMethod = "";
        String _serviceName = "";
        String _dateValue = null;

		_sessionId = rs.getInt(1);
		// getInt returns 0 for SQL NULL, so wasNull is only checked when the value is 0. For
		// example, NULL gives 0, wasNull is true and the result is -1, while a stored 0 gives 0,
		// wasNull is false and 0 is kept.
		_sessionId = (_sessionId != 0 ? _sessionId : (rs.wasNull() ? SESSION_ID_DEFAULT_VALUE : _sessionId));
		_userId = rs.getInt(2);
		_userId = (_userId != 0 ? _userId : (rs.wasNull() ? USER_ID_DEFAULT_VALUE : _userId));
		_companyId = rs.getInt(3);
		_companyId = (_companyId != 0 ? _companyId : (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : _companyId));

		// Dates are read as strings and parsed by the date context; a NULL column leaves the
		// default null.
		_dateValue = rs.getString(4);
		_loginTime = _dateValue != null ? context.getDateContext().dateFromDB(_dateValue + "") : LOGIN_TIME_DEFAULT_VALUE;

		_dateValue = rs.getString(5);
		_logoutTime = _dateValue != null ? context.getDateContext().dateFromDB(_dateValue + "") : LOGOUT_TIME_DEFAULT_VALUE;

		// NULL strings become the empty-string defaults, so callers never see null for these two
		// fields.
		_logoutMethod = rs.getString(6);
		_logoutMethod = (_logoutMethod != null ? _logoutMethod : LOGOUT_METHOD_DEFAULT_VALUE);

		_serviceName = rs.getString(7);
		_serviceName = (_serviceName != null ? _serviceName : SERVICE_NAME_DEFAULT_VALUE);

        return new GenSecLotLoginTimes(_sessionId, _userId, _companyId, _loginTime, _logoutTime, _logoutMethod, _serviceName);
    }

    /**
     * Runs caller-supplied SQL unchanged; the SELECT must return the seven columns in the order
     * processRecord expects.
     */
    public static GenSecLotLoginTimes[] execDynQuery(AustinContext context, String sql)
        throws AustinException
    {
        IQuery q = null;

        q = context.getDBContext().newQuery(sql);

        return (GenSecLotLoginTimes[])q.execute(GenSecLotLoginTimesTable.inst());
    }

    /**
     * Writes user id, company id, both dates, logout method and service name, but not the session
     * id. It throws if no row was inserted, so a normal return is at least 1.
     */
    public static int insert(AustinContext context, GenSecLotLoginTimes obj)
        throws AustinException
    {
        GenSecLotLoginTimes inst = obj;
        int modifiedRows = 0;
        int intParams[] = null;
        String stringParams[] = null;
        int idx = 0;
        String errMsg = "Failed to insert 'GenSecLotLoginTimes' object.";
        
		// The order of user id then company id must match the int placeholders of
		// GEN_SEC_LOT_LOGIN_TIMES_INSERT.
		intParams = new int[] {
            
            inst.getUserId(),
            inst.getCompanyId()
		};
        
		// Dates are formatted to database strings by the date context and sent with the String
		// parameters, so their order here is also fixed by the statement.
		stringParams = new String[] {
			//date LOGIN_TIME
            context.getDateContext().formatJava4DBDateTime(inst.getLoginTime()),
			//date LOGOUT_TIME
            context.getDateContext().formatJava4DBDateTime(inst.getLogoutTime()),
			//varchar2 LOGOUT_METHOD
            inst.getLogoutMethod(),
			//varchar2 SERVICE_NAME
            inst.getServiceName()
		};

        

        modifiedRows = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_LOT_LOGIN_TIMES_INSERT, intParams, stringParams, errMsg);

        if (modifiedRows == 0)
        {
            throw new AustinException(errMsg);
        }

        return modifiedRows;
    }

    /**
     * Same as insert but also sends the session id as the first int parameter, using the statement
     * GEN_SEC_LOT_LOGIN_TIMES_INSERTALL.
     */
    public static int insertAll(AustinContext context, GenSecLotLoginTimes obj)
        throws AustinException
    {
        GenSecLotLoginTimes inst = obj;
        int modifiedRows = 0;
        int intParams[] = null;
        String stringParams[] = null;
        int idx = 0;
        String errMsg = "Failed to insert 'GenSecLotLoginTimes' object using insertAll().";
        
		intParams = new int[] {
            //number SESSION_ID
            inst.getSessionId(),
            
            inst.getUserId(),
            inst.getCompanyId()
		};
        
		stringParams = new String[] {
			//date LOGIN_TIME
            context.getDateContext().formatJava4DBDateTime(inst.getLoginTime()),
			//date LOGOUT_TIME
            context.getDateContext().formatJava4DBDateTime(inst.getLogoutTime()),
			//varchar2 LOGOUT_METHOD
            inst.getLogoutMethod(),
			//varchar2 SERVICE_NAME
            inst.getServiceName()
		};

        modifiedRows = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_LOT_LOGIN_TIMES_INSERTALL, intParams, stringParams, errMsg);

        if (modifiedRows == 0)
        {
            throw new AustinException(errMsg);
        }

        return modifiedRows;
    }

    /**
     * Runs the sequence statement and reads one int through Int1DProcessor. Zero rows or more than
     * one row raise an AustinException with the same message.
     */
    public static int getSequence(AustinContext context)
        throws AustinException
    {
        String errMsg = "Failed to get sequence for 'GenSecLotLoginTimes'";

        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_LOT_LOGIN_TIMES_GETSEQUENCE, null, null);
        query.setErrMsg(errMsg);

        int[] result = (int[])query.execute(Int1DProcessor.inst());
        if (result.length != 1)
        {
            throw new AustinException(errMsg);
        }

        return result[0];
    }

    /**
     * Returns every row for the user as an array, which is empty when none match.
     */
    public static GenSecLotLoginTimes[] getByUserId(AustinContext context, int userId)
        throws AustinException
    {
        IQuery q = null;

        int[] intParams = new int[] {userId};
        String[] stringParams = null;
        String errMsg = "Failed to execute 'getByUserId' on 'GenSecLotLoginTimes'.";
        
        q = context.getDBContext().newQuery(QueryXML.GEN_SEC_LOT_LOGIN_TIMES_GETBYUSERID, intParams, stringParams);
        q.setErrMsg(errMsg);

        return (GenSecLotLoginTimes[])q.execute(instance);

    }

    /**
     * Finds the row by session id and sets its logout time and method from inst. Zero rows updated
     * raises an AustinException, so an unknown session id is reported as an error.
     */
    public static int updateLogout(AustinContext context, GenSecLotLoginTimes inst)
        throws AustinException
    {
        int modifiedRows = 0;
        int[] intParams = new int[]{ inst.getSessionId() };
        String[] stringParams = new String[] {
            context.getDateContext().formatJava4DBDateTime(inst.getLogoutTime()),
            inst.getLogoutMethod()
        };
        String errMsg = "Failed to execute 'updateLogout' on 'GenSecLotLoginTimes'.";

        modifiedRows = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_LOT_LOGIN_TIMES_UPDATELOGOUT, intParams, stringParams, errMsg);

        if (modifiedRows == 0)
        {
            throw new AustinException(errMsg);
        }

        return modifiedRows;
    }

    /**
     * Changes only the logout method for the given session id and leaves the logout time as it is.
     * It throws when no row matches.
     */
    public static int updateLogoutMethod(AustinContext context, GenSecLotLoginTimes inst)
        throws AustinException
    {
        int modifiedRows = 0;
        int[] intParams = new int[]{ inst.getSessionId() };
        String[] stringParams = new String[] {
            inst.getLogoutMethod()
        };
        String errMsg = "Failed to execute 'updateLogoutMethod' on 'GenSecLotLoginTimes'.";

        modifiedRows = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_LOT_LOGIN_TIMES_UPDATELOGOUTMETHOD, intParams, stringParams, errMsg);

        if (modifiedRows == 0)
        {
            throw new AustinException(errMsg);
        }

        return modifiedRows;
    }

    /**
     * Deletes all rows for the service name and returns the count.
     */
    public static int delByService(AustinContext context, String serviceName)
        throws AustinException
    {
        int modifiedRows = 0;
        int[] intParams = null;
        String[] stringParams = new String[] {
            serviceName
        };
        String errMsg = "Failed to execute 'delByService' on 'GenSecLotLoginTimes'.";

        modifiedRows = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_LOT_LOGIN_TIMES_DELBYSERVICE, intParams, stringParams, errMsg);

        // Unlike the insert and update methods, zero deleted rows is returned as 0 without
        // throwing.
        return modifiedRows;
    }

}
