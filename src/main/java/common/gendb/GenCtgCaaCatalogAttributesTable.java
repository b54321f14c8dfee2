/*
 * Maps the tctg_caa_catalog_attributes table to GenCtgCaaCatalogAttributes objects. A static block
 * fills shared maps with column metadata and with DDL text for the table, its synonym and two
 * indexes, and the IGenDBTable getters hand these out. Static query methods put int and String
 * parameters into separate arrays and run a named XML query or a raw SQL string through the DB
 * context, passing the shared singleton as result set processor. Its process method loops over the
 * rows. For each row, processRecord builds an object by column position and swaps SQL NULLs for
 * the public default values declared at the end of the class.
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
 * This class represents the db table 'tctg_caa_catalog_attributes' and provides access to the matching db object
 * 'GenCtgCaaCatalogAttributes'.
 * <p>
 * The source database table is 'tctg_caa_catalog_attributes', you can use the synonym 'caa' instead
 */
public class GenCtgCaaCatalogAttributesTable implements IRsProcessor, IGenDBTable {
    // Cached class reference used to name the logger
    static Class gendbTableClass;
    // *** The following section contains meta-data about the generated table ***
    private static Logger logger = Logger.getLogger((gendbTableClass==null ? ( gendbTableClass = classForName("common.gendb.GenCtgCaaCatalogAttributesTable")) : gendbTableClass).getName());
    /**
     * Typed template for List.toArray in process. When the list does not fit, toArray allocates a
     * new array of this array's runtime type, so the result has the element type that the casts to
     * GenCtgCaaCatalogAttributes[] in the query methods expect.
     */
    private Object[] _arrayTypeObj = GenCtgCaaCatalogAttributes.EMPTY_ARRAY;
    /**
     * Single shared processor returned by inst(). It holds no per-query state, because process
     * keeps its list and counter in locals.
     */
    private static GenCtgCaaCatalogAttributesTable _inst = new GenCtgCaaCatalogAttributesTable();
    /**
     * Maps each index name to its column list in index order. Keys are upper case, so a lookup
     * with "ictg_caa_0" in lower case finds nothing and the getters return null or false.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Keeps the index names in declaration order, which iterating the keys of the indexes HashMap
     * does not guarantee.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * Holds one map per column with NAME, TYPE and LENGTH keys. The order matches the columns of
     * CREATE_STMT and the result set positions 1 to 6 that processRecord reads.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT, read by getDropSql, getCreateSql and
     * getSynonymSql.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps each index name to a map with TYPE, DROP_STMT and CREATE_STMT entries, read by
     * getIndexType and the two index SQL getters.
     */
    public static HashMap indexInfo = new HashMap();
    
    // The columns that make up table tctg_caa_catalog_attributes
    static {
        // Table columns
        {
            // Each column sits in its own block so the local name tableColumn can be reused.
            // LENGTH holds precision and scale as text: "9, 0" is a whole number of up to nine
            // digits.
            HashMap tableColumn = new HashMap();
            tableColumn.put("NAME","caa_company_id");
            tableColumn.put("TYPE","number");
            tableColumn.put("LENGTH","9, 0");
            tableColumns.add(tableColumn);
        }
        {
            HashMap tableColumn = new HashMap();
            tableColumn.put("NAME","caa_catalog_id");
            tableColumn.put("TYPE","number");
            tableColumn.put("LENGTH","9, 0");
            tableColumns.add(tableColumn);
        }
        {
            HashMap tableColumn = new HashMap();
            tableColumn.put("NAME","caa_name");
            tableColumn.put("TYPE","varchar2");
            tableColumn.put("LENGTH","100");
            tableColumns.add(tableColumn);
        }
        {
            HashMap tableColumn = new HashMap();
            tableColumn.put("NAME","caa_value");
            tableColumn.put("TYPE","varchar2");
            tableColumn.put("LENGTH","800");
            tableColumns.add(tableColumn);
        }
        {
            HashMap tableColumn = new HashMap();
            tableColumn.put("NAME","caa_version_id");
            tableColumn.put("TYPE","number");
            tableColumn.put("LENGTH","9, 0");
            tableColumns.add(tableColumn);
        }
        {
            HashMap tableColumn = new HashMap();
            tableColumn.put("NAME","caa_next_version_id");
            tableColumn.put("TYPE","number");
            tableColumn.put("LENGTH","9, 0");
            tableColumns.add(tableColumn);
        }

        // Table descriptor sql statements
        tableInfo.put("DROP_STMT","\n drop table tctg_caa_catalog_attributes cascade constraints;");
        // The trailing {0} is stored as it stands. getCreateSql returns the text with the
        // placeholder still in it, for the caller to fill.
        tableInfo.put("CREATE_STMT","\n create table tctg_caa_catalog_attributes\n ( \n" +
            "     caa_company_id                number(9, 0),\n" +
            "     caa_catalog_id                number(9, 0),\n" +
            "     caa_name                      varchar2(100),\n" +
            "     caa_value                     varchar2(800),\n" +
            "     caa_version_id                number(9, 0),\n" +
            "     caa_next_version_id           number(9, 0)\n" +
            " ) {0};\n \n ");
        // Holds two statements in one string: the synonym caa is dropped and then created again
        // for the table.
        tableInfo.put("SYNONYM_STMT","\n drop synonym caa;\n" +
            " create synonym caa for tctg_caa_catalog_attributes;\n \n ");

        // Index: ictg_caa_0
        {
            ArrayList indexColumns = new ArrayList();
            HashMap indexColumnInfo = new HashMap();

            // Holds the same six columns as ictg_caa_1, but led by catalog id and the two version
            // ids, where ictg_caa_1 leads with name and value.
            indexColumns.add("CAA_CATALOG_ID");
            indexColumns.add("CAA_NEXT_VERSION_ID");
            indexColumns.add("CAA_VERSION_ID");
            indexColumns.add("CAA_COMPANY_ID");
            indexColumns.add("CAA_NAME");
            indexColumns.add("CAA_VALUE");
            indexes.put("ICTG_CAA_0",indexColumns);
            indexList.add("ICTG_CAA_0");
            // NON_UNIQUE_INDEX makes isIndexUnique return false for this index. getByAll throws
            // when its lookup yields more than one row.
            indexColumnInfo.put("TYPE","NON_UNIQUE_INDEX");
            indexColumnInfo.put("DROP_STMT","drop index ictg_caa_0;");
            indexColumnInfo.put("CREATE_STMT","create index ictg_caa_0 on tctg_caa_catalog_attributes (\n" +
                "         caa_catalog_id,\n" +
                "         caa_next_version_id,\n" +
                "         caa_version_id,\n" +
                "         caa_company_id,\n" +
                "         caa_name,\n" +
                "         caa_value\n" +
                " )\n {0};");
            indexInfo.put("ICTG_CAA_0",indexColumnInfo);
        }

        // Index: ictg_caa_1
        {
            ArrayList indexColumns = new ArrayList();
            HashMap indexColumnInfo = new HashMap();

            // Name and value lead here, matching delByNameValue and getByNameValueVersion, which
            // take a name and value but no catalog id.
            indexColumns.add("CAA_NAME");
            indexColumns.add("CAA_VALUE");
            indexColumns.add("CAA_CATALOG_ID");
            indexColumns.add("CAA_NEXT_VERSION_ID");
            indexColumns.add("CAA_VERSION_ID");
            indexColumns.add("CAA_COMPANY_ID");
            indexes.put("ICTG_CAA_1",indexColumns);
            indexList.add("ICTG_CAA_1");
            indexColumnInfo.put("TYPE","NON_UNIQUE_INDEX");
            indexColumnInfo.put("DROP_STMT","drop index ictg_caa_1;");
            indexColumnInfo.put("CREATE_STMT","create index ictg_caa_1 on tctg_caa_catalog_attributes (\n" +
                "         caa_name,\n" +
                "         caa_value,\n" +
                "         caa_catalog_id,\n" +
                "         caa_next_version_id,\n" +
                "         caa_version_id,\n" +
                "         caa_company_id\n" +
                " )\n {0};");
            indexInfo.put("ICTG_CAA_1",indexColumnInfo);
        }
    }
    public String getTableName() {
        return "tctg_caa_catalog_attributes";
    }
    /**
     * Returns the shared static list itself, not a copy, as getIndexes and getIndexList do with
     * their collections. A change made through the returned object is seen by every caller.
     */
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
     * Reads the TYPE entry of the named index from indexInfo. Returns null for an unknown name or
     * for a name in the wrong case.
     */
    public String getIndexType(String indexName) {
        String indexType = null;        
        HashMap indexTypeMap = (HashMap) indexInfo.get(indexName);
        if(null != indexTypeMap)
            indexType = (String) indexTypeMap.get("TYPE");
        return indexType;
    }
    /**
     * Returns true only for UNIQUE_INDEX or UNIQUE_KEY. Both indexes here are NON_UNIQUE_INDEX,
     * and an unknown name gives a null type, so every name returns false for this table.
     */
    public boolean isIndexUnique(String indexName) {
        String indexType = getIndexType(indexName);
        return (("UNIQUE_INDEX".equals(indexType)) || ("UNIQUE_KEY".equals(indexType))) ? true : false;
    }
    /**
     * Returns the shared column list of the index in index order, or null for an unknown name.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }
    /**
     * Returns null only when the key is absent. The stored statement ends with a semicolon.
     */
    public String getDropSql() {
        if (null != tableInfo)
            return (String) tableInfo.get("DROP_STMT");
        else
            return null;
    }
    public String getCreateSql() {
        if (null != tableInfo)
            return (String) tableInfo.get("CREATE_STMT");
        else
            return null;
    }
    public String getSynonymSql() {
        if (null != tableInfo)
            return (String) tableInfo.get("SYNONYM_STMT");
        else
            return null;                                                   
    }
    /**
     * Returns null for any name other than the two upper-case index keys.
     */
    public String getIndexDropSql(String indexName) {
        HashMap indexColumnInfo = (HashMap) indexInfo.get(indexName); 
        if(null != indexColumnInfo)
            return (String) indexColumnInfo.get("DROP_STMT");
        else
            return null;                                                   
    }
    /**
     * Returns the index DDL with its {0} placeholder still in the text, or null for an unknown
     * name.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap indexColumnInfo = (HashMap) indexInfo.get(indexName); 
        if(null != indexColumnInfo)
            return (String) indexColumnInfo.get("CREATE_STMT");
        else
            return null;                                                   
    }
    /**
     * Returns the singleton typed as IRsProcessor. The query methods pass it to execute so that
     * rows are read through process.
     */
    public static IRsProcessor inst() {
        return _inst;
    }
    /**
     * RsProcessor interface.
     */
    public Object process(
        AustinContext context,
        ResultSet rsData
    ) throws AustinException, SQLException {
        // Reads rows in cursor order. A result set with no rows yields a zero-length array, not
        // null.
        ArrayList entityList = new ArrayList();
        int rowCount = 0;
        // The perf log iteration wraps both the read loop and the array conversion, and ends just
        // before the return.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rsData.next()) {
            rowCount++;
            GenCtgCaaCatalogAttributes obj = processRecord(context,rsData);
            // processRecord here always builds a new object, so this check drops nothing and each
            // row becomes one element.
            if(obj != null) {
                entityList.add(obj);
            }
        }        
        Object[] objectArray = entityList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return objectArray;
    }    
    
    /**
     * process a single result set record.
     */
    public static GenCtgCaaCatalogAttributes processRecord(
        AustinContext context,
        ResultSet rsData
    ) throws AustinException, SQLException {
        // Each int column is read into a local so a 0 can be tested with wasNull, because getInt
        // returns 0 for SQL NULL. wasNull must be called right after that column's getInt and
        // before the next read. Example: a NULL company id becomes COMPANY_ID_DEFAULT_VALUE, -1,
        // while a stored 0 stays 0.
        int companyId;
        int catalogId;
        String name;
        String value;
        int versionId;
        int nextVersionId;
        // Columns are read by position 1 to 6, so the query must select company id, catalog id,
        // name, value, version id and next version id in that order. A NULL name or value comes
        // back from getString as null and is replaced by the empty-string defaults.
        GenCtgCaaCatalogAttributes newObj = new GenCtgCaaCatalogAttributes(
            // m_companyId
            ((companyId = rsData.getInt(1)) == 0) ? 
              ((rsData.wasNull()) ? COMPANY_ID_DEFAULT_VALUE : companyId) 
              : companyId,
            // m_catalogId
            ((catalogId = rsData.getInt(2)) == 0) ? 
              ((rsData.wasNull()) ? CATALOG_ID_DEFAULT_VALUE : catalogId) 
              : catalogId,
            // m_name
            ((name = rsData.getString(3)) == null) ? NAME_DEFAULT_VALUE : name,
            // m_value
            ((value = rsData.getString(4)) == null) ? VALUE_DEFAULT_VALUE : value,
            // m_versionId
            ((versionId = rsData.getInt(5)) == 0) ? 
              ((rsData.wasNull()) ? VERSION_ID_DEFAULT_VALUE : versionId) 
              : versionId,
            // m_nextVersionId
            ((nextVersionId = rsData.getInt(6)) == 0) ? 
              ((rsData.wasNull()) ? NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId) 
              : nextVersionId
        );
        return newObj;
    }
    
    /**
     * Executes the given query and reads the results as 'GenCtgCaaCatalogAttributes' objects.
     */
    public static GenCtgCaaCatalogAttributes[] execDynQuery(
        AustinContext context, String qry
    ) throws AustinException {
        // Runs a caller-built SQL string instead of a named XML query. Its select list must match
        // the column positions that processRecord reads.
        return (GenCtgCaaCatalogAttributes[]) context.getDBContext()
            .newQuery(qry)
            .execute(inst());
    }
    
    /**
     * INSERT statement for class 'GenCtgCaaCatalogAttributes'.
     *  [XML-QUERY:GEN_CTG_CAA_CATALOG_ATTRIBUTES_INSERT]
     */
    public static int insert(AustinContext context, GenCtgCaaCatalogAttributes obj) throws AustinException {
        GenCtgCaaCatalogAttributes activeObj = obj;
        String EXCEPTIONMSG = "Failed to insert 'GenCtgCaaCatalogAttributes' object.";
        // Ints and strings travel in separate arrays in a fixed order: company, catalog, version
        // and next version for ints, then name and value for strings. executeUpdate receives the
        // arrays as they stand, together with the error message.
        int[] paramsInt = {
             activeObj.getCompanyId(),
             activeObj.getCatalogId(),
             activeObj.getVersionId(),
             activeObj.getNextVersionId()
        };
        String[] paramsString = {
             activeObj.getName()
            ,activeObj.getValue()
        };                
        int insertCount = context.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_CAA_CATALOG_ATTRIBUTES_INSERT,
                paramsInt,paramsString,EXCEPTIONMSG
        );
        // An update that touches no rows is raised as an AustinException with the same message. A
        // normal return therefore carries a nonzero count.
        if (insertCount ==0) {
            throw new AustinException(EXCEPTIONMSG);
        }
        return insertCount;
    }
    
    /**
     * Delete by catalog id for class 'GenCtgCaaCatalogAttributes'.
     *  [XML-QUERY:GEN_CTG_CAA_CATALOG_ATTRIBUTES_DELBYCATALOGID]
     */
    public static int delByCatalogId(AustinContext context, int AaCompanyId, int AaCatalogId) throws AustinException {
        // Only company and catalog id are passed. The deleted row count is returned, and unlike
        // insert, zero is not treated as an error.
        int[] paramsInt = {
             AaCompanyId,
             AaCatalogId
        };
        return context.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_CAA_CATALOG_ATTRIBUTES_DELBYCATALOGID,paramsInt,null,
                "Failed to execute 'delByCatalogId' on 'GenCtgCaaCatalogAttributes'."
        );
    }
    
    /**
     * Delete by catalog version for class 'GenCtgCaaCatalogAttributes'.
     *  [XML-QUERY:GEN_CTG_CAA_CATALOG_ATTRIBUTES_DELBYCATALOGVERSION]
     */
    public static int delByCatalogVersion(AustinContext context, int AaCompanyId, int AaCatalogId, int AaVersionId, int AaNextVersionId) throws AustinException {
        // Takes the same four int parameters in the same order as getByCatalogVersion.
        int[] paramsInt = {
             AaCompanyId,
             AaCatalogId,
             AaVersionId,
             AaNextVersionId
        };
        return context.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_CAA_CATALOG_ATTRIBUTES_DELBYCATALOGVERSION,paramsInt,null,
                "Failed to execute 'delByCatalogVersion' on 'GenCtgCaaCatalogAttributes'."
        );
    }
    
    /**
     * Delete by name and value for class 'GenCtgCaaCatalogAttributes'.
     *  [XML-QUERY:GEN_CTG_CAA_CATALOG_ATTRIBUTES_DELBYNAMEVALUE]
     */
    public static int delByNameValue(AustinContext context, int AaCompanyId, String AaName, String AaValue) throws AustinException {
        // The company id goes in the int array and name and value in the string array. No catalog
        // id is passed.
        int[] paramsInt = {
             AaCompanyId
        };
        String[] paramsString = {
             AaName,
             AaValue
        };
        return context.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_CAA_CATALOG_ATTRIBUTES_DELBYNAMEVALUE,paramsInt,paramsString,
                "Failed to execute 'delByNameValue' on 'GenCtgCaaCatalogAttributes'."
        );
    }
    
    /**
     * Querylib XML ID: [XML-QUERY:GEN_CTG_CAA_CATALOG_ATTRIBUTES_GETBYCATALOGVERSION]
     */
    public static GenCtgCaaCatalogAttributes[] getByCatalogVersion(
        AustinContext context,
        int AaCompanyId,
        int AaCatalogId,
        int AaVersionId,
        int AaNextVersionId
    ) throws AustinException {
        int[] paramsInt = {
             AaCompanyId,
             AaCatalogId,
             AaVersionId,
             AaNextVersionId
        };
        // There are no string parameters, so null is passed for the string array, as the delete
        // methods also do.
        String[] paramsString = null;
        String EXCEPTIONMSG = "Failed to execute 'getByCatalogVersion' on 'GenCtgCaaCatalogAttributes'.";
        IQuery iQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CAA_CATALOG_ATTRIBUTES_GETBYCATALOGVERSION,paramsInt,paramsString);
        // The error message is attached to the query object before execute, whereas the update
        // methods pass it as an argument.
        iQuery.setErrMsg(EXCEPTIONMSG);
        GenCtgCaaCatalogAttributes[] returnValues =
            (GenCtgCaaCatalogAttributes[]) iQuery.execute(inst());
        return returnValues;
    }

    /**
     * Querylib XML ID: [XML-QUERY:GEN_CTG_CAA_CATALOG_ATTRIBUTES_GETBYNAMEVALUEVERSION]
     */
    public static GenCtgCaaCatalogAttributes[] getByNameValueVersion(
        AustinContext context,
        int AaCompanyId,
        String AaName,
        String AaValue,
        int AaVersionId,
        int AaNextVersionId
    ) throws AustinException {
        // Version ids follow company id in the int array. Catalog id is not among the parameters.
        int[] paramsInt = {
             AaCompanyId,
             AaVersionId,
             AaNextVersionId
        };
        String[] paramsString = {
             AaName,
             AaValue
        };
        String EXCEPTIONMSG = "Failed to execute 'getByNameValueVersion' on 'GenCtgCaaCatalogAttributes'.";
        IQuery iQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CAA_CATALOG_ATTRIBUTES_GETBYNAMEVALUEVERSION,paramsInt,paramsString);
        iQuery.setErrMsg(EXCEPTIONMSG);
        GenCtgCaaCatalogAttributes[] returnValues =
            (GenCtgCaaCatalogAttributes[]) iQuery.execute(inst());
        return returnValues;
    }

    /**
     * Querylib XML ID: [XML-QUERY:GEN_CTG_CAA_CATALOG_ATTRIBUTES_GETBYIDNAME]
     */
    public static GenCtgCaaCatalogAttributes[] getByIdName(
        AustinContext context,
        int AaCompanyId,
        int AaCatalogId,
        String AaName,
        int AaVersionId,
        int AaNextVersionId
    ) throws AustinException {
        int[] paramsInt = {
             AaCompanyId,
             AaCatalogId,
             AaVersionId,
             AaNextVersionId
        };
        // Only the name is a string parameter here. The value is not passed.
        String[] paramsString = {
             AaName
        };
        String EXCEPTIONMSG = "Failed to execute 'getByIdName' on 'GenCtgCaaCatalogAttributes'.";
        IQuery iQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CAA_CATALOG_ATTRIBUTES_GETBYIDNAME,paramsInt,paramsString);
        iQuery.setErrMsg(EXCEPTIONMSG);
        GenCtgCaaCatalogAttributes[] returnValues =
            (GenCtgCaaCatalogAttributes[]) iQuery.execute(inst());
        return returnValues;
    }

    /**
     * Querylib XML ID: [XML-QUERY:GEN_CTG_CAA_CATALOG_ATTRIBUTES_GETBYALL]
     */
    public static GenCtgCaaCatalogAttributes getByAll(
        AustinContext context,
        int AaCompanyId,
        int AaCatalogId,
        String AaName,
        String AaValue,
        int AaVersionId,
        int AaNextVersionId
    ) throws AustinException {
        int[] paramsInt = {
             AaCompanyId,
             AaCatalogId,
             AaVersionId,
             AaNextVersionId
        };
        String[] paramsString = {
             AaName,
             AaValue
        };
        String EXCEPTIONMSG = "Failed to execute 'getByAll' on 'GenCtgCaaCatalogAttributes'.";
        IQuery iQuery = context.getDBContext().newQuery(QueryXML.GEN_CTG_CAA_CATALOG_ATTRIBUTES_GETBYALL,paramsInt,paramsString);
        iQuery.setErrMsg(EXCEPTIONMSG);
        GenCtgCaaCatalogAttributes[] returnValues =
            (GenCtgCaaCatalogAttributes[]) iQuery.execute(inst());
        // Zero rows returns null and one row returns that object. Two or more throw, since neither
        // index on the table is unique.
        if (returnValues.length > 1) {
            throw new AustinException("Too many values returned by GenCtgCaaCatalogAttributes.getByAll(...).");
        }
        if (returnValues.length == 1) {
            return returnValues[0];
        }
        return null;
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is unchecked. This
     * lets the call sit in the static logger initializer, which may not throw checked exceptions,
     * and it runs when the class is first initialized.
     */
    static Class classForName(String cn) {
        try {
            return Class.forName(cn);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Default values used in place of a column value that is null in the db.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * These defaults are public and not final, so changing any of them alters how NULL columns map
     * in every later processRecord call.
     */
    public static int CATALOG_ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";
    public static String VALUE_DEFAULT_VALUE = "";
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
}
