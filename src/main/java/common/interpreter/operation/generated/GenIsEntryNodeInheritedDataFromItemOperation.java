/*
 * Reports whether an entry node takes its inherited value from a container catalog.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsEntryNodeInheritedDataFromItemOperation extends COperation
{
	protected IOperation m_iopEntryNode = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopEntryNode = (IOperation)(p_alParams.get(0));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		EntryNode entrynodeF_entryNode = null;

		entrynodeF_entryNode = (EntryNode)((m_iopEntryNode == null)? null : m_iopEntryNode.invoke(p_hmBindings));
		
		// With no inherited value the result is false; otherwise it is the inherited value's own
		// isContainerCatalog answer, which fetches that value from the node a second time.
		if (entrynodeF_entryNode.getInheritedValue() != null)
		{
			return new Boolean(entrynodeF_entryNode.getInheritedValue().isContainerCatalog());
		}
		else
		{
			return new Boolean(false);
		}
	}

}
