package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemAttributeOldValue" operation :
 * usage : AttrOldValue(p_itm attribute name)
 * 
 */

public class GenGetCtgItemAttributeOldValueOperation extends COperation {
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
        // Same parameter layout as the new-value operation: item first, node path second.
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
        // Both the start version and the context must already be set in the script variables;
        // neither is checked for null before use.
        GenCtgVerVersion startVer = (GenCtgVerVersion)COperation.getVariable(p_hmVars, ScriptContextEnum.START_VER_ENUM.db); 
        AustinContext ctx = (AustinContext)COperation.getVariable(p_hmVars, ScriptContextEnum.CTX_ENUM.db);
        
        IItem itm = (m_iopItem == null ? null : (IItem)m_iopItem.invoke(p_hmVars));
        String sNodePath = (m_iopNodePath == null ? null : (String)m_iopNodePath.invoke(p_hmVars));
              
        // Get the item and its old value through the start version of the catalog
        ICatalog ctg = ctx.getCatalogMgr().getCatalogByIdVersion(itm.getCatalogId(),startVer.getId());
        // The item is looked up by id in the start-version catalog, so an item created after that
        // version is not found there.
        IEntry oitm = ctg.getItemById(itm.getId());
        
        // An item absent from the start version reports an empty old value, the same as an
        // attribute with no value.
        if (oitm==null) return "";
        
        AttrValue av = oitm.getAttributeValueUsingPath(sNodePath);
        if (av == null)
            return "";
        else
            return av.toString();
    }
}
