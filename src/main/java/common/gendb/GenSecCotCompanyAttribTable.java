/*
 * Maps rows of tsec_cot_company_attrib to GenSecCotCompanyAttrib objects and runs the QueryXML
 * statements that insert, update, delete and read them by company and attribute name. The company
 * id is a long that always travels as text: processRecord parses it with Long.parseLong, and every
 * write or lookup turns it into a decimal string, with Long.MIN_VALUE sent as null. The static
 * block describes the three columns and the DDL, the shared instance from inst() converts result
 * sets through process, and single-row reads throw when more than one row matches.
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

public class GenSecCotCompanyAttribTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger =
        Logger.getLogger(GenSecCotCompanyAttribTable.class.getName());

    /**
     * No index is registered for this table, so these collections stay empty. As a result,
     * getIndexType and both index SQL getters return null, isIndexUnique returns false, and
     * getIndexColumns returns null.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    /**
     * Makes process return a GenSecCotCompanyAttrib[], which the query methods cast to; on zero
     * rows this same empty instance is returned.
     */
    private Object[] _arrayTypeObj = GenSecCotCompanyAttrib.EMPTY_ARRAY;
    private static GenSecCotCompanyAttribTable _inst = new GenSecCotCompanyAttribTable();

    /**
     * These are the NULL replacements used by processRecord: -1 for the id and empty strings for
     * the name and value.
     */
    public static long COMPANY_ID_DEFAULT_VALUE;
    public static String ATTRIB_NAME_DEFAULT_VALUE;
    public static String ATTRIB_VALUE_DEFAULT_VALUE;

    static
    {
        HashMap colInfo;

        colInfo = new HashMap();
        colInfo.put("NAME", "cot_company_id");
        colInfo.put("TYPE", "number");
        colInfo.put("LENGTH", "10, 0");
        tableColumns.add(colInfo);

        colInfo = new HashMap();
        colInfo.put("NAME", "cot_attrib_name");
        colInfo.put("TYPE", "varchar2");
        colInfo.put("LENGTH", "100");
        tableColumns.add(colInfo);

        colInfo = new HashMap();
        colInfo.put("NAME", "cot_attrib_value");
        colInfo.put("TYPE", "varchar2");
        colInfo.put("LENGTH", "3000");
        tableColumns.add(colInfo);

        tableInfo.put("DROP_STMT", "\n drop table tsec_cot_company_attrib cascade constraints;");
        // This CREATE statement declares no key and no NOT NULL column, so the same company and
        // attribute name can appear in several rows. The {0} token is left unreplaced by this
        // class.
        tableInfo.put("CREATE_STMT", "\n create table tsec_cot_company_attrib\n ( \n     cot_company_id                number(10, 0),\n     cot_attrib_name               varchar2(100),\n     cot_attrib_value              varchar2(3000)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym cot;\n create synonym cot for tsec_cot_company_attrib;\n \n ");

        COMPANY_ID_DEFAULT_VALUE = -1L;
        ATTRIB_NAME_DEFAULT_VALUE = "";
        ATTRIB_VALUE_DEFAULT_VALUE = "";
    }

    public String getTableName()
    {
        return "tsec_cot_company_attrib";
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

    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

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


    /**
     * Returns the single shared processor; it holds nothing that changes between calls.
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Each row goes through processRecord, null rows are dropped, and the list is copied into a
     * GenSecCotCompanyAttrib[].
     */
    public Object process(AustinContext ctxt, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList arrayList = new ArrayList();
        int cnt = 0;

        ctxt.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            ++cnt;
            GenSecCotCompanyAttrib row = processRecord(ctxt, rs);
            if (row != null)
            {
                arrayList.add(row);
            }
        } // while over each row

        Object[] ret = arrayList.toArray(_arrayTypeObj);
        ctxt.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return ret;
    } // end of helper process method

    /**
     * Column 1 is read as text and parsed, so "42" becomes 42L and NULL becomes -1. Any text that
     * Long.parseLong rejects throws NumberFormatException. NULL in columns 2 and 3 becomes the
     * empty string, and the constructor then applies its 100 and 3000 length checks.
     */
    public static GenSecCotCompanyAttrib processRecord(AustinContext ctxt, ResultSet rs) throws AustinException, SQLException
    {
        String tempString;
        GenSecCotCompanyAttrib inst = new GenSecCotCompanyAttrib(
            ((tempString = rs.getString(1)) == null) ? COMPANY_ID_DEFAULT_VALUE : Long.parseLong(tempString + ""),
            ((tempString = rs.getString(2)) == null) ? ATTRIB_NAME_DEFAULT_VALUE : tempString,
            ((tempString = rs.getString(3)) == null) ? ATTRIB_VALUE_DEFAULT_VALUE : tempString
           );
        return inst;

    } // end of processRecord()

    /** Executes a dynamic query that returns a GenSecCotCompanyAttrib[] */
    public static GenSecCotCompanyAttrib[] execDynQuery(AustinContext ctxt, String clause) throws AustinException
    {
        // The clause reaches newQuery unchanged, with no parameters.
        IQuery query = ctxt.getDBContext().newQuery(clause);
        return (GenSecCotCompanyAttrib[]) query.execute(inst());
    }

    /**
     * All three values go in the String array with the id first. An id of Long.MIN_VALUE is sent
     * as null and any other id as its decimal text, so 42 becomes "42". A zero update count
     * throws.
     */
    public static int insert(AustinContext ctxt, GenSecCotCompanyAttrib row) throws AustinException
    {
        final String errMsg = "Failed to insert 'GenSecCotCompanyAttrib' object.";
        final GenSecCotCompanyAttrib currRow = row;
        int[] intInParameters = null;
        String[] stringInParameters =
            {
                currRow.getCompanyId() == Long.MIN_VALUE ? null : (currRow.getCompanyId() + ""),
                currRow.getAttribName(),
                currRow.getAttribValue(),
            };
        final int ret = ctxt.getDBContext().executeUpdate(QueryXML.GEN_SEC_COT_COMPANY_ATTRIB_INSERT, intInParameters, stringInParameters, errMsg);
        if (ret == 0)
        {
            throw new AustinException(errMsg);
        }

        return ret;

    } // end of insert


    /**
     * Returns the delete count as it is; unlike insert and update, zero rows is a normal result
     * here and does not throw.
     */
    public static int delByCompany(AustinContext ctxt, long companyId) throws AustinException
    {
        int[] intInParameters = null;
        String[] stringInParameters =
            {
                companyId == Long.MIN_VALUE ? null : (companyId + ""),
            };
        final String errMsg = "Failed to execute 'delByCompany' on 'GenSecCotCompanyAttrib'.";
        return ctxt.getDBContext().executeUpdate(QueryXML.GEN_SEC_COT_COMPANY_ATTRIB_DELBYCOMPANY, intInParameters, stringInParameters, errMsg);
    }

    /**
     * Matches on both the company id and the attribute name. Since the table has no key, more than
     * one row can be removed, and the returned count shows how many.
     */
    public static int delByCompanyAttribName(AustinContext ctxt, long companyId, String attribName) throws AustinException
    {
        int[] intInParameters = null;
        String[] stringInParameters =
            {
                companyId == Long.MIN_VALUE ? null : (companyId + ""),
                attribName,
            };
        final String errMsg = "Failed to execute 'delByCompanyAttribName' on 'GenSecCotCompanyAttrib'.";
        return ctxt.getDBContext().executeUpdate(QueryXML.GEN_SEC_COT_COMPANY_ATTRIB_DELBYCOMPANYATTRIBNAME, intInParameters, stringInParameters, errMsg);
    }

    /**
     * Returns every attribute of the company, or a zero-length array when there are none.
     */
    public static GenSecCotCompanyAttrib[] getByCompany(AustinContext ctxt, long companyId) throws AustinException
    {
        int[] intInParameters = null;
        String[] stringInParameters =
            {
                companyId == Long.MIN_VALUE ? null : (companyId + ""),
            };
        final String errMsg = "Failed to execute 'getByCompany' on 'GenSecCotCompanyAttrib'.";
        IQuery query = ctxt.getDBContext().newQuery(QueryXML.GEN_SEC_COT_COMPANY_ATTRIB_GETBYCOMPANY, intInParameters, stringInParameters);
        query.setErrMsg(errMsg);
        return (GenSecCotCompanyAttrib[]) query.execute(inst());
    }

    /**
     * The table allows duplicate company and name pairs, so two matching rows make this method
     * throw; no match yields null.
     */
    public static GenSecCotCompanyAttrib getByCompanyAttribName(AustinContext ctxt, long companyId, String attribName) throws AustinException
    {
        int[] intInParameters = null;
        String[] stringInParameters =
            {
                companyId == Long.MIN_VALUE ? null : (companyId + ""),
                attribName,
            };
        final String errMsg = "Failed to execute 'getByCompanyAttribName' on 'GenSecCotCompanyAttrib'.";
        IQuery query = ctxt.getDBContext().newQuery(QueryXML.GEN_SEC_COT_COMPANY_ATTRIB_GETBYCOMPANYATTRIBNAME, intInParameters, stringInParameters);
        query.setErrMsg(errMsg);
        GenSecCotCompanyAttrib[] ret = (GenSecCotCompanyAttrib[]) query.execute(inst());
        if (ret.length > 1)
        {
            throw new AustinException("Too many values returned by GenSecCotCompanyAttrib.getByCompanyAttribName(...).");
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
     * The value comes first, followed by the id and the name, which differs from insert's order of
     * id, name, value; the UPDATE statement receives them in this order. A zero update count
     * throws, so a missing company and name pair is reported as an error rather than added.
     */
    public static int update(AustinContext ctxt, GenSecCotCompanyAttrib row) throws AustinException
    {
        int[] intInParameters = null;
        String[] stringInParameters =
            {
                row.getAttribValue(),
                row.getCompanyId() == Long.MIN_VALUE ? null : (row.getCompanyId() + ""),
                row.getAttribName(),
            };
        final String errMsg = "Failed to execute 'update' on 'GenSecCotCompanyAttrib'.";
        final int nRet = ctxt.getDBContext().executeUpdate(QueryXML.GEN_SEC_COT_COMPANY_ATTRIB_UPDATE, intInParameters, stringInParameters, errMsg);
        if (nRet == 0)
        {
            throw new AustinException(errMsg);
        }
        return nRet;
    }
}
