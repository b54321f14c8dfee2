/*
 * Describes the tevt_ads_alert_subscription table and maps its rows to GenEvtAdsAlertSubscription
 * objects. A static initializer fills shared public maps and lists with the column, index and DDL
 * metadata, and the IGenDBTable getters read them. For queries, execDynQuery and getById hand the
 * shared instance from inst() to the query's execute. Its process method walks the ResultSet and
 * calls processRecord for each row, which swaps SQL NULLs for the public default constants. insert
 * and delById instead pass typed parameter arrays to executeUpdate with named QueryXML statements.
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

// -- DATABASE TABLE: TEVT_ADS_ALERT_SUBSCRIPTION

// -- DATABASE INDEX: IEVT_ADS_0 
//         NON_UNIQUE_INDEX

public class GenEvtAdsAlertSubscriptionTable implements IRsProcessor,
        IGenDBTable {
    private static Logger logger = Logger.getLogger(GenEvtAdsAlertSubscriptionTable.class
            .getName());

    /**
     * Maps an index name to an ArrayList of its upper-case column names in key order;
     * getIndexColumns reads it.
     */
    public static HashMap indexes = new HashMap();

    /**
     * Index names in the order they were registered, for callers that need to walk every index.
     */
    public static ArrayList indexList = new ArrayList();

    /**
     * One HashMap per column with NAME, TYPE and LENGTH keys, in the same order as the CREATE_STMT
     * column list; LENGTH is empty when no size is given.
     */
    public static ArrayList tableColumns = new ArrayList();

    /**
     * Holds the table-level DDL text under DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public static HashMap tableInfo = new HashMap();

    /**
     * Maps an index name to a HashMap holding its TYPE, DROP_STMT and CREATE_STMT.
     */
    public static HashMap indexInfo = new HashMap();

    /**
     * Passed to toArray in process: a zero-length array makes toArray allocate a new array of the
     * same runtime type, which the GenEvtAdsAlertSubscription[] casts in execDynQuery and getById
     * depend on.
     */
    private Object[] _arrayTypeObj = GenEvtAdsAlertSubscription.EMPTY_ARRAY;

    /**
     * Single shared processor returned by inst(); besides _arrayTypeObj it holds no per-call
     * state, so one instance can serve every query.
     */
    private static GenEvtAdsAlertSubscriptionTable _inst = new GenEvtAdsAlertSubscriptionTable();

    static {
        {
            // Each block describes one column; a fresh HashMap per block keeps the entries from
            // sharing one map.
            HashMap column = new HashMap();
            column.put("NAME", "ads_arl_desc_id");
            column.put("TYPE", "number");
            column.put("LENGTH", "");
            tableColumns.add(column);
        }
        {
            HashMap column = new HashMap();
            column.put("NAME", "ads_user_id_list");
            column.put("TYPE", "varchar2");
            column.put("LENGTH", "300");
            tableColumns.add(column);
        }
        {
            HashMap column = new HashMap();
            column.put("NAME", "ads_cmp_id");
            column.put("TYPE", "number");
            // Precision and scale as one text value, matching number(9, 0) in CREATE_STMT.
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }
        {
            HashMap column = new HashMap();
            column.put("NAME", "ads_dist_grps");
            column.put("TYPE", "varchar2");
            column.put("LENGTH", "300");
            tableColumns.add(column);
        }
        {
            HashMap column = new HashMap();
            column.put("NAME", "ads_dists");
            column.put("TYPE", "varchar2");
            column.put("LENGTH", "300");
            tableColumns.add(column);
        }
        tableInfo.put("DROP_STMT", "\n" + " drop table "
                + "tevt_ads_alert_subscription" + " cascade constraints;");
        // The {0} placeholder is not filled in this class; getCreateSql returns the text with it
        // still in place.
        tableInfo.put("CREATE_STMT", "\n"
                + " create table "
                + "tevt_ads_alert_subscription"
                + "\n"
                + " ( \n"
                + "     ads_arl_desc_id               number,\n"
                + "     ads_user_id_list              varchar2(300),\n"
                + "     ads_cmp_id                    number(9, 0),\n"
                + "     ads_dist_grps                 varchar2(300),\n"
                + "     ads_dists                     varchar2(300)\n"
                + " )" + " {0};\n" + " \n ");
        // One string holds two statements, the drop synonym first and then the create, separated
        // by semicolons.
        tableInfo.put("SYNONYM_STMT", "\n" + " drop synonym "
                + "ads" + ";\n"
                + " create synonym " + "ads"
                + " for " + "tevt_ads_alert_subscription" + ";\n" + " \n ");
        {
            ArrayList columns = new ArrayList();
            HashMap index = new HashMap();
            {
                // column name ads_arl_desc_id converted to upper case
                columns.add("ADS_ARL_DESC_ID");
                // column name ads_cmp_id converted to upper case
                columns.add("ADS_CMP_ID");
                // The index covers the same two columns that delById and getById take as their
                // key, in that order.
                indexes.put("IEVT_ADS_0", columns);
            }
            indexList.add("IEVT_ADS_0");
            // NON_UNIQUE_INDEX makes isIndexUnique return false for this index, so one key pair
            // may match several rows.
            index.put("TYPE", "NON_UNIQUE_INDEX");
            index.put("DROP_STMT", "drop index ievt_ads_0;");
            index
                    .put(
                            "CREATE_STMT",
                            "create index ievt_ads_0 on "
                                    + "tevt_ads_alert_subscription"
                                    + " ("
                                    + "\n         ads_arl_desc_id,"
                                    + "\n         ads_cmp_id"
                                    + "\n )" + "\n {0};");
            indexInfo.put("IEVT_ADS_0", index);
        }
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public String getTableName() {
        return "tevt_ads_alert_subscription";
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public ArrayList getColumns() {
        return tableColumns;
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public HashMap getIndexes() {
        return indexes;
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public ArrayList getIndexList() {
        return indexList;
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public String getIndexType(String name) {
        // Returns null for a name that was never registered.
        HashMap index = (HashMap) indexInfo.get(name);
        if (null != index)
            return (String) index.get("TYPE");
        return null;
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public boolean isIndexUnique(String name) {
        String type = getIndexType(name);
        // Only UNIQUE_INDEX and UNIQUE_KEY count as unique; for IEVT_ADS_0 the type is
        // NON_UNIQUE_INDEX, and for an unknown name it is null, so both give false.
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public ArrayList getIndexColumns(String name) {
        // Goes through getIndexes() rather than the field, so an override of getIndexes is
        // honoured; unknown names give null.
        return (ArrayList) getIndexes().get(name);
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public String getDropSql() {
        if (null != tableInfo)
            return (String) tableInfo.get("DROP_STMT");

        return null;
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public String getCreateSql() {
        if (null != tableInfo)
            return (String) tableInfo.get("CREATE_STMT");

        return null;
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public String getSynonymSql() {
        if (null != tableInfo)
            return (String) tableInfo.get("SYNONYM_STMT");

        return null;
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public String getIndexDropSql(String name) {
        HashMap index = (HashMap) indexInfo.get(name);
        if (null != index)
            return (String) index.get("DROP_STMT");

        return null;
    }

    /**
     * implements method of interface 'IGenDBTable'.
     */
    public String getIndexCreateSql(String name) {
        HashMap index = (HashMap) indexInfo.get(name);
        if (null != index)
            return (String) index.get("CREATE_STMT");

        return null;
    }

    /**
     * Returns the shared processor that execDynQuery and getById hand to query execution.
     */
    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * implements method of interface 'IRsProcessor'.
     */
    public Object process(AustinContext context, ResultSet rs)
            throws AustinException, SQLException {
        ArrayList resultSet = new ArrayList();

        int iCount = 0;
        // The iteration markers bracket the row loop, so the perf log times only the ResultSet
        // reading.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            iCount++;
            GenEvtAdsAlertSubscription ads = processRecord(context, rs);
            if (null != ads)
                resultSet.add(ads);
        }
        // Yields a GenEvtAdsAlertSubscription[] even when no rows came back (length 0), so callers
        // can cast and check length without a null test.
        Object[] resultArray = resultSet.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return resultArray;
    }

    /**
     * Reads the columns by position (1 arlDescId, 2 userIdList, 3 cmpId, 4 distGrps, 5 dists), so
     * the query's select list must follow this order; SQL NULL becomes -1 for the ints and the
     * empty string for the strings.
     */
    public static GenEvtAdsAlertSubscription processRecord(
            AustinContext context, ResultSet rs) throws AustinException,
            SQLException {
        // each column is read once; wasNull() must follow its getInt() directly
        int arlDescId = rs.getInt(1);
        // getInt returns 0 for SQL NULL; for example, a NULL id gives 0 with wasNull true and
        // becomes -1, while a stored 0 gives wasNull false and stays 0.
        if (arlDescId == 0 && rs.wasNull())
            arlDescId = ARL_DESC_ID_DEFAULT_VALUE;
        // getString returns null for SQL NULL, so a null check is enough here without wasNull.
        String userIdList = rs.getString(2);
        if (userIdList == null)
            userIdList = USER_ID_LIST_DEFAULT_VALUE;
        int cmpId = rs.getInt(3);
        if (cmpId == 0 && rs.wasNull())
            cmpId = CMP_ID_DEFAULT_VALUE;
        String distGrps = rs.getString(4);
        if (distGrps == null)
            distGrps = DIST_GRPS_DEFAULT_VALUE;
        String dists = rs.getString(5);
        if (dists == null)
            dists = DISTS_DEFAULT_VALUE;

        GenEvtAdsAlertSubscription ads = new GenEvtAdsAlertSubscription(
                arlDescId, userIdList, cmpId, distGrps, dists);

        return ads;
    }

    // -- execute dynamic query -----------------------------------------------

    public static GenEvtAdsAlertSubscription[] execDynQuery(
            AustinContext context, String stmt) throws AustinException {
        // The statement text is run as given; the array cast holds because process builds its
        // result with a typed toArray.
        return (GenEvtAdsAlertSubscription[]) context.getDBContext().newQuery(
                stmt).execute(inst());
    }

    // ---- table level API and others -------------------------------------------

    public static int ARL_DESC_ID_DEFAULT_VALUE = -1;

    /**
     * The defaults are public, static and not final, so reassigning one changes what processRecord
     * substitutes for every later read.
     */
    public static String USER_ID_LIST_DEFAULT_VALUE = "";

    public static int CMP_ID_DEFAULT_VALUE = -1;

    public static String DIST_GRPS_DEFAULT_VALUE = "";

    public static String DISTS_DEFAULT_VALUE = "";

    // ---------------- INSERTS ------------------------------------------------

    public static int insert(AustinContext context,
            GenEvtAdsAlertSubscription obj) throws AustinException {
        GenEvtAdsAlertSubscription _obj = (GenEvtAdsAlertSubscription) obj;

        String errMsg = "Failed to insert 'GenEvtAdsAlertSubscription' object.";
        // Values are bound by type: ints in the order arlDescId, cmpId, and strings in the order
        // userIdList, distGrps, dists.
        int[] intParms = { _obj.getArlDescId(), _obj.getCmpId() };
        String[] stringParms = { _obj.getUserIdList(), _obj.getDistGrps(),
                _obj.getDists() };

        int updCount = context.getDBContext().executeUpdate(
                QueryXML.GEN_EVT_ADS_ALERT_SUBSCRIPTION_INSERT, intParms,
                stringParms, errMsg);

        // Zero affected rows counts as a failure and throws with the same message that was passed
        // to executeUpdate.
        if (updCount == 0)
            throw new AustinException(errMsg);

        return updCount;
    }

    // ---------------- DELETE BYID ---------------------------------------------

    public static int delById(AustinContext context, int primArlDescId,
            int primCmpId) throws AustinException {
        int[] intParms = { primArlDescId, primCmpId };
        // Unlike insert, a count of 0 here is returned rather than thrown, meaning no row matched
        // the key pair.
        return context
                .getDBContext()
                .executeUpdate(
                        QueryXML.GEN_EVT_ADS_ALERT_SUBSCRIPTION_DELBYID,
                        intParms, null,
                        "Failed to execute 'delById' on 'GenEvtAdsAlertSubscription'.");
    }

    // ---------------- SELECT BYID ---------------------------------------------

    public static GenEvtAdsAlertSubscription getById(AustinContext context,
            int primArlDescId, int primCmpId) throws AustinException {
        int[] intParms = { primArlDescId, primCmpId };
        // The key is two ints only, so there are no string parameters.
        String[] stringParms = null;
        String errMsg = "Failed to execute 'getById' on 'GenEvtAdsAlertSubscription'.";

        IQuery query = context.getDBContext().newQuery(
                QueryXML.GEN_EVT_ADS_ALERT_SUBSCRIPTION_GETBYID, intParms,
                stringParms);
        query.setErrMsg(errMsg);

        GenEvtAdsAlertSubscription[] result = (GenEvtAdsAlertSubscription[]) query
                .execute(inst());

        // The index is non-unique, so several rows can share a key pair; more than one throws,
        // exactly one is returned, and none gives null.
        if (result.length > 1) {
            throw new AustinException(
                    "Too many values returned by GenEvtAdsAlertSubscription.getById("
                            + "...).");
        } else if (result.length == 1) {
            return result[0];
        }
        return null;
    }

}
