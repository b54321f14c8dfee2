/*
 * Describes the tdoc_doa_doc_attributes table, which stores name/value pairs against a company id
 * and a document id, and maps its rows to GenDocDoaDocAttributes objects. A static initializer
 * fills shared column, index and DDL maps, and the IGenDBTable getters hand these out directly, so
 * every caller sees the same collections. Queries run with the singleton from inst(), whose
 * process method walks the ResultSet and turns each row into an object through processRecord. The
 * static insert, get and delete methods pass a QueryXML key plus separate int and string parameter
 * arrays to the context's DB context.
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

/**
 * Table metadata and data access for tdoc_doa_doc_attributes.
 */
public class GenDocDoaDocAttributesTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenDocDoaDocAttributesTable.class.getName());

    /**
     * Maps each upper-case index name to the ordered list of its upper-case column names; lookups
     * are case-sensitive, so "idoc_doa_0" finds nothing.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in declaration order, giving a stable iteration order that the HashMap above
     * does not.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH keys, in the same order as the create
     * statement and the positional reads in processRecord.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT texts returned by getDropSql,
     * getCreateSql and getSynonymSql.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Per index, a map with TYPE, DROP_STMT and CREATE_STMT entries, keyed by the same names as
     * indexes.
     */
    public static HashMap indexInfo = new HashMap();

    static {
        HashMap hmap_cmpId = new HashMap();
        hmap_cmpId.put("NAME", "doa_cmp_id");
        hmap_cmpId.put("TYPE", "number");
        hmap_cmpId.put("LENGTH", "9, 0");
        tableColumns.add(hmap_cmpId);

        HashMap hmap_docId = new HashMap();
        hmap_docId.put("NAME", "doa_doc_id");
        hmap_docId.put("TYPE", "number");
        hmap_docId.put("LENGTH", "9, 0");
        tableColumns.add(hmap_docId);

        HashMap hmap_name = new HashMap();
        hmap_name.put("NAME", "doa_name");
        hmap_name.put("TYPE", "varchar2");
        hmap_name.put("LENGTH", "128");
        tableColumns.add(hmap_name);

        HashMap hmap_value = new HashMap();
        hmap_value.put("NAME", "doa_value");
        hmap_value.put("TYPE", "varchar2");
        hmap_value.put("LENGTH", "3000");
        tableColumns.add(hmap_value);

        tableInfo.put("DROP_STMT", "\n drop table tdoc_doa_doc_attributes cascade constraints;");
        // The create text keeps a {0} placeholder after the column list, and the getters return it
        // unchanged, so any substitution is left to the caller. No column is declared not null,
        // which is why processRecord handles SQL NULL in every column.
        tableInfo.put("CREATE_STMT", "\n create table tdoc_doa_doc_attributes\n ( \n     doa_cmp_id                    number(9, 0),\n     doa_doc_id                    number(9, 0),\n     doa_name                      varchar2(128),\n     doa_value                     varchar2(3000)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym doa;\n create synonym doa for tdoc_doa_doc_attributes;\n \n ");

        ArrayList tmpList;
        HashMap tmpHmap;

        // index: IDOC_DOA_0 
        tmpList = new ArrayList();
        // tmpList and tmpHmap get fresh objects for each index; reusing the old ones would make
        // every index share one column list and one info map.
        tmpHmap = new HashMap();
        tmpList.add("DOA_DOC_ID");
        tmpList.add("DOA_CMP_ID");
        indexes.put("IDOC_DOA_0", tmpList);
        indexList.add("IDOC_DOA_0");
        tmpHmap.put("TYPE", "NON_UNIQUE_INDEX");
        tmpHmap.put("DROP_STMT", "drop index idoc_doa_0;");
        tmpHmap.put("CREATE_STMT", "create index idoc_doa_0 on tdoc_doa_doc_attributes (\n         doa_doc_id,\n         doa_cmp_id\n )\n {0};");
        indexInfo.put("IDOC_DOA_0", tmpHmap);

        // index: IDOC_DOA_1 
        tmpList = new ArrayList();
        tmpHmap = new HashMap();
        tmpList.add("DOA_NAME");
        tmpList.add("DOA_DOC_ID");
        tmpList.add("DOA_CMP_ID");
        indexes.put("IDOC_DOA_1", tmpList);
        indexList.add("IDOC_DOA_1");
        tmpHmap.put("TYPE", "NON_UNIQUE_INDEX");
        tmpHmap.put("DROP_STMT", "drop index idoc_doa_1;");
        tmpHmap.put("CREATE_STMT", "create index idoc_doa_1 on tdoc_doa_doc_attributes (\n         doa_name,\n         doa_doc_id,\n         doa_cmp_id\n )\n {0};");
        indexInfo.put("IDOC_DOA_1", tmpHmap);

        // index: IDOC_DOA_2 
        tmpList = new ArrayList();
        tmpHmap = new HashMap();
        // Column order here is value then name, unlike the other two indexes, which lead with
        // document id or name.
        tmpList.add("DOA_VALUE");
        tmpList.add("DOA_NAME");
        indexes.put("IDOC_DOA_2", tmpList);
        indexList.add("IDOC_DOA_2");
        tmpHmap.put("TYPE", "NON_UNIQUE_INDEX");
        tmpHmap.put("DROP_STMT", "drop index idoc_doa_2;");
        tmpHmap.put("CREATE_STMT", "create index idoc_doa_2 on tdoc_doa_doc_attributes (\n         doa_value,\n         doa_name\n )\n {0};");
        indexInfo.put("IDOC_DOA_2", tmpHmap);
    }

    public String getTableName() {
        return "tdoc_doa_doc_attributes";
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
     * Returns the TYPE recorded for the index, or null when the name is not a key, for example
     * when it is given in lower case.
     */
    public String getIndexType(String index) {
        HashMap hmap = (HashMap) indexInfo.get(index);
        if (null != hmap) {
            return (String) hmap.get("TYPE");
        }
        return null;
    }

    public boolean isIndexUnique(String index) {
        String type = getIndexType(index);
        // Only UNIQUE_INDEX and UNIQUE_KEY count as unique; all three indexes here are
        // NON_UNIQUE_INDEX, and an unknown name gives a null type, so every call on this table
        // yields false.
        return (("UNIQUE_INDEX".equals(type)) || ("UNIQUE_KEY".equals(type)));
    }

    public ArrayList getIndexColumns(String index) {
        // Returns the shared list itself, or null for an unknown index; changing the returned list
        // changes the metadata for all callers.
        return (ArrayList) getIndexes().get(index);
    }


    public String getDropSql() {
        // tableInfo is filled in the static initializer, so this returns the stored drop text; the
        // create and synonym getters below follow the same pattern.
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

    /**
     * Looks up the index's info map first, so an unknown index name yields null rather than an
     * exception; getIndexCreateSql works the same way.
     */
    public String getIndexDropSql(String index) {
        HashMap hmap = (HashMap) indexInfo.get(index);
        if (null != hmap) {
            return (String) hmap.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(String index) {
        HashMap hmap = (HashMap) indexInfo.get(index);
        if (null != hmap) {
            return (String) hmap.get("CREATE_STMT");
        }
        return null;
    }

    /**
     * Zero-length typed array handed to toArray in process, so the result has runtime type
     * GenDocDoaDocAttributes[] and the casts in execDynQuery and the get methods succeed.
     */
    private Object[] _arrayTypeObj = GenDocDoaDocAttributes.EMPTY_ARRAY;
    /**
     * One shared processor serves every query in this class; process keeps its working list in
     * locals, so the instance carries no per-call state.
     */
    private static GenDocDoaDocAttributesTable _inst = new GenDocDoaDocAttributesTable();

    public static IRsProcessor inst() {
        return _inst;
    }


    /**
     * Processes all the records in the result set..
     *
     * @param context the Austin context.
     * @param rs the result set to process.
     *
     * @return an object instantiated and initialized from the results.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        ArrayList ret = new ArrayList();
        int count = 0;
        GenDocDoaDocAttributes tmpObj;
        Object retArr;

        // The begin and end calls bracket the whole read loop under one label, timing row reading
        // and array building together.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            count++;
            // Rows for which processRecord returns null are left out of the result.
            tmpObj = processRecord(context, rs);
            if (null != tmpObj) {
                ret.add(tmpObj);
            }
        }

        // An empty ResultSet gives a zero-length GenDocDoaDocAttributes array, never null.
        retArr = ret.toArray(_arrayTypeObj);
        
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return retArr;
    }

    /**
     * Processes the current record in the resultset..
     *
     * @param context the Austin context.
     * @param rs the result set to process.
     *
     * @return an object instantiated and initialized from the results.
     */
    public static GenDocDoaDocAttributes processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        // Columns are read by position starting at 1, so the query's select list must be cmp id,
        // doc id, name and value, in that order.
        int col = 1;
        int tempInt;
        String tempStr;

        // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back. For
        // example, a NULL doa_cmp_id gives CMP_ID_DEFAULT_VALUE, -1, while a stored 0 stays 0.
        // getString returns null for NULL, and that becomes the empty-string default.
        GenDocDoaDocAttributes tmpObj = new GenDocDoaDocAttributes(
                ((tempInt = rs.getInt(col++)) == 0) ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : tempInt) : tempInt,
                ((tempInt = rs.getInt(col++)) == 0) ? (rs.wasNull() ? DOC_ID_DEFAULT_VALUE : tempInt) : tempInt,
                ((tempStr = rs.getString(col++)) == null) ? NAME_DEFAULT_VALUE : tempStr,
                ((tempStr = rs.getString(col++)) == null) ? VALUE_DEFAULT_VALUE : tempStr
                );


        return tmpObj;
    }


    /**
     * Executes a dynamically generated query.
     *
     * @param context the Austin context.
     * @param strQuery the SQL query to execute.
     *
     * @return an array of 'GenDocDoaDocAttributes' objects.
     */
    public static GenDocDoaDocAttributes[] execDynQuery(AustinContext context, String strQuery) throws AustinException {
        // Runs caller-supplied SQL text as given; rows are mapped by position, so its select list
        // must follow the column order processRecord reads.
        return (GenDocDoaDocAttributes[]) context.getDBContext().newQuery(strQuery).execute(GenDocDoaDocAttributesTable.inst());
    }

    /**
     * Defaults substituted for SQL NULL in processRecord; they are public and not final, so
     * reassigning one changes how later reads map NULL.
     */
    public static int CMP_ID_DEFAULT_VALUE = -1;
    public static int DOC_ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";
    public static String VALUE_DEFAULT_VALUE = "";

    // 
    // SQL Methods
    // 

    public static int insert(AustinContext context,
                             GenDocDoaDocAttributes obj) throws AustinException {


        GenDocDoaDocAttributes object = obj;
        String errMsg = "Failed to insert 'GenDocDoaDocAttributes' object.";
        // Ints and strings travel in separate arrays; the order cmpId, docId and then name, value
        // must match the parameters of the INSERT query key.
        int iparams[] = {
            object.getCmpId(), object.getDocId()        };
        String sparams[] = {
            object.getName(), object.getValue()        };
        int retval = 0;

        retval = context.getDBContext().executeUpdate(QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_INSERT,
                iparams, sparams, errMsg);

        // A zero update count is turned into an AustinException, so a normal return always carries
        // a nonzero count.
        if (retval == 0) {
    
            throw new AustinException(errMsg); 
    
        }

        return (retval);
    }

    public static GenDocDoaDocAttributes getByIdName(AustinContext context,
                                                     int cmpId,
                                                     int docId,
                                                     String name) throws AustinException {


        int iparams[] = {
            cmpId, docId        };
        String sparams[] = {
            name        };
        String errMsg = "Failed to execute 'getByIdName' on 'GenDocDoaDocAttributes'.";

        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_GETBYIDNAME, iparams, sparams);

        query.setErrMsg(errMsg);

        GenDocDoaDocAttributes[] retval = (GenDocDoaDocAttributes[]) query.execute(GenDocDoaDocAttributesTable.inst());

        // More than one match throws, exactly one returns that object, and none returns null.
        // IDOC_DOA_1 covers name, doc id and cmp id but is NON_UNIQUE_INDEX, so duplicate rows
        // added through insert are possible, and they make this method throw.
        if (retval.length > 1) {
            throw new AustinException("Too many values returned by " + 
                    "GenDocDoaDocAttributes.getByIdName(...).");
        } else if (retval.length == 1) {
            return retval[0];
        } else {
            return null;
        }
    }

    public static GenDocDoaDocAttributes[] getById(AustinContext context,
                                                   int cmpId,
                                                   int docId) throws AustinException {


        int iparams[] = {
            cmpId, docId        };
        String sparams[] = null;
        String errMsg = "Failed to execute 'getById' on 'GenDocDoaDocAttributes'.";

        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_GETBYID, iparams, sparams);

        query.setErrMsg(errMsg);

        // Returns every attribute row for the company and document, or an empty array, not null,
        // when there are none.
        GenDocDoaDocAttributes[] retval = (GenDocDoaDocAttributes[]) query.execute(GenDocDoaDocAttributesTable.inst());

        return (retval);
    }

    public static int delById(AustinContext context,
                              int cmpId,
                              int docId) throws AustinException {


        int iparams[] = {
            cmpId, docId        };
        String sparams[] = null;
        String errMsg = "Failed to execute 'delById' on 'GenDocDoaDocAttributes'.";
        int retval = 0;

        // Unlike insert, a zero count is returned rather than thrown, so deleting attributes of a
        // document that has none is not an error.
        retval = context.getDBContext().executeUpdate(QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_DELBYID,
                iparams, sparams, errMsg);

        return (retval);
    }

    public static int delByIdName(AustinContext context,
                                  int cmpId,
                                  int docId,
                                  String name) throws AustinException {


        int iparams[] = {
            cmpId, docId        };
        String sparams[] = {
            name        };
        String errMsg = "Failed to execute 'delByIdName' on 'GenDocDoaDocAttributes'.";
        int retval = 0;

        // Returns the update count, which is 0 without an exception when no row matched.
        retval = context.getDBContext().executeUpdate(QueryXML.GEN_DOC_DOA_DOC_ATTRIBUTES_DELBYIDNAME,
                iparams, sparams, errMsg);

        return (retval);
    }

}
