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
 * This class represents the view of specific table.
 */

public class GenQueMsdMessageDefinitionTable implements IRsProcessor, IGenDBTable {


    /** Table name accessor meta data. */
    public String getTableName() {
	return "tque_msd_message_definition";
    }

    /** Table columns accessor meta data. */
    public ArrayList getColumns(){
	return tableColumns;
    }

    /** Table indexes accessor meta data. */
    public HashMap getIndexes(){
	return indexes;
    }

    /** Table indexList accessor meta data. */
    public ArrayList getIndexList(){
	return indexList;
    }

    /** Table indexType accessor meta data. */
    public String getIndexType(String indexName){
	HashMap h = (HashMap)indexInfo.get(indexName);
	return (null != h ? (String)h.get("TYPE") : null);
    }

    /** Table indexTypeIsUnique accessor meta data. */
    public boolean isIndexUnique(String indexName){
	String indexType = getIndexType(indexName);
	return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }

    /** Table index columns accessor meta data. */
    public ArrayList getIndexColumns(String indexName){
	return (ArrayList)getIndexes().get(indexName);
    }

    /** Table dropTable accessor meta data. */
    public String getDropSql(){
	return null != tableInfo ? (String)tableInfo.get("DROP_STMT") : null;
    }

    /** Table createTable accessor meta data. */
    public String getCreateSql(){
	return null != tableInfo ? (String)tableInfo.get("CREATE_STMT") : null;
    }

    /** Table getSynonymSql accessor meta data. */
    public String getSynonymSql(){
	return null != tableInfo ? (String)tableInfo.get("SYNONYM_STMT") : null;
    }

    /** Index drop statement accessor meta data. */
    public String getIndexDropSql(String indexName){
	HashMap h = (HashMap)indexInfo.get(indexName);
	return (null != h ? (String)h.get("DROP_STMT") : null);
    }

    /** Index create statement accessor meta data. */
    public String getIndexCreateSql(String indexName){
	HashMap h = (HashMap)indexInfo.get(indexName);
	return (null != h ? (String)h.get("CREATE_STMT") : null);
    }

    /** Shared table processor instance. */
    public static IRsProcessor inst(){
	return _inst;
    }

    /**
     * Process the result set.
     *   @param aContext The unit of work this processor is running inside.
     *   @param rs The ResultSet to process.
     *   @return Typed Object corresponding to the rows described by the result set.
     */
    public Object process(AustinContext aContext, ResultSet rs)
        throws AustinException, SQLException {

        // rowCount is counted for every row read, including rows processRecord returns null for,
        // and it is never returned; only the collected objects reach the caller.
        int rowCount = 0;
        ArrayList list = new ArrayList();
        GenQueMsdMessageDefinition obj = null;
        aContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (rs.next()) {
            rowCount++;
            obj = processRecord(aContext, rs);
            if (null != obj) {
                list.add(obj);
            }
        }
        // Passing the typed empty array makes toArray return a GenQueMsdMessageDefinition[], which
        // is what lets execDynQuery, getById and getByMessageType cast the result without a
        // ClassCastException.
        Object[] resArray = list.toArray(_arrayTypeObj);
        // endIteration runs only when no SQLException escaped the loop, so a failed read leaves
        // the perf-log iteration open.
        aContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return resArray;
    }

    /**
     * Process one record row from the result set.
     *   @param aContext The unit of work this processor is running inside.
     *   @param rs The ResultSet to process.
     *   @return Typed Object corresponding to the current row described by the result set.
     */
    public static GenQueMsdMessageDefinition processRecord(AustinContext aContext, ResultSet rs)
        throws AustinException, SQLException {

        // Holding each value in a local lets the expression test it against 0 or null before
        // choosing between it and the default.
        int typeId;
        int cmpId;
        String messageType;

        // SQL NULL columns fall back to the column defaults.
        return new GenQueMsdMessageDefinition(
            (typeId = rs.getInt(1)) == 0 ? (rs.wasNull() ? TYPE_ID_DEFAULT_VALUE : typeId) : typeId,
            (cmpId = rs.getInt(2)) == 0 ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : cmpId) : cmpId,
            (messageType = rs.getString(3)) == null ? MESSAGE_TYPE_DEFAULT_VALUE : messageType
        );
    }


    /** Execute a dynamic query on the GenQueMsdMessageDefinition table. */
    public static GenQueMsdMessageDefinition []execDynQuery(AustinContext ctx, String qs)
        throws AustinException {
        // The cast holds only because process builds its array from _arrayTypeObj; the query
        // string is run as given by the caller.
        return (GenQueMsdMessageDefinition[]) ctx.getDBContext().newQuery(qs).execute(GenQueMsdMessageDefinitionTable.inst());
    }

	/** Insert a record into the 'GenQueMsdMessageDefinition' table. */
	public static int insert(AustinContext aContext, GenQueMsdMessageDefinition insert)
		throws AustinException {

		// insert leaves the type id out of its parameters, unlike insertAll, so the statement
		// behind this query key is expected to fill that column itself.
		GenQueMsdMessageDefinition value = (GenQueMsdMessageDefinition) insert;
		String errMsg = "Failed to insert 'GenQueMsdMessageDefinition' object." ;
		int rowCount = 0;

		int[] mi = new int[] {
			value.getCmpId()
		};

		String[] ms = new String[] {
			value.getMessageType()
		};

		rowCount = aContext.getDBContext().executeUpdate(
			QueryXML.GEN_QUE_MSD_MESSAGE_DEFINITION_INSERT,
			mi, ms, errMsg
		);
		// Zero affected rows is treated as failure and reported with the same message passed to
		// executeUpdate.
		if (0 == rowCount) {
			throw new AustinException(errMsg);
		}
		return rowCount;
	}

	/** Insert a record with all columns into the 'GenQueMsdMessageDefinition' table. */
	public static int insertAll(AustinContext aContext, GenQueMsdMessageDefinition insert)
		throws AustinException {

		String errMsg = "Failed to insert 'GenQueMsdMessageDefinition' object using insertAll()." ;
		GenQueMsdMessageDefinition value = (GenQueMsdMessageDefinition) insert;
		int rowCount = 0;

		// The order of values in mi and ms must match the placeholder order of the statement under
		// the query key, ints and strings in separate arrays.
		int[] mi = new int[] {
			value.getTypeId(), 
			value.getCmpId()
		};

		String[] ms = new String[] {
			value.getMessageType()
		};

		rowCount = aContext.getDBContext().executeUpdate(
			QueryXML.GEN_QUE_MSD_MESSAGE_DEFINITION_INSERTALL,
			mi, ms, errMsg
		);
		if (0 == rowCount) {
			throw new AustinException(errMsg);
		}
		return rowCount;
	}

	/** Get the database sequence value for the 'GenQueMsdMessageDefinition' table. */
	public static int getSequence(AustinContext aContext)
		throws AustinException {

		String errMsg = "Failed to get sequence for 'GenQueMsdMessageDefinition'";
		IQuery rq = aContext.getDBContext().newQuery(
			QueryXML.GEN_QUE_MSD_MESSAGE_DEFINITION_GETSEQUENCE, (int[]) null, (String[]) null);
		rq.setErrMsg(errMsg);

		// Exactly one value must come back; an empty result or more than one row raises the same
		// error instead of returning a guessed number.
		int [] ret = (int []) rq.execute(Int1DProcessor.inst());
		if (ret.length != 1) {
			throw new AustinException(errMsg);
		}
		return ret[0];
	}

	/** Execute generated query on the 'GenQueMsdMessageDefinition' table. */
	public static GenQueMsdMessageDefinition getByMessageType(AustinContext aContext, int cmpId, String messageType)
		throws AustinException {

		String errMsg;
		errMsg = "Failed to execute 'getByMessageType' on 'GenQueMsdMessageDefinition'.";
		int[] qm = new int[] {
			cmpId
		};
		String[] qs = new String[] {
			messageType
		};
		IQuery rq = aContext.getDBContext().newQuery(QueryXML.GEN_QUE_MSD_MESSAGE_DEFINITION_GETBYMESSAGETYPE, qm, qs);
		rq.setErrMsg(errMsg);
		GenQueMsdMessageDefinition [] ret = (GenQueMsdMessageDefinition []) rq.execute(inst());

		// More than one matching row is an error rather than picking the first; no row gives null,
		// so callers must handle null as "not found".
		if(ret.length > 1){
			throw new AustinException("Too many values returned by GenQueMsdMessageDefinition.getByMessageType(...).");
		} else if (ret.length == 1) {
			return ret[0];
		} else {
			return null;
		}
	}

	/** Execute generated query on the 'GenQueMsdMessageDefinition' table. */
	public static GenQueMsdMessageDefinition getById(AustinContext aContext, int typeId, int cmpId)
		throws AustinException {

		String errMsg;
		errMsg = "Failed to execute 'getById' on 'GenQueMsdMessageDefinition'.";
		int[] qm = new int[] {
			typeId, 
			cmpId
		};
		IQuery rq = aContext.getDBContext().newQuery(QueryXML.GEN_QUE_MSD_MESSAGE_DEFINITION_GETBYID, qm, (String[]) null);
		rq.setErrMsg(errMsg);
		GenQueMsdMessageDefinition [] ret = (GenQueMsdMessageDefinition []) rq.execute(inst());

		// Same rule as getByMessageType: one row is returned, none yields null, several raise an
		// exception.
		if(ret.length > 1){
			throw new AustinException("Too many values returned by GenQueMsdMessageDefinition.getById(...).");
		} else if (ret.length == 1) {
			return ret[0];
		} else {
			return null;
		}
	}

	/** Execute a generated query on the 'GenQueMsdMessageDefinition' table. */
	public static int delById(AustinContext aContext, int typeId, int cmpId)
		throws AustinException {

		String errMsg;
		errMsg = "Failed to execute 'delById' on 'GenQueMsdMessageDefinition'.";
		int[] qm = new int[] {
			typeId, 
			cmpId
		};
		// The affected-row count is returned as is; zero rows deleted is not treated as an error
		// here, unlike in the insert methods.
		return aContext.getDBContext().executeUpdate(
			QueryXML.GEN_QUE_MSD_MESSAGE_DEFINITION_DELBYID, qm,
			(String[]) null, errMsg);
	}


	/** Default for column 'TYPE_ID'. */
	public static int TYPE_ID_DEFAULT_VALUE = -1;

	/** Default for column 'CMP_ID'. */
	public static int CMP_ID_DEFAULT_VALUE = -1;

	/** Default for column 'MESSAGE_TYPE'. */
	public static String MESSAGE_TYPE_DEFAULT_VALUE = "";

    /** Holds array type obj for toArray(). */
    private Object _arrayTypeObj[] = GenQueMsdMessageDefinition.EMPTY_ARRAY;

    /** object reference for static methods. */
    private static GenQueMsdMessageDefinitionTable _inst = new GenQueMsdMessageDefinitionTable();

    /** Table indexes */
    public static java.util.HashMap indexes = new java.util.HashMap();

    /** Table index names */
    public static java.util.ArrayList indexList = new java.util.ArrayList();

    /** Table columns */
    public static java.util.ArrayList tableColumns = new java.util.ArrayList();

    /** Table information */
    public static java.util.HashMap tableInfo = new java.util.HashMap();

    /** Index information */
    public static java.util.HashMap indexInfo = new java.util.HashMap();

	/** Static block to initialize constant data */
	static {
		HashMap column;
		//-- column
		column = new HashMap();
		column.put("NAME","msd_type_id");
		column.put("TYPE","number");
		column.put("LENGTH","9, 0");
		tableColumns.add(column);

		//-- column
		column = new HashMap();
		column.put("NAME","msd_cmp_id");
		column.put("TYPE","number");
		column.put("LENGTH","9, 0");
		tableColumns.add(column);

		//-- column
		column = new HashMap();
		column.put("NAME","msd_message_type");
		column.put("TYPE","varchar2");
		column.put("LENGTH","256");
		tableColumns.add(column);

		//--- Add Table Information For tque_msd_message_definition
		tableInfo.put("DROP_STMT","\n" +
			" drop table tque_msd_message_definition cascade constraints;");
		// The {0} placeholder is left in the statement for the caller to substitute, as is the one
		// in each index CREATE_STMT.
		tableInfo.put("CREATE_STMT","\n" +
			" create table tque_msd_message_definition\n" +
			" ( \n" +
			"     msd_type_id                   number(9, 0),\n" +
			"     msd_cmp_id                    number(9, 0),\n" +
			"     msd_message_type              varchar2(256)\n" +
			" ) {0};\n" +
			" \n");
		// The synonym script drops before creating, so it expects an existing synonym named msd on
		// a first run to avoid an error from the drop.
		tableInfo.put("SYNONYM_STMT", "\n" +
			" drop synonym msd;\n" +
			" create synonym msd for tque_msd_message_definition;\n" +
			" \n");
		//-- Add index data for tque_msd_message_definition

		ArrayList indexColumns_0 = new ArrayList();
		HashMap indexData_0 = new HashMap();

		// Index column names are held upper case while tableColumns uses lower case names, so
		// lookups across the two must compare case-insensitively.
		indexColumns_0.add("MSD_TYPE_ID");
		indexColumns_0.add("MSD_CMP_ID");
		indexColumns_0.add("MSD_MESSAGE_TYPE");
			indexes.put("IQUE_MSD_0",indexColumns_0);
			indexList.add("IQUE_MSD_0");
			// Both indexes are non-unique, so isIndexUnique returns false for them and the
			// database itself does not prevent duplicate rows; the single-row getters detect
			// duplicates only when they read.
			indexData_0.put("TYPE", "NON_UNIQUE_INDEX");
		indexData_0.put("DROP_STMT", "drop index ique_msd_0;");
		indexData_0.put("CREATE_STMT","create index ique_msd_0 on tque_msd_message_definition (\n" +
			"         msd_type_id,\n" +
			"         msd_cmp_id,\n" +
			"         msd_message_type\n" +
			" )\n" +
			" {0};");
			indexInfo.put("IQUE_MSD_0",indexData_0);

		ArrayList indexColumns_1 = new ArrayList();
		HashMap indexData_1 = new HashMap();

		// This index lists the same three columns in reverse order, leading with the message type
		// for lookups by message type and company.
		indexColumns_1.add("MSD_MESSAGE_TYPE");
		indexColumns_1.add("MSD_CMP_ID");
		indexColumns_1.add("MSD_TYPE_ID");
			indexes.put("IQUE_MSD_1",indexColumns_1);
			indexList.add("IQUE_MSD_1");
			indexData_1.put("TYPE", "NON_UNIQUE_INDEX");
		indexData_1.put("DROP_STMT", "drop index ique_msd_1;");
		indexData_1.put("CREATE_STMT","create index ique_msd_1 on tque_msd_message_definition (\n" +
			"         msd_message_type,\n" +
			"         msd_cmp_id,\n" +
			"         msd_type_id\n" +
			" )\n" +
			" {0};");
			indexInfo.put("IQUE_MSD_1",indexData_1);
	}

	/** Class reference. */
	private static Class classRef;

	/**
	 * Looks up a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

    /**
     * classRef is filled on first use and reused afterwards; the looked-up name must match this
     * class or loading it fails with NoClassDefFoundError.
     */
    private static Logger logger = Logger.getLogger(((classRef == null
        ? (classRef = classForName("common.gendb.GenQueMsdMessageDefinitionTable")) : classRef)).getName());

}
