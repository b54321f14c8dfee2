package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.parsing.DelimiterParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * an operation that returns a new delimiter parser reading from the
 * given reader and splitting on the given delimiter
 * The parser that is returned could be used by other operations 
 * @see DelimiterParser for more details
 */
public class NewDelimParserOperation extends COperation {

	public static final String copyright = "Licensed Material - Property of Acme " + 
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + 
	"Reserved. US Government Users Restricted Rights - Use, duplication" + 
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + 
	" Corp.";
	private static final String cvsHeader = //$NON-NLS-1$
		("$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/NewDelimParserOperation.java#1 $");
	private static final String cvsTagName = "$Name$";
	
	protected IOperation m_iopIn = null;
	protected IOperation m_iopDelim = null;
	
	/***
	 * Initializing the script runtime operation with parsed XML info 
	 * @param alParams parameters from XML 
	 * @exception <code>AustinException</code> and all its sub-classes
	 */
	protected void _init(ArrayList alParams) throws AustinException {
		
		// Parameters are positional: the reader first, then the delimiter; both are required at
		// init.
		m_iopIn = (IOperation) alParams.get(0);
		m_iopDelim = (IOperation) alParams.get(1);		
	}
	
	/** 
	 * Called by the script interpreter to execute the operation
	 * according to it settings.  invoke has been over-loaded to
	 * call the _invoke method in a generic way.
	 * @param hMap hold current context of a script
	 * @return <code>Object</code> an instance of a 
	 * <code>DelimiterParser</code>
	 * @exception <code>AustinException</code>
	 */
	protected Object _invoke(HashMap hMap) throws AustinException {
		
		BufferedReader reader = (BufferedReader) m_iopIn.invoke(hMap);
		
		// The delimiter is evaluated at each invoke, so it may come from a script variable rather
		// than a literal.
		String strDelim = (String) m_iopDelim.invoke(hMap);
	
		// new delimiter parser instance
		DelimiterParser parser = new DelimiterParser(reader, strDelim);
		
		// The parser is returned unread; other operations consume lines from the shared reader.
		return parser;
	}
}
