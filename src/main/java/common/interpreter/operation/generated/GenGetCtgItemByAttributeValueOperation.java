package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemByAttributeValue" operation
 * Given catalog, attribute node path and a value, return the set of items with
 * this attribute value for specified catalog.
 * usage : Item(p_ctg attribute name value)
 */

public class GenGetCtgItemByAttributeValueOperation extends COperation {
    protected IOperation m_iopCtg = null;
    protected IOperation m_iopONodePath = null;
    protected IOperation m_iopOValue = null;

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
        // Parameter order is catalog, attribute node path, value; all three must be present.
        m_iopCtg = (IOperation)p_alParms.get(0);
        m_iopONodePath = (IOperation)p_alParms.get(1);
        m_iopOValue = (IOperation)p_alParms.get(2);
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
        ICatalog ctg = (m_iopCtg == null ? null : (ICatalog)m_iopCtg.invoke(p_hmVars));
        
        Object oNodePath = (m_iopONodePath == null ? null : (Object)m_iopONodePath.invoke(p_hmVars));
        Object oValue = (m_iopOValue == null ? null : (Object)m_iopOValue.invoke(p_hmVars));
        Object oUpdated = null;
        // The concatenation turns a null operand into the literal text "null" instead of failing,
        // so a missing path or value still reaches the search as that text.
        String sNodePath = (""+oNodePath);
        String sValue = (""+oValue);
        try {
            // The third argument is always false for this operation.
            oUpdated = ctg.getItemSetByAttributeValue(sNodePath,sValue, false);
        } catch (AustinException e) {
            // item not found, returns null
        }
        
        // The result is null when the lookup throws AustinException, which is the not-found case;
        // other exceptions still propagate.
        return oUpdated;
    }
}
