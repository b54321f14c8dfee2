/*
 * Describes and accesses the object-group/role map table. Static metadata is built once at class
 * load (column list, table and index DDL, index column lists) and served through the IGenDBTable
 * getters. The static query methods pass a QueryXML statement and numeric and string argument
 * arrays to the context's DB layer. Reads run through the singleton from inst(), whose process
 * walks the ResultSet and turns each row into a GenSecOrmObjectGroupRoleMap via processRecord.
 * Insert, updateAccess and delById send updates and return affected-row counts.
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
import java.util.ArrayList;
import java.util.HashMap;

/**
 ***************************************************************************
 * GenSecOrmObjectGroupRoleMapTable is generated from Table: tSEC_ORM_OBJECT_GROUP_ROLE_MAP
 *
***************************************************************************
*/
public class GenSecOrmObjectGroupRoleMapTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenSecOrmObjectGroupRoleMapTable.class.getName());
    
    /**
     * This typed empty array is given to toArray so that the returned Object[] is a
     * GenSecOrmObjectGroupRoleMap[] at runtime. The (GenSecOrmObjectGroupRoleMap[]) casts in the
     * query methods depend on that, and a plain toArray() would make them throw
     * ClassCastException.
     */
    private Object [] _arrayTypeObj = GenSecOrmObjectGroupRoleMap.EMPTY_ARRAY;
    /**
     * Single shared row processor; process keeps its list and counter in locals, so no per-query
     * state lives on it.
     */
    private static GenSecOrmObjectGroupRoleMapTable _inst = new GenSecOrmObjectGroupRoleMapTable();

    /**
     * These five collections are filled once by the static block below and returned directly by
     * the getters. They are therefore shared by every caller, and any change made through a
     * getter's result is seen everywhere.
     */
    public static HashMap indexes = new HashMap();                // map of index name key to value array list of column names
    public static ArrayList indexList = new ArrayList();          // array of index names/keys
    public static ArrayList tableColumns = new ArrayList();       // ordered array of hashmaps representing column info
    public static HashMap tableInfo = new HashMap();              // hashmap table info- look in tableInfo for DROP/CREATE statements.
    public static HashMap indexInfo = new HashMap();              // hashmap of hashmaps containing DROP/CREATE statements and other index info.

    static {
        /* table name - TSEC_ORM_OBJECT_GROUP_ROLE_MAP
            table columns:
                ORM_COMPANY_ID
                    number(9, 0)
                ORM_OBJECT_GROUP_ID
                    number(9, 0)
                ORM_ROLE_ID
                    number(9, 0)
                ORM_ACCESS
                    varchar2(4000)
                ORM_ACCESS_ORDER
                    number(9, 0)
        */
        HashMap tempHash = null;

        // One map is added per column, in table order, with NAME, TYPE and LENGTH keys; the order
        // is the same as positions 1 to 5 read in processRecord.
        tempHash = new HashMap();
        tempHash.put("NAME", "orm_company_id");
        tempHash.put("TYPE", "number");
        tempHash.put("LENGTH", "9, 0");
        tableColumns.add(tempHash);

        tempHash = new HashMap();
        tempHash.put("NAME", "orm_object_group_id");
        tempHash.put("TYPE", "number");
        tempHash.put("LENGTH", "9, 0");
        tableColumns.add(tempHash);

        tempHash = new HashMap();
        tempHash.put("NAME", "orm_role_id");
        tempHash.put("TYPE", "number");
        tempHash.put("LENGTH", "9, 0");
        tableColumns.add(tempHash);

        tempHash = new HashMap();
        tempHash.put("NAME", "orm_access");
        tempHash.put("TYPE", "varchar2");
        tempHash.put("LENGTH", "4000");
        tableColumns.add(tempHash);

        tempHash = new HashMap();
        tempHash.put("NAME", "orm_access_order");
        tempHash.put("TYPE", "number");
        tempHash.put("LENGTH", "9, 0");
        tableColumns.add(tempHash);

        // The CREATE statement ends with a {0} slot after the column list, which this class never
        // fills. The synonym statement drops and recreates the synonym orm for this table.
        tableInfo.put("DROP_STMT", "\n drop table tsec_orm_object_group_role_map cascade constraints;"); 
        tableInfo.put("CREATE_STMT", "\n create table tsec_orm_object_group_role_map\n ( \n     orm_company_id                number(9, 0),\n     orm_object_group_id           number(9, 0),\n     orm_role_id                   number(9, 0),\n     orm_access                    varchar2(4000),\n     orm_access_order              number(9, 0)\n ) {0};\n \n "); 
        tableInfo.put("SYNONYM_STMT", "\n drop synonym orm;\n create synonym orm for tsec_orm_object_group_role_map;\n \n "); 

        ArrayList tempArray = null;

        // Index entries use upper-case names as keys in indexes and indexInfo, and indexList keeps
        // them in the order added. Lookups by name must therefore use the same upper-case form.
        tempArray = new ArrayList();
        tempHash = new HashMap();
        tempArray.add("ORM_OBJECT_GROUP_ID");
        tempArray.add("ORM_ROLE_ID");
        tempArray.add("ORM_COMPANY_ID");
        indexes.put("ISEC_ORM_0", tempArray);
        indexList.add("ISEC_ORM_0");
        tempHash.put("TYPE", "NON_UNIQUE_INDEX");
        tempHash.put("DROP_STMT", "drop index isec_orm_0;");
        tempHash.put("CREATE_STMT", "create index isec_orm_0 on tsec_orm_object_group_role_map (\n         orm_object_group_id,\n         orm_role_id,\n         orm_company_id\n )\n {0};");
        indexInfo.put("ISEC_ORM_0", tempHash);

        // Same three columns as ISEC_ORM_0, but with orm_role_id leading instead of
        // orm_object_group_id.
        tempArray = new ArrayList();
        tempHash = new HashMap();
        tempArray.add("ORM_ROLE_ID");
        tempArray.add("ORM_OBJECT_GROUP_ID");
        tempArray.add("ORM_COMPANY_ID");
        indexes.put("ISEC_ORM_1", tempArray);
        indexList.add("ISEC_ORM_1");
        tempHash.put("TYPE", "NON_UNIQUE_INDEX");
        tempHash.put("DROP_STMT", "drop index isec_orm_1;");
        tempHash.put("CREATE_STMT", "create index isec_orm_1 on tsec_orm_object_group_role_map (\n         orm_role_id,\n         orm_object_group_id,\n         orm_company_id\n )\n {0};");
        indexInfo.put("ISEC_ORM_1", tempHash);

    }

    /**
     * processRecord substitutes these values when a column is SQL NULL; they equal the initial
     * field values in GenSecOrmObjectGroupRoleMap. They are public and not final, so changing one
     * alters how every later row is read.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;
    public static int ROLE_ID_DEFAULT_VALUE = -1;
    public static String ACCESS_DEFAULT_VALUE = "";
    public static int ACCESS_ORDER_DEFAULT_VALUE = -1;

    /**
     * Returns the name of the table that the GenSecOrmObjectGroupRoleMap objects relate
     * to.
     */
    public String getTableName() {
        return "tsec_orm_object_group_role_map";
    }

    /**
     * Returns an ordered array of HashMap objects that describe the type of
     * each table column. Hash map should have 'NAME', 'TYPE' and 'LENGTH' keys.
     */
    public ArrayList getColumns() {
        return tableColumns;
    }

    /**
     * Returns the hashmap keyed on the table index names. Each element in the
     * HashMap contains an ArrayList with the names of the columns that are part of
     * that index.
     */
    public HashMap getIndexes() {
        return indexes;
    }

    /**
     * Return an array list containing the index names/keys.
     */
    public ArrayList getIndexList() {
        return indexList;
    }


    /**
     * Return a string representing the type of the index. Possible values are:
     * UNIQUE_INDEX, UNIQUE_KEY, NON_UNIQUE_INDEX
     */
    public String getIndexType(String indexName) {
        // Looks up the index by its exact key: 'ISEC_ORM_0' gives NON_UNIQUE_INDEX, while
        // 'isec_orm_0' or any unknown name gives null.
        HashMap tempHash = (HashMap) indexInfo.get(indexName);
        if (null != tempHash) {
            return (String) tempHash.get("TYPE");
        }
        return null;
    }

    public boolean isIndexUnique(String indexName) {
        String indexType = getIndexType(indexName);
        // Putting the constant first keeps a null type from throwing. Both indexes here are
        // NON_UNIQUE_INDEX, so this returns false for each of them and for unknown names.
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
    }
    
    /**
     * Returns an array list containing the names of the columns that constitute the index.
     */
    public ArrayList getIndexColumns(String indexName) {
        // Returns null for an unknown name, and the shared static list itself for a known one.
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * Returns the SQL to drop the table.
     */
    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }
        return null;
    }

    /**
     * Returns the SQL to recreate the table.
     */
    public String getCreateSql() {
        if (null != tableInfo) {
            // Returns the stored DDL text with its {0} slot still in place.
            return (String) tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    /**
     * Returns the SQL to recreate the table synonym(s).
     */
    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    /**
     * Returns the SQL to drop the index.
     */
    public String getIndexDropSql(String indexName) {
        HashMap tempHash = (HashMap) indexInfo.get(indexName);
        if (null != tempHash) {
            return (String) tempHash.get("DROP_STMT");
        }
        return null;
    }

    /**
     * Returns the SQL to create the index.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap tempHash = (HashMap) indexInfo.get(indexName);
        if (null != tempHash) {
            return (String) tempHash.get("CREATE_STMT");
        }
        return null;
    }


    public static IRsProcessor inst() {
        return _inst;
    }

    public Object process(AustinContext context, ResultSet rs)
            throws common.error.AustinException ,java.sql.SQLException
    {
        ArrayList retList = new ArrayList();
        GenSecOrmObjectGroupRoleMap retObj = null;
        int counter = 0;
        // The perf-log iteration is opened before reading and closed only after the array is
        // built, so the timed span covers every row. If rs.next or processRecord throws,
        // endIteration is not reached.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            counter++;
            retObj = processRecord(context, rs);
            if (retObj != null) {
                retList.add(retObj);
            }
        }
        Object [] tmpRetObj = retList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return tmpRetObj;
    }

    public static GenSecOrmObjectGroupRoleMap processRecord(AustinContext context, ResultSet rs)
            throws common.error.AustinException, java.sql.SQLException
    {
        GenSecOrmObjectGroupRoleMap retObj = null;
/* [orm_company_id], [orm_object_group_id], [orm_role_id], [orm_access], [orm_access_order] */
    int tmpCompanyId = -1;
    // Columns are read by position, in the order company, object group, role, access, access order
    // shown above. A select list in any other order would put values into the wrong fields.
    tmpCompanyId = rs.getInt(1);
    // getInt returns 0 for SQL NULL, so wasNull tells a NULL apart from a stored 0: NULL becomes
    // -1 via COMPANY_ID_DEFAULT_VALUE, while a real 0 stays 0. Testing for 0 first skips the
    // wasNull call for any nonzero value.
    if ((tmpCompanyId == 0) && (rs.wasNull())){
        tmpCompanyId = COMPANY_ID_DEFAULT_VALUE;
    }


    int tmpObjectGroupId = -1;
    tmpObjectGroupId = rs.getInt(2);
    if ((tmpObjectGroupId == 0) && (rs.wasNull())){
        tmpObjectGroupId = OBJECT_GROUP_ID_DEFAULT_VALUE;
    }


    int tmpRoleId = -1;
    tmpRoleId = rs.getInt(3);
    if ((tmpRoleId == 0) && (rs.wasNull())){
        tmpRoleId = ROLE_ID_DEFAULT_VALUE;
    }


    String tmpAccess = "";
    tmpAccess = rs.getString(4);
    // getString returns null for SQL NULL, which is replaced here by ACCESS_DEFAULT_VALUE, an
    // empty string, before the constructor's own checks.
    if (tmpAccess == null) tmpAccess = ACCESS_DEFAULT_VALUE;


    int tmpAccessOrder = -1;
    tmpAccessOrder = rs.getInt(5);
    if ((tmpAccessOrder == 0) && (rs.wasNull())){
        tmpAccessOrder = ACCESS_ORDER_DEFAULT_VALUE;
    }

 
         // The all-values constructor applies the StringUtils checks and the 4000-character limit
         // to the access text.
         retObj = new GenSecOrmObjectGroupRoleMap(                 
        tmpCompanyId,
        tmpObjectGroupId,
        tmpRoleId,
        tmpAccess,
        tmpAccessOrder);
    return retObj;
    }

    public static GenSecOrmObjectGroupRoleMap[] execDynQuery(AustinContext context, String whereClause)
            throws common.error.AustinException
    {
        // The caller's where clause is passed straight to newQuery, and the rows come back through
        // the same processor as the fixed queries.
        IQuery query = context.getDBContext().newQuery(whereClause);
        return (GenSecOrmObjectGroupRoleMap[]) query.execute(inst());
    }

/**
* Method insert 
 *  
* Inserts the values of the GenSecOrmObjectGroupRoleMap object into the database.
 *
* @param tmp an GenSecOrmObjectGroupRoleMap object with the relevant GenSecOrmObjectGroupRoleMap values
* to be inserted into the database
*
 *
* @return int the number of inserted records
*
* @throws common.error.AustinException if it doesn't succeed 
*
*/
    public static int insert(AustinContext context, GenSecOrmObjectGroupRoleMap tmp) throws common.error.AustinException {
        // build up the "args" object list
        GenSecOrmObjectGroupRoleMap theObj = (GenSecOrmObjectGroupRoleMap) tmp;
        String errMsg = "Failed to insert 'GenSecOrmObjectGroupRoleMap' object.";
        // Integer fields and the one string field go in separate arrays: company, object group,
        // role and access order, then access. updateAccess builds the same two arrays.
        int [] numArgs =   { theObj.getCompanyId(), theObj.getObjectGroupId(), theObj.getRoleId(), theObj.getAccessOrder() };
        String [] strArgs =   { theObj.getAccess() };

        // perform the insert
        int numModifiedRows = context.getDBContext().executeUpdate(
           QueryXML.GEN_SEC_ORM_OBJECT_GROUP_ROLE_MAP_INSERT,
           numArgs, strArgs, errMsg);

        // An insert that reports zero rows is treated as a failure and raised with the same
        // message passed to executeUpdate.
        if (numModifiedRows == 0) {
            throw new AustinException(errMsg);
        }
        return numModifiedRows;
    }

    public static GenSecOrmObjectGroupRoleMap[] getAll(AustinContext context, int in_company_id) throws common.error.AustinException {
        int [] numArgs = { in_company_id };
        // No string arguments, so strArgs is null; only the company id is supplied.
        String [] strArgs = null;
        String errMsg = "Failed to execute 'getAll' on 'GenSecOrmObjectGroupRoleMap'.";

        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_ORM_OBJECT_GROUP_ROLE_MAP_GETALL, numArgs, strArgs);
        query.setErrMsg(errMsg);

        return (GenSecOrmObjectGroupRoleMap []) query.execute(inst());
    } // End getAll

    public static GenSecOrmObjectGroupRoleMap[] getByRole(AustinContext context, int in_company_id, int in_role_id) throws common.error.AustinException {
        // Company id comes first, then role id; getByObjectGroup and getByObjectGroupRole follow
        // the same company-first pattern.
        int [] numArgs = { in_company_id, in_role_id };
        String [] strArgs = null;
        String errMsg = "Failed to execute 'getByRole' on 'GenSecOrmObjectGroupRoleMap'.";

        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_ORM_OBJECT_GROUP_ROLE_MAP_GETBYROLE, numArgs, strArgs);
        query.setErrMsg(errMsg);

        return (GenSecOrmObjectGroupRoleMap []) query.execute(inst());
    } // End getByRole

    public static GenSecOrmObjectGroupRoleMap[] getByObjectGroup(AustinContext context, int in_company_id, int in_object_group_id) throws common.error.AustinException {
        int [] numArgs = { in_company_id, in_object_group_id };
        String [] strArgs = null;
        String errMsg = "Failed to execute 'getByObjectGroup' on 'GenSecOrmObjectGroupRoleMap'.";

        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_ORM_OBJECT_GROUP_ROLE_MAP_GETBYOBJECTGROUP, numArgs, strArgs);
        query.setErrMsg(errMsg);

        return (GenSecOrmObjectGroupRoleMap []) query.execute(inst());
    } // End getByObjectGroup

    public static GenSecOrmObjectGroupRoleMap[] getByObjectGroupRole(AustinContext context, int in_company_id,
        int in_object_group_id, int in_role_id) throws common.error.AustinException {
        int [] numArgs = { in_company_id, in_object_group_id, in_role_id };
        String [] strArgs = null;
        String errMsg = "Failed to execute 'getByObjectGroupRole' on 'GenSecOrmObjectGroupRoleMap'.";

        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_ORM_OBJECT_GROUP_ROLE_MAP_GETBYOBJECTGROUPROLE, numArgs, strArgs);
        query.setErrMsg(errMsg);

        return (GenSecOrmObjectGroupRoleMap []) query.execute(inst());
    } // End getByObjectGroupRole

    public static GenSecOrmObjectGroupRoleMap getByObjectGroupRoleAccessOrder(AustinContext context, int in_company_id,
        int in_object_group_id, int in_role_id, int in_access_order) throws common.error.AustinException {
        int [] numArgs = { in_company_id, in_object_group_id, in_role_id, in_access_order };
        String [] strArgs = null;
        String errMsg = "Failed to execute 'getByObjectGroupRoleAccessOrder' on 'GenSecOrmObjectGroupRoleMap'.";

        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_ORM_OBJECT_GROUP_ROLE_MAP_GETBYOBJECTGROUPROLEACCESSORDER, numArgs, strArgs);
        query.setErrMsg(errMsg);

        GenSecOrmObjectGroupRoleMap [] theArray = (GenSecOrmObjectGroupRoleMap []) query.execute(inst());
        // The four ids are expected to name at most one row. More than one raises AustinException,
        // exactly one is returned, and none yields null, so callers must check for null.
        if (theArray.length > 1) {
            throw new common.error.AustinException("Too many values returned by GenSecOrmObjectGroupRoleMap.getByObjectGroupRoleAccessOrder(...).");
        }
        else if (theArray.length == 1) {
           return theArray[0];
        }
        return null;
    } // End getByObjectGroupRoleAccessOrder

    public static int delById(AustinContext context, int in_company_id, int in_object_group_id) throws common.error.AustinException {
        // Only the company and object group ids are supplied; no role or access order narrows the
        // delete.
        int [] numArgs =  { in_company_id, in_object_group_id };
        String [] strArgs = null;
        String errMsg = "Failed to execute 'delById' on 'GenSecOrmObjectGroupRoleMap'.";

        int updates = context.getDBContext().executeUpdate(
          QueryXML.GEN_SEC_ORM_OBJECT_GROUP_ROLE_MAP_DELBYID, numArgs, strArgs, errMsg);

        // Unlike insert and updateAccess, a count of zero is returned rather than thrown, so a
        // delete that touches no rows is not an error.
        return updates;
    } // End delById

    public static int updateAccess(AustinContext context, GenSecOrmObjectGroupRoleMap tmp) throws common.error.AustinException {
        // build up the "args" object list
        GenSecOrmObjectGroupRoleMap theObj = (GenSecOrmObjectGroupRoleMap) tmp;
        // The same four ids that getByObjectGroupRoleAccessOrder takes are supplied here, along
        // with the new access text.
        int [] numArgs =  { theObj.getCompanyId(), theObj.getObjectGroupId(), theObj.getRoleId(), theObj.getAccessOrder() };
        String [] strArgs =  { theObj.getAccess() };
        String errMsg = "Failed to execute 'updateAccess' on 'GenSecOrmObjectGroupRoleMap'.";

        // perform the update
        int numModifiedRows = context.getDBContext().executeUpdate(
           QueryXML.GEN_SEC_ORM_OBJECT_GROUP_ROLE_MAP_UPDATEACCESS, numArgs, strArgs, errMsg);

        // Zero updated rows raises AustinException with errMsg.
        if (numModifiedRows == 0) {
            throw new AustinException(errMsg);
        }
        return numModifiedRows;
    } // End updateAccess

}
