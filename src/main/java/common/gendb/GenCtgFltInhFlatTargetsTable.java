/*
 * Holds the schema of one table as static metadata and turns its rows into GenCtgFltInhFlatTargets
 * objects. The static initializer fills the column, SQL-text and index collections once at class
 * load, and the getters hand back those same shared collections. Each query method sends a named
 * statement through the DB context with inst() as the row processor; process walks the result set
 * and calls processRecord for each row, which reads thirteen integer columns by position and maps
 * SQL NULL to -1. The insert and delete methods pack their int arguments into a parameter array in
 * a fixed order and return the update count.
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

/**
 * One class fills both roles: it describes the table's DDL through IGenDBTable, and it converts
 * result sets into objects through IRsProcessor.
 */
public class GenCtgFltInhFlatTargetsTable implements IRsProcessor, IGenDBTable {

    private static final Logger logger = Logger.getLogger(GenCtgFltInhFlatTargetsTable.class.getName());


    /**
     * indexes maps an index name to its ordered list of column names, and indexList keeps the
     * index names in the order they were added. tableColumns holds one map per column with NAME,
     * TYPE and LENGTH keys. tableInfo and indexInfo hold SQL text under keys such as DROP_STMT and
     * CREATE_STMT. Every one of these is public, static and mutable, so a change made through any
     * getter is seen by all callers.
     */
    public static HashMap indexes;
    public static ArrayList indexList;
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    public static HashMap indexInfo;


    /**
     * toArray takes the runtime type of its result from this array, which is what lets
     * execDynQuery and the getBy methods cast the returned Object to GenCtgFltInhFlatTargets[].
     */
    private Object[] _arrayTypeObj = GenCtgFltInhFlatTargets.EMPTY_ARRAY;
    /**
     * A single shared processor, returned by inst(). Its only instance state is _arrayTypeObj,
     * which process reads but never writes.
     */
    private static GenCtgFltInhFlatTargetsTable _inst = new GenCtgFltInhFlatTargetsTable();

    /**
     * processRecord puts these values in place of SQL NULL, so a stored -1 cannot be told apart
     * from a NULL. They are public and not final, so changing one alters how every later read maps
     * NULL.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int RULE_ID_DEFAULT_VALUE = -1;
    public static int SRC_CTG_ID_DEFAULT_VALUE = -1;
    public static int SRC_CTR_ID_DEFAULT_VALUE = -1;
    public static int ATTR_GROUP_ID_DEFAULT_VALUE = -1;
    public static int DST_CTG_ID_DEFAULT_VALUE = -1;
    public static int DST_CTR_ID_DEFAULT_VALUE = -1;
    public static int DST_CTR_CTG_ID_DEFAULT_VALUE = -1;
    public static int ORDER_DEFAULT_VALUE = -1;
    public static int DEPTH_DEFAULT_VALUE = -1;
    public static int PARENT_ORDER_DEFAULT_VALUE = -1;
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

    static {
        // The static block runs once, when the class is loaded, so the metadata exists before any
        // getter can be called.
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();

        // Columns are appended in table order, and that order must match both the CREATE_STMT
        // column list and the positions 1 to 13 that processRecord reads. LENGTH "9, 0" gives the
        // precision and scale used in number(9, 0).
        HashMap colGenCtgFltInhFlatTargetsFltCompanyId = new HashMap();
        colGenCtgFltInhFlatTargetsFltCompanyId.put("NAME", "flt_company_id");
        colGenCtgFltInhFlatTargetsFltCompanyId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltCompanyId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltCompanyId);

        HashMap colGenCtgFltInhFlatTargetsFltRuleId = new HashMap();
        colGenCtgFltInhFlatTargetsFltRuleId.put("NAME", "flt_rule_id");
        colGenCtgFltInhFlatTargetsFltRuleId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltRuleId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltRuleId);

        HashMap colGenCtgFltInhFlatTargetsFltSrcCtgId = new HashMap();
        colGenCtgFltInhFlatTargetsFltSrcCtgId.put("NAME", "flt_src_ctg_id");
        colGenCtgFltInhFlatTargetsFltSrcCtgId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltSrcCtgId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltSrcCtgId);

        HashMap colGenCtgFltInhFlatTargetsFltSrcCtrId = new HashMap();
        colGenCtgFltInhFlatTargetsFltSrcCtrId.put("NAME", "flt_src_ctr_id");
        colGenCtgFltInhFlatTargetsFltSrcCtrId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltSrcCtrId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltSrcCtrId);

        HashMap colGenCtgFltInhFlatTargetsFltAttrGroupId = new HashMap();
        colGenCtgFltInhFlatTargetsFltAttrGroupId.put("NAME", "flt_attr_group_id");
        colGenCtgFltInhFlatTargetsFltAttrGroupId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltAttrGroupId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltAttrGroupId);

        HashMap colGenCtgFltInhFlatTargetsFltDstCtgId = new HashMap();
        colGenCtgFltInhFlatTargetsFltDstCtgId.put("NAME", "flt_dst_ctg_id");
        colGenCtgFltInhFlatTargetsFltDstCtgId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltDstCtgId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltDstCtgId);

        HashMap colGenCtgFltInhFlatTargetsFltDstCtrId = new HashMap();
        colGenCtgFltInhFlatTargetsFltDstCtrId.put("NAME", "flt_dst_ctr_id");
        colGenCtgFltInhFlatTargetsFltDstCtrId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltDstCtrId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltDstCtrId);

        HashMap colGenCtgFltInhFlatTargetsFltDstCtrCtgId = new HashMap();
        colGenCtgFltInhFlatTargetsFltDstCtrCtgId.put("NAME", "flt_dst_ctr_ctg_id");
        colGenCtgFltInhFlatTargetsFltDstCtrCtgId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltDstCtrCtgId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltDstCtrCtgId);

        HashMap colGenCtgFltInhFlatTargetsFltOrder = new HashMap();
        colGenCtgFltInhFlatTargetsFltOrder.put("NAME", "flt_order");
        colGenCtgFltInhFlatTargetsFltOrder.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltOrder.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltOrder);

        HashMap colGenCtgFltInhFlatTargetsFltDepth = new HashMap();
        colGenCtgFltInhFlatTargetsFltDepth.put("NAME", "flt_depth");
        colGenCtgFltInhFlatTargetsFltDepth.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltDepth.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltDepth);

        HashMap colGenCtgFltInhFlatTargetsFltParentOrder = new HashMap();
        colGenCtgFltInhFlatTargetsFltParentOrder.put("NAME", "flt_parent_order");
        colGenCtgFltInhFlatTargetsFltParentOrder.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltParentOrder.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltParentOrder);

        HashMap colGenCtgFltInhFlatTargetsFltVersionId = new HashMap();
        colGenCtgFltInhFlatTargetsFltVersionId.put("NAME", "flt_version_id");
        colGenCtgFltInhFlatTargetsFltVersionId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltVersionId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltVersionId);

        HashMap colGenCtgFltInhFlatTargetsFltNextVersionId = new HashMap();
        colGenCtgFltInhFlatTargetsFltNextVersionId.put("NAME", "flt_next_version_id");
        colGenCtgFltInhFlatTargetsFltNextVersionId.put("TYPE", "number");
        colGenCtgFltInhFlatTargetsFltNextVersionId.put("LENGTH", "9, 0");
        tableColumns.add(colGenCtgFltInhFlatTargetsFltNextVersionId);

        // DROP_STMT drops the table with cascade constraints, which also removes constraints in
        // other tables that refer to it.
        tableInfo.put("DROP_STMT", "\n drop table tctg_flt_inh_flat_targets cascade constraints;");

        // The {0} token after the closing parenthesis is left for the caller to substitute. The
        // text cannot run as-is until that is done.
        tableInfo.put("CREATE_STMT", "\n create table tctg_flt_inh_flat_targets\n ( \n     flt_company_id                number(9, 0),\n     flt_rule_id                   number(9, 0),\n     flt_src_ctg_id                number(9, 0),\n     flt_src_ctr_id                number(9, 0),\n     flt_attr_group_id             number(9, 0),\n     flt_dst_ctg_id                number(9, 0),\n     flt_dst_ctr_id                number(9, 0),\n     flt_dst_ctr_ctg_id            number(9, 0),\n     flt_order                     number(9, 0),\n     flt_depth                     number(9, 0),\n     flt_parent_order              number(9, 0),\n     flt_version_id                number(9, 0),\n     flt_next_version_id           number(9, 0)\n ) {0};\n \n ");

        // A single string carries two statements: it drops the synonym flt and then recreates it
        // pointing at the table.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym flt;\n create synonym flt for tctg_flt_inh_flat_targets;\n \n ");

        // The index list stores column names in upper case, while the index CREATE_STMT uses lower
        // case. The column order (rule id, next version id, version id) is the same in both.
        ArrayList indxIctgFlt0 = new ArrayList();
        HashMap indxIctgFlt0Info = new HashMap();
        indxIctgFlt0.add("FLT_RULE_ID");
        indxIctgFlt0.add("FLT_NEXT_VERSION_ID");
        indxIctgFlt0.add("FLT_VERSION_ID");
        indexes.put("ICTG_FLT_0", indxIctgFlt0);
        indexList.add("ICTG_FLT_0");
        // Because the type is NON_UNIQUE_INDEX, isIndexUnique returns false for ICTG_FLT_0.
        indxIctgFlt0Info.put("TYPE", "NON_UNIQUE_INDEX");
        indxIctgFlt0Info.put("DROP_STMT", "drop index ictg_flt_0;");
        indxIctgFlt0Info.put("CREATE_STMT", "create index ictg_flt_0 on tctg_flt_inh_flat_targets (\n         flt_rule_id,\n         flt_next_version_id,\n         flt_version_id\n )\n {0};");
        indexInfo.put("ICTG_FLT_0", indxIctgFlt0Info);

    }

    public String getTableName() {
        return "tctg_flt_inh_flat_targets";
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    public ArrayList getColumns() {
        return GenCtgFltInhFlatTargetsTable.tableColumns;
    }

    public HashMap getIndexes() {
        return GenCtgFltInhFlatTargetsTable.indexes;
    }

    public ArrayList getIndexList() {
        return GenCtgFltInhFlatTargetsTable.indexList;
    }

    /**
     * Returns null when the name is not a key in indexInfo. The lookup is case-sensitive, so
     * "ictg_flt_0" gives null, while "ICTG_FLT_0" gives "NON_UNIQUE_INDEX".
     */
    public String getIndexType(String indxName) {
        String result = null;
        HashMap indxInfo = (HashMap) (GenCtgFltInhFlatTargetsTable.indexInfo).get(indxName);
        if (null != indxInfo) {
            result = (String) indxInfo.get("TYPE");
        }
        return result;
    }

    /**
     * Only the types UNIQUE_INDEX and UNIQUE_KEY count as unique. Because the literal is the
     * receiver of equals, an unknown index, whose type is null, gives false instead of throwing.
     */
    public boolean isIndexUnique(String indxName) {
        String type = getIndexType(indxName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * Goes through getIndexes(), so it returns the live column list for a known index and null for
     * an unknown one.
     */
    public ArrayList getIndexColumns(String indxName) {
        return (ArrayList) getIndexes().get(indxName);
    }

    /**
     * tableInfo is public and can be reassigned, so the null check covers it being set to null.
     * Otherwise this returns the stored text, or null if the key has been removed.
     */
    public String getDropSql() {
        String result = null;
        if (null != GenCtgFltInhFlatTargetsTable.tableInfo) {
            result = (String) GenCtgFltInhFlatTargetsTable.tableInfo.get("DROP_STMT");
        }
        return result;
    }

    public String getCreateSql() {
        String result = null;
        if (null != GenCtgFltInhFlatTargetsTable.tableInfo) {
            result = (String) GenCtgFltInhFlatTargetsTable.tableInfo.get("CREATE_STMT");
        }
        return result;
    }

    public String getSynonymSql() {
        String result = null;
        if (null != GenCtgFltInhFlatTargetsTable.tableInfo) {
            result = (String) GenCtgFltInhFlatTargetsTable.tableInfo.get("SYNONYM_STMT");
        }
        return result;
    }

    /**
     * Returns null for an index name with no entry in indexInfo.
     */
    public String getIndexDropSql(String indxName) {
        String result = null;
        HashMap indxInfo = (HashMap) (GenCtgFltInhFlatTargetsTable.indexInfo).get(indxName);
        if (null != indxInfo) {
            result = (String) indxInfo.get("DROP_STMT");
        }
        return result;
    }

    /**
     * Returns the stored CREATE_STMT, which still carries its {0} token, or null for an unknown
     * index name.
     */
    public String getIndexCreateSql(String indxName) {
        String result = null;
        HashMap indxInfo = (HashMap) (GenCtgFltInhFlatTargetsTable.indexInfo).get(indxName);
        if (null != indxInfo) {
            result = (String) indxInfo.get("CREATE_STMT");
        }
        return result;
    }

    /**
     * Returns the shared instance typed as the processor interface. This is what the query methods
     * pass to execute.
     */
    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * The read loop is bracketed by beginIteration and endIteration on the context's performance
     * log under the same label. If rs.next or processRecord throws, the exception leaves before
     * endIteration runs.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        ArrayList genList = new ArrayList();
        int numRecs = 0;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            numRecs++;
            GenCtgFltInhFlatTargets rec = processRecord(context, rs);
            if (rec != null) genList.add(rec);
        }
        // A result set with no rows yields an array of length zero, not null.
        Object result = genList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return result;
    }

    /**
     * Reads the current row only and never moves the cursor. Columns are read by position, so the
     * query's select list must give all thirteen columns in table order. getInt returns 0 for SQL
     * NULL, so wasNull is checked, and only when the value is 0. For example, a NULL flt_depth
     * reads as 0, wasNull is true, and the field becomes -1, while a stored 0 stays 0.
     */
    public static GenCtgFltInhFlatTargets processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {

        int tmpCompanyId;
        tmpCompanyId = rs.getInt(1);
        if (tmpCompanyId == 0 && rs.wasNull()) tmpCompanyId = COMPANY_ID_DEFAULT_VALUE;

        int tmpRuleId;
        tmpRuleId = rs.getInt(2);
        if (tmpRuleId == 0 && rs.wasNull()) tmpRuleId = RULE_ID_DEFAULT_VALUE;

        int tmpSrcCtgId;
        tmpSrcCtgId = rs.getInt(3);
        if (tmpSrcCtgId == 0 && rs.wasNull()) tmpSrcCtgId = SRC_CTG_ID_DEFAULT_VALUE;

        int tmpSrcCtrId;
        tmpSrcCtrId = rs.getInt(4);
        if (tmpSrcCtrId == 0 && rs.wasNull()) tmpSrcCtrId = SRC_CTR_ID_DEFAULT_VALUE;

        int tmpAttrGroupId;
        tmpAttrGroupId = rs.getInt(5);
        if (tmpAttrGroupId == 0 && rs.wasNull()) tmpAttrGroupId = ATTR_GROUP_ID_DEFAULT_VALUE;

        int tmpDstCtgId;
        tmpDstCtgId = rs.getInt(6);
        if (tmpDstCtgId == 0 && rs.wasNull()) tmpDstCtgId = DST_CTG_ID_DEFAULT_VALUE;

        int tmpDstCtrId;
        tmpDstCtrId = rs.getInt(7);
        if (tmpDstCtrId == 0 && rs.wasNull()) tmpDstCtrId = DST_CTR_ID_DEFAULT_VALUE;

        int tmpDstCtrCtgId;
        tmpDstCtrCtgId = rs.getInt(8);
        if (tmpDstCtrCtgId == 0 && rs.wasNull()) tmpDstCtrCtgId = DST_CTR_CTG_ID_DEFAULT_VALUE;

        int tmpOrder;
        tmpOrder = rs.getInt(9);
        if (tmpOrder == 0 && rs.wasNull()) tmpOrder = ORDER_DEFAULT_VALUE;

        int tmpDepth;
        tmpDepth = rs.getInt(10);
        if (tmpDepth == 0 && rs.wasNull()) tmpDepth = DEPTH_DEFAULT_VALUE;

        int tmpParentOrder;
        tmpParentOrder = rs.getInt(11);
        if (tmpParentOrder == 0 && rs.wasNull()) tmpParentOrder = PARENT_ORDER_DEFAULT_VALUE;

        int tmpVersionId;
        tmpVersionId = rs.getInt(12);
        if (tmpVersionId == 0 && rs.wasNull()) tmpVersionId = VERSION_ID_DEFAULT_VALUE;

        int tmpNextVersionId;
        tmpNextVersionId = rs.getInt(13);
        if (tmpNextVersionId == 0 && rs.wasNull()) tmpNextVersionId = NEXT_VERSION_ID_DEFAULT_VALUE;

        // The arguments follow the same order as the columns and the getters that insert reads.
        return new GenCtgFltInhFlatTargets(
                tmpCompanyId,
                tmpRuleId,
                tmpSrcCtgId,
                tmpSrcCtrId,
                tmpAttrGroupId,
                tmpDstCtgId,
                tmpDstCtrId,
                tmpDstCtrCtgId,
                tmpOrder,
                tmpDepth,
                tmpParentOrder,
                tmpVersionId,
                tmpNextVersionId
        );


    }

    /**
     * Runs the caller's SQL text exactly as given. Because processRecord reads positions 1 to 13
     * as ints, the select list must produce those columns in table order.
     */
    public static GenCtgFltInhFlatTargets[] execDynQuery(AustinContext context, String strSqlCommand) throws AustinException {
        return (GenCtgFltInhFlatTargets[]) context.getDBContext()
                .newQuery(strSqlCommand)
                .execute(inst());
    }

    /**
     * The parameter array follows column order, and there are no string parameters. An update
     * count of 0 raises an AustinException carrying msgExtra; any other count is returned. The
     * local _inst hides the static field of the same name.
     */
    public static int insert(AustinContext context, GenCtgFltInhFlatTargets inst) throws AustinException {
        GenCtgFltInhFlatTargets _inst = inst;

        String msgExtra = "Failed to insert 'GenCtgFltInhFlatTargets' object.";
        int[] iParams = new int[]{_inst.getCompanyId(), _inst.getRuleId(), _inst.getSrcCtgId(), _inst.getSrcCtrId(), _inst.getAttrGroupId(), _inst.getDstCtgId(), _inst.getDstCtrId(), _inst.getDstCtrCtgId(), _inst.getOrder(), _inst.getDepth(), _inst.getParentOrder(), _inst.getVersionId(), _inst.getNextVersionId()};
        String[] sParams = null;
        int rc = 0;
        rc = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_INSERT, iParams, sParams, msgExtra);
        if (rc == 0) {
            throw new AustinException(msgExtra);
        }
        return rc;
    }

    /**
     * The parameters are bound in the order companyId, ruleId, versionId, as the named statement
     * expects. setErrMsg attaches msgExtra to the query before it runs.
     */
    public static GenCtgFltInhFlatTargets[] getByCompanyId(
            AustinContext context,
            int companyId, int ruleId, int versionId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, versionId};
        String[] sParams = null;


        String msgExtra = "Failed to execute 'getByCompanyId' on 'GenCtgFltInhFlatTargets'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_GETBYCOMPANYID, iParams, sParams);
        query.setErrMsg(msgExtra);
        return (GenCtgFltInhFlatTargets[]) query.execute(inst());
    }

    /**
     * The parameters are bound in the order companyId, ruleId, versionId, nextVersionId. These are
     * the same values, in the same order, that delByRuleIdVersion takes.
     */
    public static GenCtgFltInhFlatTargets[] getByRuleId(
            AustinContext context,
            int companyId, int ruleId, int versionId, int nextVersionId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, versionId, nextVersionId};
        String[] sParams = null;


        String msgExtra = "Failed to execute 'getByRuleId' on 'GenCtgFltInhFlatTargets'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_GETBYRULEID, iParams, sParams);
        query.setErrMsg(msgExtra);
        return (GenCtgFltInhFlatTargets[]) query.execute(inst());
    }

    /**
     * Note the order: dstCtrCtgId comes before versionId in the parameter array.
     */
    public static GenCtgFltInhFlatTargets[] getByRuleIdByDstCtrCtgId(
            AustinContext context,
            int companyId, int ruleId, int dstCtrCtgId, int versionId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, dstCtrCtgId, versionId};
        String[] sParams = null;


        String msgExtra = "Failed to execute 'getByRuleIdByDstCtrCtgId' on 'GenCtgFltInhFlatTargets'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_GETBYRULEIDBYDSTCTRCTGID, iParams, sParams);
        query.setErrMsg(msgExtra);
        return (GenCtgFltInhFlatTargets[]) query.execute(inst());
    }

    /**
     * The parameters are companyId, ruleId, srcCtgId, srcCtrId, attrGroupId, which is the same
     * order that delBySrcObjectId binds.
     */
    public static GenCtgFltInhFlatTargets[] getBySrcObjectId(
            AustinContext context,
            int companyId, int ruleId, int srcCtgId, int srcCtrId, int attrGroupId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, srcCtgId, srcCtrId, attrGroupId};
        String[] sParams = null;


        String msgExtra = "Failed to execute 'getBySrcObjectId' on 'GenCtgFltInhFlatTargets'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_GETBYSRCOBJECTID, iParams, sParams);
        query.setErrMsg(msgExtra);
        return (GenCtgFltInhFlatTargets[]) query.execute(inst());
    }

    /**
     * The parameters are companyId, ruleId, dstCtgId, dstCtrId, dstCtrCtgId, which is the same
     * order that delByDstObjectId uses.
     */
    public static GenCtgFltInhFlatTargets[] getByDstObjectId(
            AustinContext context,
            int companyId, int ruleId, int dstCtgId, int dstCtrId, int dstCtrCtgId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, dstCtgId, dstCtrId, dstCtrCtgId};
        String[] sParams = null;


        String msgExtra = "Failed to execute 'getByDstObjectId' on 'GenCtgFltInhFlatTargets'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_GETBYDSTOBJECTID, iParams, sParams);
        query.setErrMsg(msgExtra);
        return (GenCtgFltInhFlatTargets[]) query.execute(inst());
    }

    /**
     * Takes the same leading four parameters as getByDstObjectId, but without dstCtrCtgId.
     */
    public static GenCtgFltInhFlatTargets[] getByDstCatalogId(
            AustinContext context,
            int companyId, int ruleId, int dstCtgId, int dstCtrId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, dstCtgId, dstCtrId};
        String[] sParams = null;


        String msgExtra = "Failed to execute 'getByDstCatalogId' on 'GenCtgFltInhFlatTargets'.";
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_GETBYDSTCATALOGID, iParams, sParams);
        query.setErrMsg(msgExtra);
        return (GenCtgFltInhFlatTargets[]) query.execute(inst());
    }

    /**
     * Unlike insert, the update count is returned directly, so a delete that matches no rows
     * returns 0 rather than throwing.
     */
    public static int delBySrcObjectId(
            AustinContext context,
            int companyId, int ruleId, int srcCtgId, int srcCtrId, int attrGroupId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, srcCtgId, srcCtrId, attrGroupId};

        return context.getDBContext()
                .executeUpdate(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_DELBYSRCOBJECTID, iParams, null, "Failed to execute 'delBySrcObjectId' on 'GenCtgFltInhFlatTargets'.");
    }

    public static int delByDstObjectId(
            AustinContext context,
            int companyId, int ruleId, int dstCtgId, int dstCtrId, int dstCtrCtgId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, dstCtgId, dstCtrId, dstCtrCtgId};

        return context.getDBContext()
                .executeUpdate(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_DELBYDSTOBJECTID, iParams, null, "Failed to execute 'delByDstObjectId' on 'GenCtgFltInhFlatTargets'.");
    }

    /**
     * Binds companyId, ruleId, versionId, nextVersionId; an update count of 0 is passed back
     * without error.
     */
    public static int delByRuleIdVersion(
            AustinContext context,
            int companyId, int ruleId, int versionId, int nextVersionId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, versionId, nextVersionId};

        return context.getDBContext()
                .executeUpdate(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_DELBYRULEIDVERSION, iParams, null, "Failed to execute 'delByRuleIdVersion' on 'GenCtgFltInhFlatTargets'.");
    }

    /**
     * Passes only companyId and ruleId to the named statement and returns its update count.
     */
    public static int delByRuleId(
            AustinContext context,
            int companyId, int ruleId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId};

        return context.getDBContext()
                .executeUpdate(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_DELBYRULEID, iParams, null, "Failed to execute 'delByRuleId' on 'GenCtgFltInhFlatTargets'.");
    }

    /**
     * Binds companyId, ruleId, versionId in that order and returns the update count unchanged.
     */
    public static int delAllByCompanyIdVersionId(
            AustinContext context,
            int companyId, int ruleId, int versionId
    ) throws AustinException {
        int[] iParams = new int[]{companyId, ruleId, versionId};

        return context.getDBContext()
                .executeUpdate(QueryXML.GEN_CTG_FLT_INH_FLAT_TARGETS_DELALLBYCOMPANYIDVERSIONID, iParams, null, "Failed to execute 'delAllByCompanyIdVersionId' on 'GenCtgFltInhFlatTargets'.");
    }
}
