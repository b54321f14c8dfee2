package common.db;

import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import common.context.AustinContext;
import common.context.common.DBContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.SQLConstJava;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class Query implements IQuery {

    public final static String copyright =
        "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
            + "Use, duplication or disclosure restricted by contract with Example Corp.";

    private static Logger  logger         = Logger.getLogger(Query.class.getName());

    private static Hashtable m_hmNonCall = new Hashtable(10);
    private static Hashtable m_hmIsCall = new Hashtable(10);

    private String _topWithClause = null;

    /**
     * -1 means the driver's default fetch size is kept. setFetchSize rejects values below 1, so
     * once a size is set it cannot be reset to the default.
     */
    protected static final int FETCH_SIZE_NOT_SET = -1;
    
    protected int _fetchSize =  FETCH_SIZE_NOT_SET;
    
    
    //-----------------------------------------------------------------------
    
    public static PreparedStatement getStatement(int stmtId, Connection conn) throws SQLException
    {
        return(getStatement(stmtId, conn, false));
    }

    /**
     * Get the statement cache.
     * 
     * @param conn
     *            The connection for the cache.
     * @param isCall
     *            Indicate if this is a cache for CallableStatement.
     * @return The statement cache.
     */
    private static PreparedStatement[] getStatementCache(Connection conn, boolean isCall)
    {
        PreparedStatement[] stmts;

        if (isCall)
        {
            stmts = new PreparedStatement[ProcXML.LAST];
            m_hmIsCall.put(conn, stmts);
        }
        else
        {
            stmts = new PreparedStatement[QueryXML.LAST];
            m_hmNonCall.put(conn, stmts);
        }
        return(stmts);
    }

    /**
     * Get the statement.
     * 
     * @param stmtId
     *            The statement index, the index is defined in QueryXML and
     *            ProcXML.
     * @param conn
     *            The connection to prepare the statement.
     * @param isCall
     *            Indicate if this statement is for CallableStatement.
     * @return The statement.
     */
    public static PreparedStatement getStatement(int stmtId, Connection conn, boolean isCall) throws SQLException
    {
        // A new statement is prepared on every call, and the caller owns it and must close it.
        // With isCall true, it comes from prepareCall and is a CallableStatement, which the cast
        // in executeStoredProc depends on. stmtId must be a valid index into ProcXML.callStubs or
        // QueryXML.statements.
        PreparedStatement stmt = null;
        Object k = null;

        if (isCall)
            stmt = conn.prepareCall(ProcXML.callStubs[stmtId]);
        else
            stmt = conn.prepareStatement(QueryXML.statements[stmtId]);

        return (stmt);
    }

    /**
     * Fill in the statements.
     * 
     * @param pstmt
     *            The prepared statement.
     * @param aiParm
     *            The integer parameter list.
     * @param asParm
     *            The string array.
     * @param stmtid
     *            The statement id.
     * @exception SQLException
     */
    public static void populateStmt(PreparedStatement pstmt, int[] aiParm, String[] asParm, int stmtid) throws SQLException
    {
        // set the argument to the SQL statement...
        int i = 0, ii = 0, si = 0;
        // Each descriptor entry names the JDBC type of one parameter marker, in marker order: 0
        // takes the next value from aiParm and 1 takes the next value from asParm. Any other code
        // binds nothing but still uses up a marker position. Example: descriptors {1,0,1} bind
        // marker 1 to asParm[0], marker 2 to aiParm[0] and marker 3 to asParm[1].
        int[] aiPost = QueryExec.paramsDescriptors[stmtid];
        if (aiPost != null)
        {
            for (i = 0; i < aiPost.length; i++)
            {
                switch (aiPost[i])
                {
                case 0:
                    {
                        int ival = (aiParm[ii++]);
                        // Integer.MIN_VALUE is the sentinel for SQL NULL, so that value itself can
                        // never be bound as an integer.
                        if ((ival) == Integer.MIN_VALUE)
                            pstmt.setNull(i + 1, Types.INTEGER);
                        else {
                            pstmt.setInt(i + 1, ival);
                        }
                    }
                    break;
                case 1:
                    pstmt.setString(i + 1, asParm[si++]);
                    break;
                default:
                    break;
                }
            }
        }
    }
    
    public static int executeUpdate(AustinContext austinContext, int stmtId, int[] aiParm,
        String[] asParm, Connection conn) throws SQLException
    {
        long startTime = 0;

        PreparedStatement pstmt = getStatement(stmtId, conn);

        populateStmt(pstmt, aiParm, asParm, stmtId);

        // Start the timer
        startTime = System.currentTimeMillis();
        // The iteration name passed to beginIteration must match the one passed to endIteration
        // for the perf log to pair them.
        austinContext.getPerfLog().beginIteration(
            new StringBuffer().append("DB::Update::").append(
                QueryXML.QueryName[stmtId]).toString());

        // execute the statement
        long endTime;
        int iRc = -1;

        String stmtStr = QueryXML.statements[stmtId];

        if ("oracle".equalsIgnoreCase("db2")
            && stmtStr.toUpperCase().indexOf("FOR UPDATE") != -1)
        {
            ResultSet rs = pstmt.executeQuery();
            while (rs.next())
            {
                iRc++;
            }
            if (rs != null)
                rs.close();

        }
        else
        {
            iRc = pstmt.executeUpdate();
        }
        austinContext.getPerfLog().endIteration(
            new StringBuffer().append("DB::Update::").append(
                QueryXML.QueryName[stmtId]).toString());

        endTime = System.currentTimeMillis();
        AustinPerformance.updateDB(austinContext, stmtId,
            QueryExec.getParamsAsStringArray(stmtId, aiParm, asParm), (endTime - startTime));
        logger.debug(new StringBuffer().append("Time: (").append(endTime - startTime).append(
            " ms)\n").append(
            new Query(austinContext, stmtId, aiParm, asParm, null)).toString());

        if (pstmt != null) {
            pstmt.close();
        }

        return (iRc);
    }
    
    
    public static int executeUpdate(AustinContext austinContext, String dynStmt,
            byte[] blob, int docId, int version, Connection conn) throws SQLException
        {
            PreparedStatement pstmt = conn.prepareStatement(dynStmt);

            // An empty array binds SQL NULL as a BLOB instead of a zero-length stream; blob must
            // not be null. The statement must have exactly three markers: the data, then docId,
            // then version.
            if (blob.length != 0) {
                InputStream is = new ByteArrayInputStream(blob);
                int totalLen = Integer.MAX_VALUE;
                try
                {
                    // For a ByteArrayInputStream, available() is the count of unread bytes, which
                    // here equals blob.length.
                    totalLen = is.available();
                }
                catch (Exception e)
                {
                    logger.error(new StringBuffer().append("Could not obtain available length from InputStream.").append(e).toString());
                }
                pstmt.setBinaryStream(1, is, totalLen);
            } else {
                pstmt.setNull(1, Types.BLOB);
            }
            pstmt.setInt(2, docId);
            pstmt.setInt(3, version);

            // Start the timer
            long startTime = System.currentTimeMillis();
            austinContext.getPerfLog().beginIteration(
                new StringBuffer().append("DB::Update::").append(dynStmt).toString());

            // execute the statement
            long endTime;
            int iRc = -1;

            iRc = pstmt.executeUpdate();

            austinContext.getPerfLog().endIteration(
                new StringBuffer().append("DB::Update::").append(dynStmt).toString());

            endTime = System.currentTimeMillis();

            if (pstmt != null) pstmt.close();

            return (iRc);
        }

    public static int executeUpdate(AustinContext austinContext, String dynStmt, Connection conn)
        throws SQLException
    {
        int iRc = -1;
        long startTime = 0;
        long endTime = 0;
        Statement stmt = null;

        try
        {
            stmt = conn.createStatement();
            austinContext.getPerfLog().beginIteration(
                "DB::Update::DynStatement");
            startTime = System.currentTimeMillis();

            // execute the statement
            iRc = stmt.executeUpdate(dynStmt);

            endTime = System.currentTimeMillis();
            logger.debug(new StringBuffer().append("Time: (").append(endTime - startTime)
                .append(" ms)\n").append(new Query(austinContext, dynStmt, null)).toString());
            austinContext.getPerfLog().endIteration(
                "DB::Update::DynStatement");

        }
        
        finally
        {		
        	// The Statement is closed even when executeUpdate throws. In that case, endIteration
        	// and the debug log are skipped.
        	if (stmt != null) stmt.close();
        }
        return (iRc);
    }

    public static StoredProcRes executeStoredProc(AustinContext austinContext, int procId,
        String[] asParm, Connection conn) throws SQLException
    {

        CallableStatement cstmt = (CallableStatement) getStatement(procId, conn, true);
        if (asParm != null)
        {
            // Strings bind to the first asParm.length positions, 1-based, whatever the call
            // semantics say for those positions.
            for (int i = 1; i < asParm.length + 1; i++)
            {
                cstmt.setString(i, asParm[i - 1]);
            }
        }
        // Call semantics give one code per call parameter position: 0 leaves it as input only, and
        // 1 registers a VARCHAR out parameter. Any other code throws before the call runs.
        int[] aiPost = ProcXML.callSemantics[procId];

        for (int i = 0; i < aiPost.length; i++)
        {
            switch (aiPost[i])
            {
            case 0:
                break;
            case 1:
                cstmt.registerOutParameter(1 + i, Types.VARCHAR);
                break;
            default:
                throw new RuntimeException();
            }

        }

        // Start the timer

        long startTime = System.currentTimeMillis();
        austinContext.getPerfLog().beginIteration(
            new StringBuffer().append("DB::StoredProc::").append(
                QueryXML.QueryName[procId]).toString());

        // execute the statement
        boolean res;
        res = cstmt.execute();

        logger.debug(new Query(austinContext, procId, null, asParm, null));
        austinContext.getPerfLog().endIteration(
            new StringBuffer().append("DB::StoredProc::").append(
                QueryXML.QueryName[procId]).toString());

        long endTime;
        endTime = System.currentTimeMillis();
        AustinPerformance.updateDB(austinContext, procId, QueryExec.getParamsAsStringArray(procId,
            null, asParm), (endTime - startTime));

        List returnedStrings = new LinkedList();
        // Out values are read back in position order, so returnedStrings lines up with the
        // positions coded 1.
        for (int i = 0; i < aiPost.length; i++)
        {
            switch (aiPost[i])
            {
            case 0:
                break;
            case 1:
                returnedStrings.add(cstmt.getString(i + 1));
                break;
            default:
                throw new RuntimeException();
            }
        }

        List resultSets = new LinkedList();
        List updateCounts = new LinkedList();
        int updateCount = -1;
        boolean done = false;
        // JDBC signals the end of results only when getMoreResults is false and getUpdateCount is
        // -1. Checking only one of them would stop early on an update count or loop on a result
        // set.
        while (!done)
        {
            if (res)
            {
                resultSets.add(cstmt.getResultSet());
            }
            else
            {
                updateCounts.add(updateCount + "");
            }
            if (!(res = cstmt.getMoreResults()))
            {
                updateCount = cstmt.getUpdateCount();
                if (updateCount == -1)
                {
                    done = true;
                }
            }
        }
        return (new StoredProcRes(resultSets, updateCounts, returnedStrings));
    }

    /**
     * performs this query using the default processor class.
     * 
     * @return an object representing the result, as produced by the
     *         processor applied to the result set.
     */
    public Object execute() throws AustinException
    {
        return (execute(String2DProcessor.inst()));
    }

    /**
     * performs this query using the specified processor class. internally
     * obtains a connection that gets released upon exiting the method.
     * 
     * @return an object representing the result, as produced by the
     *         processor applied to the result set.
     */
    public Object execute(IRsProcessor processor) throws AustinException
    {
        Object r = null;
        Connection conn = null;
        try
        {
            conn = _ctx.getDBContext().getConnection();
            r = execute(conn, processor);
        }
        finally
        {
            // releaseConnection runs even when getConnection threw, so it can receive a null
            // connection.
            _ctx.getDBContext().releaseConnection(conn);
        }
        return (r);
    }

    /**
     * performs this query using the specified Connection object and the default
     * processor class. the calling method must release connection as well.
     * 
     * @return an object representing the result, as produced by the
     *         processor applied to the result set.
     */
    public Object execute(Connection conn) throws AustinException
    {
        return (execute(conn, String2DProcessor.inst()));
    }

    /**
     * performs this query using the specified Connection object and the
     * specified processor class. the calling method must release connection as
     * well. SQL failures are reported as an AustinException.
     * 
     * @return an object representing the result, as produced by the
     *         processor applied to the result set.
     */
    public Object execute(Connection conn, IRsProcessor processor) throws AustinException
    {
        Object r = null;
        try
        {
            // throwSQL is true, so SQL failures from the query reach the caller as
            // AustinException.
            r = execute(conn, processor, true);
        }
        catch (SQLException e)
        {
        }
        return (r);
    }

    /**
     * performs this query using the specified Connection object and the default
     * processor class.
     * 
     * @param throwSQL
     *            a boolean flag indicating whether to log a failed query and
     *            report it as an AustinException. if passed in "false", the
     *            SQLException is rethrown as is.
     * @return an object representing the result, as produced by the
     *         processor applied to the result set.
     */
    public Object execute(Connection conn, boolean throwSQL) throws AustinException, SQLException
    {
        return (execute(conn, String2DProcessor.inst(), throwSQL));
    }

    /**
     * performs this query using the default processor class. internally
     * obtains connection that gets released upon exiting method.
     * 
     * @param throwSQL
     *            a boolean flag indicating whether to log a failed query and
     *            report it as an AustinException. if passed in "false", the
     *            SQLException is rethrown as is.
     * @return an object representing the result, as produced by the
     *         processor applied to the result set.
     */
    public Object execute(boolean throwSQL) throws AustinException, SQLException
    {
        Object r = null;
        Connection conn = null;
        try
        {
            conn = _ctx.getDBContext().getConnection();
            r = execute(conn, throwSQL);
        }
        finally
        {
            _ctx.getDBContext().releaseConnection(conn);
        }
        return (r);
    }

    /**
     * performs this query using the specified Connection object and the
     * specified processor class.
     * 
     * @param throwSQL
     *            a boolean flag indicating whether to log a failed query and
     *            report it as an AustinException. if passed in "false", the
     *            SQLException is rethrown as is.
     * @return an object representing the result, as produced by the
     *         processor applied to the result set.
     */
    public Object execute(Connection conn, IRsProcessor processor, boolean throwSQL)
        throws AustinException, SQLException
    {
        ResultSet rs = null;
        Statement stmt = null;
        PreparedStatement pstmt = null;
        Object rs_result = null;
        List rsList = new ArrayList();

        String timed = null;

        try
        {
            AustinTimer timer = new AustinTimer();
            timer.start();
            if (_dynQuery == null)
            {
                timed = "DB::Query::PreparedStatement";
                _ctx.getPerfLog().beginIteration(timed);

                pstmt = getStatement(_stmtId, conn);
                populateStmt(pstmt, _aiParams, _asParams, _stmtId);
                if (_fetchSize !=  FETCH_SIZE_NOT_SET) 
                {
                  pstmt.setFetchSize(_fetchSize);
                }
                rs = pstmt.executeQuery();
            }
            else
            {
                // dynamic SQL is not reported to the performance monitor
                timed = "DB::Query::DynStatement";
                _ctx.getPerfLog().beginIteration(timed);

                stmt = conn.createStatement();
                if (_fetchSize !=  FETCH_SIZE_NOT_SET) 
                {
                  stmt.setFetchSize(_fetchSize);
                }
                rs = stmt.executeQuery(_dynQuery);
            }

            // Stop the timer
            rs_result = processor.process(_ctx, rs);
            timer.stop();

            // Only static statements have a statement id, so only they are reported to
            // AustinPerformance.
            if (_dynQuery == null)
                AustinPerformance.updateDB(_ctx, _stmtId, QueryExec.getParamsAsStringArray(
                    _stmtId, _aiParams, _asParams), timer.getDiff());

            logger.debug(new StringBuffer().append("Time: (").append(timer.getDiff()).append(
                " ms)\n").append(this).toString());

            // endIteration is skipped when the query throws, so a failed query leaves its perf-log
            // iteration open.
            if (null != timed) _ctx.getPerfLog().endIteration(timed);
        }
        catch (SQLException e)
        {
            // With throwSQL true, the failed SQL is logged and wrapped in an AustinException
            // carrying _errMsg if one was set, otherwise the general query-failed message. With
            // throwSQL false, the original SQLException is rethrown unchanged.
            if (throwSQL)
            {
                logger.error(new StringBuffer().append("FAILED QUERY : [").append(toString())
                    .append("]").toString());
                logger.logDBError(this);
                throw new AustinException((_errMsg != null) ? _errMsg : _ctx.getMessage(
                    ResourceList.GENERAL_INFO_QUERY_FAILED).toString(), e);
            }
            else
            {
                throw e;
            }
        }
        finally
        {
            // Close failures are swallowed so they cannot replace the exception or the result
            // already produced.
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (stmt != null)
                {
                    stmt.close();
                }
                if (pstmt != null)
                {
                    pstmt.close();
                }
            }
            catch (Exception ee)
            {
            }
        }

        return (rs_result);
    }

    // ========== IQuery ==========//

    public void setFetchSize(int fetchSize)
    {
      // Fetch sizes below 1 are rejected here, before anything reaches the driver.
      if (fetchSize < 1)
      {
        throw new IllegalArgumentException(new StringBuffer().append(
          "fetch size cannot be < 1; got [").append(fetchSize).append(
          "]").toString());
      }
      _fetchSize = fetchSize;
    }

    public IQuery getCountQuery()
    {
        // The query is wrapped as a derived table, so count(1) counts the rows the whole statement
        // returns, including any joins or grouping.
        String sql = new StringBuffer().append("select count(1) from (").append(getSQL())
            .append(") ").append(" ").toString();
        return (new Query(_ctx, sql, null));
    }

    public IQuery getSelectionQuery(String fqColName, boolean isStr, int condId, String condVal)
    {
        // The checks run in order: the value, then condition id -1 (an invalid id), then the
        // column. Whichever fails first decides which exception is thrown.
        if (condVal == null || condVal.equals(""))
        {
            throw new IllegalArgumentException(new StringBuffer().append(
                "got null/empty string for search criteria on [").append(fqColName).append("]")
                .toString());
        }
        if (condId == -1)
        {
            throw new IllegalArgumentException(new StringBuffer().append(
                "got invalid search function id for search criteria on [")
                .append(fqColName).append("]").toString());
        }
        if (fqColName == null || fqColName.length() == 0)
        {
            throw new IllegalArgumentException(new StringBuffer().append(
                "got non-positive int as column to limit [").append(fqColName).append("]")
                .toString());
        }

        // Filtering happens on the wrapped result, so fqColName must be a column name as the inner
        // query exposes it.
        String sql = new StringBuffer().append(" select * from (").append(getSQL()).append(")\n")
            .append(" where ").append(fqColName).append(" ").append(
                AbstractSearchCriteria.getSQLForCondition(condId, condVal, isStr)).toString();
        return (new Query(_ctx, sql, null));
    }

    public IQuery getSelectionOrderByQuery(String fqColName, boolean isStr, int condId,
        String condVal, String orderByExpr, boolean doAscending)
    {
        if (condVal == null || condVal.equals(""))
        {
            throw new IllegalArgumentException(new StringBuffer().append(
                "got null/empty string for search criteria on [").append(fqColName).append("]")
                .toString());
        }
        if (orderByExpr == null || "".equals(orderByExpr))
        {
            throw new IllegalArgumentException(new StringBuffer().append(
                "got empty ordering expression to sort on [").append(orderByExpr).append("]")
                .toString());
        }
        if (fqColName == null || fqColName.length() == 0)
        {
            throw new IllegalArgumentException(new StringBuffer().append(
                "got non-positive int as column to limit [").append(fqColName).append("]")
                .toString());
        }

        // The filter is applied first and then the ordering, both on the wrapped query. The
        // optional desc applies to the whole orderByExpr text.
        String sql = new StringBuffer().append(" select * from (").append(getSQL()).append(")\n")
            .append(" where ").append(fqColName).append(" ").append(
                AbstractSearchCriteria.getSQLForCondition(condId, condVal, isStr)).append("\n")
            .append(" order by ").append(orderByExpr).append((doAscending ? "" : " desc"))
            .toString();

        return (new Query(_ctx, sql, null));
    }

    // lookup the row number of the first row matching the condition of interest
    // uses a existing notion of sql query to nest the query of interest
    // and then dig the resulting rownum of interest
    public IQuery getRowNumberQuery(String[] columns, String condition)
    {
        if (columns == null || columns.length == 0)
            throw new IllegalArgumentException("got null/empty string array for search columns");

        if (condition == null || condition.equals(""))
            throw new IllegalArgumentException("got null/empty string for search expression");

        String sql;

        // Example: columns {"A","B"} and condition "A = 5" give "select (firstRowNum-1) from (
        // select rownum firstRowNum, A, B from ( <sql> )) where A = 5 and rownum <= 1". rownum
        // counts from 1, so the result is the zero-based position of the first matching row. The
        // condition can only use the listed columns or firstRowNum.
        sql = "select (firstRowNum-1) from (\n" + "  select rownum firstRowNum";
        for (int i = 0; i < columns.length; i++)
        {
            sql += ", " + columns[i];
        }
        sql += " from ( " + getSQL() + " )) where " + condition + " and rownum <= 1";

        return (new Query(_ctx, sql, null));
    }

    public IQuery getRangeQuery(int iStart, int iEnd)
    {
        // iStart must be in the range 0..iEnd. A start of 0 uses the less-than clause, and any
        // other start uses the two-bound row-number query.
        if (iStart < 0 || iStart > iEnd)
        {
            throw new IllegalArgumentException(new StringBuffer().append(
                "got invalid result range [start: ").append(iStart).append(", end:")
                .append(iEnd).append("]").toString());
        }
        String sql = null;
        if (iStart == 0)
        {
            sql = SQLConstJava.getRowNumLessThanClause(this.getSQL(), iEnd);
        }
        else
        {
            sql = SQLConstJava.getRowNumQuery(this.getSQL(), iStart, iEnd);
        }

        return (new Query(_ctx, sql, null));
    }

    public IQuery getOrderByQuery(int iColumn, boolean doAscending)
    {
        return (getOrderByQuery(new int[] { iColumn }, doAscending));
    }

    public IQuery getOrderByQuery(int[] columns, boolean doAscending)
    {
        StringBuffer sql = new StringBuffer(getSQL());
        sql.append(" order by ");
        for (int i = 0; i < columns.length; i++)
        {
            if (i > 0) sql.append(",");
            int column = columns[i];
            // Column 0 is allowed; only negative indexes are rejected.
            if (column < 0)
            {
                throw new IllegalArgumentException(new StringBuffer().append(
                    "got non-positive int as column to sort on [").append(column).append("]")
                    .toString());
            }
            // Column indexes are zero-based here and turned into 1-based positional ORDER BY
            // terms. Example: {0,2} with doAscending false gives "order by 1,3 desc". In SQL, that
            // desc applies only to the last term.
            sql.append(column + 1);
        }
        sql.append(doAscending ? "" : " desc");
        return (new Query(_ctx, sql.toString(), null));
    }

    public IQuery getOrderByQuery(String orderByExpr, boolean doAscending)
    {
        StringBuffer sql = new StringBuffer(getSQL());
        sql.append(" order by ");

        // The ORDER BY prefix is already in the buffer, but throwing discards it, so no half-built
        // query escapes.
        if (null == orderByExpr || "".equals(orderByExpr))
        {
            throw new IllegalArgumentException(new StringBuffer().append(
                "got empty ordering expression to sort on [").append(orderByExpr).append("]")
                .toString());
        }

        sql.append(orderByExpr);
        sql.append(doAscending ? "" : " desc");

        return (new Query(_ctx, sql.toString(), null));
    }

    // ========== private ==========//
    private AustinContext _ctx;

    private String _dynQuery;

    private int _stmtId;

    private int[] _aiParams;

    private String[] _asParams;

    protected String _errMsg;

    // ========== public ==========//

    public void setErrMsg(String s)
    {
        _errMsg = s;
    }

    public Query(AustinContext ctx, int stmtid, int[] aiParams, String[] asParams, DBContext dbCtx)
    {
        _ctx = ctx;
        _stmtId = stmtid;
        _aiParams = aiParams;
        _asParams = asParams;
    }

    /**
     * A non-null _dynQuery makes execute use a plain Statement and getSQL return the text as is.
     */
    public Query(AustinContext ctx, String sql, DBContext dbCtx)
    {
        _ctx = ctx;
        _dynQuery = sql;
    }

    public Query(AustinContext ctx, String stmt, byte[] name, int id, int version, DBContext dbCtx)
    {
        _ctx = ctx;
        statement = stmt;
        byteParam = name;
        cmpID = id;
        docID = version;
    }

    protected Query()
    {
    }

    public Query(AustinContext ctx, String sql, int iLBound, int iUBound, DBContext dbCtx)
    {
        _ctx = ctx;
        // TODO: need to account for the method employed to limit rows.
        // currently, assume that concrete method(s) faithfully implement
        // proper bounds limiting logic, dependent on arguments being passed
        // with this constructor
        if (iLBound == 0)
        {
            _dynQuery = SQLConstJava.getRowNumLessThanClause(sql, iUBound);
        }
        else
        {
            _dynQuery = SQLConstJava.getRowNumQuery(sql, iLBound, iUBound);
        }
    }

    /**
     * Constructor that prefixes a row-limited query with the given SQL.
     */
    public Query(AustinContext ctx, String sql, String sqlEnding, int iLBound, int iUBound,
        DBContext dbCtx)
    {
        _ctx = ctx;
        // Only sqlEnding is row-limited. sql is prepended unchanged, separated by a newline.
        if (iLBound == 0)
            _dynQuery = new StringBuffer().append(sql).append("\n ").append(
                SQLConstJava.getRowNumLessThanClause(sqlEnding, iUBound)).toString();
        else
            _dynQuery = new StringBuffer().append(sql).append("\n ").append(
                SQLConstJava.getRowNumQuery(sqlEnding, iLBound, iUBound)).toString();
    }

    public String getSQL()
    {
        // Dynamic SQL is returned exactly as given. Static SQL gets its parameter values inlined
        // and a trailing " \n", so this text is for wrapping and logging, not for re-preparing
        // with bound parameters.
        if (_dynQuery != null) return (_dynQuery);
        StringBuffer sql = new StringBuffer();
        ArrayList subbedSQL =
            QueryExec.getParamsAsSqlStringArrayList(_stmtId, _aiParams, _asParams);
        String afterSubSQL = QueryXML.statements[_stmtId];
        if (subbedSQL != null)
        {
            int n = subbedSQL.size();
            int from = 0;
            for (int i = 0; i < n; i++)
            {
                String subStr = (String) subbedSQL.get(i);
                // Each value is inlined at the next '?' found at or after "from". Moving "from"
                // past the inserted text keeps a '?' inside an inserted literal from being
                // replaced again. Example: "a=? and b=?" with {"'x?'", "3"} first gives "a='x?'
                // and b=?" with from = 2 + 4 = 6, so the next search skips the '?' inside the
                // literal. The statement must hold at least as many markers as values, or indexOf
                // returns -1 and substring throws.
                int marksPos = afterSubSQL.indexOf('?', from);
                afterSubSQL =
                    new StringBuffer().append(afterSubSQL.substring(0, marksPos)).append(subStr)
                        .append(afterSubSQL.substring(marksPos + 1)).toString();
                from = marksPos + subStr.length();
            }
        }

        sql.append(new StringBuffer().append(afterSubSQL).append(" \n").toString());
        return (sql.toString());
    }

    // ========== java.lang.Object ==========//
    public String toString()
    {
        StringBuffer s = new StringBuffer();
        // Static queries also show their name and id. Both forms show the SQL text from getSQL,
        // with static parameter values inlined.
        if (_dynQuery != null)
        {
            s.append(new StringBuffer().append("Dynamic Query [").append(getSQL()).append("]")
                .toString());
        }
        else
        {
            s.append(new StringBuffer().append("Static Query [name: ").append(
                QueryXML.QueryName[_stmtId]).append("]\n").append("[id: ").append(_stmtId)
                .append("]\n").toString());
            s.append(getSQL());
        }

        return (s.toString());
    }
    private String statement;
    byte[] byteParam;
    int cmpID;
    int docID;
}
