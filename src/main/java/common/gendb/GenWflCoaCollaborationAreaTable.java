/*
 * Maps rows of the table twfl_coa_collaboration_area to GenWflCoaCollaborationArea objects and
 * writes them back, and also carries a description of that table's schema. Each read builds a
 * query from a QueryXML constant (or, in execDynQuery, from caller-supplied SQL) through the
 * context's DB layer, and the query hands the result set to the shared singleton. Its process
 * method turns each row into an object through processRecord, using the static default values in
 * place of SQL NULLs. Each write binds an int array and a String array to executeUpdate. The
 * static block fills the column, table-DDL and index maps that the IGenDBTable getters return.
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
import java.util.Date;
import java.util.HashMap;

/**
 * Instances hold no row state of their own; the metadata getters read the static collections and
 * the single shared instance serves as the result-set processor for every query method.
 */
public class GenWflCoaCollaborationAreaTable implements IRsProcessor, IGenDBTable {

	private static Logger logger = Logger.getLogger(GenWflCoaCollaborationAreaTable.class.getName());

				
	/**
	 * The casts to GenWflCoaCollaborationArea[] in the query methods depend on process returning
	 * an array of that element type, and toArray takes its runtime type from this argument.
	 */
	private Object[] _arrayTypeObj = GenWflCoaCollaborationArea.EMPTY_ARRAY;

	
	/**
	 * Built during class initialisation, before the static block runs, which works because its
	 * constructor only sets _arrayTypeObj and touches none of the metadata maps.
	 */
	private static GenWflCoaCollaborationAreaTable _inst = new GenWflCoaCollaborationAreaTable();

	
		

	
	public String getTableName() {
		return "twfl_coa_collaboration_area";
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
	 * Looks the name up in indexInfo, which is keyed by upper-case names such as "IWFL_COA_0"; an
	 * unknown or lower-case name yields null.
	 */
	public String getIndexType(String indexName) {
		HashMap indexDetails = (HashMap)indexInfo.get(indexName);
		if(null != indexDetails)
			return (String)indexDetails.get("TYPE");
		else 
			return null;
	}
	
	/**
	 * An unknown name gives null from getIndexType and therefore false; all four indexes
	 * registered below have type NON_UNIQUE_INDEX, so each of them also gives false.
	 */
	public boolean isIndexUnique(String indexName) {
		String indexType = getIndexType(indexName);
		return (
					"UNIQUE_INDEX".equals(indexType) ||
					"UNIQUE_KEY".equals(indexType)
			   );
	}
	
	/**
	 * Returns the upper-case column names in index order, for example COA_NAME then COA_CMP_ID for
	 * IWFL_COA_0, or null for an unknown name.
	 */
	public ArrayList getIndexColumns(String indexName) {
		return (ArrayList)getIndexes().get(indexName);
	}
	
	
	
	/**
	 * Returns the text stored under DROP_STMT by the static block, including its leading newline
	 * and trailing semicolon.
	 */
	public String getDropSql() {
		if(null != tableInfo)
			return (String)tableInfo.get("DROP_STMT");
		else
			return null;
	}
	
	/**
	 * The returned DDL keeps a literal {0} after the closing parenthesis of the column list; this
	 * method does not fill it.
	 */
	public String getCreateSql() {
		if(null != tableInfo)
			return (String)tableInfo.get("CREATE_STMT");
		else
			return null;
	}
	
	/**
	 * The returned script holds two statements, a drop of synonym coa followed by its re-creation,
	 * in one string.
	 */
	public String getSynonymSql() {
		if(null != tableInfo)
			return (String)tableInfo.get("SYNONYM_STMT");
		else
			return null;
	}
	
	
	/**
	 * Same lookup as getIndexType, but it returns the index's DROP_STMT; this is null for a name
	 * that is not an upper-case key of indexInfo.
	 */
	public String getIndexDropSql(String indexName) {
		HashMap indexDetails = (HashMap)indexInfo.get(indexName);
		if(null != indexDetails)
			return (String)indexDetails.get("DROP_STMT");
		else 
			return null;
	}
	
	/**
	 * Returns the index's CREATE_STMT, which, like the table DDL, ends with an unfilled {0}
	 * placeholder.
	 */
	public String getIndexCreateSql(String indexName) {
		HashMap indexDetails = (HashMap)indexInfo.get(indexName);
		if(null != indexDetails)
			return (String)indexDetails.get("CREATE_STMT");
		else 
			return null;
	}
	

	
	/**
	 * Returned as IRsProcessor so query.execute can call process on it for every result set of
	 * this table.
	 */
	public static IRsProcessor inst() {
		return _inst;
	}
	/**
	 * Reads the result set to its end and collects one object per row, skipping nulls from
	 * processRecord; an empty result set yields a zero-length array. The perf-log iteration is
	 * opened before the loop and closed only after the loop and array copy complete normally.
	 */
	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {

		ArrayList objCol = new ArrayList ();
		int i = 0; 
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			i++;
			GenWflCoaCollaborationArea obj = processRecord(context, rs);
			if (obj != null) {
				objCol.add(obj);
			}
		}
		Object[] retArr = objCol.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retArr;
	}
	
	/**
	 * Column positions 1 to 15 are read by index, so every query executed with this processor must
	 * select the columns in the same order as the CREATE_STMT columns. For int columns getInt
	 * returns 0 for a NULL, so wasNull, checked right after each getInt, tells the two apart: a
	 * stored 0 stays 0, while a NULL coa_cmp_id becomes -1.
	 */
	public static GenWflCoaCollaborationArea processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
		// Each column is read once; SQL NULLs fall back to the column defaults.
		int cmpId;
		int id;
		String name;
		String desc;
		String containerType;
		int wflId;
		int srcContainerId;
		int dstContainerId;
		String adminUsers;
		String adminRoles;
		String deadlineDate;
		String deadlineDuration;
		String isLocked;
		String deleteOnEmpty;
		int objectGroupId;
		// Argument order must match the constructor. The date column is fetched as a string and
		// converted by dateFromDB. The duration is parsed as a long, so "3600" gives 3600L and a
		// non-numeric value throws NumberFormatException. Each flag takes only the first character
		// of its string, so an empty string throws StringIndexOutOfBoundsException.
		GenWflCoaCollaborationArea gen = new GenWflCoaCollaborationArea(

			(0 == (cmpId = rs.getInt(1))) ?
				(rs.wasNull() ? CMP_ID_DEFAULT_VALUE : cmpId) :
				(cmpId),
			
			(0 == (id = rs.getInt(2))) ?
				(rs.wasNull() ? ID_DEFAULT_VALUE : id) :
				(id),
			
			(null == (name = rs.getString(3))) ?
				(NAME_DEFAULT_VALUE) :
				(name),
			
			(null == (desc = rs.getString(4))) ?
				(DESC_DEFAULT_VALUE) :
				(desc),
			
			(null == (containerType = rs.getString(5))) ?
				(CONTAINER_TYPE_DEFAULT_VALUE) :
				(containerType),
			
			(0 == (wflId = rs.getInt(6))) ?
				(rs.wasNull() ? WFL_ID_DEFAULT_VALUE : wflId) :
				(wflId),
			
			(0 == (srcContainerId = rs.getInt(7))) ?
				(rs.wasNull() ? SRC_CONTAINER_ID_DEFAULT_VALUE : srcContainerId) :
				(srcContainerId),
			
			(0 == (dstContainerId = rs.getInt(8))) ?
				(rs.wasNull() ? DST_CONTAINER_ID_DEFAULT_VALUE : dstContainerId) :
				(dstContainerId),
			
			(null == (adminUsers = rs.getString(9))) ?
				(ADMIN_USERS_DEFAULT_VALUE) :
				(adminUsers),
			
			(null == (adminRoles = rs.getString(10))) ?
				(ADMIN_ROLES_DEFAULT_VALUE) :
				(adminRoles),
			
			(null == (deadlineDate = rs.getString(11))) ?
				(DEADLINE_DATE_DEFAULT_VALUE) :
 				(context.getDateContext().dateFromDB((deadlineDate)+"")),
			
			(null == (deadlineDuration = rs.getString(12))) ?
				(DEADLINE_DURATION_DEFAULT_VALUE) :
				Long.parseLong((deadlineDuration)+""),
			
			(null == (isLocked = rs.getString(13))) ?
				(IS_LOCKED_DEFAULT_VALUE) :
				(isLocked.charAt(0)),
			
			(null == (deleteOnEmpty = rs.getString(14))) ?
				(DELETE_ON_EMPTY_DEFAULT_VALUE) :
				(deleteOnEmpty.charAt(0)),
			
			(0 == (objectGroupId = rs.getInt(15))) ?
				(rs.wasNull() ? OBJECT_GROUP_ID_DEFAULT_VALUE : objectGroupId) :
				(objectGroupId)
			);

		return gen;
	}



		
	/**
	 * The caller's SQL text is run as given, and it must select the fifteen columns in
	 * processRecord's order for the rows to decode correctly.
	 */
	public static GenWflCoaCollaborationArea[] execDynQuery(AustinContext context, String queryText) throws AustinException {
		return (GenWflCoaCollaborationArea[])context.getDBContext().newQuery(queryText).execute(inst());
	}
			
    
	/**
	 * Binds five ints and nine strings but no id, unlike insertAll; the order inside each array
	 * must follow the placeholder order of the INSERT query.
	 */
	public static int insert( AustinContext context, GenWflCoaCollaborationArea param0 ) throws AustinException {
		String errMsg = "Failed to insert 'GenWflCoaCollaborationArea' object.";
		
		int int1Params[] = {
			param0.getCmpId(),
			param0.getWflId(),
			param0.getSrcContainerId(),
			param0.getDstContainerId(),
			param0.getObjectGroupId(),
		};

		
		// A deadline duration of Long.MIN_VALUE is bound as null and any other value as its
		// decimal text. Each char flag is bound as a one-character string, so the default char 0
		// is sent as a string holding that one character.
		String[] str1Params = {
			param0.getName(),
			param0.getDesc(),
			param0.getContainerType(),
			param0.getAdminUsers(),
			param0.getAdminRoles(),
			context.getDateContext().formatJava4DBDateTime(param0.getDeadlineDate()),
			
			(Long.MIN_VALUE == param0.getDeadlineDuration()) ?
				(null) :
				((param0.getDeadlineDuration()) + ""),
			
			(param0.getIsLocked() + ""),
			
			(param0.getDeleteOnEmpty() + ""),
		};

		int newSeqNum = 0;

		// Zero affected rows is turned into an AustinException carrying the same message passed to
		// executeUpdate.
		int rowCount = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_INSERT, int1Params, str1Params, errMsg);

		// Check for Insertion failure.
		if( rowCount == 0 ) {
			throw new AustinException( errMsg );
		}
		return rowCount;
	}
                            

    
	/**
	 * Differs from insert only in binding the object's id as the second int, between cmpId and
	 * wflId, and in using the INSERTALL query.
	 */
	public static int insertAll( AustinContext context, GenWflCoaCollaborationArea param0 ) throws AustinException {
		String errMsg = "Failed to insert 'GenWflCoaCollaborationArea' object using insertAll().";
		
		int int1Params[] = {
			param0.getCmpId(),
			param0.getId(),
			param0.getWflId(),
			param0.getSrcContainerId(),
			param0.getDstContainerId(),
			param0.getObjectGroupId(),
		};

		
		String[] str1Params = {
			param0.getName(),
			param0.getDesc(),
			param0.getContainerType(),
			param0.getAdminUsers(),
			param0.getAdminRoles(),
			context.getDateContext().formatJava4DBDateTime(param0.getDeadlineDate()),
			
			(Long.MIN_VALUE == param0.getDeadlineDuration()) ?
				(null) :
				((param0.getDeadlineDuration()) + ""),
			
			(param0.getIsLocked() + ""),
			
			(param0.getDeleteOnEmpty() + ""),
		};

		int newSeqNum = 0;

		int rowCount = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_INSERTALL, int1Params, str1Params, errMsg);

		// Check for Insertion failure.
		if( rowCount == 0 ) {
			throw new AustinException( errMsg );
		}
		return rowCount;
	}
                            

       	/**
       	 * The query has no parameters and is read with Int1DProcessor; any result other than
       	 * exactly one int, including an empty one, raises AustinException.
       	 */
       	public static int getSequence(AustinContext context) throws AustinException {
		String errMsg = "Failed to get sequence for 'GenWflCoaCollaborationArea'";
		
		int mainIntParams[] = null;
		String mainStrParams[] = null;
		IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_GETSEQUENCE, mainIntParams, mainStrParams);
		query.setErrMsg(errMsg);		
		
		int[] seqNums = (int[])query.execute( Int1DProcessor.inst() );
		if(seqNums.length != 1) {
			throw new AustinException(errMsg);
		} else {
			return seqNums[0];			
		}
	}
             

        
	/**
	 * Both ints are bound in argument order. No match returns null, one match returns that object,
	 * and more than one throws.
	 */
	public static GenWflCoaCollaborationArea getById( AustinContext context, int param0, int param1) throws AustinException {
		
		int int1Params[] = {
			param0,
			param1,
		};

		
		String[] str1Params = null;

		String errMsg = "Failed to execute 'getById' on 'GenWflCoaCollaborationArea'.";

		IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_GETBYID, int1Params, str1Params);
		query.setErrMsg(errMsg);
		GenWflCoaCollaborationArea[] objs = (GenWflCoaCollaborationArea[]) query.execute( inst() );
		if(objs.length > 1) {
		    throw new AustinException("Too many values returned by GenWflCoaCollaborationArea.getById(...).");
		} else if(objs.length == 1) {
        	        		return objs[0];
		} else {
			return null;
		}
	}
              

        
	/**
	 * Returns every matching row; no match gives an empty array rather than null.
	 */
	public static GenWflCoaCollaborationArea[] getByCmp( AustinContext context, int param0) throws AustinException {
		
		int int1Params[] = {
			param0,
		};

		
		String[] str1Params = null;

		String errMsg = "Failed to execute 'getByCmp' on 'GenWflCoaCollaborationArea'.";

		IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_GETBYCMP, int1Params, str1Params);
		query.setErrMsg(errMsg);
		GenWflCoaCollaborationArea[] objs = (GenWflCoaCollaborationArea[]) query.execute( inst() );
		return objs;
	}
              

        
	/**
	 * The int goes to the int array and the name to the string array; like getById it returns null
	 * for no row and throws for several.
	 */
	public static GenWflCoaCollaborationArea getByName( AustinContext context, int param0, String param1) throws AustinException {
		
		int int1Params[] = {
			param0,
		};

		
		String[] str1Params = {
			param1,
		};

		String errMsg = "Failed to execute 'getByName' on 'GenWflCoaCollaborationArea'.";

		IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_GETBYNAME, int1Params, str1Params);
		query.setErrMsg(errMsg);
		GenWflCoaCollaborationArea[] objs = (GenWflCoaCollaborationArea[]) query.execute( inst() );
		if(objs.length > 1) {
		    throw new AustinException("Too many values returned by GenWflCoaCollaborationArea.getByName(...).");
		} else if(objs.length == 1) {
        	        		return objs[0];
		} else {
			return null;
		}
	}
              

        
	/**
	 * The string argument sits between the two ints, so the int array holds param0 and param2
	 * while param1 goes alone to the string array. Unlike getByDstContainer, any number of rows is
	 * returned.
	 */
	public static GenWflCoaCollaborationArea[] getBySrcContainer( AustinContext context, int param0, String param1, int param2) throws AustinException {
		
		int int1Params[] = {
			param0,
			param2,
		};

		
		String[] str1Params = {
			param1,
		};

		String errMsg = "Failed to execute 'getBySrcContainer' on 'GenWflCoaCollaborationArea'.";

		IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_GETBYSRCCONTAINER, int1Params, str1Params);
		query.setErrMsg(errMsg);
		GenWflCoaCollaborationArea[] objs = (GenWflCoaCollaborationArea[]) query.execute( inst() );
		return objs;
	}
              

        
	/**
	 * Same parameter split as getBySrcContainer, but at most one row is accepted: several rows
	 * throw, none gives null.
	 */
	public static GenWflCoaCollaborationArea getByDstContainer( AustinContext context, int param0, String param1, int param2) throws AustinException {
		
		int int1Params[] = {
			param0,
			param2,
		};

		
		String[] str1Params = {
			param1,
		};

		String errMsg = "Failed to execute 'getByDstContainer' on 'GenWflCoaCollaborationArea'.";

		IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_GETBYDSTCONTAINER, int1Params, str1Params);
		query.setErrMsg(errMsg);
		GenWflCoaCollaborationArea[] objs = (GenWflCoaCollaborationArea[]) query.execute( inst() );
		if(objs.length > 1) {
		    throw new AustinException("Too many values returned by GenWflCoaCollaborationArea.getByDstContainer(...).");
		} else if(objs.length == 1) {
        	        		return objs[0];
		} else {
			return null;
		}
	}
              

        
	/**
	 * Returns the number of rows deleted; zero is returned as is and does not throw, unlike insert
	 * and updateIsLocked.
	 */
	public static int delById( AustinContext context, int param0, int param1) throws AustinException {
		
		int int1Params[] = {
			param0,
			param1,
		};

		
		String[] str1Params = null;

		String errMsg = "Failed to execute 'delById' on 'GenWflCoaCollaborationArea'.";

		int rowsDeleted = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_DELBYID, int1Params, str1Params, errMsg);
		return rowsDeleted;
	}
              

        
	/**
	 * Same parameter split as getBySrcContainer; zero deleted rows is not treated as an error.
	 */
	public static int delBySrcContainer( AustinContext context, int param0, String param1, int param2) throws AustinException {
		
		int int1Params[] = {
			param0,
			param2,
		};

		
		String[] str1Params = {
			param1,
		};

		String errMsg = "Failed to execute 'delBySrcContainer' on 'GenWflCoaCollaborationArea'.";

		int rowsDeleted = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_DELBYSRCCONTAINER, int1Params, str1Params, errMsg);
		return rowsDeleted;
	}
              

        
	/**
	 * Same parameter split as getByDstContainer; it deletes every matching row and returns the
	 * count.
	 */
	public static int delByDstContainer( AustinContext context, int param0, String param1, int param2) throws AustinException {
		
		int int1Params[] = {
			param0,
			param2,
		};

		
		String[] str1Params = {
			param1,
		};

		String errMsg = "Failed to execute 'delByDstContainer' on 'GenWflCoaCollaborationArea'.";

		int rowsDeleted = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_DELBYDSTCONTAINER, int1Params, str1Params, errMsg);
		return rowsDeleted;
	}
              

        
	/**
	 * Only the lock flag is written, matched on the object's cmpId and id; other changed fields of
	 * param0 are ignored. No row updated raises AustinException.
	 */
	public static int updateIsLocked( AustinContext context, GenWflCoaCollaborationArea param0) throws AustinException {
		
		int int1Params[] = {
			param0.getCmpId(),
			param0.getId(),
		};

		
		String[] str1Params = {
			(param0.getIsLocked() + ""),
		};

		String errMsg = "Failed to execute 'updateIsLocked' on 'GenWflCoaCollaborationArea'.";

		int rowsUpdated = context.getDBContext().executeUpdate( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_UPDATEISLOCKED, int1Params, str1Params, errMsg);
		// Fail when no row was updated.
		if( 0 == rowsUpdated ) {
			throw new AustinException( errMsg );
		}
		return rowsUpdated;
	}
              

        
	/**
	 * Returns all rows for the given int; no match gives an empty array.
	 */
	public static GenWflCoaCollaborationArea[] getByWflId( AustinContext context, int param0) throws AustinException {
		
		int int1Params[] = {
			param0,
		};

		
		String[] str1Params = null;

		String errMsg = "Failed to execute 'getByWflId' on 'GenWflCoaCollaborationArea'.";

		IQuery query = context.getDBContext().newQuery( QueryXML.GEN_WFL_COA_COLLABORATION_AREA_GETBYWFLID, int1Params, str1Params);
		query.setErrMsg(errMsg);
		GenWflCoaCollaborationArea[] objs = (GenWflCoaCollaborationArea[]) query.execute( inst() );
		return objs;
	}
              

	
	/**
	 * These public static collections are filled once by the static block below and returned
	 * directly by the getters, so any change a caller makes to them is seen by every later caller.
	 */
	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();
	
	static {
		
        
		// Each column map has NAME, TYPE and LENGTH; LENGTH is "" for the date and char columns,
		// and the list order matches the CREATE_STMT column order and the positions processRecord
		// reads.
		HashMap tableCol1 = new HashMap();
		tableCol1.put("NAME", "coa_cmp_id");
		tableCol1.put("TYPE", "number");
		tableCol1.put("LENGTH", "9,0");
		tableColumns.add(tableCol1);
		HashMap tableCol2 = new HashMap();
		tableCol2.put("NAME", "coa_id");
		tableCol2.put("TYPE", "number");
		tableCol2.put("LENGTH", "9,0");
		tableColumns.add(tableCol2);
		HashMap tableCol3 = new HashMap();
		tableCol3.put("NAME", "coa_name");
		tableCol3.put("TYPE", "varchar2");
		tableCol3.put("LENGTH", "200");
		tableColumns.add(tableCol3);
		HashMap tableCol4 = new HashMap();
		tableCol4.put("NAME", "coa_desc");
		tableCol4.put("TYPE", "varchar2");
		tableCol4.put("LENGTH", "3000");
		tableColumns.add(tableCol4);
		HashMap tableCol5 = new HashMap();
		tableCol5.put("NAME", "coa_container_type");
		tableCol5.put("TYPE", "varchar2");
		tableCol5.put("LENGTH", "200");
		tableColumns.add(tableCol5);
		HashMap tableCol6 = new HashMap();
		tableCol6.put("NAME", "coa_wfl_id");
		tableCol6.put("TYPE", "number");
		tableCol6.put("LENGTH", "9,0");
		tableColumns.add(tableCol6);
		HashMap tableCol7 = new HashMap();
		tableCol7.put("NAME", "coa_src_container_id");
		tableCol7.put("TYPE", "number");
		tableCol7.put("LENGTH", "9,0");
		tableColumns.add(tableCol7);
		HashMap tableCol8 = new HashMap();
		tableCol8.put("NAME", "coa_dst_container_id");
		tableCol8.put("TYPE", "number");
		tableCol8.put("LENGTH", "9,0");
		tableColumns.add(tableCol8);
		HashMap tableCol9 = new HashMap();
		tableCol9.put("NAME", "coa_admin_users");
		tableCol9.put("TYPE", "varchar2");
		tableCol9.put("LENGTH", "3000");
		tableColumns.add(tableCol9);
		HashMap tableCol10 = new HashMap();
		tableCol10.put("NAME", "coa_admin_roles");
		tableCol10.put("TYPE", "varchar2");
		tableCol10.put("LENGTH", "3000");
		tableColumns.add(tableCol10);
		HashMap tableCol11 = new HashMap();
		tableCol11.put("NAME", "coa_deadline_date");
		tableCol11.put("TYPE", "date");
		tableCol11.put("LENGTH", "");
		tableColumns.add(tableCol11);
		HashMap tableCol12 = new HashMap();
		tableCol12.put("NAME", "coa_deadline_duration");
		tableCol12.put("TYPE", "number");
		tableCol12.put("LENGTH", "13,0");
		tableColumns.add(tableCol12);
		HashMap tableCol13 = new HashMap();
		tableCol13.put("NAME", "coa_is_locked");
		tableCol13.put("TYPE", "char");
		tableCol13.put("LENGTH", "");
		tableColumns.add(tableCol13);
		HashMap tableCol14 = new HashMap();
		tableCol14.put("NAME", "coa_delete_on_empty");
		tableCol14.put("TYPE", "char");
		tableCol14.put("LENGTH", "");
		tableColumns.add(tableCol14);
		HashMap tableCol15 = new HashMap();
		tableCol15.put("NAME", "coa_object_group_id");
		tableCol15.put("TYPE", "number");
		tableCol15.put("LENGTH", "9, 0");
		tableColumns.add(tableCol15);
		
        				
    	// The table-level scripts are stored under the DROP_STMT, CREATE_STMT and SYNONYM_STMT
    	// keys that getDropSql, getCreateSql and getSynonymSql read.
    	tableInfo.put("DROP_STMT", "\n drop table twfl_coa_collaboration_area cascade constraints;");
		tableInfo.put("CREATE_STMT", "\n create table twfl_coa_collaboration_area\n ( \n     coa_cmp_id                    number(9,0),\n     coa_id                        number(9,0),\n     coa_name                      varchar2(200),\n     coa_desc                      varchar2(3000),\n     coa_container_type            varchar2(200),\n     coa_wfl_id                    number(9,0),\n     coa_src_container_id          number(9,0),\n     coa_dst_container_id          number(9,0),\n     coa_admin_users               varchar2(3000),\n     coa_admin_roles               varchar2(3000),\n     coa_deadline_date             date,\n     coa_deadline_duration         number(13,0),\n     coa_is_locked                 char,\n     coa_delete_on_empty           char,\n     coa_object_group_id           number(9, 0)\n ) {0};\n \n ");
		tableInfo.put("SYNONYM_STMT", "\n drop synonym coa;\n create synonym coa for twfl_coa_collaboration_area;\n \n ");
		// Each index is registered in three places: its column list in indexes, its name in
		// indexList (which fixes iteration order), and its type and DDL in indexInfo. All three
		// use the same upper-case key, while the DDL uses the lower-case name.
		ArrayList iwflCoa0Cols = new ArrayList();
		HashMap iwflCoa0Info = new HashMap();
   		iwflCoa0Cols.add("COA_NAME" );
		iwflCoa0Cols.add("COA_CMP_ID" );
		indexes.put("IWFL_COA_0", iwflCoa0Cols);
        indexList.add("IWFL_COA_0");
		iwflCoa0Info.put("TYPE", "NON_UNIQUE_INDEX");
		iwflCoa0Info.put("DROP_STMT", "drop index iwfl_coa_0;");
		iwflCoa0Info.put("CREATE_STMT", "create index iwfl_coa_0 on twfl_coa_collaboration_area (\n         coa_name,\n         coa_cmp_id\n )\n {0};");
		indexInfo.put("IWFL_COA_0", iwflCoa0Info);
		// Covers the container type, source container id and company column in that order.
		ArrayList iwflCoa1Cols = new ArrayList();
		HashMap iwflCoa1Info = new HashMap();
   		iwflCoa1Cols.add("COA_CONTAINER_TYPE" );
		iwflCoa1Cols.add("COA_SRC_CONTAINER_ID" );
		iwflCoa1Cols.add("COA_CMP_ID" );
		indexes.put("IWFL_COA_1", iwflCoa1Cols);
        indexList.add("IWFL_COA_1");
		iwflCoa1Info.put("TYPE", "NON_UNIQUE_INDEX");
		iwflCoa1Info.put("DROP_STMT", "drop index iwfl_coa_1;");
		iwflCoa1Info.put("CREATE_STMT", "create index iwfl_coa_1 on twfl_coa_collaboration_area (\n         coa_container_type,\n         coa_src_container_id,\n         coa_cmp_id\n )\n {0};");
		indexInfo.put("IWFL_COA_1", iwflCoa1Info);
		// Mirrors IWFL_COA_1 with the destination container id in the middle position.
		ArrayList iwflCoa2Cols = new ArrayList();
		HashMap iwflCoa2Info = new HashMap();
   		iwflCoa2Cols.add("COA_CONTAINER_TYPE" );
		iwflCoa2Cols.add("COA_DST_CONTAINER_ID" );
		iwflCoa2Cols.add("COA_CMP_ID" );
		indexes.put("IWFL_COA_2", iwflCoa2Cols);
        indexList.add("IWFL_COA_2");
		iwflCoa2Info.put("TYPE", "NON_UNIQUE_INDEX");
		iwflCoa2Info.put("DROP_STMT", "drop index iwfl_coa_2;");
		iwflCoa2Info.put("CREATE_STMT", "create index iwfl_coa_2 on twfl_coa_collaboration_area (\n         coa_container_type,\n         coa_dst_container_id,\n         coa_cmp_id\n )\n {0};");
		indexInfo.put("IWFL_COA_2", iwflCoa2Info);
		// The only index led by coa_id, paired with coa_wfl_id; like the others it is registered
		// as non-unique.
		ArrayList iwflCoa3Cols = new ArrayList();
		HashMap iwflCoa3Info = new HashMap();
   		iwflCoa3Cols.add("COA_ID" );
		iwflCoa3Cols.add("COA_WFL_ID" );
		indexes.put("IWFL_COA_3", iwflCoa3Cols);
        indexList.add("IWFL_COA_3");
		iwflCoa3Info.put("TYPE", "NON_UNIQUE_INDEX");
		iwflCoa3Info.put("DROP_STMT", "drop index iwfl_coa_3;");
		iwflCoa3Info.put("CREATE_STMT", "create index iwfl_coa_3 on twfl_coa_collaboration_area (\n         coa_id,\n         coa_wfl_id\n )\n {0};");
		indexInfo.put("IWFL_COA_3", iwflCoa3Info);
		
	}
	

	
    /**
     * processRecord substitutes these values for SQL NULLs: -1 for int and long columns, "" for
     * strings, null for the date and char 0 for flags. They are public and non-final, so
     * reassigning one changes how every later read decodes NULLs.
     */
    public static int CMP_ID_DEFAULT_VALUE = -1;
    public static int ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";
    public static String DESC_DEFAULT_VALUE = "";
    public static String CONTAINER_TYPE_DEFAULT_VALUE = "";
    public static int WFL_ID_DEFAULT_VALUE = -1;
    public static int SRC_CONTAINER_ID_DEFAULT_VALUE = -1;
    public static int DST_CONTAINER_ID_DEFAULT_VALUE = -1;
    public static String ADMIN_USERS_DEFAULT_VALUE = "";
    public static String ADMIN_ROLES_DEFAULT_VALUE = "";
    /**
     * A NULL deadline date therefore reaches the object as a null Date; insert passes that null to
     * formatJava4DBDateTime.
     */
    public static Date DEADLINE_DATE_DEFAULT_VALUE = null;
    public static long DEADLINE_DURATION_DEFAULT_VALUE = -1;
    /**
     * A NULL lock flag is decoded as char 0, not as a printable character, so callers comparing
     * the flag with letters see no match.
     */
    public static char IS_LOCKED_DEFAULT_VALUE = 0;
    public static char DELETE_ON_EMPTY_DEFAULT_VALUE = 0;
    public static int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;

}
