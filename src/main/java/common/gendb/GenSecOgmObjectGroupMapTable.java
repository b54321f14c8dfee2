/*
 * Maps rows of tsec_ogm_object_group_map, which holds company, object group and object type ids,
 * to GenSecOgmObjectGroupMap objects, and carries the table's schema description. A static
 * initializer fills shared static maps with the three number columns, the table SQL and one
 * three-column index, and the IGenDBTable getters read them back. Queries run through the instance
 * from inst(): its process method walks the ResultSet and converts each row with processRecord
 * into a typed array. Inserts, lookups and deletes pass named QueryXML statements with int
 * parameter arrays only, since every column is numeric.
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
 * Holds meta data for table 'tsec_ogm_object_group_map'
 * Use this class to create instances of GenSecOgmObjectGroupMap from ResultSets for GenSecOgmObjectGroupMap.
 */
public class GenSecOgmObjectGroupMapTable
   implements IRsProcessor, IGenDBTable
{
   private static Logger logger = Logger.getLogger(GenSecOgmObjectGroupMapTable.class.getName());

   // Index Information
   public static HashMap indexes = new HashMap();
   /**
    * Index names in insertion order. The same names key indexes and indexInfo, so all three must
    * be kept in step.
    */
   public static ArrayList indexList = new ArrayList();

   // Meta Data for Table 'tsec_ogm_object_group_map'
   public static ArrayList tableColumns = new ArrayList();
   /**
    * Keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT. Like the other static collections, it is
    * public and mutable, and changes are visible to every caller.
    */
   public static HashMap tableInfo = new HashMap();
   /**
    * Maps an index name to its TYPE, DROP_STMT and CREATE_STMT.
    */
   public static HashMap indexInfo = new HashMap();

   /**
    * Typed zero-length array for toArray, which lets the GenSecOgmObjectGroupMap[] casts in the
    * query methods succeed.
    */
   private Object[] _arrayTypeObj = GenSecOgmObjectGroupMap.EMPTY_ARRAY;
   /**
    * One processor shared by every query. process keeps its list locally, so concurrent calls do
    * not share row data.
    */
   private static GenSecOgmObjectGroupMapTable _inst = new GenSecOgmObjectGroupMapTable();

   static{
      // Columns in table 'tsec_ogm_object_group_map'
      HashMap columnInfo;
      {
         // Column maps are added in CREATE_STMT order: company, object group, object type.
         columnInfo = new HashMap();
         columnInfo.put("NAME", "ogm_company_id");
         columnInfo.put("TYPE", "number");
         columnInfo.put("LENGTH", "9, 0");
         tableColumns.add(columnInfo);
      }
      {
         columnInfo = new HashMap();
         columnInfo.put("NAME", "ogm_object_group_id");
         columnInfo.put("TYPE", "number");
         columnInfo.put("LENGTH", "9, 0");
         tableColumns.add(columnInfo);
      }
      {
         columnInfo = new HashMap();
         columnInfo.put("NAME", "ogm_object_type_id");
         columnInfo.put("TYPE", "number");
         columnInfo.put("LENGTH", "9, 0");
         tableColumns.add(columnInfo);
      }

      // Table Level Information (e.g. SQL);
      tableInfo.put("DROP_STMT", "\n" +
         " drop table tsec_ogm_object_group_map cascade constraints;");
      // The {0} token is left in the text and must be replaced before the statement is valid SQL.
      tableInfo.put("CREATE_STMT", "\n" +
         " create table tsec_ogm_object_group_map\n" +
         " ( \n" +
         "     ogm_company_id                number(9, 0),\n" +
         "     ogm_object_group_id           number(9, 0),\n" +
         "     ogm_object_type_id            number(9, 0)\n" +
         " ) {0};\n" +
         " \n " +
         "");
      tableInfo.put("SYNONYM_STMT", "\n" +
         " drop synonym ogm;\n" +
         " create synonym ogm for tsec_ogm_object_group_map;\n" +
         " \n " +
         "");

      // Index information
      HashMap indexInfoMap;
      ArrayList indexColumnList;
      {
         indexColumnList = new ArrayList();
         indexInfoMap = new HashMap();
         // The index column order is group, type, company, which differs from the table's column
         // order. It is stored upper-case under the upper-case key ISEC_OGM_0.
         indexColumnList.add("OGM_OBJECT_GROUP_ID");
         indexColumnList.add("OGM_OBJECT_TYPE_ID");
         indexColumnList.add("OGM_COMPANY_ID");
         indexes.put("ISEC_OGM_0", indexColumnList);
         indexList.add("ISEC_OGM_0");
         // Declared non-unique, so isIndexUnique returns false for it.
         indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
         indexInfoMap.put("DROP_STMT", "drop index isec_ogm_0;");
         indexInfoMap.put("CREATE_STMT", "create index isec_ogm_0 on tsec_ogm_object_group_map (\n" +
            "         ogm_object_group_id,\n" +
            "         ogm_object_type_id,\n" +
            "         ogm_company_id\n" +
            " )\n" +
            " {0};");
         indexInfo.put("ISEC_OGM_0", indexInfoMap);
      }
   }

   public String getTableName()
   {
      return "tsec_ogm_object_group_map";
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
      String indexType = null;
      // An unknown index name yields a null type.
      HashMap infoMap = (HashMap)indexInfo.get(indexName);
      if(null != infoMap){
         indexType = (String)infoMap.get("TYPE");
      }
      return indexType;
   }

   public boolean isIndexUnique(String indexName)
   {
      String indexType = getIndexType(indexName);
      // Only UNIQUE_INDEX and UNIQUE_KEY count as unique. A null type gives false without an
      // exception.
      return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
   }

   public ArrayList getIndexColumns(String indexName)
   {
      // Returns the stored list, not a copy, so edits to it reach every caller. Unknown names give
      // null.
      return (ArrayList)this.getIndexes().get(indexName);
   }

   public String getDropSql()
   {
      if(null != tableInfo){
         return (String)tableInfo.get("DROP_STMT");
      }
      return null;
   }

   public String getCreateSql()
   {
      if(null != tableInfo){
         return (String)tableInfo.get("CREATE_STMT");
      }
      return null;
   }

   public String getSynonymSql()
   {
      if(null != tableInfo){
         return (String)tableInfo.get("SYNONYM_STMT");
      }
      return null;
   }

   public String getIndexDropSql(String indexName)
   {
      HashMap tempIdxInfo = (HashMap)indexInfo.get(indexName);
      if(null != tempIdxInfo){
         return (String)tempIdxInfo.get("DROP_STMT");
      }
      return null;
   }

   public String getIndexCreateSql(String indexName)
   {
      HashMap tempIdxInfo = (HashMap)indexInfo.get(indexName);
      if(null != tempIdxInfo){
         return (String)tempIdxInfo.get("CREATE_STMT");
      }
      return null;
   }

   public static IRsProcessor inst()
   {
      return _inst;
   }

   public Object process(AustinContext ctx, ResultSet rs)
      throws common.error.AustinException, SQLException
   {
      ArrayList list = new ArrayList();
      int cnt = 0;
      GenSecOgmObjectGroupMap obj;
      // Opens a timing span in the performance log, which is closed after all rows are read.
      ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      // One object per row. No rows yields a zero-length typed array.
      while(rs.next()){
         cnt++;
         obj = processRecord(ctx, rs);
         if(obj != null){
            list.add(obj);
         }
      }
      Object[] arr = list.toArray(_arrayTypeObj);
      ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
      return arr;
   }

   public static GenSecOgmObjectGroupMap processRecord(AustinContext ctx, ResultSet rs)
      throws common.error.AustinException, SQLException
   {
      int arg0;
      // getInt returns 0 for SQL NULL, so wasNull is consulted only on 0. A NULL company id
      // becomes COMPANY_ID_DEFAULT_VALUE (-1), while a stored 0 stays 0.
      if(0 != (arg0=rs.getInt(1))){
         // no translation.
      }else if(rs.wasNull()){
         arg0 = COMPANY_ID_DEFAULT_VALUE;
      }

      int arg1;
      // Same NULL rule, defaulting to OBJECT_GROUP_ID_DEFAULT_VALUE.
      if(0 != (arg1=rs.getInt(2))){
         // no translation.
      }else if(rs.wasNull()){
         arg1 = OBJECT_GROUP_ID_DEFAULT_VALUE;
      }

      int arg2;
      // Same NULL rule, defaulting to OBJECT_TYPE_ID_DEFAULT_VALUE.
      if(0 != (arg2=rs.getInt(3))){
         // no translation.
      }else if(rs.wasNull()){
         arg2 = OBJECT_TYPE_ID_DEFAULT_VALUE;
      }

      // Arguments go in result-column order: company, object group, object type.
      GenSecOgmObjectGroupMap obj = new GenSecOgmObjectGroupMap(
         arg0,
         arg1,
         arg2);
      return obj;
   }

   public static GenSecOgmObjectGroupMap[] execDynQuery(AustinContext ctx, String sqlStmt)
      throws common.error.AustinException
   {
      IQuery query = ctx.getDBContext().newQuery(sqlStmt);
      // sqlStmt runs as given, and the cast depends on process using _arrayTypeObj.
      return (GenSecOgmObjectGroupMap[])query.execute(inst());
   }

   public static int insert(AustinContext ctx, GenSecOgmObjectGroupMap v)
      throws common.error.AustinException
   {
      int recordsAffected = 0;
      String errMsg = "Failed to insert 'GenSecOgmObjectGroupMap' object.";
      GenSecOgmObjectGroupMap o = v;
      // All three ids are sent as ints in the order company, group, type, and no strings are sent.
      // Ids left unset on the object go in as -1.
      int[] intParms = new int[3];
      intParms[0] = o.getCompanyId();
      intParms[1] = o.getObjectGroupId();
      intParms[2] = o.getObjectTypeId();
      String[] strParms = null;

      recordsAffected = ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_OGM_OBJECT_GROUP_MAP_INSERT, intParms, strParms, errMsg);
      // Zero affected rows is raised as an AustinException carrying the same message.
      if(0 == recordsAffected) throw new AustinException(errMsg);
      return recordsAffected;
   }

   public static GenSecOgmObjectGroupMap[] getAll(AustinContext ctx, int v1)
      throws common.error.AustinException
   {
      // The one int argument is the only parameter. A query with no matching rows returns a
      // zero-length array, not null.
      int[] intParms = new int[1];
      intParms[0] = v1;
      String[] strParms = null;
      String errMsg = "Failed to execute 'getAll' on 'GenSecOgmObjectGroupMap'.";

      IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_SEC_OGM_OBJECT_GROUP_MAP_GETALL, intParms, strParms);
      query.setErrMsg(errMsg);
      return (GenSecOgmObjectGroupMap[])query.execute(inst());
   }

   public static GenSecOgmObjectGroupMap[] getByObjectGroupId(AustinContext ctx, int v1)
      throws common.error.AustinException
   {
      int[] intParms = new int[1];
      intParms[0] = v1;
      String[] strParms = null;
      String errMsg = "Failed to execute 'getByObjectGroupId' on 'GenSecOgmObjectGroupMap'.";

      IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_SEC_OGM_OBJECT_GROUP_MAP_GETBYOBJECTGROUPID, intParms, strParms);
      query.setErrMsg(errMsg);
      return (GenSecOgmObjectGroupMap[])query.execute(inst());
   }

   public static GenSecOgmObjectGroupMap[] getByObjectTypeId(AustinContext ctx, int v1, int v2)
      throws common.error.AustinException
   {
      // The two ints are passed in argument order v1 then v2, so callers must supply them in that
      // order.
      int[] intParms = new int[2];
      intParms[0] = v1;
      intParms[1] = v2;
      String[] strParms = null;
      String errMsg = "Failed to execute 'getByObjectTypeId' on 'GenSecOgmObjectGroupMap'.";

      IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_SEC_OGM_OBJECT_GROUP_MAP_GETBYOBJECTTYPEID, intParms, strParms);
      query.setErrMsg(errMsg);
      return (GenSecOgmObjectGroupMap[])query.execute(inst());
   }

   public static GenSecOgmObjectGroupMap getByObjectGroupObjectType(AustinContext ctx, int v1, int v2)
      throws common.error.AustinException
   {
      int[] intParms = new int[2];
      intParms[0] = v1;
      intParms[1] = v2;
      String[] strParms = null;
      String errMsg = "Failed to execute 'getByObjectGroupObjectType' on 'GenSecOgmObjectGroupMap'.";

      IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_SEC_OGM_OBJECT_GROUP_MAP_GETBYOBJECTGROUPOBJECTTYPE, intParms, strParms);
      query.setErrMsg(errMsg);
      // The cast works because process builds its array from the typed _arrayTypeObj.
      GenSecOgmObjectGroupMap[] arr = (GenSecOgmObjectGroupMap[])query.execute(inst());
      // More than one row throws, one row is returned, and none returns null, so callers must
      // check for null.
      if(arr.length > 1) throw new AustinException("Too many values returned by GenSecOgmObjectGroupMap.getByObjectGroupObjectType(...).");
      if(arr.length == 1) return arr[0];
      return null;
   }

   public static int delByObjectGroupId(AustinContext ctx, int v1)
      throws common.error.AustinException
   {
      int[] intParms = new int[1];
      intParms[0] = v1;
      String[] strParms = null;
      // Returns the affected-row count without checking it, so a group with no rows returns 0
      // rather than throwing.
      return ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_OGM_OBJECT_GROUP_MAP_DELBYOBJECTGROUPID, intParms, strParms, "Failed to execute 'delByObjectGroupId' on 'GenSecOgmObjectGroupMap'.");
   }

   public static int delByObjectTypeId(AustinContext ctx, int v1)
      throws common.error.AustinException
   {
      int[] intParms = new int[1];
      intParms[0] = v1;
      String[] strParms = null;
      // Like delByObjectGroupId, zero deleted rows is returned as 0, not raised.
      return ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_OGM_OBJECT_GROUP_MAP_DELBYOBJECTTYPEID, intParms, strParms, "Failed to execute 'delByObjectTypeId' on 'GenSecOgmObjectGroupMap'.");
   }

   /**
    * processRecord substitutes these values for NULL id columns. They are public and not final, so
    * reassigning one changes every later read.
    */
   public static int COMPANY_ID_DEFAULT_VALUE = -1;
   public static int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;
   public static int OBJECT_TYPE_ID_DEFAULT_VALUE = -1;
}
