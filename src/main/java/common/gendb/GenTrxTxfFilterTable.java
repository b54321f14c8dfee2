/*
 * Maps rows of the ttrx_txf_filter table to GenTrxTxfFilter objects and writes them back. A static
 * block fills the column, DDL and index metadata that the IGenDBTable getters return. Reads run a
 * query through the context's DB context and pass the shared instance from inst() as the
 * IRsProcessor; its process walks the result set and builds one object per row through
 * processRecord. Writes bind company id and txd id as int parameters and the filter name as a
 * string parameter to named QueryXML statements.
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

public class GenTrxTxfFilterTable implements IRsProcessor, IGenDBTable {
	//
	// Variables
	//
	private static Logger logger = Logger.getLogger ( ( GenTrxTxfFilterTable.gendbTableClass == null ? ( GenTrxTxfFilterTable.gendbTableClass = GenTrxTxfFilterTable.loadClass ( "common.gendb.GenTrxTxfFilterTable" ) ) : GenTrxTxfFilterTable.gendbTableClass ).getName () );

	//   Table Name - ttrx_txf_filter
	//
	//   No. Of Columns - 3
	//
	//    Column Name                    Column Type                    Size
	//    ---------------                ---------------                ----
	//    txf_company_id                 number                         9, 0
	//    txf_txd_id                     number                         9, 0
	//    txf_filter_name                varchar2                       100


	public static HashMap indexes = new HashMap ();
	/**
	 * Holds index names in declaration order, while indexes maps each name to its column list; the
	 * static block keeps the two in step.
	 */
	public static ArrayList indexList = new ArrayList ();
	public static ArrayList tableColumns = new ArrayList ();
	public static HashMap tableInfo = new HashMap ();
	public static HashMap indexInfo = new HashMap ();

	/**
	 * A zero-length typed array handed to toArray so that process returns a real GenTrxTxfFilter[]
	 * and the cast in callers succeeds.
	 */
	private Object[] _arrayTypeObj = GenTrxTxfFilter.EMPTY_ARRAY;
	/**
	 * Built during class initialisation before the static block runs; the constructor reads none
	 * of the static maps, so this order is harmless.
	 */
	private static GenTrxTxfFilterTable _inst = new GenTrxTxfFilterTable ();

	// Column Constants
	//
	public static int COMPANY_ID_DEFAULT_VALUE;
	/**
	 * Assigned in the static block and read by processRecord to replace SQL NULL column values.
	 */
	public static int TXD_ID_DEFAULT_VALUE;
	public static String FILTER_NAME_DEFAULT_VALUE;

	/**
	 * getTableName()
	 * 
	 * @return String
	 */
	public String getTableName() {
		return "ttrx_txf_filter";
	}

	/**
	 * getColumns()
	 * 
	 * @return ArrayList
	 */
	public ArrayList getColumns() {
		// Returns the shared static list itself, so any change a caller makes is seen by every
		// other caller.
		return tableColumns;
	}

	/**
	 * getIndexes()
	 * 
	 * @return HashMap
	 */
	public HashMap getIndexes() {
		return indexes;
	}

	/**
	 * getIndexList()
	 * 
	 * @return ArrayList
	 */
	public ArrayList getIndexList() {
		return indexList;
	}

	/**
	 * getIndexType(String indexName)
	 * 
	 * @param indexName
	 * 
	 * @return String
	 */
	public String getIndexType( String indexName )
	{
		String type = null;

		// An unknown index name yields null here and therefore a null type.
		HashMap info = (HashMap) indexInfo.get ( indexName );
		if ( null != info )
		{
			type = (String) info.get ( "TYPE" );
		}

		return type;
	}

	/**
	 * isIndexUnique(String indexName)
	 * 
	 * @param indexName
	 * 
	 * @return boolean
	 */
	public boolean isIndexUnique( String indexName )
	{
		String indexType = getIndexType ( indexName );

		// For the only registered index, ITRX_TXF_0, the type is NON_UNIQUE_INDEX, so this returns
		// false; it also returns false for any unknown name, whose type is null.
		return "UNIQUE_INDEX".equals ( indexType ) || "UNIQUE_KEY".equals ( indexType );
	}

	/**
	 * getIndexColumns(String indexName)
	 * 
	 * @param indexName
	 * 
	 * @return ArrayList
	 */
	public ArrayList getIndexColumns( String indexName )
	{
		// Returns the live column list for the index, or null when the name is not registered.
		return (ArrayList) getIndexes ().get ( indexName );
	}

	/**
	 * getDropSql()
	 * 
	 * @return String
	 */
	public String getDropSql() {
		String dropStatement = null;

		// tableInfo is public and non-final, so it is checked in case a caller has set it to null.
		if ( null != tableInfo )
		{
			dropStatement = (String) tableInfo.get ( "DROP_STMT" );
		}

		return dropStatement;
	}

	/**
	 * getCreateSql()
	 * 
	 * @return String
	 */
	public String getCreateSql() {
		String createStatement = null;

		if ( null != tableInfo )
		{
			createStatement = (String) tableInfo.get ( "CREATE_STMT" );
		}

		return createStatement;
	}

	/**
	 * getSynonymSql()
	 * 
	 * @return String
	 */
	public String getSynonymSql() {
		String synonymStatement = null;

		if ( null != tableInfo )
		{
			synonymStatement = (String) tableInfo.get ( "SYNONYM_STMT" );
		}

		return synonymStatement;
	}

	/**
	 * getIndexDropSql(String indexName)
	 * 
	 * @param indexName
	 * 
	 * @return String
	 */
	public String getIndexDropSql( String indexName )
	{
		String indexDropStatement = null;

		HashMap info = (HashMap) indexInfo.get ( indexName );
		if ( null != info )
		{
			indexDropStatement = (String) info.get ( "DROP_STMT" );
		}

		return indexDropStatement;
	}

	/**
	 * getIndexCreateSql(String indexName)
	 * 
	 * @param indexName
	 * 
	 * @return String
	 */
	public String getIndexCreateSql( String indexName )
	{
		String indexCreateStatement = null;

		HashMap info = (HashMap) indexInfo.get ( indexName );
		if ( null != info )
		{
			indexCreateStatement = (String) info.get ( "CREATE_STMT" );
		}

		return indexCreateStatement;
	}

	static
	{
		HashMap column = null;

		column = new HashMap ();
		column.put ( "NAME", "txf_company_id" );
		column.put ( "TYPE", "number" );
		column.put ( "LENGTH", "9, 0" );
		tableColumns.add ( column );

		column = new HashMap ();
		column.put ( "NAME", "txf_txd_id" );
		column.put ( "TYPE", "number" );
		column.put ( "LENGTH", "9, 0" );
		tableColumns.add ( column );

		column = new HashMap ();
		column.put ( "NAME", "txf_filter_name" );
		column.put ( "TYPE", "varchar2" );
		column.put ( "LENGTH", "100" );
		tableColumns.add ( column );

		tableInfo.put ( "DROP_STMT", "\n drop table ttrx_txf_filter cascade constraints;" );
		// The {0} slot after the column list is not filled here; whoever runs this text must
		// substitute it.
		tableInfo.put ( "CREATE_STMT", "\n create table ttrx_txf_filter\n ( \n     txf_company_id                number(9, 0),\n     txf_txd_id                    number(9, 0),\n     txf_filter_name               varchar2(100)\n ) {0};\n \n " );
		tableInfo.put ( "SYNONYM_STMT", "\n drop synonym txf;\n create synonym txf for ttrx_txf_filter;\n \n " );

		ArrayList indexColumns = null;
		HashMap indexColumn = null;

		indexColumns = new ArrayList ();
		indexColumn = new HashMap ();
		// Index columns are stored upper-case with txd id first, matching the column order in the
		// CREATE_STMT for the same index.
		indexColumns.add ( "TXF_TXD_ID" );
		indexColumns.add ( "TXF_COMPANY_ID" );
		indexes.put ( "ITRX_TXF_0", indexColumns );
		indexList.add ( "ITRX_TXF_0" );
		indexColumn.put ( "TYPE", "NON_UNIQUE_INDEX" );
		indexColumn.put ( "DROP_STMT", "drop index itrx_txf_0;" );
		// Like the table DDL, this carries a {0} slot for the caller to fill.
		indexColumn.put ( "CREATE_STMT", "create index itrx_txf_0 on ttrx_txf_filter (\n         txf_txd_id,\n         txf_company_id\n )\n {0};" );
		indexInfo.put ( "ITRX_TXF_0", indexColumn );

		// Both int defaults are -1 and the string default is empty, the same values the
		// no-argument GenTrxTxfFilter constructor uses.
		COMPANY_ID_DEFAULT_VALUE = -1;
		TXD_ID_DEFAULT_VALUE = -1;
		FILTER_NAME_DEFAULT_VALUE = "";
	}

	/**
	 * inst()
	 * 
	 * @return IRsProcessor
	 */
	public static IRsProcessor inst()
	{
		return _inst;
	}

	/**
	 * process(AustinContext context, ResultSet resultSet)
	 * 
	 * @param context
	 * @param resultSet
	 * 
	 * @return Object
	 * 
	 * @throws AustinException
	 * @throws SQLException
	 */
	public Object process( AustinContext context,
		ResultSet resultSet
	)
	throws AustinException,
		SQLException
	{
		// Rows gather in a growable list first because the row count is not known until the result
		// set is exhausted.
		ArrayList tempArray = new ArrayList ();
		int numRows = 0;

		// This beginIteration is paired with the endIteration after the loop, so the perf log
		// measures the whole read.
		context.getPerfLog().beginIteration ( "RsProcessor::ReadingResultSet" );
		while ( resultSet.next () )
		{
			numRows++;
			GenTrxTxfFilter curRecord = GenTrxTxfFilterTable.processRecord ( context, resultSet );
			if ( curRecord != null )
			{
				tempArray.add ( curRecord );
			}
		}
		// An empty result set yields a zero-length array, not null.
		GenTrxTxfFilter[] result = (GenTrxTxfFilter[]) tempArray.toArray ( _arrayTypeObj );

		// If next() or processRecord throws, this line is skipped and the iteration stays open in
		// the perf log.
		context.getPerfLog().endIteration ( "RsProcessor::ReadingResultSet" );
		return result;
	}

	/**
	 * processRecord(AustinContext context, ResultSet resultSet)
	 * 
	 * @param context
	 * @param resultSet
	 * 
	 * @return GenTrxTxfFilter
	 * 
	 * @throws AustinException
	 * @throws SQLException
	 */
	public static GenTrxTxfFilter processRecord( AustinContext context,
		ResultSet resultSet
	)
	throws AustinException,
		SQLException
	{
		int curColumnValue_company_id;
		int curColumnValue_txd_id;
		String curColumnValue_filter_name;
		GenTrxTxfFilter curRecord = null;

		// Columns are read by position 1 to 3, so the query behind this processor must select
		// company id, txd id and filter name in that order.
		curColumnValue_company_id = resultSet.getInt ( 1 );
		// getInt returns 0 for SQL NULL, so wasNull is checked only on a 0 to tell a stored 0 from
		// a NULL; a stored 0 stays 0, while a NULL becomes -1.
		if ( curColumnValue_company_id == 0 )
		{
			if ( resultSet.wasNull () )
			{
				curColumnValue_company_id = GenTrxTxfFilterTable.COMPANY_ID_DEFAULT_VALUE;
			}
		}
		curColumnValue_txd_id = resultSet.getInt ( 2 );
		if ( curColumnValue_txd_id == 0 )
		{
			if ( resultSet.wasNull () )
			{
				curColumnValue_txd_id = GenTrxTxfFilterTable.TXD_ID_DEFAULT_VALUE;
			}
		}
		// getString already returns null for SQL NULL, so no wasNull call is needed; a NULL name
		// becomes the empty string.
		curColumnValue_filter_name = resultSet.getString ( 3 );
		if ( curColumnValue_filter_name == null )
		{
			curColumnValue_filter_name = GenTrxTxfFilterTable.FILTER_NAME_DEFAULT_VALUE;
		}

		curRecord = new GenTrxTxfFilter( curColumnValue_company_id,
			curColumnValue_txd_id,
			curColumnValue_filter_name
		);

		return curRecord;
	}

	/**
	 * execDynQuery(AustinContext context, String query)
	 * 
	 * @param context
	 * @param query
	 * 
	 * @return GenTrxTxfFilter[]
	 * 
	 * @throws AustinException
	 */
	public static GenTrxTxfFilter[] execDynQuery( AustinContext context,
		String query
	)
	throws AustinException
	{
		// Runs caller-supplied SQL text as is, with no bound parameters.
		return (GenTrxTxfFilter[]) context.getDBContext().newQuery( query ).execute( GenTrxTxfFilterTable.inst() );
	}

	/**
	 * insert(AustinContext context, GenTrxTxfFilter object)
	 * 
	 * @param context
	 * @param object
	 * 
	 * @return int
	 * 
	 * @throws AustinException
	 */
	public static int insert( AustinContext context,
		GenTrxTxfFilter object
	)
	throws AustinException
	{
		String errmsg = "Failed to insert 'GenTrxTxfFilter' object.";

		// The int and string values go into separate arrays, which executeUpdate binds as the
		// QueryXML statement defines.
		int[] intParams = new int[2];
		intParams[0] = object.getCompanyId();
		intParams[1] = object.getTxdId();
		String[] strParams = new String[1];
		strParams[0] = object.getFilterName();

		int result = context.getDBContext().executeUpdate( QueryXML.GEN_TRX_TXF_FILTER_INSERT,
			intParams,
			strParams,
			errmsg
		);
		// Zero affected rows counts as a failure and raises the same message passed to
		// executeUpdate.
		if ( result == 0 )
		{
			throw new AustinException(errmsg);
		}
		return result;
	}

	/**
	 * delByTransaction(AustinContext context, int param_company_id, int param_txd_id)
	 * 
	 * @param context
	 * @param param_company_id
	 * @param param_txd_id
	 * 
	 * @return int
	 * 
	 * @throws AustinException
	 */
	public static int delByTransaction( AustinContext context,
		int param_company_id,
		int param_txd_id
	)
	throws AustinException
	{
		int[] intParams = new int[2];
		intParams[0] = param_company_id;
		intParams[1] = param_txd_id;
		// With no string parameters, null is passed for the string array.
		String[] strParams = null;

		// Unlike insert and updByTransaction, this does not throw when zero rows are affected; it
		// returns 0.
		int result = context.getDBContext().executeUpdate( QueryXML.GEN_TRX_TXF_FILTER_DELBYTRANSACTION,
			intParams,
			strParams,
			"Failed to execute 'delByTransaction' on 'GenTrxTxfFilter'."
		);
		return result;
	}

	/**
	 * updByTransaction(AustinContext context, GenTrxTxfFilter object)
	 * 
	 * @param context
	 * @param object
	 * 
	 * @return int
	 * 
	 * @throws AustinException
	 */
	public static int updByTransaction( AustinContext context,
		GenTrxTxfFilter object
	)
	throws AustinException
	{
		// The new filter name comes from the object, and company id and txd id are bound as int
		// parameters alongside it.
		int[] intParams = new int[2];
		intParams[0] = object.getCompanyId();
		intParams[1] = object.getTxdId();
		String[] strParams = new String[1];
		strParams[0] = object.getFilterName();
		String errmsg = "Failed to execute 'updByTransaction' on 'GenTrxTxfFilter'.";

		int result = context.getDBContext().executeUpdate( QueryXML.GEN_TRX_TXF_FILTER_UPDBYTRANSACTION,
			intParams,
			strParams,
			errmsg
		);
		// An update that touches no row, for example when no row has this company id and txd id,
		// raises an error.
		if ( result == 0 )
		{
			throw new AustinException(errmsg);
		}
		return result;
	}

	/**
	 * getByTransaction(AustinContext context, int param_company_id, int param_txd_id)
	 * 
	 * @param context
	 * @param param_company_id
	 * @param param_txd_id
	 * 
	 * @return GenTrxTxfFilter
	 * 
	 * @throws AustinException
	 */
	public static GenTrxTxfFilter getByTransaction( AustinContext context,
		int param_company_id,
		int param_txd_id
	)
	throws AustinException
	{
		int[] intParams = new int[2];
		intParams[0] = param_company_id;
		intParams[1] = param_txd_id;
		String[] strParams = null;
		String errmsg = "Failed to execute 'getByTransaction' on 'GenTrxTxfFilter'.";

		IQuery query = context.getDBContext().newQuery( QueryXML.GEN_TRX_TXF_FILTER_GETBYTRANSACTION,
			intParams,
			strParams
		);
		query.setErrMsg( errmsg );
		GenTrxTxfFilter[] tempResult = (GenTrxTxfFilter[]) query.execute( GenTrxTxfFilterTable.inst() );
		// More than one matching row is an error rather than a silent first-row pick.
		if ( tempResult.length > 1 )
		{
			throw new AustinException("Too many values returned by GenTrxTxfFilter.getByTransaction(...).");
		}
		else
		if ( tempResult.length == 1 )
		{
			return tempResult[ 0 ];
		}
		// No matching row gives null, so callers must check for it.
		return null;
	}

	/**
	 * getByCompany(AustinContext context, int param_company_id)
	 * 
	 * @param context
	 * @param param_company_id
	 * 
	 * @return GenTrxTxfFilter[]
	 * 
	 * @throws AustinException
	 */
	public static GenTrxTxfFilter[] getByCompany( AustinContext context,
		int param_company_id
	)
	throws AustinException
	{
		int[] intParams = new int[1];
		intParams[0] = param_company_id;
		String[] strParams = null;
		String errmsg = "Failed to execute 'getByCompany' on 'GenTrxTxfFilter'.";

		IQuery query = context.getDBContext().newQuery( QueryXML.GEN_TRX_TXF_FILTER_GETBYCOMPANY,
			intParams,
			strParams
		);
		query.setErrMsg( errmsg );
		// Returns every filter row for the company; no row gives an empty array, not null.
		return (GenTrxTxfFilter[]) query.execute( GenTrxTxfFilterTable.inst() );
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error rather than a checked exception,
	 * so it can run inside a static field initialiser.
	 */
	static Class loadClass ( String param ) {
		try {
			return Class.forName(param);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Declared without an initialiser, so the value set while logger is initialised is not reset
	 * to null when initialisation reaches this line.
	 */
	static Class gendbTableClass;

}
