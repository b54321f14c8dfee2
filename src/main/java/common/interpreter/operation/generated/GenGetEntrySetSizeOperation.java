/*
 * Script operation that evaluates its single argument operation to an entry set and returns that
 * set's size as an Integer. _init keeps the argument operation, and each _invoke evaluates it
 * again against the context map it is given.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer la taille d'un EntrySet
 * 
 * Parameters : - IEntrySet -
 * 
 * Return value : Integer
 */
public class GenGetEntrySetSizeOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopEntrySet = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopEntrySet = (IOperation) alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        // The cast requires the argument to produce an IEntrySet; any other object type throws
        // ClassCastException.
        ITrigoObjectSet es = m_iopEntrySet != null ? (IEntrySet) m_iopEntrySet
                .invoke(hmContext) : null;
        // Nothing guards es, so a missing argument or a null result ends in a NullPointerException
        // rather than a size of zero.
        return new Integer(es.getSize());
    }

}
