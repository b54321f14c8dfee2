package common.util;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.error.AustinException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/****************************************************************
 * This class collects information about the system column
 * indexes in the database required by Trigo.  During 
 * instantiation this class queries the DB for required index
 * information (eg. required columns).  Commands are provided
 * to generate reports on the index status.
 *
 * During instantiation, this class queries the database for 
 * information on every table.  It is a lengthy process and
 * should be used sparingly.  The tail end of this file
 * contains a main which will insteantiate this class and
 * print out all required information.
 *
 ****************************************************************/
public class SystemDB {

/***************************************************************
 *                         CLASS FIELDS                        *
 ***************************************************************/

  // Contains the HashMaps used to store all indexes and tables
  // in the database.  Each HashMap contains a different value
  // keyed by the index or the table.
  public HashMap indexToTable = new HashMap();
  public HashMap tableToIndexes = new HashMap();
  public HashMap indexToColumns = new HashMap();
  public HashMap tableToColumns = new HashMap();
  public HashMap indexToColumnStructure = new HashMap();
  
  // Contains the information stored via 'analyze index' on
  // every index in the database
  public HashMap indexStats = new HashMap();
  
  // Contains a list of indexes that are corrupt - the
  // 'analyze index' on these indexes failed.
  public ArrayList corruptIndexes = new ArrayList();
  
  int strLen = 100;
  
/***************************************************************
 *                         INTERNAL FIELDS                     *
 ***************************************************************/

  // Context used to access the database
  AustinContext ctx;

  // This is used to avoid duplicate calls to validateIndexes()
  boolean indexesValidated = false;
  
  // tablespace names and tablespace strings 
  public static final String copyright = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * When tablespaces are disabled both tablespace strings are empty, so generated create
   * statements carry no TABLESPACE clause.
   */
  private static boolean db_tablespaces =
    "true".equalsIgnoreCase(Configuration.getValue("db_tablespaces", "true"));
  private static final String USER_TABLESPACE_NAME =
    Configuration.getValue("user_tablespace_name", " USERS ");
  private static final String INDEX_TABLESPACE_NAME =
    Configuration.getValue("index_tablespace_name", " INDX ");
  private static final String USER_TABLESPACE_STRING =
    (db_tablespaces) ? " TABLESPACE " + USER_TABLESPACE_NAME : "";
  private static final String INDEX_TABLESPACE_STRING = 
    (db_tablespaces) ? " TABLESPACE " + INDEX_TABLESPACE_NAME : "";

/***************************************************************
 *                         GET FUNCTIONS                       *
 ***************************************************************/

  //==============================================================
  // This function returns all indexes
  //==============================================================
  public ArrayList getAllIndexes() {
    // Returns a new list so callers may sort it without disturbing the map's key set.
    return new ArrayList(indexToTable.keySet());
  }

  //==============================================================
  // This function returns all columns for an index
  //==============================================================
  public ArrayList getColumnsForIndex(String index) {
    ArrayList columns = (ArrayList)indexToColumns.get(index);
    // An unknown index yields an empty list rather than null; a known index returns the stored
    // list itself.
    return (columns == null) ? new ArrayList() : columns;
  }
  
  //==============================================================
  // Returns all indexes for a table
  //==============================================================
  public ArrayList getIndexesForTable(String table) {
    ArrayList indexes = (ArrayList)tableToIndexes.get(table);
    return (indexes == null) ? new ArrayList() : indexes;
  }

  //==============================================================
  // This function returns all tables
  //==============================================================
  public ArrayList getAllTables() {
    return new ArrayList(tableToIndexes.keySet());
  }

  //==============================================================
  // This function returns information from the DBMS on all
  // indexes in the system.
  // a) height is the depth of the index tree.
  // b) del_lf_rows is the number of deleted leaf rows.
  // c) lf_rows is the number of leaf rows
  //==============================================================
  public HashMap getIndexStatistics() throws AustinException {
    validateIndexes();
    return indexStats;
  }

  //==============================================================
  // This function returns a list of indexes that are currently
  // corrupt - they failed an 'analyze index'
  //==============================================================
  public ArrayList getCorruptIndexes() throws AustinException {
    validateIndexes();
    return corruptIndexes;
  }

  //==============================================================
  // This function returns a list of currently extra indexes:
  // This returns a list of any indexes in the system where the
  // table exists in Required Indexes but the index is extra.
  //==============================================================
  public ArrayList getExtraIndexes() {
    ArrayList requiredIndexes = RequiredSystemIndexes.getAllIndexes();
    ArrayList systemIndexes = getAllIndexes();
    ArrayList requiredTables = RequiredSystemIndexes.getAllTables();
    ArrayList extraIndexes = new ArrayList();
    int numSysIndexes = systemIndexes.size();
    for(int i = 0; i < numSysIndexes; i++) {
      String index = (String)systemIndexes.get(i);
        
      // If there's an extra index on a required table, add it to list of extra indexes.
      String indexTable = (String)indexToTable.get(index);
      // Only indexes on tables that appear in the required definitions count as extra; indexes on
      // other tables are ignored.
      boolean isRequiredTable = (null != indexTable && requiredTables.contains(indexTable));
      if(isRequiredTable && !requiredIndexes.contains(index)) {
          extraIndexes.add(index);
      }
    }    
    return extraIndexes;
  }

  //==============================================================
  // This function returns a list of missing indexes:
  // This returns a list of any indexes defined in RequiredSystemIndexes
  // that are missing from the system.
  //==============================================================
  public ArrayList getMissingIndexes() {
    ArrayList requiredIndexes = RequiredSystemIndexes.getAllIndexes();
    ArrayList systemIndexes   = getAllIndexes();
    ArrayList missingIndexes  = new ArrayList();
    int numRequiredIndexes = requiredIndexes.size();
    for(int i = 0; i < numRequiredIndexes; i++) {
      if(!systemIndexes.contains(requiredIndexes.get(i))) {
        missingIndexes.add(requiredIndexes.get(i));
      }
    }
    return missingIndexes;
  }

  //==============================================================
  // This function returns a list of indexes that are different
  // from the required definition.
  //
  // An index is different when the concatenation of its columns,
  // in order, differs from that of the required index.
  //==============================================================
  public ArrayList getChangedIndexes() {
    ArrayList changedIndexes = new ArrayList();
    ArrayList requiredIndexes = RequiredSystemIndexes.getAllIndexes();
    
    // Build list of structures for required indexes
    HashMap requiredIndexStructures = new HashMap();
    for(Iterator requiredIdx = requiredIndexes.iterator(); requiredIdx.hasNext();) {
      String requiredIndex = (String)requiredIdx.next();
      ArrayList requiredColumns = RequiredSystemIndexes.getColumnsForIndex(requiredIndex);
      int numColumns = requiredColumns.size();
      // Column names are concatenated with no separator, so the comparison is order-sensitive and
      // matches the system structure built the same way in the constructor.
      StringBuffer requiredStructure = new StringBuffer();
      for(int i = 0; i < numColumns; i++) {
        requiredStructure.append(requiredColumns.get(i));
      }
      requiredIndexStructures.put(requiredIndex, requiredStructure.toString());
    }
    
    // check for mismatching index structure between required indexes and the
    // currently defined indexes.
    for(Iterator sysIdx = indexToColumnStructure.keySet().iterator(); sysIdx.hasNext();) {
      String systemIndex = (String)sysIdx.next();
      String systemStructure = (String)indexToColumnStructure.get(systemIndex);
      String requiredStructure = (String)requiredIndexStructures.get(systemIndex);
      if(requiredStructure != null) {
        if(!requiredStructure.equals(systemStructure)) {
          changedIndexes.add(systemIndex);
        }
      }
    }

    return changedIndexes;
  }

  //==============================================================
  // This function gets the status of a given Table.  Key:
  // 0: Correct
  // 1: Missing
  // 2: Extra
  // 3: Changed
  //==============================================================
  private static final int UNKNOWN = 0;     
  private static final int ADDED = 1;       
  private static final int EXTRA = 2; 
  private static final int CHANGED = 3;   
  
  /**
   * Returns UNKNOWN both when the table is absent from both sides and when both definitions match,
   * so callers cannot tell those apart; only ADDED and CHANGED are acted on here.
   */
  public int getTableStatus(String table) {
    // First, get sysTab and requiredTab from appropriate table location:
    ArrayList requiredTab = RequiredSystemIndexes.getColumnsForTable(table);
    int sysTabSize = 0;
    int requiredTabSize = (null != requiredTab) ? requiredTab.size() : 0;
    // System tables are keyed by the upper-cased name while the required lookup uses the name as
    // passed, so mixed-case names still find the dictionary entry.
    ArrayList sysTab = (ArrayList)tableToColumns.get(table.toUpperCase());
    sysTabSize = (null != sysTab) ? sysTab.size() : 0;
    
    // If a table does not exist in RequiredSystemIndexes or in the presently defined system, 
    // it is correct.
    if(null == sysTab && null == requiredTab) {
      return UNKNOWN;
    }
    
    // If a table exists in the required indexes but is not defined in the system, it
    // has to be added to the system.
    if(null == sysTab && null != requiredTab) {
      return ADDED;
    }
    
    // If a table is defined in the system but does not exist in Required Indexes, it's extra
    if(null != sysTab && null == requiredTab) {
      return EXTRA;
    }
    
    
    // If we get here, the table is defined in both places and therefore we have to compare
    // the definitions in order to figure out if our data is accurate or not.
    if(null != sysTab && null != requiredTab) {
      // First check number of columns:
      if(sysTabSize != requiredTabSize) {
        return CHANGED;
      }
      
      HashMap sysColsData;
      HashMap requiredColsData;
      for(Iterator i = sysTab.iterator(), j = requiredTab.iterator();
          j.hasNext() && i.hasNext();) 
      {        
        sysColsData = (HashMap)i.next();
        requiredColsData = (HashMap)j.next();

        // Columns without data are skipped.
        if(null == sysColsData || null == requiredColsData) {
          continue;
        }
        
        String sysColName = (String)sysColsData.get("NAME");
        String sysColType = (String)sysColsData.get("TYPE");
        String sysColLength = StringUtils.checkString((String)sysColsData.get("LENGTH"),"");
        String sysColScale  = StringUtils.checkString((String)sysColsData.get("SCALE"),"");
        // Builds "length,scale" only when a scale is present, e.g. "8,2" for NUMBER(8,2), or "20"
        // for a character column.
        String sysColData   = sysColLength 
                            + ("".equals(sysColScale) ? "" : "," + sysColScale);
        String requiredColName = (String)requiredColsData.get("NAME");
        String requiredColType = (String)requiredColsData.get("TYPE");
        if("CHAR_STR".equalsIgnoreCase(requiredColType))
          requiredColType = "CHAR";
        String requiredColLength = StringUtils.checkString((String)requiredColsData.get("LENGTH"),"");
        // Any CHAR requirement is compared as length 1, whatever length the required definition
        // gives.
        if("CHAR_STR".equalsIgnoreCase(requiredColType) || "CHAR".equalsIgnoreCase(requiredColType))
          requiredColLength = "1";
        String requiredColData = StringUtils.stripSpaces(requiredColLength);
        if(!sysColName.equalsIgnoreCase(requiredColName)) {
          return CHANGED;
        }
        if(!sysColType.equalsIgnoreCase(requiredColType)) {
          return CHANGED;
        }
        // A changed table would include digits being wrong 
        // (eg. 8 digit number wouln't be same as 7 digit number) 
        if((!sysColData.equalsIgnoreCase(requiredColData)) &&
           (!(sysColData + ",0").equalsIgnoreCase(requiredColData)) &&
           (!sysColData.equalsIgnoreCase(requiredColData + ",0"))) {
          return CHANGED;
        }
      }    
    } // end if
      
    return UNKNOWN;
  }

  //==============================================================
  // This function returns a list of any tables required by
  // the system but missing from the DB.
  //==============================================================
  public ArrayList getMissingTables() {
    ArrayList missingTables = new ArrayList();
    ArrayList requiredTables = RequiredSystemIndexes.getAllTables();
    for(Iterator i = requiredTables.iterator(); i.hasNext();) {
      String table = (String)i.next();
      if(null != table) {
        int status = getTableStatus(table);
        if(ADDED == status) {
          missingTables.add(table);
        }
      }
    }
    return missingTables;
  }

  //==============================================================
  // This function returns a list of any tables needed to change
  //==============================================================
  public ArrayList getChangedTables() {
    ArrayList changedTables = new ArrayList();
    ArrayList requiredTables = RequiredSystemIndexes.getAllTables();
    for(Iterator i = requiredTables.iterator(); i.hasNext();) {
      String table = (String)i.next();
      if(null != table) {
        int status = getTableStatus(table);
        if(CHANGED == status) {
          changedTables.add(table);
        }
      }
    }
    return changedTables;
  }

  //==============================================================
  // This function prints out the SQL necessary to fix the indexes
  // in the DB.
  //==============================================================
  public String getIndexFixSql() {
    StringBuffer sb = new StringBuffer();
    
    // Add "To Fix Script" and Changed Indexes heading
    sb.append(displayHeader("SQL To Fix Indexes", strLen));
    sb.append(displaySQLComment("CHANGED INDEXES"));
    
    // Iterate across changed indexes
    ArrayList changedIndexes = getChangedIndexes();
    for(Iterator i = changedIndexes.iterator(); i.hasNext();) {
      String index = (String)i.next();
      
      // First, print SQL to drop the index.  Then format the create SQL for the given index
      // template.  The template contains a {0} which is used for the tablespace name.
      IGenDBTable reqTable = RequiredSystemIndexes.getTableForIndex(index);
      sb.append("\n" + reqTable.getIndexDropSql(index) + "\n");
      // The create template's {0} receives the index tablespace clause, which is empty when
      // db_tablespaces is false.
      sb.append(MessageFormat.format(reqTable.getIndexCreateSql(index), new Object[] {INDEX_TABLESPACE_STRING}) + "\n");
    }
    
    // Print out SQL for dropping extra (i.e. Unnecessary) indexes
    sb.append(displaySQLComment("EXTRA INDEXES"));
    ArrayList extraIndexes = getExtraIndexes();
    for(Iterator i = extraIndexes.iterator(); i.hasNext();) {
      String index = (String)i.next();
      sb.append("\nDROP INDEX " + index + "; " + "\n");
    }

    // These are missing indexes that we need to add
    sb.append(displaySQLComment("MISSING INDEXES"));
    ArrayList missingIndexes = getMissingIndexes();
    for(Iterator i = missingIndexes.iterator(); i.hasNext();) {
      String index = (String)i.next();
            
      // Get table that index pertains to from RequiredSystemIndexes:
      IGenDBTable requiredTable = RequiredSystemIndexes.getTableForIndex(index);
      
      // Print out the necessary SQL to create the index
      sb.append("\n" + MessageFormat.format(requiredTable.getIndexCreateSql(index), 
                                            new Object[] {INDEX_TABLESPACE_STRING}) + "\n");
    }
        
    // Append footer
    sb.append("\n" + displayFooter(strLen));
    
    // Return the string:
    return sb.toString();
  }

  //==============================================================
  // This function prints out the SQL necessary to fix the tables
  // in the DB.
  //==============================================================
  public String getTableFixSql() {
    StringBuffer sb = new StringBuffer();
    
    // Add "To Fix Script" and Changed Tables heading
    sb.append(displayHeader("SQL To Fix Tables", strLen));
    sb.append(displaySQLComment("CHANGED TABLES"));
    
    // Iterate across changed tables
    ArrayList changedTables = getChangedTables();
    for(Iterator i = changedTables.iterator(); i.hasNext();) {
      String table = (String)i.next();
      
      // First, print SQL to drop the table.  Then format the create SQL for the given table
      // template.  The template contains a {0} which is used for the tablespace name.
      sb.append(RequiredSystemIndexes.getDropTableSql(table) +
                MessageFormat.format(RequiredSystemIndexes.getCreateTableSql(table), 
                                     new Object[] {USER_TABLESPACE_STRING}) + 
                RequiredSystemIndexes.getSynonymSql(table));                            
    }
    
    // These are missing tables that we need to add
    sb.append(displaySQLComment("MISSING TABLES"));
    ArrayList missingTables = getMissingTables();
    for(Iterator i = missingTables.iterator(); i.hasNext();) {
      String table = (String)i.next();
            
      // Print out the necessary SQL to create the table
      sb.append(MessageFormat.format(RequiredSystemIndexes.getCreateTableSql(table), 
                                     new Object[] {USER_TABLESPACE_STRING}) +
                RequiredSystemIndexes.getSynonymSql(table));                            
    }
        
    // Append footer
    sb.append("\n" + displayFooter(strLen));
    
    // Return the string:
    return sb.toString();
  }

/***************************************************************
 *                         INITIALIZATION                      *
 ***************************************************************/

  //==============================================================
  // Constructor - reads table and index information from the DB
  //==============================================================
  public SystemDB(AustinContext ctx) throws AustinException {
    this.ctx = ctx;
    // Query information from system database
    String tabInfoQuery = ""+
    "\n SELECT table_name, "    +
    "\n        column_name, "   +
    "\n        data_type, "     +
    "\n        char_col_decl_length, "+
    "\n        data_precision, "+
    "\n        data_scale, "    +
    "\n        column_id "      +
    "\n   FROM user_tab_columns "+
    "\n  ORDER BY  "           +
    "\n        table_name,  "  +
    "\n        column_id ";

    String[][] tabInfoResultSet = ctx.getDBContext().executeQuery(tabInfoQuery);

    // Put table info into tableToColumns
    for(int i = 0; i < tabInfoResultSet.length; i++) {
      String table = tabInfoResultSet[i][0];
      String column = tabInfoResultSet[i][1];
      String type = tabInfoResultSet[i][2];
      String clength = tabInfoResultSet[i][3];
      String precision = tabInfoResultSet[i][4];
      String scale = tabInfoResultSet[i][5];
      String position = tabInfoResultSet[i][6];

      // Get existing columns in table
      ArrayList columnList = (ArrayList)tableToColumns.get(table);
      if(null == columnList) {
        columnList = new ArrayList();
      }
      
      // Now add this column to my existing columnList
      HashMap columnInfo = new HashMap();
      columnInfo.put("NAME", column);
      columnInfo.put("TYPE", type);
      // For NUMBER columns the comparable length is the precision, for other types the declared
      // character length; e.g. NUMBER(8,2) stores LENGTH "8" and SCALE "2".
      columnInfo.put("LENGTH", ("number".equalsIgnoreCase(type) ? precision : clength));
      columnInfo.put("SCALE", scale);
      columnInfo.put("POSITION", position);
      columnList.add(columnInfo);
      
      // Save the revised ColumnList
      tableToColumns.put(table, columnList);
    }
    
    // Query index column information from system database
    String idxColQuery = ""+
      "\nSELECT INDEX_NAME, TABLE_NAME, COLUMN_NAME, COLUMN_POSITION\n" + 
      "  FROM USER_IND_COLUMNS\n " + 
      "ORDER BY TABLE_NAME, INDEX_NAME, COLUMN_POSITION";
  
    String[][] idxInfoResultSet = ctx.getDBContext().executeQuery(idxColQuery);

    // Create hashmap of index columns
    for(int i = 0; i < idxInfoResultSet.length; i++) {
      String index = idxInfoResultSet[i][0];
      String table = idxInfoResultSet[i][1];
      String column = idxInfoResultSet[i][2];
      // Rows arrive sorted by table, index and position, so position 1 always comes first for each
      // index; that is what creates its column list before later positions append to it.
      int indexColumnPos = Integer.parseInt(idxInfoResultSet[i][3]);

      // This is column 1 of the index - add index
      if(indexColumnPos == 1) {
        // A fresh list is created only on position 1; any row for an index whose position 1 row is
        // absent would find no list and fail on the add below.
        indexToColumns.put(index, new ArrayList());
        indexToTable.put(index, table);
        
        // tableToIndexes get list of all indexes for this table
        ArrayList indexList = (ArrayList)tableToIndexes.get(table);
        if(indexList == null) {
          indexList = new ArrayList();
          tableToIndexes.put(table, indexList);
        }
        
        indexList.add(index);
      }
            
      // Get list of columns for this index and add column to list
      ArrayList columnList = (ArrayList)indexToColumns.get(index);
      columnList.add(column);
    }

    // Query for functional based indexes:
    String functionalIndexQuery = "\n"+
    "SELECT INDEX_NAME, TABLE_NAME, COLUMN_EXPRESSION, COLUMN_POSITION\n" + 
    "  FROM USER_IND_EXPRESSIONS";

    if(null != functionalIndexQuery) {
      String idxFuncResultSet[][] = ctx.getDBContext().executeQuery(functionalIndexQuery);
                
      // Now, add the expressions of functional based indexes to the index column
      // ArrayLists, replacing the column found at the expression's position.
      for(int i = 0; i < idxFuncResultSet.length; i++) {
        // Function based index expressions carry quotation marks.  Remove these.
        String index = idxFuncResultSet[i][0];
        String table = idxFuncResultSet[i][1];
        String column = StringUtils.replaceString(idxFuncResultSet[i][2], "\"", "");
        // The expression row replaces the plain column entry at the same position: inserting at
        // index colno pushes the old entry at colno-1 right by one? No: add(colno) puts the
        // expression after slot colno-1, then remove(colno-1) drops the original column, leaving
        // the expression at position colno-1 (0-based), i.e. COLUMN_POSITION colno. Requires the
        // index to already exist in indexToColumns with at least colno-1 entries, otherwise this
        // throws.
        int colno = Integer.parseInt(idxFuncResultSet[i][3]);
        
        ((ArrayList)indexToColumns.get(index)).add(colno, column);
        
        // Remove the old column 
        ((ArrayList)indexToColumns.get(index)).remove(colno - 1);
      }
      
      // Iterate across indexToColumns and create all indexToColumnStructure "String"'s.
      for(Iterator indexIterator = indexToColumns.keySet().iterator();
          indexIterator.hasNext();) 
      {
        String index = (String)indexIterator.next();
        
        // Create complete structure string from arraylist of columns
        ArrayList columns = (ArrayList)indexToColumns.get(index);
        int numColumns = columns.size();
        StringBuffer columnStructure = new StringBuffer();
        for(int i = 0; i < numColumns; i++) {
          columnStructure.append(columns.get(i));
        }
        indexToColumnStructure.put(index, columnStructure.toString());
      }    
    } // end if    

  } // end constructor
  
  //==============================================================
  // This function gathers information from the DBMS on all
  // indexes in the system (indexStats, corruptIndexes)
  //==============================================================
  public void validateIndexes() throws AustinException {
    // This function should only be called once
    if(indexesValidated) {
      return;
    }
        
    // Get list of all indexes and their column structures called
    // as part of this constructor
    ArrayList allIndexes = getAllIndexes();
    
    // Analyze every index    
    int numIndexes = allIndexes.size();
    for(int i = 0; i < numIndexes; i++) {
      String curIndex = (String)allIndexes.get(i);
      // Each index is analysed in its own transaction and committed, so one failing index is
      // recorded as corrupt without stopping the others.
      ctx.getDBContext().useTransaction();
      boolean noExceptionOccured = true;
      try {
        String sqlStr = SQLConstJava.getAnalyzeIndexStr((String)indexToTable.get(curIndex), curIndex);
        ctx.getDBContext().executeUpdate(sqlStr);
      } catch(Exception e) {
        System.out.println("Failed to validate structure for index [" + curIndex + "]");
        noExceptionOccured = false;
        corruptIndexes.add(curIndex);
      }
      
      // If no exception occured, an info request was successfully executed
      if(noExceptionOccured) {
        // index_stats holds the result of the analyze just run, so it is read inside the same
        // transaction and only its first row is kept.
        String indexStatsQuery = ""+
  "\n SELECT name, "                + 
  "\n        height, "              + 
  "\n        del_lf_rows, "         + 
  "\n        lf_rows "              + 
  "\n   FROM index_stats "          ;
  
        String [][] indexStatsResultSet = ctx.getDBContext().executeQuery(indexStatsQuery);
        indexStats.put(curIndex, indexStatsResultSet[0]);
      }
      ctx.getDBContext().commit();
    }
    
    // Set indexesValidated to true so that this function is
    // never unnecessarily called again
    indexesValidated = true;
  }

/***************************************************************
 *                         REPORT FUNCTIONS                    *
 ***************************************************************/

  //==============================================================
  // Print out a general report of Index information.
  //==============================================================
  public void printReport() throws AustinException {
    System.out.println(reportAllTableIndexes());
    System.out.println(reportExtraIndexes());
    System.out.println(reportChangedIndexes());
    System.out.println(reportMissingIndexes());
    System.out.println(reportIndexStatistics());
  }
 
  //==============================================================  
  // Reports on index statistics for all indexes
  //==============================================================
  public String reportIndexStatistics() throws AustinException {
    StringBuffer sb = new StringBuffer();
    HashMap indexStatistics = getIndexStatistics();
    ArrayList corruptIndexes = getCorruptIndexes();    

    // Get all indexes
    ArrayList allIndexes = getAllIndexes();
    Collections.sort(allIndexes);
    
    // display header
    sb.append(displayHeader(setStringLength(" Index", 30)                       +
                      "|" + setStringLength(" Height", 10) +
                      "|" + setStringLength(" Rebuild", 10),
                      strLen));
    
    // iterate across indexes    
    int numIndexes = allIndexes.size();
    for(int i = 0; i < numIndexes; i++) {
      String curIndex = (String)allIndexes.get(i);
      StringBuffer line = new StringBuffer(" " + setStringLength(curIndex, 30) + "|");
      if(corruptIndexes.contains(curIndex)) {
        line.append(" Index is corrupt");
      } else {
        // Get statistics from returned information
        String[] stats = (String[])indexStatistics.get(curIndex);
        // Stat columns follow the query order: name, height, del_lf_rows, lf_rows.
        int  height = Integer.parseInt(stats[1]);
        int  deletedLeafRows = Integer.parseInt(stats[2]);
        int  leafRows = Integer.parseInt(stats[3]);
        String rebuild = "No";
        // An index is flagged for rebuild when its tree is deeper than 5, or deleted leaf rows
        // exceed 20% of leaf rows; e.g. 30 deleted of 100 leaf rows gives 0.3 and "Yes". A leaf
        // count of 0 always gives "No", which also avoids dividing by zero.
        if(leafRows > 0 && (height > 5 || 
                        ((double)deletedLeafRows / (double)leafRows > 0.2)))
        {
          rebuild = "Yes";
        }
        
        line.append(setStringLength(" " + Integer.toString(height), 10));
        line.append(setStringLength("| " + rebuild, 10));
      }
      sb.append(displayRow(line , strLen));
    }    
    
    sb.append(displayFooter(strLen));
    return sb.toString();
  }
  
  //==============================================================
  // Reports on changed indexes
  //==============================================================
  public String reportChangedIndexes() {
    ArrayList changedIndexes = getChangedIndexes();
    int numChangedIndexes = changedIndexes.size();
    StringBuffer sb = new StringBuffer();
    sb.append(displayHeader("Changed Indexes", strLen));
    if(numChangedIndexes > 0) {
      Collections.sort(changedIndexes);
      for(int i = 0; i < numChangedIndexes; i++) {
        String index = (String)changedIndexes.get(i);
        sb.append(displayRow("", strLen));
        sb.append(displayRow("  " + index, strLen));
        sb.append(displayRow("    Current Column Structure:", strLen));
        ArrayList currentColumns = getColumnsForIndex(index);
        for(Iterator i2 = currentColumns.iterator(); i2.hasNext();) {
          sb.append(displayRow("      " + i2.next(), strLen));
        }
        sb.append(displayRow("    Required Column Structure:", strLen));
        ArrayList requiredColumns = RequiredSystemIndexes.getColumnsForIndex(index);
        for(Iterator i2 = requiredColumns.iterator(); i2.hasNext();) {
          sb.append(displayRow("      " + i2.next(), strLen));
        }
      }
    } else {
      sb.append(displayRow("  There are no changed indexes", strLen));
    }
    sb.append(displayFooter(strLen));
    return sb.toString();
  }
  
  //==============================================================
  // Reports on missing indexes
  //==============================================================
  public String reportMissingIndexes() {
    ArrayList missingIndexes = getMissingIndexes();
    int numMissingIndexes = missingIndexes.size();
    StringBuffer sb = new StringBuffer();
    sb.append(displayHeader("Missing Indexes", strLen));
    if(numMissingIndexes > 0) {
      Collections.sort(missingIndexes);
      for(int i = 0; i < numMissingIndexes; i++) {
        sb.append(displayRow("  " + missingIndexes.get(i), strLen));
      }
    } else {
      sb.append(displayRow("  There are no missing indexes", strLen));
    }
    sb.append(displayFooter(strLen));
    return sb.toString();
  }

  //==============================================================
  // Reports on extra indexes
  //==============================================================
  public String reportExtraIndexes() {
    ArrayList extraIndexes = getExtraIndexes();
    int numExtraIndexes = extraIndexes.size();
    StringBuffer sb = new StringBuffer();
    sb.append(displayHeader("Extra Indexes", strLen));
    if(numExtraIndexes > 0) {
      Collections.sort(extraIndexes);
      for(int i = 0; i < numExtraIndexes; i++) {
        sb.append(displayRow("  " + extraIndexes.get(i), strLen));
      }
    } else {
      sb.append(displayRow("  There are no extra indexes", strLen));
    }
    sb.append(displayFooter(strLen));
    return sb.toString();
  }
  
  //==============================================================
  // Reports on all table indexes
  //==============================================================
  public String reportAllTableIndexes() {
    StringBuffer sb = new StringBuffer();
    ArrayList allTables = RequiredSystemIndexes.getAllTables();
    int numTables = allTables.size();
    for(int i = 0; i < numTables; i++) {
      sb.append("\n");
      sb.append(displayHeader(allTables.get(i), strLen));
      ArrayList curIndexes = getIndexesForTable((String)allTables.get(i));
      int numIndexes = curIndexes.size();
      for(int i2 = 0; i2 < numIndexes; i2++) {
        sb.append(displayRow("  " + curIndexes.get(i2), strLen));
        ArrayList curCols = getColumnsForIndex((String)curIndexes.get(i2));
        int numCols = curCols.size();
        for(int i3 = 0; i3 < numCols; i3++) {
          sb.append(displayRow("      " + curCols.get(i3), strLen));
        }
      }
      sb.append(displayFooter(strLen));
    }
    sb.append("\n\n");
    return sb.toString();
  }
  
  //==============================================================
  // Display Report Functions
  //==============================================================
  public String displayHeader(Object message, int strLen) {
    StringBuffer sb = new StringBuffer();
    sb.append(" " + setStringLength("", strLen, "_") + "\n");
    sb.append("|" + setStringLength(message, strLen) + "|\n");
    sb.append("|" + setStringLength("", strLen, "=") + "|\n");
    return sb.toString();
  }
  public String displayRow(Object message, int strLen) {
    return "|" + setStringLength(message, strLen) + "|\n";
  }
  public String displayFooter(int strLen) {
    return "|" + setStringLength("", strLen, "_") + "|\n\n";
  }
  public String displaySQLComment(Object message) {
    return "\n" + setStringLength("",         50, "-") + "\n" +
                  setStringLength("-- " + message + " ", 50, "-") + "\n" +
                  setStringLength("",         50, "-") + "\n";
  }
  
  //==============================================================
  // This function takes an Object as a parameter and creates a 
  // string representation of a particular length
  //==============================================================
  private String setStringLength(Object theObject, int len) {
    return setStringLength(theObject, len, " ");
  }
  /**
   * Truncates strings longer than len and pads shorter ones by repeating pad, e.g. ("ab", 4, "-")
   * gives "ab--".
   */
  private String setStringLength(Object theObject, int len, String pad) {
    String str = theObject.toString();
    if(str.length() > len) {
      return str.substring(0, len);
    } else {
      StringBuffer ret = new StringBuffer(str);
      for(int i = 0; i < (len - str.length()); i++) {
        ret.append(pad);
      }
      return ret.toString();
    }
  }

  //==============================================================
  // Print the usage of this class
  //==============================================================
  public static void printUsage() {
    System.out.println(
      "Usage:\n" +
      "-all_indexes\n" +
      "-extra_indexes\n" +
      "-changed_indexes\n" +
      "-missing_indexes\n" +
      "-index_statics\n" +
      "-index_fix_sql\n" +
      "-table_fix_sql\n" +
      "-help");
  }
  
  //==============================================================
  // Main method
  //==============================================================
  public static void main(String[] args) throws AustinException {
    boolean reportTable         = false;
    boolean reportExtra         = false;
    boolean reportChanged       = false;
    boolean reportMissing       = false;
    boolean reportStatistics    = false;
    boolean reportIndexFix      = false;
    boolean reportTableFix      = false;
    boolean printReport         = true;
    
    // Any argument switches off the default report; an unrecognised parameter prints usage and
    // exits with status 1.
    if(args.length > 0) {
      printReport = false;
      HashMap parameters = TestUtils.parseInputParameters(args);
      for(Iterator i = parameters.keySet().iterator(); i.hasNext();) {
        String parameter = (String)i.next();
        String value = (String)parameters.get(parameter);
        if(parameter.equals("all_indexes"))           { reportTable = true;       } 
        else if(parameter.equals("extra_indexes"))    { reportExtra = true;       }
        else if(parameter.equals("changed_indexes"))  { reportChanged = true;     }
        else if(parameter.equals("missing_indexes"))  { reportMissing = true;     } 
        else if(parameter.equals("index_statics"))    { reportStatistics = true;  } 
        else if(parameter.equals("index_fix_sql"))    { reportIndexFix = true;    } 
        else if(parameter.equals("table_fix_sql"))    { reportTableFix = true;    } 
        else { 
          printUsage();
          System.exit(1);
        }
      }
    }
    
    // With no arguments the default covers extra, changed and missing indexes only.
    if(printReport) {
      reportExtra = reportChanged = reportMissing = true;
    }
    
    // get everything
    AustinContext ctx =  AustinContext.getInitializedContext("trigo", "Admin");
    SystemDB sysDb = new SystemDB(ctx);
        
    if(reportTable)         { System.out.println(sysDb.reportAllTableIndexes());    }
    if(reportExtra)         { System.out.println(sysDb.reportExtraIndexes());       }
    if(reportChanged)       { System.out.println(sysDb.reportChangedIndexes());     }
    if(reportMissing)       { System.out.println(sysDb.reportMissingIndexes());     }
    if(reportStatistics)    { System.out.println(sysDb.reportIndexStatistics());    }
    if(reportIndexFix)      { System.out.println(sysDb.getIndexFixSql());           }
    if(reportTableFix)      { System.out.println(sysDb.getTableFixSql());           }
    System.exit(0);
  }
}
