/*
 * Maps rows of tcnt_efp_entry_full_paths to GenCntEfpEntryFullPaths objects and holds the table's
 * DDL metadata. Static query methods bind int and String argument arrays to QueryXML statement
 * keys through the context's DB context. The read methods pass the shared singleton from inst() to
 * execute as the result-set processor, and its process loop calls processRecord once per row. The
 * static initializer fills the index, column and DDL maps once, at class load. The instance
 * getters only read those static collections, so every instance sees the same data.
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

public class GenCntEfpEntryFullPathsTable implements IRsProcessor, IGenDBTable {
  /**
   * The logger name comes from tableClass, loaded by name through loadClass when it is null.
   * Static fields are set in textual order and tableClass has no initializer, so it is still null
   * here and the load always happens.
   */
  private static Logger logger = Logger.getLogger((GenCntEfpEntryFullPathsTable.tableClass == null?(GenCntEfpEntryFullPathsTable.tableClass = loadClass("common.gendb.GenCntEfpEntryFullPathsTable")):GenCntEfpEntryFullPathsTable.tableClass).getName());
  /**
   * Typed empty array given to toArray in process. The returned array's component type follows
   * this field, and the GenCntEfpEntryFullPaths[] casts on execute results below depend on it.
   */
  private Object[] _arrayTypeObj = GenCntEfpEntryFullPaths.EMPTY_ARRAY;
  /**
   * Single shared processor returned by inst(). process keeps its list and row counter in locals,
   * so this instance carries no per-query state.
   */
  private static GenCntEfpEntryFullPathsTable _inst = new GenCntEfpEntryFullPathsTable();
  /**
   * processRecord substitutes these defaults when the matching column is SQL NULL. They are
   * non-final and read on every row, so reassigning one changes how later rows are mapped.
   */
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  public static int CONTAINER_ID_DEFAULT_VALUE = -1;
  public static int ENTRY_ID_DEFAULT_VALUE = -1;
  public static String FULL_PATH_TYPE_DEFAULT_VALUE = "";
  public static String FULL_PATH_DEFAULT_VALUE = "";
  public static int VERSION_ID_DEFAULT_VALUE = -1;
  public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
  /**
   * Cached Class object for this type, filled lazily by the logger initializer above.
   */
  static Class tableClass;
  /**
   * Maps each index name to its ordered list of column names. indexList records the same names in
   * registration order, because HashMap iteration order is unspecified.
   */
  public static HashMap indexes = new HashMap();
  public static ArrayList indexList = new ArrayList();
  public static ArrayList tableColumns = new ArrayList();
  /**
   * Table-level statements under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT.
   */
  public static HashMap tableInfo = new HashMap();
  /**
   * Maps each index name to a map with the keys TYPE, DROP_STMT and CREATE_STMT.
   */
  public static HashMap indexInfo = new HashMap();

  public GenCntEfpEntryFullPathsTable() {
  }

  public String getTableName() {
    return "tcnt_efp_entry_full_paths";
  }

  /**
   * Returns the shared static list itself, so a change made through it is seen by every instance
   * and by later calls.
   */
  public ArrayList getColumns() {
    return tableColumns;
  }

  public HashMap getIndexes() {
    return indexes;
  }

  public ArrayList getIndexList() {
    return indexList;
  }

  public String getIndexType(String indexName) {
    HashMap indexInfoTemp = (HashMap)indexInfo.get(indexName);
    // An index name missing from indexInfo yields null rather than throwing.
    return indexInfoTemp != null?(String)indexInfoTemp.get("TYPE"):null;
  }

  public boolean isIndexUnique(String indexName) {
    String idxType = this.getIndexType(indexName);
    // Of the four registered indexes, only EFP_0_UK (typed UNIQUE_KEY) returns true. An unknown
    // name gives a null type and so returns false.
    return "UNIQUE_INDEX".equals(idxType) || "UNIQUE_KEY".equals(idxType);
  }

  public ArrayList getIndexColumns(String indexName) {

    // Returns null for a name not in the map.
    return (ArrayList)this.getIndexes().get(indexName);
  }

  public String getDropSql() {
    return tableInfo != null?(String)tableInfo.get("DROP_STMT"):null;
  }

  public String getCreateSql() {
    return tableInfo != null?(String)tableInfo.get("CREATE_STMT"):null;
  }

  public String getSynonymSql() {
    return tableInfo != null?(String)tableInfo.get("SYNONYM_STMT"):null;
  }

  public String getIndexDropSql(String indexName) {
    HashMap indexInfoTemp = (HashMap)indexInfo.get(indexName);
    return indexInfoTemp != null?(String)indexInfoTemp.get("DROP_STMT"):null;
  }

  public String getIndexCreateSql(String indexName) {
    HashMap indexInfoTemp = (HashMap)indexInfo.get(indexName);
    return indexInfoTemp != null?(String)indexInfoTemp.get("CREATE_STMT"):null;
  }

  public static IRsProcessor inst() {

    return _inst;
  }

  /**
   * Consumes every remaining row of rs inside a perf-log iteration named
   * RsProcessor::ReadingResultSet. An empty result set yields a zero-length array, not null.
   */
  public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
    ArrayList tmpList = new ArrayList();
    int rowCount = 0;
    ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

    while(rs.next()) {
      rowCount++;
      GenCntEfpEntryFullPaths rec = processRecord(ctx, rs);
      // processRecord as written always builds a record, so this check only filters anything if
      // processRecord is made to return null.
      if(rec != null) {
        tmpList.add(rec);
      }
    }

    Object[] result = tmpList.toArray(this._arrayTypeObj);
    ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return result;
  }

  /**
   * Reads the current row by position 1 through 7, so the query's select list must be in this
   * exact order: company, container, entry, full path type, full path, version, next version.
   * getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back. For example, a
   * stored 0 company id stays 0, while a NULL one becomes -1. Null strings become the empty-string
   * defaults. The cursor is not moved here.
   */
  public static GenCntEfpEntryFullPaths processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
    GenCntEfpEntryFullPaths rec = null;
    int pIdx = 1;
    int companyId = rs.getInt(pIdx++);
    if(companyId == 0) {
      companyId = rs.wasNull()?COMPANY_ID_DEFAULT_VALUE:companyId;
    }

    int containerId = rs.getInt(pIdx++);
    if(containerId == 0) {
      containerId = rs.wasNull()?CONTAINER_ID_DEFAULT_VALUE:containerId;
    }

    int entryId = rs.getInt(pIdx++);
    if(entryId == 0) {
      entryId = rs.wasNull()?ENTRY_ID_DEFAULT_VALUE:entryId;
    }

    String fullPathType;
    if((fullPathType = rs.getString(pIdx++)) == null) {
      fullPathType = FULL_PATH_TYPE_DEFAULT_VALUE;
    }

    String fullPath;
    if((fullPath = rs.getString(pIdx++)) == null) {
      fullPath = FULL_PATH_DEFAULT_VALUE;
    }

    int versionId = rs.getInt(pIdx++);
    if(versionId == 0) {
      versionId = rs.wasNull()?VERSION_ID_DEFAULT_VALUE:versionId;
    }

    int nextVersionId = rs.getInt(pIdx++);
    if(nextVersionId == 0) {
      nextVersionId = rs.wasNull()?NEXT_VERSION_ID_DEFAULT_VALUE:nextVersionId;
    }

    rec = new GenCntEfpEntryFullPaths(companyId, containerId, entryId, fullPathType, fullPath, versionId, nextVersionId);
    return rec;
  }

  public static GenCntEfpEntryFullPaths[] execDynQuery(AustinContext ctx, String dynQuery) throws AustinException {
    // Runs the caller's SQL text as given, with no bound arguments, and maps its rows through the
    // shared processor.
    return (GenCntEfpEntryFullPaths[])ctx.getDBContext().newQuery(dynQuery).execute(inst());
  }

  public static int insert(AustinContext ctx, GenCntEfpEntryFullPaths obj) throws AustinException {
    GenCntEfpEntryFullPaths o = obj;
    String errMsg = "Failed to insert \'GenCntEfpEntryFullPaths\' object.";
    // Both arrays are positional, so their order must match the parameters of the statement under
    // this QueryXML key. Ints and strings are passed as separate arrays.
    int[] intArgs = new int[]{o.getCompanyId(), o.getContainerId(), o.getEntryId(), o.getVersionId(), o.getNextVersionId()};
    String[] strArgs = new String[]{o.getFullPathType(), o.getFullPath()};
    int updated = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_EFP_ENTRY_FULL_PATHS_INSERT, intArgs, strArgs, errMsg);
    // Zero affected rows counts as failure and is raised with the same message. Otherwise the row
    // count is returned.
    if(updated == 0) {
      throw new AustinException(errMsg);
    } else {
      return updated;
    }
  }

  /**
   * Unlike insert, the delete methods return the affected count without checking it. Deleting
   * nothing returns 0 and does not throw.
   */
  public static int delByIdVersion(AustinContext ctx, int companyId, int containerId, int versionId, int nextVersionId) throws AustinException {
    int[] intArgs = new int[]{companyId, containerId, versionId, nextVersionId};
    String errMsg = "Failed to execute \'delByIdVersion\' on \'GenCntEfpEntryFullPaths\'.";
    int result = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_EFP_ENTRY_FULL_PATHS_DELBYIDVERSION, intArgs, (String[])null, errMsg);
    return result;
  }

  /**
   * Only the company and category ids are bound; no version pair is passed.
   */
  public static int delByCategoryId(AustinContext ctx, int companyId, int categoryId) throws AustinException {
    int[] intArgs = new int[]{companyId, categoryId};
    String errMsg = "Failed to execute \'delByCategoryId\' on \'GenCntEfpEntryFullPaths\'.";
    int result = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_EFP_ENTRY_FULL_PATHS_DELBYCATEGORYID, intArgs, (String[])null, errMsg);
    return result;
  }

  public static int delByCatTreeId(AustinContext ctx, int companyId, int categoryTreeId) throws AustinException {
    int[] intArgs = new int[]{companyId, categoryTreeId};
    String errMsg = "Failed to execute \'delByCatTreeId\' on \'GenCntEfpEntryFullPaths\'.";
    int result = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_EFP_ENTRY_FULL_PATHS_DELBYCATTREEID, intArgs, (String[])null, errMsg);
    return result;
  }

  /**
   * The category id sits in the second int slot, where the container-based lookups put the
   * container id. The statement under the QueryXML key decides how it is matched.
   */
  public static GenCntEfpEntryFullPaths[] getByCategoryId(AustinContext ctx, int companyId, int categoryId, int versionId, int nextVersionId) throws AustinException {
    int[] intArgs = new int[]{companyId, categoryId, versionId, nextVersionId};
    String[] strArgs = null;
    String errMsg = "Failed to execute \'getByCategoryId\' on \'GenCntEfpEntryFullPaths\'.";
    IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CNT_EFP_ENTRY_FULL_PATHS_GETBYCATEGORYID, intArgs, strArgs);
    q.setErrMsg(errMsg);
    return (GenCntEfpEntryFullPaths[])q.execute(inst());
  }

  public static GenCntEfpEntryFullPaths[] getByCategoryTreeId(AustinContext ctx, int companyId, int categoryTreeId, int versionId, int nextVersionId) throws AustinException {
    int[] intArgs = new int[]{companyId, categoryTreeId, versionId, nextVersionId};
    String[] strArgs = null;
    String errMsg = "Failed to execute \'getByCategoryTreeId\' on \'GenCntEfpEntryFullPaths\'.";
    IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CNT_EFP_ENTRY_FULL_PATHS_GETBYCATEGORYTREEID, intArgs, strArgs);
    q.setErrMsg(errMsg);
    return (GenCntEfpEntryFullPaths[])q.execute(inst());
  }

  /**
   * fullPathType is the only string argument here; getByCtrIdTypeFullPath adds fullPath as a
   * second one.
   */
  public static GenCntEfpEntryFullPaths[] getByCtrIdType(AustinContext ctx, int companyId, int containerId, String fullPathType, int versionId, int nextVersionId) throws AustinException {
    int[] intArgs = new int[]{companyId, containerId, versionId, nextVersionId};
    String[] strArgs = new String[]{fullPathType};
    String errMsg = "Failed to execute \'getByCtrIdType\' on \'GenCntEfpEntryFullPaths\'.";
    IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CNT_EFP_ENTRY_FULL_PATHS_GETBYCTRIDTYPE, intArgs, strArgs);
    q.setErrMsg(errMsg);
    return (GenCntEfpEntryFullPaths[])q.execute(inst());
  }

  public static GenCntEfpEntryFullPaths[] getByCtrIdTypeFullPath(AustinContext ctx, int companyId, int containerId, String fullPathType, String fullPath, int versionId, int nextVersionId) throws AustinException {
    int[] intArgs = new int[]{companyId, containerId, versionId, nextVersionId};
    String[] strArgs = new String[]{fullPathType, fullPath};
    String errMsg = "Failed to execute \'getByCtrIdTypeFullPath\' on \'GenCntEfpEntryFullPaths\'.";
    IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CNT_EFP_ENTRY_FULL_PATHS_GETBYCTRIDTYPEFULLPATH, intArgs, strArgs);
    q.setErrMsg(errMsg);
    return (GenCntEfpEntryFullPaths[])q.execute(inst());
  }

  static {
    // Registers the four indexes in the order ICNT_EFP_0, ICNT_EFP_1, ICNT_EFP_2, EFP_0_UK. It
    // then adds the seven column descriptors, in the same order processRecord reads them, and
    // finally the table-level statements. The index and table CREATE_STMT strings keep a literal
    // {0} placeholder that nothing in this class fills. va and par are replaced with new objects
    // for each index, so no two entries share a list or map.
    HashMap col;
    HashMap par;
    ArrayList va = new ArrayList();
    par = new HashMap();
    va.add("EFP_ENTRY_ID");
    va.add("EFP_NEXT_VERSION_ID");
    va.add("EFP_VERSION_ID");
    va.add("EFP_COMPANY_ID");
    indexes.put("ICNT_EFP_0", va);
    indexList.add("ICNT_EFP_0");
    par.put("TYPE", "NON_UNIQUE_INDEX");
    par.put("DROP_STMT", "drop index icnt_efp_0;");
    par.put("CREATE_STMT", "create index icnt_efp_0 on tcnt_efp_entry_full_paths (\n         efp_entry_id,\n         efp_next_version_id,\n         efp_version_id,\n         efp_company_id\n )\n {0};");
    indexInfo.put("ICNT_EFP_0", par);
    va = new ArrayList();
    par = new HashMap();
    va.add("EFP_FULL_PATH_TYPE");
    va.add("EFP_FULL_PATH");
    va.add("EFP_NEXT_VERSION_ID");
    va.add("EFP_VERSION_ID");
    va.add("EFP_CONTAINER_ID");
    indexes.put("ICNT_EFP_1", va);
    indexList.add("ICNT_EFP_1");
    par.put("TYPE", "NON_UNIQUE_INDEX");
    par.put("DROP_STMT", "drop index icnt_efp_1;");
    par.put("CREATE_STMT", "create index icnt_efp_1 on tcnt_efp_entry_full_paths (\n         efp_full_path_type,\n         efp_full_path,\n         efp_next_version_id,\n         efp_version_id,\n         efp_container_id\n )\n {0};");
    indexInfo.put("ICNT_EFP_1", par);
    va = new ArrayList();
    par = new HashMap();
    va.add("EFP_CONTAINER_ID");
    va.add("EFP_FULL_PATH_TYPE");
    va.add("EFP_NEXT_VERSION_ID");
    va.add("EFP_VERSION_ID");
    indexes.put("ICNT_EFP_2", va);
    indexList.add("ICNT_EFP_2");
    par.put("TYPE", "NON_UNIQUE_INDEX");
    par.put("DROP_STMT", "drop index icnt_efp_2;");
    par.put("CREATE_STMT", "create index icnt_efp_2 on tcnt_efp_entry_full_paths (\n         efp_container_id,\n         efp_full_path_type,\n         efp_next_version_id,\n         efp_version_id\n )\n {0};");
    indexInfo.put("ICNT_EFP_2", par);
    va = new ArrayList();
    par = new HashMap();
    va.add("EFP_CONTAINER_ID");
    va.add("EFP_FULL_PATH_TYPE");
    va.add("EFP_FULL_PATH");
    va.add("EFP_NEXT_VERSION_ID");
    // EFP_0_UK is a table constraint, so its drop and create statements use alter table rather
    // than drop or create index. The table CREATE_STMT also declares it inline.
    indexes.put("EFP_0_UK", va);
    indexList.add("EFP_0_UK");
    par.put("TYPE", "UNIQUE_KEY");
    par.put("DROP_STMT", "alter table tcnt_efp_entry_full_paths drop \n     constraint efp_0_uk;");
    par.put("CREATE_STMT", "alter table tcnt_efp_entry_full_paths add \n     constraint efp_0_uk\n         unique (efp_container_id, efp_full_path_type, efp_full_path, efp_next_version_id);");
    indexInfo.put("EFP_0_UK", par);
    col = new HashMap();
    col.put("NAME", "efp_company_id");
    col.put("TYPE", "number");
    col.put("LENGTH", "9");
    tableColumns.add(col);
    col = new HashMap();
    col.put("NAME", "efp_container_id");
    col.put("TYPE", "number");
    col.put("LENGTH", "9");
    tableColumns.add(col);
    col = new HashMap();
    col.put("NAME", "efp_entry_id");
    col.put("TYPE", "number");
    col.put("LENGTH", "9");
    tableColumns.add(col);
    col = new HashMap();
    col.put("NAME", "efp_full_path_type");
    col.put("TYPE", "varchar2");
    col.put("LENGTH", "100");
    tableColumns.add(col);
    col = new HashMap();
    col.put("NAME", "efp_full_path");
    col.put("TYPE", "varchar2");
    col.put("LENGTH", "850");
    tableColumns.add(col);
    col = new HashMap();
    col.put("NAME", "efp_version_id");
    col.put("TYPE", "number");
    // The version columns record precision and scale as "9, 0", unlike the plain "9" of the id
    // columns.
    col.put("LENGTH", "9, 0");
    tableColumns.add(col);
    col = new HashMap();
    col.put("NAME", "efp_next_version_id");
    col.put("TYPE", "number");
    col.put("LENGTH", "9, 0");
    tableColumns.add(col);
    tableInfo.put("DROP_STMT", "\n drop table tcnt_efp_entry_full_paths cascade constraints;");
    tableInfo.put("CREATE_STMT", "\n create table tcnt_efp_entry_full_paths\n ( \n     efp_company_id                number(9),\n     efp_container_id              number(9) not null,\n     efp_entry_id                  number(9),\n     efp_full_path_type            varchar2(100) not null,\n     efp_full_path                 varchar2(850) not null,\n     efp_version_id                number(9, 0),\n     efp_next_version_id           number(9, 0) not null,\n     constraint efp_0_uk\n         unique (efp_container_id, efp_full_path_type, efp_full_path, efp_next_version_id)\n ) {0};\n \n ");
    // The synonym script drops the synonym before recreating it, with both statements in one
    // string.
    tableInfo.put("SYNONYM_STMT", "\n drop synonym efp;\n create synonym efp for tcnt_efp_entry_full_paths;\n \n ");
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, an Error. Being unchecked, it can leave
   * the static field initializer that calls this method, which may not throw checked exceptions.
   */
  static Class loadClass(String className) {
    Class c;
    try {
      c = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }

    return c;
  }
}
