/*
 * Maps rows of the torg_iom_item_organization_map table to and from DbEntryToEntryMap objects.
 * Each row links a company, item, catalog, organization and organization tree by five integer ids.
 * A static initializer fills shared static maps with column descriptions, DDL text and two index
 * definitions, and the IGenDBTable getters hand these out. Reads go through one shared instance
 * acting as the IRsProcessor: process walks the result set and calls processRecord for each row,
 * which turns SQL NULLs into the -1 defaults. The static insert, delete and lookup methods build
 * int argument arrays and run named QueryXML statements through the context's DB context.
 */
package common.gendb;

import com.ibm.ccd.element.common.DbEntryToEntryMap;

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

public class GenOrgIomItemOrganizationMapTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenOrgIomItemOrganizationMapTable.class.getName());

    /**
     * The element type of this array fixes the runtime type of the array that process returns, and
     * the lookup methods cast that result to DbEntryToEntryMap[].
     */
    private Object[] _arrayTypeObj = DbEntryToEntryMap.EMPTY_ARRAY;
    /**
     * One shared processor is returned by inst(). It keeps no per-call state, so every lookup
     * method reuses it for its query.
     */
    private static GenOrgIomItemOrganizationMapTable _inst = new GenOrgIomItemOrganizationMapTable();

    //--- Table columns/indexes mapping
    public static HashMap indexes = new HashMap();
    /**
     * indexList keeps index names in definition order, IORG_IOM_0 then IORG_IOM_1, while indexes
     * maps each name to its column list. All of these static collections are filled once in the
     * block below, and since they are public and mutable, any change reaches every user.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * tableColumns holds one HashMap per column with NAME, TYPE and LENGTH keys, in the same order
     * that processRecord reads result set positions 1 to 5.
     */
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    static {
        HashMap columnInfo;

	//--- Column COMPANY_ID -> iom_company_id
	columnInfo = new HashMap();
	columnInfo.put("NAME", "iom_company_id");
	// LENGTH is kept as the text used in the DDL: "9" for this column and "9, 0" for the others,
	// matching the create statement below.
	columnInfo.put("TYPE", "number");
	columnInfo.put("LENGTH", "9");
	tableColumns.add(columnInfo);

	//--- Column ITEM_ID -> iom_item_id
	columnInfo = new HashMap();
	columnInfo.put("NAME", "iom_item_id");
	columnInfo.put("TYPE", "number");
	columnInfo.put("LENGTH", "9, 0");
	tableColumns.add(columnInfo);

	//--- Column CATALOG_ID -> iom_catalog_id
	columnInfo = new HashMap();
	columnInfo.put("NAME", "iom_catalog_id");
	columnInfo.put("TYPE", "number");
	columnInfo.put("LENGTH", "9, 0");
	tableColumns.add(columnInfo);

	//--- Column ORGANIZATION_ID -> iom_organization_id
	columnInfo = new HashMap();
	columnInfo.put("NAME", "iom_organization_id");
	columnInfo.put("TYPE", "number");
	columnInfo.put("LENGTH", "9, 0");
	tableColumns.add(columnInfo);

	//--- Column ORGANIZATION_TREE_ID -> iom_organization_tree_id
	columnInfo = new HashMap();
	columnInfo.put("NAME", "iom_organization_tree_id");
	columnInfo.put("TYPE", "number");
	columnInfo.put("LENGTH", "9, 0");
	tableColumns.add(columnInfo);

        //--- Table statements
        tableInfo.put("DROP_STMT", "\n drop table torg_iom_item_organization_map cascade constraints;");
// The create statement ends with a {0} placeholder after the closing parenthesis. getCreateSql
// returns the string with the placeholder still in it, so whoever runs the text must substitute it
// first.
tableInfo.put("CREATE_STMT", "\n create table torg_iom_item_organization_map\n ( \n     iom_company_id                number(9),\n     iom_item_id                   number(9, 0),\n     iom_catalog_id                number(9, 0),\n     iom_organization_id           number(9, 0),\n     iom_organization_tree_id      number(9, 0)\n ) {0};\n \n ");
// The synonym text holds two statements: a drop of the synonym iom, then a create pointing iom at
// this table.
tableInfo.put("SYNONYM_STMT", "\n drop synonym iom;\n create synonym iom for torg_iom_item_organization_map;\n \n ");

  

        HashMap indexMap;
        java.util.ArrayList indexColumns;

        //--- Index IORG_IOM_0
        indexColumns = new java.util.ArrayList();
        indexMap = new HashMap();
        // Index column names are stored upper-case here, while the create statement spells them
        // lower-case.
        indexColumns.add("IOM_ITEM_ID");
        indexColumns.add("IOM_COMPANY_ID");
        indexColumns.add("IOM_ORGANIZATION_ID");
        // Both indexes are NON_UNIQUE_INDEX, so neither keeps duplicate rows out;
        // getByItemAndOrganization instead rejects more than one match when it reads. IORG_IOM_0
        // leads with the item id, and IORG_IOM_1 below leads with the organization id.
        indexes.put("IORG_IOM_0", indexColumns);
        indexList.add("IORG_IOM_0");
        indexMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexMap.put("DROP_STMT", "drop index iorg_iom_0;");
        indexMap.put("CREATE_STMT", "create index iorg_iom_0 on torg_iom_item_organization_map (\n         iom_item_id,\n         iom_company_id,\n         iom_organization_id\n )\n {0};");
        indexInfo.put("IORG_IOM_0", indexMap);
        //--- Index IORG_IOM_1
        indexColumns = new java.util.ArrayList();
        indexMap = new HashMap();
        indexColumns.add("IOM_ORGANIZATION_ID");
        indexColumns.add("IOM_COMPANY_ID");
        indexColumns.add("IOM_ITEM_ID");
        indexes.put("IORG_IOM_1", indexColumns);
        indexList.add("IORG_IOM_1");
        indexMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexMap.put("DROP_STMT", "drop index iorg_iom_1;");
        indexMap.put("CREATE_STMT", "create index iorg_iom_1 on torg_iom_item_organization_map (\n         iom_organization_id,\n         iom_company_id,\n         iom_item_id\n )\n {0};");
        indexInfo.put("IORG_IOM_1", indexMap);

    }

    //--- Default values for object attributes
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * processRecord substitutes these defaults for SQL NULL. They are public and not final, so
     * changing one changes how NULL is read for all later rows.
     */
    public static int ITEM_ID_DEFAULT_VALUE = -1;
    public static int CATALOG_ID_DEFAULT_VALUE = -1;
    public static int ORGANIZATION_ID_DEFAULT_VALUE = -1;
    public static int ORGANIZATION_TREE_ID_DEFAULT_VALUE = -1;

    public String getTableName() { return "torg_iom_item_organization_map"; }
    public ArrayList getColumns() { return tableColumns; }
    public HashMap getIndexes() { return indexes; }
    public ArrayList getIndexList() { return indexList; }
    /**
     * Returns the TYPE entry of the named index, or null when the name is not a key in indexInfo.
     * The lookup is case-sensitive against the upper-case names.
     */
    public String getIndexType(String in_indexName) {
        HashMap hIndexInfo = (HashMap) indexInfo.get(in_indexName);
        if (null != hIndexInfo)
            return (String) hIndexInfo.get("TYPE");
        return null;
    }
    /**
     * An unknown name gives a null type, which matches neither string, so it reports false. Both
     * defined indexes are NON_UNIQUE_INDEX and also report false.
     */
    public boolean isIndexUnique(String in_indexName) {
        String indexType = getIndexType(in_indexName);

        if ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType))
            return true;

        return false;
    }
    /**
     * Returns the list object stored in indexes itself, or null for an unknown name.
     */
    public java.util.ArrayList getIndexColumns(String in_indexName) {
        HashMap hIndexes = getIndexes();
        return (java.util.ArrayList) hIndexes.get(in_indexName);
    }
    public String getDropSql() {
        if (null != tableInfo)
            return (String) tableInfo.get("DROP_STMT");
        return null;
    }
    public String getCreateSql() {
        if (null != tableInfo)
            return (String) tableInfo.get("CREATE_STMT");
        return null;
    }
    public String getSynonymSql() {
        if (null != tableInfo)
            return (String) tableInfo.get("SYNONYM_STMT");
        return null;
    }
    public String getIndexDropSql(String in_indexName) {
        HashMap hIndexInfo = (HashMap) indexInfo.get(in_indexName);

        if (null != hIndexInfo)
            return (String) hIndexInfo.get("DROP_STMT");
        return null;
    }
    public String getIndexCreateSql(String in_indexName) {
        HashMap hIndexInfo = (HashMap) indexInfo.get(in_indexName);

        if (null != hIndexInfo)
            return (String) hIndexInfo.get("CREATE_STMT");
        return null;
    }

    public static IRsProcessor inst() { return _inst; }
    /**
     * Reads every remaining row of in_rs in order, keeps each non-null record from processRecord
     * and returns them as an array; an empty result set yields a zero-length array. The perf log
     * iteration is opened before the loop and closed after the array is built.
     */
    public Object process(AustinContext in_ctx, ResultSet in_rs) throws AustinException, SQLException
    {
        ArrayList       resultList = new ArrayList();
        int             ndx = 0;
        Object          returnObj;

        in_ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (in_rs.next()) {
            ndx++;
            DbEntryToEntryMap curObj = processRecord(in_ctx, in_rs);
            if (null != curObj) {
                resultList.add(curObj);
            }
        }
        // toArray with a zero-length typed array allocates a new array of that runtime type, sized
        // to the list.
        returnObj = resultList.toArray(_arrayTypeObj);
        in_ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return returnObj;
    }

    /**
     * Reads columns by position, so the query's select list must return the company, item,
     * catalog, organization and organization tree ids in that order. JDBC getInt returns 0 for SQL
     * NULL, so wasNull is checked only when 0 comes back. For example, a NULL company id gives -1,
     * a stored 0 stays 0, and 42 stays 42.
     */
    public static DbEntryToEntryMap processRecord(AustinContext in_ctx, ResultSet in_rs) throws AustinException, SQLException
    {
        GenOrgIomItemOrganizationMap        dbRecord;
        int                             tmpInt;

        // SQL NULL columns fall back to the default values
        dbRecord = 
            new GenOrgIomItemOrganizationMap(
            ((tmpInt = in_rs.getInt(1)) == 0 ? (in_rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : tmpInt) : tmpInt),
            ((tmpInt = in_rs.getInt(2)) == 0 ? (in_rs.wasNull() ? ITEM_ID_DEFAULT_VALUE : tmpInt) : tmpInt),
            ((tmpInt = in_rs.getInt(3)) == 0 ? (in_rs.wasNull() ? CATALOG_ID_DEFAULT_VALUE : tmpInt) : tmpInt),
            ((tmpInt = in_rs.getInt(4)) == 0 ? (in_rs.wasNull() ? ORGANIZATION_ID_DEFAULT_VALUE : tmpInt) : tmpInt),
            ((tmpInt = in_rs.getInt(5)) == 0 ? (in_rs.wasNull() ? ORGANIZATION_TREE_ID_DEFAULT_VALUE : tmpInt) : tmpInt));
        return new DbEntryToEntryMap(dbRecord);
    }
    public static DbEntryToEntryMap[] execDynQuery(AustinContext in_ctx, String in_query) throws AustinException
    {
        // Runs the caller-supplied SQL text as given. Its select list must match the column order
        // processRecord expects, and the cast relies on process returning a DbEntryToEntryMap
        // array.
        DbEntryToEntryMap[] returnObj = (DbEntryToEntryMap[])in_ctx.getDBContext().newQuery(in_query).execute(GenOrgIomItemOrganizationMapTable.inst());
        return returnObj;
    }

    /**
     * Fills the arguments in table column order, from company through organization tree. A run
     * count of 0 throws AustinException with errMsg; any other count is returned.
     */
    public static int insert(AustinContext in_ctx, DbEntryToEntryMap in_obj) throws AustinException
    {
        int         ndx = 0;
        int[]        args = null;
        int         runCount;
        GenOrgIomItemOrganizationMap objectMap = in_obj.getGenOrgIomItemOrganizationMap();
        String          errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbEntryToEntryMap' object.";

        args = new int[5];
        args[ndx++] = objectMap.getCompanyId();
        args[ndx++] = objectMap.getItemId();
        args[ndx++] = objectMap.getCatalogId();
        args[ndx++] = objectMap.getOrganizationId();
        args[ndx++] = objectMap.getOrganizationTreeId();
        runCount =
            in_ctx.getDBContext().executeUpdate(QueryXML.GEN_ORG_IOM_ITEM_ORGANIZATION_MAP_INSERT, args, null, errMsg);
        if (runCount == 0) throw new AustinException(errMsg);
        return runCount;
    }

    /**
     * Removes rows matching the company and organization ids and returns how many were affected.
     * Unlike insert, a count of 0 is returned rather than thrown.
     */
    public static int delByOrganiztion(AustinContext in_ctx, int in_companyId, int in_organizationId) throws AustinException
    {
        int         ndx = 0;
        int[]        args = null;
        int         runCount;
        String          errMsg = "Failed to execute 'delByOrganiztion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";

        args = new int[2];
        args[ndx++] = in_companyId;
        args[ndx++] = in_organizationId;
        runCount =
            in_ctx.getDBContext().executeUpdate(QueryXML.GEN_ORG_IOM_ITEM_ORGANIZATION_MAP_DELBYORGANIZTION, args, null, errMsg);
        return runCount;
    }

    /**
     * Works like delByOrganiztion but is keyed on the company and item ids; 0 affected rows is a
     * normal result.
     */
    public static int delByItem(AustinContext in_ctx, int in_companyId, int in_itemId) throws AustinException
    {
        int         ndx = 0;
        int[]        args = null;
        int         runCount;
        String          errMsg = "Failed to execute 'delByItem' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";

        args = new int[2];
        args[ndx++] = in_companyId;
        args[ndx++] = in_itemId;
        runCount =
            in_ctx.getDBContext().executeUpdate(QueryXML.GEN_ORG_IOM_ITEM_ORGANIZATION_MAP_DELBYITEM, args, null, errMsg);
        return runCount;
    }

    /**
     * Returns every row for the company and organization as a possibly empty array decoded by the
     * shared processor. errMsg is attached to the query before it runs.
     */
    public static DbEntryToEntryMap[] getByOrganization(AustinContext in_ctx, int in_companyId, int in_organizationId) throws AustinException
    {
        int         ndx = 0;
        int[]        args = null;
        String          errMsg = "Failed to execute 'getByOrganization' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        IQuery            query;
        DbEntryToEntryMap[]     returnObj;

        args = new int[2];
        args[ndx++] = in_companyId;
        args[ndx++] = in_organizationId;
        query = in_ctx.getDBContext().newQuery(QueryXML.GEN_ORG_IOM_ITEM_ORGANIZATION_MAP_GETBYORGANIZATION, args, null);
        query.setErrMsg(errMsg);
        returnObj = (DbEntryToEntryMap[])query.execute(GenOrgIomItemOrganizationMapTable.inst());
        return returnObj;
    }

    /**
     * Follows the same steps as getByOrganization, with the item id as the second argument.
     */
    public static DbEntryToEntryMap[] getByItem(AustinContext in_ctx, int in_companyId, int in_itemId) throws AustinException
    {
        int         ndx = 0;
        int[]        args = null;
        String          errMsg = "Failed to execute 'getByItem' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        IQuery            query;
        DbEntryToEntryMap[]     returnObj;

        args = new int[2];
        args[ndx++] = in_companyId;
        args[ndx++] = in_itemId;
        query = in_ctx.getDBContext().newQuery(QueryXML.GEN_ORG_IOM_ITEM_ORGANIZATION_MAP_GETBYITEM, args, null);
        query.setErrMsg(errMsg);
        returnObj = (DbEntryToEntryMap[])query.execute(GenOrgIomItemOrganizationMapTable.inst());
        return returnObj;
    }

    public static DbEntryToEntryMap getByItemAndOrganization(AustinContext in_ctx, int in_companyId, int in_itemId, int in_organizationId) throws AustinException
    {
        int         ndx = 0;
        int[]        args = null;
        String          errMsg = "Failed to execute 'getByItemAndOrganization' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
        IQuery            query;
        DbEntryToEntryMap[]     returnObj;

        args = new int[3];
        args[ndx++] = in_companyId;
        args[ndx++] = in_itemId;
        args[ndx++] = in_organizationId;
        query = in_ctx.getDBContext().newQuery(QueryXML.GEN_ORG_IOM_ITEM_ORGANIZATION_MAP_GETBYITEMANDORGANIZATION, args, null);
        query.setErrMsg(errMsg);
        returnObj = (DbEntryToEntryMap[])query.execute(GenOrgIomItemOrganizationMapTable.inst());
        // Zero rows returns null, one row returns that row, and two or more throw. For example,
        // two mapping rows with company 1, item 5 and organization 7 make this call fail rather
        // than pick one.
        if (returnObj.length > 1) throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbEntryToEntryMap.getByItemAndOrganization(...).");
        if (returnObj.length == 1) return returnObj[0];
        return null;

    }

}
