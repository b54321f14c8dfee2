/*
 * Describes the tsec_rsm_role_to_script_map table and reads and writes its rows, which link a
 * company id and role id to a script name. Static blocks build the column, DDL and index metadata,
 * and the IGenDBTable getters hand these out by reference. The static query methods pass int and
 * String parameters to the DB context. SELECT results go to the shared singleton's process method,
 * which calls processRecord for each row to turn columns 1 to 3 into GenSecRsmRoleToScriptMap
 * objects. insert treats zero affected rows as a failure, while the delete methods just return the
 * count.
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

public class GenSecRsmRoleToScriptMapTable implements IRsProcessor, IGenDBTable
{
    // ---------------------------------------- members -----------------------------------------

    private static Logger logger = Logger.getLogger(GenSecRsmRoleToScriptMapTable.class.getName());
    /**
     * Passed to toArray in process so the returned array's runtime type follows this array's type;
     * the casts to GenSecRsmRoleToScriptMap[] in execDynQuery and getByRoleId depend on that.
     */
    private Object[] _arrayTypeObj = GenSecRsmRoleToScriptMap.EMPTY_ARRAY;
    /**
     * Single shared processor returned by inst(). It can be reused because process keeps its row
     * list in a local variable rather than in a field.
     */
    private static GenSecRsmRoleToScriptMapTable _inst = new GenSecRsmRoleToScriptMapTable();

    // ---------------------------------------- constants ---------------------------------------

    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * Like the company id default above, these are not final and processRecord reads them at call
     * time, so changing one changes what SQL NULL maps to for every later row.
     */
    public static int ROLE_ID_DEFAULT_VALUE = -1;
    public static String SCRIPT_NAME_DEFAULT_VALUE = "";


    // columns
    public static ArrayList/*<java.util.HashMap>*/ tableColumns = new ArrayList/*<java.util.HashMap>*/();
    // keys: NAME, TYPE, LENGTH

    static
    {
        HashMap column = null;
        // Each column is a map with NAME, TYPE and LENGTH keys, added in table order: company id,
        // role id, script name. This is also the 1-based position order in which processRecord
        // reads them.
        column = new HashMap();
        column.put("NAME", "rsm_company_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "rsm_role_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        column = new HashMap();
        column.put("NAME", "rsm_script_name");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "500");
        tableColumns.add(column);
    }    // tableColumns

    // ddl statements
    public static HashMap/*<String, String>*/ tableInfo = new HashMap/*<String, String>*/();
    // static block - start
    static
    {
        tableInfo.put("DROP_STMT", "\n drop table tsec_rsm_role_to_script_map cascade constraints;");
        // The {0} after the column list is left unfilled; getCreateSql returns the text as is, so
        // a caller must substitute it before running the statement.
        tableInfo.put("CREATE_STMT", "\n create table tsec_rsm_role_to_script_map\n " + "( \n " + "    rsm_company_id                number(9, 0),\n " + "    rsm_role_id                   number(9, 0),\n " + "    rsm_script_name               varchar2(500)\n " + ") {0};\n " + " \n ");
        // Drops the rsm synonym before creating it again, so running this replaces any earlier
        // synonym of that name.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym rsm;\n create synonym rsm for tsec_rsm_role_to_script_map;\n " + " \n ");
    }
    // static block - end

    // indexes
    public static HashMap/*<String, java.util.ArrayList[String]>*/ indexes = new HashMap/*<String, java.util.ArrayList[String]>*/();
    // static block - start
    static
    {
        // Column names here are upper case, unlike tableColumns and the DDL. The order is role id,
        // script name, company id, matching the index CREATE_STMT below.
        ArrayList indexColumns = new ArrayList();
        indexColumns.add("RSM_ROLE_ID");
        indexColumns.add("RSM_SCRIPT_NAME");
        indexColumns.add("RSM_COMPANY_ID");
        indexes.put("ISEC_RSM_0", indexColumns);
    }
    // static block - end

    public static ArrayList/*<java.lang.String>*/ indexList = new ArrayList/*<java.lang.String>*/();
    // static block - start
    static
    {
        // indexList, indexes and indexInfo must all use the same key, because getIndexColumns,
        // getIndexType and the index SQL getters look the name up in a case-sensitive HashMap;
        // asking for isec_rsm_0 returns null.
        indexList.add("ISEC_RSM_0");
    }
    // static block - end

    // index info
    public static HashMap/*<String, java.util.HashMap<String, String>>*/ indexInfo = new HashMap/*<String, java.util.HashMap<String, String>>*/();
    // static block - start
    static
    {
        HashMap indexDetailHash = null;
        indexDetailHash = new HashMap();
        indexDetailHash.put("DROP_STMT", "drop index isec_rsm_0;");
        // getIndexType reads TYPE, and NON_UNIQUE_INDEX makes isIndexUnique return false for this
        // index.
        indexDetailHash.put("TYPE", "NON_UNIQUE_INDEX");
        indexDetailHash.put("CREATE_STMT", "create index isec_rsm_0 on tsec_rsm_role_to_script_map (\n " + "        rsm_role_id,\n " + "        rsm_script_name,\n " + "        rsm_company_id\n " + ")\n {0};");
        indexInfo.put("ISEC_RSM_0", indexDetailHash);
    }
    // static block - end


    public GenSecRsmRoleToScriptMapTable()
    {
    }


    public String getTableName()
    {
        return "tsec_rsm_role_to_script_map";
    }


    /**
     * Returns the shared static list itself, so a caller that adds or removes entries changes it
     * for every other user of this table.
     */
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

        String indexType = null;
        // Stays null when the name is not a key of indexInfo.
        HashMap indexDetailHash = (HashMap) indexInfo.get(indexName);
        if (null != indexDetailHash)
        {
            indexType = (String) indexDetailHash.get("TYPE");

        }
        return indexType;
    }


    public boolean isIndexUnique(String indexName)
    {
        String indexType = getIndexType(indexName);
        // Only these two TYPE values count as unique. ISEC_RSM_0 (NON_UNIQUE_INDEX) gives false,
        // and so does an unknown name, whose type is null.
        return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }


    public ArrayList getIndexColumns(String indexName)
    {
        // Goes through getIndexes rather than the field, so an override of getIndexes also changes
        // this result.
        return (ArrayList) getIndexes().get(indexName);
    }


    public String getDropSql()
    {

        String dropSql = null;
        if (null != tableInfo)
        {
            dropSql = (String) tableInfo.get("DROP_STMT");
        }

        return dropSql;
    }


    public String getCreateSql()
    {

        String createSql = null;
        if (null != tableInfo)
        {
            createSql = (String) tableInfo.get("CREATE_STMT");
        }

        return createSql;
    }


    public String getSynonymSql()
    {

        String synonymSql = null;
        if (null != tableInfo)
        {
            synonymSql = (String) tableInfo.get("SYNONYM_STMT");
        }

        return synonymSql;
    }


    public String getIndexDropSql(String indexName)
    {

        String indexDropSql = null;
        HashMap indexDetailHash = (HashMap) indexInfo.get(indexName);
        if (null != indexDetailHash)
        {
            indexDropSql = (String) indexDetailHash.get("DROP_STMT");
        }
        return indexDropSql;
    }


    public String getIndexCreateSql(String indexName)
    {

        String indexCreateSql = null;
        HashMap indexDetailHash = (HashMap) indexInfo.get(indexName);
        if (null != indexDetailHash)
        {
            indexCreateSql = (String) indexDetailHash.get("CREATE_STMT");
        }
        return indexCreateSql;
    }


    /**
     * Returns the singleton typed as IRsProcessor, which the query methods pass to IQuery.execute.
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }


     public Object process(AustinContext context, ResultSet resultSet) throws AustinException, SQLException
    {
        ArrayList records = new ArrayList();
        int count = 0;
        // The begin and end calls use the same label so that they pair up, and together they
        // bracket the row loop and the array build.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while(resultSet.next())
        {

            count++;
            GenSecRsmRoleToScriptMap record = processRecord(context, resultSet);
            if(record != null)
            {

                records.add(record);
            }
        }
        // Copies the collected records into an array typed like _arrayTypeObj.
        Object[] returnArr = records.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return returnArr;
    }

     public static GenSecRsmRoleToScriptMap processRecord(AustinContext context, ResultSet resultSet) throws AustinException, SQLException
    {
        // SQL NULL columns fall back to the default values
        int tempCompanyId = 0;
        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A stored
        // 0 stays 0, while NULL becomes COMPANY_ID_DEFAULT_VALUE (-1).
        int tempCompanyId$0 = resultSet.getInt(1);
        if(tempCompanyId$0 == 0)
        {

            if(resultSet.wasNull())
            {
                tempCompanyId = COMPANY_ID_DEFAULT_VALUE;
            } else
            {
                tempCompanyId = tempCompanyId$0;
            }
        } else
        {
            tempCompanyId = tempCompanyId$0;
        }
        int tempRoleId = 0;
        // Same NULL test for the role id in column 2.
        int tempRoleId$1 = resultSet.getInt(2);
        if(tempRoleId$1 == 0)
        {
            if(resultSet.wasNull())
            {
                tempRoleId = ROLE_ID_DEFAULT_VALUE;
            } else
            {
                tempRoleId = tempRoleId$1;
            }
        } else
        {
            tempRoleId = tempRoleId$1;
        }
        String tempScriptName = null;
        // getString returns null for SQL NULL, so a plain null check is enough here; NULL becomes
        // SCRIPT_NAME_DEFAULT_VALUE.
        String tempScriptName$2 = resultSet.getString(3);
        if(tempScriptName$2 == null)
        {
            tempScriptName = SCRIPT_NAME_DEFAULT_VALUE;
        } else
        {
            tempScriptName = tempScriptName$2;
        }
        GenSecRsmRoleToScriptMap newRowObj = new GenSecRsmRoleToScriptMap(tempCompanyId, tempRoleId, tempScriptName);




        return newRowObj;
    }

    public static GenSecRsmRoleToScriptMap[] execDynQuery(AustinContext context, String query) throws AustinException
    {
        // Runs caller-supplied SQL text with no bound parameters. Its select list must put company
        // id, role id and script name in positions 1 to 3, because that is how processRecord reads
        // them.
        IQuery q = context.getDBContext().newQuery(query);
        return (GenSecRsmRoleToScriptMap[]) q.execute(inst());
    }

    public static int insert(AustinContext context, GenSecRsmRoleToScriptMap objIn) throws AustinException
    {
        GenSecRsmRoleToScriptMap obj = objIn;

        // Int parameters go in idArr and String parameters in a separate array, companyId then
        // roleId, then scriptName.
        int[] idArr = new int[2];
        String errMsg = "Failed to insert 'GenSecRsmRoleToScriptMap' object.";
        String[] nullArray = null;

        int paramIdx = 0;
        int intParam;
        String strParam;

        // A null objIn fails here with a NullPointerException before any database call.
        intParam = obj.getCompanyId();
        idArr[paramIdx++] = intParam;    // companyId
        intParam = obj.getRoleId();
        idArr[paramIdx++] = intParam;    // roleId

        strParam = obj.getScriptName();
        nullArray = new String[]{
                strParam
        };

        int modifiedCount = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_RSM_ROLE_TO_SCRIPT_MAP_INSERT, idArr, nullArray, errMsg);

        // Zero affected rows counts as a failed insert and is thrown with the same message that
        // was passed to executeUpdate.
        if (modifiedCount == 0)
        {
            throw new AustinException(errMsg);
        }
        return modifiedCount;
    }


    public static GenSecRsmRoleToScriptMap[] getByRoleId(AustinContext context, int companyId, int roleId) throws AustinException
    {
        final int[] idArr = new int[]{
                companyId,
                roleId
        };

        // No String parameters are bound, so the string array is null.
        final String[] nullArray = null;

        String errMsg = "Failed to execute 'getByRoleId' on 'GenSecRsmRoleToScriptMap'.";
        IQuery q = context.getDBContext().newQuery(QueryXML.GEN_SEC_RSM_ROLE_TO_SCRIPT_MAP_GETBYROLEID, idArr, nullArray);
        q.setErrMsg(errMsg);
        return (GenSecRsmRoleToScriptMap[]) q.execute(inst());
    }


    public static int delByRoleId(AustinContext context, int companyId, int roleId) throws AustinException
    {
        final int[] idArr = new int[]{
                companyId,
                roleId
        };

        String errMsg = "Failed to execute 'delByRoleId' on 'GenSecRsmRoleToScriptMap'.";
        // Returns the number of rows deleted; unlike insert, zero is a normal result here and not
        // an error.
        return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_RSM_ROLE_TO_SCRIPT_MAP_DELBYROLEID, idArr, null, errMsg);
    }

    public static int delByScriptName(AustinContext context, int companyId, String scriptName) throws AustinException
    {
        final int[] idArr = new int[]{
                companyId
        };

        // scriptName goes in the String array while companyId goes in the int array.
        final String[] nullArray = new String[]{
                scriptName
        };
        
        String errMsg = "Failed to execute 'delByScriptName' on 'GenSecRsmRoleToScriptMap'.";
        return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_RSM_ROLE_TO_SCRIPT_MAP_DELBYSCRIPTNAME, idArr, nullArray, errMsg);
    }

}
