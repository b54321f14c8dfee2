/*
 * Returns whether a node, given as the single operand, is non-persisted, by boxing the node's
 * isNonPersisted answer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.INode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsNodeNonPersistedOperation extends COperation
{
	protected IOperation m_iopNode = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopNode = (IOperation)(p_alParams.get(0));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		INode inodeF_node = null;

		inodeF_node = (INode)((m_iopNode == null)? null : m_iopNode.invoke(p_hmBindings));

		// The operand must yield a non-null INode, because isNonPersisted is called on it
		// directly.
		return (new Boolean (((INode)inodeF_node).isNonPersisted()));
	}

}
