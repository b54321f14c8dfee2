/*
 * Describes one database table of versioned attribute values and moves its rows to and from
 * GenCntEtaEntryAttributes objects. A static initializer fills shared maps and lists with the
 * column definitions and with DDL text for the table, its synonym, a unique key and five indexes,
 * which the metadata getters hand out. Writes go through insert, which splits a long value string
 * into overlapping rows numbered by row order and passes each one to _insert. Reads go through the
 * query methods, whose results pass to the shared instance's process, which joins those rows back
 * into one object per value. The delete methods bind integers to named statements and return the
 * update count.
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds no per-call state apart from the array type, so the single shared instance can serve every
 * query here; the metadata getters read the static collections below.
 */
public class GenCntEtaEntryAttributesTable implements IRsProcessor, IGenDBTable
{
  // Common Objects
  private static Logger logger = Logger.getLogger(GenCntEtaEntryAttributesTable.class.getName());

  /**
   * Maps each ICNT_ETA_ index name to its ordered column list; the unique key ETA_0_UK is not
   * entered here.
   */
  public static HashMap indexes = new HashMap();
  /**
   * Index names in declaration order, since iterating the indexes HashMap gives no fixed order.
   */
  public static ArrayList indexList = new ArrayList();
  /**
   * One map per column with NAME, TYPE and LENGTH keys, added in the same order as the CREATE
   * TABLE column list; LENGTH is empty for the date columns.
   */
  public static ArrayList tableColumns = new ArrayList();
  /**
   * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT texts.
   */
  public static HashMap tableInfo = new HashMap();
  /**
   * Keyed by upper-case index or constraint name, each entry a map with TYPE, DROP_STMT and
   * CREATE_STMT; a lookup with any other spelling of the name finds nothing.
   */
  public static HashMap indexInfo = new HashMap();
  
  /**
   * Passed to toArray in process so the result array takes this array's runtime type instead of
   * plain Object[].
   */
  private Object[]       _arrayTypeObj = GenCntEtaEntryAttributes.EMPTY_ARRAY;
  /**
   * Created during class initialization and returned by inst(); process keeps its working data in
   * locals, so one instance can be shared between calls.
   */
  private static GenCntEtaEntryAttributesTable _inst = new GenCntEtaEntryAttributesTable();
  
  public static final boolean VALUE_STRING_SEARCH_SUBSTRING_FLAG
      = false;

  /**
   * Number of leading characters each continuation row repeats from the row before it; process
   * drops this many characters from every row whose row order is above zero.
   */
  public static final int     VALUE_STRING_SEARCH_LENGTH          = 256;
  /**
   * Width of every row's slice, so each continuation row adds 1000 - 256 = 744 new characters: a
   * 2000-character value is stored as slices starting at 0, 744 and 1488.
   */
  public static final int     VALUE_STRING_MAX_CHARS_ON_ROW       = 1000; // Effectively 1000 - 256
  public static final int     VALUE_STRING_SEARCH_MAX_CHARS_ON_ROW = 250;

  // Static Initializer
  static {
    // Unique Key Info
    HashMap uniqueInfo = new HashMap();
    // The key includes eta_row_order, so the several rows holding one split value are distinct
    // only by their row order.
    uniqueInfo.put("TYPE", "UNIQUE_KEY");
    uniqueInfo.put("DROP_STMT", "alter table tcnt_eta_entry_attributes drop \n"
        + "     constraint eta_0_uk;");
    uniqueInfo.put("CREATE_STMT", "alter table tcnt_eta_entry_attributes add \n"
        + "     constraint eta_0_uk\n"
        + "         unique (eta_entry_id, eta_node_id, eta_order, eta_next_version_id, eta_row_order);");
    // Registered only in indexInfo, so getIndexType and isIndexUnique know this key but
    // getIndexColumns and getIndexList do not.
    indexInfo.put("ETA_0_UK", uniqueInfo);

    // Table Columns
    HashMap column;
    // The column variable is reassigned to a fresh map before each add; reusing one map would make
    // every list entry point to the same column.
    column = new HashMap();
    column.put("NAME", "eta_company_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_container_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_entry_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_node_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_value_numeric");
    column.put("TYPE", "number");
    column.put("LENGTH", "38, 12");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_value_string");
    column.put("TYPE", "varchar2");
    column.put("LENGTH", "3000");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_value_string_search");
    column.put("TYPE", "varchar2");
    column.put("LENGTH", "750");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_value_date");
    column.put("TYPE", "date");
    column.put("LENGTH", "");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_version_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_next_version_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_order");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_parent_order");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_row_order");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_mod_user_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME", "eta_mod_date");
    column.put("TYPE", "date");
    column.put("LENGTH", "");
    tableColumns.add(column);

    // Table Info
    tableInfo.put("DROP_STMT", "\n drop table tcnt_eta_entry_attributes cascade constraints;");
    // The trailing {0} is kept as literal text; getCreateSql returns the statement with it still
    // in place.
    tableInfo.put("CREATE_STMT", "\n create table tcnt_eta_entry_attributes\n ( \n"
        + "     eta_company_id                number(9, 0),\n"
        + "     eta_container_id              number(9, 0),\n"
        + "     eta_entry_id                  number(9, 0),\n"
        + "     eta_node_id                   number(9, 0),\n"
        + "     eta_value_numeric             number(38, 12),\n"
        + "     eta_value_string              varchar2(3000),\n"
        + "     eta_value_string_search       varchar2(750),\n"
        + "     eta_value_date                date,\n"
        + "     eta_version_id                number(9, 0),\n"
        + "     eta_next_version_id           number(9, 0),\n"
        + "     eta_order                     number(9, 0),\n"
        + "     eta_parent_order              number(9, 0),\n"
        + "     eta_row_order                 number(9, 0),\n"
        + "     eta_mod_user_id               number(9, 0),\n"
        + "     eta_mod_date                  date\n"
        + " ) {0};\n \n ");
    tableInfo.put("SYNONYM_STMT", "\n drop synonym eta;\n create synonym eta for tcnt_eta_entry_attributes;\n \n ");

    ArrayList icntEta0Columns;
    HashMap icntEta0Info;
    icntEta0Columns = new ArrayList();
    icntEta0Info = new HashMap();

    // ---------------------------------------------------------------------------
    //	                    Definition for Index: ICNT_ETA_0
    // ---------------------------------------------------------------------------
    icntEta0Columns.add("ETA_ENTRY_ID");
    icntEta0Columns.add("ETA_NEXT_VERSION_ID");
    icntEta0Columns.add("ETA_VERSION_ID");
    icntEta0Columns.add("ETA_CONTAINER_ID");
    icntEta0Columns.add("ETA_NODE_ID");
    // Each index is written to both indexes and indexList; adding one only to the map would leave
    // it out of getIndexList.
    indexes.put("ICNT_ETA_0", icntEta0Columns);
    indexList.add("ICNT_ETA_0");

    // Index Info.
    icntEta0Info.put("TYPE", "NON_UNIQUE_INDEX");
    icntEta0Info.put("DROP_STMT", "drop index icnt_eta_0;");
    icntEta0Info.put("CREATE_STMT", "create index icnt_eta_0 on tcnt_eta_entry_attributes (\n"
        + "         eta_entry_id,\n"
        + "         eta_next_version_id,\n"
        + "         eta_version_id,\n"
        + "         eta_container_id,\n"
        + "         eta_node_id\n )\n {0};");
    indexInfo.put("ICNT_ETA_0", icntEta0Info);

    ArrayList icntEta1Columns;
    HashMap icntEta1Info;
    icntEta1Columns = new ArrayList();
    icntEta1Info = new HashMap();

    // ---------------------------------------------------------------------------
    //	                    Definition for Index: ICNT_ETA_1
    // ---------------------------------------------------------------------------
    icntEta1Columns.add("ETA_NODE_ID");
    icntEta1Columns.add("ETA_VALUE_STRING");
    icntEta1Columns.add("ETA_NEXT_VERSION_ID");
    icntEta1Columns.add("ETA_VERSION_ID");
    icntEta1Columns.add("ETA_CONTAINER_ID");
    icntEta1Columns.add("ETA_ENTRY_ID");
    indexes.put("ICNT_ETA_1", icntEta1Columns);
    indexList.add("ICNT_ETA_1");

    // Index Info.
    icntEta1Info.put("TYPE", "NON_UNIQUE_INDEX");
    icntEta1Info.put("DROP_STMT", "drop index icnt_eta_1;");
    icntEta1Info.put("CREATE_STMT", "create index icnt_eta_1 on tcnt_eta_entry_attributes (\n"
        + "         eta_node_id,\n"
        + "         eta_value_string,\n"
        + "         eta_next_version_id,\n"
        + "         eta_version_id,\n"
        + "         eta_container_id,\n"
        + "         eta_entry_id\n )\n {0};");
    indexInfo.put("ICNT_ETA_1", icntEta1Info);

    ArrayList icntEta2Columns;
    HashMap icntEta2Info;
    icntEta2Columns = new ArrayList();
    icntEta2Info = new HashMap();

    // ---------------------------------------------------------------------------
    //	                    Definition for Index: ICNT_ETA_2
    // ---------------------------------------------------------------------------
    icntEta2Columns.add("ETA_NODE_ID");
    icntEta2Columns.add("ETA_VALUE_NUMERIC");
    icntEta2Columns.add("ETA_NEXT_VERSION_ID");
    icntEta2Columns.add("ETA_VERSION_ID");
    icntEta2Columns.add("ETA_CONTAINER_ID");
    icntEta2Columns.add("ETA_ENTRY_ID");
    indexes.put("ICNT_ETA_2", icntEta2Columns);
    indexList.add("ICNT_ETA_2");

    // Index Info.
    icntEta2Info.put("TYPE", "NON_UNIQUE_INDEX");
    icntEta2Info.put("DROP_STMT", "drop index icnt_eta_2;");
    icntEta2Info.put("CREATE_STMT", "create index icnt_eta_2 on tcnt_eta_entry_attributes (\n"
        + "         eta_node_id,\n"
        + "         eta_value_numeric,\n"
        + "         eta_next_version_id,\n"
        + "         eta_version_id,\n"
        + "         eta_container_id,\n"
        + "         eta_entry_id\n )\n {0};");
    indexInfo.put("ICNT_ETA_2", icntEta2Info);

    ArrayList icntEta3Columns;
    HashMap icntEta3Info;
    icntEta3Columns = new ArrayList();
    icntEta3Info = new HashMap();

    // ---------------------------------------------------------------------------
    //	                    Definition for Index: ICNT_ETA_3
    // ---------------------------------------------------------------------------
    icntEta3Columns.add("ETA_NODE_ID");
    icntEta3Columns.add("ETA_VALUE_DATE");
    icntEta3Columns.add("ETA_NEXT_VERSION_ID");
    icntEta3Columns.add("ETA_VERSION_ID");
    icntEta3Columns.add("ETA_CONTAINER_ID");
    icntEta3Columns.add("ETA_ENTRY_ID");
    indexes.put("ICNT_ETA_3", icntEta3Columns);
    indexList.add("ICNT_ETA_3");

    // Index Info.
    icntEta3Info.put("TYPE", "NON_UNIQUE_INDEX");
    icntEta3Info.put("DROP_STMT", "drop index icnt_eta_3;");
    icntEta3Info.put("CREATE_STMT", "create index icnt_eta_3 on tcnt_eta_entry_attributes (\n"
        + "         eta_node_id,\n"
        + "         eta_value_date,\n"
        + "         eta_next_version_id,\n"
        + "         eta_version_id,\n"
        + "         eta_container_id,\n"
        + "         eta_entry_id\n )\n {0};");
    indexInfo.put("ICNT_ETA_3", icntEta3Info);

    ArrayList icntEta4Columns;
    HashMap icntEta4Info;
    icntEta4Columns = new ArrayList();
    icntEta4Info = new HashMap();

    // ---------------------------------------------------------------------------
    //	                    Definition for Index: ICNT_ETA_4
    // ---------------------------------------------------------------------------
    icntEta4Columns.add("ETA_NODE_ID");
    // Stores the expression text rather than a plain column name, so getIndexColumns returns
    // UPPER(ETA_VALUE_STRING) as one entry.
    icntEta4Columns.add("UPPER(ETA_VALUE_STRING)");
    icntEta4Columns.add("ETA_NEXT_VERSION_ID");
    icntEta4Columns.add("ETA_VERSION_ID");
    icntEta4Columns.add("ETA_CONTAINER_ID");
    icntEta4Columns.add("ETA_ENTRY_ID");
    indexes.put("ICNT_ETA_4", icntEta4Columns);
    indexList.add("ICNT_ETA_4");

    // Index Info.
    icntEta4Info.put("TYPE", "NON_UNIQUE_INDEX");
    icntEta4Info.put("DROP_STMT", "drop index icnt_eta_4;");
    icntEta4Info.put("CREATE_STMT", "create index icnt_eta_4 on tcnt_eta_entry_attributes (\n"
        + "         eta_node_id,\n"
        + "         upper(eta_value_string),\n"
        + "         eta_next_version_id,\n"
        + "         eta_version_id,\n"
        + "         eta_container_id,\n"
        + "         eta_entry_id\n )\n {0};");
    indexInfo.put("ICNT_ETA_4", icntEta4Info);
  } // end Static Initializer

  /**
   *  Database Metadata Functions
   */
  public String getTableName()
  {
    return "tcnt_eta_entry_attributes";
  }


  /**
   * Returns the shared static list itself, as the other getters do with their collections; a
   * caller that changes it changes what every later caller sees.
   */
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
   * Returns null when the name has no indexInfo entry, which isIndexUnique then treats as not
   * unique.
   */
  public String getIndexType(String indexName)
  {
    String result = null;
    HashMap readInfo = (HashMap) indexInfo.get(indexName);
    if (null != readInfo)
    {
      result = (String) readInfo.get("TYPE");
    }
    return result;
  }


  /**
   * Both UNIQUE_INDEX and UNIQUE_KEY count; of the names defined here only ETA_0_UK returns true,
   * all ICNT_ETA_ indexes being NON_UNIQUE_INDEX.
   */
  public boolean isIndexUnique(String indexName)
  {
    String uniqueType = getIndexType(indexName);
    return ("UNIQUE_INDEX".equals(uniqueType) || "UNIQUE_KEY".equals(uniqueType));
  }


  /**
   * Returns null for a name missing from indexes, including ETA_0_UK.
   */
  public ArrayList getIndexColumns(String indexName)
  {
    return (ArrayList) getIndexes().get(indexName);
  }


  public String getDropSql()
  {
    String result = null;
    if (null != tableInfo)
    {
      result = (String) tableInfo.get("DROP_STMT");
    }
    return result;
  }


  public String getCreateSql()
  {
    String result = null;
    if (null != tableInfo)
    {
      result = (String) tableInfo.get("CREATE_STMT");
    }
    return result;
  }


  public String getSynonymSql()
  {
    String result = null;
    if (null != tableInfo)
    {
      result = (String) tableInfo.get("SYNONYM_STMT");
    }
    return result;
  }


  public String getIndexDropSql(String indexName)
  {
    String result = null;
    HashMap readInfo = (HashMap) indexInfo.get(indexName);
    if (null != readInfo)
    {
      result = (String) readInfo.get("DROP_STMT");
    }
    return result;
  }


  public String getIndexCreateSql(String indexName)
  {
    String result = null;
    HashMap readInfo = (HashMap) indexInfo.get(indexName);
    if (null != readInfo)
    {
      result = (String) readInfo.get("CREATE_STMT");
    }
    return result;
  }


  /**
   *  Main Process
   */
  public static IRsProcessor inst()
  {
    // Every query method in this class passes this instance to execute, so rows from all of them
    // go through process.
    return _inst;
  }


  /**
   * Rows with row order -1 or 0 go straight to the output list, while rows above 0 are collected
   * per key; after the whole result set is read, those are sorted and appended to the row-order-0
   * object sharing their key. The output therefore holds one object per stored value, with
   * continuation rows removed.
   */
  public Object process(AustinContext ctx, ResultSet rs)
      throws AustinException, SQLException
  {
    // Storage Area
    HashMap multiRowMap = new HashMap();
    // Maps a key to the position in nodes of that key's row-order-0 object, so its string can be
    // extended after the loop.
    HashMap multiRowMapIndexes = new HashMap();
    ArrayList nodes = new ArrayList();
    int indexCounter = 0;

    ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while (rs.next())
    { // loop internal begins
      // Actual DB Processing Happens Here
      GenCntEtaEntryAttributes eta = processRecord(ctx, rs);
      // Key Logic
      StringBuffer keyBuffer = new StringBuffer(); // Uses: entryId, nodeId, versionId, order
      keyBuffer.append("")
          .append(eta.getEntryId())
          .append("|")
          .append(eta.getNodeId())
          .append("|")
          .append(eta.getVersionId())
          .append("|")
          .append(eta.getOrder());
      // Rows of one split value share entry, node, version and order and differ only in row order,
      // so this key, for example 12|5|3|0, groups them.
      String mapKey = keyBuffer.toString();

      if (null != eta)
      { // eta not null begins
        // Store its row order
        int rowOrder = eta.getRowOrder();
        // Row order -1 marks a value written in one row by insert; it has no continuation rows and
        // needs no index entry.
        if (rowOrder == -1)
        {
          // No chunk string value; proceed to next record
          nodes.add(eta);
          indexCounter++;
        }
        else if (rowOrder == 0)
        {
          // Contains the actual record; Store it.
          nodes.add(eta);
          // indexCounter equals nodes.size() before the add, so it is the position of the object
          // just added.
          multiRowMapIndexes.put(mapKey, new Integer(indexCounter));
          indexCounter++;
        }
        else if (rowOrder > 0)
        { // rowOrder > 0 begins
          // Have to deal with chunk
          ArrayList nodeList = (ArrayList) multiRowMap.get(mapKey);
          // Combine String Value
          if (null == nodeList)
          {
            nodeList = new ArrayList();
            multiRowMap.put(mapKey, nodeList);
          }
          // Continuation rows are never added to nodes; they only contribute text to their main
          // row.
          nodeList.add(eta);
        }
      } // eta not null ends

    } // end while

    // Now fill-in chunk strings
    Iterator iter = multiRowMap.keySet().iterator();
    // Order over keys does not matter, since each key updates a different main object.
    while (iter.hasNext())
    {
      String mapKey = (String) iter.next();
      ArrayList nodeList = (ArrayList) multiRowMap.get(mapKey);
      // A key with continuation rows must also have its row-order-0 row in this same result set,
      // because its position is unboxed here without a check.
      int nodeListIndex = ((Integer) multiRowMapIndexes.get(mapKey)).intValue();
      if (null == nodeList)
      {
        continue;
      }
      // Sort, to get line in order
      Collections.sort(nodeList, new RowOrderComparator());

      // Sorting by row order restores slice order, since the result set need not return the rows
      // in sequence.
      int n1 = nodeList.size();
      StringBuffer strBuffer = new StringBuffer();
      for (int x = 0; x < n1; x++)
      {
        GenCntEtaEntryAttributes listEta = (GenCntEtaEntryAttributes) nodeList.get(x);
        // Drops the 256 characters each slice shares with the one before it: for a 1500-character
        // value the main row holds characters 0-999 and row 1 holds 744-1499, so substring(256)
        // adds exactly 1000-1499.
        strBuffer.append(listEta.getValueString().substring(VALUE_STRING_SEARCH_LENGTH)); // 256 offset
      }
      GenCntEtaEntryAttributes mainEta = (GenCntEtaEntryAttributes) nodes.get(nodeListIndex);
      // The main object is updated in place within nodes, so the array built next already carries
      // the joined string.
      mainEta.setValueString("" + mainEta.getValueString() + strBuffer);
    }

    // toArray(T[]) returns a new array of _arrayTypeObj's runtime type, or _arrayTypeObj itself
    // when nodes is empty.
    Object[] arr = nodes.toArray(_arrayTypeObj);
    ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    return arr;
  }


  /**
   *   Builds a GenCntEtaEntryAttributes from the current row of the result set.
   */

  public static GenCntEtaEntryAttributes processRecord(AustinContext ctx, ResultSet rs)
      throws AustinException, SQLException
  {
    int companyId;
    int containerId;
    int entryId;
    int nodeId;
    String valueNumeric;
    String valueString;
    String valueDate;
    int versionId;
    int nextVersionId;
    int order;
    int parentOrder;
    // getInt returns 0 for SQL NULL, so a 0 is checked with wasNull to tell a real zero from NULL,
    // which becomes the -1 default; the string columns use null checks instead. Positions follow
    // the tableColumns order, and position 7 is not read, so no search value is passed here.
    GenCntEtaEntryAttributes result = new GenCntEtaEntryAttributes(
        ((companyId = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId) : companyId),
        ((containerId = rs.getInt(2)) == 0 ? (rs.wasNull() ? CONTAINER_ID_DEFAULT_VALUE : containerId) : containerId),
        ((entryId = rs.getInt(3)) == 0 ? (rs.wasNull() ? ENTRY_ID_DEFAULT_VALUE : entryId) : entryId),
        ((nodeId = rs.getInt(4)) == 0 ? (rs.wasNull() ? NODE_ID_DEFAULT_VALUE : nodeId) : nodeId),
        ((valueNumeric = rs.getString(5)) == null ? VALUE_NUMERIC_DEFAULT_VALUE : Double.parseDouble(valueNumeric + "")),
        ((valueString = rs.getString(6)) == null ? VALUE_STRING_DEFAULT_VALUE : valueString),
        ((valueDate = rs.getString(8)) == null ? VALUE_DATE_DEFAULT_VALUE : ctx.getDateContext().dateFromDB(valueDate + "")),
        ((versionId = rs.getInt(9)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : versionId) : versionId),
        ((nextVersionId = rs.getInt(10)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId) : nextVersionId),
        ((order = rs.getInt(11)) == 0 ? (rs.wasNull() ? ORDER_DEFAULT_VALUE : order) : order),
        ((parentOrder = rs.getInt(12)) == 0 ? (rs.wasNull() ? PARENT_ORDER_DEFAULT_VALUE : parentOrder) : parentOrder));
    // These three have no NULL handling: a NULL row order reads as 0 and process then treats the
    // row as a main row.
    result.setRowOrder(rs.getInt(13));
    result.setModUserId(rs.getInt(14));
    result.setModDate(ctx.getDateContext().dateFromDB(rs.getString(15)));
    return result;
  }


  /**
   *  Main Query Execute
   */
  public static GenCntEtaEntryAttributes[] execDynQuery(AustinContext ctx, String query)
      throws AustinException
  {
    // The query text runs as given and its rows pass through process, so split values come back
    // joined; its select list must put columns in the positions processRecord reads.
    return (GenCntEtaEntryAttributes[]) ctx.getDBContext()
        .newQuery(query)
        .execute(inst());
  }


  /**
   *  Insert: Calls _insert to do the actual work
   */
  public static void insert(AustinContext ctx, GenCntEtaEntryAttributes eta) throws AustinException
  {
    // Slices are computed first and written afterwards, so a null, empty or up-to-1000-character
    // value goes out as one row with row order -1, while a longer one goes out as rows 0, 1, 2 and
    // so on. The passed object itself is reused and changed for each row.
    GenCntEtaEntryAttributes myEta = eta;
    HashMap chunkMap;
    boolean hasChunkString = false;
    boolean brokenFlag = false;
    int chunkIndex = 0;
    String rawValueString = null;
    String subString = null;

    // Check to see whether spillover exists in valueString
    rawValueString = myEta.getValueString();
    chunkMap = new HashMap();
    if (null != rawValueString)
    {
      int startIndex = 0, endIndex = 0, length = 0;
      brokenFlag = false;
      chunkIndex = 0;
      length = rawValueString.length();
      while (!brokenFlag)
      {
        // Equals chunkIndex * 744: slice 0 starts at 0, slice 1 at 744, slice 2 at 1488.
        startIndex = chunkIndex * VALUE_STRING_MAX_CHARS_ON_ROW - (chunkIndex) * VALUE_STRING_SEARCH_LENGTH;
        endIndex = startIndex + VALUE_STRING_MAX_CHARS_ON_ROW;
        // Clamps the last slice to the string end; a value of exactly 1000 characters stops at
        // slice 0 and needs no continuation row, while 1001 characters gives slice 1 the range
        // 744-1000.
        if (endIndex >= length)
        {
          endIndex = length;
          brokenFlag = true;
        }
        subString = rawValueString.substring(startIndex, endIndex);
        chunkMap.put(Integer.toString(chunkIndex), subString);
        // Splitting counts as needed only when a second slice was produced.
        if (chunkIndex > 0)
        {
          hasChunkString = true;
        }
        chunkIndex++;
      } // end while
    }
    // If it does not exceed, process it normally
    if (!hasChunkString)
    {
      myEta.setRowOrder(-1);
      _insert(ctx, myEta);
      return;
    }

    // If it does exceed, deluge it.
    brokenFlag = false;
    chunkIndex = 0;
    // Writes slices in row-order sequence until a chunkIndex has no slice in chunkMap;
    // rawValueString is non-null here, since a null value never sets hasChunkString.
    while (!brokenFlag)
    {
      brokenFlag = true;
      if (null != rawValueString)
      {
        subString = (String) chunkMap.get(Integer.toString(chunkIndex));
        if (null != subString)
        {
          brokenFlag = false;
        }
        // On the final pass this sets the object's value string to null, and the brokenFlag check
        // keeps that pass from being written.
        myEta.setValueString(subString);
      }
      if (!brokenFlag)
      {
        // Every slice row carries the same ids and the same search value; only the value string
        // and row order change.
        myEta.setRowOrder(chunkIndex);
        _insert(ctx, myEta);
      }
      chunkIndex++;
    }
  }


  /**
   *  Insert: Real Insert function
   *  ctx
   *  GenCntEtaEntryAttributes eta - the new object
   */
  public static int _insert(AustinContext ctx, GenCntEtaEntryAttributes eta) throws AustinException
  {
    // Fills in the modifying user and the current time on the passed object before writing, so
    // each slice row from insert gets its own timestamp.
    GenCntEtaEntryAttributes myEta = eta;
    String errMsg = "Failed to insert 'GenCntEtaEntryAttributes' object.";
    myEta.setModUserId(ctx.getSecurityContext().getUserId());
    myEta.setModDate(new Date());

    int retVal = 0;
    // The int and string arrays are bound by position to the statement named by
    // QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_INSERT; changing their order changes which column
    // receives each value.
    int[] intArray = new int[]
    { myEta.getCompanyId(), myEta.getContainerId(), myEta.getEntryId(),
      myEta.getNodeId(), myEta.getVersionId(),
      myEta.getNextVersionId(), myEta.getOrder(),
      myEta.getParentOrder(), myEta.getRowOrder(), myEta.getModUserId() };

    // Double.MIN_VALUE, the default processRecord gives a NULL numeric, is written back as NULL;
    // it is the smallest positive double, so a real value equal to it is also stored as NULL.
    String[] vcArray = new String[]
    { (myEta.getValueNumeric() == Double.MIN_VALUE ? null : myEta.getValueNumeric() + ""),
      myEta.getValueString(), myEta.getValueStringSearch(),
      ctx.getDateContext().formatJava4DBDateTime(myEta.getValueDate()),
      ctx.getDateContext().formatJava4DBDateTime(myEta.getModDate()) };

    retVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_INSERT, intArray, vcArray, errMsg);
    // A zero update count is turned into an AustinException carrying the same message.
    if (retVal == 0)
    {
      throw new AustinException(errMsg);
    }
    return retVal;
  }


  /**
   * DelByItem
   */
  public static int delByItem(AustinContext ctx, int parm1, int parm2) throws AustinException
  {
    // Arguments are bound in the order given as integer parameters, with no string parameters; the
    // count of affected rows is returned as is, without the zero check _insert makes.
    int[] intArray = new int[]
    { parm1, parm2 };
    return ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEM, intArray, null,
        "Failed to execute 'delByItem' on 'GenCntEtaEntryAttributes'.");
  }


  /**
   * DelByItemVersion
   */
  public static int delByItemVersion(AustinContext ctx, int parm1, int parm2, int parm3, int parm4)
      throws AustinException
  {
    // Same pattern as delByItem, with four integer parameters bound in order.
    int[] intArray = new int[]
    { parm1, parm2, parm3, parm4 };
    return ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEMVERSION, intArray, null,
        "Failed to execute 'delByItemVersion' on 'GenCntEtaEntryAttributes'.");
  }


  /**
   * DelByItemNode
   */
  public static int delByItemNode(AustinContext ctx, int parm1, int parm2, int parm3) throws AustinException
  {
    int[] intArray = new int[]
    { parm1, parm2, parm3 };
    return ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEMNODE, intArray, null,
        "Failed to execute 'delByItemNode' on 'GenCntEtaEntryAttributes'.");
  }


  /**
   * DelByItemNodeVersion
   */
  public static int delByItemNodeVersion(AustinContext ctx, int parm1, int parm2, int parm3, int parm4, int parm5)
      throws AustinException
  {
    // Same pattern again, with five integer parameters bound in order.
    int[] intArray = new int[]
    { parm1, parm2, parm3, parm4, parm5 };
    return ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYITEMNODEVERSION, intArray, null,
        "Failed to execute 'delByItemNodeVersion' on 'GenCntEtaEntryAttributes'.");
  }


  /**
   * DelByCatalogId
   */
  public static int delByCatalogId(AustinContext ctx, int parm1, int parm2) throws AustinException
  {
    int[] intArray = new int[]
    { parm1, parm2 };
    return ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_DELBYCATALOGID, intArray, null,
        "Failed to execute 'delByCatalogId' on 'GenCntEtaEntryAttributes'.");
  }


  /**
   * class RowOrderComparator
   */
  class RowOrderComparator implements java.util.Comparator
  {
    public int compare(Object o1, Object o2)
    {
      GenCntEtaEntryAttributes x = (GenCntEtaEntryAttributes)o1;
      GenCntEtaEntryAttributes y = (GenCntEtaEntryAttributes)o2;
      // Sorts ascending by row order; the subtraction cannot overflow for the small non-negative
      // row orders insert writes.
      return (x.getRowOrder() - y.getRowOrder()); 
    }

    public boolean compare(Object o1)
    {
      return false;
    }
  } // end class: RowOrderComparator

  
  /**
   *  getByEntryVersion: Returns an array of GenCntEtaEntryAttributes objects
   */
  public static GenCntEtaEntryAttributes[] getByEntryVersion(AustinContext ctx, int parm1, int parm2, int parm3,
                                                             int parm4) throws AustinException
  {
    // Results pass through process, so a value split over several rows returns as one object.
    int[] intArray = new int[]
    { parm1, parm2, parm3, parm4 };
    String[] strArray = null;
    String errMsg = "Failed to execute 'getByEntryVersion' on 'GenCntEtaEntryAttributes'.";
    IQuery q = ctx.getDBContext().newQuery(
        QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_GETBYENTRYVERSION, intArray, strArray);
    q.setErrMsg(errMsg);
    return (GenCntEtaEntryAttributes[]) q.execute(inst());
  }
  
  /**
   *  getByItemNodeVersion: Returns the single matching GenCntEtaEntryAttributes object, or null if none
   */
  public static GenCntEtaEntryAttributes getByItemNodeVersion(AustinContext ctx, int parm1, int parm2, int parm3, 
                                                              int parm4,  int parm5) throws AustinException
  {
    int[] intArray = new int[] 
    { parm1, parm2, parm3, parm4, parm5 }; 
    String[] strArray = null;
    String errMsg = "Failed to execute 'getByItemNodeVersion' on 'GenCntEtaEntryAttributes'.";
    IQuery q = ctx.getDBContext().newQuery(
            QueryXML.GEN_CNT_ETA_ENTRY_ATTRIBUTES_GETBYITEMNODEVERSION, intArray, strArray);
    q.setErrMsg(errMsg);
    GenCntEtaEntryAttributes[] rv = (GenCntEtaEntryAttributes[]) q.execute(inst());
    // The count is taken after process has joined split values, so continuation rows of one value
    // are not extra matches; two or more whole values raise an AustinException, and no match
    // returns null.
    if (rv.length > 1) {
      throw new AustinException("Too many values returned by GenCntEtaEntryAttributes.getByItemNodeVersion(...).");
    }
    else if (rv.length == 1) {
      return rv[0];
    }
    return null;
  }
  

  /**
   *  Class Specific Constants
   */
  public static int COMPANY_ID_DEFAULT_VALUE;
  public static int CONTAINER_ID_DEFAULT_VALUE;
  public static int ENTRY_ID_DEFAULT_VALUE;
  public static int NODE_ID_DEFAULT_VALUE;
  public static double VALUE_NUMERIC_DEFAULT_VALUE;
  public static String VALUE_STRING_DEFAULT_VALUE;
  public static String VALUE_STRING_SEARCH_DEFAULT_VALUE;
  public static Date VALUE_DATE_DEFAULT_VALUE;
  public static int VERSION_ID_DEFAULT_VALUE;
  public static int NEXT_VERSION_ID_DEFAULT_VALUE;
  public static int ORDER_DEFAULT_VALUE;
  public static int PARENT_ORDER_DEFAULT_VALUE;
  public static int ROW_ORDER_DEFAULT_VALUE;
  public static int MOD_USER_ID_DEFAULT_VALUE;
  public static Date MOD_DATE_DEFAULT_VALUE;

  /**
   * Runs after the earlier static initializer, in text order, and before any method of the class
   * can be called, so processRecord sees these values rather than Java's zero defaults.
   */
  static
  {
    COMPANY_ID_DEFAULT_VALUE = -1;
    CONTAINER_ID_DEFAULT_VALUE = -1;
    ENTRY_ID_DEFAULT_VALUE = -1;
    NODE_ID_DEFAULT_VALUE = -1;
    // Marks an absent numeric value; _insert maps it back to NULL.
    VALUE_NUMERIC_DEFAULT_VALUE = Double.MIN_VALUE;
    VALUE_STRING_DEFAULT_VALUE = "";
    VALUE_STRING_SEARCH_DEFAULT_VALUE = "";
    VALUE_DATE_DEFAULT_VALUE = null;
    VERSION_ID_DEFAULT_VALUE = -1;
    NEXT_VERSION_ID_DEFAULT_VALUE = -1;
    ORDER_DEFAULT_VALUE = -1;
    PARENT_ORDER_DEFAULT_VALUE = -1;
    ROW_ORDER_DEFAULT_VALUE = -1;
    MOD_USER_ID_DEFAULT_VALUE = -1;
    MOD_DATE_DEFAULT_VALUE = null;
  }
}
