/*
 * Describes the tdis_dst_mkt_distribution table for schema tooling and maps its rows to and from
 * GenDisDstMktDistribution objects. A static initializer fills shared collections with column
 * descriptions, the drop, create and synonym SQL, and two non-unique indexes; the IGenDBTable
 * getters hand these collections out directly. Acting as an IRsProcessor, the single instance
 * returned by inst() turns each result-set row into an object through processRecord, which
 * substitutes the *_DEFAULT_VALUE constants for SQL NULLs. The static insert, update, delete and
 * lookup helpers bind int and string parameter arrays to named QueryXML statements through the
 * context's DB context, and add checks on the row count or the result size.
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
  * GenDisDstMktDistributionTable table creation class.
  **/
public class GenDisDstMktDistributionTable implements IRsProcessor, IGenDBTable
{
  private static Logger logger = 
      Logger.getLogger(GenDisDstMktDistributionTable.class.getName());

  /** Returns the name of the table. **/
  public String getTableName() 
  {
    return "tdis_dst_mkt_distribution";
  }

  /** Returns an ArrayList of HashMaps describing the columns on this table. 
    * The returned ArrayList contains one HashMap for each column in the table. 
    * The HashMap's have the following fields: <br>
    * <ul>
    *   <li><b>NAME</b> - <i>The column name.</i></li>
    *   <li><b>TYPE</b> - <i>The column type.</i></li>
    *   <li><b>LENGTH</b> - <i>The column length.</i></li>
    * </ul> **/
  public ArrayList getColumns() { return tableColumns; }

  /** Returns a map of indexes for this table. The map keys are the index 
    * names and the values are the list of columns in the index. **/
  public HashMap getIndexes() { return indexes; }

  /** Returns an ArrayList of the index names in the order that they should be
    * defined. **/
  public ArrayList getIndexList() { return indexList; }

  /** Returns the type of the named index. This will be one of: UNIQUE_INDEX,
    * UNIQUE_KEY, or NON_UNIQUE_INDEX. If the index name is not defined for this
    * table then this method will return null. **/
  public String getIndexType(String name) 
  {
    // Index names are stored in upper case (IDIS_DST_0, IDIS_DST_1) and HashMap lookup is
    // case-sensitive, so asking for "idis_dst_0" returns null here.
    HashMap info = (HashMap)indexInfo.get(name);
    if (null != info)
    {
      return (String)info.get("TYPE");
    }
    return null;
  }

  /** Returns true if the named index is unique index or unique key. **/
  public boolean isIndexUnique(String name)
  {
    String type = getIndexType(name);
    // An unknown name yields a null type, which matches neither constant, so the answer is false
    // rather than an exception. Both indexes defined below are NON_UNIQUE_INDEX, so the answer is
    // false for them too.
    return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
  }

  /** Returns a list of the columns for the named index. **/
  public ArrayList getIndexColumns(String name) 
  { 
    // Returns the live list stored in the shared indexes map, or null for an unknown name. Its
    // column names are upper case, unlike the lower-case NAME values in getColumns().
    return (ArrayList)getIndexes().get(name);
  }

  /** Returns a string containing the SQL statement for dropping the table. **/
  public String getDropSql()
  { 
    if (null != tableInfo) return (String)tableInfo.get("DROP_STMT");
    return null;
  }
  /** Returns a string containing the SQL statement for creating the table. **/
  public String getCreateSql()
  { 
    // The returned text still holds the {0} placeholder after the closing parenthesis. No
    // substitution happens here, so whoever runs the statement must fill it or remove it.
    if (null != tableInfo) return (String)tableInfo.get("CREATE_STMT");
    return null;
  }
  /** Returns a string containing the SQL statement for creating the table's 
    * synonyms or null if none are defined. **/
  public String getSynonymSql()
  { 
    // The text holds two statements: it drops synonym dst and then creates it again for this
    // table.
    if (null != tableInfo) return (String)tableInfo.get("SYNONYM_STMT");
    return null;
  }

  /** Returns the drop sql for the named index. **/
  public String getIndexDropSql(String name) 
  {
    HashMap info = (HashMap)indexInfo.get(name);
    if (null != info)
    {
      // Like getIndexType, this returns null when the name is not one of the upper-case keys in
      // indexInfo.
      return (String)info.get("DROP_STMT");
    }
    return null;
  }

  /** Returns the create sql for the named index. **/
  public String getIndexCreateSql(String name) 
  {
    HashMap info = (HashMap)indexInfo.get(name);
    if (null != info)
    {
      // The create text for each index also ends in a {0} placeholder that is returned without
      // substitution.
      return (String)info.get("CREATE_STMT");
    }
    return null;
  }

  /** Column definitions construction. **/
  public static HashMap  indexes      = new HashMap();
  public static ArrayList indexList    = new ArrayList();
  public static ArrayList tableColumns = new ArrayList();
  public static HashMap   tableInfo    = new HashMap();
  public static HashMap   indexInfo    = new HashMap();

  static // Column definitions
  {
    // One HashMap is added per column, in the same order as the create statement and as the
    // positional reads in processRecord. The char columns get an empty LENGTH, matching char
    // written without a size in the SQL.
    HashMap column = new HashMap();
    column.put("NAME","dst_company_id");
    column.put("TYPE","number");
    column.put("LENGTH","9");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_distribution_id");
    column.put("TYPE","number");
    column.put("LENGTH","9");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_distribution_name");
    column.put("TYPE","varchar2");
    column.put("LENGTH","100");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_destination");
    column.put("TYPE","char");
    column.put("LENGTH","");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_type");
    column.put("TYPE","char");
    column.put("LENGTH","");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_email");
    column.put("TYPE","varchar2");
    column.put("LENGTH","100");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_hostname");
    column.put("TYPE","varchar2");
    column.put("LENGTH","100");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_userId");
    column.put("TYPE","varchar2");
    column.put("LENGTH","100");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_password");
    column.put("TYPE","varchar2");
    column.put("LENGTH","100");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_path");
    column.put("TYPE","varchar2");
    column.put("LENGTH","500");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_from");
    column.put("TYPE","varchar2");
    column.put("LENGTH","100");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_to");
    column.put("TYPE","varchar2");
    column.put("LENGTH","100");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_sub");
    column.put("TYPE","varchar2");
    column.put("LENGTH","100");
    tableColumns.add(column);
    column = new HashMap();
    column.put("NAME","dst_localpath");
    column.put("TYPE","varchar2");
    column.put("LENGTH","500");
    tableColumns.add(column);
    tableInfo.put("DROP_STMT","\n drop table tdis_dst_mkt_distribution cascade constraints;");
    tableInfo.put("CREATE_STMT","\n create table tdis_dst_mkt_distribution\n ( \n     dst_company_id                number(9),\n     dst_distribution_id           number(9),\n     dst_distribution_name         varchar2(100),\n     dst_destination               char,\n     dst_type                      char,\n     dst_email                     varchar2(100),\n     dst_hostname                  varchar2(100),\n     dst_userId                    varchar2(100),\n     dst_password                  varchar2(100),\n     dst_path                      varchar2(500),\n     dst_from                      varchar2(100),\n     dst_to                        varchar2(100),\n     dst_sub                       varchar2(100),\n     dst_localpath                 varchar2(500)\n ) {0};\n \n ");
    tableInfo.put("SYNONYM_STMT","\n drop synonym dst;\n create synonym dst for tdis_dst_mkt_distribution;\n \n ");
    ArrayList definition = null;
    HashMap info = null;

    // Each index is recorded in three places that must stay in step, all under the same upper-case
    // key: its column list in indexes, its name in indexList (which sets the definition order),
    // and its type with its drop and create SQL in indexInfo.
    definition = new ArrayList();
    info = new HashMap();
    definition.add("DST_DISTRIBUTION_ID");
    definition.add("DST_COMPANY_ID");
    indexes.put("IDIS_DST_0", definition);
    indexList.add("IDIS_DST_0");
    info.put("TYPE","NON_UNIQUE_INDEX");
    info.put("DROP_STMT","drop index idis_dst_0;");
    info.put("CREATE_STMT","create index idis_dst_0 on tdis_dst_mkt_distribution (\n         dst_distribution_id,\n         dst_company_id\n )\n {0};");
    indexInfo.put("IDIS_DST_0", info);

    definition = new ArrayList();
    info = new HashMap();
    definition.add("DST_DISTRIBUTION_NAME");
    definition.add("DST_COMPANY_ID");
    indexes.put("IDIS_DST_1", definition);
    indexList.add("IDIS_DST_1");
    info.put("TYPE","NON_UNIQUE_INDEX");
    info.put("DROP_STMT","drop index idis_dst_1;");
    info.put("CREATE_STMT","create index idis_dst_1 on tdis_dst_mkt_distribution (\n         dst_distribution_name,\n         dst_company_id\n )\n {0};");
    indexInfo.put("IDIS_DST_1", info);

  }

  /**
   * This zero-length typed array is passed to toArray in process, so the result is a
   * GenDisDstMktDistribution[] that callers cast to directly. A plain Object[] would make those
   * casts throw ClassCastException.
   */
  private Object[] _arrayTypeObj = GenDisDstMktDistribution.EMPTY_ARRAY;

  /**
   * Created after the static block, since static initialization runs top-down. inst() returns this
   * one shared instance, whose only instance field is the empty array above.
   */
  private static GenDisDstMktDistributionTable _inst = new GenDisDstMktDistributionTable();

  // DEFAULT VALUES
  public static int COMPANY_ID_DEFAULT_VALUE = -1;
  /**
   * processRecord substitutes these values when a column is SQL NULL, so a NULL id reads back as
   * -1 and a NULL text column as an empty string. They are public and not final, so changing one
   * affects every later read.
   */
  public static int DISTRIBUTION_ID_DEFAULT_VALUE = -1;
  public static String DISTRIBUTION_NAME_DEFAULT_VALUE = "";
  public static String DESTINATION_DEFAULT_VALUE = "";
  public static String TYPE_DEFAULT_VALUE = "";
  public static String EMAIL_DEFAULT_VALUE = "";
  public static String HOSTNAME_DEFAULT_VALUE = "";
  public static String USERID_DEFAULT_VALUE = "";
  public static String PASSWORD_DEFAULT_VALUE = "";
  public static String PATH_DEFAULT_VALUE = "";
  public static String FROM_DEFAULT_VALUE = "";
  public static String TO_DEFAULT_VALUE = "";
  public static String SUB_DEFAULT_VALUE = "";
  public static String LOCALPATH_DEFAULT_VALUE = "";

  public static IRsProcessor inst()
  {
    return _inst;
  }

  /**
   * Walks the result set once, maps each row through processRecord, and brackets the loop with a
   * perf-log iteration under a fixed name. An empty result set yields a zero-length array, not
   * null.
   */
  public Object process(AustinContext context, ResultSet rSet)
    throws AustinException, SQLException
  {
    ArrayList resultList = new ArrayList();
    int count = 0;
    context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    while(rSet.next())
    {
      count++;
      Object obj = this.processRecord(context, rSet);
      if (obj !=  null)
        resultList.add(obj);
    }
    Object[] returnObj = (Object[]) resultList.toArray(this._arrayTypeObj);
    context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

    return returnObj;
  }

  /**
   * Reads the columns by position 1 to 14, so the query must select them in the order of the
   * create statement: company id, distribution id, name, destination, type, email, hostname, user
   * id, password, path, from, to, sub, local path.
   */
  public static GenDisDstMktDistribution processRecord(AustinContext context, ResultSet rSet)
    throws AustinException, SQLException
  {
    // SQL NULL columns are replaced by the default values
    int tempInt;
    String tempStr;

    // getInt returns 0 for SQL NULL, so only a 0 triggers the wasNull check, and that check must
    // come straight after getInt. A NULL company id gives 0, wasNull is true, and the result is
    // -1; a stored 0 stays 0.
    int companyId = (tempInt = rSet.getInt(1)) == 0 ? (!rSet.wasNull() ? tempInt : COMPANY_ID_DEFAULT_VALUE) : tempInt; 
    int distributionId = (tempInt = rSet.getInt(2)) == 0 ? (!rSet.wasNull() ? tempInt : DISTRIBUTION_ID_DEFAULT_VALUE) : tempInt; 
    // getString returns null for SQL NULL, so the text columns need no wasNull call; a NULL name
    // becomes the empty-string default.
    String distributionName = (tempStr = rSet.getString(3)) == null ? DISTRIBUTION_NAME_DEFAULT_VALUE : tempStr; 
    String destination = (tempStr = rSet.getString(4)) == null ? DESTINATION_DEFAULT_VALUE : tempStr; 
    String type = (tempStr = rSet.getString(5)) == null ? TYPE_DEFAULT_VALUE : tempStr; 
    String email = (tempStr = rSet.getString(6)) == null ? EMAIL_DEFAULT_VALUE : tempStr; 
    String hostname = (tempStr = rSet.getString(7)) == null ? HOSTNAME_DEFAULT_VALUE : tempStr; 
    String userid = (tempStr = rSet.getString(8)) == null ? USERID_DEFAULT_VALUE : tempStr; 
    String password = (tempStr = rSet.getString(9)) == null ? PASSWORD_DEFAULT_VALUE : tempStr; 
    String path = (tempStr = rSet.getString(10)) == null ? PATH_DEFAULT_VALUE : tempStr; 
    String from = (tempStr = rSet.getString(11)) == null ? FROM_DEFAULT_VALUE : tempStr; 
    String to = (tempStr = rSet.getString(12)) == null ? TO_DEFAULT_VALUE : tempStr; 
    String sub = (tempStr = rSet.getString(13)) == null ? SUB_DEFAULT_VALUE : tempStr; 
    String localpath = (tempStr = rSet.getString(14)) == null ? LOCALPATH_DEFAULT_VALUE : tempStr; 
    
    return new GenDisDstMktDistribution(
      companyId,
      distributionId,
      distributionName,
      destination,
      type,
      email,
      hostname,
      userid,
      password,
      path,
      from,
      to,
      sub,
      localpath
    );
  }

 /**
  * Executes a dynamic query on the DB
  **/
  public static GenDisDstMktDistribution[] execDynQuery(AustinContext context, String query) throws AustinException
  {
    GenDisDstMktDistribution[] result;
    // The query text is run as given and mapped by the shared processor, so it must return the
    // same 14 columns in order for processRecord's positional reads to line up.
    result = (GenDisDstMktDistribution[])context.getDBContext().newQuery(query).execute(GenDisDstMktDistributionTable.inst());
    return result;
  }

  public static int insert(AustinContext context, GenDisDstMktDistribution obj) throws AustinException
  {
    String errMsg = "Failed to insert 'GenDisDstMktDistribution' object.";
    int rowCount = 0;
    // Only the company id is bound as an int here. Unlike insertAll, the distribution id held by
    // obj is not passed to the statement.
    int[] intParams = new int[] {
      obj.getCompanyId()
    };
    String[] strParams = new String[] { 
      obj.getDistributionName(),
      obj.getDestination(),
      obj.getType(),
      obj.getEmail(),
      obj.getHostname(),
      obj.getUserid(),
      obj.getPassword(),
      obj.getPath(),
      obj.getFrom(),
      obj.getTo(),
      obj.getSub(),
      obj.getLocalpath()
    };

    rowCount = 
      context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DST_MKT_DISTRIBUTION_INSERT, intParams, strParams, errMsg);
    // A zero row count is turned into an AustinException carrying the same message, so a normal
    // return never reports zero rows.
    if (0 == rowCount)
    {
      throw new AustinException(errMsg);
    }
    return rowCount;
  }
  public static int insertAll(AustinContext context, GenDisDstMktDistribution obj) throws AustinException
  {
    String errMsg = "Failed to insert 'GenDisDstMktDistribution' object using insertAll().";
    int rowCount = 0;
    // Both ids are bound here, so the row is written with the distribution id already set on obj.
    int[] intParams = new int[] {
      obj.getCompanyId(),
      obj.getDistributionId()
    };
    String[] strParams = new String[] { 
      obj.getDistributionName(),
      obj.getDestination(),
      obj.getType(),
      obj.getEmail(),
      obj.getHostname(),
      obj.getUserid(),
      obj.getPassword(),
      obj.getPath(),
      obj.getFrom(),
      obj.getTo(),
      obj.getSub(),
      obj.getLocalpath()
    };

    rowCount = 
      context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DST_MKT_DISTRIBUTION_INSERTALL, intParams, strParams, errMsg);
    if (0 == rowCount)
    {
      throw new AustinException(errMsg);
    }
    return rowCount;
  }

  public static int getSequence(AustinContext context) throws AustinException
  {
    IQuery query;

    String errMsg = "Failed to get sequence for 'GenDisDstMktDistribution'";
    // No parameters are bound. The Int1DProcessor result must hold exactly one value; an empty or
    // a longer array raises an exception with the same message.
    query = context.getDBContext().newQuery(QueryXML.GEN_DIS_DST_MKT_DISTRIBUTION_GETSEQUENCE, null, null);
    query.setErrMsg(errMsg);
    int[] sequence = (int[])query.execute(Int1DProcessor.inst());
    if (sequence.length != 1)
    {
      throw new AustinException(errMsg);
    }
    return sequence[0];
  }

  public static int delByCompany(AustinContext context, int companyId) throws AustinException
  {
    String errMsg = "Failed to execute 'delByCompany' on 'GenDisDstMktDistribution'.";
    int rowCount = 0;
    int[] intParams = new int[] {
      companyId
    };

    // Unlike insert and update, a zero row count is returned as it is rather than raising an
    // exception, so deleting for a company that has no rows is not an error.
    rowCount = 
      context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DST_MKT_DISTRIBUTION_DELBYCOMPANY, intParams, null, errMsg);

    return rowCount;
  }
  public static int delById(AustinContext context, int companyId, int distributionId) throws AustinException
  {
    String errMsg = "Failed to execute 'delById' on 'GenDisDstMktDistribution'.";
    int rowCount = 0;
    int[] intParams = new int[] {
      companyId,
      distributionId
    };

    // A pair of ids that matches nothing also returns 0 here, with no exception.
    rowCount = 
      context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DST_MKT_DISTRIBUTION_DELBYID, intParams, null, errMsg);

    return rowCount;
  }
  public static GenDisDstMktDistribution[] getByCompany(AustinContext context, int companyId) throws AustinException
  {
    String errMsg = "Failed to execute 'getByCompany' on 'GenDisDstMktDistribution'.";
    GenDisDstMktDistribution[] result;
    int[] intParams = new int[] {
      companyId
    };

    IQuery query;
    // Returns whatever array the processor builds, so a company with no rows gives a zero-length
    // array rather than null.
    query = context.getDBContext().newQuery(QueryXML.GEN_DIS_DST_MKT_DISTRIBUTION_GETBYCOMPANY, intParams, null);
    query.setErrMsg(errMsg);
    result = (GenDisDstMktDistribution[])query.execute(GenDisDstMktDistributionTable.inst());
    return result;
  }
  public static GenDisDstMktDistribution getById(AustinContext context, int companyId, int distributionId) throws AustinException
  {
    String errMsg = "Failed to execute 'getById' on 'GenDisDstMktDistribution'.";
    GenDisDstMktDistribution[] result;
    int[] intParams = new int[] {
      companyId,
      distributionId
    };

    IQuery query;
    query = context.getDBContext().newQuery(QueryXML.GEN_DIS_DST_MKT_DISTRIBUTION_GETBYID, intParams, null);
    query.setErrMsg(errMsg);
    result = (GenDisDstMktDistribution[])query.execute(GenDisDstMktDistributionTable.inst());

    // More than one row raises an exception, and no row returns null, so callers must check for
    // null.
    if (result.length > 1)
    {
      throw new AustinException("Too many values returned by GenDisDstMktDistribution.getById(...).");
    }

    if (result.length == 1)
    {
      return result[0];
    }

    return null;
  }
  public static GenDisDstMktDistribution getByName(AustinContext context, int companyId, String name) throws AustinException
  {
    String errMsg = "Failed to execute 'getByName' on 'GenDisDstMktDistribution'.";
    GenDisDstMktDistribution[] result;
    int[] intParams = new int[] {
      companyId
    };
    String[] strParams = new String[] { name };

    IQuery query;
    query = context.getDBContext().newQuery(QueryXML.GEN_DIS_DST_MKT_DISTRIBUTION_GETBYNAME, intParams, strParams);
    query.setErrMsg(errMsg);
    result = (GenDisDstMktDistribution[])query.execute(GenDisDstMktDistributionTable.inst());

    // Follows the same result rule as getById. Because IDIS_DST_1 is non-unique, two rows with the
    // same name in one company make this method throw.
    if (result.length > 1)
    {
      throw new AustinException("Too many values returned by GenDisDstMktDistribution.getByName(...).");
    }

    if (result.length == 1)
    {
      return result[0];
    }

    return null;
  }

  public static int update(AustinContext context, GenDisDstMktDistribution obj) throws AustinException
  {
    // The two ids are bound as ints alongside the twelve text values, in the same layout that
    // insertAll uses.
    int[] intParams = new int[] {
      obj.getCompanyId(),
      obj.getDistributionId()
    };
    String[] strParams = new String[] { 
      obj.getDistributionName(),
      obj.getDestination(),
      obj.getType(),
      obj.getEmail(),
      obj.getHostname(),
      obj.getUserid(),
      obj.getPassword(),
      obj.getPath(),
      obj.getFrom(),
      obj.getTo(),
      obj.getSub(),
      obj.getLocalpath()
    };
    String errMsg = "Failed to execute \'update\' on \'GenDisDstMktDistribution\'.";
    int rowCount = 0;

    rowCount = 
      context.getDBContext().executeUpdate(QueryXML.GEN_DIS_DST_MKT_DISTRIBUTION_UPDATE, intParams, strParams, errMsg);
    // A zero row count raises an AustinException, so updating a row that is not there fails
    // instead of quietly doing nothing.
    if (0 == rowCount)
    {
      throw new AustinException(errMsg);
    }
    return rowCount;
  }
}
