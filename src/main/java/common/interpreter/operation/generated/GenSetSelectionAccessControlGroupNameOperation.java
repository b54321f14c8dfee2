/*
 * Script operation that assigns an access control group to a selection by the group's name.
 * _invoke reads the context, evaluates the selection and group-name operations, and looks the
 * group up by name within the context's company id. It then stores the group's id on the
 * selection. The not-found path and the success path both return null, so the result does not tell
 * them apart.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetSelectionAccessControlGroupNameOperation extends COperation{
     
    protected IOperation m_iopSelection = null;
    protected IOperation m_iopAcgName = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopSelection = ((IOperation)alArgs.get(counter++));
    	m_iopAcgName = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     AustinContext ctxDOMINANTGEN5824 = ((AustinContext)getVariable(hmVariables,ScriptContextEnum.CTX_ENUM.db));
     
     ISelection selectionGEN5826 = (m_iopSelection != null) ? (ISelection)m_iopSelection.invoke(hmVariables) : null;
     
     String groupNameGEN5827 = (m_iopAcgName != null) ? (String) m_iopAcgName.invoke(hmVariables) : null;
     
     GenSecObgObjectGroup objectGroupGEN5829 = GenSecObgObjectGroupTable.getByName(ctxDOMINANTGEN5824, groupNameGEN5827, ctxDOMINANTGEN5824.getCompanyId());
     
     // An unknown group name leaves the selection unchanged and raises no error.
     if((null == objectGroupGEN5829))
       return null;
     
     selectionGEN5826.setObjectGroupId(objectGroupGEN5829.getId());
     obj_invoke = null;
     
     return obj_invoke;
    }

    
   
}
