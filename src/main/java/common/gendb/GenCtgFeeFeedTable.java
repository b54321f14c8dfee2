/*
 * Describes the tctg_fee_feed table and turns its rows into GenCtgFeeFeed objects. A static
 * initializer fills shared maps with the column list, the table's DDL texts, five indexes and a
 * primary key, and the IGenDBTable getters read them back. The static query methods bind an int
 * array and a String array to named statements from QueryXML and run them through the context's
 * database context. Reads pass the shared instance as the result-set processor, whose process
 * method builds each object through processRecord and swaps SQL NULLs for the default-value
 * fields. Inserts and update throw when no row changes, and single-row lookups throw on more than
 * one match.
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
import java.util.HashMap;

/**
 * Serves both as the result-set processor used by the read methods and as the table description
 * used for DDL. All table data sits in static fields, so every instance reports the same metadata.
 */
public class GenCtgFeeFeedTable implements IRsProcessor, IGenDBTable
{
      private static Logger logger = Logger.getLogger(GenCtgFeeFeedTable.class.getName());
      /**
       * Maps an upper-case index name to its ordered list of upper-case column names. Only the
       * static block below fills it, and getIndexes returns the map itself.
       */
      public static HashMap indexes = new HashMap();
      /**
       * Keeps index names in the order the static block adds them: ICTG_FEE_0 to ICTG_FEE_4, then
       * FEE_0_PK. A caller that walks this list creates or drops the indexes in that order.
       */
      public static ArrayList indexList = new ArrayList();
      /**
       * Holds one map per column with NAME, TYPE and LENGTH keys, in table order. This order
       * matches the result-set positions 1 to 18 that processRecord reads.
       */
      public static ArrayList tableColumns = new ArrayList();
      /**
       * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT texts, which the three SQL
       * getters look up by key.
       */
      public static HashMap tableInfo = new HashMap();
      /**
       * Maps an index name to a map with TYPE, DROP_STMT and CREATE_STMT keys. getIndexType,
       * isIndexUnique and both index SQL getters look names up here.
       */
      public static HashMap indexInfo = new HashMap();
      /**
       * Typed empty array passed to toArray in process. Its runtime type sets the runtime type of
       * the array that process returns, which the read methods then cast.
       */
      private Object[] _arrayTypeObj = GenCtgFeeFeed.EMPTY_ARRAY;
      /**
       * The one shared processor that every read method hands to query.execute. It keeps no
       * per-query state, because process holds its list in a local variable.
       */
      private static GenCtgFeeFeedTable _inst = new GenCtgFeeFeedTable();

      public String getTableName()
      {
         return "tctg_fee_feed";
      }

      public ArrayList getColumns()
      {
        // Returns the shared list itself, not a copy, so changes made by a caller are seen by all
        // later callers.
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
       * Returns the TYPE text stored for the index, or null when the name is not in indexInfo.
       * HashMap keys are case-sensitive, so the name must be upper case as stored, for example
       * 'ICTG_FEE_0'.
       */
      public String getIndexType(String indexName)
      {
        HashMap index = (HashMap) indexInfo.get(indexName);
        if (null != index)
        {
          return (String) index.get("TYPE");
        }
        return null;
      }

      /**
       * Only the two unique type strings count. Every index the static block defines is
       * NON_UNIQUE_INDEX or PRIMARY_KEY, so this returns false for each of them, FEE_0_PK
       * included. An unknown name gives a null type and also false.
       */
      public boolean isIndexUnique(String indexName)
      {
        String indexType = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(indexType) ||  "UNIQUE_KEY".equals(indexType);
      }

      /**
       * Returns the same list object held in indexes, or null for an unknown name. Editing the
       * returned list changes what every later caller sees.
       */
      public ArrayList getIndexColumns(String indexName)
      {
        return (ArrayList) getIndexes().get(indexName);
      }

      /**
       * tableInfo is filled once when the class loads, so this getter and the next two return
       * fixed texts. A key missing from the map would give null.
       */
      public String getDropSql()
      {
         if (null != tableInfo)
         {
            return (String) tableInfo.get("DROP_STMT");
         }
         return null;
      }

      public String getCreateSql()
      {
         if (null != tableInfo)
         {
            return (String) tableInfo.get("CREATE_STMT");
         }
         return null;
      }

      /**
       * The returned text holds two statements in one string: a drop synonym followed by a create
       * synonym. Whatever runs it receives both at once.
       */
      public String getSynonymSql()
      {
         if (null != tableInfo)
         {
            return (String) tableInfo.get("SYNONYM_STMT");
         }
         return null;
      }

      /**
       * Gives null for an unknown index name. For FEE_0_PK the drop text is an alter table drop
       * constraint, not a drop index.
       */
      public String getIndexDropSql(String indexName)
      {
         HashMap index = (HashMap) indexInfo.get(indexName);
         if (null != index)
         {
            return (String) index.get("DROP_STMT");
         }
         return null;
      }

      /**
       * The creation texts of the five ICTG_FEE indexes end with a {0} placeholder that nothing in
       * this class fills, so callers get it unreplaced. The primary key text has no placeholder.
       */
      public String getIndexCreateSql(String indexName)
      {
         HashMap index = (HashMap) indexInfo.get(indexName);
         if (null != index)
         {
            return (String) index.get("CREATE_STMT");
         }
         return null;
      }

      /**
       * Returns the shared instance typed as IRsProcessor, which is the type query.execute takes.
       */
      public static IRsProcessor inst()
      {
          return _inst;
      }

      /**
       * Reads the result set once from its current position, builds one GenCtgFeeFeed per row
       * through processRecord and keeps them in row order. With no rows, toArray returns the
       * zero-length typed array rather than null, so getById and getByName can test the length
       * directly.
       */
      public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
      {
          ArrayList result = new ArrayList();
          int cnt = 0;
          // The begin and end markers wrap only the row loop. An exception thrown inside the loop
          // leaves process before endIteration runs.
          context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
          // Calls next until it returns false, so all remaining rows are consumed. The caller
          // learns the row count only from the length of the returned array.
          while( rs.next() )
          {
             cnt++;
             GenCtgFeeFeed row = processRecord(context, rs);
             if (row != null)
             {
                result.add(row);
             }
          }

          // The typed empty array makes toArray return a GenCtgFeeFeed[]
          Object[] values = result.toArray(_arrayTypeObj);
          context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

          return values;
      }


   static {
           // Each block below registers one index in three places under the same upper-case key:
           // its column list in indexes, its name in indexList, and its type and SQL in indexInfo.
           // An index added to only some of these makes the getters disagree.
           HashMap indexChildMap19 = new HashMap();
           ArrayList indexGrandChildList19  = new ArrayList();
           indexGrandChildList19.add("FEE_FEED_ID");
           indexGrandChildList19.add("FEE_COMPANY_ID");
           indexes.put("ICTG_FEE_0", indexGrandChildList19);
           indexList.add("ICTG_FEE_0");
           indexChildMap19.put("TYPE", "NON_UNIQUE_INDEX");
           indexChildMap19.put("DROP_STMT", "drop index ictg_fee_0;");
           indexChildMap19.put("CREATE_STMT", "create index ictg_fee_0 on tctg_fee_feed (\n         fee_feed_id,\n         fee_company_id\n )\n {0};");
           indexInfo.put("ICTG_FEE_0", indexChildMap19);

           HashMap indexChildMap20 = new HashMap();
           ArrayList indexGrandChildList20  = new ArrayList();
           indexGrandChildList20.add("FEE_CTG_ID");
           indexGrandChildList20.add("FEE_COMPANY_ID");
           indexes.put("ICTG_FEE_1", indexGrandChildList20);
           indexList.add("ICTG_FEE_1");
           indexChildMap20.put("TYPE", "NON_UNIQUE_INDEX");
           indexChildMap20.put("DROP_STMT", "drop index ictg_fee_1;");
           indexChildMap20.put("CREATE_STMT", "create index ictg_fee_1 on tctg_fee_feed (\n         fee_ctg_id,\n         fee_company_id\n )\n {0};");
           indexInfo.put("ICTG_FEE_1", indexChildMap20);

           HashMap indexChildMap21 = new HashMap();
           ArrayList indexGrandChildList21  = new ArrayList();
           indexGrandChildList21.add("FEE_CTR_ID");
           indexGrandChildList21.add("FEE_COMPANY_ID");
           indexes.put("ICTG_FEE_2", indexGrandChildList21);
           indexList.add("ICTG_FEE_2");
           indexChildMap21.put("TYPE", "NON_UNIQUE_INDEX");
           indexChildMap21.put("DROP_STMT", "drop index ictg_fee_2;");
           indexChildMap21.put("CREATE_STMT", "create index ictg_fee_2 on tctg_fee_feed (\n         fee_ctr_id,\n         fee_company_id\n )\n {0};");
           indexInfo.put("ICTG_FEE_2", indexChildMap21);

           HashMap indexChildMap22 = new HashMap();
           ArrayList indexGrandChildList22  = new ArrayList();
           indexGrandChildList22.add("FEE_DATA_SOURCE_ID");
           indexGrandChildList22.add("FEE_COMPANY_ID");
           indexes.put("ICTG_FEE_3", indexGrandChildList22);
           indexList.add("ICTG_FEE_3");
           indexChildMap22.put("TYPE", "NON_UNIQUE_INDEX");
           indexChildMap22.put("DROP_STMT", "drop index ictg_fee_3;");
           indexChildMap22.put("CREATE_STMT", "create index ictg_fee_3 on tctg_fee_feed (\n         fee_data_source_id,\n         fee_company_id\n )\n {0};");
           indexInfo.put("ICTG_FEE_3", indexChildMap22);

           HashMap indexChildMap23 = new HashMap();
           ArrayList indexGrandChildList23  = new ArrayList();
           indexGrandChildList23.add("FEE_COMPANY_ID");
           indexes.put("ICTG_FEE_4", indexGrandChildList23);
           indexList.add("ICTG_FEE_4");
           indexChildMap23.put("TYPE", "NON_UNIQUE_INDEX");
           indexChildMap23.put("DROP_STMT", "drop index ictg_fee_4;");
           indexChildMap23.put("CREATE_STMT", "create index ictg_fee_4 on tctg_fee_feed (\n         fee_company_id\n )\n {0};");
           indexInfo.put("ICTG_FEE_4", indexChildMap23);

           // Registers the primary key like an index, but with type PRIMARY_KEY and alter table
           // statements. Its columns, name and company id, are the only uniqueness the shown DDL
           // declares, so feed id is not declared unique.
           HashMap indexChildMap = new HashMap();
           ArrayList indexGrandChildList  = new ArrayList();
           indexGrandChildList.add("FEE_NAME");
           indexGrandChildList.add("FEE_COMPANY_ID");
           indexes.put("FEE_0_PK", indexGrandChildList);
           indexList.add("FEE_0_PK");
           indexChildMap.put("TYPE", "PRIMARY_KEY");
           indexChildMap.put("DROP_STMT", "alter table tctg_fee_feed drop \n     constraint fee_0_pk;");
           indexChildMap.put("CREATE_STMT", "alter table tctg_fee_feed add \n     constraint fee_0_pk\n         primary key (fee_name, fee_company_id);");
           indexInfo.put("FEE_0_PK", indexChildMap);


           // Column entries are added in the order the create statement lists them, so position n
           // in tableColumns is result-set column n+1 in processRecord.
           HashMap childMap0 = new HashMap();
           childMap0.put("NAME", "fee_company_id");
           childMap0.put("TYPE", "number");
           childMap0.put("LENGTH", "9");
           tableColumns.add(childMap0);

           HashMap childMap1 = new HashMap();
           childMap1.put("NAME", "fee_feed_id");
           childMap1.put("TYPE", "number");
           childMap1.put("LENGTH", "9");
           tableColumns.add(childMap1);

           HashMap childMap2 = new HashMap();
           childMap2.put("NAME", "fee_name");
           childMap2.put("TYPE", "varchar2");
           childMap2.put("LENGTH", "100");
           tableColumns.add(childMap2);

           HashMap childMap3 = new HashMap();
           childMap3.put("NAME", "fee_feed_type");
           childMap3.put("TYPE", "varchar2");
           childMap3.put("LENGTH", "30");
           tableColumns.add(childMap3);

           HashMap childMap4 = new HashMap();
           childMap4.put("NAME", "fee_feed_semantics");
           childMap4.put("TYPE", "varchar2");
           childMap4.put("LENGTH", "30");
           tableColumns.add(childMap4);

           HashMap childMap5 = new HashMap();
           childMap5.put("NAME", "fee_data_source_id");
           childMap5.put("TYPE", "number");
           childMap5.put("LENGTH", "9");
           tableColumns.add(childMap5);

           HashMap childMap6 = new HashMap();
           childMap6.put("NAME", "fee_file_spec_id");
           childMap6.put("TYPE", "number");
           childMap6.put("LENGTH", "9");
           tableColumns.add(childMap6);

           HashMap childMap7 = new HashMap();
           childMap7.put("NAME", "fee_script_path");
           childMap7.put("TYPE", "varchar2");
           childMap7.put("LENGTH", "256");
           tableColumns.add(childMap7);

           HashMap childMap8 = new HashMap();
           childMap8.put("NAME", "fee_ctg_id");
           childMap8.put("TYPE", "number");
           childMap8.put("LENGTH", "9");
           tableColumns.add(childMap8);

           HashMap childMap9 = new HashMap();
           childMap9.put("NAME", "fee_spec_map_id");
           childMap9.put("TYPE", "number");
           childMap9.put("LENGTH", "9");
           tableColumns.add(childMap9);

           HashMap childMap10 = new HashMap();
           childMap10.put("NAME", "fee_ctr_id");
           childMap10.put("TYPE", "number");
           childMap10.put("LENGTH", "9");
           tableColumns.add(childMap10);

           HashMap childMap11 = new HashMap();
           childMap11.put("NAME", "fee_doc_store_path");
           childMap11.put("TYPE", "varchar2");
           childMap11.put("LENGTH", "200");
           tableColumns.add(childMap11);

           HashMap childMap12 = new HashMap();
           childMap12.put("NAME", "fee_fetch_job_id");
           childMap12.put("TYPE", "number");
           childMap12.put("LENGTH", "9");
           tableColumns.add(childMap12);

           HashMap childMap13 = new HashMap();
           childMap13.put("NAME", "fee_load_job_id");
           childMap13.put("TYPE", "number");
           childMap13.put("LENGTH", "9");
           tableColumns.add(childMap13);

           HashMap childMap14 = new HashMap();
           childMap14.put("NAME", "fee_request_id");
           childMap14.put("TYPE", "number");
           childMap14.put("LENGTH", "9");
           tableColumns.add(childMap14);

           HashMap childMap15 = new HashMap();
           childMap15.put("NAME", "fee_charset_name");
           childMap15.put("TYPE", "varchar2");
           childMap15.put("LENGTH", "200");
           tableColumns.add(childMap15);

           HashMap childMap16 = new HashMap();
           childMap16.put("NAME", "fee_extra_attribs");
           childMap16.put("TYPE", "varchar2");
           childMap16.put("LENGTH", "4000");
           tableColumns.add(childMap16);

           HashMap childMap17 = new HashMap();
           childMap17.put("NAME", "fee_object_group_id");
           childMap17.put("TYPE", "number");
           // LENGTH is text copied from the type's argument list, so for this column it holds a
           // precision and scale pair, '9, 0', rather than one number.
           childMap17.put("LENGTH", "9, 0");
           tableColumns.add(childMap17);

           // The Oracle cascade constraints clause also drops foreign-key constraints in other
           // tables that reference this table's keys.
           tableInfo.put("DROP_STMT", "\n drop table tctg_fee_feed cascade constraints;");
           // Declares the primary key inline and ends with a {0} placeholder after the closing
           // parenthesis. Only company id and name are not null, so every other column may hold
           // NULL and is read through the defaults below.
           tableInfo.put("CREATE_STMT", "\n create table tctg_fee_feed\n ( \n     fee_company_id                number(9) not null,\n     fee_feed_id                   number(9),\n     fee_name                      varchar2(100) not null,\n     fee_feed_type                 varchar2(30),\n     fee_feed_semantics            varchar2(30),\n     fee_data_source_id            number(9),\n     fee_file_spec_id              number(9),\n     fee_script_path               varchar2(256),\n     fee_ctg_id                    number(9),\n     fee_spec_map_id               number(9),\n     fee_ctr_id                    number(9),\n     fee_doc_store_path            varchar2(200),\n     fee_fetch_job_id              number(9),\n     fee_load_job_id               number(9),\n     fee_request_id                number(9),\n     fee_charset_name              varchar2(200),\n     fee_extra_attribs             varchar2(4000),\n     fee_object_group_id           number(9, 0),\n     constraint fee_0_pk\n         primary key (fee_name, fee_company_id)\n ) {0};\n \n ");
           tableInfo.put("SYNONYM_STMT", "\n drop synonym fee;\n create synonym fee for tctg_fee_feed;\n \n ");
   }

   /*
   ** Default values for NULL columns of the tctg_fee_feed table.
   */
   public static int COMPANY_ID_DEFAULT_VALUE = -1;
   /**
    * Ints default to -1 and strings to the empty string. These fields are public and not final,
    * and processRecord reads them on each call, so reassigning one changes how later rows map
    * NULL.
    */
   public static int FEED_ID_DEFAULT_VALUE = -1;
   public static String NAME_DEFAULT_VALUE = "";
   public static String FEED_TYPE_DEFAULT_VALUE = "";
   public static String FEED_SEMANTICS_DEFAULT_VALUE = "";
   public static int DATA_SOURCE_ID_DEFAULT_VALUE = -1;
   public static int FILE_SPEC_ID_DEFAULT_VALUE = -1;
   public static String SCRIPT_PATH_DEFAULT_VALUE = "";
   public static int CTG_ID_DEFAULT_VALUE = -1;
   public static int SPEC_MAP_ID_DEFAULT_VALUE = -1;
   public static int CTR_ID_DEFAULT_VALUE = -1;
   public static String DOC_STORE_PATH_DEFAULT_VALUE = "";
   public static int FETCH_JOB_ID_DEFAULT_VALUE = -1;
   public static int LOAD_JOB_ID_DEFAULT_VALUE = -1;
   public static int REQUEST_ID_DEFAULT_VALUE = -1;
   public static String CHARSET_NAME_DEFAULT_VALUE = "";
   public static String EXTRA_ATTRIBS_DEFAULT_VALUE = "";
   public static int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;

    ///
    /// Process a GenCtgFeeFeed record.
    ///
    ///
    /// @param rs The JDBC result set.
    /// @return A single GenCtgFeeFeed object.
    ///
    public static GenCtgFeeFeed processRecord(AustinContext context, ResultSet rs ) 
        throws AustinException
       ,SQLException
    {
        // Columns are read by position 1 to 18, so any query run through this processor must
        // select them in tableColumns order. getInt returns 0 for SQL NULL, so wasNull is checked
        // only when 0 comes back: a stored 0 stays 0, while a NULL becomes the default.
        int i_companyId = rs.getInt(1);
        if (i_companyId == 0)
            if(rs.wasNull()) i_companyId = COMPANY_ID_DEFAULT_VALUE; 
        int i_feedId = rs.getInt(2);
        if (i_feedId == 0)
            if(rs.wasNull()) i_feedId = FEED_ID_DEFAULT_VALUE; 
        // getString returns null for SQL NULL, and the null is swapped for the empty-string
        // default. The built object therefore never holds a null string field.
        String i_name = rs.getString(3);
        if( i_name == null ) i_name = NAME_DEFAULT_VALUE;
        String i_feedType = rs.getString(4);
        if( i_feedType == null ) i_feedType = FEED_TYPE_DEFAULT_VALUE;
        String i_feedSemantics = rs.getString(5);
        if( i_feedSemantics == null ) i_feedSemantics = FEED_SEMANTICS_DEFAULT_VALUE;
        // Worked case: for a row with no data source, getInt(6) gives 0 and wasNull is true, so
        // i_dataSourceId becomes -1. A stored data source id of 0 also gives 0, but wasNull is
        // false, so it stays 0.
        int i_dataSourceId = rs.getInt(6);
        if (i_dataSourceId == 0)
            if(rs.wasNull()) i_dataSourceId = DATA_SOURCE_ID_DEFAULT_VALUE; 
        int i_fileSpecId = rs.getInt(7);
        if (i_fileSpecId == 0)
            if(rs.wasNull()) i_fileSpecId = FILE_SPEC_ID_DEFAULT_VALUE; 
        String i_scriptPath = rs.getString(8);
        if( i_scriptPath == null ) i_scriptPath = SCRIPT_PATH_DEFAULT_VALUE;
        int i_ctgId = rs.getInt(9);
        if (i_ctgId == 0)
            if(rs.wasNull()) i_ctgId = CTG_ID_DEFAULT_VALUE; 
        int i_specMapId = rs.getInt(10);
        if (i_specMapId == 0)
            if(rs.wasNull()) i_specMapId = SPEC_MAP_ID_DEFAULT_VALUE; 
        int i_ctrId = rs.getInt(11);
        if (i_ctrId == 0)
            if(rs.wasNull()) i_ctrId = CTR_ID_DEFAULT_VALUE; 
        String i_docStorePath = rs.getString(12);
        if( i_docStorePath == null ) i_docStorePath = DOC_STORE_PATH_DEFAULT_VALUE;
        int i_fetchJobId = rs.getInt(13);
        if (i_fetchJobId == 0)
            if(rs.wasNull()) i_fetchJobId = FETCH_JOB_ID_DEFAULT_VALUE; 
        int i_loadJobId = rs.getInt(14);
        if (i_loadJobId == 0)
            if(rs.wasNull()) i_loadJobId = LOAD_JOB_ID_DEFAULT_VALUE; 
        int i_requestId = rs.getInt(15);
        if (i_requestId == 0)
            if(rs.wasNull()) i_requestId = REQUEST_ID_DEFAULT_VALUE; 
        String i_charsetName = rs.getString(16);
        if( i_charsetName == null ) i_charsetName = CHARSET_NAME_DEFAULT_VALUE;
        String i_extraAttribs = rs.getString(17);
        if( i_extraAttribs == null ) i_extraAttribs = EXTRA_ATTRIBS_DEFAULT_VALUE;
        // This is the last column read. If a query returns fewer than 18 columns, the driver
        // throws an SQLException at the first position that does not exist.
        int i_objectGroupId = rs.getInt(18);
        if (i_objectGroupId == 0)
            if(rs.wasNull()) i_objectGroupId = OBJECT_GROUP_ID_DEFAULT_VALUE; 

        // The arguments follow the same column order. The constructor gets the substituted
        // defaults, never raw NULLs.
        GenCtgFeeFeed row = new GenCtgFeeFeed(
               i_companyId, 
               i_feedId, 
               i_name, 
               i_feedType, 
               i_feedSemantics, 
               i_dataSourceId, 
               i_fileSpecId, 
               i_scriptPath, 
               i_ctgId, 
               i_specMapId, 
               i_ctrId, 
               i_docStorePath, 
               i_fetchJobId, 
               i_loadJobId, 
               i_requestId, 
               i_charsetName, 
               i_extraAttribs, 
               i_objectGroupId );


        return row;
    }

    ///
    ///
    /// Execute free-form SQL query which returns multiple GenCtgFeeFeed objects.
    ///
    ///
    /// @param context  The austin context for error handling.
    /// @param query    The SQL query text.
    /// @return         The GenCtgFeeFeed objects which matched the query.
    ///
    public static GenCtgFeeFeed[] execDynQuery(AustinContext context, String query )
        throws AustinException
    {
        // Runs caller-supplied SQL text as given, with no bound values, and maps its rows by
        // position. The query must therefore return the 18 columns in table order. The cast works
        // because process builds a GenCtgFeeFeed[].
        return (GenCtgFeeFeed[]) context.getDBContext()
                          .newQuery( query )
                          .execute( inst() );
    }

    ///
    ///
    /// Execute 'insert' statement to insert a row into the tctg_fee_feed table.
    ///
    /// @param context   The austin context for error handling.
    /// @param genCtgFeeFeed  The object holding the values to insert.
    ///
    /// @return The number of rows inserted.
    ///
    public static int insert(AustinContext context, GenCtgFeeFeed genCtgFeeFeed) 
        throws AustinException
    {
        // Feed id is left out of these values, unlike insertAll. Ints and strings are bound from
        // two separate arrays, so each value is tied to GEN_CTG_FEE_FEED_INSERT by its position in
        // its array, not by its name.
        GenCtgFeeFeed _genCtgFeeFeed = genCtgFeeFeed;
        String errMsg = "Failed to insert 'GenCtgFeeFeed' object.";

        int[] intValues = { 
           _genCtgFeeFeed.getCompanyId(), 
           _genCtgFeeFeed.getDataSourceId(), 
           _genCtgFeeFeed.getFileSpecId(), 
           _genCtgFeeFeed.getCtgId(), 
           _genCtgFeeFeed.getSpecMapId(), 
           _genCtgFeeFeed.getCtrId(), 
           _genCtgFeeFeed.getFetchJobId(), 
           _genCtgFeeFeed.getLoadJobId(), 
           _genCtgFeeFeed.getRequestId(), 
           _genCtgFeeFeed.getObjectGroupId() };
        String[] stringValues = { 
           _genCtgFeeFeed.getName(), 
           _genCtgFeeFeed.getFeedType(), 
           _genCtgFeeFeed.getFeedSemantics(), 
           _genCtgFeeFeed.getScriptPath(), 
           _genCtgFeeFeed.getDocStorePath(), 
           _genCtgFeeFeed.getCharsetName(), 
           _genCtgFeeFeed.getExtraAttribs() };

        int rowsUpdated = context.getDBContext()
                            .executeUpdate( QueryXML.GEN_CTG_FEE_FEED_INSERT, intValues, stringValues, errMsg);
        // A count of zero is treated as failure and thrown with the same message, so a normal
        // return is never 0.
        if (rowsUpdated == 0)
        {
            throw new AustinException(errMsg);
        }
        
        return rowsUpdated;
    }

    ///
    ///
    /// Execute 'insert' statement to insert a row, including the feed id, into the tctg_fee_feed table.
    ///
    /// @param context   The austin context for error handling.
    /// @param genCtgFeeFeed  The object holding the values to insert.
    ///
    /// @return The number of rows inserted.
    ///
    public static int insertAll(AustinContext context, GenCtgFeeFeed genCtgFeeFeed) 
        throws AustinException
    {
        // Works like insert, except that feed id is bound second among the ints, right after
        // company id, and GEN_CTG_FEE_FEED_INSERTALL is used. Whatever feed id the object holds,
        // including the -1 default, is what gets bound.
        String errMsg = "Failed to insert 'GenCtgFeeFeed' object using insertAll().";

        GenCtgFeeFeed _genCtgFeeFeed = genCtgFeeFeed;

        int[] intValues = { 
           _genCtgFeeFeed.getCompanyId(), 
           _genCtgFeeFeed.getFeedId(), 
           _genCtgFeeFeed.getDataSourceId(), 
           _genCtgFeeFeed.getFileSpecId(), 
           _genCtgFeeFeed.getCtgId(), 
           _genCtgFeeFeed.getSpecMapId(), 
           _genCtgFeeFeed.getCtrId(), 
           _genCtgFeeFeed.getFetchJobId(), 
           _genCtgFeeFeed.getLoadJobId(), 
           _genCtgFeeFeed.getRequestId(), 
           _genCtgFeeFeed.getObjectGroupId() };
        String[] stringValues = { 
           _genCtgFeeFeed.getName(), 
           _genCtgFeeFeed.getFeedType(), 
           _genCtgFeeFeed.getFeedSemantics(), 
           _genCtgFeeFeed.getScriptPath(), 
           _genCtgFeeFeed.getDocStorePath(), 
           _genCtgFeeFeed.getCharsetName(), 
           _genCtgFeeFeed.getExtraAttribs() };

        int rowsUpdated = context.getDBContext()
                            .executeUpdate( QueryXML.GEN_CTG_FEE_FEED_INSERTALL, intValues, stringValues, errMsg);

        if (rowsUpdated == 0)
        {
            throw new AustinException(errMsg);
        }
        
        return rowsUpdated;
    }


   ///
   /// Get the sequence ID for the 'tctg_fee_feed' table.
   ///
   /// @param context     The austin context for error handling.
   ///
   /// @return      The sequence ID for the table.
   ///
   public static int getSequence(AustinContext context)
      throws AustinException
   {
      String errMsg = "Failed to get sequence for 'GenCtgFeeFeed'";

      // Binds no values and sends the result through Int1DProcessor, which yields an int array.
      // Exactly one value is accepted; an empty result or two values both throw with errMsg.
      IQuery query = context.getDBContext()
         .newQuery( QueryXML.GEN_CTG_FEE_FEED_GETSEQUENCE, null, null );
      query.setErrMsg(errMsg);

      int[] updateRes = (int[]) query.execute( Int1DProcessor.inst() );
      if (updateRes.length != 1)
      {
         throw new AustinException(errMsg);
      }

      return updateRes[0];
   }



   ///
   ///
   /// Delete all rows of a company from the tctg_fee_feed table.
   ///
   /// @param context   The austin context for error handling.
   /// @param companyId  The value for company_id column.
   ///
   public static int delByCompany(AustinContext context, int companyId)
       throws AustinException
   {
      // Unlike insert and update, no check is made on the count: the value from executeUpdate, 0
      // included, is returned unchanged. No string values are bound.
      int[] intValues = {
            companyId
      };

      String errMsg;

      errMsg = "Failed to execute 'delByCompany' on 'GenCtgFeeFeed'.";

                return  context.getDBContext()
                           .executeUpdate( QueryXML.GEN_CTG_FEE_FEED_DELBYCOMPANY, intValues, null, errMsg);
   }



   ///
   ///
   /// Delete a row from the tctg_fee_feed table.
   ///
   /// @param context   The austin context for error handling.
   /// @param feedId  The value for feed_id column.
   ///
   public static int delById(AustinContext context, int feedId)
       throws AustinException
   {
      // Only the feed id is bound, with no company id. As in delByCompany, the returned count is
      // passed through without a zero check.
      int[] intValues = {
            feedId
      };

      String errMsg;

      errMsg = "Failed to execute 'delById' on 'GenCtgFeeFeed'.";

      return  context.getDBContext()
         .executeUpdate( QueryXML.GEN_CTG_FEE_FEED_DELBYID, intValues, null, errMsg);
   }



   ///
   ///
   /// Delete rows from the tctg_fee_feed table.
   ///
   /// @param context   The austin context for error handling.
   /// @param companyId  The value for company_id column.
   /// @param ctgId  The value for ctg_id column.
   /// @param categoryTreeId  The value for category_tree_id column.
   ///
   public static int delByCtgIdCatTreeId(AustinContext context, int companyId, int ctgId, int categoryTreeId)
       throws AustinException
   {
      // The three ints go in this order: company id, ctg id, category tree id. Swapping two of
      // them still compiles but binds each value to the wrong position.
      int[] intValues = {
            companyId 
           ,ctgId 
           ,categoryTreeId 
      };

      String errMsg;

      errMsg = "Failed to execute 'delByCtgIdCatTreeId' on 'GenCtgFeeFeed'.";

                return  context.getDBContext()
                           .executeUpdate( QueryXML.GEN_CTG_FEE_FEED_DELBYCTGIDCATTREEID, intValues, null, errMsg);
   }



   ///
   ///
   /// Execute 'getByCompany' query for 'GenCtgFeeFeed'.
   ///
   /// @param context   The austin context for error handling.
   /// @param companyId  The value for company_id column.
   ///
   /// @return          The rows returned by the query.
   ///
   public static GenCtgFeeFeed[] getByCompany(AustinContext context, int companyId)
      throws AustinException
   {
      // Returns whatever process builds, so no match gives an empty array, not null. stringValues
      // is null, so only the company id is bound.
      int[] intValues = {
          companyId
       };

      String[] stringValues = null;

      String errMsg = "Failed to execute 'getByCompany' on 'GenCtgFeeFeed'.";

      IQuery query = context.getDBContext()
         .newQuery( QueryXML.GEN_CTG_FEE_FEED_GETBYCOMPANY, intValues, stringValues );
      query.setErrMsg( errMsg );

      GenCtgFeeFeed[] results = (GenCtgFeeFeed[]) query.execute( inst() );

      return results;
   }


   ///
   ///
   /// Execute 'getByCatalogId' query for 'GenCtgFeeFeed'.
   ///
   /// @param context   The austin context for error handling.
   /// @param companyId  The value for company_id column.
   /// @param catalogId  The value for catalog_id column.
   ///
   /// @return          The rows returned by the query.
   ///
   public static GenCtgFeeFeed[] getByCatalogId(AustinContext context, int companyId, int catalogId)
      throws AustinException
   {
      // Company id is bound first and catalog id second. The result is every matching row as an
      // array, possibly empty, with no single-row check.
      int[] intValues = {
          companyId 
         ,catalogId 
       };

      String[] stringValues = null;

      String errMsg = "Failed to execute 'getByCatalogId' on 'GenCtgFeeFeed'.";

      IQuery query = context.getDBContext()
         .newQuery( QueryXML.GEN_CTG_FEE_FEED_GETBYCATALOGID, intValues, stringValues );
      query.setErrMsg( errMsg );

      GenCtgFeeFeed[] results = (GenCtgFeeFeed[]) query.execute( inst() );

      return results;
   }


   ///
   ///
   /// Execute 'getByCategoryTreeId' query for 'GenCtgFeeFeed'.
   ///
   /// @param context   The austin context for error handling.
   /// @param companyId  The value for company_id column.
   /// @param categoryTreeId  The value for category_tree_id column.
   ///
   /// @return          The rows returned by the query.
   ///
   public static GenCtgFeeFeed[] getByCategoryTreeId(AustinContext context, int companyId, int categoryTreeId)
      throws AustinException
   {
      // Binds company id then category tree id, in that order, and returns every match with no
      // count check.
      int[] intValues = {
          companyId 
         ,categoryTreeId 
       };

      String[] stringValues = null;

      String errMsg = "Failed to execute 'getByCategoryTreeId' on 'GenCtgFeeFeed'.";

      IQuery query = context.getDBContext()
         .newQuery( QueryXML.GEN_CTG_FEE_FEED_GETBYCATEGORYTREEID, intValues, stringValues );
      query.setErrMsg( errMsg );

      GenCtgFeeFeed[] results = (GenCtgFeeFeed[]) query.execute( inst() );

      return results;
   }


   ///
   ///
   /// Execute 'getById' query for 'GenCtgFeeFeed'.
   ///
   /// @param context   The austin context for error handling.
   /// @param feedId  The value for feed_id column.
   ///
   /// @return          The matching row, or null if there is none.
   ///
   public static GenCtgFeeFeed getById(AustinContext context, int feedId)
      throws AustinException
   {
      // The primary key is name plus company id, and this lookup binds feed id alone, so the
      // schema shown does not prevent two rows from matching. The length check below turns that
      // case into an exception and an empty result into null.
      int[] intValues = {
          feedId
       };

      String[] stringValues = null;

      String errMsg = "Failed to execute 'getById' on 'GenCtgFeeFeed'.";

      IQuery query = context.getDBContext()
         .newQuery( QueryXML.GEN_CTG_FEE_FEED_GETBYID, intValues, stringValues );
      query.setErrMsg( errMsg );

      GenCtgFeeFeed[] results = (GenCtgFeeFeed[]) query.execute( inst() );

      if (results.length > 1)
         throw new AustinException("Too many values returned by GenCtgFeeFeed.getById(...).");
      else if (results.length == 1)
         return results[ 0 ];
      else
         return null;
   }


   ///
   ///
   /// Execute 'getByName' query for 'GenCtgFeeFeed'.
   ///
   /// @param context   The austin context for error handling.
   /// @param companyId  The value for company_id column.
   /// @param name  The value for name column.
   ///
   /// @return          The matching row, or null if there is none.
   ///
   public static GenCtgFeeFeed getByName(AustinContext context, int companyId, String name)
      throws AustinException
   {
      // Company id goes in the int array and name in the string array. With the primary key on
      // these two columns, at most one match follows from the schema, but the same three-way
      // length check still applies.
      int[] intValues = {
          companyId
       };

      String[] stringValues = {
          name
      };

      String errMsg = "Failed to execute 'getByName' on 'GenCtgFeeFeed'.";

      IQuery query = context.getDBContext()
         .newQuery( QueryXML.GEN_CTG_FEE_FEED_GETBYNAME, intValues, stringValues );
      query.setErrMsg( errMsg );

      GenCtgFeeFeed[] results = (GenCtgFeeFeed[]) query.execute( inst() );

      if (results.length > 1)
         throw new AustinException("Too many values returned by GenCtgFeeFeed.getByName(...).");
      else if (results.length == 1)
         return results[ 0 ];
      else
         return null;
   }


   ///
   ///
   /// Execute 'getByDataSrcId' query for 'GenCtgFeeFeed'.
   ///
   /// @param context   The austin context for error handling.
   /// @param companyId  The value for company_id column.
   /// @param dataSourceId  The value for data_source_id column.
   ///
   /// @return          The rows returned by the query.
   ///
   public static GenCtgFeeFeed[] getByDataSrcId(AustinContext context, int companyId, int dataSourceId)
      throws AustinException
   {
      // Returns all matches, possibly none, as an array. Unlike getById and getByName there is no
      // single-row check here.
      int[] intValues = {
          companyId 
         ,dataSourceId 
       };

      String[] stringValues = null;

      String errMsg = "Failed to execute 'getByDataSrcId' on 'GenCtgFeeFeed'.";

      IQuery query = context.getDBContext()
         .newQuery( QueryXML.GEN_CTG_FEE_FEED_GETBYDATASRCID, intValues, stringValues );
      query.setErrMsg( errMsg );

      GenCtgFeeFeed[] results = (GenCtgFeeFeed[]) query.execute( inst() );

      return results;
   }



   ///
   /// Update data in the tctg_fee_feed table.
   ///
   /// @param context   The austin context for error handling.
   /// @param genCtgFeeFeed An object holding information to update.
   ///
   /// @return          Number of rows updated.
   ///
   public static int update(AustinContext context, GenCtgFeeFeed genCtgFeeFeed)
      throws AustinException
   {
      // Company id comes first and feed id last among the ints, after the nine other number
      // columns. These values are bound in this order, so it must match the parameter order of
      // GEN_CTG_FEE_FEED_UPDATE.
      int[] intValues = { 
         genCtgFeeFeed.getCompanyId(), 
         genCtgFeeFeed.getDataSourceId(), 
         genCtgFeeFeed.getFileSpecId(), 
         genCtgFeeFeed.getCtgId(), 
         genCtgFeeFeed.getSpecMapId(), 
         genCtgFeeFeed.getCtrId(), 
         genCtgFeeFeed.getFetchJobId(), 
         genCtgFeeFeed.getLoadJobId(), 
         genCtgFeeFeed.getRequestId(), 
         genCtgFeeFeed.getObjectGroupId(), 
         genCtgFeeFeed.getFeedId() };

      String[] stringValues = {
         genCtgFeeFeed.getName(), 
         genCtgFeeFeed.getFeedType(), 
         genCtgFeeFeed.getFeedSemantics(), 
         genCtgFeeFeed.getScriptPath(), 
         genCtgFeeFeed.getDocStorePath(), 
         genCtgFeeFeed.getCharsetName(), 
         genCtgFeeFeed.getExtraAttribs()
      };

      String errMsg = "Failed to execute 'update' on 'GenCtgFeeFeed'.";

      int rowsUpdated =  context.getDBContext()
         .executeUpdate( QueryXML.GEN_CTG_FEE_FEED_UPDATE, intValues, stringValues, errMsg);
       
      // A zero count throws instead of returning, so callers cannot use the return value to tell a
      // missing row from any other zero-count outcome.
      if (rowsUpdated == 0)
      {
         throw new AustinException(errMsg);
      }
       
      return rowsUpdated;
   }

}
