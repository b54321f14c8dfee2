/*
 * Describes the tdoc_dbl_doc_blob table and maps its rows to GenDocDblDocBlob objects. Static
 * collections filled once in the initializer supply the column, DDL and index metadata that the
 * IGenDBTable getters return. Row queries run named SQL and pass the result set to the singleton
 * from inst(), whose process method builds one object per row with processRecord. Inserts, deletes
 * and the sequence lookup use named statements. blobUpdate writes raw bytes with an inline UPDATE
 * keyed by document id and company id.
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

import java.sql.Blob;

public class GenDocDblDocBlobTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenDocDblDocBlobTable.class.getName());

    /**
     * Public, static, mutable collections shared by all instances: index name to ordered columns,
     * index names in order, column descriptions, table DDL, and each index's type and DDL.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    static {
        HashMap hm = null;
        {
           hm = new HashMap();
           hm.put("NAME", "dbl_cmp_id");
           hm.put("TYPE", "number");
           hm.put("LENGTH", "9, 0");
           tableColumns.add(hm);
        }
        {
           hm = new HashMap();
           hm.put("NAME", "dbl_doc_id");
           hm.put("TYPE", "number");
           hm.put("LENGTH", "9, 0");
           tableColumns.add(hm);
        }
        {
           // The blob column carries no size, so LENGTH is empty.
           hm = new HashMap();
           hm.put("NAME", "dbl_blob");
           hm.put("TYPE", "blob");
           hm.put("LENGTH", "");
           tableColumns.add(hm);
        }

        tableInfo.put("DROP_STMT", "\n drop table tdoc_dbl_doc_blob cascade constraints;");
        // A {0} placeholder follows the column list, as in the index create text below.
        tableInfo.put("CREATE_STMT", "\n create table tdoc_dbl_doc_blob\n ( \n     dbl_cmp_id                    number(9, 0),\n     dbl_doc_id                    number(9, 0),\n     dbl_blob                      blob\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym dbl;\n create synonym dbl for tdoc_dbl_doc_blob;\n \n ");

        ArrayList indexCols = null;
        hm = null;

        hm = new HashMap();
        indexCols = new ArrayList();
        // Document id comes first in the index, then company id, the same pair blobUpdate filters
        // on.
        indexCols.add("DBL_DOC_ID");
        indexCols.add("DBL_CMP_ID");
        indexes.put("IDOC_DBL_0", indexCols);
        indexList.add("IDOC_DBL_0");
        hm.put("TYPE", "NON_UNIQUE_INDEX");
        hm.put("DROP_STMT", "drop index idoc_dbl_0;");
        hm.put("CREATE_STMT", "create index idoc_dbl_0 on tdoc_dbl_doc_blob (\n         dbl_doc_id,\n         dbl_cmp_id\n )\n {0};");
        indexInfo.put("IDOC_DBL_0", hm);

    }

    public String getTableName() {

        return "tdoc_dbl_doc_blob";
    }

    public ArrayList getColumns() {

        // Returns the static list itself rather than a copy.
        return this.tableColumns;
    }

    public HashMap getIndexes() {

        return this.indexes;
    }

    public ArrayList getIndexList() {

        return this.indexList;
    }

    public String getIndexType(String aIdxName) {

        // An unknown index name gives null.
        HashMap hm = (HashMap) this.indexInfo.get(aIdxName);
        if (null != hm) {
            return (String) hm.get("TYPE");
        }
        return null;
    }

    public boolean isIndexUnique(String aIdxName) {

        // IDOC_DBL_0 is NON_UNIQUE_INDEX, so it reports false, as does any unknown name.
        String lType = getIndexType(aIdxName);
        if ("UNIQUE_INDEX".equals(lType) || "UNIQUE_KEY".equals(lType)) {
            return true;
        }
        return false;
    }

    public ArrayList getIndexColumns(String aIdxName) {

        // IDOC_DBL_0 gives [DBL_DOC_ID, DBL_CMP_ID]; other names give null.
        return (ArrayList) getIndexes().get(aIdxName);
    }

    public String getDropSql() {

        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        } else {
            return null;
        }
    }

    public String getCreateSql() {

        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    public String getSynonymSql() {

        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        } else {
            return null;
        }
    }

    public String getIndexDropSql(String aIdxName) {

        HashMap hm = (HashMap) indexInfo.get(aIdxName);
        if (null != hm) {
            return (String) hm.get("DROP_STMT");
        } else {
            return null;
        }
    }

    public String getIndexCreateSql(String aIdxName) {

        HashMap hm = (HashMap) indexInfo.get(aIdxName);
        if (null != hm) {
            return (String) hm.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    /**
     * A zero-length typed array for toArray, so the result of process can be cast to
     * GenDocDblDocBlob[] by the query methods.
     */
    private Object[] _arrayTypeObj = GenDocDblDocBlob.EMPTY_ARRAY;

    public GenDocDblDocBlobTable() {

    }

    private static GenDocDblDocBlobTable _inst = new GenDocDblDocBlobTable();

    public static IRsProcessor inst() {

        return _inst;
    }

    public Object process(AustinContext aContext, ResultSet aRs) throws AustinException, SQLException {

        ArrayList list = new ArrayList();
        GenDocDblDocBlob it = null;
        int count = 0;
        aContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (aRs.next()) {
            count++;
            it = processRecord(aContext, aRs);
            if (null != it) {
                list.add(it);
            }
        }
        // No rows give a zero-length array, not null.
        Object[] retval = list.toArray(this._arrayTypeObj);
        aContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return retval;
    }

    /**
     * These replace NULL values. They are public and not final, so changing them affects every
     * later read.
     */
    public static int     CMP_ID_DEFAULT_VALUE                 = -1;

    public static int     DOC_ID_DEFAULT_VALUE                 = -1;

    public static Blob    BLOB_DEFAULT_VALUE                   = null;


    /**
     * Ints use the same wasNull check as elsewhere, so a NULL id becomes -1 and a stored 0 stays
     * 0.
     */
    public static GenDocDblDocBlob processRecord(AustinContext aContext, ResultSet aRs) throws AustinException, SQLException {

        Blob        l_local_blob                = BLOB_DEFAULT_VALUE;
        int         l_local_int                 =   0     ;
		// Column 3 is fetched as a JDBC Blob; a NULL blob becomes BLOB_DEFAULT_VALUE, which is
		// null unless changed. The Blob is kept unread in the row object, and getBlob later
		// streams from it.
		return new GenDocDblDocBlob(
			((l_local_int = aRs.getInt(1)) == 0) ? ((aRs.wasNull()) ? CMP_ID_DEFAULT_VALUE : l_local_int) : l_local_int,
			((l_local_int = aRs.getInt(2)) == 0) ? ((aRs.wasNull()) ? DOC_ID_DEFAULT_VALUE : l_local_int) : l_local_int,
			(l_local_blob = aRs.getBlob(3)) == null ? BLOB_DEFAULT_VALUE : l_local_blob);
    }

    public static GenDocDblDocBlob[] execDynQuery(AustinContext aContext, String sql) throws AustinException {

        // Runs the given SQL text and maps rows by position: company id, document id, blob.
        return (GenDocDblDocBlob[]) aContext.getDBContext().newQuery(sql).execute(inst());
    }

    public static int insert(AustinContext aContext, GenDocDblDocBlob aGenDocDblDocBlob) throws AustinException {

        String        methodName  =   "Failed to insert 'GenDocDblDocBlob' object.";
        GenDocDblDocBlob i  =   aGenDocDblDocBlob;
        // Only the company id is bound here; insertAll binds the document id as well.
        int[]         l_cols_int  =   new int[] {i.getCmpId()};

        String[]      l_cols_str  =   null;
        int           l_cols_date =   0                         ;

        int result = aContext.getDBContext().executeUpdate( QueryXML.GEN_DOC_DBL_DOC_BLOB_INSERT, l_cols_int, l_cols_str, methodName );
        // No changed row is reported with the same message that was passed to executeUpdate.
        if (result == 0) {
            throw new AustinException( methodName );
        }
        return result;
    }

    public static int insertAll(AustinContext aContext, GenDocDblDocBlob aGenDocDblDocBlob) throws AustinException {

        String        methodName  =   "Failed to insert 'GenDocDblDocBlob' object using insertAll().";
        GenDocDblDocBlob i  =   aGenDocDblDocBlob;
        // Binds company id, then document id, as the named statement's int parameters.
        int[]         l_cols_int  =   new int[] {i.getCmpId(),i.getDocId()};

        String[]      l_cols_str  =   null;
        int           l_cols_date =   0                         ;

        int result = aContext.getDBContext().executeUpdate( QueryXML.GEN_DOC_DBL_DOC_BLOB_INSERTALL, l_cols_int, l_cols_str, methodName );
        if (result == 0) {
            throw new AustinException( methodName );
        }
        return result;
    }

    public static int getSequence(AustinContext aContext) throws AustinException {

        String methodName = "Failed to get sequence for 'GenDocDblDocBlob'";
        // No parameters are bound, and the rows are read as a one-dimensional int array.
        IQuery q = aContext.getDBContext().newQuery(QueryXML.GEN_DOC_DBL_DOC_BLOB_GETSEQUENCE,  null, null);
        q.setErrMsg(methodName);
        int[] retval = (int[]) q.execute(Int1DProcessor.inst());
        // Zero or several values are an error; exactly one value is returned as the sequence
        // number.
        if (retval.length != 1) {
            throw new AustinException(methodName);
        }
        return retval[0];
    }

    public static GenDocDblDocBlob getByIdForUpdate(AustinContext aContext, int cmpId, int docId) throws AustinException {

        // Parameters go company id first, then document id.
        int[] i_int_cols = new int[] {cmpId, docId};
        String[] i_str_cols = null;
        String methodName = "Failed to execute 'getByIdForUpdate' on 'GenDocDblDocBlob'.";
        IQuery q = aContext.getDBContext().newQuery(QueryXML.GEN_DOC_DBL_DOC_BLOB_GETBYIDFORUPDATE,
                                                    i_int_cols,
                                                    i_str_cols);
        q.setErrMsg(methodName);
        GenDocDblDocBlob[] retval = (GenDocDblDocBlob[]) q.execute(inst());
        // Zero rows give null, one row gives that object, and more than one is an error.
        if (retval.length > 1) {
            throw new AustinException("Too many values returned by GenDocDblDocBlob.getByIdForUpdate(...).");
        } else if (retval.length == 1) {
            return retval[0];
        }
        return null;
    }

    public static GenDocDblDocBlob getById(AustinContext aContext, int cmpId, int docId) throws AustinException {

        int[] i_int_cols = new int[] {cmpId, docId};
        String[] i_str_cols = null;
        String methodName = "Failed to execute 'getById' on 'GenDocDblDocBlob'.";
        IQuery q = aContext.getDBContext().newQuery(QueryXML.GEN_DOC_DBL_DOC_BLOB_GETBYID,
                                                    i_int_cols,
                                                    i_str_cols);
        q.setErrMsg(methodName);
        // Same zero, one or many handling as getByIdForUpdate, but using the plain by-id query.
        GenDocDblDocBlob[] retval = (GenDocDblDocBlob[]) q.execute(inst());
        if (retval.length > 1) {
            throw new AustinException("Too many values returned by GenDocDblDocBlob.getById(...).");
        } else if (retval.length == 1) {
            return retval[0];
        }
        return null;
    }

    public static int delById(AustinContext aContext, int cmpId, int docId) throws AustinException {

        int[] i_int_cols = new int[] {cmpId, docId};
        // Returns the number of rows deleted. Unlike insert, it returns 0 when nothing matched
        // instead of throwing.
        return aContext.getDBContext().executeUpdate(QueryXML.GEN_DOC_DBL_DOC_BLOB_DELBYID,
                                                     i_int_cols,
                                                     null,
                                                     "Failed to execute 'delById' on 'GenDocDblDocBlob'.");
    }

    /**
     * The argument order differs: docId comes before cmpId here, while getById and delById take
     * cmpId first.
     */
    public static int blobUpdate(AustinContext aContext, byte[] data, int docId, int cmpId) throws AustinException {
        try {
            // Values bind in placeholder order: the bytes go to dbl_blob, then docId, then cmpId,
            // on the connection held by the context. Bytes such as those from
            // GenDocDblDocBlob.getBlobvalue can be passed as data.
            return common.db.Query.executeUpdate(aContext, "UPDATE tdoc_dbl_doc_blob SET dbl_blob = ? WHERE dbl_doc_id = ? AND dbl_cmp_id = ?",
                                                 data, docId, cmpId, aContext.getDBContext().getConnection());
        } catch (SQLException e) {
            // SQLException is wrapped, so callers only see AustinException.
            throw new AustinException("Failed to execute 'blobUpdate' on 'GenDocDblDocBlob'.", e);
        }
    }
}
