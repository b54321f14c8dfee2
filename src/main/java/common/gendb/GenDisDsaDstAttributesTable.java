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
 * This class contains information that describes the table 'tdis_dsa_dst_attributes', its columns and indexes.
 */
public class GenDisDsaDstAttributesTable implements IRsProcessor, IGenDBTable
{
    /**
     * Output logger.
     */
    private static Logger logger = Logger.getLogger(GenDisDsaDstAttributesTable.class.getName());
    
    /**
     * HashMap containing indexes on the table. The key is the name of the index,
     * the value is a list containing names of the columns that the index is built on.
     */
    public static HashMap indexes = new HashMap();
    
    /**
     * ArrayList of the names of indexes on the table.
     */
    public static ArrayList indexList = new ArrayList();

    /**
     * ArrayList containing descriptions of the columns in the table.
     */
    public static ArrayList tableColumns = new ArrayList();
    
    /**
     * HashMap containing information on table
     */
    public static HashMap tableInfo = new HashMap();
    
    /**
     * HashMap containing information on indexes
     */
    public static HashMap indexInfo = new HashMap();
    
    /**
     * Typed target for toArray in process(), so the returned Object[] has the runtime type
     * GenDisDsaDstAttributes[] and the casts in execDynQuery, getByDistributionId and getById
     * succeed. Passing a plain Object[0] would make those casts throw ClassCastException.
     */
    private Object[] _arrayTypeObj = GenDisDsaDstAttributes.EMPTY_ARRAY;
    
    /**
     * Runs once when the class loads, before any instance exists. Column order here matches the
     * column positions 1 to 4 read in processRecord.
     */
    static 
    {
        /* Process Column information */
        HashMap colDetailMap = null;

        colDetailMap = new HashMap();
        colDetailMap.put("NAME", "dsa_company_id");
        colDetailMap.put("TYPE", "number");
        colDetailMap.put("LENGTH", "9");
        tableColumns.add(colDetailMap);

        colDetailMap = new HashMap();
        colDetailMap.put("NAME", "dsa_distribution_id");
        colDetailMap.put("TYPE", "number");
        colDetailMap.put("LENGTH", "9");
        tableColumns.add(colDetailMap);

        colDetailMap = new HashMap();
        colDetailMap.put("NAME", "dsa_node_id");
        colDetailMap.put("TYPE", "number");
        // Written as "9, 0" rather than "9", matching number(9, 0) in CREATE_STMT. Code that
        // parses LENGTH as a single integer must allow for the comma.
        colDetailMap.put("LENGTH", "9, 0");
        tableColumns.add(colDetailMap);

        colDetailMap = new HashMap();
        colDetailMap.put("NAME", "dsa_value");
        colDetailMap.put("TYPE", "varchar2");
        colDetailMap.put("LENGTH", "3000");
        tableColumns.add(colDetailMap);

        /* Table details */
        tableInfo.put("DROP_STMT", "\n drop table tdis_dsa_dst_attributes cascade constraints;");
            
        // The {0} placeholder is left for a caller to fill, for example with storage clauses, in
        // the style of MessageFormat. It must stay in the string even when nothing is substituted.
        tableInfo.put("CREATE_STMT", "\n create table tdis_dsa_dst_attributes\n ( \n     dsa_company_id                number(9),\n     dsa_distribution_id           number(9),\n     dsa_node_id                   number(9, 0),\n     dsa_value                     varchar2(3000)\n ) {0};\n \n ");

        // Drops the synonym before recreating it. On a fresh schema the drop fails because the
        // synonym does not yet exist.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym dsa;\n create synonym dsa for tdis_dsa_dst_attributes;\n \n ");

        /* Index details */
        ArrayList indoDetailArr = null;
        HashMap indexDetailMap = null;

        indoDetailArr = new ArrayList();
        indexDetailMap = new HashMap();
        // Column names are upper case here while the CREATE_STMT uses lower case. Lookups by index
        // name in indexes, indexList and indexInfo must all use the same "IDIS_DSA_0" key.
        indoDetailArr.add("DSA_DISTRIBUTION_ID");
        indoDetailArr.add("DSA_NODE_ID");

        // The same index name has to be entered in indexes, indexList and indexInfo. If it is left
        // out of any one of them, the lookups below return null for it.
        indexes.put("IDIS_DSA_0", indoDetailArr);
        indexList.add("IDIS_DSA_0");
        // NON_UNIQUE_INDEX, so isIndexUnique returns false for this index. Nothing at the table
        // level prevents duplicate (distribution, node) rows.
        indexDetailMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexDetailMap.put("DROP_STMT", "drop index idis_dsa_0;");
        indexDetailMap.put("CREATE_STMT", "create index idis_dsa_0 on tdis_dsa_dst_attributes (\n         dsa_distribution_id,\n         dsa_node_id\n )\n {0};");
        indexInfo.put("IDIS_DSA_0", indexDetailMap);
    }
    
    /**
     * Returns the name of the table 'tdis_dsa_dst_attributes'.
     * @return the table name.
     */
    public String getTableName()
    {
        return "tdis_dsa_dst_attributes";
    }

    /**
     * Returns the list of columns in the table 'tdis_dsa_dst_attributes'.
     * @return a list of the columns in the table.
     */
    public ArrayList getColumns()
    {
        return tableColumns;
    }
    
    /**
     * Returns the definitions of the indexes in the table 'tdis_dsa_dst_attributes'. The indexes
     * are returned as a HashMap. The key is the name of the index, the value
     * is a list of the column names that are part of the index.
     * @return a map of the indexes in the table.
     */
    public HashMap getIndexes()
    {
        return indexes;
    }

    /**
     * Returns the list of indexes in the table 'tdis_dsa_dst_attributes'.
     * @return a list of the indexes in the table.
     */
    public ArrayList getIndexList()
    {
        return indexList;
    }

    /**
     * Gets the type of the index.
     * @param indexName the name of the index
     * @return the index type
     */
    public String getIndexType(String indexName)
    {
        // Returns null when the name is not a known index.
        String indexType = null;

        HashMap indexDetailMap = (HashMap)indexInfo.get(indexName);
        if (null != indexDetailMap)
        {
            indexType = (String)indexDetailMap.get("TYPE");
        }

        return(indexType);
    }

    /**
     * Indicates if an index is unique or not.
     * @param indexName the name of the index
     * @return true if the index is unique, false otherwise
     */
    public boolean isIndexUnique(String indexName)
    {
        boolean isUnique = false;

        // An unknown index name gives a null type, which counts as not unique.
        String indexType = getIndexType(indexName);
        if ("UNIQUE_INDEX".equals(indexType) || 
            "UNIQUE_KEY".equals(indexType))
        {
            isUnique = true;
        }

        return(isUnique);
    }

    /**
     * Gets the columns that make up an index.
     * @param indexName the name of the index
     * @return the list of column names for the index
     */
    public ArrayList getIndexColumns(String indexName)
    {
        // Returns null for an unknown name. The returned list is the shared static one, so
        // changing it changes what every caller sees.
        return (ArrayList)getIndexes().get(indexName);
    }

    /**
     * Gets the SQL statement to drop a table
     * @return the drop SQL statement
     */
    public String getDropSql()
    {
        // tableInfo is initialised in its declaration and never reassigned here, so in practice
        // the null branch is not reached. A missing key still yields null.
        if (null != tableInfo)
        {
            return (String)tableInfo.get("DROP_STMT");
        }
        else
        {
            return null;
        }
    }

    /**
     * Gets the SQL statement to create a table
     * @return the create SQL statement
     */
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

    /**
     * Gets the SQL statement to create a synonym
     * @return the synonym SQL statement
     */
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
    
    /**
     * Gets the SQL statement to drop an index
     * @return the drop SQL statement
     */
    public String getIndexDropSql(String indexName)
    {
        String dropSql = null;

        HashMap indexDetailMap = (HashMap)indexInfo.get(indexName);
        if (null != indexDetailMap)
        {
            dropSql = (String)indexDetailMap.get("DROP_STMT");
        }

        return(dropSql);
    }

    /**
     * Gets the SQL statement to create an index
     * @return the create SQL statement
     */
    public String getIndexCreateSql(String indexName)
    {
        String createSql = null;

        HashMap indexDetailMap = (HashMap)indexInfo.get(indexName);
        if (null != indexDetailMap)
        {
            createSql = (String)indexDetailMap.get("CREATE_STMT");
        }
        return(createSql);
    }
    
    /**
     * Default value for member m_companyId.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    
    /**
     * Default value for member m_distributionId.
     */
    public static int DISTRIBUTION_ID_DEFAULT_VALUE = -1;
    
    /**
     * Default value for member m_nodeId.
     */
    public static int NODE_ID_DEFAULT_VALUE = -1;

    /**
     * Default value for member m_value.
     */
    public static String VALUE_DEFAULT_VALUE = "";


    /**
     * A single shared processor. process() keeps no per-call state in fields, so one instance can
     * serve every query.
     */
    private static GenDisDsaDstAttributesTable _inst = new GenDisDsaDstAttributesTable();
    /**
     * @return the instance of this object
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Process a ResultSet containing details for a GenDisDsaDstAttributes object. The method will loop through
     * the ResultSet processing every row.
     *
     * @param context the context.
     * @param rs the ResultSet to be processed.
     *
     * @return an array of GenDisDsaDstAttributes objects.
     *
     * @throws AustinException in case of an error.
     * @throws SQLException in case of an error.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        int nbrOfRows = 0;
        GenDisDsaDstAttributes currVO;
        ArrayList currList = new ArrayList();

        // Every exit after this line should reach endIteration. A SQLException thrown from
        // rs.next() or processRecord skips it.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        /*
            Process one row at a time until there are no more
            rows left to process
        */
        while (rs.next())
        {
            nbrOfRows++;
            // processRecord never returns null, so every row read becomes an element and nbrOfRows
            // equals the array length.
            currVO = processRecord(context, rs);
            if (currVO != null)
            {
                currList.add(currVO);
            }
       }

        /*
            Return the assembled list of GenDisDsaDstAttributes
            objects found in the result set.
        */
        Object[] returnObjects = (Object[])currList.toArray(_arrayTypeObj);

        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return returnObjects;
    }

    /**
     * Maps one row by column position 1 to 4: company, distribution, node, value. The SELECT
     * column order must match this.
     */
    public static GenDisDsaDstAttributes processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        GenDisDsaDstAttributes currVO;

            int companyId;
            // getInt returns 0 for SQL NULL, so wasNull is checked only on 0 to tell a stored 0
            // from NULL. NULL becomes -1, while a stored 0 stays 0.
            companyId = rs.getInt(1);
            if (companyId == 0)
            {
                if (rs.wasNull())
                {
                    companyId = COMPANY_ID_DEFAULT_VALUE;
                }
            }
            int distributionId;
            distributionId = rs.getInt(2);
            if (distributionId == 0)
            {
                if (rs.wasNull())
                {
                    distributionId = DISTRIBUTION_ID_DEFAULT_VALUE;
                }
            }
            int nodeId;
            nodeId = rs.getInt(3);
            if (nodeId == 0)
            {
                if (rs.wasNull())
                {
                    nodeId = NODE_ID_DEFAULT_VALUE;
                }
            }
            String value;
            // A NULL value comes back as "", so an empty string and NULL cannot be told apart
            // after loading.
            value = rs.getString(4);
            if (value == null)
            {
                value = VALUE_DEFAULT_VALUE;
            }


        /*
            Create the GenDisDsaDstAttributes object using
            normal attributes.
        */
        currVO = new GenDisDsaDstAttributes(
                companyId,
                distributionId,
                nodeId,
                value
                );
        
        return currVO;
    }
    
    /**
     * queryStr is run exactly as given. Its SELECT list must return the four columns in the order
     * processRecord reads them.
     */
    public static GenDisDsaDstAttributes[] execDynQuery(AustinContext context, String queryStr) throws AustinException
    {
        IRsProcessor rsp = GenDisDsaDstAttributesTable.inst();
        IQuery iQuery = context.getDBContext().newQuery(queryStr);
        return (GenDisDsaDstAttributes[])iQuery.execute(rsp);
    }

    /**
     * Inserts GenDisDsaDstAttributes object into database.
     *
     * @param context - context.
     * @param genDisDsaDstAttributes - value object to be inserted.
     *
     * @return The number of rows affected.
     * @throws AustinException in case of an error during execution.
     */
    public static int insert(AustinContext context, GenDisDsaDstAttributes genDisDsaDstAttributes) throws AustinException
    {
        int numRowsAffected = 0;
        String errMsg = "Failed to insert 'GenDisDsaDstAttributes' object.";

        // The order company, distribution, node, then value must match the bind order of the
        // INSERT query.
        int[] intValues = {
            genDisDsaDstAttributes.getCompanyId(),
            genDisDsaDstAttributes.getDistributionId(),
            genDisDsaDstAttributes.getNodeId()
        };
        String[] strValues = {
            genDisDsaDstAttributes.getValue()
            };

        numRowsAffected =
              context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DSA_DST_ATTRIBUTES_INSERT,
                    intValues, strValues, errMsg);

        // Zero rows inserted is treated as a failure and raised as an exception, so callers never
        // receive a return value of 0.
        if(numRowsAffected == 0)
        {
            throw new AustinException(errMsg);
        }
        return numRowsAffected;
    }




    /**
     * Deletes GenDisDsaDstAttributes objects from the database
     * based on the parameters passed in.
     *
     * @param context context.
     * @param companyId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_COMPANY_ID.
     *
     * @return The number of rows affected.
     * @throws AustinException in case of an error during execution.
     */
    public static int delByCompany(AustinContext context, int companyId) throws AustinException
    {
        int numRowsAffected = 0;

        int[] intValues = {
            companyId
            };

        String errMsg = "Failed to execute 'delByCompany' on 'GenDisDsaDstAttributes'.";
        // No row-count check, so deleting nothing returns 0 rather than throwing. The same holds
        // for the other delete methods.
        numRowsAffected =
               context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DSA_DST_ATTRIBUTES_DELBYCOMPANY,
                   intValues, null, errMsg);
        return numRowsAffected;
    }



    /**
     * Deletes GenDisDsaDstAttributes objects from the database
     * based on the parameters passed in.
     *
     * @param context context.
     * @param companyId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_COMPANY_ID.
     * @param distributionId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_DISTRIBUTION_ID.
     *
     * @return The number of rows affected.
     * @throws AustinException in case of an error during execution.
     */
    public static int delByDstId(AustinContext context, int companyId, int distributionId) throws AustinException
    {
        int numRowsAffected = 0;

        int[] intValues = {
            companyId,
            distributionId
            };

        String errMsg = "Failed to execute 'delByDstId' on 'GenDisDsaDstAttributes'.";
        numRowsAffected =
               context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DSA_DST_ATTRIBUTES_DELBYDSTID,
                   intValues, null, errMsg);
        return numRowsAffected;
    }



    /**
     * Deletes GenDisDsaDstAttributes objects from the database
     * based on the parameters passed in.
     *
     * @param context context.
     * @param companyId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_COMPANY_ID.
     * @param distributionId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_DISTRIBUTION_ID.
     * @param nodeId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_NODE_ID.
     *
     * @return The number of rows affected.
     * @throws AustinException in case of an error during execution.
     */
    public static int delById(AustinContext context, int companyId, int distributionId, int nodeId) throws AustinException
    {
        int numRowsAffected = 0;

        int[] intValues = {
            companyId,
            distributionId,
            nodeId
            };

        String errMsg = "Failed to execute 'delById' on 'GenDisDsaDstAttributes'.";
        numRowsAffected =
               context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DSA_DST_ATTRIBUTES_DELBYID,
                   intValues, null, errMsg);
        return numRowsAffected;
    }



    /**
     * Queries the database based on the params passed in and
     * returns VO objects from the recordset.
     *
     * @param context context.
     * @param companyId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_COMPANY_ID.
     * @param distributionId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_DISTRIBUTION_ID.
     *
     * @throws AustinException in case of an error during execution.
     * @return An array of GenDisDsaDstAttributes objects
     */
    public static GenDisDsaDstAttributes[] getByDistributionId(AustinContext context, int companyId, int distributionId) throws AustinException
    {
        int[] intValues = {
            companyId,
            distributionId
        };

        String[] strValues = null;

        String errMsg = "Failed to execute 'getByDistributionId' on 'GenDisDsaDstAttributes'.";
        IQuery query = context.getDBContext().newQuery(
            QueryXML.GEN_DIS_DSA_DST_ATTRIBUTES_GETBYDISTRIBUTIONID,
            intValues,
            strValues
        );
        query.setErrMsg(errMsg);
        
        // Returns an empty array, not null, when no rows match.
        GenDisDsaDstAttributes[] returnVO = (GenDisDsaDstAttributes[])query.execute(inst());



        return returnVO;
    }




    /**
     * Queries the database based on the params passed in and
     * returns a VO object from the recordset.
     *
     * @param context context.
     * @param companyId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_COMPANY_ID.
     * @param distributionId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_DISTRIBUTION_ID.
     * @param nodeId value of the column TDIS_DSA_DST_ATTRIBUTES.DSA_NODE_ID.
     *
     * @throws AustinException in case of an error during execution.
     * @return Null if not found, otherwise a GenDisDsaDstAttributes object
     */
    public static GenDisDsaDstAttributes getById(AustinContext context, int companyId, int distributionId, int nodeId) throws AustinException
    {
        int[] intValues = {
            companyId,
            distributionId,
            nodeId
        };

        String[] strValues = null;

        String errMsg = "Failed to execute 'getById' on 'GenDisDsaDstAttributes'.";
        GenDisDsaDstAttributes returnVO = null;
        IQuery query = context.getDBContext().newQuery(
            QueryXML.GEN_DIS_DSA_DST_ATTRIBUTES_GETBYID,
            intValues,
            strValues
        );
        query.setErrMsg(errMsg);
        
        GenDisDsaDstAttributes[] returnArr = (GenDisDsaDstAttributes[])query.execute(inst());



        // More than one matching row is an error. The table has no unique index on these three
        // columns, so duplicates are possible.
        if (returnArr.length > 1)
        {
            throw new AustinException("Too many values returned by " +
                            "GenDisDsaDstAttributes.getById(...).");
        }

        if (returnArr.length == 1)
        {
            return returnArr[0];
        }
        // Null when no row matches.
        return returnVO;
    }




    /**
     * Updates GenDisDsaDstAttributes object in the database based on the information
     * in the GenDisDsaDstAttributes object passed in to the method.
     *
     * @param context context.
     * @param genDisDsaDstAttributes - value object containing the information to be updated.
     *
     * @return The number of rows affected.
     * @throws AustinException in case of an error during execution.
     */
    public static int update(AustinContext context, GenDisDsaDstAttributes genDisDsaDstAttributes) throws AustinException
    {
        int numRowsAffected = 0;

        // The bind order company, distribution, node, value must match the UPDATE query's
        // placeholders. Which of them act as keys is decided by the query.
        int[] intValues = {
            genDisDsaDstAttributes.getCompanyId(),
            genDisDsaDstAttributes.getDistributionId(),
            genDisDsaDstAttributes.getNodeId()
            };

        String[] strValues = {
            genDisDsaDstAttributes.getValue()
        };

        String errMsg = "Failed to execute 'update' on 'GenDisDsaDstAttributes'.";
        numRowsAffected =
               context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DSA_DST_ATTRIBUTES_UPDATE,
                   intValues, strValues, errMsg);

        // Updating a row that does not exist throws an exception instead of returning 0.
        if(numRowsAffected == 0)
        {
            throw new AustinException(errMsg);
        }


        return numRowsAffected;
    }


}
