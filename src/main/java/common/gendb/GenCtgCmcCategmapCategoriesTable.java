/*
 * Maps rows of the table tctg_cmc_categmap_categories, which has three integer columns, to
 * GenCtgCmcCategmapCategories objects, and runs the numbered insert, select and delete queries
 * against that table. The static block fills the shared schema metadata: column descriptors, the
 * table, synonym and drop statements, and two non-unique indexes. The IGenDBTable getters simply
 * hand this metadata back. Each select passes the singleton from inst() as the result-set
 * processor; process then turns every row into an object through processRecord and returns a typed
 * array. Query parameters are int arrays in the order company, detail, category, and the string
 * parameter array is always null.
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

public class GenCtgCmcCategmapCategoriesTable implements IRsProcessor, IGenDBTable 
{
    static Class gendbTableClass;
    /**
     * The class object is loaded through loadClass on first use and cached in gendbTableClass, and
     * only its name is given to the logger.
     */
    private static Logger logger = Logger.getLogger(((Class)null == gendbTableClass ? (gendbTableClass = loadClass("common.gendb.GenCtgCmcCategmapCategoriesTable")) : gendbTableClass).getName());
    /**
     * Maps an index name to its list of upper-case column names, for example ICTG_CMC_0 to
     * [CMC_DETAIL_ID, CMC_COMPANY_ID].
     */
    public static HashMap indexes;
    /**
     * Holds the index names in the order the static block declares them, since the indexes HashMap
     * has no order.
     */
    public static ArrayList indexList;
    public static ArrayList tableColumns;
    /**
     * Keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public static HashMap tableInfo;
    /**
     * Maps an index name to a map with TYPE, DROP_STMT and CREATE_STMT entries.
     */
    public static HashMap indexInfo;
    /**
     * This zero-length typed array is given to toArray so that the result's runtime type is
     * GenCtgCmcCategmapCategories[]. The casts in execDynQuery and the getBy methods depend on
     * that type and would fail on a plain Object[].
     */
    private Object[] _arrayTypeObj;
    private static GenCtgCmcCategmapCategoriesTable _inst;
    /**
     * processRecord substitutes these values for SQL NULL columns. The static block sets all three
     * to -1.
     */
    public static int COMPANY_ID_DEFAULT_VALUE; 
    public static int DETAIL_ID_DEFAULT_VALUE; 
    public static int CATEGORY_ID_DEFAULT_VALUE; 
    
    public GenCtgCmcCategmapCategoriesTable()
    {
        this._arrayTypeObj = GenCtgCmcCategmapCategories.EMPTY_ARRAY;
        return;
    }
    
    public String getTableName()
    {
        return "tctg_cmc_categmap_categories";
    }
    
    public ArrayList getColumns()
    {
        return GenCtgCmcCategmapCategoriesTable.tableColumns;
    }
    
    public HashMap getIndexes()
    {
        return GenCtgCmcCategmapCategoriesTable.indexes;
    }
    
    public ArrayList getIndexList()
    {
        return GenCtgCmcCategmapCategoriesTable.indexList;
    }
    
    /**
     * Returns null for an index name that has no entry in indexInfo.
     */
    public String getIndexType(final String keyName)
    {
        final HashMap hash = (HashMap)GenCtgCmcCategmapCategoriesTable.indexInfo.get(keyName);
        if (null != hash) {
            return (String)hash.get("TYPE");
        }
        return null;
    }
    
    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique. Both indexes here are NON_UNIQUE_INDEX, so
     * this returns false for them and for unknown names.
     */
    public boolean isIndexUnique(final String keyName)
    {
        final String type = this.getIndexType(keyName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }
    
    public ArrayList getIndexColumns(final String keyName)
    {
        // Reads from indexes rather than indexInfo and returns null for an unknown name.
        return (ArrayList)this.getIndexes().get(keyName);
    }
    
    public String getDropSql()
    {
        if (null != GenCtgCmcCategmapCategoriesTable.tableInfo) {
            return (String)GenCtgCmcCategmapCategoriesTable.tableInfo.get("DROP_STMT");
        }
        return null;
    }
    
    public String getCreateSql()
    {
        if (null != GenCtgCmcCategmapCategoriesTable.tableInfo) {
            // The statement contains a {0} placeholder after the column list and is returned
            // without formatting.
            return (String)GenCtgCmcCategmapCategoriesTable.tableInfo.get("CREATE_STMT");
        }
        return null;
    }
    
    public String getSynonymSql()
    {
        if (null != GenCtgCmcCategmapCategoriesTable.tableInfo) {
            return (String)GenCtgCmcCategmapCategoriesTable.tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }
    
    public String getIndexDropSql(final String keyName)
    {
        final HashMap hash = (HashMap)GenCtgCmcCategmapCategoriesTable.indexInfo.get(keyName);
        if (null != hash) {
            return (String)hash.get("DROP_STMT");
        }
        return null;
    }
    
    public String getIndexCreateSql(final String keyName)
    {
        final HashMap hash = (HashMap)GenCtgCmcCategmapCategoriesTable.indexInfo.get(keyName);
        if (null != hash) {
            return (String)hash.get("CREATE_STMT");
        }
        return null;
    }
    
    /**
     * The same instance serves every query; its only instance field is the fixed empty array,
     * which is never reassigned.
     */
    public static IRsProcessor inst()
    {
        return GenCtgCmcCategmapCategoriesTable._inst;
    }
    
    /**
     * Walks the cursor forward to its end and collects each non-null record in row order. With no
     * rows, the result is an empty GenCtgCmcCategmapCategories[].
     */
    public Object process(final AustinContext context, final ResultSet rs) throws AustinException, SQLException
    {
        
        final ArrayList resultObjs = new ArrayList();
        int totRows = 0;
        
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        
        while (rs.next()) {
            ++totRows;
            final GenCtgCmcCategmapCategories result = GenCtgCmcCategmapCategoriesTable.processRecord(context, rs);
            
            if (result != null) {
                resultObjs.add(result);
            }
        }
        
        final Object[] resultArray = resultObjs.toArray(this._arrayTypeObj);
        
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        
        return resultArray;
    }
    
    
    /**
     * Columns are read by position, so the query must select company, detail and category as
     * columns 1, 2 and 3. getInt returns 0 for SQL NULL, so wasNull is checked only when the value
     * is 0. A NULL company id therefore becomes -1, while a stored 0 stays 0.
     */
    public static GenCtgCmcCategmapCategories processRecord(final AustinContext context, final ResultSet rs) throws AustinException, SQLException {
        int companyId;
        int detailId;
        int categoryId;
        // SQL NULL columns fall back to their default values
        return new GenCtgCmcCategmapCategories(((companyId = rs.getInt(1)) == 0) ? (rs.wasNull() ? GenCtgCmcCategmapCategoriesTable.COMPANY_ID_DEFAULT_VALUE : companyId) : companyId, ((detailId = rs.getInt(2)) == 0) ? (rs.wasNull() ? GenCtgCmcCategmapCategoriesTable.DETAIL_ID_DEFAULT_VALUE : detailId) : detailId, ((categoryId = rs.getInt(3)) == 0) ? (rs.wasNull() ? GenCtgCmcCategmapCategoriesTable.CATEGORY_ID_DEFAULT_VALUE : categoryId) : categoryId);
    }
    
    /**
     * Returns the typed array built by process, which may be empty.
     */
    public static GenCtgCmcCategmapCategories[] execDynQuery(final AustinContext context, final String whereClause) throws AustinException
    {
        final IQuery query = context.getDBContext().newQuery(whereClause);
        return (GenCtgCmcCategmapCategories[])query.execute(inst());
    }
    
    
    /**
     * The update count is returned, and a count of zero is treated as a failure and raised with
     * the same message given to executeUpdate.
     */
    public static int insert(final AustinContext context, final GenCtgCmcCategmapCategories data) throws AustinException
    {
        final GenCtgCmcCategmapCategories pData = data;
        final String errMsg = "Failed to insert 'GenCtgCmcCategmapCategories' object.";
        // The parameter order company, detail, category matches the column order of the table.
        final int[] inputInt = { pData.getCompanyId(), pData.getDetailId(), pData.getCategoryId() };
        final String[] inputStr = null;
        final int xmlquery = QueryXML.GEN_CTG_CMC_CATEGMAP_CATEGORIES_INSERT;
        final int returnValue = context.getDBContext().executeUpdate(xmlquery, inputInt, inputStr, errMsg);
        if (returnValue == 0) {
            throw new AustinException(errMsg);
        }
        return returnValue;
    }
    
     /**
      * Returns all rows for this company and detail pair, which may be an empty array.
      */
     public static GenCtgCmcCategmapCategories[] getByDetailId(final AustinContext context, final int inputCompanyId, final int inputDetailId) throws AustinException
    {
        final int[] inputInt = { inputCompanyId, inputDetailId };
        final String[] inputStr = null;
        final String msg = "Failed to execute 'getByDetailId' on 'GenCtgCmcCategmapCategories'.";
        final int xmlquery = QueryXML.GEN_CTG_CMC_CATEGMAP_CATEGORIES_GETBYDETAILID;
        final IQuery query = context.getDBContext().newQuery(xmlquery, inputInt, inputStr);
        query.setErrMsg(msg);
        return (GenCtgCmcCategmapCategories[])query.execute(inst());
    }
    
     /**
      * Returns the single matching row, or null when none matches. Both indexes are non-unique, so
      * the schema does not prevent duplicate triples, and more than one match raises an
      * AustinException.
      */
     public static GenCtgCmcCategmapCategories getByCategoryId(final AustinContext context, final int inputCompanyId, final int inputDetailId, final int inputCategoryId) throws AustinException
    {
        final int[] inputInt = { inputCompanyId, inputDetailId, inputCategoryId };
        final String[] inputStr = null;
        final String msg = "Failed to execute 'getByCategoryId' on 'GenCtgCmcCategmapCategories'.";
        final int xmlquery = QueryXML.GEN_CTG_CMC_CATEGMAP_CATEGORIES_GETBYCATEGORYID;
        final IQuery query = context.getDBContext().newQuery(xmlquery, inputInt, inputStr);
        query.setErrMsg(msg);
        final GenCtgCmcCategmapCategories[] returnValue = (GenCtgCmcCategmapCategories[])query.execute(inst());
        if (returnValue.length > 1) {
            throw new AustinException("Too many values returned by GenCtgCmcCategmapCategories.getByCategoryId(...).");
        }
        if (returnValue.length == 1) {
            return returnValue[0];
        }
        return null;
    }
    
    
    /**
     * Returns the number of deleted rows. Unlike insert, zero is not treated as an error.
     */
    public static int delByDetailId(final AustinContext context, final int inputCompanyId, final int inputDetailId) throws AustinException {
        final int[] inputInt = { inputCompanyId, inputDetailId };
        final int xmlquery = QueryXML.GEN_CTG_CMC_CATEGMAP_CATEGORIES_DELBYDETAILID;
        final String msg = "Failed to execute 'delByDetailId' on 'GenCtgCmcCategmapCategories'.";
        final int returnValue = context.getDBContext().executeUpdate(xmlquery, inputInt, null, msg);
        return returnValue;
    }
    
    
    /**
     * As with delByDetailId, a return value of zero means nothing matched and raises no exception.
     */
    public static int delByCategoryId(final AustinContext context, final int inputCompanyId, final int inputDetailId, final int inputCategoryId) throws AustinException {
        final int[] inputInt = { inputCompanyId, inputDetailId, inputCategoryId };
        final int xmlquery = QueryXML.GEN_CTG_CMC_CATEGMAP_CATEGORIES_DELBYCATEGORYID;
        final String msg = "Failed to execute 'delByCategoryId' on 'GenCtgCmcCategmapCategories'.";
        final int returnValue = context.getDBContext().executeUpdate(xmlquery, inputInt, null, msg);
        return returnValue;
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the call
     * can sit in a static field initializer.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    static {
        // The field initializers above, including the logger, run before this block in textual
        // order. Until this block runs, _inst is null and the default values are 0.
        GenCtgCmcCategmapCategoriesTable.indexes = new HashMap();
        GenCtgCmcCategmapCategoriesTable.indexList = new ArrayList();
        GenCtgCmcCategmapCategoriesTable.tableColumns = new ArrayList();
        GenCtgCmcCategmapCategoriesTable.tableInfo = new HashMap();
        GenCtgCmcCategmapCategoriesTable.indexInfo = new HashMap();
        GenCtgCmcCategmapCategoriesTable._inst = new GenCtgCmcCategmapCategoriesTable();
        GenCtgCmcCategmapCategoriesTable.COMPANY_ID_DEFAULT_VALUE = -1;
        GenCtgCmcCategmapCategoriesTable.DETAIL_ID_DEFAULT_VALUE = -1;
        GenCtgCmcCategmapCategoriesTable.CATEGORY_ID_DEFAULT_VALUE = -1;
        // One descriptor map is added per column, with NAME, TYPE and LENGTH entries. The list
        // order matches the column positions read in processRecord.
        HashMap info;
        info = new HashMap();
        info.put("NAME", "cmc_company_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        GenCtgCmcCategmapCategoriesTable.tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "cmc_detail_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        GenCtgCmcCategmapCategoriesTable.tableColumns.add(info);
        info = new HashMap();
        info.put("NAME", "cmc_category_id");
        info.put("TYPE", "number");
        info.put("LENGTH", "9, 0");
        GenCtgCmcCategmapCategoriesTable.tableColumns.add(info);
        GenCtgCmcCategmapCategoriesTable.tableInfo.put("DROP_STMT", "\n drop table tctg_cmc_categmap_categories cascade constraints;");
        GenCtgCmcCategmapCategoriesTable.tableInfo.put("CREATE_STMT", "\n create table tctg_cmc_categmap_categories\n ( \n     cmc_company_id                number(9, 0),\n     cmc_detail_id                 number(9, 0),\n     cmc_category_id               number(9, 0)\n ) {0};\n \n ");
        // The script drops the synonym cmc before recreating it for this table.
        GenCtgCmcCategmapCategoriesTable.tableInfo.put("SYNONYM_STMT", "\n drop synonym cmc;\n create synonym cmc for tctg_cmc_categmap_categories;\n \n ");
        final ArrayList indexColumns0 = new ArrayList();
        info = new HashMap();
        // Index column names are stored upper-case, while the DDL text spells them in lower case.
        // The order of the list follows the index definition.
        indexColumns0.add("CMC_DETAIL_ID");
        indexColumns0.add("CMC_COMPANY_ID");
        GenCtgCmcCategmapCategoriesTable.indexes.put("ICTG_CMC_0", indexColumns0);
        GenCtgCmcCategmapCategoriesTable.indexList.add("ICTG_CMC_0");
        info.put("TYPE", "NON_UNIQUE_INDEX");
        info.put("DROP_STMT", "drop index ictg_cmc_0;");
        info.put("CREATE_STMT", "create index ictg_cmc_0 on tctg_cmc_categmap_categories (\n         cmc_detail_id,\n         cmc_company_id\n )\n {0};");
        GenCtgCmcCategmapCategoriesTable.indexInfo.put("ICTG_CMC_0", info);
        final ArrayList indexColumns1 = new ArrayList();
        info = new HashMap();
        indexColumns1.add("CMC_CATEGORY_ID");
        indexColumns1.add("CMC_DETAIL_ID");
        indexColumns1.add("CMC_COMPANY_ID");
        GenCtgCmcCategmapCategoriesTable.indexes.put("ICTG_CMC_1", indexColumns1);
        GenCtgCmcCategmapCategoriesTable.indexList.add("ICTG_CMC_1");
        info.put("TYPE", "NON_UNIQUE_INDEX");
        info.put("DROP_STMT", "drop index ictg_cmc_1;");
        info.put("CREATE_STMT", "create index ictg_cmc_1 on tctg_cmc_categmap_categories (\n         cmc_category_id,\n         cmc_detail_id,\n         cmc_company_id\n )\n {0};");
        GenCtgCmcCategmapCategoriesTable.indexInfo.put("ICTG_CMC_1", info);
    }
}
