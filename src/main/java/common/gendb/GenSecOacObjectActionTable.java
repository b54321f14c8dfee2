/*
 * Describes the tsec_oac_object_action table and moves its rows to and from GenSecOacObjectAction
 * records. A static initializer fills shared maps with column, index and DDL text, and the
 * IGenDBTable getters read that text back. Queries run through the context's DB layer with the
 * shared instance as row processor: process walks the ResultSet and hands each row to
 * processRecord, which reads the six columns by position. Write methods pass separate int and
 * String parameter arrays to executeUpdate, and insert and update raise an AustinException when no
 * row is affected.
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

public class GenSecOacObjectActionTable implements IRsProcessor, IGenDBTable
{
private static Logger logger = Logger.getLogger(GenSecOacObjectActionTable.class.getName());

/**
 * Template for toArray in process: toArray returns an array of the template's runtime type, so the
 * callers' casts to GenSecOacObjectAction[] rely on this value.
 */
private Object[] _arrayTypeObj = GenSecOacObjectAction.EMPTY_ARRAY;
/**
 * Single shared processor returned by inst() and used by every query method here; it keeps no
 * per-row state in fields.
 */
private static GenSecOacObjectActionTable _inst = new GenSecOacObjectActionTable();


// Default Values for the columns
public static int ID_DEFAULT_VALUE = -1;
/**
 * With ID_DEFAULT_VALUE above, these are the values processRecord substitutes when a column is SQL
 * NULL; they are public and non-final, so reassigning one changes every later read.
 */
public static String NAME_DEFAULT_VALUE = "";
public static String DESC_DEFAULT_VALUE = "";
public static int OBJECT_TYPE_ID_DEFAULT_VALUE = -1;
public static String COMPANY_TYPE_DEFAULT_VALUE = "";
public static String DEFAULT_OBG_DEFAULT_VALUE = "";



/**
 * Maps an upper-case index name to an ArrayList of its upper-case column names; filled once by the
 * static block below.
 */
public static HashMap indexes = new HashMap();
/**
 * Index names in the order the static block registers them: ISEC_OAC_0, then OAC_0_PK.
 */
public static ArrayList  indexList = new ArrayList();
/**
 * One map per column with NAME, TYPE and LENGTH keys, in the same order as the create statement
 * and as processRecord reads them.
 */
public static ArrayList tableColumns = new ArrayList();
/**
 * Holds the table's DROP_STMT, CREATE_STMT and SYNONYM_STMT text.
 */
public static HashMap tableInfo = new HashMap();
/**
 * Maps an index name to a map with TYPE, DROP_STMT and CREATE_STMT; the index getters look up here
 * and return null for a name with no entry.
 */
public static HashMap indexInfo = new HashMap();

public String getTableName()
{
    return "tsec_oac_object_action";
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
 * Lookup is by exact key, so a lower-case name such as oac_0_pk finds nothing and yields null.
 */
public String getIndexType(String indexName)
{
    HashMap infoHash = (HashMap) indexInfo.get(indexName);
    if (null != infoHash)
    {
        return (String) infoHash.get("TYPE");
    }
    return null;
}

public boolean isIndexUnique(String indexName)
{
    String type = getIndexType(indexName);
    // Only the two unique types count; the primary key entry is typed PRIMARY_KEY, so
    // isIndexUnique("OAC_0_PK") returns false, as does an unknown name.
    return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
}

public ArrayList getIndexColumns(String indexName)
{
    // Returns the static list itself, not a copy, so a caller that changes it changes it for every
    // later call.
    return (ArrayList) getIndexes().get(indexName);
}

public String getDropSql()
{
    String result = null;
    if (null != tableInfo)
    {
        result = (String) tableInfo.get("DROP_STMT");
    }
    return result;
}

public String getCreateSql()
{
    String result = null;
    if (null != tableInfo)
    {
        result = (String) tableInfo.get("CREATE_STMT");
    }
    return result;
}

public String getSynonymSql()
{
    String result = null;
    if (null != tableInfo)
    {
        result = (String) tableInfo.get("SYNONYM_STMT");
    }
    return result;
}


public String getIndexDropSql(String indexName)
{
    String result = null;
    HashMap infoHash = (HashMap) indexInfo.get(indexName);
    if (null != infoHash)
    {
        result = (String) infoHash.get("DROP_STMT");
    }

    return result;
}

public String getIndexCreateSql(String indexName)
{
    String result = null;
    HashMap infoHash = (HashMap) indexInfo.get(indexName);
    if (null != infoHash)
    {
        result = (String) infoHash.get("CREATE_STMT");
    }

    return result;
}




/**
 * Runs once at class load, before any getter can be used, and is the only place the metadata maps
 * are filled.
 */
static
{
    HashMap info;
    HashMap colInfo;
    ArrayList cols;

    // set up primary key information
    info = new HashMap();
    
    info.put("TYPE", "PRIMARY_KEY");
    
    info.put("DROP_STMT",
 "alter table tsec_oac_object_action drop \n" +
 "     constraint oac_0_pk;");
    
    
    info.put("CREATE_STMT",
 "alter table tsec_oac_object_action add \n" +
 "     constraint oac_0_pk\n" +
 "         primary key (oac_id);");
    

    // Registered under the upper-case name so getIndexType and the SQL getters find it; its column
    // list is added to indexes at the end of this block.
    indexInfo.put("OAC_0_PK", info);

    // columns
    colInfo = new HashMap();
    colInfo.put("NAME", "oac_id");
    colInfo.put("TYPE", "number");
    
    // LENGTH holds precision and scale together, matching number(9, 0) in the create statement.
    colInfo.put("LENGTH", "9, 0");
    
    
    tableColumns.add(colInfo);

    colInfo = new HashMap();
    colInfo.put("NAME", "oac_name");
    colInfo.put("TYPE", "varchar2");
    
    colInfo.put("LENGTH", "60");
    
    
    tableColumns.add(colInfo);

    colInfo = new HashMap();
    colInfo.put("NAME", "oac_desc");
    colInfo.put("TYPE", "varchar2");
    
    colInfo.put("LENGTH", "200");
    
    
    tableColumns.add(colInfo);

    colInfo = new HashMap();
    colInfo.put("NAME", "oac_object_type_id");
    colInfo.put("TYPE", "number");
    
    colInfo.put("LENGTH", "9, 0");
    
    
    tableColumns.add(colInfo);

    colInfo = new HashMap();
    colInfo.put("NAME", "oac_company_type");
    colInfo.put("TYPE", "char");
    
    // char columns get an empty LENGTH, because the create statement declares them without a size.
    colInfo.put("LENGTH", "");
    
    
    tableColumns.add(colInfo);

    colInfo = new HashMap();
    colInfo.put("NAME", "oac_default_obg");
    colInfo.put("TYPE", "char");
    
    colInfo.put("LENGTH", "");
    
    
    tableColumns.add(colInfo);


    // A fresh scratch map; only its three statements are copied into tableInfo below, and the
    // variable is then reused for the index.
    info = new HashMap();
    info.put("DROP_STMT",
      "\n drop table tsec_oac_object_action cascade constraints;");
    // The trailing {0} after the closing parenthesis is left in the text for the caller to
    // substitute.
    info.put("CREATE_STMT",
    "\n create table tsec_oac_object_action\n" +
        " ( \n" +
        "     oac_id                        number(9, 0) not null,\n" +
        "     oac_name                      varchar2(60),\n" +
        "     oac_desc                      varchar2(200),\n" +
        "     oac_object_type_id            number(9, 0),\n" +
        "     oac_company_type              char,\n" +
        "     oac_default_obg               char,\n" +
        "     constraint oac_0_pk\n" +
        "         primary key (oac_id)\n" +
        " ) {0};\n" +
        " \n" +
        " ");

    info.put("SYNONYM_STMT",
    "\n drop synonym oac;\n" +
        " create synonym oac for tsec_oac_object_action;\n" +
        " \n" +
        " ");
    tableInfo.put("DROP_STMT", info.get("DROP_STMT"));
    tableInfo.put("CREATE_STMT", info.get("CREATE_STMT"));
    tableInfo.put("SYNONYM_STMT", info.get("SYNONYM_STMT"));

    // A new list and map for each index, so no two entries share a mutable object.
    cols = new ArrayList();
    info = new HashMap();
    // setup index isec_oac_0
    cols.add("OAC_NAME");
    indexes.put("ISEC_OAC_0", cols);
    indexList.add("ISEC_OAC_0");
  
    info.put("TYPE", "NON_UNIQUE_INDEX");
    
    info.put("DROP_STMT",
 "drop index isec_oac_0;");
    
    
    info.put("CREATE_STMT",
 "create index isec_oac_0 on tsec_oac_object_action (\n" +
 "         oac_name\n" +
 " )\n" +
 " {0};");
    
    
    indexInfo.put("ISEC_OAC_0", info);
    
    // The primary key gets its column list and its place in indexList here, while its indexInfo
    // entry was registered at the top of the block.
    cols = new ArrayList();
    // setup Primary Key index oac_0_pk;
    cols.add("OAC_ID");
    indexes.put("OAC_0_PK", cols);
	indexList.add("OAC_0_PK");
 
}

public static IRsProcessor inst()
{
   return _inst;
}

/**
 * Reads every remaining row of rs, converts each with processRecord and returns them as an array
 * typed by _arrayTypeObj; an empty result gives a zero-length array, never null. The perf log
 * iteration brackets the read loop.
 */
public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
{
   ArrayList lRows = new ArrayList();

   int iCount = 0;

   context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
   while (rs.next())
   {
      ++iCount;
      GenSecOacObjectAction oRec = processRecord(context, rs);
      if (oRec != null)
      {
         lRows.add(oRec);
      }
   }
   Object[] aoRows = lRows.toArray(_arrayTypeObj);

   context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
   return aoRows;
}

public static GenSecOacObjectAction processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
{
   // JDBC columns are 1-based and each read advances c, so the query's select list must be, in
   // order: id, name, desc, object type id, company type, default obg.
   int c = 1;
   // Example: a NULL oac_id makes getInt return 0 and wasNull true, so the record gets -1; a
   // stored 0 gives wasNull false and keeps 0. A NULL string column becomes the empty default.
   int iTemp;
   String sTemp;
   
   // a 0 from getInt may be SQL NULL; wasNull() tells them apart
   GenSecOacObjectAction out =  new GenSecOacObjectAction(
 ((iTemp = rs.getInt(c++)) != 0) ? iTemp : (rs.wasNull() ? ID_DEFAULT_VALUE : iTemp),
 ((sTemp = rs.getString(c++)) != null) ? sTemp : NAME_DEFAULT_VALUE,
 ((sTemp = rs.getString(c++)) != null) ? sTemp : DESC_DEFAULT_VALUE,
 ((iTemp = rs.getInt(c++)) != 0) ? iTemp : (rs.wasNull() ? OBJECT_TYPE_ID_DEFAULT_VALUE : iTemp),
 ((sTemp = rs.getString(c++)) != null) ? sTemp : COMPANY_TYPE_DEFAULT_VALUE,
 ((sTemp = rs.getString(c++)) != null) ? sTemp : DEFAULT_OBG_DEFAULT_VALUE


 );

   return out;
}

/** @param sWhere a String */
public static GenSecOacObjectAction[] execDynQuery(AustinContext context, String sWhere) throws AustinException
{
   // Runs the given SQL text as the query and maps rows with the shared processor; its columns
   // must come back in processRecord's order.
   GenSecOacObjectAction[] dynResults = (GenSecOacObjectAction[])context.getDBContext().newQuery(sWhere).execute(inst());
   return dynResults;
}

/** @param oObjArg a GenSecOacObjectAction object */
public static int insert(AustinContext context, GenSecOacObjectAction oObjArg) throws AustinException
{
   GenSecOacObjectAction oObj = oObjArg;
   String sErrMsg = "Failed to insert 'GenSecOacObjectAction' object.";
   int iRet = 0;
   
   // No id is bound here, only object type id plus the four strings, in the order name, desc,
   // company type, default obg; the key value is left to the statement.
   iRet = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_INSERT, new int[] { oObj.getObjectTypeId()}, new String[] { oObj.getName(), oObj.getDesc(), oObj.getCompanyType(), oObj.getDefaultObg() }, sErrMsg);

   // A count of 0 affected rows becomes an exception carrying the same message.
   if (iRet == 0)
   {
      throw new AustinException(sErrMsg);
   }
   return iRet;
}

/** @param oObjArg a GenSecOacObjectAction object */
public static int insertAll(AustinContext context, GenSecOacObjectAction oObjArg) throws AustinException
{
   String sErrMsg = "Failed to insert 'GenSecOacObjectAction' object using insertAll().";
   int iRet = 0;
   
   GenSecOacObjectAction oObj = oObjArg;
   // Unlike insert, the caller's id is bound first, ahead of object type id.
   iRet = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_INSERTALL, new int[] { oObj.getId(), oObj.getObjectTypeId()}, new String[] { oObj.getName(), oObj.getDesc(), oObj.getCompanyType(), oObj.getDefaultObg() }, sErrMsg);

   if (iRet == 0)
   {
      throw new AustinException(sErrMsg);
   }
   return iRet;
}

public static int getSequence(AustinContext context) throws AustinException
{
   String sErrMsg = "Failed to get sequence for 'GenSecOacObjectAction'";
   IQuery oQry = context.getDBContext().newQuery(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_GETSEQUENCE, null, null);
   oQry.setErrMsg(sErrMsg);

   int[] iRet = ((int[])oQry.execute(Int1DProcessor.inst()));

   // The sequence query must yield exactly one int; an empty or longer result raises an exception.
   if (iRet.length != 1)
   {
      throw new AustinException(sErrMsg);
   }
   return iRet[0];
}

public static int delById(AustinContext context, int id) throws AustinException
{
   // Returns the affected-row count directly, so an id with no row gives 0 here rather than an
   // exception.
   return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_DELBYID, new int[] { id }, null, "Failed to execute 'delById' on 'GenSecOacObjectAction'.");
}



public static GenSecOacObjectAction[] getAll(AustinContext context) throws AustinException
{
   IQuery oQry = context.getDBContext().newQuery(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_GETALL, (int[])null, (String[])null);
   oQry.setErrMsg("Failed to execute 'getAll' on 'GenSecOacObjectAction'.");
   // Returns the whole table; an empty table gives a zero-length array.
   return ((GenSecOacObjectAction[])oQry.execute(inst()));
}

public static GenSecOacObjectAction[] getByObjectType(AustinContext context, int objectTypeId) throws AustinException
{
    // Binds only the object type id, so every action row for that type comes back.
    IQuery oQry = context.getDBContext().newQuery(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_GETBYOBJECTTYPE, new int[] { objectTypeId }, (String[])null);
    oQry.setErrMsg("Failed to execute 'getByObjectType' on 'GenSecOacObjectAction'.");
    return ((GenSecOacObjectAction[])oQry.execute(inst()));
   }


/* GETBYID */
public static GenSecOacObjectAction getById(AustinContext context, int id) throws AustinException
{
   IQuery oQry = context.getDBContext().newQuery(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_GETBYID, new int[] { id }, (String[])null);
   oQry.setErrMsg("Failed to execute 'getById' on 'GenSecOacObjectAction'.");
   GenSecOacObjectAction[] aoData = ((GenSecOacObjectAction[])oQry.execute(inst()));

   // More than one match is an error, one match is returned, and no match returns null.
   if (aoData.length > 1)
   {
      throw new AustinException("Too many values returned by GenSecOacObjectAction.getById(...).");
   }
   else if (aoData.length == 1)
   {
      return aoData[0];
   }
   return null;
}
public static GenSecOacObjectAction getByObjectActionName(AustinContext context, String objectActionName) throws AustinException
{
   // The name is the only bound parameter; duplicate names raise an exception and no match returns
   // null.
   IQuery oQry = context.getDBContext().newQuery(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_GETBYOBJECTACTIONNAME, (int[])null, new String[] { objectActionName });
   oQry.setErrMsg("Failed to execute 'getByObjectActionName' on 'GenSecOacObjectAction'.");
   GenSecOacObjectAction[] aoData = ((GenSecOacObjectAction[])oQry.execute(inst()));

   if (aoData.length > 1)
   {
      throw new AustinException("Too many values returned by GenSecOacObjectAction.getByObjectActionName(...).");
   }
   else if (aoData.length == 1)
   {
      return aoData[0];
   }
   return null;
}

/** @param oObj a GenSecOacObjectAction object */
public static int update(AustinContext context, GenSecOacObjectAction oObj) throws AustinException
{
   // The int array carries object type id and then id; a zero update count raises an exception.
   int iRet = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_UPDATE, new int[] { oObj.getObjectTypeId(), oObj.getId()}, new String[] { oObj.getName(), oObj.getDesc(), oObj.getCompanyType(), oObj.getDefaultObg() }, "Failed to execute 'update' on 'GenSecOacObjectAction'.");
   if (iRet == 0)
   {
      throw new AustinException("Failed to execute 'update' on 'GenSecOacObjectAction'.");
   }
   return iRet;
}

/** @param oObj a GenSecOacObjectAction object */
public static int updateObjectAction(AustinContext context, GenSecOacObjectAction oObj) throws AustinException
{
   // No int parameters are bound; the strings are desc, company type, default obg and then name,
   // an order that differs from update, which puts name first.
   int iRet = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_OAC_OBJECT_ACTION_UPDATEOBJECTACTION, null, new String[] { oObj.getDesc(), oObj.getCompanyType(), oObj.getDefaultObg(), oObj.getName() }, "Failed to execute 'updateObjectAction' on 'GenSecOacObjectAction'.");
   if (iRet == 0)
   {
      throw new AustinException("Failed to execute 'updateObjectAction' on 'GenSecOacObjectAction'.");
   }
   return iRet;
}

}
