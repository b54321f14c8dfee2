/*
 * Maps the tpgc_pfr_preferences table to GenPgcPfrPreferences beans. A static block fills shared
 * maps with column, index and DDL text, and the IGenDBTable getters read that text back. Reads go
 * through execDynQuery or getByPageId, which build an IQuery and pass it the singleton from
 * inst(); the query then calls process, which turns each row into a bean through processRecord.
 * Writes pass int parameter arrays, in the order each QueryXML statement expects, to the database
 * context's executeUpdate. insert, insertAll and changeModuleInstanceOrder throw when no row is
 * affected.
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
 * Utility class for the corresponding database table.
 */
public class GenPgcPfrPreferencesTable implements IRsProcessor, IGenDBTable
{
    /**
     * Logger for this class.
     */
    private static Logger logger = Logger.getLogger(GenPgcPfrPreferencesTable.class.getName());

    /**
     * Holds index information mapping an index name to columns.
     */
    public static HashMap indexes = new HashMap();

    /**
     * Holds the list of Indexes, represents the order of the declaration from db schema.
     */
    public static ArrayList indexList = new ArrayList();

    /**
     * Holds the table's columns.
     */
    public static ArrayList tableColumns = new ArrayList();

    /**
     * Holds general information for this table.
     */
    public static HashMap tableInfo = new HashMap();

    /**
     * Holds general information for all the indexes in this table.
     */
    public static HashMap indexInfo = new HashMap();

    /**
     * Column default values, used when a column is NULL.
     */
    public static int COMPANY_ID_DEFAULT_VALUE;
    /**
     * These stay 0 until the static block sets all of them to -1, matching the bean's own field
     * defaults.
     */
    public static int INSTANCE_ID_DEFAULT_VALUE;
    public static int PAGE_ID_DEFAULT_VALUE;
    public static int MODULE_ID_DEFAULT_VALUE;
    public static int ORDER_DEFAULT_VALUE;

    static {
        /**
         * Start building index information.
         */
		HashMap _index = null;
	// Only one index entry is registered: the primary key PFR_0_PK. It is keyed in upper case, so
	// every lookup by index name must use that case.
	_index = new HashMap();
		_index.put("TYPE", "PRIMARY_KEY");
		_index.put("DROP_STMT", "alter table tpgc_pfr_preferences drop \n     constraint pfr_0_pk;");
		_index.put("CREATE_STMT", "alter table tpgc_pfr_preferences add \n     constraint pfr_0_pk\n         primary key (pfr_instance_id);");
		indexInfo.put("PFR_0_PK", _index);

        /**
         * Start building table column information.
         */
        
		HashMap column0 = null;
// Columns are added in positions 1 to 5, the same positions processRecord reads. Each LENGTH of
// '9, 0' matches number(9, 0) in the create statement.
column0 = new HashMap();
		column0.put("NAME", "pfr_company_id");
		column0.put("TYPE", "number");
		column0.put("LENGTH", "9, 0");
		tableColumns.add(column0);
		HashMap column1 = null;
column1 = new HashMap();
		column1.put("NAME", "pfr_instance_id");
		column1.put("TYPE", "number");
		column1.put("LENGTH", "9, 0");
		tableColumns.add(column1);
		HashMap column2 = null;
column2 = new HashMap();
		column2.put("NAME", "pfr_page_id");
		column2.put("TYPE", "number");
		column2.put("LENGTH", "9, 0");
		tableColumns.add(column2);
		HashMap column3 = null;
column3 = new HashMap();
		column3.put("NAME", "pfr_module_id");
		column3.put("TYPE", "number");
		column3.put("LENGTH", "9, 0");
		tableColumns.add(column3);
		HashMap column4 = null;
column4 = new HashMap();
		column4.put("NAME", "pfr_order");
		column4.put("TYPE", "number");
		column4.put("LENGTH", "9, 0");
		tableColumns.add(column4);

		/**
		 * Table statements.
		 */
		tableInfo.put("DROP_STMT", "\n drop table tpgc_pfr_preferences cascade constraints;");
		// Only pfr_instance_id is declared not null. A {0} placeholder follows the closing
		// parenthesis and is left in the text as it stands.
		tableInfo.put("CREATE_STMT", "\n create table tpgc_pfr_preferences\n ( \n     pfr_company_id                number(9, 0),\n     pfr_instance_id               number(9, 0) not null,\n     pfr_page_id                   number(9, 0),\n     pfr_module_id                 number(9, 0),\n     pfr_order                     number(9, 0),\n     constraint pfr_0_pk\n         primary key (pfr_instance_id)\n ) {0};\n \n ");
		tableInfo.put(
			"SYNONYM_STMT", 
			"\n drop synonym pfr;\n create synonym pfr for tpgc_pfr_preferences;\n \n "
		);

	ArrayList index0 = null;
index0 = new ArrayList();
		// The index column is listed by its upper-case name, unlike the lower-case NAME values in
		// tableColumns.
		index0.add("PFR_INSTANCE_ID");
		indexes.put("PFR_0_PK", index0);
		indexList.add("PFR_0_PK");

        /**
         * Column default values.
         */
		COMPANY_ID_DEFAULT_VALUE = -1;
		// processRecord substitutes these values when a column is NULL, so a NULL in the database
		// and the bean's unset state both read as -1.
		INSTANCE_ID_DEFAULT_VALUE = -1;
		PAGE_ID_DEFAULT_VALUE = -1;
		MODULE_ID_DEFAULT_VALUE = -1;
		ORDER_DEFAULT_VALUE = -1;
    }

	public String getTableName()
	{
		return "tpgc_pfr_preferences";
	}

	public ArrayList getColumns() {
		return tableColumns;
	}

	public HashMap getIndexes() {
		return indexes;
	}

	public ArrayList getIndexList() {
		return indexList;
	}

	public String getIndexType(String indexName) {
		// Returns null for an unknown index name; for PFR_0_PK it returns PRIMARY_KEY.
		HashMap result = (HashMap) indexInfo.get(indexName);
		if(null != result ) {
			return (String) result.get("TYPE");
		}

		return null;
	}
	
	public boolean isIndexUnique(String indexName) {
		String type = getIndexType(indexName);
		// Only UNIQUE_INDEX and UNIQUE_KEY count as unique. PFR_0_PK has type PRIMARY_KEY, so it
		// yields false, and so does an unknown name, whose type is null.
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}
	
	public ArrayList getIndexColumns(String indexName) {
		// Returns null when no index has that name; for PFR_0_PK the list holds the single entry
		// PFR_INSTANCE_ID.
		return (ArrayList) getIndexes().get(indexName);
	}
	
	public String getDropSql() {
		// tableInfo is public and not final, so this returns null only if something has set the
		// field to null.
		if(null != tableInfo ){
			return (String) tableInfo.get("DROP_STMT");
		}
		return null;
	}
	
	public String getCreateSql() {
		if(null != tableInfo ){
			return (String) tableInfo.get("CREATE_STMT");
		}
		return null;
	}
	
	public String getSynonymSql() {
		if(null != tableInfo ){
			return (String) tableInfo.get("SYNONYM_STMT");
		}
		return null;
	}
	
	public String getIndexDropSql(String indexName) {
		// This is the same lookup as getIndexType, but it reads DROP_STMT; an unknown name gives
		// null.
		HashMap result = (HashMap) indexInfo.get(indexName);
		if(null != result ) {
			return (String) result.get("DROP_STMT");
		}

		return null;
	}
	
	public String getIndexCreateSql(String indexName) {
		HashMap result = (HashMap) indexInfo.get(indexName);
		if(null != result ) {
			return (String) result.get("CREATE_STMT");
		}

		return null;
	}


	/**
     * An empty array used for the process method..
     */
    private Object[] _arrayTypeObj = GenPgcPfrPreferences.EMPTY_ARRAY;

    /**
     * Singleton instance.
     */
    private static GenPgcPfrPreferencesTable _inst = new GenPgcPfrPreferencesTable();

    /**
     * Used for processing of ResultSets generically.
     */
    public static IRsProcessor inst() {

        // _inst is created during class initialisation, after the static block has filled the
        // tables, so every caller shares this one instance and its _arrayTypeObj.
        return _inst;
    }

    /**
     * Overrides standard processing of ResultSets to deal with objects of this type.
     */
    public Object process(AustinContext cntx, ResultSet rs)
    throws AustinException, SQLException
    {
        ArrayList alObjs = new ArrayList();
        int iCount = 0;
        // beginIteration and endIteration bracket the read loop. If rs.next or processRecord
        // throws, endIteration is not reached.
        cntx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            iCount++;
            GenPgcPfrPreferences dat = processRecord(cntx,rs);
            // processRecord as shown never returns null, so each row read adds exactly one
            // element.
            if(dat != null)
                alObjs.add(dat);
        }
        // Passing the empty GenPgcPfrPreferences array makes toArray allocate an array of that
        // runtime type, sized to the list, so callers can cast the result to
        // GenPgcPfrPreferences[]. No rows gives a zero-length array.
        Object retObjs[] = alObjs.toArray(_arrayTypeObj);
        cntx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return retObjs;
    }

    public static GenPgcPfrPreferences processRecord(AustinContext cntx, ResultSet rs)
    throws AustinException, SQLException
    {
        GenPgcPfrPreferences dat = null;
        /* each column is read once; a NULL column gets its default value */
        int iCompanyId = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back. For
        // example, a NULL pfr_company_id becomes -1, while a stored 0 stays 0.
        if (iCompanyId == 0 && rs.wasNull())
            iCompanyId = COMPANY_ID_DEFAULT_VALUE;
        // Columns are read by position, so every query must select company, instance, page, module
        // and order in that order.
        int iInstanceId = rs.getInt(2);
        if (iInstanceId == 0 && rs.wasNull())
            iInstanceId = INSTANCE_ID_DEFAULT_VALUE;
        int iPageId = rs.getInt(3);
        if (iPageId == 0 && rs.wasNull())
            iPageId = PAGE_ID_DEFAULT_VALUE;
        int iModuleId = rs.getInt(4);
        if (iModuleId == 0 && rs.wasNull())
            iModuleId = MODULE_ID_DEFAULT_VALUE;
        int iOrder = rs.getInt(5);
        if (iOrder == 0 && rs.wasNull())
            iOrder = ORDER_DEFAULT_VALUE;
       dat = new GenPgcPfrPreferences(
        iCompanyId,
        iInstanceId,
        iPageId,
        iModuleId,
        iOrder
       );

        return dat;
    }

    /**
     * Executes the given dynamic query and returns array of GenPgcPfrPreferences instances.
     */
    public static GenPgcPfrPreferences[] execDynQuery(AustinContext cntx, String query)
    throws AustinException
    {
        // The query text runs as given with no bound parameters, and it must select the five
        // columns in processRecord's order.
        IQuery iqr = cntx.getDBContext().newQuery(query);
        return (GenPgcPfrPreferences []) iqr.execute(GenPgcPfrPreferencesTable.inst());
    }

    /**
     * Inserts the given instance into the database.
     * @throws AustinException when there is a problem executing query.
     */
    public static int insert(AustinContext cntx, GenPgcPfrPreferences dat)
    throws AustinException
    {
        String ERR_MSG = "Failed to insert 'GenPgcPfrPreferences' object.";
        // Unlike insertAll, this does not pass the instance id. The array holds four values,
        // company, page, module and order, and they must match the parameter order of the insert
        // statement.
        int[] iParams = {
                dat.getCompanyId(),
                dat.getPageId(),
                dat.getModuleId(),
                dat.getOrder()
        };
        String[] sParams = null;
        int iRet = 0;
        iRet = cntx.getDBContext().executeUpdate(
            QueryXML.GEN_PGC_PFR_PREFERENCES_INSERT, iParams, sParams, ERR_MSG
        );

        // An update count of zero counts as failure and is raised with the same message; any other
        // count is returned.
        if (iRet == 0)
            throw new AustinException (ERR_MSG);
        return iRet;
    }

    /**
     * Inserts the given instance into the database.
     * @throws AustinException when there is a problem executing query.
     */
    public static int insertAll(AustinContext cntx, GenPgcPfrPreferences dat)
    throws AustinException
    {
        String ERR_MSG = "Failed to insert 'GenPgcPfrPreferences' object using insertAll().";
        // All five fields are passed in table column order, with the instance id second.
        int[] iParams = {
                dat.getCompanyId(),
                dat.getInstanceId(),
                dat.getPageId(),
                dat.getModuleId(),
                dat.getOrder()
        };
        String[] sParams = null;
        int iRet = 0;
        iRet = cntx.getDBContext().executeUpdate(
            QueryXML.GEN_PGC_PFR_PREFERENCES_INSERTALL, iParams, sParams, ERR_MSG
        );

        if (iRet == 0)
            throw new AustinException (ERR_MSG);
        return iRet;
    }


    public static int getSequence(AustinContext cntx)
    throws AustinException
    {
        String ERR_MSG = "Failed to get sequence for 'GenPgcPfrPreferences'";
        // No parameters are bound; Int1DProcessor turns the result into an int array.
        IQuery iqr =  cntx.getDBContext().newQuery(QueryXML.GEN_PGC_PFR_PREFERENCES_GETSEQUENCE, null, null);
        iqr.setErrMsg(ERR_MSG);
        int[] res = (int[]) iqr.execute(Int1DProcessor.inst());
        // Exactly one value is required, so both zero rows and several rows raise the error.
        if (res.length != 1)
            throw new AustinException(ERR_MSG);

        return res[0];
    }
    
    public static GenPgcPfrPreferences[] getByPageId(AustinContext cntx, int companyId, int pageId)
    throws AustinException
    {
        // companyId is bound before pageId. Matching rows come back as beans through process, and
        // the array is zero-length when none match.
        int[] iParams = {companyId, pageId};
        String[] sParams = null;
        String ERR_MSG = "Failed to execute 'getByPageId' on 'GenPgcPfrPreferences'.";
        IQuery iqr =  cntx.getDBContext().newQuery(QueryXML.GEN_PGC_PFR_PREFERENCES_GETBYPAGEID, iParams, sParams);
        iqr.setErrMsg(ERR_MSG);
        return (GenPgcPfrPreferences[]) iqr.execute(GenPgcPfrPreferencesTable.inst());
    }
    
    public static int changeModuleInstanceOrder(AustinContext cntx, GenPgcPfrPreferences dat)
    throws AustinException
    {
        // Only the order is written. The company id and the instance id, which is the primary key
        // column, select the row, so an unknown instance id updates nothing and throws.
        int[] iParams = {dat.getOrder(), dat.getCompanyId(), dat.getInstanceId()};
        String[] sParams = null;
        String ERR_MSG = "Failed to execute 'changeModuleInstanceOrder' on 'GenPgcPfrPreferences'.";
        int iRet = 0;
        iRet = cntx.getDBContext().executeUpdate(
            QueryXML.GEN_PGC_PFR_PREFERENCES_CHANGEMODULEINSTANCEORDER, iParams, sParams, ERR_MSG
        );

        if (iRet == 0)
            throw new AustinException(ERR_MSG);
        return iRet;
    }
    
    public static int delById(AustinContext cntx, int companyId, int instanceId)
    throws AustinException
    {
        int[] iParams = {companyId, instanceId};
        // Unlike the other updates, a zero count is returned here rather than thrown, so deleting
        // a missing row is not treated as an error.
        return cntx.getDBContext().executeUpdate(QueryXML.GEN_PGC_PFR_PREFERENCES_DELBYID, iParams, null, "Failed to execute 'delById' on 'GenPgcPfrPreferences'.");
    }
}
