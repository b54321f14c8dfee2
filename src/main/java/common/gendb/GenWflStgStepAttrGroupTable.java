/*
 * Maps the twfl_stg_step_attr_group table to GenWflStgStepAttrGroup objects and carries its
 * schema: three numeric columns and one non-unique index on step id and cmp id. A static block
 * fills the shared column, table-SQL and index maps once, and the IGenDBTable getters look them up
 * by key. The singleton from inst() is handed to the DB context as the result-set processor, which
 * calls process, and process builds one object per row through processRecord. Insert,
 * select-by-step and delete-by-step bind int parameters only, against named QueryXML statements.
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

public class GenWflStgStepAttrGroupTable implements IRsProcessor,
        IGenDBTable {
    private static Logger logger =
            Logger.getLogger(GenWflStgStepAttrGroupTable.class.getName());

    /**
     * Static maps shared by all instances. indexes, indexList and indexInfo must all use the same
     * index-name key for the getters to agree.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    /**
     * With a typed empty array, toArray returns a GenWflStgStepAttrGroup[], so the casts in the
     * query methods hold.
     */
    private Object[] _arrayTypeObj = GenWflStgStepAttrGroup.EMPTY_ARRAY;
    private static GenWflStgStepAttrGroupTable _inst =
        new GenWflStgStepAttrGroupTable();

    /**
     * These values are used when a column is SQL NULL, and they equal the entity's own -1
     * defaults.
     */
    public static int CMP_ID_DEFAULT_VALUE = -1;
    public static int STEP_ID_DEFAULT_VALUE = -1;
    public static int ATTR_GROUP_ID_DEFAULT_VALUE = -1;


    static {
        // table columns
        HashMap columnDef = new HashMap();
        // This order matches the result-set positions 1 to 3 that processRecord reads.
        columnDef.put("NAME", "stg_cmp_id");
        columnDef.put("TYPE", "number");
        columnDef.put("LENGTH", "9,0");
        tableColumns.add(columnDef);

        columnDef = new HashMap();
        columnDef.put("NAME", "stg_step_id");
        columnDef.put("TYPE", "number");
        columnDef.put("LENGTH", "9,0");
        tableColumns.add(columnDef);

        columnDef = new HashMap();
        columnDef.put("NAME", "stg_attr_group_id");
        columnDef.put("TYPE", "number");
        columnDef.put("LENGTH", "9,0");
        tableColumns.add(columnDef);

        // table properties
        tableInfo.put("DROP_STMT",
                      "\n" +
                      " drop table twfl_stg_step_attr_group cascade constraints;");
        // The {0} placeholder is left in the text, so the statement must be formatted before it is
        // run.
        tableInfo.put("CREATE_STMT",
                      "\n" +
                      " create table twfl_stg_step_attr_group\n" +
                      " ( \n" +
                      "     stg_cmp_id                    number(9,0),\n" +
                      "     stg_step_id                   number(9,0),\n" +
                      "     stg_attr_group_id             number(9,0)\n" +
                      " ) {0};\n" +
                      " \n");
        // Dropping the synonym first lets the script re-create it over an existing one.
        tableInfo.put("SYNONYM_STMT",
                      "\n" +
                      " drop synonym stg;\n" +
                      " create synonym stg for twfl_stg_step_attr_group;\n" +
                      " \n");

        ArrayList indexCols;
        HashMap indexDef;
        indexCols = new ArrayList();
        indexDef = new HashMap();
        // Column order matters for the index: step id leads, then cmp id, the same order as the
        // create statement below.
        indexCols.add("STG_STEP_ID");
        indexCols.add("STG_CMP_ID");
        // The map key is upper case while the SQL uses lower case, so lookups through getIndexType
        // and the other getters need "IWFL_STG_0" exactly.
        indexes.put("IWFL_STG_0", indexCols);
        indexList.add("IWFL_STG_0");
        // NON_UNIQUE_INDEX makes isIndexUnique return false for this index.
        indexDef.put("TYPE", "NON_UNIQUE_INDEX");
        indexDef.put("DROP_STMT", "drop index iwfl_stg_0;");
        indexDef.put("CREATE_STMT",
                     "create index iwfl_stg_0 on twfl_stg_step_attr_group (\n" +
                     "         stg_step_id,\n" +
                     "         stg_cmp_id\n" +
                     " )\n" +
                     " {0};");
        // Only after this put do getIndexType, getIndexDropSql and getIndexCreateSql find the
        // definition. The lowercase "iwfl_stg_0" or any other name gives null.
        indexInfo.put("IWFL_STG_0", indexDef);
    }

    public String getTableName() {
        return "twfl_stg_step_attr_group";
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
     * Returns null for a name that was not registered.
     */
    public String getIndexType(String indexName) {
        HashMap indexDef = (HashMap)indexInfo.get(indexName);
        if (null != indexDef) {
            return (String)indexDef.get("TYPE");
        }

        return null;
    }

    /**
     * For example, "IWFL_STG_0" maps to "NON_UNIQUE_INDEX" and gives false, and an unknown name
     * gives null and also false.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
    }

    public ArrayList getIndexColumns(String indexName) {
        // The shared static list is returned directly, not a copy.
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("DROP_STMT");
        }
        return null;
    }

    public String getCreateSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String)tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    public String getIndexDropSql(String indexName) {
        HashMap indexDef = (HashMap)indexInfo.get(indexName);
        if (null != indexDef) {
            return (String)indexDef.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(String indexName) {
        HashMap indexDef = (HashMap)indexInfo.get(indexName);
        if (null != indexDef) {
            return (String)indexDef.get("CREATE_STMT");
        }
        return null;
    }

    public static IRsProcessor inst() {
        return _inst;
    }

    // IRsProcessor implementation
    public Object process(AustinContext context,
                          ResultSet rs) throws AustinException,
                                               SQLException {
        ArrayList out = new ArrayList();

        // The row loop is bracketed by performance-log begin and end calls with the same label.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        GenWflStgStepAttrGroup item;
        int counter = 0;
        while (rs.next()) {
            counter++;

            item = processRecord(context, rs);

            if (item != null)
                out.add(item);
        }
        GenWflStgStepAttrGroup[] res =
            (GenWflStgStepAttrGroup[])out.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }

    public static GenWflStgStepAttrGroup processRecord(AustinContext context,
                                            ResultSet rs) throws AustinException,
                                                                 SQLException {
        int iCmpId;
        int iStepId;
        int iAttrGroupId;

        // getInt gives 0 for SQL NULL, and wasNull then tells NULL (turned into -1) apart from a
        // real 0 (kept). A non-zero value never reaches wasNull.
        iCmpId = rs.getInt(1);
        if (iCmpId == 0 && rs.wasNull())
            iCmpId = CMP_ID_DEFAULT_VALUE;

        iStepId = rs.getInt(2);
        if (iStepId == 0 && rs.wasNull())
            iStepId = STEP_ID_DEFAULT_VALUE;

        // The attribute-group column gets the same NULL handling as the two ids.
        iAttrGroupId = rs.getInt(3);
        if (iAttrGroupId == 0 && rs.wasNull())
            iAttrGroupId = ATTR_GROUP_ID_DEFAULT_VALUE;

        return new GenWflStgStepAttrGroup(iCmpId, iStepId, iAttrGroupId);
    }


    public static GenWflStgStepAttrGroup[] execDynQuery(AustinContext context,
                                         String query) throws AustinException {
        // The caller's SQL must return the three columns in table order, because values are read
        // by position.
        return (GenWflStgStepAttrGroup[])context.getDBContext().newQuery(query).execute(inst());
    }

    public static int insert(AustinContext context,
                             GenWflStgStepAttrGroup item) throws AustinException {
        GenWflStgStepAttrGroup rec= (GenWflStgStepAttrGroup)item;
        String errMsg = "Failed to insert 'GenWflStgStepAttrGroup' object.";
        int[] iParams = new int[] {
            rec.getCmpId(),
            rec.getStepId(),
            rec.getAttrGroupId()
        };
        // No String parameters are needed, since all three columns are numeric.
        String[] sParams = null;
        int result = 0;
        // An update count of 0 is turned into an exception, so a normal return is at least 1.
        result = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_STG_STEP_ATTR_GROUP_INSERT, iParams, sParams, errMsg);
        if (result == 0)
            throw new AustinException(errMsg);

        return result;
    }

    public static GenWflStgStepAttrGroup[] getByStepId(AustinContext context,
                                    int cmpId, int stepId) throws AustinException {
        int[] iParams = new int[] {
            cmpId,
            stepId
        };
        String[] sParams = null;
        String errMsg = "Failed to execute 'getByStepId' on 'GenWflStgStepAttrGroup'.";
        // Only cmp id and step id are bound, in that order, so the statement may return several
        // attribute groups for one step.
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_WFL_STG_STEP_ATTR_GROUP_GETBYSTEPID, iParams, sParams);
        // The error message is set on the query before it runs, so a failure carries it.
        query.setErrMsg(errMsg);
        return (GenWflStgStepAttrGroup[])query.execute(inst());
    }

    public static int delByStepId(AustinContext context,
                                       int cmpId, int stepId) throws AustinException {
        int[] iParams = new int[] {
            cmpId,
            stepId
        };
        String[] sParams = null;
        String errMsg = "Failed to execute 'delByStepId' on 'GenWflStgStepAttrGroup'.";
        int result = 0;
        // Returns the number of rows removed, and 0 is not treated as an error, unlike insert.
        result = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_STG_STEP_ATTR_GROUP_DELBYSTEPID, iParams, sParams, errMsg);

        return result;
    }

}
