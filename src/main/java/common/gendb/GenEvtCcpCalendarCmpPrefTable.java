/*
 * Describes one two-column table and moves its rows in and out of the database. A static
 * initializer fills the shared public maps with the column definitions, the table's drop, create
 * and synonym DDL, and one non-unique index on both columns; the getters only read those maps.
 * Reads run an IQuery with the singleton from inst(), whose process method turns each row into an
 * object through processRecord. Inserts and deletes pass int and String parameter arrays, plus a
 * named QueryXML statement, to executeUpdate.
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

//
// Holds the DDL and column/index definitions of the table
// tevt_ccp_calendar_cmp_pref and maps its result sets to
// GenEvtCcpCalendarCmpPref objects.
//
public class GenEvtCcpCalendarCmpPrefTable implements IRsProcessor, IGenDBTable {
	
	// public variables
	public static HashMap indexes;					// hashmap of index names and their column lists
	public static java.util.ArrayList indexList;	// list of all the index names
	public static java.util.ArrayList tableColumns;  	// ArrayList of table columns. each element contains an
									   		// HashMap which contains the column name, type and length.
	public static HashMap tableInfo;	// Contains table ddl like drop, create and synonym stmts
	public static HashMap indexInfo;    // Contains index type and ddl like drop, create
	
	
	static {
		indexes = new HashMap();
		indexList = new ArrayList();
		tableColumns = new ArrayList();
		tableInfo = new HashMap();
		indexInfo = new HashMap();
		HashMap map ;
		ArrayList list;

		// Column 0 definition
		map = new HashMap();
		map.put("NAME", "ccp_company_id");
		map.put("TYPE", "number");
		map.put("LENGTH", "9, 0");
		tableColumns.add(map);

		// Column 1 definition
		map = new HashMap();
		map.put("NAME", "ccp_event_name");
		map.put("TYPE", "varchar2");
		map.put("LENGTH", "200");
		tableColumns.add(map);


		// Table Info
		tableInfo.put("DROP_STMT" , "\n drop table tevt_ccp_calendar_cmp_pref cascade constraints;");
		tableInfo.put("CREATE_STMT" , "\n create table tevt_ccp_calendar_cmp_pref\n ( \n"+ 
						"     ccp_company_id                number(9, 0),\n"+ 
						"     ccp_event_name                varchar2(200)\n" + 
						" ) {0};\n \n ");
		tableInfo.put("SYNONYM_STMT" , "\n drop synonym ccp;\n create synonym ccp for tevt_ccp_calendar_cmp_pref;\n \n ");

		// Index 0 definition
		list = new ArrayList();
		map = new HashMap();
		list.add("CCP_COMPANY_ID");
		list.add("CCP_EVENT_NAME");
		indexes.put("IEVT_CCP_0", list);
		indexList.add("IEVT_CCP_0");
		map.put("TYPE" , "NON_UNIQUE_INDEX");
		map.put("DROP_STMT" , "drop index ievt_ccp_0;");
		map.put("CREATE_STMT" , "create index ievt_ccp_0 on tevt_ccp_calendar_cmp_pref (\n" + 
						"         ccp_company_id,\n"+ 
						"         ccp_event_name\n"+ 
						" )\n" + 
						" {0};");
		indexInfo.put("IEVT_CCP_0" ,  map);

	}
		
	//
	// get methods to get to the table and column information
	//	
	public String getTableName() {
		return "tevt_ccp_calendar_cmp_pref";
	}
	public java.util.ArrayList getColumns() {
		return tableColumns;
	}
	public java.util.HashMap getIndexes() {
		return indexes;
	}
	public java.util.ArrayList getIndexList() {
		return indexList;
	}
	public String getIndexType(String name) {
		HashMap map = (HashMap) indexInfo.get(name);
		if (null != map)
			return (String) map.get("TYPE");
		return null;
	}
	/**
	 * For IEVT_CCP_0, stored as NON_UNIQUE_INDEX, this is false; an unknown name gives a null type
	 * and also false.
	 */
	public boolean isIndexUnique(String name) {
		String type = getIndexType(name);
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}
	public java.util.ArrayList getIndexColumns(String name) {
		return (ArrayList) getIndexes().get(name);
	}
	public String getDropSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("DROP_STMT");
		return null;
	}
	public String getCreateSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("CREATE_STMT");
		return null;
	}
	public String getSynonymSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("SYNONYM_STMT");
		return null;
	}
	public String getIndexDropSql(String name) {
		HashMap map = (HashMap) indexInfo.get(name);
		if (null != map)
			return (String) map.get("DROP_STMT");
		return null;
	}
	public String getIndexCreateSql(String name) {
		HashMap map = (HashMap) indexInfo.get(name);
		if (null != map)
			return (String) map.get("CREATE_STMT");
		return null;
	}


	private static Logger logger = Logger.getLogger(GenEvtCcpCalendarCmpPrefTable.class.getName());

	private static GenEvtCcpCalendarCmpPrefTable _inst = new GenEvtCcpCalendarCmpPrefTable();

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Every row goes into the list and is copied into a typed array, so an empty result set gives
	 * a zero-length GenEvtCcpCalendarCmpPref array, not null; the perf log iteration closes after
	 * the copy.
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		ArrayList tmpList = new ArrayList();
		int count = 0;
		
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		
		while (rs.next()) {
			count++;
			GenEvtCcpCalendarCmpPref obj = processRecord(ctx, rs);
			if (obj != null) {
				tmpList.add(obj);
			}			
		}
		
		GenEvtCcpCalendarCmpPref[] res = (GenEvtCcpCalendarCmpPref[]) tmpList.toArray(_arrayTypeObj);
		
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		
		return res;
	}

	/**
	 * Zero-length prototype for toArray that gives the result the runtime type
	 * GenEvtCcpCalendarCmpPref[], so the cast in process succeeds where a plain Object[] would
	 * throw ClassCastException.
	 */
	private Object[] _arrayTypeObj = GenEvtCcpCalendarCmpPref.EMPTY_ARRAY;

	/**
	 * getInt returns 0 for SQL NULL, so a 0 is checked with wasNull: NULL becomes
	 * COMPANY_ID_DEFAULT_VALUE (-1) while a stored 0 stays 0. Java evaluates arguments left to
	 * right, so wasNull runs before getString(2) reads the next column; reordering the arguments
	 * would make it report on the wrong column. A NULL event name becomes
	 * EVENT_NAME_DEFAULT_VALUE.
	 */
	public static GenEvtCcpCalendarCmpPref processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		int companyId = rs.getInt(1);
		String eventName;
		return new GenEvtCcpCalendarCmpPref(
			  (companyId != 0  ? companyId : rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : 0)
			, ((eventName = rs.getString(2)) != null  ? eventName : EVENT_NAME_DEFAULT_VALUE)
		);
	}

	public static int COMPANY_ID_DEFAULT_VALUE = -1;	
	public static String EVENT_NAME_DEFAULT_VALUE = "";	

	
	public static GenEvtCcpCalendarCmpPref[] execDynQuery(AustinContext ctx, String sqlStmt) throws AustinException {
		IQuery q = ctx.getDBContext().newQuery(sqlStmt);
		return (GenEvtCcpCalendarCmpPref[]) q.execute(inst());
	}

	
	/**
	 * Zero affected rows throws AustinException, so a non-zero count is the only normal return;
	 * the company id goes in the int array and the event name in the String array.
	 */
	public static int insert(AustinContext ctx, GenEvtCcpCalendarCmpPref obj) throws AustinException {
		String errMsg = "Failed to insert 'GenEvtCcpCalendarCmpPref' object.";		
			int[] intParams = new int[] {
				obj.getCompanyId()
			};

			String[] strParams = new String[] {
				obj.getEventName()
			};

			int ret = ctx.getDBContext().executeUpdate(
				common.db.QueryXML.GEN_EVT_CCP_CALENDAR_CMP_PREF_INSERT,
				intParams,
				strParams,
				errMsg
				);
			if (ret == 0)
				throw new AustinException(errMsg);
			return ret;
	}
	
	/**
	 * Returns the affected-row count unchecked, so a company with no rows gives 0 rather than an
	 * exception, unlike insert.
	 */
	public static int delByCompanyId(AustinContext ctx, int companyId) throws AustinException {
		return ctx.getDBContext().executeUpdate(QueryXML.GEN_EVT_CCP_CALENDAR_CMP_PREF_DELBYCOMPANYID, new int[] {companyId}, null
					,  "Failed to execute 'delByCompanyId' on 'GenEvtCcpCalendarCmpPref'.");
	}
	
	public static int delByEventName(AustinContext ctx, int companyId, String eventName) throws AustinException {
		return ctx.getDBContext().executeUpdate(QueryXML.GEN_EVT_CCP_CALENDAR_CMP_PREF_DELBYEVENTNAME, new int[] {companyId}, new String[] {eventName}
					,  "Failed to execute 'delByEventName' on 'GenEvtCcpCalendarCmpPref'.");
	}
	
	public static GenEvtCcpCalendarCmpPref[] getByCompanyId(AustinContext ctx, int companyId) throws AustinException {
		IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_EVT_CCP_CALENDAR_CMP_PREF_GETBYCOMPANYID, new int[] {companyId}, null);
		q.setErrMsg("Failed to execute 'getByCompanyId' on 'GenEvtCcpCalendarCmpPref'.");
		return (GenEvtCcpCalendarCmpPref[]) q.execute(inst());
	}
	

}
