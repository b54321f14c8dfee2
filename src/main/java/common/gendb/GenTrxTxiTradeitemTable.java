/*
 * Describes the ttrx_txi_tradeitem table and moves its rows to and from GenTrxTxiTradeitem
 * objects. A static block fills shared maps with the column definitions and the DDL for the table,
 * synonym, primary key and index, which the IGenDBTable getters return by name. Query methods
 * build an IQuery from a QueryXML statement and run it with the single shared instance from
 * inst(), whose process walks the ResultSet and calls processRecord for each row. Write methods
 * pass int and String parameters to executeUpdate, and insert and updByGtin turn a zero row count
 * into an AustinException.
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

public class GenTrxTxiTradeitemTable implements IRsProcessor, IGenDBTable{
	
	private   static Logger logger = Logger.getLogger( GenTrxTxiTradeitemTable.class.getName() );
	/**
	 * Maps an index name to an ArrayList of upper-case column names; indexList keeps the same
	 * names in registration order (ITRX_TXI_0, then TXI_0_PK).
	 */
	public    static HashMap indexes = new HashMap();
	public    static ArrayList indexList = new ArrayList();
	/**
	 * Holds one HashMap per column with NAME, TYPE and LENGTH, in the same order processRecord
	 * reads result-set positions 1 to 5.
	 */
	public    static ArrayList tableColumns = new ArrayList();
	public    static HashMap tableInfo = new HashMap();
	/**
	 * Maps an index or constraint name to a HashMap holding TYPE, DROP_STMT and CREATE_STMT;
	 * getIndexType, getIndexDropSql and getIndexCreateSql return null for names absent here.
	 */
	public    static HashMap indexInfo = new HashMap();
	
	static {
		HashMap info;

		//
		// Create PRIMARY_KEY info
		//
		info = new HashMap();
		// The map is registered before it is filled; since the same reference is stored, the puts
		// that follow are still seen through indexInfo.
		indexInfo.put("TXI_0_PK", info);
		info.put("TYPE", "PRIMARY_KEY");
		info.put("DROP_STMT",     "alter table ttrx_txi_tradeitem drop \n     constraint txi_0_pk;");
		info.put("CREATE_STMT",   "alter table ttrx_txi_tradeitem add \n     constraint txi_0_pk\n         primary key (txi_gtin, txi_company_id);");


		//
		// Col Info for 'TXI_COMPANY_ID'
		//
		info = new HashMap();
		tableColumns.add(info);
		info.put("NAME",       "txi_company_id");
		info.put("TYPE",       "number");
		info.put("LENGTH",     "9, 0");

		//
		// Col Info for 'TXI_GTIN'
		//
		info = new HashMap();
		tableColumns.add(info);
		info.put("NAME",       "txi_gtin");
		info.put("TYPE",       "varchar2");
		info.put("LENGTH",     "100");

		//
		// Col Info for 'TXI_GTIN_NAME'
		//
		info = new HashMap();
		tableColumns.add(info);
		info.put("NAME",       "txi_gtin_name");
		info.put("TYPE",       "varchar2");
		info.put("LENGTH",     "200");

		//
		// Col Info for 'TXI_GTIN_INTERNAL_CAT_ID'
		//
		info = new HashMap();
		tableColumns.add(info);
		info.put("NAME",       "txi_gtin_internal_cat_id");
		info.put("TYPE",       "varchar2");
		info.put("LENGTH",     "100");

		//
		// Col Info for 'TXI_GTIN_UDEX_CAT_ID'
		//
		info = new HashMap();
		tableColumns.add(info);
		info.put("NAME",       "txi_gtin_udex_cat_id");
		info.put("TYPE",       "varchar2");
		info.put("LENGTH",     "100");

		//
		// Create table info for 'ttrx_txi_tradeitem'
		//
		tableInfo.put("DROP_STMT",      "\n drop table ttrx_txi_tradeitem cascade constraints;");
		// The statement ends with a {0} placeholder after the closing parenthesis, and the index
		// CREATE_STMT ends the same way.
		tableInfo.put("CREATE_STMT",    "\n create table ttrx_txi_tradeitem\n ( \n     txi_company_id                number(9, 0) not null,\n     txi_gtin                      varchar2(100) not null,\n     txi_gtin_name                 varchar2(200),\n     txi_gtin_internal_cat_id      varchar2(100),\n     txi_gtin_udex_cat_id          varchar2(100),\n     constraint txi_0_pk\n         primary key (txi_gtin, txi_company_id)\n ) {0};\n \n ");
		tableInfo.put("SYNONYM_STMT",    "\n drop synonym txi;\n create synonym txi for ttrx_txi_tradeitem;\n \n ");

		ArrayList itrxCols = new ArrayList();
		// ITRX_TXI_0 and TXI_0_PK both cover txi_gtin then txi_company_id, so getIndexColumns
		// returns equal lists for the two names.
		info = new HashMap();
		itrxCols.add("TXI_GTIN");
		itrxCols.add("TXI_COMPANY_ID");
		indexes.put("ITRX_TXI_0",      itrxCols);
		indexList.add("ITRX_TXI_0");
		//
		// Create index info for 'NON_UNIQUE_INDEX  ITRX_TXI_0'
		//
		info.put("TYPE", "NON_UNIQUE_INDEX");
		info.put("DROP_STMT",    "drop index itrx_txi_0;");
		info.put("CREATE_STMT",    "create index itrx_txi_0 on ttrx_txi_tradeitem (\n         txi_gtin,\n         txi_company_id\n )\n {0};");
		indexInfo.put("ITRX_TXI_0", info);

		ArrayList txiPkCols = new ArrayList();
		// Primary Key(s)
		txiPkCols.add("TXI_GTIN");
		txiPkCols.add("TXI_COMPANY_ID");
		indexes.put("TXI_0_PK", txiPkCols);
		indexList.add("TXI_0_PK");
	}

	/**
	 * Zero-length typed array handed to toArray in process, so the result's runtime array type
	 * follows it; the casts to GenTrxTxiTradeitem[] in the query methods depend on that.
	 */
	private Object[] _arrayTypeObj = GenTrxTxiTradeitem.EMPTY_ARRAY;
	/**
	 * Static initializers run in textual order, so this instance is built after the static block
	 * and the metadata maps are already filled when inst() returns it.
	 */
	private static GenTrxTxiTradeitemTable _inst = new GenTrxTxiTradeitemTable();

	/**
	 * Fallbacks processRecord puts in place of SQL NULL; they are not final, so changing one at
	 * runtime alters every later read.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static String GTIN_DEFAULT_VALUE = "";
	public static String GTIN_NAME_DEFAULT_VALUE = "";
	public static String GTIN_INTERNAL_CAT_ID_DEFAULT_VALUE = "";
	public static String GTIN_UDEX_CAT_ID_DEFAULT_VALUE = "";

	public String getTableName() {
		return "ttrx_txi_tradeitem";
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

	public String getIndexType(String indexName) {
		HashMap info = (HashMap)indexInfo.get(indexName);
		if (null != info) {
			return (String)info.get("TYPE");
		} else {
			return null;
		}
	}

	/**
	 * Only UNIQUE_INDEX and UNIQUE_KEY count; an unknown name (null type) and the PRIMARY_KEY type
	 * registered for TXI_0_PK both give false.
	 */
	public boolean isIndexUnique(String indexName) {
		String type = getIndexType(indexName);
		if("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type)) {
    			return true;
		}
		return false;
	}

	public ArrayList getIndexColumns(String indexName) {
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql() {
		String ret = null;
		// tableInfo is assigned at class load and never reassigned, so this check passes; a
		// missing key still yields null.
		if (null != tableInfo) {
			ret = (String)tableInfo.get("DROP_STMT");
		}
		return ret;
	}

	public String getCreateSql() {
		String ret = null;
		if (null != tableInfo) {
			ret = (String)tableInfo.get("CREATE_STMT");
		}
		return ret;
	}

	public String getSynonymSql() {
		String ret = null;
		if (null != tableInfo) {
			ret = (String)tableInfo.get("SYNONYM_STMT");
		}
		return ret;
	}

	public String getIndexDropSql(String indexName) {
		String ret = null;
		HashMap info = (HashMap)indexInfo.get(indexName);
		if (null != info) {
			ret = (String)info.get("DROP_STMT");
		}
		return ret;
	}

	public String getIndexCreateSql(String indexName) {
		String ret = null;
		HashMap info = (HashMap)indexInfo.get(indexName);
		if (null != info) {
			ret = (String)info.get("CREATE_STMT");
		}
		return ret;
	}

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Collects every non-null row from processRecord in result-set order; with no rows the result
	 * is an empty array rather than null.
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		Object[] retval = null;
		ArrayList arrlst = new ArrayList();
		int i=0;
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			i++;
			GenTrxTxiTradeitem rvo = GenTrxTxiTradeitemTable.processRecord(ctx, rs);
			if (null != rvo) arrlst.add(rvo);
		}
		retval = arrlst.toArray(_arrayTypeObj);
		arrlst = null;
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retval;
	}

	/**
	 * Reads positions 1 to 5 once each, because wasNull reports only on the last column read.
	 * ResultSet.getInt returns 0 for SQL NULL, so a 0 is checked with wasNull: a NULL company id
	 * gives 0, then -1 from COMPANY_ID_DEFAULT_VALUE, while a stored 0 stays 0. Null strings
	 * become their empty-string defaults.
	 */
	public static GenTrxTxiTradeitem processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		// each column is read exactly once
		int companyId;
		String gtin;
		String gtinName;
		String gtinInternalCatId;
		String gtinUdexCatId;
		GenTrxTxiTradeitem retval =
		new GenTrxTxiTradeitem(
					   (companyId = rs.getInt(1))==0              ?(rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE             : companyId             ):companyId,
	                           (gtin = rs.getString(2))              == null                                 ? GTIN_DEFAULT_VALUE             : gtin,
	                           (gtinName = rs.getString(3))              == null                                 ? GTIN_NAME_DEFAULT_VALUE        : gtinName,
	                           (gtinInternalCatId = rs.getString(4))              == null                                 ? GTIN_INTERNAL_CAT_ID_DEFAULT_VALUE : gtinInternalCatId,
	                           (gtinUdexCatId = rs.getString(5))              == null                                 ? GTIN_UDEX_CAT_ID_DEFAULT_VALUE : gtinUdexCatId
		);
		return retval;
	}

	/**
	 * The where clause goes straight to newQuery, and rows are built by process through the shared
	 * instance before the array cast.
	 */
	public static GenTrxTxiTradeitem[] execDynQuery(AustinContext ctx, String whereClause) throws AustinException {
		GenTrxTxiTradeitem[] retval =
			(GenTrxTxiTradeitem[]) ctx.getDBContext().newQuery(whereClause).execute(GenTrxTxiTradeitemTable.inst());
		return retval;
	}

	/**
	 * The company id goes in the int array and the four strings follow in column order; a zero row
	 * count raises AustinException with the same message given to executeUpdate.
	 */
	public static int insert(AustinContext ctx, GenTrxTxiTradeitem entity) throws AustinException {
		int retCode = 0;
		String errMsg = "Failed to insert 'GenTrxTxiTradeitem' object.";
		GenTrxTxiTradeitem vo = entity;
		retCode = ctx.getDBContext().executeUpdate(
		      QueryXML.GEN_TRX_TXI_TRADEITEM_INSERT, 
		      new int[] {
		      			vo.getCompanyId()}, 
		      new String[] {
		      			vo.getGtin(), 
		      			vo.getGtinName(), 
		      			vo.getGtinInternalCatId(), 
		      			vo.getGtinUdexCatId()}, 
		      errMsg);
		if (retCode == 0) {
			throw new AustinException(errMsg);
		}
		return retCode;
	}

	/**
	 * Unlike insert and updByGtin, a zero count is returned as is, so deleting a row that does not
	 * exist raises nothing here.
	 */
	public static int delByGtin(AustinContext ctx, int companyId, String gtin) throws AustinException {
		return ctx.getDBContext().executeUpdate(
		      QueryXML.GEN_TRX_TXI_TRADEITEM_DELBYGTIN, 
		      new int[] {companyId},
		      new String[] {gtin},
		      "Failed to execute 'delByGtin' on 'GenTrxTxiTradeitem'.");
	}

	public static int updByGtin(AustinContext ctx, GenTrxTxiTradeitem entity) throws AustinException {
		int retCode = 0;
		String errMsg = "Failed to execute 'updByGtin' on 'GenTrxTxiTradeitem'.";
		// gtin is passed last, after the three columns it updates, and companyId is the only int
		// parameter.
		retCode = ctx.getDBContext().executeUpdate(
		      QueryXML.GEN_TRX_TXI_TRADEITEM_UPDBYGTIN, 
		      new int[] {entity.getCompanyId()}, 
		      new String[] {entity.getGtinName(), entity.getGtinInternalCatId(), entity.getGtinUdexCatId(), entity.getGtin()}, 
		      errMsg);
		if (retCode == 0) {
			throw new AustinException(errMsg);
		}
		return retCode;
	}

	/**
	 * Keyed on company id and gtin, the primary-key pair: one row is returned as is, none gives
	 * null, and more than one throws AustinException.
	 */
	public static GenTrxTxiTradeitem getByGtin(AustinContext ctx, int companyId, String gtin) throws AustinException {
		GenTrxTxiTradeitem[] rvo;
		String errMsg = "Failed to execute 'getByGtin' on 'GenTrxTxiTradeitem'.";
		IQuery query = ctx.getDBContext().newQuery(
		      QueryXML.GEN_TRX_TXI_TRADEITEM_GETBYGTIN, 
		      new int[] {companyId},
		      new String[] {gtin});
		query.setErrMsg(errMsg);
		rvo = (GenTrxTxiTradeitem[])query.execute(GenTrxTxiTradeitemTable.inst());
		if (rvo.length > 1) {
			throw new AustinException("Too many values returned by GenTrxTxiTradeitem.getByGtin(...).");
		} else if (rvo.length == 1) {
			return rvo[0];
		} else {
			return (GenTrxTxiTradeitem)null;
		}
	}

	/**
	 * No string parameters are bound, hence the null String array; an empty result comes back as
	 * whatever the query returns for no rows.
	 */
	public static GenTrxTxiTradeitem[] getByCompany(AustinContext ctx, int companyId) throws AustinException {
		GenTrxTxiTradeitem[] rvo;
		String errMsg = "Failed to execute 'getByCompany' on 'GenTrxTxiTradeitem'.";
		IQuery query = ctx.getDBContext().newQuery(
		      QueryXML.GEN_TRX_TXI_TRADEITEM_GETBYCOMPANY, 
		      new int[] {companyId},
		      (String[])null);
		query.setErrMsg(errMsg);
		rvo = (GenTrxTxiTradeitem[])query.execute(GenTrxTxiTradeitemTable.inst());
		return rvo;
	}
}
