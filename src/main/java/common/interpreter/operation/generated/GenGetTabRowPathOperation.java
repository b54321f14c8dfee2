/*
 * Script operation that resolves a tabular row to the path of the spec node it refers to. It reads
 * the database context from the instance map, fetches the spec for the row's spec ID through the
 * catalog manager, and then looks up the row's node ID in that spec. A missing spec, a missing
 * node or any exception gives null instead of an error reaching the script.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTabRow;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the path of a tabular row element.
 */
public class GenGetTabRowPathOperation extends COperation
{
	protected IOperation m_iopTabRow = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		m_iopTabRow = (IOperation)arlTs.get(0);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		AustinContext in_ctx = (AustinContext)getVariable(hmCdfInst, ScriptContextEnum.CTX_ENUM.db);
		CtgTabRow in_tabrow = null;
		if (m_iopTabRow != null) {
			in_tabrow = (CtgTabRow)m_iopTabRow.invoke(hmCdfInst);
		}
		try {
			ISpec specToProcess = in_ctx.getCatalogMgr().getSpecById(
        		in_tabrow.getSpecId());
			// When no spec exists for the row's spec ID, or the spec has no node for the row's
			// node ID, control falls through to the null return below.
			if (specToProcess != null) {
				INode selectedNode = specToProcess.getINode(in_tabrow.getNodeId());
					if (selectedNode != null)
					return selectedNode.getPath();
			}
			return null;
		} catch(Exception ex) {
			// Any exception inside the try, including one from a row argument that evaluated to
			// null, is printed and logged and then turned into a null result instead of being
			// thrown.
			System.out.println("getTabRowPath Exception thrown->" + ex);
    		Logger.getLogger("GenSetTabular").error("Exception caught", ex);
    		return null;
		}
	}


}
