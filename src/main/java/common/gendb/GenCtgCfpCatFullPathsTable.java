/*
 * Describes the tctg_cfp_cat_full_paths table and turns its rows into GenCtgCfpCatFullPaths
 * objects. A static block fills shared collections with the column layout, the index column lists
 * and the DDL text, and the IGenDBTable getters read these back by name. Each query method builds
 * an IQuery from a QueryXML statement and passes the shared instance from inst() as its row
 * processor; its process method uses processRecord to map every row into a typed array. insert and
 * the delBy methods go through executeUpdate instead and return the affected row count.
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
 * Apart from the static metadata, the only instance state is the array template, so one shared
 * instance (_inst) serves every query method here.
 */
public class GenCtgCfpCatFullPathsTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenCtgCfpCatFullPathsTable.class.getName());

    public String getTableName()
    {
        return("tctg_cfp_cat_full_paths");
    }


    /**
     * Returns the shared static list itself, so a caller that changes it changes what every later
     * reader sees.
     */
    public ArrayList getColumns()
    {
        return(tableColumns);
    }


    /**
     * Maps an index name to its ordered list of upper-case column names. For example, ICTG_CFP_1
     * maps to five columns, starting with CFP_FULL_PATH_TYPE.
     */
    public HashMap getIndexes()
    {
        return(indexes);
    }


    public ArrayList getIndexList()
    {
        return(indexList);
    }


    /**
     * The key is matched exactly against indexInfo's upper-case keys such as ICTG_CFP_0. A name
     * with no entry, including the lower-case spelling, yields null.
     */
    public String getIndexType(String p_indexName)
    {
        String ret = null;
        HashMap name = (HashMap)indexInfo.get(p_indexName);
        if (null != name)
        {
            ret = (String)name.get("TYPE");
        }

        return(ret);
    }


    /**
     * Only the two unique type strings count. NON_UNIQUE_INDEX and an unknown name, which gives a
     * null type, both return false, and comparing from the literal side keeps a null type from
     * throwing.
     */
    public boolean isIndexUnique(String p_indexName)
    {
        String type = getIndexType(p_indexName);

        return("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
    }


    /**
     * Returns null for a name with no entry in indexes. The cast holds because the static block
     * stores only ArrayLists there.
     */
    public ArrayList getIndexColumns(String p_indexName)
    {
        return((ArrayList)getIndexes().get(p_indexName));
    }


    /**
     * Returns the statement text stored under this key in tableInfo, or null if no such key was
     * put.
     */
    public String getDropSql()
    {
        return(null != tableInfo ? (String)tableInfo.get("DROP_STMT") : null);
    }


    public String getCreateSql()
    {
        return(null != tableInfo ? (String)tableInfo.get("CREATE_STMT") : null);
    }


    /**
     * The stored text holds two statements, a drop of the synonym followed by its create, in one
     * string.
     */
    public String getSynonymSql()
    {
        return(null != tableInfo ? (String)tableInfo.get("SYNONYM_STMT") : null);
    }


    /**
     * Uses the same lookup as getIndexType but reads the DROP_STMT entry. For CFP_0_UK that text
     * alters the table to drop the constraint rather than dropping an index.
     */
    public String getIndexDropSql(String p_indexName)
    {
        String ret = null;
        HashMap name = (HashMap)indexInfo.get(p_indexName);
        if (null != name)
        {
            ret = (String)name.get("DROP_STMT");
        }

        return(ret);
    }


    public String getIndexCreateSql(String p_indexName)
    {
        String ret = null;
        HashMap name = (HashMap)indexInfo.get(p_indexName);
        if (null != name)
        {
            ret = (String)name.get("CREATE_STMT");
        }

        return(ret);
    }


    private static GenCtgCfpCatFullPathsTable _inst = new GenCtgCfpCatFullPathsTable();
    /**
     * Serves as the template for toArray in process. Its runtime element type sets the type of the
     * returned array, and the GenCtgCfpCatFullPaths[] casts in the query methods depend on that.
     */
    private Object[] _arrayTypeObj = GenCtgCfpCatFullPaths.EMPTY_ARRAY;

    /**
     * Reads the result set to its end, maps each row with processRecord and keeps only the
     * non-null results. An empty result set yields a zero-length array rather than null. The
     * ReadingResultSet perf-log iteration opens before the first next() and closes after the array
     * is built.
     */
    public Object process(AustinContext p_context, ResultSet p_rs)
        throws AustinException, SQLException
    {
        ArrayList ar = new ArrayList();
        int i = 0;
        Object[] ret;

        // beginIteration sits in the loop's init clause, so it runs once, before the first
        // p_rs.next() call.
        for (p_context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet"); p_rs.next(); ++i)
        {
            GenCtgCfpCatFullPaths obj = processRecord(p_context, p_rs);
            if (null != obj)
            {
                ar.add(obj);
            }
        }

        // toArray hands back the zero-length template itself only when no rows were kept.
        // Otherwise it allocates a new array of the same element type, sized to the list.
        ret = ar.toArray(_arrayTypeObj);
        p_context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return(ret);
    }


    public static IRsProcessor inst()
    {
        return(_inst);
    }


    /**
     * Reads the current row by position, using columns 1 to 7 in this order: company id, category
     * tree id, category id, full path type, full path, version id, next version id. Any query fed
     * through this class must select the columns in that order. The method does not move the
     * cursor; process calls next() before each call.
     */
    public static GenCtgCfpCatFullPaths processRecord(AustinContext p_context,
                                                      ResultSet p_rs)
      throws AustinException, SQLException
    {
        Integer companyId = null;
        Integer catTreeId = null;
        Integer categoryId = null;
        String fullPathType = null;
        String fullPath = null;
        Integer versionId = null;
        Integer nextVersionId = null;

        // SQL NULL columns fall back to the *_DEFAULT_VALUE constants
        int i = 0;
        // readCol is post-incremented in every read, so reordering the statements below changes
        // which column feeds which field.
        int readCol = 1;
        // getInt returns 0 for SQL NULL, so wasNull is consulted only when the value is 0. A
        // stored 7 keeps 7 without the check, and a stored 0 keeps 0 because wasNull is false.
        // NULL gives 0 with wasNull true, so COMPANY_ID_DEFAULT_VALUE (-1) is used. wasNull must
        // be called before the next column is read, since it reports only the last read.
        int intValue = (i = p_rs.getInt(readCol++)) != 0 || !p_rs.wasNull() ? (Integer)i : COMPANY_ID_DEFAULT_VALUE;
        companyId = intValue;

        intValue = (i = p_rs.getInt(readCol++)) != 0 || !p_rs.wasNull() ? (Integer)i : CAT_TREE_ID_DEFAULT_VALUE;
        catTreeId = intValue;

        intValue = (i = p_rs.getInt(readCol++)) != 0 || !p_rs.wasNull() ? (Integer)i : CATEGORY_ID_DEFAULT_VALUE;
        categoryId = intValue;

        // getString already returns null for SQL NULL, so no wasNull call is needed here; a NULL
        // becomes FULL_PATH_TYPE_DEFAULT_VALUE.
        String stringValue = null != (stringValue = p_rs.getString(readCol++)) ? stringValue : FULL_PATH_TYPE_DEFAULT_VALUE;

        fullPathType = stringValue;

        stringValue = null != (stringValue = p_rs.getString(readCol++)) ? stringValue : FULL_PATH_DEFAULT_VALUE;

        fullPath = stringValue;

        // The two version columns, 6 and 7, use the same zero-then-wasNull test as the ids, with
        // -1 as the default.
        intValue = (i = p_rs.getInt(readCol++)) != 0 || !p_rs.wasNull() ? (Integer)i : VERSION_ID_DEFAULT_VALUE;
        versionId = intValue;

        intValue = (i = p_rs.getInt(readCol++)) != 0 || !p_rs.wasNull() ? (Integer)i : NEXT_VERSION_ID_DEFAULT_VALUE;
        nextVersionId = intValue;

        return(new GenCtgCfpCatFullPaths(companyId,
                                         catTreeId,
                                         categoryId,
                                         fullPathType,
                                         fullPath,
                                         versionId,
                                         nextVersionId));
    }


    /**
     * Static initializers run in textual order, so these five collections exist before the static
     * block below fills them.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Holds the index names in insertion order: ICTG_CFP_0, ICTG_CFP_1, ICTG_CFP_2, then CFP_0_UK.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * Holds one map per column, in table order, with NAME, TYPE and LENGTH strings. LENGTH is
     * precision text such as 9 or "9, 0", not a number.
     */
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps an index name to a map holding its TYPE, DROP_STMT and CREATE_STMT strings.
     */
    public static HashMap indexInfo = new HashMap();
    static
    {
        // name is a scratch map. A fresh HashMap is assigned before each new entry is built, so
        // stored entries never share one map.
        HashMap name = new HashMap();

        // The unique key gets its indexInfo entry first, but its column list in indexes and its
        // place in indexList are added only at the end of the block.
        name.put("TYPE", "UNIQUE_KEY");
        name.put("DROP_STMT", "alter table tctg_cfp_cat_full_paths drop \n     constraint cfp_0_uk;");
        name.put("CREATE_STMT", "alter table tctg_cfp_cat_full_paths add \n     constraint cfp_0_uk\n         unique (cfp_cat_tree_id, cfp_full_path_type, cfp_full_path, cfp_next_version_id);");
        indexInfo.put("CFP_0_UK", name);

        name = new HashMap();

        name.put("NAME", "cfp_company_id");
        name.put("TYPE", "number");
        name.put("LENGTH", "9");
        tableColumns.add(name);

        name = new HashMap();

        name.put("NAME", "cfp_cat_tree_id");
        name.put("TYPE", "number");
        name.put("LENGTH", "9");
        tableColumns.add(name);

        name = new HashMap();

        name.put("NAME", "cfp_category_id");
        name.put("TYPE", "number");
        name.put("LENGTH", "9");
        tableColumns.add(name);

        name = new HashMap();

        name.put("NAME", "cfp_full_path_type");
        name.put("TYPE", "varchar2");
        name.put("LENGTH", "100");
        tableColumns.add(name);

        name = new HashMap();

        name.put("NAME", "cfp_full_path");
        name.put("TYPE", "varchar2");
        name.put("LENGTH", "850");
        tableColumns.add(name);

        name = new HashMap();

        name.put("NAME", "cfp_version_id");
        name.put("TYPE", "number");
        name.put("LENGTH", "9, 0");
        tableColumns.add(name);

        name = new HashMap();

        name.put("NAME", "cfp_next_version_id");
        name.put("TYPE", "number");
        name.put("LENGTH", "9, 0");
        tableColumns.add(name);

        tableInfo.put("DROP_STMT", "\n drop table tctg_cfp_cat_full_paths cascade constraints;");
        // The create text declares cfp_0_uk inline and ends with a {0} slot after the closing
        // parenthesis. The four not-null columns are exactly the four columns of that unique key.
        tableInfo.put("CREATE_STMT", "\n create table tctg_cfp_cat_full_paths\n ( \n     cfp_company_id                number(9),\n     cfp_cat_tree_id               number(9) not null,\n     cfp_category_id               number(9),\n     cfp_full_path_type            varchar2(100) not null,\n     cfp_full_path                 varchar2(850) not null,\n     cfp_version_id                number(9, 0),\n     cfp_next_version_id           number(9, 0) not null,\n     constraint cfp_0_uk\n         unique (cfp_cat_tree_id, cfp_full_path_type, cfp_full_path, cfp_next_version_id)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym cfp;\n create synonym cfp for tctg_cfp_cat_full_paths;\n \n ");
        // columns gets a fresh list for each index, so each entry in indexes keeps its own column
        // list.
        java.util.ArrayList columns = new java.util.ArrayList();

        // The column order here matches the order in this index's CREATE_STMT; keep the two in
        // step if either changes.
        name = new HashMap();

        columns.add("CFP_CATEGORY_ID");
        columns.add("CFP_NEXT_VERSION_ID");
        columns.add("CFP_VERSION_ID");
        columns.add("CFP_COMPANY_ID");
        indexes.put("ICTG_CFP_0", columns);
        indexList.add("ICTG_CFP_0");
        name.put("TYPE", "NON_UNIQUE_INDEX");
        name.put("DROP_STMT", "drop index ictg_cfp_0;");
        name.put("CREATE_STMT", "create index ictg_cfp_0 on tctg_cfp_cat_full_paths (\n         cfp_category_id,\n         cfp_next_version_id,\n         cfp_version_id,\n         cfp_company_id\n )\n {0};");
        indexInfo.put("ICTG_CFP_0", name);

        columns = new java.util.ArrayList();
        name = new HashMap();

        columns.add("CFP_FULL_PATH_TYPE");
        columns.add("CFP_FULL_PATH");
        columns.add("CFP_NEXT_VERSION_ID");
        columns.add("CFP_VERSION_ID");
        columns.add("CFP_CAT_TREE_ID");
        indexes.put("ICTG_CFP_1", columns);
        indexList.add("ICTG_CFP_1");
        name.put("TYPE", "NON_UNIQUE_INDEX");
        name.put("DROP_STMT", "drop index ictg_cfp_1;");
        name.put("CREATE_STMT", "create index ictg_cfp_1 on tctg_cfp_cat_full_paths (\n         cfp_full_path_type,\n         cfp_full_path,\n         cfp_next_version_id,\n         cfp_version_id,\n         cfp_cat_tree_id\n )\n {0};");
        indexInfo.put("ICTG_CFP_1", name);

        columns = new java.util.ArrayList();
        name = new HashMap();

        columns.add("CFP_CAT_TREE_ID");
        columns.add("CFP_FULL_PATH_TYPE");
        columns.add("CFP_NEXT_VERSION_ID");
        columns.add("CFP_VERSION_ID");
        indexes.put("ICTG_CFP_2", columns);
        indexList.add("ICTG_CFP_2");
        name.put("TYPE", "NON_UNIQUE_INDEX");
        name.put("DROP_STMT", "drop index ictg_cfp_2;");
        name.put("CREATE_STMT", "create index ictg_cfp_2 on tctg_cfp_cat_full_paths (\n         cfp_cat_tree_id,\n         cfp_full_path_type,\n         cfp_next_version_id,\n         cfp_version_id\n )\n {0};");
        indexInfo.put("ICTG_CFP_2", name);

        // No new name map is built here, because the CFP_0_UK indexInfo entry was stored at the
        // top of the block.
        columns = new java.util.ArrayList();

        columns.add("CFP_CAT_TREE_ID");
        columns.add("CFP_FULL_PATH_TYPE");
        columns.add("CFP_FULL_PATH");
        columns.add("CFP_NEXT_VERSION_ID");
        indexes.put("CFP_0_UK", columns);
        indexList.add("CFP_0_UK");
    }


    /**
     * Runs the query text the caller supplies. Its select list must produce the seven columns
     * processRecord reads, in that order, or values land in the wrong fields or the reads fail.
     */
    public static GenCtgCfpCatFullPaths[] execDynQuery(AustinContext p_context, String p_query)
      throws AustinException
    {
        IQuery q = p_context.getDBContext().newQuery(p_query);
        GenCtgCfpCatFullPaths[] ret = (GenCtgCfpCatFullPaths[])q.execute(GenCtgCfpCatFullPathsTable.inst());

        return(ret);
    }

    /**
     * Unlike the delete methods, a zero count counts as failure. It is raised as an
     * AustinException carrying the same message passed to executeUpdate.
     */
    public static int insert(AustinContext p_context,
                             GenCtgCfpCatFullPaths p_inst)
      throws AustinException
    {
        int ret = 0;
        String errMsg = "Failed to insert 'GenCtgCfpCatFullPaths' object.";

        // Values are split by type into two arrays, five ints and two strings. The order inside
        // each array is the order in which executeUpdate receives them.
        int intParams[] = new int[] {p_inst.getCompanyId(),
                                     p_inst.getCatTreeId(),
                                     p_inst.getCategoryId(),
                                     p_inst.getVersionId(),
                                     p_inst.getNextVersionId()};

        String stringParams[] = new String[] {p_inst.getFullPathType(),
                                              p_inst.getFullPath()};

        ret = p_context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CFP_CAT_FULL_PATHS_INSERT,
                                      intParams, stringParams, errMsg);

        if (ret == 0)
        {
            throw(new AustinException(errMsg));
        }

        return(ret);
    }

    /**
     * These defaults are read by processRecord on every row and are not final, so assigning one
     * changes how later NULL columns are mapped.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
    public static int CATEGORY_ID_DEFAULT_VALUE = -1;
    public static String FULL_PATH_TYPE_DEFAULT_VALUE = "";
    public static String FULL_PATH_DEFAULT_VALUE = "";
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
    /**
     * Returns the number of rows removed. Zero is returned as is, not raised.
     */
    public static int delByIdVersion(AustinContext p_context,
                                     int p_companyId,
                                     int p_catTreeId,
                                     int p_versionId,
                                     int p_nextVersionId)
      throws AustinException
    {
        int ret = 0;
        String errMsg = "Failed to execute 'delByIdVersion' on 'GenCtgCfpCatFullPaths'.";
        int intParams[] = {p_companyId, p_catTreeId, p_versionId,
                           p_nextVersionId};

        ret = p_context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CFP_CAT_FULL_PATHS_DELBYIDVERSION,
                                      intParams, null, errMsg);

        return(ret);
    }

    /**
     * Binds only company id and category id, with no version pair, and returns the count of
     * deleted rows.
     */
    public static int delByCategoryId(AustinContext p_context,
                                      int p_companyId,
                                      int p_categoryId)
      throws AustinException
    {
        int ret = 0;
        String errMsg = "Failed to execute 'delByCategoryId' on 'GenCtgCfpCatFullPaths'.";
        int intParams[] = {p_companyId, p_categoryId};

        ret = p_context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CFP_CAT_FULL_PATHS_DELBYCATEGORYID,
                                      intParams, null, errMsg);

        return(ret);
    }

    /**
     * Works like delByCategoryId but keys on the category tree id.
     */
    public static int delByCatTreeId(AustinContext p_context,
                                     int p_companyId,
                                     int p_catTreeId)
      throws AustinException
    {
        int ret = 0;
        String errMsg = "Failed to execute 'delByCatTreeId' on 'GenCtgCfpCatFullPaths'.";
        int intParams[] = {p_companyId, p_catTreeId};

        ret = p_context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CFP_CAT_FULL_PATHS_DELBYCATTREEID,
                                      intParams, null, errMsg);

        return(ret);
    }

    /**
     * Binds four int keys and no strings. The error message is set on the query before execute, so
     * a failure reports this method's name.
     */
    public static GenCtgCfpCatFullPaths[] getByCategoryId(AustinContext p_context,
                                                          int p_companyId,
                                                          int p_categoryId,
                                                          int p_versionId,
                                                          int p_nextVersionId)
      throws AustinException
    {
        String errMsg = "Failed to execute 'getByCategoryId' on 'GenCtgCfpCatFullPaths'.";
        int intParams[] = {p_companyId, p_categoryId, p_versionId,
                           p_nextVersionId};

        String stringParams[] = null;
        IQuery q = p_context.getDBContext().newQuery(QueryXML.GEN_CTG_CFP_CAT_FULL_PATHS_GETBYCATEGORYID,
                                      intParams, stringParams);

        q.setErrMsg(errMsg);

        GenCtgCfpCatFullPaths[] ret = (GenCtgCfpCatFullPaths[])q.execute(GenCtgCfpCatFullPathsTable.inst());

        return(ret);
    }

    public static GenCtgCfpCatFullPaths[] getByCategoryTreeId(AustinContext p_context,
                                                              int p_companyId,
                                                              int p_catTreeId,
                                                              int p_versionId,
                                                              int p_nextVersionId)
      throws AustinException
    {
        String errMsg = "Failed to execute 'getByCategoryTreeId' on 'GenCtgCfpCatFullPaths'.";
        int intParams[] = {p_companyId, p_catTreeId, p_versionId, p_nextVersionId};

        String stringParams[] = null;
        IQuery q = p_context.getDBContext().newQuery(QueryXML.GEN_CTG_CFP_CAT_FULL_PATHS_GETBYCATEGORYTREEID,
                                      intParams, stringParams);

        q.setErrMsg(errMsg);

        GenCtgCfpCatFullPaths[] ret = (GenCtgCfpCatFullPaths[])q.execute(GenCtgCfpCatFullPathsTable.inst());

        return(ret);
    }

    /**
     * Adds the full path type as the single string parameter alongside the same four int keys.
     */
    public static GenCtgCfpCatFullPaths[] getByCtrIdType(AustinContext p_context,
                                                         int p_companyId,
                                                         int p_catTreeId,
                                                         String p_fullPathType,
                                                         int p_versionId,
                                                         int p_nextVersionId)
      throws AustinException
    {
        String errMsg = "Failed to execute 'getByCtrIdType' on 'GenCtgCfpCatFullPaths'.";
        int intParams[] = {p_companyId, p_catTreeId, p_versionId,
                           p_nextVersionId};

        String stringParams[] = {p_fullPathType};
        IQuery q = p_context.getDBContext().newQuery(QueryXML.GEN_CTG_CFP_CAT_FULL_PATHS_GETBYCTRIDTYPE,
                                      intParams, stringParams);

        q.setErrMsg(errMsg);

        GenCtgCfpCatFullPaths[] ret = (GenCtgCfpCatFullPaths[])q.execute(GenCtgCfpCatFullPathsTable.inst());

        return(ret);
    }

    /**
     * Binds two strings, type then full path, alongside the four int keys.
     */
    public static GenCtgCfpCatFullPaths[] getByCtrIdTypeFullPath(AustinContext p_context,
                                                                 int p_companyId,
                                                                 int p_catTreeId,
                                                                 String p_fullPathType,
                                                                 String p_fullPath,
                                                                 int p_versionId,
                                                                 int p_nextVersionId)
      throws AustinException
    {
        String errMsg = "Failed to execute 'getByCtrIdTypeFullPath' on 'GenCtgCfpCatFullPaths'.";
        int intParams[] = {p_companyId, p_catTreeId, p_versionId,
                           p_nextVersionId};

        String stringParams[] = {p_fullPathType, p_fullPath};
        IQuery q = p_context.getDBContext().newQuery(QueryXML.GEN_CTG_CFP_CAT_FULL_PATHS_GETBYCTRIDTYPEFULLPATH,
                                      intParams, stringParams);

        q.setErrMsg(errMsg);

        GenCtgCfpCatFullPaths[] ret = (GenCtgCfpCatFullPaths[])q.execute(GenCtgCfpCatFullPathsTable.inst());

        return(ret);
    }

    /**
     * Unlike the other getters, this one takes no company id: it binds three ints and two strings
     * and returns a single object. It returns null when no row matches, the row when exactly one
     * matches, and throws an AustinException when more than one matches.
     */
    public static GenCtgCfpCatFullPaths getByFullPath(AustinContext p_context,
                                                      int p_catTreeId,
                                                      String p_fullPathType,
                                                      String p_fullPath,
                                                      int p_versionId,
                                                      int p_nextVersionId)
      throws AustinException
    {
        GenCtgCfpCatFullPaths ret = null;
        String errMsg = "Failed to execute 'getByFullPath' on 'GenCtgCfpCatFullPaths'.";
        int intParams[] = {p_catTreeId, p_versionId, p_nextVersionId};

        String stringParams[] = {p_fullPathType, p_fullPath};
        IQuery q = p_context.getDBContext().newQuery(QueryXML.GEN_CTG_CFP_CAT_FULL_PATHS_GETBYFULLPATH,
                                      intParams, stringParams);

        q.setErrMsg(errMsg);

        GenCtgCfpCatFullPaths[] list = (GenCtgCfpCatFullPaths[])q.execute(GenCtgCfpCatFullPathsTable.inst());
        if (list.length > 1)
        {
            throw(new AustinException("Too many values returned by GenCtgCfpCatFullPaths.getByFullPath(...)."));
        }
        else
        {
            if (list.length == 1)
            {
                ret = list[0];
            }
        }

        return(ret);
    }

}
