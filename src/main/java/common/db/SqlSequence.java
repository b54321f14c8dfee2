/*
 * Creates and drops one named database sequence through the context's DB connection. The create
 * statement is a template with the name filled in once at construction. In replace mode, a failed
 * create is followed by a strict drop and a second create, and an error from that retry is
 * rethrown.
 */
package common.db;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.util.DBConst;

import java.text.MessageFormat;

/**
 * Manages the rigamorale of a SQL sequence.
 */

public class SqlSequence extends SqlEntity {
	public static final String copyright = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	private static Logger logger = Logger.getLogger(SqlSequence.class.getName());

	public AustinContext _ctx;

	private String _createSql;
	private String _sequencename;



	public SqlSequence(AustinContext ctx,
					String sequencename,
					String createSql)
	{
		if (ctx == null || sequencename == null || createSql == null) {
			throw new IllegalArgumentException("[ctx:" + ctx + "][sequencename:" + sequencename + "] [createSql" + createSql + "]");
		}
		_ctx = ctx;
		_sequencename = sequencename;
		// MessageFormat replaces {0} with the name, so "CREATE SEQUENCE {0}" with "SEQ_A" becomes
		// "CREATE SEQUENCE SEQ_A"; a literal single quote in the template must be doubled, or it
		// is treated as quoting.
		_createSql = MessageFormat.format(createSql, new Object[] {sequencename});
	}

	public String getName() {
		return _sequencename;
	}

	public void create(boolean createOrReplace) throws AustinException
	{
		// The constructor already rejects a null name, so this only guards against the field being
		// changed later.
		if (_sequencename == null) {
			throw new AustinException("sequencename not set!" + this);
		}
		String errMsg = "Coundn't create sequence [{0}] [createOrReplace: {1}]";
		try {
			_ctx.getDBContext().executeUpdate(_createSql);
		}
		catch (AustinException sqle) {
			if (!createOrReplace) {	// we tried simple CREATE
				logger.error(MessageFormat.format(errMsg, new Object[] {getName(), createOrReplace + ""}), sqle);
				throw sqle;
			}
			else {	// CREATE OR REPLACE
				// log sqle as a warning...
				logger.warn("Error trying to creating sequence [" + _sequencename +
							"] without having dropped it first", sqle);
				// ... and now try the create again after first dropping the
				// resource
				try {
					// The no-argument drop is strict, so if the sequence cannot be dropped the
					// exception reaches the catch below and the retry is abandoned.
					drop();	// explicitly dropping the resource using the drop method of this class
					_ctx.getDBContext().executeUpdate(_createSql);
				}
				catch (AustinException e) {
					logger.error(MessageFormat.format(errMsg, new Object[] {getName(), createOrReplace + ""}), sqle);
					throw e;
				}
			}
		}
	}

	public boolean drop(boolean dropIfExists) throws AustinException
	{
		if (_sequencename == null) {
			throw new AustinException("sequencename not set!" + this);
		}
		try {
			// Drop statement text comes from DBConst and is built from the sequence name.
			String dropSequenceStr = DBConst.getDropSequenceStr(_sequencename);
			_ctx.getDBContext().executeUpdate(dropSequenceStr);
			return true;
		}
		catch (AustinException sqle) {
			// True means the drop statement ran; false is returned only in lenient mode, where the
			// failure is swallowed without logging.
			if (!dropIfExists) {
				logger.error("Coundn't drop sequence", sqle);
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
			.append("[_sequencename: " + _sequencename + "]\n")
			.append("[_createSql: " + _createSql + "]" + "]");

		return buf.toString();
	}
}
