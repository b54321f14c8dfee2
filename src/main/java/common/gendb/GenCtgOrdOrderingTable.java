/*
 * Describes the tctg_ord_ordering table and turns its rows into GenCtgOrdOrdering objects. A
 * static initializer fills shared static lists and maps with column metadata, index definitions
 * and DDL text. The IGenDBTable getters hand back those same shared instances. Query methods build
 * int and string parameter arrays, run a named QueryXML statement through the context's DB
 * context, and pass the singleton from inst() as the result-set processor. process walks the rows
 * and processRecord builds one object per row by column position, replacing SQL NULLs with the
 * static defaults; single-row lookups return null for no row and throw for more than one.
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
 * An instance holds no per-query state beyond the shared empty typed array, so the one instance
 * from inst() serves every query.
 */
public class GenCtgOrdOrderingTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenCtgOrdOrderingTable.class.getName());
    /**
     * Maps each index name to its ordered list of upper-case column names; indexList keeps the
     * same names in the order they were defined, ICTG_ORD_0 to ICTG_ORD_2.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH keys, in table column order; processRecord
     * reads result columns by position in this same order.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT texts, while indexInfo holds,
     * per index name, a map with TYPE, DROP_STMT and CREATE_STMT.
     */
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    /**
     * toArray uses this array's runtime type for the array it returns, which the query methods
     * then cast to GenCtgOrdOrdering[].
     */
    private Object[] _arrayTypeObj = GenCtgOrdOrdering.EMPTY_ARRAY;
    private static GenCtgOrdOrderingTable _inst = new GenCtgOrdOrderingTable();
    /**
     * Values substituted for SQL NULL in processRecord; they are assigned at the end of the static
     * block, -1 for the ids and the empty string for the name.
     */
    public static int COMPANY_ID_DEFAULT_VALUE;
    public static int ID_DEFAULT_VALUE;
    public static String NAME_DEFAULT_VALUE;
    public static int CATALOG_ID_DEFAULT_VALUE;
    public static int CAT_TREE_ID_DEFAULT_VALUE;

    static {
        HashMap column = null;
        HashMap index = null;

        column = new HashMap();
        column.put("NAME", "ord_company_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap();
        column.put("NAME", "ord_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap();
        column.put("NAME", "ord_name");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "256");
        tableColumns.add(column);
        column = new HashMap();
        column.put("NAME", "ord_catalog_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap();
        column.put("NAME", "ord_cat_tree_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        // The CREATE text, like each index CREATE text, ends with a {0} placeholder that the
        // getters here return unsubstituted.
        tableInfo.put("DROP_STMT", "\n drop table tctg_ord_ordering cascade constraints;");
        tableInfo.put("CREATE_STMT", "\n create table tctg_ord_ordering\n ( \n     ord_company_id                number(9, 0),\n     ord_id                        number(9, 0),\n     ord_name                      varchar2(256),\n     ord_catalog_id                number(9, 0),\n     ord_cat_tree_id               number(9, 0)\n ) {0};\n \n ");
        // Holds two statements in order: drop the synonym ord, then create it for the table.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym ord;\n create synonym ord for tctg_ord_ordering;\n \n ");
        // Each index gets a fresh column list and info map; reusing either object would make
        // several index entries share and overwrite the same contents.
        ArrayList indexArray = new ArrayList();
        index = new HashMap();
        // Index column names are stored upper-case here, while the DDL text uses lower-case names.
        indexArray.add("ORD_ID");
        indexArray.add("ORD_COMPANY_ID");
        indexes.put("ICTG_ORD_0", indexArray);
        indexList.add("ICTG_ORD_0");
        index.put("TYPE", "NON_UNIQUE_INDEX");
        index.put("DROP_STMT", "drop index ictg_ord_0;");
        index.put("CREATE_STMT", "create index ictg_ord_0 on tctg_ord_ordering (\n         ord_id,\n         ord_company_id\n )\n {0};");
        indexInfo.put("ICTG_ORD_0", index);
        indexArray = new ArrayList();
        index = new HashMap();
        indexArray.add("ORD_CATALOG_ID");
        indexArray.add("ORD_COMPANY_ID");
        indexes.put("ICTG_ORD_1", indexArray);
        indexList.add("ICTG_ORD_1");
        index.put("TYPE", "NON_UNIQUE_INDEX");
        index.put("DROP_STMT", "drop index ictg_ord_1;");
        index.put("CREATE_STMT", "create index ictg_ord_1 on tctg_ord_ordering (\n         ord_catalog_id,\n         ord_company_id\n )\n {0};");
        indexInfo.put("ICTG_ORD_1", index);
        indexArray = new ArrayList();
        index = new HashMap();
        indexArray.add("ORD_CAT_TREE_ID");
        indexArray.add("ORD_CATALOG_ID");
        indexArray.add("ORD_COMPANY_ID");
        indexes.put("ICTG_ORD_2", indexArray);
        indexList.add("ICTG_ORD_2");
        index.put("TYPE", "NON_UNIQUE_INDEX");
        index.put("DROP_STMT", "drop index ictg_ord_2;");
        index.put("CREATE_STMT", "create index ictg_ord_2 on tctg_ord_ordering (\n         ord_cat_tree_id,\n         ord_catalog_id,\n         ord_company_id\n )\n {0};");
        indexInfo.put("ICTG_ORD_2", index);
        // Because these defaults are only read in processRecord, setting them last in the static
        // block has no effect on the metadata above.
        COMPANY_ID_DEFAULT_VALUE = -1;
        ID_DEFAULT_VALUE = -1;
        NAME_DEFAULT_VALUE = "";
        CATALOG_ID_DEFAULT_VALUE = -1;
        CAT_TREE_ID_DEFAULT_VALUE = -1;
    }

    public String getTableName() {
        return "tctg_ord_ordering";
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
     * Returns null for an index name not in indexInfo; names match exactly, in upper case such as
     * ICTG_ORD_0, and every index defined here has type NON_UNIQUE_INDEX.
     */
    public String getIndexType(String indexName) {
        String type = null;
        HashMap index = (HashMap)indexInfo.get(indexName);
        if(null != index) {
            type = (String)index.get("TYPE");
        }
        return type;
    }

    /**
     * Treats both UNIQUE_INDEX and UNIQUE_KEY as unique; an unknown name yields a null type and so
     * false, and each of the three indexes here also gives false.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * Returns the shared list stored in indexes, or null for an unknown name.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql() {
        String sqlStmt = null;
        if(null != tableInfo) {
            sqlStmt = (String)tableInfo.get("DROP_STMT");
        }
        return sqlStmt;
    }

    public String getCreateSql() {
        String sqlStmt = null;
        if(null != tableInfo) {
            sqlStmt = (String)tableInfo.get("CREATE_STMT");
        }
        return sqlStmt;
    }

    public String getSynonymSql() {
        String sqlStmt = null;
        if(null != tableInfo) {
            sqlStmt = (String)tableInfo.get("SYNONYM_STMT");
        }
        return sqlStmt;
    }

    /**
     * Returns null when the index name is not a key of indexInfo.
     */
    public String getIndexDropSql(String indexName) {
        String sqlStmt = null;
        HashMap index = (HashMap)indexInfo.get(indexName);
        if(null != index) {
            sqlStmt = (String)index.get("DROP_STMT");
        }
        return sqlStmt;
    }

    public String getIndexCreateSql(String indexName) {
        String sqlStmt = null;
        HashMap index = (HashMap)indexInfo.get(indexName);
        if(null != index) {
            sqlStmt = (String)index.get("CREATE_STMT");
        }
        return sqlStmt;
    }

    /**
     * Returns the shared instance typed as the processor interface that IQuery.execute accepts.
     */
    public static IRsProcessor inst() {
        return (IRsProcessor)_inst;
    }

    /**
     * Reads every remaining row of rs in order between beginIteration and endIteration on the perf
     * log; an empty result set yields a zero-length array.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        int count = 0;
        ArrayList list = new ArrayList();
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        // processRecord is called after each successful rs.next(), so exactly one object is
        // appended per row.
        for(; rs.next(); list.add(processRecord(context, rs)))
            count++;

        Object results[] = list.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return results;
    }

    /**
     * Reads positions 1 to 5 as company id, id, name, catalog id and category tree id. getInt
     * returns 0 for NULL, so wasNull is consulted only when the value is 0, to tell a stored 0
     * from NULL: a NULL ord_catalog_id becomes -1, while a stored 0 stays 0. A NULL name becomes
     * the empty string.
     */
    public static GenCtgOrdOrdering processRecord(AustinContext _cntx, ResultSet rs) throws AustinException, SQLException {
        int retIdx = 1;
        int ord_company_id;
        if((ord_company_id = rs.getInt(retIdx++)) == 0 && rs.wasNull())
            ord_company_id = COMPANY_ID_DEFAULT_VALUE;
        int ord_id;
        if((ord_id = rs.getInt(retIdx++)) == 0 && rs.wasNull())
            ord_id = ID_DEFAULT_VALUE;
        String ord_name;
        if((ord_name = rs.getString(retIdx++)) == null)
            ord_name = NAME_DEFAULT_VALUE;
        int ord_catalog_id;
        if((ord_catalog_id = rs.getInt(retIdx++)) == 0 && rs.wasNull())
            ord_catalog_id = CATALOG_ID_DEFAULT_VALUE;
        int ord_cat_tree_id;
        if((ord_cat_tree_id = rs.getInt(retIdx++)) == 0 && rs.wasNull())
            ord_cat_tree_id = CAT_TREE_ID_DEFAULT_VALUE;
        return new GenCtgOrdOrdering(ord_company_id, ord_id, ord_name, ord_catalog_id, ord_cat_tree_id);
    }

    /**
     * Runs the caller's SQL text as given; its select list has to yield the five columns in the
     * order processRecord reads them.
     */
    public static GenCtgOrdOrdering[] execDynQuery(AustinContext context, String queryStr) throws AustinException {
        IQuery query = context.getDBContext().newQuery(queryStr);
        return (GenCtgOrdOrdering[])query.execute(inst());
    }

    /**
     * Binds company id, catalog id and category tree id as ints plus the name as a string, without
     * the object's id, unlike insertAll. A zero row count becomes an AustinException carrying
     * errMsg, so a normal return is nonzero.
     */
    public static int insert(AustinContext _cntx, GenCtgOrdOrdering obj) throws AustinException {
        String errMsg = "Failed to insert 'GenCtgOrdOrdering' object.";
        GenCtgOrdOrdering _object = obj;
        int _intArray[] = {
            _object.getCompanyId(), _object.getCatalogId(), _object.getCatTreeId()
        };
        String _strArray[] = {
            _object.getName()
        };
        int nRecsUp = 0;
        nRecsUp = _cntx.getDBContext().executeUpdate(QueryXML.GEN_CTG_ORD_ORDERING_INSERT, _intArray, _strArray, errMsg);
        if(nRecsUp == 0)
            throw new AustinException(errMsg);
        else
            return nRecsUp;
    }

    /**
     * Like insert, but also binds the object's id, giving four ints in the order company, id,
     * catalog, tree.
     */
    public static int insertAll(AustinContext context, GenCtgOrdOrdering obj) throws AustinException {
        String errMsg = "Failed to insert 'GenCtgOrdOrdering' object using insertAll().";
        GenCtgOrdOrdering _object = obj;
        int _intArray[] = {
            _object.getCompanyId(), _object.getId(), _object.getCatalogId(), _object.getCatTreeId()
        };
        String _strArray[] = {
            _object.getName()
        };
        int nRecsUp = 0;
        nRecsUp = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_ORD_ORDERING_INSERTALL, _intArray, _strArray, errMsg);
        if(nRecsUp == 0)
            throw new AustinException(errMsg);
        else
            return nRecsUp;
    }

    /**
     * Runs the sequence query with no parameters through Int1DProcessor; any result other than
     * exactly one value, including none, raises an AustinException.
     */
    public static int getSequence(AustinContext _cntx) throws AustinException {
        String errMsg = "Failed to get sequence for 'GenCtgOrdOrdering'";
        IQuery query = _cntx.getDBContext().newQuery(QueryXML.GEN_CTG_ORD_ORDERING_GETSEQUENCE, null, null);
        query.setErrMsg(errMsg);
        int id[] = (int[])query.execute(Int1DProcessor.inst());
        if(id.length != 1)
            throw new AustinException(errMsg);
        else
            return id[0];
    }

    /**
     * Returns the executeUpdate count as it comes, without the zero-count check that insert
     * applies.
     */
    public static int delById(AustinContext _cntx, int company_id, int id) throws AustinException {
        int _intArray[] = {
            company_id, id
        };
        return _cntx.getDBContext().executeUpdate(QueryXML.GEN_CTG_ORD_ORDERING_DELBYID, _intArray, null, "Failed to execute 'delById' on 'GenCtgOrdOrdering'.");
    }

    /**
     * Deletes by company and catalog, passed in that order, and returns the count unchecked.
     */
    public static int delByCatalog(AustinContext _cntx, int company_id, int catalog_id) throws AustinException {
        int _intArray[] = {
            company_id, catalog_id
        };
        return _cntx.getDBContext().executeUpdate(QueryXML.GEN_CTG_ORD_ORDERING_DELBYCATALOG, _intArray, null, "Failed to execute 'delByCatalog' on 'GenCtgOrdOrdering'.");
    }

    /**
     * Deletes by company and category tree, passed in that order, and returns the count unchecked.
     */
    public static int delByCategoryTree(AustinContext _cntx, int company_id, int cat_tree_id) throws AustinException {
        int _intArray[] = {
            company_id, cat_tree_id
        };
        return _cntx.getDBContext().executeUpdate(QueryXML.GEN_CTG_ORD_ORDERING_DELBYCATEGORYTREE, _intArray, null, "Failed to execute 'delByCategoryTree' on 'GenCtgOrdOrdering'.");
    }

    /**
     * Returns null when no row matches and throws when more than one does. The table DDL here has
     * no unique constraint, so this check is what rejects duplicate (company, id) pairs at read
     * time.
     */
    public static GenCtgOrdOrdering getById(AustinContext _cntx, int company_id, int id) throws AustinException {
        int _intArray[] = {
            company_id, id
        };
        String _strArray[] = null;
        String errMsg = "Failed to execute 'getById' on 'GenCtgOrdOrdering'.";
        IQuery query = _cntx.getDBContext().newQuery(QueryXML.GEN_CTG_ORD_ORDERING_GETBYID, _intArray, _strArray);
        query.setErrMsg(errMsg);
        GenCtgOrdOrdering objs[] = (GenCtgOrdOrdering[])query.execute(inst());
        if(objs.length > 1)
            throw new AustinException("Too many values returned by GenCtgOrdOrdering.getById(...).");
        if(objs.length == 1)
            return objs[0];
        else
            return null;
    }

    /**
     * The company id goes in the int array and the name in the string array; the zero, one or many
     * handling is the same as getById.
     */
    public static GenCtgOrdOrdering getByName(AustinContext _cntx, int company_id, String name) throws AustinException {
        int _intArray[] = {
            company_id
        };
        String _strArray[] = {
            name
        };
        String errMsg = "Failed to execute 'getByName' on 'GenCtgOrdOrdering'.";
        IQuery query = _cntx.getDBContext().newQuery(QueryXML.GEN_CTG_ORD_ORDERING_GETBYNAME, _intArray, _strArray);
        query.setErrMsg(errMsg);
        GenCtgOrdOrdering objs[] = (GenCtgOrdOrdering[])query.execute(inst());
        if(objs.length > 1)
            throw new AustinException("Too many values returned by GenCtgOrdOrdering.getByName(...).");
        if(objs.length == 1)
            return objs[0];
        else
            return null;
    }

    /**
     * Expects at most one row per company and catalog; a second row raises an AustinException
     * instead of one row being picked.
     */
    public static GenCtgOrdOrdering getByCatalog(AustinContext _cntx, int company_id, int catalog_id) throws AustinException {
        int _intArray[] = {
            company_id, catalog_id
        };
        String _strArray[] = null;
        String errMsg = "Failed to execute 'getByCatalog' on 'GenCtgOrdOrdering'.";
        IQuery query = _cntx.getDBContext().newQuery(QueryXML.GEN_CTG_ORD_ORDERING_GETBYCATALOG, _intArray, _strArray);
        query.setErrMsg(errMsg);
        GenCtgOrdOrdering objs[] = (GenCtgOrdOrdering[])query.execute(inst());
        if(objs.length > 1)
            throw new AustinException("Too many values returned by GenCtgOrdOrdering.getByCatalog(...).");
        if(objs.length == 1)
            return objs[0];
        else
            return null;
    }

    /**
     * Same single-row rule, keyed by company and category tree id.
     */
    public static GenCtgOrdOrdering getByCategoryTree(AustinContext _cntx, int company_id, int cat_tree_id) throws AustinException {
        int _intArray[] = {
            company_id, cat_tree_id
        };
        String _strArray[] = null;
        String errMsg = "Failed to execute 'getByCategoryTree' on 'GenCtgOrdOrdering'.";
        IQuery query = _cntx.getDBContext().newQuery(QueryXML.GEN_CTG_ORD_ORDERING_GETBYCATEGORYTREE, _intArray, _strArray);
        query.setErrMsg(errMsg);
        GenCtgOrdOrdering objs[] = (GenCtgOrdOrdering[])query.execute(inst());
        if(objs.length > 1)
            throw new AustinException("Too many values returned by GenCtgOrdOrdering.getByCategoryTree(...).");
        if(objs.length == 1)
            return objs[0];
        else
            return null;
    }

    /**
     * Binds three ints in the order company, catalog, category tree; more than one matching row
     * throws.
     */
    public static GenCtgOrdOrdering getByCatalogAndCategoryTree(AustinContext _cntx, int company_id, int catalog_id, int cat_tree_id) throws AustinException {
        int _intArray[] = {
            company_id, catalog_id, cat_tree_id
        };
        String _strArray[] = null;
        String errMsg = "Failed to execute 'getByCatalogAndCategoryTree' on 'GenCtgOrdOrdering'.";
        IQuery query = _cntx.getDBContext().newQuery(QueryXML.GEN_CTG_ORD_ORDERING_GETBYCATALOGANDCATEGORYTREE, _intArray, _strArray);
        query.setErrMsg(errMsg);
        GenCtgOrdOrdering objs[] = (GenCtgOrdOrdering[])query.execute(inst());
        if(objs.length > 1)
            throw new AustinException("Too many values returned by GenCtgOrdOrdering.getByCatalogAndCategoryTree(...).");
        if(objs.length == 1)
            return objs[0];
        else
            return null;
    }

    /**
     * Loads a class by name and rethrows ClassNotFoundException as NoClassDefFoundError, an Error
     * that callers need not declare.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

}
