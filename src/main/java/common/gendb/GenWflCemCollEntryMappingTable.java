/*
 * Maps rows of twfl_cem_coll_entry_mapping to GenWflCemCollEntryMapping records and runs the
 * table's fixed insert, lookup, delete and update statements. A static block fills shared
 * metadata: five number columns, the drop, create and synonym SQL, and one non-unique index. The
 * IGenDBTable getters hand this metadata out. Every query passes its ResultSet to the shared
 * instance from inst(), whose process() turns each row into a record through processRecord(). The
 * data methods build positional int parameter arrays whose order has to match the statement named
 * by the QueryXML constant.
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

public class GenWflCemCollEntryMappingTable implements IRsProcessor, IGenDBTable
{
    // Logger
    private static Logger logger = Logger.getLogger((GenWflCemCollEntryMappingTable.mappingTableClass == null ?
            (mappingTableClass = classForName("common.gendb.GenWflCemCollEntryMappingTable")) :
                GenWflCemCollEntryMappingTable.mappingTableClass).getName());

    /**
     * Maps each index name to the list of its column names. Keys are upper case, so a lookup such
     * as getIndexColumns("iwfl_cem_0") returns null.
     */
    public static HashMap indexes = new HashMap(); 
    public static ArrayList indexList = new ArrayList();;

    /**
     * Column descriptors in table order, each a map of NAME, TYPE and LENGTH. getColumns returns
     * this shared list itself, so a caller that changes it changes it for everyone.
     */
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    static
    {
        // static constructor
        HashMap columnInfo;

        // Each column gets a fresh HashMap. Reusing one instance would leave all five list entries
        // pointing at the last column's values.
        columnInfo = new HashMap();
        columnInfo.put("NAME", "cem_cmp_id");
        columnInfo.put("TYPE", "number");
        columnInfo.put("LENGTH", "9,0");
        tableColumns.add(columnInfo);

        columnInfo = new HashMap();
        columnInfo.put("NAME", "cem_ca_id");
        columnInfo.put("TYPE", "number");
        columnInfo.put("LENGTH", "9,0");
        tableColumns.add(columnInfo);

        columnInfo = new HashMap();
        columnInfo.put("NAME", "cem_ca_entry_id");
        columnInfo.put("TYPE", "number");
        columnInfo.put("LENGTH", "9,0");
        tableColumns.add(columnInfo);

        columnInfo = new HashMap();
        columnInfo.put("NAME", "cem_src_ctg_id");
        columnInfo.put("TYPE", "number");
        columnInfo.put("LENGTH", "9,0");
        tableColumns.add(columnInfo);

        columnInfo = new HashMap();
        columnInfo.put("NAME", "cem_src_entry_id");
        columnInfo.put("TYPE", "number");
        columnInfo.put("LENGTH", "9,0");
        tableColumns.add(columnInfo);
        tableInfo.put("DROP_STMT", "\n drop table twfl_cem_coll_entry_mapping cascade constraints;");
        // The create text keeps a {0} placeholder after the column list, and nothing in this class
        // replaces it, so getCreateSql returns it with the placeholder intact.
        tableInfo.put("CREATE_STMT", "\n create table twfl_cem_coll_entry_mapping\n ( \n     cem_cmp_id                    number(9,0),\n     cem_ca_id                     number(9,0),\n     cem_ca_entry_id               number(9,0),\n     cem_src_ctg_id                number(9,0),\n     cem_src_entry_id              number(9,0)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym cem;\n create synonym cem for twfl_cem_coll_entry_mapping;\n \n ");

        ArrayList idx_columns;
        HashMap ih;
        idx_columns = new ArrayList();
        ih = new HashMap();
        idx_columns.add("CEM_CA_ID");
        idx_columns.add("CEM_CA_ENTRY_ID");
        // The index is registered under the same upper-case key in indexes, indexList and
        // indexInfo. Adding an index means updating all three, or getIndexList would name an index
        // that the other getters cannot find.
        indexes.put("IWFL_CEM_0", idx_columns);
        indexList.add("IWFL_CEM_0");
        ih.put("TYPE", "NON_UNIQUE_INDEX");
        ih.put("DROP_STMT", "drop index iwfl_cem_0;");
        ih.put("CREATE_STMT", "create index iwfl_cem_0 on twfl_cem_coll_entry_mapping (\n         cem_ca_id,\n         cem_ca_entry_id\n )\n {0};");
        indexInfo.put("IWFL_CEM_0", ih);
    }

    public static int CMP_ID_DEFAULT_VALUE = -1;

    public static int CA_ID_DEFAULT_VALUE = -1;

    public static int CA_ENTRY_ID_DEFAULT_VALUE = -1;

    public static int SRC_CTG_ID_DEFAULT_VALUE = -1;

    public static int SRC_ENTRY_ID_DEFAULT_VALUE = -1;

    /**
     * Template array passed to toArray in process(). The returned array takes its runtime type
     * from it, which is what lets callers cast the result to GenWflCemCollEntryMapping[].
     */
    private Object[] _arrayTypeObj = GenWflCemCollEntryMapping.EMPTY_ARRAY;

    /**
     * Shared instance returned by inst(). process() keeps its row data in local variables and only
     * reads _arrayTypeObj, so one object serves every query.
     */
    private static GenWflCemCollEntryMappingTable _inst = new GenWflCemCollEntryMappingTable();

    public String getTableName()
    {
        return "twfl_cem_coll_entry_mapping";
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

    public String getIndexType(String indexName)
    {
        HashMap ih = (HashMap) indexInfo.get(indexName);
        if(null != ih)
        {
            return (String)ih.get("TYPE");
        } 
        return null;
    } 

    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique. The one index defined here is
     * NON_UNIQUE_INDEX, and an unknown name yields a null type and so false.
     */
    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) ||
        "UNIQUE_KEY".equals(type);
    } 

    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) getIndexes().get(indexName);
    } 

    public String getDropSql()
    { 
        if (null != tableInfo)
        { 
            return (String)tableInfo.get("DROP_STMT");
        } 
        return null;
    } 

    public String getCreateSql()
    { 
        if (null != tableInfo)
        { 
            return (String)tableInfo.get("CREATE_STMT");
        } 
        return null;
    } 

    public String getSynonymSql()
    { 
        if (null != tableInfo)
        { 
            return (String)tableInfo.get("SYNONYM_STMT");
        } 
        return null;
    } 

    public String getIndexDropSql(String indexName)
    {
        HashMap ih = (HashMap) indexInfo.get(indexName);
        if(null != ih)
        {
            return (String)ih.get("DROP_STMT");
        } 
        return null;
    } 

    public String getIndexCreateSql(String indexName)
    {
        HashMap ih = (HashMap) indexInfo.get(indexName);
        if(null != ih)
        {
            return (String)ih.get("CREATE_STMT");
        } 
        return null;
    } 

    public static IRsProcessor inst()
    {
        return (IRsProcessor)_inst;
    } 

    // implementation of the IRsProcessor interface
    public Object process(AustinContext context, ResultSet rs)
    throws AustinException, SQLException
    {
        ArrayList data = new ArrayList();
        int rowcount = 0; 
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while(rs.next())
        {
            ++rowcount;
            GenWflCemCollEntryMapping rec = processRecord(context, rs);
            if (null != rec)
            {
                data.add(rec);
            }
        }
        // With no rows the result is an empty array rather than null, so callers can test its
        // length directly.
        Object[] arr = (Object[])data.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return arr;
    }

    /**
     * Reads the five columns by position 1 to 5, so the select list must return them in table
     * order. getInt yields 0 for SQL NULL, so wasNull is checked only when the value is 0, and
     * NULL then becomes the matching -1 default. Example: a NULL cem_src_entry_id reads as 0,
     * wasNull is true, and the record gets -1, while a stored 0 stays 0.
     */
    public static GenWflCemCollEntryMapping processRecord(AustinContext context, ResultSet rs)
    throws AustinException, SQLException
    {
        int index = 1; 
        int cemCmpId = rs.getInt(index++);
        // Each wasNull check must stay right after its own getInt, because wasNull reports only on
        // the last column read.
        cemCmpId = (0 == cemCmpId) ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : cemCmpId) : cemCmpId;
        int cemCaId = rs.getInt(index++);
        cemCaId = (0 == cemCaId) ? (rs.wasNull() ? CA_ID_DEFAULT_VALUE : cemCaId) : cemCaId;
        int cemCaEntryId = rs.getInt(index++);
        cemCaEntryId = (0 == cemCaEntryId) ? (rs.wasNull() ? CA_ENTRY_ID_DEFAULT_VALUE : cemCaEntryId) : cemCaEntryId;
        int cemSrcCtgId = rs.getInt(index++);
        cemSrcCtgId = (0 == cemSrcCtgId) ? (rs.wasNull() ? SRC_CTG_ID_DEFAULT_VALUE : cemSrcCtgId) : cemSrcCtgId;
        int cemSrcEntryId = rs.getInt(index++);
        cemSrcEntryId = (0 == cemSrcEntryId) ? (rs.wasNull() ? SRC_ENTRY_ID_DEFAULT_VALUE : cemSrcEntryId) : cemSrcEntryId;
        return new GenWflCemCollEntryMapping(
                cemCmpId,
                cemCaId,
                cemCaEntryId,
                cemSrcCtgId,
                cemSrcEntryId
                            );
    } 

    /**
     * Runs the given SQL text as it is and converts the rows through the same processor, so its
     * select list has to yield the five columns in table order.
     */
    public static GenWflCemCollEntryMapping[] execDynQuery(
    AustinContext context,
    String query
    )
    throws AustinException
    {
        IQuery stmt = context.getDBContext().newQuery(query);
        Object arr = stmt.execute(inst());
        return (GenWflCemCollEntryMapping[])arr;
    }

    /**
     * Binds the five fields in column order as int parameters, with no string parameters. A zero
     * update count is treated as failure and throws with the same message given to executeUpdate.
     */
    public static int insert(AustinContext context, GenWflCemCollEntryMapping rec)
    throws AustinException
    {
        GenWflCemCollEntryMapping data = (GenWflCemCollEntryMapping) rec;
        String errMsg = "Failed to insert 'GenWflCemCollEntryMapping' object.";
        int i = 0;
        int[] params = new int[5];
        params[i++] = (int) data.getCmpId();
        params[i++] = (int) data.getCaId();
        params[i++] = (int) data.getCaEntryId();
        params[i++] = (int) data.getSrcCtgId();
        params[i++] = (int) data.getSrcEntryId();

        String[] cParams = null;

        int updatedCount = 0;
        updatedCount = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_CEM_COLL_ENTRY_MAPPING_INSERT, params, cParams, errMsg);
        if (0 == updatedCount)
        {
            throw new AustinException(errMsg);
        }
        return updatedCount;
    }


    /**
     * Looks up by cmpId, caId and caEntryId. No row gives null, one row is returned, and more than
     * one throws, so duplicate rows for these keys show up here as an error.
     */
    public static GenWflCemCollEntryMapping getByCaEntryId(
    AustinContext context,
    int cemCmpId,
    int cemCaId,
    int cemCaEntryId
    )
    throws AustinException
    {
        int[] params = new int[3];
        int i = 0;
        params[i++] = (int) cemCmpId;
        params[i++] = (int) cemCaId;
        params[i++] = (int) cemCaEntryId;

        String[] cParams = null;
        String errMsg = "Failed to execute 'getByCaEntryId' on 'GenWflCemCollEntryMapping'.";

        IQuery qry = context.getDBContext().newQuery(QueryXML.GEN_WFL_CEM_COLL_ENTRY_MAPPING_GETBYCAENTRYID, params, cParams);
        qry.setErrMsg(errMsg);

        GenWflCemCollEntryMapping[] recs = (GenWflCemCollEntryMapping[])qry.execute(inst());
        if(recs.length > 1)
        {
            throw new AustinException("Too many values returned by GenWflCemCollEntryMapping.getByCaEntryId(...).");
        } 
        if(recs.length == 1)
        {
            return recs[0];
        } 
        return null;
    }

    /**
     * Same single-row contract as getByCaEntryId, keyed on cmpId, caId, srcCtgId and srcEntryId.
     */
    public static GenWflCemCollEntryMapping getBySrcCtgEntryId(
    AustinContext context,
    int cemCmpId,
    int cemCaId,
    int cemSrcCtgId,
    int cemSrcEntryId
    )
    throws AustinException
    {
        int[] params = new int[4];
        int i = 0;
        params[i++] = (int) cemCmpId;
        params[i++] = (int) cemCaId;
        params[i++] = (int) cemSrcCtgId;
        params[i++] = (int) cemSrcEntryId;

        String[] cParams = null;
        String errMsg = "Failed to execute 'getBySrcCtgEntryId' on 'GenWflCemCollEntryMapping'.";

        IQuery qry = context.getDBContext().newQuery(QueryXML.GEN_WFL_CEM_COLL_ENTRY_MAPPING_GETBYSRCCTGENTRYID, params, cParams);
        qry.setErrMsg(errMsg);

        GenWflCemCollEntryMapping[] recs = (GenWflCemCollEntryMapping[])qry.execute(inst());
        if(recs.length > 1)
        {
            throw new AustinException("Too many values returned by GenWflCemCollEntryMapping.getBySrcCtgEntryId(...).");
        } 
        if(recs.length == 1)
        {
            return recs[0];
        } 
        return null;
    }

    /**
     * Unlike insert and updateSrcEntryId, a zero count is returned rather than thrown, so deleting
     * a missing mapping is not reported as an error.
     */
    public static int delByCaEntryId(
    AustinContext context,
    int cemCmpId,
    int cemCaId,
    int cemCaEntryId
    )
    throws AustinException
    {
        int[] params = new int[3];
        int i = 0;
        params[i++] = (int) cemCmpId;
        params[i++] = (int) cemCaId;
        params[i++] = (int) cemCaEntryId;

        String[] cParams = null;
        String errMsg = "Failed to execute 'delByCaEntryId' on 'GenWflCemCollEntryMapping'.";

        return context.getDBContext().executeUpdate(QueryXML.GEN_WFL_CEM_COLL_ENTRY_MAPPING_DELBYCAENTRYID, params, cParams,errMsg);

    }

    /**
     * srcEntryId is bound first, followed by cmpId, caId and caEntryId from the same record, and
     * this order has to match the placeholders of the statement. Zero updated rows throws.
     */
    public static int updateSrcEntryId(
    AustinContext context,
    GenWflCemCollEntryMapping rec
    )
    throws AustinException
    {
        int[] params = new int[4];
        int i = 0;
        params[i++] = (int) rec.getSrcEntryId();
        params[i++] = (int) rec.getCmpId();
        params[i++] = (int) rec.getCaId();
        params[i++] = (int) rec.getCaEntryId();

        String[] cParams = null;
        String errMsg = "Failed to execute 'updateSrcEntryId' on 'GenWflCemCollEntryMapping'.";

        int updatedCount = 0;

        updatedCount = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_CEM_COLL_ENTRY_MAPPING_UPDATESRCENTRYID, params, cParams,errMsg);
        if (0 == updatedCount)
        {
            throw new AustinException(errMsg);
        }
        return updatedCount;
    }

    static Class  mappingTableClass;
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the method can be
     * called from a static field initializer, where checked exceptions are not allowed.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
