/*
 * Describes the tsec_scu_user table and reads and writes its rows. A static initializer fills
 * shared maps and lists with the column types, the two constraints, and the drop, create and
 * synonym statements, and the IGenDBTable getters hand these out. As an IRsProcessor, the single
 * shared instance turns each ResultSet row into a GenSecScuUser, putting default values in place
 * of SQL NULLs. The static query methods pick a query constant from QueryXML and pack their int
 * and String parameters into separate arrays. They run the query through the context's DB context,
 * and selects pass that shared instance as the row processor.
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
 * Instances hold no row data; all schema metadata lives in static fields, so every instance
 * reports the same table.
 */
public class GenSecScuUserTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger.getLogger(GenSecScuUserTable.class.getName());

	/**
	 * Maps an upper-case index name, such as SCU_1_UK, to an ArrayList of its upper-case column
	 * names; getIndexColumns reads from it.
	 */
	public static HashMap indexes = new HashMap();
	/**
	 * Index names in the order the static block adds them: SCU_0_PK, then SCU_1_UK.
	 */
	public static ArrayList indexList = new ArrayList();
	/**
	 * Holds one HashMap per column with NAME, TYPE and LENGTH keys, in the same order as the
	 * create statement and as the column positions processRecord reads.
	 */
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT texts for the whole table.
	 */
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps an index name to a HashMap with TYPE, DROP_STMT and CREATE_STMT; lookups are
	 * case-sensitive, so "scu_0_pk" finds nothing.
	 */
	public static HashMap indexInfo = new HashMap();

	public String getTableName() { return "tsec_scu_user"; }
	/**
	 * Returns the shared static list itself, so a caller that changes it changes the metadata
	 * every other caller sees.
	 */
	public ArrayList getColumns() { return tableColumns; }
	public HashMap getIndexes() { return indexes; }
	public ArrayList getIndexList() { return indexList; }
	/**
	 * Yields null both for an unknown index name and for an entry without a TYPE.
	 */
	public String getIndexType(String indexName)
	{
		HashMap indexMap = (HashMap)indexInfo.get(indexName);
		if(null != indexMap)
		{
			return (String)indexMap.get("TYPE");
		}
		return null;
	}
	/**
	 * Only the two unique types count. SCU_1_UK gives "UNIQUE_KEY" and so true, while SCU_0_PK
	 * gives "PRIMARY_KEY" and so false, as does an unknown name whose type is null.
	 */
	public boolean isIndexUnique(String indexName)
	{
		String indexType = getIndexType(indexName);
		return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
	}
	/**
	 * Returns null for a name that is not a key in indexes.
	 */
	public ArrayList getIndexColumns(String indexName) { return (ArrayList)getIndexes().get(indexName); }
	/**
	 * tableInfo is filled by the static block, so once the class is loaded this returns the stored
	 * drop text.
	 */
	public String getDropSql()
	{
		if(null != tableInfo) return (String)tableInfo.get("DROP_STMT");
		return null;
	}
	public String getCreateSql()
	{
		if(null != tableInfo) return (String)tableInfo.get("CREATE_STMT");
		return null;
	}
	public String getSynonymSql()
	{
		if(null != tableInfo) return (String)tableInfo.get("SYNONYM_STMT");
		return null;
	}
	/**
	 * Returns null for an unknown name; the name must match the upper-case key exactly.
	 */
	public String getIndexDropSql(String indexName)
	{
		HashMap indexMap = (HashMap)indexInfo.get(indexName);
		if(null != indexMap) return (String)indexMap.get("DROP_STMT");
		return null;
	}
	public String getIndexCreateSql(String indexName)
	{
		HashMap indexMap = (HashMap)indexInfo.get(indexName);
		if(null != indexMap) return (String)indexMap.get("CREATE_STMT");
		return null;
	}

	/**
	 * The constructor is empty, so creating this instance before the static block fills the maps
	 * touches none of them; inst() hands out this one object.
	 */
	private static GenSecScuUserTable _inst = new GenSecScuUserTable();

	static
	{
		// One tempMap variable is reused, but each block assigns a new HashMap before filling it,
		// so no two entries share a map.
		HashMap tempMap;
		{
			tempMap = new HashMap();
			tempMap.put("TYPE", "PRIMARY_KEY");
			// The statement texts keep their embedded newlines and trailing semicolons exactly as
			// stored.
			tempMap.put("DROP_STMT", "alter table tsec_scu_user drop \n     constraint scu_0_pk;");
			tempMap.put("CREATE_STMT", "alter table tsec_scu_user add \n     constraint scu_0_pk\n         primary key (scu_user_id);");
			indexInfo.put("SCU_0_PK", tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("TYPE", "UNIQUE_KEY");
			tempMap.put("DROP_STMT", "alter table tsec_scu_user drop \n     constraint scu_1_uk;");
			tempMap.put("CREATE_STMT", "alter table tsec_scu_user add \n     constraint scu_1_uk\n         unique (scu_username, scu_company_id);");
			indexInfo.put("SCU_1_UK", tempMap);
		}
		{
			tempMap = new HashMap();
			// Column entries must stay in the create statement's order, because processRecord
			// reads by position 1 to 15 in this same sequence.
			tempMap.put("NAME", "scu_user_id");
			tempMap.put("TYPE", "number");
			tempMap.put("LENGTH", "9, 0");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_active");
			tempMap.put("TYPE", "char");
			// char columns carry an empty LENGTH, matching the unsized char in the create
			// statement below.
			tempMap.put("LENGTH", "");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_username");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "20");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_password");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "32");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_first_name");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "100");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_last_name");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "100");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_company_id");
			tempMap.put("TYPE", "number");
			tempMap.put("LENGTH", "9, 0");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_user_phone");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "20");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_user_address");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "200");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_user_email");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "40");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_user_title");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "40");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_user_fax");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "20");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_log_flag");
			tempMap.put("TYPE", "number");
			// This LENGTH string has no space after the comma, unlike "9, 0" for the other number
			// columns; code reading LENGTH gets the text exactly as stored.
			tempMap.put("LENGTH", "9,0");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_ldap_flag");
			tempMap.put("TYPE", "char");
			tempMap.put("LENGTH", "");
			tableColumns.add(tempMap);
		}
		{
			tempMap = new HashMap();
			tempMap.put("NAME", "scu_notify_email");
			tempMap.put("TYPE", "varchar2");
			tempMap.put("LENGTH", "40");
			tableColumns.add(tempMap);
		}
		{
			tableInfo.put("DROP_STMT", "\n drop table tsec_scu_user cascade constraints;");
			// Declares the same fifteen columns and both constraints inline, and ends with a
			// literal {0} token after the closing parenthesis, which this class leaves in place.
			tableInfo.put("CREATE_STMT", "\n create table tsec_scu_user\n (" + 
 " \n     scu_user_id                   number(9, 0) not null,\n     scu_active                    char,\n     scu_username                  varchar2(20) not null,\n     scu_password                  varchar2(32),\n     scu_first_name                varchar2(100),\n     scu_last_name                 varchar2(100),\n     scu_company_id                number(9, 0) not null,\n     scu_user_phone                varchar2(20),\n     scu_user_address              varchar2(200),\n     scu_user_email                varchar2(40),\n     scu_user_title                varchar2(40),\n     scu_user_fax                  varchar2(20),\n     scu_log_flag                  number(9,0),\n     scu_ldap_flag                 char,\n     scu_notify_email              varchar2(40),\n     constraint scu_0_pk\n         primary key (scu_user_id),\n     constraint scu_1_uk\n         unique (scu_username, scu_company_id)\n ) {0};\n " +
 "\n ");
			// One text holding two statements: it drops the synonym scu, then creates it again for
			// the table.
			tableInfo.put("SYNONYM_STMT", "\n drop synonym scu;\n create synonym scu for tsec_scu_user;\n " +
 "\n ");
		}
		{

			{
				// Index columns are recorded in upper case, while the column maps above use
				// lower-case names.
				ArrayList indexColumns = null;
				indexColumns = new ArrayList();
				indexColumns.add("SCU_USER_ID");

				indexes.put("SCU_0_PK", indexColumns);
				indexList.add("SCU_0_PK");

			}
			{
				// Column order here follows the unique constraint: username first, then company
				// id.
				ArrayList indexColumns = null;
				indexColumns = new ArrayList();
				indexColumns.add("SCU_USERNAME");
				indexColumns.add("SCU_COMPANY_ID");

				indexes.put("SCU_1_UK", indexColumns);
				indexList.add("SCU_1_UK");

			}

		}
	}

	/**
	 * toArray with this zero-length typed array returns a new array of the same runtime type, and
	 * the GenSecScuUser[] casts in the query methods depend on that type.
	 */
	private Object[] _arrayTypeObj = GenSecScuUser.EMPTY_ARRAY;
	/**
	 * These defaults are public and not final, so changing one changes what processRecord
	 * substitutes for NULL on every later read; int columns default to -1, string columns to "".
	 */
	public static int USER_ID_DEFAULT_VALUE = -1;
	public static String ACTIVE_DEFAULT_VALUE = "";
	public static String USERNAME_DEFAULT_VALUE = "";
	public static String PASSWORD_DEFAULT_VALUE = "";
	public static String FIRST_NAME_DEFAULT_VALUE = "";
	public static String LAST_NAME_DEFAULT_VALUE = "";
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static String USER_PHONE_DEFAULT_VALUE = "";
	public static String USER_ADDRESS_DEFAULT_VALUE = "";
	public static String USER_EMAIL_DEFAULT_VALUE = "";
	public static String USER_TITLE_DEFAULT_VALUE = "";
	public static String USER_FAX_DEFAULT_VALUE = "";
	public static int LOG_FLAG_DEFAULT_VALUE = -1;
	public static String LDAP_FLAG_DEFAULT_VALUE = "";
	public static String NOTIFY_EMAIL_DEFAULT_VALUE = "";

	public GenSecScuUserTable()
	{
	}

	/**
	 * Returns the shared processor that every select method here passes to IQuery.execute.
	 */
	public static IRsProcessor inst()
	{
		return _inst;
	}

	/**
	 * Reads every remaining row of a select, builds one GenSecScuUser per row, and returns them as
	 * an Object[] whose runtime type comes from _arrayTypeObj. With no rows it returns an empty
	 * array, not null.
	 */
	public Object process(AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		ArrayList obs;
		int counter;
		GenSecScuUser ob;

		obs = new ArrayList();
		counter = 0;

		// Marks the row-reading loop in the context's performance log; the matching endIteration
		// runs after the array is built.
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while(rs.next())
		{
			counter++;
			ob = processRecord(ctx, rs);

			if(ob != null)
			{
				obs.add(ob);
			}
		}

		// For example, three rows give a three-element GenSecScuUser array.
		Object[] objs = obs.toArray(_arrayTypeObj);

		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return objs;
	}

	/**
	 * Reads columns by position, so any query whose results pass through here must select all
	 * fifteen columns in the order of tableColumns, starting with scu_user_id.
	 */
	public static GenSecScuUser processRecord(AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		// SQL NULL columns are replaced by the matching *_DEFAULT_VALUE
		int userId = rs.getInt(1);
		// getInt returns 0 for SQL NULL, so wasNull is checked right after the read to tell a
		// stored 0 from NULL; a NULL id becomes -1.
		if(rs.wasNull()) userId = USER_ID_DEFAULT_VALUE;

		// For strings, getString itself returns null on SQL NULL, so a plain null check is enough;
		// a NULL scu_active becomes "".
		String active = rs.getString(2);
		if(active == null) active = ACTIVE_DEFAULT_VALUE;
		String username = rs.getString(3);
		if(username == null) username = USERNAME_DEFAULT_VALUE;
		String password = rs.getString(4);
		if(password == null) password = PASSWORD_DEFAULT_VALUE;
		String firstName = rs.getString(5);
		if(firstName == null) firstName = FIRST_NAME_DEFAULT_VALUE;
		String lastName = rs.getString(6);
		if(lastName == null) lastName = LAST_NAME_DEFAULT_VALUE;

		// Same wasNull pattern: a NULL company id becomes -1, while a stored 0 stays 0.
		int companyId = rs.getInt(7);
		if(rs.wasNull()) companyId = COMPANY_ID_DEFAULT_VALUE;

		String userPhone = rs.getString(8);
		if(userPhone == null) userPhone = USER_PHONE_DEFAULT_VALUE;
		String userAddress = rs.getString(9);
		if(userAddress == null) userAddress = USER_ADDRESS_DEFAULT_VALUE;
		String userEmail = rs.getString(10);
		if(userEmail == null) userEmail = USER_EMAIL_DEFAULT_VALUE;
		String userTitle = rs.getString(11);
		if(userTitle == null) userTitle = USER_TITLE_DEFAULT_VALUE;
		String userFax = rs.getString(12);
		if(userFax == null) userFax = USER_FAX_DEFAULT_VALUE;

		// A NULL log flag becomes LOG_FLAG_DEFAULT_VALUE, which is -1.
		int logFlag = rs.getInt(13);
		if(rs.wasNull()) logFlag = LOG_FLAG_DEFAULT_VALUE;

		String ldapFlag = rs.getString(14);
		if(ldapFlag == null) ldapFlag = LDAP_FLAG_DEFAULT_VALUE;
		String notifyEmail = rs.getString(15);
		if(notifyEmail == null) notifyEmail = NOTIFY_EMAIL_DEFAULT_VALUE;

		// The constructor arguments follow the column order.
		return new GenSecScuUser(userId, active, username, password, firstName, lastName, companyId, userPhone, userAddress, userEmail, userTitle, userFax, logFlag, ldapFlag, notifyEmail);
	}

	/**
	 * Runs caller-supplied SQL text as given; its select list must match the positional layout
	 * processRecord expects, or values land in the wrong fields.
	 */
	public static GenSecScuUser[] execDynQuery(AustinContext ctx, String querySql)
		throws AustinException
	{
		IQuery query = ctx.getDBContext().newQuery(querySql);
		return (GenSecScuUser[])query.execute(GenSecScuUserTable.inst());
	}

	/**
	 * Inserts without the user id, whereas insertAll below also sends getUserId. The two arrays go
	 * to executeUpdate separately, and their order must match what the query stored under
	 * GEN_SEC_SCU_USER_INSERT expects.
	 */
	public static int insert(AustinContext ctx, GenSecScuUser ob)
		throws AustinException
	{
		String errorText = "Failed to insert 'GenSecScuUser' object.";
		int queryText = QueryXML.GEN_SEC_SCU_USER_INSERT;

		int[] intParamArray = { ob.getCompanyId(), ob.getLogFlag(), };

		String[] strParamArray = { ob.getActive(), ob.getUsername(), ob.getPassword(), ob.getFirstName(), ob.getLastName(), ob.getUserPhone(), ob.getUserAddress(), ob.getUserEmail(), ob.getUserTitle(), ob.getUserFax(), ob.getLdapFlag(), ob.getNotifyEmail(), };

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		// An update count of zero becomes an AustinException carrying errorText, so callers never
		// receive 0 from this method.
		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	public static int insertAll(AustinContext ctx, GenSecScuUser ob)
		throws AustinException
	{
		String errorText = "Failed to insert 'GenSecScuUser' object using insertAll().";
		int queryText = QueryXML.GEN_SEC_SCU_USER_INSERTALL;

		// Unlike insert, this puts the caller's user id first, ahead of company id and log flag.
		int[] intParamArray = { ob.getUserId(), ob.getCompanyId(), ob.getLogFlag(), };

		String[] strParamArray = { ob.getActive(), ob.getUsername(), ob.getPassword(), ob.getFirstName(), ob.getLastName(), ob.getUserPhone(), ob.getUserAddress(), ob.getUserEmail(), ob.getUserTitle(), ob.getUserFax(), ob.getLdapFlag(), ob.getNotifyEmail(), };

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Fetches the value through Int1DProcessor, which yields an int[]; any length other than
	 * exactly one, including an empty result, throws.
	 */
	public static int getSequence(AustinContext ctx)
		throws AustinException
	{
		String errorText = "Failed to get sequence for 'GenSecScuUser'";
		int queryText = QueryXML.GEN_SEC_SCU_USER_GETSEQUENCE;

		IQuery query = ctx.getDBContext().newQuery(queryText, null, null);
		query.setErrMsg(errorText);

		int[] retVal = (int[])query.execute(Int1DProcessor.inst());

		if(retVal.length != 1) throw new AustinException(errorText);

		return retVal[0];
	}

	/**
	 * There is no zero check, so deleting an id that does not exist returns 0 rather than
	 * throwing, unlike the update methods.
	 */
	public static int delById(AustinContext ctx, int userId)
		throws AustinException
	{
		int[] intParamArray = { userId, };

		int queryText = QueryXML.GEN_SEC_SCU_USER_DELBYID;
		String errorText = "Failed to execute 'delById' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, null, errorText);
		return returnVal;
	}

	/**
	 * Passes userId then CompanyId as ints; as with delById, no matching row simply returns 0.
	 */
	public static int delByIdCompany(AustinContext ctx, int userId, int CompanyId)
		throws AustinException
	{
		int[] intParamArray = { userId, CompanyId, };

		int queryText = QueryXML.GEN_SEC_SCU_USER_DELBYIDCOMPANY;
		String errorText = "Failed to execute 'delByIdCompany' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, null, errorText);
		return returnVal;
	}

	/**
	 * Both parameter arrays are null because the query takes no parameters. Rows come back through
	 * the shared processor, as an empty array if the table has none.
	 */
	public static GenSecScuUser[] getAll(AustinContext ctx)
		throws AustinException
	{
		int[] intParamArray = null;

		String[] strParamArray = null;

		int queryText = QueryXML.GEN_SEC_SCU_USER_GETALL;
		String errorText = "Failed to execute 'getAll' on 'GenSecScuUser'.";

		IQuery query = ctx.getDBContext().newQuery(queryText, intParamArray, strParamArray);
		query.setErrMsg(errorText);

		return (GenSecScuUser[])query.execute(GenSecScuUserTable.inst());
	}

	/**
	 * Nothing here sorts, so any ordering comes from the query text; only the query constant
	 * differs from getByCompanyOrderedUsername.
	 */
	public static GenSecScuUser[] getByCompanyOrderedLastName(AustinContext ctx, int CompanyId)
		throws AustinException
	{
		int[] intParamArray = { CompanyId, };

		String[] strParamArray = null;

		int queryText = QueryXML.GEN_SEC_SCU_USER_GETBYCOMPANYORDEREDLASTNAME;
		String errorText = "Failed to execute 'getByCompanyOrderedLastName' on 'GenSecScuUser'.";

		IQuery query = ctx.getDBContext().newQuery(queryText, intParamArray, strParamArray);
		query.setErrMsg(errorText);

		return (GenSecScuUser[])query.execute(GenSecScuUserTable.inst());
	}

	public static GenSecScuUser[] getByCompanyOrderedUsername(AustinContext ctx, int CompanyId)
		throws AustinException
	{
		int[] intParamArray = { CompanyId, };

		String[] strParamArray = null;

		int queryText = QueryXML.GEN_SEC_SCU_USER_GETBYCOMPANYORDEREDUSERNAME;
		String errorText = "Failed to execute 'getByCompanyOrderedUsername' on 'GenSecScuUser'.";

		IQuery query = ctx.getDBContext().newQuery(queryText, intParamArray, strParamArray);
		query.setErrMsg(errorText);

		return (GenSecScuUser[])query.execute(GenSecScuUserTable.inst());
	}

	/**
	 * Zero rows give null, one row gives that user, and two or more throw, so callers must check
	 * for null.
	 */
	public static GenSecScuUser getById(AustinContext ctx, int userId)
		throws AustinException
	{
		int[] intParamArray = { userId, };

		String[] strParamArray = null;

		int queryText = QueryXML.GEN_SEC_SCU_USER_GETBYID;
		String errorText = "Failed to execute 'getById' on 'GenSecScuUser'.";

		IQuery query = ctx.getDBContext().newQuery(queryText, intParamArray, strParamArray);
		query.setErrMsg(errorText);

		GenSecScuUser[] result = (GenSecScuUser[])query.execute(GenSecScuUserTable.inst());
		if(result.length > 1) throw new AustinException("Too many values returned by GenSecScuUser.getById(...).");
		else if(result.length == 1) return result[0];
		else return null;
	}

	/**
	 * The table's unique key covers username together with company id, not username alone, so the
	 * schema allows several rows with the same username; if the query returns more than one, this
	 * throws.
	 */
	public static GenSecScuUser getByUsername(AustinContext ctx, String username)
		throws AustinException
	{
		int[] intParamArray = null;

		String[] strParamArray = { username, };

		int queryText = QueryXML.GEN_SEC_SCU_USER_GETBYUSERNAME;
		String errorText = "Failed to execute 'getByUsername' on 'GenSecScuUser'.";

		IQuery query = ctx.getDBContext().newQuery(queryText, intParamArray, strParamArray);
		query.setErrMsg(errorText);

		GenSecScuUser[] result = (GenSecScuUser[])query.execute(GenSecScuUserTable.inst());
		if(result.length > 1) throw new AustinException("Too many values returned by GenSecScuUser.getByUsername(...).");
		else if(result.length == 1) return result[0];
		else return null;
	}

	/**
	 * The company id goes in the int array and the user name in the string array; together these
	 * two values are the columns of the scu_1_uk key.
	 */
	public static GenSecScuUser getByUserCompany(AustinContext ctx, String user, int companyId)
		throws AustinException
	{
		int[] intParamArray = { companyId, };

		String[] strParamArray = { user, };

		int queryText = QueryXML.GEN_SEC_SCU_USER_GETBYUSERCOMPANY;
		String errorText = "Failed to execute 'getByUserCompany' on 'GenSecScuUser'.";

		IQuery query = ctx.getDBContext().newQuery(queryText, intParamArray, strParamArray);
		query.setErrMsg(errorText);

		GenSecScuUser[] result = (GenSecScuUser[])query.execute(GenSecScuUserTable.inst());
		if(result.length > 1) throw new AustinException("Too many values returned by GenSecScuUser.getByUserCompany(...).");
		else if(result.length == 1) return result[0];
		else return null;
	}

	/**
	 * Sends the password value held in the user object, keyed by its user id; zero rows updated,
	 * such as for an unknown id, throws.
	 */
	public static int resetPasswd(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getPassword(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_RESETPASSWD;
		String errorText = "Failed to execute 'resetPasswd' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * The array order here is flag then id, while the single-field update methods below put the id
	 * first.
	 */
	public static int setActivityLogging(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getLogFlag(), user.getUserId(), };

		String[] strParamArray = null;

		int queryText = QueryXML.GEN_SEC_SCU_USER_SETACTIVITYLOGGING;
		String errorText = "Failed to execute 'setActivityLogging' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Sends only the flag and throws if no row is updated, so calling it on an empty table raises
	 * AustinException.
	 */
	public static int setActivityLoggingForAll(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getLogFlag(), };

		String[] strParamArray = null;

		int queryText = QueryXML.GEN_SEC_SCU_USER_SETACTIVITYLOGGINGFORALL;
		String errorText = "Failed to execute 'setActivityLoggingForAll' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Uses only the flag and company id of the given user; a company with no users makes the
	 * zero-count check throw.
	 */
	public static int setActivityLoggingForCompany(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getLogFlag(), user.getCompanyId(), };

		String[] strParamArray = null;

		int queryText = QueryXML.GEN_SEC_SCU_USER_SETACTIVITYLOGGINGFORCOMPANY;
		String errorText = "Failed to execute 'setActivityLoggingForCompany' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Has the same parameters as resetPasswd; only the query constant differs.
	 */
	public static int updPasswd(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getPassword(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDPASSWD;
		String errorText = "Failed to execute 'updPasswd' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Writes the active value held in the object for its user id; an unknown id updates nothing
	 * and throws.
	 */
	public static int updActive(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getActive(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDACTIVE;
		String errorText = "Failed to execute 'updActive' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Writes the LDAP flag value held in the object; updUsrProfile also sends this field.
	 */
	public static int updLdapEnabled(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getLdapFlag(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDLDAPENABLED;
		String errorText = "Failed to execute 'updLdapEnabled' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Writes the phone held in the object; updUsrProfile also sends this field.
	 */
	public static int updLdapPhone(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getUserPhone(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDLDAPPHONE;
		String errorText = "Failed to execute 'updLdapPhone' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Writes the fax held in the object; updUsrProfile also sends this field.
	 */
	public static int updLdapFax(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getUserFax(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDLDAPFAX;
		String errorText = "Failed to execute 'updLdapFax' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Writes the address held in the object; updUsrProfile also sends this field.
	 */
	public static int updLdapAddress(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getUserAddress(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDLDAPADDRESS;
		String errorText = "Failed to execute 'updLdapAddress' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Notify email is not part of updUsrProfile, so among the update methods here this is the only
	 * one that changes it on an existing row.
	 */
	public static int updNotifyEmail(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getNotifyEmail(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDNOTIFYEMAIL;
		String errorText = "Failed to execute 'updNotifyEmail' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Writes only the first name, keyed by user id.
	 */
	public static int updFirstName(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getFirstName(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDFIRSTNAME;
		String errorText = "Failed to execute 'updFirstName' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Writes only the last name, keyed by user id.
	 */
	public static int updLastName(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getLastName(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDLASTNAME;
		String errorText = "Failed to execute 'updLastName' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Writes the user email, which is separate from the notify email column.
	 */
	public static int updEmail(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getUserEmail(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDEMAIL;
		String errorText = "Failed to execute 'updEmail' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}

	/**
	 * Sends nine strings in a fixed order: last name, first name, username, title, email, address,
	 * phone, fax, LDAP flag. Password, active flag, company, log flag and notify email are left
	 * out.
	 */
	public static int updUsrProfile(AustinContext ctx, GenSecScuUser user)
		throws AustinException
	{
		int[] intParamArray = { user.getUserId(), };

		String[] strParamArray = { user.getLastName(), user.getFirstName(), user.getUsername(), user.getUserTitle(), user.getUserEmail(), user.getUserAddress(), user.getUserPhone(), user.getUserFax(), user.getLdapFlag(), };

		int queryText = QueryXML.GEN_SEC_SCU_USER_UPDUSRPROFILE;
		String errorText = "Failed to execute 'updUsrProfile' on 'GenSecScuUser'.";

		int returnVal = ctx.getDBContext().executeUpdate(queryText, intParamArray, strParamArray, errorText);

		if(0 == returnVal) throw new AustinException(errorText);

		return returnVal;
	}
}
