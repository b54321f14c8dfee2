/*
 * Describes the tctg_rul_inheritance_rule table and turns its rows into GenCtgRulInheritanceRule
 * objects. A static initializer fills shared maps with column metadata, index column lists and the
 * DDL text for the table, its synonym, four non-unique indexes and one unique key. The IGenDBTable
 * getters only read those maps. The static query methods build an IQuery from a QueryXML id and
 * argument arrays and pass the shared instance from inst() as the row processor; its process
 * method walks the rows and calls processRecord on each. Insert and delete methods go through
 * executeUpdate instead and return a row count.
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
 * One class acts as both the table descriptor and the row processor; all metadata lives in static
 * fields, so every instance reports the same values.
 */
public class GenCtgRulInheritanceRuleTable implements IRsProcessor, IGenDBTable
{
    static private Logger logger = Logger
            .getLogger(GenCtgRulInheritanceRuleTable.class.getName());
    
    /**
     * Maps each index or key name to the ordered list of its column names in upper case.
     * getIndexes and getIndexColumns hand out this shared map and its lists as they are, so a
     * caller that changes them changes what every instance reports.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in the order they were added: ICTG_RUL_0 to ICTG_RUL_3, then RUL_0_UK.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * Passed to toArray in process so the returned array gets this array's runtime type, which
     * lets the query methods cast results to GenCtgRulInheritanceRule[].
     */
    private Object[] _arrayTypeObj = GenCtgRulInheritanceRule.EMPTY_ARRAY;
    /**
     * One map per column with NAME, TYPE and LENGTH entries, in the same order as the positions
     * processRecord reads.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT text.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps each index or key name to a map with TYPE, DROP_STMT and CREATE_STMT; getIndexType and
     * the index SQL getters read only this map.
     */
    public static HashMap indexInfo = new HashMap();
    
    static
    {
        HashMap ukInfo = new HashMap();
        HashMap tmp = null;
        // create the indexes
        ukInfo.put("TYPE", "UNIQUE_KEY");
        ukInfo.put("DROP_STMT", 
            "alter table tctg_rul_inheritance_rule drop " + 
            "\n     constraint rul_0_uk;");
        ukInfo.put("CREATE_STMT", 
            "alter table tctg_rul_inheritance_rule add " + 
            "\n     constraint rul_0_uk" + 
            "\n         unique (rul_company_id, rul_name, rul_collab_id, rul_next_version_id);");
        // The unique key's type and DDL go into indexInfo here, but its columns go into indexes
        // and indexList only at the end of this block, which is why RUL_0_UK comes last in
        // indexList.
        indexInfo.put("RUL_0_UK", ukInfo);
        
        // LENGTH holds precision and scale for number columns, for example "9, 0", and the
        // character length for varchar2, for example "900".
        tmp = new HashMap();
        tmp.put("NAME", "rul_company_id");
        tmp.put("TYPE", "number");
        tmp.put("LENGTH", "9, 0");
        GenCtgRulInheritanceRuleTable.tableColumns.add(tmp);
        
        tmp = new HashMap();
        tmp.put("NAME", "rul_id");
        tmp.put("TYPE", "number");
        tmp.put("LENGTH", "9, 0");
        GenCtgRulInheritanceRuleTable.tableColumns.add(tmp);
        
        tmp = new HashMap();
        tmp.put("NAME", "rul_name");
        tmp.put("TYPE", "varchar2");
        tmp.put("LENGTH", "900");
        GenCtgRulInheritanceRuleTable.tableColumns.add(tmp);
        
        tmp = new HashMap();
        tmp.put("NAME", "rul_src_ctg_id");
        tmp.put("TYPE", "number");
        tmp.put("LENGTH", "9, 0");
        GenCtgRulInheritanceRuleTable.tableColumns.add(tmp);
        
        tmp = new HashMap();
        tmp.put("NAME", "rul_src_ctr_id");
        tmp.put("TYPE", "number");
        tmp.put("LENGTH", "9, 0");
        GenCtgRulInheritanceRuleTable.tableColumns.add(tmp);
        
        tmp = new HashMap();
        tmp.put("NAME", "rul_collab_id");
        tmp.put("TYPE", "number");
        tmp.put("LENGTH", "9, 0");
        GenCtgRulInheritanceRuleTable.tableColumns.add(tmp);
        
        tmp = new HashMap();
        tmp.put("NAME", "rul_version_id");
        tmp.put("TYPE", "number");
        tmp.put("LENGTH", "9, 0");
        GenCtgRulInheritanceRuleTable.tableColumns.add(tmp);
        
        tmp = new HashMap();
        tmp.put("NAME", "rul_next_version_id");
        tmp.put("TYPE", "number");
        tmp.put("LENGTH", "9, 0");
        GenCtgRulInheritanceRuleTable.tableColumns.add(tmp);
        
        tableInfo.put("DROP_STMT", "\n drop table tctg_rul_inheritance_rule cascade constraints;");
        // The column definitions match tableColumns, and the inline constraint is the same
        // rul_0_uk that indexInfo can drop and re-add on its own. The {0} placeholder is part of
        // the stored text, and getCreateSql returns it unfilled.
        tableInfo.put("CREATE_STMT", 
                "\n create table tctg_rul_inheritance_rule" + 
            "\n ( " + 
            "\n     rul_company_id                number(9, 0) not null," + 
            "\n     rul_id                        number(9, 0)," + 
            "\n     rul_name                      varchar2(900) not null," + 
            "\n     rul_src_ctg_id                number(9, 0)," + 
            "\n     rul_src_ctr_id                number(9, 0)," + 
            "\n     rul_collab_id                 number(9, 0) not null," + 
            "\n     rul_version_id                number(9, 0)," + 
            "\n     rul_next_version_id           number(9, 0) not null," + 
            "\n     constraint rul_0_uk" + 
            "\n         unique (rul_company_id, rul_name, rul_collab_id, rul_next_version_id)" + 
            "\n ) {0};" + 
            "\n " + 
            "\n ");

        // Holds two statements in one string: the synonym rul is dropped first, then created for
        // the table.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym rul;" + 
            "\n create synonym rul for tctg_rul_inheritance_rule;" + 
            "\n " + 
            "\n ");

        // In each index block the key list and the CREATE_STMT column list have the same order,
        // and that order is the index column order; reordering one without the other makes
        // getIndexColumns disagree with the index the SQL creates.
        ArrayList keys0 = new ArrayList();
        HashMap ictg0 = new HashMap();
        keys0.add("RUL_SRC_CTG_ID");
        keys0.add("RUL_SRC_CTR_ID");
        keys0.add("RUL_NEXT_VERSION_ID");
        keys0.add("RUL_VERSION_ID");
        keys0.add("RUL_ID");
        indexes.put("ICTG_RUL_0", keys0);
        indexList.add("ICTG_RUL_0");
        // Like the table DDL, each index CREATE_STMT ends with an unfilled {0} placeholder.
        ictg0.put("TYPE", "NON_UNIQUE_INDEX");
        ictg0.put("DROP_STMT", "drop index ictg_rul_0;");
        ictg0.put("CREATE_STMT", "create index ictg_rul_0 on tctg_rul_inheritance_rule (" + 
            "\n         rul_src_ctg_id," + 
            "\n         rul_src_ctr_id," + 
            "\n         rul_next_version_id," + 
            "\n         rul_version_id," + 
            "\n         rul_id" + 
            "\n )" + 
            "\n {0};");
        indexInfo.put("ICTG_RUL_0", ictg0);
        
        ArrayList keys1 = new ArrayList();
        HashMap ictg1 = new HashMap();
        keys1.add("RUL_ID");
        keys1.add("RUL_NEXT_VERSION_ID");
        keys1.add("RUL_VERSION_ID");
        keys1.add("RUL_SRC_CTG_ID");
        keys1.add("RUL_SRC_CTR_ID");
        keys1.add("RUL_NAME");
        indexes.put("ICTG_RUL_1", keys1);
        indexList.add("ICTG_RUL_1");
        ictg1.put("TYPE", "NON_UNIQUE_INDEX");
        ictg1.put("DROP_STMT", "drop index ictg_rul_1;");
        ictg1.put("CREATE_STMT", "create index ictg_rul_1 on tctg_rul_inheritance_rule (" + 
            "\n         rul_id," + 
            "\n         rul_next_version_id," + 
            "\n         rul_version_id," + 
            "\n         rul_src_ctg_id," + 
            "\n         rul_src_ctr_id," + 
            "\n         rul_name" + 
            "\n )" + 
            "\n {0};");
        indexInfo.put("ICTG_RUL_1", ictg1);
        
        ArrayList keys2 = new ArrayList();
        HashMap ictg2 = new HashMap();
        keys2.add("RUL_COMPANY_ID");
        keys2.add("RUL_NEXT_VERSION_ID");
        keys2.add("RUL_VERSION_ID");
        keys2.add("RUL_COLLAB_ID");
        keys2.add("RUL_SRC_CTG_ID");
        keys2.add("RUL_SRC_CTR_ID");
        keys2.add("RUL_NAME");
        keys2.add("RUL_ID");
        indexes.put("ICTG_RUL_2", keys2);
        indexList.add("ICTG_RUL_2");
        ictg2.put("TYPE", "NON_UNIQUE_INDEX");
        ictg2.put("DROP_STMT", "drop index ictg_rul_2;");
        ictg2.put("CREATE_STMT", "create index ictg_rul_2 on tctg_rul_inheritance_rule (" + 
            "\n         rul_company_id," + 
            "\n         rul_next_version_id," + 
            "\n         rul_version_id," + 
            "\n         rul_collab_id," + 
            "\n         rul_src_ctg_id," + 
            "\n         rul_src_ctr_id," + 
            "\n         rul_name," + 
            "\n         rul_id" + 
            "\n )" + 
            "\n {0};");
        indexInfo.put("ICTG_RUL_2", ictg2);
        
        ArrayList keys3 = new ArrayList();
        HashMap ictg3 = new HashMap();
        keys3.add("RUL_COMPANY_ID");
        keys3.add("RUL_NEXT_VERSION_ID");
        keys3.add("RUL_VERSION_ID");
        keys3.add("RUL_COLLAB_ID");
        keys3.add("RUL_NAME");
        keys3.add("RUL_ID");
        indexes.put("ICTG_RUL_3", keys3);
        indexList.add("ICTG_RUL_3");
        ictg3.put("TYPE", "NON_UNIQUE_INDEX");
        ictg3.put("DROP_STMT", "drop index ictg_rul_3;");
        ictg3.put("CREATE_STMT", "create index ictg_rul_3 on tctg_rul_inheritance_rule (" + 
            "\n         rul_company_id," + 
            "\n         rul_next_version_id," + 
            "\n         rul_version_id," + 
            "\n         rul_collab_id," + 
            "\n         rul_name," + 
            "\n         rul_id" + 
            "\n )" + 
            "\n {0};");
        indexInfo.put("ICTG_RUL_3", ictg3);
        
        // RUL_0_UK gets no TYPE or DDL here because those were stored in indexInfo at the top; its
        // columns follow the unique constraint order: company, name, collab, next version.
        ArrayList keys4 = new ArrayList();
        keys4.add("RUL_COMPANY_ID");
        keys4.add("RUL_NAME");
        keys4.add("RUL_COLLAB_ID");
        keys4.add("RUL_NEXT_VERSION_ID");
        indexes.put("RUL_0_UK", keys4);
        indexList.add("RUL_0_UK");
    }

    public String getTableName() { return "tctg_rul_inheritance_rule"; }
    public ArrayList getColumns() { return GenCtgRulInheritanceRuleTable.tableColumns; }
    public HashMap getIndexes() { return GenCtgRulInheritanceRuleTable.indexes; }
    public ArrayList getIndexList() { return GenCtgRulInheritanceRuleTable.indexList; }
    
    /**
     * Looks the name up in indexInfo, whose keys are upper case, so "ictg_rul_0" returns null, as
     * does any unknown name.
     */
    public String getIndexType(String indexName) 
    {
        String retVal = null;
        HashMap info = (HashMap) GenCtgRulInheritanceRuleTable.indexInfo.get(indexName);
        if (null != info)
        {
            retVal = (String) info.get("TYPE"); 
        }
        return retVal;
    }
    
    /**
     * Only RUL_0_UK is stored with a unique type (UNIQUE_KEY), so it is the only name that yields
     * true. The four ICTG_RUL indexes and unknown names yield false.
     */
    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName); 
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }
    
    /**
     * Reads the indexes map, not indexInfo, and returns null for an unknown name; a found name
     * gives the shared static list itself.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) getIndexes().get(indexName);
    }
    
    public String getDropSql()
    {
        String retVal = null;
        if (null != GenCtgRulInheritanceRuleTable.tableInfo)
        {
            retVal = (String) GenCtgRulInheritanceRuleTable.tableInfo.get("DROP_STMT");
        }
        return retVal;
    }
    
    public String getCreateSql()
    {
        String retVal = null;
        if (null != GenCtgRulInheritanceRuleTable.tableInfo)
        {
            retVal = (String) GenCtgRulInheritanceRuleTable.tableInfo.get("CREATE_STMT");
        }
        return retVal;
    }
    
    public String getSynonymSql()
    {
        String retVal = null;
        if (null != GenCtgRulInheritanceRuleTable.tableInfo)
        {
            retVal = (String) GenCtgRulInheritanceRuleTable.tableInfo.get("SYNONYM_STMT");
        }
        return retVal;
    }
    
    /**
     * Returns null when the name is not in indexInfo; names must be given in upper case.
     */
    public String getIndexDropSql(String indexName)
    {
        String retVal = null;
        HashMap info = (HashMap) GenCtgRulInheritanceRuleTable.indexInfo.get(indexName);
        if (null != info)
        {
            retVal = (String) info.get("DROP_STMT"); 
        }
        return retVal;
    }
    
    /**
     * The returned text still contains the {0} placeholder; an unknown or lower-case name gives
     * null.
     */
    public String getIndexCreateSql(String indexName)
    {
        String retVal = null;
        HashMap info = (HashMap) GenCtgRulInheritanceRuleTable.indexInfo.get(indexName);
        if (null != info)
        {
            retVal = (String) info.get("CREATE_STMT"); 
        }
        return retVal;
    }
    // default values used for fields that are SQL NULL in the result set
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int ID_DEFAULT_VALUE = -1;
    /**
     * These defaults are public and not final, so assigning one changes how every later
     * processRecord call maps NULL columns. The name defaults to an empty string, so a NULL
     * rul_name still yields a non-null name.
     */
    public static String NAME_DEFAULT_VALUE = "";
    public static int SRC_CTG_ID_DEFAULT_VALUE = -1;
    public static int SRC_CTR_ID_DEFAULT_VALUE = -1;
    public static int COLLAB_ID_DEFAULT_VALUE = -1;
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
    
    // table alias is rul
    private static GenCtgRulInheritanceRuleTable _inst = new GenCtgRulInheritanceRuleTable();
    /**
     * Returns the single instance created at class load; the query methods pass it to
     * IQuery.execute as the row processor. process keeps its per-call data in locals, so the
     * instance carries no per-query state.
     */
    public static IRsProcessor inst() { return _inst; }
    static Class gendbClass;
    
	/**
	 * Reads rows until rs.next() is false, maps each one through processRecord and returns an
	 * Object[] whose runtime type comes from _arrayTypeObj. An empty result set gives a
	 * zero-length array. The perf-log iteration covers the whole read.
	 */
	public Object process (AustinContext context, ResultSet rs) 
        throws AustinException, SQLException
    {
        ArrayList retVal = new ArrayList();
        int i = 0;
        // log to perflog
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (rs.next()) {
            i++;
            GenCtgRulInheritanceRule ent = processRecord(context, rs);
            if (ent != null) retVal.add(ent);
        }
        
        // convert ArrayList to array
        Object[] objRetVal = retVal.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return objRetVal;
    }
    
    /**
     * Reads the current row by column positions 1 to 8, so the selecting query must list company
     * id, id, name, src ctg id, src ctr id, collab id, version id and next version id in that
     * order. getInt returns 0 for SQL NULL, so each 0 is checked with wasNull: a NULL
     * rul_version_id becomes VERSION_ID_DEFAULT_VALUE (-1), while a stored 0 stays 0.
     */
    public static GenCtgRulInheritanceRule processRecord(AustinContext context, ResultSet rs) 
        throws AustinException, SQLException 
    {
        int companyId;
        int id;
        String name;
        int srcCtgId;
        int srcCtrId;
        int collabId;
        int versionId;
        int nextVersionId;
		// wasNull refers to the last column read, so each column must be tested right after its
		// own getInt. Java evaluates these constructor arguments left to right, which keeps every
		// wasNull paired with its own read.
		return new GenCtgRulInheritanceRule(
            // 1st field - companyId
			((companyId = rs.getInt(1)) == 0 ? ((rs.wasNull()) ? COMPANY_ID_DEFAULT_VALUE : companyId) : companyId),
            
            // 2nd field - id
			((id = rs.getInt(2)) == 0 ? ((rs.wasNull()) ? ID_DEFAULT_VALUE : id) : id),
            
            // 3rd field - name
			((name = rs.getString(3)) == null ? NAME_DEFAULT_VALUE : name),
            
            // 4th field - srcCtgId
			((srcCtgId = rs.getInt(4)) == 0 ? ((rs.wasNull()) ? SRC_CTG_ID_DEFAULT_VALUE : srcCtgId) : srcCtgId),
            
            // 5th field - srcCtrId
			((srcCtrId = rs.getInt(5)) == 0 ? ((rs.wasNull()) ? SRC_CTR_ID_DEFAULT_VALUE : srcCtrId) : srcCtrId),
            
            // 6th field - collabId
			((collabId = rs.getInt(6)) == 0 ? ((rs.wasNull()) ? COLLAB_ID_DEFAULT_VALUE : collabId) : collabId),
            
            // 7th field - versionId
			((versionId = rs.getInt(7)) == 0 ? ((rs.wasNull()) ? VERSION_ID_DEFAULT_VALUE : versionId) : versionId),
            
            // 8th field - nextVersionId
			((nextVersionId = rs.getInt(8)) == 0 ? ((rs.wasNull()) ? NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId) : nextVersionId)
            );
    }
    
    /**
     * Runs the given SQL text with no bind arguments. Its select list must follow the column order
     * processRecord expects, or fields are filled from the wrong columns.
     */
    public static GenCtgRulInheritanceRule[] execDynQuery(AustinContext context, String dynSql)
        throws AustinException
    {
        IQuery data = context.getDBContext().newQuery(dynSql);      
        return (GenCtgRulInheritanceRule[]) data.execute(GenCtgRulInheritanceRuleTable.inst()); 
    }
    /**
     * Passes six ints without the id, then the name as the only string. A result of 0 affected
     * rows becomes an AustinException carrying msg.
     */
    public static int insert(AustinContext context, GenCtgRulInheritanceRule rule)
        throws AustinException
    {
        GenCtgRulInheritanceRule ent = rule;
        String msg = "Failed to insert 'GenCtgRulInheritanceRule' object.";
        int[] intAttrs = { ent.getCompanyId(), ent.getSrcCtgId(), ent.getSrcCtrId(), ent.getCollabId(), ent.getVersionId(), ent.getNextVersionId() };
        String[] strAttrs = { ent.getName() };
        
        int retVal = 
        context.getDBContext().executeUpdate(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_INSERT,
            intAttrs, strAttrs, msg);
        if (0 == retVal)
        {
            throw new AustinException(msg);
        }
        return retVal;
    }
    
    /**
     * Differs from insert only in passing getId() as the second int, so the id comes from the
     * caller, for example a value from getSequence. 0 affected rows also throws.
     */
    public static int insertAll(AustinContext context, GenCtgRulInheritanceRule rule)
        throws AustinException
    {
        String msg = "Failed to insert 'GenCtgRulInheritanceRule' object using insertAll().";
        GenCtgRulInheritanceRule ent = rule;
        int[] intAttrs = { ent.getCompanyId(), ent.getId(), ent.getSrcCtgId(), ent.getSrcCtrId(), ent.getCollabId(), ent.getVersionId(), ent.getNextVersionId() };
        String[] strAttrs = { ent.getName() };
        int retVal = 
        context.getDBContext().executeUpdate(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_INSERTALL,
            intAttrs, strAttrs, msg);
        if (0 == retVal)
        {
            throw new AustinException(msg);
        }
        return retVal;
    }
    
    /**
     * Runs the sequence query with no arguments and reads it through Int1DProcessor. Any result
     * other than exactly one value, including an empty one, throws with msg.
     */
    public static int getSequence(AustinContext context) 
        throws AustinException
    {
        String msg = "Failed to get sequence for 'GenCtgRulInheritanceRule'";
        int[] intArgs = null;
        String[] strArgs = null;
        
        IQuery query = 
            context.getDBContext().newQuery(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_GETSEQUENCE,
                intArgs, strArgs);
        query.setErrMsg(msg);
        int[] result = (int[]) query.execute(Int1DProcessor.inst());
        // the sequence query must return exactly one int
        if (result.length != 1)
        {
            throw new AustinException(msg);
        }
        return result[0];
    }
    
    /**
     * Arguments are passed in this order: company, version, next version, collab. Returns every
     * matching row, possibly as an empty array.
     */
    public static GenCtgRulInheritanceRule[] getByCompanyId(AustinContext context, int companyId1, int versionId2, int nextVersionId3, int collabId4)
        throws AustinException
    {
        int[] intArgs = { companyId1, versionId2, nextVersionId3, collabId4 };
        String[] strArgs = null;
        String msg = "Failed to execute 'getByCompanyId' on 'GenCtgRulInheritanceRule'.";
        IQuery query = 
            context.getDBContext().newQuery(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_GETBYCOMPANYID,
                intArgs, strArgs);
        query.setErrMsg(msg);
        return (GenCtgRulInheritanceRule[]) query.execute(GenCtgRulInheritanceRuleTable.inst());
    }
    
    /**
     * Expects at most one row: zero rows give null, one row is returned, and two or more throw an
     * AustinException.
     */
    public static GenCtgRulInheritanceRule getByIdVersion(AustinContext context, int id1, int versionId2, int nextVersionId3)
        throws AustinException
    {
        int[] intArgs = { id1, versionId2, nextVersionId3 };
        String[] strArgs = null;
        String msg = "Failed to execute 'getByIdVersion' on 'GenCtgRulInheritanceRule'.";
        IQuery query = 
            context.getDBContext().newQuery(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_GETBYIDVERSION,
                intArgs, strArgs);
        query.setErrMsg(msg);
        GenCtgRulInheritanceRule[] results = (GenCtgRulInheritanceRule[]) query.execute(GenCtgRulInheritanceRuleTable.inst());
        if (results.length > 1)
        {
            throw new AustinException("Too many values returned by GenCtgRulInheritanceRule.getByIdVersion(...).");
        }
        else if (results.length == 1)
        {
            return results[0];
        }
        return null;
    }
    
    /**
     * Returns every row for the company at the given next version id, possibly none.
     */
    public static GenCtgRulInheritanceRule[] getByCompanyIdNextVersion(AustinContext context, int companyId1, int nextVersionId2)
        throws AustinException
    {
        int[] intArgs = { companyId1, nextVersionId2 };
        String[] strArgs = null;
        String msg = "Failed to execute 'getByCompanyIdNextVersion' on 'GenCtgRulInheritanceRule'.";
        IQuery query = 
            context.getDBContext().newQuery(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_GETBYCOMPANYIDNEXTVERSION,
                intArgs, strArgs);
        query.setErrMsg(msg);
        return (GenCtgRulInheritanceRule[]) query.execute(GenCtgRulInheritanceRuleTable.inst());
    }
    
    /**
     * The name travels separately in strArgs, so intArgs holds only company, collab, version and
     * next version. Zero, one or more rows are handled as in getByIdVersion.
     */
    public static GenCtgRulInheritanceRule getByNameVersion(AustinContext context, int companyId1, String name2, int collabId3, int versionId4, int nextVersionId5)
        throws AustinException
    {
        int[] intArgs = { companyId1, collabId3, versionId4, nextVersionId5 };
        String[] strArgs = { name2 };
        String msg = "Failed to execute 'getByNameVersion' on 'GenCtgRulInheritanceRule'.";
        IQuery query = 
            context.getDBContext().newQuery(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_GETBYNAMEVERSION,
                intArgs, strArgs);
        query.setErrMsg(msg);
        GenCtgRulInheritanceRule[] results = (GenCtgRulInheritanceRule[]) query.execute(GenCtgRulInheritanceRuleTable.inst());
        if (results.length > 1)
        {
            throw new AustinException("Too many values returned by GenCtgRulInheritanceRule.getByNameVersion(...).");
        }
        else if (results.length == 1)
        {
            return results[0];
        }
        return null;
    }
    
    /**
     * Returns all rows for one source category/container pair at a given version, possibly none.
     */
    public static GenCtgRulInheritanceRule[] getBySrcObjectId(AustinContext context, int companyId1, int srcCtgId2, int srcCtrId3, int versionId4)
        throws AustinException
    {
        int[] intArgs = { companyId1, srcCtgId2, srcCtrId3, versionId4 };
        String[] strArgs = null;
        String msg = "Failed to execute 'getBySrcObjectId' on 'GenCtgRulInheritanceRule'.";
        IQuery query = 
            context.getDBContext().newQuery(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_GETBYSRCOBJECTID,
                intArgs, strArgs);
        query.setErrMsg(msg);
        return (GenCtgRulInheritanceRule[]) query.execute(GenCtgRulInheritanceRuleTable.inst());
    }
    
    /**
     * Returns the number of rows deleted; unlike insert, a result of 0 is returned and not thrown.
     */
    public static int delBySrcObjectId(AustinContext context, int companyId1, int srcCtgId2, int srcCtrId3, int versionId4)
        throws AustinException
    {
        int[] intArgs = { companyId1, srcCtgId2, srcCtrId3, versionId4 };
        return
            context.getDBContext().executeUpdate(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_DELBYSRCOBJECTID,
            intArgs, null, "Failed to execute 'delBySrcObjectId' on 'GenCtgRulInheritanceRule'.");
    }
    
    /**
     * Deletes by id, version, next version and collab, passed in that order, and returns the
     * affected row count, which may be 0.
     */
    public static int delByIdVersion(AustinContext context, int id1, int versionId2, int nextVersionId3, int collabId4)
        throws AustinException
    {
        int[] intArgs = { id1, versionId2, nextVersionId3, collabId4 };
        return
            context.getDBContext().executeUpdate(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_DELBYIDVERSION,
            intArgs, null, "Failed to execute 'delByIdVersion' on 'GenCtgRulInheritanceRule'.");
    }
    
    /**
     * Deletes every row matching the one rule id, whatever its version, and returns the count.
     */
    public static int delByRuleId(AustinContext context, int ruleId1)
        throws AustinException
    {
        int[] intArgs = { ruleId1 };
        return
            context.getDBContext().executeUpdate(QueryXML.GEN_CTG_RUL_INHERITANCE_RULE_DELBYRULEID,
            intArgs, null, "Failed to execute 'delByRuleId' on 'GenCtgRulInheritanceRule'.");
    }
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so callers need
     * no catch. The message is kept, but the original exception is not attached as a cause.
     */
    static Class classForName(String sClassName)
    {
        try
        {
            return Class.forName(sClassName);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
