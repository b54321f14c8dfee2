/*
 * Maps the tctg_cmd_categmap_detail table to GenCtgCmdCategmapDetail records. A static block fills
 * shared metadata: the column list, the index columns, and the DDL for the table, the synonym and
 * the indexes. The IGenDBTable getters read this metadata back. The static data methods run named
 * QueryXML statements through the context's DB layer. Reads call newQuery and execute with the
 * singleton from inst(), whose process method walks the ResultSet and builds each record through
 * processRecord. Writes and deletes pass separate int and String parameter arrays to
 * executeUpdate.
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

public class GenCtgCmdCategmapDetailTable implements IRsProcessor,IGenDBTable{
	  private static Logger logger = Logger.getLogger(GenCtgCmdCategmapDetailTable.class.getName());
	/**
	 * Passed to toArray in process, where its runtime type sets the element type of the returned
	 * array, so callers can cast the result of execute to GenCtgCmdCategmapDetail[].
	 */
	private Object[] _arrayTypeObj = GenCtgCmdCategmapDetail.EMPTY_ARRAY;

	    /**
	     * One shared processor handed out by inst(); process keeps its rows in a local list, so
	     * this instance carries no per-call data.
	     */
	    private static GenCtgCmdCategmapDetailTable _inst = new GenCtgCmdCategmapDetailTable();
	    
	    /**
	     * Maps each index name to its upper-case column names in index order; for example,
	     * ICTG_CMD_1 maps to CMD_DETAIL_ID, then CMD_COMPANY_ID.
	     */
	    public static HashMap indexes = new HashMap();
	    /**
	     * Index names in the order the static block registers them: ICTG_CMD_0, ICTG_CMD_1, then
	     * CMD_0_PK.
	     */
	    public static ArrayList indexList = new ArrayList();
	    /**
	     * One map per column with NAME, TYPE and LENGTH keys, in the same order as the positions
	     * that processRecord reads.
	     */
	    public static ArrayList tableColumns = new ArrayList();
	    public static HashMap tableInfo = new HashMap();
	    /**
	     * Maps each index name to TYPE, DROP_STMT and CREATE_STMT; keys are upper case, so a
	     * lookup such as getIndexType("cmd_0_pk") returns null.
	     */
	    public static HashMap indexInfo = new HashMap();
	    
	    static {
	        HashMap hm = null;
	        ArrayList ialAux = null;
	        // A new map is made before each entry because the outer collections keep the map
	        // reference itself; reusing one map would make every entry show the last values
	        // written.
	        hm = new HashMap();
	        hm.put("TYPE","PRIMARY_KEY");
	        hm.put("DROP_STMT","alter table tctg_cmd_categmap_detail drop \n     constraint cmd_0_pk;");hm.put("CREATE_STMT","alter table tctg_cmd_categmap_detail add \n     constraint cmd_0_pk\n         primary key (cmd_detail_id);");
	        indexInfo.put("CMD_0_PK",hm);
	        
	        hm = null;
	        hm = new HashMap();
	        hm.put("NAME","cmd_company_id");
	        hm.put("TYPE","number");
	        hm.put("LENGTH","9, 0");
	        tableColumns.add(hm);
	        hm = null;
	        hm = new HashMap();
	        hm.put("NAME","cmd_categmap_id");
	        hm.put("TYPE","number");
	        hm.put("LENGTH","9, 0");
	        tableColumns.add(hm);
	        hm = null;
	        hm = new HashMap();
	        hm.put("NAME","cmd_detail_id");
	        hm.put("TYPE","number");
	        hm.put("LENGTH","9, 0");
	        tableColumns.add(hm);
	        hm = null;
	        hm = new HashMap();
	        hm.put("NAME","cmd_file_attr");
	        hm.put("TYPE","varchar2");
	        hm.put("LENGTH","300");
	        tableColumns.add(hm);
	        hm = null;
	        hm = new HashMap();
	        hm.put("NAME","cmd_isRegExp");
	        hm.put("TYPE","varchar2");
	        hm.put("LENGTH","5");
	        tableColumns.add(hm);
	        hm = null;
	        hm = new HashMap();
	        hm.put("NAME","cmd_expression");
	        hm.put("TYPE","varchar2");
	        hm.put("LENGTH","300");
	        tableColumns.add(hm);
	        hm = null;
	        hm = new HashMap();
	        // The create statement ends in a {0} placeholder after the closing parenthesis, and
	        // getCreateSql returns it unfilled.
	        hm.put("DROP_STMT","\n drop table tctg_cmd_categmap_detail cascade constraints;");hm.put("CREATE_STMT","\n create table tctg_cmd_categmap_detail\n ( \n     cmd_company_id                number(9, 0),\n     cmd_categmap_id               number(9, 0),\n     cmd_detail_id                 number(9, 0) not null,\n     cmd_file_attr                 varchar2(300),\n     cmd_isRegExp                  varchar2(5),\n     cmd_expression                varchar2(300),\n     constraint cmd_0_pk\n         primary key (cmd_detail_id)\n ) {0};\n \n ");hm.put("SYNONYM_STMT","\n drop synonym cmd;\n create synonym cmd for tctg_cmd_categmap_detail;\n \n ");
	        // putAll copies the three entries, so tableInfo keeps the strings and not this map.
	        tableInfo.putAll(hm);
	        
	        hm = null;
	        ialAux = null;
	        hm = new HashMap();
	        ialAux = new ArrayList();
	        ialAux.add("CMD_CATEGMAP_ID");
	        ialAux.add("CMD_COMPANY_ID");
	        // Categmap id comes before company id here, matching the column order in this index's
	        // CREATE_STMT.
	        indexes.put("ICTG_CMD_0",ialAux);
	        indexList.add("ICTG_CMD_0");
	        ialAux = null;
	        hm.put("TYPE","NON_UNIQUE_INDEX");
	        hm.put("DROP_STMT","drop index ictg_cmd_0;");hm.put("CREATE_STMT","create index ictg_cmd_0 on tctg_cmd_categmap_detail (\n         cmd_categmap_id,\n         cmd_company_id\n )\n {0};");
	        indexInfo.put("ICTG_CMD_0",hm);
	        
	        hm = null;
	        ialAux = null;
	        hm = new HashMap();
	        ialAux = new ArrayList();
	        ialAux.add("CMD_DETAIL_ID");
	        ialAux.add("CMD_COMPANY_ID");
	        indexes.put("ICTG_CMD_1",ialAux);
	        indexList.add("ICTG_CMD_1");
	        ialAux = null;
	        hm.put("TYPE","NON_UNIQUE_INDEX");
	        hm.put("DROP_STMT","drop index ictg_cmd_1;");hm.put("CREATE_STMT","create index ictg_cmd_1 on tctg_cmd_categmap_detail (\n         cmd_detail_id,\n         cmd_company_id\n )\n {0};");
	        indexInfo.put("ICTG_CMD_1",hm);
	        
	        // The primary key's column list is added here, while its TYPE and DDL went into
	        // indexInfo at the top of the block.
	        ArrayList al = new ArrayList();
	        al.add("CMD_DETAIL_ID");
	        indexes.put("CMD_0_PK",al);
	        indexList.add("CMD_0_PK");
	        
	    }
	    
	    public String getTableName() { return "tctg_cmd_categmap_detail"; }
	    public ArrayList getColumns() { return tableColumns; }
	    public HashMap getIndexes() { return indexes; }
	    public ArrayList getIndexList() { return indexList; }
	    public String getIndexType(String indexName) {
	        String rc = null;
	        HashMap hm = (HashMap) indexInfo.get(indexName);
	        if (null != hm)
	            rc = (String)hm.get("TYPE");
	        return rc;
	    }
	    /**
	     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique. CMD_0_PK has type PRIMARY_KEY and the
	     * other two indexes are NON_UNIQUE_INDEX, so each registered name gives false, and an
	     * unknown name also gives false through its null type.
	     */
	    public boolean isIndexUnique(String indexName) {
	        boolean rc = false;
	        String indexType = getIndexType(indexName);
	        if ( ("UNIQUE_INDEX".equals(indexType)) || ("UNIQUE_KEY".equals(indexType)) )
	            rc = true;
	        return rc;
	    }
	    /**
	     * Returns null for an unknown name; the list returned is the shared static one.
	     */
	    public ArrayList getIndexColumns(String indexName) {
	        return (ArrayList) getIndexes().get(indexName);
	    }
	    public String getDropSql() {
	        String rc = null;
	        if (null != tableInfo)
	            rc = (String)tableInfo.get("DROP_STMT");
	        return rc;
	    }
	    public String getCreateSql() {
	        String rc = null;
	        if (null != tableInfo)
	            rc = (String)tableInfo.get("CREATE_STMT");
	        return rc;
	    }
	    /**
	     * One string holds two statements, a drop and a create of synonym cmd.
	     */
	    public String getSynonymSql() {
	        String rc = null;
	        if (null != tableInfo)
	            rc = (String)tableInfo.get("SYNONYM_STMT");
	        return rc;
	    }
	    public String getIndexDropSql(String indexName) {
	        String rc = null;
	        HashMap hm = (HashMap) indexInfo.get(indexName);
	        if (null != hm)
	            rc = (String)hm.get("DROP_STMT");
	        return rc;
	    }
	    /**
	     * The primary key's CREATE_STMT is an alter table statement, while the other index
	     * statements end in an unfilled {0} placeholder.
	     */
	    public String getIndexCreateSql(String indexName) {
	        String rc = null;
	        HashMap hm = (HashMap) indexInfo.get(indexName);
	        if (null != hm)
	            rc = (String)hm.get("CREATE_STMT");
	        return rc;
	    }
	    public static IRsProcessor inst() { return _inst; }
	/**
	 * Keeps each non-null record in row order; an empty ResultSet yields a zero-length array.
	 */
	public Object process(AustinContext ctx, ResultSet rs)
			throws AustinException, SQLException {
		ArrayList alObjects = new ArrayList();
		int rowNum = 0;
		ctx.getPerfLog().beginIteration(
				"RsProcessor::ReadingResultSet");
		GenCtgCmdCategmapDetail obj = null;
		while (rs.next()) {
			rowNum++;
			obj = processRecord(ctx, rs);
			if (null != obj)
				alObjects.add(obj);
		}
		Object[] retObjects = alObjects.toArray(_arrayTypeObj);
		ctx.getPerfLog()
				.endIteration("RsProcessor::ReadingResultSet");
		return retObjects;
	}
	/**
	 * Reads columns by position 1 to 6, so any query whose rows arrive here must select company
	 * id, categmap id, detail id, file attr, isRegExp and expression in that order.
	 */
	public static GenCtgCmdCategmapDetail processRecord(AustinContext ctx, ResultSet rs)
			throws AustinException, SQLException {
		GenCtgCmdCategmapDetail record = null;
		{
			// JDBC getInt returns 0 for SQL NULL, so wasNull separates the two cases: a null
			// company id becomes -1 from COMPANY_ID_DEFAULT_VALUE, while a stored 0 stays 0.
			int companyId = rs.getInt(1); 
			if (companyId == 0)
				if (rs.wasNull())
					companyId = COMPANY_ID_DEFAULT_VALUE;
			int categmapId = rs.getInt(2); 
			if (categmapId == 0)
				if (rs.wasNull())
					categmapId = CATEGMAP_ID_DEFAULT_VALUE;
			int detailId = rs.getInt(3); 
			if (detailId == 0)
				if (rs.wasNull())
					detailId = DETAIL_ID_DEFAULT_VALUE;
			// getString returns null for SQL NULL, and the null is replaced by the empty-string
			// default.
			String fileAttr = rs.getString(4); 
			if (fileAttr == null)
				fileAttr = FILE_ATTR_DEFAULT_VALUE;
			String isregexp = rs.getString(5); 
			if (isregexp == null)
				isregexp = ISREGEXP_DEFAULT_VALUE;
			String expression = rs.getString(6); 
			if (expression == null)
				expression = EXPRESSION_DEFAULT_VALUE;
			record = new GenCtgCmdCategmapDetail(
				companyId,
				categmapId,
				detailId,
				fileAttr,
				isregexp,
				expression);
		}
		return record;
	}
	/**
	 * Passes sqlQuery to newQuery with no parameter arrays; its select list must follow
	 * processRecord's column order.
	 */
	public static GenCtgCmdCategmapDetail[] execDynQuery(
			AustinContext ctx, String sqlQuery)
			throws AustinException {
		IQuery q = ctx.getDBContext().newQuery(sqlQuery);
		GenCtgCmdCategmapDetail[] values = (GenCtgCmdCategmapDetail[]) q
				.execute(GenCtgCmdCategmapDetailTable.inst());
		return values;
	}
	/**
	 * Binds company and categmap ids plus the three strings, without the detail id that insertAll
	 * binds. A zero update count becomes an AustinException carrying errMsg.
	 */
	public static int insert(AustinContext ctx, GenCtgCmdCategmapDetail o)
			throws AustinException {
		GenCtgCmdCategmapDetail mo = (GenCtgCmdCategmapDetail) o;
		String errMsg = "Failed to insert 'GenCtgCmdCategmapDetail' object.";
		int nInts = 0;
		int intFields[] = new int[] { mo.getCompanyId(), mo.getCategmapId() , }; ++nInts;
		int nStrings = 0;
		String strFields[] = null;
		strFields = new String[] {  mo.getFileAttr(), mo.getIsregexp(), mo.getExpression(), }; nStrings += 3;
		int rc = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_INSERT, intFields, strFields, errMsg);
		if (rc == 0)
			throw new AustinException(errMsg);
		return rc;
	}
	public static int insertAll(AustinContext ctx, GenCtgCmdCategmapDetail o)
			throws AustinException {
		String errMsg = "Failed to insert 'GenCtgCmdCategmapDetail' object using insertAll().";
		int nInts = 0;
		GenCtgCmdCategmapDetail mo = (GenCtgCmdCategmapDetail) o;
		int intFields[] = new int[] { mo.getCompanyId(), mo.getCategmapId(), mo.getDetailId() }; nInts += 3;
		int nStrings = 0;
		String strFields[] = null;
		strFields = new String[] {  mo.getFileAttr(), mo.getIsregexp(), mo.getExpression(), }; nStrings += 3;
		int rc = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_INSERTALL, intFields, strFields, errMsg);
		if (rc == 0)
			throw new AustinException(errMsg);
		return rc;
	}
	/**
	 * The query must yield exactly one int; any other count, including none, throws with errMsg.
	 */
	public static int getSequence(AustinContext ctx)
			throws AustinException {
		String errMsg = "Failed to get sequence for 'GenCtgCmdCategmapDetail'";
		IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_GETSEQUENCE, null, null);
		q.setErrMsg(errMsg);
		int[] newValueObj = (int[])q.execute(Int1DProcessor.inst());
		if (newValueObj.length != 1)
			throw new AustinException(errMsg);
		return newValueObj[0];
	}
		/**
		 * Binds company id, then categmap id, and returns every matching record, possibly as an
		 * empty array.
		 */
		public static GenCtgCmdCategmapDetail[] getByMapId(AustinContext ctx
		,int companyId,int categmapId)
		throws AustinException {
		int[] param1 = new int[] { companyId,categmapId };
		String[] param2 = null;
		String errMsg = "Failed to execute 'getByMapId' on 'GenCtgCmdCategmapDetail'.";
		IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_GETBYMAPID, param1, param2);
		q.setErrMsg(errMsg);
		GenCtgCmdCategmapDetail[] newValueObj = (GenCtgCmdCategmapDetail[])q.execute(inst());
		return newValueObj;
	}
	/**
	 * Returns null when no row matches and throws when two or more match.
	 */
	public static GenCtgCmdCategmapDetail getByDetailId(AustinContext ctx
	,int companyId,int detailId)
	throws AustinException {
		int[] param1 = new int[] { companyId,detailId };
		String[] param2 = null;
		String errMsg = "Failed to execute 'getByDetailId' on 'GenCtgCmdCategmapDetail'.";
		IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_GETBYDETAILID, param1, param2);
		q.setErrMsg(errMsg);
		GenCtgCmdCategmapDetail[] vals = (GenCtgCmdCategmapDetail[])q.execute(inst());
		if (vals.length > 1) { 
			throw new AustinException("Too many values returned by GenCtgCmdCategmapDetail.getByDetailId(...).");
		}
		if (vals.length == 1)
			return vals[0];
		else 
			return null;
	}
		/**
		 * Returns the count of deleted rows; unlike insert, zero rows raises no exception.
		 */
		public static int delByMapId(AustinContext ctx
		,int companyId,int categmapId)
		throws AustinException {
		int[] param1 = new int[] { companyId,categmapId };
		String[] param2 = null;
		String errMsg = "Failed to execute 'delByMapId' on 'GenCtgCmdCategmapDetail'.";
		int newValueObj = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_DELBYMAPID, param1, param2,errMsg);
		return newValueObj;
	}
	public static int delByDetailId(AustinContext ctx
	,int companyId,int detailId)
	throws AustinException {
		int[] param1 = new int[] { companyId,detailId };
		String[] param2 = null;
		String errMsg = "Failed to execute 'delByDetailId' on 'GenCtgCmdCategmapDetail'.";
		int newValueObj = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_CMD_CATEGMAP_DETAIL_DELBYDETAILID, param1, param2,errMsg);
		return newValueObj;
	}
					/**
					 * processRecord substitutes these for null columns; they are non-final
					 * statics, so a change here alters every later read.
					 */
					public static int COMPANY_ID_DEFAULT_VALUE=-1;
					public static int CATEGMAP_ID_DEFAULT_VALUE=-1;
					public static int DETAIL_ID_DEFAULT_VALUE=-1;
					public static String FILE_ATTR_DEFAULT_VALUE="";
			public static String ISREGEXP_DEFAULT_VALUE="";
			public static String EXPRESSION_DEFAULT_VALUE="";
				}
