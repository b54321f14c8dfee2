/*
 * Describes the tctg_ctr_category_tree table and reads and writes its rows. A static block fills
 * class-wide lists and maps with column metadata, DDL text and four index definitions, and the
 * instance getters return those same objects. Each data method builds int and string parameter
 * arrays, runs a named QueryXML statement through the context's DB context, and passes the one
 * shared instance from inst() as the result-set processor. process then walks the rows and has
 * processRecord turn each into a GenCtgCtrCategoryTree wrapped in a DbContainer.
 */
package common.gendb;

import com.ibm.ccd.element.common.DbContainer;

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

public class GenCtgCtrCategoryTreeTable implements IRsProcessor, IGenDBTable
{
   private static Logger logger = Logger.getLogger(GenCtgCtrCategoryTreeTable.class.getName());

   /**
    * Maps an uppercase index name to the list of its uppercase column names.
    */
   public static HashMap indexes = new HashMap();
   /**
    * Keeps the index names in the order they were defined, which the HashMap above does not
    * preserve.
    */
   public static ArrayList indexList = new ArrayList();
   /**
    * One map per column with NAME, TYPE and LENGTH keys, in table order; processRecord reads
    * result-set positions 1 to 5 in this same order.
    */
   public static ArrayList tableColumns = new ArrayList();
   public static HashMap tableInfo = new HashMap();
   public static HashMap indexInfo = new HashMap();
   /**
    * Passed to toArray in process so the returned array takes this array's runtime type, which the
    * query methods rely on when they cast results to DbContainer[].
    */
   private Object[] _arrayTypeObj = (Object[]) DbContainer.EMPTY_ARRAY;
   private static GenCtgCtrCategoryTreeTable _inst = new GenCtgCtrCategoryTreeTable();
   /**
    * Defaults that processRecord substitutes when the matching column is SQL NULL; the int ones
    * are -1 and the string ones are empty.
    */
   public static int COMPANY_ID_DEFAULT_VALUE = -1;
   public static int ID_DEFAULT_VALUE = -1;
   public static String NAME_DEFAULT_VALUE = "";
   public static String TYPE_DEFAULT_VALUE = "";
   public static int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;

   static
   {
      HashMap column = null;

      column = new HashMap();
      column.put("NAME", "ctr_company_id");
      column.put("TYPE", "number");
      column.put("LENGTH", "9");
      tableColumns.add(column);

      column = new HashMap();
      column.put("NAME", "ctr_id");
      column.put("TYPE", "number");
      column.put("LENGTH", "9");
      tableColumns.add(column);

      column = new HashMap();
      column.put("NAME", "ctr_name");
      column.put("TYPE", "varchar2");
      column.put("LENGTH", "100");
      tableColumns.add(column);

      column = new HashMap();
      column.put("NAME", "ctr_type");
      column.put("TYPE", "varchar2");
      column.put("LENGTH", "100");
      tableColumns.add(column);

      column = new HashMap();
      column.put("NAME", "ctr_object_group_id");
      column.put("TYPE", "number");
      // Holds a precision and a scale, so unlike the other LENGTH values it is not a single
      // integer.
      column.put("LENGTH", "9, 0");
      tableColumns.add(column);

      tableInfo.put("DROP_STMT", "\n drop table tctg_ctr_category_tree cascade constraints;");
      // The {0} placeholder is not filled here, so whoever runs this statement must substitute it
      // first.
      tableInfo.put("CREATE_STMT", "\n create table tctg_ctr_category_tree\n ( \n     ctr_company_id                number(9),\n     ctr_id                        number(9),\n     ctr_name                      varchar2(100),\n     ctr_type                      varchar2(100),\n     ctr_object_group_id           number(9, 0)\n ) {0};\n \n ");
      tableInfo.put("SYNONYM_STMT", "\n drop synonym ctr;\n create synonym ctr for tctg_ctr_category_tree;\n \n ");

      ArrayList ictgCtr0Columns = new ArrayList();
      HashMap ictgCtr0Info = new HashMap();
      ictgCtr0Columns.add("CTR_ID");
      ictgCtr0Columns.add("CTR_NAME");
      ictgCtr0Columns.add("CTR_OBJECT_GROUP_ID");
      // Keys are uppercase, so a lookup with "ictg_ctr_0" finds nothing.
      indexes.put("ICTG_CTR_0", ictgCtr0Columns);
      indexList.add("ICTG_CTR_0");
      ictgCtr0Info.put("TYPE", "NON_UNIQUE_INDEX");
      ictgCtr0Info.put("DROP_STMT", "drop index ictg_ctr_0;");
      ictgCtr0Info.put("CREATE_STMT", "create index ictg_ctr_0 on tctg_ctr_category_tree (\n         ctr_id,\n         ctr_name,\n         ctr_object_group_id\n )\n {0};");
      indexInfo.put("ICTG_CTR_0", ictgCtr0Info);

      ArrayList ictgCtr1Columns = new ArrayList();
      HashMap ictgCtr1Info = new HashMap();
      ictgCtr1Columns.add("CTR_COMPANY_ID");
      ictgCtr1Columns.add("CTR_ID");
      ictgCtr1Columns.add("CTR_NAME");
      indexes.put("ICTG_CTR_1", ictgCtr1Columns);
      indexList.add("ICTG_CTR_1");
      ictgCtr1Info.put("TYPE", "NON_UNIQUE_INDEX");
      ictgCtr1Info.put("DROP_STMT", "drop index ictg_ctr_1;");
      ictgCtr1Info.put("CREATE_STMT", "create index ictg_ctr_1 on tctg_ctr_category_tree (\n         ctr_company_id,\n         ctr_id,\n         ctr_name\n )\n {0};");
      indexInfo.put("ICTG_CTR_1", ictgCtr1Info);

      ArrayList ictgCtr2Columns = new ArrayList();
      HashMap ictgCtr2Info = new HashMap();
      ictgCtr2Columns.add("CTR_NAME");
      ictgCtr2Columns.add("CTR_COMPANY_ID");
      indexes.put("ICTG_CTR_2", ictgCtr2Columns);
      indexList.add("ICTG_CTR_2");
      ictgCtr2Info.put("TYPE", "NON_UNIQUE_INDEX");
      ictgCtr2Info.put("DROP_STMT", "drop index ictg_ctr_2;");
      ictgCtr2Info.put("CREATE_STMT", "create index ictg_ctr_2 on tctg_ctr_category_tree (\n         ctr_name,\n         ctr_company_id\n )\n {0};");
      indexInfo.put("ICTG_CTR_2", ictgCtr2Info);

      ArrayList ictgCtr3Columns = new ArrayList();
      HashMap ictgCtr3Info = new HashMap();
      ictgCtr3Columns.add("CTR_COMPANY_ID");
      ictgCtr3Columns.add("CTR_TYPE");
      ictgCtr3Columns.add("CTR_ID");
      ictgCtr3Columns.add("CTR_NAME");
      indexes.put("ICTG_CTR_3", ictgCtr3Columns);
      indexList.add("ICTG_CTR_3");
      ictgCtr3Info.put("TYPE", "NON_UNIQUE_INDEX");
      ictgCtr3Info.put("DROP_STMT", "drop index ictg_ctr_3;");
      ictgCtr3Info.put("CREATE_STMT", "create index ictg_ctr_3 on tctg_ctr_category_tree (\n         ctr_company_id,\n         ctr_type,\n         ctr_id,\n         ctr_name\n )\n {0};");
      indexInfo.put("ICTG_CTR_3", ictgCtr3Info);
   }

   public String getTableName()
   {
      return "tctg_ctr_category_tree";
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
    * Returns null for an unknown name; the lookup is case-sensitive, so "ICTG_CTR_1" matches but
    * "ictg_ctr_1" does not.
    */
   public String getIndexType(String indexName)
   {
      HashMap info = (HashMap) indexInfo.get(indexName);
   
      if(null != info)
      {
         return (String)info.get("TYPE");
      }
      return null;
   }
   
   /**
    * Only UNIQUE_INDEX and UNIQUE_KEY count as unique, so each of the four indexes defined here
    * (all NON_UNIQUE_INDEX) and any unknown name give false.
    */
   public boolean isIndexUnique(String indexName)
   {
      String indexType = getIndexType(indexName);
      
      if("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType))
      {
         return true;
      }
      return false;
   }   

   /**
    * Returns the shared list itself, so changing it changes the metadata for every caller.
    */
   public ArrayList getIndexColumns(String indexName)
   {
      return (ArrayList)((HashMap)getIndexes()).get(indexName);
   }

   public String getDropSql()
   {
      if(null != tableInfo)
      {
         return (String)tableInfo.get("DROP_STMT");
      }
      return null;
   }

   public String getCreateSql()
   {
      if(null != tableInfo)
      {
         return (String)tableInfo.get("CREATE_STMT");
      }
      return null;
   }

   public String getSynonymSql()
   {
      if(null != tableInfo)
      {
         return (String)tableInfo.get("SYNONYM_STMT");
      }
      return null;
   }

   public String getIndexDropSql(String indexName)
   {
      HashMap info = (HashMap) indexInfo.get(indexName);
   
      if(null != info)
      {
         return (String)info.get("DROP_STMT");
      }
      return null;
   }
   
   public String getIndexCreateSql(String indexName)
   {
      HashMap info = (HashMap) indexInfo.get(indexName);
   
      if(null != info)
      {
         return (String)info.get("CREATE_STMT");
      }
      return null;
   }
   
   /**
    * Every query method passes this one instance; the only instance state it has is the empty type
    * array.
    */
   public static IRsProcessor inst()
   {
      return (IRsProcessor)_inst;
   }

   /**
    * Reads every remaining row, keeps each non-null record from processRecord and returns them as
    * an array; with no rows the result is an empty array.
    */
   public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
   {
      Object[] results;
      ArrayList list = new ArrayList();
      int recordCount = 0;

      // The begin and end calls bracket the read loop so the performance log times only the row
      // reading.
      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      while(rs.next())
      {
         DbContainer record;
         recordCount++;
         record = (DbContainer)processRecord(context, rs);
         if(record != null)
         {
            list.add(record);
         }
      }

      results = list.toArray(_arrayTypeObj);
      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
      return results;
   }

   /**
    * ResultSet.getInt returns 0 for SQL NULL, so a 0 is checked with wasNull: a NULL company id
    * becomes -1, while a stored 0 stays 0, and a NULL name or type becomes the empty string.
    */
   public static DbContainer processRecord(AustinContext context, ResultSet rs)throws AustinException, SQLException
   {
      int tempInt = -1;
      String tempStr = "";

      GenCtgCtrCategoryTree genCtgCtrCategoryTree = new GenCtgCtrCategoryTree((((tempInt = rs.getInt(1)) == 0) ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : tempInt) : tempInt),
                                                                             (((tempInt = rs.getInt(2)) == 0) ? (rs.wasNull() ? ID_DEFAULT_VALUE : tempInt) : tempInt),
                                                                             ((tempStr = rs.getString(3)) == null ? NAME_DEFAULT_VALUE : tempStr),
                                                                             ((tempStr = rs.getString(4)) == null ? TYPE_DEFAULT_VALUE : tempStr),
                                                                             (((tempInt = rs.getInt(5)) == 0) ? (rs.wasNull() ? OBJECT_GROUP_ID_DEFAULT_VALUE : tempInt) : tempInt));
      return new DbContainer(genCtgCtrCategoryTree);
   }

   /**
    * Runs caller-supplied SQL text through the shared processor, so the query must return the five
    * columns in the positional order processRecord reads.
    */
   public static DbContainer[] execDynQuery(AustinContext context, String dynamicQuery) throws AustinException
   {
      return (DbContainer[]) context.getDBContext().newQuery(dynamicQuery).execute(inst());
   }

   /**
    * Sends company id and object group id as ints and name and type as strings, with no id; the
    * order in each array must match what the named statement binds.
    */
   public static int insert(AustinContext context, DbContainer obj) throws AustinException
   {
      GenCtgCtrCategoryTree genCtgCtrCategoryTree = obj.getGenCtgCtrCategoryTree();
      String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbContainer' object.";
      int[] intParams = {
         genCtgCtrCategoryTree.getCompanyId(),
         genCtgCtrCategoryTree.getObjectGroupId()
      };
      String[] strParams = {
         genCtgCtrCategoryTree.getName(),
         genCtgCtrCategoryTree.getType()
      };
      int rowCount;

      rowCount = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_INSERT, intParams, strParams, errMsg);

      // A zero row count is turned into an exception, so a normal return always means at least one
      // row was written.
      if(rowCount == 0)
      {
         throw new AustinException(errMsg);
      }
      return rowCount;
   }     

   /**
    * Same as insert except that the id is also sent, as the second int parameter.
    */
   public static int insertAll(AustinContext context, DbContainer obj) throws AustinException
   {
      String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbContainer' object using insertAll().";
      GenCtgCtrCategoryTree genCtgCtrCategoryTree = obj.getGenCtgCtrCategoryTree();
      int[] intParams = {
         genCtgCtrCategoryTree.getCompanyId(),
         genCtgCtrCategoryTree.getId(),
         genCtgCtrCategoryTree.getObjectGroupId()
      };
      String[] strParams = {
         genCtgCtrCategoryTree.getName(),
         genCtgCtrCategoryTree.getType()
      };
      int rowCount;

      rowCount = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_INSERTALL, intParams, strParams, errMsg);

      if(rowCount == 0)
      {
         throw new AustinException(errMsg);
      }
      return rowCount;
   }

   /**
    * Expects exactly one value back; an empty or multi-value result raises an exception carrying
    * the same message.
    */
   public static int getSequence(AustinContext context) throws AustinException
   {
      String errMsg = "Failed to get sequence for 'GenCtgCtrCategoryTree'";
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_GETSEQUENCE, null, null);

      query.setErrMsg(errMsg);
      int[] sequence = (int[]) query.execute(Int1DProcessor.inst());

      if(sequence.length != 1)
      {
         throw new AustinException(errMsg);
      }
      return sequence[0];
   }

   /**
    * Returns the affected row count as is; unlike insert and updById, deleting zero rows is not an
    * error.
    */
   public static int delByCatTreeId(AustinContext context, int companyId, int catTreeId) throws AustinException
   {
      int[] intParams = {
         companyId,
         catTreeId
      };
      String errMsg = "Failed to execute 'delByCatTreeId' on 'com.ibm.ccd.element.common.DbContainer'.";

      return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_DELBYCATTREEID, intParams, null, errMsg);
   }

   /**
    * Reads the fields straight from the container; the int order is object group id, company id,
    * id, and the strings are name then type.
    */
   public static int updById(AustinContext context, DbContainer obj) throws AustinException
   {
      int[] intParams = {
         obj.getObjectGroupId(),
         obj.getCompanyId(),
         obj.getId()
      };
      String[] strParams = {
         obj.getName(),
         obj.getType()
      };
      String errMsg = "Failed to execute 'updById' on 'com.ibm.ccd.element.common.DbContainer'.";
      int rowCount;

      rowCount = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_UPDBYID, intParams, strParams, errMsg);

      // Zero updated rows, for example when no row has that company id and id, raises an
      // exception.
      if(rowCount == 0)
      {
         throw new AustinException(errMsg);
      }
      return rowCount;
   }     

   /**
    * Returns every row for the company, or an empty array when there are none.
    */
   public static DbContainer[] getByCompany(AustinContext context, int companyId) throws AustinException
   {
      int[] intParams = {
         companyId
      };
      String[] strParams = null;
      String errMsg = "Failed to execute 'getByCompany' on 'com.ibm.ccd.element.common.DbContainer'.";
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_GETBYCOMPANY, intParams, strParams);

      query.setErrMsg(errMsg);
      return (DbContainer[])query.execute(inst());
   }

   /**
    * Zero rows give null, one row gives that record, and more than one raises an exception.
    */
   public static DbContainer getById(AustinContext context, int id) throws AustinException
   {
      int[] intParams = {
         id
      };
      String[] strParams = null;
      String errMsg = "Failed to execute 'getById' on 'com.ibm.ccd.element.common.DbContainer'.";
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_GETBYID, intParams, strParams);

      query.setErrMsg(errMsg);
      DbContainer[] gen = (DbContainer[])query.execute(inst());
      
      if(gen.length > 1)
      {
         throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbContainer.getById(...).");
      }
      if(gen.length == 1)
      {
         return gen[0];
      }
      return null;
   }

   /**
    * Looks up one record by company id and name with the same rule as getById: null for none, the
    * record for one, an exception for several.
    */
   public static DbContainer getByName(AustinContext context, int companyId, String name) throws AustinException
   {
      int[] intParams = {
         companyId
      };
      String[] strParams = {
         name
      };
      String errMsg = "Failed to execute 'getByName' on 'com.ibm.ccd.element.common.DbContainer'.";
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_GETBYNAME, intParams, strParams);

      query.setErrMsg(errMsg);
      DbContainer[] gen = (DbContainer[])query.execute(inst());
      
      if(gen.length > 1)
      {
         throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbContainer.getByName(...).");
      }
      if(gen.length == 1)
      {
         return gen[0];
      }
      return null;
   }

   /**
    * Returns all records of the given type within the company, possibly an empty array.
    */
   public static DbContainer[] getByType(AustinContext context, int companyId, String type) throws AustinException
   {
      int[] intParams = {
         companyId
      };
      String[] strParams = {
         type
      };
      String errMsg = "Failed to execute 'getByType' on 'com.ibm.ccd.element.common.DbContainer'.";
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_GETBYTYPE, intParams, strParams);

      query.setErrMsg(errMsg);
      return (DbContainer[])query.execute(inst());
   }

   /**
    * Reads the whole table with no parameters, so the result can be large.
    */
   public static DbContainer[] getAll(AustinContext context) throws AustinException
   {
      int[] intParams = null;
      String[] strParams = null;
      String errMsg = "Failed to execute 'getAll' on 'com.ibm.ccd.element.common.DbContainer'.";
      IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTR_CATEGORY_TREE_GETALL, intParams, strParams);

      query.setErrMsg(errMsg);
      return (DbContainer[])query.execute(inst());
   }
}
