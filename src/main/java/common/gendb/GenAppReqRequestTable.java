/*
 * Maps rows of the tapp_req_request table into GenAppReqRequest objects and runs the named queries
 * that insert, update and look up those rows. A static block builds the column metadata and the
 * drop, create and synonym SQL text, and the IGenDBTable getters expose it. Each query method
 * packs an int array and a string array in the order its QueryXML statement expects, then hands
 * them to the context's DB layer. Row reading always goes through the shared singleton from
 * inst(), whose process() loops over the result set and calls processRecord() for each row.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Serves two roles: it describes the table's shape (IGenDBTable) and converts result sets into
 * entity arrays (IRsProcessor), both backed by static state shared by every instance.
 */
public class GenAppReqRequestTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenAppReqRequestTable.class.getName());

    /**
     * These five static collections are filled once at class load and shared by all instances, so
     * any change to them is seen by every caller.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    /**
     * Each entry is a HashMap with NAME, TYPE and LENGTH keys, added in the same order as the
     * columns in CREATE_STMT.
     */
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    static {
        HashMap column;

        // A fresh HashMap is made for each column so the list entries do not share one map; LENGTH
        // holds the precision and scale text exactly as it appears in the DDL, for example "9, 0",
        // and is empty for date and char.
        column = new HashMap();
        column.put( "NAME", "req_id" );
        column.put( "TYPE", "number" );
        column.put( "LENGTH", "9, 0" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_cmp_id" );
        column.put( "TYPE", "number" );
        column.put( "LENGTH", "9" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_requester_id" );
        column.put( "TYPE", "number" );
        column.put( "LENGTH", "9, 0" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_approver_id" );
        column.put( "TYPE", "number" );
        column.put( "LENGTH", "9, 0" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_request_date" );
        column.put( "TYPE", "date" );
        column.put( "LENGTH", "" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_response_date" );
        column.put( "TYPE", "date" );
        column.put( "LENGTH", "" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_request_txt" );
        column.put( "TYPE", "varchar2" );
        column.put( "LENGTH", "4000" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_response_txt" );
        column.put( "TYPE", "varchar2" );
        column.put( "LENGTH", "4000" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_status" );
        column.put( "TYPE", "char" );
        column.put( "LENGTH", "" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_type" );
        column.put( "TYPE", "varchar2" );
        column.put( "LENGTH", "100" );
        tableColumns.add( column );

        column = new HashMap();
        column.put( "NAME", "req_params" );
        column.put( "TYPE", "varchar2" );
        column.put( "LENGTH", "1000" );
        tableColumns.add( column );

        tableInfo.put( "DROP_STMT",
            "\n drop table tapp_req_request cascade constraints;" );
        // The statement ends with a {0} placeholder after the column list, which the caller fills
        // in before running it.
        tableInfo.put( "CREATE_STMT",
            "\n create table tapp_req_request\n ( \n     req_id                        number(9, 0),\n     req_cmp_id                    number(9),\n     req_requester_id              number(9, 0),\n     req_approver_id               number(9, 0),\n     req_request_date              date,\n     req_response_date             date,\n     req_request_txt               varchar2(4000),\n     req_response_txt              varchar2(4000),\n     req_status                    char,\n     req_type                      varchar2(100),\n     req_params                    varchar2(1000)\n ) {0};\n \n " );
        // Drops the short synonym req and then recreates it, so a run on a fresh schema starts
        // with a drop of a synonym that may not exist yet.
        tableInfo.put( "SYNONYM_STMT",
            "\n drop synonym req;\n create synonym req for tapp_req_request;\n \n " );

    }

    public String getTableName() {
        return "tapp_req_request";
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
     * Returns null when indexInfo holds no entry for the given name.
     */
    public String getIndexType( String indexName ) {
        String indexType = null;

        HashMap info = ( HashMap )indexInfo.get( indexName );

        if( null != info ) {
            indexType = ( String )info.get( "TYPE" );
        }

        return indexType;
    }

    /**
     * The literal is the receiver of equals(), so an unknown index (null type) gives false rather
     * than an exception.
     */
    public boolean isIndexUnique( String indexName ) {
        String indexType = getIndexType( indexName );

        return( "UNIQUE_INDEX".equals( indexType ) || "UNIQUE_KEY".equals( indexType ));
    }

    /**
     * HashMap.get gives null for an unknown index name, and the result is cast straight to
     * ArrayList.
     */
    public ArrayList getIndexColumns( String indexName ) {
        return ( ArrayList )getIndexes().get( indexName );
    }

    public String getDropSql() {
        if( null != tableInfo ) {
            return ( String )tableInfo.get( "DROP_STMT" );
        }

        return null;
    }

    public String getCreateSql() {
        if( null != tableInfo ) {
            return ( String )tableInfo.get( "CREATE_STMT" );
        }

        return null;
    }

    public String getSynonymSql() {
        if( null != tableInfo ) {
            return ( String )tableInfo.get( "SYNONYM_STMT" );
        }

        return null;
    }

    /**
     * Both index SQL getters return null when the name has no indexInfo entry.
     */
    public String getIndexDropSql( String indexName ) {
        HashMap info = ( HashMap )indexInfo.get( indexName );

        if( null != info ) {
            return ( String )info.get( "DROP_STMT" );
        }

        return null;
    }

    public String getIndexCreateSql( String indexName ) {
        HashMap info = ( HashMap )indexInfo.get( indexName );

        if( null != info ) {
            return ( String )info.get( "CREATE_STMT" );
        }
        return null;
    }

    /**
     * Passing a zero-length GenAppReqRequest array to toArray makes it allocate an array of that
     * runtime type, which is why the cast in process() succeeds.
     */
    private Object[] _arrayTypeObj = GenAppReqRequest.EMPTY_ARRAY;

    /**
     * Created once at class load; inst() returns it to every query as its result-set processor.
     */
    private static GenAppReqRequestTable _inst = new GenAppReqRequestTable();

    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Reads every row through processRecord and skips any null result, so an empty result set
     * yields an empty array, never null, which the single-row getters depend on.
     */
    public Object process( AustinContext context, ResultSet rs )
             throws AustinException, SQLException {
        ArrayList tmp = new ArrayList();
        int count = 0;

        // The begin and end calls bracket only the row loop and array build under one label.
        context.getPerfLog().beginIteration( "RsProcessor::ReadingResultSet" );
        while( rs.next()) {
            count++;
            GenAppReqRequest obj = processRecord( context, rs );

            if( obj != null ) {
                tmp.add( obj );
            }
        }

        GenAppReqRequest[] res = ( GenAppReqRequest[] )tmp.toArray( _arrayTypeObj );

        context.getPerfLog().endIteration( "RsProcessor::ReadingResultSet" );

        return res;
    }

    /**
     * These defaults replace SQL NULLs in processRecord: the int ids become -1, the dates stay
     * null and the text columns become "".
     */
    public static int ID_DEFAULT_VALUE = -1;

    public static int CMP_ID_DEFAULT_VALUE = -1;

    public static int REQUESTER_ID_DEFAULT_VALUE = -1;

    public static int APPROVER_ID_DEFAULT_VALUE = -1;

    public static Date REQUEST_DATE_DEFAULT_VALUE = null;

    public static Date RESPONSE_DATE_DEFAULT_VALUE = null;

    public static String REQUEST_TXT_DEFAULT_VALUE = "";

    public static String RESPONSE_TXT_DEFAULT_VALUE = "";

    public static String STATUS_DEFAULT_VALUE = "";

    public static String TYPE_DEFAULT_VALUE = "";

    public static String PARAMS_DEFAULT_VALUE = "";

    /**
     * Reads columns by position 1 to 11, so any query passed to this class must select them in
     * exactly the CREATE_STMT order.
     */
    public static GenAppReqRequest processRecord( AustinContext context, ResultSet rs )
             throws AustinException, SQLException {

        // each column is read once; wasNull() must follow its own getInt()
        int id = rs.getInt( 1 );
        // getInt returns 0 for NULL, so wasNull tells them apart: a NULL id becomes -1, while a
        // stored 0 stays 0.
        if( id == 0 && rs.wasNull()) {
            id = ID_DEFAULT_VALUE;
        }
        int cmpId = rs.getInt( 2 );
        if( cmpId == 0 && rs.wasNull()) {
            cmpId = CMP_ID_DEFAULT_VALUE;
        }
        int requesterId = rs.getInt( 3 );
        if( requesterId == 0 && rs.wasNull()) {
            requesterId = REQUESTER_ID_DEFAULT_VALUE;
        }
        int approverId = rs.getInt( 4 );
        if( approverId == 0 && rs.wasNull()) {
            approverId = APPROVER_ID_DEFAULT_VALUE;
        }
        // Dates are read as strings and parsed by the date context; a NULL column keeps the
        // default of null instead of being parsed.
        String requestDateStr = rs.getString( 5 );
        Date requestDate = ( requestDateStr == null )
            ? REQUEST_DATE_DEFAULT_VALUE
            : context.getDateContext().dateFromDB( requestDateStr + "" );
        String responseDateStr = rs.getString( 6 );
        Date responseDate = ( responseDateStr == null )
            ? RESPONSE_DATE_DEFAULT_VALUE
            : context.getDateContext().dateFromDB( responseDateStr + "" );
        // The text columns are read here and their NULLs are swapped for "" in the constructor
        // call below.
        String requestTxt = rs.getString( 7 );
        String responseTxt = rs.getString( 8 );
        String status = rs.getString( 9 );
        String type = rs.getString( 10 );
        String params = rs.getString( 11 );

        // Arguments follow the constructor's parameter order, which mirrors the column order.
        return new GenAppReqRequest(
            id,
            cmpId,
            requesterId,
            approverId,
            requestDate,
            responseDate,
            ( requestTxt == null )
            ? REQUEST_TXT_DEFAULT_VALUE
            : requestTxt,
            ( responseTxt == null )
            ? RESPONSE_TXT_DEFAULT_VALUE
            : responseTxt,
            ( status == null )
            ? STATUS_DEFAULT_VALUE
            : status,
            ( type == null )
            ? TYPE_DEFAULT_VALUE
            : type,
            ( params == null )
            ? PARAMS_DEFAULT_VALUE
            : params );

    }

    /**
     * Runs caller-built SQL text as is; the select list must match processRecord's positional
     * layout.
     */
    public static GenAppReqRequest[] execDynQuery( AustinContext context, String sql )
             throws AustinException {

        return ( GenAppReqRequest[] )context.getDBContext().newQuery(
            sql ).execute( inst());

    }

    /**
     * Sends no id value; insertAll is the variant that passes o.getId() as the first int
     * parameter.
     */
    public static int insert( AustinContext context, GenAppReqRequest o )
             throws AustinException {

        String errMsg = "Failed to insert 'GenAppReqRequest' object.";

        int[] intParams = {
            o.getCmpId(),
            o.getRequesterId(),
            o.getApproverId() };

        // Dates go through formatJava4DBDateTime so both are bound as strings, matching how
        // processRecord reads them back.
        String[] strParams = {
            context.getDateContext().formatJava4DBDateTime( o.getRequestDate()),
            context.getDateContext().formatJava4DBDateTime( o.getResponseDate()),
            o.getRequestTxt(),
            o.getResponseTxt(),
            o.getStatus(),
            o.getType(),
            o.getParams() };

        int resultInsert = context.getDBContext().executeUpdate(
            common.db.QueryXML.GEN_APP_REQ_REQUEST_INSERT, intParams, strParams, errMsg );

        // An update count of zero is treated as failure and raised with the same message passed to
        // executeUpdate; otherwise the affected row count is returned.
        if( resultInsert == 0 ) {
            throw new AustinException( errMsg );
        }

        return resultInsert;

    }

    public static int insertAll( AustinContext context, GenAppReqRequest o )
             throws AustinException {

        String errMsg = "Failed to insert 'GenAppReqRequest' object using insertAll().";

        int[] intParams = {
            o.getId(),
            o.getCmpId(),
            o.getRequesterId(),
            o.getApproverId() };

        String[] strParams = {
            context.getDateContext().formatJava4DBDateTime( o.getRequestDate()),
            context.getDateContext().formatJava4DBDateTime( o.getResponseDate()),
            o.getRequestTxt(),
            o.getResponseTxt(),
            o.getStatus(),
            o.getType(),
            o.getParams() };

        int resultInsert = context.getDBContext().executeUpdate(
            common.db.QueryXML.GEN_APP_REQ_REQUEST_INSERTALL, intParams, strParams, errMsg );

        if( resultInsert == 0 ) {
            throw new AustinException( errMsg );
        }

        return resultInsert;

    }

    /**
     * Runs a parameterless query through Int1DProcessor and requires exactly one value; an empty
     * result or more than one both throw.
     */
    public static int getSequence( AustinContext context )
            throws AustinException {

        String errMsg = "Failed to get sequence for 'GenAppReqRequest'";

        IQuery query = context.getDBContext().newQuery( common.db.QueryXML.GEN_APP_REQ_REQUEST_GETSEQUENCE, null, null );
        query.setErrMsg( errMsg );
        int[] data = ( int[] )query.execute( Int1DProcessor.inst());
        if( data.length == 1 ) {
            return data[0];
        }
        throw new AustinException( errMsg );
    }

    /**
     * Expects at most one row per company: more than one throws, none returns null.
     */
    public static GenAppReqRequest getByCmp( AustinContext context, int cmpId )
            throws AustinException {

        int[] intParams = {
            cmpId };

        String[] strParams = null;

        String errMsg = "Failed to execute 'getByCmp' on 'GenAppReqRequest'.";
        IQuery query = context.getDBContext().newQuery( common.db.QueryXML.GEN_APP_REQ_REQUEST_GETBYCMP, intParams, strParams );
        query.setErrMsg( errMsg );
        GenAppReqRequest[] data = ( GenAppReqRequest[] )query.execute( inst());
        if( data.length > 1 ) {
            throw new AustinException( "Too many values returned by GenAppReqRequest.getByCmp(...)." );
        }
        if( data.length == 1 ) {
            return data[0];
        }

        return null;

    }

    /**
     * Looks up by id and company together, with the same zero, one or many handling as getByCmp.
     */
    public static GenAppReqRequest getById( AustinContext context, int id, int cmpId )
            throws AustinException {

        int[] intParams = {
            id, cmpId };

        String[] strParams = null;

        String errMsg = "Failed to execute 'getById' on 'GenAppReqRequest'.";
        IQuery query = context.getDBContext().newQuery( common.db.QueryXML.GEN_APP_REQ_REQUEST_GETBYID, intParams, strParams );
        query.setErrMsg( errMsg );
        GenAppReqRequest[] data = ( GenAppReqRequest[] )query.execute( inst());
        if( data.length > 1 ) {
            throw new AustinException( "Too many values returned by GenAppReqRequest.getById(...)." );
        }
        if( data.length == 1 ) {
            return data[0];
        }

        return null;

    }

    /**
     * Returns every match as an array, empty when nothing matches, with no limit on the row count.
     */
    public static GenAppReqRequest[] getByApprover( AustinContext context, int approverId, int cmpId )
            throws AustinException {

        int[] intParams = {
            approverId, cmpId };

        String[] strParams = null;

        String errMsg = "Failed to execute 'getByApprover' on 'GenAppReqRequest'.";
        IQuery query = context.getDBContext().newQuery( common.db.QueryXML.GEN_APP_REQ_REQUEST_GETBYAPPROVER, intParams, strParams );
        query.setErrMsg( errMsg );

        return ( GenAppReqRequest[] )query.execute( inst());

    }

    public static GenAppReqRequest[] getByRequester( AustinContext context, int requesterId, int cmpId )
            throws AustinException {

        int[] intParams = {
            requesterId, cmpId };

        String[] strParams = null;

        String errMsg = "Failed to execute 'getByRequester' on 'GenAppReqRequest'.";
        IQuery query = context.getDBContext().newQuery( common.db.QueryXML.GEN_APP_REQ_REQUEST_GETBYREQUESTER, intParams, strParams );
        query.setErrMsg( errMsg );

        return ( GenAppReqRequest[] )query.execute( inst());

    }

    /**
     * Writes only status, request text, request date and params, and the int order (requester,
     * company, id) must match the placeholders of the UPDATEINFO statement; approver, type and
     * response fields are not sent.
     */
    public static int updateInfo( AustinContext context, GenAppReqRequest o )
             throws AustinException {

        int[] intParams = {
            o.getRequesterId(),
            o.getCmpId(),
            o.getId() };

        String[] strParams = {
            o.getStatus(),
            o.getRequestTxt(),
            context.getDateContext().formatJava4DBDateTime( o.getRequestDate()),
            o.getParams() };

        String errMsg = "Failed to execute 'updateInfo' on 'GenAppReqRequest'.";

        int resultUpdate = context.getDBContext().executeUpdate(
            common.db.QueryXML.GEN_APP_REQ_REQUEST_UPDATEINFO, intParams, strParams, errMsg );

        if( resultUpdate == 0 ) {
            throw new AustinException( errMsg );
        }

        return resultUpdate;

    }

    /**
     * The int order here (requester, approver, id, company) differs from updateInfo, so each array
     * must stay aligned with its own QueryXML statement.
     */
    public static int updateAll( AustinContext context, GenAppReqRequest o )
             throws AustinException {

        int[] intParams = {
            o.getRequesterId(),
            o.getApproverId(),
            o.getId(),
            o.getCmpId() };

        String[] strParams = {
            context.getDateContext().formatJava4DBDateTime( o.getRequestDate()),
            context.getDateContext().formatJava4DBDateTime( o.getResponseDate()),
            o.getRequestTxt(),
            o.getResponseTxt(),
            o.getStatus(),
            o.getType(),
            o.getParams() };

        String errMsg = "Failed to execute 'updateAll' on 'GenAppReqRequest'.";

        int resultUpdate = context.getDBContext().executeUpdate(
            common.db.QueryXML.GEN_APP_REQ_REQUEST_UPDATEALL, intParams, strParams, errMsg );

        if( resultUpdate == 0 ) {
            throw new AustinException( errMsg );
        }

        return resultUpdate;

    }

}
