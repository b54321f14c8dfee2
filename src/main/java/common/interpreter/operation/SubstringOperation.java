/*
 * Returns a substring of a string operand, with the begin index and an optional end index each
 * evaluated from child operations; with no end index, the substring runs to the end of the string.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class SubstringOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+
		" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/SubstringOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	protected IOperation m_iopString;
	protected IOperation m_iopBeginIndex;
	protected IOperation m_iopEndIndex;

	public SubstringOperation(){super();}

	protected void _init(ArrayList alParms) throws AustinException
	{
		m_iopString=(IOperation)alParms.get(0); 
		m_iopBeginIndex=(IOperation)alParms.get(1); 
		// The end index is read only when exactly three parameters are given; any other count
		// leaves it null.
		if(alParms.size()==3)
			m_iopEndIndex=(IOperation)alParms.get(2); 
	}

	protected Object _invoke(HashMap hmVars) throws AustinException 
	{
		String str = (String) 	m_iopString.invoke(hmVars);
		int beginIndex = ((Number) m_iopBeginIndex.invoke(hmVars)).intValue();

		int endIndex = null != m_iopEndIndex
			? 	((Number) m_iopEndIndex.invoke(hmVars)).intValue() 
			: str.length();
		
		// Begin is clamped to at least 0 and end to at most the length, so "hello" with begin -2
		// and end 10 gives "hello"; begin is not clamped to the length, nor end to zero.
		return str.substring(Math.max(0, beginIndex),
			Math.min(str.length(), endIndex));
	}
//	----------------------------------------------------------------
} //	SubstringOperation
