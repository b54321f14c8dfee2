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
 * This class maps rows of tque_mqu_queue to GenQueMquQueue and back. A single shared instance
 * serves as the result-set processor.
 */
public class GenQueMquQueueTable implements IRsProcessor, IGenDBTable {
    /**
     * The logger name is resolved through Class.forName. A missing class surfaces as
     * NoClassDefFoundError during static initialisation.
     */
    private static Logger logger = Logger.getLogger(loadClass("common.gendb.GenQueMquQueueTable").getName());

    /**
     * This typed empty array makes list.toArray return a GenQueMquQueue[], so callers can cast the
     * result of process.
     */
    private Object[] _arrayTypeObj = GenQueMquQueue.EMPTY_ARRAY;
    private static GenQueMquQueueTable _inst = new GenQueMquQueueTable();

    /**
     * These defaults replace SQL NULL when reading rows. They are public and non-final, so
     * changing them changes every later read.
     */
    public static int QUEUE_ID_DEFAULT_VALUE = -1;
    public static int CMP_ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = ""; //$NON-NLS-1$
    public static String DESC_DEFAULT_VALUE = ""; //$NON-NLS-1$
    public static String PROTOCOL_DEFAULT_VALUE = ""; //$NON-NLS-1$
    public static String SYNC_SCRIPT_PATH_DEFAULT_VALUE = ""; //$NON-NLS-1$

    /**
     * These static maps and lists are filled once here and handed out directly by the getters, so
     * callers share and can alter them.
     */
    public static HashMap indexes;
    public static ArrayList indexList;
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    public static HashMap indexInfo;

    static {

        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();
        HashMap index;
        HashMap indexColumn;
        ArrayList indexData;

        // TABLE INDEX MQU_0_PK
        index = new HashMap();
        index.put("TYPE", "PRIMARY_KEY");
        index.put("DROP_STMT", "alter table tque_mqu_queue drop \n     constraint mqu_0_pk;");
        // The primary key covers only mqu_queue_id.
        index.put("CREATE_STMT", "alter table tque_mqu_queue add \n     constraint mqu_0_pk\n         primary key (mqu_queue_id);");
        indexInfo.put("MQU_0_PK", index);

        // TABLE INDEX MQU_1_UK
        index = new HashMap();
        index.put("TYPE", "UNIQUE_KEY");
        index.put("DROP_STMT", "alter table tque_mqu_queue drop \n     constraint mqu_1_uk;");
        // The unique key on mqu_name makes a name unique across the whole table, not just per
        // company.
        index.put("CREATE_STMT", "alter table tque_mqu_queue add \n     constraint mqu_1_uk\n         unique (mqu_name);");
        indexInfo.put("MQU_1_UK", index);

        // TABLE COLUMN MQU_QUEUE_ID
        indexColumn = new HashMap();
        indexColumn.put("NAME", "mqu_queue_id");
        indexColumn.put("TYPE", "number");
        // "9, 0" means at most 9 digits with no decimals. That fits in an int, for example
        // 999999999.
        indexColumn.put("LENGTH", "9, 0");
        tableColumns.add(indexColumn);

        // TABLE COLUMN MQU_CMP_ID
        indexColumn = new HashMap();
        indexColumn.put("NAME", "mqu_cmp_id");
        indexColumn.put("TYPE", "number");
        indexColumn.put("LENGTH", "9, 0");
        tableColumns.add(indexColumn);

        // TABLE COLUMN MQU_NAME
        indexColumn = new HashMap();
        indexColumn.put("NAME", "mqu_name");
        indexColumn.put("TYPE", "varchar2");
        indexColumn.put("LENGTH", "100");
        tableColumns.add(indexColumn);

        // TABLE COLUMN MQU_DESC
        indexColumn = new HashMap();
        indexColumn.put("NAME", "mqu_desc");
        indexColumn.put("TYPE", "varchar2");
        indexColumn.put("LENGTH", "2000");
        tableColumns.add(indexColumn);

        // TABLE COLUMN MQU_PROTOCOL
        indexColumn = new HashMap();
        indexColumn.put("NAME", "mqu_protocol");
        indexColumn.put("TYPE", "varchar2");
        indexColumn.put("LENGTH", "50");
        tableColumns.add(indexColumn);

        // TABLE COLUMN MQU_SYNC_SCRIPT_PATH
        indexColumn = new HashMap();
        indexColumn.put("NAME", "mqu_sync_script_path");
        indexColumn.put("TYPE", "varchar2");
        indexColumn.put("LENGTH", "2000");
        tableColumns.add(indexColumn);

        // TABLE INFO
        tableInfo.put("DROP_STMT", "\n drop table tque_mqu_queue cascade constraints;");
        // The {0} slot after the closing parenthesis must be filled in before this statement can
        // run. Column lengths here must match the limits in GenQueMquQueue.
        tableInfo.put("CREATE_STMT", "\n create table tque_mqu_queue\n ( \n     mqu_queue_id                  number(9, 0) not null,\n     mqu_cmp_id                    number(9, 0),\n     mqu_name                      varchar2(100) not null,\n     mqu_desc                      varchar2(2000),\n     mqu_protocol                  varchar2(50),\n     mqu_sync_script_path          varchar2(2000),\n     constraint mqu_0_pk\n         primary key (mqu_queue_id),\n     constraint mqu_1_uk\n         unique (mqu_name)\n ) {0};\n \n ");
        // The synonym script drops the synonym mqu before creating it again.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym mqu;\n create synonym mqu for tque_mqu_queue;\n \n ");

        // INDEX COLUMNS FOR MQU_0_PK
        indexData = new ArrayList();
        // The index column names here are upper case, while the column definitions above use lower
        // case.
        indexData.add("MQU_QUEUE_ID");
        indexes.put("MQU_0_PK", indexData);
        indexList.add("MQU_0_PK");

        // INDEX COLUMNS FOR MQU_1_UK
        indexData = new ArrayList();
        indexData.add("MQU_NAME");
        indexes.put("MQU_1_UK", indexData);
        indexList.add("MQU_1_UK");

    }

    /*
     * Table information
     */

    public String getTableName() {
        return "tque_mqu_queue";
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
        // An unknown index name yields null here and in the other per-index lookups.
        HashMap index = (HashMap) indexInfo.get(indexName);
        if (null != index) {
            return (String) index.get("TYPE");
        }
        return null;
    }

    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        // Only the two unique types count. "PRIMARY_KEY", as used by MQU_0_PK, returns false even
        // though a primary key is unique.
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    public String getDropSql() {
        // tableInfo is always set by the static block, so this check only matters if the public
        // field is reassigned.
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }
        return null;
    }

    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    public String getIndexDropSql(String indexName) {
        HashMap index = (HashMap) indexInfo.get(indexName);
        if (null != index) {
            return (String) index.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(String indexName) {
        HashMap index = (HashMap) indexInfo.get(indexName);
        if (null != index) {
            return (String) index.get("CREATE_STMT");
        }
        return null;
    }

    public static IRsProcessor inst() {
        return _inst;
    }

    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        // An empty result set yields an empty array, never null. The beginIteration/endIteration
        // pair is skipped if an exception is thrown mid-read.
        ArrayList list = new ArrayList();
        int rowCount = 0;
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            rowCount++;
            GenQueMquQueue data = processRecord(ctx, rs);
            // processRecord as shown never returns null, so every row read is added.
            if (data != null) {
                list.add(data);
            }
        }
        Object[] objArray = list.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return objArray;

    }

    /**
     * Columns are read by position 1 to 6, so the select list must return queue id, cmp id, name,
     * desc, protocol and sync script path in that order.
     */
    public static GenQueMquQueue processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        int tmp;
        String tmpStr;
        // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 is read. A stored 0
        // stays 0, while NULL becomes -1.
        GenQueMquQueue _instance = new GenQueMquQueue(
            ((tmp = rs.getInt(1)) == 0)?((rs.wasNull()) ? GenQueMquQueueTable.QUEUE_ID_DEFAULT_VALUE : tmp) : tmp,
            ((tmp = rs.getInt(2)) == 0)?((rs.wasNull()) ? GenQueMquQueueTable.CMP_ID_DEFAULT_VALUE : tmp) : tmp,
            (tmpStr = rs.getString(3))==null?GenQueMquQueueTable.NAME_DEFAULT_VALUE:tmpStr,
            (tmpStr = rs.getString(4))==null?GenQueMquQueueTable.DESC_DEFAULT_VALUE:tmpStr,
            (tmpStr = rs.getString(5))==null?GenQueMquQueueTable.PROTOCOL_DEFAULT_VALUE:tmpStr,
            (tmpStr = rs.getString(6))==null?GenQueMquQueueTable.SYNC_SCRIPT_PATH_DEFAULT_VALUE:tmpStr
        );
        return _instance;
    }

    public static GenQueMquQueue[] execDynQuery(AustinContext ctx, String whereSql) throws AustinException {
        // whereSql goes straight into newQuery, so the caller is responsible for its content.
        IQuery query = ctx.getDBContext().newQuery(whereSql);
        return (GenQueMquQueue[]) query.execute(inst());
    }


    /**
     * This method inserts a GenQueMquQueue into the tque_mqu_queue table.
     * Parameter: GenQueMquQueue _instance - The instance of GenQueMquQueue to insert.
     */
    public static int insert(AustinContext ctx, GenQueMquQueue _instance) throws AustinException {

        String error = "Failed to insert 'GenQueMquQueue' object.";
        GenQueMquQueue _inst = _instance;
        // The queue id is not passed to this insert. The parameter order (cmp id, then name, desc,
        // protocol, path) must match the placeholders of GEN_QUE_MQU_QUEUE_INSERT.
        int[] _ints = new int[] {
            _inst.getCmpId(),
        };
        String[] _strings = new String[] {
            _inst.getName(),
            _inst.getDesc(),
            _inst.getProtocol(),
            _inst.getSyncScriptPath(),
        };


        int result = 0;

        result = ctx.getDBContext().executeUpdate(QueryXML.GEN_QUE_MQU_QUEUE_INSERT, _ints, _strings, error);

        // A result of zero rows affected is turned into an exception, so a normal return means at
        // least one row was inserted.
        if (result == 0)
            throw new AustinException(error);
        return result;
    }


    /**
     * This method inserts a GenQueMquQueue into the tque_mqu_queue table,
     * including the queue id given by the instance.
     * Parameter: GenQueMquQueue _instance - The instance of GenQueMquQueue to insert.
     */
    public static int insertAll(AustinContext ctx, GenQueMquQueue _instance) throws AustinException {

        String error = "Failed to insert 'GenQueMquQueue' object using insertAll().";
        GenQueMquQueue _inst = _instance;
        // Unlike insert, this passes the instance's queue id first, so the id must be set
        // beforehand, for example from getSequence.
        int[] _ints = new int[] {
            _inst.getQueueId(),
            _inst.getCmpId(),
        };
        String[] _strings = new String[] {
            _inst.getName(),
            _inst.getDesc(),
            _inst.getProtocol(),
            _inst.getSyncScriptPath(),
        };


        int result = 0;

        result = ctx.getDBContext().executeUpdate(QueryXML.GEN_QUE_MQU_QUEUE_INSERTALL, _ints, _strings, error);

        if (result == 0) {
            throw new AustinException(error);
        }
        return result;
    }


    /**
     * This method returns a Sequence Id for GenQueMquQueue Objects.
     */
    public static int getSequence(AustinContext ctx) throws AustinException {
        String error = "Failed to get sequence for 'GenQueMquQueue'";
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_QUE_MQU_QUEUE_GETSEQUENCE, null,  null);
        query.setErrMsg(error);
        // Exactly one value is required; zero or several values raise the error.
        int[] ints = (int[]) query.execute(Int1DProcessor.inst());

        if (ints.length != 1) {
            throw new AustinException(error);
        }
        return ints[0];
    }


    /**
     * This method returns a GenQueMquQueue from the database by using
     * the primary key associated with the tque_mqu_queue table.
     * @param ctx  -  The AustinContext to use.
     * @return  GenQueMquQueue - an object mapped with the data associated
     * to that primary key, or null if none was found.
     * @throws AustinException  error occurred while executing the query.
     */
    public static GenQueMquQueue getQueueById(AustinContext ctx, int mqu_queue_id) throws AustinException {
        int[] _ints = new int[] {
            mqu_queue_id,
        };
        String[] _strings = null;
        String error = "Failed to execute 'getQueueById' on 'GenQueMquQueue'.";
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_QUE_MQU_QUEUE_GETQUEUEBYID, _ints, _strings);
        query.setErrMsg(error);
        GenQueMquQueue[] result = (GenQueMquQueue[]) query.execute(GenQueMquQueueTable.inst());
        // More than one row is treated as an error rather than picking one. The primary key on
        // mqu_queue_id makes at most one row expected.
        if (result.length > 1) {
            throw new AustinException("Too many values returned by GenQueMquQueue.getQueueById(...).");
        } else if (result.length == 1) {
            return result[0];
        } else {
            return null;
        }
    }


    /**
     * This method returns a GenQueMquQueue from the database by its name.
     * @param ctx  -  The AustinContext to use.
     * @return  GenQueMquQueue - an object mapped with the data associated
     * to that name, or null if none was found.
     * @throws AustinException  error occurred while executing the query.
     */
    public static GenQueMquQueue getByName(AustinContext ctx, String mqu_name) throws AustinException {
        int[] _ints = null;
        String[] _strings = new String[] {
            mqu_name,
        };
        String error = "Failed to execute 'getByName' on 'GenQueMquQueue'.";
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_QUE_MQU_QUEUE_GETBYNAME, _ints, _strings);
        query.setErrMsg(error);
        // mqu_name is unique table-wide because of mqu_1_uk, so at most one row is expected.
        GenQueMquQueue[] result = (GenQueMquQueue[]) query.execute(GenQueMquQueueTable.inst());
        if (result.length > 1) {
            throw new AustinException("Too many values returned by GenQueMquQueue.getByName(...).");
        } else if (result.length == 1) {
            return result[0];
        } else {
            return null;
        }
    }


    /**
     * This method returns a GenQueMquQueue from the database by its
     * company id and name.
     * @param ctx  -  The AustinContext to use.
     * @return  GenQueMquQueue - an object mapped with the data associated
     * to that company and name, or null if none was found.
     * @throws AustinException  error occurred while executing the query.
     */
    public static GenQueMquQueue getQueueByName(AustinContext ctx, int mqu_cmp_id, String mqu_name) throws AustinException {
        int[] _ints = new int[] {
            mqu_cmp_id,
        };
        String[] _strings = new String[] {
            mqu_name,
        };
        String error = "Failed to execute 'getQueueByName' on 'GenQueMquQueue'.";
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_QUE_MQU_QUEUE_GETQUEUEBYNAME, _ints, _strings);
        query.setErrMsg(error);
        GenQueMquQueue[] result = (GenQueMquQueue[]) query.execute(GenQueMquQueueTable.inst());
        // Both the company id and the name are passed. A name belonging to another company yields
        // null here, while getByName would still find it.
        if (result.length > 1) {
            throw new AustinException("Too many values returned by GenQueMquQueue.getQueueByName(...).");
        } else if (result.length == 1) {
            return result[0];
        } else {
            return null;
        }
    }


    /**
     * This method returns all GenQueMquQueue objects of a company.
     * @param ctx  -  The AustinContext to use.
     * @return  GenQueMquQueue[] - the objects mapped with the data associated
     * to that company.
     * @throws AustinException  error occurred while executing the query.
     */
    public static GenQueMquQueue[] getByCompany(AustinContext ctx, int mqu_cmp_id) throws AustinException {
        int[] _ints = new int[] {
            mqu_cmp_id,
        };
        String[] _strings = null;
        String error = "Failed to execute 'getByCompany' on 'GenQueMquQueue'.";
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_QUE_MQU_QUEUE_GETBYCOMPANY, _ints, _strings);
        query.setErrMsg(error);
        // There is no row-count check here; an unknown company gives an empty array.
        return (GenQueMquQueue[]) query.execute(GenQueMquQueueTable.inst());
    }


    /**
     * This method updates all GenQueMquQueue Objects with the primary key used to create the 'GenQueMquQueue' parameter.
     * Parameter: GenQueMquQueue _instance - The instance of GenQueMquQueue to use to update.
     */
    public static int updateAllById(AustinContext ctx, GenQueMquQueue _instance) throws AustinException {

        GenQueMquQueue _inst = _instance;

        // Only the queue id and the four strings are passed, so the cmp id is not part of this
        // update's parameters.
        int[] _ints = new int[] {
            _inst.getQueueId(),
        };
        String[] _strings = new String[] {
            _inst.getName(),
            _inst.getDesc(),
            _inst.getProtocol(),
            _inst.getSyncScriptPath(),
        };

        String error = "Failed to execute 'updateAllById' on 'GenQueMquQueue'.";
        int result = 0;

        result = ctx.getDBContext().executeUpdate(QueryXML.GEN_QUE_MQU_QUEUE_UPDATEALLBYID, _ints, _strings, error);

        // Zero rows updated, for example because the id does not exist, raises an exception.
        if (result == 0)
            throw new AustinException(error);
        return result;
    }


    /**
     * Deletes the rows matching the given company id and id; returns the number of rows deleted.
     */
    public static int delByCompanyAndId(AustinContext ctx, int companyId, int messageId) throws AustinException {

        // The parameter order is company id then id, and it must match
        // GEN_QUE_MQU_QUEUE_DELBYCOMPANYANDID.
        int[] _ints = new int[] {
            companyId,
            messageId,
        };

        String error = "Failed to execute 'delByCompanyAndId' on 'GenQueMquQueue'.";
        String[] _strings = null;

        // Unlike insert and update, zero deleted rows is returned as 0 rather than raised as an
        // error.
        int result= ctx.getDBContext().executeUpdate(QueryXML.GEN_QUE_MQU_QUEUE_DELBYCOMPANYANDID, _ints, _strings, error);
        return result;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The checked exception becomes an Error so this can be called from a static field
            // initialiser.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
