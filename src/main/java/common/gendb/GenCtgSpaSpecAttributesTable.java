/*
 * Describes the tctg_spa_spec_attributes table and reads and writes its rows as
 * GenCtgSpaSpecAttributes beans. A static block fills shared metadata (column definitions, table
 * and index DDL, index column lists), which the IGenDBTable getters hand out by reference. Reads
 * use the single instance from inst() as the IRsProcessor for a query built from the context's DB
 * context. process walks the ResultSet, and processRecord turns each row into a bean, mapping SQL
 * NULLs to the DEFAULT_VALUE constants. Writes pass int and String parameter arrays to
 * executeUpdate together with a QueryXML statement id.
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

public class GenCtgSpaSpecAttributesTable implements IRsProcessor, IGenDBTable {
	
	private static Logger logger = Logger.getLogger(GenCtgSpaSpecAttributesTable.class.getName());
	
	/**
	 * Maps each index name to its ArrayList of upper-case column names; since a HashMap keeps no
	 * order, indexList records the order in which the indexes were defined.
	 */
	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();;
	public static ArrayList tableColumns = new ArrayList();;
	/**
	 * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT text for the table; indexInfo holds TYPE,
	 * DROP_STMT and CREATE_STMT for each index name.
	 */
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();;
	
	/**
	 * Zero-length typed array used only as the toArray template, so process returns a
	 * GenCtgSpaSpecAttributes[] that callers can cast.
	 */
	private Object[] _arrayTypeObj = GenCtgSpaSpecAttributes.EMPTY_ARRAY;
	/**
	 * One shared processor; its only instance field is never reassigned, so the same object can
	 * serve every query.
	 */
	private static GenCtgSpaSpecAttributesTable _inst = new GenCtgSpaSpecAttributesTable();
	
	static {
		/*
		 * Defining META data
		 */
		//columns
		HashMap column0Data = new HashMap();
		// The list order matches the positions processRecord reads, 1 through 7.
		column0Data.put("NAME", "spa_company_id");
		column0Data.put("TYPE", "number");
		// For number columns "9, 0" is a precision and scale pair, matching number(9, 0) in
		// CREATE_STMT; varchar2 columns carry a single length.
		column0Data.put("LENGTH", "9, 0");
		tableColumns.add(column0Data);
		
		HashMap column1Data = new HashMap();
		column1Data.put("NAME", "spa_spec_id");
		column1Data.put("TYPE", "number");
		column1Data.put("LENGTH", "9, 0");
		tableColumns.add(column1Data);
		
		HashMap column2Data = new HashMap();
		column2Data.put("NAME", "spa_name");
		column2Data.put("TYPE", "varchar2");
		column2Data.put("LENGTH", "100");
		tableColumns.add(column2Data);
		
		HashMap column3Data = new HashMap();
		column3Data.put("NAME", "spa_value");
		column3Data.put("TYPE", "varchar2");
		column3Data.put("LENGTH", "887");
		tableColumns.add(column3Data);
		
		HashMap column4Data = new HashMap();
		column4Data.put("NAME", "spa_order");
		column4Data.put("TYPE", "number");
		column4Data.put("LENGTH", "9, 0");
		tableColumns.add(column4Data);
		
		HashMap column5Data = new HashMap();
		column5Data.put("NAME", "spa_version_id");
		column5Data.put("TYPE", "number");
		column5Data.put("LENGTH", "9, 0");
		tableColumns.add(column5Data);
		
		HashMap column6Data = new HashMap();
		column6Data.put("NAME", "spa_next_version_id");
		column6Data.put("TYPE", "number");
		column6Data.put("LENGTH", "9, 0");
		tableColumns.add(column6Data);	
		
		//table info
		tableInfo.put("DROP_STMT","\n drop table tctg_spa_spec_attributes cascade constraints;");
		// The text ends with a {0} token after the closing parenthesis, so at that spot it holds a
		// format placeholder rather than finished SQL.
		tableInfo.put("CREATE_STMT","\n create table tctg_spa_spec_attributes\n ( \n     spa_company_id                number(9, 0),\n     spa_spec_id                   number(9, 0),\n     spa_name                      varchar2(100),\n     spa_value                     varchar2(887),\n     spa_order                     number(9, 0),\n     spa_version_id                number(9, 0),\n     spa_next_version_id           number(9, 0)\n ) {0};\n \n ");
		// Drops and recreates the short synonym spa pointing at the table.
		tableInfo.put("SYNONYM_STMT","\n drop synonym spa;\n create synonym spa for tctg_spa_spec_attributes;\n \n ");
		
		//indexes + index info
		ArrayList ictgSpa0Columns = new ArrayList();
		HashMap ictgSpa0Info = new HashMap();
		
		// Index column names are stored upper-case, while the DDL text uses lower case.
		ictgSpa0Columns.add("SPA_SPEC_ID");
		ictgSpa0Columns.add("SPA_NEXT_VERSION_ID");
		ictgSpa0Columns.add("SPA_VERSION_ID");
		ictgSpa0Columns.add("SPA_NAME");
		indexes.put("ICTG_SPA_0", ictgSpa0Columns);
		indexList.add("ICTG_SPA_0");
		
		// All three indexes are NON_UNIQUE_INDEX, so isIndexUnique returns false for each of them.
		ictgSpa0Info.put("TYPE","NON_UNIQUE_INDEX");
		ictgSpa0Info.put("DROP_STMT","drop index ictg_spa_0;");
		ictgSpa0Info.put("CREATE_STMT","create index ictg_spa_0 on tctg_spa_spec_attributes (\n         spa_spec_id,\n         spa_next_version_id,\n         spa_version_id,\n         spa_name\n )\n {0};");
		indexInfo.put("ICTG_SPA_0", ictgSpa0Info);
		
		ArrayList ictgSpa1Columns = new ArrayList();
		HashMap ictgSpa1Info = new HashMap();
		
		ictgSpa1Columns.add("SPA_SPEC_ID");
		ictgSpa1Columns.add("SPA_NAME");
		ictgSpa1Columns.add("SPA_VALUE");
		ictgSpa1Columns.add("SPA_NEXT_VERSION_ID");
		indexes.put("ICTG_SPA_1", ictgSpa1Columns);
		indexList.add("ICTG_SPA_1");
		
		ictgSpa1Info.put("TYPE","NON_UNIQUE_INDEX");
		ictgSpa1Info.put("DROP_STMT","drop index ictg_spa_1;");
		ictgSpa1Info.put("CREATE_STMT","create index ictg_spa_1 on tctg_spa_spec_attributes (\n         spa_spec_id,\n         spa_name,\n         spa_value,\n         spa_next_version_id\n )\n {0};");
		indexInfo.put("ICTG_SPA_1", ictgSpa1Info);
		
		ArrayList ictgSpa2Columns = new ArrayList();
		HashMap ictgSpa2Info = new HashMap();
		
		// The leading columns (name, value, next version id, company id) are among the arguments
		// getByTypeVersion takes.
		ictgSpa2Columns.add("SPA_NAME");
		ictgSpa2Columns.add("SPA_VALUE");
		ictgSpa2Columns.add("SPA_NEXT_VERSION_ID");
		ictgSpa2Columns.add("SPA_COMPANY_ID");
		ictgSpa2Columns.add("SPA_SPEC_ID");
		indexes.put("ICTG_SPA_2", ictgSpa2Columns);
		indexList.add("ICTG_SPA_2");
		
		ictgSpa2Info.put("TYPE","NON_UNIQUE_INDEX");
		ictgSpa2Info.put("DROP_STMT","drop index ictg_spa_2;");
		ictgSpa2Info.put("CREATE_STMT","create index ictg_spa_2 on tctg_spa_spec_attributes (\n         spa_name,\n         spa_value,\n         spa_next_version_id,\n         spa_company_id,\n         spa_spec_id\n )\n {0};");
		indexInfo.put("ICTG_SPA_2", ictgSpa2Info);
		
		
	}
	


	/**
	 * These defaults are public and not final, and processRecord reads them at call time to
	 * replace SQL NULLs. Changing one therefore changes what later reads return for NULL columns.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int SPEC_ID_DEFAULT_VALUE = -1;
	public static String NAME_DEFAULT_VALUE = "";
	public static String VALUE_DEFAULT_VALUE = "";
	public static int ORDER_DEFAULT_VALUE = -1;
	public static int VERSION_ID_DEFAULT_VALUE = -1;
	public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
	
	/**
	 * Returns the table name.
	 */
	public String getTableName() {
		
		return "tctg_spa_spec_attributes";
	}

	/**
	 * Returns list of columns data.
	 */
	public ArrayList getColumns() {
		
		return tableColumns;
	}


	/**
	 * Returns table indexes data.
	 */
	public HashMap getIndexes() {
		
		return indexes;
	}
	
	/**
	 * Returns table index list.
	 */
	public ArrayList getIndexList() {
		
		return indexList;
	}
	
	/**
	 * Returns the index type for the indexName.
	 */
	public String getIndexType(String indexName){
		
		// An unknown index name gives null here, and isIndexUnique then returns false.
		HashMap thisInfo = (HashMap) indexInfo.get(indexName);
		if(thisInfo != null){
			return (String) thisInfo.get("TYPE");
		}
		else {
			return null;
		}
		
	}

	/**
	 * Returns true if the index type is unique (UNIQUE_INDEX or UNIQUE_KEY).
	 */	
	public boolean isIndexUnique(String indexName){
		String indexType = getIndexType(indexName);
		// The constants sit on the left of equals, so a null type yields false instead of a
		// NullPointerException.
		if(("UNIQUE_INDEX").equals(indexType) || ("UNIQUE_KEY").equals(indexType)){
			return true;
		}
		else {
			return false;
		}
	}
	
	
	/**
	 * Returns the index columns names for the indexName.
	 */	
	public ArrayList getIndexColumns(String indexName) {
		
		// Returns the shared static list, not a copy, so changes made by a caller alter the
		// metadata for every user; an unknown name gives null.
		return (ArrayList) getIndexes().get(indexName);
	}

	/**
	 * Returns table drop SQL DDL.
	 */
	public String getDropSql() {
		
		// tableInfo is public and not final, so the null check guards against it having been
		// reassigned; a missing key still returns null.
		if(tableInfo != null){
			return (String) tableInfo.get("DROP_STMT");
		}
		else {
			return null;
		}
	}
	
	
	
	/**
	 * Returns table create SQL DDL.
	 */
	public String getCreateSql() {
		
		if(tableInfo != null){
			return (String) tableInfo.get("CREATE_STMT");
		}
		else {
			return null;
		}
	}
	/**
	 * Returns table synonym SQL DDL.
	 */
	public String getSynonymSql() {
		
		if(tableInfo != null){
			return (String) tableInfo.get("SYNONYM_STMT");
		}
		else {
			return null;
		}
	}
	
	/**
	 * Returns index drop SQL DDL.
	 */
	public String getIndexDropSql(String indexName) {
		
		HashMap thisInfo = (HashMap) indexInfo.get(indexName);
		if(thisInfo != null){
			return (String) thisInfo.get("DROP_STMT");
		}
		else {
			return null;
		}
	}
	
	/**
	 * Returns index create SQL DDL.
	 */	
	public String getIndexCreateSql(String indexName) {
		
		HashMap thisInfo = (HashMap) indexInfo.get(indexName);
		if(thisInfo != null){
			return (String) thisInfo.get("CREATE_STMT");
		}
		else {
			return null;
		}
	}

	/**
	 * Returns the same instance every time; execDynQuery and the getBy methods pass it to
	 * IQuery.execute.
	 */
	public static IRsProcessor inst() {
		
		return _inst;
	}
	
	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
		
		ArrayList temp = new ArrayList();
		int nRows = 0;
		
		// The begin and end markers use the same name and bracket both the loop and the toArray
		// call, so the perf log times the complete read.
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		
		while(rs.next()) {
		
			  nRows++;
		
			  GenCtgSpaSpecAttributes bean = processRecord(context, rs);
		
			  if (bean != null)
				  temp.add(bean);
		}
		
		// With no rows, toArray returns the shared EMPTY_ARRAY itself, since it already fits zero
		// elements. Otherwise it allocates a new array of the same runtime type.
		Object[] retVal = temp.toArray(_arrayTypeObj);
		
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		
		return retVal;
	}
	
	public static GenCtgSpaSpecAttributes processRecord(AustinContext context, 
																ResultSet rs) 
																							throws AustinException, SQLException 
	{

		int companyId;
		int specId;
		String name;
		String value;
		int order;
		int versionId;
		int nextVersionId;
		

		// getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0, to tell a
		// stored 0 from NULL. For example, a NULL company id becomes -1, while a stored 0 stays 0.
		companyId = rs.getInt(1); //TODO:Optimize, replace with column names.
		if (companyId == 0) {
			if(rs.wasNull()) {
				companyId =  COMPANY_ID_DEFAULT_VALUE;
			}
		}
		specId = rs.getInt(2); //TODO:Optimize, replace with column names.
		if (specId == 0) {
			if(rs.wasNull()) {
				specId =  SPEC_ID_DEFAULT_VALUE;
			}
		}
		// getString returns null for SQL NULL; that null is replaced by the empty default before
		// the constructor applies its own string checks.
		name = rs.getString(3); //TODO:Optimize, replace with column names.
		if (name == null) {
				name =  NAME_DEFAULT_VALUE;
		}
		value = rs.getString(4); //TODO:Optimize, replace with column names.
		if (value == null) {
				value =  VALUE_DEFAULT_VALUE;
		}
		order = rs.getInt(5); //TODO:Optimize, replace with column names.
		if (order == 0) {
			if(rs.wasNull()) {
				order =  ORDER_DEFAULT_VALUE;
			}
		}
		versionId = rs.getInt(6); //TODO:Optimize, replace with column names.
		if (versionId == 0) {
			if(rs.wasNull()) {
				versionId =  VERSION_ID_DEFAULT_VALUE;
			}
		}
		nextVersionId = rs.getInt(7); //TODO:Optimize, replace with column names.
		if (nextVersionId == 0) {
			if(rs.wasNull()) {
				nextVersionId =  NEXT_VERSION_ID_DEFAULT_VALUE;
			}
		}

		
		return new GenCtgSpaSpecAttributes(companyId, specId, name, value, order, versionId, nextVersionId);
	}	
	
	/**
	 * Executes a dynamic query and returns the result list.
	 * @param query String
	 * @return list of GenCtgSpaSpecAttributes  
	 */
	public static GenCtgSpaSpecAttributes[] execDynQuery(AustinContext context, String query) throws AustinException {
		
		// The query text runs as given, so its select list must return the seven columns in the
		// positions processRecord reads. The cast holds because process builds its array from the
		// typed template.
		IQuery dbQuery = context.getDBContext().newQuery(query);
		return (GenCtgSpaSpecAttributes[])dbQuery.execute(GenCtgSpaSpecAttributesTable.inst());
	}
	
	/**
 	* Inserts GenCtgSpaSpecAttributes.
 	*/
	public static int insert(AustinContext context, 
							GenCtgSpaSpecAttributes bean) throws AustinException {

        int s = 0;
        int updatesCount = 0;

		// Ints and strings travel in separate arrays, each filled in a fixed order: company, spec,
		// order, version, next version; then name, value. executeUpdate passes them with the
		// GEN_CTG_SPA_SPEC_ATTRIBUTES_INSERT statement.
		int[] integers = new int[5];
		integers[s++] = bean.getCompanyId();
		integers[s++] = bean.getSpecId();
		integers[s++] = bean.getOrder();
		integers[s++] = bean.getVersionId();
		integers[s++] = bean.getNextVersionId();
		
		// s is reset so the string array is filled from index 0.
		s = 0;
		String[] strings = new String[2];
		strings[s++] = bean.getName();
		strings[s++] = bean.getValue();

		String errMsg = "Failed to insert 'GenCtgSpaSpecAttributes' object.";
		
		updatesCount = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SPA_SPEC_ATTRIBUTES_INSERT, integers, strings, errMsg);
		
		// An insert that reports zero affected rows is raised as a failure with the same message;
		// the delete methods below return a zero count without throwing.
		if(updatesCount == 0)
			throw new AustinException(errMsg);

		return updatesCount;
	}
	/**
 	* Deletes GenCtgSpaSpecAttributes by spec.
 	*/
	public static int delBySpec(AustinContext context, 
								int companyId,
								int specId) throws AustinException {

        int s = 0;
        int updatesCount = 0;

		int[] integers = new int[2];
		integers[s++] = companyId;
		integers[s++] = specId;
		
		// There are no string parameters, so null is passed for the string array.
		String[] strings = null;

		String errMsg = "Failed to execute 'delBySpec' on 'GenCtgSpaSpecAttributes'.";
		
		updatesCount = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SPA_SPEC_ATTRIBUTES_DELBYSPEC, integers, strings, errMsg);
		
		return updatesCount;
	}
	/**
 	* Deletes GenCtgSpaSpecAttributes by spec and version.
 	*/
	public static int delBySpecVersion(AustinContext context, 
								int companyId,
								int specId,
								int versionId,
								int nextVersionId) throws AustinException {

        int s = 0;
        int updatesCount = 0;

		// Four int parameters in the order company, spec, version, next version; unlike
		// getBySpecVersion, this method also takes the next version id.
		int[] integers = new int[4];
		integers[s++] = companyId;
		integers[s++] = specId;
		integers[s++] = versionId;
		integers[s++] = nextVersionId;
		
		String[] strings = null;

		String errMsg = "Failed to execute 'delBySpecVersion' on 'GenCtgSpaSpecAttributes'.";
		
		updatesCount = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SPA_SPEC_ATTRIBUTES_DELBYSPECVERSION, integers, strings, errMsg);
		
		return updatesCount;
	}
	/**
 	* Returns GenCtgSpaSpecAttributes by spec and version.
 	*/
	public static GenCtgSpaSpecAttributes[] getBySpecVersion(AustinContext context, 
								int companyId,
								int specId,
								int versionId) throws AustinException {

        int s = 0;

		int[] integers = new int[3];
		integers[s++] = companyId;
		integers[s++] = specId;
		integers[s++] = versionId;
		
		String[] strings = null;

		String errMsg = "Failed to execute 'getBySpecVersion' on 'GenCtgSpaSpecAttributes'.";
		
		// The error message is set on the query object before execute; the shared processor then
		// converts each returned row.
		IQuery queryPs = context.getDBContext().newQuery(QueryXML.GEN_CTG_SPA_SPEC_ATTRIBUTES_GETBYSPECVERSION, integers, strings);
		queryPs.setErrMsg(errMsg);
		
		GenCtgSpaSpecAttributes[] outBeans = (GenCtgSpaSpecAttributes[])queryPs.execute(GenCtgSpaSpecAttributesTable.inst());

		return outBeans;
	}
	/**
 	* Returns GenCtgSpaSpecAttributes by type and version.
 	*/
	public static GenCtgSpaSpecAttributes[] getByTypeVersion(AustinContext context, 
								int companyId,
								String name,
								String value,
								int versionId,
								int nextVersionId) throws AustinException {

        int s = 0;

		// Only three ints here: name and value go in the string array, and versionId comes before
		// nextVersionId.
		int[] integers = new int[3];
		integers[s++] = companyId;
		integers[s++] = versionId;
		integers[s++] = nextVersionId;
		
		s = 0;
		String[] strings = new String[2];
		strings[s++] = name;
		strings[s++] = value;

		String errMsg = "Failed to execute 'getByTypeVersion' on 'GenCtgSpaSpecAttributes'.";
		
		IQuery queryPs = context.getDBContext().newQuery(QueryXML.GEN_CTG_SPA_SPEC_ATTRIBUTES_GETBYTYPEVERSION, integers, strings);
		queryPs.setErrMsg(errMsg);
		
		// A query matching no rows yields an empty array from process, not null.
		GenCtgSpaSpecAttributes[] outBeans = (GenCtgSpaSpecAttributes[])queryPs.execute(GenCtgSpaSpecAttributesTable.inst());

		return outBeans;
	}
}
