package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

public class GenTrxTxnTransactionTable implements IRsProcessor, IGenDBTable {

	private static Logger logger = Logger
	.getLogger(GenTrxTxnTransactionTable.class.getName());

	/**
		* Array of indexes.
		* Key of the map is the name of the index and the value is an ArrayList of the indexed columns in order.
		*/
	public static HashMap indexes;

	/**
		* List of index names.
		*/
	public static ArrayList indexList;

	/**
		* List of database columns on this table.
		* All values are HashMaps with:
		*   o  NAME = the name of the column in the DB
		*   o  TYPE = the type of the column in the DB
		*   o  LENGTH = length attributes for the column
		*/
	public static ArrayList tableColumns;

	/**
		* General information on the table.
		*   o  DROP_STMT = drop SQL statement
		*   o  CREATE_STMT = create SQL statement
		*/
	public static HashMap tableInfo;

	/**
		* Information on indexes.
		* The key of the map is the name of the index in upper case. The value is a map with:
		*   o  DROP_STMT = drop SQL statement
		*   o  CREATE_STMT = create SQL statement
		*   o  TYPE = NON_UNIQUE_INDEX, UNIQUE_INDEX, PRIMARY_KEY, UNIQUE_KEY, etc.
		*/
	public static HashMap indexInfo;

	/**
	 * Typed empty array passed to toArray in process(), so callers can cast the result to
	 * GenTrxTxnTransaction[].
	 */
	private Object[] _arrayTypeObj = GenTrxTxnTransaction.EMPTY_ARRAY;
	/**
	 * Shared stateless instance handed to queries through inst().
	 */
	private static GenTrxTxnTransactionTable _inst = new GenTrxTxnTransactionTable();

	static {
		indexes = new HashMap();
		indexList = new ArrayList();
		tableColumns = new ArrayList();
		tableInfo = new HashMap();
		indexInfo = new HashMap();
		HashMap m;
		ArrayList indexedCols;

		// Primary Key: txn_0_pk
		m = new HashMap();
		// The primary key is registered in indexInfo but only gets column data in indexes further
		// down, so both maps must be kept consistent by key.
		m.put("TYPE", "PRIMARY_KEY");
		m.put("DROP_STMT", "alter table ttrx_txn_transaction drop \n     constraint txn_0_pk;");
		m.put(
			"CREATE_STMT",
			"alter table ttrx_txn_transaction add \n     constraint txn_0_pk\n         primary key (txn_transaction_id, txn_company_id);"
		);
		// indexInfo keys are upper case; lookups through getIndexType and the SQL getters must
		// pass upper-case names.
		indexInfo.put("TXN_0_PK", m);

		// Column order here follows the table definition and the result set positions read in
		// processRecord (1 = company, 2 = transaction id, 3 = description).
		m = new HashMap();
		m.put("NAME", "txn_company_id");
		m.put("TYPE", "number");
		m.put("LENGTH", "9, 0");
		tableColumns.add(m);

		m = new HashMap();
		m.put("NAME", "txn_transaction_id");
		m.put("TYPE", "varchar2");
		m.put("LENGTH", "100");
		tableColumns.add(m);

		m = new HashMap();
		m.put("NAME", "txn_description");
		m.put("TYPE", "varchar2");
		m.put("LENGTH", "1000");
		tableColumns.add(m);
		tableInfo.put(
			"DROP_STMT",
			"\n drop table ttrx_txn_transaction cascade constraints;"
		);
		// The {0} placeholder takes storage or table parameters before the statement is run.
		tableInfo.put(
			"CREATE_STMT",
			"\n create table ttrx_txn_transaction\n ( \n     txn_company_id                number(9, 0) not null,\n     txn_transaction_id            varchar2(100) not null,\n     txn_description               varchar2(1000),\n     constraint txn_0_pk\n         primary key (txn_transaction_id, txn_company_id)\n ) {0};\n \n "
		);
		tableInfo.put(
			"SYNONYM_STMT",
			"\n drop synonym txn;\n create synonym txn for ttrx_txn_transaction;\n \n "
		);

		// This non-unique index covers the same two columns, in the same order, as the primary
		// key.
		indexedCols = new ArrayList();
		m = new HashMap(); //used to store index type, drop stmt, create stmt
		indexedCols.add("TXN_TRANSACTION_ID");
		indexedCols.add("TXN_COMPANY_ID");
		indexes.put("ITRX_TXN_0", indexedCols);
		indexList.add("ITRX_TXN_0");
		m.put("TYPE", "NON_UNIQUE_INDEX");
		m.put("DROP_STMT", "drop index itrx_txn_0;");
		m.put(
			"CREATE_STMT",
			"create index itrx_txn_0 on ttrx_txn_transaction (\n         txn_transaction_id,\n         txn_company_id\n )\n {0};"
		);
		indexInfo.put("ITRX_TXN_0", m);
		// TXN_0_PK has column entries and a list entry but its indexInfo type is PRIMARY_KEY, so
		// isIndexUnique reports false for it.
		indexedCols = new ArrayList();
		indexedCols.add("TXN_TRANSACTION_ID");
		indexedCols.add("TXN_COMPANY_ID");
		indexes.put("TXN_0_PK", indexedCols);
		indexList.add("TXN_0_PK");
	}

	/**
		* Gets table name.
		*/
	public String getTableName() {
		return "ttrx_txn_transaction";
	}

	/**
		* Gets list over the columns in the table.
		*/
	public ArrayList getColumns() {
		return tableColumns;
	}

	/**
		* Gets all indexes for this table.
		*/
	public HashMap getIndexes() {
		return indexes;
	}

	/**
		* Gets list of index names.
		*/
	public ArrayList getIndexList() {
		return indexList;
	}

	/**
		* Gets the type of the given index.
		*/
	public String getIndexType(String indexName) {
		HashMap indexDef = (HashMap) indexInfo.get(indexName);
		if (null != indexDef)
			return (String) indexDef.get("TYPE");
		return null;
	}

	/**
		* Checks if the given index is a unique index or a unique key.
		*/
	public boolean isIndexUnique(String indexName) {
		String indexType = getIndexType(indexName);
		// Only UNIQUE_INDEX and UNIQUE_KEY count; PRIMARY_KEY and unknown names give false.
		return (
			"UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType)
		);
	}

	/**
		* Gets the columns included in the given index.
		*/
	public ArrayList getIndexColumns(String indexName) {
		// Returns null for an unknown index name.
		return (ArrayList) getIndexes().get(indexName);
	}

	/**
		* Gets SQL for droping the table.
		*/
	public String getDropSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("DROP_STMT");
		return null;
	}

	/**
		* Gets SQL for creating the table. The string has a replaceable parameter {0} where table parameters should be inserted.
		*/
	public String getCreateSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("CREATE_STMT");
		return null;
	}

	/**
		* Gets SQL for creating the table's synonyms.
		*/
	public String getSynonymSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("SYNONYM_STMT");
		return null;
	}

	/**
		* Gets SQL for dropping the given index.
		*/
	public String getIndexDropSql(String indexName) {
		HashMap indexDef = (HashMap) indexInfo.get(indexName);
		if (null != indexDef)
			return (String) indexDef.get("DROP_STMT");
		return null;
	}

	/**
		* Gets SQL for creating the given index. The string has a replaceable parameter {0} where table parameters should be inserted.
		*/
	public String getIndexCreateSql(String indexName) {
		HashMap indexDef = (HashMap) indexInfo.get(indexName);
		if (null != indexDef)
			return (String) indexDef.get("CREATE_STMT");
		return null;
	}

	public static IRsProcessor inst() {
		return _inst;
	}

	public Object process(AustinContext context, ResultSet rs)
		throws AustinException, java.sql.SQLException {
		ArrayList objects = new ArrayList();
		int c = 0;
		// beginIteration and endIteration must pair; if rs.next or processRecord throws,
		// endIteration is skipped.
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			// Row counter is incremented but not otherwise used.
			c++;
			GenTrxTxnTransaction obj = processRecord(context, rs);
			if (null != obj)
				objects.add(obj);
		}
		// An empty result set yields a zero-length array, never null.
		Object[] retVal = objects.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retVal;
	}

	public static GenTrxTxnTransaction processRecord(
		AustinContext context,
		ResultSet rs
	) throws AustinException, java.sql.SQLException {
		int inWk_I4;
		String inWk_Str;
		// getInt returns 0 for SQL NULL, so wasNull separates a real 0 from NULL; only NULL maps
		// to COMPANY_ID_DEFAULT_VALUE (-1).
		GenTrxTxnTransaction myRetVal = new GenTrxTxnTransaction(
			((inWk_I4 = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : inWk_I4) : inWk_I4),
			((inWk_Str = rs.getString(2)) == null ? TRANSACTION_ID_DEFAULT_VALUE : inWk_Str),
			((inWk_Str = rs.getString(3)) == null ? DESCRIPTION_DEFAULT_VALUE : inWk_Str)
		);

		return myRetVal;
	}

	public static GenTrxTxnTransaction[] execDynQuery(
		AustinContext context,
		String sWhereClause
	) throws AustinException {
		IQuery query = context.getDBContext().newQuery(sWhereClause);
		// The cast holds because process() builds its array from _arrayTypeObj.
		return ((GenTrxTxnTransaction[]) query.execute(inst()));
	}

	public static int insert(
		AustinContext context,
		GenTrxTxnTransaction p_record
	) throws AustinException {
		GenTrxTxnTransaction _rec = (GenTrxTxnTransaction) p_record;
		// Int and String parameters are passed in separate arrays; their order must match the
		// placeholders in the insert statement.
		int inWk_ar[] = new int[] { _rec.getCompanyId()};

		String inWk_as[] = new String[] {
			_rec.getTransactionId(), _rec.getDescription()
		};
		String errMsg = "Failed to insert 'GenTrxTxnTransaction' object.";
		int retVal = 0;
		retVal += context.getDBContext().executeUpdate(
			QueryXML.GEN_TRX_TXN_TRANSACTION_INSERT,
			inWk_ar,
			inWk_as,
			errMsg
		);
		// Zero affected rows is treated as failure and thrown instead of returned.
		if (retVal == 0) {
			throw new AustinException(errMsg);
		}
		return (retVal);
	}

	public static int delById(
		AustinContext context,
		int p_companyId,
		String p_transactionId
	) throws AustinException {
		int inWk_ar[] = new int[] { p_companyId };

		String inWk_as[] = new String[] { p_transactionId };

		// Returns the affected-row count as is; zero rows deleted is not an error here.
		return context.getDBContext().executeUpdate(
			QueryXML.GEN_TRX_TXN_TRANSACTION_DELBYID,
			inWk_ar,
			inWk_as,
			"Failed to execute 'delById' on 'GenTrxTxnTransaction'."
		);
	}

	public static int updById(
		AustinContext context,
		GenTrxTxnTransaction p_record
	) throws AustinException {
		int inWk_ar[] = new int[] { p_record.getCompanyId()};
		// Description comes before transaction id, so the update statement sets the description
		// and matches on the id; reordering these breaks the binding.
		String inWk_as[] = new String[] {
			p_record.getDescription(), p_record.getTransactionId()
		};
		String errMsg = "Failed to execute 'updById' on 'GenTrxTxnTransaction'.";
		int retVal = 0;
		retVal += context.getDBContext().executeUpdate(
			QueryXML.GEN_TRX_TXN_TRANSACTION_UPDBYID,
			inWk_ar,
			inWk_as,
			errMsg
		);
		// Zero rows updated, for example when no row has this key, throws.
		if (retVal == 0) {
			throw new AustinException(errMsg);
		}
		return (retVal);
	}

	public static GenTrxTxnTransaction getById(
		AustinContext context,
		int p_companyId,
		String p_transactionId
	) throws AustinException {
		int inWk_ar[] = new int[] { p_companyId };

		String inWk_as[] = new String[] { p_transactionId };

		String errMsg = "Failed to execute 'getById' on 'GenTrxTxnTransaction'.";
		IQuery query = context.getDBContext().newQuery(
			QueryXML.GEN_TRX_TXN_TRANSACTION_GETBYID,
			inWk_ar,
			inWk_as
		);
		query.setErrMsg(errMsg);
		GenTrxTxnTransaction[] objects = (GenTrxTxnTransaction[]) query.execute(
			inst()
		);
		// The key is the primary key, so more than one row means inconsistent data and is reported
		// as an error.
		if (objects.length > 1) {
			throw new AustinException("Too many values returned by GenTrxTxnTransaction.getById(...).");
		}
		// Returns null when no row matches.
		return (objects.length == 1) ? objects[0] : null;
	}

	public static GenTrxTxnTransaction[] getByCompany(
		AustinContext context,
		int p_companyId
	) throws AustinException {
		int inWk_ar[] = new int[] { p_companyId };

		// No string parameters; only company id is bound.
		String inWk_as[] = null;
		String errMsg = "Failed to execute 'getByCompany' on 'GenTrxTxnTransaction'.";
		IQuery query = context.getDBContext().newQuery(
			QueryXML.GEN_TRX_TXN_TRANSACTION_GETBYCOMPANY,
			inWk_ar,
			inWk_as
		);
		query.setErrMsg(errMsg);
		GenTrxTxnTransaction[] objects = (GenTrxTxnTransaction[]) query.execute(
			inst()
		);
		return (objects);
	}

	/**
		* Member Variable: COMPANY_ID_DEFAULT_VALUE
		*/
	public static int COMPANY_ID_DEFAULT_VALUE = -1;

	/**
		* Member Variable: TRANSACTION_ID_DEFAULT_VALUE
		*/
	public static String TRANSACTION_ID_DEFAULT_VALUE = "";

	/**
		* Member Variable: DESCRIPTION_DEFAULT_VALUE
		*/
	public static String DESCRIPTION_DEFAULT_VALUE = "";

}
