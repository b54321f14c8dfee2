/*
 * Describes the four-column params table, with one non-unique index on the instance id, and reads
 * and writes its rows as GenPgcPmrParams objects. A static initializer fills shared public
 * metadata that the IGenDBTable getters return: column maps, table DDL and index entries. Queries
 * run with the shared inst() processor, whose process method turns each result row into a
 * GenPgcPmrParams through processRecord and substitutes defaults for SQL NULLs. The lookups may
 * return many rows, and only insert treats an update count of zero as an error.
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

/**
 * All metadata is static, so every instance reports the same table and index.
 */
public class GenPgcPmrParamsTable implements IRsProcessor, IGenDBTable {
    static Class cachedClass;
    private static Logger logger = Logger.getLogger(
            ((GenPgcPmrParamsTable.cachedClass == null) ? (GenPgcPmrParamsTable.cachedClass = loadClass("common.gendb.GenPgcPmrParamsTable")) : GenPgcPmrParamsTable.cachedClass).getName());


    /**
     * indexes maps an index name to its column-name list, indexList keeps index names in
     * registration order, and indexInfo maps the name to TYPE, DROP_STMT and CREATE_STMT.
     */
    public static java.util.HashMap indexes=new java.util.HashMap();
    public static java.util.ArrayList indexList = new java.util.ArrayList();
    /**
     * One HashMap per column with NAME, TYPE and LENGTH keys, in table column order.
     */
    public static java.util.ArrayList tableColumns = new java.util.ArrayList();

    public static java.util.HashMap tableInfo= new java.util.HashMap();
    public static java.util.HashMap indexInfo = new java.util.HashMap();
    static {
    java.util.HashMap tmp;

    tmp = new java.util.HashMap();
    tmp.put("NAME", "pmr_company_id");
    tmp.put("TYPE", "number");
    tmp.put("LENGTH", "9, 0");
    tableColumns.add(tmp);

    tmp = new java.util.HashMap();
    tmp.put("NAME", "pmr_instance_id");
    tmp.put("TYPE", "number");
    tmp.put("LENGTH", "9, 0");
    tableColumns.add(tmp);

    tmp = new java.util.HashMap();
    tmp.put("NAME", "pmr_display_name");
    tmp.put("TYPE", "varchar2");
    tmp.put("LENGTH", "100");
    tableColumns.add(tmp);

    tmp = new java.util.HashMap();
    tmp.put("NAME", "pmr_param_value");
    tmp.put("TYPE", "varchar2");
    tmp.put("LENGTH", "1000");
    tableColumns.add(tmp);

    tableInfo.put("DROP_STMT", "\n drop table tpgc_pmr_params cascade constraints;");
    // The {0} after the column list is a placeholder, as in the index CREATE_STMT below, so
    // neither is runnable SQL until it is substituted.
    tableInfo.put("CREATE_STMT", "\n create table tpgc_pmr_params\n ( \n     pmr_company_id                number(9, 0),\n     pmr_instance_id               number(9, 0),\n     pmr_display_name              varchar2(100),\n     pmr_param_value               varchar2(1000)\n ) {0};\n \n ");
    tableInfo.put("SYNONYM_STMT", "\n drop synonym pmr;\n create synonym pmr for tpgc_pmr_params;\n \n ");

    java.util.ArrayList aL;
    java.util.HashMap tmpHM;

    // The list is stored in indexes before its column is added; the map holds the same list
    // object, so the add at the end of the block is still visible through getIndexColumns.
    aL = new java.util.ArrayList();
    // Keys are upper-case and HashMap lookups are case-sensitive: getIndexType("IPGC_PMR_0") gives
    // NON_UNIQUE_INDEX while "ipgc_pmr_0" gives null.
    indexes.put("IPGC_PMR_0", aL);
    indexList.add("IPGC_PMR_0");
    tmpHM = new java.util.HashMap();
    tmpHM.put("TYPE", "NON_UNIQUE_INDEX");
    tmpHM.put("DROP_STMT","drop index ipgc_pmr_0;");
    tmpHM.put("CREATE_STMT","create index ipgc_pmr_0 on tpgc_pmr_params (\n         pmr_instance_id\n )\n {0};");
    indexInfo.put("IPGC_PMR_0", tmpHM);
    aL.add("PMR_INSTANCE_ID");
    }
    
    
    public String getTableName() {
      return "tpgc_pmr_params";
    }
    public java.util.ArrayList getColumns() {
      return tableColumns;
    }
    public java.util.HashMap getIndexes() {
      return indexes;
    }
    public java.util.ArrayList getIndexList() {
      return indexList;
    }
    public String getIndexType(String indexName) {
      java.util.HashMap indInfo = (java.util.HashMap) GenPgcPmrParamsTable.indexInfo.get(indexName);
      if (null != indInfo) return (String) indInfo.get("TYPE");
      return null;
    }
    /**
     * For IPGC_PMR_0 the type is NON_UNIQUE_INDEX, so this returns false; unknown names give a
     * null type and also false.
     */
    public boolean isIndexUnique(String indexName) {
      String type = getIndexType(indexName);
      return (   "UNIQUE_INDEX".equals(type)
              || "UNIQUE_KEY".equals(type) );
    }
    /**
     * Returns the stored list, e.g. ["PMR_INSTANCE_ID"] for IPGC_PMR_0, so changes by a caller
     * alter the shared metadata; null for an unknown name.
     */
    public java.util.ArrayList getIndexColumns(String indexName) {
      return (java.util.ArrayList) getIndexes().get(indexName);
    }

    /**
     * The null checks here matter only if the public static tableInfo has been reassigned.
     */
    public String getDropSql() {
      if (null != tableInfo) return (String) tableInfo.get("DROP_STMT");
      return null;
    }
    public String getCreateSql() {
      if (null != tableInfo) return (String) tableInfo.get("CREATE_STMT");
      return null;
    }
    public String getSynonymSql() {
      if (null != tableInfo) return (String) tableInfo.get("SYNONYM_STMT");
      return null;
    }
    public String getIndexDropSql(String indexName) {
      java.util.HashMap indInfo = (java.util.HashMap) GenPgcPmrParamsTable.indexInfo.get(indexName);
      if (null != indInfo) return (String) indInfo.get("DROP_STMT");
      return null;
    }
    public String getIndexCreateSql(String indexName) {
      java.util.HashMap indInfo = (java.util.HashMap) GenPgcPmrParamsTable.indexInfo.get(indexName);
      if (null != indInfo) return (String) indInfo.get("CREATE_STMT");
      return null;
    }


    /**
     * Typed empty array for toArray, so the array that process returns can be cast to
     * GenPgcPmrParams[] by the query helpers.
     */
    private Object[] _arrayTypeObj = GenPgcPmrParams.EMPTY_ARRAY;
    private static GenPgcPmrParamsTable _inst = new GenPgcPmrParamsTable();
    /**
     * Substituted by processRecord for SQL NULL columns; public and non-final, so changing them
     * affects every later read.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int INSTANCE_ID_DEFAULT_VALUE = -1;
    public static String DISPLAY_NAME_DEFAULT_VALUE = "";
    public static String PARAM_VALUE_DEFAULT_VALUE = "";
    public static IRsProcessor inst() {
      return _inst;
    }

    /**
     * Reads every remaining row in order into a typed array, which is empty when there are no
     * rows, bracketed by perf-log iteration markers.
     */
    public Object process(AustinContext ctx, ResultSet rs)
        throws AustinException, SQLException {
      GenPgcPmrParams obj=null;
      ArrayList result = new ArrayList();
      int i=0;
      ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      while (rs.next()) {
        ++i;
        obj = processRecord(ctx, rs);
        if (obj != null) result.add(obj);
      }
      Object[] arr = result.toArray(_arrayTypeObj);
      ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
      return arr;
    }
  
    /**
     * Reads columns by position in the order company id, instance id, display name, param value.
     * An int column that returns 0 is checked with wasNull: NULL becomes -1, a stored 0 stays 0.
     * NULL strings become "". The values then pass through the GenPgcPmrParams constructor's
     * length checks.
     */
    public static GenPgcPmrParams processRecord(AustinContext ctx, ResultSet rs)
        throws AustinException, SQLException {
      int companyId;
      int instanceId;
      String displayName;
      String paramValue;

      return new GenPgcPmrParams((companyId = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId) : companyId,(instanceId = rs.getInt(2)) == 0 ? (rs.wasNull() ? INSTANCE_ID_DEFAULT_VALUE : instanceId) : instanceId,(displayName = rs.getString(3)) == null ? DISPLAY_NAME_DEFAULT_VALUE : displayName,(paramValue = rs.getString(4)) == null ? PARAM_VALUE_DEFAULT_VALUE : paramValue);
    }

    /**
     * Runs caller-supplied SQL through this processor; its select list must match the column order
     * processRecord reads.
     */
    public static GenPgcPmrParams[] execDynQuery(AustinContext ctx, String sql)
        throws AustinException {
      return (GenPgcPmrParams[]) ctx.getDBContext().newQuery(sql).execute(inst());
    }


  /**
   * Binds both ints and both strings in column order; an update count of 0 throws AustinException.
   */
  public static int insert(AustinContext ctx, GenPgcPmrParams rec)
    throws AustinException {
    String errMsg = "Failed to insert 'GenPgcPmrParams' object.";
    GenPgcPmrParams iRec = rec;
    int[] intVals = new int[] {(int) iRec.getCompanyId(),(int) iRec.getInstanceId()};
    String[] strVals = new String[] {(String) iRec.getDisplayName(),(String) iRec.getParamValue()};
    int nRetVal = 0;
    nRetVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_PGC_PMR_PARAMS_INSERT, intVals, strVals, errMsg);
    if (nRetVal == 0) {
      throw new AustinException(errMsg);
    }
    return nRetVal;
  }


    /**
     * Returns every matching row, possibly none, with no row-count check, unlike the single-row
     * lookups in GenPgcPgcPageCustomizationTable.
     */
    public static GenPgcPmrParams[] getByInstance(AustinContext ctx, int companyId, int instanceId)
        throws AustinException {
      IQuery q;
      GenPgcPmrParams results[];
      String errMsg = "Failed to execute 'getByInstance' on 'GenPgcPmrParams'.";
      q = ctx.getDBContext().newQuery(
          QueryXML.GEN_PGC_PMR_PARAMS_GETBYINSTANCE,
          new int[] {companyId,instanceId},
          null
        );
      q.setErrMsg(errMsg);
      results = (GenPgcPmrParams[]) q.execute(inst());
      return results;
    }

    /**
     * Narrows getByInstance by display name, passed as the only string parameter; several rows may
     * still match.
     */
    public static GenPgcPmrParams[] getByDisplayName(AustinContext ctx, int companyId, int instanceId, String displayName)
        throws AustinException {
      IQuery q;
      GenPgcPmrParams results[];
      String errMsg = "Failed to execute 'getByDisplayName' on 'GenPgcPmrParams'.";
      q = ctx.getDBContext().newQuery(
          QueryXML.GEN_PGC_PMR_PARAMS_GETBYDISPLAYNAME,
          new int[] {companyId,instanceId},
          new String[] {displayName}
        );
      q.setErrMsg(errMsg);
      results = (GenPgcPmrParams[]) q.execute(inst());
      return results;
    }

    /**
     * Returns the number of rows deleted; zero is not treated as an error.
     */
    public static int delByInstance(AustinContext ctx, int companyId, int instanceId)
        throws AustinException {
      int result;
      String errMsg = "Failed to execute 'delByInstance' on 'GenPgcPmrParams'.";
      result = ctx.getDBContext().executeUpdate(
          QueryXML.GEN_PGC_PMR_PARAMS_DELBYINSTANCE,
          new int[] {companyId,instanceId},
          null,
          errMsg);
      return result;
    }

    /**
     * Keyed only by company id and param value, so it is not limited to one instance.
     */
    public static int delByParamValue(AustinContext ctx, int companyId, String paramValue)
        throws AustinException {
      int result;
      String errMsg = "Failed to execute 'delByParamValue' on 'GenPgcPmrParams'.";
      result = ctx.getDBContext().executeUpdate(
          QueryXML.GEN_PGC_PMR_PARAMS_DELBYPARAMVALUE,
          new int[] {companyId},
          new String[] {paramValue},
          errMsg);
      return result;
    }

  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError so the static logger
   * initializer can call it.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }catch(ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
