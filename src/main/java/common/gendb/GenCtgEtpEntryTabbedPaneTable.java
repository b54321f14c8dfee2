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
 * Row mapper and schema description for the tctg_etp_entry_tabbed_pane table. One shared instance
 * handles result sets, and static helpers run the named queries in QueryXML.
 */
public 
class GenCtgEtpEntryTabbedPaneTable 
	implements IRsProcessor, IGenDBTable
{

	private static Logger logger = Logger.getLogger( 
			GenCtgEtpEntryTabbedPaneTable.class.getName() );

			
	/**
	* This variable is needed by the process method
	* to create an empty array of the proper type.
	*/
	private Object[] _arrayTypeObj = GenCtgEtpEntryTabbedPane.EMPTY_ARRAY;

	/**
	* Shared instance returned by inst().
	*/
	private static GenCtgEtpEntryTabbedPaneTable _inst = 
		new GenCtgEtpEntryTabbedPaneTable();

			
	public GenCtgEtpEntryTabbedPaneTable()
	{
		super();
	}
	/**
	 * Returns the table name
	 * 
	 * @return  The table name
	 */
	public String getTableName()
	{
		return "tctg_etp_entry_tabbed_pane";
	}
	/**
	 * Returns an ArrayList containing the column HashMaps
	 * 
	 * @return The column ArrayList
	 */
	public ArrayList getColumns()
	{
		return tableColumns;
	}
	/**
	 * Returns a HashMap containing the index ArrayLists keyed by index name
	 * 
	 * @return The index HashMap
	 */
	public HashMap getIndexes()
	{
		return indexes;
	}
	/**
	 * Returns an ArrayList containing the index names
	 * 
	 * @return The index list ArrayList
	 */
	public ArrayList getIndexList()
	{
		return indexList;
	}
	/**
	 * Returns the index type keyed off the index name
	 * 
	 * @param indexName - The index name
	 * @return The index type (NON_UNIQUE_INDEX, UNIQUE_INDEX, UNIQUE_KEY)
	 */
	public String getIndexType( String indexName )
	{
		// An unknown index name gives null here and in the other index lookups. They do not throw.
		HashMap indexHash = (HashMap)indexInfo.get( indexName );
		if ( null != indexHash )
			return (String)indexHash.get("TYPE");
		else
			return null;
	}
	/**
	 * Returns an indication of the index uniqueness keyed off the index name
	 * 
	 * @param indexName - The index name
	 * @return The index uniqueness (true means UNIQUE)
	 */
	public boolean isIndexUnique( String indexName )
	{
		String indexType = getIndexType( indexName );
		// Only the two unique kinds count. NON_UNIQUE_INDEX or an unknown name gives false.
		return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType))?true:false;	
	}
	/**
	 * Returns the index columns of the specified index name
	 * 
	 * @param indexName - The index name
	 * @return An ArrayList of the index columns (Strings)
	 * 
	 */
	public ArrayList getIndexColumns( String indexName )
	{
		return (ArrayList)getIndexes().get( indexName );
	}
	/**
	 * Returns the drop sql of this class 
	 * 
	 * @return The drop sql of this class
	 */
	public String getDropSql( )
	{
		if ( null != tableInfo )
			return (String)tableInfo.get("DROP_STMT");
		else
			return null;	
	}
	/**
	 * Returns the create sql of this class 
	 * 
	 * @return The create sql of this class
	 */
	public String getCreateSql()
	{
		if ( null != tableInfo )
			return (String)tableInfo.get("CREATE_STMT");
		else
			return null;	
	}
	/**
	 * Returns the synonym sql of this class
	 * 
	 * @return The synonym sql of this class
	 */
	public String getSynonymSql()
	{
		if ( null != tableInfo )
			return (String)tableInfo.get("SYNONYM_STMT");
		else
			return null;	

	}
	/**
	 * Returns the drop sql for the specified index name
	 * 
	 * @param indexName - The index name
	 * @return The drop sql for the specified index name
	 */
	public String getIndexDropSql( String indexName )
	{
		HashMap indexHash = (HashMap)indexInfo.get( indexName );
		if ( null != indexHash )
			return (String)indexHash.get("DROP_STMT");
		else
			return null;
	}
	/**
	 * Returns the create sql for the specified index name
	 * 
	 * @param indexName - The index name
	 * @return The create sql for the specified index name
	 */
	public String getIndexCreateSql( String indexName )
	{
		HashMap indexHash = (HashMap)indexInfo.get( indexName );
		if ( null != indexHash )
			return (String)indexHash.get("CREATE_STMT");
		else
			return null;
	}
	/**
	 * Values used by processRecord in place of SQL NULL. They are set at the end of the static
	 * block.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE;
	public static int CTG_VIEW_ID_DEFAULT_VALUE;
	public static int CTG_SUB_VIEW_ID_DEFAULT_VALUE;
	public static int TAB_ID_DEFAULT_VALUE;
	public static String TAB_NAME_DEFAULT_VALUE;
	public static int TAB_ORDER_DEFAULT_VALUE;
	public static String CONTAINER_TYPE_DEFAULT_VALUE;
	public static int CONTAINER_ID_DEFAULT_VALUE;

	/**
	 * Schema metadata built once in the static block and shared by every caller. It is public and
	 * mutable, so a change made by any caller is seen by all.
	 */
	public static HashMap indexes;
	public static ArrayList indexList;
	public static ArrayList tableColumns;
	public static HashMap tableInfo;
	public static HashMap indexInfo;

	static 
	{

		indexes = new HashMap();
		indexList = new ArrayList();
		indexInfo = new HashMap();
		
		// Column maps are added in table order. This order matches the column positions 1 to 8
		// that processRecord reads.
		tableColumns = new ArrayList();
		HashMap column;

		column = new HashMap();
		column.put("NAME", "etp_company_id");
		column.put( "TYPE", "number" );
		column.put("LENGTH", "9, 0");
		tableColumns.add( column );

		column = new HashMap();
		column.put("NAME", "etp_ctg_view_id");
		column.put( "TYPE", "number" );
		column.put("LENGTH", "9, 0");
		tableColumns.add( column );

		column = new HashMap();
		column.put("NAME", "etp_ctg_sub_view_id");
		column.put( "TYPE", "number" );
		column.put("LENGTH", "9, 0");
		tableColumns.add( column );

		column = new HashMap();
		column.put("NAME", "etp_tab_id");
		column.put( "TYPE", "number" );
		column.put("LENGTH", "9, 0");
		tableColumns.add( column );

		column = new HashMap();
		column.put("NAME", "etp_tab_name");
		column.put( "TYPE", "varchar2" );
		column.put("LENGTH", "80");
		tableColumns.add( column );

		column = new HashMap();
		column.put("NAME", "etp_tab_order");
		column.put( "TYPE", "number" );
		column.put("LENGTH", "9, 0");
		tableColumns.add( column );

		column = new HashMap();
		column.put("NAME", "etp_container_type");
		column.put( "TYPE", "varchar2" );
		column.put("LENGTH", "128");
		tableColumns.add( column );

		column = new HashMap();
		column.put("NAME", "etp_container_id");
		column.put( "TYPE", "number" );
		column.put("LENGTH", "9, 0");
		tableColumns.add( column );

		tableInfo = new HashMap();
		tableInfo.put( "DROP_STMT", 
				"\n drop table tctg_etp_entry_tabbed_pane cascade constraints;" );
		// The {0} placeholder after the column list stands for a storage clause that the caller
		// fills in. It is also used in the index create statements.
		tableInfo.put( "CREATE_STMT", 
				"\n create table tctg_etp_entry_tabbed_pane\n ( \n     etp_company_id                number(9, 0),\n     etp_ctg_view_id               number(9, 0),\n     etp_ctg_sub_view_id           number(9, 0),\n     etp_tab_id                    number(9, 0),\n     etp_tab_name                  varchar2(80),\n     etp_tab_order                 number(9, 0),\n     etp_container_type            varchar2(128),\n     etp_container_id              number(9, 0)\n ) {0};\n \n " );
		// The synonym script drops etp before creating it. The drop part can fail on a schema
		// where the synonym does not exist yet.
		tableInfo.put( "SYNONYM_STMT", 
				"\n drop synonym etp;\n create synonym etp for tctg_etp_entry_tabbed_pane;\n \n " );


		ArrayList array;
		HashMap indexMap;

		// Each index needs a fresh list and map. Reusing the previous objects would make the
		// earlier index entries change along with this one.
		array = new ArrayList();
		indexMap = new HashMap();


		// Index columns are stored in upper case, while the column maps above use lower case.
		// Compare them without regard to case.
		array.add( "ETP_CONTAINER_TYPE" );
		array.add( "ETP_CONTAINER_ID" );

		indexes.put("ICTG_ETP_0", array );
		indexList.add( "ICTG_ETP_0" );

		indexMap.put( "TYPE", "NON_UNIQUE_INDEX" );
		indexMap.put( "DROP_STMT", "drop index ictg_etp_0;" );
		indexMap.put( "CREATE_STMT", 
				"create index ictg_etp_0 on tctg_etp_entry_tabbed_pane (\n         etp_container_type,\n         etp_container_id\n )\n {0};" );

		indexInfo.put( "ICTG_ETP_0", indexMap );

		array = new ArrayList();
		indexMap = new HashMap();


		array.add( "ETP_TAB_ID" );

		indexes.put("ICTG_ETP_1", array );
		indexList.add( "ICTG_ETP_1" );

		indexMap.put( "TYPE", "NON_UNIQUE_INDEX" );
		indexMap.put( "DROP_STMT", "drop index ictg_etp_1;" );
		indexMap.put( "CREATE_STMT", 
				"create index ictg_etp_1 on tctg_etp_entry_tabbed_pane (\n         etp_tab_id\n )\n {0};" );

		indexInfo.put( "ICTG_ETP_1", indexMap );

		array = new ArrayList();
		indexMap = new HashMap();


		array.add( "ETP_CTG_VIEW_ID" );
		array.add( "ETP_CTG_SUB_VIEW_ID" );
		array.add( "ETP_TAB_ID" );
		array.add( "ETP_TAB_NAME" );

		indexes.put("ICTG_ETP_2", array );
		indexList.add( "ICTG_ETP_2" );

		indexMap.put( "TYPE", "NON_UNIQUE_INDEX" );
		indexMap.put( "DROP_STMT", "drop index ictg_etp_2;" );
		indexMap.put( "CREATE_STMT", 
				"create index ictg_etp_2 on tctg_etp_entry_tabbed_pane (\n         etp_ctg_view_id,\n         etp_ctg_sub_view_id,\n         etp_tab_id,\n         etp_tab_name\n )\n {0};" );

		indexInfo.put( "ICTG_ETP_2", indexMap );


		// Numeric columns fall back to -1 and text columns fall back to "". These match the field
		// defaults a new object gets.
		COMPANY_ID_DEFAULT_VALUE = -1;
		CTG_VIEW_ID_DEFAULT_VALUE = -1;
		CTG_SUB_VIEW_ID_DEFAULT_VALUE = -1;
		TAB_ID_DEFAULT_VALUE = -1;
		TAB_NAME_DEFAULT_VALUE = "";
		TAB_ORDER_DEFAULT_VALUE = -1;
		CONTAINER_TYPE_DEFAULT_VALUE = "";
		CONTAINER_ID_DEFAULT_VALUE = -1;

	}
	/**
	* This method returns an instance of this class that implements
	* IRsProcessor
	*
	* @return The above instance
	*/
	public static IRsProcessor inst()
	{
		return _inst;
	}
	/**
	* This method processes a result set that is assumed to represent a set
	* of records from the entry_tabbed_pane table
	*
	* @param context The context of the API
	* @param rs The record set processed
	* @return The instants represented inside the result set
	* @exception AustinException When a general exception occurs
	*/
	public Object process( AustinContext context, ResultSet rs )
		throws AustinException, SQLException
	{
	
		// count is incremented but never read. Rows for which processRecord returns null are
		// skipped.
		ArrayList arrayList = new ArrayList();
		int count = 0;
		// The begin and end iteration calls must stay paired. An SQLException thrown from rs.next
		// skips the end call.
		context.getPerfLog().beginIteration(
				"RsProcessor::ReadingResultSet" );

		while ( rs.next() )
		{
			count++;
			GenCtgEtpEntryTabbedPane entry_tabbed_pane = processRecord( context, rs );
			if ( entry_tabbed_pane != null )
				arrayList.add( entry_tabbed_pane );
		}		

		Object[] ret = arrayList.toArray( _arrayTypeObj );
		context.getPerfLog().endIteration(
				"RsProcessor::ReadingResultSet" );
		return ret;
	}
	/**
	* This method retrieves the record from the result set (at the current position)
	* and populates a instant of EntryTabbedPane representing the record
	*
	* @param context The context of the API
	* @param rs The record set processed
	* @return The instant produced
	* @exception AustinException When a general exception occurs
	*/
	public static GenCtgEtpEntryTabbedPane processRecord( AustinContext context, ResultSet rs )
		throws AustinException, SQLException
	{
		int etpCompanyId;
		int etpCtgViewId;
		int etpCtgSubViewId;
		int etpTabId;
		String etpTabName;
		int etpTabOrder;
		String etpContainerType;
		int etpContainerId;

		// Columns are read by position, so the query must select the eight columns in schema
		// order. getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A
		// stored NULL becomes -1, while a real 0 stays 0. Each wasNull call must come right after
		// its own getInt, and Java's left-to-right argument order keeps the pairs together.
		return new GenCtgEtpEntryTabbedPane( 

               ((etpCompanyId = rs.getInt(1)) == 0)?(rs.wasNull()?COMPANY_ID_DEFAULT_VALUE:etpCompanyId):etpCompanyId

,              ((etpCtgViewId = rs.getInt(2)) == 0)?(rs.wasNull()?CTG_VIEW_ID_DEFAULT_VALUE:etpCtgViewId):etpCtgViewId

,              ((etpCtgSubViewId = rs.getInt(3)) == 0)?(rs.wasNull()?CTG_SUB_VIEW_ID_DEFAULT_VALUE:etpCtgSubViewId):etpCtgSubViewId

,              ((etpTabId = rs.getInt(4)) == 0)?(rs.wasNull()?TAB_ID_DEFAULT_VALUE:etpTabId):etpTabId

,              ((etpTabName = rs.getString(5)) == null)?TAB_NAME_DEFAULT_VALUE:etpTabName

,              ((etpTabOrder = rs.getInt(6)) == 0)?(rs.wasNull()?TAB_ORDER_DEFAULT_VALUE:etpTabOrder):etpTabOrder

,              ((etpContainerType = rs.getString(7)) == null)?CONTAINER_TYPE_DEFAULT_VALUE:etpContainerType

,              ((etpContainerId = rs.getInt(8)) == 0)?(rs.wasNull()?CONTAINER_ID_DEFAULT_VALUE:etpContainerId):etpContainerId

			);
	}
	/**
	* This method provides a convenient way to execute a dynamic
	* query which is assumed to return a dynList of EntryTabbedPane(s).
	* 
	* @param context The context of the API
	* @param dynQuery The query to be executed
	* @return The instants retrieved
	* @exception AustinException When a general exception occurs
	*/
	public static GenCtgEtpEntryTabbedPane[] execDynQuery( AustinContext context, String dynQuery )
		throws AustinException
	{
		// The query text is run as given. Its select list must match the column order in
		// processRecord.
		IQuery query = context.getDBContext().newQuery( dynQuery );
		IRsProcessor p = GenCtgEtpEntryTabbedPaneTable.inst();

		// The cast relies on process returning an array typed by _arrayTypeObj.
		Object[] res = (Object[])query.execute( p );
		return (GenCtgEtpEntryTabbedPane[])res;
	}
	/**
	* This method inserts the given EntryTabbedPane without its tab id.
	*
	* @param context The context of the API
	* @param input The instant to insert
	* @return The number of rows inserted
	* @exception AustinException When no row was inserted
	*/
	public static int insert( AustinContext context, GenCtgEtpEntryTabbedPane input )
		throws AustinException
	{

		GenCtgEtpEntryTabbedPane obj = input;
		String errMessage = "Failed to insert 'GenCtgEtpEntryTabbedPane' object.";

		// tabId is left out on purpose. The INSERT statement must bind only these five ints, in
		// this order, with the two strings.
		int[] intArgs =

		{  
			obj.getCompanyId(),
			obj.getCtgViewId(),
			obj.getCtgSubViewId(),
			obj.getTabOrder(),
			obj.getContainerId()
		};
		String[] stringArgs =

		{ 

			obj.getTabName(),
			obj.getContainerType()
		}

		;

		int updated = context.getDBContext().executeUpdate( QueryXML.

				GEN_CTG_ETP_ENTRY_TABBED_PANE_INSERT

				, intArgs, stringArgs, errMessage );
		
		// Zero inserted rows is treated as an error, not returned.
		if (updated == 0)
			throw new AustinException( errMessage );

		return updated;

	}
	
	public static int insertAll( AustinContext context, GenCtgEtpEntryTabbedPane input )
		throws AustinException
	{

		String errMessage = "Failed to insert 'GenCtgEtpEntryTabbedPane' object using insertAll().";
		GenCtgEtpEntryTabbedPane obj = input;

		// Like insert, but the caller supplies tabId, placed between the sub view id and the tab
		// order. This gives six ints, in an order that must match the INSERTALL statement.
		int[] intArgs =

		{

			obj.getCompanyId(),
			obj.getCtgViewId(),
			obj.getCtgSubViewId(),
			obj.getTabId(),
			obj.getTabOrder(),
			obj.getContainerId()
		};
		String[] stringArgs =

		{ 

			obj.getTabName(),
			obj.getContainerType()
		}

		;

		int updated = context.getDBContext().executeUpdate( QueryXML.

				GEN_CTG_ETP_ENTRY_TABBED_PANE_INSERTALL

				, intArgs, stringArgs, errMessage );

		if (updated == 0)
			throw new AustinException( errMessage );

		return updated;

	}
	
	/**
	 * Fetches the next key value, for example for a tab id before calling insertAll. Any result
	 * other than exactly one row throws.
	 */
	public static int getSequence( AustinContext context )
		throws AustinException
	{

		String errMessage = "Failed to get sequence for 'GenCtgEtpEntryTabbedPane'";

		IQuery query = context.getDBContext().newQuery( QueryXML.

				GEN_CTG_ETP_ENTRY_TABBED_PANE_GETSEQUENCE

				, null, null );	
		query.setErrMsg( errMessage );

		int[] res = (int[])query.execute( Int1DProcessor.inst() );
		if ( res.length != 1 )
			throw new AustinException( errMessage );

		return res[0];
	}
	public static GenCtgEtpEntryTabbedPane[] getByViewIdContainerTypeId( AustinContext context
        ,int companyId
        ,int ctgViewId
        ,int ctgSubViewId
        ,String containerType
        ,int containerId
    )
		throws AustinException
	{

		// The int and String arguments are bound as separate arrays. Their order must match the
		// placeholders in the named query.
		int[] intArgs =

		{ companyId, ctgViewId, ctgSubViewId, containerId }

		;
		String[] stringArgs =

		{ containerType }

		;

		String errMessage = 
			"Failed to execute 'getByViewIdContainerTypeId' on 'GenCtgEtpEntryTabbedPane'.";
		
		IQuery query = context.getDBContext().newQuery( QueryXML.

			GEN_CTG_ETP_ENTRY_TABBED_PANE_GETBYVIEWIDCONTAINERTYPEID	

						, intArgs, stringArgs );
		query.setErrMsg( errMessage );

		GenCtgEtpEntryTabbedPane[] res = 
			(GenCtgEtpEntryTabbedPane[])query.execute( inst() );
		
		return res; 
	
	}

	public static int delByViewIdContainerTypeId( AustinContext context
        ,int companyId
        ,int ctgViewId
        ,int ctgSubViewId
        ,String containerType
        ,int containerId
    )
		throws AustinException
	{

		int[] intArgs =

		{ companyId, ctgViewId, ctgSubViewId, containerId }

		;
		String[] stringArgs =

		{ containerType }

		;

		String errMessage = 
			"Failed to execute 'delByViewIdContainerTypeId' on 'GenCtgEtpEntryTabbedPane'.";
				
		// Unlike insert, zero affected rows is returned as 0 and not thrown.
		int rowsAffected = context.getDBContext().executeUpdate( QueryXML.

			GEN_CTG_ETP_ENTRY_TABBED_PANE_DELBYVIEWIDCONTAINERTYPEID

						, intArgs, stringArgs, errMessage );

		return rowsAffected; 
	
	}

	public static GenCtgEtpEntryTabbedPane[] getByViewId( AustinContext context
        ,int companyId
        ,int ctgViewId
    )
		throws AustinException
	{

		int[] intArgs =

		{ companyId, ctgViewId }

		;
		// A null string array means the query binds no string parameters.
		String[] stringArgs =

		null

		;

		String errMessage = 
			"Failed to execute 'getByViewId' on 'GenCtgEtpEntryTabbedPane'.";
		
		IQuery query = context.getDBContext().newQuery( QueryXML.

			GEN_CTG_ETP_ENTRY_TABBED_PANE_GETBYVIEWID	

						, intArgs, stringArgs );
		query.setErrMsg( errMessage );

		GenCtgEtpEntryTabbedPane[] res = 
			(GenCtgEtpEntryTabbedPane[])query.execute( inst() );
		
		return res; 
	
	}

	public static GenCtgEtpEntryTabbedPane getById( AustinContext context
        ,int companyId
        ,int tabId
    )
		throws AustinException
	{

		int[] intArgs =

		{ companyId, tabId }

		;
		String[] stringArgs =

		null

		;

		String errMessage = 
			"Failed to execute 'getById' on 'GenCtgEtpEntryTabbedPane'.";
		
		IQuery query = context.getDBContext().newQuery( QueryXML.

			GEN_CTG_ETP_ENTRY_TABBED_PANE_GETBYID	

						, intArgs, stringArgs );
		query.setErrMsg( errMessage );

		GenCtgEtpEntryTabbedPane[] res = 
			(GenCtgEtpEntryTabbedPane[])query.execute( inst() );
		
		// More than one row for a company and tab id throws. No row returns null, so callers must
		// check for null.
		if (res.length > 1)
			throw new AustinException( 
				"Too many values returned by GenCtgEtpEntryTabbedPane.getById(...)." );
		if (res.length == 1)
			return res[0];
		else
			return null; 
	
	}

	public static int delById( AustinContext context
        ,int companyId
        ,int tabId
    )
		throws AustinException
	{

		int[] intArgs =

		{ companyId, tabId }

		;
		String[] stringArgs =

		null

		;

		String errMessage = 
			"Failed to execute 'delById' on 'GenCtgEtpEntryTabbedPane'.";
				
		int rowsAffected = context.getDBContext().executeUpdate( QueryXML.

			GEN_CTG_ETP_ENTRY_TABBED_PANE_DELBYID

						, intArgs, stringArgs, errMessage );

		return rowsAffected; 
	
	}

}
