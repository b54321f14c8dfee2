/*
 * Describes the tsyn_agr_attr_group table and reads and writes its rows as GenSynAgrAttrGroup
 * objects. A static block runs once and fills shared static maps with the column list, the index
 * column lists and the DDL text, and the metadata getters read from those maps. The single shared
 * instance serves as the IRsProcessor that turns each result-set row into an object through
 * processRecord. The static data-access methods run statements named by QueryXML keys, binding an
 * int array and a String array, and hand the results to that same processor.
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

public class GenSynAgrAttrGroupTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenSynAgrAttrGroupTable.class.getName());

    /**
     * These static maps and lists are shared by every instance and are returned directly by the
     * getters, so a caller that changes them changes the table description seen everywhere.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    /**
     * Passing a typed empty array to toArray makes the result a real GenSynAgrAttrGroup[], so
     * callers can cast what process returns; a plain toArray() would return Object[] and that cast
     * would fail.
     */
    private Object[] _arrayTypeObj = GenSynAgrAttrGroup.EMPTY_ARRAY;
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below and before any static method calls inst().
     */
    private static GenSynAgrAttrGroupTable _inst = new GenSynAgrAttrGroupTable();

    /**
     * Index column lists store upper-case column names, and indexList keeps the order ISYN_AGR_0,
     * ISYN_AGR_1, AGR_0_PK. The CREATE_STMT strings keep a {0} placeholder for the caller to fill
     * in.
     */
    static
    {
        HashMap tempHash = null;
        ArrayList tempList = null;

        tempHash = new HashMap();
        tempHash.put( "TYPE", "PRIMARY_KEY" );
        tempHash.put( "DROP_STMT", "alter table tsyn_agr_attr_group drop \n     constraint agr_0_pk;");
        tempHash.put( "CREATE_STMT", "alter table tsyn_agr_attr_group add \n     constraint agr_0_pk\n         primary key (agr_attr_group_id);");
        // The primary key gets its DDL and type entry here, but its column list is only added to
        // indexes at the end of the block.
        indexInfo.put("AGR_0_PK", tempHash);
        tempHash = new HashMap();
        tempHash.put( "NAME", "agr_attr_group_id");
        tempHash.put( "TYPE", "number");
        tempHash.put( "LENGTH", "9, 0");
        tableColumns.add( tempHash );
        tempHash = new HashMap();
        tempHash.put( "NAME", "agr_cmp_id");
        tempHash.put( "TYPE", "number");
        tempHash.put( "LENGTH", "9, 0");
        tableColumns.add( tempHash );
        tempHash = new HashMap();
        tempHash.put( "NAME", "agr_attr_group_name");
        tempHash.put( "TYPE", "varchar2");
        tempHash.put( "LENGTH", "100");
        tableColumns.add( tempHash );
        tableInfo.put("DROP_STMT", "\n drop table tsyn_agr_attr_group cascade constraints;");
        tableInfo.put("CREATE_STMT", "\n create table tsyn_agr_attr_group\n ( \n     agr_attr_group_id             number(9, 0) not null,\n     agr_cmp_id                    number(9, 0),\n     agr_attr_group_name           varchar2(100),\n     constraint agr_0_pk\n         primary key (agr_attr_group_id)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym agr;\n create synonym agr for tsyn_agr_attr_group;\n \n ");
        tempList = new ArrayList();
        tempHash = new HashMap();
        tempList.add( "AGR_ATTR_GROUP_ID" );
        tempList.add( "AGR_CMP_ID" );
        tempList.add( "AGR_ATTR_GROUP_NAME" );
        indexes.put("ISYN_AGR_0", tempList);
        indexList.add("ISYN_AGR_0");
        tempHash.put( "TYPE", "NON_UNIQUE_INDEX" );
        tempHash.put( "DROP_STMT", "drop index isyn_agr_0;");
        tempHash.put( "CREATE_STMT", "create index isyn_agr_0 on tsyn_agr_attr_group (\n         agr_attr_group_id,\n         agr_cmp_id,\n         agr_attr_group_name\n )\n {0};");
        indexInfo.put("ISYN_AGR_0", tempHash);

        tempList = new ArrayList();
        tempHash = new HashMap();
        tempList.add( "AGR_ATTR_GROUP_NAME" );
        tempList.add( "AGR_CMP_ID" );
        tempList.add( "AGR_ATTR_GROUP_ID" );
        indexes.put("ISYN_AGR_1", tempList);
        indexList.add("ISYN_AGR_1");
        tempHash.put( "TYPE", "NON_UNIQUE_INDEX" );
        tempHash.put( "DROP_STMT", "drop index isyn_agr_1;");
        tempHash.put( "CREATE_STMT", "create index isyn_agr_1 on tsyn_agr_attr_group (\n         agr_attr_group_name,\n         agr_cmp_id,\n         agr_attr_group_id\n )\n {0};");
        indexInfo.put("ISYN_AGR_1", tempHash);
        tempList = new ArrayList();
        tempList.add( "AGR_ATTR_GROUP_ID" );
        indexes.put("AGR_0_PK", tempList);
        indexList.add("AGR_0_PK");
    }
    public String getTableName()
    {
        return "tsyn_agr_attr_group";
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
     * Returns null for an index name that was never registered, and names must match the
     * upper-case keys used in the static block.
     */
    public String getIndexType(String indexName)
    {
        HashMap tempHash = (HashMap)indexInfo.get(indexName);
        if (null != tempHash)
        {
            String indexType = (String)tempHash.get("TYPE");
            return indexType;
        }
        return null;
    }
    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique, so the PRIMARY_KEY entry AGR_0_PK, both
     * NON_UNIQUE_INDEX entries and any unknown name all give false.
     */
    public boolean isIndexUnique(String indexName)
    {
        String indexType = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
    }
    /**
     * Returns null when the name has no entry in indexes.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }
    public String getDropSql()
    {
        if( null != tableInfo )
        {
            return (String) tableInfo.get("DROP_STMT");
        }
        return null;
    }
    public String getCreateSql()
    {
        if( null != tableInfo )
        {
            return (String) tableInfo.get("CREATE_STMT");
        }
        return null;
    }
    public String getSynonymSql()
    {
        if( null != tableInfo )
        {
            return (String) tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }
    public String getIndexDropSql(String indexName)
    {
        HashMap tempHash = (HashMap) indexInfo.get(indexName);
        if( null != tempHash )
        {
            return (String)tempHash.get("DROP_STMT");
        }
        return null;
    }
    public String getIndexCreateSql(String indexName)
    {
        HashMap tempHash = (HashMap) indexInfo.get(indexName);
        if( null != tempHash )
        {
            return (String)tempHash.get("CREATE_STMT");
        }
        return null;
    }

    public static IRsProcessor inst() { return _inst; }
/**
 * Reads every remaining row through processRecord and collects the objects in row order. The
 * perf-log iteration wraps the whole read, so an empty result set yields an empty typed array
 * rather than null.
 */
public Object process( AustinContext cntx, ResultSet rs ) throws AustinException, SQLException
{
    ArrayList alist = new ArrayList();
    GenSynAgrAttrGroup tempGenSynAgrAttrGroup = null;
    int cnt = 0;
    cntx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while( rs.next() )
    {
        cnt++;
        tempGenSynAgrAttrGroup = GenSynAgrAttrGroupTable.processRecord( cntx, rs );
        if( tempGenSynAgrAttrGroup != null )
        {
            alist.add( tempGenSynAgrAttrGroup );
        }
    }
    Object[] retObjs = alist.toArray( _arrayTypeObj );
    cntx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
return retObjs;
}
/**
 * These public, non-final defaults stand in for SQL NULL. They match the -1 and empty-string
 * defaults of GenSynAgrAttrGroup.
 */
public static int ATTR_GROUP_ID_DEFAULT_VALUE = -1;
public static int CMP_ID_DEFAULT_VALUE = -1;
public static String ATTR_GROUP_NAME_DEFAULT_VALUE = "";
// SQL NULL columns are replaced by the default values above
public static GenSynAgrAttrGroup processRecord( AustinContext cntx, ResultSet rs ) throws AustinException, SQLException
{
    int m_attrGroupId = rs.getInt( 1 );
    if( m_attrGroupId == 0 )
    {
        m_attrGroupId = rs.wasNull() ? ATTR_GROUP_ID_DEFAULT_VALUE : m_attrGroupId;
    }
    int m_cmpId = rs.getInt( 2 );
    if( m_cmpId == 0 )
    {
        m_cmpId = rs.wasNull() ? CMP_ID_DEFAULT_VALUE : m_cmpId;
    }
    String m_attrGroupName = rs.getString( 3 );
    if( m_attrGroupName == null )
    {
        m_attrGroupName = ATTR_GROUP_NAME_DEFAULT_VALUE;
    }
    return new GenSynAgrAttrGroup( m_attrGroupId, m_cmpId, m_attrGroupName );
}
/**
 * Runs caller-supplied SQL as it stands. The statement must return the three columns in the order
 * processRecord expects.
 */
public static GenSynAgrAttrGroup[] execDynQuery( AustinContext cntx, String sql ) throws AustinException
{
    return (GenSynAgrAttrGroup[]) cntx.getDBContext().newQuery( sql ).execute( inst() );
}
/**
 * Binds only the company id and the name; the element's group id is not sent. An update count of 0
 * throws, and any other count is returned.
 */
public static int insert( AustinContext cntx, GenSynAgrAttrGroup element ) throws AustinException
{
    String ERR_MSG = "Failed to insert 'GenSynAgrAttrGroup' object.";
    int intCols[] = new int[] { element.getCmpId()
                      };
    String strCols[] = new String[] { element.getAttrGroupName()
                      };
    int lastValue = 0;
    lastValue = cntx.getDBContext().executeUpdate( QueryXML.GEN_SYN_AGR_ATTR_GROUP_INSERT, intCols, strCols, ERR_MSG  );
    if( lastValue == 0 )
    {
        throw new AustinException( ERR_MSG );
    }
    return lastValue;
}
/**
 * Unlike insert, this binds the element's own group id ahead of the company id, so the caller
 * supplies the key, for example one taken from getSequence.
 */
public static int insertAll( AustinContext cntx, GenSynAgrAttrGroup element ) throws AustinException
{
    String ERR_MSG = "Failed to insert 'GenSynAgrAttrGroup' object using insertAll().";
    int intCols[] = new int[] { element.getAttrGroupId()
                      , element.getCmpId()
                      };
    String strCols[] = new String[] { element.getAttrGroupName()
                      };
    int lastValue = 0;
    lastValue = cntx.getDBContext().executeUpdate( QueryXML.GEN_SYN_AGR_ATTR_GROUP_INSERTALL, intCols, strCols, ERR_MSG  );
    if( lastValue == 0 )
    {
        throw new AustinException( ERR_MSG );
    }
    return lastValue;
}
/**
 * The query has no parameters and must yield exactly one int; zero or several values throw with
 * ERR_MSG.
 */
public static int getSequence( AustinContext cntx ) throws AustinException
{
    String ERR_MSG = "Failed to get sequence for 'GenSynAgrAttrGroup'" ;
    IQuery query = cntx.getDBContext().newQuery( QueryXML.GEN_SYN_AGR_ATTR_GROUP_GETSEQUENCE, null, null );
    query.setErrMsg( ERR_MSG);
    int newId[] = (int[]) query.execute( Int1DProcessor.inst() );
    if( newId.length != 1 )
    {
        throw new AustinException( ERR_MSG );
    }
    return newId[0];
}
/**
 * Looks the group up by group id and company id together. Zero rows give null, one row is
 * returned, and more than one throws.
 */
public static GenSynAgrAttrGroup getById( AustinContext cntx, int attrGroupId, int cmpId ) throws AustinException
{
    int intCols[] = new int[] { attrGroupId
                      , cmpId
                      };
    String strCols[] = null;
    String ERR_MSG = "Failed to execute 'getById' on 'GenSynAgrAttrGroup'.";
    IQuery query = cntx.getDBContext().newQuery( QueryXML.GEN_SYN_AGR_ATTR_GROUP_GETBYID, intCols, strCols );
    query.setErrMsg( ERR_MSG);
    GenSynAgrAttrGroup[] rowSet = (GenSynAgrAttrGroup[]) query.execute( inst() );
if( rowSet.length > 1 )
{
throw new AustinException( "Too many values returned by GenSynAgrAttrGroup.getById(...)." );
}
if( rowSet.length == 1 )
{
return rowSet[0];
}
return null;
}
/**
 * Looks the group up by company id and name, with the same rules as getById: null for no match,
 * and an exception for more than one.
 */
public static GenSynAgrAttrGroup getByName( AustinContext cntx, int cmpId, String attrGroupName ) throws AustinException
{
    int intCols[] = new int[] { cmpId
                      };
    String strCols[] = new String[] { attrGroupName
                      };
    String ERR_MSG = "Failed to execute 'getByName' on 'GenSynAgrAttrGroup'.";
    IQuery query = cntx.getDBContext().newQuery( QueryXML.GEN_SYN_AGR_ATTR_GROUP_GETBYNAME, intCols, strCols );
    query.setErrMsg( ERR_MSG);
    GenSynAgrAttrGroup[] rowSet = (GenSynAgrAttrGroup[]) query.execute( inst() );
if( rowSet.length > 1 )
{
throw new AustinException( "Too many values returned by GenSynAgrAttrGroup.getByName(...)." );
}
if( rowSet.length == 1 )
{
return rowSet[0];
}
return null;
}
/**
 * Returns the update count unchecked, so deleting a row that does not exist returns 0 rather than
 * throwing.
 */
public static int delById( AustinContext cntx, int attrGroupId, int cmpId ) throws AustinException
{
    int intCols[] = new int[] { attrGroupId
                      , cmpId
                      };
    String ERR_MSG = "Failed to execute 'delById' on 'GenSynAgrAttrGroup'.";
    return cntx.getDBContext().executeUpdate( QueryXML.GEN_SYN_AGR_ATTR_GROUP_DELBYID, intCols , null, ERR_MSG );
}
/**
 * Returns every group for the company and may return an empty array; the cast works because
 * process builds a GenSynAgrAttrGroup[].
 */
public static GenSynAgrAttrGroup[] getByCompany( AustinContext cntx, int cmpId ) throws AustinException
{
    int intCols[] = new int[] { cmpId
                      };
    String strCols[] = null;
    String ERR_MSG = "Failed to execute 'getByCompany' on 'GenSynAgrAttrGroup'.";
    IQuery query = cntx.getDBContext().newQuery( QueryXML.GEN_SYN_AGR_ATTR_GROUP_GETBYCOMPANY, intCols, strCols );
    query.setErrMsg( ERR_MSG);
return ( GenSynAgrAttrGroup[]) query.execute( inst() );
}
}
