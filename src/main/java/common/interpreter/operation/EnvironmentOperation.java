/*
 * Returns the value of a script variable whose name is the first parameter's result prefixed with
 * "@". For example, "HOME" reads the variable "@HOME" through getVariable.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class EnvironmentOperation extends COperation 
{
	public static final String copyright =
			"Licensed Material"
				+ " - Property of IBM "
				+ ", "
				+ "5724-I68."
				+ " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use, duplication or disclosure" 
				+ " restricted by GSA ADP Schedule Contract with IBM Corp.";
				
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/EnvironmentOperation.java#1 $";
    private static final String cvsTagName = "$Name$";
	
	IOperation m_varName;

	public void _init(ArrayList alParams) throws AustinException 
	{
		m_varName =	(IOperation)alParams.get(0);
	}

	protected Object _invoke(HashMap varstack) throws AustinException 
	{
		String varName = (String)m_varName.invoke(varstack);
				
		// The prefix is added here, so scripts pass the bare name. What comes back for an unknown
		// name depends on getVariable.
		Object returnObj = getVariable(varstack, "@" + varName );
		
		return returnObj;
	}
}
