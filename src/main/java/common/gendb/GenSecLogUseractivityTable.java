/*
 * Turns rows of tsec_log_useractivity into GenSecLogUseractivity objects and, through IGenDBTable,
 * hands out the table's column list and DDL text. The static block fills tableColumns and
 * tableInfo when the class loads; it adds nothing to indexes, indexList or indexInfo. Query
 * methods pass the shared instance from inst() to IQuery.execute. The results then go to process,
 * which calls processRecord once per row and collects the objects into a typed array. insert and
 * delByUser skip the row processor and go through executeUpdate with named queries from QueryXML.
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
import java.util.Date;
import java.util.HashMap;

/**
 * <p>Title: GenSecLogUseractivityTable.java</p>
 * <p>Description: This is a <code>IRsProcessor</code> concrete implementation to process
 * ResultSet of table 'tsec_log_useractivity' and return an array of <code>GenSecLogUseractivity</code> 
 * objects</p>
 */

public class GenSecLogUseractivityTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger.getLogger( GenSecLogUseractivityTable.class.getName() );

	public static HashMap indexes = new HashMap();
	
	public static ArrayList indexList = new ArrayList();
	
	public static ArrayList tableColumns = new ArrayList();
	
	public static HashMap tableInfo = new HashMap();
	
	public static HashMap indexInfo = new HashMap();
	
	public String getTableName()
	{
		return "tsec_log_useractivity";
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
	
	public String getIndexType( String indexName )
	{
		String indexType = null;
	
		// The static block puts no entries in indexInfo, so with no other writer every name yields
		// null here and in the two index SQL getters.
		HashMap indexMap = (HashMap) indexInfo.get( indexName );
	
		if( null != indexMap )
		{
			indexType = (String) indexMap.get( "TYPE" );
		}
	
		return indexType;
	}
	
	public boolean isIndexUnique( String indexName )
	{
		boolean bReturn = false;
	
		String indexType = getIndexType( indexName );
	
		// The literal comes first, so a null type gives false rather than throwing. Any other type
		// string, such as PRIMARY_KEY, is reported as not unique.
		if( "UNIQUE_INDEX".equals( indexType ) || "UNIQUE_KEY".equals( indexType )	)
		{
			bReturn = true;
		}
	
		return bReturn;
	}
	
	public ArrayList getIndexColumns( String indexName )
	{
		HashMap indexMap = getIndexes();
		
		// Returns null when the name has no entry, which is the case for every name while indexes
		// stays empty.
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

	
static
{

	HashMap data;

	data = new HashMap();
	// Columns are listed in the same order processRecord reads them by position: user, company,
	// page, date.
	data.put( "NAME", "log_user_id" );
	data.put( "TYPE", "number" );
	data.put( "LENGTH", "9,0" );

	tableColumns.add( data );

	data = new HashMap();
	data.put( "NAME", "log_company_id" );
	data.put( "TYPE", "number" );
	data.put( "LENGTH", "9, 0" );

	tableColumns.add( data );

	data = new HashMap();
	data.put( "NAME", "log_page_id" );
	data.put( "TYPE", "number" );
	data.put( "LENGTH", "9, 0" );

	tableColumns.add( data );

	data = new HashMap();
	data.put( "NAME", "log_date" );
	data.put( "TYPE", "date" );
	data.put( "LENGTH", "" );

	tableColumns.add( data );


	
	tableInfo.put( "DROP_STMT", "\n drop table tsec_log_useractivity cascade constraints;" );
	// The {0} placeholder at the end of the statement is left unfilled for the caller to replace.
	tableInfo.put( "CREATE_STMT", "\n create table tsec_log_useractivity\n ( \n     log_user_id                   number(9,0),\n     log_company_id                number(9, 0),\n     log_page_id                   number(9, 0),\n     log_date                      date\n ) {0};\n \n " );
	// One string holds two statements, dropping the synonym and then creating it.
	tableInfo.put( "SYNONYM_STMT", "\n drop synonym log;\n create synonym log for tsec_log_useractivity;\n \n " );

}

	// Values used when a column is NULL in the database.
	
	public static int USER_ID_DEFAULT_VALUE = -1;
			
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
			
	public static int PAGE_ID_DEFAULT_VALUE = -1;
			
	public static Date DATE_DEFAULT_VALUE = null;
			
		
	private static GenSecLogUseractivityTable _inst = new GenSecLogUseractivityTable();
	
	/**
	 * This zero-length array of the entity type makes list.toArray return a
	 * GenSecLogUseractivity[], which the casts in execDynQuery and getByUser depend on. An empty
	 * result set gives a zero-length array, not null.
	 */
	private Object[] _arrayTypeObj = GenSecLogUseractivity.EMPTY_ARRAY;


	public static IRsProcessor inst()
	{
		return _inst;
	}


	public Object process( AustinContext context, ResultSet results )
		throws AustinException, SQLException
	{
		ArrayList list = new ArrayList();
	
		int count = 0;
	
		context.getPerfLog().beginIteration( "RsProcessor::ReadingResultSet" );
		
		while ( results.next() )
		{
			++count;
		
		    GenSecLogUseractivity obj = processRecord( context, results );
		
			if( null != obj )
			{
				list.add( obj );
			}
		}
	
		Object[] retArray =  list.toArray( _arrayTypeObj );
	
		context.getPerfLog().endIteration( "RsProcessor::ReadingResultSet" );

		return retArray;
	}
	


	public static GenSecLogUseractivity processRecord( AustinContext context, ResultSet results )
		throws AustinException, SQLException
	{
		GenSecLogUseractivity obj = null;
	
		// Columns are read strictly by position starting at 1, so the select behind any query must
		// return them in this order.
		int i = 1;

		int userId;
		int companyId;
		int pageId;
		String dateValue;
		Date date;
		
		
				userId = results.getInt( i++ );

				// getInt returns 0 for SQL NULL, so wasNull separates a stored 0 from a NULL. For
				// example, NULL becomes -1, while a stored 0 stays 0.
				if ( userId == 0 )
				{
					if ( results.wasNull() )
					{
						userId = USER_ID_DEFAULT_VALUE;
					}
				}
			
				companyId = results.getInt( i++ );

				if ( companyId == 0 )
				{
					if ( results.wasNull() )
					{
						companyId = COMPANY_ID_DEFAULT_VALUE;
					}
				}
			
				pageId = results.getInt( i++ );

				if ( pageId == 0 )
				{
					if ( results.wasNull() )
					{
						pageId = PAGE_ID_DEFAULT_VALUE;
					}
				}
			
				// The date is fetched as text and parsed by dateFromDB. A NULL column gives
				// DATE_DEFAULT_VALUE, which is null, and parsing is skipped.
				dateValue = results.getString( i++ );

				if ( dateValue == null )
				{
						date = DATE_DEFAULT_VALUE;
				}
				else
				{
						date = context.getDateContext().dateFromDB( dateValue + "" );
				}
			
		obj = new GenSecLogUseractivity( userId, companyId, pageId, date );


			return obj;
	}

	

	public static GenSecLogUseractivity[] execDynQuery( AustinContext context, String query )
		throws AustinException
	{
		IQuery iq = context.getDBContext().newQuery( query );
		
		return (GenSecLogUseractivity[]) iq.execute( inst() );
	}


	public static int insert( AustinContext context, GenSecLogUseractivity theBus )
		throws AustinException
	{
		String errMsg = "Failed to insert 'GenSecLogUseractivity' object.";
	
		int rows = 0;
		
		GenSecLogUseractivity obj = theBus;
		
			
		
			// Values bind by position, so their order must match the placeholders of the insert
			// query.
			int[] num_params = new int[]
			{
				obj.getUserId(),
				obj.getCompanyId(),
				obj.getPageId()
			};
	
			String[] str_params = new String[]
			{
				context.getDateContext().formatJava4DBDateTime( obj.getDate() )
			};
	
			rows = context.getDBContext().executeUpdate( QueryXML.GEN_SEC_LOG_USERACTIVITY_INSERT, num_params, str_params, errMsg );
	
			// An insert that affects no rows is treated as a failure and raised with the same
			// message passed to executeUpdate.
			if ( rows == 0 )
			{
				throw new AustinException( errMsg );
			}
		
			return rows;
	}


	/**
	 * Filters on the user id alone, with no company id, and returns an empty array when nothing
	 * matches.
	 */
	public static GenSecLogUseractivity[] getByUser( AustinContext context, int userId )
		throws AustinException
	{
		int[] num_params = new int[]
		{
			userId
		};
	
		String[] str_params = null;
	
		String errMsg = "Failed to execute 'getByUser' on 'GenSecLogUseractivity'.";
	
		IQuery iq = context.getDBContext().newQuery( QueryXML.GEN_SEC_LOG_USERACTIVITY_GETBYUSER, num_params, str_params );
	
		iq.setErrMsg( errMsg );
	
		return (GenSecLogUseractivity[]) iq.execute( inst() ); 
	}

	

	public static int delByUser( AustinContext context, int userId )
		throws AustinException
	{
		int[] num_params = new int[]
		{
			userId
		};
	
		String errMsg =  "Failed to execute 'delByUser' on 'GenSecLogUseractivity'.";
	
		// No string parameters are bound. The affected row count is returned as is, so deleting
		// nothing gives 0 without an exception, unlike insert.
		return context.getDBContext().executeUpdate( QueryXML.GEN_SEC_LOG_USERACTIVITY_DELBYUSER, num_params, null, errMsg );
	}

	

}

// End class
