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
 * This class is the schema definition of the twfl_wfd_workflow_def
 * database table along with other convenient information.
 */
public class GenWflWfdWorkflowDefTable implements IRsProcessor, IGenDBTable{

    private static Logger logger = Logger.getLogger(GenWflWfdWorkflowDefTable.class.getName());

    public static HashMap indexes = new HashMap();

    public static ArrayList indexList = new ArrayList();

   /**
    * An ArrayList of java.util.HashMap's containing the table column
    * information (name, type, length).
    */
    public static ArrayList tableColumns = new ArrayList();

   /**
    * A java.util.HashMap containing DROP, CREATE and SYNONYM definitions
    * for the database table.
    */
    public static HashMap tableInfo = new HashMap();

   /**
    * A java.util.HashMap where the <i>Key</i> is the index name (String) and
    * the <i>Value</i> is java.util.HashMap containing TYPE, DROP and CREATE SQL
    * definitions for each index <i>Key</i>.
    */
    public static HashMap indexInfo = new HashMap();

    public String getTableName() {
        return "twfl_wfd_workflow_def";
    }

    public ArrayList getColumns() {
        return tableColumns;
    }

    public java.util.HashMap getIndexes() {
        return indexes;
    }

    public ArrayList getIndexList() {
        return indexList;
    }

    public String getIndexType(String indexName) {
        String indexType = null;
        HashMap indexAttrs = (HashMap)indexInfo.get(indexName);
        if (null != indexAttrs) {
            indexType = (String)indexAttrs.get("TYPE");
        }
        return indexType;
    }

    public boolean isIndexUnique(String indexName) {
        String indexType = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }

    public ArrayList getIndexColumns(String indexName) {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql() {
        String dropSQL = null;
        if (null != tableInfo) {
            dropSQL = (String)tableInfo.get("DROP_STMT");
        }
        return dropSQL;
    }

    public String getCreateSql() {
        String createSQL = null;
        if (null != tableInfo) {
            createSQL = (String)tableInfo.get("CREATE_STMT");
        }
        return createSQL;
    }

    public String getSynonymSql() {
        String synonymSQL = null;
        if (null != tableInfo) {
            synonymSQL = (String)tableInfo.get("SYNONYM_STMT");
        }
        return synonymSQL;
    }

    public String getIndexDropSql(String indexName) {
        String dropSQL = null;
        HashMap indexAttrs = (HashMap)indexInfo.get(indexName);
        if (null != indexAttrs) {
            dropSQL = (String)indexAttrs.get("DROP_STMT");
        }
        return dropSQL;
    }

    public String getIndexCreateSql(String indexName) {
        String createSQL = null;
        HashMap indexAttrs = (HashMap)indexInfo.get(indexName);
        if (null != indexAttrs) {
            createSQL = (String)indexAttrs.get("CREATE_STMT");
        }
        return createSQL;
    }

    static private GenWflWfdWorkflowDefTable _inst = new GenWflWfdWorkflowDefTable();

    static public IRsProcessor inst() { return _inst; }
                                        /**
                                         * Typed empty array used to build the result array in process().
                                         */
                                        private Object[] _arrayTypeObj = GenWflWfdWorkflowDef.EMPTY_ARRAY;

                                        // Fills the column, table SQL and index definitions of twfl_wfd_workflow_def.
                                        static {
                                            HashMap map;
                                            ArrayList indexCols;
                                            HashMap indexInfoDetails = null;

                                            // setup table columns meta data
                                            // wfd_cmp_id
                                            map = new HashMap();
                                            map.put("NAME", "wfd_cmp_id");
                                            map.put("TYPE", "number");
                                            map.put("LENGTH", "9,0");
                                            tableColumns.add(map);
                                            // wfd_id
                                            map = new HashMap();
                                            map.put("NAME", "wfd_id");
                                            map.put("TYPE", "number");
                                            map.put("LENGTH", "9,0");
                                            tableColumns.add(map);
                                            // wfd_name
                                            map = new HashMap();
                                            map.put("NAME", "wfd_name");
                                            map.put("TYPE", "varchar2");
                                            map.put("LENGTH", "200");
                                            tableColumns.add(map);
                                            // wfd_desc
                                            map = new HashMap();
                                            map.put("NAME", "wfd_desc");
                                            map.put("TYPE", "varchar2");
                                            map.put("LENGTH", "3000");
                                            tableColumns.add(map);
                                            // wfd_container_type
                                            map = new HashMap();
                                            map.put("NAME", "wfd_container_type");
                                            map.put("TYPE", "varchar2");
                                            map.put("LENGTH", "200");
                                            tableColumns.add(map);
                                            // wfd_gui_available
                                            map = new HashMap();
                                            map.put("NAME", "wfd_gui_available");
                                            map.put("TYPE", "char");
                                            map.put("LENGTH", "");
                                            tableColumns.add(map);
                                            // wfd_object_group_id
                                            map = new HashMap();
                                            map.put("NAME", "wfd_object_group_id");
                                            map.put("TYPE", "number");
                                            map.put("LENGTH", "9, 0");
                                            tableColumns.add(map);
                                            // Table info
                                            // DROP statement
                                            tableInfo.put("DROP_STMT", "\n" + " drop table twfl_wfd_workflow_def cascade constraints;");
                                            // CREATE statement
                                            tableInfo.put("CREATE_STMT",
                                                          "\n" + " create table twfl_wfd_workflow_def\n" + " ( \n" + "     wfd_cmp_id                    number(9,0),\n" + "     wfd_id                        number(9,0),\n" +
                                                          "     wfd_name                      varchar2(200),\n" + "     wfd_desc                      varchar2(3000),\n" + "     wfd_container_type            varchar2(200),\n" +
                                                          "     wfd_gui_available             char,\n" + "     wfd_object_group_id           number(9, 0)\n" + " ) {0};\n" + " \n" + " ");
                                            // SYNONYM statement
                                            tableInfo.put("SYNONYM_STMT", "\n" + " drop synonym wfd;\n" + " create synonym wfd for twfl_wfd_workflow_def;\n" + " \n" + " ");
                                            // Index info
                                            // Index iwfl_wfd_0
                                            indexCols = new ArrayList();
                                            indexCols.add("WFD_ID");
                                            indexCols.add("WFD_NAME");
                                            indexCols.add("WFD_CMP_ID");
                                            indexes.put("IWFL_WFD_0", indexCols);
                                            indexList.add("IWFL_WFD_0");
                                            // index info
                                            indexInfoDetails = new HashMap();
                                            // iwfl_wfd_0
                                            indexInfoDetails.put("TYPE", "NON_UNIQUE_INDEX");
                                            indexInfoDetails.put("DROP_STMT", "drop index iwfl_wfd_0;");
                                            indexInfoDetails.put("CREATE_STMT",
                                                                 "create index iwfl_wfd_0 on twfl_wfd_workflow_def (\n" + "         wfd_id,\n" + "         wfd_name,\n" + "         wfd_cmp_id\n" + " )\n" +
                                                                 " {0};");
                                            indexInfo.put("IWFL_WFD_0", indexInfoDetails);
                                        }

    /**
     * Reads all records of <code>rs</code> and returns an array of
     * GenWflWfdWorkflowDef objects in the order found in the SQL ResultSet.
     */
    public Object process(AustinContext cntx, java.sql.ResultSet rs) throws AustinException, java.sql.SQLException {
        ArrayList list = new ArrayList();
        int count = 0;
        GenWflWfdWorkflowDef x = null;
        Object returnVal = null;
        cntx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            count++;
            x = processRecord(cntx, rs);
            if (x != null) {
                list.add(x);
            }
        }
        returnVal = list.toArray(_arrayTypeObj);
        cntx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return returnVal;
    }

    /**
     * Return a single object of type GenWflWfdWorkflowDef from the current record of the
     * <code>rs</code> SQL ResultSet.
     * @param ctx The operation context.
     * @param rs An SQL ResultSet.
     * @return The object currently referenced by <code>rs</code>.
     */
    static public GenWflWfdWorkflowDef processRecord(AustinContext ctx, java.sql.ResultSet rs) throws AustinException, java.sql.SQLException {
        int int_rs;
        String str_rs;
        return new GenWflWfdWorkflowDef((int_rs =
                        rs.getInt(1)) == 0 ? rs.wasNull() ? CMP_ID_DEFAULT_VALUE : int_rs : int_rs,
                                        (int_rs = rs.getInt(2)) == 0 ? rs.wasNull() ? ID_DEFAULT_VALUE : int_rs : int_rs,
                                        (str_rs = rs.getString(3)) == null ? NAME_DEFAULT_VALUE : str_rs, (str_rs = rs.getString(4)) == null ? DESC_DEFAULT_VALUE : str_rs,
                                        (str_rs = rs.getString(5)) == null ? CONTAINER_TYPE_DEFAULT_VALUE : str_rs,
                                        (str_rs = rs.getString(6)) == null ? GUI_AVAILABLE_DEFAULT_VALUE : str_rs.charAt(0),
                                        (int_rs = rs.getInt(7)) == 0 ? rs.wasNull() ? OBJECT_GROUP_ID_DEFAULT_VALUE : int_rs : int_rs);
    }

    static public GenWflWfdWorkflowDef[] execDynQuery(AustinContext context, String sql) throws AustinException {
        return (GenWflWfdWorkflowDef[])context.getDBContext().newQuery(sql).execute(GenWflWfdWorkflowDefTable.inst());
    }

   /**
    * Value used when column wfd_cmp_id is <b>null</b> in the SQL ResultSet.
    */
    static public int CMP_ID_DEFAULT_VALUE = -1;

   /**
    * Value used when column wfd_id is <b>null</b> in the SQL ResultSet.
    */
    static public int ID_DEFAULT_VALUE = -1;

   /**
    * Value used when column wfd_name is <b>null</b> in the SQL ResultSet.
    */
    static public String NAME_DEFAULT_VALUE = "";

   /**
    * Value used when column wfd_desc is <b>null</b> in the SQL ResultSet.
    */
    static public String DESC_DEFAULT_VALUE = "";

   /**
    * Value used when column wfd_container_type is <b>null</b> in the SQL ResultSet.
    */
    static public String CONTAINER_TYPE_DEFAULT_VALUE = "";

   /**
    * Value used when column wfd_gui_available is <b>null</b> in the SQL ResultSet.
    */
    static public char GUI_AVAILABLE_DEFAULT_VALUE = '\u0000';

   /**
    * Value used when column wfd_object_group_id is <b>null</b> in the SQL ResultSet.
    */
    static public int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;

   /**
    * Insert a record containing the attributes of the passed
    *<code>
    *GenWflWfdWorkflowDef
    *</code>
    * object.
    * @param context The operation context.
    * @param bean The GenWflWfdWorkflowDef object to be inserted.
    * @return The number of affected records.
    * @throws AustinException If no record was inserted.
    */
    static public int insert(AustinContext context, GenWflWfdWorkflowDef bean)
                      throws AustinException {
        int updCount = 0;
        GenWflWfdWorkflowDef dataBean = bean;
        int[] intBinds = {dataBean.getCmpId(), dataBean.getObjectGroupId()};
        String[] strBinds = {dataBean.getName(),
                             dataBean.getDesc(),
                             dataBean.getContainerType(),
                             String.valueOf(dataBean.getGuiAvailable())};
        String errMsg = "Failed to insert 'GenWflWfdWorkflowDef' object.";
        updCount = context.getDBContext().executeUpdate(common.db.QueryXML.GEN_WFL_WFD_WORKFLOW_DEF_INSERT, intBinds, strBinds, errMsg);
        if (updCount == 0) throw new AustinException(errMsg);
        return updCount;
    }

   /**
    * Insert a record containing the attributes of the passed
    *<code>
    *GenWflWfdWorkflowDef
    *</code>
    * object.  This method differs from insert() by the fact it also
    * binds the id of the object.
    * @param context The operation context.
    * @param bean The GenWflWfdWorkflowDef object to be inserted.
    * @return The number of affected records.
    * @throws AustinException If no record was inserted.
    */
    static public int insertAll(AustinContext context, GenWflWfdWorkflowDef bean)
                         throws AustinException {
        int updCount = 0;
        String errMsg = "Failed to insert 'GenWflWfdWorkflowDef' object using insertAll().";
        GenWflWfdWorkflowDef dataBean = bean;
        int[] intBinds = {dataBean.getCmpId(), dataBean.getId(), dataBean.getObjectGroupId()};
        String[] strBinds = {dataBean.getName(),
                             dataBean.getDesc(),
                             dataBean.getContainerType(),
                             String.valueOf(dataBean.getGuiAvailable())};
        updCount = context.getDBContext().executeUpdate(common.db.QueryXML.GEN_WFL_WFD_WORKFLOW_DEF_INSERTALL, intBinds, strBinds, errMsg);
        if (updCount == 0) throw new AustinException(errMsg);
        return updCount;
    }

   /**
    * Returns the next sequence value for
    * <code>GenWflWfdWorkflowDef</code>.
    * @param context The operation context.
    * @return The next assigned sequence value for the key field.
    */
    static public int getSequence(AustinContext context) throws AustinException {
        String errMsg = "Failed to get sequence for 'GenWflWfdWorkflowDef'";
        IQuery query = context.getDBContext().newQuery(common.db.QueryXML.GEN_WFL_WFD_WORKFLOW_DEF_GETSEQUENCE, null, null);
        query.setErrMsg(errMsg);
        int[] keys = (int[])query.execute(Int1DProcessor.inst());
        if (keys.length != 1) throw new AustinException(errMsg);
        return keys[0];
    }

   /**
    * Selects the record matching the given company id and id.
    * @param context The operation context.
    * @param cmpId Company ID value.
    * @param id ID used to identify the record.
    * @return The matching GenWflWfdWorkflowDef object, or <b>null</b> when
    * no record matches.
    * @throws AustinException If more than one record matches.
    */
    static public GenWflWfdWorkflowDef getById(AustinContext context, int cmpId, int id)
                                        throws AustinException {
        GenWflWfdWorkflowDef[] genWflWfdWorkflowDefArray = null;
        GenWflWfdWorkflowDef genWflWfdWorkflowDefObj = null;
        int[] intBinds = {cmpId, id};
        String[] strBinds = null;
        String errMsg = "Failed to execute 'getById' on 'GenWflWfdWorkflowDef'.";
        IQuery query = context.getDBContext().newQuery(common.db.QueryXML.GEN_WFL_WFD_WORKFLOW_DEF_GETBYID, intBinds, strBinds);
        query.setErrMsg(errMsg);
        genWflWfdWorkflowDefArray = (GenWflWfdWorkflowDef[])query.execute(GenWflWfdWorkflowDefTable.inst());
        if (genWflWfdWorkflowDefArray.length > 1) {
            throw new AustinException("Too many values returned by GenWflWfdWorkflowDef.getById(...).");
        } else if (genWflWfdWorkflowDefArray.length == 1) {
            genWflWfdWorkflowDefObj = (GenWflWfdWorkflowDef)genWflWfdWorkflowDefArray[0];
        }
        return genWflWfdWorkflowDefObj;
    }

   /**
    * Selects the record matching the given company id and name.
    * @param context The operation context.
    * @param cmpId Company ID value.
    * @param name Name of the workflow definition.
    * @return The matching GenWflWfdWorkflowDef object, or <b>null</b> when
    * no record matches.
    * @throws AustinException If more than one record matches.
    */
    static public GenWflWfdWorkflowDef getByName(AustinContext context, int cmpId, String name)
                                          throws AustinException {
        GenWflWfdWorkflowDef[] genWflWfdWorkflowDefArray = null;
        GenWflWfdWorkflowDef genWflWfdWorkflowDefObj = null;
        int[] intBinds = {cmpId};
        String[] strBinds = {name};
        String errMsg = "Failed to execute 'getByName' on 'GenWflWfdWorkflowDef'.";
        IQuery query = context.getDBContext().newQuery(common.db.QueryXML.GEN_WFL_WFD_WORKFLOW_DEF_GETBYNAME, intBinds, strBinds);
        query.setErrMsg(errMsg);
        genWflWfdWorkflowDefArray = (GenWflWfdWorkflowDef[])query.execute(GenWflWfdWorkflowDefTable.inst());
        if (genWflWfdWorkflowDefArray.length > 1) {
            throw new AustinException("Too many values returned by GenWflWfdWorkflowDef.getByName(...).");
        } else if (genWflWfdWorkflowDefArray.length == 1) {
            genWflWfdWorkflowDefObj = (GenWflWfdWorkflowDef)genWflWfdWorkflowDefArray[0];
        }
        return genWflWfdWorkflowDefObj;
    }

   /**
    * Selects all records of the given company.
    * @param context The operation context.
    * @param cmpId Company ID value.
    * @return An array of the matching GenWflWfdWorkflowDef objects.
    */
    static public GenWflWfdWorkflowDef[] getByCompany(AustinContext context, int cmpId)
                                               throws AustinException {
        GenWflWfdWorkflowDef[] genWflWfdWorkflowDefArray = null;
        int[] intBinds = {cmpId};
        String[] strBinds = null;
        String errMsg = "Failed to execute 'getByCompany' on 'GenWflWfdWorkflowDef'.";
        IQuery query = context.getDBContext().newQuery(common.db.QueryXML.GEN_WFL_WFD_WORKFLOW_DEF_GETBYCOMPANY, intBinds, strBinds);
        query.setErrMsg(errMsg);
        genWflWfdWorkflowDefArray = (GenWflWfdWorkflowDef[])query.execute(GenWflWfdWorkflowDefTable.inst());
        return genWflWfdWorkflowDefArray;
    }

   /**
    * Selects all records of the given company and container type.
    * @param context The operation context.
    * @param cmpId Company ID value.
    * @param type The container type.
    * @return An array of the matching GenWflWfdWorkflowDef objects.
    */
    static public GenWflWfdWorkflowDef[] getByType(AustinContext context, int cmpId, String type)
                                            throws AustinException {
        GenWflWfdWorkflowDef[] genWflWfdWorkflowDefArray = null;
        int[] intBinds = {cmpId};
        String[] strBinds = {type};
        String errMsg = "Failed to execute 'getByType' on 'GenWflWfdWorkflowDef'.";
        IQuery query = context.getDBContext().newQuery(common.db.QueryXML.GEN_WFL_WFD_WORKFLOW_DEF_GETBYTYPE, intBinds, strBinds);
        query.setErrMsg(errMsg);
        genWflWfdWorkflowDefArray = (GenWflWfdWorkflowDef[])query.execute(GenWflWfdWorkflowDefTable.inst());
        return genWflWfdWorkflowDefArray;
    }

   /**
    * Deletes the record matching the given company id and id.
    * @param context The operation context.
    * @param cmpId Company ID value.
    * @param id ID used to identify the record.
    * @return The number of affected records.
    */
    static public int delById(AustinContext context, int cmpId, int id)
                       throws AustinException {
        int updCount = 0;
        int[] intBinds = {cmpId, id};
        String errMsg = "Failed to execute 'delById' on 'GenWflWfdWorkflowDef'.";
        updCount = context.getDBContext().executeUpdate(common.db.QueryXML.GEN_WFL_WFD_WORKFLOW_DEF_DELBYID, intBinds, null, errMsg);
        return updCount;
    }

}
