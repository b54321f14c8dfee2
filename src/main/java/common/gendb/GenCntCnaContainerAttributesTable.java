/*
 * Maps rows of tcnt_cna_container_attributes to GenCntCnaContainerAttributes and back. The static
 * block holds the table's column, DDL and index metadata, served through the IGenDBTable getters.
 * The static query methods fill int and String parameter arrays, hand a QueryXML statement id to
 * the context's DB layer, and for reads pass the shared instance from inst() as the IRsProcessor.
 * process then walks the ResultSet and turns each row into an object through processRecord, which
 * reads columns by position. Writes return the affected row count, and insert treats zero rows as
 * failure.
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

public class GenCntCnaContainerAttributesTable
	implements IRsProcessor, IGenDBTable
	{

	/**
	 * Static fields initialise in textual order, so the cached Class field declared further down
	 * is still null here; the ternary fills it via classForName and takes its name for the logger.
	 */
	private static Logger logger = Logger.getLogger( ( ( GenCntCnaContainerAttributesTable.genCntCnaContainerAttributesTableClass == null ) ? ( GenCntCnaContainerAttributesTable.genCntCnaContainerAttributesTableClass = classForName( "common.gendb.GenCntCnaContainerAttributesTable" ) ) : GenCntCnaContainerAttributesTable.genCntCnaContainerAttributesTableClass ).getName() );

	/**
	 * Index name to its list of upper-case column names; the getters return these shared
	 * collections themselves, so a change made by a caller is seen by every user of the class.
	 */
	public static HashMap indexes = new HashMap();

	/**
	 * Index names in insertion order, ICNT_CNA_0 then ICNT_CNA_1.
	 */
	public static ArrayList indexList = new ArrayList();

	/**
	 * One map per column with NAME, TYPE and LENGTH keys, in the same order processRecord reads
	 * result set positions 1 to 6.
	 */
	public static ArrayList tableColumns = new ArrayList();

	public static HashMap tableInfo = new HashMap();

	/**
	 * Index name to a map with TYPE, DROP_STMT and CREATE_STMT entries.
	 */
	public static HashMap indexInfo = new HashMap();

	/**
	 * Zero-length typed array for toArray; having no room, it makes toArray allocate a new array
	 * of the same runtime type, which is what lets process cast the result.
	 */
	private Object[] _arrayTypeObj = GenCntCnaContainerAttributes.EMPTY_ARRAY;

	/**
	 * The one processor returned by inst(); process keeps all its working state in locals, so this
	 * instance serves every query.
	 */
	private static GenCntCnaContainerAttributesTable _inst = new GenCntCnaContainerAttributesTable();

	/**
	 * Values processRecord puts in place of SQL NULL; they are public and not final, so changing
	 * one alters what every later read yields for a NULL column.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int CONTAINER_ID_DEFAULT_VALUE = -1;
	public static String NAME_DEFAULT_VALUE = "";
	public static String VALUE_DEFAULT_VALUE = "";
	public static int VERSION_ID_DEFAULT_VALUE = -1;
	public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

	// Column, table and index metadata of tcnt_cna_container_attributes
	static {
		HashMap column = null;

		column = new HashMap();
		column.put( "NAME", "cna_company_id" );
		column.put( "TYPE", "number" );
		column.put( "LENGTH", "9, 0" );
		tableColumns.add( column );

		column = new HashMap();
		column.put( "NAME", "cna_container_id" );
		column.put( "TYPE", "number" );
		column.put( "LENGTH", "9, 0" );
		tableColumns.add( column );

		column = new HashMap();
		column.put( "NAME", "cna_name" );
		column.put( "TYPE", "varchar2" );
		column.put( "LENGTH", "100" );
		tableColumns.add( column );

		column = new HashMap();
		column.put( "NAME", "cna_value" );
		column.put( "TYPE", "varchar2" );
		column.put( "LENGTH", "800" );
		tableColumns.add( column );

		column = new HashMap();
		column.put( "NAME", "cna_version_id" );
		column.put( "TYPE", "number" );
		column.put( "LENGTH", "9, 0" );
		tableColumns.add( column );

		column = new HashMap();
		column.put( "NAME", "cna_next_version_id" );
		column.put( "TYPE", "number" );
		column.put( "LENGTH", "9, 0" );
		tableColumns.add( column );

		tableInfo.put( "DROP_STMT", "\n drop table tcnt_cna_container_attributes cascade constraints;" );
		// The {0} after the closing parenthesis, here and in each index CREATE_STMT, is left
		// unfilled by this class and is returned as is by the getters.
		tableInfo.put( "CREATE_STMT", "\n create table tcnt_cna_container_attributes\n ( \n     cna_company_id                number(9, 0),\n     cna_container_id              number(9, 0),\n     cna_name                      varchar2(100),\n     cna_value                     varchar2(800),\n     cna_version_id                number(9, 0),\n     cna_next_version_id           number(9, 0)\n ) {0};\n \n " );
		tableInfo.put( "SYNONYM_STMT", "\n drop synonym cna;\n create synonym cna for tcnt_cna_container_attributes;\n \n " );

		ArrayList idxColumns = null;
		HashMap idx = null;

		idxColumns = new ArrayList();
		idx = new HashMap();
		// The version columns follow the next-version-then-version order that the
		// container-version methods use for their int parameters.
		idxColumns.add( "CNA_CONTAINER_ID" );
		idxColumns.add( "CNA_NEXT_VERSION_ID" );
		idxColumns.add( "CNA_VERSION_ID" );
		idxColumns.add( "CNA_COMPANY_ID" );
		indexes.put( "ICNT_CNA_0", idxColumns );
		indexList.add( "ICNT_CNA_0" );
		idx.put( "TYPE", "NON_UNIQUE_INDEX" );
		idx.put( "DROP_STMT", "drop index icnt_cna_0;" );
		idx.put( "CREATE_STMT", "create index icnt_cna_0 on tcnt_cna_container_attributes (\n         cna_container_id,\n         cna_next_version_id,\n         cna_version_id,\n         cna_company_id\n )\n {0};" );
		indexInfo.put( "ICNT_CNA_0", idx );

		idxColumns = new ArrayList();
		idx = new HashMap();
		// ICNT_CNA_1 leads with name and value, the two strings taken by the name-value lookup and
		// delete.
		idxColumns.add( "CNA_NAME" );
		idxColumns.add( "CNA_VALUE" );
		idxColumns.add( "CNA_CONTAINER_ID" );
		idxColumns.add( "CNA_NEXT_VERSION_ID" );
		idxColumns.add( "CNA_VERSION_ID" );
		idxColumns.add( "CNA_COMPANY_ID" );
		indexes.put( "ICNT_CNA_1", idxColumns );
		indexList.add( "ICNT_CNA_1" );
		idx.put( "TYPE", "NON_UNIQUE_INDEX" );
		idx.put( "DROP_STMT", "drop index icnt_cna_1;" );
		idx.put( "CREATE_STMT", "create index icnt_cna_1 on tcnt_cna_container_attributes (\n         cna_name,\n         cna_value,\n         cna_container_id,\n         cna_next_version_id,\n         cna_version_id,\n         cna_company_id\n )\n {0};" );
		indexInfo.put( "ICNT_CNA_1", idx );
	}


	public GenCntCnaContainerAttributesTable (){
	}

	public String getTableName(){
		return( "tcnt_cna_container_attributes" );
	}

	public ArrayList getColumns(){
		return( tableColumns );
	}

	public HashMap getIndexes(){
		return( indexes );
	}

	public ArrayList getIndexList(){
		return( indexList );
	}

	/**
	 * Returns null for an unknown name; HashMap lookups are case-sensitive, so keys must be given
	 * upper-case as stored, for example ICNT_CNA_0.
	 */
	public String getIndexType(String indexName){
		String res = null;

		HashMap idx = (HashMap)indexInfo.get((Object)indexName);
		if (null!=idx) {
			res = (String)idx.get((Object)"TYPE");
		}

		return( res );
	}

	/**
	 * Both indexes here are NON_UNIQUE_INDEX, so this yields false for each of them, and also for
	 * an unknown name because equals on a literal accepts null.
	 */
	public boolean isIndexUnique(String indexName){
		String type = getIndexType(indexName);
		return("UNIQUE_INDEX".equals(type) || 
				"UNIQUE_KEY".equals(type));
	}

	/**
	 * Returns the shared column list, or null for an unknown index name.
	 */
	public ArrayList getIndexColumns(String indexName){
		return (ArrayList)this.getIndexes().get((Object)indexName);
	}


	public String getDropSql(){
		String res = null;

		if (null!=tableInfo)
				res = (String)tableInfo.get((Object)"DROP_STMT");

		return( res );
	}

	public String getCreateSql(){
		String res = null;

		if (null!=tableInfo)
			res = (String)tableInfo.get((Object)"CREATE_STMT");

		return( res );
	}

	public String getSynonymSql(){
		String res = null;

		if (null!=tableInfo)
			res = (String)tableInfo.get((Object)"SYNONYM_STMT");

		return( res );
	}

	public String getIndexDropSql(String indexName){
		String res = null;

		HashMap idx = (HashMap)indexInfo.get((Object)indexName);
		if (null!=idx)
			res = (String)idx.get((Object)"DROP_STMT");

		return( res );
	}

	public String getIndexCreateSql(String indexName){
		String res = null;

		HashMap idx = (HashMap)indexInfo.get((Object)indexName);
		if (null!=idx)
			res = (String)idx.get((Object)"CREATE_STMT");

		return( res );
	}


	public static IRsProcessor inst(){
		return( _inst );
	}

	/**
	 * Reads every remaining row through processRecord and returns a
	 * GenCntCnaContainerAttributes[], empty when there are no rows; the return type is Object to
	 * fit IRsProcessor, so callers cast it.
	 */
	public Object process(AustinContext p_austinContext, ResultSet p_rs)
		throws AustinException, SQLException{
		int _recordCount = 0;
		ArrayList resList = new ArrayList();
		GenCntCnaContainerAttributes rawRes = null;

		p_austinContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (p_rs.next()){
			_recordCount++;
			rawRes = processRecord( p_austinContext, p_rs );
			if( rawRes != null ){
				resList.add( rawRes );
			}
		}

		GenCntCnaContainerAttributes[] arrayResult =(GenCntCnaContainerAttributes[])resList.toArray(this._arrayTypeObj);
		p_austinContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return( arrayResult );
	}

	/**
	 * getInt yields 0 for SQL NULL, so wasNull is asked only when the value is 0: a NULL company
	 * id gives 0, wasNull true, hence -1, while a stored 0 stays 0. Columns are read by position,
	 * so any query processed here must select company id, container id, name, value, version id
	 * and next version id in that order.
	 */
	public static GenCntCnaContainerAttributes processRecord(AustinContext p_austinContext, ResultSet p_rs)
		throws AustinException, SQLException{
		GenCntCnaContainerAttributes tmpres = null;
		int tmpi0 = 0;
		String tmps2 = null;

		// SQL NULL columns fall back to the column default values
		tmpres = new GenCntCnaContainerAttributes(
			((( tmpi0 = p_rs.getInt( 1 ) ) == 0 )?( p_rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : tmpi0 ):tmpi0 ),
			((( tmpi0 = p_rs.getInt( 2 ) ) == 0 )?( p_rs.wasNull() ? CONTAINER_ID_DEFAULT_VALUE : tmpi0 ):tmpi0 ),
			((( tmps2 = p_rs.getString( 3 ) ) == null )? NAME_DEFAULT_VALUE : tmps2 ),
			((( tmps2 = p_rs.getString( 4 ) ) == null )? VALUE_DEFAULT_VALUE : tmps2 ),
			((( tmpi0 = p_rs.getInt( 5 ) ) == 0 )?( p_rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : tmpi0 ):tmpi0 ),
			((( tmpi0 = p_rs.getInt( 6 ) ) == 0 )?( p_rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : tmpi0 ):tmpi0 ));
		return( tmpres );
	}


	/**
	 * Runs caller-supplied SQL with no parameters through the same processor, so its select list
	 * must follow the positional order processRecord expects.
	 */
	public static GenCntCnaContainerAttributes [] execDynQuery(AustinContext p_austinContext, String p_sql)
		throws AustinException{
		IQuery getQry = p_austinContext.getDBContext().newQuery( p_sql );
		return( (GenCntCnaContainerAttributes [])getQry.execute( inst() ) );
	}

	/**
	 * The int array carries company, container, version and next version, and the string array
	 * name then value; these arrays are what executeUpdate binds for the insert statement.
	 */
	public static int insert(AustinContext p_austinContext, GenCntCnaContainerAttributes globalParam)
		throws AustinException{
		int[] globalIntParams = null;
		String[] globalStringParams = null;
		GenCntCnaContainerAttributes param = globalParam;
		String errMessage = "Failed to insert 'GenCntCnaContainerAttributes' object.";
		int _result = 0;
		globalIntParams =(new int[4]);
		globalStringParams = (new String[2] );

		globalIntParams[0]= param.getCompanyId() ;
		globalIntParams[1]= param.getContainerId() ;
		globalIntParams[2]= param.getVersionId() ;
		globalIntParams[3]= param.getNextVersionId() ;
		globalStringParams[0]= param.getName() ;
		globalStringParams[1]= param.getValue() ;

		_result = p_austinContext.getDBContext().executeUpdate( QueryXML.GEN_CNT_CNA_CONTAINER_ATTRIBUTES_INSERT, globalIntParams, globalStringParams, errMessage );
		// A row count of 0 means nothing was inserted and becomes an AustinException; any other
		// count is returned.
		if( _result != 0 ){
		}
		else {
			throw new AustinException( errMessage );
		}
		return( _result );
	}

	/**
	 * Returns the row count as is; unlike insert, deleting zero rows is not an error.
	 */
	public static int delByContainerId(AustinContext p_austinContext, int p_companyId, int p_containerId)
		throws AustinException{
		int[] globalIntParams = null;
		String errMessage = "Failed to execute 'delByContainerId' on 'GenCntCnaContainerAttributes'.";
		int _result = 0;
		globalIntParams =(new int[2]);

		globalIntParams[0]= p_companyId ;
		globalIntParams[1]= p_containerId ;

		_result = p_austinContext.getDBContext().executeUpdate( QueryXML.GEN_CNT_CNA_CONTAINER_ATTRIBUTES_DELBYCONTAINERID, globalIntParams, null, errMessage );
		return( _result );
	}

	/**
	 * Ints go in as company, container, next version, version, the same order
	 * getByContainerVersion and getByIdName use.
	 */
	public static int delByContainerVersion(AustinContext p_austinContext, int p_companyId, int p_containerId, int p_nextVersionId, int p_versionId)
		throws AustinException{
		int[] globalIntParams = null;
		String errMessage = "Failed to execute 'delByContainerVersion' on 'GenCntCnaContainerAttributes'.";
		int _result = 0;
		globalIntParams =(new int[4]);

		globalIntParams[0]= p_companyId ;
		globalIntParams[1]= p_containerId ;
		globalIntParams[2]= p_nextVersionId ;
		globalIntParams[3]= p_versionId ;

		_result = p_austinContext.getDBContext().executeUpdate( QueryXML.GEN_CNT_CNA_CONTAINER_ATTRIBUTES_DELBYCONTAINERVERSION, globalIntParams, null, errMessage );
		return( _result );
	}

	/**
	 * One int (company) and two strings (name, value); returns the number of deleted rows, which
	 * may be 0.
	 */
	public static int delByNameValue(AustinContext p_austinContext, int p_companyId, String p_name, String p_value)
		throws AustinException{
		int[] globalIntParams = null;
		String[] globalStringParams = null;
		String errMessage = "Failed to execute 'delByNameValue' on 'GenCntCnaContainerAttributes'.";
		int _result = 0;
		globalIntParams =(new int[1]);
		globalStringParams = (new String[2] );

		globalIntParams[0]= p_companyId ;
		globalStringParams[0]= p_name ;
		globalStringParams[1]= p_value ;

		_result = p_austinContext.getDBContext().executeUpdate( QueryXML.GEN_CNT_CNA_CONTAINER_ATTRIBUTES_DELBYNAMEVALUE, globalIntParams, globalStringParams, errMessage );
		return( _result );
	}

	/**
	 * Builds a parameterised query, attaches errMessage for the DB layer and lets the shared
	 * processor turn the rows into the returned array.
	 */
	public static GenCntCnaContainerAttributes [] getByContainerVersion(AustinContext p_austinContext, int p_companyId, int p_containerId, int p_nextVersionId, int p_versionId)
		throws AustinException{
		int[] globalIntParams = null;
		String[] globalStringParams = null;
		String errMessage = "Failed to execute 'getByContainerVersion' on 'GenCntCnaContainerAttributes'.";
		globalIntParams =(new int[4]);
		globalStringParams = null;

		globalIntParams[0]= p_companyId ;
		globalIntParams[1]= p_containerId ;
		globalIntParams[2]= p_nextVersionId ;
		globalIntParams[3]= p_versionId ;

		IQuery getByContainerVersion = p_austinContext.getDBContext().newQuery( QueryXML.GEN_CNT_CNA_CONTAINER_ATTRIBUTES_GETBYCONTAINERVERSION, globalIntParams, globalStringParams );
		getByContainerVersion.setErrMsg( errMessage );
		return( (GenCntCnaContainerAttributes[])getByContainerVersion.execute( inst() ));
	}

	/**
	 * Ints are company, current container id and version id, with no next version; strings are
	 * name then value.
	 */
	public static GenCntCnaContainerAttributes [] getByNameValueVersion(AustinContext p_austinContext, int p_companyId, String p_name, String p_value, int p_currentContainerId, int p_versionId)
		throws AustinException{
		int[] globalIntParams = null;
		String[] globalStringParams = null;
		String errMessage = "Failed to execute 'getByNameValueVersion' on 'GenCntCnaContainerAttributes'.";
		globalIntParams =(new int[3]);
		globalStringParams = (new String[2] );

		globalIntParams[0]= p_companyId ;
		globalIntParams[1]= p_currentContainerId ;
		globalIntParams[2]= p_versionId ;
		globalStringParams[0]= p_name ;
		globalStringParams[1]= p_value ;

		IQuery getByNameValueVersion = p_austinContext.getDBContext().newQuery( QueryXML.GEN_CNT_CNA_CONTAINER_ATTRIBUTES_GETBYNAMEVALUEVERSION, globalIntParams, globalStringParams );
		getByNameValueVersion.setErrMsg( errMessage );
		return( (GenCntCnaContainerAttributes[])getByNameValueVersion.execute( inst() ));
	}

	/**
	 * Same int order as getByContainerVersion, with the name as the only string parameter.
	 */
	public static GenCntCnaContainerAttributes [] getByIdName(AustinContext p_austinContext, int p_companyId, int p_containerId, String p_name, int p_nextVersionId, int p_versionId)
		throws AustinException{
		int[] globalIntParams = null;
		String[] globalStringParams = null;
		String errMessage = "Failed to execute 'getByIdName' on 'GenCntCnaContainerAttributes'.";
		globalIntParams =(new int[4]);
		globalStringParams = (new String[1] );

		globalIntParams[0]= p_companyId ;
		globalIntParams[1]= p_containerId ;
		globalIntParams[2]= p_nextVersionId ;
		globalIntParams[3]= p_versionId ;
		globalStringParams[0]= p_name ;

		IQuery getByIdName = p_austinContext.getDBContext().newQuery( QueryXML.GEN_CNT_CNA_CONTAINER_ATTRIBUTES_GETBYIDNAME, globalIntParams, globalStringParams );
		getByIdName.setErrMsg( errMessage );
		return( (GenCntCnaContainerAttributes[])getByIdName.execute( inst() ));
	}

	/**
	 * Expects at most one matching row: more than one raises an AustinException, exactly one is
	 * returned, and none gives null, so callers must check for null.
	 */
	public static GenCntCnaContainerAttributes  getByAll(AustinContext p_austinContext, int p_companyId, int p_containerId, String p_name, String p_value, int p_nextVersionId, int p_versionId)
		throws AustinException{
		int[] globalIntParams = null;
		String[] globalStringParams = null;
		String errMessage = "Failed to execute 'getByAll' on 'GenCntCnaContainerAttributes'.";
		globalIntParams =(new int[4]);
		globalStringParams = (new String[2] );

		globalIntParams[0]= p_companyId ;
		globalIntParams[1]= p_containerId ;
		globalIntParams[2]= p_nextVersionId ;
		globalIntParams[3]= p_versionId ;
		globalStringParams[0]= p_name ;
		globalStringParams[1]= p_value ;

		IQuery getByAll = p_austinContext.getDBContext().newQuery( QueryXML.GEN_CNT_CNA_CONTAINER_ATTRIBUTES_GETBYALL, globalIntParams, globalStringParams );
		getByAll.setErrMsg( errMessage );
		GenCntCnaContainerAttributes[] arr = (GenCntCnaContainerAttributes[])getByAll.execute( inst() );
		if(arr.length > 1 ){
			throw new AustinException( "Too many values returned by GenCntCnaContainerAttributes.getByAll(...)." );
		}else {
			if( arr.length == 1){
				return( arr[0] );
			}else {
				return( null );
			}
		}
	}


	 
	 /**
	  * Cached Class object used only by the logger initialiser; it stays null until that first use
	  * fills it.
	  */
	 static Class genCntCnaContainerAttributesTableClass;

	  /**
	   * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError so the call
	   * can sit in a static field initialiser.
	   */
	  static Class classForName(String p_className) {
	    try {
	      return Class.forName(p_className);
	    } catch (ClassNotFoundException x) {
	      throw new NoClassDefFoundError(x.getMessage());
	    }
	  }


}
