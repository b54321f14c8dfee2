/*
 * Describes and reads or writes the tper_prf_preferences table, whose primary key is the instance
 * id. The static block registers one PRIMARY_KEY entry and six number columns in shared static
 * collections, which the IGenDBTable getters return directly. Query and update methods bind int
 * parameter arrays to QueryXML keys through the context's DB layer. Reads go through the shared
 * instance, whose process method builds one GenPerPrfPreferences per row via processRecord.
 * getSequence reads one int from a sequence query, and insert and insertAll differ in whether the
 * instance id is bound.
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

public class GenPerPrfPreferencesTable implements IRsProcessor,
			       IGenDBTable
{
  /**
   * Named after this class; the Class object is loaded once through classForName and kept in
   * tableClass.
   */
  private static Logger logger = Logger.getLogger( ( GenPerPrfPreferencesTable.tableClass== null?
		     GenPerPrfPreferencesTable.tableClass = classForName(
		"common.gendb.GenPerPrfPreferencesTable" ):
				       GenPerPrfPreferencesTable.tableClass ).getName ( ) );

/* Table Metadata Start */
  public static HashMap indexes = new HashMap ( );
  /**
   * Holds only PRF_0_PK; the same name keys indexes, which gives its columns, and indexInfo, which
   * gives its type and DDL.
   */
  public static ArrayList indexList = new ArrayList ( );
  /**
   * Six column maps, in the order processRecord reads result set positions 1 to 6.
   */
  public static ArrayList tableColumns = new ArrayList ( );
  public static HashMap tableInfo = new HashMap ( );
  public static HashMap indexInfo = new HashMap ( );
  /**
   * Gives toArray its runtime type, so process returns a GenPerPrfPreferences[] that the casts in
   * the query methods need.
   */
  private Object [ ] _arrayTypeObj = GenPerPrfPreferences.EMPTY_ARRAY;

  static
  {
    HashMap tmpCol = null;
    HashMap pkInfo = null;
    ArrayList pkColumns = null;

    // The primary key's type and DDL are stored in indexInfo like an index, so
    // getIndexType("PRF_0_PK") returns PRIMARY_KEY.
    pkInfo = new HashMap ( );
    pkInfo.put( "TYPE", "PRIMARY_KEY" );
    pkInfo.put("DROP_STMT", "alter table tper_prf_preferences drop " +
		"\n     constraint prf_0_pk;");
    pkInfo.put("CREATE_STMT", "alter table tper_prf_preferences add " +
	"\n     constraint prf_0_pk\n         primary key (prf_instance_id);");
    indexInfo.put( "PRF_0_PK", pkInfo );
    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "prf_company_id" );
    tmpCol.put( "TYPE", "number" );
    tmpCol.put( "LENGTH", "9, 0" );
    tableColumns.add( tmpCol );
    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "prf_instance_id" );
    tmpCol.put( "TYPE", "number" );
    tmpCol.put( "LENGTH", "9, 0" );
    tableColumns.add( tmpCol );
    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "prf_page_id" );
    tmpCol.put( "TYPE", "number" );
    tmpCol.put( "LENGTH", "9, 0" );
    tableColumns.add( tmpCol );
    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "prf_module_id" );
    tmpCol.put( "TYPE", "number" );
    tmpCol.put( "LENGTH", "9, 0" );
    tableColumns.add( tmpCol );
    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "prf_order" );
    tmpCol.put( "TYPE", "number" );
    tmpCol.put( "LENGTH", "9, 0" );
    tableColumns.add( tmpCol );
    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "prf_minimized" );
    tmpCol.put( "TYPE", "number" );
    // prf_minimized has precision 1, unlike the other numeric columns, which have precision 9.
    tmpCol.put( "LENGTH", "1, 0" );
    tableColumns.add( tmpCol );

    tableInfo.put("DROP_STMT", "\n drop table tper_prf_preferences " +
		"cascade constraints;");
    // The primary key is declared inline here, so running CREATE_STMT already creates prf_0_pk;
    // the pkInfo CREATE_STMT adds the same constraint. The {0} slot is left for callers to fill.
    tableInfo.put("CREATE_STMT", "\n create table tper_prf_preferences\n" +
                " ( \n" +
		"     prf_company_id                number(9, 0),\n" +
		"     prf_instance_id               " +
		"number(9, 0) not null,\n" +
		"     prf_page_id                   number(9, 0),\n" +
		"     prf_module_id                 number(9, 0),\n" +
		"     prf_order                     number(9, 0),\n" +
		"     prf_minimized                 number(1, 0),\n" +
		"     constraint prf_0_pk\n" +
		"         primary key (prf_instance_id)\n" +
		" ) {0};\n \n ");

    tableInfo.put("SYNONYM_STMT", "\n drop synonym prf;\n create synonym prf " +
		"for tper_prf_preferences;\n \n ");

    pkColumns = new ArrayList ( );
    pkColumns.add( "PRF_INSTANCE_ID" );
    indexes.put( "PRF_0_PK", pkColumns );
    indexList.add( "PRF_0_PK" );

  }

  public String getTableName( )
  {
    return( "tper_prf_preferences" );
  }

  public ArrayList getColumns( )
  {
    return( tableColumns );
  }

  public HashMap getIndexes( )
  {
    return( indexes );
  }

  public ArrayList getIndexList( )
  {
    return( indexList );
  }

  public String getIndexType( String indexName )
  {
    HashMap tmpInfo;

    tmpInfo = (HashMap)indexInfo.get( indexName );
    if ( null != tmpInfo )
    {
      return( (String)tmpInfo.get("TYPE") );
    }
    else
    {
      return( null );
    }
  }

  /**
   * PRIMARY_KEY is neither UNIQUE_INDEX nor UNIQUE_KEY, so this returns false for PRF_0_PK, the
   * only registered entry.
   */
  public boolean isIndexUnique( String indexName )
  {
    String indexType;

    indexType = getIndexType( indexName );
    return( "UNIQUE_INDEX".equals( indexType ) || 
	    "UNIQUE_KEY".equals( indexType ) );
  }

  /**
   * Returns the stored list itself, or null for any name other than PRF_0_PK.
   */
  public ArrayList getIndexColumns( String indexName )
  {
    HashMap tmpIndexes;
    ArrayList tmpColumns;

    tmpIndexes = getIndexes( );
    tmpColumns = (ArrayList)tmpIndexes.get( indexName );
    return( tmpColumns );
  }

  public String getDropSql( )
  {
    if ( null != tableInfo )
    {
      return( (String)tableInfo.get( "DROP_STMT" ) );
    }
    else
    {
      return( null );
    }
  }

  public String getCreateSql( )
  {
    if ( null != tableInfo )
    {
      return( (String)tableInfo.get( "CREATE_STMT" ) );
    }
    else
    {
      return( null );
    }
  }

  public String getSynonymSql( )
  {
    if ( null != tableInfo )
    {
      return( (String)tableInfo.get( "SYNONYM_STMT" ) );
    }
    else
    {
      return( null );
    }
  }

  public String getIndexDropSql( String indexName )
  {
    HashMap tmpInfo;

    tmpInfo = (HashMap)indexInfo.get( indexName );
    if ( null != tmpInfo )
    {
      return( (String)tmpInfo.get("DROP_STMT") );
    }
    else
    {
      return( null );
    }
  }

  public String getIndexCreateSql( String indexName )
  {
    HashMap tmpInfo;

    tmpInfo = (HashMap)indexInfo.get( indexName );
    if ( null != tmpInfo )
    {
      return( (String)tmpInfo.get("CREATE_STMT") );
    }
    else
    {
      return( null );
    }
  }

/* Table Metadata End */

  public static IRsProcessor inst()
  {
    return( _inst );
  }
 
  /**
   * One instance serves every read; it holds only the array type, so nothing carries over between
   * result sets.
   */
  private static GenPerPrfPreferencesTable _inst = new
			GenPerPrfPreferencesTable();

  /**
   * Walks the result set to its end and converts each row through processRecord; an empty set
   * yields a zero-length array, and the perf log brackets the loop.
   */
  public Object process(AustinContext context, ResultSet rs) throws
      AustinException, SQLException
  {
    ArrayList objList = new ArrayList();
    GenPerPrfPreferences record = null;
    int rowCount = 0;

    context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
           
    while (rs.next())
    {
      rowCount++;
      record = processRecord(context, rs);

      if (record != null)
      {
        objList.add(record);
      }
    }

    Object [ ] ret = objList.toArray(_arrayTypeObj);
    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return ret;
  }

  /**
   * Reads six int columns by position. getInt returns 0 for NULL, so wasNull decides the case: a
   * NULL prf_order comes back as ORDER_DEFAULT_VALUE (-1), while a stored 0 stays 0, which keeps
   * order 0 distinct from unset.
   */
  public static GenPerPrfPreferences processRecord( AustinContext context, 
			ResultSet rs) throws 
			AustinException, 
			SQLException
  {
    int tmpInt;

    return( new GenPerPrfPreferences(
		((tmpInt= rs.getInt( 1 ))==0?(rs.wasNull() ? 
			COMPANY_ID_DEFAULT_VALUE:tmpInt):tmpInt),
		((tmpInt= rs.getInt( 2 ))==0?(rs.wasNull() ? 
			INSTANCE_ID_DEFAULT_VALUE:tmpInt):tmpInt),
		((tmpInt= rs.getInt( 3 ))==0?(rs.wasNull() ? 
			PAGE_ID_DEFAULT_VALUE:tmpInt):tmpInt),
		((tmpInt= rs.getInt( 4 ))==0?(rs.wasNull() ? 
			MODULE_ID_DEFAULT_VALUE:tmpInt):tmpInt),
		((tmpInt= rs.getInt( 5 ))==0?(rs.wasNull() ? 
			ORDER_DEFAULT_VALUE:tmpInt):tmpInt),
		((tmpInt= rs.getInt( 6 ))==0?(rs.wasNull() ? 
			MINIMIZED_DEFAULT_VALUE:tmpInt):tmpInt)));
  }

  /**
   * Runs caller-built SQL as is; its select list must match positions 1 to 6 as processRecord
   * reads them.
   */
  public static GenPerPrfPreferences[ ] execDynQuery(AustinContext context,
         String sql) throws
      AustinException
  {
    return((GenPerPrfPreferences [ ])context.getDBContext()
           .newQuery(sql).execute(inst()));
  }

  /**
   * Binds five ints (company, page, module, order and minimized) with no instance id and no
   * strings; a zero row count raises an AustinException.
   */
  public static int insert( AustinContext context, GenPerPrfPreferences record )
		throws AustinException
  {
    int tmpSeq;
    String errMsg;
    int [ ] intParams;
    String [ ] strParams;
    int ret;

    errMsg = "Failed to insert 'GenPerPrfPreferences' object.";
    ret = 0;

    intParams = new int[]
     {
	record.getCompanyId(),
	record.getPageId(),
	record.getModuleId(),
	record.getOrder(),
	record.getMinimized()
     };

    strParams = null;

    ret = context.getDBContext().executeUpdate(
           QueryXML.GEN_PER_PRF_PREFERENCES_INSERT,
           intParams,
           strParams,
           errMsg);

    if (ret == 0)
    {
      throw new AustinException (errMsg);
    }
    return (ret);
  }

  /**
   * Binds all six fields, instance id included, in column order, so the caller supplies the key
   * value.
   */
  public static int insertAll( AustinContext context, GenPerPrfPreferences
			record ) throws AustinException
  {
    String errMsg;
    int [ ] intParams;
    String [ ] strParams;
    int ret;

    errMsg = "Failed to insert 'GenPerPrfPreferences' object using insertAll().";
    intParams = new int[]
		{
		  record.getCompanyId(),
		  record.getInstanceId(),
		  record.getPageId(),
		  record.getModuleId(),
		  record.getOrder(),
		  record.getMinimized()
		};

    strParams = null;
    ret = 0;

    ret = context.getDBContext().executeUpdate(
           QueryXML.GEN_PER_PRF_PREFERENCES_INSERTALL,
           intParams,
           strParams,
           errMsg);

    if (ret == 0)
    {
      throw new AustinException (errMsg);
    }
    return (ret);
  }

  /**
   * Runs the sequence query with no parameters and reads the result with Int1DProcessor; anything
   * other than exactly one value, including none, raises an AustinException.
   */
  public static int getSequence( AustinContext context )
		throws AustinException
  {
    String errMsg;
    int [ ] intParams;
    int [ ] ret;
    IQuery qry;

    intParams = null;
    errMsg = "Failed to get sequence for 'GenPerPrfPreferences'";
    qry = context.getDBContext().newQuery(
		QueryXML.GEN_PER_PRF_PREFERENCES_GETSEQUENCE, intParams,null);
    qry.setErrMsg(errMsg);

    ret = (int [ ])qry.execute(Int1DProcessor.inst());
    if (ret.length != 1)
    {
      throw new AustinException( errMsg );
    }
    return ret[0];
  }

  /**
   * Binds the new order first, then company id and instance id to select the row; an update count
   * of zero raises an exception.
   */
  public static int changeModuleInstanceOrder (AustinContext context, 
		GenPerPrfPreferences prefRec) throws AustinException
  {
    int [ ] intParams;
    String [ ] strParams;
    int ret;
    String errMsg;

    errMsg = "Failed to execute 'changeModuleInstanceOrder' on " +
		"'GenPerPrfPreferences'.";
    intParams = new int[ ]
     {
	prefRec.getOrder(),
	prefRec.getCompanyId(),
	prefRec.getInstanceId()
     };
    strParams = null;
    ret = 0;

    ret = context.getDBContext().executeUpdate(
           QueryXML.GEN_PER_PRF_PREFERENCES_CHANGEMODULEINSTANCEORDER,
           intParams,
           strParams,
           errMsg );

    if ( ret == 0 )
    {
     throw new AustinException(errMsg);
    }
    return ret;
  }

  /**
   * Same shape as changeModuleInstanceOrder, but binds the minimized value first; zero updated
   * rows raise an exception.
   */
  public static int updateMinimizedMaximized (AustinContext context,
		GenPerPrfPreferences prefRec) throws AustinException
  {
    int [ ] intParams;
    String [ ] strParams;
    int ret;
    String errMsg;

    errMsg = "Failed to execute 'updateMinimizedMaximized' on " + "'GenPerPrfPreferences'.";
    intParams = new int[ ]
     {
	prefRec.getMinimized(),
	prefRec.getCompanyId(),
	prefRec.getInstanceId()
     };
    strParams = null;
    ret = 0;

    ret = context.getDBContext().executeUpdate(
           QueryXML.GEN_PER_PRF_PREFERENCES_UPDATEMINIMIZEDMAXIMIZED,
           intParams,
           strParams,
           errMsg );

    if ( ret == 0 )
    {
     throw new AustinException(errMsg);
    }
    return ret;
  }

  /**
   * Deletes by company and instance id and returns the row count; zero is returned without an
   * exception, unlike the update methods.
   */
  public static int delById(AustinContext context, int companyId, int 
	instanceId ) throws AustinException
  {
    String errMsg = "Failed to execute 'delById' on 'GenPerPrfPreferences'.";
    int ret = 0;
    int [ ] intParams;

    intParams = new int [ ]
     {
	companyId,
	instanceId
     };

    ret = context.getDBContext().executeUpdate(QueryXML.GEN_PER_PRF_PREFERENCES_DELBYID,
       intParams, null, errMsg);

    return ret;
  }

/* initializers for default values start */
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  /**
   * Together with COMPANY_ID_DEFAULT_VALUE, these replace SQL NULL in processRecord; -1 matches
   * the field defaults in GenPerPrfPreferences, so a NULL column and an unset field look the same.
   */
  public static int INSTANCE_ID_DEFAULT_VALUE = -1;
  public static int PAGE_ID_DEFAULT_VALUE = -1;
  public static int MODULE_ID_DEFAULT_VALUE = -1;
  public static int ORDER_DEFAULT_VALUE = -1;
  public static int MINIMIZED_DEFAULT_VALUE = -1;

/* initializers for default values end */


  /**
   * Loads the named class, turning a missing class into a NoClassDefFoundError.
   */
  static Class classForName(String c) {
    try {
      return Class.forName(c);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Holds the loaded Class for the logger name; it is null until the logger initializer sets it.
   */
  static Class tableClass;
}
