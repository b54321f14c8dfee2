/*
 * Cuts a fixed-width field out of a line: three parameters give the line, the start index and the
 * end index, and _invoke evaluates them and returns the substring between them.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class ParseFixedWidthOperation extends COperation {

	// Development/Debug information
	public static final String copyright = "Licensed Material - Property of Acme " + 
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + 
	"Reserved. US Government Users Restricted Rights - Use, duplication" + 
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + 
	" Corp.";
	private static final String cvsHeader = //$NON-NLS-1$
		("$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ParseFixedWidthOperation.java#1 $");
	private static final String cvsTagName = "$Name$";
	// Development/Debug information
	
	IOperation			m_iopLine;
	IOperation			m_iopBegin;
	IOperation			m_iopEnd;
	
	protected void _init(ArrayList alParams) throws AustinException {
		m_iopLine = (IOperation) alParams.get(0);
		m_iopBegin = (IOperation) alParams.get(1);
		m_iopEnd = (IOperation) alParams.get(2);
	}

	protected Object _invoke(HashMap hMap) throws AustinException {
		String sLine = (String) m_iopLine.invoke(hMap);
		// Both bounds must come back as Integer objects or the cast fails.
		Integer i = (Integer) m_iopBegin.invoke(hMap);
		Integer j = (Integer) m_iopEnd.invoke(hMap);

		// The end index is exclusive: line "ABCDEFG" with 2 and 5 gives "CDE"; indexes outside the
		// line or an end before the start throw StringIndexOutOfBoundsException.
		String str = sLine.substring(i.intValue(), j.intValue());
		
		return str;
	}
}
