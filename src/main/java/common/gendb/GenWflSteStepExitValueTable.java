/*
 * Maps the twfl_ste_step_exit_value table to GenWflSteStepExitValue objects and describes its
 * schema. Static maps filled once at class load hold the column definitions and the drop, create
 * and synonym SQL, which the IGenDBTable getters return. A single shared instance acts as the
 * IRsProcessor: the static query methods pass it to the DB context, which calls process, and
 * process turns each row into an object through processRecord. The insert, select and delete
 * methods bind int parameters and then String parameters against named QueryXML statements.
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

public class GenWflSteStepExitValueTable implements IRsProcessor,
        IGenDBTable {
    private static Logger logger =
            Logger.getLogger(GenWflSteStepExitValueTable.class.getName());

    /**
     * This schema metadata is static, so every instance shares it; this table's static block adds
     * no index, so indexes, indexList and indexInfo stay empty.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    /**
     * A zero-length typed array makes toArray return a real GenWflSteStepExitValue[], so the casts
     * in the query methods succeed.
     */
    private Object[] _arrayTypeObj = GenWflSteStepExitValue.EMPTY_ARRAY;
    /**
     * This one processor serves every query, so process keeps no per-call state in fields.
     */
    private static GenWflSteStepExitValueTable _inst =
        new GenWflSteStepExitValueTable();

    /**
     * These values stand in for SQL NULL columns and match the entity's own field defaults, so a
     * NULL row and a default object look the same.
     */
    public static int CMP_ID_DEFAULT_VALUE = -1;
    public static int STEP_ID_DEFAULT_VALUE = -1;
    public static String EXIT_VALUE_DEFAULT_VALUE = "";


    static {
        // table columns
        HashMap columnDef = new HashMap();
        // The column order here (cmp id, step id, exit value) matches the positions 1, 2 and 3
        // that processRecord reads.
        columnDef.put("NAME", "ste_cmp_id");
        columnDef.put("TYPE", "number");
        columnDef.put("LENGTH", "9,0");
        tableColumns.add(columnDef);

        columnDef = new HashMap();
        columnDef.put("NAME", "ste_step_id");
        columnDef.put("TYPE", "number");
        columnDef.put("LENGTH", "9,0");
        tableColumns.add(columnDef);

        columnDef = new HashMap();
        columnDef.put("NAME", "ste_exit_value");
        columnDef.put("TYPE", "varchar2");
        columnDef.put("LENGTH", "200");
        tableColumns.add(columnDef);

        // table properties
        tableInfo.put("DROP_STMT",
                      "\n" +
                      " drop table twfl_ste_step_exit_value cascade constraints;");
        // The {0} after the column list is left unsubstituted, so this text is a template to be
        // formatted before it is run.
        tableInfo.put("CREATE_STMT",
                      "\n" +
                      " create table twfl_ste_step_exit_value\n" +
                      " ( \n" +
                      "     ste_cmp_id                    number(9,0),\n" +
                      "     ste_step_id                   number(9,0),\n" +
                      "     ste_exit_value                varchar2(200)\n" +
                      " ) {0};\n" +
                      " \n");
        // The synonym is dropped before it is re-created, so the script can run again over an
        // existing synonym.
        tableInfo.put("SYNONYM_STMT",
                      "\n" +
                      " drop synonym ste;\n" +
                      " create synonym ste for twfl_ste_step_exit_value;\n" +
                      " \n");
    }

    public String getTableName() {
        return "twfl_ste_step_exit_value";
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
     * Returns null for a name not present in indexInfo, and with no index defined here that is
     * every name.
     */
    public String getIndexType(String indexName) {
        HashMap indexDef = (HashMap)indexInfo.get(indexName);
        if (null != indexDef) {
            return (String)indexDef.get("TYPE");
        }

        return null;
    }

    /**
     * For example, "UNIQUE_KEY" gives true, while "NON_UNIQUE_INDEX" or a null type for an unknown
     * name gives false.
     */
    public boolean isIndexUnique(String indexName) {
        String type = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
    }

    public ArrayList getIndexColumns(String indexName) {
        // Returns the shared static list itself, so a caller that changes it changes the metadata
        // for all users.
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

        // The beginIteration and endIteration calls bracket the row loop under the same label.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        GenWflSteStepExitValue item;
        int counter = 0;
        while (rs.next()) {
            counter++;

            item = processRecord(context, rs);

            if (item != null)
                out.add(item);
        }
        GenWflSteStepExitValue[] res =
            (GenWflSteStepExitValue[])out.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return res;
    }

    public static GenWflSteStepExitValue processRecord(AustinContext context,
                                            ResultSet rs) throws AustinException,
                                                                 SQLException {
        int iCmpId;
        int iStepId;
        String sExitValue;

        iCmpId = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull separates a stored 0 (kept as 0) from NULL
        // (turned into -1). Testing for 0 first skips the wasNull call for any other value.
        if (iCmpId == 0 && rs.wasNull())
            iCmpId = CMP_ID_DEFAULT_VALUE;

        iStepId = rs.getInt(2);
        if (iStepId == 0 && rs.wasNull())
            iStepId = STEP_ID_DEFAULT_VALUE;

        // getString returns null for SQL NULL, which is replaced by "".
        sExitValue = rs.getString(3);
        if (sExitValue == null)
            sExitValue = EXIT_VALUE_DEFAULT_VALUE;

        // The constructor applies the 200-character check, so rows read back are bounded the same
        // way as new objects.
        return new GenWflSteStepExitValue(iCmpId, iStepId, sExitValue);
    }


    public static GenWflSteStepExitValue[] execDynQuery(AustinContext context,
                                         String query) throws AustinException {
        // The query text comes from the caller and must select the three columns in table order,
        // because processRecord reads them by position.
        return (GenWflSteStepExitValue[])context.getDBContext().newQuery(query).execute(inst());
    }

    public static int insert(AustinContext context,
                             GenWflSteStepExitValue item) throws AustinException {
        GenWflSteStepExitValue rec= (GenWflSteStepExitValue)item;
        String errMsg = "Failed to insert 'GenWflSteStepExitValue' object.";
        int[] iParams = new int[] {
            rec.getCmpId(),
            rec.getStepId()
        };
        String[] sParams = new String[]  {
            rec.getExitValue()
        };
        int result = 0;
        // The ints are bound before the string, matching the two arrays. A result of 0 raises an
        // exception, so a normal return is at least 1.
        result = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_STE_STEP_EXIT_VALUE_INSERT, iParams, sParams, errMsg);
        if (result == 0)
            throw new AustinException(errMsg);

        return result;
    }

    public static GenWflSteStepExitValue[] getByStepId(AustinContext context,
                                    int cmpId, int stepId) throws AustinException {
        int[] iParams = new int[] {
            cmpId,
            stepId
        };
        String[] sParams = null;
        String errMsg = "Failed to execute 'getByStepId' on 'GenWflSteStepExitValue'.";
        // The error message is set on the query before execute, so a failure during execution
        // carries it.
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_WFL_STE_STEP_EXIT_VALUE_GETBYSTEPID, iParams, sParams);
        query.setErrMsg(errMsg);
        return (GenWflSteStepExitValue[])query.execute(inst());
    }

    public static int delByStepId(AustinContext context,
                                       int cmpId, int stepId) throws AustinException {
        int[] iParams = new int[] {
            cmpId,
            stepId
        };
        String[] sParams = null;
        String errMsg = "Failed to execute 'delByStepId' on 'GenWflSteStepExitValue'.";
        int result = 0;
        // The affected-row count is returned as is, and unlike insert a count of 0 raises no
        // exception.
        result = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_STE_STEP_EXIT_VALUE_DELBYSTEPID, iParams, sParams, errMsg);

        return result;
    }

}
