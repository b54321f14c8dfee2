/*
 * Collects SAX parser diagnostics into three public text buffers, one each for warnings,
 * recoverable errors and fatal errors, and logs each one as it arrives. Every entry starts with a
 * newline and ends with the line and column of the problem. A caller passes this handler to a
 * parser and afterwards reads bError and the buffers. The logger is registered under XMLUtils'
 * class name, so its output appears under that logger.
 */
package common.util;

import common.logger.Logger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class AustinXMLHandler implements ErrorHandler {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/AustinXMLHandler.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	private static Logger logger = Logger.getLogger(XMLUtils.class.getName());

	public StringBuffer sbWarning   = new StringBuffer(1024);
	public StringBuffer sbError     = new StringBuffer(1024);
	public StringBuffer sbFatal     = new StringBuffer(1024);
	/**
	 * Only fatalError sets this, and nothing in the class clears it. A handler reused for a second
	 * parse keeps a true value from the first.
	 */
	public boolean      bError      = false;

	public void warning(SAXParseException e) {
		// Example entry: "\nWarning: some message (L:3,C:7)". The log line gives only the
		// position, not the message.
		this.sbWarning.append("\nWarning: " + e.getMessage() + " (L:" + e.getLineNumber() + ",C:" + e.getColumnNumber() + ')');
		logger.warn("XML parsing warning at [" + e.getLineNumber() + ":" + e.getColumnNumber() + "]");
	}

	public void error(SAXParseException e) {
		this.sbError.append("\nRecoverable Error: " + e.getMessage() + " (L:" + e.getLineNumber() + ",C:" + e.getColumnNumber() + ')');
		logger.error("XML parsing error at [" + e.getLineNumber() + ":" + e.getColumnNumber() + "] - " + e.toString());
	}

	public void fatalError(SAXParseException e) {
		this.bError = true;
		this.sbFatal.append("\nFatal Error: " + e.getMessage() + " (L:" + e.getLineNumber() + ",C:" + e.getColumnNumber() + ')');
		// Returning without throwing leaves it to the parser whether parsing stops here.
		logger.error("XML parsing fatal error at [" + e.getLineNumber() + ":" + e.getColumnNumber() + "] (Note, this is NORMAL for importing any non-XML file, like a CSV File");
	}

}
