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

/**
 * <p>Title: GenSecLnkMylinksTable.java</p>
 * <p>Description: This is a <code>IRsProcessor</code> concrete implementation to process
 * ResultSet of table 'tsec_lnk_mylinks' and return an array of <code>GenSecLnkMylinks</code> 
 * objects</p>
 *
 */

public class GenSecLnkMylinksTable implements IRsProcessor, IGenDBTable
{
	/**
	 * Declared but never read in this class; kept only to match the other generated table
	 * processors.
	 */
	private static Logger logger = Logger.getLogger(GenSecLnkMylinksTable.class.getName());

	/**
	 * Index name to its ordered list of column names, filled once in the static block; shared by
	 * every instance.
	 */
	public static HashMap indexes = new HashMap();
	
	public static ArrayList indexList = new ArrayList();
	
	public static ArrayList tableColumns = new ArrayList();
	
	/**
	 * Holds the drop, create and synonym SQL under the keys DROP_STMT, CREATE_STMT and
	 * SYNONYM_STMT.
	 */
	public static HashMap tableInfo = new HashMap();
	
	/**
	 * Index name to a map with TYPE, DROP_STMT and CREATE_STMT; keys are upper case, so lookups
	 * must use "LNK_0_PK", not the lower-case constraint name.
	 */
	public static HashMap indexInfo = new HashMap();
	
	public String getTableName()
	{
		return "tsec_lnk_mylinks";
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
	 * Returns null for an index name that is not in indexInfo.
	 */
	public String getIndexType( String indexName )
	{
		String indexType = null;
	
		HashMap indexMap = (HashMap) indexInfo.get( indexName );
	
		if( null != indexMap )
		{
			indexType = (String) indexMap.get( "TYPE" );
		}
	
		return indexType;
	}
	
	/**
	 * Only UNIQUE_INDEX and UNIQUE_KEY count as unique, so the PRIMARY_KEY entry "LNK_0_PK"
	 * reports false here.
	 */
	public boolean isIndexUnique( String indexName )
	{
		boolean bReturn = false;
	
		String indexType = getIndexType( indexName );
	
		if( "UNIQUE_INDEX".equals( indexType ) || "UNIQUE_KEY".equals( indexType )	)
		{
			bReturn = true;
		}
	
		return bReturn;
	}
	
	/**
	 * Returns null for an unknown index name; the list is the shared static one, so callers must
	 * not modify it.
	 */
	public ArrayList getIndexColumns( String indexName )
	{
		HashMap indexMap = getIndexes();
		
		return (ArrayList) indexMap.get( indexName );
	}
	
	public String getDropSql()
	{
		String dropStmt = null;
		if( null != tableInfo )
		{
			dropStmt = (String) tableInfo.get( "DROP_STMT" );
		}
		return dropStmt;
	}
	
	public String getCreateSql()
	{
		String createStmt = null;
		if( null != tableInfo )
		{
			createStmt = (String) tableInfo.get( "CREATE_STMT" );
		}
		return createStmt;
	}
	
	public String getSynonymSql()
	{
		String synonymStmt = null;
		if( null != tableInfo )
		{
			synonymStmt = (String) tableInfo.get( "SYNONYM_STMT" );
		}
		return synonymStmt;
	}
	
	public String getIndexDropSql( String indexName )
	{
		String dropStmt = null; 
		
		HashMap indexMap = (HashMap) indexInfo.get( indexName );
	
		if( null != indexMap )
		{
			dropStmt = (String) indexMap.get( "DROP_STMT" );
		}
		return dropStmt;
	}
	
	public String getIndexCreateSql( String indexName )
	{
		String createStmt = null; 
		
		HashMap indexMap = (HashMap) indexInfo.get( indexName );
	
		if( null != indexMap )
		{
			createStmt = (String) indexMap.get( "CREATE_STMT" );
		}
		
		return createStmt;
	}
	
/**
 * Builds the static metadata once when the class loads; the column order here matches the column
 * positions read in processRecord.
 */
static
{
	

	HashMap data;
	HashMap pkData;

	pkData = new HashMap();
	pkData.put( "TYPE", "PRIMARY_KEY" );
	pkData.put( "DROP_STMT", "alter table tsec_lnk_mylinks drop \n     constraint lnk_0_pk;" );
	// The key spans company, user and link, so one user may hold many links but never the same
	// link twice.
	pkData.put( "CREATE_STMT", "alter table tsec_lnk_mylinks add \n     constraint lnk_0_pk\n         primary key (lnk_company_id, lnk_user_id, lnk_link);" );
	indexInfo.put( "LNK_0_PK", pkData );

	data = new HashMap();
	data.put( "NAME", "lnk_company_id" );
	data.put( "TYPE", "number" );
	data.put( "LENGTH", "9, 0" );

	tableColumns.add( data );

	data = new HashMap();
	data.put( "NAME", "lnk_user_id" );
	data.put( "TYPE", "number" );
	data.put( "LENGTH", "9, 0" );

	tableColumns.add( data );

	data = new HashMap();
	data.put( "NAME", "lnk_link" );
	data.put( "TYPE", "varchar2" );
	data.put( "LENGTH", "200" );

	tableColumns.add( data );

	data = new HashMap();
	data.put( "NAME", "lnk_creation_date" );
	data.put( "TYPE", "date" );
	// A date column has no length, so it is stored as an empty string rather than left out.
	data.put( "LENGTH", "" );

	tableColumns.add( data );


	
	tableInfo.put( "DROP_STMT", "\n drop table tsec_lnk_mylinks cascade constraints;" );
	// The {0} placeholder is left for the caller to fill, for example with storage clauses, before
	// running the statement.
	tableInfo.put( "CREATE_STMT", "\n create table tsec_lnk_mylinks\n ( \n     lnk_company_id                number(9, 0) not null,\n     lnk_user_id                   number(9, 0) not null,\n     lnk_link                      varchar2(200) not null,\n     lnk_creation_date             date,\n     constraint lnk_0_pk\n         primary key (lnk_company_id, lnk_user_id, lnk_link)\n ) {0};\n \n " );
	tableInfo.put( "SYNONYM_STMT", "\n drop synonym lnk;\n create synonym lnk for tsec_lnk_mylinks;\n \n " );

	ArrayList indexColumns;
	
	indexColumns = new ArrayList();
	// Column names are upper case here, unlike the lower-case names in tableColumns.
	indexColumns.add("LNK_COMPANY_ID");

	indexColumns.add("LNK_USER_ID");

	indexColumns.add("LNK_LINK");

	indexes.put( "LNK_0_PK", indexColumns );

	

	indexList.add( "LNK_0_PK" );

	

}

	// Values used when a column is NULL in the database.
	
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
		
	public static int USER_ID_DEFAULT_VALUE = -1;
		
	public static String LINK_DEFAULT_VALUE = "";
		
	/**
	 * A NULL creation date stays null on the business object.
	 */
	public static Date CREATION_DATE_DEFAULT_VALUE = null;
		
	private static GenSecLnkMylinksTable _inst = new GenSecLnkMylinksTable();
	
	/**
	 * A typed zero-length array, so toArray in process returns GenSecLnkMylinks[] and the casts in
	 * execDynQuery and getByUser succeed.
	 */
	private Object[] _arrayTypeObj = GenSecLnkMylinks.EMPTY_ARRAY;


	/**
	 * <p>Title: inst</p>
	 * <p>Description: Shared instance of this class</p>
	 */
	
	public static IRsProcessor inst()
	{
		return _inst;
	}


	/**
	 * <p>Method: process()</p>
	 * <p>Description: This method traverses a ResultSet and builds an array of 
	 * <code>GenSecLnkMylinks</code> bussines objects</p>
	 * @param context The <code>AustinContext</code>
	 * @param results A valid JDBC <code>ResultSet</code>
	 * @throws     common.error.AustinException
	 * @throws     java.sql.SQLException
	 * @return    GenSecLnkMylinks[]
	 */

	public Object process( AustinContext context, ResultSet results )
		throws AustinException, SQLException
	{
		ArrayList list = new ArrayList();
	
		int count = 0;
		
		// Every beginIteration must be matched by endIteration. An SQLException in the loop skips
		// the end call.
		context.getPerfLog().beginIteration( "RsProcessor::ReadingResultSet" );
		
		while ( results.next() )
		{
			// Counted but never read.
			++count;
		
		    GenSecLnkMylinks obj = processRecord( context, results );
		
		    if ( null != obj )
			{
				list.add( obj );
			}
		}
	
		// An empty result set gives an empty GenSecLnkMylinks[], never null.
		Object[] retArray = list.toArray( _arrayTypeObj );
	
		context.getPerfLog().endIteration( "RsProcessor::ReadingResultSet" );

		return retArray;
	}


	/**
	 * <p>Method: processRecord()</p>
	 * <p>Description: This method builds a <code>GenSecLnkMylinks</code> bussines object
	 * from the current row of a ResultSet</p>
	 * @param context The <code>AustinContext</code>
	 * @param results A valid JDBC <code>ResultSet</code>
	 * @throws 	  common.error.AustinException
	 * @throws    java.sql.SQLException
	 * @return    GenSecLnkMylinks
	 */

	public static GenSecLnkMylinks processRecord( AustinContext context, ResultSet results )
		throws AustinException, SQLException
	{
		
		GenSecLnkMylinks obj = null;
	
		// Columns are read by position starting at 1, so the SELECT must return company, user,
		// link and date in that order.
		int i = 1;

		int companyId;
		int userId;
		String link;
		String creationDateValue;
		Date creationDate;
		
		
				companyId = results.getInt( i++ );

				// getInt returns 0 for SQL NULL, so wasNull is checked only on 0. This keeps a
				// real 0 separate from NULL, which becomes -1.
				if ( companyId == 0 )
				{
					if ( results.wasNull() )
					{
						companyId = COMPANY_ID_DEFAULT_VALUE;
					}
				}
			
				userId = results.getInt( i++ );

				if ( userId == 0 )
				{
					if ( results.wasNull() )
					{
						userId = USER_ID_DEFAULT_VALUE;
					}
				}
			
				link = results.getString( i++ );

				if ( link == null )
				{
						link = LINK_DEFAULT_VALUE;
				}
			
				// The date is read as a string and parsed by the date context, not read through
				// getDate.
				creationDateValue = results.getString( i++ );

				if ( creationDateValue == null )
				{
						creationDate = CREATION_DATE_DEFAULT_VALUE;
				}
				else
				{
						// Appending "" has no effect on a value that is already a non-null String.
						creationDate = context.getDateContext().dateFromDB( creationDateValue + "" );
				}
			
		obj = new GenSecLnkMylinks( companyId, userId, link, creationDate );


			return obj;
	}

	
	/**
	 * <p>Method: execDynQuery</p>
	 * <p>Description: This method will execute dynamic query</p>
	 * @param context The <code>AustinContext</code>
	 * @param query A valid JDBC <code>SQL Select</code>
	 * @throws 	  common.error.AustinException
	 * @return GenSecLnkMylinks[]
	 */
	
	public static GenSecLnkMylinks[] execDynQuery( AustinContext context, String query )
		throws AustinException
	{
		IQuery iq = context.getDBContext().newQuery( query );
		
		// The cast relies on process returning an array built from GenSecLnkMylinks.EMPTY_ARRAY.
		return (GenSecLnkMylinks[]) iq.execute( inst() );
	}

	/**
	 * <p>Method: insert()</p>
	 * <p>Description: This method inserts a 
	 * <code>GenSecLnkMylinks</code> bussines object</p>
	 * @param context The <code>AustinContext</code>
	 * @param theBus A valid <code>GenSecLnkMylinks</code>
	 * @throws 	  common.error.AustinException
	 * @return int 
	 */

	public static int insert( AustinContext context, GenSecLnkMylinks theBus )
		throws AustinException
	{
		String errMsg = "Failed to insert 'GenSecLnkMylinks' object.";
	
		int rows = 0;
		
		GenSecLnkMylinks obj = theBus;
		
			
		
			// The int and string parameters are passed as separate arrays, so their order must
			// match the placeholders in the insert query.
			int[] num_params = new int[]
			{
				obj.getCompanyId(),
				obj.getUserId()
			};
	
			String[] str_params = new String[]
			{
				obj.getLink(),
				context.getDateContext().formatJava4DBDateTime( obj.getCreationDate() )
			};
	
			rows = context.getDBContext().executeUpdate( QueryXML.GEN_SEC_LNK_MYLINKS_INSERT, num_params, str_params, errMsg );
	
			// A zero row count is turned into an exception, so callers only ever get back a
			// positive count.
			if ( rows == 0 )
			{
				throw new AustinException( errMsg );
			}
		
			return rows;
	}


	/**
	 * <p>Method: getByUser</p>
	 * <p>Description: Query by key user</p>
	 * @param context The <code>AustinContext</code>
	 * @param companyId An <code>int</code> valid value
	 * @param userId An <code>int</code> valid value
	 * @throws 	  common.error.AustinException
	 * @return GenSecLnkMylinks[] 
	 */

	public static GenSecLnkMylinks[] getByUser( AustinContext context, int companyId, int userId )
		throws AustinException
	{
		int[] num_params = new int[]
		{
			companyId,
			userId
		};
	
		String[] str_params = null;
	
		String errMsg = "Failed to execute 'getByUser' on 'GenSecLnkMylinks'.";
	
		IQuery iq = context.getDBContext().newQuery( QueryXML.GEN_SEC_LNK_MYLINKS_GETBYUSER, num_params, str_params );
	
		iq.setErrMsg( errMsg );
	
		return (GenSecLnkMylinks[]) iq.execute( inst() ); 
	}

	

	/**
	 * <p>Method: delByUserLink</p>
	 * <p>Description: Delete by key user, link</p>
	 * @param context The <code>AustinContext</code>
	 * @param companyId An <code>int</code> valid value
	 * @param userId An <code>int</code> valid value
	 * @param link An <code>String</code> valid value
	 * @throws 	  common.error.AustinException
	 * @return int 
	 */
	
	public static int delByUserLink( AustinContext context, 
									 int companyId, 
									 int userId, 
									 String link )
		throws AustinException
	{
		int[] num_params = new int[]
		{
			companyId,
			userId
		};
	
		String[] str_params = new String[]
		{
			link
		};
		
		String errMsg =  "Failed to execute 'delByUserLink' on 'GenSecLnkMylinks'.";
	
		// Returns the number of rows deleted. Zero is returned rather than thrown when nothing
		// matched.
		return context.getDBContext().executeUpdate( QueryXML.GEN_SEC_LNK_MYLINKS_DELBYUSERLINK, num_params, str_params, errMsg );
	}

	
}

// End class
