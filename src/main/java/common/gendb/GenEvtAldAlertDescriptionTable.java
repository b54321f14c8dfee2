/*
 * Maps rows of tevt_ald_alert_description to GenEvtAldAlertDescription beans and back, and
 * describes the table's schema. Each static query or update method hands a named QueryXML
 * statement and its parameters to the context's DB context. Row-returning queries pass the shared
 * instance from inst() as the row processor. Its process() walks the result set and calls
 * processRecord once per row. The static initializer fills the public column, index and DDL maps
 * that the IGenDBTable getters read.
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

public class GenEvtAldAlertDescriptionTable
      implements IRsProcessor, IGenDBTable
{
   /**
    * Typed zero-length array passed to toArray, so the array that process returns takes this
    * element type; the casts to GenEvtAldAlertDescription[] in the query methods depend on that.
    */
   private Object[] _arrayTypeObj = GenEvtAldAlertDescription.EMPTY_ARRAY;


	public String getTableName()
	{
	   return "tevt_ald_alert_description";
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
    * Looks the name up in indexInfo, whose keys are upper-case names such as "IEVT_ALD_0"; an
    * unknown name gives null.
    */
   public String getIndexType(String pIndexName)
   {
      HashMap mIndexInfo = (HashMap)indexInfo.get(pIndexName);
      if(null != mIndexInfo)
      {
         return (String)mIndexInfo.get("TYPE");
      }
      return null;
   }

   /**
    * Only UNIQUE_INDEX or UNIQUE_KEY count as unique. The entries registered below are
    * NON_UNIQUE_INDEX or PRIMARY_KEY, so each of them returns false, as does an unknown name.
    */
   public boolean isIndexUnique(String pIndexName)
   {
      String mIndexType = getIndexType(pIndexName);
      return ("UNIQUE_INDEX".equals(mIndexType) || "UNIQUE_KEY".equals(mIndexType));
   }

   /**
    * Reads the indexes map, so an unknown name gives null; ALD_0_PK maps to the single column
    * ALD_ARL_DESC_ID.
    */
   public ArrayList getIndexColumns(String pIndexName)
   {
      return (ArrayList)getIndexes().get(pIndexName);
   }

   public String getDropSql()
   {
      if(null != tableInfo)
      {
         return (String)tableInfo.get("DROP_STMT");
      }
      return null;
   }

   /**
    * The returned text ends with a {0} placeholder that this class does not fill.
    */
   public String getCreateSql()
   {
      if(null != tableInfo)
      {
         return (String)tableInfo.get("CREATE_STMT");
      }
      return null;
   }

   public String getSynonymSql()
   {
      if(null != tableInfo)
      {
         return (String)tableInfo.get("SYNONYM_STMT");
      }
      return null;
   }

   public String getIndexDropSql(String pIndexName)
   {
      HashMap mIndexInfo = (HashMap)indexInfo.get(pIndexName);
      if(null != mIndexInfo)
      {
         return (String)mIndexInfo.get("DROP_STMT");
      }
      return null;
   }

   public String getIndexCreateSql(String pIndexName)
   {
      HashMap mIndexInfo = (HashMap)indexInfo.get(pIndexName);
      if(null != mIndexInfo)
      {
         return (String)mIndexInfo.get("CREATE_STMT");
      }
      return null;
   }

	public GenEvtAldAlertDescriptionTable () { }

	/**
	 * Shared instance returned by inst(). process keeps its state in local variables, so this one
	 * instance can serve every query.
	 */
	private static GenEvtAldAlertDescriptionTable _inst = new GenEvtAldAlertDescriptionTable();
   private static Logger logger = Logger.getLogger(_inst.getClass().getName());

	public static IRsProcessor inst ()
	{
	  return _inst;
	}

	/**
	 * Reads every remaining row, keeps each non-null record from processRecord, and brackets the
	 * loop with perf-log begin and end calls under the same label.
	 */
	public Object process (AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		ArrayList tmpList = new ArrayList();
		GenEvtAldAlertDescription tmpVal;
		int count = 0;
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

		while (rs.next())
		{
			count++;
			tmpVal = processRecord(ctx, rs);
			if (null != tmpVal) tmpList.add(tmpVal);
		}

		Object[] retVal = tmpList.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retVal;
	}

	/**
	 * Reads columns by position 1 to 7 in the order id, enabled, user, company, event name,
	 * condition, description, so the select must return them in that order. getInt yields 0 for
	 * SQL NULL, and wasNull tells a stored 0 from a null. For example, a null user id becomes
	 * USER_ID_DEFAULT_VALUE (-1), while a stored 0 stays 0. Null strings take the string defaults.
	 */
	public static GenEvtAldAlertDescription processRecord (AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		int arlDescId;
		String enabled;
		int userId;
		int cmpId;
		String eventName;
		String condition;
		String alertDescription;
		return (
			new GenEvtAldAlertDescription (
				((arlDescId = rs.getInt(1)) == 0 ? ((rs.wasNull()) ? ARL_DESC_ID_DEFAULT_VALUE : arlDescId) : arlDescId),
				(((enabled = rs.getString(2)) == null) ? ENABLED_DEFAULT_VALUE : enabled),
				((userId = rs.getInt(3)) == 0 ? ((rs.wasNull()) ? USER_ID_DEFAULT_VALUE : userId) : userId),
				((cmpId = rs.getInt(4)) == 0 ? ((rs.wasNull()) ? CMP_ID_DEFAULT_VALUE : cmpId) : cmpId),
				(((eventName = rs.getString(5)) == null) ? EVENT_NAME_DEFAULT_VALUE : eventName),
				(((condition = rs.getString(6)) == null) ? CONDITION_DEFAULT_VALUE : condition),
				(((alertDescription = rs.getString(7)) == null) ? ALERT_DESCRIPTION_DEFAULT_VALUE : alertDescription)
			));
	}

	/**
	 * Runs the caller's text through newQuery and processes the rows with the shared instance; the
	 * cast assumes the result came from process.
	 */
	public static GenEvtAldAlertDescription[] execDynQuery(AustinContext ctx, String dynamicWhereClause)
		throws AustinException
	{
      return
	     (( GenEvtAldAlertDescription[]) ctx.getDBContext()
	        .newQuery(dynamicWhereClause).execute(GenEvtAldAlertDescriptionTable.inst()));
	}

	/**
	 * Sends user and company ids as ints and enabled, event name, condition and description as
	 * strings, with no description id. A zero affected count raises AustinException with errMsg.
	 */
	public static int insert (AustinContext ctx, GenEvtAldAlertDescription bean)
		throws AustinException
	{
		GenEvtAldAlertDescription item = bean;
		int retVal = 0;
		String errMsg = "Failed to insert 'GenEvtAldAlertDescription' object.";
		int intParams[] =
		{
	  item.getUserId(),
	  item.getCmpId()
		};
		String strParams[] =
		{
	  item.getEnabled(),
	  item.getEventName(),
	  item.getCondition(),
	  item.getAlertDescription()
		};

		retVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_EVT_ALD_ALERT_DESCRIPTION_INSERT,
				intParams, strParams, errMsg);

		if (retVal == 0)
		{
			throw new AustinException ( errMsg );
		}

		return retVal;
	}

	/**
	 * Same as insert, but puts the bean's description id first in the int parameters, ahead of
	 * user and company.
	 */
	public static int insertAll (AustinContext ctx, GenEvtAldAlertDescription bean)
		throws AustinException
	{
		GenEvtAldAlertDescription item = bean;
		int retVal = 0;
		String errMsg =
	  "Failed to insert 'GenEvtAldAlertDescription' object using insertAll().";
		int intParams[] =
		{
	  item.getArlDescId(),
	  item.getUserId(),
	  item.getCmpId()
		};
		String strParams[] =
		{
	  item.getEnabled(),
	  item.getEventName(),
	  item.getCondition(),
	  item.getAlertDescription()
		};

		retVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_EVT_ALD_ALERT_DESCRIPTION_INSERTALL,
				intParams, strParams, errMsg);

		if (retVal == 0)
		{
			throw new AustinException ( errMsg );
		}

		return retVal;
	}

	/**
	 * Expects exactly one int from Int1DProcessor; an empty or multi-value result raises
	 * AustinException.
	 */
	public static int getSequence(AustinContext ctx)
		throws AustinException
	{
		String errMsg = "Failed to get sequence for 'GenEvtAldAlertDescription'";
		IQuery qry =
			ctx.getDBContext().newQuery( QueryXML.GEN_EVT_ALD_ALERT_DESCRIPTION_GETSEQUENCE, null, null );
		qry.setErrMsg(errMsg);
		int[] seq = ((int[])qry.execute(Int1DProcessor.inst()));
		if (seq.length == 1)
			return seq[0];
		throw new AustinException(errMsg);
	}
	/**
	 * Sends the description id as the only int and the enabled flag as the only string; a zero
	 * affected count throws.
	 */
	public static int updateEnabled(AustinContext ctx, GenEvtAldAlertDescription bean)
		throws AustinException
	{
		GenEvtAldAlertDescription item = bean;
		int intParams[] =
		{
	  item.getArlDescId()
		};
		String strParams[] =
		{
	  item.getEnabled()
		};
        int retVal = 0;
		String errMsg = "Failed to execute 'updateEnabled' on 'GenEvtAldAlertDescription'.";
		retVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_EVT_ALD_ALERT_DESCRIPTION_UPDATEENABLED,
			intParams, strParams,
			errMsg);
		if (retVal == 0)
			throw new AustinException(errMsg);
		return retVal;
	}
	/**
	 * Unlike the other update methods, this one returns the affected count without checking it, so
	 * a zero count comes back to the caller instead of throwing.
	 */
	public static int delById(AustinContext ctx, int key)
		throws AustinException
	{
		int intParams[] =
		{
	  key
		};
		return ctx.getDBContext().executeUpdate( QueryXML.GEN_EVT_ALD_ALERT_DESCRIPTION_DELBYID,
			intParams, null,
			"Failed to execute 'delById' on 'GenEvtAldAlertDescription'.");
	}
	/**
	 * More than one row throws and no row gives null, so callers must check for null.
	 */
	public static GenEvtAldAlertDescription getById(AustinContext ctx, int pkID)
		throws AustinException
	{
		int intParams[] =
		{
	  pkID
		};
		String strParams[] = null;
		String errMsg = "Failed to execute 'getById' on 'GenEvtAldAlertDescription'.";
		IQuery qry =
			ctx.getDBContext().newQuery( QueryXML.GEN_EVT_ALD_ALERT_DESCRIPTION_GETBYID,
				intParams, strParams);
		qry.setErrMsg(errMsg);
		GenEvtAldAlertDescription[] values =
			((GenEvtAldAlertDescription[])qry.execute(
				GenEvtAldAlertDescriptionTable.inst()));

		if (values.length > 1)
		{
			throw new AustinException ( "Too many values returned by GenEvtAldAlertDescription.getById(...)." );
		}
		
		if (values.length == 1)
		{
			return values[0];
		}
		return null;
	}
	/**
	 * Returns the processed rows as they come, with no row-count check like the one in getById.
	 */
	public static GenEvtAldAlertDescription[] getByUserCmp(AustinContext ctx, int userId, int cmpId)
		throws AustinException
	{
		int intParams[] =
		{
	  userId,
	  cmpId
		};
		String strParams[] = null;
		String errMsg = "Failed to execute 'getByUserCmp' on 'GenEvtAldAlertDescription'.";
		IQuery qry =
			ctx.getDBContext().newQuery( QueryXML.GEN_EVT_ALD_ALERT_DESCRIPTION_GETBYUSERCMP,
				intParams, strParams);
		qry.setErrMsg(errMsg);
		return (GenEvtAldAlertDescription[])qry.execute(
				GenEvtAldAlertDescriptionTable.inst());
	}

	/**
	 * userId goes in the int array, and enabled then eventName go in the string array, in that
	 * order.
	 */
	public static GenEvtAldAlertDescription[] getByEventType(AustinContext ctx, int userId, String enabled, String eventName)
		throws AustinException
	{
		int intParams[] =
		{
	  userId
		};
		String strParams[] =
		{
	  enabled,
	  eventName
		};
		String errMsg = "Failed to execute 'getByEventType' on 'GenEvtAldAlertDescription'.";
		IQuery qry =
			ctx.getDBContext().newQuery( QueryXML.GEN_EVT_ALD_ALERT_DESCRIPTION_GETBYEVENTTYPE,
				intParams, strParams);
		qry.setErrMsg(errMsg);
		return (GenEvtAldAlertDescription[])qry.execute(
				GenEvtAldAlertDescriptionTable.inst());
	}
	/**
	 * processRecord substitutes these when a column is SQL NULL. They are public and not final, so
	 * changing one changes what every later read yields.
	 */
	public static int ARL_DESC_ID_DEFAULT_VALUE = -1;
	public static String ENABLED_DEFAULT_VALUE = "";
	public static int USER_ID_DEFAULT_VALUE = -1;
	public static int CMP_ID_DEFAULT_VALUE = -1;
	public static String EVENT_NAME_DEFAULT_VALUE = "";
	public static String CONDITION_DEFAULT_VALUE = "";
	public static String ALERT_DESCRIPTION_DEFAULT_VALUE = "";
   /**
    * Schema metadata filled once by the static block and read by the IGenDBTable getters; the
    * index maps and list are keyed by upper-case names.
    */
   public static HashMap indexes = new HashMap();
   public static ArrayList indexList = new ArrayList();
   public static ArrayList tableColumns = new ArrayList();
   public static HashMap tableInfo = new HashMap();
   public static HashMap indexInfo = new HashMap();
   /**
    * Each column entry gives NAME, TYPE and LENGTH, with LENGTH empty for the id. indexList ends
    * up ordered IEVT_ALD_0, IEVT_ALD_1, ALD_0_PK. ALD_0_PK gets its type and DDL in indexInfo
    * first, and its column list in indexes last.
    */
   static
   {
      HashMap mIndexInfo;
      mIndexInfo = new HashMap();
      mIndexInfo.put("TYPE", "PRIMARY_KEY");
      mIndexInfo.put("DROP_STMT", "alter table tevt_ald_alert_description drop \n     constraint ald_0_pk;");
      mIndexInfo.put("CREATE_STMT", "alter table tevt_ald_alert_description add \n     constraint ald_0_pk\n         primary key (ald_arl_desc_id);");
      indexInfo.put("ALD_0_PK", mIndexInfo);
      HashMap mColumn;
      mColumn = new HashMap();
      mColumn.put("NAME", "ald_arl_desc_id");
      mColumn.put("TYPE", "number");
      mColumn.put("LENGTH", "");
      tableColumns.add(mColumn);
      mColumn = new HashMap();
      mColumn.put("NAME", "ald_enabled");
      mColumn.put("TYPE", "char");
      mColumn.put("LENGTH", "1");
      tableColumns.add(mColumn);
      mColumn = new HashMap();
      mColumn.put("NAME", "ald_user_id");
      mColumn.put("TYPE", "number");
      mColumn.put("LENGTH", "9, 0");
      tableColumns.add(mColumn);
      mColumn = new HashMap();
      mColumn.put("NAME", "ald_cmp_id");
      mColumn.put("TYPE", "number");
      mColumn.put("LENGTH", "9, 0");
      tableColumns.add(mColumn);
      mColumn = new HashMap();
      mColumn.put("NAME", "ald_event_name");
      mColumn.put("TYPE", "varchar2");
      mColumn.put("LENGTH", "100");
      tableColumns.add(mColumn);
      mColumn = new HashMap();
      mColumn.put("NAME", "ald_condition");
      mColumn.put("TYPE", "varchar2");
      mColumn.put("LENGTH", "1000");
      tableColumns.add(mColumn);
      mColumn = new HashMap();
      mColumn.put("NAME", "ald_alert_description");
      mColumn.put("TYPE", "varchar2");
      mColumn.put("LENGTH", "1000");
      tableColumns.add(mColumn);
      tableInfo.put("DROP_STMT", "\n drop table tevt_ald_alert_description cascade constraints;");
      // Like the index create statements, this one keeps a {0} placeholder after the closing
      // parenthesis.
      tableInfo.put("CREATE_STMT", "\n create table tevt_ald_alert_description\n ( \n     ald_arl_desc_id               number not null,\n     ald_enabled                   char(1),\n     ald_user_id                   number(9, 0),\n     ald_cmp_id                    number(9, 0),\n     ald_event_name                varchar2(100),\n     ald_condition                 varchar2(1000),\n     ald_alert_description         varchar2(1000),\n     constraint ald_0_pk\n         primary key (ald_arl_desc_id)\n ) {0};\n \n ");
      // Drops and then recreates the short synonym ald for the table.
      tableInfo.put("SYNONYM_STMT", "\n drop synonym ald;\n create synonym ald for tevt_ald_alert_description;\n \n ");
      // IEVT_ALD_0 covers id, user and company; IEVT_ALD_1 covers event name, enabled and company.
      ArrayList mIndexColumns;
      mIndexColumns = new ArrayList();
      HashMap mIndexInfo0;
      mIndexInfo0 = new HashMap();
      mIndexColumns.add("ALD_ARL_DESC_ID");
      mIndexColumns.add("ALD_USER_ID");
      mIndexColumns.add("ALD_CMP_ID");
      indexes.put("IEVT_ALD_0", mIndexColumns);
      indexList.add("IEVT_ALD_0");
      mIndexInfo0.put("TYPE", "NON_UNIQUE_INDEX");
      mIndexInfo0.put("DROP_STMT", "drop index ievt_ald_0;");
      mIndexInfo0.put("CREATE_STMT", "create index ievt_ald_0 on tevt_ald_alert_description (\n         ald_arl_desc_id,\n         ald_user_id,\n         ald_cmp_id\n )\n {0};");
      indexInfo.put("IEVT_ALD_0", mIndexInfo0);
      mIndexColumns = new ArrayList();
      mIndexInfo0 = new HashMap();
      mIndexColumns.add("ALD_EVENT_NAME");
      mIndexColumns.add("ALD_ENABLED");
      mIndexColumns.add("ALD_CMP_ID");
      indexes.put("IEVT_ALD_1", mIndexColumns);
      indexList.add("IEVT_ALD_1");
      mIndexInfo0.put("TYPE", "NON_UNIQUE_INDEX");
      mIndexInfo0.put("DROP_STMT", "drop index ievt_ald_1;");
      mIndexInfo0.put("CREATE_STMT", "create index ievt_ald_1 on tevt_ald_alert_description (\n         ald_event_name,\n         ald_enabled,\n         ald_cmp_id\n )\n {0};");
      indexInfo.put("IEVT_ALD_1", mIndexInfo0);
      mIndexColumns = new ArrayList();
      mIndexColumns.add("ALD_ARL_DESC_ID");
      indexes.put("ALD_0_PK", mIndexColumns);
      indexList.add("ALD_0_PK");
   } // end static init
}
