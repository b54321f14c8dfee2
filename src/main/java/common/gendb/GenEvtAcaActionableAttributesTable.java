/*
 * Maps rows of tevt_aca_actionable_attributes to GenEvtAcaActionableAttributes objects and runs
 * the insert, delete and lookup statements for that table. The static block builds the schema
 * details once: column descriptions, index membership, and DDL text for the table, its primary key
 * and its synonym. The IGenDBTable getters expose these details. Queries run through the context's
 * DB context, and the shared instance returned by inst() processes each result set, reading every
 * row with processRecord. The metadata lives in static fields filled at class load; instances
 * carry only the array type used for results.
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

public class GenEvtAcaActionableAttributesTable
  implements IRsProcessor, IGenDBTable
{
  /**
   * The class reference is resolved by name through loadClass once and cached in classRef, so
   * later reads skip the lookup.
   */
  private static Logger logger = Logger.getLogger((GenEvtAcaActionableAttributesTable.classRef == null ? (GenEvtAcaActionableAttributesTable.classRef = loadClass("common.gendb.GenEvtAcaActionableAttributesTable")) : GenEvtAcaActionableAttributesTable.classRef).getName());
  /**
   * Maps each index name to its list of column names, written in upper case, unlike the lower-case
   * NAME values in tableColumns.
   */
  public static HashMap indexes;
  public static ArrayList indexList;
  public static ArrayList tableColumns;
  /**
   * Holds the table-level DDL under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT.
   */
  public static HashMap tableInfo;
  /**
   * Maps each index name to its own map with TYPE, DROP_STMT and CREATE_STMT entries.
   */
  public static HashMap indexInfo;
  /**
   * Its runtime type sets the element type of the array that process returns, and the casts in
   * execDynQuery and getByActionableId depend on that type.
   */
  private Object[] _arrayTypeObj = GenEvtAcaActionableAttributes.EMPTY_ARRAY;
  /**
   * One shared processor serves every query in this class, because process keeps its state in
   * local variables only.
   */
  private static GenEvtAcaActionableAttributesTable _inst = new GenEvtAcaActionableAttributesTable();
  /**
   * These values replace SQL NULL columns. They are assigned at the end of the static block, so
   * they read as 0 or null until class initialization finishes.
   */
  public static int ACTIONABLE_ID_DEFAULT_VALUE;
  public static int CMP_ID_DEFAULT_VALUE;
  public static String NAME_DEFAULT_VALUE;
  public static String VALUE_DEFAULT_VALUE;
  
  public String getTableName()
  {
    return "tevt_aca_actionable_attributes";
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
    // An unknown index name yields null rather than an exception.
    HashMap info = (HashMap)indexInfo.get(indexName);
    if (null != info) {
      return (String)info.get("TYPE");
    }
    return null;
  }
  
  public boolean isIndexUnique(String indexName)
  {
    String indexType = getIndexType(indexName);
    // A primary key does not count as unique here: ACA_0_PK has TYPE PRIMARY_KEY, so
    // isIndexUnique("ACA_0_PK") returns false. An unknown name gives a null type and also returns
    // false.
    return ("UNIQUE_INDEX".equals(indexType)) || ("UNIQUE_KEY".equals(indexType));
  }
  
  public ArrayList getIndexColumns(String indexName)
  {
    // Returns null for a name that is absent from indexes.
    return (ArrayList)getIndexes().get(indexName);
  }
  
  public String getDropSql()
  {
    if (null != tableInfo) {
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
  
  public String getIndexDropSql(String indexName)
  {
    HashMap info = (HashMap)indexInfo.get(indexName);
    if (null != info) {
      return (String)info.get("DROP_STMT");
    }
    return null;
  }
  
  public String getIndexCreateSql(String indexName)
  {
    HashMap info = (HashMap)indexInfo.get(indexName);
    if (null != info) {
      return (String)info.get("CREATE_STMT");
    }
    return null;
  }
  
  public static IRsProcessor inst()
  {
    return _inst;
  }
  
  /**
   * Reads every remaining row, converts each one with processRecord and keeps the non-null
   * results. The result is an Object[] whose runtime type comes from _arrayTypeObj; with no rows
   * it is an empty array. The loop is bracketed by begin and end calls on the performance log
   * under one label.
   */
  public Object process(AustinContext ctx, ResultSet rs)
    throws AustinException, SQLException
  {
    ArrayList vList = new ArrayList();
    int counter = 0;
    ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while (rs.next())
    {
      counter++;
      GenEvtAcaActionableAttributes obj = processRecord(ctx, rs);
      if (obj != null) {
        vList.add(obj);
      }
    }
    Object[] oArray = vList.toArray(this._arrayTypeObj);
    ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return oArray;
  }
  
  /**
   * Columns are read by position, so the select list must return actionable id, cmp id, name and
   * value in that order.
   */
  public static GenEvtAcaActionableAttributes processRecord(AustinContext ctx, ResultSet rs)
    throws AustinException, SQLException
  {
    
    int val_1 = rs.getInt(1);
    // getInt returns 0 for SQL NULL, so wasNull tells the two apart: a NULL aca_actionable_id
    // becomes -1, while a stored 0 stays 0.
    if (val_1 == 0) {
      val_1 = rs.wasNull() ? ACTIONABLE_ID_DEFAULT_VALUE : 0;
    }
    
    int val_2 = rs.getInt(2);
    if (val_2 == 0) {
      val_2 = rs.wasNull() ? CMP_ID_DEFAULT_VALUE : 0;
    }
    
    String val_3 = rs.getString(3);
    // A NULL name or value becomes the empty string.
    if (val_3 == null) {
      val_3 = NAME_DEFAULT_VALUE;
    }
    
    String val_4 = rs.getString(4);
    if (val_4 == null) {
      val_4 = VALUE_DEFAULT_VALUE;
    }
    return new GenEvtAcaActionableAttributes(val_1, val_2, val_3, val_4);
  }
  
  /**
   * Runs the query text as given, with no bound parameters; the cast holds because process builds
   * its array from _arrayTypeObj.
   */
  public static GenEvtAcaActionableAttributes[] execDynQuery(AustinContext ctx, String queryStr)
    throws AustinException
  {
    return (GenEvtAcaActionableAttributes[])ctx.getDBContext().newQuery(queryStr).execute(inst());
  }
  
  /**
   * Binds the two ids as int parameters and the name and value as string parameters. Zero affected
   * rows raises AustinException with errMsg; otherwise the count is returned.
   */
  public static int insert(AustinContext ctx, GenEvtAcaActionableAttributes obj)
    throws AustinException
  {
    GenEvtAcaActionableAttributes genobj = obj;
    String errMsg = "Failed to insert 'GenEvtAcaActionableAttributes' object.";
    
    int[] intValArray = { genobj.getActionableId(), genobj.getCmpId() };
    
    String[] strValArray = { genobj.getName(), genobj.getValue() };
    
    int affectedRecCount = 0;
    affectedRecCount = ctx.getDBContext().executeUpdate(QueryXML.GEN_EVT_ACA_ACTIONABLE_ATTRIBUTES_INSERT, intValArray, strValArray, errMsg);
    if (affectedRecCount == 0) {
      throw new AustinException(errMsg);
    }
    return affectedRecCount;
  }
  
  /**
   * Binds both actionableId and cmpId as int parameters and returns the affected count, which may
   * be zero without raising an error.
   */
  public static int delByActionableId(AustinContext ctx, int actionableId, int cmpId)
    throws AustinException
  {
    

    int[] intValArray = { actionableId, cmpId };
    
    int affectedRecCount = ctx.getDBContext().executeUpdate(QueryXML.GEN_EVT_ACA_ACTIONABLE_ATTRIBUTES_DELBYACTIONABLEID, intValArray, null, "Failed to execute 'delByActionableId' on 'GenEvtAcaActionableAttributes'.");
    
    return affectedRecCount;
  }
  
  /**
   * Binds actionableId and cmpId with no string parameters, and attaches the error message to the
   * query before running it with the shared processor.
   */
  public static GenEvtAcaActionableAttributes[] getByActionableId(AustinContext ctx, int actionableId, int cmpId)
    throws AustinException
  {
    int[] intValArray = { actionableId, cmpId };
    String[] strValArray = null;
    String errMsg = "Failed to execute 'getByActionableId' on 'GenEvtAcaActionableAttributes'.";
    IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_EVT_ACA_ACTIONABLE_ATTRIBUTES_GETBYACTIONABLEID, intValArray, strValArray);
    query.setErrMsg(errMsg);
    
    return (GenEvtAcaActionableAttributes[])query.execute(inst());
  }
  
  static {
    // Builds all schema metadata at class load: one primary key index, four column descriptions in
    // table order, and the DDL strings.
    indexes = new HashMap();
    indexList = new ArrayList();
    tableColumns = new ArrayList();
    tableInfo = new HashMap();
    indexInfo = new HashMap();
    
    HashMap indexInfo_ACA_0_PK = new HashMap();
    indexInfo_ACA_0_PK.put("TYPE", "PRIMARY_KEY");
    indexInfo_ACA_0_PK.put("DROP_STMT", 
      "alter table tevt_aca_actionable_attributes drop \n     constraint aca_0_pk;");
    
    indexInfo_ACA_0_PK.put("CREATE_STMT", 
      "alter table tevt_aca_actionable_attributes add \n     constraint aca_0_pk\n         primary key (aca_actionable_id);");
    
    indexInfo.put("ACA_0_PK", indexInfo_ACA_0_PK);
    
    HashMap tableColumns_ACA_ACTIONABLE_ID = new HashMap();
    tableColumns_ACA_ACTIONABLE_ID.put("NAME", "aca_actionable_id");
    tableColumns_ACA_ACTIONABLE_ID.put("TYPE", "number");
    // For number columns, LENGTH holds precision and scale together as one text value; for
    // varchar2 columns it holds a single size.
    tableColumns_ACA_ACTIONABLE_ID.put("LENGTH", "9, 0");
    tableColumns.add(tableColumns_ACA_ACTIONABLE_ID);
    
    HashMap tableColumns_ACA_CMP_ID = new HashMap();
    tableColumns_ACA_CMP_ID.put("NAME", "aca_cmp_id");
    tableColumns_ACA_CMP_ID.put("TYPE", "number");
    tableColumns_ACA_CMP_ID.put("LENGTH", "9, 0");
    tableColumns.add(tableColumns_ACA_CMP_ID);
    
    HashMap tableColumns_ACA_NAME = new HashMap();
    tableColumns_ACA_NAME.put("NAME", "aca_name");
    tableColumns_ACA_NAME.put("TYPE", "varchar2");
    tableColumns_ACA_NAME.put("LENGTH", "100");
    tableColumns.add(tableColumns_ACA_NAME);
    
    HashMap tableColumns_ACA_VALUE = new HashMap();
    tableColumns_ACA_VALUE.put("NAME", "aca_value");
    tableColumns_ACA_VALUE.put("TYPE", "varchar2");
    tableColumns_ACA_VALUE.put("LENGTH", "3000");
    tableColumns.add(tableColumns_ACA_VALUE);
    
    tableInfo.put("DROP_STMT", 
      "\n drop table tevt_aca_actionable_attributes cascade constraints;");
    
    // The {0} marker at the end of the create statement is not replaced anywhere in this class.
    tableInfo.put("CREATE_STMT", 
      "\n create table tevt_aca_actionable_attributes\n ( \n     aca_actionable_id             number(9, 0) not null,\n     aca_cmp_id                    number(9, 0),\n     aca_name                      varchar2(100),\n     aca_value                     varchar2(3000),\n     constraint aca_0_pk\n         primary key (aca_actionable_id)\n ) {0};\n \n ");
    
    // This one string holds two statements: it drops the synonym aca and then recreates it.
    tableInfo.put("SYNONYM_STMT", 
      "\n drop synonym aca;\n create synonym aca for tevt_aca_actionable_attributes;\n \n ");
    
    ArrayList temp_ACA_0_PK = new ArrayList();
    temp_ACA_0_PK.add("ACA_ACTIONABLE_ID");
    indexes.put("ACA_0_PK", temp_ACA_0_PK);
    indexList.add("ACA_0_PK");
    
    ACTIONABLE_ID_DEFAULT_VALUE = -1;
    
    CMP_ID_DEFAULT_VALUE = -1;
    
    NAME_DEFAULT_VALUE = "";
    
    VALUE_DEFAULT_VALUE = "";
  }
  
  /**
   * This declaration has no initializer, so the value stored while initializing logger is kept.
   */
  static Class classRef;
  
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class is reported as NoClassDefFoundError carrying the original exception's
      // message.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
