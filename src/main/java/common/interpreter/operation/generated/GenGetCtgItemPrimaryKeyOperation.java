package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemPrimaryKey" operation
 * Given an item, then returns primary key for this item.
 * usage : {ItemPrimaryKey item]]}
 * 
 */

public class GenGetCtgItemPrimaryKeyOperation extends COperation {
    protected IOperation m_iopItem = null;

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
        // The single parameter is the item.
        m_iopItem = (IOperation)p_alParms.get(0);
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
        // A null item throws on the primary key access below.
        IItem item = (m_iopItem == null ? null : (IItem)m_iopItem.invoke(p_hmVars));
        
        // and return item primary key
        return item.getPrimaryKey();
    }
}
