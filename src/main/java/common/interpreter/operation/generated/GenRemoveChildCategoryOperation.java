/*
 * Script operation that detaches a named child from a parent category, returning TRUE when it does
 * and FALSE otherwise. The child is found by appending its name to the parent's first full path
 * and resolving that path in the parent's category tree.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removechildcategory'(pCategory, sName):
   removes the named child category of the given category. */
public class GenRemoveChildCategoryOperation extends COperation {
	protected IOperation m_iopParentCat = null;
	protected IOperation m_iopName = null;
	public GenRemoveChildCategoryOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopParentCat = (IOperation) args.get(0);
		m_iopName = (IOperation) args.get(1);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		ICategory pParent = (m_iopParentCat != null) ? (ICategory)m_iopParentCat.invoke(ht) : null;
		String S_sName = (m_iopName != null) ? (String)m_iopName.invoke(ht) : null;
		
		try {
			// Only the first of the parent's full paths is used. The same separator string joins
			// the name here and is passed to getCategoryByPath, so building and resolving agree.
			String fullPath = pParent.getFullPaths("\uf8ff", true).get(0) + "\uf8ff" + S_sName;
			ICategory cat = pParent.getCategoryTree().getCategoryByPath(fullPath, "\uf8ff");
			// only detach a child that still has another parent
			if( cat != null && cat.getParentIds().size() > 1){
				pParent.removeChild(cat);
				return Boolean.TRUE;
			}
		} catch (AustinException ignored) {
		}
		// Reached when the child is not found, has only one parent, or an AustinException was
		// caught above.
		return Boolean.FALSE;
	}
	
}
