/*
 * Maps the tsec_rat_role_attributes table to GenSecRatRoleAttributes records: static metadata
 * describes its columns and DDL, and static methods insert, delete and load rows through the
 * context's DB layer. An attribute value too long for one row is split by insert into overlapping
 * pieces stored under increasing row orders. When reading, process acts as the result-set callback
 * for every query and stitches those pieces back onto their first row. A read therefore returns
 * one record per role and name, whether it was stored as one row or several.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class GenSecRatRoleAttributesTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger.getLogger(GenSecRatRoleAttributesTable.class.getName());

	/**
	 * Keyed by index name to that index's column list, which getIndexColumns casts to ArrayList.
	 */
	public static HashMap indexes = new java.util.HashMap();

	public static ArrayList indexList = new ArrayList();

	/**
	 * One HashMap per column, with NAME, TYPE and LENGTH keys, in table column order; filled by
	 * the static block below.
	 */
	public static ArrayList tableColumns = new ArrayList();

	/**
	 * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT SQL text read by the three get*Sql
	 * methods.
	 */
	public static HashMap tableInfo = new java.util.HashMap();

	public static HashMap indexInfo = new java.util.HashMap();

	public String getTableName()
	{
		return "tsec_rat_role_attributes";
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

	/**
	 * Returns null when the index name has no entry in indexInfo, so isIndexUnique then yields
	 * false.
	 */
	public String getIndexType(String indexName)
	{
		HashMap indexParams = (HashMap) indexInfo.get(indexName);
		if (null != indexParams)
			return (String) indexParams.get("TYPE");
		else
			return null;
	}

	public boolean isIndexUnique(String indexName)
	{
		String indexType = getIndexType(indexName);
		return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
	}

	public ArrayList getIndexColumns(String indexName)
	{
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql()
	{
		if (null != tableInfo)
			return (String) tableInfo.get("DROP_STMT");
		else
			return null;
	}

	public String getCreateSql()
	{
		if (null != tableInfo)
			return (String) tableInfo.get("CREATE_STMT");
		else
			return null;
	}

	public String getSynonymSql()
	{
		if (null != tableInfo)
			return (String) tableInfo.get("SYNONYM_STMT");
		else
			return null;
	}

	public String getIndexDropSql(String indexName)
	{
		HashMap indexParams = (HashMap) indexInfo.get(indexName);
		if (null != indexParams)
			return (String) indexParams.get("DROP_STMT");
		else
			return null;
	}

	public String getIndexCreateSql(String indexName)
	{
		HashMap indexParams = (HashMap) indexInfo.get(indexName);
		if (null != indexParams)
			return (String) indexParams.get("CREATE_STMT");
		else
			return null;
	}

	static
	{
		HashMap column = null;

		column = new HashMap();
		column.put("NAME", "rat_company_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "rat_role_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "rat_name");
		column.put("TYPE", "varchar2");
		column.put("LENGTH", "100");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "rat_attr_value");
		column.put("TYPE", "varchar2");
		column.put("LENGTH", "3000");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "rat_row_order");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);

		tableInfo.put("DROP_STMT", "\n drop table tsec_rat_role_attributes cascade constraints;");
		// The {0} after the column list is a placeholder left in the text for whoever formats this
		// statement.
		tableInfo.put("CREATE_STMT", "\n create table tsec_rat_role_attributes\n ( \n     rat_company_id                number(9, 0),\n     rat_role_id                   number(9, 0),\n     rat_name                      varchar2(100),\n     rat_attr_value                varchar2(3000),\n     rat_row_order                 number(9, 0)\n ) {0};\n \n ");
		tableInfo.put("SYNONYM_STMT", "\n drop synonym rat;\n create synonym rat for tsec_rat_role_attributes;\n \n ");

	}

	/**
	 * Typed empty array passed to toArray, so process returns a GenSecRatRoleAttributes[] that
	 * callers can cast.
	 */
	private Object[] _arrayTypeObj = GenSecRatRoleAttributes.EMPTY_ARRAY;

	/**
	 * One shared processor instance; process keeps all of its per-call state in local variables.
	 */
	private static GenSecRatRoleAttributesTable _inst = new GenSecRatRoleAttributesTable();

	public static IRsProcessor inst()
	{
		return _inst;
	}

	/* (non-Javadoc)
	 * @see common.db.IRsProcessor#process(common.context.AustinContext, java.sql.ResultSet)
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		// rowMap records where each first piece (row order 0) sits in arrayList, and oidsMap
		// collects the continuation pieces (row order above 0) under the same key.
		int rowsRead = 0;
		HashMap oidsMap = new HashMap();
		HashMap rowMap = new HashMap();
		ArrayList arrayList = new ArrayList();
		String oid;
		int rowIndex;

		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next())
		{
			GenSecRatRoleAttributes a = processRecord(ctx, rs);
			// The key joins role id and name, for example role 7 and name "x" give "7|x"; the
			// company id is not part of it.
			oid = a.getRoleId() + "" + "|" + a.getName();
			if (a != null)
			{
				// Row order -1 marks a value that fits in a single row and needs no merging.
				if (a.getRowOrder() == -1)
				{
					arrayList.add(a);
					rowsRead++;
				}
				else if (a.getRowOrder() == 0)
				{
					// first row of a split value; continuation rows are appended to it below
					arrayList.add(a);
					rowMap.put(oid, new Integer(rowsRead));
					rowsRead++;
				}
				else if (a.getRowOrder() > 0)
				{
					ArrayList c = (ArrayList) oidsMap.get(oid);
					if (c == null)
					{
						c = new ArrayList();
						oidsMap.put(oid, c);
					}
					c.add(a);
				}
			}
		}

		// Second pass: each group of continuation pieces is joined onto its first piece, whatever
		// order the result set delivered them in.
		Iterator iter = oidsMap.keySet().iterator();
		while (iter.hasNext())
		{
			oid = (String) iter.next();
			ArrayList c = (ArrayList) oidsMap.get(oid);
			rowIndex = ((Integer) rowMap.get(oid)).intValue();

			if (c != null)
			{
				Collections.sort(c, new RowOrderComparator());

				// continuation rows repeat the last ATTR_VALUE_SEARCH_LENGTH chars of the previous row
				final int nbrcells = c.size();
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < nbrcells; i++)
					sb.append(((GenSecRatRoleAttributes) c.get(i)).getAttrValue().substring(ATTR_VALUE_SEARCH_LENGTH));

				GenSecRatRoleAttributes a = (GenSecRatRoleAttributes) arrayList.get(rowIndex);
				a.setAttrValue(a.getAttrValue() + sb);
			}
		}
		Object outArray = arrayList.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		return outArray;
	}
												
	/**
	 * Reads columns 1 to 5 by position. getInt returns 0 for SQL NULL, so wasNull separates a real
	 * 0 from NULL, which becomes -1. A null string becomes "".
	 */
	public static GenSecRatRoleAttributes processRecord(AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		int companyId;
		int roleId;
		String name;
		String attrValue;
		// Start processing of output record
		GenSecRatRoleAttributes a =
			new GenSecRatRoleAttributes(
				((companyId = rs.getInt(1)) == 0 ? (rs.wasNull() ? GenSecRatRoleAttributesTable.COMPANY_ID_DEFAULT_VALUE : companyId) : companyId),
				((roleId = rs.getInt(2)) == 0 ? (rs.wasNull() ? GenSecRatRoleAttributesTable.ROLE_ID_DEFAULT_VALUE : roleId) : roleId),
				((name = rs.getString(3)) == null ? GenSecRatRoleAttributesTable.NAME_DEFAULT_VALUE : name),
				((attrValue = rs.getString(4)) == null ? GenSecRatRoleAttributesTable.ATTR_VALUE_DEFAULT_VALUE : attrValue));
		// No wasNull check here, so a NULL row order reads as 0 and is handled as a first piece.
		a.setRowOrder(rs.getInt(5));

		return a;
	}

	/**
	 * Any operation that going to run dynamic query should go through this method.
	 */
	public static GenSecRatRoleAttributes[] execDynQuery(AustinContext ctx, String sql) throws AustinException
	{
		IQuery query = ctx.getDBContext().newQuery(sql);
		return (GenSecRatRoleAttributes[]) query.execute(inst());
	}

	/**
	 * Overlap, in characters, between consecutive stored pieces; process relies on the same value
	 * when it strips that overlap.
	 */
	public static final int ATTR_VALUE_SEARCH_LENGTH = 256;

	/**
	 * Length of each stored piece. Each piece advances 744 characters past the start of the
	 * previous one.
	 */
	public static final int ATTR_VALUE_MAX_CHARS_ON_ROW = 1000;

	/**
	* Inserts record in table tsec_rat_role_attributes.
	* Values longer than ATTR_VALUE_MAX_CHARS_ON_ROW are split into several rows,
	* each overlapping the previous one by ATTR_VALUE_SEARCH_LENGTH chars.
	* @param a 
	* @throws AustinException 
	*/
	public static void insert(AustinContext ctx, GenSecRatRoleAttributes a) throws AustinException
	{
		// indexesMap holds the pieces keyed by their index as a string, from "0" upward with no
		// gaps.
		int rowOrder=0;
		int currentIndex=0;
		int totalOverAll=0;
		HashMap indexesMap = new HashMap();
		boolean multipleRows = false;
		boolean done = false;

		String s = a.getAttrValue();
		if (s != null)
		{
			totalOverAll = s.length();
			while (done == false)
			{
				// Piece i spans [i*744, i*744+1000). For 2000 characters that gives [0,1000),
				// [744,1744) and [1488,2000), because the end is clamped to the length and the
				// loop stops there.
				int start = currentIndex * ATTR_VALUE_MAX_CHARS_ON_ROW - currentIndex * ATTR_VALUE_SEARCH_LENGTH;
				int end = start + ATTR_VALUE_MAX_CHARS_ON_ROW;
				if (end >= totalOverAll)
				{
					end = totalOverAll;
					done = true;
				}
				indexesMap.put(Integer.toString(currentIndex), s.substring(start, end));
				if (currentIndex > 0)
					multipleRows = true;
				currentIndex++;
			}
		}
		// A value of 1000 characters or fewer, or a null value, is stored as one row with row
		// order -1.
		if (multipleRows == false)
		{
			a.setRowOrder(-1);
			_insert(ctx, a);
			return;
		}
		done = false;
		rowOrder = 0;
		// Inserts the pieces in order 0, 1, 2 and so on until a key is absent. Each row reuses
		// record a, changing only its value and row order.
		while (done == false)
		{
			done = true;
			if (s != null)
			{
				String tmp = (String) indexesMap.get(Integer.toString(rowOrder));
				if (tmp != null)
				{
					done = false;
				}
				// After insert returns, a holds the last piece and its row order rather than the
				// full value.
				a.setAttrValue(tmp);
			}
			if (done == false)
			{
				a.setRowOrder(rowOrder);
				_insert(ctx, a);
			}
			rowOrder++;
		}
	}

	/**
	 * Inserts record in table tsec_rat_role_attributes.
	 * 
	 * Callers should use method insert to call _insert method when populating
	 * information in tsec_rat_role_attributes table because of logic behind large attributes.
	 */
	public static int _insert(AustinContext ctx, GenSecRatRoleAttributes a) throws AustinException
	{
		// Writes exactly one row from a's current fields, and throws with msg when the update
		// reports zero rows affected.
		String msg = "Failed to insert 'GenSecRatRoleAttributes' object.";

		int[] ints = {
			a.getCompanyId(),
			a.getRoleId(),
			a.getRowOrder()};
		String[] strs = {
			a.getName(),
			a.getAttrValue()};

		int result = 0;
		result = ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_RAT_ROLE_ATTRIBUTES_INSERT,ints,strs,msg);
		if (result == 0)
		{
			throw new AustinException(msg);
		}
		return result;
	}

	/**
	* Delete record(s) from table tsec_rat_role_attributes.
	* @param company_id 
	* @param role_id 
	* @throws AustinException 
	*/
	public static int delByCompanyIdRoleId(AustinContext ctx, int company_id, int role_id) throws AustinException
	{
		// Removes every row for the role, including every piece of split values; it returns the
		// affected row count without checking it.
		int[] ints = {
			company_id,
			role_id};

		int result = 0;
		result = ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_RAT_ROLE_ATTRIBUTES_DELBYCOMPANYIDROLEID,ints,null,"Failed to execute 'delByCompanyIdRoleId' on 'GenSecRatRoleAttributes'.");
		return result;
	}

	/**
	* Delete record(s) from table tsec_rat_role_attributes.
	* @param company_id 
	* @param role_id 
	* @param name 
	* @throws AustinException 
	*/
	public static int delByCompanyIdRoleIdName(AustinContext ctx, int company_id, int role_id, String name)
		throws AustinException
	{
		int[] ints = {
			company_id,
			role_id};
		String[] strs = {
			name};

		int result = 0;
		result = ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_RAT_ROLE_ATTRIBUTES_DELBYCOMPANYIDROLEIDNAME,ints,strs,"Failed to execute 'delByCompanyIdRoleIdName' on 'GenSecRatRoleAttributes'.");
		return result;
	}

	/**
	* Load record(s) from table tsec_rat_role_attributes.
	* @param company_id 
	* @param role_id 
	* @throws AustinException 
	*/
	public static GenSecRatRoleAttributes[] getByCompanyIdRoleId(AustinContext ctx, int company_id, int role_id)
		throws AustinException
	{
		int[] ints = {
			company_id,
			role_id};
		String[] strs = null;
		String msg = "Failed to execute 'getByCompanyIdRoleId' on 'GenSecRatRoleAttributes'.";
		IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_SEC_RAT_ROLE_ATTRIBUTES_GETBYCOMPANYIDROLEID,ints,strs);
		query.setErrMsg(msg);
		return (GenSecRatRoleAttributes[]) query.execute(inst());
	}

	/**
	* Load record(s) from table tsec_rat_role_attributes.
	* @throws AustinException 
	*/
	public static GenSecRatRoleAttributes getByRoleIdName(AustinContext ctx, int role_id, String name)
		throws AustinException
	{
		GenSecRatRoleAttributes[] result;
		int[] ints = {
			role_id};
		String[] strs = {
			name};
		String msg = "Failed to execute 'getByRoleIdName' on 'GenSecRatRoleAttributes'.";
		IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_SEC_RAT_ROLE_ATTRIBUTES_GETBYROLEIDNAME,ints,strs);
		query.setErrMsg(msg);
		result = (GenSecRatRoleAttributes[]) query.execute(inst());
		// A split value has already been merged into one record by process, so more than one
		// result means duplicate rows for this key.
		if (result.length > 1)
			throw new AustinException("Too many values returned by GenSecRatRoleAttributes.getByRoleIdName(...).");
		else if (result.length == 1)
			return result[0];
		else
			return null;
	}

	/**
	* Load record(s) from table tsec_rat_role_attributes.
	* @throws AustinException 
	*/
	public static GenSecRatRoleAttributes getByCompanyIdRoleIdName(
		AustinContext ctx,
		int company_id,
		int role_id,
		String name)
		throws AustinException
	{
		int[] ints = {
			company_id,
			role_id};
		String[] strs = {
			name};

		GenSecRatRoleAttributes[] result;
		String msg = "Failed to execute 'getByCompanyIdRoleIdName' on 'GenSecRatRoleAttributes'.";
		IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_SEC_RAT_ROLE_ATTRIBUTES_GETBYCOMPANYIDROLEIDNAME,ints,strs);
		query.setErrMsg(msg);
		result = (GenSecRatRoleAttributes[]) query.execute(inst());
		if (result.length > 1)
			throw new AustinException("Too many values returned by GenSecRatRoleAttributes.getByCompanyIdRoleIdName(...).");
		else if (result.length == 1)
			return result[0];
		else
			return null;
	}

	/**
	 * Substituted by processRecord when the matching column is NULL.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;

	public static int ROLE_ID_DEFAULT_VALUE = -1;

	public static String NAME_DEFAULT_VALUE = "";

	public static String ATTR_VALUE_DEFAULT_VALUE = "";

	public static int ROW_ORDER_DEFAULT_VALUE = -1;

	/**
	 * Sorts continuation pieces by ascending row order.
	 */
	class RowOrderComparator implements Comparator
	{
		public int compare(Object oi, Object oj)
		{
			GenSecRatRoleAttributes i = (GenSecRatRoleAttributes) oi;
			GenSecRatRoleAttributes j = (GenSecRatRoleAttributes) oj;

			return i.getRowOrder() - j.getRowOrder();
		}

		public boolean compare(Object o)
		{
			return false;
		}
	}
}
