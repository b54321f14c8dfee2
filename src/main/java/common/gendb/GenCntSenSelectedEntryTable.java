/*
 * Maps the tcnt_sen_selected_entry table to GenCntSenSelectedEntry objects. A static block records
 * column, index and DDL metadata, which the IGenDBTable getters hand out. Static methods run named
 * statements from QueryXML, or raw query text, through the context's DB layer. Reads go through
 * the shared processor from inst(), whose process method walks the ResultSet and turns each row
 * into an entry via processRecord, reading columns by position. Writes pack entry fields into
 * separate int and String arrays for executeUpdate.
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

public class GenCntSenSelectedEntryTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenCntSenSelectedEntryTable.class.getName()); 

    // HashMap<String, ArrayList<String>> indexes, e.g. { "ix_b" => {"b", "a" }, ...}
    public static HashMap indexes = new HashMap();
    // ArrayList<String> indexList, e.g. "ix_important", "ix_b", ...
    public static ArrayList indexList = new ArrayList();
    // ArrayList<HashMap<String,String>> tableColumns, 
    // each element is a column HashMap with attributes, such as NAME, TYPE, LENGTH
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Keys DROP_STMT, CREATE_STMT and SYNONYM_STMT to whole SQL scripts for the table.
     */
    public static HashMap tableInfo = new HashMap();
    // HashMap<String, HashMap> indexInfo, e.g. {"ix_b" => {"TYPE" => "NON_UNIQUE_INDEX",
    // "CREATE_STMT" => "create index ..."}, ...}
    public static HashMap indexInfo = new HashMap();

    /**
     * Zero-length typed array given to toArray in process, so the returned Object is really a
     * GenCntSenSelectedEntry[]; the casts in execDynQuery and getBySelection depend on this.
     */
    private Object[] _arrayTypeObj = GenCntSenSelectedEntry.EMPTY_ARRAY;
    private static GenCntSenSelectedEntryTable _inst = new GenCntSenSelectedEntryTable();

    /* metadata */
    static {
        // populate table columns definition 
        HashMap hmColumn = new HashMap();
        // Columns are listed in the same order processRecord reads them, positions 1 to 6; LENGTH
        // holds the precision and scale, or the size, as written in the CREATE statement.
        hmColumn.put("NAME", "sen_company_id");
        hmColumn.put("TYPE", "number");
        hmColumn.put("LENGTH", "9, 0");
        tableColumns.add(hmColumn);

        hmColumn = new HashMap();
        hmColumn.put("NAME", "sen_selection_id");
        hmColumn.put("TYPE", "number");
        hmColumn.put("LENGTH", "9, 0");
        tableColumns.add(hmColumn);

        hmColumn = new HashMap();
        hmColumn.put("NAME", "sen_src_container_id");
        hmColumn.put("TYPE", "number");
        hmColumn.put("LENGTH", "9, 0");
        tableColumns.add(hmColumn);

        hmColumn = new HashMap();
        hmColumn.put("NAME", "sen_selected_container_id");
        hmColumn.put("TYPE", "number");
        hmColumn.put("LENGTH", "9, 0");
        tableColumns.add(hmColumn);

        hmColumn = new HashMap();
        hmColumn.put("NAME", "sen_entry_id");
        hmColumn.put("TYPE", "number");
        hmColumn.put("LENGTH", "9, 0");
        tableColumns.add(hmColumn);

        hmColumn = new HashMap();
        hmColumn.put("NAME", "sen_get_children");
        hmColumn.put("TYPE", "varchar2");
        hmColumn.put("LENGTH", "80");
        tableColumns.add(hmColumn);

        // table info definitions
        tableInfo.put("DROP_STMT",
                "\n drop table tcnt_sen_selected_entry cascade constraints;");
        // The {0} after the column list makes this a template rather than SQL that runs as stored;
        // the index CREATE_STMT has the same placeholder.
        tableInfo.put("CREATE_STMT",
                "\n create table tcnt_sen_selected_entry\n ( \n"+
                "     sen_company_id                number(9, 0),\n"+
                "     sen_selection_id              number(9, 0),\n"+
                "     sen_src_container_id          number(9, 0),\n"+
                "     sen_selected_container_id     number(9, 0),\n"+
                "     sen_entry_id                  number(9, 0),\n"+
                "     sen_get_children              varchar2(80)\n"+
                " ) {0};\n"+
                " \n ");
        tableInfo.put("SYNONYM_STMT", "\n"
		+ " drop synonym sen;\n"
		+ " create synonym sen for tcnt_sen_selected_entry;" + "\n \n "
	    );


        // indexes definitions
        ArrayList alIndexColumns;
        HashMap hmIndexInfo;

         alIndexColumns = new ArrayList();
         hmIndexInfo= new HashMap();
         alIndexColumns.add("SEN_SELECTION_ID");
         alIndexColumns.add("SEN_SRC_CONTAINER_ID");
         alIndexColumns.add("SEN_COMPANY_ID");
         // Index keys and column names are stored upper case while the SQL uses lower case;
         // lookups in indexInfo and indexes are exact HashMap matches, so callers must pass
         // ICNT_SEN_0.
         indexes.put("ICNT_SEN_0", alIndexColumns);
         indexList.add("ICNT_SEN_0");
         hmIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
         hmIndexInfo.put("DROP_STMT","drop index icnt_sen_0;");
         hmIndexInfo.put("CREATE_STMT", "create index icnt_sen_0 on tcnt_sen_selected_entry (\n"+
                         "         sen_selection_id,\n"+
                         "         sen_src_container_id,\n"+
                         "         sen_company_id\n"+
                         " )\n {0};");
         indexInfo.put("ICNT_SEN_0", hmIndexInfo);
    }

    public String getTableName()
    {
        return "tcnt_sen_selected_entry";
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
        // Returns null both for an unknown index name and for an entry without a TYPE key.
        HashMap hmIndex = (HashMap) indexInfo.get(indexName);
        if(null != hmIndex)
            return (String) hmIndex.get("TYPE");
        else
            return null;
    }
    public boolean isIndexUnique(String indexName)
    {

        String indexType = getIndexType(indexName);
        // An unknown name gives a null type and so false; the only defined index, ICNT_SEN_0, is
        // NON_UNIQUE_INDEX, so it also gives false.
        if("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType))
            return true;
        else
            return false;
    }
    public ArrayList getIndexColumns(String indexName)
    {
        // Returns the stored list itself, not a copy, or null for an unknown name.
        return (ArrayList) getIndexes().get(indexName);
    }
    public String getDropSql()
    {
        if(null != tableInfo)
            return (String) tableInfo.get("DROP_STMT");
        else
            return null;
    }
    public String getCreateSql()
    {
        if(null != tableInfo)
            return (String) tableInfo.get("CREATE_STMT");
        else
            return null;
    }
    public String getSynonymSql()
    {
        if(null != tableInfo)
            return (String) tableInfo.get("SYNONYM_STMT");
        else
            return null;
    }
    public String getIndexDropSql(String indexName) {
        HashMap hmIndex = (HashMap) indexInfo.get(indexName);
        if(null != hmIndex)
            return (String) hmIndex.get("DROP_STMT");
        else
            return null;
    }
    public String getIndexCreateSql(String indexName)
    {
        HashMap hmIndex = (HashMap) indexInfo.get(indexName);
        if(null != hmIndex)
            return (String) hmIndex.get("CREATE_STMT");
        else
            return null;
    }

    /**
     * Every query method passes this one shared processor; process keeps its per-call data in
     * locals, so the instance can be reused across calls.
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }
    public GenCntSenSelectedEntryTable()
    {
    }

    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
    {
        GenCntSenSelectedEntry genCntSenSelectedEntry;
        ArrayList alRecords = new ArrayList();
        Object[] rsArray;
        int rs_cnt = 0;
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        // Each row becomes one entry, kept in result-set order.
        while (rs.next())
        {
            rs_cnt++;
            genCntSenSelectedEntry = processRecord(ctx, rs);
            if(null != genCntSenSelectedEntry)
                alRecords.add(genCntSenSelectedEntry);
        }
        // With no rows this yields the empty typed array rather than null.
        rsArray = alRecords.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return rsArray;
    }

    public static GenCntSenSelectedEntry processRecord(AustinContext ctx, ResultSet rs)
             throws AustinException, SQLException
    {
       int i;
       String s;

       // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back: a stored 0
       // stays 0, while a NULL becomes the matching default of -1. getString returns null for
       // NULL, and that is mapped to "".
       return  new GenCntSenSelectedEntry(
       (i = rs.getInt(1)) == 0 ? rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : i : i,
(i = rs.getInt(2)) == 0 ? rs.wasNull() ? SELECTION_ID_DEFAULT_VALUE : i : i,
(i = rs.getInt(3)) == 0 ? rs.wasNull() ? SRC_CONTAINER_ID_DEFAULT_VALUE : i : i,
(i = rs.getInt(4)) == 0 ? rs.wasNull() ? SELECTED_CONTAINER_ID_DEFAULT_VALUE : i : i,
(i = rs.getInt(5)) == 0 ? rs.wasNull() ? ENTRY_ID_DEFAULT_VALUE : i : i,
(s = rs.getString(6)) == null ? GET_CHILDREN_DEFAULT_VALUE : s
);
    }

    /**
     * These defaults are read on every processRecord call and are not final, so assigning them
     * changes how later NULL columns are mapped.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int SELECTION_ID_DEFAULT_VALUE = -1;
    public static int SRC_CONTAINER_ID_DEFAULT_VALUE = -1;
    public static int SELECTED_CONTAINER_ID_DEFAULT_VALUE = -1;
    public static int ENTRY_ID_DEFAULT_VALUE = -1;
    public static String GET_CHILDREN_DEFAULT_VALUE = "";


    // Query runtime interface
    public static GenCntSenSelectedEntry[] execDynQuery(AustinContext ctx, String query)
        throws AustinException
    {
        // The query text runs as given; its select list must yield the six columns in
        // processRecord's order for the mapping to line up.
        IQuery q = ctx.getDBContext().newQuery(query);
        return (GenCntSenSelectedEntry[]) q.execute(inst());
    }

    /** update/delete/insert runtime interface **/

    public static int insert(AustinContext ctx,
    GenCntSenSelectedEntry obj)
    throws AustinException
    {
    	GenCntSenSelectedEntry gen1 = obj;
        String msg = "Failed to insert 'GenCntSenSelectedEntry' object.";
        int retVal = 0;
        // Ints and the String travel in separate arrays; the ints follow declaration order:
        // company, selection, source container, selected container, entry.
        int[] _m0 = new int[] {
			gen1.getCompanyId(),
			gen1.getSelectionId(),
			gen1.getSrcContainerId(),
			gen1.getSelectedContainerId(),
			gen1.getEntryId()
         };
         String[] _m1 = new String[] {
			gen1.getGetChildren()
        };

        retVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_SEN_SELECTED_ENTRY_INSERT, _m0, _m1, msg);
        // A result of 0 becomes an AustinException carrying msg, so callers get either a non-zero
        // count or an exception.
        if(retVal == 0)
            throw new AustinException( msg ) ;
        return retVal;
    }
    public static int delBySelection(AustinContext ctx,
			int delSenSelectionId,
			int delSenCompanyId) throws AustinException {
		String msg = "Failed to execute 'delBySelection' on 'GenCntSenSelectedEntry'.";
        // Selection id is placed before company id; the count from executeUpdate is returned as
        // is, so deleting nothing yields 0 without an exception, unlike insert.
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_SEN_SELECTED_ENTRY_DELBYSELECTION,
			new int[] { delSenSelectionId, delSenCompanyId }, null, msg);
    }

    public static int delByCatalogId(AustinContext ctx,
			int delSenSelectionId,
			int delSenCompanyId) throws AustinException {
		String msg = "Failed to execute 'delByCatalogId' on 'GenCntSenSelectedEntry'.";
        // Takes the same two ids, in the same order as delBySelection, but runs a different named
        // statement.
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CNT_SEN_SELECTED_ENTRY_DELBYCATALOGID,
			new int[] { delSenSelectionId, delSenCompanyId }, null, msg);
    }


    // query runtime interface
    public static GenCntSenSelectedEntry[] getBySelection(AustinContext ctx,
	    int senSelectionId,
            int senCompanyId) throws AustinException
    {
        String msg = "Failed to execute 'getBySelection' on 'GenCntSenSelectedEntry'.";
        // The ids go selection then company, with no String parameters; setErrMsg attaches msg to
        // the query before execute runs it through the shared processor.
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CNT_SEN_SELECTED_ENTRY_GETBYSELECTION,
		new int[] { senSelectionId, senCompanyId }, null);
        q.setErrMsg( msg ) ;
        return (GenCntSenSelectedEntry[]) q.execute( inst() ) ;
    }
}
