/*
 * Holds the schema of table tctg_fia_file_attribute (two 9-digit numeric ids plus a name and value
 * string) and moves its rows to and from GenCtgFiaFileAttribute objects. The static initializer
 * fills shared static maps with column descriptions, DDL text and one non-unique index, and the
 * instance getters read from those maps. The static query helpers bind an int array and a string
 * array to named statements in QueryXML through the context's DB context. Every read runs through
 * the singleton inst(): process walks the ResultSet and builds one object per row with
 * processRecord.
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
 * Table metadata for 'tctg_fia_file_attribute'.
 */
public class GenCtgFiaFileAttributeTable
    implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenCtgFiaFileAttributeTable.class.getName());

    ////////////////////////////////////////////////////////////////////////////
    // Table metadata

    public static HashMap indexes = new HashMap();
    /**
     * Index names in insertion order, while indexes maps each name to its upper-case column list.
     */
    public static ArrayList indexList = new ArrayList();
    /**
     * Each entry is a HashMap with NAME, TYPE and LENGTH, where LENGTH is precision text such as
     * "9, 0".
     */
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Keys are DROP_STMT, CREATE_STMT and SYNONYM_STMT, all filled by the static block.
     */
    public static HashMap tableInfo = new HashMap();
    /**
     * Per index name, a HashMap with TYPE, DROP_STMT and CREATE_STMT.
     */
    public static HashMap indexInfo = new HashMap();

    public String getTableName ()
    {
        return "tctg_fia_file_attribute";
    }

    public ArrayList getColumns ()
    {
        return tableColumns;
    }

    public HashMap getIndexes ()
    {
        return indexes;
    }

    public ArrayList getIndexList ()
    {
        return indexList;
    }

    /**
     * Returns null for an index name that has no entry in indexInfo.
     */
    public String getIndexType (final String indexName)
    {
        HashMap info = (HashMap)indexInfo.get(indexName);
        if (null != info) return (String)info.get("TYPE");
        return null;
    }

    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique. An unknown name gives a null type and so
     * false, and ICTG_FIA_0 is NON_UNIQUE_INDEX, so it also gives false.
     */
    public boolean isIndexUnique (final String indexName)
    {
        String type = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * Returns null for an unknown name; otherwise it returns the shared static list itself, so a
     * caller that changes it changes the metadata for every user.
     */
    public ArrayList getIndexColumns (final String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }


    public String getDropSql ()
    {
        if (null != tableInfo) return (String)tableInfo.get("DROP_STMT");
        return null;
    }

    public String getCreateSql ()
    {
        if (null != tableInfo) return (String)tableInfo.get("CREATE_STMT");
        return null;
    }

    public String getSynonymSql ()
    {
        if (null != tableInfo) return (String)tableInfo.get("SYNONYM_STMT");
        return null;
    }

    public String getIndexDropSql (final String indexName)
    {
        HashMap info = (HashMap)indexInfo.get(indexName);
        if (null != info) return (String)info.get("DROP_STMT");
        return null;
    }

    public String getIndexCreateSql (final String indexName)
    {
        HashMap info = (HashMap)indexInfo.get(indexName);
        if (null != info) return (String)info.get("CREATE_STMT");
        return null;
    }

    static
    {
        // Prepare table metadata.
        HashMap map = null;
        map = new HashMap();
        map.put("NAME", "fia_file_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9, 0");
        tableColumns.add(map);

        map = new HashMap();
        map.put("NAME", "fia_company_id");
        map.put("TYPE", "number");
        map.put("LENGTH", "9, 0");
        tableColumns.add(map);

        map = new HashMap();
        map.put("NAME", "fia_attribute_name");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "4000");
        tableColumns.add(map);

        map = new HashMap();
        map.put("NAME", "fia_attribute_value");
        map.put("TYPE", "varchar2");
        map.put("LENGTH", "4000");
        tableColumns.add(map);

        // Table metadata.
        tableInfo.put("DROP_STMT",
        	"\n drop table tctg_fia_file_attribute cascade constraints;");
        // The trailing {0} is left in the text as a placeholder for the caller to substitute
        // before running the statement.
        tableInfo.put("CREATE_STMT",
        	"\n create table tctg_fia_file_attribute\n" +
        	" ( \n" +
        	"     fia_file_id                   number(9, 0),\n" +
        	"     fia_company_id                number(9, 0),\n" +
        	"     fia_attribute_name            varchar2(4000),\n" +
        	"     fia_attribute_value           varchar2(4000)\n" +
        	" ) {0};\n" +
        	" \n ");
        // The script drops synonym fia before recreating it, so a rerun replaces the existing
        // synonym instead of colliding with it.
        tableInfo.put("SYNONYM_STMT",
        	"\n drop synonym fia;" +
            "\n create synonym fia for tctg_fia_file_attribute;" +
            "\n " +
            "\n ");

        // Prepare indexes.
        ArrayList cols = null;
        HashMap info = null;
        cols = new ArrayList();
        // Index column names are upper-case here, while the DDL text uses lower case.
        cols.add("FIA_FILE_ID");
        cols.add("FIA_COMPANY_ID");
        indexes.put("ICTG_FIA_0", cols);
        indexList.add("ICTG_FIA_0");
        info = new HashMap();
        info.put("TYPE", "NON_UNIQUE_INDEX");
        info.put("DROP_STMT", "drop index ictg_fia_0;");
        // The statement ends with the same {0} placeholder as the table DDL.
        info.put("CREATE_STMT",
        	"create index ictg_fia_0 on tctg_fia_file_attribute (\n" +
        	"         fia_file_id,\n" +
        	"         fia_company_id\n" +
        	" )\n {0};");
        indexInfo.put("ICTG_FIA_0", info);
    }


    ////////////////////////////////////////////////////////////////////////////
    // Table methods

    public static IRsProcessor inst ()
    {
        return _inst;
    }

    /**
     * Passing a typed zero-length array to toArray makes the result a GenCtgFiaFileAttribute[], so
     * callers can cast execute(inst()) to that type. For an empty result set, toArray returns this
     * shared array itself.
     */
    private Object[] _arrayTypeObj = GenCtgFiaFileAttribute.EMPTY_ARRAY;

    /**
     * This is the processor that inst() hands to every query in this class.
     */
    private static GenCtgFiaFileAttributeTable _inst = new GenCtgFiaFileAttributeTable();

    /**
     * Reads rows until rs.next() is false, wraps the loop in a perf-log iteration named
     * RsProcessor::ReadingResultSet, and returns the objects as a typed array.
     */
    public Object process (AustinContext ctx, ResultSet rs)
        throws AustinException, SQLException
    {
        ArrayList array = new ArrayList();

        int nRows = 0;
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        GenCtgFiaFileAttribute object;
        while (rs.next())
        {
            ++nRows;
            object = processRecord(ctx, rs);
            if (null != object) array.add(object);
        }
        Object[] objs = array.toArray(_arrayTypeObj);

        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return objs;
    }


    ////////////////////////////////////////////////////////////////////////////
    // Column value defaults

    public static int        FILE_ID_DEFAULT_VALUE    = -1;
    /**
     * These values stand in for SQL NULL in processRecord: -1 for the ids and "" for the strings.
     * They are public and not final, so changing them alters every later read.
     */
    public static int        COMPANY_ID_DEFAULT_VALUE    = -1;
    public static String     ATTRIBUTE_NAME_DEFAULT_VALUE    = "";
    public static String     ATTRIBUTE_VALUE_DEFAULT_VALUE    = "";


    ////////////////////////////////////////////////////////////////////////////
    // Process a single record in resultset

    public static GenCtgFiaFileAttribute processRecord (AustinContext ctx, ResultSet rs)
        throws AustinException, SQLException
    {
        // JDBC columns are 1-based, and idx advances once per read, so the query must select
        // fia_file_id, fia_company_id, fia_attribute_name and fia_attribute_value in that order.
        int idx = 1;
        // getInt returns 0 for NULL, so wasNull is checked only after a 0, and before the next
        // getter. For example, NULL in the file id column gives -1, while a stored 0 gives wasNull
        // false and keeps 0.
        int nFieldVal = 0;
        String sFieldVal = null;

        // Construct new object

        GenCtgFiaFileAttribute gen = new GenCtgFiaFileAttribute
        (
            ((0 == (nFieldVal = rs.getInt(idx++))) && rs.wasNull() ? FILE_ID_DEFAULT_VALUE : nFieldVal), // - m_fileId
            ((0 == (nFieldVal = rs.getInt(idx++))) && rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : nFieldVal), // - m_companyId
            (null == (sFieldVal = rs.getString(idx++)) ? ATTRIBUTE_NAME_DEFAULT_VALUE : sFieldVal), // - m_attributeName
            (null == (sFieldVal = rs.getString(idx++)) ? ATTRIBUTE_VALUE_DEFAULT_VALUE : sFieldVal) // - m_attributeValue
        );

        return gen;

    }

    /**
     * Runs caller-supplied SQL text, whose result columns must follow the four-column order that
     * processRecord reads.
     */
    public static GenCtgFiaFileAttribute[] execDynQuery (AustinContext ctx, String query)
        throws AustinException
    {
        return (GenCtgFiaFileAttribute[])ctx.getDBContext().newQuery(query).execute(inst());
    }

    /**
     * The ids go in the int array (file, company) and the name and value in the string array. Zero
     * affected rows is treated as failure and raises AustinException with errMsg.
     */
    public static int insert (AustinContext ctx, GenCtgFiaFileAttribute gen_ctg_fia_file_attribute)
        throws AustinException
    {
        String errMsg =
            "Failed to insert 'GenCtgFiaFileAttribute' object.";

        int[] intFields = new int[]
        {
            gen_ctg_fia_file_attribute.getFileId(),
            gen_ctg_fia_file_attribute.getCompanyId()
        };

        String[] strFields = new String[]
        {
            gen_ctg_fia_file_attribute.getAttributeName(),
            gen_ctg_fia_file_attribute.getAttributeValue()
        };
        
        int affected =
            ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FIA_FILE_ATTRIBUTE_INSERT, intFields, strFields, errMsg);
        if (affected == 0)
            throw new AustinException(errMsg);
        return affected;
    }
    /**
     * Returns the affected count. Unlike insert, deleting zero rows is not an error.
     */
    public static int delByNameFile (AustinContext ctx, int id_file, int id_company, String name)
        throws AustinException
    {
        int[] intFields = new int[] {id_file, id_company};
        String[] strFields = new String[] {name};
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FIA_FILE_ATTRIBUTE_DELBYNAMEFILE, intFields, strFields, "Failed to execute 'delByNameFile' on 'GenCtgFiaFileAttribute'.");
    }

    /**
     * A null string array means the statement binds only the two ints.
     */
    public static int delByFile (AustinContext ctx, int id_file, int id_company)
        throws AustinException
    {
        int[] intFields = new int[] {id_file, id_company};
        String[] strFields = null;
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FIA_FILE_ATTRIBUTE_DELBYFILE, intFields, strFields, "Failed to execute 'delByFile' on 'GenCtgFiaFileAttribute'.");
    }

    /**
     * Zero rows gives null, one row gives that object, and more than one row throws
     * AustinException.
     */
    public static GenCtgFiaFileAttribute getByNameFile (AustinContext ctx, int id_file, int id_company, String name)
        throws AustinException
    {
        int[] intFields = new int[] {id_file, id_company};
        String[] strFields = new String[] {name};
        String errMsg = "Failed to execute 'getByNameFile' on 'GenCtgFiaFileAttribute'.";
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FIA_FILE_ATTRIBUTE_GETBYNAMEFILE, intFields, strFields);
        query.setErrMsg(errMsg);
        GenCtgFiaFileAttribute[] objs = (GenCtgFiaFileAttribute[])query.execute(inst());

        if (objs.length > 1)
            throw new AustinException("Too many values returned by GenCtgFiaFileAttribute.getByNameFile(...).");
        else if (objs.length == 1)
            return objs[0];
        else
            return null;
    }

    /**
     * Returns the typed array from process, which is empty when no row matches.
     */
    public static GenCtgFiaFileAttribute[] getByFile (AustinContext ctx, int id_file, int id_company)
        throws AustinException
    {
        int[] intFields = new int[] {id_file, id_company};
        String[] strFields = null;
        String errMsg = "Failed to execute 'getByFile' on 'GenCtgFiaFileAttribute'.";
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_FIA_FILE_ATTRIBUTE_GETBYFILE, intFields, strFields);
        query.setErrMsg(errMsg);
        GenCtgFiaFileAttribute[] objs = (GenCtgFiaFileAttribute[])query.execute(inst());

        return objs;
    }

    /**
     * The bind order here is company id before file id and value before name, the reverse of
     * insert; it must match the SETATTRIBUTE statement's parameter order. Zero affected rows
     * throws.
     */
    public static int setAttribute (AustinContext ctx, GenCtgFiaFileAttribute obj)
        throws AustinException
    {
        int[] intFields = new int[] {obj.getCompanyId(), obj.getFileId()};
        String[] strFields = new String[] {obj.getAttributeValue(), obj.getAttributeName()};
        String errMsg = "Failed to execute 'setAttribute' on 'GenCtgFiaFileAttribute'.";
        int affected = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_FIA_FILE_ATTRIBUTE_SETATTRIBUTE, intFields, strFields, errMsg);
        if (affected == 0)
            throw new AustinException(errMsg);
        return affected;
    }


}
