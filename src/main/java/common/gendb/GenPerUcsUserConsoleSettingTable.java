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

// ----------------------------------------------------------------------------
/**
 *  Functions for query of table 'tper_ucs_user_console_setting'.
 *
 */
public class GenPerUcsUserConsoleSettingTable
    implements  IRsProcessor,
                IGenDBTable
{
    /** Class logger */
    private static Logger logger = Logger.getLogger(GenPerUcsUserConsoleSettingTable.class.getName());
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();


    static {
        // _INIT -- automatic code generation, do not edit!
        HashMap _index = null;
        ArrayList _indexCols = null;

            _index = new HashMap();
            _index.put("TYPE", "UNIQUE_KEY");
            _index.put("DROP_STMT", "alter table tper_ucs_user_console_setting drop \n     constraint ucs_0_uk;");
            _index.put("CREATE_STMT", "alter table tper_ucs_user_console_setting add \n     constraint ucs_0_uk\n         unique (ucs_console_id, ucs_user_id, ucs_company_id);");
            indexInfo.put("UCS_0_UK", _index);

        // -----------------------------------------------------------------------
        // Table columns
        //

            HashMap _col = new HashMap();
            _col.put("NAME", "ucs_company_id");
            _col.put("TYPE", "number");
            _col.put("LENGTH", "9, 0");
            tableColumns.add(_col);

            _col = new HashMap();
            _col.put("NAME", "ucs_user_id");
            _col.put("TYPE", "number");
            _col.put("LENGTH", "9, 0");
            tableColumns.add(_col);

            _col = new HashMap();
            _col.put("NAME", "ucs_console_id");
            _col.put("TYPE", "varchar2");
            _col.put("LENGTH", "100");
            tableColumns.add(_col);

            _col = new HashMap();
            _col.put("NAME", "ucs_page_size");
            _col.put("TYPE", "number");
            _col.put("LENGTH", "9, 0");
            tableColumns.add(_col);

            _col = new HashMap();
            _col.put("NAME", "ucs_sort_data");
            _col.put("TYPE", "varchar2");
            _col.put("LENGTH", "1000");
            tableColumns.add(_col);

            _col = new HashMap();
            _col.put("NAME", "ucs_search_data");
            _col.put("TYPE", "varchar2");
            _col.put("LENGTH", "1000");
            tableColumns.add(_col);

            _col = new HashMap();
            _col.put("NAME", "ucs_hide_columns");
            _col.put("TYPE", "varchar2");
            _col.put("LENGTH", "1000");
            tableColumns.add(_col);


        // -----------------------------------------------------------------------
        // Table DDL creation / drop statements
        //



            tableInfo.put("DROP_STMT", "\n drop table tper_ucs_user_console_setting cascade constraints;");
            tableInfo.put("CREATE_STMT", "\n create table tper_ucs_user_console_setting\n ( \n     ucs_company_id                number(9, 0) not null,\n     ucs_user_id                   number(9, 0) not null,\n     ucs_console_id                varchar2(100) not null,\n     ucs_page_size                 number(9, 0),\n     ucs_sort_data                 varchar2(1000),\n     ucs_search_data               varchar2(1000),\n     ucs_hide_columns              varchar2(1000),\n     constraint ucs_0_uk\n         unique (ucs_console_id, ucs_user_id, ucs_company_id)\n ) {0};\n \n ");
            tableInfo.put("SYNONYM_STMT", "\n drop synonym ucs;\n create synonym ucs for tper_ucs_user_console_setting;\n \n ");

        // _INDEX -- automatic code generation, do not edit!

            _indexCols = new ArrayList();
            _indexCols.add("UCS_CONSOLE_ID");
            _indexCols.add("UCS_USER_ID");
            _indexCols.add("UCS_COMPANY_ID");
            indexes.put("UCS_0_UK", _indexCols);
            indexList.add("UCS_0_UK");

    }

    // Member fields.
    // _FIELDS -- automatic code generation, do not edit!
    private Object[] _arrayTypeObj = GenPerUcsUserConsoleSetting.EMPTY_ARRAY;
    private static GenPerUcsUserConsoleSettingTable _inst = new GenPerUcsUserConsoleSettingTable();


    /**
     *  Name of the table the generated code is for.
     */
// _TABLENAME -- automatic code generation, do not edit!
    public String getTableName()
    {
        return "tper_ucs_user_console_setting";
    }

    /**
     *  ArrayList of HashMaps describing the table columns.
     */
    public ArrayList getColumns()
    {
        return tableColumns;
    }

    /**
     *  HashMap of HashMaps describing the table indexes.
     */
    public HashMap getIndexes()
    {
        return indexes;
    }

    /**
     *  ArrayList of Strings of the table's index names.
     */
    public ArrayList getIndexList()
    {
        return indexList;
    }

    /**
     *  Returns the type of the given index or null
     *  if the index does not exist.
     *
     *  @param  aIndexName  name of the index.
     */
    public String getIndexType( String aIndexName )
    {
        HashMap _info = (HashMap)indexInfo.get( aIndexName );
        if ( null != _info )
        {
            return (String)_info.get("TYPE");
        }
        return null;
    }

    /**
     *  Returns true if the given index is unique, either
     *  a unique key or unique index.
     *
     *  @param  aIndexName  name of the index.
     */
    public boolean isIndexUnique( String aIndexName )
    {
        String _type = getIndexType( aIndexName );
        return (
            "UNIQUE_INDEX".equals(_type) ||
            "UNIQUE_KEY".equals(_type) );
    }

    /**
     *  ArrayList of Strings with the column names of the table's index.
     */
    public ArrayList getIndexColumns( String aIndexName )
    {
        return (ArrayList)getIndexes().get( aIndexName );
    }

    /**
     *  String with the database drop statement of the
     *  table.
     */
    public String getDropSql()
    {
        return (String)
            (null != tableInfo ? tableInfo.get("DROP_STMT") : null);
    }

    /**
     *  String with the database creation statement of the
     *  table.
     */
    public String getCreateSql()
    {
        return (String)
            (null != tableInfo ? tableInfo.get("CREATE_STMT") : null);
    }

    /**
     *  String with the database synonym statement of the
     *  table.
     */
    public String getSynonymSql()
    {
        return (String)
            (null != tableInfo ? tableInfo.get("SYNONYM_STMT") : null);
    }

    /**
     *  String with the database drop statement of the given index.
     */
    public String getIndexDropSql( String aIndexName )
    {
        HashMap _info = (HashMap)indexInfo.get( aIndexName );
        if ( null != _info )
        {
            return (String)_info.get("DROP_STMT");
        }
        return null;
    }

    /**
     *  String with the database creation statement of the given index.
     */
    public String getIndexCreateSql( String aIndexName )
    {
        HashMap _info = (HashMap)indexInfo.get( aIndexName );
        if ( null != _info )
        {
            return (String)_info.get("CREATE_STMT");
        }
        return null;
    }


    public static IRsProcessor inst() {
        return _inst;
    }

// DEFAULT_VALUES -- automatic code generation, do not edit!
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int USER_ID_DEFAULT_VALUE = -1;
    public static String CONSOLE_ID_DEFAULT_VALUE = "";
    public static int PAGE_SIZE_DEFAULT_VALUE = -1;
    public static String SORT_DATA_DEFAULT_VALUE = "";
    public static String SEARCH_DATA_DEFAULT_VALUE = "";
    public static String HIDE_COLUMNS_DEFAULT_VALUE = "";


// ---------------------------------------------------------------
    /** IRsProcessor implementation, process method
     *
     *  @see IRsProcessor#process(AustinContext, ResultSet)
     */
    public Object process(AustinContext aContext, ResultSet aResultSet)
        throws AustinException, SQLException
    {
        ArrayList _objList = new ArrayList();
        int _rsLen = 0;
        aContext.getPerfLog().beginIteration( "RsProcessor::ReadingResultSet");
        while ( aResultSet.next() )
        {

            _rsLen++;
            GenPerUcsUserConsoleSetting _uv =
                processRecord( aContext, aResultSet );
            if ( _uv != null )
                _objList.add(_uv);
        }
        Object[] _retval = _objList.toArray( _arrayTypeObj );
        aContext.getPerfLog().endIteration( "RsProcessor::ReadingResultSet");
        return _retval;
    }

    /** Generated static process method.
     *
     *  @param aRs          The JDBC <code>ResultSet</code> object the table
     *                      data is read from.
     *
     *  @return             The newly created instance of table 'GenPer...'.
     *                      entry.
     */
    public static GenPerUcsUserConsoleSetting processRecord( AustinContext aContext,
                                                      ResultSet aRs )
    throws AustinException, SQLException
    {
        GenPerUcsUserConsoleSetting _retval = null;

// _FIELD_SPECREAD -- automatic code generation, do not edit!
        int _companyIdSpecialValue = 0;
        int _userIdSpecialValue = 0;
        int _pageSizeSpecialValue = 0;

        // read the columns as previously declared on; SQL NULL maps to the default value.
// _GETFIELDS -- automatic code generation, do not edit!
        int p_companyId =  (_companyIdSpecialValue = aRs.getInt(1)) == 0 ?
        (aRs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : _companyIdSpecialValue)  : _companyIdSpecialValue;
        int p_userId =  (_userIdSpecialValue = aRs.getInt(2)) == 0 ?
        (aRs.wasNull() ? USER_ID_DEFAULT_VALUE : _userIdSpecialValue)  : _userIdSpecialValue;
        String p_consoleId =  aRs.getString(3);
        if (p_consoleId == null)
            p_consoleId = CONSOLE_ID_DEFAULT_VALUE;
        int p_pageSize =  (_pageSizeSpecialValue = aRs.getInt(4)) == 0 ?
        (aRs.wasNull() ? PAGE_SIZE_DEFAULT_VALUE : _pageSizeSpecialValue)  : _pageSizeSpecialValue;
        String p_sortData =  aRs.getString(5);
        if (p_sortData == null)
            p_sortData = SORT_DATA_DEFAULT_VALUE;
        String p_searchData =  aRs.getString(6);
        if (p_searchData == null)
            p_searchData = SEARCH_DATA_DEFAULT_VALUE;
        String p_hideColumns =  aRs.getString(7);
        if (p_hideColumns == null)
            p_hideColumns = HIDE_COLUMNS_DEFAULT_VALUE;



        _retval = new GenPerUcsUserConsoleSetting( p_companyId,
                                 p_userId,
                                 p_consoleId,
                                 p_pageSize,
                                 p_sortData,
                                 p_searchData,
                                 p_hideColumns);

        return _retval;
    }

    /**
     *  Executes the given query and returns a list of <code>GenPerUcsUserConsoleSetting</code> objects.
     *
     *  @param  aQueryString the dynamic query to execute
     *
     *  @return New object instances
     *
     */
    public static GenPerUcsUserConsoleSetting[] execDynQuery(
        AustinContext aContext,
        String aQueryString
    )
        throws AustinException
    {
        return (GenPerUcsUserConsoleSetting[])
            aContext.getDBContext()
                .newQuery(aQueryString)
                .execute( inst() );
    }

    /**
     *  Inserts a given <code>GenPerUcsUserConsoleSetting</code> object into the database.
     *
     *  @param aGenPerUcsUserConsoleSettingObj GenPerUcsUserConsoleSetting object to persist
     *
     *  @return Number of new inserted data records (should be 1)
     *
     */
    public static int insert(
        AustinContext aContext,
// _INSERT_PARMS -- automatic code generation, do not edit!
        GenPerUcsUserConsoleSetting aGenPerUcsUserConsoleSettingObj
    )
        throws AustinException
    {
        GenPerUcsUserConsoleSetting _obj = (GenPerUcsUserConsoleSetting) aGenPerUcsUserConsoleSettingObj;

        String _errMsg = "Failed to insert 'GenPerUcsUserConsoleSetting' object.";
// _INSNONPK -- automatic code generation, do not edit!

            int _intParams[] = new int[]{
        _obj.getCompanyId(),
        _obj.getUserId(),
        _obj.getPageSize()

            };
            String _stringParams[] = new String[]{
        _obj.getConsoleId(),
        _obj.getSortData(),
        _obj.getSearchData(),
        _obj.getHideColumns()

            };
        int _cnt = 0;

            _cnt = aContext.getDBContext().executeUpdate(
            QueryXML.GEN_PER_UCS_USER_CONSOLE_SETTING_INSERT ,
            _intParams,
            _stringParams,
            _errMsg);
            if (_cnt == 0)
                throw new AustinException(_errMsg);
        return _cnt;
    }

    /**
     *  QUERY DESCRIPTION:
<code>GenPerUcsUserConsoleSetting.getUserConsoleSetting( companyId, userId, consoleId ) -> 0..1<br>  Returns given user's console settings.</code>
     *
     *
     */
// _QUERY -- automatic code generation for internal queries, do not edit!
    public static GenPerUcsUserConsoleSetting getUserConsoleSetting(
        AustinContext aContext,
        int aCompanyId, 
        int aUserId, 
        String aConsoleId
    )
        throws AustinException
    {
        int _intParams[] = new int[]{
            aCompanyId,
            aUserId,
        };
        String _stringParams[] = new String[]{
            aConsoleId,
        };
        String _errMsg = "Failed to execute 'getUserConsoleSetting' on 'GenPerUcsUserConsoleSetting'.";

        IQuery _query = aContext.getDBContext().newQuery(
            QueryXML.GEN_PER_UCS_USER_CONSOLE_SETTING_GETUSERCONSOLESETTING ,
            _intParams,
            _stringParams);
        _query.setErrMsg(_errMsg);

        GenPerUcsUserConsoleSetting[] _result =
            (GenPerUcsUserConsoleSetting[]) 
                _query.execute(
                    inst());
        if (_result.length > 1)
        {
            throw new AustinException(
        "Too many values returned by GenPerUcsUserConsoleSetting.getUserConsoleSetting(...).");
        }
        if (_result.length == 1)
        {
            return _result[0];
        }
        return null;
    }

    /**
     *  QUERY DESCRIPTION:
<code>GenPerUcsUserConsoleSetting.updateUserConsoleSetting( companyId, userId, consoleId, pageSize, sortData, hideColumns ) -> 0..n<br>  Updates given user's console settings.</code>
     *
     *
     */
// _QUERY -- automatic code generation for internal queries, do not edit!
    public static int updateUserConsoleSetting(
        AustinContext aContext,
        GenPerUcsUserConsoleSetting aObj
    )
        throws AustinException
    {
        int _intParams[] = new int[]{
            aObj.getPageSize(),
            aObj.getCompanyId(),
            aObj.getUserId()
        };
        String _stringParams[] = new String[]{
            aObj.getSortData(),
            aObj.getHideColumns(),
            aObj.getConsoleId()
        };
        String _errMsg = "Failed to execute 'updateUserConsoleSetting' on 'GenPerUcsUserConsoleSetting'.";
        int _cnt = 0;

        // update query
        _cnt = aContext.getDBContext().executeUpdate(
            QueryXML.GEN_PER_UCS_USER_CONSOLE_SETTING_UPDATEUSERCONSOLESETTING,
            _intParams,
            _stringParams,
            _errMsg);
        if (_cnt == 0)
            throw new AustinException(_errMsg);
        return _cnt;
    }

    /**
     *  QUERY DESCRIPTION:
<code>GenPerUcsUserConsoleSetting.updateUserConsoleSearchData( companyId, userId, consoleId, searchData ) -> 0..n<br>  Updates given user's console settings search data.</code>
     *
     *
     */
// _QUERY -- automatic code generation for internal queries, do not edit!
    public static int updateUserConsoleSearchData(
        AustinContext aContext,
        GenPerUcsUserConsoleSetting aObj
    )
        throws AustinException
    {
        int _intParams[] = new int[]{
            aObj.getCompanyId(),
            aObj.getUserId(),
        };
        String _stringParams[] = new String[]{
            aObj.getSearchData(),
            aObj.getConsoleId(),
        };
        String _errMsg = "Failed to execute 'updateUserConsoleSearchData' on 'GenPerUcsUserConsoleSetting'.";
        int _cnt = 0;

        // update query
        _cnt = aContext.getDBContext().executeUpdate(
            QueryXML.GEN_PER_UCS_USER_CONSOLE_SETTING_UPDATEUSERCONSOLESEARCHDATA,
            _intParams,
            _stringParams,
            _errMsg);
        if (_cnt == 0)
            throw new AustinException(_errMsg);
        return _cnt;
    }



}// end of GenPerUcsUserConsoleSettingTable
// ----------------------------------------------------------------------------
// end of file
