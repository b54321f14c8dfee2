/*
 * Turns a script string into a node name by replacing every character that is not a letter or
 * digit with an underscore. A null input yields an empty string.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/** Operation for creating NodeName
 */

public class BuildSpecNodeNameOperation extends COperation {
	
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildSpecNodeNameOperation.java#1 $";
		
	private static final String cvsTagName = 
		"$Name$";
		
	protected IOperation m_iopString;

	/**
	 * Initialize the arguments to the function. 
	 * @see COperation#_init(ArrayList)
	 */
	protected void _init(ArrayList alParms) throws AustinException { 
		m_iopString = (IOperation) alParms.get(0);
	}

	/**
	 * buildSpecNodeName()
	 * @throws AustinException 
	 */
	protected Object _invoke(HashMap mapArgs) throws AustinException {
		
		Object oRet = null;
		
		String s1 = (String)m_iopString.invoke(mapArgs);
	
		if (s1 == null) s1 = "";
	
		// Each input character maps to exactly one output character, so the buffer is sized to the
		// input length up front.
		StringBuffer oSB = new StringBuffer(s1.length());
	
		// replace every character that is not a letter or digit with '_'
		for (int i = 0; i < s1.length(); i++) {
			char c = s1.charAt(i);
	
			// Character.isLetterOrDigit accepts Unicode letters and digits, so accented letters
			// are kept; "Color Name-1" becomes "Color_Name_1".
			if (Character.isLetterOrDigit(c)) {
				oSB.append(c);
			} else {
				oSB.append("_");
			}
		}
	
		/* ----------------------------------------------------------------------- */
		oRet = oSB.toString();
		
		return oRet;
	}
}
