/*
 * Describes the tctg_sit_selected_item table, whose five columns are all number(9, 0), and maps
 * its rows to GenCtgSitSelectedItem objects. A static initializer fills shared maps with column
 * metadata, DDL text for the table, its synonym and one three-column non-unique index, plus -1
 * defaults for each column; the getters read these back. Reads run a query with the shared
 * instance as row processor, and process collects processRecord results into a typed array. insert
 * and the two delete methods call executeUpdate, but only insert treats zero affected rows as an
 * error.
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

public class GenCtgSitSelectedItemTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger.getLogger(GenCtgSitSelectedItemTable.class.getName());
	/**
	 * Maps an index name to its upper-case column list in index order; ICTG_SIT_0 maps to
	 * selection, catalog and company.
	 */
	public static HashMap indexes; 
	public static ArrayList indexList; 
	/**
	 * One HashMap per column with NAME, TYPE and LENGTH, kept in CREATE_STMT column order.
	 */
	public static ArrayList tableColumns; 
	public static HashMap tableInfo; 
	public static HashMap indexInfo;
	/**
	 * Typed zero-length template that makes process return a GenCtgSitSelectedItem[] at runtime.
	 */
	private Object[] _arrayTypeObj = GenCtgSitSelectedItem.EMPTY_ARRAY;
	/**
	 * Single row processor handed out by inst(); process keeps its row list local, so this one
	 * instance serves every query.
	 */
	private static GenCtgSitSelectedItemTable _inst = new GenCtgSitSelectedItemTable();

	/**
	 * processRecord substitutes these for SQL NULL; all five are set to -1 at the end of the
	 * static block.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE;
	public static int SELECTION_ID_DEFAULT_VALUE;
	public static int CAT_TREE_ID_DEFAULT_VALUE;
	public static int CATALOG_ID_DEFAULT_VALUE;
	public static int ITEM_ID_DEFAULT_VALUE;

	static
	{
		indexes = new HashMap();
		indexList = new ArrayList();
		tableColumns = new ArrayList();
		tableInfo = new HashMap();
		indexInfo = new HashMap();

		/**
		 * Preparing table column information.
		 */
		HashMap columnHash = null;
		columnHash = new HashMap();
		columnHash.put("NAME", "sit_company_id");
		columnHash.put("TYPE", "number");
		columnHash.put("LENGTH", "9, 0");
		tableColumns.add(columnHash);


		columnHash = new HashMap();
		columnHash.put("NAME", "sit_selection_id");
		columnHash.put("TYPE", "number");
		columnHash.put("LENGTH", "9, 0");
		tableColumns.add(columnHash);


		columnHash = new HashMap();
		columnHash.put("NAME", "sit_cat_tree_id");
		columnHash.put("TYPE", "number");
		columnHash.put("LENGTH", "9, 0");
		tableColumns.add(columnHash);


		columnHash = new HashMap();
		columnHash.put("NAME", "sit_catalog_id");
		columnHash.put("TYPE", "number");
		columnHash.put("LENGTH", "9, 0");
		tableColumns.add(columnHash);


		columnHash = new HashMap();
		columnHash.put("NAME", "sit_item_id");
		columnHash.put("TYPE", "number");
		columnHash.put("LENGTH", "9, 0");
		tableColumns.add(columnHash);



		/**
		 * Preparing table information.
		 */
		tableInfo.put("DROP_STMT", "\n drop table tctg_sit_selected_item " +  "cascade constraints;");
		// The literal {0} after the closing parenthesis has to be replaced before this text runs
		// as SQL.
		tableInfo.put("CREATE_STMT", "\n create table tctg_sit_selected_item\n ( \n" +  
			"     sit_company_id                number(9, 0),\n" +  
			"     sit_selection_id              number(9, 0),\n" +  
			"     sit_cat_tree_id               number(9, 0),\n" +  
			"     sit_catalog_id                number(9, 0),\n" +  
			"     sit_item_id                   number(9, 0)\n" +  
			" ) {0};\n" +  
			" \n ");
		// Drops the synonym sit and then recreates it pointing at this table.
		tableInfo.put("SYNONYM_STMT", "\n drop synonym sit;\n create synonym sit for tctg_sit_selected_item;\n \n ");

		/**
		 * Preparing index information.
		 */
		ArrayList idxCols = null;
		HashMap idxInfo = null;
		idxCols = new ArrayList();
		idxInfo = new HashMap();
		// Index columns are upper case and in index order; sit_cat_tree_id and sit_item_id are not
		// part of the index.
		idxCols.add("SIT_SELECTION_ID");
		idxCols.add("SIT_CATALOG_ID");
		idxCols.add("SIT_COMPANY_ID");
		indexes.put("ICTG_SIT_0" , idxCols);
		indexList.add("ICTG_SIT_0");
		// isIndexUnique compares this value exactly against UNIQUE_INDEX and UNIQUE_KEY, so it
		// reports false here.
		idxInfo.put("TYPE", "NON_UNIQUE_INDEX");
		idxInfo.put("DROP_STMT", "drop index ictg_sit_0;");
		idxInfo.put("CREATE_STMT", "create index ictg_sit_0 on tctg_sit_selected_item (\n" +  
			"         sit_selection_id,\n" +  
			"         sit_catalog_id,\n" +  
			"         sit_company_id\n" +  
			" )\n {0};");
		indexInfo.put("ICTG_SIT_0", idxInfo);


	COMPANY_ID_DEFAULT_VALUE = -1;

	SELECTION_ID_DEFAULT_VALUE = -1;

	CAT_TREE_ID_DEFAULT_VALUE = -1;

	CATALOG_ID_DEFAULT_VALUE = -1;

	ITEM_ID_DEFAULT_VALUE = -1;

	}

	public String getTableName()
	{
		return "tctg_sit_selected_item";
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

	public String getIndexType(String indexName)
	{
		// Returns null for any name not in indexInfo; keys are upper case, so lookups must be
		// upper case too.
		HashMap indexMap = (HashMap) indexInfo.get(indexName);
		if(null != indexMap)
			return (String) indexMap.get("TYPE");
		return null;
	}

	public boolean isIndexUnique(String indexName)
	{
		String idxType = getIndexType(indexName);
		// Putting the constants first means a null type from an unknown index gives false instead
		// of throwing.
		return "UNIQUE_INDEX".equals(idxType) || "UNIQUE_KEY".equals(idxType);
	}

	public ArrayList getIndexColumns(String indexName)
	{
		// Returns the shared static list rather than a copy; returns null when the name is
		// unknown.
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql()
	{
		// Returns null only if other code has replaced the public tableInfo with null.
		if(null != tableInfo)
			return (String) tableInfo.get("DROP_STMT");
		return null;
	}

	public String getCreateSql()
	{
		if(null != tableInfo)
			return (String) tableInfo.get("CREATE_STMT");
		return null;
	}

	public String getSynonymSql()
	{
		if(null != tableInfo)
			return (String) tableInfo.get("SYNONYM_STMT");
		return null;
	}

	public String getIndexDropSql(String indexName)
	{
		HashMap indexMap = (HashMap) indexInfo.get(indexName);
		if(null != indexMap)
			return (String) indexMap.get("DROP_STMT");
		return null;
	}

	public String getIndexCreateSql(String indexName)
	{
		HashMap indexMap = (HashMap) indexInfo.get(indexName);
		if(null != indexMap)
			return (String) indexMap.get("CREATE_STMT");
		return null;
	}

	public static IRsProcessor inst()
	{
		return _inst;
	}
	
	/**
	 * Walks the cursor from its current position to the end, building one record per row. If rs
	 * throws, endIteration is skipped.
	 */
	public Object process(AustinContext localContext, ResultSet rs) throws AustinException, SQLException
	{
		ArrayList aryList = new ArrayList();
		int iRecords = 0;
		GenCtgSitSelectedItem currentRecord = null;

		localContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while(rs.next())
		{
			iRecords ++;
			currentRecord = processRecord(localContext, rs);
			if (currentRecord  != null)
			{
				aryList.add(currentRecord);
			}
		}
		// When no rows were read the template fits, so toArray returns the shared EMPTY_ARRAY
		// instance itself.
		Object[] objArray = aryList.toArray(_arrayTypeObj);
		localContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return objArray;
	}

	// SQL NULL columns fall back to the column's default value.
	public static GenCtgSitSelectedItem processRecord(AustinContext localContext, ResultSet rs) throws AustinException, SQLException
	{
		int companyId;
		int selectionId;
		int catTreeId;
		int catalogId;
		int itemId;
		// getInt gives 0 for SQL NULL, so wasNull is consulted only on 0: NULL becomes -1, while a
		// stored 0 stays 0. Positions 1 to 5 are read as company, selection, cat tree, catalog and
		// item, so the query's select list must use that order.
		return new GenCtgSitSelectedItem(
		((companyId = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId) :
			companyId) ,
		((selectionId = rs.getInt(2)) == 0 ? (rs.wasNull() ? SELECTION_ID_DEFAULT_VALUE : selectionId) :
			selectionId) ,
		((catTreeId = rs.getInt(3)) == 0 ? (rs.wasNull() ? CAT_TREE_ID_DEFAULT_VALUE : catTreeId) :
			catTreeId) ,
		((catalogId = rs.getInt(4)) == 0 ? (rs.wasNull() ? CATALOG_ID_DEFAULT_VALUE : catalogId) :
			catalogId) ,
		((itemId = rs.getInt(5)) == 0 ? (rs.wasNull() ? ITEM_ID_DEFAULT_VALUE : itemId) :
			itemId) );
	}

	public static GenCtgSitSelectedItem[] execDynQuery(AustinContext localContext, String queryString) throws AustinException
	{
		// Runs caller-supplied query text; the array cast depends on the result being the typed
		// array that process builds.
		return (GenCtgSitSelectedItem[]) localContext.getDBContext().newQuery(queryString ).execute(inst());
	}

	public static int insert(AustinContext localContext, GenCtgSitSelectedItem objGenCtgSitSelectedItem) throws AustinException
	{
		final String msg4mongo = "Failed to insert 'GenCtgSitSelectedItem' object.";
		// All five values are ints in column order.
		int[] iArgs = {
			objGenCtgSitSelectedItem.getCompanyId(),
			objGenCtgSitSelectedItem.getSelectionId(),
			objGenCtgSitSelectedItem.getCatTreeId(),
			objGenCtgSitSelectedItem.getCatalogId(),
			objGenCtgSitSelectedItem.getItemId(),
		};
		// No string arguments, since every column is numeric.
		String[] sArgs = null;
		int i = localContext.getDBContext().executeUpdate(QueryXML.GEN_CTG_SIT_SELECTED_ITEM_INSERT, iArgs, sArgs, msg4mongo);
		// When no row is affected, this throws an exception carrying msg4mongo; otherwise it
		// returns the count.
		if(i == 0)
			throw new AustinException(msg4mongo);
		return i;
	}

	public static int delBySelection(AustinContext localContext, int selectionId, int companyId) throws AustinException 
	{
		// Argument order is selection then company. Unlike insert, a count of 0 is returned rather
		// than thrown, so deleting nothing is not an error.
		int[] iArgs = {selectionId, companyId};
		final String msg4mongo = "Failed to execute 'delBySelection' on 'GenCtgSitSelectedItem'.";
		return localContext.getDBContext().executeUpdate(QueryXML.GEN_CTG_SIT_SELECTED_ITEM_DELBYSELECTION, iArgs, null, msg4mongo);
	}

	public static int delByCatalogId(AustinContext localContext, int catalogId, int companyId) throws AustinException 
	{
		// Argument order is catalog then company; returns the affected row count, which may be 0.
		int[] iArgs = {catalogId, companyId};
		final String msg4mongo = "Failed to execute 'delByCatalogId' on 'GenCtgSitSelectedItem'.";
		return localContext.getDBContext().executeUpdate(QueryXML.GEN_CTG_SIT_SELECTED_ITEM_DELBYCATALOGID, iArgs, null, msg4mongo);
	}

	public static GenCtgSitSelectedItem[] getBySelection(AustinContext localContext, int selectionId, int companyId) throws AustinException 
	{
		// Argument order is selection then company, as in delBySelection; no string arguments are
		// passed.
		int[] iArgs = {selectionId, companyId};
		final String msg4mongo = "Failed to execute 'getBySelection' on 'GenCtgSitSelectedItem'.";
		IQuery localQuery = localContext.getDBContext().newQuery(QueryXML.GEN_CTG_SIT_SELECTED_ITEM_GETBYSELECTION, iArgs,  null);
		localQuery.setErrMsg(msg4mongo);
		// Returns every matching row, including none as an empty array; unlike
		// getByCompanyObjectIdTypeStatus, there is no single-row check.
		return (GenCtgSitSelectedItem[]) localQuery.execute(inst());
	}
}
