/*
 * Script operation that returns the hierarchy held by an environment object container produced by
 * its argument operation.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique. Recupere le nom de la hierarchy pour l'export
 * 
 * Signature
 *  hierarchyName GetHierarchyNameToExport(IEnvObjectContainer envObjects) 
 */
public class GenGetHierarchyNameToExportOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopEnvObjectList = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopEnvObjectList = (IOperation)alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException { 
        EnvObjectContainer envObjects = m_iopEnvObjectList != null ? (EnvObjectContainer)m_iopEnvObjectList.invoke(hmContext) : null;
        // The value from getHierarchy is returned with no conversion. The argument must evaluate
        // to an EnvObjectContainer, or the cast throws ClassCastException, and a null container
        // throws NullPointerException.
        return envObjects.getHierarchy();
    }
}
