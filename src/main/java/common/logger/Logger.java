/*
 * Extends log4j's Category so a throwable is logged as text inside the message itself. getLogger
 * configures log4j once from log.xml, after creating a per-service log folder, and returns a
 * category built by LoggerFactory. With the nologger property set, it returns a fresh DummyLogger
 * instead. The throwable overloads merge detail and exception into one string before logging at
 * the same level.
 */
package common.logger;

import com.ibm.ccd.admin.util.SvcUtils;

import common.util.Const;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Category;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/logger/Logger.java $
 * $Revision: #1 $
 * 
 * The Logger class that we use for all of our logging purpouses
 */

public class Logger extends Category {
	public static final String copyright =
		"Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Read once at class load: any value of nologger, even an empty one, turns log4j off for the
	 * whole process.
	 */
	private static boolean bLogger =
		(System.getProperty("nologger") == null) ? true : false;
	/**
	 * Shared factory that makes log4j build Logger instances for new names.
	 */
	private static LoggerFactory myFactory = new LoggerFactory();
	private static boolean m_initalized = false;

	public Logger(String name) {
		super(name);
	}

	public static void configureSystem() {

		if (!m_initalized) {
			synchronized (Logger.class) {
				// create the log file path
				File file =
					new File(
						Const.TOP + "/logs/" + SvcUtils.getCurrentSvcShortName());
				// Creates the service's log folder, with any missing parent folders, before log4j
				// reads log.xml; the boolean result of mkdirs is ignored.
				file.mkdirs();
				// go ahead and configure the log4j process, re-reading the file when it changes
				XMLConfigurator.configureAndWatch(SvcUtils.findFileInEtc("log.xml"), 1000L);
				
				// Set only after configuration returns, so if configureAndWatch throws, the next
				// getLogger call tries again.
				m_initalized = true;
			}
		}
	}

	public static Logger getLogger(String name) {
		if (bLogger && !m_initalized)
			configureSystem();
		// DummyLogger subclasses Logger, so the nologger branch also satisfies this cast.
		return (Logger)Logger.getInstance(name);
	}

	public static Category getInstance(String name) {
		if (bLogger)
			return Category.getInstance(name, myFactory);
		else
			return new DummyLogger(name);
	}

	/*
		Overrides taking a message and a throwable
	*/
	public void error(Object o, Throwable th) {
		// Sends the combined text through the one-argument error, so log4j gets no separate
		// throwable and the stack trace travels inside the message.
		this.error(computeThrowableMessage(o, th));
	}

	/**
	 * This method computes a string out of the object and exception.  It is a
	 * more "log friendly" string than just the detail object and exception's toString().
	 *
	 * The exception's message is left out when it equals the detail.
	 */
	private String computeThrowableMessage(Object detail, Throwable th) {
		StringBuffer sbdetailMessage =
			new StringBuffer(((detail != null) ? detail.toString() : "") + ", Exception; ");

		if (th != null) {
			// first get the message from the exception
			String exception = th.getMessage();
			// The exception message is skipped when it is null or is the same text as a String
			// detail: detail "Timeout" with message "Timeout" gives "Timeout, Exception; "
			// followed by the stack trace.
			if (exception != null && !exception.equals(detail))
				sbdetailMessage.append(exception + "\n");
			sbdetailMessage.append(getStackTrace(th));
		} else {
			// With no throwable and detail "x", the result is "x, Exception;  No Stack Trace",
			// with two spaces.
			sbdetailMessage.append(" No Stack Trace");
		}

		return sbdetailMessage.toString();
	}

	/**
	 * fatal, warn and debug compose their text the same way; info keeps Category's own throwable
	 * overload because it is not overridden here.
	 */
	public void fatal(Object o, Throwable th) {
		this.fatal(computeThrowableMessage(o, th));
	}
	public void warn(Object o, Throwable th) {
		this.warn(computeThrowableMessage(o, th));
	}
	public void debug(Object o, Throwable th) {
		this.debug(computeThrowableMessage(o, th));
	}
	 
	 /**
	  * Returns the stack trace of the throwable, or of the current call when it is null.
	  */
	 public static String getStackTrace(Throwable th) {
		try{
		StringWriter sw = new StringWriter();
		PrintWriter err = new PrintWriter(sw);

		// With no throwable, a new Exception is thrown and caught only to print the current call
		// stack, whose first frame is this method.
		if (th == null)
			try {
				throw new Exception();
			} catch (Exception e) {
				e.printStackTrace(err);
			}
		else
			th.printStackTrace(err);

		return sw.toString();
		}catch(Throwable f){
			// Any failure while rendering is reported on System.err, and the caller gets a
			// placeholder string instead of an exception.
			System.err.println(" -- Error getting stack trace -- [Logger.java]  ");
			return " STACK TRACE NOT AVAILABLE \n";
		}
	}

	public void logDBError(int queryNum, String[] params) {
		String report = "";
		String msg =
			report
				+ "Error with query\n\n  query #: "
				+ queryNum
				+ "\n  params: [";

		// For queryNum 5 and params {"a", "b"} the message ends "query #: 5\n  params: [a, b]";
		// null or empty params give "[no params]", and a null element prints as null.
		if (params == null || params.length == 0)
			msg += "no params";
		else
			for (int pos = 0; pos < params.length; pos++) {
				if (pos != 0)
					msg += ", ";
				msg += params[pos];
			}

		msg += "]";

		this.error(msg);
	}

	public void logDBError(Object o) {
		this.error("Error with query:\n" + o);
	}

	/**
	 *
	 * Main method for testing purpouses
	 */
	 public static void main(String args[]){
		 // Manual test: sets the module name before the first getLogger call configures log4j,
		 // logs at several levels under several names, then exits with status 1.
		 XMLConfigurator.setModuleName("booo");
		 Logger log = getLogger(Logger.class.getName());
		 log.fatal("asdlkfjasfldalskfjasf");
		 log.warn("asdlkfjasfldalskfjasf");
		 log.error("asdlkfjasfldalskfjasf");
		 log.debug("asdlkfjasfldalskfjasf");

		for (int i = 0; i < 10; i++) {
			getLogger("common.error.cat").fatal(
				"This is a test to see how well things work with the new xml setup... have to take out all the bugs!");
			getLogger("common.error.cat").warn(
				"This is a test to see how well things work with the new xml setup... have to take out all the bugs!");
			getLogger("common.error.cat").error(
				"This is a test to see how well things work with the new xml setup... have to take out all the bugs!");
			getLogger("common.error.cat").debug(
				"This is a test to see how well things work with the new xml setup... have to take out all the bugs!");

			getLogger("common.db.Query").fatal(
				"This is just a test... .goodie shoes... what do you do... you dont drink you dont smoke.. must be something inside... ");
			getLogger("common.db.Query").warn(
				"This is just a test... .goodie shoes... what do you do... you dont drink you dont smoke.. must be something inside... ");
			getLogger("common.db.Query").error(
				"This is just a test... .goodie shoes... what do you do... you dont drink you dont smoke.. must be something inside... ");
			getLogger("common.db.Query").debug(
				"This is just a test... .goodie shoes... what do you do... you dont drink you dont smoke.. must be something inside... ");

			getLogger("common.db.ThinPoolDBManager").fatal(
				"This is just a test... .goodie shoes... what do you do... you dont drink you dont smoke.. must be something inside... ");
			getLogger("common.db.ThinPoolDBManager").warn(
				"This is just a test... .goodie shoes... what do you do... you dont drink you dont smoke.. must be something inside... ");
			getLogger("common.db.ThinPoolDBManager").error(
				"This is just a test... .goodie shoes... what do you do... you dont drink you dont smoke.. must be something inside... ");
			getLogger("common.db.ThinPoolDBManager").debug(
				"This is just a test... .goodie shoes... what do you do... you dont drink you dont smoke.. must be something inside... ");
		}
		System.out.println("hello -> ");

		System.exit(1);
	}
}
