/*
 * Describes the tevt_act_actionables table and turns its rows into GenEvtActActionables objects. A
 * static initializer fills the shared column, index and DDL maps once, when the class loads, and
 * the instance getters only read them. Row reads go through process, which calls processRecord for
 * each row and swaps SQL NULLs for the *_DEFAULT_VALUE fields. The static insert, update, delete
 * and select helpers pass positional int and string arrays to the DB context under named QueryXML
 * statements, and the select helpers hand the inst() singleton to execute as the row processor.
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
import java.util.Date;
import java.util.HashMap;

public class GenEvtActActionablesTable implements IRsProcessor, IGenDBTable {

	private static Logger logger = Logger.getLogger(GenEvtActActionablesTable.class.getName());

	/**
	 * indexes maps an upper-case index name to its upper-case column names in key order, and
	 * indexList keeps the names in the order they were added: IEVT_ACT_0, IEVT_ACT_1, ACT_0_PK.
	 */
	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();
	/**
	 * Holds one map per column, with NAME, TYPE and LENGTH, in table column order; LENGTH "9, 0"
	 * gives precision and scale, and the date column has an empty LENGTH.
	 */
	public static ArrayList tableColumns = new ArrayList();

	/**
	 * tableInfo holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT strings, while indexInfo is
	 * keyed by upper-case index or key name and holds TYPE, DROP_STMT and CREATE_STMT.
	 */
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();


	static {

		// The primary key is stored with TYPE PRIMARY_KEY, so isIndexUnique returns false for
		// ACT_0_PK, because it only matches UNIQUE_INDEX and UNIQUE_KEY.
		HashMap pkAttr = new HashMap();
		pkAttr.put("TYPE", "PRIMARY_KEY");
		pkAttr.put("DROP_STMT",
 "alter table tevt_act_actionables drop " +
"\n     constraint act_0_pk;");
		pkAttr.put("CREATE_STMT",
 "alter table tevt_act_actionables add " +
"\n     constraint act_0_pk" +
"\n         primary key (act_id);");
		indexInfo.put("ACT_0_PK", pkAttr);

		HashMap attr;
		attr = new HashMap();
		attr.put("NAME", "act_id"); attr.put("TYPE", "number"); attr.put("LENGTH", "9, 0");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_cmp_id"); attr.put("TYPE", "number"); attr.put("LENGTH", "9, 0");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_type"); attr.put("TYPE", "varchar2"); attr.put("LENGTH", "100");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_desc_sub_id"); attr.put("TYPE", "number"); attr.put("LENGTH", "9, 0");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_recipient_type"); attr.put("TYPE", "varchar2"); attr.put("LENGTH", "100");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_user_role_id"); attr.put("TYPE", "number"); attr.put("LENGTH", "9, 0");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_level"); attr.put("TYPE", "varchar2"); attr.put("LENGTH", "100");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_event_group_name"); attr.put("TYPE", "varchar2"); attr.put("LENGTH", "25");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_event_name"); attr.put("TYPE", "varchar2"); attr.put("LENGTH", "200");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_param_values"); attr.put("TYPE", "varchar2"); attr.put("LENGTH", "200");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_time_stamp"); attr.put("TYPE", "date"); attr.put("LENGTH", "");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_text"); attr.put("TYPE", "varchar2"); attr.put("LENGTH", "4000");
		tableColumns.add(attr);
		attr = new HashMap();
		attr.put("NAME", "act_status"); attr.put("TYPE", "varchar2"); attr.put("LENGTH", "100");
		tableColumns.add(attr);

		tableInfo.put("DROP_STMT",
 "\n drop table tevt_act_actionables cascade constraints;");
		// The text keeps a literal {0} after the column list, and getCreateSql returns it
		// unchanged, so any substitution is left to the caller.
		tableInfo.put("CREATE_STMT",
 "\n create table tevt_act_actionables" +
"\n ( " +
"\n     act_id                        number(9, 0) not null," +
"\n     act_cmp_id                    number(9, 0)," +
"\n     act_type                      varchar2(100)," +
"\n     act_desc_sub_id               number(9, 0)," +
"\n     act_recipient_type            varchar2(100)," +
"\n     act_user_role_id              number(9, 0)," +
"\n     act_level                     varchar2(100)," +
"\n     act_event_group_name          varchar2(25)," +
"\n     act_event_name                varchar2(200)," +
"\n     act_param_values              varchar2(200)," +
"\n     act_time_stamp                date," +
"\n     act_text                      varchar2(4000)," +
"\n     act_status                    varchar2(100)," +
"\n     constraint act_0_pk" +
"\n         primary key (act_id)" +
"\n ) {0};" +
"\n " +
"\n ");
		// Drops the act synonym before creating it again, so the script expects a synonym with
		// that name to exist already.
		tableInfo.put("SYNONYM_STMT",
 "\n drop synonym act;" +
"\n create synonym act for tevt_act_actionables;" +
"\n " +
"\n ");

		ArrayList col;

		// The col order must match the column order in the CREATE_STMT below, because
		// getIndexColumns returns this list as the index key order.
		col = new ArrayList();
		attr = new HashMap();
		col.add("ACT_USER_ROLE_ID"); col.add("ACT_RECIPIENT_TYPE"); col.add("ACT_CMP_ID"); col.add("ACT_DESC_SUB_ID");
		indexes.put("IEVT_ACT_0", col);
		indexList.add("IEVT_ACT_0");
		attr.put("TYPE", "NON_UNIQUE_INDEX");
		attr.put("DROP_STMT", "drop index ievt_act_0;");
		attr.put("CREATE_STMT",
 "create index ievt_act_0 on tevt_act_actionables (" +
"\n         act_user_role_id," +
"\n         act_recipient_type," +
"\n         act_cmp_id," +
"\n         act_desc_sub_id" +
"\n )" +
"\n {0};");

		indexInfo.put("IEVT_ACT_0", attr);

		col = new ArrayList();
		attr = new HashMap();
		col.add("ACT_EVENT_NAME"); col.add("ACT_USER_ROLE_ID"); col.add("ACT_RECIPIENT_TYPE"); col.add("ACT_CMP_ID"); col.add("ACT_PARAM_VALUES");
		indexes.put("IEVT_ACT_1", col);
		indexList.add("IEVT_ACT_1");
		attr.put("TYPE", "NON_UNIQUE_INDEX");
		attr.put("DROP_STMT", "drop index ievt_act_1;");
		attr.put("CREATE_STMT",
 "create index ievt_act_1 on tevt_act_actionables (" +
"\n         act_event_name," +
"\n         act_user_role_id," +
"\n         act_recipient_type," +
"\n         act_cmp_id," +
"\n         act_param_values" +
"\n )" +
"\n {0};");

		indexInfo.put("IEVT_ACT_1", attr);

		// ACT_0_PK gets its column list and a place in indexList here, but its indexInfo entry was
		// added earlier with the other primary key statements.
		col = new ArrayList();
		col.add("ACT_ID");
		indexes.put("ACT_0_PK", col);
		indexList.add("ACT_0_PK");

	}

	public String getTableName() { return "tevt_act_actionables"; }
	public ArrayList getColumns() { return tableColumns; }
	public HashMap getIndexes() { return indexes; }
	public ArrayList getIndexList() { return indexList; }

	/**
	 * Returns null for an unknown name. The lookup is case-sensitive against upper-case keys, so
	 * "ievt_act_0" also gives null.
	 */
	public String getIndexType(String indexName) {
		String ret = null;
		HashMap info = (HashMap) indexInfo.get(indexName);
		if (null != info) {
			ret = (String) info.get("TYPE");
		}
		return ret;
	}

	/**
	 * No entry here has a unique TYPE (two NON_UNIQUE_INDEX entries and one PRIMARY_KEY), so this
	 * returns false for every name in this table.
	 */
	public boolean isIndexUnique(String indexName) {
		String type = getIndexType(indexName);
		return ("UNIQUE_INDEX".equals(type) ||
				"UNIQUE_KEY".equals(type));
	}

	/**
	 * Returns the shared static list itself, so changes made by a caller affect every later
	 * reader; gives null for an unknown name.
	 */
	public ArrayList getIndexColumns(String indexName) {
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql() {
		String ret = null;
		if (null != tableInfo) {
			ret = (String) tableInfo.get("DROP_STMT");
		}
		return ret;
	}

	public String getCreateSql() {
		String ret = null;
		if (null != tableInfo) {
			ret = (String) tableInfo.get("CREATE_STMT");
		}
		return ret;
	}

	public String getSynonymSql() {
		String ret = null;
		if (null != tableInfo) {
			ret = (String) tableInfo.get("SYNONYM_STMT");
		}
		return ret;
	}

	/**
	 * Returns null when indexName has no indexInfo entry, and the same holds for getIndexCreateSql
	 * below.
	 */
	public String getIndexDropSql(String indexName) {
		String ret = null;
		HashMap info = (HashMap) indexInfo.get(indexName);
		if (null != info) {
			ret = (String) info.get("DROP_STMT");
		}
		return ret;
	}

	public String getIndexCreateSql(String indexName) {
		String ret = null;
		HashMap info = (HashMap) indexInfo.get(indexName);
		if (null != info) {
			ret = (String) info.get("CREATE_STMT");
		}
		return ret;
	}

	/**
	 * A typed empty array handed to toArray makes the result a real GenEvtActActionables[], which
	 * lets callers cast the Object returned by execute.
	 */
	private Object[] _arrayTypeObj = GenEvtActActionables.EMPTY_ARRAY;

	/**
	 * A single shared processor; process keeps no per-call state in fields and only reads
	 * _arrayTypeObj.
	 */
	private static GenEvtActActionablesTable _inst = new GenEvtActActionablesTable();

	public static IRsProcessor inst() { return _inst; }

	/**
	 * Reads every remaining row in order and skips any null record, so an empty result set gives a
	 * zero-length GenEvtActActionables[]. The perf-log iteration wraps the whole read.
	 */
	public Object process(AustinContext context, ResultSet rs)
		throws AustinException, SQLException
	{
		GenEvtActActionables obj = null;
		ArrayList list = new ArrayList();
		int count = 0;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			++count;
			obj = processRecord(context, rs);
			if (obj != null) list.add(obj);
		}
		Object[] ret = list.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return ret;
	}


	/**
	 * Values used when a column is SQL NULL: -1 for int columns, "" for strings and null for the
	 * timestamp.
	 */
	public static int ID_DEFAULT_VALUE = -1;
	public static int CMP_ID_DEFAULT_VALUE = -1;
	public static String TYPE_DEFAULT_VALUE = "";
	public static int DESC_SUB_ID_DEFAULT_VALUE = -1;
	public static String RECIPIENT_TYPE_DEFAULT_VALUE = "";
	public static int USER_ROLE_ID_DEFAULT_VALUE = -1;
	public static String LEVEL_DEFAULT_VALUE = "";
	public static String EVENT_GROUP_NAME_DEFAULT_VALUE = "";
	public static String EVENT_NAME_DEFAULT_VALUE = "";
	public static String PARAM_VALUES_DEFAULT_VALUE = "";
	public static Date TIME_STAMP_DEFAULT_VALUE = null;
	public static String TEXT_DEFAULT_VALUE = "";
	public static String STATUS_DEFAULT_VALUE = "";

	/**
	 * Reads the columns by position, 1 to 13, so the query must select them in table column order.
	 * Because getInt returns 0 for NULL, wasNull tells the two apart: a stored 0 stays 0, and a
	 * NULL becomes the default of -1.
	 */
	public static GenEvtActActionables processRecord(AustinContext context, ResultSet rs)
		throws AustinException, SQLException
	{

		int tempInt = 0;
		String tempStr = null;
		// Example: if act_id is NULL, getInt gives 0 and wasNull is true, so id becomes -1; a real
		// 0 leaves wasNull false and id stays 0.
		if ((tempInt = rs.getInt(1)) == 0) tempInt = rs.wasNull() ? ID_DEFAULT_VALUE : 0;
		int id = tempInt;
		if ((tempInt = rs.getInt(2)) == 0) tempInt = rs.wasNull() ? CMP_ID_DEFAULT_VALUE : 0;
		int cmpId = tempInt;
		if ((tempStr = rs.getString(3)) == null) tempStr = TYPE_DEFAULT_VALUE;
		String type = tempStr;
		if ((tempInt = rs.getInt(4)) == 0) tempInt = rs.wasNull() ? DESC_SUB_ID_DEFAULT_VALUE : 0;
		int descSubId = tempInt;
		if ((tempStr = rs.getString(5)) == null) tempStr = RECIPIENT_TYPE_DEFAULT_VALUE;
		String recipientType = tempStr;
		if ((tempInt = rs.getInt(6)) == 0) tempInt = rs.wasNull() ? USER_ROLE_ID_DEFAULT_VALUE : 0;
		int userRoleId = tempInt;
		if ((tempStr = rs.getString(7)) == null) tempStr = LEVEL_DEFAULT_VALUE;
		String level = tempStr;
		if ((tempStr = rs.getString(8)) == null) tempStr = EVENT_GROUP_NAME_DEFAULT_VALUE;
		String eventGroupName = tempStr;
		if ((tempStr = rs.getString(9)) == null) tempStr = EVENT_NAME_DEFAULT_VALUE;
		String eventName = tempStr;
		if ((tempStr = rs.getString(10)) == null) tempStr = PARAM_VALUES_DEFAULT_VALUE;
		String paramValues = tempStr;
		// The date column is read as a string and parsed by the date context, so a NULL skips
		// parsing and yields null.
		Date timeStamp = ((tempStr = rs.getString(11)) == null) ?
			TIME_STAMP_DEFAULT_VALUE : context.getDateContext().dateFromDB(tempStr + "");
		if ((tempStr = rs.getString(12)) == null) tempStr = TEXT_DEFAULT_VALUE;
		String text = tempStr;
		if ((tempStr = rs.getString(13)) == null) tempStr = STATUS_DEFAULT_VALUE;
		String status = tempStr;
		// The constructor arguments follow the same column order as the reads above.
		GenEvtActActionables ret = new GenEvtActActionables(id, cmpId, type, descSubId, recipientType, userRoleId, level, eventGroupName, eventName, paramValues, timeStamp, text, status);
		return ret;
	}


	/**
	 * Runs any SQL text given, and its select list must match the 13-column order that
	 * processRecord expects.
	 */
	public static GenEvtActActionables[] execDynQuery(
		AustinContext context, String query)
		throws AustinException
	{
		return (GenEvtActActionables[])
			context.getDBContext().newQuery(query).execute(inst());
	}

	/**
	 * Sends no id (its int parameters are cmpId, descSubId and userRoleId), so the INSERT
	 * statement must supply act_id itself. The parameters are positional and must match the order
	 * in the statement, and zero affected rows raises AustinException.
	 */
	public static int insert(
		AustinContext context, GenEvtActActionables obj )
		throws AustinException
	{
		GenEvtActActionables record = obj;
		String s = "Failed to insert 'GenEvtActActionables' object.";
		int ret = 0;
		int[] intParam = {
		record.getCmpId(),
		record.getDescSubId(),
		record.getUserRoleId()
		};
		String[] stringParam = {
		record.getType(),
		record.getRecipientType(),
		record.getLevel(),
		record.getEventGroupName(),
		record.getEventName(),
		record.getParamValues(),
		context.getDateContext().formatJava4DBDateTime(record.getTimeStamp()),
		record.getText(),
		record.getStatus()
		};
		ret = context.getDBContext().executeUpdate(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_INSERT, 
			intParam, stringParam, s );
		if (ret == 0) {
			throw new AustinException(s);
		}
		return ret;
	}

	/**
	 * Same as insert, except that the caller's id goes first in the int parameters, so the
	 * statement stores that id rather than supplying one.
	 */
	public static int insertAll(
		AustinContext context, GenEvtActActionables obj )
		throws AustinException
	{
		String s = "Failed to insert 'GenEvtActActionables' object using insertAll().";
		GenEvtActActionables record = obj;
		int ret = 0;
		int[] intParam = {
		record.getId(),
		record.getCmpId(),
		record.getDescSubId(),
		record.getUserRoleId()
		};
		String[] stringParam = {
		record.getType(),
		record.getRecipientType(),
		record.getLevel(),
		record.getEventGroupName(),
		record.getEventName(),
		record.getParamValues(),
		context.getDateContext().formatJava4DBDateTime(record.getTimeStamp()),
		record.getText(),
		record.getStatus()
		};
		ret = context.getDBContext().executeUpdate(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_INSERTALL, 
			intParam, stringParam, s );
		if (ret == 0) {
			throw new AustinException(s);
		}
		return ret;
	}

	/**
	 * Expects exactly one int from the sequence query; any other count raises AustinException.
	 */
	public static int getSequence(AustinContext context)
		throws AustinException
	{
		String s = "Failed to get sequence for 'GenEvtActActionables'";
		IQuery query = context.getDBContext().newQuery(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_GETSEQUENCE, 
			null, null );
		query.setErrMsg(s);
		int[] ret = (int[]) query.execute(Int1DProcessor.inst());
		if (ret.length != 1) {
			throw new AustinException(s);
		}
		return ret[0];
	}

	/**
	 * The int parameters go in the order userRoleId, descSubId, and type is the only string. The
	 * return value is the count of rows deleted, and zero is not treated as an error here.
	 */
	public static int delByTypeDescId(
		AustinContext context, int arg_userRoleId, String arg_type, int arg_descSubId )
		throws AustinException
	{
		int[] intParam = {
		arg_userRoleId,
		arg_descSubId
		};
		String[] stringParam = {
		arg_type
		};
		return context.getDBContext().executeUpdate(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_DELBYTYPEDESCID, 
			intParam, stringParam,
			"Failed to execute 'delByTypeDescId' on 'GenEvtActActionables'." );
	}

	/**
	 * Binds cmpId before id, and returns the number of rows deleted without failing on zero.
	 */
	public static int delById(
		AustinContext context, int arg_cmpId, int arg_id )
		throws AustinException
	{
		int[] intParam = {
		arg_cmpId,
		arg_id
		};
		return context.getDBContext().executeUpdate(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_DELBYID, 
			intParam, null,
			"Failed to execute 'delById' on 'GenEvtActActionables'." );
	}

	/**
	 * Uses cmpId and id from obj to find the row and sends only its status as the new value. It
	 * throws when no row matched.
	 */
	public static int updStatusById(
		AustinContext context, GenEvtActActionables obj )
		throws AustinException
	{
		int[] intParam = {
		obj.getCmpId(),
		obj.getId()
		};
		String[] stringParam = {
		obj.getStatus()
		};
		String s = "Failed to execute 'updStatusById' on 'GenEvtActActionables'.";
		int ret = 0;
		ret = context.getDBContext().executeUpdate(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_UPDSTATUSBYID, 
			intParam, stringParam, s );
		if (ret == 0) {
			throw new AustinException(s);
		}
		return ret;
	}

	/**
	 * Returns null when no row matches, the single record when one does, and throws when more than
	 * one is returned.
	 */
	public static GenEvtActActionables getById(
		AustinContext context, int arg_cmpId, int arg_id )
		throws AustinException
	{
		int[] intParam = {
		arg_cmpId,
		arg_id
		};
		String[] stringParam = null;
		String s = "Failed to execute 'getById' on 'GenEvtActActionables'.";
		IQuery query = context.getDBContext().newQuery(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYID, 
			intParam, stringParam );
		query.setErrMsg(s);
		GenEvtActActionables[] ret = (GenEvtActActionables[]) query.execute(inst());
		if (ret.length > 1) {
			throw new AustinException("Too many values returned by GenEvtActActionables.getById(...).");
		} else if (ret.length == 1) {
			return ret[0];
		}
		return null;
	}

	/**
	 * Ints and strings are bound as two separate arrays: cmpId, descSubId, userRoleId, then
	 * recipientType, eventName, status.
	 */
	public static GenEvtActActionables[] getByRecipientDescIdStatus(
		AustinContext context, int arg_cmpId, String arg_recipientType, int arg_descSubId, String arg_eventName, int arg_userRoleId, String arg_status )
		throws AustinException
	{
		int[] intParam = {
		arg_cmpId,
		arg_descSubId,
		arg_userRoleId
		};
		String[] stringParam = {
		arg_recipientType,
		arg_eventName,
		arg_status
		};
		String s = "Failed to execute 'getByRecipientDescIdStatus' on 'GenEvtActActionables'.";
		IQuery query = context.getDBContext().newQuery(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYRECIPIENTDESCIDSTATUS, 
			intParam, stringParam );
		query.setErrMsg(s);
		return (GenEvtActActionables[]) query.execute(inst());
	}

	/**
	 * Binds cmpId and userRoleId as ints, then recipientType and status as strings.
	 */
	public static GenEvtActActionables[] getByRecipientStatus(
		AustinContext context, int arg_cmpId, String arg_recipientType, int arg_userRoleId, String arg_status )
		throws AustinException
	{
		int[] intParam = {
		arg_cmpId,
		arg_userRoleId
		};
		String[] stringParam = {
		arg_recipientType,
		arg_status
		};
		String s = "Failed to execute 'getByRecipientStatus' on 'GenEvtActActionables'.";
		IQuery query = context.getDBContext().newQuery(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYRECIPIENTSTATUS, 
			intParam, stringParam );
		query.setErrMsg(s);
		return (GenEvtActActionables[]) query.execute(inst());
	}

	/**
	 * The strings go in the order recipientType, level, eventGroupName, status, after the cmpId
	 * and userRoleId ints.
	 */
	public static GenEvtActActionables[] getByRecipientGrpLvlStatus(
		AustinContext context, int arg_cmpId, String arg_recipientType, int arg_userRoleId, String arg_level, String arg_eventGroupName, String arg_status )
		throws AustinException
	{
		int[] intParam = {
		arg_cmpId,
		arg_userRoleId
		};
		String[] stringParam = {
		arg_recipientType,
		arg_level,
		arg_eventGroupName,
		arg_status
		};
		String s = "Failed to execute 'getByRecipientGrpLvlStatus' on 'GenEvtActActionables'.";
		IQuery query = context.getDBContext().newQuery(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYRECIPIENTGRPLVLSTATUS, 
			intParam, stringParam );
		query.setErrMsg(s);
		return (GenEvtActActionables[]) query.execute(inst());
	}

	/**
	 * Filters by company and status only, and returns a zero-length array when nothing matches.
	 */
	public static GenEvtActActionables[] getByStatus(
		AustinContext context, int arg_cmpId, String arg_status )
		throws AustinException
	{
		int[] intParam = {
		arg_cmpId
		};
		String[] stringParam = {
		arg_status
		};
		String s = "Failed to execute 'getByStatus' on 'GenEvtActActionables'.";
		IQuery query = context.getDBContext().newQuery(
			QueryXML.GEN_EVT_ACT_ACTIONABLES_GETBYSTATUS, 
			intParam, stringParam );
		query.setErrMsg(s);
		return (GenEvtActActionables[]) query.execute(inst());
	}

}
