/*
 * Turns the entry produced by the single argument operation into its pipe-delimited CSV text.
 * _init stores that operation from the first list element, and each _invoke evaluates it afresh
 * with the caller's variable map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetPipeDelimitedCSVRepresentationOperation extends COperation {

	protected IOperation m_iopEntry = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopEntry = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		return (String)((IEntry)((null != m_iopEntry) ? (IEntry)
		(m_iopEntry.invoke(hm)) : null)).getPipeDelimitedCSVRepresentation();
	}

}
