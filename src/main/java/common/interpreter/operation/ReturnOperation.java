package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Script return statement: it unwinds the interpreter by throwing instead of returning a value.
 */
public class ReturnOperation extends COperation
{

    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ReturnOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

	IOperation m_iopReturnValue;

	/************************ public functions ************************/

	/**
	 * Constructor
	 * @param value is the IOperation nested within to be evaluated upon return
	 * @throws AustinException
	 */
	public ReturnOperation(IOperation value) throws AustinException
	{
		// The value is also registered as a child so generic traversal of the operation tree
		// reaches it.
		m_alChildren = new ArrayList();
		m_alChildren.add(value);

		m_iopReturnValue = value;
	} // end of constructor



	protected Object _invoke(HashMap hmToFillAndReturn) throws AustinException
	{
		// The value is evaluated first, so an error in it propagates as itself and not as a
		// return.
		Object oToReturn = m_iopReturnValue.invoke(hmToFillAndReturn);

		// pass this return value up the stack in an exception object
		throw new ReturnBreakContinueException(oToReturn);
	}

}


// EOF
