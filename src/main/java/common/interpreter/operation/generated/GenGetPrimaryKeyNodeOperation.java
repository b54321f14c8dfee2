/*
 * Finds the node that a spec names as its primary key, and returns null when the spec's primary
 * key attribute id fails the node id check.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.interfaces.INode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetPrimaryKeyNodeOperation extends COperation {

	protected IOperation m_iopSpec = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopSpec = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		Spec retVal = (Spec)((null != m_iopSpec) ? (Spec) (m_iopSpec.invoke(hm)) : null);
		int pkId = retVal.getPrimaryKeyAttribute();
		INode pkNode = null;
		// An id rejected by Checks.isNodeIdValid skips the lookup and leaves pkNode null.
		if(Checks.isNodeIdValid(pkId))
		{
			// pkId + "" gives the id's decimal text, e.g. 12 becomes "12", and that text is the
			// key used to look up getNodes().
			pkNode = (INode) retVal.getNodes().get(pkId + "");
		}

		return pkNode;
	}
}
