/*
 * Returns the catalog that a selection belongs to. The selection is the result of the single
 * argument operation, which _init stores and _invoke evaluates against the current variable map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSelectionCatalogOperation extends COperation {

	protected IOperation m_iopSelection = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopSelection = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		return ((ISelection)((null != m_iopSelection) ? (ISelection)
		(m_iopSelection.invoke(hm)) : null)).getCatalog();
	}

}
