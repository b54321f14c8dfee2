/*
 * Script operation that lists an inheritance rule's targets as nested maps keyed by position. For
 * each target it records the name, resolved through the script's AustinContext, and the container
 * type's db value. A null rule gives null instead of a map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.InheritanceRule;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer les cibles d'une regle d'
 * heritage
 * 
 * Entree : un InheritanceRule Sortie : un HashMap contenant des dictionnaire (
 * cibles/container type )
 */
public class GenGetInheritanceTargetsOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopRule = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopRule = (IOperation) alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        AustinContext ctx = (AustinContext) getVariable(hmContext,
                ScriptContextEnum.CTX_ENUM.db);
        InheritanceRule irule = m_iopRule != null ? (InheritanceRule) m_iopRule
                .invoke(hmContext) : null;
        if (irule != null) {
            // The loop runs up to getTargetSize, not the list's own size, so the two must agree or
            // get throws. The list holds InheritanceRule.InheritanceTarget objects.
            int nTargetSize = irule.getTargetSize();
            HashMap hmTargets = new HashMap();
            ArrayList alTargets = irule.getTargets();
            for (int i = 0; i < nTargetSize; i++) {
                InheritanceRule.InheritanceTarget it = (InheritanceRule.InheritanceTarget) alTargets.get(i);
                // Resolving the target name needs the context, which is why ctx is read at the
                // start.
                String sDbName = it.getTargetName(ctx);
                common.enum_.Enum targetContainerType = it.getContainerType();
                // Generate inner HashMap
                HashMap hmTarget = new HashMap();
                // Each inner map uses "0" for the name and "1" for the container type db value;
                // two targets give {"0"={"0"=name0,"1"=type0}, "1"={"0"=name1,"1"=type1}}.
                hmTarget.put("0", sDbName);
                hmTarget.put("1", targetContainerType.db);
                hmTargets.put(String.valueOf(i), hmTarget);
            }
            return hmTargets;
        }
        // Returned only when the argument operation is missing or evaluates to null.
        return null;
    }
}
