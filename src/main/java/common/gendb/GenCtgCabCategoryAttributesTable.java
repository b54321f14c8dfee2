/*
 * Maps rows of the tctg_cab_category_attributes table to GenCtgCabCategoryAttributes objects and
 * back, and holds the table's DDL and index metadata for the IGenDBTable interface. A value string
 * longer than VALUE_STRING_MAX_CHARS_ON_ROW is stored across several rows that share category,
 * node, version and order and differ only by row order. Each later row repeats the previous row's
 * last VALUE_STRING_SEARCH_LENGTH characters. insert cuts the string this way, and process joins
 * the rows back into one record. Queries run through the context's DB layer with the shared
 * instance from inst() as the result-set processor, which builds each object through
 * processRecord. The static block fills the shared metadata maps once at class load, and the
 * getters only read them.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * All table metadata lives in static fields, so every instance of this class returns the same
 * collections; a single shared instance serves every query.
 */
public class GenCtgCabCategoryAttributesTable implements IRsProcessor, IGenDBTable
{
     	
	private static Logger logger = Logger.getLogger( GenCtgCabCategoryAttributesTable.class.getName() );
	
	/**
	 * Maps an index name to its ordered list of column names or expressions; only the ICTG_CAB_*
	 * indexes are put here, so the unique key CAB_0_UK has no entry in this map or in indexList.
	 */
	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT strings that the get*Sql
	 * getters read.
	 */
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps an index name to a map of TYPE, DROP_STMT and CREATE_STMT; this is the only metadata
	 * map that also contains CAB_0_UK.
	 */
	public static HashMap indexInfo = new HashMap();
	
	public static final boolean VALUE_STRING_SEARCH_SUBSTRING_FLAG = false;

        public String getTableName()
        {
            return "tctg_cab_category_attributes";
        }

	/**
	 * Returns the shared static list itself, so any change a caller makes to it is seen by every
	 * other user of this class.
	 */
	public ArrayList getColumns() { 
			return GenCtgCabCategoryAttributesTable.tableColumns;
	}

	public HashMap getIndexes() { 
			return GenCtgCabCategoryAttributesTable.indexes;
	}

	public ArrayList getIndexList() { 
			return GenCtgCabCategoryAttributesTable.indexList;
	}

	/**
	 * The name must match the stored key exactly, upper case as in "ICTG_CAB_2"; an unknown name
	 * gives null.
	 */
	public String getIndexType(String indexName)
	{
		HashMap indexData = (HashMap) GenCtgCabCategoryAttributesTable.indexInfo.get(indexName);

		if (null != indexData) {
			return (String) indexData.get("TYPE");
		}
		else {
			return null;
		}
	}

	/**
	 * "UNIQUE_KEY".equals(null) is false, so an unknown name gives false; with the static data,
	 * CAB_0_UK is the only index that returns true.
	 */
	public boolean isIndexUnique(String indexName) { 
			String indexType = getIndexType(indexName);
			return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
	}

	/**
	 * Returns null for CAB_0_UK and for unknown names, because only the ICTG_CAB_* indexes have
	 * column lists.
	 */
	public ArrayList getIndexColumns(String indexName) { 
			return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql() {
			if (null != GenCtgCabCategoryAttributesTable.tableInfo) {
				return (String) GenCtgCabCategoryAttributesTable.tableInfo.get("DROP_STMT");
			}
			else {
				return null;
			}
	}

	/**
	 * The returned CREATE_STMT still ends with a {0} placeholder after the column list, which this
	 * class never fills.
	 */
	public String getCreateSql() { 
			if (null != GenCtgCabCategoryAttributesTable.tableInfo) { 
				return (String) GenCtgCabCategoryAttributesTable.tableInfo.get("CREATE_STMT");
			}
			else {
				return null;
			}
	}

	/**
	 * The synonym text holds two statements, a drop followed by a create, each ending in a
	 * semicolon and newline.
	 */
	public String getSynonymSql() {
			if (null != GenCtgCabCategoryAttributesTable.tableInfo) { 
				return (String) GenCtgCabCategoryAttributesTable.tableInfo.get("SYNONYM_STMT");
			}
			else {
				return null;
			}
	}

	/**
	 * Null for unknown names; CAB_0_UK's drop statement is an alter table that removes the
	 * constraint, not a drop index.
	 */
	public String getIndexDropSql(String indexName) { 
			HashMap indexData = (HashMap) GenCtgCabCategoryAttributesTable.indexInfo.get(indexName);
			if (null != indexData) 
			{
				return (String) indexData.get("DROP_STMT");
			}
			else {
				return null;
			}
	}

	/**
	 * The ICTG_CAB_* create statements also end with a {0} placeholder that this class does not
	 * fill.
	 */
	public String getIndexCreateSql(String indexName)
	{ 
		HashMap indexData = (HashMap) GenCtgCabCategoryAttributesTable.indexInfo.get(indexName);

		if (null != indexData) 
		{ 
			return (String) indexData.get("CREATE_STMT");			
		}
		else 
		{
			return null;
		}
	}

	/**
	 * toArray in process uses this array, so the result array has the same runtime type; the casts
	 * to GenCtgCabCategoryAttributes[] in execDynQuery and the getBy methods rely on that.
	 */
	private Object[] _arrayTypeObj = GenCtgCabCategoryAttributes.EMPTY_ARRAY;

	/**
	 * Created during class initialization, before the static block at the bottom runs; inst()
	 * hands out this one instance for every query.
	 */
	private static GenCtgCabCategoryAttributesTable _inst = new GenCtgCabCategoryAttributesTable();

	public static IRsProcessor inst()
	{
		return _inst;
	}

	/**
	 * Number of characters each continuation row repeats from the end of the row before it; insert
	 * creates this overlap and process skips it.
	 */
	public static final int VALUE_STRING_SEARCH_LENGTH = 256;
	/**
	 * Largest slice of a value string put on one row; because of the overlap, each row after the
	 * first adds only 1000 - 256 = 744 new characters.
	 */
	public static final int VALUE_STRING_MAX_CHARS_ON_ROW = 1000;
	public static final int VALUE_STRING_SEARCH_MAX_CHARS_ON_ROW = 250;




	/**
	 * Turns the result set into an array with one object per logical record. Row order -1 marks a
	 * complete value. Row order 0 starts a split value, and a row order above 0 continues one.
	 */
	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
	{
		// tmpRows groups continuation rows by key; head maps the same key to the position of that
		// key's row-order-0 record in results.
		HashMap tmpRows = new HashMap();
		HashMap head = new HashMap();
		ArrayList results = new ArrayList();

		GenCtgCabCategoryAttributes tmpObj;
		ArrayList tmpList;
		int headIndex = 0;
		int idx = 0;

		String key = null;
		int tmpOrder = -1;

		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

		while (rs.next())
		{
			tmpObj = processRecord(context, rs);
			// Rows of one split value share category, node, version and order, so this key ties
			// continuations to their head row; company and tree ids are not part of the key.
			key = tmpObj.getCategoryId() + "|" + tmpObj.getNodeId() + "|" + tmpObj.getVersionId() + "|" + tmpObj.getOrder();
			if (tmpObj != null) 
			{ 
				tmpOrder = tmpObj.getRowOrder();
				// -1 is the marker insert writes for a value that fit on one row.
				if (tmpOrder == -1)
				{
					results.add(tmpObj);
					idx++;
				}
				else if (tmpOrder == 0)
				{	
					results.add(tmpObj);
					// Records where the head sits in results, so its string can be extended after
					// all rows are read, whatever order the rows arrive in.
					head.put(key, new Integer(idx));
					idx++;
				}
				else if (tmpOrder > 0)
				{	
					// Continuation rows never go into results, so they never appear as records of
					// their own.
					tmpList = (ArrayList) tmpRows.get(key);
					if (tmpList == null)
					{
						tmpList = new ArrayList();
						tmpRows.put(key, tmpList);
					}
					tmpList.add(tmpObj);
				}
			}
		}	


		int len;
		StringBuffer tmpBuf;
		// Each key only touches its own head record, so the HashMap's iteration order does not
		// change the outcome.
		Iterator tmpItr = tmpRows.keySet().iterator();

		while (tmpItr.hasNext()) 
		{
			key = (String) tmpItr.next();
			tmpList = (ArrayList) tmpRows.get(key);
			// Requires that the head row, row order 0 with the same key, was read from this same
			// result set; otherwise head has no entry for the key.
			headIndex = ( (Integer) head.get(key) ).intValue();

			if (tmpList == null) 
			{	
				continue;
			}

			// Sorting by row order restores the order in which insert cut the string, so the
			// result does not depend on the order the result set returned the rows.
			Collections.sort(tmpList, new RowOrderComparator());

			len = tmpList.size();

			tmpBuf = new StringBuffer();

			// continuation rows repeat the previous row's last VALUE_STRING_SEARCH_LENGTH chars; skip them
			for (int i=0; i<len; i++)
			{
				// Example: a 2000-character value stored as rows of 1000, 1000 and 512 characters.
				// This appends the last 744 characters of row 1 and the last 256 of row 2, so 1000
				// + 744 + 256 = 2000.
				tmpBuf.append( ( ( GenCtgCabCategoryAttributes)tmpList.get(i) ).getValueString().substring(VALUE_STRING_SEARCH_LENGTH) );
			}

			GenCtgCabCategoryAttributes tmpObj2 = (GenCtgCabCategoryAttributes) results.get(headIndex);
			// The head row keeps its full first slice, and the appended tails follow it, so the
			// caller sees the whole original string.
			tmpObj2.setValueString(tmpObj2.getValueString() + tmpBuf);
		}


		// Records come out in the order their single or head rows appeared in the result set.
		Object[] records = results.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return records;
	}

	/**
	 * Reads one row by column position. Columns 1–4 hold the company, tree, category and node ids,
	 * 5 the numeric value, 6 the string and 8 the date. Columns 9–12 hold the version, next
	 * version, order and parent order, and 13–15 the row order, mod user and mod date. Column 7 is
	 * not read.
	 */
	public static GenCtgCabCategoryAttributes processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
	{
		int companyId, catTreeId, categoryId, nodeId, versionId, nextVersionId, order, parentOrder;
		String valueNumeric, valueString, valueDate;

		// getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back: a NULL int
		// becomes its *_DEFAULT_VALUE while a stored 0 stays 0. A NULL numeric becomes
		// Double.MIN_VALUE, a NULL string the empty string and a NULL date null.
		GenCtgCabCategoryAttributes tmpObj = 
			new GenCtgCabCategoryAttributes( ((companyId = rs.getInt(1)) == 0 ? ( rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId ) : companyId), ((catTreeId = rs.getInt(2)) == 0 ? ( rs.wasNull() ? CAT_TREE_ID_DEFAULT_VALUE : catTreeId ) : catTreeId), ((categoryId = rs.getInt(3)) == 0 ? ( rs.wasNull() ? CATEGORY_ID_DEFAULT_VALUE : categoryId ) : categoryId), ((nodeId = rs.getInt(4)) == 0 ? ( rs.wasNull() ? NODE_ID_DEFAULT_VALUE : nodeId ) : nodeId), ( (valueNumeric = rs.getString(5)) == null ? VALUE_NUMERIC_DEFAULT_VALUE : Double.parseDouble( valueNumeric + "" ) ), ( (valueString = rs.getString(6)) == null ? VALUE_STRING_DEFAULT_VALUE : valueString ), ( (valueDate = rs.getString(8)) == null ? VALUE_DATE_DEFAULT_VALUE : context.getDateContext().dateFromDB( valueDate + "" ) ), ((versionId = rs.getInt(9)) == 0 ? ( rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : versionId ) : versionId), ((nextVersionId = rs.getInt(10)) == 0 ? ( rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId ) : nextVersionId), ((order = rs.getInt(11)) == 0 ? ( rs.wasNull() ? ORDER_DEFAULT_VALUE : order ) : order), ((parentOrder = rs.getInt(12)) == 0 ? ( rs.wasNull() ? PARENT_ORDER_DEFAULT_VALUE : parentOrder ) : parentOrder));
		// These three columns get no NULL handling; a NULL row order reads as 0, which process
		// treats as the head of a split value.
		tmpObj.setRowOrder(rs.getInt(13));
		tmpObj.setModUserId(rs.getInt(14));
		tmpObj.setModDate(context.getDateContext().dateFromDB(rs.getString(15)));
		return tmpObj;
	}

	/**
	 * Runs caller-supplied SQL through the same processor, so its select list must follow the
	 * column positions processRecord reads, and split values are joined as in process.
	 */
	public static GenCtgCabCategoryAttributes[] execDynQuery(AustinContext context, String qry) throws AustinException
	{
		return (GenCtgCabCategoryAttributes[])context.getDBContext().newQuery(qry).execute(GenCtgCabCategoryAttributesTable.inst());
	}


	/**
	 * Writes one row with row order -1 when the value string is null or at most 1000 characters; a
	 * longer string goes out as several rows with row orders 0, 1, 2 and so on, which process can
	 * rejoin.
	 */
	public static void insert(AustinContext context, GenCtgCabCategoryAttributes obj) throws AustinException
	{

		String tmpVal = obj.getValueString();
		int len = 0;
		// Keys are the chunk indexes as decimal strings "0", "1", and so on, so the second loop
		// can fetch the chunks in order and stop at the first missing index.
		HashMap sVals = new HashMap();
		boolean isMulti = false;

		if (tmpVal != null)
		{
			boolean done = false;
			int cnt = 0;
			int fromIdx = 0;
			int toIdx = 0;

			len = tmpVal.length();

			// split into rows of up to VALUE_STRING_MAX_CHARS_ON_ROW chars, each overlapping the previous by VALUE_STRING_SEARCH_LENGTH
			while (!done)
			{
				// Row cnt starts at cnt * (1000 - 256) = cnt * 744. For a 2000-character string
				// the rows cover 0–1000, 744–1744 and 1488–2000, with the last row clipped to the
				// string's length.
				fromIdx = (cnt*VALUE_STRING_MAX_CHARS_ON_ROW) - (cnt*VALUE_STRING_SEARCH_LENGTH);
				toIdx = fromIdx + VALUE_STRING_MAX_CHARS_ON_ROW;

				// Reaching or passing the end stops the split. A string of exactly 1000 characters
				// is one chunk; one of 1001 characters gives two, the second holding 257
				// characters from index 744.
				if (toIdx >= len)
				{
					toIdx = len;
					done = true;
				}

				sVals.put( Integer.toString(cnt), tmpVal.substring(fromIdx, toIdx) );

				// Only a second chunk makes the value multi-row; an empty string gives one empty
				// chunk and stays a single row.
				if (cnt > 0)
				{
					isMulti = true;
				}

				cnt++;
			}
		}


		if (!isMulti)
		{
			// -1 tells process that this row holds the whole value, so it is not grouped with
			// other rows.
			obj.setRowOrder(-1);
			_insert(context, obj);
		}
		else
		{
			// Inserts the chunks in index order, with the chunk index as row order, reusing obj
			// for every row; the loop ends when sVals has no chunk for the next index.
			boolean done = false;
			int cnt = 0;
			while (!done)
			{
				done = true;
				if (tmpVal != null)
				{
					tmpVal = (String) sVals.get( Integer.toString(cnt) );

					if (tmpVal != null)
					{	
						done = false;
					}

					// On the final pass this sets the value string to null, and obj keeps that
					// state when insert returns.
					obj.setValueString(tmpVal);
				}

				if (!done)
				{
					obj.setRowOrder(cnt);
					// Each _insert call also restamps the mod user and mod date on obj.
					_insert(context, obj);
				}
				cnt++;
			}
		}
	}

	/**
	 * Stamps obj with the current user and time, then runs the named insert with ten int and five
	 * string parameters. A zero count raises AustinException carrying errMsg.
	 */
	public static int _insert(AustinContext context, GenCtgCabCategoryAttributes obj) throws AustinException
	{
		String errMsg = "Failed to insert 'GenCtgCabCategoryAttributes' object.";
		// Because these are set on obj, the caller can read back the audit values that were
		// written.
		obj.setModUserId(context.getSecurityContext().getUserId());
		obj.setModDate(new Date());

		// add parameters for query
		int intValues[] = new int[] { obj.getCompanyId(), obj.getCatTreeId(), obj.getCategoryId(), obj.getNodeId(), obj.getVersionId(), obj.getNextVersionId(), obj.getOrder(), obj.getParentOrder(), obj.getRowOrder(), obj.getModUserId() };
		// Double.MIN_VALUE is the marker processRecord uses for a NULL numeric, so it is sent as
		// null, and a real value of Double.MIN_VALUE would be stored as NULL. The search string is
		// taken from obj as is, not derived here.
		String stringValues[]	= new String[] { obj.getValueNumeric() == Double.MIN_VALUE ? null : obj.getValueNumeric() + "", obj.getValueString(), obj.getValueStringSearch(), context.getDateContext().formatJava4DBDateTime(obj.getValueDate()), context.getDateContext().formatJava4DBDateTime(obj.getModDate()) };

		int tmpInt = 0;
		// execute query
		int cnt = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_INSERT, intValues, stringValues, errMsg);

		// A count of zero is treated as failure here, while the del* methods return their count to
		// the caller unchecked.
		if (cnt == 0)
			throw new AustinException(errMsg);

		return cnt;
	}

	/**
	 * Each del* method passes its ids as int parameters to a named delete and returns the count
	 * that executeUpdate gives back.
	 */
	public static int delById(AustinContext context, int companyId, int catTreeId) throws AustinException
	{
		int[] intValues = new int[] {companyId, catTreeId};
		return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_DELBYID, intValues, null, "Failed to execute 'delById' on 'GenCtgCabCategoryAttributes'.");
	}

	public static int delByIdVersion(AustinContext context, int companyId, int catTreeId, int categoryId, int versionId) throws AustinException
	{
		int[] intValues = new int[] {companyId, catTreeId, categoryId, versionId};
		return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_DELBYIDVERSION, intValues, null, "Failed to execute 'delByIdVersion' on 'GenCtgCabCategoryAttributes'.");
	}

	public static int delByIdNextVersion(AustinContext context, int companyId, int catTreeId, int categoryId) throws AustinException
	{
		int[] intValues = new int[] {companyId, catTreeId, categoryId};
		return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_DELBYIDNEXTVERSION, intValues, null, "Failed to execute 'delByIdNextVersion' on 'GenCtgCabCategoryAttributes'.");
	}

	/**
	 * Passes only the company, tree and category ids, the same as delByIdNextVersion, but runs a
	 * different named statement.
	 */
	public static int delByIdNodeId(AustinContext context, int companyId, int catTreeId, int categoryId) throws AustinException
	{
		int[] intValues = new int[] {companyId, catTreeId, categoryId};
		return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_DELBYIDNODEID, intValues, null, "Failed to execute 'delByIdNodeId' on 'GenCtgCabCategoryAttributes'.");
	}

	/**
	 * The narrowest delete, bound by five ids including node and version.
	 */
	public static int delByIdNodeIdVersion(AustinContext context, int companyId, int catTreeId, int categoryId, int nodeId, int versionId) throws AustinException
	{
		int[] intValues = new int[] {companyId, catTreeId, categoryId, nodeId, versionId};
		return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_DELBYIDNODEIDVERSION, intValues, null, "Failed to execute 'delByIdNodeIdVersion' on 'GenCtgCabCategoryAttributes'.");
	}

	public static int delByCatTreeId(AustinContext context, int companyId, int catTreeId) throws AustinException
	{
		int[] intValues = new int[] {companyId, catTreeId};
		return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_DELBYCATTREEID, intValues, null, "Failed to execute 'delByCatTreeId' on 'GenCtgCabCategoryAttributes'.");
	}



	/**
	 * Records pass through process, so each split value string arrives as one record holding its
	 * full text.
	 */
	public static GenCtgCabCategoryAttributes[] getByCategoryId(AustinContext context, int companyId, int catTreeId, int categoryId, int versionId) throws AustinException
	{
              int[] intValues = new int[] {companyId, catTreeId, categoryId, versionId};
              String[] sValues = null;
              IQuery myQuery = null;
              String errMsg = "Failed to execute 'getByCategoryId' on 'GenCtgCabCategoryAttributes'.";
              myQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_GETBYCATEGORYID, intValues, sValues);
              myQuery.setErrMsg(errMsg);
              return (GenCtgCabCategoryAttributes[]) myQuery.execute(GenCtgCabCategoryAttributesTable.inst());
	}

	/**
	 * Takes the same four ids as getByCategoryId and differs only in the named query it runs.
	 */
	public static GenCtgCabCategoryAttributes[] getByCategoryTreeId(AustinContext context, int companyId, int catTreeId, int categoryId, int versionId) throws AustinException
	{
              int[] intValues = new int[] {companyId, catTreeId, categoryId, versionId};
              String[] sValues = null;
              IQuery myQuery = null;
              String errMsg = "Failed to execute 'getByCategoryTreeId' on 'GenCtgCabCategoryAttributes'.";
              myQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_GETBYCATEGORYTREEID, intValues, sValues);
              myQuery.setErrMsg(errMsg);
              return (GenCtgCabCategoryAttributes[]) myQuery.execute(GenCtgCabCategoryAttributesTable.inst());
	}

	/**
	 * Returns null when no record matches, the record when one does, and throws AustinException
	 * when several do. A value split over several rows still counts as one record, since process
	 * joins the rows first.
	 */
	public static GenCtgCabCategoryAttributes getByCategoryNodeVersion(AustinContext context, int companyId, int catTreeId, int categoryId, int nodeId, int versionId) throws AustinException
	{
              int[] intValues = new int[] {companyId, catTreeId, categoryId, nodeId, versionId};
              String[] sValues = null;
              IQuery myQuery = null;
              String errMsg = "Failed to execute 'getByCategoryNodeVersion' on 'GenCtgCabCategoryAttributes'.";
              myQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CAB_CATEGORY_ATTRIBUTES_GETBYCATEGORYNODEVERSION, intValues, sValues);
              myQuery.setErrMsg(errMsg);
              GenCtgCabCategoryAttributes[] _records_ = (GenCtgCabCategoryAttributes[]) myQuery.execute(GenCtgCabCategoryAttributesTable.inst());

              if (_records_.length > 1)
              {
                throw new AustinException("Too many values returned by GenCtgCabCategoryAttributes.getByCategoryNodeVersion(...).");
              }
              else if (_records_.length == 1)
              {
                return _records_[0];
              }
              else // no records
              {
                return null;
              }
	}

	/**
	 * processRecord substitutes these for SQL NULL; a real -1 stored in the table reads the same
	 * as NULL.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
	public static int CATEGORY_ID_DEFAULT_VALUE = -1;
	public static int NODE_ID_DEFAULT_VALUE = -1;
	/**
	 * Double.MIN_VALUE is the smallest positive double and serves as the null marker for the
	 * numeric value; _insert turns it back into NULL.
	 */
	public static double VALUE_NUMERIC_DEFAULT_VALUE = Double.MIN_VALUE;
	public static String VALUE_STRING_DEFAULT_VALUE = "";
	public static String VALUE_STRING_SEARCH_DEFAULT_VALUE = "";
	public static Date VALUE_DATE_DEFAULT_VALUE = null;
	public static int VERSION_ID_DEFAULT_VALUE = -1;
	public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
	public static int ORDER_DEFAULT_VALUE = -1;
	public static int PARENT_ORDER_DEFAULT_VALUE = -1;
	public static int ROW_ORDER_DEFAULT_VALUE = -1;
	public static int MOD_USER_ID_DEFAULT_VALUE = -1;
	public static Date MOD_DATE_DEFAULT_VALUE = null;

	/**
	 * Sorts continuation rows by ascending row order for process; as an inner class it needs an
	 * enclosing instance, which process, as an instance method, supplies.
	 */
	class RowOrderComparator implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			GenCtgCabCategoryAttributes obj1 = ( GenCtgCabCategoryAttributes )o1;
			GenCtgCabCategoryAttributes obj2 = ( GenCtgCabCategoryAttributes )o2;
			// Negative when o1 has the lower row order, so rows 1, 2 and 3 sort in that order.
			return obj1.getRowOrder() - obj2.getRowOrder();
		}

		public boolean compare(Object o1)
		{
			return false;
		}
	}

	
    	
    	
    	static {
    			// Runs once at class load and fills every static metadata map; currentIndex and
    			// columnList are reused as scratch variables for each index.
    			HashMap currentIndex = null;
    			ArrayList columnList = null;

    			// CAB_0_UK is registered only in indexInfo, so it has a type and DDL but no column
    			// list in indexes and no place in indexList.
    			GenCtgCabCategoryAttributesTable.indexInfo.put("CAB_0_UK", new HashMap());
			currentIndex = (HashMap) GenCtgCabCategoryAttributesTable.indexInfo.get("CAB_0_UK");
			currentIndex.put("TYPE", "UNIQUE_KEY");
			currentIndex.put("DROP_STMT", "alter table tctg_cab_category_attributes drop \n     constraint cab_0_uk;");
			// The unique key spans category, node, order, next version and row order, so the rows
			// of one split value are kept distinct only by their row order.
			currentIndex.put("CREATE_STMT", "alter table tctg_cab_category_attributes add \n     constraint cab_0_uk\n         unique (cab_category_id, cab_node_id, cab_order, cab_next_version_id, cab_row_order);");


    			// Column descriptors go into tableColumns in table order, each a map of NAME, TYPE
    			// and LENGTH; LENGTH holds precision and scale for numbers and is empty for dates.
    			HashMap attributes = null;
    			attributes = new HashMap();

    			attributes.put("NAME", "cab_company_id");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_cat_tree_id");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_category_id");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_node_id");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_value_numeric");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "38, 8");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			// The column is 3000 characters wide, while insert puts at most 1000 characters of
    			// a value on each row.
    			attributes.put("NAME", "cab_value_string");
    			attributes.put("TYPE", "varchar2");
    			attributes.put("LENGTH", "3000");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_value_string_search");
    			attributes.put("TYPE", "varchar2");
    			attributes.put("LENGTH", "750");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_value_date");
    			attributes.put("TYPE", "date");
    			attributes.put("LENGTH", "");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_version_id");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_next_version_id");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_order");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_parent_order");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_row_order");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_mod_user_id");
    			attributes.put("TYPE", "number");
    			attributes.put("LENGTH", "9, 0");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);

    			attributes = new HashMap();

    			attributes.put("NAME", "cab_mod_date");
    			attributes.put("TYPE", "date");
    			attributes.put("LENGTH", "");

    			GenCtgCabCategoryAttributesTable.tableColumns.add(attributes);


    			// cascade constraints also removes constraints in other tables that refer to this
    			// one.
    			GenCtgCabCategoryAttributesTable.tableInfo.put("DROP_STMT", "\n drop table tctg_cab_category_attributes cascade constraints;");

    	// This column list repeats the tableColumns entries above in the same order, so the two
    	// must be changed together.
    	GenCtgCabCategoryAttributesTable.tableInfo.put("CREATE_STMT", "\n create table tctg_cab_category_attributes\n ( \n     cab_company_id                number(9, 0),\n     cab_cat_tree_id               number(9, 0),\n     cab_category_id               number(9, 0),\n     cab_node_id                   number(9, 0),\n     cab_value_numeric             number(38, 8),\n     cab_value_string              varchar2(3000),\n     cab_value_string_search       varchar2(750),\n     cab_value_date                date,\n     cab_version_id                number(9, 0),\n     cab_next_version_id           number(9, 0),\n     cab_order                     number(9, 0),\n     cab_parent_order              number(9, 0),\n     cab_row_order                 number(9, 0),\n     cab_mod_user_id               number(9, 0),\n     cab_mod_date                  date\n ) {0};\n \n ");


    	GenCtgCabCategoryAttributesTable.tableInfo.put("SYNONYM_STMT", "\n drop synonym cab;\n create synonym cab for tctg_cab_category_attributes;\n \n ");


    			// Each ICTG_CAB_* block adds its column list to indexes, its name to indexList and
    			// its type and DDL to indexInfo under the same key, which keeps the three maps
    			// aligned.
    			columnList = new ArrayList();
    			currentIndex = new HashMap();

    			columnList.add("CAB_CATEGORY_ID");

    			columnList.add("CAB_NEXT_VERSION_ID");

    			columnList.add("CAB_VERSION_ID");

    			columnList.add("CAB_CAT_TREE_ID");

    			columnList.add("CAB_NODE_ID");

    			GenCtgCabCategoryAttributesTable.indexes.put("ICTG_CAB_0", columnList);
			GenCtgCabCategoryAttributesTable.indexList.add("ICTG_CAB_0");
			currentIndex.put("TYPE", "NON_UNIQUE_INDEX");
			currentIndex.put("DROP_STMT", "drop index ictg_cab_0;");

			currentIndex.put("CREATE_STMT", "create index ictg_cab_0 on tctg_cab_category_attributes (\n         cab_category_id,\n         cab_next_version_id,\n         cab_version_id,\n         cab_cat_tree_id,\n         cab_node_id\n )\n {0};");

    			GenCtgCabCategoryAttributesTable.indexInfo.put("ICTG_CAB_0", currentIndex);

    			// ICTG_CAB_1 to ICTG_CAB_3 share one layout: node id, then one value column
    			// (string, numeric or date), then the version and id columns.
    			columnList = new ArrayList();
    			currentIndex = new HashMap();

    			columnList.add("CAB_NODE_ID");

    			columnList.add("CAB_VALUE_STRING");

    			columnList.add("CAB_NEXT_VERSION_ID");

    			columnList.add("CAB_VERSION_ID");

    			columnList.add("CAB_CAT_TREE_ID");

    			columnList.add("CAB_CATEGORY_ID");

    			GenCtgCabCategoryAttributesTable.indexes.put("ICTG_CAB_1", columnList);
			GenCtgCabCategoryAttributesTable.indexList.add("ICTG_CAB_1");
			currentIndex.put("TYPE", "NON_UNIQUE_INDEX");
			currentIndex.put("DROP_STMT", "drop index ictg_cab_1;");

			currentIndex.put("CREATE_STMT", "create index ictg_cab_1 on tctg_cab_category_attributes (\n         cab_node_id,\n         cab_value_string,\n         cab_next_version_id,\n         cab_version_id,\n         cab_cat_tree_id,\n         cab_category_id\n )\n {0};");

    			GenCtgCabCategoryAttributesTable.indexInfo.put("ICTG_CAB_1", currentIndex);

    			columnList = new ArrayList();
    			currentIndex = new HashMap();

    			columnList.add("CAB_NODE_ID");

    			columnList.add("CAB_VALUE_NUMERIC");

    			columnList.add("CAB_NEXT_VERSION_ID");

    			columnList.add("CAB_VERSION_ID");

    			columnList.add("CAB_CAT_TREE_ID");

    			columnList.add("CAB_CATEGORY_ID");

    			GenCtgCabCategoryAttributesTable.indexes.put("ICTG_CAB_2", columnList);
			GenCtgCabCategoryAttributesTable.indexList.add("ICTG_CAB_2");
			currentIndex.put("TYPE", "NON_UNIQUE_INDEX");
			currentIndex.put("DROP_STMT", "drop index ictg_cab_2;");

			currentIndex.put("CREATE_STMT", "create index ictg_cab_2 on tctg_cab_category_attributes (\n         cab_node_id,\n         cab_value_numeric,\n         cab_next_version_id,\n         cab_version_id,\n         cab_cat_tree_id,\n         cab_category_id\n )\n {0};");

    			GenCtgCabCategoryAttributesTable.indexInfo.put("ICTG_CAB_2", currentIndex);

    			columnList = new ArrayList();
    			currentIndex = new HashMap();

    			columnList.add("CAB_NODE_ID");

    			columnList.add("CAB_VALUE_DATE");

    			columnList.add("CAB_NEXT_VERSION_ID");

    			columnList.add("CAB_VERSION_ID");

    			columnList.add("CAB_CAT_TREE_ID");

    			columnList.add("CAB_CATEGORY_ID");

    			GenCtgCabCategoryAttributesTable.indexes.put("ICTG_CAB_3", columnList);
			GenCtgCabCategoryAttributesTable.indexList.add("ICTG_CAB_3");
			currentIndex.put("TYPE", "NON_UNIQUE_INDEX");
			currentIndex.put("DROP_STMT", "drop index ictg_cab_3;");

			currentIndex.put("CREATE_STMT", "create index ictg_cab_3 on tctg_cab_category_attributes (\n         cab_node_id,\n         cab_value_date,\n         cab_next_version_id,\n         cab_version_id,\n         cab_cat_tree_id,\n         cab_category_id\n )\n {0};");

    			GenCtgCabCategoryAttributesTable.indexInfo.put("ICTG_CAB_3", currentIndex);

    			columnList = new ArrayList();
    			currentIndex = new HashMap();

    			columnList.add("CAB_NODE_ID");

    			// Stored as the expression UPPER(CAB_VALUE_STRING), so getIndexColumns returns an
    			// expression rather than a plain column name for this index.
    			columnList.add("UPPER(CAB_VALUE_STRING)");

    			columnList.add("CAB_NEXT_VERSION_ID");

    			columnList.add("CAB_VERSION_ID");

    			columnList.add("CAB_CAT_TREE_ID");

    			columnList.add("CAB_CATEGORY_ID");

    			GenCtgCabCategoryAttributesTable.indexes.put("ICTG_CAB_4", columnList);
			GenCtgCabCategoryAttributesTable.indexList.add("ICTG_CAB_4");
			currentIndex.put("TYPE", "NON_UNIQUE_INDEX");
			currentIndex.put("DROP_STMT", "drop index ictg_cab_4;");

			currentIndex.put("CREATE_STMT", "create index ictg_cab_4 on tctg_cab_category_attributes (\n         cab_node_id,\n         upper(cab_value_string),\n         cab_next_version_id,\n         cab_version_id,\n         cab_cat_tree_id,\n         cab_category_id\n )\n {0};");

    			// After this, indexList holds ICTG_CAB_0 to ICTG_CAB_4 in that order.
    			GenCtgCabCategoryAttributesTable.indexInfo.put("ICTG_CAB_4", currentIndex);
    	}
	
}
