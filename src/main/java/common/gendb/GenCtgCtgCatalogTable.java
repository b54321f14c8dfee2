/*
 * Describes the tctg_ctg_catalog table for schema tools and maps its rows to DbContainer objects.
 * At class load the static block fills shared maps of columns, indexes and DDL text, which the
 * IGenDBTable getters then read. For reads, a query from the context's DB context is run with the
 * singleton from inst(): process walks the rows and processRecord builds one container per row
 * from five columns in a fixed order. Write methods pass int and String arrays with a QueryXML
 * statement id to executeUpdate, and most of them throw AustinException when no row is affected.
 */
package common.gendb;

import com.ibm.ccd.element.common.DbContainer;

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
 * One class serves as both the row processor for queries and the schema description; instances
 * hold no row state, so the single shared instance is reused by every query in the file.
 */
public class GenCtgCtgCatalogTable implements IRsProcessor, IGenDBTable {
	private static Logger logger = Logger.getLogger(GenCtgCtgCatalogTable.class.getName());

	public String getTableName() {
		return "tctg_ctg_catalog";
	}

	/**
	 * toArray takes its runtime element type from this array, and callers cast the result of
	 * process to DbContainer[], so that cast depends on the type of this array.
	 */
	private Object[] _arrayTypeObj = DbContainer.EMPTY_ARRAY; // please do not change this.
	private static GenCtgCtgCatalogTable _inst = new GenCtgCtgCatalogTable();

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
	 * Looks the name up in indexInfo and returns null for an unknown name; keys are stored upper
	 * case, so "ctg_1_uk" finds nothing while "CTG_1_UK" returns "UNIQUE_KEY".
	 */
	public String getIndexType(String key) {
		HashMap dummy = (HashMap)indexInfo.get(key);
		if (null != dummy) {
			return (String)dummy.get("TYPE");
		}
		return null;
	}

	/**
	 * Example: "CTG_1_UK" has type UNIQUE_KEY and gives true, while "ICTG_CTG_2" has
	 * NON_UNIQUE_INDEX and gives false; an unknown name gives a null type and so false.
	 */
	public boolean isIndexUnique(String indexName) {
		String type = getIndexType(indexName);
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}

	/**
	 * Returns null for an unknown name; otherwise it returns the list held in the static map
	 * itself, so changes to it are seen by every caller.
	 */
	public ArrayList getIndexColumns(String indexName) {
		return (ArrayList)getIndexes().get(indexName);
	}

	public String getDropSql() {
		if (null != tableInfo) {
			return (String)tableInfo.get("DROP_STMT");
		}
		return null;
	}

	/**
	 * The create text declares ctg_0_pk and ctg_1_uk inline and ends with a {0} placeholder that
	 * is not filled in here.
	 */
	public String getCreateSql() {
		if (null != tableInfo) {
			return (String)tableInfo.get("CREATE_STMT");
		}
		return null;
	}

	/**
	 * One string holding two statements: it drops synonym ctg and then creates it again for
	 * tctg_ctg_catalog.
	 */
	public String getSynonymSql() {
		if (null != tableInfo) {
			return (String)tableInfo.get("SYNONYM_STMT");
		}
		return null;
	}

	public String getIndexDropSql(String key) {
		HashMap dummy = (HashMap)indexInfo.get(key);
		if (null != dummy) {
			return (String)dummy.get("DROP_STMT");
		}
		return null;
	}

	public String getIndexCreateSql(String key) {
		HashMap dummy = (HashMap)indexInfo.get(key);
		if (null != dummy) {
			return (String)dummy.get("CREATE_STMT");
		}
		return null;
	}
	// basic data for descriptions.

	public static HashMap indexes = new HashMap();
	/**
	 * Index names in the order they were added: the four ICTG_CTG_ indexes, then CTG_0_PK, then
	 * CTG_1_UK.
	 */
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps an upper-case name to a map with TYPE, DROP_STMT and CREATE_STMT; it holds entries for
	 * the two constraints and the four indexes.
	 */
	public static HashMap indexInfo = new HashMap();
	static {
		HashMap indexData = null;
		indexData = new HashMap();
		indexData.put("TYPE", "PRIMARY_KEY");
		indexData.put("DROP_STMT", "alter table tctg_ctg_catalog drop \n     constraint ctg_0_pk;");
		indexData.put("CREATE_STMT", "alter table tctg_ctg_catalog add \n     constraint ctg_0_pk\n         primary key (ctg_id);");
		// Keys are upper-cased, so every lookup through the getters must use upper-case names.
		indexInfo.put("CTG_0_PK".toUpperCase(), indexData);

		indexData = new HashMap();
		indexData.put("TYPE", "UNIQUE_KEY");
		indexData.put("DROP_STMT", "alter table tctg_ctg_catalog drop \n     constraint ctg_1_uk;");
		indexData.put("CREATE_STMT", "alter table tctg_ctg_catalog add \n     constraint ctg_1_uk\n         unique (ctg_company_id, ctg_name);");
		indexInfo.put("CTG_1_UK".toUpperCase(), indexData);

		HashMap columnData = null;
		// Columns are added in the same order that processRecord reads result set positions 1 to
		// 5.
		columnData = new HashMap();
		columnData.put("NAME", "ctg_company_id");
		columnData.put("TYPE", "number");
		// LENGTH holds precision and scale as they appear in the create text, so "9, 0" becomes
		// number(9, 0).
		columnData.put("LENGTH", "9, 0");
		tableColumns.add(columnData);

		columnData = new HashMap();
		columnData.put("NAME", "ctg_id");
		columnData.put("TYPE", "number");
		columnData.put("LENGTH", "9, 0");
		tableColumns.add(columnData);

		columnData = new HashMap();
		columnData.put("NAME", "ctg_name");
		columnData.put("TYPE", "varchar2");
		columnData.put("LENGTH", "100");
		tableColumns.add(columnData);

		columnData = new HashMap();
		columnData.put("NAME", "ctg_type");
		columnData.put("TYPE", "varchar2");
		columnData.put("LENGTH", "100");
		tableColumns.add(columnData);

		columnData = new HashMap();
		columnData.put("NAME", "ctg_object_group_id");
		columnData.put("TYPE", "number");
		columnData.put("LENGTH", "9, 0");
		tableColumns.add(columnData);

		tableInfo.put("DROP_STMT", "\n drop table tctg_ctg_catalog cascade constraints;");
		tableInfo.put("CREATE_STMT", "\n create table tctg_ctg_catalog\n ( \n     ctg_company_id                number(9, 0) not null,\n     ctg_id                        number(9, 0) not null,\n     ctg_name                      varchar2(100) not null,\n     ctg_type                      varchar2(100),\n     ctg_object_group_id           number(9, 0),\n     constraint ctg_0_pk\n         primary key (ctg_id),\n     constraint ctg_1_uk\n         unique (ctg_company_id, ctg_name)\n ) {0};\n \n ");
		tableInfo.put("SYNONYM_STMT", "\n drop synonym ctg;\n create synonym ctg for tctg_ctg_catalog;\n \n ");

		ArrayList indexColumns = null;
		indexColumns = new ArrayList();
		indexColumns.add("CTG_COMPANY_ID");
		indexColumns.add("CTG_ID");
		indexColumns.add("CTG_NAME");
		indexes.put("ICTG_CTG_0".toUpperCase(), indexColumns);
		indexList.add("ICTG_CTG_0".toUpperCase());
		indexData = new HashMap();
		indexData.put("TYPE", "NON_UNIQUE_INDEX");
		indexData.put("DROP_STMT", "drop index ictg_ctg_0;");
		// Like the table create text, each index create text ends with a {0} placeholder after the
		// column list.
		indexData.put("CREATE_STMT", "create index ictg_ctg_0 on tctg_ctg_catalog (\n         ctg_company_id,\n         ctg_id,\n         ctg_name\n )\n {0};");
		indexInfo.put("ICTG_CTG_0".toUpperCase(), indexData);

		indexColumns = new ArrayList();
		indexColumns.add("CTG_ID");
		indexColumns.add("CTG_NAME");
		indexColumns.add("CTG_OBJECT_GROUP_ID");
		indexColumns.add("CTG_COMPANY_ID");
		indexes.put("ICTG_CTG_1".toUpperCase(), indexColumns);
		indexList.add("ICTG_CTG_1".toUpperCase());
		indexData = new HashMap();
		indexData.put("TYPE", "NON_UNIQUE_INDEX");
		indexData.put("DROP_STMT", "drop index ictg_ctg_1;");
		indexData.put("CREATE_STMT", "create index ictg_ctg_1 on tctg_ctg_catalog (\n         ctg_id,\n         ctg_name,\n         ctg_object_group_id,\n         ctg_company_id\n )\n {0};");
		indexInfo.put("ICTG_CTG_1".toUpperCase(), indexData);

		indexColumns = new ArrayList();
		indexColumns.add("CTG_NAME");
		indexColumns.add("CTG_COMPANY_ID");
		indexes.put("ICTG_CTG_2".toUpperCase(), indexColumns);
		indexList.add("ICTG_CTG_2".toUpperCase());
		indexData = new HashMap();
		indexData.put("TYPE", "NON_UNIQUE_INDEX");
		indexData.put("DROP_STMT", "drop index ictg_ctg_2;");
		indexData.put("CREATE_STMT", "create index ictg_ctg_2 on tctg_ctg_catalog (\n         ctg_name,\n         ctg_company_id\n )\n {0};");
		indexInfo.put("ICTG_CTG_2".toUpperCase(), indexData);

		indexColumns = new ArrayList();
		indexColumns.add("CTG_COMPANY_ID");
		indexColumns.add("CTG_TYPE");
		indexColumns.add("CTG_ID");
		indexColumns.add("CTG_NAME");
		indexes.put("ICTG_CTG_3".toUpperCase(), indexColumns);
		indexList.add("ICTG_CTG_3".toUpperCase());
		indexData = new HashMap();
		indexData.put("TYPE", "NON_UNIQUE_INDEX");
		indexData.put("DROP_STMT", "drop index ictg_ctg_3;");
		indexData.put("CREATE_STMT", "create index ictg_ctg_3 on tctg_ctg_catalog (\n         ctg_company_id,\n         ctg_type,\n         ctg_id,\n         ctg_name\n )\n {0};");
		indexInfo.put("ICTG_CTG_3".toUpperCase(), indexData);

		// index to define primary keys.
		ArrayList pk = new ArrayList();
		pk.add("CTG_ID");
		indexes.put("CTG_0_PK", pk);
		indexList.add("CTG_0_PK");

		// index to define unique keys.
		ArrayList uk = new ArrayList();
		uk.add("CTG_COMPANY_ID");
		uk.add("CTG_NAME");
		indexes.put("CTG_1_UK", uk);
		indexList.add("CTG_1_UK");
	}
	/**
	 * Values that processRecord puts in place of SQL NULL: -1 for int columns and "" for string
	 * columns.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int ID_DEFAULT_VALUE = -1;
	public static String NAME_DEFAULT_VALUE = "";
	public static String TYPE_DEFAULT_VALUE = "";
	public static int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;

	public static IRsProcessor inst() {
		return _inst;
	}

	/*
	* RsProcessor implementation.
	* Reads all rows of the result set into an array of containers.
	*/
	public Object process(AustinContext studioContext,
		ResultSet rs)
		throws AustinException, SQLException {
		// Collects one container per row in result set order; a result set with no rows gives an
		// empty array.
		ArrayList result = new ArrayList();
		int rowNum = 0;
		// The begin and end calls bracket the row loop with the same label, so the perf log can
		// time the read.
		studioContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			rowNum++;
			DbContainer br = processRecord(studioContext, rs);
			if (br != null) {
				result.add(br);
			}
		}
		Object[] retVal = result.toArray(_arrayTypeObj);
		studioContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retVal;
	}

	/*
	* Builds a container from the current row of the result set.
	* SQL NULL values are replaced by the default values.
	*/
	public static DbContainer processRecord(AustinContext studioContext,
		ResultSet rs)
		throws AustinException, SQLException {

		// pos moves from 1 to 5, so any query run with this processor must select company id, id,
		// name, type and object group id in that order.
		int pos = 0;
		pos++;
		int tmpCtgCompanyId = rs.getInt(pos);
		// JDBC getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A
		// NULL gives -1, while a stored 0 keeps 0.
		if (tmpCtgCompanyId == 0){
			int wasNull = rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : tmpCtgCompanyId;
			tmpCtgCompanyId = wasNull;
		}
		int theCtgCompanyId = tmpCtgCompanyId;
		pos++;
		int tmpCtgId = rs.getInt(pos);
		if (tmpCtgId == 0){
			int wasNull = rs.wasNull() ? ID_DEFAULT_VALUE : tmpCtgId;
			tmpCtgId = wasNull;
		}
		int theCtgId = tmpCtgId;
		pos++;
		String tmpCtgName = rs.getString(pos);
		// getString returns null for SQL NULL, so a null name becomes NAME_DEFAULT_VALUE ("").
		if (tmpCtgName == null){
			String wasNull = NAME_DEFAULT_VALUE;
			tmpCtgName = wasNull;
		}
		String theCtgName = tmpCtgName;
		pos++;
		String tmpCtgType = rs.getString(pos);
		if (tmpCtgType == null){
			String wasNull = TYPE_DEFAULT_VALUE;
			tmpCtgType = wasNull;
		}
		String theCtgType = tmpCtgType;
		pos++;
		int tmpCtgObjectGroupId = rs.getInt(pos);
		if (tmpCtgObjectGroupId == 0){
			int wasNull = rs.wasNull() ? OBJECT_GROUP_ID_DEFAULT_VALUE : tmpCtgObjectGroupId;
			tmpCtgObjectGroupId = wasNull;
		}
		int theCtgObjectGroupId = tmpCtgObjectGroupId;
		// The five values go to the GenCtgCtgCatalog constructor in column order, and the
		// container wraps that object.
		GenCtgCtgCatalog genCtgCtgCatalogObj = new GenCtgCtgCatalog(theCtgCompanyId, theCtgId, theCtgName, theCtgType, theCtgObjectGroupId);
		return new DbContainer(genCtgCtgCatalogObj);
	}

	/*
	* Runs the given SQL and returns the rows as containers.
	*/
	public static DbContainer[] execDynQuery(AustinContext studioContext, String sql)
		throws AustinException {
		// The caller's SQL must select the five columns in the order processRecord expects, or the
		// values land in the wrong fields.
		IQuery qq = studioContext.getDBContext().newQuery(sql);
		return (DbContainer[])qq.execute(inst());
	}

	// Insert into table
	public static int insert(AustinContext studioContext, DbContainer brObj)
		throws AustinException {
		// Values are read from the GenCtgCtgCatalog held by the container, not from the
		// container's own getters as in the update methods.
		GenCtgCtgCatalog theGenCtgCtgCatalog = brObj.getGenCtgCtgCatalog();
		String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbContainer' object.";
		int[] someints = {
			theGenCtgCtgCatalog.getCompanyId(),
			theGenCtgCtgCatalog.getObjectGroupId()
		};
		String[] somestrings = {
			theGenCtgCtgCatalog.getName(),
			theGenCtgCtgCatalog.getType()
		};
		String somemsg = null;
		// executeUpdate returns the count of affected rows; 0 means nothing was inserted and is
		// turned into an AustinException with errMsg.
		int retVal = studioContext.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTG_CATALOG_INSERT, someints, somestrings, errMsg);
		if (retVal == 0) {
			throw new AustinException(errMsg);
		}
		return retVal;
	}

	// Insert all columns into table
	public static int insertAll(AustinContext studioContext, DbContainer brObj)
		throws AustinException {
		String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbContainer' object using insertAll().";
		GenCtgCtgCatalog theGenCtgCtgCatalog = brObj.getGenCtgCtgCatalog();
		// Unlike insert, this also passes the row's id, so the caller must have set it on the
		// object beforehand.
		int[] someints = {
			theGenCtgCtgCatalog.getCompanyId(),
			theGenCtgCtgCatalog.getId(),
			theGenCtgCtgCatalog.getObjectGroupId()
		};
		String[] somestrings = {
			theGenCtgCtgCatalog.getName(),
			theGenCtgCtgCatalog.getType()
		};
		String somemsg = null;
		int retVal = studioContext.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTG_CATALOG_INSERTALL, someints, somestrings, errMsg);
		if (retVal == 0) {
			throw new AustinException(errMsg);
		}
		return retVal;
	}

	// Get sequence value for this object.
	public static int getSequence(AustinContext studioContext)
		throws AustinException {
		String errMsg = "Failed to get sequence for 'GenCtgCtgCatalog'";
		int[] someints = null;
		String[] somestrings = null;
		IQuery getIdQuery = studioContext.getDBContext().newQuery(QueryXML.GEN_CTG_CTG_CATALOG_GETSEQUENCE, someints, somestrings);
		getIdQuery.setErrMsg(errMsg);
		// Int1DProcessor yields an int array read from the result; anything other than exactly one
		// value, such as none or two, raises an AustinException.
		Object rows = getIdQuery.execute(Int1DProcessor.inst());
		someints = (int[])rows;
		if (someints.length != 1) {
			throw new AustinException(errMsg);
		}
		return someints[0];
	}

	// Execute delById
	public static int delById(AustinContext studioContext, int ctgCompanyId, int ctgId)
		throws AustinException {
		// Deletes by company id and id; a result of 0 is returned without an error, so callers
		// must check the count if a missing row matters.
		int[] someints = {
			ctgCompanyId,
			ctgId
		};
		String[] somestrings = null;
		String somemsg = "Failed to execute 'delById' on 'com.ibm.ccd.element.common.DbContainer'.";
		int retVal = studioContext.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTG_CATALOG_DELBYID , someints, somestrings, somemsg);
		return retVal;
	}

	// Execute updById
	public static int updById(AustinContext studioContext, DbContainer brObj)
		throws AustinException {
		// Binds company id and id as ints and the name as the only string; zero updated rows
		// raises an AustinException.
		int[] someints = {
			brObj.getCompanyId(), brObj.getId()
		};
		String[] somestrings = {
			brObj.getName()
		};
		String somemsg = "Failed to execute 'updById' on 'com.ibm.ccd.element.common.DbContainer'.";
		int retVal = studioContext.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTG_CATALOG_UPDBYID , someints, somestrings, somemsg);
		if (retVal == 0){
			throw new AustinException(somemsg);
		}
		return retVal;
	}

	// Execute updCtgNameObgById
	public static int updCtgNameObgById(AustinContext studioContext, DbContainer brObj)
		throws AustinException {
		// The object group id is placed first among the ints, before company id and id; zero
		// updated rows raises an AustinException.
		int[] someints = {
			brObj.getObjectGroupId(), brObj.getCompanyId(), brObj.getId()
		};
		String[] somestrings = {
			brObj.getName()
		};
		String somemsg = "Failed to execute 'updCtgNameObgById' on 'com.ibm.ccd.element.common.DbContainer'.";
		int retVal = studioContext.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTG_CATALOG_UPDCTGNAMEOBGBYID , someints, somestrings, somemsg);
		if (retVal == 0){
			throw new AustinException(somemsg);
		}
		return retVal;
	}

	// Execute getById
	public static DbContainer getById(AustinContext studioContext, int ctgCompanyId, int ctgId)
		throws AustinException {
		int[] someints = {
			ctgCompanyId,
			ctgId
		};
		String[] somestrings = null;
		String somemsg = "Failed to execute 'getById' on 'com.ibm.ccd.element.common.DbContainer'.";
		IQuery query = studioContext.getDBContext().newQuery(QueryXML.GEN_CTG_CTG_CATALOG_GETBYID , someints, somestrings);
		query.setErrMsg(somemsg);
		// More than one row raises an AustinException, exactly one is returned, and no rows gives
		// null.
		DbContainer[] somevar = (DbContainer[])query.execute(GenCtgCtgCatalogTable.inst());
		if (somevar.length > 1) {
			throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbContainer.getById(...).");
		}
		if (somevar.length == 1) {
			return somevar[0];
		}
		else {
			return null;
		}
	}

	// Execute getByName
	public static DbContainer getByName(AustinContext studioContext, int ctgCompanyId, String ctgName)
		throws AustinException {
		int[] someints = {
			ctgCompanyId
		};
		String[] somestrings = {
			ctgName
		};
		String somemsg = "Failed to execute 'getByName' on 'com.ibm.ccd.element.common.DbContainer'.";
		IQuery query = studioContext.getDBContext().newQuery(QueryXML.GEN_CTG_CTG_CATALOG_GETBYNAME , someints, somestrings);
		query.setErrMsg(somemsg);
		// The ctg_1_uk unique key on (ctg_company_id, ctg_name) in the create text limits a match
		// to one row; more than one raises an AustinException, and no match gives null.
		DbContainer[] somevar = (DbContainer[])query.execute(GenCtgCtgCatalogTable.inst());
		if (somevar.length > 1) {
			throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbContainer.getByName(...).");
		}
		if (somevar.length == 1) {
			return somevar[0];
		}
		else {
			return null;
		}
	}

	// Execute getByType
	public static DbContainer[] getByType(AustinContext studioContext, int companyId, String ctgType)
		throws AustinException {
		int[] someints = {
			companyId
		};
		String[] somestrings = {
			ctgType
		};
		String somemsg = "Failed to execute 'getByType' on 'com.ibm.ccd.element.common.DbContainer'.";
		IQuery query = studioContext.getDBContext().newQuery(QueryXML.GEN_CTG_CTG_CATALOG_GETBYTYPE , someints, somestrings);
		query.setErrMsg(somemsg);
		// Returns every matching row, so the array may be empty; no row-count check is made.
		Object someRetVal = query.execute(GenCtgCtgCatalogTable.inst());
		return (DbContainer[])someRetVal;
	}

	// Execute getByCompany
	public static DbContainer[] getByCompany(AustinContext studioContext, int ctgCompanyId)
		throws AustinException {
		int[] someints = {
			ctgCompanyId
		};
		String[] somestrings = null;
		String somemsg = "Failed to execute 'getByCompany' on 'com.ibm.ccd.element.common.DbContainer'.";
		IQuery query = studioContext.getDBContext().newQuery(QueryXML.GEN_CTG_CTG_CATALOG_GETBYCOMPANY , someints, somestrings);
		query.setErrMsg(somemsg);
		// All catalog rows for the company, in the order the query returns them; it may be an
		// empty array.
		Object someRetVal = query.execute(GenCtgCtgCatalogTable.inst());
		return (DbContainer[])someRetVal;
	}
}
