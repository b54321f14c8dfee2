package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that deletes an entry attribute value based on the parameters
 * passed in ArrayList args.
 */
public class GenDeleteEntryNodeOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopEntryNode = null;

	/**
	 * Initialize this operation instance.
	 * 
	 * @param args ArrayList containing the elements specified in the XAML
	 * definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args)
		throws AustinException
	{
		// This is the only argument: an EntryNode locating the value inside its entry.
		m_iopEntryNode = (IOperation)args.get(0);
	}

	/**
	 * Delete the entry node.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object null
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// declared parameters
		EntryNode entryNode = (m_iopEntryNode != null ? (EntryNode)m_iopEntryNode.invoke(vars):null);

		// The exact path is used so that only this node's value is removed from the owning entry.
		entryNode.getEntry().deleteAttributeValueUsingPath(entryNode.getExactPath());

		// The result is always null. A null node throws NullPointerException above.
		return null;
	}
	
}
