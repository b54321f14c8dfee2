/*
 * Describes the tsec_rol_role table and maps its rows to GenSecRolRole objects. A static
 * initializer fills shared maps with the column list, the DDL strings for the table, its synonym
 * and its indexes, and the column list of each index, which the IGenDBTable getters then read
 * back. The data methods hand a named QueryXML query, plus int and String parameter arrays, to the
 * context's DB context. Reads pass the singleton from inst() as the result set processor, whose
 * process method turns each row into a GenSecRolRole through processRecord and returns them all as
 * a typed array.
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

public class GenSecRolRoleTable implements IRsProcessor, IGenDBTable {

	private static Logger logger = Logger.getLogger(GenSecRolRoleTable.class.getName());

	/**
	 * Maps each index name to its ordered list of upper case column names; the primary key
	 * ROL_0_PK is listed here too.
	 */
	public static HashMap indexes = new HashMap();
	/**
	 * Index names in the order they were added: ISEC_ROL_0, ISEC_ROL_1, then ROL_0_PK.
	 */
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Holds the table's DROP_STMT, CREATE_STMT and SYNONYM_STMT strings.
	 */
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps an index or constraint name to a map of its TYPE, DROP_STMT and CREATE_STMT.
	 */
	public static HashMap indexInfo = new HashMap();
	/**
	 * Typed empty array given to toArray so that process returns a real GenSecRolRole[] which
	 * callers can cast; because it is empty, toArray allocates a new array of that type each time.
	 */
	private Object[] _arrayTypeObj = GenSecRolRole.EMPTY_ARRAY; 
	/**
	 * Single stateless processor shared by all reads; inst() returns it.
	 */
	private static GenSecRolRoleTable _inst = new GenSecRolRoleTable();
	/**
	 * Values that processRecord substitutes when a column is SQL NULL.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int ROLE_ID_DEFAULT_VALUE = -1;
	public static String ROLE_NAME_DEFAULT_VALUE ="";
	public static String ROLE_DESC_DEFAULT_VALUE ="";
	static {
	    HashMap oneIndex ;

	    // Table Info
	    HashMap oneColumn;
	    // The primary key constraint is only added to indexInfo here; its column list is added to
	    // indexes and indexList at the end of this block.
	    oneIndex = new HashMap(); 
	    oneIndex.put("TYPE", "PRIMARY_KEY");
	    oneIndex.put("DROP_STMT", "alter table tsec_rol_role drop \n     constraint rol_0_pk;");
	    oneIndex.put("CREATE_STMT","alter table tsec_rol_role add \n     constraint rol_0_pk\n         primary key (rol_role_id);");
	    indexInfo.put("ROL_0_PK", oneIndex);
	    oneColumn = new HashMap(); 
	    oneColumn.put("NAME", "rol_company_id");
	    oneColumn.put("TYPE", "number");
	    oneColumn.put("LENGTH", "9, 0");
	    tableColumns.add(oneColumn);
	    oneColumn = new HashMap(); 
	    oneColumn.put("NAME", "rol_role_id");
	    oneColumn.put("TYPE", "number");
	    oneColumn.put("LENGTH", "9, 0");
	    tableColumns.add(oneColumn);
	    oneColumn = new HashMap(); 
	    oneColumn.put("NAME", "rol_role_name");
	    oneColumn.put("TYPE", "varchar2");
	    oneColumn.put("LENGTH", "100");
	    tableColumns.add(oneColumn);
	    oneColumn = new HashMap(); 
	    oneColumn.put("NAME", "rol_role_desc");
	    oneColumn.put("TYPE", "varchar2");
	    oneColumn.put("LENGTH", "200");
	    tableColumns.add(oneColumn);
	    tableInfo.put("DROP_STMT", "\n drop table tsec_rol_role cascade constraints;");    
	    // The {0} slot after the closing parenthesis is left unfilled here, as are the slots in
	    // the index CREATE_STMT strings.
	    tableInfo.put("CREATE_STMT", "\n create table tsec_rol_role\n ( \n     rol_company_id                number(9, 0),\n     rol_role_id                   number(9, 0) not null,\n     rol_role_name                 varchar2(100),\n     rol_role_desc                 varchar2(200),\n     constraint rol_0_pk\n         primary key (rol_role_id)\n ) {0};\n \n ");    
	    tableInfo.put("SYNONYM_STMT", "\n drop synonym rol;\n create synonym rol for tsec_rol_role;\n \n ");
	    // Index Info
	    ArrayList oneIndexList; 
	    HashMap oneIndexInfo;
	    oneIndexList = new ArrayList(); 
	    oneIndexInfo = new HashMap();
	    oneIndexList.add("ROL_ROLE_ID");
	    oneIndexList.add("ROL_ROLE_NAME");
	    indexes.put("ISEC_ROL_0", oneIndexList); 
	    indexList.add("ISEC_ROL_0");
	    oneIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
	    oneIndexInfo.put("DROP_STMT", "drop index isec_rol_0;");
	    oneIndexInfo.put("CREATE_STMT", "create index isec_rol_0 on tsec_rol_role (\n         rol_role_id,\n         rol_role_name\n )\n {0};");
	    indexInfo.put("ISEC_ROL_0", oneIndexInfo);
	    oneIndexList = new ArrayList(); 
	    oneIndexInfo = new HashMap();
	    oneIndexList.add("ROL_COMPANY_ID");
	    oneIndexList.add("ROL_ROLE_ID");
	    oneIndexList.add("ROL_ROLE_NAME");
	    indexes.put("ISEC_ROL_1", oneIndexList); 
	    indexList.add("ISEC_ROL_1");
	    oneIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
	    oneIndexInfo.put("DROP_STMT", "drop index isec_rol_1;");
	    oneIndexInfo.put("CREATE_STMT", "create index isec_rol_1 on tsec_rol_role (\n         rol_company_id,\n         rol_role_id,\n         rol_role_name\n )\n {0};");
	    indexInfo.put("ISEC_ROL_1", oneIndexInfo);
	    oneIndexList = new ArrayList(); 
	    oneIndexList.add("ROL_ROLE_ID");
	    indexes.put("ROL_0_PK", oneIndexList); 
	    indexList.add("ROL_0_PK");
	}
	
	public String getTableName() {
	    return "tsec_rol_role";    
	}
	
	/**
	 * Returns the shared static list itself, so any change a caller makes is seen by every user of
	 * the class.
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
	 * Returns the TYPE entry from indexInfo, or null for a name that indexInfo does not hold.
	 */
	public String getIndexType(String index) {
	    HashMap temp = (HashMap)indexInfo.get(index);
	    if (null != temp) {
	        return (String)temp.get("TYPE");
	    } else {
	        return null;
	    }
	    
	}
	
	/**
	 * Only UNIQUE_INDEX and UNIQUE_KEY count as unique; a name with no indexInfo entry gives a
	 * null type and so returns false.
	 */
	public boolean isIndexUnique(String index) {
	    String type = getIndexType(index);
	    if ("UNIQUE_INDEX".equals(type) || ("UNIQUE_KEY".equals(type))) {
	        return true;
	    } else {
	        return false;    
	    }
	    
	}
	
	/**
	 * Returns the list stored in the shared map itself, or null for an unknown index.
	 */
	public ArrayList getIndexColumns(String index) {
	    return (ArrayList)getIndexes().get(index);
	}
	
	public String getDropSql() {
	    if (null != tableInfo) {
	        return (String)tableInfo.get("DROP_STMT");    
	    } else {
	        return null;
	    }
	    
	}

	public String getCreateSql() {
	    if (null != tableInfo) {
	        return (String)tableInfo.get("CREATE_STMT");    
	    } else {
	        return null;
	    }
	    
	}

	public String getSynonymSql() {
	    if (null != tableInfo) {
	        return (String)tableInfo.get("SYNONYM_STMT");    
	    } else {
	        return null;
	    }
	    
	}

	public String getIndexDropSql(String index) {
	    HashMap temp = (HashMap)indexInfo.get(index);
	    if (null != temp) {
	        return (String)temp.get("DROP_STMT");
	    } else {
	        return null;
	    }
	}

	public String getIndexCreateSql(String index) {
	    HashMap temp = (HashMap)indexInfo.get(index);
	    if (null != temp) {
	        return (String)temp.get("CREATE_STMT");
	    } else {
	        return null;
	    }
	}

	public static IRsProcessor inst() {
		return _inst;
	}

    /**
     * Reads every remaining row in order, inside a perf log iteration; a null from processRecord
     * would be skipped, and an empty result set gives an empty array.
     */
    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException {
        ArrayList all = new ArrayList();
        GenSecRolRole temprow = null;
        int rowCount = 0;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            rowCount++;
            temprow = processRecord(context, rs);
            if (temprow != null)
                all.add(temprow);
        }
        Object[] ret = all.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return ret;
    }

    /**
     * Reads the four columns by position, so the query's select list must be company id, role id,
     * name and description, in that order.
     */
    public static GenSecRolRole processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException {
        int ___idx = 0;
        String ___str = null;
        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0: a NULL
        // company id becomes -1 while a stored 0 stays 0. Null strings become empty strings.
        return new GenSecRolRole(
         (((___idx = rs.getInt(1)) != 0) ? ___idx : rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : ___idx )
        ,(((___idx = rs.getInt(2)) != 0) ? ___idx : rs.wasNull() ? ROLE_ID_DEFAULT_VALUE : ___idx )
        ,((___str = rs.getString(3))==null ? 
        ROLE_NAME_DEFAULT_VALUE : ___str)
        ,((___str = rs.getString(4))==null ? 
        ROLE_DESC_DEFAULT_VALUE : ___str)
        
        );
    }

    /**
     * Runs caller-built SQL through the same row mapping; that SQL must return the four columns in
     * the order processRecord expects.
     */
    public static GenSecRolRole[] execDynQuery(AustinContext context, String sql)
        throws AustinException {
        return (GenSecRolRole[])context.getDBContext().newQuery(sql).execute(GenSecRolRoleTable.inst());
    }

	/**
	 * Sends only the company id, name and description; unlike insertAll, the role id is not
	 * passed. A zero row count is turned into an exception.
	 */
	public static int insert(AustinContext context,final GenSecRolRole entry)
		throws AustinException {
		final String errMsg = "Failed to insert \'GenSecRolRole\' object.";
		final int[] intParams = { entry.getCompanyId() 
		};
		final String[] stringParams = 
		{
			entry.getRoleName(), entry.getRoleDesc() 
		};
		final int rowCnt =
			context.getDBContext().executeUpdate(
				QueryXML.GEN_SEC_ROL_ROLE_INSERT,
				intParams,
				stringParams,
				errMsg);
		if (rowCnt == 0)	
			throw new AustinException(errMsg);
		return rowCnt;
	}

	public static int insertAll(AustinContext context,final GenSecRolRole entry)
		throws AustinException {
		final String errMsg = "Failed to insert \'GenSecRolRole\' object using insertAll().";
		final int[] intParams = { entry.getCompanyId() 
			,entry.getRoleId() 
		};
		final String[] stringParams = 
		{
			entry.getRoleName(), entry.getRoleDesc() 
		};
		final int rowCnt =
			context.getDBContext().executeUpdate(
				QueryXML.GEN_SEC_ROL_ROLE_INSERTALL,
				intParams,
				stringParams,
				errMsg);
		if (rowCnt == 0)	
			throw new AustinException(errMsg);
		return rowCnt;
	}
	

	/**
	 * Expects the query to yield exactly one int; zero values or several values both throw.
	 */
	public static int getSequence(AustinContext context)
		throws AustinException {
		final String errMsg = "Failed to get sequence for \'GenSecRolRole\'";
		IQuery q = context.getDBContext().newQuery(QueryXML.GEN_SEC_ROL_ROLE_GETSEQUENCE,(int[])null,(String[])null);
		q.setErrMsg(errMsg);
		int ret[] = (int[])q.execute(Int1DProcessor.inst());
		if (ret.length != 1)
			throw new AustinException(errMsg);
		else
			return ret[0];
	}
	
	/**
	 * Returns the deleted row count without throwing, so 0 means no role matched.
	 */
	public static int delById(AustinContext context,final int roleId)
		throws AustinException {
		final String errMsg = "Failed to execute \'delById\' on \'GenSecRolRole\'.";
		final int[] intParams = { roleId 
		};
		final String[] stringParams = null;
		final int rowCnt =
			context.getDBContext().executeUpdate(
				QueryXML.GEN_SEC_ROL_ROLE_DELBYID,
				intParams,
				stringParams,
				errMsg);
		return rowCnt;
	}
	
	public static int delByIdCompany(AustinContext context,final int companyId,final int roleId)
		throws AustinException {
		final String errMsg = "Failed to execute \'delByIdCompany\' on \'GenSecRolRole\'.";
		final int[] intParams = { companyId 
			,roleId 
		};
		final String[] stringParams = null;
		final int rowCnt =
			context.getDBContext().executeUpdate(
				QueryXML.GEN_SEC_ROL_ROLE_DELBYIDCOMPANY,
				intParams,
				stringParams,
				errMsg);
		return rowCnt;
	}
	
	/**
	 * Returns every row the GETALL query yields, which may be an empty array.
	 */
	public static GenSecRolRole[] getAll(AustinContext context)
		throws AustinException {
		final int[] intParams = null;
		final String[] stringParams = null;
		final String errMsg = "Failed to execute \'getAll\' on \'GenSecRolRole\'.";
		IQuery q = context.getDBContext().newQuery(
			QueryXML.GEN_SEC_ROL_ROLE_GETALL,
			intParams,
			stringParams);
		q.setErrMsg(errMsg);
		return (GenSecRolRole[])q.execute(GenSecRolRoleTable.inst());
	}
	
	public static GenSecRolRole[] getByCompany(AustinContext context,final int companyId)
		throws AustinException {
		final int[] intParams = { companyId 
		};
		final String[] stringParams = null;
		final String errMsg = "Failed to execute \'getByCompany\' on \'GenSecRolRole\'.";
		IQuery q = context.getDBContext().newQuery(
			QueryXML.GEN_SEC_ROL_ROLE_GETBYCOMPANY,
			intParams,
			stringParams);
		q.setErrMsg(errMsg);
		return (GenSecRolRole[])q.execute(GenSecRolRoleTable.inst());
	}
	
	/**
	 * Returns the single match, null when nothing is found, and throws when the query yields more
	 * than one row.
	 */
	public static GenSecRolRole getById(AustinContext context,final int roleId)
		throws AustinException {
		final int[] intParams = { roleId 
		};
		final String[] stringParams = null;
		final String errMsg = "Failed to execute \'getById\' on \'GenSecRolRole\'.";
		IQuery q = context.getDBContext().newQuery(
			QueryXML.GEN_SEC_ROL_ROLE_GETBYID,
			intParams,
			stringParams);
		q.setErrMsg(errMsg);
		GenSecRolRole[] ret = (GenSecRolRole[])q.execute(GenSecRolRoleTable.inst());
		if (ret.length > 1) {
		    throw new AustinException("Too many values returned by " +
		    	"GenSecRolRole.getById(...).");
		} else if (ret.length == 1) {
		    return ret[0];
		} else {
		    return null;
		}
		
	}
	
	/**
	 * companyId goes in the int array and roleName in the String array; the result follows the
	 * same zero, one or many rule as getById.
	 */
	public static GenSecRolRole getByRoleName(AustinContext context,final String roleName,final int companyId)
		throws AustinException {
		final int[] intParams = { companyId 
		};
		final String[] stringParams = { roleName 
		};
		final String errMsg = "Failed to execute \'getByRoleName\' on \'GenSecRolRole\'.";
		IQuery q = context.getDBContext().newQuery(
			QueryXML.GEN_SEC_ROL_ROLE_GETBYROLENAME,
			intParams,
			stringParams);
		q.setErrMsg(errMsg);
		GenSecRolRole[] ret = (GenSecRolRole[])q.execute(GenSecRolRoleTable.inst());
		if (ret.length > 1) {
		    throw new AustinException("Too many values returned by " +
		    	"GenSecRolRole.getByRoleName(...).");
		} else if (ret.length == 1) {
		    return ret[0];
		} else {
		    return null;
		}
		
	}
	
	/**
	 * Sends company id and role id as ints and name and description as strings; zero rows updated
	 * is an error, as in insert.
	 */
	public static int updateRole(AustinContext context,final GenSecRolRole entry)
		throws AustinException {
		final String errMsg = "Failed to execute \'updateRole\' on \'GenSecRolRole\'.";
		final int[] intParams = { entry.getCompanyId() 
			,entry.getRoleId() 
		};
		final String[] stringParams = 
		{
			entry.getRoleName() 
			,
			entry.getRoleDesc() 
		};
		final int rowCnt =
			context.getDBContext().executeUpdate(
				QueryXML.GEN_SEC_ROL_ROLE_UPDATEROLE,
				intParams,
				stringParams,
				errMsg);
		if (rowCnt == 0)	
			throw new AustinException(errMsg);
		return rowCnt;
	}
}
