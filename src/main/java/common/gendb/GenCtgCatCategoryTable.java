package common.gendb;

import com.ibm.ccd.element.common.DbEntry;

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
 * The CTG_CAT_CATEGORY table access object.
 */
public class GenCtgCatCategoryTable
implements IRsProcessor, IGenDBTable {
    private static Logger logger = Logger.getLogger(GenCtgCatCategoryTable.class.getName());

    /*
     * Please see interface definition for details.
     */
    public String getTableName() {
        return "tctg_cat_category";
    }
 
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    static {
        //-----------------------------------------------------------------
        // State for owner cat_0_uk (unique key)
        //-----------------------------------------------------------------
        HashMap statement0Properties = new HashMap();
        // Index and constraint entries share the indexInfo map, keyed by upper-case name. TYPE
        // decides isIndexUnique.
        statement0Properties.put("TYPE", "UNIQUE_KEY");
        statement0Properties.put("DROP_STMT", "alter table tctg_cat_category drop \n"
                      + "     constraint cat_0_uk;");
        statement0Properties.put("CREATE_STMT", "alter table tctg_cat_category add \n"
                      + "     constraint cat_0_uk\n"
                      + "         unique (cat_id, cat_next_version_id);");
        // CAT_0_UK is recorded only in indexInfo, not in indexes or indexList. getIndexColumns
        // returns null for it, and iteration over indexList skips it.
        indexInfo.put("CAT_0_UK", statement0Properties);
        //-----------------------------------------------------------------
        // State for owner cat_1_uk (unique key)
        //-----------------------------------------------------------------
        HashMap statement1Properties = new HashMap();
        statement1Properties.put("TYPE", "UNIQUE_KEY");
        statement1Properties.put("DROP_STMT", "alter table tctg_cat_category drop \n"
                      + "     constraint cat_1_uk;");
        statement1Properties.put("CREATE_STMT", "alter table tctg_cat_category add \n"
                      + "     constraint cat_1_uk\n"
                      + "         unique (cat_container_id, cat_primary_key, cat_next_version_id);");
        // CAT_1_UK also appears in indexes and indexList at the end of this block, and inline in
        // CREATE_STMT. Its column list must stay the same in all three places.
        indexInfo.put("CAT_1_UK", statement1Properties);

        HashMap column0Properties = new HashMap();
        column0Properties.put("NAME", "cat_company_id");
        column0Properties.put("TYPE", "number");
        // The LENGTH values are kept as text: "9" is a precision, and "9, 0" is precision and
        // scale.
        column0Properties.put("LENGTH", "9");
        tableColumns.add(column0Properties);
        HashMap column1Properties = new HashMap();
        column1Properties.put("NAME", "cat_id");
        column1Properties.put("TYPE", "number");
        column1Properties.put("LENGTH", "9");
        tableColumns.add(column1Properties);
        HashMap column2Properties = new HashMap();
        column2Properties.put("NAME", "cat_container_id");
        column2Properties.put("TYPE", "number");
        column2Properties.put("LENGTH", "9");
        tableColumns.add(column2Properties);
        HashMap column3Properties = new HashMap();
        column3Properties.put("NAME", "cat_primary_key");
        column3Properties.put("TYPE", "varchar2");
        column3Properties.put("LENGTH", "300");
        tableColumns.add(column3Properties);
        HashMap column4Properties = new HashMap();
        column4Properties.put("NAME", "cat_version_id");
        column4Properties.put("TYPE", "number");
        column4Properties.put("LENGTH", "9, 0");
        tableColumns.add(column4Properties);
        HashMap column5Properties = new HashMap();
        column5Properties.put("NAME", "cat_next_version_id");
        column5Properties.put("TYPE", "number");
        column5Properties.put("LENGTH", "9, 0");
        tableColumns.add(column5Properties);
        HashMap column6Properties = new HashMap();
        column6Properties.put("NAME", "cat_status");
        column6Properties.put("TYPE", "varchar2");
        column6Properties.put("LENGTH", "300");
        tableColumns.add(column6Properties);
        HashMap column7Properties = new HashMap();
        column7Properties.put("NAME", "cat_collab_info");
        column7Properties.put("TYPE", "varchar2");
        column7Properties.put("LENGTH", "3000");
        tableColumns.add(column7Properties);

        tableInfo.put("DROP_STMT", "\n"
                                 + " drop table tctg_cat_category cascade constraints;");

        // "{0}" is a placeholder the caller must replace before executing. The inline cat_1_uk
        // constraint means a fresh table already has that key, while cat_0_uk has to be added
        // separately.
        tableInfo.put("CREATE_STMT", "\n"
                                 + " create table tctg_cat_category\n"
                                 + " ( \n"
                                 + "     cat_company_id                number(9),\n"
                                 + "     cat_id                        number(9),\n"
                                 + "     cat_container_id              number(9) not null,\n"
                                 + "     cat_primary_key               varchar2(300) not null,\n"
                                 + "     cat_version_id                number(9, 0),\n"
                                 + "     cat_next_version_id           number(9, 0) not null,\n"
                                 + "     cat_status                    varchar2(300),\n"
                                 + "     cat_collab_info               varchar2(3000),\n"
                                 + "     constraint cat_1_uk\n"
                                 + "         unique (cat_container_id, cat_primary_key, cat_next_version_id)\n"
                                 + " ) {0};\n"
                                 + " \n"
                                 + " ");
        // Dropping the synonym before creating it fails if the synonym does not exist yet, so
        // whoever runs this has to tolerate that first error.
        tableInfo.put("SYNONYM_STMT", "\n"
                                 + " drop synonym cat;\n"
                                 + " create synonym cat for tctg_cat_category;\n"
                                 + " \n"
                                 + " ");
        //-----------------------------------------------------------------
        // State for owner ictg_cat_0 (non-unique index)
        //-----------------------------------------------------------------
        ArrayList statement0Columns = new ArrayList();
        HashMap statement0_Properties = new HashMap();
        statement0Columns.add("CAT_ID");
        statement0Columns.add("CAT_NEXT_VERSION_ID");
        statement0Columns.add("CAT_VERSION_ID");
        statement0Columns.add("CAT_CONTAINER_ID");
        statement0Columns.add("CAT_PRIMARY_KEY");
        indexes.put("ICTG_CAT_0", statement0Columns);
        indexList.add("ICTG_CAT_0");
        statement0_Properties.put("TYPE", "NON_UNIQUE_INDEX");
        statement0_Properties.put("DROP_STMT", "drop index ictg_cat_0;");
        // The index columns here must match the ICTG_CAT_0 list in indexes in both content and
        // order, since the two are kept separately.
        statement0_Properties.put("CREATE_STMT", "create index ictg_cat_0 on tctg_cat_category (\n"
                          + "         cat_id,\n"
                          + "         cat_next_version_id,\n"
                          + "         cat_version_id,\n"
                          + "         cat_container_id,\n"
                          + "         cat_primary_key\n"
                          + " )\n {0};");
        indexInfo.put("ICTG_CAT_0", statement0_Properties);
        //-----------------------------------------------------------------
        // State for owner ictg_cat_1 (non-unique index)
        //-----------------------------------------------------------------
        ArrayList statement1Columns = new ArrayList();
        HashMap statement1_Properties = new HashMap();
        statement1Columns.add("CAT_CONTAINER_ID");
        statement1Columns.add("CAT_NEXT_VERSION_ID");
        statement1Columns.add("CAT_VERSION_ID");
        statement1Columns.add("CAT_PRIMARY_KEY");
        statement1Columns.add("CAT_ID");
        indexes.put("ICTG_CAT_1", statement1Columns);
        indexList.add("ICTG_CAT_1");
        statement1_Properties.put("TYPE", "NON_UNIQUE_INDEX");
        statement1_Properties.put("DROP_STMT", "drop index ictg_cat_1;");
        // This must stay in step with the ICTG_CAT_1 column list above, in the same order.
        statement1_Properties.put("CREATE_STMT", "create index ictg_cat_1 on tctg_cat_category (\n"
                          + "         cat_container_id,\n"
                          + "         cat_next_version_id,\n"
                          + "         cat_version_id,\n"
                          + "         cat_primary_key,\n"
                          + "         cat_id\n"
                          + " )\n {0};");
        indexInfo.put("ICTG_CAT_1", statement1_Properties);
        //-----------------------------------------------------------------
        // State for owner ictg_cat_2 (non-unique index)
        //-----------------------------------------------------------------
        ArrayList statement2Columns = new ArrayList();
        HashMap statement2_Properties = new HashMap();
        statement2Columns.add("CAT_PRIMARY_KEY");
        statement2Columns.add("CAT_NEXT_VERSION_ID");
        statement2Columns.add("CAT_VERSION_ID");
        statement2Columns.add("CAT_CONTAINER_ID");
        statement2Columns.add("CAT_ID");
        indexes.put("ICTG_CAT_2", statement2Columns);
        indexList.add("ICTG_CAT_2");
        statement2_Properties.put("TYPE", "NON_UNIQUE_INDEX");
        statement2_Properties.put("DROP_STMT", "drop index ictg_cat_2;");
        // This must stay in step with the ICTG_CAT_2 column list above, in the same order.
        statement2_Properties.put("CREATE_STMT", "create index ictg_cat_2 on tctg_cat_category (\n"
                          + "         cat_primary_key,\n"
                          + "         cat_next_version_id,\n"
                          + "         cat_version_id,\n"
                          + "         cat_container_id,\n"
                          + "         cat_id\n"
                          + " )\n {0};");
        indexInfo.put("ICTG_CAT_2", statement2_Properties);
        //-----------------------------------------------------------------
        // State for owner cat_1_uk (unique key)
        //-----------------------------------------------------------------
        ArrayList statement1UKColumnsList = new ArrayList();
        
        // The order is container, primary key, next version, as in the constraint's unique clause.
        statement1UKColumnsList.add("CAT_CONTAINER_ID");
        statement1UKColumnsList.add("CAT_PRIMARY_KEY");
        statement1UKColumnsList.add("CAT_NEXT_VERSION_ID");
         
        indexes.put("CAT_1_UK", statement1UKColumnsList);
        indexList.add("CAT_1_UK");
    }
        
    /*
     * Please see interface definition for details.
     */
    
    public ArrayList getColumns() {
       // This returns the shared static list itself, so any change made by a caller is seen by
       // every user of this class.
       return tableColumns;
    }
    public HashMap getIndexes() {
       return indexes;
    }
    public ArrayList getIndexList() {
       return indexList;
    }

    /**
     * Returns null for a name not present in indexInfo; names are matched as stored, in upper
     * case.
     */
    public String getIndexType(String indexName) {
       String indexType = null;
       HashMap indexProperties = (HashMap)indexInfo.get(indexName);
       if (null != indexProperties) indexType = (String)indexProperties.get("TYPE");
       return indexType;
    }
    
    /**
     * An unknown name gives false rather than an error.
     */
    public boolean isIndexUnique(String indexName) {
        String indexType = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
    }
    
    /**
     * Returns null for names missing from indexes, including CAT_0_UK.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList)getIndexes().get(indexName);
    }
    
    public String getDropSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("DROP_STMT");
        } else {
            return null;
        }
    }
    public String getCreateSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("CREATE_STMT");
        } else {
            return null;
        }
    }
    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("SYNONYM_STMT");
        } else {
            return null;
        }
    }
    /**
     * Returns null for an unknown index name.
     */
    public String getIndexDropSql(String indexName) {
        HashMap indexProperties = (HashMap)indexInfo.get(indexName);
        if (null != indexProperties) {
            return (String)indexProperties.get("DROP_STMT");
        } else {
            return null;
        }
    }
    /**
     * Returns null for an unknown index name. The returned text still contains the "{0}"
     * placeholder.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap indexProperties = (HashMap)indexInfo.get(indexName);
        if (null != indexProperties) {
            return (String)indexProperties.get("CREATE_STMT");
        } else {
            return null;
        }
    }

    /**
     * Static fields initialise in textual order; this runs after the static block, so the metadata
     * maps are filled before the instance exists.
     */
    private static GenCtgCatCategoryTable _inst = new GenCtgCatCategoryTable();

    private Object[] _arrayTypeObj = DbEntry.EMPTY_ARRAY;

    /**
     * @return an instance of {@link IRsProcessor}
     */
    public static IRsProcessor inst()
    {
        // The one shared instance holds no per-call state, so it can serve concurrent queries.
        return _inst;
    }

    /**
     * Processes a record set into an array of DbEntry elements.
     * 
     * @param $context common context ($required)
     * @param $rs record set ($required)
     * @return (DbEntry[]) object
     * @exception common.error.AustinException
     * @exception java.sql.SQLException
     */
    public Object process(AustinContext $context, ResultSet $rs)
    throws
        AustinException, SQLException
    {
        // Each row becomes one DbEntry; a null from processRecord would drop that row, though
        // processRecord as shown always returns an entry.
        ArrayList vObjList = new ArrayList();
        int rowCount = 0;
        // The begin and end iteration calls bracket only the read loop; an SQLException from
        // next() leaves the iteration unclosed, because there is no finally block.
        $context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while ($rs.next()) {
            rowCount++;
            DbEntry holder = processRecord($context, $rs);
            if (null != holder) {
               vObjList.add(holder);
            }
        }
        // Callers cast this result to DbEntry[], so the array type taken from _arrayTypeObj must
        // allow that cast. An empty result set gives an empty array, never null.
        Object[] results = vObjList.toArray(_arrayTypeObj);
        $context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return results;
    }

    /**
     * Processes a single DbEntry element.
     * 
     * @param $context common context ($required)
     * @param $rs record set ($required)
     * @return a single DbEntry
     * @exception common.error.AustinException
     * @exception java.sql.SQLException
     */
    public static DbEntry processRecord(AustinContext $context, ResultSet $rs)
    throws
        AustinException, SQLException
    {
        GenCtgCatCategory vObj = null;

        // Columns are read by position, so the SELECT behind any query handed to this processor
        // must list the eight columns in tableColumns order: company_id, id, container_id,
        // primary_key, version_id, next_version_id, status, collab_info.
        int vtempIdx = 0;
        java.lang.String vtempStr = null;
        int colIdx = 0;
        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A stored
        // 0 stays 0, and a NULL becomes the -1 default.
        int vCompanyId =
            ((vtempIdx = $rs.getInt(++colIdx)) == 0) ? 
               (($rs.wasNull()) ? COMPANY_ID_DEFAULT_VALUE : vtempIdx) :
                       vtempIdx
        ;
        int vId =
            ((vtempIdx = $rs.getInt(++colIdx)) == 0) ? 
               (($rs.wasNull()) ? ID_DEFAULT_VALUE : vtempIdx) :
                       vtempIdx
        ;
        int vContainerId =
            ((vtempIdx = $rs.getInt(++colIdx)) == 0) ? 
               (($rs.wasNull()) ? CONTAINER_ID_DEFAULT_VALUE : vtempIdx) :
                       vtempIdx
        ;
        // getString returns null for SQL NULL, so a NULL string becomes "" and a stored empty
        // string also reads as "". The two cannot be told apart afterwards.
        java.lang.String vPrimaryKey = (null == 
            (vtempStr = $rs.getString(++colIdx))) ? 
               PRIMARY_KEY_DEFAULT_VALUE :
               vtempStr
        ;
        int vVersionId =
            ((vtempIdx = $rs.getInt(++colIdx)) == 0) ? 
               (($rs.wasNull()) ? VERSION_ID_DEFAULT_VALUE : vtempIdx) :
                       vtempIdx
        ;
        int vNextVersionId =
            ((vtempIdx = $rs.getInt(++colIdx)) == 0) ? 
               (($rs.wasNull()) ? NEXT_VERSION_ID_DEFAULT_VALUE : vtempIdx) :
                       vtempIdx
        ;
        java.lang.String vStatus = (null == 
            (vtempStr = $rs.getString(++colIdx))) ? 
               STATUS_DEFAULT_VALUE :
               vtempStr
        ;
        java.lang.String vCollabInfo = (null == 
            (vtempStr = $rs.getString(++colIdx))) ? 
               COLLAB_INFO_DEFAULT_VALUE :
               vtempStr
        ;
        vObj = new GenCtgCatCategory(
            vCompanyId,
            vId,
            vContainerId,
            vPrimaryKey,
            vVersionId,
            vNextVersionId,
            vStatus,
            vCollabInfo
        );
        DbEntry holder = new DbEntry(vObj);
        return holder;
    }

    /**
     * Executes a "dynamic" query (one that is not defined in the QueryXML) where
     * some of the "where" clause constraints are passed into the method by the user.
     * 
     * @param $context common context ($required)
     * @param $sqlBuffer SQL buffer ($required)
     * @return an array of DbEntry elements
     * @exception common.error.AustinException
     */
    public static DbEntry[] execDynQuery(AustinContext $context, String $sqlBuffer)
    throws
        AustinException {
        DbEntry[] results = null;
        results = (DbEntry[])$context.getDBContext().newQuery($sqlBuffer).execute(inst());
        return results;
    }

    /**
     * Inserts a 'DbEntry' record into the data store.
     * 
     * @param $context common context ($required)
     * @param $dbentry element to insert ($required)
     * @return number of inserted rows, greater than 0
     * @exception common.error.AustinException
     */
    public static int insert(
        AustinContext $context,
        DbEntry $dbentry)
    throws
        AustinException {
        // The id is not bound here, unlike insertAll. The INSERT query must get the id some other
        // way, and the order of int_list and string_list must match that query's placeholders.
        GenCtgCatCategory vObj = $dbentry.getGenCtgCatCategory();
        String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbEntry' object.";
        int int_list[] = new int[] {
            vObj.getCompanyId(),
            vObj.getContainerId(),
            vObj.getVersionId(),
            vObj.getNextVersionId()
        };
        String string_list[] = new String[] {
            vObj.getPrimaryKey(),
            vObj.getStatus(),
            vObj.getCollabInfo()
        };
        int numRowsInserted = 0;
        numRowsInserted = $context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAT_CATEGORY_INSERT,
                           int_list, string_list, errMsg);
        // A zero row count becomes an exception, so a normal return is always at least 1.
        if (0 == numRowsInserted) throw new AustinException(errMsg);
        return numRowsInserted;
    }

    /**
     * Insert a record with all fields specified.
     * 
     * @param $context common context ($required)
     * @param $dbentry element to insert ($required)
     * @return number of inserted rows, greater than 0
     * @exception common.error.AustinException
     */
    public static int insertAll(
        AustinContext $context,
        DbEntry $dbentry)
    throws
        AustinException {
        String errMsg = "Failed to insert 'com.ibm.ccd.element.common.DbEntry' object using insertAll().";
        GenCtgCatCategory vObj = $dbentry.getGenCtgCatCategory();
        // The id is included here, so the caller must already hold one, for example from
        // getSequence. The order has the id second, between company id and container id.
        int int_list[] = new int[] {
            vObj.getCompanyId(),
            vObj.getId(),
            vObj.getContainerId(),
            vObj.getVersionId(),
            vObj.getNextVersionId()
        };
        String string_list[] = new String[] {
            vObj.getPrimaryKey(),
            vObj.getStatus(),
            vObj.getCollabInfo()
        };
        int numRowsInserted = 0;
        numRowsInserted = $context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAT_CATEGORY_INSERTALL, int_list, string_list, errMsg);
        if (0 == numRowsInserted) throw new AustinException(errMsg);
        return numRowsInserted;
    }

    /**
     * Gets the next sequence ID for 'GenCtgCatCategory'.
     * 
     * @param $context common context ($required)
     * @return (int) sequence ID
     * @exception common.error.AustinException
     */
    public static int getSequence(
                AustinContext $context)
    throws
        AustinException {
        String errMsg = "Failed to get sequence for 'GenCtgCatCategory'";
        IQuery q = $context.getDBContext().newQuery(QueryXML.GEN_CTG_CAT_CATEGORY_GETSEQUENCE, null, null);
        int resultArray[] = null;
        q.setErrMsg(errMsg);
        resultArray = (int[])q.execute(Int1DProcessor.inst());
        // Exactly one value is expected. An empty or multi-row result throws instead of returning
        // a default.
        if (resultArray.length != 1) 
            throw new AustinException(errMsg);
        return resultArray[0];
    }


    /**
     * Deletes 'DbEntry' records.
     * 
     * @param $context common context ($required)
     * @param $pk_CompanyId Unique identifier for the company that owns the category ($optional unique)
     * @param $pk_Id Unique identifier for every version of a category ($optional unique)
     * @param $u0_VersionId Current version of the category ($optional unique)
     * @param $u0_NextVersionId Upcoming version of the category ($optional unique)
     * @return number of deleted rows
     * @exception common.error.AustinException
     */
    public static int delByIdVersion(
                        AustinContext $context,
                        /* PK */ int $pk_CompanyId,
                        /* PK */ int $pk_Id,
                        /* U */ int $u0_VersionId,
                        /* U */ int $u0_NextVersionId)
    throws
        AustinException {
        int int_list[] = new int[] {
            $pk_CompanyId,
            $pk_Id,
            $u0_VersionId,
            $u0_NextVersionId
        };
        String errMsg = "Failed to execute 'delByIdVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        int numRowsUpdated = 0;
        // A delete that matches nothing returns 0 without throwing, unlike insert.
        numRowsUpdated = $context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAT_CATEGORY_DELBYIDVERSION, int_list, null, errMsg);
        return numRowsUpdated;
    }


    /**
     * Deletes 'DbEntry' records.
     * 
     * @param $context common context ($required)
     * @param $pk_CompanyId Unique identifier for the company that owns the category ($optional unique)
     * @param $pk_Id Unique identifier for every version of a category ($optional unique)
     * @param $u0_NextVersionId Upcoming version of the category ($optional unique)
     * @return number of deleted rows
     * @exception common.error.AustinException
     */
    public static int delByIdNextVersion(
                        AustinContext $context,
                        /* PK */ int $pk_CompanyId,
                        /* PK */ int $pk_Id,
                        /* U */ int $u0_NextVersionId)
    throws
        AustinException {
        int int_list[] = new int[] {
            $pk_CompanyId,
            $pk_Id,
            $u0_NextVersionId
        };
        String errMsg = "Failed to execute 'delByIdNextVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        int numRowsUpdated = 0;
        // Zero matched rows returns 0; no exception is raised.
        numRowsUpdated = $context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAT_CATEGORY_DELBYIDNEXTVERSION, int_list, null, errMsg);
        return numRowsUpdated;
    }


    /**
     * Deletes 'DbEntry' records.
     * 
     * @param $context common context ($required)
     * @param $pk_CompanyId Unique identifier for the company that owns the category ($optional unique)
     * @param $pk_CategoryId Unique identifier for every category ($optional unique)
     * @return number of deleted rows
     * @exception common.error.AustinException
     */
    public static int delByCategoryId(
                        AustinContext $context,
                        /* PK */ int $pk_CompanyId,
                        /* PK */ int $pk_CategoryId)
    throws
        AustinException {
        int int_list[] = new int[] {
            $pk_CompanyId,
            $pk_CategoryId
        };
        String errMsg = "Failed to execute 'delByCategoryId' on 'com.ibm.ccd.element.common.DbEntry'.";
        int numRowsUpdated = 0;
        // Zero matched rows returns 0; no exception is raised.
        numRowsUpdated = $context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAT_CATEGORY_DELBYCATEGORYID, int_list, null, errMsg);
        return numRowsUpdated;
    }


    /**
     * Deletes 'DbEntry' records.
     * 
     * @param $context common context ($required)
     * @param $pk_CompanyId Unique identifier for the company that owns the category ($optional unique)
     * @param $pk_CatTreeId Unique identifier for every category tree ($optional unique)
     * @return number of deleted rows
     * @exception common.error.AustinException
     */
    public static int delByCatTreeId(
                        AustinContext $context,
                        /* PK */ int $pk_CompanyId,
                        /* PK */ int $pk_CatTreeId)
    throws
        AustinException {
        int int_list[] = new int[] {
            $pk_CompanyId,
            $pk_CatTreeId
        };
        String errMsg = "Failed to execute 'delByCatTreeId' on 'com.ibm.ccd.element.common.DbEntry'.";
        int numRowsUpdated = 0;
        // Zero matched rows returns 0; no exception is raised.
        numRowsUpdated = $context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CAT_CATEGORY_DELBYCATTREEID, int_list, null, errMsg);
        return numRowsUpdated;
    }


    /**
     * Finds 'DbEntry' records based on search criteria.
     * 
     * @param $context common context ($required)
     * @param $pk_CompanyId Unique identifier for the company that owns the category ($optional unique)
     * @param $pk_CatId Unique identifier for every category ($optional unique)
     * @param $u0_VersionId Current version of the category ($optional unique)
     * @param $u0_NextVersionId Upcoming version of the category ($optional unique)
     * @return a single 'DbEntry' object based on a unique constraint
     * @exception common.error.AustinException
     */
    public static DbEntry getByCatIdVersion(
                                        AustinContext $context,
                                        /* PK */ int $pk_CompanyId,
                                        /* PK */ int $pk_CatId,
                                        /* U */ int $u0_VersionId,
                                        /* U */ int $u0_NextVersionId)
    throws
        AustinException {
        int int_list[] = new int[] {
            $pk_CompanyId,
            $pk_CatId,
            $u0_VersionId,
            $u0_NextVersionId
        };
        String string_list[] = null;
        String errMsg = "Failed to execute 'getByCatIdVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        IQuery q = $context.getDBContext().newQuery(QueryXML.GEN_CTG_CAT_CATEGORY_GETBYCATIDVERSION, int_list, string_list);
        DbEntry[] resultArray = null;
        DbEntry vCatIdVersion = null;
        q.setErrMsg(errMsg);
        resultArray = (DbEntry[])q.execute(inst());
        // The lookup must match at most one row. More than one throws, and none returns null
        // rather than throwing.
        if (resultArray.length > 1) {
            throw new AustinException("Too many values returned by " 
            + "com.ibm.ccd.element.common.DbEntry.getByCatIdVersion(...)."); 
        }
        if (resultArray.length == 1) {
            vCatIdVersion = resultArray[0];
        }
        return vCatIdVersion;
    }

    /**
     * Finds 'DbEntry' records based on search criteria.
     * 
     * @param $context common context ($required)
     * @param $pk_CompanyId Unique identifier for the company that owns the category ($optional unique)
     * @param $pk_CategoryTreeId Unique identifier for every tree of categories ($optional unique)
     * @param $u0_VersionId Current version of the category ($optional unique)
     * @param $u0_NextVersionId Upcoming version of the category ($optional unique)
     * @return an array of 'DbEntry' objects
     * @exception common.error.AustinException
     */
    public static DbEntry[] getByCategoryTreeVersion(
                        AustinContext $context,
                        /* PK */ int $pk_CompanyId,
                        /* PK */ int $pk_CategoryTreeId,
                        /* U */ int $u0_VersionId,
                        /* U */ int $u0_NextVersionId)
    throws
        AustinException {
        int int_list[] = new int[] {
            $pk_CompanyId,
            $pk_CategoryTreeId,
            $u0_VersionId,
            $u0_NextVersionId
        };
        String string_list[] = null;
        String errMsg = "Failed to execute 'getByCategoryTreeVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        IQuery q = $context.getDBContext().newQuery(QueryXML.GEN_CTG_CAT_CATEGORY_GETBYCATEGORYTREEVERSION, int_list, string_list);
        DbEntry[] resultArray = null;
        q.setErrMsg(errMsg);
        // The result may be an empty array. There is no uniqueness check here, unlike the
        // single-row getters.
        resultArray = (DbEntry[])q.execute(inst());
        return resultArray;
    }

    /**
     * Finds 'DbEntry' records based on search criteria.
     * 
     * @param $context common context ($required)
     * @param $pk_CompanyId Unique identifier for the company that owns the category ($optional unique)
     * @param $pk_Id Unique identifier for every version of a category ($optional unique)
     * @param $u1_ContainerId Unique identifier for every category tree or container ($optional unique)
     * @param $u0_VersionId Current version of the category ($optional unique)
     * @param $u0_NextVersionId Upcoming version of the category ($optional unique)
     * @return a single 'DbEntry' object based on a unique constraint
     * @exception common.error.AustinException
     */
    public static DbEntry getByIdVersion(
                                        AustinContext $context,
                                        /* PK */ int $pk_CompanyId,
                                        /* PK */ int $pk_Id,
                                        /* UFK cat_1_uk */ int $u1_ContainerId,
                                        /* U */ int $u0_VersionId,
                                        /* U */ int $u0_NextVersionId)
    throws
        AustinException {
        int int_list[] = new int[] {
            $pk_CompanyId,
            $pk_Id,
            $u1_ContainerId,
            $u0_VersionId,
            $u0_NextVersionId
        };
        String string_list[] = null;
        String errMsg = "Failed to execute 'getByIdVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        IQuery q = $context.getDBContext().newQuery(QueryXML.GEN_CTG_CAT_CATEGORY_GETBYIDVERSION, int_list, string_list);
        DbEntry[] resultArray = null;
        DbEntry vIdVersion = null;
        q.setErrMsg(errMsg);
        resultArray = (DbEntry[])q.execute(inst());
        // More than one row throws and none returns null. The container id is bound third, after
        // the id.
        if (resultArray.length > 1) {
            throw new AustinException("Too many values returned by " 
            + "com.ibm.ccd.element.common.DbEntry.getByIdVersion(...)."); 
        }
        if (resultArray.length == 1) {
            vIdVersion = resultArray[0];
        }
        return vIdVersion;
    }

    /**
     * Finds 'DbEntry' records based on search criteria.
     * 
     * @param $context common context ($required)
     * @param $pk_CompanyId Unique identifier for the company that owns the category ($optional unique)
     * @param $u1_ContainerId Unique identifier for every category tree or container ($optional unique)
     * @param $u1_PrimaryKey Non-unique value assigned to every category ($optional unique)
     * @param $u0_VersionId Current version of the category ($optional unique)
     * @param $u0_NextVersionId Upcoming version of the category ($optional unique)
     * @return a single 'DbEntry' object based on a unique constraint
     * @exception common.error.AustinException
     */
    public static DbEntry getByPrimaryKeyVersion(
                                        AustinContext $context,
                                        /* PK */ int $pk_CompanyId,
                                        /* UFK cat_1_uk */ int $u1_ContainerId,
                                        /* UFK cat_1_uk */ java.lang.String $u1_PrimaryKey,
                                        /* U */ int $u0_VersionId,
                                        /* U */ int $u0_NextVersionId)
    throws
        AustinException {
        // The primary key is bound through string_list, and the four ints keep the order company,
        // container, version, next version.
        int int_list[] = new int[] {
            $pk_CompanyId,
            $u1_ContainerId,
            $u0_VersionId,
            $u0_NextVersionId
        };
        String string_list[] = new String[] {
            $u1_PrimaryKey
        };
        String errMsg = "Failed to execute 'getByPrimaryKeyVersion' on 'com.ibm.ccd.element.common.DbEntry'.";
        IQuery q = $context.getDBContext().newQuery(QueryXML.GEN_CTG_CAT_CATEGORY_GETBYPRIMARYKEYVERSION, int_list, string_list);
        DbEntry[] resultArray = null;
        DbEntry vPrimaryKeyVersion = null;
        q.setErrMsg(errMsg);
        resultArray = (DbEntry[])q.execute(inst());
        // More than one row throws and none returns null.
        if (resultArray.length > 1) {
            throw new AustinException("Too many values returned by " 
            + "com.ibm.ccd.element.common.DbEntry.getByPrimaryKeyVersion(...)."); 
        }
        if (resultArray.length == 1) {
            vPrimaryKeyVersion = resultArray[0];
        }
        return vPrimaryKeyVersion;
    }

    // Values used when a column is null in the result set
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int ID_DEFAULT_VALUE = -1;
    public static int CONTAINER_ID_DEFAULT_VALUE = -1;
    public static String PRIMARY_KEY_DEFAULT_VALUE = "";
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
    public static String STATUS_DEFAULT_VALUE = "";
    public static String COLLAB_INFO_DEFAULT_VALUE = "";
}
