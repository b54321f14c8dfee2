/*
 * Replaces the characters of a string that fall outside a decimal range with their hex form. _init
 * stores five child operations by position: string, range start, range end, encoding and
 * qualifier. _invoke evaluates them and hands them, with the script context, to BitMapUtils. The
 * result is returned exactly as BitMapUtils gives it, and no conversion happens in this class.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.BitMapUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ReplaceCharsNotInDecRangeWithHexOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ReplaceCharsNotInDecRangeWithHexOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

	protected IOperation m_iopStr = null;
	protected IOperation m_iopStartDecRange = null;
	protected IOperation m_iopEndDecRange = null;
    protected IOperation m_iopEncoding = null;
    protected IOperation m_iopQualifier = null;


	protected void _init(ArrayList alParams) throws AustinException
	{
		// All five indexes are read with no size check, so a shorter list makes _init throw.
		m_iopStr = (IOperation) alParams.get(0);
		m_iopStartDecRange = (IOperation) alParams.get(1);
		m_iopEndDecRange = (IOperation) alParams.get(2);
		m_iopEncoding = (IOperation) alParams.get(3);
		m_iopQualifier = (IOperation) alParams.get(4);

		return;
	}


	/*
	 * Replaces the characters outside the decimal range with their hex form.
	 */
	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		// The context is read from hmVars under the context key and passed through to BitMapUtils.
		AustinContext ctx = (AustinContext)COperation.getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);

		String str = (String)m_iopStr.invoke(hmVars);
		// The casts require the range children to yield Integer and the others String. A different
		// type throws ClassCastException before BitMapUtils is reached.
		Integer startDecRange = (Integer)m_iopStartDecRange.invoke(hmVars);
		Integer endDecRange = (Integer)m_iopEndDecRange.invoke(hmVars);
		String encoding = (String)m_iopEncoding.invoke(hmVars);
		String qualifier = (String)m_iopQualifier.invoke(hmVars);

		return BitMapUtils.replaceCharsNotInDecRangeWithHex(ctx, str, startDecRange, endDecRange, encoding, qualifier);
	}
}

// EOF
