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
 * Row mapper and schema descriptor for table tctg_agd_attr_group_dyn_node. All metadata lives in
 * mutable public static collections filled once by the static initializer, so every instance
 * shares it and any caller can change it.
 */
public 
class GenCtgAgdAttrGroupDynNodeTable
	implements IRsProcessor, IGenDBTable 
{

	/*
	 * class fields
	 */
	private static Logger logger = Logger.getLogger ( GenCtgAgdAttrGroupDynNodeTable.class.getName() ); 
	private Object[] _arrayTypeObj = GenCtgAgdAttrGroupDynNode.EMPTY_ARRAY;
	/**
	 * Single shared processor; it holds no per-call state, so concurrent queries can reuse it.
	 */
	private static GenCtgAgdAttrGroupDynNodeTable _inst = new GenCtgAgdAttrGroupDynNodeTable();
	
	/**
	 * Values used by processRecord for NULL columns; all are set to -1 at the end of the static
	 * initializer.
	 */
	public static int ATTR_GROUP_ID_DEFAULT_VALUE;
	public static int COMPANY_ID_DEFAULT_VALUE;
	public static int SPEC_ID_DEFAULT_VALUE;
	public static int NODE_ID_DEFAULT_VALUE;
	public static int VERSION_ID_DEFAULT_VALUE;
	public static int NEXT_VERSION_ID_DEFAULT_VALUE;
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
	
	

	/*
	 * IGenDBTable interface implementation
	 */
	public String getTableName()
	{
		return "tctg_agd_attr_group_dyn_node";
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
	
	public String getIndexType(String indexName)
	{
		HashMap index = (HashMap) indexInfo.get(indexName);
		// Returns null for an unknown index name rather than throwing.
		return (index != null) ? (String) index.get("TYPE") : null;
	}
	
	public boolean isIndexUnique(String indexName)
	{
		String indexType = getIndexType(indexName);
		// Both UNIQUE_INDEX and UNIQUE_KEY count as unique; AGD_0_UK is a UNIQUE_KEY, ICTG_AGD_0
		// is not.
		return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
	}
	
	public ArrayList getIndexColumns(String indexName)
	{
		// Returns the live shared list, so changes by the caller alter the table metadata.
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql()
	{
		return tableInfo != null ? (String) tableInfo.get("DROP_STMT") : null;
	}

	public String getCreateSql()
	{
		return tableInfo != null ? (String) tableInfo.get("CREATE_STMT") : null;
	}

	public String getSynonymSql()
	{
		return tableInfo != null ? (String) tableInfo.get("SYNONYM_STMT") : null;
	}

	public String getIndexDropSql(String indexName)
	{
		HashMap index = (HashMap) indexInfo.get(indexName);
		return index != null ? (String) index.get("DROP_STMT") : null;
	}
	
	public String getIndexCreateSql(String indexName)
	{
		HashMap index = (HashMap) indexInfo.get(indexName);
		return index != null ? (String) index.get("CREATE_STMT") : null;
	}



	/**
	 * Returns an instance of GenCtgAgdAttrGroupDynNodeTable ResultSet processor.
	 * 
	 * @return an instance of GenCtgAgdAttrGroupDynNodeTable ResultSet processor
	 */
	public static IRsProcessor inst() 
	{
		return _inst;
	}
	
	/**
	 * Iterates ResultSet and constructs array of GenCtgAgdAttrGroupDynNode objects.
	 * 
	 * @param rs result set
	 * @param ctx application context
	 * 
	 * @return array of GenCtgAgdAttrGroupDynNode objects as Object
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		ArrayList list = new ArrayList();
		int i = 0;

		// beginIteration and endIteration are not in a finally block, so an exception thrown by
		// rs.next or processRecord leaves the iteration open in the perf log.
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next())
		{
			i++;
			GenCtgAgdAttrGroupDynNode bean = processRecord(ctx,rs);
			// A null bean is never added, but the loop counter still counts every row read.
			if (bean != null) list.add(bean);
		}
		// Passing the shared empty array makes toArray build a correctly typed array of
		// GenCtgAgdAttrGroupDynNode, which the callers' casts depend on; with no rows it returns
		// that empty array, never null.
		Object[] beans = list.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return beans;
	}
	
	/**
	 * Creates new GenCtgAgdAttrGroupDynNode object from ResultSet record.
	 * 
	 * @param rs ResultSet
	 * @param ctx application context
	 * 
	 * @return new GenCtgAgdAttrGroupDynNode object
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public static GenCtgAgdAttrGroupDynNode processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		int i;
		// JDBC getInt returns 0 for SQL NULL, so wasNull is consulted only when the value is 0; a
		// NULL column becomes -1 while a stored 0 is kept as 0. Columns are read by position 1 to
		// 6, so the select list must follow the constructor's argument order.
		int attrGroupId = (i = rs.getInt(1)) == 0 ? (rs.wasNull() ? ATTR_GROUP_ID_DEFAULT_VALUE : i) : i;
		int companyId = (i = rs.getInt(2)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : i) : i;
		int specId = (i = rs.getInt(3)) == 0 ? (rs.wasNull() ? SPEC_ID_DEFAULT_VALUE : i) : i;
		int nodeId = (i = rs.getInt(4)) == 0 ? (rs.wasNull() ? NODE_ID_DEFAULT_VALUE : i) : i;
		int versionId = (i = rs.getInt(5)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : i) : i;
		int nextVersionId = (i = rs.getInt(6)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : i) : i;

		return new GenCtgAgdAttrGroupDynNode(attrGroupId, companyId, specId, nodeId, versionId, nextVersionId);
	}

	/**
	 * Executes dynamic select query and returns array of GenCtgAgdAttrGroupDynNode objects.
	 * 
	 * @param ctx application context
	 * @param query select query text
	 * 
	 * @return array of GenCtgAgdAttrGroupDynNode objects
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public static GenCtgAgdAttrGroupDynNode[] execDynQuery(AustinContext ctx, String query) throws AustinException
	{
		GenCtgAgdAttrGroupDynNode[] resultArray = (GenCtgAgdAttrGroupDynNode[]) ctx.getDBContext()
			.newQuery(query).execute(inst());

		return resultArray;
	}

	/**
	 * Inserts GenCtgAgdAttrGroupDynNode object to database.
	 * 
	 * @param obj object
	 * @param ctx application context
	 * 
	 * @return number of dumped records
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public static int insert(AustinContext ctx, GenCtgAgdAttrGroupDynNode obj) throws AustinException
	{
		GenCtgAgdAttrGroupDynNode jb__ = obj;
		String errMsg = "Failed to insert 'GenCtgAgdAttrGroupDynNode' object.";

		// The parameter order must match the placeholders of the insert statement; a null obj
		// fails here with a NullPointerException.
		int[] intParams = new int[] 
		{
			jb__.getAttrGroupId(),
			jb__.getCompanyId(),
			jb__.getSpecId(),
			jb__.getNodeId(),
			jb__.getVersionId(),
			jb__.getNextVersionId(),
		};
		String[] strParams = (String[]) null;
		
		int res = ctx.getDBContext().executeUpdate( QueryXML.GEN_CTG_AGD_ATTR_GROUP_DYN_NODE_INSERT, intParams, strParams, errMsg );
		// A zero update count is turned into an exception, so the method returns only a positive
		// count.
		if (res == 0) 
		{
			throw new AustinException(errMsg); 
		}
		return res;
	}

	/**
	 * Executes 'getByAttrGroupVersion' query.
	 * 
	 * @param ctx application context
	 * @param attrGroupId attribute group id
	 * @param companyId company id
	 * @param versionId version id
	 * 
	 * @return array of GenCtgAgdAttrGroupDynNode objects
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public static GenCtgAgdAttrGroupDynNode[] getByAttrGroupVersion(AustinContext ctx, int attrGroupId, int companyId, int versionId) throws AustinException
	{
		// The three values bind in this order to the statement's placeholders.
		int[] intParams = new int[] {attrGroupId,companyId,versionId};
		String[] strParams = (String[]) null;
		String errMsg = "Failed to execute 'getByAttrGroupVersion' on 'GenCtgAgdAttrGroupDynNode'.";
		
		IQuery q = ctx.getDBContext().newQuery( QueryXML.GEN_CTG_AGD_ATTR_GROUP_DYN_NODE_GETBYATTRGROUPVERSION, intParams, strParams );
		q.setErrMsg(errMsg);
		GenCtgAgdAttrGroupDynNode[] resultArray = (GenCtgAgdAttrGroupDynNode[]) q.execute( inst() );
		return resultArray;
	}

	/**
	 * Executes 'getByAttrGroupSpecNodeVersion' query.
	 * 
	 * @param ctx application context
	 * @param attrGroupId attribute group id
	 * @param specId spec id
	 * @param nodeId node id
	 * @param versionId version id
	 * @param nextVersionId next version id
	 * 
	 * @return either GenCtgAgdAttrGroupDynNode object or null if record not found
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public static GenCtgAgdAttrGroupDynNode getByAttrGroupSpecNodeVersion(AustinContext ctx, int attrGroupId, int specId, int nodeId, int versionId, int nextVersionId) throws AustinException
	{
		// The order attr group, spec, node, version, next version must match the statement;
		// company id is not part of this lookup.
		int[] intParams = new int[] {attrGroupId,specId,nodeId,versionId,nextVersionId};
		String[] strParams = (String[]) null;
		String errMsg = "Failed to execute 'getByAttrGroupSpecNodeVersion' on 'GenCtgAgdAttrGroupDynNode'.";
		
		IQuery q = ctx.getDBContext().newQuery( QueryXML.GEN_CTG_AGD_ATTR_GROUP_DYN_NODE_GETBYATTRGROUPSPECNODEVERSION, intParams, strParams );
		q.setErrMsg(errMsg);
		GenCtgAgdAttrGroupDynNode[] resultArray = (GenCtgAgdAttrGroupDynNode[]) q.execute( inst() );
		// More than one row is treated as an error, not silently truncated; the unique key
		// agd_0_uk covers attr group, spec, node and next version but not version id, so this
		// query can only be unique if the data keeps it so.
		if (resultArray.length > 1)
		{
			throw new AustinException("Too many values returned by GenCtgAgdAttrGroupDynNode.getByAttrGroupSpecNodeVersion(...).");
		}
		if (resultArray.length == 1)
		{
			return resultArray[0];
		}
		// Null means no row matched; callers must check for it.
		return null;
	}

	/**
	 * Executes 'getBySpecVersion' query.
	 * 
	 * @param ctx application context
	 * @param companyId company id
	 * @param specId spec id
	 * @param versionId version id
	 * 
	 * @return array of GenCtgAgdAttrGroupDynNode objects
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public static GenCtgAgdAttrGroupDynNode[] getBySpecVersion(AustinContext ctx, int companyId, int specId, int versionId) throws AustinException
	{
		int[] intParams = new int[] {companyId,specId,versionId};
		String[] strParams = (String[]) null;
		String errMsg = "Failed to execute 'getBySpecVersion' on 'GenCtgAgdAttrGroupDynNode'.";
		
		IQuery q = ctx.getDBContext().newQuery( QueryXML.GEN_CTG_AGD_ATTR_GROUP_DYN_NODE_GETBYSPECVERSION, intParams, strParams );
		q.setErrMsg(errMsg);
		GenCtgAgdAttrGroupDynNode[] resultArray = (GenCtgAgdAttrGroupDynNode[]) q.execute( inst() );
		return resultArray;
	}

	/**
	 * Executes 'delByAttrGroupId' statement.
	 * 
	 * @param ctx application context
	 * @param attrGroupId attribute group id
	 * 
	 * @return int number of affected records in database
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public static int delByAttrGroupId(AustinContext ctx, int attrGroupId) throws AustinException
	{
		int[] intParams = new int[] {attrGroupId};
		String[] strParams = (String[]) null;
		String errMsg = "Failed to execute 'delByAttrGroupId' on 'GenCtgAgdAttrGroupDynNode'.";
		
		// Deleting no rows is not an error here; zero is returned as is.
		int ids = ctx.getDBContext().executeUpdate( QueryXML.GEN_CTG_AGD_ATTR_GROUP_DYN_NODE_DELBYATTRGROUPID, intParams, strParams, errMsg );

		return ids;
	}

	/**
	 * Executes 'delByAttrGroupIdVerId' statement.
	 * 
	 * @param ctx application context
	 * @param attrGroupId attribute group id
	 * @param companyId company id
	 * @param versionId version id
	 * 
	 * @return int number of affected records in database
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public static int delByAttrGroupIdVerId(AustinContext ctx, int attrGroupId, int companyId, int versionId) throws AustinException
	{
		int[] intParams = new int[] {attrGroupId,companyId,versionId};
		String[] strParams = (String[]) null;
		String errMsg = "Failed to execute 'delByAttrGroupIdVerId' on 'GenCtgAgdAttrGroupDynNode'.";
		
		int ids = ctx.getDBContext().executeUpdate( QueryXML.GEN_CTG_AGD_ATTR_GROUP_DYN_NODE_DELBYATTRGROUPIDVERID, intParams, strParams, errMsg );

		return ids;
	}

	/**
	 * Executes 'delByAttrGroupSpecNodeId' statement.
	 * 
	 * @param ctx application context
	 * @param attrGroupId attribute group id
	 * @param specId spec id
	 * @param nodeId node id
	 * @param versionId version id
	 * @param nextVersionId next version id
	 * 
	 * @return int number of affected records in database
	 * 
	 * @throws AustinException if an error occured while database operation
	 */
	public static int delByAttrGroupSpecNodeId(AustinContext ctx, int attrGroupId, int specId, int nodeId, int versionId, int nextVersionId) throws AustinException
	{
		int[] intParams = new int[] {attrGroupId,specId,nodeId,versionId,nextVersionId};
		String[] strParams = (String[]) null;
		String errMsg = "Failed to execute 'delByAttrGroupSpecNodeId' on 'GenCtgAgdAttrGroupDynNode'.";
		
		int ids = ctx.getDBContext().executeUpdate( QueryXML.GEN_CTG_AGD_ATTR_GROUP_DYN_NODE_DELBYATTRGROUPSPECNODEID, intParams, strParams, errMsg );

		return ids;
	}


    static {
    	// Indexes info
		{
			// Code for Index: 'AGD_0_UK'
			{
	    		HashMap tmp2 = new HashMap();
				tmp2.put("TYPE","UNIQUE_KEY");
    			tmp2.put("DROP_STMT","alter table tctg_agd_attr_group_dyn_node drop \n     constraint agd_0_uk;");
    			tmp2.put("CREATE_STMT","alter table tctg_agd_attr_group_dyn_node add \n     constraint agd_0_uk\n         unique (agd_attr_group_id, agd_spec_id, agd_node_id, agd_next_version_id);");
    			indexInfo.put("AGD_0_UK",tmp2);
			}
		}

    	// Columns info
		{
	    	HashMap tmp = new HashMap();
	    	tmp.put("NAME", "agd_attr_group_id");
	    	tmp.put("TYPE", "number");
	        tmp.put("LENGTH", "9, 0");
	        tableColumns.add(tmp);
		}
		{
	    	HashMap tmp = new HashMap();
	    	tmp.put("NAME", "agd_company_id");
	    	tmp.put("TYPE", "number");
	        tmp.put("LENGTH", "9, 0");
	        tableColumns.add(tmp);
		}
		{
	    	HashMap tmp = new HashMap();
	    	tmp.put("NAME", "agd_spec_id");
	    	tmp.put("TYPE", "number");
	        tmp.put("LENGTH", "9, 0");
	        tableColumns.add(tmp);
		}
		{
	    	HashMap tmp = new HashMap();
	    	tmp.put("NAME", "agd_node_id");
	    	tmp.put("TYPE", "number");
	        tmp.put("LENGTH", "9, 0");
	        tableColumns.add(tmp);
		}
		{
	    	HashMap tmp = new HashMap();
	    	tmp.put("NAME", "agd_version_id");
	    	tmp.put("TYPE", "number");
	        tmp.put("LENGTH", "9, 0");
	        tableColumns.add(tmp);
		}
		{
	    	HashMap tmp = new HashMap();
	    	tmp.put("NAME", "agd_next_version_id");
	    	tmp.put("TYPE", "number");
	        tmp.put("LENGTH", "9, 0");
	        tableColumns.add(tmp);
		}

    	// Table info
    	tableInfo.put("DROP_STMT", "\n drop table tctg_agd_attr_group_dyn_node cascade constraints;");
    	// The {0} placeholder is left for a storage clause to be substituted before execution.
    	// Company id and version id are the only nullable columns, which is why the
    	// NULL-to-default mapping matters for them.
    	tableInfo.put("CREATE_STMT", "\n create table tctg_agd_attr_group_dyn_node\n ( \n     agd_attr_group_id             number(9, 0) not null,\n     agd_company_id                number(9, 0),\n     agd_spec_id                   number(9, 0) not null,\n     agd_node_id                   number(9, 0) not null,\n     agd_version_id                number(9, 0),\n     agd_next_version_id           number(9, 0) not null,\n     constraint agd_0_uk\n         unique (agd_attr_group_id, agd_spec_id, agd_node_id, agd_next_version_id)\n ) {0};\n \n ");
    	tableInfo.put("SYNONYM_STMT", "\n drop synonym agd;\n create synonym agd for tctg_agd_attr_group_dyn_node;\n \n ");

		{
			ArrayList tmp = new ArrayList();
			// Code for Index: 'ICTG_AGD_0'
			{
	    		HashMap tmp2 = new HashMap();
	    		// Column order here must match the index definition: version id comes last, after
	    		// next version id.
	    		tmp.add("AGD_ATTR_GROUP_ID");
	    		tmp.add("AGD_SPEC_ID");
	    		tmp.add("AGD_NODE_ID");
	    		tmp.add("AGD_NEXT_VERSION_ID");
	    		tmp.add("AGD_VERSION_ID");
				indexes.put("ICTG_AGD_0",tmp);
				indexList.add("ICTG_AGD_0");
				tmp2.put("TYPE","NON_UNIQUE_INDEX");
    			tmp2.put("DROP_STMT","drop index ictg_agd_0;");
    			tmp2.put("CREATE_STMT","create index ictg_agd_0 on tctg_agd_attr_group_dyn_node (\n         agd_attr_group_id,\n         agd_spec_id,\n         agd_node_id,\n         agd_next_version_id,\n         agd_version_id\n )\n {0};");
    			indexInfo.put("ICTG_AGD_0",tmp2);
			}
		}

		{
			ArrayList list = new ArrayList();
			// code for index: 'AGD_0_UK'
			{
	    		list.add("AGD_ATTR_GROUP_ID");
	    		list.add("AGD_SPEC_ID");
	    		list.add("AGD_NODE_ID");
	    		list.add("AGD_NEXT_VERSION_ID");
				// This column list must stay in step with the unique clause in the constraint
				// statements above.
				indexes.put("AGD_0_UK",list);
				indexList.add("AGD_0_UK");
			}
		}

		// These assignments come after the metadata setup but still within class initialization,
		// so they are in place before any static method can run.
		ATTR_GROUP_ID_DEFAULT_VALUE = -1;
		COMPANY_ID_DEFAULT_VALUE = -1;
		SPEC_ID_DEFAULT_VALUE = -1;
		NODE_ID_DEFAULT_VALUE = -1;
		VERSION_ID_DEFAULT_VALUE = -1;
		NEXT_VERSION_ID_DEFAULT_VALUE = -1;
    }

}
