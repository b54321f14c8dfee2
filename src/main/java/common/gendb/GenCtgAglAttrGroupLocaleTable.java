/*
 * Describes the tctg_agl_attr_group_locale table and reads and writes its rows as
 * GenCtgAglAttrGroupLocale objects. A static initializer fills shared static maps with the column
 * definitions, the two index definitions and ready-made DROP, CREATE and synonym SQL, and the
 * IGenDBTable getters hand these out by key. For reads, one shared instance acts as the result-set
 * processor: process walks the cursor, and processRecord turns each row into an object, mapping
 * SQL NULLs to the default-value constants; the rows come back as a typed array. insert,
 * getByAttrGroupVersion and delByAttrGroupId run named QueryXML statements through the context's
 * database context.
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

public class GenCtgAglAttrGroupLocaleTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenCtgAglAttrGroupLocaleTable.class.getName());

    /**
     * indexes maps an upper-case index name to its ordered column list, and indexList keeps the
     * names in the order they were added, since a HashMap has no order of its own. All five
     * collections are static and mutable, and the getters return them directly, so a caller that
     * changes a returned list or map changes it for every user of this class.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    /**
     * Passed to toArray in process so that the returned array takes the runtime type of
     * GenCtgAglAttrGroupLocale.EMPTY_ARRAY, which is what lets callers cast query results to
     * GenCtgAglAttrGroupLocale[].
     */
    private Object[] _arrayTypeObj = GenCtgAglAttrGroupLocale.EMPTY_ARRAY;
    /**
     * process keeps all per-query state in local variables, so this single instance is shared by
     * every query that reads this table.
     */
    private static GenCtgAglAttrGroupLocaleTable _inst = new GenCtgAglAttrGroupLocaleTable();

    // ---------------------------------------------------------------
    // Attribute default values
    // ---------------------------------------------------------------
    public static int ATTR_GROUP_ID_DEFAULT_VALUE = -1;
    /**
     * processRecord substitutes these values when a column comes back as SQL NULL; they are public
     * and not final, so reassigning one changes what later reads produce.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static String LOCALE_DEFAULT_VALUE = "";
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;


    // ---------------------------------------------------------------
    // Static block
    // ---------------------------------------------------------------
    static {

        //
        // Populate Indexes details: Start
        //
        if (null != indexes) {
          ArrayList indexColumns;


          // Each list keeps the column order of its definition: for ICTG_AGL_0 it is group, next
          // version, version, locale, as in its CREATE INDEX below, and for AGL_0_UK it follows
          // the unique constraint. Keys are upper case, so lookups must use "ICTG_AGL_0" or
          // "AGL_0_UK"; a lower-case name finds nothing.
          indexColumns = new ArrayList();
          indexColumns.add("AGL_ATTR_GROUP_ID");
          indexColumns.add("AGL_NEXT_VERSION_ID");
          indexColumns.add("AGL_VERSION_ID");
          indexColumns.add("AGL_LOCALE");
          indexes.put("ICTG_AGL_0", indexColumns);
          indexList.add("ICTG_AGL_0");


          indexColumns = new ArrayList();
          indexColumns.add("AGL_ATTR_GROUP_ID");
          indexColumns.add("AGL_LOCALE");
          indexColumns.add("AGL_NEXT_VERSION_ID");
          indexes.put("AGL_0_UK", indexColumns);
          indexList.add("AGL_0_UK");        
        }
        //
        // Populate Indexes details: End
        //

        //
        // Populate Table/Column details : Start
        //
        if (null != tableColumns) {
            HashMap tableColumnInfo = null;
           


          // Each column is a map with NAME, TYPE and LENGTH; LENGTH holds precision and scale as
          // text, e.g. "9, 0" for number(9, 0), or a plain size such as "100" for the varchar2.
          // The list order matches the column order in CREATE_STMT.
          tableColumnInfo = new HashMap();
          tableColumnInfo.put("NAME", "agl_attr_group_id");
          tableColumnInfo.put("TYPE", "number");
          tableColumnInfo.put("LENGTH", "9, 0");
          tableColumns.add(tableColumnInfo);
            

          tableColumnInfo = new HashMap();
          tableColumnInfo.put("NAME", "agl_company_id");
          tableColumnInfo.put("TYPE", "number");
          tableColumnInfo.put("LENGTH", "9, 0");
          tableColumns.add(tableColumnInfo);
            

          tableColumnInfo = new HashMap();
          tableColumnInfo.put("NAME", "agl_locale");
          tableColumnInfo.put("TYPE", "varchar2");
          tableColumnInfo.put("LENGTH", "100");
          tableColumns.add(tableColumnInfo);
            

          tableColumnInfo = new HashMap();
          tableColumnInfo.put("NAME", "agl_version_id");
          tableColumnInfo.put("TYPE", "number");
          tableColumnInfo.put("LENGTH", "9, 0");
          tableColumns.add(tableColumnInfo);
            

          tableColumnInfo = new HashMap();
          tableColumnInfo.put("NAME", "agl_next_version_id");
          tableColumnInfo.put("TYPE", "number");
          tableColumnInfo.put("LENGTH", "9, 0");
          tableColumns.add(tableColumnInfo);
            
        }
        //
        // Populate Table/Column details : End
        //


        //
        // Populate Composite Index/Table details: Start
        //
        if (null != tableInfo) {
            // These statements end with ';', and the CREATE text keeps a literal {0} after its
            // closing parenthesis; nothing in this class fills that placeholder.
            tableInfo.put("DROP_STMT" ,"\n drop table tctg_agl_attr_group_locale cascade constraints;");

        
            tableInfo.put("CREATE_STMT" , "\n create table tctg_agl_attr_group_locale\n ( \n     agl_attr_group_id             number(9, 0) not null,\n     agl_company_id                number(9, 0),\n     agl_locale                    varchar2(100) not null,\n     agl_version_id                number(9, 0),\n     agl_next_version_id           number(9, 0) not null,\n     constraint agl_0_uk\n         unique (agl_attr_group_id, agl_locale, agl_next_version_id)\n ) {0};\n \n ");


            // The synonym script drops the synonym agl before creating it again for this table.
            tableInfo.put("SYNONYM_STMT" , "\n drop synonym agl;\n create synonym agl for tctg_agl_attr_group_locale;\n \n ");
        }
        

        if (null != indexInfo) {
            HashMap indexDetails;
            
            
            indexDetails = new HashMap();
            // TYPE is what isIndexUnique reads: NON_UNIQUE_INDEX here gives false, and UNIQUE_KEY
            // on AGL_0_UK gives true. The unique key is added and dropped as a table constraint
            // through ALTER TABLE, not as a standalone index.
            indexDetails.put("TYPE", "NON_UNIQUE_INDEX");
            indexDetails.put("DROP_STMT","drop index ictg_agl_0;");
        
            indexDetails.put("CREATE_STMT", "create index ictg_agl_0 on tctg_agl_attr_group_locale (\n         agl_attr_group_id,\n         agl_next_version_id,\n         agl_version_id,\n         agl_locale\n )\n {0};");
            indexInfo.put("ICTG_AGL_0", indexDetails);



            indexDetails = new HashMap();
            indexDetails.put("TYPE", "UNIQUE_KEY");
            indexDetails.put("DROP_STMT","alter table tctg_agl_attr_group_locale drop \n     constraint agl_0_uk;");
        
            indexDetails.put("CREATE_STMT", "alter table tctg_agl_attr_group_locale add \n     constraint agl_0_uk\n         unique (agl_attr_group_id, agl_locale, agl_next_version_id);");
            indexInfo.put("AGL_0_UK", indexDetails);
        }
        //
        // Populate Composite Index/Table details: End
        //

    }



    //
    // Shared instance of this result-set processor
    //
    public static IRsProcessor inst() 
        { return _inst; }


    // ---------------------------------------------------------------
    // IGenDBTable Implementation - Start
    // ---------------------------------------------------------------
    public String getTableName() {
        return "tctg_agl_attr_group_locale";
    }
    
    public ArrayList getColumns() {
        return tableColumns;
    }

    public HashMap getIndexes() {
        return indexes;
    }
    
    public ArrayList getIndexList() {
        return indexList;
    }
    
    
    /**
     * Returns null when indexName is not one of the keys loaded in the static block, e.g.
     * "ictg_agl_0" in lower case.
     */
    public String getIndexType(String indexName) {
        String indexType = null;
        HashMap indexDetails = null;
        
        indexDetails = (HashMap) GenCtgAglAttrGroupLocaleTable.indexInfo.get(indexName);
        if (null != indexDetails) {
                indexType = (String) indexDetails.get("TYPE");
        }
        return indexType;
    }
                                                     
                                                     
    /**
     * For example, "AGL_0_UK" has TYPE UNIQUE_KEY and gives true, "ICTG_AGL_0" has
     * NON_UNIQUE_INDEX and gives false, and an unknown name yields a null type and false.
     * UNIQUE_INDEX is also accepted, though neither index here has that type.
     */
    public boolean isIndexUnique(String indexName) {
       boolean isIndexUnique = false;
       String indexType = null;                      
                       
       indexType = getIndexType(indexName);
      
       if (("UNIQUE_INDEX".equals(indexType)) ||
          ("UNIQUE_KEY".equals(indexType))) {
             isIndexUnique = true;
       }

       return isIndexUnique;
    }
                                                     

    /**
     * Returns the shared list itself, or null for an unknown name.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    
    public String getDropSql() {
        String dropStmt = null;

        if (null != tableInfo) {
            dropStmt = (String) tableInfo.get("DROP_STMT"); 
        }          
                                            
        return dropStmt;
    }
    
    
    /**
     * Returns the CREATE text with its {0} placeholder still in place.
     */
    public String getCreateSql() {
        String createStmt = null;

        if (null != tableInfo) {
            createStmt = (String) tableInfo.get("CREATE_STMT"); 
        }

        return createStmt;
    }

    
    public String getSynonymSql() {
        String synonymStmt = null;

        if (null != tableInfo) {
            synonymStmt = (String) tableInfo.get("SYNONYM_STMT"); 
        }

        return synonymStmt;
    }
    

    /**
     * Both index SQL getters return null for an unknown name; for AGL_0_UK they return ALTER TABLE
     * statements rather than DROP or CREATE INDEX.
     */
    public String getIndexDropSql(String indexName) {
       String dropStmt = null;
       HashMap indexDetails = null;
       
       indexDetails = (HashMap) GenCtgAglAttrGroupLocaleTable.indexInfo.get(indexName);
       if (null != indexDetails) {
          dropStmt = (String) indexDetails.get("DROP_STMT"); 
       }         

       return dropStmt;
    }

    
    public String getIndexCreateSql(String indexName) {
       String createStmt = null;
       HashMap indexDetails = null;

       indexDetails = (HashMap) GenCtgAglAttrGroupLocaleTable.indexInfo.get(indexName);
       if (null != indexDetails) {   
          createStmt = (String) indexDetails.get("CREATE_STMT");
       }

       return createStmt;
    }
    // ---------------------------------------------------------------
    // IGenDBTable Implementation - End
    // ---------------------------------------------------------------
    

    
    public Object process(AustinContext context, ResultSet rs)
    throws AustinException, SQLException {

      ArrayList al = new ArrayList();
      int rows = 0;
      Object[] ar = null;

      // The begin and end calls on the perf log bracket the cursor loop; if rs.next or
      // processRecord throws, endIteration is never reached.
      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");


      while (rs.next()) {

        rows ++;


        GenCtgAglAttrGroupLocale o = processRecord(context, rs);


        // Only non-null records are kept.
        if (o != null) al.add(o);

      }


      // With an empty result set the list is empty, and toArray returns a zero-length array, not
      // null.
      ar = al.toArray(_arrayTypeObj);

      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

      return ar;

    }
    
    
    /**
     * Reads columns by position 1 to 5, in the order attr group id, company id, locale, version
     * id, next version id, so a query handed to this processor has to select them in that order.
     */
    public static GenCtgAglAttrGroupLocale processRecord(AustinContext context, ResultSet rs)
    throws AustinException, SQLException {
     int m_attrGroupId;
     int m_companyId;
     String m_locale;
     int m_versionId;
     int m_nextVersionId;
     
     GenCtgAglAttrGroupLocale obj = null;
   
     
    m_attrGroupId = rs.getInt(1);
    // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0, to tell a
    // stored 0 from NULL. A NULL group id becomes -1, while a real 0 stays 0. wasNull must come
    // right after the getInt it refers to, before the next column is read.
    m_attrGroupId = (m_attrGroupId == 0) ? (rs.wasNull() ? ATTR_GROUP_ID_DEFAULT_VALUE : m_attrGroupId) : m_attrGroupId;



    m_companyId = rs.getInt(2);
    m_companyId = (m_companyId == 0) ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : m_companyId) : m_companyId;



    m_locale = rs.getString(3);
    // A NULL locale becomes the empty string.
    m_locale = (m_locale == null) ? LOCALE_DEFAULT_VALUE : m_locale;



    m_versionId = rs.getInt(4);
    m_versionId = (m_versionId == 0) ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : m_versionId) : m_versionId;



    m_nextVersionId = rs.getInt(5);
    m_nextVersionId = (m_nextVersionId == 0) ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : m_nextVersionId) : m_nextVersionId;






    obj = new GenCtgAglAttrGroupLocale(m_attrGroupId, m_companyId, m_locale, m_versionId, m_nextVersionId);


     return obj;

    }
    // ---------------------------------------------------------------
    // IRsProcessor Implementation - End
    // ---------------------------------------------------------------
    



    public static GenCtgAglAttrGroupLocale[] execDynQuery(AustinContext context, String query) throws AustinException {

        // The query text runs exactly as given, with no bound parameters, and the result is cast
        // to the typed array that process builds.
        return (GenCtgAglAttrGroupLocale[]) context.getDBContext().newQuery(query).execute(GenCtgAglAttrGroupLocaleTable.inst());
        
    }
    
    
    // ---------------------------------------------------------------
    // Insert a row into the table
    // ---------------------------------------------------------------
    public static int insert(AustinContext context, GenCtgAglAttrGroupLocale oGenCtgAglAttrGroupLocale)
        throws AustinException {

          int cnt = 0;
          String errMsg = "Failed to insert 'GenCtgAglAttrGroupLocale' object.";
          // Ints and strings travel in separate arrays, in the order group, company, version, next
          // version, followed by the single locale string, so reordering them changes which value
          // meets which parameter.
          int[] intArgs = {oGenCtgAglAttrGroupLocale.getAttrGroupId(),
                           oGenCtgAglAttrGroupLocale.getCompanyId(),
                           oGenCtgAglAttrGroupLocale.getVersionId(),
                           oGenCtgAglAttrGroupLocale.getNextVersionId()};
          String[] strArgs = {oGenCtgAglAttrGroupLocale.getLocale()};

          cnt = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_AGL_ATTR_GROUP_LOCALE_INSERT,
                                                     intArgs, strArgs, errMsg);
          // An update count of 0 is turned into an AustinException that carries the same message.
          if (cnt == 0) {
             throw new AustinException(errMsg);
          }

          return cnt;
    }


    // ---------------------------------------------------------------
    // Get records by AttrGroupId/VersionId/NextVersionId
    // ---------------------------------------------------------------
    public static GenCtgAglAttrGroupLocale[] getByAttrGroupVersion(AustinContext context, int attrGroupId, int versionId, int nextVersionId)
        throws AustinException {

          // No string arguments are bound, so locale plays no part in this lookup.
          int[] intArgs = {attrGroupId, versionId, nextVersionId};
          String[] strArgs = null;
          IQuery query;

          String errMsg = "Failed to execute 'getByAttrGroupVersion' on 'GenCtgAglAttrGroupLocale'.";
          query = context.getDBContext().newQuery(QueryXML.GEN_CTG_AGL_ATTR_GROUP_LOCALE_GETBYATTRGROUPVERSION, intArgs, strArgs);
          query.setErrMsg(errMsg);
          return (GenCtgAglAttrGroupLocale[]) query.execute(GenCtgAglAttrGroupLocaleTable.inst());
    }


    // ---------------------------------------------------------------
    // Delete records by AttrGroupId
    // ---------------------------------------------------------------
    public static int delByAttrGroupId(AustinContext context, int attrGroupId)
        throws AustinException {

          int cnt = 0;
          int[] intArgs = {attrGroupId};

          String errMsg = "Failed to execute 'delByAttrGroupId' on 'GenCtgAglAttrGroupLocale'.";
          // Unlike insert, a count of 0 is returned rather than thrown, so deleting a group that
          // has no rows is not an error.
          cnt = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_AGL_ATTR_GROUP_LOCALE_DELBYATTRGROUPID, intArgs, null, errMsg);
          return cnt;
    }
    
}
