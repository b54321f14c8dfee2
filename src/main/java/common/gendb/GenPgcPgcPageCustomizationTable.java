/*
 * Describes a three-column database table and reads and writes its rows as
 * GenPgcPgcPageCustomization objects. A static initializer fills shared public metadata (column
 * maps and DDL text) that the IGenDBTable getters return, and it registers no index. Reads use the
 * single shared instance from inst(): a query executes with it, process walks the ResultSet, and
 * processRecord turns each row into an object, mapping SQL NULL to the *_DEFAULT_VALUE fields. The
 * static helpers bind int and String parameters to named statements from QueryXML. They turn
 * zero-row updates or unexpected row counts into AustinException.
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

/**
 * Acts as both the table descriptor and the row processor; all metadata is static, so every
 * instance reports the same table.
 */
public class GenPgcPgcPageCustomizationTable implements IRsProcessor, IGenDBTable {
    /**
     * Filled on first use through loadClass so the logger can be named after this class.
     */
    static Class cachedClass;
    private static Logger logger = Logger.getLogger(
            ((GenPgcPgcPageCustomizationTable.cachedClass == null) ? (GenPgcPgcPageCustomizationTable.cachedClass = loadClass("common.gendb.GenPgcPgcPageCustomizationTable")) : GenPgcPgcPageCustomizationTable.cachedClass).getName());


    /**
     * indexes maps an index name to its column list, indexList keeps names in order, and indexInfo
     * holds TYPE and DDL per name; the static block adds no entries to any of them, so every index
     * lookup below finds nothing.
     */
    public static java.util.HashMap indexes=new java.util.HashMap();
    public static java.util.ArrayList indexList = new java.util.ArrayList();
    /**
     * One HashMap per column with NAME, TYPE and LENGTH keys, in table column order; LENGTH holds
     * precision and scale as text, e.g. "9, 0" for number(9, 0).
     */
    public static java.util.ArrayList tableColumns = new java.util.ArrayList();

    /**
     * Keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT, read by the three getXxxSql methods.
     */
    public static java.util.HashMap tableInfo= new java.util.HashMap();
    public static java.util.HashMap indexInfo = new java.util.HashMap();
    static {
    java.util.HashMap tmp;

    tmp = new java.util.HashMap();
    tmp.put("NAME", "pgc_company_id");
    tmp.put("TYPE", "number");
    tmp.put("LENGTH", "9, 0");
    tableColumns.add(tmp);

    tmp = new java.util.HashMap();
    tmp.put("NAME", "pgc_page_id");
    tmp.put("TYPE", "number");
    tmp.put("LENGTH", "9, 0");
    tableColumns.add(tmp);

    tmp = new java.util.HashMap();
    tmp.put("NAME", "pgc_page_name");
    tmp.put("TYPE", "varchar2");
    tmp.put("LENGTH", "100");
    tableColumns.add(tmp);



    tableInfo.put("DROP_STMT", "\n drop table tpgc_pgc_page_customization cascade constraints;");
    // The {0} after the closing parenthesis is a placeholder, so the text is not runnable SQL
    // until it is substituted.
    tableInfo.put("CREATE_STMT", "\n create table tpgc_pgc_page_customization\n ( \n     pgc_company_id                number(9, 0),\n     pgc_page_id                   number(9, 0),\n     pgc_page_name                 varchar2(100)\n ) {0};\n \n ");
    // Holds two statements: the synonym is dropped before it is recreated.
    tableInfo.put("SYNONYM_STMT", "\n drop synonym pgc;\n create synonym pgc for tpgc_pgc_page_customization;\n \n ");




    }
    
    
    public String getTableName() {
      return "tpgc_pgc_page_customization";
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
    /**
     * Returns null for any name missing from indexInfo, which, with no index registered for this
     * table, is every name.
     */
    public String getIndexType(String indexName) {
      java.util.HashMap indInfo = (java.util.HashMap) GenPgcPgcPageCustomizationTable.indexInfo.get(indexName);
      if (null != indInfo) return (String) indInfo.get("TYPE");
      return null;
    }
    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique; an unknown name yields a null type and
     * therefore false.
     */
    public boolean isIndexUnique(String indexName) {
      String type = getIndexType(indexName);
      return (   "UNIQUE_INDEX".equals(type)
              || "UNIQUE_KEY".equals(type) );
    }
    /**
     * Returns the stored list itself, so changes made by a caller alter the shared metadata; null
     * for an unknown name.
     */
    public java.util.ArrayList getIndexColumns(String indexName) {
      return (java.util.ArrayList) getIndexes().get(indexName);
    }

    /**
     * The null check matters only if the public static tableInfo has been reassigned, since it
     * starts non-null.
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
      java.util.HashMap indInfo = (java.util.HashMap) GenPgcPgcPageCustomizationTable.indexInfo.get(indexName);
      if (null != indInfo) return (String) indInfo.get("DROP_STMT");
      return null;
    }
    public String getIndexCreateSql(String indexName) {
      java.util.HashMap indInfo = (java.util.HashMap) GenPgcPgcPageCustomizationTable.indexInfo.get(indexName);
      if (null != indInfo) return (String) indInfo.get("CREATE_STMT");
      return null;
    }


    /**
     * Typed empty array handed to toArray so process returns a GenPgcPgcPageCustomization[]; plain
     * toArray() would give Object[] and the casts in execDynQuery and the getBy methods would
     * throw ClassCastException.
     */
    private Object[] _arrayTypeObj = GenPgcPgcPageCustomization.EMPTY_ARRAY;
    /**
     * One shared processor returned by inst(); process keeps all per-query data in locals, so
     * reusing it across queries carries nothing over.
     */
    private static GenPgcPgcPageCustomizationTable _inst = new GenPgcPgcPageCustomizationTable();
    /**
     * Substituted by processRecord for SQL NULL columns; public and non-final, so changing them
     * alters how NULLs are read by every later query.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int PAGE_ID_DEFAULT_VALUE = -1;
    public static String PAGE_NAME_DEFAULT_VALUE = "";
    public static IRsProcessor inst() {
      return _inst;
    }

    /**
     * Reads every remaining row in order and returns them as a typed array, which is empty when
     * the result has no rows.
     */
    public Object process(AustinContext ctx, ResultSet rs)
        throws AustinException, SQLException {
      GenPgcPgcPageCustomization obj=null;
      ArrayList result = new ArrayList();
      int i=0;
      // Brackets the row loop in the context's perf log under a fixed label.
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
     * Reads columns by position, so any query run with this processor must select company id, page
     * id and page name in that order. getInt returns 0 for NULL, so wasNull is consulted only when
     * 0 comes back: a NULL page id becomes PAGE_ID_DEFAULT_VALUE (-1), while a stored 0 stays 0.
     * Left-to-right argument evaluation ensures wasNull runs before the next column is read. A
     * NULL name becomes the empty string.
     */
    public static GenPgcPgcPageCustomization processRecord(AustinContext ctx, ResultSet rs)
        throws AustinException, SQLException {
      int companyId;
      int pageId;
      String pageName;

      return new GenPgcPgcPageCustomization((companyId = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId) : companyId,(pageId = rs.getInt(2)) == 0 ? (rs.wasNull() ? PAGE_ID_DEFAULT_VALUE : pageId) : pageId,(pageName = rs.getString(3)) == null ? PAGE_NAME_DEFAULT_VALUE : pageName);
    }

    /**
     * Runs caller-supplied SQL text through this processor; the select list must follow the same
     * column order that processRecord expects.
     */
    public static GenPgcPgcPageCustomization[] execDynQuery(AustinContext ctx, String sql)
        throws AustinException {
      return (GenPgcPgcPageCustomization[]) ctx.getDBContext().newQuery(sql).execute(inst());
    }


  /**
   * Binds only the company id and the page name, with no page id parameter, whereas insertAll also
   * binds the page id.
   */
  public static int insert(AustinContext ctx, GenPgcPgcPageCustomization rec)
    throws AustinException {
    String errMsg = "Failed to insert 'GenPgcPgcPageCustomization' object.";
    GenPgcPgcPageCustomization iRec = rec;
    int[] intVals = new int[] {(int) iRec.getCompanyId()};
    String[] strVals = new String[] {(String) iRec.getPageName()};
    int nRetVal = 0;
    nRetVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_PGC_PGC_PAGE_CUSTOMIZATION_INSERT, intVals, strVals, errMsg);
    // An update count of 0 is treated as failure and raised with the same message that was passed
    // to executeUpdate.
    if (nRetVal == 0) {
      throw new AustinException(errMsg);
    }
    return nRetVal;
  }

  /**
   * Binds both ids in the order company id, page id, plus the page name; zero affected rows throws
   * AustinException.
   */
  public static int insertAll(AustinContext ctx, GenPgcPgcPageCustomization rec)
    throws AustinException {
    String errMsg = "Failed to insert 'GenPgcPgcPageCustomization' object using insertAll().";
    GenPgcPgcPageCustomization iRec = rec;
    int[] intVals = new int[] {(int) iRec.getCompanyId(),(int) iRec.getPageId()};
    String[] strVals = new String[] {(String) iRec.getPageName()};
    int nRetVal = 0;
    nRetVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_PGC_PGC_PAGE_CUSTOMIZATION_INSERTALL, intVals, strVals, errMsg);
    if (nRetVal == 0) {
      throw new AustinException(errMsg);
    }
    return nRetVal;
  }

  /**
   * Runs the sequence statement with no parameters through Int1DProcessor and requires exactly one
   * value; zero or several results throw AustinException with errMsg.
   */
  public static int getSequence(AustinContext ctx)
    throws AustinException {
    String errMsg = "Failed to get sequence for 'GenPgcPgcPageCustomization'";
    IQuery q;
    int results[];
    q = ctx.getDBContext().newQuery(
        QueryXML.GEN_PGC_PGC_PAGE_CUSTOMIZATION_GETSEQUENCE,
        null,
        null
      );
    q.setErrMsg(errMsg);
    results = (int[]) q.execute(Int1DProcessor.inst()
      );
    if (results.length != 1)
    {
      throw new AustinException(errMsg);
    }
    return results[0];
  }



    /**
     * Expects at most one matching row: none returns null, one returns it, and more than one
     * throws AustinException.
     */
    public static GenPgcPgcPageCustomization getByPageId(AustinContext ctx, int companyId, int pageId)
        throws AustinException {
      IQuery q;
      GenPgcPgcPageCustomization results[];
      String errMsg = "Failed to execute 'getByPageId' on 'GenPgcPgcPageCustomization'.";
      q = ctx.getDBContext().newQuery(
          QueryXML.GEN_PGC_PGC_PAGE_CUSTOMIZATION_GETBYPAGEID,
          new int[] {companyId,pageId},
          null
        );
      q.setErrMsg(errMsg);
      results = (GenPgcPgcPageCustomization[]) q.execute(inst());
      if (results.length > 1)
      {
        throw new AustinException("Too many values returned by GenPgcPgcPageCustomization.getByPageId(...).");
      }
      return (results.length == 1? results[0] : null);
    }

    /**
     * Same single-row contract as getByPageId, keyed by company id as an int parameter and page
     * name as a string parameter.
     */
    public static GenPgcPgcPageCustomization getByPageName(AustinContext ctx, int companyId, String pageName)
        throws AustinException {
      IQuery q;
      GenPgcPgcPageCustomization results[];
      String errMsg = "Failed to execute 'getByPageName' on 'GenPgcPgcPageCustomization'.";
      q = ctx.getDBContext().newQuery(
          QueryXML.GEN_PGC_PGC_PAGE_CUSTOMIZATION_GETBYPAGENAME,
          new int[] {companyId},
          new String[] {pageName}
        );
      q.setErrMsg(errMsg);
      results = (GenPgcPgcPageCustomization[]) q.execute(inst());
      if (results.length > 1)
      {
        throw new AustinException("Too many values returned by GenPgcPgcPageCustomization.getByPageName(...).");
      }
      return (results.length == 1? results[0] : null);
    }

    /**
     * Returns the affected row count; unlike changePageName, deleting zero rows is not an error.
     */
    public static int deleteByPageId(AustinContext ctx, int companyId, int pageId)
        throws AustinException {
      int result;
      String errMsg = "Failed to execute 'deleteByPageId' on 'GenPgcPgcPageCustomization'.";
      result = ctx.getDBContext().executeUpdate(
          QueryXML.GEN_PGC_PGC_PAGE_CUSTOMIZATION_DELETEBYPAGEID,
          new int[] {companyId,pageId},
          null,
          errMsg);
      return result;
    }

    /**
     * Uses the record's company and page ids as the key and writes its page name; 0 updated rows
     * throws AustinException, so renaming a page that does not exist fails.
     */
    public static int changePageName(AustinContext ctx, GenPgcPgcPageCustomization rec)
        throws AustinException {
      int result;
      String errMsg = "Failed to execute 'changePageName' on 'GenPgcPgcPageCustomization'.";
      result = ctx.getDBContext().executeUpdate(
          QueryXML.GEN_PGC_PGC_PAGE_CUSTOMIZATION_CHANGEPAGENAME,
          new int[] {rec.getCompanyId(),rec.getPageId()},
          new String[] {rec.getPageName()},
          errMsg);
      if (result == 0) {
        throw new AustinException(errMsg);
      }
      return result;
    }

  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError so this can be called
   * from the static logger initializer.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }catch(ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
