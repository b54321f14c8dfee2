package common.gendb;

import com.ibm.ccd.element.common.DbEntry;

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
 * This class wrappes and encapsulates a catalog_item table from the DB.  It also holds
 * a reference to the IRsProcessor implementation for writting a single results set to an
 * GenCtgItmItemTable and a list of DbEntry objects.   It supports all interactions with SQL queries/updates
 * that touch the catalog_item table in the database.
 */
public class GenCtgItmItemTable implements IRsProcessor, IGenDBTable {
    private static Logger logger = Logger.getLogger(GenCtgItmItemTable.class.getName());
    /**
     * These static collections are filled once by the static block below and returned directly by
     * the getters. Changes made by callers are seen by every user of this class.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    // Typed template array passed to list.toArray; it cannot be null.
    private Object[] _arrayTypeObj = DbEntry.EMPTY_ARRAY;
    /**
     * This is a single shared instance used as the row processor by every static query method. It
     * keeps no state per call.
     */
    private static GenCtgItmItemTable _inst = new GenCtgItmItemTable();
    /**
     * These defaults are public and not final. processRecord reads them for every NULL column, so
     * reassigning one changes how later rows are decoded.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int ID_DEFAULT_VALUE = -1;
    public static int CONTAINER_ID_DEFAULT_VALUE = -1;
    public static String PRIMARY_KEY_DEFAULT_VALUE = "";
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
    public static String STATUS_DEFAULT_VALUE = "";
    public static String COLLAB_INFO_DEFAULT_VALUE = "";

    // Table, column and index metadata used to create and drop the table.
    static {
        // ITM_0_UK exists only in indexInfo, where it has DDL. It is not placed in indexes or
        // indexList, and the table CREATE_STMT does not declare it. It has to be created
        // separately with its own CREATE_STMT.
        HashMap indexData = new HashMap();
        indexData.put("TYPE", "UNIQUE_KEY");
        indexData.put("DROP_STMT", "alter table tctg_itm_item drop \n     constraint itm_0_uk;");
        indexData.put("CREATE_STMT", "alter table tctg_itm_item add \n     constraint itm_0_uk\n         unique (itm_id, itm_next_version_id);");
        indexInfo.put("ITM_0_UK", indexData);

        indexData = new HashMap();
        indexData.put("TYPE", "UNIQUE_KEY");
        indexData.put("DROP_STMT", "alter table tctg_itm_item drop \n     constraint itm_1_uk;");
        indexData.put("CREATE_STMT", "alter table tctg_itm_item add \n     constraint itm_1_uk\n         unique (itm_container_id, itm_primary_key, itm_next_version_id);");
        indexInfo.put("ITM_1_UK", indexData);

        // The column entries are added in the same order as the result set positions 1 to 8 that
        // processRecord reads.
        HashMap columnData = new HashMap();
        columnData.put("NAME", "itm_company_id");
        columnData.put("TYPE", "number");
        columnData.put("LENGTH", "9, 0");
        tableColumns.add(columnData);

        columnData = new HashMap();
        columnData.put("NAME", "itm_id");
        columnData.put("TYPE", "number");
        columnData.put("LENGTH", "9, 0");
        tableColumns.add(columnData);

        columnData = new HashMap();
        columnData.put("NAME", "itm_container_id");
        columnData.put("TYPE", "number");
        columnData.put("LENGTH", "9, 0");
        tableColumns.add(columnData);

        columnData = new HashMap();
        columnData.put("NAME", "itm_primary_key");
        columnData.put("TYPE", "varchar2");
        columnData.put("LENGTH", "300");
        tableColumns.add(columnData);

        columnData = new HashMap();
        columnData.put("NAME", "itm_version_id");
        columnData.put("TYPE", "number");
        columnData.put("LENGTH", "9, 0");
        tableColumns.add(columnData);

        columnData = new HashMap();
        columnData.put("NAME", "itm_next_version_id");
        columnData.put("TYPE", "number");
        columnData.put("LENGTH", "9, 0");
        tableColumns.add(columnData);

        columnData = new HashMap();
        columnData.put("NAME", "itm_status");
        columnData.put("TYPE", "varchar2");
        columnData.put("LENGTH", "300");
        tableColumns.add(columnData);

        columnData = new HashMap();
        columnData.put("NAME", "itm_collab_info");
        columnData.put("TYPE", "varchar2");
        columnData.put("LENGTH", "3000");
        tableColumns.add(columnData);

        tableInfo.put("DROP_STMT", "\n drop table tctg_itm_item cascade constraints;");
        // The trailing {0} looks like a placeholder to be filled before the statement is run. The
        // table declares itm_1_uk inline.
        tableInfo.put("CREATE_STMT", "\n create table tctg_itm_item\n ( \n     itm_company_id                number(9, 0),\n     itm_id                        number(9, 0),\n     itm_container_id              number(9, 0) not null,\n     itm_primary_key               varchar2(300) not null,\n     itm_version_id                number(9, 0),\n     itm_next_version_id           number(9, 0) not null,\n     itm_status                    varchar2(300),\n     itm_collab_info               varchar2(3000),\n     constraint itm_1_uk\n         unique (itm_container_id, itm_primary_key, itm_next_version_id)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym itm;\n create synonym itm for tctg_itm_item;\n \n ");

        ArrayList indexColumns = new ArrayList();
        indexData = new HashMap();
        indexColumns.add("ITM_ID");
        indexColumns.add("ITM_NEXT_VERSION_ID");
        indexColumns.add("ITM_VERSION_ID");
        indexColumns.add("ITM_PRIMARY_KEY");
        indexColumns.add("ITM_CONTAINER_ID");
        indexColumns.add("ITM_COMPANY_ID");
        // The listed index columns are upper case, while the CREATE_STMT uses lower case. The
        // column order is the same in both.
        indexes.put("ICTG_ITM_0", indexColumns);
        indexList.add("ICTG_ITM_0");
        indexData.put("TYPE", "NON_UNIQUE_INDEX");
        indexData.put("DROP_STMT", "drop index ictg_itm_0;");
        indexData.put("CREATE_STMT", "create index ictg_itm_0 on tctg_itm_item (\n         itm_id,\n         itm_next_version_id,\n         itm_version_id,\n         itm_primary_key,\n         itm_container_id,\n         itm_company_id\n )\n {0};");
        indexInfo.put("ICTG_ITM_0", indexData);

        indexColumns = new ArrayList();
        indexData = new HashMap();
        indexColumns.add("ITM_PRIMARY_KEY");
        indexColumns.add("ITM_CONTAINER_ID");
        indexColumns.add("ITM_NEXT_VERSION_ID");
        indexColumns.add("ITM_VERSION_ID");
        indexColumns.add("ITM_ID");
        indexColumns.add("ITM_COMPANY_ID");
        indexes.put("ICTG_ITM_1", indexColumns);
        indexList.add("ICTG_ITM_1");
        indexData.put("TYPE", "NON_UNIQUE_INDEX");
        indexData.put("DROP_STMT", "drop index ictg_itm_1;");
        indexData.put("CREATE_STMT", "create index ictg_itm_1 on tctg_itm_item (\n         itm_primary_key,\n         itm_container_id,\n         itm_next_version_id,\n         itm_version_id,\n         itm_id,\n         itm_company_id\n )\n {0};");
        indexInfo.put("ICTG_ITM_1", indexData);

        indexColumns = new ArrayList();
        indexData = new HashMap();
        indexColumns.add("ITM_CONTAINER_ID");
        indexColumns.add("ITM_NEXT_VERSION_ID");
        indexColumns.add("ITM_VERSION_ID");
        indexColumns.add("ITM_ID");
        indexColumns.add("ITM_COMPANY_ID");
        indexes.put("ICTG_ITM_2", indexColumns);
        indexList.add("ICTG_ITM_2");
        indexData.put("TYPE", "NON_UNIQUE_INDEX");
        indexData.put("DROP_STMT", "drop index ictg_itm_2;");
        indexData.put("CREATE_STMT", "create index ictg_itm_2 on tctg_itm_item (\n         itm_container_id,\n         itm_next_version_id,\n         itm_version_id,\n         itm_id,\n         itm_company_id\n )\n {0};");
        indexInfo.put("ICTG_ITM_2", indexData);

        // ITM_1_UK is listed with its columns for lookup. Its DDL entry in indexInfo comes from
        // the block at the top.
        indexColumns = new ArrayList();
        indexColumns.add("ITM_CONTAINER_ID");
        indexColumns.add("ITM_PRIMARY_KEY");
        indexColumns.add("ITM_NEXT_VERSION_ID");
        indexes.put("ITM_1_UK", indexColumns);
        indexList.add("ITM_1_UK");
    }

    public String getTableName() {
        return "tctg_itm_item";
    }

    public ArrayList getColumns() {
        return GenCtgItmItemTable.tableColumns;
    }

    public HashMap getIndexes() {
        return GenCtgItmItemTable.indexes;
    }

    public ArrayList getIndexList() {
        return indexList;
    }

    /**
     * Returns null for an index name that has no metadata entry.
     */
    public String getIndexType(String indexName) {
        String retVal = null;
        HashMap indexData = (HashMap) GenCtgItmItemTable.indexInfo.get(indexName);

        if (null != indexData) {
            retVal = (String) indexData.get("TYPE");
        }
        return retVal;
    }

    /**
     * Both unique constraints and unique indexes count as unique. An unknown name counts as not
     * unique.
     */
    public boolean isIndexUnique(String indexName) {
        boolean retVal = false;
        String type = getIndexType(indexName);

        if (("UNIQUE_INDEX".equals(type)) ||
            ("UNIQUE_KEY".equals(type))) {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Returns null for a name that is not in indexes. That includes ITM_0_UK.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    public String getDropSql() {
        String retVal = null;

        // tableInfo is assigned when the class is initialised and never reset, so this null check
        // cannot fail. A missing key gives null.
        if (null != GenCtgItmItemTable.tableInfo) {
            retVal = (String) GenCtgItmItemTable.tableInfo.get("DROP_STMT");
        }
        return retVal;
    }

    public String getCreateSql() {
        String retVal = null;

        if (null != GenCtgItmItemTable.tableInfo) {
            retVal = (String) GenCtgItmItemTable.tableInfo.get("CREATE_STMT");
        }
        return retVal;
    }

    public String getSynonymSql() {
        String retVal = null;

        if (null != GenCtgItmItemTable.tableInfo) {
            retVal = (String) GenCtgItmItemTable.tableInfo.get("SYNONYM_STMT");
        }
        return retVal;
    }

    /**
     * Returns null when indexInfo has no entry for the name.
     */
    public String getIndexDropSql(String indexName) {
        String retVal = null;
        HashMap indexData = (HashMap) GenCtgItmItemTable.indexInfo.get(indexName);

        if (null != indexData) {
            retVal = (String) indexData.get("DROP_STMT");
        }
        return retVal;
    }

    public String getIndexCreateSql(String indexName) {
        String retVal = null;
        HashMap indexData = (HashMap) GenCtgItmItemTable.indexInfo.get(indexName);

        if (null != indexData) {
            retVal = (String) indexData.get("CREATE_STMT");
        }
        return retVal;
    }

    public static IRsProcessor inst() {
        return _inst;
    }

/**
 * Process this entire results set.  Do this by reading the entire result set,
 * and creating a new DbEntry object for each row, which are returned
 * by this method as an array.
 *
 * @param  context  AustinContext object of the currently executing process
 * @param  rs       A resultset to process.
 * @return          Array of DbEntry objects, one for each row of
 *          data processed if no exception encountered.
 * @exception  AustinException   If error occurs during processing
 * @exception  SQLException      If error occurs during processing
 */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        ArrayList list = new ArrayList();
        int rt = 0;

        // The begin and end calls wrap both the row loop and the array build. If an exception is
        // thrown partway through, endIteration is not reached.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        // The counter rt is incremented for every row but is never read. Rows for which
        // processRecord returns null are skipped.
        while (rs.next()) {
            rt++;
            DbEntry item = processRecord(context, rs);
            if (item != null) {
                list.add(item);
            }
        }
        // Passing the typed template makes toArray return a DbEntry[], which callers cast the
        // result to. An empty result set gives an empty array, not null.
        Object[] items = list.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return items;
    }

/**
* Process a record from the results set.  Create a DbEntry
* object from the data, and return it.
*
* @param  context  AustinContext Object of the currently executing process.
* @param  rs    ResultSet containing data.
* @return          DbEntry Object containing data from the current row.
* @exception  AustinException   If error occurs during processing
* @exception  SQLException      If error occurs during processing
*/
    public static DbEntry processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        int companyId;
        int id;
        int containerId;
        String primaryKey;
        int versionId;
        int nextVersionId;
        String status;
        String collabInfo;
        // JDBC getInt returns 0 for SQL NULL, so wasNull is checked only when the value read is 0.
        // A real 0 is kept; a NULL becomes the -1 default. Each wasNull call must follow its own
        // getInt, because it reports on the most recent read. That is why the arguments are read
        // one after another inside the call.
        GenCtgItmItem item = new GenCtgItmItem(
            ((companyId = rs.getInt(1)) == 0 ? (rs.wasNull() ? GenCtgItmItemTable.COMPANY_ID_DEFAULT_VALUE : companyId) : companyId),
            ((id = rs.getInt(2)) == 0 ? (rs.wasNull() ? GenCtgItmItemTable.ID_DEFAULT_VALUE : id) : id),
            ((containerId = rs.getInt(3)) == 0 ? (rs.wasNull() ? GenCtgItmItemTable.CONTAINER_ID_DEFAULT_VALUE : containerId) : containerId),
            ((primaryKey = rs.getString(4)) == null ? GenCtgItmItemTable.PRIMARY_KEY_DEFAULT_VALUE : primaryKey),
            ((versionId = rs.getInt(5)) == 0 ? (rs.wasNull() ? GenCtgItmItemTable.VERSION_ID_DEFAULT_VALUE : versionId) : versionId),
            ((nextVersionId = rs.getInt(6)) == 0 ? (rs.wasNull() ? GenCtgItmItemTable.NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId) : nextVersionId),
            ((status = rs.getString(7)) == null ? GenCtgItmItemTable.STATUS_DEFAULT_VALUE : status),
            ((collabInfo = rs.getString(8)) == null ? GenCtgItmItemTable.COLLAB_INFO_DEFAULT_VALUE : collabInfo));
        return new DbEntry(item);
    }

/**
 * Execute a query built from the given string and process its result set into
 * an array of DbEntry objects.
 *
 * @param  context  AustinContext object which is executing this operation
 * @param xmlName    Query passed to the DbContext to build the Query Object
 *           which we will execute to accomplish this method.
 * @return          Array of DbEntry objects processed from the executed query.
 * @exception  AustinException   If error occurs during processing
 */
    public static DbEntry[] execDynQuery(AustinContext context, String xmlName) throws AustinException {
        // The query string is given to newQuery as-is, and the rows are read through the shared
        // processor.
        return (DbEntry[]) context.getDBContext().newQuery(xmlName).execute(inst());
    }

/**
 * Insert the data as a new row in
 * the database.
 *
 * @param  context  AustinContext object which is executing this operation
 * @param entry    DbEntry entry to insert into the DB.
 * @return           int number of rows inserted.
 * @exception  AustinException   If error occurs during processing
 */
    public static int insert(AustinContext context, DbEntry entry) throws AustinException {
        GenCtgItmItem data = entry.getGenCtgItmItem();
        String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbEntry' object.";
        // The plain insert sends no id. The slot order (company, container, version, next version)
        // must match the placeholders of GEN_CTG_ITM_ITEM_INSERT, so reordering these assignments
        // changes which column gets which value.
        int[] values = new int[4];
        values[0] = data.getCompanyId();
        values[1] = data.getContainerId();
        values[2] = data.getVersionId();
        values[3] = data.getNextVersionId();
        String[] strValues = new String[3];
        strValues[0] = data.getPrimaryKey();
        strValues[1] = data.getStatus();
        strValues[2] = data.getCollabInfo();
        int returnCode = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ITM_ITEM_INSERT, values, strValues, errMsg);
        // An update count of 0 means no row was written, and that is treated as a failure instead
        // of being returned.
        if (0 == returnCode) {
            throw new AustinException(errMsg);
        }
        return returnCode;
    }

    public static int insertAll(AustinContext context, DbEntry entry) throws AustinException {
        String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbEntry' object using insertAll().";
        GenCtgItmItem data = entry.getGenCtgItmItem();
        // insertAll also sends the item id, in the second int slot, so it expects the caller to
        // have set the id already, for example from getSequence.
        int[] values = new int[5];
        values[0] = data.getCompanyId();
        values[1] = data.getId();
        values[2] = data.getContainerId();
        values[3] = data.getVersionId();
        values[4] = data.getNextVersionId();
        String[] strValues = new String[3];
        strValues[0] = data.getPrimaryKey();
        strValues[1] = data.getStatus();
        strValues[2] = data.getCollabInfo();
        int returnCode = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ITM_ITEM_INSERTALL, values, strValues, errMsg);
        if (0 == returnCode) {
            throw new AustinException(errMsg);
        }
        return returnCode;
    }

    public static int getSequence(AustinContext context) throws AustinException {
        String errMsg = "Failed to get sequence for 'GenCtgItmItem'";
        int[] values = null;
        // The casts on the null arrays pick the newQuery overload that takes int[] and String[].
        // The query has no bind values.
        IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_ITM_ITEM_GETSEQUENCE, values, (String[]) null);
        q.setErrMsg(errMsg);
        int[] value = (int[]) q.execute(Int1DProcessor.inst());
        // The sequence query must yield exactly one int. An empty or multi-row result is reported
        // with the same error message.
        if (value.length != 1) {
            throw new AustinException(errMsg);
        }
        return value[0];
    }

/**
 *  Delete item with specified company id and container id from the database.
 *
 * @param  context    AustinContext object
 * @param companyId     int specifying the  company_id of the data to delete in the database.
 * @param containerId   int specifying the container_id of the data to delete in the database.
 * @return         int value telling number of rows effected by this msg
 * @exception  AustinException   If error occurs during processing
 */
    public static int delByCatalogId(AustinContext context, int companyId, int containerId) throws AustinException {
        int[] values = new int[2];
        values[0] = companyId;
        values[1] = containerId;
        String[] strValues = null;
        // The result is returned without checking it, so deleting zero rows is not an error.
        return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ITM_ITEM_DELBYCATALOGID, values, strValues, "Failed to execute 'delByCatalogId' on 'com.ibm.ccd.element.common.DbEntry'.");
    }

/**
 *  Delete item with specified version id, id, company id and container id from the database.
 *
 * @param  context    AustinContext object
 * @param companyId     int specifying the  company_id of the data to delete from the database.
 * @param id        int specifying id of the record to delete from the database.
 * @param versionId     int specifying version id of the record to delete from the database.
 * @param nextVersionId    int specifying the next version id of the record to delete from the database.
 * @return         int value telling number of rows effected by this msg
 * @exception  AustinException   If error occurs during processing
 */
    public static int delByIdVersion(AustinContext context, int companyId, int id, int versionId, int nextVersionId) throws AustinException {
        int[] values = new int[4];
        values[0] = companyId;
        values[1] = id;
        values[2] = versionId;
        values[3] = nextVersionId;
        String[] strValues = null;
        return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ITM_ITEM_DELBYIDVERSION, values, strValues, "Failed to execute 'delByIdVersion' on 'com.ibm.ccd.element.common.DbEntry'.");
    }

/**
 *  Delete item with specified id from the database.
 *
 * @param  context    AustinContext object
 * @param companyId     int specifying the  company_id of the data to delete in the database.
 * @param id        int specifying the id of the data to delete in the database.
 * @param nextVersionId    int specifying a version value of the data to delete in the database.
 * @param versionId     int specifying a version value of the data to delete in the database.
 * @return         int value telling number of rows effected by this msg
 * @exception  AustinException   If error occurs during processing
 */
    public static int delByIdGEVersion(AustinContext context, int companyId, int id, int nextVersionId, int versionId) throws AustinException {
        // The parameter order here is (nextVersionId, versionId), the reverse of delByIdVersion.
        // The bind slots follow the parameter order, so callers must not swap them.
        int[] values = new int[4];
        values[0] = companyId;
        values[1] = id;
        values[2] = nextVersionId;
        values[3] = versionId;
        String[] strValues = null;
        return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ITM_ITEM_DELBYIDGEVERSION, values, strValues, "Failed to execute 'delByIdGEVersion' on 'com.ibm.ccd.element.common.DbEntry'.");
    }

/**
 *  Delete item with specified id from the database.
 *
 * @param  context    AustinContext object
 * @param companyId     int specifying the  company_id of the data to delete in the database.
 * @param id        int specifying the id of the data to delete in the database.
 * @return         int value telling number of rows effected by this msg
 * @exception  AustinException   If error occurs during processing
 */
    public static int delById(AustinContext context, int companyId, int id) throws AustinException {
        int[] values = new int[2];
        values[0] = companyId;
        values[1] = id;
        String[] strValues = null;
        return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ITM_ITEM_DELBYID, values, strValues, "Failed to execute 'delById' on 'com.ibm.ccd.element.common.DbEntry'.");
    }

/**
 *  Delete item with specified company id and container id and version id from the database.
 *
 * @param  context    AustinContext object
 * @param companyId     int specifying the  company_id of the data to delete in the database.
 * @param containerId   int specifying the container_id of the data to delete in the database.
 * @param versionId   int specifying the version id of the data to delete in the database.
 * @return         int value telling number of rows effected by this msg
 * @exception  AustinException   If error occurs during processing
 */
    public static int delByCatalogIdVersionId(AustinContext context, int companyId, int containerId, int versionId) throws AustinException {
        int[] values = new int[3];
        values[0] = companyId;
        values[1] = containerId;
        values[2] = versionId;
        String[] strValues = null;
        return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ITM_ITEM_DELBYCATALOGIDVERSIONID, values, strValues, "Failed to execute 'delByCatalogIdVersionId' on 'com.ibm.ccd.element.common.DbEntry'.");
    }

/**
 * Get a single item from the database.  This item is returned only if it matches
 * the companyId and the id and version id, and next version id exactly.  If there are no results matching
* this query, null will be returned.  Any error, including having multiple
* records returned, is propagated back to the caller as an exception.
 *
 * @param  context    AustinContext object
 * @param companyId     int required for qualifying data in the database.
 * @param id      int required for qualifying the data in the database.
 * @param versionId    int required for qualifying the data in the database.
 * @param nextVersionId    int required for qualifying the data in the database.
 * @return         DbEntry object containing data from the database which met the qualifications.  May be null.
 * @exception  AustinException   If error occurs during processing
 */
    public static DbEntry getByIdVersion(AustinContext context, int companyId, int id, int versionId, int nextVersionId) throws AustinException {
        int[] values = new int[4];

        values[0] = companyId;
        values[1] = id;
        values[2] = versionId;
        values[3] = nextVersionId;
        String[] objValues = null;
        String errMsg = "Failed to execute 'getByIdVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_ITM_ITEM_GETBYIDVERSION, values, objValues);
        q.setErrMsg(errMsg);
        DbEntry[] entries = (DbEntry[]) q.execute(inst());
        // More than one matching row is an error, not a choice of one. No match returns null.
        if (entries.length > 1) {
            throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbEntry.getByIdVersion(...).");
        }
        if (entries.length == 1) {
            return entries[0];
        }
        return null;
    }

/**
 * Get a single item from the database.  This item is returned only if it matches
 * the companyId, the id, the container id, version id and next version id exactly.  If there are no results matching
* this query, null will be returned.  Any error, including having multiple
* records returned, is propagated back to the caller as an exception.
 *
 * @param  context    AustinContext object
 * @param companyId     int required for qualifying data in the database.
 * @param id               int required for qualifying the data in the database.
 * @param containerId      int required for qualifying the data in the database.
 * @param versionId          int required for qualifying the data in the database.
 * @param nextVersionId        int required for qualifying the data in the database.
 * @return         DbEntry object containing data from the database which met the qualifications.  May be null.
 * @exception  AustinException   If error occurs during processing
 */
    public static DbEntry getByIdCtgVersion(AustinContext context, int companyId, int id, int containerId, int versionId, int nextVersionId) throws AustinException {
        int[] values = new int[5];

        values[0] = companyId;
        values[1] = id;
        values[2] = containerId;
        values[3] = versionId;
        values[4] = nextVersionId;
        String[] objValues = null;
        String errMsg = "Failed to execute 'getByIdCtgVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_ITM_ITEM_GETBYIDCTGVERSION, values, objValues);
        q.setErrMsg(errMsg);
        DbEntry[] entries = (DbEntry[]) q.execute(inst());
        if (entries.length > 1) {
            throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbEntry.getByIdCtgVersion(...).");
        }
        if (entries.length == 1) {
            return entries[0];
        }
        return null;
    }

/**
 * Get a single item from the database.  This item is returned only if it match
 * the companyId and primaryKey and next version id, and version id exactly.  If there are no results matching
* this query, null will be returned.  Any error, including having multiple
* records returned, is propagated back to the caller as an exception.
 *
 * @param  context    AustinContext object
 * @param companyId     int required for qualifying data in the database.
 * @param containerId   int required for qualifying the data in the database.
 * @param primaryKey      String required for qualifying the data in the database.
 * @param versionId           int required for qualifying the data in the database.
 * @param nextVersionId       int required for qualifying the data in the database.
 * @return         DbEntry object containing data from the database which met the qualifications.  May be null.
 * @exception  AustinException   If error occurs during processing or more than one record matches.
 */
    public static DbEntry getByPrimaryKeyVersion(AustinContext context, int companyId, int containerId, String primaryKey, int versionId, int nextVersionId) throws AustinException {
        // primaryKey travels separately as the only string bind. The four int slots are company,
        // container, version and next version in that order.
        int[] values = new int[4];

        values[0] = companyId;
        values[1] = containerId;
        values[2] = versionId;
        values[3] = nextVersionId;
        String[] strValues = new String[1];
        strValues[0] = primaryKey;
        String errMsg = "Failed to execute 'getByPrimaryKeyVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_ITM_ITEM_GETBYPRIMARYKEYVERSION, values, strValues);
        q.setErrMsg(errMsg);
        DbEntry[] entries = (DbEntry[]) q.execute(inst());
        if (entries.length > 1) {
            throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbEntry.getByPrimaryKeyVersion(...).");
        }
        if (entries.length == 1) {
            return entries[0];
        }
        return null;
    }

/**
 * Get items from the database.  These items are returned only if they match
 * the company id and container id and version id exactly.  If there are no results matching
* this query, an empty array will be returned.
 *
 * @param  context    AustinContext object
 * @param companyId     int required for qualifying data in the database.
 * @param containerId            int required for qualifying the data in the database.
 * @param versionId               int required for qualifying the data in the database.
 * @param nextVersionId           int required for qualifying the data in the database.
 * @return         Array of DbEntry objects containing data from the database which met the qualifications
 * @exception  AustinException   If error occurs during processing
 */
    public static DbEntry[] getByCatalogVersion(AustinContext context, int companyId, int containerId, int versionId, int nextVersionId) throws AustinException {
        int[] values = new int[4];

        values[0] = companyId;
        values[1] = containerId;
        values[2] = versionId;
        values[3] = nextVersionId;
        String[] strValues = null;
        String errMsg = "Failed to execute 'getByCatalogVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_ITM_ITEM_GETBYCATALOGVERSION, values, strValues);
        q.setErrMsg(errMsg);
        // This can return several rows. An empty array, never null, means no match.
        return (DbEntry[]) q.execute(inst());
    }
}
