package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer une regle d' heritage dans
 * la liste des regles du Context
 * 
 * Entree : un String Sortie : un InheritanceRule
 */
public class GenGetInheritanceRuleByNameOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopSRuleName = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopSRuleName = (IOperation) alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        AustinContext ctx = (AustinContext) getVariable(hmContext,
                ScriptContextEnum.CTX_ENUM.db);
        String sRuleName = (String) (m_iopSRuleName != null ? m_iopSRuleName
                .invoke(hmContext) : null);
        // The fixed 999999999 is passed as the second argument of getInheritanceRuleByName. Its
        // meaning lies in the manager. A null name is passed on unchanged.
        return ctx.getInheritanceRulesMgr().getInheritanceRuleByName(sRuleName,
                999999999);
    }

}
