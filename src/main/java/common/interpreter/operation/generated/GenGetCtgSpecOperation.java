package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.ISpecDriven;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Configuration;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgSpec" operation
 * Return catalog specification.
 * usage : {CtgSpec(p_ctg [getImmutableFlag])
 */

public class GenGetCtgSpecOperation extends COperation {
    protected IOperation m_iopCtg = null;
    protected IOperation m_iopBoolGetImmutableSpec = null;
    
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
        // The catalog is required; the immutable flag is optional.
        m_iopCtg = (IOperation)p_alParms.get(0);
        if (p_alParms.size() > 1)
            m_iopBoolGetImmutableSpec = (IOperation)p_alParms.get(1);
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
        AustinContext ctx = (AustinContext)COperation.getVariable(p_hmVars, ScriptContextEnum.CTX_ENUM.db);
        ISpecDriven specDriven = (m_iopCtg == null ? null : (ICatalog)m_iopCtg.invoke(p_hmVars));
        Boolean boImmutable = (m_iopBoolGetImmutableSpec == null ? null : (Boolean)m_iopBoolGetImmutableSpec.invoke(p_hmVars));
        
        ISpec spec = null;
        
        // Get the ctg spec
        boolean specEnabled = false;
        // The spec id is read before the branch, so a null catalog throws even when no spec would
        // be fetched.
        int nSpecId = specDriven.getSpecId();
        // The configuration value is consulted only when the flag is not given; a missing value
        // counts as "false".
        String sEnable = Configuration.getValue("get_immutable_specs");
        sEnable = StringUtils.checkString(sEnable,"false");
        // The match is exact and case sensitive, so "TRUE" does not enable immutable specs.
        if (sEnable.equals("true")) 
            specEnabled = true;
        // An explicit flag overrides the configuration: true gives the immutable spec and false
        // gives the mutable one.
        if (boImmutable==null) {
            if (specEnabled) {
                spec = specDriven.getSpec();
            } else {
                spec = ctx.getCatalogMgr().getMutableSpecById(nSpecId);
            }
            
        } else if (boImmutable.booleanValue()) {
            spec = specDriven.getSpec();
            
        } else {
            // get mutable spec
            spec = ctx.getCatalogMgr().getMutableSpecById(nSpecId);
            
        }
        return spec;
    }
}
