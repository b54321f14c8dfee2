/*
 * Creates and drops one named table, with the create statement filled from a template at
 * construction. Statements go through a caller-supplied JDBC Statement when one is given,
 * otherwise through the context's DB connection. In replace mode a failed create triggers a strict
 * drop and a second create. After a successful create, the single-thread access mode also runs a
 * lock-size ALTER when SQLConstJava supplies one.
 */
package common.db;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.util.DBConst;
import common.util.SQLConstJava;

import java.sql.Statement;
import java.text.MessageFormat;

/**
 * Manages the rigamorale of a SQL table.
 */

public class SqlTable extends SqlEntity {
	public static final String copyright = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	private static Logger logger = Logger.getLogger(SqlTable.class.getName());

	public AustinContext _ctx;

	private String _createSql;
	private String _tableName;
    /**
     * Only TEMP_SINGLE_THREAD_ACCESS changes behaviour: it triggers the lock-size ALTER after
     * creation. Any other value skips it.
     */
    public final static int TEMP_SINGLE_THREAD_ACCESS = 0;
    public final static int NOT_TEMP_CONCURRENT_MULTIPLE_THREAD_ACCESS = 1;

	public SqlTable(AustinContext ctx,
					String tableName,
					String createSql)
	{
		if (ctx == null || tableName == null || createSql == null) {
			throw new IllegalArgumentException("[ctx:" + ctx + "][tableName:" + tableName + "] [createSql" + createSql + "]");
		}
		_ctx = ctx;
		_tableName = tableName;
		// The table name fills {0} in the template, as in SqlSequence; single quotes in the
		// template follow MessageFormat quoting.
		_createSql = MessageFormat.format(createSql, new Object[] {tableName});
	}

	public String getName() {
		return _tableName;
	}

	/**
	 * default access mode is : NOT_TEMP_CONCURRENT_MULTIPLE_THREAD_ACCESS
	 */
	public void create(boolean createOrReplace) throws AustinException
	{
        create(createOrReplace, NOT_TEMP_CONCURRENT_MULTIPLE_THREAD_ACCESS,null);
    }
    
    public void create(boolean createOrReplace,int accessMode) throws AustinException
	{
        create(createOrReplace,accessMode,null);
	}
    
    /**
     * A non-null stmt carries the CREATE and ALTER statements; drop, however, always goes through
     * the context's DB connection.
     */
    public void create(boolean createOrReplace,int accessMode, Statement stmt) throws AustinException
    {
		if (_tableName == null) {
			throw new AustinException("tableName not set!" + this);
		}
		String errMsg = "Coundn't create table [{0}] [createOrReplace: {1}]";
		try {
            if(stmt != null)
            {
                stmt.executeUpdate(_createSql);
            }
            else
            {
            	_ctx.getDBContext().executeUpdate(_createSql);
            }
		}
		catch (Exception sqle) {
			if (!createOrReplace) {	// we tried simple CREATE
                logger.error(MessageFormat.format(errMsg, new Object[] {getName(), createOrReplace + ""}), sqle);
                throw new AustinException(sqle);
			}
			else {	// CREATE OR REPLACE
				// log sqle as a warning...
				logger.warn("Error trying to creating table [" + _tableName +
							"] without having dropped it first", sqle);
				// ... and now try the create again after first dropping the
				// resource
				try {
					// Strict drop, so a table that cannot be dropped aborts the retry with the
					// drop error wrapped and thrown.
					drop();	// explicitly dropping the resource using the drop method of this class
                    if(stmt != null)
                    {
                        stmt.executeUpdate(_createSql); // again
                    }
                    else
                    {
                    	_ctx.getDBContext().executeUpdate(_createSql); // again
                    }
				}
				catch (Exception e) {
					logger.error(MessageFormat.format(errMsg, new Object[] {getName(), createOrReplace + ""}), sqle);
                    throw new AustinException(e);
                }
            }
        }
        // set table to single thread mode if requested
        try
        {
            // A null or empty string from SQLConstJava means no ALTER is run, even in
            // single-thread mode.
            String alterTableLockSizeSqlStr = SQLConstJava.alterTableLockSizeStr(_tableName);
            if (accessMode == TEMP_SINGLE_THREAD_ACCESS &&
                null != alterTableLockSizeSqlStr &&
                !"".equals(alterTableLockSizeSqlStr))
            {
                if(stmt != null)
                {
                    stmt.executeUpdate(alterTableLockSizeSqlStr);
                }
                else
                {
                	_ctx.getDBContext().executeUpdate(alterTableLockSizeSqlStr); 
                }
            }
        }
        catch (Exception e)
        {
            // This runs only after the table was created, so a failure here throws while the table
            // is left in place.
            logger.error("Could not alter table locksize to TABLE for table=["+_tableName+"]",e);
            throw new AustinException(e);
            
        }
    }
    
	/**
	 * Same strict behaviour as the inherited no-argument drop: it throws if the drop statement
	 * fails.
	 */
	public boolean drop() throws AustinException
	{
		return drop(false);
	}
	
    public boolean drop(boolean dropIfExists) throws AustinException
	{
		if (_tableName == null) {
			throw new AustinException("tableName not set!" + this);
		}
		try {
			String dropTableStr = DBConst.getDropTableStr(_tableName);
			_ctx.getDBContext().executeUpdate(dropTableStr);
			return true;
		}
		catch (AustinException sqle) {
			if (!dropIfExists) {
				logger.error("Coundn't drop table", sqle);
				throw sqle;
			}
			return false;
		}
	}

	public AustinContext getContext() {
		return _ctx;
	}

	/**
	 * for debugging
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("[[id: " + super.toString() + "]\n")
			.append("[_tableName: " + _tableName + "]\n")
			.append("[_createSql: " + _createSql + "]" + "]");

		return buf.toString();
	}
}
