/*
 * Describes the tgds_npr_preference table and maps its rows to and from GenGdsNprPreference
 * objects. A static block records four columns, the DDL and synonym statements, and one non-unique
 * index over rcp id and company id. All of these live in public static collections that the
 * IGenDBTable getters read back. Queries hand their result sets to the shared instance's
 * process(), which builds objects with processRecord. Insert, update, delete and lookup pass int
 * and string arguments to statements named by QueryXML constants.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.logger.Logger;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class to represent table 'tgds_npr_preference' in the DB context.
 */
public class GenGdsNprPreferenceTable implements IRsProcessor, IGenDBTable
{

  private            static Logger                    logger = Logger.getLogger(GenGdsNprPreferenceTable.class.getName());

  /**
   * These are filled once in the static block and returned directly by the getters. Index names
   * are stored in upper case, and HashMap lookups are case-sensitive, so callers must use
   * IGDS_NPR_0 exactly as written.
   */
  public            static HashMap                    indexes = new HashMap();
  public            static ArrayList                  indexList = new ArrayList();
  public            static ArrayList                  tableColumns = new ArrayList();
  public            static HashMap                    tableInfo = new HashMap();
  public            static HashMap                    indexInfo = new HashMap();


  private                  Object[]                   _arrayTypeObj = GenGdsNprPreference.EMPTY_ARRAY;

  private            static GenGdsNprPreferenceTable  _inst = new GenGdsNprPreferenceTable();


  static {
    // One map per column with NAME, TYPE and LENGTH keys, in table order. npr_alert_required is
    // char(1), which is why the object holds a single char.
    HashMap col ;
        col = new HashMap();
        col.put("NAME", "npr_company_id");
        col.put("TYPE", "number");
        col.put("LENGTH", "9, 0");
        tableColumns.add(col);
        col = new HashMap();
        col.put("NAME", "npr_rcp_id");
        col.put("TYPE", "number");
        col.put("LENGTH", "9, 0");
        tableColumns.add(col);
        col = new HashMap();
        col.put("NAME", "npr_ntf_mode");
        col.put("TYPE", "varchar2");
        col.put("LENGTH", "20");
        tableColumns.add(col);
        col = new HashMap();
        col.put("NAME", "npr_alert_required");
        col.put("TYPE", "char");
        col.put("LENGTH", "1");
        tableColumns.add(col);
        tableInfo.put("DROP_STMT","\n drop table tgds_npr_preference cascade constraints;");
        // The {0} after the column list stays in the stored text for the caller to fill.
        tableInfo.put("CREATE_STMT","\n"+
" create table tgds_npr_preference\n"+
" ( \n"+
"     npr_company_id                number(9, 0),\n"+
"     npr_rcp_id                    number(9, 0),\n"+
"     npr_ntf_mode                  varchar2(20),\n"+
"     npr_alert_required            char(1)\n"+
" ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT","\n drop synonym npr;\n create synonym npr for tgds_npr_preference;\n \n ");
        // Registers IGDS_NPR_0 in three places: its column list in indexes, its name in indexList,
        // and its type and DDL in indexInfo. Columns are listed rcp id first, matching the create
        // statement.
        ArrayList indCol = new ArrayList();
        HashMap indDef = new HashMap();
        indCol.add("NPR_RCP_ID");
        indCol.add("NPR_COMPANY_ID");
        indexes.put("IGDS_NPR_0",indCol);
        indexList.add("IGDS_NPR_0");
        indDef.put("TYPE","NON_UNIQUE_INDEX");
        indDef.put("DROP_STMT","drop index igds_npr_0;");
        indDef.put("CREATE_STMT","create index igds_npr_0 on tgds_npr_preference (\n"+
"         npr_rcp_id,\n"+
"         npr_company_id\n"+
" )\n"+
" {0};");
        indexInfo.put("IGDS_NPR_0",indDef);
  }


  public String getTableName()
  {
    return "tgds_npr_preference";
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
   * Returns the TYPE from indexInfo, for example NON_UNIQUE_INDEX for IGDS_NPR_0, or null for any
   * unregistered name.
   */
  public String getIndexType(String indexName)
  {
    String ret = null;
    HashMap readInfo = (HashMap)indexInfo.get(indexName);
    if (null != readInfo)
    {
      ret = (String)readInfo.get("TYPE");
    }
    return ret;
  }

  public boolean isIndexUnique(String indexName)
  {
    String indexType = this.getIndexType(indexName);
    return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
  }
  public ArrayList getIndexColumns(String indexName)
  {
    return (ArrayList)this.getIndexes().get(indexName);
  }
  public String getDropSql()
  {
    String ret = null;
    if (null != tableInfo)
    {
      ret = (String)tableInfo.get("DROP_STMT");
    }
    return (String)ret;
  }
  public String getCreateSql()
  {
    String ret = null;
    if (null != tableInfo)
    {
      ret = (String)tableInfo.get("CREATE_STMT");
    }
    return (String)ret;
  }
  public String getSynonymSql()
  {
    String ret = null;
    if (null != tableInfo)
    {
      ret = (String)tableInfo.get("SYNONYM_STMT");
    }
    return (String)ret;
  }
  /**
   * The argument is used as an index-name key into indexInfo. IGDS_NPR_0 yields its drop
   * statement, and any other name yields null.
   */
  public String getIndexDropSql(String indexColumn)
  {
    String ret = null;
    HashMap indexDef = (HashMap)indexInfo.get(indexColumn);
    if (null != indexDef)
    {
      ret = (String)indexDef.get("DROP_STMT");
    }
    return (String)ret;
  }
  public String getIndexCreateSql(String indexColumn)
  {
    String ret = null;
    HashMap indexDef = (HashMap)indexInfo.get(indexColumn);
    if (null != indexDef)
    {
      ret = (String)indexDef.get("CREATE_STMT");
    }
    return (String)ret;
  }

  public static IRsProcessor inst()
  {
    return _inst;
  }

  /**
   * Reads every row through processRecord and keeps non-null results in order. It returns a
   * GenGdsNprPreference[] built on the typed empty array, so no rows gives the shared EMPTY_ARRAY.
   */
  public Object process(AustinContext ic, java.sql.ResultSet rs)
         throws common.error.AustinException,java.sql.SQLException
  {
    ArrayList results = new ArrayList();
    int itemCnt = 0;

    ic.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while (rs.next())
    {
      itemCnt++;
      GenGdsNprPreference temp = processRecord(ic, rs);

      if (temp != null)
      {
        results.add(temp);
      }
    }

    Object valuesArray = results.toArray(this._arrayTypeObj);
    ic.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return valuesArray;
  }

  /**
   * Reads four columns by position. wasNull tells a NULL id, mapped to -1, from a stored 0. A NULL
   * ntf mode gives "". The alert flag keeps only the first character of column 4, and NULL gives
   * '\0'.
   */
  public static GenGdsNprPreference processRecord(AustinContext ic, ResultSet rs)
         throws common.error.AustinException,java.sql.SQLException
  {
    int n;
    String s;
    return new GenGdsNprPreference
    (
      (n = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : n) : n,
      (n = rs.getInt(2)) == 0 ? (rs.wasNull() ? RCP_ID_DEFAULT_VALUE : n) : n,
      (s = rs.getString(3)) == null ? NTF_MODE_DEFAULT_VALUE : s,
      (s = rs.getString(4)) == null ? ALERT_REQUIRED_DEFAULT_VALUE : s.charAt(0)
    );
  }

  public static GenGdsNprPreference[] execDynQuery(AustinContext ic, String sql)
         throws common.error.AustinException
  {
    IQuery query = null;
    query = ic.getDBContext().newQuery(sql);
    return (GenGdsNprPreference[])query.execute(inst());
  }

  /**
   * Writes all four fields, with the char flag sent as a one-character string through +"". An
   * update count of zero throws.
   */
  public static int insert(AustinContext ic, GenGdsNprPreference _data)
         throws common.error.AustinException
  {
    GenGdsNprPreference _d = _data;
    int result = 0;
    String errMsg = "Failed to insert 'GenGdsNprPreference' object.";
    int[] intArgs = new int[] 
    {
      _d.getCompanyId(),
      _d.getRcpId()
    };
    String[] stringArgs = new String[] 
    {
      _d.getNtfMode(),
      _d.getAlertRequired()+""
    };

    result = ic.getDBContext().executeUpdate(common.db.QueryXML.GEN_GDS_NPR_PREFERENCE_INSERT, intArgs, stringArgs, errMsg);
    if (result == 0)
    {
      throw new common.error.AustinException(errMsg);
    }
    return (result);
  }


  /**
   * Deletes by company id and rcp id, in that argument order, and returns the count. No match
   * returns 0 without an exception.
   */
  public static int delByRcp(AustinContext ic, int _companyId, int _rcpId)
         throws common.error.AustinException
  {
    int result = 0;

    int intValues[] = new int[]{_companyId,_rcpId};
    String strValues[] = null;
    String errMsg = "Failed to execute 'delByRcp' on 'GenGdsNprPreference'.";
    result = ic.getDBContext().executeUpdate(common.db.QueryXML.GEN_GDS_NPR_PREFERENCE_DELBYRCP,intValues,strValues,errMsg);
    return (result);
  }


  /**
   * The key values go in the int arguments, and the new ntfMode and flag go in the string ones. A
   * count of 0 throws, so updating a pair that has no row fails rather than creating one.
   */
  public static int updByRcp(AustinContext ic, GenGdsNprPreference _arg)
         throws common.error.AustinException
  {
    int result = 0;

    int intValues[] = new int[]{_arg.getCompanyId(), _arg.getRcpId()};
    String strValues[] = new String[]{_arg.getNtfMode(), _arg.getAlertRequired()+""};
    String errMsg = "Failed to execute 'updByRcp' on 'GenGdsNprPreference'.";
    result = ic.getDBContext().executeUpdate(common.db.QueryXML.GEN_GDS_NPR_PREFERENCE_UPDBYRCP,intValues,strValues,errMsg);
    if (result == 0)
    {
      throw new common.error.AustinException(errMsg);
    }
    return (result);
  }


  /**
   * Looks up by company id and rcp id. None gives null, one gives the object, and more than one
   * throws. The index on these columns is declared non-unique, so the table definition itself does
   * not stop a second matching row.
   */
  public static GenGdsNprPreference getByRcp(AustinContext ic, int _companyId, int _rcpId)
         throws common.error.AustinException
  {
    IQuery query = null;
    GenGdsNprPreference results[] = null;

    int intValues[] = new int[]{_companyId,_rcpId};
    String strValues[] = null;

    String errMsg = "Failed to execute 'getByRcp' on 'GenGdsNprPreference'.";
    query = ic.getDBContext().newQuery(QueryXML.GEN_GDS_NPR_PREFERENCE_GETBYRCP,intValues,strValues);
    query.setErrMsg(errMsg);
    results = (GenGdsNprPreference[]) query.execute(inst());

    if (results.length>1) { throw new common.error.AustinException("Too many values returned by GenGdsNprPreference.getByRcp(...)."); }
    if (results.length==1) { return results[0]; }
    return null;
  }




/**
 * processRecord substitutes these values for SQL NULL columns. They are public and non-final, so
 * reassigning one changes what later reads produce.
 */
public         static   int        COMPANY_ID_DEFAULT_VALUE = -1;
public         static   int        RCP_ID_DEFAULT_VALUE = -1;
public         static   String     NTF_MODE_DEFAULT_VALUE = "";
public         static   char       ALERT_REQUIRED_DEFAULT_VALUE = '\0';
}
