package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.ItemDifferences;
import com.ibm.ccd.content.interfaces.IItem;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemAttributesStatus" operation :
 * usage : AttrsStatus(p_item)
 * Returns the attribute differences of the item between the start and
 * end versions.
 * 
 */

public class GenGetCtgItemAttributesStatusOperation extends COperation {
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
        // The only parameter is the item whose differences are reported.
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
        // Both version variables must be present, because the comparison spans from the start
        // version to the end version.
        GenCtgVerVersion startVer = (GenCtgVerVersion)COperation.getVariable(p_hmVars, ScriptContextEnum.START_VER_ENUM.db); 
        GenCtgVerVersion endVer = (GenCtgVerVersion)COperation.getVariable(p_hmVars, ScriptContextEnum.END_VER_ENUM.db); 
        AustinContext ctx = (AustinContext)COperation.getVariable(p_hmVars, ScriptContextEnum.CTX_ENUM.db);
        
        // A null item is passed through to ItemDifferences as is; no check is made here.
        IItem itm = (m_iopItem == null ? null : (IItem)m_iopItem.invoke(p_hmVars));              
        
        // Get differences between start and end version using ctg implementation
        ItemDifferences astatus = new ItemDifferences(ctx,itm,startVer,endVer);
        // The differences object is returned as it comes back, with no conversion to a script map.
        return astatus.getDifferences();
    }
}
