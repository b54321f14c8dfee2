/*
 * Holds the schema metadata for table tcnt_ent_entry and maps its rows to GenCntEntEntry records.
 * The static initializer fills shared maps with column definitions, index column lists and
 * DROP/CREATE SQL templates, and the accessor methods only read those maps. The same class is the
 * IRsProcessor that turns a ResultSet into a GenCntEntEntry[]: process reads each row through
 * processRecord, which needs the nine columns in one fixed order. The static helpers bind int and
 * String parameter arrays to named QueryXML statements and run them through the context's DB
 * layer, using the shared singleton from inst() to read any returned rows.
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

public class GenCntEntEntryTable implements IRsProcessor, IGenDBTable {

/**
 * getLoaderClass turns a failed lookup into NoClassDefFoundError, so such a failure ends the
 * initialization of this class instead of leaving a null logger.
 */
private static Logger logger = 
        Logger.getLogger(getLoaderClass().getName());

/**
 * Maps an upper-case index or constraint name to its ordered column-name list; the keys are
 * ICNT_ENT_0, ICNT_ENT_1, ICNT_ENT_2 and ENT_1_UK, but not ENT_0_UK. These collections are public,
 * static and mutable, and every instance shares them.
 */
public static   HashMap    indexes      = new HashMap();
/**
 * Holds the same names as the keys of indexes, in the order the static block adds them.
 */
public static   ArrayList  indexList    = new ArrayList();
/**
 * Each entry is a map with NAME, TYPE and LENGTH, listed in the same order as the CREATE_STMT
 * columns and as processRecord reads them.
 */
public static   ArrayList  tableColumns = new ArrayList();
/**
 * Keys DROP_STMT, CREATE_STMT and SYNONYM_STMT, read by getDropSql, getCreateSql and
 * getSynonymSql.
 */
public static   HashMap    tableInfo    = new HashMap();
/**
 * Keyed by upper-case index or constraint name; each value map has TYPE, DROP_STMT and
 * CREATE_STMT.
 */
public static   HashMap    indexInfo    = new HashMap();

/**
 * processRecord puts these values in place of SQL NULL: -1 for numbers and "" for strings. They
 * are not final, so changing one changes every row read afterwards.
 */
public static   int        COMPANY_ID_DEFAULT_VALUE      = -1;
public static   int        ID_DEFAULT_VALUE              = -1;
public static   int        CONTAINER_ID_DEFAULT_VALUE    = -1;
public static   String     PRIMARY_KEY_DEFAULT_VALUE     = "";
public static   int        VERSION_ID_DEFAULT_VALUE      = -1;
public static   int        NEXT_VERSION_ID_DEFAULT_VALUE = -1;
public static   String     STATUS_DEFAULT_VALUE          = "";
public static   String     COLLAB_INFO_DEFAULT_VALUE     = "";
public static   String     ENTRY_TYPE_DEFAULT_VALUE      = "";

static {
 HashMap    info;
 info = new HashMap();
 // ENT_0_UK is only added through its own alter-table statement; the table CREATE_STMT below does
 // not declare it.
 info.put("TYPE", "UNIQUE_KEY");
 info.put("DROP_STMT", "alter table tcnt_ent_entry drop \n"
   +"     constraint ent_0_uk;");
 info.put("CREATE_STMT", "alter table tcnt_ent_entry add \n"
   +"     constraint ent_0_uk\n"
   +"         unique (ent_id, ent_next_version_id);");
 indexInfo.put("ENT_0_UK", info);
 info = new HashMap();
 // ENT_1_UK is also declared inline in the table CREATE_STMT, and its three columns are the ones
 // declared not null there.
 info.put("TYPE", "UNIQUE_KEY");
 info.put("DROP_STMT", "alter table tcnt_ent_entry drop \n"
   +"     constraint ent_1_uk;");
 info.put("CREATE_STMT", "alter table tcnt_ent_entry add \n"
   +"     constraint ent_1_uk\n"
   +"         unique (ent_container_id, ent_primary_key, ent_next_version_id);");
 indexInfo.put("ENT_1_UK", info);
 info = new HashMap();
 info.put("NAME", "ent_company_id");
 info.put("TYPE", "number");
 info.put("LENGTH", "9, 0");
 tableColumns.add(info);
 info = new HashMap();
 info.put("NAME", "ent_id");
 info.put("TYPE", "number");
 info.put("LENGTH", "9, 0");
 tableColumns.add(info);
 info = new HashMap();
 info.put("NAME", "ent_container_id");
 info.put("TYPE", "number");
 info.put("LENGTH", "9, 0");
 tableColumns.add(info);
 info = new HashMap();
 info.put("NAME", "ent_primary_key");
 info.put("TYPE", "varchar2");
 info.put("LENGTH", "300");
 tableColumns.add(info);
 info = new HashMap();
 info.put("NAME", "ent_version_id");
 info.put("TYPE", "number");
 info.put("LENGTH", "9, 0");
 tableColumns.add(info);
 info = new HashMap();
 info.put("NAME", "ent_next_version_id");
 info.put("TYPE", "number");
 info.put("LENGTH", "9, 0");
 tableColumns.add(info);
 info = new HashMap();
 info.put("NAME", "ent_status");
 info.put("TYPE", "varchar2");
 info.put("LENGTH", "300");
 tableColumns.add(info);
 info = new HashMap();
 info.put("NAME", "ent_collab_info");
 info.put("TYPE", "varchar2");
 info.put("LENGTH", "3000");
 tableColumns.add(info);
 info = new HashMap();
 info.put("NAME", "ent_entry_type");
 info.put("TYPE", "varchar2");
 info.put("LENGTH", "128");
 tableColumns.add(info);
// The drop uses cascade constraints, so the table's constraints go with it.
tableInfo.put("DROP_STMT",
"\n"
+" drop table tcnt_ent_entry cascade constraints;");
// The trailing {0} is a placeholder that is still in the text getCreateSql returns, so a caller
// has to fill it before the SQL can run.
tableInfo.put("CREATE_STMT",
"\n"
+" create table tcnt_ent_entry\n"
+" ( \n"
+"     ent_company_id                number(9, 0),\n"
+"     ent_id                        number(9, 0),\n"
+"     ent_container_id              number(9, 0) not null,\n"
+"     ent_primary_key               varchar2(300) not null,\n"
+"     ent_version_id                number(9, 0),\n"
+"     ent_next_version_id           number(9, 0) not null,\n"
+"     ent_status                    varchar2(300),\n"
+"     ent_collab_info               varchar2(3000),\n"
+"     ent_entry_type                varchar2(128),\n"
+"     constraint ent_1_uk\n"
+"         unique (ent_container_id, ent_primary_key, ent_next_version_id)\n"
+" ) {0};\n"
+" \n"
+" ");
// One string holds two statements: it drops the synonym ent and then re-creates it for the table.
tableInfo.put("SYNONYM_STMT",
"\n"
+" drop synonym ent;\n"
+" create synonym ent for tcnt_ent_entry;\n"
+" \n"
+" ");
  // This local indexInfo hides the static field of the same name, which is why the puts below name
  // the field as GenCntEntEntryTable.indexInfo.
  ArrayList columns;
  HashMap   indexInfo;
  
          columns = new ArrayList();
          indexInfo = new HashMap();
      // The column order of ICNT_ENT_0 begins with ent_id and ent_next_version_id, the columns of
      // ENT_0_UK.
      columns.add("ENT_ID");
      columns.add("ENT_NEXT_VERSION_ID");
      columns.add("ENT_VERSION_ID");
      columns.add("ENT_PRIMARY_KEY");
      columns.add("ENT_CONTAINER_ID");
      columns.add("ENT_COMPANY_ID");
      indexes.put("ICNT_ENT_0", columns);
      indexList.add("ICNT_ENT_0");
      indexInfo.put("TYPE", "NON_UNIQUE_INDEX");
      indexInfo.put("DROP_STMT",
          "drop index icnt_ent_0;");
      indexInfo.put("CREATE_STMT", "create index icnt_ent_0 on tcnt_ent_entry (\n"
    +"         ent_id,\n"
    +"         ent_next_version_id,\n"
    +"         ent_version_id,\n"
    +"         ent_primary_key,\n"
    +"         ent_container_id,\n"
    +"         ent_company_id\n"
    +" )\n"
    +" {0};");
          // Here the static field is written; the local map filled above becomes its value.
          GenCntEntEntryTable.indexInfo.put("ICNT_ENT_0", indexInfo);
          // Each index gets a new list and a new map, so no entry shares a collection with the
          // index before it.
          columns = new ArrayList();
          indexInfo = new HashMap();
      columns.add("ENT_PRIMARY_KEY");
      columns.add("ENT_CONTAINER_ID");
      columns.add("ENT_NEXT_VERSION_ID");
      columns.add("ENT_VERSION_ID");
      columns.add("ENT_ID");
      columns.add("ENT_COMPANY_ID");
      indexes.put("ICNT_ENT_1", columns);
      indexList.add("ICNT_ENT_1");
      indexInfo.put("TYPE", "NON_UNIQUE_INDEX");
      indexInfo.put("DROP_STMT",
          "drop index icnt_ent_1;");
      indexInfo.put("CREATE_STMT", "create index icnt_ent_1 on tcnt_ent_entry (\n"
    +"         ent_primary_key,\n"
    +"         ent_container_id,\n"
    +"         ent_next_version_id,\n"
    +"         ent_version_id,\n"
    +"         ent_id,\n"
    +"         ent_company_id\n"
    +" )\n"
    +" {0};");
          GenCntEntEntryTable.indexInfo.put("ICNT_ENT_1", indexInfo);
          columns = new ArrayList();
          indexInfo = new HashMap();
      columns.add("ENT_CONTAINER_ID");
      columns.add("ENT_NEXT_VERSION_ID");
      columns.add("ENT_VERSION_ID");
      columns.add("ENT_ID");
      columns.add("ENT_COMPANY_ID");
      indexes.put("ICNT_ENT_2", columns);
      indexList.add("ICNT_ENT_2");
      indexInfo.put("TYPE", "NON_UNIQUE_INDEX");
      indexInfo.put("DROP_STMT",
          "drop index icnt_ent_2;");
      indexInfo.put("CREATE_STMT", "create index icnt_ent_2 on tcnt_ent_entry (\n"
    +"         ent_container_id,\n"
    +"         ent_next_version_id,\n"
    +"         ent_version_id,\n"
    +"         ent_id,\n"
    +"         ent_company_id\n"
    +" )\n"
    +" {0};");
          GenCntEntEntryTable.indexInfo.put("ICNT_ENT_2", indexInfo);
          // ENT_1_UK gets only a column list here; its TYPE and SQL are in indexInfo from above,
          // so getIndexType reports it as UNIQUE_KEY.
          columns = new ArrayList();
      columns.add("ENT_CONTAINER_ID");
      columns.add("ENT_PRIMARY_KEY");
      columns.add("ENT_NEXT_VERSION_ID");
      indexes.put("ENT_1_UK", columns);
      indexList.add("ENT_1_UK");

}

    /**
     * These getters return the shared static collections themselves, not copies, so a change made
     * by a caller is seen everywhere.
     */
    public String getTableName() { return "tcnt_ent_entry"; }
    public ArrayList getColumns() { return tableColumns; }
    public HashMap getIndexes() { return indexes; }
    public ArrayList getIndexList() { return indexList; }

    /**
     * Returns the TYPE entry, or null when the name has no indexInfo entry. For example
     * "ICNT_ENT_0" gives "NON_UNIQUE_INDEX", while "icnt_ent_0" gives null because the keys are
     * upper case.
     */
    public String getIndexType(String indexName) {
        HashMap indexInfo = (HashMap) GenCntEntEntryTable.indexInfo.get(indexName);
        if (null != indexInfo) {
            return (String) indexInfo.get("TYPE");
        }
        return null;
    }

    /**
     * A null type counts as not unique. ENT_0_UK and ENT_1_UK give true (UNIQUE_KEY), and each
     * ICNT_ENT_n gives false.
     */
    public boolean isIndexUnique(String indexName) {
        String indexType = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }

    /**
     * Returns null for ENT_0_UK and for unknown names, because only indexes holds column lists.
     */
    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList) getIndexes().get(indexName);
    }

    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }
        return null;
    }

    /**
     * The template comes back with its {0} placeholder still in it.
     */
    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    public String getIndexDropSql(String indexName) {
        HashMap indexInfo = (HashMap) GenCntEntEntryTable.indexInfo.get(indexName);
        if (null != indexInfo) {
            return (String) indexInfo.get("DROP_STMT");
        }
        return null;
    }

    /**
     * The ICNT_ENT_n statements end in a {0} placeholder; the two unique-key statements have none.
     */
    public String getIndexCreateSql(String indexName) {
        HashMap indexInfo = (HashMap) GenCntEntEntryTable.indexInfo.get(indexName);
        if (null != indexInfo) {
            return (String) indexInfo.get("CREATE_STMT");
        }
        return null;
    }

    // Default IRsProcessor implementation for GenCntEntEntry.
    private Object[]               _arrayTypeObj = GenCntEntEntry.EMPTY_ARRAY;
    /**
     * The empty array above is passed to toArray in process, which gives the result that array's
     * runtime type; the GenCntEntEntry[] casts in the query helpers rely on this. The one shared
     * instance works because process keeps its state only in local variables.
     */
    private static GenCntEntEntryTable _inst  = new GenCntEntEntryTable();

    public static IRsProcessor inst() { return _inst; }

    /**
     * Walks every row of rs, adding each non-null record, and returns an array. An empty result
     * set gives a zero-length array, not null. The perf-log iteration is closed only on normal
     * return.
     */
    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        ArrayList           al = new ArrayList();
        int                 r = 0;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            r++;
            GenCntEntEntry rec = processRecord(context, rs);
            if (rec != null) al.add(rec);
        }

        Object[]         result = al.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return result;
    }

    /**
     * Reads the current row by position, 1 to 9, so any SELECT given to this processor must list
     * company_id, id, container_id, primary_key, version_id, next_version_id, status, collab_info
     * and entry_type in that order. Since getInt returns 0 for SQL NULL, wasNull tells a NULL from
     * a stored 0. If ent_version_id is NULL, getInt gives 0, wasNull is true and the value becomes
     * -1; a stored 0 stays 0.
     */
    public static GenCntEntEntry processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        GenCntEntEntry result = null;
        int     colCount = 0;
        // The pre-increment makes the first read use index 1, since JDBC column indexes start at
        // 1.
        int i_companyId = rs.getInt(++colCount);
        if (i_companyId == 0 && rs.wasNull()) i_companyId = COMPANY_ID_DEFAULT_VALUE;
        int i_id = rs.getInt(++colCount);
        if (i_id == 0 && rs.wasNull()) i_id = ID_DEFAULT_VALUE;
        int i_containerId = rs.getInt(++colCount);
        if (i_containerId == 0 && rs.wasNull()) i_containerId = CONTAINER_ID_DEFAULT_VALUE;
        String s_primaryKey = rs.getString(++colCount);
        if (s_primaryKey == null) s_primaryKey = PRIMARY_KEY_DEFAULT_VALUE;
        int i_versionId = rs.getInt(++colCount);
        if (i_versionId == 0 && rs.wasNull()) i_versionId = VERSION_ID_DEFAULT_VALUE;
        int i_nextVersionId = rs.getInt(++colCount);
        if (i_nextVersionId == 0 && rs.wasNull()) i_nextVersionId = NEXT_VERSION_ID_DEFAULT_VALUE;
        String s_status = rs.getString(++colCount);
        if (s_status == null) s_status = STATUS_DEFAULT_VALUE;
        String s_collabInfo = rs.getString(++colCount);
        if (s_collabInfo == null) s_collabInfo = COLLAB_INFO_DEFAULT_VALUE;
        String s_entryType = rs.getString(++colCount);
        if (s_entryType == null) s_entryType = ENTRY_TYPE_DEFAULT_VALUE;
        result = new GenCntEntEntry(
            i_companyId,
            i_id,
            i_containerId,
            s_primaryKey,
            i_versionId,
            i_nextVersionId,
            s_status,
            s_collabInfo,
            s_entryType
        );
        return result;
    }

    /**
     * The caller's SQL text runs as given, with no bound parameters, and its column order must
     * match processRecord.
     */
    public static GenCntEntEntry[] execDynQuery(AustinContext context, String query)
    throws AustinException
    {
        IQuery inq = context.getDBContext().newQuery(query);
        return (GenCntEntEntry[]) inq.execute(GenCntEntEntryTable.inst());
    }

    /**
     * Leaves out the id, unlike insertAll. Each array must be in the order its named statement
     * expects. An update that changes no rows becomes an AustinException with the same message.
     */
    public static int insert(AustinContext context, GenCntEntEntry entry)
        throws AustinException
    {
        String errMsg = "Failed to insert 'GenCntEntEntry' object.";
        int[]    intParams =
        {   
            entry.getCompanyId(),
            entry.getContainerId(),
            entry.getVersionId(),
            entry.getNextVersionId(),
        };
        String[] strParams =
        {
            entry.getPrimaryKey(),
            entry.getStatus(),
            entry.getCollabInfo(),
            entry.getEntryType(),
        };
        int rows = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ENT_ENTRY_INSERT,
                           intParams, strParams, errMsg);
        if (rows == 0) throw new AustinException(errMsg);
        return rows;
    }

    /**
     * Same as insert but also passes the entry's id, as the second int parameter.
     */
    public static int insertAll(AustinContext context, GenCntEntEntry entry)
        throws AustinException
    {
        String errMsg = "Failed to insert 'GenCntEntEntry' object using insertAll().";
        int[]    intParams =
        {   
            entry.getCompanyId(),
            entry.getId(),
            entry.getContainerId(),
            entry.getVersionId(),
            entry.getNextVersionId(),
        };
        String[] strParams =
        {
            entry.getPrimaryKey(),
            entry.getStatus(),
            entry.getCollabInfo(),
            entry.getEntryType(),
        };
        int rows = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ENT_ENTRY_INSERTALL,
                           intParams, strParams, errMsg);
        if (rows == 0) throw new AustinException(errMsg);
        return rows;
    }

    /**
     * Runs the named statement with no parameters and expects exactly one int. Zero or several
     * results throw AustinException rather than returning a value.
     */
    public static int getSequence(AustinContext context)
        throws AustinException
    {
        int[] results;
        String errMsg = "Failed to get sequence for 'GenCntEntEntry'";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_ENT_ENTRY_GETSEQUENCE, null, null);
        query.setErrMsg(errMsg);
        results = (int[]) query.execute(Int1DProcessor.inst());
        if (results.length != 1) throw new AustinException(errMsg);
        return results[0];
    }

    /**
     * The delete helpers return the row count without checking it, so a delete that matches
     * nothing returns 0 and throws no error.
     */
    public static int delByContainerId(AustinContext context, 
                                       int               companyId, 
                                       int               containerId)
        throws AustinException
    {
        int[] intParams =
        {
             companyId,
             containerId
        };
        return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ENT_ENTRY_DELBYCONTAINERID, intParams,
                    null, 
                    "Failed to execute 'delByContainerId' on 'GenCntEntEntry'.");
    }

    /**
     * The parameter order (companyId, id, versionId, nextVersionId) must match the placeholders of
     * the named statement.
     */
    public static int delByIdVersion(AustinContext context, 
                                     int               companyId, 
                                     int               id, 
                                     int               versionId, 
                                     int               nextVersionId)
        throws AustinException
    {
        int[] intParams =
        {
             companyId,
             id,
             versionId,
             nextVersionId
        };
        return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ENT_ENTRY_DELBYIDVERSION, intParams,
                    null, 
                    "Failed to execute 'delByIdVersion' on 'GenCntEntEntry'.");
    }

    public static int delById(AustinContext context, 
                              int               companyId, 
                              int               id)
        throws AustinException
    {
        int[] intParams =
        {
             companyId,
             id
        };
        return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ENT_ENTRY_DELBYID, intParams,
                    null, 
                    "Failed to execute 'delById' on 'GenCntEntEntry'.");
    }

    public static int delByContainerIdVersionId(AustinContext context, 
                                                int               companyId, 
                                                int               containerId, 
                                                int               versionId)
        throws AustinException
    {
        int[] intParams =
        {
             companyId,
             containerId,
             versionId
        };
        return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_ENT_ENTRY_DELBYCONTAINERIDVERSIONID, intParams,
                    null, 
                    "Failed to execute 'delByContainerIdVersionId' on 'GenCntEntEntry'.");
    }

    /**
     * Single-row lookup: no rows returns null, one row returns that record, and more than one
     * throws AustinException.
     */
    public static GenCntEntEntry getByIdVersion(AustinContext context, 
                                              int               companyId, 
                                              int               id, 
                                              int               versionId,
                                              int               nextVersionId)
        throws AustinException
    {
        int[] intParams =
        {
            companyId,
            id,
            versionId,
            nextVersionId
        };
        String[] strParams = null;
        String errMsg = "Failed to execute 'getByIdVersion' on 'GenCntEntEntry'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_ENT_ENTRY_GETBYIDVERSION, intParams, strParams);
        query.setErrMsg(errMsg);
        GenCntEntEntry[] results = (GenCntEntEntry[]) query.execute(GenCntEntEntryTable.inst()); 
        if (results.length > 1)
            throw new AustinException("Too many values returned by GenCntEntEntry.getByIdVersion(...).");        
        else if (results.length == 1)
            return results[0];
        else return null;
    }
    
    /**
     * Same contract as getByIdVersion, with ctgId bound as the third int parameter.
     */
    public static GenCntEntEntry getByIdCtgVersion(AustinContext context,
                                                   int           companyId,
                                                   int           id,
                                                   int           ctgId,
                                                   int           versionId,
                                                   int           nextVersionId)
        throws AustinException
    {
        int[] intParams =
        {
            companyId,
            id,
            ctgId,
            versionId,
            nextVersionId
        };
        String[] strParams = null;
        String errMsg = "Failed to execute 'getByIdCtgVersion' on 'GenCntEntEntry'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_ENT_ENTRY_GETBYIDCTGVERSION, intParams, strParams);
        query.setErrMsg(errMsg);
        GenCntEntEntry[] results = (GenCntEntEntry[]) query.execute(GenCntEntEntryTable.inst()); 
        if (results.length > 1)
            throw new AustinException("Too many values returned by GenCntEntEntry.getByIdCtgVersion(...).");        
        else if (results.length == 1)
            return results[0];
        else return null;
    }    

    /**
     * primaryKey is the only String parameter; the four ints are bound without it.
     */
    public static GenCntEntEntry getByPrimaryKeyVersion(AustinContext context, 
                                              int               companyId, 
                                              int               containerId, 
                                              String       primaryKey,
                                              int               versionId,
                                              int               nextVersionId)
        throws AustinException
    {
        int[] intParams =
        {
            companyId,
            containerId,
            versionId,
            nextVersionId
        };
        String[] strParams =
        {
            primaryKey
        };
        String errMsg = "Failed to execute 'getByPrimaryKeyVersion' on 'GenCntEntEntry'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_ENT_ENTRY_GETBYPRIMARYKEYVERSION, intParams, strParams);
        query.setErrMsg(errMsg);
        GenCntEntEntry[] results = (GenCntEntEntry[]) query.execute(GenCntEntEntryTable.inst()); 
        if (results.length > 1)
            throw new AustinException("Too many values returned by GenCntEntEntry.getByPrimaryKeyVersion(...).");        
        else if (results.length == 1)
            return results[0];
        else return null;
    }

    /**
     * Returns every matching row with no check on the count, so an empty match gives a zero-length
     * array.
     */
    public static GenCntEntEntry[] getByContainerVersion(AustinContext context, 
                                                         int               companyId, 
                                                         int               containerId, 
                                                         int               versionId,
                                                         int               nextVersionId)
        throws AustinException
    {
        int[] intParams =
        {
            companyId,
            containerId,
            versionId,
            nextVersionId
        };
        String[] strParams = null;
        String errMsg = "Failed to execute 'getByContainerVersion' on 'GenCntEntEntry'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_ENT_ENTRY_GETBYCONTAINERVERSION, intParams, strParams);
        query.setErrMsg(errMsg);
        return (GenCntEntEntry[]) query.execute(GenCntEntEntryTable.inst());
    }

    // Resolves this class by name for the logger.
    static Class getLoaderClass()
    {
        try
        {
            return loadClass("common.gendb.GenCntEntEntryTable");
        }
        catch (ClassNotFoundException ex)
        {
            // Wrapping the checked exception in an Error lets the static logger initializer call
            // this method without a try block.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class loadClass(String className)
        throws ClassNotFoundException
    {
        // Called while this class is still being initialized; for that same thread, Class.forName
        // returns the class at once instead of waiting for initialization to finish.
        return Class.forName(className);
    }

}
