/*
 * Describes the tctg_tmt_test_multi_row table and reads and writes its rows. Static collections
 * hold the column, index and DDL metadata used by schema tooling, and static methods insert,
 * delete and query rows through the context's database layer. A long value string is spread over
 * several rows: insert cuts it into overlapping chunks numbered by row order. process, which every
 * query here runs through the shared inst() processor, groups those chunks by item, node, version
 * and order and joins them back onto the first chunk. Writer and reader must agree on the
 * 1000-character chunk size and the 80-character overlap.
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
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One shared instance acts both as the table description and as the result-set processor that
 * turns query rows into GenCtgTmtTestMultiRow objects.
 */
public class GenCtgTmtTestMultiRowTable implements IRsProcessor, IGenDBTable {

    //
    // interface: IGenDBTable
    //
    /** get the name of the table. */
    public String getTableName() {
        return "tctg_tmt_test_multi_row";
    }

    /** get the columns in the table. */
    public ArrayList getColumns() { return tableColumns; }

    /** get all the indexes in the table based on the schema. */
    public HashMap getIndexes() { return indexes; }   

    /** get all the indexes in the order as in the schema. */
    public ArrayList getIndexList() { return indexList; }
    
    /**
     * Looks the name up in indexInfo and returns its TYPE entry, or null for an unknown name;
     * names match exactly, and the indexes here are stored in upper case such as ICTG_TMT_0.
     */
    public String getIndexType(String indexName) {
        String indexType = null;
        HashMap indexDetails = (HashMap) indexInfo.get(indexName);
        if (null != indexDetails) {
            indexType = (String) indexDetails.get("TYPE");
        }
        return indexType;
    }
    
    /** returns true if the index is unique */
    public boolean isIndexUnique(String indexName) {
        String indexType = getIndexType(indexName); 

        // Only UNIQUE_INDEX and UNIQUE_KEY count; both indexes defined below are NON_UNIQUE_INDEX,
        // and an unknown name gives a null type, so each of these yields false.
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
    }
    
    /** get columns for a specific index. */
    public ArrayList getIndexColumns(String indexName) { return (ArrayList) getIndexes().get(indexName);} 

    /** get the sql to drop the table. */
    public String getDropSql() { 
        // Returns null when tableInfo is null or has no DROP_STMT entry; the two getters below
        // follow the same rule for their own keys.
        String sql = null;
        if (null != tableInfo) 
            sql = (String) tableInfo.get("DROP_STMT");
        return sql;
    }
    
    /** get the sql to create the table. */
    public String getCreateSql() { 
        String sql = null;
        if (null != tableInfo) 
            sql = (String) tableInfo.get("CREATE_STMT");
        return sql;
    }

    /** get the sql to create the synonym for the table. */
    public String getSynonymSql() {
        String sql = null;
        if (null != tableInfo) 
            sql = (String) tableInfo.get("SYNONYM_STMT");
        return sql;
    }
    
    /** get the sql to drop the index. */
    public String getIndexDropSql(String indexName) {
        // An index name missing from indexInfo yields null here, as it does in getIndexCreateSql.
        String sql = null;
        HashMap indexDetails = (HashMap) indexInfo.get(indexName);
        if (null != indexDetails) 
            sql = (String) indexDetails.get("DROP_STMT");
        return sql;
    }
    
    /** get the sql to create the index. */
    public String getIndexCreateSql(String indexName) {
        String sql = null;
        HashMap indexDetails = (HashMap) indexInfo.get(indexName);
        if (null != indexDetails) 
            sql = (String) indexDetails.get("CREATE_STMT");
        return sql;
    }
    
    private static Logger logger = Logger.getLogger(
        GenCtgTmtTestMultiRowTable.class.getName());
    
    //
    // definition of table column metadata
    //
    
    public static HashMap indexes = new HashMap();
    /**
     * Keeps the index names in declaration order, which the indexes HashMap does not preserve.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One HashMap per column with NAME, TYPE and LENGTH keys, listed in the same order as the
     * CREATE statement's columns.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the table-level statements under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps each index name to a HashMap with TYPE, DROP_STMT and CREATE_STMT entries.
     */
    public static HashMap indexInfo = new HashMap();
    static {
        
        
        // LENGTH holds precision and scale as "9, 0" for number columns, a character count for
        // varchar2 and an empty string for the date column.
        HashMap column = new HashMap ();
        column.put("NAME", "tmt_company_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_catalog_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_item_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_node_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_type");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "100");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_value_numeric");
        column.put("TYPE", "number");
        column.put("LENGTH", "38, 8");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_value_string");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "3000");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_value_date");
        column.put("TYPE", "date");
        column.put("LENGTH", "");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_version_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_next_version_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_order");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_parent_order");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);
        column = new HashMap ();
        column.put("NAME", "tmt_row_order");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column); 

        //
        // table and index creation statements
        //
        tableInfo.put("DROP_STMT", "\n drop table tctg_tmt_test_multi_row cascade constraints;");
        // The statement ends with a {0} placeholder after the column list, so it has to be filled
        // in before it can run.
        tableInfo.put("CREATE_STMT", "\n create table tctg_tmt_test_multi_row\n ( \n     tmt_company_id                number(9, 0),\n     tmt_catalog_id                number(9, 0),\n     tmt_item_id                   number(9, 0),\n     tmt_node_id                   number(9, 0),\n     tmt_type                      varchar2(100),\n     tmt_value_numeric             number(38, 8),\n     tmt_value_string              varchar2(3000),\n     tmt_value_date                date,\n     tmt_version_id                number(9, 0),\n     tmt_next_version_id           number(9, 0),\n     tmt_order                     number(9, 0),\n     tmt_parent_order              number(9, 0),\n     tmt_row_order                 number(9, 0)\n ) {0};\n \n ");
        // Two statements in one string: the synonym tmt is dropped first and then recreated for
        // this table.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym tmt;\n create synonym tmt for tctg_tmt_test_multi_row;\n \n ");
        
        
        // Each index is registered in three places, its upper-case column list in indexes, its
        // name in indexList and its type and statements in indexInfo, so adding an index means
        // updating all three.
        HashMap indexDetails = new HashMap(); 
        /* indexColumns is a list of column names that belongs to a specific index */  
        ArrayList indexColumns = new ArrayList();
        indexColumns.add("TMT_NODE_ID");
        indexColumns.add("TMT_NEXT_VERSION_ID");
        indexColumns.add("TMT_VERSION_ID");
        indexColumns.add("TMT_CATALOG_ID");
        indexColumns.add("TMT_ITEM_ID");
        indexes.put("ICTG_TMT_0", indexColumns);
        indexList.add("ICTG_TMT_0");
        indexDetails.put("TYPE", "NON_UNIQUE_INDEX");
        indexDetails.put("DROP_STMT", "drop index ictg_tmt_0;");
        indexDetails.put("CREATE_STMT", "create index ictg_tmt_0 on tctg_tmt_test_multi_row (\n         tmt_node_id,\n         tmt_next_version_id,\n         tmt_version_id,\n         tmt_catalog_id,\n         tmt_item_id\n )\n {0};");
        indexInfo.put("ICTG_TMT_0", indexDetails);
        // Same five columns as ICTG_TMT_0 but led by item id instead of node id.
        indexDetails = new HashMap(); 
        /* indexColumns is a list of column names that belongs to a specific index */  
        indexColumns = new ArrayList();
        indexColumns.add("TMT_ITEM_ID");
        indexColumns.add("TMT_CATALOG_ID");
        indexColumns.add("TMT_NEXT_VERSION_ID");
        indexColumns.add("TMT_VERSION_ID");
        indexColumns.add("TMT_NODE_ID");
        indexes.put("ICTG_TMT_1", indexColumns);
        indexList.add("ICTG_TMT_1");
        indexDetails.put("TYPE", "NON_UNIQUE_INDEX");
        indexDetails.put("DROP_STMT", "drop index ictg_tmt_1;");
        indexDetails.put("CREATE_STMT", "create index ictg_tmt_1 on tctg_tmt_test_multi_row (\n         tmt_item_id,\n         tmt_catalog_id,\n         tmt_next_version_id,\n         tmt_version_id,\n         tmt_node_id\n )\n {0};");
        indexInfo.put("ICTG_TMT_1", indexDetails);
    
    } // static 

    /**
     * Overlap between chunks of a split value: each continuation row repeats the last 80
     * characters of the chunk before it, and process drops its first 80 characters when rejoining.
     */
    public static final int VALUE_STRING_SEARCH_LENGTH = 80;                    // string search LENGTH
        
    /**
     * Chunk size used by insert; a value of up to 1000 characters stays on one row.
     */
    public static final int VALUE_STRING_MAX_CHARS_ON_ROW = 1000;               // maximum length of column

    /**
     * These defaults replace SQL NULLs in processRecord, so -1 and empty strings in a row can mean
     * the column was NULL.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int CATALOG_ID_DEFAULT_VALUE = -1;
    public static int ITEM_ID_DEFAULT_VALUE = -1;
    public static int NODE_ID_DEFAULT_VALUE = -1;
    public static String TYPE_DEFAULT_VALUE = "";
    public static double VALUE_NUMERIC_DEFAULT_VALUE = -1;
    public static String  VALUE_STRING_DEFAULT_VALUE = "";
    public static Date VALUE_DATE_DEFAULT_VALUE = null;
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
    public static int ORDER_DEFAULT_VALUE = -1;
    public static int PARENT_ORDER_DEFAULT_VALUE = -1;
    public static int ROW_ORDER_DEFAULT_VALUE = -1;
        

    /**
     * toArray copies into an array of this array's runtime type, which the casts to
     * GenCtgTmtTestMultiRow[] in the query methods depend on.
     */
    private Object[] _arrayTypeObj = GenCtgTmtTestMultiRow.EMPTY_ARRAY;
            
    /**
     * process keeps all its working state in local variables, so this single instance serves every
     * query.
     */
    private static GenCtgTmtTestMultiRowTable _inst = new GenCtgTmtTestMultiRowTable();

    public static IRsProcessor inst() { return _inst; }
              
    /**
     * Reads the whole result set, sets aside continuation chunks, then appends them to their first
     * chunks and returns the rows as an array; no rows give an empty array.
     */
    public Object process(AustinContext context, ResultSet rs) 
    throws AustinException, SQLException {

        //a list of items
        ArrayList rsList = new ArrayList();

        //a map, key is the order, value is the list of continuation rows
        HashMap orderList = new HashMap();

        //a map, key is the order , value is the index in the rsList array
        HashMap orderIndex = new HashMap();

        GenCtgTmtTestMultiRow row;
        String rowOrder;
        Object[] objArray;
        int index = 0;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");


        //
        // read all rows of the resultset.
        //
        while (rs.next()) {
            //
            // process a record of the resultset.
            //
            row = processRecord(context, rs);
            //The order to be used to build a hashmap
            
            rowOrder = "" + row.getItemId() + "|" + row.getNodeId()
                       + "|" + row.getVersionId() + "|" + row.getOrder();
            
            //If the row is valid
            if (row != null) { //ok to add
                // -1 marks a value that fitted on one row, 0 the first chunk of a split value and
                // any positive number a continuation; a row with another negative row order
                // matches none of the branches and is left out.
                int rowOrd = row.getRowOrder();
                if (rowOrd == -1) { //just send it back
                    rsList.add(row);
                    ++index;
                } else
                if (rowOrd == 0) {//this is the first
                    rsList.add(row);
                    // Records where the first chunk sits in rsList; index counts only rows added
                    // to rsList, not continuations.
                    orderIndex.put(rowOrder, new Integer(index));//position of the row in the rsList
                    ++index;
                } else
                if (rowOrd > 0) { //just add it to the holding array
                    // Continuations are grouped by the key built above, for example "12|3|5|0" for
                    // item 12, node 3, version 5, order 0.
                    ArrayList l = (ArrayList)orderList.get(rowOrder);
                    if (l == null) {//create a new list
                        l = new ArrayList();
                        orderList.put(rowOrder, l);
                    }
                    l.add(row);
                }
                
                //at this point subsequent rows are on a separate hashmap
            }
                

        }
        
        ArrayList list;
        
        // Each group changes only its own first-chunk row, so the arbitrary HashMap iteration
        // order does not affect the result.
        Iterator keys = orderList.keySet().iterator();
        while (keys.hasNext()) {
            rowOrder = (String)keys.next();
            list = (ArrayList)orderList.get(rowOrder);
            index = ((Integer)orderIndex.get(rowOrder)).intValue();
            if(list == null) continue;
            
            // These are unordered, so sort them by row order
            Collections.sort(list, new RowOrderComparator());
            int size = list.size();
            StringBuffer buff = new StringBuffer();
            for(int i=0; i<size ; i++){
                GenCtgTmtTestMultiRow t = (GenCtgTmtTestMultiRow)list.get(i);
                // For a 2500-character value stored as chunks of 1000, 1000 and 660 characters,
                // this appends 920 and 580 characters to the first 1000, giving back all 2500.
                buff.append(t.getValueString().substring(VALUE_STRING_SEARCH_LENGTH));
            }
            row = (GenCtgTmtTestMultiRow)rsList.get(index);
            // The joined text is written into the first-chunk row already held in rsList, so the
            // returned array has one entry per value instead of one per chunk.
            row.setValueString(row.getValueString() +  buff);
        }
            
        objArray = rsList.toArray(_arrayTypeObj);

        
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
                
        return objArray;

    }               
    
    //Returns a single row of the table
    public static GenCtgTmtTestMultiRow processRecord(AustinContext context, ResultSet rs) 
        throws AustinException, SQLException
    {

        int iField;
        String sField;
        String sNum; 

        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0; a real 0
        // is kept and a NULL becomes the -1 default. The numeric and date columns are read as text
        // and converted, by parseDouble and by the context's date conversion.
        GenCtgTmtTestMultiRow row = new GenCtgTmtTestMultiRow(
            (iField = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : iField) : iField,
            (iField = rs.getInt(2)) == 0 ? (rs.wasNull() ? CATALOG_ID_DEFAULT_VALUE : iField) : iField,
            (iField = rs.getInt(3)) == 0 ? (rs.wasNull() ? ITEM_ID_DEFAULT_VALUE : iField) : iField,
            (iField = rs.getInt(4)) == 0 ? (rs.wasNull() ? NODE_ID_DEFAULT_VALUE : iField) : iField,
            (sField = rs.getString(5)) == null ? TYPE_DEFAULT_VALUE : sField,
            (sNum = rs.getString(6)) == null ? VALUE_NUMERIC_DEFAULT_VALUE : Double.parseDouble(sNum+""),
            (sField = rs.getString(7)) == null ? VALUE_STRING_DEFAULT_VALUE : sField,
            (sNum = rs.getString(8)) == null ? VALUE_DATE_DEFAULT_VALUE : context.getDateContext().dateFromDB(sNum+""),
            (iField = rs.getInt(9)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : iField) : iField,
            (iField = rs.getInt(10)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : iField) : iField,
            (iField = rs.getInt(11)) == 0 ? (rs.wasNull() ? ORDER_DEFAULT_VALUE : iField) : iField,
            (iField = rs.getInt(12)) == 0 ? (rs.wasNull() ? PARENT_ORDER_DEFAULT_VALUE : iField) : iField
        );

        // Read with no NULL check, so a NULL row order arrives as 0, the value getInt gives for
        // NULL, and process treats that row as a first chunk.
        row.setRowOrder(rs.getInt(13));
        
        return row;
    }
    
    
    /**
     * Runs the given SQL and passes the rows through process, so its select list must deliver the
     * thirteen columns at the positions processRecord reads.
     */
    public static GenCtgTmtTestMultiRow[] execDynQuery(AustinContext context, String sql)
    throws AustinException 
    {
        
        return (GenCtgTmtTestMultiRow[]) context.getDBContext().newQuery(sql).execute(inst());
    
    }

    /**
     * Splits the value string into chunks of 1000 characters, each starting 920 after the previous
     * one, and stores each as its own row numbered from 0; a value that fits in one chunk is
     * stored once with row order -1.
     */
    public static void insert(AustinContext context, 
                GenCtgTmtTestMultiRow row) 
        throws AustinException {
        
        // Check if the valueString is longer than VALUE_STRING_MAX_CHARS_ON_ROW;
        // if so, split it into chunks overlapping by VALUE_STRING_SEARCH_LENGTH

            boolean done = false;
            boolean multi_record = false;
            GenCtgTmtTestMultiRow wRow = row; //local auto var
            String wStr = wRow.getValueString();
            
            HashMap arr = new HashMap();
            
            int pos = 0;
            if(wStr != null){
                do {
                    // Start is pos times 920: 0, 920, 1840 and so on, so each chunk begins 80
                    // characters before the previous one ended.
                    int beg = VALUE_STRING_MAX_CHARS_ON_ROW*pos - pos*VALUE_STRING_SEARCH_LENGTH;
                    int end = beg + VALUE_STRING_MAX_CHARS_ON_ROW;
                    String val;
                    int len = wStr.length();

                    // The chunk that reaches the end of the string is the last; a string of
                    // exactly 1000 characters, or an empty string, yields one chunk.
                    if (end >= len) {
                        end = len;
                        done =  true;
                    }
                    val = wStr.substring(beg, end);
                    arr.put(Integer.toString(pos), val);
                    if (pos>0) multi_record = true;
                    pos++;
                } while (done == false);
            }
            // A null value string also takes this branch, since the chunk map stays empty.
            if (multi_record == false) {
                wRow.setRowOrder(-1);
                _insert(context, wRow);
            } else {
                //go this route
                done = false;
                pos = 0;
                // Inserts chunks 0, 1, 2 and so on until the map has no entry for pos. The
                // caller's row object is reused, so afterwards its value string is null from the
                // final lookup and its row order is the last chunk's number.
                do {
                    
                    done = true; //terminate at 0 records
                    if (wStr != null) {
                        String val = (String)arr.get(Integer.toString(pos));
                        if (val != null) done = false;
                        /*
                        ** Set this to column, and update
                        */
                        wRow.setValueString(val);
                     } 

                    if (!done) {
                        wRow.setRowOrder(pos);
                        _insert(context, wRow); //insert the record
                    }
                    pos++;
                } while (!done) ;
            }
            return;
    }

    /**
     * Writes one physical row with no splitting; insert calls this once per chunk. The ints and
     * strings are passed in two arrays whose order must match the parameters of the insert query
     * in QueryXML.
     */
    public static int _insert(AustinContext context, 
                GenCtgTmtTestMultiRow row) 
        throws AustinException {

        int updateCount = 0;
        GenCtgTmtTestMultiRow wRow = row; //local auto var
        
        String errMsg = "Failed to insert '" +
            "GenCtgTmtTestMultiRow" + "' object.";
        
        int intData[] = null;
        String charData[] = null;

        intData = new int[] {
            wRow.getCompanyId(),
            wRow.getCatalogId(),
            wRow.getItemId(),
            wRow.getNodeId(),
            wRow.getVersionId(),
            wRow.getNextVersionId(),
            wRow.getOrder(),
            wRow.getParentOrder(),
            wRow.getRowOrder()       
        };

        charData = new String[] {
           wRow.getType(),
           wRow.getValueNumeric() == Double.MIN_VALUE ? null : wRow.getValueNumeric()+"",
           wRow.getValueString(),
           context.getDateContext().formatJava4DBDateTime(wRow.getValueDate())
        };
        
        int outputCount = 0;
 
        updateCount = context.getDBContext().executeUpdate(
                              QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_INSERT,
                              intData, 
                              charData, 
                              errMsg);

        // Zero inserted rows is treated as a failure and reported with the same message passed to
        // the update.
        if (updateCount == 0) 
            throw new AustinException(errMsg);

        return updateCount;
    }

    /**
     * Removes every row of an item within a company, chunks included, and returns how many rows
     * went; unlike _insert, a count of zero raises no error.
     */
    public static int delByItem(AustinContext context, 
                int companyId,
                int itemId)
        throws AustinException {

        int updateCount = 0;

                   
        int intData[] = null;

        intData = new int[] {
            companyId,
            itemId         
        };

        updateCount = context.getDBContext().executeUpdate( 
                              QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEM,
                              intData, 
                              null, 
                              "Failed to execute 'delByItem' " + 
                              "on 'GenCtgTmtTestMultiRow'.");
        
        return updateCount;
    }

 /**
  * Same pattern, narrowed to one catalog and version; the int array order must match the query's
  * parameters.
  */
 public static int delByItemVersion(AustinContext context, 
                int companyId,
                int catalogId,
                int itemId,
                int versionId)
        throws AustinException {

        int updateCount = 0;

                   
        int intData[] = null;

        intData = new int[] {
            companyId,
            catalogId,
            itemId,
            versionId         
        };

        updateCount = context.getDBContext().executeUpdate( 
                              QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEMVERSION,
                              intData, 
                              null, 
                              "Failed to execute 'delByItemVersion' " + 
                              "on 'GenCtgTmtTestMultiRow'.");
        
        return updateCount;
    }
  /**
   * Deletes an item's rows for one node across all versions.
   */
  public static int delByItemNode(AustinContext context, 
                int companyId,
                int itemId,
                int nodeId)
        throws AustinException {

        int updateCount = 0;

                   
        int intData[] = null;

        intData = new int[] {
            companyId,
            itemId,
            nodeId        
        };

        updateCount = context.getDBContext().executeUpdate( 
                              QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEMNODE,
                              intData, 
                              null, 
                              "Failed to execute 'delByItemNode' " + 
                              "on 'GenCtgTmtTestMultiRow'.");
        
        return updateCount;
    }
  /**
   * Narrowest delete: one node of an item for one version and next-version pair.
   */
  public static int delByItemNodeVersion(AustinContext context, 
                int companyId,
                int itemId,
                int nodeId,
                int versionId,
                int nextVersionId)
        throws AustinException {

        int updateCount = 0;

                   
        int intData[] = null;

        intData = new int[] {
            companyId,
            itemId,
            nodeId,
            versionId,
            nextVersionId       
        };

        updateCount = context.getDBContext().executeUpdate( 
                              QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYITEMNODEVERSION,
                              intData, 
                              null, 
                              "Failed to execute 'delByItemNodeVersion' " + 
                              "on 'GenCtgTmtTestMultiRow'.");
        
        return updateCount;
    }
  /**
   * Deletes every row of a catalog within a company.
   */
  public static int delByCatalogId(AustinContext context, 
                int companyId,
                int catalogId)
        throws AustinException {

        int updateCount = 0;

                   
        int intData[] = null;

        intData = new int[] {
            companyId,
            catalogId    
        };

        updateCount = context.getDBContext().executeUpdate( 
                              QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_DELBYCATALOGID,
                              intData, 
                              null, 
                              "Failed to execute 'delByCatalogId' " + 
                              "on 'GenCtgTmtTestMultiRow'.");
        
        return updateCount;
    }
  
    /**
     * Returns all rows for one item version, with split values already joined by process, or an
     * empty array when none match.
     */
    public static GenCtgTmtTestMultiRow[] getByItemVersion(AustinContext context,
                int companyId,
                int catalogId,
                int itemId,
                int versionId)
        throws AustinException {

        int intData[] = null;
        String charData[] = null;

        intData = new int[] {
            companyId,
            catalogId,
            itemId,
            versionId
        };

        // get the query instance.
        String errMsg = "Failed to execute 'getByItemVersion' " +
                        "on 'GenCtgTmtTestMultiRow'.";

                            
        IQuery q = context.getDBContext().newQuery(
                              QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_GETBYITEMVERSION, 
                              intData, 
                              charData);
        q.setErrMsg(errMsg);

        // execute the query.
        return (GenCtgTmtTestMultiRow[]) q.execute(inst());

    }

    /**
     * Because process joins the chunks, a value split over several rows still counts as one result
     * here. More than one result throws and none returns null.
     */
    public static GenCtgTmtTestMultiRow getByItemNodeVersion(AustinContext context,
                int companyId,
                int catalogId,
                int itemId,
                int nodeId,
                int versionId)
        throws AustinException {

        int intData[] = null;
        String charData[] = null;

        intData = new int[] {
            companyId,
            catalogId,
            itemId,
            nodeId,
            versionId
        };

        // get the query instance.
        String errMsg = "Failed to execute 'getByItemNodeVersion' " +
                        "on 'GenCtgTmtTestMultiRow'.";

                            
        IQuery q = context.getDBContext().newQuery(
                              QueryXML.GEN_CTG_TMT_TEST_MULTI_ROW_GETBYITEMNODEVERSION, 
                              intData, 
                              charData);
        q.setErrMsg(errMsg);

        // execute the query.
        Object rs = q.execute(inst());

        GenCtgTmtTestMultiRow[] rsVal = (GenCtgTmtTestMultiRow[]) rs;
        if (rsVal.length > 1) {
            throw new AustinException(
                "Too many values returned by " + 
                "GenCtgTmtTestMultiRow.getByItemNodeVersion" +
                "(...).");
        }
        
        if (rsVal.length == 1) 
          return rsVal[0]; 
        else 
          return null;

    }

    /**
     * Orders rows by ascending row order, the chunk number written by insert.
     */
    class RowOrderComparator implements Comparator {
        public int compare(Object obj1, Object obj2) {
            GenCtgTmtTestMultiRow n1 = (GenCtgTmtTestMultiRow)obj1;
            GenCtgTmtTestMultiRow n2 = (GenCtgTmtTestMultiRow)obj2;
            return ( n1.getRowOrder() - n2.getRowOrder());
        }
        public boolean compare(Object obj) {
            return false;
        }
    }
 
}
