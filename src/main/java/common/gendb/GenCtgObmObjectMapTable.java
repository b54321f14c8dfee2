/*
 * Describes the database table tctg_obm_object_map and reads and writes its rows as
 * GenCtgObmObjectMap objects. The static initializer runs once when the class loads and fills
 * shared static maps with column definitions, table and synonym DDL, and index definitions, and
 * the IGenDBTable getters hand out those same objects. The static query methods bind int and
 * String arrays to named QueryXML statements through ctx.getDBContext(). Queries that return rows
 * pass the singleton from inst() as the IRsProcessor; its process method walks the ResultSet and
 * calls processRecord for each row. Single-row lookups throw when more than one row comes back and
 * return null when none does.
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
 * General definition of table 'TCTG_OBM_OBJECT_MAP': its columns, indexes
 *     and DDL statements, plus the generated queries and the result set
 *     processing for its rows.
 */

public class GenCtgObmObjectMapTable implements IRsProcessor, IGenDBTable 
{

    private static Logger logger = Logger.getLogger(GenCtgObmObjectMapTable.class.getName());

    /**
     * Maps an index name to its ordered list of upper-case column names; HashMap iteration order
     * is undefined, so indexList is what keeps the declaration order ICTG_OBM_0, ICTG_OBM_1,
     * ICTG_OBM_2.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    /**
     * One HashMap per column with NAME, TYPE and LENGTH keys, added in table order, which is the
     * same order processRecord reads by position (1 is obm_company_id, 8 is obm_next_version_id).
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the table-level statements under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT,
     * read back by getDropSql, getCreateSql and getSynonymSql.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps an index name to its own map with TYPE, DROP_STMT and CREATE_STMT keys, read by
     * getIndexType and the index SQL getters.
     */
    public static HashMap indexInfo = new HashMap();

    /**
     * process passes this array to toArray, so the returned array takes its runtime component
     * type; the casts to GenCtgObmObjectMap[] in the query methods depend on that type.
     */
    private Object[] _arrayTypeObj = GenCtgObmObjectMap.EMPTY_ARRAY;
    /**
     * One shared processor created at class load; process keeps its list and counter in locals, so
     * the same instance can serve every query.
     */
    private static GenCtgObmObjectMapTable _inst = new GenCtgObmObjectMapTable();

    /**
     * Values processRecord substitutes when a column is SQL NULL, -1 for numeric columns and an
     * empty string for text; they are public and not final, so reassigning one changes how every
     * later row is read.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";
    public static String TYPE_DEFAULT_VALUE = "";
    public static int SRC_OBJECT_ID_DEFAULT_VALUE = -1;
    public static int DST_OBJECT_ID_DEFAULT_VALUE = -1;
    public static int VERSION_ID_DEFAULT_VALUE = -1;
    public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

    /**
     * Each column and index below is built in a fresh HashMap or ArrayList before it is added, so
     * no two entries share a map or list.
     */
    static
    {
        HashMap column;

        // column 'OBM_COMPANY_ID'
        column = new HashMap();
        column.put("NAME", "obm_company_id");
        column.put("TYPE", "number");
        // The LENGTH text is precision and scale as they appear in the DDL, here nine digits with
        // no decimals, matching number(9, 0) in CREATE_STMT.
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        // column 'OBM_ID'
        column = new HashMap();
        column.put("NAME", "obm_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        // column 'OBM_NAME'
        column = new HashMap();
        column.put("NAME", "obm_name");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "256");
        tableColumns.add(column);

        // column 'OBM_TYPE'
        column = new HashMap();
        column.put("NAME", "obm_type");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "100");
        tableColumns.add(column);

        // column 'OBM_SRC_OBJECT_ID'
        column = new HashMap();
        column.put("NAME", "obm_src_object_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        // column 'OBM_DST_OBJECT_ID'
        column = new HashMap();
        column.put("NAME", "obm_dst_object_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        // column 'OBM_VERSION_ID'
        column = new HashMap();
        column.put("NAME", "obm_version_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        // column 'OBM_NEXT_VERSION_ID'
        column = new HashMap();
        column.put("NAME", "obm_next_version_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);


        // cascade constraints makes the drop also remove constraints in other tables that
        // reference this one, so the drop does not fail on foreign keys.
        tableInfo.put("DROP_STMT", "\n drop table tctg_obm_object_map cascade constraints;");
        // The {0} before the semicolon stays in the returned text; nothing in this class
        // substitutes it, so a caller can append storage or tablespace clauses there.
        tableInfo.put("CREATE_STMT", "\n create table tctg_obm_object_map" + "\n ( " + "\n     obm_company_id                number(9, 0),"
            + "\n     obm_id                        number(9, 0),"
            + "\n     obm_name                      varchar2(256),"
            + "\n     obm_type                      varchar2(100),"
            + "\n     obm_src_object_id             number(9, 0),"
            + "\n     obm_dst_object_id             number(9, 0),"
            + "\n     obm_version_id                number(9, 0),"
            + "\n     obm_next_version_id           number(9, 0)" + "\n ) {0};" + "\n \n ");
        // Drops and recreates the synonym obm in one string, so running it where the synonym does
        // not yet exist makes the first statement fail before the create runs.
        tableInfo.put("SYNONYM_STMT", "\n drop synonym obm;" + "\n create synonym obm for tctg_obm_object_map;" + "\n \n ");

        // indexes on the table
        ArrayList indexColumns=null;
        HashMap indexInfoMap=null;

        
        // index 'ICTG_OBM_0'
        indexColumns = new ArrayList();
        indexInfoMap = new HashMap();
        
        // Column names are stored upper case here while the CREATE_STMT text uses lower case;
        // getIndexColumns returns this upper-case list.
        indexColumns.add("OBM_ID");
        indexColumns.add("OBM_TYPE");
        indexColumns.add("OBM_VERSION_ID");
        indexColumns.add("OBM_NEXT_VERSION_ID");
        indexColumns.add("OBM_COMPANY_ID");
        indexes.put("ICTG_OBM_0", indexColumns);
        indexList.add("ICTG_OBM_0");
 
        // NON_UNIQUE_INDEX is neither of the two values isIndexUnique accepts, so it reports false
        // for this index.
        indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfoMap.put("DROP_STMT", "drop index ictg_obm_0;");
        indexInfoMap.put("CREATE_STMT", "create index ictg_obm_0 on tctg_obm_object_map (" 
                                                            + "\n         obm_id," 
                                                            + "\n         obm_type," 
                                                            + "\n         obm_version_id," 
                                                            + "\n         obm_next_version_id," 
                                                            + "\n         obm_company_id" 
                                                            + "\n )" 
                                                            + "\n {0};");
        indexInfo.put("ICTG_OBM_0", indexInfoMap);
        
        // index 'ICTG_OBM_1'
        indexColumns = new ArrayList();
        indexInfoMap = new HashMap();
        
        indexColumns.add("OBM_NAME");
        indexColumns.add("OBM_TYPE");
        indexColumns.add("OBM_VERSION_ID");
        indexColumns.add("OBM_NEXT_VERSION_ID");
        indexColumns.add("OBM_COMPANY_ID");
        indexes.put("ICTG_OBM_1", indexColumns);
        indexList.add("ICTG_OBM_1");
 
        indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfoMap.put("DROP_STMT", "drop index ictg_obm_1;");
        indexInfoMap.put("CREATE_STMT", "create index ictg_obm_1 on tctg_obm_object_map (" 
                                                            + "\n         obm_name," 
                                                            + "\n         obm_type," 
                                                            + "\n         obm_version_id," 
                                                            + "\n         obm_next_version_id," 
                                                            + "\n         obm_company_id" 
                                                            + "\n )" 
                                                            + "\n {0};");
        indexInfo.put("ICTG_OBM_1", indexInfoMap);
        
        // index 'ICTG_OBM_2'
        indexColumns = new ArrayList();
        indexInfoMap = new HashMap();
        
        // ICTG_OBM_2 is the only index that holds the source and destination object ids, ordered
        // after obm_type and ahead of the version columns and company id.
        indexColumns.add("OBM_TYPE");
        indexColumns.add("OBM_SRC_OBJECT_ID");
        indexColumns.add("OBM_DST_OBJECT_ID");
        indexColumns.add("OBM_VERSION_ID");
        indexColumns.add("OBM_NEXT_VERSION_ID");
        indexColumns.add("OBM_COMPANY_ID");
        indexes.put("ICTG_OBM_2", indexColumns);
        indexList.add("ICTG_OBM_2");
 
        indexInfoMap.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfoMap.put("DROP_STMT", "drop index ictg_obm_2;");
        indexInfoMap.put("CREATE_STMT", "create index ictg_obm_2 on tctg_obm_object_map (" 
                                                            + "\n         obm_type," 
                                                            + "\n         obm_src_object_id," 
                                                            + "\n         obm_dst_object_id," 
                                                            + "\n         obm_version_id," 
                                                            + "\n         obm_next_version_id," 
                                                            + "\n         obm_company_id" 
                                                            + "\n )" 
                                                            + "\n {0};");
        indexInfo.put("ICTG_OBM_2", indexInfoMap);
        
    }

    public GenCtgObmObjectMapTable()
    {
    }

    public String getTableName()
    {
        return "tctg_obm_object_map";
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
     * Returns null for an index name that was never registered, rather than throwing.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexInfoMap = (HashMap)indexInfo.get(indexName);
        if(null != indexInfoMap)
            return (String)indexInfoMap.get("TYPE");
        else
            return null;
    }

    /**
     * True only for the types UNIQUE_INDEX or UNIQUE_KEY; an unknown name yields a null type and
     * so false, and all three indexes defined here return false.
     */
    public boolean isIndexUnique(String indexName)
    {
        String tmpType = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(tmpType) || "UNIQUE_KEY".equals(tmpType));
    }

    /**
     * Returns the shared list itself, so changes by a caller show up in later calls; an unknown
     * name gives null.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        String rc = null;

        if(null != tableInfo)
            rc = (String)tableInfo.get("DROP_STMT");
        return rc;
    }
    public String getCreateSql(){
        String rc = null;

        if(null != tableInfo)
            rc = (String)tableInfo.get("CREATE_STMT");
        return rc;
    }

    public String getSynonymSql(){
        String rc = null;

        if(null != tableInfo)
            rc = (String)tableInfo.get("SYNONYM_STMT");
        return rc;
    }
    public String getIndexDropSql(String indexname)
    {
        String rc = null;
        HashMap indexInfoMap = (HashMap)indexInfo.get(indexname);

        if(null != indexInfoMap)
            rc = (String)indexInfoMap.get("DROP_STMT");
        return rc;
    }
    public String getIndexCreateSql(String indexname){
        String rc = null;
        HashMap indexInfoMap = (HashMap)indexInfo.get(indexname);
        
        if(null != indexInfoMap)
            rc = (String)indexInfoMap.get("CREATE_STMT");
        return rc;
    }

    public static IRsProcessor inst() {
        return _inst;
    }
    
    /**
     * Reads every row through processRecord and returns an Object[]; a result set with no rows
     * gives an empty array, not null, which lets callers test rc.length directly.
     */
    public Object process(AustinContext ctx, ResultSet rs) throws AustinException,SQLException {
        ArrayList al = new ArrayList();
        int count = 0;
        // The perf-log iteration is opened before the loop and closed only after toArray, so the
        // timing covers row fetching and object building.
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while(rs.next()) {
            count++;
            GenCtgObmObjectMap object = this.processRecord(ctx,rs);
            // processRecord as written returns a new object or throws, so every fetched row
            // reaches the list.
            if (object != null) {
              al.add(object);
            } 
        }
        Object[] objects = al.toArray(_arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return objects;
    }

    /**
     * Reads by column position, so the select list of any query handed to this processor must
     * return the eight columns in table order.
     */
    public static GenCtgObmObjectMap processRecord(AustinContext ctx,ResultSet rs) throws AustinException,SQLException {
        int tmpInt;
        String tmpString;
            // getInt returns 0 for SQL NULL, so each int is checked with wasNull right after its
            // own read; obm_id NULL reads as 0, wasNull is true, and -1 is stored, while a real 0
            // is kept as 0. Strings need no wasNull call because getString returns null for NULL,
            // which maps to an empty string.
            return new GenCtgObmObjectMap(
                ((tmpInt = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : tmpInt)
                                          : tmpInt),
                ((tmpInt = rs.getInt(2)) == 0 ? (rs.wasNull() ? ID_DEFAULT_VALUE : tmpInt)
                                          : tmpInt),
                ((tmpString = rs.getString(3)) == null ? NAME_DEFAULT_VALUE: tmpString),
                ((tmpString = rs.getString(4)) == null ? TYPE_DEFAULT_VALUE: tmpString),
                ((tmpInt = rs.getInt(5)) == 0 ? (rs.wasNull() ? SRC_OBJECT_ID_DEFAULT_VALUE : tmpInt)
                                          : tmpInt),
                ((tmpInt = rs.getInt(6)) == 0 ? (rs.wasNull() ? DST_OBJECT_ID_DEFAULT_VALUE : tmpInt)
                                          : tmpInt),
                ((tmpInt = rs.getInt(7)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : tmpInt)
                                          : tmpInt),
                ((tmpInt = rs.getInt(8)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : tmpInt)
                                          : tmpInt));
    }

    /**
     * Runs caller-built SQL text unchanged and maps the rows with the shared processor, so the
     * text must select the eight columns in table order.
     */
    public static GenCtgObmObjectMap[] execDynQuery(AustinContext ctx,String query)
                                   throws AustinException
    {
        return (GenCtgObmObjectMap[])ctx.getDBContext().newQuery(query).execute(GenCtgObmObjectMapTable.inst());
    }

    /**
     * Binds company id, source, destination, version and next version ids, plus name and type, but
     * not obj.getId(); a result of zero affected rows is turned into an AustinException.
     */
    public static int insert(AustinContext ctx,GenCtgObmObjectMap obj)
                              throws AustinException
    {
        String err = "Failed to insert 'GenCtgObmObjectMap' object.";
            int[] intValues = new int[]{obj.getCompanyId(), obj.getSrcObjectId(), obj.getDstObjectId(), obj.getVersionId(), obj.getNextVersionId()};
            String[] stringValues = new String[]{obj.getName(), obj.getType()};
                    int rc = 0;
        rc = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_OBM_OBJECT_MAP_INSERT,intValues,stringValues,err);
        if (rc == 0) {
          throw new AustinException(err);
        }
        return rc;
    }

    /**
     * Same as insert but also binds obj.getId() as the second int, for rows whose id the caller
     * already holds.
     */
    public static int insertAll(AustinContext ctx,GenCtgObmObjectMap obj)
                              throws AustinException
    {
        String err = "Failed to insert 'GenCtgObmObjectMap' object using insertAll().";
            int[] intValues = new int[]{obj.getCompanyId(), obj.getId(), obj.getSrcObjectId(), obj.getDstObjectId(), obj.getVersionId(), obj.getNextVersionId()};
            String[] stringValues = new String[]{obj.getName(), obj.getType()};
                    int rc = 0;
        rc = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_OBM_OBJECT_MAP_INSERTALL,intValues,stringValues,err);
        if (rc == 0) {
          throw new AustinException(err);
        }
        return rc;
    }

    /**
     * The sequence query takes no parameters and must yield exactly one int; zero or several
     * values throw with the sequence error message.
     */
    public static int getSequence(AustinContext ctx)
                              throws AustinException
    {
        int rc[] = null;
        String err = "Failed to get sequence for 'GenCtgObmObjectMap'";
        IQuery Q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_OBM_OBJECT_MAP_GETSEQUENCE,null,null);
        Q.setErrMsg(err);
        rc = (int[]) Q.execute(Int1DProcessor.inst());
        if (rc.length != 1) {
          throw new AustinException(err);
        }
        return rc[0];
    }

    /**
     * Delete methods return the affected row count and treat zero as a normal result, unlike
     * insert and insertAll.
     */
    public static int delById(AustinContext ctx,int companyid,int id)
                              throws AustinException
    {
            int[] intValues = new int[]{companyid, id};
            String[] stringValues = null;
        String err = "Failed to execute 'delById' on 'GenCtgObmObjectMap'.";
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_OBM_OBJECT_MAP_DELBYID,intValues,stringValues,err);
    }

    public static int delByIdVersion(AustinContext ctx,int companyid,int id,int versionid,int nextversionid)
                              throws AustinException
    {
            // The int order here, company, id, version, next version, must match the parameter
            // order the named statement expects.
            int[] intValues = new int[]{companyid, id, versionid, nextversionid};
            String[] stringValues = null;
        String err = "Failed to execute 'delByIdVersion' on 'GenCtgObmObjectMap'.";
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_OBM_OBJECT_MAP_DELBYIDVERSION,intValues,stringValues,err);
    }

    public static int delBySrcType(AustinContext ctx,int companyid,int srcobjectid,String type)
                              throws AustinException
    {
            // Ints and the type string travel in separate arrays; how they interleave with the
            // statement placeholders is decided by executeUpdate and the named statement.
            int[] intValues = new int[]{companyid, srcobjectid};
            String[] stringValues = new String[]{type};
        String err = "Failed to execute 'delBySrcType' on 'GenCtgObmObjectMap'.";
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_OBM_OBJECT_MAP_DELBYSRCTYPE,intValues,stringValues,err);
    }

    public static int delByDstType(AustinContext ctx,int companyid,int dstobjectid,String type)
                              throws AustinException
    {
            int[] intValues = new int[]{companyid, dstobjectid};
            String[] stringValues = new String[]{type};
        String err = "Failed to execute 'delByDstType' on 'GenCtgObmObjectMap'.";
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_OBM_OBJECT_MAP_DELBYDSTTYPE,intValues,stringValues,err);
    }

    /**
     * With a source object, type and version pair, the lookup expects at most one row: two rows
     * throw, none returns null, one returns that object.
     */
    public static GenCtgObmObjectMap getBySrcTypeVersion(AustinContext ctx,int companyid,int srcobjectid,String type,int versionid,int nextversionid)
                              throws AustinException
    {
            int[] intValues = new int[]{companyid, srcobjectid, versionid, nextversionid};
            String[] stringValues = new String[]{type};
        String err = "Failed to execute 'getBySrcTypeVersion' on 'GenCtgObmObjectMap'.";
        IQuery Q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_OBM_OBJECT_MAP_GETBYSRCTYPEVERSION,intValues, stringValues);
        Q.setErrMsg(err);
        GenCtgObmObjectMap[] rc = (GenCtgObmObjectMap[]) Q.execute(GenCtgObmObjectMapTable.inst());
        // More than one row is reported as an error instead of returning the first, so duplicate
        // data surfaces at the call.
        if (rc.length > 1) {
          throw new AustinException("Too many values returned by GenCtgObmObjectMap.getBySrcTypeVersion(...).");
        }
        if (rc.length == 1) {
          return rc[0];
        }
        return null;
    }

    public static GenCtgObmObjectMap getByDstTypeVersion(AustinContext ctx,int companyid,int dstobjectid,String type,int versionid,int nextversionid)
                              throws AustinException
    {
            int[] intValues = new int[]{companyid, dstobjectid, versionid, nextversionid};
            String[] stringValues = new String[]{type};
        String err = "Failed to execute 'getByDstTypeVersion' on 'GenCtgObmObjectMap'.";
        IQuery Q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_OBM_OBJECT_MAP_GETBYDSTTYPEVERSION,intValues, stringValues);
        Q.setErrMsg(err);
        GenCtgObmObjectMap[] rc = (GenCtgObmObjectMap[]) Q.execute(GenCtgObmObjectMapTable.inst());
        if (rc.length > 1) {
          throw new AustinException("Too many values returned by GenCtgObmObjectMap.getByDstTypeVersion(...).");
        }
        if (rc.length == 1) {
          return rc[0];
        }
        return null;
    }

    /**
     * Looks up by company, id and the version pair; the same zero, one or many rule as the other
     * single-row lookups applies.
     */
    public static GenCtgObmObjectMap getByIdVersion(AustinContext ctx,int companyid,int id,int versionid,int nextversionid)
                              throws AustinException
    {
            int[] intValues = new int[]{companyid, id, versionid, nextversionid};
            String[] stringValues = null;
        String err = "Failed to execute 'getByIdVersion' on 'GenCtgObmObjectMap'.";
        IQuery Q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_OBM_OBJECT_MAP_GETBYIDVERSION,intValues, stringValues);
        Q.setErrMsg(err);
        GenCtgObmObjectMap[] rc = (GenCtgObmObjectMap[]) Q.execute(GenCtgObmObjectMapTable.inst());
        if (rc.length > 1) {
          throw new AustinException("Too many values returned by GenCtgObmObjectMap.getByIdVersion(...).");
        }
        if (rc.length == 1) {
          return rc[0];
        }
        return null;
    }

    /**
     * Returns every matching row, possibly an empty array, and binds only the version id, not a
     * next version id.
     */
    public static GenCtgObmObjectMap[] getByCompanyIdVersion(AustinContext ctx,int companyid,int versionid)
                              throws AustinException
    {
            int[] intValues = new int[]{companyid, versionid};
            String[] stringValues = null;
        String err = "Failed to execute 'getByCompanyIdVersion' on 'GenCtgObmObjectMap'.";
        IQuery Q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_OBM_OBJECT_MAP_GETBYCOMPANYIDVERSION,intValues, stringValues);
        Q.setErrMsg(err);
        return (GenCtgObmObjectMap[]) Q.execute(GenCtgObmObjectMapTable.inst());
    }

    public static GenCtgObmObjectMap getByNameVersion(AustinContext ctx,int companyid,String name,int versionid,int nextversionid)
                              throws AustinException
    {
            // The name goes in the String array while the three ints keep the order company,
            // version, next version, so the name is not part of intValues.
            int[] intValues = new int[]{companyid, versionid, nextversionid};
            String[] stringValues = new String[]{name};
        String err = "Failed to execute 'getByNameVersion' on 'GenCtgObmObjectMap'.";
        IQuery Q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_OBM_OBJECT_MAP_GETBYNAMEVERSION,intValues, stringValues);
        Q.setErrMsg(err);
        GenCtgObmObjectMap[] rc = (GenCtgObmObjectMap[]) Q.execute(GenCtgObmObjectMapTable.inst());
        if (rc.length > 1) {
          throw new AustinException("Too many values returned by GenCtgObmObjectMap.getByNameVersion(...).");
        }
        if (rc.length == 1) {
          return rc[0];
        }
        return null;
    }

    public static GenCtgObmObjectMap getByTypeVersion(AustinContext ctx,int companyid,String type,int versionid,int nextversionid)
                              throws AustinException
    {
            // Same shape as getByNameVersion, but the single String bound is the type; several
            // rows of the same type in one company and version range make this throw.
            int[] intValues = new int[]{companyid, versionid, nextversionid};
            String[] stringValues = new String[]{type};
        String err = "Failed to execute 'getByTypeVersion' on 'GenCtgObmObjectMap'.";
        IQuery Q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_OBM_OBJECT_MAP_GETBYTYPEVERSION,intValues, stringValues);
        Q.setErrMsg(err);
        GenCtgObmObjectMap[] rc = (GenCtgObmObjectMap[]) Q.execute(GenCtgObmObjectMapTable.inst());
        if (rc.length > 1) {
          throw new AustinException("Too many values returned by GenCtgObmObjectMap.getByTypeVersion(...).");
        }
        if (rc.length == 1) {
          return rc[0];
        }
        return null;
    }

}
