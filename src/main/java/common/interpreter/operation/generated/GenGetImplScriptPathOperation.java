package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer le chemin vers l'
 * implementation WSDL d'un Web Service
 * 
 * Entree : un WebService Sortie : un String
 */
public class GenGetImplScriptPathOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopWbs = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopWbs = (IOperation) alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        WebService wbs = m_iopWbs != null ? (WebService) m_iopWbs
                .invoke(hmContext) : null;
        // The operand must yield a WebService. A missing operand or a null result makes
        // getImplScriptPath throw a NullPointerException.
        return wbs.getImplScriptPath();
    }
}
