/*
 * Script operation that records on an EnvObjectContainer the hierarchy to export by name. Operand
 * 0 yields the container and operand 1 the hierarchy name. _invoke evaluates both against the
 * parameter map, hands the name to setHierarchy and returns null, so the only effect is the change
 * to the container passed in.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting the hierarchy names to be exported by name. </p> 
 *
 */
public class GenSetHierarchyByNameToExportOperation extends COperation {
	
	protected IOperation m_iopEnvObjectList = null;
	protected IOperation m_iopSHierarchy = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopEnvObjectList = (IOperation)operands.get(0);
		m_iopSHierarchy = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		
		// Operand -  EnvObjectContainer
		EnvObjectContainer envObjList = (EnvObjectContainer) (m_iopEnvObjectList != null ? m_iopEnvObjectList.invoke(mapParam) : null);
		String sHierarchy = (String) (m_iopSHierarchy != null ? m_iopSHierarchy.invoke(mapParam) : null);
		envObjList.setHierarchy(sHierarchy);
		return null;
    }
}
