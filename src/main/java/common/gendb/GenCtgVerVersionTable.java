/*
 * Maps rows of the tctg_ver_version table to GenCtgVerVersion objects and back, and carries the
 * table's schema as static data. Static blocks run in textual order and fill the column list, the
 * table's drop, create and synonym SQL, and four index definitions that the IGenDBTable getters
 * hand out. Reads pass a named or dynamic query's result set to the shared instance's process,
 * which builds one object per row through processRecord. Writes bind separate int and String
 * parameter arrays to named QueryXML statements through the DB context.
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

public class GenCtgVerVersionTable implements IRsProcessor, IGenDBTable {

  private static Logger logger = Logger.getLogger(GenCtgVerVersionTable.class.getName());

  /**
   * Zero-length typed array passed to toArray in process, so the returned array takes this array's
   * runtime type rather than plain Object[], while its length follows the row count.
   */
  private Object[] arrayTypeObj = GenCtgVerVersion.EMPTY_ARRAY;
  /**
   * One shared processor handed out by inst(); it keeps no per-call state in fields, so every
   * query can reuse it.
   */
  private static GenCtgVerVersionTable instance = new GenCtgVerVersionTable();
  public GenCtgVerVersionTable() {
  }

  public String getTableName(){
    return "tctg_ver_version";
  }

  /**
   * Schema tables shared by all instances; the getters return these same mutable collections, so a
   * caller that changes one changes it for every later caller. Column maps hold NAME, TYPE and
   * LENGTH; indexes maps an upper-case index name to its column list, indexList keeps those names
   * in definition order, and indexInfo maps the same names to TYPE, DROP_STMT and CREATE_STMT.
   */
  public static ArrayList tableColumns = new ArrayList();
  public static HashMap indexes = new HashMap();
  public static ArrayList indexList = new ArrayList();
  public static HashMap tableInfo = new HashMap();
  public static HashMap indexInfo = new HashMap();
  static {
    // Columns are appended in table order, the same order processRecord assumes for result-set
    // positions 1 to 7; ver_date carries an empty LENGTH.
    HashMap map = new HashMap();
    map.put("NAME", "ver_company_id");
    map.put("TYPE", "number");
    map.put("LENGTH", "9, 0");
    tableColumns.add(map);
  }
  static {
    HashMap map = new HashMap();
    map.put("NAME", "ver_object_id");
    map.put("TYPE", "number");
    map.put("LENGTH", "9, 0");
    tableColumns.add(map);
  }
  static {
    HashMap map = new HashMap();
    map.put("NAME", "ver_object_type");
    map.put("TYPE", "varchar2");
    map.put("LENGTH", "100");
    tableColumns.add(map);
  }
  static {
    HashMap map = new HashMap();
    map.put("NAME", "ver_id");
    map.put("TYPE", "number");
    map.put("LENGTH", "9, 0");
    tableColumns.add(map);
  }
  static {
    HashMap map = new HashMap();
    map.put("NAME", "ver_name");
    map.put("TYPE", "varchar2");
    map.put("LENGTH", "100");
    tableColumns.add(map);
  }
  static {
    HashMap map = new HashMap();
    map.put("NAME", "ver_type");
    map.put("TYPE", "varchar2");
    map.put("LENGTH", "100");
    tableColumns.add(map);
  }
  static {
    HashMap map = new HashMap();
    map.put("NAME", "ver_date");
    map.put("TYPE", "date");
    map.put("LENGTH", "");
    tableColumns.add(map);
  }
  static {
    // CREATE_STMT keeps a literal {0} after the closing parenthesis, which getCreateSql returns
    // unreplaced; each statement text begins with a newline.
    tableInfo.put("DROP_STMT", "\n drop table tctg_ver_version cascade constraints;");
    tableInfo.put("CREATE_STMT", "\n create table tctg_ver_version\n ( \n     ver_company_id                number(9, 0),\n     ver_object_id                 number(9, 0),\n     ver_object_type               varchar2(100),\n     ver_id                        number(9, 0),\n     ver_name                      varchar2(100),\n     ver_type                      varchar2(100),\n     ver_date                      date\n ) {0};\n \n ");
    tableInfo.put("SYNONYM_STMT", "\n drop synonym ver;\n create synonym ver for tctg_ver_version;\n \n ");
  }
  static {
    // Index keys are stored upper-case, so a lookup by the lower-case name used in the SQL text,
    // such as ictg_ver_0, finds nothing and the index getters return null.
    ArrayList list = new ArrayList();
    HashMap map = new HashMap();
    list.add("VER_COMPANY_ID");
    list.add("VER_ID");
    indexes.put("ICTG_VER_0", list);
    indexList.add("ICTG_VER_0");
    map.put("TYPE", "NON_UNIQUE_INDEX");
    map.put("DROP_STMT", "drop index ictg_ver_0;");
    map.put("CREATE_STMT", "create index ictg_ver_0 on tctg_ver_version (\n         ver_company_id,\n         ver_id\n )\n {0};");
    indexInfo.put("ICTG_VER_0", map);
  }
  static {
    ArrayList list = new ArrayList();
    HashMap map = new HashMap();
    list.add("VER_ID");
    list.add("VER_COMPANY_ID");
    indexes.put("ICTG_VER_1", list);
    indexList.add("ICTG_VER_1");
    map.put("TYPE", "NON_UNIQUE_INDEX");
    map.put("DROP_STMT", "drop index ictg_ver_1;");
    map.put("CREATE_STMT", "create index ictg_ver_1 on tctg_ver_version (\n         ver_id,\n         ver_company_id\n )\n {0};");
    indexInfo.put("ICTG_VER_1", map);
  }
  static {
    ArrayList list = new ArrayList();
    HashMap map = new HashMap();
    list.add("VER_OBJECT_ID");
    list.add("VER_OBJECT_TYPE");
    list.add("VER_COMPANY_ID");
    list.add("VER_ID");
    indexes.put("ICTG_VER_2", list);
    indexList.add("ICTG_VER_2");
    map.put("TYPE", "NON_UNIQUE_INDEX");
    map.put("DROP_STMT", "drop index ictg_ver_2;");
    map.put("CREATE_STMT", "create index ictg_ver_2 on tctg_ver_version (\n         ver_object_id,\n         ver_object_type,\n         ver_company_id,\n         ver_id\n )\n {0};");
    indexInfo.put("ICTG_VER_2", map);
  }
  static {
    // Same four columns as ICTG_VER_2, with object type rather than object id in the leading
    // position.
    ArrayList list = new ArrayList();
    HashMap map = new HashMap();
    list.add("VER_OBJECT_TYPE");
    list.add("VER_OBJECT_ID");
    list.add("VER_COMPANY_ID");
    list.add("VER_ID");
    indexes.put("ICTG_VER_3", list);
    indexList.add("ICTG_VER_3");
    map.put("TYPE", "NON_UNIQUE_INDEX");
    map.put("DROP_STMT", "drop index ictg_ver_3;");
    map.put("CREATE_STMT", "create index ictg_ver_3 on tctg_ver_version (\n         ver_object_type,\n         ver_object_id,\n         ver_company_id,\n         ver_id\n )\n {0};");
    indexInfo.put("ICTG_VER_3", map);
  }

  public ArrayList getColumns(){
    return tableColumns;
  }
  public HashMap getIndexes(){
    return indexes;
  }
  public ArrayList getIndexList(){
    return indexList;
  }
  /**
   * Returns null both for an unknown index name and for an entry without TYPE.
   */
  public String getIndexType(String pstrIndexName){
    HashMap map = (HashMap) indexInfo.get(pstrIndexName);
    if (null != map)
      return (String) map.get("TYPE");
    return null;
  }
  /**
   * Only UNIQUE_INDEX and UNIQUE_KEY count as unique; every index defined here is
   * NON_UNIQUE_INDEX, so the result is false for each of them, and also for an unknown name, since
   * equals with a null argument is false.
   */
  public boolean isIndexUnique(String pstrIndexName){
    String strType = getIndexType(pstrIndexName);
    return "UNIQUE_INDEX".equals(strType) ||
           "UNIQUE_KEY".equals(strType);
  }
  /**
   * Returns the stored list itself, or null for a name not in indexes.
   */
  public ArrayList getIndexColumns(String pstrIndexName){
    return (ArrayList) getIndexes().get(pstrIndexName);
  }
  public String getDropSql(){
    if (null != tableInfo)
      return (String) tableInfo.get("DROP_STMT");
    return null;
  }
  public String getCreateSql(){
    if (null != tableInfo)
      return (String) tableInfo.get("CREATE_STMT");
    return null;
  }
  public String getSynonymSql(){
    if (null != tableInfo)
      return (String) tableInfo.get("SYNONYM_STMT");
    return null;
  }
  public String getIndexDropSql(String pstrIndexName){
    HashMap map = (HashMap) indexInfo.get(pstrIndexName);
    if (null != map)
      return (String) map.get("DROP_STMT");
    return null;
  }
  public String getIndexCreateSql(String pstrIndexName){
    HashMap map = (HashMap) indexInfo.get(pstrIndexName);
    if (null != map)
      return (String) map.get("CREATE_STMT");
    return null;
  }

  public static IRsProcessor inst() {
    return instance;
  }

  /**
   * Reads every remaining row in cursor order inside a perf-log iteration named
   * RsProcessor::ReadingResultSet. processRecord always constructs a new object, so the null check
   * drops no row here, and an empty result set yields a zero-length array.
   */
  public Object process(AustinContext context,
      ResultSet resultSetObj) throws AustinException, SQLException {
    ArrayList list = new ArrayList();
    GenCtgVerVersion obj;
    int rsCount = 0;

    context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

    while (resultSetObj.next()) {
      rsCount++;
      obj = processRecord(context, resultSetObj);
      if (null != obj) {
      list.add(obj);
    }
    }

    Object[] matchingRecords = list.toArray(arrayTypeObj);

    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");     
    return matchingRecords;
  }

  /**
   * Reads columns by position: 1 company id, 2 object id, 3 object type, 4 id, 5 name, 6 type, 7
   * date, so the query's select list must use that order. SQL NULL becomes the matching
   * DEFAULT_VALUE field: a NULL ver_id gives -1, a stored 0 stays 0, a NULL ver_name gives "" and
   * a NULL ver_date gives null. A non-null date is read as a string and converted by the date
   * context's dateFromDB.
   */
  public static GenCtgVerVersion processRecord(AustinContext context,
      ResultSet resultSetObj) throws AustinException, SQLException {
    int companyId;
    int objectId;
    String objectType;
    int id;
    String name;
    String type;
    String date;
    // each column is read once; wasNull() tells an SQL NULL from a stored 0
    GenCtgVerVersion obj = new GenCtgVerVersion(
        (companyId = resultSetObj.getInt(1)) == 0 ?
          (resultSetObj.wasNull() ? GenCtgVerVersionTable.COMPANY_ID_DEFAULT_VALUE : companyId) :
          companyId,
        (objectId = resultSetObj.getInt(2)) == 0 ?
          (resultSetObj.wasNull() ? GenCtgVerVersionTable.OBJECT_ID_DEFAULT_VALUE : objectId) :
          objectId,
        (objectType = resultSetObj.getString(3)) == null ?
          GenCtgVerVersionTable.OBJECT_TYPE_DEFAULT_VALUE :
          objectType,
        (id = resultSetObj.getInt(4)) == 0 ?
          (resultSetObj.wasNull() ? GenCtgVerVersionTable.ID_DEFAULT_VALUE : id) :
          id,
        (name = resultSetObj.getString(5)) == null ?
          GenCtgVerVersionTable.NAME_DEFAULT_VALUE :
          name,
        (type = resultSetObj.getString(6)) == null ?
          GenCtgVerVersionTable.TYPE_DEFAULT_VALUE :
          type,
        ((date = resultSetObj.getString(7)) == null ?
          GenCtgVerVersionTable.DATE_DEFAULT_VALUE :
          context.getDateContext().dateFromDB(date + "")));

    return obj;
  }


  /**
   * Runs caller-supplied SQL text as given and maps its rows with the shared processor, so its
   * select list must follow processRecord's column order.
   */
  public static GenCtgVerVersion[] execDynQuery(AustinContext context, String pstrQuery)
      throws AustinException {
    return (GenCtgVerVersion[]) context.getDBContext().newQuery(pstrQuery).execute(inst());
  }

  /**
   * Binds company id and object id as ints, and object type, name, type and the formatted date as
   * strings; the object's id is not passed. An update count of 0 raises AustinException with
   * errMsg, otherwise the count is returned.
   */
  public static int insert(AustinContext context, GenCtgVerVersion genCtgVerVersion)
      throws AustinException {

    String errMsg = "Failed to insert 'GenCtgVerVersion' object.";
    GenCtgVerVersion obj = genCtgVerVersion;

    int[] intParams = new int[] {
        obj.getCompanyId(),
        obj.getObjectId(),

    };

    String[] stringParams = new String[] {
        obj.getObjectType(),
        obj.getName(),
        obj.getType(),
        context.getDateContext().formatJava4DBDateTime(obj.getDate()),

    };

    int count = context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_VER_VERSION_INSERT, intParams,
        stringParams, errMsg);
    if (0 == count) throw new AustinException(errMsg);
    return count;
  }

  /**
   * Same flow as insert, except that the object's id is bound as a third int parameter and the
   * INSERTALL statement is used.
   */
  public static int insertAll(AustinContext context, GenCtgVerVersion genCtgVerVersion)
      throws AustinException {

    String errMsg = "Failed to insert 'GenCtgVerVersion' object using insertAll().";
    GenCtgVerVersion obj = genCtgVerVersion;

    int[] intParams = new int[] {
        obj.getCompanyId(),
        obj.getObjectId(),
        obj.getId(),

  };

    String[] stringParams = new String[] {
        obj.getObjectType(),
        obj.getName(),
        obj.getType(),
        context.getDateContext().formatJava4DBDateTime(obj.getDate()),

  };

    int count = context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_VER_VERSION_INSERTALL,
        intParams, stringParams, errMsg);
    if (0 == count) throw new AustinException(errMsg);
    return count;
  }

  /**
   * Runs the sequence query with no parameters and requires exactly one int back; an empty or
   * multi-value result raises AustinException.
   */
  public static int getSequence(AustinContext context) throws AustinException {
    String errMsg = "Failed to get sequence for 'GenCtgVerVersion'";
    IQuery query = context.getDBContext().newQuery(
        QueryXML.GEN_CTG_VER_VERSION_GETSEQUENCE, null, null);
    query.setErrMsg(errMsg);
    int[] intValues = (int[]) query.execute(Int1DProcessor.inst());
    if (intValues.length != 1) throw new AustinException(errMsg);
    return intValues[0];
  }
  /**
   * Filters on company id alone, bound as the only int parameter; no string parameters are passed.
   */
  public static GenCtgVerVersion[] getByCompany(AustinContext context,
    int companyId)
    throws AustinException {
    int[] intParams = new int[] {
        companyId,
        };

    String[] stringParams = null;

    String errMsg = "Failed to execute 'getByCompany' on 'GenCtgVerVersion'.";
    IQuery query = context.getDBContext().newQuery(
        QueryXML.GEN_CTG_VER_VERSION_GETBYCOMPANY,
        intParams, stringParams);
    query.setErrMsg(errMsg);
    return (GenCtgVerVersion[]) query.execute(inst());

  }

  /**
   * Binds company id as the int parameter and object type as the string parameter.
   */
  public static GenCtgVerVersion[] getByObjectType(AustinContext context,
    int companyId,
    String objectType)
    throws AustinException {
    int[] intParams = new int[] {
        companyId,
        };

    String[] stringParams = new String[] {
        objectType,
        };

    String errMsg = "Failed to execute 'getByObjectType' on 'GenCtgVerVersion'.";
    IQuery query = context.getDBContext().newQuery(
        QueryXML.GEN_CTG_VER_VERSION_GETBYOBJECTTYPE,
        intParams, stringParams);
    query.setErrMsg(errMsg);
    return (GenCtgVerVersion[]) query.execute(inst());

  }

  public static GenCtgVerVersion[] getByObjectIdType(AustinContext context,
    int companyId,
    int objectId,
    String objectType)
    throws AustinException {
    int[] intParams = new int[] {
        companyId,
        objectId,
        };

    String[] stringParams = new String[] {
        objectType,
        };

    String errMsg = "Failed to execute 'getByObjectIdType' on 'GenCtgVerVersion'.";
    IQuery query = context.getDBContext().newQuery(
        QueryXML.GEN_CTG_VER_VERSION_GETBYOBJECTIDTYPE,
        intParams, stringParams);
    query.setErrMsg(errMsg);
    return (GenCtgVerVersion[]) query.execute(inst());

  }

  /**
   * Expects at most one matching row: more than one raises AustinException, none gives null, and
   * exactly one gives that object.
   */
  public static GenCtgVerVersion getByIdObjectIdType(AustinContext context,
    int companyId,
    int id,
    int objectId,
    String objectType)
    throws AustinException {
    int[] intParams = new int[] {
        companyId,
        id,
        objectId,
        };

    String[] stringParams = new String[] {
        objectType,
        };

    String errMsg = "Failed to execute 'getByIdObjectIdType' on 'GenCtgVerVersion'.";
    IQuery query = context.getDBContext().newQuery(
        QueryXML.GEN_CTG_VER_VERSION_GETBYIDOBJECTIDTYPE,
        intParams, stringParams);
    query.setErrMsg(errMsg);
    GenCtgVerVersion[] objArr = (GenCtgVerVersion[]) query.execute(inst());

    if (objArr.length > 1)
      throw new AustinException("Too many values returned by GenCtgVerVersion.getByIdObjectIdType(...).");

    if(objArr.length == 1)
      return objArr[0];
    else
      return null;

  }

  /**
   * Binds only the id and the name, so the object's company id, object id, type and date do not
   * reach this statement; a count of 0 raises AustinException.
   */
  public static int updById(AustinContext context, GenCtgVerVersion genCtgVerVersion)
     throws AustinException {
    int[] intParams = new int[] {
        genCtgVerVersion.getId(),
        };

    String[] stringParams = new String[] {
        genCtgVerVersion.getName(),
        };

    String errMsg = "Failed to execute 'updById' on 'GenCtgVerVersion'.";

    int count = context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_VER_VERSION_UPDBYID,
        intParams, stringParams, errMsg);
    if (0 == count) throw new AustinException(errMsg);
    return count;
  }

  /**
   * Binds company id, id and object id as ints, then object type and name as strings; type and
   * date are not passed. A count of 0 raises AustinException.
   */
  public static int updateType(AustinContext context, GenCtgVerVersion genCtgVerVersion)
     throws AustinException {
    int[] intParams = new int[] {
        genCtgVerVersion.getCompanyId(),
        genCtgVerVersion.getId(),
        genCtgVerVersion.getObjectId(),
        };

    String[] stringParams = new String[] {
        genCtgVerVersion.getObjectType(),
        genCtgVerVersion.getName(),
        };

    String errMsg = "Failed to execute 'updateType' on 'GenCtgVerVersion'.";

    int count = context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_VER_VERSION_UPDATETYPE,
        intParams, stringParams, errMsg);
    if (0 == count) throw new AustinException(errMsg);
    return count;
  }

  /**
   * Unlike the insert and update methods, a count of 0 is returned to the caller rather than
   * raised, so deleting a row that does not exist is not an error here.
   */
  public static int deleteById(AustinContext context,
    int companyId,
    int id,
    int objectId,
    String objectType)
    throws AustinException {
    int[] intParams = new int[] {
        companyId,
        id,
        objectId,
        };

    String[] stringParams = new String[] {
        objectType,
        };

    String errMsg = "Failed to execute 'deleteById' on 'GenCtgVerVersion'.";

    return context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_VER_VERSION_DELETEBYID,
        intParams, stringParams, errMsg);

  }

  /**
   * Substitutes used by processRecord for SQL NULL columns; being public and non-final, assigning
   * one changes what every later read produces.
   */
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  public static int OBJECT_ID_DEFAULT_VALUE = -1;
  public static String OBJECT_TYPE_DEFAULT_VALUE = "";
  public static int ID_DEFAULT_VALUE = -1;
  public static String NAME_DEFAULT_VALUE = "";
  public static String TYPE_DEFAULT_VALUE = "";
  public static Date DATE_DEFAULT_VALUE = null;
}
