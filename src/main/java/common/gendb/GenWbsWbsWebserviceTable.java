/*
 * Describes the twbs_wbs_webservice table for schema tooling and maps its rows to
 * GenWbsWbsWebservice objects. A static initializer fills shared maps with DDL text for the table,
 * its synonym and two constraints, plus per-column metadata, and the IGenDBTable accessors hand
 * those maps back. Query methods build int and String parameter arrays, pass a named QueryXML
 * query to the context's DB context, and use the shared singleton as row processor. process walks
 * the result set and processRecord maps each row by column position, replacing SQL NULL with the
 * *_DEFAULT_VALUE statics. Single-row lookups reject more than one row, while insert, insertAll
 * and updateAllById throw when no row changed.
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
 * Represents <code>twbs_wbs_webservice</code> table.
 *
 */
public class GenWbsWbsWebserviceTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger( GenWbsWbsWebserviceTable.class.getName() );

    /**
     * The typed zero-length array passed to toArray makes the result's runtime type
     * GenWbsWbsWebservice[], which is what lets execDynQuery and the lookup methods cast the
     * Object returned by query.execute without a ClassCastException.
     */
    private Object [] arrayTypeObj = GenWbsWbsWebservice.EMPTY_ARRAY;

    /**
     * One shared processor instance serves every query; this works because process keeps its list
     * and counter in locals and writes no instance fields.
     */
    private static GenWbsWbsWebserviceTable _inst = new GenWbsWbsWebserviceTable();

    /**
     * These public static collections are filled once by the static block and returned as-is by
     * the getters, so any caller that mutates them changes the metadata seen by every other
     * caller.
     */
    public static HashMap indexes = null;
    public static ArrayList indexList = null;
    public static ArrayList tableColumns = null;
    public static HashMap tableInfo = null;
    public static HashMap indexInfo = null;


    /**
     * Runs once at class load, before any accessor can be called. indexInfo and indexes are keyed
     * by upper-case constraint names such as "WBS_0_PK" while the DDL text uses lower case, and
     * HashMap lookups are case-sensitive, so callers must pass the upper-case form.
     */
    static
    {
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();

        HashMap indexMap = null;
        indexMap = new HashMap();
        // The TYPE string is what isIndexUnique tests: with "PRIMARY_KEY" here,
        // isIndexUnique("WBS_0_PK") returns false, while the "UNIQUE_KEY" entry below makes
        // isIndexUnique("WBS_1_UK") return true.
        indexMap.put( "TYPE", "PRIMARY_KEY" );
        indexMap.put( "DROP_STMT", "alter table twbs_wbs_webservice drop \n     constraint wbs_0_pk;" );
        indexMap.put( "CREATE_STMT", "alter table twbs_wbs_webservice add \n     constraint wbs_0_pk\n         primary key (wbs_id);" );
        indexInfo.put( "WBS_0_PK", indexMap );

        indexMap = new HashMap();
        indexMap.put( "TYPE", "UNIQUE_KEY" );
        indexMap.put( "DROP_STMT", "alter table twbs_wbs_webservice drop \n     constraint wbs_1_uk;" );
        indexMap.put( "CREATE_STMT", "alter table twbs_wbs_webservice add \n     constraint wbs_1_uk\n         unique (wbs_name);" );
        indexInfo.put( "WBS_1_UK", indexMap );

        HashMap columnMap = null;
        // Columns are appended in physical table order, and each map carries NAME, TYPE and
        // LENGTH; for number columns LENGTH holds precision and scale as text, e.g. "9, 0".
        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_id" );
        columnMap.put( "TYPE", "number" );
        columnMap.put( "LENGTH", "9, 0" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_cmp_id" );
        columnMap.put( "TYPE", "number" );
        columnMap.put( "LENGTH", "9, 0" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_name" );
        columnMap.put( "TYPE", "varchar2" );
        columnMap.put( "LENGTH", "100" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_desc" );
        columnMap.put( "TYPE", "varchar2" );
        columnMap.put( "LENGTH", "2000" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_url" );
        columnMap.put( "TYPE", "varchar2" );
        columnMap.put( "LENGTH", "2000" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_wsdl_url" );
        columnMap.put( "TYPE", "varchar2" );
        columnMap.put( "LENGTH", "2000" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_wsdl_doc_path" );
        columnMap.put( "TYPE", "varchar2" );
        columnMap.put( "LENGTH", "100" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_protocol" );
        columnMap.put( "TYPE", "varchar2" );
        columnMap.put( "LENGTH", "50" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_impl_script_path" );
        columnMap.put( "TYPE", "varchar2" );
        columnMap.put( "LENGTH", "2000" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_store_incoming" );
        columnMap.put( "TYPE", "char" );
        columnMap.put( "LENGTH", "" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_store_outgoing" );
        columnMap.put( "TYPE", "char" );
        columnMap.put( "LENGTH", "" );
        tableColumns.add( columnMap );

        columnMap = new HashMap();
        columnMap.put( "NAME", "wbs_deployed" );
        columnMap.put( "TYPE", "char" );
        columnMap.put( "LENGTH", "" );
        tableColumns.add( columnMap );


        tableInfo.put( "DROP_STMT", "\n drop table twbs_wbs_webservice cascade constraints;" );

        // The literal {0} before the closing semicolon is a placeholder, so a caller has to
        // substitute it before the text is valid SQL.
        tableInfo.put( "CREATE_STMT", "\n create table twbs_wbs_webservice\n ( \n     wbs_id                        number(9, 0) not null,\n     wbs_cmp_id                    number(9, 0),\n     wbs_name                      varchar2(100) not null,\n     wbs_desc                      varchar2(2000),\n     wbs_url                       varchar2(2000),\n     wbs_wsdl_url                  varchar2(2000),\n     wbs_wsdl_doc_path             varchar2(100),\n     wbs_protocol                  varchar2(50),\n     wbs_impl_script_path          varchar2(2000),\n     wbs_store_incoming            char,\n     wbs_store_outgoing            char,\n     wbs_deployed                  char,\n     constraint wbs_0_pk\n         primary key (wbs_id),\n     constraint wbs_1_uk\n         unique (wbs_name)\n ) {0};\n \n " );

        // This entry holds two statements, a drop followed by a create of the short synonym, each
        // ended by a semicolon, rather than a single statement.
        tableInfo.put( "SYNONYM_STMT", "\n drop synonym wbs;\n create synonym wbs for twbs_wbs_webservice;\n \n " );

        // indexes maps each constraint name to its upper-case column list, and indexList records
        // the names in insertion order (primary key first, then the unique key), since HashMap
        // iteration has no defined order.
        ArrayList index = new ArrayList();
        index.add( "WBS_ID" );
        indexes.put( "WBS_0_PK", index );
        indexList.add( "WBS_0_PK" );

        index = new ArrayList();
        index.add( "WBS_NAME" );
        indexes.put( "WBS_1_UK", index );
        indexList.add( "WBS_1_UK" );

    }


    /**
     * Returns the physical table name, not the short synonym created by the synonym script.
     */
    public String getTableName()
    {
        return "twbs_wbs_webservice";
    }


    /**
     * Returns the shared static list itself, not a copy.
     */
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
     * Returns null for a name missing from indexInfo, including a lower-case spelling of an
     * existing constraint.
     */
    public String getIndexType( String indexName )
    {
        HashMap index = (HashMap) indexInfo.get( indexName );
        if ( null != index )
        {
            return (String) index.get( "TYPE" );
        }
        return null;
    }


    /**
     * Accepts either unique type string; for an unknown name getIndexType yields null and both
     * equals calls return false.
     */
    public boolean isIndexUnique( String indexName )
    {
        String type = getIndexType( indexName );
        return "UNIQUE_INDEX".equals( type ) || "UNIQUE_KEY".equals( type );
    }


    /**
     * Looks the name up in the indexes map; an unknown name returns null rather than an empty
     * list.
     */
    public ArrayList getIndexColumns( String indexName )
    {
        ArrayList index = (ArrayList) getIndexes().get( indexName );
        return index;
    }


    /**
     * The null check only matters if a caller has set the public tableInfo field to null;
     * otherwise the DDL stored by the static block is returned.
     */
    public String getDropSql()
    {
        String drop = null;
        if ( null != tableInfo )
        {
            drop = (String) tableInfo.get( "DROP_STMT" );
        }
        return drop;
    }


    public String getCreateSql()
    {
        String create = null;
        if ( null != tableInfo )
        {
            create = (String) tableInfo.get( "CREATE_STMT" );
        }
        return create;
    }


    public String getSynonymSql()
    {
        String synonym = null;
        if ( null != tableInfo )
        {
            synonym = (String) tableInfo.get( "SYNONYM_STMT" );
        }
        return synonym;
    }


    /**
     * Returns null when the constraint name is not in indexInfo.
     */
    public String getIndexDropSql( String indexName )
    {
        String drop = null;
        HashMap index = (HashMap) indexInfo.get( indexName );
        if ( null != index )
        {
            drop = (String) index.get( "DROP_STMT" );
        }
        return drop;
    }


    public String getIndexCreateSql( String indexName )
    {
        String create = null;
        HashMap index = (HashMap) indexInfo.get( indexName );
        if ( null != index )
        {
            create = (String) index.get( "CREATE_STMT" );
        }
        return create;
    }


    /**
     * These defaults are public, static and not final; processRecord reads them on every row, so
     * reassigning one changes how NULL columns are mapped for all later reads. The -1 matches the
     * field defaults in GenWbsWbsWebservice.
     */
    public static int ID_DEFAULT_VALUE = -1;


    public static int CMP_ID_DEFAULT_VALUE = -1;


    public static String NAME_DEFAULT_VALUE = "";


    public static String DESC_DEFAULT_VALUE = "";


    public static String URL_DEFAULT_VALUE = "";


    public static String WSDL_URL_DEFAULT_VALUE = "";


    public static String WSDL_DOC_PATH_DEFAULT_VALUE = "";


    public static String PROTOCOL_DEFAULT_VALUE = "";


    public static String IMPL_SCRIPT_PATH_DEFAULT_VALUE = "";


    public static String STORE_INCOMING_DEFAULT_VALUE = "";


    public static String STORE_OUTGOING_DEFAULT_VALUE = "";


    public static String DEPLOYED_DEFAULT_VALUE = "";


    /**
     * Exposes the singleton typed as IRsProcessor so it can be handed to IQuery.execute.
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Processes a result set.
     *
     * @param context task context.
     * @param rs      result set.
     *
     * @return array of <code>GenWbsWbsWebservice</code> objects as <code>Object</code>.
     *
     * @throws java.sql.SQLException
     */
    public Object process( AustinContext context, ResultSet rs ) throws AustinException, SQLException
    {
        ArrayList list = new ArrayList ();
        int count = 0;

        // The begin and end calls bracket the whole read loop; endIteration is reached only when
        // every rs.next and processRecord call completes without throwing.
        context.getPerfLog().beginIteration( "RsProcessor::ReadingResultSet" );

        while ( rs.next() )
        {
            ++count;

            GenWbsWbsWebservice object = processRecord( context, rs );
            if ( null != object )
            {
                list.add( object );
            }
        }

        // toArray reuses the passed array when the list fits, so an empty result returns the
        // shared EMPTY_ARRAY instance itself; a non-empty list gets a newly allocated typed array
        // of exact size.
        Object [] res = list.toArray( arrayTypeObj );
        context.getPerfLog().endIteration( "RsProcessor::ReadingResultSet" );

        return res;
    }



    /**
     * Processes a current result set record.
     *
     * @param context task context.
     * @param rs      result set.
     *
     * @return <code>GenWbsWbsWebservice</code> object at current iterator position.
     *
     * @throws java.sql.SQLException
     */
    public static GenWbsWbsWebservice processRecord( AustinContext context, ResultSet rs ) throws AustinException, SQLException
    {
        // getInt returns 0 for SQL NULL, so wasNull separates a real 0 from NULL only when 0 comes
        // back. Trace: a NULL wbs_cmp_id gives 0, wasNull is true, result -1; a stored 0 gives 0;
        // a stored 7 skips wasNull and stays 7. getString returns null for NULL, which becomes "".
        // Columns are read by position 1 to 12, so any query used with this processor must select
        // the twelve columns in the table's order.
        int processedColValue;
        String processedStrValue;

        GenWbsWbsWebservice object =
            new GenWbsWbsWebservice(    ( ( processedColValue = rs.getInt( 1 ) ) == 0 ) ? ( !rs.wasNull() ? processedColValue : ID_DEFAULT_VALUE ) : processedColValue,
(processedColValue = rs.getInt( 2 )) == 0 ? (!rs.wasNull() ? processedColValue : CMP_ID_DEFAULT_VALUE) : processedColValue,
(processedStrValue = rs.getString( 3 )) == null ? NAME_DEFAULT_VALUE : processedStrValue,
(processedStrValue = rs.getString( 4 )) == null ? DESC_DEFAULT_VALUE : processedStrValue,
(processedStrValue = rs.getString( 5 )) == null ? URL_DEFAULT_VALUE : processedStrValue,
(processedStrValue = rs.getString( 6 )) == null ? WSDL_URL_DEFAULT_VALUE : processedStrValue,
(processedStrValue = rs.getString( 7 )) == null ? WSDL_DOC_PATH_DEFAULT_VALUE : processedStrValue,
(processedStrValue = rs.getString( 8 )) == null ? PROTOCOL_DEFAULT_VALUE : processedStrValue,
(processedStrValue = rs.getString( 9 )) == null ? IMPL_SCRIPT_PATH_DEFAULT_VALUE : processedStrValue,
(processedStrValue = rs.getString( 10 )) == null ? STORE_INCOMING_DEFAULT_VALUE : processedStrValue,
(processedStrValue = rs.getString( 11 )) == null ? STORE_OUTGOING_DEFAULT_VALUE : processedStrValue,
(processedStrValue = rs.getString( 12 )) == null ? DEPLOYED_DEFAULT_VALUE : processedStrValue
 );

        // The constructor additionally truncates each string to its column length, e.g.
        // wbs_protocol to 50 characters and the three char flags to 1.
        return object;
    }

    /**
     * Executes a given query and returns an array of <code>GenWbsWbsWebservice</code> objects
     * using <code>process(context,rs)</code> method.
     *
     * @param context    task context.
     * @param query      query to execute.
     *
     * @return array of <code>GenWbsWbsWebservice</code> objects.
     */
    public static GenWbsWbsWebservice [] execDynQuery( AustinContext context, String query )
        throws AustinException
    {
        // The query text is passed straight to newQuery, and the cast holds because the singleton
        // builds a typed GenWbsWbsWebservice array.
        IQuery dynQuery = context.getDBContext().newQuery( query );
        return (GenWbsWbsWebservice []) dynQuery.execute( inst() );
    }


    /**
     * Inserts <code>GenWbsWbsWebservice</code> into a database.
     *
     * <br>Uses <code>QueryXML.GEN_WBS_WBS_WEBSERVICE_INSERT</code> query name.
     *
     * @param context    task context.
     * @param object     <code>GenWbsWbsWebservice</code> object data.
     *
     * @return number of updated rows.
     */
    public static int insert( AustinContext context,
                              GenWbsWbsWebservice object )
        throws AustinException
    {
        // Unlike insertAll, this binds cmpId plus the ten string fields but not the object's id,
        // so whatever id the object carries is not sent.
        String errMsg = "Failed to insert 'GenWbsWbsWebservice' object.";

        int [] numValues = new int [] {
            object.getCmpId ()
        };

        String [] strValues = new String [] {
            object.getName (),
object.getDesc (),
object.getUrl (),
object.getWsdlUrl (),
object.getWsdlDocPath (),
object.getProtocol (),
object.getImplScriptPath (),
object.getStoreIncoming (),
object.getStoreOutgoing (),
object.getDeployed ()
        };

        int res = 0;

        res = context.getDBContext().executeUpdate(
            QueryXML.GEN_WBS_WBS_WEBSERVICE_INSERT,
                numValues, strValues, errMsg );

        // A zero row count is turned into an exception carrying the same message, so a normal
        // return always reports at least one row.
        if( res == 0 )
        {
            throw new AustinException( errMsg );
        }

        return res;
    }

    /**
     * Inserts <code>GenWbsWbsWebservice</code> into a database using <code>insertAll()</code> method.
     *
     * <br>Uses <code>QueryXML.GEN_WBS_WBS_WEBSERVICE_INSERTALL</code> query name.
     *
     * @param context    task context.
     * @param object     <code>GenWbsWbsWebservice</code> object data.
     *
     * @return number of updated rows.
     *
     * @throws AustinException
     */
    public static int insertAll( AustinContext context,
                                 GenWbsWbsWebservice object )
        throws AustinException
    {
        String errMsg = "Failed to insert 'GenWbsWbsWebservice' object using insertAll().";

        // The id is bound first and cmpId second; this order has to match the numeric placeholders
        // of the named INSERTALL query.
        int [] numValues = new int [] {
            object.getId (),
object.getCmpId ()
        };

        String [] strValues = new String [] {
            object.getName (),
object.getDesc (),
object.getUrl (),
object.getWsdlUrl (),
object.getWsdlDocPath (),
object.getProtocol (),
object.getImplScriptPath (),
object.getStoreIncoming (),
object.getStoreOutgoing (),
object.getDeployed ()
        };

        int res = 0;

        res = context.getDBContext().executeUpdate(
            QueryXML.GEN_WBS_WBS_WEBSERVICE_INSERTALL,
                numValues, strValues, errMsg );

        if( res == 0 )
        {
            throw new AustinException( errMsg );
        }

        return res;
    }

    /**
     * Gets sequence value for <code>GenWbsWbsWebservice</code> table.
     *
     * <br>Uses <code>QueryXML.GEN_WBS_WBS_WEBSERVICE_GETSEQUENCE</code> query name.
     *
     * @param context    task context.
     *
     * @return sequence value.
     *
     * @throws AustinException if not exactly one value is returned.
     */
    public static int getSequence( AustinContext context )
        throws AustinException
    {
        // Both parameter arrays are null because the sequence query takes no bind values.
        String errMsg = "Failed to get sequence for 'GenWbsWbsWebservice'";

        IQuery query = context.getDBContext().newQuery(
            QueryXML.GEN_WBS_WBS_WEBSERVICE_GETSEQUENCE, (int []) null, (String []) null );

        query.setErrMsg( errMsg );

        // processing result
        int [] res = (int []) query.execute( Int1DProcessor.inst() );

        // Int1DProcessor returns one int per row; anything other than exactly one row, including
        // zero, raises the error.
        if ( res.length != 1 )
        {
            throw new AustinException( errMsg );
        }

        return res[ 0 ];
    }


    /**
     * Executes <code>getWebServiceByCompanyAndId</code> query for <code>GenWbsWbsWebservice</code>.
     *
     * <br>Uses <code>QueryXML.GEN_WBS_WBS_WEBSERVICE_GETWEBSERVICEBYCOMPANYANDID</code> query name.
     * Returns the only <code>GenWbsWbsWebservice</code> object, or null otherwise.
     *
     * @param context    task context.
     * @param wbsCmpId   company id.
     * @param wbsId      webservice id.
     *
     * @return <code>GenWbsWbsWebservice</code> object. Returns null if no data.
     *
     * @throws AustinException
     */
    public static GenWbsWbsWebservice getWebServiceByCompanyAndId( AustinContext context
, int wbsCmpId, int wbsId
         )
        throws AustinException
    {
        // define bound parameters
        int [] numValues = new int [] {
            wbsCmpId,wbsId
        };
        // No string parameters are bound; only the two numeric ids are.
        String [] strValues = null;

        String errMsg = "Failed to execute 'getWebServiceByCompanyAndId' on 'GenWbsWbsWebservice'.";

        IQuery query = context.getDBContext().newQuery(
            QueryXML.GEN_WBS_WBS_WEBSERVICE_GETWEBSERVICEBYCOMPANYANDID,
                ( int [] ) ( ( numValues != null ) ? numValues : null ),
                    strValues );

        query.setErrMsg( errMsg );

        // processing result
        GenWbsWbsWebservice [] res = (GenWbsWbsWebservice []) query.execute( inst() );

        // More than one row throws; zero rows leave object null, so a missing webservice is
        // returned as null rather than an exception.
        if ( res.length > 1 )
        {
            throw new AustinException( "Too many values returned by" +
                " GenWbsWbsWebservice.getWebServiceByCompanyAndId(...)." );
        }

        GenWbsWbsWebservice object = null;

        if( res.length == 1 )
        {
            object = res[ 0 ];
        }

        return object;
    }

    /**
     * Executes <code>getWebServiceByName</code> query for <code>GenWbsWbsWebservice</code>.
     *
     * <br>Uses <code>QueryXML.GEN_WBS_WBS_WEBSERVICE_GETWEBSERVICEBYNAME</code> query name.
     * Returns the only <code>GenWbsWbsWebservice</code> object, or null otherwise.
     *
     * @param context    task context.
     * @param wbsName    webservice name.
     *
     * @return <code>GenWbsWbsWebservice</code> object. Returns null if no data.
     *
     * @throws AustinException
     */
    public static GenWbsWbsWebservice getWebServiceByName( AustinContext context
        , String wbsName
        )
        throws AustinException
    {
        // define bound parameters
        int [] numValues = null;
        // The name is the only bound value and is passed as a String parameter; wbs_name carries
        // the unique constraint WBS_1_UK.
        String [] strValues = new String [] {
            wbsName
        };

        String errMsg = "Failed to execute 'getWebServiceByName' on 'GenWbsWbsWebservice'.";

        IQuery query = context.getDBContext().newQuery(
            QueryXML.GEN_WBS_WBS_WEBSERVICE_GETWEBSERVICEBYNAME,
                ( int [] ) ( ( numValues != null ) ? numValues : null ),
                    strValues );

        query.setErrMsg( errMsg );

        // processing result
        GenWbsWbsWebservice [] res = (GenWbsWbsWebservice []) query.execute( inst() );

        // Same result rule as the company-and-id lookup: more than one row throws, none returns
        // null, exactly one returns that object.
        if ( res.length > 1 )
        {
            throw new AustinException( "Too many values returned by" +
                " GenWbsWbsWebservice.getWebServiceByName(...)." );
        }

        GenWbsWbsWebservice object = null;

        if( res.length == 1 )
        {
            object = res[ 0 ];
        }

        return object;
    }

    /**
     * Executes <code>updateAllById</code> query for <code>GenWbsWbsWebservice</code>.
     *
     * <br>Uses <code>QueryXML.GEN_WBS_WBS_WEBSERVICE_UPDATEALLBYID</code> query name.
     * Updates the <code>GenWbsWbsWebservice</code> object into a database.
     *
     * @param context    task context.
     * @param webservice <code>GenWbsWbsWebservice</code> object data.
     *
     * @return number of updated rows.
     *
     * @throws AustinException if no row was updated.
     */
    public static int updateAllById( AustinContext context
        , GenWbsWbsWebservice webservice
        )
        throws AustinException
    {
        // define bound parameters
        int [] numValues = new int [] {
            webservice.getCmpId()
            ,webservice.getId()
        };
        // The ten strings go in the same order as in insert and insertAll; together with cmpId
        // then id in numValues, this order must match the placeholders of the named UPDATEALLBYID
        // query.
        String [] strValues = new String [] {
            webservice.getName()
            ,webservice.getDesc()
            ,webservice.getUrl()
            ,webservice.getWsdlUrl()
            ,webservice.getWsdlDocPath()
            ,webservice.getProtocol()
            ,webservice.getImplScriptPath()
            ,webservice.getStoreIncoming()
            ,webservice.getStoreOutgoing()
            ,webservice.getDeployed()
        };

        String errMsg = "Failed to execute 'updateAllById' on 'GenWbsWbsWebservice'.";
        int updastelCount = context.getDBContext().executeUpdate(
            QueryXML.GEN_WBS_WBS_WEBSERVICE_UPDATEALLBYID,
                numValues, strValues, errMsg );

        // Zero updated rows, for example when no row has that id, is reported as an exception
        // instead of a return value of 0.
        if( updastelCount == 0 )
        {
            throw new AustinException( errMsg );
        }

        return updastelCount;
    }

    /**
     * Executes <code>getByCompany</code> query for <code>GenWbsWbsWebservice</code>.
     *
     * <br>Uses <code>QueryXML.GEN_WBS_WBS_WEBSERVICE_GETBYCOMPANY</code> query name.
     * Returns the array of <code>GenWbsWbsWebservice</code> objects.
     *
     * @param context    task context.
     * @param wbsCmpId   company id.
     *
     * @return array of <code>GenWbsWbsWebservice</code> objects.
     *
     * @throws AustinException
     */
    public static GenWbsWbsWebservice [] getByCompany( AustinContext context
, int wbsCmpId
         )
        throws AustinException
    {
        // define bound parameters
        int [] numValues = new int [] {
            wbsCmpId
        };
        String [] strValues = null;

        String errMsg = "Failed to execute 'getByCompany' on 'GenWbsWbsWebservice'.";

        // Returns whatever array the processor builds; when the company has no webservices this is
        // the shared zero-length EMPTY_ARRAY rather than null.
        IQuery query = context.getDBContext().newQuery(
            QueryXML.GEN_WBS_WBS_WEBSERVICE_GETBYCOMPANY,
                ( int [] ) ( ( numValues != null ) ? numValues : null ),
                    strValues );

        query.setErrMsg( errMsg );

        // processing result
        return (GenWbsWbsWebservice []) query.execute( inst() );
    }

    /**
     * Executes <code>delByCompanyAndId</code> query for <code>GenWbsWbsWebservice</code>.
     *
     * <br>Uses <code>QueryXML.GEN_WBS_WBS_WEBSERVICE_DELBYCOMPANYANDID</code> query name.
     * Delete entry(ies) form a database.
     *
     * @param context    task context.
     * @param wbsCmpId   company id.
     * @param wbsId      webservice id.
     *
     * @return number of deleted rows.
     *
     * @throws AustinException
     */
    public static int delByCompanyAndId( AustinContext context
, int wbsCmpId, int wbsId
         )
        throws AustinException
    {
        // define bound parameters
        int [] numValues = new int [] {
            wbsCmpId,wbsId
        };
        String [] strValues = null;

        // Unlike the insert and update methods, a delete that matches no row is not an error here;
        // the count 0 is simply returned.
        int deletedCount = context.getDBContext().executeUpdate(
            QueryXML.GEN_WBS_WBS_WEBSERVICE_DELBYCOMPANYANDID,
                numValues, strValues,

                    "Failed to execute 'delByCompanyAndId' on 'GenWbsWbsWebservice'." );

        return deletedCount;
    }

}

/* end of class */
