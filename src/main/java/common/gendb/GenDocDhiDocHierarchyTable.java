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
 * Table access class for tdoc_dhi_doc_hierarchy. It maps result-set rows to GenDocDhiDocHierarchy
 * and holds schema metadata that the static blocks build once.
 */
public class GenDocDhiDocHierarchyTable
    implements IRsProcessor, IGenDBTable
{

    private static Logger logger = Logger.getLogger(GenDocDhiDocHierarchyTable.class.getName());

    // Indexes
    public static HashMap indexes = new HashMap();
    /**
     * The order of this list is the order of the index blocks in the static initializer, and
     * DHI_0_UK is last.
     */
    public static ArrayList indexList = new ArrayList();
    // Tables Columns
    public static ArrayList tableColumns = new ArrayList();
    // Table schema info
    public static HashMap tableInfo = new HashMap();
    // Index schema info
    public static HashMap indexInfo = new HashMap();

    /**
     * Passing this typed empty array to toArray makes the result a GenDocDhiDocHierarchy[]. That
     * is what lets the callers cast the result of execute().
     */
    private Object[] _arrayTypeObj = GenDocDhiDocHierarchy.EMPTY_ARRAY;
    /**
     * This is declared before the static blocks, so it is made first. Nothing in the constructor
     * depends on the static data.
     */
    private static GenDocDhiDocHierarchyTable _inst = new GenDocDhiDocHierarchyTable();

    /**
     * These are set in the static block below. processRecord uses them when a column holds SQL
     * NULL.
     */
    public static int CMP_ID_DEFAULT_VALUE;
    public static int DOC_ID_DEFAULT_VALUE;
    public static String DOC_PATH_DEFAULT_VALUE;
    public static String DOC_REAL_PATH_DEFAULT_VALUE;
    public static int OBJECT_GROUP_ID_DEFAULT_VALUE;
    public static String SYSTEM_DOC_DEFAULT_VALUE;

    /**
     * Returns the table's name.
     *
     * @return Table name.
     */
    public String getTableName() {
        return "tdoc_dhi_doc_hierarchy";
    }

    /**
     * Returns the list of table's columns.
     *
     * @return A list of table columns.
     */
    public ArrayList getColumns() {
        return tableColumns;
    }

    /**
     * Returns a map of indexes.
     */
    public HashMap getIndexes() {
        return indexes;
    }

    /**
     * Returns a list of indexes on this table.
     */
    public ArrayList getIndexList() {
        return indexList;
    }

    /**
     * Returns a type of an index.
     */
    public String getIndexType(String indexName) {
        HashMap indexInfoData = null;
        indexInfoData = (HashMap)indexInfo.get(indexName);
        if ( null!=indexInfoData )
            return (String)indexInfoData.get("TYPE");

        return null;
    }

    /**
     * Returns TRUE if specified index is a unique index or unique key
     * and FALSE otherwise.
     */
    public boolean isIndexUnique(String indexName) {
        String indexType = getIndexType(indexName);
        // Both unique indexes and unique constraints count as unique. Any other type, or an
        // unknown index name (null), counts as not unique.
        return ( "UNIQUE_INDEX".equals(indexType)||"UNIQUE_KEY".equals(indexType)?true:false );
    }

    /**
     * Returns a list of columns that an index consists of.
     */
    public ArrayList getIndexColumns(String indexName) {
        // Returns null for a name that was never registered. DHI_0_UK is both a constraint in
        // indexInfo and an entry in this map.
        return (ArrayList)getIndexes().get(indexName);
    }

    /**
     * Returns a script (SQL) for dropping this table.
     */
    public String getDropSql() {
        // tableInfo is set when the class loads, so this null check always passes. A missing key
        // still gives null.
        if ( null!=tableInfo )
            return (String)tableInfo.get("DROP_STMT");

        return null;
    }

    /**
     * Returns a script (SQL) for creating this table.
     */
    public String getCreateSql() {
        if ( null!=tableInfo )
            return (String)tableInfo.get("CREATE_STMT");

        return null;
    }

    /**
     * Returns a script (SQL) for creating a synonym for this table.
     */
    public String getSynonymSql() {
        if ( null!=tableInfo )
            return (String)tableInfo.get("SYNONYM_STMT");

        return null;
    }

    /**
     * Returns a script (SQL) for dropping an index on this table.
     */
    public String getIndexDropSql(String indexName) {
        HashMap indexInfoData = null;
        indexInfoData = (HashMap)indexInfo.get(indexName);
        if ( null!=indexInfoData )
            return (String)indexInfoData.get("DROP_STMT");

        return null;
    }

    /**
     * Returns a script (SQL) for creating an index on this table.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap indexInfoData = null;
        indexInfoData = (HashMap)indexInfo.get(indexName);
        if ( null!=indexInfoData )
            return (String)indexInfoData.get("CREATE_STMT");

        return null;
    }

    /**
     * Returns a singleton instance of this class.
     *
     * @return An instance of this class.
     */
    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Loads the content of <code>ResultSet</code> into a Java
     * object. Implements the <code>IRsProcessor</code> interface.
     *
     * @param context Current request context.
     * @param rs  <code>ResultSet</code> object to load from.
     */
    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        ArrayList list = new ArrayList();

        // Load result set into the list
        int count = 0;
        GenDocDhiDocHierarchy g = null;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        // count is incremented but never read. The array that is returned is built from the list.
        while (rs.next()) {
            count++;
            g = processRecord(context, rs);
            if (null!=g)
                list.add(g);
        }
        // Convert list to array
        Object[] g1 = list.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return g1;
    }

    /**
     * Loads the content of <code>ResultSet</code> into a Java
     * object.
     *
     * @param context Current request context.
     * @param rs <code>ResultSet</code> object to load from.
     *
     * @exception AustinException.
     * @exception SQLException.
     */
    public static GenDocDhiDocHierarchy processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        // The columns are read by position 1 to 6 in table order: cmp_id, doc_id, doc_path,
        // doc_real_path, object_group_id, system_doc. Any query passed here must select them in
        // that order.
        int index = 1;
        int tmp_dhi_cmp_id;
        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A real 0
        // is kept, and NULL becomes -1.
        int dhi_cmp_id = ((tmp_dhi_cmp_id=rs.getInt(index++))==0?(rs.wasNull()?CMP_ID_DEFAULT_VALUE:tmp_dhi_cmp_id):tmp_dhi_cmp_id);
        int tmp_dhi_doc_id;
        int dhi_doc_id = ((tmp_dhi_doc_id=rs.getInt(index++))==0?(rs.wasNull()?DOC_ID_DEFAULT_VALUE:tmp_dhi_doc_id):tmp_dhi_doc_id);
        String tmp_dhi_doc_path;
        // A NULL string becomes "" instead of null. After this, the constructor also cuts the
        // value to 1000 characters.
        String dhi_doc_path = ((tmp_dhi_doc_path=rs.getString(index++))==null?DOC_PATH_DEFAULT_VALUE:tmp_dhi_doc_path);
        String tmp_dhi_doc_real_path;
        String dhi_doc_real_path = ((tmp_dhi_doc_real_path=rs.getString(index++))==null?DOC_REAL_PATH_DEFAULT_VALUE:tmp_dhi_doc_real_path);
        int tmp_dhi_object_group_id;
        int dhi_object_group_id = ((tmp_dhi_object_group_id=rs.getInt(index++))==0?(rs.wasNull()?OBJECT_GROUP_ID_DEFAULT_VALUE:tmp_dhi_object_group_id):tmp_dhi_object_group_id);
        String tmp_dhi_system_doc;
        String dhi_system_doc = ((tmp_dhi_system_doc=rs.getString(index++))==null?SYSTEM_DOC_DEFAULT_VALUE:tmp_dhi_system_doc);
        GenDocDhiDocHierarchy g = new GenDocDhiDocHierarchy(dhi_cmp_id,
                                        dhi_doc_id,
                                        dhi_doc_path,
                                        dhi_doc_real_path,
                                        dhi_object_group_id,
                                        dhi_system_doc);
        return g;
    }

    /**
     * Executes the specific SQL dynamic query and returns the result
     * set as a object array of GenDocDhiDocHierarchy object. The SQL must be
     * 'select * from tdoc_dhi_doc_hierarchy' query or this is gonna fail.
     *
     * @param context Current request context.
     * @param sql SQL to run.
     *
     * @exception AustinException.
     */
    public static GenDocDhiDocHierarchy[] execDynQuery(AustinContext context, String sql)
        throws AustinException
    {
        // The SQL must return the six columns in the positional order that processRecord expects.
        // Otherwise fields are mapped to the wrong values or the read fails.
        return (GenDocDhiDocHierarchy[])context.getDBContext().newQuery(sql).execute(inst());
    }

    // Default values
    static {
        CMP_ID_DEFAULT_VALUE = -1;
        DOC_ID_DEFAULT_VALUE = -1;
        DOC_PATH_DEFAULT_VALUE = "";
        DOC_REAL_PATH_DEFAULT_VALUE = "";
        OBJECT_GROUP_ID_DEFAULT_VALUE = -1;
        SYSTEM_DOC_DEFAULT_VALUE = "";
    }

    // Schema metadata
    static {
        HashMap columnData;

        // Unique key DHI_0_UK metadata
        {
            HashMap indexMeta = new HashMap();

            indexMeta.put("TYPE", "UNIQUE_KEY");
            indexMeta.put("DROP_STMT", "alter table tdoc_dhi_doc_hierarchy drop \n     constraint dhi_0_uk;");
            // This unique constraint allows only one row for each (dhi_doc_path, dhi_cmp_id) pair.
            // That is why getByPath can expect at most one row.
            indexMeta.put("CREATE_STMT", "alter table tdoc_dhi_doc_hierarchy add \n     constraint dhi_0_uk\n         unique (dhi_doc_path, dhi_cmp_id);");

            indexInfo.put("DHI_0_UK", indexMeta);
        }

        // Column DHI_CMP_ID.
        columnData = new HashMap();
        // Column full name.
        columnData.put("NAME", "dhi_cmp_id");
        // Column full type name.
        columnData.put("TYPE", "number");
        // Column length.
        columnData.put("LENGTH", "9, 0");
        // Add column data
        tableColumns.add(columnData);

        // Column DHI_DOC_ID.
        columnData = new HashMap();
        // Column full name.
        columnData.put("NAME", "dhi_doc_id");
        // Column full type name.
        columnData.put("TYPE", "number");
        // Column length.
        columnData.put("LENGTH", "9, 0");
        // Add column data
        tableColumns.add(columnData);

        // Column DHI_DOC_PATH.
        columnData = new HashMap();
        // Column full name.
        columnData.put("NAME", "dhi_doc_path");
        // Column full type name.
        columnData.put("TYPE", "varchar2");
        // Column length.
        columnData.put("LENGTH", "1000");
        // Add column data
        tableColumns.add(columnData);

        // Column DHI_DOC_REAL_PATH.
        columnData = new HashMap();
        // Column full name.
        columnData.put("NAME", "dhi_doc_real_path");
        // Column full type name.
        columnData.put("TYPE", "varchar2");
        // Column length.
        columnData.put("LENGTH", "1000");
        // Add column data
        tableColumns.add(columnData);

        // Column DHI_OBJECT_GROUP_ID.
        columnData = new HashMap();
        // Column full name.
        columnData.put("NAME", "dhi_object_group_id");
        // Column full type name.
        columnData.put("TYPE", "number");
        // Column length.
        columnData.put("LENGTH", "9, 0");
        // Add column data
        tableColumns.add(columnData);

        // Column DHI_SYSTEM_DOC.
        columnData = new HashMap();
        // Column full name.
        columnData.put("NAME", "dhi_system_doc");
        // Column full type name.
        columnData.put("TYPE", "varchar2");
        // Column length.
        columnData.put("LENGTH", "30");
        // Add column data
        tableColumns.add(columnData);

        // Table's metadata, drop and create statement
        tableInfo.put("DROP_STMT", "\n drop table tdoc_dhi_doc_hierarchy cascade constraints;");
        // {0} is a placeholder for storage options that the caller fills in. cmp_id and doc_path
        // are NOT NULL, and the other columns may be NULL.
        tableInfo.put("CREATE_STMT", 
            "\n create table tdoc_dhi_doc_hierarchy\n ( \n     dhi_cmp_id                    number(9, 0) not null,\n     dhi_doc_id                    number(9, 0),\n     dhi_doc_path                  varchar2(1000) not null,\n     dhi_doc_real_path             varchar2(1000),\n     dhi_object_group_id           number(9, 0),\n     dhi_system_doc                varchar2(30),\n     constraint dhi_0_uk\n         unique (dhi_doc_path, dhi_cmp_id)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT",
            "\n drop synonym dhi;\n create synonym dhi for tdoc_dhi_doc_hierarchy;\n \n ");

        // Index IDOC_DHI_0
        {
            ArrayList columnList = new ArrayList();
            HashMap indexMeta = new HashMap();

            columnList.add("DHI_DOC_ID");
            columnList.add("DHI_CMP_ID");

            // The column names are in upper case and in index order, and the index name is used as
            // the key. This registration has to match the CREATE_STMT below.
            indexes.put("IDOC_DHI_0", columnList);
            indexList.add("IDOC_DHI_0");
            indexMeta.put("TYPE", "NON_UNIQUE_INDEX");
            indexMeta.put("DROP_STMT", "drop index idoc_dhi_0;");
            indexMeta.put("CREATE_STMT", 
                "create index idoc_dhi_0 on tdoc_dhi_doc_hierarchy (\n         dhi_doc_id,\n         dhi_cmp_id\n )\n {0};");

            indexInfo.put("IDOC_DHI_0", indexMeta);
        }

        // Index IDOC_DHI_1
        {
            ArrayList columnList = new ArrayList();
            HashMap indexMeta = new HashMap();

            columnList.add("DHI_DOC_REAL_PATH");
            columnList.add("DHI_CMP_ID");

            indexes.put("IDOC_DHI_1", columnList);
            indexList.add("IDOC_DHI_1");
            indexMeta.put("TYPE", "NON_UNIQUE_INDEX");
            indexMeta.put("DROP_STMT", "drop index idoc_dhi_1;");
            indexMeta.put("CREATE_STMT", 
                "create index idoc_dhi_1 on tdoc_dhi_doc_hierarchy (\n         dhi_doc_real_path,\n         dhi_cmp_id\n )\n {0};");

            indexInfo.put("IDOC_DHI_1", indexMeta);
        }

        // Index IDOC_DHI_2
        {
            ArrayList columnList = new ArrayList();
            HashMap indexMeta = new HashMap();

            columnList.add("DHI_DOC_PATH");
            columnList.add("DHI_CMP_ID");
            columnList.add("DHI_DOC_ID");

            indexes.put("IDOC_DHI_2", columnList);
            indexList.add("IDOC_DHI_2");
            indexMeta.put("TYPE", "NON_UNIQUE_INDEX");
            indexMeta.put("DROP_STMT", "drop index idoc_dhi_2;");
            indexMeta.put("CREATE_STMT", 
                "create index idoc_dhi_2 on tdoc_dhi_doc_hierarchy (\n         dhi_doc_path,\n         dhi_cmp_id,\n         dhi_doc_id\n )\n {0};");

            indexInfo.put("IDOC_DHI_2", indexMeta);
        }

        // Index DHI_0_UK
        {
            ArrayList columnList = new ArrayList();

            columnList.add("DHI_DOC_PATH");
            columnList.add("DHI_CMP_ID");

            // This entry has only its column list here. Its type and SQL were stored in indexInfo
            // in the first block.
            indexes.put("DHI_0_UK", columnList);
            indexList.add("DHI_0_UK");
        }
    }

    /**
     * Insert the GenDocDhiDocHierarchy object into a table.
     *
     *
     * @param context current request context
     * @param g object info to insert
     *
     * @return Number of inserted records.
     *
     * @exception AustinException.
     */
    public static int insert(AustinContext context, GenDocDhiDocHierarchy g)
        throws AustinException
    {
        GenDocDhiDocHierarchy obj = g;
        String exMsg = "Failed to insert 'GenDocDhiDocHierarchy' object.";
        int recordsInserted = 0;

        // The int and String values go in separate arrays. Their order has to match the parameter
        // order of the INSERT statement.
        int[] paramIntVals = {obj.getCmpId(),
                              obj.getDocId(),
                              obj.getObjectGroupId()};

        String[] paramStrVals = {obj.getDocPath(),
                                 obj.getDocRealPath(),
                                 obj.getSystemDoc()};
        recordsInserted = context.getDBContext().executeUpdate(QueryXML.GEN_DOC_DHI_DOC_HIERARCHY_INSERT, paramIntVals, paramStrVals, exMsg);

        // A statement that inserts nothing counts as a failure, so the caller never gets 0 back.
        if ( recordsInserted==0 )
            throw new AustinException(exMsg);

        return recordsInserted;
    }

    /**
     * Gets a single record from database by a specific id. If it's
     * not in database a null pointer is returned.
     *
     *
     * @param context current request context
     * @param cmpId 
     * @param docId 
     *
     * @return Requested object or null.
     *
     * @exception AustinException.
     */
    public static GenDocDhiDocHierarchy getById(AustinContext context, int cmpId, int docId)
        throws AustinException
    {
        int[] paramIntVals = {cmpId,
                              docId};

        String[] paramStrVals = null;
        String exMsg = "Failed to execute 'getById' on 'GenDocDhiDocHierarchy'.";
        IQuery st = context.getDBContext().newQuery(
            QueryXML.GEN_DOC_DHI_DOC_HIERARCHY_GETBYID,
            paramIntVals,
            paramStrVals);
        st.setErrMsg(exMsg);
        GenDocDhiDocHierarchy[] result = (GenDocDhiDocHierarchy[])st.execute(inst());

        // More than one row is treated as an error, not as a choice of one. No row gives null.
        if ( result.length>1 )
            throw new AustinException("Too many values returned by GenDocDhiDocHierarchy.getById(...).");
        else if ( result.length==1 )
            return result[0];

        return null;
    }

    /**
     * Gets a single record from database by a specific path. If it's
     * not in database a null pointer is returned.
     *
     *
     * @param context current request context
     * @param cmpId 
     * @param docPath 
     *
     * @return Requested object or null.
     *
     * @exception AustinException.
     */
    public static GenDocDhiDocHierarchy getByPath(AustinContext context, int cmpId, String docPath)
        throws AustinException
    {
        int[] paramIntVals = {cmpId};

        String[] paramStrVals = {docPath};
        String exMsg = "Failed to execute 'getByPath' on 'GenDocDhiDocHierarchy'.";
        IQuery st = context.getDBContext().newQuery(
            QueryXML.GEN_DOC_DHI_DOC_HIERARCHY_GETBYPATH,
            paramIntVals,
            paramStrVals);
        st.setErrMsg(exMsg);
        GenDocDhiDocHierarchy[] result = (GenDocDhiDocHierarchy[])st.execute(inst());

        // The unique key on (doc_path, cmp_id) should make this branch unreachable for rows that
        // already exist.
        if ( result.length>1 )
            throw new AustinException("Too many values returned by GenDocDhiDocHierarchy.getByPath(...).");
        else if ( result.length==1 )
            return result[0];

        return null;
    }

    /**
     * Gets a single record from database by a specific real path. If
     * it's not in database a null pointer is returned.
     *
     *
     * @param context current request context
     * @param cmpId 
     * @param docRealPath 
     *
     * @return Requested object or null.
     *
     * @exception AustinException.
     */
    public static GenDocDhiDocHierarchy getByRealPath(AustinContext context, int cmpId, String docRealPath)
        throws AustinException
    {
        int[] paramIntVals = {cmpId};

        String[] paramStrVals = {docRealPath};
        String exMsg = "Failed to execute 'getByRealPath' on 'GenDocDhiDocHierarchy'.";
        IQuery st = context.getDBContext().newQuery(
            QueryXML.GEN_DOC_DHI_DOC_HIERARCHY_GETBYREALPATH,
            paramIntVals,
            paramStrVals);
        st.setErrMsg(exMsg);
        GenDocDhiDocHierarchy[] result = (GenDocDhiDocHierarchy[])st.execute(inst());

        // dhi_doc_real_path has only a non-unique index, so duplicate rows can reach this
        // exception.
        if ( result.length>1 )
            throw new AustinException("Too many values returned by GenDocDhiDocHierarchy.getByRealPath(...).");
        else if ( result.length==1 )
            return result[0];

        return null;
    }

    /**
     * Deletes a single record from database by a specific id.
     *
     *
     * @param context current request context
     * @param cmpId 
     * @param docId 
     *
     * @return Number of deleted rows.
     *
     * @exception AustinException.
     */
    public static int delById(AustinContext context, int cmpId, int docId)
        throws AustinException
    {
        int[] paramIntVals = {cmpId,
                              docId};

        String[] paramStrVals = null;
        String exMsg = "Failed to execute 'delById' on 'GenDocDhiDocHierarchy'.";
        // Returns 0 when no row matches, with no exception, unlike update and insert.
        return context.getDBContext().executeUpdate(
            QueryXML.GEN_DOC_DHI_DOC_HIERARCHY_DELBYID,
            paramIntVals,
            paramStrVals,
            exMsg);
    }

    /**
     * Updates a single record in database.
     *
     *
     * @param context current request context
     * @param g new object info
     *
     * @return Number of updated records.
     *
     *
     * @exception AustinException.
     */
    public static int update(AustinContext context, GenDocDhiDocHierarchy g)
        throws AustinException
    {
        // object_group_id comes first, before the key fields cmp_id and doc_id. This order has to
        // match the placeholders in the UPDATE statement.
        int[] paramIntVals = {g.getObjectGroupId(),
                              g.getCmpId(),
                              g.getDocId()};

        String[] paramStrVals = {g.getDocPath(),
                                 g.getDocRealPath(),
                                 g.getSystemDoc()};
        String exMsg = "Failed to execute 'update' on 'GenDocDhiDocHierarchy'.";
        int rows = 0;
        rows = context.getDBContext().executeUpdate(QueryXML.GEN_DOC_DHI_DOC_HIERARCHY_UPDATE, paramIntVals, paramStrVals, exMsg);

        // If no row matches the key, this throws instead of returning 0.
        if ( rows==0 )
            throw new AustinException(exMsg);

        return rows;
    }
}
