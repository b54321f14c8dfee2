package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer un ItemNode a partir d'un
 * PrimaryEntryNode et d'un XPath Entree : un PrimaryEntryNode + un String qui
 * contient un XPath Sortie : un ItemNode correspondant a ce XPath
 */
public class GenGetItemNodeOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopItemNode = null;

    /**
     * Both operands are required, and _init reads index 1 unconditionally.
     */
    protected IOperation m_iopSPath = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopItemNode = (IOperation) alParams.get(0);
        m_iopSPath = (IOperation) alParams.get(1);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        EntryNode pn = m_iopItemNode != null ? (EntryNode) m_iopItemNode
                .invoke(hmContext) : null;
        String sPath = (String) (m_iopSPath != null ? m_iopSPath
                .invoke(hmContext) : null);
        // Resolves the XPath against the node. A null node throws a NullPointerException, while a
        // null path is passed on to getEntryNode.
        return pn.getEntryNode(sPath);
    }

}
