/*
 * Maps rows of the tgds_ntf_notification table to GenGdsNtfNotification objects and wraps each
 * statement the program runs against that table. The static methods build an int array and a
 * String array of parameters and hand them, with a statement constant from QueryXML, to the
 * context's DB context. For reads they pass the shared singleton as the row processor, whose
 * process method walks the ResultSet and calls processRecord once per row. A static initialiser
 * fills shared maps describing the thirteen columns, the drop, create and synonym DDL, and four
 * indexes, which the instance getters expose through IGenDBTable. insert, insertAll and updById
 * throw when no row is affected, and the two single-row lookups throw when more than one row
 * matches.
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
import java.util.Date;
import java.util.HashMap;

/**
 * Holds no per-call state: the one shared instance in _inst serves as the row processor for every
 * read, and the same instance answers schema questions from the static maps below.
 */
public class GenGdsNtfNotificationTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenGdsNtfNotificationTable.class.getName());
    
    /**
     * The synonym statement returned by getSynonymSql points at this same name.
     */
    public String getTableName()
    {
        return "tgds_ntf_notification";
    }
    
    /**
     * Returns the shared static list itself, so a change made by one caller is seen by every
     * caller. It holds the thirteen column maps, each with NAME, TYPE and LENGTH keys, in the
     * order the static initialiser added them.
     */
    public ArrayList getColumns()
    {
        return tableColumns;
    }
    
    /**
     * Keys are the upper-case index names and values are their column lists in index order; for
     * example, IGDS_NTF_1 maps to NTF_ACTION_CAUSE, NTF_ID, NTF_COMPANY_ID.
     */
    public HashMap getIndexes()
    {
        return indexes;
    }
    
    /**
     * Unlike the HashMap from getIndexes, this list keeps the order in which the indexes were
     * defined, IGDS_NTF_0 through IGDS_NTF_3.
     */
    public ArrayList getIndexList()
    {
        return indexList;
    }
    
    /**
     * The name must be upper case, as stored in indexInfo; an unknown name gives null rather than
     * an exception.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexDetails =
            (HashMap)GenGdsNtfNotificationTable.indexInfo.get(indexName);
        if(null != indexDetails)
            return (String)indexDetails.get("TYPE");
        return null;
    }
    
    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique. Every index defined below is
     * NON_UNIQUE_INDEX, so this returns false for all of them, and also for unknown names, whose
     * type is null.
     */
    public boolean isIndexUnique(String indexName)
    {
        String indexType = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(indexType)
            || "UNIQUE_KEY".equals(indexType);
    }
    
    /**
     * Returns null for a name that is not in the map.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }
    
    /**
     * Reads the DROP_STMT entry; the result is null only if tableInfo is null or lacks that key.
     */
    public String getDropSql()
    {
        if(null != tableInfo)
            return (String)tableInfo.get("DROP_STMT");
        return null;
    }
    
    /**
     * The create text ends with a {0} marker after the closing parenthesis and is returned with
     * that marker as it stands.
     */
    public String getCreateSql()
    {
        if(null != tableInfo)
            return (String)tableInfo.get("CREATE_STMT");
        return null;
    }
    
    /**
     * The synonym text holds two statements: a drop of the synonym ntf, then its re-creation for
     * this table.
     */
    public String getSynonymSql()
    {
        if(null != tableInfo)
            return (String)tableInfo.get("SYNONYM_STMT");
        return null;
    }
    
    /**
     * Same lookup as getIndexType, but it reads DROP_STMT; the result is null for an unknown name.
     */
    public String getIndexDropSql(String indexName)
    {
        HashMap indexDetails =
            (HashMap)GenGdsNtfNotificationTable.indexInfo.get(indexName);
        if(null != indexDetails)
            return (String)indexDetails.get("DROP_STMT");
        return null;
    }
    
    /**
     * Reads CREATE_STMT; like the table create text, each index create statement ends with a {0}
     * marker.
     */
    public String getIndexCreateSql(String indexName)
    {
        HashMap indexDetails =
            (HashMap)GenGdsNtfNotificationTable.indexInfo.get(indexName);
        if(null != indexDetails)
            return (String)indexDetails.get("CREATE_STMT");
        return null;
    }
    
    /**
     * Returns the single instance of this object.
     *
     * @return instance of this object
     */
    public static IRsProcessor inst()
    {
        // _inst is assigned during class initialisation, so the same object comes back on every
        // call.
        return _inst;
    }
    
    /**
     * Process the ResultSet and turn all records into GenGdsNtfNotification
     * objects.
     *
     * @param rs a ResultSet of records to process
     * @return an array of GenGdsNtfNotification objects
     */
    public Object process(AustinContext aContext, ResultSet rs)
    throws AustinException, SQLException
    {
        // Rows are gathered in a growing list because their number is known only once the
        // ResultSet is exhausted.
        ArrayList allRecords = new ArrayList();
        int count = 0;
        aContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while(true)
        {
            // next() both advances and reports whether a row exists, so an empty ResultSet leaves
            // the list empty and yields a zero-length array.
            if (!rs.next()) break;
            count++;
            GenGdsNtfNotification value = processRecord(aContext, rs);
            if(null != value)
                allRecords.add(value);
        }
        // toArray with a zero-length typed array allocates a new array of that runtime component
        // type, which is what lets execDynQuery and the getters cast the result to
        // GenGdsNtfNotification[].
        Object[] allObjs = allRecords.toArray(_arrayTypeObj);
        aContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return allObjs;
    }
    
    /**
     * Process the record in the ResultSet and turn it into a
     * GenGdsNtfNotification object.
     *
     * @param rs a ResultSet to process
     * @return a populated GenGdsNtfNotification object
     */
    public static GenGdsNtfNotification processRecord(AustinContext aContext, ResultSet rs)
    throws AustinException, SQLException
    {
        // tempString is reused for every column: each argument assigns it and reads it within one
        // expression. Columns 1 to 13 are read in the same order as the constructor's parameters.
        Object tempString = null;
        return new GenGdsNtfNotification(
          (0 == (tempString = new Integer(rs.getInt(1))).hashCode() && rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : ((Integer) tempString).intValue()),
          (0 == (tempString = new Integer(rs.getInt(2))).hashCode() && rs.wasNull() ? ID_DEFAULT_VALUE : ((Integer) tempString).intValue()),
          ((tempString = rs.getString(3)) == null ? TYPE_DEFAULT_VALUE : new Character((((String)tempString).charAt(0))).charValue()),
          ((tempString = rs.getString(4)) == null ? MSG_DEFAULT_VALUE : (String)tempString),
          ((tempString = rs.getString(5)) == null ? ACTION_DEFAULT_VALUE : (String)tempString),
          ((tempString = rs.getString(6)) == null ? BO_ID_DEFAULT_VALUE : (String)tempString),
          ((tempString = rs.getString(7)) == null ? MESSAGE_ITEM_DEFAULT_VALUE : (String)tempString),
          ((tempString = rs.getString(8)) == null ? BO_TYPE_DEFAULT_VALUE : (String)tempString),
          (0 == (tempString = new Integer(rs.getInt(9))).hashCode() && rs.wasNull() ? SOURCE_USER_ID_DEFAULT_VALUE : ((Integer) tempString).intValue()),
          ((tempString = rs.getString(10)) == null ? GEN_TIME_DEFAULT_VALUE : aContext.getDateContext().dateFromDB(tempString + "")),
          ((tempString = rs.getString(11)) == null ? ACTION_CAUSE_DEFAULT_VALUE : (String)tempString),
          ((tempString = rs.getString(12)) == null ? TRANSACTION_ID_DEFAULT_VALUE : (String)tempString),
          ((tempString = rs.getString(13)) == null ? STATUS_DEFAULT_VALUE : (String)tempString)
        );
    }
    
    /**
     * Executes the dynamic query (specified by the 'theQuery' parameter) and
     * returns an array of GenGdsNtfNotification objects.
     *
     * @param theQuery a String containing the SQL query to execute.
     * @return an array of GenGdsNtfNotification objects.
     */
    public static GenGdsNtfNotification [] execDynQuery(AustinContext aContext, String theQuery)
    throws AustinException
    {
        // The text runs as given with no bound parameters, so any values must already be inside
        // theQuery.
        return (GenGdsNtfNotification [])aContext.getDBContext()
            .newQuery( theQuery ).execute( inst() );
    }
    
    /**
     * Inserts the record without its id.
     *
     * @param rec a GenGdsNtfNotification object
     * @return the number of records updated
     */
    public static int insert(AustinContext aContext, GenGdsNtfNotification rec)
    throws AustinException
    {
        // The same message goes to executeUpdate and into the exception thrown when no row is
        // inserted.
        String errMsg = "Failed to insert 'GenGdsNtfNotification' object.";
        // The id is left out: only company id and source user id go as ints, followed by the ten
        // string fields.
        int[] iParms = new int[]
        {
            rec.getCompanyId()
          , rec.getSourceUserId()
        };
        String[] sParms = new String[]
        {
            String.valueOf(rec.getType())
          , rec.getMsg()
          , rec.getAction()
          , rec.getBoId()
          , rec.getMessageItem()
          , rec.getBoType()
          , aContext.getDateContext().formatJava4DBDateTime(rec.getGenTime())
          , rec.getActionCause()
          , rec.getTransactionId()
          , rec.getStatus()
        };
        int cNumRows = 0;
        cNumRows = aContext.getDBContext().executeUpdate(
            QueryXML.GEN_GDS_NTF_NOTIFICATION_INSERT
          , iParms
          , sParms
          , errMsg);
        // An insert that touches no rows is treated as a failure instead of being returned as 0.
        if(0 == cNumRows)
            throw new AustinException(errMsg);
        return cNumRows;
    }
    
    /**
     * Does an insert using all fields.
     *
     * @param rec a GenGdsNtfNotification object
     * @return the number of records updated
     */
    public static int insertAll(AustinContext aContext, GenGdsNtfNotification rec)
    throws AustinException
    {
        String errMsg = "Failed to insert 'GenGdsNtfNotification'" +
        " object using insertAll().";
        // Differs from insert only by placing id between company id and source user id; for
        // example, company 5, id 42 and user 7 give {5, 42, 7}.
        int[] iParms = new int[]
        {
            rec.getCompanyId()
          , rec.getId()
          , rec.getSourceUserId()
        };
        String[] sParms = new String[]
        {
            String.valueOf(rec.getType())
          , rec.getMsg()
          , rec.getAction()
          , rec.getBoId()
          , rec.getMessageItem()
          , rec.getBoType()
          , aContext.getDateContext().formatJava4DBDateTime(rec.getGenTime())
          , rec.getActionCause()
          , rec.getTransactionId()
          , rec.getStatus()
        };
        int cNumRows = 0;
        cNumRows = aContext.getDBContext().executeUpdate(
            QueryXML.GEN_GDS_NTF_NOTIFICATION_INSERTALL
          , iParms
          , sParms
          , errMsg);
        // As in insert, zero affected rows raises AustinException rather than returning 0.
        if(0 == cNumRows)
            throw new AustinException(errMsg);
        return cNumRows;
    }
    
    /**
     * Fetches a sequence number for 'GenGdsNtfNotification'.
     */
    public static int getSequence(AustinContext aContext)
    throws AustinException
    {
        String errMsg =
            "Failed to get sequence for 'GenGdsNtfNotification'";
        // The statement takes no parameters, so both arrays are null.
        int[] iParms = null;
        String[] sParms = null;
        IQuery theQuery =
            aContext.getDBContext().newQuery(
                QueryXML.GEN_GDS_NTF_NOTIFICATION_GETSEQUENCE
              , iParms
              , sParms
              );
        theQuery.setErrMsg(errMsg);
        // Int1DProcessor yields an int array, and anything other than exactly one value, including
        // an empty result, raises AustinException with errMsg.
        int[] retVal = (int[])theQuery.execute(Int1DProcessor.inst());
        if(retVal.length != 1)
            throw new AustinException(errMsg);
        return retVal[0];
    }
    
    /**
     * Deletes by company id and id. Unlike insert and updById, it passes back 0 when no row
     * matched, without an exception.
     */
    public static int delById(AustinContext aContext, int companyId, int id)
    throws AustinException
    {
        // Company id comes first, then id.
        int[] iParms = {companyId, id};
        String errMsg =
            "Failed to execute 'delById' on 'GenGdsNtfNotification'.";
        return aContext.getDBContext().executeUpdate(
            QueryXML.GEN_GDS_NTF_NOTIFICATION_DELBYID
          , iParms
          , null
          , errMsg);
    }
    
    public static int updById(AustinContext aContext, GenGdsNtfNotification obj)
    throws AustinException
    {
        // The int order differs from insert: source user id comes first, then company id and id,
        // so this array cannot be swapped for the ones built for inserting.
        int[] iParms = new int[] {obj.getSourceUserId(), obj.getCompanyId(), obj.getId()};
        // The ten strings keep the same order as in insert, with the char type as a one-character
        // string and gen time formatted by the date context.
        String[] sParms = new String[] {String.valueOf(obj.getType()), obj.getMsg(), obj.getAction(), obj.getBoId(), obj.getMessageItem(), obj.getBoType(), aContext.getDateContext().formatJava4DBDateTime(obj.getGenTime()), obj.getActionCause(), obj.getTransactionId(), obj.getStatus()};
        String errMsg =
            "Failed to execute 'updById' on 'GenGdsNtfNotification'.";
        int cNumRows = 0;
        cNumRows = aContext.getDBContext().executeUpdate(
            QueryXML.GEN_GDS_NTF_NOTIFICATION_UPDBYID
          , iParms
          , sParms
          , errMsg);
        // Updating a record that matches no row raises AustinException rather than returning 0.
        if(0 == cNumRows)
            throw new AustinException(errMsg);
        return cNumRows;
    }
    
    /**
     * Executes the 'GenGdsNtfNotification.getByCompany' query.  Returns an array of
     * GenGdsNtfNotification objects that contained the matching results.
     *
     * @param anyInt the company id
     * @return results of the query (GenGdsNtfNotification[])
     */
    public static GenGdsNtfNotification[] getByCompany(AustinContext aContext, int anyInt)
    throws AustinException
    {
        // Company id is the only parameter; no string parameters are bound.
        int[] iParms = new int[] {anyInt};
        String[] sParms = null;
        String errMsg =
            "Failed to execute 'getByCompany' on 'GenGdsNtfNotification'.";
        IQuery theQuery =
            aContext.getDBContext().newQuery(
                QueryXML.GEN_GDS_NTF_NOTIFICATION_GETBYCOMPANY
              , iParms
              , sParms
              );
        theQuery.setErrMsg(errMsg);
        // The array comes from process and may be empty when nothing matches.
        return (GenGdsNtfNotification[])theQuery.execute(inst());
    }
    
    /**
     * Executes the 'GenGdsNtfNotification.getById' query.  Returns the single
     * matching GenGdsNtfNotification object, or null if there is none.
     *
     * @param companyId the company id
     * @param id the notification id
     * @return the matching object or null
     */
    public static GenGdsNtfNotification getById(AustinContext aContext, int companyId, int id)
    throws AustinException
    {
        // Company id first, then id; no string parameters.
        int[] iParms = new int[] {companyId, id};
        String[] sParms = null;
        String errMsg = "Failed to execute 'getById' on 'GenGdsNtfNotification'.";
        IQuery theQuery =
            aContext.getDBContext().newQuery(
                QueryXML.GEN_GDS_NTF_NOTIFICATION_GETBYID
              , iParms
              , sParms
              );
        theQuery.setErrMsg(errMsg);
        GenGdsNtfNotification[] results = (GenGdsNtfNotification[])theQuery.execute(inst());
        // More than one matching row is an error, exactly one is returned, and none gives null, so
        // callers must check for null.
        if (results.length > 1)
        {
            throw new AustinException(
              "Too many values returned by GenGdsNtfNotification.getById(...).");
        }
        if (results.length == 1)
        {
            return results[0];
        } else
        {
            return null;
        }
    }
    
    /**
     * Executes the 'GenGdsNtfNotification.getByBOId' query.  Returns an array of
     * GenGdsNtfNotification objects that contained the matching results.
     *
     * @param companyId the company id
     * @param boId the business object id
     * @return results of the query (GenGdsNtfNotification[])
     */
    public static GenGdsNtfNotification[] getByBOId(AustinContext aContext, int companyId, String boId)
    throws AustinException
    {
        // Company id goes in the int array and the business object id in the string array.
        int[] iParms = new int[] {companyId};
        String[] sParms = new String[] {boId};
        String errMsg =
            "Failed to execute 'getByBOId' on 'GenGdsNtfNotification'.";
        IQuery theQuery =
            aContext.getDBContext().newQuery(
                QueryXML.GEN_GDS_NTF_NOTIFICATION_GETBYBOID
              , iParms
              , sParms
              );
        theQuery.setErrMsg(errMsg);
        // May return an empty array when nothing matches.
        return (GenGdsNtfNotification[])theQuery.execute(inst());
    }
    
    /**
     * Executes the 'GenGdsNtfNotification.getByActionCause' query.  Returns an
     * array of GenGdsNtfNotification objects that contained the matching
     * results.
     *
     * @param companyId the company id
     * @param actionCause the action cause
     * @return results of the query (GenGdsNtfNotification[])
     */
    public static GenGdsNtfNotification[] getByActionCause(AustinContext aContext, int companyId, String actionCause)
    throws AustinException
    {
        // Company id goes as the int parameter and the action cause as the string parameter.
        int[] iParms = new int[] {companyId};
        String[] sParms = new String[] {actionCause};
        String errMsg =
            "Failed to execute 'getByActionCause' on" +
            " 'GenGdsNtfNotification'.";
        IQuery theQuery =
            aContext.getDBContext().newQuery(
                QueryXML.GEN_GDS_NTF_NOTIFICATION_GETBYACTIONCAUSE
              , iParms
              , sParms
              );
        theQuery.setErrMsg(errMsg);
        return (GenGdsNtfNotification[])theQuery.execute(inst());
    }
    
    /**
     * Executes the 'GenGdsNtfNotification.getByActionCauseId' query.  Returns
     * the single matching GenGdsNtfNotification object, or null if there is
     * none.
     *
     * @param companyId the company id
     * @param actionCause the action cause
     * @param id the notification id
     * @return the matching object or null
     */
    public static GenGdsNtfNotification getByActionCauseId(AustinContext aContext, int companyId, String actionCause, int id)
    throws AustinException
    {
        // Two ints, company id then id, plus the action cause as the only string.
        int[] iParms = new int[] {companyId, id};
        String[] sParms = new String[] {actionCause};
        String errMsg =
            "Failed to execute 'getByActionCauseId' on" +
            " 'GenGdsNtfNotification'.";
        IQuery theQuery =
            aContext.getDBContext().newQuery(
                QueryXML.GEN_GDS_NTF_NOTIFICATION_GETBYACTIONCAUSEID
              , iParms
              , sParms
              );
        theQuery.setErrMsg(errMsg);
        GenGdsNtfNotification[] results = (GenGdsNtfNotification[])theQuery.execute(inst());
        // Same rule as getById: more than one row throws, one row is returned, and none gives
        // null.
        if (results.length > 1)
        {
            throw new AustinException(
              "Too many values returned by GenGdsNtfNotification.getByActionCauseId(...).");
        }
        if (results.length == 1)
        {
            return results[0];
        } else
        {
            return null;
        }
    }
    
    /**
     * Executes the 'GenGdsNtfNotification.getByTransaction' query.  Returns an
     * array of GenGdsNtfNotification objects that contained the matching
     * results.
     *
     * @param companyId the company id
     * @param transactionId the transaction id
     * @return results of the query (GenGdsNtfNotification[])
     */
    public static GenGdsNtfNotification[] getByTransaction(AustinContext aContext, int companyId, String transactionId)
    throws AustinException
    {
        // Company id goes as the int parameter and the transaction id as the string parameter.
        int[] iParms = new int[] {companyId};
        String[] sParms = new String[] {transactionId};
        String errMsg =
            "Failed to execute 'getByTransaction' on" +
            " 'GenGdsNtfNotification'.";
        IQuery theQuery =
            aContext.getDBContext().newQuery(
                QueryXML.GEN_GDS_NTF_NOTIFICATION_GETBYTRANSACTION
              , iParms
              , sParms
              );
        theQuery.setErrMsg(errMsg);
        return (GenGdsNtfNotification[])theQuery.execute(inst());
    }
    
    /**
     * Executes the 'GenGdsNtfNotification.getByActionCauseBOId' query.  Returns
     * an array of GenGdsNtfNotification objects that contained the matching
     * results.
     *
     * @param companyId the company id
     * @param actionCause the action cause
     * @param boId the business object id
     * @return results of the query (GenGdsNtfNotification[])
     */
    public static GenGdsNtfNotification[] getByActionCauseBOId(AustinContext aContext, int companyId, String actionCause, String boId)
    throws AustinException
    {
        // Two strings in this order: action cause, then business object id.
        int[] iParms = new int[] {companyId};
        String[] sParms = new String[] {actionCause, boId};
        String errMsg =
            "Failed to execute 'getByActionCauseBOId' on" +
            " 'GenGdsNtfNotification'.";
        IQuery theQuery =
            aContext.getDBContext().newQuery(
                QueryXML.GEN_GDS_NTF_NOTIFICATION_GETBYACTIONCAUSEBOID
              , iParms
              , sParms
              );
        theQuery.setErrMsg(errMsg);
        return (GenGdsNtfNotification[])theQuery.execute(inst());
    }
    
    /**
     * The typed zero-length array handed to toArray in process; its runtime type decides the type
     * of the array that process returns.
     */
    private Object[] _arrayTypeObj = GenGdsNtfNotification.EMPTY_ARRAY;
    /**
     * Static initialisers run in source order, so this instance exists before the static block
     * below runs.
     */
    private static GenGdsNtfNotificationTable _inst =
        new GenGdsNtfNotificationTable();
    
    /**
     * Index name to list of upper-case column names; filled only by the static block.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Index names in definition order; it must stay in step with the keys of indexes and
     * indexInfo.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column, in table order.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds DROP_STMT, CREATE_STMT and SYNONYM_STMT for the table.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Index name to a map with TYPE, DROP_STMT and CREATE_STMT entries.
     */
    public static HashMap indexInfo = new HashMap();
    static {
        
        // These locals are reused: each entry gets a freshly created map or list before it is
        // filled, so no two entries share one.
        HashMap mapColInfo, mapIndexInfo;
        ArrayList listIndexCols;
        { // columns
            // Columns are added in the same order as in the create statement and as the
            // constructor arguments built in processRecord.
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_company_id");
            mapColInfo.put("TYPE", "number");
            // LENGTH holds precision and scale in one string, e.g. "9, 0" for number(9, 0).
            mapColInfo.put("LENGTH", "9, 0");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_id");
            mapColInfo.put("TYPE", "number");
            mapColInfo.put("LENGTH", "9, 0");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_type");
            // The single-character column that processRecord reduces to its first character.
            mapColInfo.put("TYPE", "char");
            mapColInfo.put("LENGTH", "1");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_msg");
            mapColInfo.put("TYPE", "varchar2");
            mapColInfo.put("LENGTH", "1000");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_action");
            mapColInfo.put("TYPE", "varchar2");
            mapColInfo.put("LENGTH", "1000");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_bo_id");
            mapColInfo.put("TYPE", "varchar2");
            mapColInfo.put("LENGTH", "100");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_message_item");
            mapColInfo.put("TYPE", "varchar2");
            mapColInfo.put("LENGTH", "100");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_bo_type");
            mapColInfo.put("TYPE", "varchar2");
            mapColInfo.put("LENGTH", "100");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_source_user_id");
            mapColInfo.put("TYPE", "number");
            mapColInfo.put("LENGTH", "9, 0");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_gen_time");
            mapColInfo.put("TYPE", "date");
            // The date column has no length, so an empty string is stored.
            mapColInfo.put("LENGTH", "");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_action_cause");
            mapColInfo.put("TYPE", "varchar2");
            mapColInfo.put("LENGTH", "100");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_transaction_id");
            mapColInfo.put("TYPE", "varchar2");
            mapColInfo.put("LENGTH", "100");
            tableColumns.add(mapColInfo);
            
            mapColInfo = new HashMap();
            mapColInfo.put("NAME", "ntf_status");
            mapColInfo.put("TYPE", "varchar2");
            mapColInfo.put("LENGTH", "100");
            tableColumns.add(mapColInfo);
            
        } // end populating table
        { // table
            // Each DDL string starts with a newline and ends with a semicolon.
            tableInfo.put("DROP_STMT", "\n"
            +" drop table tgds_ntf_notification cascade constraints;");
            // The column list matches tableColumns entry for entry, in name, type and length.
            tableInfo.put("CREATE_STMT", "\n"
            +" create table tgds_ntf_notification\n"
            +" ( \n"
            +"     ntf_company_id                number(9, 0),\n"
            +"     ntf_id                        number(9, 0),\n"
            +"     ntf_type                      char(1),\n"
            +"     ntf_msg                       varchar2(1000),\n"
            +"     ntf_action                    varchar2(1000),\n"
            +"     ntf_bo_id                     varchar2(100),\n"
            +"     ntf_message_item              varchar2(100),\n"
            +"     ntf_bo_type                   varchar2(100),\n"
            +"     ntf_source_user_id            number(9, 0),\n"
            +"     ntf_gen_time                  date,\n"
            +"     ntf_action_cause              varchar2(100),\n"
            +"     ntf_transaction_id            varchar2(100),\n"
            +"     ntf_status                    varchar2(100)\n"
            +" ) {0};\n"
            +" \n "
            );
            // Drops the synonym before re-creating it.
            tableInfo.put("SYNONYM_STMT", "\n"
            +" drop synonym ntf;\n"
            +" create synonym ntf for tgds_ntf_notification;\n"
            +" \n "
            );
            
        } // end table
        
        { // indexes
            // index
            listIndexCols = new ArrayList();
            mapIndexInfo = new HashMap();
            // Index column names are stored in upper case here, while the create statement text
            // uses lower case.
            listIndexCols.add("NTF_ID");
            listIndexCols.add("NTF_COMPANY_ID");
            // An index must be registered in indexes, indexList and indexInfo under the same
            // upper-case name for the getters to agree.
            indexes.put("IGDS_NTF_0", listIndexCols);
            indexList.add("IGDS_NTF_0");
            // Non-unique, so isIndexUnique reports false for this index.
            mapIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            mapIndexInfo.put("DROP_STMT", "drop index igds_ntf_0;");
            mapIndexInfo.put("CREATE_STMT", "create index igds_ntf_0 on tgds_ntf_notification ("
            +"\n         ntf_id"
            +",\n         ntf_company_id"
            +"\n )\n {0};"
            );
            // The key matches the one used in indexes and indexList.
            indexInfo.put("IGDS_NTF_0",mapIndexInfo);
            // index
            listIndexCols = new ArrayList();
            mapIndexInfo = new HashMap();
            // Action cause comes first, ahead of id and company id.
            listIndexCols.add("NTF_ACTION_CAUSE");
            listIndexCols.add("NTF_ID");
            listIndexCols.add("NTF_COMPANY_ID");
            indexes.put("IGDS_NTF_1", listIndexCols);
            indexList.add("IGDS_NTF_1");
            mapIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            mapIndexInfo.put("DROP_STMT", "drop index igds_ntf_1;");
            mapIndexInfo.put("CREATE_STMT", "create index igds_ntf_1 on tgds_ntf_notification ("
            +"\n         ntf_action_cause"
            +",\n         ntf_id"
            +",\n         ntf_company_id"
            +"\n )\n {0};"
            );
            indexInfo.put("IGDS_NTF_1",mapIndexInfo);
            // index
            listIndexCols = new ArrayList();
            mapIndexInfo = new HashMap();
            // Covers transaction id with company id.
            listIndexCols.add("NTF_TRANSACTION_ID");
            listIndexCols.add("NTF_COMPANY_ID");
            indexes.put("IGDS_NTF_2", listIndexCols);
            indexList.add("IGDS_NTF_2");
            mapIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            mapIndexInfo.put("DROP_STMT", "drop index igds_ntf_2;");
            mapIndexInfo.put("CREATE_STMT", "create index igds_ntf_2 on tgds_ntf_notification ("
            +"\n         ntf_transaction_id"
            +",\n         ntf_company_id"
            +"\n )\n {0};"
            );
            indexInfo.put("IGDS_NTF_2",mapIndexInfo);
            // index
            listIndexCols = new ArrayList();
            mapIndexInfo = new HashMap();
            // Action cause first, then business object id and company id.
            listIndexCols.add("NTF_ACTION_CAUSE");
            listIndexCols.add("NTF_BO_ID");
            listIndexCols.add("NTF_COMPANY_ID");
            indexes.put("IGDS_NTF_3", listIndexCols);
            indexList.add("IGDS_NTF_3");
            mapIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            mapIndexInfo.put("DROP_STMT", "drop index igds_ntf_3;");
            mapIndexInfo.put("CREATE_STMT", "create index igds_ntf_3 on tgds_ntf_notification ("
            +"\n         ntf_action_cause"
            +",\n         ntf_bo_id"
            +",\n         ntf_company_id"
            +"\n )\n {0};"
            );
            // The last of the four indexes; indexList now holds IGDS_NTF_0 to IGDS_NTF_3 in order.
            indexInfo.put("IGDS_NTF_3",mapIndexInfo);
        } // end populating index
        
    }
    
    /**
     * Static fields are set in source order, so these defaults get their values after the static
     * block, which never reads them; processRecord reads them only at run time. They are public
     * and not final, so reassigning one changes what processRecord substitutes for NULL from then
     * on.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int ID_DEFAULT_VALUE = -1;
    /**
     * A NULL type column becomes the character '\0'.
     */
    public static char TYPE_DEFAULT_VALUE = '\0';
    public static String MSG_DEFAULT_VALUE = "";
    public static String ACTION_DEFAULT_VALUE = "";
    public static String BO_ID_DEFAULT_VALUE = "";
    public static String MESSAGE_ITEM_DEFAULT_VALUE = "";
    public static String BO_TYPE_DEFAULT_VALUE = "";
    public static int SOURCE_USER_ID_DEFAULT_VALUE = -1;
    /**
     * A NULL gen time stays null in the resulting object.
     */
    public static Date GEN_TIME_DEFAULT_VALUE = null;
    public static String ACTION_CAUSE_DEFAULT_VALUE = "";
    public static String TRANSACTION_ID_DEFAULT_VALUE = "";
    public static String STATUS_DEFAULT_VALUE = "";
    
}
