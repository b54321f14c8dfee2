/*
 * Removes a secondary spec from a category by spec name: _invoke reads the context from the
 * variable map, evaluates the category and name operands, resolves the name to an id through the
 * context's catalog manager, and then has the category drop that id.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenRemoveSecondarySpecFromCategoryOperation extends COperation
{
    protected IOperation m_iopCategory = null;
    protected IOperation m_iopSSpecName = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopCategory = (IOperation)alParms.get(0);
        m_iopSSpecName = (IOperation)alParms.get(1);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        // The context is not an operand; it is read from the variable map under the CTX_ENUM key,
        // so it has to be there before invocation.
        AustinContext oCtx = (AustinContext) getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);

        ICategory oCategory = (m_iopCategory != null) ? (ICategory) m_iopCategory.invoke(hmVars) : null;
        String sSpecName = (m_iopSSpecName != null) ? (String) m_iopSSpecName.invoke(hmVars) : null;
        
        // The removal call takes an id, so the name is looked up first, and whatever Integer comes
        // back is passed on without a null check.
        Integer nSpecId = oCtx.getCatalogMgr().getSpecIdByName(sSpecName);
        oCategory.removeSecondarySpecDefiningMyAttrsById(nSpecId);
        return null;
    }
}
