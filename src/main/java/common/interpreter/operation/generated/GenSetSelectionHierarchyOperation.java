/*
 * Script operation that sets the category tree of a selection. _invoke evaluates the selection and
 * hierarchy operations. Only when the selection's type equals the static-selection code does it
 * unwrap the underlying static selection and set the tree on it. It returns null either way.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;

import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetSelectionHierarchyOperation extends COperation{
     
    protected IOperation m_iopSelection = null;
    protected IOperation m_iopHier = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopSelection = ((IOperation)alArgs.get(counter++));
    	m_iopHier = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     ISelection selectionGEN7acb = (m_iopSelection != null) ? (ISelection)m_iopSelection.invoke(hmVariables) : null;
     
     ICategoryTree categoryTreeGEN7acc = (m_iopHier != null) ? (ICategoryTree)m_iopHier.invoke(hmVariables) : null;
     
     // The type is compared with equals against the enum's db value, so selections of any other
     // type are left untouched and raise no error.
     if(SelectionTypeEnum.STATICSELECTION_ENUM.db.equals(selectionGEN7acb.getType())){
       ((IStaticSelection)selectionGEN7acb.getSelection()).setCategoryTree(categoryTreeGEN7acc);
     
     }
     
     obj_invoke = null;
     
     return obj_invoke;
    }

    
   
}
