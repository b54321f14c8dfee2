/*
 * Describes a five-column integer table that maps a company, category and category tree to an
 * organization and organization tree, and reads and writes its rows. Static initializers fill
 * shared column metadata, DDL strings and two non-unique index definitions, which the IGenDBTable
 * getters return. Query wrappers bind int parameters to a QueryXML statement id and pass the
 * shared singleton as the IRsProcessor. process then walks the ResultSet, and processRecord turns
 * each row into a GenOrgComCategoryOrgMap wrapped in a DbEntryToEntryMap, mapping SQL NULL to the
 * -1 defaults.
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
 * Database table info and utilities for: com
 *
 * @see common.db.IGenDBTable
 *
 */
public class GenOrgComCategoryOrgMapTable implements IRsProcessor, IGenDBTable {
   private static Logger logger            = Logger.getLogger(GenOrgComCategoryOrgMapTable.class.getName());
   /**
    * Maps each index name to its upper-case column names, listed in the same order as in that
    * index's CREATE_STMT.
    */
   public static HashMap indexes         = new HashMap();
   /**
    * Index names in the order they are defined below, so callers iterating it create or drop the
    * indexes in that order.
    */
   public static ArrayList indexList       = new ArrayList();
   /**
    * One map per column with NAME, TYPE and LENGTH keys, in table order; that order matches the
    * positions 1 to 5 read in processRecord.
    */
   public static ArrayList tableColumns    = new ArrayList();
   public static HashMap tableInfo       = new HashMap();
   /**
    * Maps each index name to a map holding its TYPE, DROP_STMT and CREATE_STMT strings.
    */
   public static HashMap indexInfo       = new HashMap();
   /**
    * toArray returns an array with the runtime type of this array, so the DbEntryToEntryMap[]
    * casts in the query wrappers hold only if this is a DbEntryToEntryMap array.
    */
   private Object[] _arrayTypeObj = DbEntryToEntryMap.EMPTY_ARRAY;
   /**
    * Shared processor handed to every query; process keeps its rows in a local list, so reusing
    * this one instance across calls carries no row data between them.
    */
   private static GenOrgComCategoryOrgMapTable _inst = new GenOrgComCategoryOrgMapTable();

   // how to map  nulls
   public static int COMPANY_ID_DEFAULT_VALUE = -1;
   public static int CATEGORY_ID_DEFAULT_VALUE = -1;
   public static int CATEGORY_TREE_ID_DEFAULT_VALUE = -1;
   public static int ORGANIZATION_ID_DEFAULT_VALUE = -1;
   public static int ORGANIZATION_TREE_ID_DEFAULT_VALUE = -1;


   static{

      {

         HashMap info = new HashMap();
         info.put("NAME", "com_company_id");
         info.put("TYPE", "number");
         info.put("LENGTH", "9");
         tableColumns.add(info);
      }

      {
         HashMap info = new HashMap();
         info.put("NAME", "com_category_id");
         info.put("TYPE", "number");
         info. put("LENGTH", "9, 0");
         tableColumns.add(info);
      }

      {
         HashMap info = new HashMap();
         info.put("NAME", "com_category_tree_id");
         info.put("TYPE", "number");
         info. put("LENGTH", "9, 0");
         tableColumns.add(info);
      }

      {
         HashMap info = new HashMap();
         info.put("NAME", "com_organization_id");
         info.put("TYPE", "number");
         info. put("LENGTH", "9, 0");
         tableColumns.add(info);
      }

      {
         HashMap info = new HashMap();
         info.put("NAME", "com_organization_tree_id");
         info.put("TYPE", "number");
         info. put("LENGTH", "9, 0");
         tableColumns.add(info);
      }


   }

   static{

      {
         tableInfo.put("DROP_STMT", 
               "\n drop table torg_com_category_org_map cascade constraints;");
         // The {0} slot is not filled here; whoever runs this string must substitute it first.
         tableInfo.put("CREATE_STMT",
               "\n create table torg_com_category_org_map\n ( \n     " +
               "com_company_id                number(9),\n     " +
               "com_category_id               number(9, 0),\n     " +
               "com_category_tree_id          number(9, 0),\n     " +
               "com_organization_id           number(9, 0),\n     " +
               "com_organization_tree_id      number(9, 0)\n ) {0};\n " +
               "\n ");
         // Drops and then recreates the synonym com so that it points at this table.
         tableInfo.put("SYNONYM_STMT",
               "\n drop synonym com;\n create synonym com for torg_com_category_org_map;" +
               "\n \n ");
      }
      {
         // First index leads with category id, then company and organization ids.
         ArrayList ffIORG_COM_0 = new ArrayList();
         HashMap i = new HashMap();
         ffIORG_COM_0.add("COM_CATEGORY_ID");
         ffIORG_COM_0.add("COM_COMPANY_ID");
         ffIORG_COM_0.add("COM_ORGANIZATION_ID");
         indexes.put("IORG_COM_0", ffIORG_COM_0);
         indexList.add("IORG_COM_0");
         i.put("TYPE", "NON_UNIQUE_INDEX");
         i.put("DROP_STMT", "drop index iorg_com_0;");
         i.put("CREATE_STMT", "create index iorg_com_0 on torg_com_category_org_map (" +
               "\n         com_category_id,\n         com_company_id,\n         com_organization_id" +
               "\n )\n {0};");
         indexInfo.put("IORG_COM_0", i);
      }
      {
         // Second index uses the same three columns but leads with organization id.
         ArrayList ffIORG_COM_1 = new ArrayList();
         HashMap i = new HashMap();
         ffIORG_COM_1.add("COM_ORGANIZATION_ID");
         ffIORG_COM_1.add("COM_COMPANY_ID");
         ffIORG_COM_1.add("COM_CATEGORY_ID");
         indexes.put("IORG_COM_1", ffIORG_COM_1);
         indexList.add("IORG_COM_1");
         i.put("TYPE", "NON_UNIQUE_INDEX");
         i.put("DROP_STMT", "drop index iorg_com_1;");
         i.put("CREATE_STMT", "create index iorg_com_1 on torg_com_category_org_map (" +
               "\n         com_organization_id,\n         com_company_id,\n         com_category_id" +
               "\n )\n {0};");
         indexInfo.put("IORG_COM_1", i);
      }

   }

   /**
    *  DATABASE INFORMATION
    */

   /**
    * Getters for Table Name
    */
   public String getTableName() {
      return "torg_com_category_org_map";
   }


   /*
    * Getters for Table Columns
    */
   public ArrayList getColumns() {
      return tableColumns;
   }


   /*
    *  Getters for Table Indexes and index information
    */
   public HashMap getIndexes() {
      return indexes;
   }

   public ArrayList getIndexList() {
      return indexList;
   }

   /**
    * Returns null for an unknown index name; both indexes defined here are NON_UNIQUE_INDEX.
    */
   public String getIndexType(String indexName) {
      // The local variable hides the static field, so the class name is needed to reach the static
      // map.
      HashMap indexInfo = (HashMap) GenOrgComCategoryOrgMapTable.indexInfo.get(indexName);
      if (null != indexInfo) {
         return (String) indexInfo.get("TYPE");
      }
      return null;
   }

   /**
    * Unknown names give a null type and therefore false, as do both indexes defined in this class.
    */
   public boolean isIndexUnique(String indexName) {
      String type = getIndexType(indexName);
      return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
   }

   /**
    * Returns the stored list itself, or null for an unknown name; editing the returned list
    * changes the shared static metadata.
    */
   public ArrayList getIndexColumns(String indexName) {
      return (ArrayList) this.getIndexes().get(indexName);
   }



   /*
    * Getters for Table DDL statements
    */
   public String getDropSql() {
      if (null != tableInfo) {
         return (String) tableInfo.get("DROP_STMT");
      }
      return null;
   }

   public String getCreateSql() {
      if (null != tableInfo) {
         return (String) tableInfo.get("CREATE_STMT");
      }
      return null;
   }

   public String getSynonymSql() {
      if (null != tableInfo) {
         return (String) tableInfo.get("SYNONYM_STMT");
      }
      return null;
   }

   public String getIndexDropSql(String indexName) {
      HashMap indexInfo = (HashMap) GenOrgComCategoryOrgMapTable.indexInfo.get(indexName);
      if (null != indexInfo) {
         return (String) indexInfo.get("DROP_STMT");
      }
      return null;
   }

   public String getIndexCreateSql(String indexName) {
      HashMap indexInfo = (HashMap) GenOrgComCategoryOrgMapTable.indexInfo.get(indexName);
      if (null != indexInfo) {
         return (String) indexInfo.get("CREATE_STMT");
      }
      return null;
   }


   /*
    * Common resutset processors
    */
   public static IRsProcessor inst() {
      return _inst;
   }

   /**
    * Rows are added in ResultSet order and entries that come back null are skipped; processRecord
    * never returns null, so each row yields one entry, and an empty ResultSet yields a zero-length
    * array.
    */
   public Object process(AustinContext ctx, ResultSet rs)
      throws AustinException, SQLException 
   {
      ArrayList list = new ArrayList();
      int count = 0;
      ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

      while (rs.next()) {
         count++;

         DbEntryToEntryMap data = processRecord(ctx, rs);
         if(data != null){ 
            list.add(data);
         }

      }

      Object[] returnValue = list.toArray(_arrayTypeObj);

      ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

      return returnValue;
   }


   /*
    * Common record processors and query wrappers
    */
   public static DbEntryToEntryMap processRecord(AustinContext ctx, ResultSet rs)
      throws AustinException, SQLException 
   {
      // Columns are read by position, so the select list must give company, category, category
      // tree, organization and organization tree ids in that order. getInt returns 0 for SQL NULL,
      // so wasNull is checked only on 0 to tell NULL from a stored zero. For example, a NULL
      // company id becomes -1 while a stored 0 stays 0.
      int companyId = rs.getInt(1);
      if (companyId == 0) {
         if (rs.wasNull()) {
            companyId = COMPANY_ID_DEFAULT_VALUE;
         }
      }

      int categoryId = rs.getInt(2);
      if (categoryId == 0) {
         if (rs.wasNull()) {
            categoryId = CATEGORY_ID_DEFAULT_VALUE;
         }
      }

      int categoryTreeId = rs.getInt(3);
      if (categoryTreeId == 0) {
         if (rs.wasNull()) {
            categoryTreeId = CATEGORY_TREE_ID_DEFAULT_VALUE;
         }
      }

      int organizationId = rs.getInt(4);
      if (organizationId == 0) {
         if (rs.wasNull()) {
            organizationId = ORGANIZATION_ID_DEFAULT_VALUE;
         }
      }

      int organizationTreeId = rs.getInt(5);
      if (organizationTreeId == 0) {
         if (rs.wasNull()) {
            organizationTreeId = ORGANIZATION_TREE_ID_DEFAULT_VALUE;
         }
      }

      // The constructor arguments follow the same order as the columns.
      GenOrgComCategoryOrgMap data = new GenOrgComCategoryOrgMap(companyId, categoryId, categoryTreeId,
            organizationId, organizationTreeId);

      // construct the entry map entry...
      DbEntryToEntryMap entry = new DbEntryToEntryMap(data);

      return entry;
   }


   /**
    * Runs caller-supplied SQL text as is, so its select list must return the five integer columns
    * in the order processRecord reads them.
    */
   public static DbEntryToEntryMap[] execDynQuery(AustinContext ctx, String query) throws AustinException {
      IQuery q = ctx.getDBContext().newQuery(query);
      return (DbEntryToEntryMap[]) q.execute(inst());
   }

   public static int insert(AustinContext ctx, DbEntryToEntryMap data) throws AustinException {
      // Parameters are bound in column order. Values are plain ints, so a -1 default read from a
      // NULL column is written back as -1, not as NULL.
      GenOrgComCategoryOrgMap map = data.getGenOrgComCategoryOrgMap();

      String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbEntryToEntryMap' object.";
      int[] params = {
         map.getCompanyId(),
         map.getCategoryId(),
         map.getCategoryTreeId(),
         map.getOrganizationId(),
         map.getOrganizationTreeId()};
      String[] sparams = null;

      // No string parameters are bound for this statement.
      int affected = ctx.getDBContext().executeUpdate(QueryXML.GEN_ORG_COM_CATEGORY_ORG_MAP_INSERT, params, sparams, errMsg);
      // Zero affected rows is treated as a failure and reported with the same message; otherwise
      // the row count is returned.
      if (affected == 0){
         throw new AustinException(errMsg);
      }
      else{
         return affected;
      }
   }

   /**
    * The company id and then the organization id are bound, in that order. Unlike insert, deleting
    * zero rows is not an error here and simply returns 0.
    */
   public static int delByOrganiztion(AustinContext ctx, int companyId,int organizationId) throws AustinException {
      int[] params = {
         companyId,
         organizationId
      };
      int affected = ctx.getDBContext().executeUpdate(QueryXML.GEN_ORG_COM_CATEGORY_ORG_MAP_DELBYORGANIZTION, params, null, 
         "Failed to execute 'delByOrganiztion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.");

      return affected;
   }
   /**
    * The company id and then the category id are bound. Zero deleted rows returns 0 without
    * throwing.
    */
   public static int delByCategory(AustinContext ctx, int companyId,int categoryId) throws AustinException {
      int[] params = {
         companyId,
         categoryId
      };
      int affected = ctx.getDBContext().executeUpdate(QueryXML.GEN_ORG_COM_CATEGORY_ORG_MAP_DELBYCATEGORY, params, null, 
         "Failed to execute 'delByCategory' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.");

      return affected;
   }
   /**
    * Returns every matching row through the shared processor; the array may be empty.
    */
   public static DbEntryToEntryMap[] getByOrganization(AustinContext ctx, int companyId,int organizationId) throws AustinException {
      int[] params = {
         companyId,
         organizationId
      };
      String[] sparams = null;
      String errMsg = "Failed to execute 'getByOrganization' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";

      IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_ORG_COM_CATEGORY_ORG_MAP_GETBYORGANIZATION, params, sparams);
      q.setErrMsg(errMsg);
      return (DbEntryToEntryMap[]) q.execute(inst());
   }

   /**
    * Returns every matching row; the array may be empty.
    */
   public static DbEntryToEntryMap[] getByCategory(AustinContext ctx, int companyId,int categoryId) throws AustinException {
      int[] params = {
         companyId,
         categoryId
      };
      String[] sparams = null;
      String errMsg = "Failed to execute 'getByCategory' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";

      IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_ORG_COM_CATEGORY_ORG_MAP_GETBYCATEGORY, params, sparams);
      q.setErrMsg(errMsg);
      return (DbEntryToEntryMap[]) q.execute(inst());
   }

   /**
    * At most one row is expected. Two or more rows throw an AustinException, one row returns that
    * entry, and no rows return null, so callers must check for null.
    */
   public static DbEntryToEntryMap getByCategoryAndOrganization(AustinContext ctx, int companyId,int categoryId,int organizationId) throws AustinException {
      int[] params = {
         companyId,
         categoryId,
         organizationId
      };
      String[] sparams = null;
      String errMsg = "Failed to execute 'getByCategoryAndOrganization' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";

      IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_ORG_COM_CATEGORY_ORG_MAP_GETBYCATEGORYANDORGANIZATION, params, sparams);
      q.setErrMsg(errMsg);
      DbEntryToEntryMap[] result = (DbEntryToEntryMap[]) q.execute(inst());
      if (result.length > 1){
         throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbEntryToEntryMap.getByCategoryAndOrganization(...).");
      } else if (result.length == 1){
         return result[0];
      } else {
         return null;
      }
   }

}   // end of define table class.
