/*
 * Script operation that adds a source-to-destination hierarchy name mapping to an
 * EnvObjectContainer for export. _init fixes the operand order as container, source name,
 * destination name. _invoke evaluates them in that order against the parameter map, passes both
 * names to setHierarchyMap and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting the name of the hierarchy to be mapped while exporting. </p> 
 *
 */
public class GenSetHierarchyMapToExportOperation extends COperation {
	
	protected IOperation m_iopEnvObjectList = null;
	protected IOperation m_iopSourceHierarchy = null;
	protected IOperation m_iopDestHierarchy = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopEnvObjectList = (IOperation)operands.get(0);
		m_iopSourceHierarchy = (IOperation)operands.get(1);
		m_iopDestHierarchy = (IOperation)operands.get(2);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		// Operands - EnvObjectContainer, SourceHierarchy, DestinationHierarchy
		EnvObjectContainer envObjList = (EnvObjectContainer) (m_iopEnvObjectList != null ? m_iopEnvObjectList.invoke(mapParam) : null);
		String sSourceHierarchy 	  = (String) (m_iopSourceHierarchy != null ? m_iopSourceHierarchy.invoke(mapParam) : null);
		String sDestHierarchy 		  = (String) (m_iopDestHierarchy != null ? m_iopDestHierarchy.invoke(mapParam) : null);
		// Swapping the two name operands in a script reverses the mapping, since the source name
		// is passed as the first argument.
		envObjList.setHierarchyMap(sSourceHierarchy, sDestHierarchy);
		return null;
    }
}
