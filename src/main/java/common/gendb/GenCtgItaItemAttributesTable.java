/*
 * Describes and accesses the tctg_ita_item_attributes table, whose rows hold item attribute values
 * as numeric, string or date columns keyed by item, node, version and order. A static initialiser
 * fills shared maps with column types, index column lists and DDL text, which the IGenDBTable
 * getters hand back. Writes go through insert, which cuts a long value string into overlapping
 * blocks and stores each block as its own row, numbered by row order, via _insert. Reads run a
 * query and give the result set to the singleton from inst(); its process method turns rows into
 * objects and joins those blocks back into one value string.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class GenCtgItaItemAttributesTable implements IRsProcessor, IGenDBTable
{
   /**
    * Filled lazily on first use through loadClass, so the logger below is named after this class
    * without a class literal.
    */
   static Class classRef;

   /**
    * Runs during class initialisation; if the class name cannot be resolved, loadClass turns that
    * into a NoClassDefFoundError and class loading fails.
    */
   private static Logger logger = Logger.getLogger((classRef == null ? (classRef = loadClass("common.gendb.GenCtgItaItemAttributesTable")) : classRef).getName());

   /**
    * Index name to its ordered list of column names or expressions. Only the ICTG_ITA_* indexes
    * are registered here, not the ITA_0_UK unique key, so getIndexColumns returns null for that
    * key.
    */
   public static HashMap       indexes      = new HashMap();
   /**
    * Index names in the order they were registered. ITA_0_UK is not included, so callers that walk
    * this list never see the unique key.
    */
   public static ArrayList     indexList    = new ArrayList();
   /**
    * One map per column, with NAME, TYPE and LENGTH entries, in table column order. That order
    * matches the column positions that processRecord reads by number.
    */
   public static ArrayList     tableColumns = new ArrayList();
   /**
    * Holds the table-level DROP_STMT, CREATE_STMT and SYNONYM_STMT text.
    */
   public static HashMap       tableInfo    = new HashMap();
   /**
    * Index or constraint name to a map with TYPE, DROP_STMT and CREATE_STMT. Unlike indexes, this
    * map also holds ITA_0_UK, so type and DDL lookups work for the key.
    */
   public static HashMap       indexInfo    = new HashMap();

   public final static boolean VALUE_STRING_SEARCH_SUBSTRING_FLAG        = false;
   /**
    * Passed to toArray in process, so it sets the runtime type of the returned array. The casts to
    * GenCtgItaItemAttributes[] in execDynQuery and the get methods rely on that type.
    */
   private Object[]            _arrayTypeObj                             = GenCtgItaItemAttributes.EMPTY_ARRAY;
   /**
    * Shared, stateless processor returned by inst(). Each call to process keeps its working state
    * in local variables, so one instance serves every query.
    */
   private static GenCtgItaItemAttributesTable _inst = new GenCtgItaItemAttributesTable();

   // Fields Constraints..
   public final static int    VALUE_STRING_SEARCH_LENGTH        = 256;
   /**
    * Length of each block that insert cuts from a value string. With the 256-character overlap set
    * by VALUE_STRING_SEARCH_LENGTH, each new block starts 744 characters after the previous one.
    */
   public final static int    VALUE_STRING_MAX_CHARS_ON_ROW     = 1000;
   /**
    * Times 3, this gives the 750 declared for ita_value_string_search, both in the column metadata
    * and in the CREATE_STMT text.
    */
   public final static int VALUE_STRING_SEARCH_MAX_CHARS_ON_ROW = 250;

   /**
    * The -1 defaults replace SQL NULL for integer columns in processRecord. They are needed
    * because getInt alone returns 0 for both NULL and a real zero.
    */
   public static int          COMPANY_ID_DEFAULT_VALUE          = -1;
   public static int          CATALOG_ID_DEFAULT_VALUE          = -1;
   public static int          ITEM_ID_DEFAULT_VALUE             = -1;
   public static int          NODE_ID_DEFAULT_VALUE             = -1;
   /**
    * Double.MIN_VALUE is the smallest positive double, not the most negative one. It is the "no
    * value" marker: processRecord reads a NULL number as this value, and _insert writes this value
    * back as NULL.
    */
   public static double       VALUE_NUMERIC_DEFAULT_VALUE       = Double.MIN_VALUE;
   public static String       VALUE_STRING_DEFAULT_VALUE        = "";
   public static String       VALUE_STRING_SEARCH_DEFAULT_VALUE = "";
   public static Date         VALUE_DATE_DEFAULT_VALUE          = null;
   public static int          VERSION_ID_DEFAULT_VALUE          = -1;
   public static int          NEXT_VERSION_ID_DEFAULT_VALUE     = -1;
   public static int          ORDER_DEFAULT_VALUE               = -1;
   public static int          PARENT_ORDER_DEFAULT_VALUE        = -1;
   public static int          ROW_ORDER_DEFAULT_VALUE           = -1;
   public static int          MOD_USER_ID_DEFAULT_VALUE         = -1;
   public static Date         MOD_DATE_DEFAULT_VALUE            = null;


/**
 * Builds the shared metadata once, when the class loads. The instance getters only return these
 * static structures, so any change a caller makes to them is seen by every instance.
 */
static
{
    HashMap indexColumnMap = new HashMap();
    indexColumnMap.put("TYPE", "UNIQUE_KEY");
    // Registered only in indexInfo, as a UNIQUE_KEY constraint on item, node, order, next version
    // and row order. Row order is part of the key so that the several block rows of one long value
    // can share the other four columns.
    indexColumnMap.put("DROP_STMT", "alter table tctg_ita_item_attributes drop \n     constraint ita_0_uk;");
    indexColumnMap.put("CREATE_STMT", "alter table tctg_ita_item_attributes add \n     constraint ita_0_uk\n         unique (ita_item_id, ita_node_id, ita_order, ita_next_version_id, ita_row_order);");

    indexInfo.put("ITA_0_UK", indexColumnMap);

    HashMap columnDetail = null;

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_company_id");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_catalog_id");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_item_id");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_node_id");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_value_numeric");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "38, 12");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_value_string");
    columnDetail.put("TYPE", "varchar2");
    // Declared with a literal 3000, not derived from VALUE_STRING_MAX_CHARS_ON_ROW, so changing
    // the block length does not change this declared length.
    columnDetail.put("LENGTH", "" + 3000);
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_value_string_search");
    columnDetail.put("TYPE", "varchar2");
    // 250 * 3 = 750, the same figure that is written into CREATE_STMT.
    columnDetail.put("LENGTH", "" + VALUE_STRING_SEARCH_MAX_CHARS_ON_ROW * 3);
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_value_date");
    columnDetail.put("TYPE", "date");
    columnDetail.put("LENGTH", "");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_version_id");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_next_version_id");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_order");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_parent_order");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_row_order");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_mod_user_id");
    columnDetail.put("TYPE", "number");
    columnDetail.put("LENGTH", "9, 0");
    tableColumns.add(columnDetail);

    columnDetail = new HashMap();
    columnDetail.put("NAME", "ita_mod_date");
    columnDetail.put("TYPE", "date");
    columnDetail.put("LENGTH", "");
    tableColumns.add(columnDetail);

    tableInfo.put("DROP_STMT", "\n drop table tctg_ita_item_attributes cascade constraints;");
    // The column list must stay in step with tableColumns. The statement ends with a {0} token
    // after the closing parenthesis, as the index create statements do.
    tableInfo.put("CREATE_STMT", "\n create table tctg_ita_item_attributes\n ( \n     ita_company_id                number(9, 0),\n     ita_catalog_id                number(9, 0),\n     ita_item_id                   number(9, 0),\n     ita_node_id                   number(9, 0),\n     ita_value_numeric             number(38, 12),\n     ita_value_string              varchar2(3000),\n     ita_value_string_search       varchar2(750),\n     ita_value_date                date,\n     ita_version_id                number(9, 0),\n     ita_next_version_id           number(9, 0),\n     ita_order                     number(9, 0),\n     ita_parent_order              number(9, 0),\n     ita_row_order                 number(9, 0),\n     ita_mod_user_id               number(9, 0),\n     ita_mod_date                  date\n ) {0};\n \n ");
    // Drops and recreates the short synonym ita for the table as one multi-statement text.
    tableInfo.put("SYNONYM_STMT", "\n drop synonym ita;\n create synonym ita for tctg_ita_item_attributes;\n \n ");

    ArrayList indexColumn = null;
    HashMap indexColumnInfo = null;

    // Each index is built as a pair: an ordered column list stored in indexes and indexList, and a
    // detail map stored in indexInfo under the same upper-case name.
    indexColumn = new ArrayList();
    indexColumnInfo = new HashMap();
    indexColumn.add("ITA_ITEM_ID");
    indexColumn.add("ITA_NEXT_VERSION_ID");
    indexColumn.add("ITA_VERSION_ID");
    indexColumn.add("ITA_CATALOG_ID");
    indexColumn.add("ITA_NODE_ID");
    indexes.put("ICTG_ITA_0", indexColumn);
    indexList.add("ICTG_ITA_0");

    indexColumnInfo.put("TYPE", "NON_UNIQUE_INDEX");
    indexColumnInfo.put("DROP_STMT", "drop index ictg_ita_0;");
    indexColumnInfo.put("CREATE_STMT", "create index ictg_ita_0 on tctg_ita_item_attributes (\n         ita_item_id,\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_node_id\n )\n {0};");

    indexInfo.put("ICTG_ITA_0", indexColumnInfo);

    indexColumn = new ArrayList();
    indexColumnInfo = new HashMap();
    indexColumn.add("ITA_NODE_ID");
    indexColumn.add("ITA_VALUE_DATE");
    indexColumn.add("ITA_NEXT_VERSION_ID");
    indexColumn.add("ITA_VERSION_ID");
    indexColumn.add("ITA_CATALOG_ID");
    indexColumn.add("ITA_ITEM_ID");
    indexes.put("ICTG_ITA_1", indexColumn);
    indexList.add("ICTG_ITA_1");

    indexColumnInfo.put("TYPE", "NON_UNIQUE_INDEX");
    indexColumnInfo.put("DROP_STMT", "drop index ictg_ita_1;");
    indexColumnInfo.put("CREATE_STMT", "create index ictg_ita_1 on tctg_ita_item_attributes (\n         ita_node_id,\n         ita_value_date,\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_item_id\n )\n {0};");

    indexInfo.put("ICTG_ITA_1", indexColumnInfo);

    indexColumn = new ArrayList();
    indexColumnInfo = new HashMap();
    indexColumn.add("ITA_NODE_ID");
    indexColumn.add("ITA_VALUE_NUMERIC");
    indexColumn.add("ITA_NEXT_VERSION_ID");
    indexColumn.add("ITA_VERSION_ID");
    indexColumn.add("ITA_CATALOG_ID");
    indexColumn.add("ITA_ITEM_ID");
    indexes.put("ICTG_ITA_2", indexColumn);
    indexList.add("ICTG_ITA_2");

    indexColumnInfo.put("TYPE", "NON_UNIQUE_INDEX");
    indexColumnInfo.put("DROP_STMT", "drop index ictg_ita_2;");
    indexColumnInfo.put("CREATE_STMT", "create index ictg_ita_2 on tctg_ita_item_attributes (\n         ita_node_id,\n         ita_value_numeric,\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_item_id\n )\n {0};");

    indexInfo.put("ICTG_ITA_2", indexColumnInfo);

    indexColumn = new ArrayList();
    indexColumnInfo = new HashMap();
    indexColumn.add("ITA_NODE_ID");
    indexColumn.add("ITA_VALUE_STRING");
    indexColumn.add("ITA_NEXT_VERSION_ID");
    indexColumn.add("ITA_VERSION_ID");
    indexColumn.add("ITA_CATALOG_ID");
    indexColumn.add("ITA_ITEM_ID");
    indexes.put("ICTG_ITA_3", indexColumn);
    indexList.add("ICTG_ITA_3");

    indexColumnInfo.put("TYPE", "NON_UNIQUE_INDEX");
    indexColumnInfo.put("DROP_STMT", "drop index ictg_ita_3;");
    indexColumnInfo.put("CREATE_STMT", "create index ictg_ita_3 on tctg_ita_item_attributes (\n         ita_node_id,\n         ita_value_string,\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_item_id\n )\n {0};");

    indexInfo.put("ICTG_ITA_3", indexColumnInfo);

    indexColumn = new ArrayList();
    indexColumnInfo = new HashMap();
    indexColumn.add("ITA_NODE_ID");
    // This entry is an expression, not a plain column name. Callers that treat every entry in an
    // index column list as a column need to allow for it.
    indexColumn.add("UPPER(ITA_VALUE_STRING)");
    indexColumn.add("ITA_NEXT_VERSION_ID");
    indexColumn.add("ITA_VERSION_ID");
    indexColumn.add("ITA_CATALOG_ID");
    indexColumn.add("ITA_ITEM_ID");
    indexes.put("ICTG_ITA_4", indexColumn);
    indexList.add("ICTG_ITA_4");

    indexColumnInfo.put("TYPE", "NON_UNIQUE_INDEX");
    indexColumnInfo.put("DROP_STMT", "drop index ictg_ita_4;");
    indexColumnInfo.put("CREATE_STMT", "create index ictg_ita_4 on tctg_ita_item_attributes (\n         ita_node_id,\n         upper(ita_value_string),\n         ita_next_version_id,\n         ita_version_id,\n         ita_catalog_id,\n         ita_item_id\n )\n {0};");

    indexInfo.put("ICTG_ITA_4", indexColumnInfo);
}

public String getTableName()
{
    return "tctg_ita_item_attributes";
}

/**
 * Returns the shared static list itself, not a copy, so changes to it affect every user of this
 * class.
 */
public ArrayList getColumns()
{ return this.tableColumns; }

public HashMap getIndexes()
{ return this.indexes; }

public ArrayList getIndexList()
{ return this.indexList; }

/**
 * Returns null for a name that has no entry in indexInfo; the type strings used here are
 * NON_UNIQUE_INDEX and UNIQUE_KEY.
 */
public String getIndexType(String indexName)
{
    HashMap map = (HashMap)indexInfo.get(indexName);
    if(map != null)
        return (String) map.get("TYPE");
    else
        return null;
}

/**
 * Both UNIQUE_INDEX and UNIQUE_KEY count as unique; an unknown name gives a null type and
 * therefore false. For example, ITA_0_UK returns true and ICTG_ITA_2 returns false.
 */
public boolean isIndexUnique(String indexName)
{
    String type = getIndexType(indexName);
    if ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type))
        return true;
    else
        return false;
}

/**
 * Looks only in indexes, so the result is null for ITA_0_UK and for unknown names.
 */
public ArrayList getIndexColumns(String indexName)
{ return (ArrayList)getIndexes().get(indexName); }

/**
 * tableInfo is assigned when it is declared, so in practice the null branch only applies if a
 * caller sets the public field to null; the same holds for the two getters below.
 */
public String getDropSql()
{
    if (tableInfo != null)
        return (String)(tableInfo.get("DROP_STMT"));
    else
        return null;
}

public String getCreateSql()
{
    if (tableInfo != null)
        return (String)(tableInfo.get("CREATE_STMT"));
    else
        return null;
}

public String getSynonymSql()
{
    if (tableInfo != null)
        return (String)(tableInfo.get("SYNONYM_STMT"));
    else
        return null;
}

public String getIndexDropSql(String indexName)
{
    HashMap map = (HashMap)indexInfo.get(indexName);
    if(map != null)
        return (String) map.get("DROP_STMT");
    else
        return null;
}

public String getIndexCreateSql(String indexName)
{
    HashMap map = (HashMap)indexInfo.get(indexName);
    if(map != null)
        return (String) map.get("CREATE_STMT");
    else
        return null;
}

/**
 * Every query method passes this same instance to IQuery.execute as its row processor.
 */
public static IRsProcessor inst()
{
    return _inst;
}

/**
 * Makes two passes. The first turns each row into an object: row order -1 (a single-row value) and
 * 0 (the first block) go into the output list, while rows with order above 0 are grouped by item,
 * node, version and order. The second pass appends each group's text to its first block. Rows with
 * a row order below -1 match no branch and are left out.
 */
public Object process(AustinContext context, ResultSet rs)
throws AustinException, SQLException
{
   GenCtgItaItemAttributes genCtgItaItemAttributes = null;
   ArrayList genCtgItaItemAttributesList = new ArrayList();

   String groupByKey = null;
   // Group key to the unsorted continuation rows, those with row order above 0, for that value.
   HashMap multiRowMap = new HashMap();
   // Group key to the list index of its row-order-0 row, so continuation text can be attached to
   // it after the loop.
   HashMap multiRowEntryMap = new HashMap();
   StringBuffer stringBuf = new StringBuffer();
   ArrayList valueStringList = null;
   // Counts only rows added to the output list, so it equals each added row's index in that list;
   // continuation rows do not advance it.
   int arrIdx = 0;
   String valueString = null;
   
	context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

	while ( rs.next() )
	{
	    genCtgItaItemAttributes = processRecord(context, rs);
	    // Company, catalog and next version are not in the key, so rows that match on item, node,
	    // version and order are joined together. If two row-order-0 rows share a key, the later
	    // one's index replaces the earlier one in multiRowEntryMap and receives the text.
	    groupByKey = genCtgItaItemAttributes.getItemId() + "|" + genCtgItaItemAttributes.getNodeId() + "|" + genCtgItaItemAttributes.getVersionId() + "|"+ genCtgItaItemAttributes.getOrder();
            if (genCtgItaItemAttributes != null)
            {
                if ( (genCtgItaItemAttributes.getRowOrder()==-1) )
                {
                    genCtgItaItemAttributesList.add(genCtgItaItemAttributes);
                    arrIdx++;
                }
                else if ( (genCtgItaItemAttributes.getRowOrder()==0) )
                {
                    genCtgItaItemAttributesList.add(genCtgItaItemAttributes);
                    multiRowEntryMap.put(groupByKey, new Integer(arrIdx));
                    arrIdx++;
                }
                else if( (genCtgItaItemAttributes.getRowOrder()>0) )
                {
                    // Creates the group list on the first continuation row seen for a key; later
                    // rows with that key are appended to the same list.
                    valueStringList = (ArrayList)multiRowMap.get(groupByKey);
                    if( valueStringList == null)
                    {
                        valueStringList = new ArrayList();
                        multiRowMap.put(groupByKey, valueStringList);
                    }
                    valueStringList.add(genCtgItaItemAttributes);
                }
            }
	}
	// Update value_string fields with multi-row entries
	for(Iterator i = multiRowMap.keySet().iterator(); i.hasNext();)
	{
	    groupByKey = (String)i.next();
            valueStringList = (ArrayList)multiRowMap.get(groupByKey);
            // This looks up the head row recorded for the key. A key without a row-order-0 row in
            // the same result set is skipped.
            Integer headIdx = (Integer)multiRowEntryMap.get(groupByKey);

            if (valueStringList == null || headIdx == null)
                continue;
            arrIdx = headIdx.intValue();

            // Rows can arrive in any order, so they are sorted by row order first; otherwise the
            // text would be joined out of sequence.
            Collections.sort(valueStringList, new RowOrderComparator());
            
            int sz = valueStringList.size();
            stringBuf = new StringBuffer();
            for (int j = 0; j < sz; j++)
            {
                // Example with a 2500-character value: the head row holds 0–1000, and rows 1 to 3
                // hold 744–1744, 1488–2488 and 2232–2500. Dropping the first 256 characters of
                // each adds 1000–1744, 1744–2488 and 2488–2500, which rebuilds all 2500
                // characters. Any block after the first written by insert is longer than 256
                // characters, so this substring never fails on such data.
                valueString = ((GenCtgItaItemAttributes) valueStringList.get(j)).getValueString();
                // Skip the characters that overlap with the previous row.
                stringBuf.append(valueString.substring(VALUE_STRING_SEARCH_LENGTH));
            }
            genCtgItaItemAttributes = (GenCtgItaItemAttributes) genCtgItaItemAttributesList.get(arrIdx);
            // Changes the head object already in the output list, so the returned array holds one
            // object per logical value, carrying the full joined string.
            genCtgItaItemAttributes.setValueString(genCtgItaItemAttributes.getValueString() + stringBuf);
	}
	
	// Only row-order -1 and 0 rows are in the list, in the order the result set returned them.
	Object[] result = genCtgItaItemAttributesList.toArray(_arrayTypeObj);

	context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

	return result;
}

/**
 * Reads columns by position, in the order of tableColumns. Column 7 (value_string_search) is not
 * read, so the object keeps whatever value its constructor gives that field.
 */
public static GenCtgItaItemAttributes processRecord(AustinContext context, ResultSet rs)
throws AustinException,
       SQLException
{
	int companyId;
	int catalogId;
	int itemId;
	int nodeId;
	String valueNumeric;
	String valueString;
	String valueDate;
	int versionId;
	int nextVersionId;
	int order;
	int parentOrder;

	// getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0; this turns
	// NULL into the -1 defaults. The number is read as a string and parsed, with NULL mapped to
	// the Double.MIN_VALUE marker. The date is read as a string and converted by the date context.
	GenCtgItaItemAttributes genCtgItaItemAttributes = new GenCtgItaItemAttributes(
	    ((companyId = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId) : companyId),
	    ((catalogId = rs.getInt(2)) == 0 ? (rs.wasNull() ? CATALOG_ID_DEFAULT_VALUE : catalogId) : catalogId),
	    ((itemId = rs.getInt(3)) == 0 ? (rs.wasNull() ? ITEM_ID_DEFAULT_VALUE : itemId) : itemId),
	    ((nodeId = rs.getInt(4)) == 0 ? (rs.wasNull() ? NODE_ID_DEFAULT_VALUE : nodeId) : nodeId),
	    ((valueNumeric = rs.getString(5)) == null ? VALUE_NUMERIC_DEFAULT_VALUE : Double.parseDouble(valueNumeric + "")),
	    ((valueString = rs.getString(6)) == null ? VALUE_STRING_DEFAULT_VALUE : valueString) ,
	    ((valueDate = rs.getString(8)) == null ? VALUE_DATE_DEFAULT_VALUE : context.getDateContext().dateFromDB(valueDate + "")),
	    ((versionId = rs.getInt(9)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : versionId) : versionId),
	    ((nextVersionId = rs.getInt(10)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : nextVersionId) : nextVersionId),
	    ((order = rs.getInt(11)) == 0 ? (rs.wasNull() ? ORDER_DEFAULT_VALUE : order) : order),
	    ((parentOrder = rs.getInt(12)) == 0 ? (rs.wasNull() ? PARENT_ORDER_DEFAULT_VALUE : parentOrder) : parentOrder)
	);
	// Read without a wasNull check, so a NULL row order becomes 0, and process then treats that
	// row as the first block of a multi-row value.
	genCtgItaItemAttributes.setRowOrder(rs.getInt(13));
	genCtgItaItemAttributes.setModUserId(rs.getInt(14));
	// Unlike ita_value_date above, no null check is made before the string is passed to
	// dateFromDB.
	genCtgItaItemAttributes.setModDate(context.getDateContext().dateFromDB(rs.getString(15)));

	return genCtgItaItemAttributes;
}

/**
 * Runs caller-supplied SQL text as is. Its select list must follow the column positions that
 * processRecord expects.
 */
public static GenCtgItaItemAttributes[] execDynQuery(AustinContext context, String query)
throws AustinException
{
    return (GenCtgItaItemAttributes[]) context.getDBContext().newQuery(query).execute(GenCtgItaItemAttributesTable.inst());
}

/**
 * Stores a value string of up to 1000 characters as one row with row order -1. A longer one is
 * split into 1000-character blocks, each starting 744 characters after the previous one, stored as
 * rows with row order 0, 1, 2 and so on. The caller's object is changed in place: afterwards it
 * holds the last block's text, that block's row order and the modification stamp.
 */
public static void insert(AustinContext context, GenCtgItaItemAttributes object)
throws AustinException
{
    GenCtgItaItemAttributes obj = object;
    
    HashMap         multiRowBlocks      = new HashMap();
    boolean         isMultiRow          = false;
    String          valueString         = obj.getValueString();
    int             start = 0, end = 0;    
    boolean         done                = false;

    // A null value string skips splitting, so isMultiRow stays false and a single row is inserted.
    if(valueString != null)
    {
        // Split value string based on max chars per line.
        int maxCharsOnLine = VALUE_STRING_MAX_CHARS_ON_ROW;
        int accumulator = 0;
        // Consecutive blocks overlap by VALUE_STRING_SEARCH_LENGTH characters.
        int extendAccumulator = VALUE_STRING_SEARCH_LENGTH;
        int valueStringSz = valueString.length();
        int pos = 0;
        int tmpCtr = 0;
        while(!done)
        {
            // Block n starts at n * (1000 - 256) = n * 744. For example, n = 2 gives start 1488
            // and end 2488.
            accumulator = (tmpCtr * maxCharsOnLine) - (tmpCtr*extendAccumulator);
            start = accumulator;
            end = start + maxCharsOnLine;
            // If we reached end of value string, stop and set remaining bit to last portion of value string.
            if(end >= valueStringSz)
            {
                end = valueStringSz;
                done = true;
            }
            // The blocks are stored under the string keys "0", "1", …, which the insert loop below
            // looks up in sequence until one is missing.
            multiRowBlocks.put("" + pos, valueString.substring(start,end));
            // A second block exists only when the string is longer than 1000 characters, which is
            // the one case that needs row orders.
            if(tmpCtr > 0)
                isMultiRow = true;
            pos++; tmpCtr++;
        }
    }
    // Insert GenCtgItaItemAttributes objects:
    // If only one block, insert w/o row order and return.
    // Else, for each block, insert w/ row order.
    if(isMultiRow == false)
    {
        // -1 marks a value stored in a single row. process adds such rows directly, without
        // grouping them.
        obj.setRowOrder(-1);
        GenCtgItaItemAttributesTable._insert(context, obj);
        return;
    }
    else
    {
        // isMultiRow is true only when valueString was not null, so the lookup always runs. The
        // loop ends at the first missing key, one past the last block.
        int pos = 0; done = false;
        // Iterate thru blocks, until we run out, then set flag done and quit.
        while(done == false)
        {
            done = true;
            if(valueString != null)
            {
                valueString = (String)multiRowBlocks.get("" + pos);
                if(valueString != null)
                    done = false;
                // The same object is reused for every block, with only the value string and row
                // order changed between inserts.
                obj.setValueString(valueString);
            }
            if (done == false)
            {
                obj.setRowOrder(pos);
                GenCtgItaItemAttributesTable._insert(context, obj);
            }
            pos++;
        }
    }
}

/**
 * Stamps the current user and time on the object, so the caller's object gets them too, then
 * writes one row. A row count of 0 is turned into an AustinException, so the return value on
 * success is always non-zero.
 */
public static int _insert(AustinContext context, GenCtgItaItemAttributes object)
throws AustinException
{
    GenCtgItaItemAttributes obj = object;
    
	 String errMsg = "Failed to insert 'GenCtgItaItemAttributes' object.";
	 int result = 0;
	 
	 obj.setModUserId(context.getSecurityContext().getUserId());
	 obj.setModDate(new Date());

	 // These values are passed to executeUpdate in this fixed order, and the string values below
	 // likewise. Reordering either array changes which value is bound where.
	 int[] intValues =
	 {
	     obj.getCompanyId(),
	     obj.getCatalogId(),
	     obj.getItemId(),
	     obj.getNodeId(),
	     obj.getVersionId(),
	     obj.getNextVersionId(),
		 obj.getOrder(),
		 obj.getParentOrder(),
		 obj.getRowOrder(),
		 obj.getModUserId()
	 };

	 // The Double.MIN_VALUE marker is sent as null, matching how processRecord reads a NULL
	 // number. Dates are formatted by the date context before they are passed in.
	 String[] springValues =
	 {
	     (obj.getValueNumeric() == Double.MIN_VALUE ? null : obj.getValueNumeric() + ""),
	     obj.getValueString(),
	     obj.getValueStringSearch(),
	     context.getDateContext().formatJava4DBDateTime(obj.getValueDate()),
	     context.getDateContext().formatJava4DBDateTime(obj.getModDate())
	 };

	 result = context.getDBContext().executeUpdate(
	           QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_INSERT,
			   intValues,
			   springValues,
			   errMsg);

	 if (result==0)
	 {
		  throw new AustinException(errMsg);
	 }

	return result;
}

/**
 * Returns the number of rows deleted, with no check on the count. Zero is returned normally rather
 * than raised as an error, unlike in _insert. The four methods below work the same way.
 */
public static int delByItem(AustinContext context, int companyId, int itemId)
throws AustinException
{
    final int[] intValues =
    {
        companyId,
        itemId
    };

    return context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEM,
        intValues,
        null,
        "Failed to execute 'delByItem' on 'GenCtgItaItemAttributes'.");
}

public static int delByItemVersion(AustinContext context, int companyId, int itemId, int versionId, int nextVersionId)
throws AustinException
{
    final int[] intValues =
    {
        companyId,
        itemId,
        versionId,
        nextVersionId
    };

    return context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEMVERSION,
        intValues,
        null,
        "Failed to execute 'delByItemVersion' on 'GenCtgItaItemAttributes'.");
}

public static int delByItemNode(AustinContext context, int companyId, int itemId, int nodeId)
throws AustinException
{
    final int[] intValues =
    {
        companyId,
        itemId,
        nodeId
    };

    return context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEMNODE,
        intValues,
        null,
        "Failed to execute 'delByItemNode' on 'GenCtgItaItemAttributes'.");
}

public static int delByItemNodeVersion(AustinContext context, int companyId, int itemId, int nodeId, int versionId, int nextVersionId)
throws AustinException
{
    final int[] intValues =
    {
        companyId,
        itemId,
        nodeId,
        versionId,
        nextVersionId
    };

    return context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYITEMNODEVERSION,
        intValues,
        null,
        "Failed to execute 'delByItemNodeVersion' on 'GenCtgItaItemAttributes'.");
}

public static int delByCatalogId(AustinContext context, int companyId, int catalogId)
throws AustinException
{
    final int[] intValues =
    {
        companyId,
        catalogId
    };

    return context.getDBContext().executeUpdate(
        QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_DELBYCATALOGID,
        intValues,
        null,
        "Failed to execute 'delByCatalogId' on 'GenCtgItaItemAttributes'.");
}

/**
 * Returns one object per logical value, because process joins multi-row values; an empty array
 * means there were no matching rows.
 */
public static GenCtgItaItemAttributes[] getByItemVersion(AustinContext context, int companyId, int itemId, int versionId, int nextVersionId)
throws AustinException
{
    final int[] intValues =
    {
        companyId,
        itemId,
        versionId,
        nextVersionId
    };

    final String errMsg = "Failed to execute 'getByItemVersion' on 'GenCtgItaItemAttributes'.";
    IQuery q = context.getDBContext().newQuery(
        QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_GETBYITEMVERSION,
        intValues,
        null);
    q.setErrMsg(errMsg);

    return (GenCtgItaItemAttributes[]) q.execute(GenCtgItaItemAttributesTable.inst());
}

/**
 * The row count is checked after process has joined the blocks, so a value split over several rows
 * still counts as one result.
 */
public static GenCtgItaItemAttributes getByItemNodeVersion(AustinContext context, int companyId, int itemId, int nodeId, int versionId, int nextVersionId)
throws AustinException
{
    final int[] intValues =
    {
        companyId,
        itemId,
        nodeId,
        versionId,
        nextVersionId
    };

    GenCtgItaItemAttributes[] objs;

    final String errMsg = "Failed to execute 'getByItemNodeVersion' on 'GenCtgItaItemAttributes'.";
    IQuery q = context.getDBContext().newQuery(
        QueryXML.GEN_CTG_ITA_ITEM_ATTRIBUTES_GETBYITEMNODEVERSION,
        intValues,
        null);
    q.setErrMsg(errMsg);
    objs = (GenCtgItaItemAttributes[])q.execute(GenCtgItaItemAttributesTable.inst());

    // More than one logical value throws an exception, exactly one is returned, and none gives
    // null.
    if (objs.length > 1)
        throw new AustinException("Too many values returned by GenCtgItaItemAttributes.getByItemNodeVersion(...).");
    else if(objs.length == 1)
        return objs[0];
    else
        return null;
}

/**
 * Turns the checked ClassNotFoundException into an Error, because this runs from a static field
 * initialiser where a checked exception cannot be thrown.
 */
static Class loadClass(String className)
{
    Class retClass = null;
    try
    {
        retClass = Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException ex)
    {
        throw new NoClassDefFoundError(ex.getMessage());
    }
    return retClass;
}

/**
 * Inner class used only to sort continuation rows in process. Each row's row order is read as it
 * is, and no null checks are made.
 */
class RowOrderComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        GenCtgItaItemAttributes g1 = (GenCtgItaItemAttributes)o1;
        GenCtgItaItemAttributes g2 = (GenCtgItaItemAttributes)o2;
        int x1 = g1.getRowOrder();
        int x2 = g2.getRowOrder();
        // The difference gives ascending row order; the small row orders that insert writes keep
        // this subtraction well within int range.
        return (x1 - x2);
    }
    public boolean compare(Object o)
    {
        return false;
    }
    
}

}
