/*
 * Maps rows of the tctg_dsd_data_source_details table to GenCtgDsdDataSourceDetails objects and
 * holds that table's schema as static maps, filled once by the static initializer: column
 * descriptions, drop, create and synonym DDL, and one non-unique index. Each query method puts its
 * int and String parameters into arrays and runs a named QueryXML statement through the context's
 * DB context. Read queries pass the shared instance from inst() as the result-set processor; its
 * process method walks the rows and calls processRecord for each one. Write methods return the
 * update count, and update and insert throw AustinException when that count is zero.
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

public class GenCtgDsdDataSourceDetailsTable
    implements IRsProcessor, IGenDBTable
{
    /**
     * Maps an index name to its ordered list of upper-case column names; HashMap keys are
     * case-sensitive, so lookups must use the same upper-case name stored in indexList.
     */
    public static java.util.HashMap indexes =
        new java.util.HashMap();

    public static java.util.ArrayList indexList =
        new java.util.ArrayList();

    /**
     * One map per column with NAME, TYPE and LENGTH strings, listed in the same order as the
     * columns of the create statement.
     */
    public static java.util.ArrayList tableColumns =
        new java.util.ArrayList();

    /**
     * Table-level DDL keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT.
     */
    public static java.util.HashMap tableInfo =
        new java.util.HashMap();

    /**
     * Per-index map holding TYPE, DROP_STMT and CREATE_STMT, keyed by the same upper-case index
     * name as indexes.
     */
    public static java.util.HashMap indexInfo =
        new java.util.HashMap();

    private static Logger logger =
        Logger.getLogger(GenCtgDsdDataSourceDetailsTable.class.getName());

    public String getTableName()
    {
        return "tctg_dsd_data_source_details";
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
     * Returns null for an unknown index name, because indexInfo then has no map to read.
     */
    public String getIndexType(String index)
    {
        HashMap indexMap = (HashMap) indexInfo.get(index);
        
        if (null != indexMap)
        {
            return (String) indexMap.get("TYPE");
        }

        return null;
    }

    /**
     * An unknown index gives a null type and so false; ICTG_DSD_0 is stored as NON_UNIQUE_INDEX
     * and also gives false.
     */
    public boolean isIndexUnique(String index)
    {
        String indexType = getIndexType(index);

        return "UNIQUE_INDEX".equals(indexType) ||
               "UNIQUE_KEY".equals(indexType);
    }

    /**
     * Returns the stored list itself, so changes made by a caller alter the shared static list; an
     * unknown name gives null.
     */
    public ArrayList getIndexColumns(String index)
    {
        return (ArrayList) getIndexes().get(index);
    }

    public String getDropSql()
    {
        if (null != tableInfo)
        {
            return (String) tableInfo.get("DROP_STMT");
        }

        return null;
    }

    /**
     * The returned statement ends with a {0} placeholder after the column list, which this class
     * does not fill in.
     */
    public String getCreateSql()
    {
        if (null != tableInfo)
        {
            return (String) tableInfo.get("CREATE_STMT");
        }

        return null;
    }

    public String getSynonymSql()
    {
        if (null != tableInfo)
        {
            return (String) tableInfo.get("SYNONYM_STMT");
        }

        return null;
    }

    public String getIndexDropSql(String index)
    {
        HashMap indexMap = (HashMap) indexInfo.get(index);

        if (null != indexMap)
        {
            return (String) indexMap.get("DROP_STMT");
        }

        return null;
    }

    public String getIndexCreateSql(String index)
    {
        HashMap indexMap = (HashMap) indexInfo.get(index);

        if (null != indexMap)
        {
            return (String) indexMap.get("CREATE_STMT");
        }

        return null;
    }

    /**
     * Zero-length typed array passed to ArrayList.toArray in process, so the result takes this
     * array's component type; the casts to GenCtgDsdDataSourceDetails[] in the query methods rely
     * on that.
     */
    private Object [] _arrayTypeObj =
        GenCtgDsdDataSourceDetails.EMPTY_ARRAY;

    /**
     * processRecord substitutes these when the matching column is SQL NULL; they are public and
     * not final, so changing one affects every later read.
     */
    public static int DATASOURCE_ID_DEFAULT_VALUE
         = -1;
    public static int COMPANY_ID_DEFAULT_VALUE
         = -1;
    public static String NAME_DEFAULT_VALUE
         = "";
    public static String VALUE_DEFAULT_VALUE
         = "";

    /**
     * Single processor returned by inst(); process keeps its rows in local variables, so this one
     * instance serves every query.
     */
    private static GenCtgDsdDataSourceDetailsTable _inst =
        new GenCtgDsdDataSourceDetailsTable();

    /**
     * Reads rows until rs.next() returns false, inside a perf-log iteration named
     * RsProcessor::ReadingResultSet; an empty result set gives a zero-length array, not null.
     */
    public Object process(AustinContext context, ResultSet rs)
    throws AustinException, SQLException
    {
        ArrayList arraylist = new ArrayList();
        int iLoopCount = 0;

        context.getPerfLog().beginIteration(
            "RsProcessor::ReadingResultSet");

        while(rs.next())
        {
            iLoopCount++;

            GenCtgDsdDataSourceDetails item =
                processRecord(context, rs);
            if (null != item)
            {
                arraylist.add(item);
            }
        }

        Object [] array = arraylist.toArray(_arrayTypeObj);

        context.getPerfLog().endIteration(
            "RsProcessor::ReadingResultSet");

        return array;
    }

    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Reads columns by position (1 datasource id, 2 company id, 3 name, 4 value), so the selecting
     * query must return them in that order. getInt returns 0 for SQL NULL, so wasNull is checked
     * only when 0 comes back: a NULL id becomes -1, while a stored 0 stays 0. getString returns
     * null for SQL NULL, and that becomes an empty string.
     */
    static public GenCtgDsdDataSourceDetails
        processRecord(AustinContext context, java.sql.ResultSet rs)
        throws AustinException, java.sql.SQLException
    {
        int datasource_id_Value;
        int company_id_Value;
        String name_Value;
        String value_Value;

        // SQL NULL columns fall back to the default values
        GenCtgDsdDataSourceDetails rv =
            new GenCtgDsdDataSourceDetails
                (
                    /*int datasourceId*/
                    (
                    (datasource_id_Value =
                              rs.getInt(1)) == 0
                          ? rs.wasNull()
                              ? DATASOURCE_ID_DEFAULT_VALUE
                              : datasource_id_Value
                          : datasource_id_Value
                    ),
                    /*int companyId*/
                    (
                    (company_id_Value =
                              rs.getInt(2)) == 0
                          ? rs.wasNull()
                              ? COMPANY_ID_DEFAULT_VALUE
                              : company_id_Value
                          : company_id_Value
                    ),
                    /*String name*/
                    (
                    (name_Value = 
                              rs.getString(3)) == null
                          ? NAME_DEFAULT_VALUE
                          : name_Value
                    ),
                    /*String value*/
                    (
                    (value_Value = 
                              rs.getString(4)) == null
                          ? VALUE_DEFAULT_VALUE
                          : value_Value
                    )

                );

        return rv;
    }

    /**
     * Runs query text supplied by the caller, with no parameter arrays, and turns the rows into
     * objects through the same processor; its select list must match processRecord's column
     * positions.
     */
    static public GenCtgDsdDataSourceDetails[] execDynQuery(AustinContext context, String query)
        throws AustinException
    {
        return (GenCtgDsdDataSourceDetails[]) context.getDBContext()
            .newQuery(query).execute(inst());
    }

    static {
        // Runs once when the class is initialized; lengths are stored as strings that match the
        // number(9) and varchar2 sizes in the create statement.
        HashMap column;

        column = new HashMap();
        column.put("NAME", "dsd_datasource_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "dsd_company_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "dsd_name");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "50");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "dsd_value");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "2000");
        tableColumns.add(column);

        tableInfo.put("DROP_STMT", "\n drop table tctg_dsd_data_source_details cascade constraints;");

        tableInfo.put("CREATE_STMT", "\n create table tctg_dsd_data_source_details\n ( \n     dsd_datasource_id             number(9),\n     dsd_company_id                number(9),\n     dsd_name                      varchar2(50),\n     dsd_value                     varchar2(2000)\n ) {0};\n \n ");

        // The synonym script drops the dsd synonym and then recreates it, so it holds two
        // statements.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym dsd;\n create synonym dsd for tctg_dsd_data_source_details;\n \n ");

        ArrayList contents;
        HashMap index;

        contents = new ArrayList();
        index = new HashMap();

        // Same column order as the create index statement: datasource id, name, company id.
        contents.add("DSD_DATASOURCE_ID");
        contents.add("DSD_NAME");
        contents.add("DSD_COMPANY_ID");

        indexes.put("ICTG_DSD_0", contents);
        indexList.add("ICTG_DSD_0");

        index.put("TYPE", "NON_UNIQUE_INDEX");
        index.put("DROP_STMT", "drop index ictg_dsd_0;");
        index.put("CREATE_STMT", "create index ictg_dsd_0 on tctg_dsd_data_source_details (\n         dsd_datasource_id,\n         dsd_name,\n         dsd_company_id\n )\n {0};");
        indexInfo.put("ICTG_DSD_0", index);
    }

    /**
     * Returns the count from executeUpdate unchanged; unlike update and insert, deleting zero rows
     * is not treated as an error.
     */
    public static
    int delByDatasource
        (AustinContext context
         , int dsdDatasourceId_Filter
        )
        throws AustinException
    {
        int[] iParams = new int[1];
        iParams[0] = dsdDatasourceId_Filter;

        String[] strParams = null;

        String errMsg =
            "Failed to execute 'delByDatasource' on 'GenCtgDsdDataSourceDetails'.";

        return context.getDBContext()
            .executeUpdate
                ( QueryXML.GEN_CTG_DSD_DATA_SOURCE_DETAILS_DELBYDATASOURCE,
                  iParams,
                  strParams,
                  errMsg
                );
    }

    /**
     * Binds only the datasource id as an int, plus value and name as strings in that order, the
     * reverse of insert; company id is not passed. Zero affected rows throw AustinException
     * carrying errMsg.
     */
    public static
    int update
        (AustinContext context
         , GenCtgDsdDataSourceDetails your_object
        )
        throws AustinException
    {
        int[] iParams = new int[1];
        iParams[0] = your_object.getDatasourceId();

        String[] strParams = new String[2];
        /*column DSD_VALUE*/
        strParams[0] = your_object.getValue();
        /*column DSD_NAME*/
        strParams[1] = your_object.getName();

        String errMsg =
            "Failed to execute 'update' on 'GenCtgDsdDataSourceDetails'.";

        int rowsRet = context.getDBContext()
            .executeUpdate
                ( QueryXML.GEN_CTG_DSD_DATA_SOURCE_DETAILS_UPDATE,
                  iParams,
                  strParams,
                  errMsg
                );

        if (0 == rowsRet)
        {
            throw new AustinException(errMsg);
        }

        return rowsRet;
    }

    /**
     * Returns every matching row, possibly as a zero-length array; the error text is set on the
     * query before it runs instead of being passed to execute.
     */
    public static
    GenCtgDsdDataSourceDetails[] getByDatasource
        (AustinContext context
         , int dsdDatasourceId_Filter
        )
        throws AustinException
    {
        int[] iParams = new int[1];
        iParams[0] = dsdDatasourceId_Filter;

        String[] strParams = null;

        String errMsg =
            "Failed to execute 'getByDatasource' on 'GenCtgDsdDataSourceDetails'.";

        IQuery q = context.getDBContext()
            .newQuery
                ( QueryXML.GEN_CTG_DSD_DATA_SOURCE_DETAILS_GETBYDATASOURCE,
                  iParams,
                  strParams
                );
        q.setErrMsg(errMsg);

        GenCtgDsdDataSourceDetails[] rows =
            (GenCtgDsdDataSourceDetails[]) q.execute(inst());

        return (GenCtgDsdDataSourceDetails[]) rows;
    }

    /**
     * Binds both ints (datasource id, company id) and both strings (name, value); a row count of
     * zero is turned into AustinException.
     */
    public static
    int insert
        (AustinContext context
         , GenCtgDsdDataSourceDetails your_object
        )
        throws AustinException
    {
        GenCtgDsdDataSourceDetails o = your_object;

        final String errMsg =
            "Failed to insert 'GenCtgDsdDataSourceDetails' object.";

        int[] iParams = new int[2];
        /*column DSD_DATASOURCE_ID*/
        iParams[0] = o.getDatasourceId();
        /*column DSD_COMPANY_ID*/
        iParams[1] = o.getCompanyId();

        String[] strParams = new String[2];
        /*column DSD_NAME*/
        strParams[0] = o.getName();
        /*column DSD_VALUE*/
        strParams[1] = o.getValue();

        int rowsRet = 0;

        rowsRet = context.getDBContext()
                .executeUpdate
                    ( QueryXML.GEN_CTG_DSD_DATA_SOURCE_DETAILS_INSERT,
                      iParams,
                      strParams,
                      errMsg
                    );
        if (0 == rowsRet)
        {
            throw new AustinException(errMsg);
        }

        return rowsRet;
    }

    /**
     * Expects at most one row for this datasource id and name: two or more rows throw
     * AustinException, one row is returned, and none gives null. The DDL here puts no unique
     * constraint on this pair, so duplicate rows reach this check.
     */
    public static 
    GenCtgDsdDataSourceDetails getByNameDatasource
        (AustinContext context 
         , int dsdDatasourceId_Filter
         , String dsdName_Filter
        )
        throws AustinException
    {
        int[] iParams = new int[1];
        iParams[0] = dsdDatasourceId_Filter;

        String[] strParams = new String[1];
        strParams[0] = dsdName_Filter;

        String errMsg =
            "Failed to execute 'getByNameDatasource' on 'GenCtgDsdDataSourceDetails'.";

        IQuery q = context.getDBContext()
            .newQuery
                ( QueryXML.GEN_CTG_DSD_DATA_SOURCE_DETAILS_GETBYNAMEDATASOURCE, 
                  iParams,
                  strParams
                );
        q.setErrMsg(errMsg);

        GenCtgDsdDataSourceDetails[] rows =
            (GenCtgDsdDataSourceDetails[]) q.execute(inst());
 
        if (rows.length > 1)
        {
            throw new AustinException
                ("Too many values returned by " +
                 "GenCtgDsdDataSourceDetails.getByNameDatasource(...).");
        }

        if (rows.length == 1)
        {
            return rows[0];
        }

        return null;
    }
}
