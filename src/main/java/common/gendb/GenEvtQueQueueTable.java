/*
 * Describes the tevt_que_queue table and moves its rows to and from GenEvtQueQueue objects. A
 * static block fills public static lists and maps with column, DDL and synonym metadata, which the
 * IGenDBTable getters read back. This table registers no indexes, so the index collections stay
 * empty. Reads pass the shared instance to query.execute, whose process() turns each row into an
 * object through processRecord. Inserts, the sequence fetch, lookup and deletion pass int and
 * string argument arrays to statements named by QueryXML constants.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.logger.Logger;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Class to represent table 'tevt_que_queue' in the DB context.
 */
public class GenEvtQueQueueTable implements IRsProcessor, IGenDBTable
{

  private            static Logger                    logger = Logger.getLogger(GenEvtQueQueueTable.class.getName());

  /**
   * These are shared by every instance and filled once by the static block below. The getters
   * return these same objects, so a change made through one is seen everywhere. indexes, indexList
   * and indexInfo receive no entries for this table.
   */
  public            static HashMap                    indexes = new HashMap();
  public            static ArrayList                  indexList = new ArrayList();
  public            static ArrayList                  tableColumns = new ArrayList();
  public            static HashMap                    tableInfo = new HashMap();
  public            static HashMap                    indexInfo = new HashMap();


  /**
   * A typed zero-length array passed to ArrayList.toArray, so process() yields a GenEvtQueQueue[]
   * that callers can cast to that type, rather than a plain Object[].
   */
  private                  Object[]                   _arrayTypeObj = GenEvtQueQueue.EMPTY_ARRAY;

  /**
   * The single processor handed out by inst(). process() keeps its working state in locals, so one
   * object serves every query.
   */
  private            static GenEvtQueQueueTable       _inst = new GenEvtQueQueueTable();


  static {
    // Each column is a map with NAME, TYPE and LENGTH keys, added in table order. LENGTH is empty
    // where the type takes no size, as for que_id and que_time_stamp.
    HashMap col ;
        col = new HashMap();
        col.put("NAME", "que_id");
        col.put("TYPE", "number");
        col.put("LENGTH", "");
        tableColumns.add(col);
        col = new HashMap();
        col.put("NAME", "que_user_id");
        col.put("TYPE", "number");
        col.put("LENGTH", "9, 0");
        tableColumns.add(col);
        col = new HashMap();
        col.put("NAME", "que_cmp_id");
        col.put("TYPE", "number");
        col.put("LENGTH", "9, 0");
        tableColumns.add(col);
        col = new HashMap();
        col.put("NAME", "que_event_name");
        col.put("TYPE", "varchar2");
        col.put("LENGTH", "200");
        tableColumns.add(col);
        col = new HashMap();
        col.put("NAME", "que_time_stamp");
        col.put("TYPE", "date");
        col.put("LENGTH", "");
        tableColumns.add(col);
        col = new HashMap();
        col.put("NAME", "que_message");
        col.put("TYPE", "varchar2");
        col.put("LENGTH", "4000");
        tableColumns.add(col);
        col = new HashMap();
        col.put("NAME", "que_params");
        col.put("TYPE", "varchar2");
        col.put("LENGTH", "4000");
        tableColumns.add(col);
        tableInfo.put("DROP_STMT","\n drop table tevt_que_queue cascade constraints;");
        // The DDL keeps a {0} placeholder after the column list, which is not filled here, so
        // getCreateSql returns the text as stored.
        tableInfo.put("CREATE_STMT","\n"+
" create table tevt_que_queue\n"+
" ( \n"+
"     que_id                        number,\n"+
"     que_user_id                   number(9, 0),\n"+
"     que_cmp_id                    number(9, 0),\n"+
"     que_event_name                varchar2(200),\n"+
"     que_time_stamp                date,\n"+
"     que_message                   varchar2(4000),\n"+
"     que_params                    varchar2(4000)\n"+
" ) {0};\n \n ");
        // The synonym que is dropped before it is created again, so the create step does not meet
        // an existing synonym of that name.
        tableInfo.put("SYNONYM_STMT","\n drop synonym que;\n create synonym que for tevt_que_queue;\n \n ");

  }


  public String getTableName()
  {
    return "tevt_que_queue";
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
   * Looks the name up in indexInfo and returns its TYPE entry, or null when the name is unknown.
   * This table registers no indexes, so every name gives null here.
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

  /**
   * True only for UNIQUE_INDEX or UNIQUE_KEY. A null type from an unknown name simply compares
   * false.
   */
  public boolean isIndexUnique(String indexName)
  {
    String indexType = this.getIndexType(indexName);
    return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
  }
  /**
   * Returns the column-name list stored under the index name, or null when none is registered.
   */
  public ArrayList getIndexColumns(String indexName)
  {
    return (ArrayList)this.getIndexes().get(indexName);
  }
  /**
   * Each of the three DDL getters returns one tableInfo entry exactly as the static block stored
   * it.
   */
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

  /**
   * execDynQuery and getById pass this shared processor to query.execute.
   */
  public static IRsProcessor inst()
  {
    return _inst;
  }

  /**
   * Walks the result set forward once and converts each row through processRecord. It keeps
   * non-null results in row order and brackets the loop with begin and end iteration calls on the
   * context's performance log.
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
      GenEvtQueQueue temp = processRecord(ic, rs);

      if (temp != null)
      {
        results.add(temp);
      }
    }

    // Here the target array has length zero. toArray therefore allocates a new GenEvtQueQueue
    // array sized to the list. For an empty list it returns the shared EMPTY_ARRAY itself.
    Object valuesArray = results.toArray(this._arrayTypeObj);
    ic.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return valuesArray;
  }

  /**
   * Reads columns 1 to 7 by position, so the query must return them in the table's column order.
   * getInt gives 0 for SQL NULL, and wasNull separates the two cases. For example, a NULL
   * que_user_id becomes USER_ID_DEFAULT_VALUE (-1), while a stored 0 stays 0. The date column is
   * read as a string and parsed by the context's date helper, and NULL gives
   * TIME_STAMP_DEFAULT_VALUE.
   */
  public static GenEvtQueQueue processRecord(AustinContext ic, ResultSet rs)
         throws common.error.AustinException,java.sql.SQLException
  {
    int n;
    String s;
    return new GenEvtQueQueue
    (
      (n = rs.getInt(1)) == 0 ? (rs.wasNull() ? ID_DEFAULT_VALUE : n) : n,
      (n = rs.getInt(2)) == 0 ? (rs.wasNull() ? USER_ID_DEFAULT_VALUE : n) : n,
      (n = rs.getInt(3)) == 0 ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : n) : n,
      (s = rs.getString(4)) == null ? EVENT_NAME_DEFAULT_VALUE : s,
      (s = rs.getString(5)) == null ? TIME_STAMP_DEFAULT_VALUE : ic.getDateContext().dateFromDB((s+"")),
      (s = rs.getString(6)) == null ? MESSAGE_DEFAULT_VALUE : s,
      (s = rs.getString(7)) == null ? PARAMS_DEFAULT_VALUE : s
    );
  }

  /**
   * Runs caller-supplied SQL through the shared processor. The cast holds because process() builds
   * a GenEvtQueQueue[]. The selected columns must follow processRecord's order.
   */
  public static GenEvtQueQueue[] execDynQuery(AustinContext ic, String sql)
         throws common.error.AustinException
  {
    IQuery query = null;
    query = ic.getDBContext().newQuery(sql);
    return (GenEvtQueQueue[])query.execute(inst());
  }

  /**
   * Sends userId and cmpId as ints, and the event name, formatted timestamp, message and params as
   * strings. Unlike insertAll, it leaves out the id. An update count of 0 becomes an
   * AustinException, so a normal return always carries a non-zero count.
   */
  public static int insert(AustinContext ic, GenEvtQueQueue _data)
         throws common.error.AustinException
  {
    GenEvtQueQueue _d = _data;
    int result = 0;
    String errMsg = "Failed to insert 'GenEvtQueQueue' object.";
    int[] intArgs = new int[] 
    {
      _d.getUserId(),
      _d.getCmpId()
    };
    // The Date is turned into text by the context's formatter, so the statement receives it among
    // the string arguments.
    String[] stringArgs = new String[] 
    {
      _d.getEventName(),
      ic.getDateContext().formatJava4DBDateTime(_d.getTimeStamp()),
      _d.getMessage(),
      _d.getParams()
    };

    result = ic.getDBContext().executeUpdate(common.db.QueryXML.GEN_EVT_QUE_QUEUE_INSERT, intArgs, stringArgs, errMsg);
    if (result == 0)
    {
      throw new common.error.AustinException(errMsg);
    }
    return (result);
  }

  /**
   * Same as insert, but getId() comes first in the int arguments, so the statement also receives
   * que_id. It too throws when the update count is 0.
   */
  public static int insertAll(AustinContext ic, GenEvtQueQueue _data)
         throws common.error.AustinException
  {
    String errMsg = "Failed to insert 'GenEvtQueQueue' object using insertAll().";
    int result = 0;
    GenEvtQueQueue _d = _data;
    int[] intArgs = new int[] 
    {
      _d.getId(),
      _d.getUserId(),
      _d.getCmpId()
    };
    String[] stringArgs = new String[] 
    {
      _d.getEventName(),
      ic.getDateContext().formatJava4DBDateTime(_d.getTimeStamp()),
      _d.getMessage(),
      _d.getParams()
    };
    result = ic.getDBContext().executeUpdate(common.db.QueryXML.GEN_EVT_QUE_QUEUE_INSERTALL, intArgs, stringArgs, errMsg);
    if (result == 0)
    {
      throw new common.error.AustinException(errMsg);
    }
    return (result);
  }

  /**
   * Runs the sequence statement with no arguments and reads the result as an int array through
   * Int1DProcessor.
   */
  public static int getSequence (AustinContext ic) throws common.error.AustinException
  {
    String errMsg = "Failed to get sequence for 'GenEvtQueQueue'";
    IQuery query = ic.getDBContext().newQuery(QueryXML.GEN_EVT_QUE_QUEUE_GETSEQUENCE,null,null);
    query.setErrMsg(errMsg);
    int[] id = (int[]) query.execute(Int1DProcessor.inst());

    // Any count other than exactly one value, including an empty result, is treated as a failure.
    if (id.length!=1)
    {
      throw new common.error.AustinException(errMsg);
    }
    return id[0];
  }


  /**
   * Fetches by id with the shared processor. No row gives null, one row gives that object, and
   * more than one row throws.
   */
  public static GenEvtQueQueue getById(AustinContext ic, int _id)
         throws common.error.AustinException
  {
    IQuery query = null;
    GenEvtQueQueue results[] = null;

    int intValues[] = new int[]{_id};
    String strValues[] = null;

    String errMsg = "Failed to execute 'getById' on 'GenEvtQueQueue'.";
    query = ic.getDBContext().newQuery(QueryXML.GEN_EVT_QUE_QUEUE_GETBYID,intValues,strValues);
    query.setErrMsg(errMsg);
    results = (GenEvtQueQueue[]) query.execute(inst());

    if (results.length>1) { throw new common.error.AustinException("Too many values returned by GenEvtQueQueue.getById(...)."); }
    if (results.length==1) { return results[0]; }
    return null;
  }



  /**
   * Returns the number of rows deleted. Unlike insert, a count of 0 is returned rather than
   * thrown, so a missing id is not an error here.
   */
  public static int delById(AustinContext ic, int _id)
         throws common.error.AustinException
  {
    int result = 0;

    int intValues[] = new int[]{_id};
    String strValues[] = null;
    String errMsg = "Failed to execute 'delById' on 'GenEvtQueQueue'.";
    result = ic.getDBContext().executeUpdate(common.db.QueryXML.GEN_EVT_QUE_QUEUE_DELBYID,intValues,strValues,errMsg);
    return (result);
  }

/**
 * processRecord substitutes these values for SQL NULL columns. They are public and non-final, so
 * reassigning one changes what every later read produces.
 */
public         static   int        ID_DEFAULT_VALUE = -1;
public         static   int        USER_ID_DEFAULT_VALUE = -1;
public         static   int        CMP_ID_DEFAULT_VALUE = -1;
public         static   String     EVENT_NAME_DEFAULT_VALUE = "";
public         static   Date       TIME_STAMP_DEFAULT_VALUE = null;
public         static   String     MESSAGE_DEFAULT_VALUE = "";
public         static   String     PARAMS_DEFAULT_VALUE = "";
}
