/*
 * Describes one database table, its four columns and its two non-unique indexes, and maps its rows
 * to GenCtgFi2File objects. A static block fills shared maps with column data and DDL text, which
 * the getters hand back by name. The static query methods build an IQuery or update from QueryXML
 * constants and the context, run it, and pass any result set to the singleton's process method.
 * That method turns each row into an object through processRecord and returns a typed array.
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

public class GenCtgFi2FileTable implements IRsProcessor, IGenDBTable {

	/**
	 * Shared by all instances; only declared here, no call in the shown methods writes to it.
	 */
	private static Logger logger = Logger.getLogger(GenCtgFi2FileTable.class.getName());

	// ------------------------------------------------------
	// Class variables
	// ------------------------------------------------------

	public static HashMap indexes = new HashMap();
	/**
	 * Index names in the order the static block adds them: ICTG_FI2_0, then ICTG_FI2_1.
	 */
	public static ArrayList indexList = new ArrayList();
	/**
	 * Each entry maps NAME, TYPE and LENGTH for one column, added in the same order as the columns
	 * of the create statement.
	 */
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT texts read by getDropSql, getCreateSql and
	 * getSynonymSql.
	 */
	public static HashMap tableInfo = new HashMap();
	/**
	 * Keyed by index name; each value maps TYPE, DROP_STMT and CREATE_STMT for that index.
	 */
	public static HashMap indexInfo = new HashMap();

	/**
	 * Passing this empty GenCtgFi2File array to toArray makes process return a GenCtgFi2File[], so
	 * callers can cast its result to that type.
	 */
	@SuppressWarnings({ "unchecked" })
	private Object[] _arrayTypeObj = GenCtgFi2File.EMPTY_ARRAY;

	//
	// Singleton instance
	//

	private static GenCtgFi2FileTable _inst = new GenCtgFi2FileTable();

	// ------------------------------------------------------
	// Static Block {...} to initializing members.
	// ------------------------------------------------------
	static {
		HashMap columnInfo;
		columnInfo = new HashMap();
		columnInfo.put("NAME", "fi2_file_id");
		columnInfo.put("TYPE", "number");
		columnInfo.put("LENGTH", "9, 0");
		tableColumns.add(columnInfo);
		columnInfo = new HashMap();
		columnInfo.put("NAME", "fi2_company_id");
		columnInfo.put("TYPE", "number");
		columnInfo.put("LENGTH", "9, 0");
		tableColumns.add(columnInfo);
		columnInfo = new HashMap();
		columnInfo.put("NAME", "fi2_date_created");
		columnInfo.put("TYPE", "date");
		columnInfo.put("LENGTH", "");
		tableColumns.add(columnInfo);
		columnInfo = new HashMap();
		columnInfo.put("NAME", "fi2_type");
		columnInfo.put("TYPE", "char");
		columnInfo.put("LENGTH", "");
		tableColumns.add(columnInfo);
		// Every getter returns these same static maps and lists, not copies, so a change made
		// through one reaches all callers.
		tableInfo.put("DROP_STMT", "\n drop table tctg_fi2_file cascade constraints;");
		// The {0} slot after the column list is returned unfilled by getCreateSql; the index
		// create statements end with the same slot.
		tableInfo.put("CREATE_STMT",
		 "\n create table tctg_fi2_file\n ( \n     fi2_file_id                   number(9, 0),\n     fi2_company_id                number(9, 0),\n     fi2_date_created              date,\n     fi2_type                      char\n ) {0};\n \n "
		);
		tableInfo.put("SYNONYM_STMT", "\n drop synonym fi2;\n create synonym fi2 for tctg_fi2_file;\n \n ");
		ArrayList indexColumns;
		HashMap indexDdl;
		indexColumns = new ArrayList();
		indexDdl = new HashMap();
		indexColumns.add("FI2_FILE_ID");
		indexColumns.add("FI2_COMPANY_ID");
		indexes.put("ICTG_FI2_0", indexColumns);
		indexList.add("ICTG_FI2_0");
		indexDdl.put("TYPE", "NON_UNIQUE_INDEX");
		indexDdl.put("DROP_STMT", "drop index ictg_fi2_0;");
		indexDdl.put(
		 "CREATE_STMT",
		 "create index ictg_fi2_0 on tctg_fi2_file (\n         fi2_file_id,\n         fi2_company_id\n )\n {0};"
		);
		indexInfo.put("ICTG_FI2_0", indexDdl);
		indexColumns = new ArrayList();
		indexDdl = new HashMap();
		indexColumns.add("FI2_COMPANY_ID");
		indexes.put("ICTG_FI2_1", indexColumns);
		indexList.add("ICTG_FI2_1");
		indexDdl.put("TYPE", "NON_UNIQUE_INDEX");
		indexDdl.put("DROP_STMT", "drop index ictg_fi2_1;");
		indexDdl.put("CREATE_STMT", "create index ictg_fi2_1 on tctg_fi2_file (\n         fi2_company_id\n )\n {0};");
		indexInfo.put("ICTG_FI2_1", indexDdl);
	}

	// ------------------------------------------------------
	// Default values
	// ------------------------------------------------------

	public static int FILE_ID_DEFAULT_VALUE = -1;
	/**
	 * These defaults are public and not final, so changing one changes how processRecord maps NULL
	 * columns for every caller.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static Date DATE_CREATED_DEFAULT_VALUE = null;
	public static String TYPE_DEFAULT_VALUE = "";

	public String getTableName() {
		return "tctg_fi2_file";
	}

	public ArrayList getColumns() {
		return tableColumns;
	}

	public HashMap getIndexes() {
		return indexes;
	}

	public ArrayList getIndexList() {
		return indexList;
	}

	/**
	 * Returns null when no index has that name, for example getIndexType("X") gives null.
	 */
	public String getIndexType(String indexType) {
		HashMap indexDdl = (HashMap) indexInfo.get(indexType);
		if (null != indexDdl)
			return (String) indexDdl.get("TYPE");
		else
			return null;
	}

	/**
	 * Only UNIQUE_INDEX and UNIQUE_KEY count as unique; both indexes here are NON_UNIQUE_INDEX, so
	 * this gives false for them and for unknown names.
	 */
	public boolean isIndexUnique(String indexType) {
		String type = getIndexType(indexType);
		return ("UNIQUE_INDEX".equals(type)) || ("UNIQUE_KEY".equals(type));
	}

	/**
	 * Gives null for an unknown index name instead of an empty list.
	 */
	public ArrayList getIndexColumns(String indexType) {
		return (ArrayList) getIndexes().get(indexType);
	}

	public String getDropSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("DROP_STMT");
		else
			return null;
	}

	public String getCreateSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("CREATE_STMT");
		else
			return null;
	}

	public String getSynonymSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("SYNONYM_STMT");
		else
			return null;
	}

	public String getIndexDropSql(String indexType) {
		HashMap indexDdl = (HashMap) indexInfo.get(indexType);
		if (null != indexDdl)
			return (String) indexDdl.get("DROP_STMT");
		else
			return null;
	}

	public String getIndexCreateSql(String indexType) {
		HashMap indexDdl = (HashMap) indexInfo.get(indexType);
		if (null != indexDdl)
			return (String) indexDdl.get("CREATE_STMT");
		else
			return null;
	}

	// ------------------------------------------------------
	// IRsProcessor methods
	// ------------------------------------------------------

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Called by IQuery.execute with an open result set; moves the cursor to the end and returns
	 * one GenCtgFi2File per row, or an empty array when there are no rows.
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		ArrayList vo = new ArrayList();
		GenCtgFi2File record = null;
		int recordNum = 0;
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			recordNum++;
			record = processRecord(ctx, rs);
			// processRecord as shown never returns null, so every row is kept.
			if (record != null) {
				vo.add(record);
			}
		}

		Object arrayReturn[] = vo.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return arrayReturn;
	}

	/**
	 * Reads columns by position, so the query must select file id, company id, date created and
	 * type in that order.
	 */
	public static GenCtgFi2File processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		// each column is read once; wasNull() refers to the read just before it
		int fileId = rs.getInt(1);
		// getInt gives 0 for SQL NULL, so wasNull is checked only on 0: NULL becomes -1, a stored
		// 0 stays 0, and 5 stays 5 without a wasNull call.
		fileId = (fileId == 0 ? ((rs.wasNull() ? FILE_ID_DEFAULT_VALUE : fileId)) : fileId);
		int companyId = rs.getInt(2);
		companyId = (companyId == 0 ? ((rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId)) : companyId);
		// The date comes in as text and goes through the date context's dateFromDB below; a NULL
		// date stays null.
		String dateCreated = rs.getString(3);
		String type = rs.getString(4);
		GenCtgFi2File vo = new GenCtgFi2File(
		 fileId,
		 companyId,
		 (dateCreated != null ? ctx.getDateContext().dateFromDB(dateCreated + "") : DATE_CREATED_DEFAULT_VALUE),
		 (type != null ? type : TYPE_DEFAULT_VALUE)
		);
		return vo;
	}

	/**
	 * The rows go through processRecord, so the query text must return the four columns in the
	 * order it reads them.
	 */
	public static GenCtgFi2File[] execDynQuery(AustinContext ctx, String query) throws AustinException {
		IQuery sql = ctx.getDBContext().newQuery(query);
		return (GenCtgFi2File[]) sql.execute(GenCtgFi2FileTable.inst());
	}

	/*
	 * Inserts a new record into the database. @t.xdmdepend QueryXML.GEN_CTG_FI2_FILE_INSERT
	 */
	public static int insert(AustinContext ctx, GenCtgFi2File vo) throws AustinException {
		String errMsg = "Failed to insert 'GenCtgFi2File' object.";
		// No file id is passed, unlike insertAll; the statement behind GEN_CTG_FI2_FILE_INSERT
		// receives only the company id as a number.
		int[] intParams = new int[] { vo.getCompanyId() };
		// The array holds the formatted creation date and then the type, which travels in this
		// array too.
		String[] dateParams = new String[] { ctx.getDateContext().formatJava4DBDateTime(vo.getDateCreated()),
		 vo.getType() };
		int dbRc = 0;
		dbRc = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FI2_FILE_INSERT, intParams, dateParams, errMsg);
		// Zero changed rows counts as failure and raises the same message given to executeUpdate.
		if (dbRc == 0) {
			throw new AustinException(errMsg);
		}

		return dbRc;
	}

	/*
	 * Inserts a new record into the database using the specified primary key. @t.xdmdepend QueryXML.GEN_CTG_FI2_FILE_INSERTALL
	 */
	public static int insertAll(AustinContext ctx, GenCtgFi2File vo) throws AustinException {
		String errMsg = "Failed to insert 'GenCtgFi2File' object using insertAll().";
		// The caller's file id is passed first, then the company id, which is the order the
		// INSERTALL statement takes them.
		int[] intParams = new int[] { vo.getFileId(), vo.getCompanyId() };
		String[] dateParams = new String[] { ctx.getDateContext().formatJava4DBDateTime(vo.getDateCreated()),
		 vo.getType() };
		int dbRc = 0;
		dbRc = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FI2_FILE_INSERTALL, intParams, dateParams, errMsg);
		if (dbRc == 0) {
			throw new AustinException(errMsg);
		}

		return dbRc;
	}

	/*
	 * Returns a new sequence id. @t.xdmdepend QueryXML.GEN_CTG_FI2_FILE_GETSEQUENCE
	 */
	public static int getSequence(AustinContext ctx) throws AustinException {
		String errMsg = "Failed to get sequence for 'GenCtgFi2File'";
		IQuery sql = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FI2_FILE_GETSEQUENCE, null, null);
		sql.setErrMsg(errMsg);
		// Int1DProcessor turns the result into an int array, and anything other than exactly one
		// value raises errMsg.
		int returnResult[] = (int[]) sql.execute(Int1DProcessor.inst());
		if (returnResult.length != 1)
			throw new AustinException(errMsg);

		return returnResult[0];
	}

	/*
	 * Deletes record by pk. @t.xdmdepend QueryXML.GEN_CTG_FI2_FILE_DELBYID
	 */
	public static int delById(AustinContext ctx, int fileId, int companyId) throws AustinException {
		int intParams[] = new int[] { fileId, companyId };
		// Returns the changed row count as is; unlike insert, zero rows does not throw.
		return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FI2_FILE_DELBYID, intParams, null,
		 "Failed to execute 'delById' on 'GenCtgFi2File'.");
	}

	/*
	 * Finds records by company. @t.xdmdepend QueryXML.GEN_CTG_FI2_FILE_GETBYCOMPANY
	 */
	public static GenCtgFi2File[] getByCompany(AustinContext ctx, int companyId) throws AustinException {
		int intParams[] = new int[] { companyId };
		String dateParams[] = null;
		String errMsg = "Failed to execute 'getByCompany' on 'GenCtgFi2File'.";

		IQuery sql = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FI2_FILE_GETBYCOMPANY, intParams, dateParams);
		sql.setErrMsg(errMsg);
		// Returns an empty array, not null, when the company has no rows.
		return (GenCtgFi2File[]) sql.execute(GenCtgFi2FileTable.inst());
	}

	/*
	 * Finds the record by pk. @t.xdmdepend QueryXML.GEN_CTG_FI2_FILE_GETBYID
	 */
	public static GenCtgFi2File getById(AustinContext ctx, int fileId, int companyId) throws AustinException {
		int intParams[] = new int[] { fileId, companyId };
		String dateParams[] = null;
		String errMsg = "Failed to execute 'getById' on 'GenCtgFi2File'.";

		IQuery sql = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FI2_FILE_GETBYID, intParams, dateParams);
		sql.setErrMsg(errMsg);
		GenCtgFi2File[] vos = (GenCtgFi2File[]) sql.execute(GenCtgFi2FileTable.inst());
		// More than one row for a file and company pair throws, and no rows gives null, so callers
		// must check for null.
		if (vos.length > 1) {
			throw new AustinException("Too many values returned by GenCtgFi2File.getById(...).");
		} else if (vos.length == 1) {
			return (GenCtgFi2File) vos[0];
		} else {
			return null;
		}
	}

	/*
	 * Finds records by company and type. @t.xdmdepend QueryXML.GEN_CTG_FI2_FILE_GETBYTYPE
	 */
	public static GenCtgFi2File[] getByType(AustinContext ctx, int companyId, String p_type) throws AustinException {
		int intParams[] = new int[] { companyId };

		// The type text is passed in the string array, next to the company id in the number array.
		String dateParams[] = new String[] { p_type };
		String errMsg = "Failed to execute 'getByType' on 'GenCtgFi2File'.";

		IQuery sql = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FI2_FILE_GETBYTYPE, intParams, dateParams);
		sql.setErrMsg(errMsg);
		return (GenCtgFi2File[]) sql.execute(GenCtgFi2FileTable.inst());
	}

}
