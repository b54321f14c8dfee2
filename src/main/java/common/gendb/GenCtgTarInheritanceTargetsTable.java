/*
 * Describes the tctg_tar_inheritance_targets table and reads and writes its rows as
 * GenCtgTarInheritanceTargets objects. Static initializers fill shared maps with column metadata,
 * the drop, create and synonym SQL, and two non-unique index definitions, and the IGenDBTable
 * getters hand these back directly. Each finder and delete method packs its int arguments into a
 * bind array and runs a named QueryXML statement through the context's DB context. The finders
 * pass the single shared instance as the result-set processor, which walks the rows through
 * processRecord, maps SQL NULLs to the -1 defaults, and returns them as an array.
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
 * One instance plays both roles, metadata source through IGenDBTable and row reader through
 * IRsProcessor, and the static query methods hand inst() to execute.
 */
public class GenCtgTarInheritanceTargetsTable implements IRsProcessor, IGenDBTable {

    /**
     * toArray copies the rows into an array of this array's runtime type, so the casts to
     * GenCtgTarInheritanceTargets[] in the query methods hold only while this constant has that
     * element type.
     */
    private Object[] _arrayTypeObj = GenCtgTarInheritanceTargets.EMPTY_ARRAY;
    /**
     * targetsTableClass is declared further down without an initializer, so it is still null here;
     * loadClass runs and caches the Class before its name is used for the logger.
     */
    private static Logger logger = Logger.getLogger((GenCtgTarInheritanceTargetsTable.targetsTableClass == null ? (GenCtgTarInheritanceTargetsTable.targetsTableClass = loadClass("common.gendb.GenCtgTarInheritanceTargetsTable")) : GenCtgTarInheritanceTargetsTable.targetsTableClass).getName());

    /**
     * Maps an upper-case index name to its ordered list of upper-case column names; HashMap
     * lookups are case-sensitive, so "ictg_tar_0" finds nothing.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Holds index names in definition order, ICTG_TAR_0 then ICTG_TAR_1, because the HashMap above
     * keeps no order.
     */
    public static ArrayList indexList = new ArrayList();

    /**
     * Holds one map per column with NAME, TYPE and LENGTH keys, in the same order as the create
     * statement and as the column positions that processRecord reads.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Keys DROP_STMT, CREATE_STMT and SYNONYM_STMT each hold ready SQL text.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps an index name to a map of TYPE, DROP_STMT and CREATE_STMT; getIndexType and the index
     * SQL getters read from here and return null for an unknown name.
     */
    public static HashMap indexInfo = new HashMap();

    //
    // static initializers
    //
    //
    // columns
    //
    static {
        //
        // tar_company_id
        //
        HashMap tarCompanyIdColumnHash = new HashMap();
        // LENGTH holds precision and scale as one string, matching number(9, 0); nine digits reach
        // at most 999,999,999, below the int limit of 2,147,483,647, so getInt can read each
        // column.
        tarCompanyIdColumnHash.put("NAME", "tar_company_id");
        tarCompanyIdColumnHash.put("TYPE", "number");
        tarCompanyIdColumnHash.put("LENGTH", "9, 0");
        tableColumns.add(tarCompanyIdColumnHash);

        //
        // tar_rule_id
        //
        HashMap tarRuleIdColumnHash = new HashMap();
        tarRuleIdColumnHash.put("NAME", "tar_rule_id");
        tarRuleIdColumnHash.put("TYPE", "number");
        tarRuleIdColumnHash.put("LENGTH", "9, 0");
        tableColumns.add(tarRuleIdColumnHash);

        //
        // tar_dst_ctg_id
        //
        HashMap tarDstCtgIdColumnHash = new HashMap();
        tarDstCtgIdColumnHash.put("NAME", "tar_dst_ctg_id");
        tarDstCtgIdColumnHash.put("TYPE", "number");
        tarDstCtgIdColumnHash.put("LENGTH", "9, 0");
        tableColumns.add(tarDstCtgIdColumnHash);

        //
        // tar_dst_ctr_id
        //
        HashMap tarDstCtrIdColumnHash = new HashMap();
        tarDstCtrIdColumnHash.put("NAME", "tar_dst_ctr_id");
        tarDstCtrIdColumnHash.put("TYPE", "number");
        tarDstCtrIdColumnHash.put("LENGTH", "9, 0");
        tableColumns.add(tarDstCtrIdColumnHash);

        //
        // tar_order
        //
        HashMap tarOrderColumnHash = new HashMap();
        tarOrderColumnHash.put("NAME", "tar_order");
        tarOrderColumnHash.put("TYPE", "number");
        tarOrderColumnHash.put("LENGTH", "9, 0");
        tableColumns.add(tarOrderColumnHash);

        //
        // tar_version_id
        //
        HashMap tarVersionIdColumnHash = new HashMap();
        tarVersionIdColumnHash.put("NAME", "tar_version_id");
        tarVersionIdColumnHash.put("TYPE", "number");
        tarVersionIdColumnHash.put("LENGTH", "9, 0");
        tableColumns.add(tarVersionIdColumnHash);

        //
        // tar_next_version_id
        //
        HashMap tarNextVersionIdColumnHash = new HashMap();
        tarNextVersionIdColumnHash.put("NAME", "tar_next_version_id");
        tarNextVersionIdColumnHash.put("TYPE", "number");
        tarNextVersionIdColumnHash.put("LENGTH", "9, 0");
        tableColumns.add(tarNextVersionIdColumnHash);

    }

    //
    // table info
    //
    static {
        tableInfo.put("DROP_STMT", "\n drop table tctg_tar_inheritance_targets cascade constraints;");
        // The {0} slot after the closing parenthesis is not filled in this class, and getCreateSql
        // returns the text with it still in place.
        tableInfo.put("CREATE_STMT", "\n create table tctg_tar_inheritance_targets\n ( \n     tar_company_id                number(9, 0),\n     tar_rule_id                   number(9, 0),\n     tar_dst_ctg_id                number(9, 0),\n     tar_dst_ctr_id                number(9, 0),\n     tar_order                     number(9, 0),\n     tar_version_id                number(9, 0),\n     tar_next_version_id           number(9, 0)\n ) {0};\n \n ");
        // Drops the synonym tar and then creates it again, with both statements in one string
        // separated by semicolons.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym tar;\n create synonym tar for tctg_tar_inheritance_targets;\n \n ");
    }

    //
    // indexes
    //
    static {
        ArrayList indexColumns = null;
        HashMap indexProperties = null;

        //
        // index: ictg_tar_0
        //
        indexColumns = new ArrayList();
        indexProperties = new HashMap();

        indexColumns.add("TAR_RULE_ID");
        indexColumns.add("TAR_NEXT_VERSION_ID");
        indexColumns.add("TAR_VERSION_ID");

        indexes.put("ICTG_TAR_0", indexColumns);
        indexList.add("ICTG_TAR_0");

        // Both indexes are NON_UNIQUE_INDEX, so isIndexUnique returns false for each.
        indexProperties.put("TYPE", "NON_UNIQUE_INDEX");
        indexProperties.put("DROP_STMT", "drop index ictg_tar_0;");
        indexProperties.put("CREATE_STMT", "create index ictg_tar_0 on tctg_tar_inheritance_targets (\n         tar_rule_id,\n         tar_next_version_id,\n         tar_version_id\n )\n {0};");
        indexInfo.put("ICTG_TAR_0", indexProperties);


        //
        // index: ictg_tar_1
        //
        indexColumns = new ArrayList();
        indexProperties = new HashMap();

        // The column order here must mirror the create statement below, or getIndexColumns reports
        // an order that differs from the built index.
        indexColumns.add("TAR_DST_CTG_ID");
        indexColumns.add("TAR_DST_CTR_ID");
        indexColumns.add("TAR_NEXT_VERSION_ID");
        indexColumns.add("TAR_VERSION_ID");
        indexColumns.add("TAR_RULE_ID");

        indexes.put("ICTG_TAR_1", indexColumns);
        indexList.add("ICTG_TAR_1");

        indexProperties.put("TYPE", "NON_UNIQUE_INDEX");
        indexProperties.put("DROP_STMT", "drop index ictg_tar_1;");
        indexProperties.put("CREATE_STMT", "create index ictg_tar_1 on tctg_tar_inheritance_targets (\n         tar_dst_ctg_id,\n         tar_dst_ctr_id,\n         tar_next_version_id,\n         tar_version_id,\n         tar_rule_id\n )\n {0};");
        indexInfo.put("ICTG_TAR_1", indexProperties);

    }

    public String getTableName() {
        return "tctg_tar_inheritance_targets";
    }

    public ArrayList getColumns() {
        // Returns the shared static list itself, so a caller that changes it changes it for every
        // user of this table.
        return tableColumns;
    }

    public HashMap getIndexes() {
        return indexes;
    }

    public ArrayList getIndexList() {
        return indexList;
    }

    public String getIndexType(String index) {
        HashMap indexProperties = (HashMap) indexInfo.get(index);
        if (null != indexProperties) {
            return (String) indexProperties.get("TYPE");
        }

        return null;
    }

    public boolean isIndexUnique(String index) {
        String indexType = getIndexType(index);
        // Only UNIQUE_INDEX and UNIQUE_KEY count as unique; an unknown index gives a null type,
        // and because equals is called on the constant, the result is false rather than an
        // exception.
        return (("UNIQUE_INDEX").equals(indexType) || ("UNIQUE_KEY").equals(indexType));
    }

    public ArrayList getIndexColumns(String index) {
        // Returns null for a name that is not in the map, such as a lower-case one.
        return (ArrayList) getIndexes().get(index);
    }

    public String getDropSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("DROP_STMT");
        }

        return null;
    }

    public String getCreateSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("CREATE_STMT");
        }

        return null;
    }

    public String getSynonymSql() {
        if (null != tableInfo) {
            return (String) tableInfo.get("SYNONYM_STMT");
        }

        return null;
    }

    public String getIndexDropSql(String index) {
        HashMap indexProperties = (HashMap) indexInfo.get(index);
        if (null != indexProperties) {
            return (String) indexProperties.get("DROP_STMT");
        }

        return null;
    }

    public String getIndexCreateSql(String index) {
        HashMap indexProperties = (HashMap) indexInfo.get(index);
        if (null != indexProperties) {
            return (String) indexProperties.get("CREATE_STMT");
        }

        return null;
    }

    private static GenCtgTarInheritanceTargetsTable _inst = new GenCtgTarInheritanceTargetsTable();

    /**
     * The instance is created during class initialization and never replaced; process keeps its
     * per-call state in locals, so the shared instance carries no rows between calls.
     */
    public static IRsProcessor inst() {
        return _inst;
    }

    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        // Rows are gathered in a list because the row count is not known until rs.next returns
        // false.
        ArrayList resList = new ArrayList();
        Object[] result;

        int iterationCount = 0;
        // The perf-log iteration covers the whole read, including the final array copy.
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (rs.next()) {
            iterationCount++;
            GenCtgTarInheritanceTargets t = processRecord(ctx, rs);

            // processRecord as shown always returns an object, so every row is added; this check
            // matters only if it is changed to skip rows.
            if (t != null) {
                resList.add(t);
            }
        }


        // With no rows, toArray returns the zero-length constant itself, so callers get an empty
        // array and never null.
        result = resList.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");


        return result;
    }

    /**
     * Reads columns 1 to 7 by position, so any query passed through this processor must select
     * them in table order. getInt gives 0 for SQL NULL, so wasNull is checked right after each
     * read to tell NULL from a stored 0: a NULL tar_order becomes ORDER_DEFAULT_VALUE, -1, while a
     * stored 0 stays 0. Arguments are evaluated left to right, so each wasNull refers to the
     * getInt just before it.
     */
    public static GenCtgTarInheritanceTargets processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
        int value;

        GenCtgTarInheritanceTargets t = new GenCtgTarInheritanceTargets(
                ((value = rs.getInt(1)) == 0) ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : value) : value,
                ((value = rs.getInt(2)) == 0) ? (rs.wasNull() ? RULE_ID_DEFAULT_VALUE : value) : value,
                ((value = rs.getInt(3)) == 0) ? (rs.wasNull() ? DST_CTG_ID_DEFAULT_VALUE : value) : value,
                ((value = rs.getInt(4)) == 0) ? (rs.wasNull() ? DST_CTR_ID_DEFAULT_VALUE : value) : value,
                ((value = rs.getInt(5)) == 0) ? (rs.wasNull() ? ORDER_DEFAULT_VALUE : value) : value,
                ((value = rs.getInt(6)) == 0) ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : value) : value,
                ((value = rs.getInt(7)) == 0) ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : value) : value
        );
        return t;
    }

    //
    // runs a not-fixed-type query, reading its rows with this table's processor
    //
    public static GenCtgTarInheritanceTargets[] execDynQuery(AustinContext ctx, String sql) throws AustinException {
        // The SQL runs as given with no bind parameters, and its select list must match the
        // positions that processRecord reads.
        return (GenCtgTarInheritanceTargets[]) ctx.getDBContext().newQuery(sql).execute(GenCtgTarInheritanceTargetsTable.inst());
    }

    //
    // Sql binding
    //
    //
    // class insert method
    public static int insert(AustinContext ctx, GenCtgTarInheritanceTargets t) throws AustinException {
        String errMsg = "Failed to insert 'GenCtgTarInheritanceTargets' object.";
        // Values are bound in the table's column order, company id first and next version id last;
        // there are no string binds, so ds_str_params stays null.
        int[] ds_num_params = {
                t.getCompanyId(), t.getRuleId(), t.getDstCtgId(), t.getDstCtrId(), t.getOrder(), t.getVersionId(), t.getNextVersionId()
        };
        String[] ds_str_params = null;

        int ownInsCount = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TAR_INHERITANCE_TARGETS_INSERT, ds_num_params, ds_str_params, errMsg);

        // A zero row count is turned into an AustinException with the same message, so a
        // successful return is never 0.
        if (ownInsCount == 0) {
            throw new AustinException(errMsg);
        }

        return ownInsCount;
    }

    //
    // class getByCompanyId methods
    //
    public static GenCtgTarInheritanceTargets[] getByCompanyId(AustinContext ctx, int cmpId, int ruleId, int versId) throws AustinException {
        // The bind order must follow the placeholders of the GETBYCOMPANYID statement: company,
        // then rule, then version.
        int[] ds_num_params = new int[]{
                cmpId,
                ruleId,
                versId
        };
        String[] ds_str_params = null;
        String errMsg = "Failed to execute 'getByCompanyId' on 'GenCtgTarInheritanceTargets'.";
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_TAR_INHERITANCE_TARGETS_GETBYCOMPANYID, ds_num_params, ds_str_params);
        // Attaching the message to the query lets a failure during execute report which finder
        // failed.
        q.setErrMsg(errMsg);

        return (GenCtgTarInheritanceTargets[]) (q.execute(GenCtgTarInheritanceTargetsTable.inst()));
    }

    //
    // class getByRuleIdVersion methods
    //
    public static GenCtgTarInheritanceTargets[] getByRuleIdVersion(AustinContext ctx, int ruleId, int version, int currentVersion, int dstCtgId) throws AustinException {
        // Four values are bound in this order: rule id, version, current version and destination
        // catalog id; swapping version and currentVersion would put each into the other's
        // placeholder.
        int[] ds_num_params = new int[]{
                ruleId,
                version,
                currentVersion,
                dstCtgId
        };
        String[] ds_str_params = null;
        String errMsg = "Failed to execute 'getByRuleIdVersion' on 'GenCtgTarInheritanceTargets'.";
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_TAR_INHERITANCE_TARGETS_GETBYRULEIDVERSION, ds_num_params, ds_str_params);
        q.setErrMsg(errMsg);

        return (GenCtgTarInheritanceTargets[]) (q.execute(GenCtgTarInheritanceTargetsTable.inst()));
    }

    //
    // class getByDstObjectId methods
    //
    public static GenCtgTarInheritanceTargets[] getByDstObjectId(AustinContext ctx, int company_id, int ruleId, int rowId, int dstCtgId, int version) throws AustinException {
        // The first two binds match the other company-scoped finders, and rowId comes before
        // dstCtgId and version.
        int[] ds_num_params = new int[]{
                company_id,
                ruleId,
                rowId,
                dstCtgId,
                version
        };
        String[] ds_str_params = null;
        String errMsg = "Failed to execute 'getByDstObjectId' on 'GenCtgTarInheritanceTargets'.";
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_TAR_INHERITANCE_TARGETS_GETBYDSTOBJECTID, ds_num_params, ds_str_params);
        q.setErrMsg(errMsg);

        return (GenCtgTarInheritanceTargets[]) (q.execute(GenCtgTarInheritanceTargetsTable.inst()));
    }

    public static GenCtgTarInheritanceTargets[] getByDstCatalogId(AustinContext ctx, int company_id, int ruleId, int dstCtgId, int version) throws AustinException {
        // Same binds as getByDstObjectId without rowId, so the count drops from five to four.
        int[] ds_num_params = new int[]{
                company_id,
                ruleId,
                dstCtgId,
                version
        };
        String[] ds_str_params = null;
        String errMsg = "Failed to execute 'getByDstCatalogId' on 'GenCtgTarInheritanceTargets'.";
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_TAR_INHERITANCE_TARGETS_GETBYDSTCATALOGID, ds_num_params, ds_str_params);
        q.setErrMsg(errMsg);

        return (GenCtgTarInheritanceTargets[]) (q.execute(GenCtgTarInheritanceTargetsTable.inst()));
    }

    //
    // class delByDstObjectId methods
    //
    public static int delByDstObjectId(AustinContext ctx, int company_id, int ruleId, int rowId, int dstCtgId, int version) throws AustinException {
        int[] ds_num_params = new int[]{
                company_id,
                ruleId,
                rowId,
                dstCtgId,
                version
        };
        // The row count from executeUpdate is returned as is; unlike insert, deleting zero rows
        // raises no exception here.
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TAR_INHERITANCE_TARGETS_DELBYDSTOBJECTID, ds_num_params, null, "Failed to execute 'delByDstObjectId' on 'GenCtgTarInheritanceTargets'.");
    }

    //
    // class delByRuleIdVersion methods
    //
    public static int delByRuleIdVersion(AustinContext ctx, int ruleId, int version, int currentVersion, int dstCtgId) throws AustinException {
        // Binds take the same order as getByRuleIdVersion: rule id, version, current version, then
        // destination catalog id.
        int[] ds_num_params = new int[]{
                ruleId,
                version,
                currentVersion,
                dstCtgId
        };
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TAR_INHERITANCE_TARGETS_DELBYRULEIDVERSION, ds_num_params, null, "Failed to execute 'delByRuleIdVersion' on 'GenCtgTarInheritanceTargets'.");
    }

    //
    // class delByRuleId methods
    //
    public static int delByRuleId(AustinContext ctx, int cmpId, int ruleId) throws AustinException {
        // Only two values are bound, company first and then rule.
        int[] ds_num_params = new int[]{
                cmpId,
                ruleId
        };
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_TAR_INHERITANCE_TARGETS_DELBYRULEID, ds_num_params, null, "Failed to execute 'delByRuleId' on 'GenCtgTarInheritanceTargets'.");
    }

    /**
     * processRecord substitutes these for SQL NULL columns; they are non-final statics, so
     * changing one alters how later reads map NULLs.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int RULE_ID_DEFAULT_VALUE = -1;
    public static int DST_CTG_ID_DEFAULT_VALUE = -1;
    public static int DST_CTR_ID_DEFAULT_VALUE = -1;
    public static int ORDER_DEFAULT_VALUE = -1;
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

    static Class targetsTableClass;

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, so a failure while the logger is
     * being set up during static initialization fails the class load with an Error rather than a
     * checked exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ncdfe) {
            throw new NoClassDefFoundError(ncdfe.getMessage());
        }
    }
}
