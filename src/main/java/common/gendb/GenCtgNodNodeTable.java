/*
 * Describes the tctg_nod_node table (its seven columns, drop, create and synonym statements, and
 * four non-unique indexes) and turns query rows into GenCtgNodNode beans. The static initializer
 * fills the shared tableColumns, tableInfo, indexes, indexList and indexInfo collections once at
 * class load, and the instance getters hand those same objects back, so a caller that changes one
 * changes it for every caller. The static data-access methods build int and String parameter
 * arrays, pair them with a QueryXML statement key and hand them to the context's DB context.
 * Row-returning queries pass the singleton from inst() as the row processor: process walks the
 * ResultSet and calls processRecord for each row.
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
* Class implementing row data procession.
**/
public class GenCtgNodNodeTable implements IRsProcessor, IGenDBTable {

  private static Logger logger = Logger.getLogger(GenCtgNodNodeTable.class.getName());
  /**
   * Maps an upper-case index name to its ArrayList of upper-case column names, in the order the
   * columns appear in that index's create statement.
   */
  public static HashMap indexes = new HashMap();
  /**
   * Index names in registration order, ICTG_NOD_0 through ICTG_NOD_3.
   */
  public static ArrayList indexList = new ArrayList();
  /**
   * One HashMap per column with NAME, TYPE and LENGTH keys, in the same order as the columns of
   * CREATE_STMT.
   */
  public static ArrayList tableColumns = new ArrayList();
  /**
   * Table-level SQL text under the DROP_STMT, CREATE_STMT and SYNONYM_STMT keys.
   */
  public static HashMap tableInfo = new HashMap();
  /**
   * Maps an upper-case index name to a HashMap holding its TYPE, DROP_STMT and CREATE_STMT
   * entries.
   */
  public static HashMap indexInfo = new HashMap();

  /**
   * Passed to toArray so the result's runtime type is GenCtgNodNode[], which callers cast to; with
   * zero rows toArray returns this shared zero-length array itself, and otherwise it allocates a
   * new array of that type.
   */
  private Object[] _arrayTypeObj = GenCtgNodNode.EMPTY_ARRAY;

  /**
   * Shared instance returned by inst().
   */
  private static GenCtgNodNodeTable _inst = new GenCtgNodNodeTable();

  static {
    // These locals are reassigned to fresh objects before each column or index, so no two entries
    // share a map or list.
    HashMap map = null;
    ArrayList indexTmpColumns = null;
    HashMap indexTmpInfo = null;

    /* Set up columns info */
      map = new HashMap();
      // A number column's LENGTH is kept as precision and scale text, "9, 0", matching number(9,
      // 0) in CREATE_STMT.
      map.put("NAME", "nod_company_id");
      map.put("TYPE", "number");
      map.put("LENGTH", "9, 0");
      tableColumns.add(map);
      map = new HashMap();
      map.put("NAME", "nod_spec_id");
      map.put("TYPE", "number");
      map.put("LENGTH", "9, 0");
      tableColumns.add(map);
      map = new HashMap();
      map.put("NAME", "nod_id");
      map.put("TYPE", "number");
      map.put("LENGTH", "9, 0");
      tableColumns.add(map);
      map = new HashMap();
      map.put("NAME", "nod_type");
      map.put("TYPE", "varchar2");
      map.put("LENGTH", "100");
      tableColumns.add(map);
      map = new HashMap();
      map.put("NAME", "nod_name");
      map.put("TYPE", "varchar2");
      map.put("LENGTH", "800");
      tableColumns.add(map);
      map = new HashMap();
      map.put("NAME", "nod_version_id");
      map.put("TYPE", "number");
      map.put("LENGTH", "9, 0");
      tableColumns.add(map);
      map = new HashMap();
      map.put("NAME", "nod_next_version_id");
      map.put("TYPE", "number");
      map.put("LENGTH", "9, 0");
      tableColumns.add(map);
          
    /* Set up table info */
    tableInfo.put("DROP_STMT" , "\n drop table tctg_nod_node cascade constraints;");
    // The {0} after the closing parenthesis is left in the text; nothing in this class substitutes
    // it, so callers must fill it before running the statement.
    tableInfo.put("CREATE_STMT" , "\n create table tctg_nod_node\n ( \n     nod_company_id                number(9, 0),\n     nod_spec_id                   number(9, 0),\n     nod_id                        number(9, 0),\n     nod_type                      varchar2(100),\n     nod_name                      varchar2(800),\n     nod_version_id                number(9, 0),\n     nod_next_version_id           number(9, 0)\n ) {0};\n \n ");
    // Drops and then recreates the synonym nod, so the script expects an existing synonym to drop.
    tableInfo.put("SYNONYM_STMT" , "\n drop synonym nod;\n create synonym nod for tctg_nod_node;\n \n ");
        /* Index ictg_nod_0 */
          indexTmpColumns = new ArrayList();
          indexTmpInfo = new HashMap();
          // column nod_company_id 
          indexTmpColumns.add("NOD_COMPANY_ID");
 
        // Keys are upper case while the SQL uses lower-case names, so getIndexColumns,
        // getIndexType and the index SQL getters must be called with the upper-case form.
        indexes.put("ICTG_NOD_0" , indexTmpColumns);
        indexList.add("ICTG_NOD_0");
        // All four indexes are registered as NON_UNIQUE_INDEX, so isIndexUnique returns false for
        // each of them.
        indexTmpInfo.put("TYPE" , "NON_UNIQUE_INDEX");
          indexTmpInfo.put("DROP_STMT" , "drop index ictg_nod_0;");
          indexTmpInfo.put("CREATE_STMT" , "create index ictg_nod_0 on tctg_nod_node (\n         nod_company_id\n )\n {0};");
        indexInfo.put("ICTG_NOD_0" , indexTmpInfo);

        /* Index ictg_nod_1 */
          indexTmpColumns = new ArrayList();
          indexTmpInfo = new HashMap();
          // column nod_spec_id 
          indexTmpColumns.add("NOD_SPEC_ID");
          // column nod_next_version_id 
          indexTmpColumns.add("NOD_NEXT_VERSION_ID");
          // column nod_version_id 
          indexTmpColumns.add("NOD_VERSION_ID");
          // column nod_company_id 
          indexTmpColumns.add("NOD_COMPANY_ID");
 
        indexes.put("ICTG_NOD_1" , indexTmpColumns);
        indexList.add("ICTG_NOD_1");
        indexTmpInfo.put("TYPE" , "NON_UNIQUE_INDEX");
          indexTmpInfo.put("DROP_STMT" , "drop index ictg_nod_1;");
          // The column order here matches the order added to indexTmpColumns above: spec, next
          // version, version, company.
          indexTmpInfo.put("CREATE_STMT" , "create index ictg_nod_1 on tctg_nod_node (\n         nod_spec_id,\n         nod_next_version_id,\n         nod_version_id,\n         nod_company_id\n )\n {0};");
        indexInfo.put("ICTG_NOD_1" , indexTmpInfo);

        /* Index ictg_nod_2 */
          indexTmpColumns = new ArrayList();
          indexTmpInfo = new HashMap();
          // column nod_name 
          indexTmpColumns.add("NOD_NAME");
          // column nod_spec_id 
          indexTmpColumns.add("NOD_SPEC_ID");
          // column nod_next_version_id 
          indexTmpColumns.add("NOD_NEXT_VERSION_ID");
          // column nod_version_id 
          indexTmpColumns.add("NOD_VERSION_ID");
          // column nod_company_id 
          indexTmpColumns.add("NOD_COMPANY_ID");
          // column nod_id 
          indexTmpColumns.add("NOD_ID");
 
        indexes.put("ICTG_NOD_2" , indexTmpColumns);
        indexList.add("ICTG_NOD_2");
        indexTmpInfo.put("TYPE" , "NON_UNIQUE_INDEX");
          indexTmpInfo.put("DROP_STMT" , "drop index ictg_nod_2;");
          // Six columns, led by nod_name, in the same order as the list stored under ICTG_NOD_2.
          indexTmpInfo.put("CREATE_STMT" , "create index ictg_nod_2 on tctg_nod_node (\n         nod_name,\n         nod_spec_id,\n         nod_next_version_id,\n         nod_version_id,\n         nod_company_id,\n         nod_id\n )\n {0};");
        indexInfo.put("ICTG_NOD_2" , indexTmpInfo);

        /* Index ictg_nod_3 */
          indexTmpColumns = new ArrayList();
          indexTmpInfo = new HashMap();
          // column nod_id 
          indexTmpColumns.add("NOD_ID");
          // column nod_next_version_id 
          indexTmpColumns.add("NOD_NEXT_VERSION_ID");
          // column nod_version_id 
          indexTmpColumns.add("NOD_VERSION_ID");
          // column nod_spec_id 
          indexTmpColumns.add("NOD_SPEC_ID");
          // column nod_type 
          indexTmpColumns.add("NOD_TYPE");
          // column nod_name 
          indexTmpColumns.add("NOD_NAME");
 
        indexes.put("ICTG_NOD_3" , indexTmpColumns);
        indexList.add("ICTG_NOD_3");
        indexTmpInfo.put("TYPE" , "NON_UNIQUE_INDEX");
          indexTmpInfo.put("DROP_STMT" , "drop index ictg_nod_3;");
          // Led by nod_id and ending with nod_type and nod_name, in the same order as the list
          // stored under ICTG_NOD_3.
          indexTmpInfo.put("CREATE_STMT" , "create index ictg_nod_3 on tctg_nod_node (\n         nod_id,\n         nod_next_version_id,\n         nod_version_id,\n         nod_spec_id,\n         nod_type,\n         nod_name\n )\n {0};");
        indexInfo.put("ICTG_NOD_3" , indexTmpInfo);

  }  

   // Default values for the bean
    
  public static  int COMPANY_ID_DEFAULT_VALUE = -1;
    
  /**
   * These fields, like COMPANY_ID_DEFAULT_VALUE above, are what processRecord substitutes when a
   * column is SQL NULL; they are public and not final, so reassigning one changes the substitution
   * for every later read.
   */
  public static  int SPEC_ID_DEFAULT_VALUE = -1;
    
  public static  int ID_DEFAULT_VALUE = -1;
    
  /**
   * With these, beans built by processRecord hold "" rather than null for a NULL type or name.
   */
  public static  String TYPE_DEFAULT_VALUE = "";
    
  public static  String NAME_DEFAULT_VALUE = "";
    
  public static  int VERSION_ID_DEFAULT_VALUE = -1;
    
  public static  int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
  
  /**
  * Return name of table 'tctg_nod_node'
  **/
  public String getTableName() {
     return "tctg_nod_node";
   }

  /** 
  * Get descriptions of columns of table 'tctg_nod_node'
  **/
  public ArrayList getColumns() {
     // Returns the shared static list itself, not a copy.
     return tableColumns;
   }
  
  /**
  * Get indexes for table 'tctg_nod_node'
  **/
  public HashMap getIndexes() {
     return indexes;
   }
  
  /**
  * Get list of indexes in the order they were registered.
  **/
  public ArrayList getIndexList() {
    return indexList;
  }
  
  /**
  * Get type of index.
  */
  public String getIndexType(String indexName) {
     // Returns null when the name is not a registered key, including when it is given in lower
     // case.
     String res = null;
     HashMap h = null;
     
     h = (HashMap)indexInfo.get(indexName);
     if (null != h) {
         res = (String) h.get("TYPE");
     }
      
     return res;
   }
  
  /**
  * Check if index is unique
  */
  public boolean isIndexUnique(String indexName) {
     boolean res = false;
     String type = getIndexType(indexName);
     
     // The constant is on the left so a null type yields false; both UNIQUE_INDEX and UNIQUE_KEY
     // count as unique.
     res = ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
     
     return res;
   }
  
  /**
  * Get index columns.
  */
  public ArrayList getIndexColumns(String indexName) {
     // Returns null for an unknown name; the cast holds because every value stored in indexes is
     // an ArrayList.
     return (ArrayList)getIndexes().get(indexName);
   }
  
  /**
  * Get script representing command for dropping of table 'tctg_nod_node'
  **/
  public String getDropSql() {
     String res = null;
     if (null != tableInfo) {
       // Returns the stored text unchanged, or null if the key is absent.
       res = (String)tableInfo.get("DROP_STMT");
     }
      
     return res;
   }

  /**
  * Get script representing command for creating of table 'tctg_nod_node'
  **/
  public String getCreateSql() {
      String res = null;
      
      if (null != tableInfo) {
        // The returned text still contains the {0} placeholder.
        res = (String)tableInfo.get("CREATE_STMT");
      }

      return res;
   }
  
  /**
  * Get script representing command for creating the synonym of table 'tctg_nod_node'
  **/
  public String getSynonymSql() {
      String res = null;
      
      if (null != tableInfo) {
        res = (String)tableInfo.get("SYNONYM_STMT");
      }

      return res;
   }
  
  /**
  * Get script representing command for dropping of index identfied by indexName
  **/
  public String getIndexDropSql(String indexName) {

    String res = null;
    HashMap h = null;
    // Looks up the per-index map first; an unknown index name gives null rather than an exception.
    h = (HashMap)indexInfo.get(indexName);
    if (null != h) {
      res = (String)h.get("DROP_STMT");
    }

    return res;

  }
  
  /**
  * Get script representing command for creating of index identfied by indexName
  **/
  public String getIndexCreateSql(String indexName) {

    String res = null;
    HashMap h = null;
    h = (HashMap)indexInfo.get(indexName);
    // Like getCreateSql, the returned text still contains {0}.
    if (null != h) {
      res = (String)h.get("CREATE_STMT");
    }

    return res;

  }

  /**
  * Get our singleton implementation
  */
  public static IRsProcessor inst() {
     // The same instance is returned on every call; its only instance state is the zero-length
     // type array.
     return _inst;
  }
  
  /**
  * Process ResultSet into array of beans (bean is generated for every raw).
  **/
  public Object process(AustinContext context, ResultSet rs) throws AustinException , SQLException {
      // Rows are collected in ResultSet order; the perf-log iteration is begun before the first
      // next() and ended after the array is built.
      ArrayList resultList = new ArrayList();

      int iCount = 0;
      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      while (rs.next()) {
        iCount++;
        GenCtgNodNode obj = (GenCtgNodNode)processRecord(context, rs);
        if (obj != null) {
          resultList.add(obj);
        }
      }

      // Zero rows give back the shared GenCtgNodNode.EMPTY_ARRAY instead of a new array.
      Object[] res = resultList.toArray(_arrayTypeObj);
      
      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

      return res;
  }

  /**
   * Converts current row of <code>rs</code> into bean
   * @param context  AustinContext context.
   * @param rs ResultSet the source ResultSet to read.
   * @return GenCtgNodNode row as bean
   * @throws AustinException if smth goes wrong.
   */
  public static GenCtgNodNode processRecord(AustinContext context, ResultSet rs) throws AustinException , SQLException {

    // Columns are read by position 1 to 7 as company, spec, id, type, name, version and next
    // version, so any query used with this processor must select them in that order. getInt
    // returns 0 for SQL NULL, so only a 0 triggers the wasNull call: a stored 0 keeps 0, while
    // NULL in column 6 gives 0, wasNull true, and VERSION_ID_DEFAULT_VALUE (-1). Java evaluates
    // constructor arguments left to right, so each wasNull follows its own getInt.
    int companyId;
    int specId;
    int id;
    String type;
    String name;
    int versionId;
    int nextVersionId;

    // each column is read once; wasNull() refers to the last read
    GenCtgNodNode bean = new GenCtgNodNode(
       (companyId = rs.getInt(1)) != 0 ? companyId : rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId,
       (specId = rs.getInt(2)) != 0 ? specId : rs.wasNull() ? SPEC_ID_DEFAULT_VALUE : specId,
       (id = rs.getInt(3)) != 0 ? id : rs.wasNull() ? ID_DEFAULT_VALUE : id,
       (type = rs.getString(4)) != null ? type : TYPE_DEFAULT_VALUE,
       (name = rs.getString(5)) != null ? name : NAME_DEFAULT_VALUE,
       (versionId = rs.getInt(6)) != 0 ? versionId : rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : versionId,
       (nextVersionId = rs.getInt(7)) != 0 ? nextVersionId : rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId
       );

    // A bean is returned for every row, so process gets a non-null object each time.
    return bean;
  }

  /**
   * Runs caller-supplied SQL text through this processor; the cast to GenCtgNodNode[] relies on
   * that query yielding the seven columns in processRecord's order.
   */
  public static GenCtgNodNode[] execDynQuery(AustinContext context, String qryString) throws AustinException {
    return (GenCtgNodNode[])context.getDBContext().newQuery(qryString).execute(GenCtgNodNodeTable.inst());
  }
  
  /**
   * The id is not passed: ints are company, spec, version and next version, strings are type and
   * name; how they bind is set by the statement under GEN_CTG_NOD_NODE_INSERT. An update count of
   * 0 is turned into an AustinException, so only a nonzero count is returned.
   */
  public static int insert(AustinContext context, GenCtgNodNode data) throws AustinException {
    int res = 0;
    
    String errMessage = "Failed to insert 'GenCtgNodNode' object.";
    int[] intParams = new int[] {
        data.getCompanyId(),
        data.getSpecId(),
        data.getVersionId(),
        data.getNextVersionId()
      };
    String[] strParams = new String[] {
        data.getType(),
        data.getName()
      };

    res = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_NOD_NODE_INSERT, intParams, strParams, errMessage);

    if (res == 0) {
      throw new AustinException(errMessage);
    }

    return res;
   
  }

  /**
   * Same as insert but also passes the bean's id, placed between spec and version in the int
   * parameters; a count of 0 likewise throws.
   */
  public static int insertAll(AustinContext context, GenCtgNodNode data) throws AustinException {
    int res = 0;
    
    String errMessage = "Failed to insert 'GenCtgNodNode' object using insertAll().";
    int[] intParams = new int[] {
        data.getCompanyId(),
        data.getSpecId(),
        data.getId(),
        data.getVersionId(),
        data.getNextVersionId()
      };
    String[] strParams = new String[] {
        data.getType(),
        data.getName()
      };

    res = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_NOD_NODE_INSERTALL, intParams, strParams, errMessage);

    if (res == 0) {
      throw new AustinException(errMessage);
    }
    
    return res;
  }
  
  /**
   * Runs a query with no parameters through Int1DProcessor and requires exactly one value: a
   * result array of length 0 or 2 throws an AustinException carrying the same message set on the
   * query.
   */
  public static int getSequence(AustinContext context) throws AustinException {
    int res = 0;
    
    String errMessage = "Failed to get sequence for 'GenCtgNodNode'";
    int[] intParams = null;
    String[] strParams = null;
    
    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_NOD_NODE_GETSEQUENCE, intParams, strParams);
    q.setErrMsg(errMessage);
    
    int[] val = (int[])q.execute(Int1DProcessor.inst());
    
    if (val.length != 1) {
      throw new AustinException(errMessage);
    } 

    res = val[0];
    
    return res;
  }
  
  /**
   * Returns the affected row count as is; unlike insert, a count of 0 is not treated as an error.
   */
  public static int delBySpec(AustinContext context, int  p_companyId,
    int  p_specId) throws AustinException {
    
    String errMessage = "Failed to execute 'delBySpec' on 'GenCtgNodNode'.";
    int[] intParams = new int[] {p_companyId, p_specId};
    String[] strParams = null;
    
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_NOD_NODE_DELBYSPEC, intParams, strParams, errMessage);
    
  }
  
  /**
   * Int parameters go in the order company, spec, id, version; 0 deleted rows is returned, not
   * thrown.
   */
  public static int delByIdVersion(AustinContext context, int  p_companyId,
    int  p_specId, int  p_id,
    int  p_versionId) throws AustinException {
    
    String errMessage = "Failed to execute 'delByIdVersion' on 'GenCtgNodNode'.";
    int[] intParams = new int[] {p_companyId, p_specId, p_id, p_versionId};
    String[] strParams = null;
    
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_NOD_NODE_DELBYIDVERSION, intParams, strParams, errMessage);
    
  }
  
  /**
   * Int parameters go in the order company, spec, version, next version, the same order
   * getBySpecVersion uses.
   */
  public static int delBySpecVersion(AustinContext context, int  p_companyId,
    int  p_specId, int  p_versionId,
    int  p_nextVersionId) throws AustinException {
    
    String errMessage = "Failed to execute 'delBySpecVersion' on 'GenCtgNodNode'.";
    int[] intParams = new int[] {p_companyId, p_specId, p_versionId, p_nextVersionId};
    String[] strParams = null;
    
    return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_NOD_NODE_DELBYSPECVERSION, intParams, strParams, errMessage);
    
  }
  
  /**
   * Returns null when no row matches, the single bean when one does, and throws when more than one
   * comes back.
   */
  public static GenCtgNodNode getByIdVersion(AustinContext context, int  p_companyId,
    int  p_specId, int  p_id,
    int  p_versionId) throws AustinException {
    
    String errMessage = "Failed to execute 'getByIdVersion' on 'GenCtgNodNode'.";
    int[] intParams = new int[] {p_companyId, p_specId, p_id, p_versionId};
    String[] strParams = null;

    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_NOD_NODE_GETBYIDVERSION, intParams, strParams);
    q.setErrMsg(errMessage);
    
    GenCtgNodNode[] val = (GenCtgNodNode[]) q.execute(GenCtgNodNodeTable.inst());
    
    if (val.length > 1) {
      throw new AustinException("Too many values returned by GenCtgNodNode.getByIdVersion(...).");
    } else if (val.length == 1) {
      return val[0];
    } 

    return null;
    
  }
  
  /**
   * Returns the processor's array with no count check, so callers must handle zero or many beans.
   */
  public static GenCtgNodNode[] getBySpecVersion(AustinContext context, int  p_companyId,
    int  p_specId, int  p_versionId,
    int  p_nextVersionId) throws AustinException {
    
    String errMessage = "Failed to execute 'getBySpecVersion' on 'GenCtgNodNode'.";
    int[] intParams = new int[] {p_companyId, p_specId, p_versionId, p_nextVersionId};
    String[] strParams = null;

    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_NOD_NODE_GETBYSPECVERSION, intParams, strParams);
    q.setErrMsg(errMessage);
    
    GenCtgNodNode[] val = (GenCtgNodNode[]) q.execute(GenCtgNodNodeTable.inst());
    
    return val;
    
  }
  
  /**
   * The name is the only string parameter; the int parameters keep getBySpecVersion's order, and
   * the name is not inserted between them.
   */
  public static GenCtgNodNode[] getBySpecNameVersion(AustinContext context, int  p_companyId,
    int  p_specId, String  p_name,
    int  p_versionId, int  p_nextVersionId) throws AustinException {
    
    String errMessage = "Failed to execute 'getBySpecNameVersion' on 'GenCtgNodNode'.";
    int[] intParams = new int[] {p_companyId, p_specId, p_versionId, p_nextVersionId};
    String[] strParams = new String[] {p_name};

    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_NOD_NODE_GETBYSPECNAMEVERSION, intParams, strParams);
    q.setErrMsg(errMessage);
    
    GenCtgNodNode[] val = (GenCtgNodNode[]) q.execute(GenCtgNodNodeTable.inst());
    
    return val;
    
  }

}
