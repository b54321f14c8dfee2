/*
 * Evaluates its single operand as a String and returns a Boolean from a StringValidator that wraps
 * a SingleByteCharValidator.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.common.SingleByteCharValidator;
import common.util.common.StringValidator;
import common.util.interfaces.IStringValidator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Returns true if the given string is single byte, false otherwise.
 */
public class IsStringSingleByteOperation extends COperation 
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/IsStringSingleByteOperation.java#1 $";
	private static final String cvsTagName = "$Name$";

	protected IOperation m_iopString = null;

	/**
	 * The validator is created once per operation instance and reused on every invocation.
	 */
	private IStringValidator stringValidator = new StringValidator(new SingleByteCharValidator());
	protected void _init(ArrayList params) throws AustinException	{
		m_iopString = (IOperation) params.get(0);
	}

	protected Object _invoke(HashMap paramValues) throws AustinException	{
		// A non-String operand throws ClassCastException. A null result is passed straight to
		// isValid.
		String str = (String) m_iopString.invoke(paramValues);
		return new Boolean(stringValidator.isValid(str));
	}
}
