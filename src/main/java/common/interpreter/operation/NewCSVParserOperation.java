/*
 * Turns a script value into a CSV parser: the single parameter given to _init is kept as the input
 * operation, and each _invoke evaluates it against the script variables, casts the result to a
 * BufferedReader and returns a new CSVParser over it for later operations to read from.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.parsing.CSVParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;

public class NewCSVParserOperation extends COperation {

	
	// Development/Debug information
	public static final String copyright = "Licensed Material - Property of Acme " + 
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + 
	"Reserved. US Government Users Restricted Rights - Use, duplication" + 
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + 
	" Corp.";
	private static final String cvsHeader = //$NON-NLS-1$
		("$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/NewCSVParserOperation.java#1 $");
	private static final String cvsTagName = "$Name$";
	// Development/Debug information

	protected IOperation m_iopIn = null;
	
	protected void _init(ArrayList alParams) throws AustinException {
		
		m_iopIn = (IOperation) alParams.get(0);
	}
	
	protected Object _invoke(HashMap hMap) throws AustinException {
		
		// A child that yields anything other than a BufferedReader fails here with a
		// ClassCastException.
		BufferedReader reader = (BufferedReader) m_iopIn.invoke(hMap);
	
		CSVParser parser = new CSVParser(reader);
		
		return parser;
	}

}
