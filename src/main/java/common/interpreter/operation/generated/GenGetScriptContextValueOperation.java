/*
 * Reads the script variable whose name is the String result of the single argument operation,
 * using getVariable on the current variable map. The other operations do this same lookup with a
 * fixed context key.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetScriptContextValueOperation extends COperation {

	protected IOperation m_iopSVariableName = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopSVariableName = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		return (Object) getVariable(hm, (String) ((null != m_iopSVariableName) ? (String) (m_iopSVariableName.invoke(hm)) : null));
	}

}
