/*
 * Script operation that returns the type of a category tree as the type enum's db string, taking
 * the tree from its single argument operation.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer le type d'Hierarchy.
 *  
 * Parameters :
 * 	- Hierarchy
 * 
 * Return value : 
 *  String
 */
public class GenGetHierarchyTypeOperation extends COperation {

	/*
	 * Impl
	 */
	protected IOperation m_iopHierarchy = null;

	protected void _init(ArrayList alParams) throws AustinException {
        m_iopHierarchy = (IOperation)alParams.get(0);
	}

	protected Object _invoke(HashMap hmContext) throws AustinException { 
        ICategoryTree hierarchy = m_iopHierarchy != null ? (ICategoryTree)m_iopHierarchy.invoke(hmContext) : null;
        // Callers get the enum's db String, not the enum itself; a null tree or a null type enum
        // throws NullPointerException.
        return hierarchy.getCategoryTreeTypeEnum().db;
	}

}
