/*
 * Describes the table twfl_spt_step_path and reads and writes its rows as GenWflSptStepPath
 * objects. A static initializer fills shared maps with column definitions, the table, synonym and
 * index DDL, and the index column lists; the getter methods only read these maps. Row access goes
 * through static methods that pass a QueryXML statement id plus separate int and String parameter
 * arrays to ctx.getDBContext(). Queries are given the shared instance from inst() as their
 * result-set processor, so every fetched row passes through process and processRecord. Single-row
 * lookups return null for no match and throw AustinException when more than one row comes back.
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
import java.util.HashMap;

/**
 * One shared instance serves two roles: an IGenDBTable that hands out schema metadata, and an
 * IRsProcessor that turns result sets into GenWflSptStepPath arrays.
 */
public class GenWflSptStepPathTable implements IRsProcessor, IGenDBTable
{
	public String getTableName()
	{
		return "twfl_spt_step_path";
	}

	public java.util.ArrayList getColumns()
	{
		return tableColumns;
	}

	public java.util.HashMap getIndexes()
	{
		return indexes;
	}

	public java.util.ArrayList getIndexList()
	{
		return indexList;
	}

	/**
	 * Looks up the attribute map stored under the index name and returns its TYPE entry. An
	 * unknown name, including one in the wrong case, yields null, since the keys are stored as
	 * upper-case names such as IWFL_SPT_0.
	 */
	public String getIndexType(String indexName)
	{
		HashMap map = (HashMap) indexInfo.get (indexName);
		if (null != map)
			return (String) map.get ("TYPE");
		return null;
	}

	/**
	 * Counts both UNIQUE_INDEX and UNIQUE_KEY as unique. Every index registered below is
	 * NON_UNIQUE_INDEX, so this returns false for each of them and for unknown names.
	 */
	public boolean isIndexUnique(String indexName)
	{
		String str = getIndexType (indexName);
		return (("UNIQUE_INDEX".equals (str)) || ("UNIQUE_KEY".equals (str)));
	}

	/**
	 * Returns the list held in the static map itself, not a copy, so callers that change it change
	 * the shared metadata. Column names in it are upper case, and an unknown index gives null.
	 */
	public java.util.ArrayList getIndexColumns(String indexName)
	{
		return (ArrayList) getIndexes ().get (indexName);
	}

	public String getDropSql()
	{
		if (null != tableInfo)
			return (String) tableInfo.get ("DROP_STMT");
		return null;
	}

	/**
	 * The returned script still holds the {0} placeholder after the closing parenthesis. It comes
	 * back unreplaced, so the caller must substitute its storage clause or an empty string before
	 * running it.
	 */
	public String getCreateSql()
	{
		if (null != tableInfo)
			return (String) tableInfo.get ("CREATE_STMT");
		return null;
	}

	/**
	 * The returned string holds two statements: it drops synonym spt and then recreates it for
	 * this table.
	 */
	public String getSynonymSql()
	{
		if (null != tableInfo)
			return (String) tableInfo.get ("SYNONYM_STMT");
		return null;
	}

	/**
	 * Like getIndexType, this returns null for an index name that was not registered.
	 */
	public String getIndexDropSql(String indexName)
	{
		HashMap map = (HashMap) indexInfo.get (indexName);
		if (null != map)
			return (String) map.get ("DROP_STMT");
		return null;
	}

	/**
	 * Each index create script also ends with an unreplaced {0} placeholder, as the table script
	 * does.
	 */
	public String getIndexCreateSql(String indexName)
	{
		HashMap map = (HashMap) indexInfo.get (indexName);
		if (null != map)
			return (String) map.get ("CREATE_STMT");
		return null;
	}


	/**
	 * These static maps are shared by every instance and filled once when the class is
	 * initialized. They are declared before the static block, so they already exist when the block
	 * runs.
	 */
	public static java.util.HashMap indexes = new java.util.HashMap ();
	public static java.util.ArrayList indexList = new java.util.ArrayList ();
	public static java.util.ArrayList tableColumns = new java.util.ArrayList ();
	public static java.util.HashMap tableInfo = new java.util.HashMap ();
	public static java.util.HashMap indexInfo = new java.util.HashMap ();
	/**
	 * Runs once at class initialization. It adds the eight columns in the same order as the
	 * positions processRecord reads, 1 to 8. Each column map has NAME, TYPE and LENGTH, where
	 * LENGTH "9,0" is the precision and scale that appear as number(9,0) in the create script.
	 */
	static
	{
		HashMap column = new HashMap ();
		column.put ("NAME", "spt_cmp_id");
		column.put ("TYPE", "number");
		column.put ("LENGTH", "9,0");
		tableColumns.add (column);
		column = new HashMap ();
		column.put ("NAME", "spt_id");
		column.put ("TYPE", "number");
		column.put ("LENGTH", "9,0");
		tableColumns.add (column);
		column = new HashMap ();
		column.put ("NAME", "spt_root_wfl_id");
		column.put ("TYPE", "number");
		column.put ("LENGTH", "9,0");
		tableColumns.add (column);
		column = new HashMap ();
		column.put ("NAME", "spt_leaf_parent_step_id");
		column.put ("TYPE", "number");
		column.put ("LENGTH", "9,0");
		tableColumns.add (column);
		column = new HashMap ();
		column.put ("NAME", "spt_leaf_wfl_id");
		column.put ("TYPE", "number");
		column.put ("LENGTH", "9,0");
		tableColumns.add (column);
		column = new HashMap ();
		column.put ("NAME", "spt_leaf_step_id");
		column.put ("TYPE", "number");
		column.put ("LENGTH", "9,0");
		tableColumns.add (column);
		column = new HashMap ();
		column.put ("NAME", "spt_leaf_step_path");
		column.put ("TYPE", "varchar2");
		column.put ("LENGTH", "400");
		tableColumns.add (column);
		column = new HashMap ();
		column.put ("NAME", "spt_leaf_step_text_path");
		column.put ("TYPE", "varchar2");
		column.put ("LENGTH", "1000");
		tableColumns.add (column);
		// The drop uses cascade constraints, so constraints in other tables that refer to this
		// table are dropped with it.
		tableInfo.put ("DROP_STMT", 
			"\n drop table twfl_spt_step_path cascade constraints;");
		tableInfo.put ("CREATE_STMT", "\n create table twfl_spt_step_path"
			+ "\n ( "
			+ "\n     spt_cmp_id                    number(9,0),"
			+ "\n     spt_id                        number(9,0),"
			+ "\n     spt_root_wfl_id               number(9,0),"
			+ "\n     spt_leaf_parent_step_id       number(9,0),"
			+ "\n     spt_leaf_wfl_id               number(9,0),"
			+ "\n     spt_leaf_step_id              number(9,0),"
			+ "\n     spt_leaf_step_path            varchar2(400),"
			+ "\n     spt_leaf_step_text_path       varchar2(1000)"
			+ "\n ) {0};"
			+ "\n \n ");
			tableInfo.put ("SYNONYM_STMT", "\n drop synonym spt;"
			+ "\n create synonym spt for twfl_spt_step_path;\n \n ");
		{
			// Each index block registers its column list under the upper-case index name and
			// appends that name to indexList, so the list order is IWFL_SPT_0 through IWFL_SPT_4.
			// It also stores TYPE, DROP_STMT and CREATE_STMT in a separate attribute map in
			// indexInfo.
			ArrayList indexColumns = new ArrayList ();
			HashMap indexAttrs = new HashMap ();
			indexColumns.add ("SPT_ID");
			indexColumns.add ("SPT_LEAF_STEP_ID");
			indexColumns.add ("SPT_LEAF_STEP_PATH");
			indexes.put ("IWFL_SPT_0", indexColumns);
			indexList.add ("IWFL_SPT_0");
			indexAttrs.put ("TYPE", "NON_UNIQUE_INDEX");
			indexAttrs.put ("DROP_STMT", "drop index iwfl_spt_0;");
			indexAttrs.put ("CREATE_STMT", "create index iwfl_spt_0 on twfl_spt_step_path ("
				+ "\n         spt_id,"
				+ "\n         spt_leaf_step_id,"
				+ "\n         spt_leaf_step_path"
				+ "\n )"
				+ "\n {0};");
			indexInfo.put ("IWFL_SPT_0", indexAttrs);
		}
		{
			ArrayList indexColumns = new ArrayList ();
			HashMap indexAttrs = new HashMap ();
			indexColumns.add ("SPT_LEAF_STEP_PATH");
			indexes.put ("IWFL_SPT_1", indexColumns);
			indexList.add ("IWFL_SPT_1");
			indexAttrs.put ("TYPE", "NON_UNIQUE_INDEX");
			indexAttrs.put ("DROP_STMT", "drop index iwfl_spt_1;");
			indexAttrs.put ("CREATE_STMT", "create index iwfl_spt_1 on twfl_spt_step_path ("
				+ "\n         spt_leaf_step_path"
				+ "\n )"
				+ "\n {0};");
			indexInfo.put ("IWFL_SPT_1", indexAttrs);
		}
		{
			ArrayList indexColumns = new ArrayList ();
			HashMap indexAttrs = new HashMap ();
			indexColumns.add ("SPT_LEAF_WFL_ID");
			indexes.put ("IWFL_SPT_2", indexColumns);
			indexList.add ("IWFL_SPT_2");
			indexAttrs.put ("TYPE", "NON_UNIQUE_INDEX");
			indexAttrs.put ("DROP_STMT", "drop index iwfl_spt_2;");
			indexAttrs.put ("CREATE_STMT", "create index iwfl_spt_2 on twfl_spt_step_path ("
				+ "\n         spt_leaf_wfl_id"
				+ "\n )"
				+ "\n {0};");
			indexInfo.put ("IWFL_SPT_2", indexAttrs);
		}
		{
			ArrayList indexColumns = new ArrayList ();
			HashMap indexAttrs = new HashMap ();
			indexColumns.add ("SPT_ROOT_WFL_ID");
			indexColumns.add ("SPT_LEAF_STEP_TEXT_PATH");
			indexes.put ("IWFL_SPT_3", indexColumns);
			indexList.add ("IWFL_SPT_3");
			indexAttrs.put ("TYPE", "NON_UNIQUE_INDEX");
			indexAttrs.put ("DROP_STMT", "drop index iwfl_spt_3;");
			indexAttrs.put ("CREATE_STMT", "create index iwfl_spt_3 on twfl_spt_step_path ("
				+ "\n         spt_root_wfl_id,"
				+ "\n         spt_leaf_step_text_path"
				+ "\n )"
				+ "\n {0};");
			indexInfo.put ("IWFL_SPT_3", indexAttrs);
		}
		{
			ArrayList indexColumns = new ArrayList ();
			HashMap indexAttrs = new HashMap ();
			indexColumns.add ("SPT_ID");
			indexColumns.add ("SPT_ROOT_WFL_ID");
			indexes.put ("IWFL_SPT_4", indexColumns);
			indexList.add ("IWFL_SPT_4");
			indexAttrs.put ("TYPE", "NON_UNIQUE_INDEX");
			indexAttrs.put ("DROP_STMT", "drop index iwfl_spt_4;");
			indexAttrs.put ("CREATE_STMT", "create index iwfl_spt_4 on twfl_spt_step_path ("
				+ "\n         spt_id,"
				+ "\n         spt_root_wfl_id"
				+ "\n )"
				+ "\n {0};");
			indexInfo.put ("IWFL_SPT_4", indexAttrs);
		}
	}
	/**
	 * These values stand in for SQL NULL when a row is read: -1 for each numeric column and an
	 * empty string for each text column. A field that reads back as -1 can mean the column was
	 * NULL or that it really stored -1.
	 */
	public static int CMP_ID_DEFAULT_VALUE = -1;
	public static int ID_DEFAULT_VALUE = -1;
	public static int ROOT_WFL_ID_DEFAULT_VALUE = -1;
	public static int LEAF_PARENT_STEP_ID_DEFAULT_VALUE = -1;
	public static int LEAF_WFL_ID_DEFAULT_VALUE = -1;
	public static int LEAF_STEP_ID_DEFAULT_VALUE = -1;
	public static String LEAF_STEP_PATH_DEFAULT_VALUE = "";
	public static String LEAF_STEP_TEXT_PATH_DEFAULT_VALUE = "";

	static Class genWflSptStepPathTableClass;
	/**
	 * During class initialization the cached class field is still null, so loadClass runs, stores
	 * the class, and its name becomes the logger name.
	 */
	private static Logger logger = Logger.getLogger ((genWflSptStepPathTableClass == null ? (genWflSptStepPathTableClass =
			loadClass("common.gendb.GenWflSptStepPathTable")) : genWflSptStepPathTableClass).getName ());
	/**
	 * toArray takes its runtime element type from this array. The casts of query results to
	 * GenWflSptStepPath[] elsewhere in this class depend on that type.
	 */
	private Object _arrayTypeObj [] = GenWflSptStepPath.EMPTY_ARRAY;
	/**
	 * This single instance is returned by inst() and passed as the processor to every query in
	 * this class.
	 */
	private static GenWflSptStepPathTable _inst = new GenWflSptStepPathTable ();


	public static IRsProcessor inst ()
	{
		return _inst;
	}

	/**
	 * Reads rows until rs.next() returns false and converts each one with processRecord, so an
	 * empty result set gives a zero-length array. The perf-log iteration opened here is closed
	 * only after the loop and toArray complete.
	 */
	public Object process (AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		ArrayList resultList = new ArrayList ();
		int count = 0;
		GenWflSptStepPath aObj = null; 
		ctx.getPerfLog ().beginIteration ("RsProcessor::ReadingResultSet");
		while (rs.next ())
		{
			count++;
			aObj = processRecord ( ctx, rs);
			if(aObj != null)
				resultList.add ( aObj);
		}
		Object result [] = resultList.toArray (_arrayTypeObj);
		ctx.getPerfLog ().endIteration ("RsProcessor::ReadingResultSet");
		return result;
	}


	// SQL NULL columns are mapped to the *_DEFAULT_VALUE constants
	public static GenWflSptStepPath processRecord (AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		// rs.getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. For
		// example, a NULL in column 2 gives 0, wasNull is true, and id becomes -1; a stored 0
		// gives 0, wasNull is false, and it stays 0. The constructor arguments follow the
		// select-list positions, so the query must return the eight columns in table order.
		int i;
		String s;
		String s1;
		return new GenWflSptStepPath (
			( 0 == (i = rs.getInt (1))) ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : i) : i,
			( 0 == (i = rs.getInt (2))) ? (rs.wasNull() ? ID_DEFAULT_VALUE : i) : i,
			( 0 == (i = rs.getInt (3))) ? (rs.wasNull() ? ROOT_WFL_ID_DEFAULT_VALUE : i) : i,
			( 0 == (i = rs.getInt (4))) ? (rs.wasNull() ? LEAF_PARENT_STEP_ID_DEFAULT_VALUE : i) : i,
			( 0 == (i = rs.getInt (5))) ? (rs.wasNull() ? LEAF_WFL_ID_DEFAULT_VALUE : i) : i,
			( 0 == (i = rs.getInt (6))) ? (rs.wasNull() ? LEAF_STEP_ID_DEFAULT_VALUE : i) : i,
			( null == (s = rs.getString ( 7))) ? LEAF_STEP_PATH_DEFAULT_VALUE : s,
			( null == (s1 = rs.getString ( 8))) ? LEAF_STEP_TEXT_PATH_DEFAULT_VALUE : s1
			);
	}

	/**
	 * Runs caller-supplied SQL text as it stands. Its select list must yield the eight columns in
	 * table order, or processRecord maps values to the wrong fields.
	 */
	public static GenWflSptStepPath[] execDynQuery (AustinContext ctx, String query) throws AustinException
	{
		return (GenWflSptStepPath[]) ctx.getDBContext ().newQuery (query).execute (GenWflSptStepPathTable.inst ());
	}

	/**
	 * Sends five ints and two strings; unlike insertAll, it leaves out getId(). Their order must
	 * match the placeholders of the statement behind GEN_WFL_SPT_STEP_PATH_INSERT. A result of
	 * zero rows is turned into an AustinException carrying errMsg.
	 */
	public static int insert (AustinContext ctx, GenWflSptStepPath aObj) throws AustinException
	{
		String errMsg = "Failed to insert 'GenWflSptStepPath' object.";
		int _id = QueryXML.GEN_WFL_SPT_STEP_PATH_INSERT;
		int param_int [] = null;
		String param_str [] = null;
		int i=0;
		param_int = new int []
		{
		aObj.getCmpId (),
		aObj.getRootWflId (),
		aObj.getLeafParentStepId (),
		aObj.getLeafWflId (),
		aObj.getLeafStepId ()
		};
		param_str = new String []
		{
		aObj.getLeafStepPath (),
		aObj.getLeafStepTextPath ()
		};
		int rows = ctx.getDBContext ().executeUpdate ( _id, param_int, param_str, errMsg);
		if ( rows == 0) throw new AustinException (errMsg);
		return rows;
	}

	/**
	 * Same as insert, except that the object's id is sent as the second int, between cmpId and
	 * rootWflId.
	 */
	public static int insertAll(AustinContext ctx, GenWflSptStepPath aObj) throws AustinException
	{
		String errMsg = "Failed to insert 'GenWflSptStepPath' object using insertAll().";
		int _id = QueryXML.GEN_WFL_SPT_STEP_PATH_INSERTALL;
		int param_int [] = null;
		String param_str [] = null;
		int i=0;
		param_int = new int []
		{
		aObj.getCmpId (),
		aObj.getId (),
		aObj.getRootWflId (),
		aObj.getLeafParentStepId (),
		aObj.getLeafWflId (),
		aObj.getLeafStepId ()
		};
		param_str = new String []
		{
		aObj.getLeafStepPath (),
		aObj.getLeafStepTextPath ()
		};
		int rows = ctx.getDBContext ().executeUpdate ( _id, param_int, param_str, errMsg);
		if ( rows == 0) throw new AustinException (errMsg);
		return rows;
	}

	/**
	 * Runs a parameterless statement read by Int1DProcessor and requires exactly one value back.
	 * An empty or multi-value result throws AustinException; otherwise that single int is
	 * returned.
	 */
	public static int getSequence(AustinContext ctx) throws AustinException
	{
		String errMsg = "Failed to get sequence for 'GenWflSptStepPath'";

		int rows[] = null;
		IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETSEQUENCE, null, null);
		query.setErrMsg (errMsg);
		rows = (int [])query.execute (Int1DProcessor.inst ());
		if ( rows.length != 1) throw new AustinException (errMsg);
		return rows[0];
	}

	/**
	 * Deletes by company and id, returning the affected row count. Unlike insert and update, zero
	 * rows is not treated as an error here or in the other delete methods.
	 */
	public static int delById(AustinContext ctx, int cmpId, int id) throws AustinException
	{
		return ctx.getDBContext ().executeUpdate (QueryXML.GEN_WFL_SPT_STEP_PATH_DELBYID,
			new int []
		{
			cmpId,
			id
		},
			null,
			"Failed to execute 'delById' on 'GenWflSptStepPath'." );
	}

	/**
	 * Removes all rows for one leaf workflow within a company and returns how many were deleted.
	 */
	public static int delByLeafWflId(AustinContext ctx, int cmpId, int leafWflId) throws AustinException
	{
		return ctx.getDBContext ().executeUpdate (QueryXML.GEN_WFL_SPT_STEP_PATH_DELBYLEAFWFLID,
			new int []
		{
			cmpId,
			leafWflId
		},
			null,
			"Failed to execute 'delByLeafWflId' on 'GenWflSptStepPath'." );
	}

	/**
	 * Removes all rows for one root workflow within a company and returns how many were deleted.
	 */
	public static int delByRootWflId(AustinContext ctx, int cmpId, int rootWflId) throws AustinException
	{
		return ctx.getDBContext ().executeUpdate (QueryXML.GEN_WFL_SPT_STEP_PATH_DELBYROOTWFLID,
			new int []
		{
			cmpId,
			rootWflId
		},
			null,
			"Failed to execute 'delByRootWflId' on 'GenWflSptStepPath'." );
	}

	/**
	 * Narrows the root-workflow delete to one parent step; the ints are sent in the order cmpId,
	 * rootWflId, parentStepId.
	 */
	public static int delByRootWflIdParentStepId(AustinContext ctx, int cmpId, int rootWflId, int parentStepId) throws AustinException
	{
		return ctx.getDBContext ().executeUpdate (QueryXML.GEN_WFL_SPT_STEP_PATH_DELBYROOTWFLIDPARENTSTEPID,
			new int []
		{
			cmpId,
			rootWflId,
			parentStepId
		},
			null,
			"Failed to execute 'delByRootWflIdParentStepId' on 'GenWflSptStepPath'." );
	}

	/**
	 * Narrows the delete further by leaf step id, sent as the fourth int.
	 */
	public static int delByRootWflIdParentStepIdLeafStepId(AustinContext ctx, int cmpId, int rootWflId, int parentStepId, int leafStepId) throws AustinException
	{
		return ctx.getDBContext ().executeUpdate (QueryXML.GEN_WFL_SPT_STEP_PATH_DELBYROOTWFLIDPARENTSTEPIDLEAFSTEPID,
			new int []
		{
			cmpId,
			rootWflId,
			parentStepId,
			leafStepId
		},
			null,
			"Failed to execute 'delByRootWflIdParentStepIdLeafStepId' on 'GenWflSptStepPath'." );
	}

	/**
	 * No match gives null, one row gives that object, and more than one row throws
	 * AustinException, so callers can expect at most one path per id.
	 */
	public static GenWflSptStepPath getById(AustinContext ctx, int cmpId, int id) throws AustinException 
	{
			String errMsg = "Failed to execute 'getById' on 'GenWflSptStepPath'.";
			IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETBYID,
			new int []
			{
				cmpId,
				id
			},
			null );
			query.setErrMsg (errMsg);
			GenWflSptStepPath aObjs[] = (GenWflSptStepPath [])query.execute (GenWflSptStepPathTable.inst ());
			if (aObjs.length > 1)
				throw new AustinException( "Too many values returned by GenWflSptStepPath.getById(...).");
			if (aObjs.length == 1)
				return aObjs[0];
			return null;
	}

	/**
	 * Returns every matching row, as a zero-length array when nothing matches; it never returns
	 * null for no match.
	 */
	public static GenWflSptStepPath[] getByLeafWflId(AustinContext ctx, int cmpId, int leafWflId)
		throws AustinException 
	{
			String errMsg = "Failed to execute 'getByLeafWflId' on 'GenWflSptStepPath'.";
			IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETBYLEAFWFLID,
			new int []
			{
				cmpId,
				leafWflId
			},
			null );
			query.setErrMsg (errMsg);
			return (GenWflSptStepPath[])query.execute (GenWflSptStepPathTable.inst ());
	}

	/**
	 * Passes only cmpId and parentStepId, with no root workflow id, so the matches may span root
	 * workflows.
	 */
	public static GenWflSptStepPath[] getByParentStepId(AustinContext ctx, int cmpId, int parentStepId)
		throws AustinException 
	{
			String errMsg = "Failed to execute 'getByParentStepId' on 'GenWflSptStepPath'.";
			IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETBYPARENTSTEPID,
			new int []
			{
				cmpId,
				parentStepId
			},
			null );
			query.setErrMsg (errMsg);
			return (GenWflSptStepPath[])query.execute (GenWflSptStepPathTable.inst ());
	}

	public static GenWflSptStepPath[] getByRootWflId(AustinContext ctx, int cmpId, int rootWflId)
		throws AustinException 
	{
			String errMsg = "Failed to execute 'getByRootWflId' on 'GenWflSptStepPath'.";
			IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETBYROOTWFLID,
			new int []
			{
				cmpId,
				rootWflId
			},
			null );
			query.setErrMsg (errMsg);
			return (GenWflSptStepPath[])query.execute (GenWflSptStepPathTable.inst ());
	}

	/**
	 * Filters on both the root and leaf workflow ids, in that order after cmpId.
	 */
	public static GenWflSptStepPath[] getByRootWflIdLeafWflId(AustinContext ctx, int cmpId, int rootWflId, int leafWflId)
		throws AustinException 
	{
			String errMsg = "Failed to execute 'getByRootWflIdLeafWflId' on 'GenWflSptStepPath'.";
			IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETBYROOTWFLIDLEAFWFLID,
			new int []
			{
				cmpId,
				rootWflId,
				leafWflId
			},
			null );
			query.setErrMsg (errMsg);
			return (GenWflSptStepPath[])query.execute (GenWflSptStepPathTable.inst ());
	}

	public static GenWflSptStepPath[] getByRootWflIdParentStepId(AustinContext ctx, int cmpId, int rootWflId, int parentStepId)
		throws AustinException 
	{
			String errMsg = "Failed to execute 'getByRootWflIdParentStepId' on 'GenWflSptStepPath'.";
			IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETBYROOTWFLIDPARENTSTEPID,
			new int []
			{
				cmpId,
				rootWflId,
				parentStepId
			},
			null );
			query.setErrMsg (errMsg);
			return (GenWflSptStepPath[])query.execute (GenWflSptStepPathTable.inst ());
	}

	/**
	 * Performs a single-row lookup on four int keys with the same 0/1/many handling as getById.
	 */
	public static GenWflSptStepPath getByRootWflIdParentStepIdLeafStepId(AustinContext ctx, int cmpId, int rootWflId, int parentStepId, int leafStepId)
		throws AustinException 
	{
			String errMsg = "Failed to execute 'getByRootWflIdParentStepIdLeafStepId' on 'GenWflSptStepPath'.";
			IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETBYROOTWFLIDPARENTSTEPIDLEAFSTEPID,
			new int []
			{
				cmpId,
				rootWflId,
				parentStepId,
				leafStepId
			},
			null );
			query.setErrMsg (errMsg);
			GenWflSptStepPath aObjs[] = (GenWflSptStepPath [])query.execute (GenWflSptStepPathTable.inst ());
			if (aObjs.length > 1)
				throw new AustinException( "Too many values returned by GenWflSptStepPath.getByRootWflIdParentStepIdLeafStepId(...).");
			if (aObjs.length == 1)
				return aObjs[0];
			return null;
	}

	/**
	 * The two ints and the text path travel in separate arrays. The statement therefore receives
	 * cmpId and rootWflId as int parameters and textPath as its only string parameter; more than
	 * one match throws.
	 */
	public static GenWflSptStepPath getByTextPath(AustinContext ctx, int cmpId, int rootWflId, String textPath)
		throws AustinException 
	{
			String errMsg = "Failed to execute 'getByTextPath' on 'GenWflSptStepPath'.";
			IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETBYTEXTPATH,
			new int []
			{
				cmpId,
				rootWflId
			},
			new String []
			{
				textPath
			} );
			query.setErrMsg (errMsg);
			GenWflSptStepPath aObjs[] = (GenWflSptStepPath [])query.execute (GenWflSptStepPathTable.inst ());
			if (aObjs.length > 1)
				throw new AustinException( "Too many values returned by GenWflSptStepPath.getByTextPath(...).");
			if (aObjs.length == 1)
				return aObjs[0];
			return null;
	}

	/**
	 * The only int parameter is cmpId; the id path is the only string. The lookup does not filter
	 * by root workflow and throws if more than one row matches.
	 */
	public static GenWflSptStepPath getByIdPath(AustinContext ctx, int cmpId, String idPath)
		throws AustinException 
	{
			String errMsg = "Failed to execute 'getByIdPath' on 'GenWflSptStepPath'.";
			IQuery query = ctx.getDBContext ().newQuery (QueryXML.GEN_WFL_SPT_STEP_PATH_GETBYIDPATH,
			new int []
			{
				cmpId
			},
			new String []
			{
				idPath
			} );
			query.setErrMsg (errMsg);
			GenWflSptStepPath aObjs[] = (GenWflSptStepPath [])query.execute (GenWflSptStepPathTable.inst ());
			if (aObjs.length > 1)
				throw new AustinException( "Too many values returned by GenWflSptStepPath.getByIdPath(...).");
			if (aObjs.length == 1)
				return aObjs[0];
			return null;
	}

	/**
	 * Only the text path is written; cmpId, id and rootWflId are sent as ints. An update that
	 * touches no row throws AustinException instead of returning 0.
	 */
	public static int updateTextPath(AustinContext ctx, GenWflSptStepPath aObj)
		throws AustinException
	{
		String errMsg = "Failed to execute 'updateTextPath' on 'GenWflSptStepPath'.";
		int rows = ctx.getDBContext ().executeUpdate (QueryXML.GEN_WFL_SPT_STEP_PATH_UPDATETEXTPATH,
			new int []
		{
			aObj.getCmpId (),
			aObj.getId (),
			aObj.getRootWflId ()
		},
			new String []
		{
			aObj.getLeafStepTextPath ()
		},
			errMsg );
		if (rows == 0) throw new AustinException( errMsg );
		return rows;
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so it can be called from a
	 * static field initializer without a try block.
	 */
	static Class loadClass (String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage ());
		}
	}
}
