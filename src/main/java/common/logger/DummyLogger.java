/*
 * Writes each log call as one System.err line made of the current date, a level tag and the
 * message, without going through log4j; Logger.getInstance hands these out when the nologger
 * system property is set. Because it extends Logger, callers that cast to Logger still work.
 */
package common.logger;

import java.util.Date;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/logger/DummyLogger.java $
 * $Revision: #1 $
 *
 * Logger that writes straight to System.err, used when logging is switched off.
 */
public class DummyLogger extends Logger {
	public static final String copyright =
		"Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/logger/DummyLogger.java#1 $";
	private static final String cvsTagName = "$Name:  $";
	
	public DummyLogger(String name) {
		super(name);
	}
	/*
		Overrides taking a message and a throwable
	*/
	public void error(Object o, Throwable th){
		// The throwable appears only through its toString inside the brackets, and error and fatal
		// then print its full stack trace; a null throwable prints as [null].
		System.err.println(new Date() +" ERROR "+ o +"["+th+"]");
		if (th != null)
			th.printStackTrace(System.err);
	}
	public void fatal(Object o, Throwable th){
		System.err.println(new Date() +" FATAL "+ o +"["+th+"]");
		if (th != null)
			th.printStackTrace(System.err);
	}
	/**
	 * Unlike error and fatal, warn, debug and info with a throwable print only its toString, never
	 * the stack trace.
	 */
	public void warn(Object o, Throwable th){
		System.err.println(new Date() +" WARN  "+ o +"["+th+"]");
	}
	public void debug(Object o, Throwable th){
		System.err.println(new Date() +" DEBUG  "+ o +"["+th+"]");
	}
	public void info(Object o, Throwable th){
		System.err.println(new Date() +" INFO  "+ o +"["+th+"]");
	}
	
	/*
		Overrides taking only a message
	*/
	public void error(Object o){
		System.err.println(new Date() +" ERROR "+ o);
	}
	public void fatal(Object o){
		System.err.println(new Date() +" FATAL "+ o);
	}
	public void warn(Object o){
		System.err.println(new Date() +" WARN "+ o);
	}
	public void debug(Object o){
		System.err.println(new Date() +" DEBUG "+ o);
	}
	public void info(Object o){
		System.err.println(new Date() +" INFO "+ o);
	}		
}
