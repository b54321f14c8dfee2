/*
 * Asks the context's page manager for a new page layout, sets the layout's name from the single
 * script operand and returns it.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.page.interfaces.IPageLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewPageLayoutOperation extends COperation
{
    // Attributes
    protected IOperation m_iopSPageLayoutName = null;

    protected void _init( ArrayList operands ) throws AustinException
    {
        // Requires exactly one operand, the layout name.
        m_iopSPageLayoutName = (IOperation)operands.get(0);
    }

    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);

        String sPageLayoutName = m_iopSPageLayoutName == null ? null : (String)m_iopSPageLayoutName.invoke(scope);

        IPageLayout rtn = ctx.getPageMgr().newPageLayout();
        // No check guards the name, so a null name is set as is, and no save call is made in this
        // operation.
        rtn.setName(sPageLayoutName);
        
        return rtn;

    }
}
