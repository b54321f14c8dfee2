/*
 * Script operation that returns the status of the entry produced by its one argument operation;
 * _init keeps the argument and _invoke evaluates it on each call with the given context.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique.
 * 
 * Signature :
 *  IStatus fnmGetEntryStatus(IEntry formalParameter0)
 */
public class GenGetEntryStatusOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopEntry = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopEntry = (IOperation)alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException { 
        IEntry entry =  m_iopEntry != null ? (IEntry)m_iopEntry.invoke(hmContext) : null;
        // The status object is returned unchanged, with no conversion to a string; a null entry
        // makes this call throw a NullPointerException.
        return entry.getStatus();
    }

}
