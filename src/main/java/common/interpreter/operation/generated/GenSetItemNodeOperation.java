package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting/ fetching item node value. </p> 
 *
 */
public class GenSetItemNodeOperation extends COperation {
	
	protected IOperation m_iopItemNode = null;
	protected IOperation m_iopSPath = null;
	
	/**
	 * Operand 0 is the item node and operand 1 a path string.
	 */
	protected void _init(ArrayList operands) throws AustinException{
		m_iopItemNode = (IOperation)operands.get(0);
		m_iopSPath = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		
		EntryNode itemNode = (EntryNode) (m_iopItemNode != null ? m_iopItemNode.invoke(mapParam) : null);
		String sPath = (String) (m_iopSPath != null ? m_iopSPath.invoke(mapParam) : null);
		EntryNode node = itemNode.getEntryNode(sPath);
		if (node != null) {
			return node;
		}
		// The attribute at the path is set to null only when absent, so this creates the node.
		itemNode.getEntry().setAttributeValueUsingPath(sPath, (String)null, false);
		// Returns the node for that path after the write, so callers get an existing node.
		return itemNode.getEntryNode(sPath);
    }
}
