/*
 * Script operation that sets a catalog-to-hierarchy mapping on an EnvObjectContainer for export.
 * _init reads the container, catalog name and hierarchy name from operands 0 to 2. _invoke
 * evaluates them against the parameter map, passes the catalog name first and the hierarchy name
 * second to setItemCategoryMap, and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting the names of the catalog & hierarchy to be mapped while exporting. </p> 
 *
 */
public class GenSetItemCategoryMapToExportOperation extends COperation {
	
	protected IOperation m_iopEnvObjectList = null;
	protected IOperation m_iopSCatalog = null;
	protected IOperation m_iopSHierarchy = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopEnvObjectList = (IOperation)operands.get(0);
		m_iopSCatalog = (IOperation)operands.get(1);
		m_iopSHierarchy = (IOperation)operands.get(2);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		
		// Operands - EnvObjectContainer, Catalog, Hierarchy
		EnvObjectContainer envObjList = (EnvObjectContainer) (m_iopEnvObjectList != null ? m_iopEnvObjectList.invoke(mapParam) : null);
		String sCatalog 	 = (String) (m_iopSCatalog != null ? m_iopSCatalog.invoke(mapParam) : null);		
		String sHierarchy 	 = (String) (m_iopSHierarchy != null ? m_iopSHierarchy.invoke(mapParam) : null);
		// When an operand is absent, its name reaches setItemCategoryMap as null.
		envObjList.setItemCategoryMap(sCatalog, sHierarchy);
		return null;
    }
}
