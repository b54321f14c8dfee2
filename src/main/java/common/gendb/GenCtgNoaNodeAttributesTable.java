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
 * Schema metadata, row mapper and static data access for tctg_noa_node_attributes. The static maps
 * are filled once in the static block and returned by reference, so any caller that changes them
 * changes them for every user.
 */
public class GenCtgNoaNodeAttributesTable
    implements IRsProcessor, IGenDBTable
{
    // **
    // ** Class properties
    // **
    private static Logger logger = Logger.getLogger(GenCtgNoaNodeAttributesTable.class.getName());

    // Index name to index column list map
    public static HashMap indexes = new HashMap();

    /**
     * Holds the index names in declaration order, ICTG_NOA_0 to ICTG_NOA_4. The HashMap "indexes"
     * has no defined order, so anything that must go through the indexes in order has to use this
     * list.
     */
    public static ArrayList indexList = new ArrayList();

    // Table columns
    public static ArrayList tableColumns = new ArrayList();

    // Table info
    public static HashMap tableInfo = new HashMap();

    // Index info
    public static HashMap indexInfo = new HashMap();

    // Object to assign to an array of this type to indicate that the array is
    // of length zero. Useful when returning a zero-length array.
    private Object[] _arrayTypeObj = GenCtgNoaNodeAttributes.EMPTY_ARRAY;

    // The static instance of this class.
    private static GenCtgNoaNodeAttributesTable _inst = new GenCtgNoaNodeAttributesTable();

    // **
    // ** Table column info
    // **
    static {
        // The column entries must stay in the same order as the getInt/getString positions 1 to 8
        // in processRecord. The LENGTH values must also match the length limits in
        // GenCtgNoaNodeAttributes.
        HashMap hashMap = null;

        // **
        // ** Columns:'noa_company_id'
        // **
        hashMap = new HashMap();
        hashMap.put("NAME", "noa_company_id");
        hashMap.put("TYPE", "number");
        hashMap.put("LENGTH", "9, 0");
        tableColumns.add(hashMap);
        // **
        // ** Columns:'noa_spec_id'
        // **
        hashMap = new HashMap();
        hashMap.put("NAME", "noa_spec_id");
        hashMap.put("TYPE", "number");
        hashMap.put("LENGTH", "9, 0");
        tableColumns.add(hashMap);
        // **
        // ** Columns:'noa_node_id'
        // **
        hashMap = new HashMap();
        hashMap.put("NAME", "noa_node_id");
        hashMap.put("TYPE", "number");
        hashMap.put("LENGTH", "9, 0");
        tableColumns.add(hashMap);
        // **
        // ** Columns:'noa_name'
        // **
        hashMap = new HashMap();
        hashMap.put("NAME", "noa_name");
        hashMap.put("TYPE", "varchar2");
        hashMap.put("LENGTH", "100");
        tableColumns.add(hashMap);
        // **
        // ** Columns:'noa_value'
        // **
        hashMap = new HashMap();
        hashMap.put("NAME", "noa_value");
        hashMap.put("TYPE", "varchar2");
        hashMap.put("LENGTH", "3000");
        tableColumns.add(hashMap);
        // **
        // ** Columns:'noa_order'
        // **
        hashMap = new HashMap();
        hashMap.put("NAME", "noa_order");
        hashMap.put("TYPE", "number");
        hashMap.put("LENGTH", "9, 0");
        tableColumns.add(hashMap);
        // **
        // ** Columns:'noa_version_id'
        // **
        hashMap = new HashMap();
        hashMap.put("NAME", "noa_version_id");
        hashMap.put("TYPE", "number");
        hashMap.put("LENGTH", "9, 0");
        tableColumns.add(hashMap);
        // **
        // ** Columns:'noa_next_version_id'
        // **
        hashMap = new HashMap();
        hashMap.put("NAME", "noa_next_version_id");
        hashMap.put("TYPE", "number");
        hashMap.put("LENGTH", "9, 0");
        tableColumns.add(hashMap);

        // **
        // ** Table general info
        // **
        tableInfo.put("DROP_STMT", "\n drop table tctg_noa_node_attributes cascade constraints;");
        // {0} is a placeholder that is filled in before the statement is run, for example with a
        // storage clause. The column list here must match tableColumns.
        tableInfo
            .put(
                "CREATE_STMT",
                "\n create table tctg_noa_node_attributes\n ( \n     noa_company_id                number(9, 0),\n     noa_spec_id                   number(9, 0),\n     noa_node_id                   number(9, 0),\n     noa_name                      varchar2(100),\n     noa_value                     varchar2(3000),\n     noa_order                     number(9, 0),\n     noa_version_id                number(9, 0),\n     noa_next_version_id           number(9, 0)\n ) {0};\n \n ");

        // The synonym noa is the short table name. The drop statement runs first, so it may fail
        // on a fresh schema where the synonym does not exist yet.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym noa;\n create synonym noa for tctg_noa_node_attributes;\n \n ");
        // **
        // ** tctg_noa_node_attributes.ictg_noa_0
        // **
        {
            ArrayList al = new ArrayList();
            HashMap hmp = new HashMap();
            // The column order inside each index matters, because a lookup can use only a leading
            // prefix of the index columns. This one leads with node id for lookups by node and
            // version.
            al.add("NOA_NODE_ID");
            al.add("NOA_NEXT_VERSION_ID");
            al.add("NOA_VERSION_ID");
            al.add("NOA_COMPANY_ID");
            al.add("NOA_SPEC_ID");
            al.add("NOA_ORDER");
            indexes.put("ICTG_NOA_0", al);
            indexList.add("ICTG_NOA_0");
            hmp.put("TYPE", "NON_UNIQUE_INDEX");
            hmp.put("DROP_STMT", "drop index ictg_noa_0;");
            hmp
                .put(
                    "CREATE_STMT",
                    "create index ictg_noa_0 on tctg_noa_node_attributes (\n         noa_node_id,\n         noa_next_version_id,\n         noa_version_id,\n         noa_company_id,\n         noa_spec_id,\n         noa_order\n )\n {0};");
            indexInfo.put("ICTG_NOA_0", hmp);
        }
        // **
        // ** tctg_noa_node_attributes.ictg_noa_1
        // **
        {
            ArrayList al = new ArrayList();
            HashMap hmp = new HashMap();
            // This index leads with spec id and then node id. It serves the lookups by spec, spec
            // and node, and spec and version.
            al.add("NOA_SPEC_ID");
            al.add("NOA_NODE_ID");
            al.add("NOA_NEXT_VERSION_ID");
            al.add("NOA_VERSION_ID");
            al.add("NOA_NAME");
            al.add("NOA_ORDER");
            indexes.put("ICTG_NOA_1", al);
            indexList.add("ICTG_NOA_1");
            hmp.put("TYPE", "NON_UNIQUE_INDEX");
            hmp.put("DROP_STMT", "drop index ictg_noa_1;");
            hmp
                .put(
                    "CREATE_STMT",
                    "create index ictg_noa_1 on tctg_noa_node_attributes (\n         noa_spec_id,\n         noa_node_id,\n         noa_next_version_id,\n         noa_version_id,\n         noa_name,\n         noa_order\n )\n {0};");
            indexInfo.put("ICTG_NOA_1", hmp);
        }
        // **
        // ** tctg_noa_node_attributes.ictg_noa_2
        // **
        {
            ArrayList al = new ArrayList();
            HashMap hmp = new HashMap();
            // This index leads with name and includes value. It serves getByNameValueVersion,
            // which does not filter on spec or node.
            al.add("NOA_NAME");
            al.add("NOA_NEXT_VERSION_ID");
            al.add("NOA_VERSION_ID");
            al.add("NOA_COMPANY_ID");
            al.add("NOA_VALUE");
            indexes.put("ICTG_NOA_2", al);
            indexList.add("ICTG_NOA_2");
            hmp.put("TYPE", "NON_UNIQUE_INDEX");
            hmp.put("DROP_STMT", "drop index ictg_noa_2;");
            hmp
                .put(
                    "CREATE_STMT",
                    "create index ictg_noa_2 on tctg_noa_node_attributes (\n         noa_name,\n         noa_next_version_id,\n         noa_version_id,\n         noa_company_id,\n         noa_value\n )\n {0};");
            indexInfo.put("ICTG_NOA_2", hmp);
        }
        // **
        // ** tctg_noa_node_attributes.ictg_noa_3
        // **
        {
            ArrayList al = new ArrayList();
            HashMap hmp = new HashMap();
            // This index has node, next version, name and value, so those columns can be read from
            // the index without going to the table.
            al.add("NOA_NODE_ID");
            al.add("NOA_NEXT_VERSION_ID");
            al.add("NOA_NAME");
            al.add("NOA_VALUE");
            indexes.put("ICTG_NOA_3", al);
            indexList.add("ICTG_NOA_3");
            hmp.put("TYPE", "NON_UNIQUE_INDEX");
            hmp.put("DROP_STMT", "drop index ictg_noa_3;");
            hmp
                .put(
                    "CREATE_STMT",
                    "create index ictg_noa_3 on tctg_noa_node_attributes (\n         noa_node_id,\n         noa_next_version_id,\n         noa_name,\n         noa_value\n )\n {0};");
            indexInfo.put("ICTG_NOA_3", hmp);
        }
        // **
        // ** tctg_noa_node_attributes.ictg_noa_4
        // **
        {
            ArrayList al = new ArrayList();
            HashMap hmp = new HashMap();
            al.add("NOA_COMPANY_ID");
            indexes.put("ICTG_NOA_4", al);
            indexList.add("ICTG_NOA_4");
            hmp.put("TYPE", "NON_UNIQUE_INDEX");
            hmp.put("DROP_STMT", "drop index ictg_noa_4;");
            hmp
                .put(
                    "CREATE_STMT",
                    "create index ictg_noa_4 on tctg_noa_node_attributes (\n         noa_company_id\n )\n {0};");
            indexInfo.put("ICTG_NOA_4", hmp);
        }
    }

    // **
    // ** Column default values
    // **
    public static int COMPANY_ID_DEFAULT_VALUE = -1;

    public static int SPEC_ID_DEFAULT_VALUE = -1;

    public static int NODE_ID_DEFAULT_VALUE = -1;

    public static String NAME_DEFAULT_VALUE = "";

    public static String VALUE_DEFAULT_VALUE = "";

    public static int ORDER_DEFAULT_VALUE = -1;

    public static int VERSION_ID_DEFAULT_VALUE = -1;

    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

    /**
     * @return the table name 'tctg_noa_node_attributes'.
     */
    public String getTableName() {

        return "tctg_noa_node_attributes";
    }

    /**
     * @return the columns for the table 'tctg_noa_node_attributes'.
     */
    public ArrayList getColumns() {

        return tableColumns;
    }

    /**
     * @return the indexes for the table 'tctg_noa_node_attributes'.
     */
    public HashMap getIndexes() {

        return indexes;
    }

    /**
     * @return the index list for the table 'tctg_noa_node_attributes'.
     */
    public ArrayList getIndexList() {

        return indexList;
    }

    /**
     *
     * @return the index type, or null if the index is unknown.
     */
    public String getIndexType(String indexName) {

        HashMap hashMap = null;

        hashMap = (HashMap) indexInfo.get(indexName);
        if (null != hashMap) {
            return (String) hashMap.get("TYPE");
        }

        return null;
    }

    /**
     * @return true if the index is unique or false if not.
     */
    public boolean isIndexUnique(String indexName) {

        String indexType = getIndexType(indexName);

        // Every index declared here is NON_UNIQUE_INDEX, so this returns false for all of them and
        // for any unknown name. Uniqueness of a name and version is not enforced here;
        // getByNameVersion checks the count itself.
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
    }

    /**
     * @return index columns.
     */
    public ArrayList getIndexColumns(String indexName) {

        // Returns null for an unknown index name. The list returned is the shared static list, not
        // a copy.
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * @return the table drop SQL statement.
     */
    public String getDropSql() {

        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }

        return null;
    }

    /**
     * @return the table create SQL statement.
     */
    public String getCreateSql() {

        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        }

        return null;
    }

    /**
     * @return the table synonym SQL statement.
     */
    public String getSynonymSql() {

        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }

        return null;
    }

    /**
     * @return the index drop SQL statement.
     */
    public String getIndexDropSql(String indexName) {

        HashMap hashMap = null;

        hashMap = (HashMap) indexInfo.get(indexName);
        if (null != hashMap) {
            return (String) hashMap.get("DROP_STMT");
        }

        return null;
    }

    /**
     * @return the index create SQL statement.
     */
    public String getIndexCreateSql(String indexName) {

        HashMap hashMap = null;

        hashMap = (HashMap) indexInfo.get(indexName);
        if (null != hashMap) {
            return (String) hashMap.get("CREATE_STMT");
        }

        return null;
    }

    /**
     * Gets the static instance of this class.
     * <p>
     *
     *
     * @return The static instance of this class.
     *
     * @see common.db.IRsProcessor
     */
    public static IRsProcessor inst() {

        return _inst;
    }

    /**
     * Process the cursor data from the result set passed in and return an array of objects.
     * <p>
     *
     *
     * @param context The austin context information.
     * @param resultSet The result set cursor to retrieve data from.
     * @return An array object containing cursor data from the result set.
     * @throws AustinException If a problem occurs process the result set.
     * @throws java.sql.SQLException If a problem occurs processing the result set.
     *
     * @see common.db.IRsProcessor
     */
    public Object process(
        AustinContext context,
        ResultSet resultSet
    )
        throws AustinException, SQLException {

        GenCtgNoaNodeAttributes tempObj = null;

        // Create an array list to hold elements in the array to be returned.
        ArrayList arrayList = new ArrayList();

        // Retrieve data from the cursor.
        int rowCount = 0;

        // The begin and end iteration calls are not wrapped in try/finally. If next() or
        // processRecord throws, endIteration is never called for this iteration.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (resultSet.next()) {
            rowCount++;
            // Process the cursor data into an object.
            tempObj = processRecord(context, resultSet);

            // If the object is not null add it to the array list.
            if (null != tempObj) {
                // Add the retrieved data to the array list.
                arrayList.add(tempObj);
            }
        }

        // Convert the list into a typed result array.
        Object[] retArray = (Object[]) arrayList.toArray(_arrayTypeObj);

        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        // Return the results array.
        return retArray;
    }

    /**
     * Process the cursor data from the current row of the result set specified and return an object.
     *
     *
     * @param context The austin context information.
     * @param resultSet The result set cursor to retrieve data from.
     * @return An object containing cursor data from the current row; NULL columns get the column default values.
     * @throws AustinException If a problem occurs process the result set.
     * @throws java.sql.SQLException If a problem occurs processing the result set.
     *
     * @see common.db.IRsProcessor
     */
    public static GenCtgNoaNodeAttributes processRecord(
        AustinContext context,
        ResultSet resultSet
    )
        throws AustinException, SQLException {

        // Each column is read once; wasNull() is checked right after the read.
        int companyId;
        int specId;
        int nodeId;
        String name;
        String value;
        int order;
        int versionId;
        int nextVersionId;

        // getInt returns 0 for SQL NULL, so wasNull() is checked only when the value read is 0,
        // and it must come right after that getInt. For example, a stored 0 stays 0 while a NULL
        // becomes -1. For strings, a NULL is detected by the null return and becomes "".
        return new GenCtgNoaNodeAttributes(
            ((companyId = resultSet.getInt(1)) == 0 ? ((resultSet.wasNull()) ? GenCtgNoaNodeAttributesTable.COMPANY_ID_DEFAULT_VALUE : companyId)
                : companyId),
            ((specId = resultSet.getInt(2)) == 0 ? ((resultSet.wasNull()) ? GenCtgNoaNodeAttributesTable.SPEC_ID_DEFAULT_VALUE : specId)
                : specId),
            ((nodeId = resultSet.getInt(3)) == 0 ? ((resultSet.wasNull()) ? GenCtgNoaNodeAttributesTable.NODE_ID_DEFAULT_VALUE : nodeId)
                : nodeId),
            ((name = resultSet.getString(4)) == null ? GenCtgNoaNodeAttributesTable.NAME_DEFAULT_VALUE : name),
            ((value = resultSet.getString(5)) == null ? GenCtgNoaNodeAttributesTable.VALUE_DEFAULT_VALUE : value),
            ((order = resultSet.getInt(6)) == 0 ? ((resultSet.wasNull()) ? GenCtgNoaNodeAttributesTable.ORDER_DEFAULT_VALUE : order)
                : order),
            ((versionId = resultSet.getInt(7)) == 0 ? ((resultSet.wasNull()) ? GenCtgNoaNodeAttributesTable.VERSION_ID_DEFAULT_VALUE : versionId)
                : versionId),
            ((nextVersionId = resultSet.getInt(8)) == 0 ? ((resultSet.wasNull()) ? GenCtgNoaNodeAttributesTable.NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId)
                : nextVersionId));
    }

    /**
     * Executes the given query text and processes the cursor using an instance of GenCtgNoaNodeAttributesTable.
     *
     * @param context The context information.
     * @param query The query text.
     * @return An array containing the query result, if any.
     */
    public static GenCtgNoaNodeAttributes[] execDynQuery(
        AustinContext context,
        String query
    )
        throws AustinException {

        // Create an IQuery instance.
        IQuery dbQuery = context.getDBContext().newQuery(
            query);

        // Execute the query
        return (GenCtgNoaNodeAttributes[]) dbQuery.execute(GenCtgNoaNodeAttributesTable.inst());
    }

    /**
     * insert.
     * <p>
     *
     *
     * @param context The austin context information.
     * @param dataObj Object of type GenCtgNoaNodeAttributes to be inserted.
     *
     * @return The number of records inserted.
     * @throws AustinException If a problem occurs updating the database or no record was inserted.
     */
    public static int insert(
        AustinContext context,
        GenCtgNoaNodeAttributes dataObj
    )
        throws AustinException {

        // The same message is passed to executeUpdate and is also used when zero rows were
        // inserted. That way both failures report identically.
        String failMsg = "Failed to insert 'GenCtgNoaNodeAttributes' object.";

        // Modify database.
        int rowCount = context.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_NOA_NODE_ATTRIBUTES_INSERT,
            new int[] { dataObj.getCompanyId(),
                dataObj.getSpecId(),
                dataObj.getNodeId(),
                dataObj.getOrder(),
                dataObj.getVersionId(),
                dataObj.getNextVersionId() },
            new String[] { dataObj.getName(),
                dataObj.getValue() },
            failMsg);

        // An insert that affects no row is treated as a failure rather than returned as 0.
        if (rowCount == 0) {
            throw new AustinException(failMsg);
        }

        return rowCount;
    }

    /**
     * delBySpec.
     * <p>
     *
     *
     * @param context The austin context information.
     *
     * @return The number of records affected.
     * @throws AustinException If a problem occurs updating the database.
     */
    public static int delBySpec(
        AustinContext context,
        int companyId,
        int specId
    )
        throws AustinException {

        // Modify database.
        return context.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_NOA_NODE_ATTRIBUTES_DELBYSPEC,
            new int[] { companyId,
                specId },
            null,
            "Failed to execute 'delBySpec' on 'GenCtgNoaNodeAttributes'.");

    }

    /**
     * delBySpecVersion.
     * <p>
     *
     *
     * @param context The austin context information.
     *
     * @return The number of records affected.
     * @throws AustinException If a problem occurs updating the database.
     */
    public static int delBySpecVersion(
        AustinContext context,
        int companyId,
        int specId,
        int versionId,
        int nextVersionId
    )
        throws AustinException {

        // Modify database.
        return context.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_NOA_NODE_ATTRIBUTES_DELBYSPECVERSION,
            new int[] { companyId,
                specId,
                versionId,
                nextVersionId },
            null,
            "Failed to execute 'delBySpecVersion' on 'GenCtgNoaNodeAttributes'.");

    }

    /**
     * delByNodeVersion.
     * <p>
     *
     *
     * @param context The austin context information.
     *
     * @return The number of records affected.
     * @throws AustinException If a problem occurs updating the database.
     */
    public static int delByNodeVersion(
        AustinContext context,
        int companyId,
        int nodeId,
        int versionId,
        int nextVersionId
    )
        throws AustinException {

        // Modify database.
        return context.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_NOA_NODE_ATTRIBUTES_DELBYNODEVERSION,
            new int[] { companyId,
                nodeId,
                versionId,
                nextVersionId },
            null,
            "Failed to execute 'delByNodeVersion' on 'GenCtgNoaNodeAttributes'.");

    }

    /**
     * getBySpecVersion.
     * <p>
     *
     *
     * @param context The austin context information.
     *
     * @return Array of GenCtgNoaNodeAttributes objects found, if any.
     * @throws AustinException If a problem occurs querying the database.
     */
    public static GenCtgNoaNodeAttributes[] getBySpecVersion(
        AustinContext context,
        int companyId,
        int specId,
        int versionId,
        int nextVersionId
    )
        throws AustinException {

        int[] intParmArray = null;
        String[] stringParmArray = null;

        // Create local vars for holding parms.
        intParmArray = new int[] { companyId,
            specId,
            versionId,
            nextVersionId };
        stringParmArray = null;

        // The error message to include in exception of things go wrong; make it specific.
        String failMsg =
            "Failed to execute 'getBySpecVersion' on 'GenCtgNoaNodeAttributes'.";

        // Create an IQuery instance.
        IQuery dbQuery = context.getDBContext().newQuery(
            QueryXML.GEN_CTG_NOA_NODE_ATTRIBUTES_GETBYSPECVERSION, intParmArray, stringParmArray);

        dbQuery.setErrMsg(failMsg);

        // Execute the query.
        return (GenCtgNoaNodeAttributes[]) dbQuery.execute(GenCtgNoaNodeAttributesTable.inst());
    }

    /**
     * getByNameVersion.
     * <p>
     *
     *
     * @param context The austin context information.
     *
     * @return A GenCtgNoaNodeAttributes object if found, else null.
     * @throws AustinException If a problem occurs querying the database or more than one record is found.
     */
    public static GenCtgNoaNodeAttributes getByNameVersion(
        AustinContext context,
        int companyId,
        String name,
        int specId,
        int versionId
    )
        throws AustinException {

        GenCtgNoaNodeAttributes retObj = null;
        int[] intParmArray = null;
        String[] stringParmArray = null;

        // Create local vars for holding parms.
        intParmArray = new int[] { companyId,
            specId,
            versionId };
        stringParmArray = new String[] { name };

        // The error message to include in exception of things go wrong; make it specific.
        String failMsg =
            "Failed to execute 'getByNameVersion' on 'GenCtgNoaNodeAttributes'.";

        // Create an IQuery instance.
        IQuery dbQuery = context.getDBContext().newQuery(
            QueryXML.GEN_CTG_NOA_NODE_ATTRIBUTES_GETBYNAMEVERSION, intParmArray, stringParmArray);

        dbQuery.setErrMsg(failMsg);

        // Execute the query.
        GenCtgNoaNodeAttributes[] resultArr = (GenCtgNoaNodeAttributes[]) dbQuery
            .execute(GenCtgNoaNodeAttributesTable.inst());

        // More than one match throws instead of picking one row. No match returns null, not an
        // empty object.
        if (resultArr.length > 1) {
            throw new AustinException("Too many values returned by GenCtgNoaNodeAttributes.getByNameVersion(...).");
        }

        if (resultArr.length == 1) {
            // Found object so return it.
            retObj = resultArr[0];
        }

        return retObj;
    }

    /**
     * getByNameValueVersion.
     * <p>
     *
     *
     * @param context The austin context information.
     *
     * @return Array of GenCtgNoaNodeAttributes objects found, if any.
     * @throws AustinException If a problem occurs querying the database.
     */
    public static GenCtgNoaNodeAttributes[] getByNameValueVersion(
        AustinContext context,
        int companyId,
        String name,
        String value,
        int versionId,
        int nextVersionId
    )
        throws AustinException {

        int[] intParmArray = null;
        String[] stringParmArray = null;

        // Create local vars for holding parms.
        intParmArray = new int[] { companyId,
            versionId,
            nextVersionId };
        stringParmArray = new String[] { name,
            value };

        // The error message to include in exception of things go wrong; make it specific.
        String failMsg =
            "Failed to execute 'getByNameValueVersion' on 'GenCtgNoaNodeAttributes'.";

        // Create an IQuery instance.
        IQuery dbQuery = context.getDBContext().newQuery(
            QueryXML.GEN_CTG_NOA_NODE_ATTRIBUTES_GETBYNAMEVALUEVERSION, intParmArray,
            stringParmArray);

        dbQuery.setErrMsg(failMsg);

        // Execute the query.
        return (GenCtgNoaNodeAttributes[]) dbQuery.execute(GenCtgNoaNodeAttributesTable.inst());
    }

    /**
     * getBySpecNodeVersion.
     * <p>
     *
     *
     * @param context The austin context information.
     *
     * @return Array of GenCtgNoaNodeAttributes objects found, if any.
     * @throws AustinException If a problem occurs querying the database.
     */
    public static GenCtgNoaNodeAttributes[] getBySpecNodeVersion(
        AustinContext context,
        int companyId,
        int specId,
        int nodeId,
        int versionId,
        int nextVersionId
    )
        throws AustinException {

        int[] intParmArray = null;
        String[] stringParmArray = null;

        // Create local vars for holding parms.
        intParmArray = new int[] { companyId,
            specId,
            nodeId,
            versionId,
            nextVersionId };
        stringParmArray = null;

        // The error message to include in exception of things go wrong; make it specific.
        String failMsg =
            "Failed to execute 'getBySpecNodeVersion' on 'GenCtgNoaNodeAttributes'.";

        // Create an IQuery instance.
        IQuery dbQuery = context.getDBContext().newQuery(
            QueryXML.GEN_CTG_NOA_NODE_ATTRIBUTES_GETBYSPECNODEVERSION, intParmArray,
            stringParmArray);

        dbQuery.setErrMsg(failMsg);

        // Execute the query.
        return (GenCtgNoaNodeAttributes[]) dbQuery.execute(GenCtgNoaNodeAttributesTable.inst());
    }

};
