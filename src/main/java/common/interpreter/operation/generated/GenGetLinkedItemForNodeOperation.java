/*
 * Evaluates an item and a node path string, and returns the item that the first item links to at
 * that node, as reported by getLinkedItemForNode.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetLinkedItemForNodeOperation extends COperation {
    protected IOperation m_iopItem = null;
    protected IOperation m_iopNode_path = null;
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopItem = (IOperation)iopList.get(0);
        // Both arguments are required: the item at index 0 and the node path at index 1.
        this.m_iopNode_path = (IOperation)iopList.get(1);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        IItem item = null;
        if (m_iopItem != null) item = (IItem)m_iopItem.invoke(map);
        String node_path = null;
        if (m_iopNode_path != null) node_path = (String)m_iopNode_path.invoke(map);
        // The path string goes to the item unchanged, and the linked item is returned as the item
        // provides it.
        return (item.getLinkedItemForNode(node_path));
    }
}
