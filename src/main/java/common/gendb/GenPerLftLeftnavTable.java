/*
 * Maps rows of the tper_lft_leftnav table to GenPerLftLeftnav objects and runs its fixed queries
 * and updates, and it also describes the table's columns, indexes and DDL for schema tooling.
 * Reads go through context.getDBContext() with the shared instance from inst() as the result
 * processor: process() walks the ResultSet and processRecord() builds one object per row. Writes
 * pass int and String arrays to executeUpdate, and most of them turn a zero row count into an
 * AustinException. The static maps tableColumns, indexes, indexList, tableInfo and indexInfo are
 * filled once when the class loads and are then only read by the getters.
 */
package common.gendb;

import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GenPerLftLeftnavTable implements IRsProcessor, IGenDBTable
{

  private static Logger logger = Logger.getLogger(GenPerLftLeftnavTable.class.getName());

  /**
   * Zero-length template for toArray; because it is typed as GenPerLftLeftnav, the array process()
   * returns can be cast to GenPerLftLeftnav[] by callers such as execDynQuery and getByWindowId.
   */
  private Object[] _arrayTypeObj = GenPerLftLeftnav.EMPTY_ARRAY;

  /**
   * Created before the static block runs, which works because the instance constructor touches no
   * static state.
   */
  private static GenPerLftLeftnavTable _inst = new GenPerLftLeftnavTable();

  public String getTableName()
  {
    return "tper_lft_leftnav";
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
   * Returns the TYPE entry recorded in indexInfo, or null if the name is not a key there; keys are
   * stored in upper case, so "lft_1_uk" yields null.
   */
  public String getIndexType(String indexName)
  {
    String retVal = null;
    HashMap indexDetails = (HashMap) indexInfo.get(indexName);
    if (null != indexDetails)
    {
      retVal = (String) indexDetails.get("TYPE");
    }
    return retVal;
  }

  /**
   * Only UNIQUE_INDEX and UNIQUE_KEY count, so LFT_1_UK gives true while the primary key LFT_0_PK
   * and the NON_UNIQUE_INDEX IPER_LFT_0 both give false, and an unknown name (null type) gives
   * false.
   */
  public boolean isIndexUnique(String indexName)
  {
    String indexType = getIndexType(indexName);
    return ((("UNIQUE_INDEX").equals(indexType)) || (("UNIQUE_KEY").equals(indexType)));
  }

  /**
   * Returns the upper-case column list stored in indexes, or null for a name that is not
   * registered.
   */
  public ArrayList getIndexColumns(String indexName)
  {
    return (ArrayList)getIndexes().get(indexName);
  }

  public String getDropSql()
  {
    String retVal = null;
    if (null != tableInfo)
    {
      retVal = (String) tableInfo.get("DROP_STMT");
    }
    return retVal;
  }

  public String getCreateSql()
  {
    String retVal = null;
    if (null != tableInfo)
    {
      retVal = (String) tableInfo.get("CREATE_STMT");
    }
    return retVal;
  }

  public String getSynonymSql()
  {
    String retVal = null;
    if (null != tableInfo)
    {
      retVal = (String) tableInfo.get("SYNONYM_STMT");
    }
    return retVal;
  }

  /**
   * As with getIndexCreateSql, a name missing from indexInfo returns null instead of throwing.
   */
  public String getIndexDropSql(String indexName)
  {
    String retVal = null;
    HashMap indexDetails = (HashMap) indexInfo.get(indexName);
    if (null != indexDetails)
    {
      retVal = (String) indexDetails.get("DROP_STMT");
    }
    return retVal;
  }

  public String getIndexCreateSql(String indexName)
  {
    String retVal = null;
    HashMap indexDetails = (HashMap) indexInfo.get(indexName);
    if (null != indexDetails)
    {
      retVal = (String) indexDetails.get("CREATE_STMT");
    }
    return retVal;
  }

  /**
   * Allow external objects to access the results processor
   */
  public static IRsProcessor inst()
  {
    return _inst;
  }

  /**
   * Process a result set containing GenPerLftLeftnav records
   * @param context the context of this request
   * @param rs the result set to process
   * @return an array of GenPerLftLeftnav objects.
   * @exception AustinException an error processing the result set
   */
  public Object process(common.context.AustinContext context, java.sql.ResultSet rs)
          throws common.error.AustinException, java.sql.SQLException
  {
    // Collects only non-null results of processRecord, so the array length can be below the number
    // of rows read.
    ArrayList alObjects = new ArrayList();

    int iRecords = 0;
    GenPerLftLeftnav obj;

    // start of process log
    context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    // An empty result set leaves the list empty and yields a zero-length GenPerLftLeftnav array,
    // never null.
    while (rs.next())
    {
      iRecords++;
      obj = processRecord(context, rs);
      if (obj != null)
      {
        alObjects.add(obj);
      }
    }
    Object[] objs = null;
    objs = alObjects.toArray(_arrayTypeObj);
    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

    return objs;
  }

  /**
   * Reads columns 1 to 8 by position, in the same order as tableColumns, and passes them
   * positionally to the GenPerLftLeftnav constructor; SQL NULLs become the *_DEFAULT_VALUE fields
   * at the end of the class.
   */
  public static GenPerLftLeftnav processRecord(common.context.AustinContext context, java.sql.ResultSet rs)
          throws common.error.AustinException, java.sql.SQLException
  {
    int i1; // cache result for null checking logic below
    int i2; // cache result for null checking logic below
    int i3; // cache result for null checking logic below
    String s1; // cache result for null checking logic below
    String s2; // cache result for null checking logic below
    String s3; // cache result for null checking logic below
    int i4; // cache result for null checking logic below
    int i5; // cache result for null checking logic below

    // JDBC getInt returns 0 for SQL NULL, so only a 0 prompts a wasNull() check, which must come
    // straight after that column's getInt and before the next read; a NULL window id becomes -1
    // while a stored 0 stays 0, and a NULL string column becomes "".
    return new GenPerLftLeftnav(((0 != (i1 = rs.getInt(1))) ? i1 : (rs.wasNull() ? WINDOW_ID_DEFAULT_VALUE : i1)),
                                ((0 != (i2 = rs.getInt(2))) ? i2 : (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : i2)),
                                ((0 != (i3 = rs.getInt(3))) ? i3 : (rs.wasNull() ? USER_ID_DEFAULT_VALUE : i3)),
                                ((null != (s1 = rs.getString(4))) ? s1 : MODULE_MONIKER_DEFAULT_VALUE),
                                ((null != (s2 = rs.getString(5))) ? s2 : MODULE_STATE_DEFAULT_VALUE),
                                ((null != (s3 = rs.getString(6))) ? s3 : WINDOW_MAXIMIZED_DEFAULT_VALUE),
                                ((0 != (i4 = rs.getInt(7))) ? i4 : (rs.wasNull() ? WINDOW_PREV_DEFAULT_VALUE : i4)),
                                ((0 != (i5 = rs.getInt(8))) ? i5 : (rs.wasNull() ? WINDOW_NEXT_DEFAULT_VALUE : i5)));
  }

  /**
   * The cast holds because process() builds its array from a GenPerLftLeftnav-typed template;
   * dynSelect must therefore return columns in the order processRecord reads them.
   */
  public static GenPerLftLeftnav[] execDynQuery(common.context.AustinContext context, String dynSelect)
          throws AustinException
  {
    GenPerLftLeftnav[] objs;
    objs = (GenPerLftLeftnav[])context.getDBContext().newQuery(dynSelect).execute(inst());
    return objs;
  }

  /**
   * Sends no window id, unlike insertAll; a zero row count is reported as an AustinException with
   * errMsg rather than returned.
   */
  public static int insert(common.context.AustinContext context, GenPerLftLeftnav object)
          throws common.error.AustinException
  {
    int iRecords = 0;
    GenPerLftLeftnav genperlftleftnav = object;
    String errMsg = "Failed to insert 'GenPerLftLeftnav' object.";
    int integers[] =
    {
      genperlftleftnav.getCompanyId(),
      genperlftleftnav.getUserId(),
      genperlftleftnav.getWindowPrev(),
      genperlftleftnav.getWindowNext()
    };
    String strings[] =
    {
      genperlftleftnav.getModuleMoniker(),
      genperlftleftnav.getModuleState(),
      genperlftleftnav.getWindowMaximized()
    };

    iRecords = context.getDBContext().executeUpdate(QueryXML.GEN_PER_LFT_LEFTNAV_INSERT, integers, strings, errMsg);
    if (0 == iRecords)
    {
      throw new AustinException(errMsg);
    }
    return iRecords;
  }

  /**
   * Same as insert but with getWindowId added as the first integer, ahead of company id, user id,
   * prev and next.
   */
  public static int insertAll(common.context.AustinContext context, GenPerLftLeftnav object)
          throws common.error.AustinException
  {
    int iRecords = 0;
    String errMsg = "Failed to insert 'GenPerLftLeftnav' object using insertAll().";
    GenPerLftLeftnav genperlftleftnav = object;
    int integers[] =
    {
      genperlftleftnav.getWindowId(),
      genperlftleftnav.getCompanyId(),
      genperlftleftnav.getUserId(),
      genperlftleftnav.getWindowPrev(),
      genperlftleftnav.getWindowNext()
    };
    String strings[] =
    {
      genperlftleftnav.getModuleMoniker(),
      genperlftleftnav.getModuleState(),
      genperlftleftnav.getWindowMaximized()
    };

    iRecords = context.getDBContext().executeUpdate(QueryXML.GEN_PER_LFT_LEFTNAV_INSERTALL, integers, strings, errMsg);
    if (0 == iRecords)
    {
      throw new AustinException(errMsg);
    }

    return iRecords;
  }

  /**
   * Runs the sequence query through Int1DProcessor, which yields an int array.
   */
  public static int getSequence(common.context.AustinContext context)
          throws common.error.AustinException
  {
    String errMsg = "Failed to get sequence for 'GenPerLftLeftnav'";
    IQuery sequence =
    context.getDBContext().newQuery(QueryXML.GEN_PER_LFT_LEFTNAV_GETSEQUENCE, null, null);

    sequence.setErrMsg(errMsg);
    int[] result = ((int[]) sequence.execute(Int1DProcessor.inst()));
    // Any count other than exactly one value, including an empty result, raises AustinException
    // with errMsg.
    if (1 != result.length)
    {
      throw new AustinException(errMsg);
    }
    return result[0];
  }

  /**
   * Looks up by company id and window id, in that order; returns null when no row matches.
   */
  public static GenPerLftLeftnav getByWindowId(common.context.AustinContext context, int companyId, int windowId)
          throws common.error.AustinException
  {
    int integers[] =
    {
      companyId,
      windowId
    };
    String strings[] = null;

    String errMsg = "Failed to execute 'getByWindowId' on 'GenPerLftLeftnav'.";
    IQuery getByWindowId =
    context.getDBContext().newQuery(QueryXML.GEN_PER_LFT_LEFTNAV_GETBYWINDOWID, integers, strings);

    getByWindowId.setErrMsg(errMsg);
    GenPerLftLeftnav[] result = ((GenPerLftLeftnav[]) getByWindowId.execute(inst()));
    // More than one row is treated as an error rather than picking one.
    if (result.length > 1)  // should never happen
    {
      throw new AustinException("Too many values returned by GenPerLftLeftnav.getByWindowId(...).");
    }
    if (1 == result.length)
    {
      return result[0];
    }
    return null;
  }

  /**
   * Unlike the update methods, a count of zero is returned to the caller and does not raise an
   * exception.
   */
  public static int delByWindowId(common.context.AustinContext context, int companyId, int windowId)
          throws common.error.AustinException
  {
    int integers[] =
    {
      companyId,
      windowId
    };
    String strings[] = null;

    String errMsg = "Failed to execute 'delByWindowId' on 'GenPerLftLeftnav'.";
    return context.getDBContext().executeUpdate(QueryXML.GEN_PER_LFT_LEFTNAV_DELBYWINDOWID, integers, strings, errMsg);
  }

  /**
   * Returns every matching row for the company, possibly as a zero-length array, never null.
   */
  public static GenPerLftLeftnav[] getByMoniker(common.context.AustinContext context, int companyId, String moniker)
          throws common.error.AustinException
  {
    int integers[] =
    {
      companyId
    };
    String strings[] =
    {
      moniker
    };

    String errMsg = "Failed to execute 'getByMoniker' on 'GenPerLftLeftnav'.";
    IQuery getByWindowId =
    context.getDBContext().newQuery(QueryXML.GEN_PER_LFT_LEFTNAV_GETBYMONIKER, integers, strings);

    getByWindowId.setErrMsg(errMsg);
    return ((GenPerLftLeftnav[]) getByWindowId.execute(inst()));
  }

  /**
   * Sends the new maximized flag as the only string, keyed by company id then window id; zero
   * affected rows raises AustinException.
   */
  public static int updateMaximizedState(common.context.AustinContext context, GenPerLftLeftnav param)
          throws common.error.AustinException
  {
    int integers[] =
    {
      param.getCompanyId(),
      param.getWindowId()
    };
    String strings[] =
    {
      param.getWindowMaximized()
    };

    String errMsg = "Failed to execute 'updateMaximizedState' on 'GenPerLftLeftnav'.";
    int rowsAffected =
    context.getDBContext().executeUpdate(QueryXML.GEN_PER_LFT_LEFTNAV_UPDATEMAXIMIZEDSTATE, integers, strings, errMsg);
    if (0 == rowsAffected)
    {
      throw new AustinException(errMsg);
    }
    return rowsAffected;
  }

  public static int updateWindowPrevNext(common.context.AustinContext context, GenPerLftLeftnav param)
          throws common.error.AustinException
  {
    // The new prev and next values come first, followed by the key values company id and window
    // id.
    int integers[] =
    {
      param.getWindowPrev(),
      param.getWindowNext(),
      param.getCompanyId(),
      param.getWindowId()
    };
    String strings[] = null;

    String errMsg = "Failed to execute 'updateWindowPrevNext' on 'GenPerLftLeftnav'.";
    int rowsAffected =
    context.getDBContext().executeUpdate(QueryXML.GEN_PER_LFT_LEFTNAV_UPDATEWINDOWPREVNEXT, integers, strings, errMsg);
    if (0 == rowsAffected)
    {
      throw new AustinException(errMsg);
    }
    return rowsAffected;
  }

//-----------------------------------------------------------------------------------------------------------------//
// Table Configuration
  public static HashMap indexes = new HashMap();
  public static ArrayList indexList = new ArrayList();
  public static ArrayList tableColumns = new ArrayList();
  public static HashMap tableInfo = new HashMap();
  public static HashMap indexInfo = new HashMap(); //Also include info about unique_index and unique_key constraint

  /**
   * Runs once when the class loads; the getters above only read what it stores here.
   */
  static
  {
    //Build indexInfo for Unique Key and Primary Key also
    HashMap uk_constraints;
    // Each entry gets its own new HashMap; reusing one map would make every indexInfo key share
    // the last entry's values.
    uk_constraints = new HashMap();
    uk_constraints.put("TYPE", "PRIMARY_KEY");
    uk_constraints.put("DROP_STMT",
                       "alter table tper_lft_leftnav drop \n" +
                       "     constraint lft_0_pk;");
    uk_constraints.put("CREATE_STMT",
                       "alter table tper_lft_leftnav add \n" +
                       "     constraint lft_0_pk\n" +
                       "         primary key (lft_window_id);");
    indexInfo.put("LFT_0_PK", uk_constraints);

    uk_constraints = new HashMap();
    uk_constraints.put("TYPE", "UNIQUE_KEY");
    uk_constraints.put("DROP_STMT",
                       "alter table tper_lft_leftnav drop \n" +
                       "     constraint lft_1_uk;");
    uk_constraints.put("CREATE_STMT",
                       "alter table tper_lft_leftnav add \n" +
                       "     constraint lft_1_uk\n" +
                       "         unique (lft_company_id, lft_user_id, lft_window_prev);");
    indexInfo.put("LFT_1_UK", uk_constraints);

    uk_constraints = new HashMap();
    uk_constraints.put("TYPE", "UNIQUE_KEY");
    uk_constraints.put("DROP_STMT",
                       "alter table tper_lft_leftnav drop \n" +
                       "     constraint lft_2_uk;");
    uk_constraints.put("CREATE_STMT",
                       "alter table tper_lft_leftnav add \n" +
                       "     constraint lft_2_uk\n" +
                       "         unique (lft_company_id, lft_user_id, lft_window_next);");
    indexInfo.put("LFT_2_UK", uk_constraints);

    // build table columns
    HashMap map = null;
    map = new HashMap();
    map.put("NAME", "lft_window_id");
    map.put("TYPE", "number");
    map.put("LENGTH", "9, 0");
    tableColumns.add(map);

    map = new HashMap();
    map.put("NAME", "lft_company_id");
    map.put("TYPE", "number");
    map.put("LENGTH", "9, 0");
    tableColumns.add(map);

    map = new HashMap();
    map.put("NAME", "lft_user_id");
    map.put("TYPE", "number");
    map.put("LENGTH", "9, 0");
    tableColumns.add(map);

    map = new HashMap();
    map.put("NAME", "lft_module_moniker");
    map.put("TYPE", "varchar2");
    map.put("LENGTH", "256");
    tableColumns.add(map);

    map = new HashMap();
    map.put("NAME", "lft_module_state");
    map.put("TYPE", "varchar2");
    map.put("LENGTH", "1000");
    tableColumns.add(map);

    map = new HashMap();
    map.put("NAME", "lft_window_maximized");
    map.put("TYPE", "char");
    map.put("LENGTH", "");
    tableColumns.add(map);

    map = new HashMap();
    map.put("NAME", "lft_window_prev");
    map.put("TYPE", "number");
    map.put("LENGTH", "9, 0");
    tableColumns.add(map);

    map = new HashMap();
    map.put("NAME", "lft_window_next");
    map.put("TYPE", "number");
    map.put("LENGTH", "9, 0");
    tableColumns.add(map);

    tableInfo.put("DROP_STMT", "\n" +
                  " drop table tper_lft_leftnav cascade constraints;");
    // The statement ends with a literal {0} after the closing parenthesis, and getCreateSql
    // returns it unreplaced, as does the index CREATE_STMT below.
    tableInfo.put("CREATE_STMT", "\n" +
                  " create table tper_lft_leftnav\n" +
                  " ( \n" +
                  "     lft_window_id                 number(9, 0) not null,\n" +
                  "     lft_company_id                number(9, 0) not null,\n" +
                  "     lft_user_id                   number(9, 0) not null,\n" +
                  "     lft_module_moniker            varchar2(256),\n" +
                  "     lft_module_state              varchar2(1000),\n" +
                  "     lft_window_maximized          char,\n" +
                  "     lft_window_prev               number(9, 0) not null,\n" +
                  "     lft_window_next               number(9, 0) not null,\n" +
                  "     constraint lft_0_pk\n" +
                  "         primary key (lft_window_id),\n" +
                  "     constraint lft_1_uk\n" +
                  "         unique (lft_company_id, lft_user_id, lft_window_prev),\n" +
                  "     constraint lft_2_uk\n" +
                  "         unique (lft_company_id, lft_user_id, lft_window_next)\n" +
                  " ) {0};\n " +
                  "\n " +
                  "");
    // Drops and recreates the short synonym lft pointing at this table.
    tableInfo.put("SYNONYM_STMT", "\n" +
                  " drop synonym lft;\n" +
                  " create synonym lft for tper_lft_leftnav;\n " +
                  "\n " +
                  "");


    java.util.ArrayList cols;
    HashMap info;
    cols = new ArrayList();
    info = new HashMap();
    // Registers IPER_LFT_0 in all three index structures: its columns in indexes, its name in
    // indexList and its type and DDL in indexInfo.
    cols.add("LFT_COMPANY_ID");
    cols.add("LFT_USER_ID");
    indexes.put("IPER_LFT_0", cols);
    indexList.add("IPER_LFT_0");
    info.put("TYPE", "NON_UNIQUE_INDEX");
    info.put("DROP_STMT",
             "drop index iper_lft_0;");
    info.put("CREATE_STMT", "create index iper_lft_0 on tper_lft_leftnav (\n" +
             "         lft_company_id,\n" +
             "         lft_user_id\n" +
             " )\n {0};");
    indexInfo.put("IPER_LFT_0", info);

    // The primary and unique keys are only added to indexes and indexList here, since their
    // indexInfo entries were built at the top of the block; indexList ends up holding IPER_LFT_0,
    // LFT_0_PK, LFT_1_UK and LFT_2_UK in that order.
    ArrayList pkCols = new ArrayList();
    pkCols.add("LFT_WINDOW_ID");
    indexes.put("LFT_0_PK", pkCols);
    indexList.add("LFT_0_PK");

    ArrayList uk1_cols = new ArrayList();
    uk1_cols.add("LFT_COMPANY_ID");
    uk1_cols.add("LFT_USER_ID");
    uk1_cols.add("LFT_WINDOW_PREV");
    indexes.put("LFT_1_UK", uk1_cols);
    indexList.add("LFT_1_UK");

    ArrayList uk2_cols = new ArrayList();
    uk2_cols.add("LFT_COMPANY_ID");
    uk2_cols.add("LFT_USER_ID");
    uk2_cols.add("LFT_WINDOW_NEXT");
    indexes.put("LFT_2_UK", uk2_cols);
    indexList.add("LFT_2_UK");



  }

  /**
   * Substitutes for SQL NULL used by processRecord; they are public and not final, so changing one
   * changes how every later row is mapped.
   */
  public static int WINDOW_ID_DEFAULT_VALUE = -1;
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  public static int USER_ID_DEFAULT_VALUE = -1;
  public static String MODULE_MONIKER_DEFAULT_VALUE = "";
  public static String MODULE_STATE_DEFAULT_VALUE = "";
  public static String WINDOW_MAXIMIZED_DEFAULT_VALUE = "";
  public static int WINDOW_PREV_DEFAULT_VALUE = -1;
  public static int WINDOW_NEXT_DEFAULT_VALUE = -1;
}
