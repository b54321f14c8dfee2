/*
 * Strips the root name from the path string produced by the single argument operation. It
 * delegates to StringUtils.getRidOfRootNameInPath with "/" as the separator and returns the result
 * as a String.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetRidOfRootNameOperation extends COperation {

	protected IOperation m_iopS = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopS = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		return (String)StringUtils.getRidOfRootNameInPath(((String) ((null != m_iopS)? (String) (m_iopS.invoke(hm)): null )),"/");
	}

}
