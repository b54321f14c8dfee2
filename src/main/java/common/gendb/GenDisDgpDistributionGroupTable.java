/*
 * Describes the tdis_dgp_distribution_group table and reads and writes its rows. A static
 * initializer fills shared static maps with column, DDL and index metadata, and the IGenDBTable
 * getters serve them back by key. A single shared instance acts as the IRsProcessor that turns
 * each result row into a GenDisDgpDistributionGroup, via processRecord. The static insert, select,
 * update and delete methods bind int and String parameter arrays to named statements from
 * QueryXML, and the select methods pass that shared instance to turn rows into objects.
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
 * The TDIS_DGP_DISTRIBUTION_GROUP database access class.
 */
public class GenDisDgpDistributionGroupTable
    implements IRsProcessor,
               IGenDBTable
{
  
  private static Logger logger
    = Logger.getLogger(GenDisDgpDistributionGroupTable.class.getName());
  
  public String getTableName()
  {
    return "tdis_dgp_distribution_group";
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
   * Looks up the metadata map for the index name and returns its TYPE entry, or null when the name
   * is unknown. The keys are the upper-case names stored by the static initializer, so
   * "idis_dgp_0" finds nothing while "IDIS_DGP_0" returns "NON_UNIQUE_INDEX".
   */
  public String getIndexType(String name)
  {
    String result = null;
    HashMap index = (HashMap)indexInfo.get(name);
    if(null != index)
    {
      result = (String)index.get("TYPE");
    }
    return result;
  }
  
  public boolean isIndexUnique(String name)
  {
    String indexType = getIndexType(name);
    // Both indexes defined below are NON_UNIQUE_INDEX, so this gives false for each of them and
    // for any unknown name, whose type is null.
    return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
  }
  
  public ArrayList getIndexColumns(String name)
  {
    // Returns the upper-case column names in index order, for example DGP_DISTRIBUTION_GROUP_ID
    // then DGP_COMPANY_ID for IDIS_DGP_0, or null for an unknown name.
    return (ArrayList)getIndexes().get(name);
  }
  
  public String getDropSql()
  {
    String result = null;
    if(null != tableInfo)
    {
      result = (String)tableInfo.get("DROP_STMT");
    }
    return result;
  }
  public String getCreateSql()
  {
    String result = null;
    if(null != tableInfo)
    {
      result = (String)tableInfo.get("CREATE_STMT");
    }
    return result;
  }
  public String getSynonymSql()
  {
    String result = null;
    if(null != tableInfo)
    {
      result = (String)tableInfo.get("SYNONYM_STMT");
    }
    return result;
  }
  public String getIndexDropSql(String name)
  {
    String result = null;
    HashMap index = (HashMap)indexInfo.get(name);
    if(null != index)
    {
      result = (String)index.get("DROP_STMT");
    }
    return result;
  }
  public String getIndexCreateSql(String name)
  {
    String result = null;
    HashMap index = (HashMap)indexInfo.get(name);
    if(null != index)
    {
      result = (String)index.get("CREATE_STMT");
    }
    return result;
  }
  /**
   * These are declared before the static block so the block can fill them when the class loads.
   * They are public and mutable, and every caller of the getters shares the same objects.
   */
  public static ArrayList tableColumns = new ArrayList();
  public static HashMap tableInfo = new HashMap();
  public static HashMap indexes = new HashMap();
  public static ArrayList indexList = new ArrayList();
  public static HashMap indexInfo = new HashMap();
  
  static
  {
  HashMap column = null;
  ArrayList columnNameList = null;
  HashMap index = null;
  
    column = new HashMap();
    column.put("NAME", "dgp_company_id");
    column.put("TYPE", "number");
    column.put("LENGTH" , "9");
    tableColumns.add(column);
    
    column = new HashMap();
    column.put("NAME", "dgp_distribution_group_id");
    column.put("TYPE", "number");
    column.put("LENGTH" , "9");
    tableColumns.add(column);
    
    column = new HashMap();
    column.put("NAME", "dgp_distribution_group_name");
    column.put("TYPE", "varchar2");
    column.put("LENGTH" , "100");
    tableColumns.add(column);
    tableInfo.put("DROP_STMT" ,
                  "\n drop table tdis_dgp_distribution_group cascade constraints;");
    // The statement keeps a literal {0} after the closing parenthesis, so the text is not runnable
    // SQL until that marker is replaced. The column order here matches the order of tableColumns
    // and of processRecord's reads.
    tableInfo.put("CREATE_STMT" ,
                  "\n create table tdis_dgp_distribution_group\n ( \n" +
                  "     dgp_company_id                number(9),\n" +
                  "     dgp_distribution_group_id     number(9),\n" +
                  "     dgp_distribution_group_name   varchar2(100)\n" +
                  " ) {0};\n \n" +
                  " ");
    // A drop and a create of the synonym dgp are held in one string, separated by a semicolon.
    tableInfo.put("SYNONYM_STMT" ,
                  "\n drop synonym dgp;\n" +
                  " create synonym dgp for tdis_dgp_distribution_group;\n \n" +
                  " ");
    // Each index is registered under the same upper-case key in three places: indexes holds its
    // column list, indexList holds the order, and indexInfo holds its type and SQL. A new index
    // needs all three, or some lookups return null.
    columnNameList = new ArrayList();
    index = new HashMap();
    index.put("TYPE", "NON_UNIQUE_INDEX");
    index.put("DROP_STMT", "drop index idis_dgp_0;");
    index.put("CREATE_STMT",
              "create index idis_dgp_0 on tdis_dgp_distribution_group (\n" +
              "         dgp_distribution_group_id,\n" +
              "         dgp_company_id\n" +
              " )\n {0};");
    columnNameList.add("DGP_DISTRIBUTION_GROUP_ID");
    columnNameList.add("DGP_COMPANY_ID");
    indexes.put("IDIS_DGP_0", columnNameList);
    indexList.add("IDIS_DGP_0");
    indexInfo.put("IDIS_DGP_0", index);
    
    columnNameList = new ArrayList();
    index = new HashMap();
    index.put("TYPE", "NON_UNIQUE_INDEX");
    index.put("DROP_STMT", "drop index idis_dgp_1;");
    index.put("CREATE_STMT",
              "create index idis_dgp_1 on tdis_dgp_distribution_group (\n" +
              "         dgp_distribution_group_name,\n" +
              "         dgp_company_id\n" +
              " )\n {0};");
    columnNameList.add("DGP_DISTRIBUTION_GROUP_NAME");
    columnNameList.add("DGP_COMPANY_ID");
    indexes.put("IDIS_DGP_1", columnNameList);
    indexList.add("IDIS_DGP_1");
    indexInfo.put("IDIS_DGP_1", index);
  }
  /**
   * Passing this typed empty array to toArray makes the result the same array type, which is what
   * lets callers cast the output of process to GenDisDgpDistributionGroup[].
   */
  private Object[] _arrayTypeObj = GenDisDgpDistributionGroup.EMPTY_ARRAY;
  /**
   * This is created when the class loads, after the static block, and is returned by every call to
   * inst(), so every query run through it uses this one processor.
   */
  private static GenDisDgpDistributionGroupTable _inst
      = new GenDisDgpDistributionGroupTable();
  
  /**
   * Returns the single instance of this class.
   *
   * @return IRsProcessor The instance.
   */
  public static IRsProcessor inst()
  {
    return _inst;
  }
  
  /**
   * Processes the result set of a query on the TDIS_DGP_DISTRIBUTION_GROUP
   * table.
   *
   * @param context The AustinContext.
   * @param rs The result set from the query.
   *
   * @exception AustinException on database error.
   * @exception SQLException on database error.
   *
   */
  public Object process(AustinContext context,
                        ResultSet rs)
      throws AustinException,
             SQLException
  {
    // Reads every remaining row in order. A row is skipped only when processRecord returns null,
    // which its shown code never does. An empty result set gives a zero-length array, not null.
    ArrayList arrayList = new ArrayList();
    int recordsProcessed = 0;
    // The iteration marks are opened before the loop and closed after it. An SQLException thrown
    // from rs.next() or a column read leaves endIteration uncalled.
    context.getPerfLog()
      .beginIteration("RsProcessor::ReadingResultSet");
    while(rs.next())
    {
      ++recordsProcessed;
      GenDisDgpDistributionGroup obj;
      obj = processRecord(context, rs);
      if(null != obj)
      {
        arrayList.add(obj);
      }
    }
    Object[] resultObjects = arrayList.toArray(_arrayTypeObj);
    context.getPerfLog()
      .endIteration("RsProcessor::ReadingResultSet");
    return (Object)resultObjects;
  }
  
  /**
   * Process one record.
   *
   * @param context The AustinContext.
   * @param rs The ResultSet that is processed.
   *
   * @exception AustinException on database error.
   * @exception SQLException on database error.
   */
  public static GenDisDgpDistributionGroup processRecord(AustinContext context,
                                                         ResultSet rs)
      throws AustinException,
             SQLException
  {
  // Columns are read by position 1, 2 and 3, so the query's select list must return company id,
  // group id and name in that order, whatever their names.
  int column = 1;
  int intTemp = 0;
  int groupIdTemp = 0;
  String stringTemp = null;
    intTemp = rs.getInt(column ++);
    // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back, to tell a NULL
    // from a stored 0. A NULL company id becomes -1, while a stored 0 stays 0.
    if(0 == intTemp)
    {
      if(rs.wasNull())
      {
        intTemp = COMPANY_ID_DEFAULT_VALUE;
      }
    }
    groupIdTemp = rs.getInt(column ++);
    if(0 == groupIdTemp)
    {
      if(rs.wasNull())
      {
        groupIdTemp = DISTRIBUTION_GROUP_ID_DEFAULT_VALUE;
      }
    }
    // A NULL name becomes DISTRIBUTION_GROUP_NAME_DEFAULT_VALUE, which is "". The assignment
    // inside the condition reads column 3 only once, which the column++ counter needs.
    GenDisDgpDistributionGroup newObj = new GenDisDgpDistributionGroup(
          intTemp
          ,
          groupIdTemp
          ,
    (stringTemp=rs.getString(column++)) == null ?
    DISTRIBUTION_GROUP_NAME_DEFAULT_VALUE
    :
                                                        stringTemp
      );
    return(newObj);
  }
  
  /**
   * Executes a dynamic SQL statement that returns a list of TDIS_DGP_DISTRIBUTION_GROUP
   * objects.
   *
   * @param context The AustinContext.
   * @param sql The SQL statement.
   *
   * @return GenDisDgpDistributionGroup[] The results.
   *
   * @exception AustinException When fails.
   *
   */
  public static GenDisDgpDistributionGroup[] execDynQuery(AustinContext context,
                                           String sql)
      throws AustinException
  {
      // Runs caller-supplied SQL text through this class's processor, so the select list must
      // follow processRecord's three-column order or the cast and the reads fail.
      return (GenDisDgpDistributionGroup[])context.getDBContext()
          .newQuery(sql)
          .execute(inst());
  }
  
  /**
   * Inserts a GenDisDgpDistributionGroup object.
   *
   * @param context The AustinContext.
   * @param obj the GenDisDgpDistributionGroup object.
   *
   * @return The number of rows that were inserted.
   *
   * @exception AustinException When a DB error happens or the number of rows
   * inserted is 0.
   *
   */
  public static int insert(AustinContext context,
      GenDisDgpDistributionGroup obj)
      throws AustinException
  {
    String errorMsg = "Failed to insert 'GenDisDgpDistributionGroup' object.";
    GenDisDgpDistributionGroup i1 = (GenDisDgpDistributionGroup)obj;
      // Only the company id and the name are bound, and obj's group id is not passed to the
      // statement. insertAll is the variant that sends the group id too.
      int[] intArray1 = new int[]
      {
        i1.getCompanyId()
      };
      String[] stringArray1 = new String[] 
      {
        i1.getDistributionGroupName()
      };
      int rows = context.getDBContext().executeUpdate(
          QueryXML.GEN_DIS_DGP_DISTRIBUTION_GROUP_INSERT,
          intArray1,
          stringArray1,
          errorMsg);
    // The error text is passed to executeUpdate and thrown again here, so a statement that runs
    // but inserts nothing is reported as a failure instead of returning 0.
    if(0 == rows)
    {
      throw new AustinException(errorMsg);
    }
    return rows;
  }
  /**
   * Inserts a GenDisDgpDistributionGroup object including its group id.
   *
   * @param context The AustinContext.
   * @param distributionGroup the GenDisDgpDistributionGroup object.
   *
   * @return The number of rows that were inserted.
   *
   * @exception AustinException When a DB error happens or the number of rows
   * inserted is 0.
   *
   */
  public static int insertAll(AustinContext context,
      GenDisDgpDistributionGroup distributionGroup )
      throws AustinException
  {
    String errorMsg = "Failed to insert 'GenDisDgpDistributionGroup' object using insertAll().";
    GenDisDgpDistributionGroup i1 = (GenDisDgpDistributionGroup)distributionGroup ;
      // The int values go in the order company id, then group id. That order must match the
      // placeholders of the INSERTALL statement, because binding is by position.
      int[] intArray1 = new int[]
      {
        i1.getCompanyId()
        ,
        i1.getDistributionGroupId()
      };
      String[] stringArray1 = new String[] 
      {
        i1.getDistributionGroupName()
      };
      int rows = context.getDBContext().executeUpdate(
          QueryXML.GEN_DIS_DGP_DISTRIBUTION_GROUP_INSERTALL,
          intArray1,
          stringArray1,
          errorMsg);
    if(0 == rows)
    {
      throw new AustinException(errorMsg);
    }
    return rows;
  }
  /**
   * Returns the next sequence number.
   *
   * @param context The AustinContext.
   *
   * @return The number.
   *
   * @exception AustinException When a DB error happens.
   *
   */
  public static int getSequence(AustinContext context)
      throws AustinException
  {
    String errorMsg = "Failed to get sequence for 'GenDisDgpDistributionGroup'"; 
    // The statement takes no int or String parameters, so both arrays are null. Int1DProcessor
    // yields an int array, and anything but exactly one value, including an empty result, is an
    // error.
    IQuery query = context.getDBContext().newQuery(
        QueryXML.GEN_DIS_DGP_DISTRIBUTION_GROUP_GETSEQUENCE,
        null, 
        null);
        query.setErrMsg(errorMsg);
        int[] array= (int[])query.execute(Int1DProcessor.inst());
        if(1!=array.length)
        {
          throw new AustinException(errorMsg);
        }
        return array[0];
      
  }
  /**
   * delByCompany
   *
   * @param context The AustinContext.
   *
   * @return int
   *
   * @exception AustinException When a DB error happens.
   *
   */
  public static int delByCompany(AustinContext context, int companyId)
  throws AustinException
 {
    int[] intArray1 = new int[]
      {
        companyId
      };
    // Unlike insert and update, this does not check for zero rows, so deleting a company with no
    // groups returns 0 without an exception.
    int rows=context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DGP_DISTRIBUTION_GROUP_DELBYCOMPANY,
                                              intArray1,
                                              null,
                                              "Failed to execute 'delByCompany' on 'GenDisDgpDistributionGroup'."
                                                    );
    return rows;
 }
 /**
   * delById
   *
   * @param context The AustinContext.
   *
   * @return int
   *
   * @exception AustinException When a DB error happens.
   *
   */
  public static int delById(AustinContext context, 
                            int companyId, 
                            int distributionGroupId)
    throws AustinException
  {
    int[] intArray1 = new int[]
      {
        companyId
        ,
        distributionGroupId
      };
    // The parameter order is company id, then group id, the same as getById. A missing row returns
    // 0 and is not treated as an error.
    int rows=context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DGP_DISTRIBUTION_GROUP_DELBYID,
                                              intArray1,
                                              null,
                                              "Failed to execute 'delById' on 'GenDisDgpDistributionGroup'."
                                                    );
    return rows;
  }
  /**
   * getById
   *
   * @param context The AustinContext.
   *
   * @return GenDisDgpDistributionGroup
   *
   * @exception AustinException When a DB error happens.
   *
   */
  public static GenDisDgpDistributionGroup getById(AustinContext context, int companyId, int distributionGroupId) 
    throws AustinException
  {
    int[] intArray1 = new int[]
      {
        companyId
        ,
      distributionGroupId
      };
      String[] stringArray1 = null;
    String errorMsg = "Failed to execute 'getById' on 'GenDisDgpDistributionGroup'.";
    IQuery query = context.getDBContext().newQuery(QueryXML.GEN_DIS_DGP_DISTRIBUTION_GROUP_GETBYID,
                                              intArray1,
                                              stringArray1
                                                   );
        query.setErrMsg(errorMsg);
         GenDisDgpDistributionGroup[] arrayObj = (GenDisDgpDistributionGroup[])query.execute(GenDisDgpDistributionGroupTable.inst());
        // A lookup by both ids is expected to match at most one row. No match returns null and
        // several matches throw, since the two indexes on this table are non-unique.
        if(arrayObj.length >1)
        {
          throw new AustinException("Too many values returned by GenDisDgpDistributionGroup.getById(...).");
        }
        else if(arrayObj.length==1)
        {
          return arrayObj[0];
        }
        else
        {
          return null;
        }
        
  }
   /**
   * getByCompany
   *
   * @param context The AustinContext.
   *
   * @return GenDisDgpDistributionGroup[]
   *
   * @exception AustinException When a DB error happens.
   *
   */
    public static GenDisDgpDistributionGroup[] getByCompany(AustinContext context, int companyId) 
    throws AustinException
      {
        int[] intArray1 = new int[]
          {
            companyId
          };
        String[] stringArray1 = null;
        String errorMsg = "Failed to execute 'getByCompany' on 'GenDisDgpDistributionGroup'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_DIS_DGP_DISTRIBUTION_GROUP_GETBYCOMPANY,
                                              intArray1,
                                              stringArray1
                                                   );
        query.setErrMsg(errorMsg);
        // Returns every group of the company as an array, which is empty and not null when there
        // are none.
        return (GenDisDgpDistributionGroup[])query.execute(GenDisDgpDistributionGroupTable.inst());
      }
/**
   * getByName
   *
   * @param context The AustinContext.
   *
   * @return GenDisDgpDistributionGroup
   *
   * @exception AustinException When a DB error happens.
   *
   */
    public static GenDisDgpDistributionGroup getByName(AustinContext context, int companyId, String name)
    throws AustinException
      {
        int[] intArray1 = new int[]
          {
            companyId
          };
        // The name is bound as the single String parameter and the company id as the single int
        // parameter. Matching rules, such as case, are set by the GETBYNAME statement.
        String[] stringArray1 = new String[]
          {
            name
          };
        String errorMsg = "Failed to execute 'getByName' on 'GenDisDgpDistributionGroup'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_DIS_DGP_DISTRIBUTION_GROUP_GETBYNAME,
                                              intArray1,
                                              stringArray1
                                                   );
        query.setErrMsg(errorMsg);
         GenDisDgpDistributionGroup[] arrayObj = (GenDisDgpDistributionGroup[])query.execute(GenDisDgpDistributionGroupTable.inst());
        // As with getById, duplicate names within one company cause an exception, and no match
        // returns null.
        if(arrayObj.length >1)
        {
          throw new AustinException("Too many values returned by GenDisDgpDistributionGroup.getByName(...).");
        }
        else if(arrayObj.length==1)
        {
          return arrayObj[0];
        }
        else
        {
          return null;
        }
      }
    /**
   * update
   *
   * @param context The AustinContext.
   *
   * @return int
   *
   * @exception AustinException When a DB error happens.
   *
   */
  public static int update(AustinContext context, GenDisDgpDistributionGroup obj)
  throws AustinException
  {
      // The ids are ordered group id, then company id, the reverse of delById and getById. That
      // order must stay in step with the placeholders of the UPDATE statement.
      int[] intArray1 = new int[]
      {
        obj.getDistributionGroupId()
        ,
      obj.getCompanyId()
      };
     String[] stringArray1 = new String[]
      {
        obj.getDistributionGroupName()
      };
     String errorMsg = "Failed to execute 'update' on 'GenDisDgpDistributionGroup'.";
     int rows =context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DGP_DISTRIBUTION_GROUP_UPDATE,
                                              intArray1,
                                              stringArray1,
                                              errorMsg                                              
                                                     );
     // Zero updated rows means no row matched the two ids, and this is raised as an
     // AustinException.
     if(0 == rows)
         {
             throw new AustinException(errorMsg);
         }
         return rows;
  }
  
  /**
   * processRecord substitutes these for NULL columns. They are public and not final, so changing
   * one alters what later reads give for NULL values.
   */
  public static int COMPANY_ID_DEFAULT_VALUE=-1;
  public static int DISTRIBUTION_GROUP_ID_DEFAULT_VALUE=-1;
  public static String DISTRIBUTION_GROUP_NAME_DEFAULT_VALUE="";
}
