/*
 * Maps rows of the tsec_cmp_company table to GenSecCmpCompany objects and runs the QueryXML
 * statements against it through the context's DB context. The static block fills shared maps that
 * describe the six columns, the single primary-key index and the DDL text, and the IGenDBTable
 * getters read straight from them. Each query method hands the shared instance from inst() to
 * IQuery.execute, which calls process to turn the ResultSet into a typed array built row by row
 * through processRecord. Single-row lookups then reduce that array to one object, null or an
 * exception.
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
 * The only instance field, _arrayTypeObj, is never reassigned here and process keeps its state in
 * locals, so one static instance can serve every query.
 */
public class GenSecCmpCompanyTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger =
        Logger.getLogger(GenSecCmpCompanyTable.class.getName());

    /**
     * Maps an index name to its list of upper-case column names. It is public, static and returned
     * by reference from getIndexes, so a change made through any getter is seen by every later
     * caller.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps an index name to a map with TYPE, DROP_STMT and CREATE_STMT entries. Keys are
     * upper-case and HashMap lookups are case-sensitive, so "cmp_0_pk" finds nothing.
     */
    public static HashMap indexInfo = new HashMap();

    /**
     * Passed to ArrayList.toArray so that process returns a GenSecCmpCompany[] rather than an
     * Object[]; the casts in the query methods depend on this.
     */
    private Object[] _arrayTypeObj = GenSecCmpCompany.EMPTY_ARRAY;
    private static GenSecCmpCompanyTable _inst = new GenSecCmpCompanyTable();

    /**
     * These are the values processRecord substitutes when a column is SQL NULL; the static block
     * sets the id to -3 and every string to empty.
     */
    public static int COMPANY_ID_DEFAULT_VALUE;
    public static String COMPANY_NAME_DEFAULT_VALUE;
    public static String COMPANY_CODE_DEFAULT_VALUE;
    public static String COMPANY_TYPE_DEFAULT_VALUE;
    public static String DIRECTORY_DEFAULT_VALUE;
    public static String COMPANY_URL_DEFAULT_VALUE;

    static
    {
        HashMap indexInfoCurr;

        indexInfoCurr = new HashMap();
        indexInfoCurr.put("TYPE", "PRIMARY_KEY");
        indexInfoCurr.put("DROP_STMT", "alter table tsec_cmp_company drop \n     constraint cmp_0_pk;");
        indexInfoCurr.put("CREATE_STMT", "alter table tsec_cmp_company add \n     constraint cmp_0_pk\n         primary key (cmp_company_id);");
        indexInfo.put("CMP_0_PK", indexInfoCurr);

        HashMap colInfo;

        colInfo = new HashMap();
        colInfo.put("NAME", "cmp_company_id");
        // Each column entry holds NAME, TYPE and LENGTH strings; "9, 0" is the precision and scale
        // as written in the CREATE statement, and LENGTH is empty for the char column.
        colInfo.put("TYPE", "number");
        colInfo.put("LENGTH", "9, 0");
        tableColumns.add(colInfo);

        colInfo = new HashMap();
        colInfo.put("NAME", "cmp_company_name");
        colInfo.put("TYPE", "varchar2");
        colInfo.put("LENGTH", "60");
        tableColumns.add(colInfo);

        colInfo = new HashMap();
        colInfo.put("NAME", "cmp_company_code");
        colInfo.put("TYPE", "varchar2");
        colInfo.put("LENGTH", "20");
        tableColumns.add(colInfo);

        colInfo = new HashMap();
        colInfo.put("NAME", "cmp_company_type");
        colInfo.put("TYPE", "char");
        colInfo.put("LENGTH", "");
        tableColumns.add(colInfo);

        colInfo = new HashMap();
        colInfo.put("NAME", "cmp_directory");
        colInfo.put("TYPE", "varchar2");
        colInfo.put("LENGTH", "1000");
        tableColumns.add(colInfo);

        colInfo = new HashMap();
        colInfo.put("NAME", "cmp_company_url");
        colInfo.put("TYPE", "varchar2");
        colInfo.put("LENGTH", "200");
        tableColumns.add(colInfo);

        tableInfo.put("DROP_STMT", "\n drop table tsec_cmp_company cascade constraints;");
        // The {0} token is not replaced anywhere in this class, so getCreateSql returns the text
        // with it still in place.
        tableInfo.put("CREATE_STMT", "\n create table tsec_cmp_company\n ( \n     cmp_company_id                number(9, 0) not null,\n     cmp_company_name              varchar2(60),\n     cmp_company_code              varchar2(20),\n     cmp_company_type              char,\n     cmp_directory                 varchar2(1000),\n     cmp_company_url               varchar2(200),\n     constraint cmp_0_pk\n         primary key (cmp_company_id)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym cmp;\n create synonym cmp for tsec_cmp_company;\n \n ");

        ArrayList indexArray;
        indexArray = new ArrayList();
        indexArray.add("CMP_COMPANY_ID");
        indexes.put("CMP_0_PK", indexArray);
        indexList.add("CMP_0_PK");

        COMPANY_ID_DEFAULT_VALUE = -3;
        COMPANY_NAME_DEFAULT_VALUE = "";
        COMPANY_CODE_DEFAULT_VALUE = "";
        COMPANY_TYPE_DEFAULT_VALUE = "";
        DIRECTORY_DEFAULT_VALUE = "";
        COMPANY_URL_DEFAULT_VALUE = "";
    }

    public String getTableName()
    {
        return "tsec_cmp_company";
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

    /**
     * Returns the TYPE entry of the named index, or null for a name not in indexInfo; here only
     * CMP_0_PK exists, giving PRIMARY_KEY.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexCurr = (HashMap)indexInfo.get(indexName);
        if (null != indexCurr)
        {
            return (String)indexCurr.get("TYPE");
        }
        else
        {
            return null;
        }
    }

    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique. PRIMARY_KEY does not, so
     * isIndexUnique("CMP_0_PK") is false, and an unknown name yields a null type and so also
     * false.
     */
    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * Returns the shared list itself, so CMP_0_PK yields ["CMP_COMPANY_ID"]; an unknown name gives
     * null.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("DROP_STMT");
        }
        else
        {
            return null;
        }
    }

    public String getCreateSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("CREATE_STMT");
        }
        else
        {
            return null;
        }
    }

    public String getSynonymSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("SYNONYM_STMT");
        }
        else
        {
            return null;
        }
    }

    public String getIndexDropSql(String indexName)
    {
        HashMap indexCurr = (HashMap)indexInfo.get(indexName);
        if (null != indexCurr)
        {
            return (String)indexCurr.get("DROP_STMT");
        }
        else
        {
            return null;
        }
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap indexCurr = (HashMap)indexInfo.get(indexName);
        if (null != indexCurr)
        {
            return (String)indexCurr.get("CREATE_STMT");
        }
        else
        {
            return null;
        }
    }


    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Reads rows until next() returns false, converting each through processRecord and dropping
     * any null result, inside a perf-log iteration named RsProcessor::ReadingResultSet.
     */
    public Object process(AustinContext ctxt, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList arrayList = new ArrayList();
        int cnt = 0;

        ctxt.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            ++cnt;
            GenSecCmpCompany row = processRecord(ctxt, rs);
            if (row != null)
            {
                arrayList.add(row);
            }
        } // while over each row

        // With zero rows the list fits in the empty array, so toArray returns the shared
        // GenSecCmpCompany.EMPTY_ARRAY instance itself; otherwise it allocates a new array of that
        // type.
        Object[] ret = arrayList.toArray(_arrayTypeObj);
        ctxt.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return ret;
    } // end of helper process method

    /**
     * Columns are read by position 1 to 6, so every SELECT behind these queries has to return id,
     * name, code, type, directory and url in that order.
     */
    public static GenSecCmpCompany processRecord(AustinContext ctxt, ResultSet rs) throws AustinException, SQLException
    {
        int tempIntVal;
        String tempString;
        // getInt returns 0 for SQL NULL, so wasNull is checked only after a 0, and that check has
        // to come before the next getString, which changes what wasNull reports. For example, NULL
        // gives -3, a stored 0 stays 0, and 42 skips the wasNull call. A NULL string column
        // becomes the empty string.
        GenSecCmpCompany inst = new GenSecCmpCompany(
            ((tempIntVal = rs.getInt(1)) == 0) ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : tempIntVal) : tempIntVal,
            ((tempString = rs.getString(2)) == null) ? COMPANY_NAME_DEFAULT_VALUE : tempString,
            ((tempString = rs.getString(3)) == null) ? COMPANY_CODE_DEFAULT_VALUE : tempString,
            ((tempString = rs.getString(4)) == null) ? COMPANY_TYPE_DEFAULT_VALUE : tempString,
            ((tempString = rs.getString(5)) == null) ? DIRECTORY_DEFAULT_VALUE : tempString,
            ((tempString = rs.getString(6)) == null) ? COMPANY_URL_DEFAULT_VALUE : tempString
           );
        return inst;

    } // end of processRecord()

    /** Executes a dynamic query that returns a GenSecCmpCompany[] */
    public static GenSecCmpCompany[] execDynQuery(AustinContext ctxt, String clause) throws AustinException
    {
        // The clause is passed to newQuery unchanged and with no parameter arrays.
        IQuery query = ctxt.getDBContext().newQuery(clause);
        return (GenSecCmpCompany[]) query.execute(inst());
    }

    /**
     * The id goes in the int array, and the five strings go in the String array in column order. A
     * zero update count is raised as an AustinException with the same message, so a normal return
     * means at least one row was written.
     */
    public static int insert(AustinContext ctxt, GenSecCmpCompany row) throws AustinException
    {
        final String errMsg = "Failed to insert 'GenSecCmpCompany' object.";
        final GenSecCmpCompany currRow = row;
        int[] intInParameters =
            {
                currRow.getCompanyId(),
            };
        String[] stringInParameters =
            {
                currRow.getCompanyName(),
                currRow.getCompanyCode(),
                currRow.getCompanyType(),
                currRow.getDirectory(),
                currRow.getCompanyUrl(),
            };
        final int ret = ctxt.getDBContext().executeUpdate(QueryXML.GEN_SEC_CMP_COMPANY_INSERT, intInParameters, stringInParameters, errMsg);
        if (ret == 0)
        {
            throw new AustinException(errMsg);
        }

        return ret;

    } // end of insert


    /**
     * Both parameter arrays are null. The result is a zero-length array when the table is empty.
     */
    public static GenSecCmpCompany[] getAll(AustinContext ctxt) throws AustinException
    {
        int[] intInParameters = null;
        String[] stringInParameters = null;
        final String errMsg = "Failed to execute 'getAll' on 'GenSecCmpCompany'.";
        IQuery query = ctxt.getDBContext().newQuery(QueryXML.GEN_SEC_CMP_COMPANY_GETALL, intInParameters, stringInParameters);
        query.setErrMsg(errMsg);
        return (GenSecCmpCompany[]) query.execute(inst());
    }

    /**
     * Works like getAll with the GETALLORDERBYTYPENAME statement; the row order is whatever that
     * statement produces.
     */
    public static GenSecCmpCompany[] getAllOrderByTypeName(AustinContext ctxt) throws AustinException
    {
        int[] intInParameters = null;
        String[] stringInParameters = null;
        final String errMsg = "Failed to execute 'getAllOrderByTypeName' on 'GenSecCmpCompany'.";
        IQuery query = ctxt.getDBContext().newQuery(QueryXML.GEN_SEC_CMP_COMPANY_GETALLORDERBYTYPENAME, intInParameters, stringInParameters);
        query.setErrMsg(errMsg);
        return (GenSecCmpCompany[]) query.execute(inst());
    }

    /**
     * More than one row throws, one row is returned, and no row yields null, so callers need to
     * check for null.
     */
    public static GenSecCmpCompany getById(AustinContext ctxt, int companyId) throws AustinException
    {
        int[] intInParameters =
            {
                companyId,
            };
        String[] stringInParameters = null;
        final String errMsg = "Failed to execute 'getById' on 'GenSecCmpCompany'.";
        IQuery query = ctxt.getDBContext().newQuery(QueryXML.GEN_SEC_CMP_COMPANY_GETBYID, intInParameters, stringInParameters);
        query.setErrMsg(errMsg);
        GenSecCmpCompany[] ret = (GenSecCmpCompany[]) query.execute(inst());
        if (ret.length > 1)
        {
            throw new AustinException("Too many values returned by GenSecCmpCompany.getById(...).");
        }
        else if (ret.length == 1)
        {
            return ret[0];
        }
        else
        {
            return null;
        }
    }

    /**
     * Works like getById with the name in the String array. The CREATE statement puts no unique
     * constraint on cmp_company_name, so a shared name leads to the too-many exception rather than
     * to one chosen row.
     */
    public static GenSecCmpCompany getByName(AustinContext ctxt, String companyName) throws AustinException
    {
        int[] intInParameters = null;
        String[] stringInParameters =
            {
                companyName,
            };
        final String errMsg = "Failed to execute 'getByName' on 'GenSecCmpCompany'.";
        IQuery query = ctxt.getDBContext().newQuery(QueryXML.GEN_SEC_CMP_COMPANY_GETBYNAME, intInParameters, stringInParameters);
        query.setErrMsg(errMsg);
        GenSecCmpCompany[] ret = (GenSecCmpCompany[]) query.execute(inst());
        if (ret.length > 1)
        {
            throw new AustinException("Too many values returned by GenSecCmpCompany.getByName(...).");
        }
        else if (ret.length == 1)
        {
            return ret[0];
        }
        else
        {
            return null;
        }
    }

    /**
     * The same rule applies to cmp_company_code: duplicate codes are not blocked by the table, and
     * they make this method throw.
     */
    public static GenSecCmpCompany getByCode(AustinContext ctxt, String companyCode) throws AustinException
    {
        int[] intInParameters = null;
        String[] stringInParameters =
            {
                companyCode,
            };
        final String errMsg = "Failed to execute 'getByCode' on 'GenSecCmpCompany'.";
        IQuery query = ctxt.getDBContext().newQuery(QueryXML.GEN_SEC_CMP_COMPANY_GETBYCODE, intInParameters, stringInParameters);
        query.setErrMsg(errMsg);
        GenSecCmpCompany[] ret = (GenSecCmpCompany[]) query.execute(inst());
        if (ret.length > 1)
        {
            throw new AustinException("Too many values returned by GenSecCmpCompany.getByCode(...).");
        }
        else if (ret.length == 1)
        {
            return ret[0];
        }
        else
        {
            return null;
        }
    }
}
