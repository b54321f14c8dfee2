/*
 * Reads and writes a table that links a company, a distribution group and a distribution, and
 * describes its schema. The static block fills the shared column, index and DDL maps that the
 * IGenDBTable getters serve. The one shared instance acts as the IRsProcessor: query.execute hands
 * it a ResultSet, process reads every row through processRecord, and it returns a typed array. The
 * static helpers send named QueryXML statements or raw SQL through the context's DB context and
 * bind int arguments in order.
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

public class GenDisDglDistributionListTable implements IRsProcessor, IGenDBTable {
    private static Logger logger = Logger.getLogger(GenDisDglDistributionListTable.class.getName());

    // --- SQL BEGIN: don't edit this section ---
    public static HashMap indexes = new HashMap();
    /**
     * Holds index names in the order they were added, because the indexes HashMap has no defined
     * iteration order.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column, in table order, each with NAME, TYPE and LENGTH entries; here there are
     * three number(9) columns.
     */
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();
    static {
        // MemberAttribute:tableColumns
        HashMap column = null;
        column = new HashMap();
        column.put("NAME", "dgl_company_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9");
        tableColumns.add(column);
        column = new HashMap();
        column.put("NAME", "dgl_distribution_group_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9");
        tableColumns.add(column);
        column = new HashMap();
        column.put("NAME", "dgl_distribution_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9");
        tableColumns.add(column);

        // MemberAttribute:tableInfo
        tableInfo.put("DROP_STMT", "\n drop table tdis_dgl_distribution_list cascade constraints;");
        // The DDL keeps a {0} placeholder after the column list, so as stored it is not runnable
        // SQL.
        tableInfo.put("CREATE_STMT", "\n create table tdis_dgl_distribution_list\n ( \n     dgl_company_id                number(9),\n     dgl_distribution_group_id     number(9),\n     dgl_distribution_id           number(9)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym dgl;\n create synonym dgl for tdis_dgl_distribution_list;\n \n ");

        // MemberAttribute:idis_dgl_0
        ArrayList idx_idis_dgl_0 = new ArrayList();
        HashMap idx_idis_dgl_0_info = new HashMap();
        // Index keys and column names are stored in upper case, so lookups by lower-case name such
        // as "idis_dgl_0" find nothing.
        idx_idis_dgl_0.add("DGL_DISTRIBUTION_GROUP_ID");
        idx_idis_dgl_0.add("DGL_COMPANY_ID");
        indexes.put("IDIS_DGL_0", idx_idis_dgl_0);
        indexList.add("IDIS_DGL_0");
        idx_idis_dgl_0_info.put("TYPE", "NON_UNIQUE_INDEX");
        idx_idis_dgl_0_info.put("DROP_STMT", "drop index idis_dgl_0;");
        idx_idis_dgl_0_info.put("CREATE_STMT", "create index idis_dgl_0 on tdis_dgl_distribution_list (\n         dgl_distribution_group_id,\n         dgl_company_id\n )\n {0};");
        indexInfo.put("IDIS_DGL_0", idx_idis_dgl_0_info);

        // MemberAttribute:idis_dgl_1
        ArrayList idx_idis_dgl_1 = new ArrayList();
        HashMap idx_idis_dgl_1_info = new HashMap();
        idx_idis_dgl_1.add("DGL_DISTRIBUTION_ID");
        idx_idis_dgl_1.add("DGL_COMPANY_ID");
        indexes.put("IDIS_DGL_1", idx_idis_dgl_1);
        indexList.add("IDIS_DGL_1");
        idx_idis_dgl_1_info.put("TYPE", "NON_UNIQUE_INDEX");
        idx_idis_dgl_1_info.put("DROP_STMT", "drop index idis_dgl_1;");
        idx_idis_dgl_1_info.put("CREATE_STMT", "create index idis_dgl_1 on tdis_dgl_distribution_list (\n         dgl_distribution_id,\n         dgl_company_id\n )\n {0};");
        indexInfo.put("IDIS_DGL_1", idx_idis_dgl_1_info);
    }

    public String getTableName() {
        return "tdis_dgl_distribution_list";
    }

    public ArrayList getColumns() {
        // Returns the shared static list itself, so a change made by one caller is seen by every
        // later caller.
        return tableColumns;
    }

    public HashMap getIndexes() {
        return indexes;
    }

    public ArrayList getIndexList() {
        return indexList;
    }

    /**
     * Returns null when the name is not a key in indexInfo.
     */
    public String getIndexType(String _indexName) {
        HashMap idx_info = (HashMap)indexInfo.get(_indexName);
        if (null != idx_info) {
            return (String)idx_info.get("TYPE");
        }
        return null;
    }

    public boolean isIndexUnique(String _indexName) {
        String indexType = getIndexType(_indexName);
        // An unknown name yields a null type and so false; both indexes defined here are
        // NON_UNIQUE_INDEX and also give false.
        return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }

    public ArrayList getIndexColumns(String indexName) {
        // Returns null for an unknown index name.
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

    public String getIndexDropSql(String _indexName) {
        HashMap idx_info = (HashMap)indexInfo.get(_indexName);
        if (null != idx_info) {
            return (String)idx_info.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(String _indexName) {
        HashMap idx_info = (HashMap)indexInfo.get(_indexName);
        if (null != idx_info) {
            return (String)idx_info.get("CREATE_STMT");
        }
        return null;
    }
    // --- SQL END: don't edit this section ---

    private Object[] _arrayTypeObj = GenDisDglDistributionList.EMPTY_ARRAY;

    /**
     * The one shared processor; its only instance state is _arrayTypeObj, which is never
     * reassigned.
     */
    private static GenDisDglDistributionListTable _inst = new GenDisDglDistributionListTable();

    public static IRsProcessor inst() {
        return _inst;
    }

    /**
     * Reads all remaining rows into records, then copies them into an array whose runtime type
     * comes from _arrayTypeObj. The perf-log iteration opens before the read loop and closes after
     * the copy.
     */
    public Object process(AustinContext _c, ResultSet _rs) throws AustinException, SQLException {
        ArrayList recordList = new ArrayList();
        GenDisDglDistributionList record;
        int nrows = 0;
        _c.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (_rs.next()) {
            ++nrows;
            record = processRecord(_c, _rs);
            if (null != record)
                recordList.add(record);
        }
        // toArray with a zero-length typed array creates a new array of that same runtime type,
        // which is what lets callers cast the result to GenDisDglDistributionList[]. An empty
        // result set gives a zero-length array.
        Object[] result = recordList.toArray(_arrayTypeObj);
        _c.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return result;
    }

    /**
     * Reads columns 1 to 3 by position, so the query must select the company id, group id and
     * distribution id in that order. getInt returns 0 for SQL NULL, so wasNull is checked only
     * when the value is 0. For example, a NULL group id gives 0 and wasNull is true, so the result
     * is -1, while a stored 0 stays 0.
     */
    public static GenDisDglDistributionList processRecord(AustinContext _c, ResultSet _rs) throws AustinException, SQLException {
        int value;
        return new GenDisDglDistributionList(
            ((value = _rs.getInt(1)) == 0 && _rs.wasNull()) ? COMPANY_ID_DEFAULT_VALUE : value,
            ((value = _rs.getInt(2)) == 0 && _rs.wasNull()) ? DISTRIBUTION_GROUP_ID_DEFAULT_VALUE : value,
            ((value = _rs.getInt(3)) == 0 && _rs.wasNull()) ? DISTRIBUTION_ID_DEFAULT_VALUE : value
        );
    }

    public static GenDisDglDistributionList[] execDynQuery(AustinContext _c, String querySQL) throws AustinException {
        // The raw SQL runs with no bound arguments. Its select list must match the column order
        // that processRecord expects.
        return (GenDisDglDistributionList[])_c.getDBContext().newQuery(querySQL).execute(inst());
    }

    /**
     * These are public and not final, and processRecord reads them on every row, so changing one
     * alters how later NULL columns are mapped.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int DISTRIBUTION_GROUP_ID_DEFAULT_VALUE = -1;
    public static int DISTRIBUTION_ID_DEFAULT_VALUE = -1;

    public static int insert(AustinContext _c, GenDisDglDistributionList _newRecord) throws AustinException {
        GenDisDglDistributionList _r = _newRecord;
        String errMsg = "Failed to insert 'GenDisDglDistributionList' object.";
        // The order here matches the parameter order of the INSERT statement: company id, group
        // id, distribution id.
        int[] args = new int[] {
            _r.getCompanyId(),
            _r.getDistributionGroupId(),
            _r.getDistributionId()
        };
        String[] strArgs = null;
        int nrows = 0;
        nrows = _c.getDBContext().executeUpdate(QueryXML.GEN_DIS_DGL_DISTRIBUTION_LIST_INSERT, args, strArgs, errMsg);
        // Zero affected rows is treated as a failure and reported with the same message.
        if (nrows == 0)
            throw new AustinException(errMsg);
        return nrows;
    }

    /**
     * Returns the number of rows deleted. Unlike insert, zero rows is not an error.
     */
    public static int delByCompany(AustinContext _c, int _companyId) throws AustinException {
        int[] dynArgs = new int[] {
            _companyId
        };
        return _c.getDBContext().executeUpdate(QueryXML.GEN_DIS_DGL_DISTRIBUTION_LIST_DELBYCOMPANY, dynArgs, null, "Failed to execute 'delByCompany' on 'GenDisDglDistributionList'.");
    }

    /**
     * Binds company id first, then group id, and returns the deleted row count, which may be zero.
     */
    public static int delByGroupId(AustinContext _c, int _companyId, int _distributionGroupId) throws AustinException {
        int[] dynArgs = new int[] {
            _companyId,
            _distributionGroupId
        };
        return _c.getDBContext().executeUpdate(QueryXML.GEN_DIS_DGL_DISTRIBUTION_LIST_DELBYGROUPID, dynArgs, null, "Failed to execute 'delByGroupId' on 'GenDisDglDistributionList'.");
    }

    /**
     * Binds company id first, then distribution id, and returns the deleted row count, which may
     * be zero.
     */
    public static int delByDistributionId(AustinContext _c, int _companyId, int _distributionId) throws AustinException {
        int[] dynArgs = new int[] {
            _companyId,
            _distributionId
        };
        return _c.getDBContext().executeUpdate(QueryXML.GEN_DIS_DGL_DISTRIBUTION_LIST_DELBYDISTRIBUTIONID, dynArgs, null, "Failed to execute 'delByDistributionId' on 'GenDisDglDistributionList'.");
    }

    /**
     * Builds the query with company id and group id bound in that order, and attaches the error
     * message. It runs the query with the shared processor, so the result is a typed array that is
     * empty when no rows match.
     */
    public static GenDisDglDistributionList[] getByGroupId(AustinContext _c, int _companyId, int _distributionGroupId) throws AustinException {
        int[] dynArgs = new int[] {
            _companyId,
            _distributionGroupId
        };
        String[] strArgs = null;
        String errMsg = "Failed to execute 'getByGroupId' on 'GenDisDglDistributionList'.";
        IQuery query = _c.getDBContext().newQuery(QueryXML.GEN_DIS_DGL_DISTRIBUTION_LIST_GETBYGROUPID, dynArgs, strArgs);
        query.setErrMsg(errMsg);
        return (GenDisDglDistributionList[])query.execute(inst());
    }

}
