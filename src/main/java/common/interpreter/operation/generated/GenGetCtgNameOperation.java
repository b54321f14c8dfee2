package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgName" operation
 * Return catalog name , for catalog object.
 */

public class GenGetCtgNameOperation extends COperation {
    protected IOperation m_iopCtg = null;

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
        // The single parameter is the catalog.
        m_iopCtg = (IOperation)p_alParms.get(0);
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
        // A null catalog throws on getName.
        ICatalog ctg = (m_iopCtg == null ? null : (ICatalog)m_iopCtg.invoke(p_hmVars));
        return (Object)ctg.getName();
    }
}
