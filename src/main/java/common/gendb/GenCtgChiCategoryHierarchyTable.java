/*
 * Describes the table tctg_chi_category_hierarchy to a generic database layer and maps its rows to
 * GenCtgChiCategoryHierarchy objects. A static initializer fills shared static maps and lists with
 * column descriptions, index column lists and DDL text, and the instance getters return these. The
 * static query methods pack their int arguments into parameter arrays and run named queries
 * through the context's DB context. Select queries pass the single shared instance as the row
 * processor, and its process method builds one object per row through processRecord. SQL NULL
 * columns become the -1 *_DEFAULT_VALUE fields.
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
 * <PRE>
 * TABLE NAME	    	: tctg_chi_category_hierarchy
 * </PRE>
 * <br>
 */

public class GenCtgChiCategoryHierarchyTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger.getLogger(GenCtgChiCategoryHierarchyTable.class.getName());
	/**
	 * toArray builds its result with this array's runtime type, which is what lets the query
	 * methods cast the result of execute to GenCtgChiCategoryHierarchy[].
	 */
	private Object[] _arrayTypeObj = GenCtgChiCategoryHierarchy.EMPTY_ARRAY;
	/**
	 * One shared instance serves every query, since process keeps all its state in locals.
	 */
	private static GenCtgChiCategoryHierarchyTable _inst = new GenCtgChiCategoryHierarchyTable();
	
	/* table name */ 
	public String getTableName()
	{ 
		return("tctg_chi_category_hierarchy");
	}


	/* table columns */
	public static ArrayList tableColumns = new ArrayList();
    /**
     * Returns the static list itself, so changes made by a caller are seen by every instance and
     * every later caller.
     */
    public ArrayList getColumns()
    {
		return(tableColumns);
	}
    
    
	/* Indexes */
	public static HashMap indexes = new HashMap();
	/**
	 * Holds index names in the order the static block adds them: ICTG_CHI_0, then ICTG_CHI_1. The
	 * unique key CHI_0_UK is not in this list.
	 */
	public static ArrayList indexList = new ArrayList();
	/**
	 * Maps each non-unique index name to its ordered list of upper-case column names.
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
	 * Lookup is case-sensitive on the upper-case keys: "CHI_0_UK" gives "UNIQUE_KEY", "ICTG_CHI_0"
	 * gives "NON_UNIQUE_INDEX", and "ictg_chi_0" or any unknown name gives null.
	 */
	public String getIndexType(String index)
	{
		String type = null;
		HashMap index_info = (HashMap) indexInfo.get(index);
		if ( null != index_info )
			type = (String) index_info.get("TYPE");
		return(type);
	}
	public boolean isIndexUnique(String index)
	{
		String type = getIndexType(index);
		// The literals are the receivers of equals, so a null type yields false rather than an
		// exception. Here only CHI_0_UK is unique.
		return( "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type) );
	}
	public ArrayList getIndexColumns(String index_name)
	{
		// Returns null for CHI_0_UK, because that key is registered only in indexInfo and not in
		// indexes.
		return((ArrayList)this.getIndexes().get(index_name));
	}



	/* table and indexes info */    	
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps each upper-case index or key name to its own map with TYPE, DROP_STMT and CREATE_STMT
	 * entries. tableInfo holds the table-level statements under the same statement keys.
	 */
	public static HashMap indexInfo = new HashMap();


	public String getDropSql()
	{
		String ret = null;
		if ( null != tableInfo )
			ret = (String) tableInfo.get("DROP_STMT");
		return(ret);
	}

	
	/**
	 * The statement ends with a literal {0} placeholder, and it is returned with the placeholder
	 * still in place.
	 */
	public String getCreateSql()
	{
		String ret = null;
		if ( null != tableInfo )
			ret = (String) tableInfo.get("CREATE_STMT");
		return(ret);
	}


	/**
	 * Returns a single string holding two statements: a drop synonym followed by a create synonym.
	 */
	public String getSynonymSql()
	{
		String ret = null;
		if ( null != tableInfo )
			ret = (String) tableInfo.get("SYNONYM_STMT");
		return(ret);
	}


	/**
	 * Returns null when the name is not a key of indexInfo.
	 */
	public String getIndexDropSql(String indexName)
	{
		String ret = null;
		HashMap index_info = (HashMap) indexInfo.get(indexName);
		if ( null != index_info )
			ret = (String) index_info.get("DROP_STMT");
		return(ret);
	}


	/**
	 * For the two indexes the text ends with a {0} placeholder. For CHI_0_UK it is an alter table
	 * statement with no placeholder.
	 */
	public String getIndexCreateSql(String indexName)
	{
		String ret = null;
		HashMap index_info = (HashMap) indexInfo.get(indexName);
		if ( null != index_info )
			ret = (String) index_info.get("CREATE_STMT");
		return(ret);
	}



   	
//
// 	Table Columns: 
//     <COLUMN NAME="chi_company_id" TYPE="number" LENGTH="9" />
//     <COLUMN NAME="chi_cat_tree_id" TYPE="number" LENGTH="9, 0" />
//     <COLUMN NAME="chi_parent_id" TYPE="number" LENGTH="9, 0" />
//     <COLUMN NAME="chi_child_id" TYPE="number" LENGTH="9, 0" />
//     <COLUMN NAME="chi_version_id" TYPE="number" LENGTH="9, 0" />
//     <COLUMN NAME="chi_next_version_id" TYPE="number" LENGTH="9, 0" />
// 	Table Columns
//


  	/**
	 * <br><B>Description: </B>This method is used internally
	 */
	public static IRsProcessor inst() 
	{
		return(_inst);
	}



  	/**
	 * <br><B>Description: </B>This method is used internally
	 */
	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
	{
		// Reads the result set until it is exhausted. With no rows the result is a zero-length
		// typed array rather than null.
		ArrayList list = new ArrayList() ;
		int ctr = 0;
		Object arr[];
		
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
			while(rs.next())
			{
				ctr++;
				GenCtgChiCategoryHierarchy o = processRecord(context,rs);
				if ( null != o ) 
				{
					list.add( o ) ;
				}
			}
		arr = list.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		return(arr);
	}


	/**
	 * Reads columns by position, so any query using this processor must select company, cat tree,
	 * parent, child, version and next version ids in that order.
	 */
	public static GenCtgChiCategoryHierarchy processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
	{
		// Each column reads into iValue and then calls wasNull right away, because wasNull refers
		// only to the most recent get. For example, a NULL parent id reads as 0, wasNull is true,
		// and the field gets -1. A stored 0 stays 0.
		int iValue;
		// getInt returns 0 for SQL NULL, so wasNull() is only checked on 0
		return
		(
			new GenCtgChiCategoryHierarchy
			(
				(0 == (iValue=rs.getInt(1))) ? (( rs.wasNull() ) ? COMPANY_ID_DEFAULT_VALUE : iValue) : iValue
				, (0 == (iValue=rs.getInt(2))) ? (( rs.wasNull() ) ? CAT_TREE_ID_DEFAULT_VALUE : iValue) : iValue
				, (0 == (iValue=rs.getInt(3))) ? (( rs.wasNull() ) ? PARENT_ID_DEFAULT_VALUE : iValue) : iValue
				, (0 == (iValue=rs.getInt(4))) ? (( rs.wasNull() ) ? CHILD_ID_DEFAULT_VALUE : iValue) : iValue
				, (0 == (iValue=rs.getInt(5))) ? (( rs.wasNull() ) ? VERSION_ID_DEFAULT_VALUE : iValue) : iValue
				, (0 == (iValue=rs.getInt(6))) ? (( rs.wasNull() ) ? NEXT_VERSION_ID_DEFAULT_VALUE : iValue) : iValue
			)
		);
	}

	
  	
    public static GenCtgChiCategoryHierarchy[] execDynQuery(AustinContext context, String dynSql) throws AustinException
	{
  		// Runs SQL text supplied by the caller, so its select list has to match the positional
  		// order that processRecord expects. Unlike the named queries, no error message is set.
  		return((GenCtgChiCategoryHierarchy[]) context.getDBContext().newQuery(dynSql).execute(inst()));
	}
      	

    
	/**
     * <br><B>SQL QUERY NAME	: </B>insert 
     */
    public static int insert
	(
		AustinContext context
    , GenCtgChiCategoryHierarchy genObject
		
	) throws AustinException
    {
        
        String err_msg = "Failed to insert 'GenCtgChiCategoryHierarchy' object.";
                
		// Parameters follow the table's column order.
		int[] numericParams = new int[] 
		{
			(int) genObject.getCompanyId()
			, (int) genObject.getCatTreeId()
			, (int) genObject.getParentId()
			, (int) genObject.getChildId()
			, (int) genObject.getVersionId()
			, (int) genObject.getNextVersionId()
			
		};
        
		String[] stringParams = null;
        
		
		int ret_val = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CHI_CATEGORY_HIERARCHY_INSERT,numericParams,stringParams,err_msg);

		// An insert that affects zero rows is treated as a failure. The delete methods below
		// return 0 without throwing.
		if ( ret_val == 0 )
			throw new AustinException(err_msg);

		return(ret_val);
	}


        
		/**
         * <br><B>SQL QUERY NAME	: </B>delByParentChild 
         */
        public static int delByParentChild
    	(
    		AustinContext context
        , int chiCompanyId
        , int chiCatTreeId
        , int chiParentId
        , int chiChildId
        , int chiVersionId
        , int chiNextVersionId
    		
    	) throws AustinException
        {
            
            String err_msg = "Failed to execute 'delByParentChild' on 'GenCtgChiCategoryHierarchy'.";
            
    		// All six columns are bound, version ids included.
    		int[] numericParams = new int[] 
    		{
    			(int) chiCompanyId
    			, (int) chiCatTreeId
    			, (int) chiParentId
    			, (int) chiChildId
    			, (int) chiVersionId
    			, (int) chiNextVersionId
    			
    		};
            
    		String[] stringParams = null;
            
    		// Returns the affected row count, which may be 0.
    		int ret_val = context.getDBContext().
                                    executeUpdate(QueryXML.GEN_CTG_CHI_CATEGORY_HIERARCHY_DELBYPARENTCHILD
                                            ,numericParams,stringParams,err_msg);

    		return(ret_val);
    	}
            

    
	/**
     * <br><B>SQL QUERY NAME	: </B>delByChildIdAllVersions 
     */
    public static int delByChildIdAllVersions
	(
		AustinContext context
    , int chiCompanyId
    , int chiCatTreeId
    , int chiChildId
		
	) throws AustinException
    {
        
        String err_msg = "Failed to execute 'delByChildIdAllVersions' on 'GenCtgChiCategoryHierarchy'.";
        
		// Binds no version columns, so every version of the child row within the company and tree
		// is matched.
		int[] numericParams = new int[] 
		{
			(int) chiCompanyId
			, (int) chiCatTreeId
			, (int) chiChildId
			
		};
        
		String[] stringParams = null;
        
		int ret_val = context.getDBContext().
                                executeUpdate(QueryXML.GEN_CTG_CHI_CATEGORY_HIERARCHY_DELBYCHILDIDALLVERSIONS
                                        ,numericParams,stringParams,err_msg);

		return(ret_val);
	}
        

    
	/**
     * <br><B>SQL QUERY NAME	: </B>delByCatTreeId 
     */
    public static int delByCatTreeId
	(
		AustinContext context
    , int chiCompanyId
    , int chiCatTreeId
		
	) throws AustinException
    {
        
        String err_msg = "Failed to execute 'delByCatTreeId' on 'GenCtgChiCategoryHierarchy'.";
        
		// Binds only company and tree, so it matches every hierarchy row of that tree.
		int[] numericParams = new int[] 
		{
			(int) chiCompanyId
			, (int) chiCatTreeId
			
		};
        
		String[] stringParams = null;
        
		int ret_val = context.getDBContext().
                                executeUpdate(QueryXML.GEN_CTG_CHI_CATEGORY_HIERARCHY_DELBYCATTREEID
                                        ,numericParams,stringParams,err_msg);

		return(ret_val);
	}
        

    

	/**
     * <br><B>SQL QUERY NAME	: </B>getByParentId 
     */
    public static GenCtgChiCategoryHierarchy[] getByParentId
	(
		AustinContext context
    , int chiCompanyId
    , int chiCatTreeId
    , int chiParentId
    , int chiChildId
    , int chiVersionId
		
	) throws AustinException
    {
        
        String err_msg = "Failed to execute 'getByParentId' on 'GenCtgChiCategoryHierarchy'.";
        
		// Binds the same five values in the same order as getByChildId. The two methods differ
		// only in the named query they run.
		int[] numericParams = new int[] 
		{
			(int) chiCompanyId
			, (int) chiCatTreeId
			, (int) chiParentId
			, (int) chiChildId
			, (int) chiVersionId
			
		};
        
		String[] stringParams = null;

		IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_CHI_CATEGORY_HIERARCHY_GETBYPARENTID, numericParams, stringParams);
		q.setErrMsg(err_msg);
		// Yields an empty array when no rows match.
		return((GenCtgChiCategoryHierarchy[]) (q.execute(inst())));
	}
        

    

	/**
     * <br><B>SQL QUERY NAME	: </B>getByChildId 
     */
    public static GenCtgChiCategoryHierarchy[] getByChildId
	(
		AustinContext context
    , int chiCompanyId
    , int chiCatTreeId
    , int chiParentId
    , int chiChildId
    , int chiVersionId
		
	) throws AustinException
    {
        
        String err_msg = "Failed to execute 'getByChildId' on 'GenCtgChiCategoryHierarchy'.";
        
		int[] numericParams = new int[] 
		{
			(int) chiCompanyId
			, (int) chiCatTreeId
			, (int) chiParentId
			, (int) chiChildId
			, (int) chiVersionId
			
		};
        
		String[] stringParams = null;

		IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_CHI_CATEGORY_HIERARCHY_GETBYCHILDID, numericParams, stringParams);
		q.setErrMsg(err_msg);
		return((GenCtgChiCategoryHierarchy[]) (q.execute(inst())));
	}
        

    

	/**
     * <br><B>SQL QUERY NAME	: </B>getByCtrId 
     */
    public static GenCtgChiCategoryHierarchy[] getByCtrId
	(
		AustinContext context
    , int chiCompanyId
    , int chiCatTreeId
    , int chiParentId
    , int chiChildId
		
	) throws AustinException
    {
        
        String err_msg = "Failed to execute 'getByCtrId' on 'GenCtgChiCategoryHierarchy'.";
        
		// Binds four ids and leaves out the version.
		int[] numericParams = new int[] 
		{
			(int) chiCompanyId
			, (int) chiCatTreeId
			, (int) chiParentId
			, (int) chiChildId
			
		};
        
		String[] stringParams = null;

		IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_CHI_CATEGORY_HIERARCHY_GETBYCTRID, numericParams, stringParams);
		q.setErrMsg(err_msg);
		return((GenCtgChiCategoryHierarchy[]) (q.execute(inst())));
	}
        


		/**
		 * These are public and not final, so changing one alters what processRecord returns for
		 * NULL columns for every caller.
		 */
		public static int COMPANY_ID_DEFAULT_VALUE = -1;
	        	    
		public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
	        	    
		public static int PARENT_ID_DEFAULT_VALUE = -1;
	        	    
		public static int CHILD_ID_DEFAULT_VALUE = -1;
	        	    
		public static int VERSION_ID_DEFAULT_VALUE = -1;
	        	    
		public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
	  	  


	/* Initialize the table metadata */

	static	 
	{
		// The static block reuses these locals, but each key or index gets a fresh map and list,
		// so no stored entry is shared.
		HashMap index_info;
		ArrayList index_columns;  
		HashMap table_column;


		/* unique key info */
		index_info = new HashMap();
		index_info.put("TYPE", "UNIQUE_KEY");
		index_info.put("DROP_STMT",
			"alter table tctg_chi_category_hierarchy drop \n     constraint chi_0_uk;"
			);
		index_info.put("CREATE_STMT",
			"alter table tctg_chi_category_hierarchy add \n     constraint chi_0_uk\n         unique (chi_parent_id, chi_child_id, chi_next_version_id);"
			);
		// Registered only in indexInfo: getIndexType, isIndexUnique and the index SQL getters see
		// it, while getIndexList and getIndexes do not.
		indexInfo.put("CHI_0_UK", index_info);

		
		/* table and indexes info */			
			tableInfo.put("DROP_STMT",
				"\n drop table tctg_chi_category_hierarchy cascade constraints;"
				);
			// The text ends with a {0} placeholder after the column list.
			tableInfo.put("CREATE_STMT",
				"\n create table tctg_chi_category_hierarchy" +
				"\n ( " +
				"\n     chi_company_id                number(9)," +
				"\n     chi_cat_tree_id               number(9, 0)," +
				"\n     chi_parent_id                 number(9, 0)," +
				"\n     chi_child_id                  number(9, 0)," +
				"\n     chi_version_id                number(9, 0)," +
				"\n     chi_next_version_id           number(9, 0)" +
				"\n ) {0};\n \n "
				);
			tableInfo.put("SYNONYM_STMT",
				""
					+ "\n drop synonym chi;"
					+ "\n create synonym chi for tctg_chi_category_hierarchy;"
					+ "\n \n "
				);

			

		
		/* columns info */
		table_column = new HashMap();
		// Column entries are added in the same order as the positions processRecord reads.
		table_column.put("NAME", "chi_company_id");
		table_column.put("TYPE", "number");
		table_column.put("LENGTH", "9");
		tableColumns.add(table_column);
		        
		/* columns info */
		table_column = new HashMap();
		table_column.put("NAME", "chi_cat_tree_id");
		table_column.put("TYPE", "number");
		table_column.put("LENGTH", "9, 0");
		tableColumns.add(table_column);
		        
		/* columns info */
		table_column = new HashMap();
		table_column.put("NAME", "chi_parent_id");
		table_column.put("TYPE", "number");
		table_column.put("LENGTH", "9, 0");
		tableColumns.add(table_column);
		        
		/* columns info */
		table_column = new HashMap();
		table_column.put("NAME", "chi_child_id");
		table_column.put("TYPE", "number");
		table_column.put("LENGTH", "9, 0");
		tableColumns.add(table_column);
		        
		/* columns info */
		table_column = new HashMap();
		table_column.put("NAME", "chi_version_id");
		table_column.put("TYPE", "number");
		table_column.put("LENGTH", "9, 0");
		tableColumns.add(table_column);
		        
		/* columns info */
		table_column = new HashMap();
		table_column.put("NAME", "chi_next_version_id");
		table_column.put("TYPE", "number");
		table_column.put("LENGTH", "9, 0");
		tableColumns.add(table_column);
		 		
			

		
		/* indexes info */
		index_columns = new ArrayList();
		// A new map and a new list are needed here because the unique key's map is already stored
		// in indexInfo.
		index_info = new HashMap();
		
					// Upper-case column names, listed in the same order as the create statement
					// below, with child id leading.
					index_columns.add("CHI_CHILD_ID");
				
					index_columns.add("CHI_NEXT_VERSION_ID");
				
					index_columns.add("CHI_VERSION_ID");
				
					index_columns.add("CHI_COMPANY_ID");
				
					index_columns.add("CHI_CAT_TREE_ID");
				
					index_columns.add("CHI_PARENT_ID");
				
				
		// indexes and indexList are filled together so that every listed name has a column list.
		indexes.put("ICTG_CHI_0", index_columns);
		indexList.add("ICTG_CHI_0");
		index_info.put("TYPE", "NON_UNIQUE_INDEX");
		index_info.put("DROP_STMT", "drop index ictg_chi_0;");
		
		index_info.put("CREATE_STMT",
			"create index ictg_chi_0 on tctg_chi_category_hierarchy (" +
			"\n         chi_child_id," +
			"\n         chi_next_version_id," +
			"\n         chi_version_id," +
			"\n         chi_company_id," +
			"\n         chi_cat_tree_id," +
			"\n         chi_parent_id" +
			"\n )\n {0};"
			);
		indexInfo.put("ICTG_CHI_0", index_info);
		

		/* indexes info */
		index_columns = new ArrayList();
		index_info = new HashMap();
		
					// Mirrors ICTG_CHI_0, but with parent id leading and child id last.
					index_columns.add("CHI_PARENT_ID");
				
					index_columns.add("CHI_NEXT_VERSION_ID");
				
					index_columns.add("CHI_VERSION_ID");
				
					index_columns.add("CHI_COMPANY_ID");
				
					index_columns.add("CHI_CAT_TREE_ID");
				
					index_columns.add("CHI_CHILD_ID");
				
				
		indexes.put("ICTG_CHI_1", index_columns);
		indexList.add("ICTG_CHI_1");
		index_info.put("TYPE", "NON_UNIQUE_INDEX");
		index_info.put("DROP_STMT", "drop index ictg_chi_1;");
		
		index_info.put("CREATE_STMT",
			"create index ictg_chi_1 on tctg_chi_category_hierarchy (" +
			"\n         chi_parent_id," +
			"\n         chi_next_version_id," +
			"\n         chi_version_id," +
			"\n         chi_company_id," +
			"\n         chi_cat_tree_id," +
			"\n         chi_child_id" +
			"\n )\n {0};"
			);
		indexInfo.put("ICTG_CHI_1", index_info);
	}
}
