/*
 * Maps rows of the twfl_cae_coll_area_entry table to GenWflCaeCollAreaEntry objects and back, and
 * holds that table's schema as static collections that the IGenDBTable getters hand out. A static
 * block fills the column, table-statement and index collections once when the class loads; the
 * getters only read them. Finder methods build a query and run it with the shared instance from
 * inst() as the row processor, and process() turns each row into an object through
 * processRecord(). execDynQuery takes the query text itself, while the other finders and the write
 * methods use a named statement plus separate int and string parameter arrays. Insert and every
 * update throw when no row changes, while deletes return the count, zero included.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

//---------------------------------------------------------------------------
public class GenWflCaeCollAreaEntryTable implements IRsProcessor, IGenDBTable
{
    //-----------------------------------------------------------------------
    private static Logger _logger = Logger.getLogger( GenWflCaeCollAreaEntryTable.class.getName() );
    /**
     * Index name, in upper case, mapped to the ArrayList of its column names in index order; only
     * the static block below writes it, and being static it is shared by every instance.
     */
    public  static HashMap indexes = new HashMap();
    /**
     * Index names in the order they were registered, which a HashMap key set does not give.
     */
    public  static ArrayList indexList = new ArrayList();
    /**
     * One HashMap per column with NAME, TYPE and LENGTH keys, in table order; LENGTH is size text
     * such as 9,0 for number columns and empty for the date and char columns.
     */
    public  static ArrayList tableColumns = new ArrayList();
    /**
     * Table-level SQL text keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public  static HashMap tableInfo = new HashMap();
    /**
     * Index name mapped to a HashMap with TYPE, DROP_STMT and CREATE_STMT keys; getIndexType and
     * the index SQL getters read it.
     */
    public  static HashMap indexInfo = new HashMap();

    //-----------------------------------------------------------------------
    private Object[] _arrayTypeObj = GenWflCaeCollAreaEntry.EMPTY_ARRAY;
    /**
     * Single processor returned by inst(); process() builds its row list in a local and only reads
     * _arrayTypeObj, so one instance serves every finder call.
     */
    private static GenWflCaeCollAreaEntryTable _inst = new GenWflCaeCollAreaEntryTable();

    //-----------------------------------------------------------------------
    public String getTableName()
    {
        // The same name is hard-coded in the statements stored in tableInfo and indexInfo, so
        // renaming the table means changing those strings too.
        return "twfl_cae_coll_area_entry";
    }

    //-----------------------------------------------------------------------
    public ArrayList getColumns()
    {
        // Returns the static list itself, so anything a caller adds or removes changes it for
        // every user of this class.
        return tableColumns;
    }

    //-----------------------------------------------------------------------
    public HashMap getIndexes()
    {
        return indexes;
    }

    //-----------------------------------------------------------------------
    public ArrayList getIndexList()
    {
        return indexList;
    }

    //-----------------------------------------------------------------------
    public String getIndexType( String indexName )
    {
        // Looks the name up by exact, case-sensitive key; since keys are stored upper case,
        // iwfl_cae_0 in lower case finds nothing and yields null.
        HashMap index = (HashMap)indexInfo.get( indexName );

        if ( null != index )
        {
            return (String)index.get( "TYPE" );
        }
        else
        {
            return null;
        }
    }

    //-----------------------------------------------------------------------
    public boolean isIndexUnique( String indexName )
    {
        // True only for UNIQUE_INDEX or UNIQUE_KEY; a null type from an unknown name just compares
        // false. The one index registered here, IWFL_CAE_0, is NON_UNIQUE_INDEX, so it gives
        // false.
        String indexType = getIndexType( indexName );

        return ( ( "UNIQUE_INDEX".equals( indexType ) ) ||
                 ( "UNIQUE_KEY".equals( indexType ) ) );
    }

    //-----------------------------------------------------------------------
    public ArrayList getIndexColumns( String indexName )
    {
        // Reads through getIndexes() rather than the field directly; a name not in the map gives
        // null.
        return (ArrayList)getIndexes().get( indexName );
    }

    //-----------------------------------------------------------------------
    public String getDropSql()
    {
        // Null comes back only when tableInfo is null or has no DROP_STMT entry.
        if ( null != tableInfo )
        {
            return (String)tableInfo.get( "DROP_STMT" );
        }
        else
        {
            return null;
        }
    }

    //-----------------------------------------------------------------------
    public String getCreateSql()
    {
        // The stored text ends in a {0} marker after the closing parenthesis, and nothing in this
        // class fills it in, so callers receive it as is.
        if ( null != tableInfo )
        {
            return (String)tableInfo.get( "CREATE_STMT" );
        }
        else
        {
            return null;
        }
    }

    //-----------------------------------------------------------------------
    public String getSynonymSql()
    {
        // The text holds two statements, dropping the synonym cae and then creating it again for
        // this table.
        if ( null != tableInfo )
        {
            return (String)tableInfo.get( "SYNONYM_STMT" );
        }
        else
        {
            return null;
        }
    }

    //-----------------------------------------------------------------------
    public String getIndexDropSql( String indexName )
    {
        // Same lookup as getIndexType; an unknown name gives null.
        HashMap index = (HashMap)indexInfo.get( indexName );

        if ( null != index )
        {
            return (String)index.get( "DROP_STMT" );
        }
        else
        {
            return null;
        }
    }

    //-----------------------------------------------------------------------
    public String getIndexCreateSql( String indexName )
    {
        // Like the table statement, this text ends in a {0} marker that this class leaves
        // unfilled.
        HashMap index = (HashMap)indexInfo.get( indexName );

        if ( null != index )
        {
            return (String)index.get( "CREATE_STMT" );
        }
        else
        {
            return null;
        }
    }

    //-----------------------------------------------------------------------
    static
    {
        //-------------------------------------------------------------------
        HashMap col = null;

        // Runs once when the class loads and is the only writer of the five schema collections.
        // Columns are added in the same order processRecord reads them by position, 1 for
        // cae_cmp_id through 9 for cae_lock_id.
        col = new HashMap();
        col.put( "NAME", "cae_cmp_id" );
        col.put( "TYPE", "number" );
        col.put( "LENGTH", "9,0" );
        tableColumns.add( col );

        col = new HashMap();
        col.put( "NAME", "cae_ca_id" );
        col.put( "TYPE", "number" );
        col.put( "LENGTH", "9,0" );
        tableColumns.add( col );

        col = new HashMap();
        col.put( "NAME", "cae_entry_id" );
        col.put( "TYPE", "number" );
        col.put( "LENGTH", "9,0" );
        tableColumns.add( col );

        col = new HashMap();
        col.put( "NAME", "cae_step_path_id" );
        col.put( "TYPE", "number" );
        col.put( "LENGTH", "9,0" );
        tableColumns.add( col );

        col = new HashMap();
        col.put( "NAME", "cae_deadline_step_path_id" );
        col.put( "TYPE", "number" );
        col.put( "LENGTH", "9,0" );
        tableColumns.add( col );

        col = new HashMap();
        col.put( "NAME", "cae_deadline" );
        col.put( "TYPE", "date" );
        col.put( "LENGTH", "" );
        tableColumns.add( col );

        col = new HashMap();
        col.put( "NAME", "cae_data" );
        col.put( "TYPE", "varchar2" );
        col.put( "LENGTH", "3000" );
        tableColumns.add( col );

        col = new HashMap();
        col.put( "NAME", "cae_available" );
        col.put( "TYPE", "char" );
        col.put( "LENGTH", "" );
        tableColumns.add( col );

        col = new HashMap();
        col.put( "NAME", "cae_lock_id" );
        col.put( "TYPE", "number" );
        col.put( "LENGTH", "9,0" );
        tableColumns.add( col );

        //-------------------------------------------------------------------
        tableInfo.put( "DROP_STMT", "\n drop table twfl_cae_coll_area_entry cascade constraints;" );
        // The column list in this text must stay in step with tableColumns above and with the
        // positions processRecord reads.
        tableInfo.put( "CREATE_STMT", "\n create table twfl_cae_coll_area_entry\n ( \n" +
                                       "     cae_cmp_id                    number(9,0),\n" +
                                       "     cae_ca_id                     number(9,0),\n" +
                                       "     cae_entry_id                  number(9,0),\n" +
                                       "     cae_step_path_id              number(9,0),\n" +
                                       "     cae_deadline_step_path_id     number(9,0),\n" +
                                       "     cae_deadline                  date,\n" +
                                       "     cae_data                      varchar2(3000),\n" +
                                       "     cae_available                 char,\n" +
                                       "     cae_lock_id                   number(9,0)\n" +
                                       " ) {0};\n \n " );
        tableInfo.put( "SYNONYM_STMT", "\n drop synonym cae;\n" +
                                        " create synonym cae for twfl_cae_coll_area_entry;\n \n " );

        //-------------------------------------------------------------------
        //-- Creation of table's indexes.
        //-------------------------------------------------------------------
        ArrayList indexColumns = null;
        HashMap indexDef = null;

        // Each index gets its own fresh column list and definition map; reusing them for a second
        // index would make both names share one object.
        indexColumns = new ArrayList();
        indexDef = new HashMap();

        // Names here are upper case though the CREATE_STMT text is lower case; the list order
        // matches the column order in that statement.
        indexColumns.add( "CAE_CA_ID" );
        indexColumns.add( "CAE_STEP_PATH_ID" );
        indexColumns.add( "CAE_ENTRY_ID" );
        indexColumns.add( "CAE_CMP_ID" );
        indexes.put( "IWFL_CAE_0", indexColumns );
        indexList.add( "IWFL_CAE_0" );

        // TYPE is what isIndexUnique tests, and NON_UNIQUE_INDEX makes it return false.
        indexDef.put( "TYPE", "NON_UNIQUE_INDEX" );
        indexDef.put( "DROP_STMT", "drop index iwfl_cae_0;" );
        indexDef.put( "CREATE_STMT", "create index iwfl_cae_0 on twfl_cae_coll_area_entry (\n" +
                                     "         cae_ca_id,\n" +
                                     "         cae_step_path_id,\n" +
                                     "         cae_entry_id,\n" +
                                     "         cae_cmp_id\n )\n {0};" );

        // The key must equal the one used in indexes and indexList, because every getter looks
        // each map up by that same name.
        indexInfo.put( "IWFL_CAE_0", indexDef );

    }

    //-----------------------------------------------------------------------
    public static IRsProcessor inst()
    {
        // The static finders pass this instance to IQuery.execute as the row processor.
        return _inst;
    }

    //-----------------------------------------------------------------------
    public Object process( AustinContext context, ResultSet rs )
                    throws AustinException, SQLException
    {
        // Rows collect in this local list and are copied at the end by toArray(_arrayTypeObj),
        // which returns an array of that argument's runtime type; the finders cast what execute
        // returns to GenWflCaeCollAreaEntry[].
        ArrayList objArray = new ArrayList();
        int numOfRows = 0;

        //-------------------------------------------------------------------
        context.getPerfLog().beginIteration( "RsProcessor::ReadingResultSet" );

        // next() must come before each processRecord call, since processRecord reads only the row
        // at the cursor and does not move it.
        while( rs.next() )
        {
            //----
            numOfRows ++;

            GenWflCaeCollAreaEntry obj = GenWflCaeCollAreaEntryTable.processRecord( context, rs );

            if ( obj != null )
            {
                objArray.add( obj );
            }
        }

        //-------------------------------------------------------------------
        Object[] retVal = objArray.toArray( _arrayTypeObj );
        // Closes the perf-log iteration opened before the loop; both calls must use the same label
        // string.
        context.getPerfLog().endIteration( "RsProcessor::ReadingResultSet" );

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static GenWflCaeCollAreaEntry processRecord( AustinContext context, ResultSet rs )
                    throws AustinException, SQLException
    {
        //-------------------------------------------------------------------
        int cmpId = 0;

        // getInt returns 0 for SQL NULL, so a 0 is checked with wasNull to tell a stored 0 from
        // NULL: a stored 0 stays 0, while NULL becomes CMP_ID_DEFAULT_VALUE, -1. wasNull must
        // follow the getInt it refers to before any other column is read. Columns are taken by
        // position, so any query whose rows reach this method must select the nine columns in
        // table order.
        if ( ( cmpId = rs.getInt( 1 ) ) == 0 )
        {
            if ( rs.wasNull() )
            {
                cmpId = CMP_ID_DEFAULT_VALUE;
            }
        }

        //-------------------------------------------------------------------
        int caId = 0;

        // Same NULL handling for columns 2 to 5 and 9; each default is read from its static field
        // at call time.
        if ( ( caId = rs.getInt( 2 ) ) == 0 )
        {
            if ( rs.wasNull() )
            {
                caId = CA_ID_DEFAULT_VALUE;
            }
        }

        //-------------------------------------------------------------------
        int entryId = 0;

        if ( ( entryId = rs.getInt( 3 ) ) == 0 )
        {
            if ( rs.wasNull() )
            {
                entryId = ENTRY_ID_DEFAULT_VALUE;
            }
        }

        //-------------------------------------------------------------------
        int stepPathId = 0;

        if ( ( stepPathId = rs.getInt( 4 ) ) == 0 )
        {
            if ( rs.wasNull() )
            {
                stepPathId = STEP_PATH_ID_DEFAULT_VALUE;
            }
        }

        //-------------------------------------------------------------------
        int deadlineStepPathId = 0;

        if ( ( deadlineStepPathId = rs.getInt( 5 ) ) == 0 )
        {
            if ( rs.wasNull() )
            {
                deadlineStepPathId = DEADLINE_STEP_PATH_ID_DEFAULT_VALUE;
            }
        }

        //-------------------------------------------------------------------
        java.util.Date dateValue = null;
        String dbDateValue = null;

        // The date is read as text and parsed by the date context; NULL gives
        // DEADLINE_DEFAULT_VALUE, which is null, so the built object can hold a null deadline.
        if ( ( dbDateValue = rs.getString( 6 ) ) == null )
        {
            dateValue = DEADLINE_DEFAULT_VALUE;
        }
        else
        {
            // Appending "" leaves the string as it is, since dbDateValue is already known to be
            // non-null here.
            dateValue = context.getDateContext().dateFromDB( dbDateValue + "" );
        }

        //-------------------------------------------------------------------
        String dataValue = null;

        // NULL becomes an empty string, so the value handed to the constructor is never null.
        if ( ( dataValue = rs.getString( 7 ) ) == null )
        {
            dataValue = DATA_DEFAULT_VALUE;
        }

        //-------------------------------------------------------------------
        String strValue = null;
        char availableValue;

        // Only the first character of the column is kept; NULL gives AVAILABLE_DEFAULT_VALUE, the
        // char with code 0.
        if ( ( strValue = rs.getString( 8 ) ) == null )
        {
            availableValue = AVAILABLE_DEFAULT_VALUE;
        }
        else
        {
            // An empty string here would make charAt(0) throw StringIndexOutOfBoundsException.
            availableValue = strValue.charAt( 0 );
        }

        //-------------------------------------------------------------------
        int lockId = 0;

        // Column 9, cae_lock_id: a stored 0 stays 0, NULL becomes LOCK_ID_DEFAULT_VALUE, -1.
        if ( ( lockId = rs.getInt( 9 ) ) == 0 )
        {
            if ( rs.wasNull() )
            {
                lockId = LOCK_ID_DEFAULT_VALUE;
            }
        }

        //-------------------------------------------------------------------
        return new GenWflCaeCollAreaEntry( cmpId,
                                           caId,
                                           entryId,
                                           stepPathId,
                                           deadlineStepPathId,
                                           dateValue,
                                           dataValue,
                                           availableValue,
                                           lockId );
    }

    //-----------------------------------------------------------------------
    public static GenWflCaeCollAreaEntry[] execDynQuery( AustinContext context,
                                                     String query )
                  throws AustinException
    {
        // The query text is used exactly as given; its select list must produce the nine columns
        // in table order, because processRecord reads them by position.
        IQuery selectQuery = context.getDBContext().newQuery( query );
        GenWflCaeCollAreaEntry[] objects = (GenWflCaeCollAreaEntry[])selectQuery.execute( inst() );

        return objects;
    }

    //-----------------------------------------------------------------------
    public static int insert( AustinContext context, GenWflCaeCollAreaEntry obj )
                    throws AustinException
    {
        GenWflCaeCollAreaEntry value = (GenWflCaeCollAreaEntry)obj;

        //---------------------------------------------------------------
        String errMsg = "Failed to insert 'GenWflCaeCollAreaEntry' object.";
        // The six int values go in one array and the other three in a string array; each array's
        // order must match what the named insert statement expects.
        int[] intP = { value.getCmpId(),
                                value.getCaId(),
                                value.getEntryId(),
                                value.getStepPathId(),
                                value.getDeadlineStepPathId(),
                                value.getLockId() };
        // The deadline becomes text through the date context's formatter, and the available char
        // becomes a one-character string via + ""; even the default char with code 0 gives a
        // string of length 1.
        String[] strP = { context.getDateContext().formatJava4DBDateTime( value.getDeadline() ),
                                 value.getData(),
                                 value.getAvailable() + "" };

        //---------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_INSERT,
                                                    intP,
                                                    strP,
                                                    errMsg );

        // A zero count means no row was written, which becomes an exception carrying the same
        // message passed to executeUpdate.
        if ( retVal == 0 )
        {
            throw new AustinException( errMsg );
        }

        //---------------------------------------------------------------
        return retVal;
    }

    //-----------------------------------------------------------------------
    public static GenWflCaeCollAreaEntry[] getByCaId( AustinContext context,
                                                                             int cmpId,
                                                                             int caId )
                  throws AustinException
    {
        // Only the int array carries parameters, cmpId then caId; the string array is null.
        int[] intP = { cmpId, caId };
        String[] strP = null;

        String errMsg = "Failed to execute 'getByCaId' on 'GenWflCaeCollAreaEntry'.";

        IQuery selectQuery = context.getDBContext().newQuery( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_GETBYCAID,
                                                   intP,
                                                   strP );

        //---------------------------------------------------------------
        selectQuery.setErrMsg( errMsg );

        // setErrMsg is called before execute so the message is set when the query runs.
        GenWflCaeCollAreaEntry[] objects = (GenWflCaeCollAreaEntry[])selectQuery.execute( inst() );

        return objects;
    }

    //-----------------------------------------------------------------------
    public static int delByCaId( AustinContext context,
                                    int cmpId,
                                    int caId )
                  throws AustinException
    {
        // Unlike insert and the updates, a delete matching no rows is not an error; the count, 0
        // included, is returned.
        int[] intP = { cmpId, caId };
        String[] strP = null;

        String errMsg = "Failed to execute 'delByCaId' on 'GenWflCaeCollAreaEntry'.";
        //---------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_DELBYCAID,
                                                    intP,
                                                    strP,
                                                    errMsg );

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static GenWflCaeCollAreaEntry[] getByCaEntryId( AustinContext context,
                                                                             int cmpId,
                                                                             int caId,
                                                                             int entryId )
                  throws AustinException
    {
        // Parameters go in the order cmpId, caId, entryId.
        int[] intP = { cmpId, caId, entryId };
        String[] strP = null;

        String errMsg = "Failed to execute 'getByCaEntryId' on 'GenWflCaeCollAreaEntry'.";

        IQuery selectQuery = context.getDBContext().newQuery( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_GETBYCAENTRYID,
                                                   intP,
                                                   strP );

        //---------------------------------------------------------------
        selectQuery.setErrMsg( errMsg );

        GenWflCaeCollAreaEntry[] objects = (GenWflCaeCollAreaEntry[])selectQuery.execute( inst() );

        return objects;
    }

    //-----------------------------------------------------------------------
    public static int delByCaEntryId( AustinContext context,
                                    int cmpId,
                                    int caId,
                                    int entryId )
                  throws AustinException
    {
        // Removes every row matching these three keys and returns how many were removed, 0
        // included.
        int[] intP = { cmpId, caId, entryId };
        String[] strP = null;

        String errMsg = "Failed to execute 'delByCaEntryId' on 'GenWflCaeCollAreaEntry'.";
        //---------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_DELBYCAENTRYID,
                                                    intP,
                                                    strP,
                                                    errMsg );

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static GenWflCaeCollAreaEntry[] getByCaStepPathId( AustinContext context,
                                                                             int cmpId,
                                                                             int caId,
                                                                             int stepPathId )
                  throws AustinException
    {
        // The third parameter here is stepPathId rather than entryId; this finder and
        // getByCaEntryId differ only in that key and in the named statement.
        int[] intP = { cmpId, caId, stepPathId };
        String[] strP = null;

        String errMsg = "Failed to execute 'getByCaStepPathId' on 'GenWflCaeCollAreaEntry'.";

        IQuery selectQuery = context.getDBContext().newQuery( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_GETBYCASTEPPATHID,
                                                   intP,
                                                   strP );

        //---------------------------------------------------------------
        selectQuery.setErrMsg( errMsg );

        GenWflCaeCollAreaEntry[] objects = (GenWflCaeCollAreaEntry[])selectQuery.execute( inst() );

        return objects;
    }

    //-----------------------------------------------------------------------
    public static int delByCaStepPathId( AustinContext context,
                                    int cmpId,
                                    int caId,
                                    int stepPathId )
                  throws AustinException
    {
        // Same three-key delete pattern with stepPathId as the third key; 0 rows is returned, not
        // thrown.
        int[] intP = { cmpId, caId, stepPathId };
        String[] strP = null;

        String errMsg = "Failed to execute 'delByCaStepPathId' on 'GenWflCaeCollAreaEntry'.";
        //---------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_DELBYCASTEPPATHID,
                                                    intP,
                                                    strP,
                                                    errMsg );

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static GenWflCaeCollAreaEntry getByCaStepPathIdEntryId( AustinContext context,
                                                                             int cmpId,
                                                                             int caId,
                                                                             int stepPathId,
                                                                             int entryId )
                  throws AustinException
    {
        // Keys go as cmpId, caId, stepPathId, entryId, step path before entry; the update methods
        // use this same order.
        int[] intP = { cmpId, caId, stepPathId, entryId };
        String[] strP = null;

        String errMsg = "Failed to execute 'getByCaStepPathIdEntryId' on 'GenWflCaeCollAreaEntry'.";

        IQuery selectQuery = context.getDBContext().newQuery( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_GETBYCASTEPPATHIDENTRYID,
                                                   intP,
                                                   strP );

        //---------------------------------------------------------------
        selectQuery.setErrMsg( errMsg );

        GenWflCaeCollAreaEntry[] objects = (GenWflCaeCollAreaEntry[])selectQuery.execute( inst() );

        GenWflCaeCollAreaEntry retVal = null;

        // At most one row is expected. The only index defined here, IWFL_CAE_0, is
        // NON_UNIQUE_INDEX, so this schema does not rule out several rows sharing these keys; two
        // or more throw instead of one being picked.
        if ( objects.length > 1 )
        {
            throw new AustinException( "Too many values returned by GenWflCaeCollAreaEntry.getByCaStepPathIdEntryId(...)." );
        }
        else
        if ( objects.length == 1 )
        {
            // With exactly one row that object is returned; with none retVal stays null, so
            // callers must check for null.
            retVal = objects[0];
        }

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static int delByCaStepPathIdEntryId( AustinContext context,
                                    int cmpId,
                                    int caId,
                                    int stepPathId,
                                    int entryId )
                  throws AustinException
    {
        // Deletes by all four keys in the same order as the matching finder and returns the count,
        // 0 included.
        int[] intP = { cmpId, caId, stepPathId, entryId };
        String[] strP = null;

        String errMsg = "Failed to execute 'delByCaStepPathIdEntryId' on 'GenWflCaeCollAreaEntry'.";
        //---------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_DELBYCASTEPPATHIDENTRYID,
                                                    intP,
                                                    strP,
                                                    errMsg );

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static GenWflCaeCollAreaEntry[] getByDeadline( AustinContext context,
                                                                             java.util.Date deadline )
                  throws AustinException
    {
        // Only a string parameter is sent: the deadline formatted by formatJava4DBDateTime, the
        // formatter insert and updateDeadline use when writing it.
        int[] intP = null;
        String[] strP = { context.getDateContext().formatJava4DBDateTime( deadline ) };

        String errMsg = "Failed to execute 'getByDeadline' on 'GenWflCaeCollAreaEntry'.";

        IQuery selectQuery = context.getDBContext().newQuery( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_GETBYDEADLINE,
                                                   intP,
                                                   strP );

        //---------------------------------------------------------------
        selectQuery.setErrMsg( errMsg );

        GenWflCaeCollAreaEntry[] objects = (GenWflCaeCollAreaEntry[])selectQuery.execute( inst() );

        return objects;
    }

    //-----------------------------------------------------------------------
    public static int updateAvailability( AustinContext context, GenWflCaeCollAreaEntry obj )
                  throws AustinException
    {
        //-------------------------------------------------------------------
        int[] intP = { obj.getCmpId(), obj.getCaId(), obj.getStepPathId(), obj.getEntryId() };
        // The int array holds the keys cmpId, caId, stepPathId, entryId; the new value goes as a
        // one-character string in the string array.
        String[] strP = { obj.getAvailable() + "" };
        String errMsg = "Failed to execute 'updateAvailability' on 'GenWflCaeCollAreaEntry'.";

        //-------------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_UPDATEAVAILABILITY,
                                                    intP,
                                                    strP,
                                                    errMsg );

        // Zero rows updated, for example when no row has these keys, is raised as an exception
        // with the same message.
        if ( retVal == 0 )
        {
           throw new AustinException( errMsg );
        }

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static int updateData( AustinContext context, GenWflCaeCollAreaEntry obj )
                  throws AustinException
    {
        //-------------------------------------------------------------------
        int[] intP = { obj.getCmpId(), obj.getCaId(), obj.getStepPathId(), obj.getEntryId() };
        // Sends obj.getData() as is, with the keys in the same order as updateAvailability.
        String[] strP = { obj.getData() };
        String errMsg = "Failed to execute 'updateData' on 'GenWflCaeCollAreaEntry'.";

        //-------------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_UPDATEDATA,
                                                    intP,
                                                    strP,
                                                    errMsg );

        if ( retVal == 0 )
        {
           throw new AustinException( errMsg );
        }

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static int updateDeadline( AustinContext context, GenWflCaeCollAreaEntry obj )
                  throws AustinException
    {
        //-------------------------------------------------------------------
        int[] intP = { obj.getDeadlineStepPathId(), obj.getCmpId(), obj.getCaId(), obj.getStepPathId(), obj.getEntryId() };
        // The int array puts the new deadline step path id first and the four keys after it, so
        // this call sends both that id and the formatted deadline.
        String[] strP = { context.getDateContext().formatJava4DBDateTime( obj.getDeadline() ) };
        String errMsg = "Failed to execute 'updateDeadline' on 'GenWflCaeCollAreaEntry'.";

        //-------------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_UPDATEDEADLINE,
                                                    intP,
                                                    strP,
                                                    errMsg );

        if ( retVal == 0 )
        {
           throw new AustinException( errMsg );
        }

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static int updateDataAndAvailability( AustinContext context, GenWflCaeCollAreaEntry obj )
                  throws AustinException
    {
        //-------------------------------------------------------------------
        int[] intP = { obj.getCmpId(), obj.getCaId(), obj.getStepPathId(), obj.getEntryId() };
        // Data and availability are sent together in one statement, data first in the string
        // array.
        String[] strP = { obj.getData(), obj.getAvailable() + "" };
        String errMsg = "Failed to execute 'updateDataAndAvailability' on 'GenWflCaeCollAreaEntry'.";

        //-------------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_UPDATEDATAANDAVAILABILITY,
                                                    intP,
                                                    strP,
                                                    errMsg );

        if ( retVal == 0 )
        {
           throw new AustinException( errMsg );
        }

        return retVal;
    }

    //-----------------------------------------------------------------------
    public static int updateLockId( AustinContext context, GenWflCaeCollAreaEntry obj )
                  throws AustinException
    {
        //-------------------------------------------------------------------
        int[] intP = { obj.getLockId(), obj.getCmpId(), obj.getCaId(), obj.getStepPathId(), obj.getEntryId() };
        // Only ints are sent: the new lock id first, then the four keys; the string array is null.
        String[] strP = null;
        String errMsg = "Failed to execute 'updateLockId' on 'GenWflCaeCollAreaEntry'.";

        //-------------------------------------------------------------------
        int retVal = context.getDBContext().executeUpdate( common.db.QueryXML.GEN_WFL_CAE_COLL_AREA_ENTRY_UPDATELOCKID,
                                                    intP,
                                                    strP,
                                                    errMsg );

        // As with the other updates, zero rows changed throws.
        if ( retVal == 0 )
        {
           throw new AustinException( errMsg );
        }

        return retVal;
    }

    //---------------------------------------------------------------------------
    public static int CMP_ID_DEFAULT_VALUE = -1;
    /**
     * NULL defaults used by processRecord; the fields are public and not final, so assigning to
     * one changes how later reads map a NULL column.
     */
    public static int CA_ID_DEFAULT_VALUE = -1;
    public static int ENTRY_ID_DEFAULT_VALUE = -1;
    public static int STEP_PATH_ID_DEFAULT_VALUE = -1;
    public static int DEADLINE_STEP_PATH_ID_DEFAULT_VALUE = -1;
    /**
     * A NULL cae_deadline therefore reaches the object as null.
     */
    public static java.util.Date DEADLINE_DEFAULT_VALUE = null;
    public static java.lang.String DATA_DEFAULT_VALUE = "";
    /**
     * The char with code 0; a NULL cae_available becomes this, and insert would write it back as a
     * one-character string.
     */
    public static char AVAILABLE_DEFAULT_VALUE = '\0';
    public static int LOCK_ID_DEFAULT_VALUE = -1;
}
//---------------------------------------------------------------------------
