/*
 * Copies the result of an SQL query on a remote Oracle, Informix, Sybase or PostgreSQL database
 * into a pipe-delimited text file in the company's aggregated directory, as a task run through
 * IExecutable. execute takes nine string parameters into fields, then calls readDbtoFile, which
 * opens a connection with buildConnection, runs the query and writes one line per row. Progress
 * goes from 10 to 100 percent, and getReturnValue reports a localized success or failure message
 * afterwards.
 */
package com.ibm.ccd.connectivity.common;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.AustinWriter;
import common.util.FileUtils;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.SynchProgress;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;

public class FetchDbFile implements IExecutable {

	// CVS and copyright information
	public static final String copyright = "Licensed Material - Property of IBM"
			+ " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
			+ " - All"
			+ " Rights Reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA"
			+ " ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/FetchDbFile.java#1 $";// $NON-NLS-1$
	private static final String cvsTagName = "$Name:  $";

	/**
	 * Connection and query settings, filled by execute from the parameter map in the order of
	 * getRequiredParams and read by buildConnection and readDbtoFile.
	 */
	String m_username;
	String m_password;
	String m_address;
	String m_port;
	String m_dbType;
	String m_instance;
	String m_query;
	String m_feedId;
	String m_docStorePath;
	String m_returnValue;
	protected IProgress m_progress = null;
	private AustinContext ctx;

	/**
	 * @see common.util.IExecutable#getProgress()
	 */

	public int getProgress() {
		if (m_progress == null)
			return 0;
		// Locks the shared progress object so a reader on another thread sees a consistent
		// percentage.
		synchronized (m_progress) {
			return m_progress.getPercentCompleted();
		}
	}

	public boolean _kill() {
		return false;
	}

	/**
	 * @see common.util.IExecutable#getRequiredParams()
	 */
	public String[] getRequiredParams() {
		// execute reads these by index, so their order must match the field assignments there.
		String[] params = { "username", "password",
				"address", "port", "type","instance" , "query","feedid","docstorepath" };
		return params;
	}

	/**
	 * @see common.util.IExecutable#getAddedParams()
	 */
	public String[] getAddedParams() {
		String[] params = {};
		return params;
	}

	/**
	 * @see common.util.IExecutable#getDescription()
	 */
	public String getDescription(AustinContext ctx) {
		return ctx.getMessage(
				ResourceList.FILE_INFO_RETRIEVE_DATA_FROM_REMOTE_DATABASE)
				.toString();
	}

	
	/**
	 * @see common.util.IExecutable#execute(common.context.AustinContext,
	 *      java.util.HashMap)
	 */
	public boolean execute(AustinContext ctxi, HashMap hmParams)
			throws AustinException {
		ctx =ctxi ;

		// Interim message, readable through getReturnValue until execute finishes.
		m_returnValue = ctxi.getMessage(ResourceList.CATALOG_INFO_PROCESSING)
				.toString()
				+ "\n"; // set
		// default
		
		m_progress = new SynchProgress(ctxi);
		m_progress.setPercentCompleted(10);
		
		boolean flag = true;
		
		/*
		 * Here we just ensure that we have the correct number of parameters.
		 */

		if (hmParams.size() != getRequiredParams().length)
			throw new AustinException("Not enough hmParameters");

		// Retrieve others parameters that should be present in this
		m_username = (String) hmParams.get(getRequiredParams()[0]);
		m_password = (String) hmParams.get(getRequiredParams()[1]);
		m_address = (String) hmParams.get(getRequiredParams()[2]);
		m_port = (String) hmParams.get(getRequiredParams()[3]);
		m_dbType = (String) hmParams.get(getRequiredParams()[4]);
		m_instance = (String) hmParams.get(getRequiredParams()[5]);
		m_query = (String) hmParams.get(getRequiredParams()[6]);
		m_feedId = (String) hmParams.get(getRequiredParams()[7]);
		m_docStorePath = (String) hmParams.get(getRequiredParams()[8]);

		// Only AustinException is caught here; the progress is still set to 100 and false is
		// returned.
		try {
			readDbtoFile(ctxi, "");
		
			if (flag)
				this.m_returnValue = ctxi.getMessage(
						ResourceList.FILE_INFO_UPLOAD_SUCCESSFUL).toString();
			else
				this.m_returnValue = ctxi.getMessage(
						ResourceList.FILE_INFO_UPLOAD_FAILED).toString();
			
		} catch (AustinException e) {
			e.printStackTrace();
			flag = false;
			this.m_returnValue = ctxi.getMessage(
					ResourceList.FILE_INFO_UPLOAD_FAILED).toString();
		}

		m_progress.setPercentCompleted(100);

		return flag;
	}

	/**
	 * @see common.util.IExecutable#getReturnValue()
	 */
	public String getReturnValue() {
		return m_returnValue;
	}

	
	/**
	 * Create and return the database connection depending on the database type.
	 * 
	 * @return Open DB connection object
	 * @throws AustinException
	 *                 If the m_dbType is unknown or the connection fails
	 */
	protected Connection buildConnection() throws AustinException {

		Connection con =null;

		try {
			
			String dbString = null;
			String driverName = null;

			// generate the connection string appropriately
			if ("oracle".equals(m_dbType)) {
				// With address db1, port 1521 and instance ORCL this gives
				// jdbc:oracle:thin:@db1:1521:ORCL.
				dbString = "jdbc:oracle:thin:@" + m_address + ":" + m_port
						+ ":" + m_instance;
				driverName = "oracle.jdbc.driver.OracleDriver";
			} else if ("informix".equals(m_dbType)) {
				// generate db string for informix
				dbString = new StringBuffer().append("jdbc:").append(m_address)
						.append(":").append(m_port).append(
								":informixserver=").append(m_instance)
						.toString();
				driverName = "com.informix.jdbc.IfxDriver";
			} else if ("sybase".equals(m_dbType)) {
				// generate db string for sybase
				dbString = "jdbc:jaguar:oracle:thin:@" + m_address + ":"
						+ m_port + ":" + m_instance;
				driverName = "com.sybase.jaguar.jdbc.JagDriver";
			} else if ("postgresql".equals(m_dbType)) {
				dbString = new StringBuffer().append("jdbc:postgresql://")
						.append(m_address).append(":").append(m_port).append(
								"/").append(m_instance).toString();
				driverName = "org.postgresql.Driver";
			} else {
				throw new AustinException(
						new StringBuffer().append(
								"Unknown database server m_dbType '").append(
								m_dbType).append("'").toString());
			}

			// Loading the driver class lets DriverManager find it for the URL built above.
			Class.forName(driverName);

			con = java.sql.DriverManager.getConnection(dbString, m_username,
					m_password);
			
			// Auto-commit is switched off, so any commit is left to the caller.
			con.setAutoCommit(false);

			return con;
		} catch (java.lang.ClassNotFoundException e) {
			// con is non-null here only if the failure came after the connection was opened, such
			// as from setAutoCommit.
			try {
				if (null != con)
					con.close();
			} catch (Exception afe) {
			}
			throw new AustinException("Driver could not be found", e);
		} catch (java.sql.SQLException e) {
			try {
				if (null != con) {
					con.close();
				}
			} catch (Exception afe) {
			}
			throw new AustinException("Connection could not be made", e);
		}
	}

	
	protected int readDbtoFile( AustinContext ctx, String location)  throws AustinException {
		int returnValue = -1;
		
		Connection con = buildConnection();
		Statement stmnt =  null;
		PrintWriter out = null;
		
		try {

		    // Output directory under the supplier base of the effective company id, in the
		    // aggregated sub-directory.
		    String dirname = FileUtils.getDirOffSupplierBase (ctx
		    		, ctx.getSecurityContext().getEffCmpId()
				    , DirectoriesEnum.AGGREGATED_DIR_ENUM.str);
		
		    String doc_store_relative_path ;
		    String targetfile = "";  
		    
			String timestamp = ctx.getDateContext().formatAustinFilename(new Date());
			// The file name is the formatted current time plus .DB, so if that time formats as T
			// the file is dirname + T.DB.
			doc_store_relative_path = timestamp + ".DB";
			targetfile = dirname + doc_store_relative_path;
			
			stmnt = con.createStatement();
			ResultSet rs = null;
			
			// The feed id must parse as an integer; the feed's charset sets the encoding of the
			// output file.
			Feed feed = Feed.getById(ctx, Integer.parseInt(this.m_feedId)); 
			// Create the destination file
			out = new AustinWriter(targetfile, feed.getCharsetName());
			String doc_store_src_path = dirname + doc_store_relative_path; 
			
			boolean status = stmnt.execute(this.m_query);
			
			// A query that yields an update count instead of rows leaves rs null, which leads to
			// the exception below.
			rs = stmnt.getResultSet();
			
			
			if ( rs != null)
			{
			ResultSetMetaData meta = rs.getMetaData();
			int number_of_columns = meta.getColumnCount();
			String buffer;
			// one line per row, columns separated by '|'
			while (rs.next()) {
				buffer="";
				// All columns but the last get a trailing '|'. With three columns holding a, null
				// and c, the line is a|null|c, because concatenating a null string gives "null".
				// With one column the loop is skipped.
				for (int i = 1; i<number_of_columns ; i++) {
							buffer += rs.getString(i) + "|" ;
				}
				buffer += rs.getString(number_of_columns) + "\n" ;
				out.write(buffer, 0, buffer.length());
				// Flushing after each row writes the rows out as they are read.
				out.flush();
			}
			}
			else {
				// This exception is caught by the general handler below and wrapped again.
				throw new AustinException("Error selecting data using the provided query.");
			}

		}
		catch(IOException ioe) {
	           throw new AustinException ("Error writing to file", ioe);
	    }
		catch(Exception ee) {
			ee.printStackTrace();
			throw new AustinException(ee);
		} finally {
			// Closes the statement, then the connection, then the writer, and any failure while
			// closing is rethrown wrapped.
			try {
				if (stmnt != null) 
					stmnt.close();
				if (null != con) {
					con.close();
				}
				if (null != out)
					out.close();
			} catch (Exception ex) {
				throw new AustinException(ex);
			}
		}
		return returnValue;
	}
    
}
