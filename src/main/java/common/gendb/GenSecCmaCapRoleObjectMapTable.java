/*
 * Describes the tsec_cma_cap_role_object_map table for schema tooling and turns its rows into
 * GenSecCmaCapRoleObjectMap objects. A static initializer fills shared collections with column
 * definitions, table and index DDL, and index column lists, and the IGenDBTable getters hand those
 * same collections back. Reading rows goes through process, which calls processRecord once per
 * row. The static query and update methods pass a named QueryXML statement plus positional int and
 * String parameter arrays to the DB context, and use the singleton from inst() to convert result
 * sets.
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

public class GenSecCmaCapRoleObjectMapTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenSecCmaCapRoleObjectMapTable.class.getName());
    /**
     * indexes maps an upper-case index name to its upper-case column list, and indexList keeps the
     * insertion order ISEC_CMA_0, CMA_0_PK, CMA_1_UK; both are public, mutable and returned
     * directly by the getters, so a caller's edits affect every user.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    /**
     * tableInfo holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT texts, while
     * indexInfo maps an upper-case index or constraint name to a map with TYPE, DROP_STMT and
     * CREATE_STMT.
     */
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    /**
     * Typed zero-length array given to toArray so process returns a GenSecCmaCapRoleObjectMap[]
     * rather than Object[]; the casts in execDynQuery and the getBy methods depend on that runtime
     * type.
     */
    private Object[] _arrayTypeObj = GenSecCmaCapRoleObjectMap.EMPTY_ARRAY;
    /**
     * One shared processor; process keeps its working state in locals and only reads
     * _arrayTypeObj, so the one instance serves every query.
     */
    private static GenSecCmaCapRoleObjectMapTable _inst = new GenSecCmaCapRoleObjectMapTable();
    /**
     * Values substituted by processRecord when the column is SQL NULL; the ints use -1 and the
     * object type uses the empty string.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int ROLE_ID_DEFAULT_VALUE = -1;
    public static int OBJECT_ID_DEFAULT_VALUE = -1;
    public static String OBJECT_TYPE_DEFAULT_VALUE = "";
    public static int CAP_ID_DEFAULT_VALUE = -1;

    static
    {
        // map1 is reassigned to a fresh HashMap before each entry, so no two index or column
        // descriptions share one map.
        HashMap map1 = new HashMap();
        map1.put("TYPE", "PRIMARY_KEY");
        map1.put("DROP_STMT","alter table tsec_cma_cap_role_object_map drop " +
                "\n     constraint cma_0_pk;");
        map1.put("CREATE_STMT","alter table tsec_cma_cap_role_object_map add " +
                "\n     constraint cma_0_pk" +
                "\n         primary key (cma_role_id, cma_object_id, cma_object_type);");
        // Keys are upper case although the SQL uses lower-case names, so getIndexType,
        // getIndexDropSql and getIndexCreateSql must be called with the upper-case name or they
        // return null.
        indexInfo.put("CMA_0_PK", map1);
        map1 = new HashMap();
        map1.put("TYPE", "UNIQUE_KEY");
        map1.put("DROP_STMT","alter table tsec_cma_cap_role_object_map drop " +
                "\n     constraint cma_1_uk;");
        map1.put("CREATE_STMT","alter table tsec_cma_cap_role_object_map add " +
                "\n     constraint cma_1_uk" +
                "\n         unique (cma_cap_id);");
        indexInfo.put("CMA_1_UK", map1);
        map1 = new HashMap();
        map1.put("NAME", "cma_company_id");
        map1.put("TYPE", "number");
        map1.put("LENGTH", "9, 0");
        tableColumns.add(map1);
        map1 = new HashMap();
        map1.put("NAME", "cma_role_id");
        map1.put("TYPE", "number");
        map1.put("LENGTH", "9, 0");
        tableColumns.add(map1);
        map1 = new HashMap();
        map1.put("NAME", "cma_object_id");
        map1.put("TYPE", "number");
        map1.put("LENGTH", "9, 0");
        tableColumns.add(map1);
        map1 = new HashMap();
        map1.put("NAME", "cma_object_type");
        map1.put("TYPE", "varchar2");
        map1.put("LENGTH", "100");
        tableColumns.add(map1);
        map1 = new HashMap();
        map1.put("NAME", "cma_cap_id");
        map1.put("TYPE", "number");
        map1.put("LENGTH", "9, 0");
        tableColumns.add(map1);
        tableInfo.put("DROP_STMT", "\n drop table tsec_cma_cap_role_object_map cascade constraints;");
        // The returned text still contains the {0} placeholder after the closing parenthesis;
        // whoever runs it must substitute that first.
        tableInfo.put("CREATE_STMT", "\n create table tsec_cma_cap_role_object_map\n ( \n" +
                "     cma_company_id                number(9, 0),\n" +
                "     cma_role_id                   number(9, 0) not null,\n" +
                "     cma_object_id                 number(9, 0) not null,\n" +
                "     cma_object_type               varchar2(100) not null,\n" +
                "     cma_cap_id                    number(9, 0) not null,\n" +
                "     constraint cma_0_pk\n" +
                "         primary key (cma_role_id, cma_object_id, cma_object_type),\n" +
                "     constraint cma_1_uk\n" +
                "         unique (cma_cap_id)\n" +
                " ) {0};\n \n ");
        // Drops the synonym before recreating it, so this text fails on its first statement where
        // no synonym cma exists yet.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym cma;\n create synonym cma for tsec_cma_cap_role_object_map;\n \n ");
        ArrayList list1 = new ArrayList();
        map1 = new HashMap();
        list1.add("CMA_CAP_ID");
        list1.add("CMA_ROLE_ID");
        list1.add("CMA_OBJECT_ID");
        list1.add("CMA_OBJECT_TYPE");
        // ISEC_CMA_0 is the only entry given both an index column list and a DDL map here; the
        // CMA_0_PK and CMA_1_UK DDL maps were added above and get their column lists below.
        indexes.put("ISEC_CMA_0", list1);
        indexList.add("ISEC_CMA_0");
        map1.put("TYPE", "NON_UNIQUE_INDEX");
        map1.put("DROP_STMT","drop index isec_cma_0;");
        map1.put("CREATE_STMT","create index isec_cma_0 on tsec_cma_cap_role_object_map (" +
                "\n         cma_cap_id," +
                "\n         cma_role_id," +
                "\n         cma_object_id," +
                "\n         cma_object_type" +
                "\n )\n {0};");
        indexInfo.put("ISEC_CMA_0", map1);
        list1 = new ArrayList();
        list1.add("CMA_ROLE_ID");
        list1.add("CMA_OBJECT_ID");
        list1.add("CMA_OBJECT_TYPE");
        indexes.put("CMA_0_PK", list1);
        indexList.add("CMA_0_PK");
        list1 = new ArrayList();
        list1.add("CMA_CAP_ID");
        indexes.put("CMA_1_UK", list1);
        indexList.add("CMA_1_UK");
    }

    public String getTableName() {
        return "tsec_cma_cap_role_object_map";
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
     * Returns null for a name with no indexInfo entry.
     */
    public String getIndexType(String indexName) {
        HashMap map1 = (HashMap)indexInfo.get(indexName);
        if (null != map1) {
            return (String)map1.get("TYPE");
        } else {
            return null;
        }
    }

    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique, so CMA_1_UK gives true, while CMA_0_PK
     * (PRIMARY_KEY), ISEC_CMA_0 (NON_UNIQUE_INDEX) and unknown names give false.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) ||
               "UNIQUE_KEY".equals(type);
    }

    /**
     * Looks the name up in indexes, so an unknown name yields null.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql() {
        // tableInfo is set at declaration, so the null branch is reached only if code assigns null
        // to the public field.
        if (null != tableInfo) {
            return (String)tableInfo.get("DROP_STMT");
        } else {
            return null;
        }
    }

    public String getCreateSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("SYNONYM_STMT");
        } else {
            return null;
        }
    }

    public String getIndexDropSql(String indexName) {
        HashMap map1 = (HashMap)indexInfo.get(indexName);
        if (null != map1) {
            return (String)map1.get("DROP_STMT");
        } else {
            return null;
        }
    }

    public String getIndexCreateSql(String indexName) {
        HashMap map1 = (HashMap)indexInfo.get(indexName);
        if (null != map1) {
            return (String)map1.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    public static IRsProcessor inst() { return _inst; }

    /**
     * Collects one object per row, then converts the list to a typed array through _arrayTypeObj;
     * an empty result set gives a zero-length array.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList objVect = new ArrayList();
        GenSecCmaCapRoleObjectMap obj = null;
        int index = 0;
        // The perf-log iteration brackets only the row loop and array conversion, and endIteration
        // is reached only when no exception is thrown.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            ++index;
            obj = processRecord(context, rs);
            if (obj != null) { objVect.add(obj); }
        }
        Object[] objArr = objVect.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return objArr;
    }

    /**
     * Reads columns by position 1 to 5 as company id, role id, object id, object type and cap id,
     * so any query fed to this processor must select them in that order. getInt returns 0 for SQL
     * NULL, so wasNull is consulted only when 0 comes back: a NULL company id becomes -1, while a
     * stored 0 stays 0.
     */
    public static GenSecCmaCapRoleObjectMap processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        int index = 1;
        int value = rs.getInt(index++);

        if (value == 0) { if (rs.wasNull()) { value = COMPANY_ID_DEFAULT_VALUE; } }
        int companyId = value;

        value = rs.getInt(index++);
        if (value == 0) { if (rs.wasNull()) { value = ROLE_ID_DEFAULT_VALUE; } }
        int roleId = value;

        value = rs.getInt(index++);
            if (value == 0) { if (rs.wasNull()) { value = OBJECT_ID_DEFAULT_VALUE; } }
            int objectId = value;

        // A NULL object type becomes the empty string, not null.
        String objVal = rs.getString(index++);
            if (objVal == null) { objVal = OBJECT_TYPE_DEFAULT_VALUE; }
            String objectType = objVal;

        value = rs.getInt(index++);
            if (value == 0) { if (rs.wasNull()) { value = CAP_ID_DEFAULT_VALUE; } }
            int capId = value;

        return new GenSecCmaCapRoleObjectMap(companyId, roleId, objectId, objectType, capId);

    }

    /**
     * The query text runs unchanged with no parameters, and its select list must follow the column
     * order processRecord expects.
     */
    public static GenSecCmaCapRoleObjectMap[] execDynQuery(AustinContext context, String query) throws AustinException
    {
        return (GenSecCmaCapRoleObjectMap[])context.getDBContext().newQuery(query).execute(inst());
    }

// INSERT Operation

    public static int insert(AustinContext context, GenSecCmaCapRoleObjectMap obj) throws AustinException
    {
        // Sends company, role and object id as ints and the object type as a string, but not the
        // cap id, unlike insertAll; a zero row count is turned into an AustinException.
        String errMsg = "Failed to insert 'GenSecCmaCapRoleObjectMap' object.";
        int noCols = 0;

            // Int columns
        int[] intArray = new int[] {
                     obj.getCompanyId()
                    , obj.getRoleId()
                    , obj.getObjectId()
            };
            // String columns
        String[] stringArray = new String[] {
                    obj.getObjectType()
            };

        // The order of values in intArray and stringArray must match the parameter order of the
        // named statement.
        int result = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_CMA_CAP_ROLE_OBJECT_MAP_INSERT, intArray, stringArray, errMsg);
        if (result == 0) { throw new AustinException(errMsg); }
        return result;
    }

    public static int insertAll(AustinContext context, GenSecCmaCapRoleObjectMap obj) throws AustinException
    {
        // Same as insert but adds the cap id as a fourth int parameter, using the INSERTALL
        // statement.
        String errMsg = "Failed to insert 'GenSecCmaCapRoleObjectMap' object using insertAll().";
        int noCols = 0;

            // Int columns
        int[] intArray = new int[] {
                     obj.getCompanyId()
                    , obj.getRoleId()
                    , obj.getObjectId()
                    , obj.getCapId()
            };
            // String columns
        String[] stringArray = new String[] {
                    obj.getObjectType()
            };

        int result = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_CMA_CAP_ROLE_OBJECT_MAP_INSERTALL, intArray, stringArray, errMsg);
        if (result == 0) { throw new AustinException(errMsg); }
        return result;
    }

    public static int getSequence(AustinContext context) throws AustinException
    {
        String errMsg = "Failed to get sequence for 'GenSecCmaCapRoleObjectMap'";

        IQuery query =  context.getDBContext().
        newQuery(QueryXML.GEN_SEC_CMA_CAP_ROLE_OBJECT_MAP_GETSEQUENCE, null, null);
        query.setErrMsg(errMsg);
        // Int1DProcessor yields an int array; anything other than exactly one value is treated as
        // failure below.
        int[] result = (int[])query.execute(Int1DProcessor.inst());

        if(result.length != 1) { throw new AustinException(errMsg); }
        return result[0];
    }
    /**
     * Passes the company id as the only int parameter and no string parameters; returns every
     * matching row, possibly none.
     */
    public static GenSecCmaCapRoleObjectMap[] getByCompany(AustinContext context, int companyId) throws AustinException
    {
            // Int columns
        int[] intArray = new int[] {companyId};
            // String columns
        String[] stringArray = null;
        String errMsg = "Failed to execute 'getByCompany' on 'GenSecCmaCapRoleObjectMap'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_CMA_CAP_ROLE_OBJECT_MAP_GETBYCOMPANY, intArray, stringArray);
        query.setErrMsg(errMsg);
        return (GenSecCmaCapRoleObjectMap[])query.execute(inst());
    }
    /**
     * objectId and roleId go into the int array in that order and objectType into the string
     * array. The result is null when no row matches, one object for one row, and an exception for
     * more than one.
     */
    public static GenSecCmaCapRoleObjectMap getByObjectRole(AustinContext context, int objectId, String objectType, int roleId) throws AustinException
    {
            // Int columns
        int[] intArray = new int[] {objectId,roleId};
            // String columns
        String[] stringArray = new String[] {objectType};
        String errMsg = "Failed to execute 'getByObjectRole' on 'GenSecCmaCapRoleObjectMap'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_CMA_CAP_ROLE_OBJECT_MAP_GETBYOBJECTROLE, intArray, stringArray);
        query.setErrMsg(errMsg);
        GenSecCmaCapRoleObjectMap[] result = (GenSecCmaCapRoleObjectMap[])query.execute(inst());
        // at most one row is expected for an object/role pair
        if (result.length > 1) { throw new AustinException("Too many values returned by GenSecCmaCapRoleObjectMap.getByObjectRole(...)."); }
        if (result.length == 1) { return result[0]; }
        return null;
    }
    public static GenSecCmaCapRoleObjectMap[] getByObject(AustinContext context, int objectId, String objectType) throws AustinException
    {
            // Int columns
        int[] intArray = new int[] {objectId};
            // String columns
        String[] stringArray = new String[] {objectType};
        String errMsg = "Failed to execute 'getByObject' on 'GenSecCmaCapRoleObjectMap'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_CMA_CAP_ROLE_OBJECT_MAP_GETBYOBJECT, intArray, stringArray);
        query.setErrMsg(errMsg);
        return (GenSecCmaCapRoleObjectMap[])query.execute(inst());
    }
    /**
     * Returns the affected row count without checking it, so deleting nothing returns 0 rather
     * than throwing.
     */
    public static int delByObjectRole(AustinContext context, int objectId, String objectType, int roleId) throws AustinException
    {
            // Int columns
        int[] intArray = new int[] {objectId,roleId};
            // String columns
        String[] stringArray = new String[] {objectType};
        return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_CMA_CAP_ROLE_OBJECT_MAP_DELBYOBJECTROLE, intArray, stringArray,
            "Failed to execute 'delByObjectRole' on 'GenSecCmaCapRoleObjectMap'.");
    }
    public static int delByObject(AustinContext context, int objectId, String objectType) throws AustinException
    {
            // Int columns
        int[] intArray = new int[] {objectId};
            // String columns
        String[] stringArray = new String[] {objectType};
        return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_CMA_CAP_ROLE_OBJECT_MAP_DELBYOBJECT, intArray, stringArray,
            "Failed to execute 'delByObject' on 'GenSecCmaCapRoleObjectMap'.");
    }
    /**
     * Only an int parameter is bound; the string array is passed as null.
     */
    public static int delByRole(AustinContext context, int roleId) throws AustinException
    {
            // Int columns
        int[] intArray = new int[] {roleId};
        return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_CMA_CAP_ROLE_OBJECT_MAP_DELBYROLE, intArray, null,
            "Failed to execute 'delByRole' on 'GenSecCmaCapRoleObjectMap'.");
    }

}
