/*
 * Describes one database table with four integer columns and two non-unique indexes, and maps its
 * rows to GenCtgTpaTabbedPaneAttr objects. A static block fills shared maps with column
 * definitions and DDL text, and the IGenDBTable getters return those collections directly, so
 * every caller sees the same mutable objects. Reads go through execDynQuery or getByTabId, which
 * hand the single instance from inst() to a query. The query calls process, which calls
 * processRecord per row and returns a typed array. Writes bind integer parameter arrays to named
 * QueryXML statements through executeUpdate.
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

public class GenCtgTpaTabbedPaneAttrTable implements IRsProcessor, IGenDBTable
{
    /**
     * Logger named after this class's fully qualified name; the Class object is looked up once
     * through classForName and cached in genCtgTpaTabbedPaneAttrTableClass.
     */
    private static Logger logger = Logger.getLogger((GenCtgTpaTabbedPaneAttrTable.genCtgTpaTabbedPaneAttrTableClass == null ? (GenCtgTpaTabbedPaneAttrTable.genCtgTpaTabbedPaneAttrTableClass = classForName("common.gendb.GenCtgTpaTabbedPaneAttrTable")) : GenCtgTpaTabbedPaneAttrTable.genCtgTpaTabbedPaneAttrTableClass).getName());

    /**
     * Index name to its column list, with upper-case column names in key order; getIndexColumns
     * reads from here.
     */
    public static HashMap indexes;
    /**
     * Index names in declaration order, which the HashMap in indexes does not keep.
     */
    public static ArrayList indexList;


    /**
     * One map per column with NAME, TYPE and LENGTH keys, listed in the same order as the
     * positions processRecord reads.
     */
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    /**
     * Index name to a map holding TYPE, DROP_STMT and CREATE_STMT for that index.
     */
    public static HashMap indexInfo;
    static  {
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();

        HashMap colTpa_company_id = new HashMap();
        colTpa_company_id.put("NAME", "tpa_company_id");
        colTpa_company_id.put("TYPE", "number");
        colTpa_company_id.put("LENGTH", "9, 0");
        tableColumns.add(colTpa_company_id);

        HashMap colTpa_tab_id = new HashMap();
        colTpa_tab_id.put("NAME", "tpa_tab_id");
        colTpa_tab_id.put("TYPE", "number");
        colTpa_tab_id.put("LENGTH", "9, 0");
        tableColumns.add(colTpa_tab_id);

        HashMap colTpa_attr_group_id = new HashMap();
        colTpa_attr_group_id.put("NAME", "tpa_attr_group_id");
        colTpa_attr_group_id.put("TYPE", "number");
        colTpa_attr_group_id.put("LENGTH", "9, 0");
        tableColumns.add(colTpa_attr_group_id);

        HashMap colTpa_order = new HashMap();
        colTpa_order.put("NAME", "tpa_order");
        colTpa_order.put("TYPE", "number");
        colTpa_order.put("LENGTH", "9, 0");
        tableColumns.add(colTpa_order);

        tableInfo.put("DROP_STMT", "\n drop table tctg_tpa_tabbed_pane_attr cascade constraints;");
        // The {0} after the column list is a format placeholder, so this text is a template rather
        // than finished SQL.
        tableInfo.put("CREATE_STMT", "\n create table tctg_tpa_tabbed_pane_attr\n ( \n     tpa_company_id                number(9, 0),\n     tpa_tab_id                    number(9, 0),\n     tpa_attr_group_id             number(9, 0),\n     tpa_order                     number(9, 0)\n ) {0};\n \n ");
        // Drops and then recreates the synonym tpa pointing at this table.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym tpa;\n create synonym tpa for tctg_tpa_tabbed_pane_attr;\n \n ");


        {
            // Each brace block builds one index, keyed by the same upper-case name in three
            // places: columns go into indexes, the name into indexList, and type plus DDL into
            // indexInfo.
            ArrayList cols = new ArrayList();
            HashMap indexinfo = new HashMap();

            cols.add("TPA_TAB_ID");
            cols.add("TPA_ATTR_GROUP_ID");
            indexes.put("ICTG_TPA_0", cols);
            indexList.add("ICTG_TPA_0");

            indexinfo.put("TYPE", "NON_UNIQUE_INDEX");
            indexinfo.put("DROP_STMT", "drop index ictg_tpa_0;");
            indexinfo.put("CREATE_STMT", "create index ictg_tpa_0 on tctg_tpa_tabbed_pane_attr (\n         tpa_tab_id,\n         tpa_attr_group_id\n )\n {0};");
            indexInfo.put("ICTG_TPA_0", indexinfo);
        }
	{
            ArrayList cols = new ArrayList();
            HashMap indexinfo = new HashMap();

            cols.add("TPA_TAB_ID");
            cols.add("TPA_COMPANY_ID");
            indexes.put("ICTG_TPA_1", cols);
            indexList.add("ICTG_TPA_1");

            indexinfo.put("TYPE", "NON_UNIQUE_INDEX");
            indexinfo.put("DROP_STMT", "drop index ictg_tpa_1;");
            indexinfo.put("CREATE_STMT", "create index ictg_tpa_1 on tctg_tpa_tabbed_pane_attr (\n         tpa_tab_id,\n         tpa_company_id\n )\n {0};");
            indexInfo.put("ICTG_TPA_1", indexinfo);
        }
    }

    /**
     * Zero-length typed array passed to toArray, so process returns a GenCtgTpaTabbedPaneAttr[]
     * that callers can cast, not a plain Object[].
     */
    private Object[] _arrayTypeObj = GenCtgTpaTabbedPaneAttr.EMPTY_ARRAY;
    /**
     * Shared processor returned by inst(); apart from the fixed template array it keeps no state,
     * so one instance is reused for every query.
     */
    private static GenCtgTpaTabbedPaneAttrTable _inst = new GenCtgTpaTabbedPaneAttrTable();

    public String getTableName()
    {
        return "tctg_tpa_tabbed_pane_attr";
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
     * Returns null when the name is unknown, and isIndexUnique treats that null as not unique.
     */
    public String getIndexType( String indexName )
    {
        HashMap indexinfo = (HashMap) indexInfo.get(indexName);
        if ( null != indexinfo )
            return (String)indexinfo.get("TYPE");
        return null;
    }

    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique; both indexes here are NON_UNIQUE_INDEX, so
     * this returns false for every name.
     */
    public boolean isIndexUnique(String indexName) {
        String indexType = this.getIndexType(indexName);
        if ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType)) {
            return true;
        } else {
            return false;
        }
    }

    public ArrayList getIndexColumns(String indexName)
    {
        // Returns null for an unknown index name.
        return (ArrayList) getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        if ( null != tableInfo )
            return (String)tableInfo.get("DROP_STMT");
        return null;
    }

    public String getCreateSql()
    {
        if ( null != tableInfo )
            return (String)tableInfo.get("CREATE_STMT");
        return null;
    }

    public String getSynonymSql()
    {
        if ( null != tableInfo )
            return (String)tableInfo.get("SYNONYM_STMT");
        return null;
    }

    /**
     * Index-level DDL comes from indexInfo and is null for an unknown name.
     */
    public String getIndexDropSql(String indexName)
    {
        HashMap indexinfo = (HashMap) indexInfo.get(indexName);
        if ( null != indexinfo )
            return (String)indexinfo.get("DROP_STMT");
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap indexinfo = (HashMap) indexInfo.get(indexName);
        if ( null != indexinfo )
            return (String)indexinfo.get("CREATE_STMT");
        return null;
    }


    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Reads rows until next() is false, skipping any null record, and brackets the loop with a
     * perf-log iteration; an empty result set gives a zero-length array.
     */
    public Object process (AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList records = new ArrayList();
        int currentRow = 0;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            currentRow++;
            GenCtgTpaTabbedPaneAttr obj = processRecord (context, rs);
            if (null != obj) records.add (obj);
        }
        Object ret =  records.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return ret;
    }

    // SQL NULL columns are mapped to the corresponding *_DEFAULT_VALUE
    public static GenCtgTpaTabbedPaneAttr processRecord (AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
    	int tpa_company_id;
    	int tpa_tab_id;
    	int tpa_attr_group_id;
    	int tpa_order;
        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A stored
        // 0 stays 0, while NULL becomes the -1 default. Columns are read by position 1 to 4 and
        // must be selected in this order: company id, tab id, attribute group id, order.
        return new GenCtgTpaTabbedPaneAttr(((tpa_company_id = rs.getInt(1))==0)?(rs.wasNull()?COMPANY_ID_DEFAULT_VALUE:tpa_company_id):tpa_company_id,
                                           ((tpa_tab_id = rs.getInt(2))==0)?(rs.wasNull()?TAB_ID_DEFAULT_VALUE:tpa_tab_id):tpa_tab_id,
                                           ((tpa_attr_group_id = rs.getInt(3))==0)?(rs.wasNull()?ATTR_GROUP_ID_DEFAULT_VALUE:tpa_attr_group_id):tpa_attr_group_id,
                                           ((tpa_order = rs.getInt(4))==0)?(rs.wasNull()?ORDER_DEFAULT_VALUE:tpa_order):tpa_order);
    }

    /**
     * The query text runs as given and must return the four columns in processRecord's positional
     * order; the cast relies on process building a typed array.
     */
    public static GenCtgTpaTabbedPaneAttr[] execDynQuery (AustinContext context, String query) throws AustinException
    {
        return(GenCtgTpaTabbedPaneAttr[]) context.getDBContext().newQuery (query).execute (inst());
    }

    public static int insert (AustinContext context, GenCtgTpaTabbedPaneAttr data) throws AustinException
    {
        GenCtgTpaTabbedPaneAttr obj = data;
        String notInitMessage = "Failed to insert 'GenCtgTpaTabbedPaneAttr' object.";
        // Parameter order must match the placeholders of the INSERT statement; there are no string
        // columns, so stringFieldList stays null.
        int fieldList[] = { obj.getCompanyId(),
                            obj.getTabId(),
                            obj.getAttrGroupId(),
                            obj.getOrder() };
        String stringFieldList[] = null;
        int ret = context.getDBContext().executeUpdate (QueryXML.GEN_CTG_TPA_TABBED_PANE_ATTR_INSERT, fieldList, stringFieldList, notInitMessage);
        // Zero rows affected is treated as failure and thrown with the same message.
        if (ret == 0)
            throw new AustinException (notInitMessage);
        return ret;
    }

    public static GenCtgTpaTabbedPaneAttr[] getByTabId (AustinContext context, int tpa_company_id, int tpa_tab_id) throws AustinException
    {
        // Binds company id before tab id for the GETBYTABID statement.
        int fieldList[] = { tpa_company_id,
                            tpa_tab_id };
        String stringFieldList[] = null;
        String notInitMessage = "Failed to execute 'getByTabId' on 'GenCtgTpaTabbedPaneAttr'.";
        IQuery q = context.getDBContext().newQuery (QueryXML.GEN_CTG_TPA_TABBED_PANE_ATTR_GETBYTABID, fieldList, stringFieldList);
        q.setErrMsg(notInitMessage);
        return (GenCtgTpaTabbedPaneAttr[]) q.execute (inst());
    }

    public static int delByTabId (AustinContext context, int tpa_company_id, int tpa_tab_id) throws AustinException
    {
        int fieldList[] = { tpa_company_id,
                            tpa_tab_id };
        // Returns the affected-row count; unlike insert, deleting nothing is not an error.
        return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_TPA_TABBED_PANE_ATTR_DELBYTABID, fieldList, null, "Failed to execute 'delByTabId' on 'GenCtgTpaTabbedPaneAttr'.");
    }

    /**
     * Value processRecord substitutes for a SQL NULL column; these fields are non-final, so
     * reassigning one changes every later read.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int TAB_ID_DEFAULT_VALUE = -1;
    public static int ATTR_GROUP_ID_DEFAULT_VALUE = -1;
    public static int ORDER_DEFAULT_VALUE = -1;

    static Class genCtgTpaTabbedPaneAttrTableClass;
    /**
     * Rethrows the checked ClassNotFoundException as NoClassDefFoundError so this can be called
     * from the static logger initializer.
     */
    static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException classNotFoundException) { throw new NoClassDefFoundError(classNotFoundException.getMessage()); } }

}
