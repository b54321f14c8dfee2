/*
 * Maps rows of the tsec_obt_object_type table to GenSecObtObjectType objects and back, and carries
 * the table's schema description. A static initializer fills shared static maps with column,
 * table-SQL and index data, and the IGenDBTable getters read those maps by key. Reads go through
 * the single instance returned by inst(): a query calls its process method, which walks the
 * ResultSet and builds one object per row through processRecord. Writes and keyed lookups pass
 * named QueryXML statements, plus separate int and String parameter arrays, to the context's DB
 * layer.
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

/**
 * Holds meta data for table 'tsec_obt_object_type'
 * Use this class to create instances of GenSecObtObjectType from ResultSets for GenSecObtObjectType.
 */
public class GenSecObtObjectTypeTable
   implements IRsProcessor, IGenDBTable
{
   private static Logger logger = Logger.getLogger(GenSecObtObjectTypeTable.class.getName());

   // Index Information
   public static HashMap indexes = new HashMap();
   /**
    * Index names in the order they were added. The same names key both indexes and indexInfo, so a
    * new index must be added to all three collections.
    */
   public static ArrayList indexList = new ArrayList();

   // Meta Data for Table 'tsec_obt_object_type'
   public static ArrayList tableColumns = new ArrayList();
   /**
    * Keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT. These collections are public, static and
    * mutable, so a change made through any reference is seen by every caller.
    */
   public static HashMap tableInfo = new HashMap();
   /**
    * Maps an index name to its own map holding TYPE, DROP_STMT and CREATE_STMT.
    */
   public static HashMap indexInfo = new HashMap();

   /**
    * Zero-length typed array handed to toArray, so process returns a GenSecObtObjectType[] rather
    * than an Object[]. Without it, the array casts in execDynQuery and getByObjectTypeName would
    * throw ClassCastException.
    */
   private Object[] _arrayTypeObj = GenSecObtObjectType.EMPTY_ARRAY;
   /**
    * One processor shared by every query. It keeps no per-call state, because process holds its
    * row list in a local variable.
    */
   private static GenSecObtObjectTypeTable _inst = new GenSecObtObjectTypeTable();

   static{
      // Columns in table 'tsec_obt_object_type'
      HashMap columnInfo;
      {
         // Each column is a map of NAME, TYPE and LENGTH, added in the same order as the columns
         // in CREATE_STMT.
         columnInfo = new HashMap();
         columnInfo.put("NAME", "obt_id");
         columnInfo.put("TYPE", "number");
         columnInfo.put("LENGTH", "9, 0");
         tableColumns.add(columnInfo);
      }
      {
         columnInfo = new HashMap();
         columnInfo.put("NAME", "obt_name");
         columnInfo.put("TYPE", "varchar2");
         columnInfo.put("LENGTH", "60");
         tableColumns.add(columnInfo);
      }
      {
         columnInfo = new HashMap();
         columnInfo.put("NAME", "obt_desc");
         columnInfo.put("TYPE", "varchar2");
         columnInfo.put("LENGTH", "200");
         tableColumns.add(columnInfo);
      }
      {
         columnInfo = new HashMap();
         columnInfo.put("NAME", "obt_default_obg");
         columnInfo.put("TYPE", "char");
         // A char column has no length, so LENGTH holds an empty string rather than being left
         // out.
         columnInfo.put("LENGTH", "");
         tableColumns.add(columnInfo);
      }

      // Table Level Information (e.g. SQL);
      tableInfo.put("DROP_STMT", "\n" +
         " drop table tsec_obt_object_type cascade constraints;");
      // The {0} token after the closing parenthesis stays in the stored text, so the statement
      // must have it replaced before it is valid SQL.
      tableInfo.put("CREATE_STMT", "\n" +
         " create table tsec_obt_object_type\n" +
         " ( \n" +
         "     obt_id                        number(9, 0),\n" +
         "     obt_name                      varchar2(60),\n" +
         "     obt_desc                      varchar2(200),\n" +
         "     obt_default_obg               char\n" +
         " ) {0};\n" +
         " \n " +
         "");
      tableInfo.put("SYNONYM_STMT", "\n" +
         " drop synonym obt;\n" +
         " create synonym obt for tsec_obt_object_type;\n" +
         " \n " +
         "");

      // Index information
      HashMap indexInfoMap;
      ArrayList indexColumnList;
      {
         indexColumnList = new ArrayList();
         indexInfoMap = new HashMap();
         // The column name is stored upper-case, and the index is keyed by the upper-case
         // ISEC_OBT_0. A lookup using the lower-case name from the SQL text returns null.
         indexColumnList.add("OBT_NAME");
         indexes.put("ISEC_OBT_0", indexColumnList);
         indexList.add("ISEC_OBT_0");
         // NON_UNIQUE_INDEX makes isIndexUnique return false for this index.
         indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
         indexInfoMap.put("DROP_STMT", "drop index isec_obt_0;");
         indexInfoMap.put("CREATE_STMT", "create index isec_obt_0 on tsec_obt_object_type (\n" +
            "         obt_name\n" +
            " )\n" +
            " {0};");
         indexInfo.put("ISEC_OBT_0", indexInfoMap);
      }
   }

   public String getTableName()
   {
      return "tsec_obt_object_type";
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
      // An unknown index name yields null rather than an exception.
      HashMap infoMap = (HashMap)indexInfo.get(indexName);
      if(null != infoMap){
         indexType = (String)infoMap.get("TYPE");
      }
      return indexType;
   }

   public boolean isIndexUnique(String indexName)
   {
      String indexType = getIndexType(indexName);
      // Only UNIQUE_INDEX and UNIQUE_KEY count as unique. A null type, from an unknown name, gives
      // false because the constant is on the left of equals.
      return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
   }

   public ArrayList getIndexColumns(String indexName)
   {
      // Returns the stored list itself, not a copy, so adding to it changes the index definition
      // for every caller. An unknown name gives null.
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
      GenSecObtObjectType obj;
      // Opens a timing span in the context's performance log. The matching endIteration runs after
      // every row has been converted.
      ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      // Each row becomes one object. An empty ResultSet leaves the list empty, and the result is a
      // zero-length array.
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

   public static GenSecObtObjectType processRecord(AustinContext ctx, ResultSet rs)
      throws common.error.AustinException, SQLException
   {
      int arg0;
      // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A NULL id
      // becomes ID_DEFAULT_VALUE (-1), while a stored 0 stays 0.
      if(0 != (arg0=rs.getInt(1))){
         // no translation.
      }else if(rs.wasNull()){
         arg0 = ID_DEFAULT_VALUE;
      }

      String arg1;
      // A NULL name is replaced by NAME_DEFAULT_VALUE, an empty string, so callers get that
      // instead of null. The two columns below follow the same rule.
      if(null != (arg1=rs.getString(2))){
         // no translation.
      }else{
         arg1 = NAME_DEFAULT_VALUE;
      }

      String arg2;
      if(null != (arg2=rs.getString(3))){
         // no translation.
      }else{
         arg2 = DESC_DEFAULT_VALUE;
      }

      String arg3;
      if(null != (arg3=rs.getString(4))){
         // no translation.
      }else{
         arg3 = DEFAULT_OBG_DEFAULT_VALUE;
      }

      // Arguments go in the order id, name, desc, default obg, matching result columns 1 to 4.
      GenSecObtObjectType obj = new GenSecObtObjectType(
         arg0,
         arg1,
         arg2,
         arg3);
      return obj;
   }

   public static GenSecObtObjectType[] execDynQuery(AustinContext ctx, String sqlStmt)
      throws common.error.AustinException
   {
      IQuery query = ctx.getDBContext().newQuery(sqlStmt);
      // The cast depends on process building its array from _arrayTypeObj. sqlStmt is passed as
      // the whole statement, with no parameter arrays.
      return (GenSecObtObjectType[])query.execute(inst());
   }

   public static int insert(AustinContext ctx, GenSecObtObjectType v)
      throws common.error.AustinException
   {
      int recordsAffected = 0;
      String errMsg = "Failed to insert 'GenSecObtObjectType' object.";
      GenSecObtObjectType o = v;
      // The id is not sent, so intParms stays null and only name, desc and default obg are passed,
      // in that order. insertAll is the variant that writes the object's id.
      int[] intParms = null;
      String[] strParms = new String[3];
      strParms[0] = o.getName();
      strParms[1] = o.getDesc();
      strParms[2] = o.getDefaultObg();

      recordsAffected = ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_OBT_OBJECT_TYPE_INSERT, intParms, strParms, errMsg);
      // Zero affected rows counts as failure and is raised with the same message that was passed
      // to executeUpdate.
      if(0 == recordsAffected) throw new AustinException(errMsg);
      return recordsAffected;
   }

   public static int insertAll(AustinContext ctx, GenSecObtObjectType v)
      throws common.error.AustinException
   {
      int recordsAffected = 0;
      String errMsg = "Failed to insert 'GenSecObtObjectType' object using insertAll().";
      GenSecObtObjectType o = v;
      // Unlike insert, this sends the object's id as the single int parameter.
      int[] intParms = new int[1];
      intParms[0] = o.getId();
      String[] strParms = new String[3];
      strParms[0] = o.getName();
      strParms[1] = o.getDesc();
      strParms[2] = o.getDefaultObg();

      recordsAffected = ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_OBT_OBJECT_TYPE_INSERTALL, intParms, strParms, errMsg);
      if(0 == recordsAffected) throw new AustinException(errMsg);
      return recordsAffected;
   }

   public static int getSequence(AustinContext ctx)
      throws common.error.AustinException
   {
      String errMsg = "Failed to get sequence for 'GenSecObtObjectType'";
      int[] intParms = null;
      String[] strParms = null;

      // Both parameter arrays are null because the statement takes no input.
      IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_SEC_OBT_OBJECT_TYPE_GETSEQUENCE, intParms, strParms);
      query.setErrMsg(errMsg);
      int[] intArr = (int[])query.execute(Int1DProcessor.inst());
      // Exactly one value must come back. An empty or longer result throws with errMsg.
      if(intArr.length != 1) throw new AustinException(errMsg);
      return intArr[0];
   }

   public static int delById(AustinContext ctx, int v1)
      throws common.error.AustinException
   {
      int[] intParms = new int[1];
      intParms[0] = v1;
      String[] strParms = null;
      // Returns the affected-row count without checking it, so deleting an id that is not present
      // returns 0 rather than throwing.
      return ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_OBT_OBJECT_TYPE_DELBYID, intParms, strParms, "Failed to execute 'delById' on 'GenSecObtObjectType'.");
   }

   public static GenSecObtObjectType getByObjectTypeName(AustinContext ctx, String v1)
      throws common.error.AustinException
   {
      int[] intParms = null;
      String[] strParms = new String[1];
      strParms[0] = v1;
      String errMsg = "Failed to execute 'getByObjectTypeName' on 'GenSecObtObjectType'.";

      IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_SEC_OBT_OBJECT_TYPE_GETBYOBJECTTYPENAME, intParms, strParms);
      query.setErrMsg(errMsg);
      GenSecObtObjectType[] arr = (GenSecObtObjectType[])query.execute(inst());
      // More than one match throws, one match is returned, and no match returns null, so callers
      // must handle null.
      if(arr.length > 1) throw new AustinException("Too many values returned by GenSecObtObjectType.getByObjectTypeName(...).");
      if(arr.length == 1) return arr[0];
      return null;
   }

   public static int updateObjectType(AustinContext ctx, GenSecObtObjectType v)
      throws common.error.AustinException
   {
      int[] intParms = null;
      // Parameters go in the order desc, default obg, name, which differs from insert's order.
      // Keep this order when editing.
      String[] strParms = new String[3];
      strParms[0] = v.getDesc();
      strParms[1] = v.getDefaultObg();
      strParms[2] = v.getName();
      String errMsg = "Failed to execute 'updateObjectType' on 'GenSecObtObjectType'.";
      int recordsAffected = ctx.getDBContext().executeUpdate(QueryXML.GEN_SEC_OBT_OBJECT_TYPE_UPDATEOBJECTTYPE, intParms, strParms, errMsg);
      // As in insert, zero affected rows is raised as an AustinException.
      if(0 == recordsAffected) throw new AustinException(errMsg);
      return recordsAffected;
   }

   /**
    * processRecord substitutes these values for NULL columns. They are public and not final, so
    * reassigning one changes every row read afterwards.
    */
   public static int ID_DEFAULT_VALUE = -1;
   public static String NAME_DEFAULT_VALUE = "";
   public static String DESC_DEFAULT_VALUE = "";
   public static String DEFAULT_OBG_DEFAULT_VALUE = "";
}
