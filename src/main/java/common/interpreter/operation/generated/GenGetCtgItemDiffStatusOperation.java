package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemDiffStatus" operation :
 * usage : DiffStatus(p_item)
 */

public class GenGetCtgItemDiffStatusOperation extends COperation {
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
        m_iopItem  = (IOperation)p_alParms.get(0);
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
        // The diff status map must be present in the variables and is keyed by Integer item id.
        HashMap hmDiffStatus = (HashMap)COperation.getVariable(p_hmVars, ScriptContextEnum.DIFF_STATUS_ENUM.db); 
        
        IItem itm = (m_iopItem == null ? null : (IItem)m_iopItem.invoke(p_hmVars));
        
        // The result is null for an item id that has no entry in the map.
        return (String)hmDiffStatus.get(new Integer(itm.getId()));
    }
}
