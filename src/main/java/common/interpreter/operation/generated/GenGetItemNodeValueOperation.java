/*
 * Script operation that reads an entry node's attribute value. It evaluates its argument to an
 * EntryNode, takes the node's AttrValue and returns the object held inside it.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer la valeur d'un
 * PrimaryEntryNode Entree : un PrimaryEntryNode Sortie : un String
 */
public class GenGetItemNodeValueOperation extends COperation {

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
        // A null node throws NullPointerException at this call.
        AttrValue av = pn.getValue();
        // A node without an AttrValue yields null rather than an exception.
        return null == av ? null : av.getValue();
    }

}
