/*
 * Describes the tdoc_sta_staging_area table, which records named staging areas per company, and
 * converts its rows into GenDocStaStagingArea objects. The static initializer builds column, index
 * and DDL maps, and every caller shares them through the IGenDBTable getters. Reads go through the
 * singleton from inst(), whose process method collects one object per row via processRecord into a
 * typed array. Writes come in two forms: insert binds the company id and name only, while
 * insertAll also binds the id. getSequence separately returns one int from its own query.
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
 * Table metadata and data access for tdoc_sta_staging_area.
 */
public class GenDocStaStagingAreaTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenDocStaStagingAreaTable.class.getName());

    /**
     * Maps index name to its ordered column-name list; here the only entry is STA_0_PK, with
     * sta_cmp_id before sta_name as in the primary key.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    /**
     * Column descriptors in select order; sta_name's LENGTH of 1000 is the same limit the
     * GenDocStaStagingArea constructor and setName apply.
     */
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    static {
        HashMap hmap_cmpId = new HashMap();
        hmap_cmpId.put("NAME", "sta_cmp_id");
        hmap_cmpId.put("TYPE", "number");
        hmap_cmpId.put("LENGTH", "9, 0");
        tableColumns.add(hmap_cmpId);

        HashMap hmap_id = new HashMap();
        hmap_id.put("NAME", "sta_id");
        hmap_id.put("TYPE", "number");
        hmap_id.put("LENGTH", "9, 0");
        tableColumns.add(hmap_id);

        HashMap hmap_name = new HashMap();
        hmap_name.put("NAME", "sta_name");
        hmap_name.put("TYPE", "varchar2");
        hmap_name.put("LENGTH", "1000");
        tableColumns.add(hmap_name);

        tableInfo.put("DROP_STMT", "\n drop table tdoc_sta_staging_area cascade constraints;");
        // The primary key (sta_cmp_id, sta_name) means a company cannot hold two areas with the
        // same name, and both columns are not null. sta_id may still be NULL, which processRecord
        // maps to -1.
        tableInfo.put("CREATE_STMT", "\n create table tdoc_sta_staging_area\n ( \n     sta_cmp_id                    number(9, 0) not null,\n     sta_id                        number(9, 0),\n     sta_name                      varchar2(1000) not null,\n     constraint sta_0_pk\n         primary key (sta_cmp_id, sta_name)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym sta;\n create synonym sta for tdoc_sta_staging_area;\n \n ");

        ArrayList tmpList;
        HashMap tmpHmap;

        // index: STA_0_PK 
        tmpList = new ArrayList();
        // The primary key is listed among the indexes, so getIndexDropSql and getIndexCreateSql
        // return the alter table statements for it.
        tmpHmap = new HashMap();
        tmpList.add("STA_CMP_ID");
        tmpList.add("STA_NAME");
        indexes.put("STA_0_PK", tmpList);
        indexList.add("STA_0_PK");
        // The type is PRIMARY_KEY, which isIndexUnique does not match, so
        // isIndexUnique("STA_0_PK") returns false.
        tmpHmap.put("TYPE", "PRIMARY_KEY");
        tmpHmap.put("DROP_STMT", "alter table tdoc_sta_staging_area drop \n     constraint sta_0_pk;");
        tmpHmap.put("CREATE_STMT", "alter table tdoc_sta_staging_area add \n     constraint sta_0_pk\n         primary key (sta_cmp_id, sta_name);");
        indexInfo.put("STA_0_PK", tmpHmap);
    }

    public String getTableName() {
        return "tdoc_sta_staging_area";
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

    public String getIndexType(String index) {
        HashMap hmap = (HashMap) indexInfo.get(index);
        if (null != hmap) {
            return (String) hmap.get("TYPE");
        }
        return null;
    }

    public boolean isIndexUnique(String index) {
        String type = getIndexType(index);
        return (("UNIQUE_INDEX".equals(type)) || ("UNIQUE_KEY".equals(type)));
    }

    public ArrayList getIndexColumns(String index) {
        // Returns the shared list itself, or null for an unknown index name.
        return (ArrayList) getIndexes().get(index);
    }


    public String getDropSql() {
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
     * Typed zero-length array, so process returns a GenDocStaStagingArea[] that execDynQuery and
     * getByCmpId can cast.
     */
    private Object[] _arrayTypeObj = GenDocStaStagingArea.EMPTY_ARRAY;
    private static GenDocStaStagingAreaTable _inst = new GenDocStaStagingAreaTable();

    /**
     * Returns the one shared instance; process keeps its state in locals, so concurrent queries do
     * not share a working list.
     */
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
        GenDocStaStagingArea tmpObj;
        Object retArr;

        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            count++;
            tmpObj = processRecord(context, rs);
            if (null != tmpObj) {
                ret.add(tmpObj);
            }
        }

        // An empty result set gives a zero-length array rather than null, so getByCmpId callers
        // can iterate without a null check.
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
    public static GenDocStaStagingArea processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        // Positions 1 to 3 must be cmp id, id and name, in that order.
        int col = 1;
        int tempInt;
        String tempStr;

        // A NULL sta_id comes back from getInt as 0 with wasNull true and becomes
        // ID_DEFAULT_VALUE, -1, while a real 0 stays 0. A NULL name becomes the empty string.
        GenDocStaStagingArea tmpObj = new GenDocStaStagingArea(
                ((tempInt = rs.getInt(col++)) == 0) ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : tempInt) : tempInt,
                ((tempInt = rs.getInt(col++)) == 0) ? (rs.wasNull() ? ID_DEFAULT_VALUE : tempInt) : tempInt,
                ((tempStr = rs.getString(col++)) == null) ? NAME_DEFAULT_VALUE : tempStr
                );


        return tmpObj;
    }


    /**
     * Executes a dynamically generated query.
     *
     * @param context the Austin context.
     * @param strQuery the SQL query to execute.
     *
     * @return an array of 'GenDocStaStagingArea' objects.
     */
    public static GenDocStaStagingArea[] execDynQuery(AustinContext context, String strQuery) throws AustinException {
        // Runs caller-supplied SQL; its select list must match the positional reads in
        // processRecord.
        return (GenDocStaStagingArea[]) context.getDBContext().newQuery(strQuery).execute(GenDocStaStagingAreaTable.inst());
    }

    /**
     * Public, non-final NULL replacements, read anew on every processRecord call.
     */
    public static int CMP_ID_DEFAULT_VALUE = -1;
    public static int ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";

    // 
    // SQL Methods
    // 

    public static int insert(AustinContext context,
                             GenDocStaStagingArea obj) throws AustinException {


        GenDocStaStagingArea object = obj;
        String errMsg = "Failed to insert 'GenDocStaStagingArea' object.";
        // Only cmpId and name are bound and the object's id is not passed, so the INSERT query key
        // decides what sta_id receives.
        int iparams[] = {
            object.getCmpId()        };
        String sparams[] = {
            object.getName()        };
        int retval = 0;

        retval = context.getDBContext().executeUpdate(QueryXML.GEN_DOC_STA_STAGING_AREA_INSERT,
                iparams, sparams, errMsg);

        // A zero count throws, so success always returns a nonzero count. A row whose cmpId and
        // name already exist violates the primary key, and how that error surfaces depends on
        // executeUpdate.
        if (retval == 0) {
    
            throw new AustinException(errMsg); 
    
        }

        return (retval);
    }

    public static int insertAll(AustinContext context,
                                GenDocStaStagingArea obj) throws AustinException {


        String errMsg = "Failed to insert 'GenDocStaStagingArea' object using insertAll().";
        GenDocStaStagingArea object = obj;
        // insertAll binds id as well, with the ints in the order cmpId, id, followed by name as
        // the only string.
        int iparams[] = {
            object.getCmpId(), object.getId()        };
        String sparams[] = {
            object.getName()        };
        int retval = 0;

        retval = context.getDBContext().executeUpdate(QueryXML.GEN_DOC_STA_STAGING_AREA_INSERTALL,
                iparams, sparams, errMsg);

        if (retval == 0) {
    
            throw new AustinException(errMsg); 
    
        }

        return (retval);
    }

    public static int getSequence(AustinContext context) throws AustinException {


        String errMsg = "Failed to get sequence for 'GenDocStaStagingArea'";

        // No int or string parameters are passed for this query.
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_DOC_STA_STAGING_AREA_GETSEQUENCE, null, null);

        query.setErrMsg(errMsg);

        // The result is cast to int[]; exactly one value is accepted, and zero or several values
        // both end in the exception below with errMsg.
        int[] retvals = (int[]) query.execute(Int1DProcessor.inst());

        if (retvals.length == 1) {
            return retvals[0];
        }

        throw new AustinException(errMsg);
    }

    public static GenDocStaStagingArea[] getByCmpId(AustinContext context,
                                                    int cmpId) throws AustinException {


        int iparams[] = {
            cmpId        };
        String sparams[] = null;
        String errMsg = "Failed to execute 'getByCmpId' on 'GenDocStaStagingArea'.";

        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_DOC_STA_STAGING_AREA_GETBYCMPID, iparams, sparams);

        query.setErrMsg(errMsg);

        // Returns every staging area of the company, possibly as an empty array.
        GenDocStaStagingArea[] retval = (GenDocStaStagingArea[]) query.execute(GenDocStaStagingAreaTable.inst());

        return (retval);
    }

}
