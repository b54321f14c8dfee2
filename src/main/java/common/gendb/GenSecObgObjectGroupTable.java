/*
 * Maps rows of the tsec_obg_object_group table to GenSecObgObjectGroup objects and keeps the
 * table's DDL and index metadata in static maps that the static initializer fills once. Read
 * methods build a query from a named statement (or from raw SQL) and execute it with the shared
 * instance from inst(). Its process method turns each row into an object through processRecord,
 * which reads the columns by position. Write methods pass an int array and a String array to
 * executeUpdate with a named statement. The metadata maps and the default-value fields are static,
 * so every caller shares them.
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
 * Serves two roles from one class: it reads result sets for the query layer and describes the
 * table for schema tooling.
 */
public class GenSecObgObjectGroupTable implements IRsProcessor, IGenDBTable {
    private static Logger logger_ = Logger.getLogger(GenSecObgObjectGroupTable.class.getName());

    public String getTableName() {
        return "tsec_obg_object_group";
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

    /**
     * Lookup by exact key, so names must match the upper-case keys used at registration, such as
     * "OBG_0_PK". An unknown name gives null.
     */
    public String getIndexType(String indexName) {
        String returnValue = null;

        HashMap idxInfo = (HashMap) indexInfo.get(indexName);
        if (null != idxInfo) {
            returnValue = (String) idxInfo.get("TYPE");
        }

        return returnValue;
    }

    /**
     * Only the UNIQUE_INDEX and UNIQUE_KEY types count as unique. The PRIMARY_KEY type stored for
     * OBG_0_PK, the NON_UNIQUE_INDEX type of ISEC_OBG_0 and an unknown name (null type) all return
     * false.
     */
    public boolean isIndexUnique(String indexName) {
        String idxType = getIndexType(indexName);

        return "UNIQUE_INDEX".equals(idxType) || "UNIQUE_KEY".equals(idxType);
    }

    /**
     * Returns the list object held in indexes itself, so changing it changes the shared static
     * metadata. Gives null for an unknown index name.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    public String getDropSql() {
        String returnValue = null;

        if (null != tableInfo) {
            returnValue = (String) tableInfo.get("DROP_STMT");
        }

        return returnValue;
    }

    /**
     * The stored create statement holds a literal {0} after the column list, and this class never
     * substitutes it.
     */
    public String getCreateSql() {
        String returnValue = null;

        if (null != tableInfo) {
            returnValue = (String) tableInfo.get("CREATE_STMT");
        }

        return returnValue;
    }

    public String getSynonymSql() {
        String returnValue = null;

        if (null != tableInfo) {
            returnValue = (String) tableInfo.get("SYNONYM_STMT");
        }

        return returnValue;
    }

    /**
     * OBG_0_PK's statements alter the table's constraint rather than dropping or creating a
     * standalone index.
     */
    public String getIndexDropSql(String indexName) {
        String returnValue = null;

        HashMap idxInfo = (HashMap) indexInfo.get(indexName);
        if (null != idxInfo) {
            returnValue = (String) idxInfo.get("DROP_STMT");
        }

        return returnValue;
    }

    public String getIndexCreateSql(String indexName) {
        String returnValue = null;

        HashMap idxInfo = (HashMap) indexInfo.get(indexName);
        if (null != idxInfo) {
            returnValue = (String) idxInfo.get("CREATE_STMT");
        }

        return returnValue;
    }

    /**
     * Index name mapped to a list of upper-case column names. Only ISEC_OBG_0 and OBG_0_PK are
     * registered.
     */
    public static HashMap indexes = new HashMap();

    /**
     * Index names in registration order: ISEC_OBG_0 first, then OBG_0_PK.
     */
    public static ArrayList indexList = new ArrayList();

    /**
     * One map per column with NAME, TYPE and LENGTH keys, in the same order that processRecord
     * reads the columns.
     */
    public static ArrayList tableColumns = new ArrayList();

    public static HashMap tableInfo = new HashMap();

    /**
     * Index name mapped to a map with TYPE, DROP_STMT and CREATE_STMT keys.
     */
    public static HashMap indexInfo = new HashMap();

    /**
     * toArray takes its result's runtime type from this array, and the casts to
     * GenSecObgObjectGroup[] in the query methods depend on that.
     */
    private Object[] _arrayTypeObj = GenSecObgObjectGroup.EMPTY_ARRAY;
    /**
     * A single instance that every read method reuses through inst().
     */
    private static GenSecObgObjectGroupTable _inst = new GenSecObgObjectGroupTable();


    // Default value for field: m_companyId
    public static int COMPANY_ID_DEFAULT_VALUE;

    // Default value for field: m_id
    public static int ID_DEFAULT_VALUE;

    // Default value for field: m_name
    public static String NAME_DEFAULT_VALUE;

    // Default value for field: m_description
    public static String DESCRIPTION_DEFAULT_VALUE;

    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Wraps the whole row loop in one begin/end iteration pair on the context's perf log under a
     * fixed phase label. Three rows yield an array of three objects, and no rows yield an empty
     * array.
     */
    public Object process(AustinContext ctxt, ResultSet rs)
        throws AustinException, SQLException {
        ArrayList result = new ArrayList();
        int count = 0;
        String phase = "RsProcessor::ReadingResultSet";

        ctxt.getPerfLog().beginIteration(phase);
        for(;rs.next(); ++count) {
            GenSecObgObjectGroup tmp = processRecord(ctxt, rs);
            if (null != tmp) {
                result.add(tmp);
            }
        }
        // endIteration runs only after the array is built, so the timed phase covers the
        // conversion too.
        Object[] returnVal = (Object[])result.toArray(_arrayTypeObj);
        ctxt.getPerfLog().endIteration(phase);
        return returnVal;
    }

    /**
     * Reads columns 1 through 4 by position (company id, id, name, description), so any query
     * using this processor must select them in that order.
     */
    public static GenSecObgObjectGroup processRecord(AustinContext ctxt,
                                                ResultSet rs)
        throws AustinException, SQLException {
        int idx = 0;
        GenSecObgObjectGroup tmpGenSecObgObjectGroup;

        // companyId
        int companyId = rs.getInt(++idx);
        // getInt returns 0 for SQL NULL, so wasNull, checked right after this column's read, tells
        // the cases apart: NULL becomes -1, while a stored 0 stays 0.
        companyId = 0 == companyId ?
            (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId) : companyId;
        // id
        int id = rs.getInt(++idx);
        id = 0 == id ?
            (rs.wasNull() ? ID_DEFAULT_VALUE : id) : id;
        // name
        String name = rs.getString(++idx);
        // A NULL string column becomes the empty-string default.
        name = null == name ? NAME_DEFAULT_VALUE : name;
        // description
        String description = rs.getString(++idx);
        description = null == description ? DESCRIPTION_DEFAULT_VALUE : description;

        tmpGenSecObgObjectGroup = new GenSecObgObjectGroup
            (companyId,
             id,
             name,
             description);
        return tmpGenSecObgObjectGroup;
    }

    /**
     * Runs SQL text supplied by the caller, whose select list must follow processRecord's column
     * order.
     */
    public static GenSecObgObjectGroup[] execDynQuery(AustinContext ctxt,
                                               String sql)
        throws AustinException{

        IQuery query = (IQuery) ctxt.getDBContext().newQuery(sql);
        return (GenSecObgObjectGroup[])query.execute(inst());
    }

    /**
     * Sends the company id, name and description, but not newRow's id, unlike insertAll. Zero
     * affected rows throws.
     */
    public static int insert(AustinContext ctxt, GenSecObgObjectGroup newRow)
        throws AustinException{

        String errorMsg =
            "Failed to insert 'GenSecObgObjectGroup' object.";

        int[] iParams = new int[] {
            newRow.getCompanyId()
        };

        String[] sParams = new String[] {
            newRow.getName(),
            newRow.getDescription()
        };

        int rowsUpdated = 0;

        rowsUpdated = ctxt.getDBContext().executeUpdate(
            QueryXML.GEN_SEC_OBG_OBJECT_GROUP_INSERT,
            iParams,
            sParams,
            errorMsg);

        if (0 == rowsUpdated) {
            throw new AustinException(errorMsg);
        }
        return rowsUpdated;
    }

    /**
     * Same as insert except that newRow's id is also sent as the second int parameter.
     */
    public static int insertAll(AustinContext ctxt, GenSecObgObjectGroup newRow)
        throws AustinException{

        String errorMsg =
            "Failed to insert 'GenSecObgObjectGroup' object using insertAll().";

        int[] iParams = new int[] {
            newRow.getCompanyId(),
            newRow.getId()
        };

        String[] sParams = new String[] {
            newRow.getName(),
            newRow.getDescription()
        };

        int rowsUpdated = 0;

        rowsUpdated = ctxt.getDBContext().executeUpdate(
            QueryXML.GEN_SEC_OBG_OBJECT_GROUP_INSERTALL,
            iParams,
            sParams,
            errorMsg);

        if (0 == rowsUpdated) {
            throw new AustinException(errorMsg);
        }
        return rowsUpdated;
    }

    /**
     * Runs a parameterless statement and expects exactly one int. A result of {42} returns 42,
     * while an empty or longer array throws.
     */
    public static int getSequence(AustinContext ctxt)
        throws AustinException{

        String errorMsg = "Failed to get sequence for 'GenSecObgObjectGroup'";

        IQuery query = ctxt.getDBContext().newQuery(
            QueryXML.GEN_SEC_OBG_OBJECT_GROUP_GETSEQUENCE,
            null,
            null);

        query.setErrMsg(errorMsg);
        int[] tmpSeq = ((int[])query.execute(Int1DProcessor.inst()));

        if (tmpSeq.length != 1) {
            throw new AustinException(errorMsg);
        }
        return tmpSeq[0];
    }

    /**
     * May return an empty array when the company has no groups.
     */
    public static GenSecObgObjectGroup[] getAll(AustinContext ctxt, int company_id)
        throws AustinException {

        int[] iParams = new int[] {company_id};
        String[] sParams = null;

        String errorMsg =
            "Failed to execute 'getAll' on 'GenSecObgObjectGroup'.";

        IQuery query = ctxt.getDBContext().newQuery(
            QueryXML.GEN_SEC_OBG_OBJECT_GROUP_GETALL, iParams, sParams);
        query.setErrMsg(errorMsg);
        return (GenSecObgObjectGroup[]) query.execute(inst());
    }

    /**
     * Filters by id alone, with no company id. No row returns null, one row returns it, and more
     * than one throws.
     */
    public static GenSecObgObjectGroup getById(AustinContext ctxt, int obg_id)
        throws AustinException {

        int[] iParams = new int[] {obg_id};
        String[] sParams = null;

        String errorMsg =
            "Failed to execute 'getById' on 'GenSecObgObjectGroup'.";

        IQuery query = ctxt.getDBContext().newQuery(
            QueryXML.GEN_SEC_OBG_OBJECT_GROUP_GETBYID, iParams, sParams);
        query.setErrMsg(errorMsg);
        GenSecObgObjectGroup[] returnVal = (GenSecObgObjectGroup[])query.execute(inst());
        if (returnVal.length > 1) {
            throw new AustinException("Too many values returned by " +
                                       "GenSecObgObjectGroup.getById(...).");
        }
        return (returnVal.length == 1 ? returnVal[0] : null);
    }

    /**
     * The company id goes in the int parameters and the name in the String parameters.
     */
    public static GenSecObgObjectGroup getByName(AustinContext ctxt, String obg_name, int company_id)
        throws AustinException {

        int[] iParams = new int[] {company_id};
        String[] sParams = new String[] {obg_name};

        String errorMsg =
            "Failed to execute 'getByName' on 'GenSecObgObjectGroup'.";

        IQuery query = ctxt.getDBContext().newQuery(
            QueryXML.GEN_SEC_OBG_OBJECT_GROUP_GETBYNAME, iParams, sParams);
        query.setErrMsg(errorMsg);
        GenSecObgObjectGroup[] returnVal = (GenSecObgObjectGroup[])query.execute(inst());
        if (returnVal.length > 1) {
            throw new AustinException("Too many values returned by " +
                                       "GenSecObgObjectGroup.getByName(...).");
        }
        return (returnVal.length == 1 ? returnVal[0] : null);
    }

    /**
     * Sends company id and id as ints and name and description as strings. Throws if no row was
     * changed.
     */
    public static int updateObjectGroup(AustinContext ctxt, GenSecObgObjectGroup newRow)
        throws AustinException{

        String errorMsg =
            "Failed to execute 'updateObjectGroup' on 'GenSecObgObjectGroup'.";

        int[] iParams = new int[] {
            newRow.getCompanyId(),
            newRow.getId()
        };

        String[] sParams = new String[] {
            newRow.getName(),
            newRow.getDescription()
        };

        int rowsUpdated = 0;

        rowsUpdated = ctxt.getDBContext().executeUpdate(
            QueryXML.GEN_SEC_OBG_OBJECT_GROUP_UPDATEOBJECTGROUP,
            iParams,
            sParams,
            errorMsg);

        if (0 == rowsUpdated) {
            throw new AustinException(errorMsg);
        }
        return rowsUpdated;
    }

    /**
     * Unlike the other writes, returns the count without checking it, so deleting a missing id
     * returns 0 and does not throw.
     */
    public static int delById(AustinContext ctxt, int obg_id)
        throws AustinException {
        String errorMsg =
            "Failed to execute 'delById' on 'GenSecObgObjectGroup'.";

        int[] iParams = new int[] {obg_id};

        return ctxt.getDBContext().executeUpdate(
            QueryXML.GEN_SEC_OBG_OBJECT_GROUP_DELBYID,
            iParams,
            null,
            errorMsg);
    }

    static {
        // The primary key gets type, drop and create entries in indexInfo here; its column list
        // goes into indexes and indexList near the end of this block.
        HashMap tmpInfo = null;

        tmpInfo = new HashMap();
        tmpInfo.put("TYPE", "PRIMARY_KEY");
        tmpInfo.put("DROP_STMT",
            "alter table tsec_obg_object_group drop \n     constraint obg_0_pk;");
        tmpInfo.put("CREATE_STMT",
            "alter table tsec_obg_object_group add \n     constraint obg_0_pk\n         primary key (obg_id);");
        indexInfo.put("OBG_0_PK", tmpInfo);

        HashMap tmpColumn = null;

        // Column entries are added in table order, matching the create statement and
        // processRecord.
        tmpColumn = new HashMap();
        tmpColumn.put("NAME", "obg_company_id");
        tmpColumn.put("TYPE", "number");
        tmpColumn.put("LENGTH", "9, 0");
        tableColumns.add(tmpColumn);

        tmpColumn = new HashMap();
        tmpColumn.put("NAME", "obg_id");
        tmpColumn.put("TYPE", "number");
        tmpColumn.put("LENGTH", "9, 0");
        tableColumns.add(tmpColumn);

        tmpColumn = new HashMap();
        tmpColumn.put("NAME", "obg_name");
        tmpColumn.put("TYPE", "varchar2");
        tmpColumn.put("LENGTH", "100");
        tableColumns.add(tmpColumn);

        tmpColumn = new HashMap();
        tmpColumn.put("NAME", "obg_description");
        tmpColumn.put("TYPE", "varchar2");
        tmpColumn.put("LENGTH", "200");
        tableColumns.add(tmpColumn);

        tableInfo.put("DROP_STMT",
            "\n drop table tsec_obg_object_group cascade constraints;");
        tableInfo.put("CREATE_STMT",
            "\n create table tsec_obg_object_group\n ( \n     obg_company_id                number(9, 0),\n     obg_id                        number(9, 0) not null,\n     obg_name                      varchar2(100),\n     obg_description               varchar2(200),\n     constraint obg_0_pk\n         primary key (obg_id)\n ) {0};\n \n ");
        // Drops the synonym obg before recreating it for the table.
        tableInfo.put("SYNONYM_STMT",
            "\n drop synonym obg;\n create synonym obg for tsec_obg_object_group;\n \n ");

        ArrayList tmpList = null;
        // A fresh map, so ISEC_OBG_0's entries don't overwrite OBG_0_PK's map, which is still
        // stored in indexInfo.
        tmpInfo = new HashMap();

        tmpList = new ArrayList();
        tmpList.add("OBG_NAME");
        indexes.put("ISEC_OBG_0", tmpList);
        indexList.add("ISEC_OBG_0");
        tmpInfo.put("TYPE", "NON_UNIQUE_INDEX");
        tmpInfo.put("DROP_STMT", "drop index isec_obg_0;");
        tmpInfo.put("CREATE_STMT",
            "create index isec_obg_0 on tsec_obg_object_group (\n         obg_name\n )\n {0};");
        indexInfo.put("ISEC_OBG_0", tmpInfo);

        // Added after ISEC_OBG_0, which fixes the order in indexList.
        tmpList = new ArrayList();
        tmpList.add("OBG_ID");
        indexes.put("OBG_0_PK", tmpList);
        indexList.add("OBG_0_PK");
        
        // Initialize default values
        COMPANY_ID_DEFAULT_VALUE = -1;
        // processRecord substitutes -1 for a NULL numeric column and "" for a NULL string column.
        ID_DEFAULT_VALUE = -1;
        NAME_DEFAULT_VALUE = "";
        DESCRIPTION_DEFAULT_VALUE = "";
    }
}
