/*
 * Runs SQL update statements for a queue and reports on each one. A statement goes either through
 * the local context's database context or through a separate temporary statement, and is timed
 * with one shared timer inside a perf-log iteration keyed by operation name and info. Its row
 * count and elapsed time are then logged. The local context and its connection are created on
 * first use and reused afterwards. Log output goes line by line to standard error and, when a
 * schedule perf log exists, to that log as debug entries tagged with the master queue id.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.perf.interfaces.IPerfLog;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AdminAPIWrapper;
import common.util.AustinTokenizer;
import common.util.IProgress;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;

abstract public class AbstractToDbQueue
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	AustinContext _mainTransactionCtx;
	AustinContext _ctx;
	Connection _con;
	Statement _tempStmt;
	/**
	 * One timer serves every update call, since start and stop bracket a single statement, so
	 * overlapping calls would overwrite each other's timing.
	 */
	AustinTimer _timer = new AustinTimer();
	IProgress _progress;
	int _masterQueueId;
	int queuedCnt=0;
	boolean _toDbInvoked = false;
	boolean _didCleanup = false;
	
	
	private static Logger logger = Logger.getLogger(AbstractToDbQueue.class.getName());
	
	AustinContext getMainTransactionContext()
	{
		return _mainTransactionCtx;
	}
	
	void setMainTransactionContext(AustinContext ctx)
	{
		_mainTransactionCtx = ctx;
	}

	/**
	 * Creates the local context once and caches it; code that reads _ctx directly, such as the
	 * row-count message after an update, depends on this having run first.
	 */
	AustinContext getLocalContext()
	{
		if (null == _ctx)
		{
			_ctx = new AustinContext();
		}

		return _ctx;
	}
	
	/**
	 * The connection is fetched from the local database context once and reused for later prepared
	 * statements.
	 */
	Connection getConnectionForPreparedStatements()
	{
		if (null == _con)
		{
			_con = this.getLocalContext().getDBContext().getConnection();
		}

		return _con;
	}
	
	IPerfLog getPerfLog()
	{
		return getMainTransactionContext().getPerfLog();
	}
	
	void release() throws AustinException
	{
		Connection localCon = getConnectionForPreparedStatements();
		
		if (null != localCon)
		{
			getLocalContext().getDBContext().releaseNewConnection(localCon);
		}
	}
	
	void logMessage(Object msg)
	{
		// The progress percentage is read when this call is made, so the summary line shows
		// progress at that moment, or 0 when no progress tracker is set.
		logMessage(msg, "[Queue"+_masterQueueId+"]: {0}", "[Queue"+_masterQueueId+"]: {0} [Completed "+(null == _progress ? 0 : _progress.getPercentCompleted()) + "]", " + [ "+_masterQueueId+" ] {0}" );
	}
	
	void logMessage(Object msg, String plainLogFormat, String perfLogSummaryFormat, String perfLogSummaryDebugFormat)
	{
		AustinTokenizer st = null;
		
		try
		{
			// Splitting on newlines lets a multi-line message, such as logged SQL, become one
			// tagged log line per line.
			st = new AustinTokenizer(msg.toString(), "\n");
		}
		catch (Exception exception)
		{
            logger.warn( "Tokenizer threw an exception for message: " + msg, exception );
		}
		
		if (st != null)
		{
			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				
				System.err.println(MessageFormat.format(plainLogFormat, token));
				
				if (null != getLocalContext().getPerfLog().getSchedulePerfLog())
				{
					getLocalContext().getPerfLog().getSchedulePerfLog().logDebug(MessageFormat.format(perfLogSummaryDebugFormat, token));
				}
			}
		}
		else
		{
			// Reached only when the tokenizer failed; the whole message is then logged at once
			// with the summary format.
			System.err.println(MessageFormat.format(perfLogSummaryFormat, msg));
			
			if (null != getLocalContext().getPerfLog().getSchedulePerfLog())
			{
				getLocalContext().getPerfLog().getSchedulePerfLog().logDebug(MessageFormat.format(perfLogSummaryDebugFormat, msg));
			}
		}				
	}
	
	int executeAndReportUpdate(String sql, String opName, String updateInfo) throws AustinException
	{
		return executeAndReportUpdate(sql, opName, updateInfo, false, false);
	}
	
	int executeAndReportUpdate(String sql, String opName, String updateInfo, boolean useTempStatement) throws AustinException
	{
		return executeAndReportUpdate(sql, opName, updateInfo, useTempStatement, false);
	}
	
	int executeAndReportUpdate(String sql, String opName, String updateInfo, boolean useTempStatement, boolean logSql) throws AustinException
	{
		if (logSql)
		{
			logMessage("\n" + sql + "\n");
		}
		
		String operationKey = opName + " - " + updateInfo;
		int rc = -1;
		_timer.start();
		// Calling getLocalContext here guarantees _ctx exists before the row-count message below
		// reads it directly.
		getLocalContext().getPerfLog().beginIteration(operationKey);
		
		if (!useTempStatement)
		{
			rc = getLocalContext().getDBContext().executeUpdate(sql);
		}
		else
		{
			try
			{
				// This path requires _tempStmt to have been set beforehand; a database error is
				// rethrown wrapped in AustinException.
				rc = _tempStmt.executeUpdate(sql);
			}
			catch (SQLException sqle)
			{
				throw new AustinException(sqle);
			}
		}
		
		_timer.stop();
		// Appends the localized detail text, built from the row count and the elapsed
		// milliseconds, to the caller's update info.
		logMessage(updateInfo + _ctx.getMessage(ResourceList.SCHEDULER_INFO_DEBUG_LOG_DETAILS, new Object[] { rc+"", new Long(_timer.getDiff())} ).toString());
		getLocalContext().getPerfLog().endIteration(operationKey);
		return rc;
	}
	
	private int executeAnalyzeAndReportUpdate(String sql, String opName, String updateInfo, boolean useTempStatement) throws AustinException
	{
		return executeAnalyzeAndReportUpdate(sql, opName, updateInfo, useTempStatement, false);
	}
	
	private int executeAnalyzeAndReportUpdate(String sql, String opName, String updateInfo, boolean useTempStatement, boolean logSql) throws AustinException
	{
		// the database type is fixed; the db2 branch would run the statement through the admin API
		String dbType = "oracle";
		int rc = -1;
		
		if ( dbType.equalsIgnoreCase("oracle"))
		{
			rc = executeAndReportUpdate(sql, opName, updateInfo, useTempStatement, logSql);
		}
		else if ( dbType.equalsIgnoreCase("db2"))
		{
			if (logSql)
			{
				logMessage("\n" + sql + "\n");
			}
			
			String operationKey = opName + " - " + updateInfo;
			_timer.start();
			_ctx.getPerfLog().beginIteration(operationKey);
			// The finally block logs the wrapper's output whether runSQL returns or throws, so the
			// output is kept for failed statements too.
			AdminAPIWrapper wrapper = new AdminAPIWrapper(sql);
			try
			{
				rc = wrapper.runSQL();
			}
			catch (AustinException ae)
			{
				throw ae;
			}
			finally
			{
				logMessage(wrapper.getOutputString());
			}
			
			_timer.stop();
			logMessage(updateInfo + " - Rows affected [" + rc + "]" + " - Time taken [" + _timer.getDiff() + "] ms");
			_ctx.getPerfLog().endIteration(operationKey);
		}
		
		return rc;
	}
}
