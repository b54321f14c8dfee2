/*
 * Script operation that returns a catalog's numeric id, boxed as an Integer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCatalogIdOperation
    extends common.interpreter.operation.COperation
{

    /**
     * No-arg constructor.
     */
    public GenGetCatalogIdOperation()
    {
        super();
    }



    protected IOperation m_iopCtg   = null;

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopCtg = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        AustinContext clctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        // The argument must evaluate to an ICatalog for this cast to succeed.
        ICatalog loCatalog = (m_iopCtg != null ? (ICatalog) m_iopCtg.invoke(mpVariables) : null);


      java.lang.Integer CatalogId = null;


        // Reaching getId requires a second cast to IUnique, so the object must implement both
        // interfaces. The resulting int is then boxed for the script.
        CatalogId = new java.lang.Integer(((IUnique)loCatalog).getId());


        return CatalogId;
    }

}
