/*
 * Describes the tper_pag_pages table and maps its rows to GenPerPagPages objects. The static
 * initializer fills shared public static metadata once: column descriptors, the primary-key index,
 * and drop, create and synonym SQL, which the IGenDBTable getters return. Static helpers run named
 * queries from QueryXML through the context's DB context, passing the shared inst() processor.
 * That processor's process and processRecord turn each ResultSet row into an object, replacing SQL
 * NULLs with the *_DEFAULT_VALUE fields. Write helpers, apart from delById, turn a zero row count
 * into an AustinException. Lookups return null for no row and throw for more than one.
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
* The <code>GenPerPagPagesTable</code> holds all table information for object <code>GenPerPagPages</code>.
*/

public class GenPerPagPagesTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger;
    /**
     * Maps an index name such as "PAG_0_PK" to its upper-case column names; indexList keeps the
     * names in insertion order.
     */
    public static HashMap indexes;
    public static ArrayList indexList;
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    /**
     * Maps each index name to its TYPE, DROP_STMT and CREATE_STMT; keys are case-sensitive and
     * stored in upper case.
     */
    public static HashMap indexInfo;
    /**
     * Typed token for toArray so process returns a GenPerPagPages[] that the query helpers can
     * cast without ClassCastException.
     */
    private Object[] _arrayTypeObj = GenPerPagPages.EMPTY_ARRAY;
    private static GenPerPagPagesTable _inst = new GenPerPagPagesTable();
    /**
     * Values used by processRecord for SQL NULL columns; public and non-final, so changing one
     * alters every later read.
     */
    public static int COMPANY_ID_DEFAULT_VALUE;
    public static int USER_ID_DEFAULT_VALUE;
    public static int PAGE_ID_DEFAULT_VALUE;
    public static String PAGE_NAME_DEFAULT_VALUE;
    
    public String getTableName()
    {
        return "tper_pag_pages";
    }
    
    public ArrayList getColumns()
    {
        return tableColumns;
    }
    
    public HashMap getIndexes()
    {
        return indexes;
    }
    
    public ArrayList getIndexList()
    {
        return indexList;
    }
    
    public String getIndexType(final String name)
    {
        final HashMap hashMap = (HashMap)GenPerPagPagesTable.indexInfo.get(name);
        if (null != hashMap) {
            return (String)hashMap.get("TYPE");
        }
        return null;
    }
    
    /**
     * PAG_0_PK has type PRIMARY_KEY, so isIndexUnique("PAG_0_PK") is false; only UNIQUE_INDEX and
     * UNIQUE_KEY give true, and an unknown name gives false.
     */
    public boolean isIndexUnique(final String name)
    {
        final String indexType = this.getIndexType(name);
        return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }
    
    /**
     * Returns the list held in indexes itself rather than a copy, so changes to it alter the
     * shared metadata; an unknown name gives null.
     */
    public ArrayList getIndexColumns(final String name)
    {
        return (ArrayList)this.getIndexes().get(name);
    }
    
    public String getDropSql()
    {
        if (null != GenPerPagPagesTable.tableInfo) {
            return (String)GenPerPagPagesTable.tableInfo.get("DROP_STMT");
        }
        return null;
    }
    
    /**
     * The returned create text still contains its {0} placeholder after the closing parenthesis.
     */
    public String getCreateSql()
    {
        if (null != GenPerPagPagesTable.tableInfo) {
            return (String)GenPerPagPagesTable.tableInfo.get("CREATE_STMT");
        }
        return null;
    }
    
    public String getSynonymSql()
    {
        if (null != GenPerPagPagesTable.tableInfo) {
            return (String)GenPerPagPagesTable.tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }
    
    public String getIndexDropSql(final String name)
    {
        final HashMap hashMap = (HashMap)GenPerPagPagesTable.indexInfo.get(name);
        if (null != hashMap) {
            return (String)hashMap.get("DROP_STMT");
        }
        return null;
    }
    
    public String getIndexCreateSql(final String name)
    {
        final HashMap hashMap = (HashMap)GenPerPagPagesTable.indexInfo.get(name);
        if (null != hashMap) {
            return (String)hashMap.get("CREATE_STMT");
        }
        return null;
    }
    
    /**
     * Single shared processor for every query in this class; its only instance field is the array
     * type token.
     */
    public static IRsProcessor inst() {
        return GenPerPagPagesTable._inst;
    }
    
    public Object process(final AustinContext austinContext, final ResultSet resultSet) throws AustinException, SQLException {
        final ArrayList<GenPerPagPages> list = new ArrayList<GenPerPagPages>();
        int n = 0;
        austinContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        // Each row becomes one object, since processRecord as shown never returns null; no rows
        // give a zero-length array.
        while (resultSet.next()) {
            ++n;
            final GenPerPagPages processRecord = processRecord(austinContext, resultSet);
            if (processRecord != null) {
                list.add(processRecord);
            }
        }
        final Object[] array = list.toArray(this._arrayTypeObj);
        austinContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return array;
    }
    
    public static GenPerPagPages processRecord(final AustinContext austinContext, final ResultSet resultSet) throws AustinException, SQLException {
        // getInt returns 0 for SQL NULL, so wasNull separates a real 0 (kept) from NULL (becomes
        // COMPANY_ID_DEFAULT_VALUE, -1); it must be checked before the next column is read.
        final int int1 = resultSet.getInt(1);
        int companyId;
        if (int1 == 0) {
            if (resultSet.wasNull()) {
                companyId = GenPerPagPagesTable.COMPANY_ID_DEFAULT_VALUE;
            }
            else {
                companyId = int1;
            }
        }
        else {
            companyId = int1;
        }
        // Same NULL handling for the user id in column 2: NULL becomes -1, a stored 0 stays 0.
        final int int2 = resultSet.getInt(2);
        int userId;
        if (int2 == 0) {
            if (resultSet.wasNull()) {
                userId = GenPerPagPagesTable.USER_ID_DEFAULT_VALUE;
            }
            else {
                userId = int2;
            }
        }
        else {
            userId = int2;
        }
        // Same NULL handling for the page id in column 3.
        final int int3 = resultSet.getInt(3);
        int pageId;
        if (int3 == 0) {
            if (resultSet.wasNull()) {
                pageId = GenPerPagPagesTable.PAGE_ID_DEFAULT_VALUE;
            }
            else {
                pageId = int3;
            }
        }
        else {
            pageId = int3;
        }
        // A NULL name becomes the empty-string default; columns 1 to 4 are read by position as
        // company, user, page id and name.
        final String string = resultSet.getString(4);
        String pageName;
        if (string == null) {
            pageName = GenPerPagPagesTable.PAGE_NAME_DEFAULT_VALUE;
        }
        else {
            pageName = string;
        }
        return new GenPerPagPages(companyId, userId, pageId, pageName);
    }
    
    /**
     * Runs the caller's SQL text with this processor; the select list must supply the four columns
     * in the order processRecord reads them.
     */
    public static GenPerPagPages[] execDynQuery(final AustinContext austinContext, final String s) throws AustinException {
        return (GenPerPagPages[])austinContext.getDBContext().newQuery(s).execute(inst());
    }
    
    /**
     * Binds only the company and user ids plus the name, not the page id; a count of zero affected
     * rows becomes an AustinException.
     */
    public static int insert(final AustinContext austinContext, final GenPerPagPages genPerPagPages) throws AustinException {
        final String errMsg = "Failed to insert 'GenPerPagPages' object.";
        final int[] intParameters = { genPerPagPages.getCompanyId(), genPerPagPages.getUserId() };
        final String[] stringParameters = { genPerPagPages.getPageName() };
        int executeUpdate = 0;
        executeUpdate = austinContext.getDBContext().executeUpdate(QueryXML.GEN_PER_PAG_PAGES_INSERT, intParameters, stringParameters, errMsg);
        if (executeUpdate == 0) {
            throw new AustinException(errMsg);
        }
        return executeUpdate;
    }
    
    /**
     * Like insert but also binds the object's page id as the third int, through a separate named
     * query.
     */
    public static int insertAll(final AustinContext austinContext, final GenPerPagPages genPerPagPages) throws AustinException {
        final String errMsg = "Failed to insert 'GenPerPagPages' object using insertAll().";
        final int[] intParameters = { genPerPagPages.getCompanyId(), genPerPagPages.getUserId(), genPerPagPages.getPageId() };
        final String[] stringParameters = { genPerPagPages.getPageName() };
        int executeUpdate = 0;
        executeUpdate = austinContext.getDBContext().executeUpdate(QueryXML.GEN_PER_PAG_PAGES_INSERTALL, intParameters, stringParameters, errMsg);
        if (executeUpdate == 0) {
            throw new AustinException(errMsg);
        }
        return executeUpdate;
    }
    
    /**
     * Int1DProcessor yields an int[]; anything other than exactly one value raises an
     * AustinException with the same message, otherwise that value is returned.
     */
    public static int getSequence(final AustinContext austinContext) throws AustinException {
        final String errMsg = "Failed to get sequence for 'GenPerPagPages'";
        final IQuery query = austinContext.getDBContext().newQuery(QueryXML.GEN_PER_PAG_PAGES_GETSEQUENCE, null, null);
        query.setErrMsg(errMsg);
        final int[] array = (int[])query.execute(Int1DProcessor.inst());
        if (array.length != 1) {
            throw new AustinException(errMsg);
        }
        return array[0];
    }
    
    /**
     * The two ints are bound in the order given; no row returns null, one row returns it, and more
     * than one throws.
     */
    public static GenPerPagPages getById(final AustinContext austinContext, final int n, final int n2) throws AustinException {
        final int[] intParameters = { n, n2 };
        final String[] stringParameters = null;
        final IQuery query = austinContext.getDBContext().newQuery(QueryXML.GEN_PER_PAG_PAGES_GETBYID, intParameters, stringParameters);
        query.setErrMsg("Failed to execute 'getById' on 'GenPerPagPages'.");
        final GenPerPagPages[] array = (GenPerPagPages[])query.execute(inst());
        if (array.length > 1) {
            throw new AustinException("Too many values returned by GenPerPagPages.getById(...).");
        }
        if (array.length == 1) {
            return array[0];
        }
        return null;
    }
    
    /**
     * Binds the int and the string as separate arrays; same rule as getById: null for no match, an
     * exception for several.
     */
    public static GenPerPagPages getByName(final AustinContext austinContext, final int n, final String s) throws AustinException {
        final int[] intParameters = { n };
        final String[] stringParameters = { s };
        final IQuery query = austinContext.getDBContext().newQuery(QueryXML.GEN_PER_PAG_PAGES_GETBYNAME, intParameters, stringParameters);
        query.setErrMsg("Failed to execute 'getByName' on 'GenPerPagPages'.");
        final GenPerPagPages[] array = (GenPerPagPages[])query.execute(inst());
        if (array.length > 1) {
            throw new AustinException("Too many values returned by GenPerPagPages.getByName(...).");
        }
        if (array.length == 1) {
            return array[0];
        }
        return null;
    }
    
    /**
     * Returns every matching row as an array, possibly empty, with no check on the count.
     */
    public static GenPerPagPages[] getByUser(final AustinContext austinContext, final int n, final int n2) throws AustinException {
        final int[] intParameters = { n, n2 };
        final String[] stringParameters = null;
        final IQuery query = austinContext.getDBContext().newQuery(QueryXML.GEN_PER_PAG_PAGES_GETBYUSER, intParameters, stringParameters);
        query.setErrMsg("Failed to execute 'getByUser' on 'GenPerPagPages'.");
        return (GenPerPagPages[])query.execute(inst());
    }
    
    /**
     * Binds the object's company id and page id as ints and its current page name as the new
     * value; zero updated rows becomes an AustinException.
     */
    public static int changePageName(final AustinContext austinContext, final GenPerPagPages genPerPagPages) throws AustinException {
        final int[] intParameters = { genPerPagPages.getCompanyId(), genPerPagPages.getPageId() };
        final String[] stringParameters = { genPerPagPages.getPageName() };
        final String errMsg = "Failed to execute 'changePageName' on 'GenPerPagPages'.";
        int executeUpdate = 0;
        executeUpdate = austinContext.getDBContext().executeUpdate(QueryXML.GEN_PER_PAG_PAGES_CHANGEPAGENAME, intParameters, stringParameters, errMsg);
        if (executeUpdate == 0) {
            throw new AustinException(errMsg);
        }
        return executeUpdate;
    }
    
    /**
     * Unlike the other writes, returns the row count without checking it, so deleting nothing is a
     * normal return of 0.
     */
    public static int delById(final AustinContext austinContext, final int n, final int n2) throws AustinException {
        final int[] intParameters = { n, n2 };
        return austinContext.getDBContext().executeUpdate(QueryXML.GEN_PER_PAG_PAGES_DELBYID, intParameters, null, "Failed to execute 'delById' on 'GenPerPagPages'.");
    }
    
    static {
        logger = Logger.getLogger(GenPerPagPagesTable.class.getName());
        GenPerPagPagesTable.indexes = new HashMap();
        GenPerPagPagesTable.indexList = new ArrayList();
        GenPerPagPagesTable.tableColumns = new ArrayList();
        GenPerPagPagesTable.tableInfo = new HashMap();
        GenPerPagPagesTable.indexInfo = new HashMap();
        // Primary-key entry, keyed "PAG_0_PK" while its SQL names the constraint pag_0_pk.
        final HashMap hashMap0 = new HashMap();
        hashMap0.put("TYPE", "PRIMARY_KEY");
        hashMap0.put("DROP_STMT", "alter table tper_pag_pages drop \n     constraint pag_0_pk;");
        hashMap0.put("CREATE_STMT", "alter table tper_pag_pages add \n     constraint pag_0_pk\n         primary key (pag_page_id);");
        GenPerPagPagesTable.indexInfo.put("PAG_0_PK", hashMap0);
        // Column descriptors are added in table order, matching the positions processRecord reads.
        final HashMap hashMap = new HashMap();
        hashMap.put("NAME", "pag_company_id");
        hashMap.put("TYPE", "number");
        hashMap.put("LENGTH", "9, 0");
        GenPerPagPagesTable.tableColumns.add(hashMap);
        final HashMap hashMap2 = new HashMap();
        hashMap2.put("NAME", "pag_user_id");
        hashMap2.put("TYPE", "number");
        hashMap2.put("LENGTH", "9, 0");
        GenPerPagPagesTable.tableColumns.add(hashMap2);
        final HashMap hashMap3 = new HashMap();
        hashMap3.put("NAME", "pag_page_id");
        hashMap3.put("TYPE", "number");
        hashMap3.put("LENGTH", "9, 0");
        GenPerPagPagesTable.tableColumns.add(hashMap3);
        final HashMap hashMap4 = new HashMap();
        hashMap4.put("NAME", "pag_page_name");
        hashMap4.put("TYPE", "varchar2");
        hashMap4.put("LENGTH", "100");
        GenPerPagPagesTable.tableColumns.add(hashMap4);
        GenPerPagPagesTable.tableInfo.put("DROP_STMT", "\n drop table tper_pag_pages cascade constraints;");
        // Only pag_page_id is declared not null; the other columns may be NULL, which
        // processRecord maps to -1 or "".
        GenPerPagPagesTable.tableInfo.put("CREATE_STMT", "\n create table tper_pag_pages\n ( \n     pag_company_id                number(9, 0),\n     pag_user_id                   number(9, 0),\n     pag_page_id                   number(9, 0) not null,\n     pag_page_name                 varchar2(100),\n     constraint pag_0_pk\n         primary key (pag_page_id)\n ) {0};\n \n ");
        GenPerPagPagesTable.tableInfo.put("SYNONYM_STMT", "\n drop synonym pag;\n create synonym pag for tper_pag_pages;\n \n ");
        // The index column list uses upper-case names, unlike the lower-case NAME values in
        // tableColumns.
        final ArrayList<String> list = new ArrayList<String>();
        list.add("PAG_PAGE_ID");
        GenPerPagPagesTable.indexes.put("PAG_0_PK", list);
        GenPerPagPagesTable.indexList.add("PAG_0_PK");
        // NULL ids read as -1 and a NULL page name as the empty string.
        GenPerPagPagesTable.COMPANY_ID_DEFAULT_VALUE = -1;
        GenPerPagPagesTable.USER_ID_DEFAULT_VALUE = -1;
        GenPerPagPagesTable.PAGE_ID_DEFAULT_VALUE = -1;
        GenPerPagPagesTable.PAGE_NAME_DEFAULT_VALUE = "";
    }
}
