/*
 * Sets the attribute at a path to null on the entry that owns a given entry node, passing that
 * node to the setter, and then returns the entry node found at that path. Two child operations
 * give the node and the path.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetEntryNodeOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopEntryNode = (IOperation)operations.get(0);
		m_iopSPath = (IOperation)operations.get(1);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		EntryNode entryNode = null;
		if (m_iopEntryNode != null) { entryNode = (EntryNode)m_iopEntryNode.invoke(ctx); }
		String sPath = null;
		if (m_iopSPath != null) { sPath = (String)m_iopSPath.invoke(ctx); }

		(entryNode.getEntry()).setAttributeValueUsingPath(sPath, (String)null, entryNode, false);
		// The lookup comes after the write, so it sees the entry's state once the null value has
		// been set at that path.
		return entryNode.getEntryNode(sPath);
	}

	protected IOperation m_iopEntryNode = null;
	protected IOperation m_iopSPath = null;
}
