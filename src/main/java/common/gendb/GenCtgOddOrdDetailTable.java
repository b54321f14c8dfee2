/*
 * Describes the tctg_odd_ord_detail table and turns its rows into GenCtgOddOrdDetail objects. A
 * static block fills shared maps and lists with the column definitions, the DDL text and four
 * non-unique indexes, and the IGenDBTable getters hand these out. The shared _inst is the
 * IRsProcessor passed to query.execute: process loops over the ResultSet and calls processRecord
 * on each row, which replaces SQL NULLs with the *_DEFAULT_VALUE fields. The static insert, delete
 * and find methods pass int and String parameter arrays, together with a named QueryXML statement,
 * to the context's DB context.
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

public class GenCtgOddOrdDetailTable implements IRsProcessor, IGenDBTable
{
	/**
	 * Static fields initialize in textual order and gendbTableClass has no initializer, so it is
	 * still null when this line runs. The conditional therefore calls loadClass once, stores the
	 * Class, and the logger takes this class's name.
	 */
	private static Logger logger = Logger.getLogger((GenCtgOddOrdDetailTable.gendbTableClass == null ? (gendbTableClass = loadClass("common.gendb.GenCtgOddOrdDetailTable")) : GenCtgOddOrdDetailTable.gendbTableClass).getName());

	//--------------------------------------------------------------------------
	// Database Meta Data
	//--------------------------------------------------------------------------
	public static HashMap indexes = new HashMap();
	/**
	 * Index names in the order they are defined, ICTG_ODD_0 to ICTG_ODD_3, for callers that need a
	 * fixed walk order, which HashMap key order does not give.
	 */
	public static ArrayList indexList = new ArrayList();
	/**
	 * One map per column with NAME, TYPE and LENGTH keys, in the same order as the create
	 * statement and as the positions processRecord reads from the ResultSet.
	 */
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT texts.
	 */
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps each index name to a map holding its TYPE, DROP_STMT and CREATE_STMT.
	 */
	public static HashMap indexInfo = new HashMap();
	static
	{
		HashMap columnMap = null;

		//----------------------------------------------------------------------
		// TABLE COLUMNS
		//----------------------------------------------------------------------
		columnMap = new HashMap();
		columnMap.put("NAME", "odd_company_id");
		columnMap.put("TYPE", "number");
		// For number types LENGTH holds precision and scale, so "9, 0" is a whole number of up to
		// nine digits.
		columnMap.put("LENGTH", "9, 0");
		tableColumns.add(columnMap);

		columnMap = new HashMap();
		columnMap.put("NAME", "odd_ord_id");
		columnMap.put("TYPE", "number");
		columnMap.put("LENGTH", "9, 0");
		tableColumns.add(columnMap);

		columnMap = new HashMap();
		columnMap.put("NAME", "odd_catalog_id");
		columnMap.put("TYPE", "number");
		columnMap.put("LENGTH", "9, 0");
		tableColumns.add(columnMap);

		columnMap = new HashMap();
		columnMap.put("NAME", "odd_cat_tree_id");
		columnMap.put("TYPE", "number");
		columnMap.put("LENGTH", "9, 0");
		tableColumns.add(columnMap);

		columnMap = new HashMap();
		columnMap.put("NAME", "odd_parent_id");
		columnMap.put("TYPE", "number");
		columnMap.put("LENGTH", "9, 0");
		tableColumns.add(columnMap);

		columnMap = new HashMap();
		columnMap.put("NAME", "odd_child_id");
		columnMap.put("TYPE", "number");
		columnMap.put("LENGTH", "9, 0");
		tableColumns.add(columnMap);

		columnMap = new HashMap();
		columnMap.put("NAME", "odd_type");
		columnMap.put("TYPE", "varchar2");
		// For varchar2, LENGTH is a single size, here 100.
		columnMap.put("LENGTH", "100");
		tableColumns.add(columnMap);

		columnMap = new HashMap();
		columnMap.put("NAME", "odd_order");
		columnMap.put("TYPE", "number");
		columnMap.put("LENGTH", "9, 0");
		tableColumns.add(columnMap);

		columnMap = new HashMap();
		columnMap.put("NAME", "odd_version_id");
		columnMap.put("TYPE", "number");
		columnMap.put("LENGTH", "9, 0");
		tableColumns.add(columnMap);

		columnMap = new HashMap();
		columnMap.put("NAME", "odd_next_version_id");
		columnMap.put("TYPE", "number");
		columnMap.put("LENGTH", "9, 0");
		tableColumns.add(columnMap);


		//----------------------------------------------------------------------
		// TABLE
		//----------------------------------------------------------------------
		tableInfo.put("DROP_STMT", "\n drop table tctg_odd_ord_detail cascade constraints;");
		// The {0} after the column list is an unfilled slot, left for the caller to fill before
		// the statement runs. The column list here must stay in step with tableColumns and with
		// processRecord's column positions.
		tableInfo.put("CREATE_STMT", "\n create table tctg_odd_ord_detail\n ( \n     odd_company_id                number(9, 0),\n     odd_ord_id                    number(9, 0),\n     odd_catalog_id                number(9, 0),\n     odd_cat_tree_id               number(9, 0),\n     odd_parent_id                 number(9, 0),\n     odd_child_id                  number(9, 0),\n     odd_type                      varchar2(100),\n     odd_order                     number(9, 0),\n     odd_version_id                number(9, 0),\n     odd_next_version_id           number(9, 0)\n ) {0};\n \n ");
		// Drops and then recreates the synonym odd, so this one string holds two statements.
		tableInfo.put("SYNONYM_STMT", "\n drop synonym odd;\n create synonym odd for tctg_odd_ord_detail;\n \n ");

		//----------------------------------------------------------------------
		// INDEXES
		//----------------------------------------------------------------------
		ArrayList indexColumns = null;
		HashMap indexMap = null;

		// INDEX 0-----------------------------------------------------------------
		indexColumns = new ArrayList();
		indexMap = new HashMap();
		// Column names are upper case here while the DDL uses lower case; lookups in indexes and
		// indexInfo go by the upper-case index name.
		indexColumns.add("ODD_CATALOG_ID");
		indexColumns.add("ODD_NEXT_VERSION_ID");
		indexColumns.add("ODD_VERSION_ID");
		indexColumns.add("ODD_COMPANY_ID");

		indexes.put("ICTG_ODD_0", indexColumns);
		indexList.add("ICTG_ODD_0");
		// All four indexes in this class are NON_UNIQUE_INDEX, so isIndexUnique returns false for
		// each of them.
		indexMap.put("TYPE", "NON_UNIQUE_INDEX");
		indexMap.put("DROP_STMT", "drop index ictg_odd_0;");
		indexMap.put("CREATE_STMT", "create index ictg_odd_0 on tctg_odd_ord_detail (\n         odd_catalog_id,\n         odd_next_version_id,\n         odd_version_id,\n         odd_company_id\n )\n {0};");
		indexInfo.put("ICTG_ODD_0", indexMap);


		// INDEX 1-----------------------------------------------------------------
		indexColumns = new ArrayList();
		indexMap = new HashMap();
		indexColumns.add("ODD_ORD_ID");
		indexColumns.add("ODD_NEXT_VERSION_ID");
		indexColumns.add("ODD_VERSION_ID");
		indexColumns.add("ODD_PARENT_ID");
		indexColumns.add("ODD_TYPE");
		indexColumns.add("ODD_COMPANY_ID");

		indexes.put("ICTG_ODD_1", indexColumns);
		indexList.add("ICTG_ODD_1");
		indexMap.put("TYPE", "NON_UNIQUE_INDEX");
		indexMap.put("DROP_STMT", "drop index ictg_odd_1;");
		indexMap.put("CREATE_STMT", "create index ictg_odd_1 on tctg_odd_ord_detail (\n         odd_ord_id,\n         odd_next_version_id,\n         odd_version_id,\n         odd_parent_id,\n         odd_type,\n         odd_company_id\n )\n {0};");
		indexInfo.put("ICTG_ODD_1", indexMap);


		// INDEX 2-----------------------------------------------------------------
		indexColumns = new ArrayList();
		indexMap = new HashMap();
		indexColumns.add("ODD_PARENT_ID");
		indexColumns.add("ODD_NEXT_VERSION_ID");
		indexColumns.add("ODD_VERSION_ID");
		indexColumns.add("ODD_ORD_ID");
		indexColumns.add("ODD_TYPE");
		indexColumns.add("ODD_COMPANY_ID");
		indexColumns.add("ODD_ORDER");
		indexColumns.add("ODD_CHILD_ID");

		indexes.put("ICTG_ODD_2", indexColumns);
		indexList.add("ICTG_ODD_2");
		indexMap.put("TYPE", "NON_UNIQUE_INDEX");
		indexMap.put("DROP_STMT", "drop index ictg_odd_2;");
		indexMap.put("CREATE_STMT", "create index ictg_odd_2 on tctg_odd_ord_detail (\n         odd_parent_id,\n         odd_next_version_id,\n         odd_version_id,\n         odd_ord_id,\n         odd_type,\n         odd_company_id,\n         odd_order,\n         odd_child_id\n )\n {0};");
		indexInfo.put("ICTG_ODD_2", indexMap);


		// INDEX 3-----------------------------------------------------------------
		indexColumns = new ArrayList();
		indexMap = new HashMap();
		indexColumns.add("ODD_CAT_TREE_ID");
		indexColumns.add("ODD_CATALOG_ID");
		indexColumns.add("ODD_NEXT_VERSION_ID");
		indexColumns.add("ODD_VERSION_ID");
		indexColumns.add("ODD_COMPANY_ID");

		indexes.put("ICTG_ODD_3", indexColumns);
		indexList.add("ICTG_ODD_3");
		indexMap.put("TYPE", "NON_UNIQUE_INDEX");
		indexMap.put("DROP_STMT", "drop index ictg_odd_3;");
		indexMap.put("CREATE_STMT", "create index ictg_odd_3 on tctg_odd_ord_detail (\n         odd_cat_tree_id,\n         odd_catalog_id,\n         odd_next_version_id,\n         odd_version_id,\n         odd_company_id\n )\n {0};");
		indexInfo.put("ICTG_ODD_3", indexMap);


	}

	public String getTableName()
	{
		return "tctg_odd_ord_detail";
	}

	public ArrayList getColumns()
	{
		// Returns the shared static list itself, so a caller that changes it changes it for every
		// later caller.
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
		// Stays null when indexName is not a key, for example lower-case "ictg_odd_0", because the
		// keys are upper case.
		String indexType = null;
		HashMap indexMap = (HashMap)indexInfo.get(indexName);
		if(null != indexMap)
		{
			indexType = (String)indexMap.get("TYPE");
		}
		return indexType;
	}

	public boolean isIndexUnique(String indexName)
	{
		String indexType = getIndexType(indexName);
		// Only UNIQUE_INDEX and UNIQUE_KEY count as unique. The null type returned for an unknown
		// name compares false, so an unknown index reads as non-unique.
		return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
	}

	public ArrayList getIndexColumns(String indexName)
	{
		// Gives null for an unknown name; otherwise it gives the shared list itself.
		return (ArrayList)getIndexes().get(indexName);
	}

	public String getDropSql()
	{
		String dropStmt = null;
		if(null != tableInfo)
		{
			// Returns the raw text, including its leading newline and trailing semicolon.
			dropStmt = (String)tableInfo.get("DROP_STMT");
		}
		return dropStmt;
	}

	public String getCreateSql()
	{
		String createStmt = null;
		if(null != tableInfo)
		{
			createStmt = (String)tableInfo.get("CREATE_STMT");
		}
		return createStmt;
	}

	public String getSynonymSql()
	{
		String synonymStmt = null;
		if(null != tableInfo)
		{
			synonymStmt = (String)tableInfo.get("SYNONYM_STMT");
		}
		return synonymStmt;
	}

	public String getIndexDropSql(String indexName)
	{
		String dropIndex = null;
		HashMap indexMap = (HashMap)indexInfo.get(indexName);
		if(null != indexMap)
		{
			dropIndex = (String)indexMap.get("DROP_STMT");
		}
		return dropIndex;
	}

	public String getIndexCreateSql(String indexName)
	{
		String indexCreateSql = null;
		HashMap indexMap = (HashMap)indexInfo.get(indexName);
		if(null != indexMap)
		{
			// The returned text still carries its unfilled {0} slot.
			indexCreateSql = (String)indexMap.get("CREATE_STMT");
		}
		return indexCreateSql;
	}

	/**
	 * process passes this array to toArray, so the returned array's runtime type is this array's
	 * type. execDynQuery, getByOrdering and getByParentOrderingAndType cast the query result to
	 * GenCtgOddOrdDetail[].
	 */
	private Object[] _arrayTypeObj = GenCtgOddOrdDetail.EMPTY_ARRAY;
	/**
	 * A single shared processor. process keeps its row list in a local variable and only reads the
	 * template array, so this one instance serves every query.
	 */
	private static GenCtgOddOrdDetailTable _inst = new GenCtgOddOrdDetailTable();

	//--------------------------------------------------------------------------
	// Default BuildRecord Method
	//--------------------------------------------------------------------------
	public static IRsProcessor inst()
	{
		return GenCtgOddOrdDetailTable._inst;
	}

	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
	{
		// Rows are read forward until rs.next() returns false. An empty ResultSet yields a
		// zero-length array, not null.
		ArrayList recordSet = new ArrayList();
		GenCtgOddOrdDetail resultElem = null;

		// The begin and end calls bracket the whole read loop under one label in the context's
		// perf log.
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		for(int recordCount = 0; rs.next();)
		{
			recordCount++;
			resultElem = processRecord(context, rs);
			if(resultElem != null)
			{
				recordSet.add(resultElem);
			}
		}

		Object result = recordSet.toArray(_arrayTypeObj);

		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return result;
	}

	public static GenCtgOddOrdDetail processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
	{
		// each column is read once; wasNull() refers to that read
		int companyId;
		int ordId;
		int catalogId;
		int catTreeId;
		int parentId;
		int childId;
		String type;
		int order;
		int versionId;
		int nextVersionId;
		// JDBC getInt returns 0 for SQL NULL, so only a 0 needs the wasNull check. A stored 0
		// stays 0, a NULL becomes the matching default such as -1, and a value like 57 passes
		// straight through. A NULL odd_type becomes TYPE_DEFAULT_VALUE. Columns are read by
		// position 1 to 10, so the query's select list must follow the tableColumns order.
		GenCtgOddOrdDetail result = new GenCtgOddOrdDetail(
			((companyId = rs.getInt(1)) == 0? rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId : companyId),
			((ordId = rs.getInt(2)) == 0? rs.wasNull() ? ORD_ID_DEFAULT_VALUE : ordId : ordId),
			((catalogId = rs.getInt(3)) == 0? rs.wasNull() ? CATALOG_ID_DEFAULT_VALUE : catalogId : catalogId),
			((catTreeId = rs.getInt(4)) == 0? rs.wasNull() ? CAT_TREE_ID_DEFAULT_VALUE : catTreeId : catTreeId),
			((parentId = rs.getInt(5)) == 0? rs.wasNull() ? PARENT_ID_DEFAULT_VALUE : parentId : parentId),
			((childId = rs.getInt(6)) == 0? rs.wasNull() ? CHILD_ID_DEFAULT_VALUE : childId : childId),
			(type = rs.getString(7))==null ? TYPE_DEFAULT_VALUE : type,
			((order = rs.getInt(8)) == 0? rs.wasNull() ? ORDER_DEFAULT_VALUE : order : order),
			((versionId = rs.getInt(9)) == 0? rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : versionId : versionId),
			((nextVersionId = rs.getInt(10)) == 0? rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId : nextVersionId));

		return result;
	}

	public static GenCtgOddOrdDetail[] execDynQuery(AustinContext context, String qs) throws AustinException
	{
		// Runs the caller's query text with no bound parameters, and each returned row goes
		// through this class's processor, so the select list must match the positions
		// processRecord reads.
		IQuery query = context.getDBContext().newQuery(qs);
		return (GenCtgOddOrdDetail[])query.execute(inst());
	}

	//--------------------------------------------------------------------------
	// Default values for NULL columns
	//--------------------------------------------------------------------------

	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int ORD_ID_DEFAULT_VALUE = -1;
	public static int CATALOG_ID_DEFAULT_VALUE = -1;
	public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
	public static int PARENT_ID_DEFAULT_VALUE = -1;
	public static int CHILD_ID_DEFAULT_VALUE = -1;
	/**
	 * A NULL type becomes the empty string rather than null, so getType on a row read here does
	 * not return null.
	 */
	public static String TYPE_DEFAULT_VALUE = "";
	public static int ORDER_DEFAULT_VALUE = -1;
	public static int VERSION_ID_DEFAULT_VALUE = -1;
	public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;


	//--------------------------------------------------------------------------
	// INSERT METHOD.
	//--------------------------------------------------------------------------
	public static int insert(AustinContext context, GenCtgOddOrdDetail obj) throws AustinException
	{
		String msg = "Failed to insert 'GenCtgOddOrdDetail' object.";

		// The nine int values follow the table's column order with odd_type left out. It is the
		// only String column, so it goes in stringParams, and the QueryXML insert statement must
		// expect this split.
		int[] intParams = new int[]
		{
			obj.getCompanyId(),
			obj.getOrdId(),
			obj.getCatalogId(),
			obj.getCatTreeId(),
			obj.getParentId(),
			obj.getChildId(),
			obj.getOrder(),
			obj.getVersionId(),
			obj.getNextVersionId()
		};

		String[] stringParams = new String[]
		{
			obj.getType()
		};
		int result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ODD_ORD_DETAIL_INSERT, intParams, stringParams, msg);
		// An update count of 0 means no row was inserted. That is raised as an AustinException
		// carrying the same message that was passed to executeUpdate.
		if(result == 0)
		{
			throw new AustinException(msg);
		}
		return result;
	}

	//--------------------------------------------------------------------------
	// DELETE METHOD.
	//--------------------------------------------------------------------------
	public static int delByOrdering(AustinContext context, int ord_id, int nextversionid) throws AustinException
	{
		String msg = "Failed to execute 'delByOrdering' on 'GenCtgOddOrdDetail'.";

		int[] intParams = new int[]
		{
			ord_id,
			nextversionid
		};
		// This statement takes no String parameters, so null is passed.
		String[] stringParams = null;
		// Returns the number of rows removed. Unlike insert, a count of 0 is not an error, so
		// deleting nothing returns 0 without an exception.
		int result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ODD_ORD_DETAIL_DELBYORDERING, intParams, stringParams, msg);
		return result;
	}

	//--------------------------------------------------------------------------
	// DELETE METHOD.
	//--------------------------------------------------------------------------
	public static int delByCatalog(AustinContext context, int catalog_id, int nextversionid) throws AustinException
	{
		String msg = "Failed to execute 'delByCatalog' on 'GenCtgOddOrdDetail'.";

		int[] intParams = new int[]
		{
			catalog_id,
			nextversionid
		};
		String[] stringParams = null;
		// Returns the row count; 0 is not an error here either.
		int result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ODD_ORD_DETAIL_DELBYCATALOG, intParams, stringParams, msg);
		return result;
	}

	//--------------------------------------------------------------------------
	// DELETE METHOD.
	//--------------------------------------------------------------------------
	public static int delByCategoryTree(AustinContext context, int cat_tree_id, int nextversionid) throws AustinException
	{
		String msg = "Failed to execute 'delByCategoryTree' on 'GenCtgOddOrdDetail'.";

		int[] intParams = new int[]
		{
			cat_tree_id,
			nextversionid
		};
		String[] stringParams = null;
		// Returns the row count; 0 is not an error here either.
		int result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ODD_ORD_DETAIL_DELBYCATEGORYTREE, intParams, stringParams, msg);
		return result;
	}

	//--------------------------------------------------------------------------
	// DELETE METHOD.
	//--------------------------------------------------------------------------
	public static int delByOrderingVersionAndTypeAndParentId(AustinContext context, int ord_id, int v_id, String odd_type, int nextversionid, int ct_p_id, int ct_c_id) throws AustinException
	{
		String msg = "Failed to execute 'delByOrderingVersionAndTypeAndParentId' on 'GenCtgOddOrdDetail'.";

		// The int parameters go in this order, which differs from the argument order:
		// nextversionid comes after v_id and before ct_p_id, while odd_type goes separately in
		// stringParams.
		int[] intParams = new int[]
		{
			ord_id,
			v_id,
			nextversionid,
			ct_p_id,
			ct_c_id
		};
		String[] stringParams = new String[]
		{
			odd_type
		};
		int result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ODD_ORD_DETAIL_DELBYORDERINGVERSIONANDTYPEANDPARENTID, intParams, stringParams, msg);
		return result;
	}

	//--------------------------------------------------------------------------
	// FIND METHOD.
	//--------------------------------------------------------------------------
	public static GenCtgOddOrdDetail getByOrdering(AustinContext context, int ord_id, int next_version_id) throws AustinException
	{

		int[] intParams = new int[]
		{
			ord_id,
			next_version_id
		};
		String[] stringParams = null;
		String msg = "Failed to execute 'getByOrdering' on 'GenCtgOddOrdDetail'.";
		// The error message is attached to the query object, not passed to execute.
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_ODD_ORD_DETAIL_GETBYORDERING, intParams, stringParams);
		query.setErrMsg(msg);
		GenCtgOddOrdDetail[] detailArry = (GenCtgOddOrdDetail[])query.execute(inst());
		// At most one row is expected. Two or more raise an AustinException, exactly one is
		// returned, and none gives null.
		if(detailArry.length > 1)
		{
			String mesg = "Too many values returned by GenCtgOddOrdDetail.getByOrdering(...).";
			throw new AustinException(mesg);
		}
		else if(detailArry.length == 1)
		{
			return detailArry[0];
		}
		else
		{
			return null;
		}
	}

	//--------------------------------------------------------------------------
	// FIND METHOD.
	//--------------------------------------------------------------------------
	public static GenCtgOddOrdDetail[] getByParentOrderingAndType(AustinContext context, int parent_id, int childid, int next_version_id, String odd_type) throws AustinException
	{

		int[] intParams = new int[]
		{
			parent_id,
			childid,
			next_version_id
		};
		String[] stringParams = new String[]
		{
			odd_type
		};
		String msg = "Failed to execute 'getByParentOrderingAndType' on 'GenCtgOddOrdDetail'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_ODD_ORD_DETAIL_GETBYPARENTORDERINGANDTYPE, intParams, stringParams);
		query.setErrMsg(msg);
		// Returns every matching row; process builds the array, so no match gives a zero-length
		// array.
		return (GenCtgOddOrdDetail[])query.execute(inst());
	}

	/**
	 * Set during static initialization by the logger initializer. It has no initializer of its
	 * own, so the null test there sees the default value.
	 */
	static Class gendbTableClass;

	// CLASS LOADER HELPER
	static Class loadClass(String name)
	{

		try
		{
			// A missing class surfaces as NoClassDefFoundError, an unchecked Error, so the static
			// initializer that calls this does not have to handle ClassNotFoundException.
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
