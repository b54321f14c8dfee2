/*
 * Describes and accesses the tcnt_ehi_entry_hierarchy table, whose rows link a parent id to a
 * child id per company and container, with a version id and a next version id. A static
 * initializer fills shared maps with column definitions, the table, synonym and index DDL, and
 * ordered index column lists, which the IGenDBTable getters hand out. Queries run through the
 * context's DB context, and each result set is passed to the singleton from inst(), whose process
 * method turns rows into GenCntEhiEntryHierarchy objects through processRecord. Insert and delete
 * methods bind int and string parameters to named QueryXML statements and return the affected row
 * count.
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

public class GenCntEhiEntryHierarchyTable implements IRsProcessor, IGenDBTable {
  /**
   * The class object is loaded through loadClass when tableClass is still null, and then cached in
   * tableClass. Static fields start out null, so this runs before tableClass's own declaration
   * below, which has no initializer and so leaves the cached value in place.
   */
  private static Logger logger = Logger.getLogger((GenCntEhiEntryHierarchyTable.tableClass == null ? (GenCntEhiEntryHierarchyTable.tableClass = loadClass("common.gendb.GenCntEhiEntryHierarchyTable")) : GenCntEhiEntryHierarchyTable.tableClass).getName());
  /**
   * Maps each non-unique index name to its ordered column names. Only ICNT_EHI_0 and ICNT_EHI_1
   * are entered, so the unique key EHI_0_UK has no column list.
   */
  public static HashMap indexes; 
  public static ArrayList indexList; 
  public static ArrayList tableColumns; 
  /**
   * Table-level DDL keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT.
   */
  public static HashMap tableInfo; 
  /**
   * Holds the type and DDL for each constraint or index name. Unlike indexes it also holds
   * EHI_0_UK, so getIndexType and the index SQL getters answer for it while getIndexColumns
   * returns null.
   */
  public static HashMap indexInfo; 
  /**
   * Passed to toArray in process, so the returned array takes its runtime type from this array;
   * the GenCntEhiEntryHierarchy[] casts in the query methods rely on that.
   */
  private Object[] _arrayTypeObj = GenCntEhiEntryHierarchy.EMPTY_ARRAY;
  /**
   * Built before the static block runs, which works because its methods read the static maps only
   * when they are called.
   */
  private static GenCntEhiEntryHierarchyTable _inst = new GenCntEhiEntryHierarchyTable();
  /**
   * processRecord substitutes these when the matching column is SQL NULL; a NULL container type
   * becomes the empty string.
   */
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  public static int CONTAINER_ID_DEFAULT_VALUE = -1;
  public static String CONTAINER_TYPE_DEFAULT_VALUE = "";
  public static int PARENT_ID_DEFAULT_VALUE = -1;
  public static int CHILD_ID_DEFAULT_VALUE = -1;
  public static int VERSION_ID_DEFAULT_VALUE = -1;
  public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
  static Class tableClass;

  static {
    indexes = new HashMap();
    indexList = new ArrayList();
    tableColumns = new ArrayList();
    tableInfo = new HashMap();
    indexInfo = new HashMap();
    HashMap indexMap;
    HashMap columnMap;
    indexMap = new HashMap();
    indexMap.put("TYPE", "UNIQUE_KEY");
    indexMap.put("DROP_STMT", "alter table tcnt_ehi_entry_hierarchy drop \n     constraint ehi_0_uk;");
    indexMap.put("CREATE_STMT", "alter table tcnt_ehi_entry_hierarchy add \n     constraint ehi_0_uk\n         unique (ehi_parent_id, ehi_child_id, ehi_next_version_id);");
    indexInfo.put("EHI_0_UK", indexMap);
    columnMap = new HashMap();
    columnMap.put("NAME", "ehi_company_id");
    columnMap.put("TYPE", "number");
    columnMap.put("LENGTH", "9");
    // Columns are added in the same order as in CREATE_STMT and as processRecord reads them:
    // company, container, container type, parent, child, version, next version.
    tableColumns.add(columnMap);
    columnMap = new HashMap();
    columnMap.put("NAME", "ehi_container_id");
    columnMap.put("TYPE", "number");
    columnMap.put("LENGTH", "9, 0");
    tableColumns.add(columnMap);
    columnMap = new HashMap();
    columnMap.put("NAME", "ehi_container_type");
    columnMap.put("TYPE", "varchar2");
    columnMap.put("LENGTH", "100");
    tableColumns.add(columnMap);
    columnMap = new HashMap();
    columnMap.put("NAME", "ehi_parent_id");
    columnMap.put("TYPE", "number");
    columnMap.put("LENGTH", "9, 0");
    tableColumns.add(columnMap);
    columnMap = new HashMap();
    columnMap.put("NAME", "ehi_child_id");
    columnMap.put("TYPE", "number");
    columnMap.put("LENGTH", "9, 0");
    tableColumns.add(columnMap);
    columnMap = new HashMap();
    columnMap.put("NAME", "ehi_version_id");
    columnMap.put("TYPE", "number");
    columnMap.put("LENGTH", "9, 0");
    tableColumns.add(columnMap);
    columnMap = new HashMap();
    columnMap.put("NAME", "ehi_next_version_id");
    columnMap.put("TYPE", "number");
    columnMap.put("LENGTH", "9, 0");
    tableColumns.add(columnMap);
    tableInfo.put("DROP_STMT", "\n drop table tcnt_ehi_entry_hierarchy cascade constraints;");
    // getCreateSql returns the {0} placeholder unreplaced, so filling it is up to the caller.
    tableInfo.put("CREATE_STMT", "\n create table tcnt_ehi_entry_hierarchy\n ( \n     ehi_company_id                number(9),\n     ehi_container_id              number(9, 0),\n     ehi_container_type            varchar2(100),\n     ehi_parent_id                 number(9, 0),\n     ehi_child_id                  number(9, 0),\n     ehi_version_id                number(9, 0),\n     ehi_next_version_id           number(9, 0)\n ) {0};\n \n ");
    tableInfo.put("SYNONYM_STMT", "\n drop synonym ehi;\n create synonym ehi for tcnt_ehi_entry_hierarchy;\n \n ");

    ArrayList indexColumns;
    HashMap indexInfoMap;
    indexColumns = new ArrayList();
    indexInfoMap = new HashMap();
    // Column order matches the CREATE_STMT below. This index leads with child id, the mirror of
    // ICNT_EHI_1, which leads with parent id.
    indexColumns.add("EHI_CHILD_ID");
    indexColumns.add("EHI_NEXT_VERSION_ID");
    indexColumns.add("EHI_VERSION_ID");
    indexColumns.add("EHI_COMPANY_ID");
    indexColumns.add("EHI_CONTAINER_ID");
    indexColumns.add("EHI_PARENT_ID");
    indexes.put("ICNT_EHI_0", indexColumns);
    indexList.add("ICNT_EHI_0");
    indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
    indexInfoMap.put("DROP_STMT", "drop index icnt_ehi_0;");
    indexInfoMap.put("CREATE_STMT", "create index icnt_ehi_0 on tcnt_ehi_entry_hierarchy (\n         ehi_child_id,\n         ehi_next_version_id,\n         ehi_version_id,\n         ehi_company_id,\n         ehi_container_id,\n         ehi_parent_id\n )\n {0};");
    indexInfo.put("ICNT_EHI_0", indexInfoMap);

    indexColumns = new ArrayList();
    indexInfoMap = new HashMap();
    indexColumns.add("EHI_PARENT_ID");
    indexColumns.add("EHI_NEXT_VERSION_ID");
    indexColumns.add("EHI_VERSION_ID");
    indexColumns.add("EHI_COMPANY_ID");
    indexColumns.add("EHI_CONTAINER_ID");
    indexColumns.add("EHI_CHILD_ID");
    indexes.put("ICNT_EHI_1", indexColumns);
    indexList.add("ICNT_EHI_1");
    indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
    indexInfoMap.put("DROP_STMT", "drop index icnt_ehi_1;");
    indexInfoMap.put("CREATE_STMT", "create index icnt_ehi_1 on tcnt_ehi_entry_hierarchy (\n         ehi_parent_id,\n         ehi_next_version_id,\n         ehi_version_id,\n         ehi_company_id,\n         ehi_container_id,\n         ehi_child_id\n )\n {0};");
    indexInfo.put("ICNT_EHI_1", indexInfoMap);

  }

  public String getTableName() {
    return "tcnt_ehi_entry_hierarchy";
  }

  public ArrayList getColumns() {
    return tableColumns;
  }

  /**
   * Returns the shared static map itself, so a caller's changes are seen by every other user of
   * this class. getColumns and getIndexList behave the same way.
   */
  public HashMap getIndexes() {
    return indexes;
  }

  public ArrayList getIndexList() {
    return indexList;
  }

  public String getIndexType(String indexName) {
    HashMap indexMap = (HashMap) indexInfo.get(indexName);
    if (null != indexMap) {
      return (String) indexMap.get("TYPE");
    }
    return null;
  }

  /**
   * True for UNIQUE_INDEX or UNIQUE_KEY. EHI_0_UK gives true, ICNT_EHI_0 and ICNT_EHI_1 give
   * false, and an unknown name gives a null type and so false.
   */
  public boolean isIndexUnique(String indexName) {
    String type = getIndexType(indexName);
    return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
  }

  public ArrayList getIndexColumns(String indexName) {
    ArrayList indexColumns = (ArrayList) getIndexes().get(indexName);
    return indexColumns;
  }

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
    HashMap indexMap = (HashMap) indexInfo.get(indexName);
    if (null != indexMap) {
      return (String) indexMap.get("DROP_STMT");
    }
    return null;
  }

  public String getIndexCreateSql(String indexName) {
    HashMap indexMap = (HashMap) indexInfo.get(indexName);
    if (null != indexMap) {
      return (String) indexMap.get("CREATE_STMT");
    }
    return null;
  }

  /**
   * Returns the same processor on every call; process keeps its row list in a local, so no state
   * carries over between calls.
   */
  public static IRsProcessor inst() {
    return _inst;
  }

  /**
  * Process the resultset.
  */
  public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
    Object[] rows;
    GenCntEhiEntryHierarchy row;
    int rowCount = 0;
    ArrayList rowsList = new ArrayList();
    // processRecord always returns a new object, so each row read becomes one element. An empty
    // result set yields a zero-length array, not null.
    context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while (rs.next()) {
      rowCount++;
      row = processRecord(context, rs);
      if (row != null) {
        rowsList.add(row);
      }
    }

    // toArray with a zero-length array allocates a new array of that runtime type, sized to the
    // list.
    rows = (Object[]) rowsList.toArray(_arrayTypeObj);
    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return (Object) rows;
  }

  /**
   * Reads the seven columns by position starting at 1, so the select must return them in table
   * column order. For int columns getInt gives 0 for SQL NULL, and wasNull tells a stored 0 from
   * NULL. A NULL parent id becomes -1, a stored 0 stays 0, and 42 passes straight through without
   * the wasNull check.
   */
  public static GenCntEhiEntryHierarchy processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
    GenCntEhiEntryHierarchy row;
    int intTemp;
    String strTemp;
    int columnIndex = 1;
    row = new GenCntEhiEntryHierarchy(
      (intTemp = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : intTemp) : intTemp,
      (intTemp = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? CONTAINER_ID_DEFAULT_VALUE : intTemp) : intTemp,
      (strTemp = rs.getString(columnIndex++)) == null ? CONTAINER_TYPE_DEFAULT_VALUE : strTemp,
      (intTemp = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? PARENT_ID_DEFAULT_VALUE : intTemp) : intTemp,
      (intTemp = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? CHILD_ID_DEFAULT_VALUE : intTemp) : intTemp,
      (intTemp = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : intTemp) : intTemp,
      (intTemp = rs.getInt(columnIndex++)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : intTemp) : intTemp
    );

    return row;
  }

  /**
   * Runs the given SQL text as it is. The result goes through process, so its select list must
   * follow the positional order processRecord expects.
   */
  public static GenCntEhiEntryHierarchy[] execDynQuery(AustinContext context, String dq) throws AustinException {
    return (GenCntEhiEntryHierarchy[]) context.getDBContext().newQuery(dq).execute(inst());
  }

  /**
   * The ints go in one array and the container type in a separate string array, in the order they
   * are bound to the insert statement. Zero affected rows counts as failure and raises
   * AustinException with the same message.
   */
  public static int insert(AustinContext context, GenCntEhiEntryHierarchy row) throws AustinException {
    int rows = 0;
    String errMsg = "Failed to insert 'GenCntEhiEntryHierarchy' object.";
    int[] iParms = { row.getCompanyId(), row.getContainerId(), row.getParentId(), row.getChildId(), row.getVersionId(), row.getNextVersionId(), };
    String[] sParms = { row.getContainerType(), };

    rows = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_EHI_ENTRY_HIERARCHY_INSERT, iParms, sParms, errMsg);
    if (rows == 0) {
      throw new AustinException(errMsg);
    }
    return rows;
  }

  /**
  * Execute the 'delByParentChild' XML on the 'GenCntEhiEntryHierarchy'.
  */
  public static int delByParentChild(AustinContext context, int companyId, int containerId, int parentId, int childId, int versionId, int nextVersionId) throws AustinException {
    // Unlike insert, zero affected rows is not an error here; the count is returned for the caller
    // to check, as in the other delete methods.
    int[] iParms = { companyId, containerId, parentId, childId, versionId, nextVersionId, };

    return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_EHI_ENTRY_HIERARCHY_DELBYPARENTCHILD, iParms, null, "Failed to execute 'delByParentChild' on 'GenCntEhiEntryHierarchy'.");
  }

  /**
  * Execute the 'delByChildIdAllVersions' XML on the 'GenCntEhiEntryHierarchy'.
  */
  public static int delByChildIdAllVersions(AustinContext context, int companyId, int containerId, int childId) throws AustinException {
    int[] iParms = { companyId, containerId, childId, };

    return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_EHI_ENTRY_HIERARCHY_DELBYCHILDIDALLVERSIONS, iParms, null, "Failed to execute 'delByChildIdAllVersions' on 'GenCntEhiEntryHierarchy'.");
  }

  /**
  * Execute the 'delByCatTreeId' XML on the 'GenCntEhiEntryHierarchy'.
  */
  public static int delByCatTreeId(AustinContext context, int companyId, int catTreeId) throws AustinException {
    int[] iParms = { companyId, catTreeId, };

    return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_EHI_ENTRY_HIERARCHY_DELBYCATTREEID, iParms, null, "Failed to execute 'delByCatTreeId' on 'GenCntEhiEntryHierarchy'.");
  }

  /**
  * Execute the 'getByParentId' XML on the 'GenCntEhiEntryHierarchy'.
  */
  public static GenCntEhiEntryHierarchy[] getByParentId(AustinContext context, int companyId, int containerId, int parentId, int versionId, int nextVersionId) throws AustinException {
    int[] iParms = { companyId, containerId, parentId, versionId, nextVersionId, };
    String[] sParms = null;
    String errMsg = "Failed to execute 'getByParentId' on 'GenCntEhiEntryHierarchy'.";

    // The error message is set on the query before execute. The rows then pass through process
    // into GenCntEhiEntryHierarchy objects.
    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CNT_EHI_ENTRY_HIERARCHY_GETBYPARENTID, iParms, sParms);
    q.setErrMsg(errMsg);
    return (GenCntEhiEntryHierarchy[]) q.execute(inst());
  }

  /**
  * Execute the 'getByChildId' XML on the 'GenCntEhiEntryHierarchy'.
  */
  public static GenCntEhiEntryHierarchy[] getByChildId(AustinContext context, int companyId, int containerId, int childId, int versionId, int nextVersionId) throws AustinException {
    int[] iParms = { companyId, containerId, childId, versionId, nextVersionId, };
    String[] sParms = null;
    String errMsg = "Failed to execute 'getByChildId' on 'GenCntEhiEntryHierarchy'.";

    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CNT_EHI_ENTRY_HIERARCHY_GETBYCHILDID, iParms, sParms);
    q.setErrMsg(errMsg);
    return (GenCntEhiEntryHierarchy[]) q.execute(inst());
  }

  /**
  * Execute the 'getByCtrId' XML on the 'GenCntEhiEntryHierarchy'.
  */
  public static GenCntEhiEntryHierarchy[] getByCtrId(AustinContext context, int companyId, int containerId, int versionId, int nextVersionId) throws AustinException {
    int[] iParms = { companyId, containerId, versionId, nextVersionId, };
    String[] sParms = null;
    String errMsg = "Failed to execute 'getByCtrId' on 'GenCntEhiEntryHierarchy'.";

    IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CNT_EHI_ENTRY_HIERARCHY_GETBYCTRID, iParms, sParms);
    q.setErrMsg(errMsg);
    return (GenCntEhiEntryHierarchy[]) q.execute(inst());
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, which is unchecked. That lets the
   * static logger initializer call it, since a field initializer cannot throw a checked exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
