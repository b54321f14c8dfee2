/*
 * Describes the tdoc_dad_docstore_audit table and maps its rows to GenDocDadDocstoreAudit objects.
 * A static initializer fills shared collections once per class load: column descriptions, table
 * DDL text and index metadata. The IGenDBTable getters then read from those collections. Reads go
 * through execDynQuery or getByDocPath, which hand the singleton from inst() to a query; its
 * process method calls processRecord once per row and returns a typed array. insert writes one
 * object through a named statement and throws unless a row was changed.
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
import java.util.Date;
import java.util.HashMap;

public class GenDocDadDocstoreAuditTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenDocDadDocstoreAuditTable.class.getName());


    /**
     * Maps an index name to its ordered column list. indexList keeps the names in declaration
     * order, and indexInfo holds each index's type and DDL under TYPE, DROP_STMT and CREATE_STMT
     * keys. All five collections are public, static and mutable, shared by every instance.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    static {
        // Each column is a map with NAME, TYPE and LENGTH. LENGTH is precision and scale for
        // numbers ("9, 0"), a size for varchar2 and empty for date. List order matches the column
        // order in CREATE_STMT.
        HashMap hm = null;
        {
           hm = new HashMap();
           hm.put("NAME", "dad_cmp_id");
           hm.put("TYPE", "number");
           hm.put("LENGTH", "9, 0");
           tableColumns.add(hm);
        }
        {
           hm = new HashMap();
           hm.put("NAME", "dad_user_id");
           hm.put("TYPE", "number");
           hm.put("LENGTH", "9, 0");
           tableColumns.add(hm);
        }
        {
           hm = new HashMap();
           hm.put("NAME", "dad_doc_path");
           hm.put("TYPE", "varchar2");
           hm.put("LENGTH", "1000");
           tableColumns.add(hm);
        }
        {
           hm = new HashMap();
           hm.put("NAME", "dad_type");
           hm.put("TYPE", "varchar2");
           hm.put("LENGTH", "128");
           tableColumns.add(hm);
        }
        {
           hm = new HashMap();
           hm.put("NAME", "dad_date");
           hm.put("TYPE", "date");
           hm.put("LENGTH", "");
           tableColumns.add(hm);
        }

        tableInfo.put("DROP_STMT", "\n drop table tdoc_dad_docstore_audit cascade constraints;");
        // The create text has a {0} placeholder after the closing parenthesis of the column list,
        // as does the index create text below.
        tableInfo.put("CREATE_STMT", "\n create table tdoc_dad_docstore_audit\n ( \n     dad_cmp_id                    number(9, 0),\n     dad_user_id                   number(9, 0),\n     dad_doc_path                  varchar2(1000),\n     dad_type                      varchar2(128),\n     dad_date                      date\n ) {0};\n \n ");
        // The synonym text holds two statements: it drops the short name dad, then recreates it
        // for the table.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym dad;\n create synonym dad for tdoc_dad_docstore_audit;\n \n ");

        ArrayList indexCols = null;
        hm = null;

        hm = new HashMap();
        indexCols = new ArrayList();
        // Index columns are stored upper-case, doc path first and company id second;
        // getIndexColumns returns this list as stored.
        indexCols.add("DAD_DOC_PATH");
        indexCols.add("DAD_CMP_ID");
        indexes.put("IDOC_DAD_0", indexCols);
        indexList.add("IDOC_DAD_0");
        hm.put("TYPE", "NON_UNIQUE_INDEX");
        hm.put("DROP_STMT", "drop index idoc_dad_0;");
        hm.put("CREATE_STMT", "create index idoc_dad_0 on tdoc_dad_docstore_audit (\n         dad_doc_path,\n         dad_cmp_id\n )\n {0};");
        indexInfo.put("IDOC_DAD_0", hm);

    }

    public String getTableName() {

        return "tdoc_dad_docstore_audit";
    }

    public ArrayList getColumns() {

        // Returns the shared static list itself, so a caller that changes it changes it for every
        // instance.
        return this.tableColumns;
    }

    public HashMap getIndexes() {

        return this.indexes;
    }

    public ArrayList getIndexList() {

        return this.indexList;
    }

    public String getIndexType(String aIdxName) {

        // An unknown index name finds no info map and gives null rather than an exception.
        HashMap hm = (HashMap) this.indexInfo.get(aIdxName);
        if (null != hm) {
            return (String) hm.get("TYPE");
        }
        return null;
    }

    public boolean isIndexUnique(String aIdxName) {

        // Only UNIQUE_INDEX and UNIQUE_KEY count as unique. IDOC_DAD_0 is NON_UNIQUE_INDEX, so it
        // gives false, and an unknown name (null type) also gives false.
        String lType = getIndexType(aIdxName);
        if ("UNIQUE_INDEX".equals(lType) || "UNIQUE_KEY".equals(lType)) {
            return true;
        }
        return false;
    }

    public ArrayList getIndexColumns(String aIdxName) {

        // Example: IDOC_DAD_0 gives [DAD_DOC_PATH, DAD_CMP_ID]; any other name gives null.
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
     * A zero-length typed array is passed to toArray, so process returns an array whose runtime
     * type is GenDocDadDocstoreAudit[]. That lets execDynQuery and getByDocPath cast it to that
     * type.
     */
    private Object[] _arrayTypeObj = GenDocDadDocstoreAudit.EMPTY_ARRAY;

    public GenDocDadDocstoreAuditTable() {

    }

    /**
     * A single shared processor; process keeps its row list in locals, so one instance serves
     * every query.
     */
    private static GenDocDadDocstoreAuditTable _inst = new GenDocDadDocstoreAuditTable();

    public static IRsProcessor inst() {

        return _inst;
    }

    public Object process(AustinContext aContext, ResultSet aRs) throws AustinException, SQLException {

        ArrayList list = new ArrayList();
        GenDocDadDocstoreAudit it = null;
        int count = 0;
        // Perf timing brackets the read loop, and begin and end use the same label.
        aContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (aRs.next()) {
            count++;
            it = processRecord(aContext, aRs);
            if (null != it) {
                list.add(it);
            }
        }
        // An empty result set gives a zero-length array, never null.
        Object[] retval = list.toArray(this._arrayTypeObj);
        aContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return retval;
    }

    /**
     * These replace SQL NULL column values. They are public, static and not final, so changing one
     * alters every later read.
     */
    public static int     CMP_ID_DEFAULT_VALUE                 = -1;

    public static int     USER_ID_DEFAULT_VALUE                = -1;

    public static String  DOC_PATH_DEFAULT_VALUE               = "";

    public static String  TYPE_DEFAULT_VALUE                   = "";

    public static Date    DATE_DEFAULT_VALUE                   = null;


    public static GenDocDadDocstoreAudit processRecord(AustinContext aContext, ResultSet aRs) throws AustinException, SQLException {

        // Scratch locals let each argument test the fetched value and pass it on without reading
        // the column twice.
        int         l_local_int                 =   0     ;
        String      l_local_string              =   null  ;
        String      l_local_date                =   null  ;
		// Columns are read by position in constructor order: 1 company id, 2 user id, 3 doc path,
		// 4 type, 5 date. getInt returns 0 for NULL, so wasNull is checked only when the value is
		// 0. A NULL gives -1, a stored 0 stays 0, and 42 passes straight through. The date is read
		// as a string and parsed by the context's date helper; a NULL date stays null.
		return new GenDocDadDocstoreAudit(
			((l_local_int = aRs.getInt(1)) == 0) ? ((aRs.wasNull()) ? CMP_ID_DEFAULT_VALUE : l_local_int) : l_local_int,
			((l_local_int = aRs.getInt(2)) == 0) ? ((aRs.wasNull()) ? USER_ID_DEFAULT_VALUE : l_local_int) : l_local_int,
			(l_local_string = aRs.getString(3)) == null ? DOC_PATH_DEFAULT_VALUE : l_local_string,
			(l_local_string = aRs.getString(4)) == null ? TYPE_DEFAULT_VALUE : l_local_string,
			(l_local_date = aRs.getString(5)) == null ? DATE_DEFAULT_VALUE : aContext.getDateContext().dateFromDB(l_local_date+""));
    }

    public static GenDocDadDocstoreAudit[] execDynQuery(AustinContext aContext, String sql) throws AustinException {

        // Runs the given SQL text as is and maps each row through process. The select list must
        // supply the five columns in the positions processRecord reads.
        return (GenDocDadDocstoreAudit[]) aContext.getDBContext().newQuery(sql).execute(inst());
    }

    public static int insert(AustinContext aContext, GenDocDadDocstoreAudit aGenDocDadDocstoreAudit) throws AustinException {

        // This message is passed to executeUpdate and is also used for the exception thrown when
        // no row is changed.
        String        methodName  =   "Failed to insert 'GenDocDadDocstoreAudit' object.";
        GenDocDadDocstoreAudit i  =   aGenDocDadDocstoreAudit;
        // Integer parameters go in one array and string parameters in another. The date is
        // formatted to a database string by the date context and sent with the strings, after doc
        // path and type.
        int[]         l_cols_int  =   new int[] {i.getCmpId(),i.getUserId()};

        String[]      l_cols_str  =   new String[] {i.getDocPath(),i.getType(),aContext.getDateContext().formatJava4DBDateTime(i.getDate())};
        int           l_cols_date =   0                         ;

        int result = aContext.getDBContext().executeUpdate( QueryXML.GEN_DOC_DAD_DOCSTORE_AUDIT_INSERT, l_cols_int, l_cols_str, methodName );
        // An update count of 0 means nothing was inserted and becomes an AustinException;
        // otherwise the count is returned.
        if (result == 0) {
            throw new AustinException( methodName );
        }
        return result;
    }

    public static GenDocDadDocstoreAudit[] getByDocPath(AustinContext aContext, int cmpId, String docPath) throws AustinException {

        // The company id is bound as the only int parameter and docPath as the only string
        // parameter of the named query. A path with no rows gives an empty array.
        int[] i_int_cols = new int[] {cmpId};
        String[] i_str_cols = new String[] {docPath};
        String methodName = "Failed to execute 'getByDocPath' on 'GenDocDadDocstoreAudit'.";
        IQuery q = aContext.getDBContext().newQuery(QueryXML.GEN_DOC_DAD_DOCSTORE_AUDIT_GETBYDOCPATH,
                                                    i_int_cols,
                                                    i_str_cols);
        q.setErrMsg(methodName);
        return (GenDocDadDocstoreAudit[]) q.execute(inst());
    }
}
