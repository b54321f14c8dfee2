/*
 * Describes the tcnt_esa_entry_sys_attr table and reads and writes its rows. A static initializer
 * fills shared static maps and lists once, at class load, with the column definitions, index
 * column lists and DDL text. The IGenDBTable getters then only look values up in those maps. Each
 * static query method packs its arguments into an int array and a String array, runs a QueryXML
 * query id through the context's DB context, and passes the singleton from inst() as the row
 * processor. That processor's process and processRecord turn each ResultSet row into a
 * GenCntEsaEntrySysAttr.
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

public class GenCntEsaEntrySysAttrTable
  implements IRsProcessor, IGenDBTable
{
   /**
    * The callers cast the array built by process to GenCntEsaEntrySysAttr[], so that cast succeeds
    * only if this array has that component type; a plain Object[] here would make the cast throw
    * ClassCastException. When no rows are read, toArray returns this same zero-length array
    * instead of allocating one.
    */
   private Object[] _arrayTypeObj = GenCntEsaEntrySysAttr.EMPTY_ARRAY;

   /**
    * One shared processor serves every query: process keeps its per-call state in locals, and the
    * only field it reads is the fixed empty array, so concurrent queries can use it.
    */
   private static GenCntEsaEntrySysAttrTable _inst = new GenCntEsaEntrySysAttrTable();

   private static Logger logger = 
      Logger.getLogger(GenCntEsaEntrySysAttrTable.class.getName());
   /**
    * Maps each index name to its columns in index order, upper-cased, while the DDL text uses
    * lower case.
    */
   public static HashMap indexes = new HashMap();
   /**
    * Index names in the order they are declared in the static block, ICNT_ESA_0 through
    * ICNT_ESA_2.
    */
   public static ArrayList indexList = new ArrayList();
   /**
    * One map per column with NAME, TYPE and LENGTH keys, in the same order in which processRecord
    * reads columns by position.
    */
   public static ArrayList tableColumns = new ArrayList();
   /**
    * Holds the table-level DDL under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT.
    */
   public static HashMap tableInfo = new HashMap();
   /**
    * Maps each index name to a map with TYPE, DROP_STMT and CREATE_STMT keys.
    */
   public static HashMap indexInfo = new HashMap();

   /**
    * Substituted by processRecord when a column is SQL NULL. These fields are static and not
    * final, so assigning one changes how every later row is mapped.
    */
   public static int COMPANY_ID_DEFAULT_VALUE = -1;
   public static int CONTAINER_ID_DEFAULT_VALUE = -1;
   public static int ENTRY_ID_DEFAULT_VALUE = -1;
   public static String NAME_DEFAULT_VALUE = "";
   public static String VALUE_DEFAULT_VALUE = "";
   public static int VERSION_ID_DEFAULT_VALUE = -1;
   public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

   public String getTableName()
   {
      return "tcnt_esa_entry_sys_attr";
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
    * Returns null both for an unknown index name and for an entry that has no TYPE key.
    */
   public String getIndexType(String indexName)
   {
      HashMap indexDetails = (HashMap)indexInfo.get(indexName);
      if (null != indexDetails)
         return (String)indexDetails.get("TYPE");
      else {
         return null;
      }
   }

   public boolean isIndexUnique(String indexName) {
      String indexType = getIndexType(indexName);
      // The literal is the receiver of equals, so a null type from an unknown index gives false
      // rather than an exception. All three indexes declared here are NON_UNIQUE_INDEX, so each of
      // them yields false.
      return (("UNIQUE_INDEX".equals(indexType)) || ("UNIQUE_KEY".equals(indexType)));
   }

   /**
    * Returns the list stored in indexes, or null if the name is unknown; changing the returned
    * list changes the shared metadata.
    */
   public ArrayList getIndexColumns(String indexName)
   {
      return (ArrayList)getIndexes().get(indexName);
   }

   public String getDropSql()
   {
      if (null != tableInfo) {
         // Gives null if the key was never put.
         return (String)tableInfo.get("DROP_STMT");
      }
      return null;
   }

   public String getCreateSql()
   {
      if (null != tableInfo) {
         return (String)tableInfo.get("CREATE_STMT");
      }
      return null;
   }

   public String getSynonymSql()
   {
      if (null != tableInfo) {
         return (String)tableInfo.get("SYNONYM_STMT");
      }
      return null;
   }

   /**
    * Uses the same lookup as getIndexType; returns null for an unknown index.
    */
   public String getIndexDropSql(String indexName)
   {
      HashMap indexDetails = (HashMap)indexInfo.get(indexName);
      if (null != indexDetails)
         return (String)indexDetails.get("DROP_STMT");
      else {
         return null;
      }
   }

   public String getIndexCreateSql(String indexName) {
      HashMap indexDetails = (HashMap)indexInfo.get(indexName);
      if (null != indexDetails) {
         return (String)indexDetails.get("CREATE_STMT");
      }
      return null;
   }

   /**
    * Runs once when the class is loaded, before any getter can be called, so the getters never see
    * partly filled maps.
    */
   static
   {
      HashMap hashmap = new HashMap();
      hashmap.put("NAME", "esa_company_id");
      hashmap.put("TYPE", "number");
      hashmap.put("LENGTH", "9");
      tableColumns.add(hashmap);
      hashmap = new HashMap();
      hashmap.put("NAME", "esa_container_id");
      hashmap.put("TYPE", "number");
      hashmap.put("LENGTH", "9");
      tableColumns.add(hashmap);
      hashmap = new HashMap();
      hashmap.put("NAME", "esa_entry_id");
      hashmap.put("TYPE", "number");
      hashmap.put("LENGTH", "9");
      tableColumns.add(hashmap);
      hashmap = new HashMap();
      hashmap.put("NAME", "esa_name");
      hashmap.put("TYPE", "varchar2");
      hashmap.put("LENGTH", "100");
      tableColumns.add(hashmap);
      hashmap = new HashMap();
      hashmap.put("NAME", "esa_value");
      hashmap.put("TYPE", "varchar2");
      hashmap.put("LENGTH", "850");
      tableColumns.add(hashmap);
      hashmap = new HashMap();
      hashmap.put("NAME", "esa_version_id");
      hashmap.put("TYPE", "number");
      // "9, 0" is the precision and scale, matching number(9, 0) in the CREATE statement.
      hashmap.put("LENGTH", "9, 0");
      tableColumns.add(hashmap);
      hashmap = new HashMap();
      hashmap.put("NAME", "esa_next_version_id");
      hashmap.put("TYPE", "number");
      hashmap.put("LENGTH", "9, 0");
      tableColumns.add(hashmap);

      tableInfo.put("DROP_STMT", "\n drop table tcnt_esa_entry_sys_attr cascade constraints;");

      // The statement ends with a {0} placeholder after the closing parenthesis, so it is a
      // template rather than directly runnable SQL.
      tableInfo.put("CREATE_STMT", "\n create table tcnt_esa_entry_sys_attr\n ( \n     esa_company_id                number(9),\n     esa_container_id              number(9),\n     esa_entry_id                  number(9),\n     esa_name                      varchar2(100),\n     esa_value                     varchar2(850),\n     esa_version_id                number(9, 0),\n     esa_next_version_id           number(9, 0)\n ) {0};\n \n ");

      // Drops the synonym esa before recreating it for this table.
      tableInfo.put("SYNONYM_STMT", "\n drop synonym esa;\n create synonym esa for tcnt_esa_entry_sys_attr;\n \n ");

      // Each index repeats the same steps: build the column list, register the name in indexes and
      // indexList, then store its type and DDL in indexInfo under the same key.
      ArrayList al = new ArrayList();
      HashMap hm = new HashMap();
      al.add("ESA_ENTRY_ID");
      al.add("ESA_NEXT_VERSION_ID");
      al.add("ESA_VERSION_ID");
      al.add("ESA_COMPANY_ID");
      indexes.put("ICNT_ESA_0", al);
      indexList.add("ICNT_ESA_0");
      hm.put("TYPE", "NON_UNIQUE_INDEX");
      hm.put("DROP_STMT", "drop index icnt_esa_0;");
      hm.put("CREATE_STMT", "create index icnt_esa_0 on tcnt_esa_entry_sys_attr (\n         esa_entry_id,\n         esa_next_version_id,\n         esa_version_id,\n         esa_company_id\n )\n {0};");
      indexInfo.put("ICNT_ESA_0", hm);

      al = new ArrayList();
      hm = new HashMap();
      al.add("ESA_NAME");
      al.add("ESA_VALUE");
      al.add("ESA_NEXT_VERSION_ID");
      al.add("ESA_VERSION_ID");
      al.add("ESA_CONTAINER_ID");
      indexes.put("ICNT_ESA_1", al);
      indexList.add("ICNT_ESA_1");
      hm.put("TYPE", "NON_UNIQUE_INDEX");
      hm.put("DROP_STMT", "drop index icnt_esa_1;");
      hm.put("CREATE_STMT", "create index icnt_esa_1 on tcnt_esa_entry_sys_attr (\n         esa_name,\n         esa_value,\n         esa_next_version_id,\n         esa_version_id,\n         esa_container_id\n )\n {0};");
      indexInfo.put("ICNT_ESA_1", hm);

      al = new ArrayList();
      hm = new HashMap();
      al.add("ESA_CONTAINER_ID");
      al.add("ESA_NAME");
      al.add("ESA_NEXT_VERSION_ID");
      al.add("ESA_VERSION_ID");
      indexes.put("ICNT_ESA_2", al);
      indexList.add("ICNT_ESA_2");
      hm.put("TYPE", "NON_UNIQUE_INDEX");
      hm.put("DROP_STMT", "drop index icnt_esa_2;");
      hm.put("CREATE_STMT", "create index icnt_esa_2 on tcnt_esa_entry_sys_attr (\n         esa_container_id,\n         esa_name,\n         esa_next_version_id,\n         esa_version_id\n )\n {0};");
      indexInfo.put("ICNT_ESA_2", hm);
   }

   /**
    * Exposed as IRsProcessor so it can be passed straight to IQuery.execute.
    */
   public static IRsProcessor inst()
   {
      return _inst;
   }

   /**
    * Reads every remaining row in cursor order, collects the non-null records and returns them as
    * an array; an empty result returns the shared empty array.
    */
   public Object process(AustinContext context, ResultSet rs)
      throws AustinException, SQLException
   {
      GenCntEsaEntrySysAttr rec = null;
      int iterCount = 0;
      ArrayList vec = new ArrayList();
      String trLabel = "RsProcessor::ReadingResultSet";

      // Brackets the whole read loop with a perf-log iteration under a fixed label; endIteration
      // must use the same label.
      context.getPerfLog().beginIteration(trLabel);

      while (rs.next()) {
         iterCount++;
         rec = processRecord(context, rs);
         if (null != rec) {
            vec.add(rec);
         }
      }

      Object[] resArray = vec.toArray(_arrayTypeObj);

      context.getPerfLog().endIteration(trLabel);

      return resArray;
   }

   /**
    * Reads columns strictly by position, 1 to 7: company, container, entry, name, value, version,
    * next version. The SELECT behind each query id must list its columns in that order.
    */
   public static GenCntEsaEntrySysAttr processRecord(AustinContext context, ResultSet rs)
      throws AustinException, SQLException
   {
      GenCntEsaEntrySysAttr recObj = null;

      int iparam = 0;
      int intTmp = 0;
      String strTmp = null;

      intTmp = rs.getInt(++iparam);
      // getInt returns 0 for SQL NULL, so wasNull is consulted only when the value is 0. For
      // example, NULL gives 0, wasNull is true, and the result is -1; a stored 0 gives 0, wasNull
      // is false, and the result is 0. A nonzero value skips the check entirely. wasNull must
      // follow its own getInt, before the next column is read.
      int companyId = (0 == intTmp) ? (rs.wasNull()) ? COMPANY_ID_DEFAULT_VALUE : intTmp : intTmp;
      intTmp = rs.getInt(++iparam);
      int containerId = (0 == intTmp) ? (rs.wasNull()) ? CONTAINER_ID_DEFAULT_VALUE : intTmp : intTmp;
      intTmp = rs.getInt(++iparam);
      int entryId = (0 == intTmp) ? (rs.wasNull()) ? ENTRY_ID_DEFAULT_VALUE : intTmp : intTmp;
      strTmp = rs.getString(++iparam);
      // getString returns null for SQL NULL, which becomes the empty-string default.
      String name = (null == strTmp) ? NAME_DEFAULT_VALUE : strTmp;
      strTmp = rs.getString(++iparam);
      String value = (null == strTmp) ? VALUE_DEFAULT_VALUE : strTmp;
      intTmp = rs.getInt(++iparam);
      int versionId = (0 == intTmp) ? (rs.wasNull()) ? VERSION_ID_DEFAULT_VALUE : intTmp : intTmp;
      intTmp = rs.getInt(++iparam);
      int nextVersionId = (0 == intTmp) ? (rs.wasNull()) ? NEXT_VERSION_ID_DEFAULT_VALUE : intTmp : intTmp;

      recObj = new GenCntEsaEntrySysAttr(
         companyId, 
         containerId, 
         entryId, 
         name, 
         value, 
         versionId, 
         nextVersionId);

      return recObj;
   }

   /**
    * Runs the query under propQueryId without bound parameters and maps its rows through inst().
    */
   public static GenCntEsaEntrySysAttr[] execDynQuery(AustinContext context, String propQueryId)
      throws AustinException
   {
      GenCntEsaEntrySysAttr[] recArray = null;
      recArray = (GenCntEsaEntrySysAttr[])context.getDBContext().newQuery(propQueryId).execute(inst());
      return recArray;
   }

   /**
    * Binds five ints (company, container, entry, version, next version) and two strings (name,
    * value) to the insert query id.
    */
   public static int insert(AustinContext context, GenCntEsaEntrySysAttr recObj)
      throws AustinException
   {
      String errMsg = "Failed to insert 'GenCntEsaEntrySysAttr' object.";
      int propQueryId = QueryXML.GEN_CNT_ESA_ENTRY_SYS_ATTR_INSERT;
      GenCntEsaEntrySysAttr objLocal = recObj;
      int numCol = 0;
      int recInserted = 0;

      // numCol += 5 sizes the array at 5, and numCol is then reset to 0 to serve as the fill
      // index.
      int[] intParams = new int[numCol += 5];
      numCol = 0;
      intParams[(numCol++)] = objLocal.getCompanyId();
      intParams[(numCol++)] = objLocal.getContainerId();
      intParams[(numCol++)] = objLocal.getEntryId();
      intParams[(numCol++)] = objLocal.getVersionId();
      intParams[(numCol++)] = objLocal.getNextVersionId();

      String[] stringParams = new String[numCol += 2];
      numCol = 0;
      // Name comes before value; this order is the order in which the strings are handed to
      // executeUpdate.
      stringParams[(numCol++)] = objLocal.getName();
      stringParams[(numCol++)] = objLocal.getValue();

      recInserted = context.getDBContext().executeUpdate(propQueryId, 
         intParams, 
         stringParams, 
         errMsg);

      // A result of zero rows affected is treated as failure and thrown with the same message;
      // otherwise the row count is returned.
      if (0 == recInserted) {
         throw new AustinException(errMsg);
      }

      return recInserted;
   }

   /**
    * Binds only company, container, version and next version. The row count is returned as is, so
    * 0 is a valid, non-error result here.
    */
   public static int delByIdVersion(AustinContext context, int companyId_, int containerId_, int versionId_, int nextVersionId_)
      throws AustinException
   {
      String errMsg = "Failed to execute 'delByIdVersion' on 'GenCntEsaEntrySysAttr'.";
      int propQueryId = QueryXML.GEN_CNT_ESA_ENTRY_SYS_ATTR_DELBYIDVERSION;
      int recDeleted = 0;

      int[] intParams = { companyId_, containerId_, versionId_, nextVersionId_ };
      String[] stringParams = null;

      recDeleted = context.getDBContext().executeUpdate(propQueryId, 
         intParams, 
         stringParams, 
         errMsg);

      return recDeleted;
   }

   /**
    * Binds only company and version, in that order; the count may be 0 without an exception.
    */
   public static int delByCategoryId(AustinContext context, int companyId_, int versionId_)
      throws AustinException
   {
      String errMsg = "Failed to execute 'delByCategoryId' on 'GenCntEsaEntrySysAttr'.";
      int propQueryId = QueryXML.GEN_CNT_ESA_ENTRY_SYS_ATTR_DELBYCATEGORYID;
      int recDeleted = 0;

      int[] intParams = { companyId_, versionId_ };
      String[] stringParams = null;

      recDeleted = context.getDBContext().executeUpdate(propQueryId, 
         intParams, 
         stringParams, 
         errMsg);

      return recDeleted;
   }

   /**
    * Binds only company and version, in that order; the count may be 0 without an exception.
    */
   public static int delByCatTreeId(AustinContext context, int companyId_, int versionId_)
      throws AustinException
   {
      String errMsg = "Failed to execute 'delByCatTreeId' on 'GenCntEsaEntrySysAttr'.";
      int propQueryId = QueryXML.GEN_CNT_ESA_ENTRY_SYS_ATTR_DELBYCATTREEID;
      int recDeleted = 0;

      int[] intParams = { companyId_, versionId_ };
      String[] stringParams = null;

      recDeleted = context.getDBContext().executeUpdate(propQueryId, 
         intParams, 
         stringParams, 
         errMsg);

      return recDeleted;
   }

   /**
    * The error message is set on the query before execute so that a failure reports it; the rows
    * are mapped by inst() and cast to the record array.
    */
   public static GenCntEsaEntrySysAttr[] getByCategoryId(AustinContext context, int companyId_, int categoryId_, int versionId_, int nextVersionId_)
      throws AustinException
   {
      String errMsg = "Failed to execute 'getByCategoryId' on 'GenCntEsaEntrySysAttr'.";
      int propQueryId = QueryXML.GEN_CNT_ESA_ENTRY_SYS_ATTR_GETBYCATEGORYID;
      GenCntEsaEntrySysAttr[] recFound = null;

      int[] intParams = { companyId_, categoryId_, versionId_, nextVersionId_ };
      String[] stringParams = null;

      IQuery query = context.getDBContext().newQuery(propQueryId, 
         intParams, 
         stringParams);
      query.setErrMsg(errMsg);
      recFound = (GenCntEsaEntrySysAttr[])query.execute(inst());

      return recFound;
   }

   /**
    * Binds company, category tree, version and next version, in that order.
    */
   public static GenCntEsaEntrySysAttr[] getByCategoryTreeId(AustinContext context, int companyId_, int catTreeId_, int versionId_, int nextVersionId_)
      throws AustinException
   {
      String errMsg = "Failed to execute 'getByCategoryTreeId' on 'GenCntEsaEntrySysAttr'.";
      int propQueryId = QueryXML.GEN_CNT_ESA_ENTRY_SYS_ATTR_GETBYCATEGORYTREEID;
      GenCntEsaEntrySysAttr[] recFound = null;

      int[] intParams = { companyId_, catTreeId_, versionId_, nextVersionId_ };
      String[] stringParams = null;

      IQuery query = context.getDBContext().newQuery(propQueryId, 
         intParams, 
         stringParams);
      query.setErrMsg(errMsg);
      recFound = (GenCntEsaEntrySysAttr[])query.execute(inst());

      return recFound;
   }

   /**
    * The four ints are bound in the order company, container, version, next version, with name as
    * the only string.
    */
   public static GenCntEsaEntrySysAttr[] getByCtrIdName(AustinContext context, int companyId_, int containerId_, String name_, int versionId_, int nextVersionId_)
      throws AustinException
   {
      String errMsg = "Failed to execute 'getByCtrIdName' on 'GenCntEsaEntrySysAttr'.";
      int propQueryId = QueryXML.GEN_CNT_ESA_ENTRY_SYS_ATTR_GETBYCTRIDNAME;
      GenCntEsaEntrySysAttr[] recFound = null;

      int[] intParams = { companyId_, containerId_, versionId_, nextVersionId_ };
      String[] stringParams = { name_ };

      IQuery query = context.getDBContext().newQuery(propQueryId, 
         intParams, 
         stringParams);
      query.setErrMsg(errMsg);
      recFound = (GenCntEsaEntrySysAttr[])query.execute(inst());

      return recFound;
   }

   /**
    * Binds the strings in the order name then value, after the same four ints as getByCtrIdName.
    */
   public static GenCntEsaEntrySysAttr[] getByCtrIdNameValue(AustinContext context, int companyId_, int containerId_, String name_, String value_, int versionId_, int nextVersionId_)
      throws AustinException
   {
      String errMsg = "Failed to execute 'getByCtrIdNameValue' on 'GenCntEsaEntrySysAttr'.";
      int propQueryId = QueryXML.GEN_CNT_ESA_ENTRY_SYS_ATTR_GETBYCTRIDNAMEVALUE;
      GenCntEsaEntrySysAttr[] recFound = null;

      int[] intParams = { companyId_, containerId_, versionId_, nextVersionId_ };
      String[] stringParams = { name_, value_ };

      IQuery query = context.getDBContext().newQuery(propQueryId, 
         intParams, 
         stringParams);
      query.setErrMsg(errMsg);
      recFound = (GenCntEsaEntrySysAttr[])query.execute(inst());

      return recFound;
   }
}
