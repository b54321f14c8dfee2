package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the value of a class member as a string, given the name of the class and the name of the member.
 */
public class GenGetStringValueForClassMemberOperation extends COperation
{
	protected IOperation m_iopClassName = null;
	protected IOperation m_iopMemberName = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		// Both arguments are required: a list shorter than two throws IndexOutOfBoundsException.
		m_iopClassName = (IOperation)arlTs.get(0);
		m_iopMemberName = (IOperation)arlTs.get(1);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		String in_className = null;
		if (m_iopClassName != null) {
			in_className = (String)m_iopClassName.invoke(hmCdfInst);
		}
		String in_memberName = null;
		if (m_iopMemberName != null) {
			in_memberName = (String)m_iopMemberName.invoke(hmCdfInst);
		}
		// Any exception from the reflective lookup, checked or unchecked, is wrapped so callers
		// only see AustinException.
		try {
			return ScriptUtils.getStringValueForClassMember(in_className,
	        	in_memberName);
		} catch (Exception e) {
			throw new AustinException(e);
		}
	}


}
