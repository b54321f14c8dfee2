package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemAttributeNewValue" operation :
 * usage : AttrNewValue(p_itm attribute name)
 */

public class GenGetCtgItemAttributeNewValueOperation extends COperation {
    protected IOperation m_iopItem = null;
    protected IOperation m_iopNodePath = null;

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
        // Parameter 0 must evaluate to the item and parameter 1 to its attribute node path; a list
        // with fewer than two entries throws here, at init time.
        m_iopItem  = (IOperation)p_alParms.get(0);
        m_iopNodePath = (IOperation)p_alParms.get(1);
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
        // An absent operand gives a null item, and the path lookup below then throws, so both
        // operands must be supplied and must evaluate to non-null values.
        IItem itm = (m_iopItem == null ? null : (IItem)m_iopItem.invoke(p_hmVars));
        String sNodePath = (m_iopNodePath == null ? null : (String)m_iopNodePath.invoke(p_hmVars));
        
              
        AttrValue av = itm.getAttributeValueUsingPath(sNodePath);
        // A missing attribute yields an empty string rather than null, so scripts can concatenate
        // the result without checking.
        if (av == null)
            return "";
        else
            return av.toString();
    }
}
