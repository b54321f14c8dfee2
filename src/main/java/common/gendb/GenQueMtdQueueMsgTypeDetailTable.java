/*
 * Describes one four-column database table and turns its query rows into
 * GenQueMtdQueueMsgTypeDetail objects. A static initializer fills shared static maps with the
 * column descriptions, the table's drop, create and synonym DDL, and one two-column index; the
 * IGenDBTable getters read from those maps. For reads, execDynQuery hands caller SQL to the
 * database context with the shared instance from inst() as row processor. process then walks the
 * ResultSet, builds one object per row through processRecord, and returns a typed array. All
 * descriptor state is static, so every instance sees the same maps.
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
public class GenQueMtdQueueMsgTypeDetailTable
    implements IRsProcessor, IGenDBTable
{
    public String getTableName()
    {
        return "tque_mtd_queue_msg_type_detail";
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
     * Looks the name up in indexInfo and returns its TYPE entry; an unknown index name gives null
     * rather than an exception.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexRec = (HashMap)indexInfo.get(indexName);
        if(null != indexRec)
            return (String)indexRec.get("TYPE");
        else
            return null;
    }

    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique, so IQUE_MTD_0 (NON_UNIQUE_INDEX) and any
     * unknown name both give false; calling equals on the literal keeps a null type from throwing.
     */
    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * Reads through getIndexes(), so an unknown index name gives null.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        String sql = null;
        // tableInfo is filled by the static initializer, so after class loading this returns the
        // DROP_STMT text; the null check only matters if tableInfo is set back to null.
        if(null != tableInfo)
            sql = (String)tableInfo.get("DROP_STMT");
        return sql;
    }

    public String getCreateSql()
    {
        String sql = null;
        // The returned text still holds the {0} placeholder after the closing parenthesis; this
        // class never substitutes it.
        if(null != tableInfo)
            sql = (String)tableInfo.get("CREATE_STMT");
        return sql;
    }

    public String getSynonymSql()
    {
        String sql = null;
        if(null != tableInfo)
            sql = (String)tableInfo.get("SYNONYM_STMT");
        return sql;
    }

    public String getIndexDropSql(String indexName)
    {
        String sql = null;
        HashMap indexRec = (HashMap)indexInfo.get(indexName);
        if(null != indexRec)
            sql = (String)indexRec.get("DROP_STMT");
        return sql;
    }

    public String getIndexCreateSql(String indexName)
    {
        String sql = null;
        HashMap indexRec = (HashMap)indexInfo.get(indexName);
        if(null != indexRec)
            sql = (String)indexRec.get("CREATE_STMT");
        return sql;
    }
    /**
     * Returns the single processor built in the static initializer; process keeps its working
     * state in locals, so callers can share it.
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }

    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        ArrayList itemList = new ArrayList();
        int count = 0;
        // Wraps the row loop in a perf-log iteration named RsProcessor::ReadingResultSet; an empty
        // result set skips the loop and yields a zero-length array.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        for(; rs.next(); count++)
        {
            GenQueMtdQueueMsgTypeDetail myObj = processRecord(context, rs);
            if(myObj != null)
                itemList.add(myObj);
        }
        // _arrayTypeObj has length zero, so toArray allocates a new array of its runtime type,
        // GenQueMtdQueueMsgTypeDetail[], which is what lets execDynQuery cast the result.
        Object value = itemList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return value;
    }

    /**
     * Columns are read by position, so the query must select type id, cmp id, attribute name and
     * value in that order; any further columns are ignored.
     */
    public static GenQueMtdQueueMsgTypeDetail processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        int var_type_id = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull, checked right after this read and before the
        // next, tells the two apart: NULL becomes TYPE_ID_DEFAULT_VALUE (-1) while a stored 0
        // stays 0.
        if(var_type_id == 0 && rs.wasNull())
            var_type_id = TYPE_ID_DEFAULT_VALUE;
        int var_cmp_id = rs.getInt(2);
        if(var_cmp_id == 0 && rs.wasNull())
            var_cmp_id = CMP_ID_DEFAULT_VALUE;
        String var_attr_name = rs.getString(3);
        // A NULL string column is replaced by the matching string default.
        if(var_attr_name == null)
            var_attr_name = ATTR_NAME_DEFAULT_VALUE;
        String var_value = rs.getString(4);
        if(var_value == null)
            var_value = VALUE_DEFAULT_VALUE;
        return new GenQueMtdQueueMsgTypeDetail(var_type_id, var_cmp_id, var_attr_name, var_value);
    }

    /**
     * Runs caller-supplied SQL through the context's DB layer with this class's processor; the SQL
     * must return the four columns in processRecord's order.
     */
    public static GenQueMtdQueueMsgTypeDetail[] execDynQuery(AustinContext context, String sql)
        throws AustinException
    {
        return (GenQueMtdQueueMsgTypeDetail[])context.getDBContext().newQuery(sql).execute(inst());
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError so the
     * lookup can run inside a static field initializer.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    /**
     * Looks this class up by name once, caches it in the static Class field, and names the logger
     * after it.
     */
    private static Logger logger = Logger.getLogger((GenQueMtdQueueMsgTypeDetailTable.genQueMtdQueueMsgTypeDetailTableClass == null ? (GenQueMtdQueueMsgTypeDetailTable.genQueMtdQueueMsgTypeDetailTableClass = loadClass("common.gendb.GenQueMtdQueueMsgTypeDetailTable")) : GenQueMtdQueueMsgTypeDetailTable.genQueMtdQueueMsgTypeDetailTableClass).getName());
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Starts null and is replaced in the static initializer; static initializers run in source
     * order, so the block below must stay after this line or tableInfo would be reset to null.
     */
    public static HashMap tableInfo = null;
    public static HashMap indexInfo = new HashMap();
    private Object _arrayTypeObj[];
    private static GenQueMtdQueueMsgTypeDetailTable _inst;
    /**
     * Public and non-final: changing these changes what processRecord substitutes for NULL in
     * later rows.
     */
    public static int TYPE_ID_DEFAULT_VALUE = -1;
    public static int CMP_ID_DEFAULT_VALUE = -1;
    public static String ATTR_NAME_DEFAULT_VALUE = "";
    public static String VALUE_DEFAULT_VALUE = "";
    static Class genQueMtdQueueMsgTypeDetailTableClass;

    public GenQueMtdQueueMsgTypeDetailTable()
    {
        _arrayTypeObj = GenQueMtdQueueMsgTypeDetail.EMPTY_ARRAY;
    }

    /**
     * Runs after the field initializers above, so the maps and lists already exist when it fills
     * them. Column entries are added in the order processRecord reads them; LENGTH holds precision
     * and scale for numbers and the size for varchar2.
     */
    static 
    {
        _inst = new GenQueMtdQueueMsgTypeDetailTable();
        HashMap colInfo = new HashMap();
        colInfo.put("NAME", "mtd_type_id");
        colInfo.put("TYPE", "number");
        colInfo.put("LENGTH", "9, 0");
        tableColumns.add(colInfo);
        colInfo = new HashMap();
        colInfo.put("NAME", "mtd_cmp_id");
        colInfo.put("TYPE", "number");
        colInfo.put("LENGTH", "9, 0");
        tableColumns.add(colInfo);
        colInfo = new HashMap();
        colInfo.put("NAME", "mtd_attr_name");
        colInfo.put("TYPE", "varchar2");
        colInfo.put("LENGTH", "256");
        tableColumns.add(colInfo);
        colInfo = new HashMap();
        colInfo.put("NAME", "mtd_value");
        colInfo.put("TYPE", "varchar2");
        colInfo.put("LENGTH", "3000");
        tableColumns.add(colInfo);
        tableInfo = new HashMap();
        tableInfo.put("DROP_STMT", "\n drop table tque_mtd_queue_msg_type_detail cascade constraints;");
        tableInfo.put("CREATE_STMT", "\n create table tque_mtd_queue_msg_type_detail\n ( \n     mtd_type_id                   number(9, 0),\n     mtd_cmp_id                    number(9, 0),\n     mtd_attr_name                 varchar2(256),\n     mtd_value                     varchar2(3000)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym mtd;\n create synonym mtd for tque_mtd_queue_msg_type_detail;\n \n ");
        // Index columns are listed in upper case, unlike tableColumns; IQUE_MTD_0 leads with
        // mtd_cmp_id and is registered in indexes, indexList and indexInfo under the same key.
        ArrayList iCols = new ArrayList();
        HashMap indexInfo0 = new HashMap();
        iCols.add("MTD_CMP_ID");
        iCols.add("MTD_TYPE_ID");
        indexes.put("IQUE_MTD_0", iCols);
        indexList.add("IQUE_MTD_0");
        indexInfo0.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfo0.put("DROP_STMT", "drop index ique_mtd_0;");
        indexInfo0.put("CREATE_STMT", "create index ique_mtd_0 on tque_mtd_queue_msg_type_detail (\n         mtd_cmp_id,\n         mtd_type_id\n )\n {0};");
        indexInfo.put("IQUE_MTD_0", indexInfo0);
    }
}
