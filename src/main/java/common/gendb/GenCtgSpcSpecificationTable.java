/*
 * Describes the table tctg_spc_specification and maps its rows to GenCtgSpcSpecification objects.
 * Static initializer blocks fill shared maps with column definitions, drop, create and synonym
 * SQL, and index definitions, and the IGenDBTable getters read from those maps. The single
 * instance returned by inst() serves as the IRsProcessor for every query. Each query method passes
 * bind values to the DB context, and process() turns the returned rows into a typed array through
 * processRecord(). The row-count checks after each call decide whether an exception is thrown or
 * null is returned.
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
 * All metadata is held in static fields, so every instance of this class reports the same table.
 */
public class GenCtgSpcSpecificationTable implements IRsProcessor, IGenDBTable {

    // Logger
    private static Logger logger = Logger.getLogger(GenCtgSpcSpecificationTable.class.getName());

    //Data required for IGenDBTable
    static public HashMap indexes = new HashMap();
    /**
     * Keeps index names in the order they were added, which the HashMap indexes does not preserve.
     */
    static public ArrayList indexList = new ArrayList();
    /**
     * Each entry is a HashMap with NAME, TYPE and LENGTH keys, added in the same order as the
     * columns in the create statement and the positions 1 to 4 read by processRecord.
     */
    static public ArrayList tableColumns = new ArrayList();
    /**
     * Keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT, which getDropSql, getCreateSql and
     * getSynonymSql read.
     */
    static public HashMap tableInfo = new HashMap();
    /**
     * Keyed by upper-case index name, for example ICTG_SPC_0, and each value holds TYPE, DROP_STMT
     * and CREATE_STMT; lookups are case-sensitive, so the lower-case name ictg_spc_0 finds
     * nothing.
     */
    static public HashMap indexInfo = new HashMap();
    
    static {
        HashMap columnInfo;
        columnInfo = new HashMap();
        columnInfo.put("NAME", "spc_company_id");
        columnInfo.put("TYPE", "number");
        // LENGTH holds precision and scale as text, matching number(9, 0) in the create statement.
        columnInfo.put("LENGTH", "9, 0");
        tableColumns.add(columnInfo);
        columnInfo = new HashMap();
        columnInfo.put("NAME", "spc_id");
        columnInfo.put("TYPE", "number");
        columnInfo.put("LENGTH", "9, 0");
        tableColumns.add(columnInfo);
        columnInfo = new HashMap();
        columnInfo.put("NAME", "spc_name");
        columnInfo.put("TYPE", "varchar2");
        columnInfo.put("LENGTH", "100");
        tableColumns.add(columnInfo);
        columnInfo = new HashMap();
        columnInfo.put("NAME", "spc_xml");
        columnInfo.put("TYPE", "varchar2");
        columnInfo.put("LENGTH", "3000");
        tableColumns.add(columnInfo);
    }
    static {
        // cascade constraints lets the drop succeed even when constraints on other tables depend
        // on this one.
        tableInfo.put("DROP_STMT", "\n drop table tctg_spc_specification cascade constraints;");
    }
    static {
        // The {0} after the closing parenthesis is left unfilled here, and nothing in this class
        // substitutes it.
        tableInfo.put("CREATE_STMT", "\n create table tctg_spc_specification\n ( \n     spc_company_id                number(9, 0),\n     spc_id                        number(9, 0),\n     spc_name                      varchar2(100),\n     spc_xml                       varchar2(3000)\n ) {0};\n \n ");
    }
    static {
        // Holds two statements in one string: the old synonym is dropped and spc is then recreated
        // for this table.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym spc;\n create synonym spc for tctg_spc_specification;\n \n ");
    }
    static {
        // Each index name goes into three structures (indexes, indexList and indexInfo), and any
        // new index must be added to all three to keep the getters consistent.
        ArrayList indexColumns;
        HashMap indexRecord;
        indexColumns=new ArrayList();
        indexRecord = new HashMap();
        indexColumns.add("SPC_ID");
        indexColumns.add("SPC_COMPANY_ID");
        indexColumns.add("SPC_NAME");
        // Column names are stored in upper case here, while the create statement lists them in
        // lower case.
        indexes.put("ICTG_SPC_0", indexColumns);
        indexList.add("ICTG_SPC_0");
        indexRecord.put("TYPE", "NON_UNIQUE_INDEX");
        indexRecord.put("DROP_STMT", "drop index ictg_spc_0;");
        indexRecord.put("CREATE_STMT", "create index ictg_spc_0 on tctg_spc_specification (\n         spc_id,\n         spc_company_id,\n         spc_name\n )\n {0};");
        indexInfo.put("ICTG_SPC_0",indexRecord);
        
        // A new list and map are required for each index because the previous ones are already
        // stored in the maps; clearing and reusing them would change the stored entries.
        indexColumns=new ArrayList();
        indexRecord = new HashMap();
        indexColumns.add("SPC_COMPANY_ID");
        indexes.put("ICTG_SPC_1", indexColumns);
        indexList.add("ICTG_SPC_1");
        indexRecord.put("TYPE", "NON_UNIQUE_INDEX");
        indexRecord.put("DROP_STMT", "drop index ictg_spc_1;");
        indexRecord.put("CREATE_STMT", "create index ictg_spc_1 on tctg_spc_specification (\n         spc_company_id\n )\n {0};");
        indexInfo.put("ICTG_SPC_1",indexRecord);
        
        indexColumns=new ArrayList();
        indexRecord = new HashMap();
        indexColumns.add("SPC_NAME");
        indexColumns.add("SPC_COMPANY_ID");
        indexColumns.add("SPC_ID");
        indexes.put("ICTG_SPC_2", indexColumns);
        indexList.add("ICTG_SPC_2");
        indexRecord.put("TYPE", "NON_UNIQUE_INDEX");
        indexRecord.put("DROP_STMT", "drop index ictg_spc_2;");
        indexRecord.put("CREATE_STMT", "create index ictg_spc_2 on tctg_spc_specification (\n         spc_name,\n         spc_company_id,\n         spc_id\n )\n {0};");
        indexInfo.put("ICTG_SPC_2",indexRecord);
        
    }

    public String getTableName() {
        return "tctg_spc_specification";
    }

    /**
     * Returns the shared static list itself, so changes made by a caller are seen by every user of
     * this class.
     */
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
     * Returns null when the name is unknown or the record has no TYPE entry.
     */
    public String getIndexType(String indexName) {
        HashMap indexRecord;
        String indexType = null;
        indexRecord = (HashMap)indexInfo.get(indexName);
        if ( null != indexRecord )
            indexType = (String)indexRecord.get("TYPE");
        return indexType;
    }

    /**
     * Every index defined here is NON_UNIQUE_INDEX, so this returns false for all three, and also
     * for an unknown name because the type is then null.
     */
    public boolean isIndexUnique(String indexName) {
        String indexType = getIndexType(indexName);
        return ( "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType) );
    }

    /**
     * Reads the indexes map rather than indexInfo and returns null for a name not present, such as
     * a lower-case one.
     */
    public ArrayList getIndexColumns(String indexname) {
        return (ArrayList)getIndexes().get(indexname);
    }

    public String getDropSql() {
        String dropStmt = null;
        if ( null != tableInfo )
            dropStmt = (String)tableInfo.get("DROP_STMT");
        return dropStmt;
    }

    public String getCreateSql() {
        String createStmt = null;
        if ( null != tableInfo )
            createStmt = (String)tableInfo.get("CREATE_STMT");
        return createStmt;
    }

    public String getSynonymSql() {
        String synonymStmt = null;
        if ( null != tableInfo )
            synonymStmt = (String)tableInfo.get("SYNONYM_STMT");
        return synonymStmt;
    }

    /**
     * Returns null for an unknown index name instead of throwing; getIndexCreateSql behaves the
     * same way.
     */
    public String getIndexDropSql(String indexName) {
        String indexDropStmt = null;
        HashMap indexRecord;
        indexRecord = (HashMap)indexInfo.get(indexName);
        if ( null != indexRecord )
            indexDropStmt = (String)indexRecord.get("DROP_STMT");
        return indexDropStmt;
    }

    public String getIndexCreateSql(String indexName) {
        String indexCreateStmt = null;
        HashMap indexRecord;
        indexRecord = (HashMap)indexInfo.get(indexName);
        if ( null != indexRecord )
            indexCreateStmt = (String)indexRecord.get("CREATE_STMT");
        return indexCreateStmt;
    }



    //General
    private Object[] _arrayTypeObj = GenCtgSpcSpecification.EMPTY_ARRAY;
    /**
     * The one shared processor returned by inst(); process() keeps no per-call state in fields, so
     * the same object serves every query.
     */
    private static GenCtgSpcSpecificationTable _inst = new GenCtgSpcSpecificationTable();

    //Default values
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * Replaces a SQL NULL in the id column when rows are read; these defaults are public and
     * mutable, so a change affects all later reads.
     */
    public static int ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";
    public static String XML_DEFAULT_VALUE = "";

    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Reads every remaining row, skips any null result from processRecord, and returns the rows as
     * an array, which is empty when the result set has no rows.
     */
    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        ArrayList       arr = new ArrayList();
        Object[]        arrObj;
        GenCtgSpcSpecification o;
        int             i = 0;

        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (rs.next()) {
            i++;
            o = processRecord(ctx, rs);
            if (null != o) arr.add(o);
        }
        // Passing the typed empty array makes toArray return an array of the element type, which
        // the casts in execDynQuery and the getBy methods rely on.
        arrObj = arr.toArray(_arrayTypeObj);

        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return (Object)arrObj;
    }

    // --------------------------------------------------------------------------------------------------------
    // Process the selected fields from the result set
    // --------------------------------------------------------------------------------------------------------
    public static GenCtgSpcSpecification processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        // Reads the columns by position, so the selecting query must return company id, id, name
        // and xml in that order.
        GenCtgSpcSpecification o = null;
        int spcCompanyId;
        int spcId;
        String spcName;
        String spcXml;

        spcCompanyId    = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull separates the two cases: a stored 0 stays 0,
        // while NULL becomes -1.
        if ( spcCompanyId == 0 && rs.wasNull() )
            spcCompanyId = COMPANY_ID_DEFAULT_VALUE;
        spcId    = rs.getInt(2);
        if ( spcId == 0 && rs.wasNull() )
            spcId = ID_DEFAULT_VALUE;
        spcName = rs.getString(3);
        // A NULL string column becomes the empty-string default, so the constructor never receives
        // null.
        if ( null == spcName )
            spcName = NAME_DEFAULT_VALUE;
        spcXml = rs.getString(4);
        if ( null == spcXml )
            spcXml = XML_DEFAULT_VALUE;
        o = new GenCtgSpcSpecification(spcCompanyId, spcId, spcName, spcXml);
            
        return o;
    }

    //-------------------------------------------------------------------------
    // Dynamic query
    //-------------------------------------------------------------------------
    public static GenCtgSpcSpecification[] execDynQuery(AustinContext ctx, String query) throws AustinException {
        // Runs the query text exactly as given and expects processRecord's column order; the
        // result is cast to the typed array.
        return (GenCtgSpcSpecification[])ctx.getDBContext().newQuery(query).execute(inst());
    }

    // --------------------------------------------------------------------------------------------------------
    // Insert operation
    // --------------------------------------------------------------------------------------------------------
    public static int insert(AustinContext ctx, GenCtgSpcSpecification row) throws AustinException {
        int rows = 0;
        String li_errMsg = "Failed to insert 'GenCtgSpcSpecification' object.";
        // The id is not bound here, only company id, name and xml: for company 5, name A and xml
        // X, the int array is {5} and the string array is {A, X}.
        int[] li_intCols = {row.getCompanyId() };
        String[] li_strCols = {row.getName(), row.getXml() };
        rows = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_SPC_SPECIFICATION_INSERT,
                                                li_intCols, li_strCols, li_errMsg);
        // A count of zero is treated as failure, so a normal return is always a positive row
        // count.
        if ( 0 == rows )
        {
            throw new AustinException(li_errMsg);
        }
        return rows;
    }

    // --------------------------------------------------------------------------------------------------------
    // Insert operation using all the columns
    // --------------------------------------------------------------------------------------------------------
    public static int insertAll(AustinContext ctx, GenCtgSpcSpecification row) throws AustinException {
        int rows = 0;
        String li_errMsg = "Failed to insert 'GenCtgSpcSpecification' object using insertAll().";
        // Unlike insert, this binds the row's id as well: for company 5 and id 12 the int array is
        // {5, 12}.
        int[] li_intCols = {row.getCompanyId(),  row.getId(),  };
        String[] li_strCols = {row.getName(),  row.getXml(),  };
        rows = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_SPC_SPECIFICATION_INSERTALL,
                                                li_intCols, li_strCols, li_errMsg);
        if ( 0 == rows )
        {
            throw new AustinException(li_errMsg);
        }
        return rows;
    }

    // --------------------------------------------------------------------------------------------------------
    // Get the next sequence id
    // --------------------------------------------------------------------------------------------------------
    public static int getSequence(AustinContext ctx) throws AustinException {
        int seq[];
        
        String errMsg = "Failed to get sequence for 'GenCtgSpcSpecification'";
        // The sequence query takes no bind values, so both value arrays are null.
        IQuery query =  ctx.getDBContext().newQuery(QueryXML.GEN_CTG_SPC_SPECIFICATION_GETSEQUENCE, null, null);
        query.setErrMsg(errMsg);
        seq = (int[])query.execute(Int1DProcessor.inst());
        // Exactly one value is required; an empty result or more than one value throws with the
        // same message.
        if (seq.length != 1)
        {
            throw new AustinException(errMsg);
        }
        return seq[0];
    }

    // --------------------------------------------------------------------------------------------------------
    // Delete operation
    // --------------------------------------------------------------------------------------------------------
    public static int delById(AustinContext ctx,
        int param_id
        ) throws AustinException {
        int rows = 0;
        int[] li_intVals = {
            param_id             };
        // Returns the affected row count without checking it, so deleting an id that does not
        // exist returns 0 rather than throwing.
        rows = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_SPC_SPECIFICATION_DELBYID,
                                                li_intVals, null, "Failed to execute 'delById' on 'GenCtgSpcSpecification'.");
        return rows;
    }

    // --------------------------------------------------------------------------------------------------------
    // Query By id for GenCtgSpcSpecification
    // 
    //  @param id                          - <code>int</code>
    //       
    // --------------------------------------------------------------------------------------------------------
    public static GenCtgSpcSpecification getById(AustinContext ctx,
        int param_id
        ) throws AustinException {
        GenCtgSpcSpecification row = null;
        int[] li_intVals = {
            param_id            };
        String[] li_strVals = null;
        String li_errMsg = "Failed to execute 'getById' on 'GenCtgSpcSpecification'.";
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_SPC_SPECIFICATION_GETBYID, li_intVals, li_strVals);
        query.setErrMsg(li_errMsg);
        GenCtgSpcSpecification[] rows = (GenCtgSpcSpecification[])query.execute(inst());
        // No row gives null, one row is returned as is, and more than one throws, since an id is
        // expected to match at most one row.
        if (rows.length > 1)
        {
            throw new AustinException("Too many values returned by GenCtgSpcSpecification.getById(...).");
        }
        else if (rows.length == 1)
        {
            row = rows[0];
        }
        return row;
    }

    // --------------------------------------------------------------------------------------------------------
    // Query By name for GenCtgSpcSpecification
    // 
    //  @param spcCompanyId              - <code>int</code>
    //  @param name                      - <code>String</code>
    //       
    // --------------------------------------------------------------------------------------------------------
    public static GenCtgSpcSpecification getByName(AustinContext ctx,
        int param_spcCompanyId, 
        String param_name
        ) throws AustinException {
        GenCtgSpcSpecification row = null;
        int[] li_intVals = {
            param_spcCompanyId            };
        String[] li_strVals = {
            param_name        };
        String li_errMsg = "Failed to execute 'getByName' on 'GenCtgSpcSpecification'.";
        // The company id is bound as an int and the name as a string, each in its own array; the
        // counting rules after this call match getById.
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_SPC_SPECIFICATION_GETBYNAME, li_intVals, li_strVals);
        query.setErrMsg(li_errMsg);
        GenCtgSpcSpecification[] rows = (GenCtgSpcSpecification[])query.execute(inst());
        if (rows.length > 1)
        {
            throw new AustinException("Too many values returned by GenCtgSpcSpecification.getByName(...).");
        }
        else if (rows.length == 1)
        {
            row = rows[0];
        }
        return row;
    }

    // --------------------------------------------------------------------------------------------------------
    // Query By spcCompanyId for GenCtgSpcSpecification
    // 
    //  @param spcCompanyId              - <code>int</code>
    //       
    // --------------------------------------------------------------------------------------------------------
    public static GenCtgSpcSpecification[] getByCompany(AustinContext ctx,
        int param_spcCompanyId
        ) throws AustinException {
        int[] li_intVals = {
            param_spcCompanyId            };
        String[] li_strVals = null;
        String li_errMsg = "Failed to execute 'getByCompany' on 'GenCtgSpcSpecification'.";
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_SPC_SPECIFICATION_GETBYCOMPANY, li_intVals, li_strVals);
        query.setErrMsg(li_errMsg);
        // Returns every matching row with no count check, so a company with no specifications
        // gives an empty array.
        return (GenCtgSpcSpecification[])query.execute(inst());
    }

}
