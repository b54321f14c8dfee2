/*
 * Describes the tctg_oms_object_map_scripts table and reads and writes its rows as
 * GenCtgOmsObjectMapScripts beans. A static block fills the shared column, index and DDL maps once
 * at class load, and the IGenDBTable getters hand those same structures back. Queries run through
 * the DB context with one shared instance as the result set processor. process walks the rows,
 * processRecord turns each row into a bean with SQL NULLs mapped to the public default fields, and
 * the beans come back as a typed array. Insert and delete run numbered QueryXML statements, with
 * numeric and string parameters passed in separate arrays.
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

public class GenCtgOmsObjectMapScriptsTable
        implements IRsProcessor, IGenDBTable
{
    private final static Logger logger =
            Logger.getLogger(GenCtgOmsObjectMapScriptsTable.class.getName());

    public String getTableName()
    {
        return "tctg_oms_object_map_scripts";
    }
    /**
     * Maps each index name to its ordered column list. Because a HashMap loses iteration order,
     * indexList keeps the names in the order they were declared.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    /**
     * Holds column descriptors in table order, each a map with NAME, TYPE and LENGTH. This order
     * matches the positions 1 to 7 that processRecord reads.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds table-level DDL text under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT. The
     * create text keeps a {0} token after the column list.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Holds the TYPE and DDL text for each index, keyed by the same index names as indexes.
     */
    public static HashMap indexInfo = new HashMap();
    
    static {
        HashMap col;
        
                col = new HashMap();
                col.put("NAME","oms_company_id");
                col.put("TYPE","number");
                col.put("LENGTH","9, 0");
                tableColumns.add(col);
            
                col = new HashMap();
                col.put("NAME","oms_object_map_id");
                col.put("TYPE","number");
                col.put("LENGTH","9, 0");
                tableColumns.add(col);
            
                col = new HashMap();
                col.put("NAME","oms_dst_object_id");
                col.put("TYPE","number");
                col.put("LENGTH","9, 0");
                tableColumns.add(col);
            
                col = new HashMap();
                col.put("NAME","oms_dst_node_id");
                col.put("TYPE","number");
                col.put("LENGTH","9, 0");
                tableColumns.add(col);
            
                col = new HashMap();
                col.put("NAME","oms_script_path");
                col.put("TYPE","varchar2");
                col.put("LENGTH","4000");
                tableColumns.add(col);
            
                col = new HashMap();
                col.put("NAME","oms_version_id");
                col.put("TYPE","number");
                col.put("LENGTH","9, 0");
                tableColumns.add(col);
            
                col = new HashMap();
                col.put("NAME","oms_next_version_id");
                col.put("TYPE","number");
                col.put("LENGTH","9, 0");
                tableColumns.add(col);
            
        
        tableInfo.put("DROP_STMT", "\n drop table tctg_oms_object_map_scripts cascade constraints;");
        tableInfo.put("CREATE_STMT", "\n create table tctg_oms_object_map_scripts\n ( \n     oms_company_id                number(9, 0),\n     oms_object_map_id             number(9, 0),\n     oms_dst_object_id             number(9, 0),\n     oms_dst_node_id               number(9, 0),\n     oms_script_path               varchar2(4000),\n     oms_version_id                number(9, 0),\n     oms_next_version_id           number(9, 0)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym oms;\n create synonym oms for tctg_oms_object_map_scripts;\n \n ");
        
        ArrayList ia;

        
                // Column names are added upper case and in key order, matching the column list in
                // the index CREATE_STMT below.
                ia = new ArrayList();
                indexes.put("ICTG_OMS_0", ia);
                indexList.add("ICTG_OMS_0");
                ia.add("OMS_OBJECT_MAP_ID");
            
                ia.add("OMS_NEXT_VERSION_ID");
            
                ia.add("OMS_VERSION_ID");
            
                ia.add("OMS_COMPANY_ID");
            

        HashMap info = new HashMap();
        
                info.put("TYPE","NON_UNIQUE_INDEX");
                info.put("DROP_STMT","drop index ictg_oms_0;");
                info.put("CREATE_STMT","create index ictg_oms_0 on tctg_oms_object_map_scripts (\n         oms_object_map_id,\n         oms_next_version_id,\n         oms_version_id,\n         oms_company_id\n )\n {0};");
            
        
        // This is always true here, since three entries were just put. An index with no info would
        // be left out of indexInfo, and getIndexType and the index SQL getters would then return
        // null for it.
        if (info.size() > 0) {
            indexInfo.put("ICTG_OMS_0",info);
        }
    }

    /**
     * Returns the shared static list itself, so a change made by any caller is seen by every user
     * of this class.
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
     * Returns null for a name that is not in indexInfo, such as a misspelt index name.
     */
    public String getIndexType(String indexName)
    {
        HashMap info = (HashMap)indexInfo.get(indexName);
        if(null!=info)
            return (String)info.get("TYPE");
        return null;
    }

    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique. ICTG_OMS_0 is NON_UNIQUE_INDEX, so it
     * gives false, and so does an unknown name whose type comes back null.
     */
    public boolean isIndexUnique(String indexName)
    {
        String indexType =getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
    }

    /**
     * Returns null for an unknown index name.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }
    
    public String getDropSql()
    {
        if(null != tableInfo)
            return (String)tableInfo.get("DROP_STMT");
        return null;
    }

    public String getCreateSql()
    {
        if(null != tableInfo)
            return (String)tableInfo.get("CREATE_STMT");
        return null;
    }

    public String getSynonymSql()
    {
        if(null != tableInfo)
            return (String)tableInfo.get("SYNONYM_STMT");
        return null;
    }
    
    public String getIndexDropSql(String indexName)
    {
        HashMap info = (HashMap)indexInfo.get(indexName);
        if(null != info)
            return (String)info.get("DROP_STMT");
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap info = (HashMap)indexInfo.get(indexName);
        if(null != info)
            return (String)info.get("CREATE_STMT");
        return null;
    }

    /**
     * Passed to toArray in process. When the list has elements, a new array of this same runtime
     * type is made; with no rows this array itself is returned. The casts in execDynQuery and
     * getByObjectMapIdVersion depend on that runtime type.
     */
    private Object[] _arrayTypeObj = common.gendb.GenCtgOmsObjectMapScripts.EMPTY_ARRAY;

    // Shared instance used as the result set processor
    private static GenCtgOmsObjectMapScriptsTable _inst = new GenCtgOmsObjectMapScriptsTable();

    

    /**
     * Every query in this class passes this same instance. process keeps its working list local,
     * so separate calls on it share no row data.
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Reads every remaining row of rs in order, inside a perf-log iteration named
     * RsProcessor::ReadingResultSet. Returns an Object whose runtime type is the array type of
     * _arrayTypeObj. With no rows it returns an empty array, not null.
     */
    public Object process(AustinContext context, ResultSet rs) throws
        AustinException, SQLException
    {
        ArrayList v = new ArrayList();
        int i = 0;
        GenCtgOmsObjectMapScripts beanRs = null;

        String iterationName = "RsProcessor::ReadingResultSet";
        context.getPerfLog().beginIteration(iterationName);

        while (rs.next())
        {
            ++i;

            beanRs = processRecord(context, rs);

            // processRecord as written never returns null, so each row becomes one bean.
            if (beanRs != null)
            {
                v.add(beanRs);
            }
        }

        Object[] beans = v.toArray(_arrayTypeObj);

        context.getPerfLog().endIteration(iterationName);
        
        return beans;
    }

    /**
     * Reads columns by position 1 to 7. Any SQL given to execDynQuery must therefore select
     * company id, object map id, destination object id, destination node id, script path, version
     * id and next version id, in that order.
     */
    public static GenCtgOmsObjectMapScripts processRecord(AustinContext context, ResultSet rs) throws
        AustinException, SQLException
    {
        GenCtgOmsObjectMapScripts beanRs = null;

        // wasNull() refers to the last column read, so each value is checked right after reading it
            int col1 = rs.getInt(1);
            // getInt returns 0 for SQL NULL, so wasNull tells the two cases apart. A NULL reads as
            // 0 with wasNull true and becomes -1, while a stored 0 has wasNull false and stays 0.
            // Nonzero values skip the wasNull call.
            col1 = (col1 != 0) ? col1 : (rs.wasNull()) ? COMPANY_ID_DEFAULT_VALUE : col1;
            int col2 = rs.getInt(2);
            col2 = (col2 != 0) ? col2 : (rs.wasNull()) ? OBJECT_MAP_ID_DEFAULT_VALUE : col2;
            int col3 = rs.getInt(3);
            col3 = (col3 != 0) ? col3 : (rs.wasNull()) ? DST_OBJECT_ID_DEFAULT_VALUE : col3;
            int col4 = rs.getInt(4);
            col4 = (col4 != 0) ? col4 : (rs.wasNull()) ? DST_NODE_ID_DEFAULT_VALUE : col4;
            String col5 = rs.getString(5);
            // A NULL script path becomes the empty string, so the bean never receives null here.
            col5 = (col5 != null) ? col5 : SCRIPT_PATH_DEFAULT_VALUE;
            int col6 = rs.getInt(6);
            col6 = (col6 != 0) ? col6 : (rs.wasNull()) ? VERSION_ID_DEFAULT_VALUE : col6;
            int col7 = rs.getInt(7);
            col7 = (col7 != 0) ? col7 : (rs.wasNull()) ? NEXT_VERSION_ID_DEFAULT_VALUE : col7;
            
        
        beanRs = new GenCtgOmsObjectMapScripts(
            
                col1,
            
                col2,
            
                col3,
            
                col4,
            
                col5,
            
                col6,
            
                col7
            
        );

        return beanRs;
    }

    /**
     * These fields are public and not final, so changing any of them changes what processRecord
     * substitutes for NULL columns everywhere.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    
    public static int OBJECT_MAP_ID_DEFAULT_VALUE = -1;
    
    public static int DST_OBJECT_ID_DEFAULT_VALUE = -1;
    
    public static int DST_NODE_ID_DEFAULT_VALUE = -1;
    
    public static String SCRIPT_PATH_DEFAULT_VALUE = "";
    
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
    
    /**
     * Runs the caller's SQL text as given. The result is only correct if the SELECT follows the
     * column order that processRecord expects.
     */
    public static GenCtgOmsObjectMapScripts[] execDynQuery(AustinContext context, String sql) throws AustinException
    {
        Object array = context.getDBContext().newQuery(sql).execute(GenCtgOmsObjectMapScriptsTable.inst());
        return (GenCtgOmsObjectMapScripts[])array;
    }

    /**
     *    (OMS_COMPANY_ID,OMS_OBJECT_MAP_ID,OMS_DST_OBJECT_ID,OMS_DST_NODE_ID,OMS_SCRIPT_PATH,OMS_VERSION_ID,OMS_NEXT_VERSION_ID)
     *
     */
    public static int insert(AustinContext context, GenCtgOmsObjectMapScripts ob) throws AustinException
    {
        GenCtgOmsObjectMapScripts rec       = ob;
        int QUERY_FILE                   = QueryXML.GEN_CTG_OMS_OBJECT_MAP_SCRIPTS_INSERT;
        String DEFAULT_ERROR_MESSAGE        = "Failed to insert 'GenCtgOmsObjectMapScripts' object.";
        // Parameters are split by type: the six ints in this order, and the script path alone as a
        // string. The statement for QUERY_FILE receives them in these two arrays.
        int[] NUMERIC_PARAMS                = new int[]{rec.getCompanyId(),rec.getObjectMapId(),rec.getDstObjectId(),rec.getDstNodeId(),rec.getVersionId(),rec.getNextVersionId()};
        String[] STRING_PARAMS              = new String[]{rec.getScriptPath()};

        int rowCount = 0;
        rowCount = context.getDBContext().executeUpdate(QUERY_FILE, NUMERIC_PARAMS, STRING_PARAMS, DEFAULT_ERROR_MESSAGE);
        // Zero rows inserted counts as a failure and is raised with the same message. The delete
        // methods below return 0 instead.
        if (rowCount == 0)
            throw new AustinException(DEFAULT_ERROR_MESSAGE);
        return rowCount;
    }

    /**
     *    (OMS_COMPANY_ID,OMS_OBJECT_MAP_ID)
     *      (In number(9, 0),In number(9, 0)) as affected row count
     *
     */
    public static int delByObjectMapId(AustinContext context, int companyId, int objectMapId) throws AustinException
    {
        // Deleting nothing is not an error here: a call that matches no rows returns 0.
        int QUERY_FILE                   = QueryXML.GEN_CTG_OMS_OBJECT_MAP_SCRIPTS_DELBYOBJECTMAPID;
        String DEFAULT_ERROR_MESSAGE        = "Failed to execute 'delByObjectMapId' on 'GenCtgOmsObjectMapScripts'.";
        int[] NUMERIC_PARAMS                = new int[]{companyId,objectMapId};
        String[] STRING_PARAMS              = null;

        int rowCount = 0;
        rowCount = context.getDBContext().executeUpdate(QUERY_FILE, NUMERIC_PARAMS, STRING_PARAMS, DEFAULT_ERROR_MESSAGE);
        return rowCount;
    }

    /**
     *    (OMS_COMPANY_ID,OMS_OBJECT_MAP_ID,OMS_VERSION_ID,OMS_NEXT_VERSION_ID)
     *      (In number(9, 0),In number(9, 0),In number(9, 0),In number(9, 0)) as affected row count
     *
     */
    public static int delByObjectMapIdVersion(AustinContext context, int companyId, int objectMapId, int versionId, int nextVersionId) throws AustinException
    {
        // Narrows the delete to rows that carry both the given version id and next version id,
        // within the company and object map.
        int QUERY_FILE                   = QueryXML.GEN_CTG_OMS_OBJECT_MAP_SCRIPTS_DELBYOBJECTMAPIDVERSION;
        String DEFAULT_ERROR_MESSAGE        = "Failed to execute 'delByObjectMapIdVersion' on 'GenCtgOmsObjectMapScripts'.";
        int[] NUMERIC_PARAMS                = new int[]{companyId,objectMapId,versionId,nextVersionId};
        String[] STRING_PARAMS              = null;

        int rowCount = 0;
        rowCount = context.getDBContext().executeUpdate(QUERY_FILE, NUMERIC_PARAMS, STRING_PARAMS, DEFAULT_ERROR_MESSAGE);
        return rowCount;
    }

    /**
     *    (OMS_COMPANY_ID,OMS_OBJECT_MAP_ID,OMS_VERSION_ID,OMS_NEXT_VERSION_ID)
     *      (In number(9, 0),In number(9, 0),In number(9, 0),In number(9, 0))
     *
     */
    public static GenCtgOmsObjectMapScripts[] getByObjectMapIdVersion(AustinContext context, int companyId, int objectMapId, int versionId, int nextVersionId) throws AustinException
    {
        int QUERY_FILE                   = QueryXML.GEN_CTG_OMS_OBJECT_MAP_SCRIPTS_GETBYOBJECTMAPIDVERSION;
        String DEFAULT_ERROR_MESSAGE        = "Failed to execute 'getByObjectMapIdVersion' on 'GenCtgOmsObjectMapScripts'.";
        int[] NUMERIC_PARAMS                = new int[]{companyId,objectMapId,versionId,nextVersionId};
        String[] STRING_PARAMS              = null;

        // Unlike insert and the deletes, this builds an IQuery and runs it with the shared
        // processor, so each row passes through process. No match gives an empty array.
        IQuery iq = context.getDBContext().newQuery(QUERY_FILE, NUMERIC_PARAMS, STRING_PARAMS);
        iq.setErrMsg(DEFAULT_ERROR_MESSAGE);
        Object array = iq.execute(GenCtgOmsObjectMapScriptsTable.inst());
        return (GenCtgOmsObjectMapScripts[])array;
    }

}
