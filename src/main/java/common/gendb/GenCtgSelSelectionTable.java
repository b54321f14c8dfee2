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
 * This class represents the metadata for the table "tctg_sel_selection"
 * 
 * 
 * Columns:
 * 
 * <ul><li>'sel_company_id' of type 'number'</li>
 * <li>'sel_catalog_id' of type 'number'</li>
 * <li>'sel_version_id' of type 'number'</li>
 * <li>'sel_selection_name' of type 'varchar2'</li>
 * <li>'sel_selection_id' of type 'number'</li>
 * <li>'sel_selection_type' of type 'char'</li>
 * <li>'sel_cat_tree_id' of type 'number'</li>
 * <li>'sel_hidden_flag' of type 'char'</li>
 * <li>'sel_object_group_id' of type 'number'</li>
 *  </ul>
 * Indexes:
 * 
 * <ul><li>'ICTG_SEL_0' [non-unique index], columns: 'SEL_SELECTION_ID, SEL_CATALOG_ID, SEL_COMPANY_ID'</li>
 * <li>'ICTG_SEL_1' [non-unique index], columns: 'SEL_SELECTION_NAME, SEL_COMPANY_ID'</li>
 * <li>'ICTG_SEL_2' [non-unique index], columns: 'SEL_CATALOG_ID, SEL_HIDDEN_FLAG, SEL_SELECTION_TYPE, SEL_VERSION_ID, SEL_SELECTION_ID, SEL_SELECTION_NAME, SEL_CAT_TREE_ID, SEL_OBJECT_GROUP_ID'</li>
 *  </ul>
 */
public class GenCtgSelSelectionTable implements IRsProcessor, IGenDBTable
{
    // Cached class object, resolved lazily by name
    static Class gendbTableClass;

    /**
     * Static fields initialise in source order, so gendbTableClass is still null here and
     * classForName runs once to fill it. The logger is then named after this class; if the lookup
     * fails, class loading ends with NoClassDefFoundError.
     */
    private static Logger logger = Logger.getLogger( (gendbTableClass == null ? ( gendbTableClass = classForName("common.gendb.GenCtgSelSelectionTable")) : gendbTableClass).getName());


    // STATIC FIELDS
    public static HashMap indexes;
    public static ArrayList indexList;
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    public static HashMap indexInfo;

    // INSTANCE VARS
    private Object[] _arrayTypeObj = GenCtgSelSelection.EMPTY_ARRAY;

    
    
    /**
     * Return the table name.
     */
    public String getTableName()
    {
        return "tctg_sel_selection";
    }
    
    
    /**
     * Return the table columns.
     */
    public ArrayList getColumns()
    {
        // Returns the shared static list itself, not a copy.
        return tableColumns;
    }    
    
    
    /**
     * Return the table indexes.
      */
    public HashMap getIndexes()
    {
        return indexes;
    }
    
    
    /**
     * Return all the index names.
     */
    public ArrayList getIndexList()
    {
        return indexList;
    }    
    
    
    /**
     * Return the type of the specified index.
     */
    public String getIndexType(String indexName)
    {
        String indexType = null;
        
        // Keys are the upper-case index names such as "ICTG_SEL_0", and HashMap lookup is
        // case-sensitive, so a lower-case name yields null.
        HashMap indexMap = (HashMap)indexInfo.get(indexName);
        if( null != indexMap )
        {
            indexType = (String)indexMap.get("TYPE");
        }

        return indexType;
    }
    
    
    /**
     * Return true if the specified index is unique.
     */
    public boolean isIndexUnique(String indexName)
    {
        String indexType = getIndexType(indexName);
        // All three indexes defined here are NON_UNIQUE_INDEX, so this returns false for every one
        // of them, and also for an unknown name.
        if( "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType) )
        {
            return true;
        }
        return false;
    }
    
    
    /**
     * Return the ArrayList of column names for the specified index.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        // Returns null for a name not in indexes. The returned list is the shared static one, so
        // changing it changes the metadata for every caller.
        return (ArrayList)getIndexes().get(indexName);
    }
    
    
    /**
     * Returns the sql to drop a table. May return null if the appropriate
     * information is not available.
     */
    public String getDropSql()
    {
        // tableInfo is filled in the static block, so once the class is loaded this branch always
        // returns the stored text.
        if( null != tableInfo )
        {
            return (String)tableInfo.get("DROP_STMT");
        }
        return null;
    }


    /**
     * Returns the sql to create a table. May return null if the 
     * appropriate information is not available.
     */
    public String getCreateSql()
    {
        if( null != tableInfo )
        {
            return (String)tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    
    /**
     * Returns the sql to drop and create a synonym for a table.
     * May return null if the appropriate
     * information is not available.
     */
    public String getSynonymSql()
    {
        if( null != tableInfo )
        {
            return (String)tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    
    /**
     * Returns the sql to drop an index. May return null if the appropriate
     * information is not available.
     */
    public String getIndexDropSql(String indexName)
    {
        // Returns null for unknown or wrongly cased index names.
        HashMap indexMap = (HashMap)indexInfo.get(indexName);
        if( null != indexMap )
        {
            return (String)indexMap.get("DROP_STMT");
        }
        return null;
    }


    /**
     * Returns the sql to create an index. May return null if the 
     * appropriate information is not available.
     */
    public String getIndexCreateSql(String indexName)
    {
        HashMap indexMap = (HashMap)indexInfo.get(indexName);
        if( null != indexMap )
        {
            return (String)indexMap.get("CREATE_STMT");
        }
        return null;
    }
    
    
    // static initialization of the table metadata
    static
    {
        // initialize all the table info
        tableInfo = new HashMap();
        indexInfo = new HashMap();



        // initialize all the table columns
        HashMap tmpMap;
        tableColumns = new ArrayList();
        
        tmpMap = new HashMap();
        tmpMap.put("NAME", "sel_company_id");
        tmpMap.put("TYPE", "number");
        // LENGTH holds precision and scale as text; "9, 0" matches number(9, 0) in CREATE_STMT.
        tmpMap.put("LENGTH", "9, 0");
        tableColumns.add( tmpMap );
        
        tmpMap = new HashMap();
        tmpMap.put("NAME", "sel_catalog_id");
        tmpMap.put("TYPE", "number");
        tmpMap.put("LENGTH", "9, 0");
        tableColumns.add( tmpMap );
        
        tmpMap = new HashMap();
        tmpMap.put("NAME", "sel_version_id");
        tmpMap.put("TYPE", "number");
        tmpMap.put("LENGTH", "9, 0");
        tableColumns.add( tmpMap );
        
        tmpMap = new HashMap();
        tmpMap.put("NAME", "sel_selection_name");
        tmpMap.put("TYPE", "varchar2");
        tmpMap.put("LENGTH", "100");
        tableColumns.add( tmpMap );
        
        tmpMap = new HashMap();
        tmpMap.put("NAME", "sel_selection_id");
        tmpMap.put("TYPE", "number");
        tmpMap.put("LENGTH", "9, 0");
        tableColumns.add( tmpMap );
        
        tmpMap = new HashMap();
        tmpMap.put("NAME", "sel_selection_type");
        tmpMap.put("TYPE", "char");
        // char columns carry an empty LENGTH, matching the bare "char" in CREATE_STMT.
        tmpMap.put("LENGTH", "");
        tableColumns.add( tmpMap );
        
        tmpMap = new HashMap();
        tmpMap.put("NAME", "sel_cat_tree_id");
        tmpMap.put("TYPE", "number");
        tmpMap.put("LENGTH", "9, 0");
        tableColumns.add( tmpMap );
        
        tmpMap = new HashMap();
        tmpMap.put("NAME", "sel_hidden_flag");
        tmpMap.put("TYPE", "char");
        tmpMap.put("LENGTH", "");
        tableColumns.add( tmpMap );
        
        tmpMap = new HashMap();
        tmpMap.put("NAME", "sel_object_group_id");
        tmpMap.put("TYPE", "number");
        tmpMap.put("LENGTH", "9, 0");
        tableColumns.add( tmpMap );
        


        tableInfo.put("DROP_STMT", "\n drop table tctg_sel_selection cascade constraints;");
        // The statement ends with a {0} placeholder after the column list, so the text has to be
        // formatted before it can run. The column order must stay in step with tableColumns.
        tableInfo.put("CREATE_STMT", "\n create table tctg_sel_selection\n ( \n     sel_company_id                number(9, 0),\n     sel_catalog_id                number(9, 0),\n     sel_version_id                number(9, 0),\n     sel_selection_name            varchar2(100),\n     sel_selection_id              number(9, 0),\n     sel_selection_type            char,\n     sel_cat_tree_id               number(9, 0),\n     sel_hidden_flag               char,\n     sel_object_group_id           number(9, 0)\n ) {0};\n \n ");
        // Drops and recreates the synonym "sel" in one text holding two statements.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym sel;\n create synonym sel for tctg_sel_selection;\n \n ");

        // initialize the indexes
        indexes = new HashMap();
        indexList = new ArrayList();
{        
        // The column order in each index list must match the column order in that index's
        // CREATE_STMT.
        ArrayList selIndex0Columns = new ArrayList();
        HashMap selIndex0IndexInfo = new HashMap();
        selIndex0Columns.add("SEL_SELECTION_ID");
        selIndex0Columns.add("SEL_CATALOG_ID");
        selIndex0Columns.add("SEL_COMPANY_ID");
        indexes.put( "ICTG_SEL_0", selIndex0Columns );
        indexList.add("ICTG_SEL_0");        
        selIndex0IndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
        selIndex0IndexInfo.put("DROP_STMT", "drop index ictg_sel_0;");
        // Also ends with a {0} placeholder, to be filled before execution.
        selIndex0IndexInfo.put("CREATE_STMT", "create index ictg_sel_0 on tctg_sel_selection (\n         sel_selection_id,\n         sel_catalog_id,\n         sel_company_id\n )\n {0};");
        indexInfo.put( "ICTG_SEL_0", selIndex0IndexInfo );
        
}        
{        
        ArrayList selIndex1Columns = new ArrayList();
        HashMap selIndex1IndexInfo = new HashMap();
        selIndex1Columns.add("SEL_SELECTION_NAME");
        selIndex1Columns.add("SEL_COMPANY_ID");
        indexes.put( "ICTG_SEL_1", selIndex1Columns );
        indexList.add("ICTG_SEL_1");        
        selIndex1IndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
        selIndex1IndexInfo.put("DROP_STMT", "drop index ictg_sel_1;");
        selIndex1IndexInfo.put("CREATE_STMT", "create index ictg_sel_1 on tctg_sel_selection (\n         sel_selection_name,\n         sel_company_id\n )\n {0};");
        indexInfo.put( "ICTG_SEL_1", selIndex1IndexInfo );
        
}        
{        
        ArrayList selIndex2Columns = new ArrayList();
        HashMap selIndex2IndexInfo = new HashMap();
        selIndex2Columns.add("SEL_CATALOG_ID");
        selIndex2Columns.add("SEL_HIDDEN_FLAG");
        selIndex2Columns.add("SEL_SELECTION_TYPE");
        selIndex2Columns.add("SEL_VERSION_ID");
        selIndex2Columns.add("SEL_SELECTION_ID");
        selIndex2Columns.add("SEL_SELECTION_NAME");
        selIndex2Columns.add("SEL_CAT_TREE_ID");
        selIndex2Columns.add("SEL_OBJECT_GROUP_ID");
        indexes.put( "ICTG_SEL_2", selIndex2Columns );
        indexList.add("ICTG_SEL_2");        
        selIndex2IndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
        selIndex2IndexInfo.put("DROP_STMT", "drop index ictg_sel_2;");
        selIndex2IndexInfo.put("CREATE_STMT", "create index ictg_sel_2 on tctg_sel_selection (\n         sel_catalog_id,\n         sel_hidden_flag,\n         sel_selection_type,\n         sel_version_id,\n         sel_selection_id,\n         sel_selection_name,\n         sel_cat_tree_id,\n         sel_object_group_id\n )\n {0};");
        indexInfo.put( "ICTG_SEL_2", selIndex2IndexInfo );
        
}        

    }    


    /**
     * Default values for COMPANY_ID
     */ 
    public static int COMPANY_ID_DEFAULT_VALUE = -1;



    
    /**
     * Default values for CATALOG_ID
     */ 
    public static int CATALOG_ID_DEFAULT_VALUE = -1;



    
    /**
     * Default values for VERSION_ID
     */ 
    public static int VERSION_ID_DEFAULT_VALUE = -1;



    
    /**
     * Default values for SELECTION_NAME
     */ 
    public static String SELECTION_NAME_DEFAULT_VALUE = "";



    
    /**
     * Default values for SELECTION_ID
     */ 
    public static int SELECTION_ID_DEFAULT_VALUE = -1;



    
    /**
     * Default values for SELECTION_TYPE
     */ 
    public static String SELECTION_TYPE_DEFAULT_VALUE = "";



    
    /**
     * Default values for CAT_TREE_ID
     */ 
    public static int CAT_TREE_ID_DEFAULT_VALUE = -1;



    
    /**
     * Default values for HIDDEN_FLAG
     */ 
    public static String HIDDEN_FLAG_DEFAULT_VALUE = "";



    
    /**
     * Default values for OBJECT_GROUP_ID
     */ 
    public static int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;


    
    // The instance 
    private static GenCtgSelSelectionTable _inst = new GenCtgSelSelectionTable();

    /**
     * Return the shared table instance.
     * @return The shared table instance.
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Preprocess a ResultSet into an Object. Iterates all rows and translate
     * them into an array of GenCtgSelSelection objects.
     * @param aCtx Austin context object
     * @param aResultSet The JDBC ResultSet holding the data.
     * @return An array of GenCtgSelSelection objects.
     * @throws SQLException
     */  
    public Object process(AustinContext aCtx, ResultSet aResultSet) throws AustinException, SQLException
    {
        // Rows for which processRecord returns null are skipped. The shown processRecord never
        // returns null, so the array length equals the row count.
        ArrayList ls = new ArrayList();
        int cnt=0;
        Object object;
        // beginIteration and endIteration bracket the row loop. If next() or processRecord throws,
        // endIteration is not reached.
        aCtx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (aResultSet.next())
        {
            cnt++;
        	
            object = processRecord(aCtx, aResultSet);
            if( null != object ) {
                ls.add(object);
            }
        }
        // The runtime type of the array comes from _arrayTypeObj. With no rows read, the result is
        // an empty GenCtgSelSelection[], never null, so callers can check length without a null
        // test.
        Object [] rtn = ls.toArray(_arrayTypeObj);
        aCtx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return rtn;
    }

    /**
     * Process a single row of a JDBC ResultSet and return a GenCtgSelSelection
     * object.
     * @param aCtx Austin context object
     * @param aResultSet The JDBC ResultSet holding the data
     * @return The GenCtgSelSelection object.
     * @throws SQLException
     */
    public static GenCtgSelSelection processRecord(AustinContext aCtx, ResultSet aResultSet) throws AustinException, SQLException
    {
        // Columns are read by position, 1 to 9, in the same order as tableColumns. Every query
        // handed to this processor must select the columns in exactly that order, or values end up
        // in the wrong fields without any error.
        int first = 1;

        int selCompanyId = aResultSet.getInt(first++);
        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A stored
        // NULL becomes COMPANY_ID_DEFAULT_VALUE (-1), while a stored 0 stays 0.
        if(selCompanyId == 0)
        {
            selCompanyId = aResultSet.wasNull() ? COMPANY_ID_DEFAULT_VALUE : selCompanyId;
        }
        int selCatalogId = aResultSet.getInt(first++);
        if(selCatalogId == 0)
        {
            selCatalogId = aResultSet.wasNull() ? CATALOG_ID_DEFAULT_VALUE : selCatalogId;
        }
        int selVersionId = aResultSet.getInt(first++);
        if(selVersionId == 0)
        {
            selVersionId = aResultSet.wasNull() ? VERSION_ID_DEFAULT_VALUE : selVersionId;
        }
        String selSelectionName = aResultSet.getString(first++);
        // getString returns null for SQL NULL, and such values are replaced by
        // SELECTION_NAME_DEFAULT_VALUE. A row therefore never yields a null name, though a NULL
        // and an empty default can no longer be told apart.
        if(selSelectionName == null)
        {
            selSelectionName = SELECTION_NAME_DEFAULT_VALUE;
        }
        int selSelectionId = aResultSet.getInt(first++);
        if(selSelectionId == 0)
        {
            selSelectionId = aResultSet.wasNull() ? SELECTION_ID_DEFAULT_VALUE : selSelectionId;
        }
        String selSelectionType = aResultSet.getString(first++);
        if(selSelectionType == null)
        {
            selSelectionType = SELECTION_TYPE_DEFAULT_VALUE;
        }
        int selCatTreeId = aResultSet.getInt(first++);
        if(selCatTreeId == 0)
        {
            selCatTreeId = aResultSet.wasNull() ? CAT_TREE_ID_DEFAULT_VALUE : selCatTreeId;
        }
        String selHiddenFlag = aResultSet.getString(first++);
        if(selHiddenFlag == null)
        {
            selHiddenFlag = HIDDEN_FLAG_DEFAULT_VALUE;
        }
        int selObjectGroupId = aResultSet.getInt(first++);
        if(selObjectGroupId == 0)
        {
            selObjectGroupId = aResultSet.wasNull() ? OBJECT_GROUP_ID_DEFAULT_VALUE : selObjectGroupId;
        }

        // Constructor arguments follow column order, not the order used by insert or update.
        GenCtgSelSelection rtrnObj = new GenCtgSelSelection(selCompanyId, selCatalogId, selVersionId, selSelectionName, selSelectionId, selSelectionType, selCatTreeId, selHiddenFlag, selObjectGroupId);        

       	return rtrnObj;
    }



    /**
     * Return DB object for a dynamic query.
     * @param aCtx  Austin context. 
     * @param aQuery Query.
     * @return GenCtgSelSelection objects.
     * @throws AustinException
     */
    public static GenCtgSelSelection[] execDynQuery(AustinContext aCtx, String aQuery) throws AustinException
    {
        IQuery query = aCtx.getDBContext().newQuery(aQuery);
        IRsProcessor pro = GenCtgSelSelectionTable.inst();
        // The cast relies on process() building a GenCtgSelSelection[]. aQuery must select the
        // nine columns in table order; see processRecord.
        GenCtgSelSelection[] rs = (GenCtgSelSelection[])query.execute(pro);
        return rs;
    }     



    /**
     * Perform an insert operation into the GenCtgSelSelection.TCTG_SEL_SELECTION table.
     * @param aCtx  Austin context. 
     * @param insertObject GenCtgSelSelection instance.
     * @return Number of rows affected by the insert.
    */
    public static int insert(AustinContext aCtx, GenCtgSelSelection insertObject) throws AustinException
    {
        GenCtgSelSelection _tmpInsertObject = (GenCtgSelSelection)insertObject;
        String errorMessage = "Failed to insert 'GenCtgSelSelection' object.";
        int queryName = QueryXML.GEN_CTG_SEL_SELECTION_INSERT;
        // Value order must match the parameter order of the named query. insert passes no
        // selection id, so the id for the new row is not taken from the object; insertAll passes
        // it.
        int[] ints =
        {
        	_tmpInsertObject.getCompanyId(),
        	_tmpInsertObject.getCatalogId(),
        	_tmpInsertObject.getVersionId(),
        	_tmpInsertObject.getCatTreeId(),
        	_tmpInsertObject.getObjectGroupId()
        };
        // Strings are bound separately from ints, in this order: name, type, hidden flag.
        String[] strings =
        {
        	_tmpInsertObject.getSelectionName(),
        	_tmpInsertObject.getSelectionType(),
        	_tmpInsertObject.getHiddenFlag(),
        };
       
        int rtn = 0;
        int ret = 0;
        rtn = aCtx.getDBContext().executeUpdate(queryName, ints, strings, errorMessage);
        // An insert that affects no rows is reported as an exception, so the return value is at
        // least 1 whenever this method returns.
        if(rtn == 0)
        {
            throw new AustinException(errorMessage);
        }
        return rtn;    	                                 
    }


    

    /**
     * Insert a 'GenCtgSelSelection' object into the database.
     * This method is used to create an object with a well-defined identifier.
     * @param aCtx  Austin context. 
     * @param insertObject GenCtgSelSelection instance.
     * @return The number of rows in the DB that are affected by the insert.
    */
    public static int insertAll(AustinContext aCtx, GenCtgSelSelection insertObject) throws AustinException
    {
        String errorMessage = "Failed to insert 'GenCtgSelSelection' object using insertAll().";
        GenCtgSelSelection _tmpInsertObject = (GenCtgSelSelection)insertObject;
        int queryName = QueryXML.GEN_CTG_SEL_SELECTION_INSERTALL;
        // Same as insert, but getSelectionId is included between version id and category tree id.
        // The INSERTALL query must expect six int parameters in this order.
        int[] ints =
        {
        	_tmpInsertObject.getCompanyId(),
        	_tmpInsertObject.getCatalogId(),
        	_tmpInsertObject.getVersionId(),
        	_tmpInsertObject.getSelectionId(),
        	_tmpInsertObject.getCatTreeId(),
        	_tmpInsertObject.getObjectGroupId()
        };
        String[] strings =
        {
        	_tmpInsertObject.getSelectionName(),
        	_tmpInsertObject.getSelectionType(),
        	_tmpInsertObject.getHiddenFlag(),
        };
        int rtn = 0;
        int ret = 0;
        rtn = aCtx.getDBContext().executeUpdate(queryName, ints, strings, errorMessage);
        // Zero affected rows raises AustinException, as in insert.
        if(rtn == 0)
        {
            throw new AustinException(errorMessage);
        }
        return rtn;              
   }


    /**
     * Get the next sequence from the database sequence generation.
     * @param aCtx  Austin context. 
     * @return Next value in the sequence.
     */
    public static int getSequence(AustinContext aCtx) throws AustinException
    {
        String errorMessage = "Failed to get sequence for 'GenCtgSelSelection'";
        // No parameters are bound. The query is expected to yield exactly one int.
        IQuery query = aCtx.getDBContext().newQuery(QueryXML.GEN_CTG_SEL_SELECTION_GETSEQUENCE, null, null);
        ((IQuery)query).setErrMsg(errorMessage);
        int[] tmp = (int[])((IQuery)query).execute(Int1DProcessor.inst());
        // Any count other than one, including an empty result, is treated as failure, so no
        // default value is ever returned.
        if(tmp.length != 1)
        {
            throw new AustinException(errorMessage);
        }
        return tmp[0];
    }



/**
	 * Delete a CTG_SEL_SELECTION object from the database.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @param selCatalogId Catalog ID.
 	 * @return The number of rows in the DB that are 
   affected by the delete call.
	 */
	
	public static int delByCatalogId(AustinContext aCtx,   
          	int selCompanyId   ,
          	int selCatalogId  ) 
   throws AustinException
	{
		String[] strings = null;
		// Company id comes first, then catalog id; this must match the parameter order of
		// DELBYCATALOGID.
		int[] ints =
		{
			 	selCompanyId,
 	selCatalogId	
  };
    int rtn = 0;
    String errorMessage = "Failed to execute 'delByCatalogId' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_DELBYCATALOGID;
    // Deletes do not check the row count. Deleting nothing returns 0 rather than throwing.
    rtn = aCtx.getDBContext().executeUpdate(queryName, ints, strings, errorMessage);
    return rtn; 
	}  
/**
	 * Delete a CTG_SEL_SELECTION object from the database.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @param selSelectionId Selection ID.
 	 * @return The number of rows in the DB that are 
   affected by the delete call.
	 */
	
	public static int delById(AustinContext aCtx,   
          	int selCompanyId   ,
          	int selSelectionId  ) 
   throws AustinException
	{
		String[] strings = null;
		// Company id first, then selection id, matching DELBYID.
		int[] ints =
		{
			 	selCompanyId,
 	selSelectionId	
  };
    int rtn = 0;
    String errorMessage = "Failed to execute 'delById' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_DELBYID;
    rtn = aCtx.getDBContext().executeUpdate(queryName, ints, strings, errorMessage);
    return rtn; 
	}  
/**
	 * Return the CTG_SEL_SELECTION objects.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @param selCatalogId Catalog ID.
 	 * @param selVersionId Version ID.
 	 * @return Array of 'GenCtgSelSelection' objects matching the specified values.
	 */
	
	public static GenCtgSelSelection[] getByCtgCtrId(AustinContext aCtx,   
          	int selCompanyId   ,
          	int selCatalogId   ,
          	int selVersionId  ) 
   throws AustinException
	{
		String[] strings = null;
		int[] ints =
		{
			 	selCompanyId,
		 	selCatalogId,
 	selVersionId	
  };
    String errorMessage = "Failed to execute 'getByCtgCtrId' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_GETBYCTGCTRID;
    IQuery query = aCtx.getDBContext().newQuery(queryName, ints, strings);
    query.setErrMsg(errorMessage);
    IRsProcessor pro = GenCtgSelSelectionTable.inst();
    GenCtgSelSelection[] rs = (GenCtgSelSelection[])query.execute(pro);
    return rs;
	}  
/**
	 * Return the CTG_SEL_SELECTION objects.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @return Array of 'GenCtgSelSelection' objects matching the specified value.
	 */
	
	public static GenCtgSelSelection[] getByCompany(AustinContext aCtx,   
          	int selCompanyId  ) 
   throws AustinException
	{
		String[] strings = null;
		int[] ints =
		{
 	selCompanyId	
  };
    String errorMessage = "Failed to execute 'getByCompany' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_GETBYCOMPANY;
    IQuery query = aCtx.getDBContext().newQuery(queryName, ints, strings);
    query.setErrMsg(errorMessage);
    IRsProcessor pro = GenCtgSelSelectionTable.inst();
    GenCtgSelSelection[] rs = (GenCtgSelSelection[])query.execute(pro);
    return rs;
	}  
/**
	 * Return the CTG_SEL_SELECTION object.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @param selSelectionId Selection ID.
 	 * @return The matching 'GenCtgSelSelection' object, or null if there is none.
	 */
	
	public static GenCtgSelSelection getById(AustinContext aCtx,   
          	int selCompanyId   ,
          	int selSelectionId  ) 
   throws AustinException
	{    
   GenCtgSelSelection rtrnObject = null;    
		String[] strings = null;
		int[] ints =
		{
			 	selCompanyId,
 	selSelectionId	
  };
    String errorMessage = "Failed to execute 'getById' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_GETBYID;
    IQuery query = aCtx.getDBContext().newQuery(queryName, ints, strings);
    query.setErrMsg(errorMessage);
    IRsProcessor pro = GenCtgSelSelectionTable.inst();
    GenCtgSelSelection[] rs = (GenCtgSelSelection[])query.execute(pro);
       // Zero rows returns null, one row returns that object, and more than one row throws.
       // Callers must handle null.
       if(rs.length > 1)
    {
        throw new AustinException("Too many values returned by GenCtgSelSelection.getById(...).");
    }
    else if(rs.length == 1)
    {
        rtrnObject = rs[0];
    }
    return rtrnObject;
	}  
/**
	 * Return the CTG_SEL_SELECTION objects.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @param selSelectionName Selection Name.
 	 * @return Array of 'GenCtgSelSelection' objects matching the specified values.
	 */
	
	public static GenCtgSelSelection[] getByName(AustinContext aCtx,   
          	int selCompanyId   ,
          	String selSelectionName  ) 
   throws AustinException
	{
		String[] strings =
		{
		 	selSelectionName	
  };
		int[] ints =
		{
 	selCompanyId	
  };
    String errorMessage = "Failed to execute 'getByName' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_GETBYNAME;
    IQuery query = aCtx.getDBContext().newQuery(queryName, ints, strings);
    query.setErrMsg(errorMessage);
    IRsProcessor pro = GenCtgSelSelectionTable.inst();
    GenCtgSelSelection[] rs = (GenCtgSelSelection[])query.execute(pro);
    return rs;
	}  
/**
	 * Return the CTG_SEL_SELECTION object.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @param selSelectionName Selection Name.
 	 * @param selSelectionType Selection Type.
 	 * @return The matching 'GenCtgSelSelection' object, or null if there is none.
	 */
	
	public static GenCtgSelSelection getByNameType(AustinContext aCtx,   
          	int selCompanyId   ,
          	String selSelectionName  ,
          	String selSelectionType  ) 
   throws AustinException
	{    
   GenCtgSelSelection rtrnObject = null;    
		// Name is bound before type; ints and strings are passed as separate lists.
		String[] strings =
		{
		 	selSelectionName	 ,
 	selSelectionType	
  };
		int[] ints =
		{
 	selCompanyId	
  };
    String errorMessage = "Failed to execute 'getByNameType' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_GETBYNAMETYPE;
    IQuery query = aCtx.getDBContext().newQuery(queryName, ints, strings);
    query.setErrMsg(errorMessage);
    IRsProcessor pro = GenCtgSelSelectionTable.inst();
    GenCtgSelSelection[] rs = (GenCtgSelSelection[])query.execute(pro);
       // Same rule as getById: null for no match, an exception for duplicates of the name and type
       // pair within a company.
       if(rs.length > 1)
    {
        throw new AustinException("Too many values returned by GenCtgSelSelection.getByNameType(...).");
    }
    else if(rs.length == 1)
    {
        rtrnObject = rs[0];
    }
    return rtrnObject;
	}  
/**
	 * Return the CTG_SEL_SELECTION objects.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @param selCatalogId Catalog ID.
 	 * @param selVersionId Version ID.
 	 * @param selSelectionType Selection Type.
 	 * @return Array of 'GenCtgSelSelection' objects matching the specified values.
	 */
	
	public static GenCtgSelSelection[] getByCtgIdType(AustinContext aCtx,   
          	int selCompanyId   ,
          	int selCatalogId   ,
          	int selVersionId   ,
          	String selSelectionType  ) 
   throws AustinException
	{
		String[] strings =
		{
 	selSelectionType	
  };
		// Three ints are bound in the order company, catalog, version, then the type as the only
		// string.
		int[] ints =
		{
			 	selCompanyId,
		 	selCatalogId,
 	selVersionId	
  };
    String errorMessage = "Failed to execute 'getByCtgIdType' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_GETBYCTGIDTYPE;
    IQuery query = aCtx.getDBContext().newQuery(queryName, ints, strings);
    query.setErrMsg(errorMessage);
    IRsProcessor pro = GenCtgSelSelectionTable.inst();
    GenCtgSelSelection[] rs = (GenCtgSelSelection[])query.execute(pro);
    return rs;
	}  
/**
	 * Return the CTG_SEL_SELECTION objects.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @param selCatTreeId Category Tree ID.
 	 * @return Array of 'GenCtgSelSelection' objects matching the specified values.
	 */
	
	public static GenCtgSelSelection[] getByCategoryTreeId(AustinContext aCtx,   
          	int selCompanyId   ,
          	int selCatTreeId  ) 
   throws AustinException
	{
		String[] strings = null;
		int[] ints =
		{
			 	selCompanyId,
 	selCatTreeId	
  };
    String errorMessage = "Failed to execute 'getByCategoryTreeId' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_GETBYCATEGORYTREEID;
    IQuery query = aCtx.getDBContext().newQuery(queryName, ints, strings);
    query.setErrMsg(errorMessage);
    IRsProcessor pro = GenCtgSelSelectionTable.inst();
    GenCtgSelSelection[] rs = (GenCtgSelSelection[])query.execute(pro);
    return rs;
	}  
/**
	 * Return the CTG_SEL_SELECTION objects.
	 * @param aCtx Austin context. 
 	 * @param selCompanyId Company ID.
 	 * @param selSelectionType Selection Type.
 	 * @return Array of 'GenCtgSelSelection' objects matching the specified values.
	 */
	
	public static GenCtgSelSelection[] getByCompanyAndType(AustinContext aCtx,   
          	int selCompanyId   ,
          	String selSelectionType  ) 
   throws AustinException
	{
		String[] strings =
		{
 	selSelectionType	
  };
		int[] ints =
		{
 	selCompanyId	
  };
    String errorMessage = "Failed to execute 'getByCompanyAndType' on 'GenCtgSelSelection'.";
    int queryName = QueryXML.GEN_CTG_SEL_SELECTION_GETBYCOMPANYANDTYPE;
    IQuery query = aCtx.getDBContext().newQuery(queryName, ints, strings);
    query.setErrMsg(errorMessage);
    IRsProcessor pro = GenCtgSelSelectionTable.inst();
    GenCtgSelSelection[] rs = (GenCtgSelSelection[])query.execute(pro);
    return rs;
	}  
/**
	 * Update a SELECTION object in the database.
	 * @param aCtx Austin context. 
 	 * @param updateObject A 'GenCtgSelSelection' instance.
	 * @return The number of rows affected by the update call.
	 */
	public static int updateSelection(AustinContext aCtx, GenCtgSelSelection updateObject) 
   throws AustinException
	{    
    	GenCtgSelSelection _tmpUpdateObject = (GenCtgSelSelection) updateObject;
		String errorMessage = "Failed to execute 'updateSelection' on 'GenCtgSelSelection'.";
		int queryName = QueryXML.GEN_CTG_SEL_SELECTION_UPDATESELECTION;
		// Only company, catalog and selection id are bound as ints, and only name and type as
		// strings. Version, category tree, object group and hidden flag are not passed to the
		// update.
		int[] ints =
		{
			 	_tmpUpdateObject.getCompanyId(),
		 	_tmpUpdateObject.getCatalogId(),
 	_tmpUpdateObject.getSelectionId()	
  };
		String[] strings =
		{
			 	_tmpUpdateObject.getSelectionName(),
 	_tmpUpdateObject.getSelectionType()	
  };
    int rtn = 0;
    int ret = 0;
    rtn = aCtx.getDBContext().executeUpdate(queryName, ints, strings, errorMessage);
    // A zero row count, for example when no row matches the key, is raised as AustinException.
    if(rtn == 0)
    {
        throw new AustinException(errorMessage);
    }
    return rtn;
	}	    

    
    /**
     * Load a class by name.
     * @param aClsName Class name
     * @return The loaded class
     */
    static Class classForName(String aClsName)
    {
        Class rtn;
        try
        {
            // ClassNotFoundException is turned into NoClassDefFoundError, an Error, so callers
            // need no checked-exception handling. A missing class ends static initialisation.
            rtn = Class.forName(aClsName);
        }
        catch( ClassNotFoundException ex )
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return rtn;
    }
}
