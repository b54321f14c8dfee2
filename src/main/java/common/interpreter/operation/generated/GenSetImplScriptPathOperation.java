package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting path for the implementation script related with the web service. </p> 
 *
 */
public class GenSetImplScriptPathOperation extends COperation {
	
	protected IOperation m_iopWbs = null;
	protected IOperation m_iopImplScriptPath = null;
	
	/**
	 * Operand 0 is the web service and operand 1 the implementation script path.
	 */
	protected void _init(ArrayList operands) throws AustinException{
		m_iopWbs = (IOperation)operands.get(0);
		m_iopImplScriptPath = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		
		// Operands - Web Service, implementation script path
		WebService wbs 		= (WebService) (m_iopWbs != null ? m_iopWbs.invoke(mapParam) : null);
		String scriptPath 		= (String) (m_iopImplScriptPath != null ? m_iopImplScriptPath.invoke(mapParam) : null);	
		// A null web service fails here; a null path is passed on unchanged.
		wbs.setImplScriptPath(scriptPath);
		return null;
    }
}
