package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.element.common.AttrGroup;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.IdName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgTabAttrGroupsList" operation
 * Returns a list of attribute group names for the ctg tab .
 * usage : {CtgTabAttrGroups(p_ctgTab]]}
 * 
 */

public class GenGetCtgTabAttrGroupsListOperation extends COperation {
    protected IOperation m_iopCtgTab = null;

// protected methods
    /**
     * Initializes the operation.
     * Saves the details of the operation in local "memory" to be used during
     * execution of the operation.
     *
     * @param p_alParms - is an array list of parameters for the operation.
     *
     * @throws AustinException
     */
    protected void _init(ArrayList p_alParms) throws AustinException {
        // The single parameter is the catalog tab.
        m_iopCtgTab = (IOperation)p_alParms.get(0);
    }

    /**
     * Invokes the operation.
     *
     * @param p_hmVars - is a hashmap of all variables.
     *
     * @return resulting value
     *
     * @throws AustinException
     */
    protected Object _invoke(HashMap p_hmVars) throws AustinException {
        AustinContext ctx = (AustinContext)COperation.getVariable(p_hmVars, ScriptContextEnum.CTX_ENUM.db);
    
        CtgTab ctgTab = (m_iopCtgTab == null ? null : (CtgTab)m_iopCtgTab.invoke(p_hmVars));
        
        // Get the attribute group ids
        ArrayList<String> als = ctgTab.getOrderedAttrGroupList();
        
        // Convert ids to names
        als = AttrGroup.getNamesByIds(ctx, als);
        
        // And convert to a hashmap for return
        HashMap ahm = ScriptUtils.buildHashMapFromCollection(IdName.getNames(als));
        return ahm;
    }
}
