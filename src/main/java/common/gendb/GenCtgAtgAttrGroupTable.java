/*
 * Describes the Oracle table tctg_atg_attr_group and reads and writes its rows as
 * GenCtgAtgAttrGroup objects. The static initializer fills five public static collections once, at
 * class load: column definitions, table DDL, index column lists, index order, and per-index type
 * and DDL. The instance getters return those same shared collections, so any change made through
 * one caller is seen by all. Every read goes through a query executed with the singleton
 * processor: process walks the ResultSet, processRecord maps columns 1 to 5 into one object, and
 * the collected rows come back as a typed array.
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

public class GenCtgAtgAttrGroupTable
    implements IRsProcessor, IGenDBTable
{
    /**
     * gendbTableClass is declared further down with no initializer, so it is still null when this
     * line runs; classForName then resolves the class once, caches it, and supplies the logger
     * name.
     */
    private static Logger logger = Logger.getLogger((GenCtgAtgAttrGroupTable.gendbTableClass == null ? (GenCtgAtgAttrGroupTable.gendbTableClass = classForName("common.gendb.GenCtgAtgAttrGroupTable")) : GenCtgAtgAttrGroupTable.gendbTableClass).getName()); 
    
    /**
     * Maps an uppercase index or constraint name to its ordered list of uppercase column names,
     * for example ICTG_ATG_1 to ATG_NAME, ATG_COMPANY_ID, ATG_ID.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Holds the index names in registration order: ICTG_ATG_0, ICTG_ATG_1, ICTG_ATG_2, ATG_0_PK,
     * ATG_1_UK.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * One map per column with NAME, TYPE and LENGTH keys, in the same positional order that
     * processRecord reads from the result set.
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT strings.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Maps an index name to its TYPE, DROP_STMT and CREATE_STMT; the primary and unique keys
     * appear here as constraint statements.
     */
    public static HashMap indexInfo = new HashMap();

    /**
     * toArray fills an array whose runtime type comes from this argument, which is why callers can
     * cast process results to GenCtgAtgAttrGroup[].
     */
    private Object[] _arrayTypeObj = GenCtgAtgAttrGroup.EMPTY_ARRAY;
    private static GenCtgAtgAttrGroupTable _inst = new GenCtgAtgAttrGroupTable();

    public
    String
    getTableName()
    {
        return "tctg_atg_attr_group";
    }

    public
    ArrayList
    getColumns()
    {
        return tableColumns;
    }

    public
    HashMap
    getIndexes()
    {
        return indexes;
    }

    public
    ArrayList
    getIndexList()
    {
        return indexList;
    }

    public
    String
    getIndexType(String index)
    {
        // Lookups are case-sensitive and registered keys are uppercase, so a name such as
        // "ictg_atg_0" returns null.
        HashMap map = (HashMap)indexInfo.get(index);
        
        if (null != map)
        {
            return (String)map.get("TYPE");
        }
        else
        {
            return null;
        }
    }

    public
    boolean
    isIndexUnique(String index)
    {
        String type = getIndexType(index);
        
        // ATG_1_UK gives true, and the three ICTG indexes (NON_UNIQUE_INDEX) give false; an
        // unknown name yields a null type, which also gives false.
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    public
    ArrayList
    getIndexColumns(String index)
    {
        // Returns the shared list itself, or null for an unregistered name, so callers must not
        // modify it.
        return (ArrayList)getIndexes().get(index);
    }

    public
    String
    getDropSql()
    {
        if (null != tableInfo)
        {
            // The statement uses cascade constraints, so the table is dropped together with its
            // keys.
            return (String)tableInfo.get("DROP_STMT");
        }
        else
        {
            return null;
        }
    }

    public
    String
    getCreateSql()
    {
        if (null != tableInfo)
        {
            // The text ends with a literal {0} after the closing parenthesis, left for the caller
            // to substitute with storage clauses before execution.
            return (String)tableInfo.get("CREATE_STMT");
        }
        else
        {
            return null;
        }
    }

    public
    String
    getSynonymSql()
    {
        if (null != tableInfo)
        {
            // One string holds two statements: it drops the synonym atg and then recreates it for
            // this table.
            return (String)tableInfo.get("SYNONYM_STMT");
        }
        else
        {
            return null;
        }
    }

    public
    String
    getIndexDropSql(String index)
    {
        HashMap map = (HashMap)indexInfo.get(index);
        
        if (null != map)
        {
            return (String)map.get("DROP_STMT");
        
        }
        else
        {
            return null;
        
        }
    
    }

    public
    String
    getIndexCreateSql(String index)
    {
        HashMap map = (HashMap)indexInfo.get(index);
        
        if (null != map)
        {
            return (String)map.get("CREATE_STMT");
        }
        else
        {
            return null;
        }
    }

    static
    {
        HashMap pkInfo = new HashMap();
        pkInfo.put("TYPE", "PRIMARY_KEY");
        // Key constraints get only DDL here; their column lists are added to indexes and indexList
        // at the end of this block.
        pkInfo.put("DROP_STMT", "alter table tctg_atg_attr_group drop \n     constraint atg_0_pk;");
        pkInfo.put("CREATE_STMT", "alter table tctg_atg_attr_group add \n     constraint atg_0_pk\n         primary key (atg_id);");
        indexInfo.put("ATG_0_PK", pkInfo);

        HashMap ukInfo = new HashMap();
        ukInfo.put("TYPE", "UNIQUE_KEY");
        ukInfo.put("DROP_STMT", "alter table tctg_atg_attr_group drop \n     constraint atg_1_uk;");
        ukInfo.put("CREATE_STMT", "alter table tctg_atg_attr_group add \n     constraint atg_1_uk\n         unique (atg_company_id, atg_name);");
        indexInfo.put("ATG_1_UK", ukInfo);

        HashMap column = new HashMap();

        column.put("NAME", "atg_id");
        column.put("TYPE", "number");
        // LENGTH holds precision and scale as one string, here 9 digits with 0 decimals.
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        column = new HashMap();

        column.put("NAME", "atg_company_id");
        column.put("TYPE", "number");
        column.put("LENGTH", "9, 0");
        tableColumns.add(column);

        column = new HashMap();

        column.put("NAME", "atg_name");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "140");
        tableColumns.add(column);

        column = new HashMap();

        column.put("NAME", "atg_type");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "100");
        tableColumns.add(column);

        column = new HashMap();

        column.put("NAME", "atg_description");
        column.put("TYPE", "varchar2");
        column.put("LENGTH", "3000");
        tableColumns.add(column);

        tableInfo.put("DROP_STMT", "\n drop table tctg_atg_attr_group cascade constraints;");
        tableInfo.put("CREATE_STMT", "\n create table tctg_atg_attr_group\n ( \n     atg_id                        number(9, 0) not null,\n     atg_company_id                number(9, 0) not null,\n     atg_name                      varchar2(140) not null,\n     atg_type                      varchar2(100),\n     atg_description               varchar2(3000),\n     constraint atg_0_pk\n         primary key (atg_id),\n     constraint atg_1_uk\n         unique (atg_company_id, atg_name)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym atg;\n create synonym atg for tctg_atg_attr_group;\n \n ");

        ArrayList columns = new ArrayList();
        // columns and info are replaced with new objects before each index, so every map entry
        // owns a separate list and map.
        HashMap info = new HashMap();

        columns.add("ATG_ID");
        columns.add("ATG_NAME");
        indexes.put("ICTG_ATG_0", columns);
        indexList.add("ICTG_ATG_0");
        info.put("TYPE", "NON_UNIQUE_INDEX");
        info.put("DROP_STMT", "drop index ictg_atg_0;");
        info.put("CREATE_STMT", "create index ictg_atg_0 on tctg_atg_attr_group (\n         atg_id,\n         atg_name\n )\n {0};");
        indexInfo.put("ICTG_ATG_0", info);

        columns = new ArrayList();
        info = new HashMap();

        columns.add("ATG_NAME");
        columns.add("ATG_COMPANY_ID");
        columns.add("ATG_ID");
        indexes.put("ICTG_ATG_1", columns);
        indexList.add("ICTG_ATG_1");
        info.put("TYPE", "NON_UNIQUE_INDEX");
        info.put("DROP_STMT", "drop index ictg_atg_1;");
        info.put("CREATE_STMT", "create index ictg_atg_1 on tctg_atg_attr_group (\n         atg_name,\n         atg_company_id,\n         atg_id\n )\n {0};");
        indexInfo.put("ICTG_ATG_1", info);

        columns = new ArrayList();
        info = new HashMap();

        columns.add("ATG_COMPANY_ID");
        indexes.put("ICTG_ATG_2", columns);
        indexList.add("ICTG_ATG_2");
        info.put("TYPE", "NON_UNIQUE_INDEX");
        info.put("DROP_STMT", "drop index ictg_atg_2;");
        info.put("CREATE_STMT", "create index ictg_atg_2 on tctg_atg_attr_group (\n         atg_company_id\n )\n {0};");
        indexInfo.put("ICTG_ATG_2", info);

        // The key constraints come last, so indexList puts them after the three non-unique
        // indexes.
        columns = new ArrayList();
        columns.add("ATG_ID");
        indexes.put("ATG_0_PK", columns);
        indexList.add("ATG_0_PK");

        columns = new ArrayList();
        columns.add("ATG_COMPANY_ID");
        columns.add("ATG_NAME");
        indexes.put("ATG_1_UK", columns);
        indexList.add("ATG_1_UK");
    }

    /**
     * processRecord substitutes these when a column is SQL NULL; they are public and not final, so
     * changing them alters mapping for every query.
     */
    public static int ID_DEFAULT_VALUE = -1;
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static String NAME_DEFAULT_VALUE = "";
    public static String TYPE_DEFAULT_VALUE = "";
    public static String DESCRIPTION_DEFAULT_VALUE = "";

    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Returns an empty array, not null, when the result set has no rows.
     */
    public Object process(AustinContext context, final ResultSet rs)
        throws AustinException, SQLException
    {
        final ArrayList al = new ArrayList();

        int index = 0;
        // The begin and end calls bracket the whole read loop under one performance label.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            index++;
                final GenCtgAtgAttrGroup obj = processRecord (context, rs);
                    if (obj != null)
                    {
                        al.add (obj);
                    }
        }
        final Object [] objs = al.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return objs;
    }

    // SQL NULL values are replaced by the column defaults.
    public static GenCtgAtgAttrGroup processRecord (
         AustinContext ctx,
         final ResultSet rs
    ) throws AustinException, SQLException
    {
        
        int tmp_ID;
        
        tmp_ID = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull is consulted only on 0, directly after the
        // read as JDBC requires. For example, a NULL atg_id becomes -1, while a stored 0 stays 0.
        if (tmp_ID == 0)
        {
            if (rs.wasNull())
            {
                tmp_ID = ID_DEFAULT_VALUE;
            }
        }
        
        int tmp_COMPANY_ID;
        
        tmp_COMPANY_ID = rs.getInt(2);
        if (tmp_COMPANY_ID == 0)
        {
            if (rs.wasNull())
            {
                tmp_COMPANY_ID = COMPANY_ID_DEFAULT_VALUE;
            }
        }
        
        String tmp_NAME;
        
        tmp_NAME = rs.getString(3);
        // getString returns null for SQL NULL, which is checked directly; a NULL atg_type becomes
        // "".
        if ((tmp_NAME == null))
        {
            tmp_NAME = NAME_DEFAULT_VALUE;
        }
        
        String tmp_TYPE;
        
        tmp_TYPE = rs.getString(4);
        if ((tmp_TYPE == null))
        {
            tmp_TYPE = TYPE_DEFAULT_VALUE;
        }
        
        String tmp_DESCRIPTION;
        
        tmp_DESCRIPTION = rs.getString(5);
        if ((tmp_DESCRIPTION == null))
        {
            tmp_DESCRIPTION = DESCRIPTION_DEFAULT_VALUE;
        }

        return new GenCtgAtgAttrGroup
        (
             tmp_ID, 
             tmp_COMPANY_ID, 
             tmp_NAME, 
             tmp_TYPE, 
             tmp_DESCRIPTION 
        );
    }

    /**
     * The query text is run as given and must return these five columns in processRecord's order;
     * the cast relies on process building a typed array.
     */
    public static GenCtgAtgAttrGroup[] execDynQuery(AustinContext context, String query) throws AustinException
    {
        return (GenCtgAtgAttrGroup[]) context.getDBContext().newQuery(query).execute(inst());
    }

    public static int insert (
         AustinContext ctx,
         final GenCtgAtgAttrGroup obj
    ) throws AustinException
    {
        // The same message is passed to executeUpdate and reused when zero rows are affected.
        final String err = "Failed to insert 'GenCtgAtgAttrGroup' object.";

        final GenCtgAtgAttrGroup expObj = obj;

        // Only the company id is bound as an integer; the object's id is not passed to this
        // statement.
        final int [] p1 =
        {
             expObj.getCompanyId()
        };

        final String [] p2 =
        {
             expObj.getName(),
             expObj.getType(),
             expObj.getDescription()
        };

        int rows = 0;
        // Affecting zero rows is treated as a failure, so a successful return is always at least
        // 1.
        rows = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_ATG_ATTR_GROUP_INSERT, p1, p2, err);
        if (rows == 0)
        {
            throw new AustinException(err);
        }
        

        return rows;
    }

    public static int insertAll (
         AustinContext ctx,
         final GenCtgAtgAttrGroup obj
    ) throws AustinException
    {
        final String err = "Failed to insert 'GenCtgAtgAttrGroup' object using insertAll().";

        final GenCtgAtgAttrGroup expObj = obj;

        // Unlike insert, the object's id is bound first, ahead of the company id.
        final int [] p1 =
        {
             expObj.getId(),
             expObj.getCompanyId()
        };

        final String [] p2 =
        {
             expObj.getName(),
             expObj.getType(),
             expObj.getDescription()
        };

        int rows = 0;
        rows = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_ATG_ATTR_GROUP_INSERTALL, p1, p2, err);
        if (rows == 0)
        {
            throw new AustinException(err);
        }
        

        return rows;
    }

    public static int getSequence(AustinContext ctx) throws AustinException
    {
        final String err = "Failed to get sequence for 'GenCtgAtgAttrGroup'";

        IQuery query = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ATG_ATTR_GROUP_GETSEQUENCE, null, null);

        query.setErrMsg(err);
        final int [] results_NEXTVAL = (int [])
            query.execute(Int1DProcessor.inst());

        // The sequence query must return exactly one value; an empty or multi-value result raises
        // the error.
        if (results_NEXTVAL.length != 1)
        {
            throw new AustinException(err);
        }

        return results_NEXTVAL[0];
    }

    public static GenCtgAtgAttrGroup getById(AustinContext ctx, int id) throws AustinException
    {
        final int [] p1 =
        {
             id
        };


        // A null string-parameter array means the query has no string parameters.
        final String [] p2 = null;


        final String err = "Failed to execute 'getById' on 'GenCtgAtgAttrGroup'.";
        IQuery query = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ATG_ATTR_GROUP_GETBYID, p1, p2);
        query.setErrMsg(err);

        final GenCtgAtgAttrGroup [] res = (GenCtgAtgAttrGroup [])query.execute(inst());

        // More than one row raises an exception, and no row returns null.
        if( res.length > 1 )
        {
            throw new AustinException ("Too many values returned by GenCtgAtgAttrGroup.getById(...).");
        }
        else if( res.length == 1 )
        {
            return res[0];
        }
        else
        {
            return null;
        }
    }

    public static GenCtgAtgAttrGroup getByName(AustinContext ctx, int companyId, String name) throws AustinException
    {
        // The schema's unique key on (atg_company_id, atg_name) allows at most one matching row.
        final int [] p1 =
        {
             companyId,
        };


        final String [] p2 =
        {
             name,
        };


        final String err = "Failed to execute 'getByName' on 'GenCtgAtgAttrGroup'.";
        IQuery query = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ATG_ATTR_GROUP_GETBYNAME, p1, p2);
        query.setErrMsg(err);

        final GenCtgAtgAttrGroup [] res = (GenCtgAtgAttrGroup [])query.execute(inst());

        if( res.length > 1 )
        {
            throw new AustinException ("Too many values returned by GenCtgAtgAttrGroup.getByName(...).");
        }
        else if( res.length == 1 )
        {
            return res[0];
        }
        else
        {
            return null;
        }
    }

    public static int delById(AustinContext ctx, int id) throws AustinException
    {
        final int [] p1 =
        {
             id
        };

        final String [] p2 = null;

        final String err = "Failed to execute 'delById' on 'GenCtgAtgAttrGroup'.";
        // Returns the affected row count directly, so a missing id yields 0 instead of an
        // exception.
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_ATG_ATTR_GROUP_DELBYID, p1, p2, err);
    }

    public static GenCtgAtgAttrGroup[] getByCompany(AustinContext ctx, int companyId) throws AustinException
    {
        final int [] p1 =
        {
             companyId
        };

        final String [] p2 = null;

        final String err = "Failed to execute 'getByCompany' on 'GenCtgAtgAttrGroup'.";
        IQuery query = ctx.getDBContext().newQuery(
            QueryXML.GEN_CTG_ATG_ATTR_GROUP_GETBYCOMPANY, p1, p2);
        query.setErrMsg(err);

        // The array may be empty; callers need not check for a single row.
        final GenCtgAtgAttrGroup [] res = (GenCtgAtgAttrGroup [])query.execute(inst());

        return res;
    }

    public static int update(AustinContext ctx, GenCtgAtgAttrGroup obj) throws AustinException
    {
        // Only the id, name and description are bound, so this call passes neither company id nor
        // type.
        final int [] p1 =
        {
             obj.getId()
        };

        final String [] p2 =
        {
             obj.getName(),
             obj.getDescription()
        };

        final String err = "Failed to execute 'update' on 'GenCtgAtgAttrGroup'.";
        int rows = 0;
        rows = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_ATG_ATTR_GROUP_UPDATE, p1, p2, err);
        // Zero affected rows, such as for an id not in the table, raises the error.
        if (rows == 0)
        {
            throw new AustinException(err);
        }
        

        return rows;
    }

    // Cached class lookup used for the logger name.
    static Class gendbTableClass;

    /**
     * Wraps the checked ClassNotFoundException in an unchecked error so the method can be used in
     * the static logger initializer.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
