/*
 * Holds the metadata for table tctg_sca_selected_category: five number(9, 0) columns, one
 * non-unique index, and the SQL to drop, create and alias them. The static initializer fills this
 * metadata into static maps and lists before any getter runs, and every instance reads the same
 * state. As a result-set processor it turns each row into a GenCtgScaSelectedCategory. The static
 * helpers bind int arguments to statements named in QueryXML and run them through the context's
 * database context. Read queries pass the shared inst() singleton as the row processor.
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

public class GenCtgScaSelectedCategoryTable implements IRsProcessor, IGenDBTable
{
//////////////////////////////////////
//  Member Variables
//////////////////////////////////////
private static Logger logger = Logger.getLogger(GenCtgScaSelectedCategoryTable.class.getName());
	/**
	 * Maps each index name to its ordered list of upper-case column names; indexList keeps the
	 * same names in the order they were added.
	 */
	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();
	/**
	 * Each entry in tableColumns is a map with NAME, TYPE and LENGTH keys, kept in table order;
	 * tableInfo and indexInfo hold the SQL texts by statement key.
	 */
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();

/**
 * Passed to toArray so the returned array has the runtime type of this empty array rather than
 * Object[], which lets callers cast the result of process.
 */
private Object[] _arrayTypeObj = GenCtgScaSelectedCategory.EMPTY_ARRAY;
/**
 * The one processor instance handed out by inst() and used by execDynQuery and getBySelection.
 */
private static GenCtgScaSelectedCategoryTable _inst = new GenCtgScaSelectedCategoryTable();

/**
 * These five values replace SQL NULL when a row is read; each is set to -1 at the end of the
 * static block.
 */
public static int COMPANY_ID_DEFAULT_VALUE;
public static int SELECTION_ID_DEFAULT_VALUE;
public static int CATALOG_ID_DEFAULT_VALUE;
public static int CAT_TREE_ID_DEFAULT_VALUE;
public static int CATEGORY_ID_DEFAULT_VALUE;
//////////////////////////////////////
//  Static Initialization
//////////////////////////////////////
static {

	// *** Loading Column Metadata ***
	HashMap col0 = new HashMap();
	// LENGTH holds precision and scale as text, so "9, 0" means up to nine digits and no decimals.
	col0.put("NAME", "sca_company_id");
	col0.put("TYPE", "number");
	col0.put("LENGTH", "9, 0");
	tableColumns.add(col0);
	HashMap col1 = new HashMap();
	col1.put("NAME", "sca_selection_id");
	col1.put("TYPE", "number");
	col1.put("LENGTH", "9, 0");
	tableColumns.add(col1);
	HashMap col2 = new HashMap();
	col2.put("NAME", "sca_catalog_id");
	col2.put("TYPE", "number");
	col2.put("LENGTH", "9, 0");
	tableColumns.add(col2);
	HashMap col3 = new HashMap();
	col3.put("NAME", "sca_cat_tree_id");
	col3.put("TYPE", "number");
	col3.put("LENGTH", "9, 0");
	tableColumns.add(col3);
	HashMap col4 = new HashMap();
	col4.put("NAME", "sca_category_id");
	col4.put("TYPE", "number");
	col4.put("LENGTH", "9, 0");
	tableColumns.add(col4);

	// *** Loading Table Metadata ***
	tableInfo.put("DROP_STMT", "\n drop table tctg_sca_selected_category cascade constraints;");
	// The create text contains a {0} placeholder that is not filled here, so it must be
	// substituted before the statement can run.
	tableInfo.put("CREATE_STMT", "\n create table tctg_sca_selected_category"								+ "\n ( "
								+ "\n     sca_company_id                number(9, 0),"
								+ "\n     sca_selection_id              number(9, 0),"
								+ "\n     sca_catalog_id                number(9, 0),"
								+ "\n     sca_cat_tree_id               number(9, 0),"
								+ "\n     sca_category_id               number(9, 0)"
								+ "\n ) {0};"
								+ "\n "
								+ "\n ");
	// Drops the synonym sca and then creates it again for this table.
	tableInfo.put("SYNONYM_STMT", "\n drop synonym sca;"
								+ "\n create synonym sca for tctg_sca_selected_category;"
								+ "\n "
								+ "\n ");

	// *** Loading Index Metadata ***
	ArrayList index0_ColList = new ArrayList();
	HashMap index0_Info = new HashMap();
	// The index keys on selection, catalog and company in that order, which differs from the
	// column order.
	index0_ColList.add("SCA_SELECTION_ID");
	index0_ColList.add("SCA_CATALOG_ID");
	index0_ColList.add("SCA_COMPANY_ID");
	indexes.put("ICTG_SCA_0", index0_ColList);
	indexList.add("ICTG_SCA_0");
	index0_Info.put("TYPE", "NON_UNIQUE_INDEX");
	index0_Info.put("DROP_STMT", "drop index ictg_sca_0;");
	index0_Info.put("CREATE_STMT", "create index ictg_sca_0 on tctg_sca_selected_category ("
								+ "\n         sca_selection_id,"
								+ "\n         sca_catalog_id,"
								+ "\n         sca_company_id"
								+ "\n )"
								+ "\n {0};");
	indexInfo.put("ICTG_SCA_0", index0_Info);

	COMPANY_ID_DEFAULT_VALUE = -1; 	SELECTION_ID_DEFAULT_VALUE = -1; 	CATALOG_ID_DEFAULT_VALUE = -1; 	CAT_TREE_ID_DEFAULT_VALUE = -1; 	CATEGORY_ID_DEFAULT_VALUE = -1; }

public String getTableName() { return "tctg_sca_selected_category"; }
public ArrayList getColumns() { return tableColumns;}
public HashMap getIndexes(){	return indexes;	}
public ArrayList getIndexList()	{ return indexList; }
/**
 * Returns the TYPE text for the named index, or null when indexInfo has no entry with that name.
 */
public String getIndexType(String indexName)
{
	String rtnVal = null;
	HashMap index = (HashMap) indexInfo.get(indexName);
	if(null != index)
	{
		rtnVal = (String) index.get("TYPE");
	}
	return rtnVal;
}
/**
 * An unknown name gives a null type and so false; the only index defined here, ICTG_SCA_0, is
 * NON_UNIQUE_INDEX and also gives false.
 */
public boolean isIndexUnique(String indexName)
{
	boolean rtnVal = false;
	String type = getIndexType(indexName);
	rtnVal = (("UNIQUE_INDEX".equals(type)) || ("UNIQUE_KEY".equals(type)))?true:false;
	return rtnVal;
}
/**
 * Returns the shared static list itself, so a caller that changes it changes it for every user.
 */
public ArrayList getIndexColumns(String indexName)
{
	return (ArrayList) getIndexes().get(indexName);
}
public String getDropSql()
{
	String rtnVal = null;
	if(null != tableInfo) { rtnVal = (String) tableInfo.get("DROP_STMT"); }
	return rtnVal;
}
public String getCreateSql()
{
	String rtnVal = null;
	if(null != tableInfo) { rtnVal = (String) tableInfo.get("CREATE_STMT"); }
	return rtnVal;
}
public String getSynonymSql()
{
	String rtnVal = null;
	if(null != tableInfo) { rtnVal = (String) tableInfo.get("SYNONYM_STMT"); }
	return rtnVal;
}
public String getIndexDropSql(String indexName)
{
	String rtnVal = null;
	HashMap index = (HashMap) indexInfo.get(indexName);
	if(null != index)
	{
		rtnVal = (String) index.get("DROP_STMT");
	}
	return rtnVal;
}
public String getIndexCreateSql(String indexName)
{
	String rtnVal = null;
	HashMap index = (HashMap) indexInfo.get(indexName);
	if(null != index)
	{
		rtnVal = (String) index.get("CREATE_STMT");
	}
	return rtnVal;
}
public static IRsProcessor inst()						{ return _inst; }
/**
 * Reads every row through processRecord, skips null results, and times the loop in the context's
 * performance log.
 */
public Object process(AustinContext context, ResultSet rs)	throws AustinException, SQLException
{
	ArrayList coll = new ArrayList();
	int count = 0;
	GenCtgScaSelectedCategory obj = null;
	context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

	while(rs.next())
	{
		++count;
		obj = processRecord(context, rs);
		if(obj != null) coll.add(obj);
	}	
	// An empty result set yields a zero-length array, not null.
	Object []objects = coll.toArray(_arrayTypeObj);
	context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
	return objects;
}
public static GenCtgScaSelectedCategory processRecord(AustinContext context, ResultSet rs)	throws AustinException, SQLException
{
	
	int sca_company_id;
	int sca_selection_id;
	int sca_catalog_id;
	int sca_cat_tree_id;
	int sca_category_id;
	GenCtgScaSelectedCategory obj;
	// getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. For example,
	// a NULL company id becomes -1, while a stored 0 stays 0. Columns are read by position 1 to 5,
	// so the query must select them in table order.
	obj = new GenCtgScaSelectedCategory((sca_company_id = rs.getInt(1))==0?rs.wasNull()?COMPANY_ID_DEFAULT_VALUE: sca_company_id:sca_company_id, (sca_selection_id = rs.getInt(2))==0?rs.wasNull()?SELECTION_ID_DEFAULT_VALUE: sca_selection_id:sca_selection_id, (sca_catalog_id = rs.getInt(3))==0?rs.wasNull()?CATALOG_ID_DEFAULT_VALUE: sca_catalog_id:sca_catalog_id, (sca_cat_tree_id = rs.getInt(4))==0?rs.wasNull()?CAT_TREE_ID_DEFAULT_VALUE: sca_cat_tree_id:sca_cat_tree_id, (sca_category_id = rs.getInt(5))==0?rs.wasNull()?CATEGORY_ID_DEFAULT_VALUE: sca_category_id:sca_category_id);
	return obj;
}
public static GenCtgScaSelectedCategory[] execDynQuery(AustinContext context, String query)	throws AustinException{
	IQuery qry = context.getDBContext().newQuery(query);
	// The cast depends on process building its array from the typed empty array.
	return (GenCtgScaSelectedCategory[]) qry.execute(GenCtgScaSelectedCategoryTable.inst());
}
public static int insert(AustinContext context, GenCtgScaSelectedCategory my_obj)  throws AustinException{
	GenCtgScaSelectedCategory obj = my_obj;
	String errMsg = "Failed to insert 'GenCtgScaSelectedCategory' object.";
	// Values are bound in table column order: company, selection, catalog, category tree, then
	// category.
	int[] args = new int[]
					{
						  obj.getCompanyId(),
						  obj.getSelectionId(),
						  obj.getCatalogId(),
						  obj.getCatTreeId(),
						  obj.getCategoryId()
					};
	String []dynFilterParam = null;
	int rtnVal = 0;
	rtnVal = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SCA_SELECTED_CATEGORY_INSERT, args, dynFilterParam, errMsg);

	// A zero row count is treated as failure and raised with the same message passed to
	// executeUpdate.
	if(rtnVal == 0) { throw new AustinException(errMsg); }
	return rtnVal;
	}
public static int delBySelection (AustinContext context, int id1, int id2)  throws AustinException{
	int[] args = new int[]
					{
						  id1,
						  id2
					};

	// id1 and id2 are bound in that order, and the affected row count is returned as is, with no
	// zero check.
	int rtnVal = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SCA_SELECTED_CATEGORY_DELBYSELECTION, args, null, "Failed to execute 'delBySelection' on 'GenCtgScaSelectedCategory'.");
	return rtnVal;
	}
public static int delByCatalogId (AustinContext context, int id1, int id2)  throws AustinException{
	int[] args = new int[]
					{
						  id1,
						  id2
					};

	// Binds id1 and id2 in order and returns the row count as is, without the zero check that
	// insert makes.
	int rtnVal = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SCA_SELECTED_CATEGORY_DELBYCATALOGID, args, null, "Failed to execute 'delByCatalogId' on 'GenCtgScaSelectedCategory'.");
	return rtnVal;
	}
	public static GenCtgScaSelectedCategory[] getBySelection (AustinContext context, int id1, int id2)  throws AustinException{
	int[] args = new int[]
					{
						  id1,
						  id2
					};
	String []dynFilterParam = null;

	String errMsg = "Failed to execute 'getBySelection' on 'GenCtgScaSelectedCategory'.";
	// Binds id1 and id2 in order, with no dynamic filter parameters; the error message is set on
	// the query before it runs.
	IQuery qry = context.getDBContext().newQuery(QueryXML.GEN_CTG_SCA_SELECTED_CATEGORY_GETBYSELECTION, args, dynFilterParam);
	qry.setErrMsg(errMsg);

	return (GenCtgScaSelectedCategory[]) qry.execute(GenCtgScaSelectedCategoryTable.inst());
}

} // class
