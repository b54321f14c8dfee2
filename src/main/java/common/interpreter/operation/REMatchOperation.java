/*
 * Matches a string against a regular expression and returns the captured groups. The first child
 * operation must yield a compiled org.apache.regexp RE and the second a String. _invoke evaluates
 * both, runs the match, and returns a HashMap of group text keyed by group index, or null when the
 * expression reports no groups.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.regexp.RE;

public class REMatchOperation extends COperation
{

    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/REMatchOperation.java#1 $";
    private static final String cvsTagName = "$Name$";


	IOperation m_iopRE = null;
	IOperation m_iopString = null;


	protected void _init(ArrayList alParams) throws AustinException
	{
		// Parameter order is fixed: index 0 is the expression, index 1 the string to match.
		m_iopRE = (IOperation) alParams.get(0);
		m_iopString = (IOperation) alParams.get(1);
	}


	/*
	 * Matches the string against the expression and returns the parens keyed by their index.
	 */
	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		HashMap hmToReturn = null;
		RE objectRE = (RE)m_iopRE.invoke(hmVars);

		objectRE.match((String)m_iopString.invoke(hmVars));
		int parenCount = objectRE.getParenCount();
		// A zero count skips the map and returns null, so callers must handle null, not just an
		// empty map.
		if (parenCount != 0)
		{
			hmToReturn = new HashMap(parenCount *2);
			for (int i = 0; i < parenCount; i++)
			{
				// Keys are strings, not Integers. For three groups the keys are "0", "1" and "2",
				// with "0" holding the whole match.
				hmToReturn.put(i + "", objectRE.getParen(i));
			}
			return hmToReturn;
		}
		return hmToReturn;
	}


}


// EOF
