/*
 * Describes and reads or writes the tper_par_params table, whose rows pair a display name with a
 * value under a company and instance id. The static block runs once at class load and fills shared
 * static collections with column definitions, DDL text and one non-unique index. The IGenDBTable
 * getters return those same objects. Query methods build int and String parameter arrays, pass
 * them with a QueryXML key to the context's DB layer, and hand result sets to the single shared
 * instance, whose process method builds one GenPerParParams per row through processRecord. Update
 * methods return the affected row count.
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
import java.util.HashMap;

public class GenPerParParamsTable implements IRsProcessor,
			       IGenDBTable
{
  /**
   * Named after this class; the ternary loads the class through classForName on first use and
   * caches it in tableClass, which is declared at the bottom of the file.
   */
  private static Logger logger = Logger.getLogger( ( GenPerParParamsTable.tableClass== null?
		     GenPerParParamsTable.tableClass = classForName( "common.gendb.GenPerParParamsTable" ):
				       GenPerParParamsTable.tableClass ).getName ( ) );

/* Table Metadata Start */
  public static HashMap indexes = new HashMap ( );
  /**
   * Index names in the order they were declared; each name is also a key in indexes, which gives
   * its column list, and in indexInfo, which gives its type and DDL.
   */
  public static ArrayList indexList = new ArrayList ( );
  /**
   * One map per column with NAME, TYPE and LENGTH entries, listed in the same order as the result
   * set positions processRecord reads.
   */
  public static ArrayList tableColumns = new ArrayList ( );
  /**
   * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT texts returned by the SQL getters.
   */
  public static HashMap tableInfo = new HashMap ( );
  public static HashMap indexInfo = new HashMap ( );
  /**
   * Passed to toArray in process, so the returned array takes this array's runtime type; the casts
   * in execDynQuery and the getBy methods rely on that type.
   */
  private Object [ ] _arrayTypeObj = GenPerParParams.EMPTY_ARRAY;

  /**
   * Runs once when the class loads, before any getter can be called, and is the only place that
   * fills the metadata collections.
   */
  static
  {
    HashMap tmpCol = null;
    ArrayList pkColumns = null;

    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "par_company_id" );
    tmpCol.put( "TYPE", "number" );
    tmpCol.put( "LENGTH", "9, 0" );
    tableColumns.add( tmpCol );
    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "par_instance_id" );
    tmpCol.put( "TYPE", "number" );
    tmpCol.put( "LENGTH", "9, 0" );
    tableColumns.add( tmpCol );
    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "par_display_name" );
    tmpCol.put( "TYPE", "varchar2" );
    tmpCol.put( "LENGTH", "100" );
    tableColumns.add( tmpCol );
    tmpCol = new HashMap ( );
    tmpCol.put( "NAME", "par_param_value" );
    tmpCol.put( "TYPE", "varchar2" );
    tmpCol.put( "LENGTH", "1000" );
    tableColumns.add( tmpCol );

    tableInfo.put("DROP_STMT", "\n drop table tper_par_params cascade constraints;");
    // The trailing {0} is kept in the returned text as a placeholder, which callers must fill
    // before running the statement.
    tableInfo.put("CREATE_STMT", "\n create table tper_par_params\n ( \n" +
		"     par_company_id                number(9, 0),\n" +
		"     par_instance_id               number(9, 0),\n" +
		"     par_display_name              varchar2(100),\n" +
		"     par_param_value               varchar2(1000)\n" +
		" ) {0};\n \n ");

    // Both statements share one string: the old synonym is dropped first, then a new one is
    // created.
    tableInfo.put("SYNONYM_STMT", "\n drop synonym par;\n create synonym par " +
		"for tper_par_params;\n \n ");

    HashMap indexDetails;

    pkColumns = new ArrayList ( );
    indexDetails = new HashMap ( );

    // Index column names are stored in upper case, while the DDL text spells them in lower case.
    pkColumns.add( "PAR_INSTANCE_ID" );
    indexes.put( "IPER_PAR_0", pkColumns );
    indexList.add( "IPER_PAR_0" );

    // NON_UNIQUE_INDEX makes isIndexUnique return false for this index.
    indexDetails.put("TYPE", "NON_UNIQUE_INDEX");
    indexDetails.put("DROP_STMT", "drop index iper_par_0;");
    indexDetails.put("CREATE_STMT", "create index iper_par_0 on tper_par_params " +
		"(\n         par_instance_id\n )\n {0};");
    indexInfo.put("IPER_PAR_0", indexDetails);

  }

  public String getTableName( )
  {
    return( "tper_par_params" );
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

  /**
   * Looks the name up in indexInfo. Keys are upper case and the lookup is case-sensitive, so
   * "IPER_PAR_0" gives NON_UNIQUE_INDEX, while "iper_par_0" or any unknown name gives null.
   */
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
   * True only for UNIQUE_INDEX or UNIQUE_KEY. For IPER_PAR_0 the type is NON_UNIQUE_INDEX, so this
   * returns false; an unknown name also gives false, because equals with a null argument is false.
   */
  public boolean isIndexUnique( String indexName )
  {
    String indexType;

    indexType = getIndexType( indexName );
    return( "UNIQUE_INDEX".equals( indexType ) || 
	    "UNIQUE_KEY".equals( indexType ) );
  }

  /**
   * Returns the list stored in indexes itself, or null for an unknown name.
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

  /**
   * Returns null when indexInfo has no entry for the name.
   */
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
   * Single processor shared by every query method; it holds only the empty array type, so no row
   * data carries over between queries.
   */
  private static GenPerParParamsTable _inst = new GenPerParParamsTable();

  /**
   * Reads every remaining row, converts each through processRecord and skips null results; the
   * perf log marks the start and end of this read loop.
   */
  public Object process(AustinContext context, ResultSet rs) throws
      AustinException, SQLException
  {
    ArrayList objList = new ArrayList();
    GenPerParParams record = null;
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

    // An empty result set yields a zero-length array rather than null.
    Object [ ] ret = objList.toArray(_arrayTypeObj);
    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return ret;
  }

  /**
   * Reads columns by position 1 to 4: company id, instance id, display name and value. getInt
   * returns 0 for SQL NULL, so wasNull separates the two cases: a NULL company id becomes
   * COMPANY_ID_DEFAULT_VALUE (-1), while a stored 0 stays 0. Null strings become the empty-string
   * defaults.
   */
  public static GenPerParParams processRecord( AustinContext context, 
			ResultSet rs) throws 
			AustinException, 
			SQLException
  {
    int tmpInt;
    String tmpStr;

    return( new GenPerParParams(
		((tmpInt= rs.getInt( 1 ))==0?(rs.wasNull() ? 
			COMPANY_ID_DEFAULT_VALUE:tmpInt):tmpInt),
		((tmpInt= rs.getInt( 2 ))==0?(rs.wasNull() ? 
			INSTANCE_ID_DEFAULT_VALUE:tmpInt):tmpInt),
		((tmpStr= rs.getString( 3 )) == null ? 
			 DISPLAY_NAME_DEFAULT_VALUE:tmpStr),
		((tmpStr= rs.getString( 4 )) == null ? 
			 PARAM_VALUE_DEFAULT_VALUE:tmpStr)));
  }

  /**
   * Runs caller-supplied SQL text as is; it must select the four columns in the order
   * processRecord reads them, or values land in the wrong fields.
   */
  public static GenPerParParams[ ] execDynQuery(AustinContext context,
         String sql) throws
      AustinException
  {
    return((GenPerParParams [ ])context.getDBContext()
           .newQuery(sql).execute(inst()));
  }

  /**
   * Binds company id and instance id as ints, and display name and value as strings, in that
   * order, to the GEN_PER_PAR_PARAMS_INSERT query.
   */
  public static int insert( AustinContext context, GenPerParParams record )
		throws AustinException
  {
    int tmpSeq;
    String errMsg;
    int [ ] intParams;
    String [ ] strParams;
    int ret;

    errMsg = "Failed to insert 'GenPerParParams' object.";
    ret = 0;

    intParams = new int[]
     {
	record.getCompanyId(),
	record.getInstanceId()
     };

    strParams = new String[]
     {
	record.getDisplayName(),
	record.getParamValue()
     };

    ret = context.getDBContext().executeUpdate(
           QueryXML.GEN_PER_PAR_PARAMS_INSERT,
           intParams,
           strParams,
           errMsg);

    // A zero row count counts as failure and is raised with the same message that was passed to
    // executeUpdate.
    if (ret == 0)
    {
      throw new AustinException (errMsg);
    }
    return (ret);
  }

  /**
   * Fetches all rows for one company and instance; no string parameters are bound, so strParams is
   * null.
   */
  public static GenPerParParams[ ] getByInstance( AustinContext context,
			int companyId, int instanceId )
		throws AustinException
  {
    String errMsg;
    int [ ] intParams;
    String [ ] strParams;
    IQuery qry;

    intParams = new int [ ]
     {
	companyId,
	instanceId
     };
    strParams=null;

    errMsg = "Failed to execute 'getByInstance' on 'GenPerParParams'.";
    qry = context.getDBContext().newQuery(
		QueryXML.GEN_PER_PAR_PARAMS_GETBYINSTANCE, intParams,strParams);
    // Here the message is set on the query object, whereas the update methods pass it to
    // executeUpdate.
    qry.setErrMsg(errMsg);

    return ((GenPerParParams [ ])qry.execute(inst()));
  }

  /**
   * Binds company id and instance id as ints, and the display name as the single string parameter.
   */
  public static GenPerParParams[ ] getByDisplayName( AustinContext context,
			int companyId, int instanceId, String displayName )
		throws AustinException
  {
    String errMsg;
    int [ ] intParams;
    String [ ] strParams;
    IQuery qry;

    intParams = new int [ ]
     {
	companyId,
	instanceId
     };
    strParams= new String [ ]
     {
	displayName
     };

    errMsg = "Failed to execute 'getByDisplayName' on 'GenPerParParams'.";
    qry = context.getDBContext().newQuery(
		QueryXML.GEN_PER_PAR_PARAMS_GETBYDISPLAYNAME, intParams,strParams);
    qry.setErrMsg(errMsg);

    return ((GenPerParParams [ ])qry.execute(inst()));
  }

  /**
   * Returns the number of rows deleted; unlike insert, zero matches return 0 without an exception.
   */
  public static int delByInstance(AustinContext context, 
		int companyId, int instanceId) throws AustinException
  {
    String errMsg = "Failed to execute 'delByInstance' on 'GenPerParParams'.";
    int ret = 0;
    int [ ] intParams;

    intParams = new int [ ]
     {
	companyId,
	instanceId
     };

    ret = context.getDBContext().executeUpdate(QueryXML.GEN_PER_PAR_PARAMS_DELBYINSTANCE,
       intParams, null, errMsg);

    return ret;
  }

  /**
   * Binds only the company id and the value, with no instance id; returns the deleted row count,
   * and zero is not an error.
   */
  public static int delByParamValue(AustinContext context, int companyId, String paramValue) throws AustinException
  {
    String errMsg = "Failed to execute 'delByParamValue' on 'GenPerParParams'.";
    int ret = 0;
    int [ ] intParams;
    String [ ] strParams;

    intParams = new int[ ] {companyId};
    strParams = new String [ ] {paramValue};

    
    ret = context.getDBContext().executeUpdate(QueryXML.GEN_PER_PAR_PARAMS_DELBYPARAMVALUE, intParams, strParams, 
errMsg);
    return ret;
  }
  

/* initializers for default values start */
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  /**
   * Together with COMPANY_ID_DEFAULT_VALUE, these -1 and empty-string values replace SQL NULL in
   * processRecord; because they are non-final statics, changing them at runtime changes what later
   * reads produce.
   */
  public static int INSTANCE_ID_DEFAULT_VALUE = -1;
  public static String DISPLAY_NAME_DEFAULT_VALUE = "" ;
  public static String PARAM_VALUE_DEFAULT_VALUE = "" ;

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
   * Holds the loaded Class used for the logger name; it is null until the logger initializer
   * assigns it.
   */
  static Class tableClass;
}
