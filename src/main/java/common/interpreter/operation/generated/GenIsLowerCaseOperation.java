/*
 * Tests whether a string operand is lower case by delegating to StringUtils.isLowerCase and boxing
 * its answer.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsLowerCaseOperation extends COperation
{
	protected IOperation m_iopS = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopS = (IOperation)(p_alParams.get(0));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		String stringF_s = null;

		// The cast requires the operand to yield a String or null; how null is judged is left to
		// StringUtils.
		stringF_s = (String)((m_iopS == null)? null : m_iopS.invoke(p_hmBindings));

		return (new Boolean (StringUtils.isLowerCase(stringF_s)));
	}

}
