/*
 * Describes the tctg_seq_sequence table and turns its rows into GenCtgSeqSequence objects. A
 * static block fills shared maps with the table's DDL, its six columns and its two indexes, and
 * the IGenDBTable getters return those maps or look entries up in them. Query methods build int
 * and string argument arrays, pass them to the context's DB layer with a QueryXML key, and hand
 * over the singleton from inst() as row processor. process walks the ResultSet and processRecord
 * builds one object per row. Insert and both update methods treat zero affected rows as failure.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class GenCtgSeqSequenceTable implements IRsProcessor, IGenDBTable {

    /**
     * The Class object is looked up through loadClass on first use and cached in
     * genCtgSeqSequenceTableClass, so the logger is named after this class.
     */
    private static common.logger.Logger logger = common.logger.Logger.getLogger((GenCtgSeqSequenceTable.genCtgSeqSequenceTableClass == null ? (genCtgSeqSequenceTableClass = loadClass("common.gendb.GenCtgSeqSequenceTable")) : GenCtgSeqSequenceTable.genCtgSeqSequenceTableClass).getName());

    public String getTableName() {
        return "tctg_seq_sequence";
    }

    /**
     * Maps an upper-case index name to its ordered upper-case column names; HashMap lookups are
     * case-sensitive, so getIndexColumns("seq_0_pk") returns null. The getters return these static
     * instances themselves, so changes made through them are seen by every caller.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in insertion order: ICTG_SEQ_0, then SEQ_0_PK.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH keys, in the same order processRecord reads
     * result columns.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Table-level DDL under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Per index name, a map with TYPE, DROP_STMT and CREATE_STMT; both SEQ_0_PK and ICTG_SEQ_0 get
     * an entry.
     */
    public static HashMap indexInfo = new HashMap();

    static {
        HashMap indexValueMap;
        HashMap columnTypeMap;

        indexValueMap = new HashMap();
        // The primary key is kept as an index entry, but its drop and create text are ALTER TABLE
        // constraint statements rather than index statements.
        indexValueMap.put("TYPE", "PRIMARY_KEY");
        indexValueMap.put("DROP_STMT", "alter table tctg_seq_sequence drop \n     constraint seq_0_pk;");
        indexValueMap.put("CREATE_STMT", "alter table tctg_seq_sequence add \n     constraint seq_0_pk\n         primary key (seq_object_id, seq_object_type, seq_name);");
        indexInfo.put("SEQ_0_PK", indexValueMap);
        columnTypeMap = new HashMap();
        columnTypeMap.put("NAME", "seq_company_id");
        columnTypeMap.put("TYPE", "number");
        columnTypeMap.put("LENGTH", "9, 0");
        tableColumns.add(columnTypeMap);
        columnTypeMap = new HashMap();
        columnTypeMap.put("NAME", "seq_object_id");
        columnTypeMap.put("TYPE", "number");
        columnTypeMap.put("LENGTH", "9, 0");
        tableColumns.add(columnTypeMap);
        columnTypeMap = new HashMap();
        columnTypeMap.put("NAME", "seq_object_type");
        columnTypeMap.put("TYPE", "varchar2");
        columnTypeMap.put("LENGTH", "100");
        tableColumns.add(columnTypeMap);
        columnTypeMap = new HashMap();
        columnTypeMap.put("NAME", "seq_name");
        columnTypeMap.put("TYPE", "varchar2");
        columnTypeMap.put("LENGTH", "900");
        tableColumns.add(columnTypeMap);
        columnTypeMap = new HashMap();
        columnTypeMap.put("NAME", "seq_increment");
        columnTypeMap.put("TYPE", "number");
        columnTypeMap.put("LENGTH", "38, 0");
        tableColumns.add(columnTypeMap);
        columnTypeMap = new HashMap();
        columnTypeMap.put("NAME", "seq_value");
        columnTypeMap.put("TYPE", "number");
        columnTypeMap.put("LENGTH", "38, 0");
        tableColumns.add(columnTypeMap);
        tableInfo.put("DROP_STMT", "\n drop table tctg_seq_sequence cascade constraints;");
        // The {0} token is returned unchanged by getCreateSql; nothing in this class substitutes
        // it.
        tableInfo.put("CREATE_STMT", "\n create table tctg_seq_sequence\n ( \n     seq_company_id                number(9, 0),\n     seq_object_id                 number(9, 0) not null,\n     seq_object_type               varchar2(100) not null,\n     seq_name                      varchar2(900) not null,\n     seq_increment                 number(38, 0),\n     seq_value                     number(38, 0),\n     constraint seq_0_pk\n         primary key (seq_object_id, seq_object_type, seq_name)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym seq;\n create synonym seq for tctg_seq_sequence;\n \n ");
        ArrayList indexColumnNames = null;
        indexColumnNames = new ArrayList();
        indexValueMap = new HashMap();
        // These column lists use upper-case names while tableColumns uses lower-case ones.
        indexColumnNames.add("SEQ_NAME");
        indexColumnNames.add("SEQ_COMPANY_ID");
        indexes.put("ICTG_SEQ_0", indexColumnNames);
        indexList.add("ICTG_SEQ_0");
        indexValueMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexValueMap.put("DROP_STMT", "drop index ictg_seq_0;");
        indexValueMap.put("CREATE_STMT", "create index ictg_seq_0 on tctg_seq_sequence (\n         seq_name,\n         seq_company_id\n )\n {0};");
        indexInfo.put("ICTG_SEQ_0", indexValueMap);
        indexColumnNames = new ArrayList();
        // SEQ_0_PK's columns repeat the primary key order from CREATE_STMT; its indexInfo entry
        // was added at the top of the block.
        indexColumnNames.add("SEQ_OBJECT_ID");
        indexColumnNames.add("SEQ_OBJECT_TYPE");
        indexColumnNames.add("SEQ_NAME");
        indexes.put("SEQ_0_PK", indexColumnNames);
        indexList.add("SEQ_0_PK");
    }

    public ArrayList getColumns() {
        return GenCtgSeqSequenceTable.tableColumns;
    }

    public HashMap getIndexes() {
        return GenCtgSeqSequenceTable.indexes;
    }

    public ArrayList getIndexList() {
        return GenCtgSeqSequenceTable.indexList;
    }

    /**
     * Returns null both for an unknown index name and for a known one without a TYPE entry.
     */
    public String getIndexType(String indexName) {
        HashMap indexValueMap = null;
        indexValueMap = (HashMap) GenCtgSeqSequenceTable.indexInfo.get(indexName);
        if (null != indexValueMap) {
            return (String) indexValueMap.get("TYPE");
        }
        return null;
    }

    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count, so both indexes here give false: SEQ_0_PK is
     * PRIMARY_KEY and ICTG_SEQ_0 is NON_UNIQUE_INDEX. An unknown name yields a null type and also
     * false.
     */
    public boolean isIndexUnique(String indexName) {
        boolean rtnVal = false;
        String indexType = null;
        indexType = getIndexType(indexName);
        rtnVal = "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
        return rtnVal;
    }

    public ArrayList getIndexColumns(String indexName) {
        ArrayList retVal = null;
        retVal = (ArrayList) getIndexes().get(indexName);
        return retVal;
    }

    public String getDropSql() {
        if (null != GenCtgSeqSequenceTable.tableInfo) {
            return (String) GenCtgSeqSequenceTable.tableInfo.get("DROP_STMT");
        }
        return null;
    }

    public String getCreateSql() {
        if (null != GenCtgSeqSequenceTable.tableInfo) {
            return (String) GenCtgSeqSequenceTable.tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    public String getSynonymSql() {
        if (null != GenCtgSeqSequenceTable.tableInfo) {
            return (String) GenCtgSeqSequenceTable.tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    /**
     * For SEQ_0_PK this is an ALTER TABLE drop-constraint statement; an unknown name gives null.
     */
    public String getIndexDropSql(String indexName) {
        HashMap indexValueMap = null;
        indexValueMap = (HashMap) GenCtgSeqSequenceTable.indexInfo.get(indexName);
        if (null != indexValueMap) {
            return (String) indexValueMap.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(String indexName) {
        HashMap indexValueMap = null;
        indexValueMap = (HashMap) GenCtgSeqSequenceTable.indexInfo.get(indexName);
        if (null != indexValueMap) {
            return (String) indexValueMap.get("CREATE_STMT");
        }
        return null;
    }

    /**
     * The array passed to toArray in process sets the runtime type of the returned array, which
     * the callers' casts to GenCtgSeqSequence[] rely on.
     */
    private Object[] _arrayTypeObj = GenCtgSeqSequence.EMPTY_ARRAY;
    /**
     * Single shared processor returned by inst(); process keeps its working data in locals, so
     * calls do not share per-call state through it.
     */
    private static GenCtgSeqSequenceTable _inst = new GenCtgSeqSequenceTable();
    /**
     * processRecord reads these at each call to replace SQL NULL, so reassigning one changes how
     * later rows are mapped.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int OBJECT_ID_DEFAULT_VALUE = -1;
    public static String OBJECT_TYPE_DEFAULT_VALUE = "";
    public static String NAME_DEFAULT_VALUE = "";
    public static long INCREMENT_DEFAULT_VALUE = -1;
    public static long VALUE_DEFAULT_VALUE = -1;

    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Reads every remaining row through processRecord and keeps non-null results, with the perf
     * log iteration bracketing the loop. With no rows the result is still an array, never null.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        ArrayList objList = new ArrayList();
        GenCtgSeqSequence obj = null;
        int recordCount = 0;
        Object[] objectArr = null;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            recordCount++;
            obj = processRecord(context, rs);
            if (obj != null) {
                objList.add(obj);
            }
        }
        objectArr = objList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return objectArr;
    }

    // SQL NULL columns are replaced by the *_DEFAULT_VALUE constants
    public static GenCtgSeqSequence processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        // Columns are read by position 1 to 6 in tableColumns order, so any SQL whose results
        // reach process must select them in that order.
        int tmpInt = 0;
        String tmpStr = null;
        GenCtgSeqSequence obj = null;
        int index = 1;
        // getInt returns 0 for SQL NULL, so wasNull is consulted only when 0 comes back and must
        // follow the getInt directly: a stored 0 stays 0, a NULL becomes -1.
        tmpInt = rs.getInt(index);
        int companyIdValue = 0;
        if (tmpInt == 0) {
            if (!(rs.wasNull())) {
                companyIdValue = tmpInt;
            }
            else {
                companyIdValue = COMPANY_ID_DEFAULT_VALUE;
            }
        }
        else {
            companyIdValue = tmpInt;
        }
        index++;
        tmpInt = rs.getInt(index);
        int objectIdValue = 0;
        if (tmpInt == 0) {
            if (!(rs.wasNull())) {
                objectIdValue = tmpInt;
            }
            else {
                objectIdValue = OBJECT_ID_DEFAULT_VALUE;
            }
        }
        else {
            objectIdValue = tmpInt;
        }
        index++;
        tmpStr = rs.getString(index);
        String objectTypeValue = null;
        if (tmpStr == null) {
            objectTypeValue = OBJECT_TYPE_DEFAULT_VALUE;
        }
        else {
            objectTypeValue = tmpStr;
        }
        index++;
        tmpStr = rs.getString(index);
        String nameValue = null;
        if (tmpStr == null) {
            nameValue = NAME_DEFAULT_VALUE;
        }
        else {
            nameValue = tmpStr;
        }
        index++;
        // Increment and value are read as text and parsed because they are number(38, 0) columns;
        // text "25" gives 25L, while a value outside long range or with a fraction makes parseLong
        // throw NumberFormatException.
        tmpStr = rs.getString(index);
        long incrementValue = 0;
        if (tmpStr == null) {
            incrementValue = INCREMENT_DEFAULT_VALUE;
        }
        else {
            incrementValue = Long.parseLong(tmpStr + "");
        }
        index++;
        tmpStr = rs.getString(index);
        long valueValue = 0;
        if (tmpStr == null) {
            valueValue = VALUE_DEFAULT_VALUE;
        }
        else {
            valueValue = Long.parseLong(tmpStr + "");
        }
        obj = new GenCtgSeqSequence(companyIdValue, objectIdValue, objectTypeValue, nameValue, incrementValue, valueValue);
        return obj;
    }

    /**
     * Runs the given SQL as-is; its select list must supply the six columns processRecord reads,
     * in order.
     */
    public static GenCtgSeqSequence[] execDynQuery(AustinContext context, String sql) throws AustinException {
        GenCtgSeqSequence[] result = null;
        IQuery query = context.getDBContext().newQuery(sql);
        result = (GenCtgSeqSequence[]) query.execute(inst());
        return result;
    }

    /**
     * Ints go as company id then object id, strings as object type, name, increment and value.
     * Long.MIN_VALUE in increment or value is sent as null and any other long as its decimal text,
     * e.g. 10 becomes "10"; such a NULL reads back as -1 through processRecord. Zero inserted rows
     * raises AustinException with the same message.
     */
    public static int insert(AustinContext context, GenCtgSeqSequence inst) throws AustinException {
        int updCnt = 0;
        GenCtgSeqSequence copyInst = inst;
        String errMsg;
        {
            errMsg = "Failed to insert 'GenCtgSeqSequence' object.";
            int arg = 0;
            int[] intArgs1 = {copyInst.getCompanyId(), copyInst.getObjectId()};

            String[] strArgs2 = {copyInst.getObjectType(), copyInst.getName(), (copyInst.getIncrement() == Long.MIN_VALUE) ? null : copyInst.getIncrement() + "", (copyInst.getValue() == Long.MIN_VALUE) ? null : copyInst.getValue() + ""};
            updCnt = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SEQ_SEQUENCE_INSERT, intArgs1, strArgs2, errMsg);
        }
        if (updCnt == 0) {
            throw new AustinException(errMsg);
        }
        return updCnt;
    }

    /**
     * Filters only by company id; no string arguments are bound, so null is passed for them.
     */
    public static GenCtgSeqSequence[] getAll(AustinContext context, int companyId) throws AustinException {
        String errMsg;
        errMsg = "Failed to execute 'getAll' on 'GenCtgSeqSequence'.";
        int[] intArgs3 = {companyId};

        String[] stringArgs4 = null;
        IQuery stmt5 = context.getDBContext().newQuery(QueryXML.GEN_CTG_SEQ_SEQUENCE_GETALL, intArgs3, stringArgs4);
        stmt5.setErrMsg(errMsg);
        GenCtgSeqSequence[] result6 = null;
        result6 = (GenCtgSeqSequence[]) stmt5.execute(inst());
        return result6;
    }

    /**
     * The signature takes objectType before objectId, but the bound arrays are {companyId,
     * objectId} and {objectType, name}. Returns null when nothing matches and throws when more
     * than one row does.
     */
    public static GenCtgSeqSequence getByNameObjectIdType(AustinContext context, int companyId, String objectType, int objectId, String name) throws AustinException {
        String errMsg;
        errMsg = "Failed to execute 'getByNameObjectIdType' on 'GenCtgSeqSequence'.";
        int[] intArgs7 = {companyId, objectId};

        String[] stringArgs8 = {objectType, name};
        IQuery stmt9 = context.getDBContext().newQuery(QueryXML.GEN_CTG_SEQ_SEQUENCE_GETBYNAMEOBJECTIDTYPE, intArgs7, stringArgs8);
        stmt9.setErrMsg(errMsg);
        GenCtgSeqSequence[] objList10 = null;
        objList10 = (GenCtgSeqSequence[]) stmt9.execute(inst());
        GenCtgSeqSequence rtnVal11 = null;
        if (objList10.length > 1) {
            throw new AustinException("Too many values returned by GenCtgSeqSequence.getByNameObjectIdType(...).");
        }
        else if (objList10.length == 1) {
            rtnVal11 = objList10[0];
        }
        return rtnVal11;
    }

    /**
     * Throws when several rows match; because the primary key also includes object id and type,
     * one name can appear on several rows of a company.
     */
    public static GenCtgSeqSequence getByName(AustinContext context, int companyId, String name) throws AustinException {
        String errMsg;
        errMsg = "Failed to execute 'getByName' on 'GenCtgSeqSequence'.";
        int[] intArgs12 = {companyId};

        String[] stringArgs13 = {name};
        IQuery stmt14 = context.getDBContext().newQuery(QueryXML.GEN_CTG_SEQ_SEQUENCE_GETBYNAME, intArgs12, stringArgs13);
        stmt14.setErrMsg(errMsg);
        GenCtgSeqSequence[] objList15 = null;
        objList15 = (GenCtgSeqSequence[]) stmt14.execute(inst());
        GenCtgSeqSequence rtnVal16 = null;
        if (objList15.length > 1) {
            throw new AustinException("Too many values returned by GenCtgSeqSequence.getByName(...).");
        }
        else if (objList15.length == 1) {
            rtnVal16 = objList15[0];
        }
        return rtnVal16;
    }

    /**
     * Binds the two ids as ints and the value, object type and name as strings, with
     * Long.MIN_VALUE sent as null. Zero updated rows, as for a row that does not exist, throws
     * instead of returning 0.
     */
    public static int updValueByNameIdType(AustinContext context, GenCtgSeqSequence rec) throws AustinException {
        int updCnt = 0;
        String errMsg;
        errMsg = "Failed to execute 'updValueByNameIdType' on 'GenCtgSeqSequence'.";
        int arg_index = 0;
        int[] intArgs17 = {rec.getCompanyId(), rec.getObjectId()};

        String[] stringArgs18 = {(rec.getValue() == Long.MIN_VALUE) ? null : rec.getValue() + "", rec.getObjectType(), rec.getName()};
        updCnt = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SEQ_SEQUENCE_UPDVALUEBYNAMEIDTYPE, intArgs17, stringArgs18, errMsg);
        if (updCnt == 0) {
            throw new AustinException(errMsg);
        }
        return updCnt;
    }

    /**
     * Same binding order and failure rule as updValueByNameIdType, with the increment in place of
     * the value.
     */
    public static int updIncrementByNameIdType(AustinContext context, GenCtgSeqSequence rec) throws AustinException {
        int updCnt = 0;
        String errMsg;
        errMsg = "Failed to execute 'updIncrementByNameIdType' on 'GenCtgSeqSequence'.";
        int arg_index = 0;
        int[] intArgs19 = {rec.getCompanyId(), rec.getObjectId()};
        String[] stringArgs20 = {(rec.getIncrement() == Long.MIN_VALUE) ? null : rec.getIncrement() + "", rec.getObjectType(), rec.getName()};
        updCnt = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SEQ_SEQUENCE_UPDINCREMENTBYNAMEIDTYPE, intArgs19, stringArgs20, errMsg);
        if (updCnt == 0) {
            throw new AustinException(errMsg);
        }
        return updCnt;
    }

    /**
     * Unlike the update methods, returns the affected count as-is, so deleting nothing returns 0
     * without an error.
     */
    public static int delByObjectIdType(AustinContext context, int companyId, int objectId, String objectType) throws AustinException {
        String errMsg;
        errMsg = "Failed to execute 'delByObjectIdType' on 'GenCtgSeqSequence'.";
        int[] intArgs21 = {companyId, objectId};

        String[] stringArgs22 = {objectType};
        return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_SEQ_SEQUENCE_DELBYOBJECTIDTYPE, intArgs21, stringArgs22, errMsg);
    }

    /**
     * Holds the cached Class for the logger lookup; it has no initializer, so the value set while
     * the logger field initializes is not overwritten later in static initialization.
     */
    static Class genCtgSeqSequenceTableClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, which lets it be called
     * from a static field initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
