/*
 * Describes the tper_mdl_modules table and turns its rows into GenPerMdlModules objects. The
 * static initializer builds the schema metadata once into shared public static maps and lists:
 * column descriptors, index definitions, and drop, create and synonym SQL. The IGenDBTable getters
 * read only that shared state. The static query helpers pass a named query from QueryXML, or raw
 * SQL, to the context's DB context. The shared instance from inst() then acts as the IRsProcessor:
 * process walks the ResultSet, and processRecord maps each row by column position, replacing SQL
 * NULLs with the *_DEFAULT_VALUE fields.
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
* The <code>GenPerMdlModulesTable</code> holds all table information for object <code>GenPerMdlModules</code>.
*/

public class GenPerMdlModulesTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger;
    /**
     * Maps an index name such as "MDL_0_PK" to the list of its upper-case column names; indexList
     * keeps the same names in insertion order.
     */
    public static HashMap indexes;
    public static ArrayList indexList;
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    /**
     * Maps each index name to a map with TYPE, DROP_STMT and CREATE_STMT entries; HashMap lookups
     * are case-sensitive, so the getters need the upper-case key exactly as stored.
     */
    public static HashMap indexInfo;
    /**
     * Typed zero-length array given to toArray in process, so the result is a real
     * GenPerMdlModules[] and the casts in execDynQuery and getAll succeed; with a plain Object[]
     * those casts would throw ClassCastException.
     */
    private Object[] _arrayTypeObj = GenPerMdlModules.EMPTY_ARRAY;
    private static GenPerMdlModulesTable _inst = new GenPerMdlModulesTable();
    /**
     * Substitutes for SQL NULL columns in processRecord; they are assigned in the static block,
     * and being public and non-final, any later change alters how every following read maps NULLs.
     */
    public static int MODULE_ID_DEFAULT_VALUE;
    public static String MODULE_NAME_DEFAULT_VALUE;
    public static String WIDTH_DEFAULT_VALUE;
    public static String CUSTOMIZABLE_DEFAULT_VALUE;
    public static String CLASS_NAME_DEFAULT_VALUE;
    
    public String getTableName()
    {
        return "tper_mdl_modules";
    }
    
    public ArrayList getColumns()
    {
        return tableColumns;
    }
    
    public HashMap getIndexes()
    {
        return indexes;
    }
    
    public ArrayList getIndexList()
    {
        return indexList;
    }
    
    /**
     * Returns the TYPE entry of the named index, or null when the name is not a key of indexInfo.
     */
    public String getIndexType(final String name)
    {
        final HashMap hashMap = (HashMap)GenPerMdlModulesTable.indexInfo.get(name);
        if (null != hashMap) {
            return (String)hashMap.get("TYPE");
        }
        return null;
    }
    
    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count: MDL_0_PK has type PRIMARY_KEY, so
     * isIndexUnique("MDL_0_PK") is false, and an unknown name gives a null type and also false.
     */
    public boolean isIndexUnique(final String name)
    {
        final String indexType = this.getIndexType(name);
        return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }
    
    public ArrayList getIndexColumns(final String name)
    {
        return (ArrayList)this.getIndexes().get(name);
    }
    
    /**
     * The null guard covers the public static tableInfo field being set to null, since any code
     * can assign it; otherwise the stored DROP_STMT text is returned.
     */
    public String getDropSql()
    {
        if (null != GenPerMdlModulesTable.tableInfo) {
            return (String)GenPerMdlModulesTable.tableInfo.get("DROP_STMT");
        }
        return null;
    }
    
    /**
     * The CREATE_STMT text comes back with its {0} placeholder after the closing parenthesis still
     * in place.
     */
    public String getCreateSql()
    {
        if (null != GenPerMdlModulesTable.tableInfo) {
            return (String)GenPerMdlModulesTable.tableInfo.get("CREATE_STMT");
        }
        return null;
    }
    
    public String getSynonymSql()
    {
        if (null != GenPerMdlModulesTable.tableInfo) {
            return (String)GenPerMdlModulesTable.tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }
    
    public String getIndexDropSql(final String name)
    {
        final HashMap hashMap = (HashMap)GenPerMdlModulesTable.indexInfo.get(name);
        if (null != hashMap) {
            return (String)hashMap.get("DROP_STMT");
        }
        return null;
    }
    
    public String getIndexCreateSql(final String name)
    {
        final HashMap hashMap = (HashMap)GenPerMdlModulesTable.indexInfo.get(name);
        if (null != hashMap) {
            return (String)hashMap.get("CREATE_STMT");
        }
        return null;
    }
    
    /**
     * Single shared processor passed to every query here; its only instance field is the array
     * type token.
     */
    public static IRsProcessor inst() {
        return GenPerMdlModulesTable._inst;
    }
    
    public Object process(final AustinContext austinContext, final ResultSet resultSet) throws AustinException, SQLException {
        final ArrayList<GenPerMdlModules> list = new ArrayList<GenPerMdlModules>();
        int n = 0;
        austinContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (resultSet.next()) {
            ++n;
            // processRecord as shown always builds an object, so every row is kept; a result with
            // no rows yields a zero-length GenPerMdlModules array.
            final GenPerMdlModules processRecord = processRecord(austinContext, resultSet);
            if (processRecord != null) {
                list.add(processRecord);
            }
        }
        final Object[] array = list.toArray(this._arrayTypeObj);
        austinContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return array;
    }
    
    public static GenPerMdlModules processRecord(final AustinContext austinContext, final ResultSet resultSet) throws AustinException, SQLException {
        // JDBC getInt returns 0 for SQL NULL, so wasNull tells a stored 0 (kept as 0) from NULL
        // (mapped to MODULE_ID_DEFAULT_VALUE, -1); wasNull must be asked right after this read,
        // before the next column is fetched.
        final int int1 = resultSet.getInt(1);
        int moduleId;
        if (int1 == 0) {
            if (resultSet.wasNull()) {
                moduleId = GenPerMdlModulesTable.MODULE_ID_DEFAULT_VALUE;
            }
            else {
                moduleId = int1;
            }
        }
        else {
            moduleId = int1;
        }
        // getString yields null for SQL NULL, which becomes the empty-string default; columns are
        // read by position, so a query's select list must follow the order id, name, width,
        // customizable, class name.
        final String string = resultSet.getString(2);
        String moduleName;
        if (string == null) {
            moduleName = GenPerMdlModulesTable.MODULE_NAME_DEFAULT_VALUE;
        }
        else {
            moduleName = string;
        }
        final String string2 = resultSet.getString(3);
        String width;
        if (string2 == null) {
            width = GenPerMdlModulesTable.WIDTH_DEFAULT_VALUE;
        }
        else {
            width = string2;
        }
        final String string3 = resultSet.getString(4);
        String customizable;
        if (string3 == null) {
            customizable = GenPerMdlModulesTable.CUSTOMIZABLE_DEFAULT_VALUE;
        }
        else {
            customizable = string3;
        }
        final String string4 = resultSet.getString(5);
        String className;
        if (string4 == null) {
            className = GenPerMdlModulesTable.CLASS_NAME_DEFAULT_VALUE;
        }
        else {
            className = string4;
        }
        return new GenPerMdlModules(moduleId, moduleName, width, customizable, className);
    }
    
    /**
     * Runs the caller's SQL text through the same processor; its rows must carry the five columns
     * in the positions processRecord reads, or the reads fail or fill the wrong fields.
     */
    public static GenPerMdlModules[] execDynQuery(final AustinContext austinContext, final String s) throws AustinException {
        return (GenPerMdlModules[])austinContext.getDBContext().newQuery(s).execute(inst());
    }
    
    /**
     * Ints and strings go to the named insert query as two arrays, each in column order; a count
     * of zero affected rows becomes an AustinException with the same message, so a normal return
     * is non-zero.
     */
    public static int insert(final AustinContext austinContext, final GenPerMdlModules genPerMdlModules) throws AustinException {
        final String errMsg = "Failed to insert 'GenPerMdlModules' object.";
        final int[] intParameters = { genPerMdlModules.getModuleId() };
        final String[] stringParameters = { genPerMdlModules.getModuleName(), genPerMdlModules.getWidth(), genPerMdlModules.getCustomizable(), genPerMdlModules.getClassName() };
        int executeUpdate = 0;
        executeUpdate = austinContext.getDBContext().executeUpdate(QueryXML.GEN_PER_MDL_MODULES_INSERT, intParameters, stringParameters, errMsg);
        if (executeUpdate == 0) {
            throw new AustinException(errMsg);
        }
        return executeUpdate;
    }
    
    public static GenPerMdlModules[] getAll(final AustinContext austinContext) throws AustinException {
        // Null parameter arrays: the get-all query is run with no bind values.
        final int[] intParameters = null;
        final String[] stringParameters = null;
        final IQuery query = austinContext.getDBContext().newQuery(QueryXML.GEN_PER_MDL_MODULES_GETALL, intParameters, stringParameters);
        query.setErrMsg("Failed to execute 'getAll' on 'GenPerMdlModules'.");
        return (GenPerMdlModules[])query.execute(inst());
    }
    
    static {
        logger = Logger.getLogger(GenPerMdlModulesTable.class.getName());
        GenPerMdlModulesTable.indexes = new HashMap();
        GenPerMdlModulesTable.indexList = new ArrayList();
        GenPerMdlModulesTable.tableColumns = new ArrayList();
        GenPerMdlModulesTable.tableInfo = new HashMap();
        GenPerMdlModulesTable.indexInfo = new HashMap();
        // Primary-key entry, stored under "MDL_0_PK" in upper case while its SQL names the
        // constraint mdl_0_pk.
        final HashMap hashMap0 = new HashMap();
        hashMap0.put("TYPE", "PRIMARY_KEY");
        hashMap0.put("DROP_STMT", "alter table tper_mdl_modules drop \n     constraint mdl_0_pk;");
        hashMap0.put("CREATE_STMT", "alter table tper_mdl_modules add \n     constraint mdl_0_pk\n         primary key (mdl_module_id);");
        GenPerMdlModulesTable.indexInfo.put("MDL_0_PK", hashMap0);
        // Column descriptors are added in table order, the same positions processRecord reads;
        // LENGTH is left empty for the two char columns.
        final HashMap hashMap = new HashMap();
        hashMap.put("NAME", "mdl_module_id");
        hashMap.put("TYPE", "number");
        hashMap.put("LENGTH", "9, 0");
        GenPerMdlModulesTable.tableColumns.add(hashMap);
        final HashMap hashMap2 = new HashMap();
        hashMap2.put("NAME", "mdl_module_name");
        hashMap2.put("TYPE", "varchar2");
        hashMap2.put("LENGTH", "100");
        GenPerMdlModulesTable.tableColumns.add(hashMap2);
        final HashMap hashMap3 = new HashMap();
        hashMap3.put("NAME", "mdl_width");
        hashMap3.put("TYPE", "char");
        hashMap3.put("LENGTH", "");
        GenPerMdlModulesTable.tableColumns.add(hashMap3);
        final HashMap hashMap4 = new HashMap();
        hashMap4.put("NAME", "mdl_customizable");
        hashMap4.put("TYPE", "char");
        hashMap4.put("LENGTH", "");
        GenPerMdlModulesTable.tableColumns.add(hashMap4);
        final HashMap hashMap5 = new HashMap();
        hashMap5.put("NAME", "mdl_class_name");
        hashMap5.put("TYPE", "varchar2");
        hashMap5.put("LENGTH", "100");
        GenPerMdlModulesTable.tableColumns.add(hashMap5);
        GenPerMdlModulesTable.tableInfo.put("DROP_STMT", "\n drop table tper_mdl_modules cascade constraints;");
        GenPerMdlModulesTable.tableInfo.put("CREATE_STMT", "\n create table tper_mdl_modules\n ( \n     mdl_module_id                 number(9, 0) not null,\n     mdl_module_name               varchar2(100),\n     mdl_width                     char,\n     mdl_customizable              char,\n     mdl_class_name                varchar2(100),\n     constraint mdl_0_pk\n         primary key (mdl_module_id)\n ) {0};\n \n ");
        GenPerMdlModulesTable.tableInfo.put("SYNONYM_STMT", "\n drop synonym mdl;\n create synonym mdl for tper_mdl_modules;\n \n ");
        // The index column list uses upper-case names, unlike the lower-case NAME entries in
        // tableColumns.
        final ArrayList<String> list = new ArrayList<String>();
        list.add("MDL_MODULE_ID");
        GenPerMdlModulesTable.indexes.put("MDL_0_PK", list);
        GenPerMdlModulesTable.indexList.add("MDL_0_PK");
        // Defaults that processRecord applies to NULL columns: -1 for the id, empty strings for
        // the text columns.
        GenPerMdlModulesTable.MODULE_ID_DEFAULT_VALUE = -1;
        GenPerMdlModulesTable.MODULE_NAME_DEFAULT_VALUE = "";
        GenPerMdlModulesTable.WIDTH_DEFAULT_VALUE = "";
        GenPerMdlModulesTable.CUSTOMIZABLE_DEFAULT_VALUE = "";
        GenPerMdlModulesTable.CLASS_NAME_DEFAULT_VALUE = "";
    }
}
