/*
 * Describes the tctg_icm_item_category_map table and reads and writes its rows. The static block
 * fills shared maps with column metadata, index column lists and DDL text, which the IGenDBTable
 * getters return. Query methods build an IQuery from a named QueryXML statement and integer
 * parameters, then run it with the singleton from inst(). process() then calls processRecord()
 * once per row and turns each row into a DbEntryToEntryMap wrapping a GenCtgIcmItemCategoryMap.
 * Insert and delete methods pass ordered int arrays to executeUpdate. The static block must run
 * before any getter is used.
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

/**
 * Does two jobs: IGenDBTable describes the schema and IRsProcessor turns result sets into arrays
 * of DbEntryToEntryMap.
 */
public class GenCtgIcmItemCategoryMapTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger( GenCtgIcmItemCategoryMapTable.class.getName() );

    //
    // Dictionary used to build querys...
    //
    public static HashMap indexes = new HashMap ();
    /**
     * Holds index names in creation order: ICTG_ICM_0, ICTG_ICM_1, ICTG_ICM_2. The unique key
     * ICM_0_UK is not in this list, so code that walks this list never sees it.
     */
    public static ArrayList indexList = new ArrayList ();
    /**
     * Keeps one HashMap per column with NAME, TYPE and LENGTH keys. The entries follow the table's
     * column order, which is also the order processRecord reads and insert binds.
     */
    public static ArrayList tableColumns = new ArrayList ();
    /**
     * Table-level DDL stored under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public static HashMap tableInfo = new HashMap ();
    /**
     * Maps an index or constraint name in upper case to its TYPE, DROP_STMT and CREATE_STMT. These
     * static maps are public and mutable, and the getters return the same objects, so a change
     * made by any caller is seen by all callers.
     */
    public static HashMap indexInfo = new HashMap ();
    
	/**
	 * Runs once when the class loads, before _inst is created, because static initializers run in
	 * textual order.
	 */
	static
	{
        // ICM_0_UK is stored in indexInfo only, so getIndexType returns "UNIQUE_KEY" for it and
        // isIndexUnique returns true. getIndexColumns returns null for it because it has no entry
        // in indexes.
        HashMap uniqueKeyInfo = new HashMap ();
        uniqueKeyInfo.put( "TYPE", "UNIQUE_KEY" );

        //
        // Drop for index
        //
        uniqueKeyInfo.put( "DROP_STMT", "" +
            "alter table tctg_icm_item_category_map drop \n" +
            "     constraint icm_0_uk;" );
        //
        // Create for index
        //
        uniqueKeyInfo.put( "CREATE_STMT", "" +
            "alter table tctg_icm_item_category_map add \n" +
            "     constraint icm_0_uk\n" +
            "         unique (icm_cat_tree_id, icm_item_id, icm_category_id, icm_next_version_id);" );

        //
        // Populate the indexInfo HashMap
        //
        indexInfo.put( "ICM_0_UK", uniqueKeyInfo );


        // One map object is reused by reassignment. Each column gets a fresh HashMap before it is
        // added, so no two list entries share the same map.
        HashMap columnInfo ;
        columnInfo = new HashMap ();
        columnInfo.put( "NAME", "icm_company_id" );
        columnInfo.put( "TYPE", "number" );
        columnInfo.put( "LENGTH", "9" );
        tableColumns.add( columnInfo );

        columnInfo = new HashMap ();
        columnInfo.put( "NAME", "icm_catalog_id" );
        columnInfo.put( "TYPE", "number" );
        columnInfo.put( "LENGTH", "9" );
        tableColumns.add( columnInfo );

        columnInfo = new HashMap ();
        columnInfo.put( "NAME", "icm_item_id" );
        columnInfo.put( "TYPE", "number" );
        // LENGTH is kept as the literal text used in the DDL. It is "9" for the first two columns
        // and "9, 0" for the others, which matches the precision and scale in CREATE_STMT.
        columnInfo.put( "LENGTH", "9, 0" );
        tableColumns.add( columnInfo );

        columnInfo = new HashMap ();
        columnInfo.put( "NAME", "icm_cat_tree_id" );
        columnInfo.put( "TYPE", "number" );
        columnInfo.put( "LENGTH", "9, 0" );
        tableColumns.add( columnInfo );

        columnInfo = new HashMap ();
        columnInfo.put( "NAME", "icm_category_id" );
        columnInfo.put( "TYPE", "number" );
        columnInfo.put( "LENGTH", "9, 0" );
        tableColumns.add( columnInfo );

        columnInfo = new HashMap ();
        columnInfo.put( "NAME", "icm_version_id" );
        columnInfo.put( "TYPE", "number" );
        columnInfo.put( "LENGTH", "9, 0" );
        tableColumns.add( columnInfo );

        columnInfo = new HashMap ();
        columnInfo.put( "NAME", "icm_next_version_id" );
        columnInfo.put( "TYPE", "number" );
        columnInfo.put( "LENGTH", "9, 0" );
        tableColumns.add( columnInfo );
        

        //
        // Drop for table
        //
        tableInfo.put( "DROP_STMT", "\n" +
            " drop table tctg_icm_item_category_map cascade constraints;" );
        //
        // Create for table
        //
        tableInfo.put( "CREATE_STMT", "\n" +
            " create table tctg_icm_item_category_map\n" +
            " ( \n" +
            "     icm_company_id                number(9)," + '\n' +
            "     icm_catalog_id                number(9)," + '\n' +
            "     icm_item_id                   number(9, 0)," + '\n' +
            "     icm_cat_tree_id               number(9, 0)," + '\n' +
            "     icm_category_id               number(9, 0)," + '\n' +
            "     icm_version_id                number(9, 0)," + '\n' +
            "     icm_next_version_id           number(9, 0)" + '\n' +
            " ) {0};\n" +
            " \n" +
            " " );

        //
        // Synonym for table
        //
        tableInfo.put( "SYNONYM_STMT", "\n" +
            " drop synonym icm;" + '\n' +
            " create synonym icm for tctg_icm_item_category_map;\n" +
            " \n" +
            " " );


        // This local indexInfo hides the static field for the rest of the block. The uniqueKeyInfo
        // put above still reached the static map, but from here on the static map must be named as
        // GenCtgIcmItemCategoryMapTable.indexInfo.
        HashMap indexInfo;
        ArrayList indexColumns;
        
        // Each non-unique index covers all columns except icm_company_id, with a different leading
        // column. The column names in upper case must match the lower-case CREATE_STMT in order.
        // The {0} placeholder is stored unresolved, so whoever runs the statement has to
        // substitute it.
        indexColumns = new ArrayList ();
        indexInfo = new HashMap ();
        indexColumns.add( "ICM_ITEM_ID" );
        indexColumns.add( "ICM_CATEGORY_ID" );
        indexColumns.add( "ICM_NEXT_VERSION_ID" );
        indexColumns.add( "ICM_VERSION_ID" );
        indexColumns.add( "ICM_CAT_TREE_ID" );
        indexColumns.add( "ICM_CATALOG_ID" );
        //
        // Index column info
        //
        indexes.put( "ICTG_ICM_0", indexColumns );
        //
        // Index list
        //
        indexList.add( "ICTG_ICM_0" );
        //
        // Index type
        //
        indexInfo.put( "TYPE", "NON_UNIQUE_INDEX" );
        //
        // Drop for index
        //
        indexInfo.put( "DROP_STMT", "" +
            "drop index ictg_icm_0;" );
        //
        // Create for index
        //
        indexInfo.put( "CREATE_STMT", "" +
            "create index ictg_icm_0 on tctg_icm_item_category_map (\n" +
            "         icm_item_id,\n" +
            "         icm_category_id,\n" +
            "         icm_next_version_id,\n" +
            "         icm_version_id,\n" +
            "         icm_cat_tree_id,\n" +
            "         icm_catalog_id\n" +
            " )\n" +
            " {0};" );

        //
        // Populate the indexInfo HashMap
        //
        GenCtgIcmItemCategoryMapTable.indexInfo.put( "ICTG_ICM_0", indexInfo );
        
        // Fresh list and map objects are needed here. Reusing the previous ones would change the
        // entries already stored for ICTG_ICM_0.
        indexColumns = new ArrayList ();
        indexInfo = new HashMap ();
        indexColumns.add( "ICM_CATEGORY_ID" );
        indexColumns.add( "ICM_NEXT_VERSION_ID" );
        indexColumns.add( "ICM_VERSION_ID" );
        indexColumns.add( "ICM_CAT_TREE_ID" );
        indexColumns.add( "ICM_CATALOG_ID" );
        indexColumns.add( "ICM_ITEM_ID" );
        //
        // Index column info
        //
        indexes.put( "ICTG_ICM_1", indexColumns );
        //
        // Index list
        //
        indexList.add( "ICTG_ICM_1" );
        //
        // Index type
        //
        indexInfo.put( "TYPE", "NON_UNIQUE_INDEX" );
        //
        // Drop for index
        //
        indexInfo.put( "DROP_STMT", "" +
            "drop index ictg_icm_1;" );
        //
        // Create for index
        //
        indexInfo.put( "CREATE_STMT", "" +
            "create index ictg_icm_1 on tctg_icm_item_category_map (\n" +
            "         icm_category_id,\n" +
            "         icm_next_version_id,\n" +
            "         icm_version_id,\n" +
            "         icm_cat_tree_id,\n" +
            "         icm_catalog_id,\n" +
            "         icm_item_id\n" +
            " )\n" +
            " {0};" );

        //
        // Populate the indexInfo HashMap
        //
        GenCtgIcmItemCategoryMapTable.indexInfo.put( "ICTG_ICM_1", indexInfo );
        
        indexColumns = new ArrayList ();
        indexInfo = new HashMap ();
        indexColumns.add( "ICM_CATALOG_ID" );
        indexColumns.add( "ICM_NEXT_VERSION_ID" );
        indexColumns.add( "ICM_VERSION_ID" );
        indexColumns.add( "ICM_CAT_TREE_ID" );
        indexColumns.add( "ICM_CATEGORY_ID" );
        indexColumns.add( "ICM_ITEM_ID" );
        //
        // Index column info
        //
        indexes.put( "ICTG_ICM_2", indexColumns );
        //
        // Index list
        //
        indexList.add( "ICTG_ICM_2" );
        //
        // Index type
        //
        indexInfo.put( "TYPE", "NON_UNIQUE_INDEX" );
        //
        // Drop for index
        //
        indexInfo.put( "DROP_STMT", "" +
            "drop index ictg_icm_2;" );
        //
        // Create for index
        //
        indexInfo.put( "CREATE_STMT", "" +
            "create index ictg_icm_2 on tctg_icm_item_category_map (\n" +
            "         icm_catalog_id,\n" +
            "         icm_next_version_id,\n" +
            "         icm_version_id,\n" +
            "         icm_cat_tree_id,\n" +
            "         icm_category_id,\n" +
            "         icm_item_id\n" +
            " )\n" +
            " {0};" );

        //
        // Populate the indexInfo HashMap
        //
        GenCtgIcmItemCategoryMapTable.indexInfo.put( "ICTG_ICM_2", indexInfo );
	}
	
    /**
     * Sets the runtime type of the array that process returns. The casts to DbEntryToEntryMap[] in
     * execDynQuery and the get methods succeed only if this array is of that type.
     */
    private Object[] _arrayTypeObj = DbEntryToEntryMap.EMPTY_ARRAY;

    /**
     * One stateless instance is shared by every query. process keeps all of its working data in
     * local variables.
     */
    private static GenCtgIcmItemCategoryMapTable _inst = new GenCtgIcmItemCategoryMapTable();

    /**
     * Any column that reads as SQL NULL is given the value -1 by processRecord. These values are
     * public and not final, so changing one changes every row read after the change.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int CATALOG_ID_DEFAULT_VALUE = -1;
    public static int ITEM_ID_DEFAULT_VALUE = -1;
    public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
    public static int CATEGORY_ID_DEFAULT_VALUE = -1;
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

    /**
     * Returns the name of the table, "tctg_icm_item_category_map".
     */
	public String getTableName() {
		return "tctg_icm_item_category_map";
	}

    /**
     * Returns the ArrayList of columns, each is represented by a HashMap.
     */
	public ArrayList getColumns() {
		return tableColumns;
	}

    /**
     * Returns a HashMap of ArrayList objects.  
     * Each HashMap entry - the key is the index name (i.e. the name of the index),
     * the value is an array of the index columns.
     */
	public HashMap getIndexes() {
		return indexes;
	}

    /**
     * Returns the index names as an ArrayList.
     */
	public ArrayList getIndexList() {
		return indexList;
	}

    /**
     * Returns the index type (i.e. "NON_UNIQUE_INDEX", "UNIQUE_INDEX" or "UNIQUE_KEY").
     */
	public String getIndexType(String indexName) {
		// Returns null when the name is unknown, and also when the entry has no TYPE.
		HashMap info = (HashMap)indexInfo.get(indexName);
		if (null != info)
			return (String)info.get("TYPE");
		return null;
	}

    /**
     * Returns true if the index is defined as "UNIQUE", otherwise returns false.
     */
	public boolean isIndexUnique(String indexName) {
		String type = getIndexType(indexName);
		// An unknown name gives a null type, and that yields false. For example,
		// isIndexUnique("ICM_0_UK") is true and isIndexUnique("ICTG_ICM_0") is false.
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}

    /**
     * Returns the index columns as an ArrayList.
     */
	public ArrayList getIndexColumns(String indexName) {
		// Looks up only the indexes map, so it returns null for ICM_0_UK and for any unknown name.
		return (ArrayList)getIndexes().get(indexName);
	}

    /**
     * Get the DROP statement for the tctg_icm_item_category_map table.
     */
	public String getDropSql() {
		// tableInfo is filled at class load, so this returns the stored DDL. It is null only if
		// the DROP_STMT key is missing.
		if (null != tableInfo)
			return (String)tableInfo.get("DROP_STMT");
		return null;
	}

    /**
     * Get the CREATE statement for the tctg_icm_item_category_map table.
     */
	public String getCreateSql() {
		if (null != tableInfo)
			return (String)tableInfo.get("CREATE_STMT");
		return null;
	}

    /**
     * Get the SYNONYM CREATE statement for the tctg_icm_item_category_map table.
     */
	public String getSynonymSql() {
		if (null != tableInfo)
			return (String)tableInfo.get("SYNONYM_STMT");
		return null;
	}

    /**
     * Get the DROP statement for an index defined on the tctg_icm_item_category_map table.
     */
	public String getIndexDropSql(String indexName) {
		HashMap info = (HashMap)indexInfo.get(indexName);
		if (null != info)
			return (String)info.get("DROP_STMT");
		return null;
	}

    /**
     * Get the CREATE statement for an index defined on the tctg_icm_item_category_map table.
     */
	public String getIndexCreateSql(String indexName) {
		HashMap info = (HashMap)indexInfo.get(indexName);
		if (null != info)
			return (String)info.get("CREATE_STMT");
		return null;
	}

    /**
     * Get the singleton instance IRsProcessor interface
     *  (i.e. to be used during a call to the DBContext execute method).
     */
    public static IRsProcessor inst()
    {
        // Passed to IQuery.execute so that its process method turns the rows into the result
        // array.
        return _inst;
    }


    /**
     * Process the results ..
     */
    public Object process( AustinContext ctx, java.sql.ResultSet rs )
        throws AustinException, java.sql.SQLException
    {
        // Reads every remaining row, wraps each non-null record and returns the rows as an array
        // typed by _arrayTypeObj. An empty result set gives an array of length 0, never null. The
        // perf log brackets the loop with beginIteration and endIteration under the same label.
        ArrayList genCtgIcmItemCategoryList = new ArrayList();
        int cnt = 0;

        Object[] dbGenCtgIcmItemCategoryArr;
        
        //
        // Measure the iteration
        //
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        //
        //  While there are records to process ...
        //
        while (rs.next())
        {
            cnt++;
            
            // Reads columns by position only, so the query must return the seven columns in table
            // order.
            DbEntryToEntryMap genCtgIcmItemCategory = processRecord( ctx, rs );

            if ( null != genCtgIcmItemCategory )
                genCtgIcmItemCategoryList.add(genCtgIcmItemCategory);
        }
        // toArray makes a new array of the list's size when _arrayTypeObj is too short, so the
        // returned array's length equals the number of records kept.
        dbGenCtgIcmItemCategoryArr = genCtgIcmItemCategoryList.toArray(_arrayTypeObj);

        //
        //  The iteration is complete
        //
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return dbGenCtgIcmItemCategoryArr;
    }

	public static DbEntryToEntryMap processRecord( AustinContext ctx, ResultSet rs )
		throws AustinException, SQLException
	{

		int intCompanyId;
		int intCatalogId;
		int intItemId;
		int intCatTreeId;
		int intCategoryId;
		int intVersionId;
		int intNextVersionId;
		
		// getInt returns 0 for SQL NULL, so only a zero result needs wasNull to tell the two cases
		// apart. wasNull must come right after the getInt of the same column. For example, NULL in
		// column 1 gives 0, wasNull is true, and the company id becomes -1. A stored 0 gives 0,
		// wasNull is false, and the value stays 0.
		intCompanyId = rs.getInt( 1 );
		if ( 0 == intCompanyId )
		{
			intCompanyId = rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intCompanyId;
		}
		
		intCatalogId = rs.getInt( 2 );
		if ( 0 == intCatalogId )
		{
			intCatalogId = rs.wasNull() ? CATALOG_ID_DEFAULT_VALUE : intCatalogId;
		}
		
		intItemId = rs.getInt( 3 );
		if ( 0 == intItemId )
		{
			intItemId = rs.wasNull() ? ITEM_ID_DEFAULT_VALUE : intItemId;
		}
		
		intCatTreeId = rs.getInt( 4 );
		if ( 0 == intCatTreeId )
		{
			intCatTreeId = rs.wasNull() ? CAT_TREE_ID_DEFAULT_VALUE : intCatTreeId;
		}
		
		intCategoryId = rs.getInt( 5 );
		if ( 0 == intCategoryId )
		{
			intCategoryId = rs.wasNull() ? CATEGORY_ID_DEFAULT_VALUE : intCategoryId;
		}
		
		intVersionId = rs.getInt( 6 );
		if ( 0 == intVersionId )
		{
			intVersionId = rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : intVersionId;
		}
		
		intNextVersionId = rs.getInt( 7 );
		if ( 0 == intNextVersionId )
		{
			intNextVersionId = rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : intNextVersionId;
		}
		
		// The constructor arguments follow the same order as columns 1 to 7 and as tableColumns.
		GenCtgIcmItemCategoryMap genCtgIcmItemCategoryMap = 
			new GenCtgIcmItemCategoryMap(
				intCompanyId, 
				intCatalogId, 
				intItemId, 
				intCatTreeId, 
				intCategoryId, 
				intVersionId, 
				intNextVersionId
			);

		return new DbEntryToEntryMap( genCtgIcmItemCategoryMap );
	}

    /**
     * Execute a dynamic query and process its results.
     */
    public static DbEntryToEntryMap[] execDynQuery( AustinContext ctx, String query )
        throws AustinException
    {
        // The caller's SQL must select the seven columns in table order, because processRecord
        // reads them by position. The cast holds only because process builds its array from
        // _arrayTypeObj.
        IQuery xQuery = ctx.getDBContext().newQuery( query );

        return (DbEntryToEntryMap[])xQuery.execute( inst() );
    }


	//
	// Inserts one row; an update count of 0 is reported as an error
	//
    public static int insert( AustinContext ctx, DbEntryToEntryMap genCtgIcmItemCategory )
        throws AustinException
    {
		// Unwraps the row object whose seven ids become the bind values.
		GenCtgIcmItemCategoryMap genCategory = genCtgIcmItemCategory.getGenCtgIcmItemCategoryMap();

        String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbEntryToEntryMap' object.";

        // The values are bound by position, in table column order, into the named insert
        // statement. No string parameters are needed, so strParams stays null.
        int[] intParams =
        {
            genCategory.getCompanyId(),
            genCategory.getCatalogId(),
            genCategory.getItemId(),
            genCategory.getCatTreeId(),
            genCategory.getCategoryId(),
            genCategory.getVersionId(),
            genCategory.getNextVersionId()
        };
        String[] strParams = null;

        int updCount = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_INSERT, intParams, strParams, errMsg );
            
        // Treats "no row written" as a failure and throws with the same message that was passed to
        // executeUpdate.
        if ( 0 == updCount )
        {
            throw new AustinException( errMsg );
        }

        return updCount;
    }


    /**
     * Delete by catalog.
     */
    public static int delByCatalogId( AustinContext ctx, int companyId, int catalogId )
        throws AustinException
    {
        // Parameters are bound by position, so the array order must match the placeholders of the
        // named statement. The method returns the affected-row count from executeUpdate without
        // checking it, so 0 is a normal result.
        int[] intParams = new int[2];

        intParams[0] = companyId;
        intParams[1] = catalogId;

        return ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_DELBYCATALOGID, intParams, null,
            "Failed to execute 'delByCatalogId' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'." );
    }

    /**
     * Delete by item version.
     */
    public static int delByItemVersion( AustinContext ctx, int companyId, int catalogId, int itemId, int versionId )
        throws AustinException
    {
        // The same four-value order of company, catalog, item and version is used by
        // delByItemGEVersion and getByItemVersion. Only the named statement differs.
        int[] intParams = new int[4];

        intParams[0] = companyId;
        intParams[1] = catalogId;
        intParams[2] = itemId;
        intParams[3] = versionId;

        return ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_DELBYITEMVERSION, intParams, null,
            "Failed to execute 'delByItemVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'." );
    }

    /**
     * Delete by item, from the given version on.
     */
    public static int delByItemGEVersion( AustinContext ctx, int companyId, int catalogId, int itemId, int versionId )
        throws AustinException
    {
        // The bind values are identical to those in delByItemVersion. The two methods differ only
        // in which QueryXML statement is run.
        int[] intParams = new int[4];

        intParams[0] = companyId;
        intParams[1] = catalogId;
        intParams[2] = itemId;
        intParams[3] = versionId;

        return ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_DELBYITEMGEVERSION, intParams, null,
            "Failed to execute 'delByItemGEVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'." );
    }

    /**
     * Delete by item.
     */
    public static int delByItemId( AustinContext ctx, int companyId, int itemId )
        throws AustinException
    {
        int[] intParams = new int[2];

        intParams[0] = companyId;
        intParams[1] = itemId;

        return ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_DELBYITEMID, intParams, null,
            "Failed to execute 'delByItemId' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'." );
    }

    /**
     * Delete by category tree.
     */
    public static int delByCatTreeId( AustinContext ctx, int companyId, int catTreeId )
        throws AustinException
    {
        int[] intParams = new int[2];

        intParams[0] = companyId;
        intParams[1] = catTreeId;

        return ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_DELBYCATTREEID, intParams, null,
            "Failed to execute 'delByCatTreeId' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'." );
    }

    /**
     * Delete by category, tree, catalog and version.
     */
    public static int delByCategoryTreeCatalogVersion( AustinContext ctx, int companyId, int catTreeId, int catalogId, int categoryId, int versionId )
        throws AustinException
    {
        // The five values go in the order company, tree, catalog, category, version. This is not
        // the table's column order, so it must follow the named statement.
        int[] intParams = new int[5];

        intParams[0] = companyId;
        intParams[1] = catTreeId;
        intParams[2] = catalogId;
        intParams[3] = categoryId;
        intParams[4] = versionId;

        return ctx.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_DELBYCATEGORYTREECATALOGVERSION, intParams, null,
            "Failed to execute 'delByCategoryTreeCatalogVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'." );
    }

    /**
     * Get the mappings of an item version.
     */
    public static DbEntryToEntryMap[] getByItemVersion( AustinContext ctx, int companyId, int catalogId, int itemId, int versionId )
        throws AustinException
    {
        int[] intParams = new int[4];

        intParams[0] = companyId;
        intParams[1] = catalogId;
        intParams[2] = itemId;
        intParams[3] = versionId;

        String[] strParams = null;

        String errMsg = "Failed to execute 'getByItemVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";

        // The error message is attached to the query before execute, unlike the update methods,
        // which pass it directly to executeUpdate.
        IQuery query = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_GETBYITEMVERSION, intParams, strParams);
        query.setErrMsg(errMsg);

        return (DbEntryToEntryMap[])query.execute(inst());
    }

    /**
     * Get the mappings by catalog, category and version.
     */
    public static DbEntryToEntryMap[] getByCatalogCategoryVersion( AustinContext ctx, int companyId, int catalogId, int itemId, int versionId, int catTreeId )
        throws AustinException
    {
        // Parameters are bound in the order they are stored in this array, which is also the order
        // of the method's arguments.
        int[] intParams = new int[5];

        intParams[0] = companyId;
        intParams[1] = catalogId;
        intParams[2] = itemId;
        intParams[3] = versionId;
        intParams[4] = catTreeId;

        String[] strParams = null;

        String errMsg = "Failed to execute 'getByCatalogCategoryVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";

        IQuery query = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_GETBYCATALOGCATEGORYVERSION, intParams, strParams);
        query.setErrMsg(errMsg);

        return (DbEntryToEntryMap[])query.execute(inst());
    }

    /**
     * Get the mappings by category and version.
     */
    public static DbEntryToEntryMap[] getByCategoryVersion( AustinContext ctx, int companyId, int categoryId, int versionId, int catTreeId )
        throws AustinException
    {
        int[] intParams = new int[4];

        intParams[0] = companyId;
        intParams[1] = categoryId;
        intParams[2] = versionId;
        intParams[3] = catTreeId;

        String[] strParams = null;

        String errMsg = "Failed to execute 'getByCategoryVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";

        IQuery query = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_GETBYCATEGORYVERSION, intParams, strParams);
        query.setErrMsg(errMsg);

        return (DbEntryToEntryMap[])query.execute(inst());
    }

    /**
     * Get a single mapping; returns null if none is found and
     * throws if more than one row matches.
     */
    public static DbEntryToEntryMap getByAll( AustinContext ctx, int companyId, int catalogId, int itemId, int versionId, int catTreeId )
        throws AustinException
    {
        int[] intParams = new int[5];

        intParams[0] = companyId;
        intParams[1] = catalogId;
        intParams[2] = itemId;
        intParams[3] = versionId;
        intParams[4] = catTreeId;

        String[] strParams = null;

        String errMsg = "Failed to execute 'getByAll' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";

        IQuery query = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_GETBYALL, intParams, strParams);
        query.setErrMsg(errMsg);

        DbEntryToEntryMap[] retArr = (DbEntryToEntryMap[])query.execute(inst());
        // Zero rows return null, one row returns that element, and two or more rows throw. For
        // example, a result of length 2 raises the "Too many values" exception instead of
        // returning the first row.
        if ( retArr.length > 1 )
        {
            throw new AustinException( "Too many values returned by com.ibm.ccd.element.common.DbEntryToEntryMap.getByAll(...)." );
        }
        else if ( 1 == retArr.length )
        {
            return retArr[0];
        }
        else
        {
            return null;
        }
    }
}
