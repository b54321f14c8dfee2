/*
 * Returns the protocol of a web service object. The web service is the result of the one argument
 * operation, which _init stores and each _invoke evaluates with the current variable map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetProtocolOperation extends COperation {

	protected IOperation m_iopWbs = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopWbs = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		return ((WebService)((null != m_iopWbs) ? (WebService)
		(m_iopWbs.invoke(hm)) : null)).getProtocol();
	}

}
