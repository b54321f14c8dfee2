/*
 * Script operation that evaluates its single argument to a spec and collects the path of each of
 * the spec's sequence nodes, in list order. It then passes that list to
 * ScriptUtils.buildHashMapFromArray, so the script receives a map instead of a list.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the paths of the sequence attributes of a spec as a map.
 */
public class GenGetSpecSequenceAttributePathsOperation extends COperation
{
	protected IOperation m_iopSpec = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		m_iopSpec = (IOperation)arlTs.get(0);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		ISpec in_spec = null;
		if (m_iopSpec != null) {
			in_spec = (ISpec)m_iopSpec.invoke(hmCdfInst);
		}
		
		// Each element of the sequence-node list is cast to INode, so an element of any other type
		// raises ClassCastException. An empty list gives an empty path list.
		ArrayList arlSeqNodes = in_spec.getSequenceNodes();
		ArrayList arlPaths = new ArrayList();
		for (int i=0; i<arlSeqNodes.size(); i++) {
			arlPaths.add(((INode)arlSeqNodes.get(i)).getPath());
		}
		
		// The map's layout is decided by ScriptUtils. For two sequence nodes, the input is a list
		// of two path strings in node order.
		return (ScriptUtils.buildHashMapFromArray(arlPaths));
	}


}
