/*
 * Maps the tsec_cdu_default_view_user table to GenSecCduDefaultViewUser records and back. A static
 * initializer fills the shared schema maps: the column list, the table statements, and the
 * cdu_0_uk unique key with its columns. The IGenDBTable getters only read those maps. Each query
 * goes through the context's DB layer with a named QueryXML statement plus int and String
 * parameter arrays. The result set is handed to the single shared instance, whose process method
 * turns each row into a record through processRecord. The write methods return the update count,
 * and insert and updForObjectUser treat a count of 0 as failure.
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

public class GenSecCduDefaultViewUserTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenSecCduDefaultViewUserTable.class.getName());

    /**
     * Maps an index name (upper case, e.g. "CDU_0_UK") to the ArrayList of its column names,
     * filled in key order by the static block.
     */
    public static HashMap indexes = new HashMap();

    /**
     * Index names in the order the static block registered them.
     */
    public static ArrayList indexList = new ArrayList();

    /**
     * One HashMap per column with NAME, TYPE and LENGTH keys, in the same order as the columns in
     * the create statement.
     */
    public static ArrayList tableColumns = new ArrayList();

    /**
     * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT text for the table.
     */
    public static HashMap tableInfo = new HashMap();

    /**
     * Maps an index name to a HashMap with TYPE, DROP_STMT and CREATE_STMT keys.
     */
    public static HashMap indexInfo = new HashMap();

    public String getTableName() { return "tsec_cdu_default_view_user"; }

    public ArrayList getColumns() { return tableColumns; }

    public HashMap getIndexes() { return indexes; }

    public ArrayList getIndexList() { return indexList; }

    public String getIndexType(String indexName)
    {
      // An unknown name finds no map, so null is returned rather than throwing.
      HashMap indexMap = (HashMap)indexInfo.get(indexName);

      if (null != indexMap) { return (String)indexMap.get("TYPE"); }
      else { return null; }
    }

    public boolean isIndexUnique(String indexName)
    {
      String indexType = getIndexType(indexName);
      // Example: "CDU_0_UK" has type "UNIQUE_KEY", which gives true. An unknown name gives a null
      // type, and a null type gives false.
      return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }

    /**
     * Returns null for a name that is not a key in indexes; lookups are case-sensitive.
     */
    public ArrayList getIndexColumns(String indexName) { return (ArrayList)getIndexes().get(indexName); }

    public String getDropSql() { if (null != tableInfo) { return (String)tableInfo.get("DROP_STMT"); } else { return null; } }

    public String getCreateSql() { if (null != tableInfo) { return (String)tableInfo.get("CREATE_STMT"); } else { return null; } }

    public String getSynonymSql() { if (null != tableInfo) { return (String)tableInfo.get("SYNONYM_STMT"); } else { return null; } }

    public String getIndexDropSql(String indexName)
    {
      HashMap indexMap = (HashMap)indexInfo.get(indexName);

      if (null != indexMap) { return (String)indexMap.get("DROP_STMT"); }
      else { return null; }
    }

    public String getIndexCreateSql(String indexName)
    {
      HashMap indexMap = (HashMap)indexInfo.get(indexName);

      if (null != indexMap) { return (String)indexMap.get("CREATE_STMT"); }
      else { return null; }
    }

    /**
     * Passing this typed empty array to toArray makes process return a GenSecCduDefaultViewUser[].
     * That is why the query methods can cast the Object returned by execute.
     */
    private Object[] _arrayTypeObj = GenSecCduDefaultViewUser.EMPTY_ARRAY;

    /**
     * The shared processor handed to every query execute call. It keeps no per-call state apart
     * from the empty array above.
     */
    private static GenSecCduDefaultViewUserTable _inst = new GenSecCduDefaultViewUserTable();
    public static IRsProcessor inst() { return _inst; }

    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        int i = 0;
        ArrayList objs = new ArrayList();
        GenSecCduDefaultViewUser record = null;

        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (rs.next())
        {
            i++;

            record = processRecord(context, rs);
            if (null != record) objs.add(record);
        }

        // With no rows, this yields a zero-length typed array, not null.
        Object[] results = objs.toArray(_arrayTypeObj);

        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return results;
    }

    /**
     * Reads columns by position, so any query fed to this must select company, user, object id,
     * object type and view id in that order.
     */
    public static GenSecCduDefaultViewUser processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        GenSecCduDefaultViewUser items = null;

        int _companyId;
        int _userId;
        int _objectId;
        String _objectType;
        // IResultSet getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back,
        // to tell a stored 0 from NULL. Java evaluates the arguments left to right, so each
        // wasNull follows its own getInt. Example: a NULL cdu_view_id (the only nullable column in
        // the create statement) reads as 0, wasNull is true, and the record gets
        // VIEW_ID_DEFAULT_VALUE, i.e. -1. A stored 0 keeps 0.
        int _viewId;

        // NULL columns fall back to the default values
        items = new GenSecCduDefaultViewUser(
            ((_companyId = rs.getInt(1)) == 0) ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : _companyId) : _companyId,
            ((_userId = rs.getInt(2)) == 0) ? (rs.wasNull() ? USER_ID_DEFAULT_VALUE : _userId) : _userId,
            ((_objectId = rs.getInt(3)) == 0) ? (rs.wasNull() ? OBJECT_ID_DEFAULT_VALUE : _objectId) : _objectId,
            ((_objectType = rs.getString(4)) == null) ? OBJECT_TYPE_DEFAULT_VALUE : _objectType,
            ((_viewId = rs.getInt(5)) == 0) ? (rs.wasNull() ? VIEW_ID_DEFAULT_VALUE : _viewId) : _viewId);

        return items;
    }

    /**
     * Runs caller-supplied query text through the shared processor. The select list must follow
     * the column order processRecord expects.
     */
    public static GenSecCduDefaultViewUser[] execDynQuery(AustinContext context, String query) throws AustinException
    {
        GenSecCduDefaultViewUser[] items = (GenSecCduDefaultViewUser[])context.getDBContext().newQuery(query).execute(inst());
        return items;
    }

    /**
     * These defaults are public and not final, so changing one at run time changes what
     * processRecord produces for NULL columns.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;

    public static int USER_ID_DEFAULT_VALUE = -1;

    public static int OBJECT_ID_DEFAULT_VALUE = -1;

    public static String OBJECT_TYPE_DEFAULT_VALUE = "";

    public static int VIEW_ID_DEFAULT_VALUE = -1;

    static
    {
        // The empty list must be registered before the get further down, which fills it with the
        // key's columns.
        indexes.put("CDU_0_UK", new ArrayList());

        {
          HashMap tableItem = new HashMap();

          tableItem.put("NAME", "cdu_company_id");
          tableItem.put("TYPE", "number");
          tableItem.put("LENGTH", "9, 0");

          tableColumns.add(tableItem);
        }

        {
          HashMap tableItem = new HashMap();

          tableItem.put("NAME", "cdu_user_id");
          tableItem.put("TYPE", "number");
          tableItem.put("LENGTH", "9, 0");

          tableColumns.add(tableItem);
        }

        {
          HashMap tableItem = new HashMap();

          tableItem.put("NAME", "cdu_object_id");
          tableItem.put("TYPE", "number");
          tableItem.put("LENGTH", "9, 0");

          tableColumns.add(tableItem);
        }

        {
          HashMap tableItem = new HashMap();

          tableItem.put("NAME", "cdu_object_type");
          tableItem.put("TYPE", "varchar2");
          tableItem.put("LENGTH", "900");

          tableColumns.add(tableItem);
        }

        {
          HashMap tableItem = new HashMap();

          tableItem.put("NAME", "cdu_view_id");
          tableItem.put("TYPE", "number");
          tableItem.put("LENGTH", "9, 0");

          tableColumns.add(tableItem);
        }

        // In the create statement, every column but cdu_view_id is not null, and cdu_0_uk makes
        // company, user, object id and object type unique together.
        tableInfo.put("DROP_STMT", "\n drop table tsec_cdu_default_view_user cascade constraints;");
        tableInfo.put("CREATE_STMT", "\n create table tsec_cdu_default_view_user\n ( \n     cdu_company_id                number(9, 0) not null,\n     cdu_user_id                   number(9, 0) not null,\n     cdu_object_id                 number(9, 0) not null,\n     cdu_object_type               varchar2(900) not null,\n     cdu_view_id                   number(9, 0),\n     constraint cdu_0_uk\n         unique (cdu_company_id, cdu_user_id, cdu_object_id, cdu_object_type)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym cdu;\n create synonym cdu for tsec_cdu_default_view_user;\n \n ");

        {
          HashMap indexItem = new HashMap();

          // "UNIQUE_KEY" is one of the two types isIndexUnique accepts.
          indexItem.put("TYPE", "UNIQUE_KEY");
          indexItem.put("DROP_STMT", "alter table tsec_cdu_default_view_user drop \n     constraint cdu_0_uk;");
          indexItem.put("CREATE_STMT", "alter table tsec_cdu_default_view_user add \n     constraint cdu_0_uk\n         unique (cdu_company_id, cdu_user_id, cdu_object_id, cdu_object_type);");

          indexInfo.put("CDU_0_UK", indexItem);
        }

        ArrayList indexColumns = null;

        indexColumns = (ArrayList)indexes.get("CDU_0_UK");
        // Column names are stored in upper case even though the statements spell them in lower
        // case.
        indexColumns.add("CDU_COMPANY_ID");
        indexColumns.add("CDU_USER_ID");
        indexColumns.add("CDU_OBJECT_ID");
        indexColumns.add("CDU_OBJECT_TYPE");
        indexList.add("CDU_0_UK");
    }

    public static int insert(AustinContext ic, GenSecCduDefaultViewUser obj) throws AustinException
    {
        String errMsg = "Failed to insert 'GenSecCduDefaultViewUser' object.";
        int rc = 0;
        GenSecCduDefaultViewUser classObj = obj;
        // The ints are bound as company, user, object id, view id, and the type is the only
        // String.
        rc = ic.getDBContext().executeUpdate(
            QueryXML.GEN_SEC_CDU_DEFAULT_VIEW_USER_INSERT,
            new int[] { classObj.getCompanyId(), classObj.getUserId(), classObj.getObjectId(), classObj.getViewId() },
            new String[] { classObj.getObjectType() },
            errMsg);

        // A count of 0 becomes an AustinException carrying the same message passed to
        // executeUpdate.
        if (0 == rc) throw new AustinException(errMsg);
        return rc;
    }

    public static GenSecCduDefaultViewUser[] getByUser(AustinContext ic, int companyId, int userId) throws AustinException
    {
        GenSecCduDefaultViewUser[] items = null;
        String errMsg = "Failed to execute 'getByUser' on 'GenSecCduDefaultViewUser'.";
        // No String parameters are bound; the statement filters by company and user only, so all
        // of that user's rows come back.
        IQuery query = ic.getDBContext().newQuery(QueryXML.GEN_SEC_CDU_DEFAULT_VIEW_USER_GETBYUSER, new int[] { companyId, userId }, null);

        query.setErrMsg(errMsg);
        items = (GenSecCduDefaultViewUser[])query.execute(inst());
        return items;
    }

    public static GenSecCduDefaultViewUser getByObjectUser(AustinContext ic, int companyId, int userId, String objectType, int objectId) throws AustinException
    {
        GenSecCduDefaultViewUser item = null;
        GenSecCduDefaultViewUser[] items = null;
        String errMsg = "Failed to execute 'getByObjectUser' on 'GenSecCduDefaultViewUser'.";
        // The int array is company, user, object id, while objectType goes in the String array,
        // even though the method signature lists objectType before objectId.
        IQuery query = ic.getDBContext().newQuery(QueryXML.GEN_SEC_CDU_DEFAULT_VIEW_USER_GETBYOBJECTUSER, new int[] { companyId, userId, objectId }, new String[] { objectType });

        query.setErrMsg(errMsg);
        items = (GenSecCduDefaultViewUser[])query.execute(inst());

        // The four bound values match the columns of cdu_0_uk, so more than one row is reported as
        // an error. No row gives null rather than an exception.
        if (items.length > 1) throw new AustinException("Too many values returned by GenSecCduDefaultViewUser.getByObjectUser(...).");
        else if (items.length == 1) item = (GenSecCduDefaultViewUser)items[0];
        else item = null;

        return item;
    }

    /**
     * A count of 0 is returned, not raised, so deleting a row that does not exist is not an error
     * here.
     */
    public static int delByObjectUser(AustinContext ic, int companyId, int userId, String objectType, int objectId) throws AustinException
    {
        int rc = 0;
        String errMsg = "Failed to execute 'delByObjectUser' on 'GenSecCduDefaultViewUser'.";
        rc = ic.getDBContext().executeUpdate(
            QueryXML.GEN_SEC_CDU_DEFAULT_VIEW_USER_DELBYOBJECTUSER,
            new int[] { companyId, userId, objectId },
            new String[] { objectType },
            errMsg);

        return rc;
    }

    /**
     * No object id is bound, so this targets every object of the given type for that company and
     * user.
     */
    public static int delByObject(AustinContext ic, int companyId, int userId, String objectType) throws AustinException
    {
        int rc = 0;
        String errMsg = "Failed to execute 'delByObject' on 'GenSecCduDefaultViewUser'.";
        rc = ic.getDBContext().executeUpdate(
            QueryXML.GEN_SEC_CDU_DEFAULT_VIEW_USER_DELBYOBJECT,
            new int[] { companyId, userId },
            new String[] { objectType },
            errMsg);

        return rc;
    }

    /**
     * Only ints are bound; the String array is null.
     */
    public static int delByViewId(AustinContext ic, int companyId, int viewId) throws AustinException
    {
        int rc = 0;
        String errMsg = "Failed to execute 'delByViewId' on 'GenSecCduDefaultViewUser'.";
        rc = ic.getDBContext().executeUpdate(
            QueryXML.GEN_SEC_CDU_DEFAULT_VIEW_USER_DELBYVIEWID,
            new int[] { companyId, viewId },
            null,
            errMsg);

        return rc;
    }

    public static int updForObjectUser(AustinContext ic, GenSecCduDefaultViewUser obj) throws AustinException
    {
        String errMsg = "Failed to execute 'updForObjectUser' on 'GenSecCduDefaultViewUser'.";
        int rc = 0;
        GenSecCduDefaultViewUser classObj = obj;
        // The view id comes first here, followed by company, object id and user. This order
        // differs from insert and follows the statement's placeholders.
        rc = ic.getDBContext().executeUpdate(
            QueryXML.GEN_SEC_CDU_DEFAULT_VIEW_USER_UPDFOROBJECTUSER,
            new int[] { classObj.getViewId(), classObj.getCompanyId(), classObj.getObjectId(), classObj.getUserId() },
            new String[] { classObj.getObjectType() },
            errMsg);

        // A count of 0 means no row matched the key; it throws rather than inserting a new row.
        if (0 == rc) throw new AustinException(errMsg);
        return rc;
    }
}
