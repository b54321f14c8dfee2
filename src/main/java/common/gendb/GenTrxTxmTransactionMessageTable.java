/*
 * Describes and reads or writes one database table of transaction messages. Static blocks build
 * column, index and DDL metadata, which the IGenDBTable getters serve. A shared IRsProcessor
 * instance turns query result sets into GenTrxTxmTransactionMessage arrays. The static finder,
 * insert, update and delete methods take an AustinContext and pass a QueryXML statement id with
 * positional int and String arrays to its DB context; reads hand each result set back to inst()
 * for row mapping. processRecord maps columns by position and replaces SQL NULLs with the
 * per-column default fields. Inserts and updates that affect no row throw AustinException instead
 * of returning zero.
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

// ======== Table CLASS =======
public class GenTrxTxmTransactionMessageTable implements IRsProcessor, IGenDBTable
{
	private static Logger _logger = Logger.getLogger(GenTrxTxmTransactionMessageTable.class.getName());
    
    /**
     * Maps each index name to the list of its column names, stored in upper case, in index key
     * order.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in the order the static block defines them, so callers can walk indexes in a
     * fixed sequence, unlike the unordered HashMaps.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH keys, in the same order as the CREATE_STMT
     * columns and the positions 1 to 19 that processRecord reads.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the table-level DDL scripts under the DROP_STMT, CREATE_STMT and SYNONYM_STMT keys.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Per-index map holding TYPE, DROP_STMT and CREATE_STMT, keyed by the same upper-case names as
     * indexes.
     */
    public static HashMap indexInfo = new HashMap();
    static {
        HashMap aColumn; 
        
        aColumn = new HashMap();
        // LENGTH is kept as text: precision and scale such as "9, 0" for number columns and a
        // single size for varchar2, matching the sizes written in CREATE_STMT.
        aColumn.put("NAME", "txm_company_id"); aColumn.put("TYPE", "number"); aColumn.put("LENGTH", "9, 0");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_txd_id"); aColumn.put("TYPE", "number"); aColumn.put("LENGTH", "9, 0");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_transaction_id"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_message_id"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_message_description"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "1000");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_message_type"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_gtin"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_cascade_option"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_data_pool"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "200");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_message_status"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_doc_store_path"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "200");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_message_action"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        // Target market is the narrowest column, two characters, so longer values will not fit it.
        aColumn.put("NAME", "txm_target_market"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "2");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_info_provider"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_ip_name"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "200");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_target_gln"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_object_type"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_message_source"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
        
        aColumn = new HashMap();
        aColumn.put("NAME", "txm_queue_name"); aColumn.put("TYPE", "varchar2"); aColumn.put("LENGTH", "100");
        tableColumns.add(aColumn);
    
        tableInfo.put("DROP_STMT", "\n drop table ttrx_txm_transaction_message cascade constraints;");
        // The statement ends with a {0} placeholder after the closing parenthesis, so this text is
        // not runnable as stored until something replaces that placeholder.
        tableInfo.put("CREATE_STMT", "\n create table ttrx_txm_transaction_message\n ( \n"
        + "     txm_company_id                number(9, 0),\n"
        + "     txm_txd_id                    number(9, 0),\n"
        + "     txm_transaction_id            varchar2(100),\n"
        + "     txm_message_id                varchar2(100),\n"
        + "     txm_message_description       varchar2(1000),\n"
        + "     txm_message_type              varchar2(100),\n"
        + "     txm_gtin                      varchar2(100),\n"
        + "     txm_cascade_option            varchar2(100),\n"
        + "     txm_data_pool                 varchar2(200),\n"
        + "     txm_message_status            varchar2(100),\n"
        + "     txm_doc_store_path            varchar2(200),\n"
        + "     txm_message_action            varchar2(100),\n"
        + "     txm_target_market             varchar2(2),\n"
        + "     txm_info_provider             varchar2(100),\n"
        + "     txm_ip_name                   varchar2(200),\n"
        + "     txm_target_gln                varchar2(100),\n"
        + "     txm_object_type               varchar2(100),\n"
        + "     txm_message_source            varchar2(100),\n"
        + "     txm_queue_name                varchar2(100)\n"
        + " ) {0};\n"
        + " \n ");
        // Two statements in one string: the synonym is dropped and then recreated, so running it
        // where no synonym exists makes the first statement fail.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym txm;\n create synonym txm for ttrx_txm_transaction_message;\n \n ");
        
        ArrayList anIndex;
        HashMap aIndexInfo;
        
        // A fresh list and map are created for each index because the maps store references;
        // reusing the previous objects would make all index entries share and overwrite the same
        // data.
        anIndex = new ArrayList(); 
        aIndexInfo = new HashMap();
        anIndex.add("TXM_MESSAGE_ID");
        anIndex.add("TXM_COMPANY_ID");
        // Index names are upper case here while the DDL uses lower case, and HashMap lookups are
        // case-sensitive, so getIndexType("itrx_txm_0") returns null while
        // getIndexType("ITRX_TXM_0") returns the type.
        indexes.put("ITRX_TXM_0", anIndex);
        indexList.add("ITRX_TXM_0");
        // All three indexes are NON_UNIQUE_INDEX, so isIndexUnique returns false for each of them.
        aIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
        aIndexInfo.put("DROP_STMT", "drop index itrx_txm_0;");
        aIndexInfo.put("CREATE_STMT", "create index itrx_txm_0 on ttrx_txm_transaction_message (\n"
            + "         txm_message_id,\n"
            + "         txm_company_id\n"
            + " )\n"
            + " {0};");
        indexInfo.put("ITRX_TXM_0", aIndexInfo);
        
        anIndex = new ArrayList(); 
        aIndexInfo = new HashMap();
        anIndex.add("TXM_TXD_ID");
        anIndex.add("TXM_COMPANY_ID");
        indexes.put("ITRX_TXM_1", anIndex);
        indexList.add("ITRX_TXM_1");
        aIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
        aIndexInfo.put("DROP_STMT", "drop index itrx_txm_1;");
        aIndexInfo.put("CREATE_STMT", "create index itrx_txm_1 on ttrx_txm_transaction_message (\n"
            + "         txm_txd_id,\n"
            + "         txm_company_id\n"
            + " )\n"
            + " {0};");
        indexInfo.put("ITRX_TXM_1", aIndexInfo);
        
        anIndex = new ArrayList(); 
        aIndexInfo = new HashMap();
        anIndex.add("TXM_GTIN");
        anIndex.add("TXM_COMPANY_ID");
        indexes.put("ITRX_TXM_2", anIndex);
        indexList.add("ITRX_TXM_2");
        aIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
        aIndexInfo.put("DROP_STMT", "drop index itrx_txm_2;");
        aIndexInfo.put("CREATE_STMT", "create index itrx_txm_2 on ttrx_txm_transaction_message (\n"
            + "         txm_gtin,\n"
            + "         txm_company_id\n"
            + " )\n"
            + " {0};");
        indexInfo.put("ITRX_TXM_2", aIndexInfo);
    }
    
    // Record processor instance
    private Object[] _arrayTypeObj = GenTrxTxmTransactionMessage.EMPTY_ARRAY;
    /**
     * A single shared processor, reused by every finder through inst(); its only field is the
     * fixed array-type marker, so it carries nothing from one query to the next.
     */
    private static GenTrxTxmTransactionMessageTable _inst = new GenTrxTxmTransactionMessageTable();
    
    /**
     * These defaults are what processRecord substitutes when a column is SQL NULL; they are public
     * and non-final, so any assignment elsewhere changes the mapping for all later reads.
     */
    public static int COMPANY_ID_DEFAULT_VALUE; 
    public static int TXD_ID_DEFAULT_VALUE; 
    public static String TRANSACTION_ID_DEFAULT_VALUE; 
    public static String MESSAGE_ID_DEFAULT_VALUE; 
    public static String MESSAGE_DESCRIPTION_DEFAULT_VALUE; 
    public static String MESSAGE_TYPE_DEFAULT_VALUE; 
    public static String GTIN_DEFAULT_VALUE; 
    public static String CASCADE_OPTION_DEFAULT_VALUE; 
    public static String DATA_POOL_DEFAULT_VALUE; 
    public static String MESSAGE_STATUS_DEFAULT_VALUE; 
    public static String DOC_STORE_PATH_DEFAULT_VALUE; 
    public static String MESSAGE_ACTION_DEFAULT_VALUE; 
    public static String TARGET_MARKET_DEFAULT_VALUE; 
    public static String INFO_PROVIDER_DEFAULT_VALUE; 
    public static String IP_NAME_DEFAULT_VALUE; 
    public static String TARGET_GLN_DEFAULT_VALUE; 
    public static String OBJECT_TYPE_DEFAULT_VALUE; 
    public static String MESSAGE_SOURCE_DEFAULT_VALUE; 
    public static String QUEUE_NAME_DEFAULT_VALUE; 
    static {
        // The two integer columns default to -1 rather than 0, so a NULL id can be told apart from
        // a stored 0.
        COMPANY_ID_DEFAULT_VALUE = -1; 
        TXD_ID_DEFAULT_VALUE = -1; 
        TRANSACTION_ID_DEFAULT_VALUE = ""; 
        MESSAGE_ID_DEFAULT_VALUE = ""; 
        MESSAGE_DESCRIPTION_DEFAULT_VALUE = ""; 
        MESSAGE_TYPE_DEFAULT_VALUE = ""; 
        GTIN_DEFAULT_VALUE = ""; 
        CASCADE_OPTION_DEFAULT_VALUE = ""; 
        // Data pool is the only string column with a non-empty default, so a NULL data pool comes
        // back as this fixed name instead of "".
        DATA_POOL_DEFAULT_VALUE = "Transora"; 
        MESSAGE_STATUS_DEFAULT_VALUE = ""; 
        DOC_STORE_PATH_DEFAULT_VALUE = ""; 
        MESSAGE_ACTION_DEFAULT_VALUE = ""; 
        TARGET_MARKET_DEFAULT_VALUE = ""; 
        INFO_PROVIDER_DEFAULT_VALUE = ""; 
        IP_NAME_DEFAULT_VALUE = ""; 
        TARGET_GLN_DEFAULT_VALUE = ""; 
        OBJECT_TYPE_DEFAULT_VALUE = ""; 
        MESSAGE_SOURCE_DEFAULT_VALUE = ""; 
        QUEUE_NAME_DEFAULT_VALUE = ""; 
    };
    
    /**
     * Same table name as in the DROP, CREATE and SYNONYM scripts above.
     */
    public String getTableName() { return "ttrx_txm_transaction_message"; }
    /**
     * Returns the shared static list itself, so any change a caller makes is seen by every other
     * user of this class.
     */
    public ArrayList getColumns() { return tableColumns; }
    public HashMap getIndexes() { return indexes; }
    public ArrayList getIndexList() { return indexList; }
    
    /**
     * Looks up the index's info map; an unknown or wrong-case name gives null.
     */
    public String getIndexType(String indexName) { 
        HashMap info = (HashMap)indexInfo.get(indexName);
        if(null != info) return (String)info.get("TYPE");
        return null;
    }
    
    /**
     * Only UNIQUE_INDEX or UNIQUE_KEY count as unique; an unknown name yields a null type and
     * therefore false.
     */
    public boolean isIndexUnique(String indexName) { 
        String indexType = getIndexType(indexName); 
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType)); 
    }
    
    /**
     * Returns null for a name not in indexes, and the shared list otherwise.
     */
    public ArrayList getIndexColumns(String indexName) { return (ArrayList)getIndexes().get(indexName); }
    public String getDropSql() { if(null != tableInfo) return (String)tableInfo.get("DROP_STMT"); return null; }
    public String getCreateSql() { if(null != tableInfo) return (String)tableInfo.get("CREATE_STMT"); return null; }
    public String getSynonymSql() { if(null != tableInfo) return (String)tableInfo.get("SYNONYM_STMT"); return null; }
    
    /**
     * Null for an unknown index name, otherwise the single drop statement.
     */
    public String getIndexDropSql(String indexName) { 
        HashMap info = (HashMap)indexInfo.get(indexName);
        if(null != info) return (String)info.get("DROP_STMT"); return null; 
    }
    
    /**
     * Null for an unknown index name; the returned text still contains the {0} placeholder.
     */
    public String getIndexCreateSql(String indexName) { 
        HashMap info = (HashMap)indexInfo.get(indexName);
        if(null != info) return (String)info.get("CREATE_STMT"); return null; 
    }
    
    /**
     * Every query executed in this class passes this shared processor so rows come back as
     * GenTrxTxmTransactionMessage objects.
     */
    public static IRsProcessor inst() { return _inst; }
    
    // The actual RsProcessor - this process the recordset, one row at a time
    public Object process(AustinContext searchContext, ResultSet rs) throws AustinException, SQLException
    {
        // Rows are collected into a list first because the row count is not known until the result
        // set is exhausted.
        GenTrxTxmTransactionMessage rec = null;
        ArrayList recs = new ArrayList();
        int recIndex = 0;
        
        // The begin and end calls bracket the whole read loop, so the perf log times all rows
        // together, not each row.
        searchContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        
        // Each next() advances one row and processRecord reads that current row; an empty result
        // set gives a zero-length array, never null.
        while(rs.next()) {
            recIndex++;
            rec = GenTrxTxmTransactionMessageTable.processRecord(searchContext, rs);
            if(rec != null) recs.add(rec);
        }
        Object[] returnObj = recs.toArray(_arrayTypeObj);
        
        searchContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        
        return(returnObj);
    }
    
    /**
     * Builds one record from the current row by column position 1 to 19, so any query using this
     * processor must select the columns in tableColumns order.
     */
    public static GenTrxTxmTransactionMessage processRecord(AustinContext searchContext, ResultSet rs) throws AustinException, SQLException
    {
        // Each column is read once; wasNull() refers to the column just read
        int companyId;
        // Each value is assigned inside its constructor argument so it can be tested and passed on
        // without reading the column twice. getInt returns 0 for SQL NULL, so wasNull is checked
        // only when the value is 0: a NULL company id becomes -1, while a stored 0 stays 0.
        // getString returns null for NULL, which is replaced by the column default.
        int txdId;
        String transactionId;
        String messageId;
        String messageDescription;
        String messageType;
        String gtin;
        String cascadeOption;
        String dataPool;
        String messageStatus;
        String docStorePath;
        String messageAction;
        String targetMarket;
        String infoProvider;
        String ipName;
        String targetGln;
        String objectType;
        String messageSource;
        String queueName;
        
        // Create the row object
        GenTrxTxmTransactionMessage rec = new GenTrxTxmTransactionMessage(
            (0 == (companyId = rs.getInt(1))) ? 
                rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId
            : companyId
            , (0 == (txdId = rs.getInt(2))) ? 
                rs.wasNull() ? TXD_ID_DEFAULT_VALUE : txdId
            : txdId
            , (null == (transactionId = rs.getString(3))) ? TRANSACTION_ID_DEFAULT_VALUE : transactionId
            , (null == (messageId = rs.getString(4))) ? MESSAGE_ID_DEFAULT_VALUE : messageId
            , (null == (messageDescription = rs.getString(5))) ? MESSAGE_DESCRIPTION_DEFAULT_VALUE : messageDescription
            , (null == (messageType = rs.getString(6))) ? MESSAGE_TYPE_DEFAULT_VALUE : messageType
            , (null == (gtin = rs.getString(7))) ? GTIN_DEFAULT_VALUE : gtin
            , (null == (cascadeOption = rs.getString(8))) ? CASCADE_OPTION_DEFAULT_VALUE : cascadeOption
            , (null == (dataPool = rs.getString(9))) ? DATA_POOL_DEFAULT_VALUE : dataPool
            , (null == (messageStatus = rs.getString(10))) ? MESSAGE_STATUS_DEFAULT_VALUE : messageStatus
            , (null == (docStorePath = rs.getString(11))) ? DOC_STORE_PATH_DEFAULT_VALUE : docStorePath
            , (null == (messageAction = rs.getString(12))) ? MESSAGE_ACTION_DEFAULT_VALUE : messageAction
            , (null == (targetMarket = rs.getString(13))) ? TARGET_MARKET_DEFAULT_VALUE : targetMarket
            , (null == (infoProvider = rs.getString(14))) ? INFO_PROVIDER_DEFAULT_VALUE : infoProvider
            , (null == (ipName = rs.getString(15))) ? IP_NAME_DEFAULT_VALUE : ipName
            , (null == (targetGln = rs.getString(16))) ? TARGET_GLN_DEFAULT_VALUE : targetGln
            , (null == (objectType = rs.getString(17))) ? OBJECT_TYPE_DEFAULT_VALUE : objectType
            , (null == (messageSource = rs.getString(18))) ? MESSAGE_SOURCE_DEFAULT_VALUE : messageSource
            , (null == (queueName = rs.getString(19))) ? QUEUE_NAME_DEFAULT_VALUE : queueName
        );
        
        // The record is returned whether or not any columns were NULL; defaults stand in for
        // missing values.
        return(rec);
    }
    
    /**
     * Execute generic query
     * @param context
     * @param querySql
     * @return GenTrxTxmTransactionMessage[] 
     * @throws AustinException
     */
    public static GenTrxTxmTransactionMessage[] execDynQuery(AustinContext context, String querySql) 
        throws AustinException
    {
        // Runs caller-supplied SQL text directly; its select list must yield the 19 table columns
        // in order, or processRecord will read wrong or missing positions.
        GenTrxTxmTransactionMessage[] arr = (GenTrxTxmTransactionMessage[])context.getDBContext().newQuery(querySql).execute(inst());
        return(arr);
    }
    
	// Generated insert & delete methods
    public static int insert(AustinContext context, GenTrxTxmTransactionMessage original)
    	throws AustinException
    {
    	// Values go into two positional arrays, integers and strings, each in table column order.
    	GenTrxTxmTransactionMessage myOriginal = original;
    	
    	// Create stmt and do insert 
        int queryName = QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_INSERT;
        // The same message is handed to the DB context and reused below when no row is inserted.
        String errorMsg = "Failed to insert " + "'GenTrxTxmTransactionMessage'" + " object.";
        // The integer parameters are company id then txd id, the same order as the first two table
        // columns.
        int[] intValues = {
        	  myOriginal.getCompanyId()
        	, myOriginal.getTxdId()
        };
        
        // The seventeen string columns follow in table order, from transaction id to queue name.
        String[] stringValues = {
              myOriginal.getTransactionId()
            , myOriginal.getMessageId()
            , myOriginal.getMessageDescription()
            , myOriginal.getMessageType()
            , myOriginal.getGtin()
            , myOriginal.getCascadeOption()
            , myOriginal.getDataPool()
            , myOriginal.getMessageStatus()
            , myOriginal.getDocStorePath()
            , myOriginal.getMessageAction()
            , myOriginal.getTargetMarket()
            , myOriginal.getInfoProvider()
            , myOriginal.getIpName()
            , myOriginal.getTargetGln()
            , myOriginal.getObjectType()
            , myOriginal.getMessageSource()
            , myOriginal.getQueueName()
        };
       
        int retId = 0;

        // The DB context runs the insert named by the QueryXML id and returns the number of rows
        // it affected.
        int rowCount = context.getDBContext().executeUpdate(queryName, intValues, stringValues, errorMsg);
        // An insert that affects no row is treated as a failure and raises the prepared message
        // rather than returning 0.
        if(rowCount == 0) {
        	throw new AustinException(errorMsg);
        }
        return(rowCount);
    }
    
    public static int delByMessageId(AustinContext context, int companyId, String messageId)
    	throws AustinException
    {
    	// Unlike insert, a delete that matches no row simply returns 0 without throwing.
    	int[] intParams = {companyId};
    	String[] stringParams = {messageId};
        return(context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_DELBYMESSAGEID, intParams, stringParams, "Failed to execute 'delByMessageId' on 'GenTrxTxmTransactionMessage'."));
    }
    
    public static int delByTransaction(AustinContext context, int companyId, int txdId)
    	throws AustinException
    {
    	int[] intParams = {companyId, txdId};
        // Only integer parameters are needed here, company id then txd id, so the string array is
        // null.
        return(context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_DELBYTRANSACTION, intParams, null, "Failed to execute 'delByTransaction' on 'GenTrxTxmTransactionMessage'."));
    }
    
    // --- Update methods --
    public static int updByMessageId(AustinContext context, GenTrxTxmTransactionMessage original)
    	throws AustinException
    {
    	// The integer order here is txd id first, then company id, which is the reverse of insert
    	// and updByTransaction.
    	int[] whereIntValues = {
    		  original.getTxdId()
    		, original.getCompanyId()
    	};

        // Every string column except message id is listed first in table order, and message id
        // comes last.
        String[] whereStringValues = {
    		  original.getTransactionId()
            , original.getMessageDescription()
            , original.getMessageType()
            , original.getGtin()
            , original.getCascadeOption()
            , original.getDataPool()
            , original.getMessageStatus()
            , original.getDocStorePath()
            , original.getMessageAction()
            , original.getTargetMarket()
            , original.getInfoProvider()
            , original.getIpName()
            , original.getTargetGln()
            , original.getObjectType()
            , original.getMessageSource()
            , original.getQueueName()
            , original.getMessageId()
    	};
    	String errorMsg = "Failed to execute 'updByMessageId' on 'GenTrxTxmTransactionMessage'.";
    	int oldValues = 0;
       
    	// A zero row count means no row matched, and this is reported as an AustinException just
    	// like a failed insert.
    	int rowCount = context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_UPDBYMESSAGEID, whereIntValues, whereStringValues, errorMsg);
    	if(rowCount == 0) {
    		throw new AustinException(errorMsg);
    	}
    	return(rowCount);
    }
    
    public static int updByTransaction(AustinContext context, GenTrxTxmTransactionMessage original)
			throws AustinException
	{
		// The parameters are built exactly as in insert: company id and txd id, then all seventeen
		// strings in table order.
		GenTrxTxmTransactionMessage myOriginal = original;
		
		// Create stmt and do update 
		int[] formalInts = {
			  myOriginal.getCompanyId()
			, myOriginal.getTxdId()
		};
		
		String[] formalStrings = {
			  myOriginal.getTransactionId()
	        , myOriginal.getMessageId()
	        , myOriginal.getMessageDescription()
	        , myOriginal.getMessageType()
	        , myOriginal.getGtin()
	        , myOriginal.getCascadeOption()
	        , myOriginal.getDataPool()
	        , myOriginal.getMessageStatus()
	        , myOriginal.getDocStorePath()
	        , myOriginal.getMessageAction()
	        , myOriginal.getTargetMarket()
	        , myOriginal.getInfoProvider()
	        , myOriginal.getIpName()
	        , myOriginal.getTargetGln()
	        , myOriginal.getObjectType()
	        , myOriginal.getMessageSource()
	        , myOriginal.getQueueName()
		};
		String errorMsg = "Failed to execute 'updByTransaction' on 'GenTrxTxmTransactionMessage'.";
	   
		int oldValues = 0;

		// A zero row count throws; otherwise the number of updated rows is returned.
		int rowCount = context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_UPDBYTRANSACTION, formalInts, formalStrings, errorMsg);
		if(rowCount == 0) {
			throw new AustinException(errorMsg);
		}
		return(rowCount);
	}
    
    /**
     * Returns every matching row as an array, which may be empty; the error message is set on the
     * query before execute so a failure reports this method.
     */
    public static GenTrxTxmTransactionMessage[] getByMessageId(AustinContext context, int companyId, String messageId)
    	throws AustinException
    {
    	int[] intParams = {companyId};
    	String[] stringParams = {messageId};
    	String errMsg = "Failed to execute 'getByMessageId' on 'GenTrxTxmTransactionMessage'.";
    	// The query is built from a statement id and parameter arrays, then the error message is
    	// attached before execution.
    	IQuery query = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_GETBYMESSAGEID, intParams, stringParams);
    	query.setErrMsg(errMsg);
        return((GenTrxTxmTransactionMessage[])query.execute(inst()));
    }
    /**
     * Finds rows by company id and GTIN; the table defines a non-unique index over those two
     * columns.
     */
    public static GenTrxTxmTransactionMessage[] getByGtin(AustinContext context, int companyId, String gtin)
		throws AustinException
	{
		int[] intParams = {companyId};
		String[] stringParams = {gtin};
		String errMsg = "Failed to execute 'getByGtin' on 'GenTrxTxmTransactionMessage'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_GETBYGTIN, intParams, stringParams);
		query.setErrMsg(errMsg);
		return((GenTrxTxmTransactionMessage[])query.execute(inst()));
	}
    
    /**
     * Looks up by the string transaction id, unlike getByTransactionId, which uses the numeric txd
     * id.
     */
    public static GenTrxTxmTransactionMessage[] getByTransaction(AustinContext context, int companyId, String transactionId)
			throws AustinException
	{
		int[] intParams = {companyId};
		String[] stringParams = {transactionId};
		String errMsg = "Failed to execute 'getByTransaction' on 'GenTrxTxmTransactionMessage'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_GETBYTRANSACTION, intParams, stringParams);
		query.setErrMsg(errMsg);
		return((GenTrxTxmTransactionMessage[])query.execute(inst()));
	}
    
    /**
     * Returns a single record for company id and txd id; no match returns null.
     */
    public static GenTrxTxmTransactionMessage getByTransactionId(AustinContext context, int companyId, int txdId)
    	throws AustinException
    {
    	int[] intParams = {companyId, txdId};
    	String[] stringParams = null;
    	String errMsg = "Failed to execute 'getByTransactionId' on 'GenTrxTxmTransactionMessage'.";
    	IQuery query = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_GETBYTRANSACTIONID, intParams, stringParams);
    	query.setErrMsg(errMsg);
        GenTrxTxmTransactionMessage[] arr = (GenTrxTxmTransactionMessage[])query.execute(inst());
        
        // More than one row is treated as an error, e.g. two rows sharing the same txd id throw
        // instead of returning the first.
        if(arr.length > 1) {
        	throw new AustinException("Too many values returned by GenTrxTxmTransactionMessage.getByTransactionId(...).");
        }	
        else if(arr.length == 1) return(arr[0]);
        else return(null);
    }
    
    /**
     * Takes one integer and two strings: company id, then message id and transaction id in that
     * order.
     */
    public static GenTrxTxmTransactionMessage[] getByMessageIdTransactionId(AustinContext context, int companyId, String messageId, String transactionId)
			throws AustinException
	{
		int[] intParams = {companyId};
		String[] stringParams = {messageId,transactionId};
		String errMsg = "Failed to execute 'getByMessageIdTransactionId' on 'GenTrxTxmTransactionMessage'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_GETBYMESSAGEIDTRANSACTIONID, intParams, stringParams);
		query.setErrMsg(errMsg);
		return((GenTrxTxmTransactionMessage[])query.execute(inst()));
	}
    
    
    /**
     * Returns every row for a company, with no string parameters.
     */
    public static GenTrxTxmTransactionMessage[] getByCompany(AustinContext context, int companyId)
    	throws AustinException
    {
    	int[] intParams = {companyId};
    	String[] stringParams = null;
    	String errMsg = "Failed to execute 'getByCompany' on 'GenTrxTxmTransactionMessage'.";
    	IQuery query = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXM_TRANSACTION_MESSAGE_GETBYCOMPANY, intParams, stringParams);
    	query.setErrMsg(errMsg);
        return((GenTrxTxmTransactionMessage[])query.execute(inst()));
    }
    
}
