/*
 * Maps rows of the tctg_cce_ctlg_ctlg_export table to GenCtgCceCtlgCtlgExport records and back,
 * and also describes that table's columns, indexes and DDL text. Static query methods build int
 * and String parameter arrays from a record or from key values, pass them with a QueryXML query id
 * to the context's DB context, and read results back through the shared singleton processor, whose
 * process method turns each result-set row into a record through processRecord. The column, table
 * and index descriptions live in public static collections that the static initializer fills once;
 * the instance getters read those same collections, so every instance and caller shares them.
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
 * Acts both as the result-set processor that queries hand rows to and as the table description;
 * all of its state is static except the array used to type results.
 */
public class GenCtgCceCtlgCtlgExportTable implements IRsProcessor, IGenDBTable {

    public String getTableName() {
        return _strTblNm;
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
     * Looks the index up in indexInfo and returns its TYPE entry, or null when no index is
     * registered under that exact key, so the lookup must use the upper-case names such as
     * ICTG_CCE_0.
     */
    public String getIndexType(String indexName) {
        HashMap amap = (HashMap) indexInfo.get(indexName);

        if (null != amap) {
            return (String) amap.get("TYPE");
        } else {
            return null;
        }
    }
    /**
     * True only for the types UNIQUE_INDEX and UNIQUE_KEY; every index registered below is
     * NON_UNIQUE_INDEX, so each of them gives false, and so does an unknown name, because its type
     * is null.
     */
    public boolean isIndexUnique(String indexName) {
        String indexType = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
    }

    /**
     * Returns the column list stored for the index, in index order, for example [CCE_ID,
     * CCE_COMPANY_ID] for ICTG_CCE_1, or null for an unknown name.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * The returned statement text includes cascade constraints, so running it also drops the
     * constraints that depend on the table.
     */
    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        } else {
            return null;
        }
    }

    /**
     * The returned text still holds the literal {0} placeholder after the closing parenthesis;
     * nothing in this class fills it, so whoever runs the statement must substitute it first.
     */
    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    /**
     * The returned script drops the synonym cce and then recreates it for this table, so it is two
     * statements in one string.
     */
    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        } else {
            return null;
        }
    }

    /**
     * Null when the index name is not registered, as in the other index lookups.
     */
    public String getIndexDropSql(String indexName) {
        HashMap amap = (HashMap) indexInfo.get(indexName);

        if (null != amap) {
            return (String) amap.get("DROP_STMT");
        } else {
            return null;
        }
    }

    /**
     * Like the table create text, each index create text ends with an unfilled {0} placeholder.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap amap = (HashMap) indexInfo.get(indexName);

        if (null != amap) {
            return (String) amap.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    /**
     * Single shared processor; the query methods below pass this instance to every execute call
     * instead of making new ones.
     */
    private static IRsProcessor _inst = new GenCtgCceCtlgCtlgExportTable();

    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Only its runtime type matters: toArray copies the rows into an array of this type, which is
     * what lets callers cast the result of process to GenCtgCceCtlgCtlgExport[].
     */
    private Object[] _arrayTypeObj = GenCtgCceCtlgCtlgExport.EMPTY_ARRAY;

    /**
     * Reads the result set to its end, maps each row with processRecord, and returns the records
     * in row order as one array; an empty result set gives an empty array of the same type, never
     * null.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {

        ArrayList resultArray = new ArrayList();
        int count = 0;
        GenCtgCceCtlgCtlgExport record = null;

        // PerfLog::BeginIteration(ReadingResultSet)
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        // The row count is kept in a local here but does not change what is returned.
        while (rs.next()) {
            count++;
            record = processRecord(context, rs);
            if (record != null) {
                resultArray.add(record);
            }
        }

        Object[] array = resultArray.toArray(_arrayTypeObj);

        // PerfLog::EndIteration(ReadingResultSet)
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return array;
    }

    /**
     * Reads columns by position, 1 to 15, so the query's select list must give them in table
     * column order, which is also the constructor argument order.
     */
    public static GenCtgCceCtlgCtlgExport processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        GenCtgCceCtlgCtlgExport record;
        // JDBC getInt returns 0 for SQL NULL, so a 0 is checked with wasNull to tell a stored 0
        // from a NULL: a stored 0 stays 0, while NULL becomes COMPANY_ID_DEFAULT_VALUE, -1 unless
        // that field was changed.
        int f1 = rs.getInt(1);
        if (f1 == 0) {
            // wasNull reports on the column read last, so this check must stay directly after its
            // own getInt and before the next column is read.
            f1 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.COMPANY_ID_DEFAULT_VALUE : f1);
        }
        int f2 = rs.getInt(2);
        if (f2 == 0) {
            f2 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.ID_DEFAULT_VALUE : f2);
        }
        // getString returns null for SQL NULL, so no wasNull check is needed for text columns; a
        // null is replaced by the matching default.
        String f3 = rs.getString(3);
        if (f3 == null) {
            f3 = GenCtgCceCtlgCtlgExportTable.NAME_DEFAULT_VALUE;
        }
        String f4 = rs.getString(4);
        if (f4 == null) {
            f4 = GenCtgCceCtlgCtlgExportTable.TYPE_DEFAULT_VALUE;
        }
        // The remaining int columns repeat the same pattern: a 0 read from a NULL becomes that
        // column's default, while a real 0 is kept.
        int f5 = rs.getInt(5);
        if (f5 == 0) {
            f5 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.SRC_CATALOG_ID_DEFAULT_VALUE : f5);
        }
        int f6 = rs.getInt(6);
        if (f6 == 0) {
            f6 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.SRC_SELECTION_ID_DEFAULT_VALUE : f6);
        }
        int f7 = rs.getInt(7);
        if (f7 == 0) {
            f7 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.SRC_VERSION_ID_DEFAULT_VALUE : f7);
        }
        int f8 = rs.getInt(8);
        if (f8 == 0) {
            f8 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.SRC_VERSION_ID2_DEFAULT_VALUE : f8);
        }
        int f9 = rs.getInt(9);
        if (f9 == 0) {
            f9 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.DEST_CATALOG_ID_DEFAULT_VALUE : f9);
        }
        int f10 = rs.getInt(10);
        if (f10 == 0) {
            f10 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.SPEC_MAP_ID_DEFAULT_VALUE : f10);
        }
        String f11 = rs.getString(11);
        if (f11 == null) {
            f11 = GenCtgCceCtlgCtlgExportTable.DIFF_TYPES_DEFAULT_VALUE;
        }
        int f12 = rs.getInt(12);
        if (f12 == 0) {
            f12 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.JOB_ID_DEFAULT_VALUE : f12);
        }
        int f13 = rs.getInt(13);
        if (f13 == 0) {
            f13 = (rs.wasNull() ?
                GenCtgCceCtlgCtlgExportTable.REQUEST_ID_DEFAULT_VALUE : f13);
        }
        String f14 = rs.getString(14);
        if (f14 == null) {
            f14 = GenCtgCceCtlgCtlgExportTable.SCRIPT_PATH_DEFAULT_VALUE;
        }
        String f15 = rs.getString(15);
        if (f15 == null) {
            f15 = GenCtgCceCtlgCtlgExportTable.PARAMS_DOC_PATH_DEFAULT_VALUE;
        }
        // Arguments are passed in the same order the columns were read, so changing the column
        // order means changing both the reads and this call.
        record = new GenCtgCceCtlgCtlgExport(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15);
        return record;
    }

    /**
     * Runs caller-supplied SQL text through the same row mapping, so its select list must return
     * the 15 columns in the order processRecord reads them.
     */
    public static GenCtgCceCtlgCtlgExport[] execDynQuery(AustinContext context, String dynSql) throws AustinException {
        return (GenCtgCceCtlgCtlgExport[]) context.getDBContext().newQuery(dynSql).execute(GenCtgCceCtlgCtlgExportTable.inst());
    }

    /**
     * Binds the nine int fields and the five text fields in separate arrays; the id is not among
     * them, so it is not supplied from the record here.
     */
    public static int insert(AustinContext context, GenCtgCceCtlgCtlgExport object) throws AustinException {
        GenCtgCceCtlgCtlgExport p = object;
        int rowCount = 0;
        // The same message is passed down for database errors and reused for the exception thrown
        // when no row is inserted.
        String msg = "Failed to insert 'GenCtgCceCtlgCtlgExport' object.";

        // Positions within each array are passed as they stand, so reordering entries changes
        // which value reaches which query parameter.
        int intArray[] = {
                    p.getCompanyId(),
                    p.getSrcCatalogId(),
                    p.getSrcSelectionId(),
                    p.getSrcVersionId(),
                    p.getSrcVersionId2(),
                    p.getDestCatalogId(),
                    p.getSpecMapId(),
                    p.getJobId(),
                    p.getRequestId(),
        };

        String strArray[] = {
                    p.getName(),
                    p.getType(),
                    p.getDiffTypes(),
                    p.getScriptPath(),
                    p.getParamsDocPath(),
        };

        int queryId = QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_INSERT;
        rowCount = context.getDBContext().executeUpdate(queryId, intArray, strArray, msg);
        // A count of 0 is treated as failure, so a successful return always means at least one row
        // was written.
        if (rowCount == 0) {
            throw new AustinException(msg);
        }

        return rowCount;
    }

    /**
     * Same as insert but with the id added as the second int value, for records whose id is
     * already set, for example one taken from getSequence.
     */
    public static int insertAll(AustinContext context, GenCtgCceCtlgCtlgExport object) throws AustinException {
        GenCtgCceCtlgCtlgExport p = object;
        int rowCount = 0;
        String msg = "Failed to insert 'GenCtgCceCtlgCtlgExport' object using insertAll().";

        // The id sits between the company id and the source catalog id, so the int array has ten
        // entries here against nine in insert.
        int intArray[] = {
                    p.getCompanyId(),
                    p.getId(),
                    p.getSrcCatalogId(),
                    p.getSrcSelectionId(),
                    p.getSrcVersionId(),
                    p.getSrcVersionId2(),
                    p.getDestCatalogId(),
                    p.getSpecMapId(),
                    p.getJobId(),
                    p.getRequestId(),
        };

        String strArray[] = {
                    p.getName(),
                    p.getType(),
                    p.getDiffTypes(),
                    p.getScriptPath(),
                    p.getParamsDocPath(),
        };

        int queryId = QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_INSERTALL;
        rowCount = context.getDBContext().executeUpdate(queryId, intArray, strArray, msg);
        if (rowCount == 0) {
            throw new AustinException(msg);
        }

        return rowCount;
    }

    /**
     * Runs the sequence query with no parameters and reads one int column per row through
     * Int1DProcessor.
     */
    public static int getSequence(AustinContext context) throws AustinException {
        String msg = "Failed to get sequence for 'GenCtgCceCtlgCtlgExport'";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_GETSEQUENCE, null, null);
        query.setErrMsg(msg);
        int[] result = (int[]) query.execute(Int1DProcessor.inst());
        // Exactly one value is required: an empty result or more than one row both throw, so the
        // caller never receives a default value.
        if (result.length != 1){
            throw new AustinException(msg);
        }
        return result[0];
    }
    /**
     * Returns the number of rows deleted; unlike insert, a count of 0 is returned as is and does
     * not throw.
     */
    public static int delByCompany(AustinContext context, int companyId) throws AustinException {
        String msg = "Failed to execute 'delByCompany' on 'GenCtgCceCtlgCtlgExport'.";
        int[] intArray = { companyId };
        String[] strArray = null;
        int queryId = QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_DELBYCOMPANY;
        int rowCount = context.getDBContext().executeUpdate(queryId, intArray, strArray, msg);
        return rowCount;
    }

    /**
     * The record is keyed by the pair company id and id, both passed as ints in that order.
     */
    public static int delById(AustinContext context, int companyId, int id) throws AustinException {
        String msg = "Failed to execute 'delById' on 'GenCtgCceCtlgCtlgExport'.";
        int[] intArray = { companyId, id };
        String[] strArray = null;
        int queryId = QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_DELBYID;
        int rowCount = context.getDBContext().executeUpdate(queryId, intArray, strArray, msg);
        return rowCount;
    }

    /**
     * Deletes by company and source catalog, returning the row count, which may be 0.
     */
    public static int delBySourceCatalogId(AustinContext context, int companyId, int srcCatalogId) throws AustinException {
        String msg = "Failed to execute 'delBySourceCatalogId' on 'GenCtgCceCtlgCtlgExport'.";
        int[] intArray = { companyId, srcCatalogId };
        String[] strArray = null;
        int queryId = QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_DELBYSOURCECATALOGID;
        int rowCount = context.getDBContext().executeUpdate(queryId, intArray, strArray, msg);
        return rowCount;
    }

    /**
     * Deletes by company and destination catalog, returning the row count, which may be 0.
     */
    public static int delByDestinationCatalogId(AustinContext context, int companyId, int destCatalogId) throws AustinException {
        String msg = "Failed to execute 'delByDestinationCatalogId' on 'GenCtgCceCtlgCtlgExport'.";
        int[] intArray = { companyId, destCatalogId };
        String[] strArray = null;
        int queryId = QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_DELBYDESTINATIONCATALOGID;
        int rowCount = context.getDBContext().executeUpdate(queryId, intArray, strArray, msg);
        return rowCount;
    }

    // Table Specific
    public static int updVersionId2ById(AustinContext context, GenCtgCceCtlgCtlgExport object) throws AustinException {
        // Only the second source version id is written; the record's company id and id select the
        // row.
        GenCtgCceCtlgCtlgExport p = object;
        int rowCount = 0;
        String msg = "Failed to execute 'updVersionId2ById' on 'GenCtgCceCtlgCtlgExport'.";

        // The new value comes first and the key values after it, so the array follows the order
        // the update statement uses rather than the column order.
        int intArray[] = {
                    p.getSrcVersionId2(),
                    p.getCompanyId(),
                    p.getId(),
        };

        String strArray[] = null;

        int queryId = QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_UPDVERSIONID2BYID;
        rowCount = context.getDBContext().executeUpdate(queryId, intArray, strArray, msg);
        // Zero updated rows, for example when no row has that company id and id, is reported as an
        // exception rather than returned.
        if (rowCount == 0) {
            throw new AustinException(msg);
        }

        return rowCount;
    }

    /**
     * Returns every matching record as an array, empty when none match.
     */
    public static GenCtgCceCtlgCtlgExport[] getBySourceCatalogId(AustinContext context, int companyId, int srcCatalogId) throws AustinException {
        String msg = "Failed to execute 'getBySourceCatalogId' on 'GenCtgCceCtlgCtlgExport'.";
        int[] intArray = { companyId, srcCatalogId };
        String[] strArray = null;
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_GETBYSOURCECATALOGID, intArray, strArray);
        query.setErrMsg(msg);
        return (GenCtgCceCtlgCtlgExport[]) query.execute(inst());
    }

    /**
     * Same shape as the source catalog lookup, keyed on the destination catalog id.
     */
    public static GenCtgCceCtlgCtlgExport[] getByDestinationCatalogId(AustinContext context, int companyId, int destCatalogId) throws AustinException {
        String msg = "Failed to execute 'getByDestinationCatalogId' on 'GenCtgCceCtlgCtlgExport'.";
        int[] intArray = { companyId, destCatalogId };
        String[] strArray = null;
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_GETBYDESTINATIONCATALOGID, intArray, strArray);
        query.setErrMsg(msg);
        return (GenCtgCceCtlgCtlgExport[]) query.execute(inst());
    }

    /**
     * Returns all records for one company, empty when there are none.
     */
    public static GenCtgCceCtlgCtlgExport[] getByCompany(AustinContext context, int companyId) throws AustinException {
        String msg = "Failed to execute 'getByCompany' on 'GenCtgCceCtlgCtlgExport'.";
        int[] intArray = { companyId };
        String[] strArray = null;
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_GETBYCOMPANY, intArray, strArray);
        query.setErrMsg(msg);
        return (GenCtgCceCtlgCtlgExport[]) query.execute(inst());
    }

    /**
     * Expects at most one row for the company id and id pair: none returns null, one returns that
     * record, and two or more throw.
     */
    public static GenCtgCceCtlgCtlgExport getById(AustinContext context, int companyId, int id) throws AustinException {
        String msg = "Failed to execute 'getById' on 'GenCtgCceCtlgCtlgExport'.";
        int[] intArray = { companyId, id };
        String[] strArray = null;
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_GETBYID, intArray, strArray);
        query.setErrMsg(msg);
        GenCtgCceCtlgCtlgExport[] objArray = (GenCtgCceCtlgCtlgExport[]) query.execute(inst());
        if (objArray.length > 1) {
            throw new AustinException("Too many values returned by GenCtgCceCtlgCtlgExport.getById(...).");
        } else if (objArray.length == 1) {
            return objArray[0];
        } else {
            return null;
        }
    }

    /**
     * The name is the only text parameter and the company id the only int one, each in its own
     * array.
     */
    public static GenCtgCceCtlgCtlgExport getByName(AustinContext context, int companyId, String name) throws AustinException {
        String msg = "Failed to execute 'getByName' on 'GenCtgCceCtlgCtlgExport'.";
        int[] intArray = { companyId };
        String[] strArray = { name };
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CCE_CTLG_CTLG_EXPORT_GETBYNAME, intArray, strArray);
        query.setErrMsg(msg);
        GenCtgCceCtlgCtlgExport[] objArray = (GenCtgCceCtlgCtlgExport[]) query.execute(inst());
        // The same rule as getById: no match returns null and a duplicate name within a company
        // throws.
        if (objArray.length > 1) {
            throw new AustinException("Too many values returned by GenCtgCceCtlgCtlgExport.getByName(...).");
        } else if (objArray.length == 1) {
            return objArray[0];
        } else {
            return null;
        }
    }


    private static Logger logger=Logger.getLogger(GenCtgCceCtlgCtlgExportTable.class.getName());
    /**
     * Used as the table name by getTableName and as the literal table name in the DDL text below.
     */
    private static final String _strTblNm = "tctg_cce_ctlg_ctlg_export";
    /**
     * Maps each index name to its list of column names; filled only by the static initializer.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Holds the index names in the order they are registered, ICTG_CCE_0 through ICTG_CCE_4, which
     * the HashMap alone does not keep.
     */
    public static ArrayList indexList = new ArrayList();

    /**
     * One map per column with NAME, TYPE and LENGTH entries, added in the same order as the select
     * positions processRecord reads.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT texts that the table getters return.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps each index name to a map with TYPE, DROP_STMT and CREATE_STMT entries.
     */
    public static HashMap indexInfo = new HashMap();

    // default values used when a column is null
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * These defaults are public and not final, so assigning one changes what processRecord
     * produces for NULL columns from then on, for every caller.
     */
    public static int ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";
    public static String TYPE_DEFAULT_VALUE = "";
    public static int SRC_CATALOG_ID_DEFAULT_VALUE = -1;
    public static int SRC_SELECTION_ID_DEFAULT_VALUE = -1;
    public static int SRC_VERSION_ID_DEFAULT_VALUE = -1;
    public static int SRC_VERSION_ID2_DEFAULT_VALUE = -1;
    public static int DEST_CATALOG_ID_DEFAULT_VALUE = -1;
    public static int SPEC_MAP_ID_DEFAULT_VALUE = -1;
    public static String DIFF_TYPES_DEFAULT_VALUE = "";
    public static int JOB_ID_DEFAULT_VALUE = -1;
    public static int REQUEST_ID_DEFAULT_VALUE = -1;
    public static String SCRIPT_PATH_DEFAULT_VALUE = "";
    public static String PARAMS_DOC_PATH_DEFAULT_VALUE = "";

    static {

        ArrayList arrIndex;
        HashMap hashIndexInfo;

        // Store table column
        {
            // Each column block makes its own map, so the list entries are separate objects;
            // LENGTH is stored as a string, not a number.
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_company_id");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_id");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_name");
            amap.put("TYPE", "varchar2");
            amap.put("LENGTH", "100");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_type");
            amap.put("TYPE", "varchar2");
            amap.put("LENGTH", "100");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_src_catalog_id");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_src_selection_id");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_src_version_id");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_src_version_id2");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_dest_catalog_id");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_spec_map_id");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_diff_types");
            amap.put("TYPE", "varchar2");
            amap.put("LENGTH", "100");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_job_id");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_request_id");
            amap.put("TYPE", "number");
            amap.put("LENGTH", "9");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_script_path");
            amap.put("TYPE", "varchar2");
            amap.put("LENGTH", "256");
            tableColumns.add(amap);
        }
        {
            HashMap amap = new HashMap();
            amap.put("NAME", "cce_params_doc_path");
            amap.put("TYPE", "varchar2");
            amap.put("LENGTH", "3000");
            tableColumns.add(amap);
        }

        // Store table info (drop/create table, synonym)
        {
            String stmt, stmtSynonym;

            // The leading newline is part of the stored text, as in the other statements.
            stmt = "\n drop table tctg_cce_ctlg_ctlg_export cascade constraints;";
            tableInfo.put("DROP_STMT", stmt);

            stmt = "\n create table tctg_cce_ctlg_ctlg_export\n" +
                    " ( \n"+
                    "     cce_company_id                number(9),\n" +
                    "     cce_id                        number(9),\n" +
                    "     cce_name                      varchar2(100),\n" +
                    "     cce_type                      varchar2(100),\n" +
                    "     cce_src_catalog_id            number(9),\n" +
                    "     cce_src_selection_id          number(9),\n" +
                    "     cce_src_version_id            number(9),\n" +
                    "     cce_src_version_id2           number(9),\n" +
                    "     cce_dest_catalog_id           number(9),\n" +
                    "     cce_spec_map_id               number(9),\n" +
                    "     cce_diff_types                varchar2(100),\n" +
                    "     cce_job_id                    number(9),\n" +
                    "     cce_request_id                number(9),\n" +
                    "     cce_script_path               varchar2(256),\n" +
                    "     cce_params_doc_path           varchar2(3000)\n" +
                    " ) {0};\n" +
                    " \n ";

            tableInfo.put("CREATE_STMT", stmt);

            // Dropping the synonym first lets the create statement rebuild cce when it already
            // exists.
            stmtSynonym = "\n drop synonym cce;\n" +
                    " create synonym cce for tctg_cce_ctlg_ctlg_export;\n" +
                    " \n ";
            tableInfo.put("SYNONYM_STMT", stmtSynonym);
        }

        // Store index info. (drop/create index)
        {
            // A new list and map are made for every index block; reusing the ones from an earlier
            // block would make several index names share, and overwrite, the same entries.
            arrIndex = new ArrayList();
            hashIndexInfo = new HashMap();
            // Column names in indexes are stored upper case while the DDL text uses lower case;
            // getIndexColumns returns the upper-case form.
            arrIndex.add("CCE_COMPANY_ID");
            indexes.put("ICTG_CCE_0", arrIndex);
            indexList.add("ICTG_CCE_0");

            hashIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            hashIndexInfo.put("DROP_STMT", "drop index ictg_cce_0;");

            hashIndexInfo.put("CREATE_STMT",
                    "create index ictg_cce_0 on tctg_cce_ctlg_ctlg_export (\n" +
                    "         cce_company_id\n" +
                    " )\n" +
                    " {0};");

            indexInfo.put("ICTG_CCE_0", hashIndexInfo);
        }
        {
            // The id index leads with cce_id and then cce_company_id, the same pair getById and
            // delById key on.
            arrIndex = new ArrayList();
            hashIndexInfo = new HashMap();
            arrIndex.add("CCE_ID");
            arrIndex.add("CCE_COMPANY_ID");
            indexes.put("ICTG_CCE_1", arrIndex);
            indexList.add("ICTG_CCE_1");

            hashIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            hashIndexInfo.put("DROP_STMT", "drop index ictg_cce_1;");

            hashIndexInfo.put("CREATE_STMT",
                    "create index ictg_cce_1 on tctg_cce_ctlg_ctlg_export (\n" +
                    "         cce_id,\n" +
                    "         cce_company_id\n" +
                    " )\n" +
                    " {0};");

            indexInfo.put("ICTG_CCE_1", hashIndexInfo);
        }
        {
            // The name index pairs cce_name with cce_company_id, the pair getByName looks up;
            // being non-unique, it does not stop the duplicates that getByName rejects.
            arrIndex = new ArrayList();
            hashIndexInfo = new HashMap();
            arrIndex.add("CCE_NAME");
            arrIndex.add("CCE_COMPANY_ID");
            indexes.put("ICTG_CCE_2", arrIndex);
            indexList.add("ICTG_CCE_2");

            hashIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            hashIndexInfo.put("DROP_STMT", "drop index ictg_cce_2;");

            hashIndexInfo.put("CREATE_STMT",
                    "create index ictg_cce_2 on tctg_cce_ctlg_ctlg_export (\n" +
                    "         cce_name,\n" +
                    "         cce_company_id\n" +
                    " )\n" +
                    " {0};");

            indexInfo.put("ICTG_CCE_2", hashIndexInfo);
        }
        {
            // Destination catalog index, matching the keys of getByDestinationCatalogId and
            // delByDestinationCatalogId.
            arrIndex = new ArrayList();
            hashIndexInfo = new HashMap();
            arrIndex.add("CCE_DEST_CATALOG_ID");
            arrIndex.add("CCE_COMPANY_ID");
            indexes.put("ICTG_CCE_3", arrIndex);
            indexList.add("ICTG_CCE_3");

            hashIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            hashIndexInfo.put("DROP_STMT", "drop index ictg_cce_3;");

            hashIndexInfo.put("CREATE_STMT",
                    "create index ictg_cce_3 on tctg_cce_ctlg_ctlg_export (\n" +
                    "         cce_dest_catalog_id,\n" +
                    "         cce_company_id\n" +
                    " )\n" +
                    " {0};");

            indexInfo.put("ICTG_CCE_3", hashIndexInfo);
        }
        {
            // Source catalog index, matching the keys of getBySourceCatalogId and
            // delBySourceCatalogId.
            arrIndex = new ArrayList();
            hashIndexInfo = new HashMap();
            arrIndex.add("CCE_SRC_CATALOG_ID");
            arrIndex.add("CCE_COMPANY_ID");
            indexes.put("ICTG_CCE_4", arrIndex);
            indexList.add("ICTG_CCE_4");

            hashIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            hashIndexInfo.put("DROP_STMT", "drop index ictg_cce_4;");

            hashIndexInfo.put("CREATE_STMT",
                    "create index ictg_cce_4 on tctg_cce_ctlg_ctlg_export (\n" +
                    "         cce_src_catalog_id,\n" +
                    "         cce_company_id\n" +
                    " )\n" +
                    " {0};");

            indexInfo.put("ICTG_CCE_4", hashIndexInfo);
        }

    }

    /**
     * Loads a class by name and rethrows ClassNotFoundException as NoClassDefFoundError, keeping
     * only the message, so callers get an Error instead of a checked exception.
     */
    static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
