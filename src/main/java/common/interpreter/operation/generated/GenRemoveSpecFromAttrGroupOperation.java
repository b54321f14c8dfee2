/*
 * Detaches a spec from an attribute group: both objects come from operands, and the static
 * AttrGroup.removeDynamicSpec is called with the script context taken from the variable map and
 * the two ids, after which null is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenRemoveSpecFromAttrGroupOperation extends COperation
{
    protected IOperation m_iopAttrGroup = null;
    protected IOperation m_iopSpec = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopAttrGroup = (IOperation)alParms.get(0);
        m_iopSpec = (IOperation)alParms.get(1);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        AustinContext oCtx = (AustinContext) getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);

        IAttrGroup oAttrGroup = (m_iopAttrGroup != null) ?  (IAttrGroup) m_iopAttrGroup.invoke(hmVars) : null;
        ISpec oSpec = (m_iopSpec != null) ?  (ISpec) m_iopSpec.invoke(hmVars) : null;
        
        // Only the ids travel to removeDynamicSpec, so both operands must evaluate to non-null
        // objects; a null group or spec fails on getId before any removal happens.
        AttrGroup.removeDynamicSpec(oCtx, oAttrGroup.getId(), oSpec.getId());
        return null;
    }
}
