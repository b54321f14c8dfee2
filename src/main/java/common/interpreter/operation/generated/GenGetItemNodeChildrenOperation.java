package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer les nodes filles d'un
 * EntryNode
 * 
 * Entree : un IEntryNode Sortie : un HashMap contenant des EntryNode
 */
public class GenGetItemNodeChildrenOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopItemNode = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopItemNode = (IOperation) alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        EntryNode pn = m_iopItemNode != null ? (EntryNode) m_iopItemNode
                .invoke(hmContext) : null;
        // Children are returned as a map built by ScriptUtils. A null node throws a
        // NullPointerException.
        return ScriptUtils.buildHashMapFromArray(pn.getChildren());
    }

}
