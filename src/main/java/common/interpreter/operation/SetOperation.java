/*
 * Assigns the result of one child operation to a named script variable. The constructor fixes the
 * name, the child and whether the variable is created or updated. _invoke evaluates the child,
 * stores the value through createVariable or setVariable, and returns that same value, so the
 * assignment can also be used as an expression.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class SetOperation extends COperation
{
        public static final String copyright =
            "Licensed Material - Property of Acme , 5724-I68. " +
            "(C) Copyright Acme Corp. 2000, 2004 " +
            "- All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Acme Corp.";
        private static final String cvsHeader =
            "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/SetOperation.java#1 $";
        private static final String cvsTagName =
            "$Name$";

	String m_sObjName;
	IOperation m_iop;
	boolean m_bCreate;

    public static final boolean B_CREATE = true;

	public SetOperation(String sObjName, IOperation iop) throws AustinException
	{
		// Passes !B_CREATE, which is false, so this form updates an existing variable through
		// setVariable.
		this(sObjName, iop, !B_CREATE);
	}

	public SetOperation(String sObjName, IOperation iop, boolean bCreate) throws AustinException
	{
		//add child op
		m_alChildren = new ArrayList();
		// The child is also kept in m_alChildren, the inherited child list, as well as in m_iop.
		m_alChildren.add(iop);
		m_sObjName = sObjName;
		m_iop = iop;
		m_bCreate = bCreate;

		return;
	}

	protected Object _invoke(HashMap hmContext) throws AustinException
		{
		//invoke child op
		Object objVal = m_iop.invoke(hmContext);

		if(m_bCreate)
			createVariable(hmContext, m_sObjName, objVal);
		else
			setVariable(hmContext, m_sObjName, objVal);
		// The value is returned unchanged, including null.
		return objVal;
		}
	}
