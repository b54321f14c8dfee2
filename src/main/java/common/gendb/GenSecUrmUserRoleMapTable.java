/*
 * Maps rows of the tsec_urm_user_role_map table to GenSecUrmUserRoleMap objects and runs the
 * table's insert, delete and lookup statements through the context's DB layer. The static
 * initializer fills shared maps with column descriptions, drop/create/synonym DDL and two index
 * definitions, and the instance getters read those maps back. Lookups build an IQuery from a
 * QueryXML key plus int parameters and pass the singleton from inst() to query.execute, which
 * hands the result set to process; process calls processRecord once per row. Inserts and deletes
 * go through executeUpdate instead, and only insert treats zero affected rows as an error.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Item of type table for 'tsec_urm_user_role_map'.
 */

public class GenSecUrmUserRoleMapTable implements common.db.IRsProcessor, common.db.IGenDBTable
  {
  private static Logger logger = Logger.getLogger(GenSecUrmUserRoleMapTable.class.getName());
  /**
   * Index name to an ArrayList of upper-case column names in index order; only the static
   * initializer writes it.
   */
  public static java.util.HashMap indexes = new java.util.HashMap();
  /**
   * Index names in definition order, ISEC_URM_0 then ISEC_URM_1.
   */
  public static ArrayList indexList = new ArrayList();
  /**
   * One HashMap per column with NAME, TYPE and LENGTH keys, in the same order as result-set
   * positions 1 to 4 read by processRecord.
   */
  public static ArrayList tableColumns = new ArrayList();
  public static java.util.HashMap tableInfo = new java.util.HashMap();
  /**
   * Index name to a HashMap with TYPE, DROP_STMT and CREATE_STMT keys.
   */
  public static java.util.HashMap indexInfo = new java.util.HashMap();
 /**
  * toArray copies into an array of this argument's runtime type, so this array decides the
  * component type that the GenSecUrmUserRoleMap[] casts in the query methods rely on.
  */
 private Object[] _arrayTypeObj = GenSecUrmUserRoleMap.EMPTY_ARRAY;
 /**
  * Single processor shared by every query method through inst(); process keeps all per-call data
  * in locals, so one instance serves every call.
  */
 private static GenSecUrmUserRoleMapTable _inst = new GenSecUrmUserRoleMapTable();

  public String getTableName()
    {
    return "tsec_urm_user_role_map" ;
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
  /**
   * Returns the TYPE entry for a known index and null for any other name; both defined indexes are
   * NON_UNIQUE_INDEX.
   */
  public String getIndexType(String theIndex)
    {
    HashMap indexInfoMap = null;
    indexInfoMap = (HashMap)indexInfo.get(theIndex);
    if (null != indexInfoMap )
      {
      return (String)indexInfoMap.get("TYPE");
      }
    return null;
    }

  /**
   * True only for UNIQUE_INDEX or UNIQUE_KEY, so an unknown name (null type) and both defined
   * indexes give false.
   */
  public boolean isIndexUnique(String theIndex)
    {
    String indexType = getIndexType(theIndex);
    return "UNIQUE_INDEX".equals(indexType)  || "UNIQUE_KEY".equals(indexType)  ;
    }
  /**
   * Returns the shared static list itself, or null for an unknown index, so a caller that edits it
   * changes what every later call sees.
   */
  public ArrayList getIndexColumns(String theIndex)
    {
    return (ArrayList)getIndexes().get(theIndex);
    }
  public String getDropSql()
    {
    if (null != tableInfo)
      {
      return (String)tableInfo.get("DROP_STMT");
      }
    else
      {
      return null;
      }
    }

  /**
   * The create text holds a {0} placeholder after the column list and is returned with it
   * unfilled.
   */
  public String getCreateSql()
    {
    if (null != tableInfo)
      {
      return (String)tableInfo.get("CREATE_STMT");
      }
    else
      {
      return null;
      }
    }
  /**
   * The synonym text is two statements, a drop of synonym urm followed by its creation.
   */
  public String getSynonymSql()
    {
    if (null != tableInfo)
      {
      return (String)tableInfo.get("SYNONYM_STMT");
      }
    else
      {
      return null;
      }
    }
  public String getIndexDropSql(String theIndex)
    {
    HashMap indexInfoMap = null;
    indexInfoMap = (HashMap)indexInfo.get(theIndex);
    if (null != indexInfoMap )
      {
      return (String)indexInfoMap.get("DROP_STMT");
      }
    return null;
    }
  /**
   * The same {0} placeholder appears after the column list of each index create text.
   */
  public String getIndexCreateSql(String theIndex)
    {
    HashMap indexInfoMap = null;
    indexInfoMap = (HashMap)indexInfo.get(theIndex);
    if (null != indexInfoMap )
      {
      return (String)indexInfoMap.get("CREATE_STMT");
      }
    return null;
    }
  public static IRsProcessor inst()
    {
    return _inst;
    }
  /**
   * Reads from the current cursor position to the end; an empty result set yields a zero-length
   * array rather than null.
   */
  public Object process(AustinContext context, java.sql.ResultSet rs) throws AustinException, java.sql.SQLException
    {
    java.util.ArrayList objectList = new ArrayList();
    int numRecords = 0;
    GenSecUrmUserRoleMap newObject = null;
    // Brackets the read loop in the context's perf log; the matching endIteration runs after the
    // array is built.
    context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while (rs.next())
      {
      numRecords++;
      newObject = GenSecUrmUserRoleMapTable.processRecord(context, rs);
      if (newObject != null)
        {
        objectList.add(newObject);
        }
      }
    Object[] returnArray = objectList.toArray(_arrayTypeObj);
    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return returnArray;
    }

  /**
   * Reads positions 1 to 4 of the current row without moving the cursor, so the caller must
   * already have called next.
   */
  public static GenSecUrmUserRoleMap processRecord(AustinContext context, java.sql.ResultSet rs) throws AustinException, java.sql.SQLException
    {
    int i = 0;
    int urmCompanyId;
    int tmpInt_int = 0;
    int urmUserId;
    int tmpInt_int1 = 0;
    int urmRoleId;
    String tmpString;
    String urmRoleRequestFlag;

    // getInt gives 0 for SQL NULL, so wasNull is checked only on 0 to tell NULL from a stored
    // zero; for example NULL becomes -1, 0 stays 0, and 42 stays 42.
    urmCompanyId = (i = rs.getInt(1)) == 0 ?  (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : i) : i;
    urmUserId = (tmpInt_int = rs.getInt(2)) == 0 ?  (rs.wasNull() ? USER_ID_DEFAULT_VALUE : tmpInt_int) : tmpInt_int;
    urmRoleId = (tmpInt_int1 = rs.getInt(3)) == 0 ?  (rs.wasNull() ? ROLE_ID_DEFAULT_VALUE : tmpInt_int1) : tmpInt_int1;
    // A NULL flag becomes the empty-string default.
    urmRoleRequestFlag = ((tmpString = rs.getString(4)) == null? ROLE_REQUEST_FLAG_DEFAULT_VALUE : tmpString);
    return new GenSecUrmUserRoleMap(urmCompanyId, urmUserId, urmRoleId, urmRoleRequestFlag);
    }
  /**
   * Runs caller-supplied SQL text as given; its select list must return company, user, role and
   * flag in that order for processRecord to map it.
   */
  public static GenSecUrmUserRoleMap[] execDynQuery(AustinContext context, String theQuery) throws AustinException
    {
      IQuery query = context.getDBContext().newQuery(theQuery);
      return (GenSecUrmUserRoleMap[])query.execute(inst());
    }
  
  /**
   * Binds ints in the order company, user, role and the flag as the only string; a count of 0 is
   * turned into an AustinException carrying the same message, otherwise the count is returned.
   */
  public static int insert(AustinContext context, GenSecUrmUserRoleMap o) throws AustinException
    {
      int retRowCount = 0;
      String errmsg = "Failed to insert 'GenSecUrmUserRoleMap' object.";
      int[] intData = {o.getCompanyId(), o.getUserId(), o.getRoleId()};
      String[] stringData = {o.getRoleRequestFlag()};
      retRowCount = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_INSERT, intData, stringData, errmsg);
      if (retRowCount != 0)
        {
        return retRowCount;
        }
      else
        {
          throw new common.error.AustinException(errmsg);
        }
    }
  
  /**
   * Returns the affected-row count; 0 is returned, not thrown, unlike insert.
   */
  public static  int delByCompany(AustinContext context, int urmCompanyId) throws AustinException
    {
      String errmsg = "Failed to execute 'delByCompany' on 'GenSecUrmUserRoleMap'.";
      int[] intData = {urmCompanyId};
      int retCnt = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_DELBYCOMPANY, intData , null, errmsg);
      return retCnt;
    }
  
  /**
   * Parameters are bound as company, role, user, with role before user, which differs from
   * insert's order.
   */
  public static  int delByCompanyRoleUser(AustinContext context, int urmCompanyId, int urmRoleId, int urmUserId) throws AustinException
    {
      String errmsg = "Failed to execute 'delByCompanyRoleUser' on 'GenSecUrmUserRoleMap'.";
      int[] intData = {urmCompanyId, urmRoleId, urmUserId};
      int retCnt = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_DELBYCOMPANYROLEUSER, intData , null, errmsg);
      return retCnt;
    }
  
  public static  int delByCompanyUser(AustinContext context, int urmCompanyId, int urmUserId) throws AustinException
    {
      String errmsg = "Failed to execute 'delByCompanyUser' on 'GenSecUrmUserRoleMap'.";
      int[] intData = {urmCompanyId, urmUserId};
      int retCnt = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_DELBYCOMPANYUSER, intData , null, errmsg);
      return retCnt;
    }
  
  public static  int delByUser(AustinContext context, int urmUserId) throws AustinException
    {
      String errmsg = "Failed to execute 'delByUser' on 'GenSecUrmUserRoleMap'.";
      int[] intData = {urmUserId};
      int retCnt = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_DELBYUSER, intData , null, errmsg);
      return retCnt;
    }
  
  public static GenSecUrmUserRoleMap[] getByCompany(AustinContext context, int urmCompanyId) throws AustinException
    {
      String errmsg = "Failed to execute 'getByCompany' on 'GenSecUrmUserRoleMap'.";
      int[] intData = {urmCompanyId};
      String[] stringData = null;
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_GETBYCOMPANY, intData, stringData);
      query.setErrMsg(errmsg);
      return (GenSecUrmUserRoleMap[])query.execute(inst());
    }
  
  /**
   * Returns null for no row, the object for one row, and throws for more than one; both indexes
   * are non-unique, so duplicate rows in the table reach the exception.
   */
  public static GenSecUrmUserRoleMap getByCompanyRoleUser(AustinContext context, int urmCompanyId, int urmRoleId, int urmUserId) throws AustinException
    {
      String errmsg = "Failed to execute 'getByCompanyRoleUser' on 'GenSecUrmUserRoleMap'.";
      int[] intData = {urmCompanyId, urmRoleId, urmUserId};
      String[] stringData = null;
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_GETBYCOMPANYROLEUSER, intData, stringData);
      query.setErrMsg(errmsg);
      GenSecUrmUserRoleMap[] stmtArray = (GenSecUrmUserRoleMap[])query.execute(inst());
      if (stmtArray.length > 1)
        {
        throw new AustinException("Too many values returned by GenSecUrmUserRoleMap.getByCompanyRoleUser(...).");
        }
      else if (stmtArray.length == 1)
        {
        return stmtArray[0];
        }
      else
        {
        return null;
        }
    }
  
  public static GenSecUrmUserRoleMap[] getByCompanyUser(AustinContext context, int urmCompanyId, int urmUserId) throws AustinException
    {
      String errmsg = "Failed to execute 'getByCompanyUser' on 'GenSecUrmUserRoleMap'.";
      int[] intData = {urmCompanyId, urmUserId};
      String[] stringData = null;
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_GETBYCOMPANYUSER, intData, stringData);
      query.setErrMsg(errmsg);
      return (GenSecUrmUserRoleMap[])query.execute(inst());
    }
  
  public static GenSecUrmUserRoleMap[] getByUser(AustinContext context, int urmUserId) throws AustinException
    {
      String errmsg = "Failed to execute 'getByUser' on 'GenSecUrmUserRoleMap'.";
      int[] intData = {urmUserId};
      String[] stringData = null;
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_GETBYUSER, intData, stringData);
      query.setErrMsg(errmsg);
      return (GenSecUrmUserRoleMap[])query.execute(inst());
    }
  
  public static GenSecUrmUserRoleMap[] getByRole(AustinContext context, int urmRoleId) throws AustinException
    {
      String errmsg = "Failed to execute 'getByRole' on 'GenSecUrmUserRoleMap'.";
      int[] intData = {urmRoleId};
      String[] stringData = null;
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_URM_USER_ROLE_MAP_GETBYROLE, intData, stringData);
      query.setErrMsg(errmsg);
      return (GenSecUrmUserRoleMap[])query.execute(inst());
    }
  
  /**
   * Substituted by processRecord for SQL NULL; these are public and not final, so reassigning one
   * changes what later reads produce.
   */
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  public static int USER_ID_DEFAULT_VALUE = -1;
  public static int ROLE_ID_DEFAULT_VALUE = -1;
  public static String ROLE_REQUEST_FLAG_DEFAULT_VALUE = "";
  
  /**
   * Runs once when the class is loaded and fills the shared maps; the getters only read them.
   */
  static
    {
    // Define the columns
      {
      HashMap columnMap;

      //--------------------------
      // Column#0
      //--------------------------
      columnMap = new HashMap();
      columnMap.put("NAME", "urm_company_id");
      columnMap.put("TYPE", "number");
      // Precision and scale, matching number(9, 0) in the create statement; the char flag column
      // below has an empty LENGTH.
      columnMap.put("LENGTH", "9, 0");
      tableColumns.add(columnMap);

      //--------------------------
      // Column#1
      //--------------------------
      columnMap = new HashMap();
      columnMap.put("NAME", "urm_user_id");
      columnMap.put("TYPE", "number");
      columnMap.put("LENGTH", "9, 0");
      tableColumns.add(columnMap);

      //--------------------------
      // Column#2
      //--------------------------
      columnMap = new HashMap();
      columnMap.put("NAME", "urm_role_id");
      columnMap.put("TYPE", "number");
      columnMap.put("LENGTH", "9, 0");
      tableColumns.add(columnMap);

      //--------------------------
      // Column#3
      //--------------------------
      columnMap = new HashMap();
      columnMap.put("NAME", "urm_role_request_flag");
      columnMap.put("TYPE", "char");
      columnMap.put("LENGTH", "");
      tableColumns.add(columnMap);
      }


    // Define Table drop, create and synonym statements
      {
      tableInfo.put("DROP_STMT", "\n drop table tsec_urm_user_role_map cascade constraints;");
      tableInfo.put("CREATE_STMT", "\n create table tsec_urm_user_role_map\n ( \n     urm_company_id                number(9, 0),\n     urm_user_id                   number(9, 0),\n     urm_role_id                   number(9, 0),\n     urm_role_request_flag         char\n ) {0};\n \n ");
      tableInfo.put("SYNONYM_STMT", "\n drop synonym urm;\n create synonym urm for tsec_urm_user_role_map;\n \n ");
      }


    // Define the indexes
      {
      // Index 0 leads with user id, index 1 with role id, and both end with company id.
      ArrayList indexColumns = new ArrayList();
      HashMap indexInfoMap = new HashMap();

      //--------------------------
      // Index#0
      //--------------------------
        indexColumns.add("URM_USER_ID");
        indexColumns.add("URM_ROLE_ID");
        indexColumns.add("URM_COMPANY_ID");
        // Index names and column names are stored upper-case here, while the DDL text uses lower
        // case.
        indexes.put("ISEC_URM_0", indexColumns);
        indexList.add("ISEC_URM_0");
        indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfoMap.put("DROP_STMT", "drop index isec_urm_0;");
        indexInfoMap.put("CREATE_STMT", "create index isec_urm_0 on tsec_urm_user_role_map (\n         urm_user_id,\n         urm_role_id,\n         urm_company_id\n )\n {0};");
        indexInfo.put("ISEC_URM_0",indexInfoMap);


      // Fresh objects are required here; reusing the old list and map would make both index names
      // share one entry, so ISEC_URM_0 would show index 1's columns and statements.
      indexColumns = new ArrayList();
      indexInfoMap = new HashMap();

      //--------------------------
      // Index#1
      //--------------------------
        indexColumns.add("URM_ROLE_ID");
        indexColumns.add("URM_USER_ID");
        indexColumns.add("URM_COMPANY_ID");
        indexes.put("ISEC_URM_1", indexColumns);
        indexList.add("ISEC_URM_1");
        indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfoMap.put("DROP_STMT", "drop index isec_urm_1;");
        indexInfoMap.put("CREATE_STMT", "create index isec_urm_1 on tsec_urm_user_role_map (\n         urm_role_id,\n         urm_user_id,\n         urm_company_id\n )\n {0};");
        indexInfo.put("ISEC_URM_1",indexInfoMap);


      }

    }

  }
