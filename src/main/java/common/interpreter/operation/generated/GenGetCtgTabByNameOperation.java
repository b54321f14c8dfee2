package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgView;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgTabByName" operation
 * Returns the tab with the given name of the specified catalog view.
 * usage : {CtgTabbyName(p_ctgView p_tabName]]}
 * 
 */

public class GenGetCtgTabByNameOperation extends COperation {
    protected IOperation m_iopCtgTab = null;
    protected IOperation m_iopCtgName = null;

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
        // The first operand is the catalog view despite the field name, and the second is the tab
        // name.
        m_iopCtgTab = (IOperation)p_alParms.get(0);
        m_iopCtgName = (IOperation)p_alParms.get(1);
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
        CtgView ctgView = (m_iopCtgTab == null ? null : (CtgView)m_iopCtgTab.invoke(p_hmVars));
        String sCtgName = (m_iopCtgName == null ? null : (String)m_iopCtgName.invoke(p_hmVars));
        
        // The view must be non-null; whatever the view returns for an unknown name is passed on
        // unchanged.
        return ctgView.getTabByName(sCtgName);
    }
}
