/*
 * Describes the tctg_noh_node_hierarchy table and reads and writes its rows. At class load the
 * static block fills the shared static lists and maps with the seven column definitions, the table
 * and synonym DDL, and four index definitions; the IGenDBTable getters only read from them. As an
 * IRsProcessor, process walks a result set and hands each row to processRecord, which builds a
 * GenCtgNohNodeHierarchy and turns SQL NULL into the -1 defaults. The static query methods bind
 * int arrays to named QueryXML statements and pass the single shared instance from inst() to
 * execute, so every select comes back as an array of entities.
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
 * Holds no per-query state: all metadata is static and process keeps its working data in locals,
 * so one instance can serve every query.
 */
public class GenCtgNohNodeHierarchyTable implements IRsProcessor, IGenDBTable {

    private static Logger logger = Logger.getLogger(GenCtgNohNodeHierarchyTable.class.getName());

    /**
     * Maps each index name to its column names, upper case and in index key order; getIndexColumns
     * returns these lists directly.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in the order the static block adds them, ICTG_NOH_0 through ICTG_NOH_3.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column, with the keys NAME, TYPE and LENGTH, in the same order as the create
     * statement.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the table-level DDL under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps each index name to a map with the keys TYPE, DROP_STMT and CREATE_STMT, which the index
     * getters read.
     */
    public static HashMap indexInfo = new HashMap();

    /**
     * toArray in process takes the runtime type of its result from this empty array, and the query
     * methods depend on that when they cast the result to GenCtgNohNodeHierarchy[].
     */
    private Object[] _arrayTypeObj = GenCtgNohNodeHierarchy.EMPTY_ARRAY;
    /**
     * Built during class initialisation and returned by inst(), so all queries share this one
     * processor.
     */
    private static GenCtgNohNodeHierarchyTable _inst = new GenCtgNohNodeHierarchyTable();

    public GenCtgNohNodeHierarchyTable() {
    }

    public String getTableName() {
        return "tctg_noh_node_hierarchy";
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
     * Returns null when the name is not in indexInfo; every index defined here has the type
     * NON_UNIQUE_INDEX.
     */
    public String getIndexType(String name) {
        String type = null;
        HashMap idx = (HashMap)indexInfo.get(name);
        if (null != idx) {
            type = (String)idx.get("TYPE");
        }
        return type;
    }

    /**
     * True only for UNIQUE_INDEX or UNIQUE_KEY, so it returns false for all four indexes defined
     * here and for any unknown name.
     */
    public boolean isIndexUnique(String name) {
        String type = getIndexType(name);
        return 
            (null != type) &&
            ("UNIQUE_INDEX".equals(type) ||
             "UNIQUE_KEY".equals(type));
    }

    /**
     * Returns null for an unknown name, otherwise the shared list itself, so a caller that changes
     * it changes what every later caller sees.
     */
    public ArrayList getIndexColumns(String name) {
        return (ArrayList)getIndexes().get(name);
    }

    public String getDropSql() {
        return (null != tableInfo ? (String)tableInfo.get("DROP_STMT") : null);
    }

    /**
     * The statement ends with a {0} placeholder after the closing parenthesis, which must be
     * filled in before the text is run.
     */
    public String getCreateSql() {
        return (null != tableInfo ? (String)tableInfo.get("CREATE_STMT") : null);
    }

    /**
     * Holds two statements: it drops the synonym noh and then creates it again for this table.
     */
    public String getSynonymSql() {
        return (null != tableInfo ? (String)tableInfo.get("SYNONYM_STMT") : null);
    }

    /**
     * Returns null when no index of that name is defined.
     */
    public String getIndexDropSql(String name) {
        String stmt = null;
        HashMap idx = (HashMap)indexInfo.get(name);
        if (null != idx) {
            stmt = (String)idx.get("DROP_STMT");
        }
        return stmt;
    }

    /**
     * Returns null for an unknown name; like the table statement, the text keeps a {0} placeholder
     * to be filled before running.
     */
    public String getIndexCreateSql(String name) {
        String stmt = null;
        HashMap idx = (HashMap)indexInfo.get(name);
        if (null != idx) {
            stmt = (String)idx.get("CREATE_STMT");
        }
        return stmt;
    }

static {
	// Runs once, when the class loads. Every column is declared number with LENGTH "9, 0", which
	// matches number(9, 0) in CREATE_STMT. The columns are added in the same order as the
	// constructor arguments that processRecord fills by position.
	ArrayList cols = null;
	HashMap col = null;
	col = new HashMap();
	col.put("NAME", "noh_company_id");
	col.put("TYPE", "number");
	col.put("LENGTH", "9, 0");
	tableColumns.add(col);
	col = new HashMap();
	col.put("NAME", "noh_spec_id");
	col.put("TYPE", "number");
	col.put("LENGTH", "9, 0");
	tableColumns.add(col);
	col = new HashMap();
	col.put("NAME", "noh_parent_node_id");
	col.put("TYPE", "number");
	col.put("LENGTH", "9, 0");
	tableColumns.add(col);
	col = new HashMap();
	col.put("NAME", "noh_child_node_id");
	col.put("TYPE", "number");
	col.put("LENGTH", "9, 0");
	tableColumns.add(col);
	col = new HashMap();
	col.put("NAME", "noh_order");
	col.put("TYPE", "number");
	col.put("LENGTH", "9, 0");
	tableColumns.add(col);
	col = new HashMap();
	col.put("NAME", "noh_version_id");
	col.put("TYPE", "number");
	col.put("LENGTH", "9, 0");
	tableColumns.add(col);
	col = new HashMap();
	col.put("NAME", "noh_next_version_id");
	col.put("TYPE", "number");
	col.put("LENGTH", "9, 0");
	tableColumns.add(col);
	// The table drop uses cascade constraints, so constraints that depend on the table are dropped
	// with it.
	tableInfo.put("DROP_STMT","\n drop table tctg_noh_node_hierarchy cascade constraints;");
	tableInfo.put("CREATE_STMT","\n create table tctg_noh_node_hierarchy\n "+
        "( \n     noh_company_id                number(9, 0),\n     noh_spec_id                   number(9, 0),\n     noh_parent_node_id            number(9, 0),\n     noh_child_node_id             number(9, 0),\n     noh_order                     number(9, 0),\n     noh_version_id                number(9, 0),\n     noh_next_version_id           number(9, 0)\n ) {0};\n \n ");
	tableInfo.put("SYNONYM_STMT","\n drop synonym noh;\n create synonym noh for tctg_noh_node_hierarchy;\n \n ");
	// A new list is made for each index so that the four entries in indexes never share one list.
	cols = new ArrayList();
	HashMap idx0 = null;
	idx0 = new HashMap();
	// Index 0 is keyed by spec id first, then the version columns, company and child node id.
	cols.add("NOH_SPEC_ID");
	cols.add("NOH_NEXT_VERSION_ID");
	cols.add("NOH_VERSION_ID");
	cols.add("NOH_COMPANY_ID");
	cols.add("NOH_CHILD_NODE_ID");
	indexes.put("ICTG_NOH_0", cols);
	indexList.add("ICTG_NOH_0");
	idx0.put("TYPE", "NON_UNIQUE_INDEX");
	idx0.put("DROP_STMT","drop index ictg_noh_0;");
	idx0.put("CREATE_STMT","create index ictg_noh_0 on tctg_noh_node_hierarchy (\n         noh_spec_id,\n         noh_next_version_id,\n         noh_version_id,\n         noh_company_id,\n         noh_child_node_id\n )\n {0};");
	indexInfo.put("ICTG_NOH_0", idx0);
	cols = new ArrayList();
	HashMap idx1 = null;
	idx1 = new HashMap();
	// Index 1 leads with child node id, which serves lookups by child node.
	cols.add("NOH_CHILD_NODE_ID");
	cols.add("NOH_NEXT_VERSION_ID");
	cols.add("NOH_VERSION_ID");
	cols.add("NOH_SPEC_ID");
	cols.add("NOH_COMPANY_ID");
	indexes.put("ICTG_NOH_1", cols);
	indexList.add("ICTG_NOH_1");
	idx1.put("TYPE", "NON_UNIQUE_INDEX");
	idx1.put("DROP_STMT","drop index ictg_noh_1;");
	idx1.put("CREATE_STMT","create index ictg_noh_1 on tctg_noh_node_hierarchy (\n         noh_child_node_id,\n         noh_next_version_id,\n         noh_version_id,\n         noh_spec_id,\n         noh_company_id\n )\n {0};");
	indexInfo.put("ICTG_NOH_1", idx1);
	cols = new ArrayList();
	HashMap idx2 = null;
	idx2 = new HashMap();
	// Index 2 leads with parent node id, which serves lookups by parent node.
	cols.add("NOH_PARENT_NODE_ID");
	cols.add("NOH_NEXT_VERSION_ID");
	cols.add("NOH_VERSION_ID");
	cols.add("NOH_SPEC_ID");
	cols.add("NOH_COMPANY_ID");
	indexes.put("ICTG_NOH_2", cols);
	indexList.add("ICTG_NOH_2");
	idx2.put("TYPE", "NON_UNIQUE_INDEX");
	idx2.put("DROP_STMT","drop index ictg_noh_2;");
	idx2.put("CREATE_STMT","create index ictg_noh_2 on tctg_noh_node_hierarchy (\n         noh_parent_node_id,\n         noh_next_version_id,\n         noh_version_id,\n         noh_spec_id,\n         noh_company_id\n )\n {0};");
	indexInfo.put("ICTG_NOH_2", idx2);
	cols = new ArrayList();
	HashMap idx3 = null;
	idx3 = new HashMap();
	// Index 3 holds both node ids first, child then parent, followed by the same version, spec and
	// company columns as the others.
	cols.add("NOH_CHILD_NODE_ID");
	cols.add("NOH_PARENT_NODE_ID");
	cols.add("NOH_NEXT_VERSION_ID");
	cols.add("NOH_VERSION_ID");
	cols.add("NOH_SPEC_ID");
	cols.add("NOH_COMPANY_ID");
	indexes.put("ICTG_NOH_3", cols);
	indexList.add("ICTG_NOH_3");
	idx3.put("TYPE", "NON_UNIQUE_INDEX");
	idx3.put("DROP_STMT","drop index ictg_noh_3;");
	idx3.put("CREATE_STMT","create index ictg_noh_3 on tctg_noh_node_hierarchy (\n         noh_child_node_id,\n         noh_parent_node_id,\n         noh_next_version_id,\n         noh_version_id,\n         noh_spec_id,\n         noh_company_id\n )\n {0};");
	indexInfo.put("ICTG_NOH_3", idx3);
}


/************************************************************************************************************
 *  DEFAULT VALUE
 ************************************************************************************************************/
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * These -1 values, together with COMPANY_ID_DEFAULT_VALUE above, stand in for SQL NULL in
     * processRecord. They are public and not final, so changing one changes how every later row is
     * read.
     */
    public static int SPEC_ID_DEFAULT_VALUE = -1;
    public static int PARENT_NODE_ID_DEFAULT_VALUE = -1;
    public static int CHILD_NODE_ID_DEFAULT_VALUE = -1;
    public static int ORDER_DEFAULT_VALUE = -1;
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
/************************************************************************************************************
 *  RS PROCESSOR METHODS
 ************************************************************************************************************/
    public static IRsProcessor inst() {
        return _inst; 
    }

    /**
     * Reads every row in turn, counting them in nmRecs, and hands each one to processRecord. An
     * empty result set gives a zero-length array. The perf-log iteration opened before the loop is
     * closed only when the loop finishes without throwing.
     */
    public Object process(AustinContext context, ResultSet resultSet)
        throws AustinException, SQLException {
        ArrayList list = new ArrayList();
        GenCtgNohNodeHierarchy entity = null;
        int nmRecs = 0;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (resultSet.next()) {
            nmRecs++;
            entity = processRecord(context, resultSet);
            if (null != entity) {
                list.add(entity);
            }
        }
        Object[] retValue = list.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return retValue;
    }

    /**
     * Reads columns 1 to 7 by position, so the select list must give them in table column order.
     * getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0, and right
     * after that column's getInt. For example, a NULL noh_order reads as 0 with wasNull true and
     * becomes -1, a stored 0 stays 0, and a stored 7 is returned without calling wasNull.
     */
    public static GenCtgNohNodeHierarchy processRecord(AustinContext context, ResultSet resultSet)
        throws AustinException, SQLException {
        int value = -1;
        return new GenCtgNohNodeHierarchy( /* m_companyId */ ((value = resultSet.getInt(1)) == 0 ? (resultSet.wasNull() ? COMPANY_ID_DEFAULT_VALUE : value) : value),
                                           /* m_specId */ ((value = resultSet.getInt(2)) == 0 ? (resultSet.wasNull() ? SPEC_ID_DEFAULT_VALUE : value) : value),
                                           /* m_parentNodeId */ ((value = resultSet.getInt(3)) == 0 ? (resultSet.wasNull() ? PARENT_NODE_ID_DEFAULT_VALUE : value) : value),
                                           /* m_childNodeId */ ((value = resultSet.getInt(4)) == 0 ? (resultSet.wasNull() ? CHILD_NODE_ID_DEFAULT_VALUE : value) : value),
                                           /* m_order */ ((value = resultSet.getInt(5)) == 0 ? (resultSet.wasNull() ? ORDER_DEFAULT_VALUE : value) : value),
                                           /* m_versionId */ ((value = resultSet.getInt(6)) == 0 ? (resultSet.wasNull() ? VERSION_ID_DEFAULT_VALUE : value) : value),
                                           /* m_nextVersionId */ ((value = resultSet.getInt(7)) == 0 ? (resultSet.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : value) : value));
    }


/************************************************************************************************************
 *  QUERY METHODS
 ************************************************************************************************************/
    public static GenCtgNohNodeHierarchy[] execDynQuery(AustinContext context, String QUERY)
        throws AustinException {
        return (GenCtgNohNodeHierarchy[])context.getDBContext()
                                   .newQuery(QUERY)
                                   .execute(inst());
    }

    /**
     * Binds the seven fields in table column order. If no row is written it throws AustinException
     * with the same message; otherwise it returns the row count.
     */
    public static int insert(AustinContext context, GenCtgNohNodeHierarchy value)
        throws AustinException {
        GenCtgNohNodeHierarchy temp = (GenCtgNohNodeHierarchy)value;
        String errMsg = "Failed to insert 'GenCtgNohNodeHierarchy' object.";
        int nmRowsUpdated = context.getDBContext()
                                   .executeUpdate(QueryXML.GEN_CTG_NOH_NODE_HIERARCHY_INSERT, 
                                                  new int[] { /*m_companyId*/ temp.getCompanyId(),
                                                              /*m_specId*/ temp.getSpecId(),
                                                              /*m_parentNodeId*/ temp.getParentNodeId(),
                                                              /*m_childNodeId*/ temp.getChildNodeId(),
                                                              /*m_order*/ temp.getOrder(),
                                                              /*m_versionId*/ temp.getVersionId(),
                                                              /*m_nextVersionId*/ temp.getNextVersionId() },
                                                  null,
                                                  errMsg);
        if (nmRowsUpdated == 0) {
            throw new AustinException(errMsg);
        } else {
            return nmRowsUpdated;
        }
    }

    /**
     * Returns the number of rows deleted. Unlike insert, it treats zero rows as a normal result.
     */
    public static int delBySpec(AustinContext context,
                                int specId, int nextVersionId)
        throws AustinException {
        String errMsg = "Failed to execute 'delBySpec' on 'GenCtgNohNodeHierarchy'.";
        return context.getDBContext()
                      .executeUpdate(QueryXML.GEN_CTG_NOH_NODE_HIERARCHY_DELBYSPEC, 
                                     new int[] { specId,
                                                 nextVersionId },
                                     null,
                                     errMsg);
    }

    /**
     * The four ints are bound in the order given, so they must match the placeholders of the named
     * statement; that statement decides how each one is compared.
     */
    public static int delBySpecVersion(AustinContext context,
                                        int specId, int nextVersionId, int versionId, int notEqVersionId)
        throws AustinException {
        String errMsg = "Failed to execute 'delBySpecVersion' on 'GenCtgNohNodeHierarchy'.";
        return context.getDBContext()
                      .executeUpdate(QueryXML.GEN_CTG_NOH_NODE_HIERARCHY_DELBYSPECVERSION, 
                                     new int[] { specId,
                                                 nextVersionId,
                                                 versionId,
                                                 notEqVersionId },
                                     null,
                                     errMsg);
    }

    /**
     * Binds parent node id, next version, version and the not-equal version in that order, and
     * returns the deleted row count, which may be zero.
     */
    public static int delByParentNodeVersion(AustinContext context,
                                             int parentNodeId, int nextVersionId, int versionId, int notEqVersion)
        throws AustinException {
        String errMsg = "Failed to execute 'delByParentNodeVersion' on 'GenCtgNohNodeHierarchy'.";
        return context.getDBContext()
                      .executeUpdate(QueryXML.GEN_CTG_NOH_NODE_HIERARCHY_DELBYPARENTNODEVERSION, 
                                     new int[] { parentNodeId,
                                                 nextVersionId,
                                                 versionId,
                                                 notEqVersion },
                                     null,
                                     errMsg);
    }

    /**
     * Works like delByParentNodeVersion but is keyed by child node id.
     */
    public static int delByChildNodeVersion(AustinContext context,
                                            int childNodeId, int nextVersionId, int versionId, int notEqVersionId)
        throws AustinException {
        String errMsg = "Failed to execute 'delByChildNodeVersion' on 'GenCtgNohNodeHierarchy'.";
        return context.getDBContext()
                      .executeUpdate(QueryXML.GEN_CTG_NOH_NODE_HIERARCHY_DELBYCHILDNODEVERSION, 
                                     new int[] { childNodeId,
                                                 nextVersionId,
                                                 versionId,
                                                 notEqVersionId },
                                     null,
                                     errMsg);
    }

    /**
     * The error message is set on the query before execute, and the rows come back through process
     * as an array that is empty when nothing matches.
     */
    public static GenCtgNohNodeHierarchy[] getByParentNodeVersion(AustinContext context,
                                            int parentNodeId, int nextVersionId, int versionId, int notEqVersionId)
        throws AustinException {
        String errMsg = "Failed to execute 'getByParentNodeVersion' on 'GenCtgNohNodeHierarchy'.";
        IQuery query = context.getDBContext()
                              .newQuery(QueryXML.GEN_CTG_NOH_NODE_HIERARCHY_GETBYPARENTNODEVERSION, 
                                        new int[] { parentNodeId,
                                                    nextVersionId,
                                                    versionId,
                                                    notEqVersionId },
                                        null);
        query.setErrMsg(errMsg);
        return (GenCtgNohNodeHierarchy[])query.execute(inst());
    }

    /**
     * Same binding order as getByParentNodeVersion, but keyed by child node id.
     */
    public static GenCtgNohNodeHierarchy[] getByChildNodeVersion(AustinContext context,
                                           int childNodeId, int nextVersionId, int versionId, int notEqVersionId)
        throws AustinException {
        String errMsg = "Failed to execute 'getByChildNodeVersion' on 'GenCtgNohNodeHierarchy'.";
        IQuery query = context.getDBContext()
                              .newQuery(QueryXML.GEN_CTG_NOH_NODE_HIERARCHY_GETBYCHILDNODEVERSION, 
                                        new int[] { childNodeId,
                                                    nextVersionId,
                                                    versionId,
                                                    notEqVersionId },
                                        null);
        query.setErrMsg(errMsg);
        return (GenCtgNohNodeHierarchy[])query.execute(inst());
    }

    /**
     * Same binding order as the other version lookups, but keyed by spec id.
     */
    public static GenCtgNohNodeHierarchy[] getBySpecVersion(AustinContext context,
                                                            int specId, int nextVersionId, int versionId, int notEqVersionId)
        throws AustinException {
        String errMsg = "Failed to execute 'getBySpecVersion' on 'GenCtgNohNodeHierarchy'.";
        IQuery query = context.getDBContext()
                              .newQuery(QueryXML.GEN_CTG_NOH_NODE_HIERARCHY_GETBYSPECVERSION, 
                                        new int[] { specId,
                                                    nextVersionId,
                                                    versionId,
                                                    notEqVersionId },
                                        null);
        query.setErrMsg(errMsg);
        return (GenCtgNohNodeHierarchy[])query.execute(inst());
    }

}
